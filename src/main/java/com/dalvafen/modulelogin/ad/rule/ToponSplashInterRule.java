/*
 * Splash rule variant that, besides the placement-gated cloud and device checks, derives both the
 * request and show intervals from one setting: a stored per-type value or, when that is unset, the
 * remote general splash config.
 */
package com.dalvafen.modulelogin.ad.rule;

import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.modulelogin.ad.placement.BaseAD;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;

public class ToponSplashInterRule extends CommonSplashRule{


    public ToponSplashInterRule(BaseAD ad) {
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
     * 功能描述：获取开屏广告展示限制时长
     */
    @Override
    protected long getLimitOfShowIntervalInMillis() {
        // Show and request limits are always equal here.
        return getLimitOfLoadIntervalInMillis();
    }

    /**
     * 功能描述：获取开屏广告请求限制时长
     */
    @Override
    protected long getLimitOfLoadIntervalInMillis() {
        int intervalSec = GlobalCache.getADSetting().getShowLimitIntervalOf(ADTYPE.SPLASH.getName());
        // -1 marks an unset stored value; only this fallback path is raised to a 60 s minimum, so
        // a config of 30 s, or a missing config that leaves -1, becomes 60 s, i.e. 60000 ms. A
        // stored value is used as is.
        if (intervalSec == -1) {
            JAGeneral.AdSetting adSetting = JAODMManager.mJAODMManager
                    .getJaGeneral().getAdSetting();
            if (adSetting != null) {
                JAGeneral.AdSetting.Splash pojo = adSetting.getSplash();
                if (pojo != null) {
                    intervalSec = pojo.getIntervalSec();
                }
            }

            // 如果时间小于 60s,都按照60s来处理
            intervalSec = intervalSec < 60 ? 60 : intervalSec;
        }
        return intervalSec * 1000L;
    }

    /**
     * 功能描述：是否被设备列表限制
     *
     * @return true: 设备列表无设备，false: 设备列表有设备
     */
    @Override
    protected boolean isLimitedByDevice() {
        if (mAd.getPlacementNoDeviceGet() == 0) {
            return TextUtils.isEmpty(HabitCache.getDeviceListCache());
        }
        return false;
    }

}
