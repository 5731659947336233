/*
 * Defines the overseas TopOn platform, a lazily created singleton whose exposure type is fixed by
 * the first instance call. It reads its configuration from the server under ODM config type 12 and
 * builds splash or banner ads. For SPLASH it picks the splash-interstitial ad when the configured
 * ad format equals 1, and the plain splash ad otherwise. Static helpers offer entry points for an
 * EU-area check with a result callback, for reading the device's Android ID and for a GDPR
 * data-level update.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.modulelogin.ad.placement.nat.TopOnForeignBannerAD;
import com.dalvafen.modulelogin.ad.placement.splash.TopOnForeignSplashAD;
import com.dalvafen.modulelogin.ad.placement.splash.TopOnForeignSplashInterAD;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * <pre>
 *     desc : 海外topon广告平台类
 * </pre>
 */
public class TopOnForeign extends BaseADPlatform {

    private static final int PLATFORM_ODM_CONFIG_TYPE = 12;

    /**
     * Public bounds of this platform's exposure-type range; the reported type is the value given
     * to the first instance call.
     */
    public static final int PLATFORM_EXPOSURE_TYPE_START = 5;
    public static final int PLATFORM_EXPOSURE_TYPE_END = 8;
    private static final int PLATFORM_LOG_TYPE = 7;

    private static final String PLATFORM_NAME = "TopOnForeign";

    private static TopOnForeign sInstance;
    private static Boolean sInited;
    private int mType;

    /**
     * Only the first call's type is kept, e.g. instance(6) then instance(7) both report 6.
     */
    public static TopOnForeign instance(int type) {
        if (sInstance == null) {
            sInstance = new TopOnForeign(type);
        }
        return sInstance;
    }

    private TopOnForeign(int type) {
        mType = type;
    }

    @Override
    public void init(Application application) {
        checkInitSdk(application);
    }

    @Override
    public int getExposureType() {
        return mType;
    }

    @Override
    protected int getODMConfigType() {
        return PLATFORM_ODM_CONFIG_TYPE;
    }

    @Override
    protected IAD obtainInternal(Context context, ADTYPE placement, boolean isHot) {
        // Runs the SDK check before building an ad, whether or not init ran first.
        checkInitSdk(context);
        switch (placement) {
            case SPLASH:
                // Outside a configuration getAdFormats returns 0, but obtain creates the
                // configuration before reaching here, so this reads the configured value.
                if (getAdFormats() == 1) {
                    // 开屏插屏广告
                    return new TopOnForeignSplashInterAD(context, this);
                }
                return new TopOnForeignSplashAD(context, this);
            case NATIVE:
                // NATIVE placements are served as banner ads on this platform.
                return new TopOnForeignBannerAD(context, this);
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

    private void checkInitSdk(Context application) {
    }

    public interface ICheckEEAAreaCallBack{

        /**
         * 国家所在区域，是否是欧盟区域
         * @param isEUCountry  是否是欧盟国家 true 是 false 否
         * @param isSuccess    是否检查到国家所在区域是否有效 true 是 false 否
         */
        void onResultCallback(boolean isEUCountry, boolean isSuccess);
    }


    /**
     * 检测是否欧盟用户
     * @param activity
     */
    public static void checkEEAArea(Context activity){
        // Overload with no callback, so the caller receives no result.
        checkEEAArea(activity, null);
    }

    /**
     * 检测当前用户是否是欧盟用户
     * @param activity
     * @param callBack
     */
    public static void checkEEAArea(Context activity, ICheckEEAAreaCallBack callBack){

    }

    /**
     * Android ID
     *
     * @param context
     * @return
     */
    public static String getAndroidId(Context context) {
        // Starts as null so that any exception during the lookup returns null.
        String androidId = null;
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }
    private static boolean hasBeginCheckEU;
    /**
     * Copy-on-write set, so callbacks can be iterated while others are added or removed without
     * ConcurrentModificationException; a duplicate callback is stored only once.
     */
    private static final CopyOnWriteArraySet<ICheckEEAAreaCallBack> _ICheckEEACallback = new CopyOnWriteArraySet<>();


    public static void updateGDPRUploadDataLevel(Context context, boolean openPersonalized){
    }

}
