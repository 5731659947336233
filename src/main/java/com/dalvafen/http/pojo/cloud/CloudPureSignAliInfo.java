/*
 * Pairs an ack string with a data payload typed only as Object, so a reader must inspect or cast
 * data before using it.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Ali pre-entrust signing answer.
 */
public class CloudPureSignAliInfo extends BaseInfo {

    private String ack;
    /**
     * No shape is fixed here, and the field is null until setData runs.
     */
    private Object data;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
