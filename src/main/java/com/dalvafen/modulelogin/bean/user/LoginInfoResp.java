package com.dalvafen.modulelogin.bean.user;

import com.google.gson.annotations.SerializedName;
import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer of the phone-number logins (SMS code, one-click): ack "200" with the new access token and
 * its lifetime in seconds, otherwise the ack code and message of the failure.
 */
public class LoginInfoResp extends BaseInfo {

    private String ack;
    private int ackCode;
    private String msg;
    private DataBean data;

    public String getAck() {
        return ack;
    }

    public int getAckCode() {
        return ackCode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        @SerializedName("access_token")
        private String accessToken;
        @SerializedName("expire_in")
        private long expiresIn;

        public String getAccessToken() {
            return accessToken;
        }

        public long getExpiresIn() {
            return expiresIn;
        }
    }
}
