/*
 * Abstract recorder for one add-device attempt. Setters capture the setup type, scan origin,
 * device identity, firmware, AP duration and per-step info objects for connection, device, Wi-Fi
 * and password. Getters read back type, scan origin, result and upload state. All behaviour comes
 * from subclasses.
 */
package com.dalvafen.device.log.collector;

import com.dalvafen.http.log.CommonStsLog;

/**
 * 添加设备过程日志（旧版）的采集项
 */
public abstract class AddLogCollector extends CommonStsLog {

    public abstract void type(int type);

    public abstract int getType();

    public abstract void fromScan();

    public abstract boolean isFromScan();

    public abstract void deviceId(String deviceId);

    public abstract void deviceType(int deviceType);

    public abstract void uid(String uid);

    public abstract void firmware(String firmware);

    public abstract void corsee(String corseeVersion);

    public abstract void setConnectInfo(Object obj);

    public abstract void setAPDuration(long duration);

    public abstract void setDevInfo(Object obj);

    public abstract void setWifiConfigInfo(Object obj);

    public abstract void setPWDInfo(Object obj);

    public abstract void result(Object result);

    public abstract Object getResult();

    public abstract boolean isUploaded();
}
