/*
 * Plain holder for a newer NVR gateway's search reply: ID, eseeId, channel count, type, address,
 * port and version, with no checks. Compared with OldNVRResponseInfo, deviceType and version are
 * strings here and there is no HTTP port.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * 新 NVR 网关对搜索的回复（JSON，键名同字段名）
 */
public class NVRResponseInfo implements Serializable {

    private String deviceId;
    private String eseeId;
    private int channelCount;
    /**
     * A String, while LanDeviceInfo stores deviceType as an int, so moving the value across needs
     * a parse.
     */
    private String deviceType;
    private String ipAddr;
    /**
     * An int here, whereas IPSetupInfo keeps the port the user types as a String.
     */
    private int port;
    /**
     * Kept as text, so any version ordering has to parse it first.
     */
    private String version;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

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

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
