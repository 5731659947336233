/*
 * Plays live streams on every channel of a device. Per-channel open state, stream type and stream
 * mode are kept as arrays in mPropertyValue, and the handlers update these arrays in place.
 * onPropertyChanged opens, closes or switches streams. start() and stop() open or close every
 * channel marked open. Device events arrive through mDeviceEventCallback: connection status
 * changes reopen a stream, report the first frame, or post play-error codes through
 * mJAGLSurfaceView, and record-duration ticks add up per channel. openStream stamps mode-2, type-1
 * opens in mStartChangeStreamTime. A first frame within 180000 ms of that stamp triggers one
 * delayed switch to type 0 through changeSteamAuto.
 */
package com.app.jagles.player;

import android.util.SparseLongArray;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.player.APlay;
import com.bravora.commonutils.utils.TimeoutManager;

import java.util.Arrays;
import java.util.Map;

public class JALivePlayer extends JAPlayer implements APlay, TimeoutManager.TimeoutCallback {
    /**
     * Per-channel time of the last mode-2, type-1 open, with 0 meaning not armed; SparseLongArray
     * returns 0 for missing keys, so channels never opened read as not armed, and stop() clears
     * every entry.
     */
    private final SparseLongArray mStartChangeStreamTime = new SparseLongArray();

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public int onRegisterParamGet() {
            return 3;
        }

        @Override
        public void onConnectChanged(final MonitorDevice monitorDevice, int oldStatus, final int channel) {
            if (mIsStopped) return;
            // Statuses above 13 are recorded per channel in mPlayStatus before any branch below
            // runs.
            if (oldStatus > 13) {
                mPlayStatus.put(channel, oldStatus);
            }
            // Status 6 reopens the channel with its current type, but only when the channel is
            // marked open and the type array exists. It calls the device directly, not openStream,
            // so the auto-switch stamp keeps its earlier value.
            if (oldStatus == 6) {
                boolean[] state = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
                if(state == null || state.length <= channel || !state[channel]) return;
                int[] streamType = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
                if (streamType == null) return;
                if(isTouchNvrBatteryPowerLow(channel)) return;
                monitorDevice.openStream(streamType[channel], channel);

            } else if (oldStatus == 15) {
                // Status 15 dismisses loading and posts the first-frame notice for this channel
                // with 0 as the last argument.
                if (mRenderHelper != null) {
                    mRenderHelper.dismissLoading(channel);
                }
                if(null != mJAGLSurfaceView){
                    mJAGLSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnRenderedFirstFrameListener != null) {
                                mOnRenderedFirstFrameListener.onRenderedFirstFrame(monitorDevice, channel, 0);
                                // The one-time automatic switch happens only when openStream
                                // stamped a mode-2 open of this channel, the first frame arrives
                                // within 180000 ms, and a first-frame listener is set. Clearing the
                                // stamp stops it from repeating.
                                if (mStartChangeStreamTime.get(channel) != 0){
                                    // Example: with a stamp at time t, a first frame at t + 120000
                                    // is within 180000, so the switch runs; at t + 200000 nothing
                                    // happens and the stamp stays.
                                    if (System.currentTimeMillis() - mStartChangeStreamTime.get(channel) <= 180000L){
                                        // Cleared before the delayed switch is posted, so a later
                                        // first frame on this channel does not switch again.
                                        mStartChangeStreamTime.put(channel, 0);
                                        mJAGLSurfaceView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Checked when the 200 ms delay ends, because stop()
                                                // may have run in the meantime.
                                                if (mIsStopped) return;
                                                changeSteamAuto(channel);
                                            }
                                        }, 200L);
                                    }
                                }

                            }
                        }
                    });
                }
            } else if (oldStatus == 10) {
                // Status 10 reports error -20. The next branches report -10 for statuses 2, 11 or
                // 8, and -150 for status 3. Each first dismisses the channel's loading, and posts
                // nothing when mJAGLSurfaceView is null.
                if (mRenderHelper != null) {
                    mRenderHelper.dismissLoading(channel);
                }
                if(null != mJAGLSurfaceView){
                    mJAGLSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnPlayErrorListener != null) {
                                mOnPlayErrorListener.onPlayError(mMonitorDevice, -20, channel);
                            }
                        }
                    });
                }
            } else if (oldStatus == 2 || oldStatus == 11 || oldStatus == 8) {
                if (mRenderHelper != null) {
                    mRenderHelper.dismissLoading(channel);
                }
                if(null != mJAGLSurfaceView){
                    mJAGLSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnPlayErrorListener != null) {
                                mOnPlayErrorListener.onPlayError(mMonitorDevice, -10, channel);
                            }
                        }
                    });
                }
            } else if (oldStatus == 3) {
                if (mRenderHelper != null) {
                    mRenderHelper.dismissLoading(channel);
                }
                if(null != mJAGLSurfaceView){
                    mJAGLSurfaceView.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnPlayErrorListener != null) {
                                mOnPlayErrorListener.onPlayError(mMonitorDevice, -150, channel);
                            }
                        }
                    });
                }
            }
        }

        @Override
        public boolean onDisconnected(MonitorDevice monitorDevice, final int receiveThreadCode, final int channel) {
            // Every path returns false; a disconnect dismisses loading and posts error -50 for the
            // channel.
            if (mIsStopped) return false;
            if (mRenderHelper != null) {
                mRenderHelper.dismissLoading(channel);
            }
            if(null != mJAGLSurfaceView){
                mJAGLSurfaceView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mOnPlayErrorListener != null) {
                            mOnPlayErrorListener.onPlayError(mMonitorDevice, -50,channel);
                        }
                    }
                });
            }
            return false;
        }

        @Override
        public void onOpenChanged(MonitorDevice monitorDevice, int status, int channel) {
            if (mIsStopped) return;
            // An open status of -40 is reported as error -30, directly on the calling thread
            // rather than posted.
            if (status == -40) {
                if (mOnPlayErrorListener != null) {
                    mOnPlayErrorListener.onPlayError(mMonitorDevice, -30, channel);
                }
            }
        }

        @Override
        public void onCaptureResult(int state, int channel, int reqCode) {
            if(mIsStopped)return;
            if (mCaptureCallbackList != null && mCaptureCallbackList.size() > 0) {
                for (CaptureCallback captureCallback : mCaptureCallbackList) {
                    captureCallback.onCapture(state == 1, channel, reqCode);
                }
            }
        }

        @Override
        public void onRecordDuration(long duration, int channel) {
            if (mIsStopped) return;
            // Unlike JAHLSPlayer, durations are kept per channel; the -1 default drops ticks for
            // channels with no entry.
            int currentDuration = mTotalRecordDurations.get(channel, -1);
            if (currentDuration == -1) {
                // 录像已停止
                return;
            }
            currentDuration += (int) duration;
            mTotalRecordDurations.put(channel, currentDuration);

            if (mRecordCallback != null) {
                mRecordCallback.onRecording(currentDuration, channel);
            }
        }

        @Override
        public void onSplicingParamAvailable(String connectKey, int splicingMode, int maxSplicingNum, int channel) {
            // The reported channel is mapped through findRealChannelIndex before its splicing mode
            // is stored.
            channel = findRealChannelIndex(connectKey, channel);
            mSplicingChannels.put(channel, splicingMode);
        }


        @Override
        public void onPushMsgParamAvailable(String connectKey, int pushType, int recvThreadCode) {

            // Only push type 11 reaches the hang-up listener; every other type is ignored.
            if(pushType == 11 ) {
                if (mOnVideoCallDeviceHangUpListener != null) {
                    mOnVideoCallDeviceHangUpListener.onDeviceHangUp();
                }
            }

        }

    };

    public JALivePlayer(MonitorDevice monitorDevice) {
        super(monitorDevice);
        // Each array has one slot per channel, starting as type 1, mode 1 and closed, so start()
        // opens nothing until onPropertyChanged marks channels open.
        int[] streamType = new int[monitorDevice.getChannelCount()];
        int[] streamMode = new int[monitorDevice.getChannelCount()];
        boolean[] openState = new boolean[monitorDevice.getChannelCount()];
        Arrays.fill(streamType, 1);
        Arrays.fill(streamMode, 1);
        Arrays.fill(openState, false);
        mPropertyValue.put("PROP_STREAM_TYPE", streamType);
        mPropertyValue.put("PROP_STREAM_MODE", streamMode);
        mPropertyValue.put("PROP_STREAM_STATE", openState);

        // Registered for the player's lifetime; release() unregisters it before the base release.
        monitorDevice.registerEventCallback(mDeviceEventCallback);
    }

    @Override
    public void release(boolean cleanSurfaceView) {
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
        boolean started = super.start();
        if (started) {
            // With hardware decoding off, the device is told so before any stream is opened.
            boolean hardwareOn = isHardwareOn();
            if (!hardwareOn) {
                mMonitorDevice.enableHardwareDecoder(false, 0, 0, 0);
            }
            boolean[] openState = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
            int[] streamType = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");

            for (int i = 0; i < openState.length; i++) {
                boolean open = openState[i];
                // Closed channels are skipped; isTouchNvrBatteryPowerLow returns false, so that
                // check lets every channel through.
                if (!open || isTouchNvrBatteryPowerLow(i)) continue;
                // Loading shows for each open channel even when shouldOpenStream then blocks the
                // open.
                if (mRenderHelper != null) {
                    mRenderHelper.showLoading(i);
                }

                // 打开视频流需要视频权限与设备连接
                if (shouldOpenStream()) {
                    // Goes through the local openStream, so a mode-2, type-1 channel is stamped
                    // again for the auto switch.
                    openStream(streamType[i], i);
                }
            }
        }
        return started;
    }

    @Override
    public boolean stop() {
        boolean stoped = super.stop();
        if (stoped) {
            // Clearing every stamp means no automatic switch is armed after a stop.
            mStartChangeStreamTime.clear();
            boolean[] openState = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
            int[] streamType = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
            for (int i = 0; i < openState.length; i++) {
                boolean open = openState[i];
                if (!open) continue;
                // Closes each open channel with its current type; the open flags stay set so the
                // next start() reopens them.
                mMonitorDevice.closeStream(streamType[i], i);
            }
        }
        return stoped;
    }

    /**
     * PROP_STREAM_STATE，操作视频流，值为 通道 -> 是否打开 的Map
     */
    private boolean handleOperateStream(Map<String, Object> in) {
        // Removing the key means super.onPropertyChanged never sees it; a map without it returns
        // false untouched.
        Object result = in.remove("PROP_STREAM_STATE");
        if (result == null) return false;

        try {
            // The generic cast is not checked. A key or value of the wrong type fails on unboxing
            // with ClassCastException, which becomes IllegalArgumentException, while channels
            // handled before it keep their changes.
            Map<Integer, Boolean> operateState = (Map<Integer, Boolean>) result;
            boolean[] currentState = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
            for (int channel : operateState.keySet()) {
                boolean open = operateState.get(channel);
                boolean oldOpen = currentState[channel];
                // Channels already in the requested state are skipped, so no stream is reopened.
                if (open == oldOpen) {
                    continue;
                }
                // The flag is updated even while stopped, so the next start() acts on it.
                currentState[channel] = open;
                int[] streamType = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
                if (mIsStopped) continue;
                if (open) {
                    if(isTouchNvrBatteryPowerLow(channel)) continue;
                    if (mRenderHelper != null) {
                        mRenderHelper.showLoading(channel);
                    }
                    // Opening goes through openStream, so the auto-switch stamp is refreshed for
                    // this channel.
                    openStream(streamType[channel], channel);
                } else {
                    mMonitorDevice.closeStream(streamType[channel], channel);
                }
            }
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of PROP_STREAM_STATE is illegal");
        }
        return true;
    }

    /**
     * PROP_STREAM_MODE，码流切换，值为包含PROP_CHANNEL与PROP_STREAM_MODE的Map
     */
    private boolean handleSwitchStream(Map<String, Object> in) {
        Object result = in.remove("PROP_STREAM_MODE");
        if (result == null) return false;

        try {
            Map<String, Object> streamInfo = (Map<String, Object>) result;
            int channel = (int) streamInfo.get("PROP_CHANNEL");
            int streamMode = (int) streamInfo.get("PROP_STREAM_MODE");
            // Modes 1 and 2 map to type 1 and every other mode to type 0; for example, mode 0
            // gives type 0.
            int streamType = streamMode == 1 || streamMode == 2
                    ? 1 : 0;

            boolean[] openState = (boolean[]) mPropertyValue.get("PROP_STREAM_STATE");
            int[] currentStreamType = (int[]) mPropertyValue.get("PROP_STREAM_TYPE");
            int oldStreamType = currentStreamType[channel];
            // Both arrays are updated before the stopped check, so start() later opens the channel
            // with the new type.
            currentStreamType[channel] = streamType;
            ((int[]) mPropertyValue.get("PROP_STREAM_MODE"))[channel] = streamMode;

            // A stopped player or a closed channel only records the new type and mode.
            if (mIsStopped || !openState[channel]) return true;
            if(isTouchNvrBatteryPowerLow(channel)) return true;
            changeSteam(oldStreamType, streamType, channel);

        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of PROP_STREAM_TYPE is illegal");
        }

        in.remove("PROP_STREAM_MODE");
        return true;
    }

    private void changeSteam(int oldStreamType, int streamType, int channel) {
        // Audio is turned off between closing the old stream and opening the new one, then back
        // on, only when it was on at the start.
        boolean playAudio = isAudioEnabled();
        mMonitorDevice.closeStream(oldStreamType, channel);
        if (playAudio) {
            enableAudio(false);
        }
        openStream(streamType, channel);
        if (playAudio) {
            enableAudio(true);
        }
    }

    /**
     * This always goes from type 1 to type 0 through the device directly, and PROP_STREAM_TYPE
     * then holds type 0. mStartChangeStreamTime is left unchanged.
     */
    private void changeSteamAuto(int channel) {
        boolean playAudio = isAudioEnabled();
        // Closes type 1 whatever the stored type was, and records type 0 before the reopen.
        mMonitorDevice.closeStream(1, channel);
        ((int[]) mPropertyValue.get("PROP_STREAM_TYPE"))[channel] = 0;
        if (playAudio) {
            enableAudio(false);
        }
        mMonitorDevice.openStream(0, channel);
        if (playAudio) {
            enableAudio(true);
        }
    }

    private void openStream(int streamType, int channel) {
        // A mode-2 open of type 1 stamps the time that arms the channel's one-time automatic
        // switch, and any other open disarms it.
        int mode = ((int[])mPropertyValue.get("PROP_STREAM_MODE"))[channel];
        if(mode == 2 && streamType == 1){
            mStartChangeStreamTime.put(channel, System.currentTimeMillis());
        } else {
            mStartChangeStreamTime.put(channel, 0L);
        }
        mMonitorDevice.openStream(streamType, channel);
    }

    @Override
    protected void onHardwareEnabled(int width, int height) {
        super.onHardwareEnabled(width, height);
        // Hands the decoder size to the device after the base class has handled the change.
        mMonitorDevice.enableHardwareDecoder(true, width, height, 0);
    }

    @Override
    protected void onHardwareDisabled() {
        super.onHardwareDisabled();
        mMonitorDevice.enableHardwareDecoder(false, 0, 0, 0);
    }

    @Override
    public void onPropertyChanged(Map<String, Object> extInfo) {
        // State is handled before mode. So if one map opens channel 0 and switches its mode, the
        // channel opens with the old type, then is closed and reopened with the new one. Whatever
        // keys remain go to the base class.
        handleOperateStream(extInfo);
        handleSwitchStream(extInfo);
        super.onPropertyChanged(extInfo);
    }

    @Override
    protected Object getProperty(String key, int channel) {
        switch (key) {
            case "PROP_STREAM_STATE":
                // Reads the channel's slot directly, so a channel beyond the device's count throws
                // ArrayIndexOutOfBoundsException.
                return ((boolean[]) mPropertyValue.get(key))[channel];
            case "PROP_STREAM_TYPE":
                return ((int[]) mPropertyValue.get(key))[channel];
            case "PROP_STREAM_MODE":
                return ((int[]) mPropertyValue.get(key))[channel];
            default:
                return super.getProperty(key, channel);
        }
    }

    private boolean shouldOpenStream() {
        if (null != mMonitorDevice) {
            // With several channels, streams open unless channel 0 failed authorization. With one
            // channel, they open only while channel 0 is connected or connecting. Without a
            // device, the answer is true.
            return mMonitorDevice.getChannelCount() > 1 ? !mMonitorDevice.isAuthFailed(0) : mMonitorDevice.isConnected(0) || mMonitorDevice.isConnecting(0);
        }
        return true;
    }

    @Override
    public final int getType() {
        // Final, so subclasses always report live type 0.
        return 0;
    }


    private boolean isTouchNvrBatteryPowerLow(int channel){
        // Always false, so no channel is held back by this check.
        return false;
    }

    @Override
    public void onOSDTextureAvailable2(String osd, long utcTime) {

    }
}
