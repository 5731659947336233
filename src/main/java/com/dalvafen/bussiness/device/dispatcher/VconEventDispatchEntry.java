package com.dalvafen.bussiness.device.dispatcher;

/**
 * Receives the device's answers (text, usually JSON) to data sent with sendGettingData,
 * sendSettingData or sendData, and its requests to resend parts of a file transfer.
 */
public interface VconEventDispatchEntry {

    void dispatchVconEvent(String message, int channel);

    default void dispatchVconResendEvent(int magic, int version, int fileType, int packageNo, int endFlag, int reverse) {
    }
}
