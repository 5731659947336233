/*
 * Rule for native ad placements that fills in CommonADRule's hooks. It uses the same per-ad-type
 * counters and timestamps from GlobalCache as the other common rules and adds native-specific
 * limits. Both the load interval and the show interval come from the NATIVE show-limit seconds.
 * The device limit applies when no device list is cached, and the blacklist runs only when the
 * NATIVE blacklist switch is on. The push-device, new-user and dealer checks delegate to
 * CommonRuleHelper with NATIVE. Subclasses override single hooks to change these.
 */
package com.dalvafen.modulelogin.ad.rule;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.JAGson;

import java.util.List;

public class CommonNativeRule extends CommonADRule {

    public CommonNativeRule(BaseAD ad) {
        super(ad);
    }

    @Override
    protected boolean isLimitedByDevice() {
        // Limited while the cached device list string is null or empty.
        return TextUtils.isEmpty(HabitCache.getDeviceListCache());
    }

    @Override
    protected long getLimitOfShowIntervalInMillis() {
        // Show spacing reuses the load interval, so a subclass that overrides the load interval
        // changes both. TopOnAlarmNativeRule's zero applies to showing too.
        return getLimitOfLoadIntervalInMillis();
    }

    @Override
    protected long getLimitOfLoadIntervalInMillis() {
        // The config holds seconds, so 30 becomes 30000 ms. The 1000L forces long multiplication.
        return GlobalCache.getADSetting().getShowLimitIntervalOf(ADTYPE.NATIVE.getName()) * 1000L;
    }

    @Override
    protected int getLimitOfLoadTimesFromConfig() {
        return mAd.getPlacementLimitNum();
    }

    @Override
    protected long getLastTimeOfLoaded() {
        return GlobalCache.getADSetting().getLoadedTimeOf(mAd.getAdType().getName());
    }

    @Override
    protected void resetTimesOfLoaded() {
        updateTimesOfAdLoaded(mAd.getAdType(), 0);
    }

    @Override
    protected int getTimesOfLoaded() {
        return getTimesOfAdLoaded(mAd.getAdType());
    }

    @Override
    protected final long getLastTimeOfShowing() {
        return GlobalCache.getADSetting().getShowTimeOf(mAd.getAdType().getName());
    }

    @Override
    protected long getTimeOfBackend() {
        //取消后台时间间隔限制，统一使用广告播放间隔进行限制
        return getLastTimeOfShowing();
    }

    @Override
    protected final void resetTimesOfShowing() {
        updateTimesOfAdShown(mAd.getAdType(), 0);
    }

    @Override
    protected final int getTimesOfShowing() {
        return getTimesOfAdShown(mAd.getAdType());
    }

    @Override
    protected boolean isLoadLimitByBlackList() {
        // With the switch off, the blacklist is skipped even if the placement lists ids. With it
        // on, the match works as in the other rules: any blacklist id equal to a cached device's
        // eseeid blocks loading.
        if (!CommonRuleHelper.isEnableBlackSwitch(ADTYPE.NATIVE)) return false;
        String deviceListCache = HabitCache.getDeviceListCache();
        if (!TextUtils.isEmpty(deviceListCache) && mAd.getPlacementBlackList() != null) {
            if (mAd.getPlacementBlackList().size() > 0) {
                List<DeviceInfo> deviceInfoList = JAGson.getInstance().fromJson(deviceListCache, new TypeToken<List<DeviceInfo>>() {
                }.getType());
                for (String placeid : mAd.getPlacementBlackList()) {
                    for (DeviceInfo deviceInfo : deviceInfoList) {
                        if (TextUtils.equals(placeid, deviceInfo.getEseeid())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    protected boolean isLimitedByPushDevice() {
        // Decided by the device-model rules and device bind times in the NATIVE no-ad config.
        return CommonRuleHelper.isDeviceTypeLimit(ADTYPE.NATIVE);
    }

    @Override
    protected boolean isLimitedByNewUser() {
        return CommonRuleHelper.isNewUserLimit(ADTYPE.NATIVE);
    }

    @Override
    protected boolean isLimitedByDealer() {
        return CommonRuleHelper.isDealerLimit(ADTYPE.NATIVE);
    }
}
