package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.SimpleAdListener;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonCheckDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.databinding.MainFragmentX35DeviceListBinding;
import com.bravora.modulemain.dialog.AbortVideoAdCloudDialog;
import com.bravora.modulemain.dialog.ActivePanelDialog;
import com.bravora.modulemain.dialog.FWUpgradePromptDialog;
import com.bravora.modulemain.dialog.FactoryPromotionCloudDialog;
import com.bravora.modulemain.mvpdisplay.contact.X35DeviceListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DeviceListPresenter;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Device-list fragment that builds the list's pop-up dialogs. Most dialogs are kept in fields and
 * reused, while their listeners are set again on every call so they capture the device passed in
 * that time.
 */
public class X35DeviceListFragment extends BaseRefreshMVPFragment<MainFragmentX35DeviceListBinding> implements X35DeviceListContact.IView {

    private final X35DeviceListContact.Presenter mPresenter = new X35DeviceListPresenter();

    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;

    /**
     * 出厂送云弹出框
     */
    private void showPromotionCloudDialog(final DeviceWrapper wrapper, final GoodsInfo goodsInfo) {
        // A dialog cannot be attached to a missing or destroyed activity, so nothing is shown
        // then.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        FactoryPromotionCloudDialog dialog = new FactoryPromotionCloudDialog(getActivity());
        // The dialog is shown first and configured afterwards; the other builders here follow the
        // same order.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDeviceName(wrapper.getNickname());
        dialog.setCloudDays(goodsInfo.getService_length());
        dialog.setOnListener(new FactoryPromotionCloudDialog.OnClickListener() {
            @Override
            public void onConfirm(boolean isNotRemindPromo) {
                // Once the not-remind flag is true it stays true, because this only writes while
                // it is still false.
                if (!HabitCache.getNotRemindPromo()) {
                    HabitCache.setNotRemindPromo(isNotRemindPromo);
                }

                dialog.dismiss();
                showLoadingDialog();
                mPresenter.bindPromotionCloud2Dev(wrapper, goodsInfo);
            }

            @Override
            public void onDismiss(boolean isNotRemindPromo) {
                if (!HabitCache.getNotRemindPromo()) {
                    HabitCache.setNotRemindPromo(isNotRemindPromo);
                }

                dialog.dismiss();
            }
        });

        // Code 2 tags this dialog in the upload log; the active panel logs 1 and the 4G tip logs
        // 3.
        mPresenter.upLoadADDialogLog(wrapper, null, 2);
    }

    private ActivePanelDialog mActivePanelDialog;

    private IAD mRewardAD;

    private AbortVideoAdCloudDialog mAbortVideoAdCloudDialog;

    private void showActivePanel(String entrance) {

        if (mActivePanelDialog == null) {
            mActivePanelDialog = new ActivePanelDialog(getActivity());
        }
        // The panel is created once, but this listener is replaced on each call.
        mActivePanelDialog.setListener(new ActivePanelDialog.OnClickListener() {
            @Override
            public void onLookRewardClick(DeviceWrapper targetDevice) {
                showLoadingDialog();

                // The reward ad is obtained once and reused for retries. If obtain returns null,
                // nothing is loaded.
                if (mRewardAD == null) {
                    mRewardAD = ADService.obtain(getActivity(), ADTYPE.CLOUD_REWARD);
                }

                if (mRewardAD != null) {
                    // Each click installs a fresh listener, so its reward flag starts false and an
                    // earlier watch cannot carry over.
                    mRewardAD.setAdListener(new SimpleAdListener() {

                        // Only onAdReward sets this. onAdDismissed reads it to choose between
                        // binding the cloud and offering the retry dialog.
                        boolean reward = false;

                        @Override
                        public void onAdReady() {
                            reward = false;
                            // Loading is asynchronous, so the activity may have gone by the time
                            // the ad is ready.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            mRewardAD.show();
                        }

                        @Override
                        public void onAdShow(boolean isHook, Object... adEntities) {
                            // The panel open time is recorded when the ad actually appears, not
                            // when it is requested.
                            HabitCache.setActivePanelOpenTime(System.currentTimeMillis());
                            hideLoadingDialog();
                            reward = false;
                            // Pauses detection while the full-screen ad covers the list.
                            if (mDetectInterceptor != null) {
                                mDetectInterceptor.setInterceptFlag(true, -1);
                            }
                        }

                        @Override
                        public void onAdFailed(boolean isHook, String errorMsg) {
                            hideLoadingDialog();
                            reward = false;
                            JAToast2.makeText(getContext(), "网络异常，领取失败").show();
                        }

                        @Override
                        public void onAdDismissed() {
                            // The user earned the reward, so the cloud is bound to the device the
                            // panel targeted.
                            if (reward) {
                                showLoadingDialog();

                                mPresenter.bindPromotionAdCloudDev(targetDevice);
                            } else {

                                uploadAdVideoClaimResultLog(targetDevice);

                                if (mAbortVideoAdCloudDialog == null) {
                                    mAbortVideoAdCloudDialog = new AbortVideoAdCloudDialog(getActivity());
                                    // This retry listener is set once. It reloads the shared ad,
                                    // whose latest listener handles the result.
                                    mAbortVideoAdCloudDialog.setListener(() -> {
                                        showLoadingDialog();
                                        mRewardAD.load();
                                    });
                                }
                                if (!mAbortVideoAdCloudDialog.isShowing()) {
                                    mAbortVideoAdCloudDialog.show();
                                }
                            }
                            reward = false;
                        }

                        @Override
                        public void onAdReward() {
                            reward = true;
                        }
                    });
                    mRewardAD.load();
                }
            }

            @Override
            public void onCloudBenefitsClick(DeviceWrapper targetDevice) {
                // 暂停检测
                if (mDetectInterceptor != null) {
                    mDetectInterceptor.setInterceptFlag(true, -1);
                }

                Bundle bundle = mPresenter.handleDevBuyCloud(targetDevice, 0);
                // "from" is 40 here and 41 for the buy button, so the store page can tell the two
                // entries apart.
                bundle.putInt("from", 40);

                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
            }

            @Override
            public void onGotoBuyClick(DeviceWrapper targetDevice) {
                // 暂停检测
                if (mDetectInterceptor != null) {
                    mDetectInterceptor.setInterceptFlag(true, -1);
                }

                Bundle bundle = mPresenter.handleDevBuyCloud(targetDevice, 0);
                bundle.putInt("from", 41);
                bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_CLOUD_DIALOG_GO.referTag);
                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
            }
        });

        if (!mActivePanelDialog.isShowing()) {
            mActivePanelDialog.show();
        }
        // Logs the device the panel holds, which may differ from the entrance argument's context.
        mPresenter.upLoadADDialogLog(mActivePanelDialog.getDeviceWrapper(), entrance, 1);
    }

    /**
     * 4G流量使用提示板
     */
    private Map<String, CommonCheckDialog> mOtherFourGTips;
    private Map<String, CommonCheckDialog> mFourGTips;

    private void showFourGDialog(DeviceWrapper wrapper, boolean isOtherFour) {
        // Nothing is shown unless the activity and both per-device maps exist.
        if (getActivity() != null && mFourGTips != null && mOtherFourGTips != null) {
            // One dialog is kept per serial ID for each kind of tip and reused on later calls.
            CommonCheckDialog dialog = isOtherFour ? mOtherFourGTips.get(wrapper.getSerialID()) : mFourGTips.get(wrapper.getSerialID());
            if (dialog == null) {
                dialog = new CommonCheckDialog(getActivity());

                if (isOtherFour) {
                    mOtherFourGTips.put(wrapper.getSerialID(), dialog);
                } else {
                    mFourGTips.put(wrapper.getSerialID(), dialog);
                }
            }

            // Returning here avoids reconfiguring a dialog the user is looking at.
            if (dialog.isShowing()) {
                return;
            }

            dialog.show();
            dialog.mTitleTv.setVisibility(View.VISIBLE);
            dialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c34));
            dialog.mCheckTv.setText(SrcStringManager.SRC_do_not_tip_always);
            dialog.mContentTv.setGravity(Gravity.START);
            // Keeps the current checked state and only swaps in the icons.
            dialog.setChecked(dialog.getChecked(), R.mipmap.selected_icon, R.mipmap.default_icon);
            dialog.setContentMargins(-1.0F, 15.0F, -1.0F, 15.0F);
            if (isOtherFour) {
                dialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
                dialog.mContentTv.setText(String.format(getSourceString(SrcStringManager.SRC_devicelisit_not_built_in_4G_prompt), wrapper.getNickname()));
                dialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
                dialog.hideCancelBtn();
            } else {
                dialog.mTitleTv.setText(SrcStringManager.SRC_cloud_free_experience_traffic);
                dialog.mContentTv.setText(SrcStringManager.SRC_devicelist_pop_4G_traffic);
                dialog.showCancelBtn();
                dialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
                dialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now);
            }
            // Copy that the anonymous listener can capture, since dialog is reassigned above.
            CommonCheckDialog finalCommonCheckDialog = dialog;
            dialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                    if (!isOtherFour) {
                        RouterUtil.navigation("/ModuleMain/X35DevSetting4gCardManagerActivity", mPresenter.handleLteRecharge(wrapper));
                    }
                }

                @Override
                public void cancel(View v) {

                }

                @Override
                public void dismiss(boolean fromUser) {
                    // The checkbox state is saved on every dismissal, keyed by serial ID, under a
                    // separate HabitCache setting for each kind.
                    boolean isCheck = finalCommonCheckDialog.getChecked();
                    if (isOtherFour) {
                        HabitCache.setOtherFourGTips(isCheck, wrapper.getSerialID());
                    } else {
                        HabitCache.setNotRemindFourG(isCheck, wrapper.getSerialID());
                    }
                }
            });

            // Only the traffic tip is logged; the unsupported-card notice is not.
            if (!isOtherFour) {
                mPresenter.upLoadADDialogLog(wrapper, null, 3);
            }
        }
    }


    private CommonCheckDialog mFWUpgradeDialog;

    private void showFWUpgradeDialog(final DeviceWrapper wrapper, final String deviceId) {

        if (getActivity() == null) {
            return;
        }

        // Built and styled only once. Later calls update just the text, the checkbox and the
        // listener.
        if (mFWUpgradeDialog == null) {
            mFWUpgradeDialog = new CommonCheckDialog(getActivity());
            mFWUpgradeDialog.show();
            mFWUpgradeDialog.setChecked(false, R.mipmap.vr_icon_cloose, R.mipmap.vr_icon_not_choose);
            mFWUpgradeDialog.setCheckTextColor(R.color.src_c1, R.color.src_text_c2);
            mFWUpgradeDialog.mCheckTv.setText(getSourceString(SrcStringManager.SRC_do_not_tip_always));
            mFWUpgradeDialog.mTitleTv.setVisibility(View.VISIBLE);
            mFWUpgradeDialog.mTitleTv.setText(SrcStringManager.SRC_devSettings_deviceUpdate);
            mFWUpgradeDialog.mContentTv.setGravity(Gravity.START);
            mFWUpgradeDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_Update);
            mFWUpgradeDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mFWUpgradeDialog.setContentMargins(15.0F, 15.0F, 15.0F, 15.0F);
        }

        String content = getString(SrcStringManager.SRC_devicelist_firmware_update_IPC);
        // Any failure, such as a format mismatch or missing info, leaves the unformatted text in
        // place.
        try {
            content = String.format(content, wrapper.getInfo().getNickname());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFWUpgradeDialog.mContentTv.setText(content);
        // The do-not-remind box is cleared each time, so a previous device's choice is not reused.
        mFWUpgradeDialog.setChecked(false);
        mFWUpgradeDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                // The stored value is a JSON list of UIDs. A null parse result starts a new list,
                // and a UID is added only once.
                if (mFWUpgradeDialog.getChecked()) {
                    List<String> noRemindFWUpgrades = JAGson.getInstance().fromJson(HabitCache.getNoRemindFWUpgrade(), new TypeToken<List<String>>() {
                    }.getType());
                    if (noRemindFWUpgrades == null) {
                        noRemindFWUpgrades = new ArrayList<>();
                    }
                    if (!noRemindFWUpgrades.contains(wrapper.getUID())) {
                        noRemindFWUpgrades.add(wrapper.getUID());
                        HabitCache.setNoRemindFWUpgrade(JAGson.getInstance().toJson(noRemindFWUpgrades));
                    }
                }

                // confirm may be reached from views other than the confirm button. Only that
                // button starts the update; anything else moves on to the next check.
                if (v.getId() == R.id.dialog_confirm_btn) {
                    mPresenter.handleFirmwareUpdate(wrapper, deviceId);
                } else {
                    mPresenter.checkFirmwareUpdate(deviceId);
                }
            }

            @Override
            public void cancel(View v) {
                mPresenter.checkFirmwareUpdate(deviceId);
            }

            @Override
            public void dismiss(boolean fromUser) {
                // Only dismissals with fromUser false move on to the next firmware check here.
                if (!fromUser) {
                    mPresenter.checkFirmwareUpdate(deviceId);
                }
            }
        });

        if (!mFWUpgradeDialog.isShowing()) {
            mFWUpgradeDialog.show();
        }
    }

    private FWUpgradePromptDialog mFWUpgradePromptDialog;

    private void showFWUpgradeOKDialog(String deviceName) {
        if (getActivity() == null) {
            return;
        }

        if (mFWUpgradePromptDialog == null) {
            mFWUpgradePromptDialog = new FWUpgradePromptDialog(getActivity());
            mFWUpgradePromptDialog.show();
            mFWUpgradePromptDialog.setOnDismissListener(dialogInterface -> {
                // The next firmware check runs only while the fragment is resumed and visible. The
                // null argument is passed as is.
                if (isResumed() && getUserVisibleHint()) {
                    mPresenter.checkFirmwareUpdate(null);
                }
            });
        }
        mFWUpgradePromptDialog.setDeviceName(deviceName);

        if (!mFWUpgradePromptDialog.isShowing()) {
            mFWUpgradePromptDialog.show();
        }
    }

    /**
     * 隐藏输入法
     */
    private void hideInputMethod() {
        View focuDctView;
        if (getActivity() == null) {
            return;
        }
        // The keyboard is hidden only when a focused view is still attached to a window.
        if ((focuDctView = getActivity().getWindow().getCurrentFocus()) != null && focuDctView.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focuDctView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private void showLimitOtherCardDialog() {
        // A new dialog is created on every call. It is shown before it is configured and shown
        // again at the end.
        DevicePwdDialog dialog = new DevicePwdDialog(getActivity());
        dialog.show();
        dialog.mCommitBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        dialog.mPwdEt.setVisibility(View.GONE);
        dialog.mTitleTv.setText(SrcStringManager.SRC_devicelist_not_supported_prompt);
        // This cast requires the title's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) dialog.mTitleTv.getLayoutParams();
        layoutParams.topMargin = ConvertUtils.dp2px(33);
        layoutParams.bottomMargin = ConvertUtils.dp2px(22);
        dialog.mTitleTv.setLayoutParams(layoutParams);
        dialog.mTitleTv.setGravity(Gravity.CENTER);
        dialog.mTitleTv.setPaddingRelative(ConvertUtils.dp2px(31), 0, ConvertUtils.dp2px(31), 0);
        dialog.setCanceledOnTouchOutside(true);
        // The password field is hidden, so the button only closes the dialog.
        dialog.setOnClickBtnListener((pwd, newPwd) -> dialog.dismiss());
        dialog.show();
    }

    private DevicePwdDialog mInputNewPwdDialog;

    /**
     * 显示输入新密码
     *
     * @param wrapper 设备信息
     */
    private void showInputNewDevPwd(DeviceWrapper wrapper) {
        if (getActivity() == null) {
            return;
        }

        // Shared devices go straight to the forgot-password flow instead of entering a new
        // password.
        if (wrapper.isFromShare()) {
            initForgotPasswdDialog(wrapper);
            return;
        }

        // The one-time setup runs only when the dialog is first created, after show().
        if (mInputNewPwdDialog == null) {
            mInputNewPwdDialog = new DevicePwdDialog(getActivity());
            mInputNewPwdDialog.show();
            mInputNewPwdDialog.mPwdEt.setHint("");
            mInputNewPwdDialog.setCanceledOnTouchOutside(true);
            mInputNewPwdDialog.setConfirmDismiss(false);
            initInputNewPwdDialog(wrapper);
        }

        // These listeners are reassigned on every call so they act on the current wrapper, not the
        // one from first creation.
        mInputNewPwdDialog.mDescBottomTv.setOnClickListener(v -> {
            initForgotPasswdDialog(wrapper);
        });

        mInputNewPwdDialog.setOnClickBtnListener((oldPwd, newPwd) -> {
            hideInputMethod();
            showLoadingDialog();
            // The new password goes to the server with the device. The loading dialog stays until
            // a result comes back.
            mPresenter.handleModifyPwdToServer(wrapper, newPwd);
        });

        if (!mInputNewPwdDialog.isShowing()) {
            mInputNewPwdDialog.show();
        }
    }

    /**
     * Runs once on the cached dialog. It reads layout params, so the dialog's views must already
     * exist.
     */
    private void initInputNewPwdDialog(DeviceWrapper wrapper) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mInputNewPwdDialog.mPwdEt.getLayoutParams();
        layoutParams.setMarginStart(ConvertUtils.dp2px(51));
        layoutParams.setMarginEnd(ConvertUtils.dp2px(51));
        mInputNewPwdDialog.mPwdEt.setLayoutParams(layoutParams);
        // The password variation masks the typed text.
        mInputNewPwdDialog.mPwdEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mInputNewPwdDialog.mCancelBtn.setVisibility(View.VISIBLE);
        mInputNewPwdDialog.mDescBottomTv.setVisibility(View.VISIBLE);
        mInputNewPwdDialog.mDescBottomTv.setText(getSourceString(SrcStringManager.SRC_forgot_password));
        LinearLayout.LayoutParams titleTvParams = (LinearLayout.LayoutParams) mInputNewPwdDialog.mTitleTv.getLayoutParams();
        titleTvParams.topMargin = ConvertUtils.dp2px(30);
        mInputNewPwdDialog.mTitleTv.setLayoutParams(titleTvParams);
        mInputNewPwdDialog.mCancelBtn.setOnClickListener(v -> {
            mInputNewPwdDialog.dismiss();
        });
    }
}
