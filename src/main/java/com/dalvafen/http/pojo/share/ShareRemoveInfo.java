/*
 * Holds the outcome of a share removal: a count and a list of strings. The two are stored
 * separately.
 */
package com.dalvafen.http.pojo.share;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Result of removing shares.
 */
public class ShareRemoveInfo extends BaseInfo {

    /**
     * Stored independently of list, so it is not guaranteed to equal list.size().
     */
    private int count;
    private List<String> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
