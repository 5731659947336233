/*
 * Holds the values taken from an older NVR gateway's &-separated text reply. No parsing happens
 * here: each field is set on its own. Ports and channel count are ints, and the address, ID, model
 * and version are text.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * 老 NVR 网关对搜索的回复（文本 "JAIPx&IDx&PORTx&HTTPx&CHx&MODELx&PVERx"）
 */
public class OldNVRResponseInfo implements Serializable {

    private String ipAddr;
    private String eseeId;
    /**
     * Both this port and httpPort are stored, while NVRResponseInfo carries only one port.
     */
    private int port;
    private int httpPort;
    /**
     * Stays 0 until set, unlike LanDeviceInfo's default of 1.
     */
    private int channelCount;
    private String model;
    private String ver;

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getEseeId() {
        return eseeId;
    }

    public void setEseeId(String eseeId) {
        this.eseeId = eseeId;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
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

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}
