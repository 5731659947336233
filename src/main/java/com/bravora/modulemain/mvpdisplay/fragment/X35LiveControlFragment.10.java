package com.bravora.modulemain.mvpdisplay.fragment;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.http.log.ans.PreviewPlotLogger;
import com.dalvafen.http.pojo.device.database.LocalAudioAnswerInfo;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.AudioAnswerDialog;
import com.bravora.modulemain.dialog.LoadSettingDialog;
import com.bravora.modulemain.feature.binocular.dialog.BinocularMessageDialog;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding> implements X35LiveConfigContact.IView,
        LiveControlContact.IView, ContactBridge.Bridge, X35JARemoteSensor.RemoteSensorActionListener,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener,
        AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    private LoadSettingDialog mSettingDialog;

    private boolean mIsRequestCall = false;
    private int mCallStatus = -1;
    private ViewHelper mTalkViewHelper, mCallViewHelper;
    private int mCallVoiceType = 0;

    private AnimationSet mScaleAnimationSet;
    private final ArrayList<Integer> mMultiChannelOpenFailedList = new ArrayList<>();

    private boolean hasUploadPlotLog;
    private boolean hasSendOnTrialDecrement;
    private boolean shouldShowOnTrialTips = true;

    private BinocularMessageDialog mMessageDialog;
    private AudioAnswerDialog mAudioAnswerDialog;

    /**
     * Applies the voice effect held in mCallVoiceType: 0, 1 and 2 each mark one of the three voice
     * buttons as selected, show and animate only its wave, and pass the same index to the
     * presenter. Any other value changes nothing.
     */
    private void onVoiceSelect() {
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

    private void showMessageDialog() {
        if (mMessageDialog == null) {
            // The dialog is built once and reused. The first call shows it here, and the isShowing
            // check below stops a second show() on the same call.
            mMessageDialog = new BinocularMessageDialog(getContext(), 1, new BinocularMessageDialog.OnMessageListener() {
                @Override
                public void onBinocularMessage(LocalAudioAnswerInfo item) {
                    // The dialog is dismissed before the chosen item goes to the presenter.
                    mMessageDialog.dismiss();
                    mLiveControlPresenter.binocularMessage(item);
                }

                @Override
                public void onAddAudio(List<LocalAudioAnswerInfo> infoList) {
                    // Returns early when record audio permission is not yet granted. The answer
                    // dialog opens only once the permission is already held.
                    if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())) {
                        return;
                    }
                    showAudioAnswerDialog(infoList);
                }
            });
            mMessageDialog.show();
        }
        if (!mMessageDialog.isShowing()) {
            mMessageDialog.show();
        }
    }

    private void showAudioAnswerDialog(List<LocalAudioAnswerInfo> infoList) {
        if (mAudioAnswerDialog == null) {
            mAudioAnswerDialog = new AudioAnswerDialog(getContext());
            // When the answer dialog closes, the message dialog reloads its data, so audio added
            // there shows in its list.
            mAudioAnswerDialog.setOnDismissListener(dialog -> {
                if (mMessageDialog != null) {
                    mMessageDialog.initData();
                }
            });
        }
        // The list is replaced on every call, even if the dialog is already showing.
        mAudioAnswerDialog.updateAudioInfoList(infoList);
        if (!mAudioAnswerDialog.isShowing()) {
            mAudioAnswerDialog.show();
        }
    }

    private void hidePtzMorePopupWindow() {
        if (ptzMoreLayoutIsShowing()) {
            showHidePtzMoreLayout(false);
            // Clears the pressed state of function view 96 together with closing the layout, so
            // the button does not stay highlighted.
            mViewHelper.setPressStatus(96, false, false);
        }
    }

    private void hideRuleViewAnimation() {
        // The local rule view stops at once. The float side gets the stop flag through the bridge.
        if (mBinding.verticalRuleView != null) {
            mBinding.verticalRuleView.forceStopScroll();
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("ruleview_force_stop", false);
        ContactBridge.send(mFloatBridge, bundle);
    }

    private void tryStartRuleViewAnimation(String animateString) {
        Bundle bundle = new Bundle();
        bundle.putString("ruleview_complete_value", animateString);
        ContactBridge.send(mFloatBridge, bundle);
    }

    @Override
    public void showPanelState(boolean isNormal) {
        // The bulk change runs first. Pressed views 30 and 31, and view 90 when not normal, then
        // get their own status call after it.
        mViewHelper.setEnableStatus(isNormal);
        FunctionViewInfo recordViewInfo = mViewHelper.getFunctionView(30);
        if (recordViewInfo != null && recordViewInfo.isPressed()) {
            mViewHelper.setEnableStatus(recordViewInfo);
        }
        FunctionViewInfo callViewInfo = mViewHelper.getFunctionView(31);
        if (callViewInfo != null && callViewInfo.isPressed()) {
            mViewHelper.setEnableStatus(callViewInfo);
        }

        // Without preset support, views 48 and 49 stay disabled even when the panel is normal.
        if (isNormal && !mLiveConfigPresenter.isSupportPreset()) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(48), false);
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(49), false);
        }
        if (!isNormal) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(90));
        }
    }

    @Override
    public void showStreamState(int streamType) {
        updateSteamIcon(streamType);
    }

    @Override
    public void showPlayError(int error, int channel) {
        // The load failure and error code go to the plot logger only while hasUploadPlotLog is
        // false.
        if (!hasUploadPlotLog) {
            PreviewPlotLogger.get().LoadStatus(false);
            PreviewPlotLogger.get().Msg(error + "");
        }

        dismissIOT4GTrailTimeTips();
        String errorString = null;
        switch (error) {
            case -40:
                errorString = getSourceString(SrcStringManager.SRC_preview_video_turnedoff_turn_check);
                break;
            case -60:
                errorString = getSourceString(SrcStringManager.SRC_playback_camera_dormant);
                // Resetting these flags lets the next first frame send message 119 again and show
                // the trial tips again.
                hasSendOnTrialDecrement = false;
                shouldShowOnTrialTips = true;
                break;
            // No prompt for this code. errorString stays null, so nothing goes to the float view,
            // but the cleanup below still runs.
            case -90:
                break;
            case -160:
                errorString = getSourceString(SrcStringManager.SRC_devicesetting_lock_card);
                break;
            case -30:
                if (mLiveConfigPresenter.isMultiChannelDevice()) {
                    // Failed channels build up without duplicates and are shown ascending and
                    // 1-based. For example, failures on channels 2 and 0 give "1, 3".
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
                        String openFailed = String.valueOf(mMultiChannelOpenFailedList.get(i) + 1);
                        builder.append(openFailed);
                        if (i != mMultiChannelOpenFailedList.size() - 1) {
                            builder.append(", ");
                        }
                    }
                    showToast(getSourceString(SrcStringManager.SRC_channel) + builder.toString() + getSourceString(SrcStringManager.SRC_device_view_tip));
                    // Returns early. For this case the panel, PTZ state, recordings and any call
                    // are left untouched.
                    return;
                } else {
                    errorString = getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full);
                    break;
                }

            case -180:
                errorString = getSourceString(SrcStringManager.SRC_devicelist_not_supported);
                break;
            case -220:
                int time = mLiveConfigPresenter.getIOTOnTrialCanUseTime();
                if (time <= 0) {
                    errorString = getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                } else {
                    // The message starts with this literal marker, followed by the formatted trial
                    // text that holds the remaining time.
                    errorString = "iot_on_trail_count_timeout";
                    errorString += getString(SrcStringManager.SRC_preview_trial_playback_over, String.valueOf(time));
                }
                break;
            case -20:
                if (mLiveConfigPresenter.isShareDevice()) {
                    errorString = getSourceString(SrcStringManager.SRC_device_password_error);
                } else if (mLiveConfigPresenter.isMonopolyDevice()) {
                    errorString = getSourceString(SrcStringManager.SRC_device_password_error);
                } else {
                    errorString = getSourceString(SrcStringManager.SRC_preview_password_wrong_enter_correct);
                }
                break;
            case -130:
                errorString = getSourceString(SrcStringManager.SRC_devicesetting_no_traffic);
                break;
            case -170:
                errorString = getSourceString(SrcStringManager.SRC_devicesetting_4G_card_package_expired);
                break;
            case -190:
                errorString = getSourceString(SrcStringManager.SRC_devicelist_abnormal_data_plan);
                break;
            case -200:
                errorString = getSourceString(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                break;
            case -210:
                errorString = getSourceString(SrcStringManager.SRC_devicelist_Trial_days_exhausted);
                break;
            case -230:
                errorString = getSourceString(SrcStringManager.SRC_devicelist_Card_status_abnormal_4G);
                break;
            case -150:
                errorString = getSourceString(SrcStringManager.SRC_devicelist_Device_offline_1);
                break;
            default:
                errorString = getSourceString(SrcStringManager.SRC_Devicelist_Network_error);
                // 如果此时正在配置网络，则提示网络正在配置——(在配置网络后设备进行了重启，ext状态返回错误应该是这个状态)
                if(mSettingDialog != null && mSettingDialog.isShowing()) {
                    errorString = getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress);
                }

                mViewHelper.getFunctionView(30);
                break;
        }
        if (errorString != null) {
            showErrorPromptOnFloat(errorString);
        }

        if (mIsRequestCall) {
            // A call waiting for the first frame is dropped, so it will not be placed on a later
            // frame.
            mIsRequestCall = false;
        }

        mViewHelper.setEnableStatus(false, 90);
        //是否开启预览限速，流量不足
        if (mLiveConfigPresenter.isPreSpeedLimited() && error == -130) {
            mViewHelper.setEnableStatus(mViewHelper.getFunctionView(112));
        }
        notifyPtzEnableStatusChange();
        mLiveControlPresenter.stopAllRecord();
        // Any call state other than -1 is hung up. With no network at all, the talk button also
        // stays disabled.
        if (mCallStatus != -1) {
            mLiveControlPresenter.hangup();
            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                mTalkViewHelper.setEnable(false);
            }
        }
        // Matches the localized strings, so recording stops only for the network error and
        // configuration messages set in the default branch.
        if (getSourceString(SrcStringManager.SRC_Devicelist_Network_error).equals(errorString) ||
                getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(errorString)) {
            // 无网络时中断录像
            FunctionViewInfo recordViewInfo = mViewHelper.getFunctionView(30);
            if (recordViewInfo.isPressed()) {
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
    public void updatePtzCruiseStatus(boolean isContinue) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("cruise_status_change", isContinue);
        ContactBridge.sendByStick(mFloatBridge, bundle);

        mViewHelper.setPressStatus(127, isContinue, false);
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

    @Override
    public void show4FirstFrame(int channel, int pageSequence) {
        // Runs on each first frame. It re-enables controls, plays any pending call and schedules
        // the traffic and signal messages.
        JALog.i("DEVICE_PREVIEW", "show4FirstFrame  " + channel + " type is" + pageSequence);
        //只有前一个请求的界面非可操作，才需要重置操作界面的状态（比如重新请求画质等）
        if (!mViewHelper.isSetEnable()) {
            showErrorPromptOnFloat(null);
            showPlayPromptOnFloat(null, 0);

            // Reset happens only when the panel was disabled, so a first frame on a working panel
            // does not reset page state again.
            mLiveConfigPresenter.pageChange(0, 0, 0, 0);
            mViewHelper.setEnableStatus(true);
            mIDisplayView.checkShowZoomBar();
            if (!mLiveConfigPresenter.isSupportPreset()) {
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(48), false);
                mViewHelper.setEnableStatus(mViewHelper.getFunctionView(49), false);
            }
        }

        FunctionViewInfo recordViewInfo = mViewHelper.getFunctionView(30);
        if (!recordViewInfo.isEnabled()) {
            mViewHelper.setEnableStatus(recordViewInfo, true);
        }

        FunctionViewInfo muteViewInfo = mViewHelper.getFunctionView(27);
        // Re-applies the current mute button state to the new stream.
        mLiveControlPresenter.enableSound(muteViewInfo.isPressed(), false);
        mLiveConfigPresenter.realPlaying(channel);
        if (mIsRequestCall) {

            // A call asked for before the stream was playing is placed now, and then the request
            // flag is cleared.
            call();

            mIsRequestCall = false;
        }

        // Message 119 goes out once, until error -60 clears the flag.
        if (mHandler != null && !hasSendOnTrialDecrement) {
            hasSendOnTrialDecrement = true;
            mHandler.sendEmptyMessage(119);

        }
        if (mHandler != null) {
            // Unlike 119, message 120 is scheduled on every first frame.
            mHandler.sendEmptyMessageDelayed(120, DisplayConstants.USE_TRAFFIC_2_MIN_SHOW_DURATION);
        }
        checkShouldShowSignalWeakTips();
    }

    private void checkShouldShowSignalWeakTips() {
        if (mHandler != null) {
            // Removing before posting means calls within one second collapse into a single message
            // 121, one second after the latest call.
            mHandler.removeMessages(121);
            mHandler.sendEmptyMessageDelayed(121, 1000L);
        }
    }

    @Override
    public void showCallResult(boolean result, boolean enableSound) {
        // Results that arrive while not resumed are ignored, and the talk and call buttons keep
        // their current enabled state.
        if (!isResumed()) {
            return;
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(result);
        // mCallStatus becomes 2 when two-way talk starts, 1 for a one-way call, and -1 on failure.
        // It is set before notifyCallStatusChange reads it.
        if (result) {
            handleCallResult(enableSound);
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                mLiveControlPresenter.talk(true);
                mCallStatus = 2;
            } else {
                mCallStatus = 1;
            }
        } else {
            resetNormalStatus();
            mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                showToast(SrcStringManager.SRC_preview_call_fail);
            } else {
                JAToast.show(getContext(), SrcStringManager.SRC_preview_intercom_fail);
                notifyCallingStatusChange(false);
            }
            mCallStatus = -1;
        }

        notifyCallStatusChange();

        // Re-enables both buttons that showCallConnecting disabled, whatever the result.
        mTalkViewHelper.setEnable(true);
        mCallViewHelper.setEnable(true);
    }

    @Override
    public void showHangupResult(boolean disableSound) {
        // A two-way talk session is released through the presenter. Otherwise an active
        // press-to-talk wave is ended with a made-up ACTION_CANCEL.
        if (mLiveConfigPresenter.isSupportTwoWayTalk() && (mCallStatus == 2)) {
            mLiveControlPresenter.releaseTalk();
        } else {
            if (mBinding.talkWaveIv.getVisibility() == View.VISIBLE) {
                long downTime = SystemClock.uptimeMillis();
                MotionEvent event = MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                // The cancel goes both to the view and to this fragment's onTouch, so both clear
                // their pressed talk state.
                mBinding.talkIv.onTouchEvent(event);
                onTouch(mBinding.talkIv, event);
            }
        }
        mIDisplayView.updateKeepCallSoundOpenStatus(false);
        // Status and voice type reset before handleHangupResult and the change notification run.
        mCallStatus = -1;
        mCallVoiceType = 0;

        handleHangupResult(disableSound);

        notifyCallStatusChange();
    }

    private void showCallConnecting() {
        // The binocular layout shows progress on the call button, and other layouts on the talk
        // button. That button stays disabled until showCallResult re-enables it.
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            mBinding.callIv.setImageResource(R.mipmap.preview_call_loading_binocular);
            mCallViewHelper.setEnable(false);
        } else {
            mBinding.talkIv.setImageResource(R.mipmap.preview_talk_loading);
            mTalkViewHelper.setEnable(false);
        }
        setCallConnectAnimation();
    }

}
