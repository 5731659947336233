package com.bravora.modulemain.mvpdisplay.fragment;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.LiveMoreDialog;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding> implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {

    private static final String TAG;

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    private PTZControlContact.Presenter mPTZControlPresenter;


    private LiveMoreDialog mMoreDialog;

    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();
    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;
    private final List<FunctionViewInfo> mMoreFunctionList = new ArrayList<>();


    private X35LoadingDialog mLoadingDialog;
    private CommonTipDialog mPromptDialog;

    private CountDownTimer mAlarmCountdownTimer;
    private boolean mIsAlarm = false;
    private CountDownTimer mRedBlueCountdownTimer;

    private ImageView mIvAlarmIcon;
    private TextView  mTvAlarm;

    private CommonCheckDialog mWhiteLightDialog;

    private boolean mIsRedBlueAlarm = false;

    /**
     * The preset (130) and quality (142) entries are added only while the dialog is first built.
     * Later calls only pass the current list to updateMoreList.
     */
    private void showMoreDialog() {
        if (!mMoreFunctionList.contains(mViewHelper.getFunctionView(121))) {
            mLiveConfigPresenter.refreshDetectionAlarm();
        }
        if (mMoreDialog == null) {
            FunctionViewInfo presetInfo = mViewHelper.getFunctionView(130);
            FunctionViewInfo qualityInfo = mViewHelper.getFunctionView(142);
            presetInfo.setPosition(9);
            qualityInfo.setPosition(7);
            // Preset goes to the more list only when 115 is not in the bottom bar.
            if (!mBottomFunctionList.contains(mViewHelper.getFunctionView(115))) {
                if (!mMoreFunctionList.contains(presetInfo)) {
                    mMoreFunctionList.add(presetInfo);
                }
            }
            if (!mBottomFunctionList.contains(mViewHelper.getFunctionView(103))) {
                // Quality goes to the more list only when 103 is not in the bottom bar, the
                // definition can be switched, and the device is not both HomeGuardLink style and
                // an alarm-light device.
                if (mLiveConfigPresenter.canSwitchDefinition()                                                   //如果能切换清晰度
                        && (!JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() || !mLiveConfigPresenter.isAlarmLightDevice())) {//如果不是带灯泡的设备或者不是homeguardlink样式
                    if (!mMoreFunctionList.contains(qualityInfo)) {
                        mMoreFunctionList.add(qualityInfo);
                    }
                }
            }
            mMoreDialog = new LiveMoreDialog(getContext(), getArguments(), (LiveControlPresenter) mLiveControlPresenter, mMoreFunctionList, mViewHelper);
            mMoreDialog.show();
            mMoreDialog.setDisplayView(mIDisplayView);
            mMoreDialog.onShow();

            //  为遥控器相关功能提供presenter
            if (mMoreFunctionList.contains(mViewHelper.getFunctionView(133))
                    || mMoreFunctionList.contains(mViewHelper.getFunctionView(127))) {
                mMoreDialog.setPtzControlPresenter((PTZControlPresenter) mPTZControlPresenter);
            }
        } else {
            mMoreDialog.updateMoreList(mMoreFunctionList);
        }
        if (!mMoreDialog.isShowing()) {
            mMoreDialog.show();
        }
        int currentChannel = mLiveControlPresenter.getCurrentChannel();

        // -1 means the dialog has never had a channel. The IR-cut mode is fetched on first show
        // and again whenever the live channel has changed since.
        if (mMoreDialog.getCurrentChannel() == -1) {
            mMoreDialog.setChannel(currentChannel);
            mLiveConfigPresenter.getCurrentChannelIrCutMode(currentChannel);
        } else if (mMoreDialog.getCurrentChannel() != currentChannel) {
            mLiveConfigPresenter.getCurrentChannelIrCutMode(currentChannel);
        }
        mMoreDialog.setChannel(currentChannel);
    }


    @Override
    public void showCountdown() {
        alarmCountdown(true, 0);
    }

    @Override
    public void showRedBlueLightCountdown() {
        alarmRedBlueLightCountdown(true, 0);
    }

    @Override
    public void cancelAlarmStateShow() {
        // Returns without clearing mIsAlarm when the fragment is not attached. Otherwise the reset
        // runs only once per alarm, so repeated calls do nothing.
        if (!isAdded() || isDetached()) {
            return;
        }
        if (mIsAlarm) {
            mIsAlarm = false;
            if (mAlarmCountdownTimer != null) {
                mAlarmCountdownTimer.cancel();
            }
            resetAlarmView();
            notifyAlarmStatusChange();
        }
    }

    private void resetAlarmView() {
        if (mIvAlarmIcon != null) {
            mIvAlarmIcon.setImageResource(R.mipmap.preview_icon_siren);
        }
        if (mTvAlarm != null) {
            mTvAlarm.setTextColor(getResources().getColor(R.color.src_text_c2));
        }

        //如果是带灯泡的设备
        if (mLiveConfigPresenter.isAlarmLightDevice()){
            //如果是homeguardlink
            if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()){
                ((MainFragmentLiveCtrlLayoutX35Binding) mBinding).alarmIv.setImageResource(R.mipmap.preview_switch_alarm_off);
            }
            //隐藏报警提示
            hideAlarmTips();
        }
    }

    @Override
    public void cancelAlarmStateShowRedBlueLight() {
        // Unlike the siren reset, this runs without an attach check, and it hides the tips and
        // notifies on every call.
        mIsRedBlueAlarm = false;
        if (mRedBlueCountdownTimer != null) {
            mRedBlueCountdownTimer.cancel();
        }
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()){
            mViewHelper.getFunctionView(170).setImageResId(R.mipmap.preview_switch_rblight_off);
            mBottomFunctionAdapter.notifyDataSetChanged();
        }
        hideAlarmTips();
        notifyRedBlueLightStatusChange();
    }

    @Override
    public void remindDevPwdEmpty(DeviceWrapper wrapper, boolean isNvr) {
        if (mPromptDialog == null) {
            mPromptDialog = new CommonTipDialog(getActivity());
            mPromptDialog.show();
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
            mPromptDialog.setContentMargins(-1.0F, 15.0F, -1.0F, 15.0F);
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.showCancelBtn();
            mPromptDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        }
        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }
        ((CommonTipDialog) mPromptDialog).mContentTv.setText(
                isNvr ? SrcStringManager.SRC_share_device_NVR_set_password :
                        SrcStringManager.SRC_share_device_set_password
        );
        mPromptDialog.mConfirmBtn.setText(isNvr ? SrcStringManager.SRC_confirm :
                SrcStringManager.SRC_setting_password);

        // The listener is replaced on every call so confirm sees the current isNvr. For an NVR,
        // confirm does not start sharing.
        mPromptDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (isNvr) {
                    return;
                }
                mLiveControlPresenter.handleShare(true);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean isTimeout) {

            }
        });
    }

    /**
     * Clears the message 35 posted when a normal-style move is released.
     */
    private void removeDelayRunnable() {
        if (mHandler != null) {
            mHandler.removeMessages(35);
        }
    }

    @Override
    public void onActionChange(int motionType) {
        boolean isEnableVibrate;
        if (mLiveControlPresenter.isSupportPTZStepCtrl()) {
            isEnableVibrate = controlPTZWithStepStyle(motionType);
        } else {
            isEnableVibrate = controlPTZWithNormalStyle(motionType);
        }
        JALog.d(TAG, "onActionChange " + motionType + ", " + isEnableVibrate);
        // Vibrates while a direction is accepted and cancels it on release or on a dropped press.
        if (isEnableVibrate) {
            VibrateUtils.getInstance().mixVibrate();
        } else {
            VibrateUtils.getInstance().cancelVibrate();
        }
    }

    /**
     * 0 means no accepted press is pending; lastPtzAction -1 means no direction is held.
     */
    private long ptzStart = 0L;
    private int lastPtzAction = -1;

    /**
     * Step-style PTZ: a press held no more than 250 ms becomes one step move, and a longer hold
     * goes through the delayed message 355 and ends with stop(). Example: press up at t=1000
     * queues 355 for t=1250; release at t=1200 (200 ≤ 250) removes it and sends moveUpByStep once;
     * release at t=1400 sends stop(). Returns true only for an accepted direction press, which the
     * caller turns into a vibration.
     */
    private boolean controlPTZWithStepStyle(int motionType) {
        JALog.d(TAG, "controlPTZWithStepStyle " + motionType);
        long currentTime = System.currentTimeMillis();
        int delay = 0;
        // 15: stop, 0..3: up, down, left, right
        if (motionType == 15) {
            if (currentTime - this.ptzStart <= 250) {
                JALog.d(TAG, "controlPTZWithStepStyle: stop in 250 ! remove delay message and send action " + lastPtzAction);
                if (mHandler != null) {
                    mHandler.removeMessages(355);
                }
                switch (lastPtzAction) {
                    case 0:
                        mPTZControlPresenter.moveUpByStep();
                        break;
                    case 1:
                        mPTZControlPresenter.moveDownByStep();
                        break;
                    case 2:
                        mPTZControlPresenter.moveLeftByStep();
                        break;
                    case 3:
                        mPTZControlPresenter.moveRightByStep();
                        break;
                }
            } else {
                JALog.d(TAG, "controlPTZWithStepStyle: stop out 250! " + this.ptzStart);
                if (this.ptzStart != 0) {
                    if (mHandler != null) {
                        mHandler.removeMessages(355);
                    }
                    mPTZControlPresenter.stop();
                }
            }
            // ptzStart is kept after a release, so a press within 250 ms of the previous press is
            // still dropped.
            lastPtzAction = -1;
            return false;
        }
        // A second press within 250 ms of the last accepted one is dropped, and ptzStart is zeroed
        // so the next press is accepted. A release after a dropped press then finds ptzStart at 0
        // and sends no stop().
        if (currentTime - this.ptzStart <= 250) {
            JALog.w(TAG, "controlPTZWithStepStyle: skip");
            this.ptzStart = 0;
            return false;
        }
        // Changing direction without a release stops the old move and sends the new one at once.
        // Only a fresh or repeated direction waits the 250 ms tap window.
        if (lastPtzAction != -1 && lastPtzAction != motionType) {
            JALog.d(TAG, "controlPTZWithStepStyle: action change ! stop");
            mPTZControlPresenter.stop();

        } else {
            delay = 250;
        }
        lastPtzAction = motionType;
        this.ptzStart = currentTime;
        if (motionType == 0 ||
                motionType == 1 ||
                motionType == 2 ||
                motionType == 3) {
            JALog.i(TAG, "controlPTZWithStepStyle: send delay message action=" + motionType + ", delay=" + delay);
            if (mHandler != null) {
                Message message = mHandler.obtainMessage();
                message.what = 355;
                message.arg1 = motionType;
                if (delay > 0) {
                    mHandler.sendMessageDelayed(message, delay);
                } else {
                    mHandler.sendMessage(message);
                }
            }
        }
        return true;
    }

    /**
     * Normal-style PTZ: each direction press stops the previous direction if it differs and
     * cancels the delayed message 35 from an earlier release. A quick re-press within 300 ms
     * therefore clears that pending message.
     */
    private boolean controlPTZWithNormalStyle(int motionType) {
        JALog.d(TAG, "controlPTZWithNormalStyle " + motionType);
        boolean isEnableVibrate = true;
        if (motionType != 15) {
            mIDisplayView.getLogger().ptzControl();

            removeDelayRunnable();

            if (lastPtzAction != -1 && lastPtzAction != motionType) {
                mPTZControlPresenter.stop();
            }
            lastPtzAction = motionType;
        }
        switch (motionType) {
            case 0:
                mPTZControlPresenter.moveUp();
                break;
            case 1:
                mPTZControlPresenter.moveDown();
                break;
            case 2:
                mPTZControlPresenter.moveLeft();
                break;
            case 3:
                mPTZControlPresenter.moveRight();
                break;
            case 15:
                // Release defers message 35 by 300 ms and returns false so the vibration is
                // cancelled. lastPtzAction is left unchanged here.
                Message message = Message.obtain();
                message.what = 35;
                mHandler.sendMessageDelayed(message, 300L);
                isEnableVibrate = false;
                break;
        }
        return isEnableVibrate;
    }

    /**
     * The more list is kept in step with the bottom bar: preset 130 is added when setting is
     * enabled and presets are supported. It is removed when setting is disabled, and left as it is
     * when setting is enabled without preset support.
     */
    private void updateBottomMenuList(boolean isEnableSetting) {
        //homeGuardLink样式并且是带灯泡的设备，底部没有东西了
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle() && mLiveConfigPresenter.isAlarmLightDevice()) {
            return;
        }
        mBottomFunctionList.clear();
        if (mLiveConfigPresenter.isSupportCloud()) {
            //底部添加云录界面
            mViewHelper.bindView(90, mBottomFunctionList, mBottomFunctionAdapter);
            FunctionViewInfo cloudViewInfo = mViewHelper.getFunctionView(90);
            if (mLiveConfigPresenter.isDeviceContain4GAbility()) {
                cloudViewInfo.setImageResId(R.mipmap.recharge_icon_live);
                cloudViewInfo.setContentResId(SrcStringManager.SRC_devicelist_recharge);
                cloudViewInfo.setContentColorResId(R.color.src_text_c2);
            } else {
                cloudViewInfo.setImageResId(R.mipmap.preview_bottom_ic_cloud);
                cloudViewInfo.setContentResId(SrcStringManager.SRC_preset_storage_simplify);
                cloudViewInfo.setContentColorResId(R.color.src_text_c78);
                // Only the non-4G cloud entry asks for the expiry text.
                mLiveConfigPresenter.shouldShowCloudExpireContentTxt();
            }

            // With cloud, 0 is bound right after 112. Without cloud, 0 comes after the preset or
            // 115 entry, and 103 is bound only in that branch.
            mViewHelper.bindView(112, mBottomFunctionList, mBottomFunctionAdapter);
            //如果是ptz设备，根据是否支持预置点，展示不同的bottom View
            if (isEnableSetting) {
                mViewHelper.bindView(0, mBottomFunctionList, mBottomFunctionAdapter);
                if (mLiveConfigPresenter.isSupportPreset()) {
                    mViewHelper.bindView(48, mBottomFunctionList, mBottomFunctionAdapter);
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(48), mViewHelper.isSetEnable());
                    FunctionViewInfo presetViewInfo = mViewHelper.getFunctionView(130);
                    if (!mMoreFunctionList.contains(presetViewInfo)) {
                        presetViewInfo.setPosition(9);
                        mMoreFunctionList.add(presetViewInfo);
                    }
                } else {
                    mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                }
            } else {
                mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                FunctionViewInfo presetViewInfo = mViewHelper.getFunctionView(130);
                mMoreFunctionList.remove(presetViewInfo);
            }
        } else {
            mViewHelper.bindView(112, mBottomFunctionList, mBottomFunctionAdapter);
            //如果是ptz设备，根据是否支持预置点，展示不同的bottom View
            if (isEnableSetting) {
                if (mLiveConfigPresenter.isSupportPreset()) {
                    mViewHelper.bindView(48, mBottomFunctionList, mBottomFunctionAdapter);
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(48), mViewHelper.isSetEnable());
                    FunctionViewInfo presetViewInfo = mViewHelper.getFunctionView(130);
                    if (!mMoreFunctionList.contains(presetViewInfo)) {
                        presetViewInfo.setPosition(9);
                        mMoreFunctionList.add(presetViewInfo);
                    }
                } else {
                    mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                }
                mViewHelper.bindView(0, mBottomFunctionList, mBottomFunctionAdapter);
            } else {
                mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                FunctionViewInfo presetViewInfo = mViewHelper.getFunctionView(130);
                mMoreFunctionList.remove(presetViewInfo);
            }
            mViewHelper.bindView(103, mBottomFunctionList, mBottomFunctionAdapter);
        }

        // 118 is bound in every branch that reaches here.
        mViewHelper.bindView(118, mBottomFunctionList, mBottomFunctionAdapter);
        mBottomFunctionAdapter.notifyDataSetChanged();
    }

    private void showWitheLightOffDialog() {
        if (getContext() == null) {
            return;
        }
        // Built once; the listener set here refers to the same dialog for every later show.
        if (mWhiteLightDialog == null) {
            mWhiteLightDialog = new CommonCheckDialog(getContext());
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
                    // Ticking the box records that this prompt should not be shown again. The
                    // white light is toggled either way.
                    if (mWhiteLightDialog.getChecked()) {
                        HabitCache.setShowOffWhiteLight(false);
                    }
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isTimeout) {

                }
            });
        }
        if (!mWhiteLightDialog.isShowing()) {
            mWhiteLightDialog.show();
        }
    }


    @Override
    public void showLoadingDialog() {
        // Without an activity no dialog is created and the call does nothing.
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

    private void updateSteamIcon(int streamType) {
        boolean isZh = LanguageUtil.isZh(getContext());
        int resId;
        // 0 is HD, 2 is auto, and 1 or any other value falls through to SD. The same icon goes to
        // views 9 and 10.
        switch (streamType) {
            case 0:
                // Keep-HD style uses the language-specific HD icons.
                if (mLiveConfigPresenter.isKeepHDStyle()) {
                    resId = isZh ? R.mipmap.preview_icon_hd_chinese : R.mipmap.preview_icon_hd_english;
                } else {
                    resId = isZh ? R.mipmap.preview_clarity_hd : R.mipmap.preview_icon_hd;
                }
                break;
            case 2:
                resId = isZh ? R.mipmap.preview_clarity_auto : R.mipmap.preview_icon_quality_auto;
                break;
            default:
            case 1:
                resId = isZh ? R.mipmap.preview_clarity_sd : R.mipmap.preview_icon_sd;
                break;
        }
        mViewHelper.setImageResId(9, false, resId);
        mViewHelper.setImageResId(10, false, resId);
    }
}
