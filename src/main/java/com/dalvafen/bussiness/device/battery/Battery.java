package com.dalvafen.bussiness.device.battery;

import com.dalvafen.bussiness.device.base.MonitorCamera;

/**
 * The battery of a battery-powered camera, read from the camera's options.
 */
public interface Battery {

    void bindCamera(MonitorCamera camera);

    int getValue();

    String getStatus();

    boolean inCharging();

    boolean isLowPower();
}
