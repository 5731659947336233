package com.bravora.modulemain.mvpdisplay.fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.http.log.ans.PreviewPlotLogger;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.LoadSettingDialog;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulemain.widget.X35LensLinkageView;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Live-control fragment for lens-linkage devices; it serves as the view for both the live-config
 * and live-control presenters and reacts to sensor, function-list and timeout callbacks.
 */
public class X35LensLinkageDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentLenslinkageLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, X35LensLinkageSensor.RemoteSensorActionListener,
        X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, TimeoutManager.TimeoutCallback {

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    private boolean hasSendOnTrialDecrement;
    private boolean mShouldAlwaysShowPTZ;
    private boolean shouldShowOnTrialTips = true;

    private Animation mCallConnectAnimation;

    private boolean mIsRequestCall = false;
    private boolean mSupportPTZ = true;

    // -1: 未通话, 1: 单向通话中, 2: 双向通话中
    private int mCallStatus = -1;
    /**
     * Zero-based channel numbers that failed with -30, kept unique so repeated errors build one
     * growing prompt.
     */
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();

    private TalkingAnimationManager mTalkingAnimationManager;
    private boolean isShowTalkingAnimation = true;

    private LoadSettingDialog mSettingDialog;

    private boolean mIsAlarm = false;

    /**
     * Push-to-talk only works during a one-way call (status 1); in other states touches are
     * ignored. Returns false so the view's own touch handling still runs.
     */
    public boolean onTouch(View v, MotionEvent event) {
        // 仅单向通话时按住说话
        if (mCallStatus == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 防止短时间内重复按下
                    if (SystemClock.uptimeMillis() - mClickTalkTime >= 500) {
                        mClickTalkTime = SystemClock.uptimeMillis();
                        talkingAnimation(true);
                        mBinding.talkTipsTv.setText(SrcStringManager.SRC_Preview_talking);
                        mBinding.holdIntercomTipRl.setVisibility(View.GONE);
                        mLiveControlPresenter.talk(false);
                    }
                    break;
                // Release runs on every UP or CANCEL, even when the DOWN was dropped by the 500 ms
                // guard, so talk is never left held.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    talkingAnimation(false);
                    mBinding.talkTipsTv.setText("");
                    mBinding.holdIntercomTipRl.setVisibility(View.VISIBLE);
                    mLiveControlPresenter.releaseTalk();
                    break;
            }
        }
        return false;
    }

    /**
     * Starts at 0, so the first press passes the 500 ms guard once uptime exceeds it.
     */
    private long mClickTalkTime;

    /**
     * Sets isShowTalkingAnimation, which the AnimationSet overload below checks before it replays
     * anything.
     */
    private void talkingAnimation(boolean start) {
        if (mBinding.talkWaveIv == null)
            return;
        if (start) {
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
     * Replays only while the wave is meant to show and is visible, so a late animation set cannot
     * restart a stopped wave.
     */
    private void talkingAnimation(AnimationSet animationSet) {
        if (isShowTalkingAnimation && mBinding.talkWaveIv != null && mBinding.talkWaveIv.getVisibility() == View.VISIBLE) {
            mBinding.talkWaveIv.startAnimation(animationSet);
        }
    }

    /**
     * Loaded lazily and only with an attached activity; with no activity yet, the connecting
     * animation is skipped.
     */
    private void setCallConnectAnimation() {
        if (mBinding.talkIv == null)
            return;
        if (mCallConnectAnimation == null && getActivity() != null) {
            mCallConnectAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.previre_talk_loading_anim);
        }
        if (mCallConnectAnimation == null)
            return;
        mBinding.talkIv.startAnimation(mCallConnectAnimation);
    }

    /**
     * The wave stops right away rather than waiting for showHangupResult.
     */
    public final void onHandUpClicked(View view) {
        mLiveControlPresenter.hangup();
        VibrateUtils.getInstance().shortVibrate();
        talkingAnimation(false);
    }

    private void hidePtzMorePopupWindow() {
        if (ptzMoreLayoutIsShowing()) {
            showHidePtzMoreLayout(false);
            mViewHelper.setPressStatus(96, false, false);
        }
    }

    private void hideRuleViewAnimation() {
        if (mBinding.verticalRuleView != null) {
            mBinding.verticalRuleView.forceStopScroll();
        }
        Bundle forceStopBundle = new Bundle();
        forceStopBundle.putBoolean("ruleview_force_stop", false);
        ContactBridge.send(mFloatBridge, forceStopBundle);
    }

    private void tryStartRuleViewAnimation(String lastValue) {
        Bundle animationValue = new Bundle();
        animationValue.putString("ruleview_complete_value", lastValue);
        ContactBridge.send(mFloatBridge, animationValue);
    }

    /**
     * The bulk enable/disable runs first; pressed items 30 and 31 then get their own state
     * applied, and preset entries 48/49 are disabled afterwards so the bulk enable cannot turn
     * them back on.
     */
    @Override
    public void showPanelState(boolean enable) {
        mViewHelper.setEnableStatus(enable);
        FunctionViewInfo recordView = mViewHelper.getFunctionView(30);
        if (recordView != null && recordView.isPressed()) {
            mViewHelper.setEnableStatus(recordView);
        }
        FunctionViewInfo functionView1 = mViewHelper.getFunctionView(31);
        if (functionView1 != null && functionView1.isPressed()) {
            mViewHelper.setEnableStatus(functionView1);
        }
        if (enable) {
            if (!mLiveConfigPresenter.isSupportPreset()) {
                //不支持预置点，禁用预置点入口
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(48), false);
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(49), false);
            }
        }
        if (!enable) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(90));
        }
    }

    @Override
    public void showStreamState(int streamType) {
        updateSteamIcon(streamType);
    }

    /**
     * handle play error message
     *
     * @param errorCode 设备错误码
     * @param channel   -30通道满时失败的通道号
     */
    @Override
    public void showPlayError(final int errorCode, int channel) {
        String tips = null;

        // The failure and its code are logged only while hasUploadPlotLog is false.
        if (!hasUploadPlotLog) {    //上报播放失败
            PreviewPlotLogger.get().LoadStatus(false);
            PreviewPlotLogger.get().Msg("" + errorCode);
        }

        dismissIOT4GTrailTimeTips();
        switch (errorCode) {
            case -20:
                tips = getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct);
                if (mLiveConfigPresenter.isShareDevice()) {
                    tips = getSourceString(SrcStringManager.SRC_device_password_error);
                }

                //设备锁定
                if (mLiveConfigPresenter.isMonopolyDevice()) {
                    tips = getSourceString(SrcStringManager.SRC_device_password_error);
                }
                break;
            // For multi-channel devices this returns early with a toast, so recording, hang-up and
            // the item-90 disable below are skipped.
            case -30:
                if (mLiveConfigPresenter.isMultiChannelDevice()) {
                    if (!mMultiChannelOpenFailedList.contains(channel)) {
                        mMultiChannelOpenFailedList.add(channel);
                    }
                    Collections.sort(mMultiChannelOpenFailedList, new Comparator<Integer>() {
                        @Override
                        public int compare(Integer o1, Integer o2) {
                            return Integer.compare(o1, o2);
                        }
                    });
                    StringBuilder channelPrompt = new StringBuilder();
                    for (int i = 0; i < mMultiChannelOpenFailedList.size(); i++) {
                        // Shown one-based: failures on channels 2 and 0 read "1, 3" after sorting.
                        channelPrompt.append(mMultiChannelOpenFailedList.get(i) + 1);
                        if (i != mMultiChannelOpenFailedList.size() - 1) {
                            channelPrompt.append(", ");
                        }
                    }
                    channelPrompt.insert(0, getSourceString(SrcStringManager.SRC_channel)).append(getSourceString(SrcStringManager.SRC_device_view_tip));
                    showToast(channelPrompt.toString());
                    return;
                } else {
                    tips = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                }
                break;
            case -40:
                tips = getSourceString(SrcStringManager.SRC_preview_video_turnedoff_turn_check);
                break;
            case -230:
                tips = getSourceString(SrcStringManager.SRC_devicelist_Card_status_abnormal_4G);
                break;
            case -130:
                tips = getSourceString(SrcStringManager.SRC_devicesetting_no_traffic);
                break;
            case -150:
                tips = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                break;
            case -170:
                tips = getSourceString(SrcStringManager.SRC_devicesetting_4G_card_package_expired);
                break;
            case -200:
                tips = getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                break;
            case -180:
                tips = getSourceString(SrcStringManager.SRC_devicelist_not_supported);
                break;
            case -160:
                tips = getSourceString(SrcStringManager.SRC_devicesetting_lock_card);
                break;
            case -190:
                tips = getSourceString(SrcStringManager.SRC_devicelist_abnormal_data_plan);
                break;
            case -210:
                tips = getSourceString(SrcStringManager.SRC_devicelist_Trial_days_exhausted);
                break;
            case -220:
                // A remaining time of zero or less is treated the same as an exhausted trial.
                int timerValue = mLiveConfigPresenter.getIOTOnTrialCanUseTime();
                if (timerValue <= 0) {
                    tips = getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                } else {
                    // The tip starts with a fixed marker before the localized text.
                    tips = "iot_on_trail_count_timeout"
                            + getString(SrcStringManager.SRC_preview_trial_playback_over, timerValue + "");
                }
                break;
            // Resetting these lets the next first frame send message 119 again and show the trial
            // tips again.
            case -60:
                tips = getSourceString(SrcStringManager.SRC_playback_camera_dormant);
                hasSendOnTrialDecrement = false;
                shouldShowOnTrialTips = true;
                break;
            // No tip for -90, but the clean-up below still runs.
            case -90:
                break;
            default:
                tips = getSourceString(SrcStringManager.SRC_Devicelist_Network_error);
                //配网进行中时显示配网提示
                if (mSettingDialog != null && mSettingDialog.isShowing()) {
                    tips = getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress);
                }
                mViewHelper.getFunctionView(30);
                break;
        }

        // Only -90 leaves tips null here, so only it shows no prompt.
        if (tips != null) {
            showErrorPromptOnFloat(tips);
        }
        if (mIsRequestCall) {
            mIsRequestCall = false;
        }
        mViewHelper.setEnableStatus(false, 90);
        notifyPtzEnableStatusChange();
        //录像状态修改
        mLiveControlPresenter.stopAllRecord();
        // Any active call is hung up; the talk button is disabled only when the network is also
        // down.
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                mTalkViewHelper.setEnable(false);
            }
        }

        //网络错误时停止录像
        if (getSourceString(SrcStringManager.SRC_Devicelist_Network_error).equals(tips) ||
                getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(tips)) {
            FunctionViewInfo recordView = mViewHelper.getFunctionView(30);
            boolean preState = recordView.isPressed();
            if (preState) {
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
        showPlayButton();
    }

    @Override
    public void updatePtzCruiseStatus(boolean cruiseStart) {
        //通知悬浮窗巡航状态变化
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_status_change", cruiseStart);
        ContactBridge.sendByStick(mFloatBridge, bundle);

        mViewHelper.setPressStatus(127, cruiseStart, false);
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
    public void showBatteryReconnectTips() {
        showToast(getSourceString(SrcStringManager.SRC_preview_wake_camera_prompt), true);
    }

    /**
     * The setup block runs only while the panel is disabled, so later first frames skip it; it
     * clears the error and play prompts before enabling controls.
     */
    @Override
    public void show4FirstFrame(int channel, int screenType) {
        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);
            mLiveConfigPresenter.pageChange(0, 0, 0, 0);
            mViewHelper.setEnableStatus(true);
            mIDisplayView.checkShowZoomBar();
            if (!mLiveConfigPresenter.isSupportPreset()) {
                //不支持预置点，禁用预置点入口
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(48), false);
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(49), false);
            }
        }

        FunctionViewInfo recordViewInfo = mViewHelper.getFunctionView(30);
        if (!recordViewInfo.isEnabled()) {
            mViewHelper.setEnableStatus(recordViewInfo, true);
        }

        FunctionViewInfo soundViewInfo = mViewHelper.getFunctionView(27);
        // Sound follows the current press state of item 27.
        mLiveControlPresenter.enableSound(soundViewInfo.isPressed(), false);
        mLiveConfigPresenter.realPlaying(channel);
        // A call requested before playback started is placed now, then the request is cleared.
        if (mIsRequestCall) {
            call();
            mIsRequestCall = false;
        }

        X35LensLinkageView linkageView = mIDisplayView.getLinkageView();
        if (linkageView != null && linkageView.getVisibility() != View.VISIBLE) {
            linkageView.setVisibility(View.VISIBLE);
        }

        if (mShouldAlwaysShowPTZ && mSupportPTZ) {
            getLinkageSensor().setVisibility(View.VISIBLE);
        }
        // Message 119 goes out once per play session; only the -60 error path resets the flag.
        if (mHandler != null && !hasSendOnTrialDecrement) {     //发送试用设备递减等
            hasSendOnTrialDecrement = true;
            mHandler.sendEmptyMessage(119);
        }
        if (mHandler != null) {
            // Removing first keeps just one pending 120, timed from the latest first frame.
            mHandler.removeMessages(120);
            mHandler.sendEmptyMessageDelayed(120, DisplayConstants.USE_TRAFFIC_2_MIN_SHOW_DURATION);
        }

        checkShouldShowSignalWeakTips();
    }

    /**
     * Any earlier pending check is removed first, so only one is pending, firing 1 s after the
     * latest call.
     */
    private void checkShouldShowSignalWeakTips() {
        if (mHandler != null) {
            mHandler.removeMessages(121);
            mHandler.sendEmptyMessageDelayed(121, 1000L);
        }
    }

    /**
     * When not resumed the result is dropped: mCallStatus is not updated and the talk button stays
     * as it was.
     */
    @Override
    public void showCallResult(final boolean success, boolean enableSound) {
        if (!isResumed()) {
            return;
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(success);
        if (success) {
            handleCallResult(enableSound);
            // Two-way calls begin talking at once (status 2); one-way calls wait for a press
            // (status 1).
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                //双向通话,呼叫完就发送开始通话，单向不需要主动发送
                mLiveControlPresenter.talk(true);
                mCallStatus = 2;
            } else {
                mCallStatus = 1;
            }
        } else {
            resetNormalStatus();
            //屏幕方向处理
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

            //显示呼叫失败/对讲失败提示
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                showToast(SrcStringManager.SRC_preview_call_fail);
            } else {
                JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_fail);
                notifyCallingStatusChange(false);
            }
            mCallStatus = -1;
        }
        notifyCallStatusChange();
        // Re-enables the button that showCallConnecting disabled, on success and on failure.
        mTalkViewHelper.setEnable(true);
    }

    /**
     * Two-way calls release talk directly. A one-way call with the wave visible gets a synthetic
     * CANCEL so the button and onTouch finish the press.
     */
    @Override
    public void showHangupResult(boolean disableSound) {
        if (mLiveConfigPresenter.isSupportTwoWayTalk() && mCallStatus == 2) {
            //1.双向通话
            mLiveControlPresenter.releaseTalk();
        } else {
            //2.单向通话
            if (mBinding.talkWaveIv.getVisibility() == View.VISIBLE) {
                long time = SystemClock.uptimeMillis();
                // onTouch acts only while mCallStatus is 1, so this must run before the status is
                // reset below.
                MotionEvent motionEvent = MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                mBinding.talkIv.onTouchEvent(motionEvent);
                onTouch(mBinding.talkIv, motionEvent);
            }
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(false);
        mCallStatus = -1;
        handleHangupResult(disableSound);
        notifyCallStatusChange();
    }

    /**
     * The talk button stays disabled until showCallResult re-enables it.
     */
    private void showCallConnecting() {
        //更新显示
        mBinding.talkIv.setImageResource(R.mipmap.preview_talk_loading);
        setCallConnectAnimation();
        //禁止连续点击
        mTalkViewHelper.setEnable(false);
    }

    /**
     * Restores the idle icon for the talk mode, stops the connecting animation and re-enables the
     * button.
     */
    private void resetNormalStatus() {
        if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
            talkingAnimation(false);
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_call_big);
        } else {
            //隐藏方形手型icon
            mBinding.talkHandUpLl.setVisibility(View.GONE);
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_talk_big);
        }
        mBinding.talkIv.clearAnimation();
        mTalkViewHelper.setEnable(true);
    }

    private void handleCallResult(boolean enableSound) {
        mBinding.talkTipsTv.setVisibility(View.VISIBLE);
        mBinding.talkTipsTv.setTextColor(getResources().getColor(R.color.src_text_c2));
        mBinding.talkIv.clearAnimation();

        if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
            //双向通话
            mBinding.talkTipsTv.setText(SrcStringManager.SRC_devicesetting_calling);
            mBinding.holdIntercomTipRl.setVisibility(View.GONE);
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_calling_big);
            mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_calling_bg);
            talkingAnimation(true);
        } else {
            //单向
            mBinding.talkTipsTv.setText("");
            mBinding.holdIntercomTipRl.setVisibility(View.VISIBLE);
            mBinding.talkIv.setImageResource(R.mipmap.preview_icon_talking_big);
            mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_talking_bg);
            //显示方形手型icon
            mBinding.talkHandUpLl.setVisibility(View.VISIBLE);
        }

        // Turning sound on presses items 27 and 28 too, so the panel and the sound state stay in
        // step.
        if (enableSound) {
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(true);
            }
            mViewHelper.setPressStatus(27, true, false);
            mViewHelper.setPressStatus(28, true, false);
            mLiveControlPresenter.enableSound(true, false);
        }
        // An active alarm is cancelled when a call connects.
        if (mIsAlarm) {
            //语音对讲 关闭声光报警
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
    }

    private boolean hasUploadPlotLog;

    /**
     * Talk-button helper; disabled while a call is connecting and when a play error hits with no
     * network.
     */
    private ViewHelper mTalkViewHelper;
}
