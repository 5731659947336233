/*
 * Supplies an AdMob ad platform as a lazily created singleton that reports its exposure type, log
 * type and name, and builds splash or native ads once the base class has confirmed the placement
 * is configured. It answers false to server configuration, and the base class passes that flag to
 * AdConfiguration.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.modulelogin.ad.placement.nat.AdMobNativeAD;
import com.dalvafen.modulelogin.ad.placement.splash.AdMobAllSplashAD;

public class AdMob extends BaseADPlatform {

    /**
     * Public bounds of an exposure-type range; the type actually reported is whatever was passed
     * to the first instance call.
     */
    public static final int PLATFORM_EXPOSURE_TYPE_START = 9;
    public static final int PLATFORM_EXPOSURE_TYPE_END = 12;

    /**
     * Used both as the log type and as the ODM config type handed to AdConfiguration.
     */
    private static final int PLATFORM_LOG_TYPE = 8;
    private static final String PLATFORM_NAME = "AdMob";

    private static AdMob sInstance;
    private static Boolean sInited;
    private int mType;

    /**
     * The type argument only takes effect on the first call; later calls return the existing
     * instance with its original type, e.g. instance(9) then instance(11) both report 9.
     */
    public static AdMob instance(int type) {
        if (sInstance == null) {
            sInstance = new AdMob(type);
        }
        return sInstance;
    }

    private AdMob(int type) {
        mType = type;
    }

    @Override
    public void init(Application application) {

        if (sInited != null) {
            return;
        }
    }

    @Override
    public int getExposureType() {
        return mType;
    }

    @Override
    protected int getODMConfigType() {
        return PLATFORM_LOG_TYPE;
    }

    @Override
    protected IAD obtainInternal(Context context, ADTYPE placement, boolean isHot) {
        switch (placement) {
            case SPLASH:
                return new AdMobAllSplashAD(context, this);
            case NATIVE:
                return new AdMobNativeAD(context, this);
        }
        return null;
    }

    @Override
    protected boolean supportGetConfigurationFromServer() {
        return false;
    }

    @Override
    public String getPlatformName() {
        return PLATFORM_NAME;
    }

    @Override
    public int getLogTye() {
        return PLATFORM_LOG_TYPE;
    }

}
