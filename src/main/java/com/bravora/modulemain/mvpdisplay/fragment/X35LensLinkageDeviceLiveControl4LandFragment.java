/*
 * Drives the landscape live-view control layer for one device stream: a top toolbar of function
 * buttons, a talk button with call animations, a playback entry, a PTZ sensor pad and a
 * digital-zoom ruler. User actions go to two presenters, live config and live control, plus a PTZ
 * presenter that is only created once PTZ is bound. The presenters call back through the IView
 * methods to add or remove toolbar items and to report play, call, record and alarm results. The
 * fragment shares call, alarm and zoom state with other screens over ContactBridge, and takes
 * overlay and replay commands on its "float" bridge. A main-looper Handler debounces zoom commits,
 * delays continuous PTZ moves and starts the trial check. Order matters: arguments are forwarded
 * before the presenters are used, the RenderPipe arrives in onRenderInit before init dereferences
 * it, and the bridges registered in init are unregistered in onDestroyView.
 */
package com.bravora.modulemain.mvpdisplay.fragment;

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
import android.widget.FrameLayout;

import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.core.Controller;
import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrl4LandLayoutX35Binding;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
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
import com.bravora.modulemain.widget.X35LensLinkageView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class X35LensLinkageDeviceLiveControl4LandFragment extends X35DisplayFragment<MainFragmentLiveCtrl4LandLayoutX35Binding> implements X35LiveConfig4LandContact.IView, LiveControlContact.IView,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener, ContactBridge.Bridge, X35JARemoteSensor.RemoteSensorActionListener {

    private static final String TAG = "X35LensLinkageDeviceLiveControl4LandFragment";

    /**
     * Set through setTotalOperation. When true, init also configures the play channel and passes
     * true as the total flag to setEnabled, then clears it so the extra work runs only once.
     */
    private boolean totalOperation;

    /**
     * True when the fragment was rebuilt from saved state. It is consumed once: in init when the
     * saved visibility was false, otherwise in onSelectScreenChanged after landscape has been
     * restored.
     */
    private boolean mRestore;

    /**
     * Set by bindPTZFunction and cleared by unbindPTZFunction. It gates whether init and
     * togglePlayViewVisibility touch the PTZ sensor helper at all.
     */
    private boolean mIsPTZShow;

    /**
     * Persisted in onSaveInstanceState under SUPPORT_PTZ and read back in onCreateView; the bind
     * and unbind callbacks keep it current.
     */
    private boolean mSupportPtz;

    /**
     * Persisted under SUPPORT_DEFINITION; true between bindDefinitionFunction and
     * unbindDefinitionFunction.
     */
    private boolean mSupportDefinition;

    /**
     * When true, togglePlayViewVisibility shows and hides playbackIv along with the rest of the
     * overlay; otherwise the button is left as bindPlaybackFunction set it.
     */
    private boolean mSupportPlayback;

    /**
     * The saved user-visible hint. It is only read together with mRestore to decide whether
     * landscape must be re-requested after recreation.
     */
    private boolean mIsVisible;

    /**
     * True only after bindDigitalZoom was called with needSaveZoom true. Every ruler update, zoom
     * restore and deferred hide checks it first.
     */
    private boolean isShouldHasRuleView;

    /**
     * Records a hide request that arrived while the ruler was being dragged; the ruler's
     * onComplete performs the hide and clears this flag.
     */
    private boolean wantFloatHideWhileRuleViewAction;

    /**
     * Adapter for the top toolbar; it renders mTopFunctionList, so the bind and unbind callbacks
     * pass it along with the list they edit.
     */
    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;

    /**
     * Backing list of the top toolbar, in display order. The bind callbacks check contains first
     * so an item is never added twice.
     */
    private final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();

    /**
     * Wraps the PTZ sensor pad so its visibility and enable state follow mViewHelper. It is null
     * before init and after onDestroyView.
     */
    private ViewHelper mPTZSensorHelper;

    /**
     * Split-screen chooser, built on first use and reused afterwards.
     */
    private MultiItemWrapperWindow mSplitWindow;

    /**
     * Render pipe received in onRenderInit. init, the split-mode methods, zoom handling and
     * reconnect all dereference it without a null check.
     */
    private RenderPipe mRenderPipe;

    /**
     * Built and configured on the first showAlarmDialog call; later calls only show it again.
     */
    private CommonTipDialog mAlarmTipsDialog;

    /**
     * Loading animation for the talk button while a call connects, loaded in init.
     */
    private Animation mCallConnectAnimation;

    private X35LoadingDialog mLoadingDialog;

    private CommonCheckDialog mWhiteLightDialog;

    /**
     * Migration prompt; onDestroyView dismisses it and drops the reference, along with the loading
     * and white-light dialogs.
     */
    private AlertDialog mMigrationDialog;

    /**
     * Zero-based channel indexes that failed with error -30 on a multi-channel device;
     * showPlayError keeps them sorted and unique and shows them one-based.
     */
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();

    /**
     * Both presenters are created with the fragment so setArguments can forward arguments to them
     * before any view exists.
     */
    private final X35LiveConfig4LandContact.Presenter mLiveConfigPresenter = new X35LiveConfig4LandPresenter();

    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    /**
     * Definition chooser, built on first use; onConfigurationChanged and overlay hiding dismiss
     * it.
     */
    private MultiItemWrapperWindow mDefinitionWindow;

    /**
     * Wraps talkIv so it follows the shared enable state; the call flow disables it while
     * connecting and re-enables it on a result.
     */
    private ViewHelper mTalkViewHelper;

    /**
     * Created on the first alarmCountdown call, so its duration is fixed by the device type at
     * that moment and the same timer is restarted afterwards.
     */
    private CountDownTimer mAlarmCountdownTimer;

    /**
     * Receives talk audio level callbacks and turns them into wave animations; it is nulled in
     * onDestroyView.
     */
    private TalkingAnimationManager mTalkingAnimationManager;

    /**
     * Guide overlay. Play errors, rotating to portrait and onDestroyView remove it.
     */
    private Controller mScreenGuide;

    /**
     * Null until bindPTZFunction runs with arguments present; unbindPTZFunction detaches it and
     * sets it back to null.
     */
    private PTZControlContact.Presenter mPTZControlPresenter;

    /**
     * Wraps the zoom ruler layout so its enable state follows mViewHelper.
     */
    private ViewHelper mRuleViewHelper;

    /**
     * Gates the level-driven wave animation: talkingAnimation(AnimationSet) only plays while this
     * is true, and talkingAnimation(boolean) sets it.
     */
    private boolean isShowTalkingAnimation = true;

    /**
     * Call state. -1 is idle, 0 is connecting (set in call), 1 is an established hold-to-talk
     * session and 2 an established two-way call, as chosen in showCallResult. Other screens may
     * also set it through the "call_status" bridge key.
     */
    private int mCallStatus = -1;
    /**
     * Last split mode that setDisplaySplitMode accepted; setEnabled reapplies it when the total
     * flag is set.
     */
    private int mPreviousSplitMode;

    /**
     * Talk button size in dp while idle; reSizeCallView converts it to pixels.
     */
    private static final int CALL_SIZE_NORMAL = 60;
    /**
     * Talk button size in dp during a call or talk session.
     */
    private static final int CALL_SIZE_TALKING = 70;

    /**
     * True while a siren alarm runs. It is kept in step with the countdown timer, the toolbar
     * press state and the "alarm_action" bridge key.
     */
    private boolean mIsAlarm = false;

    /**
     * Uptime in milliseconds of the last accepted hold-to-talk press; onTouch ignores presses that
     * come within 500 ms of it.
     */
    private long mClickTalkTime;

    /**
     * Message code for the debounced zoom commit.
     */
    private static final int HANDLE_DIGITAL_ZOOM_CHECK_VALUE = 119;
    /**
     * Start of the current zoom debounce window in wall-clock milliseconds. The handler resets it
     * to 0 after each commit.
     */
    private long lastDigitalZoomTime = 0; // 初始值（没有获取过上一次时间）

    /**
     * Direction of the gesture in progress for step-style PTZ (0 up, 1 down, 2 left, 3 right), or
     * -1 when none. A release resets it.
     */
    private int lastPtzAction = -1;
    /**
     * Wall-clock time of the last accepted step-style PTZ direction. It is set to 0 when a repeat
     * is skipped, which stops a later release from sending a stop.
     */
    private long ptzStart = 0;

    /**
     * Makes show4FirstFrame queue the trial check only on the first frame this fragment instance
     * sees.
     */
    private boolean hasSendOnTrialDecrement;
    /**
     * What-code handled by mHandler to run checkIOTOnTrialInfo.
     */
    private final static int HANDLE_ON_TRIAL_TIPS = 1912;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("SUPPORT_DEFINITION", mSupportDefinition);
        outState.putBoolean("SUPPORT_PTZ", mSupportPtz);
        outState.putBoolean("SUPPORT_PLAYBACK", mSupportPlayback);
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
    protected MainFragmentLiveCtrl4LandLayoutX35Binding bindView(LayoutInflater inflater, ViewGroup container, boolean isAttachToRoot) {
        return MainFragmentLiveCtrl4LandLayoutX35Binding.inflate(getLayoutInflater(), container, false);
    }

    @Override
    protected void addPresenters() {
        addToPresenters(mLiveConfigPresenter);
        addToPresenters(mLiveControlPresenter);
    }


    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        mRenderPipe = renderPipe;
        super.onRenderInit(renderPipe);
    }

    @Override
    protected void init() {
        // Captured once and used both for the adapter auto layout and, later, inside the posted
        // ruler-size runnable.
        Size size = getScreenSize();

        /** 初始化顶部 UI */
        if (mLiveConfigPresenter.isTripleCameraDevice()) {
            mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_TRIPLE_CAMERA_VISIBILITY_VIEW));
        } else {
            mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DISPLAY_SWITCH_LAND));
        }
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND));
        mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND));
        FunctionViewInfo soundFunction = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
        // The sound button starts pressed if the keep-call-sound flag is set. Otherwise it follows
        // the plain sound status. Both keys 27 and 28 are set so the two sound views agree.
        if (mIDisplayView != null) {
            mIDisplayView.updateSoundStatus(mLiveControlPresenter.isEnableLiveSound());
            boolean soundStatus = mIDisplayView.getKeepCallSoundOpenStatus();
            if (!soundStatus) {
                soundStatus = mIDisplayView.getSoundStatus();
            }
            mViewHelper.setPressStatus(27, soundStatus, false);
            mViewHelper.setPressStatus(28, soundStatus, false);
        }
        mTopFunctionList.add(soundFunction);
        // The siren button is added only when the config presenter reports canSwitchDefinition.
        if (mLiveConfigPresenter.canSwitchDefinition()) {
            mTopFunctionList.add(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SIREN_LAND));
        }

        mTopFunctionAdapter = new DisplayFunctionRecyclerAdapter(getContext());
        mTopFunctionAdapter.setAutoLayout(0, size.getHeight());
        mTopFunctionAdapter.setViewType(7);
        mTopFunctionAdapter.setFunctionViewStateListener(this);
        mTopFunctionAdapter.setData(mTopFunctionList);
        mViewHelper.bindAdapter2View(mTopFunctionAdapter);

        /** 初始化底部UI */
        mBinding.titleBackFl.setOnClickListener(this::onBackClicked);

        mBinding.playbackIv.setOnClickListener(this::onPlayBackClicked);

        mBinding.talkHandUpIv.setOnClickListener(this::onHandUpClicked);

        mBinding.talkIv.setOnClickListener(this::onTalkClicked);

        mBinding.talkIv.setOnTouchListener(this::onTouch);

        mBinding.displayFunctionControlTopRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, true));

        mBinding.displayFunctionControlTopRv.setAdapter(mTopFunctionAdapter);
        // 状态信息
        mLiveConfigPresenter.configFunction();

        // Selects the current channel in every presenter, with byClick false and 0 as the previous
        // channel.
        onSelectScreenChanged(false, 0, getChannel());

        if (totalOperation) {
            mLiveConfigPresenter.configPlayChannel();
        }
        // Enables the panel, taking the total path only when setTotalOperation asked for it; the
        // flag is cleared right after so later setEnabled calls use their own total value.
        setEnabled(true, totalOperation);
        totalOperation = false;

        // 通话 / 通话中动画
        mCallConnectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_talk_loading_anim);

        // 对讲动画
        mTalkingAnimationManager = new TalkingAnimationManager(1.5f) {
            @Override
            public String returnCallBackId() {
                return TAG;
            }

            @Override
            public void show(int collectDataTime, float db, float lastShow) {
                // transformAnimation builds an animation from the last shown level, the new dB
                // value and the sampling time; talkingAnimation ignores it unless the wave is
                // visible and enabled.
                mHandler.post(()-> talkingAnimation(transformAnimation(lastShow, db, collectDataTime)));
            }

            @Override
            protected void animationEnd(Animation animation) {
                // When one level animation ends, the default pulsing animation is started again so
                // the wave keeps moving between samples.
                mHandler.post(()->talkingAnimation(startDefaultAnimation()));
            }
        };
        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, false);
        mTalkViewHelper = new ViewHelper(getActivity(), mBinding.talkIv);
        mViewHelper.bindView(mTalkViewHelper);
        // The talk button starts with the same enable state as the shared view helper.
        mTalkViewHelper.setEnable(mViewHelper.isSetEnable());

        // The three bridges registered here are unregistered in onDestroyView; without that,
        // bridge messages could reach a destroyed view.
        ContactBridge.register(this);
        ContactBridge.register(mFloatBridge);
        ContactBridge.register(mPtzChangeBridge);

        //云台控制
        mPTZSensorHelper = new ViewHelper(getActivity(), mBinding.displayPtzControlSensorV);
        mViewHelper.bindView(mPTZSensorHelper);
        // PTZ shown here only if bindPTZFunction ran before init. Otherwise bindPTZFunction shows
        // the pad itself.
        if (mIsPTZShow) {
            if(canShowPTZView()) {
                mPTZSensorHelper.showOnUI();
            }
            mPTZSensorHelper.setEnable(mViewHelper.isSetEnable());
        }

        //判断是否运行在RTL语言下
        if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL){
            // Mirrors the back arrow for right-to-left locales.
            mBinding.titleBackFl.setRotationY(180);
        }

        // After recreation in the visible state, landscape is re-requested here. When hidden only
        // the flag is cleared, and a normal start configures the render status instead.
        if (mRestore) {
            // 可见时恢复横屏状态；否则，只修改变量
            if (mIsVisible) {
                mLiveControlPresenter.screenOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
            } else {
                mRestore = false;
            }
        } else {
            mLiveConfigPresenter.configRenderStatus(mRenderPipe, false, true);
        }

        mRuleViewHelper = new ViewHelper(getActivity(), mBinding.ruleViewLayout);
        mViewHelper.bindView(mRuleViewHelper);
        mRuleViewHelper.setEnable(mViewHelper.isSetEnable());

        // 设置数字变焦显示区域尺寸
        mBinding.ruleViewLayout.post(new Runnable() {
            @Override
            public void run() {
                // 放大控制条
                int maxSize = Math.max(size.getWidth(), size.getHeight());
                int rightSpace = DisplayUtil.sp2px(getContext(), 340);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mBinding.ruleViewLayout.getLayoutParams();
                lp.width = maxSize - rightSpace - DisplayUtil.sp2px(getContext(), 40);
                if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL){
                    lp.leftMargin = DisplayUtil.sp2px(getContext(), 140);
                }else {
                    lp.leftMargin = DisplayUtil.sp2px(getContext(), 240);
                }
                mBinding.ruleViewLayout.setLayoutParams(lp);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && isSurfaceCreated()) {
            if (!mLiveControlPresenter.maybeOnTrialTimeCountTimeOut()) {
                // The trial timeout tag is cleared before play restarts; the float bridge sets it
                // again if the trial runs out.
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                // 清除浮层提示
                showErrorPromptOnFloat(null);
                showPlayPromptOnFloat(null, 0);
                mLiveControlPresenter.onResume();
                mLiveControlPresenter.startPlay();
                mLiveConfigPresenter.refreshWitheLight();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) return;
        if (mPTZControlPresenter != null) {
            updatePtzGesture(mPTZControlPresenter.isPtzGestureEnable(true));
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
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
        IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", false);

        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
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
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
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
            dismissDisplayModeWindow();
            if (mScreenGuide != null) {
                mScreenGuide.remove();
            }
            mLiveControlPresenter.switchFullScreen();
            if (mLiveConfigPresenter.isTripleCameraDevice()) {
                // Key 171 is unpressed for triple-camera devices when leaving landscape.
                mViewHelper.setPressStatus(171, false, false);
            }
            if (mHandler != null) {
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

    @Override
    public void setEnabled(boolean enabled, boolean total) {
        super.setEnabled(enabled, total);
        if (enabled) {
            if (total) {
                mLiveConfigPresenter.configRenderStatus(mRenderPipe, true, true);
                setDisplaySplitMode(mPreviousSplitMode);
            }
            if (!mIDisplayView.isPlaybackCreated(true, false) && !mIDisplayView.isPlaybackCreated(true, true)) {
                mLiveControlPresenter.tryEventPreSearch();
            }
            if (mIDisplayView != null && total) {
                mIDisplayView.updateSoundStatus(mLiveControlPresenter.isEnableLiveSound());
                mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
                mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
            }

            if (isShouldHasRuleView && mBinding.horizontalRuleView != null && mBinding.horizontalRuleViewText != null) {
                float zoomValue = mLiveConfigPresenter.getZoomValue();
                // Float.compare is -1 only below 1, so a stored zoom of 1 or more is applied; for
                // example 2.0 sets the ruler and shows "2.0x", while 0.5 leaves the ruler
                // unchanged.
                if (Float.compare(zoomValue, 1f) != -1) {
                    mBinding.horizontalRuleView.setCurrentValue(zoomValue);
                    mBinding.horizontalRuleViewText.setText(formatZoomValue(zoomValue));
                }
            }
        }
        mLiveControlPresenter.setEnabled(enabled, total);
        mLiveConfigPresenter.setEnable(enabled, total);
    }

    @Override
    public boolean isCalling() {
        return mCallStatus != -1;
    }

    @Override
    public boolean back(boolean withUI) {
        if (getUserVisibleHint()) {
            mIDisplayView.requestOrientation(Configuration.ORIENTATION_PORTRAIT);
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return false;
        }
        return super.back(withUI);
    }

    @Override
    public boolean leave() {
        boolean canLeave = mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        if (canLeave) {
            if (mCallStatus != -1) {
                mLiveControlPresenter.hangup();
            }
        }
        mLiveControlPresenter.cancelAlarm();
        cancelAlarmStateShow();
        return canLeave;
    }

    @Override
    public void onScroll(int direction) {
        if (!getUserVisibleHint()
                || mPTZControlPresenter == null
                || !mPTZControlPresenter.isPtzGestureEnable(false)) {
            return;
        }

        if (null != mIDisplayView && null != mIDisplayView.getLogger()) {
            mIDisplayView.getLogger().gestureOn(1);
        }

        switch (direction) {
            case 1:
                if (mBinding.displayPtzControlSensorV.getCurrentMode() == 1) {
                    return;
                }
                mPTZControlPresenter.moveRight();
                break;
            case 2:
                if (mBinding.displayPtzControlSensorV.getCurrentMode() == 1) {
                    return;
                }
                mPTZControlPresenter.moveLeft();
                break;
            case 3:
                if (mBinding.displayPtzControlSensorV.getCurrentMode() == 2) {
                    return;
                }
                mPTZControlPresenter.moveDown();
                break;
            case 4:
                if (mBinding.displayPtzControlSensorV.getCurrentMode() == 2) {
                    return;
                }
                mPTZControlPresenter.moveUp();
                break;
            default:
                mPTZControlPresenter.stop();
                break;
        }
    }

    @Override
    public void onScrollToEdge(int direction) {
        if (mLiveConfigPresenter.isCloseupDevice()) {
            onActionChange(getReverseAction(direction));
        }
    }

    @Override
    public void initPlayChannel(int screenIndex) {
        mLiveControlPresenter.changeScreenVisibility(null, new int[]{screenIndex}, null);
    }

    @Override
    public void onSelectScreenChanged(boolean byClick, int previousChannel, int currentChannel) {
        if (mLiveControlPresenter.getCurrentChannel() != currentChannel) {
            // 如果正在告警，在切换通道之后取消告警
            if (mIsAlarm) {
                mLiveControlPresenter.cancelAlarm();
                cancelAlarmStateShow();
            } else {
                notifyAlarmStatusChange();
            }
        }
        mLiveControlPresenter.selectChannel(currentChannel);
        mLiveConfigPresenter.selectChannel(currentChannel);
        if (mPTZControlPresenter != null) {
            mPTZControlPresenter.selectChannel(currentChannel);
        }

        // 恢复横屏状态
        if (mRestore && mIsVisible) {
            mLiveControlPresenter.screenOrientationChange(Configuration.ORIENTATION_LANDSCAPE);
            mRestore = false;
        }

        talkingAnimation(false);
    }

    @Override
    public void bindPlaybackFunction() {
        mSupportPlayback = true;
        mBinding.playbackIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void bindDefinitionFunction() {
        mSupportDefinition = true;

        FunctionViewInfo definition = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_DEFINITION_LAND);
        if (!mTopFunctionList.contains(definition)) {
            int indexInTopLayout = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SPLIT_LAND));
            if (indexInTopLayout < 0) {
                indexInTopLayout = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT_LAND));
            }
            if (indexInTopLayout < 0) {
                indexInTopLayout = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND));
            }
            if (indexInTopLayout >= 0) {
                mViewHelper.bindView(10, mTopFunctionList, indexInTopLayout + 1, false, mTopFunctionAdapter);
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
        if (mPTZControlPresenter == null
                && getArguments() != null) {
            mPTZControlPresenter = new PTZControlPresenter();
            mPTZControlPresenter.setArguments(getArguments());
            mPTZControlPresenter.selectChannel(getChannel());
        }
        if (mPTZSensorHelper != null && canShowPTZView()) {
            mPTZSensorHelper.showOnUI();
        }
        mBinding.displayPtzControlSensorV.setListener(this);
        mLiveConfigPresenter.configPTZOrientation();
    }

    @Override
    public void unbindPTZFunction() {
        if(getActivity() == null){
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
        if (mBinding.displayPtzControlSensorV != null) {
            mBinding.displayPtzControlSensorV.setListener(null);
        }
    }

    /**
     * The pad may show when the GL surface's grandparent fills the parent's height, or when the
     * parallel landscape layout habit is on.
     */
    private boolean canShowPTZView() {
        return ((FrameLayout)getGLSurfaceView().getParent().getParent()).getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT || HabitCache.isEnableLandParallel();
    }

    @Override
    public void bindSplitFunction() {
        FunctionViewInfo splitScreen = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SPLIT_LAND);
        if (!mTopFunctionList.contains(splitScreen)) {
            int indexInTopLayout = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND));
            if (indexInTopLayout >= 0) {
                mViewHelper.bindView(151, mTopFunctionList, indexInTopLayout + 1, false, mTopFunctionAdapter);
            } else {
                mViewHelper.bindView(151, mTopFunctionList, mTopFunctionAdapter);
            }
        }
    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo functionViewInfo, int position) {

    }

    @Override
    public boolean onFunctionViewClicked(View view, FunctionViewInfo functionViewInfo, int position) {
        setFloatViewTimeAction(true);
        boolean block = true;
        switch (functionViewInfo.getKey()) {
            case DisplayFunctionViewHelper.FUNCTION_SPLIT_LAND:
                showSplitWindow(view);
                break;
            case DisplayFunctionViewHelper.FUNCTION_SNAPSHOT_LAND:
                capture();
                break;
            case DisplayFunctionViewHelper.FUNCTION_RECORD_LAND:
                // The pressed state still shows the old value, so not pressed means start
                // recording.
                record(!functionViewInfo.isPressed());
                block = false;
                break;
            case DisplayFunctionViewHelper.FUNCTION_SOUND_LAND:
                if (mIDisplayView != null) {
                    mIDisplayView.updateSoundStatus(!functionViewInfo.isPressed());
                    mIDisplayView.updateKeepCallSoundOpenStatus(false);
                }
                mLiveControlPresenter.enableSound(!functionViewInfo.isPressed(), false, true);
                // Only key 27 is updated here; the adapter is expected to flip the tapped item
                // itself.
                mViewHelper.setPressStatus(27, !functionViewInfo.isPressed(), false);
                break;
            case DisplayFunctionViewHelper.FUNCTION_STRETCHING_LAND:
                mLiveControlPresenter.switchFullScreen();
                HabitCache.setEnableLandFullScreen(!functionViewInfo.isPressed());
                break;
            case DisplayFunctionViewHelper.FUNCTION_DEFINITION_LAND:
                // A trial package blocks the definition switch and shows a toast; otherwise the
                // window opens only when switching is allowed.
                boolean shouldBlock = mLiveConfigPresenter.isIOTOnTrialPackage(false);
                if (shouldBlock) {
                    JAToast2.makeText(getContext(), getText(SrcStringManager.SRC_free_trial_4G_SD_viewing)).show();
                }
                if (!shouldBlock && mLiveConfigPresenter.canSwitchDefinition()) {
                    showDefinitionWindow(view);
                }
                block = false;
                break;
            case DisplayFunctionViewHelper.FUNCTION_SIREN_LAND:
                // A call in any state, connecting included, is hung up before the siren changes.
                if (mCallStatus != -1) {
                    mLiveControlPresenter.hangup();
                }
                if (mIsAlarm) {
                    mLiveControlPresenter.cancelAlarm();
                    cancelAlarmStateShow();
                } else {
                    sendAlarm();
                }
                // 点击告警，均会震动
                VibrateUtils.getInstance().shortVibrate();
                block = false;
                break;
            case DisplayFunctionViewHelper.FUNCTION_TRIPLE_CAMERA_VISIBILITY_VIEW:
                if (mIDisplayView != null) {
                    mIDisplayView.updateTripleCameraVisibility(functionViewInfo.isPressed());
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_HANGUP_CALL_LAND:
                mLiveControlPresenter.hangup();
                break;
            case DisplayFunctionViewHelper.FUNCTION_DISPLAY_SWITCH_LAND:
                if (mIDisplayView != null) {
                    HabitCache.setEnableLandParallel(!functionViewInfo.isPressed());
                    mIDisplayView.changeDisplayMode();
                }
                break;
            case DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT_LAND:
                // Turning the light on, or turning it off when the off-confirmation habit is
                // disabled, toggles at once with a loading dialog; turning it off while the habit
                // is on asks first.
                if (!functionViewInfo.isPressed() || !HabitCache.getShowOffWhiteLight()) {
                    showLoadingDialog();
                    mLiveConfigPresenter.toggleWhiteLight();
                } else {
                    showWitheLightOffDialog();
                }
                block = false;
                break;
            default:
                break;
        }
        return block;
    }

    public final void onBackClicked(View view) {
        // The wave is stopped before back so no animation keeps running during the orientation
        // change.
        talkingAnimation(false);
        back(true);
    }

    /**
     * Stops when leave refuses, for example while recording. Otherwise it ends the ruler animation
     * and cancels a PTZ press in progress by sending a synthetic ACTION_CANCEL to the pad. It then
     * hangs up, clears the overlay prompts, mutes and switches to landscape playback.
     */
    public final void onPlayBackClicked(View view) {
        if (!leave()) {
            return;
        }
        hideRuleViewAnimation();
        if (mPTZSensorHelper != null && mPTZSensorHelper.isVisible()) {
            long currentTime = SystemClock.uptimeMillis();
            final MotionEvent event = MotionEvent.obtain(currentTime,
                    currentTime + 100,
                    MotionEvent.ACTION_CANCEL, 0.0f, 0.0f,
                    0);
            mBinding.displayPtzControlSensorV.onTouch(mBinding.displayPtzControlSensorV, event);
        }
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
        }
        // 关闭浮层
        showPlayPromptOnFloat(null, 0);
        showErrorPromptOnFloat(null);
        // 切换静音
        mLiveControlPresenter.enableSound(false, false, false, false);
        mIDisplayView.change2LandPlayback();
    }

    public final void onTalkClicked(View view) {
        // Status 2 hangs up the two-way call and -1 starts one. States 0 and 1 are ignored, since
        // in state 1 talking is driven by onTouch.
        if (mCallStatus == 2) {
            mLiveControlPresenter.hangup();

            // 点击挂断，短震动
            VibrateUtils.getInstance().shortVibrate();
        } else if (mCallStatus == -1) {
            call();

            //点击对讲，短震动
            VibrateUtils.getInstance().shortVibrate();
        }
    }

    /**
     * Active only in state 1 (hold-to-talk). Pressing starts talking and hides the hint; lifting
     * or cancelling releases and shows it again. It always returns false so the view's own click
     * handling still runs.
     */
    public boolean onTouch(View view, MotionEvent event) {
        if (mCallStatus == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 500毫秒内重复按下则忽略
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
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * true shows the wave and starts the default pulse. false hides it, clears its animation and
     * blocks later level animations through isShowTalkingAnimation.
     */
    private void talkingAnimation(boolean repeat) {
        if (mBinding == null || mBinding.talkWaveIv == null){
            return;
        }
        if (repeat) {
            mBinding.talkWaveIv.setVisibility(View.VISIBLE);
            mBinding.talkWaveIv.startAnimation(mTalkingAnimationManager.startDefaultAnimation());
            isShowTalkingAnimation = true;
        } else {
            mBinding.talkWaveIv.setVisibility(View.GONE);
            mBinding.talkWaveIv.clearAnimation();
            isShowTalkingAnimation = false;
        }
    }

    /**
     * Level animations are dropped unless the wave is enabled and visible, so late audio callbacks
     * after hang-up do nothing.
     */
    private void talkingAnimation(AnimationSet animation) {
        if (isShowTalkingAnimation && mBinding.talkWaveIv != null && mBinding.talkWaveIv.getVisibility() == View.VISIBLE) {
            mBinding.talkWaveIv.startAnimation(animation);
        }
    }

    /**
     * Ends the call or talk session directly, without checking the current state.
     */
    public final void onHandUpClicked(View view) {
        mLiveControlPresenter.hangup();
        // 点击挂断，短震动
        VibrateUtils.getInstance().shortVibrate();
        talkingAnimation(false);
        mBinding.holdIntercomTipRl.setVisibility(View.GONE);
    }

    /**
     * Built lazily. configSplitOption runs after the window exists because its result comes back
     * through updateSplitDialog, which returns early while mSplitWindow is null. The window
     * preselects the current split mode and opens 10 dp below the anchor.
     */
    private void showSplitWindow(View anchor) {
        if (mSplitWindow == null) {
            mSplitWindow = new MultiItemWrapperWindow(getContext(), 89);
            mSplitWindow.setWrapTextType();
            mSplitWindow.setMultiItemClickListener(new OnMultiItemClickListener() {
                @Override
                public boolean onMultiItemClicked(int viewKey, MultiItemData itemData, int position) {
                    // A chosen option is applied and then saved as the preferred split option.
                    setDisplaySplitMode(itemData.getValue());
                    mLiveConfigPresenter.saveSplitOption(itemData.getValue());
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
        mSplitWindow.setPositionViaValue(mRenderPipe.getSplitMode());

        int gap = (int) DisplayUtil.dip2px(getContext(), 10);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);

        mSplitWindow.showAtLocation(anchor, location[0], location[1] + anchor.getHeight() + gap);
    }

    /**
     * Needs storage write permission, which is requested if missing, and at least 50 * 1024 * 1024
     * = 52,428,800 bytes free according to Memory.hasEnoughMemory before a capture is asked for.
     */
    private void capture() {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
        } else {
            if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {// 可用内存太小
                showToast(SrcStringManager.SRC_play_screenshot_fail);
            } else {
                mLiveControlPresenter.capture();
            }
        }
    }

    /**
     * The same permission gate as capture. Stopping passes the current panel enable state to the
     * presenter.
     */
    private void record(boolean isStart) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
        } else {
            if (isStart) {
                mLiveControlPresenter.startRecord();
            } else {
                mLiveControlPresenter.stopRecord(mViewHelper.isSetEnable());
            }
        }
    }

    @Override
    public void setDisplaySplitMode(int splitMode) {
        if (mRenderPipe.getDisplayMode() > 0) {
            // 非普通模式，不允许切分屏
            return;
        }
        mPreviousSplitMode = splitMode;
        mIDisplayView.setDisplaySplitMode(splitMode);
    }


    @Override
    public void updateSplitDialog(Map<Integer, Integer> splitData) {
        if (mSplitWindow == null) return;

        if (splitData != null) {
            List<MultiItemData> renderItemList = new ArrayList<>();
            for (int splitMode : splitData.keySet()) {
                MultiItemData data = new MultiItemData();
                data.setValue(splitMode);
                data.setTitle(splitData.get(splitMode) + "");
                renderItemList.add(data);
            }
            Collections.reverse(renderItemList);
            mSplitWindow.setData(renderItemList);
            mSplitWindow.setLandMode(true, 2);
        }
    }

    @Override
    public void showPanelState(boolean enable) {
        mViewHelper.setEnableStatus(enable);
        // 参照竖屏
        FunctionViewInfo record = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
        if (record != null && record.isPressed()) {
            mViewHelper.setEnableStatus(record);
        }
        FunctionViewInfo topRecord = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
        if (topRecord != null && topRecord.isPressed()) {
            mViewHelper.setEnableStatus(topRecord);
        }
        if (!enable) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
        }
    }

    @Override
    public void showStreamState(int streamType) {
        updateSteamIcon(streamType);
    }

    @Override
    public void showCallResult(boolean success, boolean enableSound) {
        if (!isResumed()) {
            return;
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(success);
        if (success) {
            handleCallResult(enableSound);
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                mLiveControlPresenter.talk(true);
                mCallStatus = 2;
            } else {
                mCallStatus = 1;
            }
        } else {
            resetNormalStatus();
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                showToast(SrcStringManager.SRC_preview_call_fail);
            } else {
                JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_fail);
                notifyCallingStatusChange(false);
            }
            mCallStatus = -1;
        }
        notifyCallStatusChange();
        mTalkViewHelper.setEnable(true);
    }

    /**
     * Shows the loading image and animation and disables the button so it cannot be tapped twice
     * while connecting.
     */
    private void showCallConnecting() {
        mBinding.talkIv.setImageResource(R.mipmap.horizontal_talk_loading);
        mBinding.talkIv.startAnimation(mCallConnectAnimation);
        mTalkViewHelper.setEnable(false);
    }

    /**
     * Restores the idle talk button for the device type, stops its animation, re-enables it and
     * hides the overlay.
     */
    private void resetNormalStatus(){
        if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
            mBinding.talkIv.setImageResource(R.mipmap.horizontal_button_call);
        } else {
            mBinding.talkHandUpIv.setVisibility(View.GONE);
            mBinding.talkIv.setImageResource(R.mipmap.horizontal_button_talk);
            mBinding.holdIntercomTipRl.setVisibility(View.GONE);
        }
        mBinding.talkIv.clearAnimation();
        mTalkViewHelper.setEnable(true);
        // 隐藏浮层
        togglePlayViewVisibility(false);
        setFloatViewVisible(false);
    }

    /**
     * Enlarges the talk button to 70 dp and picks the in-call images. Two-way calls start the
     * wave; hold-to-talk shows the hang-up button and the hold hint. Sound is turned on only when
     * asked.
     */
    private void handleCallResult(boolean enableSound) {
        reSizeCallView(CALL_SIZE_TALKING);
        mBinding.talkIv.clearAnimation();
        if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
            mBinding.talkIv.setImageResource(R.mipmap.horizontal_button_handup_big);
            mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_calling_bg);
            talkingAnimation(true);
        } else {
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_talking_big);
            mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_talking_bg);
            mBinding.talkHandUpIv.setVisibility(View.VISIBLE);
            mBinding.holdIntercomTipRl.setVisibility(View.VISIBLE);
        }
        // 需要时打开声音
        if(enableSound) {
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(true);
            }
            mViewHelper.setPressStatus(27, true, false);
            mViewHelper.setPressStatus(28, true, false);
            mLiveControlPresenter.enableSound(true, false);
        }
    }

    @Override
    public void showHangupResult(boolean enableSound) {
        if (mLiveConfigPresenter.isSupportTwoWayTalk() &&  mCallStatus == 2) {
            mLiveControlPresenter.releaseTalk();
            talkingAnimation(false);
        } else if (mBinding.talkWaveIv.getVisibility() == View.VISIBLE) {
            long currentTime = SystemClock.uptimeMillis();
            final MotionEvent event = MotionEvent.obtain(currentTime,
                    currentTime + 100,
                    MotionEvent.ACTION_CANCEL, 0.0f, 0.0f,
                    0);
            mBinding.talkIv.onTouchEvent(event);
            onTouch(mBinding.talkIv, event);
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(false);
        mCallStatus = -1;
        handleHangupResult(enableSound);
        notifyCallStatusChange();
    }

    /**
     * Restores the 60 dp button and idle state; when enableSound is set, sound is also turned off
     * and both sound keys unpressed.
     */
    public void handleHangupResult(boolean enableSound) {
        reSizeCallView(CALL_SIZE_NORMAL);
        resetNormalStatus();
        // 需要时关闭声音
        if (enableSound) {
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(false);
            }
            mViewHelper.setPressStatus(27, false, false);
            mViewHelper.setPressStatus(28, false, false);
            mLiveControlPresenter.enableSound(false, false);
        }
    }

    /**
     * dp become pixels by display density, so 60 dp is 180 px at density 3; width and height stay
     * equal.
     */
    private void reSizeCallView(int imageViewSize) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.talkIv.getLayoutParams();
        params.width = (int) DisplayUtil.dip2px(getActivity(), (float) imageViewSize);
        params.height = (int) DisplayUtil.dip2px(getActivity(), (float) imageViewSize);
        mBinding.talkIv.setLayoutParams(params);
    }

    @Override
    public void showPlayError(int error, int channel) {
        String errorStr = null;
        switch (error) {
            case -20:
                // Shared and monopoly devices get the generic wrong-password text; others get the
                // prompt to enter the correct one.
                if (mLiveConfigPresenter.isShareDevice()) {
                    errorStr = getSourceString(SrcStringManager.SRC_device_password_error);
                } else if (mLiveConfigPresenter.isMonopolyDevice()) {
                    errorStr = getSourceString(SrcStringManager.SRC_device_password_error);
                } else {
                    errorStr = getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct);
                }
                break;
            case -30:
                // 多通道设备
                if (mLiveConfigPresenter.isMultiChannelDevice()) {
                    if (!mMultiChannelOpenFailedList.contains(channel)) {
                        mMultiChannelOpenFailedList.add(channel);
                    }
                    Collections.sort(mMultiChannelOpenFailedList, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            return o1.compareTo(o2);
                        }
                    });

                    StringBuilder builder = new StringBuilder();

                    for (int i = 0; i < mMultiChannelOpenFailedList.size(); i++) {
                        builder.append(mMultiChannelOpenFailedList.get(i) + 1);
                        if (i != mMultiChannelOpenFailedList.size() - 1) {
                            builder.append(", ");
                        }
                    }
                    showToast(getSourceString(SrcStringManager.SRC_channel) + builder.toString() + getSourceString(SrcStringManager.SRC_device_view_tip));
                    return;
                } else {
                    errorStr = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                }
                break;
            case -40:
                errorStr = getSourceString(SrcStringManager.SRC_preview_no_video_service_off);
                break;
            case -220: {
                // With no trial time left the exhausted message is used. Otherwise the text is
                // prefixed with the "iot_on_trail_count_timeout" marker and includes the remaining
                // amount.
                int canUseTime = mLiveConfigPresenter.getIOTOnTrialCanUseTime();
                if (canUseTime <= 0) {
                    errorStr = getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                } else {
                    errorStr = "iot_on_trail_count_timeout" + getString(SrcStringManager.SRC_preview_trial_playback_over, "" + canUseTime);
                }
                break;
            }
            case -150:
                errorStr = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                break;
            case -130:
                errorStr = getSourceString(SrcStringManager.SRC_devicesetting_no_traffic);
                break;
            case -160:
                errorStr = getSourceString(SrcStringManager.SRC_devicesetting_lock_card);
                break;
            case -170:
                errorStr = getSourceString(SrcStringManager.SRC_devicesetting_4G_card_package_expired);
                break;
            case -180:
                errorStr = getSourceString(SrcStringManager.SRC_devicelist_not_supported);
                break;
            case -190:
                errorStr = getSourceString(SrcStringManager.SRC_devicelist_abnormal_data_plan);
                break;
            case -230:
                errorStr = getSourceString(SrcStringManager.SRC_devicelist_Card_status_abnormal_4G);
                break;
            // No message is shown for -90, but the panel is still disabled below.
            case -90:
                // 不显示错误提示
                break;
            // -60 clears the error and low-power prompts and shows the dormant prompt with its
            // icon instead of an error.
            case -60:
                showErrorPromptOnFloat(null);
                showPowerLowPromptOnFloat(null);
                showPlayPromptOnFloat(getSourceString(SrcStringManager.SRC_playback_camera_dormant), R.mipmap.icon_view_dormant);
                break;

            default:
                errorStr = getSourceString(SrcStringManager.SRC_Devicelist_Network_error);
                break;
        }
        if (errorStr != null) {
            showErrorPromptOnFloat(errorStr);
        }
        mViewHelper.setEnableStatus(false, 90);
        notifyPtzEnableStatusChange();
        mLiveControlPresenter.stopAllRecord();

        if(mCallStatus != -1){
            mLiveControlPresenter.hangup();
        }
        // 移除引导
        if (mScreenGuide != null) {
            mScreenGuide.remove();
            mScreenGuide = null;
        }

        // Recording is stopped only when the message is the generic network error, matched by
        // comparing strings.
        if (getSourceString(SrcStringManager.SRC_Devicelist_Network_error).equals(errorStr)) {
            FunctionViewInfo record = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
            if (record.isPressed()) {
                record(false);
            }
        }
    }

    @Override
    public void hlsLiveStreamStartPlay() {
        hidePlayButton();
    }

    @Override
    public void hlsLiveStreamStopPlay() {
        // 显示播放按钮
        showPlayButton();
        // 禁用面板
        showPanelState(false);
    }

    @Override
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    @Override
    public void configHorizontalPTZ() {
        mBinding.displayPtzControlSensorV.useAsLeftAndRight();
    }

    @Override
    public void configVerticalPTZ() {
        mBinding.displayPtzControlSensorV.useAsUpAndDown();
    }

    @Override
    public void bindWitheLight(boolean lightOn) {
        hideLoadingDialog();
        FunctionViewInfo whiteLight = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT_LAND);
        if (!mTopFunctionList.contains(whiteLight)) {
            int indexInTopLayout = mTopFunctionList.indexOf(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND));
            if (indexInTopLayout >= 0) {
                mViewHelper.bindView(162, mTopFunctionList, indexInTopLayout + 1, false, mTopFunctionAdapter);
            } else {
                mViewHelper.bindView(162, mTopFunctionList, mTopFunctionAdapter);
            }
        }
        mViewHelper.setPressStatus(158, lightOn, false);
        mViewHelper.setPressStatus(162, lightOn, false);
    }

    @Override
    public void unbindWitheLight() {
        FunctionViewInfo whiteLight = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_WHITE_LIGHT_LAND);
        if (mTopFunctionList.contains(whiteLight)) {
            mViewHelper.unbindView(162, mTopFunctionList);
        }
    }

    @Override
    public void bindDigitalZoom(int rulerStyle, float initZoomValue, boolean needSaveZoom) {
        this.isShouldHasRuleView = needSaveZoom;
        mRenderPipe.handleTouchScale(needSaveZoom);
        mBinding.horizontalRuleViewText.setText(formatZoomValue(initZoomValue));
        mBinding.horizontalRuleView.setDataStyle(rulerStyle, initZoomValue);
        mBinding.horizontalRuleView.setOnValueChangedListener(new RuleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(float value) {
                String zoomString = formatZoomValue(value);
                mBinding.horizontalRuleViewText.setText(zoomString);

                Bundle args = new Bundle();
                args.putString("ruleview_value", zoomString);
                ContactBridge.send(mFloatBridge, args);
            }

            @Override
            public void onComplete(float value) {
                mHandler.obtainMessage(HANDLE_DIGITAL_ZOOM_CHECK_VALUE, value).sendToTarget();
                String zoomString = formatZoomValue(value);
                mBinding.horizontalRuleViewText.setText(zoomString);
                tryStartRuleViewAnimation(zoomString);
                mRenderPipe.resetScaleScreenInDuration(500);

                // 如果ruleView框消失时正在滑动，那么滑动完成后需要隐藏
                if (isShouldHasRuleView && wantFloatHideWhileRuleViewAction) {
                    togglePlayViewVisibility(false);
                    setFloatViewVisible(false);
                    wantFloatHideWhileRuleViewAction = false;
                }
            }
        });

        mBinding.ruleViewLayout.setVisibility(View.VISIBLE);
        mBinding.bottomBg.setVisibility(View.VISIBLE);
    }

    @Override
    public void unBindDigitalZoom() {
        isShouldHasRuleView = false;
        mBinding.horizontalRuleView.setOnValueChangedListener(null);
        mBinding.ruleViewLayout.setVisibility(View.GONE);
        hideRuleViewAnimation();
    }

    @Override
    public void show4FirstFrame(int screenIndex, int displayMode) {
        if (!mViewHelper.isSetEnable()) {
            // 清除错误提示
            showErrorPromptOnFloat(null);
            // 清除播放提示
            showPlayPromptOnFloat(null, 0);
            // 启用面板
            showPanelState(true);
        }
        FunctionViewInfo record = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
        if (!record.isEnabled()) {
            mViewHelper.setEnableStatus(record, true);
        }
        FunctionViewInfo sound = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SOUND_LAND);
        mLiveControlPresenter.enableSound(sound.isPressed(), false);

        X35LensLinkageView viewLinkage = mIDisplayView.getLinkageView();
        if (null != viewLinkage
                && View.VISIBLE != viewLinkage.getVisibility()
                && ((FrameLayout)getGLSurfaceView().getParent().getParent()).getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
            viewLinkage.setVisibility(View.VISIBLE);
        }
        if (null != mHandler) {
            if(!hasSendOnTrialDecrement) {
                hasSendOnTrialDecrement = true;
                mHandler.removeMessages(HANDLE_ON_TRIAL_TIPS);
                mHandler.sendEmptyMessage(HANDLE_ON_TRIAL_TIPS);
            }
        }
    }

    @Override
    public void showCaptureResult(boolean success, String imagePath, boolean isMonitor) {
        super.showCaptureResult(success, imagePath, isMonitor);
        if (getActivity() != null && success) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 关闭浮层
                    togglePlayViewVisibility(false);
                    setFloatViewVisible(false);
                }
            });
        }
    }

    @Override
    public void showRecordStatus(int time) {
        mViewHelper.setPressStatus(31, true, false);
        mViewHelper.setPressStatus(30, true, false);
        super.showRecordStatus(time);
    }

    @Override
    public void hideRecordStatus() {
        mViewHelper.setPressStatus(31, false, false);
        mViewHelper.setPressStatus(30, false, false);
        super.hideRecordStatus();
        if (!mViewHelper.isSetEnable()) {
            FunctionViewInfo record = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD);
            FunctionViewInfo topRecord = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
            mViewHelper.setEnableStatus(record, false);
            mViewHelper.setEnableStatus(topRecord, false);
        }
    }

    @Override
    public void showRecordingResult(boolean success, long duration) {
        int second = (int) (duration / 1000);
        int sec = DateUtil.parseSecond(second);
        int min = DateUtil.parseMinute(second);
        int hour = DateUtil.parseHour(second);
        String timeHint = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hour > 0) {
            timeHint += String.format(
                    getSourceString(SrcStringManager.cloud_renewal_fee_hour), hour);
        }
        if (min > 0 || hour > 0) {
            timeHint += String.format(
                    getSourceString(SrcStringManager.SRC_min), min);
        }
        timeHint += sec + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(timeHint);
    }

    /**
     * Built lazily with the presenter's data. A choice switches stream; if the switch starts,
     * record stays disabled until show4FirstFrame re-enables it. Pay services colour stream 0
     * differently. The window opens twice the anchor height plus 10 dp below the anchor.
     */
    private void showDefinitionWindow(View anchor) {
        if (mDefinitionWindow == null) {
            mDefinitionWindow = new MultiItemWrapperWindow(getContext(), 112);
            mDefinitionWindow.setWidth((int)(DisplayUtil.dip2px(getContext(),60)));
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
                public boolean onMultiItemClicked(int viewKey, MultiItemData itemData, int position) {
                    // True when the chosen stream differs from the current one; only then is a
                    // stream switch logged.
                    boolean selectSmooth = mLiveControlPresenter.getStreamType() != itemData.getValue();
                    if (mLiveControlPresenter.changeStream(itemData.getValue())) {
                        // 切换码流后先禁用录像，等下一帧回来后再恢复
                        FunctionViewInfo record = mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_RECORD_LAND);
                        mViewHelper.setEnableStatus(record,false);
                    }
                    updateSteamIcon(itemData.getValue());
                    if (mLiveConfigPresenter.isPayService()) {
                        mDefinitionWindow.setSelectedTextColor(getResources().getColor(itemData.getValue() == 0 ? R.color.src_text_c63 : R.color.src_c1));
                    }
                    if (selectSmooth) {
                        getLogger().switchStream();
                    }
                    return false;
                }
            });
        }

        if (mLiveConfigPresenter.isPayService()) {
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(mLiveControlPresenter.getStreamType() == 0 ? R.color.src_text_c63 : R.color.src_c1));
        }
        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());

        // 顶部弹元素
        int gap = (int) DisplayUtil.dip2px(getContext(), 10);
        mDefinitionWindow.show(anchor, 0, anchor.getHeight() * 2 + gap);
    }

    /**
     * A hide that arrives while the ruler is being dragged is deferred (see
     * wantFloatHideWhileRuleViewAction). Otherwise toolbar, back, playback, PTZ and ruler follow
     * the flag, the talk button stays visible during a call, and hiding also closes the popups.
     */
    private void togglePlayViewVisibility(boolean visibility) {
        if (isShouldHasRuleView && mBinding.horizontalRuleView.inAction() && !visibility) {
            wantFloatHideWhileRuleViewAction = true;
            return;
        }

        mBinding.displayFunctionControlTopRv.setVisibility(visibility ? View.VISIBLE : View.GONE);
        mBinding.titleBackFl.setVisibility(visibility ? View.VISIBLE : View.GONE);
        if (mSupportPlayback) {
            mBinding.playbackIv.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        // 通话时 始终可见
        if (mCallStatus != -1) {
            mBinding.talkIv.setVisibility(View.VISIBLE);
        } else {
            mBinding.talkIv.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }

        // When the layout no longer allows the pad, a visible pad is hidden even if showing was
        // requested.
        if (mIsPTZShow) {
            if(canShowPTZView()) {
                mPTZSensorHelper.setVisibility(visibility ? View.VISIBLE : View.GONE, true);
            }else if(mPTZSensorHelper.isVisible()){
                mPTZSensorHelper.setVisibility(View.GONE, true);
            }
        }

        if (!visibility) {
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                mDefinitionWindow.dismiss();
            }
            dismissDisplayModeWindow();
        }

        if (isShouldHasRuleView) {
            mBinding.ruleViewLayout.setVisibility(visibility ? View.VISIBLE : View.GONE);
            mBinding.bottomBg.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Only starts an alarm when idle; any call state, connecting included, blocks it.
     */
    private void sendAlarm() {
        // 非通话中才能告警
        if (mCallStatus == -1) {
            mLiveControlPresenter.alarm();
            mIDisplayView.getLogger().alarmCnt();
        }
    }

    /**
     * Marks the alarm active, presses key 157, starts or restarts the timer and broadcasts the
     * state. The timer lasts 30,100 ms on alarm-light devices and 15,000 ms otherwise, and ignores
     * ticks.
     */
    private void alarmCountdown() {
        mIsAlarm = true;
        if (mAlarmCountdownTimer == null) {
            mAlarmCountdownTimer = new CountDownTimer(mLiveConfigPresenter.isAlarmLightDevice() ? 30100 : 15000, 1000) {
                @Override
                public void onFinish() {
                    // A timer that finishes after the fragment left its activity changes nothing.
                    if (!isAdded() || isDetached()) {
                        // 已脱离界面，不处理
                        return;
                    }
                    mViewHelper.setPressStatus(157, false, false);
                    mLiveControlPresenter.cancelAlarm();
                    mIsAlarm = false;
                    notifyAlarmStatusChange();
                }

                @Override
                public void onTick(long millisUntilFinished) {

                }
            };
        }
        // 只更改状态
        mViewHelper.setPressStatus(157, true, false);
        mAlarmCountdownTimer.start();

        notifyAlarmStatusChange();
    }

    /**
     * Broadcasts the alarm flag with sendByStick; alarm-light devices also get a red-blue light
     * flag with the same value.
     */
    private void notifyAlarmStatusChange() {
        Bundle args = new Bundle();
        args.putBoolean("alarm_action", mIsAlarm);
        ContactBridge.sendByStick(this, args);
        if (mLiveConfigPresenter.isAlarmLightDevice()) {
            notifyRedBlueLightStatusChange(mIsAlarm);
        }
    }

    private void notifyRedBlueLightStatusChange(boolean alarming) {
        Bundle args = new Bundle();
        args.putBoolean("alarm_light_action", alarming);
        ContactBridge.sendByStick(this, args);
    }

    /**
     * On first use the dialog is shown and then filled in, since its views are set after show().
     * Both buttons turn off future alarm tips, and only confirm sends the alarm.
     */
    @Override
    public void showAlarmDialog() {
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
            mAlarmTipsDialog.setContentMargins(17, 14, 17, 14);
            mAlarmTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                    sendAlarm();
                }

                @Override
                public void cancel(View view) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                }

                @Override
                public void dismiss(boolean showing) {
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

    /**
     * Cancels a running alarm, then stops if record-audio permission must still be granted.
     * Hold-to-talk devices lock the orientation to the current rotation. The button is disabled,
     * the status set to 0 and broadcast, and hold-to-talk also sends calling_status true.
     */
    private void call() {
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }

        if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())) {
            return;
        }

        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            int defaultDisplay = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            switch (defaultDisplay) {
                case Surface.ROTATION_0:
                    mIDisplayView.requestOrientation(Configuration.ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        }

        mTalkViewHelper.setEnable(false);
        mLiveControlPresenter.call();
        mCallStatus = 0;
        showCallConnecting();
        notifyCallStatusChange();
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            notifyCallingStatusChange(true);
        }
    }

    @Override
    public Object onContactAvailable(Bundle args) {
        if (args == null) {
            return null;
        }
        if (args.containsKey("call_status")) {
            int status = args.getInt("call_status");
            if (mCallStatus != status) {
                switch (status) {
                    case 1:
                    case 2: {
                        mBinding.talkIv.setVisibility(View.VISIBLE);
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND));
                        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, true);
                        handleCallResult(false);
                    }
                    break;
                    case 0: {
                        mBinding.talkIv.setVisibility(View.VISIBLE);
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_CALL_LAND), false);
                        mBinding.talkIv.setImageResource(R.mipmap.horizontal_talk_loading);
                        mBinding.talkIv.startAnimation(mCallConnectAnimation);
                    }
                    break;
                    default:
                        showHangupResult(false);
                        break;
                }
                mCallStatus = status;
            } else if (mCallStatus == 1
                    || mCallStatus == 2) {
                // 通话中但动画未显示时，恢复动画
                if (!isShowTalkingAnimation && mLiveConfigPresenter.isSupportTwoWayTalk()) {
                    talkingAnimation(true);
                }
            }
        }
        if (args.containsKey("alarm_action")) {
            if (args.getBoolean("alarm_action")) {
                // Only the flag and key 157 change here; the countdown timer is not started for
                // alarms begun elsewhere.
                if (!mIsAlarm) {
                    mIsAlarm = true;
                    mViewHelper.setPressStatus(157, true, false);
                }
            } else {
                if (mIsAlarm) {
                    // 取消后，恢复按钮原样
                    if (mAlarmCountdownTimer != null) {
                        mAlarmCountdownTimer.cancel();
                    }
                    mViewHelper.setPressStatus(157, false, false);
                    mIsAlarm = false;
                }
            }
        }

        if (args.containsKey("digital_zoom")) {
            float value = args.getFloat("digital_zoom");
            if (mBinding.horizontalRuleView != null && isShouldHasRuleView) {
                mBinding.horizontalRuleView.setCurrentValue(value);
                if (mBinding.horizontalRuleViewText != null) {
                    mBinding.horizontalRuleViewText.setText(formatZoomValue(value));
                }
            }
        }
        return null;
    }

    @Override
    public String bridgeTag() {
        return "Live";
    }

    /**
     * Stops any ruler fling and tells the float overlay to stop its ruler animation.
     */
    private void hideRuleViewAnimation() {
        if (mBinding.horizontalRuleView != null) {
            mBinding.horizontalRuleView.forceStopScroll();
        }
        Bundle args = new Bundle();
        args.putBoolean("ruleview_force_stop", false);
        ContactBridge.send(mFloatBridge, args);
    }

    private void tryStartRuleViewAnimation(String zoomString) {
        Bundle args = new Bundle();
        args.putString("ruleview_complete_value", zoomString);
        ContactBridge.send(mFloatBridge, args);
    }

    /**
     * Publishes the current mCallStatus under "call_status", the key onContactAvailable reads.
     */
    private void notifyCallStatusChange() {
        Bundle args = new Bundle();
        args.putInt("call_status", mCallStatus);
        ContactBridge.send(this, args);
    }

    private void notifyCallingStatusChange(boolean calling) {
        Bundle args = new Bundle();
        args.putBoolean("calling_status", calling);
        ContactBridge.send(this, args);
    }

    /**
     * Sends the panel enable state through the PTZ-change bridge, which handles nothing itself.
     */
    private void notifyPtzEnableStatusChange(){
        Bundle args = new Bundle();
        args.putBoolean("bundle_enable_state", mViewHelper.isSetEnable());
        ContactBridge.send(mPtzChangeBridge, args);
    }

    /**
     * A null message with icon 0 clears the play prompt, as onResume and the replay paths use it.
     */
    private void showPlayPromptOnFloat(String msg, int promptIconRes) {
        Bundle args = new Bundle();
        args.putString("play_prompt", msg);
        args.putInt("play_prompt_iv", promptIconRes);
        args.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, args);
    }

    private void showPowerLowPromptOnFloat(String msg){
        Bundle bundle = new Bundle();
        bundle.putString("bundle_show_battery_power_low_prompt", msg);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /**
     * A null message clears the error. For single-channel devices a network-error message also
     * marks a reconnect as needed and stops play.
     */
    private void showErrorPromptOnFloat(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString("play_error", msg);
        if (msg != null && mLiveConfigPresenter.isSingleChannel()) {
            boolean shouldConnect = msg.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error));
            bundle.putBoolean("play_need_connect", shouldConnect);
            if (shouldConnect) {
                mLiveControlPresenter.stopPlay();
            }
        }
        ContactBridge.send(mFloatBridge, bundle);
    }

    private void setFloatViewVisible(boolean visible) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("float_display_visibility", visible);
        ContactBridge.send(mFloatBridge, bundle);
    }

    private void setFloatViewTimeAction(boolean action) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("float_display_action", action);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /**
     * Its onContactAvailable ignores every message; it serves as the sender for
     * notifyPtzEnableStatusChange.
     */
    private final ContactBridge.Bridge mPtzChangeBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ_CHANGE";
        }

        @Override
        public Object onContactAvailable(Bundle args) {
            return null;
        }
    };

    /**
     * Handles overlay commands only while this page is visible. The first keys form an else-if
     * chain, so one bundle triggers at most one of them; the trial-timeout key is checked
     * separately afterwards.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle args) {
            if (!getUserVisibleHint()) {
                return null;
            }
            if (args.containsKey("float_display_visibility")) {
                boolean visibility = args.getBoolean("float_display_visibility");
                togglePlayViewVisibility(visibility);
            } else if (args.containsKey("play_prompt_conn")) {
                if (args.getBoolean("play_prompt_conn")) {
                    // 重新播放
                    if (isSurfaceCreated()) {
                        mRenderPipe.showLoading(getChannel());
                        mLiveControlPresenter.reconnectAndPlay();
                    }
                    // 取消浮层
                    showPlayPromptOnFloat(null, 0);
                }
            } else if (args.containsKey("play_action")) {
                if (args.getBoolean("play_action")) {
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                    mLiveControlPresenter.startPlay();
                }
            } else if (args.containsKey("bundle_replay_action") || args.containsKey("iot_on_trail_count_play")) {
                // A missing key reads as false, so either the replay key or the count-play key
                // alone restarts play.
                boolean isReplay = args.getBoolean("bundle_replay_action");
                boolean countPlay = args.getBoolean("iot_on_trail_count_play");
                if (isReplay || countPlay) {
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                    // 先停止再重新开始播放
                    mLiveControlPresenter.stopPlay();
                    mLiveControlPresenter.startPlay();
                    showErrorPromptOnFloat(null);
                }
            } else if (args.containsKey("enable_action")) {
                boolean enabled = args.getBoolean("enable_action");
                mViewHelper.setEnableStatus(enabled);
                // Disabling from the overlay also hangs up any call and gives the service switch
                // its own enable call.
                if (!enabled) {
                    if (mCallStatus != -1) {
                        mLiveControlPresenter.hangup();
                    }
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
                }
            }
            if (args.containsKey("iot_on_trail_count_timeout")) {
                // 试用时长耗尽：提示并停止播放
                int leftCount = mLiveConfigPresenter.getIOTOnTrialCanUseTime();
                Bundle errorBundle = new Bundle();
                if (leftCount <= 0) {
                    errorBundle.putString("play_error", getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted));
                } else {
                    errorBundle.putString("play_error", "iot_on_trail_count_timeout" + getString(SrcStringManager.SRC_preview_trial_playback_over, "" + leftCount));
                }
                ContactBridge.send(mFloatBridge, errorBundle);
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", true);
                if (null != mHandler) {
                    mHandler.post(()->{
                        if (mCallStatus != -1) {
                            mLiveControlPresenter.hangup();
                        }
                        mLiveControlPresenter.stopRecord(false);
                        if (mIsAlarm) {
                            mLiveControlPresenter.cancelAlarm();
                            cancelAlarmStateShow();
                        }
                        mViewHelper.setEnableStatus(false);
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(DisplayFunctionViewHelper.FUNCTION_SERVICE_SWITCH));
                        mLiveControlPresenter.stopPlay();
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

    @Override
    public void reconnectedAutoPlay() {
        mRenderPipe.showLoading(getChannel());
        mLiveControlPresenter.startPlay();
        mHandler.post(() -> showErrorPromptOnFloat(null));
    }

    @Override
    public boolean ptzMoreLayoutIsShowing() {
        return false;
    }

    @Override
    public void showAllPTZLayout() {
    }

    @Override
    public void showHalfPTZLayout() {
    }

    @Override
    public void showHidePtzMoreLayout(boolean show) {
    }

    @Override
    public boolean isSetEnable() {
        return mViewHelper != null && mViewHelper.isSetEnable();
    }

    @Override
    public void updatePtzGesture(boolean ptzGestureEnable) {

    }

    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo functionViewInfo, int position, MotionEvent event) {
        return false;
    }

    @Override
    public void handleBatteryLowPower() {
    }

    @Override
    public void remindDevPwdEmpty(DeviceWrapper wrapper, boolean isNvr) {
    }

    @Override
    public void onActionChange(int action) {
        boolean vibrate;
        if (mLiveControlPresenter.isSupportPTZStepCtrl()) {
            vibrate = controlPTZWithStepStyle(action);
        } else {
            vibrate = controlPTZWithNormalStyle(action);
        }
        if (vibrate) {
            VibrateUtils.getInstance().mixVibrate();
        } else {
            VibrateUtils.getInstance().cancelVibrate();
        }
    }

    /**
     * Action codes: 0 up, 1 down, 2 left, 3 right, 15 stop. Close-up devices whose render layer
     * takes the (reversed) scroll skip PTZ but still vibrate. Moving pauses the overlay timer and
     * stopping resumes it; stop returns false.
     */
    private boolean controlPTZWithNormalStyle(int action) {
        boolean vibrate = true;

        // 特写设备的滑动被渲染层拦截时，不控制云台
        if (mLiveConfigPresenter.isCloseupDevice() && mRenderPipe.scrollIntercept(getReverseAction(action))) {
            return vibrate;
        }

        switch (action) {
            case 2:
                mPTZControlPresenter.moveLeft();
                setFloatViewTimeAction(false);
                break;
            case 3:
                mPTZControlPresenter.moveRight();
                setFloatViewTimeAction(false);
                break;
            case 0:
                mPTZControlPresenter.moveUp();
                setFloatViewTimeAction(false);
                break;
            case 1:
                mPTZControlPresenter.moveDown();
                setFloatViewTimeAction(false);
                break;
            case 15:
                mPTZControlPresenter.stop();
                setFloatViewTimeAction(true);
                vibrate = false;
                break;
            default:
                break;
        }

        return vibrate;
    }

    /**
     * A release within 250 ms of the press while the delayed move is still queued becomes one step
     * in the last direction; a later release stops an ongoing move. A second press within 250 ms
     * of the last is skipped. A direction change stops first and then moves at once.
     */
    private boolean controlPTZWithStepStyle(int action) {
        JALog.d(TAG, "controlPTZWithStepStyle " + action);
        boolean vibrate = true;
        long currentTime = System.currentTimeMillis();
        // 滑动单位毫秒
        long distance = 250;
        //region step1: 判断是否在250毫秒内
        if (action == 15) {
            // Example: press left at t, which queues a move for t + 250. Releasing at t + 100
            // finds it queued, removes it and steps left once. Releasing at t + 400 finds it
            // already delivered, so the running move is stopped.
            if ((currentTime - ptzStart) <= distance && mHandler != null && mHandler.hasMessages(LiveControlContact.MSG_OF_START_PTZ_MOVE)) {
                JALog.d(TAG, "controlPTZWithStepStyle: stop in "+distance+" ! remove delay message and send action " + lastPtzAction);
                //在250毫秒内抬起，取消延迟的移动，改为按上一次的方向步进
                if (mHandler != null) {
                    mHandler.removeMessages(LiveControlContact.MSG_OF_START_PTZ_MOVE);
                }
                switch (lastPtzAction) {
                    case 2:
                        //左滑了
                        mPTZControlPresenter.moveLeftByStep();
                        break;
                    case 3:
                        mPTZControlPresenter.moveRightByStep();
                        break;
                    case 0:
                        mPTZControlPresenter.moveUpByStep();
                        break;
                    case 1:
                        mPTZControlPresenter.moveDownByStep();
                        break;
                }
            } else {
                JALog.d(TAG, "controlPTZWithStepStyle: stop out 250! "+ptzStart);
                // 超过250毫秒抬起，已开始持续移动时停止
                if(ptzStart != 0) {
                    if (mHandler != null) {
                        mHandler.removeMessages(LiveControlContact.MSG_OF_START_PTZ_MOVE);
                    }
                    mPTZControlPresenter.stop();
                }
            }
            lastPtzAction = -1;
            return false;
        }

        // Skipping also sets ptzStart to 0, so the next press is always accepted and a release
        // right after the skip sends no stop.
        if ((currentTime - ptzStart) <= distance) {
            JALog.w(TAG, "controlPTZWithStepStyle: skip");
            ptzStart = 0;
            return false;
        }

        if (lastPtzAction != -1 && lastPtzAction != action) {
            JALog.d(TAG, "controlPTZWithStepStyle: action change ! stop");
            // 如果两次滑动动作不相同，说明从上滑变为下滑或者左滑变右滑
            mPTZControlPresenter.stop();
            // Zero delay makes the new direction's move be sent at once instead of after 250 ms.
            distance = 0;
        }

        lastPtzAction = action;
        ptzStart = currentTime;

        if (action == 0 || action == 1 || action == 2 || action == 3) {
            JALog.i(TAG, "controlPTZWithStepStyle: send delay message = " + action);
            if (mHandler != null) {
                Message message = mHandler.obtainMessage();
                message.what = LiveControlContact.MSG_OF_START_PTZ_MOVE;
                message.arg1 = action;
                if(distance > 0) {
                    mHandler.sendMessageDelayed(message, distance);
                }else {
                    mHandler.sendMessage(message);
                }
            }
        }
        return vibrate;
    }

    /**
     * With horizontal reversal, left and right swap (2 and 3); with vertical reversal, up and down
     * swap (0 and 1). Any other code is returned unchanged.
     */
    private int getReverseAction(int action) {
        if (action == 2 && mPTZControlPresenter.isHorizontalReverse()) {
            return 3;
        }
        if (action == 3 && mPTZControlPresenter.isHorizontalReverse()) {
            return 2;
        }
        if (action == 0 && mPTZControlPresenter.isVerticalReverse()) {
            return 1;
        }
        if (action == 1 && mPTZControlPresenter.isVerticalReverse()) {
            return 0;
        }
        return action;
    }

    /**
     * Built once. Confirm toggles the light with a loading dialog and, when the checkbox is
     * ticked, turns off this prompt for the future; cancel does nothing. It is shown only if not
     * already visible.
     */
    private void showWitheLightOffDialog() {
        if (getContext() == null) {
            return;
        }
        if (mWhiteLightDialog == null) {
            mWhiteLightDialog = new CommonCheckDialog(getContext());
            mWhiteLightDialog.setFixWidth(true);
            mWhiteLightDialog.show();
            mWhiteLightDialog.mContentTv.setText(SrcStringManager.SRC_preview_white_light_off_night_vision);
            mWhiteLightDialog.setChecked(false, R.mipmap.icon_profile_elect, R.mipmap.vr_icon_not_choose);
            mWhiteLightDialog.mCheckTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));

            mWhiteLightDialog.setCanceledOnTouchOutside(false);
            mWhiteLightDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    showLoadingDialog();
                    mLiveConfigPresenter.toggleWhiteLight();
                    if (mWhiteLightDialog.getChecked()) {
                        HabitCache.setShowOffWhiteLight(false);
                    }
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean showing) {
                }
            });
        }
        if (!mWhiteLightDialog.isShowing()) {
            mWhiteLightDialog.show();
        }
    }

    /**
     * Needs an attached activity the first time; without one, nothing is created or shown.
     */
    @Override
    public void showLoadingDialog() {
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

    /**
     * Stream 0 is HD, with a single icon for both states on pay services; 1 is SD and 2 is auto.
     * Unknown types keep the SD icons. A Chinese locale picks the localized set, and keys 9 and 10
     * get the normal and pressed images.
     */
    private void updateSteamIcon(int type) {
        boolean isChs = LanguageUtil.isZh(getContext());
        int nowIcon = isChs ? R.mipmap.sd_black : R.mipmap.preview_ic_sd_display;
        int pressIcon = isChs ? R.mipmap.sd_f : R.mipmap.preview_ic_sd_display_f;
        switch (type) {
            case 0:
                if (mLiveConfigPresenter.isPayService()) {
                    nowIcon = isChs ? R.mipmap.preview_icon_hd_chinese : R.mipmap.preview_icon_hd_english;
                    pressIcon = isChs ? R.mipmap.preview_icon_hd_chinese : R.mipmap.preview_icon_hd_english;
                } else {
                    nowIcon = isChs ? R.mipmap.hd_black : R.mipmap.preview_ic_hd_display;
                    pressIcon = isChs ? R.mipmap.hd_f : R.mipmap.preview_ic_hd_display_f;
                }
                break;
            case 1:
                nowIcon = isChs ? R.mipmap.sd_black : R.mipmap.preview_ic_sd_display;
                pressIcon = isChs ? R.mipmap.sd_f : R.mipmap.preview_ic_sd_display_f;
                break;
            case 2:
                nowIcon = isChs ? R.mipmap.auto_black : R.mipmap.preview_ic_auto_display;
                pressIcon = isChs ? R.mipmap.auto_f : R.mipmap.preview_ic_auto_display_f;
                break;
            default:
                break;
        }
        mViewHelper.setImageResId(9, false, nowIcon);
        mViewHelper.setImageResId(10, false, pressIcon);
    }

    /**
     * Has effect only if called before init, which reads and then clears the flag.
     */
    public void setTotalOperation(boolean totalOperation) {
        this.totalOperation = totalOperation;
    }

    /**
     * Values below 1 are raised to 1, so 0.5 gives "1.0x" and 2.0 gives "2.0x". String.format uses
     * the default locale, so some locales show a decimal comma. "1.0x" is kept if formatting
     * throws.
     */
    private String formatZoomValue(float zoomValue) {
        if (Float.compare(zoomValue, 1f) == -1) {
            zoomValue = 1;
        }
        String zoomString = "1.0x";
        try {
            zoomString = String.format("%.1fx", zoomValue);
        } catch (Exception ignored) {

        }
        return zoomString;
    }

    /**
     * Ignored while the panel is disabled. A pinch still in progress nudges the ruler by 0.1 per
     * callback, up when scale is at least 1 and down otherwise, so 2.0 becomes 2.1 or 1.9; a
     * finished pinch makes the ruler report its current value.
     */
    @Override
    public void onCustomScaleChange(float scale, boolean complete) {
        super.onCustomScaleChange(scale, complete);
        if (!mViewHelper.isSetEnable()) {
            return;
        }
        if (isShouldHasRuleView && mBinding.horizontalRuleView != null) {
            if (complete) {
                mBinding.horizontalRuleView.notifyCurrentValue();
            } else {
                float currentValue = mBinding.horizontalRuleView.getRealCurrentValue();
                float minus = scale >= 1 ? currentValue + 0.1F : currentValue - 0.1F;
                mBinding.horizontalRuleView.setRealCurrentValue(minus);
            }
        }
    }

    /**
     * Runs on the main looper, so every message changes views on the UI thread; onDestroyView
     * clears all pending messages.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case HANDLE_ON_TRIAL_TIPS:
                    mLiveConfigPresenter.checkIOTOnTrialInfo();
                    break;
                case HANDLE_DIGITAL_ZOOM_CHECK_VALUE:
                    long now = System.currentTimeMillis();

                    // The first message opens a window at now and re-posts itself after 900 ms.
                    // Re-posts use a delay of 900 minus the elapsed time, and a zero or negative
                    // delay sends at once. Once more than 1000 ms have passed, the latest value is
                    // saved, broadcast as digital_zoom and the window resets to 0.
                    if (lastDigitalZoomTime == 0) {
                        lastDigitalZoomTime = now;
                    }

                    long milli = now - lastDigitalZoomTime;

                    //距离上一次变焦检测是否超过1秒
                    if (milli > 1000) {
                        lastDigitalZoomTime = 0;

                        try {
                            // msg.obj holds the Float from onComplete; a failed unboxing or save
                            // is ignored.
                            float value = (float) msg.obj;
                            mLiveConfigPresenter.setZoomValue(value);
                            Bundle args = new Bundle();
                            args.putFloat("digital_zoom", value);
                            ContactBridge.send(X35LensLinkageDeviceLiveControl4LandFragment.this, args);
                        } catch (Exception ignored) {

                        }
                    } else {
                        //再次检测
                        mHandler.removeMessages(HANDLE_DIGITAL_ZOOM_CHECK_VALUE);

                        Message message = mHandler.obtainMessage(HANDLE_DIGITAL_ZOOM_CHECK_VALUE, msg.obj);
                        mHandler.sendMessageDelayed(message, 900 - milli);
                    }
                    break;
                // Message code 355 carries the continuous PTZ move queued by
                // controlPTZWithStepStyle, with the direction in arg1. Any other arg1 does
                // nothing.
                case LiveControlContact.MSG_OF_START_PTZ_MOVE:{
                    int action = msg.arg1;
                    if (action == 2) {
                        //左滑了
                        mPTZControlPresenter.moveLeft();
                    } else if (action == 3) {
                        mPTZControlPresenter.moveRight();
                    } else if (action == 0) {
                        mPTZControlPresenter.moveUp();
                    } else if (action == 1) {
                        mPTZControlPresenter.moveDown();
                    }
                }
                break;
            }
        }
    };

    /**
     * Only the package-count tip type is forwarded to the float overlay, as a configured type-1
     * tip.
     */
    @Override
    public void showIOTOnTrialTips(DeviceWrapper deviceWrapper, int tips_type, String msg) {
        if (tips_type == X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM) {
            Bundle bundle = new Bundle();
            bundle.putString("iot_on_trail_show_tips", msg);
            bundle.putBoolean("iot_on_trail_show_tips_config", true);
            bundle.putInt("iot_on_trail_show_tips_TYPE", 1);
            ContactBridge.send(mFloatBridge, bundle);
        }
    }

    /**
     * Created once and set up again each time it is shown while not already visible. Confirm
     * dismisses it and calls checkConnect(false); cancel only dismisses.
     */
    @Override
    public void showMigrationDialog() {
        if (mMigrationDialog == null) {
            mMigrationDialog = new AlertDialog(getContext());
        }
        if (!mMigrationDialog.isShowing()) {
            mMigrationDialog.setFixWidth(true);
            mMigrationDialog.show();
            mMigrationDialog.titleTv.setText(SrcStringManager.SRC_cloud_migration);
            mMigrationDialog.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mMigrationDialog.titleTv.setVisibility(View.VISIBLE);
            mMigrationDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mMigrationDialog.cancelBtn.setVisibility(View.VISIBLE);
            mMigrationDialog.setCanceledOnTouchOutside(false);
            mMigrationDialog.contentTv.setText(SrcStringManager.SRC_devicelist_migrate_cloud_ask);
            mMigrationDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mMigrationDialog.confirmBtn.setText(getString(SrcStringManager.SRC_cloud_migration_button));
            mMigrationDialog.alertRootLayout.setBackgroundResource(R.drawable.cloud_service_alert_dialog_bg);
            mMigrationDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_text_c63));
            mMigrationDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_text_c2));
            mMigrationDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMigrationDialog.dismiss();
                    mLiveConfigPresenter.checkConnect(false);
                }
            });
            mMigrationDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMigrationDialog.dismiss();
                }
            });
        }
    }
}
