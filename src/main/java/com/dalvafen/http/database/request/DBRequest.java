/*
 * Carries one queued database operation: an integer tag selecting it, positional args, and an
 * optional BusCallback that callback() forwards results to, skipping the call when none is set.
 */
package com.dalvafen.http.database.request;

import com.dalvafen.bussiness.bus.BusCallback;

import java.io.IOException;

/**
 * 数据库操作请求
 */
public class DBRequest {

    private BusCallback callback;

    private int tag;
    protected Object[] args;

    protected DBRequest(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setCallback(BusCallback callback) {
        this.callback = callback;
    }

    public void callback(int tag, String data, IOException e) {
        // Read once so the null check and the call use one reference.
        BusCallback callback = this.callback;
        if (null != callback) {
            callback.onDataAvailable(tag, data, e);
        }
    }

    public BusCallback getCallback() {
        return callback;
    }
}
