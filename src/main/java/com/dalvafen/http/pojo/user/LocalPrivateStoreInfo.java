/*
 * Pairs a Long _id with a data string. The two-argument constructor fills both, while the empty
 * one leaves both null for the setters.
 */
package com.dalvafen.http.pojo.user;

public class LocalPrivateStoreInfo {

    private Long _id;
    private String data;

    public LocalPrivateStoreInfo(Long id, String data) {
        _id = id;
        this.data = data;
    }

    public LocalPrivateStoreInfo() {
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
