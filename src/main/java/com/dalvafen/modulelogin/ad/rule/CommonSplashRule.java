/*
 * Rule for splash ad placements, supplying CommonADRule with per-ad-type counters and timestamps
 * from GlobalCache and a load cap from the placement. Unlike the other common rules, it reads a
 * separately stored SPLASH backend time instead of reusing the last show time. Its load interval
 * comes from the SPLASH show-limit seconds. The device limit, the switch-gated blacklist and the
 * push-device, new-user and dealer checks work as in the native rule but use the SPLASH config.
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

public class CommonSplashRule extends CommonADRule {

    private long intervalSec = -1;

    public CommonSplashRule(BaseAD ad) {
        super(ad);
    }


    @Override
    protected boolean isLimitedByDevice() {
        // Limited while no device list is cached, as in the native rule.
        return TextUtils.isEmpty(HabitCache.getDeviceListCache());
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
        updateTimesOfAdLoaded(mAd.getAdType(),0);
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
        // The backend time is stored separately for SPLASH, so backend spacing and show spacing
        // can differ for this type.
        return GlobalCache.getADSetting().getTimeOfBackend(ADTYPE.SPLASH.getName());
    }

    @Override
    protected long getLimitOfLoadIntervalInMillis() {
        // Config seconds scaled to milliseconds, so 5 becomes 5000. Unlike CommonNativeRule, this
        // class does not override the show interval with this value.
        return GlobalCache.getADSetting().getShowLimitIntervalOf(ADTYPE.SPLASH.getName()) * 1000L;
    }

    @Override
    protected final void resetTimesOfShowing() {
        updateTimesOfAdShown(mAd.getAdType(),0);
    }

    @Override
    protected final int getTimesOfShowing() {
        return getTimesOfAdShown(mAd.getAdType());
    }

    @Override
    protected boolean isLoadLimitByBlackList() {
        // With the SPLASH switch off, the blacklist is skipped. Otherwise any placement blacklist
        // id equal to a cached device's eseeid blocks loading.
        if (!CommonRuleHelper.isEnableBlackSwitch(ADTYPE.SPLASH)) return false;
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
        return CommonRuleHelper.isDeviceTypeLimit(ADTYPE.SPLASH);
    }

    @Override
    protected boolean isLimitedByNewUser() {
        return CommonRuleHelper.isNewUserLimit(ADTYPE.SPLASH);
    }

    @Override
    protected boolean isLimitedByDealer() {
        return CommonRuleHelper.isDealerLimit(ADTYPE.SPLASH);
    }
}
