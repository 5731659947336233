package com.app.jagles.connect.listener.playback;

/**
 * The time (s) of each frame played back on a render index.
 */
public interface FramePlaybackListener {

    void onFramePlaybackCallBack(int time, int index);
}
