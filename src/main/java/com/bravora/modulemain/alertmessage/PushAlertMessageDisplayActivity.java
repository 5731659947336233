/*
 * Shows one push alert in detail and decides how to play it. It first shows a skeleton loader and
 * asks for the alert list within ten minutes either side of the alert time, which supplies the
 * alert's image URL. Once the image download succeeds or fails, it picks a mode: live video when
 * the alert is under 30 seconds old (never for binocular devices), or the alert picture plus event
 * playback, or event playback alone when no picture is available. The play-mode field then decides
 * whether lifecycle, recording, capture, sound, orientation and tip-button handling go to the live
 * presenter or to the inherited event presenters. Live mode also runs an intercom call state
 * machine, a 15-second siren countdown, stream-definition switching and cellular trial-time
 * limits.
 */
package com.bravora.modulemain.alertmessage;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.jagles.util.Memory;
import com.app.jagles.view.GLTextureView;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.http.log.ans.MessageCenterPlotLogger;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.http.pojo.message.AlertMessageList;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.base.RequestCallback;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.pojo.ThumbInfo;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.X35MessageItemAdapter;
import com.bravora.modulemain.databinding.ActivityPushAlertMessageDisplayBinding;
import com.bravora.modulemain.dialog.IOT4GTrailTimeTipsPopupWindow;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.X35LteCardExceptionDialog;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.mvpdisplay.contact.PushAlertMessageControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.PushAlertMessageControlPresenter;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulesrc.SrcStringManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Opened through the router with the alert object under the "extra" key; the remaining extras are
 * handed to the live presenter. The class implements the live-control view callbacks (call,
 * hangup, alarm, stream change), while the base class provides the event playback views,
 * presenters and shared fields such as mMessageInfo and mThumbInfo.
 */
@Route(path = RouterPath.ModuleMain.PushAlertMessageDisplayActivity)
public class PushAlertMessageDisplayActivity extends BaseAlertMessageDisplayActivity<ActivityPushAlertMessageDisplayBinding>
        implements PushAlertMessageControlContact.IView {

    /**
     * 30,000 ms. An alert older than this skips live preview and shows its picture or recording
     * instead.
     */
    private static final int PUSH_TIME_30_SECOND = 1000 * 30;

    /**
     * Mode changes: every page starts in picture mode, playLive on the main window switches to
     * live, and handleNoImage or a playback first frame switches to video playback.
     */
    private static final int PLAY_MODE_LOAD_PICTURE = 0;
    private static final int PLAY_MODE_LIVE = 1;
    private static final int PLAY_MODE_PLAY_VIDEO = 2;

    /**
     * Set in initData: true for binocular devices whatever the alert's age, otherwise true when
     * more than 30 s have passed since the alert time. It decides between live and
     * picture/playback on the first list result, and it makes
     * handlerUsingOtherCardOrLteStateException swallow errors once a picture is shown.
     */
    private boolean isAfter30s;
    /**
     * Changes: call() sets 0; showCallResult sets 2, 1 or back to -1; showHangupResult always
     * resets to -1. Siren, playback navigation and orientation handling all read it.
     */
    private int mCallStatus = -1;       // 0拨号中 1按住对讲 2双向通话 -1未处于对讲状态
    private int mPlayMode = PLAY_MODE_LOAD_PICTURE;  // 播放方式：0下载图片播放视频  1直播 2回放视频
    /**
     * Lets only the first image result of showAlertMessageListResult choose the play mode;
     * onPwdModifySuccess sets it again so a reload can choose afresh.
     */
    private boolean mIsFirstRequest = true;
    /**
     * True from alarmCountdown until the countdown finishes or cancelAlarmStateShow runs; onPause
     * and calls cancel the siren while it is set.
     */
    private boolean mIsAlarm = false;
    /**
     * Gates the volume-driven wave animation and tells orientation handlers to restart the wave on
     * the newly shown view.
     */
    private boolean isShowTalkingAnimation;
    /**
     * Uptime of the last accepted push-to-talk press; a new press within 500 ms of it is ignored.
     */
    private long mClickTalkTime;
    /**
     * Wall-clock time recording began; a stop less than 1000 ms later is refused.
     */
    private long startTime;
    /**
     * Built once in initMessageInfoView and always holds a one-item list containing this alert.
     */
    private X35MessageItemAdapter mAdapter;
    private X35LoadingDialog mLoadingDialog;
    private CommonTipDialog mAlarmTipsDialog;
    /**
     * Created on first use and reused; each start() restarts the full 15-second count.
     */
    private CountDownTimer mAlarmCountdownTimer;
    /**
     * Loaded lazily from resources and shared by the portrait and landscape talk icons.
     */
    private Animation mCallConnectAnimation;
    /**
     * Built on the first definition click. It is dismissed whenever the menus fade or the
     * orientation changes, and dropped in onDestroy.
     */
    private MultiItemWrapperWindow mDefinitionWindow;
    private TalkingAnimationManager mTalkingAnimationManager;
    /**
     * Registered with the base class in addPresenters, so it receives lifecycle handling with the
     * inherited presenters.
     */
    private final PushAlertMessageControlContact.Presenter mLiveControlPresenter = new PushAlertMessageControlPresenter();

    /**
     * Handles only the traffic toast message. It is posted after a live first frame, and
     * after a playback first frame from the common presenter. Pending copies are removed so the
     * toast shows once.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The message is acted on only while the activity is alive and the presenter still
            // reports that the traffic toast is due; otherwise it is silently dropped.
            if (msg.what == PushAlertMessageControlContact.HANDLE_MSG_WHAT_SHOW_USE_TRAFFIC_2_MIN_TOAST && !isFinishing() && mLiveControlPresenter.shouldShowUseTraffic2MinToast()) {
                if (mHandler != null) {
                    mHandler.removeMessages(PushAlertMessageControlContact.HANDLE_MSG_WHAT_SHOW_USE_TRAFFIC_2_MIN_TOAST);
                }
                JAToast2.makeText(PushAlertMessageDisplayActivity.this,
                        getString(SrcStringManager.SRC_preview_data_consumed_fast), 1).show();
            }
        }
    };

    @Override
    protected ActivityPushAlertMessageDisplayBinding bindView() {
        // The base class uses this binding as its content view.
        return ActivityPushAlertMessageDisplayBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void addPresenters() {
        // Base presenters are added first, then the live presenter joins the same list.
        super.addPresenters();
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Live resumes only once the render surface exists and the trial tips have not timed out;
        // when they have, playback waits for the user's keep-playing tap.
        if (mPlayMode == PLAY_MODE_LIVE && isSurfaceCreated()) {
            if (!maybeOnTrialTipsTimeOut()) {
                mLiveControlPresenter.startPlay();
            }
        } else if (mPlayMode == PLAY_MODE_PLAY_VIDEO && mIsVideoPlaying && !mIsPause) {
            // Playback resumes at the absolute second: for an alert at second 1,000 with 12 s
            // played, it restarts at 1,012. A video the user paused stays paused.
            mEventControlPresenter.startPlay(mPlayTimeInSec + mPlayProgress);
        }
        // After a first frame has arrived, the menu auto-hide timer is restarted so the menus fade
        // again after resuming.
        if (mPlayMode != PLAY_MODE_LOAD_PICTURE && mLoadVideoSuccess) {
            cancelAlphaAnimator();
            TimeoutManager.getInstance().doTask(mDisappearTag);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The siren is stopped whenever the page leaves the foreground, so it cannot keep sounding
        // unseen.
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        if (mPlayMode == PLAY_MODE_LIVE) {
            mLiveControlPresenter.stopPlay();
            mLiveControlPresenter.enableSound(false);
        } else if (mPlayMode == PLAY_MODE_PLAY_VIDEO && mIsVideoPlaying) {
            // A paused video is already stopped, so stopPlay is skipped for it.
            if (!mIsPause) {
                mEventControlPresenter.stopPlay(true);
            }
            // stopRecord(false) runs, without its toast, only when the event presenter reports
            // false for checkRecording(null).
            if (!mEventControlPresenter.checkRecording(null)) {
                stopRecord(false);
            }
            if (mIsSoundOn) {
                mEventControlPresenter.enableSound(false, true);
            }
        }
        // Pauses the menu auto-hide task so it does not fire while the page is in the background.
        if (mPlayMode != PLAY_MODE_LOAD_PICTURE && mLoadVideoSuccess) {
            cancelAlphaAnimator();
            TimeoutManager.getInstance().cancelTask(mDisappearTag);
        }
    }

    @Override
    protected void onDestroy() {
        // The handler is cleared and then nulled first, so a delayed traffic message cannot reach
        // a finishing activity; every later use checks for null.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // Pairs with the registration in initBase.
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(mDeviceNetWorkChangeReceiver);
        // Any call state other than idle, including dialing, is hung up before playback is torn
        // down.
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }
        mLiveControlPresenter.stopPlay();
        mEventControlPresenter.stopPlay(true);
        TimeoutManager.getInstance().removeTask(mDisappearTag);
        // Records the stay duration, then uploads the collected page log.
        mAlertMessageLogger.Stay();
        mAlertMessageLogger.upload();

        if (mDefinitionWindow != null) {
            if (mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            mDefinitionWindow = null;
        }
        // super runs last, so the base class tears down after the presenters here have stopped.
        super.onDestroy();
    }
    @Override
    protected void initBase(Intent extras) {
        super.initBase(extras);
        // The alert must be read here, before initView and initData dereference mMessageInfo.
        mMessageInfo = (AlertMessageInfo) extras.getSerializableExtra("extra");
        mLiveControlPresenter.setArguments(extras.getExtras());
        mAlertMessageLogger.Page(5004);
        IntentFilter filter=new IntentFilter("net_work_change");
        // Network-change events arrive as local broadcasts and feed the trial-time bookkeeping in
        // mDeviceNetWorkChangeReceiver.
        LocalBroadcastManager.getInstance(getApplication()).registerReceiver(mDeviceNetWorkChangeReceiver,filter);
    }

    @Override
    protected void initAnimation() {
        super.initAnimation();
        // A single animator fades the portrait menu, the landscape menu and the landscape talk
        // frame together.
        mPlayDisappearAnimation = getHideAnimator(mBinding.alertMessageFunctionMenuFl, mBinding.alertMessageFunctionMenuFlLand, mBinding.talkFlLand);
        // The registered task runs the fade on the UI thread HIDE_FUNCTION_TIME after it is
        // started; doTask restarts the countdown and cancelTask pauses it.
        mDisappearTag = TimeoutManager.getInstance().addTask(HIDE_FUNCTION_TIME, timeoutTask -> runOnUiThread(() -> mPlayDisappearAnimation.start()));
    }

    @Override
    protected ObjectAnimator getHideAnimator(final View... targetView) {
        // Fades alpha from 1 to 0 over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(targetView, "alpha", 1.0f, 0.0f);
        animator.setDuration(500L);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                for (View view : targetView) {
                    // Every target is hidden once the fade ends, except the landscape talk frame
                    // while a call is in any state, which stays visible in landscape.
                    if (!isLandscapeDisplay() || view != mBinding.talkFlLand || mCallStatus == -1) {
                        view.setVisibility(View.GONE);
                    }
                }
                // While video plays, the thin progress bar replaces the hidden menus.
                if (mIsVideoPlaying) {
                    mProgressSbHide.setVisibility(View.VISIBLE);
                }
                if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                    mDefinitionWindow.dismiss();
                }
            }
        });
        return animator;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without a selected device no listeners are attached; initData returns early in the same
        // case.
        if(mConfigPresenter.getSelectDevice() == null){
            return;
        }
        // Dual-camera devices show the float area, except triple-camera devices, which show it
        // after their first frame. Binocular devices instead get a divider and lose the
        // check-playback button.
        if (mConfigPresenter.getSelectDevice().isDualCameraDevice()){
            if (!mConfigPresenter.getSelectDevice().isTripleCameraDevice()){
                mDisplayAreaFlFloat.setVisibility(View.VISIBLE);
            }
            if (mConfigPresenter.getSelectDevice().isBinocularDevice()){
                mBinding.diverView.setVisibility(View.VISIBLE);
                mBinding.alertMessageCheckPlaybackTv.setVisibility(View.GONE);
            }
        }
        mBinding.alertMessageFullScreenLiveIv.setOnClickListener(view -> onFullScreenClicked());
        mBinding.alertMessageFullScreenIv.setOnClickListener(view -> onFullScreenClicked());
        mBinding.titleBackLandIv.setOnClickListener(view -> onFullScreenClicked());
        mBinding.cloudBuyTipsRl.setOnClickListener(view -> onCloudBuyTipsClicked());
        mBinding.oneKeyCallLayout.setOnClickListener(view -> onOneKeyCallTipsClicked());
        mBinding.alertMessageCallNotifyTv.setOnClickListener(view -> onCallTipsClicked());
        mBinding.oneKeyCallTipsClose.setOnClickListener(view -> onOneKeyCallTipsCloseClicked());
        mBinding.alertMessageRecordLl.setOnClickListener(view -> onClickRecord());
        mBinding.alertMessageRecordLandCb.setOnClickListener(view -> onClickRecord());
        mBinding.displayGotoBuyTv.setOnClickListener(this::clickGotoBuyV2);
        mBinding.moreEventsTv.setOnClickListener(view -> onClickMoreEvent());
        mBinding.alertMessageStretchingIv.setOnClickListener(view -> onStretchingClicked());
        mBinding.alertMessageScreenShotLl.setOnClickListener(view -> onClickCapture());
        mBinding.alertMessageScreenShotLandIv.setOnClickListener(view -> onClickCapture());
        mBinding.alertMessageSaveTv.setOnClickListener(view -> onClickSave());
        mBinding.alertMessageCheckPlaybackTv.setOnClickListener(view -> onClickCheckPlayback());
        mBinding.alertMessageVoiceLiveIv.setOnClickListener(view -> onSoundClicked());
        mBinding.alertMessageVoiceIv.setOnClickListener(view -> onSoundClicked());
        mBinding.alertMessageVoiceLandIv.setOnClickListener(view -> onSoundClicked());
        mBinding.alertMessageDefinitionLiveIv.setOnClickListener(this::onDefinitionClicked);
        mBinding.alertMessageDefinitionLandIv.setOnClickListener(this::onDefinitionClicked);
        mBinding.sirenLl.setOnClickListener(view -> onSirenClicked());
        mBinding.alertMessageSirenLandIv.setOnClickListener(view -> onSirenClicked());
        mBinding.talkLl.setOnClickListener(view -> onTalkClicked());
        mBinding.talkIvLand.setOnClickListener(view -> onTalkClicked());
        mBinding.talkHandUpLl.setOnClickListener(view -> onHangUpClicked());
        mBinding.talkHandUpIvLand.setOnClickListener(view -> onHangUpClicked());
        mBinding.talkingIv.setOnClickListener(this::onTalkingClicked);
        mBinding.displayAreaDownFl.setOnClickListener(v -> onDisplayAreaFloatClicked());
        // Both touch listeners return false, so the talking icon still receives its click
        // (onTalkingClicked) after a touch.
        mBinding.talkingIv.setOnTouchListener(this::onTalkingTouched);
        mBinding.talkIvLand.setOnTouchListener(this::onTalkingTouched);
        updateSteamIcon(mLiveControlPresenter.getStreamType());
        recordCheckStatus(false);
        AlertMessageInfo.HandledTime handledTime = mMessageInfo.getHandledTime();
        // Locale.US keeps the digits and separators of the alert time fixed regardless of the
        // device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        mBinding.timeTv.setText(dateFormat.format(handledTime.time()));
        initMessageInfoView();
        //对讲波动按钮的动画
        mTalkingAnimationManager = new TalkingAnimationManager() {
            /**
             *
             * @param collectDataTime 采集周期长度
             * @param db 本次声音大小
             * @param lastDb 上次声音大小
             **/
            @Override
            public void show(int collectDataTime, float db, float lastDb) {
                // Volume callbacks can arrive after the view is gone; posting to the wave view
                // moves the animation onto the UI thread.
                if (mBinding.talkWaveIv == null) {
                    return;
                }
                mBinding.talkWaveIv.post(()-> talkingAnimation(transformAnimation(lastDb, db, collectDataTime)));
            }

            @Override
            protected void animationEnd(Animation animation) {
                if (mBinding.talkWaveIv == null) {
                    return;
                }
                // When one volume animation ends, the default wave is started again, so the wave
                // loops while talking.
                mBinding.talkWaveIv.post(()-> talkingAnimation(startDefaultAnimation()));
            }
            @Override
            public String returnCallBackId() {
                // Fixed ID this callback is registered under with the live presenter.
                return "TAG";
            }
        };
        //注册对讲动画回调
        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, false);
    }

    @Override
    protected void initData() {
        super.initData();
        if (mConfigPresenter.getSelectDevice() == null){
            return;
        }
        // Example: an alert handled 45,000 ms ago gives 45,000 > 30,000, so isAfter30s is true and
        // the picture/playback path follows; one handled 10,000 ms ago plays live, unless the
        // device is binocular.
        long time = mMessageInfo.getHandledTime().time();
        isAfter30s = mConfigPresenter.getSelectDevice()
                .isBinocularDevice() || ((System.currentTimeMillis() - time) > PUSH_TIME_30_SECOND);
        // Types not listed here add no extra UI; all types still go on to load the image and list
        // below.
        switch (mMessageInfo.getType()) {
            case "doorbell_call":
            case "doorbell_no_answer":
                if (mConfigPresenter.shouldShowOneKeyCallGuideTips()) {
                    mBinding.alertMessageCallNotifyTv.setVisibility(View.VISIBLE);
                    // ORs the underline flag into the existing paint flags so the call-settings
                    // link keeps its other text flags.
                    mBinding.alertMessageCallNotifyTv.getPaint().setFlags(mBinding.alertMessageCallNotifyTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                }
                break;
            case "tf_error":
                showTipsView(getString(SrcStringManager.SRC_alarm_tf_exception), getString(SrcStringManager.SRC_playback_Immediate_repair));
                mBinding.bottomFunctionLl.setVisibility(View.GONE);
                mBinding.cloudBuyTipsRl.setVisibility(View.GONE);
                break;
            case "tf_not_exist":
                showTipsView(getString(SrcStringManager.SRC_playback_No_TFcard_found));
                mBinding.bottomFunctionLl.setVisibility(View.GONE);
                mBinding.cloudBuyTipsRl.setVisibility(View.GONE);
                break;
            case "bc_lowpower2":
                // Passing "" as the button text makes showTipsView hide the tip button, so the
                // low-battery tip is text only.
                showTipsView(getString(SrcStringManager.SRC_message_Equipment_low_battery), "");
                mBinding.bottomFunctionLl.setVisibility(View.GONE);
                mBinding.cloudBuyTipsRl.setVisibility(View.GONE);
                break;
            case "call_no_answer":
                // The one-key-call guide only appears when the page did not open live, because
                // live preview needs the bottom area.
                if (mConfigPresenter.shouldShowOneKeyCallGuideTips() && isAfter30s) {
                    mBinding.oneKeyCallLayout.setVisibility(View.VISIBLE);
                    mBinding.guideTipsLl.setVisibility(View.VISIBLE);
                }
                break;
        }
        // The skeleton stays up until the first image result arrives in
        // showAlertMessageListResult.
        showLoadImageView();
        requestAlertMessageList();
    }

    private void requestAlertMessageList() {
        // The window is in seconds and centred on the alert: for a center of 1,700,000,000 it asks
        // for 1,699,999,400 to 1,700,000,600, filtered to this alert's type only.
        int center = (int) (mMessageInfo.getHandledTime().time() / 1000);
        int end = center + 10 * 60;
        mConfigPresenter.requestAlertMessageList(false, null, center - 10 * 60, end, end,
                new String[]{mMessageInfo.getType()}, null);
    }

    @Override
    public void updateTwoWayTalk() {
        // Two-way-talk devices show call wording and icons; the others show push-to-talk intercom
        // wording.
        mBinding.talkTv.setText(mLiveControlPresenter.isSupportTwoWayTalk() ? SrcStringManager.SRC_preview_call:
                SrcStringManager.SRC_preview_intercom);
        mBinding.talkIv.setImageResource(mLiveControlPresenter.isSupportTwoWayTalk() ? R.mipmap.preview_icon_call_big:
                R.mipmap.alert_message_ic_talk);
        mBinding.talkIvLand.setImageResource(mLiveControlPresenter.isSupportTwoWayTalk() ?
                R.mipmap.preview_icon_call_big : R.mipmap.preview_icon_talk_big);
    }

    @Override
    public void showAlertMessageListResult(boolean isSuccess, boolean isLoadMore,
                                           AlertMessageList alertMessageList) {
        if (isFinishing()) {
            return;
        }
        if (isSuccess) {
            // The first entry whose handled time exactly equals this alert's supplies the image
            // URL; without a match the URL from the push stays.
            List<AlertMessageInfo> informs = alertMessageList.getList();
            for (int i = 0; i < informs.size(); i++) {
                AlertMessageInfo msgInfo = informs.get(i);
                if (mMessageInfo.getHandledTime().time() == msgInfo.getHandledTime().time()) {
                    mMessageInfo.setOssImageUrl(msgInfo.getOssImageUrl());
                    break;
                }
            }
            mConfigPresenter.analyseMsgInfo(informs);
        }
        // Runs whether or not the list request succeeded: after the traffic check the image is
        // fetched, and the result is moved onto the UI thread because both callbacks may arrive on
        // other threads.
        mLiveControlPresenter.checkIotTraffic((state, position, count) -> getImage(mMessageInfo, (state1, thumbInfo) -> runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            // Only the first result picks the mode; later results are ignored until
            // onPwdModifySuccess sets the flag again.
            if (mIsFirstRequest) {
                mIsFirstRequest = false;
                hideLoadImageView();
                if (isAfter30s) {
                    // With no image, the loader is still hidden even when the presenter reports
                    // there is no need to play.
                    if (!state1) {
                        if (mLiveControlPresenter.noNeedPlay(true)) {
                            return;
                        }
                        handleNoImage();
                    } else {
                        handleHaveImage(thumbInfo);
                    }
                } else {
                    // A fresh alert goes live whatever the image result, so a downloaded picture
                    // is not shown in that case.
                    playLive(false, false);
                }
            }
        })));
    }

    private void getImage(AlertMessageInfo info, RequestCallback<ThumbInfo> callback) {
        String thumbUrl = info.getOssImageUrl();
        // An empty or null URL fails at once without a network request.
        if (TextUtils.isEmpty(thumbUrl)) {
            if (callback != null) {
                callback.result(false, null);
            }
            return;
        }
        // Downloads into a local file, so the renderer can load the picture from a path.
        Glide.with(this).asFile().load(thumbUrl)
                .addListener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        if (callback != null) {
                            callback.result(false, null);
                        }
                        // Returning false leaves Glide's normal completion handling in place; the
                        // file is used only through the callback.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        if (callback != null) {
                            ThumbInfo bean = new ThumbInfo();
                            // The MIME type is fixed as JPEG whatever the downloaded content is.
                            bean.setMimeType("image/jpeg");
                            bean.setFilePath(resource.getAbsolutePath());
                            callback.result(true, bean);
                        }
                        return false;
                    }
                }).submit();
    }
    private void handleNoImage() {
        showPlaybackView();
        // Screenshot and record stay disabled until onFirstFrame enables them.
        enablePlaybackFunction(false);
        mPlayMode = PLAY_MODE_PLAY_VIDEO;
        // All three presenters must select the alert's channel before playback, so the cloud or
        // card presenter chosen later uses the right lens.
        mConfigPresenter.selectChannel(mMessageInfo.getChannel());
        mCloudEventControlPresenter.selectChannel(mMessageInfo.getChannel());
        mCommonEventControlPresenter.selectChannel(mMessageInfo.getChannel());
        startVideoPlay();
    }

    private void handleHaveImage(ThumbInfo thumbInfo) {
        mThumbInfo = thumbInfo;
        updateMessageItemThumb();
        // Shows the picture, then starts the recording behind it.
        loadPictureAndPlayVideo(false, false);
    }

    private void changePlayPosition() {
        // Swaps the two windows. If live is in the float window, it moves to the main window (mode
        // becomes live) and any running playback is stopped and reset; otherwise the picture takes
        // the main window and live goes to the float. Both calls only move views and restart
        // nothing.
        if (mLiveControlPresenter.isPlayFloat()) {
            loadPictureAndPlayVideo(true, true);
            playLive(false, true);
            if (mIsVideoPlaying) {
                mEventControlPresenter.stopPlay();
                mEventControlPresenter.enableSound(false, false);
                mIsVideoPlaying = false;
                updatePlayStatus(AlertMessageInfo.PLAY_STATUS_NORMAL);
                resetPlayProgress();
            }
        } else {
            loadPictureAndPlayVideo(false, true);
            playLive(true, true);
        }
    }

    private void loadPictureAndPlayVideo(boolean isFloat, boolean onlyChangePosition) {
        // Only the main window changes the mode to picture; a floated picture just hides the live
        // badge.
        if (isFloat) {
            mBinding.floatLiveStatusV.setVisibility(View.GONE);
        } else {
            mPlayMode = PLAY_MODE_LOAD_PICTURE;
            showLoadPictureView();
        }
        if (onlyChangePosition) {
            return;
        }
        // Without a downloaded picture there is nothing to load, so playback is not started from
        // here either.
        if(mThumbInfo == null){
            return;
        }
        mConfigPresenter.selectChannel(mMessageInfo.getChannel());
        mCloudEventControlPresenter.selectChannel(mMessageInfo.getChannel());
        mCommonEventControlPresenter.selectChannel(mMessageInfo.getChannel());
        // Triple-camera devices hide their float area until the first frame, and their PiP layout
        // is reset when the GL surface is not the big one.
        if (mConfigPresenter.getSelectDevice().isTripleCameraDevice()) {
            mDisplayAreaFlFloat.setVisibility(View.GONE);
            if (!isGLSurfaceViewBigScreen()) {
                changePipViewLayoutParams(mDisplayFl, mDisplayAreaFlFloat, false);
            }
        }
        mConfigPresenter.loadPicture(mThumbInfo.getFilePath(), mMessageInfo.getChannel());
        // Playback starts only for the main-window picture and only when the presenter does not
        // report that playing is unnecessary.
        if (!isFloat && !mLiveControlPresenter.noNeedPlay(false)) {
            startVideoPlay();
        }
    }

    private void playLive(boolean isFloat, boolean onlyChangePosition) {
        if (isFloat) {
            // Float mode keeps the current play mode and only labels the float window as live.
            mLiveControlPresenter.playOnWindow(true);
            mBinding.floatLiveStatusV.setVisibility(View.VISIBLE);
            mBinding.floatSurfaceTypeTv.setText(getString(SrcStringManager.SRC_message_Live_broadcast));
        } else {
            mLiveControlPresenter.playOnWindow(false);
            mPlayMode = PLAY_MODE_LIVE;
            showLiveView();
            hidePlayButton();
            hideTipsView();
            // Clears any playing or paused status on the list item, because the item reflects
            // playback, not live video.
            if (mMessageInfo.getPlayStatus() != AlertMessageInfo.PLAY_STATUS_NORMAL) {
                updatePlayStatus(AlertMessageInfo.PLAY_STATUS_NORMAL);
            }
        }
        if (onlyChangePosition) {
            return;
        }
        // Live buttons stay disabled until onFirstFrame re-enables them.
        enableLiveFunction(false);
        if (!mLiveControlPresenter.noNeedPlay(true)) {
            mLiveControlPresenter.startPlay();
        }
    }

    private void startVideoPlay() {
        // Compares the device's connect description with the wrong-password string ID; on a match
        // the password tip is shown instead of playing, and its button leads to the password flows
        // in onClickedTipsBtn.
        if (SrcStringManager.SRC_devicelist_wrong_user_name_password
                == mConfigPresenter.getSelectDevice().getConnectDescription()) {
            showTipsView(getString(SrcStringManager.SRC_device_password_error));
        } else {
            playVideo(mMessageInfo);
        }
    }

    private void showLoadImageView() {
        mLoadingLL.setVisibility(View.VISIBLE);
        mBinding.loadingSkeletonLl.setVisibility(View.VISIBLE);
    }

    private void hideLoadImageView() {
        mLoadingLL.setVisibility(View.GONE);
        mBinding.loadingSkeletonLl.setVisibility(View.GONE);
    }

    @Override
    protected void changeLandView() {
        if (mPlayMode == PLAY_MODE_LIVE) {
            // Spliced multi-channel images lose aspect locking in landscape; live mode also turns
            // it off for full screen. Both calls pass the event presenter's current channel.
            if (mLiveControlPresenter.isChannelSplicing()) {
                mRenderPipe.enableKeepAspect(false, mEventControlPresenter.getCurrentChannel());
                mRenderPipe.switchFullScreenEnableKeepAspect(false);
            }
        } else {
            if (mEventControlPresenter.isChannelSplicing()) {
                mRenderPipe.enableKeepAspect(false, mEventControlPresenter.getCurrentChannel());
            }
        }
        if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
            mDefinitionWindow.dismiss();
        }
        // Animations on the portrait views do not carry over, so the wave and the dialing spinner
        // are restarted. setCallConnectAnimation picks the landscape icon by the current
        // orientation.
        if (isShowTalkingAnimation && mCallStatus == 2) {
            mBinding.talkWaveIvLand.setVisibility(View.VISIBLE);
            mBinding.talkWaveIvLand.startAnimation(mTalkingAnimationManager.startDefaultAnimation());
        }
        if (mCallStatus == 0) {
            setCallConnectAnimation();
        }
        mTitleFl.setVisibility(View.GONE);
        mDisplayScreenshotSnv.setVisibility(View.GONE);
        if (mConfigPresenter.getSelectDevice().isDualCameraDevice()) {
            changeOrientationPipViewLayoutParams();
            if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
                mBinding.diverView.setVisibility(View.GONE);
            }
        } else {
            // Single-lens devices fill the whole landscape height.
            FrameLayout.LayoutParams paramsFl = (FrameLayout.LayoutParams) mDisplayFl.getLayoutParams();
            paramsFl.height = FrameLayout.LayoutParams.MATCH_PARENT;
            mDisplayFl.setLayoutParams(paramsFl);
        }
        mBinding.alertMessageFunctionMenuFlLand.setVisibility(View.VISIBLE);
        if (mPlayMode == PLAY_MODE_LIVE) {
            showLiveLandView();
        } else {
            showPlaybackLandView();
        }
        if (trialTipsTarget != null) {
            // In landscape the trial tips sit 50 dp from the top.
            trialTipsTarget.showTop((int) DisplayUtil.dip2px(this, 50));
        }
    }

    @Override
    protected void changePortView() {
        if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
            mDefinitionWindow.dismiss();
        }
        if (isShowTalkingAnimation && mCallStatus == 2) {
            mBinding.talkWaveIv.setVisibility(View.VISIBLE);
            mBinding.talkWaveIv.startAnimation(mTalkingAnimationManager.startDefaultAnimation());
        }
        if (mCallStatus == 0) {
            setCallConnectAnimation();
        }
        mDisplayScreenshotSnv.setVisibility(View.GONE);
        FrameLayout.LayoutParams paramsFl = (FrameLayout.LayoutParams) mDisplayFl.getLayoutParams();
        if (mConfigPresenter.getSelectDevice().isDualCameraDevice()) {
            if (mConfigPresenter.getSelectDevice().isBinocularDevice()) {
                // Binocular portrait stacks the two lenses: the float sits below the main view,
                // offset by its height plus a 0.5 dp divider. A 600 px height at density 2 gives a
                // top margin of 600 + 1 = 601 px.
                paramsFl.height = mDisplayAreaHeight;
                paramsFl.width = FrameLayout.LayoutParams.MATCH_PARENT;
                paramsFl.setMargins(0, 0, 0, 0);
                FrameLayout.LayoutParams paramsFlFloat = (FrameLayout.LayoutParams) mDisplayAreaFlFloat.getLayoutParams();
                paramsFlFloat.width = FrameLayout.LayoutParams.MATCH_PARENT;
                paramsFlFloat.height = mDisplayAreaHeight;
                paramsFlFloat.gravity = 0;
                paramsFlFloat.topMargin = mDisplayAreaHeight + (int) DisplayUtil.dip2px(this, 0.5f);
                paramsFlFloat.rightMargin = 0;
                mBinding.diverView.setVisibility(View.VISIBLE);
                mRootFl.setShouldChangeOrder(false);
                showBorder(false, mFloatMcv);
                showBorder(false, mContainerMcv);
                changeScaleEnabled(true, true);
            } else {
                changeOrientationPipViewLayoutParams();
            }
        } else {
            // Before the display height is measured (0), the default dimension resource is used.
            paramsFl.height = mDisplayAreaHeight == 0 ? getResources()
                    .getDimensionPixelSize(com.bravora.modulemain.R.dimen.main_display_area_default_height) : mDisplayAreaHeight;
            mDisplayFl.setLayoutParams(paramsFl);
        }
        mTitleFl.setVisibility(View.VISIBLE);
        mBinding.alertMessageFunctionMenuFlLand.setVisibility(View.GONE);
        mBinding.alertMessageFunctionMenuFl.setVisibility(View.VISIBLE);
        if (mPlayMode == PLAY_MODE_PLAY_VIDEO) {
            mSoundIv.setVisibility(View.VISIBLE);
            mFullScreenIv.setVisibility(View.VISIBLE);
            mBinding.surfaceTypePlaybackLand.setVisibility(View.GONE);
        } else {
            mBinding.talkFlLand.setVisibility(View.GONE);
        }
        if (trialTipsTarget != null) {
            // The offset is computed once and cached; whichever of this method or
            // showIOTOnTrialTipsFromLive runs first fixes it (34 dp here, 32 dp there).
            if (trialTimeTipsOffset == 0) {
                trialTimeTipsOffset = mTitleFl.getHeight() + mDisplay.getHeight() - mProgressSb.getHeight()
                        - (int) DisplayUtil.dip2px(this, 34);
            }
            trialTipsTarget.showTop(trialTimeTipsOffset);
        }
    }

    @Override
    void onClickedTipsBtn() {
        // Tip actions are chosen by comparing the shown texts with string resources, so any change
        // to a tip text in showTipsView callers must be matched here. Branches are tested in order
        // and the first match wins.
        if (mTipsBtn.getText().equals(getString(SrcStringManager.SRC_message_View_playback_video) + ">")) {
            goPlayback();
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_alarm_tf_exception))) {
            beforeGotoOtherPage("TfCardSetting");
            mConfigPresenter.gotoTfCardSetting();
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_playback_No_TFcard_found))) {
            showPlayErrorDialog(mTipsTv.getText().toString(),
                    getString(SrcStringManager.SRC_playback_check_following_questions),
                    getString(SrcStringManager.SRC_playback_check_following_questions_1),
                    getString(SrcStringManager.SRC_playback_check_following_questions_2),
                    getString(SrcStringManager.SRC_playback_check_following_questions_3));
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_device_password_error))) {
            // Shared devices and monopoly devices get a help dialog; the remaining devices can
            // retype the password, which leads to onPwdModifySuccess.
            if (mConfigPresenter.getSelectDevice().isFromShare()) {
                showPlayErrorDialog(getString(SrcStringManager.SRC_help), getString(SrcStringManager.SRC_adddevice_change_device_password_add));
            } else if (!mConfigPresenter.getSelectDevice().isMonopolyDevice()) {
                showInputPasswordDialog();
            } else {
                showPlayErrorDialog(getString(SrcStringManager.SRC_help), getString(SrcStringManager.SRC_adddevice_delete_reset_add));
            }
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_Uploading_video_wait)) ||
                mTipsTv.getText().equals(getString(SrcStringManager.SRC_Recording_video_wait))) {
            playVideo(mMessageInfo);
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_message_Video_loading_failed))) {
            // The same load-failed text serves both modes, so the mode chooses between restarting
            // live and reloading the recording.
            if (mPlayMode == PLAY_MODE_LIVE) {
                hideTipsView();
                mLiveControlPresenter.stopPlay();
                mLiveControlPresenter.startPlay();
            } else {
                playVideo(mMessageInfo);
            }
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_preview_no_video_service_off))) {
            goSetting(false);
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_preview_fail_to_play_channel_full)) ||
                mTipsTv.getText().equals(getString(SrcStringManager.SRC_preview_video_played_onwatched_affect_informa_security)) ||
                mTipsTv.getText().equals(getString(SrcStringManager.SRC_playback_camera_dormant)) ||
                mTipsTv.getText().equals(getString(SrcStringManager.SRC_Devicelist_Network_error))) {
            // Dormant camera, channel full, stream interrupted or network error all retry live;
            // hiding the tip first lets the loader show again.
            hideTipsView();
            mLiveControlPresenter.stopPlay();
            mLiveControlPresenter.startPlay();
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_devicelist_Card_status_abnormal_4G))) {
            new X35LteCardExceptionDialog(this, mCommonEventControlPresenter.getDeviceWrapper());
        } else if (mTipsTv.getText().equals(getString(SrcStringManager.SRC_devicelist_not_supported))) {
            showLimitOtherCardDialog();
        }
    }

    @Override
    void onFullScreenClicked() {
        if (isLandscapeDisplay()) {
            // Only the requested orientation is toggled here.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
    void onCloudBuyTipsClicked() {
        // Opens the cloud store tagged as coming from this page's banner and counts the tap.
        goCloudStoreWithTag(ReferConstant.CloudStoreV03.REFER_ALARM_MESSAGE_DETAIL_BANNER.referTag);
        mAlertMessageLogger.CloudBannerNum();
    }

    void onOneKeyCallTipsClicked() {
        // The guide hides for this page only, then settings open.
        if (mBinding.oneKeyCallLayout != null) {
            mBinding.oneKeyCallLayout.setVisibility(View.GONE);
        }
        goSetting(false);
    }

    void onCallTipsClicked() {
        if (mBinding.alertMessageCallNotifyTv != null) {
            mBinding.alertMessageCallNotifyTv.setVisibility(View.GONE);
        }
        // Hangs up a two-way call and flushes logs before leaving for call settings.
        beforeGotoOtherPage("Setting");
        mConfigPresenter.goCallSetting();
    }

    void onOneKeyCallTipsCloseClicked() {
        if (mBinding.oneKeyCallLayout != null) {
            mBinding.oneKeyCallLayout.setVisibility(View.GONE);
        }
    }

    void onClickRecord() {
        // Taps on the row and on the landscape box both flip the portrait box and share the checks
        // in onRecordCheckedChanged.
        mRecordCb.setChecked(!mRecordCb.isChecked());
        onRecordCheckedChanged(mRecordCb.isChecked());
    }

    public void clickGotoBuyV2(View v) {
        goCloudStoreWithTag(ReferConstant.CloudStoreV03.REFER_MESSAGE_DETAILS_BUY_CLOUD_SEE_COMPLETE.referTag);
    }

    void onRecordCheckedChanged(boolean checked) {
        // 检查SD卡访问权限
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
            mRecordCb.setChecked(false);
            mRecordLandCb.setChecked(false);
            return;
        }
        // Keeps the box of the other orientation in step with the one that was tapped.
        if (isLandscapeDisplay()) {
            mRecordCb.setChecked(checked);
        } else {
            mRecordLandCb.setChecked(checked);
        }
        if (checked) {
            // Refused while playback is not running or is paused, and in live mode before the
            // first frame; both boxes are then unchecked again.
            if ((mPlayMode == PLAY_MODE_PLAY_VIDEO && (!mIsVideoPlaying || mIsPause))
                    || (mPlayMode == PLAY_MODE_LIVE && !mLoadVideoSuccess)) {
                showToast(SrcStringManager.SRC_preview_wait_tips);
                mRecordCb.setChecked(false);
                mRecordLandCb.setChecked(false);
                return;
            }
            recordCheckStatus(true);
            startRecord();
            startTime = System.currentTimeMillis();
        } else {
            // 录像小于1秒，提示录像时间太短
            if (System.currentTimeMillis() - startTime < 1000) {
                JAToast.show(this, SrcStringManager.SRC_deviceSetting_time_too_short_prompt);
                mRecordCb.setChecked(true);
                mRecordLandCb.setChecked(true);
                return;
            }
            stopRecord(true);
            recordCheckStatus(false);
        }
    }
    private void showLimitOtherCardDialog() {
        // Reuses the password dialog's layout as a plain message dialog: the password field is
        // hidden and any button closes it.
        DevicePwdDialog pwdDialog = new DevicePwdDialog(this);
        pwdDialog.show();
        pwdDialog.mCommitBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        pwdDialog.mPwdEt.setVisibility(View.GONE);
        pwdDialog.mTitleTv.setText(SrcStringManager.SRC_devicelist_not_supported_prompt);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)  pwdDialog.mTitleTv.getLayoutParams();
        titleParams.topMargin = ConvertUtils.dp2px(33);
        titleParams.bottomMargin = ConvertUtils.dp2px(22);
        pwdDialog.mTitleTv.setLayoutParams(titleParams);
        pwdDialog.mTitleTv.setGravity(Gravity.CENTER);
        pwdDialog.mTitleTv.setPaddingRelative(ConvertUtils.dp2px(31),0,ConvertUtils.dp2px(31),0);
        pwdDialog.setCanceledOnTouchOutside(true);
        pwdDialog.setOnClickBtnListener((text, viewId) -> pwdDialog.dismiss());
        pwdDialog.show();
    }
    private void recordCheckStatus(boolean isChecked) {
        // While recording, the record text and icon are tinted; clearing the filter restores the
        // icon.
        if (isChecked) {
            int color = getResources().getColor(com.bravora.modulemain.R.color.src_c96);
            mBinding.alertMessageRecordTv.setTextColor(color);
            mRecordCb.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            int color = getResources().getColor(com.bravora.modulemain.R.color.src_text_c77);
            mBinding.alertMessageRecordTv.setTextColor(color);
            mRecordCb.getBackground().clearColorFilter();
        }
    }

    @Override
    protected void checkStopRecord(boolean isShowRecordResult) {
        // Stops and resets the record UI only when the event presenter reports false for
        // checkRecording(null).
        if (!mEventControlPresenter.checkRecording(null)) {
            stopRecord(isShowRecordResult);
            recordCheckStatus(false);
        }
    }

    @Override
    public void showPlayCompleted(boolean isExitPlaying) {
        super.showPlayCompleted(isExitPlaying);
        if (isLandscapeDisplay()) {
            mBinding.alertMessageFunctionMenuFlLand.setVisibility(View.GONE);
        }
        // Hides the portrait menu after completion; landscape hides its own menu too.
        mBinding.alertMessageFunctionMenuFl.setVisibility(View.GONE);
    }

    void onClickMoreEvent() {
        // Leaving is blocked while recording so the recording is not cut off.
        if (mRecordCb.isChecked()) {
            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        mAlertMessageLogger.MoreMsgCnt();
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mMessageInfo.getEseeid());
        bundle.putInt("channel", mMessageInfo.getChannel());
        bundle.putSerializable("extra", mMessageInfo);
        // CLEAR_TOP together with CLEAR_TASK starts the full message list in a new task, and this
        // page finishes.
        RouterUtil.build("/ModuleMain/AlertMessageDisplayActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .with(bundle)
                .navigation(this);
        finish();
    }

    @Override
    void onStretchingClicked() {
        // Same readiness rule as recording: playback must be running and not paused, and live must
        // have a first frame.
        if ((!mIsVideoPlaying || mIsPause) && mPlayMode == PLAY_MODE_PLAY_VIDEO
                || !mLoadVideoSuccess && mPlayMode == PLAY_MODE_LIVE) {
            showToast(SrcStringManager.SRC_preview_wait_tips);
            return;
        }
        // Spliced channel images ignore stretching.
        if (mPlayMode == PLAY_MODE_LIVE) {
            if (mLiveControlPresenter.isChannelSplicing()) {
                return;
            }
        } else {
            if (mEventControlPresenter.isChannelSplicing()) {
                return;
            }
        }
        mConfigPresenter.switchFullScreen();
        mIsFullScreen = !mIsFullScreen;
        // The stretch choice is saved as a habit, so later landscape views start the same way.
        HabitCache.setEnableLandFullScreen(mIsFullScreen);
        mStretchingIv.setImageResource(mIsFullScreen ? R.mipmap.horizontal_btn_adaptation
                : R.mipmap.horizontal_btn_stretching);
    }

    void onClickCapture() {
        // 检查SD卡访问权限
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
            return;
        }
        // Requires 50 × 1024 × 1024 = 52,428,800 bytes of free memory before taking a screenshot.
        if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }
        if (mPlayMode == PLAY_MODE_LIVE) {
            if (!mLoadVideoSuccess) {
                showToast(SrcStringManager.SRC_preview_wait_tips);
            } else {
                mLiveControlPresenter.capture();
            }
        } else {
            // Picture mode also lands here, and it gets the wait toast whenever the video is not
            // playing.
            if (!mIsVideoPlaying || mIsPause) {
                showToast(SrcStringManager.SRC_preview_wait_tips);
            } else {
                mEventControlPresenter.capture();
                mAlertMessageLogger.ScreenShotNum();
            }
        }
    }

    void onClickSave() {
        // 检查SD卡访问权限
        if (!PermissionUtil.isHasSDCardWritePermission(this)) {
            PermissionUtil.requestSDCardWrite(this);
            return;
        }
        // Saves the alert picture through the base class once storage permission is present.
        savePhoto();
    }

    void onClickCheckPlayback() {
        // Same recording guard as "more events".
        if (mRecordCb.isChecked()) {
            showToast(getString(SrcStringManager.SRC_preview_close_recording_operate));
            return;
        }
        goPlayback();
        mAlertMessageLogger.PlaybackNum();
    }

    @Override
    protected void goPlayback() {
        if (mPlayMode == PLAY_MODE_LIVE) {
            // Live mode opens the complete video at the alarm second when nothing has been played:
            // mAlarmTimeInMillis 1,700,000,000,000 gives 1,700,000,000. Other modes use the base
            // navigation.
            if (mPlayTimeInSec == 0) {
                mPlayTimeInSec = (int) (mAlarmTimeInMillis / 1000);
            }
            beforeGotoOtherPage("PlayBack");
            mConfigPresenter.gotoCompleteVideo(mPlayTimeInSec, mConfigPresenter.supportCloud(), getDisplayViewTag());
        } else {
            super.goPlayback();
        }
    }

    public void startRecord() {
        // Picture mode falls to the event presenter; only playback recordings are counted in the
        // page log.
        if (mPlayMode == PLAY_MODE_LIVE) {
            mLiveControlPresenter.startRecord();
        } else {
            mEventControlPresenter.startRecord();
            mAlertMessageLogger.RecordNum();
        }
    }

    public void stopRecord(boolean isNeedToast) {
        if (mPlayMode == PLAY_MODE_LIVE) {
            mLiveControlPresenter.stopRecord(isNeedToast);
        } else {
            mEventControlPresenter.stopRecord(isNeedToast);
        }
        // Multi-channel devices have render-pipe scrolling turned off after each stop.
        if (mConfigPresenter.getSelectDevice().getChannelCount() > 1) {
            mRenderPipe.enableScroll(false);
        }
    }

    @Override
    protected void beforeGotoOtherPage(String pageType) {
        // Only an established two-way call is hung up; dialing and push-to-talk are left alone
        // here.
        if (mCallStatus == 2) {
            mLiveControlPresenter.hangup();
        }
        // Reports whether the next page is playback together with the completed-play count, then
        // resets the count for the next visit.
        mConfigPresenter.uploadANSPlayBackLog(
                "PlayBack".equals(pageType), playCompleteCnt);
        playCompleteCnt = 0;
        // The plot log goes out at most once per page, and from here only on "Exit"; onFirstFrame
        // can send it earlier.
        if (!hasUpLoadPlotLog) {
            if ("Exit".equals(pageType)) {
                hasUpLoadPlotLog = true;
                mConfigPresenter.uploadANSPlayPlotLog();
            }
        }
        // Drops the pending traffic toast so it does not appear over the next page.
        if (mHandler != null) {
            mHandler.removeMessages(PushAlertMessageControlContact.HANDLE_MSG_WHAT_SHOW_USE_TRAFFIC_2_MIN_TOAST);
        }
    }

    void onSoundClicked() {
        // Toggles first, then applies the new state to the presenter of the current mode and to
        // all three sound icons. Callers that preset mIsSoundOn get the opposite of the preset
        // value.
        mIsSoundOn = !mIsSoundOn;
        if (mPlayMode == PLAY_MODE_LIVE) {
            mLiveControlPresenter.enableSound(mIsSoundOn);
        } else {
            mEventControlPresenter.enableSound(mIsSoundOn, false, true);
        }
        mSoundIv.setImageResource(mIsSoundOn ? R.mipmap.video_ic_sound : R.mipmap.video_ic_mute);
        mBinding.alertMessageVoiceLiveIv.setImageResource(mIsSoundOn ? R.mipmap.video_ic_sound : R.mipmap.video_ic_mute);
        mSoundLandIv.setImageResource(mIsSoundOn ? R.mipmap.video_ic_sound : R.mipmap.video_ic_mute);
    }

    void onDefinitionClicked(View view) {
        // Changing the stream is blocked while live recording and during a trial package.
        if (mLiveControlPresenter.isRecording()) {
            JAToast.show(this, getString(SrcStringManager.SRC_preview_close_recording_operate));
        } else {
            if (mLiveControlPresenter.isIOTOnTrialPackage(false)) {
                JAToast2.makeText(this, getText(SrcStringManager.SRC_free_trial_4G_SD_viewing)).show();
            } else {
                showDefinitionWindow(view);
            }
        }
    }

    void onSirenClicked() {
        // The siren is refused during any call state, including dialing.
        if (mCallStatus != -1) {
            showToast(SrcStringManager.SRC_Preview_call_hangup_using_siren);
        } else {
            if (mIsAlarm) {
                mLiveControlPresenter.cancelAlarm();
                cancelAlarmStateShow();
            } else {
                sendAlarm();
            }
        }
    }

    void onTalkClicked() {
        // Dialing and push-to-talk states ignore this button; push-to-talk is ended with the
        // separate hang-up button.
        if (mCallStatus == 2) {
            mLiveControlPresenter.hangup();
        } else if (mCallStatus == -1) {
            call();
        }
    }

    private void call() {
        // Any running siren is stopped before calling.
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        // 检查语音访问权限
        if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(this)) {
            return;
        }
        mLiveControlPresenter.call();
        // Dialing state; showCallResult moves it on once the device answers.
        mCallStatus = 0;
        showCallConnecting();
    }

    void onHangUpClicked() {
        // The status is reset later, in showHangupResult, not here.
        mLiveControlPresenter.hangup();
    }

    public final void onTalkingClicked(View view) {
        // Acts only during a two-way call; push-to-talk uses the touch handler instead.
        if (mCallStatus == 2) {
            mLiveControlPresenter.hangup();
        }
    }

    boolean onTalkingTouched(View v, MotionEvent event) {
        // Touches matter only in push-to-talk state. Example: down at 10,000 ms, up, down at
        // 10,300 ms; the gap 300 < 500 is ignored, but every up or cancel still releases talk.
        if (mCallStatus == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (SystemClock.uptimeMillis() - mClickTalkTime >= 500) {
                        mClickTalkTime = SystemClock.uptimeMillis();
                        talkingAnimation(true);
                        mBinding.talkTipsTv.setText(getString(SrcStringManager.SRC_Preview_talking));
                        mLiveControlPresenter.talk(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    talkingAnimation(false);
                    mBinding.talkTipsTv.setText(getString(SrcStringManager.SRC_preview_hold_intercom));
                    mLiveControlPresenter.releaseTalk();
                    break;
            }
        }
        // Always false, so the view's click handling still runs.
        return false;
    }

    private void talkingAnimation(boolean show) {
        // Showing starts the wave only on the current orientation's view; hiding clears both.
        if (mBinding.talkWaveIv != null && mBinding.talkWaveIvLand != null) {
            if (show) {
                if (isLandscapeDisplay()) {
                    mBinding.talkWaveIvLand.setVisibility(View.VISIBLE);
                    mBinding.talkWaveIvLand.startAnimation(mTalkingAnimationManager.startDefaultAnimation());
                } else {
                    mBinding.talkWaveIv.setVisibility(View.VISIBLE);
                    mBinding.talkWaveIv.startAnimation(mTalkingAnimationManager.startDefaultAnimation());
                }
                isShowTalkingAnimation = true;
            } else {
                mBinding.talkWaveIvLand.setVisibility(View.GONE);
                mBinding.talkWaveIvLand.clearAnimation();
                mBinding.talkWaveIv.setVisibility(View.GONE);
                mBinding.talkWaveIv.clearAnimation();
                isShowTalkingAnimation = false;
            }
        }
    }

    /**
     * 声音大小变化播放动画
     */
    private void talkingAnimation(AnimationSet animationSet) {
        // Volume animations are dropped unless talking was shown, and they go only to whichever
        // wave view is visible.
        if (!isShowTalkingAnimation) {
            return;
        }
        if (mBinding.talkWaveIv != null && mBinding.talkWaveIv.getVisibility() == View.VISIBLE) {
            mBinding.talkWaveIv.startAnimation(animationSet);
        }
        if (mBinding.talkWaveIvLand != null && mBinding.talkWaveIvLand.getVisibility() == View.VISIBLE) {
            mBinding.talkWaveIvLand.startAnimation(animationSet);
        }
    }

    private void setCallConnectAnimation() {
        if (mBinding.talkingIv != null && mBinding.talkIvLand != null){
            // Not loaded while finishing; if still null, nothing runs.
            if (mCallConnectAnimation == null && !isFinishing()){
                mCallConnectAnimation = AnimationUtils.loadAnimation(this,
                        R.anim.previre_talk_loading_anim);
            }
            if (mCallConnectAnimation == null) {
                return;
            }
            // The spinner runs on the talk icon of the current orientation; orientation handlers
            // call this again after rotating.
            if (isLandscapeDisplay()) {
                mBinding.talkIvLand.startAnimation(mCallConnectAnimation);
            } else {
                mBinding.talkingIv.startAnimation(mCallConnectAnimation);
            }
        }
    }

    private void sendAlarm() {
        // The alarm is sent only with no call in any state; this also covers confirming the alarm
        // dialog.
        if (mCallStatus == -1) {
            mLiveControlPresenter.alarm();
        }
    }

    @Override
    public void showLoading() {
        // With no picture, or in live mode, the full loader with text is shown; over a picture a
        // spinner overlay appears and the menu hides.
        if (mThumbInfo == null || mPlayMode == PLAY_MODE_LIVE) {
            mLoadingLL.setVisibility(View.VISIBLE);
            mLoadingTv.setVisibility(View.VISIBLE);
            mLoadingTv.setText(getString(SrcStringManager.SRC_message_Loading_video));
        } else {
            mDisplayLoadingLl.setVisibility(View.VISIBLE);
            mDisplayLoadingIv.startAnimation(mLoadingAnimation);
            mBinding.alertMessageFunctionMenuFl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoadingDialog() {
        // Created lazily, never while finishing, then reused for later shows.
        if (mLoadingDialog == null && !isFinishing()) {
            mLoadingDialog = new X35LoadingDialog(this);
        }
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showNoTFCardWithBuyCloud() {
        super.showNoTFCardWithBuyCloud();
        // The cloud banner shows at most once a day, and only when the device has no cloud
        // service; the load is logged as failed.
        if (mConfigPresenter.checkTodayShouldShowBuyCloudTips(getDisplayViewTag())
                && !mConfigPresenter.supportCloud()) {
            mBinding.cloudBuyTipsRl.setVisibility(View.VISIBLE);
            mBinding.guideTipsLl.setVisibility(View.VISIBLE);
        }
        mAlertMessageLogger.Loaded(false);
    }

    @Override
    public void showNoTFCard() {
        super.showNoTFCard();
        // Unlike the "buy cloud" variant, this banner has no daily limit.
        if (!mConfigPresenter.supportCloud()) {
            mBinding.cloudBuyTipsRl.setVisibility(View.VISIBLE);
            mBinding.guideTipsLl.setVisibility(View.VISIBLE);
        }
        mAlertMessageLogger.Loaded(false);
    }

    @Override
    public void showNoRecord() {
        // Searches the TF card as a fallback first; the failure UI and logs apply only when that
        // search cannot start.
        boolean success = trySearchTFCardRecord();
        if (!success) {
            showLoadFailTips();
            hideLoading();
            mIsVideoPlaying = false;
            mAlertMessageLogger.Loaded(false);
            recordLogInfoAndUpload(false, false, "无录像");
        }
    }
    @Override
    protected void showTipsView(final String text, final String... btnTexts) {
        // The public form always uses the underlined text-link style.
        showTipsView(text, true, btnTexts);
    }
    private void showTipsView(final String text, boolean shouldUnderLine, final String... btnTexts) {
        // Posted to the UI thread because player callbacks may call it from other threads.
        runOnUiThread(() -> {
            mTipsTv.setText(text);
            // An empty first button text, or the "view playback video" text, hides the button;
            // otherwise the first text gets a ">" suffix, and with no texts a default help link is
            // shown.
            if (btnTexts.length > 0 && (btnTexts[0].equals("") || btnTexts[0].equals(getString(SrcStringManager.SRC_message_View_playback_video)))) {
                mTipsBtn.setVisibility(View.GONE);
            } else {
                mTipsBtn.setText(btnTexts.length == 0 ? getString(SrcStringManager.SRC_devicelist_Offline_help_view) : btnTexts[0] + ">");
            }
            if (shouldUnderLine) {
                mTipsBtn.setPaintFlags(mTipsBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                // The non-underlined style turns the link into a filled pill button (5.23 dp by
                // 16.73 dp padding, white text) and strips the ">" added above.
                mTipsBtn.setBackgroundResource(R.drawable.main_item_x35_event_selector_16);
                int verticalPadding = ConvertUtils.dp2px(5.23f);
                int horizontalPadding = ConvertUtils.dp2px(16.73f);
                mTipsBtn.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                mTipsBtn.setTextColor(Color.WHITE);
                String text1 = mTipsBtn.getText().toString();
                if (!TextUtils.isEmpty(text1)) {
                    mTipsBtn.setText(text1.replace(">", ""));
                }
            }
            mTipsLl.setVisibility(View.VISIBLE);
            hidePlayButton();
        });
    }
    @Override
    public void showPlayError(int error, int channel) {
        // Every error code is logged before any handling.
        recordLogInfoAndUpload(false, false, error + "");
        // Card and LTE cases may consume the error first; beyond those, only live mode shows tips
        // here.
        if (handlerUsingOtherCardOrLteStateException(error, channel)) {
            return;
        }
        if (mPlayMode == PLAY_MODE_LIVE) {
            enableLiveFunction(false);
            togglePlayInfoView(false);
            mLoadVideoSuccess = false;
            hideLoading();
            // Without any network connection, the network tip replaces every code-specific tip.
            if (!NetworkUtil.isNetworkConnected(this)) {
                showTipsView(getString(SrcStringManager.SRC_Devicelist_Network_error),
                        getString(SrcStringManager.SRC_me_cloudStore_reload));
                return;
            }
            switch (error) {
                case -60:
                    showTipsView(getString(SrcStringManager.SRC_playback_camera_dormant),
                            getString(SrcStringManager.SRC_preview_wake_up_camera));
                    // Clearing the flag makes the next first frame report trial use again after
                    // waking the camera.
                    hasSendOnTrialDecrement = false;
                    break;
                case -40:
                    showTipsView(getString(SrcStringManager.SRC_preview_no_video_service_off),
                            getString(SrcStringManager.SRC_playback_go_to_open));
                    break;
                case -30:
                    showTipsView(getString(SrcStringManager.SRC_preview_fail_to_play_channel_full),
                            getString(SrcStringManager.SRC_preview_Reconnect));
                    break;
                case -20:
                    showTipsView(getString(SrcStringManager.SRC_device_password_error));
                    break;
                default:
                    showTipsView(getString(SrcStringManager.SRC_message_Video_loading_failed),
                            getString(SrcStringManager.SRC_me_cloudStore_reload));
                    break;
            }
        }
    }
    private boolean handlerUsingOtherCardOrLteStateException(int error, int channel) {
       // Once a picture is shown for an older alert, every error is swallowed, so the picture
       // stays without a tip.
       if (isAfter30s && mThumbInfo != null) {
            return true;
        } else {
            switch (error) {
                case -180:
                    // -180 and -230 use the filled-button tip style; other codes return false so
                    // showPlayError continues.
                    showTipsView(getString(SrcStringManager.SRC_devicelist_not_supported),
                            false, getString(SrcStringManager.SRC_devicesetting_see_details));
                    return true;
                case -230:
                    showTipsView(getString(SrcStringManager.SRC_devicelist_Card_status_abnormal_4G),
                            false, getString(SrcStringManager.SRC_devicesetting_see_details));
                    return true;
                default:
                    break;
            }
            return false;
        }
    }

    @Override
    protected void onFirstFrame(int channel, int type) {
        // Frame callbacks come from the player thread, so all UI work is posted.
        runOnUiThread(() -> {
            hideTipsView();
            hideLoading();
            mLoadVideoSuccess = true;
            // Only a type-0 frame in live mode is handled as live; every other case is treated as
            // playback and switches the mode to video.
            if (mPlayMode == PLAY_MODE_LIVE && type == 0) {
                mLiveControlPresenter.enableSound(mIsSoundOn);
                enableLiveFunction(true);
                // Trial use is reported when no tip is showing, the tip has timed out, or the flag
                // was cleared, then the flag is set so repeated first frames do not report again.
                if (trialTipsTarget == null || trialTipsTarget.hasTimeOut() || !hasSendOnTrialDecrement) {
                    // 直播模式下有一次首帧时如果正在显示提示条则不去进行扣减，需要手动点继续播放才进行扣减并重置
                    hasSendOnTrialDecrement = true;
                    mLiveControlPresenter.checkIOTOnTrialInfo();
                }
                if (mHandler != null) {
                    // Schedules the traffic toast after USE_TRAFFIC_2_MIN_SHOW_DURATION; mHandler
                    // handles and deduplicates it.
                    mHandler.sendEmptyMessageDelayed(PushAlertMessageControlContact.HANDLE_MSG_WHAT_SHOW_USE_TRAFFIC_2_MIN_TOAST,
                            DisplayConstants.USE_TRAFFIC_2_MIN_SHOW_DURATION);
                }
            } else {
                if (!mIsVideoPlaying) {
                    mIsVideoPlaying = true;
                }
                mPlayMode = PLAY_MODE_PLAY_VIDEO;
                showPlaybackView();
                enablePlaybackFunction(true);
                if (!hasUpLoadPlotLog) {
                    // The plot log records whether the cloud or the card presenter loaded the
                    // video, and is sent once per page.
                    if (mEventControlPresenter.equals(mCloudEventControlPresenter)) {
                        MessageCenterPlotLogger.get().CloudLD();
                        MessageCenterPlotLogger.get().cloudLoadStatus(true);
                    } else {
                        MessageCenterPlotLogger.get().TFLD();
                        MessageCenterPlotLogger.get().cardLoadStatus(true);
                    }
                    mConfigPresenter.uploadANSPlayPlotLog();
                    hasUpLoadPlotLog = true;
                }
                mAlertMessageLogger.Loaded(true);
                mAlertMessageLogger.LoadDuration();
                mEventControlPresenter.enableSound(mIsSoundOn, false);
                updatePlayStatus(AlertMessageInfo.PLAY_STATUS_PLAYING);
                if (trialTipsTarget == null || trialTipsTarget.hasTimeOut() || !hasSendOnTrialDecrement) {
                    hasSendOnTrialDecrement = true;
                    mConfigPresenter.checkIOTOnTrialInfo();
                }
                // Playback schedules the traffic toast only through the common (card) presenter,
                // not the cloud one.
                if (mHandler != null && mEventControlPresenter.equals(mCommonEventControlPresenter)) {
                    mHandler.sendEmptyMessageDelayed(PushAlertMessageControlContact.HANDLE_MSG_WHAT_SHOW_USE_TRAFFIC_2_MIN_TOAST,
                            DisplayConstants.USE_TRAFFIC_2_MIN_SHOW_DURATION);
                }
            }
            togglePlayInfoView(true);
            // Triple-camera float areas hidden in loadPictureAndPlayVideo reappear once video is
            // running.
            if (mConfigPresenter.getSelectDevice().isTripleCameraDevice()) {
                mDisplayAreaFlFloat.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void togglePlayInfoView(boolean... showList) {
        // Ignored in picture mode, and in portrait before the first frame.
        if (mPlayMode == PLAY_MODE_LOAD_PICTURE || !(isLandscapeDisplay() || mLoadVideoSuccess)) {
            return;
        }
        int visibility = -1;
        // With no argument the current menu visibility is toggled; with one, it is forced shown or
        // hidden.
        if (showList.length > 0) {
            visibility = showList[0] ? View.VISIBLE : View.GONE;
        }
        if (isLandscapeDisplay()) {
            if (visibility < 0) {
                visibility = mBinding.alertMessageFunctionMenuFlLand.getVisibility() == View.VISIBLE ?
                        View.GONE : View.VISIBLE;
            }
            mBinding.alertMessageFunctionMenuFlLand.setVisibility(visibility);
            if (mPlayMode == PLAY_MODE_PLAY_VIDEO) {
                mBinding.alertMessageFunctionMenuFl.setVisibility(visibility);
            } else {
                // In landscape live, the talk frame stays visible during any call, whatever the
                // menu state.
                if (mCallStatus != -1) {
                    mBinding.talkFlLand.setVisibility(View.VISIBLE);
                } else {
                    mBinding.talkFlLand.setVisibility(visibility);
                }
            }
        } else {
            if (visibility < 0) {
                visibility = mBinding.alertMessageFunctionMenuFl.getVisibility() == View.VISIBLE ?
                        View.GONE : View.VISIBLE;
            }
            mBinding.alertMessageFunctionMenuFl.setVisibility(visibility);
        }
        // Showing the menus restarts the fade timer and hides the thin progress bar; hiding them
        // brings the bar back while video plays.
        if (visibility == View.VISIBLE) {
            mProgressSbHide.setVisibility(View.GONE);
            cancelAlphaAnimator();
            TimeoutManager.getInstance().doTask(mDisappearTag);
        } else {
            if (mIsVideoPlaying) {
                mProgressSbHide.setVisibility(View.VISIBLE);
            }
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
        }
    }

    @Override
    public void showCallResult(boolean isSuccess, boolean shouldClosePush) {
        if (isFinishing()) {
            return;
        }
        if (isSuccess) {
            handleCallResult(shouldClosePush);
            // 支持双向通话则直接开始讲话，否则进入按住对讲模式
            if (mLiveControlPresenter.isSupportTwoWayTalk()) {
                mLiveControlPresenter.talk(true);
                mCallStatus = 2;
            } else {
                mCallStatus = 1;
            }
        } else {
            resetNormalStatus();
            if (mLiveControlPresenter.isSupportTwoWayTalk()) {
                showToast(SrcStringManager.SRC_preview_call_fail);
            } else {
                JAToast.show(this, SrcStringManager.SRC_preview_intercom_fail);
            }
            // A failed call returns to idle after the panel is reset.
            mCallStatus = -1;
        }
        // Re-enables the icons that showCallConnecting disabled, whatever the outcome.
        mBinding.talkingIv.setEnabled(true);
        mBinding.talkIvLand.setEnabled(true);
    }

    private void handleCallResult(boolean shouldClosePush) {
        // Stops the dialing spinner before the icons change.
        mBinding.talkingIv.clearAnimation();
        mBinding.talkIvLand.clearAnimation();
        mBinding.talkTipsTv.setVisibility(View.VISIBLE);
        if (mLiveControlPresenter.isSupportTwoWayTalk()) {
            mBinding.talkTipsTv.setText(getString(SrcStringManager.SRC_devicesetting_calling));
            mBinding.talkingIv.setImageResource(R.mipmap.preview_icon_calling_big);
            mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_calling_bg);
            mBinding.talkHandUpIvLand.setVisibility(View.GONE);
            mBinding.talkIvLand.setImageResource(R.mipmap.preview_icon_calling_big);
            mBinding.talkWaveIvLand.setImageResource(R.drawable.shape_preview_calling_bg);
            talkingAnimation(true);
        } else {
            mBinding.talkTipsTv.setText(getString(SrcStringManager.SRC_preview_hold_intercom));
            mBinding.talkHandUpLl.setVisibility(View.VISIBLE);
            mBinding.talkingIv.setImageResource(R.mipmap.preview_icon_talking_big);
            mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_talking_bg);
            mBinding.talkHandUpIvLand.setVisibility(View.VISIBLE);
            mBinding.talkIvLand.setImageResource(R.mipmap.horizontal_button_talking);
            mBinding.talkWaveIvLand.setImageResource(R.drawable.shape_preview_talking_bg);
        }
        // Presets false, and onSoundClicked then flips it, so sound ends up on and the icons show
        // sound.
        if (shouldClosePush) {
            mIsSoundOn = false;
            onSoundClicked();
        }
        // A running siren is stopped once the call connects.
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
    }

    public void handleHangupResult(boolean shouldOpenPush) {
        resetNormalStatus();
        if (shouldOpenPush) {
            // Presets true, and onSoundClicked then flips it, so sound ends up off after hanging
            // up.
            mIsSoundOn = true;
            onSoundClicked();
        }
    }

    private void resetNormalStatus() {
        mBinding.talkingIv.clearAnimation();
        mBinding.talkIvLand.clearAnimation();
        mBinding.talkingIv.setEnabled(true);
        mBinding.talkIvLand.setEnabled(true);
        mBinding.talkHandUpLl.setVisibility(View.GONE);
        mBinding.talkTipsTv.setVisibility(View.GONE);
        // Hides the call panel and brings the live button row back.
        mBinding.talkingFl.setVisibility(View.GONE);
        mBinding.liveFunctionLl.setVisibility(View.VISIBLE);
        mBinding.talkIvLand.setImageResource(mLiveControlPresenter.isSupportTwoWayTalk() ?
                R.mipmap.preview_icon_call_big : R.mipmap.preview_icon_talk_big);
        mBinding.talkHandUpIvLand.setVisibility(View.GONE);
        talkingAnimation(false);
        // In landscape, the menus hide along with the reset.
        if (isLandscapeDisplay()) {
            togglePlayInfoView(false);
        }
    }

    private void showCallConnecting() {
        mBinding.talkingFl.setVisibility(View.VISIBLE);
        mBinding.liveFunctionLl.setVisibility(View.GONE);
        mBinding.talkingIv.setImageResource(R.mipmap.preview_talk_loading);
        mBinding.talkIvLand.setImageResource(R.mipmap.preview_talk_loading);
        setCallConnectAnimation();
        // Both icons stay disabled until showCallResult re-enables them, which blocks repeated
        // taps while dialing.
        mBinding.talkingIv.setEnabled(false);
        mBinding.talkIvLand.setEnabled(false);
    }

    @Override
    public void showHangupResult(boolean shouldOpenPush) {
        if (mLiveControlPresenter.isSupportTwoWayTalk()) {
            // 正在讲话挂断需要释放讲话
            if (mCallStatus == 2) {
                mLiveControlPresenter.releaseTalk();
            }
        }
        mCallStatus = -1;
        handleHangupResult(shouldOpenPush);
    }

    @Override
    public void showAlarmDialog() {
        if (mAlarmTipsDialog == null) {
            // Built and shown once; later calls only show it again. It cannot be cancelled by back
            // or outside taps.
            mAlarmTipsDialog = new CommonTipDialog(this);
            mAlarmTipsDialog.show();
            mAlarmTipsDialog.setCancelable(false);
            mAlarmTipsDialog.mTitleTv.setText(getString(SrcStringManager.SRC_cloud_tips_cozy));
            mAlarmTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAlarmTipsDialog.setTitleTopMargin(19f);
            // The "15" seconds in the text match the 15,000 ms countdown in alarmCountdown.
            String content = String.format(getString(SrcStringManager.SRC_Preview_open_alarm), "15");
            mAlarmTipsDialog.mContentTv.setText(content);
            mAlarmTipsDialog.mConfirmBtn.setText(getString(SrcStringManager.SRC_confirm));
            mAlarmTipsDialog.mCancelBtn.setText(getString(SrcStringManager.SRC_cancel));
            mAlarmTipsDialog.setContentMargins(17f, 14f, 17f, 14f);
            mAlarmTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Either button turns this tip off for later alarms; only confirm sends the
                    // alarm.
                    mLiveControlPresenter.disablePreviewAlarmTips();
                    sendAlarm();
                }

                @Override
                public void cancel(View view) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                }

                @Override
                public void dismiss(boolean shouldNotify) {

                }
            });
        } else {
            mAlarmTipsDialog.show();
        }
    }
    @Override
    public void showCountdown() {
        // Called by the presenter once the alarm is sent; this starts the on-screen countdown.
        alarmCountdown(true);
    }
    private void alarmCountdown(boolean needNotifyPreviewView) {
        mIsAlarm = true;
        if (mAlarmCountdownTimer == null) {
            // 15,000 ms in 1,000 ms ticks.
            mAlarmCountdownTimer = new CountDownTimer(15000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isFinishing()) {
                        return;
                    }
                    // Shows the remaining whole seconds plus one: a first tick at 14,998 ms gives
                    // 14 + 1 = 15, and a last tick at 999 ms gives 0 + 1 = 1.
                    mBinding.sirenNumTv.setText(String.valueOf(millisUntilFinished / 1000 + 1));
                }

                @Override
                public void onFinish() {
                    if (isFinishing()) {
                        return;
                    }
                    mBinding.sirenNumTv.setVisibility(View.GONE);
                    mBinding.alertMessageSirenLandIv.setImageResource(R.mipmap.horizontal_screen_ic_siren_off);
                    // When time runs out, the device alarm is cancelled too and the siren UI
                    // resets.
                    mLiveControlPresenter.cancelAlarm();
                    mIsAlarm = false;
                }
            };
        }
        mAlarmCountdownTimer.start();
        mBinding.sirenNumTv.setVisibility(View.VISIBLE);
        mBinding.alertMessageSirenLandIv.setImageResource(R.mipmap.horizontal_screen_ic_siren_on);
    }
    @Override
    public void cancelAlarmStateShow() {
        // A no-op while finishing or when no alarm is running.
        if (isFinishing() || !mIsAlarm) {
            return;
        }
        if (mAlarmCountdownTimer != null) {
            // Cancelling the timer means onFinish will not fire later.
            mAlarmCountdownTimer.cancel();
        }
        mBinding.sirenNumTv.setVisibility(View.GONE);
        mBinding.alertMessageSirenLandIv.setImageResource(R.mipmap.horizontal_screen_ic_siren_off);
        mIsAlarm = false;
    }
    @Override
    public void connectStatusChange() {
        if (mAdapter != null) {
            // Device connection changes refresh the thumbnails in the one-item list.
            mAdapter.refreshItemThumb();
        }
    }

    private final BroadcastReceiver mDeviceNetWorkChangeReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects the action "net_work_change" with the new network type in
            // "current_net_work".
            if(intent!=null && "net_work_change".equals(intent.getAction())){
                String currentNectWork=intent.getStringExtra("current_net_work");
                // Any network other than "Gsm" triggers a recheck of the trial info; "Gsm" clears
                // the flag, so the next first frame reports trial use.
                if(!"Gsm".equals(currentNectWork)){
                    if (mPlayMode == PLAY_MODE_LIVE) {
                        mConfigPresenter.checkIOTOnTrialInfo();
                    } else {
                        mConfigPresenter.checkIOTOnTrialInfo();
                    }
                }else {
                    hasSendOnTrialDecrement = false;
                }
            }
        }
    };

    @Override
    public void showSteamDisconnectStatus() {
        // After the stream drops, the next first frame reports trial use; the keep-playing tip
        // restarts live through onClickedTipsBtn.
        hasSendOnTrialDecrement = false;
        showTipsView(getString(SrcStringManager.SRC_preview_video_played_onwatched_affect_informa_security),
                getString(SrcStringManager.SRC_palyback_keep_playing));
        enableLiveFunction(false);
    }

    private void showLoadPictureView() {
        // Picture mode shows only the save button; screenshot, record, live buttons and both menus
        // are hidden.
        mBinding.liveStatusV.setVisibility(View.GONE);
        mBinding.surfaceTypeTv.setText(getString(SrcStringManager.SRC_message_Alarm_screen));
        mBinding.liveFunctionLl.setVisibility(View.GONE);
        mBinding.alertMessageDisplayBottomLiveLl.setVisibility(View.VISIBLE);
        mBinding.alertMessageSaveTv.setVisibility(View.VISIBLE);
        mBinding.alertMessageScreenShotLl.setVisibility(View.GONE);
        mBinding.alertMessageRecordLl.setVisibility(View.GONE);
        mBinding.alertMessageFunctionMenuFl.setVisibility(View.GONE);
        mBinding.alertMessageFunctionMenuFlLand.setVisibility(View.GONE);
    }

    private void showLiveView() {
        // Live mode hides the cloud banner, the alert time and "more events", and shows the live
        // buttons plus screenshot and record.
        if (mBinding.cloudBuyTipsRl.getVisibility() == View.VISIBLE) {
            mBinding.cloudBuyTipsRl.setVisibility(View.GONE);
        }
        mBinding.surfaceTypeLl.setVisibility(View.VISIBLE);
        mBinding.liveStatusV.setVisibility(View.VISIBLE);
        mBinding.surfaceTypeTv.setText(getString(SrcStringManager.SRC_message_Live_screen));
        mBinding.timeTv.setVisibility(View.GONE);
        mBinding.liveFunctionLl.setVisibility(View.VISIBLE);
        mBinding.alertMessageDisplayBottomLiveLl.setVisibility(View.VISIBLE);
        mBinding.alertMessageDisplayBottomPlaybackLl.setVisibility(View.GONE);
        mBinding.alertMessageSaveTv.setVisibility(View.GONE);
        mBinding.alertMessageScreenShotLl.setVisibility(View.VISIBLE);
        mBinding.alertMessageRecordLl.setVisibility(View.VISIBLE);
        mBinding.moreEventsTv.setVisibility(View.GONE);
        if (isLandscapeDisplay()) {
            showLiveLandView();
        }
    }

    private void showLiveLandView() {
        // Landscape live swaps download for siren, definition and talk controls, and hides the
        // portrait menu.
        mBinding.alertMessageDownloadLandIv.setVisibility(View.GONE);
        mBinding.alertMessageSirenLandIv.setVisibility(View.VISIBLE);
        mBinding.alertMessageDefinitionLandIv.setVisibility(View.VISIBLE);
        mBinding.talkFlLand.setVisibility(View.VISIBLE);
        mBinding.surfaceTypeLiveLand.setVisibility(View.VISIBLE);
        mBinding.alertMessageFunctionMenuFl.setVisibility(View.GONE);
    }
    /**
     * Disabled buttons are drawn at 50% opacity.
     */
    private void enableLiveFunction(boolean enable) {
        mBinding.alertMessageScreenShotLl.setEnabled(enable);
        mBinding.alertMessageScreenShotLl.setAlpha(enable ? 1f : 0.5f);
        mBinding.alertMessageRecordLl.setEnabled(enable);
        mBinding.alertMessageRecordLl.setAlpha(enable ? 1f : 0.5f);
        mBinding.talkLl.setEnabled(enable);
        mBinding.talkLl.setAlpha(enable ? 1f : 0.5f);
        mBinding.sirenLl.setEnabled(enable);
        mBinding.sirenLl.setAlpha(enable ? 1f : 0.5f);
    }

    private void showPlaybackView() {
        // Playback mode hides the cloud banner and the save button and shows the playback bottom
        // bar.
        mBinding.cloudBuyTipsRl.setVisibility(View.GONE);
        mBinding.alertMessageDisplayBottomPlaybackLl.setVisibility(View.VISIBLE);
        mBinding.alertMessageDisplayBottomLiveLl.setVisibility(View.GONE);
        mBinding.alertMessageSaveTv.setVisibility(View.GONE);
        mBinding.alertMessageScreenShotLl.setVisibility(View.VISIBLE);
        mBinding.alertMessageRecordLl.setVisibility(View.VISIBLE);
        if (isLandscapeDisplay()) {
            showPlaybackLandView();
        }
    }

    private void showPlaybackLandView() {
        mBinding.alertMessageSirenLandIv.setVisibility(View.GONE);
        mBinding.alertMessageDefinitionLandIv.setVisibility(View.GONE);
        mBinding.talkFlLand.setVisibility(View.GONE);
        mBinding.surfaceTypeLiveLand.setVisibility(View.GONE);
        mBinding.alertMessageFunctionMenuFl.setVisibility(View.VISIBLE);
        mSoundIv.setVisibility(View.GONE);
        mDownloadIv.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the full-screen icon's layout space in landscape
        // playback.
        mFullScreenIv.setVisibility(View.INVISIBLE);
    }

    /**
     * Only screenshot and record, at 50% opacity when disabled.
     */
    private void enablePlaybackFunction(boolean enable) {
        mBinding.alertMessageScreenShotLl.setEnabled(enable);
        mBinding.alertMessageScreenShotLl.setAlpha(enable ? 1f : 0.5f);
        mBinding.alertMessageRecordLl.setEnabled(enable);
        mBinding.alertMessageRecordLl.setAlpha(enable ? 1f : 0.5f);
    }

    @Override
    public void showRecordingResult(boolean success, long recordTime) {
        // DateUtil splits the seconds into parts. The hour part appears only when above zero, the
        // minute part whenever the hour or minute is above zero (so 1 h 0 min shows "0 min"), and
        // the seconds always.
        int recordTimeS = (int) (recordTime / 1000);
        int second = DateUtil.parseSecond(recordTimeS);
        int minute = DateUtil.parseMinute(recordTimeS);
        int hour = DateUtil.parseHour(recordTimeS);
        String toast = getString(SrcStringManager.SRC_preview_record_completed);
        if (hour > 0) {
            toast += String.format(getString(SrcStringManager.cloud_renewal_fee_hour), hour);
        }
        if (minute > 0 || hour > 0) {
            toast += String.format(getString(SrcStringManager.SRC_min), minute);
        }
        toast += (second + getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS));
        showToast(toast);
    }

    @Override
    public void hideRecordStatus() {
        super.hideRecordStatus();
        // Also clears the record button tint.
        recordCheckStatus(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void initMessageInfoView() {
        if (mAdapter == null) {
            // Built once from the selected device's capabilities: multi-channel, dual, triple and
            // linked-lens flags.
            mAdapter = new X35MessageItemAdapter(mConfigPresenter.getSelectDevice().getChannelCount() > 1,
                    mConfigPresenter.getSelectDevice().isDualCameraDevice(), mConfigPresenter.getSelectDevice().isTripleCameraDevice(),
                    mConfigPresenter.getSelectDevice().isLensSupportLinkageDevice(), true);
            mAdapter.setOnItemClickListener(new X35MessageItemAdapter.OnItemClickListener() {
                @Override
                public void itemClick(AlertMessageInfo alertMessageInfo, int position) {
                    // Tapping the item toggles pause while playing or paused, and replays from the
                    // replay state; other states ignore taps.
                    if (mMessageInfo.getPlayStatus() == AlertMessageInfo.PLAY_STATUS_PLAYING
                            || mMessageInfo.getPlayStatus() == AlertMessageInfo.PLAY_STATUS_PAUSE) {
                        onClickedPause();
                    } else if (mMessageInfo.getPlayStatus() == AlertMessageInfo.PLAY_STATUS_REPLY) {
                        onReplayClicked();
                    }
                }

                @Override
                public void thumbClick(AlertMessageInfo alertMessageInfo, int position) {

                }
            });
            mAdapter.setFocusTextColor(true);
            mBinding.eventListRv.setAdapter(mAdapter);
            mBinding.eventListRv.setLayoutManager(new LinearLayoutManager(this));
        }
        List<AlertMessageInfo> list = new ArrayList<>();
        // The item always holds just this alert, marked unread and selected at index 0.
        mMessageInfo.setRead(false);
        list.add(mMessageInfo);
        mAdapter.setMessageItems(list);
        mAdapter.setSelectedIndex(0);
    }

    private void updateMessageItemThumb() {
        if (mAdapter != null) {
            // Replaces the list with the same alert so the adapter rebinds it with the new image.
            List<AlertMessageInfo> list = new ArrayList<>();
            list.add(mMessageInfo);
            mAdapter.setMessageItems(list);
            mAdapter.setSelectedIndex(0);
        }
    }
    @Override
    protected void updatePlayStatus(int status) {
        mMessageInfo.setPlayStatus(status);
        // Every status other than playing counts as paused and disables the playback controls.
        mIsPause = status != AlertMessageInfo.PLAY_STATUS_PLAYING;
        mPauseIv.setImageResource(mIsPause ? R.mipmap.video_ic_pause_1 : R.mipmap.video_ic_playing);
        enableFunction(!mIsPause);
        if (mAdapter != null) {
            // Uses a "playStatus" payload so only the status part of the item is rebound.
            mAdapter.notifyItemChanged(mAdapter.getSelectedIndex(), "playStatus");
        }
    }

    /**
     * Disabled controls here are drawn at 30% opacity, unlike the 50% used by the live and
     * playback helpers.
     */
    private void enableFunction(boolean enable) {
        mBinding.alertMessageScreenShotLl.setEnabled(enable);
        mBinding.alertMessageScreenShotLl.setAlpha(enable ? 1f : 0.3f);
        mBinding.alertMessageRecordLl.setEnabled(enable);
        mBinding.alertMessageRecordLl.setAlpha(enable ? 1f : 0.3f);
        mBinding.alertMessageScreenShotLandIv.setEnabled(enable);
        mBinding.alertMessageScreenShotLandIv.setAlpha(enable ? 1f : 0.3f);
        mRecordLandCb.setEnabled(enable);
        mRecordLandCb.setAlpha(enable ? 1f : 0.3f);
        mSoundIv.setEnabled(enable);
        mSoundIv.setAlpha(enable ? 1f : 0.3f);
        mSoundLandIv.setEnabled(enable);
        mSoundLandIv.setAlpha(enable ? 1f : 0.3f);
        mStretchingIv.setEnabled(enable);
        mStretchingIv.setAlpha(enable ? 1f : 0.3f);
    }

    @Override
    protected void updateVideoDuration(long dur) {
        // The first positive duration is kept and later reports are ignored.
        if (mMessageInfo.getVideoDuration() > 0) {
            return;
        }
        mMessageInfo.setVideoDuration(dur);
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(mAdapter.getSelectedIndex(), "duration");
        }
    }

    @Override
    protected void onPwdModifySuccess() {
        // Live restarts the stream; other modes rerun initData with the first-request flag reset,
        // so the new list result picks the mode again.
        if (mPlayMode == PLAY_MODE_LIVE) {
            mLiveControlPresenter.startPlay();
        } else {
            mIsFirstRequest = true;
            initData();
        }
    }

    public String getCurrentDeviceUid() {
        // Returns null when there is no presenter or no selected device.
        if (mConfigPresenter != null && mConfigPresenter.getSelectDevice() != null) {
            return mConfigPresenter.getSelectDevice().getUID();
        }
        return null;
    }

    public boolean isRecording() {
        // Taken from the portrait box, which onRecordCheckedChanged keeps in step with the
        // landscape one.
        return mRecordCb != null && mRecordCb.isChecked();
    }

    private void showDefinitionWindow(View view) {
        if (mDefinitionWindow == null) {
            // Built once with two entries, SD as value 1 and UHD as value 0; the selected value
            // goes to changeStream and to the icon.
            mDefinitionWindow = new MultiItemWrapperWindow(this, 112);
            mDefinitionWindow.setWidth((int) DisplayUtil.dip2px(this, 60));
            mDefinitionWindow.setTextType();
            mDefinitionWindow.setTextSize(DisplayUtil.sp2px(this, 13));
            mDefinitionWindow.setTextBold();
            List<MultiItemData> datas = new ArrayList<>();
            MultiItemData data = new MultiItemData();
            data.setValue(1);
            data.setTitle(getString(SrcStringManager.SRC_SD));
            data.setUnselectedImgResId(R.mipmap.video_icon_sd);
            data.setSelectedImgResId(R.mipmap.video_icon_sd_highlight);
            datas.add(data);
            data = new MultiItemData();
            data.setValue(0);
            data.setTitle(getString(SrcStringManager.SRC_Preview_UHD));
            data.setUnselectedImgResId(R.mipmap.video_icon_hd);
            data.setSelectedImgResId(R.mipmap.video_icon_hd_highlight);
            datas.add(data);
            mDefinitionWindow.showSelectLine(false);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mDefinitionWindow.setBackground(getResources().getDrawable(R.drawable.circle_white_bg));
            mDefinitionWindow.setData(datas);
            mDefinitionWindow.setMultiItemClickListener((position, itemData, itemPosition) -> {
                mLiveControlPresenter.changeStream(itemData.getValue());
                updateSteamIcon(itemData.getValue());
                // In keep-HD style, the HD entry's selected text uses a different colour.
                if (mConfigPresenter.isKeepHDStyle()) {
                	mDefinitionWindow.setSelectedTextColor(getResources().getColor(itemData.getValue() == 0 ?
                			R.color.src_text_c63 : R.color.src_c1));
                }
                return false;
            });
        }
        if (mConfigPresenter.isKeepHDStyle()) {
        	mDefinitionWindow.setSelectedTextColor(getResources().getColor(mLiveControlPresenter.getStreamType() == 0 ?
        			R.color.src_text_c63 : R.color.src_c1));
        }
        // The highlighted entry follows the live stream type each time the window opens.
        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());
        if (isLandscapeDisplay()) {
            int offsetY = (int) DisplayUtil.dip2px(this, 10);
            // Landscape shows it below the icon, offset by four icon heights plus 10 dp: a 40 px
            // icon at density 2 gives 160 + 20 = 180 px. Portrait raises it by half the icon
            // height.
            mDefinitionWindow.show(view, 0, view.getHeight() * 4 + offsetY);
        } else {
            mDefinitionWindow.show(view, 0, -(view.getHeight() / 2));
        }
    }

    private void updateSteamIcon(int streamType) {
        // Defaults to the SD artwork, so unknown stream types show SD; the language picks Chinese
        // or English artwork.
        int icId;
        boolean isZh = LanguageUtil.isZh(this);
        if (isZh) {
            icId = R.mipmap.preview_clarity_sd;
        } else {
            icId = R.mipmap.preview_icon_sd;
        }
        switch (streamType) {
            // Stream 0 is HD, drawn in keep-HD style or plain style; 1 is SD; 2 is auto.
            case 0:
                if (mConfigPresenter.isKeepHDStyle()) {
                	if (isZh) {
						icId = R.mipmap.preview_icon_hd_chinese;
					} else {
						icId = R.mipmap.preview_icon_hd_english;
					}
                } else {
                	if (isZh) {
                		icId = R.mipmap.preview_clarity_hd;
                	} else {
                		icId = R.mipmap.preview_icon_hd;
                	}
                }
                break;
            case 1:
                if (isZh) {
                	icId = R.mipmap.preview_clarity_sd;
				} else {
					icId = R.mipmap.preview_icon_sd;
				}
                break;
            case 2:
                if (isZh) {
                	icId = R.mipmap.preview_clarity_auto;
				} else {
					icId = R.mipmap.preview_icon_quality_auto;
				}
                break;
        }
        mBinding.alertMessageDefinitionLiveIv.setImageResource(icId);
        mBinding.alertMessageDefinitionLandIv.setImageResource(icId);
    }

    @Override
    protected void updateDisplayRelativeLayout() {
        super.updateDisplayRelativeLayout();
        if(mConfigPresenter.getSelectDevice().isDualCameraDevice()){
            if (mConfigPresenter.getSelectDevice().isBinocularDevice()){
                FrameLayout.LayoutParams paramsFlFloat = (FrameLayout.LayoutParams) mDisplayAreaFlFloat.getLayoutParams();
                FrameLayout.LayoutParams divideParams = (FrameLayout.LayoutParams) mBinding.diverView.getLayoutParams();
                // Binocular landscape makes the float fill the height; portrait stacks it below
                // the main view with the divider at the main view's height.
                if (isLandscapeDisplay()) {
                    paramsFlFloat.height = FrameLayout.LayoutParams.MATCH_PARENT;
                } else {
                    divideParams.topMargin = mDisplayAreaHeight;
                    paramsFlFloat.height = mDisplayAreaHeight;
                    paramsFlFloat.topMargin = mDisplayAreaHeight + (int) DisplayUtil.dip2px(this, 0.5f);
                }
                mDisplayAreaFlFloat.setLayoutParams(paramsFlFloat);
                mBinding.diverView.setLayoutParams(divideParams);
            }else {
                // Linked-lens devices put the main view into the small window; other dual devices
                // put the float view there. Triple-camera devices also show their second float and
                // divider.
                if (mConfigPresenter.getSelectDevice().isLensSupportLinkageDevice()){
                    changePipViewLayoutParams(mDisplayAreaFlFloat, mDisplayFl, false);
                }else {
                    changePipViewLayoutParams(mDisplayFl, mDisplayAreaFlFloat, false);
                }
                if (mConfigPresenter.getSelectDevice().isTripleCameraDevice()){
                    mDisplayViewFloat1Layout.setVisibility(View.VISIBLE);
                    mDiverView1.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDisplayAreaClicked() {
        // Binocular portrait ignores taps on the main view; otherwise the main view returns to the
        // big window when the GL surface is not big.
        if (mConfigPresenter.getSelectDevice().isBinocularDevice() && !isLandscapeDisplay()){
            return;
        }
        if (!isGLSurfaceViewBigScreen()) {
            changePipViewLayoutParams(mDisplayFl, mDisplayAreaFlFloat, false);
        }
    }

    @Override
    public void onDisplayAreaFloatClicked() {
        // Binocular portrait treats a float tap as a menu toggle. Elsewhere, when the GL surface
        // is big the float swaps into the main window, and otherwise the menus toggle.
        if (mConfigPresenter.getSelectDevice().isBinocularDevice() && !isLandscapeDisplay()){
            togglePlayInfoView();
            return;
        }
        if (isGLSurfaceViewBigScreen()) {
            changePipViewLayoutParams(mDisplayAreaFlFloat, mDisplayFl, false);
        } else {
            togglePlayInfoView();
        }
    }

    @Override
    public void updateOnTrialTipsFromLive(int kbs) {
        // Tips update only while data is flowing (a positive rate).
        if (kbs > 0) {
            updateOnTrialTips();
        }
    }

    @Override
    public void showIOTOnTrialTipsFromLive(DeviceWrapper deviceWrapper,String info) {
        // Live mode uses its own popup anchored to the display; playback uses the base tips with
        // the count-type package; picture mode shows nothing.
        if (mPlayMode == PLAY_MODE_LIVE){
            // Created on first use; its tap opens the recharge store.
            if (trialTipsTarget == null) {
                trialTipsTarget = new IOT4GTrailTimeTipsPopupWindow(this, mDisplay);
                trialTipsTarget.setLayoutClickListener(view -> goIOTStoreRecharge(1));
            }
            trialTipsTarget.setDeviceWrapper(deviceWrapper);
            if (trialTimeTipsOffset == 0) {
                trialTimeTipsOffset = mTitleFl.getHeight() + mDisplay.getHeight() - mProgressSb.getHeight()
                        - (int) DisplayUtil.dip2px(this, 32);
            }
            // Shown with a fresh count and info only when hidden; the count resumes either way.
            if (!trialTipsTarget.isShow()) {
                trialTipsTarget.showWithCount(trialTimeTipsOffset, mLiveControlPresenter.getIOTOnTrialPlayOnce());
                trialTipsTarget.updateInfo(info);
            }
            trialTipsTarget.resumeCount();
            if (trialTipsTarget != null) {
                // Tells other screens, by local broadcast, that this device's trial count changed.
                Intent intent = new Intent("on_trial_times_change");
                if (deviceWrapper != null) {
                    intent.putExtra("uid_key", deviceWrapper.getUID());
                }
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }
        }else if (mPlayMode == PLAY_MODE_PLAY_VIDEO){
            showIOTOnTrialTips(deviceWrapper, X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM, info);
        }
    }

    @Override
    protected void handleTrialTimeout() {
        // Live timeout stops recording, the call, the siren, the stream and sound, then covers the
        // display with the timeout overlay.
        if (mPlayMode == PLAY_MODE_LIVE) {
            mLoadVideoSuccess = false;
            checkStopRecord(false);
            if (mCallStatus != -1) {
                mLiveControlPresenter.hangup();
            }
            if (mIsAlarm) {
                mLiveControlPresenter.cancelAlarm();
                cancelAlarmStateShow();
            }
            mLiveControlPresenter.stopPlay();
            mLiveControlPresenter.enableSound(false);
            enableLiveFunction(false);
            int onTrialPlayRemain = mLiveControlPresenter.getIOTOnTrialCanUseTime();
            // With no trial time left, the popup closes and the overlay offers a purchase;
            // otherwise it shows the remaining count and a keep-playing button.
            if (onTrialPlayRemain <= 0){
                if (trialTipsTarget != null && trialTipsTarget.isShow()) {
                    trialTipsTarget.dismissImmediately();
                }
                mOnTrialTimeOutTipsTitle.setText(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                mOnTrialTimeOutTipsBtn.setText(SrcStringManager.SRC_preview_Purchase_Package);
                mOnTrialTimeOutTipsBtn.setOnClickListener(view -> goIOTStoreRecharge(-1));
            }else {
                mOnTrialTimeOutTipsTitle.setText(getString(SrcStringManager.SRC_preview_trial_playback_over, "" + onTrialPlayRemain));
                mOnTrialTimeOutTipsBtn.setText(SrcStringManager.SRC_palyback_keep_playing);
                mOnTrialTimeOutTipsBtn.setOnClickListener(view -> {
                    // Keep-playing clears the flag so the next first frame reports trial use,
                    // resets the popup count, restarts live and removes the overlay.
                    hasSendOnTrialDecrement = false;
                    if (trialTipsTarget != null) {
                        trialTipsTarget.resetCountWithMax(mLiveControlPresenter.getIOTOnTrialPlayOnce());
                    }
                    mLiveControlPresenter.startPlay();
                    mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
                });
            }
            mOnTrialTimeOutTipsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 消耗点击事件
                }
            });
            mOnTrialTimeOutTipsLayout.setVisibility(View.VISIBLE);
        }else if (mPlayMode == PLAY_MODE_PLAY_VIDEO) {
            super.handleTrialTimeout();
            enableLiveFunction(false);
        }
    }

    @Override
    public void hideIOTOnTrialTipsFromLive(DeviceWrapper deviceWrapper,int packageType,boolean withReset) {
        // Live mode closes the popup and overlay only while the popup is showing; other modes use
        // the base tips.
        if (mPlayMode == PLAY_MODE_LIVE) {
            if (trialTipsTarget != null && trialTipsTarget.isShow()) {
                trialTipsTarget.dismissImmediately();
                trialTipsTarget.resetCountWithMax(mLiveControlPresenter.getIOTOnTrialPlayOnce());
                mOnTrialTimeOutTipsLayout.setVisibility(View.GONE);
            }
        } else {
            super.hideIOTOnTrialTips(deviceWrapper,packageType,withReset);
        }
    }

    private boolean maybeOnTrialTipsTimeOut() {
        // True only when the popup is showing and its count has run out; onResume uses it to hold
        // off restarting live.
        return trialTipsTarget != null && trialTipsTarget.isShow() && trialTipsTarget.hasTimeOut();
    }

    @Override
    public void changeStream(int streamType) {
        // Only updates the icons, after the presenter has switched the stream.
        updateSteamIcon(streamType);
    }

    @Override
    public void reconnectedAutoPlay() {
        if (mPlayMode == PLAY_MODE_LIVE) {
            // Live restarts on the main thread with the loader shown and tips hidden; other modes
            // reconnect through the base class and reset the item to normal.
            mHandler.post(() -> {
                showLoading();
                hideTipsView();
                mLiveControlPresenter.startPlay();
            });
        } else {
            super.reconnectedAutoPlay();
            if(mMessageInfo != null){
                mMessageInfo.setPlayStatus(AlertMessageInfo.PLAY_STATUS_NORMAL);
                mAdapter.notifyItemChanged(mAdapter.getSelectedIndex(), "playStatus");
            }
        }
    }
    @Override
    public void onDeviceHangUp() {
        if (isFinishing()) {
            return;
        }
        // Posted to the root view's queue, then checked again, because the activity may finish
        // before the post runs.
        mBinding.getRoot().post(() -> {
            if (isFinishing()) {
                return;
            }
            onHangUpClicked();
            JAToast2.makeText(PushAlertMessageDisplayActivity.this, getString(R.string.preview_Hang_up)).show();
        });
    }
    @Override
    protected int getDisplayViewTag() {
        // Passed to the presenter for the daily banner check and the complete-video page.
        return 1;
    }

    /**
     * Nothing happens here; card errors come through handlerUsingOtherCardOrLteStateException
     * instead.
     */
    @Override
    public void showUsingOtherCardError() {

    }

    @Override
    public GLTextureView getFloatSurfaceView() {
        // Always returns null for the float texture view.
        return null;
    }
}
