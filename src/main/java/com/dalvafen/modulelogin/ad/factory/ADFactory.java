/*
 * Turns an integer platform type into an ad platform object and hands out ad objects for the ad
 * kinds named by ADTYPE. gen first applies the rule checks for nonzero types, then returns a
 * cached ad for splash, native or interstitial after rebinding it to the caller's context, or else
 * asks the platform from createPlatform for a new ad and caches the result. The cached ads are
 * static fields shared by every caller, and the cache is keyed only by ad kind and start mode, not
 * by platform type. Config collects up to five platform setups through put, and commit later
 * writes each one to its platform through saveConfiguration.
 */
package com.dalvafen.modulelogin.ad.factory;

import android.content.Context;

import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.modulelogin.ad.platform.AdMob;
import com.dalvafen.modulelogin.ad.platform.BaseADPlatform;
import com.dalvafen.modulelogin.ad.platform.JASelf;
import com.dalvafen.modulelogin.ad.platform.TopOn;
import com.dalvafen.modulelogin.ad.platform.TopOnForeign;
import com.dalvafen.modulelogin.ad.platform.admax.AdMaxPlatform;
import com.dalvafen.modulelogin.ad.rule.ADRuleCenter;
import com.bravora.commonutils.cache.GlobalCache;

/**
 * <ul>
 * 信息流广告产生工厂
 *
 * </ul>
 */
public class ADFactory {

    //AdMax平台
    public static final int PLAT_FORM_AD_MAX = 4;

    //标识Key
    public static final String AD_SPLASH = "splash_";
    public static final String AD_NATIVE = "native_";
    public static final String AD_INTER = "interstitial_";
    public static final String AD_CLOUD_REWARD = "cloud_reward_";
    public static final String AD_DEV_INTERACT = "dev_interact_";//画面交互——品牌推广
    public static final String AD_PRE_INTERACT = "pre_interact_";//画面交互——广告设置

    public static final String AD_NATIVE_SIZE = "big_small_image";

    //大小图
    public static final String AD_ALARM_NATIVE_SIZE = "alarm_big_small_image";

    public static final String AD_ICON = "icon";

    public static final String AD_URL = "url";

    //限制
    //日限制
    public static final String AD_LIMIT_NUM = "limit_num";

    //ECPM
    public static final String AD_ECPM = "ecpm";

    public static final String AD_NO_DEVICE_GET = "no_device_get";

    //付费拿云不投放
    public static final String AD_PAY_CLOUD_GET = "pay_cloud_get";

    //UID黑名单
    public static final String AD_BLACK_LIST = "black_list";

    //广告格式
    public static final String AD_AD_FORMATS = "ad_formats_";

    /**启动图*/
    public static final String AD_SPLASH_SOURCE = "splash_source";

    /**告警策略*/
    public static final String AD_ALARM_NATIVE = "alarm_native_";

    private static final String TAG = "ADFac";

    /**
     * Cache slots filled by gen, one per cached ad kind, with splash split into cold and hot
     * start; they stay null until gen stores a result, and a null result is stored as well, so the
     * next call tries the platform again.
     */
    private static IAD mSplashAD = null;
    private static IAD mHotSplashAD = null;
    private static IAD mInterAD = null;
    private static IAD mNativeAD = null;

    /**
     * 设置是否允许广告个性化
     */
    public static void openPersonAdSwitch(boolean isOpen, int type) {
        // createPlatform returns null for a type outside every known range, in which case the
        // switch request is ignored.
        BaseADPlatform platform = createPlatform(type);
        if (platform != null) {
            platform.openPersonAdSwitch(isOpen);
        }
    }

    /**
     * 产生广告对象
     */
    public static IAD gen(Context context, int type, ADTYPE adtype, boolean hotStart) {
        // Only nonzero types go through the global and account rules; type 0 skips both. Either
        // refusal returns null before the cache is read, so a refused call never receives a cached
        // ad.
        if (type != 0) {//自建平台
            if (!ADRuleCenter.allowWithGlobal(adtype)) {
                return null;
            }
            if (!ADRuleCenter.allowWithAccount()) {
                return null;
            }
        }
        IAD ad = null;
        // Cache lookup: a hit returns the stored ad after updateContext points it at the caller's
        // context, and the platform is not contacted at all, even if type differs from the one
        // that made the cached ad.
        switch (adtype) {
            case SPLASH://开屏广告
                // Hot and cold start splash ads use separate slots, so each start mode keeps its
                // own instance.
                if (hotStart) {//热启动广告
                    if (mHotSplashAD != null) {
                        mHotSplashAD.updateContext(context);
                        return mHotSplashAD;
                    }
                } else {
                    if (mSplashAD != null) {
                        mSplashAD.updateContext(context);
                        return mSplashAD;
                    }
                }
                break;
            case NATIVE://原生广告
                if (mNativeAD != null) {
                    mNativeAD.updateContext(context);
                    return mNativeAD;
                }
                break;
            case INTERSTITIAL://插屏广告
                if (mInterAD != null) {
                    mInterAD.updateContext(context);
                    return mInterAD;
                }
                break;
            // Ad kinds other than these three have no slot, so every request for them reaches the
            // platform.
            default:
                break;
        }

        // Reached on a cache miss or for an uncached kind; ad stays null when the type has no
        // platform.
        BaseADPlatform platform = createPlatform(type);
        if (platform != null) {
            ad = platform.obtain(context, adtype, hotStart);
        }
        // Stores whatever was obtained, including null, so a failed obtain does not block a later
        // retry.
        switch (adtype) {
            case SPLASH://开屏广告
                if (hotStart) {//热启动广告
                    mHotSplashAD = ad;
                } else {
                    mSplashAD = ad;
                }
                break;
            case NATIVE://原生广告
                mNativeAD = ad;
                break;
            case INTERSTITIAL://插屏广告
                mInterAD = ad;
                break;
            default:
                break;
        }
        return ad;
    }

    /**
     * 通过平台枚举，返回平台对象
     */
    private static BaseADPlatform createPlatform(int type) {
        //AdMob全球广告
        if (type >= AdMob.PLATFORM_EXPOSURE_TYPE_START && type <= AdMob.PLATFORM_EXPOSURE_TYPE_END) {
            return AdMob.instance(type);
        }
        //TopOn国际广告
        if (type >= TopOnForeign.PLATFORM_EXPOSURE_TYPE_START && type <= TopOnForeign.PLATFORM_EXPOSURE_TYPE_END) {
            return TopOnForeign.instance(type);
        }
        //AdMax广告
        if (type == PLAT_FORM_AD_MAX) {
            return AdMaxPlatform.instance();
        }
        //TopOn广告
        if (type == TopOn.PLATFORM_EXPOSURE_TYPE) {
            return TopOn.instance();
        }
        //自建广告
        if (type == JASelf.PLATFORM_EXPOSURE_TYPE) {
            return JASelf.instance();
        }
        return null;
    }

    /**
     * 编辑对象
     */
    public static Config edit() {
        // Each call starts a Config with all slots empty; nothing from the long put form reaches a
        // platform until commit is called.
        return new Config();
    }

    /**
     * Builder for platform setup: the long form of put queues one setup per exposure type, and
     * commit pushes the queued setups to their platforms in slot order.
     */
    public static class Config {

        /**
         * Five fixed slots filled front to back with no gaps, which lets commit stop at the first
         * empty one.
         */
        private final ConfigParam[] configs;

        private Config() {
            configs = new ConfigParam[5];
        }

        /**
         * Unlike the other put, this writes at once to the global ad settings, mapping the ad
         * kind's name to the exposure type; commit is not needed for it.
         */
        public Config put(int exposureType, ADTYPE type) {
            GlobalCache.getADSetting().putConfigurationOfExposure(type.getName(), exposureType);
            return this;
        }

        /**
         * Queues one platform's full setup; all parameters are Strings except exposureType, so
         * passing them in the wrong order still compiles and stores values under the wrong fields.
         */
        public Config put(int exposureType,
                          String appId, String appKey, String placementOfSplash, String placementOfNative, String placementOfInterstitial,
                          String placementOfSplashSource, String placementOfCloudReward, String placementOfDevInteractIcon, String placementOfDevInteractUrl,
                          String placementOfPreInteractIcon, String placementOfPreInteractUrl,
                          String placementOfAlarmNative, String placementOfNativeSize, String placementOfAlarmNativeSize, String adFormats,
                          String placementOfSplashLimitNum, String placementOfSplashEcpm, String placementOfSplashNoDeviceGet, String placementOfSplashPayCloudGet, String placementOfSplashBlackList,
                          String placementOfNativeLimitNum, String placementOfNativeEcpm, String placementOfNativeNoDeviceGet, String placementOfNativePayCloudGet, String placementOfNativeBlackList,
                          String placementOfInterLimitNum, String placementOfInterEcpm, String placementOfInterNoDeviceGet, String placementOfInterPayCloudGet, String placementOfInterBlackList,
                          String placementOfDevInterPloy, String placementOfDevInteractLimitNum, String placementOfDevInteractEcpm, String placementOfDevInteractNoDeviceGet, String placementOfDevInteractPayCloudGet, String placementOfDevInteractBlackList,
                          String placementOfPreInteractLimitNum, String placementOfPreInteractEcpm, String placementOfPreInteractNoDeviceGet, String placementOfPreInteractPayCloudGet, String placementOfPreInteractBlackList) {

            // Scans the slots in order: the first empty slot takes the new setup, and a slot
            // already holding the same exposureType ends the scan and keeps the earlier setup. For
            // example, after put for types 1 and 2, a second put for type 1 stops at slot 0 and
            // changes nothing. With all five slots holding other types, the call returns without
            // storing anything.
            for(int index = 0;index < configs.length;++index) {
                if (configs[index] == null) {
                    ConfigParam param = new ConfigParam();
                    param.exposureType = exposureType;
                    param.appId = appId;
                    param.appKey = appKey;
                    param.placementOfSplash = placementOfSplash;
                    param.placementOfNative = placementOfNative;
                    param.placementOfInter = placementOfInterstitial;

                    param.placementOfSplashSource = placementOfSplashSource;
                    param.placementOfCloudReward = placementOfCloudReward;
                    param.placementOfDevInteractIcon = placementOfDevInteractIcon;
                    param.placementOfDevInteractUrl = placementOfDevInteractUrl;
                    param.placementOfPreInteractIcon = placementOfPreInteractIcon;
                    param.placementOfPreInteractUrl = placementOfPreInteractUrl;

                    param.placementOfAlarmNative = placementOfAlarmNative;
                    param.placementOfNativeSize = placementOfNativeSize;
                    param.placementOfAlarmNativeSize = placementOfAlarmNativeSize;
                    param.adFormats = adFormats;

                    param.placementOfSplashLimitNum = placementOfSplashLimitNum;
                    param.placementOfSplashEcpm = placementOfSplashEcpm;
                    param.placementOfSplashNoDeviceGet = placementOfSplashNoDeviceGet;
                    param.placementOfSplashPayCloudGet = placementOfSplashPayCloudGet;
                    param.placementOfSplashBlackList = placementOfSplashBlackList;

                    param.placementOfNativeLimitNum = placementOfNativeLimitNum;
                    param.placementOfNativeEcpm = placementOfNativeEcpm;
                    param.placementOfNativeNoDeviceGet = placementOfNativeNoDeviceGet;
                    param.placementOfNativePayCloudGet = placementOfNativePayCloudGet;
                    param.placementOfNativeBlackList = placementOfNativeBlackList;

                    param.placementOfInterLimitNum = placementOfInterLimitNum;
                    param.placementOfInterEcpm = placementOfInterEcpm;
                    param.placementOfInterNoDeviceGet = placementOfInterNoDeviceGet;
                    param.placementOfInterPayCloudGet = placementOfInterPayCloudGet;
                    param.placementOfInterBlackList = placementOfInterBlackList;

                    param.placementOfDevInterPloy = placementOfDevInterPloy;
                    param.placementOfDevInteractLimitNum = placementOfDevInteractLimitNum;
                    param.placementOfDevInteractEcpm = placementOfDevInteractEcpm;
                    param.placementOfDevInteractNoDeviceGet = placementOfDevInteractNoDeviceGet;
                    param.placementOfDevInteractPayCloudGet = placementOfDevInteractPayCloudGet;
                    param.placementOfDevInteractBlackList = placementOfDevInteractBlackList;

                    param.placementOfPreInteractLimitNum = placementOfPreInteractLimitNum;
                    param.placementOfPreInteractEcpm = placementOfPreInteractEcpm;
                    param.placementOfPreInteractNoDeviceGet = placementOfPreInteractNoDeviceGet;
                    param.placementOfPreInteractPayCloudGet = placementOfPreInteractPayCloudGet;
                    param.placementOfPreInteractBlackList = placementOfPreInteractBlackList;

                    // Returning right after filling one slot keeps the filled slots contiguous.
                    configs[index] = param;
                    return this;
                }
                if (configs[index].exposureType == exposureType) {
                    return this;
                }
            }
            return this;
        }

        /**
         * Applies the queued setups in the order they were put; calling it again on the same
         * Config applies them again.
         */
        public void commit() {
            // Breaks at the first empty slot; because put fills slots without gaps, every stored
            // setup comes before it.
            for(int index = 0;index < configs.length;++index) {
                ConfigParam param = configs[index];
                if (param == null) {
                    break;
                }

                // A type with no matching platform is skipped without an error, and the remaining
                // slots are still processed.
                BaseADPlatform platform = createPlatform(param.exposureType);
                if (platform != null) {
                    // The argument order here must match the parameter order of saveConfiguration,
                    // since every value is a String and a swap would not be caught at compile
                    // time.
                    platform.saveConfiguration(param.appId, param.appKey, param.placementOfSplash,
                            param.placementOfNative, param.placementOfInter, param.placementOfSplashSource,
                            param.placementOfCloudReward, param.placementOfDevInteractIcon, param.placementOfDevInteractUrl, param.placementOfPreInteractIcon, param.placementOfPreInteractUrl,
                            param.placementOfAlarmNative, param.placementOfNativeSize, param.placementOfAlarmNativeSize, param.adFormats,
                            param.placementOfSplashLimitNum, param.placementOfSplashEcpm, param.placementOfSplashNoDeviceGet, param.placementOfSplashPayCloudGet, param.placementOfSplashBlackList,
                            param.placementOfNativeLimitNum, param.placementOfNativeEcpm, param.placementOfNativeNoDeviceGet, param.placementOfNativePayCloudGet, param.placementOfNativeBlackList,
                            param.placementOfInterLimitNum, param.placementOfInterEcpm, param.placementOfInterNoDeviceGet, param.placementOfInterPayCloudGet, param.placementOfInterBlackList,
                            param.placementOfDevInterPloy, param.placementOfDevInteractLimitNum, param.placementOfDevInteractEcpm, param.placementOfDevInteractNoDeviceGet, param.placementOfDevInteractPayCloudGet, param.placementOfDevInteractBlackList,
                            param.placementOfPreInteractLimitNum, param.placementOfPreInteractEcpm, param.placementOfPreInteractNoDeviceGet, param.placementOfPreInteractPayCloudGet, param.placementOfPreInteractBlackList);
                }

            }
        }

    }

    /**
     * Plain holder for one put call's values, read only by commit.
     */
    private static class ConfigParam {
        /**
         * Defaults to -1 until put assigns the caller's exposure type.
         */
        int exposureType = -1;
        String appId;
        String appKey;
        String placementOfSplash;
        String placementOfNative;
        String placementOfInter;

        /**
         * Values passed through unchanged from put to saveConfiguration; this class never parses
         * or checks them.
         */
        String placementOfSplashSource;
        String placementOfCloudReward;
        String placementOfDevInteractIcon;
        String placementOfDevInteractUrl;
        String placementOfPreInteractIcon;
        String placementOfPreInteractUrl;
        String placementOfAlarmNative;
        String placementOfNativeSize;
        String placementOfAlarmNativeSize;
        String adFormats;

        /**
         * Per-kind setting groups follow, five Strings each for splash, native, interstitial and
         * the pre interaction placement, with one more in the dev interaction group, all stored as
         * given.
         */
        String placementOfSplashLimitNum;
        String placementOfSplashEcpm;
        String placementOfSplashNoDeviceGet;
        String placementOfSplashPayCloudGet;
        String placementOfSplashBlackList;

        String placementOfNativeLimitNum;
        String placementOfNativeEcpm;
        String placementOfNativeNoDeviceGet;
        String placementOfNativePayCloudGet;
        String placementOfNativeBlackList;

        String placementOfInterLimitNum;
        String placementOfInterEcpm;
        String placementOfInterNoDeviceGet;
        String placementOfInterPayCloudGet;
        String placementOfInterBlackList;

        String placementOfDevInterPloy;
        String placementOfDevInteractLimitNum;
        String placementOfDevInteractEcpm;
        String placementOfDevInteractNoDeviceGet;
        String placementOfDevInteractPayCloudGet;
        String placementOfDevInteractBlackList;

        String placementOfPreInteractLimitNum;
        String placementOfPreInteractEcpm;
        String placementOfPreInteractNoDeviceGet;
        String placementOfPreInteractPayCloudGet;
        String placementOfPreInteractBlackList;
    }

}
