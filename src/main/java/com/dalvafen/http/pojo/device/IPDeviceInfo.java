/*
 * Holds a device added by IP address: device_id and eseeid identify it, port, user and pwd are its
 * connection details, and channel_count, devicetype, verify and nickname describe it. Every field
 * is a plain value with no checks, so any validation must happen before the setters are called.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Device added by IP address, kept in the private store.
 */
public class IPDeviceInfo extends BaseInfo {

    private String device_id;
    private String eseeid;
    /**
     * A String rather than a number, so it must be parsed before use as a numeric port, and it can
     * hold non-digit text.
     */
    private String port;
    private String user;
    private String pwd;
    /**
     * channel_count and devicetype start at 0 until set.
     */
    private int channel_count;
    private int devicetype;
    private String verify;
    private String nickname;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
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

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
