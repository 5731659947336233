/*
 * Holds an ack string, a msg string and a data object naming the added device by deviceId with an
 * int addMode.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer of adding a device to the account.
 */
public class AddDeviceInfo extends BaseInfo {

    private String ack;
    private String msg;
    /**
     * Null until setData runs; check it before reading deviceId.
     */
    private DataBean data;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The added device.
     */
    public static class DataBean {

        private String deviceId;
        /**
         * A primitive int, so it reads as 0 when never set, unlike the Integer addMode of
         * BindModeInfo, which can be null.
         */
        private int addMode;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public int getAddMode() {
            return addMode;
        }

        public void setAddMode(int addMode) {
            this.addMode = addMode;
        }
    }
}
