/*
 * Wraps an authorisation answer: an ack string and a DataBean whose only field is an auth code
 * string. Reading the code requires a non-null data.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Authorisation of the LinkVisual channel.
 */
public class LvIotChannelParam extends BaseInfo {

    private String ack;
    /**
     * Null until set, so getData().getAuthCode() throws if the answer carried no data.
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
     * Auth code.
     */
    public static class DataBean {

        /**
         * Kept as an opaque string and returned unchanged.
         */
        private String authCode;

        public String getAuthCode() {
            return authCode;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }
    }
}
