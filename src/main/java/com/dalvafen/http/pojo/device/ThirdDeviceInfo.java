/*
 * Holds the link between a device and an outside vendor platform: the vendor's device id, a bind
 * marker, a channel id and a credentials object. Copies are made through clone, which builds a new
 * instance field by field and clones the credentials object, so the copy does not share it.
 * cloneSelf wraps clone for callers that do not want to handle the checked exception.
 */
package com.dalvafen.http.pojo.device;

import java.io.Serializable;

public class ThirdDeviceInfo implements Serializable {

    public static final String TYPE_LINKVISUAL = "2";

    //厂商设备ID
    private String thirdDeviceId;
    //该设备是否和第三方平台绑定
    private int bind = -1;
    //登录厂商返回的通道ID
    private String thirdChannel;

    /**
     * 厂商登陆凭证
     */
    private ThirdParamLinkVisual thirdParam;

    public String getThirdDeviceId() {
        return thirdDeviceId;
    }

    public void setThirdDeviceId(String thirdDeviceId) {
        this.thirdDeviceId = thirdDeviceId;
    }

    public int getBind() {
        return bind;
    }

    public void setBind(int bind) {
        this.bind = bind;
    }

    public String getThirdChannel() {
        return thirdChannel;
    }

    public void setThirdChannel(String thirdChannel) {
        this.thirdChannel = thirdChannel;
    }

    public ThirdParamLinkVisual getThirdParam() {
        return thirdParam;
    }

    public void setThirdParam(ThirdParamLinkVisual thirdParam) {
        this.thirdParam = thirdParam;
    }

    @Override
    public String toString() {
        return "ThirdDeviceInfo{" +
                "thirdDeviceId='" + thirdDeviceId + '\'' +
                ", bind=" + bind +
                ", thirdChannel='" + thirdChannel + '\'' +
                ", thirdParam=" + thirdParam +
                '}';
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        ThirdDeviceInfo info = new ThirdDeviceInfo();
        info.thirdDeviceId = this.thirdDeviceId;
        info.thirdChannel = this.thirdChannel;
        info.bind = this.bind;
        info.thirdParam = this.thirdParam == null ? null : this.thirdParam.clone();

        return info;
    }

    /**
     * Returns null only when clone throws, after printing the stack trace, so callers should check
     * the result for null.
     */
    public ThirdDeviceInfo cloneSelf() {
        try {
            return (ThirdDeviceInfo) this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

}
