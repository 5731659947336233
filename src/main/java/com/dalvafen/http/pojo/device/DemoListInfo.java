/*
 * Pairs a count with a list of DemosInfo entries.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Demo devices list.
 */
public class DemoListInfo extends BaseInfo {

    /**
     * Separate from list and never checked against list.size(), so the two can differ.
     */
    private int count;
    private List<DemosInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<DemosInfo> getList() {
        return list;
    }

    public void setList(List<DemosInfo> list) {
        this.list = list;
    }
}
