/*
 * Holds the details of a failed task: the DeviceSetupTag at which it failed, whether it failed by
 * timeout, and separate result codes for the wifi, search, connect, vcon and bluetooth stages.
 * Each code is kept as an untyped Enum, so values of any enum type can be stored. It is a plain
 * holder filled through setters, and toString prints every field on one line.
 */
package com.dalvafen.device.pojo.task;

import com.dalvafen.device.dev.DeviceSetupTag;

/**
 * 功能: 任务失败时的错误信息封装
 */

public class TaskErrorInfo {
    /**
     * Despite its name this holds a DeviceSetupTag rather than a numeric code, and it is null
     * until setErrCode is called.
     */
    private DeviceSetupTag errCode;
    private boolean isTimeout;

    /**
     * Each stage code defaults to null, and toString then prints the text null for it.
     */
    private Enum wifiCode;

    private Enum searchCode;

    private Enum connectCode;

    private Enum vconCode;

    private Enum bluetoothCode;

    public DeviceSetupTag getErrCode() {
        return errCode;
    }

    public void setErrCode(DeviceSetupTag errCode) {
        this.errCode = errCode;
    }

    public boolean isTimeout() {
        return isTimeout;
    }

    public void setTimeout(boolean timeout) {
        isTimeout = timeout;
    }

    public Enum getWifiCode() {
        return wifiCode;
    }

    public void setWifiCode(Enum wifiCode) {
        this.wifiCode = wifiCode;
    }

    public Enum getSearchCode() {
        return searchCode;
    }

    public void setSearchCode(Enum searchCode) {
        this.searchCode = searchCode;
    }

    public Enum getConnectCode() {
        return connectCode;
    }

    public void setConnectCode(Enum connectCode) {
        this.connectCode = connectCode;
    }

    public Enum getVconCode() {
        return vconCode;
    }

    public void setVconCode(Enum vconCode) {
        this.vconCode = vconCode;
    }

    public Enum getBluetoothCode() {
        return bluetoothCode;
    }

    public void setBluetoothCode(Enum bluetoothCode) {
        this.bluetoothCode = bluetoothCode;
    }

    @Override
    public String toString() {
        return "TaskErrorInfo{" +
                "errCode=" + errCode +
                ", isTimeout=" + isTimeout +
                ", wifiCode=" + wifiCode +
                ", searchCode=" + searchCode +
                ", connectCode=" + connectCode +
                ", vconCode=" + vconCode +
                ", bluetoothCode=" + bluetoothCode +
                '}';
    }
}
