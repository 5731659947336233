/*
 * Splash rule with an install-time limit of 604800, a fixed daily load cap of 10 and no blacklist
 * check.
 */
package com.dalvafen.modulelogin.ad.rule;

import com.dalvafen.modulelogin.ad.placement.BaseAD;

public class AdMobSplashRule extends CommonSplashRule {
    public AdMobSplashRule(BaseAD baseAD) {
        super(baseAD);
    }

    @Override
    protected long getLimitOfInstallTimeInMillis() {
        return 604800L;
    }

    @Override
    protected int getLimitOfLoadTimes() {
        return 10;
    }

    @Override
    protected int getLimitOfLoadTimesFromConfig() {
        // -1 fails the > 0 test in CommonADRule.isLoadLimitedByTimes, so only the fixed cap of 10
        // applies.
        return -1;
    }

    @Override
    protected boolean isLoadLimitByBlackList() {
        return false;
    }
}
