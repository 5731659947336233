package com.dalvafen.bussiness.device.talk;

/**
 * Hears the loudness of the voice being sent while talking. The id tells registrations apart, so
 * the same screen registering again replaces its earlier callback.
 */
public interface TalkingCallback {

    void talking(double volume);

    default String returnCallBackId() {
        return getClass().getName();
    }
}
