/*
 * Pairs a count with a list of CloudServiceInfo entries, each with plain accessors.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Cloud services of a device.
 */
public class CloudServiceInfoList extends BaseInfo {

    /**
     * Kept apart from the list and never checked against list.size(), so the two may disagree.
     */
    private int count;
    private List<CloudServiceInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CloudServiceInfo> getList() {
        return list;
    }

    public void setList(List<CloudServiceInfo> list) {
        this.list = list;
    }
}
