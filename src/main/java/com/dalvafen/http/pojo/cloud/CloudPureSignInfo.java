/*
 * Pairs an ack string with a SignPureDataInfo payload; both are null until their setters run.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Pre-entrust signing answer.
 */
public class CloudPureSignInfo extends BaseInfo {

    private String ack;
    /**
     * Typed payload, unlike CloudPureSignAliInfo, whose data is an untyped Object.
     */
    private SignPureDataInfo data;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public SignPureDataInfo getData() {
        return data;
    }

    public void setData(SignPureDataInfo data) {
        this.data = data;
    }
}
