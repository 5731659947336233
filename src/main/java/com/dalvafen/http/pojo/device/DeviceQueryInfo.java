/*
 * Holds the answer to a lookup for the device bound to a pairing QR session: its eseeid and
 * whether the lookup succeeded.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Device found for a pairing QR session.
 */
public class DeviceQueryInfo extends BaseInfo {

    private String eseeid;
    /**
     * Starts false, so an object that is never set reads as a failed lookup.
     */
    private boolean success;

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
