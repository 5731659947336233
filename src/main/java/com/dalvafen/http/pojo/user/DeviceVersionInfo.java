/*
 * Holds version data for one device, identified by eseeid. equals and hashCode both use only
 * eseeid, so two instances with the same eseeid but different firmware, version, channel count or
 * module count are equal as set members and map keys.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

public class DeviceVersionInfo extends BaseInfo {

    private String eseeid;
    private String fwversion;
    private String version;
    private int ch_count;//通道路数
    private String module;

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

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    @Override
    public boolean equals(Object obj) {
        // Calls equals on this object's eseeid, so it throws NullPointerException when that eseeid
        // is null; a null eseeid on the other object just gives false.
        if (obj instanceof DeviceVersionInfo) {
            return this.eseeid.equals(((DeviceVersionInfo) obj).getEseeid());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null eseeid hashes to 0, which keeps hashCode consistent with equals for ids that are
        // not null.
        return eseeid == null ? 0 : eseeid.hashCode();
    }
}
