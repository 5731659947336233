/*
 * Empty FramePlaybackListener callback, so subclasses override only the events they need.
 */
package com.app.jagles.connect.listener.playback;

public abstract class FramePlaybackAbs implements FramePlaybackListener {

    @Override
    public void onFramePlaybackCallBack(int time, int index) {

    }

}
