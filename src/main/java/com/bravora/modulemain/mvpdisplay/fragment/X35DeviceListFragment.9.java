package com.bravora.modulemain.mvpdisplay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.SimpleAdListener;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.device.dialog.DevicePwdDialog;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialogV2;
import com.bravora.commonutils.dialog.X35LoadingDialog;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.adapter.X35DeviceListAdapter;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.databinding.MainFragmentX35DeviceListBinding;
import com.bravora.modulemain.dialog.CloudExpirePromptDialog;
import com.bravora.modulemain.dialog.DeviceBelongDialog;
import com.bravora.modulemain.dialog.X35IOTOnTrialInfoDialog;
import com.bravora.modulemain.mvpdisplay.contact.X35DeviceListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DeviceListPresenter;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Device list screen implementing the list view contract. Dialog show and hide calls are posted
 * through mHandler so that they run in call order.
 */
public class X35DeviceListFragment extends BaseRefreshMVPFragment<MainFragmentX35DeviceListBinding>
        implements X35DeviceListContact.IView {


    /**
     * 适配器
     */
    private X35DeviceListAdapter mListAdapter;

    private boolean isGroupSkip = true;

    /**
     * presenter接口
     */
    private final X35DeviceListContact.Presenter mPresenter = new X35DeviceListPresenter();

    /**
     * 忘记密码弹窗
     */
    private DevicePwdDialog mInputNewPwdDialog;

    /**
     * 休眠提示dialog
     */
    private CommonTipDialog mHibernateDialog;

    /**
     * 4G充值提示dialog
     */
    private CommonTipDialog m4GRechargeTipDialog;

    /**
     * 加载框
     */
    private X35LoadingDialog mLoadingDialog;

    /**
     * 设备是否属于你
     */
    private DeviceBelongDialog mDeviceBelongDialog;

    /**
     * 插屏广告
     */
    private IAD mInterstitialAd;
    /**
     * 是否已经在回调中，加载成功，正在展示广告
     */
    private boolean mInterstitialShow = false;
    /**
     * 是否已经在回调中，广告关闭
     */
    private boolean mInterstitialClosed = false;
    /**
     * 记录开始展示广告的时间
     */
    private long mInterstitialShowTime;
    /**
     * 记录广告关闭的时间
     */
    private long mInterstitialClosedTime;

    /**
     * 插屏弹窗的拦截控制器
     */
    private ProcessDetectHelper.DetectInterceptor mDetectInterceptor;


    private LoadingDialogV2 mLoadingDialogV2;

    private Handler mHandler;

    private X35IOTOnTrialInfoDialog iotOnTrialInfoDialog;

    /**
     * 初始化忘记密码弹窗
     */
    private void initForgotPasswdDialog(DeviceWrapper info) {
        if (mInputNewPwdDialog != null) {
            mInputNewPwdDialog.dismiss();
        }
        // Any earlier instance is dismissed first, so only one forgot-password dialog is on
        // screen.
        final DevicePwdDialog dialog = new DevicePwdDialog(getActivity());
        dialog.show();

        dialog.mCommitBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
        dialog.mPwdEt.setVisibility(View.GONE);
        dialog.mDescBottomTv.setVisibility(View.VISIBLE);
        dialog.mDescBottomTv.setTextColor(getContext().getResources()
                .getColor(R.color.src_text_c1));

        String contentMessage = getSourceString(SrcStringManager.SRC_devicelist_password_changed_new);
        String tip = getSourceString(SrcStringManager.SRC_Addevice_forget_password);//"忘记密码"

        // A wrapper with more than one channel is treated as an NVR. The branches below are
        // checked in order: a shared device wins over NVR, and NVR wins over the monopoly case.
        boolean isNVR = info.getChannelCount() > 1;

        if (info.isFromShare()) {
            contentMessage = getSourceString(SrcStringManager.SRC_devicelist_contact_sharer_password);
            //"分享设备无法获取密码，如需重置密码，请与分享来源者联系"
            tip = getSourceString(SrcStringManager.SRC_hint);

        } else if (isNVR) {
            contentMessage = getSourceString(SrcStringManager.SRC_add_forget_password_NVR_retrieve_desktop_software);
        } else if ("1".equals(info.getInfo().getMonopoly())) {
            tip = getSourceString(SrcStringManager.SRC_hint);
            contentMessage = getSourceString(SrcStringManager.SRC_adddevice_delete_reset_add);
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) dialog.mDescBottomTv.getLayoutParams();
            linearLayoutParams.topMargin = 0;
            linearLayoutParams.bottomMargin = ConvertUtils.dp2px(29);
            dialog.mDescBottomTv.setLayoutParams(linearLayoutParams);
        }


        dialog.mDescBottomTv.setText(contentMessage);
        dialog.mDescBottomTv.setGravity(Gravity.CENTER);

        dialog.mTitleTv.setText(tip);

        // Title margins are applied on every path. The bottom-text margins are changed only in the
        // monopoly branch.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) dialog.mTitleTv.getLayoutParams();
        linearLayoutParams.topMargin = ConvertUtils.dp2px(30);
        linearLayoutParams.bottomMargin = ConvertUtils.dp2px(17);
        dialog.mTitleTv.setLayoutParams(linearLayoutParams);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnClickBtnListener((text, flag) -> dialog.dismiss());
        dialog.show();
    }

    /**
     * 添加弹窗的逻辑 X35版本（加载对话框）
     */
    @Override
    public void showLoadingDialog() {
        // The dialog is created on the calling thread but shown from mHandler. With no activity,
        // nothing is created and the posted check does nothing. With no handler, nothing is shown.
        if (mLoadingDialog == null && getActivity() != null) {
            mLoadingDialog = new X35LoadingDialog(getActivity());
        }
        if (mHandler != null) {
            mHandler.post(() -> {
                if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
            });
        }
    }

    @Override
    public void hideLoadingDialog() {
        // Hiding is posted to the same handler as showing. A show followed at once by a hide
        // therefore runs in that order and ends dismissed.
        super.hideLoadingDialog();
        if (mHandler != null) {
            mHandler.post(() -> {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 带文字的加载对话框
     */
    private void showLoadingDialogWithText(String text) {
        if (mLoadingDialog == null && getActivity() != null) {
            mLoadingDialog = new X35LoadingDialog(getActivity());
        }
        if (mHandler != null) {
            mHandler.post(() -> {
                if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.showWithText(text);
                }
            });
        }
    }

    /**
     * 提示用户是否充值
     */
    private void showRechargeAlertDialog(Intent intent, boolean isEmbedded) {
        // The listener is rebuilt on every call and set on the reused dialog, so confirm always
        // uses this call's intent and isEmbedded.
        CommonTipDialog.ClickListener clickListener = new CommonTipDialog.ClickListener() {
            @Override
            public void dismiss(boolean fromDialog) {

            }

            @Override
            public void confirm(View view) {
                if (null != m4GRechargeTipDialog) {
                    m4GRechargeTipDialog.dismiss();
                }
                if (!isEmbedded) {
                    if (IntentUtils.startActivity(getContext(), intent)) {
                        // The interceptor is flagged only when the external activity actually
                        // started.
                        if (null != mDetectInterceptor) {
                            mDetectInterceptor.setInterceptFlag(true, -1);
                        }
                    }
                } else {
                    // The embedded path opens the intent's data URI in the in-app H5 page, so the
                    // intent must carry data.
                    String url = intent.getData().toString();
                    BaseCommonH5Activity.startActivity(X35DeviceListFragment.this, url, null);
                }
            }

            @Override
            public void cancel(View view) {
                if (null != m4GRechargeTipDialog) {
                    m4GRechargeTipDialog.dismiss();
                }
            }
        };
        // The dialog is built once. Later calls only swap the listener and reshow it if hidden.
        if (null == m4GRechargeTipDialog) {
            show4GRechargeTipsDialog(clickListener);
        } else {
            m4GRechargeTipDialog.setClickListener(clickListener);
            if (!m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.show();
            }
        }
    }


    private void showLoadingV2(final String text) {
        if (mLoadingDialogV2 == null) {
            mLoadingDialogV2 = new LoadingDialogV2(getContext());
        }
        mLoadingDialogV2.setCanceledOnTouchOutside(true);
        mLoadingDialogV2.setCancelable(true);
        // The UI thread is recognised by the name "main". Other threads go through runOnUiThread.
        if (Thread.currentThread().getName().equals("main")) {
            mLoadingDialogV2.show();
            mLoadingDialogV2.setLoadText(text);
        } else {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity is checked again inside the runnable because the fragment can
                    // detach between posting and running.
                    if (getActivity() == null) {
                        return;
                    }
                    mLoadingDialogV2.show();
                    mLoadingDialogV2.setLoadText(text);
                }
            });
        }
    }

    private void dismissLoadingV2() {
        if (mLoadingDialogV2 != null) {
            mLoadingDialogV2.dismiss();
        }
    }


    /**
     * 布防命令
     */
    private void arm(ListItemInfo wrapper) {
        DeviceWrapper info = (DeviceWrapper) wrapper;
        // A null reading means the motion state is unknown. Returning here comes before any
        // loading dialog is shown, so no spinner is left behind.
        final Boolean isMotionEnabled = info.getDevice().getOptions().isMotionEnabled(true);
        if (isMotionEnabled == null) {
            return;
        }
        showLoadingV2(getResources().getString(SrcStringManager.SRC_devicelist_setting));
        SetOptionSession session = info.getDevice().getOptions().newSetSession();
        // This toggles arming. Disarming only turns off detection and leaves record, push and ring
        // untouched. Arming also turns on record, push and ring where they read false, and turns
        // off a custom ring where it reads true. A null reading leaves that setting alone.
        if (isMotionEnabled == true) {
            session.enableMotionDetection(false);
        } else {
            session.enableMotionDetection(true);
            Boolean record = info.getDevice().getOptions().isMotionRecordEnabled(false);
            if (record != null && !record) {
                session.enableMotionRecord(true);
            }
            Boolean enable = info.getDevice().getOptions().isPushEnabled(false);
            if (enable != null && !enable) {
                session.enableMotionPush(true);
            }
            Boolean ring = info.getDevice().getOptions().isMotionRingEnabled(false);
            if (ring != null && !ring) {
                session.enableMotionRing(true, false);
            }
            Boolean state = info.getDevice().getOptions().isMotionRingCustom(false);
            if (state != null && state) {
                session.customMotionRing(false, false);
            }
        }
        // The timeout is 20 * 1000 = 20000 ms. The result is posted to mHandler before any dialog
        // or toast work is done.
        session.usePassword().setTimeout(20 * 1000).addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice device, final int resultCode, int errorCode, int pid) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoadingV2();
                        if (resultCode == 0) {
                            mListAdapter.updateItem(wrapper);
                            // isMotionEnabled holds the state before the toggle, so true here
                            // means a disarm was sent.
                            if (isMotionEnabled) {
                                JAToast.show(getContext(), getContext().getResources()
                                        .getString(SrcStringManager.SRC_devicelist_disarmed_successfully), true);
                            } else {
                                JAToast.show(getContext(), getContext().getResources()
                                        .getString(SrcStringManager.SRC_devicelist_armed_successfully), true);
                            }
                        } else {
                            if (isMotionEnabled) {
                                JAToast.show(getContext(), getContext().getResources()
                                        .getString(SrcStringManager.SRC_devicelist_disarmed_setting_failed), true);
                            } else {
                                JAToast.show(getContext(), getContext().getResources()
                                        .getString(SrcStringManager.SRC_devicelist_armed_setting_failed), true);
                            }
                        }
                    }
                });

            }
        }).enableCombine(true).commit();
    }

    /**
     * 显示休眠提示
     */
    private void showHibernateTip() {
        if (getActivity() == null) {
            return;
        }
        // Built and styled once, then reused. Later calls only reshow it.
        if (null == mHibernateDialog) {
            mHibernateDialog = new CommonTipDialog(getActivity());
            mHibernateDialog.show();
            mHibernateDialog.mTitleTv.setVisibility(View.VISIBLE);
            mHibernateDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mHibernateDialog.mContentTv.setText(SrcStringManager.SRC_devicelist_sleeping_not_arm_disarm);
            mHibernateDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mHibernateDialog.setTitleTopMargin(13);
            mHibernateDialog.setContentMargins(14, 14, 14, 20);
            mHibernateDialog.hideCancelBtn();
        }
        if (!mHibernateDialog.isShowing()) {
            mHibernateDialog.show();
        }
    }

    /**
     * 设置弹框样式（充值）
     */
    private void show4GRechargeTipsDialog(CommonTipDialog.ClickListener clickListener) {
        if (getActivity() == null) {
            return;
        }
        // Builds a new dialog on every call. The only caller shown calls it only while the field
        // is null.
        m4GRechargeTipDialog = new CommonTipDialog(getActivity());
        m4GRechargeTipDialog.show();
        m4GRechargeTipDialog.showCancelBtn();
        m4GRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        m4GRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_4g_recharge_tips_comfirm);
        m4GRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_4g_recharge_tips);
        m4GRechargeTipDialog.setClickListener(clickListener);
    }


    /**
     * Passing false leaves the flag unchanged. Only true is ever written here.
     */
    public void isGroupSkip(boolean allSkip) {
        if (allSkip) {
            isGroupSkip = true;
        }
    }
    /**
     * 展示插屏广告
     */
    private void showInterstitialAd() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The ad may have been obtained with another activity in loadInterstitialAd, so the
        // context is updated before show().
        if (mInterstitialAd == null) {
            mInterstitialAd = ADService.obtain(getActivity(), ADTYPE.INTERSTITIAL);
        }
        if (null != mInterstitialAd) {
            mInterstitialAd.updateContext(requireActivity());
            mInterstitialAd.show();
        }
        // The show time is recorded even when no ad could be obtained.
        mInterstitialShowTime = System.currentTimeMillis();
    }

    /**
     * 加载插屏广告
     */
    private void loadInterstitialAd(Activity activity) {
        if (mInterstitialAd == null) {
            mInterstitialAd = ADService.obtain(activity, ADTYPE.INTERSTITIAL);
        }
        if (null != mInterstitialAd) {
            mInterstitialAd.setAdListener(new SimpleAdListener() {
                @Override
                public void onAdReady() {
                }

                @Override
                public void onAdShow(boolean fromCache, Object... msg) {
                    // The flag with 0 is set only when the interceptor is not already
                    // intercepting, so an existing flag is not overwritten.
                    if (!mDetectInterceptor.shouldIntercept()) {
                        mDetectInterceptor.setInterceptFlag(true, 0);
                    }
                    mInterstitialShow = true;
                }

                @Override
                public void onAdDismissed() {
                    mInterstitialClosed = true;
                    mInterstitialClosedTime = System.currentTimeMillis();
                }

                @Override
                public void onAdFailed(boolean action, String msg) {
                }
            });
            // Both state flags are reset on each load, so a show or close from an earlier ad does
            // not carry over.
            mInterstitialAd.load();
            mInterstitialShow = false;
            mInterstitialClosed = false;
        }
    }


    @Override
    public void showAdvertCustomizePrompt(LoginUserInfo.AdvUrlClass info, String eseeid) {
        if (mDeviceBelongDialog == null) {
            mDeviceBelongDialog = new DeviceBelongDialog(requireContext());
        }
        // The image is updated on every call, even while the dialog is already showing.
        mDeviceBelongDialog.setImage(info.getImg_loadurl());
        if (!mDeviceBelongDialog.isShowing()) {
            mDeviceBelongDialog.show();
            // Display type 4 records per eseeid that the prompt was shown. This is recorded only
            // when this call actually opened the dialog.
            if (4 == info.getDisplay_type()) {
                HabitCache.setDeviceBelongOfShow(eseeid, true);
            }
        }
        // The click listener is replaced on each call so it uses the latest info. Click event 1
        // opens the skip URL, 2 only dismisses, and any other value does nothing.
        mDeviceBelongDialog.mImageIv.setOnClickListener(v -> {
            if (1 == info.getClick_event()) {
                mDeviceBelongDialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getImg_skipurl()));
                if (IntentUtils.startActivity(getContext(), intent)) {
                    if (null != mDetectInterceptor) {
                        mDetectInterceptor.setInterceptFlag(true, -1);
                    }
                }

            } else if (2 == info.getClick_event()) {
                mDeviceBelongDialog.dismiss();
            }
        });
    }

    @Override
    public void handleP2PServerErr(boolean isServerErr) {
        if (getContext() == null) {
            return;
        }
        // Sends a local broadcast on "action_server_status" with a boolean "extra_has_err". A null
        // context sends nothing.
        Intent intent = new Intent("action_server_status");
        intent.putExtra("extra_has_err", isServerErr);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void showOnTrialInfoDialog(DeviceWrapper info, String title, String title1) {
        // Runs only while a view exists and mHandler is set. The dialog and its recharge listener
        // are created once. updateInfo runs on every call, even when the dialog is already
        // showing.
        if (getView() != null) {
            if (mHandler != null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (null == iotOnTrialInfoDialog) {
                            iotOnTrialInfoDialog = new X35IOTOnTrialInfoDialog(getContext());
                            iotOnTrialInfoDialog.setOnLayoutClick(new X35IOTOnTrialInfoDialog.OnLayoutClick() {
                                @Override
                                public void onRechargeClick(DeviceWrapper wrapper) {
                                    Bundle bundle = mPresenter.handleLteRecharge(wrapper);
                                    // The presenter's bundle is tagged with from=22 before routing
                                    // to the cloud store.
                                    bundle.putInt("from", 22);
                                    RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                                }
                            });
                        }
                        if (!iotOnTrialInfoDialog.isShowing()) {
                            iotOnTrialInfoDialog.show(info);
                        }
                        iotOnTrialInfoDialog.updateInfo(title, title1);

                    }
                });
            }
        }
    }

    @Override
    public void showCloudExpired(DeviceWrapper info, int channel, int day) {
        if (getContext() == null) {
            return;
        }
        // A new expiry dialog is created on every call.
        CloudExpirePromptDialog expiredDeviceDialog = new CloudExpirePromptDialog(getContext(), CloudExpirePromptDialog.State.EXPIRE);
        expiredDeviceDialog.show();
        String name = info.getNickname();
        boolean isNVR = info.getChannelCount() > 1;
        // Channels are shown 1-based. For example, channel 2 on "Door" gives "Door - 3 " followed
        // by the channel text. Chinese omits the space before that text.
        if (isNVR) {
            if (LanguageUtil.isZh(getContext())) {
                name += " - " + (channel + 1) + getSourceString(SrcStringManager.SRC_channel);//"通道";
            } else {
                name += " - " + (channel + 1) + " " + getSourceString(SrcStringManager.SRC_channel);//"通道";
            }
        }
        String uid = info.getUID();
        expiredDeviceDialog.setDeviceName(name, uid);
        CloudExpirePromptDialog.ClickListener clickListener = new CloudExpirePromptDialog.ClickListener() {

            @Override
            public void closeClicked() {
                // The last argument is the logged action label, one for close and one for renew.
                mPresenter.uploadRenewalRemindLog(info, channel, true, false, 0, "", "关闭按钮");
            }

            @Override
            public boolean confirmClicked() {
                mPresenter.uploadRenewalRemindLog(info, channel, true, false, 0, "", "去续费");
                Bundle bundle = new Bundle();
                bundle.putString("uid_key", info.getUID());
                bundle.putInt("from", 24);
                bundle.putString("uid_key", info.getUID());
                // The store opens on the first bought cloud channel, not on the channel passed to
                // this method.
                bundle.putInt("channel", info.getCloud().findFirstBoughtChannel());
                bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_DEVICE_LIST_CLOUD_EXPIRE.referTag);
                RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation();
                return true;
            }

            @Override
            public void showNoMoreClicked() {
            }
        };
        expiredDeviceDialog.setClickListener(clickListener);
    }

}
