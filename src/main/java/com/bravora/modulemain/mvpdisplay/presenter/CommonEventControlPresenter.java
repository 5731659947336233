/*
 * Drives the recorded-footage playback screen for one device camera, working between the device
 * layer, a DevicePlayer and the view. init registers a device event callback, reuses or creates a
 * playback player bound to the view's surfaces, and registers two local broadcast receivers;
 * release undoes all of this and must follow init. A day search goes through beforeSearch
 * (dormancy, LTE state, connection, options, TF card), then the in-memory cache, then a device
 * search session, and results are posted to the view. startPlay runs its own checks, picks an
 * event, commits player properties and arms a 10-second TimeoutManager task whose tag in
 * mPlayBackDoneTimeTag is cancelled by frames and fired near the day's last record to show
 * completion. When the camera is not connected, the requested search or play time is saved in
 * mTime2Search or mTime2Play and replayed when the device callback reports status 6.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.view.GLTextureView;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.listener.FrameResultListener;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.log.ans.CardPlotLogger;
import com.dalvafen.http.log.collector.DeviceListDetectorLogger;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.dalvafen.modulelist.util.VirtualSplicingUtil;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
import com.bravora.modulemain.mvpdisplay.contact.EventControlContact;
import com.bravora.modulemain.utils.TFCardForceFormatTool;
import com.bravora.modulesrc.SrcStringManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CommonEventControlPresenter extends BaseDisplayPresenter<EventControlContact.IView>
        implements EventControlContact.Presenter, FrameResultListener, OnPlayErrorListener, TimeoutManager.TimeoutCallback {

    /**
     * Receiver for "DEVICE_OPTION_CHANGED"; it is created and registered in init, unregistered in
     * release, and null outside that window.
     */
    private OptionBroadcast mBroadcast;

    /**
     * Read from the "setting" preferences in init. When true and the wrapper has one channel,
     * setEnabled asks the player for hardware decoding, with the value forced to false for
     * dual-camera and closeup devices.
     */
    private boolean mHardwareEnabled = false;

    /**
     * Search time in ms, saved by checkConnection when a search finds the camera not ready. The
     * status-6 callback reruns searchSameDayRecord with it and resets it to 0; release also resets
     * it. Marked volatile; it is read by the device callback and by runnables posted to the view.
     */
    private volatile long mTime2Search = 0;

    /**
     * Play time saved by checkConnection when startPlay finds the camera not ready. The status-6
     * callback calls startPlay with it and resets it to 0; when both saved times are set, the
     * search is resumed and this one waits.
     */
    private volatile long mTime2Play = 0;

    /**
     * Set by syncTime, so the device clock is synchronised at most once per presenter.
     */
    private boolean mSyncTime;
    /**
     * Lets checkOption fire one extra option fetch. Cleared after that fetch, or when
     * checkTFCardStatus sees "no_tfcard", after which missing options no longer hold a search
     * back.
     */
    private boolean mCheckAgainTfCard = true;
    /**
     * Keeps status 15 from arming more than one checkFastSpeed run; changeReplayMode clears it
     * when switching to mode 1.
     */
    private boolean mCheckFastSpeed = false;
    /**
     * Set by onResume and cleared by the next checkTFCardStatus call that gets past its error
     * branches, so an old error prompt is cleared only on the first passing check after resume.
     */
    private boolean mCheckTFStatusFromResume = false;
    /**
     * Goes false when a check reads any status other than "ok", and back to true when a resumed
     * check reads "ok".
     */
    private boolean mLastTFStatusOK = true;

    /**
     * 页面是否处于 resume 状态
     */
    private boolean mResume = true;

    /**
     * Created in init on the calling thread and set to null in release; several posts check it for
     * null first.
     */
    private Handler mHandler;
    /**
     * Receiver for "lte_low_flow" broadcasts, created at most once in init and removed in release.
     */
    private BroadcastReceiver mLteLowFlowReceiver;

    // 回放结束超时任务标识
    private volatile int mPlayBackDoneTimeTag = -1;

    //   ********************* 拨测相关变量 begin ***************************
    private CardPlotLogger cardPlotLogger;
    //   ********************* 拨测相关变量 end ***************************

    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        // Dispatches on the status code. Status 6 finishes connection logging, clears dormancy,
        // resumes a saved search or play or offers play again, and refreshes device options.
        // Status 15 arms a speed check in replay mode 1 and drops the pending battery reconnect
        // tip. Statuses 10, 2 and 3 hide the channel's loading and show errors -20, -10 and -150
        // respectively, and only while enabled.
        @Override
        public void onConnectChanged(MonitorDevice device, int status, int channel) {
            EventControlContact.IView view = getView();
            if (view == null)
                return;
            if (status == 6) {
                if (view.getLogger() != null) {
                    view.getLogger().connectFinish();
                }
                if (mWrapper == null)
                    return;
                // Dormancy is cleared before the enabled check, so a disabled presenter still
                // records that the device is awake.
                mWrapper.getDisplay().getCache().setDormancy(false);
                if (!isEnabled())
                    return;
                // Only one saved action is resumed, with a saved search taking precedence over a
                // saved play. Each runnable reads the saved value again because release or a later
                // call may zero it before the post runs.
                if (mTime2Search > 0) {
                    // 连接成功后继续之前的检索
                    view.getGLSurfaceView().post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTime2Search <= 0)
                                return;
                            searchSameDayRecord(mTime2Search);
                            mTime2Search = 0;
                        }
                    });
                } else if (mTime2Play > 0) {
                    // 连接成功后继续之前的播放
                    view.getGLSurfaceView().post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTime2Play <= 0)
                                return;
                            startPlay((int) mTime2Play);
                            mTime2Play = 0;
                        }
                    });
                } else if (mPlayer != null
                        && !(boolean) mPlayer.getProperty().get("PROP_PLAYBACK_STATE")
                        && isEnabled()) {
                    // With nothing saved and no playback active, the error overlay is hidden.
                    // After a -50 disconnect (onPlayError sets isDisconnected) the view is asked
                    // to auto-play one second later and the flag is cleared; otherwise only the
                    // play button is shown.
                    view.getGLSurfaceView().post(new Runnable() {
                        @Override
                        public void run() {
                            EventControlContact.IView v = getView();
                            if (v == null)
                                return;
                            v.hideErrorPrompt();
                            if (isDisconnected) {
                                mHandler.postDelayed(() -> {
                                    if (v != null) {
                                        getView().reconnectedAutoPlay();
                                        isDisconnected = false;
                                    }
                                }, 1000L);
                            } else {
                                v.showPlayButton();
                            }
                        }
                    });
                }
                // Posted after any resume runnable, so on the view's queue the option refresh runs
                // after the resumed search or play.
                view.getGLSurfaceView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            performGetDeviceOption();
                        }
                    }
                });
            } else if (status == 15) {
                // Only in replay mode 1, and only once until changeReplayMode re-arms it, a
                // five-second frame count check starts.
                if (getCurrentReplayMode() == 1 && !mCheckFastSpeed) {
                    mCheckFastSpeed = true;
                    checkFastSpeed();
                }
                // Status 15 removes the tip that reconnectAndPlay queued ten seconds out, so the
                // tip only appears when status 15 has not arrived in time.
                if (mReconnectBatteryTipsRunnable != null) {
                    mHandler.removeCallbacks(mReconnectBatteryTipsRunnable);
                }
            } else if (status == 10) {
                if (isEnabled()) {
                    view.getGLSurfaceView().post(() -> {
                        EventControlContact.IView v = getView();
                        if (v != null) {
                            if (mRenderPipe != null)
                                mRenderPipe.dismissLoading(channel);
                            v.showPlayError(-20, channel);
                        }
                    });
                }
            } else if (status == 2) {
                if (isEnabled()) {
                    view.getGLSurfaceView().post(() -> {
                        EventControlContact.IView v = getView();
                        if (v != null) {
                            if (mRenderPipe != null)
                                mRenderPipe.dismissLoading(channel);
                            v.showPlayError(-10, channel);
                        }
                    });
                }
            } else if (status == 3 && isEnabled()) {
                view.getGLSurfaceView().post(() -> {
                    EventControlContact.IView v = getView();
                    if (v != null) {
                        if (mRenderPipe != null)
                            mRenderPipe.dismissLoading(channel);
                        v.showPlayError(-150, channel);
                    }
                });
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 3;
        }
    };

    /**
     * Needs mWrapper, mDevice and an attached view, and logs and returns when the wrapper or
     * device is missing. Binds the player to the main surface and, for dual-camera or closeup
     * devices, to one or two texture views. It then reads the decoder setting, creates the handler
     * and registers both local receivers; release reverses each registration.
     */
    protected void init() {
        if (mWrapper == null || mDevice == null) {
            JALog.w("DEVICE_PREVIEW", "Wrapper is null");
            return;
        }
        mDevice.registerEventCallback(mDeviceEventCallback);

        GLSurfaceViewOrg surfaceView = getView().getGLSurfaceView();
        // The surface's hash code keys the players attached to the device. A type-1 player already
        // bound to this surface is reused together with its current render pipe instead of
        // creating a second player.
        int hashCode = surfaceView.hashCode();
        for (Player player : mDevice.getAttachPlayers(hashCode)) {
            if (player.getType() == 1) {
                mPlayer = (DevicePlayer) player;
                mRenderPipe = mPlayer.getCurrentRender();
                mPlayer.reuse();
                break;
            }
        }
        if (mPlayer == null) {
            mPlayer = (DevicePlayer) mDevice.createPlaybackPlayer(hashCode);
            // A new playback player is bound to the main surface, and the returned render pipe is
            // kept for loading and scroll control.
            mRenderPipe = mPlayer.bindSurfaceView(surfaceView);
        }

        // 绑定视图view
        if (mWrapper.isDualCameraDevice() || mWrapper.isCloseupDevice()) {
            // Each texture view is wired now when its render helper exists, or later in its
            // prepare callback with the same steps. The closeup flag is inverted into
            // bindTextureView's second argument. Without a left texture view, a dual-camera device
            // only gets a crop mode: 2 when lens linkage is supported, 1 otherwise.
            GLTextureView textureView = getView().getGLTextureView();
            GLTextureView textureViewRight = getView().getGLTextureView1();

            if (textureView != null) {
                if (null != textureView.getRenderHelper()) {
                    //如果渲染view加载完成，就可以直接关联
                    mPlayer.bindTextureView(textureView, !mWrapper.isCloseupDevice());
                    mGLRenderHelper = textureView.getRenderHelper();
                    mGLRenderHelper.bindTextureViewGesture(textureView);
                    textureView.getRenderHelper().enableScale(true);
                    getView().onGLRenderHelperInit(mGLRenderHelper);
                } else {
                    textureView.addOnPrepareCallBack(() -> {
                        mPlayer.bindTextureView(textureView, !mWrapper.isCloseupDevice());
                        //设置视图OpenGl参数对象
                        mGLRenderHelper = textureView.getRenderHelper();
                        //添加视图手势识别
                        mGLRenderHelper.bindTextureViewGesture(textureView);
                        textureView.getRenderHelper().enableScale(true);
                        //设置 OpenGL 参数
                        getView().onGLRenderHelperInit(mGLRenderHelper);
                    });
                }
            } else if (mWrapper.isDualCameraDevice()) {
                // 支持联动的双镜头设备使用联动模式显示，否则使用另一种裁剪模式
                if (mWrapper.isLensSupportLinkageDevice())
                    mPlayer.setCropMode(2);
                else
                    mPlayer.setCropMode(1);
            }

            // The right view is always bound to the player, but it gets its own render helper,
            // gesture binding and scaling only when lens linkage is not supported. Only the
            // deferred path also pushes the virtual splicing parameters.
            if (textureViewRight != null) {
                if (null != textureViewRight.getRenderHelper()) {
                    //如果渲染view加载完成，就可以直接关联
                    mPlayer.bindTextureView1(textureViewRight);
                    if (!mWrapper.isLensSupportLinkageDevice()) {
                        mGLRenderHelper1 = textureViewRight.getRenderHelper();
                        mGLRenderHelper1.bindTextureViewGesture(textureViewRight);
                        textureViewRight.getRenderHelper().enableScale(true);
                        getView().onGLRenderHelperInit1(mGLRenderHelper1);
                    }
                } else {
                    textureViewRight.addOnPrepareCallBack(() -> {
                        mPlayer.bindTextureView1(textureViewRight);
                        if (!mWrapper.isLensSupportLinkageDevice()) {
                            //设置视图OpenGl参数对象
                            mGLRenderHelper1 = textureViewRight.getRenderHelper();
                            //添加视图手势识别
                            mGLRenderHelper1.bindTextureViewGesture(textureViewRight);
                            textureViewRight.getRenderHelper().enableScale(true);
                            //设置 OpenGL 参数
                            getView().onGLRenderHelperInit1(mGLRenderHelper1);
                            mGLRenderHelper1.updateScreenDisplayParams(VirtualSplicingUtil.getVirtualSplicingParams(mWrapper));
                        }
                    });
                }
            }
        }
        // Runs at once even when texture views are still waiting on prepare callbacks, so the view
        // gets the render pipe before the texture helpers exist.
        getView().onRenderInit(mRenderPipe);

        // The decoder setting is read once per init, so a later change takes effect only after
        // another init.
        mHardwareEnabled = new SettingSharePreferencesManager(getContext(), "setting").isEnableHWDecoder();
        // new Handler() with no argument binds to the current thread's Looper, so init must run on
        // a Looper thread such as the main thread.
        mHandler = new Handler();
        mBroadcast = new OptionBroadcast();
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBroadcast,
                new IntentFilter("DEVICE_OPTION_CHANGED"));
        // The null check keeps a single registration of the low-flow receiver if init runs again
        // before release.
        if (null == mLteLowFlowReceiver) {
            mLteLowFlowReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The broadcast is skipped when its "lte_low_flow" extra names a different
                    // UID. A missing extra applies to every presenter. A match stops playback,
                    // hides loading and shows error -130 on the current channel.
                    if (isEnabled() && "lte_low_flow".equals(intent.getAction())) {
                        if (mWrapper != null) {
                            String name = null;
                            if (intent != null)
                                name = intent.getStringExtra("lte_low_flow");
                            if (name != null && !name.equals(mWrapper.getUID()))
                                return;
                        }
                        CommonEventControlPresenter.this.stopPlay();
                        if (mRenderPipe != null) {
                            mRenderPipe.dismissLoading(mChannel);
                        }
                        if (getView() != null) {
                            getView().showPlayError(-130, mChannel);
                        }
                    }
                }
            };
            IntentFilter filter = new IntentFilter("lte_low_flow");
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(mLteLowFlowReceiver, filter);
        }
    }

    /**
     * Tear-down order: stop forced formatting, drop the playback-done task, zero the saved search
     * and play times so a late status 6 restarts nothing, stop playback, unregister both receivers
     * and the device callback, then clear the handler queue. Finally the plot log is uploaded
     * before the base class release.
     */
    @Override
    protected void release(boolean clean) {
        //强制格式化相关
        if (forceFormatTool != null) {
            // The listener is detached before forceStop, so no result is delivered to a presenter
            // being released.
            forceFormatTool.setOnCheckStatusResultListener(null);
            forceFormatTool.forceStop();
        }

        if (mPlayBackDoneTimeTag != -1) {
            TimeoutManager.getInstance().removeTask(mPlayBackDoneTimeTag);
            mPlayBackDoneTimeTag = -1;
        }
        mTime2Play = 0;
        mTime2Search = 0;
        stopPlay();

        if (isEnabled())
            getView().getLogger().stopPlayback();

        if (mBroadcast != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBroadcast);
            mBroadcast = null;
        }

        if (mLteLowFlowReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mLteLowFlowReceiver);
            mLteLowFlowReceiver = null;
        }

        if (mDevice != null)
            mDevice.unregisterEventCallback(mDeviceEventCallback);

        // removeCallbacksAndMessages(null) drops every queued runnable, including pending speed
        // checks and the battery tip. Nulling the handler makes the guarded posts later in this
        // class do nothing.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // An error code of 0 adds no message. show=true uploads and discards the plot logger when
        // one exists.
        recordPlotLog(0, true);
        super.release(clean);
    }

    /**
     * Enabling makes this presenter the player's error and frame listener. The total flag also
     * sets play type 2, applies timezone and OSD, may turn on hardware decoding, starts the
     * player, shows the force-format tip from cached options, and creates the plot logger once. A
     * total disable cancels any search session, hides loading and force-stops playback. Any
     * disable cancels the timeout task but keeps its tag.
     */
    @Override
    public void setEnabled(boolean enabled, boolean total) {
        super.setEnabled(enabled, total);
        // Enabling adds nothing until init has produced both the render pipe and the player.
        if (enabled) {
            if (mRenderPipe == null || mPlayer == null)
                return;
            mPlayer.setOnPlayErrorListener(this);
            mPlayer.setFrameResultListener(this);
            if (total) {
                mWrapper.getDisplay().getCache().setPlayType(2);
                //初始化夏令时信息
                initTimezone();

                // Hardware decoding is requested only for single-channel wrappers. Its value is
                // false for dual-camera and closeup devices even when the setting is on.
                if (mHardwareEnabled && mWrapper.getChannelCount() == 1)
                    mPlayer.getProperty().put("PROP_HARDWARE_ON",
                            !mWrapper.isDualCameraDevice() && !mWrapper.isCloseupDevice()).commit();

                mPlayer.start();

                if (null != mDevice.getOptions()) {
                    if (getView() != null) {
                        if ("force_format".equals(mDevice.getOptions().getTFCardStatus())) {
                            getView().showTFCardForceFormatTips(true, false, false);
                        }
                    }
                }

                // A new logger is created only when none exists. recordPlotLog with show=true
                // nulls it, so the next full enable starts a fresh logger and resets the weak-help
                // click count.
                if (null == cardPlotLogger) {
                    DevPowerSignalInfoPool.addCardClickWeakHelpCnt(true);
                    cardPlotLogger = new CardPlotLogger();
                    cardPlotLogger.recordStartTime();
                }
            }
        } else {
            if (total) {
                if (mCamera == null)
                    return;
                // Cancels any search still running for this camera before hiding loading and
                // force-stopping playback.
                SearchSession session = mCamera.getEvents().getExistSession();
                if (session != null)
                    session.cancel();

                mRenderPipe.dismissLoading(mChannel);

                stopPlay(true);
            }
            // The tag is kept here; stopPlay, onPause and release remove the task and reset the
            // tag to -1.
            if (mPlayBackDoneTimeTag != -1) {
                TimeoutManager.getInstance().cancelTask(mPlayBackDoneTimeTag);
            }
        }
    }

    /**
     * Marks the page resumed, flags the next TF check as coming from resume, and refreshes
     * options. The player is restarted only when the TF check passes, the presenter is enabled and
     * the LTE trial time has not run out.
     */
    @Override
    public void onResume() {
        mResume = true;
        mCheckTFStatusFromResume = true;
        performGetDeviceOption();
        // The && order runs checkTFCardStatus first. It can show a TF prompt even while disabled,
        // and it may consume the resume flag set just above.
        if (checkTFCardStatus(true) && isEnabled() && !maybeOnTrialTimeCountTimeOut()) {
            mPlayer.start();
        }
    }

    /**
     * While paused, the player is stopped and the playback-done task is removed with its tag
     * reset. The codec in use is recorded before the stop.
     */
    @Override
    public void onPause() {
        mResume = false;
        if (isEnabled()) {
            getView().getLogger().stopPlayback();
            if (mPlayer != null) {
                getView().getLogger().setCodec(mPlayer.isHardwareOn());
                mPlayer.stop();
                if (mPlayBackDoneTimeTag != -1) {
                    TimeoutManager.getInstance().removeTask(mPlayBackDoneTimeTag);
                    mPlayBackDoneTimeTag = -1;
                }
            }
            if (mRenderPipe != null && mChannel >= 0)
                mRenderPipe.dismissLoading(mChannel);
        }
    }

    /**
     * Nothing more happens when the player is already playing the requested channel. If the
     * player's PROP_CHANNEL differs, active playback is stopped first (when enabled) and the new
     * channel is committed; selecting the current channel only runs the base logic.
     */
    @Override
    public void selectChannel(int channel) {
        super.selectChannel(channel);
        if (mPlayer == null)
            return;
        if (mPlayer.isPlaying(channel))
            return;
        if ((int) mPlayer.getProperty().get("PROP_CHANNEL") != channel) {
            if (isEnabled())
                stopPlay();

            mPlayer.getProperty()
                    .put("PROP_CHANNEL", channel)
                    .commit();
        }
    }

    /**
     * Gate for searches, where each failure shows its own prompt and returns false. The order is:
     * dormancy (-60), LTE card used elsewhere, LTE pre-speed limit (-190 or -130), an option
     * refresh, connection (which may save the search for later), option availability (which may
     * fetch options and search again), and TF card status.
     */
    private boolean beforeSearch(long time) {

        if (mWrapper.getDisplay().getCache().isDormancy()) {
            getView().showPlayError(-60, mChannel);
            return false;
        }

        LTEAPI lte = mWrapper.getLTE();

        if (lte != null && lte.isLimitByUsingOtherCard()) {
            getView().showUsingOtherCardError();
            return false;
        }

        // Continues when the device is online with an expired LTE plan, or when LTE is not in low
        // flow. Example: low flow and not expired takes the else branch and shows -130.
        if ((mWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online && mWrapper.getLTE().isExpired()) || !mWrapper.getLTE().isLowFlow()) {
            if (mWrapper.getLTE().isPreSpeedLimited()) {
                if (mWrapper.getLTE().isFlowPackageException()) {
                    getView().showPlayError(-190, mChannel);
                } else {
                    getView().showPlayError(-130, mChannel);
                }
                return false;
            }
            // The refresh is only started here; the checks below read whatever option state the
            // device already holds.
            getDeviceOptionIfCan();

            if (mWrapper.isGateway() || mWrapper.isTouchNVR() || checkBatteryPowerLow())
                ;
            else
                return false;

            // When not ready, checkConnection shows loading and saves the time, and the status-6
            // callback reruns searchSameDayRecord with it.
            if (!checkConnection(true, time))
                return false;

            if (!checkOption(time))
                return false;

            if (!checkTFCardStatus(true))
                return false;
        } else {
            getView().showPlayError(-130, mChannel);
            return false;
        }
        return true;
    }

    // 试用计算器时限是否超时
    public boolean maybeOnTrialTimeCountTimeOut() {
        // The display tag picks which trial key is read, and any tag other than 0, 1 or 2 leaves
        // timeOut false. A timed-out key counts only when the wrapper exists and supports LTE.
        boolean timeOut = false;
        if (mDisPlayTag == 0) {
            // 回放
            timeOut = IOTOnTrialTipsTool.getDefault().getTipsTimeOutTag("preview_with_playback", false);
        } else if (mDisPlayTag == 1) {
            // 告警预览
            timeOut = IOTOnTrialTipsTool.getDefault().getTipsTimeOutTag("alarm_with_live", false);
        } else if (mDisPlayTag == 2) {
            // 告警回放
            timeOut = IOTOnTrialTipsTool.getDefault().getTipsTimeOutTag("alarm_with_playback", false);
        }
        return mWrapper != null && mWrapper.getLTE().isSupport() && timeOut;
    }

    // 是否使用其它卡
    public boolean isUsingOtherCard() {
        // Resolves through getDeviceWrapper, which uses channel 0 when no channel is selected.
        DeviceWrapper wrapper = getDeviceWrapper();
        if (wrapper != null && wrapper.getLTE() != null) {
            return wrapper.getLTE().isLimitByUsingOtherCard();
        }
        return false;
    }

    /**
     * Groups, demos and multi-channel NVRs get no refresh; every other wrapper goes through
     * performGetDeviceOption.
     */
    private void getDeviceOptionIfCan() {
        if (mWrapper.isGroup() || mWrapper.isDemo())
            return;
        if (mWrapper.getChannelCount() != 1 && mWrapper.isNVR())
            return;
        performGetDeviceOption();
    }

    /**
     * 获取设备能力集
     */
    private void performGetDeviceOption() {
        // Source 7 never queries the device; it only fills a missing timezone (-1) from the
        // phone's raw offset. Example: a raw offset of 28,800,000 ms divided by 36000 stores 800,
        // which is then applied through initTimezone.
        if (mFrom == 7) {
            if (mWrapper.getDisplay().getCache().getTimezone() == -1) {
                /* 未获取到时区时使用本地时区，换算单位为 36000（30*60*20） */
                int timezone = TimeZone.getDefault().getRawOffset() / (30 * 60 * 20);
                mWrapper.getDisplay().getCache().setTimezone(timezone);
                initTimezone();
            }
            return;
        }

        // canGetDeviceOption decides between a fresh fetch and cached options. On a successful
        // fetch the listener saves the device info and, on the handler, uploads the
        // smart-detection switch state, configures battery display, syncs time once, resets the
        // get flag, logs the TF status and stores the option version.
        if (mWrapper.getDisplay().getCache().canGetDeviceOption()) {
            // The session uses the device password and closes after it finishes. Sections appended
            // further down join the same request, which is sent only by commit.
            GetOptionSession session = mWrapper.getDevice().getOptions().newGetSession().usePassword().closeAfterFinish()
                    .appendDeviceInfo()
                    .appendModeSetting()
                    .appendSystemOperation(false)
                    .appendChannelStatus()
                    .appendChannelInfo()
                    .appendLedPwm()
                    .appendTFCardManager(false)
                    .appendPtzManager(false)
                    .appendCapabilitySet()
                    .addListener((device, result, arg1, arg2) -> {
                        // Only result 0 is acted on; any other result is dropped without touching
                        // the view or the cache.
                        if (mWrapper != null && result == 0) {
                            mWrapper.saveDeviceInfo(OpenAPIManager.getInstance().isLocalMode());
                            if (mHandler != null) {
                                mHandler.post(() -> {
                                    if (getView() == null)
                                        return;
                                    if (mWrapper.getChannelCount() == 1) {
                                        // key 格式为 设备id_用户名，以区分各用户的开关状态
                                        String key = mWrapper.getUID() + "_" + UserCache.getInstance().getUserName();
                                        // The upload runs once per device-user key, because
                                        // HabitCache records the key right after the upload.
                                        if (HabitCache.shouldUpLoadBtnStatusLogger(key)) {
                                            DeviceListDetectorLogger logger = new DeviceListDetectorLogger();
                                            logger.deviceId(mWrapper.getUID());
                                            logger.btnStatus(mWrapper.getSmartDetectionAlarmSwitchEnable() ? "开" : "关");
                                            logger.upload();
                                            HabitCache.setUpLoadBtnStatusLogger(key);
                                        }
                                    }
                                    //配置电池设备功能
                                    configBatteryFunction();
                                    syncTime(device);

                                    mWrapper.getDisplay().getCache().resetGetDeviceOption(true);
                                    // The TF status from this fetch goes to the view's logger and
                                    // can raise the force-format tip.
                                    String tfState = device.getOptions().getTFCardStatus();
                                    getView().getLogger().setTfCardStatus(tfState);
                                    if ("force_format".equals(tfState)) {
                                        getView().showTFCardForceFormatTips(true, false, false);
                                    }

                                    // The stored version decides, on the next fetch, whether the
                                    // V2 sections are requested.
                                    mWrapper.getDisplay().getCache().setOptionSessionVersion(device.getOptions().getVersion());
                                });
                            }
                        }
                    });

            // && binds tighter than ||, so this reads as (gateway flag and gateway) or (touch-NVR
            // flag and touch NVR).
            if (ListConstants.ODM_GW_CHANNEL_SUPPORT_LIGHT && mWrapper.isGateway() ||
                    ListConstants.ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT && mWrapper.isTouchNVR()) {
                // 通道灯检测
                session.appendChnCapabilitySet();
            }

            // Applies to a gateway used as an NVR that is not pre-connected and whose options have
            // not been got yet.
            if (ListConstants.ODM_GW_USE_AS_NVR && mWrapper.isGateway() &&
                    !mWrapper.isPreConnect() && !mWrapper.getDevice().getOptions().isGot()) {
                // 获取NVR能力集
                session.appendCapabilitySet();
            }

            session.appendChannelInfo().appendPtzManager(false).appendLedPwm()
                    .appendChannelStatus();
            // The LTE section is requested only for LTE-capable wrappers.
            if (mWrapper.getLTE().isSupport()) {
                session.appendLTE();
            }

            // The version is compared as a plain string, so "2.1.0" passes and "1.9.9" fails. An
            // empty version, as before any successful fetch stored one, never adds V2 sections,
            // and the V2 sections also need a single-channel wrapper.
            String nowVersion = mWrapper.getDisplay().getCache().getOptionSessionVersion();
            boolean greaterOrEqualVersion = !TextUtils.isEmpty(nowVersion) && "2.0.0".compareTo(nowVersion) <= 0;
            if (greaterOrEqualVersion && mWrapper.getChannelCount() == 1) {
                session.appendV2Status().appendV2System().appendV2ProductOdmPtz(false).appendV2Alarm();
            }
            session.commit();
        } else {
            // Without a fetch, battery display and the force-format tip come from options the
            // device already holds.
            configBatteryFunction();
            if ("force_format".equals(mDevice.getOptions().getTFCardStatus())) {
                getView().showTFCardForceFormatTips(true, false, false);
            }
        }
    }

    /**
     * Only single-channel, gateway and touch-NVR wrappers are handled. A touch NVR needs its
     * channel enabled and the others need a non-zero channel status; otherwise the battery display
     * is set to "none". showBatteryInfo returns early for gateways and touch NVRs, so for them
     * only the logger side of configBatteryInfo has any effect.
     */
    private void configBatteryFunction() {
        if (mWrapper == null)
            return;
        if (mWrapper.getChannelCount() == 1 || mWrapper.isGateway() || mWrapper.isTouchNVR()) {
            if (mWrapper.isTouchNVR()) {
                // TouchNVR
                Boolean status = mDevice.getOptions().isChannelEnabled(mChannel);
                if (status == null || !status) {
                    // 没有通道状态不处理
                    showBatteryInfo("none", 0, false);
                    return;
                }
            } else {
                Integer status = mDevice.getOptions().getChannelStatus(mChannel);
                if (status == null || status == 0) {
                    // 没有通道状态不处理
                    showBatteryInfo("none", 0, false);
                    return;
                }
            }
            // TouchNVR 需按通道设备类型判断是否为电池设备
            configBatteryInfo();
        }
    }

    /**
     * showable starts true; on a touch NVR it needs the channel's device type to contain
     * "BATTERY_IPC". A status other than null or "none" (compared in lower case) together with a
     * known level shows that level, with a null charging flag treated as not charging. The level
     * is also logged for battery devices.
     */
    private void configBatteryInfo() {
        MonitorDevice device = mDevice;
        Options options = device.getOptions();

        String batteryStatus = options.getChannelBatteryStatus(mChannel);
        boolean showable = true; //默认是单IPC

        // 获取电池信息
        if (mWrapper.isTouchNVR()) {
            // TouchNVR，判断通道是否为低功耗设备
            String name = options.getChannelDevType(mChannel);
            showable = !TextUtils.isEmpty(name) && name.contains("BATTERY_IPC");
        }
        if (showable && batteryStatus != null && !"none".equals(batteryStatus.toLowerCase())) {
            Boolean charging = options.isChannelOnCharging(mChannel);
            Integer battery = options.getChannelBattery(mChannel);
            // 显示电池信息. Without a level, nothing is shown and the earlier display stays.
            if (battery != null) {
                showBatteryInfo(batteryStatus, battery, charging != null && charging);
                if (mWrapper.isBatteryDev()) {
                    getView().getLogger().battery(battery);
                }
            }
        } else {
            showBatteryInfo("none", 0, false);
        }
    }

    /**
     * Groups, demos, gateways, touch NVRs and wrappers whose capability list contains 19 never
     * pass battery info to the view.
     */
    private void showBatteryInfo(String batteryStatus, int battery, boolean charging) {
        if (mWrapper.isGroup() || mWrapper.isDemo()) {
            return;
        }

        if (mWrapper.isGateway() || mWrapper.isTouchNVR()) {
            return;
        }

        List<Integer> capabilities = mWrapper.getInfo().getCapabilities();
        if (null != capabilities &&
                capabilities.contains(19)) {
            // 具备该能力的设备不显示电池信息
            return;
        }

        getView().showBatteryInfo(batteryStatus, battery, charging);
    }


    /**
     * Runs once per presenter and sends the phone's epoch seconds. Example: 1,700,000,000,123 ms
     * becomes 1,700,000,000.
     */
    protected void syncTime(MonitorDevice device) {
        if (device != null && !mSyncTime) {
            mSyncTime = true;
            int secTime = (int) (System.currentTimeMillis() / 1000L);
            device.getOptions().newSetSession()
                    .synchronisedTime(secTime)
                    .closeAfterFinish()
                    .usePassword().commit();
        }
    }

    /**
     * Returns true only when camera options exist and the status is none of "no_tfcard",
     * "exception" or "abnormal"; an empty status also passes. showError controls the view prompts,
     * while the plot logger is updated either way. A "no_tfcard" result also stops checkOption's
     * extra fetch.
     */
    private boolean checkTFCardStatus(boolean showError) {
        if (mCamera != null && mCamera.getOptions() != null) {
            String status = mCamera.getOptions().getTFCardStatus();
            if ("no_tfcard".equals(status)) {
                mCheckAgainTfCard = false;
                DeviceWrapper primaryWrapper = getRealWrapper(mChannel);
                if (showError) {
                    if (mRenderPipe != null)
                        mRenderPipe.dismissLoading(mChannel);
                    // With no card, buying cloud storage is offered when the channel's wrapper
                    // supports cloud and has no bought channel (findFirstBoughtChannel below 0).
                    if (primaryWrapper.getCloud().isSupport() && primaryWrapper.getCloud().findFirstBoughtChannel() < 0) {
                        getView().showNoTFCardWithBuyCloud();
                    } else {
                        getView().showNoTFCard();
                    }
                }
                if (null != cardPlotLogger) {
                    cardPlotLogger.TFStatus(false);
                    cardPlotLogger.Msg("无TFCard");
                }
                return false;
            } else if ("exception".equals(status)
                    || "abnormal".equals(status)) {
                if (showError) {
                    getView().showTFCardError();
                    if (mRenderPipe != null) {
                        mRenderPipe.dismissLoading(mChannel);
                    }
                }
                if (null != cardPlotLogger) {
                    cardPlotLogger.TFStatus(true);
                    cardPlotLogger.Msg("TFCard " + status);
                }
                return false;
            }
            // Example sequence: a check reads a status other than "ok", so the flag turns false;
            // the page resumes; the next check with showError reads "ok". That check hides the old
            // prompt, shows no-record and sets the flag back to true.
            if (!mLastTFStatusOK && showError && mCheckTFStatusFromResume &&
                    "ok".equals(status)) {
                //曾经处于异常状态，且是resume恢复，现在变为正常，则清除错误提示
                getView().hideErrorPrompt();
                getView().showNoRecord();
                mLastTFStatusOK = true;
            }
            if (!"ok".equals(status)) {
                mLastTFStatusOK = false;
            }
            // Cleared by any check that gets this far, even with showError false; the error
            // branches above leave it set.
            mCheckTFStatusFromResume = false;
            if (null != cardPlotLogger && !TextUtils.isEmpty(status)) {
                cardPlotLogger.TFStatus(true);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the camera is connected and not mid-connect. A connection in progress
     * counts as not ready without starting another; an idle, disconnected camera gets connect()
     * and a logger entry. A not-ready search saves its time in mTime2Search and shows loading,
     * while a not-ready play saves its time in mTime2Play.
     */
    private boolean checkConnection(boolean search, long time) {
        if (mCamera == null)
            return false;

        boolean isConnected = true;
        if (!mCamera.isConnecting()) {
            if (!mCamera.isConnected()) {
                isConnected = false;
                mCamera.connect();
                getView().getLogger().connect();
            }
        } else {
            isConnected = false;
        }
        if (!isConnected) {
            if (search) {
                getView().showLoading();
                mTime2Search = time;
            } else {
                //保存最后播放时间点
                mTime2Play = time;
            }
        }

        return isConnected;
    }

    /**
     * NVRs always pass; other devices pass once options are got and a TF status is known.
     * Otherwise the first such call shows loading, fetches the TF and system sections, and on
     * reply updates the timezone and reruns searchSameDayRecord with the same time. After that
     * single attempt, missing options no longer hold a search back.
     */
    private boolean checkOption(long time) {
        if (mCamera == null)
            return false;
        boolean gotten = (mWrapper.isNVR() || (mCamera.getOptions().isGot() &&
                !TextUtils.isEmpty(mCamera.getOptions().getTFCardStatus()))) ? true : false;

        if (!gotten) {
            if (mCheckAgainTfCard) {
                mCheckAgainTfCard = false;
                getView().showLoading();
                mCamera.getOptions().newGetSession().closeAfterFinish()
                        .usePassword()
                        .addListener((device, result, arg1, arg2) -> {
                            if (mHandler != null) {
                                mHandler.post(() -> {
                                    if (getView() == null || mDevice == null)
                                        return;
                                    updateTimezone(mDevice);
                                    //查询当天录像信息
                                    searchSameDayRecord(time);
                                });
                            }
                        })
                        .appendTFCardManager(false)
                        .appendSystemOperation(false)
                        .commit();
                return false;
            }
        }
        return true;
    }

    /**
     * Uses cached records when the camera found records for this day start within the last
     * mSearchCacheTime seconds. With needUpdate, a list whose last record ends at or before the
     * requested time is treated as stale and a fresh search runs. Example: time 1,000,500,000 ms
     * is 1,000,500 s, so a last end of 1,000,400 returns false.
     */
    private boolean searchViaCache(int from, boolean needUpdate, long time) {
        Events events = mCamera.getEvents();
        if (events.hasRecordFoundInXSecond(from, mSearchCacheTime)) {
            List<EventProperty> records = events.getRecordList(DateUtil.longToYMdDate(from));
            if (needUpdate && records != null && !records.isEmpty()) {
                EventProperty property = records.get(records.size() - 1);
                if (property.getEndTime() <= (int) (time / 1000)) {
                    return false;
                }
            }
            getView().showSearchResult(true, records, from);
            // from is in seconds and is scaled to ms for the GMT same-day test, so records are
            // reported to the logger only for today.
            if (DateUtil.isTheSameDay(from * 1000L, System.currentTimeMillis(), "GMT")) {
                getView().getLogger().recordFound(true);
            }
            // Search timing is closed once per presenter, by whichever search finishes first,
            // cached or not.
            if (!mHasTimeLineSearchTimeLog) {
                getView().getLogger().stopSearchRecord(true);
                mHasTimeLineSearchTimeLog = true;
            }
            if (null != cardPlotLogger) {
                cardPlotLogger.TimeLineDur();
            }
            return true;
        }
        return false;
    }

    /**
     * Cancels any running session, then searches [from, to] in seconds. The listener drops results
     * for another camera or while disabled, and checks both again on the view thread. Result 0
     * shows the day's list, 1 shows success with no records, and any other value shows failure;
     * loading is hidden only in the last two cases.
     */
    private void performSearch(int from, int to) {
        getView().onSearchStart(from);
        SearchSession session = mCamera.getEvents().getExistSession();
        if (session != null)
            session.cancel();
        mCamera.getEvents().newSession().from(from).to(to).addListener((device, result) -> {
            if (isEnabled() && device.equals(mCamera)) {
                EventControlContact.IView view = getView();
                if (view == null) return;
                view.getGLSurfaceView().post(() -> {
                    EventControlContact.IView v = getView();
                    if (v == null || !isEnabled())
                        return;
                    if (result == 0) {
                        if (mCamera == null)
                            return;
                        Events events = mCamera.getEvents();
                        List<EventProperty> records = events.getRecordList(DateUtil.longToYMdDate(from));
                        v.showSearchResult(true, records, from);
                        if (DateUtil.isTheSameDay(from * 1000L, System.currentTimeMillis(), "GMT")) {
                            v.getLogger().recordFound(true);
                        }
                        if (!mHasTimeLineSearchTimeLog) {
                            getView().getLogger().stopSearchRecord(true);
                            mHasTimeLineSearchTimeLog = true;
                        }
                        if (null != cardPlotLogger) {
                            cardPlotLogger.TimeLineDur();
                        }
                    } else if (result == 1) {
                        //此次查询无录像
                        v.showSearchResult(true, null, from);
                        if (mRenderPipe != null)
                            mRenderPipe.dismissLoading(mChannel);
                        if (!mHasTimeLineSearchTimeLog) {
                            getView().getLogger().stopSearchRecord(true);
                            mHasTimeLineSearchTimeLog = true;
                        }
                        if (DateUtil.isTheSameDay(from * 1000L, System.currentTimeMillis(), "GMT")) {
                            v.getLogger().recordFound(false);
                        }
                        if (null != cardPlotLogger) {
                            cardPlotLogger.TimeLineDur();
                            cardPlotLogger.Msg("时间轴检索成功，无录像");
                        }
                    } else {
                        v.showSearchResult(false, null, from);
                        if (mRenderPipe != null)
                            mRenderPipe.dismissLoading(mChannel);
                        if (!mHasTimeLineSearchTimeLog) {
                            getView().getLogger().stopSearchRecord(false);
                            mHasTimeLineSearchTimeLog = true;
                        }
                        if (null != cardPlotLogger)
                            cardPlotLogger.Msg("时间轴检索失败");
                        if (DateUtil.isTheSameDay(from * 1000L, System.currentTimeMillis(), "GMT")) {
                            v.getLogger().recordFound(false);
                        }
                    }
                });
            }
        }).commit();
    }

    /**
     * Seconds a found result stays fresh for searchViaCache. setSearchCacheTime can change it, and
     * every device search resets it to 120.
     */
    private int mSearchCacheTime = 120;

    @Override
    public void setSearchCacheTime(int cacheTime) {
        mSearchCacheTime = cacheTime;
    }

    @Override
    public void searchSameDayRecord(final long time) {
        searchSameDayRecord(time, false);
    }

    /**
     * The first call starts the search timing log; a search refused by beforeSearch closes it as
     * failed. preSearchSameDayRecord goes straight to search, without these checks or the timing
     * start.
     */
    @Override
    public void searchSameDayRecord(long time, boolean needUpdate) {
        if (!mHasTimeLineSearchTimeLog) {
            getView().getLogger().startSearchRecord();
        }

        if (!beforeSearch(time)) {
            if (!mHasTimeLineSearchTimeLog) {
                getView().getLogger().stopSearchRecord(false);
                mHasTimeLineSearchTimeLog = true;
            }
            return;
        }
        search(time, needUpdate);
    }

    /**
     * Lookups run cache first, then, for a day other than today in GMT, the locally stored day
     * map, and only then a device search over the whole GMT day. Example: a past day already in
     * the map is answered from memory with no session opened.
     */
    private void search(long time, boolean needUpdate) {
        int[] searchTimeInterval = getSearchTimeInterval(time);

        if (searchViaCache(searchTimeInterval[0], needUpdate, time)) return;

        if (!DateUtil.isTheSameDay(time, System.currentTimeMillis(), "GMT")) {
            // 非今天，从本地查询
            int tm = (int) (time / 1000);
            String date = DateUtil.longToYMdDate(time / 1000);
            if (mCamera.getEvents().isExistInMap(date)) {
                getView().showSearchResult(true, mCamera.getEvents().getRecordList(date), tm);
                if (DateUtil.isTheSameDay(time, System.currentTimeMillis(), "GMT")) {
                    getView().getLogger().recordFound(true);
                }

                // 结束检索录像计数日志时间
                if (!mHasTimeLineSearchTimeLog) {
                    getView().getLogger().stopSearchRecord(true);
                    mHasTimeLineSearchTimeLog = true;
                }
                if (null != cardPlotLogger) {
                    cardPlotLogger.TimeLineDur();
                }
                return;
            }
        }
        mSearchCacheTime = 120;
        performSearch(searchTimeInterval[0], searchTimeInterval[1]);
    }

    @Override
    public void preSearchSameDayRecord(long time) {
        search(time, false);
    }

    /**
     * Attaches to a search that is already running and reports its outcome the same way
     * performSearch does, using the session's start time. With no session and onSearch true, it
     * posts the records already held for the day of time. The no-record and failure cases pass a
     * from of 0.
     */
    @Override
    public void searchOnExistSession(boolean onSearch, long time) {
        Events events = mCamera.getEvents();
        if (events == null)
            return;
        SearchSession session = events.getExistSession();
        if (session != null) {
            session.addListener((device, result) -> {
                if (isEnabled() && device.equals(mCamera)) {
                    EventControlContact.IView view = getView();
                    if (view == null)
                        return;
                    view.getGLSurfaceView().post(() -> {
                        if (result == 0) {
                            if (mCamera == null)
                                return;
                            Events ev = mCamera.getEvents();
                            List<EventProperty> records = ev.getRecordList(DateUtil.longToYMdDate(session.getFrom()));
                            view.showSearchResult(true, records, session.getFrom());
                            if (DateUtil.isTheSameDay(time, System.currentTimeMillis(), "GMT")) {
                                getView().getLogger().recordFound(true);
                            }
                            if (null != cardPlotLogger) {
                                cardPlotLogger.TimeLineDur();
                            }
                        } else if (result == 1) {
                            //此次查询无录像
                            view.showSearchResult(true, null, 0);
                            mRenderPipe.dismissLoading(mChannel);
                            if (null != cardPlotLogger) {
                                cardPlotLogger.TimeLineDur();
                                cardPlotLogger.Msg("时间轴检索成功，无录像");
                            }
                        } else {
                            view.showSearchResult(false, null, 0);
                            mRenderPipe.dismissLoading(mChannel);
                            if (null != cardPlotLogger)
                                cardPlotLogger.Msg("时间轴检索失败");
                        }
                    });
                }
            });
        } else if (onSearch) {
            if (getView() == null) return;
            getView().getGLSurfaceView().post(() -> {
                EventControlContact.IView v = getView();
                if (v == null) return;
                // time is in ms here and divided by 1000 for the date key and for the view, which
                // expects seconds.
                List<EventProperty> records = events.getRecordList(DateUtil.longToYMdDate(time / 1000));
                if (DateUtil.isTheSameDay(time, System.currentTimeMillis(), "GMT")) {
                    getView().getLogger().recordFound(true);
                }
                v.showSearchResult(true, records, (int) (time / 1000));
                mRenderPipe.dismissLoading(mChannel);
                if (null != cardPlotLogger) {
                    cardPlotLogger.TimeLineDur();
                }
            });
        }
    }

    @Override
    public List<EventProperty> getRecords(String... dates) {
        return mCamera.getEvents().getRecordList(dates);
    }

    /**
     * NVR wrappers that fail isGreaterOrEqualVersion("02080900") get no schedule. Otherwise a
     * loaded schedule is shown at once, or it is loaded and shown if the presenter is still
     * enabled and the camera unchanged.
     */
    @Override
    public void loadRecordSchedule() {
        DeviceWrapper dw = getRealWrapper(mChannel);
        if (dw.isNVR()) {
            if (!dw.isGreaterOrEqualVersion("02080900")) {
                //低版本NVR不获取录像计划
                return;
            }
        }
        if (mCamera.getEvents().isRecordScheduleLoaded()) {
            getView().showRecordSchedule(mCamera.getEvents().getRecordSchedule(), mChannel);
        } else {
            // The success flag passed to the callback is not read; whatever schedule the events
            // then hold is shown.
            mCamera.getEvents().loadRecordSchedule((camera, success) -> {
                if (isEnabled() && camera.equals(mCamera)) {
                    getView().showRecordSchedule(mCamera.getEvents().getRecordSchedule(), mChannel);
                }
            });
        }
    }

    @Override
    public EventProperty findEvent(int time) {
        return mCamera.getEvents().findNext(time);
    }

    @Override
    public List<EventProperty> findEvents(int time, int offset) {
        return mCamera.getEvents().find(time, offset);
    }

    /**
     * Checks the connection first, which saves the play time when the camera is not ready, then
     * the LTE trial timeout, which shows -220.
     */
    private boolean beforePlay(int time) {
        if (!checkConnection(false, time))
            return false;
        if (maybeOnTrialTimeCountTimeOut()) {
            // 试用计算器超时
            getView().showPlayError(-220, mChannel);
            return false;
        }
        return true;
    }

    /**
     * Hands the pending playback-done task to TimeoutManager.doTask before a paused player
     * resumes; with no pending task (tag -1) it does nothing.
     */
    private void checkLastEventHasComplete() {
        if (mPlayBackDoneTimeTag != -1) {
            TimeoutManager.getInstance().doTask(mPlayBackDoneTimeTag);
        }
    }

    @Override
    public boolean startPlay(int time) {
        return startPlay(time, true);
    }

    /**
     * Checks run in order: dormancy (-60), TF card, phone network (-10), then connection and trial
     * through beforePlay. Each failure closes the playback-stream log as failed once and returns
     * false.
     */
    @Override
    public boolean startPlay(int time, boolean checkMoreEvents) {
        // A paused player resumes directly and skips every check below, including dormancy and TF
        // status.
        if (mPlayer.isPaused()) {
            checkLastEventHasComplete();
            return mPlayer.resume();

        }
        // Stream timing starts here. Early returns below close it as failed, and
        // onRenderedFirstFrame closes it as success.
        if (!mHasPlaybackTimeLog) {
            getView().getLogger().startPlaybackStream();
        }

        if (null != cardPlotLogger) {
            cardPlotLogger.recordStartPlayTime();
        }

        if (mWrapper.getDisplay().getCache().isDormancy()) {
            getView().showPlayError(-60, mChannel);
            if (!mHasPlaybackTimeLog) {
                getView().getLogger().stopPlaybackStream(false);
                mHasPlaybackTimeLog = true;
            }
            return false;
        }
        if (!checkTFCardStatus(true)) {
            if (!mHasPlaybackTimeLog) {
                getView().getLogger().stopPlaybackStream(false);
                mHasPlaybackTimeLog = true;
            }
            return false;
        }
        // 播放前检查当前网络可用性
        if (getContext() != null && !NetworkUtil.isNetworkConnected(getContext())) {
            getView().showPlayError(-10, mChannel);
            if (!mHasPlaybackTimeLog) {
                getView().getLogger().stopPlaybackStream(false);
                mHasPlaybackTimeLog = true;
            }
            return false;
        }
        // When the connection is not ready, loading stays visible and the play button hidden; the
        // status-6 callback later calls startPlay with the saved time.
        if (!beforePlay(time)) {
            // 连接未就绪时显示加载
            mRenderPipe.showLoading(mChannel);
            getView().hidePlayButton();
            if (!mHasPlaybackTimeLog) {
                getView().getLogger().stopPlaybackStream(false);
                mHasPlaybackTimeLog = true;
            }
            return false;
        }

        EventProperty event;
        // checkMoreEvents uses findNext(time + 1) to get the event after time; otherwise find
        // returns the event covering time.
        if (checkMoreEvents)
            event = mCamera.getEvents().findNext(time + 1);
        else
            event = mCamera.getEvents().find(time);

        // Time must be above 0. Example: time 1000 with an event starting at 1200 plays from 1200.
        if (event != null && time > 0) {
            getView().hidePlayButton();
            if (event != null && time < event.getStartTime())
                time = event.getStartTime();

            // The player may have been stopped by stopPlay(true), onPause or a failed TF check, so
            // it is started before the properties are committed.
            if (mPlayer.isStopped()) {
                mPlayer.start();
            }

            mPlayer.getProperty()
                    .put("PROP_PLAYBACK_LOCAL_TIME", event)
                    .put("PROP_PLAYBACK_TIME", time)
                    .put("PROP_CHANNEL", mChannel)
                    .put("PROP_PLAYBACK_STATE", true)
                    .commit();
            // The 10,000 ms task added next is cancelled by each frame in onFrame and run early
            // near the day's last record end. If no frame cancels it, onTimeout stops playback and
            // shows completion.
            getView().getLogger().startPlayback();
            //启动回放结束定时器
            mPlayBackDoneTimeTag = TimeoutManager.getInstance().addTask(10 * 1000, this);
            return true;
        }
        getView().showNoRecord();
        if (!mHasPlaybackTimeLog) {
            getView().getLogger().stopPlaybackStream(false);
            mHasPlaybackTimeLog = true;
        }
        return false;
    }

    /**
     * Reports the seek to the view and stops playback. If an event covers time, loading shows for
     * 2000 ms before startPlay(time, false) plays inside that event, and true is returned without
     * waiting for that outcome. With no event or time 0, no-record is shown.
     */
    @Override
    public boolean seekToTime(final int time) {
        if (mCamera.getEvents() == null)
            return false;
        getView().onSeekSuccess(time);
        stopPlay();
        EventProperty event = mCamera.getEvents().find(time);
        if (event != null && time > 0) {
            mRenderPipe.showLoading(mChannel);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRenderPipe.dismissLoading(mChannel);
                    startPlay(time, false);
                }
            }, 2000);
            return true;
        }

        getView().showNoRecord();

        return false;
    }

    /**
     * Multi-channel, non-demo displays can't scroll while recording; stopRecord and
     * screenOrientationChange turn scrolling back on.
     */
    @Override
    public void startRecord() {
        super.startRecord();
        if (!mWrapper.isDemo() && mWrapper.getChannelCount() > 1) {
            //禁止滚动
            mRenderPipe.enableScroll(false);
        }
    }

    @Override
    public void stopRecord(boolean isPlayCountDownModel) {
        super.stopRecord(isPlayCountDownModel);
        if (getContext() == null)
            return;
        if (!mWrapper.isDemo() && mWrapper.getChannelCount() > 1) {
            //解除禁止滚动
            mRenderPipe.enableScroll(true);
        }

    }

    /**
     * Pauses only during active playback, cancelling the timeout but keeping its tag so
     * checkLastEventHasComplete can pass it to doTask on resume; otherwise it falls back to
     * stopPlay.
     */
    @Override
    public boolean pausePlay() {
        if ((boolean) mPlayer.getProperty().get("PROP_PLAYBACK_STATE")) {
            if (mPlayBackDoneTimeTag != -1) {
                TimeoutManager.getInstance().cancelTask(mPlayBackDoneTimeTag);
            }
            return mPlayer.pause();
        } else {
            return stopPlay();
        }
    }

    @Override
    public boolean stopPlay() {
        return stopPlay(false);
    }

    /**
     * With playback active it clears PROP_PLAYBACK_STATE, logs the stop, removes the timeout and
     * resets its tag, stops the player only when force is set, and returns true. With nothing
     * active it returns false and stops the player only when a prompt-free TF check fails.
     */
    @Override
    public boolean stopPlay(boolean force) {
        if (mPlayer == null)
            return false;
        if ((boolean) mPlayer.getProperty().get("PROP_PLAYBACK_STATE")) {
            mPlayer.getProperty().put("PROP_PLAYBACK_STATE", false).commit();
            getView().getLogger().stopPlayback();
            if (mPlayBackDoneTimeTag != -1) {
                TimeoutManager.getInstance().removeTask(mPlayBackDoneTimeTag);
                mPlayBackDoneTimeTag = -1;
            }
            if (force)
                mPlayer.stop();
            return true;
        }
        if (!checkTFCardStatus(false))
            mPlayer.stop();
        return false;
    }

    /**
     * For battery devices it clears dormancy and queues a reconnect tip 10 s later, which status
     * 15 removes. The same Runnable instance is reused so removeCallbacks can find it. Play then
     * goes through startPlay(time).
     */
    @Override
    public boolean reconnectAndPlay(int time) {
        if (mWrapper.isBatteryDev()) {
            getView().getLogger().batteryWake();
            mWrapper.getDisplay().getCache().setDormancy(false);
            if (mHandler != null) {
                if (mReconnectBatteryTipsRunnable == null) {
                    mReconnectBatteryTipsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (getView() == null)
                                return;
                            getView().showBatteryReconnectTips();
                        }
                    };
                }
                mHandler.postDelayed(mReconnectBatteryTipsRunnable, 10000L);
            }
        }

        return startPlay(time);
    }

    /**
     * Any mode other than 0 becomes 1, and switching to 1 re-arms the speed check for the next
     * status 15. The player is stopped, switched, restarted and put into playback at time.
     */
    @Override
    public void changeReplayMode(int mode, int time) {
        mode = mode == 0 ? 0 : 1;
        if (mode == 1)
            mCheckFastSpeed = false;
        mPlayer.stop();
        mPlayer.setReplayMode(mode);
        mPlayer.start();
        mPlayer.getProperty()
                .put("PROP_PLAYBACK_TIME", time)
                .put("PROP_PLAYBACK_STATE", true)
                .commit();
    }

    /**
     * Created lazily by reconnectAndPlay and kept so status 15 can remove it.
     */
    private Runnable mReconnectBatteryTipsRunnable;
    /**
     * Set once the playback-stream timing is closed by a first frame, a play error or a refused
     * start, so that timing is logged once per presenter.
     */
    private boolean mHasPlaybackTimeLog;
    /**
     * Set once the search timing is closed, so it is logged once per presenter.
     */
    private boolean mHasTimeLineSearchTimeLog;
    /**
     * Set by a -50 play error on a non-group, non-battery device; the status-6 callback uses it to
     * auto-play after reconnecting and then clears it.
     */
    private boolean isDisconnected;

    /**
     * Compares frame counts 5 s apart. Example: 1000 then 1090 is a gain of 90, which is at most
     * 105 (35 × 3), so the network-speed toast appears; 1000 then 1200 shows nothing.
     */
    private void checkFastSpeed() {
        int cnt = mPlayer.getFrameCount();
        mHandler.postDelayed(() -> {
            if (getView() == null || !isEnabled())
                return;
            int count = mPlayer.getFrameCount();
            if (count - cnt <= 35 * 3) {
                //5秒内帧数不超过105
                getView().showToast(SrcStringManager.SRC_playback_limitation_network_speed_cannot_work, true);
            }
        }, 5000);
    }

    @Override
    public int getCurrentReplayMode() {
        return mPlayer.getCurrentReplayMode();
    }

    /**
     * 该设备是否属于第三方设备
     */
    @Override
    public boolean isThirdDevice(String devTypeFlag) {
        // True only when the flag is exactly "2" and the wrapper is an LV device; a null or other
        // flag gives false.
        return mWrapper != null && (!TextUtils.isEmpty(devTypeFlag)) && "2".equals(devTypeFlag) && mWrapper.isLvDevice();
    }

    /**
     * Shared devices open storage settings only when the share allows permission 8, while owned
     * devices always open them. The channel wrapper's eseeid and the channel are passed with from
     * 4.
     */
    @Override
    public void gotoTfCardSetting() {
        DeviceWrapper primaryWrapper = getRealWrapper(mChannel);
        if (mWrapper.isFromShare()) {
            if (mWrapper.getShare().isAllow(8)) {
                RouterUtil.build("/ModuleMain/X35DevSettingStorageActivity")
                        .withString("uid_key", primaryWrapper.getInfo().getEseeid())
                        .withInt("channel", mChannel)
                        .withInt("from", 4)
                        .navigation(getContext());
            }
        } else {
            RouterUtil.build("/ModuleMain/X35DevSettingStorageActivity")
                    .withString("uid_key", primaryWrapper.getInfo().getEseeid())
                    .withInt("channel", mChannel)
                    .withInt("from", 4)
                    .navigation(getContext());
        }
    }

    /**
     * The play time, shifted by the channel's timezone offset, is shown for every channel, but
     * timeout handling applies only to the current one. Each frame cancels the timeout. Once the
     * frame time reaches 20 s before the day's last record end, converted to zero-zone ms, the
     * task is run at once. Exceptions are swallowed so frame delivery continues.
     */
    @Override
    public void onFrame(long time, int mode, int channel) {
        DeviceWrapper wrapper = getRealWrapper(channel);
        getView().showPlayTime(wrapper.getDisplay().getTimezoneOffset() + time);
        if (channel != mChannel) return;
        try {
            //有画面就取消超时定时器，接近录像最大结束时间则立即执行超时任务
            if (mPlayBackDoneTimeTag != -1) {
                TimeoutManager.getInstance().cancelTask(mPlayBackDoneTimeTag);
            }
            MonitorCamera deviceCamera = mDevice.getCamera(mChannel);
            String date = DateUtil.longToYMdDate(time / 1000);
            int recordMaxEndTime = deviceCamera.getEvents().getRecordMaxEndTime(date);
            if (recordMaxEndTime > 0) {
                // Example: a max end of 50,000 s with a 3,600,000 ms offset gives 50,000,000 −
                // 3,600,000 − 20,000 = 46,380,000 ms.
                long maxTime = getZeroTimeZoneTimeMillis(recordMaxEndTime * 1000L) - 20 * 1000L;
                if (time >= maxTime && mPlayBackDoneTimeTag != -1) {
                    TimeoutManager.getInstance().doTask(mPlayBackDoneTimeTag);
                }
            }
        } catch (Exception e) {
            //此处不做异常处理
        }

    }

    /**
     * 视频播放发生异常
     *
     * @param device 相关的摄像头设备对象
     * @param state  错误码
     */
    @Override
    public void onPlayError(final MonitorDevice device, final int state, final int channel) {
        // Ignored when detached or disabled. Playback on the current channel stops and the stream
        // log closes as failed, then the state is mapped on the view thread: -10 may be reported
        // as completion or as -40, -50 puts battery devices into dormancy (-60) or marks others
        // disconnected, and other states are shown as they are.
        if (getView() == null)
            return;
        if (!isEnabled())
            return;
        // Only the current channel's playback is stopped; errors on other channels still reach the
        // view.
        if (channel == mChannel)
            stopPlay();

        if (!mHasPlaybackTimeLog) {
            getView().getLogger().stopPlaybackStream(false);
            mHasPlaybackTimeLog = true;
        }

        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null)
                    return;
                if (!isEnabled())
                    return;
                mRenderPipe.dismissLoading(channel);
                if (state == -10) {
                    if (mWrapper.isLvDevice() && NetworkUtil.isNetworkConnected(getContext())) {
                        // For LV devices with a network, a -10 while the player's time equals the
                        // last record's start is shown as completed instead of an error.
                        List<EventProperty> records = device.getCamera(channel).getEvents().getRecordList();

                        if (records != null && !records.isEmpty()) {
                            EventProperty eventProperty = records.get(records.size() - 1);
                            int localPlayingTime = (int) mPlayer.getProperty().get("PROP_PLAYBACK_TIME");
                            if (eventProperty.getStartTime() == localPlayingTime) {
                                getView().showPlayCompleted(true);
                                return;
                            }
                        }
                    }
                    // A -10 on a wrapper whose display disallows playback is shown as -40.
                    if (!getRealWrapper(channel).getDisplay().isPlaybackEnabled())
                        getView().showPlayError(-40, channel);
                    else
                        getView().showPlayError(state, channel);
                } else if (state == -50) {
                    if (!mWrapper.isGroup()) {
                        // Group wrappers show nothing for -50.
                        if (mWrapper.isBatteryDev()) {
                            getView().showPlayError(-60, channel);
                            getView().getLogger().batterySleep();
                            mWrapper.getDisplay().getCache().setDormancy(true);
                        } else {
                            // With no network, -50 is shown. With a network, nothing is shown and
                            // the status-6 callback later auto-plays.
                            isDisconnected = true;
                            if (!NetworkUtil.isNetworkConnected(getContext()))
                                getView().showPlayError(-50, channel);
                        }
                    }
                } else {
                    getView().showPlayError(state, channel);
                }
            }
        });
    }

    /**
     * Truncates a ms time to GMT midnight by formatting to "yy-MM-dd" and parsing back, and
     * returns the day as [start, start + 86,399] in seconds. Example: an input 3,600 s after a GMT
     * midnight M returns [M, M + 86,399].
     */
    protected static int[] getSearchTimeInterval(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date;
        try {
            date = format.parse(format.format(time));
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        // 当天零点（GMT）到当天结束
        int start = (int) (date.getTime() / 1000L);
        return new int[]{start, 86400 + start - 1};
    }

    /**
     * Applies only to single-channel devices, or to gateways while ODM_GW_USE_AS_NVR is off (&&
     * binds tighter than ||). With a known display timezone it sets the OSD format on each
     * channel. The timezone itself is set when the device has one channel or the wrapper fails
     * isGreaterOrEqualVersion("3000000").
     */
    private void initTimezone() {
        if (mDevice.getChannelCount() == 1 || mWrapper.isGateway() && !ListConstants.ODM_GW_USE_AS_NVR) {
            Integer timezone = mWrapper.getDisplay().getTimezone();
            if (timezone != null) {
                int osdFormat = getOSDFormat();
                for (int i = 0; i < mDevice.getChannelCount(); i++) {
                    if (mDevice.getChannelCount() == 1 || !mWrapper.isGreaterOrEqualVersion("3000000")) {
                        mDevice.setTimezone(timezone, i);
                    }
                    mDevice.setOSDFormat(osdFormat, i);
                }
            }
        }
    }

    /**
     * For single-channel or multi-on-single wrappers, a non-zero device timezone is copied into
     * the display cache and applied again; zero or missing keeps the cached value.
     */
    private void updateTimezone(MonitorDevice device) {
        if (device.getChannelCount() == 1 || mWrapper.isMultiOnSingle()) {
            Integer timezone = device.getOptions().getTimezone(false);
            if (timezone != null && timezone != 0) {
                mWrapper.getDisplay().getCache().setTimezone(timezone);
                initTimezone();
            }
        }
    }

    /**
     * A tag of -1, as set by stopPlay, onPause and release, means no task is tracked, and the
     * timeout is ignored. Otherwise playback stops, which clears the tag, and completion is shown
     * on the view thread.
     */
    @Override
    public void onTimeout(int tag) {
        if (mPlayBackDoneTimeTag == -1)
            return;
        stopPlay();
        if (getView() == null)
            return;
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                getView().showPlayCompleted(true);
            }
        });
    }

    /**
     * Returns 1 for "MMDDYYYY", 2 for "DDMMYYYY" and 0 for anything else, including options not
     * yet got or an empty format.
     */
    private int getOSDFormat() {
        MonitorDevice device = mWrapper.getDevice();
        Options options = device.getOptions();
        if (!options.isGot())
            return 0;
        String osdFormat = options.getOSDFormat(false);
        if (TextUtils.isEmpty(osdFormat))
            return 0;
        int format = 0;
        if (osdFormat.equals("MMDDYYYY")) {
            format = 1;
        } else if (osdFormat.equals("DDMMYYYY")) {
            format = 2;
        }
        return format;
    }

    /**
     * Subtracts the display timezone offset from positive ms values; 0 and negative values are
     * returned unchanged.
     */
    private long getZeroTimeZoneTimeMillis(long timeMillis) {
        return timeMillis > 0 ? timeMillis - mWrapper.getDisplay().getTimezoneOffset() : timeMillis;
    }

    /**
     * Re-checks the TF card with prompts on every change. Scrolling is turned back on for
     * orientations other than 2, unless the channel is recording or the display is a single
     * channel or a demo.
     */
    @Override
    public void screenOrientationChange(int orientation) {
        checkTFCardStatus(true);
        if (orientation != 2 &&
                !isRecording(mChannel) && !mWrapper.isDemo() && mWrapper.getChannelCount() > 1) {
            //解除禁止滚动
            mRenderPipe.enableScroll(true);
        }
    }

    /**
     * Type 5 for this wrapper's UID reapplies timezone and OSD. Type 8 from any device stops
     * playback, clears the timeline and logs a formatted-card message. A missing OPTION_TYPE reads
     * as 0 and is ignored.
     */
    private class OptionBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("DEVICE_OPTION_CHANGED".equals(intent.getAction())) {
                int type = intent.getIntExtra("OPTION_TYPE", 0);
                if (5 == type) {
                    String uid = intent.getStringExtra("uid_key");
                    if (uid != null && mWrapper != null && uid.equals(mWrapper.getUID()))
                        initTimezone();
                } else if (8 == type) {
                    stopPlay();
                    getView().showSearchResult(true, null, 0);
                    if (null != cardPlotLogger) {
                        cardPlotLogger.Msg("TF卡已被格式化");
                    }
                }
            }
        }
    }

    private TFCardForceFormatTool forceFormatTool;

    /**
     * A running tool is reused. Its listener detaches and drops the tool on the handler before
     * showing the result, so the next call builds a new tool for the current wrapper and channel.
     */
    @Override
    public boolean forceFormatTFCard() {
        if (forceFormatTool == null) {
            forceFormatTool = new TFCardForceFormatTool(mWrapper, mChannel);
            forceFormatTool.setOnCheckStatusResultListener((formatting, exception) -> {
                mHandler.post(() -> {
                    forceFormatTool.setOnCheckStatusResultListener(null);
                    forceFormatTool = null;
                    getView().showTFCardForceFormatTips(false, formatting, exception);
                });
            });
        }
        // The return value is the immediate result of starting the format; the outcome arrives
        // later through the listener.
        return forceFormatTool.forceFormatTFCard(true);
    }

    /**
     * Does nothing without a logger or for display tags 1 and 2. With a selected channel and a
     * wrapper it records device fields from the channel's wrapper: net type 0 for multi-channel,
     * otherwise 2 with LTE and 1 without; a non-zero error code becomes a message. show adds
     * signal data for single-channel non-group wrappers, resets the shared signal pool, uploads
     * and discards the logger.
     */
    @Override
    public void recordPlotLog(int errorCode, boolean show) {
        if (null == cardPlotLogger || mDisPlayTag == 1) {
            return;
        }

        if (mDisPlayTag == 2) {
            return;
        }

        // With no channel selected (-1) or no wrapper, nothing is logged or uploaded and the
        // logger is kept.
        if (mChannel > -1 && null != mWrapper) {
            DeviceWrapper primaryWrapper = getRealWrapper(mChannel);
            cardPlotLogger.DeviceID(primaryWrapper.getUID());
            cardPlotLogger.Model(primaryWrapper.getModel());
            cardPlotLogger.ChannelCnt(primaryWrapper.getChannelCount());
            cardPlotLogger.DeviceType(primaryWrapper.getDeviceTypeName());
            ThirdDeviceInfo thirdDeviceInfo = null;
            if (null != primaryWrapper.getInfo()) {
                thirdDeviceInfo = primaryWrapper.getInfo().getThirdDeviceInfo();
            }
            // The third-channel flag is true only when the info carries third-device data whose
            // channel is "2".
            cardPlotLogger.Ability(primaryWrapper.getInfo().getCapabilities(), null != thirdDeviceInfo && "2".equals(thirdDeviceInfo.getThirdChannel()));
            if (primaryWrapper.getChannelCount() > 1) {
                cardPlotLogger.DeviceNetType(0);
            } else {
                cardPlotLogger.DeviceNetType((primaryWrapper.getLTE().isSupport()) ? 2 : 1);
            }
            if (0 != errorCode)
                cardPlotLogger.Msg("" + errorCode);

            if (show) {
                //仅单通道且非组设备
                if (!mWrapper.isGroup() && mWrapper.getChannelCount() == 1) {
                    cardPlotLogger.canUpLoadSignalAbout(true);
                    cardPlotLogger.Clickbtn(DevPowerSignalInfoPool.getCardClickWeakHelpCnt());
                    int signalType = DevPowerSignalInfoPool.getsPlaySignalType();
                    if (0 != signalType)
                        cardPlotLogger.AcceSigType(signalType == 1, DevPowerSignalInfoPool.getsPlaySignalValue());
                    cardPlotLogger.signalmsg(DevPowerSignalInfoPool.getsPlaySignalMsg());
                }
                //数据还原
                DevPowerSignalInfoPool.addCardClickWeakHelpCnt(true);
                DevPowerSignalInfoPool.cleanPlaySignalData();

                cardPlotLogger.upload();
                cardPlotLogger = null;
            }
        }
    }

    /**
     * 4G流量是否被限速
     */
    @Override
    public boolean is4GSpeedLimited() {
        // Uses channel 0 when no channel is selected. Limited means pre-speed-limited with no
        // unlimited plan, no lifetime package and no package exception.
        DeviceWrapper deviceWrapper;
        if (-1 == mChannel) {
            deviceWrapper = getRealWrapper(0);
        } else {
            deviceWrapper = getRealWrapper(mChannel);
        }
        return deviceWrapper != null && deviceWrapper.getLTE() != null && deviceWrapper.getLTE().isPreSpeedLimited() &&
                !deviceWrapper.getLTE().isUnlimited() && !deviceWrapper.getLTE().lifeTimePackage() && !deviceWrapper.getLTE().isFlowPackageException();
    }

    @Override
    public DeviceWrapper getDeviceWrapper() {
        return -1 == mChannel ? getRealWrapper(0) : getRealWrapper(mChannel);
    }

    /**
     * 取消强制格式化TF卡操作
     */
    @Override
    public void cancelForceFormatTFCard() {
        if (forceFormatTool != null) {
            forceFormatTool.setOnCheckStatusResultListener(null);
            forceFormatTool.forceStop();
            forceFormatTool = null;
        }
    }

    @Override
    public void checkAlarmEnable() {
    }

    /**
     * 是否开启告警声音
     */
    @Override
    public boolean isEnableEventSound() {
        // Keyed by the wrapper UID, so the sound setting is stored per device.
        return HabitCache.isEnableEventSound(mWrapper.getUID());
    }

    /**
     * 开启、关闭告警声音
     *
     * @param enable 开关
     */
    @Override
    public void saveEnableEventSound(boolean enable) {
        HabitCache.saveEnableEventSound(mWrapper.getUID(), enable);
    }

    private boolean checkBatteryPowerLow() {
        return true;
    }

    @Override
    public boolean playNext() {
        return false;
    }

    @Override
    public void rememberLastBackToTime(int time) {
        mWrapper.getDisplay().getCache().setLastBackToTFTime(time);
    }

    @Override
    public boolean isNvrDevice() {
        return mWrapper != null && (mWrapper.isNVR() || mWrapper.isTouchNVR());
    }

    @Override
    public boolean isSupportFastMode() {
        if (mWrapper != null && mWrapper.isBatteryDev()) {
            return true;
        }

        return false;
    }

    /**
     * Both cloud bundles carry the channel's UID and the channel; this one uses from 10.
     */
    @Override
    public Bundle getCloudStoreBundle() {
        DeviceWrapper dw = getRealWrapper(mChannel);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", dw.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 10);
        return bundle;
    }

    /**
     * Same fields as getCloudStoreBundle, but with from 32.
     */
    @Override
    public Bundle getCloudIntroductionBundle() {
        DeviceWrapper dw = getRealWrapper(mChannel);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", dw.getUID());
        bundle.putInt("channel", mChannel);
        bundle.putInt("from", 32);
        return bundle;
    }

    /**
     * The first rendered frame closes the stream log as success and records the load time. A frame
     * that arrives while disabled or paused stops playback, and the play button is shown only when
     * the presenter is still enabled.
     */
    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int channel, int windowAdress) {
        if (!mHasPlaybackTimeLog) {
            getView().getLogger().stopPlaybackStream(true);
            mHasPlaybackTimeLog = true;
        }

        if (null != cardPlotLogger) {
            cardPlotLogger.LoadStatus(true);
            cardPlotLogger.FirstPlotDur();
        }

        if (!isEnabled() || !mResume) {
            if (stopPlay()) {
                if (isEnabled()) {
                    getView().showPlayButton();
                }
            }
        }

        super.onRenderedFirstFrame(device, channel, windowAdress);
    }
}
