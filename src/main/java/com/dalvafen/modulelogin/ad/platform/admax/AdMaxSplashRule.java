/*
 * Splash rule that adds a cloud-storage limit: when the placement's pay-cloud-get value is 0,
 * HabitCache.getAvailableCloudStorage() decides; any other value never limits.
 */
package com.dalvafen.modulelogin.ad.platform.admax;

import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.dalvafen.modulelogin.ad.rule.CommonSplashRule;
import com.bravora.commonutils.cache.HabitCache;

public class AdMaxSplashRule extends CommonSplashRule {
    public AdMaxSplashRule(BaseAD baseAD) {
        super(baseAD);
    }


    @Override
    protected boolean isLimitedByCloud() {
        if (mAd.getPlacementPayCloudGet() == 0) {
            return HabitCache.getAvailableCloudStorage();
        }
        return false;
    }
}
