/*
 * Extends a LAN search reply with the fields used to list a found device: eseeId, channel count,
 * model, type, wired value, and the enabled and checked flags. Two defaults are not plain zero:
 * channelCount starts at 1 and enabled starts true. An object whose setters are never called
 * therefore shows one enabled channel.
 */
package com.dalvafen.device.pojo;

/**
 * 局域网搜到的一台设备（由组播回复、新/老 NVR 回复转换而来，见 AddCommonDeviceActivity.convertToLanDeviceInfo）
 */
public class LanDeviceInfo extends MultiCastResponseInfo {

    private String eseeId;
    private int channelCount = 1;
    private String model;
    /**
     * An int here, while the inherited Devinfo reply carries DeviceType as a String, so copying it
     * across needs a parse.
     */
    private int deviceType;
    private int wired;
    private boolean enabled = true;
    private boolean checked;

    public String getEseeId() {
        return eseeId;
    }

    public void setEseeId(String eseeId) {
        this.eseeId = eseeId;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getWired() {
        return wired;
    }

    public void setWired(int wired) {
        this.wired = wired;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String toString() {
        // The device ID comes from the inherited getDeviceID, not from eseeId. The wired, enabled
        // and checked fields are left out of the text.
        return "LanDeviceInfo{deviceID='" + getDeviceID() + "', eseeId='" + eseeId + "', model='" + model
                + "', channelCount=" + channelCount + ", deviceType=" + deviceType + "}";
    }
}
