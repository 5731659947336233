/*
 * Pairs a count with a list of DeviceGroupInfo groups.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Channel groups of the account.
 */
public class DeviceGroupListInfo extends BaseInfo {

    /**
     * Independent of list; nothing here keeps it equal to list.size(), and list stays null until
     * set.
     */
    private int count;
    private List<DeviceGroupInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DeviceGroupInfo> getList() {
        return list;
    }

    public void setList(List<DeviceGroupInfo> list) {
        this.list = list;
    }
}
