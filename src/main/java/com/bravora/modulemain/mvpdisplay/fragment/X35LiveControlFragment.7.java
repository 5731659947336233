package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import com.app.hubert.guide.core.Controller;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.AudioAnswerDialog;
import com.bravora.modulemain.dialog.LiveMoreDialog;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.SelectCallModeDialog;
import com.bravora.modulemain.dialog.X35PresetDialog;
import com.bravora.modulemain.feature.binocular.dialog.BinocularMessageDialog;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Live control fragment: it wires view callbacks to the config, control and PTZ presenters and
 * manages the function lists and popups.
 */
public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, X35JARemoteSensor.RemoteSensorActionListener,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener, AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    private RenderPipe mRenderPipe;

    /**
     * Last split mode applied outside full screen, reapplied on forced enable.
     */
    private int mPreviousSplitMode;

    // 云台控制代理
    private PTZControlContact.Presenter mPTZControlPresenter;

    // 是否支持巡航
    private boolean mSupportCruise;

    protected final List<FunctionViewInfo> mTopFunctionList = new ArrayList<>();// 控制栏顶部功能列表

    private DisplayFunctionRecyclerAdapter mTopFunctionAdapter;

    private final List<FunctionViewInfo> mMoreFunctionList = new ArrayList<>();// 更多功能列表

    // 启动标志，首次切换到某一通道时都启动
    private boolean mIsStarted = false;

    /**
     * Guards the single plot log upload.
     */
    private boolean hasUploadPlotLog;

    private boolean isShouldHasRuleView;

    private AudioAnswerDialog mAudioAnswerDialog;

    private CommonDialog mBuyCloudPromptDialog;

    private MultiItemWrapperWindow mDefinitionWindow;

    private Controller mGuidanceController;

    private BinocularMessageDialog mMessageDialog;

    private LiveMoreDialog mMoreDialog;

    private X35PresetDialog mPresetDialog;

    private SelectCallModeDialog mSelectCallModeDialog;

    private MultiItemWrapperWindow mSplitWindow;

    // -1 表示当前无通话
    private int mCallStatus = -1;

    private boolean mIsAlarm = false;

    private boolean mIsRedBlueAlarm = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In landscape, portrait popups are closed first, then call, light and PTZ states are
        // pushed again.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mDefinitionWindow != null && mDefinitionWindow.isShowing()) {
                // 横屏时dismiss
                mDefinitionWindow.dismiss();
            }
            if (null != mMoreDialog && mMoreDialog.isShowing()) {
                mMoreDialog.dismiss();
            }
            if (null != mPresetDialog && mPresetDialog.isShowing()) {
                mPresetDialog.dismiss();
            }
            if (null != mWhiteLightDialog && mWhiteLightDialog.isShowing()) {
                mWhiteLightDialog.dismiss();
            }
            if (mMessageDialog != null && mMessageDialog.isShowing()) {
                mMessageDialog.dismiss();
            }
            if (mAudioAnswerDialog != null && mAudioAnswerDialog.isShowing()) {
                mAudioAnswerDialog.dismiss();
            }
            if (mBuyCloudPromptDialog != null && mBuyCloudPromptDialog.isShowing()) {
                mBuyCloudPromptDialog.dismiss();
            }
            if (mSelectCallModeDialog != null && mSelectCallModeDialog.isShowing()) {
                mSelectCallModeDialog.dismiss();
            }
            dismissIOT4GTrailTimeTips();

            if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
                // Call voice type is refreshed only for the binocular layout.
                notifyCallVoiceTypeChange();
            }
            notifyCallStatusChange();
            notifyLightStatusChange();
            notifyPTZStatusChange();
            // Only the visible fragment switches to full screen or clears the guide.
            if (getUserVisibleHint()) {
                if (HabitCache.isEnableLandFullScreen()) {
                    // 开启横屏全屏时，横屏切换为全屏
                    mLiveControlPresenter.switchFullScreen();
                    // After the switch, function view 154 is marked pressed.
                    FunctionViewInfo info = mViewHelper.getFunctionView(154);
                    if (info != null) {
                        mViewHelper.setPressStatus(info, true, false);
                    }
                } else {
                    if (mLiveControlPresenter.isChannelSplicing()) {
                        // Without landscape full screen, a spliced channel gets its keep-aspect
                        // full-screen mode turned off.
                        mRenderPipe.switchFullScreenEnableKeepAspect(false);
                    }
                }
                if (null != mHandler) {
                    mHandler.removeMessages(118);
                }
                if (null != mBinding.verticalRuleView && isShouldHasRuleView) {
                    hideRuleViewAnimation();
                }
                if (null != mGuidanceController) {
                    mGuidanceController.remove();
                    mGuidanceController = null;
                }
            }
        }
        // The split window closes on every orientation change, not only in landscape.
        if (null != mSplitWindow && mSplitWindow.isShowing()) {
            mSplitWindow.dismiss();
        }
        // Only the visible fragment reports the orientation to the presenter.
        if (getUserVisibleHint()) {
            mLiveControlPresenter.screenOrientationChange(newConfig.orientation);
        }
    }

    @Override
    public void setEnabled(boolean enabled, boolean force) {
        super.setEnabled(enabled, force);

        if (enabled) {
            //update RenderStatus
            if (force) {
                // A forced enable reapplies the render status and the last split mode.
                // setDisplaySplitMode ignores the call while the display mode is above 0, so the
                // stored mode survives full screen.
                mLiveConfigPresenter.configRenderStatus(mRenderPipe, false, true);
                setDisplaySplitMode(mPreviousSplitMode);
            }

            // Cruise is bound again on every enable once support is known.
            if (mSupportCruise) {
                bindCruiseFunction();
            }

            if (null != mIDisplayView && force) {
                mIDisplayView.updateSoundStatus(mLiveControlPresenter.isEnableLiveSound());
                // Both 27 and 28 follow the display's sound status.
                mViewHelper.setPressStatus(27, mIDisplayView.getSoundStatus(), false);
                mViewHelper.setPressStatus(28, mIDisplayView.getSoundStatus(), false);
            }
            if (isShouldHasRuleView && null != mBinding.verticalRuleView && null != mBinding.verticalRuleViewText) {
                float zoomValue = mLiveConfigPresenter.getZoomValue();
                // Float.compare returns -1 only when the zoom is below 1.0, so values such as 0.5
                // leave the ruler untouched, while 1.0 or 2.5 are shown.
                if (Float.compare(zoomValue, 1.0f) != -1) {
                    mBinding.verticalRuleView.setCurrentValue(zoomValue);
                    mBinding.verticalRuleViewText.setText(formatZoomValue(zoomValue));
                }
            }
        } else {
            handleSoftInputKeyBoard();
            // The plot log is uploaded at most once per fragment instance, on the first forced
            // disable.
            if (force && !hasUploadPlotLog) {
                mLiveConfigPresenter.uploadPlotLog();
                hasUploadPlotLog = true;
            }
        }
        // Presenters are updated after the view state above has been adjusted.
        mLiveControlPresenter.setEnabled(enabled, force);
        mLiveConfigPresenter.setEnable(enabled, force);
    }

    @Override
    public void start() {
        mLiveConfigPresenter.configRenderStatus(mRenderPipe, true, getUserVisibleHint());
        mLiveControlPresenter.setEnabled(true, true);
        // Event pre-search runs only when neither playback variant has been created.
        if (!this.mIDisplayView.isPlaybackCreated(true, false) && !this.mIDisplayView.isPlaybackCreated(true, true)) {
            this.mLiveControlPresenter.tryEventPreSearch();
        }

    }


    @Override
    public boolean isCalling() {
        return mCallStatus != -1;
    }

    @Override
    public boolean back(boolean fromTouch) {
        // A hidden fragment skips the recording check and defers to the superclass.
        if (!getUserVisibleHint()) {
            return super.back(fromTouch);
        }

        // If recording blocks it, back is consumed without further handling.
        if (!mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_video_stop))) {
            return false;
        }
        return super.back(fromTouch);
    }

    @Override
    public boolean leave() {
        boolean canLeave = mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        // Hang up only when leaving is allowed. The alarm cancel below runs even when the
        // recording check refuses to leave.
        if (canLeave && mCallStatus != -1) {
            // 有通话时直接挂断
            mLiveControlPresenter.hangup();
        }
        if (mIsAlarm && !mLiveConfigPresenter.isAlarmLightDevice()){
            mLiveControlPresenter.cancelAlarm();
            cancelAlarmStateShow();
        }
        return canLeave;
    }

    @Override
    public void exit(boolean quickExit) {
        // Exit is handled only by the visible fragment. Quick exit stops recordings, otherwise a
        // thumbnail is captured with -1.
        if (!getUserVisibleHint()) {
            return;
        }

        if (quickExit) {
            mLiveControlPresenter.stopAllRecord();
        } else {
            mLiveControlPresenter.captureThumb(-1);
        }
    }

    @Override
    public void onRenderInit(RenderPipe renderPipe) {
        // Assigned before the super call, so anything reached from the superclass init already
        // sees the pipe.
        mRenderPipe = renderPipe;
        super.onRenderInit(renderPipe);
    }

    @Override
    public void onScroll(int direction) {
        //手势转动前置判断
        if (!getUserVisibleHint() || null == mPTZControlPresenter || !mPTZControlPresenter.isPtzGestureEnable(false)) {
            return;
        }

        if (null != mIDisplayView && null != mIDisplayView.getLogger()) {
            mIDisplayView.getLogger().gestureOn(1);
        }

        // Direction 1 is right, 2 left, 3 down, 4 up. Any other value stops the movement.
        switch (direction) {
            case 1:
                // Sensor mode 1 blocks horizontal moves and mode 2 blocks vertical ones. The early
                // return also skips stop(), though the gesture was already logged.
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
    public void onScreenVisibilityChanged(int changeMode, int[] stickIndexes, int[] showIndexes, int[] hideIndexes) {
        if (getUserVisibleHint()) {
            if (changeMode == 2) {
                // Change mode 2 resets the remembered split mode to 0, so a later forced enable
                // does not restore the old layout.
                mPreviousSplitMode = 0;
            }
            mLiveConfigPresenter.changeScreenVisibility(changeMode);
        }
        // The control presenter is told of visibility changes even while this fragment is hidden.
        mLiveControlPresenter.changeScreenVisibility(stickIndexes, showIndexes, hideIndexes);
    }

    @Override
    public void onSelectScreenChanged(boolean isUserSwitch, int oldSelectIndex, int selectIndex) {
        // Alarm handling runs only when the channel really changes. It compares against the
        // presenter's channel before selectChannel below updates it.
        if(mLiveControlPresenter.getCurrentChannel() != selectIndex) {
            if (!mIsAlarm && !mIsRedBlueAlarm) {
                notifyAlarmStatusChange();
            } else {
                // 报警灯设备切换通道时不取消告警
                if (!mLiveConfigPresenter.isAlarmLightDevice()) {
                    mLiveControlPresenter.cancelAlarm();
                }
                if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() && mLiveConfigPresenter.isAlarmLightDevice()){
                    cancelAlarmStateShow();
                    cancelAlarmStateShowRedBlueLight();
                }
            }
        }
        mLiveControlPresenter.selectChannel(selectIndex);
        mLiveConfigPresenter.selectChannel(selectIndex);
        if (null != mPTZControlPresenter) {
            mPTZControlPresenter.selectChannel(selectIndex);
            hidePTZProView();
        }

        // start() runs once, on the first channel selection this fragment receives.
        if (!mIsStarted) {
            mIsStarted = true;
            start();
        }
        talkingAnimation(false);
    }

    @Override
    public void onDisableChangeScreenCallback() {
        if (getUserVisibleHint()) {
            if (mCallStatus != -1) {
                // Status 2 picks one hang-up prompt; any other active status picks the other.
                showToast(getSourceString(mCallStatus == 2 ? com.bravora.modulemain.R.string.setting_please_hang_up_before : com.bravora.modulemain.R.string.setting_please_hang_up_before_talk));
            }
        }
    }

    @Override
    public void initPlayChannel(int playChannel) {
        // Only the given channel is marked shown, with nothing stuck or hidden.
        mLiveControlPresenter.changeScreenVisibility(null, new int[]{playChannel}, null);
    }

    @Override
    public void setDisplaySplitMode(int splitMode) {
        if (mRenderPipe.getDisplayMode() > 0) {
            // 已处于全屏下，不可设置展示模式
            return;
        }
        // Recorded only outside full screen, so a forced re-enable restores the last split layout
        // the user actually had.
        mPreviousSplitMode = splitMode;
        mIDisplayView.setDisplaySplitMode(splitMode);
    }

    @Override
    public boolean changeStream(int streamType) {
        boolean isUpdate = mLiveControlPresenter.changeStream(streamType);
        // The stream icon is updated even when the presenter reports no change.
        updateSteamIcon(streamType);
        return isUpdate;
    }

    @Override
    public void bindCruiseFunction() {
        // Home-guard alarm-light devices get no cruise entry. mSupportCruise is left unchanged in
        // that case.
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() && mLiveConfigPresenter.isAlarmLightDevice()){
            return;
        }
        JALog.i("DEVICE_PREVIEW", "bindCruiseFunction");
        mSupportCruise = true;
        FunctionViewInfo cruiseView = mViewHelper.getFunctionView(127);
        // Positions order the more list: 0 motion alarm, 1 track, 2 cruise, 3 closeup, 4 PTZ
        // adjust, 10 motion ring. The contains check keeps repeated binds from adding duplicates.
        cruiseView.setPosition(2);
        if (!mMoreFunctionList.contains(cruiseView)) {
            mMoreFunctionList.add(cruiseView);
        }
    }

    @Override
    public void unbindCruiseFunction() {
        JALog.i("DEVICE_PREVIEW", "unbindCruiseFunction");
        mSupportCruise = false;
        FunctionViewInfo cruiseView = mViewHelper.getFunctionView(127);
        // Removing an absent entry leaves the list unchanged.
        mMoreFunctionList.remove(cruiseView);
    }

    @Override
    public void bindCloseupView(boolean enable) {
        FunctionViewInfo info = mViewHelper.getFunctionView(169);
        info.setPosition(3);
        info.setPressed(enable);
        if (!mMoreFunctionList.contains(info)) {
            mMoreFunctionList.add(info);
        }
    }

    @Override
    public void bindMotionAlarm(boolean isEnable) {
        FunctionViewInfo info = mViewHelper.getFunctionView(121);
        info.setPosition(0);
        info.setPressed(isEnable);
        if (!mMoreFunctionList.contains(info)) {
            mMoreFunctionList.add(info);
        }
    }

    @Override
    public void bindTrack(boolean isEnable) {
        // Track is not offered while the binocular layout is shown.
        if (mBinding.binocularDeviceLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        FunctionViewInfo info = mViewHelper.getFunctionView(124);
        info.setPosition(1);
        info.setPressed(isEnable);
        if (!mMoreFunctionList.contains(info)) {
            mMoreFunctionList.add(info);
        }
    }

    @Override
    public void bindMotionRingCustom(boolean isViewShow) {
        FunctionViewInfo info = mViewHelper.getFunctionView(165);
        info.setPosition(10);
        info.setPressed(isViewShow);
        if (!mMoreFunctionList.contains(info)) {
            mMoreFunctionList.add(info);
        }
    }

    @Override
    public void bindBinocularDeviceView() {
        // Binocular and normal layouts are mutually exclusive; binding one hides the other.
        mBinding.binocularDeviceLayout.setVisibility(View.VISIBLE);
        mBinding.normalDeviceLayout.setVisibility(View.GONE);
        mBinding.normalDeviceBottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void unBindBinocularDeviceView() {
        mBinding.normalDeviceLayout.setVisibility(View.VISIBLE);
        mBinding.normalDeviceBottomLayout.setVisibility(View.VISIBLE);
        mBinding.binocularDeviceLayout.setVisibility(View.GONE);
    }

    private CommonTipDialog m4GRechargeTipDialog;

    @Override
    public void startBrowserWithIntent(Uri uri, final boolean isEmbedded) {
        // Without an activity the dialog cannot be built, so nothing opens.
        if (getActivity() == null) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Without the recharge alert the link opens at once: externally, or in the H5 page when
        // embedded.
        if (!JAODMManager.mJAODMManager.getJaMe().isRechargeAlertEnable()) {
            if (!isEmbedded) {
                IntentUtils.startActivity(getContext(), intent);
            } else {
                BaseCommonH5Activity.startActivity(this, intent.getData().toString(), null);
            }
            return;
        }
        // The dialog is built once and reused. The listener is replaced on every call, so confirm
        // opens the latest uri with the latest isEmbedded flag.
        if (null == m4GRechargeTipDialog) {
            m4GRechargeTipDialog = new CommonTipDialog(getActivity());
            m4GRechargeTipDialog.show();
            m4GRechargeTipDialog.showCancelBtn();
            m4GRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            m4GRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_4g_recharge_tips_comfirm);
            m4GRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_4g_recharge_tips);
        }
        CommonTipDialog.ClickListener mClickListener = new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (!isEmbedded) {
                    IntentUtils.startActivity(getContext(), intent);
                } else {
                    String url = intent.getData().toString();
                    BaseCommonH5Activity.startActivity(X35LiveControlFragment.this, url, null);
                }
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean fromUser) {

            }
        };
        m4GRechargeTipDialog.setClickListener(mClickListener);
        // On first creation the dialog is already shown above, so this only reshows a reused one.
        if (!m4GRechargeTipDialog.isShowing()) {
            m4GRechargeTipDialog.show();
        }

    }

    private CommonCheckDialog mWhiteLightDialog;

    @Override
    public void bindWitheLight(boolean on) {
        hideLoadingDialog();
        FunctionViewInfo whiteLightInfo = mViewHelper.getFunctionView(158);
        if (!JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()) {
            if (!mTopFunctionList.contains(whiteLightInfo)) {
                FunctionViewInfo soundInfo = mViewHelper.getFunctionView(9);
                int soundIndex = mTopFunctionList.indexOf(soundInfo);
                // White light goes right after the sound entry (id 9), or at index 0 when sound is
                // absent. For example, sound at index 2 inserts at 3.
                mViewHelper.bindView(158, mTopFunctionList, soundIndex < 0 ? 0 : soundIndex + 1, false, mTopFunctionAdapter);
            }
        }
        // Press state is set for both 158 and 162 even when the home-guard style skipped adding
        // 158 to the top list.
        mViewHelper.setPressStatus(158, on, false);
        mViewHelper.setPressStatus(162, on, false);
    }

    @Override
    public void unbindWitheLight() {
        FunctionViewInfo whiteLightInfo = mViewHelper.getFunctionView(158);
        if (mTopFunctionList.contains(whiteLightInfo)) {
            mViewHelper.unbindView(158, mTopFunctionList);
        }
    }

    @Override
    public void configSignalShow(boolean isShow) {
        Bundle bundle = new Bundle();
        // Signal visibility is passed to the float bridge under this key.
        bundle.putBoolean("device_channel_signal", isShow);
        ContactBridge.send(mFloatBridge, bundle);
    }

    @Override
    public void bindPTZAdjust() {
        FunctionViewInfo functionViewInfo = mViewHelper.getFunctionView(133);
        functionViewInfo.setPosition(4);
        if (!mMoreFunctionList.contains(functionViewInfo)) {
            mMoreFunctionList.add(functionViewInfo);
        }
    }
}
