/*
 * Links a device's card playback to the base player. Property changes and lifecycle calls start,
 * stop, pause or resume playback on the device, and device events and rendered frames come back as
 * errors, time updates and first-frame notices. Channel, time, state and record live in
 * mPropertyValue, and per-channel status lives in mPlayStatus. startDevicePlayback reads its start
 * time from PROP_PLAYBACK_TIME, which frames and OSD events keep current, so a restart goes on
 * from the last time seen. Device playback is started only while PROP_PLAYBACK_STATE is true.
 */
package com.app.jagles.player;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.player.APlay;
import com.bravora.commonutils.utils.TimeoutManager;

import java.util.Map;

/**
 * Plays the recordings on a device's storage card. The screen drives it through properties:
 * PROP_CHANNEL selects the camera, PROP_PLAYBACK_TIME the start time (s) and PROP_PLAYBACK_STATE
 * starts or stops the playback; PROP_PLAYBACK_LOCAL_TIME carries the record being played. While
 * playing, PROP_PLAYBACK_TIME follows the time of the frames shown.
 */
public class JAPlaybackPlayer extends JAPlayer implements APlay, TimeoutManager.TimeoutCallback {

    /**
     * Cleared by each startDevicePlayback and set by the first frame after it, so every start or
     * restart dismisses loading and tells the first-frame listener once.
     */
    private volatile boolean mFirstFrameShown;
    /**
     * The last second passed to the frame listener. It is reset to 0 on each start, so the first
     * nonzero frame time after a start is always reported.
     */
    private int mLastFrameTime;

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public int onRegisterParamGet() {
            return 3;
        }

        @Override
        public void onConnectChanged(final MonitorDevice monitorDevice, int status, final int channel) {
            // Events for other channels, or after stop, are ignored. Statuses above 13 are stored
            // for the channel; 6 restarts playback when it is on, and the other listed statuses
            // become the error codes given to the error listener.
            if (mIsStopped || channel != getChannel()) return;
            if (status > 13) {
                mPlayStatus.put(channel, status);
            }
            if (status == 6) {
                // Reconnected while playing: go on from the last time shown.
                if (isPlaybackOn()) {
                    startDevicePlayback();
                }
            } else if (status == 10) {
                reportError(-20, channel);
            } else if (status == 2 || status == 11 || status == 8) {
                reportError(-10, channel);
            } else if (status == 3) {
                reportError(-150, channel);
            }
        }

        @Override
        public boolean onDisconnected(MonitorDevice monitorDevice, int status, int channel) {
            if (!mIsStopped && channel == getChannel() && isPlaybackOn()) {
                reportError(-50, channel);
            }
            return false;
        }

        @Override
        public void onPlaybackOSDAvailable(MonitorDevice device, int osdTimestamp, int type) {
            if (!mIsStopped && isPlaybackOn()) {
                // OSD times update the time without the channel check used in the other events.
                mPropertyValue.put("PROP_PLAYBACK_TIME", osdTimestamp);
            }
        }
    };

    public JAPlaybackPlayer(MonitorDevice monitorDevice) {
        super(monitorDevice);
        // Defaults give the casts in getChannel and isPlaybackOn a value to unbox before the
        // screen sets any.
        mPropertyValue.put("PROP_CHANNEL", 0);
        mPropertyValue.put("PROP_PLAYBACK_TIME", 0);
        mPropertyValue.put("PROP_PLAYBACK_STATE", false);
        // Stays registered for the player's life; release removes it.
        monitorDevice.registerEventCallback(mDeviceEventCallback);
    }

    private int getChannel() {
        return (int) mPropertyValue.get("PROP_CHANNEL");
    }

    private boolean isPlaybackOn() {
        return (boolean) mPropertyValue.get("PROP_PLAYBACK_STATE");
    }

    private void reportError(final int state, final int channel) {
        // Loading is dismissed at once, but the listener runs later on the view's thread; with no
        // view it is not called at all.
        if (mRenderHelper != null) {
            mRenderHelper.dismissLoading(channel);
        }
        if (mJAGLSurfaceView != null) {
            mJAGLSurfaceView.post(() -> {
                if (mOnPlayErrorListener != null) {
                    mOnPlayErrorListener.onPlayError(mMonitorDevice, state, channel);
                }
            });
        }
    }

    private void startDevicePlayback() {
        int channel = getChannel();
        mFirstFrameShown = false;
        mLastFrameTime = 0;
        mPlayStatus.delete(channel);
        if (mRenderHelper != null) {
            mRenderHelper.showLoading(channel);
        }
        // The start time is whatever PROP_PLAYBACK_TIME holds now: either the screen's value or
        // the last frame or OSD time. Fast replay is passed as a flag.
        mMonitorDevice.startPlayback((int) mPropertyValue.get("PROP_PLAYBACK_TIME"),
                mCurrentReplayMode == REPLAY_MODE_FAST, channel);
    }

    private void stopDevicePlayback(int channel) {
        mPlayStatus.delete(channel);
        if (mRenderHelper != null) {
            mRenderHelper.dismissLoading(channel);
        }
        mMonitorDevice.stopPlayback(channel);
    }

    @Override
    public void release(boolean cleanSurfaceView) {
        // When shouldRelease refuses, the device callback stays registered.
        if (!shouldRelease()) {
            return;
        }
        if (mMonitorDevice != null) {
            mMonitorDevice.unregisterEventCallback(mDeviceEventCallback);
        }
        super.release(cleanSurfaceView);
    }

    @Override
    public boolean start() {
        // In start, stop, pause and resume, the device is called only after the base call succeeds
        // and only while playback is on.
        boolean started = super.start();
        if (started && isPlaybackOn()) {
            startDevicePlayback();
        }
        return started;
    }

    @Override
    public boolean stop() {
        boolean stopped = super.stop();
        if (stopped && isPlaybackOn()) {
            stopDevicePlayback(getChannel());
        }
        return stopped;
    }

    @Override
    public boolean pause() {
        boolean paused = super.pause();
        if (paused && isPlaybackOn()) {
            mMonitorDevice.pausePlayback(getChannel());
        }
        return paused;
    }

    @Override
    public boolean resume() {
        boolean resumed = super.resume();
        if (resumed && isPlaybackOn()) {
            mMonitorDevice.resumePlayback(getChannel());
        }
        return resumed;
    }

    /**
     * Applies channel, time and state together: a new channel or time while playing restarts the
     * playback there, a state of false stops it.
     */
    @Override
    public void onPropertyChanged(Map<String, Object> extInfo) {
        int oldChannel = getChannel();
        boolean wasOn = isPlaybackOn();
        // The record is taken out before the base call and stored directly, so
        // super.onPropertyChanged never sees it.
        Object record = extInfo.remove("PROP_PLAYBACK_LOCAL_TIME");
        if (record != null) {
            mPropertyValue.put("PROP_PLAYBACK_LOCAL_TIME", record);
        }
        // A change is detected by the key's presence alone, so sending the same time again still
        // restarts playback there.
        boolean timeChanged = extInfo.containsKey("PROP_PLAYBACK_TIME");
        super.onPropertyChanged(extInfo);
        int channel = getChannel();
        boolean on = isPlaybackOn();
        // While stopped, the new values are kept but the device is not called; a later start uses
        // them.
        if (mIsStopped) {
            return;
        }
        // Example: playing on channel 0, {PROP_CHANNEL: 1} stops channel 0 and then starts channel
        // 1; {PROP_PLAYBACK_STATE: false} only stops; {PROP_PLAYBACK_TIME: t} while off only
        // stores t.
        if (wasOn && (!on || channel != oldChannel || timeChanged)) {
            stopDevicePlayback(oldChannel);
        }
        if (on && (!wasOn || channel != oldChannel || timeChanged)) {
            startDevicePlayback();
        }
    }

    @Override
    public void onTextureAvailable(int width, int height, byte[] texture, long offset, int size, int videoType,
                                   int timestamp, int channel, int mergeChannel, long connectContext) {
        super.onTextureAvailable(width, height, texture, offset, size, videoType, timestamp, channel, mergeChannel, connectContext);
        if (mIsStopped || mIsPaused || !isPlaybackOn()) {
            return;
        }
        // A frame with time 0 keeps the previous value.
        if (timestamp > 0) {
            mPropertyValue.put("PROP_PLAYBACK_TIME", timestamp);
        }
        if (mFrameResultListener != null && mJAGLSurfaceView != null && timestamp != mLastFrameTime) {
            // listeners hear each second once, on the view's thread, as with the other players
            mLastFrameTime = timestamp;
            // The mode is read now, so the listener gets this frame's mode even if it changes
            // before the post runs. The time is sent in milliseconds.
            final int mode = mCurrentReplayMode;
            mJAGLSurfaceView.post(() -> {
                if (!mIsStopped && mFrameResultListener != null) {
                    mFrameResultListener.onFrame(timestamp * 1000L, mode, mergeChannel);
                }
            });
        }
        if (!mFirstFrameShown) {
            mFirstFrameShown = true;
            // Status 15 is stored under mergeChannel, the same index the loading and listener
            // calls use here.
            mPlayStatus.put(mergeChannel, 15);
            if (mRenderHelper != null) {
                mRenderHelper.dismissLoading(mergeChannel);
            }
            if (mJAGLSurfaceView != null) {
                mJAGLSurfaceView.post(() -> {
                    if (mOnRenderedFirstFrameListener != null) {
                        mOnRenderedFirstFrameListener.onRenderedFirstFrame(mMonitorDevice, mergeChannel, FIRST_FRAME_TYPE_LIVE);
                    }
                });
            }
        }
    }

    @Override
    protected Object getProperty(String key, int channel) {
        // The channel is ignored because the player keeps a single set of values.
        return mPropertyValue.get(key);
    }

    @Override
    public final int getType() {
        return TYPE_PLAYBACK;
    }

    @Override
    public void onOSDTextureAvailable2(String osd, long utcTime) {
    }
}
