/*
 * Adds a fetch time to a group list so a cached copy can be judged by age. gotTime stays 0 until
 * setGotTime is called.
 */
package com.dalvafen.device.pojo.task;

import com.dalvafen.http.pojo.device.DeviceGroupListInfo;

/**
 * 暂存的分组列表，记录获取时间，短时间内重复使用
 */
public class GroupTempListInfo extends DeviceGroupListInfo {

    private long gotTime;

    public long getGotTime() {
        return gotTime;
    }

    public void setGotTime(long gotTime) {
        this.gotTime = gotTime;
    }
}
