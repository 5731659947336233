/*
 * Holds seven string fields of a WeChat pay request, each with a plain getter and setter; none is
 * checked, parsed or derived from another.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * WeChat pay request.
 */
public class CloudWeChatInfo extends BaseInfo {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Spelled packge, and its accessors are getPackge and setPackge; renaming the field here also
     * means changing the accessor names that callers use.
     */
    private String packge;
    private String nonce_str;
    /**
     * Kept as a String, not a number, so no parsing or range check happens here.
     */
    private String timestamp;
    /**
     * Stored as given; nothing here computes it or checks it against the other fields.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackge() {
        return packge;
    }

    public void setPackge(String packge) {
        this.packge = packge;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
