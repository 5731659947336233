/*
 * Wraps the answer to an account-existence check: an ack string and a DataBean whose only field is
 * an int result. Reading it means null-checking data first.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Whether an account exists.
 */
public class CheckAccountBean extends BaseInfo {

    private String ack;
    /**
     * Null until set, so getData().getResult() throws if data was never filled.
     */
    private DataBean data;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Result.
     */
    public static class DataBean {

        /**
         * Primitive int, so a result that was never set reads as 0; callers can't tell it apart
         * from an explicit 0.
         */
        private int result;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
