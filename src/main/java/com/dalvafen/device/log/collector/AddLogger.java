/*
 * Records the "AddDevice" log as a flat set of entries for an add-device flow. Each setter writes
 * one value under its own key, and the getters read back the add type, the scan flag and the
 * config result. beforeGenContent adds nothing further.
 */
package com.dalvafen.device.log.collector;

public class AddLogger extends AddLogCollector {
    public static final String LOG_MODULE_ADD_DEVICE = "AddDevice";

    public static final String LOG_KEY_ADD_TYPE = "AddType";
    public static final String LOG_KEY_SCAN_ADD_TYPE = "ScanAddType"; //该值存在就是扫码
    public static final String LOG_KEY_DEVICE_ID = "DeviceID";
    public static final String LOG_KEY_DEVICE_TYPE = "DeviceType";
    public static final String LOG_KEY_UID = "UID";
    public static final String LOG_KEY_DEVICE_FIRMWARE = "DeviceFirmware";
    public static final String LOG_KEY_CORSEE_VERSION = "CorseeVersion";
    /**
     * These keys, through ConfigResult, include a trailing space in the key string, so anything
     * matching on them must include it.
     */
    public static final String LOG_KEY_CONNECT_DEV = "ConnectDev ";
    public static final String LOG_KEY_CONNECT_AP_DUR = "ConnectAPDur ";
    public static final String LOG_KEY_SET_DEV_INFO = "SetDevInfo ";
    public static final String LOG_KEY_WIFI_CONFIG = "WiFiConfig ";
    public static final String LOG_KEY_SET_DEV_PWD = "SetDevPwd ";
    public static final String LOG_KEY_CONFIG_RESULT = "ConfigResult ";


    @Override
    public void type(int type) {
        put(LOG_KEY_ADD_TYPE, type);
    }

    @Override
    public int getType() {
        // Returns -1 when no add type was set; otherwise the stored value is unboxed to int.
        Object type = get(LOG_KEY_ADD_TYPE);
        if(type == null) {
            return -1;
        }
        return (int) type;
    }

    @Override
    public void fromScan() {
        // The value 5 marks a scan-based add; isFromScan only checks that the key exists, not what
        // its value is.
        put(LOG_KEY_SCAN_ADD_TYPE, 5);
    }

    @Override
    public boolean isFromScan() {
        return get(LOG_KEY_SCAN_ADD_TYPE)!=null;
    }

    @Override
    public void deviceId(String deviceId) {
        put(LOG_KEY_DEVICE_ID, deviceId);
    }

    @Override
    public void deviceType(int deviceType) {
        put(LOG_KEY_DEVICE_TYPE, deviceType);
    }

    @Override
    public void uid(String uid) {
        put(LOG_KEY_UID, uid);
    }

    @Override
    public void firmware(String firmware) {
        put(LOG_KEY_DEVICE_FIRMWARE, firmware);
    }

    @Override
    public void corsee(String corseeVersion) {
        put(LOG_KEY_CORSEE_VERSION, corseeVersion);
    }

    @Override
    public void setConnectInfo(Object obj){
        // Connection, device-info, Wi-Fi and password details are stored as plain objects with no
        // checks.
        put(LOG_KEY_CONNECT_DEV, obj);
    }

    @Override
    public void setAPDuration(long duration){
        // The duration is stored as the long it is given, in whatever unit the caller uses.
        put(LOG_KEY_CONNECT_AP_DUR, duration);
    }

    @Override
    public void setDevInfo(Object obj){
        put(LOG_KEY_SET_DEV_INFO, obj);
    }

    @Override
    public void setWifiConfigInfo(Object obj){
        put(LOG_KEY_WIFI_CONFIG, obj);
    }

    @Override
    public void setPWDInfo(Object obj){
        put(LOG_KEY_SET_DEV_PWD, obj);
    }

    @Override
    public void result(Object result) {
        // result accepts any object, and getResult reads back whatever was stored here, or null if
        // nothing was.
        put(LOG_KEY_CONFIG_RESULT, result);
    }

    @Override
    public Object getResult(){
        return get(LOG_KEY_CONFIG_RESULT);
    }

    @Override
    protected void beforeGenContent() {
    }

    @Override
    public String getSource() {
        return LOG_MODULE_ADD_DEVICE;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }
}
