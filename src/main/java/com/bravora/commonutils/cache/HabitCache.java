/*
 * Keeps app-wide and per-account preferences in one private SharedPreferences file, with a static
 * getter and setter for each key. initialize must run before anything else: it opens the file and
 * creates the one Editor that nearly every setter writes through, each calling apply after its
 * put. Many keys are built at call time by joining a constant with the current user name, a device
 * ID or both, so there is one entry per account or per device. A few structured values are stored
 * as Gson JSON strings and rewritten whole on each change: device display entries, device-belong
 * records, the purpose map and the community config. Readers either return a default or parse the
 * stored JSON again on each call.
 */
package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.bravora.commonutils.data.DeviceBelongInfo;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.CommunityConfig;
import com.bravora.commonutils.pojo.DeviceInfoCacheInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.JAGson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * All members are static, so the class is one process-wide store with no instances; callers reach
 * every value through the class itself.
 */
public class HabitCache {
    // ======== 参数值 =========================

    private static final String TAG = "HabitCache";
    /**
     * Name of the preferences file opened in initialize; a different name would open a different
     * file, and every getter would then see its default.
     */
    private static final String SAVE_KEY = "habit_key";
    /**
     * Returned by deviceItemType and getAdType when their key is absent, so -1 from either means
     * the value was never saved.
     */
    private static final int def_int = -1;
    /**
     * Default for several string getters, so they return an empty string rather than null when the
     * key is absent.
     */
    private static final String def_string = "";
    /**
     * Assigned only in initialize; a getter that reads it before initialize has run throws a
     * NullPointerException.
     */
    private static SharedPreferences mSP;
    /**
     * One editor shared by the setters. Puts from different setters collect on it, and any apply
     * writes all pending changes together. setPurpose alone takes a fresh editor from mSP.edit()
     * instead.
     */
    private static SharedPreferences.Editor mEditor;

    // ======== KEY参数 =========================
    /**
     * Set 设置选择是否使用分享模式
     */
    private static final String KEY_ADD_DEV_WITH_SHARE_MODE = "add_dev_with_share_mode";

    /**
     * Holds the JSON map from device ID to purpose code that setPurpose rewrites and getPurpose
     * parses.
     */
    private static final String KEY_PURPOSE = "Purpose";

    /**
     * 手机客户端是否使用云存储功能
     */
    private static final String KEY_ENABLE_CLOUD_STROE = "enable_cloud_store";

    /**
     * 是否使用可用云存储的判断
     */
    private static final String KEY_AVAILABLE_CLOUD_STORAGE_LIST = "available_cloud_storage";
    /**
     * 如果是单设备显示
     */
    private static final String KEY_SINGLE_DEVICE = "single_device";

    private static final String KEY_DEVICE_ITEM_TYPE = "device_item_type";

    /**
     * Used as a suffix after a device ID, so each device has its own warning string under a key
     * like "X" + "device_on_line_waring_info".
     */
    private static final String KEY_DEVICE_ON_LINE_WARING_INFO = "device_on_line_waring_info";

    /**
     * Read by getHomeSide, which falls back to 2 when nothing has been stored.
     */
    private static final String KEY_HOME_SIDE = "home_side";

    private static final String KEY_HOME_SIDE_PROMPT = "home_side_prompt";

    private static final String KEY_FIRST_INSTALL = "first_install";

    private static final String KEY_IPADDR = "ipaddr";

    /**
     * Public so that other code can name the raw key; the value itself is written by
     * saveCommunityConfigVersion.
     */
    public static final String KEY_COMMUNITY_CONFIG_VERSION = "key_community_config_version";
    /**
     * 设备缓存列表
     */
    private static final String KEY_DEVICE_LIST = "device_list";
    /**
     * Public raw key; getCloudServiceFirstTips reads it with a default of true until a value is
     * saved.
     */
    public static final String KEY_CLOUD_SERVICE_FIRST_TIPS = "cloudservicefirsttips";
    /**
     * 更新提示时已忽略的版本
     */
    private static final String KEY_UPGRADE_SHOWED_VERSION = "upgrade_showed_version";
    /**
     * 是否在很久倒计时之后不提醒了
     */
    private static final String KEY_NOT_REMIND_PROMO = "not_remind_promo";
    /**
     * 是否在*4G端口异常使用时不提醒了
     */
    private static final String KEY_NOT_REMIND_FOURG_DEVICEID = "not_remind_fourg_DEVICEID";

    private static final String KEY_NOT_REMIND_ALARM_DISABLE = "not_remind_alarm_disable";

    /**
     * 浮窗关闭时间
     */
    private static final String KEY_FLOAT_CLOSE_TIME_OF = "float_close_time_of_";

    private static final String KEY_APP_SUPPORT_HOT_START = "app_support_hot_start";
    private static final String KEY_APP_SUPPORT_CHECK_SIGNAL = "app_support_check_signal";

    private static final String KEY_NOT_REMIND_15_MIN_IGNORE = "not_remind_15_min_ignore";

    /**
     * 是否在夜视版本和非夜视版本绑定设备不一致时不提醒了
     */
    private static final String KEY_NOT_REMIND_NIGHT_VERSION_TIPS = "not_remind_night_version_tips";

    private static final String KEY_SWITCH_GATE_ALARM = "switch_gate_alarm";

    private static final String KEY_RATIO_TIME = "ratio_time";


    // ========= 保存设备Display缓存 ================
    /**
     * 设备缓存
     */
    private static final String KEY_DEVICE_CACHE = "device_cache";

    /**
     * DP图片广告
     */
    private static final String KEY_ADVERT_CACHE = "advert_cache";

    /**
     * PTZ缓存
     */
    private static final String KEY_PTZ_CACHE = "ptz_cache";

    /**
     * 猫眼签到缓存
     */
    private static final String KEY_CAT_SIGN_CACHE = "cat_sign_cache";

    /**
     * 预置点展示方式
     */
    private static final String KEY_PRESET_DISPLAY_MODE = "preset_display_mode";

    /**
     * PTZ巡航模式
     */
    public static final String KEY_PTZ_CRUISE_MODE = "ptz_cruiseMode";

    /**
     * 是否启用特写功能
     */
    private static final String KEY_CLOSEUP_VIEW_ENABLE = "closeup_view_enable_";

    /**
     * 获取收藏点
     */
    private static final String KEY_PRESET_CACHE = "preset_cache";

    /**
     * 备份入口的合并提示信息是否显示过
     */
    private static final String KEY_BACKUP_ENTRY_MERGE_PROMPT = "backup_entry_merge_prompt";

    /**
     * 显示比例设置提示信息是否显示过
     */
    private static final String KEY_DISPLAY_ASPECT_SETTING_PROMPT = "display_aspect_setting_prompt";

    /**
     * 是否提示过信号强度提示
     */
    private static final String KEY_DISPLAY_SIGNAL_STRENGTH_SPROMPT = "display_signal_strength_prompt";
    private static final String KEY_CHECK_FW_VERSION = "key_check_fw_version";
    private static final String KEY_SHOW_AD_TIME = "show_ad_time";
    /**
     * 广告类型
     */
    private static final String KEY_AD_TYPE = "ad_type";
    /**
     * 显示Admob dialog的时间
     */
    private static final String KEY_SHOW_ADMOB_TIME = "show_admob_time";
    /**
     * 显示后台dialog的数量
     */
    private static final String KEY_SHOW_AD_NUMBER = "show_ad_number2";

    /**
     * 显示admob广告dialog的数量
     */
    private static final String KEY_SHOW_ADMOB_NUMBER = "show_admob_number";

    private static final String KEY_CUSTOM_TIME = "custom_time";

    private static final String KEY_SHOW_APK_DOWNLOAD_TIME = "show_apk_download_time";

    private static final String KEY_SHOW_OFF_WHITE_LIGHT = "show_off_white_light";

    // 新版本提示用户的新功能
    private static final String KEY_SHOW_VERSION_NEW_GUIDE = "show_version_new_guide";

    /**
     * 连接蓝牙时缓存忽略的蓝牙设备列表
     */
    private static final String KEY_IGNORE_BLUETOOTH_DEVICES = "ignore_bluetooth_devices";

    /**
     * 是否获取过蓝牙权限
     */
    private static final String KEY_FIRST_REQUEST_BLUETOOTH_PERMISSION = "first_request_bluetooth_permission";

    /**
     * 最后一条推送消息的内容
     */
    private static final String KEY_LAST_PUSH_CONTENT = "last_push_content";

    /**
     * APK下载任务ID
     */
    private static final String KEY_APK_DOWNLOAD_ID = "download_apk_id";
    private static final String KEY_APK_DOWNLOAD_INFO = "download_apk_info";
    /**
     * 最后一条来电信息的内容
     */
    private static final String KEY_LAST_CALL_INFO = "last_call_info";
    /**
     * Its stored value is kept in 0..7 by setMultiChannelDevEditPwdFlag, and
     * getMultiChannelDevEditPwdFlag caps it at 7 on read.
     */
    private static final String KEY_MULTI_CHANNEL_DEV_EDIT_PWD_FLAG = "multi_channel_dev_edit_pwd_flag";
    /**
     * Starts with an underscore because it is appended to the current user name, so user U gets
     * the key "U_active_panel_open_time"; the guide key on the next line follows the same form.
     */
    private static final String KEY_ACTIVE_PANEL_OPEN_TIME = "_active_panel_open_time";
    private static final String KEY_ACTIVE_PANEL_GUIDE = "_active_panel_guide";
    /**
     * Starts with an underscore like the two keys above, but saveActivePanelLastChooseDeviceID
     * uses it on its own, with no user-name prefix, so the value is shared by all accounts.
     */
    private static final String KEY_ACTIVE_PANEL_LAST_CHOOSE_DEVICE_ID = "_active_panel_last_choose_device_id";

    private static final String KEY_APP_FIRST_ON_CREATE_MAIN_ACTIVITY = "app_first_on_create_main_activity";
    public static final String KEY_AD_MAX_HAS_FIRST_INIT = "key_ad_max_has_first_init";

    /**
     * 使用二维码添加设备最终保存信息，以#分隔，第二段为数字
     */
    private static final String KEY_LAST_USE_QR_ADD_DEV_INFO = "last_use_qr_add_dev_info";

    private static final String KEY_UPLOAD_REFRESH_LIST_TIME = "upload_refresh_list_time";
    /**
     * These four strategy keys fall back to 7, 9, 5 and 7 in their getters until a value is saved.
     */
    private static final String KEY_CLOUD_REMIND_STRATEGY_A_BOUNDARY = "cloud_remind_strategy_a_boundary";
    private static final String KEY_CLOUD_REMIND_STRATEGY_A_MAX_COUNT = "cloud_remind_strategy_a_max_count";
    private static final String KEY_CLOUD_REMIND_STRATEGY_B_BOUNDARY = "cloud_remind_strategy_b_boundary";
    private static final String KEY_CLOUD_REMIND_STRATEGY_B_MAX_COUNT = "cloud_remind_strategy_b_max_count";
    private static final String KEY_LOCATION_PERMISSION_NOT_TIP = "location_permission_not_tip";
    private static final String KEY_BLE_PERMISSION_NOT_TIP = "ble_permission_not_tip";
    private static final String KEY_CAMERA_PERMISSION_NOT_TIP = "camera_permission_not_tip";
    private static final String KEY_HIDE_BLE_REBOOT_OWNER = "hide_ble_reboot_owner";
    private static final String KEY_HIDE_BLE_REBOOT_SHARER = "hide_ble_reboot_sharer";
    private static final String KEY_DOORBELL_TURN_ON_REALTIME_TIME = "doorbell_turn_on_realtime_time";
    private static final String KEY_MODEL_SWITCH_CONFIG_STATUS = "model_switch_config_status";
    private static final String KEY_OPEN_CLOUD_TIP_FOR_VIEW_FULL_VIDEL = "open_cloud_tip_for_view_full_videl";
    private static final String KEY_SHOW_BUY_CLOUD_TIPS_TIME_PUSH = "push_show_buy_cloud_tips_device_time";
    private static final String KEY_ENABLE_LAND_FULL_SCREEN = "enable_land_full_screen";
    private static final String KEY_MODEL_PIXEL_CHANGE_CONFIG = "modelPixelChangeConfig";

    private static final String KEY_SHOW_BUY_CLOUD_TIPS_TIME = "event_show_buy_cloud_tips_device_time";
    private static final String KEY_SHOW_BUY_CLOUD_TIPS_TIME_ALERT = "alert_show_buy_cloud_tips_device_time";
    private static final String KEY_CLOSE_CLOUD_DAY_TIPS_TIME_ALERT = "alert_close_cloud_day_tips_time";
    private static final String KEY_DIGITAL_ZOOM_FIRST_COME = "digitalZoomFirstCome";
    private static final String KEY_PAY_WAY = "pay_way";

    private static final String KEY_MAX_PREVIEW_DURATION = "max_preview_duration";

    private static final String KEY_DEVICE_LIST_SIZE = "device_list_size";
    private static final String KEY_LAST_LEAVE_APP_TIME = "last_leave_app_time";
    /**
     * Prefix placed before a device ID, giving one stored timestamp per device.
     */
    private static final String KEY_DEVICE_LIST_ITEM_SHOW_CLOUD = "device_list_item_show_cloud_";
    private static final String KEY_DEVICE_LIST_ITEM_SHOW_CLOUD_INDEX = "device_list_item_show_cloud_index";
    /**
     * Appended to the current user name; the value is a JSON list of DeviceBelongInfo records for
     * that account.
     */
    private static final String KEY_DEVICE_BELONG_INFO = "device_belong_info";
    private static final String KEY_DEVICE_ADD_TIME = "device_add_time_";
    private static final String KEY_ENABLE_COMMUNITY_SHOW_IN_BOTTOM = "enable_community_show_in_bottom";
    private static final String KEY_ENABLE_UPLOAD_LOG = "enable_upload_log";

    private static final String KEY_CLOSEUP_VIEW_CONTROL_ENABLE = "closeup_view_control_enable";
    private static final String KEY_COMMUNITY_BANNER_LIST = "community_banner_list";
    private static final String KEY_COMMUNITY_FIRST_IN = "community_first_in";
    private static final String KEY_COMMUNITY_INSTALL_TIME = "community_install_time";
    private static final String KEY_COMMUNITY_SHOW_TIME = "community_show_time";
    /**
     * Sits between the user name and the device ID, so each account keeps its own value for each
     * device.
     */
    private static final String KEY_DELETE_DEVICE_PASSWORD_OF = "_delete_device_password_of_";
    private static final String KEY_DEVICE_LOG_PMA = "device_log_pma";
    private static final String KEY_DEVICE_MODEL_ESEEID = "device_model_eseeid";
    private static final String KEY_ENABLE_COMMUNITY_END_USER_ID = "enable_community_end_user_id";
    private static final String KEY_ENABLE_COMMUNITY_START_USER_ID = "enable_community_start_user_id";
    private static final String KEY_ENABLE_EVENT_SOUND = "_enable_event_sound_";
    private static final String KEY_ENABLE_LAND_PARALLEL = "enable_land_parallel";
    private static final String KEY_ENABLE_LIVE_SOUND = "_enable_live_sound_";
    private static final String KEY_FIND_LAST_STAY_TAB = "find_last_stay_tab";
    private static final String KEY_FIND_LAST_STAY_TIME = "find_last_stay_time";
    private static final String KEY_FIND_TAB_TITLE_LIST = "find_tab_title_list";
    private static final String KEY_IOT4G = "oit4G";
    /**
     * Stored as an int (1 or 0), not as a boolean, by setKp2pSslSwitch.
     */
    private static final String KEY_KP2P_SSL_SWITCH = "kp2p_ssl_switch";
    private static final String KEY_LOG_GET_ALARM_BTN_STATUS = "_log_get_alarm_btn_status";
    private static final String KEY_NOT_REMIND_FW_UPGRADE = "not_remind_fw_upgrade";
    private static final String KEY_SECOND_LEVEL_SHOW_PERCENT = "second_level_show_percent";
    private static final String KEY_SERVICE_PROMPT_INFO = "service_prompt_info";
    private static final String KEY_SERVICE_PROMPT_SHOW_NO_MORE_INFO = "service_prompt_show_no_more_info";
    private static final String KEY_SHOW_GW_CHANNEL_OPEN_MOTION_TIP = "show_gw_channel_open_motion_tip";
    private static final String KEY_SHOW_OLD_ACCOUNT_LOGIN_TIP = "show_old_account_login_tip";
    /**
     * Prefix placed before the user name. This is the reverse of the user-name-first keys
     * elsewhere in the class, so keep the same order when reading.
     */
    private static final String KEY_SUPPORT_4G_DEVICE = "support_4g_device_";
    private static final String KEY_SUPPORT_CLOUD_DEVICE = "support_cloud_device_";
    public static final String KEY_CAMERA_PERMISSION_IS_DENIED = "key_camera_permission_is_denied";
    public static final String KEY_RECORD_PERMISSION_IS_DENIED = "key_record_is_denied";
    public static final String KEY_STORAGE_PERMISSION_IS_DENIED = "key_storage_permission_is_denied";

    // ======== 方法 =========================

    public static void initialize(Context context) {
        // MODE_PRIVATE limits the file to this app. A second call replaces both static references,
        // and any puts still pending on the old editor are not applied through the new one.
        mSP = context.getSharedPreferences(SAVE_KEY, Context.MODE_PRIVATE);
        mEditor = mSP.edit();
    }

    public static String getDeviceOnLineWaringInfo(String eseeId) {
        // The key is the device ID followed by the suffix; an absent key gives the empty default,
        // not null.
        return mSP.getString(eseeId + KEY_DEVICE_ON_LINE_WARING_INFO, def_string);
    }

    public static void setDeviceOnLineWaringInfo(String eseeId, String waringInfo) {
        mEditor.putString(eseeId + KEY_DEVICE_ON_LINE_WARING_INFO, waringInfo);
        mEditor.apply();
    }

    public static void setDeviceItemType(int type) {
        mEditor.putInt(KEY_DEVICE_ITEM_TYPE, type);
        mEditor.apply();
    }

    public static int deviceItemType() {
        // Returns -1 until setDeviceItemType has stored a value.
        return mSP.getInt(KEY_DEVICE_ITEM_TYPE, def_int);
    }

    public static void setEnableCloudStore(boolean enablePaymentService) {
        mEditor.putBoolean(KEY_ENABLE_CLOUD_STROE, enablePaymentService);
        mEditor.apply();
    }

    public static boolean enableCloudStore() {
        return mSP.getBoolean(KEY_ENABLE_CLOUD_STROE, false);
    }
    public static void setPayWay(String payWay) {
        mEditor.putString(KEY_PAY_WAY, payWay);
        mEditor.apply();
    }

    public static String getPayWay() {
        return mSP.getString(KEY_PAY_WAY, def_string);
    }

    public static void setIOT4G(int state) {
        mEditor.putInt(KEY_IOT4G, state);
        mEditor.apply();
    }

    public static int getIOT4G() {
        // Returns 0 when no state has been stored.
        return mSP.getInt(KEY_IOT4G, 0);
    }

    public static void setModelPixelChangeConfig(String json) {
        mEditor.putString(KEY_MODEL_PIXEL_CHANGE_CONFIG, json);
        mEditor.apply();
    }

    public static String getModelPixelChangeConfig() {
        return mSP.getString(KEY_MODEL_PIXEL_CHANGE_CONFIG, def_string);
    }

    public static void setKp2pSslSwitch(boolean open) {
        // Written as 1 for open and 0 for closed; isKp2pSslSwitch reads any value above 0 as open.
        mEditor.putInt(KEY_KP2P_SSL_SWITCH, open ? 1 : 0);
        mEditor.apply();
    }

    public static void setGWDevHasShowOpenMotionTip(String devID) {
        // Stores the current time, not a flag; shouldShowGWDevHasShowOpenMotionTip compares that
        // time with today's date in GMT.
        mEditor.putLong(KEY_SHOW_GW_CHANNEL_OPEN_MOTION_TIP + devID, System.currentTimeMillis());
        mEditor.apply();
    }

    public static boolean shouldShowGWDevHasShowOpenMotionTip(String devID) {
        // With no record the timestamp is 0, which falls on the first GMT day of 1970, so the tip
        // shows on any later day. After a record on some GMT day, this returns false until the
        // next GMT midnight.
        long lastIndex = mSP.getLong(KEY_SHOW_GW_CHANNEL_OPEN_MOTION_TIP + devID, 0L);

        return !DateUtil.isTheSameDay(lastIndex, System.currentTimeMillis(), "GMT");
    }

    public static void setUpLoadBtnStatusLogger(String devIdAndUserName) {
        // Here the caller's string comes first and the suffix second, the reverse of the
        // motion-tip key, so the two kinds of record never collide.
        mEditor.putLong(devIdAndUserName + KEY_LOG_GET_ALARM_BTN_STATUS, System.currentTimeMillis());
        mEditor.apply();
    }

    public static boolean shouldUpLoadBtnStatusLogger(String devIdAndUserName) {
        // Same once-per-GMT-day rule: true when nothing is stored or when the stored time falls on
        // an earlier GMT day than now.
        long lastIndex = mSP.getLong(devIdAndUserName + KEY_LOG_GET_ALARM_BTN_STATUS, 0L);

        return !DateUtil.isTheSameDay(lastIndex, System.currentTimeMillis(), "GMT");
    }

    public static boolean isKp2pSslSwitch() {
        // Any stored int above 0 counts as on; the default 0 means off.
        return mSP.getInt(KEY_KP2P_SSL_SWITCH, 0) > 0;
    }

    /**
     * 获取已缓存设备
     */
    public static String getDeviceListCache() {
        // 获取SP
        String deviceList = mSP.getString(UserCache.getInstance().getUserName() + KEY_DEVICE_LIST, "");
        // The per-user list counts as missing when it is empty or the literal "[]". Only then is
        // the older key without a user prefix tried.
        if (TextUtils.isEmpty(deviceList) || TextUtils.equals("[]", deviceList)) {
            // 下面是之前的设计，对于新版本不兼容，增加兼容
            if (mSP.contains(KEY_DEVICE_LIST)) {
                // Reached only when the legacy key exists. If it does not, the per-user value is
                // returned as read, so "[]" can still come back from this method.
                deviceList = mSP.getString(KEY_DEVICE_LIST, "");

                // A legacy value that is empty or "[]" becomes an empty string, so callers get ""
                // rather than "[]" from this branch.
                if (TextUtils.isEmpty(deviceList) || TextUtils.equals("[]", deviceList)) {
                    deviceList = "";
                }
            }
        }
        return deviceList;
    }

    /**
     * 设置设备缓存
     *
     * @param devices 设备列表的json字符串
     */
    public static void setDeviceListCache(String devices) {
        // Only the literal "[]" is turned into an empty string; every other value, including null,
        // is stored as given.
        if (!TextUtils.isEmpty(devices) && TextUtils.equals("[]", devices)) {
            devices = "";
        }
        // The key is the current user name followed by the list suffix, so each account keeps its
        // own device list.
        mEditor.putString(UserCache.getInstance().getUserName() + KEY_DEVICE_LIST, devices);

        // 删除缓存
        if (mSP.contains(KEY_DEVICE_LIST)) {
            // The legacy unprefixed key is removed in the same apply as the new write. After the
            // first per-user save, getDeviceListCache no longer falls back to it.
            mEditor.remove(KEY_DEVICE_LIST);
        }

        mEditor.apply();
    }

    public static boolean getAvailableCloudStorage() {
        return mSP.getBoolean(KEY_AVAILABLE_CLOUD_STORAGE_LIST, false);
    }

    public static void setAvailableCloudStorage(boolean isOk) {
        mEditor.putBoolean(KEY_AVAILABLE_CLOUD_STORAGE_LIST, isOk);
        mEditor.apply();
    }

    public static int getHomeSide() {
        // Returns 2 when no side has been stored.
        return mSP.getInt(KEY_HOME_SIDE, 2);
    }

    public static void setHomeSide(int isleft) {
        mEditor.putInt(KEY_HOME_SIDE, isleft);
        mEditor.apply();
    }

    public static boolean getNotRemindPromo() {
        return mSP.getBoolean(KEY_NOT_REMIND_PROMO, false);
    }

    public static void setNotRemindPromo(boolean isNotRemind) {
        mEditor.putBoolean(KEY_NOT_REMIND_PROMO, isNotRemind);
        mEditor.apply();
    }

    public static void setNotRemindFourG(boolean isNotRemind, String deviceID) {
        // The device ID alone is the whole key, with no prefix; getNotRemindFourG reads the same
        // bare key.
        mEditor.putBoolean(deviceID, isNotRemind);
        mEditor.apply();
    }

    public static boolean getNotRemindFourG(String deviceID) {
        return mSP.getBoolean(deviceID, false);
    }

    public static void setOtherFourGTips(boolean isNotRemind, String deviceID) {
        // "Other" is put in front of the device ID, which keeps this flag apart from the one
        // stored under the bare ID.
        mEditor.putBoolean("Other" + deviceID, isNotRemind);
        mEditor.apply();
    }
    public static boolean getNotRemindAlarm() {
        return mSP.getBoolean(KEY_NOT_REMIND_ALARM_DISABLE, false);
    }

    public static void setNotRemindAlarm(boolean isNotRemind) {
        mEditor.putBoolean(KEY_NOT_REMIND_ALARM_DISABLE, isNotRemind);
        mEditor.apply();
    }

    public static boolean getNotRemind15MinIgnore() {
        return mSP.getBoolean(KEY_NOT_REMIND_15_MIN_IGNORE, false);
    }

    public static void setNotRemind15MinIgnore(boolean isNotRemind) {
        mEditor.putBoolean(KEY_NOT_REMIND_15_MIN_IGNORE, isNotRemind);
        mEditor.apply();
    }

    public static void setKeyCloudServiceFirstTips(boolean isShow) {
        mEditor.putBoolean(KEY_CLOUD_SERVICE_FIRST_TIPS, isShow);
        mEditor.apply();
    }

    public static boolean getCloudServiceFirstTips() {
        // Defaults to true, so the first tip counts as pending until false is saved.
        return mSP.getBoolean(KEY_CLOUD_SERVICE_FIRST_TIPS, true);
    }

    public static boolean getOtherFourGTips(String deviceID) {
        return mSP.getBoolean("Other" + deviceID, false);
    }

    public static boolean getHomeSidePrompt() {
        return mSP.getBoolean(KEY_HOME_SIDE_PROMPT, true);
    }

    public static void setHomeSidePrompt(boolean prompt) {
        mEditor.putBoolean(KEY_HOME_SIDE_PROMPT, prompt);
        mEditor.apply();
    }

    public static String getDeviceModelLink() {
        // The key starts with the current user name, so the stored relation changes when the
        // logged-in account changes.
        return mSP.getString(UserCache.getInstance().getUserName() + KEY_DEVICE_MODEL_ESEEID, "");
    }

    public static void setDeviceModelLink(String modelRelation) {
        mEditor.putString(UserCache.getInstance().getUserName() + KEY_DEVICE_MODEL_ESEEID, modelRelation);
        mEditor.apply();
    }

    public static String getDeviceCache() {
        return mSP.getString(KEY_DEVICE_CACHE, "");
    }

    public static void setDeviceCache(String deviceCache) {
        mEditor.putString(KEY_DEVICE_CACHE, deviceCache);
        mEditor.apply();
    }

    public static String getAdvertCache() {
        return mSP.getString(KEY_ADVERT_CACHE, "");
    }

    public static void setAdvertCache(String advertCache) {
        mEditor.putString(KEY_ADVERT_CACHE, advertCache);
        mEditor.apply();
    }

    public static String getPTZCache() {
        return mSP.getString(KEY_PTZ_CACHE, "");
    }

    public static void setPTZCache(String deviceCache) {
        mEditor.putString(KEY_PTZ_CACHE, deviceCache);
        mEditor.apply();
    }

    public static String getCatSignCache() {
        return mSP.getString(KEY_CAT_SIGN_CACHE, "");
    }

    public static void setCatSignCache(String deviceCache) {
        mEditor.putString(KEY_CAT_SIGN_CACHE, deviceCache);
        mEditor.apply();
    }

    public static int getPresetDisplayMode(int defaultValue) {
        return mSP.getInt(KEY_PRESET_DISPLAY_MODE, defaultValue);
    }

    public static void setPresetDisplayMode(int displayMode) {
        mEditor.putInt(KEY_PRESET_DISPLAY_MODE, displayMode);
        mEditor.apply();
    }

    public static String getPTZCruiseMode() {
        // Returns "none" until setPTZCruiseMode has stored some other mode.
        return mSP.getString(KEY_PTZ_CRUISE_MODE, "none");
    }

    public static void setPTZCruiseMode(String cruiseMode) {
        // "none" is never written. Once any other mode is stored, passing "none" leaves that mode
        // in place, and a null argument throws here.
        if (cruiseMode.equals("none")) {
            return;
        }
        mEditor.putString(KEY_PTZ_CRUISE_MODE, cruiseMode);
        mEditor.apply();
    }

    public static boolean isCloseupViewEnable(String eseeID) {
        // Per-device flag, true until set otherwise for that device ID.
        return mSP.getBoolean(KEY_CLOSEUP_VIEW_ENABLE + eseeID, true);
    }

    public static void setCloseupViewEnable(String eseeID, boolean enable) {
        mEditor.putBoolean(KEY_CLOSEUP_VIEW_ENABLE + eseeID, enable);
        mEditor.apply();
    }

    public static String getPresetCache() {
        return mSP.getString(KEY_PRESET_CACHE, "");
    }

    public static void setPresetCache(String deviceCache) {
        mEditor.putString(KEY_PRESET_CACHE, deviceCache);
        mEditor.apply();
    }

    /**
     * 保存设备通道显示缓存
     *
     * @return 是否更新本地缓存
     */
    public static boolean saveDeviceDisplayCache(DeviceInfoCacheInfo.DeviceDisplayBean deviceDisplayDTO) {
        // -2 stands for "no channel" in the two-argument overload: every entry with the same
        // connect key is replaced whatever its channel.
        return saveDeviceDisplayCache(deviceDisplayDTO, -2);
    }

    /**
     * 保存设备通道显示缓存
     *
     * @return 是否更新本地缓存
     */
    public static boolean saveDeviceDisplayCache(DeviceInfoCacheInfo.DeviceDisplayBean deviceDisplayDTO, int channel) {
        // A null entry is turned away before the cache is read, and false is returned.
        if (deviceDisplayDTO == null) {
            return false;
        }

        // A stored cache leads to the parse-and-rewrite path. An empty one leads to the else
        // branch, which writes a new one-entry list but still returns false at the end.
        String cache = getDeviceCache();
        if (!TextUtils.isEmpty(cache)) {
            // 解析桌面相关信息
            DeviceInfoCacheInfo json = JAGson.getInstance().fromJson(cache, DeviceInfoCacheInfo.class);
            // If the stored string parses to null, nothing is written and the method falls through
            // to return false.
            if (json != null) {
                List<DeviceInfoCacheInfo.DeviceDisplayBean> deviceList = json.getDeviceDisplay();
                // If the parsed object has no list, it is written back without the new entry and
                // true is still returned.
                if (deviceList != null) {
                    for (int i = 0; i < deviceList.size(); i++) {
                        DeviceInfoCacheInfo.DeviceDisplayBean tempDeviceDisplayDTO = deviceList.get(i);
                        // An incoming entry with an empty connect key matches no stored entry, so
                        // it is only appended at the end.
                        if (tempDeviceDisplayDTO != null && !TextUtils.isEmpty(deviceDisplayDTO.getDeviceConnectKey())
                                && deviceDisplayDTO.getDeviceConnectKey().equals(tempDeviceDisplayDTO.getDeviceConnectKey())) {
                            // With -2, every entry sharing the connect key is removed whatever its
                            // channel, e.g. key K on channels 0 and 1 both go.
                            if (channel == -2) {// 如果是不指定通道就要删除所有具有相同设备ID的设备缓存
                                // Every entry with the same key is removed. Stepping the index
                                // back keeps the loop on the element that shifted into slot i.
                                deviceList.remove(i);
                                i--;
                            } else {// 如果指定通道，只删除指定通道的设备,还有其他的通道不做处理
                                // With a channel given, only the first stored entry with the same
                                // key and that channel is dropped, e.g. K on channels 0 and 1 with
                                // channel 1 requested keeps channel 0. The break ends the loop at
                                // once.
                                if (tempDeviceDisplayDTO.getChannel() == channel) {
                                    deviceList.remove(tempDeviceDisplayDTO);
                                    break;
                                }
                            }
                        }
                    }

                    // The new entry is always appended, so a replaced entry moves from its old
                    // position to the end of the list.
                    deviceList.add(deviceDisplayDTO);
                }
                // 跟新桌面相关信息
                String deviceDisplayCache = JAGson.getInstance().toJson(json);
                // The whole object is serialised and stored again through setDeviceCache, which
                // applies on the shared editor.
                setDeviceCache(deviceDisplayCache);
                return true;
            }
        } else {
            DeviceInfoCacheInfo json = new DeviceInfoCacheInfo();
            List<DeviceInfoCacheInfo.DeviceDisplayBean> deviceList = new ArrayList<>();
            deviceList.add(deviceDisplayDTO);
            json.setDeviceDisplay(deviceList);
            String deviceDisplayCache = JAGson.getInstance().toJson(json);
            setDeviceCache(deviceDisplayCache);
        }

        return false;
    }

    /**
     * 获取设备缓存
     */
    public static DeviceInfoCacheInfo.DeviceDisplayBean getDeviceDisplayCache(String deviceConnectKey) {
        // -2 means no channel filter, so the first entry with the key is returned.
        return getDeviceDisplayCache(deviceConnectKey, -2);
    }

    /**
     * 获取设备缓存
     */
    public static DeviceInfoCacheInfo.DeviceDisplayBean getDeviceDisplayCache(String deviceConnectKey, int channel) {
        String cache = getDeviceCache();
        // Null comes back for an empty cache, an empty key, a cache that parses to null, or no
        // match.
        if (!TextUtils.isEmpty(cache) && !TextUtils.isEmpty(deviceConnectKey)) {
            DeviceInfoCacheInfo json = JAGson.getInstance().fromJson(cache, DeviceInfoCacheInfo.class);
            if (json != null) {
                // Entries are scanned in stored order, so when several share a key, the earliest
                // one that matches wins.
                for (int i = 0; i < json.getDeviceDisplay().size(); i++) {
                    DeviceInfoCacheInfo.DeviceDisplayBean d = json.getDeviceDisplay().get(i);
                    if (d != null && deviceConnectKey.equals(d.getDeviceConnectKey())) {
                        // Without a channel filter, the first entry with the key is returned at
                        // once.
                        if (channel == -2) {// 如果没有指定通道就返回第一个
                            return d;
                        } else {// 如果指定通道，则只返回指定通道对应的设备
                            // With a channel filter, entries with the key but another channel are
                            // skipped and the scan continues.
                            if (channel == d.getChannel()) {
                                return d;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    public static boolean getBackupEntryMergePrompt() {
        return mSP.getBoolean(KEY_BACKUP_ENTRY_MERGE_PROMPT, false);
    }

    public static void setBackupEntryMergePrompt(boolean prompt) {
        mEditor.putBoolean(KEY_BACKUP_ENTRY_MERGE_PROMPT, prompt);
        mEditor.apply();
    }

    public static boolean getDisplayAspectSettingPrompt() {
        return mSP.getBoolean(KEY_DISPLAY_ASPECT_SETTING_PROMPT, false);
    }

    public static void setDisplayAspectSettingPrompt(boolean prompt) {
        mEditor.putBoolean(KEY_DISPLAY_ASPECT_SETTING_PROMPT, prompt);
        mEditor.apply();
    }

    public static boolean getDisplaySignalStrengthPrompt() {
        return mSP.getBoolean(KEY_DISPLAY_SIGNAL_STRENGTH_SPROMPT, false);
    }

    public static void setDisplaySignalStrengthPrompt(boolean prompt) {
        mEditor.putBoolean(KEY_DISPLAY_SIGNAL_STRENGTH_SPROMPT, prompt);
        mEditor.apply();
    }

    public static boolean shouldCheckFWVersion() {
        // Defaults to true, so the check runs until setCheckFWVersion(false) is saved.
        return mSP.getBoolean(KEY_CHECK_FW_VERSION, true);
    }

    public static void setCheckFWVersion(boolean enable) {
        mEditor.putBoolean(KEY_CHECK_FW_VERSION, enable);
        mEditor.apply();
    }

    public static void setNoRemindFWUpgrade(String devicesJson) {
        mEditor.putString(KEY_NOT_REMIND_FW_UPGRADE, devicesJson);
        mEditor.apply();
    }

    public static String getNoRemindFWUpgrade() {
        // Defaults to the JSON text "[]", so a caller that parses it gets an empty array when
        // nothing has been saved.
        return mSP.getString(KEY_NOT_REMIND_FW_UPGRADE, "[]");
    }

    public static long getCustomTime() {
        return mSP.getLong(KEY_CUSTOM_TIME, 0);
    }

    public static void setCustomTime(long time) {
        mEditor.putLong(KEY_CUSTOM_TIME, time);
        mEditor.apply();
    }

    public static long getShowAdTime() {
        return mSP.getLong(KEY_SHOW_AD_TIME, 0);
    }

    public static void setShowAdTime(long time) {
        mEditor.putLong(KEY_SHOW_AD_TIME, time);
        mEditor.apply();
    }

    public static long getShowAdmobTime() {
        return mSP.getLong(KEY_SHOW_ADMOB_TIME, 0);
    }

    public static void setShowAdmobTime(long time) {
        mEditor.putLong(KEY_SHOW_ADMOB_TIME, time);
        mEditor.apply();
    }

    public static int getShowAdNumbers() {
        return mSP.getInt(KEY_SHOW_AD_NUMBER, 0);
    }

    public static void setShowAdNumbers(int numbers) {
        mEditor.putInt(KEY_SHOW_AD_NUMBER, numbers);
        mEditor.apply();
    }

    public static long getShowAdmobNumbers() {
        return mSP.getLong(KEY_SHOW_ADMOB_NUMBER, 0);
    }

    public static void setShowAdmobNumbers(long numbers) {
        mEditor.putLong(KEY_SHOW_ADMOB_NUMBER, numbers);
        mEditor.apply();
    }

    public static boolean isFirstInstall() {
        return mSP.getBoolean(KEY_FIRST_INSTALL, true);
    }

    public static void setFirstInstall(boolean b) {
        mEditor.putBoolean(KEY_FIRST_INSTALL, b);
        mEditor.apply();
    }

    public static void setIpaddr(String ipaddr) {
        mEditor.putString(KEY_IPADDR, ipaddr);
        mEditor.apply();
    }

    public static String getIpaddr() {
        return mSP.getString(KEY_IPADDR, "");
    }

    public static long getRatioTime() {
        return mSP.getLong(KEY_RATIO_TIME, 0);
    }

    public static void setRatioTime(long time) {
        mEditor.putLong(KEY_RATIO_TIME, time);
        mEditor.apply();
    }

    /**
     * Get 获取 是否需要走设备分享模式绑定设备
     */
    public static boolean useShareModeWhenAddDev() {
        // Returns true when nothing has been stored, so share mode is used until
        // updateAddDevModeWithShare(false).
        return mSP.getBoolean(KEY_ADD_DEV_WITH_SHARE_MODE, true);
    }

    /**
     * Set 设置选择是否使用分享模式
     */
    public static void updateAddDevModeWithShare(boolean isUsingShareMode) {
        mEditor.putBoolean(KEY_ADD_DEV_WITH_SHARE_MODE, isUsingShareMode);
        mEditor.apply();
    }


    /**
     * A downloadId of 0 also clears the stored download info, so an id of 0 and an empty info
     * string go together; the getter returns 0 when nothing is stored.
     */
    public static void cacheApkDownloadId(long downloadId) {
        mEditor.putLong(KEY_APK_DOWNLOAD_ID, downloadId);
        mEditor.apply();
        if (downloadId == 0) {
            cacheApkDownloadInfo("");
        }
    }

    public static long getCacheApkDownloadId() {
        return mSP.getLong(KEY_APK_DOWNLOAD_ID, 0);
    }

    public static void cacheApkDownloadInfo(String downloadInfo) {
        mEditor.putString(KEY_APK_DOWNLOAD_INFO, downloadInfo);
        mEditor.apply();
    }

    public static String getCacheApkDownloadInfo() {
        return mSP.getString(KEY_APK_DOWNLOAD_INFO, def_string);
    }

    public static boolean shouldShowNewVersionGuide() {
        return mSP.getBoolean(KEY_SHOW_VERSION_NEW_GUIDE, true);
    }

    public static void setShowVersionNewGuide(boolean isShow) {
        mEditor.putBoolean(KEY_SHOW_VERSION_NEW_GUIDE, isShow);
        mEditor.apply();
    }

    public static boolean getNotRemindNightModeTips() {
        return mSP.getBoolean(KEY_NOT_REMIND_NIGHT_VERSION_TIPS, false);
    }

    public static void setNotRemindNightModeTips(boolean isNotRemind) {
        mEditor.putBoolean(KEY_NOT_REMIND_NIGHT_VERSION_TIPS, isNotRemind);
        mEditor.apply();
    }

    public static void setAdType(int type) {
        mEditor.putInt(KEY_AD_TYPE, type);
        mEditor.apply();
    }

    public static int getAdType() {
        return mSP.getInt(KEY_AD_TYPE, def_int);
    }

    public static void setShowApkDownloadTime(long time) {
        // Chains apply onto the editor that putLong returns, which is the same shared editor, so
        // this matches the two-line form used elsewhere.
        mEditor.putLong(KEY_SHOW_APK_DOWNLOAD_TIME, time).apply();
    }

    public static long getShowApkDownloadTime() {
        return mSP.getLong(KEY_SHOW_APK_DOWNLOAD_TIME, 0);
    }

    public static void setUpgradeShowedVersion(String upgradeShowedVersion) {
        mEditor.putString(KEY_UPGRADE_SHOWED_VERSION, upgradeShowedVersion).apply();
    }

    public static String getUpgradeShowedVersion() {
        return mSP.getString(KEY_UPGRADE_SHOWED_VERSION, "");
    }

    public static void setShowOffWhiteLight(boolean isShow) {
        mEditor.putBoolean(KEY_SHOW_OFF_WHITE_LIGHT, isShow);
        mEditor.apply();
    }

    public static boolean getShowOffWhiteLight() {
        return mSP.getBoolean(KEY_SHOW_OFF_WHITE_LIGHT, true);
    }

    public static void setEnableLandFullScreen(boolean enable) {
        mEditor.putBoolean(KEY_ENABLE_LAND_FULL_SCREEN, enable);
        mEditor.apply();
    }

    public static boolean isEnableLandFullScreen() {
        // When unset, the default is read from JAODMManager's isLieJuStyle at call time, not from
        // a constant.
        return mSP.getBoolean(KEY_ENABLE_LAND_FULL_SCREEN, JAODMManager.mJAODMManager.getJaMe().isLieJuStyle());
    }

    public static void setShowBuyCloudTipsTime(String time) {
        mEditor.putString(KEY_SHOW_BUY_CLOUD_TIPS_TIME, time);
        mEditor.apply();
    }

    public static String getShowBuyCloudTipsTime() {
        return mSP.getString(KEY_SHOW_BUY_CLOUD_TIPS_TIME, "");
    }

    public static void setShowPushBuyCloudTipsTime(String time) {
        mEditor.putString(KEY_SHOW_BUY_CLOUD_TIPS_TIME_PUSH, time);
        mEditor.apply();
    }

    public static String getShowPushBuyCloudTipsTime() {
        return mSP.getString(KEY_SHOW_BUY_CLOUD_TIPS_TIME_PUSH, "");
    }

    public static void setShowAlertBuyCloudTipsTime(String time) {
        mEditor.putString(KEY_SHOW_BUY_CLOUD_TIPS_TIME_ALERT, time);
        mEditor.apply();
    }

    public static String getShowAlertBuyCloudTipsTime() {
        return mSP.getString(KEY_SHOW_BUY_CLOUD_TIPS_TIME_ALERT, "");
    }

    public static void setCloseAlertCloudDayTipsTime(String time) {
        mEditor.putString(KEY_CLOSE_CLOUD_DAY_TIPS_TIME_ALERT, time);
        mEditor.apply();
    }

    public static String getCloseAlertCloudDayTipsTime() {
        return mSP.getString(KEY_CLOSE_CLOUD_DAY_TIPS_TIME_ALERT, "");
    }

    public static void setKeyDigitalZoomFirstCome(boolean isFirst) {
        mEditor.putBoolean(KEY_DIGITAL_ZOOM_FIRST_COME, isFirst);
        mEditor.apply();
    }

    public static boolean getDigitalZoomFirstCome() {
        return mSP.getBoolean(KEY_DIGITAL_ZOOM_FIRST_COME, true);
    }

    public static void setSingleDevice(boolean isSingle) {
        // Keyed by the current user name, so each account keeps its own single-device flag.
        mEditor.putBoolean(UserCache.getInstance().getUserName() + KEY_SINGLE_DEVICE, isSingle);
        mEditor.apply();
    }

    public static boolean isSingleDevice() {
        return mSP.getBoolean(UserCache.getInstance().getUserName() + KEY_SINGLE_DEVICE, false);
    }

    public static void setFirstOpenBlueTooth(boolean isFirst) {
        // Writes through the shared editor; the getter returns true until false has been stored.
        mEditor.putBoolean(KEY_FIRST_REQUEST_BLUETOOTH_PERMISSION, isFirst).apply();
    }

    public static boolean isFirstOpenBlueTooth() {
        return mSP.getBoolean(KEY_FIRST_REQUEST_BLUETOOTH_PERMISSION, true);
    }

    public static String getIgnoreBleList() {
        // Defaults to the JSON text "[]" when no list has been cached.
        return mSP.getString(KEY_IGNORE_BLUETOOTH_DEVICES, "[]");
    }

    public static void cacheIgnoreBleList(String mIgnoreBleListString) {
        mEditor.putString(KEY_IGNORE_BLUETOOTH_DEVICES, mIgnoreBleListString).apply();
    }

    public static void setSupportCloudDevice(boolean isSupport) {
        // Prefix first, then user name; getSupportCloudDevice builds the key in the same order.
        mEditor.putBoolean(KEY_SUPPORT_CLOUD_DEVICE + UserCache.getInstance().getUserName(), isSupport);
        mEditor.apply();
    }

    public static boolean getSupportCloudDevice() {
        return mSP.getBoolean(KEY_SUPPORT_CLOUD_DEVICE + UserCache.getInstance().getUserName(), false);
    }

    public static void setSupport4GDevice(boolean isSupport) {
        mEditor.putBoolean(KEY_SUPPORT_4G_DEVICE + UserCache.getInstance().getUserName(), isSupport);
        mEditor.apply();
    }

    public static boolean getSupport4GDevice() {
        return mSP.getBoolean(KEY_SUPPORT_4G_DEVICE + UserCache.getInstance().getUserName(), false);
    }

    public static void setFloatCloseTimeOf(String position) {
        // Stores the time of the call for that position; getFloatCloseTimeOf returns 0 for a
        // position never recorded.
        mEditor.putLong(KEY_FLOAT_CLOSE_TIME_OF + position, System.currentTimeMillis());
        mEditor.apply();
    }

    public static long getFloatCloseTimeOf(String position) {
        return mSP.getLong(KEY_FLOAT_CLOSE_TIME_OF + position, 0);
    }

    public static String getLastPushContent() {
        return mSP.getString(KEY_LAST_PUSH_CONTENT, def_string);
    }

    public static void cacheLastPushContent(String content) {
        // Null is stored as an empty string, so the getter gives back "" rather than null after a
        // null was cached.
        mEditor.putString(KEY_LAST_PUSH_CONTENT, (content == null ? "" : content));
        mEditor.apply();
    }

    public static String getLastCallInfo() {
        return mSP.getString(KEY_LAST_CALL_INFO, def_string);
    }

    public static void cacheLastCallInfo(String callInfo) {
        // Same null-to-empty rule as cacheLastPushContent.
        mEditor.putString(KEY_LAST_CALL_INFO, (callInfo == null ? "" : callInfo));
        mEditor.apply();
    }

    public static String getLastUseQrAddDevInfo() {
        return mSP.getString(KEY_LAST_USE_QR_ADD_DEV_INFO, "");
    }

    public static void cacheLastUseQrAddDevInfo(String deviceDisplayDTOJsonStr) {
        // Input without "#" is ignored and the old value is kept.
        if (deviceDisplayDTOJsonStr != null && deviceDisplayDTOJsonStr.contains("#")) {
            String[] split = deviceDisplayDTOJsonStr.split("#");
            // split drops trailing empty pieces, so "abc#" gives one piece and is ignored, while
            // "#5" gives "" and "5" and is kept.
            if (split.length < 2) {
                return;
            }
            try {
                // The parsed number is thrown away; the call only checks that the second piece is
                // a whole number within long range, e.g. "abc#123" is stored and "abc#x" is not.
                Long.parseLong(split[1]);
            } catch (NumberFormatException exception) {
                return;
            }
            // The whole original string is stored, not only its first piece.
            mEditor.putString(KEY_LAST_USE_QR_ADD_DEV_INFO, deviceDisplayDTOJsonStr);
            mEditor.apply();
        }
    }

    public static void clearLastUseQrAddDevInfo() {
        // Removes the key, so getLastUseQrAddDevInfo falls back to an empty string.
        mEditor.remove(KEY_LAST_USE_QR_ADD_DEV_INFO).apply();
    }

    public static void setDeviceBelongOfAddTime(String eseeId, long time) {
        // Reads the existing record or makes a new one, sets the add time and resets the start
        // count to 0, then stores it. The time should be in seconds, because
        // incrementDeviceBelongOfNumberOfStart compares it with seconds.
        DeviceBelongInfo belongOfDevInfo = getDeviceBelongInfo(eseeId);
        if (null == belongOfDevInfo) {
            belongOfDevInfo = new DeviceBelongInfo(eseeId);
        }
        belongOfDevInfo.setAddTime(time);
        belongOfDevInfo.setNumberOfStart(0);
        putDeviceBelongInfo(belongOfDevInfo);
    }

    public static void setDeviceBelongOfShow(String eseeId, boolean isShow) {
        // Changes only the show flag; add time and start count keep their stored values when a
        // record exists.
        DeviceBelongInfo belongOfDevInfo = getDeviceBelongInfo(eseeId);
        if (null == belongOfDevInfo) {
            belongOfDevInfo = new DeviceBelongInfo(eseeId);
        }
        belongOfDevInfo.setShow(isShow);
        putDeviceBelongInfo(belongOfDevInfo);
    }

    public static void incrementDeviceBelongOfNumberOfStart() {
        List<DeviceBelongInfo> deviceBelongInfoList = getDeviceBelongInfoList();
        // No stored list, or an empty one, means nothing to count and nothing is written.
        if (null == deviceBelongInfoList
                || deviceBelongInfoList.size() == 0) {
            return;
        }

        // Seconds since the epoch. 7*24*3600 = 604800, so a record added 604801 s ago with 3
        // starts is removed. One added 10 days ago with 2 starts survives, goes to 3, and is
        // removed on the next call.
        long currentTimeSecond = System.currentTimeMillis() / 1000;
        for (int i = 0; i < deviceBelongInfoList.size(); i++) {
            DeviceBelongInfo deviceBelongInfo = deviceBelongInfoList.get(i);
            // 添加超过7天且已启动3次以上的记录移除
            if (currentTimeSecond - deviceBelongInfo.getAddTime() > 7*24*3600
                    && deviceBelongInfo.getNumberOfStart() >= 3) {
                deviceBelongInfoList.remove(i);
                i--;
                continue;
            }
            // Each surviving record's start count goes up by one per call.
            deviceBelongInfo.setNumberOfStart(deviceBelongInfo.getNumberOfStart() + 1);
        }

        // The list is written back even when nothing was removed, since every surviving count has
        // changed.
        mEditor.putString(UserCache.getInstance().getUserName() + KEY_DEVICE_BELONG_INFO, JAGson.getInstance().toJson(deviceBelongInfoList));
        mEditor.apply();
    }

    public static void removeDeviceBelongInfo(String eseeId) {
        List<DeviceBelongInfo> deviceBelongInfoList = getDeviceBelongInfoList();
        // Null means no stored list, so there is nothing to remove and nothing is written.
        if (null == deviceBelongInfoList) {
            return;
        }
        for (int i = 0; i < deviceBelongInfoList.size(); i++) {
            DeviceBelongInfo deviceBelongInfo = deviceBelongInfoList.get(i);
            // Only the first record with the matching ID is removed. The list is written back even
            // when nothing matched.
            if (TextUtils.equals(deviceBelongInfo.getEseeid(), eseeId)) {
                deviceBelongInfoList.remove(i);
                break;
            }
        }

        mEditor.putString(UserCache.getInstance().getUserName() + KEY_DEVICE_BELONG_INFO, JAGson.getInstance().toJson(deviceBelongInfoList));
        mEditor.apply();
    }

    /**
     * Each call parses a fresh list from storage, so changes to the returned object have no effect
     * until it is passed to putDeviceBelongInfo.
     */
    public static DeviceBelongInfo getDeviceBelongInfo(String eseeId) {
        List<DeviceBelongInfo> deviceBelongInfoList = getDeviceBelongInfoList();
        if (null != deviceBelongInfoList && deviceBelongInfoList.size() > 0) {
            for (DeviceBelongInfo info : deviceBelongInfoList) {
                if (TextUtils.equals(eseeId, info.getEseeid())) {
                    return info;
                }
            }
        }
        return null;
    }

    public static void putDeviceBelongInfo(DeviceBelongInfo deviceBelongInfo) {
        List<DeviceBelongInfo> deviceBelongInfoList = getDeviceBelongInfoList();
        // The first stored record with the same ID is taken out before the new one is appended, so
        // an update replaces that record and moves it to the end.
        if (null != deviceBelongInfoList) {
            Iterator<DeviceBelongInfo> iterator = deviceBelongInfoList.iterator();
            while (iterator.hasNext()) {
                DeviceBelongInfo info = iterator.next();
                if (TextUtils.equals(deviceBelongInfo.getEseeid(), info.getEseeid())) {
                    // The break straight after the removal stops the iterator from moving on over
                    // the changed list.
                    deviceBelongInfoList.remove(info);
                    break;
                }
            }
        } else {
            deviceBelongInfoList = new ArrayList<>();
        }

        deviceBelongInfoList.add(deviceBelongInfo);
        mEditor.putString(UserCache.getInstance().getUserName() + KEY_DEVICE_BELONG_INFO, JAGson.getInstance().toJson(deviceBelongInfoList));
        mEditor.apply();
    }

    private static List<DeviceBelongInfo> getDeviceBelongInfoList() {
        // The key is built from the current user name; a missing or empty value returns null,
        // which callers treat as "no records".
        String json = mSP.getString(UserCache.getInstance().getUserName() + KEY_DEVICE_BELONG_INFO, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The TypeToken supplies the generic List type, so Gson builds DeviceBelongInfo elements
        // rather than untyped maps.
        return JAGson.getInstance().fromJson(
                json, new TypeToken<List<DeviceBelongInfo>>() {
                }.getType());
    }

    /**
     * device show cloud
     *
     * @param deviceId
     * @param time
     */
    public static void putDeviceListShowCloudTime(String deviceId, long time) {
        // The key is the prefix followed by the device ID; the getter returns the caller's default
        // when it is absent.
        mEditor.putLong(KEY_DEVICE_LIST_ITEM_SHOW_CLOUD + deviceId, time);
        mEditor.apply();
    }

    public static long getDeviceListShowCloudTime(String deviceId, long def) {
        return mSP.getLong(KEY_DEVICE_LIST_ITEM_SHOW_CLOUD + deviceId, def);
    }

    public static void saveDeviceListShowCloudIndex(long saveDeviceListShowCloudIndex) {
        // One global index, not a per-device one.
        mEditor.putLong(KEY_DEVICE_LIST_ITEM_SHOW_CLOUD_INDEX, saveDeviceListShowCloudIndex);
        mEditor.apply();
    }

    public static long getDeviceListShowCloudIndex(long def) {
        return mSP.getLong(KEY_DEVICE_LIST_ITEM_SHOW_CLOUD_INDEX, def);
    }

    /**
     * device add time
     *
     * @param deviceId
     * @param time
     */
    public static void saveDeviceAddTime(String deviceId, long time) {
        // The key is the prefix followed by the device ID; getDeviceAddTime returns the caller's
        // default for an unknown device.
        mEditor.putLong(KEY_DEVICE_ADD_TIME + deviceId, time);
        mEditor.apply();
    }

    public static long getDeviceAddTime(String deviceId, long def) {
        return mSP.getLong(KEY_DEVICE_ADD_TIME + deviceId, def);
    }

    public static void setSupportHotStart(boolean isSupport) {
        mEditor.putBoolean(KEY_APP_SUPPORT_HOT_START, isSupport);
        mEditor.apply();
    }

    public static boolean isSupportHotStart() {
        return mSP.getBoolean(KEY_APP_SUPPORT_HOT_START, false);
    }

    public static void setSupportCheckSignal(boolean isSupport) {
        mEditor.putBoolean(KEY_APP_SUPPORT_CHECK_SIGNAL, isSupport);
        mEditor.apply();
    }

    public static boolean isSupportCheckSignal() {
        return mSP.getBoolean(KEY_APP_SUPPORT_CHECK_SIGNAL, true);
    }

    /***********************关于云存储的一些缓存信息*******************************/

    public static void saveServicePromptInfo(String servicePrompt) {
        // Null or empty input is stored as "[]", the same as the getter's default, so readers
        // always get JSON array text.
        if (TextUtils.isEmpty(servicePrompt)) {
            servicePrompt = "[]";
        }
        mEditor.putString(KEY_SERVICE_PROMPT_INFO, servicePrompt);
        mEditor.apply();
    }

    public static String getServicePromptInfo() {
        return mSP.getString(KEY_SERVICE_PROMPT_INFO, "[]");
    }

    public static void saveServicePromptShowNoMoreInfo(String noMoreApId) {
        // Null is stored as an empty string, matching the getter's default.
        if (TextUtils.isEmpty(noMoreApId)) {
            noMoreApId = "";
        }
        mEditor.putString(KEY_SERVICE_PROMPT_SHOW_NO_MORE_INFO, noMoreApId);
        mEditor.apply();
    }

    public static String getServicePromptShowNoMoreInfo() {
        return mSP.getString(KEY_SERVICE_PROMPT_SHOW_NO_MORE_INFO, "");
    }


    // 策略A
    public static void saveServicePromptShowBoundaryA(int showCondition) {
        // The getter returns 7 until a value is saved here.
        mEditor.putInt(KEY_CLOUD_REMIND_STRATEGY_A_BOUNDARY, showCondition);
        mEditor.apply();
    }

    public static int getServicePromptShowBoundaryA() {
        return mSP.getInt(KEY_CLOUD_REMIND_STRATEGY_A_BOUNDARY, 7);
    }

    // 策略A
    public static void saveServicePromptShowMaxCountA(int showCount) {
        mEditor.putInt(KEY_CLOUD_REMIND_STRATEGY_A_MAX_COUNT, showCount);
        mEditor.apply();
    }

    public static int getServicePromptShowMaxCountA() {
        return mSP.getInt(KEY_CLOUD_REMIND_STRATEGY_A_MAX_COUNT, 9);
    }

    // B
    public static void saveServicePromptShowBoundaryB(int showCondition) {
        mEditor.putInt(KEY_CLOUD_REMIND_STRATEGY_B_BOUNDARY, showCondition);
        mEditor.apply();
    }

    public static int getServicePromptShowBoundaryB() {
        return mSP.getInt(KEY_CLOUD_REMIND_STRATEGY_B_BOUNDARY, 5);
    }
    // B
    public static void saveServicePromptShowMaxCountB(int showCount) {
        mEditor.putInt(KEY_CLOUD_REMIND_STRATEGY_B_MAX_COUNT, showCount);
        mEditor.apply();
    }
    public static int getServicePromptShowMaxCountB() {
        return mSP.getInt(KEY_CLOUD_REMIND_STRATEGY_B_MAX_COUNT, 7);
    }

    public static int getMaxPreViewDuration() {
        // Returns 20 until setMaxPreviewDuration stores another value.
        return mSP.getInt(KEY_MAX_PREVIEW_DURATION, 20);
    }

    public static void setMaxPreviewDuration(int duration) {
        mEditor.putInt(KEY_MAX_PREVIEW_DURATION, duration);
        mEditor.apply();
    }

    public static void setMultiChannelDevEditPwdFlag(int flag) {
        // Clamps to 0..7 before storing, e.g. -3 is stored as 0 and 9 as 7.
        if (flag < 0) {
            flag = 0;
        } else if (flag > 7) {
            flag = 7;
        }
        mEditor.putInt(KEY_MULTI_CHANNEL_DEV_EDIT_PWD_FLAG, flag);
        mEditor.apply();
    }

    public static int getMultiChannelDevEditPwdFlag() {
        int multiChannelDevEditPwdFlag = mSP.getInt(KEY_MULTI_CHANNEL_DEV_EDIT_PWD_FLAG, 0);
        // Values above 7 read back as 7; a negative stored value is returned as it is.
        if (multiChannelDevEditPwdFlag > 7) {
            multiChannelDevEditPwdFlag = 7;
        }
        return multiChannelDevEditPwdFlag;
    }

    public static void setActivePanelOpenTime(Long time) {
        // The Long argument is unboxed here, so passing null throws a NullPointerException.
        mEditor.putLong(UserCache.getInstance().getUserName() + KEY_ACTIVE_PANEL_OPEN_TIME, time);
        mEditor.apply();
    }

    public static long getActivePanelOpenTime() {
        return mSP.getLong(UserCache.getInstance().getUserName() + KEY_ACTIVE_PANEL_OPEN_TIME, 0);
    }

    public static void setActivePanelGuide(boolean needGuide) {
        mEditor.putBoolean(UserCache.getInstance().getUserName() + KEY_ACTIVE_PANEL_GUIDE, needGuide);
        mEditor.apply();
    }

    public static boolean getActivePanelGuide() {
        return mSP.getBoolean(UserCache.getInstance().getUserName() + KEY_ACTIVE_PANEL_GUIDE, false);
    }

    public static void saveActivePanelLastChooseDeviceID(String deviceID) {
        mEditor.putString(KEY_ACTIVE_PANEL_LAST_CHOOSE_DEVICE_ID, deviceID);
        mEditor.apply();
    }

    public static String getActivePanelLastChooseDeviceID() {
        // The default is a single space, not an empty string, so TextUtils.isEmpty on an unset
        // value is false.
        return mSP.getString(KEY_ACTIVE_PANEL_LAST_CHOOSE_DEVICE_ID, " ");
    }
    public static void setFirstOnCreateMainActivity(boolean isFirst) {
        mEditor.putBoolean(KEY_APP_FIRST_ON_CREATE_MAIN_ACTIVITY, isFirst);
        mEditor.apply();
    }

    public static boolean isFirstOnCreateMainActivity() {
        // True until setFirstOnCreateMainActivity(false) is saved.
        return mSP.getBoolean(KEY_APP_FIRST_ON_CREATE_MAIN_ACTIVITY, true);
    }

    public static void setKeyUploadRefreshListTime(long time) {
        mEditor.putLong(KEY_UPLOAD_REFRESH_LIST_TIME, time);
        mEditor.apply();
    }

    public static long getKeyUploadRefreshListTime() {
        return mSP.getLong(KEY_UPLOAD_REFRESH_LIST_TIME, 0);
    }

    public static void setEnableLandParallel(boolean enable) {
        mEditor.putBoolean(KEY_ENABLE_LAND_PARALLEL, enable);
        mEditor.apply();
    }

    public static boolean isEnableLandParallel() {
        return mSP.getBoolean(KEY_ENABLE_LAND_PARALLEL, false);
    }

    public static void cacheLocationPermissionNotTip() {
        // Only true is ever written; clearLocationPermissionNotTip removes the key so the getter
        // falls back to false. The BLE and camera pairs below follow the same pattern.
        mEditor.putBoolean(KEY_LOCATION_PERMISSION_NOT_TIP, true);
        mEditor.apply();
    }
    public static void clearLocationPermissionNotTip() {
        mEditor.remove(KEY_LOCATION_PERMISSION_NOT_TIP);
        mEditor.apply();
    }

    public static boolean isLocationPermissionNotTip() {
        return mSP.getBoolean(KEY_LOCATION_PERMISSION_NOT_TIP, false);
    }

    public static void cacheBlePermissionNotTip() {
        mEditor.putBoolean(KEY_BLE_PERMISSION_NOT_TIP, true);
        mEditor.apply();
    }

    public static void clearBlePermissionNotTip() {
        mEditor.remove(KEY_BLE_PERMISSION_NOT_TIP);
        mEditor.apply();
    }

    public static boolean isBlePermissionNotTip() {
        return mSP.getBoolean(KEY_BLE_PERMISSION_NOT_TIP, false);
    }

    public static void cacheCameraPermissionNotTip() {
        mEditor.putBoolean(KEY_CAMERA_PERMISSION_NOT_TIP, true);
        mEditor.apply();
    }
    public static void clearCameraPermissionNotTip() {
        mEditor.remove(KEY_CAMERA_PERMISSION_NOT_TIP);
        mEditor.apply();
    }
    public static boolean isCameraPermissionNotTip() {
        return mSP.getBoolean(KEY_CAMERA_PERMISSION_NOT_TIP, false);
    }

    public static void saveHideBleRebootOwner(boolean ifshow) {
        // Stores the given value; clearHideBleRebootOwner removes the key, after which the getter
        // falls back to true.
        mEditor.putBoolean(KEY_HIDE_BLE_REBOOT_OWNER, ifshow);
        mEditor.apply();
    }
    public static void clearHideBleRebootOwner() {
        mEditor.remove(KEY_HIDE_BLE_REBOOT_OWNER);
        mEditor.apply();
    }
    public static boolean isHideBleRebootOwner() {
        return mSP.getBoolean(KEY_HIDE_BLE_REBOOT_OWNER, true);
    }

    public static void saveHideBleRebootSharer(boolean ifshow) {
        // Same pattern as the owner flag: the cleared or unset value reads as true.
        mEditor.putBoolean(KEY_HIDE_BLE_REBOOT_SHARER, ifshow);
        mEditor.apply();
    }

    public static void clearHideBleRebootSharer() {
        mEditor.remove(KEY_HIDE_BLE_REBOOT_SHARER);
        mEditor.apply();
    }
    public static boolean isHideBleRebootSharer() {
        return mSP.getBoolean(KEY_HIDE_BLE_REBOOT_SHARER, true);
    }

    public static void saveDoorBellTurnOnRealTimeTime(String eseeid, long time) {
        mEditor.putLong(KEY_DOORBELL_TURN_ON_REALTIME_TIME + eseeid, time);
        mEditor.apply();
    }

    public static long getDoorBellTurnOnRealTimeTime(String eseeid) {
        // A device with no record returns Long.MAX_VALUE rather than 0.
        return mSP.getLong(KEY_DOORBELL_TURN_ON_REALTIME_TIME + eseeid, Long.MAX_VALUE);
    }

    public static void saveModelSwitchConfigStatus(boolean enable) {
        mEditor.putBoolean(KEY_MODEL_SWITCH_CONFIG_STATUS, enable);
        mEditor.apply();
    }
    public static void clearModelSwitchConfigStatus() {
        mEditor.remove(KEY_MODEL_SWITCH_CONFIG_STATUS);
        mEditor.apply();
    }
    public static boolean isModelSwitchConfigStatus() {
        // Reads true when unset or after clearModelSwitchConfigStatus.
        return mSP.getBoolean(KEY_MODEL_SWITCH_CONFIG_STATUS, true);
    }

    public static void saveOpenCloudTipForViewFullVidel(boolean enable) {
        mEditor.putBoolean(KEY_OPEN_CLOUD_TIP_FOR_VIEW_FULL_VIDEL, enable);
        mEditor.apply();
    }
    public static void clearOpenCloudTipForViewFullVidel() {
        mEditor.remove(KEY_OPEN_CLOUD_TIP_FOR_VIEW_FULL_VIDEL);
        mEditor.apply();
    }
    public static boolean isOpenCloudTipForViewFullVidel() {
        // Reads false when unset or after clearOpenCloudTipForViewFullVidel.
        return mSP.getBoolean(KEY_OPEN_CLOUD_TIP_FOR_VIEW_FULL_VIDEL, false);
    }

    public static void setKeyDeviceListSize(int size) {
        mEditor.putInt(KEY_DEVICE_LIST_SIZE, size);
        mEditor.apply();
    }

    public static int getKeyDeviceListSize() {
        // -1 means no size has been stored, which is distinct from a stored size of 0.
        return mSP.getInt(KEY_DEVICE_LIST_SIZE, -1);
    }

    public static void setKeyLastLeaveAppTime(long time) {
        mEditor.putLong(KEY_LAST_LEAVE_APP_TIME, time);
        mEditor.apply();
    }

    public static long getKeyLastLeaveAppTime() {
        // -1 means no leave time has been recorded.
        return mSP.getLong(KEY_LAST_LEAVE_APP_TIME, -1);
    }

    public static void setDeleteDevicePasswordOf(String eseeid, String deviceTempPassword) {
        // The key is user name, then infix, then device ID, so the value is kept per account and
        // per device.
        mEditor.putString(UserCache.getInstance().getUserName() + KEY_DELETE_DEVICE_PASSWORD_OF + eseeid, deviceTempPassword);
        mEditor.apply();
    }

    public static void removeDeleteDevicePasswordOf(String eseeid) {
        mEditor.remove(UserCache.getInstance().getUserName() + KEY_DELETE_DEVICE_PASSWORD_OF + eseeid);
        mEditor.apply();
    }

    public static String getDeleteDevicePasswordOf(String eseeid) {
        // Null, not an empty string, when nothing is stored for this account and device.
        return mSP.getString(UserCache.getInstance().getUserName() + KEY_DELETE_DEVICE_PASSWORD_OF + eseeid, null);
    }

    public static String getKeyDeviceLogPma() {
        return mSP.getString(KEY_DEVICE_LOG_PMA, "");
    }

    public static void setKeyDeviceLogPma(String devicePma) {
        mEditor.putString(KEY_DEVICE_LOG_PMA, devicePma);
        mEditor.apply();
    }

    public static void setEnableSwitchGateAlarm(String deviceId, boolean isSwitchGateAlarm) {
        // The key is the prefix followed by the device ID; the getter defaults to false.
        mEditor.putBoolean(KEY_SWITCH_GATE_ALARM + deviceId, isSwitchGateAlarm);
        mEditor.apply();
    }
    public static boolean enableSwitchGateAlarm(String deviceId) {
        return mSP.getBoolean(KEY_SWITCH_GATE_ALARM + deviceId, false);
    }

    public static String getFindTabTitleList() {
        return mSP.getString(KEY_FIND_TAB_TITLE_LIST, "");
    }

    public static void setFindTabTitleList(String tabList) {
        mEditor.putString(KEY_FIND_TAB_TITLE_LIST, tabList);
        mEditor.apply();
    }

    public static String getFindLastStayTab() {
        return mSP.getString(KEY_FIND_LAST_STAY_TAB, "");
    }

    public static void setFindLastStayTab(String tabName) {
        // Stamps the time before saving the tab. Both go through the shared editor, so the second
        // apply covers the tab name.
        setFindLastStayTime(System.currentTimeMillis());
        mEditor.putString(KEY_FIND_LAST_STAY_TAB, tabName);
        mEditor.apply();
    }

    public static long getFindLastStayTime() {
        return mSP.getLong(KEY_FIND_LAST_STAY_TIME, 0);
    }

    public static void setFindLastStayTime(long time) {
        mEditor.putLong(KEY_FIND_LAST_STAY_TIME, time);
        mEditor.apply();
    }

    public static void saveCommunityFirstIn(boolean isFirstIn) {
        mEditor.putBoolean(KEY_COMMUNITY_FIRST_IN, isFirstIn);
        mEditor.apply();
    }

    public static boolean getCommunityFirstIn() {
        // Once false is stored, this returns false straight away without looking at the install
        // time.
        boolean communityFirstIn = mSP.getBoolean(KEY_COMMUNITY_FIRST_IN, true);
        if (communityFirstIn) {
            // 以7天为时间限制
            long communityInstallTime = mSP.getLong(KEY_COMMUNITY_INSTALL_TIME, 0);
            // The first call while still first-in records the current time and returns true.
            if (communityInstallTime == 0) {
                mEditor.putLong(KEY_COMMUNITY_INSTALL_TIME, System.currentTimeMillis());
                mEditor.apply();
            } else if (System.currentTimeMillis() - communityInstallTime > 7 * 24 * 60 * 60 * 1000) {
                saveCommunityFirstIn(false);
                communityFirstIn = false;
            }
        }
        return communityFirstIn;
    }

    /**
     * 更新二级支持分发的百分比
     *
     * @param showPercent
     */
    public static void saveSecondLevelShowPercent(int showPercent) {
        // Read back by getSecondLevelShowPercent, which defaults to 0.
        mEditor.putInt(KEY_SECOND_LEVEL_SHOW_PERCENT, showPercent);
        mEditor.apply();
    }

    /**
     * 获取二级确定分发的百分比
     */
    public static int getSecondLevelShowPercent() {
        return mSP.getInt(KEY_SECOND_LEVEL_SHOW_PERCENT, 0);
    }

    private static void saveCommunityStartUserId(int startUserId) {
        // Private: only saveCommunityConfigByJson sets the start and end bounds that
        // getCommunityEnable compares with.
        mEditor.putInt(KEY_ENABLE_COMMUNITY_START_USER_ID, startUserId);
        mEditor.apply();
    }

    private static void saveCommunityEndUserId(int endUserId) {
        mEditor.putInt(KEY_ENABLE_COMMUNITY_END_USER_ID, endUserId);
        mEditor.apply();
    }

    public static void saveCommunityConfigByJson(String json) {
        // With no config, the start bound becomes 100, above any two-character number (at most
        // 99), and the tab list is emptied, so getCommunityEnable returns false until a config is
        // saved.
        if (TextUtils.isEmpty(json)) {
            // 需要同时重置一些参数
            saveCommunityStartUserId(100);
            setFindTabTitleList("");
        } else {
            try {
                // A null parse result throws at toString and goes to the catch. An exception
                // thrown partway leaves the writes made before it in place.
                CommunityConfig communityConfig = JAGson.getInstance().fromJson(json, CommunityConfig.class);
                JALog.i(TAG, communityConfig.toString());
                // 各种存储
                saveSecondLevelShowPercent(communityConfig.getSecondLevelShowPercent());
                // Start and end are inclusive bounds for the token number checked in
                // getCommunityEnable.
                saveCommunityStartUserId(communityConfig.getEntrySwitchStartUser());
                saveCommunityEndUserId(communityConfig.getEntrySwitchEndUser());
                saveEnableCommunityShowInBottom(communityConfig.isShowFindInBottom());
                saveCommunityBannerList(communityConfig.getBannerList());
                setFindTabTitleList(JAGson.getInstance().toJson(communityConfig.getModuleList()));
            } catch (Exception e) {
                // The exception is only logged; stored values are not rolled back.
                JALog.i(TAG, e.getMessage());
            }
        }
    }

    public static boolean getCommunityEnable() {
        // API level 27 or lower always returns false, before any stored value is read.
        if (Build.VERSION.SDK_INT <= 27){
            return false;
        }
        // With no config ever saved, both bounds are -1, so the check "at most -1" fails for any
        // number from 00 to 99.
        int startUser = mSP.getInt(KEY_ENABLE_COMMUNITY_START_USER_ID, -1);
        int endUserId = mSP.getInt(KEY_ENABLE_COMMUNITY_END_USER_ID, -1);
        int accessTokenLastTwoNumber = getAccessTokenLastTwoNumber();
        JALog.i(TAG, "the token number is " + accessTokenLastTwoNumber + "startUserId:" + startUser + " endUserId:" + endUserId);
        String tabTitleList = getFindTabTitleList();
        // All four must hold, e.g. a token ending "37" with bounds 0 and 50, a non-empty tab list
        // and the ODM flag on gives true.
        return accessTokenLastTwoNumber >= startUser
                && accessTokenLastTwoNumber <= endUserId
                && !TextUtils.isEmpty(tabTitleList)
                && JAODMManager.mJAODMManager.getJaMe().isCommunityEnable();
    }

    /**
     * get token last two number
     */
    public static int getAccessTokenLastTwoNumber() {
        try {
            String accessToken = UserCache.getInstance().getAccessToken();
            // Parses the last two characters, e.g. "...07" gives 7. A null or one-character token,
            // or a non-numeric ending, throws and the catch returns 0.
            return Integer.parseInt(accessToken.substring(accessToken.length() - 2));
        } catch (Exception e) {
            return 0;
        }
    }


    public static void saveEnableCommunityShowInBottom(boolean isShow) {
        mEditor.putBoolean(KEY_ENABLE_COMMUNITY_SHOW_IN_BOTTOM, isShow);
        mEditor.apply();
    }

    public static boolean enableCommunityShowInBottom() {
        return mSP.getBoolean(KEY_ENABLE_COMMUNITY_SHOW_IN_BOTTOM, false);
    }

    private static void saveCommunityBannerList(List<String> bannerList) {
        // The list is stored as JSON text; getCommunityBannerList parses it back with a TypeToken.
        mEditor.putString(KEY_COMMUNITY_BANNER_LIST, JAGson.getInstance().toJson(bannerList));
        mEditor.apply();
    }

    public static List<String> getCommunityBannerList() {
        String bannerListJson = mSP.getString(KEY_COMMUNITY_BANNER_LIST, "");
        // An empty or missing value that parses to null is replaced by an empty list, so callers
        // never get null.
        List<String> bannerList = JAGson.getInstance().fromJson(bannerListJson, new TypeToken<List<String>>() {
        }.getType());
        if (bannerList == null) {
            bannerList = new ArrayList<>();
        }
        return bannerList;
    }

    public static void saveCommunityShowTime(long showTime) {
        mEditor.putLong(KEY_COMMUNITY_SHOW_TIME, showTime);
        mEditor.apply();
    }

    public static long getCommunityShowTime() {
        return mSP.getLong(KEY_COMMUNITY_SHOW_TIME, 0);
    }

    public static void setPurpose(String devID, int purpose) {
        Map<String, Integer> purposeStatus = getPurpose();
        // -1 removes the device's entry; any other value is stored for that device.
        if (-1 == purpose) {
            purposeStatus.remove(devID);
        } else {
            purposeStatus.put(devID, purpose);
        }
        // The whole map is read, changed for one device and written back with its own editor, not
        // the shared one.
        mSP.edit().putString(KEY_PURPOSE, JAGson.getInstance().toJson(purposeStatus)).apply();
    }

    public static Map<String, Integer> getPurpose() {
        String purposeJson = mSP.getString(KEY_PURPOSE, "");
        Map<String, Integer> purposeMap = JAGson.getInstance().fromJson(purposeJson, new TypeToken<Map<String, Integer>>() {
        }.getType());
        // A missing or unparsable value gives an empty HashMap, so setPurpose can always put into
        // the result.
        return purposeMap == null ? new HashMap<String, Integer>() : purposeMap;
    }

    public static void saveRecordAudioPermissionIsDenied() {
        // Only true is written; the clear method removes the key, after which the getter reads
        // false. The storage and camera pairs below behave the same.
        mEditor.putBoolean(KEY_RECORD_PERMISSION_IS_DENIED, true);
        mEditor.apply();
    }

    public static void clearRecordAudioPermissionIsDenied() {
        mEditor.remove(KEY_RECORD_PERMISSION_IS_DENIED);
        mEditor.apply();
    }

    public static boolean isRecordAudioPermissionIsDenied() {
        return mSP.getBoolean(KEY_RECORD_PERMISSION_IS_DENIED, false);
    }

    public static boolean isStoragePermissionIsDenied() {
        return mSP.getBoolean(KEY_STORAGE_PERMISSION_IS_DENIED, false);
    }

    public static void saveStoragePermissionIsDenied() {
        mEditor.putBoolean(KEY_STORAGE_PERMISSION_IS_DENIED, true);
        mEditor.apply();
    }

    public static void clearStoragePermissionIsDenied() {
        mEditor.remove(KEY_STORAGE_PERMISSION_IS_DENIED);
        mEditor.apply();
    }

    public static boolean isCameraPermissionIsDenied() {
        return mSP.getBoolean(KEY_CAMERA_PERMISSION_IS_DENIED, false);
    }

    public static void saveCameraPermissionIsDenied() {
        mEditor.putBoolean(KEY_CAMERA_PERMISSION_IS_DENIED, true);
        mEditor.apply();
    }

    public static void clearCameraPermissionIsDenied() {
        mEditor.remove(KEY_CAMERA_PERMISSION_IS_DENIED);
        mEditor.apply();
    }

    public static boolean showOldAccountLoginTip() {
        // True until setShowOldAccountLoginTip(false) is saved.
        return mSP.getBoolean(KEY_SHOW_OLD_ACCOUNT_LOGIN_TIP, true);
    }

    public static void setShowOldAccountLoginTip(boolean enable) {
        mEditor.putBoolean(KEY_SHOW_OLD_ACCOUNT_LOGIN_TIP, enable);
        mEditor.apply();
    }

    public static void saveEnableLiveSound(String deviceID, boolean enable) {
        // The key is user name, infix, then device ID; the clear and read methods must build it
        // the same way.
        mEditor.putBoolean(UserCache.getInstance().getUserName() + KEY_ENABLE_LIVE_SOUND + deviceID, enable);
        mEditor.apply();
    }
    public static void clearEnableLiveSound(String deviceID) {
        mEditor.remove(UserCache.getInstance().getUserName() + KEY_ENABLE_LIVE_SOUND + deviceID);
        mEditor.apply();
    }
    public static boolean isEnableLiveSound(String deviceID) {
        return mSP.getBoolean(UserCache.getInstance().getUserName() + KEY_ENABLE_LIVE_SOUND + deviceID, false);
    }

    public static void saveEnableEventSound(String deviceID, boolean enable) {
        // Same per-user, per-device key form as the live-sound flag, with the event-sound infix.
        mEditor.putBoolean(UserCache.getInstance().getUserName() + KEY_ENABLE_EVENT_SOUND + deviceID, enable);
        mEditor.apply();
    }
    public static void clearEnableEventSound(String deviceID) {
        mEditor.remove(UserCache.getInstance().getUserName() + KEY_ENABLE_EVENT_SOUND + deviceID);
        mEditor.apply();
    }
    public static boolean isEnableEventSound(String deviceID) {
        return mSP.getBoolean(UserCache.getInstance().getUserName() + KEY_ENABLE_EVENT_SOUND + deviceID, false);
    }

    public static boolean isUploadLogFuncEnable(){
        return mSP.getBoolean(KEY_ENABLE_UPLOAD_LOG, false);
    }
    public static void saveUploadLogEnable(boolean enable){
        mEditor.putBoolean(KEY_ENABLE_UPLOAD_LOG, enable);
        mEditor.apply();
    }
    public static boolean isAdMaxHasInit(){
        // False until saveAdMaxHasInit(true) is stored.
        return mSP.getBoolean(KEY_AD_MAX_HAS_FIRST_INIT, false);
    }
    public static void saveAdMaxHasInit(boolean enable){
        mEditor.putBoolean(KEY_AD_MAX_HAS_FIRST_INIT, enable);
        mEditor.apply();
    }
    public static void saveCommunityConfigVersion(String configVersion) {
        // Written under the public KEY_COMMUNITY_CONFIG_VERSION constant; the getter returns an
        // empty string when nothing is stored.
        mEditor.putString(KEY_COMMUNITY_CONFIG_VERSION, configVersion);
        mEditor.apply();
    }

    public static String getCommunityConfigVersion() {
        return mSP.getString(KEY_COMMUNITY_CONFIG_VERSION, "");
    }
}
