/*
 * Plain holder pairing a count with a list of accounts; the two are set separately, so nothing
 * keeps count equal to the list's size.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Accounts recently signed in on this phone.
 */
public class UsualLoginUserList extends BaseInfo {

    private int count;
    /**
     * Stays null until setList is called; getList hands back the same list reference it was given.
     */
    private List<UsualLoginUserInfo> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<UsualLoginUserInfo> getList() {
        return list;
    }

    public void setList(List<UsualLoginUserInfo> list) {
        this.list = list;
    }
}
