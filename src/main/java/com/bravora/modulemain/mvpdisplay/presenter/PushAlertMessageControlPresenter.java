/*
 * Drives a single-channel live view opened from a push alert: it looks up a device wrapper from
 * the arguments, builds a live player bound to the view's surfaces, and routes capture, recording,
 * two-way talk, alarm sounding and stream-quality changes to the player, the render pipe or the
 * camera's talk session. Device events (connection changes, first frame, play errors, hang-up,
 * wrapper observer updates) come in from outside and are passed to the view, mostly through a
 * main-looper handler. setArguments must run before init, and playOnWindow(false) before capture
 * or recording, because those read mRenderPipe. A one-second polling runnable reports stream speed
 * and detects a stalled stream after ten minutes of play. Option queries sent on connection feed
 * the two-way-talk state and the LTE trial-package checks.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.app.jagles.video.GLRenderHelper;
import com.app.jagles.view.GLTextureView;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.talk.TalkSessionCallback;
import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.PlayProperty;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.bussiness.player.listener.OnVideoCallDeviceHangUpListener;
import com.dalvafen.bussiness.pojo.CaptureRequest;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialBeanHelper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.dalvafen.modulelist.util.VirtualSplicingUtil;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.MediaUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.mvpdisplay.contact.PushAlertMessageControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.utils.ModelPixelChangeConfigUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

/**
 * One instance is registered as the capture, record, first-frame, play-error and hang-up listener
 * of the player and render pipe, and as an Observer of the device wrapper, so every callback below
 * lands on the same shared fields.
 */
public class PushAlertMessageControlPresenter extends BasePresenter<PushAlertMessageControlContact.IView> implements
         PushAlertMessageControlContact.Presenter, CaptureCallback,
        RecordCallback, OnRenderedFirstFrameListener, OnPlayErrorListener, Observer,
        OnVideoCallDeviceHangUpListener {

    public static final String BRIDGE_TAG = "PushAlertMessage";

    /**
     * Device, camera and channel are set once per setArguments call and are read by nearly every
     * method afterwards.
     */
    protected MonitorDevice mDevice;
    protected MonitorCamera mCamera;
    protected int mChannel;
    private Handler mHandler;
    /**
     * Render helper of the outer texture view on dual-camera devices; it is set either at once in
     * init or later in the view's prepare callback.
     */
    protected GLRenderHelper mGLRenderHelper;
    /**
     * Render helper of the inner texture view; it stays null on lens-linkage devices.
     */
    protected GLRenderHelper mGLRenderHelper1;

    /**
     * The pending user screenshot. onCapture matches it by its random code and then clears it, so
     * a late duplicate callback is ignored.
     */
    private CaptureRequest mCaptureRequest;
    private SparseArray<CaptureRequest> mCaptureRequests;
    /**
     * Thumbnail capture issued when a recording stops with release set, matched and cleared in
     * onCapture in the same way as mCaptureRequest.
     */
    private CaptureRequest mCaptureForRecord;
    private int mCaptureCode4OriginPanorama = 0;

    /**
     * Held so the no-argument registerTalkingCallback can attach it on each call(); onDetach sets
     * it to null.
     */
    private TalkingCallback mTalkingCallback;

    /**
     * Timestamp of the last accepted capture, used to drop captures that come less than a second
     * apart.
     */
    private long lastCaptureTime;
    /**
     * Set when a call succeeds while audio was off. hangup passes it to the view and enableSound
     * clears it. Being static, it is shared by all instances.
     */
    private static boolean mNeed2DisableSound;
    private boolean oldAudioState;

    private SettingSharePreferencesManager mSettingsManager;
    /**
     * Copied from settings in init; while true, alarm() opens a dialog instead of sounding the
     * alarm.
     */
    private boolean mEnablePreviewAlarm;

    protected RenderPipe mRenderPipe;
    protected DevicePlayer mPlayer;
    protected DeviceWrapper mWrapper;
    private boolean isPlayFloat;

    //录制
    private int mLastRecordDurationInMillis = 0;

    /**
     * Registered in setArguments and unregistered in onDetach; it tracks connection state for the
     * stall timer and the reconnect path.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public int onRegisterParamGet() {
            return 3;
        }

        /**
         * 连接状态回调
         *
         * @param state   连接状态码
         * @param channel 通道号
         */
        @Override
        public void onConnectChanged(MonitorDevice device, int state, int channel) {
            // A state-0 report after onPlayError marked the stream as disconnected cancels the
            // error dialog that is still waiting for its six-second delay, and asks the view to
            // replay.
            if (state == 0 && isDisconnected) {
                mStartPlayTime = 0;
                //延迟一段时间之后重连成功了，避免弹出播放异常对话框
                mHandler.removeCallbacks(ShowDisconnectedPlayErrorRunnable);
                getView().reconnectedAutoPlay();
                isDisconnected = false;
            } else if (state < 15) {
                mStartPlayTime = 0; //未启动播放或者播放失败，计时起点清空
            } else if (state == 15) {
                // The timer starts only on the first state-15 report, so repeated reports do not
                // restart the ten-minute window.
                if (mStartPlayTime == 0) {
                    //第一次连接成功时，记录时间戳，作为计时起点
                    mStartPlayTime = System.currentTimeMillis();
                }
                // The handler is null before init and after onDetach; in those cases the option
                // fetch is skipped.
                if (mHandler != null) {
                    mHandler.post(() -> performGetDeviceOption());
                }
            }
        }
    };

    /**
     * Zero means no timing is in progress; mFPSRunnable reads it to decide whether to run the
     * stall check.
     */
    private long mStartPlayTime; //起始播放时间戳

    //10分钟服务器主动断开视频流
    private static final int TIME_SERVER_DISCONNECT_STEAM = 10 * 60 * 1000;

    /**
     * Reposts itself every second from init until onDetach removes it. Its counters are fields of
     * the anonymous class, so they keep their values from one tick to the next.
     */
    private final Runnable mFPSRunnable = new Runnable() {
        // Frame count seen the last time it changed, and the number of consecutive ticks it has
        // stayed the same.
        private int lastCount = 0;

        private int equalCount = 0;
        // Frame count at the last speed update, so the speed is sent only while new frames arrive.
        private int lastFrameCount = 0;

        // Runs only after 600,000 ms of play. Each tick compares the frame count with lastCount.
        // Ten equal ticks in a row (about ten seconds) show the disconnect status and set
        // mStartPlayTime back to 0, which turns the check off until state 15 comes again. Any
        // change in the count resets the run.
        private void shouldShowSteamDisconnectStatus(Player player) {
            if (mStartPlayTime != 0) { //当前状态为连接中
                if (System.currentTimeMillis() - mStartPlayTime >= TIME_SERVER_DISCONNECT_STEAM) { //已经播放大于10分钟
                    int frameCount = player.getFrameCount();
                    if (frameCount == lastCount) {
                        equalCount++;
                        if (equalCount >= 10) {//连续十秒帧数一致，表示服务器断开视频连接

                            getView().showSteamDisconnectStatus();
                            mStartPlayTime = 0;
                            equalCount = 0;
                        }
                    } else {
                        equalCount = 0;
                        lastCount = frameCount;
                    }
                }
            }
        }

        @Override
        public void run() {
            // The next tick is queued before the loop runs, so the one-second cadence goes on
            // whatever the loop skips.
            mHandler.postDelayed(this, 1000);
            // Players are looked up by the surface view's hashCode, the same key init used to
            // create the live player.
            for (Player player : mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode())) {
                if (player == null || player.isStopped()) {
                    continue;
                }
                // A player whose PROP_PLAYBACK_STATE is false is skipped. If the property is
                // missing, the player is treated as playing.
                Object playbackStateObj = player.getProperty().get("PROP_PLAYBACK_STATE");
                if (playbackStateObj != null) {
                    if (!(boolean) playbackStateObj) {
                        continue;
                    }
                }
                // Only type-0 players of devices that are not third-party get the stall check.
                if (player.getType() == 0 && !mWrapper.isThirdDevice()) {
                    // 已经开始连接播放视频才需要判断
                    shouldShowSteamDisconnectStatus(player);
                }
                if (player.getType() == 0) {
                    // The speed is divided by 1024 before it goes to the view. For example,
                    // 204,800 becomes 200.
                    if (lastFrameCount != player.getFrameCount()) {//直播模式 显示帧数
                        lastFrameCount = player.getFrameCount();
                        getView().updateOnTrialTipsFromLive(player.getAllStreamSpeed() / 1024);
                    }
                }
            }
        }
    };

    //延迟6秒再显示播放错误
    private final Runnable ShowDisconnectedPlayErrorRunnable = () -> {
        // It runs six seconds after it is posted, so the view may already be detached.
        if (getView() == null) return;
        // It reports the same -50 error that onPlayError held back.
        getView().showPlayError(-50, mChannel);
    };

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }


    /**
     * Final, so subclasses cannot change how the device is bound. The observer of a previous call
     * is removed first, so calling again does not leave the old wrapper notifying this presenter.
     * If no wrapper matches the uid, the method returns early and init then does nothing.
     */
    @Override
    public final void setArguments(Bundle args) {
        if (mWrapper != null) { // 重启时需要移除之前的观察
            mWrapper.removeObserver(this);
        }

        String deviceUid = args.getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(deviceUid);
        if (mWrapper == null) {
            return;
        }

        mChannel = args.getInt("channel");
        mDevice = mWrapper.getDevice();
        // Audio playback is pointed at this channel, so sound comes from the camera being viewed.
        mCamera = mDevice.getCamera(mChannel);
        mDevice.setPlayAudioIndex(mChannel);
        mWrapper.addObserver(this);
        mDevice.registerEventCallback(mDeviceEventCallback);

    }

    /**
     * Set by onPlayError when -50 arrives while the network is up; cleared by the reconnect branch
     * of onConnectChanged.
     */
    private boolean isDisconnected;

    @Override
    protected void init() {

        // Without a wrapper there is no device to play, so neither the handler nor the player is
        // created.
        if (mWrapper == null) {
            return;
        }

        // Callbacks posted to this handler reach the view on the UI thread. Several async paths
        // check it for null to find out whether the presenter is detached.
        mHandler = new Handler(Looper.getMainLooper());

        mSettingsManager = new SettingSharePreferencesManager(getContext(), "setting");
        mEnablePreviewAlarm = mSettingsManager.isPreviewAlarmTipsEnable();

        GLSurfaceViewOrg glSurfaceView = getView().getGLSurfaceView();
        // The surface view's hashCode is the key that mFPSRunnable later uses to find this player.
        mPlayer = (DevicePlayer) mDevice.createLivePlayer(glSurfaceView.hashCode());

        // Dual-camera devices render into two texture views. A view whose render helper is not
        // ready yet is bound in its prepare callback; only that delayed path also enables scaling.
        if (mWrapper.isDualCameraDevice()) {
            GLTextureView mOuterTextureView = getView().getGLTextureView();
            GLTextureView mInnerTextureView = getView().getGLTextureView1();
            if (mOuterTextureView != null) {
                if (mOuterTextureView.getRenderHelper() != null) {
                    // The flag passed to bindTextureView is the inverse of isCloseupDevice.
                    mPlayer.bindTextureView(mOuterTextureView, !mWrapper.isCloseupDevice());
                    mGLRenderHelper = mOuterTextureView.getRenderHelper();
                    mGLRenderHelper.bindTextureViewGesture(mOuterTextureView);
                    getView().onGLRenderHelperInit(mGLRenderHelper);
                } else {
                    mOuterTextureView.addOnPrepareCallBack(() -> {
                        mPlayer.bindTextureView(mOuterTextureView, !mWrapper.isCloseupDevice());
                        mGLRenderHelper = mOuterTextureView.getRenderHelper();
                        mGLRenderHelper.bindTextureViewGesture(mOuterTextureView);
                        mOuterTextureView.getRenderHelper().enableScale(true);
                        getView().onGLRenderHelperInit(mGLRenderHelper);
                    });
                }
                // The inner view is bound to the player in every case, but its helper is kept and
                // given gestures only on devices that are not lens-linkage devices.
                if (mInnerTextureView != null) {
                    if (mInnerTextureView.getRenderHelper() != null) {
                        mPlayer.bindTextureView1(mInnerTextureView);
                        if (!mWrapper.isLensSupportLinkageDevice()) {
                            mGLRenderHelper1 = mInnerTextureView.getRenderHelper();
                            mGLRenderHelper1.bindTextureViewGesture(mInnerTextureView);
                            getView().onGLRenderHelperInit1(mGLRenderHelper1);
                        }
                    } else {
                        mInnerTextureView.addOnPrepareCallBack(() -> {
                            mPlayer.bindTextureView1(mInnerTextureView);
                            if (!mWrapper.isLensSupportLinkageDevice()) {
                                mGLRenderHelper1 = mInnerTextureView.getRenderHelper();
                                mGLRenderHelper1.bindTextureViewGesture(mInnerTextureView);
                                mInnerTextureView.getRenderHelper().enableScale(true);
                                getView().onGLRenderHelperInit1(mGLRenderHelper1);
                                // Virtual splicing parameters are applied to the inner helper only
                                // in this delayed path.
                                mGLRenderHelper1.updateScreenDisplayParams(VirtualSplicingUtil.getVirtualSplicingParams(mWrapper));
                            }
                        });
                    }
                }
            }
        }

        // The default stream mode is 1. When a saved definition is allowed, a saved -1 becomes 0
        // and differs from 1, so the view switches to 0. A saved 1 causes no switch.
        int streamMode = 1;
        if (!mWrapper.isLvDevice()) { //只对非精简Jovision平台的设备做有效控制
            if (shouldSaveDefinition()) {
                streamMode = mWrapper.getDisplay().getCache().getLastDefinition(mChannel);
                // 没有已保存的码流记录时使用码流0
                streamMode = streamMode == -1 ? 0 : streamMode;
                if (streamMode != 1) {
                    // 与默认码流不同才需要进行切换
                    getView().changeStream(streamMode);
                }
            }
        }

        // The stream state and the stream mode are both put into the property before one commit,
        // so the player gets them together.
        PlayProperty basePlayProperty = mPlayer.getProperty();
        Map<Integer, Boolean> streamStateMap = new ArrayMap<>();
        streamStateMap.put(mChannel, true);
        basePlayProperty.put("PROP_STREAM_STATE", streamStateMap);

        Map<String, Integer> streamModeMap = new ArrayMap<>();
        streamModeMap.put("PROP_CHANNEL", mChannel);
        streamModeMap.put("PROP_STREAM_MODE", streamMode);
        basePlayProperty.put("PROP_STREAM_MODE", streamModeMap);
        // 提交参数一次性生效
        basePlayProperty.commit();

        // 播放回调
        mPlayer.addCaptureCallback(this);
        // The player reports recording progress and the stop of a recording back to this
        // presenter.
        mPlayer.setRecordCallback(this);
        mPlayer.setOnRenderedFirstFrameListener(this);
        mPlayer.setOnPlayErrorListener(this);
        // The channel is clamped to 0 or above before the group lookup. The hang-up listener is
        // set only when the real device behind the channel is a video-call device.
        DeviceWrapper wrapper = getRealWrapper(Math.max(mChannel, 0));
        if (wrapper.isVideoCallDev()) {
            mPlayer.setOnVideoCallDeviceHangUpListener(this);
        }

        // Starts the one-second polling described at mFPSRunnable.
        mHandler.postDelayed(mFPSRunnable, 1000);
    }

    @Override
    public void playOnWindow(boolean isFloat) {
        // The surface is bound only for a non-floating window. In floating mode mRenderPipe keeps
        // its previous value, which is null if it was never bound.
        isPlayFloat = isFloat;
        if (!isFloat) {
            GLSurfaceViewOrg mPlayWindow = getView().getGLSurfaceView();
            mRenderPipe = mPlayer.bindSurfaceView(mPlayWindow);
            // The render pipe gets the same callbacks as the player, so pipe captures and
            // recordings also come back through onCapture and onRecording.
            mRenderPipe.setCaptureCallback(this);
            mRenderPipe.setRecordCallback(this);
            if (mGLRenderHelper != null) {
                mGLRenderHelper.setRecordCallback(this);
            }
            getView().onRenderInit(mRenderPipe);
        }
    }

    @Override
    public void onDetach() {
        if (mDevice != null) {
            // The callbacks are taken down in the reverse order of setArguments so the device
            // stops calling into a detached presenter.
            mDevice.unregisterEventCallback(mDeviceEventCallback);
        }

        mTalkingCallback = null;
        if (mWrapper != null) {
            mWrapper.removeObserver(this);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mFPSRunnable);
            // This drops every posted or delayed task, including a pending disconnect error and
            // the next FPS tick. Setting the handler to null makes later async callbacks return
            // early.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDetach();
    }

    @Override
    public void enableSound(boolean enable) {
        mPlayer.enableAudio(enable);
        // Once the user sets audio directly, the flag from call() is cleared, so hangup no longer
        // reports it to the view.
        mNeed2DisableSound = false;
    }

    @Override
    public boolean startPlay() {
        mPlayer.start();
        // A connect is sent only when the channel is neither connected nor connecting, so a start
        // during a connection does not start a second one. The method always returns true.
        if (!mDevice.isConnected(mChannel) && !mDevice.isConnecting(mChannel)) {
            mDevice.connect(mChannel);
        }
        return true;
    }

    @Override
    public void stopPlay() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.stop();
    }

    @Override
    public boolean noNeedPlay(boolean showErr) {
        // Playing is blocked when the device has an LTE module that is either limited because
        // another card is in use or in an abnormal card state.
        boolean noNeedPlay = mWrapper != null && mWrapper.getLTE() != null
                && (mWrapper.getLTE().isLimitByUsingOtherCard() || mWrapper.getLTE().isCardStateException());
        if (noNeedPlay) {
            if (showErr) {
                // When both conditions hold, the limit check is tested first and -180 wins over
                // -230.
                int errCode = mWrapper.getLTE().isLimitByUsingOtherCard() ? -180 : -230;
                if (getView() != null) {
                    getView().showPlayError(errCode, mChannel);
                }
            }
        }
        return noNeedPlay;
    }

    @Override
    public void reconnectAndPlay() {
        if (getView() == null) {
            return;
        }
        // A battery device's cached dormancy flag is cleared before playing again.
        if (mWrapper.isBatteryDev()) {
            mWrapper.getDisplay().getCache().setDormancy(false);
        }

        startPlay();
    }

    @Override
    public void capture() {
        // For example, a second tap 400 ms after the first one is dropped.
        if (System.currentTimeMillis() - lastCaptureTime < 1000) {// 避免快速连续截图导致底层返回失败
            return;
        }

        lastCaptureTime = System.currentTimeMillis();
        // The download directory is set up again if it is missing or not yet initialized, so the
        // file path below resolves.
        if (!new File(FileUtil.getExternalDownloadDir(null)).exists()
                || !FileUtil.isExternalDownloadFilesPathInit()) {
            FileUtil.initialize(getContext());
        }
        String captureFile = FileUtil.getDownloadImage(mWrapper.getMediaKey(mChannel)
                + "_" + System.currentTimeMillis() + ".jpeg");
        mCaptureRequest = new CaptureRequest(captureFile);
        // The code is random in 1..65536 and never 0, because onCapture ignores code 0.
        mCaptureRequest.code = new Random().nextInt(0x10000) + 1;
        // Parsed as (not lens-linkage and not lens-non-linkage) or crop mode 0, combined with
        // display mode at most 0. When true, the player captures the raw frame; otherwise the
        // render pipe captures what is drawn.
        if (mRenderPipe.getDisplayMode() <= 0 &&
                (!mWrapper.isLensSupportLinkageDevice() && !mWrapper.isLensNotSupportLinkageDevice() || mPlayer.getCropMode() == 0)) {
            // 原画模式
            mCaptureRequest.type = 0;
            Size frameSize = mRenderPipe.getFrameSize(mChannel);
            // Dual-camera devices that are not triple-camera devices stack two frames, so the
            // height is doubled, for example 1920x1080 becomes 1920x2160. A model-specific output
            // size then adjusts the result.
            if (mWrapper.isDualCameraDevice() && !mWrapper.isTripleCameraDevice()) {
                frameSize = new Size(frameSize.getWidth(), frameSize.getHeight() * 2);
            }
            frameSize = ModelPixelChangeConfigUtil.getOutputSize(mWrapper.getModel(), frameSize);
            mPlayer.capture(captureFile, mCaptureRequest.code, mChannel, frameSize.getWidth(), frameSize.getHeight());
        } else {
            // 非原画模式时，改用渲染管道截图
            mCaptureRequest.type = 1;
            mRenderPipe.capture(captureFile, mCaptureRequest.code, mChannel);
        }
    }

    @Override
    public void startRecord() {
        if (!new File(FileUtil.getExternalDownloadDir(null)).exists()
                || !FileUtil.isExternalDownloadFilesPathInit()) {
            FileUtil.initialize(getContext());
        }

        long now = System.currentTimeMillis();
        String recordFile = FileUtil.getDownloadVideo(mWrapper.getMediaKey(mChannel) + "_" + now + ".mp4");

        // The same mode test as in capture decides between player recording and render-pipe
        // recording.
        if (mRenderPipe.getDisplayMode() <= 0 &&
                (!mWrapper.isLensSupportLinkageDevice() && !mWrapper.isLensNotSupportLinkageDevice() || mPlayer.getCropMode() == 0)) { // 原画模式
            boolean isTripleCamera = mWrapper.isTripleCameraDevice();
            float splitLeftDivRight = 0, fullLeftDivRight = 0;
            if (isTripleCamera) {
                // The splicing widths are percentages turned into ratios, for example a width of
                // 50 gives 0.5. Devices that are not triple-camera devices pass 0 for both.
                splitLeftDivRight = VirtualSplicingUtil.getVirtualSplicingParams(mWrapper).splitLeftParams.w / 100.0f;
                fullLeftDivRight = VirtualSplicingUtil.getVirtualSplicingParams(mWrapper).fullLeftParams.w / 100.0f;
            }
            Size frameSize = mRenderPipe.getFrameSize(mChannel);
            if (mWrapper.isDualCameraDevice() && !mWrapper.isTripleCameraDevice()) {
                frameSize = new Size(frameSize.getWidth(), frameSize.getHeight() * 2);
            }
            // The boolean is true only for a single-channel device that is not dual-camera. The
            // mode argument is 1 for triple-camera devices and 0 otherwise.
            mPlayer.startRecording(
                    recordFile,
                    mChannel,
                    mWrapper.getChannelCount() == 1 && !mWrapper.isDualCameraDevice(),
                    ModelPixelChangeConfigUtil.getOutputSize(mWrapper.getModel(), frameSize),
                    isTripleCamera ? 1 : 0, splitLeftDivRight, fullLeftDivRight);
        } else {// 非原画录制模式
            // Render-pipe recordings include audio only if the player's audio is enabled at this
            // moment.
            mRenderPipe.recordWithAudio(mPlayer.isAudioEnabled());
            mRenderPipe.startRecording(recordFile, mChannel);
        }
    }

    @Override
    public void stopRecord(boolean release) {
        // The recorder is chosen again here with the same test as startRecord, so the display and
        // crop mode must not have changed since recording started.
        if (mRenderPipe.getDisplayMode() <= 0 &&
                (!mWrapper.isLensSupportLinkageDevice() && !mWrapper.isLensNotSupportLinkageDevice() || mPlayer.getCropMode() == 0)) {// 原画模式
            mPlayer.stopRecording(mChannel, release);
        } else {
            mRenderPipe.stopRecording(release);
        }
    }

    @Override
    public boolean isRecording() {
        // It asks whichever recorder the current mode selects, matching startRecord and
        // stopRecord.
        if (mRenderPipe.getDisplayMode() <= 0 &&
                (!mWrapper.isLensSupportLinkageDevice() && !mWrapper.isLensNotSupportLinkageDevice() || mPlayer.getCropMode() == 0)) {// 原画模式
            return mPlayer.isRecording(mChannel);
        }
        return mRenderPipe.isRecording();
    }

    @Override
    public boolean isSupportTwoWayTalk() {
        // Two-way talk is offered when the device supports it or when this channel is a version-2
        // binocular channel.
        return mWrapper.getDevice().getOptions().supportTwoWayTalk() || mWrapper.getDevice().getOptions().isChannelBinocularDeviceV2(mChannel);
    }

    @Override
    public void call() {
        // The stored talking callback is attached before each call, so it receives talking events
        // of this session.
        registerTalkingCallback();
        DeviceWrapper wrapper = getRealWrapper(Math.max(mChannel, 0));
        mCamera.getTalkSession(getContext().getApplicationContext())
                .call(false, new TalkSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorCamera camera, int code) {
                        PushAlertMessageControlContact.IView ui = getView();
                        if (ui != null) {
                            // The result is handled on the surface view's thread. Code 0 is
                            // success. If audio was off when the call connected, the flag is set
                            // so hangup can report it.
                            ui.getGLSurfaceView().post(() -> {
                                boolean success = (code == 0);
                                boolean alreadyEnableSound = mPlayer.isAudioEnabled();
                                ui.showCallResult(success, !alreadyEnableSound);
                                if (success && !alreadyEnableSound) {
                                    mNeed2DisableSound = true;
                                }
                            });
                        }
                    }
                }).audioTimestampForceZero(wrapper.isVideoCallDev());
    }

    @Override
    public void hangup() {
        // The view gets the flag before the session hangs up; the flag is not cleared here.
        getView().showHangupResult(mNeed2DisableSound);
        mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
    }

    @Override
    public void talk(boolean enable) {
        mCamera.getTalkSession(getContext().getApplicationContext()).talk(enable);
    }

    @Override
    public void registerTalkingCallback(TalkingCallback callback, boolean enable) {
        // The callback is stored in every case but attached at once only when enable is true;
        // otherwise the next call() attaches it.
        mTalkingCallback = callback;
        if (enable) {
            registerTalkingCallback();
        }
    }

    public void registerTalkingCallback() {
        // It passes whatever is stored, which is null after onDetach.
        mCamera.getTalkSession(getContext().getApplicationContext())
                .registerTalkingCallback(mTalkingCallback);
    }

    @Override
    public void releaseTalk() {
        mCamera.getTalkSession(getContext().getApplicationContext()).releaseTalk();
    }

    @Override
    public void alarm() {
        // While preview-alarm tips are on, the dialog comes first. Otherwise devices with
        // sound-enable V2 sound the alarm through an option setting, and other devices get an
        // audio file sent over the talk session.
        if (mEnablePreviewAlarm) {
            getView().showAlarmDialog();
        } else {
            if (mCamera.getOptions().isSupportSoundEnableV2(false)) {
                audition(true);
            } else {
                sendAudioByTalk();
            }
        }
    }

    private void sendAudioByTalk() {
        InputStream localInputStream = null;
        try {
            // If the asset cannot be opened, the method returns without showing anything.
            localInputStream = getContext().getApplicationContext().getAssets()
                    .open("alarm.g711a");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (localInputStream == null) {
            return;
        }

        // The loading dialog shown here is hidden in the result callback on the main thread.
        getView().showLoadingDialog();
        DeviceWrapper wrapper = getRealWrapper(Math.max(mChannel, 0));
        final InputStream audioStream = localInputStream;
        mCamera.getTalkSession(getContext().getApplicationContext())
                .sendAudioFile(localInputStream, 3,
                        new TalkSessionCallback() {
                            @Override
                            public void onSessionListener(MonitorCamera camera, int code) {
                                if (mHandler == null) {
                                    return;
                                }
                                // The first callback carries the send result: code 0 starts the
                                // countdown, anything else shows a failure toast. The second
                                // callback closes the stream.
                                mHandler.post(() -> {
                                    if (getView() == null) {
                                        return;
                                    }

                                    if (code == 0) {
                                        getView().showCountdown();
                                    } else {
                                        getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                                        try {
                                            audioStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (mHandler == null) {
                                        return;
                                    }

                                    getView().hideLoadingDialog();
                                });
                            }
                        },
                        new TalkSessionCallback() {
                            @Override
                            public void onSessionListener(MonitorCamera camera, int code) {
                                try {
                                    audioStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).audioTimestampForceZero(wrapper.isVideoCallDev());
    }

    /*
     * 试听
     */
    public void audition(boolean isAlarm) {
        // Builds an option write that switches the device's sound on or off. It serves both for
        // starting the alarm and for cancelling it.
        SetOptionSession setSession = mCamera.getOptions().newSetSession();
        // Only multi-channel devices need a channel selected before the setting applies.
        if (mWrapper.getChannelCount() > 1) { // 设备多通道才需要激活通道设置
            setSession.enableChannelSetting(mChannel);
        }
        int commited = setSession.usePassword()
                .closeAfterFinish()
                .setSoundManCtrl(isAlarm, isAlarm ? 15 : null)
                .skipMatchExistsGettingField()
                .addListener((device, code, cmdId, successCodes) -> {
                    // When turning the alarm off, no loading dialog was shown, so the result is
                    // ignored.
                    if (!isAlarm) {// 关闭告警时不处理结果
                        return;
                    }
                    if (mHandler == null) {
                        return;
                    }

                    mHandler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        if (code == 0) {
                            getView().showCountdown();
                        } else {
                            getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                        }
                    });
                })
                .commit();

        // A commit return of 0 shows the loading dialog only when starting the alarm; the listener
        // above hides it.
        if (commited == 0 && isAlarm) {
            getView().showLoadingDialog();
        }
    }


    @Override
    public void cancelAlarm() {
        // This follows the same split as alarm(): V2 devices turn the sound off by setting, and
        // other devices hang up the talk session that sendAudioByTalk used.
        if (mCamera.getOptions().isSupportSoundEnableV2(false)) {
            audition(false);
        } else {
            mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
        }
    }

    /**
     * 关闭预览告警提示
     */
    @Override
    public void disablePreviewAlarmTips() {
        // The change is made both in memory and in settings, so later instances read false in
        // init.
        mEnablePreviewAlarm = false;
        if (mSettingsManager != null) {
            mSettingsManager.setPreviewAlarmTipsEnable(false);
        }
    }

    @Override
    public boolean isPlayFloat() {
        return isPlayFloat;
    }

    @Override
    public int getStreamType() {
        // Reads this channel's stream mode from the player property that init and changeStream
        // write.
        return (int) mPlayer.getProperty().get("PROP_STREAM_MODE", mChannel);
    }

    @Override
    public boolean changeStream(int streamMode) {
        // If the mode is already active, nothing changes and false is returned.
        if (getStreamType() != streamMode) {
            if (!mWrapper.isLvDevice()) { //只对非精简Jovision平台的设备做有效控制
                if (shouldSaveDefinition()) {
                    // The choice is saved under the same conditions that let init restore it.
                    mWrapper.getDisplay().getCache().setLastDefinition(mChannel, streamMode);
                }
            }
            PlayProperty playProperty = mPlayer.getProperty();

            Map<String, Integer> streamModeMap = new HashMap<>();
            streamModeMap.put("PROP_CHANNEL", mChannel);
            streamModeMap.put("PROP_STREAM_MODE", streamMode);
            playProperty.put("PROP_STREAM_MODE", streamModeMap);
            // 提交参数一次性生效
            playProperty.commit();
            return true;
        }
        return false;
    }

    /**
     * 分享，免费设备粉丝不存储清晰度
     */
    private boolean shouldSaveDefinition() {
        // All conditions must hold: single channel, cloud supported and bought for this channel,
        // not shared, not a battery device, no LTE, and not binocular.
        return mWrapper.getChannelCount() <= 1 &&
                mWrapper.getCloud().isSupport() &&
                !mWrapper.isFromShare() &&
                !mWrapper.isBatteryDev() &&
                !mWrapper.getLTE().isSupport() &&
                !mWrapper.isBinocularDevice() &&
                mWrapper.getCloud().hasBought(mChannel);
    }

    @Override
    public void onCapture(boolean success, int channel, int captureCode) {
        // 截图请求码无效，不处理
        if (captureCode == 0) {
            return;
        }

        // 正在截图
        if (mCaptureRequest != null && mCaptureRequest.is(captureCode)) {
            // A splicing direction of 1 or 2 has the saved file reworked as a vertical or
            // horizontal splice before it is shown.
            if (mPlayer.getChannelSplicingDir(channel) == 1) {
                BitmapUtil.saveSplicingVerticalBitmap(mCaptureRequest.getAbsolutePath());
            } else if (mPlayer.getChannelSplicingDir(channel) == 2) {
                BitmapUtil.saveSplicingHorizontalBitmap(mCaptureRequest.getAbsolutePath());
            }
            if (mWrapper.isTripleCameraDevice()) {
                // For triple-camera devices the processed image replaces the raw file. The raw
                // file is deleted only when processing returned a path.
                String handledCaptureThumb = BitmapUtil.handleTripleCameraBitmap(
                        getContext(), mCaptureRequest.getAbsolutePath(),
                        0, mWrapper.getMediaKey(mChannel),
                        VirtualSplicingUtil.getVirtualSplicingParams(mWrapper));
                if (!TextUtils.isEmpty(handledCaptureThumb)) {
                    FileUtil.deleteFile(mCaptureRequest.getAbsolutePath());
                    mCaptureRequest.setAbsolutePath(handledCaptureThumb);
                }
            }
            getView().showCaptureResult(success, mCaptureRequest.getAbsolutePath(), true);

            // Only successful captures from devices that are not triple-camera devices are added
            // to the gallery.
            if (success && !mWrapper.isTripleCameraDevice()) {
                BitmapUtil.updateImageOrVideoToDCIM(getContext(), mCaptureRequest.getAbsolutePath(), false);
            }
            mCaptureRequest = null;
        }
        // 正在录制的同时截图
        else if (mCaptureForRecord != null && mCaptureForRecord.is(captureCode)) {
            // A thumbnail taken when a recording stops goes through the same splicing and
            // triple-camera handling, but with the record-thumb variant.
            if (mPlayer.getChannelSplicingDir(channel) == 1) {
                BitmapUtil.saveSplicingVerticalBitmap(mCaptureForRecord.getAbsolutePath());
            } else if (mPlayer.getChannelSplicingDir(channel) == 2) {
                BitmapUtil.saveSplicingHorizontalBitmap(mCaptureForRecord.getAbsolutePath());
            }
            if (mWrapper.isTripleCameraDevice()) {
                String handledCaptureThumb = BitmapUtil.handleTripleCameraRecordThumb(
                        mCaptureForRecord.getAbsolutePath(),
                        0, mWrapper.getMediaKey(mChannel),
                        VirtualSplicingUtil.getVirtualSplicingParams(mWrapper));
                if (!TextUtils.isEmpty(handledCaptureThumb)) {
                    FileUtil.deleteFile(mCaptureForRecord.getAbsolutePath());
                    mCaptureForRecord.setAbsolutePath(handledCaptureThumb);
                }
            }

            // The false flag tells the view that this result is a recording thumbnail and not a
            // user screenshot.
            getView().showCaptureResult(success, mCaptureForRecord.getAbsolutePath(), false);
            mCaptureForRecord = null;
        }

    }

    @Override
    public void onRecordStart() {
        // Recording callbacks may come off the UI thread, so view updates are posted through the
        // surface view.
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                getView().showRecordStatus(0);
            }
        });
    }

    @Override
    public void onRecording(final int durationInMillis, int channel) {
        // Progress reports for other channels are ignored.
        if (channel != mChannel) {
            return;
        }
        int delData = durationInMillis - mLastRecordDurationInMillis;
        // For example, with a last value of 3000, a report of 3400 is skipped and 4050 is shown. A
        // negative delta, such as 500 after 60000, means a new recording, so it is shown and
        // becomes the new baseline.
        if (delData >= 1000 || delData < 0) {
            mLastRecordDurationInMillis = durationInMillis;
            getView().getGLSurfaceView().post(new Runnable() {
                @Override
                public void run() {
                    getView().showRecordStatus(durationInMillis);
                }
            });
        }
    }

    @Override
    public void onRecordStop(final String filePath, boolean release) {
        // Every finished file is added to the gallery, whatever the value of release.
        BitmapUtil.updateImageOrVideoToDCIM(getContext(), filePath, true);
        // Without release only the status is hidden. With release a thumbnail capture is started
        // into the cache directory, and the result and duration are shown.
        if (!release) {
            getView().getGLSurfaceView().post(new Runnable() {
                @Override
                public void run() {
                    getView().hideRecordStatus();
                }
            });
        } else {
            String thumb = FileUtil.getCacheThumbDir() + System.currentTimeMillis() + ".jpeg";
            mCaptureForRecord = new CaptureRequest(thumb);
            // A fresh nonzero code lets onCapture tell this thumbnail apart from a user
            // screenshot.
            mCaptureForRecord.code = new Random().nextInt(0x10000) + 1;
            if (mRenderPipe.getDisplayMode() <= 0 &&
                    (!mWrapper.isLensSupportLinkageDevice() && !mWrapper.isLensNotSupportLinkageDevice() || mPlayer.getCropMode() == 0)) {// 原画模式
                mCaptureForRecord.type = 0;
                Size frameSize = ModelPixelChangeConfigUtil.getOutputSize(mWrapper.getModel(),
                        mRenderPipe.getFrameSize(mCamera.getChannel()));
                mPlayer.capture(thumb,
                        mCaptureForRecord.code,
                        mChannel,
                        frameSize.getWidth(),
                        frameSize.getHeight());
            } else {// 非原画模式截图，使用渲染管道截图
                mCaptureForRecord.type = 1;
                mRenderPipe.capture(thumb, mCaptureForRecord.code, mChannel);
            }
            // The duration is read from the finished MP4 before posting, so the view gets the real
            // track length.
            long mp4Duration = MediaUtil.getVideoTrackDuration(filePath);
            getView().getGLSurfaceView().post(new Runnable() {
                @Override
                public void run() {
                    getView().showRecordingResult(true, mp4Duration);
                    getView().hideRecordStatus();
                }
            });
        }
    }

    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int channel, int type) {
        // First-frame events for other channels are ignored.
        if (mChannel == channel) {
            if (getView() == null) {
                return;
            }
            getView().show4FirstFrame(channel, type);
        }
    }

    @Override
    public void onPlayError(MonitorDevice device, final int state, final int channelId) {
        if (getView() == null) {
            return;
        }
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                // For -50, battery devices get -60 at once. With the network up, the error is
                // delayed six seconds and a reconnect within that time cancels it. With no network
                // it shows at once. For example, -50 at 0 s followed by state 0 at 3 s shows no
                // dialog.
                if (state == -50) {
                    if (mWrapper.isBatteryDev()) {  //低功耗设备显示重连按钮
                        getView().showPlayError(-60, channelId);
                    } else if (NetworkUtil.isNetworkConnected(getContext())) {
                        isDisconnected = true;
                        mHandler.postDelayed(ShowDisconnectedPlayErrorRunnable, 6000);
                    } else {
                        getView().showPlayError(state, channelId);
                    }
                } else {
                    getView().showPlayError(state, channelId);
                }
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Wrapper notifications may come from any thread; they are passed to the main handler and
        // dropped once the presenter is detached.
        if (mHandler == null) {
            return;
        }
        mHandler.post(() -> {
            if (getView() == null) {
                return;
            }
            getView().connectStatusChange();
        });
    }

    private void performGetDeviceOption() {
        // When the cache says options should not be fetched, only the talk UI is refreshed.
        if (!mWrapper.getDisplay().getCache().canGetDeviceOption()) {
            if (getView() != null) {
                getView().updateTwoWayTalk();
            }
            return;
        }
        GetOptionSession session = mWrapper.getDevice()
                .getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendDeviceInfo()
                .appendCapabilitySet()
                .addListener((device, code, cmdId, successCodes) -> {
                    // On success the cache is marked and the talk UI refreshed on the main thread.
                    // The V2 query then runs directly on the listener's thread.
                    if (mWrapper == null || code != 0) {
                        return;
                    }
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }
                            mWrapper.getDisplay().getCache()
                                    .resetGetDeviceOption(true);
                            getView().updateTwoWayTalk();
                        });
                    }
                    performGetDeviceOptionV2();
                });

        // LTE devices also ask for LTE options and check their traffic before the session is
        // committed.
        if (mWrapper.getLTE().isSupport()) {
            session.appendLTE();
            checkIotTraffic(null);
        }

        session.commit();
    }

    @Override
    public void checkIotTraffic(CommandResultListener callbackAfterFlow) {
        // LTE devices check traffic and afterwards mark the wrapper offline if play is blocked; no
        // error is shown in that case. Other devices invoke the callback at once with a null
        // device and zero codes.
        LTEAPI lte = mWrapper.getLTE();
        if (lte != null && lte.isSupport()) {
            lte.checkMobileTraffic((device, action, code) -> {
                if (callbackAfterFlow != null) {
                    callbackAfterFlow.onCommandResult(device, action, code);
                }
                if (noNeedPlay(false)) {
                    mWrapper.setConnectDescription(SrcStringManager.SRC_myDevice_offline);
                }
            }, false);
        } else if (callbackAfterFlow != null) {
            callbackAfterFlow.onCommandResult(null, 0, 0);
        }
    }

    private void performGetDeviceOptionV2() {
        try {
            String version = mDevice.getOptions().getVersion();
            // 获取2.0.0获取能力集参数
            boolean enableCapability2v200 = !TextUtils.isEmpty(version) && "2.0.0".compareTo(version) <= 0;
            boolean multiChannel = false;
            // Multi-channel devices that are not groups lower the threshold to 1.2.1 and add a
            // per-channel capability request whose success refreshes the talk UI.
            if (mWrapper.getChannelCount() > 1 && !mWrapper.isGroup()) {
                multiChannel = true;
                // 获取1.2.1获取能力集参数
                enableCapability2v200 = !TextUtils.isEmpty(version) && "1.2.1".compareTo(version) <= 0;
            }
            if (enableCapability2v200) {
                GetOptionSession session = mWrapper.getDevice().getOptions().newGetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .appendV2Status();
                // Single-channel devices commit the status request with no listener.
                if (multiChannel && mChannel >= 0) {
                    session.appendChnCapabilitySetV2Req(mChannel)
                            .addListener((device, code, cmdId, successCodes) -> {
                                if (mHandler != null && code == 0) {
                                    mHandler.post(() -> {
                                        if (getView() == null) {
                                            return;
                                        }
                                        getView().updateTwoWayTalk();
                                    });
                                }
                            });
                }
                session.commit();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void checkIOTOnTrialInfo() {
        LTEAPI lte = mWrapper.getLTE();
        //单通道设备
        if (!mWrapper.isGroup() && lte.isSupport()) {
            if (mHandler != null) {
                //延迟2秒查询
                mHandler.postDelayed(() -> {
                    // When trial handling does not apply, the tips are hidden.
                    if (!shouldHandleDeviceOnTrialInfo()) {
                        ((PushAlertMessageControlContact.IView) getView()).hideIOTOnTrialTipsFromLive(mWrapper, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM, true);
                        return;
                    }
                    IOTOnTrialTipsTool.OnTrialCacheBean cacheBean = IOTOnTrialBeanHelper.getCacheBean(mWrapper);
                    // IoT card counters are used when the card has a total above 0, otherwise the
                    // package counters. For example, card total 5 and card count 3 give an
                    // in-trial result and a stored remaining value of 2.
                    int packageCanUseCnt = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardCanUseCnt() : cacheBean.getPackageCanUseCnt();
                    int packageTotalTimes = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardTotalTimes() : cacheBean.getPackageTotalTimes();
                    boolean noUsefulPackageAfterOnTrial = !lte.hasCanUsePackAfterOnTrial();
                    if (packageTotalTimes > 0) {
                        isIOTOnTrialTime = packageCanUseCnt > 0;
                        currentIOTOnTrialCanUse = packageCanUseCnt - 1;
                        // The tip is shown only when no package is usable after the trial, uses
                        // remain and the play-once value is positive.
                        if (noUsefulPackageAfterOnTrial && packageCanUseCnt > 0 && getIOTOnTrialPlayOnce() > 0) {
                            ((PushAlertMessageControlContact.IView) getView())
                                    .showIOTOnTrialTipsFromLive(mWrapper, getContext().getString(
                                            SrcStringManager.SRC_preview_seconds_left_trial, "" + getIOTOnTrialPlayOnce()));
                        }
                        // Each check uses up one count. The flag passed is whether the package
                        // type is -1.
                        lte.decrementPackCanUseCnt(lte.getPackageType() == -1);
                    }
                }, 2000);
            }
        }
    }

    @Override
    public int getIOTOnTrialPlayOnce() {
        LTEAPI lte = mWrapper.getLTE();
        // Devices without LTE get -1.
        if (lte.isSupport()) {
            return lte.getIOTOnTrialPlayOnce();
        }
        return -1;
    }

    @Override
    public boolean isIOTOnTrialPackage(boolean hasDayFlow) {
        LTEAPI lte = mWrapper.getLTE();
        // False for groups, non-LTE devices, devices outside trial handling, or when a package is
        // usable after the trial. Otherwise the time flag decides, and with day flow the day flag
        // can also make the result true.
        if (!mWrapper.isGroup() && lte.isSupport()) {
            if (!shouldHandleDeviceOnTrialInfo()) {
                return false;
            }
            boolean hasUsefulPackageAfterOnTrial = lte.hasCanUsePackAfterOnTrial();
            if (hasUsefulPackageAfterOnTrial) {
                return false;
            }
            if (hasDayFlow) {
                return isIOTOnTrialDay || isIOTOnTrialTime;
            }
            return isIOTOnTrialTime;
        }
        return false;
    }

    /**
     * Filled in by checkIOTOnTrialInfo and read by isIOTOnTrialPackage.
     */
    private boolean isIOTOnTrialTime = false;
    private boolean isIOTOnTrialDay = false;
    /**
     * -100 is returned until counts are known. checkIOTOnTrialInfo stores the count minus one,
     * while getIOTOnTrialCanUseTime stores the full count.
     */
    private int currentIOTOnTrialCanUse = -100;

    @Override
    public int getIOTOnTrialCanUseTime() {
        LTEAPI lte = mWrapper.getLTE();
        // The value is refreshed from the cache only when a total is above 0; otherwise the last
        // stored value is returned.
        if (lte.isSupport()) {
            IOTOnTrialTipsTool.OnTrialCacheBean cacheBean = IOTOnTrialBeanHelper.getCacheBean(mWrapper);
            int packageCanUseCnt = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardCanUseCnt() : cacheBean.getPackageCanUseCnt();
            int packageTotalTimes = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardTotalTimes() : cacheBean.getPackageTotalTimes();
            if (packageTotalTimes > 0) {
                currentIOTOnTrialCanUse = packageCanUseCnt;
            }
        }
        return currentIOTOnTrialCanUse;
    }

    private boolean shouldHandleDeviceOnTrialInfo() {
        // Trial handling needs both the ODM switch and a device working in 4G mode.
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return false;
        }
        return isDeviceWorkBy4GMode();
    }

    private boolean isDeviceWorkBy4GMode() {
        Options options = mDevice.getOptions();
        boolean multiNetSupportFallback;
        boolean multiNetFallback;
        // With a multi-net capability, support comes from the capability, and 4G means the current
        // network equals "Gsm". The current network is also cached.
        if (options != null && options.supportMultiNet() != null) {
            // 支持多网络采用能力集
            boolean isMultiNetCap = options.supportMultiNet() != null && options.supportMultiNet();
            multiNetSupportFallback = isMultiNetCap;
            multiNetFallback = isMultiNetCap && "Gsm".equals(options.getCurNetworkV2());
            if (!TextUtils.isEmpty(options.getCurNetworkV2())) {
                mWrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
            }
            // When multi-net is supported but the current network is not "Gsm", the preferred
            // network mode is checked instead.
            if (multiNetSupportFallback && !multiNetFallback) {
                // 支持多网络，但是能力集返回当前网络不是4g，试试能力集返回首选网络
                multiNetFallback = "Gsm".equals(options.getNetworkModeV2(false));
            }
        } else {
            // 没有多网络能力集时使用缓存的网络类型
            String multiNetStyle = mWrapper.getDisplay().getCache().getMultiNetStyle();
            // Without the capability, the cached network style decides. An empty cache means no
            // multi-net support.
            multiNetSupportFallback = !TextUtils.isEmpty(multiNetStyle);
            multiNetFallback = "Gsm".equals(multiNetStyle);
        }
        // 有能力集但ICCID为空时不视为4G工作模式
        return options == null || !TextUtils.isEmpty(options.getLTEICCID()) ? !(multiNetSupportFallback && !multiNetFallback) : false;
    }

    /**
     * 判断是否在播放了两分钟后触发弹窗提示节省流量
     */
    @Override
    public boolean shouldShowUseTraffic2MinToast() {
        //判断是4g设备且仍需提示
        boolean isShowType = mWrapper != null && mWrapper.getLTE().isSupport() && DisplayConstants.TAG_USE_TRAFFIC_2_MIN_SHOW && isDeviceWorkBy4GMode();
        // The flag in DisplayConstants is static and used up here, so only the first true result
        // anywhere returns true.
        if (isShowType) {
            DisplayConstants.TAG_USE_TRAFFIC_2_MIN_SHOW = false;
        }
        return isShowType;
    }


    /*
    判断是否开启双目 三目拼接
     */
    @Override
    public boolean isChannelSplicing() {
        // Any direction other than 0 counts as splicing; onCapture handles directions 1 and 2.
        return mPlayer.getChannelSplicingDir(mChannel) != 0;
    }

    @Override
    public void onDeviceHangUp() {
        if (getView() != null) {
            // The device hang-up is passed to the view only while it is attached.
            getView().onDeviceHangUp();
        }
    }

    // 组设备时取通道对应的真实设备
    private final DeviceWrapper getRealWrapper(int channelCode) {
        // For a group, the channel's camera leads to the parent device, whose extra is cast to the
        // wrapper. Callers pass a channel clamped to 0 or above.
        if (mWrapper.isGroup()) {
            MonitorDevice parent = mDevice
                    .getCamera(channelCode)
                    .getParentDevice();
            return (DeviceWrapper) parent.getExtra();
        } else {
            return mWrapper;
        }
    }
}
