/*
 * Keeps one Android SharedPreferences file of per-account settings: playback switches, one-time
 * guide flags, per-device tip flags, traffic statistics, developer switches and cached strings.
 * The constructor picks the file: most names get the logged-in user's name appended, so each
 * account has its own file, while "dataStatistics" and "test" stay shared across accounts. Each
 * getter reads one key with a fixed default, and each setter writes one key through apply(), which
 * updates the in-memory map at once and writes to disk in the background. Some keys are a prefix
 * plus a device id, and two values are comma-joined id lists that are parsed and rebuilt here.
 */
package com.bravora.commonutils.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.bravora.commonutils.cache.UserCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SettingSharePreferencesManager {
    /**
     * The string values, not the field names, are what sit on disk; changing a value makes
     * settings already saved under the old key fall back to their defaults.
     */
    private static final String displayMode = "enablePlayMode";
    private static final String enableHWDecoder = "enableHWDecoder";
    private static final String imagehigh = "enableImageHigh";
    private static final String alarmForMobileNetwork = "alarmForMobileNetwork";
    private static final String discoverDeviceNearby = "discoverDeviceNearby";
    private static final String tryToShake = "tryToShake";
    private static final String initValue = "initValue";
    private static final String thisTime = "thisTime";
    private static final String day = "day";
    private static final String month = "month";
    private static final String total = "total";
    private static final String noteDay = "noteDay";
    private static final String noteMonth = "noteMonth";
    private static final String KEY_DEV_BETA_SERVER = "dev_beta_server";
    private static final String KEY_DEV_BETA_SERVER_IP_MODE = "dev_beta_server_ip_mode";
    private static final String KEY_SHOW_NEW_GUIDE = "show_new_guide";
    private static final String KEY_SHOW_CLOUD_NEW_GUIDE = "show_cloud_new_guide";
    private static final String KEY_LRU_USE_WIFI_LIST = "lru_use_wifi_list";
    private static final String KEY_UPLOAD_MODEL = "upload_model";
    private static final String KEY_CACHE_USE_WIFI_MAP = "cache_use_wifi_map";
    private static final String KEY_SHOW_FULL_SCREEN_NEW_GUIDE = "show_full_screen_guide";
    private static final String KEY_PREVIEW_NIGHT_MODE_TIPS_GUIDE = "preview_night_mode_tips_guide";
    private static final String KEY_SPLASH_SWITCH = "splash_switch";
    private static final String KEY_DEV_SETUP_TEST = "dev_setup_test";
    private static final String KEY_PREVIEW_ALARM_TIPS = "preview_alarm_tips";
    private static final String KEY_PREVIEW_CLOUD_AD_NO_TIPS_LIST = "preview_cloud_ad_no_tips_list";
    private static final String KEY_TEST_SWITCH = "test_switch";
    private static final String KEY_HAS_BELONG_STORE = "has_belong_store";
    private static final String KEY_TAB_CLOUD_IOT_STATUS = "tab_cloud_iot_Status";
    /**
     * Keys ending in "_" are prefixes: the device id is appended, so device "123" uses
     * "tip_cloud_close_123" and each device keeps its own flag.
     */
    private static final String KEY_TIP_CLOUD_CLOSE = "tip_cloud_close_";
    private static final String KEY_DISABLE_PTZ_GESTURE_DEVICES = "disable_ptz_gesture_devices";
    private static final String KEY_GLOBAL_INTERNAL_MSG_POP_ENABLE = "global_internal_msg_pop_enable";
    private static final String KEY_ALERT_MSG_DOT = "alert_msg_dot";
    private static final String KEY_ALERT_NVR_TIME_SYNC = "nvr_time_sync_";
    private static final String KEY_ALERT_PTZ_GESTURE_TIPS = "ptz_gesture_tips_";
    private static final String KEY_IOT_STS_TOKEN_READ = "iot_sts_token_read";
    private static final String KEY_IOT_STS_TOKEN_WRITE = "iot_sts_token_write";

    /**
     * These prefixes are likewise joined with a device uid, giving one counter and one duration
     * per device.
     */
    private static final String KEY_DEVICE_CONNECT_SUCCESS_CNT = "device_connect_success_cnt_";
    private static final String KEY_DEVICE_CONNECT_SUCCESS_DUR = "device_connect_success_dur_";

    /**
     * Public file names; DATA_STATISTICS and TEST are the names the constructor leaves without a
     * user suffix.
     */
    public static final String TEST = "test";
    public static final String SETTING = "setting";
    public static final String DATA_STATISTICS = "dataStatistics";

    /**
     * Set once in the constructor; every method reads or writes only this file.
     */
    private SharedPreferences mSharedPreferences;
    
    /**
     * Mutable defaults read at call time, so changing them changes what every user who never
     * touched the switch sees.
     */
    public static boolean findNewDevice_default_value = false;
    public static boolean shake_default_value = false;

    /**
     * Example: name "setting" with cached user "a/b" opens file "settinga_b"; with no cached user
     * it opens plain "setting". Names "test" and "dataStatistics" are never suffixed, and a null
     * name skips the suffix step.
     */
    public SettingSharePreferencesManager(Context context, String userName) {
        if (userName != null && !userName.equals(DATA_STATISTICS) && !userName.equals(TEST)) {
            String safeUserName = getSafeUserName();
            if(!TextUtils.isEmpty(safeUserName)) {
                userName += safeUserName;
            }
        }
        // Mode 0 is Context.MODE_PRIVATE.
        mSharedPreferences = context.getSharedPreferences(userName, 0);
    }

    /**
     * Slashes become underscores because a preferences file name may not contain a path separator;
     * an empty or null cached name is returned unchanged and the constructor then adds nothing.
     */
    private String getSafeUserName() {
        String userName = UserCache.getInstance().getUserName();
        if(!TextUtils.isEmpty(userName)) {
            if(userName.contains("/")) {
                userName = userName.replace("/", "_");
            }
        }
        return userName;
    }

    /**
     * Returns 1 until a mode has been stored.
     */
    public int getDisplayMode() {
        return mSharedPreferences.getInt(displayMode, 1);
    }

    public void setDisplayMode(int mode) {
        Editor editor = mSharedPreferences.edit();
        editor.putInt(displayMode, mode);
        editor.apply();
    }

    public boolean isEnableHWDecoder() {
        return mSharedPreferences.getBoolean(enableHWDecoder, false);
    }

    public void setEnableHWDecoder(boolean isOpen) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(enableHWDecoder, isOpen);
        editor.apply();
    }

    /**
     * Defaults to true, so high image quality is on until turned off.
     */
    public boolean isImageHight() {
        return mSharedPreferences.getBoolean(imagehigh, true);
    }

    public void setImageHight(boolean isOpen) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(imagehigh, isOpen);
        editor.apply();
    }

    public boolean isAlarmForMobileNetwork() {
        return mSharedPreferences.getBoolean(alarmForMobileNetwork, true);
    }

    public void setAlarmForMobileNetwork(boolean isOpen) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(alarmForMobileNetwork, isOpen);
        editor.apply();
    }

    /**
     * Defaults to true: the time-sync alert for an NVR shows until set to false for that id.
     */
    public boolean isAlertNvrTimeSync(String nvrEseeId) {
        return mSharedPreferences.getBoolean(KEY_ALERT_NVR_TIME_SYNC + nvrEseeId, true);
    }

    public void setAlertNvrTimeSync(String nvrEseeId, boolean alert) {
        mSharedPreferences.edit().putBoolean(KEY_ALERT_NVR_TIME_SYNC + nvrEseeId, alert).apply();
    }

    public boolean isAlertPtzGestureTips(String nvrEseeId) {
        return mSharedPreferences.getBoolean(KEY_ALERT_PTZ_GESTURE_TIPS + nvrEseeId, true);
    }

    public void setAlertPtzGestureTips(String nvrEseeId, boolean alert) {
        mSharedPreferences.edit().putBoolean(KEY_ALERT_PTZ_GESTURE_TIPS + nvrEseeId, alert).apply();
    }

    public boolean isTipCloudClose(String eseeId) {
        return mSharedPreferences.getBoolean(KEY_TIP_CLOUD_CLOSE + eseeId, true);
    }

    public void setTipCloudClose(String eseeId, boolean isTip) {
        mSharedPreferences.edit().putBoolean(KEY_TIP_CLOUD_CLOSE + eseeId, isTip).apply();
    }

    /**
     * The stored list holds ids for which the gesture is disabled, so membership means false.
     * Matching is exact per comma-separated element, and an empty list means every device is
     * enabled.
     */
    public boolean isDeviceEnablePtzGesture(String eseeId) {
        String ids = mSharedPreferences.getString(KEY_DISABLE_PTZ_GESTURE_DEVICES, "");
        if (ids.isEmpty()) {
            return true;
        }
        String[] nvrIds = ids.split(",");
        for (String nvrId : nvrIds) {
            if (TextUtils.equals(nvrId, eseeId))
                return false;
        }
        return true;
    }

    /**
     * 默认返回的ids是不展示手势控制引导的（KEY_DISABLE_PTZ_GESTURE_DEVICES），所以这里enable==true代表需要去除id
     */
    public void setDeviceEnablePtzGesture(String eseeId, boolean enable) {
        // Reads the same disabled-id list that isDeviceEnablePtzGesture checks.
        String ids = mSharedPreferences.getString(KEY_DISABLE_PTZ_GESTURE_DEVICES, "");
        String[] nvrIds = ids.split(",");
        StringBuilder idsSb = new StringBuilder();
        int eseeIdIndex = -1;
        // Rebuilds the list without any element equal to eseeId (duplicates included), each kept
        // id followed by a comma; eseeIdIndex is only recorded here.
        for (int i = 0; i < nvrIds.length; i++) {
            if (TextUtils.equals(nvrIds[i], eseeId)) {
                if (eseeIdIndex == -1) {
                    eseeIdIndex = i;
                }
            } else {
                idsSb.append(nvrIds[i]).append(",");
            }
        }
        /**
         * 传的参数enable是需要展示手势引导，所以要去掉id
         * 传的参数enable不需要展示手势引导，所以要加上id
         */
        if (enable) {
            if (idsSb.length() > 0) {
                // Drops the trailing comma left by the loop so the stored list ends cleanly.
                idsSb.delete(idsSb.length() - 1, idsSb.length());// 去掉最后一个,
            }
        } else {
            // The id lands after the trailing comma, so it joins the list as its last element.
            idsSb.append(eseeId);
        }
        // The whole list is rewritten each call; two calls running together on separate threads
        // could each rebuild from the same old value.
        mSharedPreferences.edit().putString(KEY_DISABLE_PTZ_GESTURE_DEVICES, idsSb.toString()).apply();
    }

    public boolean isDiscoverDeviceNearbyEnabled() {
        // Uses the static default, which callers may change before reading.
        return mSharedPreferences.getBoolean(discoverDeviceNearby, findNewDevice_default_value);
    }

    public void setDiscoverDeviceNearbyEnable(boolean isEnable) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(discoverDeviceNearby, isEnable);
        editor.apply();
    }

    public boolean isShakeEnabled() {
        return mSharedPreferences.getBoolean(tryToShake, shake_default_value);
    }

    public void setShakeEnable(boolean isEnable) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(tryToShake, isEnable);
        editor.apply();
    }

    public boolean isTestEnabled() {
        return mSharedPreferences.getBoolean(KEY_TEST_SWITCH, false);
    }

    public void setTestEnable(boolean isEnable) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_TEST_SWITCH, isEnable);
        editor.apply();
    }

    public boolean isDeviceSetupTestEnabled() {
        return mSharedPreferences.getBoolean(KEY_DEV_SETUP_TEST, false);
    }

    public void setDeviceSetupTestEnable(boolean isEnable) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_DEV_SETUP_TEST, isEnable);
        editor.apply();
    }

    /**
     * Zeroes only the current-session figure; day, month and total keep their values.
     */
    public void initThisTimeData() {
        Editor editor = mSharedPreferences.edit();
        editor.putLong(thisTime, 0);
        editor.apply();
    }

    /**
     * Stores the baseline that the statistics were last measured from; read back through
     * getInitValue, default 0.
     */
    public void noteInitValue(long value) {
        Editor editor = mSharedPreferences.edit();
        editor.putLong(initValue, value);
        editor.apply();
    }

    public long getInitValue() {
        return mSharedPreferences.getLong(initValue, 0);
    }

    public long getThisTimeData() {
        return mSharedPreferences.getLong(thisTime, 0);
    }

    public long getDayData() {
        return mSharedPreferences.getLong(day, 0);
    }

    public long getMonthData() {
        return mSharedPreferences.getLong(month, 0);
    }

    public long getTotalData() {
        return mSharedPreferences.getLong(total, 0);
    }

    /**
     * Day and month numbers last recorded; 0 means never recorded, and the clear methods below are
     * the only writers.
     */
    public int getNoteDay() {
        return mSharedPreferences.getInt(noteDay, 0);
    }

    public int getNoteMonth() {
        return mSharedPreferences.getInt(noteMonth, 0);
    }

    /**
     * All five values go into one editor, so they are applied together and a reader never sees a
     * partly updated set.
     */
    public void noteOnceStatisticsData(long thisTimeL, long todayL, long monthL, long totalL, long initValueL) {
        Editor editor = mSharedPreferences.edit();
        editor.putLong(thisTime, thisTimeL);
        editor.putLong(day, todayL);
        editor.putLong(month, monthL);
        editor.putLong(total, totalL);
        editor.putLong(initValue, initValueL);
        editor.apply();
    }

    /**
     * Full reset: the baseline becomes the given value, all four counters go to 0 and the recorded
     * day and month are replaced.
     */
    public void clearStatisticsData(long initValue, int reNoteDay, int reNoteMonth) {
        Editor editor = mSharedPreferences.edit();
        // The parameter hides the key field, so the key must be named through the class.
        editor.putLong(SettingSharePreferencesManager.initValue, initValue);
        editor.putLong(thisTime, 0);
        editor.putLong(day, 0);
        editor.putLong(month, 0);
        editor.putLong(total, 0);
        editor.putInt(noteDay, reNoteDay);
        editor.putInt(noteMonth, reNoteMonth);
        editor.apply();
    }

    /**
     * Day rollover: only the day counter and recorded day change; month and total keep counting.
     */
    public void clearStatisticsDataOfDay(int reNoteDay) {
        Editor editor = mSharedPreferences.edit();
        editor.putLong(day, 0);
        editor.putInt(noteDay, reNoteDay);
        editor.apply();
    }

    /**
     * Month rollover also resets the day counter, because a new month always begins a new day.
     */
    public void clearStatisticsDataOfMonth(int reNoteDay, int reNoteMonth) {
        Editor editor = mSharedPreferences.edit();
        editor.putLong(day, 0);
        editor.putInt(noteDay, reNoteDay);
        editor.putLong(month, 0);
        editor.putInt(noteMonth, reNoteMonth);
        editor.apply();
    }

    public boolean useBetaServer() {
        return mSharedPreferences.getBoolean(KEY_DEV_BETA_SERVER, false);
    }

    public void setUseBetaServer(boolean use) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_DEV_BETA_SERVER, use);
        editor.apply();
    }

    public boolean getUseBetaServerIpMode() {
        return mSharedPreferences.getBoolean(KEY_DEV_BETA_SERVER_IP_MODE, false);
    }

    public void setUseBetaServerIpMode(boolean use) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_DEV_BETA_SERVER_IP_MODE, use);
        editor.apply();
    }

    public boolean shouldShowGuide() {
        return mSharedPreferences.getBoolean(KEY_SHOW_NEW_GUIDE, true);
    }

    public void setShowGuide(boolean show) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_SHOW_NEW_GUIDE, show);
        editor.apply();
    }

    public boolean shouldCloudShowGuide() {
        return mSharedPreferences.getBoolean(KEY_SHOW_CLOUD_NEW_GUIDE, true);
    }

    public void setShowCloudGuide(boolean show) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_SHOW_CLOUD_NEW_GUIDE, show);
        editor.apply();
    }

    public String getLruUseWifiList() {
        return mSharedPreferences.getString(KEY_LRU_USE_WIFI_LIST, "");
    }

    public void cacheLruUseWifiList(String cacheStr) {
        Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_LRU_USE_WIFI_LIST, cacheStr);
        editor.apply();
    }

    public String getUploadModel() {
        return mSharedPreferences.getString(KEY_UPLOAD_MODEL, "");
    }

    public void cacheUploadModel(String model) {
        Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_UPLOAD_MODEL, model);
        editor.apply();
    }

    /**
     * Defaults to "[]" rather than "", so an unset cache reads as an empty bracketed list.
     */
    public String getCacheUseWifiMap() {
        return mSharedPreferences.getString(KEY_CACHE_USE_WIFI_MAP, "[]");
    }

    public void setCacheUseWifiMap(String cacheUseWifiMap) {
        Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_CACHE_USE_WIFI_MAP, cacheUseWifiMap);
        editor.apply();
    }

    public boolean shouldShowFullScreenGuide() {
        return mSharedPreferences.getBoolean(KEY_SHOW_FULL_SCREEN_NEW_GUIDE, true);
    }

    public void setShowFullScreenGuide(boolean show) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_SHOW_FULL_SCREEN_NEW_GUIDE, show);
        editor.apply();
    }

    /**
     * Removes the key only when a string is stored under it; other keys are left alone.
     */
    public void clearTempKey(String key) {
        if (containTempKey(key)) {
            Editor editor = mSharedPreferences.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * Present means a non-null string is stored; an absent key returns null and counts as missing.
     */
    public boolean containTempKey(String key) {
        String value = mSharedPreferences.getString(key, null);
        return value != null;
    }

    /**
     * Never overwrites: once a key is present later calls do nothing. A null value stores the key
     * itself, e.g. addTempKey("k", null) stores "k" under "k", so containTempKey("k") becomes
     * true.
     */
    public void addTempKey(String key, String value) {
        if (!containTempKey(key)) {
            Editor editor = mSharedPreferences.edit();
            editor.putString(key, value == null ? key : value);
            editor.apply();
        }
    }

    /**
     * Returns null when nothing is stored, unlike the other string getters here, which default to
     * "".
     */
    public String getTempValueWithKey(String key) {
        return mSharedPreferences.getString(key, null);
    }

    public boolean isSplashAdEnabled() {
        return mSharedPreferences.getBoolean(KEY_SPLASH_SWITCH, false);
    }

    public void setSplashAdEnable(boolean enable) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_SPLASH_SWITCH, enable);
        editor.apply();
    }

    public boolean isPreviewAlarmTipsEnable() {
        return mSharedPreferences.getBoolean(KEY_PREVIEW_ALARM_TIPS, true);
    }

    public void setPreviewAlarmTipsEnable(boolean enable) {
        mSharedPreferences.edit().putBoolean(KEY_PREVIEW_ALARM_TIPS, enable).apply();
    }

    /**
     * Replaces the whole list. Example: ["A","B"] becomes "A,B" once the trailing comma is
     * removed; an empty list stores "", which the getter reads back as an empty list.
     */
    public void setPreviewCloudNoTips(List<String> eseeIds) {
        StringBuilder ids = new StringBuilder();
        for (String id : eseeIds) {
            ids.append(id).append(",");
        }
        if (ids.length() != 0) {
            ids.delete(ids.length() - 1, ids.length());
        }
        mSharedPreferences.edit().putString(KEY_PREVIEW_CLOUD_AD_NO_TIPS_LIST, ids.toString()).apply();
    }

    /**
     * Returns a new ArrayList each call, so callers may change it without touching the stored
     * value.
     */
    public List<String> getPreViewCloudNoTipsList() {
        String ids = mSharedPreferences.getString(KEY_PREVIEW_CLOUD_AD_NO_TIPS_LIST, "");
        List<String> listEseeId = new ArrayList<>();
        // Guards the empty case, since splitting "" would give one empty element instead of none.
        if (!"".equals(ids)) {
            // String.split drops trailing empty strings, so "A,B," would still yield just A and B.
            listEseeId.addAll(Arrays.asList((ids.split(",")).clone()));
        }
        return listEseeId;
    }

    public boolean shouldShowNightModeGuide() {
        return mSharedPreferences.getBoolean(KEY_PREVIEW_NIGHT_MODE_TIPS_GUIDE, true);
    }

    public void setShowNightModeGuide(boolean show) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_PREVIEW_NIGHT_MODE_TIPS_GUIDE, show);
        editor.apply();
    }

    public void setBelongStore(String storeName) {
        Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_HAS_BELONG_STORE, storeName);
        editor.apply();
    }

    /**
     * Despite its name, returns the stored store name, or "" when none was set.
     */
    public String hasBelongStore() {
        return mSharedPreferences.getString(KEY_HAS_BELONG_STORE, "");
    }

    public void setTabCloudIotStatus(int stautus) {
        Editor editor = mSharedPreferences.edit();
        editor.putInt(KEY_TAB_CLOUD_IOT_STATUS, stautus);
        editor.apply();
    }

    public int getTabCloudIotStatus() {
        // -1 means no status has been stored yet.
        return mSharedPreferences.getInt(KEY_TAB_CLOUD_IOT_STATUS, -1);
    }

    public void setGlobalInternalMsgPopEnable(boolean enable) {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(KEY_GLOBAL_INTERNAL_MSG_POP_ENABLE, enable);
        editor.apply();
    }

    public boolean isGlobalInternalMsgPopEnable() {
        return mSharedPreferences.getBoolean(KEY_GLOBAL_INTERNAL_MSG_POP_ENABLE, true);
    }

    public String getAlertMsgDotCache() {
        return mSharedPreferences.getString(KEY_ALERT_MSG_DOT, "");
    }

    public void setAlertMsgDotCache(String cache) {
        Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_ALERT_MSG_DOT, cache);
        editor.apply();
    }

    /**
     * The read and write tokens are kept as separate strings, and each getter returns "" when none
     * is cached.
     */
    public void setKeyIotStsTokenRead(String stsTokenStr) {
        Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_IOT_STS_TOKEN_READ, stsTokenStr);
        editor.apply();
    }

    public String getKeyIotStsTokenRead() {
        return mSharedPreferences.getString(KEY_IOT_STS_TOKEN_READ, "");
    }

    public void setKeyIotStsTokenWrite(String stsTokenStr) {
        Editor editor = mSharedPreferences.edit();
        editor.putString(KEY_IOT_STS_TOKEN_WRITE, stsTokenStr);
        editor.apply();
    }

    public String getKeyIotStsTokenWrite() {
        return mSharedPreferences.getString(KEY_IOT_STS_TOKEN_WRITE, "");
    }

    /**
     * Replaces the count; callers that tally connections must read, add and write it back
     * themselves.
     */
    public void setKeyDeviceConnectSuccessCnt(String uid, int cnt) {
        Editor editor = mSharedPreferences.edit();
        editor.putInt(KEY_DEVICE_CONNECT_SUCCESS_CNT + uid, cnt);
        editor.apply();
    }

    /**
     * Returns 0 for a uid never stored, which equals a device with no successful connections.
     */
    public int getKeyDeviceConnectSuccessCnt(String uid) {
        return mSharedPreferences.getInt(KEY_DEVICE_CONNECT_SUCCESS_CNT + uid, 0);
    }

    public void setKeyDeviceConnectSuccessDur(String uid, long dur) {
        Editor editor = mSharedPreferences.edit();
        editor.putLong(KEY_DEVICE_CONNECT_SUCCESS_DUR + uid, dur);
        editor.apply();
    }

    /**
     * Returns 0 when no duration has been stored for this uid.
     */
    public long getKeyDeviceConnectSuccessDur(String uid) {
        return mSharedPreferences.getLong(KEY_DEVICE_CONNECT_SUCCESS_DUR + uid, 0);
    }
}
