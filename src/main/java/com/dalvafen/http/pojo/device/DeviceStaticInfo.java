/*
 * Holds what the server reports for a device id: the serial sn, channel_count, the devicetype
 * code, and an optional nested ThirdDeviceInfo for a device also registered on a third platform.
 * The nested record links to ThirdParamLinkVisual, which holds productKey, deviceName and
 * deviceSecret.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Facts the server knows of a device id (serial, channels, type, third platform).
 */
public class DeviceStaticInfo extends BaseInfo {

    private String sn;
    private int channel_count;
    private int devicetype;
    /**
     * Null when the device has no third-platform record or the field was never set; callers must
     * check it before reading thirdChannel or thirdParam.
     */
    private ThirdDeviceInfo thirdDeviceInfo;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public int getDevicetype() {
        return devicetype;
    }

    public void setDevicetype(int devicetype) {
        this.devicetype = devicetype;
    }

    public ThirdDeviceInfo getThirdDeviceInfo() {
        return thirdDeviceInfo;
    }

    public void setThirdDeviceInfo(ThirdDeviceInfo thirdDeviceInfo) {
        this.thirdDeviceInfo = thirdDeviceInfo;
    }

    /**
     * Third-platform registration of the device.
     */
    public static class ThirdDeviceInfo {

        /**
         * Boxed Integer, so a missing channel reads as null rather than 0.
         */
        private Integer thirdChannel;
        private String thirdDeviceId;
        /**
         * Holds a reference to the ThirdParamLinkVisual object itself; call its clone() to get a
         * separate copy.
         */
        private ThirdParamLinkVisual thirdParam;

        public Integer getThirdChannel() {
            return thirdChannel;
        }

        public void setThirdChannel(Integer thirdChannel) {
            this.thirdChannel = thirdChannel;
        }

        public String getThirdDeviceId() {
            return thirdDeviceId;
        }

        public void setThirdDeviceId(String thirdDeviceId) {
            this.thirdDeviceId = thirdDeviceId;
        }

        public ThirdParamLinkVisual getThirdParam() {
            return thirdParam;
        }

        public void setThirdParam(ThirdParamLinkVisual thirdParam) {
            this.thirdParam = thirdParam;
        }
    }
}
