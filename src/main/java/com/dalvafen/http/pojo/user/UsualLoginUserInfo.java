/*
 * Plain holder of one account's name, password and priority, with a getter and setter for each;
 * nothing is checked or converted, so a null name or password is kept as given.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Account recently signed in on this phone.
 */
public class UsualLoginUserInfo extends BaseInfo {

    private String name;
    private String password;
    /**
     * A primitive int, so it reads 0 until setPriority is called.
     */
    private int priority;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
