/*
 * Defines the JASelf platform, a lazily created singleton that asks for server configuration and
 * uses 0 as both exposure type and ODM config type. It reports 1 as its log type and builds only
 * splash ads.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.modulelogin.ad.placement.splash.JASplashAD;

public class JASelf extends BaseADPlatform {

    public static final int PLATFORM_EXPOSURE_TYPE = 0;

    /**
     * Returned by getLogTye; the ODM config type here is a separate literal 0, not this value.
     */
    private static final int PLATFORM_LOG_TYPE = 1;
    private static final String PLATFORM_NAME = "JASelf";

    private static JASelf sInstance;

    public static JASelf instance() {
        if (sInstance == null) {
            sInstance = new JASelf();
        }
        return sInstance;
    }

    private JASelf() {

    }

    @Override
    public void init(Application application) {

    }

    @Override
    public int getExposureType() {
        return PLATFORM_EXPOSURE_TYPE;
    }

    @Override
    protected int getODMConfigType() {
        return 0;
    }

    @Override
    protected IAD obtainInternal(Context context, ADTYPE placement, boolean isHot) {
        switch (placement) {
            case SPLASH:
                return new JASplashAD(context, this);
        }
        return null;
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

}
