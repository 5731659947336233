package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.CruiseSettingActivity;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.MultiItemWrapperWindow;
import com.bravora.modulemain.dialog.PtzMorePopupWindow;
import com.bravora.modulemain.dialog.X35PresetDialog;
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

public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge,
        X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener,
        AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {


    private CommonTipDialog mAlarmTipsDialog;

    private X35PresetDialog mPresetDialog;

    private MultiItemWrapperWindow mDefinitionWindow;

    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();
    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;

    private CountDownTimer mAlarmCountdownTimer;

    private ImageView mIvAlarmIcon;
    private TextView mTvAlarm;

    private int mCallStatus = -1;
    private boolean mIsAlarm = false;
    private boolean mIsRedBlueAlarm = false;

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    private PTZControlContact.Presenter mPTZControlPresenter;

    private void showPlayPromptOnFloat(String prompt, int iv) {
        Bundle data = new Bundle();
        data.putString("play_prompt", prompt);
        data.putInt("play_prompt_iv", iv);
        data.putBoolean("play_prompt_btn", true);
        ContactBridge.send(mFloatBridge, data);
        // A null or empty prompt only clears the float prompt. A real prompt on an upright display
        // forces portrait if another orientation was requested.
        if (!TextUtils.isEmpty(prompt) &&
                getActivity() != null) {
            int type = getActivity().getWindowManager().getDefaultDisplay()
                    .getRotation();
            if (type == Surface.ROTATION_0 || type == Surface.ROTATION_180) {
                int orientation = getActivity().getRequestedOrientation();
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    private void showErrorPromptOnFloat(String error) {
        Bundle data = new Bundle();
        data.putString("play_error", error);
        if (error != null) {
            // A network error or a full channel shows a reconnect action and stops playback. The
            // network configuration message also stops playback but hides the error button.
            boolean needConnect = error.equals(getSourceString(SrcStringManager.SRC_Devicelist_Network_error)) ||
                    error.equals(getSourceString(SrcStringManager.SRC_preview_fail_to_play_channel_full));
            data.putBoolean("play_need_connect", needConnect);
            if (needConnect || getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(error)) {
                mLiveControlPresenter.stopPlay();
            }
            data.putBoolean("play_error_btn", !getSourceString(SrcStringManager.SRC_Devicesetting_Network_configura_progress).equals(error));
        }
        ContactBridge.send(mFloatBridge, data);
        if (!TextUtils.isEmpty(error) &&
                getActivity() != null) {
            int type = getActivity().getWindowManager().getDefaultDisplay()
                    .getRotation();
            if (type == Surface.ROTATION_0 || type == Surface.ROTATION_180) {
                int orientation = getActivity().getRequestedOrientation();
                if (orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        }
    }

    private void showBatteryOnFloat(String status, int level, boolean showIcon) {
        Bundle data = new Bundle();
        data.putString("bat_status", status);
        data.putInt("bat_val", level);
        data.putBoolean("bat_charging", showIcon);
        ContactBridge.send(mFloatBridge, data);
    }

    private void showLTEOnFloat(float speed) {
        Bundle data = new Bundle();
        data.putFloat("lte_flow", speed);
        ContactBridge.send(mFloatBridge, data);
    }

    @Override
    public void onChannelAlertDialogClick(View view, int index) {
        if (view.getId() == R.id.dialog_confirm_btn) {
            // the confirm button needs no extra handling here
        }
    }

    @Override
    public void onPageChanged(int size, int index, int pageSize, int totalSize) {
        super.onPageChanged(size, index, pageSize, totalSize);
        // Only the visible page clears the prompts and forwards the page change, so hidden pages
        // do not overwrite the float layer.
        if (getUserVisibleHint()) {
            // 切换页面, 停止旧页面的播放错误提示
            showPlayPromptOnFloat(null, 0);
            showErrorPromptOnFloat(null);
            mLiveConfigPresenter.pageChange(size, index, pageSize, totalSize);
        }
    }


    private void showDefinitionWindow(View view) {
        if (mDefinitionWindow == null) {
            mDefinitionWindow = new MultiItemWrapperWindow(getContext(), 112, true, false);
            mDefinitionWindow.setWidth((int) DisplayUtil.dip2px(getContext(), 70));


            mDefinitionWindow.setTextType();
            mDefinitionWindow.setTextSize(DisplayUtil.sp2px(getContext(), 13));
            mDefinitionWindow.setTextBold();
            mDefinitionWindow.showSelectLine(false);
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(R.color.src_c1));
            mDefinitionWindow.setUnselectedTextColor(Color.parseColor("#4a576a"));
            mDefinitionWindow.setSelectedBackgroundColor(getResources().getColor(R.color.src_trans));

            mDefinitionWindow.setData(mLiveConfigPresenter.getDefinitionWindowData());
            mDefinitionWindow.setMultiItemClickListener((view1, data, position) -> {
                // This has to be read before changeStream, which may move the current stream type
                // to the new value. Reading it afterwards would always see no change and skip the
                // logging.
                boolean streamChanged = mLiveControlPresenter.getStreamType() != data.getValue();
                if (mLiveControlPresenter.changeStream(data.getValue())) {
                    // Function view 30 is disabled only when the presenter accepts the stream
                    // change.
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(30), false);
                }
                updateSteamIcon(data.getValue());
                if (mLiveConfigPresenter.isKeepHDStyle()) {
                    mDefinitionWindow.setSelectedTextColor(getResources().getColor(data.getValue() == 0 ? R.color.src_text_c63 : R.color.src_c1));
                }
                if (streamChanged) {
                    getLogger().switchStream();
                }
                return false;
            });
        }
        // The selected colour is set again on every show because the stream may have changed since
        // the window was built. Stream 0 uses a different colour from the others.
        if (mLiveConfigPresenter.isKeepHDStyle()) {
            mDefinitionWindow.setSelectedTextColor(getResources().getColor(mLiveControlPresenter.getStreamType() == 0 ? R.color.src_text_c63 : R.color.src_c1));
        }
        mDefinitionWindow.setPositionViaValue(mLiveControlPresenter.getStreamType());
        // The window is raised by half the anchor height minus 10dp. For example, a 100px anchor
        // with 10dp = 30px gives a y offset of -(50 - 30) = -20.
        mDefinitionWindow.show(view, 0, (int) -(view.getHeight() / 2 - DisplayUtil.dip2px(getContext(), 10)));
    }

    @Override
    public void showHidePtzMoreLayout(boolean isShow) {
        if (!isShow) return;


        PtzMorePopupWindow.Builder builder = new PtzMorePopupWindow.Builder(requireContext());
        Drawable background = requireContext().getResources().getDrawable(com.bravora.modulemain.R.drawable.bg_tint_c6dp, null);
        background.setTint(getResources().getColor(R.color.src_c8));

        // item ids: 1 cruise setting, 2 self check, 4 speed setting, 8 gesture
        if (mPTZControlPresenter.isSupportCruise() && !mLiveControlPresenter.isBatteryDev()) {
            builder.addItem(1);
        }

        if (!mPTZControlPresenter.isMultiChannelDevice()) {
            builder.addItem(8);
        }
        if (mPTZControlPresenter.isSupportSelfCheck()) {
            builder.addItem(2);
        }

        builder.addItem(4);
        builder.setBackground(background)
                .setSize(DisplayUtil.getDisplayMetrics(requireContext()).widthPixels - ((int) DisplayUtil.dip2px(requireContext(), 20)), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setPressColor(ContextCompat.getColor(getContext(), R.color.src_c1))
                .addItemClickListener(new PtzMorePopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(PopupWindow popupWindow, int actionStatus) {
                        switch (actionStatus) {
                            case 2:
                                mIDisplayView.getLogger().selfCheck();
                                handlePTZResetLocation();
                                break;
                            case 1:
                                // If leave() returns false, the cruise settings screen is not
                                // opened.
                                if (!leave()) {
                                    return;
                                }
                                handlePTZCruising();
                                break;
                            case 8:
                                handlePtzGestureEnable();
                                break;
                            case 4:
                                handlePTZSpeedSetting();
                                break;
                        }
                    }
                });
    }

    private void handlePTZCruising() {
        Intent intent = new Intent(getContext(), CruiseSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", mLiveConfigPresenter.getUID());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void handlePTZResetLocation() {
        mPTZControlPresenter.selfCheck();
    }

    private void handlePTZSpeedSetting() {
        mPTZControlPresenter.speedLevelSetting();
    }

    private void recordGestureOperation() {
        boolean enable = mPTZControlPresenter.isPtzGestureEnable(false);
        mIDisplayView.getLogger().gestureOn(enable ? 1 : 0);
    }


    private void sendAlarm() {
        // The alarm is sent only while mCallStatus still holds its initial -1. Any other value
        // drops the request silently, including the logging.
        if (mCallStatus == -1) {
            mLiveControlPresenter.alarm();
            mIDisplayView.getLogger().alarmCnt();
        }
    }

    private void sendRedBlueLightAlarm() {
        if (mCallStatus == -1) {
            mLiveControlPresenter.redBlueLightAlarm();
        }
    }

    private CountDownTimer mRedBlueCountdownTimer;

    private void alarmCountdown(boolean notifyAlarmStatusChange, int duration) {
        mIsAlarm = true;
        if (mLiveConfigPresenter.isAlarmLightDevice()) {
            showAlarmTips();
            if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()) {
                mBinding.alarmIv.setImageResource(R.mipmap.preview_switch_alarm_on);
            }
        }
        // The icon and label views are looked up only once. The list index of function 103 is used
        // as the child index of the bottom list. If the item is not in the list or the child is
        // not bound yet, both stay null, ticks skip the icon, and the lookup is tried again on the
        // next alarm.
        if (mIvAlarmIcon == null || mTvAlarm == null) {
            int i = mBottomFunctionList.indexOf(mViewHelper.getFunctionView(103));
            if (i >= 0) {
                View target = mBinding.displayFunctionControlBottomRv.getChildAt(i);
                if (target != null) {
                    mIvAlarmIcon = target.findViewById(R.id.item_func_iv);
                    mTvAlarm = target.findViewById(R.id.item_func_tv);
                }
            }
        }
        long sec = 15 * 1000;
        if (mLiveConfigPresenter.isAlarmLightDevice()) {
            // Duration is in seconds, and 0 means the 30 second default. Devices without the alarm
            // light always get 15 seconds, whatever duration is passed.
            sec = duration == 0 ? (30 * 1000) : (duration * 1000);
        }
        mAlarmCountdownTimer = new CountDownTimer(sec, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer keeps running after the fragment is removed. Without this guard,
                // getResources and the view helpers would be used on a detached fragment.
                if (!isAdded() || isDetached()) return;
                if (mIvAlarmIcon != null) {
                    // Adding 1 makes the label count down from the full duration to 1 instead of
                    // ending on 0. For example, 14500ms left shows "15" and 400ms left shows "1".
                    mIvAlarmIcon.setImageBitmap(getAlarmCountdownIcon(mIvAlarmIcon.getWidth(), String.valueOf(millisUntilFinished / 1000 + 1)));
                }
                if (mTvAlarm != null) {
                    mTvAlarm.setTextColor(getResources().getColor(R.color.src_c11));
                }
            }

            @Override
            public void onFinish() {
                // This guard applies for the same reason as in onTick, before any views or the
                // presenter are touched.
                if (!isAdded() || isDetached()) return;
                mIsAlarm = false;
                resetAlarmView();
                if (notifyAlarmStatusChange) {
                    mLiveControlPresenter.cancelAlarm();
                    notifyAlarmStatusChange();
                }

                // 选择报警, 计时清空后复位
                if (mViewHelper.getFunctionView(158).isPressed()) {
                    mViewHelper.setPressStatus(158, false, false);
                    mViewHelper.setPressStatus(162, false, false);
                }
            }
        };
        mAlarmCountdownTimer.start();
        // The status is sent after the timer starts. The duration is only included for alarm light
        // devices with an explicit positive duration. Otherwise the receiver gets the on/off flag
        // alone.
        if (notifyAlarmStatusChange) {
            if (mLiveConfigPresenter.isAlarmLightDevice() && duration > 0) {
                notifyAlarmStatusChangeWithDuration(duration);
            } else {
                notifyAlarmStatusChange();
            }
        }
    }

    private void alarmRedBlueLightCountdown(boolean notifyAlarmStatusChange, int duration) {
        mIsRedBlueAlarm = true;
        if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()) {
            mViewHelper.getFunctionView(170).setImageResId(R.mipmap.preview_switch_rblight_on);
            mBottomFunctionAdapter.notifyDataSetChanged();
        }
        showAlarmTips();
        // The red-blue timer and its status message exist only when notifying. Without them,
        // mIsRedBlueAlarm stays true, because only onFinish clears it.
        if (notifyAlarmStatusChange) {
            // Duration is in seconds, and 0 falls back to 30 seconds.
            mRedBlueCountdownTimer = new CountDownTimer(duration == 0 ? (30 * 1000) : (duration * 1000), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // The timer can finish after the fragment is gone, so stop here before
                    // touching views.
                    if (!isAdded() || isDetached()) return;
                    mIsRedBlueAlarm = false;
                    mLiveControlPresenter.cancelRedBlueLightAlarm();
                    notifyRedBlueLightStatusChange();
                    if (JAODMManager.mJAODMManager.getJaMe().isHomeGuardLinkStyle()) {
                        mViewHelper.getFunctionView(170).setImageResId(R.mipmap.preview_switch_rblight_off);
                        mBottomFunctionAdapter.notifyDataSetChanged();
                    }
                    hideAlarmTips();
                }
            };
            mRedBlueCountdownTimer.start();
            notifyRedBlueLightStatusChange();
        }
    }

    private void notifyAlarmStatusChange() {
        Bundle data = new Bundle();
        data.putBoolean("alarm_action", mIsAlarm);
        ContactBridge.sendByStick(this, data);
    }


    private void notifyAlarmStatusChangeWithDuration(int duration) {
        Bundle data = new Bundle();
        data.putBoolean("alarm_action", mIsAlarm);
        data.putInt("alarm_duration", duration);
        ContactBridge.sendByStick(this, data);
    }

    private void notifyRedBlueLightStatusChange() {
        Bundle data = new Bundle();
        data.putBoolean("alarm_light_action", mIsRedBlueAlarm);
        ContactBridge.sendByStick(this, data);
    }

    private Bitmap getAlarmCountdownIcon(int size, String countdown) {
        // Size comes from the icon view's width. It must be positive, because Bitmap.createBitmap
        // rejects a zero width, which can happen before the view has been laid out.
        int radius = size / 2;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.src_c11));
        paint.setStrokeWidth(DisplayUtil.dip2px(requireContext(), 1));
        paint.setStyle(Paint.Style.STROKE);
        // The radius is inset by the 1dp stroke width so the stroke, drawn centred on the path,
        // stays inside the bitmap.
        canvas.drawCircle(radius, radius, radius - DisplayUtil.dip2px(requireContext(), 1), paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(DisplayUtil.sp2px(requireContext(), 12));
        int offset = (int) paint.measureText(countdown);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // 基线中间点的y轴计算公式
        float baseLineY = radius + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
        // Subtracting half the measured width centres the text horizontally. The integer division
        // can leave it up to half a pixel left of centre.
        canvas.drawText(countdown, radius - offset / 2, baseLineY, paint);
        return bitmap;
    }


    @Override
    public void showAlarmDialog() {
        // The dialog is built and configured on first use only. Later calls just show it again.
        // The "15" in the text matches the 15 second countdown used for devices without the alarm
        // light.
        if (mAlarmTipsDialog == null) {
            mAlarmTipsDialog = new CommonTipDialog(requireContext());
            mAlarmTipsDialog.show();
            mAlarmTipsDialog.setCancelable(false);
            mAlarmTipsDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mAlarmTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mAlarmTipsDialog.setTitleTopMargin(19f);
            String contentStr = String.format(getSourceString(SrcStringManager.SRC_Preview_open_alarm), "15");
            mAlarmTipsDialog.mContentTv.setText(contentStr);
            mAlarmTipsDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_confirm));
            mAlarmTipsDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mAlarmTipsDialog.setContentMargins(17f, 14f, 17f, 14f);
            mAlarmTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Both confirm and cancel turn the tips off. Only confirm actually sends the
                    // alarm.
                    mLiveControlPresenter.disablePreviewAlarmTips();
                    sendAlarm();
                }

                @Override
                public void cancel(View view) {
                    mLiveControlPresenter.disablePreviewAlarmTips();
                }

                @Override
                public void dismiss(boolean isSlide) {
                }
            });
        } else {
            mAlarmTipsDialog.show();
        }
    }

    private void showPresetDialog() {
        // The preset dialog is created once and reused. Later calls show it again only if it was
        // dismissed.
        if (null == mPresetDialog) {
            mPresetDialog = new X35PresetDialog(getContext(), mPTZControlPresenter, mIDisplayView);
            mPresetDialog.setOnPresetClick(onPresetClickCallBack);
            mPresetDialog.show();
        }
        if (!mPresetDialog.isShowing())
            mPresetDialog.show();

    }

}
