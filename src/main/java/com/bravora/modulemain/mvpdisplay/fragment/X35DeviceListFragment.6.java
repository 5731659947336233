package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.CheckPassword;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.adapter.X35DeviceListAdapter;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.databinding.MainFragmentX35DeviceListBinding;
import com.bravora.modulemain.dialog.CloudIntroduceDialog;
import com.bravora.modulemain.dialog.DeviceQrCodeDialog;
import com.bravora.modulemain.dialog.ShareDeviceDialog;
import com.bravora.modulemain.dialog.ShareModifyPwdDialog;
import com.bravora.modulemain.dialog.X35DeviceEditDialog;
import com.bravora.modulemain.dialog.X35ListMoreDialog;
import com.bravora.modulemain.feature.binocular.mvvm.view.X35DevSettingBinocularActivity;
import com.bravora.modulemain.helper.UserContractHelper;
import com.bravora.modulemain.mvpdisplay.contact.X35DeviceListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DeviceListPresenter;
import com.bravora.modulemain.x350.view.X35DevSettingGatewayActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;
import java.util.Objects;

public class X35DeviceListFragment extends BaseRefreshMVPFragment<MainFragmentX35DeviceListBinding> implements X35DeviceListContact.IView {

    /**
     * Static, so every instance of this fragment shares this value and it outlives any one of
     * them.
     */
    private static boolean mClose=false;
    private X35DeviceListAdapter mListAdapter;

    private final X35DeviceListContact.Presenter mPresenter = new X35DeviceListPresenter();

    private DevicePwdDialog mPwdDialog;
    private ShareModifyPwdDialog mModifyPwdDialog;
    private X35DeviceEditDialog mEditDialog;
    private ShareDeviceDialog mShareDialog;
    private X35ListMoreDialog mListMoreDialog;
    private CommonTipDialog mPromptDialog;
    private CommonCheckDialog mAlarmDisableDialog;
    private CloudIntroduceDialog mCloudIntroduceDialog;

    private AlertToast mImageToast;

    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;
    private boolean mASMTStyle;
    private boolean mFocus;
    private boolean odmYiShunXiangStyle;

    /**
     * Routes an ad result by slot key. With three or more devices, only the "bottom" slot can be
     * added and "top" and "jmPop" results are ignored. Below three, each key has its own
     * placement.
     */
    @Override
    public void handleLoadSelfAdResult(ADInfo adInfo, String componentDataKey,int devListCount) {
        if (adInfo != null) {
            if (devListCount >= 3) {
                // With three or more devices, any items of view type 10 are removed before a
                // bottom banner may be added.
                this.mListAdapter.removeItemWithViewType(10, false, true);
                if (odmYiShunXiangStyle && "bottom".equals(componentDataKey) && !mClose) {
                    if (this.mPresenter.canShowBottomSelfBannerAd(devListCount)) {
                        this.mListAdapter.addItem(adInfo);
                    }
                }
            } else {
                if ("top".equals(componentDataKey)) {
                    this.mListAdapter.addItem(adInfo, 0);
                    if (this.mPresenter.isConfigLoadNativeBannerAd()) {
                        adInfo.setNativeBanner(true);
                    }
                } else if ("bottom".equals(componentDataKey)) {
                    if (devListCount == 1 || odmYiShunXiangStyle) {
                        if (!mClose) {
                            if (this.mPresenter.canShowBottomSelfBannerAd(devListCount)) {
                                this.mListAdapter.addItem(adInfo);
                            }
                        }
                    } else {
                        // When bottom ads are not shown, items of view type 10 are removed only if
                        // more than one is present.
                        if (this.mListAdapter.getItemCountWithViewType(10) > 1) {
                            this.mListAdapter.removeItemWithViewType(10, true, false);
                        }
                    }
                } else if ("jmPop".equals(componentDataKey)){
                    //小广告
                    if (adInfo.getData() != null && adInfo.getData().size() >0) {
                        // Only the first entry's image is shown.
                        showAdDialog(adInfo.getData().get(0).getADImageUrl());
                    }
                }
            }
        } else {
            //设置原生平台模板广告，广告数据为空
            if (mPresenter.isConfigLoadNativeBannerAd()) {
                // With no ad data, a blank ADInfo flagged as a native banner is placed at the head
                // of the list.
                ADInfo nativeAD = new ADInfo();
                nativeAD.setNativeBanner(true);
                this.mListAdapter.addItem(nativeAD, 0);
            }
        }
    }

    @Override
    public void move2ListHearerFailed() {
        hideLoadingDialog();
        JAToast2.makeText(getContext(), getSourceString(SrcStringManager.SRC_Setup_failed)).show();
    }

    @Override
    public void show4GDeviceQrCode(Bundle imgRes) {
        // A request that arrives while the fragment lacks focus is dropped, not queued.
        if (!mFocus) {
            return;
        }
        DeviceQrCodeDialog qrCodeDialog = new DeviceQrCodeDialog();
        qrCodeDialog.setArguments(imgRes);
        qrCodeDialog.show(getChildFragmentManager(), "QR_CODE_FROM_LIST_ADD");
    }


    @Override
    public void showModifyPasswordDialog(DeviceWrapper devWrapper) {
        if (getActivity() == null) {
            return;
        }
        if (mModifyPwdDialog == null) {
            mModifyPwdDialog = new ShareModifyPwdDialog(getActivity());
            {
                // show() comes first so the setters act on a dialog whose onCreate has already
                // run.
                mModifyPwdDialog.show();
                mModifyPwdDialog.setTitle(SrcStringManager.SRC_adddevice_set_device_password);
                mModifyPwdDialog.setContent(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
                mModifyPwdDialog.setCommitBtn(SrcStringManager.SRC_confirm);
            }
        }
        if (!mModifyPwdDialog.isShowing()) {
            mModifyPwdDialog.show();
        }
        // The listener is set again on every call so that it captures the current devWrapper.
        mModifyPwdDialog.setSharePwdModifyClickListener((view, password) -> {
            // The dialog closes before validation, so an empty password or a lost network leaves
            // only a toast and the user must reopen it.
            mModifyPwdDialog.dismiss();
            if (TextUtils.isEmpty(password)) {
                showToast(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
                return;
            }

            if (!NetworkUtil.isNetworkConnected(getActivity())) {
                showToast(SrcStringManager.SRC_addDevice_network_failure);
                return;
            }
            showLoadingDialog();
            mPresenter.handleModifyDevPwd(devWrapper, password, false);
        });
    }

    private void showImageToast(@DrawableRes int imageRes, @StringRes int strRes) {
        // Any earlier image toast is cancelled so that rapid calls replace it instead of queueing
        // behind it.
        if (mImageToast != null) {
            mImageToast.cancel();
        }
        mImageToast = new AlertToast(getContext());
        mImageToast.setImageResource(imageRes);
        mImageToast.setImageText(strRes);
        mImageToast.setDuration(Toast.LENGTH_SHORT);
        mImageToast.show();
    }


    /**
     * Reuses one dialog. A resource id of 0 hides the title, content or cancel button, and a
     * confirm text of 0 falls back to the standard confirm label. Every field is set on every call
     * so nothing carries over from the previous prompt.
     */
    private void showContentPromptDialog(@StringRes int titleRes, @StringRes int contentRes, @StringRes int confirmTextRes, @StringRes int cancelTextRes, CommonTipDialog.ClickListener clickListener) {
        if (getActivity() == null) {
            return;
        }
        if (mPromptDialog == null) {
            mPromptDialog = new CommonTipDialog(getActivity());
            mPromptDialog.show();
            mPromptDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPromptDialog.setContentMargins(-1, 15, -1, 15);
        }
        if (!mPromptDialog.isShowing()) {
            mPromptDialog.show();
        }

        if (confirmTextRes != 0) {
            mPromptDialog.mConfirmBtn.setText(confirmTextRes);
        } else {
            mPromptDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        }

        if (titleRes != 0) {
            mPromptDialog.mTitleTv.setVisibility(View.VISIBLE);
            mPromptDialog.mTitleTv.setText(titleRes);
        } else {
            mPromptDialog.mTitleTv.setVisibility(View.GONE);
        }

        if (contentRes != 0) {
            mPromptDialog.mContentTv.setVisibility(View.VISIBLE);
            mPromptDialog.mContentTv.setText(contentRes);
        } else {
            mPromptDialog.mContentTv.setVisibility(View.GONE);
        }

        if (cancelTextRes != 0) {
            mPromptDialog.showCancelBtn();
            mPromptDialog.mCancelBtn.setText(cancelTextRes);
        } else {
            mPromptDialog.hideCancelBtn();
        }
        mPromptDialog.setClickListener(clickListener);
    }


    private void showShareDialog(String eseeId, int permissionLevel, String devNickname, String shareCode, boolean isForever, long expireTimeStamp) {
        if (getActivity() == null) {
            return;
        }
        if (mShareDialog == null) {
            mShareDialog = new ShareDeviceDialog(getActivity());
            // Registered once at creation. It reads mDetectInterceptor at click time, so a later
            // assignment is still seen.
            mShareDialog.setClickListener(() -> {
                if (mDetectInterceptor != null) {
                    mDetectInterceptor.setInterceptFlag(true, 0);
                }
            });
        }
        mShareDialog.update(shareCode, isForever, expireTimeStamp);
        mShareDialog.show();
        mShareDialog.updateDeviceID(eseeId);
        mShareDialog.updateDeviceName(devNickname);
        mShareDialog.updatePermission(permissionLevel);
    }


    private void showInputPwdDialog(final DeviceWrapper devWrapper) {
        if (getActivity() == null) {
            return;
        }
        if (mPwdDialog == null) {
            mPwdDialog = new DevicePwdDialog(getActivity());
            mPwdDialog.show();
            // Back and outside taps cannot close this dialog. The cancel button is the only way
            // out from the UI.
            mPwdDialog.setCancelable(false);
            mPwdDialog.setCanceledOnTouchOutside(false);

            mPwdDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_set_device_password);
            mPwdDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mPwdDialog.mSubTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mPwdDialog.mSubTitleTv.setText(SrcStringManager.SRC_devicelist_protect_privacy_device_password);
            mPwdDialog.mSubTitleTv.setVisibility(View.VISIBLE);
            // Without a unit, setTextSize takes scaled pixels (sp).
            mPwdDialog.mSubTitleTv.setTextSize(13);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // LayoutParams margins are in raw pixels, not dp. The same params object is applied to
            // both views.
            layoutParams.setMargins(15, 10, 15, 10);

            mPwdDialog.mSubTitleTv.setLayoutParams(layoutParams);
            mPwdDialog.mPwdEt.setLayoutParams(layoutParams);

            mPwdDialog.mSubTitleTv.setGravity(Gravity.CENTER);
            mPwdDialog.mPwdEt.setTextSize(13);
            mPwdDialog.mPwdEt.setTextColor(getResources().getColor(R.color.src_text_c1));
            if (mASMTStyle) {
                mPwdDialog.mPwdEt.setHint(SrcStringManager.SRC_devicesetting_enter_digit_password);
                mPwdDialog.mCheckBox.setVisibility(View.VISIBLE);
                mPwdDialog.mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        mPwdDialog.mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        mPwdDialog.mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Keeps the cursor at the end of the text after the show/hide transformation
                    // changes.
                    mPwdDialog.mPwdEt.setSelection(mPwdDialog.mPwdEt.getText().toString().length());
                });
                mPwdDialog.mDescTv.setVisibility(View.GONE);
            } else {
                mPwdDialog.mPwdEt.setHint(SrcStringManager.SRC_enter_your_password);
                mPwdDialog.mDescTv.setTextColor(getResources().getColor(R.color.src_c11));
                mPwdDialog.mDescTv.setText(SrcStringManager.SRC_devicelist_Password_contain_letter_number_character);
                mPwdDialog.mDescTv.setVisibility(View.VISIBLE);
                mPwdDialog.mDescTv.setTextSize(13);
            }
            mPwdDialog.mCommitBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mPwdDialog.setOnClickBtnListener((dialog, password) -> {
                // A password that fails the rule leaves the dialog open, so the user can correct
                // it.
                if (!CheckPassword.checkPasswordRule(password)) {
                    showToast(SrcStringManager.SRC_devicelist_Password_format_wrong);
                    return;
                }
                // The loading indicator started here is expected to be hidden by the view callback
                // that handles the presenter's result.
                showLoadingDialogWithText(getSourceString(SrcStringManager.SRC_devicelist_Password_setting));
                mPresenter.handleModifyDevPwd(devWrapper, password, true);
            });
            mPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);
            mPwdDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c17));
            mPwdDialog.mCancelBtn.setOnClickListener(view -> mPwdDialog.dismiss());
            mPwdDialog.mCommitBtn.setBackgroundResource(R.drawable.device_selector_button_right_round_bg);
        }
        if (!mPwdDialog.isShowing()) {
            mPwdDialog.show();
        }
    }


    private void showMoreMenu(final DeviceWrapper devWrapper) {
        if (mListMoreDialog == null) {
            mListMoreDialog = new X35ListMoreDialog(getActivity());
        } else {
            // The dialog is reused, so the previous device's items are cleared before this
            // device's are added. The click listener is set again on every call so that it sees
            // the current devWrapper.
            mListMoreDialog.clearAdapter();
        }
        mListMoreDialog.setOnItemClickListener((view, listMoreTO, pos) -> {
            String key = listMoreTO.getItemKey();
            // Items are matched by their display label, so each label compared here must be the
            // same string used when the item is added below.
            if (key.equals(getString(SrcStringManager.SRC_delete))) {
                if(UserContractHelper.findAppleCloudContractByEseeId(devWrapper.getUID()) != null) {//如果有苹果商店云套餐，弹框询问
                    showAppleCloudContractTipsDialog(devWrapper);
                } else {
                    handleDevDelete(devWrapper);
                }
            } else if (key.equals(getString(SrcStringManager.SRC_edit))) {
                Bundle bundle = mPresenter.handleDevEdit(devWrapper);
                if (Objects.isNull(bundle) || Objects.isNull(getActivity())) {
                    return;
                }
                if (mEditDialog == null) {
                    mEditDialog = new X35DeviceEditDialog(getActivity());
                }
                mEditDialog.bindDevInfo(getActivity(), bundle);
                mEditDialog.show();
            } else if (key.equals(getString(SrcStringManager.SRC_devicelist_alarm_push))) {
                handleAlarmPush(devWrapper, listMoreTO.isChecked());
            } else if (key.equals(getString(SrcStringManager.SRC_setting))) {
                Bundle bundle = mPresenter.handleDevSetting(devWrapper);
                if (bundle == null) {
                    return;
                }

                // Order matters: a device that is both panorama and NVR, for example, goes to the
                // first matching screen. Multi-channel devices and those with channel count 0 fall
                // through to the gateway screen.
                Class<? extends Activity> targetClass;
                if (devWrapper.isPanoramaDev()) {
                    targetClass = SingleSettingActivityV2.class;
                } else if (devWrapper.isNVR()) {
                        targetClass = X35DevSettingGatewayActivity.class;
                }else if (devWrapper.isBinocularDevice()){
                    targetClass = X35DevSettingBinocularActivity.class;
                } else if (devWrapper.getChannelCount() == 1) {
                    targetClass = X35DevSettingSingleActivity.class;
                } else {
                    targetClass = X35DevSettingGatewayActivity.class;
                }

                startActivity(new Intent(requireContext(), targetClass).putExtras(bundle));
            } else if (key.equals(getString(SrcStringManager.SRC_share_management))) {
                mPresenter.handleDevShareManager(devWrapper);
            } else if(key.equals(getSourceString(SrcStringManager.SRC_Top))) {
                // move2ListHearerFailed hides this loading dialog when the move fails.
                showLoadingDialogWithText(getSourceString(SrcStringManager.SRC_devicesetting_Setting_up));
                mPresenter.move2ListHeader(devWrapper);
            } else if(key.equals(getSourceString(SrcStringManager.SRC_message_demoli_alarm))) {
                handleTamperAlarm(devWrapper,listMoreTO.isChecked());
            }
        });

        if (mPresenter.supportAlarmPush(devWrapper)) {
            final String eseeId = devWrapper.getUID();

            Boolean push = devWrapper.isMapped();

            // 网络请求刷新推送
            if (push == null) {
                push = true;
                mPresenter.refreshDevPushStatus(devWrapper, null, (uniqueKey, cmdId, state) -> {
                    // The menu dialog is shared across devices, so a late reply is dropped if the
                    // wrapper's UID no longer matches. A reply that still leaves the mapping
                    // unknown also leaves the optimistic "on" from the add below in place.
                    if (mListMoreDialog == null || !devWrapper.getUID().equals(eseeId) || devWrapper.isMapped() == null) {
                        return;
                    }

                    mListMoreDialog.updateSwitchItem(getString(SrcStringManager.SRC_devicelist_alarm_push), devWrapper.isMapped());
                });
            }

            mListMoreDialog.addSwitchItem(getString(SrcStringManager.SRC_devicelist_alarm_push), 0, push);
        }

        if (mPresenter.supportShareManager(devWrapper)) {
            mListMoreDialog.addIconItem(getString(R.string.share_management), R.mipmap.more_icon_share);
        }

        if (mPresenter.supportSetting(devWrapper)) {
            mListMoreDialog.addIconItem(getString(SrcStringManager.SRC_setting), R.mipmap.more_icon_setup);
        }
        if (mPresenter.supportEdit(devWrapper)) {
            mListMoreDialog.addIconItem(getString(SrcStringManager.SRC_edit), R.mipmap.more_icon_edit_menu);
        }
        // Pinning to the top is offered only for devices not already at index 0.
        if (devWrapper.getIndex() > 0) {
            mListMoreDialog.addIconItem(getSourceString(SrcStringManager.SRC_Top), R.mipmap.more_icon_top);
        }
        mListMoreDialog.addIconItem(getString(SrcStringManager.SRC_delete), R.mipmap.more_icon_delete);
        if(mPresenter.supportTamperAlarm(devWrapper)) {
            mListMoreDialog.addSwitchItem(getSourceString(SrcStringManager.SRC_message_demoli_alarm),0,mPresenter.enableTamperAlarm(devWrapper));
        }

        mListMoreDialog.show();
    }


    private void showCloudIntroduceDialog(DeviceWrapper devWrapper) {
        if (mCloudIntroduceDialog == null) {
            mCloudIntroduceDialog = new CloudIntroduceDialog(getActivity());
            mCloudIntroduceDialog.setClickListener(view -> {

                Bundle bundle = mPresenter.handleDevBuyCloud(devWrapper,0);
                bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_DEVICE_LIST_CARD_GO.referTag);
                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
            });
        }
        mCloudIntroduceDialog.show();
    }


    private void handleAlarmPush(DeviceWrapper devWrapper, final boolean newStatus) {
        // The warning appears only when push is being turned off and the user has not opted out.
        // The request below is sent either way, without waiting for the dialog.
        if (!newStatus && !HabitCache.getNotRemindAlarm()) {
            showAlarmDisableDialog(devWrapper);
        }

        final String eseeId = devWrapper.getUID();
        mPresenter.refreshDevPushStatus(devWrapper, newStatus, (uniqueKey, cmdId, state) -> {
            if (mListMoreDialog == null || !devWrapper.getUID().equals(eseeId)) {
                return;
            }

            // Unknown status: fall back to the state before the switch
            Boolean isMapped = devWrapper.isMapped();
            if (isMapped == null) {
                isMapped = Boolean.valueOf(!newStatus);
            }

            mListMoreDialog.updateSwitchItem(getString(SrcStringManager.SRC_devicelist_alarm_push), isMapped);
        });
    }

    private void showAlarmDisableDialog(DeviceWrapper devWrapper) {
        if (getActivity() == null) {
            return;
        }
        if (mAlarmDisableDialog == null) {
            mAlarmDisableDialog = new CommonCheckDialog(getActivity());
            {
                // Same first-show-then-configure pattern as the password dialog.
                mAlarmDisableDialog.show();
                mAlarmDisableDialog.setCanceledOnTouchOutside(false);
                mAlarmDisableDialog.setChecked(false, R.mipmap.vr_icon_cloose, R.mipmap.vr_icon_not_choose);
                mAlarmDisableDialog.setCheckTextColor(R.color.src_c1, R.color.src_text_c2);
                mAlarmDisableDialog.mCheckTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
                // The title is hidden, so the text and size set next have no effect until it is
                // made visible.
                mAlarmDisableDialog.mTitleTv.setVisibility(View.GONE);
                mAlarmDisableDialog.mTitleTv.setText(SrcStringManager.SRC_hint);
                mAlarmDisableDialog.mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                mAlarmDisableDialog.setCheckMargins(15, 15, 27, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                mAlarmDisableDialog.setContentMargins(12, 36, 12, 12);
                mAlarmDisableDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
                mAlarmDisableDialog.hideCancelBtn();
            }
        }

        // The device nickname fills the placeholder, so the text is rebuilt on every call.
        mAlarmDisableDialog.mContentTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicelist_Turn_off_alarm_push_phone_notreceive), devWrapper.getNickname()));

        // 重置点击态
        mAlarmDisableDialog.setChecked(false);
        mAlarmDisableDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void cancel(View clickView) {

            }

            @Override
            public void confirm(View clickView) {
                // The "do not remind" choice is saved only on confirm. Dismissing by other means
                // does not record it.
                if (mAlarmDisableDialog.getChecked()) {
                    HabitCache.setNotRemindAlarm(true);
                }
            }

            @Override
            public void dismiss(boolean cancel) {

            }
        });
        if (!mAlarmDisableDialog.isShowing()) {
            mAlarmDisableDialog.show();
        }
    }

    private void handleTamperAlarm(DeviceWrapper devWrapper, final boolean newStatus) {
        // Turning the tamper alarm off goes through a confirmation dialog. Turning it on sends the
        // request straight away.
        if(!newStatus) {//关闭
            showTamperAlarmDisableDialog(devWrapper);
        } else {
            final String eseeId = devWrapper.getUID();
            mPresenter.refreshDevTamperAlarmStatus(devWrapper, newStatus, (uniqueKey, status, extra) -> {
                if (mListMoreDialog == null || !devWrapper.getUID().equals(eseeId)) {
                    return;
                }

                // Java reads this as (status == 1) == newStatus. This branch only runs with
                // newStatus true, so the switch shows on exactly when status is 1.
                mListMoreDialog.updateSwitchItem(getSourceString(SrcStringManager.SRC_message_demoli_alarm), status == 1 == newStatus);
            });
        }
    }

}
