package com.bravora.modulemain.mvpdisplay.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.Glide;
import com.dalvafen.bussiness.helper.ProcessDetectHelper;
import com.dalvafen.http.log.ans.ADVideoClaimResultLogger;
import com.dalvafen.http.log.ans.Free4GTrafficCardLogger;
import com.dalvafen.http.log.collector.ADLogCollector;
import com.dalvafen.http.log.collector.ADLogger;
import com.dalvafen.http.pojo.device.SimCardInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelogin.util.WeChatMiniProgramUtil;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.LanguageUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseRefreshMVPFragment;
import com.bravora.modulemain.databinding.MainFragmentX35DeviceListBinding;
import com.bravora.modulemain.dialog.CloudExpirePromptDialog;
import com.bravora.modulemain.dialog.LteExpirePromptDialog;
import com.bravora.modulemain.dialog.X35LteCardExceptionDialog;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.mvpdisplay.contact.X35DeviceListContact;
import com.bravora.modulemain.mvpdisplay.presenter.X35DeviceListPresenter;
import com.bravora.modulesrc.SrcStringManager;

public class X35DeviceListFragment extends BaseRefreshMVPFragment<MainFragmentX35DeviceListBinding>
        implements X35DeviceListContact.IView {

    private final X35DeviceListContact.Presenter mPresenter = new X35DeviceListPresenter();

    private boolean mASMTStyle;

    private ProcessDetectHelper.DetectInterceptor mInterceptor;

    public void showAdDialog(String uri) {
        // The pop ad is switched off in the cache before it is shown, so it is not offered again
        // even if the image fails to load.
        UserCache.getInstance().setJmPopAdEnabled(false);
        View adDialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_pop_image_devicelist, null);
        androidx.appcompat.app.AlertDialog adDialog = new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setView(adDialogView).setCancelable(false).create();
        ImageView popBg = adDialogView.findViewById(R.id.iv_pop_bg);
        Glide.with(this)
                .load(uri)
                .into(popBg);
        popBg.setOnClickListener(v -> {
            // Ad log type 15 records a click that was not counted as a show, then uploads it.
            ADLogCollector logCollector = new ADLogger(15);
            logCollector.click();
            logCollector.show(false);
            logCollector.upload();
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:" + JAODMManager.mJAODMManager.getJaMe().getJingMaiStyle().getEmail()));
            startActivity(Intent.createChooser(intent, "请选择邮件类型应用"));
            // The interceptor flag is set as the email chooser opens, before the app leaves the
            // foreground.
            if (mInterceptor != null) {
                mInterceptor.setInterceptFlag(true, 1);
            }
            adDialog.dismiss();
        });
        adDialogView.findViewById(R.id.iv_pop_close).setOnClickListener(v -> adDialog.dismiss());
        adDialog.show();
        // The window exists only once the dialog is shown. A ColorDrawable with no color is
        // transparent, so only the ad image and close button are visible.
        if (adDialog.getWindow() != null) {
            adDialog.getWindow().getDecorView().setBackground(new ColorDrawable());
        }
    }

    /**
     * 提醒云服务到期数据
     *
     * @param deviceWrapper
     * @param channel
     */
    @Override
    public void remindCloudExpireSoon(DeviceWrapper deviceWrapper, int channel, boolean isTrial,
                                      int remainDay, boolean hasRemindNoMore,
                                      String cloudID, String strategyTag, String packageName) {
        // A detached fragment or a missing device shows nothing.
        if (getContext() == null || deviceWrapper == null) {
            return;
        }
        CloudExpirePromptDialog.State state = null;
        if (isTrial) {
            // Only 1 to 7 remaining days have a dialog state. Any other value leaves state null
            // and nothing is shown.
            switch (remainDay) {
                case 1:
                    state = CloudExpirePromptDialog.State.FREE_LAST_DAY;
                    break;
                case 2:
                    state = CloudExpirePromptDialog.State.FREE_TWO_DAY;
                    break;
                case 3:
                    state = CloudExpirePromptDialog.State.FREE_THREE_DAY;
                    break;
                case 4:
                    state = CloudExpirePromptDialog.State.FREE_FOUR_DAY;
                    break;
                case 5:
                    state = CloudExpirePromptDialog.State.FREE_FIVE_DAY;
                    break;
                case 6:
                    state = CloudExpirePromptDialog.State.FREE_SIX_DAY;
                    break;
                case 7:
                    state = CloudExpirePromptDialog.State.FREE_SEVEN_DAY;
                    break;
            }
        } else {
            switch (remainDay) {
                case 1:
                    state = CloudExpirePromptDialog.State.PAY_LAST_DAY;
                    break;
                case 2:
                    state = CloudExpirePromptDialog.State.PAY_TWO_DAY;
                    break;
                case 3:
                    state = CloudExpirePromptDialog.State.PAY_THREE_DAY;
                    break;
                case 4:
                    state = CloudExpirePromptDialog.State.PAY_FOUR_DAY;
                    break;
                case 5:
                    state = CloudExpirePromptDialog.State.PAY_FIVE_DAY;
                    break;
                case 6:
                    state = CloudExpirePromptDialog.State.PAY_SIX_DAY;
                    break;
                case 7:
                    state = CloudExpirePromptDialog.State.PAY_SEVEN_DAY;
                    break;
            }
        }

        if (state == null) {
            return;
        }
        CloudExpirePromptDialog cloudExpirePromptDialog = new CloudExpirePromptDialog(getContext(), state);
        cloudExpirePromptDialog.setShowNoRemindMore(hasRemindNoMore);
        cloudExpirePromptDialog.show();
        String nickName = deviceWrapper.getNickname();
        // Channels are shown 1-based: channel 1 on a 2-channel device is labelled "2". Chinese
        // text drops the space before the channel word.
        if (deviceWrapper.getChannelCount() > 1) {
            if (LanguageUtil.isZh(getContext())) {
                nickName = nickName + " - " + (channel + 1) + getSourceString(SrcStringManager.SRC_channel);
            } else {
                nickName = nickName + " - " + (channel + 1) + " " + getSourceString(SrcStringManager.SRC_channel);
            }
        }
        cloudExpirePromptDialog.setDeviceName(nickName, deviceWrapper.getUID());
        cloudExpirePromptDialog.setClickListener(new CloudExpirePromptDialog.ClickListener() {
            @Override
            public void closeClicked() {
                mPresenter.uploadRenewalRemindLog(deviceWrapper, channel, true,
                        isTrial, remainDay, packageName, "关闭按钮");
            }

            @Override
            public void showNoMoreClicked() {

            }

            @Override
            public boolean confirmClicked() {
                mPresenter.uploadRenewalRemindLog(deviceWrapper, channel, true,
                        isTrial, remainDay, packageName, isTrial ? "立即升级" : "去续费");

                Bundle bundle = new Bundle();
                bundle.putString("uid_key", deviceWrapper.getUID());
                bundle.putInt("from", 24);
                bundle.putString("uid_key", deviceWrapper.getUID());
                bundle.putInt("channel", deviceWrapper.getCloud().findFirstBoughtChannel());
                bundle.putString(ReferConstant.REFER_FROM, strategyTag);
                RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                        .with(bundle)
                        .navigation();
                return true;
            }
        });
    }

    /**
     * 展示lte服务提醒板子
     *
     * @param deviceWrapper
     * @param expired
     * @param remainDay
     */
    @Override
    public void showLteServiceExpire(DeviceWrapper deviceWrapper, boolean expired,
                                     int remainDay, String packageName, boolean isFree) {
        if (getContext() == null || deviceWrapper == null) {
            return;
        }
        String titleFormat;
        if (LanguageUtil.isZh(getContext())) {
            // The nickname and UID fill %1$s and %2$s. Chinese text joins them to the label
            // without a space.
            titleFormat = getContext().getString(SrcStringManager.SRC_my_device) + "%1$s（%2$s）";
        } else {
            titleFormat = getContext().getString(SrcStringManager.SRC_my_device) + " %1$s（%2$s）";
        }
        String title = String.format(titleFormat, deviceWrapper.getNickname(), deviceWrapper.getUID());
        LteExpirePromptDialog lteExpirePromptDialog = new LteExpirePromptDialog(getContext(), expired, title);
        lteExpirePromptDialog.show();
        lteExpirePromptDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View v) {
                // An expired service is logged with 0 remaining days whatever remainDay holds.
                mPresenter.uploadRenewalRemindLog(deviceWrapper, 0, false,
                        isFree, expired ? 0 : remainDay, packageName, "立即充值");
                Bundle bundle = new Bundle();
                bundle.putString("uid_key", deviceWrapper.getUID());
                LTEAPI lte = deviceWrapper.getLTE();
                // The callback must be in place before openMini, because it is the fallback route.
                // Each confirm replaces the callback held by the shared util.
                WeChatMiniProgramUtil.getInstance().setCallback(new WeChatMiniProgramUtil.Callback() {
                    @Override
                    public void onFailed() {
                        String rechargeUrl = lte.getRechargeUrl();
                        String officialAccountRechargeUrl = lte.getOfficialAccountRechargeUrl();
                        // The official account URL wins when present. The external recharge URL is
                        // used only when no official account URL exists.
                        if (TextUtils.isEmpty(officialAccountRechargeUrl) && !TextUtils.isEmpty(rechargeUrl)) {
                            Uri parse = Uri.parse(rechargeUrl);
                            startBrowserWithIntent(parse, true, lte.useEmbeddedBrowser2Recharge());
                        } else {
                            bundle.putInt("from", 22);
                            if (!TextUtils.isEmpty(officialAccountRechargeUrl)) {
                                bundle.putString("recharge_url", officialAccountRechargeUrl);
                            }
                        }
                        // The bundle is shared with the outer confirm and already holds uid_key.
                        // With an official account URL it goes to OfficialAccountRechargeActivity
                        // with from 22; without one it goes to the cloud store with the 4G-expire
                        // refer tag.
                        if (TextUtils.isEmpty(officialAccountRechargeUrl)) {
                            bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_DEVICE_LIST_4G_EXPIRE.referTag);
                            RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                                    .with(bundle)
                                    .navigation();
                        } else {
                            startActivity(new Intent(requireContext(), OfficialAccountRechargeActivity.class).putExtras(bundle));
                        }
                    }
                });
                SimCardInfo.MiniProgramConfig rechargeMiniProgram = lte.getRechargeMiniProgram();
                if (rechargeMiniProgram != null) {
                    WeChatMiniProgramUtil.getInstance().openMini(getContext(),
                            rechargeMiniProgram.getConfig().getId(),
                            rechargeMiniProgram.getConfig().getPath());
                } else {
                    // With no mini program config the fallback runs at once, so the user still
                    // reaches a recharge page.
                    WeChatMiniProgramUtil.getInstance().getCallback().onFailed();
                }
            }

            @Override
            public void cancel(View v) {
                mPresenter.uploadRenewalRemindLog(deviceWrapper, 0, false,
                        isFree, expired ? 0 : remainDay, packageName, "关闭按钮");
            }

            @Override
            public void dismiss(boolean manual) {

            }
        });
    }

    @Override
    public void showLteCardException(DeviceWrapper deviceWrapper) {
        Context context = getContext();
        if (context != null) {
            new X35LteCardExceptionDialog(context, deviceWrapper);
        }
    }

    private void uploadOnTrailInfoLog(DeviceWrapper wrapper, int clickId) {
        Free4GTrafficCardLogger free4GTrafficCard = new Free4GTrafficCardLogger();
        free4GTrafficCard.click(clickId);
        if (wrapper != null) {
            // Any exception while filling fields is ignored, so the click and upload below always
            // happen, even for a null wrapper or partial data.
            try {
                ThirdDeviceInfo info;
                if (wrapper.getInfo() != null) {
                    info = wrapper.getInfo().getThirdDeviceInfo();
                } else {
                    info = null;
                }
                // If getInfo() is null this call throws, the catch swallows it and every later
                // field is skipped, so only the click id is uploaded. A "2" third channel is
                // passed as the extra ability flag.
                free4GTrafficCard.Ability(wrapper.getInfo().getCapabilities(), info != null && "2".equals(info.getThirdChannel()));
                free4GTrafficCard.DeviceID(wrapper.getUID());
                free4GTrafficCard.ChannelCnt(wrapper.getChannelCount());
                free4GTrafficCard.Model(wrapper.getModel());
                free4GTrafficCard.DeviceType(wrapper.getDeviceTypeName());
                // Net type is 0 for multi-channel devices, 2 for single-channel LTE devices and 1
                // for other single-channel devices.
                if (wrapper.getChannelCount() > 1) {
                    free4GTrafficCard.DeviceNetType(0);
                } else {
                    free4GTrafficCard.DeviceNetType(wrapper.getLTE().isSupport() ? 2 : 1);
                }
                free4GTrafficCard.PackageType(wrapper.getLTE().getOnTrailPackName());
            } catch (Exception ignored) {
            }
        }
        free4GTrafficCard.upload();
    }

    private void uploadAdVideoClaimResultLog(DeviceWrapper deviceWrapper) {
        ADVideoClaimResultLogger logger = new ADVideoClaimResultLogger();
        // There is no null guard. The wrapper and its getInfo() must be non-null, because
        // getCapabilities() is called directly.
        logger.DeviceID(deviceWrapper.getUID());
        logger.Model(deviceWrapper.getModel());
        if (deviceWrapper.getChannelCount() > 1) {
            logger.DeviceNetType(0);
        } else {
            logger.DeviceNetType(deviceWrapper.getLTE().isSupport() ? 2 : 1);
        }
        logger.DeviceType(deviceWrapper.getDeviceTypeName());
        logger.ChannelCnt(deviceWrapper.getChannelCount());
        ThirdDeviceInfo info;
        if (deviceWrapper.getInfo() != null) {
            info = deviceWrapper.getInfo().getThirdDeviceInfo();
        } else {
            info = null;
        }
        logger.Ability(deviceWrapper.getInfo().getCapabilities(), info != null && "2".equals(info.getThirdChannel()));
        // Status and message are fixed: this entry always records a failed claim after the user
        // closed it.
        logger.Status("失败");
        logger.msg("主动关闭");
        logger.upload();
    }

    /**
     * 判断是否需要强制弹窗设置设备密码
     *
     * @param deviceWrapper
     * @return 是否需要指定密码
     */
    private boolean handleDevicePasswordEmpty(DeviceWrapper deviceWrapper) {
        // This returns true only when the password prompt was actually shown. Outside ASMT style
        // it is always false.
        if (mASMTStyle) {
            // getInfo() must be non-null here. Only single-channel, non-NVR, non-shared, non-Lv
            // devices whose channel 0 is connected are prompted.
            if (TextUtils.isEmpty(deviceWrapper.getInfo().getDevice_password())) {
                //如果设备未设置密码，并且不是分享设备，提示设置设备密码
                if (!deviceWrapper.isNVR() && deviceWrapper.getChannelCount() == 1 &&
                        !deviceWrapper.isFromShare() && !deviceWrapper.isLvDevice()) {
                  if(deviceWrapper.getDevice().isConnected(0)){ // 仅在设备已连接时提示
                    showContentPromptDialog(SrcStringManager.SRC_adddevice_set_device_password,
                            SrcStringManager.SRC_devicelist_ensure_privacy_set_password,
                            SrcStringManager.SRC_setting_password,
                            SrcStringManager.SRC_cancel, new CommonTipDialog.ClickListener() {
                                @Override
                                public void confirm(View v) {
                                    devNeedToSetPwd(deviceWrapper);
                                }

                                @Override
                                public void cancel(View v) {

                                }

                                @Override
                                public void dismiss(boolean manual) {

                                }
                            });
                    return true;}
                }
            }
        }
        return false;
    }


    @Override
    public void showAlarmTips(DeviceWrapper deviceWrapper) {
        // Once detached there is no context for the local broadcast, so the alarm notice is
        // dropped.
        if (getContext() == null) {
            return;
        }
        // 广播通知设备正在报警
        Intent intent = new Intent("action_alarm_device_alarming");
        // A local broadcast reaches only receivers in this app process.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    public void cancelAlarm() {
        mPresenter.cancelAlarm();
    }

    public void refreshCommunitySelfRenderAd() {

    }

    private class ActivePanelBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are ignored. The entrance name extra may be null and is
            // passed on as is.
            if (action == null) {
                return;
            }
            if (TextUtils.equals("ACTIVE_PANEL_ENTRY_CLICK", action)) {
                // 活动入口被点击，显示活动面板
                String activeEntranceName = intent.getStringExtra("Entrancename");
                showActivePanel(activeEntranceName);
            }
        }
    }

    private void checkCommunityCanFullScreen() {

    }

    private void initCommunityContainer() {

    }

    private void initFootItem() {

    }

}
