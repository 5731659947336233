/*
 * Splash rule variant that turns off the blacklist and returns a constant load-times limit. All
 * other timing and limits come from CommonSplashRule.
 */
package com.dalvafen.modulelogin.ad.rule;

import com.dalvafen.modulelogin.ad.placement.BaseAD;

/**
 * 启动页广告规则，最多显示次数 10 次
 */
public class TopOnForeignSplashRule extends CommonSplashRule {

    public TopOnForeignSplashRule(BaseAD ad) {
        super(ad);
    }

    @Override
    protected boolean isLoadLimitByBlackList() {
        return false;
    }

    @Override
    protected int getLimitOfLoadTimes() {
        //默认最多显示十次
        return 10;
    }
}
