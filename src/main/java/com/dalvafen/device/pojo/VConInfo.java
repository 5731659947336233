/*
 * A tree of plain beans for the device's JSON configuration: IPCam holds the device sections and
 * CapabilitySet the feature flags. Each nested class only stores and returns values. A section
 * that is never set stays null, so every level must be null-checked before going deeper, for
 * example getIPCam(), then getLte(), then getSIMType(). Every nested class implements
 * Serializable, so the whole tree can be serialized as one object.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 通过虚拟通道（P2P 选项会话）从设备读到的配置，字段名与设备 JSON 的键一致
 */
public class VConInfo implements Serializable {

    /**
     * Null until set; it is the parent of every configuration section below.
     */
    private IPCamClass IPCam;
    /**
     * Null until set; the two boolean flags can only be read once this object exists.
     */
    private CapabilitySetClass CapabilitySet;

    public IPCamClass getIPCam() {
        return IPCam;
    }

    public void setIPCam(IPCamClass IPCam) {
        this.IPCam = IPCam;
    }

    public CapabilitySetClass getCapabilitySet() {
        return CapabilitySet;
    }

    public void setCapabilitySet(CapabilitySetClass CapabilitySet) {
        this.CapabilitySet = CapabilitySet;
    }

    /**
     * "IPCam"：设备配置
     */
    public static class IPCamClass implements Serializable {

        /**
         * Null when the reply has no DeviceInfo section, like each of the section fields that
         * follow.
         */
        private DeviceInfoClass DeviceInfo;
        private SystemOperationClass SystemOperation;
        /**
         * The field and its type share the name LedPwm. Java resolves the name as the type in
         * declarations and as the field in expressions, so inside IPCamClass a bare LedPwm in an
         * expression means the field.
         */
        private LedPwm LedPwm;
        private WirelessStationClass WirelessStation;
        /**
         * Holds SIM details; the module details are kept separately in LteModuleDetail.
         */
        private LteClass Lte;
        private LteModuleDetailClass LteModuleDetail;

        public DeviceInfoClass getDeviceInfo() {
            return DeviceInfo;
        }

        public void setDeviceInfo(DeviceInfoClass DeviceInfo) {
            this.DeviceInfo = DeviceInfo;
        }

        public SystemOperationClass getSystemOperation() {
            return SystemOperation;
        }

        public void setSystemOperation(SystemOperationClass SystemOperation) {
            this.SystemOperation = SystemOperation;
        }

        public LedPwm getLedPwm() {
            return LedPwm;
        }

        public void setLedPwm(LedPwm LedPwm) {
            this.LedPwm = LedPwm;
        }

        public WirelessStationClass getWirelessStation() {
            return WirelessStation;
        }

        public void setWirelessStation(WirelessStationClass WirelessStation) {
            this.WirelessStation = WirelessStation;
        }

        public LteClass getLte() {
            return Lte;
        }

        public void setLte(LteClass Lte) {
            this.Lte = Lte;
        }

        public LteModuleDetailClass getLteModuleDetail() {
            return LteModuleDetail;
        }

        public void setLteModuleDetail(LteModuleDetailClass LteModuleDetail) {
            this.LteModuleDetail = LteModuleDetail;
        }

    }

    /**
     * "DeviceInfo"：型号、固件版本
     */
    public static class DeviceInfoClass implements Serializable {

        private String ID;
        private String Model;
        /**
         * Firmware version is kept as raw text, so any version comparison must parse it.
         */
        private String FWVersion;
        private String SerialNumber;
        private String Vendor;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getFWVersion() {
            return FWVersion;
        }

        public void setFWVersion(String FWVersion) {
            this.FWVersion = FWVersion;
        }

        public String getSerialNumber() {
            return SerialNumber;
        }

        public void setSerialNumber(String SerialNumber) {
            this.SerialNumber = SerialNumber;
        }

        public String getVendor() {
            return Vendor;
        }

        public void setVendor(String Vendor) {
            this.Vendor = Vendor;
        }

    }

    /**
     * "SystemOperation"：时间同步和夏令时
     */
    public static class SystemOperationClass implements Serializable {

        private TimeSyncClass TimeSync;
        /**
         * Typed as Object, so this class fixes no structure for it; a reader must check the
         * runtime type before casting.
         */
        private Object DaylightSavingTime;

        public TimeSyncClass getTimeSync() {
            return TimeSync;
        }

        public void setTimeSync(TimeSyncClass TimeSync) {
            this.TimeSync = TimeSync;
        }

        public Object getDaylightSavingTime() {
            return DaylightSavingTime;
        }

        public void setDaylightSavingTime(Object DaylightSavingTime) {
            this.DaylightSavingTime = DaylightSavingTime;
        }

    }

    /**
     * "TimeSync"：时区（小时*100+分钟）
     */
    public static class TimeSyncClass implements Serializable {

        /**
         * Packs the offset as hours*100+minutes, so UTC+8 is 800 and UTC+5:30 is 530. Hours are
         * TimeZone / 100 and minutes are TimeZone % 100.
         */
        private int TimeZone;
        /**
         * A long, so values beyond the int range still fit.
         */
        private long UTCTime;
        /**
         * Reads false when the key is absent.
         */
        private boolean NTPEnabled;

        public int getTimeZone() {
            return TimeZone;
        }

        public void setTimeZone(int TimeZone) {
            this.TimeZone = TimeZone;
        }

        public long getUTCTime() {
            return UTCTime;
        }

        public void setUTCTime(long UTCTime) {
            this.UTCTime = UTCTime;
        }

        public boolean isNTPEnabled() {
            return NTPEnabled;
        }

        public void setNTPEnabled(boolean NTPEnabled) {
            this.NTPEnabled = NTPEnabled;
        }

    }

    /**
     * "LedPwm"：补光灯通道
     */
    public static class LedPwm implements Serializable {

        /**
         * Plain count, 0 when absent; it is not checked against ChannelInfo.
         */
        private int ChannelCount;
        /**
         * Typed as Object like DaylightSavingTime, so callers must inspect the runtime type before
         * use.
         */
        private Object ChannelInfo;

        public int getChannelCount() {
            return ChannelCount;
        }

        public void setChannelCount(int ChannelCount) {
            this.ChannelCount = ChannelCount;
        }

        public Object getChannelInfo() {
            return ChannelInfo;
        }

        public void setChannelInfo(Object ChannelInfo) {
            this.ChannelInfo = ChannelInfo;
        }

    }

    /**
     * "WirelessStation"：当前连接的 SSID 和 AP 列表
     */
    public static class WirelessStationClass implements Serializable {

        /**
         * The field is named SSID but its accessors are getSsid and setSsid. Code that finds
         * properties by accessor name therefore sees a different name from the field.
         */
        private String SSID;
        /**
         * Null when absent; it may also be an empty list.
         */
        private List<APsClass> APs;

        public String getSsid() {
            return SSID;
        }

        public void setSsid(String ssid) {
            this.SSID = ssid;
        }

        public List<APsClass> getAPs() {
            return APs;
        }

        public void setAPs(List<APsClass> APs) {
            this.APs = APs;
        }

    }

    /**
     * 设备看到的一个 AP："APs" 数组的一项，SSID 为 Base64
     */
    public static class APsClass implements Serializable {

        /**
         * getSsid returns the Base64 text unchanged, so it must be decoded before display or
         * comparison with a phone-side SSID.
         */
        private String SSID;
        private boolean Encrypt;
        /**
         * Raw value from the device, with no unit conversion or range check.
         */
        private int Rssi;
        /**
         * Radio channel number as reported; 0 when absent.
         */
        private int Channel;

        public String getSsid() {
            return SSID;
        }

        public void setSsid(String ssid) {
            this.SSID = ssid;
        }

        public boolean isEncrypt() {
            return Encrypt;
        }

        public void setEncrypt(boolean Encrypt) {
            this.Encrypt = Encrypt;
        }

        public int getRssi() {
            return Rssi;
        }

        public void setRssi(int Rssi) {
            this.Rssi = Rssi;
        }

        public int getChannel() {
            return Channel;
        }

        public void setChannel(int Channel) {
            this.Channel = Channel;
        }

    }

    /**
     * "Lte"：SIM 卡信息，SimType 为 "virtual" 时是虚拟卡
     */
    public static class LteClass implements Serializable {

        private String ICCID;
        /**
         * The field is SimType but the accessors are spelled SIMType. The value is compared as
         * text, so "virtual" must match exactly.
         */
        private String SimType;
        /**
         * Raw signal value with no scaling here.
         */
        private int LteSignal;
        private String PhoneNumber;

        public String getICCID() {
            return ICCID;
        }

        public void setICCID(String ICCID) {
            this.ICCID = ICCID;
        }

        public String getSIMType() {
            return SimType;
        }

        public void setSIMType(String sIMType) {
            this.SimType = sIMType;
        }

        public int getLteSignal() {
            return LteSignal;
        }

        public void setLteSignal(int LteSignal) {
            this.LteSignal = LteSignal;
        }

        public String getPhoneNumber() {
            return PhoneNumber;
        }

        public void setPhoneNumber(String PhoneNumber) {
            this.PhoneNumber = PhoneNumber;
        }

    }

    /**
     * "LteModuleDetail"：4G 模组信息
     */
    public static class LteModuleDetailClass implements Serializable {

        private String IMEI;
        /**
         * Module name kept as text, alongside the IMEI.
         */
        private String Module;

        public String getIMEI() {
            return IMEI;
        }

        public void setIMEI(String IMEI) {
            this.IMEI = IMEI;
        }

        public String getModule() {
            return Module;
        }

        public void setModule(String Module) {
            this.Module = Module;
        }

    }

    /**
     * "CapabilitySet"：设备能力
     */
    public static class CapabilitySetClass implements Serializable {

        /**
         * Reads false when the key is absent, so a reply missing the flag looks the same as a
         * device that cannot set its Wi-Fi station.
         */
        private boolean WifiStationCanSet;
        /**
         * Separate from CapabilitiesBean.SpLinkvisual in the LAN search reply; this one comes from
         * the device configuration.
         */
        private boolean LinkVisual;

        public boolean isWifiStationCanSet() {
            return WifiStationCanSet;
        }

        public void setWifiStationCanSet(boolean WifiStationCanSet) {
            this.WifiStationCanSet = WifiStationCanSet;
        }

        public boolean isLinkVisual() {
            return LinkVisual;
        }

        public void setLinkVisual(boolean LinkVisual) {
            this.LinkVisual = LinkVisual;
        }

    }
}
