/*
 * Holds the firmware check answer of one device: its serial, two int flags, a version string, a
 * url string and a description.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer of the firmware check for one device.
 */
public class DeviceCheckFWInfo extends BaseInfo {

    private String deviceSN;
    /**
     * newFirmware and forceUpdate are ints rather than booleans and read as 0 when unset; nothing
     * here maps their values to meanings.
     */
    private int newFirmware;
    private int forceUpdate;
    /**
     * A string, so versions are not compared or ordered here; any ordering falls to the caller.
     */
    private String version;
    private String url;
    private String description;

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public int getNewFirmware() {
        return newFirmware;
    }

    public void setNewFirmware(int newFirmware) {
        this.newFirmware = newFirmware;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
