/*
 * Holds a device's firmware facts: serial, software version, firmware magic and odm number as
 * strings, plus an int release.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Firmware facts of a device sent for the new-firmware check.
 */
public class DeviceFWInfo extends BaseInfo {

    /**
     * Named deviceSn here but deviceSN in DeviceCheckFWInfo, so the accessor names differ between
     * the two classes: getDeviceSn versus getDeviceSN.
     */
    private String deviceSn;
    private String swVersion;
    private String firmwareMagic;
    private String odmNum;
    /**
     * A primitive int, so it reads as 0 when unset.
     */
    private int release;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getSwVersion() {
        return swVersion;
    }

    public void setSwVersion(String swVersion) {
        this.swVersion = swVersion;
    }

    public String getFirmwareMagic() {
        return firmwareMagic;
    }

    public void setFirmwareMagic(String firmwareMagic) {
        this.firmwareMagic = firmwareMagic;
    }

    public String getOdmNum() {
        return odmNum;
    }

    public void setOdmNum(String odmNum) {
        this.odmNum = odmNum;
    }

    public int getRelease() {
        return release;
    }

    public void setRelease(int release) {
        this.release = release;
    }
}
