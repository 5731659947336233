/*
 * Gathers the app's shared settings and codes in one place. It holds static booleans that switch
 * ODM variants of screens on or off, and integer codes for list actions, entry sources, ad types
 * and message origins. It also holds the string keys under which screens store and read values.
 * Nothing here has behaviour, and all but one of the flags are mutable statics, so a value
 * assigned by any caller is what every later reader sees. Within each integer group the values are
 * distinct compile-time constants, so they can be compared with == or used as switch cases.
 */
package com.bravora.commonutils.odm;

/**
 * Holds only static members, so it is used through the class name and needs no instance.
 */
public class ListConstants {
    /**
     * 目标SDK版本
     */
    public static int CONFIG_TARGET_SDK_VERSION = 33;

    /**
     * 如果为true将去掉如下相关功能：
     * 1.直播  不支持直播按钮变化，不支持抠图。不支持能力集，统一使用SUPPORT_SPEAKER、SUPPORT_MIC、SUPPORT_PTZ判断。
     * 2.列表  设备被分享功能砍掉，增加WiFi配置入口。
     * 3.添加新设备   二维码添加、公网扫描、产品套装添加等入口可根据设备产品配置隐藏，地区选择隐藏。
     * 4.服务  支持Tab文字修改，支持X35产品开启抽奖功能元素隐藏修改。
     * 4.其他  添加过流程中不包含设备增加UID和密码的流程。
     */
    public static final boolean X35_STYLE_ENABLED;

    static {
        // Set in a static block rather than at the declaration, so the field is not a compile-time
        // constant. Other classes read its value when this class is initialised instead of having
        // true copied into their own code, so changing it here takes effect without recompiling
        // them.
        X35_STYLE_ENABLED = true;
    }

    /**
     * This flag and the ones below are not final, so any code can reassign them at run time and
     * every reader sees the latest value. The values written here are only the defaults.
     */
    public static boolean ODM_ADD_ITEM = false;
    /**
     * 该ODM样式显示逻辑实现：  1.设备列表显示逻辑修改 2.下载APP界面删除二维码 3.帮助页面删除相关功能，进入帮助直接到 帮助中心
     * 4.帮助中心调整 5.百度语音更换 6.云服务,云服务展示
     */
    public static boolean ODM_DIFFERENT_STYLE = false;

    /**
     * ODM是否使用定制需求
     */
    public static boolean ODM_STYLE_LIEJU = false;

    public static boolean ODM_STYLE = false;

    /**
     * 设备列表是否显示LTE切换图标
     */
    public static boolean ODM_SHOW_LTE_CHANGE_AT_DEVICE_LIST = false;
    /**
     * 蓝牙扫描方式样式修改，支持配网方式选择
     */
    public static boolean ODM_BLE_NEARBY_SCAN_STYLE = false;

    /**
     * 网关的子通道录像需要带光感图标
     */
    public static boolean ODM_GW_CHANNEL_SUPPORT_LIGHT = true;
    /**
     * 网关作为NVR使用
     */
    public static boolean ODM_GW_USE_AS_NVR = true;
    /**
     * 设备列表中的NVR设备支持抠图功能
     */
    public static boolean ODM_NVR_USE_AS_GW = false;
    /**
     * 触摸屏NVR通道抠图以网关样式展示
     */
    public static boolean ODM_TOUCH_NVR_CHANNEL_SUPPORT_LIGHT = true;

    /**
     * 是否支持通过选取自定义铃声文件的方式激活自定义报警铃声功能。
     */
    public static boolean ODM_SUPPORT_CUSTOM_ALARM_SOUND_VIA_SELECTED_FILE = true;

    /**
     * Q及以上版本是否...
     * 1、无法通过识别二维码携带的AP热点的名字来确定设备机型，该功能因系统限制暂无法实现；
     * 2、线上信息中由该设备机型标明的设备配网方式暂时无法知晓；
     * 3、因为无法确定上述所需的机型信息，配网逻辑中常用的2-4逻辑步骤暂时也无法进行。
     */
    public static boolean ODM_USE_OVER_ANDROID_Q_ADD_DEVICE_METHOD = true;


    /**
     * Action codes run from 0 to 8 without gaps, and 6 and 7 are the show and hide pair for
     * ignored messages. A new action should take the next free number, 9, so it cannot collide
     * with an existing case.
     */
    public static final int ACTION_DEV_MODIFY_PASSWORD = 0;
    public static final int ACTION_DEV_REBOOT = 1;
    public static final int ACTION_DEV_REBUILT = 2;
    public static final int ACTION_SHOW_MODIFY_PASSWORD = 3;
    public static final int ACTION_FILTER = 4;
    public static final int ACTION_READ_ALL = 5;
    public static final int ACTION_SHOW_IGNORE_MESSAGE = 6;
    public static final int ACTION_HIDE_IGNORE_MESSAGE = 7;
    public static final int ACTION_SHOW_FW_UPDATE_TOAST = 8;


    /**
     * message from push or list
     */
    public static final int FROM_START = 0;
    /**
     * Entry-source codes run from FROM_START at 0 up to 46 with no gaps or repeats, so the next
     * new source takes 47. A reused number would make two sources indistinguishable wherever the
     * code is switched on or compared.
     */
    public static final int FROM_ADD = 1;
    public static final int FROM_SETTING = 2;
    public static final int FROM_PUSH = 3;
    public static final int FROM_LIST = 4;
    public static final int FROM_LIST_PLAYBACK = 5;
    public static final int FROM_LIST_CLOUD = 6;
    public static final int FROM_LIST_ALARM_MESSAGE = 7;
    public static final int FROM_SHARE = 8;
    public static final int FROM_EDIT = 9;
    public static final int FROM_DISPLAY = 10;
    public static final int FROM_DEMO = 11;
    public static final int FROM_PERSON = 12;
    public static final int FROM_CLOUD_RENEWAL = 13;
    public static final int FROM_CLOUD_BUY = 14;
    public static final int FROM_CLOUD_ORDER = 15;
    public static final int FROM_CLOUD_DETAIL = 16;
    public static final int FROM_SUPERIOR_SETTING = 17;//从首页长按设备进入
    public static final int FROM_CLOUD_HELP = 18;//云服务帮助
    public static final int FROM_CLOUD_REBIND = 19;//云更换设备绑定
    public static final int FROM_LIST_CHARGE = 20;//设备列表LTE快捷充值
    public static final int FROM_LIST_CLOUD_ALARM_MESSAGE = 21;// 设备列表报警消息
    public static final int FROM_LTE_RECHARGE = 22;//LTE补填充值
    public static final int FROM_TF_CARD_REPAIR = 23;// 存储卡修复功能
    public static final int FROM_CLOUD_DEVICELIST = 24;//云服务首页
    public static final int FROM_PAIR_CODE = 25;// 配对码拿msn配对
    public static final int FROM_PREVIEW_AD = 26; // 广告页跳转
    public static final int FROM_DEVICE_LIST_ADD = 27; // 设备列表添加设备
    public static final int FROM_DOWNLOAD_VERSION = 28; // 下载版本
    public static final int FROM_PRODUCT_SUGGEST = 29; // 产品推荐
    public static final int FROM_PERSON_MY_ORDER_4G = 30; // 个人中心 我的订单 4G
    public static final int FROM_PERSON_MY_ORDER_CLOUD_STORE = 31; // 个人中心 我的订单 云商城
    public static final int FROM_DISPLAY_EXPIRING = 32; // 首页到期提醒
    public static final int FROM_DISPLAY_CLOUD_EXPIRING_BUY  = 33;  //该来源的跳转到云商城时，默认去购买
    public static final int FROM_TAB_ONLY_CLOUD = 34;  //仅显示云服务的tab
    public static final int FROM_TAB_ONLY_IOT = 35;  //仅显示服务的tab
    public static final int FROM_SEND_EMAIL = 36;  //发送邮箱
    public static final int FROM_PUSH_ONE_KEY_CALL = 37; //一键呼叫跳转过来
    public static final int FROM_BINOCULAR_MESSAGE_CENTRE = 38; //双目消息中心
    public static final int FROM_PUSH_FORCED_DEMOLITION = 39; //是否强拆推送消息
    public static final int FROM_DEVICE_LIST_CLOUD_BENEFITS_DETAILS = 40; //设备列表-云服务-权益详情
    public static final int FROM_DEVICE_LIST_CLOUD_GOTO_BUY = 41; //设备列表-云服务-已过期-购买
    public static final int FROM_BLE_OPERATE = 42; //蓝牙操作进入
    public static final int FROM_PUSH_DOORBELL_CALL = 43; //门铃呼叫跳转过来
    public static final int FROM_PERSON_CLOUD_CODE_ACTIVATION = 44; //个人中心-云服务-云子账号
    public static final int FROM_DEVICE_LIST_BANNER_AD_GOTO_STORE = 45; //设备列表-广告轮播图-跳转到商城
    public static final int FROM_PUSH_VIDEO_CALL = 46; //视频呼叫跳转过来

    /**
     * 该部分为新增单列广告扩展，原则在ADV_TYPE_OTHER之前填写
     */
    public static final int ADV_TYPE_4G = 1;
    /**
     * Numbering starts at 1 and runs without gaps through ADV_TYPE_OTHER at 7. Placing a new type
     * before ADV_TYPE_OTHER, as the comment above asks, means giving it 7 and moving
     * ADV_TYPE_OTHER up by one.
     */
    public static final int ADV_TYPE_CLOUD = 2;
    public static final int ADV_TYPE_INTERACT = 3;
    public static final int ADV_TYPE_VIDEO = 4;
    public static final int ADV_TYPE_INTEGRAL = 5;
    public static final int ADV_TYPE_ODM = 6;

    //仅作传递数据使用，此数据应当在重新计算额定行数后被移除
    public static final int ADV_TYPE_OTHER = 7;


    /**
     * 报警消息来源
     */
    public static final int MESSAGE_DISPLAY_TAG_PUSH = 1;
    /**
     * Push is 1 and list is 2, so 0 matches neither origin.
     */
    public static final int MESSAGE_DISPLAY_TAG_LIST = 2;

    /**
     * Keys are matched by their string text, not by the field name. A value written under one of
     * these must be read back with the same constant or the exact same literal text.
     */
    public static final String FILTER_TYPE_INFO = "FilterTypeInfo";
    public static final String ALERT_MESSAGE_LIST = "AlertMessageList";

    public static final String BUNDLE_TOAST_CONTENT_ID = "toast_content_id";
    /**
     * The stored key is "nick_dev_status", which differs from the field name, so anything that
     * reads this value by literal text must use that string.
     */
    public static final String BUNDLE_DEV_STATUS = "nick_dev_status";
    public static final String BUNDLE_PAGE_TO_CALL_SETTING = "page_to_call_setting";
    public static final String BUNDLE_RETURN_PRE_PAGE = "return_pre_page";

    public static final String BUNDLE_CHANNEL = "channel";
    public static final String BUNDLE_ESSEID = "esee_id";
    public static final String BUNDLE_VERSION = "version";
    public static final String BUNDLE_NICK_NAME = "nick_name";
    public static final String BUNDLE_RESULT = "result";
    public static final String BUNDLE_LIST_POSITION = "list_position";
    public static final String BUNDLE_EXTRA = "extra";
    public static final String BUNDLE_ACTION = "action";
    public static final String BUNDLE_TIMESTAMP = "timestamp";
    public static final String BUNDLE_EVENT_TYPE = "event_type";
    public static final String BUNDLE_MODEL = "model";
    public static final String BUNDLE_KEY_MESSAGE_INFO = "message_info";
    public static final String BUNDLE_PAGE_TO_PUSH_SETTING = "page_to_push_setting";
    public static final String BUNDLE_PAGE_TO_FRAME_SETTING = "page_to_frame_setting";
    public static final String BUNDLE_RECHARGE_URL = "recharge_url";
    public static final String BUNDLE_DEV_SETTING_SIM_STATUS = "dev_setting_sim_status";
    public static final String BUNDLE_DEV_SETTING_SIM_STATUS_PACKAGE_EXCEPTION = "dev_setting_sim_status_package_exception";
    public static final String BUNDLE_IS_SUPPORT_PTZ = "is_support_ptz";

    public static final String BUNDLE_ODM_APP = "odm_app";
    /**
     * Unlike the snake_case keys around it, this key is camelCase. String keys are case-sensitive,
     * so the text must be written exactly.
     */
    public static final String BUNDLE_JM_AD_POP = "jmPop";
    /**
     * 是否展示广告插屏
     */
    public static final String BUNDLE_AD_INTERSTITIAL_SHOW = "ad_interstitial_show";

    /**
     * 当前页面网络请求中携带的来源页面类型
     */
    public static final String BUNDLE_FROM = "from";

    /**
     * 设备添加引导以哪个类型入口进入
     */
    public static final String BUNDLE_DEV_ADD_HELP_ENTRANCE_TYPE = "dev_add_help_entrance_type";

    public static final String BUNDLE_LIVE_HELP = "live_help";

    // 是否展示图片消息
    public static final String BUNDLE_USE_IMAGE_TOAST = "use_image_toast";

    public static final String BUNDLE_MESSAGE_DISPLAY_TAG = "message_display_tag";

    public static final String BUNDLE_IS_SEND_WITHOUT_DEVICE_INFO = "is_send_without_device_info";
    public static final String BUNDLE_EXTRA_MSG = "extra_msg";
    public static final String BUNDLE_IS_SEND_MESSAGE = "is_send_message";

    /**
     * The key text is "msg_reply", not the spelling in the field name, so a reader using a literal
     * must use "msg_reply".
     */
    public static final String BUNDLE_MSG_REPLAY = "msg_reply";
    public static final String BUNDLE_WEB_FULL_TRANSPARENT_MODE = "web_full_status";//是否为全透明渐变效果
    /**
     * 是否来自登录成功之后上传抗网络攻击日志，认证失败而被迫重新进行登录
     */
    public static final String EXTRA_LOGIN_SUCCESS_UPLOAD_ANS_LOG = "upload_ans_log_after_login_success";

    /**
     * A fully qualified class name kept as a plain string, so the compiler does not check it.
     * Renaming or moving that class raises no error here, and the text must still match the
     * class's full name exactly.
     */
    public static final String MAIN_ACTIVITY_ROUT = "com.bravora.modulemain.mvpdisplay.activity.X35MainActivity";

}
