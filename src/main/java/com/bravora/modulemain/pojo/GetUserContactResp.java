/*
 * Bean for the server's reply listing contracts: a text ack, a message and a GetUserContractInfo
 * payload. All three stay null when the reply lacks them.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer listing the automatic-renewal contracts of the user.
 */
public class GetUserContactResp extends BaseInfo {

    private String ack;
    private String msg;
    /**
     * Payload holding the listed contracts.
     */
    private GetUserContractInfo data;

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

    public GetUserContractInfo getData() {
        return data;
    }

    public void setData(GetUserContractInfo data) {
        this.data = data;
    }
}
