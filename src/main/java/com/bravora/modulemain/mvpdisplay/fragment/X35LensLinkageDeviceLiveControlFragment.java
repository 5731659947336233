package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hubert.guide.core.Controller;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.IOT4GTrailTimeTipsPopupWindow;
import com.bravora.modulemain.dialog.InputWifiPwdDialog;
import com.bravora.modulemain.dialog.ListApsDialog;
import com.bravora.modulemain.dialog.LiveMoreDialog;
import com.bravora.modulemain.dialog.LoadSettingDialog;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.X35PresetDialog;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.RuleView;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Live control fragment for X35 lens-linkage devices: PTZ, digital zoom, trial playback and alarm state.
 */
public class X35LensLinkageDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentLenslinkageLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, X35LensLinkageSensor.RemoteSensorActionListener,
        X35JARemoteSensor.RemoteSensorActionListener,DisplayFunctionRecyclerAdapter.FunctionViewStateListener, TimeoutManager.TimeoutCallback {

    private static final String TAG = X35LiveControlFragment.class.getSimpleName();
    private static final int CALL_SIZE_SMALL = 75;
    private static final int HANDLE_CALL_SIZE = 117;

    private static final int HANDLE_DIGITAL_ZOOM_CHECK_VALUE = 118;
    private static final int HANDLE_ON_TRIAL_TIPS = 119;
    private static final int HANDLE_SHOW_USE_TRAFFIC_2_MIN_TOAST = 120;
    private static final int HANDLE_SHOW_SIGNAL_WEAK_TIPS = 121;

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    private PTZControlContact.Presenter mPTZControlPresenter;
    protected final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mMoreFunctionList = new ArrayList<>();

    private InputWifiPwdDialog mWifiPwdDialog;
    private CommonTipDialog mWifiSetFailedDialog;
    private ListApsDialog mListApsDialog;

    private boolean isShowPtzProAnimation;
    private AnimatorSet mSensorAnimatorSet;
    private AnimatorSet mPtzProLayoutAnimatorSet;

    private ViewHelper mHidePTZViewHelper;
    private ViewHelper mShowPTZViewHelper;
    private ViewHelper mPTZProViewHelper;
    private ViewHelper mZoomFocusViewHelper;
    private ViewHelper mPTZSensorViewHelper;
    private ViewHelper mTalkViewHelper;
    private ViewHelper mPresetViewHelper;
    private ViewHelper mRuleViewHelper;

    private boolean isShowTalkingAnimation = true;

    private TalkingAnimationManager mTalkingAnimationManager;

    private LoadSettingDialog mSettingDialog;
    private LiveMoreDialog mMoreDialog;
    private X35PresetDialog mPresetDialog;

    private boolean mIsStarted = false;
    private boolean mIsRequestCall = false;

    private int mBigCallSize;
    private int mPreviousSplitMode;

    private Animation mCallConnectAnimation;

    // PTZ显示
    private int mPTZVisibleTimeout = -1;

    private long mClickTalkTime;

    private boolean mInitPtz;

    private AlertDialog mMigrationDialog;
    private CountDownTimer mRedBlueCountdownTimer;
    private CommonTipDialog mPromptDialog;
    private CommonTipDialog mTFCardFormatTipsDialog;
    private CommonDialog mBuyCloudPromptDialog;
    private CommonTipDialog m4GRechargeTipDialog;

    private boolean hasUploadPlotLog;
    private boolean shouldShowOnTrialTips = true;
    private boolean isShouldHasRuleView;
    private boolean hasSendOnTrialDecrement;
    private CommonCheckDialog mWhiteLightDialog;

    private boolean shouldShowPlayBackFunction;
    private boolean shouldShowPtzHideFunction;
    private boolean mShouldAlwaysShowPTZ;
    private float mTFCardFormatTime = 0;
    private boolean mSupportPTZ = true;
    /**
     * -1 marks that no call is active. It is checked before every hangup.
     */
    private int mCallStatus = -1;

    private boolean mShowBigCall;
    private int mBigCallTopMargin;

    private CommonTipDialog mAlarmTipsDialog;
    private ImageView mIvAlarmIcon;
    private TextView mTvAlarm;
    private CountDownTimer mAlarmCountdownTimer;

    private MultiItemWrapperWindow mSplitWindow;
    private MultiItemWrapperWindow mDefinitionWindow;

    private boolean mSupportCruise;

    private RenderPipe mRenderPipe;

    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;

    private ProgressBarDialog mTFCardFormatProgressDialog;
    private static final int TF_INIT_PROGRESS = 0x1234;
    private X35LoadingDialog mLoadingDialog;
    private com.bravora.commonutils.weight.X35LoadingDialog mTFCardFormatLoadingDialog;
    private Controller mGuidanceController;

    private final List<Integer> showPowerLowDialogChannelList = new ArrayList<>();
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();

    private IOT4GTrailTimeTipsPopupWindow trailTimeTips;

    /**
     * Keeps the vertical rule view and its label in step with magnification changes made from the
     * preset dialog.
     */
    private final X35PresetDialog.OnPresetClick onPresetClickCallBack = new X35PresetDialog.OnPresetClick() {
        @Override
        public void onMagnificationChange(double value) {
            // Drops any queued zoom-check message before applying the new magnification, so a
            // stale check cannot follow this newer value.
            mHandler.removeMessages(HANDLE_DIGITAL_ZOOM_CHECK_VALUE);
            // The rule view is touched only when this device should have one and both binding
            // views exist in the inflated layout.
            if (isShouldHasRuleView && mBinding.verticalRuleView != null && mBinding.verticalRuleViewText != null) {
                RuleView verticalRuleView = mBinding.verticalRuleView;
                float zoomValue = (float) value;
                verticalRuleView.setCurrentValue(zoomValue);
                mBinding.verticalRuleViewText.setText(formatZoomValue(zoomValue));
                tryStartRuleViewAnimation(formatZoomValue(zoomValue));
            }
        }
    };

    /**
     * Bridge tagged "PTZ" that records which channels report in channel_open_state_list.
     */
    private final ContactBridge.Bridge mPTZBridge = new ContactBridge.Bridge() {

        @Override
        public String bridgeTag() {
            return "PTZ";
        }

        @Override
        public Object onContactAvailable(Bundle data) {
            // A null bundle is ignored on this bridge.
            if (data == null) {
                return null;
            }
            if (data.containsKey("ptz_open")) {
                data.getBoolean("ptz_open", false);
            }
            if (data.containsKey("channel_open_state_list")) {
                final ArrayList<Integer> list = data.getIntegerArrayList("channel_open_state_list");
                // The list is replaced, not merged, so it mirrors only the latest report. A null
                // list leaves it empty, and a bundle without the key leaves it untouched.
                mMultiChannelOpenFailedList.clear();
                if (list != null) {
                    mMultiChannelOpenFailedList.addAll(list);
                }
            }
            return null;
        }

    };

    private final ContactBridge.Bridge mPtzChangeBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ_CHANGE";
        }

        @Override
        public Object onContactAvailable(Bundle data) {
            return null;
        }
    };

    private final ContactBridge.Bridge mPtzSupportChangeBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(Bundle data) {
            if (data == null) {
                return null;
            }
            if (data.containsKey("DIGITAL_ZOOM")) {
                final float initValue = (float) data.getDouble("DIGITAL_ZOOM");
                // The rule-view update runs later through mHandler rather than inside the bridge
                // callback. initValue is final so the Runnable can capture it.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShouldHasRuleView) {
                            // Clamps the displayed zoom to at least 1.0, since Float.compare
                            // returns -1 only when initValue is below 1.0f. A reported 0.5 shows
                            // as 1.0, while 2.3 is shown unchanged.
                            float vValue = Float.compare(initValue, 1.0f) != -1 ? initValue : 1.0f;
                            mBinding.verticalRuleViewText.setText(formatZoomValue(vValue));
                            mBinding.verticalRuleView.setCurrentValue(vValue);
                            tryStartRuleViewAnimation(formatZoomValue(vValue));
                        }
                    }
                });
            }
            return null;
        }

        @Override
        public String bridgeTag() {
            return "ptz_support_change";
        }
    };
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public Object onContactAvailable(final Bundle data) {
            // 判断是否在预览界面
            boolean isPlayShown = getUserVisibleHint();
            // Every float-bridge action is ignored while the fragment is not the visible preview.
            if (!isPlayShown) {
                return null;
            }
            if (data.containsKey("cruise_opt")) {
                if (data.getBoolean("cruise_opt")) {
                    // The logger entry and toast appear only when startCruise reports success.
                    // Stopping cruise is always logged.
                    if (mLiveControlPresenter.startCruise()) {
                        mIDisplayView.getLogger().criuseOn(1);
                        showToast(SrcStringManager.SRC_preview_turn_on_auto_cruise);
                    }
                } else {
                    mIDisplayView.getLogger().criuseOn(0);
                    mLiveControlPresenter.stopCruise();
                }
            }

            if (data.containsKey("play_prompt_conn")) {
                final boolean doAction = data.getBoolean("play_prompt_conn");
                if (doAction) {
                    // Reconnect and replay only once the render surface exists. The float error
                    // prompt is cleared either way.
                    if (isSurfaceCreated()) {
                        onSelectScreenChanged(false, 0, getChannel());
                        mLiveConfigPresenter.configPlayChannel();
                        mRenderPipe.showLoading(getChannel());
                        mLiveControlPresenter.reconnectAndPlay();
                    }
                    showErrorPromptOnFloat(null);
                }
            }

            if (data.containsKey("play_action")) {
                final boolean doAction = data.getBoolean("play_action");
                if (doAction) {
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                    mLiveControlPresenter.startPlay();
                }
            }
            //回放
            if (data.containsKey("bundle_replay_action") || data.containsKey("iot_on_trail_count_play")) {
                // A missing key reads as false, so a bundle holding either key with true restarts
                // playback.
                final boolean doReplay = data.getBoolean("bundle_replay_action");
                final boolean iotOnTrial = data.getBoolean("iot_on_trail_count_play");
                if (doReplay || iotOnTrial) {
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                    // Stopping before starting forces a fresh play session instead of continuing
                    // the current one.
                    mLiveControlPresenter.stopPlay();
                    mLiveControlPresenter.startPlay();
                    showErrorPromptOnFloat(null);
                    // Clearing this flag lets the trial decrement be sent again for the new
                    // playback session.
                    hasSendOnTrialDecrement = false;
                }
            }

            if (data.containsKey("event_change_curtain")) {
                boolean hasCurtain = data.getBoolean("event_change_curtain");
                if (mBinding.playLiveControlCurtain != null) {
                    mBinding.playLiveControlCurtain.setVisibility(hasCurtain ? View.VISIBLE : View.GONE);
                }
            }

            if (data.containsKey("enable_action")) {
                boolean isAffect = data.getBoolean("enable_action");
                mViewHelper.setEnableStatus(isAffect, new int[0]);
                if (!isAffect) {
                    // A call status of -1 means no call is in progress, so hangup is only
                    // requested for an active call.
                    if (mCallStatus != -1) {
                        mLiveControlPresenter.hangup();
                    }
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(90));
                }
            }

            if (data.containsKey("preview_video_played_onwatched_affect_informa_security")) {
                boolean isAffect = data.getBoolean("enable_action");
                mViewHelper.setEnableStatus(isAffect, new int[0]);
                if (!isAffect) {
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(90));
                }
                dismissIOT4GTrailTimeTips();
                // Resets the trial-tip state so the tips can show again after this change.
                shouldShowOnTrialTips = true;
                hasSendOnTrialDecrement = false;

            }

            if (data.containsKey("iot_on_trail_recharge")) {
                int rechargeTag = data.getInt("iot_on_trail_recharge", 0);
                goIOTStoreRecharge(rechargeTag);
            }


            if (data.containsKey("iot_on_trail_count_timeout")) {
                int goodCanUseTime = mLiveConfigPresenter.getIOTOnTrialCanUseTime();
                Bundle bundle = new Bundle();
                if (goodCanUseTime <= 0) {
                    bundle.putString("play_error", getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted));
                } else {
                    // The remaining count is formatted into the message, so 3 uses left produces
                    // the playback-over text built with "3", prefixed by the key string.
                    bundle.putString("play_error", "iot_on_trail_count_timeout" + getString(SrcStringManager.SRC_preview_trial_playback_over, "" + goodCanUseTime));
                }
                // The reply bundle carries only "play_error", which no branch in this handler
                // reads. If it arrives back here, it cannot retrigger the timeout handling.
                ContactBridge.send(mFloatBridge, bundle);
                // Marks the preview-with-playback trial as timed out. The play and replay branches
                // above clear this tag when playback starts again.
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", true);
                if (mHandler != null) {
                    // Teardown is posted to mHandler. It ends any active call, recording and
                    // alarm, disables the controls, then stops playback and hides the linkage
                    // sensor.
                    mHandler.post(() -> {
                        if (mCallStatus != -1) {
                            mLiveControlPresenter.hangup();
                        }
                        mLiveControlPresenter.stopRecord(false);
                        if (mIsAlarm) {
                            mLiveControlPresenter.cancelAlarm();
                            cancelAlarmStateShow();
                        }
                        mViewHelper.setEnableStatus(false, new int[0]);
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(90));
                        mLiveControlPresenter.stopPlay();
                        getLinkageSensor().setVisibility(View.GONE);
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

    private boolean mIsAlarm = false;
    private boolean mIsRedBlueAlarm = false;
    int finalPtzProZoomFocusLayoutLeftOffset = 0;
    int finalPtzProSensorTopOffset = 0;
    int finalPtzProPresetLayoutTopMargin = 0;
    int finalPtzProSensorLeftOffset = 0;
    private long lastDigitalZoomTime = 0L;
    private int lastPtzAction = -1;
    private long ptzStart = 0L;
    private boolean shouldCheckDeviceSignal = true;

}
