/*
 * Shared base for ad platforms that lazily builds one AdConfiguration per instance from the
 * subclass's server flag, platform name and ODM config type, and answers placement queries from
 * it. Callers go through obtain, which creates the configuration on first use and refuses when it
 * is not ready or the placement has no entry. Only then does obtain ask the subclass for the
 * concrete ad via obtainInternal. Until the configuration exists, the getters return fixed
 * defaults of null, 0, 2 or -1. saveConfiguration writes settings to the global ad setting cache
 * under the platform name rather than into the configuration object.
 */
package com.dalvafen.modulelogin.ad.platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.ad.IADConfiguration;
import com.dalvafen.bussiness.ad.IADPlatform;
import com.dalvafen.bussiness.ad.IADRule;
import com.dalvafen.modulelogin.ad.config.AdConfiguration;
import com.bravora.commonutils.cache.GlobalCache;

import java.util.List;

public abstract class BaseADPlatform implements IADPlatform {

    /**
     * Null until isPlacementConfigured first runs; the getters below check it and fall back to a
     * default instead of creating it.
     */
    private IADConfiguration mConfiguration;

    /**
     * Passed as the first constructor argument when the configuration is created.
     */
    protected abstract boolean supportGetConfigurationFromServer();

    /**
     * Called by obtain only after the placement passes isPlacementConfigured; a null result means
     * the platform builds no ad for that placement.
     */
    protected abstract IAD obtainInternal(Context context, ADTYPE placement, boolean isHot);

    /**
     * Passed with the platform name to AdConfiguration when it is created.
     */
    protected abstract int getODMConfigType();

    public void openPersonAdSwitch(boolean open) {
    }

    @Override
    public void attachBase(Context context) {
    }

    protected IADRule getRule() {
        return null;
    }

    protected final String getAppId() {
        return mConfiguration == null ? null : mConfiguration.getAppId();
    }

    protected final String getAppKey() {
        return mConfiguration == null ? null : mConfiguration.getAppKey();
    }

    @Override
    public final String getPlacementByName(String placementName) {
        return mConfiguration == null ? null : mConfiguration.getPlacementViaName(placementName);
    }

    /**
     * Builds the same key that isPlacementConfigured looks up, e.g. a type whose name is X gives
     * "X_".
     */
    public final String getPlacementKey(ADTYPE adType) {
        return adType.getName() + "_";
    }

    @Override
    public String getSplashSource() {
        return mConfiguration == null ? null : mConfiguration.getSplashSource();
    }

    @Override
    public String getPlacementIcon(String placementKey) {
        return mConfiguration == null ? null : mConfiguration.getPlacementIcon(placementKey);
    }

    @Override
    public String getPlacementUrl(String placementKey) {
        return mConfiguration == null ? null : mConfiguration.getPlacementUrl(placementKey);
    }

    @Override
    public boolean supportPreload() {
        return false;
    }

    @Override
    public int getAdFormats() {
        // Returns 0 while unconfigured; TopOnForeign treats a value of 1 as the signal to use the
        // splash-interstitial ad.
        return mConfiguration == null ? 0 : mConfiguration.getAdFormats();
    }

    @Override
    public int getNativeSize() {
        // 2 is the fallback native size until the configuration is created, and getAlarmNativeSize
        // uses the same fallback.
        return mConfiguration == null ? 2 : mConfiguration.getNativeSize();
    }

    @Override
    public int getAlarmNativeSize() {
        return mConfiguration == null ? 2 : mConfiguration.getAlarmNativeSize();
    }

    @Override
    public int getPlacementLimitNum(String placementKey) {
        // -1 stands for no value while the configuration does not exist; the two per-placement
        // getters after getPlacementEcpm use 0 instead.
        return mConfiguration == null ? -1 : mConfiguration.getPlacementLimitNum(placementKey);
    }

    @Override
    public int getPlacementEcpm(String placementKey) {
        return mConfiguration == null ? -1 : mConfiguration.getPlacementEcpm(placementKey);
    }

    @Override
    public int getPlacementNoDeviceGet(String placementKey) {
        return mConfiguration == null ? 0 : mConfiguration.getPlacementNoDeviceGet(placementKey);
    }

    @Override
    public int getPlacementPayCloudGet(String placementKey) {
        return mConfiguration == null ? 0 : mConfiguration.getPlacementPayCloudGet(placementKey);
    }

    @Override
    public List<String> getPlacementBlackList(String placementKey) {
        return mConfiguration == null ? null : mConfiguration.getPlacementBlackList(placementKey);
    }

    @Override
    public final IAD obtain(Context context, ADTYPE placement, boolean isHot) {
        if (!isPlacementConfigured(placement)) {
            return null;
        }
        return obtainInternal(context, placement, isHot);
    }

    /**
     * The first call creates the configuration through the subclass's abstract methods. Returns
     * false while the configuration is not ready, so no ad is built from an unready configuration.
     * Otherwise it returns true only if the placement name plus "_" maps to a non-empty value,
     * e.g. both null and "" give false.
     */
    protected final boolean isPlacementConfigured(ADTYPE placement) {
        if (mConfiguration == null) {
            mConfiguration = new AdConfiguration(supportGetConfigurationFromServer(),
                    getPlatformName(), getODMConfigType());
        }
        if (!mConfiguration.isReady()) {
            return false;
        }
        return !TextUtils.isEmpty(mConfiguration.getPlacementViaName(placement.getName() + "_"));
    }

    /**
     * Hands every string, in the same order, to the global ad setting cache under this platform's
     * name, so the argument order must match putConfigurationOfPlacement. Numbers and lists arrive
     * as unparsed strings, and mConfiguration is not updated here.
     */
    public final void saveConfiguration(String appId, String appKey,
                                        String splashPlacement, String nativePlacement, String interstitialPlacement, String splashSource,
                                        String cloudRewardPlacement,
                                        String devInteractIcon, String devInteractUrl, String preInteractIcon, String preInteractUrl,
                                        String alarmNativePlacement, String nativeSize, String alarmNativeSize, String adFormats,
                                        String splashLimitNum, String splashEcpm, String splashNoDev, String splashPayCloud, String splashBlackList,
                                        String nativeLimitNum, String nativeEcpm, String nativeNoDev, String nativePayCloud, String nativeBlackList,
                                        String interLimitNum, String interEcpm, String interNoDev, String interPayCloud, String interBlackList,
                                        String devInterPloy,
                                        String devInteractLimitNum, String devInteractEcpm, String devInteractNoDev, String devInteractPayCloud, String devInteractBlackList,
                                        String preInteractLimitNum, String preInteractEcpm, String preInteractNoDev, String preInteractPayCloud, String preInteractBlackList) {
        GlobalCache.getADSetting().putConfigurationOfPlacement(getPlatformName(),
                appId, appKey,
                splashPlacement, nativePlacement, interstitialPlacement, splashSource,
                cloudRewardPlacement,
                devInteractIcon, devInteractUrl, preInteractIcon, preInteractUrl,
                alarmNativePlacement, nativeSize, alarmNativeSize, adFormats,
                splashLimitNum, splashEcpm, splashNoDev, splashPayCloud, splashBlackList,
                nativeLimitNum, nativeEcpm, nativeNoDev, nativePayCloud, nativeBlackList,
                interLimitNum, interEcpm, interNoDev, interPayCloud, interBlackList,
                devInterPloy,
                devInteractLimitNum, devInteractEcpm, devInteractNoDev, devInteractPayCloud, devInteractBlackList,
                preInteractLimitNum, preInteractEcpm, preInteractNoDev, preInteractPayCloud, preInteractBlackList);
    }

    /**
     * Reads the AD_CHANNEL entry from the app's manifest meta-data; returns null if there is no
     * meta-data or no such key, or if the package lookup throws.
     */
    public final String getAdChannel(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Bundle.getString also yields null when the entry exists but is not a string, e.g. a
            // numeric meta-data value.
            return applicationInfo.metaData == null ? null : applicationInfo.metaData.getString("AD_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
