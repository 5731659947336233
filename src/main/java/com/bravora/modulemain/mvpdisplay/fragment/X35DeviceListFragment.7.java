package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.CloseAppleContractHelpActivity;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.databinding.MainFragmentX35DeviceListBinding;
import com.bravora.modulemain.dialog.X35ListMoreDialog;
import com.bravora.modulemain.mvpdisplay.contact.X35DeviceListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DeviceListPresenter;
import com.bravora.modulesrc.SrcStringManager;

public class X35DeviceListFragment extends BaseRefreshMVPFragment<MainFragmentX35DeviceListBinding> implements X35DeviceListContact.IView {

    private final X35DeviceListContact.Presenter mPresenter = new X35DeviceListPresenter();

    private CommonTipDialog mForceDismantleDialog;
    private CommonTipDialog mCloudAlertDialog;//云存储授权等弹框
    private CommonCheckDialog mDeleteDialogV2;
    private CommonTipDialog mAppleCloudContractTipsDialog;
    private X35ListMoreDialog mListMoreDialog;

    private void showTamperAlarmDisableDialog(DeviceWrapper wrapper) {
        if (getActivity() == null) {
            return;
        }
        if (mForceDismantleDialog == null) {
            mForceDismantleDialog = new CommonTipDialog(getActivity());
            mForceDismantleDialog.show();
            // The user must choose a button; back and outside taps do not close it.
            mForceDismantleDialog.setCancelable(false);
            mForceDismantleDialog.setCanceledOnTouchOutside(false);
            mForceDismantleDialog.mTitleTv.setText(getString(SrcStringManager.SRC_deviceSetting_Burglar_alarm_notification));
            mForceDismantleDialog.mTitleTv.setVisibility(View.VISIBLE);
            mForceDismantleDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mForceDismantleDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_person_feedback_shut_down));
            mForceDismantleDialog.mContentTv.setText(SrcStringManager.SRC_deviceSetting_turn_off_Burglar_notification);
            mForceDismantleDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c29));
            mForceDismantleDialog.setTitleTopMargin(29.3f);
            mForceDismantleDialog.setContentMargins(-1, 12.6f, -1, 28.3f);
        }
        // The dialog is built once but the listener is replaced on every call, so it always acts
        // on the current wrapper.
        mForceDismantleDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                String uid = wrapper.getUID();
                mPresenter.refreshDevTamperAlarmStatus(wrapper, false, (result, status, extra) -> {
                    // The switch is updated only if the wrapper still has the UID it had at
                    // confirm time when the result arrives. Any status other than 1 leaves it on.
                    if (mListMoreDialog != null && wrapper.getUID().equals(uid)) {
                        mListMoreDialog.updateSwitchItem(getSourceString(SrcStringManager.SRC_message_demoli_alarm), status != 1);
                    }
                });
            }

            @Override
            public void cancel(View view) {
                // Declining keeps the tamper alarm on, so the switch is put back to on.
                mListMoreDialog.updateSwitchItem(getSourceString(SrcStringManager.SRC_message_demoli_alarm), true);
            }

            @Override
            public void dismiss(boolean fromClickBtn) {

            }
        });

        if (!mForceDismantleDialog.isShowing()) {
            mForceDismantleDialog.show();
        }
    }

    private void showAppleCloudContractTipsDialog(final DeviceWrapper wrapper) {
        if (getActivity() == null) {
            return;
        }
        if (mAppleCloudContractTipsDialog == null) {
            mAppleCloudContractTipsDialog = new CommonTipDialog(getActivity());
            mAppleCloudContractTipsDialog.show();
            mAppleCloudContractTipsDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c17));
            mAppleCloudContractTipsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mAppleCloudContractTipsDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c85));
            mAppleCloudContractTipsDialog.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mAppleCloudContractTipsDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_black));
            mAppleCloudContractTipsDialog.mContentTv.setTextSize(15.0f);
        }

        // The text is rebuilt on every call. Only the first occurrence of the token becomes a
        // link, and only if the localized text contains it. With the token at index 10 and length
        // 5, the span covers 10 to 15.
        String sourceStr = getSourceString(SrcStringManager.SRC_devicelist_iPhone_purchase_cloud_delete) + "\n\n" + getSourceString(SrcStringManager.SRC_devicelist_view_auto_renewal_cancel);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(sourceStr);
        String token = getSourceString(SrcStringManager.SRC_devicelist_view_auto_renewal_cancel_1);
        if (sourceStr.contains(token)) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(getActivity(), CloseAppleContractHelpActivity.class));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(true);
                    ds.clearShadowLayer();
                }
            };
            int start = sourceStr.indexOf(token);
            int end = start + token.length();
            // INCLUSIVE_EXCLUSIVE makes text inserted at the start join the span and text at the
            // end stay outside it.
            style.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c1)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        mAppleCloudContractTipsDialog.setContentMargins(20, 30, 20, 30);
        mAppleCloudContractTipsDialog.mContentTv.setText(style);
        // A ClickableSpan gets clicks only when the TextView uses LinkMovementMethod.
        mAppleCloudContractTipsDialog.mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        mAppleCloudContractTipsDialog.mContentTv.setGravity(Gravity.START);
        mAppleCloudContractTipsDialog.mContentTv.setLineSpacing(DisplayUtil.dip2px(getActivity(), 5.0F), 1.0F);
        mAppleCloudContractTipsDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                // Confirming here only starts the normal delete flow, which shows its own
                // confirmation.
                handleDevDelete(wrapper);
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean fromClickBtn) {

            }
        });
        if (!mAppleCloudContractTipsDialog.isShowing()) {
            mAppleCloudContractTipsDialog.show();
        }
    }

    private void handleDevDelete(DeviceWrapper wrapper) {
        // Shared devices, devices not connected on channel 0, and devices without reset support
        // get a plain confirmation and are deleted with reset off. All others get the dialog with
        // the reset checkbox.
        if (wrapper.isFromShare() || !wrapper.getDevice().isConnected(0) || !wrapper.getDevice().getOptions().isSupportResetDefault()) {
            showDeleteConfirmDialog(wrapper, v -> {
                // This listener gets both the confirm and the cancel button, so only the confirm
                // id goes on.
                if (v.getId() != R.id.dialog_confirm_btn) {
                    return;
                }
                showLoadingDialog();
                mPresenter.handleDeleteDev(wrapper, false);
            });
            return;
        }
        handleRebuildDevice(wrapper);
    }

    /**
     * Both delete flows share this dialog. Margins, check layout, content and listener must be set
     * by each caller every time.
     */
    private void createDeleteDialogV2() {
        if (getActivity() == null) {
            return;
        }
        if (mDeleteDialogV2 == null) {
            mDeleteDialogV2 = new CommonCheckDialog(getActivity());
            mDeleteDialogV2.show();
            mDeleteDialogV2.mCancelBtn.setTextColor(getResources().getColor(R.color.src_text_c17));
            mDeleteDialogV2.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mDeleteDialogV2.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c85));
            mDeleteDialogV2.mConfirmBtn.setText(SrcStringManager.SRC_delete);
            mDeleteDialogV2.mContentTv.setTextColor(getResources().getColor(R.color.src_black));
            mDeleteDialogV2.mContentTv.setTextSize(15.0f);
            mDeleteDialogV2.setCheckMargins(15, 15, 26, -2, -1, Gravity.CENTER);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
            mDeleteDialogV2.mCheckTv.getLayoutParams().width = -2;
            mDeleteDialogV2.mCheckTv.setText(SrcStringManager.SRC_devicelist_delete_reset);
            mDeleteDialogV2.mCheckTv.setTextColor(getResources().getColor(R.color.src_c83));
            mDeleteDialogV2.setCheckImageSize(15, 15);
            // The checkbox is set unchecked only when the dialog is first built, and later
            // displays keep whatever state it was left in.
            mDeleteDialogV2.setChecked(false, R.mipmap.icon_profile_elect, R.mipmap.icon_uncheck);
        }
    }

    private void showDeleteConfirmDialog(final DeviceWrapper wrapper, AlertDialog.OnAlertDialogClickListener listener) {
        if (getActivity() == null) {
            return;
        }
        createDeleteDialogV2();
        mDeleteDialogV2.setContentMargins(15, 30, 15, 30);
        mDeleteDialogV2.switchCheckLayout(false, false);
        mDeleteDialogV2.mContentTv.setText(mPresenter.isDevBindCloud(wrapper) ? String.format(getSourceString(SrcStringManager.SRC_cloud_delete_device_no_more), wrapper.getNickname()) : String.format(getSourceString(SrcStringManager.SRC_add_want_to_delete), wrapper.getNickname()));
        mDeleteDialogV2.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (listener != null) {
                    listener.onAlertDialogClick(view);
                }
            }

            @Override
            public void cancel(View view) {
                if (listener != null) {
                    listener.onAlertDialogClick(view);
                }
            }

            @Override
            public void dismiss(boolean fromClickBtn) {

            }
        });
        if (!mDeleteDialogV2.isShowing()) {
            mDeleteDialogV2.show();
        }
    }

    private void handleRebuildDevice(DeviceWrapper wrapper) {
        if (getActivity() == null) {
            return;
        }
        createDeleteDialogV2();
        mDeleteDialogV2.setContentMargins(15, 34, 15, 11);
        mDeleteDialogV2.switchCheckLayout(true, true);
        // The cloud warning is shown when the cloud supports suits and a first bought channel
        // index of 0 or more exists. Otherwise the plain delete text is used.
        mDeleteDialogV2.mContentTv.setText(wrapper.getCloud().isSupportSuit() && wrapper.getCloud().findFirstBoughtChannel() >= 0 ? String.format(getSourceString(SrcStringManager.SRC_cloud_delete_device_no_more), wrapper.getNickname()) : String.format(getSourceString(SrcStringManager.SRC_add_want_to_delete), wrapper.getNickname()));
        mDeleteDialogV2.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                showLoadingDialog();
                // The checkbox state is read at the moment of confirming and passed as the reset
                // flag.
                mPresenter.handleDeleteDev(wrapper, mDeleteDialogV2.getChecked());
            }

            @Override
            public void cancel(View view) {

            }

            @Override
            public void dismiss(boolean fromClickBtn) {

            }
        });
        if (!mDeleteDialogV2.isShowing()) {
            mDeleteDialogV2.show();
        }
    }

    /***
     * 加入云促销回调
     */
    private void handleJoinPromotionCloudSuccess(String uid) {
        // Closes the alert only if it is the migration prompt (type 9 or 10) for this same UID.
        // The match is exact, so for UID "A1" the sign "A1#0" stays open.
        if (mCloudAlertDialog != null && mCloudAlertDialog.isShowing()) {
            String sign = mCloudAlertDialog.getSign();
            if (!TextUtils.isEmpty(sign) && ((uid + "#9").equals(sign) || (uid + "#10").equals(sign))) {
                mCloudAlertDialog.dismiss();
            }
        }
    }

    /**
     * The one alert dialog is reused for every cloud prompt, so each call must reset every setting
     * that some type changes. Codes 0, 1, 2 and 4 to 10 set text here; confirm also handles 3.
     */
    private void showCloudAlertDialog(final DeviceWrapper wrapper, final int channel, final int type) {

        if (getActivity() == null) {
            return;
        }
        // Read once and kept by the listeners below, which use its end time for the remaining-day
        // check.
        CameraInfo cameraInfo = wrapper.getCameraInfo(channel);
        if (mCloudAlertDialog == null) {
            mCloudAlertDialog = new CommonTipDialog(getActivity());
        }
        // Only one alert shows at a time, and a new request is dropped while one is up. A handler
        // below that reopens it as type 2 takes effect only if the dialog is no longer showing by
        // then.
        if (mCloudAlertDialog.isShowing()) {
            return;
        }
        // Every dialog in this class is shown once before its view fields are touched. Keep any
        // new configuration after the first show().
        mCloudAlertDialog.show();
        String content = "";
        String confirmStr = "";
        mCloudAlertDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        // Types 4 to 7 hide the cancel button, and types 9 and 10 show the title. Reset both here
        // so a reused dialog does not keep them.
        mCloudAlertDialog.showCancelBtn();
        mCloudAlertDialog.mTitleTv.setVisibility(View.GONE);
        // Reset to dismissable on every call, because types 0, 1, 2, 9 and 10 turn this off.
        mCloudAlertDialog.setCanceledOnTouchOutside(true);
        // A type with no case here, 3 included, leaves the content and confirm text as empty
        // strings.
        switch (type) {
            case 0://云存储授权刷新
                mCloudAlertDialog.setCanceledOnTouchOutside(false);
                content = getString(SrcStringManager.SRC_cloud_tips_text_10);
                confirmStr = getString(SrcStringManager.SRC_open);
                break;
            case 1://过期
                mCloudAlertDialog.setCanceledOnTouchOutside(false);
                content = getString(SrcStringManager.SRC_cloud_tips_text_4);
                confirmStr = getString(SrcStringManager.SRC_confirm);
                break;
            case 2://快过期
                mCloudAlertDialog.setCanceledOnTouchOutside(false);
                content = getString(SrcStringManager.SRC_cloud_tips_text_3);
                confirmStr = getString(SrcStringManager.SRC_confirm);
                break;
            case 4: //开通成功
                content = getString(SrcStringManager.SRC_cloud_Open_success);
                confirmStr = getString(SrcStringManager.SRC_confirm);
                mCloudAlertDialog.hideCancelBtn();
                break;
            case 5: //开通失败
                content = getString(SrcStringManager.SRC_cloud_Open_failed);
                confirmStr = getString(SrcStringManager.SRC_confirm);
                mCloudAlertDialog.hideCancelBtn();
                break;
            case 6:
                mCloudAlertDialog.hideCancelBtn();
                confirmStr = getString(SrcStringManager.SRC_confirm);
                content = String.format(getString(SrcStringManager.SRC_devicelist_cloud_success_prompt), wrapper.getInfo().getNickname());
                break;
            case 7:
                mCloudAlertDialog.hideCancelBtn();
                confirmStr = getString(SrcStringManager.SRC_confirm);
                content = String.format(getString(SrcStringManager.SRC_devicelist_cloud_failed_channel_prompt), wrapper.getInfo().getNickname());
                break;
            case 9:
                mCloudAlertDialog.setCanceledOnTouchOutside(false);
                mCloudAlertDialog.mTitleTv.setVisibility(View.VISIBLE);
                mCloudAlertDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_migration);
                content = getString(SrcStringManager.SRC_cloud_migration_detail_prompt);
                confirmStr = getString(SrcStringManager.SRC_confirm);
                break;
            case 10:
                mCloudAlertDialog.setCanceledOnTouchOutside(false);
                mCloudAlertDialog.mTitleTv.setVisibility(View.VISIBLE);
                mCloudAlertDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_migration);
                content = getString(SrcStringManager.SRC_cloud_migration_offline_device_prompt);
                confirmStr = getString(SrcStringManager.SRC_confirm);
                break;
        }

        mCloudAlertDialog.mContentTv.setText(content);
        mCloudAlertDialog.mConfirmBtn.setText(confirmStr);
        mCloudAlertDialog.setClickListener(new CommonTipDialog.ClickListener() {

            @Override
            public void confirm(View view) {
                Bundle bundle;
                switch (type) {
                    case 0://云存储刷新授权
                        mPresenter.bindCloud2Dev(wrapper, channel);
                        break;
                    case 1://过期
                        bundle = mPresenter.handleDevBuyCloud(wrapper, channel);
                        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                        break;
                    case 2://快过期
                        bundle = mPresenter.handleDevCloudRenewal(wrapper, channel);
                        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                        break;
                    case 3:
                        bundle = mPresenter.handleDevBuyCloud(wrapper, channel);
                        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                        break;
                    case 4://开通成功
                    case 5://开通失败
                        // With 7 or fewer days left the user gets the "expiring soon" prompt
                        // instead of playback. So 7 days left prompts, and 8 days left plays.
                        if (DateUtil.remainDay(cameraInfo.getEndtime()) <= 7) {
                            showCloudAlertDialog(wrapper, channel, 2);
                            break;
                        }
                        // The play type is set on the wrapper's cache before the presenter builds
                        // the bundle. Every playback path in this class does the same.
                        wrapper.getDisplay().getCache().setPlayType(1);
                        bundle = mPresenter.handleOpenDevCloud(wrapper, channel);
                        String path;
                        boolean isPanorama = wrapper.isPanoramaDev();
                        if (isPanorama) {
                            path = "/ModuleMain/CommonDisplayActivityV3";
                        } else {
                            path = "/ModuleMain/X35CommonDisplayActivity";
                        }
                        // With SINGLE_TOP, a display activity already on top of the stack is
                        // reused rather than stacked again.
                        RouterUtil.build(path).with(bundle).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).navigation(requireContext());

                        // The data-usage toast is shown only for panoramic devices on a mobile
                        // network.
                        if (isPanorama && NetworkUtil.isMobile(getContext())) {
                            showToast(SrcStringManager.SRC_preview_data_consumption);
                        }
                        break;
                    case 9:
                        bundle = mPresenter.handleDevCloudBind(wrapper);
                        RouterUtil.build("/ModulePerson/CloudRebindActivityV2").with(bundle).navigation();
                        break;
                    case 10:
                        bundle = mPresenter.handleDevCloudBind(wrapper);
                        RouterUtil.build("/ModulePerson/CloudOfflineRebindActivityV2").with(bundle).navigation();
                        break;
                }
            }

            @Override
            public void cancel(View view) {
                Bundle bundle;
                switch (type) {
                    case 0://云存储刷新授权
                        // Cancel on the authorization prompt takes the same 7-day check as confirm
                        // on types 4 and 5. Other types do nothing on cancel except 2.
                        if (DateUtil.remainDay(cameraInfo.getEndtime()) <= 7) {
                            showCloudAlertDialog(wrapper, channel, 2);
                            break;
                        }
                        wrapper.getDisplay().getCache().setPlayType(1);
                        bundle = mPresenter.handleDevPlay(wrapper, channel, true);
                        // The presenter may return no bundle, and then playback is skipped.
                        if (bundle != null) {
                            handlePlayDev(bundle, wrapper);
                        }
                        break;
                    case 2:
                        wrapper.getDisplay().getCache().setPlayType(1);
                        bundle = mPresenter.handleDevPlay(wrapper, channel, true);
                        if (bundle != null) {
                            handlePlayDev(bundle, wrapper);
                        }

                        break;
                }
            }

            @Override
            public void dismiss(boolean fromClickBtn) {

            }
        });

        // The sign ties the showing dialog to one device and prompt type, e.g. "A1#9" for UID "A1"
        // and type 9. It is set after the listener, on every path that reaches the end.
        mCloudAlertDialog.setSign(wrapper.getUID() + "#" + type);

    }
}
