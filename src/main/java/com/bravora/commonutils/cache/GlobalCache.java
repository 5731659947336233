/*
 * Persists ad-related settings and counters in a private SharedPreferences file named "ADSetting",
 * reached through the nested ADSetting singleton that getADSetting obtains with the context from
 * CommonUtils. Each getter reads through mSP, and each setter stages a value on the one shared
 * mEditor and then calls apply. With apply, the in-memory value changes at once and the disk write
 * happens in the background. Most keys are a fixed prefix with an ad token, ad point,
 * configuration key or user name appended, so one file holds separate values per placement; a few
 * keys are global. putConfigurationOfPlacement and getConfiguration4 are the bulk write and the
 * bulk read of one platform's placement configuration.
 */
package com.bravora.commonutils.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.bravora.commonutils.CommonUtils;
import com.bravora.commonutils.utils.JAGson;

import java.util.ArrayList;
import java.util.List;

/**
 * Container for the nested cache types; ADSetting is the only concrete one defined here.
 */
public class GlobalCache {

    /**
     * Returns the shared ADSetting, creating it on first use with the context supplied by
     * CommonUtils.getContext().
     */
    public static ADSetting getADSetting() {
        return ADSetting.get(CommonUtils.getContext());
    }

    
    /**
     * Typed accessors over one preference file; the private constructor means get is the only way
     * to obtain an instance.
     */
    public static class ADSetting extends BaseCache {

        /**
         * Assigned lazily by get and kept for the life of the process, so every caller shares one
         * SharedPreferences and one Editor.
         */
        private static ADSetting sADSetting;

        /**
         * Creates the instance only while sADSetting is null; on later calls the context argument
         * is ignored and the first instance is returned.
         */
        public static ADSetting get(Context context) {
            if (sADSetting == null) {
                sADSetting = new ADSetting(context);
            }
            return sADSetting;
        }

        private ADSetting(Context context) {
            // MODE_PRIVATE limits the file to this app; the Editor is created once here and reused
            // by every setter instead of calling edit() per write.
            mSP = context.getSharedPreferences("ADSetting", Context.MODE_PRIVATE);
            mEditor = mSP.edit();
        }

        /**
         * Combined as prefix, underscore and token, so token "t1" gives the key
         * "ad_position_detail_t1".
         */
        private static final String KEY_AD_POSITION_DETAIL = "ad_position_detail";

        
        public void putAdPositionDetail(String adToken, String json) {
            mEditor.putString(KEY_AD_POSITION_DETAIL + "_" + adToken, json);
            mEditor.apply();
        }

        public String getAdPositionDetail(String adToken) {
            // Returns an empty string when nothing is stored for the token, so callers must treat
            // "" as absent before parsing it as JSON.
            return mSP.getString(KEY_AD_POSITION_DETAIL + "_" + adToken, "");
        }

        /**
         * Same prefix, underscore and token scheme as the position detail key, giving
         * "component_ratio_t1" for token "t1".
         */
        private static final String KEY_COMPONENT_RATIO = "component_ratio";

        
        public void putComponentRatio(String adToken, String json) {
            mEditor.putString(KEY_COMPONENT_RATIO + "_" + adToken, json);
            mEditor.apply();
        }

        public String getComponentRatio(String adToken) {
            // Empty string means no ratio has been saved for this token.
            return mSP.getString(KEY_COMPONENT_RATIO + "_" + adToken, "");
        }


        
        /**
         * Always yields "1" or "2", because it only formats the clamped value from
         * getInterAdStrategy.
         */
        public String getInterAdStrategyStr() {
            return String.valueOf(getInterAdStrategy());
        }

        
        /**
         * Falls back to 2 whenever the stored value is empty, non-numeric or outside the accepted
         * set, so callers only ever see 1 or 2.
         */
        public int getInterAdStrategy() {
            // Reads one global key with no token suffix; putConfigurationOfPlacement writes it
            // from devInteractPlacementPolicy without appending its key, so the most recently
            // saved platform decides the value.
            String value = mSP.getString(KEY_PLACEMENT_CONFIG_OF_INTER_PLOY_4, "2");
            int strategy = 2;
            // The digit-only check rejects signs, spaces and decimals before parsing, so "-1" or "
            // 1" fall back to 2. A digit string beyond int range, such as "3000000000", passes the
            // check, but parseInt then throws NumberFormatException.
            if (!TextUtils.isEmpty(value) && value.matches("\\d+")) {
                strategy = Integer.parseInt(value);
                // Only 1 and 2 are kept: "3" parses to 3 and is replaced by 2, while "01" parses
                // to 1 and stays 1.
                if (strategy != 1 && strategy != 2) {
                    strategy = 2;
                }
            }
            return strategy;
        }

        /**
         * No separator is inserted here, so token "t1" gives the key "backend_time_oft1".
         */
        private static final String KEY_BACKEND_TIME_OF = "backend_time_of";

        public void putTimeOfBackend(String adToken, long time) {
            mEditor.putLong(KEY_BACKEND_TIME_OF + adToken, time);
            mEditor.apply();
        }

        public long getTimeOfBackend(String adToken) {
            // Returns 0 when no backend time has been stored for the token.
            return mSP.getLong(KEY_BACKEND_TIME_OF + adToken, 0);
        }

        /**
         * The prefix already ends with an underscore, so token "t1" gives "no_ad_config_t1".
         */
        private static final String KEY_NO_AD_CONFIG = "no_ad_config_";

        
        public void putNoAdConfig(String adToken, String value) {
            mEditor.putString(KEY_NO_AD_CONFIG + adToken, value);
            mEditor.apply();
        }

        
        /**
         * Empty string means nothing has been saved for this token.
         */
        public String getNoAdConfig(String adToken) {
            return mSP.getString(KEY_NO_AD_CONFIG + adToken, "");
        }

        /**
         * Global flag, not suffixed by any token.
         */
        private static final String KEY_PERSON_AD_SWITCH = "person_ad_switch";

        
        public void putPersonAdSwitch(boolean value) {
            mEditor.putBoolean(KEY_PERSON_AD_SWITCH, value);
            mEditor.apply();
        }

        public boolean getPersonAdSwitch() {
            // Defaults to true, so the switch reads as on until false has been stored.
            return mSP.getBoolean(KEY_PERSON_AD_SWITCH, true);
        }

        /**
         * Prefix already carries the trailing underscore; the value is stored per token.
         */
        private static final String KEY_USER_GROUP_CONFIG = "user_group_config_";

        
        public void putUserGroupConfig(String adToken, String value) {
            mEditor.putString(KEY_USER_GROUP_CONFIG + adToken, value);
            mEditor.apply();
        }

        public String getUserGroupConfig(String adToken) {
            // Returns an empty string if no group configuration exists for the token.
            return mSP.getString(KEY_USER_GROUP_CONFIG + adToken, "");
        }

        private static final String KEY_SHUT_TIME_OF = "shut_time_of_";//关闭广告的时间（关闭限制的一种）

        /**
         * A null value stores the current wall-clock time in milliseconds, so callers pass null to
         * record "now".
         */
        public void putShutTimeOf(String adToken, Long value) {
            mEditor.putLong(KEY_SHUT_TIME_OF + adToken, value == null ? System.currentTimeMillis() : value);
            mEditor.apply();
        }

        public long getShutTimeOf(String adToken) {
            // Returns 0 if no shut time was ever recorded for the token.
            return mSP.getLong(KEY_SHUT_TIME_OF + adToken, 0);
        }

        private static final String KEY_SHOW_TIME_OF = "show_time_of_";//上次广告展示时间（展示限制的一种）

        /**
         * Same rule as putShutTimeOf: null stores System.currentTimeMillis().
         */
        public void putShowTimeOf(String adToken, Long value) {
            mEditor.putLong(KEY_SHOW_TIME_OF + adToken, value == null ? System.currentTimeMillis() : value);
            mEditor.apply();
        }

        public long getShowTimeOf(String adToken) {
            // 0 means the ad for this token has no recorded show time.
            return mSP.getLong(KEY_SHOW_TIME_OF + adToken, 0);
        }

        private static final String KEY_SHOWN_TIMES_OF = "shown_times_of_";//上次广告展示次数（展示限制的一种）

        /**
         * Stores the count exactly as given and does not increment, so callers read
         * getShownTimesOf, add one and write the result back.
         */
        public void putShownTimesOf(String adToken, int value) {
            mEditor.putInt(KEY_SHOWN_TIMES_OF + adToken, value);
            mEditor.apply();
        }

        public int getShownTimesOf(String adToken) {
            // Starts at 0 for a token never counted.
            return mSP.getInt(KEY_SHOWN_TIMES_OF + adToken, 0);
        }

        private static final String KEY_ENTER_APP_TIMES = "enter_app_times";//进入Launcher次数

        /**
         * Global counter written as given; incrementing is left to the caller.
         */
        public void putEnterAppTimes(int value) {
            mEditor.putInt(KEY_ENTER_APP_TIMES, value);
            mEditor.apply();
        }

        public int getEnterAppTimes() {
            return mSP.getInt(KEY_ENTER_APP_TIMES, 0);
        }

        private static final String KEY_ENTER_APP_TIME = "enter_app_time";//进入Launcher时间

        /**
         * Null stores the current time; the key is global rather than per token.
         */
        public void putEnterAppTime(Long value) {
            mEditor.putLong(KEY_ENTER_APP_TIME, value == null ? System.currentTimeMillis() : value);
            mEditor.apply();
        }

        public long getEnterAppTime() {
            // Returns 0 before the first recorded entry.
            return mSP.getLong(KEY_ENTER_APP_TIME, 0);
        }

        /**
         * Ad point is appended without a separator, so point "p1" gives
         * "close_ad_times_policy_openp1".
         */
        private static final String KEY_CLOSE_AD_TIMES_POLICY_OPEN = "close_ad_times_policy_open";

        public String getCloseAdTimesPolicyOpen(String adPoint) {
            // Empty string means no policy has been stored for that ad point.
            return mSP.getString(KEY_CLOSE_AD_TIMES_POLICY_OPEN + adPoint, "");
        }

        public void setCloseAdTimesPolicyOpen(String adPoint, String policy) {
            mEditor.putString(KEY_CLOSE_AD_TIMES_POLICY_OPEN + adPoint, policy);
            mEditor.apply();
        }

        /**
         * Unlike the policy key, this prefix ends with an underscore, giving
         * "close_ad_times_strategy_p1".
         */
        private static final String KEY_CLOSE_AD_TIMES_STRATEGY = "close_ad_times_strategy_";

        public String getCloseAdTimesStrategy(String adPoint) {
            return mSP.getString(KEY_CLOSE_AD_TIMES_STRATEGY + adPoint, "");
        }

        public void setCloseAdTimesStrategy(String adPoint, String strategy) {
            mEditor.putString(KEY_CLOSE_AD_TIMES_STRATEGY + adPoint, strategy);
            mEditor.apply();
        }

        /**
         * Ad point is appended directly, as with the policy key: "close_ad_ploy_cachep1".
         */
        private static final String KEY_CLOSE_AD_PLOY_CACHE = "close_ad_ploy_cache";

        public String getCloseAdPloyCache(String adPoint) {
            // Empty string signals no cached ploy for the ad point.
            return mSP.getString(KEY_CLOSE_AD_PLOY_CACHE + adPoint, "");
        }

        public void setCloseAdPloyCache(String adPoint, String cache) {
            mEditor.putString(KEY_CLOSE_AD_PLOY_CACHE + adPoint, cache);
            mEditor.apply();
        }

        private static final String KEY_CLOSE_AD_TIMES = "close_ad_times_";//关闭次数（关闭限制的一种）

        
        /**
         * Reads the value that setUserCloseNativeADTimes writes under the same key despite the
         * differing method names; 0 when unset.
         */
        public int getUserCloseADTimes(String adToken) {
            return mSP.getInt(KEY_CLOSE_AD_TIMES + adToken, 0);
        }

        /**
         * Stores the given count; no bounds or increment applied here.
         */
        public void setUserCloseNativeADTimes(String adToken, int times) {
            mEditor.putInt(KEY_CLOSE_AD_TIMES + adToken, times);
            mEditor.apply();
        }

        private static final String KEY_USER_CLOSE_AD_TIME = "user_close_ad_time_";//用户点击关闭时间（关闭限制的一种）

        public long getUserCloseADTime(String adToken) {
            // Defaults to -1, unlike the 0 default of the other time getters, so a caller can tell
            // "never closed" apart from any stored epoch time.
            return mSP.getLong(KEY_USER_CLOSE_AD_TIME + adToken, -1);
        }

        /**
         * Stores the time exactly as passed; there is no null-means-now shortcut because the
         * parameter is a primitive long.
         */
        public void setUserCloseNativeADTime(String adToken, long time) {
            mEditor.putLong(KEY_USER_CLOSE_AD_TIME + adToken, time);
            mEditor.apply();
        }

        private static final String KEY_CLOSE_AD_PLOY = "close_ad_ploy_of_";//当前上限设置策略（关闭限制的一种）

        public int getCloseADPloy(String adToken) {
            // -1 marks that no ploy has been stored for the token.
            return mSP.getInt(KEY_CLOSE_AD_PLOY + adToken, -1);
        }

        public void setCloseADPloy(String adToken, int ploy) {
            mEditor.putInt(KEY_CLOSE_AD_PLOY + adToken, ploy);
            mEditor.apply();
        }

        private static final String KEY_OPEN_AD_INTERVAL = "open_ad_interval_of_";//当前开屏广告间隔

        public int getOpenADInterval(String adToken) {
            // -1 marks that no interval has been stored for the token.
            return mSP.getInt(KEY_OPEN_AD_INTERVAL + adToken, -1);
        }

        public void setOpenADInterval(String adToken, int interval) {
            mEditor.putInt(KEY_OPEN_AD_INTERVAL + adToken, interval);
            mEditor.apply();
        }


        /**
         * Global timestamp shared by every token, set only by putConfigurationOfExposure.
         */
        private static final String KEY_TIME_OF_CHECKING_EXPOSE = "time_of_checking_expose_upgrade"; //上一次检测广告曝光方式升级的时间

        /**
         * True only when an exposure configuration has been saved at least once and that save is
         * recent; 0, the missing-value default, always gives false.
         */
        public boolean isConfigurationEffective() {
            long time = mSP.getLong(KEY_TIME_OF_CHECKING_EXPOSE, 0);
            if (time == 0) {
                return false;
            }
            // 30 * 60 * 1000 is 1,800,000 ms: a save 1,799,999 ms ago gives true, 1,800,001 ms ago
            // gives false. A stored time later than now makes the difference negative and also
            // yields true.
            return System.currentTimeMillis() - time <= 30 * 60 * 1000;
        }

        private static final String KEY_PLATFORM_OF = "platform_of_";//当前广告的平台（曝光限制的一种）

        public int getExposePlatformOf(String adToken) {
            // Returns 0 when no platform has been recorded for the token.
            return mSP.getInt(KEY_PLATFORM_OF + adToken, 0);
        }

        /**
         * Writes the global check time and the per-token platform in one apply. Because the
         * timestamp is shared, saving for any token makes isConfigurationEffective true for all
         * tokens.
         */
        public void putConfigurationOfExposure(String adToken, int platform) {
            mEditor.putLong(KEY_TIME_OF_CHECKING_EXPOSE, System.currentTimeMillis());
            mEditor.putInt(KEY_PLATFORM_OF + adToken, platform);
            mEditor.apply();
        }

        private static final String KEY_BIG_SMALL_IMAGE = "native_big_small_image";        //原生广告样式 1:大图 2:小图

        public int getBigSmallImage() {
            // Parses the stored string with Integer.valueOf, defaulting to "2" when the key is
            // absent; a non-numeric stored value throws NumberFormatException. The value comes
            // from bigSmallImage in putConfigurationOfPlacement.
            return Integer.valueOf(mSP.getString(KEY_BIG_SMALL_IMAGE, "2"));
        }

        /**
         * Has no getter of its own; it is read through getConfiguration4 at index 13 and written
         * by putConfigurationOfPlacement.
         */
        private static final String KEY_ALARM_BIG_SMALL_IMAGE = "alarm_native_big_small_image";        //闹铃原生广告样式 1:大图 2:小图

        /**
         * Token is appended with no separator, for example "show_limit_interval_oft1".
         */
        private static final String KEY_SHOW_LIMIT_INTERVAL_OF = "show_limit_interval_of";//当前展示限制间隔

        public int getShowLimitIntervalOf(String adToken) {
            // -1 means no show-limit interval has been stored.
            return mSP.getInt(KEY_SHOW_LIMIT_INTERVAL_OF + adToken, -1);
        }

        public void putShowLimitIntervalOf(String adToken, int interval) {
            mEditor.putInt(KEY_SHOW_LIMIT_INTERVAL_OF + adToken, interval);
            mEditor.apply();
        }

        private final static String KEY_DEVICE_BLACK_LIST_SWITCH_OF = "device_black_list_switch_of_";

        //设备黑名单开关
        public void putDeviceBlackListSwitchOf(String adToken, int value) {
            mEditor.putInt(KEY_DEVICE_BLACK_LIST_SWITCH_OF + adToken, value);
            mEditor.apply();
        }

        public int getDeviceBlackListSwitchOf(String adToken) {
            // Defaults to 1, so the switch counts as set until another value is stored for the
            // token.
            return mSP.getInt(KEY_DEVICE_BLACK_LIST_SWITCH_OF + adToken, 1);
        }

        private static final String KEY_LOADED_TIME_OF = "load_time_of_";//上次广告加载时间

        /**
         * Null records the current time, as with the other time setters.
         */
        public void putLoadedTimeOf(String adToken, Long value) {
            mEditor.putLong(KEY_LOADED_TIME_OF + adToken, value == null ? System.currentTimeMillis() : value);
            mEditor.apply();
        }

        public long getLoadedTimeOf(String adToken) {
            // Returns 0 if no load has been recorded.
            return mSP.getLong(KEY_LOADED_TIME_OF + adToken, 0);
        }

        private static final String KEY_LOADED_TIMES_OF = "load_times_of_";//上次广告加载次数（展示限制的一种）

        public void putLoadedTimesOf(String adToken, int value) {
            // Stores the count as given; counting is the caller's job.
            mEditor.putInt(KEY_LOADED_TIMES_OF + adToken, value);
            mEditor.apply();
        }

        public int getLoadedTimesOf(String adToken) {
            return mSP.getInt(KEY_LOADED_TIMES_OF + adToken, 0);
        }


        /**
         * Suffixed with the current user name instead of an ad token, so each account keeps its
         * own id in the same file.
         */
        private static final String KEY_DEVICE_BELONG_ID = "device_belong_id_";

        public void setDeviceBelongId(int id) {
            // The user name is looked up on every call, so a set under one user and a get under
            // another read different keys.
            mEditor.putInt(KEY_DEVICE_BELONG_ID + UserCache.getInstance().getUserName(), id);
            mEditor.apply();
        }

        public int getDeviceBelongId() {
            // -1 means no id has been saved for the current user.
            return mSP.getInt(KEY_DEVICE_BELONG_ID + UserCache.getInstance().getUserName(), -1);
        }

        private static final String KEY_DEVICE_BELONG_ID_LIST = "device_belong_id_list_";

        //设备所属的公司ID
        public void setDeviceBelongIdList(List<Integer> list) {
            // Serialised to a JSON string through JAGson and keyed per user, like
            // setDeviceBelongId.
            mEditor.putString(KEY_DEVICE_BELONG_ID_LIST + UserCache.getInstance().getUserName(), JAGson.getInstance().toJson(list));
            mEditor.apply();
        }

        public List<Integer> getDeviceBelongIdList() {
            // Defaults to "[]", so a user with nothing stored parses to an empty list.
            String json = mSP.getString(KEY_DEVICE_BELONG_ID_LIST + UserCache.getInstance().getUserName(), "[]");
            // The anonymous TypeToken subclass captures List<Integer> as a generic Type, so the
            // elements are deserialised as Integer values.
            List<Integer> list = JAGson.getInstance().fromJson(json, new TypeToken<List<Integer>>(){
            }.getType());
            // Callers always receive a non-null list, even when parsing returns null.
            return list == null ? new ArrayList<>() : list;
        }

        /**
         * This key and the placement keys below are suffixed with the platform key passed to
         * getConfiguration4 and putConfigurationOfPlacement.
         */
        private static final String KEY_APP_ID_CONFIG_4 = "app_id_conf_4_";                    //平台App id配置。

        private static final String KEY_APP_KEY_CONFIG_4 = "app_key_conf_4_";                    //平台App key配置。

        private static final String KEY_PLACEMENT_CONFIG_OF_SPLASH_4 = "placement_conf_of_sp_4_";                            //平台广告位id的配置。
        private static final String KEY_PLACEMENT_CONFIG_OF_SPLASH_SOURCE_4 = "placement_conf_of_sp_src_4_";                //平台广告位来源id的配置。
        private static final String KEY_PLACEMENT_CONFIG_OF_NATIVE_4 = "placement_conf_of_nb_4_";                            //平台广告位id的配置。
        private static final String KEY_PLACEMENT_CONFIG_OF_ALARM_NATIVE_4 = "placement_conf_of_nb_alarm_4_";                            //平台广告位id的配置。
        private static final String KEY_PLACEMENT_CONFIG_OF_INTERSTITIAL_4 = "placement_conf_of_in_4_";                        //平台广告位id的配置。
        private static final String KEY_PLACEMENT_CONFIG_OF_REWARD_4 = "placement_conf_of_re_4_";                            //平台广告位id的配置。
        private static final String KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_ICON_4 = "placement_conf_of_dev_interact_icon_4_";            //平台广告位id的配置。
        private static final String KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_URL_4 = "placement_conf_of_dev_interact_url_4_";                        //平台广告位id的配置。
        private static final String KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_ICON_4 = "placement_conf_of_pre_interact_icon_4_";        //平台广告位id的配置。
        private static final String KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_URL_4 = "placement_conf_of_pre_interact_url_4_";                        //平台广告位id的配置。

        //开屏
        private static final String KEY_PLACEMENT_CONFIG_OF_SPLASH_LIMIT_NUM_4 = "placement_conf_of_limit_num_of_splash_";        //平台对开屏广告位的限制。
        private static final String KEY_PLACEMENT_CONFIG_OF_SPLASH_ECPM_4 = "placement_conf_of_ecpm_of_splash_";    //平台开屏广告位价格的配置。
        private static final String KEY_PLACEMENT_CONFIG_OF_SPLASH_NO_DEV_4 = "placement_conf_of_no_device_get_ad_of_splash_";        //平台对开屏广告位的限制
        private static final String KEY_PLACEMENT_CONFIG_OF_SPLASH_PAY_CLOUD_4 = "placement_conf_of_pay_cloud_get_ad_of_splash_";        //平台对开屏广告位的限制
        private static final String KEY_PLACEMENT_CONFIG_OF_SPLASH_BLACK_LIST_4 = "placement_conf_of_device_black_list_of_splash_";//开屏广告设备黑名单ID列表

        //盒子界面原声广告
        private static final String KEY_PLACEMENT_CONFIG_OF_NATIVE_LIMIT_NUM_4 = "placement_conf_of_limit_num_of_native_";        //平台对原生广告位的限制。
        private static final String KEY_PLACEMENT_CONFIG_OF_NATIVE_ECPM_4 = "placement_conf_of_ecpm_of_native_";    //平台原生广告位价格的配置。
        private static final String KEY_PLACEMENT_CONFIG_OF_NATIVE_NO_DEV_4 = "placement_conf_of_no_device_get_ad_of_native_";        //平台对原生广告位的限制
        private static final String KEY_PLACEMENT_CONFIG_OF_NATIVE_PAY_CLOUD_4 = "placement_conf_of_pay_cloud_get_ad_of_native_";        //平台对原生广告位的限制
        private static final String KEY_PLACEMENT_CONFIG_OF_NATIVE_BLACK_LIST_4 = "placement_conf_of_device_black_list_of_native_";//盒子界面原声广告设备黑名单ID列表

        //插屏
        private static final String KEY_PLACEMENT_CONFIG_OF_INTER_LIMIT_NUM_4 = "placement_conf_of_limit_num_of_interstitial_";        //平台对插屏广告位的限制。
        private static final String KEY_PLACEMENT_CONFIG_OF_INTER_ECPM_4 = "placement_conf_of_ecpm_of_interstitial_";    //平台插屏广告位价格的配置。
        private static final String KEY_PLACEMENT_CONFIG_OF_INTER_NO_DEV_4 = "placement_conf_of_no_device_get_ad_of_interstitial_";        //平台对插屏广告位的限制
        private static final String KEY_PLACEMENT_CONFIG_OF_INTER_PAY_CLOUD_4 = "placement_conf_of_pay_cloud_get_ad_of_interstitial_";        //平台对插屏广告位的限制
        private static final String KEY_PLACEMENT_CONFIG_OF_INTER_BLACK_LIST_4 = "placement_conf_of_device_black_list_of_interstitial_";//插屏广告设备黑名单ID列表

        //dev-interact 的interstitial
        private static final String KEY_PLACEMENT_CONFIG_OF_INTER_PLOY_4 = "placement_conf_of_ploy_of_interstitial_";            //亲友圈插屏广告打开方式

        private static final String KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_LIMIT_NUM_4 = "placement_conf_of_limit_num_of_dev_interact_";    //平台对亲友圈广告位的限制。
        private static final String KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_ECPM_4 = "placement_conf_of_ecpm_of_dev_interact_";//平台亲友圈广告位价格的配置。
        private static final String KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_NO_DEV_4 = "placement_conf_of_no_device_get_ad_of_dev_interact_";//平台对亲友圈广告位的限制
        private static final String KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_PAY_CLOUD_4 = "placement_conf_of_pay_cloud_get_ad_of_dev_interact_";//平台对亲友圈广告位的限制
        private static final String KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_BLACK_LIST_4 = "placement_conf_of_device_black_list_of_dev_interact_";//亲友圈广告设备黑名单ID列表

        //pre-interact
        private static final String KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_LIMIT_NUM_4 = "placement_conf_of_limit_num_of_pre_interact_";    //平台对启动推广广告位的限制。
        private static final String KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_ECPM_4 = "placement_conf_of_ecpm_of_pre_interact_";//平台启动推广广告位价格的配置。
        private static final String KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_NO_DEV_4 = "placement_conf_of_no_device_get_ad_of_pre_interact_";//平台对启动推广广告位的限制
        private static final String KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_PAY_CLOUD_4 = "placement_conf_of_pay_cloud_get_ad_of_pre_interact_";//平台对启动推广广告位的限制
        private static final String KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_BLACK_LIST_4 = "placement_conf_of_device_black_list_of_pre_interact_";//启动推广广告设备黑名单ID列表


        /**
         * Per-platform ad formats value; getConfiguration4 returns "0" when it is absent.
         */
        private static final String KEY_PLACEMENT_CONFIG_OF_AD_FORMATS_4 = "placement_conf_of_ad_formats_4_";//平台广告格式配置

        
        /**
         * Reads one platform's whole configuration into a positional array, where the index
         * decides meaning and callers must match it. Most entries are per key, but index 12 and
         * index 13 are global. Each getString default tells an unset value from a stored one.
         */
        public String[] getConfiguration4(String key) {
            // Sized 42, but only indices 0 to 39 are filled, so 40 and 41 are always null.
            String[] configuration = new String[42];
            // Indices 0 to 11 default to null, so a platform key never saved yields nulls for its
            // ids.
            configuration[0] = mSP.getString(KEY_APP_ID_CONFIG_4 + key, null);
            configuration[1] = mSP.getString(KEY_APP_KEY_CONFIG_4 + key, null);
            configuration[2] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_SPLASH_4 + key, null);
            configuration[3] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_NATIVE_4 + key, null);
            configuration[4] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_INTERSTITIAL_4 + key, null);
            // Index 5 holds the splash source, not the order in which putConfigurationOfPlacement
            // takes its arguments, which lists interstitial then splash source at positions 4 and
            // 5.
            configuration[5] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_SPLASH_SOURCE_4 + key, null);
            configuration[6] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_REWARD_4 + key, null);
            configuration[7] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_ICON_4 + key, null);
            configuration[8] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_URL_4 + key, null);
            configuration[9] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_ICON_4 + key, null);
            configuration[10] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_URL_4 + key, null);
            configuration[11] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_ALARM_NATIVE_4 + key, null);
            // Indices 12 and 13 read global keys with no key suffix, so every platform sees the
            // image styles from the latest putConfigurationOfPlacement call.
            configuration[12] = mSP.getString(KEY_BIG_SMALL_IMAGE, "2");
            configuration[13] = mSP.getString(KEY_ALARM_BIG_SMALL_IMAGE, "2");
            configuration[14] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_AD_FORMATS_4 + key, "0");

            //开屏
            configuration[15] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_SPLASH_LIMIT_NUM_4 + key, "-1");
            // From index 15 each ad slot takes five consecutive entries in the same order: limit
            // (default "-1"), ecpm ("-1"), no-device ("0"), pay-cloud ("0") and black list (null).
            // Splash is 15–19, native 20–24, interstitial 25–29, dev-interact 30–34 and
            // pre-interact 35–39.
            configuration[16] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_SPLASH_ECPM_4 + key, "-1");
            configuration[17] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_SPLASH_NO_DEV_4 + key, "0");
            configuration[18] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_SPLASH_PAY_CLOUD_4 + key, "0");
            // Null default here, unlike the string defaults of the other four entries in the
            // group.
            configuration[19] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_SPLASH_BLACK_LIST_4 + key, null);
            //盒子内原声广告
            configuration[20] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_NATIVE_LIMIT_NUM_4 + key, "-1");
            configuration[21] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_NATIVE_ECPM_4 + key, "-1");
            configuration[22] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_NATIVE_NO_DEV_4 + key, "0");
            configuration[23] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_NATIVE_PAY_CLOUD_4 + key, "0");
            configuration[24] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_NATIVE_BLACK_LIST_4 + key, null);
            //插屏
            configuration[25] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_INTER_LIMIT_NUM_4 + key, "-1");
            configuration[26] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_INTER_ECPM_4 + key, "-1");
            configuration[27] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_INTER_NO_DEV_4 + key, "0");
            configuration[28] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_INTER_PAY_CLOUD_4 + key, "0");
            configuration[29] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_INTER_BLACK_LIST_4 + key, null);
            //亲友圈
            configuration[30] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_LIMIT_NUM_4 + key, "-1");
            configuration[31] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_ECPM_4 + key, "-1");
            configuration[32] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_NO_DEV_4 + key, "0");
            configuration[33] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_PAY_CLOUD_4 + key, "0");
            configuration[34] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_BLACK_LIST_4 + key, null);
            //启动推广广告
            configuration[35] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_LIMIT_NUM_4 + key, "-1");
            configuration[36] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_ECPM_4 + key, "-1");
            configuration[37] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_NO_DEV_4 + key, "0");
            configuration[38] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_PAY_CLOUD_4 + key, "0");
            configuration[39] = mSP.getString(KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_BLACK_LIST_4 + key, null);
            // The interstitial ploy written alongside this data is not part of the array;
            // getInterAdStrategy reads it separately.
            return configuration;
        }


        private static final String KEY_GOOGLE_UMP_CONSENT_STATUS = "google_ump_consent_status";
        // 谷歌欧盟同意状态
        public int getGoogleUMPConsentStatus() {
            // Returns 0 until a consent status has been stored.
            return mSP.getInt(KEY_GOOGLE_UMP_CONSENT_STATUS, 0);
        }
        
        public void setGoogleUMPConsentStatus(int status) {
            mEditor.putInt(KEY_GOOGLE_UMP_CONSENT_STATUS, status);
            mEditor.apply();
        }

        private static final String KEY_SHOW_GOOGLE_UMP_TIPS_STATUS = "show_google_ump_tips_status";
        // 是否展示过谷歌UMP欧盟同意弹窗
        public int getShowGoogleUMPFormStatus() {
            // -1 means no form status has ever been recorded.
            return mSP.getInt(KEY_SHOW_GOOGLE_UMP_TIPS_STATUS, -1);
        }

        public void setShowGoogleUMPFormStatus(int status) {
            mEditor.putInt(KEY_SHOW_GOOGLE_UMP_TIPS_STATUS, status);
            mEditor.apply();
        }

        private static final String KEY_UMP_AREA_EEA = "ump_area_EEA";
        // 是否为谷歌UMP欧盟同意法规生效区域
        // 0:  未知
        // 1: 欧盟区域
        // 2: 非欧盟区域
        public int getUMPEEAAreaStatus() {
            // Returns 0 until setUMPEEAAreaStatus has run once.
            return mSP.getInt(KEY_UMP_AREA_EEA, 0);
        }

        public void setUMPEEAAreaStatus(boolean isEEA) {
            // Maps the boolean onto the stored codes, so this setter writes only 1 or 2.
            mEditor.putInt(KEY_UMP_AREA_EEA, isEEA ? 1 : 2);
            mEditor.apply();
        }
        
        
        /**
         * Saves one platform's full configuration under its key, mirroring the positions that
         * getConfiguration4 reads back. Each ...DevBlackListSwitch argument goes into the matching
         * black list key. devInteractPlacementPolicy goes into the global ploy key.
         */
        public void putConfigurationOfPlacement(String key,
                                                String appIdConfig,
                                                String appKeyConfig,
                                                String placementConfig,
                                                String nativePlacementConfig,
                                                String interstitialPlacementConfig,
                                                String spSourceConfig,
                                                String rewardPlacementConfig,
                                                String devInteractPlacementConfig,
                                                String devInteractUrlPlacementConfig,
                                                String preInteractPlacementConfig,
                                                String preInteractUrlPlacementConfig,
                                                String alarmNativePlacementConfig,
                                                String bigSmallImage,
                                                String alarmNativeBigSmallImage,
                                                String adFormats4,

                                                String spLimit,
                                                String spPrice,
                                                String spNoDev,
                                                String spPayCloud,
                                                String spDevBlackListSwitch,

                                                String nativeLimit,
                                                String nativePrice,
                                                String nativeNoDev,
                                                String nativePayCloud,
                                                String nativeDevBlackListSwitch,

                                                String interLimit,
                                                String interPrice,
                                                String interNoDev,
                                                String interPayCloud,
                                                String interDevBlackListSwitch,

                                                String devInteractPlacementPolicy,
                                                String devInteractLimit,
                                                String devInteractPrice,
                                                String devInteractNoDev,
                                                String devInteractPayCloud,
                                                String devInteractBlackListSwitch,

                                                String preInteractLimit,
                                                String preInteractPrice,
                                                String preInteractNoDev,
                                                String preInteractPayCloud,
                                                String preInteractDevBlackListSwitch
        ) {
            // Every value below is staged on the shared editor and committed together by the
            // single apply at the end. A null argument removes that key, so its getter falls back
            // to its default.
            mEditor.putString(KEY_APP_ID_CONFIG_4 + key, appIdConfig);
            mEditor.putString(KEY_APP_KEY_CONFIG_4 + key, appKeyConfig);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_SPLASH_4 + key, placementConfig);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_NATIVE_4 + key, nativePlacementConfig);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_INTERSTITIAL_4 + key, interstitialPlacementConfig);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_SPLASH_SOURCE_4 + key, spSourceConfig);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_REWARD_4 + key, rewardPlacementConfig);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_ICON_4 + key, devInteractPlacementConfig);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_URL_4 + key, devInteractUrlPlacementConfig);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_ICON_4 + key, preInteractPlacementConfig);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_URL_4 + key, preInteractUrlPlacementConfig);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_ALARM_NATIVE_4 + key, alarmNativePlacementConfig);
            // Both image-style keys are global, so this call overwrites the styles for every
            // platform, not just this key.
            mEditor.putString(KEY_BIG_SMALL_IMAGE, bigSmallImage);
            mEditor.putString(KEY_ALARM_BIG_SMALL_IMAGE, alarmNativeBigSmallImage);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_AD_FORMATS_4 + key, adFormats4);

            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_SPLASH_LIMIT_NUM_4 + key, spLimit);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_SPLASH_ECPM_4 + key, spPrice);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_SPLASH_NO_DEV_4 + key, spNoDev);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_SPLASH_PAY_CLOUD_4 + key, spPayCloud);
            // The black list values stored here come back at indices 19, 24, 29, 34 and 39 of
            // getConfiguration4.
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_SPLASH_BLACK_LIST_4 + key, spDevBlackListSwitch);

            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_NATIVE_LIMIT_NUM_4 + key, nativeLimit);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_NATIVE_ECPM_4 + key, nativePrice);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_NATIVE_NO_DEV_4 + key, nativeNoDev);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_NATIVE_PAY_CLOUD_4 + key, nativePayCloud);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_NATIVE_BLACK_LIST_4 + key, nativeDevBlackListSwitch);

            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_INTER_LIMIT_NUM_4 + key, interLimit);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_INTER_ECPM_4 + key, interPrice);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_INTER_NO_DEV_4 + key, interNoDev);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_INTER_PAY_CLOUD_4 + key, interPayCloud);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_INTER_BLACK_LIST_4 + key, interDevBlackListSwitch);
            //dev-interact interstitial
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_INTER_PLOY_4, devInteractPlacementPolicy);

            // Together with the four lines after it, this fills the dev-interact group that
            // getConfiguration4 returns at indices 30 to 34.
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_LIMIT_NUM_4 + key, devInteractLimit);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_ECPM_4 + key, devInteractPrice);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_NO_DEV_4 + key, devInteractNoDev);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_PAY_CLOUD_4 + key, devInteractPayCloud);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_DEV_INTERACT_BLACK_LIST_4 + key, devInteractBlackListSwitch);


            // Together with the four lines after it, this fills the pre-interact group that
            // getConfiguration4 returns at indices 35 to 39.
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_LIMIT_NUM_4 + key, preInteractLimit);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_ECPM_4 + key, preInteractPrice);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_NO_DEV_4 + key, preInteractNoDev);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_PAY_CLOUD_4 + key, preInteractPayCloud);
            mEditor.putString(KEY_PLACEMENT_CONFIG_OF_PRE_INTERACT_BLACK_LIST_4 + key, preInteractDevBlackListSwitch);

            // One apply for the whole batch: the in-memory preferences update at once and the file
            // is written in the background.
            mEditor.apply();
        }

        private static final String KEY_START_APP_TIME = "start_app_time";  //app开始启动时间

        /**
         * Global start time stored as given; there is no null-means-now handling.
         */
        public void setStartAppTime(long time) {
            mEditor.putLong(KEY_START_APP_TIME,time);
            mEditor.apply();
        }

        public long getStartAppTime() {
            // Returns 0 before any start time has been saved.
            return mSP.getLong(KEY_START_APP_TIME,0);
        }

        private static final String KEY_START_OBTAIN_INSTALL_PACKAGE_TIME = "obtain_install_package_time";  //获取安装包名的时间

        public void setObtainPackageTime(long time) {
            // Stored exactly as passed; the key is global.
            mEditor.putLong(KEY_START_OBTAIN_INSTALL_PACKAGE_TIME,time);
            mEditor.apply();
        }

        public long getObtainPackageTime() {
            // 0 means the package-name lookup time has never been recorded.
            return mSP.getLong(KEY_START_OBTAIN_INSTALL_PACKAGE_TIME,0);
        }

    }

    /**
     * Holds the preference file and its editor for subclasses but assigns neither, so each
     * subclass constructor must set both before any getter or setter runs, as ADSetting's
     * constructor does.
     */
    private static abstract class BaseCache {
        protected SharedPreferences mSP;
        protected SharedPreferences.Editor mEditor;

    }
    
}
