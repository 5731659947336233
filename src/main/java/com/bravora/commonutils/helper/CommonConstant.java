/*
 * Gathers values shared across the app in one class: two mutable static fields that hold
 * process-wide state, and many constants. The constants serve as action names, numeric mode and
 * status codes, key prefixes, and the key and value strings of log records. Nothing here computes;
 * callers read the fields directly. Every static final String and int here is a compile-time
 * constant, so the Java compiler copies its value into each class that uses it, and a changed
 * value only reaches callers that are recompiled. Several log constants share one string, which
 * matters wherever records are keyed by these names.
 */
package com.bravora.commonutils.helper;

/**
 * 公共常量类
 */

public class CommonConstant {
    /**
     * Not final, so any code may change it; it starts as false, and this class adds no locking or
     * volatile ordering around its writes and reads.
     */
    public static boolean ODM_USE_APP_PRIVATE_STORAGE_DIR;
    /**
     * Not final; it stays 0 until some code assigns a value, so a reader has to treat 0 as not yet
     * set.
     */
    public static long APP_START_TIME = 0;
    //商家客服电话
    public static final String MERCHANTS_TEL = "10000000000";
    //商家交换机电话
    public static final String TELEPHONE_EXCHANGE = "000-00000000";
    //技术支持
    public static final String TECHNICAL_SUPPORT = "400-0000000";
    //Action
    public static final String ACTION_LTE_LOW_FLOW = "lte_low_flow";
    public static final String ACTION_LTE_APN_ERROR = "lte_apn_error";
    /**
     * 发现切换事件
     */
    public static final String ACTION_FIND_SHOW_SWITCH = "find_show_switch";
    public static final String ACTION_FIND_SHOW_BANNER = "find_show_banner";
    /**
     * 通知社区Natice加载事件
     */
    public static final String ACTION_COMMUNITY_NATIVE_VIEW = "action_community_native_view";
    public static final String SURFACE_HELP_HAS_GOT_CAPABILITY = "surface_help_has_got_capability";
    public static final String SURFACE_HELP_REAL_PLAYING = "surface_help_real_playing";

    /**
     * A three-state code: 2 marks unknown, so compare against each constant; a test that only
     * checks for 0 would group unknown with enabled.
     */
    public static final int CLOUD_ENABLED = 1;
    public static final int CLOUD_DISABLED = 0;
    public static final int CLOUD_UNKNOWN = 2;

    //Notification
    public static final String CONNECT_DEV_WIFI_NOTIFICATION_CHANNEL_ID = "dev_wifi";
    /**
     * Add types run from 0 to 10 with no gaps; a new type needs a number above 10 so that values
     * already stored or logged keep their meaning.
     */
    public static final int ADD_TYPE_COMMON = 0;
    public static final int ADD_TYPE_BLE = 1;
    public static final int ADD_TYPE_INTERNET = 2;
    public static final int ADD_TYPE_MINI_NVR = 3;
    public static final int ADD_TYPE_LOCAL_NET = 4;
    public static final int ADD_TYPE_SHARE = 5;
    public static final int ADD_TYPE_DEVICE_SCAN_TO_REMOTE = 6;
    public static final int ADD_TYPE_DEVICE_SCAN_TO_LOCAL = 7;
    public static final int ADD_TYPE_COMMON_TO_REMOTE = 8;
    public static final int ADD_TYPE_COMMON_TO_LOCAL = 9;
    public static final int ADD_TYPE_BLE_LOCAL = 10;

    public static final String SYSTEM_MESSAGE = "system_message";
    public static final String TOTAL_MESSAGE = "total_message";
    public static final String ALERT_MESSAGE = "alert_message";
    public static final String IGNORE_MESSAGE = "ignore_message";
    public static final String SYSTEM_PUSH_ACTION = "system_push_action";

    public static final String CLOUD_MOVEMENT = "cloud_movement";

    //Const
    public static final String DEFAULT_DEVICE_USER = "admin";
    public static final String DEFAULT_DEVICE_PWD = "";

    public static final String BATTERY_DEV_SERIAL_PREFIX = "JAB";

    /**
     * Unlike the four prefixes below, which end in '#', this one ends in a hyphen.
     */
    public static final String LOCAL_WIFI_PREFIX = "IPC-";
    /**
     * Each of these prefixes ends in '#', so a key made by appending an id to one of them keeps
     * the prefix and the id apart.
     */
    public static final String AUTO_MODE_WIFI_PREFIX = "AUTO_MODE_WIFI#";
    public static final String SYNC_TIMEZONE_PREFIX = "SYNC_TIMEZONE#";
    public static final String ADD_MODE_PREFIX = "ADD_MODE#";
    public static final String LAST_ID_ADD_PREFIX = "LAST_ID_ADD#";

    /**
     * Login modes are stored as ints; 6 is not assigned, so the values jump from 5 to 7, and code
     * should compare against these constants rather than rely on their order.
     */
    public static final int LOGIN_MODE_NATIVE = 0;//系统账号登录
    public static final int LOGIN_MODE_ACCOUNT = 1;
    public static final int LOGIN_MODE_EMAIL = 2;
    public static final int LOGIN_MODE_PHONE = 3;
    public static final int LOGIN_MODE_WECHAT = 4;
    public static final int LOGIN_MODE_GOOGLE = 5;
    public static final int LOGIN_MODE_LINE = 7;
    public static final int LOGIN_MODE_PHONE_ONE_KEY = 8;//一键登录
    public static final int LOGIN_MODE_PHONE_VERIFY_CODE = 9;//手机验证码登录

    public static final int LOCAL_WIFI_MAX_LENGTH = 32;

    public static final String SETUP_INFO_WITH_ADD = "setup_info";

    //网络类型
    public static final int NET_TYPE_NONE = 0;
    public static final int NET_TYPE_MOBILE = 1;
    public static final int NET_TYPE_WIFI = 2;

    //设备安装方式
    public static final int INSTALL_MODE_WALL = 0;//壁装
    public static final int INSTALL_MODE_CEILING = 1;//吸顶
    public static final int INSTALL_MODE_DESKTOP = 2;//桌面
    public static final int INSTALL_MODE_NONE = 3;//insert default

    //////////////////////////
    // Log
    public static final String LOG_KEY_CORSEE_VERSION = "CorseeVersion";
    public static final String LOG_KEY_APP_VERSION = "appv";
    public static final String LOG_KEY_REAL_BUNDLE = "apprb";
    public static final String LOG_KEY_PHONE_OS_VERSION = "sysv";
    public static final String LOG_KEY_SYSTEM_BRAND = "sysb";
    public static final String LOG_KEY_SYSTEM_NAME = "sysn";
    public static final String LOG_KEY_USER_ID = "urid";
    public static final String LOG_KEY_PHONE_MODEL = "pmod";
    public static final String LOG_KEY_REFER_MODEL = "refermodel";
    public static final String LOG_KEY_MAC_ADDR = "pma";
    public static final String LOG_KEY_BASE_UID = "uid";
    public static final String LOG_KEY_IPADDR = "ipaddr";
    public static final String LOG_KEY_CHN = "chn";
    public static final String LOG_KEY_LKV = "Lkv";
    public static final String LOG_KEY_USER_NAME = "user";
    public static final String LOG_KEY_NET_IP = "netip";
    public static final String LOG_KEY_NET_T = "nett";
    public static final String LOG_KEY_NET_P = "netp";
    /**
     * LOG_KEY_UID holds "UID" and LOG_KEY_BASE_UID holds "uid"; exact string matching treats them
     * as two different keys.
     */
    public static final String LOG_KEY_UID = "UID";
    public static final String LOG_KEY_BEHAVIORUID = "behaviorUID";
    public static final String LOG_KEY_OOB = "OOB";
    public static final String LOG_KEY_MODE = "Mode";
    public static final String LOG_KEY_TOPIC = "Topic";
    public static final String LOG_KEY_RESULT_FAIL_COUNT = "ResultFailCnt";
    /**
     * Each of these six values ends with a space, and that space is part of the key string.
     */
    public static final String LOG_KEY_CONFIG_RESULT = "ConfigResult ";
    public static final String LOG_KEY_CONNECT_AP_DUR = "ConnectAPDur ";
    public static final String LOG_KEY_CONNECT_DEV = "ConnectDev ";
    public static final String LOG_KEY_SET_DEV_INFO = "SetDevInfo ";
    public static final String LOG_KEY_SET_DEV_PWD = "SetDevPwd ";
    public static final String LOG_KEY_WIFI_CONFIG = "WiFiConfig ";

    /**
     * Same string as LOG_ADD_CHECK_SIGNAL_STATUS, so either constant writes the same key.
     */
    public static final String LOG_KEY_STATUS = "Status";

    //////////////////////////////////////////////////////////////////
    //Module
    public static final String LOG_MODULE_ADD_DEVICE = "AddDevice";
    public static final String LOG_MODULE_DEVICE_SETTINGS = "DeviceSettings";
    public static final String LOG_MODULE_AD = "AD";
    public static final String LOG_MODULE_LIVE_PLAYBACK = "LivePlayback";

    //AD
    public static final String AD_CLICK = "Click";
    public static final String AD_MEDIA_URL = "MediaURL";
    public static final String AD_POSITION = "Position";
    public static final String AD_SELF_SHOW = "SelfShow";
    public static final String AD_SHOW = "Show";
    public static final String AD_TYPE = "Type";
    public static final String AD_URL = "URL";

    //Module Key
    public static final String LOG_ACTION = "Action";
    /**
     * LOG_DEVICE_ID, LOG_ADD_CHECK_SIGNAL_DEVICE_ID and LOG_KEY_DEVICE_ID all hold "DeviceID",
     * while LOG_LIVE_HELP_DEVICE_ID holds "DeviceId"; exact matching treats the last as a
     * different key.
     */
    public static final String LOG_DEVICE_ID = "DeviceID";//设备ID
    public static final String LOG_STEP = "Step";
    public static final String LOG_KEY_RESULT_DESC = "ResultDesc";

    //Module Value
    public static final String LOG_ADD_DEVICE_V3 = "AddDeviceV3";
    public static final String LOG_ADD_CHECK_SIGNAL = "Signstate_Gain";
    /**
     * The exit value is the entry value of LOG_ADD_CHECK_SIGNAL with "exit" in front.
     */
    public static final String LOG_ADD_CHECK_SIGNAL_EXIT = "exitSignstate_Gain";
    public static final String LOG_ADD_CHECK_SIGNAL_DEVICE_TYPE = "DeviceType";
    public static final String LOG_ADD_CHECK_SIGNAL_DEVICE_ID = "DeviceID";
    public static final String LOG_ADD_CHECK_SIGNAL_DEVICE_NET_TYPE = "DeviceNetType";
    public static final String LOG_ADD_CHECK_SIGNAL_ACCE_SIG_TYPE = "AcceSigType";
    public static final String LOG_ADD_CHECK_SIGNAL_TIME = "Time";
    public static final String LOG_ADD_CHECK_SIGNAL_STATUS = "Status";
    public static final String LOG_ADD_CHECK_SIGNAL_SIGNAL_MSG = "signalmsg";
    public static final String LOG_DEVICE_LIST_V2 = "DeviceListV2";
    public static final String LOG_LIVE_HELP = "helpAccessData";
    public static final String LOG_LIVE_HELP_DEVICE_ID = "DeviceId";
    public static final String LOG_LIVE_HELP_DEVICE_MODEL = "Model";
    public static final String LOG_LIVE_HELP_DEVICE_TYPE = "DeviceType";
    public static final String LOG_LIVE_HELP_QUESTION_TYPE = "QuestionType";

    public static final String LOG_ORDER_RESULT = "OrderResult";
    /**
     * Each payment channel here (Stripe, Ali, WX and, further down, Paypal) has three counters: a
     * total Cnt, a SucCnt and a FailCnt; a new channel would follow the same pattern.
     */
    public static final String LOG_STRIPE_PAY_CNT = "StripePayCnt";
    public static final String LOG_ALI_PAY_CNT = "AliPayCnt";
    public static final String LOG_WX_PAY_CNT = "WXPayCnt";
    public static final String LOG_ALI_PAY_SUC_CNT = "AliPaySucCnt";
    public static final String LOG_WX_PAY_SUC_CNT = "WXPaySucCnt";
    public static final String LOG_STRIPE_PAY_SUC_CNT = "StripePaySucCnt";
    public static final String LOG_ALI_PAY_FAIL_CNT = "AliPayFailCnt";
    public static final String LOG_WX_PAY_FAIL_CNT = "WXPayFailCnt";

    public static final String LOG_STRIPE_PAY_FAIL_CNT = "StripePayFailCnt";
    public static final String LOG_PACKAGE_PAGE_CNT = "PackagePageCnt";
    public static final String LOG_ORDER_PAGE_CNT = "OrderPageCnt";
    public static final String LOG_DETAIL_PAGE_CNT = "DetailPageCnt";
    /**
     * Holds "UserUnReg", which pairs with LOG_REGISTER's "UserReg".
     */
    public static final String LOG_CANCELLATION = "UserUnReg";
    public static final String LOG_BUY_BTN_CNT = "BuyBtnCnt";
    public static final String LOG_PAYPAL_PAY_CNT = "PaypalPayCnt";
    public static final String LOG_EXCHANGE_PAGE_CNT = "ExchangePageCnt";
    public static final String LOG_VIEWRECORDS_CAT = "ViewRecordsCnt";
    public static final String LOG_FB_PAGE_CNT = "FBPageCnt";
    public static final String LOG_FBRECORD_CAT = "FBRecordCnt";
    public static final String LOG_SUGGEST_CAT = "SuggestCnt";
    public static final String LOG_HELP_CAT = "HelpCnt";
    public static final String LOG_DOFEEDBACK_CAT = "DoFeedbackCnt";
    public static final String LOG_DOSUGGEST_CAT = "DoSuggestCnt";
    public static final String LOG_FEEDBACK_CAT = "FeedbackCnt";
    public static final String LOG_PAY_DETAIL = "PayDetail";
    /**
     * LOG_ORDER_ID holds "OrderID" and LOG_KEY_ORDER_ID holds "OrderId"; they differ only in case,
     * so they are distinct keys.
     */
    public static final String LOG_ORDER_ID = "OrderID";
    public static final String LOG_PAY_RESULT = "PayResult";
    public static final String LOG_DESC_PAGE_CNT = "DescPageCnt";
    public static final String LOG_IOT_PAGE_CNT = "IOTPageCnt";
    public static final String LOG_IOT_STORE = "IOTStore";
    public static final String LOG_STORE_LOAD_SUC_CNT = "StoreLoadSucCnt";
    public static final String LOG_STORE_LOAD_FAIL_CNT = "StoreLoadFailCnt";
    public static final String LOG_PACKAGE_LOAD_SUC_CNT = "PackageLoadSucCnt";
    public static final String LOG_PACKAGE_LOAD_FAIL_CNT = "PackageLoadFailCnt";
    public static final String LOG_CHANNEL = "Channel";
    /**
     * LOG_LOGIN holds "User" and LOG_KEY_USER_NAME holds "user"; the case difference makes them
     * separate keys.
     */
    public static final String LOG_LOGIN = "User";
    public static final String LOG_RENEW = "Renew";
    public static final String LOG_REGISTER = "UserReg";
    public static final String LOG_ACCOUNT = "Account";
    public static final String LOG_AccountType = "AccountType";
    public static final String LOG_MSG = "Msg";

    public static final String LOG_CLOUD_STORE = "CloudStore";
    /**
     * Holds "OrderPay", the same string as LOG_KEY_ORDER_PAY.
     */
    public static final String LOG_CLOUD_PAY = "OrderPay";
    public static final String LOG_CLOUD_STORE_V2 = "CloudStoreV2";

    public static final String LOG_GET_ALARM_BTN_STATUS = "GetAlarmBtnStatus";
    /**
     * These complete the Paypal trio begun by LOG_PAYPAL_PAY_CNT above.
     */
    public static final String LOG_PAYPAL_PAY_SUC_CNT = "PaypalPaySucCnt";
    public static final String LOG_PAYPAL_PAY_FAIL_CNT = "PaypalPayFailCnt";

    public static final String LOG_KEY_TRACK_STATUS = "TrackStatus";
    public static final String LOG_KEY_ZOOM_CNT = "ZoomCnt";
    public static final String LOG_KEY_FOCUS_CNT = "FocusCnt";
    public static final String LOG_KEY_PRESETCNT = "PresetCnt";
    public static final String LOG_KEY_PRESETCTRLCNT = "PresetCtrlCnt";
    public static final String LOG_KEY_PTZRATE = "PTZRate";
    public static final String LOG_KEY_SIGNAL = "Signal";
    public static final String LOG_KEY_ALARM_CNT = "AlarmCnt";
    public static final String LOG_KEY_ALBUM_CNT = "AlbumCnt";
    public static final String LOG_KEY_MSG_ENTRY_CNT = "MsgEntryCnt";
    public static final String LOG_KEY_NORMAL_PLAY_CNT = "NormalPlayCnt";
    public static final String LOG_KEY_SPEED_PLAY_CNT = "SpeedPlayCnt";
    public static final String LOG_KEY_DATA_TRAFFIC = "DataTraffic";
    public static final String LOG_KEY_LIVE_DUR = "LiveDur";
    public static final String LOG_KEY_ALIVEDUR = "AliveDur";
    public static final String LOG_KEY_PLAYBACK_DUR = "PlaybackDur";
    /**
     * Holds "PlaybackDur", the same string as LOG_KEY_PLAYBACK_DUR; in a Map keyed by String, a
     * put under either constant replaces a value stored under the other, so cloud and local
     * playback durations cannot be told apart by key.
     */
    public static final String LOG_KEY_CLOUD_PLAYBACK_DUR = "PlaybackDur";
    public static final String LOG_KEY_SWITCH_NUM = "SwitchNum";
    public static final String LOG_KEY_TALKBACK_NUM = "TalkbackNum";
    public static final String LOG_KEY_SCREEN_SHOT_NUM = "ScreenShotNum";
    public static final String LOG_KEY_MOTION_SENSITIVITY = "MotionSensitivity";
    public static final String LOG_KEY_PROMPT_ENABLE = "PromptEnable";
    /**
     * AWakeCnt and WakeCnt differ only by the leading A, so they are separate keys.
     */
    public static final String LOG_KEY_AWAKECNT = "AWakeCnt";
    public static final String LOG_KEY_WAKECNT = "WakeCnt";
    public static final String LOG_KEY_SLEEPCNT = "SleepCnt";

    public static final String LOG_KEY_TFCARD_STATUS = "tfCardStatus";
    public static final String LOG_KEY_LIGHT_CTRL_NUM = "LightCtrlNum";
    public static final String LOG_KEY_ISALARM_PLAYBACK = "IsAlarm";
    public static final String LOG_KEY_CHANNEL_COUNT = "ChannelCnt";
    public static final String LOG_KEY_TFCARD_FORMAT = "TFCardFormat";
    public static final String LOG_KEY_MOTION_PUSH_ENABLE = "MotionPushEnable";
    public static final String LOG_KEY_MOTION_RECORD_ENABLE = "MotionRecordEnable";
    public static final String LOG_KEY_TIME_SYNC = "TimeSync";
    public static final String LOG_KEY_RECORD_DATE = "RecordDate";
    public static final String LOG_KEY_FIRST_PLAY_DUR = "FirstPlayDur";
    public static final String LOG_KEY_NET_TYPE = "NetType";
    public static final String LOG_KEY_FIRST_PREVIEW_DUR = "FirstpreviewDur";
    public static final String LOG_KEY_TIME_LINE_DUR = "TimeLineDur";
    public static final String LOG_KEY_CONNECT_DUR = "ConnectDur";
    public static final String LOG_KEY_RECORD_NUM = "RecordNum";
    public static final String LOG_KEY_RECORD_FOUND = "RecordFound";
    public static final String LOG_KEY_SCREEN_SPLIT = "ScreenSplit";
    public static final String LOG_KEY_AUDIO_ENABLE = "AudioEnable";
    public static final String LOG_KEY_INSTALL_MODE = "InstallMode";
    public static final String LOG_KEY_PTZ_CTRL_NUM = "PTZCtrlNum";
    public static final String LOG_KEY_TIME_RECORD_ENABLE = "TimeRecordEnable";
    public static final String LOG_KEY_INVALID_RECORD_NUM = "InvalidRecordNum";
    public static final String LOG_KEY_PIR_SCHEDULE = "PIRSchedule";
    public static final String LOG_KEY_PIR_RECORD_DELAY = "PIRRecordDelay";
    public static final String LOG_KEY_PIR_RECORD_DUR = "PIRRecordDur";
    public static final String LOG_KEY_TFCARD_SCHEDULE = "TFCardSchedule";
    public static final String LOG_KEY_CHANGE_WIFI = "ChangeWiFi";
    public static final String LOG_KEY_CHANGE_STATUS = "ChangeStatus";


    /**
     * Same string as LOG_ADD_CHECK_SIGNAL_DEVICE_NET_TYPE.
     */
    public static final String LOG_KEY_DEVICE_NET_TYPE = "DeviceNetType";

    /**
     * These three hold the same strings as LOG_PAY_RESULT, LOG_CLOUD_PAY and LOG_ORDER_RESULT, so
     * the two sets of names write the same keys.
     */
    public static final String LOG_KEY_PAY_RESULT = "PayResult";
    public static final String LOG_KEY_ORDER_PAY = "OrderPay";
    public static final String LOG_KEY_ORDER_RESULT = "OrderResult";

    /**
     * Same string as LOG_PAY_DETAIL.
     */
    public static final String LOG_KEY_PAY_DETAIL = "PayDetail";
    public static final String LOG_KEY_ORDER_ID = "OrderId";
    public static final String LOG_KEY_CLOUD_SERVIES = "CloudServices";

    /**
     * Same string as LOG_LIVE_HELP_DEVICE_MODEL.
     */
    public static final String LOG_KEY_DEVICE_MODEL = "Model";

    public static final String LOG_KEY_TIPS_POSITION = "Tipsposition";

    public static final String LOG_KEY_FROM_GROUP = "FromGroup";

    public static final String LOG_KEY_SELFCHECK = "SelfCheck";
    public static final String LOG_KEY_CONVENIENT = "Convenient";

    public static final String LOG_KEY_PURPOSE = "Usagescenario";

    // 添加设备方式
    public static final String LOG_KEY_ADD_TYPE = "AddType";
    public static final String LOG_KEY_STREAM = "Stream";
    /**
     * Same string as LOG_CHANNEL.
     */
    public static final String LOG_KEY_DEVICE_CHANNEL = "Channel";
    public static final String LOG_KEY_CAMERA_CHANNEL = "CameraChannel";
    public static final String LOG_KEY_FEATURE = "Feature";
    public static final String LOG_KEY_BATTERY = "Battery";

    /**
     * "DeviceType" is also the value of LOG_ADD_CHECK_SIGNAL_DEVICE_TYPE and
     * LOG_LIVE_HELP_DEVICE_TYPE.
     */
    public static final String LOG_KEY_DEVICE_TYPE = "DeviceType";
    public static final String LOG_KEY_DEVICE_ID = "DeviceID";

    public static final String LOG_KEY_SCAN_ADD_TYPE = "ScanAddType";
    public static final String LOG_KEY_MIGRATE_CHANNEL = "MigrateChannel";
    public static final String LOG_KEY_MIGRATE_INFO = "MigrateInfo";
    public static final String LOG_KEY_CLOUD_MIGRATE = "CloudMigrate";

    public static final String LOG_KEY_CLOUD_STORAGE_MIGRATION = "CloudStorageMigration";
    public static final String LOG_KEY_CLOUD_RECORD = "CloudRecord";

    public static final String LOG_KEY_CLOUD_STORAGE_MIGRATION_TIPS = "CloudStorageMigration_tips";
    public static final String LOG_KEY_DAY_LIGHT_TIME_COUNTRY = "DayLightTimeCountry";

    public static final String LOG_KEY_DEVICE_FIRMWARE = "DeviceFirmware";
    public static final String LOG_KEY_DEVICE_CAMERA_FIRMWARE = "DeviceCameraFirmware";
    public static final String LOG_KEY_FIRMWARE_UPDATE = "FirmwareUpdate";

    public static final String LOG_KEY_DATE_FORMAT = "DateFormat";
    public static final String LOG_KEY_TIME_ZONE = "Timezone";

    public static final String LOG_KEY_DEVICE_BTN_STATUS = "btn_status";

    //Push Reg
    public static final String LOG_PUSHREG = "PushReg";
    public static final String LOG_PUSHREG_PLATFORM = "Platform";
    public static final String LOG_PUSHREG_RESULE = "Result";
    /**
     * Same string as LOG_MSG.
     */
    public static final String LOG_PUSHREG_MSG = "Msg";
    public static final String LOG_PUSHREG_TOKEN = "Tk";

    /**
     * Call-end reasons are numbered 0 to 3, one value for each way a video call can end.
     */
    public static final int CALL_TYPE_VIDEO_CALL_CANCEL = 0;            // 取消呼叫
    public static final int CALL_TYPE_VIDEO_CALL_REFUSE = 1;            // 拒绝接听
    public static final int CALL_TYPE_VIDEO_CALL_OTHER_ANSWERED = 2;    // 被其他人接听
    public static final int CALL_TYPE_VIDEO_CALL_HANG_UP = 3;            // 接听中挂断
    /**
     * FLAG_ENABLE and RESULT_SUCCESS use 1 for the positive case, but PAY_SUCCESS is 0 and
     * PAY_FAILED is 1, so a pay code cannot be read as a boolean the way these flags can.
     */
    public static final int FLAG_ENABLE = 1;
    public static final int FLAG_DISABLE = 0;
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_FAILED = 1;


    public static final int RESULT_SUCCESS = 1;
    public static final int RESULT_FAIL = 0;
    /**
     * Order codes start again at 0, so an order code and a result code with the same number mean
     * different things.
     */
    public static final int ORDER_FINISH = 0;
    public static final int ORDER_CANCEL = 1;
    public static final int ORDER_BACK = 2;
    public static final String LOG_KEY_CODEC = "Codec";

    public static final String LOG_ACCEPT_TAG_ALL = "ALL";
    public static final String LOG_ACCEPT_TAG_ONLY_ALI = "ONLY_ALI";
    public static final String LOG_ACCEPT_TAG_ONLY_ANS = "ONLY_ANS";
    /**
     * 图片采集
     */
    public static final String LOG_KEY_IMAGE_ACQUISITION = "ImageAcquisition";

    public static final String LOG_KEY_IMAGE_STYLE = "ImageStyle";
    public static final String LOG_KEY_CRIUSEON = "CriuseOn";
    /**
     * 手势控制
     */
    public static final String LOG_KEY_GESTUREON = "GestureOn";
    /**
     * 提示音开关
     */
    public static final String LOG_KEY_SOUND_ON = "SoundOn";
    /**
     * 提示音语言
     */
    public static final String LOG_KEY_PROMPT_LANGUAGE = "PromptLanguage";
    /**
     * 日光节约
     */
    public static final String LOG_KEY_DAY_LIGHT_TIME = "DayLightTime";
    public static final String LOG_KEY_DETECT_STATUS = "DetectStatus";
    public static final String LOG_KEY_SOURCE = "Source";
    public static final String LOG_KEY_VIDEO_DEFINITION = "VideoDefinition";
}
