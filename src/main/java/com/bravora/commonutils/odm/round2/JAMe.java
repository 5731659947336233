/*
 * Holds the settings grouped under Me: a flat set of boolean flags, two ints and several strings,
 * plus nested beans for style groups that pair an enable flag with strings or a list. Nothing here
 * computes anything. Each setter stores what it is given and each getter returns that same field,
 * so a nested bean or list that is fetched and then changed is changed in place for this object as
 * well. Unset booleans read false, ints read 0, and strings, lists and nested beans read null, so
 * a missing nested bean must be checked before calling through it.
 */
package com.bravora.commonutils.odm.round2;

import java.util.List;

public class JAMe {

    private boolean HistoryDateEnable;

    private boolean HserHeaderImageEnable;

    private boolean HideInformationItem;
    private boolean ShowWeChatPush;
    private boolean ShowPicVideo;

    /**
     * Bit32Download stays null until set, so isHidden can only be read once a Bit32DownloadBean is
     * present.
     */
    private Bit32DownloadBean Bit32Download;

    private boolean FNKStyle;

    private boolean ShowKjAd;

    private boolean ForceSetupPSW;

    private String HomeUrl;

    private String StoreUrl;

    private boolean ShowAdSwitch;

    private boolean LieJuStyle;

    /**
     * WooCloudStyle, YiShunXiangStyle and JingMaiStyle are each null until set, so reading a flag
     * such as isEnableAdd through them needs the bean to be present first.
     */
    private WooCloudStyleBean WooCloudStyle;

    private boolean LYSStyle;

    private YiShunXiangStyleBean YiShunXiangStyle;

    /**
     * HorizontalItem and ListItem are raw ints with no range check, and each reads 0 when unset.
     */
    private int HorizontalItem;
    private int ListItem;

    private JingMaiStyleBean JingMaiStyle;

    private boolean HideOnlineServiceDeviceList;

    private boolean ShowCustomTipsNoFlow;

    private boolean WTWStyle;

    /**
     * The field shares its name with the nested ARCCTVStyle class. Where Java can read a simple
     * name as either a variable or a type, it picks the variable, so inside JAMe a bare
     * ARCCTVStyle.enable names the field's value; write JAMe.ARCCTVStyle to reach the class. The
     * same holds for CpplusStyle and SunChanCustomStyle.
     */
    private ARCCTVStyle ARCCTVStyle;

    private boolean YuanFang;

    private boolean enableLTEOnTrialPackage;

    private boolean is4GDeviceCloudEnable;

    /**
     * Null until set. When present, its enable flag and two strings are read independently, so
     * enable can be true while both strings are null.
     */
    private CpplusStyle CpplusStyle;

    private boolean SupportGateControl;



    private SunChanCustomStyle SunChanCustomStyle;




    private boolean ASMTStyle;


    private boolean HomeGuardLinkStyle;

    /**
     * This field and several after it start with a lower-case letter, unlike most fields above, so
     * any lookup by field name must match the case exactly as written.
     */
    private boolean pixelScaleEnable;

    private boolean hide4GDateInfo; //隐藏4G套餐日期

    private boolean hide4GFlowInfo; //隐藏4G流量信息

    private boolean rechargeAlertEnable;

    private boolean communityEnable;


    /**
     * 是否需要设置 电力频率
     */
    private boolean powerFrequencyEnable;

    private boolean gatewayBatteryCustom;


    public int getHorizontalItem() {
        return HorizontalItem;
    }

    public void setHorizontalItem(int horizontalItem) {
        HorizontalItem = horizontalItem;
    }

    public int getListItem() {
        return ListItem;
    }

    public void setListItem(int listItem) {
        ListItem = listItem;
    }

    public boolean isHistoryDateEnable() {
        return HistoryDateEnable;
    }

    public void setHistoryDateEnable(boolean historyDateEnable) {
        HistoryDateEnable = historyDateEnable;
    }

    public boolean isHserHeaderImageEnable() {
        return HserHeaderImageEnable;
    }

    public void setHserHeaderImageEnable(boolean hserHeaderImageEnable) {
        HserHeaderImageEnable = hserHeaderImageEnable;
    }

    public boolean isHideInformationItem() {
        return HideInformationItem;
    }

    public void setHideInformationItem(boolean hideInformationItem) {
        HideInformationItem = hideInformationItem;
    }

    public boolean isShowWeChatPush() {
        return ShowWeChatPush;
    }

    public void setShowWeChatPush(boolean showWeChatPush) {
        ShowWeChatPush = showWeChatPush;
    }

    public boolean isShowPicVideo() {
        return ShowPicVideo;
    }

    public void setShowPicVideo(boolean showPicVideo) {
        ShowPicVideo = showPicVideo;
    }

    public boolean isFNKStyle() {
        return FNKStyle;
    }

    public void setFNKStyle(boolean FNKStyle) {
        this.FNKStyle = FNKStyle;
    }

    public boolean isShowKjAd() {
        return ShowKjAd;
    }

    public void setShowKjAd(boolean showKjAd) {
        ShowKjAd = showKjAd;
    }

    public boolean isForceSetupPSW() {
        return ForceSetupPSW;
    }

    public void setForceSetupPSW(boolean ForceSetupPSW) {
        this.ForceSetupPSW = ForceSetupPSW;
    }

    public Bit32DownloadBean getBit32Download() {
        return Bit32Download;
    }

    public void setBit32Download(Bit32DownloadBean Bit32Download) {
        this.Bit32Download = Bit32Download;
    }

    public String getStoreUrl() {
        return StoreUrl;
    }

    public void setStoreUrl(String storeUrl) {
        StoreUrl = storeUrl;
    }

    public String getHomeUrl() {
        return HomeUrl;
    }

    public void setHomeUrl(String homeUrl) {
        HomeUrl = homeUrl;
    }

    public boolean isShowAdSwitch() {
        return ShowAdSwitch;
    }

    public void setShowAdSwitch(boolean showAdSwitch) {
        ShowAdSwitch = showAdSwitch;
    }

    public boolean isLieJuStyle() {
        return LieJuStyle;
    }

    public void setLieJuStyle(boolean lieJuStyle) {
        LieJuStyle = lieJuStyle;
    }

    public WooCloudStyleBean getWooCloudStyle() {
        return WooCloudStyle;
    }

    public void setWooCloudStyle(WooCloudStyleBean wooCloudStyle) {
        WooCloudStyle = wooCloudStyle;
    }

    public boolean isLYSStyle() {
        return LYSStyle;
    }

    public void setLYSStyle(boolean LYSStyle) {
        this.LYSStyle = LYSStyle;
    }

    public YiShunXiangStyleBean getYiShunXiangStyle() {
        return YiShunXiangStyle;
    }

    public void setYiShunXiangStyle(YiShunXiangStyleBean yiShunXiangStyle) {
        YiShunXiangStyle = yiShunXiangStyle;
    }

    public JingMaiStyleBean getJingMaiStyle() {
        return JingMaiStyle;
    }

    public void setJingMaiStyle(JingMaiStyleBean jingMaiStyle) {
        JingMaiStyle = jingMaiStyle;
    }


    public boolean isHideOnlineServiceDeviceList() {
        return HideOnlineServiceDeviceList;
    }

    public void setHideOnlineServiceDeviceList(boolean hideOnlineServiceDeviceList) {
        HideOnlineServiceDeviceList = hideOnlineServiceDeviceList;
    }


    public boolean isShowCustomTipsNoFlow() {
        return ShowCustomTipsNoFlow;
    }

    public void setShowCustomTipsNoFlow(boolean showCustomTipsNoFlow) {
        ShowCustomTipsNoFlow = showCustomTipsNoFlow;
    }

    public boolean isWTWStyle() {
        return WTWStyle;
    }

    public void setWTWStyle(boolean WTWStyle) {
        this.WTWStyle = WTWStyle;
    }

    public ARCCTVStyle getARCCTVStyle() {
        return ARCCTVStyle;
    }

    public void setARCCTVStyle(ARCCTVStyle ARCCTVStyle) {
        this.ARCCTVStyle = ARCCTVStyle;
    }

    public boolean isYuanFang() {
        return YuanFang;
    }

    public void setYuanFang(boolean yuanFang) {
        YuanFang = yuanFang;
    }

    public boolean isEnableLTEOnTrialPackage() {
        return enableLTEOnTrialPackage;
    }

    public void setEnableLTEOnTrialPackage(boolean enableLTEOnTrialPackage) {
        this.enableLTEOnTrialPackage = enableLTEOnTrialPackage;
    }

    /**
     * The getter has the same name as the field, is4GDeviceCloudEnable, while the setter drops the
     * is. Code that derives a property name from these accessors gets 4GDeviceCloudEnable, whereas
     * anything reading the field by name sees is4GDeviceCloudEnable.
     */
    public boolean is4GDeviceCloudEnable() {
        return is4GDeviceCloudEnable;
    }

    public void set4GDeviceCloudEnable(boolean is4GDeviceCloudEnable) {
        this.is4GDeviceCloudEnable = is4GDeviceCloudEnable;
    }

    public CpplusStyle getCpplusStyle() {
        return CpplusStyle;
    }

    public void setCpplusStyle(CpplusStyle cpplusStyle) {
        CpplusStyle = cpplusStyle;
    }

    public boolean isSupportGateControl() {
        return SupportGateControl;
    }

    public void setSupportGateControl(boolean supportGateControl) {
        SupportGateControl = supportGateControl;
    }

    public SunChanCustomStyle getSunChanCustomStyle() {
        return SunChanCustomStyle;
    }

    public void setSunChanCustomStyle(SunChanCustomStyle sunChanCustomStyle) {
        SunChanCustomStyle = sunChanCustomStyle;
    }

    public boolean isASMTStyle() {
        return ASMTStyle;
    }

    public void setASMTStyle(boolean ASMTStyle) {
        this.ASMTStyle = ASMTStyle;
    }


    public boolean isHomeGuardLinkStyle() {
        return HomeGuardLinkStyle;
    }

    public void setHomeGuardLinkStyle(boolean homeGuardLinkStyle) {
        HomeGuardLinkStyle = homeGuardLinkStyle;
    }

    public boolean isRechargeAlertEnable() {
        return rechargeAlertEnable;
    }

    public void setRechargeAlertEnable(boolean rechargeAlertEnable) {
        this.rechargeAlertEnable = rechargeAlertEnable;
    }

    public boolean isCommunityEnable() {
        return communityEnable;
    }

    public void setCommunityEnable(boolean communityEnable) {
        this.communityEnable = communityEnable;
    }

    public boolean isPixelScaleEnable() {
        return pixelScaleEnable;
    }

    public void setPixelScaleEnable(boolean pixelScaleEnable) {
        this.pixelScaleEnable = pixelScaleEnable;
    }

    public boolean isHide4GDateInfo() {
        return hide4GDateInfo;
    }

    public void setHide4GDateInfo(boolean hide4GDateInfo) {
        this.hide4GDateInfo = hide4GDateInfo;
    }

    public boolean isHide4GFlowInfo() {
        return hide4GFlowInfo;
    }

    public void setHide4GFlowInfo(boolean hide4GFlowInfo) {
        this.hide4GFlowInfo = hide4GFlowInfo;
    }

    public boolean isPowerFrequencyEnable() {
        return powerFrequencyEnable;
    }

    public void setPowerFrequencyEnable(boolean powerFrequencyEnable) {
        this.powerFrequencyEnable = powerFrequencyEnable;
    }

    public boolean isGatewayBatteryCustom() {
        return gatewayBatteryCustom;
    }

    public void setGatewayBatteryCustom(boolean gatewayBatteryCustom) {
        this.gatewayBatteryCustom = gatewayBatteryCustom;
    }

    /**
     * Pairs a lineEnable flag with a lineURL string. Nothing here checks that lineURL is set when
     * lineEnable is true.
     */
    public static class SunChanCustomStyle {
        /**
         * These two fields are package-private rather than private, so classes in this package can
         * read or write them directly, bypassing the accessors.
         */
        boolean lineEnable;
        String lineURL;

        public boolean isLineEnable() {
            return lineEnable;
        }

        public void setLineEnable(boolean lineEnable) {
            this.lineEnable = lineEnable;
        }

        public String getLineURL() {
            return lineURL;
        }

        public void setLineURL(String lineURL) {
            this.lineURL = lineURL;
        }
    }



    /**
     * Holds an enable flag and two independent strings, userProtocolURL and privacyPolicyURL.
     * Either string may be null whatever enable says.
     */
    public static class CpplusStyle {
        private boolean enable;
        private String userProtocolURL;
        private String privacyPolicyURL;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getUserProtocolURL() {
            return userProtocolURL;
        }

        public void setUserProtocolURL(String userProtocolURL) {
            this.userProtocolURL = userProtocolURL;
        }

        public String getPrivacyPolicyURL() {
            return privacyPolicyURL;
        }

        public void setPrivacyPolicyURL(String privacyPolicyURL) {
            this.privacyPolicyURL = privacyPolicyURL;
        }
    }

    /**
     * Holds an enable flag and two strings. All three fields are package-private, so same-package
     * code may reach them without the accessors, and the strings read null until set.
     */
    public static class ARCCTVStyle {

        boolean enable;
        String JivoChatURL;
        String SalesmartlyURL;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getJivoChatURL() {
            return JivoChatURL;
        }

        public void setJivoChatURL(String JivoChatURL) {
            this.JivoChatURL = JivoChatURL;
        }

        public String getSalesmartlyURL() {
            return SalesmartlyURL;
        }

        public void setSalesmartlyURL(String SalesmartlyURL) {
            this.SalesmartlyURL = SalesmartlyURL;
        }
    }

    /**
     * Holds an enable flag and four strings. getEmail and setEmail read and write the field named
     * mail, so a lookup by field name finds mail, while code that goes through the accessors sees
     * email.
     */
    public static class JingMaiStyleBean {

        private boolean enable;
        private String mail;
        private String phone;
        private String facebookUrl;
        private String bottomBannerADUrl;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getEmail() {
            return mail;
        }

        public void setEmail(String mail) {
            this.mail = mail;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFacebookUrl() {
            return facebookUrl;
        }

        public void setFacebookUrl(String facebookUrl) {
            this.facebookUrl = facebookUrl;
        }

        public String getBottomBannerADUrl() {
            return bottomBannerADUrl;
        }

        public void setBottomBannerADUrl(String bottomBannerADUrl) {
            this.bottomBannerADUrl = bottomBannerADUrl;
        }
    }

    /**
     * Pairs the filter switch enableDeviceModelFilter with includeDeviceModel, a list of model
     * strings. The setter stores the caller's list without copying it, and the getter returns that
     * same list, so later changes made by either side show here. The list reads null until set,
     * and nothing here checks it when the filter flag is on.
     */
    public static class YiShunXiangStyleBean {
        private boolean enableShow;
        private String email;
        private boolean enableDeviceModelFilter;

        private List<String> includeDeviceModel;

        public boolean isEnableShow() {
            return enableShow;
        }

        public void setEnableShow(boolean enableShow) {
            this.enableShow = enableShow;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public boolean isEnableDeviceModelFilter() {
            return enableDeviceModelFilter;
        }

        public void setEnableDeviceModelFilter(boolean enableDeviceModelFilter) {
            this.enableDeviceModelFilter = enableDeviceModelFilter;
        }

        public List<String> getIncludeDeviceModel() {
            return includeDeviceModel;
        }

        public void setIncludeDeviceModel(List<String> includeDeviceModel) {
            this.includeDeviceModel = includeDeviceModel;
        }
    }

    /**
     * Holds an enableAdd flag and five strings, each null until set. Its storeUrl and homeUrl
     * belong to this bean and do not fall back to JAMe's own StoreUrl and HomeUrl.
     */
    public static class WooCloudStyleBean {

        private boolean enableAdd;
        private String storeUrl;
        private String homeUrl;
        private String customerSupportUrl;
        private String warrantyUrl;
        private String dataPlan4GUrl;

        public boolean isEnableAdd() {
            return enableAdd;
        }

        public void setEnableAdd(boolean enableAdd) {
            this.enableAdd = enableAdd;
        }

        public String getStoreUrl() {
            return storeUrl;
        }

        public void setStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
        }

        public String getHomeUrl() {
            return homeUrl;
        }

        public void setHomeUrl(String homeUrl) {
            this.homeUrl = homeUrl;
        }

        public String getCustomerSupportUrl() {
            return customerSupportUrl;
        }

        public void setCustomerSupportUrl(String customerSupportUrl) {
            this.customerSupportUrl = customerSupportUrl;
        }

        public String getWarrantyUrl() {
            return warrantyUrl;
        }

        public void setWarrantyUrl(String warrantyUrl) {
            this.warrantyUrl = warrantyUrl;
        }

        public String getDataPlan4GUrl() {
            return dataPlan4GUrl;
        }

        public void setDataPlan4GUrl(String dataPlan4GUrl) {
            this.dataPlan4GUrl = dataPlan4GUrl;
        }
    }

    /**
     * Hidden reads false unless set, and url reads null. The two are set and read independently of
     * each other.
     */
    public static class Bit32DownloadBean {

        private boolean Hidden;
        private String url;

        public boolean isHidden() {
            return Hidden;
        }

        public void setHidden(boolean Hidden) {
            this.Hidden = Hidden;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Pairs a language string with a url string, both null until set and stored exactly as given.
     */
    public static class DemoVideoBean {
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

}
