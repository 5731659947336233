/*
 * Adds one timestamp field to DeviceListInfo; gotTime stays 0 until set and nothing here checks
 * its age.
 */
package com.dalvafen.device.pojo;

import com.dalvafen.http.pojo.device.DeviceListInfo;

/**
 * 暂存的服务器设备列表，记录获取时间，短时间内重复使用
 */
public class DeviceTempListInfo extends DeviceListInfo {

    private long gotTime;

    public long getGotTime() {
        return gotTime;
    }

    public void setGotTime(long gotTime) {
        this.gotTime = gotTime;
    }
}
