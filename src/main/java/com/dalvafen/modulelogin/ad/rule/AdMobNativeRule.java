/*
 * Native ad rule that blocks loading when HabitCache reports available cloud storage or when
 * HabitCache.isSingleDevice() is false. It caps daily loads at 4 and turns off the blacklist
 * check.
 */
package com.dalvafen.modulelogin.ad.rule;

import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.HabitCache;

public class AdMobNativeRule extends CommonNativeRule {
    public AdMobNativeRule(BaseAD baseAD) {
        super(baseAD);
    }

    @Override
    protected boolean isLimitedByCloud() {
        return HabitCache.getAvailableCloudStorage();
    }

    @Override
    protected boolean isLimitedByDevice() {
        return !HabitCache.isSingleDevice();
    }

    @Override
    protected int getLimitOfLoadTimes() {
        return 4;
    }

    @Override
    protected boolean isLoadLimitByBlackList() {
        return false;
    }
}
