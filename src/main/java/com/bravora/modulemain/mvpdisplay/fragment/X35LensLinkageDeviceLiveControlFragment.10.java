package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import com.app.jagles.util.Memory;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.permission.XXPermissionManagerUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulemain.utils.TalkingAnimationManager;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Live control fragment for lens-linkage devices; it relays call, alarm, zoom and prompt state
 * between the presenters, the function views and other components over ContactBridge.
 */
public class X35LensLinkageDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentLenslinkageLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge
        , X35LensLinkageSensor.RemoteSensorActionListener,
        X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, TimeoutManager.TimeoutCallback {
    private boolean isShowTalkingAnimation = true;
    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    private MultiItemWrapperWindow mDefinitionWindow;
    /** 底部功能列表显示项 */
    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();

    /** 是否已请求通话 */
    private boolean mIsRequestCall = false;
    /** 通话状态 */
    private int mCallStatus = -1;
    private MultiItemWrapperWindow mSplitWindow;
    /**
     * This bridge only tags outgoing PTZ notifications and ignores any incoming bundle.
     */
    private final ContactBridge.Bridge mPtzChangeBridge = new ContactBridge.Bridge() {
        @Override
        public String bridgeTag() {
            //PTZ变化
            return "PTZ_CHANGE";
        }

        @Override
        public Object onContactAvailable(Bundle bundle) {
            return null;
        }
    };
    private RenderPipe mRenderPipe;
    private CountDownTimer mAlarmCountdownTimer;
    /** 报警状态 */
    private boolean mIsAlarm = false;
    private CountDownTimer mRedBlueCountdownTimer;
    /** 红蓝闪烁灯报警状态 */
    private boolean mIsRedBlueAlarm = false;
    private boolean isShouldHasRuleView;
    private TalkingAnimationManager mTalkingAnimationManager;

    public void handleHangupResult(boolean disableSound) {
        resetNormalStatus();
        mBinding.talkTipsTv.setVisibility(View.GONE);
        mBinding.holdIntercomTipRl.setVisibility(View.GONE);
        // Only a hang-up that asks for it turns sound off, on the display, on views 27 and 28, and
        // in the presenter.
        if (disableSound) { //需要关闭声音，更新按钮状态
            if (mIDisplayView != null) {
                mIDisplayView.updateSoundStatus(false);
            }
            mViewHelper.setPressStatus(27, false, false);
            mViewHelper.setPressStatus(28, false, false);
            mLiveControlPresenter.enableSound(false, false);
        }
    }


    @Override
    public void showRecordingResult(boolean success, long duration) {
        // Integer division drops the milliseconds, e.g. 3723500 ms becomes 3723 s.
        int _duration = (int) (duration / 1000);
        int seconds = DateUtil.parseSecond(_duration);
        int minutes = DateUtil.parseMinute(_duration);
        int hours = DateUtil.parseHour(_duration);

        String msgDesc = getSourceString(SrcStringManager.SRC_preview_record_completed);

        if (hours > 0) {
            msgDesc = msgDesc + String.format(getSourceString(SrcStringManager.cloud_renewal_fee_hour), hours);
        }

        // Minutes are printed whenever hours are, even when zero; seconds are always appended,
        // even when zero.
        if (minutes > 0 || hours > 0) {
            msgDesc = msgDesc + String.format(getSourceString(SrcStringManager.SRC_min), minutes);
        }

        msgDesc = msgDesc + seconds + getSourceString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeSS);
        showToast(msgDesc);

    }

    @Override
    public void showRecordStatus(int duration) {
        // The portrait (30) and landscape (31) record views are always pressed and released
        // together.
        mViewHelper.setPressStatus(30, true, false);
        mViewHelper.setPressStatus(31, true, false);
        super.showRecordStatus(duration);
    }

    @Override
    public void hideRecordStatus() {
        mViewHelper.setPressStatus(30, false, false);
        mViewHelper.setPressStatus(31, false, false);
        super.hideRecordStatus();
        // When isSetEnable is false, both record views stay disabled after recording ends.
        if (!mViewHelper.isSetEnable()) {
            FunctionViewInfo recordInfo = mViewHelper.getFunctionView(30);
            FunctionViewInfo recordLandscapeInfo = mViewHelper.getFunctionView(31);

            mViewHelper.setEnableStatus(recordInfo, false);
            mViewHelper.setEnableStatus(recordLandscapeInfo, false);
        }
    }

    @Override
    public void showEventPreSearch(boolean success) {
        // Returns without animating when the binding has no playback view.
        if (mBinding.displayPlaybackIv == null) {
            return;
        }

        // Turns counterclockwise from 0 to -359 degrees around the view centre over 1.5 s; the end
        // listener clears it so the view is not left rotated.
        RotateAnimation animationLoading = new RotateAnimation(0, -359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animationLoading.setDuration(1500);
        animationLoading.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //清除掉旋转动画
                mBinding.displayPlaybackIv.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBinding.displayPlaybackIv.setAnimation(animationLoading);
        mBinding.displayPlaybackIv.setBackgroundColor(Color.TRANSPARENT);
        animationLoading.start();
    }

    private void call() {
        // The alarm is cancelled and the PTZ view hidden before the permission check, so both
        // happen even when the audio permission is refused and the call is not started.
        if (mIsAlarm) { //如果当前设备正在报警
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        hidePTZProView();
        if (!XXPermissionManagerUtil.checkRecordAudioPermissionAndRequest(getActivity())) {
            return;
        }
        // Without two-way talk, the requested orientation is fixed to the current screen rotation,
        // so the screen keeps its orientation while calling; e.g. ROTATION_270 maps to reverse
        // landscape.
        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    mIDisplayView.requestOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    mIDisplayView.requestOrientation (ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            }
        }
        mLiveControlPresenter.call();
        // 0 is the same connecting status handled in onContactAvailable, so the bridge
        // notification below reports connecting.
        mCallStatus = 0;
        showCallConnecting();

        //通知通话状态改变
        notifyCallStatusChange();

        if (!mLiveConfigPresenter.isSupportTwoWayTalk()) {
            notifyCallingStatusChange(true);
        }

    }

    /**
     * 获取显示类型
     */
    @Override
    public int getDisplayType() {
        return mIDisplayView.getDisplayType();
    }

    @Override
    public boolean inSurfaceChangeAnimation() {
        return mIDisplayView.inSurfaceChangeAnimation();
    }

    private void capture() {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) { //   检测SDCard权限
            requestSDWritePermission();
            return;
        }

        // 1024 * 1024 * 50 = 52,428,800 bytes must be free before a screenshot is attempted.
        if (!Memory.hasEnoughMemory(1024 * 1024 * 50)) {
            showToast(SrcStringManager.SRC_play_screenshot_fail);
            return;
        }

        mLiveControlPresenter.capture();
    }

    private void record(boolean start) {
        if (!PermissionUtil.isHasSDCardWritePermission(getContext())) { //   检测SDCard权限
            requestSDWritePermission();
            return;
        }
        if (start) { //   开始录制
            mLiveControlPresenter.startRecord();
        } else { //   结束录制
            mLiveControlPresenter.stopRecord(mViewHelper.isSetEnable());
        }
    }


    @Override
    public void showBatteryInfo(String status, int battery, boolean isCharging) {
        showBatteryOnFloat(status, battery, isCharging);
    }

    @Override
    public void showLTEInfo(float flow) {
        showLTEOnFloat(flow);
    }

    /* 切换分屏的dialog */
    @Override
    public void updateSplitDialog(Map<Integer, Integer> supportSplitModes) {
        // Before the split window exists, the update is dropped; a null map leaves the current
        // items unchanged.
        if (mSplitWindow == null) return;
        if (supportSplitModes != null) {
            List<MultiItemData> list = new ArrayList<>();
            for (int value : supportSplitModes.keySet()) {
                MultiItemData data = new MultiItemData();
                data.setValue(value);
                data.setTitle("" + supportSplitModes.get(value));
                list.add(data);
            }
            // Items are shown in the reverse of the map's key iteration order.
            Collections.reverse(list);
            mSplitWindow.setData(list);
            mSplitWindow.setLandMode(true, 2);
        }
    }

    /**
     * 显示分屏窗口
     */
    private void showSplitWindow(View view) {
        if (mSplitWindow == null) {
            mSplitWindow = new MultiItemWrapperWindow(getContext(), 89);
            mSplitWindow.setWrapTextType();    // 设置文字宽
            mSplitWindow.setMultiItemClickListener((position, data, tag) -> {
                //触发切换分屏事件
                setDisplaySplitMode(data.getValue());
                mLiveConfigPresenter.saveSplitOption(data.getValue());
                return false;
            });
            mSplitWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mSplitWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            //设置无边框样式
            mSplitWindow.setBackground(new ColorDrawable(Color.TRANSPARENT));
            //选中后的Item背景使用透明色
            mSplitWindow.setSelectedBackgroundColor(Color.TRANSPARENT);
            //设置背景色
            mSplitWindow.setViewBackground(getResources().getDrawable(R.drawable.circle_white_bg));
            // Runs after mSplitWindow is assigned, so an updateSplitDialog call made from here
            // passes its null check.
            mLiveConfigPresenter.configSplitOption();
        }
        mSplitWindow.setPositionViaValue(mRenderPipe.getSplitMode());
        // Shown 10dp above the anchor's default position.
        mSplitWindow.show(view, 0, -(int) DisplayUtil.dip2px(getContext(), 10));
    }

    @Override
    public Object onContactAvailable(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        if (bundle.containsKey("call_status")) {
            int callStatus = bundle.getInt("call_status");

            // Only a change of status drives the switch; a repeated status only restarts the
            // talking animation, and only for a connected call (1 or 2) with the animation flag
            // off on a two-way talk device.
            if (mCallStatus != callStatus) {
                switch (callStatus) {
                    case 0:
                        //呼叫连接中
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(18), false);
                        mBinding.talkIv.setImageResource(R.mipmap.preview_talk_loading);
                        setCallConnectAnimation();
                        hidePTZProView();
                        break;
                    case 1:
                    case 2:
                        mViewHelper.setEnableStatus(mViewHelper.getFunctionView(18));
                        mLiveControlPresenter.registerTalkingCallback(mTalkingAnimationManager, true);
                        handleCallResult(false);
                        break;
                    default:
                        handleHangupResult(false);
                        break;
                }

                // Stored after the switch, so the handlers above still see the previous status in
                // mCallStatus.
                this.mCallStatus = callStatus;
            } else {
                if (mCallStatus == 1 || mCallStatus == 2) {
                    if (!isShowTalkingAnimation
                            && mLiveConfigPresenter.isSupportTwoWayTalk()) {
                        talkingAnimation(true);
                    }
                }
            }
        }

        if (bundle.containsKey("calling_fail_status")) { //呼叫失败
            // A failed call only sets mIsRequestCall; the call status is left unchanged.
            mIsRequestCall = true;
        }

        // Every early return in this method leaves the whole method, so keys later in the same
        // bundle, such as alarm_light_action or digital_zoom, are not handled in that call.
        if (bundle.containsKey("alarm_action")) {
            boolean isAlarming = bundle.getBoolean("alarm_action");
            //不是报警灯设备且底部没有手动报警功能，只记录报警状态
            if (!mLiveConfigPresenter.isAlarmLightDevice() && !mBottomFunctionList.contains(mViewHelper.getFunctionView(103))) {
                mIsAlarm = isAlarming;
                return null;
            }

            // The new state is still stored when the fragment is not attached or nothing changed,
            // so the next real change is measured against the latest value.
            if (!isAdded() || isDetached() || isAlarming == mIsAlarm) { //当前不可见或数据未改变
                mIsAlarm = isAlarming;
                return null;
            }

            if (isAlarming) { //开始报警
                alarmCountdown(false, 0);
            } else { //结束报警
                mIsAlarm = false;
                if (mAlarmCountdownTimer != null) {
                    mAlarmCountdownTimer.cancel();
                }
                resetAlarmView();
            }
        }
        if (bundle.containsKey("alarm_light_action")) {
            boolean isAlarmFlight = bundle.getBoolean("alarm_light_action");

            //不是红蓝闪烁灯设备
            if (!mLiveConfigPresenter.isAlarmLightDevice()) {
                mIsRedBlueAlarm = isAlarmFlight;
                return null;
            }

            // Not attached or unchanged: nothing is updated.
            if (!isAdded() || isDetached()
                    || isAlarmFlight == mIsRedBlueAlarm) { //当前不可见或数据未改变
                return null;
            }

            if (isAlarmFlight) { //开始报警
                alarmRedBlueLightCountdown(false, 0);
            } else { //结束报警
                if (mRedBlueCountdownTimer != null) {
                    mRedBlueCountdownTimer.cancel();
                }
                mIsRedBlueAlarm = false;
                hideAlarmTips();
            }
        }
        if (bundle.containsKey("digital_zoom")) {
            float currentValue = bundle.getFloat("digital_zoom");
            // Zoom values are shown only when the rule view should exist.
            if (mBinding.verticalRuleView != null && isShouldHasRuleView) {
                mBinding.verticalRuleView.setCurrentValue(currentValue);
                if (mBinding.verticalRuleViewText != null) {
                    mBinding.verticalRuleViewText.setText(formatZoomValue(currentValue));
                }
            }
        }
        if (bundle.containsKey("digital_zoom_guild")) {
            if (isShouldHasRuleView) {
                //展示新手引导
                HabitCache.setKeyDigitalZoomFirstCome(false);
                showGuidanceIfIsFirstTimeComeHere();
            }
        }

        return null;
    }

    /**
     * 呼叫状态改变通知
     */
    private void notifyCallStatusChange() {
        Bundle cBundle = new Bundle();
        cBundle.putInt("call_status", mCallStatus);
        ContactBridge.sendByStick(this, cBundle);
    }

    /**
     * 通话中状态改变通知
     *
     * @param calling 是否处于通话中
     */
    private void notifyCallingStatusChange(boolean calling) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("calling_status", calling);
        ContactBridge.send(this, bundle);
    }

    /**
     * Ptz状态改变通知
     */
    private void notifyPtzEnableStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("bundle_enable_state", mViewHelper.isSetEnable());
        ContactBridge.send(mPtzChangeBridge, bundle);
    }

    /*
     * 显示播放提示至float
     * @param promptContent 提示语，null为关闭
     * @param imageRes 提示图片id
     */
    private void showPlayPromptOnFloat(String promptContent, int imageRes) {
        Bundle bundle = new Bundle();
        bundle.putString("play_prompt", promptContent);
        bundle.putInt("play_prompt_iv", imageRes);
        bundle.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, bundle);

        // Only a non-empty prompt forces portrait, and only when the display is upright or upside
        // down; ROTATION_180 is also requested as plain portrait. Landscape rotations are left as
        // they are.
        if (!TextUtils.isEmpty(promptContent) && getActivity() != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    break;
            }
        }
    }

    /**
     * 显示错误提示至float
     *
     * @param promptContent 错误原因，null为关闭
     */
    private void showErrorPromptOnFloat(String promptContent) {
        Bundle bundle = new Bundle();
        bundle.putString("play_error", promptContent);

        // The retry and button flags are set only for a non-null prompt on a single channel;
        // otherwise the float receives only the prompt text.
        if (promptContent != null
                && mLiveConfigPresenter.isSingleChannel()) { //是单通讯通道
            // Retry is offered only for these two errors, matched by comparing the localized text.
            boolean supportRetry = promptContent.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error))
                    || promptContent.equals(getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full));

            bundle.putBoolean("play_need_connect", supportRetry);
            // The current play is stopped for the retry errors and for the network-configuring
            // message.
            if (supportRetry || getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(promptContent)) {
                //先关闭已存在的连接
                mLiveControlPresenter.stopPlay();
            }

            // The error button is hidden only while the network-configuring message is shown.
            bundle.putBoolean("play_error_btn", !getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(promptContent));
        }
        ContactBridge.send(mFloatBridge, bundle);

        // Same orientation rule as for play prompts: a non-empty error in an upright or
        // upside-down rotation requests portrait.
        if (!TextUtils.isEmpty(promptContent) && getActivity() != null) {
            int rotation = getActivity().getWindowManager().getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_0:
                case Surface.ROTATION_180:
                    if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                    break;
                case Surface.ROTATION_90:
                case Surface.ROTATION_270:
                    break;
            }
        }
    }

    private void showLTEOnFloat(float flow) {
        Bundle flowBundle = new Bundle();
        flowBundle.putFloat("lte_flow", flow);
        ContactBridge.send(mFloatBridge, flowBundle);
    }

    @Override
    public void onPageChanged(int pageCount, int currentPage, int screenMode, int screenIndex) {
        super.onPageChanged(pageCount, currentPage, screenMode, screenIndex);

        // Only the fragment the user sees closes the prompts and forwards the page change.
        if (getUserVisibleHint()) {
            //页面变化，提示信息需要关闭
            showPlayPromptOnFloat(null, 0);
            showErrorPromptOnFloat(null);
            mLiveConfigPresenter.pageChange(pageCount, currentPage, screenMode, screenIndex);
        }
    }

    private void showDefinitionWindow(View view) {
        if (mDefinitionWindow == null) {
            mDefinitionWindow = new MultiItemWrapperWindow(getContext(), 112, true, false);
            mDefinitionWindow.setWidth((int) DisplayUtil.dip2px(getContext(), 70));
            mDefinitionWindow.setTextType();
            mDefinitionWindow.setTextSize(DisplayUtil.sp2px(getContext(), 13));
            mDefinitionWindow.setTextBold();
            //取消显示选中切角
            mDefinitionWindow.showSelectLine(false);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));
            mDefinitionWindow.setData(mLiveConfigPresenter.getDefinitionWindowData());
            mDefinitionWindow.setMultiItemClickListener((position, data, tag) -> {
                // Captured before changeStream so the comparison uses the stream that was active
                // before the click; afterwards getStreamType may already return the new value and
                // the logger's switchStream would never fire.
                boolean isStreamChanged = mLiveControlPresenter.getStreamType() != data.getValue();
                // A true result disables the record function view (30).
                if (mLiveControlPresenter.changeStream(data.getValue())) {
                    FunctionViewInfo recordInfo = mViewHelper.getFunctionView(30);
                    mViewHelper.setEnableStatus(recordInfo, false);
                }
                updateSteamIcon(data.getValue());
                // With the HD style, value 0 is drawn in src_text_c63 and every other value in
                // src_c1.
                if (mLiveConfigPresenter.isKeepHDStyle()) {
                    mDefinitionWindow.setSelectedTextColor(getResources().getColor(data.getValue() == 0 ?
                            R.color.src_text_c63 : R.color.src_c1));
                }
                if (isStreamChanged) {
                    getLogger().switchStream();
                }
                return false;
            });
        }
        // Recomputed on every show because the stream can change without a click in this window.
        if (mLiveConfigPresenter.isKeepHDStyle()) {
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(mLiveControlPresenter.getStreamType() ==
                    0 ? R.color.src_text_c63 : R.color.src_c1));
        }
        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());
        // The window is shifted 5dp right and up by half the anchor height minus 10dp, e.g. a 100
        // px anchor at density 2 gives y = -(50 - 20) = -30.
        mDefinitionWindow.show(view, (int) DisplayUtil.dip2px(getContext(), 5), (int) -(view.getHeight() / 2 - DisplayUtil.dip2px(getContext(), 10)));
    }

}
