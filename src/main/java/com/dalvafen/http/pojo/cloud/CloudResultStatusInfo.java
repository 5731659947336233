/*
 * Holds three values of one step: an order_sign string and two int fields, open_status and msg.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Result of a cloud payment step.
 */
public class CloudResultStatusInfo extends BaseInfo {

    private String order_sign;
    private int open_status;
    /**
     * An int, not a text message; like open_status, it reads as 0 when never set, so 0 cannot be
     * told apart from an absent value.
     */
    private int msg;

    public String getOrder_sign() {
        return order_sign;
    }

    public void setOrder_sign(String order_sign) {
        this.order_sign = order_sign;
    }

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }
}
