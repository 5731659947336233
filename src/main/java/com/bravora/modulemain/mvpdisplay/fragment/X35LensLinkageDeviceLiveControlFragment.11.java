package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.utils.VibrateUtils;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.CruiseSettingActivity;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.LiveMoreDialog;
import com.bravora.modulemain.dialog.PtzMorePopupWindow;
import com.bravora.modulemain.dialog.X35PresetDialog;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.PTZControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Live control fragment for lens-linkage devices. It drives PTZ actions from the sensor widgets,
 * the one-key and red-blue alarm countdowns, and the more, preset and prompt dialogs.
 */
public class X35LensLinkageDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentLenslinkageLiveCtrlLayoutX35Binding> implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge,
        X35LensLinkageSensor.RemoteSensorActionListener, X35JARemoteSensor.RemoteSensorActionListener,
        DisplayFunctionRecyclerAdapter.FunctionViewStateListener, TimeoutManager.TimeoutCallback {

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();

    private PTZControlContact.Presenter mPTZControlPresenter;
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    private X35PresetDialog mPresetDialog;
    private LiveMoreDialog mMoreDialog;
    private CommonTipDialog mAlarmTipsDialog;

    private CommonTipDialog mPromptDialog;

    private TextView mTvAlarm;
    private ImageView mIvAlarmIcon;

    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mMoreFunctionList = new ArrayList<>();

    //PTZ可见时长
    private int mPTZVisibleTimeout = -1;
    //PTZ至少显示一次维持状态
    private boolean mShouldAlwaysShowPTZ;
    /**
     * sendAlarm acts only while this is -1.
     */
    private int mCallStatus = -1;

    private CountDownTimer mAlarmCountdownTimer;
    private boolean mIsAlarm = false;

    private CountDownTimer mRedBlueCountdownTimer;
    private boolean mIsRedBlueAlarm = false;

    @Override
    public void showHidePtzMoreLayout(boolean isShow) {

        if (!isShow) {
            return;
        }

        final PtzMorePopupWindow.Builder builder = new PtzMorePopupWindow.Builder(requireContext());
        Drawable drawable = requireContext().getResources().getDrawable(R.drawable.bg_tint_c6dp, null);
        drawable.setTint(getResources().getColor(R.color.src_c8));

        // The item codes 1, 8, 2 and 4 added here must match the cases in the click switch below.
        // Cruise is left out for battery devices even when supported.
        if (mPTZControlPresenter.isSupportCruise() && !mLiveControlPresenter.isBatteryDev()) {
            //巡航 不支持 低功耗设备
            builder.addItem(1);
        }

        if (!mPTZControlPresenter.isMultiChannelDevice()) {
            builder.addItem(8);
        }

        if (mPTZControlPresenter.isSupportSelfCheck()) {
            builder.addItem(2);
        }

        // Speed adjustment is always offered.
        builder.addItem(4);
        builder
                .setBackground(drawable)
                .setSize(DisplayUtil.getDisplayMetrics(requireContext()).widthPixels - (int) DisplayUtil.dip2px(requireContext(),
                        20), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPressColor(ContextCompat.getColor(getContext(), R.color.src_c1))
                .addItemClickListener((popupWindow, item) -> {
                    switch (item) {
                        case 1: {
                            //巡航
                            if (!leave()) {
                                return;
                            }

                            handlePTZCruising();
                            break;
                        }
                        case 8: {
                            //手势
                            handlePtzGestureEnable();
                            break;
                        }
                        case 2: {
                            //重置初始位置
                            mIDisplayView.getLogger().selfCheck();
                            handlePTZResetLocation();

                            break;
                        }
                        case 4: {
                            //速度调节
                            handlePTZSpeedSetting();

                            break;
                        }
                    }
                });

    }

    private void handlePTZCruising() {
        //进入巡航设置
        Intent intent = new Intent(getContext(), CruiseSettingActivity.class);
        Bundle bundle = new Bundle();
        // The receiving activity must read the UID under the same "uid_key" key.
        bundle.putString("uid_key", mLiveConfigPresenter.getUID());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void handlePTZResetLocation() {
        //重置初始位置
        mPTZControlPresenter.selfCheck();
    }

    private void handlePTZSpeedSetting() {
        //速度 设置
        mPTZControlPresenter.speedLevelSetting();
    }

    private void recordGestureOperation() {
        // The logger gets 1 when gesture control is enabled and 0 otherwise.
        boolean isOpen = mPTZControlPresenter.isPtzGestureEnable(false);
        int mode = 0;
        if (isOpen) {
            mode = 1;
        }

        mIDisplayView.getLogger().gestureOn(mode);
    }

    private void sendAlarm() {
        if (mCallStatus == -1) {
            mLiveControlPresenter.alarm();

            //一键告警的次数
            mIDisplayView.getLogger().alarmCnt();
        }
    }

    private void alarmCountdown(boolean isNeedNotify, int secondCount) {
        mIsAlarm = true;

        if (mLiveConfigPresenter.isAlarmLightDevice()) {
            showAlarmTips();
        }
        // 将ImageView和TextView缓存下来，避免多次查找
        if (mIvAlarmIcon == null || mTvAlarm == null) {
            int index = mBottomFunctionList.indexOf(mViewHelper.getFunctionView(103));
            if (index >= 0) {
                View itemView = ((MainFragmentLenslinkageLiveCtrlLayoutX35Binding) mBinding).displayFunctionControlBottomRv.getChildAt(index);
                if (itemView != null) {
                    mIvAlarmIcon = itemView.findViewById(R.id.item_func_iv);
                    mTvAlarm = itemView.findViewById(R.id.item_func_tv);
                }
            }
        }

        long time;
        // Alarm-light devices run for secondCount seconds, or 30 s when it is 0. For example, 10
        // gives 10000 ms. Other devices always run 15 s whatever secondCount is.
        if (mLiveConfigPresenter.isAlarmLightDevice()) {
            if (secondCount == 0) {
                time = 30 * 1000;
            } else {
                time = secondCount * 1000;
            }
        } else {
            time = 15 * 1000;
        }
        mAlarmCountdownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can still arrive after the fragment is removed. Resources must not be
                // touched then.
                if (!isAdded() || isDetached()) {
                    return;
                }
                if (mIvAlarmIcon != null) {
                    // Adding 1 rounds the seconds up. For example, 14500 ms left shows "15", so
                    // the last label shown is "1", never "0".
                    mIvAlarmIcon.setImageBitmap(getAlarmCountdownIcon(mIvAlarmIcon.getWidth(), String.valueOf(millisUntilFinished / 1000 + 1)));
                }
                if (mTvAlarm != null) {
                    mTvAlarm.setTextColor(getResources().getColor(R.color.src_c11));
                }
            }

            @Override
            public void onFinish() {
                if (!isAdded() || isDetached()) {
                    return;
                }
                mIsAlarm = false;
                resetAlarmView();
                // Only a countdown started with isNeedNotify cancels the alarm on the device and
                // broadcasts the end.
                if (isNeedNotify) {
                    mLiveControlPresenter.cancelAlarm();
                    notifyAlarmStatusChange();
                }
            }
        };
        mAlarmCountdownTimer.start();

        if (isNeedNotify) {
            // A duration is broadcast only for alarm-light devices given an explicit positive
            // count. Otherwise only the flag is sent.
            if (mLiveConfigPresenter.isAlarmLightDevice() && secondCount > 0) {
                notifyAlarmStatusChangeWithDuration(secondCount);
            } else {
                notifyAlarmStatusChange();
            }
        }
    }

    //显示警戒灯告警倒计时
    private void alarmRedBlueLightCountdown(boolean isNeedNotify, int secondCount) {
        mIsRedBlueAlarm = true;

        showAlarmTips();
        // Without isNeedNotify no timer starts. The flag stays true and the tips stay up until
        // cancelAlarmStateShowRedBlueLight runs.
        if (isNeedNotify) {
            mRedBlueCountdownTimer = new CountDownTimer(secondCount == 0 ? 30000 : (secondCount * 1000), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    mIsRedBlueAlarm = false;

                    mLiveControlPresenter.cancelRedBlueLightAlarm();
                    notifyRedBlueLightStatusChange();
                    hideAlarmTips();
                }
            };
            mRedBlueCountdownTimer.start();
            notifyRedBlueLightStatusChange();
        }
    }

    private void notifyAlarmStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("alarm_action", mIsAlarm);
        ContactBridge.sendByStick(this, bundle);
    }

    private void notifyAlarmStatusChangeWithDuration(int duration) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("alarm_action", mIsAlarm);
        bundle.putInt("alarm_duration", duration);
        ContactBridge.sendByStick(this, bundle);
    }

    private void notifyRedBlueLightStatusChange() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("alarm_light_action", mIsRedBlueAlarm);
        ContactBridge.sendByStick(this, bundle);
    }

    /**
     * Draws a ring with the remaining seconds centred in it. createBitmap rejects a zero size, so
     * the icon view must have a width by now.
     */
    private Bitmap getAlarmCountdownIcon(int size, String content) {
        int radius = size / 2;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.src_c11));
        paint.setStrokeWidth(DisplayUtil.dip2px(requireContext(), 1));
        paint.setStyle(Paint.Style.STROKE);
        // The radius is inset by 1 dp, the stroke width, so the ring is not clipped at the bitmap
        // edge.
        canvas.drawCircle(radius, radius, radius - DisplayUtil.dip2px(requireContext(), 1), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DisplayUtil.sp2px(requireContext(), 12));
        int contentWidth = (int) paint.measureText(content);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // This moves the baseline so the glyph box is centred vertically. For example, top -14 and
        // bottom 4 give 18 / 2 - 4 = 5, so the baseline sits at radius + 5.
        float offsetY = (fontMetrics.bottom - fontMetrics.top) / 2f - fontMetrics.bottom;
        float baseline = radius + offsetY;
        // contentWidth / 2 is integer division, so odd widths shift the text half a pixel left.
        canvas.drawText(content, radius - contentWidth / 2, baseline, paint);

        return bitmap;
    }

    @Override
    public void showAlarmDialog() {
        // The dialog is built once. Later calls only re-show it with the texts set on the first
        // build.
        if (mAlarmTipsDialog == null) {
            mAlarmTipsDialog = new CommonTipDialog(requireContext());
            mAlarmTipsDialog.show();
            mAlarmTipsDialog.setCancelable(false);
            mAlarmTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mAlarmTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAlarmTipsDialog.setTitleTopMargin(19);
            String template = getSourceString(SrcStringManager.SRC_Preview_open_alarm);
            // The "15" matches the fixed 15 s countdown for devices without an alarm light.
            String msg = String.format(template, "15");
            mAlarmTipsDialog.mContentTv.setText(msg);
            mAlarmTipsDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mAlarmTipsDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mAlarmTipsDialog.setContentMargins(17, 14, 17, 14);
            mAlarmTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Either button turns off future tips. Only confirm actually sends the alarm.
                    mLiveControlPresenter.disablePreviewAlarmTips();
                    sendAlarm();
                }

                @Override
                public void cancel(View view) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                }

                @Override
                public void dismiss(boolean byUser) {

                }
            });
        } else {
            mAlarmTipsDialog.show();
        }
    }

    private void showPresetDialog() {
        // A newly built dialog is shown here. The check below then only re-shows a reused one.
        if (mPresetDialog == null) {
            mPresetDialog = new X35PresetDialog(getContext(), mPTZControlPresenter, mIDisplayView);
            mPresetDialog.setOnPresetClick(onPresetClickCallBack);
            mPresetDialog.show();
        }
        if (!mPresetDialog.isShowing()) {
            mPresetDialog.show();
        }
    }

    private void showMoreDialog() {
        // Detection alarm state is refreshed only when function 121 is not in the more list.
        if (!mMoreFunctionList.contains(mViewHelper.getFunctionView(121))) {
            mLiveConfigPresenter.refreshDetectionAlarm();
        }

        if (mMoreDialog == null) {
            FunctionViewInfo flashFunction = mViewHelper.getFunctionView(130);
            FunctionViewInfo definitionFunctionView = mViewHelper.getFunctionView(142);

            // Flash and definition always take fixed positions 9 and 7.
            flashFunction.setPosition(9);
            definitionFunctionView.setPosition(7);
            // 闪光灯检测能力判断
            if (!mBottomFunctionList.contains(mViewHelper.getFunctionView(115))
                    && !mMoreFunctionList.contains(flashFunction)) {
                mMoreFunctionList.add(flashFunction);
            }

            // 清晰度能力集
            if (!mBottomFunctionList.contains(mViewHelper.getFunctionView(103))
                    && mLiveConfigPresenter.canSwitchDefinition() && !mMoreFunctionList.contains(definitionFunctionView)) {
                mMoreFunctionList.add(definitionFunctionView);
            }

            mMoreDialog = new LiveMoreDialog(getContext(), getArguments(), mLiveControlPresenter, mMoreFunctionList, mViewHelper);
            mMoreDialog.show();
            mMoreDialog.setDisplayView(mIDisplayView);
            mMoreDialog.onShow();
            // The PTZ presenter is handed over only when function 133 or 127 is listed. The cast
            // requires mPTZControlPresenter to be a PTZControlPresenter.
            if (mMoreFunctionList.contains(mViewHelper.getFunctionView(133)) || mMoreFunctionList.contains(mViewHelper.getFunctionView(127))) {
                mMoreDialog.setPtzControlPresenter((PTZControlPresenter) mPTZControlPresenter);
            }
        } else {
            // A reused dialog only gets the current list. Flash and definition are not re-checked.
            mMoreDialog.updateMoreList(mMoreFunctionList);
        }
        if (!mMoreDialog.isShowing()) {
            mMoreDialog.show();
        }
        int currentChannel = mLiveControlPresenter.getCurrentChannel();
        // -1 means the dialog never had a channel. IR-cut mode is fetched on the first show and
        // again whenever the live channel has changed.
        if (mMoreDialog.getCurrentChannel() == -1) {
            mMoreDialog.setChannel(currentChannel);
            mLiveConfigPresenter.getCurrentChannelIrCutMode(currentChannel);
        } else {
            if (mMoreDialog.getCurrentChannel() != currentChannel) {
                mLiveConfigPresenter.getCurrentChannelIrCutMode(currentChannel);
            }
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
        // Ignored when no alarm is running, so a second cancel neither resets views nor broadcasts
        // again.
        if (!isAdded() || isDetached() || !mIsAlarm) {
            return;
        }
        mIsAlarm = false;
        if (mAlarmCountdownTimer != null) {
            mAlarmCountdownTimer.cancel();
        }
        resetAlarmView();
        notifyAlarmStatusChange();
    }

    private void resetAlarmView() {
        if (mIvAlarmIcon != null) {
            mIvAlarmIcon.setImageResource(R.mipmap.preview_icon_siren);
        }
        if (mTvAlarm != null) {
            mTvAlarm.setTextColor(getResources().getColor(R.color.src_text_c2));
        }
        if (mLiveConfigPresenter.isAlarmLightDevice()) {
            hideAlarmTips();
        }
    }

    @Override
    public void cancelAlarmStateShowRedBlueLight() {
        // Unlike the one-key alarm, this always clears state and broadcasts, even when no red-blue
        // alarm was running.
        mIsRedBlueAlarm = false;

        if (mRedBlueCountdownTimer != null) {
            mRedBlueCountdownTimer.cancel();
        }
        hideAlarmTips();
        notifyRedBlueLightStatusChange();
    }

    @Override
    public void remindDevPwdEmpty(final DeviceWrapper deviceSR, final boolean isNVRChannel) {
        if (mPromptDialog == null) {
            mPromptDialog = new CommonTipDialog(getActivity());
            mPromptDialog.show();
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
            mPromptDialog.setContentMargins(-1, 15, -1, 15);
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.showCancelBtn();
            mPromptDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        }
        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }
        // Content, button text and listener are reset on every call, so they follow the latest
        // isNVRChannel even on a reused dialog.
        mPromptDialog.mContentTv.setText(isNVRChannel ? SrcStringManager.SRC_share_device_NVR_set_password : SrcStringManager.SRC_share_device_set_password);
        mPromptDialog.mConfirmBtn.setText(isNVRChannel ? SrcStringManager.SRC_confirm : SrcStringManager.SRC_setting_password);
        mPromptDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                // For an NVR channel, confirm does not start sharing.
                if (isNVRChannel) {
                    return;
                }
                mLiveControlPresenter.handleShare(true);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean isByCancel) {

            }
        });
    }

    private void removeDelayRunnable() {
        if (mHandler != null) {
            // Only pending messages with what == 35 are removed from mHandler.
            mHandler.removeMessages(35);
        }
    }

    @Override
    public void onActionChange(int action) {
        // While the sensor is visible and PTZ is not pinned, each action cancels the pending hide
        // task and calls doTask again with the same id.
        if (!mShouldAlwaysShowPTZ && getLinkageSensor().getVisibility() == View.VISIBLE && mPTZVisibleTimeout != -1) {
            TimeoutManager.getInstance().cancelTask(mPTZVisibleTimeout);
            TimeoutManager.getInstance().doTask(mPTZVisibleTimeout);
        }

        boolean operatorSuccess;
        // Step control is used when the device supports it. The phone vibrates only when the
        // chosen style reports success, and any running vibration is cancelled otherwise.
        if (mLiveControlPresenter.isSupportPTZStepCtrl()) {
            operatorSuccess = controlPTZWithStepStyle(action);
        } else {
            operatorSuccess = controlPTZWithNormalStyle(action);
        }
        if (operatorSuccess) {
            VibrateUtils.getInstance().mixVibrate();
        } else {
            VibrateUtils.getInstance().cancelVibrate();
        }


    }

}
