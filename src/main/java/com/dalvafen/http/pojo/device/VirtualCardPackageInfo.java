/*
 * Response holder whose JSON keys ack, data and msg are mapped by Gson onto the m-prefixed fields.
 * Renaming a Java field leaves the wire format unchanged, but changing a SerializedName value
 * changes which key is read.
 */
package com.dalvafen.http.pojo.device;

import com.google.gson.annotations.SerializedName;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

public class VirtualCardPackageInfo extends BaseInfo {

    @SerializedName("ack")
    private String mAck;
    @SerializedName("data")
    private List<PackageDetailInfo> mData;
    @SerializedName("msg")
    private String mMsg;

    public String getAck() {
        return mAck;
    }

    public void setAck(String ack) {
        mAck = ack;
    }

    public List<PackageDetailInfo> getData() {
        return mData;
    }

    public void setData(List<PackageDetailInfo> data) {
        mData = data;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }
}
