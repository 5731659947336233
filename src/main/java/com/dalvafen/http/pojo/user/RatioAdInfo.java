/*
 * Holds a response carrying an ack string, a message and an AdShowDetail payload, on top of the
 * status and error fields it inherits from BaseInfo. Plain getters and setters expose the three
 * fields it declares itself.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

public class RatioAdInfo extends BaseInfo {

    private String ack;
    private String msg;
    private AdShowDetail data;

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

    public AdShowDetail getData() {
        return data;
    }

    public void setData(AdShowDetail data) {
        this.data = data;
    }

    /**
     * Prints the three own fields, then the inherited error, description, code, message, result
     * and change fields, so a logged instance shows the whole response.
     */
    @Override
    public String toString() {
        return "RatioAdInfo{" +
                "ack='" + ack + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", error=" + error +
                ", error_description='" + error_description + '\'' +
                ", errcode=" + errcode +
                ", errmsg='" + errmsg + '\'' +
                ", result='" + result + '\'' +
                ", change=" + change +
                '}';
    }
}
