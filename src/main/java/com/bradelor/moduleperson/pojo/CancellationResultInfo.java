package com.bradelor.moduleperson.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer to deleting the account: ack "200" means done, anything else failed (error holds the
 * code).
 */
public class CancellationResultInfo extends BaseInfo {

    private String ack;

    public String getAck() {
        return ack;
    }
}
