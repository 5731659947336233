package com.dalvafen.bussiness.device.ptz;

/**
 * A stored PTZ position of a camera, with the name the user gave it.
 */
public interface PTZPreset {

    String getName();

    int getPosition();

    double getMagnification();

    int value();

    void delete();

    void go();
}
