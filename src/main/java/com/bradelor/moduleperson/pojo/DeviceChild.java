package com.bradelor.moduleperson.pojo;

/**
 * A device under a company in the support centre: its company id (-1 for none), id and name.
 */
public class DeviceChild {

    private int companyId;
    private String deviceId;
    private String deviceName;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
