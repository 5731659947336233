/*
 * Pairs a count with a list of DeviceInfo entries, both with plain accessors.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Devices of the account (device list answer).
 */
public class DeviceListInfo extends BaseInfo {

    private int count;
    /**
     * Null, not empty, until setList runs; count is separate and may not match its size.
     */
    private List<DeviceInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DeviceInfo> getList() {
        return list;
    }

    public void setList(List<DeviceInfo> list) {
        this.list = list;
    }
}
