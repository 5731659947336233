/*
 * Holds two string values read from the keys named in the annotations, each with a plain getter
 * and setter.
 */
package com.dalvafen.http.pojo.cloud;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignPureDataInfo implements Serializable {

    @SerializedName("pre_entrustweb_id")
    private String mPreEntrustwebId;
    @SerializedName("wechat_appid")
    private String mWechatAppid;

    public String getPreEntrustwebId() {
        return mPreEntrustwebId;
    }

    public void setPreEntrustwebId(String preEntrustwebId) {
        mPreEntrustwebId = preEntrustwebId;
    }

    public String getWechatAppid() {
        return mWechatAppid;
    }

    public void setWechatAppid(String wechatAppid) {
        mWechatAppid = wechatAppid;
    }
}
