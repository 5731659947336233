package com.bravora.modulemain.mvpdisplay.fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.http.pojo.cloud.ActivityDetailInfo;
import com.dalvafen.http.pojo.cloud.ActivityParticipateInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CloudStoragePackageDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.adapter.X35DeviceListAdapter;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.databinding.MainFragmentX35DeviceListBinding;
import com.bravora.modulemain.dialog.ActivePanelDialog;
import com.bravora.modulemain.dialog.DeviceBindSuccessDialog;
import com.bravora.modulemain.dialog.FreeCloudStorageDialog;
import com.bravora.modulemain.dialog.LoginAlertDialog;
import com.bravora.modulemain.dialog.PIRHintDialog;
import com.bravora.modulemain.dialog.ReceiveAdCloudSuccessDialog;
import com.bravora.modulemain.feature.binocular.mvvm.view.X35DevSettingBinocularActivity;
import com.bravora.modulemain.mvpdisplay.contact.X35DeviceListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DeviceListPresenter;
import com.bravora.modulemain.x350.view.X35DevSettingGatewayActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;

/**
 * This is the device-list view for X35DeviceListContact. It turns presenter callbacks into
 * navigation, dialogs and toasts. Each dialog field is created lazily and reused, so repeated
 * callbacks reshow one instance instead of stacking new ones.
 */
public class X35DeviceListFragment extends BaseRefreshMVPFragment<MainFragmentX35DeviceListBinding>
        implements X35DeviceListContact.IView {

    private final X35DeviceListContact.Presenter mPresenter = new X35DeviceListPresenter();

    private X35DeviceListAdapter mListAdapter;

    private CommonTipDialog mBindCatDialog; //绑定天猫精灵
    private CommonTipDialog mLoginAlertDialog; // 登录提示
    private CommonTipDialog mConnectWifiDialog; //连接指定wifi
    private PIRHintDialog mPairDialog; // 配对提示
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor; // 过程流程检测
    private DeviceBindSuccessDialog mDeviceBindSuccessDialog;
    private ReceiveAdCloudSuccessDialog mReceiveAdCloudSuccessDialog;
    private ActivePanelDialog mActivePanelDialog;
    private DevicePwdDialog mInputNewPwdDialog; // 新设备输入密码对话框
    private FreeCloudStorageDialog mFreeCloudStorageDialog; //免费云存储领取弹窗

    @Override
    public void handleAlarmDev(Bundle bundle) {
        // CLEAR_TOP together with CLEAR_TASK starts the alarm screen as the root of a cleared
        // task.
        RouterUtil.build("/ModuleMain/AlertMessageDisplayActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .with(bundle)
                .navigation(requireContext());
    }

    @Override
    public void handleSettingDev(Bundle bundle, DeviceWrapper deviceWrapper) {
        // Settings are not opened when handleDevicePasswordEmpty returns true.
        if (handleDevicePasswordEmpty(deviceWrapper)) {
            return;
        }
        // The order of checks matters. Panorama, NVR and binocular types win over channel count,
        // so a single-channel NVR still opens gateway settings. Only the remaining single-channel
        // devices get the single-device screen, and every other count, zero included, falls back
        // to gateway settings.
        Class<?> targetActivity;
        if (deviceWrapper.isPanoramaDev()) {
            targetActivity = SingleSettingActivityV2.class;
        } else if (deviceWrapper.isNVR()) {
            targetActivity = X35DevSettingGatewayActivity.class;
        } else if (deviceWrapper.isBinocularDevice()) {
            targetActivity = X35DevSettingBinocularActivity.class;
        } else if (deviceWrapper.getChannelCount() == 1) {
            targetActivity = X35DevSettingSingleActivity.class;
        } else {
            targetActivity = X35DevSettingGatewayActivity.class;
        }
        startActivity(new Intent(requireContext(), targetActivity).putExtras(bundle));
    }

    @Override
    public void handleGWChannelPairDev(Bundle bundle) {
        RouterUtil.navigation("/ModuleDevice/DeviceCodeActivity", bundle);
    }

    @Override
    public void showBindTmallCat() {
        if (getActivity() == null) {
            return;
        }
        // The first time through, the dialog is shown and then configured, and it is never
        // configured again. Later calls reuse the configured instance.
        if (null == mBindCatDialog) {
            mBindCatDialog = new CommonTipDialog(getActivity());
            mBindCatDialog.show();
            mBindCatDialog.mTitleTv.setText(SrcStringManager.SRC_devicelist_Tmall_Elf);
            mBindCatDialog.mTitleTv.setVisibility(View.VISIBLE);
            mBindCatDialog.mContentTv.setText(SrcStringManager.SRC_devicelist_Tmall_Elf_describe);
            mBindCatDialog.mContentTv.setTextSize(14f);
            mBindCatDialog.mCancelBtn.setText(SrcStringManager.SRC_devicelist_Not_authorized_temporarily);
            mBindCatDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicelist_Authorization);
            mBindCatDialog.mConfirmBtn.setTextColor(getResources().getColor(com.dalvafen.device.R.color.src_c1));
            mBindCatDialog.setTitleTopMargin(17f);
            mBindCatDialog.setContentMargins(9f, 10f, 9f, 20f);
            mBindCatDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View v) {

                }

                @Override
                public void confirm(View v) {
                    Intent intent = new Intent();
                    // The target is addressed by a class-name string, so renaming that activity is
                    // not caught at compile time.
                    intent.setClassName(requireContext(), "com.bradelor.moduleperson.activity.information.IotGetSupportActivity");
                    startActivityForResult(intent, 550);
                }

                @Override
                public void dismiss(boolean isCancel) {

                }
            });

        }
        // On first creation the dialog is already showing, so this only reopens a dismissed one.
        if (!mBindCatDialog.isShowing()) {
            mBindCatDialog.show();
        }
    }

    @Override
    public void showLoginAccount() {
        if (getActivity() == null) {
            return;
        }
        if (null == mLoginAlertDialog) {
            // The field is typed as CommonTipDialog but holds a LoginAlertDialog.
            mLoginAlertDialog = new LoginAlertDialog(getActivity());
        }
        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    @Override
    public void startBrowserWithIntent(Uri uri, boolean needCheck, boolean useEmbeddedBrowser) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // needCheck marks the recharge flow. There the ODM recharge-alert flag decides between
        // showing the alert first and opening the page directly. The intercept flag is set only
        // when IntentUtils.startActivity reports that an external activity was started. The
        // embedded H5 path never sets it.
        if (needCheck) {
            // 充值场景
            if (JAODMManager.mJAODMManager.getJaMe().isRechargeAlertEnable()) {
                showRechargeAlertDialog(intent, useEmbeddedBrowser);
            } else {
                if (!useEmbeddedBrowser) {
                    if (IntentUtils.startActivity(getContext(), intent)) {
                        // 记录检测拦截
                        if (mDetectInterceptor != null) {
                            mDetectInterceptor.setInterceptFlag(true, -1);
                        }
                    }
                } else {
                    // On this path uri must be non-null, because getData() returns it and
                    // toString() is called on it.
                    BaseCommonH5Activity.startActivity(this, intent.getData().toString(), null);
                }
            }
        } else {
            // 非充值场景无需提示充值提示框
            if (IntentUtils.startActivity(getContext(), intent)) {
                // 打开成功后进行检测行为的拦截
                if (mDetectInterceptor != null) {
                    mDetectInterceptor.setInterceptFlag(true, -1);
                }
            }
        }
    }

    @Override
    public void openMinProgram(final LTEAPI lte, final Bundle bundle) {
        // The callback is set on the shared instance before openMini so that a failure reaches
        // this fragment. The fallback order is the official-account recharge page, then the
        // recharge URL (going through the recharge check), then the cloud store.
        WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
            @Override
            public void onFailed() {
                if (!TextUtils.isEmpty(lte.getOfficialAccountRechargeUrl())) {
                    RouterUtil.build("/ModuleMain/OfficialAccountRechargeActivity").with(bundle).navigation();
                } else if (!TextUtils.isEmpty(lte.getRechargeUrl())) {
                    Uri uri = Uri.parse(lte.getRechargeUrl());
                    startBrowserWithIntent(uri, true, lte.useEmbeddedBrowser2Recharge());
                } else {
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                            .with(bundle)
                            .navigation();
                }
            }
        });
        // getRechargeMiniProgram() and its config must be non-null here.
        WeChatMiniProgramUtil.getInstance().openMini(getContext(), lte.getRechargeMiniProgram().getConfig().getId(), lte.getRechargeMiniProgram().getConfig().getPath());
        // 无论是否打开成功都进行检测行为的拦截
        if (mDetectInterceptor != null) {
            mDetectInterceptor.setInterceptFlag(true, -1);
        }
    }

    @Override
    public void refreshItem(DeviceWrapper item) {
        if (mListAdapter != null) {
            mListAdapter.updateItem(item);
        }
        // The unread count is refreshed even when the adapter has not been created yet.
        mPresenter.updateUnreadCountUi();
    }

    @Override
    public void channelNotSupportPairOnline() {
        if (getActivity() == null) {
            return;
        }
        if (null == mPairDialog) {
            // setType is applied once, after the first show. Later calls only reshow the same
            // dialog.
            mPairDialog = new PIRHintDialog(getActivity());
            mPairDialog.show();
            mPairDialog.setType(1);
        }
        if (!mPairDialog.isShowing()) {
            mPairDialog.show();
        }
    }

    @Override
    public void showDevUsingOtherLTECard(String devName) {
        if (getActivity() == null) {
            return;
        }

        showLimitOtherCardDialog();

    }

    @Override
    public void showConnectWifiWithSsid(String wifiSsid) {
        if (getActivity() == null) {
            return;
        }
        if (mConnectWifiDialog == null) {
            mConnectWifiDialog = new CommonTipDialog(getActivity());
            mConnectWifiDialog.show();
            mConnectWifiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mConnectWifiDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mConnectWifiDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
            mConnectWifiDialog.hideCancelBtn();
            mConnectWifiDialog.setContentMargins(15f, 15f, 15f, 15f);
        }

        // If the localized pattern does not accept one string argument, String.format throws, and
        // the unformatted text is shown instead.
        String tip = getSourceString(SrcStringManager.SRC_adddevice_connec_device_wifi_return_watch);
        try {
            tip = String.format(tip, wifiSsid);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        mConnectWifiDialog.mContentTv.setText(tip);

        if (!mConnectWifiDialog.isShowing()) {
            mConnectWifiDialog.show();
        }
    }

    @Override
    public void showDevOffline(String devName) {
        showToast(R.string.person_feedback_camera_offline);
    }

    @Override
    public void showBlackWhiteToast(int textId) {
        ToastUtils toastUtils = new ToastUtils();
        toastUtils.setBgColor(getResources().getColor(R.color.src_black_light_80));
        toastUtils.setTextColor(getResources().getColor(R.color.src_c8));
        // The offset is 182.35 dp from the top, converted to pixels. At density 2.0 that gives
        // 182.35 × 2 + 0.5, which becomes 365 px.
        toastUtils.setGravity(Gravity.TOP, 0, ConvertUtils.dp2px(182.35f));
        toastUtils.show(textId);
        // The password typed into the new-device dialog is cleared, so the user has to enter it
        // again after the message.
        if (mInputNewPwdDialog != null) {
            mInputNewPwdDialog.mPwdEt.setText("");
        }
    }

    @Override
    public void showDevPwdIncorrect(DeviceWrapper item) {
        initForgotPasswdDialog(item);
    }

    @Override
    public void handleRetryConnectAfter(DeviceWrapper deviceWrapper) {
        // The password check is the only effect of this method.
        if (handleDevicePasswordEmpty(deviceWrapper)) {
            return;
        }
    }

    @Override
    public void showDevPortNotSupportSetting(String devName) {
        showContentPromptDialog(0, SrcStringManager.SRC_addDevice_port_not_support, 0, 0, null);
    }

    @Override
    public void remindLTEMessage(DeviceWrapper item, boolean canUseShare) {
        showFourGDialog(item, canUseShare);
    }

    @Override
    public void remindDevFirmwareUpdate(DeviceWrapper item, String deviceId) {
        showFWUpgradeDialog(item, deviceId);
    }

    @Override
    public void showDevFirmwareUpdateSuccess(String devType) {
        showFWUpgradeOKDialog(devType);
    }

    @Override
    public void showRefresh(boolean needCallMainListPage) {
        if (mRefreshCallback != null) {
            mRefreshCallback.showRefresh();
        }
        // showRefresh alone only shows the indicator. The presenter reloads the list only when the
        // caller asks for it.
        if (needCallMainListPage) {
            mPresenter.requestListData(11);
        }
    }

    @Override
    public void finishRefresh() {
        if (mRefreshCallback != null) {
            mRefreshCallback.refreshComplete();
        }
    }

    @Override
    public void remindDevPwdEmpty(DeviceWrapper deviceWrapper, final boolean isNVR) {
        // For an NVR, confirm does nothing. Only other devices go on to the modify-password
        // dialog.
        showContentPromptDialog(
                SrcStringManager.SRC_adddevice_set_device_password,
                isNVR ? SrcStringManager.SRC_share_device_NVR_set_password : SrcStringManager.SRC_share_device_set_password,
                isNVR ? 0 : SrcStringManager.SRC_setting_password, SrcStringManager.SRC_cancel,
                new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View v) {
                        if (isNVR) {
                            return;
                        }
                        showModifyPasswordDialog(deviceWrapper);
                    }

                    @Override
                    public void cancel(View v) {

                    }

                    @Override
                    public void dismiss(boolean isCancel) {

                    }
                });
    }

    @Override
    public void handleShareMessage(String deviceId, int sharePermission, String name, String shareUrl, boolean isShareForever, long shareTime) {
        showShareDialog(deviceId, sharePermission, name, shareUrl, isShareForever, shareTime);
    }

    @Override
    public void devNeedToSetPwd(DeviceWrapper deviceWrapper) {
        showInputPwdDialog(deviceWrapper);
    }

    @Override
    public void shouldInputNewPwdForDev(DeviceWrapper deviceWrapper) {
        showInputNewDevPwd(deviceWrapper);
    }

    @Override
    public void showAlertMessage(int stringId) {
        hideLoadingDialog();

        AlertToast alertToast = AlertToast.makeText(getContext(), stringId, 0);
        alertToast.show();
    }

    @Override
    public void showAlertMessageWithImage(int stringId, int imgId) {
        AlertToast alertToast = new AlertToast(getContext());
        alertToast.setImageResource(imgId);
        alertToast.setImageText(stringId);
        alertToast.show();
    }

    @Override
    public void remindCloudMessage(final DeviceWrapper item, final int index, final int cloudType) {
        showCloudAlertDialog(item, index, cloudType);
    }

    @Override
    public void showCloudBuyResult(String deviceId, boolean isSuccess) {
        hideLoadingDialog();

        AlertToast alertToast = new AlertToast(getActivity());
        // The list is reloaded and handleJoinPromotionCloudSuccess runs only on success. On
        // failure only the failure toast is shown.
        if (isSuccess) {
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }
            mPresenter.requestListData(11);
            alertToast.setImageResource(R.mipmap.icon_add_succeed_white);
            alertToast.setImageText(getString(SrcStringManager.SRC_cloud_package_promotion_join_success));
            handleJoinPromotionCloudSuccess(deviceId);
        } else {
            alertToast.setImageResource(R.mipmap.icon_device_signal_delete);
            alertToast.setImageText(getString(SrcStringManager.SRC_cloud_package_promotion_join_fail));
        }
        alertToast.show();
    }

    @Override
    public void showBatteryCloudResult(DeviceWrapper deviceWrapper, boolean isSuccess, GoodsInfo goodsInfo) {
        if (isSuccess) {
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }
            mPresenter.requestListData(11);
            CloudStoragePackageDialog dialog = new CloudStoragePackageDialog(getContext());
            dialog.show();
            // goodsInfo must be non-null when isSuccess is true.
            dialog.setCloudPackageName(goodsInfo.getService_length());
        } else {
            JAToast2.makeText(getContext(), "网络异常，领取失败").show();
        }
    }

    @Override
    public void showNewDeviceAdCloudResult(DeviceWrapper deviceWrapper, boolean isSuccess, GoodsInfo goodsInfo) {
        if (isSuccess) {
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }
            mPresenter.requestListData(11);

            if (mDeviceBindSuccessDialog == null) {
                mDeviceBindSuccessDialog = new DeviceBindSuccessDialog(getActivity());
            }
            if (!mDeviceBindSuccessDialog.isShowing()) {
                mDeviceBindSuccessDialog.show();
            }
            // The service length is set on every success, after show, so a reused dialog shows the
            // latest value.
            mDeviceBindSuccessDialog.setServiceLength(goodsInfo.getService_length());
        } else {
            JAToast2.makeText(getContext(), "网络异常，领取失败").show();
        }
    }

    @Override
    public void showDeviceAdCloudResult(DeviceWrapper deviceWrapper, boolean isSuccess, ActivityParticipateInfo activityParticipateInfo) {
        hideLoadingDialog();
        if (isSuccess) {
            if (mRefreshCallback != null) {
                mRefreshCallback.showRefresh();
            }
            mPresenter.requestListData(11);
            if (mReceiveAdCloudSuccessDialog == null) {
                mReceiveAdCloudSuccessDialog = new ReceiveAdCloudSuccessDialog(getActivity());
            }
            // This relies on remindDevCanTryAdCloud having run earlier, because that is the only
            // place mActivePanelDialog is created.
            mActivePanelDialog.setDeviceWrapper(deviceWrapper);
            // The success dialog appears only while the device still has allowed times left. At
            // zero, the "all rewards claimed today" toast is shown instead.
            if (deviceWrapper.getCloud().activityAllowTimes() > 0) {
                if (!mReceiveAdCloudSuccessDialog.isShowing()) {
                    mReceiveAdCloudSuccessDialog.show();
                }
                // activityParticipateInfo and its data must be non-null on success.
                mReceiveAdCloudSuccessDialog.setServiceLengthAndTimes(activityParticipateInfo.getData().getService_length(), deviceWrapper.getCloud().activityAllowTimes());
            } else {
                JAToast2.makeText(getContext(), "今日已领取所有奖励，请明天再来").show();
            }
        } else {
            JAToast2.makeText(getContext(), "网络异常，领取失败").show();
        }
    }

    @Override
    public void remindDevCanTryCloud(DeviceWrapper deviceWrapper, GoodsInfo goodsInfo) {
        showPromotionCloudDialog(deviceWrapper, goodsInfo);
    }

    @Override
    public void remindDevCanTryAdCloud(final DeviceWrapper deviceWrapper, ActivityDetailInfo activityDetailInfo) {
        if (mActivePanelDialog == null) {
            mActivePanelDialog = new ActivePanelDialog(getActivity());
        }
        // The panel dialog is created once and gets the current device on every call.
        mActivePanelDialog.setDeviceWrapper(deviceWrapper);

        final Intent intent = new Intent("ACTIVE_PANEL_ENTRY_OPEN");
        // 距上次打开活动面板满一周才弹窗
        if (System.currentTimeMillis() - HabitCache.getActivePanelOpenTime() >= 604800000L) {
            if (mFreeCloudStorageDialog == null) {
                mFreeCloudStorageDialog = new FreeCloudStorageDialog(getActivity());
                // The listeners are attached only when the dialog is first created. They keep the
                // intent and deviceWrapper from that first call, so a later call for another
                // device still logs the close against the first device.
                mFreeCloudStorageDialog.setOnDismissListener(dialog -> LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent));
                mFreeCloudStorageDialog.setListener(new FreeCloudStorageDialog.OnClickListener() {
                    @Override
                    public void onReceiveClick() {
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ACTIVE_PANEL_ENTRY_CLICK").putExtra("Entrancename", "列表-弹窗-领取福利"));
                    }

                    @Override
                    public void onCloseClick() {
                        mPresenter.upLoadADDialogLog(deviceWrapper, "列表-弹窗-关闭", 1);
                    }
                });
            }
            if (!mFreeCloudStorageDialog.isShowing()) {
                mFreeCloudStorageDialog.show();
            }
            // The description is refreshed on every call, even when the dialog was already
            // showing.
            mFreeCloudStorageDialog.setDesc(deviceWrapper.getCloud().activityIndexTitleText());
        } else {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }
}
