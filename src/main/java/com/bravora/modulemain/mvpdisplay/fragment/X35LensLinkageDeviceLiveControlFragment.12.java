package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Message;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.InputWifiPwdDialog;
import com.bravora.modulemain.dialog.ListApsDialog;
import com.bravora.modulemain.dialog.LoadSettingDialog;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35LensLinkageDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentLenslinkageLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge,
        X35LensLinkageSensor.RemoteSensorActionListener, X35JARemoteSensor.RemoteSensorActionListener
        , DisplayFunctionRecyclerAdapter.FunctionViewStateListener, TimeoutManager.TimeoutCallback {
    /**
     * The log tag is X35LiveControlFragment's simple name, so these logs appear under that class.
     */
    private static final String TAG = X35LiveControlFragment.class.getSimpleName();
    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();
    private PTZControlContact.Presenter mPTZControlPresenter;

    private RenderPipe mRenderPipe;

    private boolean isShouldHasRuleView;
    private boolean mShowBigCall;
    private X35LoadingDialog mLoadingDialog;
    private CommonCheckDialog mWhiteLightDialog;
    private InputWifiPwdDialog mWifiPwdDialog;
    private ListApsDialog mListApsDialog;
    private LoadSettingDialog mSettingDialog;
    private CommonTipDialog mWifiSetFailedDialog;
    private DisplayFunctionRecyclerAdapter mBottomFunctionAdapter;
    private final List<FunctionViewInfo> mBottomFunctionList = new ArrayList<>();
    private final List<FunctionViewInfo> mMoreFunctionList = new ArrayList<>();


    /**
     * -1 means no PTZ-visibility timeout id has been recorded.
     */
    private int mPTZVisibleTimeout = -1;
    /**
     * -1 means no direction is held; 0–3 are up, down, left and right.
     */
    private int lastPtzAction = -1;
    /**
     * Start time in ms of the last accepted step-style press; it is 0 after a dropped press.
     */
    private long ptzStart = 0;

    /**
     * Continuous PTZ: 0–3 move up, down, left or right until stopped, and 15 is a release. Returns
     * false only when the switch handles a release.
     */
    private boolean controlPTZWithNormalStyle(int action) {
        boolean result = true;
        // A non-release cancels the delayed runnable and stops the previous move if the direction
        // changed, so two directions never run together.
        if (action != 15) {
            mIDisplayView.getLogger().ptzControl();

            removeDelayRunnable();

            if (lastPtzAction != -1 && lastPtzAction != action) {
                mPTZControlPresenter.stop();
            }
            lastPtzAction = action;
        }
        // Closeup devices offer the reversal-corrected direction to the renderer first. If it
        // consumes it, the camera is not moved, and even a release then returns true.
        if (mLiveConfigPresenter.isCloseupDevice()){
            if(mRenderPipe.scrollIntercept(getReverseAction(action))){
                return result;
            }
        }
        switch (action) {
            case 0: {
                mPTZControlPresenter.moveUp();
            }
            break;
            case 1: {
                mPTZControlPresenter.moveDown();
            }
            break;
            case 2: {
                mPTZControlPresenter.moveLeft();
            }
            break;
            case 3: {
                mPTZControlPresenter.moveRight();
            }
            break;
            // A release posts message 35 after 300 ms instead of stopping at once. lastPtzAction
            // is left unchanged.
            case 15: {
                Message message = Message.obtain();
                message.what = 35;
                mHandler.sendMessageDelayed(message, 300);
                result = false;
            }
            break;
            default:
        }
        return result;
    }

    /**
     * Step-style PTZ. A press posts message 355 after 250 ms so that a held direction starts
     * moving. A release within 250 ms of the press cancels that message and sends a single step
     * instead. Returns false for a release and for a skipped press, and true for an accepted
     * press.
     */
    private boolean controlPTZWithStepStyle(int action) {
        JALog.d(TAG,"controlPTZWithStepStyle " + action);
        // On closeup devices the renderer may consume the raw action. A consumed release still
        // returns false.
        if(mLiveConfigPresenter.isCloseupDevice()){
            if(mRenderPipe.scrollIntercept(action)){
                return action != 15;
            }
        }
        JALog.d(TAG,"controlPTZWithStepStyle: isCloseupDevice or scrollIntercept");
        long sTime = System.currentTimeMillis();
        if (action == 15) {
            // Release. Example: press at 1000 ms and release at 1180 ms gives 180 ≤ 250, so the
            // pending 355 is removed and one step in lastPtzAction's direction is sent. A release
            // at 1400 ms gives 400, so the continuous move is stopped.
            long time = sTime - ptzStart;
            //如果，小于250 ms
            if (time <= 250) {
                JALog.d(TAG,"controlPTZWithStepStyle: stop in 250 ! remove delay message and send action " + lastPtzAction);
                mHandler.removeMessages(355);

                switch (lastPtzAction){
                    case 2:
                        mPTZControlPresenter.moveLeftByStep();
                        break;
                    case 3:
                        mPTZControlPresenter.moveRightByStep();
                        break;
                    case 0:
                        mPTZControlPresenter.moveUpByStep();
                        break;
                    case 1:
                        mPTZControlPresenter.moveDownByStep();
                        break;
                }

            } else {
                JALog.d(TAG,"controlPTZWithStepStyle: stop out 250! " + ptzStart);
                // A ptzStart of 0 means the last press was dropped, so there is no move to stop.
                if(ptzStart != 0){
                    mHandler.removeMessages(355);
                    mPTZControlPresenter.stop();
                }

            }
            // A release always clears the held direction, but ptzStart keeps its value for the
            // next press check.
            lastPtzAction = -1;
            return false;
        } else {

            // A new press within 250 ms of the previous press start is dropped, and ptzStart is
            // zeroed. The next press is then always accepted, and the dropped press's own release
            // sends no stop.
            long elapsed = sTime - ptzStart;
            //如果，小于250 ms
            if (elapsed <= 250) {
                JALog.w(TAG,"controlPTZWithStepStyle: skip");
                ptzStart = 0;
                return false;
            }
            // Switching direction stops the old move first and sends the new one at once. The same
            // direction waits the usual 250 ms.
            int delay = 250;
            //如果，动作改变
            if (lastPtzAction != -1 && lastPtzAction != action) {
                JALog.d(TAG,"controlPTZWithStepStyle: action change ! stop");
                mPTZControlPresenter.stop();
                delay = 0;

            }
            lastPtzAction = action;
            ptzStart = sTime;

            // Only directions 0–3 post a message. Any other action still updates lastPtzAction and
            // ptzStart and returns true.
            if (action == 2 || action == 3 || action == 0 || action == 1) {
                JALog.i(TAG,"controlPTZWithStepStyle: send delay message = " + action);
                if (mHandler != null) {
                    Message message = mHandler.obtainMessage();
                    message.what = 355;
                    message.arg1 = action;
                    if (delay > 0) {
                        mHandler.sendMessageDelayed(message, delay);
                    } else {
                        mHandler.sendMessage(message);
                    }
                }
            }
            return true;
        }
    }

    /**
     * Swaps left/right (2/3) under horizontal reverse and up/down (0/1) under vertical reverse.
     * Other actions pass through, so 15 stays 15.
     */
    private int getReverseAction(int action){
        if (action == 2 && mPTZControlPresenter.isHorizontalReverse())
            return 3;

        if (action == 3 && mPTZControlPresenter.isHorizontalReverse())
            return 2;

        if (action == 0 && mPTZControlPresenter.isVerticalReverse())
            return 1;

        if (action == 1 && mPTZControlPresenter.isVerticalReverse())
            return 0;

        return action;
    }

    /**
     * Rebuilds the bottom bar from scratch. The bindView order is the display order, and 118
     * always ends the list. Item 130 joins the more list at position 9 only with PTZ presets, is
     * guarded against duplicates, and is removed when PTZ is off.
     */
    private void updateBottomMenuList(boolean bPTZFunction) {
        mBottomFunctionList.clear();
        FunctionViewInfo functionView;

        // The cloud entry 90 comes first. With 4G ability it is relabelled as recharge; otherwise
        // the cloud-expire text check runs.
        if (mLiveConfigPresenter.isSupportCloud()) {
            mViewHelper.bindView(90, mBottomFunctionList, mBottomFunctionAdapter);
            functionView = mViewHelper.getFunctionView(90);
            if (mLiveConfigPresenter.isDeviceContain4GAbility()) {
                functionView.setImageResId(R.mipmap.recharge_icon_live);
                functionView.setContentResId(SrcStringManager.SRC_devicelist_recharge);
                functionView.setContentColorResId(R.color.src_text_c2);
            } else {
                functionView.setImageResId(R.mipmap.preview_bottom_ic_cloud);
                functionView.setContentResId(SrcStringManager.SRC_preset_storage_simplify);
                functionView.setContentColorResId(R.color.src_text_c78);
                mLiveConfigPresenter.shouldShowCloudExpireContentTxt();
            }
            mViewHelper.bindView(112, mBottomFunctionList, mBottomFunctionAdapter);
            if (bPTZFunction) {
                mViewHelper.bindView(0, mBottomFunctionList, mBottomFunctionAdapter);
                if (mLiveConfigPresenter.isSupportPreset()) {
                    mViewHelper.bindView(48, mBottomFunctionList, mBottomFunctionAdapter);
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(48), mViewHelper.isSetEnable());
                    functionView = mViewHelper.getFunctionView(130);
                    if (!mMoreFunctionList.contains(functionView)) {
                        functionView.setPosition(9);
                        mMoreFunctionList.add(functionView);
                    }
                } else {
                    mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                }
            } else {
                // Without PTZ, item 0 is left out while the big call is shown.
                if (!mShowBigCall)
                    mViewHelper.bindView(0, mBottomFunctionList, mBottomFunctionAdapter);
                mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                FunctionViewInfo moreViewInfo = mViewHelper.getFunctionView(130);
                mMoreFunctionList.remove(moreViewInfo);
            }
        } else {
            mViewHelper.bindView(112, mBottomFunctionList, mBottomFunctionAdapter);
            if (bPTZFunction) {
                if (mLiveConfigPresenter.isSupportPreset()) {
                    mViewHelper.bindView(48, mBottomFunctionList, mBottomFunctionAdapter);
                    mViewHelper.setEnableStatus(mViewHelper.getFunctionView(48), mViewHelper.isSetEnable());
                    functionView = mViewHelper.getFunctionView(130);
                    if (!mMoreFunctionList.contains(functionView)) {
                        functionView.setPosition(9);
                        mMoreFunctionList.add(functionView);
                    }
                } else {
                    mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                }
                mViewHelper.bindView(0, mBottomFunctionList, mBottomFunctionAdapter);
            } else {
                mViewHelper.bindView(115, mBottomFunctionList, mBottomFunctionAdapter);
                FunctionViewInfo moreViewInfo = mViewHelper.getFunctionView(130);
                mMoreFunctionList.remove(moreViewInfo);
                if (!mShowBigCall)
                    mViewHelper.bindView(0, mBottomFunctionList, mBottomFunctionAdapter);
            }
            // 103 appears only on the non-cloud bar.
            mViewHelper.bindView(103, mBottomFunctionList, mBottomFunctionAdapter);
        }
        mViewHelper.bindView(118, mBottomFunctionList, mBottomFunctionAdapter);

        mBottomFunctionAdapter.notifyDataSetChanged();
    }

    /**
     * Built once and reused; later calls only show it again.
     */
    private void showWitheLightOffDialog() {
        if (getContext() == null) {
            return;
        }
        if (mWhiteLightDialog == null) {
            mWhiteLightDialog = new CommonCheckDialog(getContext());
            // Shown before its views are set, the same order every dialog here follows.
            mWhiteLightDialog.show();
            ((CommonCheckDialog) mWhiteLightDialog).mContentTv.setText(SrcStringManager.SRC_preview_white_light_off_night_vision);
            mWhiteLightDialog.setChecked(false, R.mipmap.icon_profile_elect, R.mipmap.vr_icon_not_choose);
            mWhiteLightDialog.mCheckTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mWhiteLightDialog.setCanceledOnTouchOutside(false);
            mWhiteLightDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    showLoadingDialog();
                    mLiveConfigPresenter.toggleWhiteLight();
                    // When the box is checked, this prompt is turned off for later.
                    if (mWhiteLightDialog.getChecked())
                        HabitCache.setShowOffWhiteLight(false);
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean fromUser) {
                }
            });
        }
        if (!mWhiteLightDialog.isShowing()) {
            mWhiteLightDialog.show();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Built lazily once an activity exists; without one nothing is shown.
        if (mLoadingDialog == null && getActivity() != null)
            mLoadingDialog = new X35LoadingDialog(getActivity());

        if (mLoadingDialog != null && !mLoadingDialog.isShowing())
            mLoadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * isEn holds LanguageUtil.isZh, so true selects the black, _f and chinese-named icons. By icon
     * name, stage 0 is HD, 1 is SD and 2 is auto; any other stage keeps the SD defaults. Slot 9
     * gets the normal icon and 10 the fullscreen one.
     */
    private void updateSteamIcon(int stage) {
        int steamStyle = R.mipmap.preview_ic_sd_display;
        int steamStyleFullscreen = R.mipmap.preview_ic_sd_display_f;
        boolean isEn = LanguageUtil.isZh(getContext());
        if (isEn) {
            steamStyle = R.mipmap.sd_black;
            steamStyleFullscreen = R.mipmap.sd_f;
        }
        switch (stage) {
            case 0:
                if (mLiveConfigPresenter.isKeepHDStyle()) {
                    steamStyle = isEn ? R.mipmap.preview_icon_hd_chinese : R.mipmap.preview_icon_hd_english;
                    steamStyleFullscreen = isEn ? R.mipmap.preview_icon_hd_chinese : R.mipmap.preview_icon_hd_english;
                } else {
                    steamStyle = isEn ? R.mipmap.hd_black : R.mipmap.preview_ic_hd_display;
                    steamStyleFullscreen = isEn ? R.mipmap.hd_f : R.mipmap.preview_ic_hd_display_f;
                }
                break;
            case 1:
                steamStyle = isEn ? R.mipmap.sd_black : R.mipmap.preview_ic_sd_display;
                steamStyleFullscreen = isEn ? R.mipmap.sd_f : R.mipmap.preview_ic_sd_display_f;
                break;
            case 2:
                steamStyle = isEn ? R.mipmap.auto_black : R.mipmap.preview_ic_auto_display;
                steamStyleFullscreen = isEn ? R.mipmap.auto_f : R.mipmap.preview_ic_auto_display_f;
                break;
        }

        mViewHelper.setImageResId(9, false, steamStyle);
        mViewHelper.setImageResId(10, false, steamStyleFullscreen);
    }

    private void handleSoftInputKeyBoard() {
        if (KeyboardUtils.isSoftInputVisible(getActivity())) {
            // Hides from the preset field and clears its focus; otherwise hides through the
            // activity.
            if (mBinding.ptzProPresetEdit != null && mBinding.ptzProPresetEdit.hasFocus()) {
                KeyboardUtils.hideSoftInput(mBinding.ptzProPresetEdit);
                mBinding.ptzProPresetEdit.clearFocus();
            } else {
                KeyboardUtils.hideSoftInput(getActivity());
            }
        }
    }

    /**
     * Values below 1 are shown as 1. For example, 0.5 gives "1.0x" and 2.56 gives "2.6x".
     * String.format uses the default locale, so the separator may be a comma. If formatting
     * throws, "1.0x" is returned.
     */
    private String formatZoomValue(float value) {
        float validValue = value;
        if (Float.compare(value, 1) == -1) {
            validValue = 1f;
        }
        String result = "1.0x";
        try {
            result = String.format("%.1fx", validValue);
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Ap wifi password input dialog.
     *
     * @param info Wifi ap info
     */
    private void showInputWifiPwdDialog(APHotShotInfo info) {
        if (getContext() == null) {
            return;
        }
        if (mWifiPwdDialog == null) {
            mWifiPwdDialog = new InputWifiPwdDialog(getContext());
            mWifiPwdDialog.show();
            mWifiPwdDialog.setClickListener(new InputWifiPwdDialog.ClickListener() {
                @Override
                public void confirm(APHotShotInfo info) {
                    if (mLiveConfigPresenter.setWifiWhitApHost(info)) {
                        showWifiSettingDialog();
                    }
                }

                @Override
                public void cancel() {
                    // Cancelling the password returns to the access point list.
                    if (!mListApsDialog.isShowing()) {
                        mListApsDialog.show();
                    }
                }
            });
        }
        // Rebound on every call so the reused dialog shows the current access point. Orientation
        // is locked to portrait while it is open.
        mWifiPwdDialog.bindApInfo(info);
        if (!mWifiPwdDialog.isShowing()) {
            mWifiPwdDialog.show();
        }
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Show dialog which notify user to wait.
     */
    private void showWifiSettingDialog() {
        if (getContext() == null) {
            return;
        }
        if (mSettingDialog == null) {
            mSettingDialog = new LoadSettingDialog(getContext());
            mSettingDialog.show();
            // 0.8 × 255 gives an alpha of 204.
            mSettingDialog.setBackgroundAlpha((int) (0.8F * 255));
            // Cancelling the wait aborts the Wi-Fi change, unlocks orientation, clears the
            // trial-tip timeout tag, restarts live play and clears the float error prompt.
            mSettingDialog.setClickListener(() -> {
                mLiveConfigPresenter.cancelSetWifi();
                mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                IOTOnTrialTipsTool.getDefault().setTipsTimeOutTag("preview_with_playback", false);
                mLiveControlPresenter.startPlay();
                showErrorPromptOnFloat(null);
            });
        }
        if (!mSettingDialog.isShowing()) {
            mSettingDialog.show();
        }
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void showWifiSetFailedDialog() {
        if (getContext() == null) {
            return;
        }
        if (mWifiSetFailedDialog == null) {
            mWifiSetFailedDialog = new CommonTipDialog(getContext());
            mWifiSetFailedDialog.show();
            // Neither back nor an outside touch closes it.
            mWifiSetFailedDialog.setCancelable(false);
            mWifiSetFailedDialog.setCanceledOnTouchOutside(false);
            ((CommonTipDialog) mWifiSetFailedDialog).mTitleTv.setVisibility(View.VISIBLE);
            ((CommonTipDialog) mWifiSetFailedDialog).mTitleTv.setText(SrcStringManager.SRC_addDevice_fail);
            mWifiSetFailedDialog.setTitleTopMargin(29);
            ((CommonTipDialog) mWifiSetFailedDialog).mContentTv.setText(SrcStringManager.SRC_preview_device_setting_WiFi_network_reconfigure);
            mWifiSetFailedDialog.setContentMargins(23, 12.6f, 23, 28.3f);
            mWifiSetFailedDialog.mCancelBtn.setText(SrcStringManager.SRC_devicelist_to_set);
            mWifiSetFailedDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mWifiSetFailedDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {

                }

                @Override
                public void cancel(View v) {
                    // The cancel button opens the Wi-Fi settings intent; confirm adds no action.
                    Intent intent = mLiveConfigPresenter.getWifiSetIntent();
                    startActivity(intent);
                }

                @Override
                public void dismiss(boolean fromUser) {
                    // Orientation is unlocked only when the user dismissed it.
                    if (fromUser) {
                        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                }
            });
        }
        if (!mWifiSetFailedDialog.isShowing()) {
            mWifiSetFailedDialog.show();
        }
        mIDisplayView.requestOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onCustomScaleChange(float customScale, boolean isFinal) {
        super.onCustomScaleChange(customScale, isFinal);
        if (!mViewHelper.isSetEnable()) {
            return;
        }
        // Each non-final callback moves the ruler by a fixed 0.1, not by the scale: customScale ≥
        // 1 lowers it and < 1 raises it. Example: the ruler at 2.0 with customScale 1.3 becomes
        // 1.9. The final callback only commits the current value.
        if (isShouldHasRuleView && mBinding.verticalRuleView != null) {
            float currentValue;
            if (isFinal) {
                mBinding.verticalRuleView.notifyCurrentValue();
                return;
            }
            currentValue = mBinding.verticalRuleView.getRealCurrentValue();
            float step = 0.1f;
            if (customScale >= 1.0f) {
                currentValue -= step;
            } else {
                currentValue += step;
            }
            mBinding.verticalRuleView.setRealCurrentValue(currentValue);
        }
    }

    /**
     * Only the PTZ-visibility timeout is handled, and it hides the linkage sensor. The work is
     * posted to mHandler so the view change runs on the handler's thread, and it is skipped once
     * the fragment is detached.
     */
    @Override
    public void onTimeout(int id) {
        if (mHandler == null) {
            return;
        }
        mHandler.post(() -> {
            if (id == mPTZVisibleTimeout) {
                if (isDetached()) {
                    return;
                }
                if (getLinkageSensor() != null) {
                    getLinkageSensor().setVisibility(View.GONE);
                }
            }
        });
    }

}
