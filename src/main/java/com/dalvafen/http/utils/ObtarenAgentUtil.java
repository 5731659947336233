/*
 * Configures the ObtarenAgent analytics library and keeps its registered super properties in step
 * with cached app and user state. initObtaren builds the config with the release or test app key,
 * sets the upload URL and any non-empty visitor URLs from the general ODM config, then calls
 * checkAndSetSuperProperty. That method compares cached values with what the agent already holds,
 * collects only changed or missing ones into one map, and registers them in a single call. When no
 * user is logged in, it unregisters the user-related keys instead. Most other public methods
 * forward one call to ObtarenAgent.
 */
package com.dalvafen.http.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.obtaren.ObtarenAgent;
import com.obtaren.ObtarenConfig;
import com.obtaren.EncryptEnum;
import com.dalvafen.http.ModuleHttp;
import com.dalvafen.http.api.VRCamOpenApi;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAGeneral;
import com.bravora.commonutils.utils.ANSConstant;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Wrapper around ObtarenAgent setup and the super properties this app keeps.
 */
public class ObtarenAgentUtil {

    public static final String PREF_KEY_APP_KEY = "app_key";
    public static final String PREF_KEY_CHANNEL_ID = "channel_id";
    public static final String PREF_KEY_UPLOAD_URL = "upload_url";
    public static final String PREF_KEY_VISUAL_DEBUG_URL = "visual_debug_url";
    public static final String PREF_KEY_VISUAL_CONFIG_URL = "visual_config_url";

    public static final int LAUNCH_SOURCE_ICON = 1;
    public static final int LAUNCH_SOURCE_MSG = 2;
    public static final int LAUNCH_SOURCE_DEEPLINK = 3;

    private static final String UPLOAD_URL = "https://event-ubademo-portal.jiguang.cn";
    private static final String CONFIG_URL = "https://event-ubademo-portal.jiguang.cn";
    private static final String SOCKET_URL = "wss://ubademo-portal.jiguang.cn/sendSnapShotAppMessage";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String CHANNEL_ID = "";
    private static final int DEBUG_MODE = 0;   // 0: 无 debug 信息，1: 有 debug 信息

    // 测试环境用的key
    private static final String APP_TEST_KEY = "YOUR_TEST_APP_KEY";

    /**
     * 初始化 Obtaren 统计
     */
    public static void initObtaren(Context context) {
        // Read first because it supplies the release app key and the upload and visitor URLs used
        // below.
        JAGeneral.ObtaRenConfig obtaRenConfig = JAODMManager.mJAODMManager.getJaGeneral().getObtaRenConfig();

        // 设置全局Debug调试模式
        ObtarenAgent.setDebugMode(context, DEBUG_MODE);

        // 配置对象
        ObtarenConfig obtarenConfig = new ObtarenConfig();
        // Only release builds use the configured key; any other build reports under the fixed test
        // key.
        if (AppVersionUtil.isRelease(context)) {
            obtarenConfig.setAppKey(obtaRenConfig.getAppKey());
        } else {
            obtarenConfig.setAppKey(APP_TEST_KEY);
        }
        obtarenConfig.setAutoProfile(true);
        // 设置数据加密方式
        obtarenConfig.setEncryptType(EncryptEnum.AES);

        obtarenConfig.setAllowTimeCheck(true);
        // 5 * 60 gives 300 as the largest allowed time difference, which applies together with the
        // time check enabled above.
        obtarenConfig.setMaxDiffTimeInterval(5 * 60);
        // 开启自动安装
        obtarenConfig.setAutoInstallation(true);
        // 关闭可视化全埋点
        obtarenConfig.setAutoHeatMap(false);
        // 关闭页面自动追踪
        obtarenConfig.setAutoTrackPageView(false);
        // 关闭页面停留时长自动追踪
        obtarenConfig.setAutoPageViewDuration(false);
        // 关闭 Fragment 页面自动追踪
        obtarenConfig.setAutoTrackFragmentPageView(false);
        // 关闭 View 自动点击追踪
        obtarenConfig.setAutoTrackClick(false);
        // 设置 Crash 自动追踪
        obtarenConfig.setAutoTrackCrash(true);
        // 设置应用渠道名称
        obtarenConfig.setChannel(getDisplayChannel(getChannelId(context)));
        // 开启设备 ID 自动追踪
        obtarenConfig.setAutoTrackDeviceId(true);
        // 打开自动去重功能
        obtarenConfig.setNeedDeduplication(true);

        // Everything after this configures an already initialised agent. The upload URL is always
        // set, while the two visitor URLs are set only when non-empty.
        ObtarenAgent.init(context, obtarenConfig);


        // 配置上报地址
        ObtarenAgent.setUploadURL(context, obtaRenConfig.getUploadURL());
        // 可视化全埋点相关
        if (!TextUtils.isEmpty(obtaRenConfig.getVisitorDebugURL())) {
            ObtarenAgent.setVisitorDebugURL(context, obtaRenConfig.getVisitorDebugURL());
        }
        if (!TextUtils.isEmpty(obtaRenConfig.getVisitorConfigURL())) {
            ObtarenAgent.setVisitorConfigURL(context, obtaRenConfig.getVisitorConfigURL());
        }

        // 启动App时更新SuperProperty
        checkAndSetSuperProperty();
    }

    /**
     * 启动App时更新SuperProperty
     */
    public static void checkAndSetSuperProperty() {
        // Collects only keys whose value changed or is missing. It is registered once at the end,
        // and nothing is registered if it stays empty.
        HashMap<String, Object> property = new HashMap<>();

        // 注册的SuperProperty
        Map<String, Object> superProperties = getSuperProperties(ModuleHttp.getContext());
        // A null result from the agent is treated as no registered properties, so every check
        // below sees missing keys.
        if (superProperties == null) {
            superProperties = new HashMap<>();
        }

        // 应用版本号
        Object versionCode = AppVersionUtil.getAppVersionCode(ModuleHttp.getContext());
        // Compared as strings so that equal values of different boxed types still match, e.g. 12
        // and "12" both give "12". A missing stored value gives "null" and forces an update.
        if (!String.valueOf(versionCode).equals(String.valueOf(superProperties.get("VersionCode")))) {
            property.put("VersionCode", versionCode);
        }

        // 登录用户 urid、user
        String accessToken = UserCache.getInstance().getAccessToken();
        String urid = "";
        // A non-empty access token marks the user as logged in; otherwise the user-related keys
        // are removed.
        if (!TextUtils.isEmpty(accessToken)) {
            try {
                if (!TextUtils.isEmpty(accessToken)) {
                    // 取 accessToken 以 "-" 分隔的第二段
                    String[] split = accessToken.split("-");
                    // The urid is the second "-"-separated piece, so "a-b-c" gives "b". A token
                    // without "-" throws here, which leaves urid empty so no urid is registered.
                    urid = split[1];
                }
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            // 登录UserName user
            String userName = UserCache.getInstance().getUserName();
            if (!TextUtils.isEmpty(userName)) {
                property.put("user", userName);
            }

            // 登录类型
            if (superProperties.get("UserLoginMode") == null) {
                // Reached only when the agent holds no UserLoginMode yet.
                String cacheLoginType = getCacheLoginType(UserCache.getInstance());
                if (!TextUtils.isEmpty(cacheLoginType)) {
                    property.put("UserLoginMode", cacheLoginType);
                }
            }

            // 用户是否有云存储服务
            property.put("CloudVipUser", HabitCache.getAvailableCloudStorage());

            // The cached count is sent on every logged-in run; a negative value is skipped.
            int deviceCount = getCacheListSize();
            if (deviceCount >= 0) {
                property.put("DeviceCnt",deviceCount);
            }
        } else {
            // Failures while unregistering are caught and printed, so the run still goes on to the
            // device and app properties.
            try {
                cleanUserSuperProperty();// 清理用户登录相关的属性
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(urid)) {
            property.put("urid", urid);
        }

        // pma 设备唯一标识 android 10后默认02:00:00:00:00:00 可能获取不到 只能保存第一次获取的值
        Object pma = superProperties.get("pma");
        // The stored pma is replaced when it is missing, empty, or one of the two placeholder
        // values. getDevicePMA then returns its cached tag, creating one on first use.
        if (pma == null || "".equals(pma)
                || "02:00:00:00:00:00".equals(pma)
                || "No Contents".equals(pma)) {
            property.put("pma", getDevicePMA());
        }

        // 应用包名
        if (superProperties.get("apprb") == null) {
            property.put("apprb", VRCamOpenApi.REAL_APP_BUNDLE);
        }
        // 应用启动时间 存入的离开App时间戳
        long appStartTime = getLeaveAppTime();
        // Reading the leave time also resets the cache to -1, so StartupTime is sent at most once
        // per stored leave time. The value is the elapsed difference divided by 1000, e.g. 90500
        // gives 90.
        if (appStartTime > 0) {
            property.put("StartupTime", appStartTime / 1000);
        }
        // 用户设置的使用场景
        Map<String, Integer> purposeMap = HabitCache.getPurpose();
        // Usagescenario is refreshed on every run that finds any cached purpose.
        if (purposeMap != null && !purposeMap.isEmpty()) {
            property.put("Usagescenario" , getPurpose(purposeMap));
        }

        if (!property.isEmpty()) {
            registerSuperProperty(ModuleHttp.getContext(), property);
        }

    }

    /**
     * Builds "Android:" plus 8 characters drawn at random from RANDOM_ID_SOURCE. Any exception
     * falls back to a random UUID string without the prefix.
     */
    private static String obtainRandomID() {
        Random random = new Random();
        StringBuilder id = new StringBuilder();
        try {
            for (int i = 0; i < 8; i++) {
                id.append(RANDOM_ID_SOURCE[random.nextInt(RANDOM_ID_SOURCE.length)]);
            }
        } catch (Exception e) {
            return UUID.randomUUID().toString();
        }
        return "Android:" + id.toString();
    }

    /**
     * 获取设备唯一标识 MAC 地址
     * android 10后默认 02:00:00:00:00:00 可能获取不到
     * 只能保存第一次获取的值
     * @return MAC 地址，获取不到时用随机字符串代替
     */
    private static String getDevicePMA() {
        // The first tag produced is cached and returned on every later call. A MAC that is empty
        // or a placeholder is replaced by a random ID, which is cached the same way.
        String tag = HabitCache.getKeyDeviceLogPma();
        if (TextUtils.isEmpty(tag)) {
            String macAddress = NetworkUtil.getAddressMAC(ModuleHttp.getContext());
            if (TextUtils.isEmpty(macAddress)
                    || "02:00:00:00:00:00".equals(macAddress)
                    || "No Contents".equals(macAddress)
            ) {
                tag = obtainRandomID();
                HabitCache.setKeyDeviceLogPma(tag);
            } else {
                tag = macAddress;
                HabitCache.setKeyDeviceLogPma(tag);
            }
        }
        return tag;
    }


    /**
     * 获取登录的设备数量
     */
    private static int getCacheListSize() {
        return HabitCache.getKeyDeviceListSize();
    }

    /**
     * 获取用户的登录类型
     */
    private static String getCacheLoginType(UserCache userCache) {
        // Maps the numeric login mode to its string form through ANSConstant.covertLoginType.
        int type = userCache.getUserLoginMode();
        return ANSConstant.covertLoginType(type);
    }

    /**
     * 获取APP离开时间
     * @return 缓存中没有数据时返回缓存值本身（不大于0）
     */
    private static long getLeaveAppTime() {
        // A positive cached time yields the current System.currentTimeMillis minus that time and
        // clears the cache to -1, so the next call returns -1 until a new time is stored. A cached
        // 0 or negative value is returned unchanged.
        long leaveAppTime = HabitCache.getKeyLastLeaveAppTime();
        if (leaveAppTime > 0) {
            HabitCache.setKeyLastLeaveAppTime(-1L);
            return System.currentTimeMillis() - leaveAppTime;
        }
        return leaveAppTime;
    }

    /**
     * 更新应用启动时长至registerSuperProperty
     */
    public static void updateAppStartTimeSuperProperty() {
        // Uses the same one-shot read as checkAndSetSuperProperty, so only the first call after a
        // leave time is stored registers anything.
        long appStartTime = getLeaveAppTime();
        if (appStartTime > 0) {
            registerSuperProperty(ModuleHttp.getContext(), "StartupTime", appStartTime / 1000);
        }
    }

    /**
     * 移除应用启动时长属性
     */
    public static void resetAppStartTimeSuperProperty() {
        unRegisterSuperProperty(ModuleHttp.getContext(), "StartupTime");
    }
    /**
     * 更新用户设置使用场景的数据至registerSuperProperty
     */
    public static void updatePurposeSuperProperty(Context context) {
        // Unlike checkAndSetSuperProperty, this registers Usagescenario even for a null or empty
        // purpose map, as an empty list.
        if (context == null) {
            return;
        }
        Map<String, Integer> purposeMap = HabitCache.getPurpose();
        List<String> purpose = getPurpose(purposeMap);
        registerSuperProperty(context, "Usagescenario", purpose);
    }

    /**
     * @param purposeMap 用户设置的使用场景
     * @return 去重后的场景值字符串列表
     */
    private static List<String> getPurpose(Map<String, Integer> purposeMap) {
        // Keeps the map's values as strings, in iteration order and without duplicates. For
        // example, values 1, 2, 1 give ["1", "2"].
        List<String> data = new ArrayList<>();
        if (purposeMap == null) {
            return data;
        }
        Collection<Integer> values = purposeMap.values();
        Iterator<Integer> it = values.iterator();
        while (it.hasNext()) {
            int index = it.next();
            String purpose = String.valueOf(index);
            if (!data.contains(purpose)) {
                data.add(purpose);
            }
        }
        return data;
    }

    /**
     * APP登出/退出时执行
     */
    public static void cleanUserSuperProperty() {
        // Removes the five logged-in-only keys. VersionCode, pma, apprb, StartupTime and
        // Usagescenario stay registered.
        unRegisterSuperProperty(ModuleHttp.getContext(), "user");
        unRegisterSuperProperty(ModuleHttp.getContext(), "urid");
        unRegisterSuperProperty(ModuleHttp.getContext(), "CloudVipUser");
        unRegisterSuperProperty(ModuleHttp.getContext(), "DeviceCnt");
        unRegisterSuperProperty(ModuleHttp.getContext(), "UserLoginMode");
    }

    public static void setDataCollectEnable(boolean enabled) {
        ObtarenAgent.setDataCollectEnable(enabled);
    }

    public static void setAutoClickBlackListByView(View tag) {
        ObtarenAgent.setAutoClickBlackListByView(tag);
    }

    public static void setAutoClickBlackListByViewTypes(List<Class> viewTags) {
        ObtarenAgent.setAutoClickBlackListByViewTypes(viewTags);
    }

    public static void setAutoClickBlackListByPages(List<String> pagesUrl) {
        ObtarenAgent.setAutoClickBlackListByPages(pagesUrl);
    }

    public static void setAlias(Context context, String aliasId) {
        ObtarenAgent.alias(context, aliasId);
    }

    public static void registerSuperProperty(Context context, String propertyName, Object propertyValue) {
        ObtarenAgent.registerSuperProperty(context, propertyName, propertyValue);
    }

    /**
     * Registers every entry in one agent call; checkAndSetSuperProperty uses this form for its
     * batch.
     */
    public static void registerSuperProperty(Context context, Map<String, Object> properties) {
        ObtarenAgent.registerSuperProperties(context, properties);
    }

    public static Object getSuperProperty(Context context, String propertyName) {
        return ObtarenAgent.getSuperProperty(context, propertyName);
    }

    public static Map<String, Object> getSuperProperties(Context context) {
        return ObtarenAgent.getSuperProperties(context);
    }

    public static void unRegisterSuperProperty(Context context, String propertyName) {
        ObtarenAgent.unRegisterSuperProperty(context, propertyName);
    }

    public static void clearSuperProperties(Context context) {
        ObtarenAgent.clearSuperProperties(context);
    }

    public static void launchSource(int launchSource) {
        ObtarenAgent.launchSource(launchSource);
    }

    private static String getChannelId(Context context) {
        // Reads the AD_CHANNEL string from the application's meta-data. If the package lookup
        // fails, it returns null, which getDisplayChannel turns into the default label.
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Object metaChannel = ai.metaData.getString("AD_CHANNEL");
            return (String) metaChannel;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static final char[] RANDOM_ID_SOURCE = ("0123456789abcdef"
            + "ghijklnmopqrstuvwxyz").toCharArray();

    /**
     * Maps a known channel id to its display label. A null or unknown id gives the default label.
     */
    private static String getDisplayChannel(String channel) {
        if (channel != null) {
            switch (channel) {
                case "d84a226622ab3bd3":
                    return "应用宝";
                case "60a0fb7141bdc8a0":
                    return "华为";
                case "23de6c57ed49cf18":
                    return "小米";
                case "577ee35c42a2d8cb":
                    return "谷歌";
                case "7984632d4bc2ebc9":
                    return "oppo";
                case "69776c28e80f1657":
                    return "vivo";
                case "258d7ce70e7032f2":
                    return "官方";
                case "9af5f5f10ce03280":
                    return "魅族";
            }
        }
        return "默认";
    }
}
