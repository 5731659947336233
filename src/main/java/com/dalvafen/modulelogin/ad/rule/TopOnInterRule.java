/*
 * Interstitial rule variant that adds two placement-controlled limits to CommonInterRule. Cloud
 * storage blocks ads when the pay-cloud flag is 0.
 */
package com.dalvafen.modulelogin.ad.rule;

import android.text.TextUtils;

import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.HabitCache;

public class TopOnInterRule extends CommonInterRule {

    public TopOnInterRule(BaseAD ad) {
        super(ad);
    }

    @Override
    protected boolean isLimitedByCloud() {
        return mAd.getPlacementPayCloudGet() == 0 && HabitCache.getAvailableCloudStorage();
    }

    @Override
    protected boolean isLimitedByDevice() {
        // An empty cached device list blocks loading only when the placement's no-device flag is
        // 0. Any other value lets ads load with no devices cached.
        return mAd.getPlacementNoDeviceGet() == 0 && TextUtils.isEmpty(HabitCache.getDeviceListCache());
    }
}
