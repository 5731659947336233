/*
 * Static checks shared by the ad rules. Each reads per-ad-type JSON config from GlobalCache's ad
 * settings and decides whether an ad should be held back. The grounds are the show interval, a
 * new-user grace period, a dealer (customer) id list, device-model rules tied to device bind
 * times, and the device blacklist switch. Config strings are parsed again on every call, so
 * results follow the latest cached settings. The nested UserTieredRuleHelper matches an ad's
 * revenue to a configured price range and writes the matched range id back into the placement's
 * user group config.
 */
package com.dalvafen.modulelogin.ad.rule;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.NoAdConfig;
import com.dalvafen.http.pojo.user.UserGroupConfigDetail;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.JAGson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonRuleHelper {

    /**
     * Millisecond lengths of time units. Cached times are in seconds and day counts are in days,
     * and these scale them to compare with System.currentTimeMillis.
     */
    private static final long TIME_UNIT_HOUR = 1000 * 60 * 60;

    private static final long TIME_UNIT_MIN = 1000 * 60;

    private static final long TIME_UNIT_SECOND = 1000;

    /**
     * 86,400,000 ms. The int arithmetic fits without overflow before widening to long.
     */
    public static final long TIME_UNIT_DAY = 1000 * 60 * 60 * 24;

    /**
     * 上次广告展示是否仍在配置的展示间隔内
     *
     * @param adType 广告类型
     * @return true 距上次展示的时间不超过配置的间隔秒数
     */
    public static boolean inTimeIntervalLimit(ADTYPE adType) {
        int alterBackPlayInterval = GlobalCache.getADSetting().getShowLimitIntervalOf(adType.getName());
        long currentTime = System.currentTimeMillis();
        //拿到上次的播放时间
        long lastPlayTime = GlobalCache.getADSetting().getShowTimeOf(adType.getName());
        // False when no interval is set (0 or less) or when the stored show time is in the future.
        // For example, with interval 60 and the last show 45,000 ms ago, 45,000 <= 60,000, so it
        // is still limited. At 61,000 ms it is not.
        return alterBackPlayInterval > 0 && currentTime - lastPlayTime >= 0
                && currentTime - lastPlayTime <= alterBackPlayInterval * TIME_UNIT_SECOND;
    }

    /**
     * 判断是否是新用户
     *
     * @return ture 是新用户，false 不是新用户
     */
    public static boolean isNewUserLimit(ADTYPE adType) {
        boolean isNewUser = false;
        long currentTime = System.currentTimeMillis();
        // The register time is stored in seconds. A value of 0 or less is treated as unknown and
        // never counts as a new user.
        long registerTime = UserCache.getInstance().getUserRegisterTime() * CommonRuleHelper.TIME_UNIT_SECOND;
        if (registerTime > 0) {//注册时间有效
            String config = GlobalCache.getADSetting().getNoAdConfig(adType.getName());
            NoAdConfig noAdConfig = JAGson.getInstance().fromJson(config, NoAdConfig.class);
            // Applies only when the new-user switch is exactly 1. A missing config, switch or day
            // count leaves the user treated as not new.
            if (noAdConfig != null && noAdConfig.getNewUserStatus() != null
                    && 1 == noAdConfig.getNewUserStatus().intValue()) {
                Integer newUserDay = noAdConfig.getNewUserDay();
                if (newUserDay != null) {
                    // For example, registered at time t with newUserDay 3, ads are held back until
                    // t + 259,200,000 ms. The Integer is unboxed and widened to long before the
                    // addition.
                    long newUserTime = registerTime + newUserDay * TIME_UNIT_DAY;
                    if (currentTime < newUserTime) {
                        isNewUser = true;
                    }
                }
            }
        }
        return isNewUser;
    }

    /**
     * 是否经销商限制
     *
     * @return true 是经销商
     */
    public static boolean isDealerLimit(ADTYPE type) {
        boolean isLimitedByDealer = false;
        String config = GlobalCache.getADSetting().getNoAdConfig(type.getName());
        NoAdConfig noAdConfig = JAGson.getInstance().fromJson(config, NoAdConfig.class);
        // Needs switch value 1 and a non-empty customer list. A config that parses to null means
        // no dealer limit.
        if (noAdConfig != null && noAdConfig.getCustomerStatus() != null && noAdConfig.getCustomerList() != null
                && !noAdConfig.getCustomerList().isEmpty() && 1 == noAdConfig.getCustomerStatus().intValue()) {
            List<Integer> customerIdList = noAdConfig.getCustomerList();
            List<Integer> belongIdList = GlobalCache.getADSetting().getDeviceBelongIdList();
            for (Integer customerId : customerIdList) {
                // One shared id is enough. Customers [5, 9] with belong ids [9] gives true, so the
                // order of either list does not matter.
                if (customerId != null && belongIdList.contains(customerId)) {//如果经销商列表中有设备的归属Id
                    isLimitedByDealer = true;
                    break;
                }
            }
        }
        return isLimitedByDealer;
    }

    /**
     * 是否设备类型限定
     * 不展示广告返回true
     *
     * @return true 广告不生效
     */
    public static boolean isDeviceTypeLimit(ADTYPE adtype) {
        boolean isLimitedByDeviceType = false;
        String config = GlobalCache.getADSetting().getNoAdConfig(adtype.getName());
        NoAdConfig noAdConfig = JAGson.getInstance().fromJson(config, NoAdConfig.class);
        // The device-model rules are checked only when this switch is exactly 1.
        if (noAdConfig != null && noAdConfig.getDeviceModelStatus() != null
                && 1 == noAdConfig.getDeviceModelStatus().intValue()) {
            // 打开设备类型开关
            List<NoAdConfig.DeviceModel> models = noAdConfig.getDeviceModel();
            // The cached JSON maps a model name to a list of device ids. If that map or the rule
            // list is missing, there is no limit.
            String json = HabitCache.getDeviceModelLink();
            Map<String, List<String>> map = JAGson.getInstance().fromJson(json, new TypeToken<HashMap<String, List<String>>>() {
            }.getType());
            if (map == null || models == null) {
                return false;
            }
            for (NoAdConfig.DeviceModel deviceModel : models) {
                String type = deviceModel.getModel();
                Integer day = deviceModel.getDay();
                Integer startTime = deviceModel.getStartTime();
                Integer endTime = deviceModel.getEndTime();
                NoAdConfig.DevAdvFreeType freeType = NoAdConfig.DevAdvFreeType.get(deviceModel.getType());
                // Rules with no type, or without the fields their type needs, are skipped so the
                // arithmetic below never unboxes a null.
                if (preventNextPushDeviceFree(freeType, day, startTime, endTime)) continue;
                if (map.containsKey(type)) {
                    List<String> deviceIdList = map.get(type);
                    if (deviceIdList != null) {
                        for (String devId : deviceIdList) {
                            // Devices with no recorded bind time are skipped for every rule type,
                            // even ALWAYS and PERIOD, which do not use it.
                            Integer bindTime = obtainDevBindTime(devId);
                            if (bindTime == null) continue;
                            long currentTime = System.currentTimeMillis();
                            // For ALWAYS, DAYS and PERIOD, the first device with a bind time
                            // decides the whole call. DAYS and PERIOD return at once even when
                            // false, so later devices and rules are never checked.
                            switch (freeType) {
                                case ALWAYS:
                                    return true;
                                case DAYS:
                                    // The bind time is in seconds and day is in days. For example,
                                    // bound at 1,000,000 s with day 2 gives 1,000,000,000 +
                                    // 172,800,000 ms as the end of the free period.
                                    long daysTime = bindTime * TIME_UNIT_SECOND + day * TIME_UNIT_DAY;
                                    return currentTime < daysTime;
                                case PERIOD:
                                    // PERIOD bounds are epoch seconds and exclude both ends.
                                    return currentTime > startTime * TIME_UNIT_SECOND && currentTime < endTime * TIME_UNIT_SECOND;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        }
        return isLimitedByDeviceType;
    }

    /**
     * 判断是否跳过该条设备免广告规则
     * 类型为null --- 跳过
     * 类型为DAYS且day为null --- 跳过
     * 类型为PERIOD且startTime或endTime为null --- 跳过
     *
     * @param type      广告投放规则类型
     * @param day       天数，当选择 类型 为 DAYS 时该字段参与判断
     * @param startTime 起始时间，当选择 类型 为 PERIOD 时该字段参与判断
     * @param endTime   结束时间，当选择 类型 为 PERIOD 时该字段参与判断
     * @return true 跳过该规则；false 该规则参与判断
     */
    private static boolean preventNextPushDeviceFree(NoAdConfig.DevAdvFreeType type, Integer day,
                                                     Integer startTime, Integer endTime) {
        if (type == null) {
            return true;
        }
        switch (type) {
            case DAYS:
                if (day == null) {
                    return true;
                }
                break;
            case PERIOD:
                if (startTime == null || endTime == null) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Reparses the cached bind-time JSON list on every call. Returns the bind time in seconds of
     * the first entry whose eseeid matches, or null when the list is missing, empty or has no
     * match.
     */
    private static Integer obtainDevBindTime(String eseeId) {
        String json = UserCache.getInstance().getUserDevBindTime();
        List<LoginUserInfo.DeviceBindTime> times = JAGson.getInstance().fromJson(json, new TypeToken<List<LoginUserInfo.DeviceBindTime>>() {
        }.getType());
        if (times != null && times.size() > 0) {
            for (LoginUserInfo.DeviceBindTime deviceBindTime : times) {
                String deviceEseeId = deviceBindTime.getEseeid();
                Integer time = deviceBindTime.getBindTime();
                if (deviceEseeId.equals(eseeId)) return time;
            }
        }
        return null;
    }

    /**
     * 判断设备黑名单限制开关是否开启
     * @param adType adType
     * @return 开或关
     */
    public static boolean isEnableBlackSwitch(ADTYPE adType) {
        int switchType = GlobalCache.getADSetting().getDeviceBlackListSwitchOf(adType.getName());
        // Any value that does not map to DISABLE counts as enabled, so the blacklist check is on
        // by default.
        return !NoAdConfig.DevBlackListSwitch.DISABLE.equals(NoAdConfig.DevBlackListSwitch.get(switchType));
    }

    /**
     * 用户分层相关
     */
    public static class UserTieredRuleHelper {

        private static String TAG = "UserTieredHelper";

        /**
         * 注入自定义规则
         *
         * @param placeId 资源位id
         */
        public static void injectionCustomRule(String placeId) {
            String config = GlobalCache.getADSetting().getUserGroupConfig(placeId);
            UserGroupConfigDetail configDetail = JAGson.getInstance().fromJson(config, UserGroupConfigDetail.class);
            if (configDetail == null) {
                return;
            }
            //获取后台命中的规则
            String rangeId = configDetail.getRangeId();
            if (!TextUtils.isEmpty(rangeId)) {
                Map<String, Object> overrideParameter = new HashMap<>(1);
                overrideParameter.put("rangeId", rangeId);
            }
        }

        /**
         * 根据当前广告收益命中规则，并缓存到用户分层配置中
         *
         * @param placeId 资源位id
         * @param value   当前广告收益
         */
        public static void updateUserGroupConfig(String placeId, double value, ADTYPE adtype) {
            if (TextUtils.isEmpty(placeId)) return;
            String configJson = GlobalCache.getADSetting().getUserGroupConfig(placeId);
            UserGroupConfigDetail groupDetail = JAGson.getInstance().fromJson(configJson, UserGroupConfigDetail.class);
            if (groupDetail == null) return;
            List<UserGroupConfigDetail.DetailParameter> devParameter = null;
            // Only SPLASH, NATIVE and INTERSTITIAL have range lists. For any other type
            // devParameter stays null, hitRange returns "", and the stored config is left
            // unchanged.
            switch (adtype) {
                case SPLASH:
                    devParameter = groupDetail.getSplashAd();
                    break;
                case NATIVE:
                    devParameter = groupDetail.getDevNative();
                    break;
                case INTERSTITIAL:
                    devParameter = groupDetail.getDevInterstitial();
                    break;
            }
            String rangeId = hitRange(devParameter, value);
            if (TextUtils.isEmpty(rangeId)) return;
            // The history price and range id are written only when a range matches. The whole
            // detail is then serialised again into the placement's cache entry.
            groupDetail.setHistoryPrice(value);
            groupDetail.setRangeId(rangeId);
            GlobalCache.getADSetting().putUserGroupConfig(placeId, JAGson.getInstance().toJson(groupDetail));
        }

        /**
         * 返回历史价格命中的规则id，没有命中任何规则返回空字符串
         *
         * @param configRanges 规则范围列表
         * @param hintRate     当前收益单价
         * @return 返回命中的id
         */
        private static String hitRange(List<UserGroupConfigDetail.DetailParameter> configRanges, Double hintRate) {
            if (configRanges == null) return "";
            for (UserGroupConfigDetail.DetailParameter configRange : configRanges) {
                List<Double> priceRange = configRange.getRange();
                // Ranges with fewer than two bounds are skipped. Elements after the first two are
                // ignored.
                if (priceRange != null && priceRange.size() > 1) {
                    double one = priceRange.get(0);
                    double two = priceRange.get(1);
                    // Bounds may come in either order. Swapping makes [5.0, 2.0] behave as [2.0,
                    // 5.0].
                    if (one > two) {
                        double temp = one;
                        one = two;
                        two = temp;
                    }
                    // Both ends are included and the first matching range wins, so overlapping
                    // ranges are settled by list order. A value of 2.0 with ranges [0, 2] then [2,
                    // 4] returns the first id.
                    if (hintRate.compareTo(one) >= 0 && hintRate.compareTo(two) <= 0) {
                        return configRange.getId();
                    }
                }
            }
            return "";
        }
    }
}
