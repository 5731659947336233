package com.dalvafen.bussiness.device.ptz;

/**
 * Told whether the camera's presets could be loaded.
 */
public interface PTZPresetCallback {

    void onPresetAvailable(boolean success);
}
