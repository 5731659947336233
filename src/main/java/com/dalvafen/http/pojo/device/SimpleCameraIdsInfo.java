/*
 * Holds the answer to a group camera lookup: a count and a list of Long camera ids. count is
 * stored on its own and is not checked against list.size().
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Ids of cameras (answer of a group camera lookup).
 */
public class SimpleCameraIdsInfo extends BaseInfo {

    private int count;
    private List<Long> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Long> getList() {
        return list;
    }

    public void setList(List<Long> list) {
        this.list = list;
    }
}
