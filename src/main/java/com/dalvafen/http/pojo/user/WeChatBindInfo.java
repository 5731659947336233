/*
 * Plain holder of a server answer: an ack string, a message and the binding data, each stored and
 * returned as given with no checking.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * WeChat binding of the account.
 */
public class WeChatBindInfo extends BaseInfo {

    private String ack;
    private String msg;
    /**
     * Null until setData is called.
     */
    private BindDataInfo data;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BindDataInfo getData() {
        return data;
    }

    public void setData(BindDataInfo data) {
        this.data = data;
    }
}
