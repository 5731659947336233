/*
 * Carries a tree of configuration values: top-level flags, strings and ints, plus nested static
 * bean classes for user settings, build data, push entries, adverts and other groups, reached
 * through getter and setter pairs. No method computes or validates anything, so a value read back
 * is exactly the one last set, or the Java default when it was never set: false, 0 or null, except
 * ADShowTime, which starts at 3. Nested objects and lists are held by reference, so a caller that
 * mutates a returned object changes this configuration too. No nested group is created by default,
 * so each needs a null check before it is read.
 */
package com.bravora.commonutils.odm.round2;

import java.util.List;

/**
 * Every mutator is a single field assignment, so an instance can be filled in any order and only
 * in part; code that reads it must cope with any field still at its default.
 */
public class JAGeneral {

    /**
     * The boolean fields of this class start false, so a flag that is never set reads as off.
     */
    private boolean SquareEnable;
    /**
     * Stored as given; neither this nor the other string fields get a format check, and null is
     * accepted.
     */
    private String StoreURL;
    private boolean SupportHomeSet;
    /*
     * 是否支持全彩模式
     */
    private boolean SupportFullColorMode;
    private boolean SupportScreenshots;
    /*
     * 是否支持萌宝展示
     */
    private boolean SupportBabyBedDisplay;
    private String ICP;
    private boolean SupportGoMessageDisplay;
    /*
     * baby哭醒提醒
     */
    private boolean SupportBabyCryDisplay;
    /*
     * 主题色
     */
    private ColorBean Color;

    /*
     * appinfo
     */
    private APPInfoBean APPInfo;
    /*
     * 打包信息
     */
    private BuildConfigBean BuildConfig;
    /**
     * Null until setUserSettings runs; UserSettingsBean is a static nested class, so it can be
     * built and filled on its own before being attached here.
     */
    private UserSettingsBean UserSettings;

    /**
     * Any int is accepted, and with no setter call it reads 0.
     */
    private int SupportAddDeviceType;
    /*
     * 客服
     */
    private boolean SupportOnlineKF;
    /**
     * Unlike most fields here this one starts in lower case, so its accessors are getQbar and
     * setQbar, and the setter needs this. because the parameter has the same name.
     */
    private QbarBean qbar;

    /**
     * The field and its type share the name ObtaRenConfig. Where a type is expected the name
     * means the nested class; in an expression it means this field.
     */
    private ObtaRenConfig ObtaRenConfig;

    /**
     * Null until setPersonSetting runs; once attached, its previewMode still reads 0 unless it is
     * set as well.
     */
    private PersonSettingBean PersonSetting;
    /**
     * The list fields keep whatever list object their setter was given, null or empty included;
     * nothing copies, sorts or filters the entries.
     */
    private List<TemoVideoBean> temoVideo;

    /**
     * Each AdvertBean in this list is independent, and nothing in this class picks one entry over
     * another.
     */
    private List<AdvertBean> Advert;

    // 广告展示时间
    private int ADShowTime = 3;

    /**
     * Null until set; each PushInfoBean entry carries its own enable flag, which reads false until
     * set.
     */
    private List<PushInfoBean> PushInfo;
    /**
     * Like the other top-level flags, this reads false unless setDisableOtherLTECard(true) is
     * called.
     */
    private boolean DisableOtherLTECard;
    private String IDPerfix;

    /**
     * As with ObtaRenConfig, the field and its type share the name AdSetting: where a type is
     * expected the name means the nested class, and in an expression it means this field.
     */
    private AdSetting AdSetting;
    /**
     * The same name sharing applies here: BuglyConfig is both this field and the nested class that
     * is its type.
     */
    private BuglyConfig BuglyConfig;

    /**
     * The fully qualified return type is the same nested ObtaRenConfig class that the short name
     * would resolve to here; the setter below takes that same type.
     */
    public com.bravora.commonutils.odm.round2.JAGeneral.ObtaRenConfig getObtaRenConfig() {
        return ObtaRenConfig;
    }

    public void setObtaRenConfig(com.bravora.commonutils.odm.round2.JAGeneral.ObtaRenConfig obtaRenConfig) {
        // The assignment works only because the parameter name differs from the field in case;
        // renaming it to ObtaRenConfig would assign the parameter to itself.
        ObtaRenConfig = obtaRenConfig;
    }

    /**
     * Returns the stored object itself, so changing its id or key through the result also changes
     * this configuration.
     */
    public QbarBean getQbar() {
        return qbar;
    }

    public void setQbar(QbarBean qbar) {
        this.qbar = qbar;
    }

    public boolean isSupportOnlineKF() {
        return SupportOnlineKF;
    }

    public void setSupportOnlineKF(boolean supportOnlineKF) {
        SupportOnlineKF = supportOnlineKF;
    }

    public String getIDPerfix() {
        return IDPerfix;
    }

    /**
     * The parameter has the field's exact name, so this. is needed; without it the parameter would
     * be assigned to itself and the field would stay null.
     */
    public void setIDPerfix(String IDPerfix) {
        this.IDPerfix = IDPerfix;
    }

    /**
     * Groups the user-setting flags, a DefaultCountry string and the Thirdparty list; every
     * boolean here reads false, and DefaultCountry and Thirdparty read null, until set.
     */
    public static class UserSettingsBean {

        /**
         * A free string; no set of allowed values is checked here.
         */
        private String DefaultCountry;
        private boolean LocalEnable;
        private boolean LoginEnable;
        private boolean UserIsolation;
        /**
         * Null until set, so code that iterates it needs a null check first; an empty list is kept
         * as empty.
         */
        private List<ThirdpartyBean> Thirdparty;

        private boolean HideThirdLoginName;

        private boolean HideOnlineKf;

        public boolean isLoginEnable() {
            return LoginEnable;
        }

        public void setLoginEnable(boolean loginEnable) {
            // The assignment reaches the field because loginEnable and LoginEnable differ in case;
            // most setters in this file rely on the same rule.
            LoginEnable = loginEnable;
        }

        public boolean isLocalEnable() {
            return LocalEnable;
        }

        public void setLocalEnable(boolean localEnable) {
            LocalEnable = localEnable;
        }

        public String getDefaultCountry() {
            return DefaultCountry;
        }

        public void setDefaultCountry(String defaultCountry) {
            DefaultCountry = defaultCountry;
        }

        public boolean isUserIsolation() {
            return UserIsolation;
        }

        public void setUserIsolation(boolean userIsolation) {
            UserIsolation = userIsolation;
        }

        public boolean isHideThirdLoginName() {
            return HideThirdLoginName;
        }

        public void setHideThirdLoginName(boolean hideThirdLoginName) {
            HideThirdLoginName = hideThirdLoginName;
        }

        public void setHideOnlineKf(boolean hideOnlineKf) {
            HideOnlineKf = hideOnlineKf;
        }

        public boolean isHideOnlineKf() {
            return HideOnlineKf;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * bean.
         */
        public List<ThirdpartyBean> getThirdparty() {
            return Thirdparty;
        }



        public void setThirdparty(List<ThirdpartyBean> thirdparty) {
            Thirdparty = thirdparty;
        }

        /**
         * Each entry pairs an int type with a string id; type reads 0 and id null until set, and
         * duplicate entries in the list are kept as stored.
         */
        public static class ThirdpartyBean {

            private int type;
            private String id;


            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }

    public int getSupportAddDeviceType() {
        return SupportAddDeviceType;
    }

    public void setSupportAddDeviceType(int supportAddDeviceType) {
        SupportAddDeviceType = supportAddDeviceType;
    }

    public ColorBean getColor() {
        return Color;
    }

    /**
     * The field is named Color while its type is ColorBean, so unlike ObtaRenConfig no name is
     * shared here.
     */
    public void setColor(ColorBean color) {
        Color = color;
    }

    public APPInfoBean getAPPInfo() {
        return APPInfo;
    }

    /**
     * The parameter carries the field's exact name, so this.APPInfo is what reaches the field.
     */
    public void setAPPInfo(APPInfoBean APPInfo) {
        this.APPInfo = APPInfo;
    }

    public BuildConfigBean getBuildConfig() {
        return BuildConfig;
    }

    public void setBuildConfig(BuildConfigBean buildConfig) {
        BuildConfig = buildConfig;
    }

    public UserSettingsBean getUserSettings() {
        return UserSettings;
    }

    public void setUserSettings(UserSettingsBean userSettings) {
        UserSettings = userSettings;
    }

    public boolean isSupportHomeSet() {
        return SupportHomeSet;
    }

    public void setSupportHomeSet(boolean supportHomeSet) {
        SupportHomeSet = supportHomeSet;
    }

    public boolean isSupportFullColorMode() {
        return SupportFullColorMode;
    }

    public void setSupportFullColorMode(boolean supportFullColorMode) {
        SupportFullColorMode = supportFullColorMode;
    }

    public boolean isSupportScreenshots() {
        return SupportScreenshots;
    }

    public void setSupportScreenshots(boolean supportScreenshots) {
        SupportScreenshots = supportScreenshots;
    }

    public boolean isSupportBabyBedDisplay() {
        return SupportBabyBedDisplay;
    }

    public void setSupportBabyBedDisplay(boolean supportBabyBedDisplay) {
        SupportBabyBedDisplay = supportBabyBedDisplay;
    }

    public boolean isSquareEnable() {
        return SquareEnable;
    }

    public void setSquareEnable(boolean squareEnable) {
        SquareEnable = squareEnable;
    }

    public String getStoreURL() {
        return StoreURL;
    }

    public void setStoreURL(String storeURL) {
        StoreURL = storeURL;
    }

    public boolean isSupportGoMessageDisplay() {
        return SupportGoMessageDisplay;
    }

    public void setSupportGoMessageDisplay(boolean supportGoMessageDisplay) {
        SupportGoMessageDisplay = supportGoMessageDisplay;
    }

    /**
     * Null until setPushInfo runs; otherwise the exact list that was passed in.
     */
    public List<PushInfoBean> getPushInfo() {
        return PushInfo;
    }

    public void setPushInfo(List<PushInfoBean> pushInfo) {
        PushInfo = pushInfo;
    }

    public PersonSettingBean getPersonSetting() {
        return PersonSetting;
    }

    public void setPersonSetting(PersonSettingBean personSetting) {
        PersonSetting = personSetting;
    }

    public List<TemoVideoBean> getTemoVideo() {
        return temoVideo;
    }

    public void setTemoVideo(List<TemoVideoBean> temoVideo) {
        this.temoVideo = temoVideo;
    }

    public List<AdvertBean> getAdvert() {
        return Advert;
    }

    public void setAdvert(List<AdvertBean> advert) {
        Advert = advert;
    }

    /**
     * Returns 3 on a new instance; after setADShowTime(5) it returns 5.
     */
    public int getADShowTime() {
        return ADShowTime;
    }

    public void setADShowTime(int ADShowTime) {
        this.ADShowTime = ADShowTime;
    }

    public boolean isDisableOtherLTECard() {
        return DisableOtherLTECard;
    }

    public void setDisableOtherLTECard(boolean disableOtherLTECard) {
        DisableOtherLTECard = disableOtherLTECard;
    }

    /**
     * The fully qualified return type names the nested AdSetting class, the same type setAdSetting
     * takes by its short name.
     */
    public com.bravora.commonutils.odm.round2.JAGeneral.AdSetting getAdSetting() {
        return AdSetting;
    }

    /**
     * The parameter adSetting differs from the field AdSetting in case, so this assignment updates
     * the field rather than the parameter.
     */
    public void setAdSetting(AdSetting adSetting) {
        AdSetting = adSetting;
    }

    /**
     * In the return type BuglyConfig means the nested class, while in the body it means the field.
     */
    public BuglyConfig getBuglyConfig() {
        return BuglyConfig;
    }

    public void setBuglyConfig(BuglyConfig buglyConfig) {
        BuglyConfig = buglyConfig;
    }

    public boolean isSupportBabyCryDisplay() {
        return SupportBabyCryDisplay;
    }

    public void setSupportBabyCryDisplay(boolean supportBabyCryDisplay) {
        SupportBabyCryDisplay = supportBabyCryDisplay;
    }

    public String getICP() {
        return ICP;
    }

    /**
     * The parameter shares the field's name, so this. is required to reach the field.
     */
    public void setICP(String ICP) {
        this.ICP = ICP;
    }

    /**
     * Holds an application id, an int versionCode, a versionName string and a nested
     * ManifestPlaceholdersBean that is null until set; versionCode reads 0 if never set and
     * accepts any int.
     */
    public static class BuildConfigBean {

        private String applicationId;
        private int versionCode;
        private String versionName;
        private ManifestPlaceholdersBean manifestPlaceholders;

        public String getApplicationId() {
            return applicationId;
        }

        public void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        /**
         * Returns the nested object itself, not a copy, so setting app_name on the result changes
         * this BuildConfigBean.
         */
        public ManifestPlaceholdersBean getManifestPlaceholders() {
            return manifestPlaceholders;
        }

        public void setManifestPlaceholders(ManifestPlaceholdersBean manifestPlaceholders) {
            this.manifestPlaceholders = manifestPlaceholders;
        }

        /**
         * Three strings with snake_case names whose accessors keep that spelling, such as
         * getApp_package_name; each setter uses this. since parameter and field share a name.
         */
        public static class ManifestPlaceholdersBean {

            private String app_package_name;
            private String app_name;
            private String app_icon;

            public String getApp_package_name() {
                return app_package_name;
            }

            public void setApp_package_name(String app_package_name) {
                this.app_package_name = app_package_name;
            }

            public String getApp_name() {
                return app_name;
            }

            public void setApp_name(String app_name) {
                this.app_name = app_name;
            }

            public String getApp_icon() {
                return app_icon;
            }

            public void setApp_icon(String app_icon) {
                this.app_icon = app_icon;
            }
        }
    }

    /**
     * Four independent string fields; no method links a value to its Confusing counterpart, so
     * each one must be set on its own.
     */
    public static class APPInfoBean {
        private String AppBundle;
        private String AppBundleConfusing;
        private String RealBundle;
        private String RealBundleConfusing;

        public String getAppBundle() {
            return AppBundle;
        }

        public void setAppBundle(String appBundle) {
            AppBundle = appBundle;
        }

        public String getAppBundleConfusing() {
            return AppBundleConfusing;
        }

        public void setAppBundleConfusing(String appBundleConfusing) {
            AppBundleConfusing = appBundleConfusing;
        }

        public String getRealBundle() {
            return RealBundle;
        }

        public void setRealBundle(String realBundle) {
            RealBundle = realBundle;
        }

        public String getRealBundleConfusing() {
            return RealBundleConfusing;
        }

        public void setRealBundleConfusing(String realBundleConfusing) {
            RealBundleConfusing = realBundleConfusing;
        }
    }

    /**
     * Holds one string, ThemeColor, stored without any parsing or format check; it reads null
     * until set.
     */
    public static class ColorBean {

        private String ThemeColor;

        public String getThemeColor() {
            return ThemeColor;
        }

        /**
         * The parameter is named exactly like the field, so this. is required; without it
         * ThemeColor would stay null.
         */
        public void setThemeColor(String ThemeColor) {
            this.ThemeColor = ThemeColor;
        }
    }

    /**
     * Each entry carries an enable flag, an int type and the id, value and key strings; a freshly
     * built entry reads enable false and type 0.
     */
    public static class PushInfoBean {

        private boolean enable;
        private int type;
        private String id;
        private String value;
        private String key;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * Two flags and an int previewMode; previewMode has no range check and reads 0 when never set.
     */
    public static class PersonSettingBean {
        private boolean shakeIfOff;
        private boolean findNewDev;
        private int previewMode;

        public boolean isFindNewDev() {
            return findNewDev;
        }

        public void setFindNewDev(boolean findNewDev) {
            this.findNewDev = findNewDev;
        }

        public boolean isShakeIfOff() {
            return shakeIfOff;
        }

        public void setShakeIfOff(boolean shakeIfOff) {
            this.shakeIfOff = shakeIfOff;
        }

        public int getPreviewMode() {
            return previewMode;
        }

        public void setPreviewMode(int previewMode) {
            this.previewMode = previewMode;
        }
    }

    /**
     * Pairs a language string with a url string; nothing checks that languages are unique across
     * the list, so duplicates are stored as given.
     */
    public static class TemoVideoBean {

        private String language;
        private String url;

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Holds one base set of ids plus further sets marked by the _gdt, _bd, _tt and _ks suffixes;
     * each set has its own id, splash, nativeId and interstitialId, and only the _tt set adds a
     * name field. Nothing falls back from a suffixed field to the base one or the reverse, so each
     * must be set separately.
     */
    public static class AdvertBean {
        private String id;
        private int type;
        private String key;
        private String splash;

        /**
         * splashSource, rewardId and banner exist only in the base set, with no suffixed
         * counterparts.
         */
        private String splashSource;
        private String rewardId;
        private String interstitialId;
        private String banner;
        private String nativeId;
        /**
         * Reads false until setEnable(true) runs.
         */
        private boolean enable;

        // 广点通
        private String id_gdt;
        private String splash_gdt;
        private String nativeId_gdt;
        private String interstitialId_gdt;

        // 百度
        private String id_bd;
        private String splash_bd;
        private String nativeId_bd;
        private String interstitialId_bd;

        // 头条
        private String id_tt;
        private String id_tt_name;
        private String splash_tt;
        private String nativeId_tt;
        private String interstitialId_tt;

        // 快手
        private String id_ks;
        private String splash_ks;
        private String nativeId_ks;
        private String interstitialId_ks;

        // 设备交互广告
        private String devInteractIcon;
        /**
         * The dev and pre interact fields come in icon and url pairs, but each is set and read on
         * its own, with no check that both halves of a pair are present.
         */
        private String devInteractUrl;
        private String preInteractIcon;
        private String preInteractUrl;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getSplash() {
            return splash;
        }

        public void setSplash(String splash) {
            this.splash = splash;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public String getNativeId() {
            return nativeId;
        }

        public void setNativeId(String nativeId) {
            this.nativeId = nativeId;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getId_gdt() {
            return id_gdt;
        }

        public void setId_gdt(String id_gdt) {
            this.id_gdt = id_gdt;
        }

        public String getId_ks() {
            return id_ks;
        }

        public void setId_ks(String id_ks) {
            this.id_ks = id_ks;
        }

        public String getId_bd() {
            return id_bd;
        }

        public void setId_bd(String id_bd) {
            this.id_bd = id_bd;
        }

        public String getId_tt() {
            return id_tt;
        }

        public void setId_tt(String id_tt) {
            this.id_tt = id_tt;
        }

        /**
         * The only name field in AdvertBean; no other suffixed set has one.
         */
        public String getId_tt_name() {
            return id_tt_name;
        }

        public void setId_tt_name(String id_tt_name) {
            this.id_tt_name = id_tt_name;
        }

        public String getSplash_gdt() {
            return splash_gdt;
        }

        public void setSplash_gdt(String splash_gdt) {
            this.splash_gdt = splash_gdt;
        }

        public String getSplash_ks() {
            return splash_ks;
        }

        public void setSplash_ks(String splash_ks) {
            this.splash_ks = splash_ks;
        }

        public String getSplash_bd() {
            return splash_bd;
        }

        public void setSplash_bd(String splash_bd) {
            this.splash_bd = splash_bd;
        }

        public String getSplash_tt() {
            return splash_tt;
        }

        public void setSplash_tt(String splash_tt) {
            this.splash_tt = splash_tt;
        }

        public String getNativeId_gdt() {
            return nativeId_gdt;
        }

        public void setNativeId_gdt(String nativeId_gdt) {
            this.nativeId_gdt = nativeId_gdt;
        }

        public String getNativeId_ks() {
            return nativeId_ks;
        }

        public void setNativeId_ks(String nativeId_ks) {
            this.nativeId_ks = nativeId_ks;
        }

        public String getNativeId_bd() {
            return nativeId_bd;
        }

        public void setNativeId_bd(String nativeId_bd) {
            this.nativeId_bd = nativeId_bd;
        }

        public String getNativeId_tt() {
            return nativeId_tt;
        }

        public void setNativeId_tt(String nativeId_tt) {
            this.nativeId_tt = nativeId_tt;
        }

        public String getInterstitialId() {
            return interstitialId;
        }

        public void setInterstitialId(String interstitialId) {
            this.interstitialId = interstitialId;
        }

        public String getInterstitialId_gdt() {
            return interstitialId_gdt;
        }

        public void setInterstitialId_gdt(String interstitialId_gdt) {
            this.interstitialId_gdt = interstitialId_gdt;
        }

        public String getInterstitialId_ks() {
            return interstitialId_ks;
        }

        public void setInterstitialId_ks(String interstitialId_ks) {
            this.interstitialId_ks = interstitialId_ks;
        }

        public String getInterstitialId_bd() {
            return interstitialId_bd;
        }

        public void setInterstitialId_bd(String interstitialId_bd) {
            this.interstitialId_bd = interstitialId_bd;
        }

        public String getInterstitialId_tt() {
            return interstitialId_tt;
        }

        public void setInterstitialId_tt(String interstitialId_tt) {
            this.interstitialId_tt = interstitialId_tt;
        }

        public String getSplashSource() {
            return splashSource;
        }

        public void setSplashSource(String splashSource) {
            this.splashSource = splashSource;
        }

        public String getRewardId() {
            return rewardId;
        }

        public void setRewardId(String rewardId) {
            this.rewardId = rewardId;
        }

        public String getDevInteractIcon() {
            return devInteractIcon;
        }

        public void setDevInteractIcon(String devInteractIcon) {
            this.devInteractIcon = devInteractIcon;
        }

        public String getDevInteractUrl() {
            return devInteractUrl;
        }

        public void setDevInteractUrl(String devInteractUrl) {
            this.devInteractUrl = devInteractUrl;
        }

        public String getPreInteractIcon() {
            return preInteractIcon;
        }

        public void setPreInteractIcon(String preInteractIcon) {
            this.preInteractIcon = preInteractIcon;
        }

        public String getPreInteractUrl() {
            return preInteractUrl;
        }

        public void setPreInteractUrl(String preInteractUrl) {
            this.preInteractUrl = preInteractUrl;
        }
    }

    /**
     * Holds an id and a key string, both null until set.
     */
    public static class QbarBean {

        private String id;
        private String key;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }

    /**
     * These fields have package-private access and no initial values, so code in this package can
     * read or write them directly without the accessors; enable reads false and the strings read
     * null until set.
     */
    public static class ObtaRenConfig {
        boolean enable;
        String AppKey;
        String ChannelID;
        String UploadURL;
        String VisitorDebugURL;
        String VisitorConfigURL;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getAppKey() {
            return AppKey;
        }

        public void setAppKey(String appKey) {
            // The case difference between appKey and AppKey lets this plain assignment reach the
            // field.
            AppKey = appKey;
        }

        public String getChannelID() {
            return ChannelID;
        }

        public void setChannelID(String channelID) {
            ChannelID = channelID;
        }

        public String getUploadURL() {
            return UploadURL;
        }

        public void setUploadURL(String uploadURL) {
            UploadURL = uploadURL;
        }

        public String getVisitorDebugURL() {
            return VisitorDebugURL;
        }

        public void setVisitorDebugURL(String visitorDebugURL) {
            VisitorDebugURL = visitorDebugURL;
        }

        public String getVisitorConfigURL() {
            return VisitorConfigURL;
        }

        public void setVisitorConfigURL(String visitorConfigURL) {
            VisitorConfigURL = visitorConfigURL;
        }
    }

    /**
     * Wraps a single Splash object, whose intervalSec int is the only value in this group.
     */
    public static class AdSetting {
        /**
         * This field is package-private like the ObtaRenConfig fields. It stays null until set,
         * so getSplash().getIntervalSec() needs a null check first.
         */
        Splash splash;

        /**
         * Hands back the same Splash object that setSplash stored, so changing its intervalSec
         * through the result changes this AdSetting.
         */
        public Splash getSplash() {
            return splash;
        }

        public void setSplash(Splash splash) {
            this.splash = splash;
        }

        /**
         * intervalSec reads 0 until set and accepts any int; the class is static, so new
         * AdSetting.Splash() can be created without an AdSetting instance.
         */
        public static class Splash {
            int intervalSec;

            public int getIntervalSec() {
                return intervalSec;
            }

            public void setIntervalSec(int intervalSec) {
                this.intervalSec = intervalSec;
            }
        }
    }

    /**
     * Holds one package-private enable flag, reachable directly from this package as well as
     * through the accessors.
     */
    public static class BuglyConfig {
        boolean enable;

        /**
         * Reads false when never set, as do the enable flags in ObtaRenConfig and PushInfoBean.
         */
        public boolean isEnable() {
            return enable;
        }

        /**
         * Uses this. because the parameter shares the field's name.
         */
        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
