package com.bravora.modulemain.adapter;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.google.common.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.pojo.cloud.LocalCloudServiceInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.SimCardInfo;
import com.dalvafen.modulelist.pojo.list.ListItemInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.AutoVerticalTextSwitcher;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulemain.dialog.X35LteCardWaringDialog;
import com.bravora.modulemain.helper.ServicePromptHelper;
import com.bravora.modulemain.helper.UserContractHelper;
import com.bravora.modulemain.listenner.OnItemChangedListener;
import com.bravora.modulemain.pojo.GetUserContractInfo;
import com.bravora.modulemain.utils.SettingUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class X35DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScrollTextView.NeedFocusCallBack {

    private OnItemChangedListener mListener;
    private final List<ListItemInfo> mItemInfos = new ArrayList<>();
    private final Context mContext;

    /**
     * Dynamic children of mDynamicFl are kept across binds. Each is looked up by id and inflated
     * only if missing. mShowLayout lists the ids that should stay visible for the current item.
     */
    protected class CommonDevViewHolder extends RecyclerView.ViewHolder {
        private final List<Integer> mShowLayout;
        ImageView mPlayIv;
        FrameLayout mDynamicFl;

        private boolean shouldShowLTELayout = false;
        private boolean shouldShowLTETopRightLayout = false;

        /**
         * Shows one LTE warning in the top-right container. That container is shared with the
         * cloud status layout, so an existing child is reused and a new one is inflated only when
         * none exists. Passing a root to View.inflate attaches the layout and returns the root
         * frame itself, so the findViewById below then searches the whole frame.
         */
        private void handlerTopRightLayout(int textId, int drawableId, int clickType) {
            if (!mShowLayout.contains(R.id.ll_4g_and_clound)) {
                mShowLayout.add(R.id.ll_4g_and_clound);
            }

            View topRightView = null;
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                View childAt = mDynamicFl.getChildAt(i);
                if (childAt.getId() == R.id.ll_4g_and_clound) {
                    topRightView = childAt;
                    break;
                }
            }
            if (topRightView == null) {
                topRightView = View.inflate(mContext, R.layout.main_item_device_top_right, mDynamicFl);
            }
            shouldShowLTETopRightLayout = true;
            TextView usingOtherCardTv = topRightView.findViewById(R.id.using_other_card_tv);
            usingOtherCardTv.setVisibility(View.VISIBLE);
            usingOtherCardTv.setText(textId);

            usingOtherCardTv.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourcesCompat.getDrawable(mContext.getResources(), drawableId, null), null, null, null);
            usingOtherCardTv.setOnClickListener(v -> {
                // getAdapterPosition() is negative (NO_POSITION) once the holder is unbound or
                // pending removal. The guard keeps mItemInfos.get from being called with -1.
                int position = getAdapterPosition();

                if (position < 0 || null == mListener) return;

                // clickType tells the listener which warning was tapped: 28 is an unrecognized
                // card, 29 no flow, 30 package expired and 31 card exception.
                mListener.onItemClicked(v, mItemInfos.get(position), position, clickType);
            });
        }


        /**
         * Hides only the warning text, not the shared container, so a visible cloud status is
         * kept.
         */
        private void hide4GTopRightLayout() {
            if (null == mDynamicFl || null == mShowLayout) return;
            TextView viewById = mDynamicFl.findViewById(R.id.using_other_card_tv);
            if (null == viewById) return;
            viewById.setVisibility(View.GONE);
        }


        /**
         * Decides whether a top-right LTE warning may be shown. It returns false only when the
         * per-UID cache holds this warning's tag with a value that is not TRUE. A null wrapper, an
         * empty UID, no cached JSON, or a tag missing from the map all return true.
         */
        private boolean checkTopRightLayout(X35LteCardWaringDialog.WaringType waringType, DeviceWrapper wrapper) {
            if (null != wrapper && !TextUtils.isEmpty(wrapper.getUID())) {
                String onLineWaringInfo = HabitCache.getDeviceOnLineWaringInfo(wrapper.getUID());
                HashMap<String, Boolean> infoHashMap = TextUtils.isEmpty(onLineWaringInfo) ? new HashMap<>(X35LteCardWaringDialog.WaringType.values().length+1) : JAGson.getInstance().fromJson(onLineWaringInfo, new TypeToken<HashMap<String, Boolean>>() {
                }.getType());
                if (infoHashMap.containsKey(waringType.tag)) {
                    Boolean shouldObtain = infoHashMap.get(waringType.tag);
                    if (Boolean.TRUE.equals(shouldObtain)) {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }

            return false;

        }

        private void handleUnKnowLteCardLayout(DeviceWrapper wrapper, int descriptionTextId) {
            if (descriptionTextId != SrcStringManager.SRC_myDevice_online) return;
            // An unrecognized card is reported only after the LTE option has been fetched and the
            // ICCID is still empty. Before the fetch, an empty ICCID would trigger the warning too
            // early.
            if (null != wrapper && null != wrapper.getLTE() && wrapper.getLTE().isSupport()) {
                if (!TextUtils.isEmpty(wrapper.getLTE().getICCID()) || !wrapper.getDisplay().getCache().alreadyObtainOptionLte())
                    return;
                if (!checkTopRightLayout(X35LteCardWaringDialog.WaringType.LTE_UN_KNOW_CARD, wrapper))
                    return;
                handlerTopRightLayout(SrcStringManager.SRC_devicelist_not_recognized_4G, R.mipmap.card_unidentified, 28);
            }
        }

        private void handleLteFlowLayoutWaring(DeviceWrapper wrapper, int descriptionTextId) {
            if (descriptionTextId != SrcStringManager.SRC_myDevice_online)
                return;
            if (null != wrapper && null != wrapper.getLTE() && wrapper.getLTE().isSupport()) {

                if (!checkTopRightLayout(X35LteCardWaringDialog.WaringType.NO_FLOW, wrapper))
                    return;

                handlerTopRightLayout(SrcStringManager.SRC_Devicesetting_No_flow, R.mipmap.card_null, 29);
            }
        }

        private void handlerCardStateExceptionWaring(DeviceWrapper wrapper, int descriptionTextId) {
            if (descriptionTextId != SrcStringManager.SRC_myDevice_online)
                return;
            if (null != wrapper && null != wrapper.getLTE() && wrapper.getLTE().isSupport()) {
                // Shown only for the ONLY_TIPS tips type combined with card status 100.
                if (SimCardInfo.TipsType.ONLY_TIPS.equals(wrapper.getLTE().getTipsType()) && 100 == wrapper.getLTE().getCardStatus()) {

                    if (!checkTopRightLayout(X35LteCardWaringDialog.WaringType.LTE_CARD_EXCEPTION, wrapper))
                        return;

                    handlerTopRightLayout(SrcStringManager.SRC_devicelist_Card_status_abnormal_4G, R.mipmap.card_exceptions, 31);
                }
            }
        }

        private void handlerPackageExpiredWaring(DeviceWrapper wrapper, int descriptionTextId) {
            if (descriptionTextId != SrcStringManager.SRC_myDevice_online)
                return;
            // A flow stop time above 0 is required, so a card without a recorded stop time is
            // never reported as expired.
            if (null != wrapper && null != wrapper.getLTE() && wrapper.getLTE().isSupport() && wrapper.getLTE().getFlowStopTime() > 0 && wrapper.getLTE().isExpired()) {

                if (!checkTopRightLayout(X35LteCardWaringDialog.WaringType.PACKAGE_EXPIRED, wrapper))
                    return;

                handlerTopRightLayout(SrcStringManager.SRC_devicesetting_4G_card_package_expired, R.mipmap.card_null, 30);

            }
        }

        /**
         * 处理是否显示TF卡异常动态布局
         *
         * @param wrapper
         */
        private void handleTfCardLayout(DeviceWrapper wrapper, int descriptionTextId) {
            // Shown for online and dormant devices. The wrapper and its device are used without a
            // null check.
            if (descriptionTextId != SrcStringManager.SRC_myDevice_online && descriptionTextId != SrcStringManager.SRC_devicelist_dormancy)
                return;
            MonitorDevice device = wrapper.getDevice();
            Options options = device.getOptions();
            final String tfStatus = mContext.getResources().getString(SrcStringManager.SRC_alarm_tf_exception);

            // The display text of the TF status is compared with the localized exception string.
            // Both are read from the same resources, so the match holds in any locale.
            if (options.isGot() && options.getTFCardStatus() != null && SettingUtil.getTFStateValue(mContext, options.getTFCardStatus()).equals(tfStatus)) {
                mShowLayout.add(R.id.tfcard_tv);
                View dynamicView = null;
                for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                    if (mDynamicFl.getChildAt(i).getId() == R.id.tfcard_tv) {
                        dynamicView = mDynamicFl.getChildAt(i);
                        break;
                    }
                }

                if (null == dynamicView) {
                    dynamicView = View.inflate(mContext, R.layout.main_item_x35_device_tfcard, mDynamicFl);
                }

                TextView mTFCardTv = dynamicView.findViewById(R.id.tfcard_tv);
                mTFCardTv.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position < 0 || null == mListener) {
                        return;
                    }
                    mListener.onItemClicked(v, mItemInfos.get(position), position, 14);
                });

                boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
                if (isRtl) {
                    // The tag records which direction's background was last applied, so the
                    // background is set again only when the layout direction changes.
                    if (!"rtl".equals((String) mTFCardTv.getTag())) {
                        mTFCardTv.setBackgroundResource(R.drawable.main_item_x35_cloud_rtl_shape);
                        mTFCardTv.setTag("rtl");
                    }
                } else {
                    if (!"ltr".equals((String) mTFCardTv.getTag())) {
                        mTFCardTv.setBackgroundResource(R.drawable.main_item_x35_cloud_ltr_shape);
                        mTFCardTv.setTag("ltr");
                    }
                }

            }
        }

        /**
         * Returns View.GONE when the device is online and both live and playback are explicitly
         * disabled; the caller uses it to override the play button. In that case mShowLayout is
         * cleared, so only the video service layout stays listed. Returns null when the device is
         * not online or either flag is still unknown (null).
         */
        private Integer handleVideoServiceLayout(DeviceWrapper wrapper, int descriptionTextId) {
            Integer shouldCoverVisibility = null;
            if (descriptionTextId != SrcStringManager.SRC_myDevice_online)
                return null;
            MonitorDevice device = wrapper.getDevice();
            Boolean playbackFeatureEnabled = device.getOptions().isPlaybackFeatureEnabled(false);
            Boolean liveFeatureEnabled = wrapper.getDevice().getOptions().isLiveFeatureEnabled(false);
            if (playbackFeatureEnabled == null || liveFeatureEnabled == null) return null;
            if (playbackFeatureEnabled || liveFeatureEnabled) return null;
            mShowLayout.clear();

            // 回放和直播都未开启时隐藏播放按钮
            shouldCoverVisibility = View.GONE;
            if (mPlayIv.getVisibility() != shouldCoverVisibility) {
                mPlayIv.setVisibility(shouldCoverVisibility);
            }

            mShowLayout.add(R.id.video_service_layout);
            View dynamicView = null;
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                if (mDynamicFl.getChildAt(i).getId() == R.id.video_service_layout) {
                    dynamicView = mDynamicFl.getChildAt(i);
                    break;
                }
            }
            if (null == dynamicView) {
                dynamicView = View.inflate(mContext, R.layout.main_item_x35_device_video_service, mDynamicFl);
            }
            TextView openTv = dynamicView.findViewById(R.id.open_tv);
            openTv.setOnClickListener((tv) -> {
                int position = getAdapterPosition();
                if (position < 0 || null == mListener) return;
                mListener.onItemClicked(tv, mItemInfos.get(position), position, 9);
            });

            return shouldCoverVisibility;
        }


        private void handleCloudStatusLayout(DeviceWrapper wrapper, int descriptionTextId) {
            // Cloud status is hidden for devices without cloud support, devices with more than one
            // channel, devices that are neither online nor dormant, and shared devices.
            if ((!wrapper.getCloud().isSupport()) || wrapper.getChannelCount() != 1) {
                hideCloudLayout();
                return;
            }
            if (descriptionTextId != SrcStringManager.SRC_myDevice_online && descriptionTextId != SrcStringManager.SRC_devicelist_dormancy) {
                hideCloudLayout();
                return;
            }
            if (wrapper.isFromShare()) {
                hideCloudLayout();
                return;
            }
            if (!mShowLayout.contains(R.id.ll_4g_and_clound)) {
                mShowLayout.add(R.id.ll_4g_and_clound);
            }
            View topRightView = null;
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                View childAt = mDynamicFl.getChildAt(i);
                if (childAt.getId() == R.id.ll_4g_and_clound) {
                    topRightView = childAt;
                    break;
                }
            }
            if (topRightView == null) {
                topRightView = View.inflate(mContext, R.layout.main_item_device_top_right, mDynamicFl);
            }
            LinearLayout cloudLayout = topRightView.findViewById(R.id.cloud_status_ll);
            cloudLayout.setVisibility(View.VISIBLE);
            // Dual-camera devices get no background behind the cloud status.
            cloudLayout.setBackground(wrapper.isDualCameraDevice() ? null : mContext.getResources().getDrawable(R.drawable.main_shape_dialog_black_50_bg));
            cloudLayout.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position < 0 || null == mListener) return;
                mListener.onItemClicked(v, mItemInfos.get(position), position, 27);
            });

            AutoVerticalTextSwitcher switcher = topRightView.findViewById(R.id.cloud_status_avts);
            // The switcher asks this adapter, as its NeedFocusCallBack, whether it needs focus.
            switcher.setNeedFocusCallBack(X35DeviceListAdapter.this);
            TextView cloudStatusTv = topRightView.findViewById(R.id.cloud_status_tv);
            ImageView cloudStatusIv = topRightView.findViewById(R.id.cloud_status_iv);

            int firstBoughtChannel = wrapper.getCloud().findFirstBoughtChannel();
            if (firstBoughtChannel >= 0) {
                // The end time is in seconds, so it is scaled by 1000 before comparing with the
                // current millis. It is read from the first bought channel's CameraInfo. The
                // remaining-day, contract and package lookups below use channel 0, because only
                // single-channel devices reach this point.
                long endTime = ((CameraInfo) wrapper.getInfo().getCameralist().get(wrapper.getCloud().findFirstBoughtChannel())).getEndtime();
                if ((endTime * 1000L - System.currentTimeMillis()) > 0) {//单通道，只检查第一通道
                    int remainingDay = wrapper.getCloud().getShowEndTime(0);
                    String tips = String.format(mContext.getString(SrcStringManager.SRC_devicelist_days_left), remainingDay + "");

                    boolean hasCloudContract = devHasCloudContract(wrapper, 0);
                    LocalCloudServiceInfo info = wrapper.getCloud().getUsingPackageInfo(0);
                    // The threshold comes from the total days of the package in use; a missing
                    // package passes 0. For example, if the threshold is 7 and 5 days remain with
                    // no contract, the switcher alternates "5 days left" and "please renew".
                    int cloudBoundaryByUsingPackageTotalDay = ServicePromptHelper.getCloudBoundaryByUsingPackageTotalDay(info != null ? info.getUsingPackageTotalDay() : 0);
                    if (!hasCloudContract && remainingDay > 0 && remainingDay <= cloudBoundaryByUsingPackageTotalDay) {//3.如果剩余天数小于阈值，则显示天数
                        // If the switcher already shows the same first text, return early so the
                        // running switch is not restarted on every rebind. The click listener
                        // above has already been attached by then.
                        if (switcher.getVisibility() == View.VISIBLE && tips.equals(switcher.getTextSourceFirst())) {
                            return;
                        }
                        switcher.setVisibility(View.VISIBLE);
                        cloudStatusTv.setVisibility(View.GONE);
                        cloudStatusIv.setImageResource(R.mipmap.devicelist_cloud_ic_expired);
                        switcher.setTextSource(new String[]{tips, mContext.getString(SrcStringManager.SRC_devicelist_please_renew)});
                        if (!switcher.isSwitching()) {
                            switcher.startSwitch();
                        }
                    } else if (!hasCloudContract && remainingDay <= cloudBoundaryByUsingPackageTotalDay) {//无合同且没有剩余天数，则不显示
                        hideCloudLayout();
                    } else {//其余情况显示云存服务使用中
                        if (cloudStatusTv.getVisibility() == View.VISIBLE && mContext.getString(SrcStringManager.SRC_devicesetting_4G_card_package_using).equals(cloudStatusTv.getText().toString())) {
                            return;
                        }
                        cloudStatusTv.setVisibility(View.VISIBLE);
                        switcher.setVisibility(View.GONE);
                        cloudStatusIv.setImageResource(R.mipmap.devicelist_cloud_ic_open);
                        cloudStatusTv.setText(SrcStringManager.SRC_devicesetting_4G_card_package_using);

                    }
                } else {//已到期：到期7天内显示"到期"滚动文字，否则不显示
                    // After expiry, "expired" is shown only while the expiry day count from
                    // getExpireDay(0) is 7 or less; beyond that the cloud status is hidden.
                    if (wrapper.getCloud().getExpireDay(0) <= 7) {
                        if (switcher.getVisibility() == View.VISIBLE && mContext.getString(SrcStringManager.SRC_expired).equals(switcher.getTextSourceFirst())) {
                            return;
                        }
                        switcher.setVisibility(View.VISIBLE);
                        cloudStatusTv.setVisibility(View.GONE);
                        cloudStatusIv.setImageResource(R.mipmap.devicelist_cloud_ic_close);
                        switcher.setTextSource(new String[]{mContext.getString(SrcStringManager.SRC_expired), mContext.getString(SrcStringManager.SRC_devicelist_please_renew)});
                        if (!switcher.isSwitching()) {
                            switcher.startSwitch();
                        }
                    } else {
                        hideCloudLayout();
                    }
                }
            } else {
                //没有已购买的通道：到期7天内显示"到期"滚动文字，否则不显示
                if (wrapper.getCloud().getExpireDay(0) <= 7) {
                    if (switcher.getVisibility() == View.VISIBLE && mContext.getString(SrcStringManager.SRC_expired).equals(switcher.getTextSourceFirst())) {
                        return;
                    }
                    switcher.setVisibility(View.VISIBLE);
                    cloudStatusTv.setVisibility(View.GONE);
                    cloudStatusIv.setImageResource(R.mipmap.devicelist_cloud_ic_close);
                    switcher.setTextSource(new String[]{mContext.getString(SrcStringManager.SRC_expired), mContext.getString(SrcStringManager.SRC_devicelist_please_renew)});
                    if (!switcher.isSwitching()) {
                        switcher.startSwitch();
                    }
                } else {
                    hideCloudLayout();
                }
            }
        }

        /**
         * Hides only the cloud part of the shared top-right container, so any LTE warning in it
         * stays visible.
         */
        private void hideCloudLayout() {
            JALog.i("X35DeviceListAdapter", "hideCloudLayout");
            View topRightView = mDynamicFl.findViewById(R.id.ll_4g_and_clound);

            if (null == topRightView) return;
            View cloudLayout = topRightView.findViewById(R.id.cloud_status_ll);
            if (null != cloudLayout) {
                cloudLayout.setVisibility(View.GONE);
            }
        }

        /**
         * A device has a cloud contract only when the lookup for its UID and channel returns a
         * non-empty list.
         */
        private boolean devHasCloudContract(DeviceWrapper wrapper, int channel) {
            List<GetUserContractInfo.UserContractItem> userContractList = UserContractHelper.findCloudContractByEseeId(wrapper.getUID(), channel);
            return (userContractList != null && !userContractList.isEmpty());
        }

        /**
         * 处理流量布局显示逻辑
         *
         * @param descriptionTextId
         */
        private void handleLTEFlowLayout(int descriptionTextId, int clickType, int marginEnd) {

            // 查找已有的流量布局
            View dynamicView = null;
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                if (mDynamicFl.getChildAt(i).getId() == R.id.flow_tv) {
                    dynamicView = mDynamicFl.getChildAt(i);
                    break;
                }
            }
            if (null == dynamicView) {
                dynamicView = View.inflate(mContext, R.layout.main_item_x35_device_flow, mDynamicFl);
            }

            shouldShowLTELayout = true;
            dynamicView.setVisibility(View.VISIBLE);
            TextView mFlowTv = dynamicView.findViewById(R.id.flow_tv);
            // The text and the margin are updated only when they differ, which avoids needless
            // relayouts on rebind.
            if (!mContext.getString(descriptionTextId).equals(mFlowTv.getText().toString())) {
                mFlowTv.setText(descriptionTextId);
            }
            // A non-positive marginEnd falls back to 15dp, for example 30px at a density of 2.
            if (marginEnd <= 0) {
                marginEnd = (int) DisplayUtil.dip2px(mFlowTv.getContext(), 15.0F);
            }
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mFlowTv.getLayoutParams();
            if (null != layoutParams && layoutParams.getMarginEnd() != marginEnd) {
                layoutParams.setMarginEnd(marginEnd);
                mFlowTv.setLayoutParams(layoutParams);
            }

            boolean isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            if (isRtl) {
                if (!"rtl".equals((String) mFlowTv.getTag())) {
                    mFlowTv.setBackgroundResource(R.drawable.main_item_x35_flow_rtl_selector);
                    mFlowTv.setTag("rtl");
                }
            } else {
                if (!"ltr".equals((String) mFlowTv.getTag())) {
                    mFlowTv.setBackgroundResource(R.drawable.main_item_x35_flow_ltr_selector);
                    mFlowTv.setTag("ltr");
                }
            }
            mFlowTv.setOnClickListener(v -> {
                int position = getAdapterPosition();
                if (position < 0 || null == mListener) return;
                mListener.onItemClicked(v, mItemInfos.get(position), position, clickType);
            });
        }


        private void hideLTEFlowLayout() {
            if (null == mDynamicFl || null == mShowLayout) return;
            View dynamicView = null;
            for (int i = 0; i < mDynamicFl.getChildCount(); i++) {
                if (mDynamicFl.getChildAt(i).getId() == R.id.flow_tv) {
                    dynamicView = mDynamicFl.getChildAt(i);
                    break;
                }
            }
            // shouldShowLTELayout is cleared only when a flow view exists. If nothing was ever
            // inflated, the flag is left unchanged.
            if (null == dynamicView) return;
            shouldShowLTELayout = false;
            dynamicView.setVisibility(View.GONE);
        }
    }
}
