/*
 * Singleton platform descriptor for the AdMax ad network. It reports its platform name, its
 * exposure type from ADFactory and fixed log and ODM config type codes, and it declares that its
 * configuration is fetched from the server.
 */
package com.dalvafen.modulelogin.ad.platform.admax;

import android.app.Application;
import android.content.Context;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.modulelogin.ad.factory.ADFactory;
import com.dalvafen.modulelogin.ad.platform.BaseADPlatform;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdMaxPlatform extends BaseADPlatform {

    private static final String PLATFORM_NAME = "AdMax";
    /**
     * Created eagerly; the private constructor leaves instance() as the only way to reach it.
     */
    private static AdMaxPlatform sInstance = new AdMaxPlatform();

    private AtomicBoolean isInitSDk = new AtomicBoolean(false);
    private volatile boolean isCallInit = false;



    private AdMaxPlatform() {

    }

    public static AdMaxPlatform instance() {
        return sInstance;
    }

    @Override
    public void init(Application app) {
    }


    @Override
    public IAD obtainInternal(Context context, ADTYPE adtype, boolean isInner) {
        // Lazy setup: initAdMaxPlatForm runs only while the atomic flag is still false, and it
        // receives the application context rather than the caller's context.
        if (!isInitSDk.get()) {
            initAdMaxPlatForm(context.getApplicationContext());
        }
        return null;
    }

    public void initAdMaxPlatForm(Context context) {
    }

    @Override
    public String getPlatformName() {
        return PLATFORM_NAME;
    }


    @Override
    protected boolean supportGetConfigurationFromServer() {
        return true;
    }

    @Override
    public int getExposureType() {
        return ADFactory.PLAT_FORM_AD_MAX;
    }

    @Override
    public int getLogTye() {
        return 4;
    }

    @Override
    protected int getODMConfigType() {
        return 4;
    }
}
