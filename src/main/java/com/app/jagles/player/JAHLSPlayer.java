/*
 * Plays one device stream through the player inside the JAConnectorV2 singleton, which identifies
 * the stream by playHandle. start() and stop() first ask the base class, then run the connector's
 * start or stop call on a cache thread under mPlayerLock. Progress from the connector arrives in
 * onProgress. It is posted through mJAGLSurfaceView to dismiss loading, report the first frame
 * once and forward timestamps. Capture, recording, pause and resume all pass playHandle to the
 * connector, so they depend on the start task having stored it first. Capture results and
 * record-duration ticks come from the device through mDeviceEventCallback, which is registered in
 * the constructor and unregistered in release().
 */
package com.app.jagles.player;

import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.realDevice.JADevProperty;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.player.listener.OnPlayProgressListener;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.thread.ThreadUtils;

import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class JAHLSPlayer extends JAPlayer implements OnPlayProgressListener {
    private static final String TAG = "JAHLSPlayer";

    /**
     * Set by the start task once it passes its stop check, and cleared by the stop task, so
     * playerStopPlay is only issued after a start task has run.
     */
    private boolean mPlayStarted;
    /**
     * Holds the handle returned by playerStartPlay, and is zero until the first start task assigns
     * it; every later connector call passes this value unchanged.
     */
    private long playHandle;

    /**
     * Becomes true on the first progress callback after a start, is reset by start and stop, and
     * is what isPlaying reports; it is written from the start task, the stop caller and the posted
     * UI runnable.
     */
    private volatile boolean mNotifyFirstFrame = false;

    /**
     * The start and stop tasks each take this lock around their connector calls, so those calls
     * never overlap.
     */
    private final ReentrantLock mPlayerLock = new ReentrantLock();

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public int onRegisterParamGet() {
            return 2;
        }

        @Override
        public void onCaptureResult(int state, int channel, int reqCode) {
            if(mIsStopped)return;
            // Each registered capture callback receives success as state == 1; results arriving
            // after stop are dropped.
            if (mCaptureCallbackList != null && mCaptureCallbackList.size() > 0) {
                for (CaptureCallback captureCallback : mCaptureCallbackList) {
                    captureCallback.onCapture(state == 1, channel, reqCode);
                }
            }
        }

        @Override
        public void onRecordDuration(long duration, int channel) {
            if (mIsStopped) return;
            // The -1 default acts as the stopped marker: startRecording stores 0 and stopRecording
            // deletes the key, so ticks that arrive outside a recording are dropped. For example,
            // 0 plus a tick of 500 gives 500, and a second tick gives 1000, which is reported.
            int currentDuration = mTotalRecordDurations.get(0, -1);
            if (currentDuration == -1) {
                return;
            }
            currentDuration += duration;
            mTotalRecordDurations.put(0, currentDuration);

            if (mRecordCallback != null) {
                mRecordCallback.onRecording(currentDuration, 0);
            }
        }

    };

    public JAHLSPlayer(MonitorDevice monitorDevice) {
        super(monitorDevice);
        // Device events reach this player from construction until release() unregisters the
        // callback.
        monitorDevice.registerEventCallback(mDeviceEventCallback);
    }

    @Override
    public void release(boolean cleanSurfaceView) {
        if (!shouldRelease()) {
            return;
        }
        // Detaches from progress before the base release, so onProgress no longer posts to a
        // surface being released.
        JAConnectorV2.getInstance().clearPlayProgressListener(this);
        if (mMonitorDevice != null) {
            mMonitorDevice.unregisterEventCallback(mDeviceEventCallback);
        }
        super.release(cleanSurfaceView);
    }

    @Override
    public boolean start() {
        boolean started = super.start();
        if (started) {
            // Only channel 0 is used; the loading indicator is dismissed by the first onProgress
            // or by stop().
            mRenderHelper.showLoading(0);
            ThreadUtils.runOnCacheThread(new Runnable() {
                @Override
                public void run() {
                    // Rechecked when the task runs, because stop() may have come between posting
                    // and running; in that case nothing is started and mPlayStarted stays false.
                    if (mIsStopped) return;
                    mPlayStarted = true;
                    try{
                        mPlayerLock.lock();
                        // Reset under the lock so the next progress callback counts as this play's
                        // first frame.
                        mNotifyFirstFrame = false;
                        if (null != mMonitorDevice) {
                            // Registered before playerStartPlay so progress from the new play
                            // reaches onProgress.
                            JAConnectorV2.getInstance().setPlayProgressListener(JAHLSPlayer.this);
                            String connectKey = mMonitorDevice.getConnectKey();
                            // The device property must be a JADevProperty; any other type throws
                            // ClassCastException on the cache thread, and nothing is started.
                            String ddns = ((JADevProperty)mMonitorDevice.getProperty()).getDDNS();
                            playHandle = JAConnectorV2.getInstance().playerStartPlay(0,connectKey,ddns,0,0);
                            JAConnectorV2.getInstance().playerChangeReplayMode(playHandle,0);
                        }
                    }finally {
                        mPlayerLock.unlock();
                    }
                }
            });
        }
        return started;
    }

    @Override
    public boolean stop() {
        boolean stoped = super.stop();
        if (stoped) {
            if(mRenderHelper != null){
                mRenderHelper.dismissLoading(0);
            }
            // Cleared at once on the calling thread so isPlaying reports false before the
            // background stop runs.
            mNotifyFirstFrame = false;
            ThreadUtils.runOnCacheThread(new Runnable() {
                @Override
                public void run() {
                    // Skips playerStopPlay when no start task ever got past its stop check.
                    if (mPlayStarted) {
                        mPlayStarted = false;
                        try{
                            mPlayerLock.lock();
                            JAConnectorV2.getInstance().playerStopPlay(playHandle);
                        }finally {
                            mPlayerLock.unlock();
                        }
                    }
                }
            });
        }
        return stoped;
    }

    @Override
    public void capture(final String path, final int reqCode, final int channel, final int captureWidth, final int captureHeight) {
        // The channel is not passed on; the outcome comes back through onCaptureResult.
        JAConnectorV2.getInstance().playerCapture(playHandle,path,reqCode,captureWidth,captureHeight);
    }

    @Override
    public void capture(String path, int reqCode, int channel) {
        // Zero width and height are passed through to playerCapture as the capture size.
        capture(path, reqCode, channel, 0, 0);
    }

    @Override
    public void startRecording(final String path, final int channel, final boolean needStampTime, Size realSize, int corridorMode, float hookH, float hookV) {
        // realSize must not be null, since it is read before the call; the channel is not passed
        // to the connector.
        boolean startSuccess = JAConnectorV2.getInstance().playerStartRecord(playHandle,path,realSize.getWidth(),realSize.getHeight(),
                corridorMode,hookH,hookV);
        if (startSuccess) {
            // Arms the duration counter for onRecordDuration, while the file path is kept under
            // the caller's channel, so stopRecording must use that same channel to find it.
            mTotalRecordDurations.put(0, 0);
            mRecordFiles.put(channel, path);
            if (mRecordCallback != null) {
                mRecordCallback.onRecordStart();
            }
        }
    }

    @Override
    public boolean stopRecording(int channel, boolean notifyFromUI) {
        String filePath = mRecordFiles.get(channel);
        // Returns false without calling the connector when no recording is kept for this channel.
        if (filePath == null) {
            return false;
        }
        JAConnectorV2.getInstance().playerStopRecord(playHandle);
        // Deleting the key makes later duration ticks drop out and getRecordingDuration return -1.
        mTotalRecordDurations.delete(0);
        mRecordFiles.remove(channel);
        if (mRecordCallback != null) {
            mRecordCallback.onRecordStop(filePath, notifyFromUI);
        }
        return true;
    }

    @Override
    public int getRecordingDuration(int channel) {
        // The duration is kept under key 0, whatever channel the recording was started on.
        return mTotalRecordDurations.get(0, -1);
    }

    @Override
    protected Object getProperty(String key, int channel) {
        // Fixed answers for the stream properties on any channel; other keys go to the base class.
        switch (key) {
            case "PROP_STREAM_TYPE":
                return 0;
            case "PROP_STREAM_MODE":
                return 0;
            case "PROP_STREAM_STATE":
                return true;
            default:
                return super.getProperty(key, channel);
        }
    }

    /**
     * 播放进度
     */
    @Override
    public void onProgress(final int currentTime, final int duration) {
        // Returns early before posting; the runnable checks again, since stop may come before it
        // runs.
        if (mIsStopped) return;
            mJAGLSurfaceView.post(new Runnable() {
                @Override
                public void run() {
                    if (mIsStopped) return;
                    // The first-frame notice fires once per start, with 2 as the last argument,
                    // the same value getType returns.
                    if (!mNotifyFirstFrame) {
                        mNotifyFirstFrame = true;
                        mRenderHelper.dismissLoading(0);
                        if (mOnRenderedFirstFrameListener != null) {
                            mOnRenderedFirstFrameListener.onRenderedFirstFrame(mMonitorDevice, 0, 2);
                        }
                    }
                    if (mFrameResultListener != null) {
                        // The multiply is done in long, so large values do not overflow int; for
                        // example, 90 becomes 90000, while duration is passed unscaled.
                        long timeStamp = currentTime * 1000L;
                        mFrameResultListener.onFrame(timeStamp, duration, 0);
                    }
                }
            });
    }

    @Override
    public boolean isPlaying(int channel) {
        // The channel is ignored: the result is true only after progress has arrived since the
        // last start or stop.
        return mNotifyFirstFrame;
    }

    @Override
    public boolean pause() {
        boolean paused = super.pause();
        if (paused) {
            // The connector is paused only when the base class accepted the pause; resume mirrors
            // this.
            JAConnectorV2.getInstance().playerPausePlay(playHandle);
        }
        return paused;
    }

    @Override
    public boolean resume() {
        boolean resumed = super.resume();
        if (resumed) {
            JAConnectorV2.getInstance().playerResumePlay(playHandle);
        }
        return resumed;
    }

    @Override
    public int getAllStreamSpeed() {
        // Always reports zero speed.
        return 0;
    }

    @Override
    public int getType() {
        // Type 2 for this player, against 0 for JALivePlayer.
        return 2;
    }

    @Override
    public void onPropertyChanged(Map<String, Object> extInfo) {
        //(H)Player不需要处理property
    }

}
