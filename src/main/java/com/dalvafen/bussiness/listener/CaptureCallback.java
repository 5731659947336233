package com.dalvafen.bussiness.listener;

/**
 * The end of a snapshot: whether the image was written, an error code (or the channel) and the
 * request id the snapshot was started with.
 */
public interface CaptureCallback {

    void onCapture(boolean success, int errorCode, int id);
}
