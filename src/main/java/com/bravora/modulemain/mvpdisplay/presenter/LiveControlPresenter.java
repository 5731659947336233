/*
 * Runs the live-preview screen for one device. init reuses a player already attached to the view's
 * GL surface or creates one, binds any extra texture views, and registers a device event callback
 * and an LTE low-flow receiver; onDetach undoes all of this. startPlay runs beforePlay's LTE,
 * dormancy and trial checks, then starts the player and connects idle channels. Player errors,
 * connection-state changes and HLS frame progress come back through listener methods and become
 * view messages, usually posted to the GL view or to the main-looper mHandler. Talk, alarm sound,
 * red-blue light, event pre-search and navigation to other screens share the same mPlayer,
 * mRenderPipe, mCamera and mChannel state.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.view.GLTextureView;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.device.talk.TalkSession;
import com.dalvafen.bussiness.device.talk.TalkSessionCallback;
import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.PlayProperty;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnVideoCallDeviceHangUpListener;
import com.dalvafen.http.log.ans.PreviewPlotLogger;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialBeanHelper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.dalvafen.modulelist.util.VirtualSplicingUtil;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.cloud.JACloudEvent;
import com.bravora.modulemain.helper.LteDevCloudHelper;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.x350.view.X35DevSettingGwChannelSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingNvrActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The presenter is itself the player's error, frame and video-call hang-up listener. setEnabled
 * attaches these listeners whenever the presenter is enabled, so onPlayError, onFrame and
 * onDeviceHangUp are only wired after that call.
 */
public class LiveControlPresenter extends BaseDisplayPresenter<LiveControlContact.IView> implements LiveControlContact.Presenter,
        OnPlayErrorListener, FrameResultListener, OnVideoCallDeviceHangUpListener {

    public static final String BRIDGE_TAG = "Live";

    /**
     * Created in init on the main looper. Delayed play retries, the disconnection check, the
     * doorbell status polling and event pre-search are all queued here, and onDetach clears the
     * whole queue at once.
     */
    private Handler mHandler;
    /**
     * The window after a QR-code add during which onPlayError retries playback instead of showing
     * an error.
     */
    private static final long DELAY_TO_RECONNECT_TIME_MILLS = 30 * 1000L;
    /**
     * How long onFrame waits after the HLS stream reaches its duration before it stops playback.
     */
    private static final long DELAY_TO_END_PLAY_HLS = 3000L;
    /**
     * Delay before reconnectAndPlay shows the battery reconnect tips; the state-15 connection
     * callback cancels it if the stream arrives first.
     */
    private static final long DELAY_TO_RECONNECT_BATTERY_TIPS = 10 * 1000L;
    private boolean mHardwareEnabled = false;
    private SettingSharePreferencesManager mSettingsManager;
    private boolean mEnablePreviewAlarm;
    /**
     * Static tri-state flag shared by every instance. null means no pre-search was requested, true
     * means one is pending, and false means it has already run. tryEventPreSearch only moves null
     * to true, preSearchEvent sets false, and onDetach resets it to null.
     */
    private static Boolean mEnableEventPreSearch;

    private SparseBooleanArray onTrialInfoHandle = new SparseBooleanArray();

    /**
     * Static flag set when a call succeeds while player audio is muted. hangup and selectChannel
     * pass it to the view so the view can restore sound, and enableSound clears it.
     */
    private static boolean mNeed2DisableSound;

    private TalkingCallback mTalkingCallback;

    /**
     * Guards the preview-stream timing log so stopPreviewStream is reported once per presenter. It
     * is set by the first state-15 event, by a failed beforePlay, or by the first play error,
     * whichever comes first.
     */
    private boolean mHasPreviewTimeLog;

    /**
     * Set when error -50 arrives while the network is up. A later state-0 connection change clears
     * it, cancels the pending disconnection error and asks the view to replay.
     */
    private boolean isDisconnected;

    /**
     * Registered in init and unregistered in onDetach. Every branch needs a live view and returns
     * early without one.
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public void onConnectChanged(MonitorDevice device, int state, int channel) {
            LiveControlContact.IView view = getView();
            if (view == null) {
                return;
            }
            // State 6 logs that the connection finished and clears the cached dormancy flag, so
            // beforePlay stops blocking playback with error -60.
            if (state == 6) {
                if (view.getLogger() != null) {
                    view.getLogger().connectFinish();
                }

                if (mWrapper != null) {
                    mWrapper.getDisplay().getCache().setDormancy(false);
                }
            }

            // State 15 cancels the pending battery reconnect tips and records load status and
            // first-frame duration. The preview-stream stop is logged once, as a success, guarded
            // by mHasPreviewTimeLog.
            if (state == 15) {
                if (mReconnectBatteryTipsRunnable != null) {
                    view.getGLSurfaceView().removeCallbacks(mReconnectBatteryTipsRunnable);
                }

                PreviewPlotLogger.get().LoadStatus(true);
                PreviewPlotLogger.get().FirstPlotDur();

                if (!mHasPreviewTimeLog) {
                    if (view.getLogger() != null) {
                        view.getLogger().stopPreviewStream(true);
                    }
                    mHasPreviewTimeLog = true;
                }
            } else if (state == 0) {
                if (getView() == null) {
                    return;
                }
                // Only a connection that onPlayError marked as disconnected triggers the automatic
                // replay; the 6-second disconnection error is cancelled first so it cannot appear
                // after playback has resumed.
                if (isDisconnected) {
                    mHandler.removeCallbacks(ShowDisconnectedPlayErrorRunnable);
                    getView().reconnectedAutoPlay();
                    isDisconnected = false;
                }
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 3;
        }
    };

    @Override
    protected void init() {
        // Without a wrapper or device, init returns before creating mHandler or mPlayer, and
        // before registering the callback or the receiver.
        if (mWrapper == null || mDevice == null) {
            JALog.w("DEVICE_PREVIEW", "Wrapper is null");
            return;
        }
        // 初始化Handler
        mHandler = new Handler(Looper.getMainLooper());

        // 注册事件
        mDevice.registerEventCallback(mDeviceEventCallback);

        // 获取Hash值
        LiveControlContact.IView view = getView();
        // The surface view's hash code is the key under which the device tracks its attached
        // players, so reopening the same view finds the player created for it earlier.
        GLSurfaceViewOrg lsvOrg = view.getGLSurfaceView();
        int hashcode = lsvOrg.hashCode();

        // 遍历已绑定到该视图的Player
        for (Player player : mDevice.getAttachPlayers(hashcode)) {
            // Only players of type 0 or 2 are reused. The first match is taken, its current render
            // becomes mRenderPipe, and reuse() is called on it before the loop ends.
            if (player.getType() == 0
            || player.getType() == 2) {
                // 找到时直接使用遍历的Player，并复用
                mPlayer = (DevicePlayer) player;
                mRenderPipe = mPlayer.getCurrentRender();
                mPlayer.reuse();
                break;
            }
        }
        // No reusable player: a live player is created under the same hash-code key, and binding
        // it to the surface view returns the render pipe used for loading, thumbnails, scrolling
        // and split mode.
        if (mPlayer == null) {
            // 没有可复用的Player，直接创建
            mPlayer = (DevicePlayer) mDevice.createLivePlayer(hashcode);

            // 将Player绑定至GLSV（GLSurfaceView简写）
            mRenderPipe = mPlayer.bindSurfaceView(lsvOrg);
        }

        //双摄或特写设备需要额外绑定纹理视图
        if (mWrapper.isDualCameraDevice() || mWrapper.isCloseupDevice()){
            // Dual-camera and close-up devices also render into up to two texture views. A view
            // whose render helper already exists is bound at once; otherwise binding waits for the
            // view's prepare callback. The second bindTextureView argument is true for dual-camera
            // devices and false for close-up devices.
            GLTextureView glTextureView = view.getGLTextureView();
            GLTextureView glTextureView1 = view.getGLTextureView1();
            if (glTextureView != null){
                if(glTextureView.getRenderHelper()!=null){
                    mPlayer.bindTextureView(glTextureView, !mWrapper.isCloseupDevice());

                    // Gestures and the render helper are handed to the view only for devices
                    // without lens linkage; lens-linkage devices get a linkage control listener in
                    // onRenderedFirstFrame instead.
                    if (!mWrapper.isLensSupportLinkageDevice()){
                        mGLRenderHelper = glTextureView.getRenderHelper();
                        mGLRenderHelper.bindTextureViewGesture(glTextureView);
                        view.onGLRenderHelperInit(mGLRenderHelper);
                    }
                }else{
                    // Deferred path: by the time the callback runs the helper exists. This path
                    // also turns on scaling, which the immediate path leaves alone.
                    glTextureView.addOnPrepareCallBack(() -> {
                        mPlayer.bindTextureView(glTextureView, !mWrapper.isCloseupDevice());
                        if(!mWrapper.isLensSupportLinkageDevice()){
                            mGLRenderHelper = glTextureView.getRenderHelper();
                            mGLRenderHelper.bindTextureViewGesture(glTextureView);
                            mGLRenderHelper.enableScale(true);
                            getView().onGLRenderHelperInit(mGLRenderHelper);
                        }
                    });
                }

            }
            if (glTextureView1 != null){
                if(glTextureView1.getRenderHelper()!=null){
                    mPlayer.bindTextureView1(glTextureView1);
                    if(!mWrapper.isLensSupportLinkageDevice()){
                        mGLRenderHelper1 = glTextureView1.getRenderHelper();
                        mGLRenderHelper1.bindTextureViewGesture(glTextureView1);
                        view.onGLRenderHelperInit1(mGLRenderHelper1);
                    }
                }else{
                    // The deferred binding of the second texture view also applies the virtual
                    // splicing parameters; updateVisualSplicingDisplay reapplies them later
                    // through mGLRenderHelper1.
                    glTextureView1.addOnPrepareCallBack(() -> {
                        mPlayer.bindTextureView1(glTextureView1);
                        if(!mWrapper.isLensSupportLinkageDevice()){
                            mGLRenderHelper1 = glTextureView1.getRenderHelper();
                            mGLRenderHelper1.bindTextureViewGesture(glTextureView1);
                            mGLRenderHelper1.enableScale(true);
                            getView().onGLRenderHelperInit1(mGLRenderHelper1);

                            mGLRenderHelper1.updateScreenDisplayParams(VirtualSplicingUtil.getVirtualSplicingParams(mWrapper));
                        }
                    });
                }
            }
        }

        // 通知视图渲染已初始化
        view.onRenderInit(mRenderPipe);

        // Both settings are read once here from the "setting" preferences. startPlay and
        // changeStream use the hardware-decoder flag, and alarm() uses the preview alarm tips flag
        // until disablePreviewAlarmTips turns it off.
        mSettingsManager = new SettingSharePreferencesManager(getContext(), "setting");
        mHardwareEnabled = mSettingsManager.isEnableHWDecoder();
        mEnablePreviewAlarm = mSettingsManager.isPreviewAlarmTipsEnable();

        LTEAPI lte = mWrapper.getLTE();
        if (lte != null && lte.isSupport()) {
            view.getLogger().lteSignal(lte.getSignal());
        }
        // The receiver is created and registered once and kept until onDetach. It listens on the
        // app-local broadcast manager for the "lte_low_flow" action.
        if (mLteLowFlowReceiver == null) {
            mLteLowFlowReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!isEnabled()) {
                        return;
                    }
                    String action = intent.getAction();
                    String lteLowFlowDevice = null;
                    if ("lte_low_flow".equals(action)) {
                        if (mWrapper != null && intent != null) {
                            lteLowFlowDevice = intent.getStringExtra("lte_low_flow");
                        }
                        // A broadcast without a device extra stops this presenter regardless of
                        // device; one with a device extra is ignored unless it matches this
                        // wrapper's UID. Once it matches, playback stops, loading is dismissed and
                        // error -130 is shown.
                        if (lteLowFlowDevice != null && !lteLowFlowDevice.equals(mWrapper.getUID())) {
                            return;
                        }
                        stopPlay();
                        if (null != mRenderPipe) {
                            mRenderPipe.dismissLoading(mChannel);
                        }
                        if (null != getView()) {
                            getView().showPlayError(-130, mChannel);
                        }
                    }
                }
            };
            IntentFilter lteFilter = new IntentFilter("lte_low_flow");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mLteLowFlowReceiver, lteFilter);
        }
    }

    /**
     * Teardown in reverse of init. The static pre-search flag is reset, the device callback is
     * unregistered, and every queued handler task (play retries, disconnection check, doorbell
     * polling, pre-search) is dropped before super.onDetach.
     */
    @Override
    public void onDetach() {
        if (isEnabled()) {
            getView().getLogger().stopLive();
        }
        mEnableEventPreSearch = null;
        mDevice.unregisterEventCallback(mDeviceEventCallback);
        mTalkingCallback = null;
        mHandler.removeCallbacksAndMessages(null);
        if (mLteLowFlowReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mLteLowFlowReceiver);
            mLteLowFlowReceiver = null;
        }
        super.onDetach();
    }

    /**
     * Listeners are reattached each time the presenter is enabled. The frame listener is only set
     * for type-2 (HLS) players, because onFrame only matters for stream end. The hang-up listener
     * is only set for video-call devices; a channel of -1 is clamped to 0. Playback starts or
     * stops only when attachLifeCycle is true.
     */
    @Override
    public void setEnabled(boolean enabled, boolean attachLifeCycle) {
        super.setEnabled(enabled, attachLifeCycle);
        if (enabled) {
            mPlayer.setOnPlayErrorListener(this);
            if (mPlayer.getType() == 2) {
                mPlayer.setFrameResultListener(this);
            }
            if (getRealWrapper(Math.max(mChannel, 0)).isVideoCallDev()) {
                mPlayer.setOnVideoCallDeviceHangUpListener(this);
            }
            if (attachLifeCycle) {
                initTimezone();
                PreviewPlotLogger.get().recordStartTime();
                getView().getLogger().startLive();
                startPlay();
            }
        } else {
            if (attachLifeCycle) {
                getView().getLogger().stopLive();
                stopPlay();
            }
        }
    }

    /**
     * Only a type-2 (HLS) player that is playing but paused is resumed, and the first-frame
     * display is shown again only if resume succeeds. Doorbell status polling restarts if
     * checkBinocularDoorbellStatus created it earlier.
     */
    @Override
    public void onResume() {
        getView().getLogger().startLive();
        if (mPlayer != null && mPlayer.getType() == 2
                && mPlayer.isPlaying(mChannel) && mPlayer.isPaused()) {
            if (mPlayer.resume()) {
                getView().show4FirstFrame(mChannel, 2);
            }
        }
        if (mCheckStatusRunnable != null) {
            mHandler.post(mCheckStatusRunnable);
        }
    }

    @Override
    public void onPause() {
        getView().getLogger().stopLive();
        // The logged stream value is 1 when the stream type is 0 and 0 otherwise; the codec flag
        // is logged before an HLS player is paused.
        getView().getLogger().stream(getStreamType() == 0 ? 1 : 0);
        if (mPlayer != null) {
            getView().getLogger().setCodec(mPlayer.isHardwareOn());
            if (mPlayer.getType() == 2
                    && mPlayer.isPlaying(mChannel)) {
                mPlayer.pause();
            }
        }
        // Stops doorbell polling while paused; onResume posts it again.
        if (mCheckStatusRunnable != null) {
            mHandler.removeCallbacks(mCheckStatusRunnable);
        }
    }

    /**
     * Channels at or past the wrapper's channel count are ignored. When the channel changes, a
     * busy talk session on the current camera is hung up, using the camera taken before
     * super.selectChannel runs.
     */
    @Override
    public void selectChannel(int channel) {
        if (mWrapper.getChannelCount() <= channel) {
            return;
        }

        if (mChannel != channel) {
            MonitorCamera monitorCamera = mCamera;
            TalkSession talkSession = monitorCamera.getTalkSession(getContext().getApplicationContext());
            if (talkSession.isBusy()) {
                getView().showHangupResult(mNeed2DisableSound);
                talkSession.hangup();
            }
        }

        super.selectChannel(channel);

        // After switching, the hang-up listener follows the new channel's device type, and the
        // record badge shows the duration when it is 0 or more and is hidden when it is negative.
        if (mPlayer != null) {
            DeviceWrapper realWrapper = getRealWrapper(channel);
            mPlayer.setOnVideoCallDeviceHangUpListener(realWrapper.isVideoCallDev() ? this : null);
            int duration = mPlayer.getRecordingDuration(channel);
            if (duration >= 0) {
                getView().showRecordStatus(duration);
            } else {
                getView().hideRecordStatus();
            }
            getView().showPanelState(mPlayer.isPlaying(channel));
            getView().showStreamState(getStreamType());
        }
    }

    /**
     * Any explicit sound change clears mNeed2DisableSound. When the first optional argument is
     * true, the choice is saved per device UID, which isEnableLiveSound reads back.
     */
    @Override
    public void enableSound(boolean enable, boolean pause, boolean... args) {
        super.enableSound(enable, pause, args);
        mNeed2DisableSound = false;
        if (args != null && args.length > 0 && args[0]) {
            HabitCache.saveEnableLiveSound(mWrapper.getUID(), enable);
        }
    }

    @Override
    public boolean isEnableLiveSound() {
        return HabitCache.isEnableLiveSound(mWrapper.getUID());
    }

    /** 开播前准备阶段，无法播放时在这里直接提示 */
    private boolean beforePlay() {
        LTEAPI lte = mWrapper.getLTE();
        if (lte.isSupport()) {
            //远程拉流，收集一次套餐信息
            if (lte.getPackageType() == 2
                    || lte.isMaybeTrialStop()) {
                lte.judgePackageListChange(false, null);
            } else if (!lte.hasCanUsePackAfterOnTrial()) {
                lte.judgePackageListChange(true, null);
            }
            //如果设备不是在线状态，还需要展示非在线状态的对应原因
            int connectDescription = mWrapper.getConnectDescription();
            if (SrcStringManager.SRC_myDevice_offline == connectDescription) {
                if (!lte.hasCanUsePackAfterOnTrial()
                        && JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()
                        && !lte.isLimitByUsingOtherCard()) {
                    // The trial error only applies when the device's current network is unknown
                    // (empty) or "Gsm"; when realHandleOnTrialError shows nothing, the remaining
                    // checks continue.
                    String tmpMultiType = mWrapper.tryGetDeviceCurNetWorkV2();
                    if ((TextUtils.isEmpty(tmpMultiType) || ("Gsm".equals(tmpMultiType)))
                            && realHandleOnTrialError()) {
                        return false;
                    }
                }

                if (lte.isLimitByUsingOtherCard()) {
                    //这分支表示其他地方使用限制了
                    getView().showPlayError(-180, mChannel);
                    return false;
                }

                if(maybeOnTrialTimeCountTimeOut()) {
                    //试用播放时长已耗尽
                    getView().showPlayError(-220, mChannel);
                    return false;
                }

                if (lte.isLockCard()) {
                    //卡被锁
                    getView().showPlayError(-160, mChannel);
                    return false;
                }

                if(lte.isCardStateException()) {
                    //卡状态异常
                    getView().showPlayError(-230, mChannel);
                    return false;
                }

                if (lte.isFlowPackageException()) {
                    //套餐异常
                    getView().showPlayError(-190, mChannel);
                    return false;
                }

                // Expiry is only reported when a stop time greater than 0 exists, so a package
                // with no stop time is never shown as expired here.
                long stopTime = lte.getFlowStopTime();
                if (stopTime > 0 && lte.isExpired()) {
                    getView().showPlayError(-170, mChannel);
                    return false;
                }
                if (lte.isNoFlow()) {
                    getView().showPlayError(-130, mChannel);
                    return false;
                }
            }
        }
        if (mWrapper.getDisplay().getCache().isDormancy()) {
            getView().showPlayError(-60, mChannel);
            return false;
        }
        // The low-flow check is skipped only when the device is online and its package is expired.
        // For example, an offline device with a valid package still shows -130 when low on flow.
        if (lte.isSupport() && !(
                mWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online
                        && mWrapper.getLTE().isExpired()
        )) {
            if (mWrapper.getLTE().isLowFlow()) {
                getView().showPlayError(-130, mChannel);
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否是试用播放时长耗尽情况
     * @return 是否耗尽
     */
    @Override
    public boolean maybeOnTrialTimeCountTimeOut() {
        if (mWrapper == null) {
            return false;
        }
        LTEAPI ltePackage = mWrapper.getLTE();
        if(ltePackage.isSupport()) {
            String playbackTag = "preview_with_playback";
            if(IOTOnTrialTipsTool.getDefault().getTipsTimeOutTag(playbackTag, false)) {
                if(shouldHandleDeviceOnTrialInfo(mChannel)) {
                    //表示满足继续处理条件，判定是否走入已到回放试用时间耗尽流程中
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Connects every channel that is neither connected nor connecting. Demo devices connect only
     * when their ddns_mode is 0, and a single-channel demo only connects the current channel. The
     * connect log is written once, not once per channel; for example, a 4-channel device with one
     * channel already up makes three connect calls and one log.
     */
    private void connectDeviceIfNeed() {
        int connectCount = 0;
        if (mWrapper.isDemo()) {
            DemosInfo info = mWrapper.getDemoInfo(mChannel);
            if(info.getDdns_mode() == 0){
                if (mWrapper.getChannelCount() > 1) {
                    for (int channel = 0; channel < mDevice.getChannelCount(); channel++) {
                        if (mDevice.isConnected(channel) || mDevice.isConnecting(channel)) {
                            continue;
                        }

                        mDevice.connect(channel);
                        connectCount++;
                    }
                } else {
                    if (!mDevice.isConnected(mChannel) && !mDevice.isConnecting(mChannel)) {
                        mDevice.connect(mChannel);
                        connectCount++;
                    }
                }
            }
        } else {
            for (int channel = 0; channel < mDevice.getChannelCount(); channel++) {
                if (mDevice.isConnected(channel) || mDevice.isConnecting(channel)) {
                    continue;
                }

                mDevice.connect(channel);
                connectCount++;
            }
        }

        if (connectCount > 0) {
            getView().getLogger().connect();
        }
    }

    @Override
    public boolean startPlay() {
        // The preview-stream start is logged only until the first outcome is recorded. On a failed
        // check the stop is logged as a failure and the flag is set, so later attempts are not
        // timed again.
        if (!mHasPreviewTimeLog) {
            getView().getLogger().startPreviewStream();
        }
        if (!beforePlay()) {
            if (!mHasPreviewTimeLog) {
                getView().getLogger().stopPreviewStream(false);
                mHasPreviewTimeLog = true;
            }

            // 如果出现错误，把loading取消掉
            if (getView() != null) {
                if (mHandler != null) {
                    // Only dual-camera devices have their loading indicator dismissed here, posted
                    // to the main handler.
                    if (mWrapper.isDualCameraDevice()){
                        mHandler.post(() -> mRenderPipe.dismissLoading(mChannel));
                    }
                }
            }
            return false;
        }
        // Hardware decoding is set only for single-channel, non-group devices with the setting on.
        // It is turned on only for stream type 0 on devices that are neither dual-camera nor
        // close-up; otherwise it is turned off.
        if (mHardwareEnabled && mWrapper.getChannelCount() == 1 && !mWrapper.isGroup()) {
            PlayProperty property = mPlayer.getProperty();
            property.put("PROP_HARDWARE_ON", getStreamType() == 0
                    && !mWrapper.isDualCameraDevice() && !mWrapper.isCloseupDevice()).commit();
        }
        // The player starts before connectDeviceIfNeed, and type-2 (HLS) players also notify the
        // view that HLS playback began.
        mPlayer.start();
        if (mPlayer != null && mPlayer.getType() == 2) {
            getView().hlsLiveStreamStartPlay();
        }
        connectDeviceIfNeed();
        return true;
    }

    @Override
    public void stopPlay() {
        mPlayer.stop();
    }

    /**
     * Scrolling between screens of a multi-on-single, non-demo device is turned off while
     * recording; stopRecord turns it back on.
     */
    @Override
    public void startRecord() {
        super.startRecord();
        if(!mWrapper.isDemo() && mWrapper.isMultiOnSingle()) {
            mRenderPipe.enableScroll(false);
        }
    }

    @Override
    public void stopRecord(boolean showResult) {
        super.stopRecord(showResult);
        if (getContext() == null) {
            return;
        }
        // Scrolling is only restored in portrait, matching screenOrientationChange, which keeps it
        // off in landscape.
        boolean landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if(!landscape && !mWrapper.isDemo() && mWrapper.isMultiOnSingle()) {
            mRenderPipe.enableScroll(true);
        }
    }

    /**
     * For battery devices the cached dormancy is cleared before startPlay, otherwise beforePlay
     * would stop at error -60. The tips runnable is created once, reused, and posted on the GL
     * view after 10 seconds; the state-15 connection event removes it.
     */
    @Override
    public void reconnectAndPlay() {
        if (getView() == null) {
            return;
        }
        if (mWrapper.isBatteryDev()) {
            getView().getLogger().batteryWake();

            mWrapper.getDisplay().getCache().setDormancy(false);
        }
        startPlay();
        if (mReconnectBatteryTipsRunnable == null) {
            mReconnectBatteryTipsRunnable = () -> {
                if (getView() == null) {
                    return;
                }
                getView().showBatteryReconnectTips();
            };
        }
        getView().getGLSurfaceView().postDelayed(mReconnectBatteryTipsRunnable, DELAY_TO_RECONNECT_BATTERY_TIPS);
    }

    /**
     * Hidden channels are written first and shown channels second, so a channel in both lists ends
     * up visible. For example, hide {1,2} and show {2} give {1:false, 2:true}. stickScreens is not
     * read here.
     */
    @Override
    public void changeScreenVisibility(int[] stickScreens, int[] showScreens, int[] hideScreens) {
        Map<Integer, Boolean> displayMap = new ArrayMap<>();
        if (hideScreens != null) {
            for (int channel : hideScreens) {
                displayMap.put(channel, false);
            }
        }
        if (showScreens != null) {
            for (int channel : showScreens) {
                displayMap.put(channel, true);
            }
        }
        PlayProperty property = mPlayer.getProperty();
        property.put("PROP_STREAM_STATE", displayMap).commit();
    }

    /**
     * Returns false without touching the player when the stream type is unchanged. The chosen
     * definition is remembered for plain single devices when they run on battery or
     * shouldSaveDefinition allows it, and unconditionally in the WTW style. Stream mode, and for
     * single-channel devices the hardware-decoder flag, go into one property commit.
     */
    @Override
    public boolean changeStream(int streamType) {
        if (getStreamType() != streamType) {

            if (!mWrapper.isGroup() && !mWrapper.isLvDevice() && !mWrapper.isTouchNVR() && !mWrapper.isGateway()) {
                if (mWrapper.isBatteryDev() || shouldSaveDefinition()) {
                    mWrapper.getDisplay().getCache().setLastDefinition(mChannel, streamType);
                }
            }
            if (JAODMManager.mJAODMManager.getJaMe().isWTWStyle()) {
                mWrapper.getDisplay().getCache().setLastDefinition(mChannel, streamType);
            }

            PlayProperty property = mPlayer.getProperty();
            Map<String, Integer> streamDefinition = new HashMap<>();
            streamDefinition.put("PROP_CHANNEL", mChannel);
            streamDefinition.put("PROP_STREAM_MODE", streamType);
            property.put("PROP_STREAM_MODE", streamDefinition);
            if (mHardwareEnabled && mWrapper.getChannelCount() == 1 && !mWrapper.isGroup()) {
                property.put("PROP_HARDWARE_ON", streamType == 0
                        && !mWrapper.isDualCameraDevice() && !mWrapper.isCloseupDevice());
            }
            property.commit();
            return true;
        }
        return false;
    }

    @Override
    public int getStreamType() {
        // The stream mode is stored per channel; any value that is not an Integer, such as a
        // missing one, is reported as 2.
        Object stream = mPlayer.getProperty().get("PROP_STREAM_MODE", mChannel);
        if (stream instanceof Integer) {
            return (int) stream;
        }
        return 2;
    }

    /**
     * The stored talking callback is registered before the call starts. The result is handled on
     * the GL view's thread: success while player audio is muted sets mNeed2DisableSound, and on
     * multi-channel devices screen changes are locked until hangup unlocks them. Video-call
     * devices force audio timestamps to zero.
     */
    @Override
    public void call() {
        getView().getLogger().talk();
        registerTalkingCallback();
        DeviceWrapper wrapper = getRealWrapper(Math.max(mChannel, 0));
        mCamera.getTalkSession(getContext().getApplicationContext()).call(false, new TalkSessionCallback() {

            @Override
            public void onSessionListener(MonitorCamera camera, int resultCode) {
                LiveControlContact.IView view = getView();
                if (view == null) {
                    return;
                }
                view.getGLSurfaceView().post(() -> {
                    boolean result;
                    if (resultCode == 0) {
                        result = true;
                    } else {
                        result = false;
                    }
                    boolean mediaMuted = !mPlayer.isAudioEnabled();
                    view.showCallResult(result, mediaMuted);
                    if (result && mediaMuted) {
                        mNeed2DisableSound = true;
                    }
                    if (result && mWrapper.getChannelCount() > 1) {
                        mRenderPipe.enableChangeScreen(false);
                    }
                });
            }

        }).audioTimestampForceZero(wrapper.isVideoCallDev());
    }

    @Override
    public void hangup() {
        getView().showHangupResult(mNeed2DisableSound);
        mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
        if (mWrapper.getChannelCount() > 1) {
            mRenderPipe.enableChangeScreen(true);
        }
    }

    @Override
    public void talk(boolean enable) {
        mCamera.getTalkSession(getContext().getApplicationContext()).talk(enable);
    }

    /**
     * The callback is kept even when enabled is false, so a later call() registers it through
     * registerTalkingCallback().
     */
    @Override
    public void registerTalkingCallback(TalkingCallback callback, boolean enabled) {
        mTalkingCallback = callback;
        if (enabled) {
            registerTalkingCallback();
        }
    }

    public void registerTalkingCallback() {
        mCamera.getTalkSession(getContext().getApplicationContext()).registerTalkingCallback(mTalkingCallback);
    }

    @Override
    public void releaseTalk() {
        mCamera.getTalkSession(getContext().getApplicationContext()).releaseTalk();
    }

    @Override
    public boolean isPlayHlsLiveStream() {
        return mPlayer != null && mPlayer.getType() == 2;
    }

    @Override
    public boolean isBatteryDev() {
        if (mWrapper == null) {
            return false;
        }
        return mWrapper.isBatteryDev();

    }

    /**
     * 开始录像检测当前是否正在录像
     */
    @Override
    public boolean checkRecording(String message) {
        if (mWrapper == null) {
            return true;
        }
        int channelCount = mWrapper.getChannelCount();
        if (mWrapper.isDemo()) {
            DemosInfo info = mWrapper.getDemoInfo(mChannel);
            if (info != null) {
                channelCount = info.getChannelCount() > 0 ? info.getChannelCount() : 1;
            }
        }
        if (channelCount == 1 || mWrapper.isMultiOnSingle()) {
            return super.checkRecording(message);
        }
        if (mPlayer != null) {
            String recordChannels = "";
            for (int channel = 0; channel < channelCount; channel++) {
                if (mPlayer.isRecording(channel)) {
                    if (recordChannels.length() != 0) {
                        recordChannels += ",";
                    }
                    recordChannels += (channel + 1);
                }
            }
            if (recordChannels.length() > 0) {
                getView().showToast(getContext().getResources().getString(SrcStringManager.SRC_channel) +
                        recordChannels + message);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onPlayError(MonitorDevice monitorDevice, final int errorCode, final int channel) {
        // Errors are dropped once the view is gone or the presenter is disabled. Group devices
        // only react to the current channel while in single-screen mode (split mode 0).
        if (getView() == null || !isEnabled()) {
            return;
        }
        if (mWrapper.isGroup() && (mRenderPipe.getSplitMode() != 0 || mChannel != channel)) {
            return;
        }

        if (!mHasPreviewTimeLog) {
            getView().getLogger().stopPreviewStream(false);
            mHasPreviewTimeLog = true;
        }
        // The rest runs on the GL view's thread, so the view and enabled state are checked again
        // there. Loading for the failed channel is dismissed, and the linkage view is hidden on
        // dual-camera or close-up devices.
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null || !isEnabled()) {
                    return;
                }
                mRenderPipe.dismissLoading(channel);
                if ((mWrapper.isDualCameraDevice() || mWrapper.isCloseupDevice()) && getView().getLinkageView() != null) {
                    getView().getLinkageView().setVisibility(View.GONE);
                }

                // Each case either shows its own error and returns, or breaks to the shared check
                // below, which shows the original error only when every channel failed.
                switch (errorCode) {
                    case -10:
                    case -150: {
                        DeviceWrapper realWrapper = getRealWrapper(channel);
                        // A channel whose live view is disabled gets error -40 instead of the
                        // reported code.
                        if (!realWrapper.getDisplay().isLiveEnabled()) {
                            // 显示禁止预览
                            getView().showPlayError(-40, channel);
                            return;
                        }

                        //判断多通道是否播放有效
                        boolean isAllPlayFailed = true;
                        // In multi-screen mode playback is not treated as fully failed if any
                        // channel is playing while the network is connected, or if any channel
                        // still shows loading.
                        if (mWrapper.getChannelCount() > 1 && mRenderPipe.getSplitMode() != 0) {
                            // 多分屏模式
                            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                                if (!NetworkUtil.isNetworkConnected(getContext()) || !mPlayer.isPlaying(i)) {
                                    continue;
                                }

                                isAllPlayFailed = false;
                                break;
                            }
                            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                                if (mRenderPipe.isLoadingShow(i)) {
                                    isAllPlayFailed = false;
                                    break;
                                }
                            }
                        }

                        // A QR-code add record ("uid#timestamp") is read once and cleared for
                        // single-channel devices. If it matches this device and is at most 30 s
                        // old, playback is retried instead. For example, an add 12 s ago leaves 18
                        // s, capped to 5 s; an add 28 s ago leaves 2 s. Math.abs keeps a timestamp
                        // later than the current clock from giving a negative delay.
                        if (isAllPlayFailed && mHandler != null && mWrapper.getChannelCount() == 1) {
                            String infoString = HabitCache.getLastUseQrAddDevInfo();
                            if (!TextUtils.isEmpty(infoString)) {
                                // 存在一条二维码添加设备的记录
                                HabitCache.clearLastUseQrAddDevInfo();
                                String[] tmpInfoArray = infoString.split("#");
                                if (tmpInfoArray.length >= 2) {
                                    // 第一个参数是设备UID，后一个参数是添加时的时间戳
                                    if (mWrapper.getUID().equals(tmpInfoArray[0])) {
                                        // 设备刚被扫码添加，不提示错误，而是尝试再次播放
                                        long timestamp = Long.parseLong(tmpInfoArray[1]);
                                        long waitDelayTime = Math.abs(System.currentTimeMillis() - timestamp);
                                        if (waitDelayTime <= DELAY_TO_RECONNECT_TIME_MILLS) {
                                            // 在30秒内是需要等待的
                                            mRenderPipe.showLoading(channel);

                                            // 根据剩余需等待时间安排重试播放
                                            waitDelayTime = DELAY_TO_RECONNECT_TIME_MILLS - waitDelayTime;
                                            if (waitDelayTime > 5000) {
                                                // 如果等待时间大于5秒则固定为5秒
                                                waitDelayTime = 5000;
                                            }
                                            mHandler.postDelayed(() -> startPlay(), waitDelayTime);
                                            return;
                                        }
                                    }
                                }
                            }
                        }

                        // When all channels failed, the device has no usable package after the
                        // trial, and the trial rules apply, a trial-exhausted or trial-expired
                        // error replaces the reported one.
                        LTEAPI lteAPI = realWrapper.getLTE();
                        if (isAllPlayFailed && lteAPI.isSupport()
                                && !lteAPI.hasCanUsePackAfterOnTrial()
                                && shouldHandleDeviceOnTrialInfo(mChannel)
                                && !mPlayer.isPlaying(mChannel)) {
                            //未能播放，又没有试用套餐可以使用
                            if (realHandleOnTrialError()) {
                                //已按试用到期情况提示
                                return;
                            }
                        }

                        // 所有通道都播放失败才处理
                        if (isAllPlayFailed) {
                            getView().showPlayError(errorCode, channel);
                            return;
                        }
                        break;
                    }
                    // Battery devices are treated as asleep: -60 is shown and dormancy is cached,
                    // so beforePlay blocks until reconnectAndPlay or the state-6 event clears it.
                    // With the network up the error is held for 6 seconds so that a state-0
                    // reconnect can cancel it; with no network it falls through to the shared
                    // check.
                    case -50: {
                        if (mWrapper.isBatteryDev()) {
                            getView().showPlayError(-60, channel);
                            getView().getLogger().batterySleep();

                            mWrapper.getDisplay().getCache().setDormancy(true);
                            return;
                        }
                        if (NetworkUtil.isNetworkConnected(getContext())) {
                            isDisconnected = true;
                            mHandler.postDelayed(ShowDisconnectedPlayErrorRunnable, 6000);
                            return;
                        }
                        break;
                    }
                    // When playback is disabled for the device, -40 is shown instead of -30.
                    case -30: {
                        if (!mWrapper.getDisplay().isPlaybackEnabled()) {
                            getView().showPlayError(-40, channel);
                            return;
                        }
                        break;
                    }
                }

                // 判断多通道是否播放有效
                boolean isAllPlayFailed = true;
                if (mWrapper.getChannelCount() > 1 && mRenderPipe.getSplitMode() != 0) {
                    // 多分屏模式
                    for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                        if (!NetworkUtil.isNetworkConnected(getContext()) || !mPlayer.isPlaying(i)) {
                            continue;
                        }

                        isAllPlayFailed = false;
                        break;
                    }
                    for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                        if (mRenderPipe.isLoadingShow(i)) {
                            isAllPlayFailed = false;
                            break;
                        }
                    }
                }
                // 所有通道都播放失败才处理
                if (isAllPlayFailed) {
                    getView().showPlayError(errorCode, channel);
                }
            }
        });
    }

    /**
     * 判断试用情况特殊处理到期/未到期情况
     * @return true 表示处理不需要继续展示错误码(密码错误)
     */
    private boolean realHandleOnTrialError() {
        IOTOnTrialTipsTool.OnTrialCacheBean onTrialBean =
                IOTOnTrialBeanHelper.getCacheBean(mWrapper);
        long stopTime = onTrialBean.getStopTime();
        long startTime = onTrialBean.getStartTime();
        int canUseTimes = onTrialBean.getIotCardTotalTimes() > 0 ?
                onTrialBean.getIotCardCanUseCnt() : onTrialBean.getPackageCanUseCnt();
        int totalTimes = onTrialBean.getIotCardTotalTimes() > 0 ?
                onTrialBean.getIotCardTotalTimes() : onTrialBean.getPackageTotalTimes();
        if (totalTimes > 0) {
            //判定次数是否耗尽
            if (canUseTimes <= 0) {
                getView().showPlayError(-200, mChannel);
                return true;
            }
        } else if (stopTime > 0 && startTime > 0) {
            // 不在套餐时间内
            if ((System.currentTimeMillis() / 1000L) > stopTime) {
                getView().showPlayError(-210, mChannel);
                return true;
            }
        }

        return false;
    }


    @Override
    public void onRenderedFirstFrame(MonitorDevice monitorDevice, int channel, int defType) {
        super.onRenderedFirstFrame(monitorDevice, channel, defType);
        if (mRenderPipe == null) {
            return;
        }

        // Event pre-search is scheduled only for the current channel and only while the static
        // flag is true, 2 seconds after the first frame on the main handler; preSearchEvent checks
        // the flag again when it runs.
        if (mEnableEventPreSearch != null && mEnableEventPreSearch && channel == mChannel) {
            if (mHandler != null) {
                mHandler.postDelayed(() -> {
                    if (getView() == null) {
                        return;
                    }
                    if (isEnabled()) {
                        preSearchEvent(channel);
                    }
                }, 2000);
            }
        }
        // Each channel's thumbnail is saved once. Binocular devices only capture when the channel
        // status is known and is not 0, 2, 3 or 4.
        if (!mRenderPipe.isThumbSaved(channel)) {
            mRenderPipe.saveThumb(channel);
            if (mWrapper.isBinocularDevice()) {
                Integer status = mDevice.getOptions().getChannelStatusStatus(mChannel);
                if (status != null && status != 0 && status != 2 && status != 4 && status != 3) {
                    captureThumb(channel);
                }
            } else {
                captureThumb(channel);
            }
        }

        // Lens-linkage devices send each linkage gesture as a manual control command through
        // channel 0's options, using the password and closing the session afterwards.
        if (mWrapper.isLensSupportLinkageDevice()) {
            if (getView().getLinkageView() != null) {
                getView().getLinkageView().setListener((direction, angle) ->
                        mDevice.getOptions(0).newSetSession().usePassword().closeAfterFinish()
                                .setLinkageManCtrl(direction, angle).commit()
                );
            }
        }

        if (2 == defType && mWrapper.isThirdDevice()) {
            PreviewPlotLogger.get().LoadStatus(true);
            PreviewPlotLogger.get().FirstPlotDur();
        }

        // 竖屏时提示购买云存储
        if (!getView().isLandscapeDisplay()) {
            if (LteDevCloudHelper.getInstance().isDevAllowBuyCloud(mWrapper, true)) {

                LiveControlContact.IView view = getView();
                if (view == null) {
                    return;
                }
                getView().getGLSurfaceView().post(() -> {
                    LiveControlContact.IView view1 = getView();
                    if (view1 == null) {
                        return;
                    }
                    getView().showRemindBuyCloud(mWrapper);
                });
            }
        }
    }

    /**
     * 判定是否进入试用处理流程中
     * 试用流程下，第一步就是网络预判，是否有正式卡等网络
     * @param checkChannel 要检查的通道
     * @return true 表示进入处理流程中
     */
    private boolean shouldHandleDeviceOnTrialInfo(int checkChannel) {
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return false;
        }
        if (checkChannel < 0) {
            return false;
        }

        DeviceWrapper wrapper = getRealWrapper(checkChannel);
        if (null == wrapper) {
            return false;
        }

        //区分是否是2G 多网设备
        Options options = wrapper.getDevice().getOptions();
        boolean isMultiNetType = false;
        boolean is2GNetType = false;
        if ((options != null) && (options.supportMultiNet() != null)) {
            if ((options.supportMultiNet() != null)
                    && (options.supportMultiNet())) {
                isMultiNetType = true;
            }

            if (!isMultiNetType) {
                is2GNetType = false;
            } else {
                is2GNetType = "Gsm".equals(
                        options.getCurNetworkV2());
            }

            //保存多网设备的当前网络
            if (!TextUtils.isEmpty(options.getCurNetworkV2())) {
                wrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
            }

            //再检查网络模式是否为2G
            if (isMultiNetType && !is2GNetType) {
                is2GNetType = "Gsm".equals(
                        options.getNetworkModeV2(false));
            }
        } else {
            String multiType = wrapper.getDisplay().getCache().getMultiNetStyle();
            isMultiNetType = !TextUtils.isEmpty(multiType);
            is2GNetType = "Gsm".equals(multiType);
        }

        //是否出现过ICCID
        boolean hasICCID = (options == null) || !TextUtils.isEmpty(options.getLTEICCID());

        if (isMultiNetType && !is2GNetType) {
            //表示现在使用4G
            return false;
        }

        if (!hasICCID) {
            //没有出现过ICCID
            return false;
        }

        return true;
    }



    /**
     * Created lazily by checkBinocularDoorbellStatus; onResume posts it again and onPause removes
     * it.
     */
    private Runnable mCheckStatusRunnable;

    private void initTimezone() {
        // Multi-channel devices are skipped unless they are gateways, the gateway-as-NVR switch is
        // off, and the version is below "3000000".
        if (mDevice.getChannelCount() != 1) {
            if (ListConstants.ODM_GW_USE_AS_NVR || !mWrapper.isGateway() || mWrapper.isGreaterOrEqualVersion("3000000")) {
                return;
            }
        }
        Integer timezone = mWrapper.getDisplay().getTimezone();
        if (timezone != null) {
            //时区加上夏令时偏移
            int dst = mWrapper.getDisplay().getDST();
            // Daylight saving is added to the timezone, e.g. 8 and 1 give 9, and the result is set
            // on every channel.
            int fixTimezone = timezone + dst;
            for (int i = 0; i < mDevice.getChannelCount(); i++) {
                mDevice.setTimezone(fixTimezone, i);
            }
        }
    }

    /**
     * Created on the first stream end in onFrame and reused afterwards.
     */
    private Runnable mHlsEndRunnable;

    @Override
    public void onFrame(long time, int duration, final int channel) {
        if (!isEnabled()) {
            return;
        }
        // time is divided by 1000 before the comparison, e.g. time 61000 with duration 60 gives 61
        // ≥ 60. Each later frame at or past the end removes the pending stop and posts it again,
        // so the stop comes 3 seconds after the last such frame. The stop also ends any recording
        // without showing a result.
        if (time / 1000 >= duration) {
            LiveControlContact.IView view = getView();
            if (view == null) {
                return;
            }
            if (mHlsEndRunnable != null) {
                view.getGLSurfaceView().removeCallbacks(mHlsEndRunnable);
            }else {
                mHlsEndRunnable = () -> {
                    if(isEnabled() && getView() != null){
                        getView().hlsLiveStreamStopPlay();
                        mPlayer.stop();
                        if (mPlayer.isRecording(channel)) {
                            stopRecord(false);
                        }
                    }
                };
            }

            view.getGLSurfaceView().postDelayed(mHlsEndRunnable, DELAY_TO_END_PLAY_HLS);

        }
    }

    /**
     * 尝试预览搜索事件索引
     */
    private void preSearchEvent(int channel) {
        // Runs at most once per armed flag, because the flag is set to false before searching.
        // Group devices search on the parent device's wrapper.
        if (mEnableEventPreSearch == null || !mEnableEventPreSearch || channel != mChannel
                || mWrapper == null) {
            return;
        }
        mEnableEventPreSearch = false;
        long time = System.currentTimeMillis();
        int[] range = CommonEventControlPresenter.getSearchTimeInterval(time);
        DeviceWrapper currentWrapper;
        if (mWrapper.isGroup()) {
            currentWrapper = (DeviceWrapper) mCamera.getParentDevice().getExtra();
        } else {
            currentWrapper = mWrapper;
        }
        int eventType2Play = getEventType2Play(currentWrapper);
        SearchSessionCallback callback = (monitorCamera, code) -> {
            if (isEnabled() && code == 0) {
                LiveControlContact.IView view = getView();
                if (view != null) {
                    view.getGLSurfaceView().post(() -> view.showEventPreSearch(true));
                }
            }
        };
        // Local events are searched when the device is not shared or the share allows permission
        // 2. The search is skipped when a record was already found within 120 of the range start.
        if (!currentWrapper.isFromShare() || currentWrapper.getShare().isAllow(2)) {
            Events event = mCamera.getEvents();
            if (!event.hasRecordFoundInXSecond(range[0], 120)) {
                SearchSession session = event.newSession().from(range[0]).to(range[1]);
                // The success callback is attached only to the source getEventType2Play picked: 2
                // for local, 1 for cloud. Its code 0 shows the pre-search hint on the GL view.
                if (eventType2Play == 2) {
                    session.addListener(callback);
                }
                session.commit();
            }
        }

        // Cloud events are searched only for owned devices with cloud bought on this channel. A
        // missing cloud event source is created and bound here, except on Lv devices, where null
        // is bound and no search runs.
        if (!currentWrapper.isFromShare() && currentWrapper.getCloud().hasBought(mCamera.getChannel())) {
            Events cloudEvent = mCamera.getCloudEvent();
            if (cloudEvent == null) {
                if (!mWrapper.isLvDevice()) {
                    cloudEvent = new JACloudEvent();
                }
                mCamera.bindCloudEvent(cloudEvent);
            }
            if (cloudEvent != null && !cloudEvent.hasRecordFoundInXSecond(range[0], 120)) {
                SearchSession session = cloudEvent.newSession().from(range[0]).to(range[1]);
                if (eventType2Play == 1) {
                    session.addListener(callback);
                }
                session.commit();
            }
        }
    }

    /**
     * Shared devices use 2. Entry points 4 and 5 use cloud (1) when the device supports cloud,
     * unless its cached play type is 2 and it is online. Entry 21 sets 1 and falls into case 7,
     * which keeps 2 for itself; any other entry gives 0, so no callback is attached.
     */
    private int getEventType2Play(DeviceWrapper currentWrapper) {
        if (mWrapper.isFromShare()) {
            return 2;
        }
        int eventType = 2;
        switch (mFrom) {
            case 5:
            case 4:
                if (currentWrapper.getCloud().isSupport()) {
                    if (!(
                            currentWrapper.getDisplay().getCache().getPlayType() == 2 &&
                                    currentWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online
                    )) {
                        eventType = 1;
                    }
                }
                break;
            case 21:
                eventType = 1;
                // 继续执行下一分支
            case 7:
                break;
            default:
                eventType = 0;
        }
        return eventType;
    }


    @Override
    public void screenOrientationChange(int mode) {
        // Landscape turns scrolling off for multi-on-single, non-demo devices; portrait turns it
        // back on unless the current channel is recording.
        boolean landscape = mode == Configuration.ORIENTATION_LANDSCAPE;
        if(landscape) {
            if(!mWrapper.isDemo() && mWrapper.isMultiOnSingle()) {
                mRenderPipe.enableScroll(false);
            }
        } else {
            if(!isRecording(mChannel) && !mWrapper.isDemo() && mWrapper.isMultiOnSingle()) {
                mRenderPipe.enableScroll(true);
            }
        }
    }

    @Override
    public void alarm() {
        // While preview alarm tips are enabled the dialog is shown first. Otherwise, because &&
        // binds tighter than ||, the sound path is taken for multi-channel devices with
        // alarm-light support or for any camera with sound-enable V2; all others play the bundled
        // alarm file over talk. cancelAlarm uses the same condition so that stopping takes the
        // same path.
        if (mEnablePreviewAlarm) {
            getView().showAlarmDialog();
        } else {
            if (mWrapper.getChannelCount() > 1 && mDevice.getOptions().isChannelSupportAlarmLight(mChannel)
                    || mCamera.getOptions().isSupportSoundEnableV2(false)) {
                audition(true);
            } else {
                sendAudioByTalk();
            }
        }
    }

    @Override
    public void redBlueLightAlarm() {
        toggleRedBlueLight(true);
    }

    /**
     * 开启/关闭 红蓝灯
     *
     * @param isPlay true开启
     */
    public void toggleRedBlueLight(boolean isPlay) {
        // Multi-channel devices without alarm-light support on this channel do nothing. For
        // multi-channel devices the setting is scoped to the current channel, and 30 is passed
        // with the toggle.
        if (mWrapper.getChannelCount() > 1 && !mDevice.getOptions().isChannelSupportAlarmLight(mChannel)) {
            return;
        }
        SetOptionSession session = mDevice.getOptions().newSetSession();
        if (mWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mChannel);
        }
        int result = session
                .usePassword()
                .closeAfterFinish()
                .toggleRedBlueLight(isPlay, 30)
                .addListener((device, code, from, extra) -> {
                    // Results for switching off are ignored. For switching on, the loading dialog
                    // is hidden and then either the countdown or a failure toast is shown, all
                    // posted to the main handler.
                    if (!isPlay) {
                        return;
                    }
                    if (getView() != null && mHandler != null) {
                        mHandler.post(() -> {
                            if (getView() != null) {
                                getView().hideLoadingDialog();
                            }
                        });
                    }
                    if (code == 0) {
                        if (getView() != null && mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() != null) {
                                    getView().showRedBlueLightCountdown();
                                }
                            });
                        }
                    } else {
                        if (getView() != null && mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() != null) {
                                    getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                                }
                            });
                        }
                    }
                }).commit();
        // The loading dialog opens only when the commit returned 0 and the light is being turned
        // on; the listener above closes it.
        if (result == 0 && isPlay) {
            getView().showLoadingDialog();
        }
    }

    /**
     * A missing asset ends the method silently. The stream is closed in the second callback, and
     * also in the first one when sending fails; the loading dialog is shown before sending and
     * hidden when the result arrives.
     */
    private void sendAudioByTalk() {
        InputStream audioStream;
        try {
            audioStream = getContext().getApplicationContext().getAssets().open("alarm.g711a");
        } catch (IOException e) {
            e.printStackTrace();
            audioStream = null;
        }
        if (audioStream == null) {
            return;
        }

        getView().showLoadingDialog();
        DeviceWrapper wrapper = getRealWrapper(Math.max(mChannel, 0));
        InputStream finalAudioStream = audioStream;
        mCamera.getTalkSession(getContext().getApplicationContext()).sendAudioFile(audioStream, 3, (monitorCamera, resultCode) -> {
            if (resultCode == 0) {
                if (getView() != null && mHandler != null) {
                    mHandler.post(() -> {
                        if (getView() != null) {
                            getView().showCountdown();
                        }
                    });
                }
            } else {
                if (getView() != null && mHandler != null) {
                    mHandler.post(() -> {
                        if (getView() != null) {
                            getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                        }
                    });
                }
                try {
                    finalAudioStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (getView() != null && mHandler != null) {
                mHandler.post(() -> {
                    if (getView() != null) {
                        getView().hideLoadingDialog();
                    }
                });
            }
        }, (monitorCamera, resultCode) -> {
            try {
                finalAudioStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).audioTimestampForceZero(wrapper.isVideoCallDev());
    }

    /**
     * Alarm-light devices also toggle the red-blue light. The sound value is 30 for alarm-light
     * devices, 15 for others, and null when stopping. The listener follows the same pattern as
     * toggleRedBlueLight.
     */
    public void audition(boolean start) {
        SetOptionSession session = mCamera.getOptions().newSetSession();
        if (mWrapper.getChannelCount() > 1) {
            session.enableChannelSetting(mChannel);
        }
        if (mWrapper.isAlarmLightDevice()) {
            toggleRedBlueLight(start);
        }
        int result = session
                .usePassword()
                .closeAfterFinish()
                .skipMatchExistsGettingField()
                .setSoundManCtrl(start, start ? mWrapper.isAlarmLightDevice() ? 30 : 15 : null)
                .addListener((device, code, from, extra) -> {
                    if (!start) {
                        return;
                    }
                    if (getView() != null && mHandler != null) {
                        mHandler.post(() -> {
                             if (getView() != null) {
                                 getView().hideLoadingDialog();
                             }
                        });
                    }
                    if (code == 0) {
                        if (getView() != null && mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() != null) {
                                    getView().showCountdown();
                                }
                            });
                        }
                    } else {
                        if (getView() != null && mHandler != null) {
                            mHandler.post(() -> {
                                if (getView() != null) {
                                    getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                                }
                            });
                        }
                    }
                }).commit();
        if (result == 0 && start) {
            getView().showLoadingDialog();
        }
    }

    @Override
    public void cancelAlarm() {
        if (mWrapper.getChannelCount() > 1 && mDevice.getOptions().isChannelSupportAlarmLight(mChannel)
                || mCamera.getOptions().isSupportSoundEnableV2(false)) {
            audition(false);
        } else {
            mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
        }
    }

    @Override
    public void cancelRedBlueLightAlarm() {
        toggleRedBlueLight(false);
    }

    @Override
    public void disablePreviewAlarmTips() {
        // Turning the tips off in memory and in the preferences makes later alarm() calls go
        // straight to the sound paths.
        mEnablePreviewAlarm = false;
        if (mSettingsManager != null) {
            mSettingsManager.setPreviewAlarmTipsEnable(false);
        }
    }

    @Override
    public void tryEventPreSearch() {
        // Arms the pre-search only from null, so once preSearchEvent has run (false) it stays off
        // until onDetach resets the flag.
        if (mEnableEventPreSearch == null) {
            mEnableEventPreSearch = true;
        }
    }

    @Override
    public void gotoAlarmMessage() {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        // Permission 16 on the share is required to open alarm messages. Unread counts are
        // refreshed before navigation, which clears the task stack.
        if (!wrapper.getShare().isAllow(16)) {
            getView().showToast(SrcStringManager.SRC_Preview_No_permission_view_alarm);
            return;
        }
        if (wrapper.getAlarm().getUnreadCount() > 0) {
            wrapper.getAlarm().updateUnreadCount();
        }
        RouterUtil.build("/ModuleMain/AlertMessageDisplayActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .withString("uid_key", wrapper.getUID())
                .navigation(getContext());
    }

    @Override
    public void gotoAlbum() {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        RouterUtil.build("/ModulePerson/NativeResourcesActivity02")
                .withString("uid_key", wrapper.getUID())
                .navigation(getContext());
    }

    @Override
    public void goNightMode() {
        DeviceWrapper deviceWrapper = getRealWrapper(mChannel);
        if (deviceWrapper == null) {
            return;
        }
        RouterUtil.build("/ModuleMain/X35DevSettingNightModeActivity")
                .withString("uid_key", deviceWrapper.getUID())
                .withInt("channel", mChannel)
                .navigation(getContext());
    }

    @Override
    public void goSetting() {
        // The eseeid is sent as uid_key. Gateways and touch NVRs open channel settings; NVRs
        // choose between new channel settings and the old NVR page; everything else opens
        // single-device settings.
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        Bundle clientInfo = new Bundle();
        clientInfo.putString("uid_key", wrapper.getInfo().getEseeid());
        clientInfo.putInt("from", 10);
        Class goTargetClass = null;
        //网关优先 其次是nvr 最后是单设备
        if (wrapper.isGateway() || wrapper.isTouchNVR()) {
            clientInfo.putInt("channel", mChannel);
            goTargetClass = X35DevSettingGwChannelSettingActivity.class;
        } else if (wrapper.isNVR()) {
            clientInfo.putInt("channel", mChannel);
            //如果是nvr;还需要判断一下是否要走老流程
            boolean isNVRNewStyle = wrapper.nvrSupportSetting();
            JSONObject haveGettingField = null;
            CommonOption tmpOption = (CommonOption)mWrapper.getDevice().getOptions();
            haveGettingField = tmpOption.getGettingOptionObj();
            // An old-style NVR with no fetched options may still qualify once cached options are
            // injected from the database, so nvrSupportSetting is asked again after the injection.
            if (!isNVRNewStyle && (haveGettingField == null) &&
                    (DevSettingOptionsHelper.getInstance() != null)) {
                //如果是没拿到，检测是否有缓存
                String uniqueKey = mWrapper.getDevice().getConnectKey();
                if (DevSettingOptionsHelper.getInstance().
                        hasDbCache(uniqueKey)) {
                    JSONObject tmpJsonObj = DevSettingOptionsHelper.
                            getInstance().getCache(uniqueKey);

                    if (tmpOption.getGettingOptionObj() == null) {
                        //将读取到的预设值注入进去
                        tmpOption.setGettingOptionObj(tmpJsonObj);
                    }
                    //重新判定当前应该使用哪里
                    isNVRNewStyle = wrapper.nvrSupportSetting();
                }
            }

            goTargetClass = isNVRNewStyle ?
                    X35DevSettingGwChannelSettingActivity.class :
                    X35DevSettingNvrActivity.class;
        } else {
            goTargetClass = X35DevSettingSingleActivity.class;
        }
        Intent intent = new Intent(getContext(), goTargetClass);
        intent.putExtras(clientInfo);
        getContext().startActivity(intent);
    }

    @Override
    public void handleShare(boolean fromList) {
        if (getView() == null) {
            return;
        }
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        // From the list, the main screen is opened with action 3. Otherwise sharing needs a device
        // password, except on Lv devices, and an empty password sends the user to the password
        // reminder instead.
        if (fromList) {
            RouterUtil.build("/ModuleMain/X35MainActivity")
                    .withInt("from", 2)
                    .withInt("action", 3)
                    .withString("uid_key", wrapper.getUID())
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(getContext());
        } else {
            if (TextUtils.isEmpty(wrapper.getInfo().getDevice_password()) && !wrapper.isLvDevice()) {
                getView().remindDevPwdEmpty(wrapper, wrapper.isNVR());
                return;
            }

            RouterUtil.build("/ModuleMain/DeviceShareActivity")
                    .withString("uid_key", wrapper.getUID())
                    .navigation(getContext());
        }
    }

    @Override
    public void saveShouShowPTZ(boolean shouldShow) {
        mWrapper.getDisplay().getCache().setPtzShouldShow(shouldShow, mChannel);
    }

    @Override
    public void changeVoice(int streamType) {
        if (mCamera != null && getContext() != null) {
            mCamera.getTalkSession(getContext().getApplicationContext()).changeVoice(streamType);
        }
    }

    /**
     * Any talk is hung up before the message is sent. Recorded messages are read from the audio
     * directory and the others from assets; a failed open shows the send-failed toast. The stream
     * is closed in the second callback after sending.
     */
    @Override
    public void binocularMessage(LocalAudioAnswerInfo localAudioInfo) {
        //发消息之前，先关闭音频对讲;
        mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
        InputStream audioStream;
        try {
            if (localAudioInfo.isFromRecord()) {
                audioStream = new FileInputStream(FileUtil.getAudioDir(localAudioInfo.getFileName()));
            } else {
                audioStream = getContext().getApplicationContext().getAssets().open(localAudioInfo.getFileName());
            }
            if (audioStream == null) {
                if (getView() != null) {
                    getView().showToast(getContext().getString(SrcStringManager.SRC_preview_Send_failed));
                }
                return;
            }
        } catch (IOException e) {
            if (getView() != null) {
                getView().showToast(getContext().getString(SrcStringManager.SRC_preview_Send_failed));
            }
            return;
        }
        DeviceWrapper wrapper = getRealWrapper(Math.max(mChannel, 0));
        InputStream finalAudioStream = audioStream;
        mCamera.getTalkSession(getContext().getApplicationContext()).
                sendAudioFile(audioStream, 1,
                        (monitorCamera, resultCode) -> {
                            if (resultCode == 0) {
                                if (getView() != null) {
                                    getView().showToast(getContext().getString(SrcStringManager.SRC_preview_Sent));
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showToast(getContext().getString(SrcStringManager.SRC_preview_Send_failed));
                                }
                            }
                        },
                        (monitorCamera, resultCode) -> {
                            try {
                                finalAudioStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }).audioTimestampForceZero(wrapper.isVideoCallDev());
    }

    /**
     * Polls the current channel's status with a 5-second timeout. Status 1 restarts playback and
     * ends the polling; any other status or a failed request polls again after 5 seconds. The
     * runnable is created once, and each call posts it again.
     */
    @Override
    public void checkBinocularDoorbellStatus() {
        if (mCheckStatusRunnable == null) {
            mCheckStatusRunnable = () -> {
                if (mDevice == null) {
                    return;
                }
                mDevice.getOptions().newGetSession()
                        .usePassword()
                        .closeAfterFinish()
                        .appendChannelStatus()
                        .setTimeout(5 * 1000)
                        .addListener((device, code, from, extra) -> {
                            if (code == 0) {
                                if (mHandler == null) {
                                    return;
                                }
                                mHandler.post(() -> {
                                    if (mDevice == null) {
                                        return;
                                    }
                                    Integer status = mDevice.getOptions().getChannelStatusStatus(mChannel);
                                    if (status != null && status == 1) {
                                        stopPlay();
                                        startPlay();
                                    } else {
                                        mHandler.postDelayed(mCheckStatusRunnable, 5 * 1000);
                                    }
                                });
                            } else {
                                mHandler.postDelayed(mCheckStatusRunnable, 5 * 1000);
                            }
                        }).commit();
            };
        }
        mHandler.post(mCheckStatusRunnable);
    }

    /**
     * 是否应该记忆其分辨率
     *
     * @return true 应该
     */
    private boolean shouldSaveDefinition() {
        if (mWrapper.getChannelCount() > 1 || !mWrapper.getCloud().isSupport() || mWrapper.isFromShare()) {
            return false;
        }
        if (mWrapper.getLTE().isSupport()) {
            return false;
        }

        if (mWrapper.isBinocularDevice()) {
            return false;
        }
        return mWrapper.getCloud().hasBought(mChannel);
    }

    @Override
    public void updateVisualSplicingDisplay() {
        if(mGLRenderHelper1!=null){
            mGLRenderHelper1.updateScreenDisplayParams(VirtualSplicingUtil.getVirtualSplicingParams(mWrapper));
        }
    }

    @Override
    public boolean isSupportPTZStepCtrl() {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        if (wrapper != null && wrapper.getDevice() != null) {
            Options options = wrapper.getDevice().getOptions();
            // A missing options object or an unknown (null) capability counts as unsupported.
            if (options != null && options.isSupportPTZStepCtrl() != null) {
                return options.isSupportPTZStepCtrl();
            }
        }
        return false;
    }

    @Override
    public void setNeed2DisableSound(boolean need2DisableSound) {
        mNeed2DisableSound = need2DisableSound;
    }

    @Override
    public boolean isNeed2DisableSound() {
        return mNeed2DisableSound;
    }

    @Override
    public Bundle configBuyCloudParams() {
        // Returns null when no wrapper is set; otherwise a bundle naming the device, channel,
        // entry 10 and the live-preview referrer tag.
        if (mWrapper != null) {
            Bundle clientInfo = new Bundle();
            clientInfo.putString("uid_key", mWrapper.getUID());
            clientInfo.putInt("channel", mChannel);
            clientInfo.putInt("from", 10);
            clientInfo.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_LIVE_PREVIEW_BUY_CLOUD_PAGE.referTag);
            return clientInfo;
        }
        return null;
    }

    @Override
    public void onDeviceHangUp() {
        if (getView() != null) {
            getView().onDeviceHangUp();
        }
    }


    /**
     * Created and registered in init, then unregistered and set to null in onDetach, so a later
     * init registers a new one.
     */
    private BroadcastReceiver mLteLowFlowReceiver;

    private Runnable mReconnectBatteryTipsRunnable;


    /**
     * 断开后延时检查，所有通道都未恢复播放时显示断开连接的提示
     */
    private final Runnable ShowDisconnectedPlayErrorRunnable = () -> {
        if (getView() == null) {
            return;
        }

        boolean isAllPlayFailed = true;
        if (mWrapper.getChannelCount() > 1 && mRenderPipe.getSplitMode() != 0) {
            // 多分屏模式
            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                if (!NetworkUtil.isNetworkConnected(getContext()) || !mPlayer.isPlaying(i)) {
                    continue;
                }
                isAllPlayFailed = false;
                break;
            }
            for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                if (mRenderPipe.isLoadingShow(i)) {
                    isAllPlayFailed = false;
                    break;
                }
            }
        }

        // 所有通道都播放失败才处理
        if (isAllPlayFailed) {
            getView().showPlayError(-50, mChannel);
        }
    };

}
