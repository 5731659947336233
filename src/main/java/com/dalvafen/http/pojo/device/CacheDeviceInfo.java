/*
 * Holds three strings about a device, a connect key, a device type and a serial id, each with
 * plain accessors and no checks.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Facts of a device kept from the last connection.
 */
public class CacheDeviceInfo extends BaseInfo {

    private String connectKey;
    /**
     * Kept as a String rather than a number, so nothing here parses or limits it.
     */
    private String deviceType;
    private String serialId;

    public String getConnectKey() {
        return connectKey;
    }

    public void setConnectKey(String connectKey) {
        this.connectKey = connectKey;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }
}
