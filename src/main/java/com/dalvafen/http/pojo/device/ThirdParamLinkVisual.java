/*
 * Holds a device's LinkVisual registration: the productKey, deviceName and deviceSecret strings.
 * It is Serializable and Cloneable, and clone() gives a field-by-field copy.
 */
package com.dalvafen.http.pojo.device;

import java.io.Serializable;

/**
 * Registration of a device on the LinkVisual platform.
 */
public class ThirdParamLinkVisual implements Serializable, Cloneable {

    private String productKey;
    private String deviceName;
    private String deviceSecret;

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSecret() {
        return deviceSecret;
    }

    public void setDeviceSecret(String deviceSecret) {
        this.deviceSecret = deviceSecret;
    }

    /**
     * Because the class implements Cloneable, super.clone() cannot throw here, so the catch only
     * turns that case into an AssertionError and callers need no checked exception.
     */
    @Override
    public ThirdParamLinkVisual clone() {
        try {
            return (ThirdParamLinkVisual) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
