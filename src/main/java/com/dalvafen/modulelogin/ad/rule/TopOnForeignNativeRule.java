/*
 * Native rule variant that overrides getLimitOfLoadTimes with a constant. It swaps the parent's
 * device-list and blacklist checks for single-device and cloud-storage checks, and keeps the
 * native interval, counters and helper-based limits.
 */
package com.dalvafen.modulelogin.ad.rule;

import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.HabitCache;

/**
 * 原生广告规则：最多加载4次，仅单设备且无可用云存储时投放，不使用黑名单
 */
public class TopOnForeignNativeRule extends CommonNativeRule {

    public TopOnForeignNativeRule(BaseAD ad) {
        super(ad);
    }

    @Override
    protected boolean isLoadLimitByBlackList() {
        return false;
    }

    @Override
    protected int getLimitOfLoadTimes() {
        //默认最多显示四次
        return 4;
    }

    @Override
    protected boolean isLimitedByDevice() {
        return !HabitCache.isSingleDevice();
    }

    @Override
    protected boolean isLimitedByCloud() {
        return HabitCache.getAvailableCloudStorage();
    }
}
