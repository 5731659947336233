/*
 * Splash ad request rule that keeps the common splash checks and replaces only the cloud-storage
 * and device-list checks, each gated by a placement value and a cached user setting.
 */
package com.dalvafen.modulelogin.ad.rule;

import android.text.TextUtils;

import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.HabitCache;

public class TopOnSplashRule extends CommonSplashRule{


    public TopOnSplashRule(BaseAD ad) {
        super(ad);
    }

    /**
     * 功能描述：是否云存受限
     */
    @Override
    protected boolean isLimitedByCloud() {
        if (mAd.getPlacementPayCloudGet() == 0) {
            return HabitCache.getAvailableCloudStorage();
        }
        return false;
    }

    /**
     * 功能描述：是否被设备列表限制
     *
     * @return true: 设备列表无设备，false: 设备列表有设备
     */
    @Override
    protected boolean isLimitedByDevice() {
        // An empty or null cached device list blocks only when the placement value is 0.
        if (mAd.getPlacementNoDeviceGet() == 0) {
            return TextUtils.isEmpty(HabitCache.getDeviceListCache());
        }
        return false;
    }
}
