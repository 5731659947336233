/*
 * Pairs a device serial string with a server string through plain accessors, with no validation or
 * other logic.
 */
package com.dalvafen.http.pojo.device;

public class DeviceServerInfo {

    private String deviceSn;
    private String server;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

}
