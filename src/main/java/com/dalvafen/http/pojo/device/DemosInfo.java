/*
 * Holds one demo device's fields and derives its UID on first read. getUID fills UID once, from
 * the encoded url when ddns_mode is 2 and url is set, else from eseeid, and returns the stored
 * value on each later call, while setUID replaces it outright. Because the value is cached,
 * changing ddns_mode, url or eseeid after the first getUID call does not change the UID.
 */
package com.dalvafen.http.pojo.device;

import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Demo (sample) device shown in the demo centre.
 */
public class DemosInfo extends BaseInfo {

    private int shareid;
    private String eseeid;
    private String url;
    private String desc;
    private String previewUrl;
    private int devicetype;
    private int demo_mode;
    /**
     * Read by getUID: only the value 2 switches the UID to the encoded url.
     */
    private int ddns_mode;
    private int channelid;
    private int channelCount;
    private int playcount;
    private int praisecount;
    private int status;
    private String verify;
    /**
     * Null until setUID runs or getUID first computes it; after that it is the cached result and
     * is not recomputed.
     */
    private String UID;

    public int getShareid() {
        return shareid;
    }

    public void setShareid(int shareid) {
        this.shareid = shareid;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public int getDemo_mode() {
        return demo_mode;
    }

    public void setDemo_mode(int demo_mode) {
        this.demo_mode = demo_mode;
    }

    public int getDdns_mode() {
        return ddns_mode;
    }

    public void setDdns_mode(int ddns_mode) {
        this.ddns_mode = ddns_mode;
    }

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public int getPlaycount() {
        return playcount;
    }

    public void setPlaycount(int playcount) {
        this.playcount = playcount;
    }

    public int getPraisecount() {
        return praisecount;
    }

    public void setPraisecount(int praisecount) {
        this.praisecount = praisecount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    /**
     * The id the demo list keeps the demo's device under: the encoded address of an address demo
     * (ddns mode 2), else the device id.
     */
    public String getUID() {
        // Computes only while UID is null, so a later setUID(null) makes the next call compute
        // again from the current fields.
        if (UID == null) {
            // url.getBytes() uses the platform default charset. With ddns_mode 2 and a null url,
            // eseeid is used instead, and with ddns_mode 0 the url is ignored. If eseeid is also
            // null, UID stays null, and the next call tries again.
            UID = ddns_mode == 2 && url != null ? EncryptionUtil.encode(url.getBytes()) : eseeid;
        }
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }
}
