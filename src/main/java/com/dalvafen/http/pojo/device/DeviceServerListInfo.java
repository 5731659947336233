/*
 * Wraps a list of DeviceServerInfo entries; list stays null until set, so callers must check it
 * before iterating.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Servers of devices.
 */
public class DeviceServerListInfo extends BaseInfo {

    private List<DeviceServerInfo> list;

    public List<DeviceServerInfo> getList() {
        return list;
    }

    public void setList(List<DeviceServerInfo> list) {
        this.list = list;
    }
}
