package com.bravora.modulemain.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialBeanHelper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.widget.UnreadDrawable;
import com.bravora.modulesrc.SrcStringManager;
import java.util.List;

/**
 * Adapter for the device list. Each card refreshes its menu and status layers in place, and avoids
 * setter calls when the recycled view already shows the wanted state.
 */
public class X35DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScrollTextView.NeedFocusCallBack {
    private final Context mContext;
    private final boolean mODMStyle;

    private boolean mHideStatusIv;

    /**
     * Holder for one device card. Icon state is cached in view tags, and animators are stored in
     * tags so the next bind can cancel them.
     */
    protected class CommonDevViewHolder extends RecyclerView.ViewHolder {

        ImageView mPlayIv;
        FrameLayout mDynamicFl;
        ScrollTextView mCloudTv;
        ScrollTextView mMessageTv;
        ScrollTextView mShareTv;
        ScrollTextView mPlaybackTv;
        ScrollTextView mSettingTv;

        private boolean shouldShowLTELayout = false;
        private boolean shouldShowLTETopRightLayout = false;
        private final List<Integer> mShowLayout;
        private boolean mHasVideoThumbnail;

        /**
         * Sets visibility, enabled state and alpha of the cloud, message, share, playback and
         * setting entries for one device. Disabled entries use alpha 0.5.
         */
        protected void handleMenu(DeviceWrapper deviceWrapper) {
            LTEAPI lte = deviceWrapper.getLTE();
            boolean isSupportLte = lte.isSupport();
            boolean isSupport = deviceWrapper.getCloud().isSupport();
            //云服务图标 显示逻辑--是否支持云存储和4G
            int cloudTvVisible = View.GONE;
            // Shared devices get the cloud entry only when they support LTE. TUTK, temporary and
            // IP/DDNS devices never get it, whatever they support.
            if ((isSupport || isSupportLte) && (HabitCache.enableCloudStore() || HabitCache.getIOT4G() != 0) && (!deviceWrapper.isFromShare() || isSupportLte)
                    && !deviceWrapper.isTutkDev() && !deviceWrapper.isTemporaryDev() && !deviceWrapper.isIPDDNSDev()) {
                int cloudTextId = SrcStringManager.SRC_devicelist_service_simplify;
                int cloudIconId = R.mipmap.card_icon_cloud_storage;
                // 支持4G且IOT4G为1时展示4G图标，否则展示云存储图标
                boolean isLie4GIconVisible = lte.isSupport() && HabitCache.getIOT4G() == 1;
                cloudTextId = isLie4GIconVisible ? SrcStringManager.SRC_devicelist_recharge : cloudTextId;
                cloudIconId = isLie4GIconVisible ? R.mipmap.card_icon_4g : cloudIconId;

                // The tag remembers the icon already set, so a recycled view is only given a new
                // drawable when the icon really changes.
                if (mCloudTv.getTag() == null || ((int) mCloudTv.getTag()) != cloudIconId) {
                    mCloudTv.setTag(cloudIconId);
                    Drawable cloudDrawable = ResourcesCompat.getDrawable(mContext.getResources(), cloudIconId, null);
                    mCloudTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, cloudDrawable, null, null);
                }
                if (!mContext.getString(cloudTextId).equals(mCloudTv.getText().toString())) {
                    mCloudTv.setText(cloudTextId);
                }
                // In LieJu style the cloud entry stays hidden unless it is showing the 4G icon.
                if (!JAODMManager.mJAODMManager.getJaMe().isLieJuStyle() || isLie4GIconVisible) {
                    cloudTvVisible = View.VISIBLE;
                }
            }

            if (mCloudTv.getVisibility() != cloudTvVisible) {
                mCloudTv.setVisibility(cloudTvVisible);
            }
            if (cloudTvVisible == View.VISIBLE) {
                if (!mCloudTv.isEnabled()) {
                    mCloudTv.setEnabled(true);
                }
                if (mCloudTv.getAlpha() != 1f) {
                    mCloudTv.setAlpha(1f);
                }
            }

            //消息图标
            if (mMessageTv.getVisibility() != View.VISIBLE) {
                mMessageTv.setVisibility(View.VISIBLE);
            }
            boolean messageEnable = !deviceWrapper.isTemporaryDev() && !deviceWrapper.isIPDDNSDev() && !deviceWrapper.isTutkDev() && deviceWrapper.hasConnectedBefore();
            float messageAlpha = messageEnable ? 1f : 0.5f;
            // A pre-speed-limited LTE device always gets an enabled message entry, overriding the
            // checks above.
            if (lte.isPreSpeedLimited()) {
                messageEnable = true;
                messageAlpha = 1f;
            }
            if(mMessageTv.isEnabled() != messageEnable){
                mMessageTv.setEnabled(messageEnable);
            }
            if (mMessageTv.getAlpha() != messageAlpha) {
                mMessageTv.setAlpha(messageAlpha);
            }

            // The alarm state is read only for single-channel devices whose options have been
            // fetched. Otherwise it stays true. An open alarm also needs push enabled.
            boolean isAlarmOpen = true;
            if(deviceWrapper.getChannelCount() == 1){
                Options options = deviceWrapper.getDevice().getOptions();
                if(options.isGot()){
                    if(options.getAlarmEnableV2() != null){
                        isAlarmOpen = Opt.ofNullable(options.getAlarmEnableV2()).orElse(false);
                    } else{
                        isAlarmOpen = Opt.ofNullable(options.isMotionEnabled(false)).orElse(false);
                    }
                    if(isAlarmOpen){
                        isAlarmOpen = Opt.ofNullable(options.isPushEnabled(false)).orElse(false);
                    }
                }
            }
            Integer unreadCount = (Integer) mMessageTv.getTag();
            Boolean lastAlarmStatus = (Boolean) mMessageTv.getTag(R.id.alarm_toggle_status);
            //未读消息数量变化 或者消息开关状态变化 才更新
            if(unreadCount == null || lastAlarmStatus == null || deviceWrapper.getAlarm().getUnreadCount() != unreadCount || lastAlarmStatus != isAlarmOpen){
                mMessageTv.setTag(deviceWrapper.getAlarm().getUnreadCount());
                mMessageTv.setTag(R.id.alarm_toggle_status, isAlarmOpen);
                Drawable messageDrawable;
                if (deviceWrapper.getAlarm().getUnreadCount() > 0) {
                    UnreadDrawable drawable = new UnreadDrawable(mContext,isAlarmOpen? R.mipmap.card_icon_alarm : R.mipmap.bottom_icon_news);
                    //设置小红点颜色
                    int color = mContext.getResources().getColor(R.color.src_text_c56);
                    drawable.setCircleColor(color);
                    drawable.setCircleMarginLeft(DisplayUtil.dip2px(mContext, 10));
                    drawable.setCircleMarginBottom(DisplayUtil.dip2px(mContext, 10));
                    messageDrawable = drawable;
                } else {
                    messageDrawable = ResourcesCompat.getDrawable(mContext.getResources(), isAlarmOpen ? R.mipmap.card_icon_alarm : R.mipmap.bottom_icon_news, null);
                }
                mMessageTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, messageDrawable, null, null);
            }

            //过滤分享及临时添加的设备
            boolean shareIconVisible;
            if (deviceWrapper.isFromShare() || deviceWrapper.isTemporaryDev()) {
                shareIconVisible = false;
            } else {
                shareIconVisible = true;
            }
            int shareTvVisible = shareIconVisible ? View.VISIBLE : View.GONE;
            if (mShareTv.getVisibility() != shareTvVisible) {
                mShareTv.setVisibility(shareTvVisible);
            }
            if (shareTvVisible == View.VISIBLE) {
                boolean shareEnable;
                float shareAlpha;
                // Sharing is enabled only outside local mode, with a negative port, and for
                // devices that are not shared, TUTK or temporary.
                if (!OpenAPIManager.getInstance().isLocalMode() && deviceWrapper.getPort() < 0 && !deviceWrapper.isFromShare() && !deviceWrapper.isTutkDev() && !deviceWrapper.isTemporaryDev()) {
                    shareEnable = true;
                    shareAlpha = 1f;
                } else {
                    shareEnable = false;
                    shareAlpha = 0.5f;
                }
                // Regardless of the checks above, sharing is disabled while the device is
                // connecting or offline.
                if (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_connection || deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline) {
                    shareEnable = false;
                    shareAlpha = 0.5f;
                }
                if(mShareTv.isEnabled() != shareEnable){
                    mShareTv.setEnabled(shareEnable);
                }
                if (mShareTv.getAlpha() != shareAlpha) {
                    mShareTv.setAlpha(shareAlpha);
                }
            }

            //回放图标
            boolean sdCardRecIconEnable;
            float sdCardRecIconAlpha;
            // Playback stays enabled while offline or connecting as long as the device supports
            // cloud storage.
            if (!deviceWrapper.getCloud().isSupport() && (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline || deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_connection)) {
                sdCardRecIconEnable = false;
                sdCardRecIconAlpha = 0.5f;
            } else {
                sdCardRecIconEnable = true;
                sdCardRecIconAlpha = 1f;
            }
            if(mPlaybackTv.isEnabled() != sdCardRecIconEnable){
                mPlaybackTv.setEnabled(sdCardRecIconEnable);
            }
            if (mPlaybackTv.getAlpha() != sdCardRecIconAlpha) {
                mPlaybackTv.setAlpha(sdCardRecIconAlpha);
            }

            // 设置 是否能进入设置界面
            if(mSettingTv != null){
                // The setting entry is shown only in LieJu style when the share permission check
                // for 8 passes; otherwise it is hidden.
                if(JAODMManager.mJAODMManager.getJaMe().isLieJuStyle() && deviceWrapper.getShare().isAllow(8)){
                    mSettingTv.setVisibility(View.VISIBLE);
                } else{
                    mSettingTv.setVisibility(View.GONE);
                }
            }

            // 离线且卡受限时禁用回放
            if(deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline){
                if (lte.isLimitByUsingOtherCard() || lte.isCardStateException()) {
                    mPlaybackTv.setAlpha(0.5f);
                    mPlaybackTv.setEnabled(false);
                }
            }
        }

        /**
         * Decides the play button, overlay layers and background dimming for one device from its
         * connection state, with LTE card, flow and trial state as extra inputs. Changes are
         * animated over 1500 ms.
         */
        protected void handlePlayOrOtherStatus(DeviceWrapper wrapper) {
            //播放按钮
            int playBgImgRes = R.mipmap.card_icon_dev_offline;
            //背景透明度
            int bgAlpha = 0;

            //显示文字
            int textStrId;
            int clickTextStrId = SrcStringManager.SRC_devicesetting_see_details;
            int descriptionId = wrapper.getConnectDescription();
            DeviceWrapper.DevStatusHelper devStatus = wrapper.getDevStatusHelper();
            // A device whose status helper reports online and that allows offline preview is
            // treated as online even though the wrapper says offline.
            if (SrcStringManager.SRC_myDevice_online == devStatus.descriptionId && wrapper.isDevOfflinePreview() && SrcStringManager.SRC_myDevice_offline == descriptionId) {
                descriptionId = SrcStringManager.SRC_myDevice_online;
            }
            //离线时长是否大于72小时
            if (SrcStringManager.SRC_myDevice_offline == devStatus.descriptionId && SrcStringManager.SRC_myDevice_connection == descriptionId) {
                long offlineTime = wrapper.getDevStatusHelper().offlineTime;
                long currentMillisTime = System.currentTimeMillis();
                // 72 * 60 * 60 * 1000 = 259,200,000 ms, which still fits in an int. offlineTime is
                // compared in milliseconds, so a device still reported as connecting more than 72
                // hours after going offline is shown as offline.
                if ((currentMillisTime - offlineTime) > (72 * 60 * 60 * 1000)) {
                    descriptionId = SrcStringManager.SRC_myDevice_offline;
                }
            }

            LTEAPI lte = wrapper.getLTE();
            //是否显示播放按钮
            int playVisible = View.GONE;
            // Both flags are reset on every bind. After the status branches, the LTE flow and
            // top-right layers are hidden unless something during this call set them to true.
            shouldShowLTETopRightLayout = false;
            shouldShowLTELayout = false;
            //图层透明度
            float dynamicFlAlpha = 0f;

            if(!lte.isSupport()){
                hideLTEFlowLayout();
                hide4GTopRightLayout();
            }
            boolean hasOnTrialExpired = false;//体验卡是否过期
            //体验卡过期  没有可用的流量卡和套餐
            if (!wrapper.isGroup() && lte.isSupport() && !lte.hasCanUsePackAfterOnTrial() && JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
                IOTOnTrialTipsTool.OnTrialCacheBean cacheBean = IOTOnTrialBeanHelper.getCacheBean(wrapper);
                if (cacheBean.getIotCardTotalTimes() > 0) {
                    hasOnTrialExpired = cacheBean.getIotCardCanUseCnt() <= 0 && cacheBean.getIotCardEndTimes() > 0;
                } else if (cacheBean.getPackageTotalTimes() > 0) {
                    hasOnTrialExpired = cacheBean.getPackageCanUseCnt() <= 0 && cacheBean.getPackageEndTimes() > 0;
                } else {
                    // With neither card nor package counters, the trial counts as expired only
                    // once both times are set and the current time in seconds is past the stop
                    // time. Stop time is therefore in seconds, unlike offlineTime above.
                    hasOnTrialExpired = cacheBean.getStartTime() > 0 && cacheBean.getStopTime() > 0
                            && System.currentTimeMillis() / 1000 > cacheBean.getStopTime();
                }

                // If the device reports any non-empty network other than "Gsm", the trial is never
                // shown as expired, whatever the counters say.
                String network = wrapper.tryGetDeviceCurNetWorkV2();
                if (!TextUtils.isEmpty(network) && !"Gsm".equals(network)) {
                    hasOnTrialExpired = false;
                }
            }

            if ((descriptionId == SrcStringManager.SRC_myDevice_online || descriptionId == SrcStringManager.SRC_devicelist_dormancy || descriptionId == SrcStringManager.SRC_myDevice_connection) && !wrapper.isBinocularDevice()) {
                // 双目设备不显示播放按钮
                playVisible = View.VISIBLE;
            }

            //云服务背景状态及文字
            handleCloudStatusLayout(wrapper, descriptionId);

            //未插卡
            handleUnKnowLteCardLayout(wrapper, descriptionId);

            //TF卡状态展示
            handleTfCardLayout(wrapper, descriptionId);

            //云服务图标
            Integer cloudPlayVisible = handleVideoServiceLayout(wrapper, descriptionId);

            // A non-null result from handleVideoServiceLayout overrides the play visibility
            // decided from the connection state.
            playVisible = cloudPlayVisible != null ? cloudPlayVisible : playVisible;

            //离线  显示一些文字
            if (descriptionId == SrcStringManager.SRC_myDevice_offline) {
                bgAlpha = 250;
                textStrId = SrcStringManager.SRC_devicelist_Device_offline_1;
                // clickType defaults to 4; trial exhaustion and expired packages switch it to 24.
                int clickType = 4;

                //离线指令 离线原因
                if (lte.isLimitByUsingOtherCard()) {
                    textStrId = SrcStringManager.SRC_devicelist_not_supported;
                    playBgImgRes = R.mipmap.card_icon_lock_card;
                } else if (hasOnTrialExpired) {
                    textStrId = SrcStringManager.SRC_devicelist_Trial_package_exhausted;
                    playBgImgRes = R.mipmap.card_icon_lock_card;
                    // Trial exhaustion hides the play button even if an earlier step made it
                    // visible.
                    clickType = 24;

                    playVisible = View.GONE;

                    controlStateTv(View.GONE, wrapper.getUID());

                } else {
                    if (lte.isLockCard()) {
                        //离线指令锁住
                        textStrId = SrcStringManager.SRC_devicesetting_lock_card;
                        playBgImgRes = R.mipmap.card_icon_lock_card;
                        controlStateTv(View.VISIBLE, wrapper.getUID());
                    } else if (lte.isCardStateException()) {
                        //卡状态异常
                        textStrId = SrcStringManager.SRC_devicelist_Card_status_abnormal_4G;
                        playBgImgRes = R.mipmap.card_icon_lock_card;
                        controlStateTv(View.VISIBLE, wrapper.getUID());
                    } else if (lte.getFlowStopTime() > 0 && lte.isExpired()) {
                        //套餐到期  流量卡时间大于0 ，表示之前成功同步过流量卡数据
                        textStrId = SrcStringManager.SRC_devicesetting_4G_card_package_expired;
                        clickTextStrId = SrcStringManager.SRC_devicesetting_see_details;
                        playBgImgRes = R.mipmap.card_icon_lock_card;
                        clickType = 24;
                        controlStateTv(View.VISIBLE, wrapper.getUID());
                    } else if (lte.isNoFlow()) {
                        // 流量耗尽
                        textStrId = SrcStringManager.SRC_devicesetting_no_traffic;
                        // When flow runs out, the lock icon is used only if no phone number can be
                        // obtained for the device.
                        if (TextUtils.isEmpty(obtainPhoneNumber(wrapper))) {
                            playBgImgRes = R.mipmap.card_icon_lock_card;
                        }
                        controlStateTv(View.VISIBLE, wrapper.getUID());
                    } else if (wrapper.isPreConnect() && !wrapper.isRealOffline()) {
                        // 预连接时，改变离线的显示图标及提示文本
                        textStrId = SrcStringManager.SRC_Devicelist_Network_error;
                        clickTextStrId = SrcStringManager.SRC_preview_Reconnect;
                        playBgImgRes = R.mipmap.card_icon_dev_offline;
                    }
                }

                //只有设备离线的时候有这个帮助说明提示
                int clickTvStringId = textStrId == SrcStringManager.SRC_devicelist_Device_offline_1 ? SrcStringManager.SRC_devicelist_Offline_help_view : clickTextStrId;
                mShowLayout.add(R.id.list_common_event_layout);
                handleCommonEventLayout(wrapper, playBgImgRes, textStrId, clickTvStringId, clickType, true);
            } else if (wrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                mShowLayout.add(R.id.list_common_event_layout);
                handleCommonEventLayout(wrapper, R.mipmap.card_icon_lock, SrcStringManager.SRC_devicelist_wrong_user_name_password, SrcStringManager.SRC_devicesetting_see_details, 4, false);
                bgAlpha = 300;
            } else if (descriptionId == SrcStringManager.SRC_myDevice_online) {
                // 设备在线
                if (lte.getUsedFlow() >= 0 && lte.getAllFlow() > 0) {
                    float leftFlow = lte.getLeftFlow();
                    // This exact combination of 0.01 left and total with zero used and unused flow
                    // counts as no flow left. The float comparisons are exact, so only these
                    // literal values match.
                    if (leftFlow == 0.01f && lte.getUsedFlow() == 0 && lte.getUnUsedFlow() == 0 && lte.getAllFlow() == 0.01f) {
                        // 异常数据按无剩余流量处理
                        leftFlow = 0f;
                    }
                    if (lte.lifeTimePackage()  || lte.isUnlimited() || JAODMManager.mJAODMManager.getJaMe().isLYSStyle() || lte.isFlowPackageException()) {
                        // 如果是联居狮的逻辑，需要隐藏需要充值的tip
                    } else {
                        // Lifetime, unlimited or abnormal packages and LYS style never show the
                        // low-flow tip. Below 300 left, the tip needs a known package total.
                        if (leftFlow <= 0) {
                            textStrId = SrcStringManager.SRC_devicelist_Insufficient_traffic_out;

                            mShowLayout.add(R.id.flow_tv);
                            handleLTEFlowLayout(textStrId, 4, 0);

                            if (!lte.isExpired()) {
                                // 套餐未过期时显示流量提示
                                handleLteFlowLayoutWaring(wrapper, descriptionId);
                            }
                        } else if (leftFlow <= 300) {
                            if (lte.hasKnowPackageTotalFlow()) {
                                textStrId = SrcStringManager.SRC_devicelist_Insufficient_traffic_less_100;

                                // 显示套餐标志
                                mShowLayout.add(R.id.flow_tv);
                                handleLTEFlowLayout(textStrId, 4, 0);
                            }
                        }
                    }

                    handlerCardStateExceptionWaring(wrapper, descriptionId);

                    if (!lte.lifeTimePackage()) {
                        handlerPackageExpiredWaring(wrapper, descriptionId);
                    }
                }

                //未设置密码所在区域
                if (isShowSetPassword(wrapper)) {
                    mShowLayout.add(R.id.list_common_event_layout);
                    // mHideStatusIv is true only for the duration of this one
                    // handleCommonEventLayout call and is reset right after.
                    mHideStatusIv = true;
                    handleCommonEventLayout(wrapper, playBgImgRes, SrcStringManager.SRC_devicelist_device_not_password_set, SrcStringManager.SRC_setting_password, 1, true);
                    mHideStatusIv = false;
                    bgAlpha = 300;
                    playVisible = View.GONE;
                }
            }

            if (lte.isSupport()) {
                if (!shouldShowLTELayout) {
                    hideLTEFlowLayout();
                }
            }

            if (lte.isSupport()) {
                if (!shouldShowLTETopRightLayout) {
                    hide4GTopRightLayout();
                }
            }

            // 处理播放图标
            if (mPlayIv.getVisibility() != playVisible) {
                // Any running fade is cancelled before a new one is scheduled, so two animators
                // never drive the same alpha.
                Object objAnim = mPlayIv.getTag(R.id.play_alpha_animator);
                if (objAnim instanceof ObjectAnimator) {
                    ((ObjectAnimator) objAnim).cancel();
                }

                float playAlpha = playVisible == View.GONE ? 0 : 1f;
                if (mPlayIv.getAlpha() != playAlpha) {
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mPlayIv, "alpha", mPlayIv.getAlpha(), playAlpha);
                    objectAnimator.setDuration(1500);
                    mPlayIv.setTag(R.id.play_alpha_animator, objectAnimator);
                    // The animator is looked up again from the tag when the posted task runs. If
                    // another bind replaced it before then, only the newest animator starts and
                    // the stale one stays cancelled.
                    mPlayIv.post(() -> {
                        Object obj = mPlayIv.getTag(R.id.play_alpha_animator);
                        if (obj instanceof ObjectAnimator) {
                            ((ObjectAnimator) obj).start();
                        }
                    });
                }
                mPlayIv.setVisibility(playVisible);
            }

            // 清除需要移除的图层
            for (int i = mDynamicFl.getChildCount() - 1; i >= 0; i--) {
                View child = mDynamicFl.getChildAt(i);
                if (!mShowLayout.contains(child.getId())) {
                    mDynamicFl.removeView(child);
                }
            }

            // This assumes the background is a ColorDrawable or null. It is created once, fully
            // transparent, and afterwards only its alpha is animated.
            ColorDrawable colorDrawable = (ColorDrawable) mDynamicFl.getBackground();
            if (colorDrawable == null) {
                // 默认背景透明
                colorDrawable = new ColorDrawable(mContext.getResources().getColor(R.color.src_c97));
                colorDrawable.setAlpha(0);
                mDynamicFl.setBackground(colorDrawable);
            }
            // 有图层时才显示背景及图层
            if (mDynamicFl.getChildCount() != 0) {
                if (mShowLayout.contains(R.id.list_common_event_layout)) {
                    // With a thumbnail or in ODM style the common event layer uses 204. A wrong
                    // password or another card's lock then takes precedence over that.
                    bgAlpha = mHasVideoThumbnail || mODMStyle ? 204 : bgAlpha;
                    if (wrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                        bgAlpha = 300;
                    } else if (wrapper.getLTE().isLimitByUsingOtherCard()) {
                        bgAlpha = 250;
                    }
                }
                // The layer is faded in only when at least one child survived the removal loop;
                // otherwise it fades to 0.
                dynamicFlAlpha = 1f;
            }

            Object objColorAnim = mDynamicFl.getTag(R.id.dynamic_background_animator);

            if (objColorAnim instanceof ObjectAnimator) {
                ((ObjectAnimator) objColorAnim).cancel();
            }
            // The drawable's reported alpha is divided by 0.8 to bring it back to the scale
            // bgAlpha uses before comparing. For example, a reported 200 gives 250, so a
            // background already at 250 is not animated again.
            int curColorAlpha = (int) Math.round(colorDrawable.getAlpha() / 0.8);
            if (curColorAlpha != bgAlpha) {
                ObjectAnimator objColorAnimator = ObjectAnimator.ofInt(colorDrawable, "alpha", curColorAlpha, bgAlpha);
                objColorAnimator.setDuration(1500);
                mDynamicFl.setTag(R.id.dynamic_background_animator, objColorAnimator);
                // Same pattern as the play icon: the tag always holds the latest animator, and any
                // earlier one was cancelled above.
                mDynamicFl.post(() -> {
                    // 要拿最新获取的
                    Object obj = mDynamicFl.getTag(R.id.dynamic_background_animator);
                    if (obj instanceof ObjectAnimator) {
                        ((ObjectAnimator) obj).start();
                    }
                });
            }


            Object objAlphaAnim = mDynamicFl.getTag(R.id.dynamic_alpha_animator);
            if (objAlphaAnim instanceof ObjectAnimator) {
                ((ObjectAnimator) objAlphaAnim).cancel();
            }
            if (mDynamicFl.getAlpha() != dynamicFlAlpha) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mDynamicFl, "alpha", mDynamicFl.getAlpha(), dynamicFlAlpha);
                objectAnimator.setDuration(1500);
                mDynamicFl.setTag(R.id.dynamic_alpha_animator, objectAnimator);
                mDynamicFl.post(() -> {
                    // 要拿最新获取的
                    Object obj = mDynamicFl.getTag(R.id.dynamic_alpha_animator);
                    if (obj instanceof ObjectAnimator) {
                        ((ObjectAnimator) obj).start();
                    }
                });
            }
        }
    }
}
