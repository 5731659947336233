/*
 * Plain record of a stored account, holding a boxed id, name, password and priority, filled either
 * through the four-argument constructor or field by field after the empty one.
 */
package com.dalvafen.http.pojo.user.database;

/**
 * Account recently signed in on this phone; priority orders the list, password is stored encrypted.
 */
public class LocalUsualLoginUser {

    /**
     * A boxed Long, so it can be null, as it is after the no-argument constructor.
     */
    private Long _id;
    private String name;
    private String password;
    /**
     * A primitive int, so it is 0 unless set.
     */
    private int priority;

    public LocalUsualLoginUser(Long _id, String name, String password, int priority) {
        this._id = _id;
        this.name = name;
        this.password = password;
        this.priority = priority;
    }

    /**
     * Leaves every field at its default: _id, name and password null, priority 0.
     */
    public LocalUsualLoginUser() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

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
