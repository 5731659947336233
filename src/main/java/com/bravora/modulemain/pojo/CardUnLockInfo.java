package com.bravora.modulemain.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer of the SIM card unlock request; ack 200 means unlocked.
 */
public class CardUnLockInfo extends BaseInfo {

    private int ack;
    private String msg;

    public int getAck() {
        return ack;
    }

    public void setAck(int ack) {
        this.ack = ack;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
