/*
 * Data holder for one device reply to a LAN search, with DevinfoBean and CapabilitiesBean for its
 * two nested objects; LanDeviceInfo extends it to add list fields. Every member is a plain getter
 * or setter with no parsing or checks. When a value is never set, reference fields stay null, ints
 * stay 0 and booleans stay false. All three classes implement Serializable, which Java
 * serialization needs for the nested beans held in non-transient fields.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * 设备对局域网搜索（组播/广播 JSON）的回复，字段名与 JSON 键一致：
 * {"Version", "Method", "FromApp": false, "RequestID"(与请求相同), "DeviceID", "UID", "DevKey",
 * "Devinfo": {"DeviceType", "UlinkToken", "Monopoly", "Model", "ChannelCount"}, "Capabilities": {"SpLinkvisual"}}
 */
public class MultiCastResponseInfo implements Serializable {

    private String Version;
    private String Method;
    /**
     * Stays false when never set.
     */
    private boolean FromApp;
    /**
     * Kept as an int; this class does no matching against the request itself.
     */
    private int RequestID;
    private String DeviceID;
    private String UID;
    private String DevKey;
    /**
     * Null when no Devinfo is set, so a read such as getDevinfo().getModel() needs a null check
     * first.
     */
    private DevinfoBean Devinfo;
    /**
     * Null when no Capabilities is set; check it before reading isSpLinkvisual.
     */
    private CapabilitiesBean Capabilities;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }

    public boolean isFromApp() {
        return FromApp;
    }

    public void setFromApp(boolean FromApp) {
        this.FromApp = FromApp;
    }

    public int getRequestID() {
        return RequestID;
    }

    public void setRequestID(int RequestID) {
        this.RequestID = RequestID;
    }

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String DeviceID) {
        this.DeviceID = DeviceID;
    }

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public String getDevKey() {
        return DevKey;
    }

    public void setDevKey(String DevKey) {
        this.DevKey = DevKey;
    }

    public DevinfoBean getDevinfo() {
        return Devinfo;
    }

    public void setDevinfo(DevinfoBean Devinfo) {
        this.Devinfo = Devinfo;
    }

    public CapabilitiesBean getCapabilities() {
        return Capabilities;
    }

    public void setCapabilities(CapabilitiesBean Capabilities) {
        this.Capabilities = Capabilities;
    }

    /**
     * 设备信息："Devinfo"
     */
    public static class DevinfoBean implements Serializable {

        /**
         * A String here, while LanDeviceInfo.deviceType is an int, so converting between them
         * requires parsing.
         */
        private String DeviceType;
        private String UlinkToken;
        private boolean Monopoly;
        private String Model;
        /**
         * Defaults to 0 when unset, whereas LanDeviceInfo starts its own channelCount at 1.
         */
        private int ChannelCount;

        public String getDeviceType() {
            return DeviceType;
        }

        public void setDeviceType(String DeviceType) {
            this.DeviceType = DeviceType;
        }

        public String getUlinkToken() {
            return UlinkToken;
        }

        public void setUlinkToken(String UlinkToken) {
            this.UlinkToken = UlinkToken;
        }

        public boolean isMonopoly() {
            return Monopoly;
        }

        public void setMonopoly(boolean Monopoly) {
            this.Monopoly = Monopoly;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public int getChannelCount() {
            return ChannelCount;
        }

        public void setChannelCount(int ChannelCount) {
            this.ChannelCount = ChannelCount;
        }

    }

    /**
     * 能力集："Capabilities"
     */
    public static class CapabilitiesBean implements Serializable {

        /**
         * The only capability flag held; it reads false when unset.
         */
        private boolean SpLinkvisual;

        public boolean isSpLinkvisual() {
            return SpLinkvisual;
        }

        public void setSpLinkvisual(boolean SpLinkvisual) {
            this.SpLinkvisual = SpLinkvisual;
        }

    }
}
