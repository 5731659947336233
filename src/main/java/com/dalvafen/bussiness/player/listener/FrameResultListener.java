package com.dalvafen.bussiness.player.listener;

/**
 * Each frame played back: its time stamp (ms), the play position reached (s) and the channel.
 */
public interface FrameResultListener {

    void onFrame(long timeStamp, int playTime, int channel);
}
