/*
 * Holds version data for an NVR under the same identity rule as DeviceVersionInfo: equality and
 * hash depend only on eseeid, so a set keeps one entry per eseeid even when the versions or
 * channel counts differ.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

public class NvrVersionInfo extends BaseInfo {

    private String eseeid;
    private String fwversion;
    private String version;
    private int ch_count;//通道路数

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getFwversion() {
        return fwversion;
    }

    public void setFwversion(String fwversion) {
        this.fwversion = fwversion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getCh_count() {
        return ch_count;
    }

    public void setCh_count(int ch_count) {
        this.ch_count = ch_count;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof NvrVersionInfo) {
            // Uses this object's eseeid as the receiver, so a null eseeid here throws
            // NullPointerException, while a null on the other object returns false. Subclass
            // instances also pass the instanceof check.
            return this.eseeid.equals(((NvrVersionInfo) obj).getEseeid());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return eseeid == null ? 0 : eseeid.hashCode();
    }
}
