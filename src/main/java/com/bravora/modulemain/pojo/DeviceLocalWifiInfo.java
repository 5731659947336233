/*
 * Adds a device id, a float version and a show-RSSI flag to the inherited hotspot info, all
 * through plain getters and setters.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.device.pojo.APHotShotInfo;

/**
 * 功能：本地设备WiFi信息
 */

public class DeviceLocalWifiInfo extends APHotShotInfo {

    /**
     * 设备ID
     */
    private String deviceId;

    /**
     * 设备版本
     */
    private float version;

    /**
     * 设备的 isShowRssi 属性，用于动态判断是否显示 RSSI
     */
    private boolean isShowRssi;

    /**
     * Reads false until setShowRssi is called.
     */
    public boolean isShowRssi() {
        return isShowRssi;
    }

    public void setShowRssi(boolean showRssi) {
        this.isShowRssi = showRssi;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public float getVersion() {
        return version;
    }

    public void setVersion(float version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // Prints only the three fields declared here; inherited hotspot fields are not included.
        return "DeviceLocalWifiInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", version=" + version +
                ", isShowRssi=" + isShowRssi +
                '}';
    }
}
