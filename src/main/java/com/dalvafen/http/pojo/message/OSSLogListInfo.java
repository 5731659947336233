/*
 * Groups OSSLogInfo entries into a list with a separate count. The two fields are set
 * independently.
 */
package com.dalvafen.http.pojo.message;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Stored logs.
 */
public class OSSLogListInfo extends BaseInfo {

    /**
     * Not derived from list; it can differ from list.size() and is not updated when the list
     * changes.
     */
    private int count;
    private List<OSSLogInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<OSSLogInfo> getList() {
        return list;
    }

    public void setList(List<OSSLogInfo> list) {
        this.list = list;
    }
}
