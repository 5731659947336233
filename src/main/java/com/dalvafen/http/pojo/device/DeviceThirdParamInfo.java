/*
 * Holds a reply envelope: the ack and msg strings plus data, the device's third-platform record;
 * ack and msg are stored as received, and nothing here interprets them.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Third-platform parameters of a device.
 */
public class DeviceThirdParamInfo extends BaseInfo {

    private String ack;
    private String msg;
    private ThirdDeviceInfo data;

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

    public ThirdDeviceInfo getData() {
        return data;
    }

    public void setData(ThirdDeviceInfo data) {
        this.data = data;
    }
}
