/*
 * Native rule variant that removes the load interval, so the inherited show interval is zero as
 * well. It adds a cloud-storage limit and checks dealers against the ALARM_NATIVE config instead
 * of NATIVE.
 */
package com.dalvafen.modulelogin.ad.rule;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.HabitCache;

public class TopOnAlarmNativeRule extends CommonNativeRule{

    public TopOnAlarmNativeRule(BaseAD ad) {
        super(ad);
    }

    @Override
    protected long getLimitOfLoadIntervalInMillis() {
        return 0;
    }

    @Override
    protected boolean isLimitedByCloud() {
        // Limited only when the placement's pay-cloud flag is 0 and the cached cloud-storage flag
        // is true. Any other flag value lets the ad through.
        return mAd.getPlacementPayCloudGet() == 0 && HabitCache.getAvailableCloudStorage();
    }

    @Override
    protected boolean isLimitedByDealer() {
        return CommonRuleHelper.isDealerLimit(ADTYPE.ALARM_NATIVE);
    }
}
