/*
 * Adds the user-entered address and port to the setup info inherited from DeviceSetupInfo. The
 * port is kept as text, so nothing here checks that it is numeric.
 */
package com.dalvafen.device.pojo;

/**
 * 通过 IP/域名添加设备时的信息
 */
public class IPSetupInfo extends DeviceSetupInfo {

    private String ipAddr;
    private String port;

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
