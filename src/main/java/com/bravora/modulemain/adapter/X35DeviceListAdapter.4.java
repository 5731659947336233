package com.bravora.modulemain.adapter;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.absInterface.CloudAPI;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialBeanHelper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.helper.CommonConstant;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.Opt;
import com.bravora.commonutils.weight.ScrollTextView;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;
import java.util.Locale;

public class X35DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ScrollTextView.NeedFocusCallBack{

    private final Context mContext;

    private boolean mASMTStyle;
    /**
     * Static, so the tip index is shared by all adapter instances. -1 means no index has been
     * chosen yet.
     */
    private static long CLOUD_TIPS_INDEX = -1L;
    private boolean isIconShare;

    protected class CommonDevViewHolder extends RecyclerView.ViewHolder {

        TextView mShareIconTv;
        ImageView mServiceIv;
        ScrollTextView mCloudVideoTv;
        ImageView mApIv;
        ImageView mMenuIv;
        ScrollTextView mMoreTv;
        TextView mNameTv;

        TextView mIdTv;
        ScrollTextView mStateTv;

        ConstraintLayout mIot4GUseInfoLayout;
        TextView mIot4GUseInfoTitleTv;
        ImageView mIot4GUseInfoTitleIv;
        ScrollTextView mIot4GUseInfoContentTv;
        ImageView mIot4GUseInfoActionIv;
        View mIot4GUseInfoDeView;
        TextView mIot4GUseInfoActionTv;
        FrameLayout itemArmFl;
        LinearLayout itemArmLl;
        ImageView itemArmIv;
        TextView itemArmTv;
        /**
         * Records which banner this holder shows: 0 for none, 1 for the 4G trial banner, 2 for the
         * cloud banner.
         */
        private int topBannerType = 0;
        /**
         * Binds the name row, badges, arm state and the top banner for one device. Every view is
         * set on each call because holders are reused.
         */
        protected void handleTitle(DeviceWrapper deviceWrapper) {
            if (deviceWrapper.isFromShare()) {
                // The share prefix is set before the nickname is compared below. When the share
                // icon is shown, this prefix is stripped from the name.
                deviceWrapper.getInfo().setShareNickNamePre("(" + mContext.getResources().getString(SrcStringManager.SRC_share) + ")");
            }

            // The text is only updated when the nickname changed. When the nickname is null, the
            // current text is left as it is.
            if (deviceWrapper.getNickname() != null && !deviceWrapper.getNickname().equals(mNameTv.getText().toString())) {
                if (deviceWrapper.isFromShare() && isIconShare) {
                    mShareIconTv.setVisibility(View.VISIBLE);
                    mNameTv.setText(deviceWrapper.getNickname().replace(deviceWrapper.getInfo().getShareNickNamePre(),""));
                } else {
                    mShareIconTv.setVisibility(View.GONE);
                    mNameTv.setText(deviceWrapper.getNickname());
                }
            }

            mNameTv.setTextColor(mContext.getResources().getColor(deviceWrapper.isTemporaryDev()? R.color.src_text_c5 : R.color.src_text_c46));

            int serviceVisible = deviceWrapper.isSupportServiceSdk() && !JAODMManager.mJAODMManager.getJaMe().isHideOnlineServiceDeviceList()? View.VISIBLE : View.GONE;
            if (mServiceIv.getVisibility() != serviceVisible) {
                mServiceIv.setVisibility(serviceVisible);
            }

            int apVisible = deviceWrapper.getAp().isEnable() ? View.VISIBLE : View.GONE;
            if (mApIv.getVisibility() != apVisible) {
                mApIv.setVisibility(apVisible);
            }

            if (mCloudVideoTv != null) {
                if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle() && !deviceWrapper.isFromShare() && deviceWrapper.getCloud().isSupport()) {
                    mCloudVideoTv.setVisibility(View.VISIBLE);
                    mCloudVideoTv.setText(SrcStringManager.SRC_devicelist_cloud_video);
                    // A first bought channel >= 0 means some channel has cloud storage. That
                    // switches the label and frame to the "bought" colours.
                    mCloudVideoTv.setTextColor(mContext.getResources().getColor(deviceWrapper.getCloud().findFirstBoughtChannel() >= 0 ? R.color.device_title_cloud_video_2 : R.color.device_title_cloud_video_1));
                    // The cast requires the label's background to be a GradientDrawable. The
                    // stroke width is 1 pixel.
                    GradientDrawable bd = (GradientDrawable) mCloudVideoTv.getBackground();
                    bd.setStroke(1, mContext.getResources().getColor(deviceWrapper.getCloud().findFirstBoughtChannel() >= 0 ? R.color.device_title_cloud_video_frame_2 : R.color.device_title_cloud_video_frame_1));
                } else {
                    mCloudVideoTv.setVisibility(View.GONE);
                }
            }

            if (JAODMManager.mJAODMManager.getJaMe().isLieJuStyle()){
                mMoreTv.setText(SrcStringManager.SRC_more);
                mMenuIv.setVisibility(View.GONE);
                mMoreTv.setVisibility(View.VISIBLE);
            }else{
                mMenuIv.setVisibility(View.VISIBLE);
                mMoreTv.setVisibility(View.GONE);
            }

            // Stays true for multi-channel devices and for devices whose options have not been
            // fetched yet.
            Boolean isArm = true;
            if (deviceWrapper.getChannelCount() == 1) {
                Options opt = deviceWrapper.getDevice().getOptions();
                if (opt.isGot()) {
                    if (opt.getAlarmEnableV2() != null) {
                        // AlarmEnableV2 is preferred. Motion detection is the fallback when it is
                        // absent.
                        isArm = Opt.ofNullable(opt.getAlarmEnableV2()).orElse(false);
                    } else {
                        isArm = Opt.ofNullable(opt.isMotionEnabled(false)).orElse(false);
                    }
                }
            }

            if (null != itemArmIv && isArm != null){
                itemArmIv.setImageResource(isArm ? R.mipmap.icon_arm : R.mipmap.icon_disarm);
                itemArmTv.setText(mContext.getResources().getString(isArm ? SrcStringManager.SRC_devicesetting_manual_arming : SrcStringManager.SRC_devicelist_disarmed));
            }

            if (null != itemArmLl && isArm != null){
                itemArmLl.setBackgroundResource(isArm  ? R.drawable.circle_arm_bg : R.drawable.circle_disarm_bg);
            }

            if (null!= itemArmFl){
                // The arm badge shows only in ASMT style and only for battery devices.
                itemArmFl.setVisibility(mASMTStyle && deviceWrapper.isBatteryDev() && isArm != null
                        ? View.VISIBLE : View.GONE);
            }

            // 初始化4G流量信息
            boolean isZh = Locale.getDefault().getLanguage().contains("zh");
            boolean isShowTopBanner = false;
            LTEAPI lte = deviceWrapper.getLTE();
            if (!deviceWrapper.isGroup() && lte.isSupport()
                    && !lte.hasCanUsePackAfterOnTrial()
                    && JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()){
                IOTOnTrialTipsTool.OnTrialCacheBean cacheBean = IOTOnTrialBeanHelper.getCacheBean(deviceWrapper);
                long endTime = cacheBean.getStopTime();
                long startTime = cacheBean.getStartTime();
                // When the IoT card has a positive total count, its counts and end time are used.
                // Otherwise the package values are used.
                int thisCnt = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardCanUseCnt() : cacheBean.getPackageCanUseCnt();
                long thisEnd = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardEndTimes() : cacheBean.getPackageEndTimes();
                int thisAllCnt = cacheBean.getIotCardTotalTimes() > 0 ? cacheBean.getIotCardTotalTimes() : cacheBean.getPackageTotalTimes();
                if (isZh){
                    mIot4GUseInfoTitleTv.setText("");
                    mIot4GUseInfoTitleIv.setVisibility(View.VISIBLE);
                    mIot4GUseInfoTitleIv.setImageResource(R.mipmap.fg_package_times_title);
                }else {
                    mIot4GUseInfoTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_c8));
                    mIot4GUseInfoTitleTv.setText(SrcStringManager.SRC_devicelist_Traffic);
                    mIot4GUseInfoTitleIv.setVisibility(View.GONE);
                }
                mIot4GUseInfoActionIv.setImageResource(R.mipmap.fg_package_times_arrow);
                boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
                if (isRTL){
                    // In right-to-left layouts the arrow is turned to point the other way and a
                    // mirrored background is used.
                    mIot4GUseInfoActionIv.setRotation(180);
                    mIot4GUseInfoLayout.setBackgroundResource(R.mipmap.fg_package_times_bg_rtl);
                }else {
                    mIot4GUseInfoLayout.setBackgroundResource(R.mipmap.fg_package_times_bg);
                }

                mIot4GUseInfoActionTv.setVisibility(View.VISIBLE);
                mIot4GUseInfoContentTv.setTextColor(mContext.getResources().getColor(R.color.src_c8));
                mIot4GUseInfoDeView.setBackgroundColor(mContext.getResources().getColor(R.color.src_c8));
                // A positive total count means a count-based trial. Otherwise the trial is
                // time-based and uses the start and stop times.
                if (thisAllCnt > 0){    //按次数
                    if (thisCnt > 0){
                        mIot4GUseInfoContentTv.setText(mContext.getString(SrcStringManager.SRC_devicelist_Trial_remain_times,thisCnt + ""));
                        mIot4GUseInfoLayout.setVisibility(View.VISIBLE);
                        isShowTopBanner = true;
                        topBannerType = 1;
                    }else if (thisCnt <= 0 && thisEnd > 0){
                        // The end time is in seconds and is converted to milliseconds. The
                        // "exhausted" notice only shows within 7 days of that end time.
                        if (Math.abs(DateUtil.getDayBetweenToDay(thisEnd * 1000)) <= 7){
                            mIot4GUseInfoContentTv.setText(SrcStringManager.SRC_devicelist_number_trial_been_exhausted);
                            mIot4GUseInfoLayout.setVisibility(View.VISIBLE);
                            isShowTopBanner = true;
                            topBannerType = 1;
                        }
                    }
                }else {
                    if (endTime > 0 && startTime > 0){
                        // The time is converted to seconds to match startTime and endTime.
                        long currentTime = System.currentTimeMillis() / 1000;
                        if (currentTime <= endTime){
                            if (startTime < currentTime){
                                int rest = Math.abs(DateUtil.getDayBetweenToDay(endTime * 1000));
                                // The remaining-days notice only shows in the last 3 days. A
                                // result of 0 shows nothing.
                                if (rest > 0 && rest <= 3){
                                    mIot4GUseInfoContentTv.setText(mContext.getString(SrcStringManager.SRC_devicelist_Trial_experience_days,rest + ""));
                                    mIot4GUseInfoLayout.setVisibility(View.VISIBLE);
                                    isShowTopBanner = true;
                                    topBannerType = 1;
                                }
                            }
                        }else {
                            // After the trial has ended, the "days exhausted" notice shows for up
                            // to 7 days.
                            if (Math.abs(DateUtil.getDayBetweenToDay(endTime * 1000)) <= 7){
                                mIot4GUseInfoContentTv.setText(SrcStringManager.SRC_devicelist_Trial_days_exhausted);
                                mIot4GUseInfoLayout.setVisibility(View.VISIBLE);
                                isShowTopBanner = true;
                                topBannerType = 1;
                            }
                        }
                    }
                }
            }
            // The cloud banner reuses the 4G banner layout, so it is only considered when no 4G
            // trial banner was set above. A 4G trial banner always wins.
            if (!isShowTopBanner && shouldShowCloudBanner(deviceWrapper)){
                if (isZh){
                    mIot4GUseInfoTitleTv.setText("");
                    mIot4GUseInfoTitleIv.setVisibility(View.VISIBLE);
                    mIot4GUseInfoTitleIv.setImageResource(R.mipmap.cloud_package_times_title);
                }else {
                    mIot4GUseInfoTitleTv.setTextColor(mContext.getResources().getColor( R.color.src_text_c64));
                    mIot4GUseInfoTitleTv.setText(SrcStringManager.SRC_cloud_storage);
                    mIot4GUseInfoTitleIv.setVisibility(View.GONE);
                }
                mIot4GUseInfoActionIv.setImageResource(R.mipmap.cloud_package_times_arrow);
                boolean isRTL = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
                if (isRTL){
                    mIot4GUseInfoActionIv.setRotation(180);
                    mIot4GUseInfoLayout.setBackgroundResource(R.mipmap.cloud_package_times_bg_rtl);
                }else {
                    mIot4GUseInfoLayout.setBackgroundResource(R.mipmap.cloud_package_times_bg);
                }
                mIot4GUseInfoActionTv.setVisibility(View.GONE);
                mIot4GUseInfoContentTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c64));
                mIot4GUseInfoDeView.setBackgroundColor(mContext.getResources().getColor(R.color.src_text_c64));
                // CLOUD_TIPS_INDEX starts at -1, and Java's % keeps the sign of the left operand,
                // so -1 % n is -1. Math.max clamps that to 0, so the first tip is used until the
                // index is set to a non-negative value.
                long dayIndex = Math.max(0, (CLOUD_TIPS_INDEX % CLOUD_TIPS_ARR.length));
                mIot4GUseInfoContentTv.setText(CLOUD_TIPS_ARR[(int) dayIndex]);
                mIot4GUseInfoLayout.setVisibility(View.VISIBLE);
                isShowTopBanner = true;
                topBannerType = 2;
            }
            // Holders are recycled, so the banner must be hidden and its type reset here.
            // Otherwise a previous device's banner would stay visible.
            if (!isShowTopBanner) {
                mIot4GUseInfoLayout.setVisibility(View.GONE);
                topBannerType = 0;
            }
        }

        /**
         * Decides whether to show the cloud-storage banner. It always shows in the first 3 days
         * after the device is added, and afterwards at most once per launch, limited by a 7-day
         * and week-based window. This method may write the last-shown time to HabitCache.
         */
        private boolean shouldShowCloudBanner(DeviceWrapper wrapper){
            CloudAPI cloudAPI = wrapper.getCloud();
            LTEAPI lteapi = wrapper.getLTE();
            // LTE devices never get the cloud banner.
            if (lteapi.isSupport()){
                return false;
            }
            boolean shouldShow = false;
            // The banner is only for single-channel devices that the user owns, that are not
            // groups, and that support cloud storage but have not bought it for channel 0.
            if (!wrapper.isGroup() && !wrapper.isFromShare() && wrapper.getChannelCount() == 1){
                if (cloudAPI.isSupport() && !cloudAPI.hasBought(0)){
                    shouldShow = true;
                }
            }
            if (!shouldShow) {
                return false;
            }
            long currentTime = System.currentTimeMillis();
            long addTime = HabitCache.getDeviceAddTime(wrapper.getUID(),-1);
            // within 3 days after the device was added
            if (addTime != -1){
                if (currentTime - addTime < 259200000L){
                    return true;
                }
            }
            long lastShowTime = HabitCache.getDeviceListShowCloudTime(wrapper.getUID(),-1);
            if (lastShowTime != -1){
                // The stored time equals this launch's start time, so the banner was already
                // allowed during this app run. It keeps showing for the rest of the session.
                if (lastShowTime == CommonConstant.APP_START_TIME){
                    return true;
                }else {
                    // shown within the last 7 days and the same week
                    if (currentTime - lastShowTime <= 604800000L && DateUtil.getWeek(lastShowTime,true)
                            <= DateUtil.getWeek(currentTime,true)){
                        return false;
                    }
                    //记录一下
                    if (CommonConstant.APP_START_TIME > 0){
                        // Storing this launch's start time makes later binds in the same session
                        // take the equality branch above. Nothing is stored while APP_START_TIME
                        // is not positive.
                        HabitCache.putDeviceListShowCloudTime(wrapper.getUID(),CommonConstant.APP_START_TIME);
                    }
                    return true;
                }
            }else {
                //添加时间也没有，设置以添加时开始计时
                if (addTime != -1 ){
                    // This path is reached only when the device is at least 3 days old, because
                    // younger devices returned early. The stored time is moved 3 days past the add
                    // time so the 7-day check starts after the new-device period. Example: added
                    // on day 0, the stored time becomes day 3.
                    addTime += 259200000L;
                    HabitCache.putDeviceListShowCloudTime(wrapper.getUID(),addTime);
                    return currentTime - addTime > 604800000L || (DateUtil.getWeek(addTime, true) > DateUtil.getWeek(currentTime, true));
                }else {
                    //记录一下
                    if (CommonConstant.APP_START_TIME > 0){
                        HabitCache.putDeviceListShowCloudTime(wrapper.getUID(),CommonConstant.APP_START_TIME);
                    }
                }
            }
            // This is reached only when neither a last-shown time nor an add time is stored. The
            // banner shows, and the app start time is recorded if it is set.
            return true;
        }

        protected void handleIdState(DeviceWrapper deviceWrapper) {
            String idStr = mContext.getString(SrcStringManager.SRC_text_ID_1) + deviceWrapper.getUID();
            if (!idStr.equals(mIdTv.getText().toString())) {
                mIdTv.setText(idStr);
            }

            // The connect description is a string resource id. The state views are only rebuilt
            // when its text differs from what is shown.
            int connectDescription = deviceWrapper.getConnectDescription();
            if (!mContext.getString(connectDescription).equals(mStateTv.getText().toString())) {
                mStateTv.setText(connectDescription);
                int showFlow = View.GONE;
                if (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_online) {
                    controlStateTv(View.GONE,deviceWrapper.getUID());
                } else if (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_connection) {
                    Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.circle_state_org_dot, null);
                    // A blinking dot: 600 ms visible, then 600 ms fully transparent, looping.
                    AnimationDrawable ad = new AnimationDrawable();
                    ad.addFrame(drawable, 600);

                    Drawable invisibleDrawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.circle_state_org_dot, null);
                    invisibleDrawable.setAlpha(0);
                    ad.addFrame(invisibleDrawable, 600);
                    ad.setOneShot(false);

                    mStateTv.setCompoundDrawablesRelativeWithIntrinsicBounds(ad, null, null, null);
                    // Starting is posted so the animation begins after the drawable has been set
                    // on the view.
                    mStateTv.post(() -> {
                        ad.start();
                    });

                    if (SrcStringManager.SRC_myDevice_offline == deviceWrapper.getDevStatusHelper().descriptionId) {
                        long offlineTime = deviceWrapper.getDevStatusHelper().offlineTime;
                        // 72 hours is 259,200,000 ms. The flow view is shown only if the device
                        // went offline less than 3 days ago.
                        if (System.currentTimeMillis() - offlineTime > 72 * 60 * 60 * 1000) {
                            showFlow = View.GONE;
                        } else {
                            showFlow = View.VISIBLE;
                        }
                    } else if (SrcStringManager.SRC_myDevice_online == deviceWrapper.getDevStatusHelper().descriptionId) {
                        showFlow = View.GONE;
                    } else {
                        showFlow = View.VISIBLE;
                    }
                    controlStateTv(showFlow,deviceWrapper.getUID());
                    initFlowOutTips("",View.GONE);

                } else if (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_dormancy){
                    showFlow = View.GONE;
                    controlStateTv(showFlow,deviceWrapper.getUID());
                }else if (deviceWrapper.getConnectDescription() == SrcStringManager.SRC_devicelist_wrong_user_name_password) {
                    showFlow = View.GONE;
                    controlStateTv(showFlow, deviceWrapper.getUID());
                } else {
                    // Any description not handled above gets a static red dot, and the flow view
                    // is hidden.
                    Drawable dotDrawable = ResourcesCompat.getDrawable(mContext.getResources(),
                            R.drawable.circle_state_red_dot,
                            null);
                    mStateTv.setCompoundDrawablesRelativeWithIntrinsicBounds(dotDrawable, null, null, null);
                    showFlow = View.GONE;
                    controlStateTv(showFlow,deviceWrapper.getUID());
                }
            }
        }


    }

}
