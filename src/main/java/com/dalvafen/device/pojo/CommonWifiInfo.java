/*
 * Serializable holder for one network's name, BSSID, capability string and password, all plain
 * fields with no validation; toString prints SSID, BSSID and capabilities but leaves the password
 * out.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * Wi-Fi 信息：名称、BSSID、加密方式和密码
 */
public class CommonWifiInfo implements Serializable {

    private String SSID;
    private String BSSID;
    private String capabilities;
    /**
     * Stored as given; setPassword does no trimming or checks.
     */
    private String password;

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "CommonWifiInfo{SSID='" + SSID + "', BSSID='" + BSSID + "', capabilities='" + capabilities + "'}";
    }
}
