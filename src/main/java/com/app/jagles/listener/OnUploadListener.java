package com.app.jagles.listener;

/**
 * Receives the P2P library's log lines to upload, with their length.
 */
public interface OnUploadListener {

    void onUpLoadCallback(String content, int length);
}
