/*
 * Wraps one response as an int ack, a message and a DeviceServerListInfo payload, each stored and
 * returned unchanged.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

public class DeviceServerListWrapperInfo extends BaseInfo {

    private int ack;

    private String msg;

    private DeviceServerListInfo data;

    public int getAck() {
        return ack;
    }

    /**
     * The value passed as count becomes the ack.
     */
    public void setAck(int count) {
        this.ack = count;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DeviceServerListInfo getData() {
        return data;
    }

    public void setData(DeviceServerListInfo list) {
        this.data = list;
    }
}
