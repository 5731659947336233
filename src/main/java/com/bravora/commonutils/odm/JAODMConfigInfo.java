/*
 * Mirrors the ODM configuration JSON as plain fields that Gson fills by name, with nested sections
 * for settings, teaching videos, snapshot size, push platforms, personal defaults and the in-app
 * video player. JAODMManager.load parses it and gives any null list or nested section an empty
 * one. The manager's constructor then sets the bundle, id-string and theme defaults. After that
 * only the top-level setters change it, and every caller of JAODMManager.getJaodmConfigInfo shares
 * that one instance.
 */
package com.bravora.commonutils.odm;

import java.util.List;

/**
 * The app's own ODM configuration (bundle ids, signing strings, theme, feature switches). Field
 * names are the JSON keys, so their case is kept. Values absent from the JSON read as given by
 * the defaults in JAODMManager.
 */
public class JAODMConfigInfo {

    /**
     * Empty or absent becomes the app's package name, or "" when no context was available at load.
     */
    private String AppBundle;
    /**
     * Falls back to AppBundle after AppBundle has its own default, so with neither key it also
     * ends up as the package name.
     */
    private String RealBundle;
    /**
     * This string, VerifyEseeCloudStr and WechatId are set to "" only when null; an empty string
     * from the JSON is kept as it is.
     */
    private String VerifyMixStr;
    private String VerifyEseeCloudStr;
    private String WechatId;
    /**
     * Hex colour text; empty or absent gives the default theme colour held in JAODMManager.
     */
    private String ThemeColor;
    /**
     * Never null once loaded: an absent key gives an empty list.
     */
    private List<SettingsBean> Settings;
    private List<DemoVideoBean> DemoVideo;
    /**
     * An absent Capture becomes an instance with supportImageSolution false and both sizes 0, so
     * callers can read it without a null check.
     */
    private CaptureBean Capture;
    private List<PushManagerBean> PushManager;
    private List<PersonalSettingsBean> PersonalSettings;
    /**
     * The field has the same name as its type; an absent value becomes an instance with enable
     * false and an empty model list.
     */
    private DemoVideoPlayer DemoVideoPlayer;

    public String getAppBundle() {
        return AppBundle;
    }

    public void setAppBundle(String appBundle) {
        AppBundle = appBundle;
    }

    public String getRealBundle() {
        return RealBundle;
    }

    public void setRealBundle(String realBundle) {
        RealBundle = realBundle;
    }

    public String getVerifyMixStr() {
        return VerifyMixStr;
    }

    public void setVerifyMixStr(String verifyMixStr) {
        VerifyMixStr = verifyMixStr;
    }

    public String getVerifyEseeCloudStr() {
        return VerifyEseeCloudStr;
    }

    public void setVerifyEseeCloudStr(String verifyEseeCloudStr) {
        VerifyEseeCloudStr = verifyEseeCloudStr;
    }

    public String getWechatId() {
        return WechatId;
    }

    public void setWechatId(String wechatId) {
        WechatId = wechatId;
    }

    public String getThemeColor() {
        return ThemeColor;
    }

    public void setThemeColor(String themeColor) {
        ThemeColor = themeColor;
    }

    public List<SettingsBean> getSettings() {
        return Settings;
    }

    public void setSettings(List<SettingsBean> settings) {
        Settings = settings;
    }

    public List<DemoVideoBean> getDemoVideo() {
        return DemoVideo;
    }

    public void setDemoVideo(List<DemoVideoBean> demoVideo) {
        DemoVideo = demoVideo;
    }

    public CaptureBean getCapture() {
        return Capture;
    }

    public void setCapture(CaptureBean capture) {
        Capture = capture;
    }

    public List<PushManagerBean> getPushManager() {
        return PushManager;
    }

    public void setPushManager(List<PushManagerBean> pushManager) {
        PushManager = pushManager;
    }

    public List<PersonalSettingsBean> getPersonalSettings() {
        return PersonalSettings;
    }

    public void setPersonalSettings(List<PersonalSettingsBean> personalSettings) {
        PersonalSettings = personalSettings;
    }

    public DemoVideoPlayer getDemoVideoPlayer() {
        return DemoVideoPlayer;
    }

    public void setDemoVideoPlayer(DemoVideoPlayer demoVideoPlayer) {
        DemoVideoPlayer = demoVideoPlayer;
    }

    /**
     * A device-setting item switched on or off by type.
     */
    public static class SettingsBean {
        /**
         * The nested beans have getters only, and Gson sets their fields by reflection. List
         * elements come straight from the JSON and are not filled in, so type is null and enable
         * false when an entry leaves them out.
         */
        private String type;
        private boolean enable;

        public String getType() {
            return type;
        }

        public boolean isEnable() {
            return enable;
        }
    }

    /**
     * A teaching video by language code ("EN", "CH").
     */
    public static class DemoVideoBean {
        private String language;
        private String url;

        public String getLanguage() {
            return language;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A fixed snapshot size, used when supportImageSolution is set.
     */
    public static class CaptureBean {
        private boolean supportImageSolution;
        private int imageWidth;
        private int imageHeight;

        public boolean isSupportImageSolution() {
            return supportImageSolution;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public int getImageHeight() {
            return imageHeight;
        }
    }

    /**
     * A push platform with its app id and key.
     */
    public static class PushManagerBean {
        private String type;
        /**
         * An entry without pushEnable reads false, and its id and key are then null unless the
         * JSON gives them.
         */
        private boolean pushEnable;
        private String id;
        private String key;

        public String getType() {
            return type;
        }

        public boolean isPushEnable() {
            return pushEnable;
        }

        public String getId() {
            return id;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * A personal setting's default ("true"/"false") by type ("shake", "findNewDevice").
     */
    public static class PersonalSettingsBean {
        private String type;
        /**
         * Kept as text, so a reader compares it with "true"; an absent value is null, not false.
         */
        private String defaultValue;

        public String getType() {
            return type;
        }

        public String getDefaultValue() {
            return defaultValue;
        }
    }

    /**
     * Phone models on which demo videos play inside the app.
     */
    public static class DemoVideoPlayer {
        private boolean enable;
        /**
         * Filled with an empty list when absent, so looking a model up in it gives false for every
         * model.
         */
        private List<String> includeModelList;

        public boolean isEnable() {
            return enable;
        }

        public List<String> getIncludeModelList() {
            return includeModelList;
        }
    }
}
