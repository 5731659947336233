/*
 * Wraps a list of CloudResultInfo entries, one channel number each; the list is null until setList
 * is called, not empty.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Channels of a cloud bind result.
 */
public class CloudResultInfoList extends BaseInfo {

    private List<CloudResultInfo> list;

    public List<CloudResultInfo> getList() {
        return list;
    }

    public void setList(List<CloudResultInfo> list) {
        this.list = list;
    }
}
