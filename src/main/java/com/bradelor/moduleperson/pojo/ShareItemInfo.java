package com.bradelor.moduleperson.pojo;

import com.dalvafen.http.pojo.device.DeviceInfo;

/**
 * A shared device in the share management list, with its check mark in edit mode.
 */
public class ShareItemInfo {

    private DeviceInfo deviceInfo;
    private boolean checked;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
