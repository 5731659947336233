/*
 * Decides, per device, whether cloud-storage and LTE expiry prompts should be shown, and records
 * each showing so later checks can be throttled. All prompt state lives as a JSON list of
 * ServicePromptInfo in HabitCache, one entry per device ID. Each should* method reloads that list,
 * finds the device's entry and compares stored timestamps and counts; the matching mark* method
 * then updates the entry and writes the whole list back. A per-user A or B strategy, taken from
 * the numeric part of the access token, sets the remind boundary and maximum count and is loaded
 * lazily by the getters. A separate store keeps the cloud package IDs the user dismissed with "no
 * more".
 */
package com.bravora.modulemain.helper;

import android.text.TextUtils;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.pojo.cloud.LocalCloudServiceInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.pojo.ServicePromptInfo;
import com.bravora.modulemain.pojo.ServicePromptShowNoMoreInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订阅服务提醒逻辑处理工具类
 */
public class ServicePromptHelper {

    private static final String TAG = "ServicePromptHelper";

    /**
     * 支付云存储过期A策略
     */
    public static final String PAY_CLOUD_PAST_EXPIRED_STRATEGY_A = "play_cloud_past_expired_strategy_A";
    /**
     * 支付云存储过期B策略
     */
    public static final String PAY_CLOUD_PAST_EXPIRED_STRATEGY_B = "play_cloud_past_expired_strategy_B";

    /**
     * Stays empty until initStrategyValue runs; the public getters call checkUserID first so
     * callers see a resolved value once a token exists.
     */
    private volatile static String sCurrentPayCloudPastExpiredStrategy = "";

    /**
     * Days-before-expiry boundary; defaults to 7 and initStrategyValue clamps any loaded value
     * back into the range 1 to 7.
     */
    private volatile static int sStrategyRemindBoundary = 7;
    /**
     * Maximum paid reminders per channel, compared in shouldRemindCloudExpire; replaced from
     * HabitCache without any range check.
     */
    private volatile static int sStrategyRemindTotalTime = 9;

    /**
     * Zero means "not resolved yet", which makes checkUserID retry initStrategy on every getter
     * call.
     */
    private volatile static long sUserID = 0;

    private ServicePromptHelper() {

    }

    /**
     * 初始化支付云存储策略
     */
    public static void initStrategy() {
        String token = UserCache.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        try {
            // Takes the second dash-separated segment of the token, e.g. "x-1234-y" gives "1234";
            // a token with no dash throws IndexOutOfBoundsException, which is caught below and
            // leaves the strategy fields unchanged.
            String userID = TextUtils.isEmpty(token) ? "" : token.split("-")[1];
            if (TextUtils.isEmpty(userID)) {
                return;
            }
            // A parsed value of zero or less leaves sUserID at 0, but initStrategyValue still runs
            // and falls through to strategy A.
            long value = Long.parseLong(userID);
            if (value > 0) {
                sUserID = value;
            }
            initStrategyValue();
        } catch (IndexOutOfBoundsException | NumberFormatException ignore) {}
    }

    private static void initStrategyValue() {
        if (sUserID > 0) {
            // Even user IDs get strategy B, odd ones strategy A; e.g. 1234 selects B and its
            // HabitCache boundary and max count.
            if (sUserID % 2 == 0) {
                sCurrentPayCloudPastExpiredStrategy = PAY_CLOUD_PAST_EXPIRED_STRATEGY_B;
                sStrategyRemindBoundary = HabitCache.getServicePromptShowBoundaryB();
                sStrategyRemindTotalTime = HabitCache.getServicePromptShowMaxCountB();
            } else {
                sCurrentPayCloudPastExpiredStrategy = PAY_CLOUD_PAST_EXPIRED_STRATEGY_A;
                sStrategyRemindBoundary = HabitCache.getServicePromptShowBoundaryA();
                sStrategyRemindTotalTime = HabitCache.getServicePromptShowMaxCountA();
            }
        } else {
            sCurrentPayCloudPastExpiredStrategy = PAY_CLOUD_PAST_EXPIRED_STRATEGY_A;
            sStrategyRemindBoundary = HabitCache.getServicePromptShowBoundaryA();
            sStrategyRemindTotalTime = HabitCache.getServicePromptShowMaxCountA();
        }
        // Out-of-range boundaries, e.g. 0 or 10, are reset to 7.
        if (sStrategyRemindBoundary <= 0 || sStrategyRemindBoundary > 7) {
            sStrategyRemindBoundary = 7;
        }
    }

    private static void checkUserID() {
        // Lazy initialisation: until a positive ID is parsed, each call re-reads the token, so
        // strategy values can change once the user logs in.
        if (sUserID <= 0) {
            initStrategy();
        }
    }

    /**
     * 云存储过期策略
     */
    public static String getCurrentPayCloudPastExpiredStrategy() {
        checkUserID();
        return sCurrentPayCloudPastExpiredStrategy;
    }

    /**
     * Returns the boundary for the current strategy, resolving the strategy first if needed.
     */
    public static int getPayRemindBoundary() {
        checkUserID();
        return sStrategyRemindBoundary;
    }

    /**
     * Returns the per-channel maximum used by the paid branch of shouldRemindCloudExpire.
     */
    public static int getPayRemindMaxCount() {
        checkUserID();
        return sStrategyRemindTotalTime;
    }

    /**
     * 获取当前本地的所有订阅服务提醒逻辑
     * @return 存在返回非空，否则返回空
     */
    private static List<ServicePromptInfo> tryGetLocalServicePrompt() {
        String cloudPrompt = HabitCache.getServicePromptInfo();
        List<ServicePromptInfo> services = null;
        try {
            // Returns null when nothing is stored or parsing fails; callers treat null
            // differently: the should* checks return true, the mark* methods start a new list, and
            // clear/reset do nothing.
            services = JAGson.getInstance().fromJson(cloudPrompt, new TypeToken<List<ServicePromptInfo>>() {}.getType());
        } catch (Exception ignore) {}
        return services;
    }

    /**
     * 判断是否需要显示：不再提醒 check框
     *
     * @param devId 设备ID
     * @param freeService 是否免费服务
     * @param expired 是否显示过期提醒
     * @param channel 提醒渠道
     * @return true/false
     */
    public static boolean shouldShowRemindNoMoreUI(String devId, boolean freeService, boolean expired, int channel) {
        // True only for a non-expired paid prompt whose channel count in the count map is at least
        // 2, i.e. after markCloudExpire has recorded two paid showings on that channel.
        if (TextUtils.isEmpty(devId)) {
            return false;
        }
        List<ServicePromptInfo> services = tryGetLocalServicePrompt();
        if (services == null) {
            return false;
        }
        ServicePromptInfo info = null;
        for (ServicePromptInfo prompt : services) {
            if (devId.equals(prompt.getDevId())) {
                info = prompt;
                break;
            }
        }
        if (info == null || info.getCloudPrompt() == null) {
            return false;
        }
        ServicePromptInfo.CloudPrompt cloudPrompt = info.getCloudPrompt();
        if (expired) {
            return false;
        }
        if (freeService) {
            return false;
        }
        if (cloudPrompt == null) {
            return false;
        }
        HashMap<Integer, Integer> map = cloudPrompt.getPastPayRemindCountMap();
        if (map == null) {
            map = new HashMap<>();
        }
        // Negative channels share key 0, e.g. channel -1 reads the same counter as channel 0;
        // markCloudExpire maps keys the same way.
        int key = Math.max(0, channel);
        Integer value = map.get(key);
        return value != null && value >= 2;
    }

    /**
     * 判断是否需要提醒云存储即将过期
     *
     * @param devId 设备ID
     * @param freeService 是否免费服务
     * @param expired 是否显示过期提醒
     * @return true/false
     */
    public static boolean shouldRemindCloudExpire(String devId, boolean freeService, boolean expired) {
        // Uses channel 0 and leaveDay 0, so a paid check takes the once-per-day branch.
        return shouldRemindCloudExpire(devId, freeService, expired, 0, 0);
    }

    /**
     * 判断是否需要提醒云存储即将过期
     *
     * @param devId 设备ID
     * @param freeService 是否免费服务
     * @param expired 是否显示过期提醒
     * @param leaveDay 剩余天数
     * @return true/false
     */
    public static boolean shouldRemindCloudExpire(String devId, boolean freeService, boolean expired, int leaveDay, int channel) {
        if (TextUtils.isEmpty(devId)) {
            return false;
        }
        List<ServicePromptInfo> services = tryGetLocalServicePrompt();
        if (services == null) {
            // No stored record means the prompt was never shown, so reminding is allowed.
            return true;
        }
        ServicePromptInfo info = null;
        for (ServicePromptInfo prompt : services) {
            if (devId.equals(prompt.getDevId())) {
                info = prompt;
                break;
            }
        }
        if (info == null || info.getCloudPrompt() == null) {
            return true;
        }
        ServicePromptInfo.CloudPrompt cloudPrompt = info.getCloudPrompt();
        if (expired) {
            // The expired prompt is shown only while expiredShowTime is 0; a mark with
            // expired=false clears it so it can show again later.
            return cloudPrompt.getExpiredShowTime() == 0;
        }
        if (freeService) {
            // 免费服务提醒：同一月内最多提醒5次，每天最多1次
            long pastRemindTime = cloudPrompt.getPastFreeRemindTime();
            if (pastRemindTime == 0) {
                return true;
            }
            if (!DateUtil.isTheSameDay(System.currentTimeMillis(), pastRemindTime, "UTC")) {
                if (!DateUtil.isTheSameMonth(System.currentTimeMillis(), pastRemindTime, "UTC")) {
                    resetFreeCloudRemindCount(devId);
                    return true;
                }
                return cloudPrompt.getPastFreeRemindCount() < 5;
            }
        } else {
            // remindTimes map
            HashMap<Integer, List<Long>> map = cloudPrompt.getPastPayRemindTimeListMap();
            if (map == null || map.isEmpty()) {
                return true;
            }
            int key = Math.max(0, channel);
            List<Long> values = map.get(key);
            if (values == null || values.isEmpty()) {
                return true;
            }
            // Sorts the stored list in place ascending, so index 0 is the earliest showing; if
            // that is more than 30 days (2,592,000,000 ms) old the prompt is allowed regardless of
            // count, and the next markCloudExpire discards the list.
            Collections.sort(values);
            long lastTime = values.get(0);
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastTime > 1000L * 60 * 60 * 24 * 30) {
                return true; // 最早的记录已超过30天
            }
            // Latest recorded showing on this channel, used for the same-day and half-day checks
            // below.
            long myLastTime = values.get(values.size() - 1);
            // Stays -1 when no count is stored, which is always below the maximum.
            int times = -1;
            HashMap<Integer, Integer> countMap = cloudPrompt.getPastPayRemindCountMap();
            if (countMap != null) {
                Integer count = countMap.get(key);
                if (count != null) {
                    times = count;
                }
            }
            // E.g. with a maximum of 9 and a channel count of 9, no further paid prompt is shown.
            if (times >= getPayRemindMaxCount()) {
                return false; // 已经超过弹的最大次数
            }

            String currentDateDay = TimeUtils.getString(currentTime, TimeUtils.getSafeDateFormat("yyyy-MM-dd"), 0, TimeConstants.MSEC);
            String remindSaveDateDay = TimeUtils.getString(myLastTime, TimeUtils.getSafeDateFormat("yyyy-MM-dd"), 0, TimeConstants.MSEC);
            // Day equality is checked on formatted "yyyy-MM-dd" strings from TimeUtils, not with
            // the UTC DateUtil helpers used by the free branch.
            boolean sameDay = currentDateDay.equals(remindSaveDateDay); // 是否是同一天

            // With 1 or 2 days left, up to two prompts per day: e.g. last shown at 09 and now 15
            // gives true, last at 13 and now 16 gives false.
            if (leaveDay > 0 && leaveDay <= 2) {
                if (!sameDay) {
                    // 不是同一天
                    return true;
                }
                // 如果是 1 天 或 2 天
                // 上午弹过一次后，下午可再弹一次
                String currentHour = TimeUtils.getString(currentTime, TimeUtils.getSafeDateFormat("HH"), 0, TimeConstants.MSEC);
                String remindSaveHour = TimeUtils.getString(myLastTime, TimeUtils.getSafeDateFormat("HH"), 0, TimeConstants.MSEC);
                try {
                    int currentHourValue = Integer.parseInt(currentHour);
                    int remindSaveHourValue = Integer.parseInt(remindSaveHour);
                    if (remindSaveHourValue < 12 && currentHourValue >= 12) {
                        return true; // 在半天之内，需要再弹1次
                    }
                    // If hour parsing throws, control falls out of the try to the final false.
                    return false; // 1天中已经弹过一次了，并且不需要再弹了
                } catch (Exception e) {
                    // ignore
                }
            } else {
                // 天 是否 和上次相同
                if (!sameDay) {
                    // 不是同一天
                    return true;
                }
                // Outside the last two days, at most one paid prompt per day.
                return false; // 同一天不弹，隔天才弹
            }
        }
        // Reached for a free-service prompt already shown today, and when hour parsing fails.
        return false;
    }

    /**
     * 判断是否提醒LTE流量即将过期
     *
     * @param devId 设备ID
     * @param expired 是否显示过期提醒
     * @return true/false
     */
    public static boolean shouldRemindLteExpire(String devId, boolean expired) {
        // Same lookup as the cloud check: missing list or entry allows the prompt; pre-expiry LTE
        // prompts are limited to one per UTC day and the expired prompt is shown once.
        if (TextUtils.isEmpty(devId)) {
            return false;
        }
        List<ServicePromptInfo> services = tryGetLocalServicePrompt();
        if (services == null) {
            return true;
        }
        ServicePromptInfo info = null;
        for (ServicePromptInfo prompt : services) {
            if (devId.equals(prompt.getDevId())) {
                info = prompt;
                break;
            }
        }
        if (info == null || info.getLTEPrompt() == null) {
            return true;
        }
        ServicePromptInfo.LTEPrompt lteRemind = info.getLTEPrompt();
        if (expired) {
            return lteRemind.getExpiredShowTime() == 0;
        } else {
            long time = lteRemind.getPastRemindTime();
            if (time == 0) {
                return true;
            }
            return !DateUtil.isTheSameDay(System.currentTimeMillis(), time, "UTC");
        }
    }

    /**
     * 标记提醒云存储过期
     *
     * @param devId 设备ID
     * @param freeService 是否免费服务
     * @param expired 是否显示过期提醒
     */
    public static void markCloudExpire(String devId, boolean freeService, boolean expired) {
        // Records on channel 0, matching the three-argument shouldRemindCloudExpire.
        markCloudExpire(devId, freeService, expired, 0);
    }

    /**
     * 标记提醒云存储过期
     *
     * @param devId 设备ID
     * @param freeService 是否免费服务
     * @param expired 是否显示过期提醒
     */
    public static void markCloudExpire(String devId, boolean freeService, boolean expired, int channel) {
        // Loads or creates the list and the device entry, records one showing for the chosen kind,
        // then saves the whole list.
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        List<ServicePromptInfo> services = tryGetLocalServicePrompt();
        if (services == null) {
            services =new ArrayList<>();
        }
        ServicePromptInfo info = null;
        for (ServicePromptInfo prompt : services) {
            if (devId.equals(prompt.getDevId())) {
                info = prompt;
                break;
            }
        }
        if (info == null) {
            info = new ServicePromptInfo();
            info.setDevId(devId);
            services.add(info);
        }
        ServicePromptInfo.CloudPrompt cloudPrompt = info.getCloudPrompt();
        if (cloudPrompt == null) {
            cloudPrompt = new ServicePromptInfo.CloudPrompt();
            info.setCloudPrompt(cloudPrompt);
        } else {
            // Switching between expired and pre-expiry prompts clears the other kind's time and
            // count, so each phase starts counting from zero; the per-channel paid maps are not
            // cleared here.
            if (expired) {
                cloudPrompt.setPastFreeRemindTime(0);
                cloudPrompt.setPastFreeRemindCount(0);
                cloudPrompt.setPastPayRemindTime(0);
                cloudPrompt.setPastPayRemindCount(0);
            } else {
                cloudPrompt.setExpiredShowTime(0);
                cloudPrompt.setExpiredShowCount(0);
            }
        }
        // 已经补充信息了
        if (expired) {
            cloudPrompt.setExpiredShowTime(System.currentTimeMillis());
            cloudPrompt.setExpiredShowCount(cloudPrompt.getExpiredShowCount() + 1);
        } else if (freeService) {
            cloudPrompt.setPastFreeRemindTime(System.currentTimeMillis());
            cloudPrompt.setPastFreeRemindCount(cloudPrompt.getPastFreeRemindCount() + 1);
        } else {
            // Paid branch: appends the time to the channel's list and bumps both the shared scalar
            // counters and the channel's count.
            long currentTime = System.currentTimeMillis();

            HashMap<Integer, List<Long>> map = cloudPrompt.getPastPayRemindTimeListMap();
            if (map == null) {
                map = new HashMap<>();
            }
            int key = Math.max(0, channel);
            List<Long> values = map.get(key);
            if (values != null && !values.isEmpty()) {
                // 最早的记录超过30天则重置
                Collections.sort(values);
                long firstTime = values.get(0);
                if (currentTime - firstTime > 1000L * 60 * 60 * 24 * 30) {
                    cloudPrompt.setPastPayRemindTime(0);
                    cloudPrompt.setPastPayRemindCount(0);
                    map.remove(key);
                    values = null;
                }
            }
            // The scalar paid time and count are shared by all channels, unlike the per-channel
            // map entries.
            cloudPrompt.setPastPayRemindTime(currentTime);
            cloudPrompt.setPastPayRemindCount(cloudPrompt.getPastPayRemindCount() + 1);
            if (values == null) {
                values = new ArrayList<>();
            }
            values.add(currentTime);
            // An existing list was changed in place and is already in the map; only a new list has
            // to be inserted.
            if (map.get(key) == null) {
                map.put(key, values);
            }
            cloudPrompt.setPastPayRemindTimeListMap(map);

            // update count map
            HashMap<Integer, Integer> countMap = cloudPrompt.getPastPayRemindCountMap();
            if (countMap == null) {
                countMap = new HashMap<>();
            }
            Integer times = countMap.get(key);
            if (times == null) {
                countMap.put(key, 1);
            } else {
                countMap.put(key, times + 1);
            }
            cloudPrompt.setPastPayRemindCountMap(countMap);
        }
        // Writes the full list back, including any newly created device entry.
        HabitCache.saveServicePromptInfo(JAGson.getInstance().toJson(services));
    }

    /**
     * 标记提醒LTE过期
     *
     * @param devId 设备ID
     * @param expired 是否显示过期提醒
     */
    public static void markLteExpire(String devId, boolean expired) {
        // Same flow as markCloudExpire for the LTE prompt: create missing entries, clear the other
        // phase's fields, then bump the time and count for this phase.
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        List<ServicePromptInfo> services = tryGetLocalServicePrompt();
        if (services == null) {
            services =new ArrayList<>();
        }
        ServicePromptInfo info = null;
        for (ServicePromptInfo prompt : services) {
            if (devId.equals(prompt.getDevId())) {
                info = prompt;
                break;
            }
        }
        if (info == null) {
            info = new ServicePromptInfo();
            info.setDevId(devId);
            services.add(info);
        }
        ServicePromptInfo.LTEPrompt lteRemind = info.getLTEPrompt();
        if (lteRemind == null) {
            lteRemind = new ServicePromptInfo.LTEPrompt();
            info.setLTEPrompt(lteRemind);
        } else {
            if (expired) {
                lteRemind.setPastRemindTime(0);
                lteRemind.setPastRemindCount(0);
            } else {
                lteRemind.setExpiredShowTime(0);
                lteRemind.setExpiredShowCount(0);
            }
        }
        if (expired) {
            lteRemind.setExpiredShowTime(System.currentTimeMillis());
            lteRemind.setExpiredShowCount(lteRemind.getExpiredShowCount() + 1);
        } else {
            lteRemind.setPastRemindTime(System.currentTimeMillis());
            lteRemind.setPastRemindCount(lteRemind.getPastRemindCount() + 1);
        }
        HabitCache.saveServicePromptInfo(JAGson.getInstance().toJson(services));
    }

    /**
     * 清除所有过期提醒
     *
     * @param devId 设备ID
     */
    public static void clearAllRemindExpire(String devId) {
        // Removes the device's whole entry, cloud and LTE state alike, and saves only when
        // something was actually removed.
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        List<ServicePromptInfo> services = tryGetLocalServicePrompt();
        if (services == null) {
            return;
        }
        ServicePromptInfo info = null;
        for (ServicePromptInfo prompt : services) {
            if (devId.equals(prompt.getDevId())) {
                info = prompt;
                break;
            }
        }
        if (info == null) {
            return;
        }
        boolean isRemoved = services.remove(info);
        if (isRemoved) {
            HabitCache.saveServicePromptInfo(JAGson.getInstance().toJson(services));
        }
    }

    /**
     * 检测是否需要重置免费服务的提醒次数
     *
     * @param devId 设备ID
     */
    private static void resetFreeCloudRemindCount(String devId) {
        // Called from shouldRemindCloudExpire when the last free prompt was in another UTC month.
        if (TextUtils.isEmpty(devId)) {
            return;
        }
        List<ServicePromptInfo> services = tryGetLocalServicePrompt();
        if (services == null) {
            return;
        }
        ServicePromptInfo info = null;
        for (ServicePromptInfo prompt : services) {
            if (devId.equals(prompt.getDevId())) {
                info = prompt;
                break;
            }
        }
        if (info == null || info.getCloudPrompt() == null) {
            return;
        }
        ServicePromptInfo.CloudPrompt cloudPrompt = info.getCloudPrompt();
        boolean currentMonth = DateUtil.isTheSameMonth(System.currentTimeMillis(), cloudPrompt.getPastFreeRemindTime(), "UTC");
        if (!currentMonth) {
            // Subtracts 5 instead of zeroing, e.g. 7 becomes 2; counts below 5 are left as they
            // are and nothing is saved.
            if (cloudPrompt.getPastFreeRemindCount() >= 5) {
                cloudPrompt.setPastFreeRemindCount(cloudPrompt.getPastFreeRemindCount() - 5);
                HabitCache.saveServicePromptInfo(JAGson.getInstance().toJson(services));
            }
        }
    }


    /**
     * 获取当前展示的不再提醒的Map
     * @return 存在返回非空
     */
    private static ServicePromptShowNoMoreInfo tryGetShowNoMoreInfo() {
        // Stored under its own HabitCache key, separate from the per-device prompt list.
        String cloudPrompt = HabitCache.getServicePromptShowNoMoreInfo();
        ServicePromptShowNoMoreInfo info = null;
        try {
            info = JAGson.getInstance().fromJson(cloudPrompt, new TypeToken<ServicePromptShowNoMoreInfo>() {}.getType());
        } catch (Exception ignore) {}
        return info;
    }

    /**
     * 标记云存储 即将过期置顶显示 不再提醒
     * @param cloudID 云存储套餐ID
     */
    public static void markShowCloudExpireSoonNoMore(String devId, int channel, boolean freeService, boolean expired, String cloudID) {
        // The store is keyed only by cloudID and this method only ever writes true; the other
        // parameters do not affect what is saved.
        if (TextUtils.isEmpty(cloudID)) {
            return;
        }
        ServicePromptShowNoMoreInfo info = tryGetShowNoMoreInfo();
        if (info == null) {
            info = new ServicePromptShowNoMoreInfo();
        }
        HashMap<String, Boolean> map = info.getCloudPastPayRemindShowOnMoreMap();
        if (map == null) {
            map = new HashMap<>();
            info.setCloudPastPayRemindShowOnMoreMap(map);
        }
        map.put(cloudID, true);
        HabitCache.saveServicePromptShowNoMoreInfo(JAGson.getInstance().toJson(info));
    }

    /**
     * 判断当前的云存储是否不再显示置顶提醒
     * @param cloudInfo 云存储服务信息
     * @return 已标记不再提醒返回true
     */
    public static boolean cloudPackageHasMarkExpireSoonShowNoMore(LocalCloudServiceInfo cloudInfo) {
        // Returns the stored flag for this package's cloud_id, or false when there is no service
        // info, no store, or no matching entry.
        if (cloudInfo == null || cloudInfo.getServiceInfo() == null) {
            return false;
        }
        ServicePromptShowNoMoreInfo info = tryGetShowNoMoreInfo();
        if (info == null) {
            info = new ServicePromptShowNoMoreInfo();
        }
        HashMap<String, Boolean> map = info.getCloudPastPayRemindShowOnMoreMap();
        if (map == null) {
            map = new HashMap<>();
            info.setCloudPastPayRemindShowOnMoreMap(map);
        }
        // cloud_id is turned into a string so it matches the string keys written by
        // markShowCloudExpireSoonNoMore.
        String cloudID = "" + cloudInfo.getServiceInfo().getCloud_id();
        Map.Entry<String, Boolean> target = null;
        for (Map.Entry<String, Boolean> cloud : map.entrySet()) {
            if (cloudID.equals(cloud.getKey())) {
                target = cloud;
                break;
            }
        }
        if (target  == null) {
            return false;
        }
        return target.getValue();
    }

    /**
     * 根据套餐总天数获取提醒边界天数
     * @param usingPackageTotalDay 套餐总天数
     * @return 提醒边界天数
     */
    public static int getCloudBoundaryByUsingPackageTotalDay(int usingPackageTotalDay) {
        // Packages longer than 90 days get a 15-day boundary, others 7; e.g. 365 gives 15, while
        // 90 gives 7.
        int boundary = 7;
        if (usingPackageTotalDay > 90) {
            boundary = 15;
        }
        return boundary;
    }

}
