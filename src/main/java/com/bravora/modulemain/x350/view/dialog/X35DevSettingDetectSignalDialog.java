/*
 * Runs a wireless signal check on one device channel and shows the signal level, network bandwidth
 * and a suggestion in a bottom sheet. setArguments must be called while the dialog is showing: it
 * finds the device by uid, checks that the channel supports the wireless check and then calls
 * startDetect. startDetect blocks cancelling, starts the wave and frame animations and commits an
 * option session. The session's listener posts the result code to mHandler, and handleDetectResult
 * reads signal and throughput back from the device options to pick the text and icon. dismiss
 * closes the session, drops pending posts and stops the animations, so late results are ignored.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import androidx.core.content.res.ResourcesCompat;

import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.X35BottomSheetDialog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainDevSettingSignalDetectDialogBinding;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSettingDetectSignalDialog extends X35BottomSheetDialog{

    /**
     * Bundle keys read by setArguments; a missing channel falls back to 0.
     */
    private static final String KEY_UID = "uid_key";
    private static final String KEY_CHANNEL = "channel";

    private X35MainDevSettingSignalDetectDialogBinding mBinding;

    /**
     * Three wave sets played on waveIv1 to waveIv3 during a check; each one grows larger and fades
     * further than the one before.
     */
    private AnimationSet mAnimationSet1;
    private AnimationSet mAnimationSet2;
    private AnimationSet mAnimationSet3;

    //相关变量
    private DeviceWrapper mWrapper;
    /**
     * Non-null only while a check is running; the listener clears it when a result arrives, and
     * dismiss clears it when closing early.
     */
    private GetOptionSession mSession;
    /**
     * Created in setArguments on the calling thread's looper, so the listener's post runs
     * handleDetectResult on that thread; set to null in dismiss so later results are dropped.
     */
    private Handler mHandler;
    private int mCurrentChannel;

    /**
     * When true, the icon view shows the frame animation during a check and a fail, bad, normal or
     * good image afterwards.
     */
    private boolean mUseDefaultIcon = true;
    private AnimationDrawable mAnimationDrawable;

    public X35DevSettingDetectSignalDialog(Context context) {
        super(context);
    }

    @Override
    protected View createDialogView(Context context) {
        mBinding = X35MainDevSettingSignalDetectDialogBinding.inflate(LayoutInflater.from(context));
        initView();
        return mBinding.getRoot();
    }

    private void initView() {
        mBinding.tvTitle.setText(SrcStringManager.SRC_deviceSetting_Signal_strength_detection);
        mBinding.tvButton2.setOnClickListener(this::clickConfirm);

        // The animation objects are built once with the view and reused by every re-test.
        initAnimate();
        initDefaultAnimationDrawable();
    }

    @Override
    public void dismiss() {
        // The session is closed and its listener detached so a late callback cannot touch this
        // dialog, and the queued posts are removed so handleDetectResult cannot run after closing.
        super.dismiss();
        if (mSession != null) {
            mSession.close();
            mSession.addListener(null);
            mSession = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        stopAnimate();
        if (mUseDefaultIcon) {
            stopDefaultAnimationDrawable();
        }
    }

    public void setArguments(Bundle bundle) {
        // The check starts only on a visible dialog; calling this before show does nothing.
        if (!isShowing()) {
            return;
        }

        String uid = bundle.getString(KEY_UID);
        // An empty uid keeps any device found by an earlier call; if there is none, the dialog
        // closes.
        if (!TextUtils.isEmpty(uid)) {
            mWrapper = DeviceListManager.getDefault().findDevice(uid);
        }
        if (mWrapper == null) {
            dismiss();
            return;
        }
        mCurrentChannel = bundle.getInt(KEY_CHANNEL, 0);
        // A channel without wireless-check support closes the dialog before any session is opened.
        if (!mWrapper.getDevice().getOptions(mCurrentChannel).isSupportWirelessCheck()) {
            //不支持
            dismiss();
            return;
        }

        if (mHandler == null) {
            mHandler = new Handler();
        }

        startDetect();
    }


    protected void clickConfirm(View view) {
        dismiss();
    }

    /**
     * Used both for the first check and by the "test again" button, so it resets every result view
     * to the in-progress state.
     */
    private void startDetect() {
        // Back and outside taps are blocked while a check runs; handleDetectResult allows them
        // again.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (mUseDefaultIcon) {
            startDefaultAnimationDrawable();
        }

        mBinding.statusTv.setText(SrcStringManager.SRC_Devicesetting_check_network_bandwidth);
        mBinding.resultTv.setVisibility(View.INVISIBLE);
        mBinding.suggestTv.setVisibility(View.INVISIBLE);
        mBinding.tvButton2.setVisibility(View.GONE);
        mBinding.tvButton1.setText(SrcStringManager.SRC_cancel);
        // Cancelling mid-check goes through dismiss, which also closes the running session.
        mBinding.tvButton1.setOnClickListener(v -> dismiss());

        (mSession = mWrapper.getDevice().getOptions().newGetSession()
                .closeAfterFinish()
                .usePassword()
                .setTimeout(30000)
                .testChannelManager(mCurrentChannel)
                .appendWirelessCheck()
                .addListener((device, resultCode, arg1, arg2) -> {
                    // Results that arrive after the dialog has closed are ignored, and the UI work
                    // is handed to mHandler instead of being done in the callback.
                    if (!isShowing()) {
                        return;
                    }
                    mSession = null;
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            // Checked again because the dialog can close between the post and its
                            // run.
                            if (!isShowing()) {
                                return;
                            }
                            handleDetectResult(resultCode);
                        });
                    }
                })).commit();
        startAnimate();
    }

    private void handleDetectResult(int resultCode) {
        if (getContext() == null) {
            return;
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        stopAnimate();
        if (mUseDefaultIcon) {
            stopDefaultAnimationDrawable();
        }
        // The session only reports a code, so the values it stored on the device options are read
        // back here.
        Integer signal = mWrapper.getDevice().getOptions().getChannelSignal(mCurrentChannel);
        Integer bandwidth = mWrapper.getDevice().getOptions().getWirelessThroughput();
        // Result code 4, or either value missing, shows the failure text and icon and hides the
        // result and suggestion lines.
        if(resultCode == 4 || signal == null || bandwidth == null) {
            mBinding.statusTv.setText(SrcStringManager.SRC_devicesetting_Device_signal_Test_results_failed);
            mBinding.resultTv.setVisibility(View.INVISIBLE);
            mBinding.suggestTv.setVisibility(View.INVISIBLE);
            if (mUseDefaultIcon) {
                mBinding.iconIv.setImageResource(R.mipmap.setting_signal_results_fail);
            }
        } else {
            String signalStatus = getContext().getString(SrcStringManager.SRC_deviceSetting_Signal_strength_1) + SettingUtil.getDeviceSignal(getContext(), signal);
            mBinding.statusTv.setText(signalStatus);

            // Signal bands: 30 or below is bad and shows the change-position suggestion, 50 or
            // above is good, and anything between is normal. For example, 40 hides the suggestion
            // and shows the normal icon.
            if (signal <= 30) {
                String message = getContext().getString(SrcStringManager.SRC_devicesetting_Device_signal_Suggest) +
                        getContext().getString(SrcStringManager.SRC_devicesetting_Device_signal_Change);
                mBinding.suggestTv.setText(message);
                mBinding.suggestTv.setVisibility(View.VISIBLE);
                if (mUseDefaultIcon) {
                    mBinding.iconIv.setImageResource(R.mipmap.setting_signal_results_bad);
                }
            } else {
                mBinding.suggestTv.setVisibility(View.INVISIBLE);
                if (signal >= 50) {
                    if (mUseDefaultIcon) {
                        mBinding.iconIv.setImageResource(R.mipmap.setting_signal_results_good);
                    }
                } else {
                    if (mUseDefaultIcon) {
                        mBinding.iconIv.setImageResource(R.mipmap.setting_signal_results_normal);
                    }
                }
            }
            // The absolute value is divided by 1024 and rounded, so 204800 gives "200KB/s" and
            // -2048 gives "2KB/s".
            String bandWidthKB = Math.round(Math.abs(bandwidth) / 1024.0F) +"KB/s";
            String signalWidth = getContext().getString(SrcStringManager.SRC_devicesetting_Device_signal_Network_bandwidth) + bandWidthKB;
            mBinding.resultTv.setText(signalWidth);
            mBinding.resultTv.setVisibility(View.VISIBLE);
        }

        // After a result, button 2 (which dismisses) appears, and button 1 changes from cancel to
        // re-running startDetect.
        mBinding.tvButton2.setVisibility(View.VISIBLE);
        mBinding.tvButton1.setText(SrcStringManager.SRC_devicesetting_Device_signal_test_again);
        mBinding.tvButton1.setOnClickListener(v -> startDetect());
    }


    /**
     * Each set scales around the view centre from 1.0 to 1.14, 1.21 or 1.22 while the alpha falls
     * to 0.5, 0.4 or 0. The set's 800 ms duration applies to both children, and every child is
     * given a repeat count of -1 (infinite).
     */
    private void initAnimate() {
        mAnimationSet1 = new AnimationSet(true);
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(1.0f, 1.14f, 1.0f, 1.14f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation1 = new AlphaAnimation(1, 0.5f);
        scaleAnimation1.setDuration(800);
        scaleAnimation1.setRepeatCount(-1);
        alphaAnimation1.setRepeatCount(-1);
        mAnimationSet1.setDuration(800);
        mAnimationSet1.addAnimation(scaleAnimation1);
        mAnimationSet1.addAnimation(alphaAnimation1);

        mAnimationSet2 = new AnimationSet(true);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.0f, 1.21f, 1.0f, 1.21f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1, 0.4f);
        scaleAnimation2.setDuration(800);
        scaleAnimation2.setRepeatCount(-1);
        alphaAnimation2.setRepeatCount(-1);
        mAnimationSet2.setDuration(800);
        mAnimationSet2.addAnimation(scaleAnimation2);
        mAnimationSet2.addAnimation(alphaAnimation2);


        mAnimationSet3 = new AnimationSet(true);
        ScaleAnimation scaleAnimation3 = new ScaleAnimation(1.0f, 1.22f, 1.0f, 1.22f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation3 = new AlphaAnimation(1, 0);
        scaleAnimation3.setDuration(800);
        scaleAnimation3.setRepeatCount(-1);
        alphaAnimation3.setRepeatCount(-1);
        mAnimationSet3.setDuration(800);
        mAnimationSet3.addAnimation(scaleAnimation3);
        mAnimationSet3.addAnimation(alphaAnimation3);
    }


    private void startAnimate() {
        if (mAnimationSet1 != null && mBinding.waveIv1 != null) {
            // Reset so that a re-test starts each wave from its first frame.
            mAnimationSet1.reset();
            mBinding.waveIv1.startAnimation(mAnimationSet1);
        }
        if (mAnimationSet2 != null && mBinding.waveIv2 != null) {
            mAnimationSet2.reset();
            mBinding.waveIv2.startAnimation(mAnimationSet2);
        }
        if (mAnimationSet3 != null && mBinding.waveIv3 != null) {
            mAnimationSet3.reset();
            mBinding.waveIv3.startAnimation(mAnimationSet3);
        }
    }

    private void stopAnimate() {
        // Cancelling the set and clearing it from the view returns each wave view to its normal
        // scale and alpha.
        if (mAnimationSet1 != null) {
            mAnimationSet1.cancel();
            if (null != mBinding.waveIv1) {
                mBinding.waveIv1.clearAnimation();
            }
        }
        if (mAnimationSet2 != null) {
            mAnimationSet2.cancel();
            if (null != mBinding.waveIv2) {
                mBinding.waveIv2.clearAnimation();
            }
        }
        if (mAnimationSet3 != null) {
            mAnimationSet3.cancel();
            if (null != mBinding.waveIv3) {
                mBinding.waveIv3.clearAnimation();
            }
        }
    }

    private void initDefaultAnimationDrawable() {
        mAnimationDrawable = new AnimationDrawable();
        // Four frames of 600 ms each, looped by setOneShot(false), give a 2400 ms cycle.
        mAnimationDrawable.addFrame(ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.setting_signal_check_process1, null), 600);
        mAnimationDrawable.addFrame(ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.setting_signal_check_process2, null), 600);
        mAnimationDrawable.addFrame(ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.setting_signal_check_process3, null), 600);
        mAnimationDrawable.addFrame(ResourcesCompat.getDrawable(getContext().getResources(), R.mipmap.setting_signal_check_process4, null), 600);
        mAnimationDrawable.setOneShot(false);
    }

    private void startDefaultAnimationDrawable() {
        if (mAnimationDrawable != null && mBinding.iconIv != null) {
            // The 17 dp padding is converted to pixels on each start and applied to all sides of
            // the icon while the frame animation shows.
            int padding = (int) DisplayUtil.dip2px(getContext(), 17);
            mBinding.iconIv.setPaddingRelative(padding, padding, padding, padding);
            mBinding.iconIv.setImageDrawable(mAnimationDrawable);
            mAnimationDrawable.start();
        }
    }

    /**
     * Only stops playback; the icon keeps its last frame until handleDetectResult sets a result
     * image.
     */
    private void stopDefaultAnimationDrawable() {
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }
}
