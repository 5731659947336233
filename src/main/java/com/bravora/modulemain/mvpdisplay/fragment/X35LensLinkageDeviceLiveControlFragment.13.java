package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.TimeoutManager;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLenslinkageLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.AllowBuyCloudPromptDialog;
import com.bravora.modulemain.dialog.IOT4GTrailTimeTipsPopupWindow;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.widget.X35LensLinkageSensor;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Live control fragment for the lens linkage device. It acts as the view for both the live config
 * and live control presenters, and also handles bridge, sensor, function view and timeout
 * callbacks.
 */
public class X35LensLinkageDeviceLiveControlFragment extends X35DisplayFragment<MainFragmentLenslinkageLiveCtrlLayoutX35Binding>
        implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge,
        X35LensLinkageSensor.RemoteSensorActionListener, X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, TimeoutManager.TimeoutCallback {

    /**
     * Both presenters are created with the fragment and never reassigned.
     */
    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();
    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    private boolean mShouldAlwaysShowPTZ;
    /**
     * Stays true until dismissIOT4GTrailTimeTips runs; nothing shown here sets it back.
     */
    private boolean shouldShowOnTrialTips = true;
    private float mTFCardFormatTime = 0;
    private ProgressBarDialog mTFCardFormatProgressDialog;
    private CommonTipDialog mTFCardFormatTipsDialog;
    private com.bravora.commonutils.weight.X35LoadingDialog mTFCardFormatLoadingDialog;

    private CommonDialog mBuyCloudPromptDialog;

    /**
     * PTZ is treated as supported unless changed elsewhere.
     */
    private boolean mSupportPTZ = true;
    private boolean mIsAlarm = false;

    private IOT4GTrailTimeTipsPopupWindow trailTimeTips;

    private RenderPipe mRenderPipe;
    /**
     * Decides the follow-up to a format attempt. A timeout, or a non-memory-card result that
     * failed, shows the failure tips. A memory card instead gets the offer to initialize it, and a
     * success shows only a toast.
     */
    @Override
    public void showTFCardForceFormatTips(boolean isMemoryCard, boolean result, boolean timeOut) {
        Log.d("LENSLINKAGE", "showTFCardForceFormatTips: " + isMemoryCard + ", " + result + ", " + timeOut);
        mTFCardFormatTime = 0;
        if (mHandler != null) {
            // Stops the 0x1234 message that showTFCardFormatProgressDialog sends, so no further
            // progress updates run once a result or timeout has arrived.
            mHandler.removeMessages(0x1234);
        }
        if (null != mTFCardFormatProgressDialog && mTFCardFormatProgressDialog.isShowing()) {
            mTFCardFormatProgressDialog.dismiss();
        }

        if (timeOut) {
            showTFCardFormatTips(true);
        } else {
            if (isMemoryCard) {
                showTFCardFormatTips(false);
            } else {
                if (result) {
                    JAToast2.makeText(getContext(), getString(SrcStringManager.SRC_deviceSetting_Initialization_succeeded)).show();
                } else {
                    showTFCardFormatTips(true);
                }
            }
        }
    }

    /**
     * Each countdown starts only when its feature is supported; both use the same alarmTime.
     */
    @Override
    public void showActiveDefenceAlarmTips(boolean isSupportAlarm, boolean isSupportAlarmLight, int alarmTime) {
        if (isSupportAlarm) {
            alarmCountdown(true, alarmTime);
        }
        if (isSupportAlarmLight) {
            alarmRedBlueLightCountdown(true, alarmTime);
        }
    }

    private void handlePtzGestureEnable() {
    }

    @Override
    public void updatePtzGesture(boolean forbidSensor) {
    }

    /**
     * Unlike hideAlarmTips, this applies the alarm look without checking mIsAlarm.
     */
    public void showAlarmTips() {
        mBinding.talkIv.setImageResource(R.mipmap.preview_btn_alarm);
        mBinding.talkTipsTv.setText(SrcStringManager.SRC_preview_alerting);
        mBinding.talkTipsTv.setTextColor(getResources().getColor(R.color.src_c126));
        mBinding.talkTipsTv.setVisibility(View.VISIBLE);
    }

    /**
     * While mIsAlarm is set this leaves the alarm state untouched. Otherwise the icon follows
     * two-way talk support, and both the tips text and the hold-to-talk tip are hidden.
     */
    public void hideAlarmTips() {
        if (!mIsAlarm) {
            mBinding.talkIv.setImageResource(mLiveConfigPresenter.isSupportTwoWayTalk() ? R.mipmap.preview_icon_call_big : R.mipmap.preview_icon_talk_big);
            mBinding.talkTipsTv.setTextColor(getResources().getColor(R.color.src_text_c2));
            mBinding.talkTipsTv.setVisibility(View.GONE);
            mBinding.holdIntercomTipRl.setVisibility(View.GONE);
        }
    }

    /**
     * The expiry text is refreshed only when it becomes visible.
     */
    @Override
    public void showOrHideCloudExpireText(boolean isOpen) {
        mBinding.cloudExpireContentTv.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        if (isOpen) {
            updateCloudExpireTextStart();
        }
    }

    /**
     * One dialog serves both the failure text and the initialization offer. Text, button
     * visibility and listener are therefore rewritten on every call, while styling runs only when
     * the dialog is first built.
     */
    private void showTFCardFormatTips(boolean failed) {
        if (null != mTFCardFormatLoadingDialog && mTFCardFormatLoadingDialog.isShowing()) {
            mTFCardFormatLoadingDialog.dismiss();
        }
        if (null == mTFCardFormatTipsDialog) {
            mTFCardFormatTipsDialog = new CommonTipDialog(getContext());
            mTFCardFormatTipsDialog.setCanceledOnTouchOutside(false);
            mTFCardFormatTipsDialog.setCancelable(false);
            // The dialog is shown before its title and buttons are styled, the same order used for
            // the other dialogs here, so keep it when moving setup.
            mTFCardFormatTipsDialog.show();
            mTFCardFormatTipsDialog.mTitleTv.setText(SrcStringManager.SRC_deviceSetting_Storage_Tips);
            mTFCardFormatTipsDialog.mTitleTv.setTextSize(14);
            mTFCardFormatTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTFCardFormatTipsDialog.setTitleTopMargin(28);
            mTFCardFormatTipsDialog.mConfirmBtn.setTextSize(14);
            mTFCardFormatTipsDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mTFCardFormatTipsDialog.setContentMargins(0, 12, 0, 28);
        }
        if (failed) {
            mTFCardFormatTipsDialog.mContentTv.setText(getString(SrcStringManager.SRC_deviceSetting_Initialization_failed) + "\n" + getString(SrcStringManager.SRC_deviceSetting_open_storage_repair));
            mTFCardFormatTipsDialog.mContentTv.setTextSize(14);
            // Each branch sets the cancel button's visibility itself, since the other branch may
            // have left it in the opposite state.
            mTFCardFormatTipsDialog.hideCancelBtn();
            mTFCardFormatTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mTFCardFormatTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {

                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        } else {
            mTFCardFormatTipsDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_memory_card);
            mTFCardFormatTipsDialog.mContentTv.setTextSize(14);
            mTFCardFormatTipsDialog.showCancelBtn();
            mTFCardFormatTipsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTFCardFormatTipsDialog.mCancelBtn.setTextSize(14);
            mTFCardFormatTipsDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_c83));
            mTFCardFormatTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_add_Initialization);
            mTFCardFormatTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // The progress dialog appears only when forceFormatTFCard accepts the request.
                    if (mLiveConfigPresenter.forceFormatTFCard()) {
                        showTFCardFormatProgressDialog();
                    }
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });
        }
        // A dialog created in this call is already showing, so this guard prevents a second
        // show().
        if (!mTFCardFormatTipsDialog.isShowing()) {
            mTFCardFormatTipsDialog.show();
        }
    }

    private void showTFCardFormatProgressDialog() {
        // The dialog is built once, and the 0x1234 message is sent only on that first creation.
        // Later calls just re-show the existing dialog without sending it again.
        if (null == mTFCardFormatProgressDialog) {
            mTFCardFormatProgressDialog = new ProgressBarDialog(getContext());
            mTFCardFormatProgressDialog.show();
            mTFCardFormatProgressDialog.initTFInitView();
            // Any dismissal of this dialog cancels the format through the presenter, including the
            // dismiss in showTFCardForceFormatTips after a result arrives, so the presenter must
            // tolerate a cancel after completion.
            mTFCardFormatProgressDialog.setOnDismissListener(dialogInterface -> mLiveConfigPresenter.cancelForceFormatTFCard());
            mHandler.sendEmptyMessage(0x1234);
        }
        if (!mTFCardFormatProgressDialog.isShowing()) {
            mTFCardFormatProgressDialog.show();
        }
    }

    private AlertDialog mMigrationDialog;

    @Override
    public void showMigrationDialog() {
        if (mMigrationDialog == null) {
            mMigrationDialog = new AlertDialog(getContext());
        }
        // All text, styling and listeners are reapplied each time the dialog is opened, but only
        // when it is not already showing.
        if (!mMigrationDialog.isShowing()) {
            mMigrationDialog.show();
            mMigrationDialog.titleTv.setText(SrcStringManager.SRC_cloud_migration);
            mMigrationDialog.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mMigrationDialog.titleTv.setVisibility(View.VISIBLE);
            mMigrationDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mMigrationDialog.cancelBtn.setVisibility(View.VISIBLE);
            mMigrationDialog.setCanceledOnTouchOutside(false);
            mMigrationDialog.contentTv.setText(SrcStringManager.SRC_devicelist_migrate_cloud_ask);
            mMigrationDialog.contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mMigrationDialog.confirmBtn.setText(getString(SrcStringManager.SRC_cloud_migration_button));
            mMigrationDialog.alertRootLayout.setBackgroundResource(R.drawable.cloud_service_alert_dialog_bg);
            mMigrationDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_text_c63));
            mMigrationDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_text_c2));
            mMigrationDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMigrationDialog.dismiss();
                    // Confirming dismisses first and then calls checkConnect(false).
                    mLiveConfigPresenter.checkConnect(false);
                }
            });
            mMigrationDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMigrationDialog.dismiss();
                }
            });
        }
    }


    /**
     * The presenter field is final and initialized, so this branch is the one taken.
     */
    @Override
    public boolean checkRecording() {
        if (mLiveControlPresenter != null) {
            return mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        }
        return super.checkRecording();
    }

    /**
     * A tipsTime equal to ON_TRIAL_PACKAGE_TYPE_NUM is forwarded to the float bridge as type 1 and
     * returns early. This path ignores shouldShowOnTrialTips.
     */
    @Override
    public void showIOTOnTrialTips(DeviceWrapper deviceWrapper, int tipsTime, String trialPackage) {
        if (tipsTime == X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM) {
            Bundle bundle = new Bundle();
            bundle.putString("iot_on_trail_show_tips", trialPackage);
            bundle.putBoolean("iot_on_trail_show_tips_config", false);
            bundle.putInt("iot_on_trail_show_tips_TYPE", 1);
            ContactBridge.send(mFloatBridge, bundle);
            return;
        }
        if (!shouldShowOnTrialTips) {
            return;
        }
        if (trailTimeTips == null) {
            trailTimeTips = new IOT4GTrailTimeTipsPopupWindow(getActivity(), mBinding.displayLiveControlFl);
            trailTimeTips.setLayoutClickListener(v -> {
                goIOTStoreRecharge(1);
            });
            trailTimeTips.enableLog();
        }
        trailTimeTips.setDeviceWrapper(deviceWrapper);
        // The negated container height is passed; before the container is laid out, getHeight() is
        // 0.
        trailTimeTips.show(-mBinding.displayLiveControlFl.getHeight());
        trailTimeTips.updateInfo(trialPackage);
    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper mDeviceWrapper, int type, boolean needTrack) {
    }

    /**
     * The flag is cleared first, so later showIOTOnTrialTips calls return early even before the
     * posted dismissal runs.
     */
    private void dismissIOT4GTrailTimeTips() {
        shouldShowOnTrialTips = false;
        if (mHandler != null) {
            mHandler.post(() -> {
                if (trailTimeTips != null) {
                    trailTimeTips.dismissImmediately();
                }
            });
        }
    }

    /**
     * Tells the float side, as message type 2, that the tips location changed.
     */
    private void changeIOT4GTrailTipsLocation() {
        Bundle bundle = new Bundle();
        bundle.putInt("iot_on_trail_show_tips_TYPE", 2);
        bundle.putBoolean("iot_on_trail_tips_location_change", true);
        ContactBridge.send(mFloatBridge, bundle);
    }

    /**
     * A null bundle does nothing. LieJu style always opens the 4G card manager. Otherwise "from"
     * selects the screen: 24 goes to the cloud store, 22 depends on uid and recharge URL, and any
     * other value goes to the 4G card manager.
     */
    private void goIOTStoreRecharge(int trailTag) {
        Bundle params = mLiveConfigPresenter.handleIOTRecharge();
        if (params != null) {
            int from = params.getInt("from");
            if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(params));
            } else {
                if (from == 24) {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(params).navigation();
                } else if (from == 22) {
                    String uid = params.getString("uid_key");
                    String rechargeUrl = params.getString("recharge_url");
                    // The cloud store is used only when a uid exists and the recharge URL is null
                    // or empty; every other case under 22 goes to the official account page.
                    if (uid != null && TextUtils.isEmpty(rechargeUrl)) {
                        // Only trail tag 1 adds the on-trial refer tag before navigating.
                        if (trailTag == 1) {
                            params.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_ON_TRAIL_INFO_DEVICE_PLAY.referTag);
                        }
                        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(params).navigation();
                    } else {
                        startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(params));
                    }
                } else {
                    startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(params));
                }
            }
        }
    }

    /**
     * Forced PTZ display applies only while PTZ is supported.
     */
    @Override
    public boolean isShouldAlwaysShowPTZ() {
        return mShouldAlwaysShowPTZ && mSupportPTZ;
    }

    @Override
    public boolean isSetEnable() {
        return mViewHelper != null && mViewHelper.isSetEnable();
    }

    @Override
    public void showOrHidePtzWhenViewChange(boolean shouldShowPtz) {
        // View changes toggle the PTZ sensor only when it is not forced visible and PTZ is
        // supported.
        if (!mShouldAlwaysShowPTZ && mSupportPTZ) {
            mBinding.displayPtzControlSensorV.setVisibility(shouldShowPtz ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The failure callback is registered before openMini so it is in place when the mini program
     * cannot open. Its fallbacks run in order: official account recharge if that URL is set, then
     * the browser with the recharge URL, then the cloud store.
     */
    @Override
    public void openMiniProgram(LTEAPI lteapi, Bundle params) {
        WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
            @Override
            public void onFailed() {
                String rechargeUrl;
                rechargeUrl = lteapi.getRechargeUrl();
                if (!TextUtils.isEmpty(lteapi.getOfficialAccountRechargeUrl())) {
                    startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(params));
                    return;
                }
                if (!TextUtils.isEmpty(rechargeUrl)) {
                    Uri uri = Uri.parse(rechargeUrl);
                    startBrowserWithIntent(uri, lteapi.useEmbeddedBrowser2Recharge());
                } else {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(params).navigation();
                }
            }
        });
        WeChatMiniProgramUtil.getInstance().openMini(getContext(), lteapi.getRechargeMiniProgram().getConfig().getId(), lteapi.getRechargeMiniProgram().getConfig().getPath());
    }

    /**
     * Loading is shown before playback restarts; clearing the error prompt is posted to the
     * handler so it runs after the current message.
     */
    @Override
    public void reconnectedAutoPlay() {
        mRenderPipe.showLoading(getChannel());
        mLiveControlPresenter.startPlay();
        mHandler.post(() -> {
            showErrorPromptOnFloat(null);
        });
    }

    /**
     * Returns without a context. The prompt is built once and reused.
     */
    @Override
    public void showRemindBuyCloud(DeviceWrapper deviceWrapper) {
        if (getContext() == null) {
            return;
        }
        if (mBuyCloudPromptDialog == null) {
            AllowBuyCloudPromptDialog prompt = new AllowBuyCloudPromptDialog(getContext());
            prompt.setClickListener(new AllowBuyCloudPromptDialog.ClickListener() {
                @Override
                public void closeClicked() {

                }

                @Override
                public boolean confirmClicked() {
                    //打开商店购买界面
                    Bundle bundle = mLiveControlPresenter.configBuyCloudParams();
                    if (bundle != null) {
                        RouterUtil.navigation("/ModuleMain/CloudStoreActivity03", bundle);
                    }
                    // Returns true whether or not configBuyCloudParams yielded a bundle.
                    return true;
                }
            });
            mBuyCloudPromptDialog = prompt;
        }
        if (!mBuyCloudPromptDialog.isShowing()) {
            mBuyCloudPromptDialog.show();
        }
    }

    /**
     * Fixed tag this fragment reports as a ContactBridge.Bridge.
     */
    @Override
    public String bridgeTag() {
        return "Live";
    }

    @Override
    public void updateVisualSplicingDisplay() {
        mLiveControlPresenter.updateVisualSplicingDisplay();
    }

    private void notifyLightStatusChange() {

    }

    private void notifyPTZStatusChange() {

    }

    private void showBatteryOnFloat(String batteryDesc, int batteryLevel, boolean charging) {

    }

    @Override
    public void showFloatAd(View imgView, View closeView) {

    }

    @Override
    public void closeFloatAd() {

    }

    @Override
    public void showBannerAd(View imgView, View closeView, int position, ADInfo.DataBean data) {

    }

    @Override
    public void closeBannerAd() {

    }

    @Override
    public void clickFloatOrBannerAd(ADInfo.DataBean data, int position, boolean floatAd) {

    }

    @Override
    public void startBrowserWithIntent(Uri uri) {

    }

    @Override
    public void handleBatteryLowPower() {

    }

    @Override
    public void hidePowerLowError() {

    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo info, int position) {

    }

    @Override
    public boolean onFunctionViewTouch(View v, FunctionViewInfo info, int position, MotionEvent event) {
        return false;
    }

    @Override
    public boolean ptzMoreLayoutIsShowing() {
        return false;
    }

    @Override
    public void showLowPowerBatteryDialog(String batteryDesc, int batteryLevel) {

    }

    @Override
    public void bindSwitchButtonFunction(boolean expand, boolean exchange) {

    }

    @Override
    public void bindAspectFunction() {

    }

    @Override
    public void bindChangeChannelFunction() {

    }

    @Override
    public void showAllPTZLayout() {

    }

    @Override
    public void showHalfPTZLayout() {

    }
}
