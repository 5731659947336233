/*
 * Bean for the server's reply to a stop-contract request: a numeric ack code, a message, and a
 * data part whose single success flag carries the outcome.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer of a request to stop an automatic-renewal contract.
 */
public class ApplyStopContractResp extends BaseInfo {

    private int ackCode;
    private String msg;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Nested body of the reply; success stays false unless it is set.
     */
    public static class Data {
        private boolean success;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }
    }
}
