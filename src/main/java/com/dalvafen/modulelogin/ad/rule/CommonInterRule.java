/*
 * Interstitial rule that ties load limits to the stored show records. The backend time used for
 * load spacing is the last show time, and load and show spacing both come from the same interval
 * in seconds. Loading is refused when no device list is cached, when a cached device id appears in
 * the placement's blacklist (if the blacklist switch is on), or when CommonRuleHelper reports a
 * push-device, new-user or dealer limit. The daily load cap comes from the placement.
 */
package com.dalvafen.modulelogin.ad.rule;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.utils.JAGson;

import java.util.List;

public class CommonInterRule extends CommonADRule {

    public CommonInterRule(BaseAD ad) {
        super(ad);
    }

    @Override
    protected boolean isLimitedByDevice() {
        String deviceJson = HabitCache.getDeviceListCache();
        // An empty or null device-list cache counts as having no devices.
        return TextUtils.isEmpty(deviceJson);
    }

    /**
     * Interval in seconds from the most recent getLimitOfLoadIntervalInMillis call; it starts at
     * -1 and is overwritten on every call.
     */
    private long intervalSec = -1;

    @Override
    protected long getLimitOfShowIntervalInMillis() {
        // Show spacing reuses the load interval, so both come from the same seconds value.
        return getLimitOfLoadIntervalInMillis();
    }

    @Override
    protected long getLimitOfLoadIntervalInMillis() {
        // A stored interstitial interval in seconds wins. Only when it is -1 is the ODM general
        // settings' splash interval used, with a floor of 60. Examples: ODM 30 gives 60000 ms, ODM
        // 120 gives 120000 ms, and a stored 20 gives 20000 ms with no floor.
        intervalSec = GlobalCache.getADSetting().getShowLimitIntervalOf(ADTYPE.INTERSTITIAL.getName());
        if (intervalSec == -1) {
            JAGeneral odmParams = JAODMManager.mJAODMManager.getJaGeneral();
            JAGeneral.AdSetting adSetting = odmParams.getAdSetting();
            if (adSetting != null) {
                JAGeneral.AdSetting.Splash splash = adSetting.getSplash();
                if (splash != null) {
                    intervalSec = splash.getIntervalSec();
                }
            }
            // The floor also covers a missing adSetting or splash, where intervalSec is still -1
            // and becomes 60.
            if (intervalSec < 60) {
                intervalSec = 60L;
            }
        }
        return intervalSec * 1000;
    }


    @Override
    protected int getLimitOfLoadTimesFromConfig() {
        // The placement's limit number becomes the config load cap; values <= 0 disable it.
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
        // Load spacing and the same-day reset are measured from the last show, not the last load.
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

    /**
     * 加载单个广告配置项限制, 是否触发开关
     *
     * @return 是否因为配置而取消广告拉取
     */
    @Override
    protected boolean isLoadLimitByBlackList() {
        // With the interstitial blacklist switch off, the device list is not even read.
        if (!CommonRuleHelper.isEnableBlackSwitch(ADTYPE.INTERSTITIAL)) {
            return false;
        }

        String deviceJson = HabitCache.getDeviceListCache();
        boolean result = false;
        // A match needs both a cached device list and a non-empty placement blacklist; otherwise
        // the result stays false.
        if (!TextUtils.isEmpty(deviceJson)
                && mAd.getPlacementBlackList() != null
                && mAd.getPlacementBlackList().size() > 0) {
            // 1.当前广告设置的黑名单
            List<String> blackListAd = mAd.getPlacementBlackList();
            // 2.当前设备列表
            List<DeviceInfo> deviceInfos = JAGson.getInstance().fromJson(deviceJson, new TypeToken<List<DeviceInfo>>() {
            }.getType());
            // 比对
            FOR:
            for (String blackAd : blackListAd) {
                for (DeviceInfo info : deviceInfos) {
                    // One device whose eseeid equals any blacklist entry is enough; the labeled
                    // break leaves both loops at the first match.
                    if (TextUtils.equals(blackAd, info.getEseeid())) {
                        result = true;
                        break FOR;
                    }
                }

            }
        }
        return result;
    }


    @Override
    protected boolean isLimitedByPushDevice() {
        // The push-device, new-user and dealer checks are delegated to CommonRuleHelper with the
        // INTERSTITIAL type, whatever mAd's own type is.
        return CommonRuleHelper.isDeviceTypeLimit(ADTYPE.INTERSTITIAL);
    }

    @Override
    protected boolean isLimitedByNewUser() {
        return CommonRuleHelper.isNewUserLimit(ADTYPE.INTERSTITIAL);
    }


    @Override
    protected boolean isLimitedByDealer() {
        return CommonRuleHelper.isDealerLimit(ADTYPE.INTERSTITIAL);
    }
}
