package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.ProgressBarDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.adapter.DisplayFunctionRecyclerAdapter;
import com.bravora.modulemain.databinding.MainFragmentLiveCtrlLayoutX35Binding;
import com.bravora.modulemain.dialog.AllowBuyCloudPromptDialog;
import com.bravora.modulemain.dialog.IOT4GTrailTimeTipsPopupWindow;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.mvpdisplay.contact.LiveControlContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.mvpdisplay.presenter.LiveControlPresenter;
import com.bravora.modulemain.mvpdisplay.presenter.X35LiveConfigPresenter;
import com.bravora.modulemain.pojo.FunctionViewInfo;
import com.bravora.modulemain.widget.X35JARemoteSensor;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Live-control fragment for X35 devices. The dialogs here are built once and reused. Many view
 * callbacks are left empty.
 */
public class X35LiveControlFragment extends X35DisplayFragment<MainFragmentLiveCtrlLayoutX35Binding> implements X35LiveConfigContact.IView, LiveControlContact.IView, ContactBridge.Bridge, X35JARemoteSensor.RemoteSensorActionListener, DisplayFunctionRecyclerAdapter.FunctionViewStateListener, AlertDialog.OnChannelAlertDialogClickListener, X35JARemoteSensor.VisibilityChangedListener {

    private final X35LiveConfigContact.Presenter mLiveConfigPresenter = new X35LiveConfigPresenter();

    private ProgressBarDialog mTFCardFormatProgressDialog;

    private com.bravora.commonutils.weight.X35LoadingDialog mTFCardFormatLoadingDialog;

    private final LiveControlContact.Presenter mLiveControlPresenter = new LiveControlPresenter();

    private CommonTipDialog mTFCardFormatTipsDialog, mBinocularDeviceCallPermissionTipsDialog;
    private AlertDialog mMigrationDialog;
    private IOT4GTrailTimeTipsPopupWindow trailTimeTips;
    /**
     * Starts true and is cleared by dismissIOT4GTrailTimeTips(). Nothing in this class sets it
     * back, so after one dismissal the popup stays hidden for this fragment instance.
     */
    private boolean shouldShowOnTrialTips = true;
    private CommonDialog mBuyCloudPromptDialog;

    /**
     * Any loading dialog is closed first so the tips dialog is not stacked on it. Text, buttons
     * and listener are reset on every call because the one dialog is reused for both modes.
     */
    private void showTFCardFormatTips(boolean isTFInitFail) {
        if (mTFCardFormatLoadingDialog != null && mTFCardFormatLoadingDialog.isShowing()) {
            mTFCardFormatLoadingDialog.dismiss();
        }

        if (mTFCardFormatTipsDialog == null) {
            mTFCardFormatTipsDialog = new CommonTipDialog(getContext());
            mTFCardFormatTipsDialog.setCancelable(false);
            mTFCardFormatTipsDialog.setCanceledOnTouchOutside(false);
            // The dialog is shown before its views are styled, the same order used by every dialog
            // built here.
            mTFCardFormatTipsDialog.show();
            mTFCardFormatTipsDialog.mTitleTv.setText(SrcStringManager.SRC_deviceSetting_Storage_Tips);
            mTFCardFormatTipsDialog.mTitleTv.setTextSize(14f);
            mTFCardFormatTipsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mTFCardFormatTipsDialog.setTitleTopMargin(28F);
            mTFCardFormatTipsDialog.mConfirmBtn.setTextSize(14f);
            mTFCardFormatTipsDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mTFCardFormatTipsDialog.setContentMargins(0F, 12F, 0F, 28F);
        }

        if (isTFInitFail) {
            mTFCardFormatTipsDialog.mContentTv.setText(
                    getString(SrcStringManager.SRC_deviceSetting_Initialization_failed) + "\n"
                            + getString(SrcStringManager.SRC_deviceSetting_open_storage_repair)
            );
            mTFCardFormatTipsDialog.mContentTv.setTextSize(14f);
            mTFCardFormatTipsDialog.hideCancelBtn();

            mTFCardFormatTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            // This empty listener replaces the format listener a previous non-failure call may
            // have installed, so confirming here cannot start a format.
            mTFCardFormatTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {

                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean dismissFromCancelButton) {

                }
            });
        } else {
            mTFCardFormatTipsDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_memory_card);
            mTFCardFormatTipsDialog.mContentTv.setTextSize(14f);
            mTFCardFormatTipsDialog.showCancelBtn();
            mTFCardFormatTipsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mTFCardFormatTipsDialog.mCancelBtn.setTextSize(14f);
            mTFCardFormatTipsDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_c83));

            mTFCardFormatTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_add_Initialization);
            mTFCardFormatTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // The progress dialog appears only when the presenter accepts the format
                    // request.
                    if (mLiveConfigPresenter.forceFormatTFCard()) {
                        showTFCardFormatProgressDialog();
                    }
                }

                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean dismissFromCancelButton) {

                }
            });
        }

        // On first creation the dialog is already showing, so this only re-shows a reused
        // instance.
        if (!mTFCardFormatTipsDialog.isShowing()) {
            mTFCardFormatTipsDialog.show();
        }
    }



    /**
     * Created once. Any dismissal, including a programmatic one, cancels the forced format through
     * the presenter. The handler message is sent only when the dialog is first created, not on
     * later re-shows.
     */
    private void showTFCardFormatProgressDialog() {
        if (mTFCardFormatProgressDialog == null) {
            mTFCardFormatProgressDialog = new ProgressBarDialog(getContext());
            mTFCardFormatProgressDialog.show();
            mTFCardFormatProgressDialog.initTFInitView();
            mTFCardFormatProgressDialog.setOnDismissListener(dialogInterface -> mLiveConfigPresenter.cancelForceFormatTFCard());
            mHandler.sendEmptyMessage(4660);
        }

        if (!mTFCardFormatProgressDialog.isShowing()){
            mTFCardFormatProgressDialog.show();
        }
    }


    /**
     * Texts and listeners are reapplied each time the dialog opens. Confirm closes the dialog
     * before asking the presenter to check the connection.
     */
    @Override
    public void showMigrationDialog() {
        if (mMigrationDialog == null) {
            mMigrationDialog = new AlertDialog(getContext());
        }
        if (!mMigrationDialog.isShowing()) {
            mMigrationDialog.show();
            mMigrationDialog.titleTv.setText(SrcStringManager.SRC_cloud_migration);
            mMigrationDialog.titleTv.setTextSize(2, 15F);
            mMigrationDialog.titleTv.setVisibility(View.VISIBLE);
            mMigrationDialog.cancelBtn.setText(SrcStringManager.SRC_cancel);
            mMigrationDialog.cancelBtn.setVisibility(View.VISIBLE);
            mMigrationDialog.setCanceledOnTouchOutside(false);
            mMigrationDialog.contentTv.setText(SrcStringManager.SRC_devicelist_migrate_cloud_ask);
            mMigrationDialog.contentTv.setTextSize(2, 13f);
            mMigrationDialog.confirmBtn.setText(getString(SrcStringManager.SRC_cloud_migration_button));
            mMigrationDialog.alertRootLayout.setBackgroundResource(R.drawable.cloud_service_alert_dialog_bg);
            mMigrationDialog.confirmBtn.setTextColor(getResources().getColor(R.color.src_text_c63));
            mMigrationDialog.cancelBtn.setTextColor(getResources().getColor(R.color.src_text_c2));


            mMigrationDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mMigrationDialog.dismiss();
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

    @Override
    public boolean checkRecording() {
        if (mLiveControlPresenter != null) {
            return mLiveControlPresenter.checkRecording(getSourceString(SrcStringManager.SRC_preview_close_recording_operate));
        }

        return super.checkRecording();
    }

    /**
     * Package-type tips are not shown here; they are forwarded to the float bridge as a bundle.
     * The config flag is false and the type is 1. Other types use the local popup, which is gated
     * by shouldShowOnTrialTips.
     */
    @Override
    public void showIOTOnTrialTips(DeviceWrapper wrapper, int triggerType, String info) {

        if (triggerType ==  X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM) {
            Bundle bundle = new Bundle();
            bundle.putString("iot_on_trail_show_tips", info);
            bundle.putBoolean("iot_on_trail_show_tips_config", false);
            bundle.putInt("iot_on_trail_show_tips_TYPE",1);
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

        // The wrapper is updated on every call, so a reused popup reflects the current device.
        trailTimeTips.setDeviceWrapper(wrapper);
        trailTimeTips.show(-mBinding.displayLiveControlFl.getHeight());
        trailTimeTips.updateInfo(info);
    }


    /**
     * The flag is cleared before the post, so a show request arriving before the runnable runs is
     * already rejected.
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
     * A null bundle from the presenter does nothing. The LieJu style always opens the card
     * manager, whatever "from" is. 24 opens the cloud store. 22 opens the official-account page
     * when there is no uid or a recharge URL is set, otherwise the cloud store. Any other value
     * opens the card manager.
     */
    private void goIOTStoreRecharge(int source) {
        Bundle bundle = mLiveConfigPresenter.handleIOTRecharge();

        if (bundle != null) {
            int from = bundle.getInt("from");
            if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()) {
                startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
            } else if(from == 24) {
                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
            } else if(from == 22) {
                String  thingName  = bundle.getString("uid_key");
                String rechargeUrl = bundle.getString("recharge_url");
                if (thingName == null || !TextUtils.isEmpty(rechargeUrl)) {
                    startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(bundle));
                } else {
                    // Only source 1, the trial-tips popup, adds the refer tag.
                    if (source == 1) {
                        bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_ON_TRAIL_INFO_DEVICE_PLAY.referTag);
                    }
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                }
            } else {
                startActivity(new Intent(requireContext(), X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
            }
        }
    }

    @Override
    public void hideIOTOnTrialTips(DeviceWrapper wrapper, int triggerType, boolean shouldReset) {
        // The reset key is added only when shouldReset is true. When it is false the bundle
        // carries no reset entry at all.
        if (triggerType ==  X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("iot_on_trail_dismiss_tips", true);
            if (shouldReset) {
                bundle.putBoolean("iot_on_trail_reset", true);
            }
            ContactBridge.send(mFloatBridge, bundle);
            return;
        }

        // If the popup was never created there is nothing to dismiss, and the show flag stays
        // untouched.
        if (mHandler == null || trailTimeTips == null) {
            return;
        }

        dismissIOT4GTrailTimeTips();
    }

    @Override
    public void openMiniProgram(LTEAPI lteapi, Bundle bundle) {
        // The callback is set before openMini so a failed launch still reaches a recharge path.
        WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {


            @Override
            public void onFailed() {
                // Fallback order: official-account page first, then the recharge URL in a browser,
                // then the cloud store with the bundle passed in.
                String rechargeUrl = lteapi.getRechargeUrl();

                if (!TextUtils.isEmpty(lteapi.getOfficialAccountRechargeUrl())) {
                    startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(bundle));
                } else if (!TextUtils.isEmpty(rechargeUrl)) {
                    Uri uri = Uri.parse(rechargeUrl);
                    startBrowserWithIntent(uri, lteapi.useEmbeddedBrowser2Recharge());
                } else {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                }
            }
        });
        WeChatMiniProgramUtil.getInstance().openMini(getContext(), lteapi.getRechargeMiniProgram().getConfig().getId(), lteapi.getRechargeMiniProgram().getConfig().getPath());
    }

    @Override
    public void reconnectedAutoPlay() {
        // Stopping before starting gives a fresh session after reconnect. The float error prompt
        // is then cleared on the handler.
        mLiveControlPresenter.stopPlay();
        mLiveControlPresenter.startPlay();
        mHandler.post(()->showErrorPromptOnFloat(null));
    }

    @Override
    public void showRemindBuyCloud(DeviceWrapper wrapper) {
        // Without a context the dialog cannot be built, so the call is dropped.
        if (getContext() == null) return;
        if (mBuyCloudPromptDialog == null) {
            AllowBuyCloudPromptDialog allowBuyCloudPromptDialog = new AllowBuyCloudPromptDialog(getContext());
            allowBuyCloudPromptDialog.setClickListener(new AllowBuyCloudPromptDialog.ClickListener() {
                @Override
                public void closeClicked() {

                }

                @Override
                public boolean confirmClicked() {
                    Bundle bundle = mLiveControlPresenter.configBuyCloudParams();
                    if (bundle != null) {
                        RouterUtil.navigation("/ModuleMain/CloudStoreActivity03", bundle);
                    }
                    return true;
                }
            });
            mBuyCloudPromptDialog = allowBuyCloudPromptDialog;
        }

        if (!mBuyCloudPromptDialog.isShowing()) {
            mBuyCloudPromptDialog.show();
        }
    }


    @Override
    public boolean isSetEnable() {
        return mViewHelper != null && mViewHelper.isSetEnable();
    }

    @Override
    public void showBinocularDeviceCallPermissionTips() {
        if (mBinocularDeviceCallPermissionTipsDialog == null) {
            mBinocularDeviceCallPermissionTipsDialog = new CommonTipDialog(getContext());
            mBinocularDeviceCallPermissionTipsDialog.setWidthScale(0.7F);
            mBinocularDeviceCallPermissionTipsDialog.show();
            mBinocularDeviceCallPermissionTipsDialog.setCancelable(false);
            mBinocularDeviceCallPermissionTipsDialog.setCanceledOnTouchOutside(false);
            mBinocularDeviceCallPermissionTipsDialog.mCancelBtn.setText(SrcStringManager.SRC_playback_go_to_open);
            mBinocularDeviceCallPermissionTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_see_details);
            mBinocularDeviceCallPermissionTipsDialog.setCustomContentView(R.layout.main_dialog_x35_doorbell_permission_tips);
            mBinocularDeviceCallPermissionTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
                // Confirm, labelled "see details", opens the call setting. Cancel, labelled "go to
                // open", opens system settings.
                @Override
                public void confirm(View view) {
                    mLiveConfigPresenter.goCallSetting();
                }

                @Override
                public void cancel(View view) {
                    tunToSetting();
                }

                @Override
                public void dismiss(boolean dismissFromCancelButton) {

                }
            });
        }

        if (!mBinocularDeviceCallPermissionTipsDialog.isShowing()) {
            mBinocularDeviceCallPermissionTipsDialog.show();
        }
    }

    @Override
    public void onDeviceHangUp() {
        // Visibility is checked again inside the posted runnable because it can change before the
        // runnable runs.
        if (!getUserVisibleHint()) return;
        mBinding.getRoot().post(()-> {
            if (!getUserVisibleHint()) return;
            onHandUpClicked(mBinding.talkHandUpLl);
            JAToast2.makeText(getContext(), getSourceString(R.string.preview_Hang_up)).show();
        });
    }

    private void tunToSetting() {
        Intent intent = new Intent();
        // NEW_TASK is added because the intent targets the system settings app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // From API 26 the platform extras are used. Older systems read the "app_package" and
        // "app_uid" keys instead.
        if (Build.VERSION.SDK_INT >= 26) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, getContext().getApplicationInfo().uid);
        } else {
            intent.putExtra("app_package", getContext().getPackageName());
            intent.putExtra("app_uid", getContext().getApplicationInfo().uid);
        }
        // Fall back to the app details page when notification settings cannot be opened
        if (intent.resolveActivity(getContext().getPackageManager()) == null) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getContext().getPackageName(),null));
        }
        startActivity(intent);
    }



    private void notifyPTZStatusChange() {
    }

    private void handlePtzGestureEnable() {
    }

    @Override
    public void showAllPTZLayout() {

    }

    @Override
    public void showHalfPTZLayout() {

    }

    @Override
    public void showLowPowerBatteryDialog(String message, int channel) {

    }

    @Override
    public void bindAspectFunction() {

    }

    @Override
    public void bindChangeChannelFunction() {
    }

    private void notifyLightStatusChange() {
    }

    @Override
    public void handleBatteryLowPower() {

    }

    @Override
    public void hidePowerLowError() {

    }

    @Override
    public boolean ptzMoreLayoutIsShowing() {
        return false;
    }

    @Override
    public void onFunctionViewLayout(View view, FunctionViewInfo functionViewInfo, int currentPosition) {

    }

    @Override
    public boolean onFunctionViewTouch(View view, FunctionViewInfo functionViewInfo, int currentPosition, MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void updatePtzGesture(boolean enable) {

    }

    @Override
    public String bridgeTag() {
        return "Live";
    }

}
