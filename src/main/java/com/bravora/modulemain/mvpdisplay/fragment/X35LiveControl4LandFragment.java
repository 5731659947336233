/*
 * Landscape live-view controls for a camera preview. User input from the top function bar, the
 * talk, call and voice buttons, the PTZ sensor pad and the digital-zoom ruler is turned into calls
 * on a live-config presenter, a live-control presenter and a PTZ presenter that exists only after
 * bindPTZFunction. The presenters answer through the IView callbacks (bind*, show*, hide*), which
 * update views. State shared with the floating overlay and the bottom action bar travels as
 * Bundles over ContactBridge, through this fragment and two inner bridges that are registered in
 * init and unregistered in onDestroyView. Call state is held in mCallStatus, alarm state in
 * mIsAlarm, and a main-looper Handler debounces zoom values and drives stepped PTZ movement.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.core.Controller;
import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrl4LandLayoutX35Binding;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.feature.binocular.dialog.BinocularMessageLandPopupWindow;
import com.bravora.modulemain.helper.display.DisplayFunctionViewHelper;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.listenner.OnMultiItemClickListener;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfig4LandContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfig4LandPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.RuleView;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Implements several listener and IView contracts at once, so presenter callbacks, adapter
 * callbacks, bridge messages and PTZ pad actions all arrive here and read and write the same
 * fields.
 */
public class X35LiveControl4LandFragment extends X35DisplayFragment<MainFragmentLiveCtrl4LandLayoutX35Binding> implements X35LiveConfig4LandContact.IView, LiveControlContact.IView,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener, ContactBridge.Bridge, X35JARemoteSensor.RemoteSensorActionListener {
    private static final String TAG = "X35LiveControl4LandFragment";
    /**
     * Size in dp given to reSizeCallView for the talk button when no call is active; restored by
     * handleHangupResult.
     */
    private static final int CALL_SIZE_NORMAL = 60;
    /**
     * Size in dp given to reSizeCallView when a call on the normal (non-binocular) layout
     * connects.
     */
    private static final int CALL_SIZE_TALKING = 70;
    /**
     * Handler message id for the digital-zoom debounce; posted from the ruler's onComplete and
     * removed when rotating to portrait.
     */
    private static final int HANDLE_DIGITAL_ZOOM_CHECK_VALUE = 0x77;
    /**
     * Handler message id that triggers the trial-package check; sent at most once, after the first
     * frame.
     */
    private static final int HANDLE_ON_TRIAL_TIPS = 0x778;
    /**
     * Visibility saved under IS_VISIBLE; together with mRestore it decides whether init or
     * onSelectScreenChanged re-applies the landscape orientation after recreation.
     */
    private boolean mIsVisible;
    /**
     * True only when the view was rebuilt from saved state; cleared once the landscape orientation
     * has been re-sent, or straight away in init when the page was not visible.
     */
    private boolean mRestore;
    /**
     * Capability flags saved and restored through the instance-state Bundle; mSupportPlayback also
     * decides whether togglePlayViewVisibility may show the playback button.
     */
    private boolean mSupportDefinition;
    private boolean mSupportPtz;
    private boolean mSupportPlayback;
    /**
     * Set by bindPTZFunction and cleared by unbindPTZFunction; gates showing the PTZ sensor pad in
     * init and in togglePlayViewVisibility.
     */
    private boolean mIsPTZShow;
    /**
     * One-shot flag set through setTotalOperation; init reads it to configure the play channel and
     * enable every view, then resets it to false.
     */
    private boolean totalOperation;
    private RenderPipe mRenderPipe;
    /**
     * Backing list of mTopFunctionAdapter; the bind* methods insert new entries relative to
     * existing ones, so the order of entries here decides where buttons appear.
     */
    private final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();
    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
    /**
     * Channels that reported error -30 on a multi-channel device, kept without duplicates and
     * sorted ascending so the toast lists them in order; cleared in onDestroyView.
     */
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();
    private final X35LiveConfig4LandContact.Presenter mLiveConfigPresenter = new X35LiveConfig4LandPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    private Controller mScreenGuide;

    //分屏模式
    private MultiItemWrapperWindow mSplitWindow;
    /**
     * Last split mode accepted by setDisplaySplitMode; re-applied when setEnabled(true, true)
     * runs.
     */
    private int mPreviousSplitMode;
    //清晰度弹窗
    private MultiItemWrapperWindow mDefinitionWindow;
    //白光灯点击确认提示
    private CommonCheckDialog mWhiteLightDialog;

    /**
     * Rotating loader animation played on the talk or call button while a call is connecting;
     * loaded in init.
     */
    private Animation mCallConnectAnimation;
    private ViewHelper mTalkViewHelper;
    private ViewHelper mPTZSensorHelper;
    private ViewHelper mCallViewHelper;
    private ViewHelper mMessageViewHelper;
    /**
     * Whether the voice-type menu is open; sent to the bottom bar with the voice type and
     * overwritten by bridge messages that carry call_voice_type.
     */
    private boolean mIsChangeVoiceMenuOpen;
    private ViewHelper mRuleViewHelper;
    private TalkingAnimationManager mTalkingAnimationManager;
    /**
     * Guards the looping talkingAnimation(AnimationSet) so that callbacks from
     * mTalkingAnimationManager arriving after the wave was stopped do not restart it.
     */
    private boolean isShowTalkingAnimation = true;
    /**
     * Uptime of the last accepted press on the talk button; a new press within 500 ms of it is
     * ignored.
     */
    private long mClickTalkTime;
    /**
     * Pulsing scale animation shared by whichever voice-type wave view is selected; built in
     * initAnimation.
     */
    private AnimationSet mScaleAnimationSet;

    /**
     * Created in bindPTZFunction only when the fragment has arguments, and detached and set to
     * null in unbindPTZFunction and onDestroyView.
     */
    private PTZControlContact.Presenter mPTZControlPresenter;
    /**
     * Created on the first alarm and reused afterwards, so its duration is fixed by the device
     * type seen at that first alarm.
     */
    private CountDownTimer mAlarmCountdownTimer;
    private CommonTipDialog mAlarmTipsDialog;

    private X35LoadingDialog mLoadingDialog;
    private AlertDialog mMigrationDialog;
    private BinocularMessageLandPopupWindow mMessagePopWindow;

    /**
     * True while the digital-zoom ruler is in use; set from bindDigitalZoom and cleared by
     * unBindDigitalZoom, and most ruler updates check it first.
     */
    private boolean isShouldHasRuleView;
    /**
     * Records a hide request that arrived while the ruler was being dragged; the ruler's
     * onComplete replays the hide and clears the flag.
     */
    private boolean wantFloatHideWhileRuleViewAction;
    /**
     * Keeps the trial-package check to one message per fragment instance, however many first
     * frames arrive.
     */
    private boolean hasSendOnTrialDecrement;

    // 通话状态: -1 未通话, 0 连接中, 1 单向对讲, 2 双向通话
    private int mCallStatus = -1;
    /**
     * Selected voice type: 0 for original_iv, 1 for uncle_iv, 2 for joker_iv, as mapped in
     * onVoiceClicked; reset to 0 on hang-up and when the menu opens.
     */
    private int mCallVoiceType = 0;
    /**
     * True while an alarm is running; set by alarmCountdown or by an alarm_action bridge message,
     * cleared on cancel or when the countdown finishes.
     */
    private boolean mIsAlarm = false;
    /**
     * Start time of the current zoom debounce window, in wall-clock millis; 0 means no window is
     * open.
     */
    private long lastDigitalZoomTime = 0L;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 界面重建时调用
        if (savedInstanceState != null) {
            mRestore = true;

            mSupportDefinition = savedInstanceState.getBoolean("SUPPORT_DEFINITION", false);
            mSupportPtz = savedInstanceState.getBoolean("SUPPORT_PTZ", false);
            mSupportPlayback = savedInstanceState.getBoolean("SUPPORT_PLAYBACK", false);
            mIsVisible = savedInstanceState.getBoolean("IS_VISIBLE", false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("SUPPORT_DEFINITION", mSupportDefinition);
        outState.putBoolean("SUPPORT_PTZ", mSupportPtz);
        outState.putBoolean("SUPPORT_PLAYBACK", mSupportPlayback);
        // Saves the current user-visible hint rather than mIsVisible, so the restored value
        // reflects visibility at save time.
        outState.putBoolean("IS_VISIBLE", getUserVisibleHint());

        super.onSaveInstanceState(outState);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);

        if (args != null) {
            mLiveConfigPresenter.setArguments(args);
            mLiveControlPresenter.setArguments(args);
        }
    }

    @Override
    protected MainFragmentLiveCtrl4LandLayoutX35Binding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates with the fragment's own layout inflater instead of the one passed in, and never
        // attaches to the container; the attachToRoot parameter is ignored.
        return MainFragmentLiveCtrl4LandLayoutX35Binding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        // Both presenters are handed to the base class here, so their lifecycle follows the
        // fragment's presenter list.
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        // Kept before delegating because configRenderStatus, setDisplaySplitMode, showSplitWindow
        // and the zoom code all read mRenderPipe.
        mRenderPipe = renderPipe;
        super.onRenderInit(renderPipe);
    }

    @Override
    protected void init() {
        initAnimation();
        Size deviceSize = getScreenSize();

        // 功能键初始化
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_STRETCHING_LAND));
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND));
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND));
        FunctionViewInfo soundSwitchFunctionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
        boolean soundSwitch;
        if(mIDisplayView != null){
            mIDisplayView.updateSoundStatus(mLiveControlPresenter.isEnableLiveSound());
            // When the keep-call-sound flag is set the sound switch starts pressed whatever the
            // stored sound status is; the press state of keys 27 and 28 follows this value.
            soundSwitch = mIDisplayView.getKeepCallSoundOpenStatus() ? true : mIDisplayView.getSoundStatus();
            mViewHelper.setPressStatus(27, soundSwitch, false);
            mViewHelper.setPressStatus(28, soundSwitch, false);
        }
        mTopFunctionList.add(soundSwitchFunctionView);
        if (mLiveConfigPresenter.canSwitchDefinition()) {
            mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SIREN_LAND));
        }
        mTopFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        // The adapter lays items out against the screen height taken from getScreenSize.
        mTopFunctionAdapter.setAutoLayout(0, deviceSize.getHeight());
        mTopFunctionAdapter.setViewType(7);
        mTopFunctionAdapter.setFunctionViewStateListener(this);
        mTopFunctionAdapter.setData(mTopFunctionList);
        mViewHelper.bindAdapter2View(mTopFunctionAdapter);

        mBinding.titleBackFl.setOnClickListener(this::onBackClicked);
        mBinding.playbackIv.setOnClickListener(this::onPlayBackClicked);
        mBinding.talkIv.setOnClickListener(this::onTalkClicked);
        mBinding.talkHandUpIv.setOnClickListener(this::onHandUpClicked);
        mBinding.talkIv.setOnTouchListener(this::onTouch);
        mBinding.callIv.setOnClickListener(this::onTalkClicked);
        mBinding.uncleIv.setOnClickListener(this::onVoiceClicked);
        mBinding.originalIv.setOnClickListener(this::onVoiceClicked);
        mBinding.jokerIv.setOnClickListener(this::onVoiceClicked);
        mBinding.hangupIv.setOnClickListener(this::onHandUpClicked);
        mBinding.changeVoiceIv.setOnClickListener(this::onChangeVoiceClicked);
        mBinding.messageIv.setOnClickListener(this::onMessage);

        // The horizontal layout manager uses reverseLayout true, so item 0 of mTopFunctionList is
        // drawn at the end of the row and later items toward its start.
        mBinding.displayFunctionControlTopRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));
        mBinding.displayFunctionControlTopRv.setAdapter(mTopFunctionAdapter);

        // 初始化功能键列表
        mLiveConfigPresenter.configFunction();
        // Reports the fragment's channel as newly selected (oldPosition 0), which pushes the
        // channel into every presenter and may re-send the orientation after a restore.
        onSelectScreenChanged(false, 0, getChannel());
        if (totalOperation) {
            mLiveConfigPresenter.configPlayChannel();
        }
        // totalOperation decides whether the enable pass also re-applies render status and split
        // mode; it is reset so later enable calls start from the default.
        setEnabled(true, totalOperation);
        totalOperation = false;

        mCallConnectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_talk_loading_anim);
        // The animation manager posts both its frame callback and its end callback through
        // mHandler, which runs on the main looper, before touching the wave view.
        mTalkingAnimationManager = new TalkingAnimationManager(1.5f) {
            @Override
            public String returnCallBackId() {
                return TAG;
            }

            @Override
            public void show(int cycleTime, float translate, float previousShow) {
                mHandler.post(() -> {
                    AnimationSet animationSet = transformAnimation(previousShow, translate, cycleTime);
                    talkingAnimation(animationSet);
                });
            }

            @Override
            protected void animationEnd(Animation animation) {
                mHandler.post(() -> {
                    talkingAnimation(startDefaultAnimation());
                });
            }
        };
        // Registered with false here; when the bottom bar reports a connected call the same
        // manager is registered again with true.
        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, false);
        mTalkViewHelper = new ViewHelper(getActivity(), mBinding.talkIv);
        mViewHelper.bindView(mTalkViewHelper);
        mTalkViewHelper.setEnable(mViewHelper.isSetEnable());

        // The three bridges use the tags Live, float and PTZ_CHANGE; each is unregistered in
        // onDestroyView.
        ContactBridge.register(this);
        ContactBridge.register(mFloatBridge);
        ContactBridge.register(mPtzChangeBridge);

        mPTZSensorHelper = new ViewHelper(getActivity(), mBinding.displayPtzControlSensorV);
        mViewHelper.bindView(mPTZSensorHelper);
        // If PTZ was bound before the view existed, the pad is shown now with the same enabled
        // state as the rest of the panel.
        if (mIsPTZShow) {
            mPTZSensorHelper.showOnUI();
            mPTZSensorHelper.setEnable(mViewHelper.isSetEnable());
        }

        // 阿拉伯语等从右到左语言类型
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            // 处理返回键方向
            mBinding.titleBackFl.setRotationY(180f);
        }

        // 屏幕配置
        if (mRestore) {
            // 仅在 Activity 界面重建且 Live 界面显示时更新屏幕
            if (mIsVisible) {
                // After recreation while visible, the landscape orientation is pushed straight
                // away; onSelectScreenChanged later re-sends it once and clears mRestore.
                mLiveControlPresenter.screenOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
            } else {
                // 清除重建标记
                mRestore = false;
            }
        } else {
            // 配置播放画面
            mLiveConfigPresenter.configRenderStatus(mRenderPipe, false, true);
        }
        mRuleViewHelper = new ViewHelper(getActivity(), mBinding.ruleViewLayout);
        mViewHelper.bindView(mRuleViewHelper);
        mRuleViewHelper.setEnable(mViewHelper.isSetEnable());
        mCallViewHelper = new ViewHelper(getActivity(), mBinding.callIv);
        mViewHelper.bindView(mCallViewHelper);
        mCallViewHelper.setEnable(mViewHelper.isSetEnable());
        mMessageViewHelper = new ViewHelper(getActivity(), mBinding.messageIv);
        mViewHelper.bindView(mMessageViewHelper);
        mMessageViewHelper.setEnable(mViewHelper.isSetEnable());

        // Runs after layout. Width is the longer screen side minus 340 sp and 40 sp; with a 2400
        // px side and sp2px scaling by 3 that is 2400 − 1020 − 120 = 1260 px, with a left margin
        // of 240 sp, or 140 sp in right-to-left locales.
        mBinding.ruleViewLayout.post(new Runnable() {
            @Override
            public void run() {
                int maxDeviceLength = Math.max(deviceSize.getWidth(), deviceSize.getHeight());
                int functionSize = DisplayUtil.sp2px(getContext(), 340);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.ruleViewLayout.getLayoutParams();
                layoutParams.width = maxDeviceLength - functionSize - DisplayUtil.sp2px(getContext(), 40);
                if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                    layoutParams.leftMargin = DisplayUtil.sp2px(getContext(), 140);
                } else {
                    layoutParams.leftMargin = DisplayUtil.sp2px(getContext(), 240);
                }
                mBinding.ruleViewLayout.setLayoutParams(layoutParams);
            }
        });
    }

    private void initAnimation() {
        // Scale from 1 to 1.3 around the view centre, repeated without end; the 500 ms duration
        // set on the set applies to each cycle.
        mScaleAnimationSet = new AnimationSet(true);
        ScaleAnimation animation = new ScaleAnimation(1, 1.3f,
                1, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setRepeatCount(Animation.INFINITE);
        mScaleAnimationSet.setDuration(500);
        mScaleAnimationSet.addAnimation(animation);
    }

    @Override
    public void onResume() {
        // Play restarts only when the page is visible and the surface exists; if the trial time
        // has run out nothing is resumed and the page stays stopped.
        super.onResume();
        if (getUserVisibleHint() && isSurfaceCreated()) {
            if (!mLiveControlPresenter.maybeOnTrialTimeCountTimeOut()) {
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                showErrorPromptOnFloat(null);
                // Both overlay prompts are cleared before startPlay so a stale error or prompt
                // does not cover the new stream.
                showPlayPromptOnFloat(null, 0);
                mLiveControlPresenter.onResume();
                mLiveControlPresenter.startPlay();
                mLiveConfigPresenter.refreshWitheLight();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming visible the PTZ gesture state is refreshed, but only when a PTZ presenter
        // exists.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mPTZControlPresenter != null) {
                updatePtzGesture(mPTZControlPresenter.isPtzGestureEnable(true));
            }
        }
    }

    @Override
    public void onPause() {
        if (getUserVisibleHint()) {
            mLiveControlPresenter.onPause();
            mLiveControlPresenter.stopPlay();
            mLiveControlPresenter.stopAllRecord();
            mLiveControlPresenter.enableSound(false, true);

            showPanelState(false);
            if (mCallStatus != -1) {
                mLiveControlPresenter.hangup();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Trial tags are reset and every pending handler message (zoom debounce, trial check, PTZ
        // move) is dropped before the view goes away, so none of them touches a destroyed binding.
        IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
        IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();

        // Bridges are unregistered after super.onDestroyView; the dialogs and popup below are
        // dismissed and released so they are rebuilt against the next view.
        ContactBridge.unregister(this);
        ContactBridge.unregister(mPtzChangeBridge);
        ContactBridge.unregister(mFloatBridge);
        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.onDetach();
        }
        if (mBinding.horizontalRuleView != null) {
            mBinding.horizontalRuleView.setOnValueChangedListener(null);
        }
        mMultiChannelOpenFailedList.clear();
        mTopFunctionList.clear();

        mPTZSensorHelper = null;
        mTalkViewHelper = null;
        mCallViewHelper = null;
        mMessageViewHelper = null;
        if (mScreenGuide != null) {
            mScreenGuide.remove();
            mScreenGuide = null;
        }

        mTalkingAnimationManager = null;

        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
        }
        if (mWhiteLightDialog != null) {
            if (mWhiteLightDialog.isShowing()) {
                mWhiteLightDialog.dismiss();
            }
            mWhiteLightDialog = null;
        }
        if (mMigrationDialog != null) {
            if (mMigrationDialog.isShowing()) {
                mMigrationDialog.dismiss();
            }
            mMigrationDialog = null;
        }
        if (mMessagePopWindow != null) {
            if (mMessagePopWindow.isShowing()) {
                mMessagePopWindow.dismiss();
            }
            mMessagePopWindow = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 检测到设备转屏到竖屏状态
            if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
                notifyCallVoiceTypeChange();
            }
            notifyCallStatusChange();
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            if (mSplitWindow != null && mSplitWindow.isShowing()) {
                mSplitWindow.dismiss();
            }
            if (mWhiteLightDialog != null && mWhiteLightDialog.isShowing()) {
                mWhiteLightDialog.dismiss();
            }
            if (mMessagePopWindow != null && mMessagePopWindow.isShowing()) {
                mMessagePopWindow.dismiss();
            }
            dismissDisplayModeWindow();

            if (mScreenGuide != null) {
                mScreenGuide.remove();
            }

            FunctionViewInfo fullscreenInfo = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_FULL_SCREEN_LAND);
            // If stretch was on, it is unpressed and switched back so the portrait layout starts
            // unstretched.
            if (fullscreenInfo != null && fullscreenInfo.isPressed()) {
                mViewHelper.setPressStatus(fullscreenInfo, false, false);
                mLiveControlPresenter.switchFullScreen();
            }

            if(mHandler != null){
                mHandler.removeMessages(HANDLE_DIGITAL_ZOOM_CHECK_VALUE);
            }

            if (mBinding.horizontalRuleView != null && isShouldHasRuleView) {
                hideRuleViewAnimation();
            }
        }

        if (getUserVisibleHint()) {
            mLiveControlPresenter.screenOrientationChange(newConfig.orientation);
        }
    }

    /**
     * 设置是否启用
     *
     * @param enable         是否启用
     * @param operateAllView 是否操作全部View
     */
    @Override
    public void setEnabled(boolean enable, boolean operateAllView) {
        // On enable with operateAllView, render status and the last split mode are re-applied. A
        // playback pre-search runs if neither playback variant exists, sound key states are
        // refreshed, and the ruler is set to the presenter's zoom. Both presenters are always told
        // about the new state.
        super.setEnabled(enable, operateAllView);

        if (enable) {
            if (operateAllView) {
                mLiveConfigPresenter.configRenderStatus(mRenderPipe, true, true);
                setDisplaySplitMode(mPreviousSplitMode);
            }

            // 若未创建基础播放数据, 则发送基础播放数据查询
            if (!mIDisplayView.isPlaybackCreated(true, false) && !mIDisplayView.isPlaybackCreated(true, true)) {
                mLiveControlPresenter.tryEventPreSearch();
            }
            //更新通话音量图标状态
            if(mIDisplayView != null && operateAllView){
                mIDisplayView.updateSoundStatus(mLiveControlPresenter.isEnableLiveSound());
                mViewHelper.setPressStatus(
                        27,
                        mIDisplayView.getSoundStatus(),
                        false);

                mViewHelper.setPressStatus(
                        28,
                        mIDisplayView.getSoundStatus(),
                        false);
            }
            // 设置数字变焦值
            if (isShouldHasRuleView && mBinding.horizontalRuleView != null && mBinding.horizontalRuleViewText != null) {
                float zoomValue = mLiveConfigPresenter.getZoomValue();
                // Float.compare returns -1 only for values below 1.0, so only zoom values of at
                // least 1.0 are written to the ruler.
                if (Float.compare(zoomValue, 1.0f) != -1) {
                    mBinding.horizontalRuleView.setCurrentValue(zoomValue);
                    mBinding.horizontalRuleViewText.setText(formatZoomValue(zoomValue));
                }
            }
        }

        mLiveControlPresenter.setEnabled(enable, operateAllView);
        mLiveConfigPresenter.setEnable(enable, operateAllView);
    }

    @Override
    public boolean isCalling() {
        // Any status other than -1 counts as calling, including 0 while connecting.
        return mCallStatus != -1;
    }

    @Override
    public boolean back(boolean manual) {
        // When visible, portrait is requested and then unspecified, forcing a rotation to portrait
        // and then releasing the lock so the sensor can rotate again; false is returned without
        // calling super.
        if (getUserVisibleHint()) {
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return false;
        }
        return super.back(manual);
    }

    @Override
    public void remindDevPwdEmpty(@NonNull DeviceWrapper wrapper, boolean isNvr) {

    }

    @Override
    public boolean leave() {
        // checkRecording receives the close-recording prompt text; an active call is hung up only
        // when it allows leaving, but a running alarm is cancelled either way.
        boolean isLeave = mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        if (isLeave) {
            if (mCallStatus != -1) {
                mLiveControlPresenter.hangup();
            }
        }
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        return isLeave;
    }

    @Override
    public void onScroll(int direction) {
        // Gestures move the camera only while visible with PTZ gestures enabled. Directions 1 to 4
        // map to right, left, down and up, and any other value stops. Pad mode 1 blocks directions
        // 1 and 2, and mode 2 blocks 3 and 4.
        if (getUserVisibleHint() && mPTZControlPresenter != null && mPTZControlPresenter.isPtzGestureEnable(false)) {
            if (mIDisplayView != null && mIDisplayView.getLogger() != null) {
                mIDisplayView.getLogger().gestureOn(1);
            }
            // 当前 PTZ 模式不支持的方向不触发转动
            switch (direction) {
                case 1: {
                    if (mBinding.displayPtzControlSensorV.getCurrentMode() == 1) {
                        break;
                    }
                    mPTZControlPresenter.moveRight();
                    break;
                }
                case 2: {
                    if (mBinding.displayPtzControlSensorV.getCurrentMode() == 1) {
                        break;
                    }
                    mPTZControlPresenter.moveLeft();
                    break;
                }
                case 3: {
                    if (mBinding.displayPtzControlSensorV.getCurrentMode() == 2) {
                        break;
                    }
                    mPTZControlPresenter.moveDown();
                    break;
                }
                case 4: {
                    if (mBinding.displayPtzControlSensorV.getCurrentMode() == 2) {
                        break;
                    }
                    mPTZControlPresenter.moveUp();
                    break;
                }
                default:
                    mPTZControlPresenter.stop();
            }
        }
    }

    @Override
    public void initPlayChannel(int channel) {
        // 将初始通道设置为需要显示的通道
        int[] channels = new int[]{channel};
        mLiveControlPresenter.changeScreenVisibility(null, channels, null);
    }

    @Override
    public void onSelectScreenChanged(boolean dynamicTie, int oldPosition, int newPosition) {
        if (mLiveControlPresenter.getCurrentChannel() != newPosition) {
            if (mIsAlarm) {
                mLiveControlPresenter.cancelAlarm();
                cancelAlarmStateShow();
            } else {
                notifyAlarmStatusChange();
            }
        }
        mLiveControlPresenter.selectChannel(newPosition);
        mLiveConfigPresenter.selectChannel(newPosition);
        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.selectChannel(newPosition);
        }

        if (mRestore && mIsVisible) {
            // 界面重建后更新屏幕, 并清除重建标记
            mLiveControlPresenter.screenOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
            mRestore = false;
        }

        talkingAnimation(false);
    }

    @Override
    public void onDisableChangeScreenCallback() {
        if (getUserVisibleHint() && mCallStatus != -1) {
            // Shown only while a call is active; the message differs for a two-way call (status 2)
            // and for other states.
            showToast(getSourceString(mCallStatus == 2 ? R.string.setting_please_hang_up_before : R.string.setting_please_hang_up_before_talk));
        }
    }

    @Override
    public void bindPlaybackFunction() {
        // Also makes the playback button visible; togglePlayViewVisibility hides and shows it
        // later only because this flag is set.
        mSupportPlayback = true;
        mBinding.playbackIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindDefinitionFunction() {
        mSupportDefinition = true;

        FunctionViewInfo definitionFunction = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DEFINITION_LAND);
        // Insertion point is after split, else after white light, else after sound, else at the
        // end. For [stretch, record, snapshot, sound] neither split nor white light is present,
        // sound is at 3, so definition goes to index 4.
        if (!mTopFunctionList.contains(definitionFunction)) {
            int position = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SPLIT_LAND));
            if (position < 0) {
                position = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT_LAND));
            }
            if (position < 0) {
                position = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND));
            }
            if (position >= 0) {
                mViewHelper.bindView(10, mTopFunctionList, position + 1, false, mTopFunctionAdapter);
            } else {
                mViewHelper.bindView(10, mTopFunctionList, mTopFunctionAdapter);
            }
        }
    }

    @Override
    public void unbindDefinitionFunction() {
        mSupportDefinition = false;

        mViewHelper.unbindView(10, mTopFunctionList);
    }

    @Override
    public void bindCallFunction() {
        // Both bind methods only swap the talk button image; the talk and call modes themselves
        // come from isSupportTwoWayTalk.
        mBinding.talkIv.setImageResource(R.mipmap.horizontal_button_talk);
    }

    @Override
    public void bindCommunicationFunction() {
        mBinding.talkIv.setImageResource(R.mipmap.horizontal_button_call);
    }

    @Override
    public void bindPTZFunction() {
        mSupportPtz = true;
        mIsPTZShow = true;
        if (mPTZControlPresenter == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mPTZControlPresenter = new PTZControlPresenter();
                mPTZControlPresenter.setArguments(bundle);
                mPTZControlPresenter.selectChannel(getChannel());
            }
        }
        if (mPTZSensorHelper != null) {
            mPTZSensorHelper.showOnUI();
        }
        mBinding.displayPtzControlSensorV.setListener(this);
        // 初始化上下左右兼容
        mLiveConfigPresenter.configPTZOrientation();
    }

    @Override
    public void unbindPTZFunction() {
        // Does nothing once detached from the activity, leaving the PTZ flags and presenter as
        // they were.
        if (this.getActivity() == null) {
            return;
        }
        mSupportPtz = false;
        mIsPTZShow = false;
        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.onDetach();
            mPTZControlPresenter = null;
        }
        if (mPTZSensorHelper != null) {
            mPTZSensorHelper.goneOnUI();
        }
        if (mBinding.displayPtzControlSensorV != null)
            mBinding.displayPtzControlSensorV.setListener(null);
    }

    @Override
    public void bindSplitFunction() {
        FunctionViewInfo split = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SPLIT_LAND);
        if (!mTopFunctionList.contains(split)) {
            int position = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND));
            if (position >= 0) {
                mViewHelper.bindView(151, mTopFunctionList, position + 1, false, mTopFunctionAdapter);
            } else {
                mViewHelper.bindView(151, mTopFunctionList, mTopFunctionAdapter);
            }
        }
    }

    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo viewInfo, int index) {
        setFloatViewTimeAction(true);
        switch (viewInfo.getKey()) {
            case DisplayFunctionViewHelper.FUNCTION_SPLIT_LAND:
                showSplitWindow(view);
                return true;
            case DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND:
                capture();
                return true;
            case DisplayFunctionViewHelper.FUNCTION_RECORD_LAND:
                record(!viewInfo.isPressed());
                break;
            case DisplayFunctionViewHelper.FUNCTION_STRETCHING_LAND:
                // With channel splicing, stretch is refused and false is returned before the mode
                // or the saved habit changes.
                if (mLiveControlPresenter.isChannelSplicing()) {
                    return false;
                }
                mLiveControlPresenter.switchFullScreen();
                // Saves the inverse of the current press state, which is the state the button
                // moves to.
                HabitCache.setEnableLandFullScreen(!viewInfo.isPressed());
                return true;
            case DisplayFunctionViewHelper.FUNCTION_DEFINITION_LAND:
                // checkRecording runs first and may prompt about a running recording; on a trial
                // package a toast is shown and the window stays closed even if switching is
                // otherwise allowed.
                boolean canSwitch = mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
                boolean isIOTOnTrialPackage = mLiveConfigPresenter.isIOTOnTrialPackage(false);
                if(isIOTOnTrialPackage) {
                    JAToast2.makeText(getContext(), getText(SrcStringManager.SRC_free_trial_4G_SD_viewing)).show();
                }
                if(canSwitch && !isIOTOnTrialPackage && mLiveConfigPresenter.canSwitchDefinition()){
                    showDefinitionWindow(view);
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_SOUND_LAND:
                if (mIDisplayView != null) {
                    mIDisplayView.updateSoundStatus(!viewInfo.isPressed());
                    mIDisplayView.updateKeepCallSoundOpenStatus(false);
                }
                // The new sound state is the inverse of the button's current press state and is
                // also stored in the display view, where keep-call-sound is cleared.
                mLiveControlPresenter.enableSound(!viewInfo.isPressed(), false, true);
                mViewHelper.setPressStatus(27, !viewInfo.isPressed(), false);
                return true;
            case DisplayFunctionViewHelper.FUNCTION_HANGUP_CALL_LAND:
                mLiveControlPresenter.hangup();
                return true;
            case DisplayFunctionViewHelper.FUNCTION_SIREN_LAND:
                // The siren first ends any call, then acts as a toggle: cancel a running alarm or
                // send a new one.
                if (mCallStatus != -1) {
                    mLiveControlPresenter.hangup();
                }
                if (mIsAlarm) {
                    mLiveControlPresenter.cancelAlarm();
                    cancelAlarmStateShow();
                } else {
                    sendAlarm();
                }
                VibrateUtils.getInstance().shortVibrate();
                break;
            case DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT_LAND:
                // The confirmation dialog appears only when turning the light off and the user has
                // not chosen to skip it; otherwise the loading dialog is shown and the toggle goes
                // out directly, hidden again in bindWitheLight.
                if (viewInfo.isPressed() && HabitCache.getShowOffWhiteLight()) {
                    //开启修改为关闭时，弹窗提示
                    showWitheLightOffDialog();
                } else {
                    showLoadingDialog();
                    mLiveConfigPresenter.toggleWhiteLight();
                }
                break;
            default:
                return true;
        }

        return false;
    }

    public final void onBackClicked(View view) {
        // Stops the talk wave before leaving so the animation does not keep running on a hidden
        // view.
        talkingAnimation(false);
        back(true);
    }

    /*****
     * 跳转至回播界面时,若条件允许,应立即停止录像
     */
    public final void onPlayBackClicked(View v) {
        // Only continues when leave allows it, which stops the call and alarm; a synthetic
        // ACTION_CANCEL resets any PTZ pad gesture so no move keeps running, then prompts are
        // cleared and sound muted before switching to landscape playback.
        if (!leave()) return;
        hideRuleViewAnimation();
        if (mPTZSensorHelper != null && mPTZSensorHelper.isVisible()) {
            //手势还原
            long time = SystemClock.uptimeMillis();
            MotionEvent motionEvent = MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
            mBinding.displayPtzControlSensorV.onTouch(mBinding.displayPtzControlSensorV,motionEvent);
        }
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }
        showPlayPromptOnFloat(null, 0);
        showErrorPromptOnFloat(null);
        mLiveControlPresenter.enableSound(false, false, false, false);
        mIDisplayView.change2LandPlayback();
    }

    public final void onTalkClicked(View v) {
        // Status 2 hangs up and -1 starts a call; 0 (connecting) and 1 (one-way) are ignored here,
        // as one-way talk runs through onTouch and the hand-up button.
        if (mCallStatus == 2) {
            mLiveControlPresenter.hangup();
            VibrateUtils.getInstance().shortVibrate();
        } else if (mCallStatus == -1) {
            call();
            VibrateUtils.getInstance().shortVibrate();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        // Press-to-talk only works in one-way mode: down starts talking and hides the hold tip,
        // and up or cancel stops and shows the tip again. Returning false leaves click handling to
        // continue.
        if (mCallStatus == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A down event within 500 ms of the last accepted one is dropped; e.g. a press
                    // at 1200 ms after one at 900 ms is ignored and mClickTalkTime keeps 900.
                    if (SystemClock.uptimeMillis() - mClickTalkTime < 500) {
                        return false;
                    }
                    mClickTalkTime = SystemClock.uptimeMillis();
                    talkingAnimation(true);
                    mLiveControlPresenter.talk(false);
                    mBinding.holdIntercomTipRl.setVisibility(View.GONE);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    talkingAnimation(false);
                    mLiveControlPresenter.releaseTalk();
                    mBinding.holdIntercomTipRl.setVisibility(View.VISIBLE);
                    fixHoldIntercomTipLocation();
                    break;
            }
        }

        return false;
    }

    //动画开始
    private void talkingAnimation(boolean call) {
        // Starting sets isShowTalkingAnimation so the manager's callbacks may keep looping the
        // wave; stopping clears it and removes the animation.
        if (mBinding != null && mBinding.talkWaveIv != null) {
            if (call) {
                mBinding.talkWaveIv.setVisibility(View.VISIBLE);
                mBinding.talkWaveIv.startAnimation(mTalkingAnimationManager.startDefaultAnimation());
                isShowTalkingAnimation = true;
            } else {
                mBinding.talkWaveIv.setVisibility(View.GONE);
                mBinding.talkWaveIv.clearAnimation();
                isShowTalkingAnimation = false;
            }
        }
    }

    //动画循环
    private void talkingAnimation(AnimationSet animationSet) {
        // Called from manager callbacks posted to mHandler; each frame is applied only while the
        // wave is visible and still allowed to animate.
        if (isShowTalkingAnimation &&
                mBinding.talkWaveIv != null &&
                mBinding.talkWaveIv.getVisibility() == View.VISIBLE) {
            mBinding.talkWaveIv.startAnimation(animationSet);
        }

    }

    public final void onHandUpClicked(View v) {
        // In the binocular layout the voice menu closes and the voice waves stop; in the normal
        // layout the talk wave and hold tip are hidden. Both paths then hang up and vibrate.
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            mBinding.changeVoiceIv.setVisibility(View.VISIBLE);
            mBinding.voiceTypeFl.setVisibility(View.GONE);
            mIsChangeVoiceMenuOpen = false;

            mBinding.uncleWaveIv.clearAnimation();
            mBinding.originalWaveIv.clearAnimation();
            mBinding.jokerWaveIv.clearAnimation();
        } else {
            // 停止动画效果
            talkingAnimation(false);
            mBinding.holdIntercomTipRl.setVisibility(View.GONE);
        }

        mLiveControlPresenter.hangup();
        VibrateUtils.getInstance().shortVibrate();
    }

    public final void onVoiceClicked(View v) {
        // A null view is treated as the original voice; picking the voice already selected returns
        // early without reapplying it or calling the presenter.
        if (v == null || v.getId() == R.id.original_iv) {
            if (mCallVoiceType == 0) return;
            mCallVoiceType = 0;
        } else if (v.getId() == R.id.uncle_iv) {
            if (mCallVoiceType == 1) return;
            mCallVoiceType = 1;
        } else if (v.getId() == R.id.joker_iv) {
            if (mCallVoiceType == 2) return;
            mCallVoiceType = 2;
        }
        onVoiceSelect();
    }

    private void onVoiceSelect() {
        // Exactly one voice button is shown selected with its wave pulsing, the others are reset,
        // and the choice is sent to the presenter; values outside 0 to 2 change nothing.
        switch (mCallVoiceType) {
            case 0:
                mBinding.uncleIv.setImageResource(R.mipmap.preview_voice_ic_man);
                mBinding.uncleWaveIv.setVisibility(View.GONE);
                mBinding.uncleWaveIv.clearAnimation();

                mBinding.originalIv.setImageResource(R.mipmap.preview_voice_ic_normal_sel);
                mBinding.originalWaveIv.setVisibility(View.VISIBLE);
                mBinding.originalWaveIv.startAnimation(mScaleAnimationSet);

                mBinding.jokerIv.setImageResource(R.mipmap.preview_voice_ic_joker);
                mBinding.jokerWaveIv.setVisibility(View.GONE);
                mBinding.jokerWaveIv.clearAnimation();

                mLiveControlPresenter.changeVoice(0);
                break;
            case 1:
                mBinding.uncleIv.setImageResource(R.mipmap.preview_voice_ic_man_sel);
                mBinding.uncleWaveIv.setVisibility(View.VISIBLE);
                mBinding.uncleWaveIv.startAnimation(mScaleAnimationSet);

                mBinding.originalIv.setImageResource(R.mipmap.preview_voice_ic_normal);
                mBinding.originalWaveIv.setVisibility(View.GONE);
                mBinding.originalWaveIv.clearAnimation();

                mBinding.jokerIv.setImageResource(R.mipmap.preview_voice_ic_joker);
                mBinding.jokerWaveIv.setVisibility(View.GONE);
                mBinding.jokerWaveIv.clearAnimation();

                mLiveControlPresenter.changeVoice(1);
                break;
            case 2:
                mBinding.uncleIv.setImageResource(R.mipmap.preview_voice_ic_man);
                mBinding.uncleWaveIv.setVisibility(View.GONE);
                mBinding.uncleWaveIv.clearAnimation();


                mBinding.originalIv.setImageResource(R.mipmap.preview_voice_ic_normal);
                mBinding.originalWaveIv.setVisibility(View.GONE);
                mBinding.originalWaveIv.clearAnimation();

                mBinding.jokerIv.setImageResource(R.mipmap.preview_voice_ic_joker_sel);
                mBinding.jokerWaveIv.setVisibility(View.VISIBLE);
                mBinding.jokerWaveIv.startAnimation(mScaleAnimationSet);

                mLiveControlPresenter.changeVoice(2);
                break;
        }
    }

    public final void onChangeVoiceClicked(View v) {
        // Opening the menu resets the voice to original and applies it, so the presenter receives
        // voice 0 each time the menu opens.
        mBinding.changeVoiceIv.setVisibility(View.GONE);
        mBinding.voiceTypeFl.setVisibility(View.VISIBLE);
        mIsChangeVoiceMenuOpen = true;
        mCallVoiceType = 0;
        onVoiceSelect();
    }

    // 点击语音消息
    public void onMessage(View view) {
        // The popup is created once. Picking a message closes it and sends the audio; adding audio
        // needs record permission, returns to portrait with back(false), then after 100 ms sends
        // the list as JSON under add_custom_audio to the overlay, or null when the list is empty.
        if (mMessagePopWindow == null) {
            mMessagePopWindow = new BinocularMessageLandPopupWindow(getContext());
            mMessagePopWindow.setOnMessageListener(new BinocularMessageLandPopupWindow.OnMessageListener() {
                @Override
                public void onBinocularMessage(LocalAudioAnswerInfo localAudioAnswerInfo) {
                    mMessagePopWindow.dismiss();
                    mLiveControlPresenter.binocularMessage(localAudioAnswerInfo);
                }
                @Override
                public void onAddAudio(List<LocalAudioAnswerInfo> audioAnswerInfo) {
                    if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())) {
                        return;
                    }
                    back(false);
                    mHandler.postDelayed(() -> {
                        if (getActivity().isFinishing()) return;
                        Bundle bundle = new Bundle();
                        String messageList = audioAnswerInfo != null && audioAnswerInfo.size() > 0 ? JAGson.getInstance().toJson(audioAnswerInfo) : null;
                        bundle.putString("add_custom_audio", messageList);
                        ContactBridge.send(mFloatBridge, bundle);
                    }, 100);
                }
            });
        }
        if (!mMessagePopWindow.isShowing()) mMessagePopWindow.show(view);
    }


    /****
     * 展示分屏弹窗
     *
     * @param view
     */
    private void showSplitWindow(View view) {
        // Built once. configSplitOption runs only then, and updateSplitDialog fills the items,
        // which is why it does nothing while the window is null.
        if (mSplitWindow == null) {
            mSplitWindow = new MultiItemWrapperWindow(getContext(), 89);
            mSplitWindow.setWrapTextType();
            mSplitWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int from, MultiItemData data, int position) {
                    setDisplaySplitMode(data.getValue());
                    mLiveConfigPresenter.saveSplitOption(data.getValue());
                    return false;
                }
            });
            mSplitWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mSplitWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mSplitWindow.setBackground(new ColorDrawable(Color.TRANSPARENT));
            mSplitWindow.setSelectedBackgroundColor(Color.TRANSPARENT);
            mSplitWindow.setViewBackground(getResources().getDrawable(R.drawable.circle_white_bg));
            mLiveConfigPresenter.configSplitOption();
        }

        // Preselects the render pipe's current split mode, then places the window at the anchor's
        // left edge, 10 dp below its bottom.
        mSplitWindow.setPositionViaValue(mRenderPipe.getSplitMode());

        int spaceOffset = (int) DisplayUtil.dip2px(getContext(), 10);
        int[] location = new int[2];
        view.getLocationInWindow(location);
        mSplitWindow.showAtLocation(view, location[0], location[1] + view.getHeight() + spaceOffset);
    }

    /*****
     * 抓拍。剩余空间不足 50M 时不允许抓拍
     */
    private void capture() {
        // Without storage write permission only a permission request is made and no snapshot is
        // taken.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
        } else {
            // 50 * 1024 * 1024 is 52,428,800 bytes of free space required.
            if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {
                showToast(SrcStringManager.SRC_play_screenshot_fail);
            } else {
                mLiveControlPresenter.capture();
            }
        }
    }

    /*****
     * 录像
     *
     * @param start true 开始录制。false 结束录制
     */
    private void record(boolean start) {
        // Starting and stopping both need storage write permission; stopRecord receives whether
        // the panel is currently enabled.
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
        } else {
            if (start) {
                mLiveControlPresenter.startRecord();
            } else {
                mLiveControlPresenter.stopRecord(mViewHelper.isSetEnable());
            }
        }
    }

    /*****************************************************************************************************/
    /********************************************* 分屏布局管理 *********************************************/
    /*****************************************************************************************************/

    @Override
    public void setDisplaySplitMode(int mode) {
        // While a special display mode (value above 0) is active the request is dropped and not
        // remembered in mPreviousSplitMode.
        if (mRenderPipe.getDisplayMode() > 0) {
            // 特殊显示模式下不切换分屏
            return;
        }
        mPreviousSplitMode = mode;
        mIDisplayView.setDisplaySplitMode(mode);
    }

    @Override
    public void updateSplitDialog(Map<Integer, Integer> splitModes) {
        if (mSplitWindow == null) {
            return;
        }

        // Keys become item values and mapped values become titles; the list is reversed, so a map
        // iterating keys 1, 4, 9 yields items 9, 4, 1. A null map leaves the window unchanged.
        if (splitModes != null) {
            List<MultiItemData> datas = new ArrayList<>();
            for (int key : splitModes.keySet()) {
                MultiItemData data = new MultiItemData();
                data.setValue(key);
                data.setTitle(splitModes.get(key) + "");
                datas.add(data);
            }
            Collections.reverse(datas);

            mSplitWindow.setData(datas);
            mSplitWindow.setLandMode(true, 2);
        }
    }

    /*****************************************************************************************************/
    /*******************************************  显示控制  ********************************************/
    /*****************************************************************************************************/

    /*****
     * 设置操作栏可用状态
     *
     * @param enable false 禁用。 true 启用
     */
    @Override
    public void showPanelState(boolean enable) {
        // After the whole panel gets the new state, each record button that is pressed is passed
        // to setEnableStatus on its own, and when disabling, the service-switch view is too.
        mViewHelper.setEnableStatus(enable);
        FunctionViewInfo record = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
        if (record != null && record.isPressed()) {
            mViewHelper.setEnableStatus(record);
        }

        FunctionViewInfo recordTop = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
        if (recordTop != null && recordTop.isPressed()) {
            mViewHelper.setEnableStatus(recordTop);
        }
        if (!enable) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
        }
    }

    @Override
    public void showStreamState(int currentStream) {
        updateSteamIcon(currentStream);
    }

    @Override
    public void showCallResult(boolean success, boolean enableSoundAfterCall) {
        // Results arriving while not resumed are dropped, so mCallStatus and the buttons stay as
        // call left them.
        if (!isResumed()) {
            return;
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(success);
        if (success) {
            // On success, two-way devices start talking at once and move to status 2, while
            // one-way devices move to status 1 and wait for a press.
            handleCallResult(enableSoundAfterCall);
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                mLiveControlPresenter.talk(true);
                mCallStatus = 2;
            } else {
                mCallStatus = 1;
            }
        } else {
            // On failure the buttons reset and the status returns to -1; one-way devices also tell
            // the bottom bar that calling stopped.
            resetNormalStatus(false);
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                showToast(SrcStringManager.SRC_preview_call_fail);
            } else {
                JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_fail);
                notifyCallingStatusChange(false);
            }
            mCallStatus = -1;
        }
        notifyCallStatusChange();
        // Both talk and call buttons are re-enabled here whatever the result, undoing call.
        mTalkViewHelper.setEnable(true);
        mCallViewHelper.setEnable(true);
    }

    private void showCallConnecting() {
        // The binocular layout animates the call button and the normal layout the talk button;
        // only that button is disabled until the result.
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            mBinding.callIv.setImageResource(R.mipmap.preview_call_loading_binocular);
            mBinding.callIv.startAnimation(mCallConnectAnimation);

            mCallViewHelper.setEnable(false);
        } else {
            mBinding.talkIv.setImageResource(R.mipmap.horizontal_talk_loading);
            mBinding.talkIv.startAnimation(mCallConnectAnimation);

            mTalkViewHelper.setEnable(false);
        }
    }

    private void resetNormalStatus(boolean hangUp) {
        // Restores the idle image for the active layout and stops the connect animation; when
        // hangUp is true, the controls and overlay are hidden as well.
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            mBinding.callIv.setImageResource(R.mipmap.preview_btn_call_binocular);
            mBinding.callingFl.setVisibility(View.GONE);
            mBinding.callNormalLl.setVisibility(View.VISIBLE);
            mBinding.callIv.clearAnimation();

            mCallViewHelper.setEnable(true);
        } else {
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                mBinding.talkIv.setImageResource(R.mipmap.horizontal_button_call);
            } else {
                mBinding.talkHandUpIv.setVisibility(View.GONE);
                mBinding.talkIv.setImageResource(R.mipmap.horizontal_button_talk);
                mBinding.holdIntercomTipRl.setVisibility(View.GONE);
            }
            mBinding.talkIv.clearAnimation();

            mTalkViewHelper.setEnable(true);
        }
        if (hangUp) {
            togglePlayViewVisibility(false);
            setFloatViewVisible(false);
        }

    }

    private void handleCallResult(boolean enableSoundAfterCall) {
        // Binocular layout swaps to the calling panel and re-applies the voice type. Normal layout
        // enlarges the talk button to 70 dp and shows hang-up with a looping wave for two-way, or
        // the talking image, hand-up button and hold tip for one-way.
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            mBinding.callNormalLl.setVisibility(View.GONE);
            mBinding.callingFl.setVisibility(View.VISIBLE);
            mBinding.callIv.clearAnimation();
            onVoiceSelect();
        } else {
            reSizeCallView(CALL_SIZE_TALKING);
            mBinding.talkIv.clearAnimation();
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                mBinding.talkIv.setImageResource(R.mipmap.horizontal_button_handup_big);
                mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_calling_bg);
                talkingAnimation(true);
            } else {
                mBinding.talkIv.setImageResource(R.mipmap.horizontal_button_talking);
                mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_talking_bg);
                mBinding.talkHandUpIv.setVisibility(View.VISIBLE);
                mBinding.holdIntercomTipRl.setVisibility(View.VISIBLE);
                fixHoldIntercomTipLocation();
            }
        }
        // When requested, sound is turned on after connecting and keys 27 and 28 are shown pressed
        // to match.
        if (enableSoundAfterCall) {
            //更新通话音量图标状态
            if(mIDisplayView != null){
                mIDisplayView.updateSoundStatus(true);
            }
            mViewHelper.setPressStatus(27, true, false);
            mViewHelper.setPressStatus(28, true, false);
            mLiveControlPresenter.enableSound(true, false);
        }
    }

    /*****
     * 处理挂断结果
     *
     * @param disableSound true 关闭声音。false 不改变声音
     */
    @Override
    public void showHangupResult(boolean disableSound) {
        // Two-way talk is released directly. Otherwise, a visible wave means a one-way press is
        // still held, so a synthetic cancel is fed to the view and onTouch; this must run before
        // mCallStatus becomes -1, as onTouch only acts in status 1.
        if (mLiveConfigPresenter.isSupportTwoWayTalk() && mCallStatus == 2) {
            // 双向通话结束讲话
            mLiveControlPresenter.releaseTalk();
            talkingAnimation(false);
        } else if (mBinding.talkWaveIv.getVisibility() == View.VISIBLE) {
            // 是否在讲话过程中
            long time = SystemClock.uptimeMillis();
            MotionEvent motionEvent = MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
            mBinding.talkIv.onTouchEvent(motionEvent);
            onTouch(mBinding.talkIv, motionEvent);
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(false);
        // Voice type falls back to original so the next call starts with it.
        mCallStatus = -1;
        mCallVoiceType = 0;
        handleHangupResult(disableSound);
        notifyCallStatusChange();
    }

    public void handleHangupResult(boolean disableSound) {
        // Shrinks the talk button back to 60 dp and restores idle images, hiding the controls and
        // overlay; when disableSound is true, sound is muted and keys 27 and 28 unpressed.
        reSizeCallView(CALL_SIZE_NORMAL);
        resetNormalStatus(true);

        if (disableSound) {
            //更新通话音量图标状态
            if(mIDisplayView != null){
                mIDisplayView.updateSoundStatus(false);
            }
            mViewHelper.setPressStatus(27, false, false);
            mViewHelper.setPressStatus(28, false, false);
            mLiveControlPresenter.enableSound(false, false);
        }
    }

    private void reSizeCallView(int dpSize) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mBinding.talkIv.getLayoutParams();
        // dp is converted with the activity's density; 60 dp at density 3 gives a 180 px square.
        layoutParams.width = (int) DisplayUtil.dip2px(getActivity(), dpSize);
        layoutParams.height = (int) DisplayUtil.dip2px(getActivity(), dpSize);
        mBinding.talkIv.setLayoutParams(layoutParams);
    }

    @Override
    public void showPlayError(int errorCode, int channel) {
        String error = null;
        // Most codes pick an error text for the overlay. Code -90 shows nothing, -60 shows the
        // dormant prompt instead of an error, and unknown codes show the network error.
        switch (errorCode) {
            case -90:
                break;
            case -20:
                if (mLiveConfigPresenter.isShareDevice()) {
                    error = getSourceString(SrcStringManager.SRC_device_password_error);
                } else if (mLiveConfigPresenter.isMonopolyDevice()) {
                    error = getSourceString(SrcStringManager.SRC_device_password_error);
                } else {
                    error = getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct);
                }
                break;
            case -30:
                // On multi-channel devices the toast lists one-based channel numbers; failures on
                // channels 2 and then 0 give the sorted list [0, 2] and the text 1, 3. The early
                // return skips the disable, stop and hang-up steps below.
                if (mLiveConfigPresenter.isMultiChannelDevice()){
                    if (!mMultiChannelOpenFailedList.contains(channel)) mMultiChannelOpenFailedList.add(channel);
                    Collections.sort(mMultiChannelOpenFailedList, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            return o1.compareTo(o2);
                        }
                    });
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < mMultiChannelOpenFailedList.size(); i++) {
                        int id = mMultiChannelOpenFailedList.get(i);
                        builder.append(id + 1);
                        boolean end = i == mMultiChannelOpenFailedList.size() - 1;
                        if (!end) {
                            builder.append(", ");
                        }
                    }
                    showToast(getSourceString(SrcStringManager.SRC_channel) + builder.toString() + getSourceString(SrcStringManager.SRC_device_view_tip));
                    return;
                }
                error = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                break;
            case -40:
                error = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                break;
            case -130:
                error = getSourceString(SrcStringManager.SRC_devicesetting_no_traffic);
                break;
            case -150:
                error = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                break;
            case -160:
                error = getSourceString(SrcStringManager.SRC_devicesetting_lock_card);
                break;
            case -170:
                error = getSourceString(SrcStringManager.SRC_devicesetting_4G_card_package_expired);
                break;
            case -180:
                error = getSourceString(SrcStringManager.SRC_devicelist_not_supported);
                break;
            case -190:
                // 流量卡异常
                error = getSourceString(SrcStringManager.SRC_devicelist_abnormal_data_plan);
                break;
            case -220: {
                // With no trial time left the exhausted text is used; otherwise the trial text is
                // prefixed with the literal iot_on_trail_count_timeout, the same form the timeout
                // handling in mFloatBridge sends.
                int duration = mLiveConfigPresenter.getIOTOnTrialCanUseTime();
                if (duration <= 0) {
                    error = getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                } else {
                    error = "iot_on_trail_count_timeout" + getString(SrcStringManager.SRC_preview_trial_playback_over, "" + duration);
                }
                break;
            }
            case -230:
                //SD卡状态异常
                error = getSourceString(SrcStringManager.SRC_devicelist_Card_status_abnormal_4G);
                break;
            case -60:
                showErrorPromptOnFloat(null);
                showPowerLowPromptOnFloat(null);
                showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_camera_dormant), R.mipmap.icon_view_dormant);
                break;
            default:
                error = getSourceString(SrcStringManager.SRC_Devicelist_Network_error);
                break;
        }
        if (error != null) {
            showErrorPromptOnFloat(error);
        }
        // Every error that reaches here disables the panel, tells the PTZ side, stops all
        // recordings, ends any call and removes the screen guide.
        mViewHelper.setEnableStatus(false, 90);
        notifyPtzEnableStatusChange();

        mLiveControlPresenter.stopAllRecord();
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }
        if (mScreenGuide != null) {
            mScreenGuide.remove();
            mScreenGuide = null;
        }
        // For the network error, a record button still pressed is also released through
        // record(false).
        if (getSourceString(SrcStringManager.SRC_Devicelist_Network_error).equals(error) && mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND).isPressed()) {
            record(false);
        }
    }

    @Override
    public void hlsLiveStreamStartPlay() {
        hidePlayButton();
    }

    @Override
    public void hlsLiveStreamStopPlay() {
        // Stopping the HLS stream shows the play button and disables the panel.
        showPlayButton();
        showPanelState(false);
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    /*****
     * 配置横向 PTZ 操作
     */
    @Override
    public void configHorizontalPTZ() {
        mBinding.displayPtzControlSensorV.useAsLeftAndRight();
    }

    /*****
     * 配置纵向 PTZ 操作
     */
    @Override
    public void configVerticalPTZ() {
        mBinding.displayPtzControlSensorV.useAsUpAndDown();
    }


    @Override
    public void bindWitheLight(boolean addLight) {
        // For one product style combined with an alarm-light device the white-light button is not
        // bound and the loading dialog stays as it is.
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() && mLiveConfigPresenter.isAlarmLightDevice()){
            return;
        }
        // This callback also ends the toggle started from the button or dialog, so the loading
        // dialog is hidden here.
        hideLoadingDialog();
        FunctionViewInfo light = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT_LAND);
        // Inserted after sound or appended; keys 158 and 162 both take the light state.
        if (!mTopFunctionList.contains(light)) {
            int position = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND));
            if (position >= 0) {
                mViewHelper.bindView(162, mTopFunctionList, position + 1, false, mTopFunctionAdapter);
            } else {
                mViewHelper.bindView(162, mTopFunctionList, mTopFunctionAdapter);
            }
        }
        mViewHelper.setPressStatus(158, addLight, false);
        mViewHelper.setPressStatus(162, addLight, false);
    }

    @Override
    public void unbindWitheLight() {
        FunctionViewInfo lightFV = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT_LAND);
        if (mTopFunctionList.contains(lightFV)) {
            mViewHelper.unbindView(162, mTopFunctionList);
        }
    }

    @Override
    public void bindDigitalZoom(int dataStyle, float initValue, boolean showRuleView) {
        isShouldHasRuleView = showRuleView;
        // 触屏缩放
        mRenderPipe.handleTouchScale(showRuleView);

        mBinding.horizontalRuleViewText.setText(formatZoomValue(initValue));
        mBinding.horizontalRuleView.setDataStyle(dataStyle, initValue);
        mBinding.horizontalRuleView.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                String valueStr = formatZoomValue(value);
                mBinding.horizontalRuleViewText.setText(valueStr);
                Bundle bundle = new Bundle();
                bundle.putString("ruleview_value", valueStr);
                ContactBridge.send(mFloatBridge, bundle);
            }

            @Override
            public void onComplete(float value) {
                mHandler.obtainMessage(HANDLE_DIGITAL_ZOOM_CHECK_VALUE, value).sendToTarget();
                String valueStr = formatZoomValue(value);
                mBinding.horizontalRuleViewText.setText(valueStr);
                tryStartRuleViewAnimation(valueStr);
                // 延时重置画面缩放
                mRenderPipe.resetScaleScreenInDuration(500);
                // A hide that was deferred while the ruler was dragged is carried out now that
                // dragging has ended.
                if (isShouldHasRuleView && wantFloatHideWhileRuleViewAction) {
                    // 执行标尺操作期间被推迟的隐藏
                    togglePlayViewVisibility(false);
                    setFloatViewVisible(false);
                    wantFloatHideWhileRuleViewAction = false;
                }
            }
        });
        // The ruler and its background are shown only when requested; otherwise they keep their
        // current visibility.
        if (showRuleView) {
            mBinding.ruleViewLayout.setVisibility(View.VISIBLE);
            mBinding.bottomBg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void unBindDigitalZoom() {
        // Clears the flag first so later ruler updates are skipped, then removes the listener,
        // hides the layout and stops any scroll.
        isShouldHasRuleView = false;
        mBinding.horizontalRuleView.setOnValueChangedListener(null);
        mBinding.ruleViewLayout.setVisibility(View.GONE);
        hideRuleViewAnimation();
    }

    /*****************************************************************************************************/
    /********************************************* 播放管理 *********************************************/
    /*****************************************************************************************************/

    @Override
    public void show4FirstFrame(int channel, int type) {
        // The first frame re-enables a disabled panel and clears prompts; the record button
        // becomes usable again, having been disabled after a stream change.
        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);
            showPanelState(true);
        }

        FunctionViewInfo record = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
        if (!record.isEnabled()) {
            // 首帧后恢复录像可用
            mViewHelper.setEnableStatus(record, true);
        }
        // 按声音按钮状态设置声音
        FunctionViewInfo soundSwitchFunctionView = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
        // Sound follows the current press state of the sound button rather than a stored value.
        mLiveControlPresenter.enableSound(soundSwitchFunctionView.isPressed(), false);
        // The trial check is queued once; any earlier queued copy is removed before sending.
        if (mHandler != null && !hasSendOnTrialDecrement) {
            // 检查试看套餐信息
            hasSendOnTrialDecrement = true;
            mHandler.removeMessages(HANDLE_ON_TRIAL_TIPS);
            mHandler.sendEmptyMessage(HANDLE_ON_TRIAL_TIPS);
        }
    }

    @Override
    public void showCaptureResult(boolean success, String savePath, boolean showPrompt) {
        super.showCaptureResult(success, savePath, showPrompt);
        // On success the controls and overlay are hidden on the UI thread.
        if (getActivity() != null && success) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    togglePlayViewVisibility(false);
                    setFloatViewVisible(false);
                }
            });
        }
    }

    @Override
    public void showRecordStatus(int duration) {
        // Keys 30 and 31 are pressed together while recording and released together in
        // hideRecordStatus.
        mViewHelper.setPressStatus(31, true, false);
        mViewHelper.setPressStatus(30, true, false);
        super.showRecordStatus(duration);
    }

    @Override
    public void hideRecordStatus() {
        mViewHelper.setPressStatus(31, false, false);
        mViewHelper.setPressStatus(30, false, false);
        super.hideRecordStatus();

        // 操作栏禁用时保持录像按钮不可用
        if (!(mViewHelper.isSetEnable())) {
            FunctionViewInfo record = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
            FunctionViewInfo recordTop = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
            mViewHelper.setEnableStatus(record, false);
            mViewHelper.setEnableStatus(recordTop, false);
        }
    }

    @Override
    public void showRecordingResult(boolean success, long cacheTime) {
        // Milliseconds are truncated to whole seconds. The hour part is added when hour > 0, and
        // the minute part whenever hour or min is positive, so hour 1, min 0, sec 5 still includes
        // 0 minutes, while hour 0, min 0 gives only seconds.
        int intSec = (int) (cacheTime / 1000);
        int sec = DateUtil.parseSecond(intSec);
        int min = DateUtil.parseMinute(intSec);
        int hour = DateUtil.parseHour(intSec);
        // 已录制xxx
        String resultText = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hour > 0) {
            resultText = resultText + String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hour);
        }
        if (min > 0 || hour > 0) {
            resultText = resultText + String.format(getSourceString(SrcStringManager.SRC_min), min);
        }
        resultText += sec + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(resultText);
    }

    /****
     * 展示清晰度切换弹窗
     *
     */
    private void showDefinitionWindow(View view) {
        // Built once with items from the presenter. A pick changes the stream, disables recording
        // if the change was accepted, updates the icon and logs a stream switch only when the type
        // actually differed.
        if (mDefinitionWindow == null) {
            mDefinitionWindow = new MultiItemWrapperWindow(getContext(), 112);
            mDefinitionWindow.setWidth((int) DisplayUtil.dip2px(getContext(), 60));
            mDefinitionWindow.setTextType();
            mDefinitionWindow.setTextSize(DisplayUtil.sp2px(getContext(), 13));
            mDefinitionWindow.setTextBold();
            mDefinitionWindow.showSelectLine(false);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mDefinitionWindow.setBackground(getResources().getDrawable(R.drawable.circle_white_bg));
            mDefinitionWindow.setData(mLiveConfigPresenter.getDefinitionWindowData());
            mDefinitionWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int from, MultiItemData data, int position) {
                    // 切换为当前数据流进行播放
                    int lastStreamType = mLiveControlPresenter.getStreamType();
                    boolean streamChanged = lastStreamType != data.getValue();
                    boolean changeStreamResult = mLiveControlPresenter.changeStream(data.getValue());
                    // 切换码流后录像暂不可用
                    if (changeStreamResult) {
                        FunctionViewInfo record = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
                        mViewHelper.setEnableStatus(record, false);
                    }
                    updateSteamIcon(data.getValue());
                    // For pay service the selected text colour depends on the stream: value 0 uses
                    // src_text_c63 and others src_c1, both on a pick and whenever the window
                    // opens.
                    if (mLiveConfigPresenter.isPayService()) {
                        mDefinitionWindow.setSelectedTextColor(getResources().getColor(
                                data.getValue() == 0 ? R.color.src_text_c63 : R.color.src_c1));
                    }

                    if (streamChanged) {
                        getLogger().switchStream();
                    }
                    return false;
                }
            });
        }

        if (mLiveConfigPresenter.isPayService()) {
            mDefinitionWindow.setSelectedTextColor(
                    getResources().getColor(
                            mLiveControlPresenter.getStreamType() == 0 ? R.color.src_text_c63 : R.color.src_c1));
        }

        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());

        int spaceOffset = (int) DisplayUtil.dip2px(getContext(), 10);
        // Shown below the anchor at twice its height plus 10 dp.
        mDefinitionWindow.show(view, 0, view.getHeight() * 2 + spaceOffset);
    }

    /*****
     * 控制播放界面及其浮层控件可见性,
     * 需要和 Float 界面同步显示
     *
     * @param show
     */
    private void togglePlayViewVisibility(boolean show) {
        // While the ruler is being dragged a hide is only recorded, and the ruler's onComplete
        // performs it later; show requests always pass.
        if (isShouldHasRuleView
                && mBinding.horizontalRuleView.inAction()
                && !show) {
            wantFloatHideWhileRuleViewAction = true;
            return;
        }
        mBinding.displayFunctionControlTopRv.setVisibility(show ? View.VISIBLE : View.GONE);
        mBinding.titleBackFl.setVisibility(show ? View.VISIBLE : View.GONE);
        if (mSupportPlayback)
            mBinding.playbackIv.setVisibility(show ? View.VISIBLE : View.GONE);
        // During a call (any status but -1) the talk and call buttons stay visible even when the
        // controls are hidden.
        if (mCallStatus != -1)
            mBinding.talkIv.setVisibility(View.VISIBLE);
        else
            mBinding.talkIv.setVisibility(show ? View.VISIBLE : View.GONE);
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            mBinding.messageIv.setVisibility(show ? View.VISIBLE : View.GONE);
            if (mCallStatus != -1)
                mBinding.callIv.setVisibility(View.VISIBLE);
            else
                mBinding.callIv.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (mIsPTZShow)
            mPTZSensorHelper.setVisibility(show ? View.VISIBLE : View.GONE, true);

        // Hiding also closes the definition and display-mode popups so they do not float over a
        // bare view.
        if (!show) {
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }

            dismissDisplayModeWindow();
        }

        // With the ruler in use, its layout and background follow visibility and the hold tip is
        // re-placed to match.
        if (isShouldHasRuleView) {
            mBinding.ruleViewLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            mBinding.bottomBg.setVisibility(show ? View.VISIBLE : View.GONE);
            fixHoldIntercomTipLocation();
        }

    }

    /*****************************************************************************************************/
    /********************************************* 流程分支 *********************************************/
    /*****************************************************************************************************/

    private void sendAlarm() {
        // No alarm is sent while a call is active or connecting.
        if (mCallStatus == -1) {
            mLiveControlPresenter.alarm();
            mIDisplayView.getLogger().alarmCnt();
        }
    }

    private void alarmCountdown() {
        mIsAlarm = true;
        if (mAlarmCountdownTimer == null) {
            // Alarm-light devices count 30,100 ms and others 15,000 ms, ticking each second with
            // no tick work; on finish the button is unpressed, the alarm cancelled and the new
            // state broadcast, unless the fragment is no longer added.
            mAlarmCountdownTimer = new CountDownTimer(mLiveConfigPresenter.isAlarmLightDevice() ? 30100L : 15000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    //取消选中状态
                    mViewHelper.setPressStatus(157, false, false);
                    mLiveControlPresenter.cancelAlarm();
                    mIsAlarm = false;
                    notifyAlarmStatusChange();
                }
            };
        }
        // Key 157 is pressed and the timer restarted each time, then the running state is
        // broadcast.
        mViewHelper.setPressStatus(157, true, false);
        mAlarmCountdownTimer.start();
        notifyAlarmStatusChange();
    }

    private void notifyAlarmStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("alarm_action", mIsAlarm);
        // Uses sendByStick rather than send; alarm-light devices also get a red-blue light message
        // carrying the same flag.
        ContactBridge.sendByStick(this, bundle);

        if (mLiveConfigPresenter.isAlarmLightDevice()) {
            notifyRedBlueLightStatusChange(mIsAlarm);
        }
    }

    private void notifyRedBlueLightStatusChange(boolean handle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("alarm_light_action", handle);
        ContactBridge.sendByStick(this, bundle);
    }

    @Override
    public void showAlarmDialog() {
        // Created once; show is called before the text and buttons are set. Both buttons turn off
        // future preview alarm tips, and only confirm sends the alarm.
        if (mAlarmTipsDialog == null) {
            mAlarmTipsDialog = new CommonTipDialog(requireContext());
            mAlarmTipsDialog.setFixWidth(true);
            mAlarmTipsDialog.show();

            mAlarmTipsDialog.setCancelable(false);
            mAlarmTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mAlarmTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAlarmTipsDialog.setTitleTopMargin(19);

            String content = String.format(getSourceString(SrcStringManager.SRC_Preview_open_alarm), "15");
            mAlarmTipsDialog.mContentTv.setText(content);
            mAlarmTipsDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mAlarmTipsDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));

            mAlarmTipsDialog.setContentMargins(17,14,17,14);

            mAlarmTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                    sendAlarm();
                }

                @Override
                public void dismiss(boolean manually) {

                }

                @Override
                public void cancel(View v) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                }
            });
        } else {
            mAlarmTipsDialog.show();
        }
    }

    @Override
    public void showCountdown() {
        alarmCountdown();
    }

    @Override
    public void cancelAlarmStateShow() {
        // Only a running alarm is cleared: its timer stopped, key 157 unpressed and the cleared
        // state broadcast.
        if (!isAdded() || isDetached()) {
            return;
        }
        if (mIsAlarm) {
            if (mAlarmCountdownTimer != null) {
                mAlarmCountdownTimer.cancel();
            }
            mViewHelper.setPressStatus(157, false, false);
            mIsAlarm = false;
            notifyAlarmStatusChange();
        }
    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo viewInfo, int position) {

    }

    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo viewInfo, int position, MotionEvent event) {
        return false;
    }

    /**************************************************************************************************/
    /********************************************** 语音通话 **********************************************/
    /**************************************************************************************************/

    private void call() {
        // A running alarm is cancelled first; without record permission the call stops there with
        // the status still -1.
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }

        if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())) {
            return;
        }

        // 单向对讲时锁定当前屏幕方向
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            switch (getActivity().getWindowManager().getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    //竖屏
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    //横屏
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    //反向竖屏
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    //反向横屏
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            }
        }

        // Both buttons stay disabled until showCallResult re-enables them; status 0 is broadcast
        // so the bottom bar shows connecting.
        mTalkViewHelper.setEnable(false);
        mCallViewHelper.setEnable(false);
        mLiveControlPresenter.call();
        mCallStatus = 0;
        showCallConnecting();
        notifyCallStatusChange();
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            notifyCallingStatusChange(true);
        }
    }

    /**
     * 接收底部横向操作栏发送的动作消息
     *
     * @param bundle 消息包体
     */
    @Override
    public Object onContactAvailable(Bundle bundle) {
        // Handles messages from the bottom bar. Voice state is mirrored and applied only during a
        // call. A new call_status replays its UI, and default covers -1 and unknown values by
        // running the hang-up path. Alarm and zoom changes are applied without re-broadcasting.
        if (bundle == null) {
            return null;
        }
        if (bundle.containsKey("call_voice_type")) {
            mIsChangeVoiceMenuOpen = bundle.getBoolean("change_voice_menu_open");
            mBinding.changeVoiceIv.setVisibility(mIsChangeVoiceMenuOpen ? View.GONE : View.VISIBLE);
            mBinding.voiceTypeFl.setVisibility(mIsChangeVoiceMenuOpen ? View.VISIBLE : View.GONE);
            mCallVoiceType = bundle.getInt("call_voice_type");
            if (mCallStatus == 2 || mCallStatus == 1) onVoiceSelect();
        }
        if (bundle.containsKey("call_status")) {
            int status = bundle.getInt("call_status");
            if (mCallStatus != status) {
                switch (status) {
                    case 0:
                        mBinding.talkIv.setVisibility(View.VISIBLE);
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND), false);

                        mBinding.talkIv.setImageResource(R.mipmap.horizontal_talk_loading);
                        mBinding.talkIv.startAnimation(mCallConnectAnimation);
                        break;
                    case 1:
                    case 2:
                        mBinding.talkIv.setVisibility(View.VISIBLE);
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND));
                        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, true);
                        handleCallResult(false);
                        break;
                    default:
                        // showHangupResult sets mCallStatus to -1, after which the assignment
                        // below stores the received status.
                        showHangupResult(false);
                        break;
                }
                mCallStatus = status;
            } else {
                // With the status unchanged, a two-way call whose wave had stopped gets it
                // restarted.
                if ((mCallStatus == 1 || mCallStatus == 2) && !isShowTalkingAnimation && mLiveConfigPresenter.isSupportTwoWayTalk()) {
                    talkingAnimation(true);
                }
            }
        }
        if (bundle.containsKey("alarm_action")) {
            boolean action = bundle.getBoolean("alarm_action");
            if (action) {
                // Alarm state from the other side only changes key 157 and the flag; no timer
                // starts and nothing is sent back.
                if (!mIsAlarm) {
                    mIsAlarm = true;
                    mViewHelper.setPressStatus(157, true, false);
                }
            } else {
                if (mIsAlarm) {
                    if (mAlarmCountdownTimer != null) {
                        mAlarmCountdownTimer.cancel();
                    }
                    mViewHelper.setPressStatus(157, false, false);
                    mIsAlarm = false;
                }
            }
        }

        if (bundle.containsKey("digital_zoom")) {
            float value = bundle.getFloat("digital_zoom");
            if (mBinding.horizontalRuleView != null && isShouldHasRuleView) {
                mBinding.horizontalRuleView.setCurrentValue(value);
                if (mBinding.horizontalRuleViewText != null) {
                    mBinding.horizontalRuleViewText.setText(formatZoomValue(value));
                }
            }
        }
        return null;
    }

    /*****
     * 强制停止标尺移动
     */
    private void hideRuleViewAnimation() {
        // The ruler stops scrolling and ruleview_force_stop is sent to the overlay with the value
        // false.
        if (mBinding.horizontalRuleView != null) {
            mBinding.horizontalRuleView.forceStopScroll();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("ruleview_force_stop", false);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /*****
     * 尝试开始标尺移动动画
     * @param outerValue
     */
    private void tryStartRuleViewAnimation(String outerValue) {
        Bundle bundle = new Bundle();
        // The formatted value is passed on so the overlay can animate its ruler toward it.
        bundle.putString("ruleview_complete_value", outerValue);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /**
     * 发送底部横向操作栏通话连接状态变化事件
     */
    private void notifyCallStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putInt("call_status", mCallStatus);
        // Sent with send, while the voice-type message below uses sendByStick.
        ContactBridge.send(this, bundle);
    }

    /**
     * 发送底部横向操作栏换声状态事件
     */
    private void notifyCallVoiceTypeChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("change_voice_menu_open", mIsChangeVoiceMenuOpen);
        bundle.putInt("call_voice_type", mCallVoiceType);
        ContactBridge.sendByStick(this, bundle);
    }

    /**
     * 发送底部横向操作栏通话连接状态中事件
     */
    private void notifyCallingStatusChange(boolean calling) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("calling_status", calling);
        ContactBridge.send(this, bundle);
    }

    /*****------------------------------------- PTZ 通信 Bridge ---------------------------------------****/

    /*****
     * PTZ 状态通信
     */
    private final ContactBridge.Bridge mPtzChangeBridge = new ContactBridge.Bridge() {
        // Receives nothing; it only gives PTZ enable-state messages their PTZ_CHANGE tag.
        @Override
        public Object onContactAvailable(Bundle bundle) {
            return null;
        }

        @Override
        public String bridgeTag() {
            return "PTZ_CHANGE";
        }
    };


    /*****
     * 发送 PTZ 启用状态更改
     */
    private void notifyPtzEnableStatusChange() {
        Bundle bundle = new Bundle();
        // Carries whether the panel is currently enabled.
        bundle.putBoolean("bundle_enable_state", mViewHelper.isSetEnable());
        ContactBridge.send(mPtzChangeBridge, bundle);
    }

    /*****------------------------------------ 悬浮控件状态通信 -------------------------------------****/

    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle bundle) {
            // Ignores all overlay messages while not visible. The first key found among
            // visibility, reconnect, play, replay/trial-play and enable decides the action; a
            // trial timeout is checked separately and may come with any of them.
            if (!getUserVisibleHint()) {
                // 不可见时不处理
                return null;
            }

            if (bundle.containsKey("float_display_visibility")) {
                boolean showFloatPlayControls = bundle.getBoolean("float_display_visibility");
                togglePlayViewVisibility(showFloatPlayControls);
            } else if (bundle.containsKey("play_prompt_conn")) {
                // 重新连接并播放
                boolean playOrPausePromptConn = bundle.getBoolean("play_prompt_conn");
                if (playOrPausePromptConn) {
                    // Reconnect shows loading and reconnects only when the surface exists; the
                    // prompt is cleared either way.
                    if (isSurfaceCreated()) {
                        mRenderPipe.showLoading(getChannel());
                        mLiveControlPresenter.reconnectAndPlay();
                    }
                    showPlayPromptOnFloat(null, 0);
                }
            } else if (bundle.containsKey("play_action")) {
                // 按钮处理播放
                if (bundle.getBoolean("play_action")) {
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                    mLiveControlPresenter.startPlay();
                }
            } else if (bundle.containsKey("bundle_replay_action") || bundle.containsKey("iot_on_trail_count_play")) {
                // 按钮处理重播
                boolean replayAction = bundle.getBoolean("bundle_replay_action");
                boolean iotOnTrialCountPlay = bundle.getBoolean("iot_on_trail_count_play");
                if (replayAction || iotOnTrialCountPlay) {
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                    mLiveControlPresenter.stopPlay();
                    mLiveControlPresenter.startPlay();
                    showErrorPromptOnFloat(null);
                }
            }else if (bundle.containsKey("enable_action")) {
                boolean enableState = bundle.getBoolean("enable_action");
                mViewHelper.setEnableStatus(enableState);
                // Disabling also ends a call and passes the service-switch view to
                // setEnableStatus.
                if (!enableState) {
                    if (mCallStatus != -1) {
                        // 挂断通话
                        mLiveControlPresenter.hangup();
                    }
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
                }
            }

            if (bundle.containsKey("iot_on_trail_count_timeout")) {
                // 停止播放
                mLiveControlPresenter.stopPlay();
                // 提示试看套餐次数超限
                int duration = mLiveConfigPresenter.getIOTOnTrialCanUseTime();
                Bundle timeoutBundle = new Bundle();
                if(duration <= 0){
                    timeoutBundle.putString("play_error", getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted));
                }else {
                    String either = "iot_on_trail_count_timeout" + getString(SrcStringManager.SRC_preview_trial_playback_over, ""+duration);
                    timeoutBundle.putString("play_error", either);
                }
                ContactBridge.send(mFloatBridge, timeoutBundle);
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", true);
                if(mHandler != null) {
                    mHandler.post(() -> {
                        if (mCallStatus != -1) {
                            // 挂断通话
                            mLiveControlPresenter.hangup();
                        }
                        // 停止录制
                        mLiveControlPresenter.stopRecord(false);
                        // 取消报警状态
                        if (mIsAlarm) {
                            mLiveControlPresenter.cancelAlarm();
                            cancelAlarmStateShow();
                        }
                        // 禁用底部操作栏
                        mViewHelper.setEnableStatus(false);
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
                    });
                }
            }

            return null;
        }

        @Override
        public String bridgeTag() {
            return "float";
        }
    };

    /*****
     * 发送展示播放提示消息
     *
     * @param message null 不显示。 其他情况根据提供信息展示提示界面
     */
    private void showPlayPromptOnFloat(String message, int iconId) {
        // A null message hides the prompt; the icon id and the button flag are always sent with
        // it.
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", message);
        bundle.putInt("play_prompt_iv", iconId);
        bundle.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /*****
     * 发送展示低电提示消息
     *
     * @param message null 不显示。 其他情况根据提供信息展示
     */
    private void showPowerLowPromptOnFloat(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("bundle_show_battery_power_low_prompt", message);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /*****
     * 发送展示播放错误消息
     *
     * @param message null 不显示。 其他情况根据提供错误信息
     */
    private void showErrorPromptOnFloat(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("play_error", message);
        // Only for single-channel devices, a network error message marks the prompt as
        // reconnectable and stops play; other messages send the flag as false.
        if (message != null && mLiveConfigPresenter.isSingleChannel()) {
            boolean needConnect = message.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error));
            bundle.putBoolean("play_need_connect", needConnect);
            if (needConnect) {
                // 网络异常时停止播放
                mLiveControlPresenter.stopPlay();
            }
        }
        ContactBridge.send(mFloatBridge, bundle);
    }

    /*****
     * 设置 Float 页面可见性
     * @param visible
     */
    private void setFloatViewVisible(boolean visible) {
        Bundle bundle = new Bundle();
        // Received back by mFloatBridge as float_display_visibility, which runs
        // togglePlayViewVisibility.
        bundle.putBoolean("float_display_visibility", visible);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /*****
     * 设置 Float 页面计时动作状态
     * @param visible
     */
    private void setFloatViewTimeAction(boolean visible) {
        Bundle bundle = new Bundle();
        // Sent as false while the camera is moving and true on release and on function clicks.
        bundle.putBoolean("float_display_action", visible);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /*****------------------------------------ 按钮中操作 PTZ -------------------------------------****/

    @Override
    public void onActionChange(int actionType) {
        // Step-capable devices use the step style, and others move continuously until release;
        // vibration runs only while a move is active.
        boolean canVibrate;
        if (mLiveControlPresenter.isSupportPTZStepCtrl()) {
            canVibrate = controlPTZWithStepStyle(actionType);
        } else {
            canVibrate = controlPTZWithNormalStyle(actionType);
        }
        if (canVibrate) {
            VibrateUtils.getInstance().mixVibrate();
        } else {
            VibrateUtils.getInstance().cancelVibrate();
        }
    }

    // 动作: 0 上, 1 下, 2 左, 3 右, 15 松开
    private boolean controlPTZWithNormalStyle(int actionType) {
        // Actions 0 to 3 move and pause the overlay's action timer; 15 stops, resumes it and
        // returns false so vibration is cancelled; other values leave vibration on without moving.
        boolean canVibrate = true;
        switch (actionType) {
            case 0:
                mPTZControlPresenter.moveUp();
                setFloatViewTimeAction(false);
                break;
            case 1:
                mPTZControlPresenter.moveDown();
                setFloatViewTimeAction(false);
                break;
            case 2:
                mPTZControlPresenter.moveLeft();
                setFloatViewTimeAction(false);
                break;
            case 3:
                mPTZControlPresenter.moveRight();
                setFloatViewTimeAction(false);
                break;
            case 15:
                canVibrate = false;
                mPTZControlPresenter.stop();
                setFloatViewTimeAction(true);
                break;
            default:
        }
        return canVibrate;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case HANDLE_DIGITAL_ZOOM_CHECK_VALUE:
                    // The first zoom message opens a window; each later one removes queued copies
                    // and re-posts the latest value for 900 − elapsed ms. E.g. a completion at t=0
                    // re-posts for about t=900, later re-posts have no delay, and the newest value
                    // is applied once more than 1000 ms have passed.
                    if (lastDigitalZoomTime == 0) {
                        lastDigitalZoomTime = System.currentTimeMillis();
                    }
                    long elapsed = System.currentTimeMillis() - lastDigitalZoomTime;
                    if (elapsed > 1000) {
                        lastDigitalZoomTime = 0;
                        try {
                            // The value goes to the presenter and is then broadcast as
                            // digital_zoom; a bad message object is ignored.
                            float value = (Float) msg.obj;
                            //设置到底层
                            mLiveConfigPresenter.setZoomValue(value);
                            Bundle bundle = new Bundle();
                            bundle.putFloat("digital_zoom", value);
                            ContactBridge.send(X35LiveControl4LandFragment.this, bundle);
                        } catch (Exception e) {
                            // 忽略异常
                        }
                    } else {
                        mHandler.removeMessages(HANDLE_DIGITAL_ZOOM_CHECK_VALUE);
                        Message msg2 = mHandler.obtainMessage(HANDLE_DIGITAL_ZOOM_CHECK_VALUE, msg.obj);
                        mHandler.sendMessageDelayed(msg2, 900 - elapsed);
                    }
                    break;
                case HANDLE_ON_TRIAL_TIPS:
                    mLiveConfigPresenter.checkIOTOnTrialInfo();
                    break;
                case LiveControlContact.MSG_OF_START_PTZ_MOVE:
                    // PTZ 连续转动
                    switch (msg.arg1) {
                        case 2:
                            mPTZControlPresenter.moveLeft();
                            break;
                        case 3:
                            mPTZControlPresenter.moveRight();
                            break;
                        case 0:
                            mPTZControlPresenter.moveUp();
                            break;
                        case 1:
                            mPTZControlPresenter.moveDown();
                            break;
                        default:
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Direction of the current press, or -1 after release; used to choose the single step and to
     * detect a direction change.
     */
    private int lastPtzAction = -1;
    /**
     * Wall-clock time of the last accepted press; 0 after a skipped press.
     */
    private long ptzStart = 0;

    private boolean controlPTZWithStepStyle(int actionType) {
        JALog.d(TAG, "controlPTZWithStepStyle " + actionType);
        long ptzEnd = System.currentTimeMillis();
        // Release, e.g. press at t=1000 with the move posted for 1250. A release at 1100 removes
        // the pending move and sends one step, while a release at 1400 finds it already sent and
        // stops the camera.
        if (actionType == 15) {
            if (ptzEnd - ptzStart <= 250 && mHandler != null && mHandler.hasMessages(LiveControlContact.MSG_OF_START_PTZ_MOVE)) {
                JALog.d(TAG, "controlPTZWithStepStyle: stop in 250 ! remove delay message and send action " + lastPtzAction);
                //250ms内停止, 取消发送转动信息，只发送一次step转动
                if (mHandler != null) {
                    mHandler.removeMessages(LiveControlContact.MSG_OF_START_PTZ_MOVE);
                }
                if (lastPtzAction == 0) {
                    //上
                    mPTZControlPresenter.moveUpByStep();
                } else if (lastPtzAction == 1) {
                    //下
                    mPTZControlPresenter.moveDownByStep();
                } else if (lastPtzAction == 2) {
                    //左
                    mPTZControlPresenter.moveLeftByStep();
                } else if (lastPtzAction == 3) {
                    //右
                    mPTZControlPresenter.moveRightByStep();
                }

            } else {
                JALog.d(TAG, "controlPTZWithStepStyle: stop out 250! " + ptzStart);
                if (ptzStart != 0) {
                    //已发送过连续转动消息
                    if (mHandler != null) {
                        mHandler.removeMessages(LiveControlContact.MSG_OF_START_PTZ_MOVE);
                    }
                    mPTZControlPresenter.stop();
                }
            }
            lastPtzAction = -1;
            return false;
        }
        // A press within 250 ms of the previous press start is skipped, returns false so no
        // vibration runs, and resets ptzStart so the next press is accepted.
        if (ptzEnd - ptzStart <= 250) {
            JALog.w(TAG, "controlPTZWithStepStyle: skip");
            ptzStart = 0;
            return false;
        }
        int delay = 0;
        // A change of direction while a move is held stops the old direction and sends the new one
        // at once; otherwise the move waits 250 ms so a quick release can become a single step.
        if (lastPtzAction != -1 && lastPtzAction != actionType) {
            JALog.d(TAG, "controlPTZWithStepStyle: action change ! stop");
            //快速多方向转动，停止上一方向立即操作下一方向
            mPTZControlPresenter.stop();
        } else {
            delay = 250;
        }
        lastPtzAction = actionType;
        ptzStart = ptzEnd;
        if (actionType == 0 || actionType == 1 || actionType == 2 || actionType == 3) {
            JALog.i(TAG, "controlPTZWithStepStyle: send delay message = " + actionType);
            if (mHandler != null) {
                Message message = mHandler.obtainMessage();
                message.what = LiveControlContact.MSG_OF_START_PTZ_MOVE;
                message.arg1 = actionType;
                if (delay > 0) {
                    mHandler.sendMessageDelayed(message, delay);
                } else {
                    mHandler.sendMessage(message);
                }
            }
        }
        return true;
    }

    /**************************************************************************************************/
    /******************************************** 白光灯 ********************************************/
    /**************************************************************************************************/

    /****
     * 提示是否关灯
     */
    private void showWitheLightOffDialog() {
        // Built once; show is called before the text and checkbox are configured.
        if (getContext() == null) {
            return;
        }
        if (mWhiteLightDialog == null) {
            mWhiteLightDialog = new CommonCheckDialog(getContext());
            mWhiteLightDialog.setFixWidth(true);
            mWhiteLightDialog.show();

            mWhiteLightDialog.mContentTv.setText(SrcStringManager.SRC_preview_white_light_off_night_vision);
            mWhiteLightDialog.setChecked(false,
                    R.mipmap.icon_profile_elect,
                    R.mipmap.vr_icon_not_choose);

            mWhiteLightDialog.mCheckTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mWhiteLightDialog.setCanceledOnTouchOutside(false);

            mWhiteLightDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    // Confirm turns the light off; with the checkbox ticked, later turn-offs skip
                    // this dialog.
                    showLoadingDialog();
                    mLiveConfigPresenter.toggleWhiteLight();
                    if (mWhiteLightDialog.getChecked()) {
                        HabitCache.setShowOffWhiteLight(false);
                    }
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean manually) {

                }
            });
        }
        if (!mWhiteLightDialog.isShowing()) {
            mWhiteLightDialog.show();
        }
    }

    @Override
    public boolean ptzMoreLayoutIsShowing() {
        // In this layout the extra PTZ panel reports as hidden and the PTZ layout callbacks below
        // do nothing.
        return false;
    }

    @Override
    public void showHidePtzMoreLayout(boolean show) {

    }

    @Override
    public void showAllPTZLayout() {

    }

    @Override
    public void showHalfPTZLayout() {

    }

    @Override
    public void updatePtzGesture(boolean canDo) {

    }

    @Override
    public void showLoadingDialog() {
        // The dialog is created only when attached to an activity and shown only if not already
        // showing.
        if (mLoadingDialog == null && getActivity() != null) {
            mLoadingDialog = new X35LoadingDialog(getActivity());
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

    /****
     * 更新清晰度图标
     *
     * @param dyStream 码流类型
     */
    private void updateSteamIcon(int dyStream) {
        // Starts from the SD icon, so stream values other than 0, 1 and 2 show SD. Icons differ
        // for Chinese and pay service, and keys 9 and 10 both take the chosen icon.
        boolean isZhLanguage = LanguageUtil.isZh(getContext());
        int icon = isZhLanguage ? R.mipmap.preview_clarity_sd : R.mipmap.preview_icon_sd;
        switch (dyStream) {
            case 0:
                // 高清
                if (mLiveConfigPresenter.isPayService()) {
                    icon = isZhLanguage ? R.mipmap.preview_icon_hd_chinese : R.mipmap.preview_icon_hd_english;
                } else {
                    icon = isZhLanguage ? R.mipmap.preview_clarity_hd : R.mipmap.preview_icon_hd;
                }
                break;
            case 1:
                // 标清
                icon = isZhLanguage ? R.mipmap.preview_clarity_sd : R.mipmap.preview_icon_sd;
                break;
            case 2:
                // 自动
                icon = isZhLanguage ? R.mipmap.preview_clarity_auto : R.mipmap.preview_icon_quality_auto;
                break;
        }
        mViewHelper.setImageResId(9, false, icon);
        mViewHelper.setImageResId(10, false, icon);
    }

    public void setTotalOperation(boolean totalOperation) {
        // Takes effect only if set before init, which reads the flag once and resets it.
        this.totalOperation = totalOperation;
    }

    /*****
     * 格式化数字变焦值
     * @param zoomValue
     * @return
     */
    private String formatZoomValue(float zoomValue) {
        // Values below 1 are clamped to 1, so 0.8 gives 1.0x and 2.46 gives 2.5x; the default
        // locale decides the decimal separator.
        zoomValue = Float.compare(zoomValue, 1.0f) == -1 ? 1f : zoomValue;
        String result = "1.0x";
        try {
            result = String.format("%.1fx", zoomValue);
        } catch (Exception ignored) {
        }
        return result;
    }

    @Override
    public void onCustomScaleChange(float factor, boolean complete) {
        super.onCustomScaleChange(factor, complete);
        // Ignored while the panel is disabled.
        if(!(mViewHelper.isSetEnable())){
            return;
        }
        if (isShouldHasRuleView && mBinding.horizontalRuleView != null) {
            if (complete) {
                // 用户操作完成通知面板变化
                mBinding.horizontalRuleView.notifyCurrentValue();
            } else {
                // 手势操作中改变标尺面板值, 更新显示标尺数字
                float ruleViewCurValue = mBinding.horizontalRuleView.getRealCurrentValue();
                // Each gesture step nudges the ruler by 0.1 up for factors of at least 1 and down
                // otherwise; on completion the ruler reports its value through its listener.
                if (factor >= 1.0f) {
                    ruleViewCurValue = ruleViewCurValue + 0.1f;
                } else {
                    ruleViewCurValue = ruleViewCurValue - 0.1f;
                }
                mBinding.horizontalRuleView.setRealCurrentValue(ruleViewCurValue);
            }
        }
    }

    @Override
    public boolean checkRecording() {
        // The presenter prompts with the close-recording text; the base check is used only when no
        // presenter exists.
        if (mLiveControlPresenter != null) {
            return mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        }
        return super.checkRecording();
    }

    @Override
    public void showIOTOnTrialTips(DeviceWrapper deviceWrapper, int itemType, String tips) {
        // Only the count-type trial tips reach the overlay, tagged with type 1; other types are
        // dropped.
        if (itemType == X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM) {
            Bundle bundle = new Bundle();
            bundle.putString("iot_on_trail_show_tips", tips);
            bundle.putBoolean("iot_on_trail_show_tips_config", true);
            //试看套餐次数类型
            bundle.putInt("iot_on_trail_show_tips_TYPE", 1);
            ContactBridge.send(mFloatBridge, bundle);
        }
    }

    @Override
    public void showMigrationDialog() {
        // Created once, then configured again every time it is shown; confirm closes it and calls
        // checkConnect(false), and cancel only closes it.
        if (mMigrationDialog == null) {
            mMigrationDialog = new AlertDialog(getContext());
        }
        if (!mMigrationDialog.isShowing()) {
            mMigrationDialog.setFixWidth(true);
            mMigrationDialog.show();

            mMigrationDialog.titleTv.setText(SrcStringManager.SRC_cloud_migration);
            mMigrationDialog.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            mMigrationDialog.titleTv.setVisibility(View.VISIBLE);

            mMigrationDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mMigrationDialog.cancelBtn.setVisibility(View.VISIBLE);

            mMigrationDialog.setCanceledOnTouchOutside(false);
            mMigrationDialog.contentTv.setText(SrcStringManager.SRC_devicelist_migrate_cloud_ask);
            mMigrationDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            mMigrationDialog.confirmBtn.setText(getString(SrcStringManager.SRC_cloud_migration_button));
            mMigrationDialog.alertRootLayout.setBackgroundResource(R.drawable.cloud_service_alert_dialog_bg);

            mMigrationDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_text_c63));
            mMigrationDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_text_c2));

            mMigrationDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭掉这个弹窗
                    mMigrationDialog.dismiss();
                    //云存储迁移
                    mLiveConfigPresenter.checkConnect(false);
                }
            });
            mMigrationDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭掉这个弹窗
                    mMigrationDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void reconnectedAutoPlay() {
        // Play is restarted at once, while clearing the error prompt is posted to mHandler.
        mLiveControlPresenter.stopPlay();
        mLiveControlPresenter.startPlay();
        mHandler.post(() -> {
            showErrorPromptOnFloat(null);
        });
    }

    @Override
    public boolean isSetEnable() {
        // False while no view helper exists.
        return mViewHelper != null && mViewHelper.isSetEnable();
    }

    @Override
    public void bindBinocularDeviceView() {
        // Several methods branch on this layout's visibility to choose between the call button set
        // and the talk button set.
        mBinding.binocularDeviceLayout.setVisibility(View.VISIBLE);
        mBinding.normalDeviceLayout.setVisibility(View.GONE);
    }

    @Override
    public void unBindBinocularDeviceView() {
        mBinding.normalDeviceLayout.setVisibility(View.VISIBLE);
        mBinding.binocularDeviceLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDeviceHangUp() {
        // 设备端挂断, 延迟处理挂断
        if (!getUserVisibleHint()) return;
        mBinding.getRoot().post(()->{
            // 不可见时不处理
            if (!getUserVisibleHint()) return;
            onHandUpClicked(mBinding.talkHandUpIv);
            JAToast2.makeText(getContext(), getSourceString(R.string.preview_Hang_up)).show();
        });
    }

    private void fixHoldIntercomTipLocation(){
        // Only a visible hold tip is moved: 72 dp from the bottom when the ruler is visible, 24 dp
        // otherwise.
        if(mBinding.holdIntercomTipRl.getVisibility() == View.VISIBLE){
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.holdIntercomTipRl.getLayoutParams();
            if (mBinding.ruleViewLayout.getVisibility() == View.VISIBLE) {
                layoutParams.bottomMargin = (int) DisplayUtil.dip2px(requireContext(), 72);
            } else {
                layoutParams.bottomMargin = (int) DisplayUtil.dip2px(requireContext(), 24);
            }
            mBinding.holdIntercomTipRl.setLayoutParams(layoutParams);
        }
    }

    @Override
    public String bridgeTag() {
        // Tag for this fragment's own bridge, used by the call, voice, alarm and zoom messages.
        return "Live";
    }

    @Override
    public void handleBatteryLowPower() {}
}
