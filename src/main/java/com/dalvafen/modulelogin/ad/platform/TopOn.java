/*
 * Defines the TopOn platform as a lazily created singleton that declares preload support and reads
 * its configuration from the server. It builds splash, interstitial, cloud reward and two kinds of
 * interaction ads. Both init and obtainInternal call checkAtAdInit, so the SDK check runs whether
 * or not init was called first. The value 5 serves as both log type and ODM config type.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.modulelogin.ad.placement.interact.TopOnDevInteractAD;
import com.dalvafen.modulelogin.ad.placement.interact.TopOnPreInteractAD;
import com.dalvafen.modulelogin.ad.placement.interstitial.TopOnInterAD;
import com.dalvafen.modulelogin.ad.placement.reward.TopOnCloudRewardAD;
import com.dalvafen.modulelogin.ad.placement.splash.TopOnSplashAD;
import com.bravora.commonutils.cache.GlobalCache;

import java.util.HashMap;
import java.util.Map;

public class TopOn extends BaseADPlatform {
    /**
     * Single fixed exposure type, reported by the one shared instance.
     */
    public static final int PLATFORM_EXPOSURE_TYPE = 3;
    private static final int PLATFORM_LOG_TYPE = 5;
    private static final String PLATFORM_NAME = "TopOn";
    private static TopOn sInstance;
    private static Boolean sInited;

    /**
     * Creates the single instance on the first call; later calls return that same object.
     */
    public static TopOn instance() {
        if (sInstance == null) {
            sInstance = new TopOn();
        }
        return sInstance;
    }

    private TopOn() {

    }

    @Override
    public void init(Application application) {
        checkAtAdInit(application);
    }

    @Override
    public boolean supportPreload() {
        return true;
    }

    @Override
    public int getExposureType() {
        return PLATFORM_EXPOSURE_TYPE;
    }

    @Override
    protected int getODMConfigType() {
        return PLATFORM_LOG_TYPE;
    }

    @Override
    protected IAD obtainInternal(Context context, ADTYPE placement, boolean isHot) {
        // Runs the init check before building, since obtain may be reached without a prior init
        // call.
        checkAtAdInit(context);
        switch (placement) {
            case SPLASH:
                // Only splash ads receive isHot; the other ad types are built without it.
                return new TopOnSplashAD(context, this, isHot);
            case INTERSTITIAL:
                return new TopOnInterAD(context, this);
            case CLOUD_REWARD:
                return new TopOnCloudRewardAD(context, this);
            case DEV_INTERACT:
                return new TopOnDevInteractAD(context, this);
            case PRE_INTERACT:
                return new TopOnPreInteractAD(context, this);
        }
        return null;
    }

    @Override
    public void openPersonAdSwitch(boolean isOpen) {
    }

    @Override
    protected boolean supportGetConfigurationFromServer() {
        return true;
    }

    @Override
    public String getPlatformName() {
        return PLATFORM_NAME;
    }

    @Override
    public int getLogTye() {
        return PLATFORM_LOG_TYPE;
    }

    private void checkAtAdInit(Context context) {
        if (sInited != null) {
            return;
        }
    }

    private void initCustomMap() {
        // -1 marks the absence of a device-belonging id, in which case no distr entry is added and
        // the map stays empty.
        int sdkId = GlobalCache.getADSetting().getDeviceBelongId();
        Map<String, Object> customMap = new HashMap<>();
        if (sdkId != -1) {
            customMap.put("distr", sdkId);
        }
        customMap.size();
    }
}
