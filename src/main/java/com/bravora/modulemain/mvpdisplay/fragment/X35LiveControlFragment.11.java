package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.helper.display.ViewHelper;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Live control panel of the display screen. It drives call/talk, capture, recording, split mode
 * and alarm UI, and syncs call state with other views through ContactBridge bundles.
 */
public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding> implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {

    private boolean isShowTalkingAnimation = true;

    private ViewHelper mCallViewHelper;
    private ViewHelper mTalkViewHelper;

    private TalkingAnimationManager mTalkingAnimationManager;

    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    //底部列表按钮的显示列表
    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();

    private boolean mIsRequestCall = false;

    // -1 idle, 0 connecting, 1/2 in call
    private int mCallStatus = -1;
    private int mCallVoiceType = 0;
    private boolean mIsChangeVoiceMenuOpen;

    private boolean isShouldHasRuleView = false;
    private boolean mIsAlarm = false;
    private boolean mIsRedBlueAlarm = false;

    private CountDownTimer mAlarmCountdownTimer;
    private CountDownTimer mRedBlueCountdownTimer;

    private RenderPipe mRenderPipe;

    private MultiItemWrapperWindow mSplitWindow;

    /**
     * Used only as the sender tag for PTZ enable-state bundles. It ignores incoming ones.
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

    @Override
    public void showRecordingResult(boolean success, long recordTime) {
        // Integer division drops the milliseconds, so 1999 ms counts as 1 second.
        int second = (int) (recordTime / 1000);
        int secondLeft = DateUtil.parseSecond(second);
        int minute = DateUtil.parseMinute(second);
        int hours = DateUtil.parseHour(second);
        String resultStr = getSourceString(SrcStringManager.SRC_preview_record_completed);
        if (hours > 0) {
            resultStr += String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hours);
        }
        // Minutes are also written when hours are present, even if they are zero, so the units
        // stay continuous. Seconds are always appended.
        if (minute > 0 || hours > 0) {
            resultStr += String.format(getSourceString(SrcStringManager.SRC_min), minute);
        }
        resultStr += secondLeft + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(resultStr);
    }

    @Override
    public void showRecordStatus(int recordTime) {
        mViewHelper.setPressStatus(30, true, false);
        mViewHelper.setPressStatus(31, true, false);
        super.showRecordStatus(recordTime);
    }

    @Override
    public void hideRecordStatus() {
        mViewHelper.setPressStatus(30, false, false);
        mViewHelper.setPressStatus(31, false, false);
        super.hideRecordStatus();
        // After recording stops, the record buttons 30 and 31 stay disabled if the view helper is
        // not in the enabled state.
        if (!mViewHelper.isSetEnable()) {
            FunctionViewInfo recordFunction = mViewHelper.getFunctionView(30);
            FunctionViewInfo recordSettingFunction = mViewHelper.getFunctionView(31);
            mViewHelper.setEnableStatus(recordFunction, false);
            mViewHelper.setEnableStatus(recordSettingFunction, false);
        }
    }

    @Override
    public void showEventPreSearch(boolean showAnim) {
        if (mBinding.displayPlaybackIv == null) {
            return;
        }

        // Spins the playback icon counter-clockwise almost a full turn around its centre over 1.5
        // s. It clears itself when it ends.
        RotateAnimation anim = new RotateAnimation(0, -359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mBinding.displayPlaybackIv.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBinding.displayPlaybackIv.setAnimation(anim);
        mBinding.displayPlaybackIv.setBackgroundColor(0);
        anim.start();
    }

    /**
     * Restores the idle call UI. The binocular layout uses the call icon, and other layouts use
     * the talk icon.
     */
    private void resetNormalStatus() {
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            mBinding.callIv.setImageResource(R.mipmap.preview_btn_call_binocular);
            mBinding.callingLl.setVisibility(View.GONE);
            mBinding.callNormalLl.setVisibility(View.VISIBLE);
            mBinding.callIv.clearAnimation();
            mCallViewHelper.setEnable(true);
        } else {
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                talkingAnimation(false);
                mBinding.talkIv.setImageResource(R.mipmap.preview_icon_call_big);
            } else {
                mBinding.talkHandUpLl.setVisibility(View.GONE);
                mBinding.talkIv.setImageResource(R.mipmap.preview_icon_talk_big);
            }
            // Runs after the two-way/talk icon is set, so video-call devices always end up with
            // the video-call icon.
            if (mLiveConfigPresenter.isVideoCallDev()) {
                mBinding.talkIv.setImageResource(R.mipmap.preview_ic_vide_int_call);
            }
            mBinding.talkIv.clearAnimation();
            mTalkViewHelper.setEnable(true);
        }
    }

    /**
     * Switches to the in-call UI. With needChangeSoundBar set, live sound is turned on together
     * with the sound buttons 27 and 28.
     */
    private void handleCallResult(boolean needChangeSoundBar) {
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            mBinding.callNormalLl.setVisibility(View.GONE);
            mBinding.callingLl.setVisibility(View.VISIBLE);
            mBinding.callIv.clearAnimation();
            onVoiceSelect();
        } else {
            mBinding.talkTipsTv.setVisibility(View.VISIBLE);
            mBinding.talkTipsTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mBinding.talkIv.clearAnimation();
            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                mBinding.talkTipsTv.setText(SrcStringManager.SRC_devicesetting_calling);
                mBinding.holdIntercomTipRl.setVisibility(View.GONE);
                mBinding.talkIv.setImageResource(R.mipmap.preview_icon_calling_big);
                mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_calling_bg);
                talkingAnimation(true);
            } else {
                mBinding.talkTipsTv.setText("");
                mBinding.holdIntercomTipRl.setVisibility(View.VISIBLE);
                mBinding.talkIv.setImageResource(R.mipmap.preview_icon_talking_big);
                mBinding.talkWaveIv.setImageResource(R.drawable.shape_preview_talking_bg);
                mBinding.talkHandUpLl.setVisibility(View.VISIBLE);
            }
        }

        if (needChangeSoundBar) {
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(true);
            }
            mViewHelper.setPressStatus(27, true, false);
            mViewHelper.setPressStatus(28, true, false);
            mLiveControlPresenter.enableSound(true, false);
        }

        //处于呼叫状态时，如果有报警灯声音，结束.避免冲突
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
    }

    /**
     * Reverses handleCallResult. Sound is turned back off only when needChangeSoundBar is set.
     */
    public void handleHangupResult(boolean needChangeSoundBar) {
        resetNormalStatus();
        mBinding.talkTipsTv.setVisibility(View.GONE);
        mBinding.holdIntercomTipRl.setVisibility(View.GONE);

        if (needChangeSoundBar) {
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(false);
            }
            mViewHelper.setPressStatus(27, false, false);
            mViewHelper.setPressStatus(28, false, false);
            mLiveControlPresenter.enableSound(false, false);
        }
    }

    /**
     * Starts a call. Any running alarm is cancelled and the PTZ view is hidden before the
     * permission check, so both happen even when the permission is missing and the call does not
     * start.
     */
    private void call() {
        //如果处于报警状态，则结束报警状态
        if (mIsAlarm) {
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        hidePTZProView();
        if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())){
            return;
        }
        // Devices without two-way talk lock the screen to its current rotation for the call.
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                default:
                    break;
            }
        }
        mLiveControlPresenter.call();
        // Must be set before notifying, because notifyCallStatusChange sends mCallStatus.
        mCallStatus = 0;
        showCallConnecting();
        notifyCallStatusChange();
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            notifyCallingStatusChange(true);
        }
    }

    private void capture() {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }
        // require 50 MB free
        if (!Memory.hasEnoughMemory(52428800)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }

        mLiveControlPresenter.capture();
    }

    private void record(boolean start) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) {
            requestSDWritePermission();
            return;
        }

        if (start) {
            mLiveControlPresenter.startRecord();
        } else {
            // Passes the view helper's enable state so the presenter knows whether the record
            // buttons should stay usable.
            mLiveControlPresenter.stopRecord(mViewHelper.isSetEnable());
        }
    }

    @Override
    public void showBatteryInfo(String batteryStr, int battery, boolean isCharging) {
        showBatteryOnFloat(batteryStr, battery, isCharging);
    }

    @Override
    public void showLTEInfo(float param) {
        showLTEOnFloat(param);
    }

    @Override
    public void updateSplitDialog(Map<Integer, Integer> splitModeList) {
        // Does nothing until showSplitWindow has created the window. A null map keeps the current
        // items.
        if (mSplitWindow == null) {
            return;
        }
        if (splitModeList != null) {
            List<MultiItemData> splitData = new ArrayList<>();
            for (int key : splitModeList.keySet()) {
                int splitType = key;
                MultiItemData splitSelf = new MultiItemData();
                splitSelf.setValue(splitType);
                // The map value becomes the item title, and the map key is the split mode value.
                splitSelf.setTitle(splitModeList.get(splitType) + "");
                splitData.add(splitSelf);
            }
            // Items are listed in reverse of the map's iteration order.
            Collections.reverse(splitData);
            mSplitWindow.setData(splitData);
            mSplitWindow.setLandMode(true, 2);
        }
    }

    private void showSplitWindow(View anchor) {
        if (mSplitWindow == null) {
            // Created once and then reused. The options are requested from the presenter only on
            // creation.
            mSplitWindow = new MultiItemWrapperWindow(getContext(), 89);
            mSplitWindow.setWrapTextType();
            mSplitWindow.setMultiItemClickListener((v, itemData, positionOrActionId) -> {
                // The split mode is applied first and then saved as the chosen option. Returning
                // false is passed back to the window.
                setDisplaySplitMode(itemData.getValue());
                mLiveConfigPresenter.saveSplitOption(itemData.getValue());
                return false;
            });
            mSplitWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mSplitWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mSplitWindow.setBackground(new ColorDrawable(0));
            mSplitWindow.setSelectedBackgroundColor(0);
            mSplitWindow.setViewBackground(getResources().getDrawable(R.drawable.circle_white_bg));
            mLiveConfigPresenter.configSplitOption();
        }
        // Re-selects the item for the current split mode on each show, then places the window 10
        // dp above its default offset.
        mSplitWindow.setPositionViaValue(mRenderPipe.getSplitMode());
        mSplitWindow.show(anchor, 0, -((int) DisplayUtil.dip2px(getContext(), 10)));
    }

    @Override
    public Object onContactAvailable(Bundle params) {
        if (params == null) {
            return null;
        }
        if (params.containsKey("call_voice_type")) {
            mIsChangeVoiceMenuOpen = params.getBoolean("change_voice_menu_open");
            mBinding.changeVoiceLl.setVisibility(mIsChangeVoiceMenuOpen ? View.GONE : View.VISIBLE);
            mBinding.voiceTypeLl.setVisibility(mIsChangeVoiceMenuOpen ? View.VISIBLE : View.GONE);
            mCallVoiceType = params.getInt("call_voice_type");
            // The voice type is applied only during a call, status 1 or 2. Otherwise it is just
            // stored.
            if (mCallStatus == 2 || mCallStatus == 1) {
                onVoiceSelect();
            }
        }
        if (params.containsKey("call_status")) {
            int callStatus = params.getInt("call_status");
            // Call status is only acted on when it differs from the stored one. A repeated in-call
            // status only restarts the talking animation if it had been stopped on a two-way
            // device.
            if (mCallStatus != callStatus) {
                switch (callStatus) {
                    case 2:
                        // When the call is answered, two-way devices start talking right away.
                        // Other devices are recorded as status 1 instead of 2.
                        if (params.containsKey("call_action") && params.getBoolean("call_action")) {
                            if (mLiveConfigPresenter.isSupportTwoWayTalk()) {
                                mLiveControlPresenter.talk(true);
                            } else {
                                callStatus = 1;
                            }
                        }
                        // fall through
                    case 1:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(18));
                        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, true);
                        handleCallResult(true);
                        mLiveControlPresenter.setNeed2DisableSound(!mLiveControlPresenter.isEnableLiveSound());
                        break;
                    case 0:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(18), false);
                        mBinding.talkIv.setImageResource(R.mipmap.preview_talk_loading);
                        setCallConnectAnimation();
                        hidePTZProView();
                        break;
                    // Any status other than 0, 1 or 2, including -1, is handled as a hang-up.
                    default:
                        handleHangupResult(mLiveControlPresenter.isNeed2DisableSound());
                        break;
                }
                // Stored after the switch so that a 2 downgraded to 1 is what gets remembered.
                mCallStatus = callStatus;
            } else if ((mCallStatus == 1 || mCallStatus == 2)
                    && !isShowTalkingAnimation && mLiveConfigPresenter.isSupportTwoWayTalk()) {
                talkingAnimation(true);
            }
        }
        if (params.containsKey("calling_fail_status")) {
            mIsRequestCall = true;
        }
        if (params.containsKey("alarm_action")) {
            boolean isAlarmAction = params.getBoolean("alarm_action");
            if (mLiveConfigPresenter.isAlarmLightDevice() || mBottomFunctionList.contains(mViewHelper.getFunctionView(103))) {
                // Repeats of the current alarm state, or bundles arriving while the fragment is
                // not attached, are dropped here. Any later keys in the bundle are dropped with
                // them.
                if (!isAdded() || isDetached() || isAlarmAction == mIsAlarm) {
                    return null;
                }
                if (isAlarmAction) {
                    alarmCountdown(false, 0);
                } else {
                    mIsAlarm = false;
                    if (mAlarmCountdownTimer != null) {
                        mAlarmCountdownTimer.cancel();
                    }
                    resetAlarmView();
                }
            } else {
                // Devices without the alarm light or function 103 only track the flag, with no
                // view change.
                mIsAlarm = isAlarmAction;
                return null;
            }
        }
        if (params.containsKey("alarm_light_action")) {
            boolean isAlarmAction = params.getBoolean("alarm_light_action");
            if (!mLiveConfigPresenter.isAlarmLightDevice()) {
                mIsRedBlueAlarm = isAlarmAction;
                return null;
            } else {
                if (!isAdded() || isDetached() || isAlarmAction == mIsRedBlueAlarm) {
                    return null;
                }
                if (isAlarmAction) {
                    alarmRedBlueLightCountdown(false, 0);
                } else {
                    if (mRedBlueCountdownTimer != null) {
                        mRedBlueCountdownTimer.cancel();
                    }
                    mIsRedBlueAlarm = false;
                    // In home-guard-link style the red-blue light icon is reset to off in the
                    // bottom list as well.
                    if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()) {
                        FunctionViewInfo alarmViewInfo = mViewHelper.getFunctionView(170);
                        alarmViewInfo.setImageResId(R.mipmap.preview_switch_rblight_off);
                        mBottomFunctionAdapter.notifyDataSetChanged();
                    }
                    hideAlarmTips();
                }
            }
        }
        if (params.containsKey("digital_zoom")) {
            float zoom = params.getFloat("digital_zoom");
            if (mBinding.verticalRuleView != null && isShouldHasRuleView) {
                mBinding.verticalRuleView.setCurrentValue(zoom);
                if (mBinding.verticalRuleViewText != null) {
                    mBinding.verticalRuleViewText.setText(formatZoomValue(zoom));
                }
            }
        }
        if (params.containsKey("digital_zoom_guild") && isShouldHasRuleView) {
            HabitCache.setKeyDigitalZoomFirstCome(false);
            showGuidanceIfIsFirstTimeComeHere();
        }
        return null;
    }

    private void notifyCallStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putInt("call_status", mCallStatus);
        ContactBridge.sendByStick(this, bundle);
    }

    private void notifyCallVoiceTypeChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("change_voice_menu_open", mIsChangeVoiceMenuOpen);
        bundle.putInt("call_voice_type", mCallVoiceType);
        ContactBridge.sendByStick(this, bundle);
    }

    private void notifyCallingStatusChange(boolean isCalling) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("calling_status", isCalling);
        // Unlike the call status and voice type updates, this uses send rather than sendByStick.
        ContactBridge.send(this, bundle);
    }

    private void notifyPtzEnableStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_enable_state", mViewHelper.isSetEnable());
        ContactBridge.send(mPtzChangeBridge, bundle);
    }

}
