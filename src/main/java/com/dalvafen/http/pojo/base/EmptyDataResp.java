package com.dalvafen.http.pojo.base;

/**
 * Answer of the NewAppApi calls that carry only an ack (with its code) and a message.
 */
public class EmptyDataResp extends BaseInfo {

    private String ack;
    private int ackCode;
    private String msg;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public int getAckCode() {
        return ackCode;
    }

    public void setAckCode(int ackCode) {
        this.ackCode = ackCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
