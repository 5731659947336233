package com.bravora.modulemain.mvpdisplay.fragment;

import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;
import com.app.hubert.guide.core.Controller;
import com.google.common.reflect.TypeToken;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.AudioAnswerDialog;
import com.bravora.modulemain.dialog.IOT4GTrailTimeTipsPopupWindow;
import com.bravora.modulemain.dialog.InputWifiPwdDialog;
import com.bravora.modulemain.dialog.ListApsDialog;
import com.bravora.modulemain.dialog.LiveMoreDialog;
import com.bravora.modulemain.dialog.LoadSettingDialog;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.SelectCallModeDialog;
import com.bravora.modulemain.dialog.X35PresetDialog;
import com.bravora.modulemain.feature.binocular.dialog.BinocularMessageDialog;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Live-view control fragment. It joins the live config and live control presenters to this view
 * and listens on several ContactBridge tags for PTZ, zoom and floating-window events.
 */
public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding> implements X35LiveConfigContact.IView, LiveControlContact.IView,
        ContactBridge.Bridge, X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {

    private static final String TAG = "X35LiveControlFragment";

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();

    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;
    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;

    protected final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mMoreFunctionList = new ArrayList<>();

    private MultiItemWrapperWindow mSplitWindow;
    private X35PresetDialog mPresetDialog;

    private MultiItemWrapperWindow mDefinitionWindow;
    private ImageView mIvAlarmIcon;
    private TextView mTvAlarm;
    private Animation mAlarmingBgAnimation;
    private Animation mCallConnectAnimation;
    private AnimationSet mScaleAnimationSet;

    private ListApsDialog mListApsDialog;
    private InputWifiPwdDialog mWifiPwdDialog;

    private CommonTipDialog mPromptDialog;
    private CommonTipDialog mTFCardFormatTipsDialog;
    private ProgressBarDialog mTFCardFormatProgressDialog;

    private CommonTipDialog m4GRechargeTipDialog;
    private IOT4GTrailTimeTipsPopupWindow trailTimeTips;
    private boolean isShowPtzProAnimation;
    private LoadSettingDialog mSettingDialog;
    private CommonTipDialog mWifiSetFailedDialog;
    private CommonDialog mBuyCloudPromptDialog;

    private boolean mIsStarted = false;
    private LiveMoreDialog mMoreDialog;
    private X35LoadingDialog mLoadingDialog;


    private com.bravora.commonutils.weight.X35LoadingDialog mTFCardFormatLoadingDialog;

    //--------------------GuidanceController---------------------
    private Controller mGuidanceController;
    private boolean mInitPtz;
    private RenderPipe mRenderPipe;

    private BinocularMessageDialog mMessageDialog;
    private boolean mSupportCruise;
    private boolean mIsChangeVoiceMenuOpen;
    private float mTFCardFormatTime = 0f;

    private boolean mSwitchChecked = false;

    private boolean hasUploadPlotLog;

    private AlertDialog mMigrationDialog;

    private CommonTipDialog mBinocularDeviceCallPermissionTipsDialog;
    private CommonCheckDialog mWhiteLightDialog;

    /**
     * -1 is the starting value. Callers hang up whenever it differs from -1, and the push receiver
     * acts only when it equals 2.
     */
    private int mCallStatus = -1;
    private int mCallVoiceType = 0;
    private SelectCallModeDialog mSelectCallModeDialog;
    private ViewHelper mCallViewHelper;
    private long mClickTalkTime;


    private int mBigCallTopMargin;

    private int mBigCallSize;

    private boolean mIsRequestCall = false;

    /**
     * Handler message codes. They must stay distinct from each other because removeMessages picks
     * messages by this value.
     */
    private static final int HANDLE_CALL_SIZE = 117;
    private static final int CALL_SIZE_SMALL = 75;
    private static final int TF_INIT_PROGRESS = 0x1234;

    private static final int HANDLE_DIGITAL_ZOOM_CHECK_VALUE = 118;

    private static final int HANDLE_ON_TRIAL_TIPS = 119;
    private static final int HANDLE_SHOW_USE_TRAFFIC_2_MIN_TOAST = 120;
    private static final int HANDLE_SHOW_SIGNAL_WEAK_TIPS = 121;

    private final List<Integer> showPowerLowDialogChannelList = new ArrayList<>();
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();

    private final X35PresetDialog.OnPresetClick onPresetClickCallBack = new X35PresetDialog.OnPresetClick() {
        @Override
        public void onMagnificationChange(double magnification) {
            // Drops any queued HANDLE_DIGITAL_ZOOM_CHECK_VALUE message before the new
            // magnification is shown.
            mHandler.removeMessages(HANDLE_DIGITAL_ZOOM_CHECK_VALUE);
            // The ruler is updated only when this screen is meant to show one. Both views are
            // null-checked before use.
            if (isShouldHasRuleView) {
                if (mBinding.verticalRuleView != null && mBinding.verticalRuleViewText != null) {
                    mBinding.verticalRuleView.setCurrentValue((float) magnification);
                    mBinding.verticalRuleViewText.setText(formatZoomValue((float) magnification) );
                    tryStartRuleViewAnimation(formatZoomValue((float) magnification) );
                }
            }
        }
    };
    // Hangs up a running call when a push message that is not a call from this device is opened
    private final BroadcastReceiver pushMsgClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ApplicationHelper.HANDLE_PUSH_MESSAGE_ACTION.equals(intent.getAction())) {
                if (mCallStatus == 2) {
                    String pushMessage = intent.getStringExtra(ApplicationHelper.BUNDLE_KEY_CONTENT);
                    boolean needEndCall = true;
                    // A push naming one of the three call types keeps the call only if it also
                    // carries this device's UID. Any other push ends the call.
                    if (pushMessage.contains("one_key_call") ||
                            pushMessage.contains("doorbell_call") ||
                            pushMessage.contains("video_call")) {
                        needEndCall = !pushMessage.contains(mLiveConfigPresenter.getUID());
                    }

                    if (needEndCall) {
                        mLiveControlPresenter.hangup();
                        VibrateUtils.getInstance().shortVibrate();
                    }
                }
            }
        }
    };

    private boolean hasSendOnTrialDecrement;

    private boolean isShouldHasRuleView;

    /**
     * 网络变化广播
     */
    private final BroadcastReceiver mDeviceNetWorkChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "net_work_change".equals(intent.getAction())) {
                intent.getStringExtra("current_net_work");
                // Clears the flag so another on-trial decrement can be sent after the network
                // changes. The extra read above does not change any state.
                hasSendOnTrialDecrement = false;
            }
        }
    };

    private AnimatorSet mPtzProLayoutAnimatorSet;

    private ViewHelper mPTZSensorViewHelper;
    private ViewHelper mPTZProViewHelper;

    private PTZControlContact.Presenter mPTZControlPresenter;

    private final ContactBridge.Bridge mPTZBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            // A bundle with no "ptz_open" key leaves ptzCanUse false.
            if (null == bundle) {
                return null;
            }


            boolean ptzCanUse = false;
            if (bundle.containsKey("ptz_open")) {
                ptzCanUse = bundle.getBoolean("ptz_open", false);
            }

            if (bundle.containsKey("channel_open_state_list")) {
                ArrayList<Integer> failList = bundle.getIntegerArrayList("channel_open_state_list");
                // The list is cleared before refilling, so it holds only the latest report. A
                // present key with a null list leaves it empty. An absent key keeps the previous
                // contents.
                mMultiChannelOpenFailedList.clear();
                if (failList != null) {
                    mMultiChannelOpenFailedList.addAll(failList);
                }
            }


            return null;
        }
    };

    /**
     * Registered under "PTZ_CHANGE" but ignores every bundle.
     */
    private final ContactBridge.Bridge mPtzChangeBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "PTZ_CHANGE";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            return null;
        }
    };

    private final ContactBridge.Bridge mPtzSupportChangeBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "ptz_support_change";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            if (null == bundle) {
                return null;
            }

            if (bundle.containsKey("DIGITAL_ZOOM")) {
                final float initValue = (float) bundle.getDouble("DIGITAL_ZOOM");

                // The ruler update goes through mHandler, so the views are touched on the
                // handler's thread rather than the caller's.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isShouldHasRuleView) {
                            // Zoom values below 1.0 are shown as 1.0
                            float zoom = 1.0f;
                            if (Float.compare(initValue, 1.0f) != -1) {
                                zoom = initValue;
                            }
                            mBinding.verticalRuleViewText.setText(formatZoomValue(zoom));
                            mBinding.verticalRuleView.setCurrentValue(zoom);
                            tryStartRuleViewAnimation(formatZoomValue(zoom));
                        }
                    }
                });
            }
            return null;
        }
    };

    /**
     * Floating-window events. Each key below is checked on its own, in order, so one bundle can
     * trigger several actions. Nothing is handled while the fragment is not user-visible.
     */
    private final ContactBridge.Bridge mFloatBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            return "float";
        }

        @Override
        public Object onContactAvailable(final Bundle bundle) {

            if (!getUserVisibleHint()) {
                return null;
            }

            if (bundle.containsKey("cruise_opt")) {
                if (bundle.getBoolean("cruise_opt")) {
                    //开启巡航
                    if (mLiveControlPresenter.startCruise()) {
                        mIDisplayView.getLogger().criuseOn(1);
                        showToast(SrcStringManager.SRC_preview_turn_on_auto_cruise);
                    }
                } else {
                    //关闭巡航
                    mIDisplayView.getLogger().criuseOn(0);
                    mLiveControlPresenter.stopCruise();
                }
            }
            if (bundle.containsKey("play_prompt_conn")) {
                if (bundle.getBoolean("play_prompt_conn")) {
                    // Reconnecting needs a created surface. The error prompt is cleared either
                    // way.
                    if (isSurfaceCreated()) {
                        onSelectScreenChanged(false, 0, getChannel());
                        mLiveConfigPresenter.configPlayChannel();
                        mRenderPipe.showLoading(getChannel());
                        mLiveControlPresenter.reconnectAndPlay();
                    }
                    showErrorPromptOnFloat(null);
                }
            }

            if (bundle.containsKey("play_action") && bundle.getBoolean("play_action")) {
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                mLiveControlPresenter.startPlay();
            }

            // Either key enters this block. getBoolean returns false for an absent key, so
            // playback restarts only if at least one of them is true. Stop comes before start so
            // the stream restarts instead of staying as it is.
            if (bundle.containsKey("bundle_replay_action") || bundle.containsKey("iot_on_trail_count_play")) {
                boolean replay = bundle.getBoolean("bundle_replay_action");
                boolean iot_on_trail_recharge = bundle.getBoolean("iot_on_trail_count_play");
                if (replay || iot_on_trail_recharge) {
                    IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                    mLiveControlPresenter.stopPlay();
                    mLiveControlPresenter.startPlay();
                    showErrorPromptOnFloat(null);
                    // Allows the on-trial decrement to be sent again for the restarted playback.
                    hasSendOnTrialDecrement = false;
                }

            }

            if (bundle.containsKey("event_change_curtain")) {

                boolean isShowCurtain = bundle.getBoolean("event_change_curtain");
                if (mBinding.playLiveControlCurtain != null) {
                    mBinding.playLiveControlCurtain.setVisibility(isShowCurtain ? View.VISIBLE : View.GONE);
                }
            }

            // Disabling ends any call whose status is not -1 before the controls are switched off.
            // Function view 90 is then passed to setEnableStatus on its own.
            if (bundle.containsKey("enable_action")) {
                boolean enable = bundle.getBoolean("enable_action");
                mViewHelper.setEnableStatus(enable);
                if (!enable) {
                    if (mCallStatus != -1){
                        mLiveControlPresenter.hangup();
                    }
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(90));
                }
            }
            if (bundle.containsKey("preview_video_played_onwatched_affect_informa_security")) {
                // This reads "enable_action", not the key tested above. When that key is missing,
                // getBoolean yields false and the controls are disabled.
                boolean enable = bundle.getBoolean("enable_action");
                mViewHelper.setEnableStatus(enable);
                if (!enable) {
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(90));
                }
                dismissIOT4GTrailTimeTips();
                // Re-arms the on-trial tips and the decrement flag after the trial popup is
                // dismissed.
                shouldShowOnTrialTips = true;
                hasSendOnTrialDecrement = false;
            }
            if (bundle.containsKey("iot_on_trail_recharge")) {
                int rechargeTag = bundle.getInt("iot_on_trail_recharge", 0);
                goIOTStoreRecharge(rechargeTag);
            }
            // On trial timeout, playback stops first. A remaining time of 0 or less gives the
            // "exhausted" message. Otherwise the message starts with the literal
            // "iot_on_trail_count_timeout" followed by the text with the remaining time, for
            // example 5 gives that prefix plus the playback-over text built with "5".
            if (bundle.containsKey("iot_on_trail_count_timeout")) {
                mLiveControlPresenter.stopPlay();
                int totalTrialTime = mLiveConfigPresenter.getIOTOnTrialCanUseTime();
                Bundle bundle1 = new Bundle();
                if (totalTrialTime <= 0) {
                    bundle1.putString("play_error", getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted));
                } else {
                    bundle1.putString("play_error", "iot_on_trail_count_timeout" + getString(SrcStringManager.SRC_preview_trial_playback_over, "" + totalTrialTime));
                }
                ContactBridge.send(mFloatBridge, bundle1);
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", true);//提示过了标记下
                if (mHandler != null) {
                    // The call, recording and alarm teardown is posted to mHandler. When mHandler
                    // is null, only playback is stopped and the error is sent.
                    mHandler.post(() -> {
                        if (mCallStatus != -1) {
                            mLiveControlPresenter.hangup();
                        }
                        mLiveControlPresenter.stopRecord(false);
                        // The alarm is cancelled on the device and its on-screen state is cleared
                        // together, so the two do not drift apart.
                        if (mIsAlarm) {
                            mLiveControlPresenter.cancelAlarm();
                            cancelAlarmStateShow();
                        }
                        mViewHelper.setEnableStatus(false);
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(90));
                    });
                }
            }

            if (bundle.containsKey("add_custom_audio")) {
                String audiosJsonStr = bundle.getString("add_custom_audio");
                List<LocalAudioAnswerInfo> audios = new ArrayList<>();
                // A null or empty string leaves the list empty. The audio answer dialog is still
                // shown, with no entries.
                if (!TextUtils.isEmpty(audiosJsonStr)) {
                    audios = JAGson.getInstance().fromJson(audiosJsonStr, new TypeToken<List<LocalAudioAnswerInfo>>() {
                    }.getType());
                }
                showAudioAnswerDialog(audios);
            }
            return null;
        }
    };

    private ViewHelper mPresetViewHelper;
    private ViewHelper mZoomFocusViewHelper;
    private ViewHelper mShowPTZViewHelper;
    private ViewHelper mHidePTZViewHelper;


    private AnimatorSet mSensorAnimatorSet;
    private ViewHelper mTalkViewHelper;

    private int mPreviousSplitMode;
    private ViewHelper mMessageViewHelper;
    private boolean mIsAlarm = false;
    private boolean mIsRedBlueAlarm = false;
    private CommonTipDialog mAlarmTipsDialog;
    private CountDownTimer mAlarmCountdownTimer;
    private CountDownTimer mRedBlueCountdownTimer;
    private ViewHelper mAlarmViewHelper;
    private ViewHelper mRuleViewHelper;
    private AudioAnswerDialog mAudioAnswerDialog;
    private boolean isShowTalkingAnimation = true;
    private TalkingAnimationManager mTalkingAnimationManager;
    /**
     * Layout offsets for the PTZ pro panel. They start at 0 until set.
     */
    int finalPtzProZoomFocusLayoutLeftOffset =0;
    int  finalPtzProSensorTopOffset = 0 ;
    int finalPtzProPresetLayoutTopMargin = 0;
    int finalPtzProSensorLeftOffset =0;
    private long lastDigitalZoomTime = 0L;
    /**
     * -1 is the starting value, before any PTZ action has been recorded.
     */
    private int lastPtzAction = -1;
    private long ptzStart = 0L;

    private boolean shouldShowOnTrialTips = true;
    private boolean shouldShowPtzHideFunction;
    private boolean shouldShowPlayBackFunction;
    private boolean shouldCheckDeviceSignal = true;


}
