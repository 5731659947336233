/*
 * Holds one device record from the older app version for a bulk move into the current list: devid
 * and eseeid identify it, user and pwd are its login, nickname is its label, and channel_count and
 * devicetype describe it.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Device of the older app version, moved into the list in one go.
 */
public class LocalDevice2XInfo extends BaseInfo {

    /**
     * Named devid here, where IPDeviceInfo uses device_id, so any copy between the two must map
     * the names by hand.
     */
    private String devid;
    private String eseeid;
    private String user;
    private String pwd;
    private String nickname;
    /**
     * Defaults to 0 when never set.
     */
    private int channel_count;
    private int devicetype;

    public String getDevid() {
        return devid;
    }

    public void setDevid(String devid) {
        this.devid = devid;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }
}
