/*
 * Wraps a token refresh answer: an ack string, a msg string and a data field of type
 * TokenInfoBean. All three are stored and returned unchanged.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer of the token refresh.
 */
public class RefreshLoginTokenResp extends BaseInfo {

    private String ack;
    private String msg;
    /**
     * TokenInfoBean is resolved from this package, since no import names it; the field is null
     * until set.
     */
    private TokenInfoBean data;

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

    public TokenInfoBean getData() {
        return data;
    }

    public void setData(TokenInfoBean data) {
        this.data = data;
    }
}
