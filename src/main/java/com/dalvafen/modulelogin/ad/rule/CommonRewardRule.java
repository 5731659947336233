/*
 * Rule for reward ad placements, giving CommonADRule per-ad-type load and show counters and
 * timestamps from GlobalCache and a load cap from the placement. Unlike the other common rules, it
 * turns off the device, cloud and blacklist checks and the load interval. Of the boolean checks it
 * overrides, only the CLOUD_REWARD dealer check can return true.
 */
package com.dalvafen.modulelogin.ad.rule;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.GlobalCache;

public class CommonRewardRule extends CommonADRule {

    public CommonRewardRule(BaseAD ad) {
        super(ad);
    }

    @Override
    protected int getLimitOfLoadTimesFromConfig() {
        return mAd.getPlacementLimitNum();
    }

    @Override
    protected boolean isLimitedByDevice() {
        return false;
    }

    @Override
    protected boolean isLimitedByCloud() {
        // Never limited by cloud storage, unlike TopOnInterRule and TopOnAlarmNativeRule.
        return false;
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
        //取消后台时间间隔限制，统一使用广告播放间隔进行限制
        return getLastTimeOfShowing();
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
    protected long getLimitOfLoadIntervalInMillis() {
        return 0;
    }

    @Override
    protected boolean isLoadLimitByBlackList() {
        return false;
    }

    @Override
    protected boolean isLimitedByDealer() {
        // Uses the CLOUD_REWARD no-ad config whatever the placement's own ad type is.
        return CommonRuleHelper.isDealerLimit(ADTYPE.CLOUD_REWARD);
    }
}
