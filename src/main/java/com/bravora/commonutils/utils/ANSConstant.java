/*
 * Holds string constants for log field names, event names, shared properties and values, and turns
 * raw codes, class names, bit flags and error text into short Chinese labels. Two HashMaps and two
 * lists are filled once in static blocks when the class loads, and the shown methods only read
 * them afterwards. The message converters test substrings in a fixed order and return the first
 * match. Most of them then fall back to serverMsg2Content and finally to "其他：" plus the raw input.
 * Checks against localized resource strings go through getString, which needs
 * CommonUtils.getContext() to return a usable Context.
 */
package com.bravora.commonutils.utils;

import android.text.TextUtils;

import com.bravora.commonutils.CommonUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static and no instance state exists, so callers use the class directly. Lookup
 * tables are built in static initializers that run in textual order, after the field initializers
 * above them.
 */
public class ANSConstant {

    private static final String TAG = "ANSConstant";

    /****************************************字段名-start***************************************/
    public static final String ANA_LOG_FILED_CLOUD_LOAD_STATUS = "LoadStatus_Cloud";
    /**
     * Constants in this section are plain key strings. ANS_LOG_FILED_CLOUD_PACKAGE_NAME and
     * ANS_LOG_FILED_PACKAGE_NAME both hold "packagename", so a String comparison cannot tell them
     * apart.
     */
    public static final String ANS_LOG_FILED_ABILITY = "Ability";
    public static final String ANS_LOG_FILED_ABILITY_SERVER = "Abilityserver";
    public static final String ANS_LOG_FILED_ACCESIGTYPE = "AcceSigType";
    public static final String ANS_LOG_FILED_ADD_PAGE_TITLE_ARR = "PageTitle_Array";
    public static final String ANS_LOG_FILED_ADD_PATH = "AddPath";
    public static final String ANS_LOG_FILED_ADD_TYPE = "AddType";
    public static final String ANS_LOG_FILED_AD_STATUS = "ADStatus";
    public static final String ANS_LOG_FILED_AD_TYPE = "ADType";
    public static final String ANS_LOG_FILED_AGGREGATION_ID = "AggregationId";
    public static final String ANS_LOG_FILED_ALBUM_ID = "AlbumID";
    public static final String ANS_LOG_FILED_ALBUM_TITLE = "AlbumTitle";
    public static final String ANS_LOG_FILED_ARTICLE_DETAIL_TITLE = "ArticleDetailTitle";
    public static final String ANS_LOG_FILED_ARTICLE_DETAIL_URL = "ArticleDetailURL";
    public static final String ANS_LOG_FILED_ARTICLE_DURATION = "ArticleDuration";
    public static final String ANS_LOG_FILED_ARTICLE_READ_CNT = "ArticleReadcnt";
    public static final String ANS_LOG_FILED_ARTICLE_SHOW_CNT = "ArticleShowcnt";
    public static final String ANS_LOG_FILED_ARTICLE_TITLE = "ArticleTitle";
    public static final String ANS_LOG_FILED_ARTICLE_URL = "ArticleURL";
    public static final String ANS_LOG_FILED_AUDIO_DETAIL_TITLE = "AudioDetailTitle";
    public static final String ANS_LOG_FILED_AUDIO_DURATION = "AudioDuration";
    public static final String ANS_LOG_FILED_BTN = "btn_status";
    public static final String ANS_LOG_FILED_CARD_LD = "TFLD";
    public static final String ANS_LOG_FILED_CARD_STATUS = "TFStatus";
    public static final String ANS_LOG_FILED_CHANNEL_CNT = "ChannelCnt";
    public static final String ANS_LOG_FILED_CHANNEL_ID = "ChannelID";
    public static final String ANS_LOG_FILED_CLICK = "Click";
    public static final String ANS_LOG_FILED_CLOSE_CNT = "CloseCnt";
    public static final String ANS_LOG_FILED_CLOUD_LD = "CloudLD";
    public static final String ANS_LOG_FILED_CLOUD_PACKAGE_NAME = "packagename";
    public static final String ANS_LOG_FILED_CLOUD_STATUS = "CloudStatus";
    public static final String ANS_LOG_FILED_COLLECT_CNT = "CollectCnt";
    public static final String ANS_LOG_FILED_COMMUNITY_SHOW = "communityShow";
    public static final String ANS_LOG_FILED_DEVICE_CNT = "DeviceCnt";
    public static final String ANS_LOG_FILED_DEVICE_ID = "DeviceID";
    public static final String ANS_LOG_FILED_DEVICE_NET_TYPE = "DeviceNetType";
    public static final String ANS_LOG_FILED_DEVICE_TYPE = "DeviceType";
    public static final String ANS_LOG_FILED_DISCOVER_CAMERA = "DiscoverCamera";
    public static final String ANS_LOG_FILED_DURATION = "Duration";
    public static final String ANS_LOG_FILED_ECPM = "ecpm";
    public static final String ANS_LOG_FILED_ENTRANCE_NAME = "Entrancename";
    public static final String ANS_LOG_FILED_ERROR_STATUS = "ErrorStatus";
    public static final String ANS_LOG_FILED_FIRST_PLOT_DUR = "FirstPlotDur";
    public static final String ANS_LOG_FILED_FIRST_PLOT_DUR_FULL = "FirstPlotDurFull";
    public static final String ANS_LOG_FILED_FIRST_TAB_NAME = "Firsttabname";
    public static final String ANS_LOG_FILED_GROUP_ID = "GroupId";
    public static final String ANS_LOG_FILED_INTER_STRATEGY = "StrategyType";
    public static final String ANS_LOG_FILED_IS_CACHE = "IsCache";
    public static final String ANS_LOG_FILED_IS_FROM_BACKGROUND = "$is_from_background";
    public static final String ANS_LOG_FILED_IS_NEW = "IsNew";
    public static final String ANS_LOG_FILED_LOAD_STATUS = "LoadStatus";
    public static final String ANS_LOG_FILED_MODEL = "Model";
    public static final String ANS_LOG_FILED_MSG = "Msg";
    public static final String ANS_LOG_FILED_MSG_CONTENT = "MsgContent";
    public static final String ANS_LOG_FILED_MSG_DEVICE_CNT = "MsgDevicesCnt";
    public static final String ANS_LOG_FILED_MSG_DEVICE_NOT_CNT = "UnMsgDevicesCnt";
    public static final String ANS_LOG_FILED_MSG_IMG_CNT = "ImgMsgCnt";
    public static final String ANS_LOG_FILED_MSG_IMG_NOT_CNT = "UnImgMsgCnt";
    public static final String ANS_LOG_FILED_NOT_REQUEST_CNT = "NotRequestCnt";
    public static final String ANS_LOG_FILED_ORDER_TYPE = "Ordertype";
    public static final String ANS_LOG_FILED_PACKAGE_INSTALL_LIST = "AppPackageName__Array";
    public static final String ANS_LOG_FILED_PACKAGE_INSTALL_LIST_NAME = "AppName__Array";
    public static final String ANS_LOG_FILED_PACKAGE_NAME = "packagename";
    public static final String ANS_LOG_FILED_PLACEMENT_ID = "PlacementId";
    public static final String ANS_LOG_FILED_PLATFORM = "Platform";
    public static final String ANS_LOG_FILED_PLAY_BACK_END_CNT = "PlaybackendCnt";
    public static final String ANS_LOG_FILED_PLAY_BACK_NUM = "PlaybackNum";
    public static final String ANS_LOG_FILED_POSITION = "Position";
    public static final String ANS_LOG_FILED_RATE = "Rate";
    public static final String ANS_LOG_FILED_REG_ACCOUNT_TYPE = "AccountType";
    public static final String ANS_LOG_FILED_REQUEST_ID = "RequestId";
    public static final String ANS_LOG_FILED_RESET_CAMERA = "ResetCamera";
    public static final String ANS_LOG_FILED_RESTART_CAMERA = "RestartCamera";
    public static final String ANS_LOG_FILED_SECONDARY_TAB_NAME = "secondarytabname";
    public static final String ANS_LOG_FILED_SHOW_POSITION = "showPosition";
    public static final String ANS_LOG_FILED_SIGNALMSG = "signalmsg";
    public static final String ANS_LOG_FILED_SIGNAL_CLICKBTN = "Clickbtn";
    /**
     * "msg" differs from ANS_LOG_FILED_MSG ("Msg") only by case, and String.equals treats them as
     * two distinct keys.
     */
    public static final String ANS_LOG_FILED_SINGLE_MSG = "msg";
    public static final String ANS_LOG_FILED_SOURCE = "Source";
    public static final String ANS_LOG_FILED_STATUS = "Status";
    public static final String ANS_LOG_FILED_TAB_NAME = "tabName";
    public static final String ANS_LOG_FILED_TIME = "Time";
    public static final String ANS_LOG_FILED_TIME_LINE_DUR = "TimeLineDur";
    public static final String ANS_LOG_FILED_TITLE = "Title";
    public static final String ANS_LOG_FILED_TRIAL_PACKAGE_TYPE = "TrialPackageType";
    public static final String ANS_LOG_FILED_UNIMG_MAG_TYPE = "UnImgMsgType";
    public static final String ANS_LOG_FILED_URL = "Url";
    public static final String ANS_LOG_FILED_USER_LOGIN_MODE = "UserLoginMode";
    public static final String ANS_LOG_FILED_USER_LOGIN_TIME = "Userlogintime";
    public static final String ANS_LOG_FILED_VIDEO_CLICK_CNT = "VideoClickCnt";
    public static final String ANS_LOG_FILED_VIDEO_COMMENT_CNT = "VideoCommentCnt";
    public static final String ANS_LOG_FILED_VIDEO_LIKE_CNT = "VideoLikeCnt";
    public static final String ANS_LOG_FILED_VIDEO_TIPOFF_CNT = "VideoTipoffCnt";
    public static final String ANS_LOG_FILED_VIEW_TIME = "viewTime";
    public static final String ANS_LOG_FILED_WIFI_NAME = "wifiname";
    public static final String ANS_LOG_FILED_WIFI_PASSWORD = "wifipassword";
    public static final String ANS_LOG_FILED_WIFI_ROUTER_MAC = "routermac";
    public static final String ANS_LOG_FILED_WORD = "Word";
    /****************************************字段名-end***************************************/

    /****************************************事件名-start***************************************/
    public static final String ANS_LOG_SOURCE_ADD_DEVICE_DETECT_SWITCH = "DetectSwitch";
    /**
     * Event-name values do not always echo the constant name. For example,
     * ANS_LOG_SOURCE_DEVICE_LIST is "RefreshList" and ANS_LOG_SOURCE_DEVICE_STATUS is
     * "UpdateDevice", so search by value when tracing an event.
     */
    public static final String ANS_LOG_SOURCE_ADD_DEVICE_INTERRUPT = "ExitAddDevice";
    public static final String ANS_LOG_SOURCE_ADVIDEO_CLAIM_RESULT = "ADVideo_Claim_Results";
    public static final String ANS_LOG_SOURCE_ADVIDEO_CLICK_BTN = "ADVideo_click_btn";
    public static final String ANS_LOG_SOURCE_AD_CLICK = "ADClick";
    public static final String ANS_LOG_SOURCE_AD_CLOSE = "ADClose";
    public static final String ANS_LOG_SOURCE_AD_DIALOG_4G = "Free4GTraffic";
    public static final String ANS_LOG_SOURCE_AD_DIALOG_CLOUD_FREE = "FreeCloudpackage";
    public static final String ANS_LOG_SOURCE_AD_DIALOG_CLOUD_VIDEO = "ADVideo";
    public static final String ANS_LOG_SOURCE_AD_FILL = "ADFill";
    public static final String ANS_LOG_SOURCE_AD_INIT_SDK = "ADInitSDK";
    public static final String ANS_LOG_SOURCE_AD_LOAD = "ADLoad";
    public static final String ANS_LOG_SOURCE_AD_PARAMETER = "ADParameter";
    public static final String ANS_LOG_SOURCE_AD_PERSONALIZATION = "ADPersonalization";
    public static final String ANS_LOG_SOURCE_AD_SHOW = "ADShow";
    public static final String ANS_LOG_SOURCE_AD_SKIP_LOAD_REASON = "SkipAdlOAD";
    public static final String ANS_LOG_SOURCE_AD_TIMEOUT = "ADTimeout";
    public static final String ANS_LOG_SOURCE_ALARM_MSG_COUNT = "AlarmListView";
    public static final String ANS_LOG_SOURCE_ALARM_NOT_DISTURB = "Alarm_not_disturb";
    public static final String ANS_LOG_SOURCE_APPROACH_CAMERA = "ApproachCamera";
    public static final String ANS_LOG_SOURCE_BLUETOOTH_SEARCH = "BluetoothSearch";
    public static final String ANS_LOG_SOURCE_CLICK_MSG_PLAYBACK = "AlarmPlaybackView";
    public static final String ANS_LOG_SOURCE_COLLECT_FAIL_MSG = "collect_fail_msg";
    public static final String ANS_LOG_SOURCE_COLLECT_WIFI_INFO = "collect_wifi_info";
    public static final String ANS_LOG_SOURCE_COMMUNITY_AD_CLICK = "CommunityADClick";
    public static final String ANS_LOG_SOURCE_COMMUNITY_AD_CLOSE = "CommunityADClose";
    public static final String ANS_LOG_SOURCE_COMMUNITY_AD_LOAD = "CommunityADLoad";
    public static final String ANS_LOG_SOURCE_COMMUNITY_AD_SHOW = "CommunityADShow";
    public static final String ANS_LOG_SOURCE_DEVICE_ADD = "AddDevice";
    public static final String ANS_LOG_SOURCE_DEVICE_LIST = "RefreshList";
    public static final String ANS_LOG_SOURCE_DEVICE_LIST_COMMUNITY = "deviceListCommunity";
    public static final String ANS_LOG_SOURCE_DEVICE_LIST_COMMUNITY_CLICK = "deviceListCommunityClick";
    public static final String ANS_LOG_SOURCE_DEVICE_LIST_COMMUNITY_SHOW = "deviceListCommunityShow";
    public static final String ANS_LOG_SOURCE_DEVICE_STATUS = "UpdateDevice";
    public static final String ANS_LOG_SOURCE_DEV_CONNECT_FAIL = "DvcConnectFail";
    public static final String ANS_LOG_SOURCE_DEV_CONNECT_SUCCESS = "DvcConnectSuccess";
    public static final String ANS_LOG_SOURCE_DISCOVER_NEW_VERSION = "DiscoverNewVersion";
    public static final String ANS_LOG_SOURCE_ENTER_DEV_SETTING = "EnterDeviceSetting";
    public static final String ANS_LOG_SOURCE_EXIT_DEV_SETTING = "ExitDeviceSetting";
    public static final String ANS_LOG_SOURCE_FORGET_PWD = "ForgetPsWord";
    public static final String ANS_LOG_SOURCE_FREE_4G_TRAFFIC_CARD = "Free4GTraffic_card";
    public static final String ANS_LOG_SOURCE_FREE_4G_TRAFFIC_SETTING = "Free4GTraffic_setting";
    public static final String ANS_LOG_SOURCE_FREE_4G_TRAFFIC_SUSP = "Free4GTraffic_susp";
    public static final String ANS_LOG_SOURCE_GDPRAD = "GDPRAD";
    public static final String ANS_LOG_SOURCE_OVERSEA_USER_LOGIN = "OverseasUserLogin";
    public static final String ANS_LOG_SOURCE_PACKAGE_INSTALL_LIST = "CollectAppInformation";
    public static final String ANS_LOG_SOURCE_PLOT_ALARM_MSG = "AlarmPlot";
    public static final String ANS_LOG_SOURCE_PLOT_CARD = "CradPlot";
    public static final String ANS_LOG_SOURCE_PLOT_CLOUD = "CloudPlot";
    public static final String ANS_LOG_SOURCE_PLOT_PREVIEW = "PreviewPlot";
    public static final String ANS_LOG_SOURCE_RENEWAL_REMIND = "RenewalRemind";
    public static final String ANS_LOG_SOURCE_RENEWAL_REMIND_FLOATING_BAR = "RenewalRemindFloatingBar";
    public static final String ANS_LOG_SOURCE_REOFFLINE_CAMERA = "ReOfflineCamera";
    public static final String ANS_LOG_SOURCE_TIPS_OFF = "Tipoff";
    public static final String ANS_LOG_SOURCE_USERLOGIN_BTN_CLICK = "Userlogin_btn_click";
    public static final String ANS_LOG_SOURCE_USER_FORGET_INTERRUPT = "ExitForgetPsWord";
    public static final String ANS_LOG_SOURCE_USER_LOGIN = "Userlogin";
    public static final String ANS_LOG_SOURCE_USER_REG = "UserReg";
    public static final String ANS_LOG_SOURCE_USER_REG_INTERRUPT = "ExitUserReg";
    public static final String ANS_LOG_SOURCE_VIEW_DETAIL_PAGES = "ViewDetailPages";
    public static final String ANS_LOG_SOURCE_VIEW_FIRST_LEVEL_TAB = "ViewFirstLevelTab";
    public static final String ANS_LOG_SOURCE_VIEW_SECOND_LEVEL_TAB = "ViewSecondLevelTab";
    public static final String ANS_LOG_SOURCE_WIFI_POPUP_5G = "WIFI_popup_5G";
    /****************************************事件名-end***************************************/

    /****************************************公共属性-start***************************************/
    public static final String ANS_LOG_SUPER_FILED_CLOUD_VIP_USER = "CloudVipUser";
    /**
     * This shared-property key has the same value as ANS_LOG_FILED_DEVICE_CNT ("DeviceCnt"), so
     * either constant names the same key.
     */
    public static final String ANS_LOG_SUPER_FILED_DEVICE_CNT = "DeviceCnt";
    public static final String ANS_LOG_SUPER_FILED_START_TIME = "StartupTime";
    /**
     * Same value as ANS_LOG_FILED_USER_LOGIN_MODE ("UserLoginMode").
     */
    public static final String ANS_LOG_SUPER_FILED_USER_LOGIN_MODE = "UserLoginMode";
    public static final String ANS_LOG_SUPER_FILED_VERSION_CODE = "VersionCode";
    /****************************************公共属性-end***************************************/

    /****************************************字段值-start***************************************/
    public static final String ANS_LOG_VALUE_DEVICE_OFFLINE = "设备离线";
    /**
     * Values are Chinese text. ANS_LOG_VALUE_OFFLINE ("离线") and ANS_LOG_VALUE_DEVICE_OFFLINE
     * ("设备离线") are different strings, so pick the one the reader of the record expects.
     */
    public static final String ANS_LOG_VALUE_USER_INTERRUPT = "用户主动退出";
    public static final String ANS_LOG_VALUE_SUCCESS = "成功";
    public static final String ANS_LOG_VALUE_FAILED = "失败";
    public static final String ANS_LOG_VALUE_HAS_USED = "有使用";
    public static final String ANS_LOG_VALUE_NOT_USED = "未使用";
    public static final String ANS_LOG_VALUE_OPEN = "开启";
    public static final String ANS_LOG_VALUE_CLOSE = "关闭";
    public static final String ANS_LOG_VALUE_YES = "是";
    public static final String ANS_LOG_VALUE_NO = "否";
    public static final String ANS_LOG_VALUE_OFFLINE = "离线";
    public static final String ANS_LOG_VALUE_USER_REG_ACCOUNT_EMAIL = "邮箱";
    public static final String ANS_LOG_VALUE_USER_REG_ACCOUNT_PHONE = "手机";

    /**
     * clsCovertPageGroup returns the register and forgot-password tags.
     * ANS_LOG_PAGE_GROUP_TAG_ADD_DEVICE is never returned by any method shown here.
     */
    public static final String ANS_LOG_PAGE_GROUP_TAG_REG = "注册";
    public static final String ANS_LOG_PAGE_GROUP_TAG_FORGET_PWD = "忘记密码";
    public static final String ANS_LOG_PAGE_GROUP_TAG_ADD_DEVICE = "设备添加";
    /**
     * Several keys in cls2TitleMap and in the two page-group lists end in these suffixes, as in
     * "RegisterActivity_reg" and "RegisterActivity_pwd". That lets one class name appear once per
     * flow.
     */
    public static final String ANS_LOG_PAGE_GROUP_TAG_REG_FIX = "_reg";
    public static final String ANS_LOG_PAGE_GROUP_TAG_FORGET_PWD_FIX = "_pwd";
    /****************************************字段值-end***************************************/

    /****************************************页面唯一标识 to title-start***************************************/
    private static final HashMap<String, String> cls2TitleMap = new HashMap<>();
    /**
     * Declared final with no initializer, so the static block below must assign each list exactly
     * once; the language rejects a missing or second assignment.
     */
    private static final ArrayList<String> _regPageGroup;
    private static final ArrayList<String> _pwdPageGroup;

    static {
        // Keys must match exactly, suffix included. cls2TitleMap is already created here because
        // its field initializer precedes this block in the source.
        cls2TitleMap.put("RegisterActivity_reg", "注册页"); //注册
        cls2TitleMap.put("GestureVerifyCodeActivity_reg", "手势验证页");
        cls2TitleMap.put("VerifyCodeActivity_reg", "设置密码页");
        // This key has no "_reg" suffix, so lookups must pass the bare class name.
        cls2TitleMap.put("RegisterSecurityAuthActivity", "注册页");
        cls2TitleMap.put("PswSettingsActivity_reg", "设置密码页");

        // The list repeats the five register keys put into cls2TitleMap above. A page added to the
        // register flow needs an entry in both places to get a title and the 注册 group.
        _regPageGroup = new ArrayList<>();
        _regPageGroup.add("RegisterActivity_reg");
        _regPageGroup.add("GestureVerifyCodeActivity_reg");
        _regPageGroup.add("VerifyCodeActivity_reg");
        _regPageGroup.add("RegisterSecurityAuthActivity");
        _regPageGroup.add("PswSettingsActivity_reg");

        // Forgot-password keys share class names with the register keys above but carry "_pwd", so
        // the same activity can map to a different title, such as 重置密码页 instead of 注册页.
        cls2TitleMap.put("RegisterActivity_pwd", "重置密码页"); //忘记密码
        cls2TitleMap.put("GestureVerifyCodeActivity_pwd", "手势验证页");
        cls2TitleMap.put("VerifyCodeActivity_pwd", "设置密码页");
        cls2TitleMap.put("ForgotPswSecurityAuthActivity", "重置密码页");
        cls2TitleMap.put("PswSettingsActivity_pwd", "设置密码页");

        // Mirrors the five forgot-password keys in cls2TitleMap, and clsCovertPageGroup maps these
        // to 忘记密码.
        _pwdPageGroup = new ArrayList<>();
        _pwdPageGroup.add("RegisterActivity_pwd");
        _pwdPageGroup.add("GestureVerifyCodeActivity_pwd");
        _pwdPageGroup.add("VerifyCodeActivity_pwd");
        _pwdPageGroup.add("ForgotPswSecurityAuthActivity");
        _pwdPageGroup.add("PswSettingsActivity_pwd");

        //设备添加
        cls2TitleMap.put("SmartScanActivity", "扫码界面");
        // Titles are not unique; both scan activities map to 扫码界面. The map only goes from class
        // name to title, never back.
        cls2TitleMap.put("CodeScanV5Activity", "扫码界面");
        cls2TitleMap.put("X35ConfirmScanDeviceActivity", "检查设备状态界面");
        cls2TitleMap.put("X35DevPowerOnActivity", "重置设备界面");
        cls2TitleMap.put("X35ConfigWifiActivity", "选择WiFi界面");
        cls2TitleMap.put("X35QrPairCodeActivity", "设备扫码界面");
        cls2TitleMap.put("X35ConnectDeviceAPGuidedActivity", "连接设备热点界面");
        // Two activity names share 连接设备热点界面, and four further keys below share 配置网络界面.
        cls2TitleMap.put("X35AutoConnectDeviceApGuideActivity", "连接设备热点界面");
        cls2TitleMap.put("X35Connect4GDeviceActivity", "配置网络界面");
        cls2TitleMap.put("X35ConnectQrDeviceActivity", "配置网络界面");
        cls2TitleMap.put("X35ConnectQrPairDeviceActivity", "配置网络界面");
        cls2TitleMap.put("X35ConnectWiredDeviceActivity", "配置网络界面");
        cls2TitleMap.put("X35DeviceNameActivity", "添加成功界面");
        cls2TitleMap.put("X35ConfigFailedActivity", "添加失败界面");
        cls2TitleMap.put("AddBleDeviceV3Activity", "蓝牙发现设备界面");
    }
    /****************************************页面唯一标识 to title-end***************************************/

    /****************************************标记 to title-start***************************************/
    private static final HashMap<String, String> tag2Title = new HashMap<>();

    static {
        // Keys are four-character strings, so tagConvertTitle("1") misses the "0001" entry.
        // Several titles equal those in cls2TitleMap; for example, "2001" and SmartScanActivity
        // both give 扫码界面.
        tag2Title.put("0001", "蓝牙发现设备界面");
        tag2Title.put("2001", "扫码界面");
        tag2Title.put("2002", "检查设备状态界面");
        tag2Title.put("2003", "重置设备界面");
        tag2Title.put("2005", "选择WiFi界面");
        tag2Title.put("2007", "设备扫码界面");
        tag2Title.put("2015", "连接设备热点界面");
        tag2Title.put("2009", "配置网络界面");
        tag2Title.put("2010", "添加成功界面");
        tag2Title.put("2013", "添加失败界面");
        tag2Title.put("2019", "其他添加方式界面");
        tag2Title.put("2020", "局域网扫描界面（搜索设备）");
        tag2Title.put("2021", "局域网扫描界面（有搜索到设备）");
        tag2Title.put("2022", "局域网扫描界面（未搜索到设备）");
        tag2Title.put("2023", "ID添加设备界面");
        tag2Title.put("2024", "IP添加界面");
    }
    /****************************************标记 to title-end***************************************/

    public static String clsConvertTitle(String clsName) {
        // Returns null for an unknown name. A null clsName also returns null, because HashMap
        // accepts a null key and none is stored.
        return cls2TitleMap.get(clsName);
    }

    /**
     * Checks the register list before the password list using ArrayList.contains, which compares
     * with equals. An unmatched or null name returns "" rather than null, so callers get no null
     * from this method.
     */
    public static String clsCovertPageGroup(String clsName) {
        if (_regPageGroup != null && _regPageGroup.contains(clsName)) {
            return ANS_LOG_PAGE_GROUP_TAG_REG;
        } else if (_pwdPageGroup != null && _pwdPageGroup.contains(clsName)) {
            return ANS_LOG_PAGE_GROUP_TAG_FORGET_PWD;
        }
        return "";
    }

    /**
     * Like clsConvertTitle, this yields null for an unknown or null tag.
     */
    public static String tagConvertTitle(String tag) {
        return tag2Title.get(tag);
    }

    /**
     * 错误码转文字
     *
     * @param errorCode
     * @return
     */
    public static String playbackErrorCode2Content(String errorCode) {
        // Maps a playback error code string to a Chinese cause. An unlisted code comes back
        // unchanged; for example, "-999" returns "-999". A null errorCode makes the String switch
        // throw NullPointerException.
        String cause;
        switch (errorCode) {
            case "-200":
                cause = "4G试用次数用尽";
                break;
            case "-210":
                cause = "4G试用天数用尽";
                break;
            case "-220":
                cause = "4G试用倒计时";
                break;
            case "-230":
                cause = "4G卡状态异常";
                break;
            case "-180":
                cause = "不支持第三方卡";
                break;
            case "-10":
                cause = "连接失败";
                break;
            case "-20":
                cause = "认证错误";
                break;
            case "-30":
                cause = "连接数已满";
                break;
            case "-40":
                cause = "流使能关闭";
                break;
            case "-50":
                cause = "断开";
                break;
            case "-60":
                cause = "休眠";
                break;
            case "-70":
                cause = "云录像损坏";
                break;
            // "-80" falls through to "-90", so both give 电池摄像机电量低.
            case "-80":
            case "-90":
                cause = "电池摄像机电量低";
                break;
            case "-100":
                cause = "云录像过期";
                break;
            case "-110":
                cause = "连接超时";
                break;
            case "-120":
                cause = "连接关闭";
                break;
            case "-130":
                cause = "无流量";
                break;
            case "-140":
                cause = "云录像下载TS录像片段出错";
                break;
            case "-150":
                cause = "设备离线";
                break;
            case "-160":
                cause = "锁卡";
                break;
            case "-170":
                cause = "套餐过期";
                break;
            case "-190":
                cause = "流量套餐异常";
                break;
            // Only "2" among the positive codes is recognised here.
            case "2":
                cause = "连接播放源错误";
                break;
            default:
                cause = errorCode;
                break;
        }
        return cause;
    }

    /**
     * 连接操作结果转文字
     * 未识别且 resultCode 不为0时返回 "其他：resultCode_errorCode_connectSrc"
     */
    public static String getOptCode2Content(int resultCode, int errorCode, int connectSrc) {
        // Builds a label from a connection result. For example, (1, 5, 3) gives 设备离线, (2, x, y)
        // gives 密码错误, and (3, 0, -2) gives 连接超时 via covertConnectErrorMsg. A call with (1, 5, 7)
        // finds no label and returns "其他：1_5_7". resultCode 0 returns "".
        String content;
        switch (resultCode) {
            case 1:
                // With resultCode 1, only connectSrc 2, 3, 9 and 11 give a label. Any other value
                // leaves content empty, which triggers the 其他 string below.
                switch (connectSrc) {
                    case 2:
                        content = "连接失败";
                        break;
                    case 3:
                        content = "设备离线";
                        break;
                    case 9:
                        content = "连接断开";
                        break;
                    case 11:
                        content = "连接超时";
                        break;
                    default:
                        content = "";
                        break;
                }
                break;
            case 2:
                content = "密码错误";
                break;
            case 3:
                // connectSrc is turned into a String and looked up with simpleDisplay true, so an
                // unknown source returns null instead of "未知错误:…". For example, (3, 0, 99) ends up
                // as "其他：3_0_99".
                content = covertConnectErrorMsg("" + connectSrc, true);
                break;
            case 4:
                content = "连接超时";
                break;
            default:
                content = "";
                break;
        }
        // TextUtils.isEmpty is true for both null and "", so the null from the resultCode 3 branch
        // is caught here.
        if (resultCode != 0 && TextUtils.isEmpty(content)) {
            return "其他：" + resultCode + "_" + errorCode + "_" + connectSrc;
        }
        return content;
    }

    /**
     * 报警类型转名称
     *
     * @param alertTypes
     * @return
     */
    public static List<String> covertNameByAlertType(List<String> alertTypes) {
        // A null list yields an empty list, never null. Each type is first looked up as a normal
        // type.
        List<String> result = new ArrayList<>();
        if (alertTypes != null) {
            for (String alertType : alertTypes) {
                String name = AlertMsgTypeUtil.getNameByNormalType(alertType);
                // A name equal to the input counts as not found, as does an empty one, and then
                // the extra-type lookup is tried.
                if(TextUtils.isEmpty(name) || name.equals(alertType)){
                    name = AlertMsgTypeUtil.getNameByExtraType(alertType);
                }
                // Types that still resolve to empty text are dropped, so the result can be shorter
                // than the input.
                if (!TextUtils.isEmpty(name)) result.add(name);
            }
        }
        return result;
    }

    /**
     * Tests each bit from low to high and adds a label per set bit. For example, 0x203 (515) gives
     * ["4G", "WiFi", "BlueTooth"]. Bit 0x40 and bits above 0x8000 add nothing. Bits 0x200 and
     * 0x4000 both add "BlueTooth", and bits 0x1000 and 0x8000 both add "CloudCard", so a value
     * with both bits of a pair lists that label twice.
     */
    public static List<String> coverDeviceAbilityBySet(int capSet){
        List<String> result = new ArrayList<>();
        if ((capSet & 0x1) == 0x1) result.add("4G");
        if ((capSet & 0x2) == 0x2) result.add("WiFi");
        if ((capSet & 0x4) == 0x4) result.add("SW");
        if ((capSet & 0x8) == 0x8) result.add("QR");
        if ((capSet & 0x10) == 0x10) result.add("FE");
        if ((capSet & 0x20) == 0x20) result.add("LKV");
        if ((capSet & 0x80) == 0x80) result.add("NVR");
        if ((capSet & 0x100) == 0x100) result.add("SIPC");
        if ((capSet & 0x200) == 0x200) result.add("BlueTooth");
        if ((capSet & 0x400) == 0x400) result.add("Multi");
        if ((capSet & 0x800) == 0x800) result.add("5GWiFi");
        if ((capSet & 0x1000) == 0x1000) result.add("CloudCard");
        if ((capSet & 0x2000) == 0x2000) result.add("APN");
        if ((capSet & 0x4000) == 0x4000) result.add("BlueTooth");
        if ((capSet & 0x8000) == 0x8000) result.add("CloudCard");
        return result;
    }

    /**
     * Labels follow input order, and each matching element adds one entry. For example, [19, 23]
     * gives two "电池机". Unlisted codes are skipped. A null list, or a null element unboxed by the
     * switch, throws NullPointerException.
     */
    public static List<String> cap2Content(List<Integer> cap){
        List<String> res = new ArrayList<>();
        for(Integer capability:cap){
            switch (capability){
                case 6:
                    res.add("鱼眼");
                    break;
                case 13:
                    res.add("4G");
                    break;
                case 19:
                case 23:
                    res.add("电池机");
                    break;
                case 24:
                    res.add("枪球摄像机");
                    break;
                case 26:
                    res.add("一键呼叫设备");
                    break;
                case 27:
                    // 同时具备能力61时为钱柜门铃
                    if (cap.contains(61)) {
                        res.add("钱柜门铃");
                    } else {
                        res.add("门铃呼叫设备");
                    }
                    break;
                case 28:
                    res.add("基站门铃（双目）");
                    break;
                case 29:
                    res.add("枪球摇头机");
                    break;
                case 35:
                    res.add("特写镜头摄像机");
                    break;
                case 36:
                    res.add("蓝牙重启设备");
                    break;
                case 39:
                    res.add("带屏摇头机");
                    break;
                default:
                    break;
            }
        }
        return res;
    }

    /**
     * Matches registration error text by substring, first match wins, so order sets the result.
     * For example, "10624" contains "624" and returns 验证码错误. requestId must not be null, because
     * contains would throw.
     */
    public static String regMsg2Content(String requestId) {
        // Each check calls getString again, so a non-matching input resolves every listed resource
        // once. Matching uses the Context's current language.
        if(requestId.contains("3207")
                || requestId.contains(getString(SrcStringManager.SRC_login_user_registered)))return "该用户已注册";
        if(requestId.contains("3216") || requestId.contains("624"))return "验证码错误";
        if(requestId.contains("629") || requestId.contains("3229") || requestId.contains(getString(SrcStringManager.SRC_often)))return "操作太频繁";
        // Checked before the 3232 send failure. An id containing both "3238" and "3232" returns
        // 验证失败 here but 验证码发送失败 in forgetPwdMsg2Content.
        if(requestId.contains("3238") || requestId.contains(getString(SrcStringManager.SRC_Register_verification_failed)))return "验证失败";
        if(requestId.contains("3232") || requestId.contains(getString(SrcStringManager.SRC_send_verify_fail)))return "验证码发送失败";

        // Reached only when no earlier code matched. For example, text with both "3207" and "3201"
        // returns 该用户已注册.
        if(requestId.contains("3201"))return "用户名格式错误";
        if(requestId.contains(getString(SrcStringManager.SRC_login_invailid_phone_number)))return "无效手机号";
        if(requestId.contains(getString(SrcStringManager.SRC_password_not_agree)))return "两次输入的密码不一致";
        if(requestId.contains(getString(SrcStringManager.SRC_password_format_wrong)))return "密码格式有误";
        if(requestId.contains(getString(SrcStringManager.SRC_cannot_contain_chinese)))return "不能含有中文";

        if(requestId.contains(getString(SrcStringManager.SRC_an_unknown_error)))return "未知错误";

        // Falls back to the general server table. If that also finds nothing, the raw id is
        // returned behind "其他：".
        String serverMsg = serverMsg2Content(requestId);
        if(!TextUtils.isEmpty(serverMsg))return serverMsg;
        return "其他：" + requestId;
    }

    /**
     * 用户名格式错误
     * 两次输入的密码不一致
     * 密码格式有误
     * 不能含有中文
     * 未知错误
     */
    private static final String REG_MSG_REG_USR_NAME_ERROR = "用户名格式错误";
    /**
     * These are returned by forgetPwdMsg2Content. regMsg2Content returns the same text as inline
     * literals instead.
     */
    private static final String REG_MSG_REG_USR_PWD_NOT_AGREE = "两次输入的密码不一致";
    private static final String REG_MSG_REG_USR_PWD_ERROR = "密码格式有误";
    private static final String REG_MSG_REG_USR_CHINESE = "不能含有中文";
    private static final String REG_MSG_UNKNOWN = "未知错误";

    /**
     * 无效手机号
     */
    private static final String FORGET_INVALID_PHONE_NUMBER = "无效手机号";

    /**
     * 用户账号不存在
     * 手机号未被绑定
     * 验证码错误
     * 验证码发送失败
     * 验证失败
     * 操作太频繁
     */
    private static final String FORGET_USR_ACCOUNT_NOT_EXIST = "账号不存在";
    /**
     * FORGET_USR_ACCOUNT_NOT_EXIST and LOGIN_PRO_ACCOUNT_NO_EXISTS hold the same text, 账号不存在.
     */
    private static final String FORGET_USR_PHONE_NOT_BOUND = "手机号未被绑定";
    private static final String FORGET_VERIFY_CODE_ERROR = "验证码错误";
    private static final String FORGET_SEND_VERIFY_CODE_FAIL = "验证码发送失败";
    private static final String FORGET_VERIFY_FAIL = "验证失败";
    private static final String FORGET_OFTEN_REQUEST = "操作太频繁";

    /**
     * Same substring-first-match scheme as regMsg2Content, but with account-missing and
     * phone-not-bound checks first. The invalid-phone resource check comes last. requestId must be
     * non-null.
     */
    public static String forgetPwdMsg2Content(String requestId) {
        if(requestId.contains("3210")
                || requestId.contains(getString(SrcStringManager.SRC_login_user_does_not_exist)))return FORGET_USR_ACCOUNT_NOT_EXIST;
        if(requestId.contains("3233")
                || requestId.contains(getString(SrcStringManager.SRC_password_not_bindingFailed_phone)))return FORGET_USR_PHONE_NOT_BOUND;
        if(requestId.contains("3216") || requestId.contains("624"))return FORGET_VERIFY_CODE_ERROR;
        if(requestId.contains("629") || requestId.contains("3229") || requestId.contains(getString(SrcStringManager.SRC_often)))return FORGET_OFTEN_REQUEST;
        // The send failure is checked before the verify failure here, which is the reverse of
        // regMsg2Content.
        if(requestId.contains("3232") || requestId.contains(getString(SrcStringManager.SRC_send_verify_fail)))return FORGET_SEND_VERIFY_CODE_FAIL;
        if(requestId.contains("3238") || requestId.contains(getString(SrcStringManager.SRC_Register_verification_failed)))return FORGET_VERIFY_FAIL;
        if(requestId.contains("3201"))return REG_MSG_REG_USR_NAME_ERROR;
        if(requestId.contains(getString(SrcStringManager.SRC_password_not_agree)))return REG_MSG_REG_USR_PWD_NOT_AGREE;
        if(requestId.contains(getString(SrcStringManager.SRC_password_format_wrong)))return REG_MSG_REG_USR_PWD_ERROR;
        if(requestId.contains(getString(SrcStringManager.SRC_cannot_contain_chinese)))return REG_MSG_REG_USR_CHINESE;
        if(requestId.contains(getString(SrcStringManager.SRC_an_unknown_error)))return REG_MSG_UNKNOWN;
        if(requestId.contains(getString(SrcStringManager.SRC_login_invailid_phone_number)))return FORGET_INVALID_PHONE_NUMBER;

        // After the server table, anything unmatched becomes "其他：" plus the input.
        String serverMsg = serverMsg2Content(requestId);
        if(!TextUtils.isEmpty(serverMsg)) return serverMsg;
        return "其他：" + requestId;
    }

    /**
     * 用户名/密码错误
     * 账号不存在
     * 用户已被锁定
     * 验证码错误
     * 登录失败
     */
    private static final String LOGIN_PRO_PSW_ERROR = "用户名/密码错误";
    /**
     * Returned by loginMsg2Content. "3210" maps to this text both here and in
     * forgetPwdMsg2Content.
     */
    private static final String LOGIN_PRO_ACCOUNT_NO_EXISTS = "账号不存在";
    private static final String LOGIN_PRO_ACCOUNT_FREEZE = "用户已被锁定";
    private static final String LOGIN_PRO_VERIFY_CODE_ERROR = "验证码错误";
    private static final String LOGIN_PRO_FAIL = "登录失败";

    /**
     * Uses only literal codes and English phrases, with no resource strings, so the result does
     * not depend on the device language. Any substring match counts, and the first check in order
     * wins.
     */
    public static String loginMsg2Content(String requestId) {
        if(requestId.contains("3208")
                || requestId.contains("3101"))return LOGIN_PRO_PSW_ERROR;
        if(requestId.contains("3210"))return LOGIN_PRO_ACCOUNT_NO_EXISTS;
        if(requestId.contains("3011"))return LOGIN_PRO_ACCOUNT_FREEZE;
        if(requestId.contains("624"))return LOGIN_PRO_VERIFY_CODE_ERROR;
        if(requestId.contains("625"))return LOGIN_PRO_FAIL;
        // 第三方登录
        if(requestId.contains("3107"))return "获取第三方登录信息错误";
        if(requestId.contains("3108"))return "无效重定向url";
        // Any text holding "-1" stops here, including "-10", "-14" or "-100", all of which return
        // 网络异常. Codes such as "-12" therefore never reach later checks.
        if(requestId.contains("-1"))return "网络异常";
        // Reached only when "-1" is absent. "-2" also matches "-20" or "-25".
        if(requestId.contains("-2")
                || requestId.contains("-4"))return "微信登录异常";

        // These phrase checks are case-sensitive, as String.contains is.
        if(requestId.contains("Invalid token"))return "Token过期";
        if(requestId.contains("Callback intent is null"))return "line登陆中途退出";
        if(requestId.contains("The resource owner denied the request"))return "line登陆失败";

        String serverMsg = serverMsg2Content(requestId);
        if (!TextUtils.isEmpty(serverMsg)) return serverMsg;

        return "其他：" + requestId;
    }

    /**
     * 用户取消
     * 发送失败
     * 认证被否决
     * 不支持错误
     * 被屏蔽所有操作，可能由于签名错误或无权限
     */
    private static final String WX_LOGIN_USR_CANCEL = "用户取消";
    /**
     * Returned by WeChatLoginMsg2Content for the codes "-2" through "-6".
     */
    private static final String WX_LOGIN_SEND_FAIL = "发送失败";
    private static final String WX_LOGIN_VERTIFY_FAIL = "认证被否决";
    private static final String WX_LOGIN_UNSUPPORT = "不支持错误";
    private static final String WX_LOGIN_UNALLOW = "被屏蔽所有操作，可能由于签名错误或无权限";

    /**
     * Tries "-2" to "-6" in order as substrings, so "-25" returns 用户取消. Input with none of them
     * comes back unchanged. errCode must be non-null.
     */
    private static String WeChatLoginMsg2Content(String errCode) {
        if (errCode.contains("-2"))
            return WX_LOGIN_USR_CANCEL;
        else if (errCode.contains("-3"))
            return WX_LOGIN_SEND_FAIL;
        else if (errCode.contains("-4"))
            return WX_LOGIN_VERTIFY_FAIL;
        else if (errCode.contains("-5"))
            return WX_LOGIN_UNSUPPORT;
        else if (errCode.contains("-6"))
            return WX_LOGIN_UNALLOW;
        return errCode;
    }

    /**
     * 添加设备错误文案
     */
    private static final String ADD_MSG_DEV_DETECT_TIME_OUT = "P2P连接失败";
    /**
     * Returned by addDeviceMsg2Content for the English phrases it recognises.
     * ADD_MSG_DEV_DETECT_TIME_OUT shares its text with the "CONNECT_DEVICE_2" result of
     * addDeviceTask2Content.
     */
    private static final String ADD_MSG_DEV_INTERRUPT = "用户主动退出添加流程";
    private static final String ADD_MSG_DEV_NET_EXCEPTION = "网络连接失败";
    private static final String ADD_MSG_DEV_PWD_ERROR = "设备密码错误";
    private static final String ADD_MSG_TIME_ERROR = "设备已超过添加时间";
    private static final String ADD_MSG_NOT_AUTHORIZE = "设备已被绑定";
    private static final String ADD_MSG_DEVICE_OFF_LINE = "设备离线";

    /**
     * Tries sources in a fixed order: literal phrases and codes, then task step names, then the
     * server table, then localized resource text. Whatever still fails returns "其他：" plus the
     * input. resultCode must be non-null.
     */
    public static String addDeviceMsg2Content(String resultCode) {

        // The phrase checks are case-sensitive and stop at the first hit. For example, text
        // holding both "Interruption" and "password invalid" returns 用户主动退出添加流程.
        if (resultCode.contains("Use p2p connect device timeout")
                || resultCode.contains("P2P Connect Time Out"))
            return ADD_MSG_DEV_DETECT_TIME_OUT;
        else if (resultCode.contains("Interruption"))
            return ADD_MSG_DEV_INTERRUPT;
        else if (resultCode.contains("net work failed")
                || resultCode.contains("CONNECT_NO_NETWORK_FOR_LONG_TIME")
                || resultCode.contains("Net Disconnect"))
            return ADD_MSG_DEV_NET_EXCEPTION;
        else if (resultCode.contains("password invalid"))
            return ADD_MSG_DEV_PWD_ERROR;
        else if (resultCode.contains("device not in bind window"))
            return ADD_MSG_TIME_ERROR;
        else if (resultCode.contains("device has exists")
                || resultCode.contains("摄像机被绑定")
                || resultCode.contains("need authorize to bind"))
            return ADD_MSG_NOT_AUTHORIZE;

        else if (resultCode.contains("ID not exist"))
            return "设备id不存在";

        else if (resultCode.contains("3520"))
            return "无效权限";
        else if (resultCode.contains("3522"))
            return "无效分享的token";
        else if (resultCode.contains("3523"))
            return "二维码已过期";
        else if (resultCode.contains("3525"))
            return "用户已拥有这个设备";
        else if (resultCode.contains("device is offline"))
            return ADD_MSG_DEVICE_OFF_LINE;

        // Task step names come before the server table. Text containing both "ADD_TO_SERVER" and
        // "3004" returns 添加到服务器错误.
        String addDeviceTaskErrorCode = addDeviceTask2Content(resultCode);
        if (!TextUtils.isEmpty(addDeviceTaskErrorCode)) {
            return addDeviceTaskErrorCode;
        }

        // The server table comes before the resource-string checks, so a numeric server code wins
        // over matching UI text.
        String serverMsg = serverMsg2Content(resultCode);
        if(!TextUtils.isEmpty(serverMsg)) return serverMsg;

        // Resource-string matching runs last because it costs several getString calls.
        String addDeviceSrcErrorCode = addDeviceSrc2Content(resultCode);
        if (!TextUtils.isEmpty(addDeviceSrcErrorCode)) {
            return addDeviceSrcErrorCode;
        }

        // Reached only when all three helper tables return "".
        return "其他：" + resultCode;
    }

    /**
     * 添加设备任务步骤转文字，未匹配返回空串
     *
     * @param resultCode
     * @return
     */
    private static String addDeviceTask2Content(String resultCode) {
        // Matches task step names as substrings; the first hit wins. "SEARCH_DEVICE_ON_SERVER" is
        // tested before "SEARCH_DEVICE_2", and each maps to a different text.
        if (resultCode.contains("SEARCH_DEVICE_ON_SERVER"))
            return "轮询服务器超时";
        else if (resultCode.contains("CONNECT_DEVICE_2"))
            return "P2P连接失败";
        else if (resultCode.contains("WAIT_FOR_CONNECT_WIFI_AUTO"))
            return "WiFi连接超时";
        else if (resultCode.contains("SEND_WIFI_INFO_TO_DEVICE"))
            return "发送WiFi信息给设备超时";
        else if (resultCode.contains("QUERY_ID_BY_SESSION"))
            return "通过session查询eseeid失败";
        else if (resultCode.contains("GENERATE_PAIR_QRCODE"))
            return "生成WiFi二维码超时";
        else if (resultCode.contains("GET_APP_ADD_MODE"))
            return "APP添加模式获取超时";
        else if (resultCode.contains("GET_DEVICE_INFO_V2")
                || resultCode.contains("THIRD_DEVICE_PARAMS_V2"))
            return "获取设备信息超时";
        else if (resultCode.contains("LINKVISUAL_BIND"))
            return "LKV绑定超时";
        else if (resultCode.contains("SWITCH_2_LINKVISUAL"))
            return "LKV开启超时";
        else if (resultCode.contains("ADD_TO_SERVER"))
            return "添加到服务器错误";
        else if (resultCode.contains("GET_PRIVATE_INFO"))
            return "获取私有数据失败";
        else if (resultCode.contains("CONNECT_USER_WIFI"))
            return "连接用户WiFi失败";
        else if (resultCode.contains("SET_TIMEZONE_FOR_DEVICE"))
            return "设置设备时区超时";
        else if (resultCode.contains("SEARCH_DEVICE_2"))
            return "组播搜索设备失败";
        else if (resultCode.contains("GET_DEVICE_SETUP_INFO")
                || resultCode.contains("Get device info timeout"))
            return "获取设备设置信息超时";
        // An empty result tells addDeviceMsg2Content to try the next table.
        return "";

    }

    /**
     * 添加设备界面文案转文字，未匹配返回空串
     *
     * @param resultCode
     * @return
     */
    private static String addDeviceSrc2Content(String resultCode) {
        // Compares against localized UI strings from the current Context. An input in another
        // language, or one shown under a different locale, will not match. A miss in every branch
        // costs eleven getString calls.
        if (resultCode.contains(getString(SrcStringManager.SRC_addDevice_network_failure)) || resultCode.contains(getString(SrcStringManager.SRC_myDevice_networkAlert)))
            return "网络连接失败";
        else if (resultCode.contains(getString(SrcStringManager.SRC_adddevice_linkvisual_device_exclusively_occupied)))
            return "设备已被绑定";
        else if (resultCode.contains(getString(SrcStringManager.SRC_cloud_id_inexistence)) || resultCode.contains(getString(SrcStringManager.SRC_cloud_ID_illegal)))
            return "设备id不存在";
        else if (resultCode.contains(getString(SrcStringManager.SRC_adddevice_linkvisual_device)))
            return "LKV设备添加超时";
        else if (resultCode.contains(getString(SrcStringManager.SRC_devSetting_name_length_not_more_than_15)) || resultCode.contains(getString(SrcStringManager.SRC_addDevice_nickname_error)))
            return "设备昵称格式错误";
        else if (resultCode.contains(getString(SrcStringManager.SRC_addDevice_already_exists)))
            return "该设备已添加";
        else if (resultCode.contains(getString(SrcStringManager.SRC_devicelist_Device_offline)))
            return "设备离线";
        else if (resultCode.contains(getString(SrcStringManager.SRC_addDevice_add_failure)))
            return "未知错误";

        // Returns "" rather than null, so callers test it with TextUtils.isEmpty.
        return "";
    }

    /**
     * 服务端错误
     * <p>
     * 服务端内部错误
     * 请求缺失参数
     * 请求参数非法
     * 请求参数为空
     * 请求签名错误
     *
     * @param resultCode
     * @return
     */
    private static String serverMsg2Content(String resultCode) {

        // "3004" and "3002" are tested before the three-digit codes. A value like "3501" still
        // contains "501" and returns 请求参数为空.
        if(resultCode.contains("3004"))return "服务端内部错误";
        if(resultCode.contains("3002"))return "无效token";

        if(resultCode.contains("501"))return "请求参数为空";
        if(resultCode.contains("502"))return "请求缺失参数";
        if(resultCode.contains("503"))return "请求参数非法";
        if(resultCode.contains("504"))return "请求签名错误";

        // These phrase checks are case-sensitive, as String.contains is.
        if(resultCode.contains("Invalid parameters"))return "请求参数错误";
        if(resultCode.contains("Invalid verify"))return "请求verify参数错误";
        if(resultCode.contains("Invalid nonce"))return "请求nonce参数错误";
        if(resultCode.contains("Invalid redirect url"))return "请求redirect_url参数错误";

        // Matches exception class names appearing in the text. For example,
        // "java.net.UnknownHostException" returns 网络异常, and "java.net.SocketTimeoutException"
        // returns 网络超时.
        if(resultCode.contains("UnknownHostException") || resultCode.contains("ConnectException"))return "网络异常";
        if(resultCode.contains("SocketTimeoutException"))return "网络超时";

        // Empty on no match, so each caller can fall through to its own "其他：" text.
        return "";
    }

    /**
     * Resolves a string resource through CommonUtils.getContext() on every call. The text follows
     * that Context's current configuration, and nothing is cached.
     */
    private static String getString(int resId) {
        return CommonUtils.getContext().getString(resId);
    }

    /**
     * 将连接错误Code转文案
     *
     * @param error
     *          错误码
     * @param simpleDisplay
     *           true:未识别的错误码返回null
     *           false:未识别的错误码返回"未知错误:错误码"
     * @return
     */
    private static String covertConnectErrorMsg(String error, boolean simpleDisplay) {
        // When simpleDisplay is true, an unknown code returns null straight from the default
        // branch. Otherwise it becomes "未知错误:" plus the code; for example, "-7" gives "未知错误:-7". A
        // null error makes the String switch throw NullPointerException.
        String message;
        switch (error) {
            case "-2":
                message = "连接超时";
                break;
            case "-13":
                message = "连接失败";
                break;
            case "-10":
                message = "主动关闭";
                break;
            case "-11":
                message = "被动关闭";
                break;
            case "-12":
                message = "寻址失败";
                break;
            case "-14":
                message = "发送失败";
                break;
            case "-20":
                message = "用户校验错误码（1）";
                break;
            case "-21":
                message = "用户校验错误码（2）";
                break;
            case "-22":
                message = "用户校验错误码（3）";
                break;
            case "-121":
                message = "连接网关失败";
                break;
            case "-122":
                message = "DNS解析失败";
                break;
            case "-123":
                message = "ID未注册";
                break;
            case "-124":
                message = "SN无效";
                break;
            case "-125":
                message = "返回的数据错误";
                break;
            case "-126":
                message = "服务器内部错误";
                break;
            case "-199":
                message = "未知错误";
                break;
            case "381":
                message = "设备离线";
                break;
            default:
                if (simpleDisplay) {
                    return null;
                } else {
                    message = "未知错误" + ":" + error;
                }
                break;
        }
        return message;
    }

    /**
     * 将连接错误Code转文案
     *
     * @param error 错误码
     */
    public static String covertConnectErrorMsg(String error) {
        // Public form that never returns null for a non-null code, since it always asks for the
        // "未知错误:code" text.
        return covertConnectErrorMsg(error, false);
    }

    /**
     * For 4G the valid range is 1 to 31: 25–31 gives 强, 15–24 中, 4–14 弱, 1–3 无信号. Anything else,
     * such as 0 or 40, gives 信号异常. Otherwise above 50 gives 强, 30–50 中, 1–29 弱, and 0 or below
     * 无信号; for example, 30 is 中 and 29 is 弱.
     */
    public static String getSignalDescByValue(boolean is4gSignal, int value) {
        String signalDescription; // 信号质量描述：强/中/弱/无信号/信号异常
        if (is4gSignal) {
            if (value <= 31 && value >= 25) {
                signalDescription = "强";
            } else if (value <= 24 && value >= 15) {
                signalDescription = "中";
            } else if (value <= 14 && value >= 4) {
                signalDescription = "弱";
            } else if (value <= 3 && value >= 1) {
                signalDescription = "无信号";
            } else {
                signalDescription = "信号异常";
            }
        } else {
            if (value <= 50) {
                if (value >= 30) {
                    signalDescription = "中";
                } else if (value >= 1) {
                    signalDescription = "弱";
                } else {
                    signalDescription = "无信号";
                }
            } else {
                signalDescription = "强";
            }
        }
        return signalDescription;
    }

    /**
     * Codes 6 and anything not listed return "", as the initial value is kept.
     */
    public static String covertLoginType(int type) {
        String lable = "";
        switch (type) {
            case 0:
                lable = "本地";
                break;
            case 1:
                lable = "账号";
                break;
            case 2:
                lable = "邮箱";
                break;
            case 3:
                lable = "手机（密码登录）";
                break;
            case 4:
                lable = "微信";
                break;
            case 5:
                lable = "Google";
                break;
            case 7:
                lable = "line";
                break;
            case 8:
                lable = "手机（一键登录）";
                break;
            case 9:
                lable = "手机（验证码登录）";
                break;
        }
        return lable;
    }

    /**
     * Codes without a case, for example 58–64 or 69–254, return "UNDEFINED", never "".
     */
    public static String covertDeviceTypeByCode(int code) {
        String result = "";

        switch (code) {
            case 49:
                result = "IPCAM";
                break;
            case 50:
                result = "DVR";
                break;
            case 51:
                result = "NVR";
                break;
            case 52:
                result = "LAMP";
                break;
            case 53:
                result = "FLOORLIGHT";
                break;
            case 54:
                result = "门铃";
                break;
            case 55:
                result = "GATEWAY";
                break;
            case 56:
                result = "7寸屏";
                break;
            case 57:
                result = "电池机";
                break;
            case 65:
                result = "门铃电池机";
                break;
            case 66:
                result = "钱柜门铃";
                break;
            case 67:
                result = "枪球设备";
                break;
            case 68:
                result = "基站门铃（双目）";
                break;

            case 255:
                result = "带屏摇头机";
                break;

            default:
                result = "UNDEFINED";
                break;
        }
        return result;
    }

    /**
     * Cleans a list of error strings and splits each one into byte-limited pieces, up to a soft
     * cap on the count. A null or empty input is returned as the same reference, so a null stays
     * null.
     */
    public static List<String> convertListStringByRule(List<String> rowErrorInfo) {
        if (rowErrorInfo == null || rowErrorInfo.isEmpty()) return rowErrorInfo;
        // 252 is the byte limit passed for each piece, and 99 is the count checked after each
        // input string.
        int divideSizeLimited = 252;
        int sizeLimited = 99;

        List<String> newErrorInfo = new ArrayList<>();
        for (String info : rowErrorInfo) {
            // Null and empty entries are skipped before any work.
            if (TextUtils.isEmpty(info)) {
                continue;
            }
            // Only "\n" is removed; "\r" stays. An entry made only of newlines, such as "\n\n",
            // turns empty and is skipped by the next check.
            info = info.replace("\n", "");
            if (TextUtils.isEmpty(info)) {
                continue;
            }
            List<String> dividList = null;
            // Splits with a 252-byte limit under UTF-8. Any exception is swallowed and leaves
            // dividList null, so that entry is dropped without notice.
            try {
                dividList = StringUtil.divideStrByBytes(info, divideSizeLimited, "UTF-8");
            } catch (Exception e) {
            }
            if (dividList != null && !dividList.isEmpty()) {
                newErrorInfo.addAll(dividList);
            }
            // The cap is checked after adding, so the result can pass 99. For example, 98 pieces
            // followed by a string split into 5 gives 103, and the loop then stops reading further
            // entries.
            if (newErrorInfo.size() >= sizeLimited) {
                break;
            }
        }
        return newErrorInfo;
    }
}
