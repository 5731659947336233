/*
 * Pairs a device id with an int at-home status. Both are stored and returned unchanged.
 */
package com.dalvafen.http.pojo.user;

/**
 * At-home state of a device.
 */
public class ConvenientStatusInfo {

    private String device_id;
    /**
     * Primitive int, so an unset status reads as 0.
     */
    private int atHomeStatus;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getAtHomeStatus() {
        return atHomeStatus;
    }

    public void setAtHomeStatus(int atHomeStatus) {
        this.atHomeStatus = atHomeStatus;
    }
}
