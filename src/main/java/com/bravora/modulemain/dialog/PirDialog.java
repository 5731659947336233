/*
 * Asks the user to confirm turning arming on or off for one device channel, then makes the change
 * on the device. setData fills in the texts from the current state, and the confirm button then
 * starts a read of the device options. The read goes through getData for multi-channel devices or
 * getStandaloneData for single-channel ones. If the value read already equals the target, the
 * change is reported at once; otherwise the matching set session writes the target. Device
 * callbacks are posted onto mHandler and checked against isShowing, and onStop clears pending
 * posts.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.R;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

/**
 * Description :布防开关
 */

public class PirDialog extends CommonDialog {

    private static final String TAG = "PirDialog";

    /**
     * Receives the channel and the new state after a change: 2 when it is now enabled, 1 when
     * disabled.
     */
    public interface OnPirDialogClickListener {
        void onSuccess(DeviceWrapper deviceWrapper, int channelIndex, int pirState);
    }

    //注入
    private DeviceWrapper mDeviceWrapper;
    /**
     * Options object of the injected device; the get and set sessions are built from it, and
     * notifyPirChange updates its cached flags.
     */
    private Options mOptions;
    private int mCurrentIndex = 0;
    /**
     * Current state as given to setData; the target state is always its negation, !mOpen.
     */
    private boolean mOpen;
    private OnPirDialogClickListener mListener;


    //视图
    private TextView mTitleTv;
    private TextView mContentTv;
    private Button mCancelBtn;
    private Button mConfirmBtn;
    private ProgressBar mProgressBar;
    private LinearLayout mBottomButtonLl;
    private View mBottomDivider;

    /**
     * Created in the constructor, so it posts onto the looper of the thread that built the dialog;
     * session callbacks use it to get back to that thread before touching views.
     */
    private Handler mHandler;

    public PirDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public PirDialog(@NonNull Context context, int theme) {
        super(context, theme);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_pir_layout);
        initView();
    }

    private void init() {
        mHandler = new Handler();
    }

    /**
     * Drops any posted session result so that none runs after the dialog has stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The views are bound in onCreate, so this must be called after the dialog has been created. A
     * null wrapper returns before any text is set. It also resets the progress and button state
     * that getRemoteData changed, so the dialog can be reused.
     */
    public void setData(DeviceWrapper deviceWrapper, int channelIndex, boolean open){
        mDeviceWrapper = deviceWrapper;
        if (mDeviceWrapper == null) {
            return;
        }
        mCurrentIndex = channelIndex;
        mOpen = open;
        mOptions = mDeviceWrapper.getDevice().getOptions();
        //刷新标题
        if (open) {
            mTitleTv.setText(SrcStringManager.SRC_devicelist_close_arming);
            if (mDeviceWrapper.isStandaloneDev() || mDeviceWrapper.isPanoramaDev()) {
                mContentTv.setText(SrcStringManager.SRC_alarm_disable_alarm);
            } else {
                mContentTv.setText(SrcStringManager.SRC_devicelist_close_arming_prompt);
            }
        } else {
            mTitleTv.setText(SrcStringManager.SRC_devicelist_open_arming);
            if (mDeviceWrapper.isStandaloneDev() || mDeviceWrapper.isPanoramaDev()) {
                mContentTv.setText(SrcStringManager.SRC_alarm_enable_alarm);
            } else {
                mContentTv.setText(SrcStringManager.SRC_devicelist_open_arming_prompt);
            }
        }

        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mCancelBtn.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        mConfirmBtn.setTextColor(mContext.getResources().getColor(com.bravora.modulemain.R.color.src_c1));
        mProgressBar.setVisibility(View.GONE);
        mBottomDivider.setVisibility(View.VISIBLE);
        mBottomButtonLl.setVisibility(View.VISIBLE);
        mContentTv.setVisibility(View.VISIBLE);
        // Cancelable again here because getRemoteData turns cancel off while a request runs.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        mTitleTv = findViewById(R.id.dialog_title_tv);
        mContentTv = findViewById(R.id.dialog_content_tv);
        mCancelBtn = findViewById(R.id.dialog_cancel_btn);
        mConfirmBtn = findViewById(R.id.dialog_confirm_btn);
        mProgressBar = findViewById(R.id.dialog_loading_black_pb);
        mBottomButtonLl = findViewById(R.id.dialog_bottom_btn_ll);
        mBottomDivider = findViewById(R.id.dialog_bottom_divider);

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRemoteData();
            }
        });

        // In a right-to-left locale the two buttons swap sides, so their backgrounds are swapped
        // to keep each side's drawable on that side.
        if(TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            Drawable leftButtonBackground = mCancelBtn.getBackground();
            Drawable rightButtonBackground = mConfirmBtn.getBackground();

            mCancelBtn.setBackground(rightButtonBackground);
            mConfirmBtn.setBackground(leftButtonBackground);
        }
    }

    /**
     * Switches to a loading state that the user cannot cancel, then reads the current value before
     * writing it. A channel count of exactly 1 takes the standalone (motion detection) path, and
     * any other count takes the per-channel PIR path.
     */
    private void getRemoteData() {
        mProgressBar.setVisibility(View.VISIBLE);
        mBottomButtonLl.setVisibility(View.GONE);
        mBottomDivider.setVisibility(View.GONE);
        mContentTv.setVisibility(View.INVISIBLE);
        mTitleTv.setText(SrcStringManager.SRC_devicelist_get_arming_data);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (mDeviceWrapper.getChannelCount() == 1) {
            getStandaloneData();
        } else {
            getData();
        }
    }

    public void setOnPirDialogClickListener(OnPirDialogClickListener dialogClickListener){
        this.mListener = dialogClickListener;
    }

    /**
     * Reads the device, mode and alarm settings, plus the channel data for mCurrentIndex. When
     * mOptions is null nothing is sent, and the dialog stays in its loading state.
     */
    private void getData() {
        if (mOptions == null) {
            return;
        }
        mOptions.newGetSession().closeAfterFinish().usePassword()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendAlarmSetting()
                .appendChannelManager(mCurrentIndex).appendChannelInfo().appendChannelStatus()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice monitorDevice, int resultCode, int errCode, int requestCode) {
                        // Skips the post once the dialog is gone. The check is repeated inside the
                        // runnable because the dialog can close between the post and the run.
                        if (!isShowing()) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isShowing()) {
                                    return;
                                }
                                // resultCode 0 is success, 4 shows the timeout message (only while
                                // the app is in the foreground), and any other code counts as a
                                // save failure; every non-zero code dismisses.
                                switch (resultCode) {
                                    case 0:
                                        Boolean pirEnabled = mDeviceWrapper.getDevice().getOptions().isPIREnabled(false);
                                        // If the device already holds the target (for example,
                                        // mOpen true and PIR read as false), no write is needed
                                        // and success is reported at once. Otherwise the write
                                        // session follows.
                                        if (pirEnabled == !mOpen) {
                                            JAToast.show(mContext, SrcStringManager.SRC_save_success);
                                            notifyPirChange(pirEnabled);
                                            if (mListener != null) {
                                                mListener.onSuccess(mDeviceWrapper, mCurrentIndex, pirEnabled ? 2 : 1);
                                            }
                                            dismiss();
                                        } else {
                                            setData();
                                        }
                                        break;
                                    case 4:
                                        if (AppVersionUtil.isForeground(mContext)) {
                                            JAToast.show(mContext, SrcStringManager.SRC_addDevice_connectionFail_timeOut);
                                        }
                                        dismiss();
                                        break;
                                    default:
                                        JAToast.show(mContext, SrcStringManager.SRC_setting_save_failed);
                                        dismiss();
                                        break;
                                }

                            }
                        });
                    }
                }).commit();
    }

    /**
     * Writes PIR = !mOpen for mCurrentIndex in one combined session with a 30000 timeout.
     * Standalone and panorama devices also get motion detection set to the same value in that
     * session. The result goes to handleSettingResult.
     */
    private void setData() {
        if (mOptions == null) {
            return;
        }
        SetOptionSession setOptionSession = mOptions.newSetSession()
                .usePassword().closeAfterFinish()
                .enableCombine(true).setTimeout(30000)
                .enableChannelSetting(mCurrentIndex).enablePIR(!mOpen)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice monitorDevice, int resultCode, int errCode, int requestCode) {
                        if (!isShowing()) {
                            return;
                        }
                        handleSettingResult(resultCode);
                    }
                });
        if (mDeviceWrapper.isPanoramaDev() || mDeviceWrapper.isStandaloneDev()) {
            setOptionSession.enableMotionDetection(!mOpen);
        }
        setOptionSession.commit();

    }

    /**
     * Same read-then-write flow as getData, but it reads no channel sections and compares the
     * motion-detection flag instead of PIR.
     */
    private void getStandaloneData() {
        if (mOptions == null) {
            return;
        }
        mOptions.newGetSession().closeAfterFinish().usePassword()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendAlarmSetting()
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice monitorDevice, int resultCode, int errCode, int requestCode) {
                        if (!isShowing()) {
                            return;
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isShowing()) {
                                    return;
                                }
                                switch (resultCode) {
                                    case 0:
                                        Boolean motionEnabled = mDeviceWrapper.getDevice().getOptions().isMotionEnabled(false);
                                        if (motionEnabled == !mOpen) {
                                            JAToast.show(mContext, SrcStringManager.SRC_save_success);
                                            notifyPirChange(motionEnabled);
                                            if (mListener != null) {
                                                mListener.onSuccess(mDeviceWrapper, mCurrentIndex, motionEnabled ? 2 : 1);
                                            }
                                            dismiss();
                                        } else {
                                            setStandaloneData();
                                        }
                                        break;
                                    case 4:
                                        if (AppVersionUtil.isForeground(mContext)) {
                                            JAToast.show(mContext, SrcStringManager.SRC_addDevice_connectionFail_timeOut);
                                        }
                                        dismiss();
                                        break;
                                    default:
                                        JAToast.show(mContext, SrcStringManager.SRC_setting_save_failed);
                                        dismiss();
                                        break;
                                }

                            }
                        });
                    }
                }).commit();
    }

    /**
     * Writes only motion detection = !mOpen. The options are taken fresh from the device wrapper
     * rather than from mOptions.
     */
    private void setStandaloneData() {
        mDeviceWrapper.getDevice().getOptions().newSetSession()
                .usePassword().closeAfterFinish()
                .enableCombine(true).setTimeout(30000)
                .enableMotionDetection(!mOpen)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice monitorDevice, int resultCode, int errCode, int requestCode) {
                        if (!isShowing()) {
                            return;
                        }
                        handleSettingResult(resultCode);
                    }
                }).commit();
    }

    /**
     * Runs on mHandler's thread. On code 0 it updates the cached flag and notifies the listener
     * with 2 when enabling or 1 when disabling. Every code, including 0, ends by dismissing the
     * dialog.
     */
    private void handleSettingResult(int resultCode) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isShowing()) {
                    return;
                }
                switch (resultCode) {
                    case 0:
                        JAToast.show(mContext, SrcStringManager.SRC_save_success);
                        notifyPirChange(!mOpen);
                        if (mListener != null) {
                            mListener.onSuccess(mDeviceWrapper, mCurrentIndex, !mOpen ? 2 : 1);
                        }
                        break;
                    case 4:
                        if (AppVersionUtil.isForeground(mContext)) {
                            JAToast.show(mContext, SrcStringManager.SRC_addDevice_connectionFail_timeOut);
                        }
                        break;
                    default:
                        JAToast.show(mContext, SrcStringManager.SRC_setting_save_failed);
                        break;
                }
                PirDialog.this.dismiss();
            }
        });
    }


    /**
     * Updates the locally cached options so they match the device without another read.
     * Single-channel devices update the motion flag and others update the PIR flag of
     * mCurrentIndex. Nothing happens when mOptions is null.
     */
    private void notifyPirChange(boolean open) {
        if (mOptions != null) {
            if (mDeviceWrapper.getChannelCount() == 1) {
                mOptions.updateMotionEnabled(open);
            } else {
                mOptions.updatePIREnabled(open, mCurrentIndex);
            }
        }
    }
}
