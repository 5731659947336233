/*
 * Plain record of connection data for one device: a connect key, serial, type and firmware
 * strings, a channel count, a push node, a connected flag and a pnTimestamp, with a nullable Long
 * _id. There is no logic beyond getters and setters. The empty constructor leaves the strings
 * null, the numbers 0 and the flag false.
 */
package com.dalvafen.http.pojo.device.database;

public class GlobalDeviceInfo {
    /**
     * A boxed Long, so it may be null, while the other numeric fields are primitives with a
     * default of 0.
     */
    private Long _id;
    private String connectkey;
    private String serial_id;
    private String devicetype;
    private String fwversion;
    private int channelCount;
    private String pushNode;
    private boolean connectedFlag;
    private long pnTimestamp;

    /**
     * The arguments follow field order. Five of them are Strings in a row, so passing connectkey
     * and serial_id in the wrong order compiles without error.
     */
    public GlobalDeviceInfo(Long _id, String connectkey, String serial_id, String devicetype, String fwversion, int channelCount, String pushNode, boolean connectedFlag, long pnTimestamp) {
        this._id = _id;
        this.connectkey = connectkey;
        this.serial_id = serial_id;
        this.devicetype = devicetype;
        this.fwversion = fwversion;
        this.channelCount = channelCount;
        this.pushNode = pushNode;
        this.connectedFlag = connectedFlag;
        this.pnTimestamp = pnTimestamp;
    }

    public GlobalDeviceInfo() {
    }

    public String getPushNode() {
        return pushNode;
    }

    public void setPushNode(String pushNode) {
        this.pushNode = pushNode;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public String getFwversion() {
        return fwversion;
    }

    public void setFwversion(String fwversion) {
        this.fwversion = fwversion;
    }

    public String getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(String devicetype) {
        this.devicetype = devicetype;
    }

    public String getSerial_id() {
        return serial_id;
    }

    public void setSerial_id(String serial_id) {
        this.serial_id = serial_id;
    }

    public String getConnectkey() {
        return connectkey;
    }

    public void setConnectkey(String connectkey) {
        this.connectkey = connectkey;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * The boolean getter uses the get prefix, not is, so anything that looks up accessors by name
     * has to use getConnectedFlag.
     */
    public boolean getConnectedFlag() {
        return connectedFlag;
    }

    public void setConnectedFlag(boolean connectedFlag) {
        this.connectedFlag = connectedFlag;
    }

    /**
     * A primitive long, so a record that was never set reads 0, not null.
     */
    public long getPnTimestamp() {
        return pnTimestamp;
    }

    public void setPnTimestamp(long pnTimestamp) {
        this.pnTimestamp = pnTimestamp;
    }
}
