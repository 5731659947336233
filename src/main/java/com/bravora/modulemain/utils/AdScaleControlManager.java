/*
 * Fetches the ad display ratio settings from the cloud controller at most once every ten minutes
 * and keeps the latest result in HabitCache. controlAdShow reads the stored fetch time and calls
 * requestRatio when there is no time or it is more than 10 * 60 * 1000 = 600000 ms old. The
 * callback stores the new time and the AdShowDetail as JSON only on a reply with data, so a failed
 * request leaves the old time and the next call tries again.
 */
package com.bravora.modulemain.utils;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.AdShowDetail;
import com.dalvafen.http.pojo.user.RatioAdInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;

/**
 * @name AdScaleControlManager
 * @description 广告比例控制相关
 */
public class AdScaleControlManager {

    public static AdScaleControlManager getInstance() {
        return AdScaleControlManager.SingletonManager.instance;
    }

    /**
     * Holder class: the JVM creates the single instance the first time getInstance touches this
     * class.
     */
    public static class SingletonManager {
        private static final AdScaleControlManager instance = new AdScaleControlManager();
    }

    public void controlAdShow() {
        long lastTime = HabitCache.getRatioTime();
        if (lastTime == 0) {
            requestRatio();
        } else if (System.currentTimeMillis() - lastTime > 10 * 60 * 1000L) {
            requestRatio();
        }
    }

    private void requestRatio() {
        OpenAPIManager.getInstance().getCloudController().ratioControlAd("all", RatioAdInfo.class, new JAResultListener<Integer, RatioAdInfo>() {
            @Override
            public void onResultBack(Integer integer, RatioAdInfo ratioAdInfo, IOException e) {
                if (integer == 1 && ratioAdInfo.getAck().equals("200")) {
                    AdShowDetail adShowDetail = ratioAdInfo.getData();
                    if (adShowDetail != null) {
                        HabitCache.setRatioTime(System.currentTimeMillis());
                        HabitCache.setAdvertCache(JAGson.getInstance().toJson(adShowDetail));
                    }
                }
            }
        });
    }
}
