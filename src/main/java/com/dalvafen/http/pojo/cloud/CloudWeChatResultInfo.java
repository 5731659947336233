/*
 * Holds an int msg and a text errMsg of a WeChat pay result.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * WeChat pay result.
 */
public class CloudWeChatResultInfo extends BaseInfo {

    /**
     * Reads as 0 when unset, while errMsg reads as null, so the two signal absence differently.
     */
    private int msg;
    private String errMsg;

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
