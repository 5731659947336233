/*
 * Reports the battery level, status and charging state of the bound camera's channel, reading them
 * from that camera's options on every call. bindCamera must run before any getter, since each
 * getter reads the bound camera.
 */
package com.app.jagles.realDevice;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.battery.Battery;

/**
 * Battery state of a camera channel, read from the camera's options.
 */
public class JABattery implements Battery {

    private MonitorCamera mMonitorCamera;

    @Override
    public void bindCamera(MonitorCamera monitorCamera) {
        mMonitorCamera = monitorCamera;
    }

    @Override
    public int getValue() {
        return mMonitorCamera.getOptions().getChannelBattery(mMonitorCamera.getChannel());
    }

    @Override
    public String getStatus() {
        return mMonitorCamera.getOptions().getChannelBatteryStatus(mMonitorCamera.getChannel()).toLowerCase();
    }

    @Override
    public boolean inCharging() {
        Boolean isCharging = mMonitorCamera.getOptions().isChannelOnCharging(mMonitorCamera.getChannel());
        // A null charging value from the options counts as not charging.
        return isCharging != null ? isCharging.booleanValue() : false;
    }

    @Override
    public boolean isLowPower() {
        // Low power is reported only when the lowercased status equals "none".
        return "none".equals(getStatus());
    }
}
