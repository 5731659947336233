package com.dalvafen.bussiness.device.ptz;

/**
 * Told when a camera's cruise stops (the argument is the camera's channel).
 */
public interface PTZStateCallback {

    void onCruiseStop(int channel);
}
