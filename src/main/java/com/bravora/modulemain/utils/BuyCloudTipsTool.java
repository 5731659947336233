/*
 * Limits two kinds of cloud-service tips to once per GMT calendar day per key. Each record is one
 * HabitCache string of comma-joined "key-millis" entries: buy-cloud tips keyed by device uid, held
 * in one of three strings chosen by tag, and closed cloud-day tips keyed "uid:channel". Each check
 * method parses its string and keeps the parsed map in a field. The matching append method
 * rewrites the string from that map, so call the check before the append, and use the same tag for
 * the buy-cloud pair.
 */
package com.bravora.modulemain.utils;

import android.text.TextUtils;

import com.bravora.commonutils.cache.HabitCache;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * @name BuyCloudTipsTool
 * @description 用于控制出现购买云服务提示的间隔
 */
public class BuyCloudTipsTool {

    private static final String TAG = "BuyCloudTipsUtil";

    /**
     * Entries parsed by the last checkDeviceShouldShow; null when the stored value was empty or
     * had no separator.
     */
    private HashMap<String, String> mBuyCloudTipsTimestamp;
    /**
     * Entries parsed by the last checkShouldShowCloudDayTips, keyed uid:channel.
     */
    private HashMap<String, String> mCloudDayTipsCloseTimestamp;

    /**
     * Tag 1 reads the push string, 2 the alert string, and any other value the default string;
     * setTimestampDataByTag uses the same mapping.
     */
    private String getTimestampDataByTag(int tag) {
        switch (tag) {
            case 1:
                return HabitCache.getShowPushBuyCloudTipsTime();
            case 2:
                return HabitCache.getShowAlertBuyCloudTipsTime();
            default:
                return HabitCache.getShowBuyCloudTipsTime();
        }
    }

    private void setTimestampDataByTag(int tag, String data) {
        switch (tag) {
            case 1:
                HabitCache.setShowPushBuyCloudTipsTime(data);
                break;
            case 2:
                HabitCache.setShowAlertBuyCloudTipsTime(data);
                break;
            default:
                HabitCache.setShowBuyCloudTipsTime(data);
        }
    }

    /**
     * 检测当前设备是否时间上应该显示购买云服务提示
     *
     * @param tag 主要区分推送消息和普通的直播播放器，0用于普通播放器，1用于推送消息
     * @param uid 设备的ID值
     * @return 根据时间戳计算当前是否应该显示提示，true为应该显示，false不应该显示
     */
    public boolean checkDeviceShouldShow(int tag, String uid) {
        String timestampData = getTimestampDataByTag(tag);
        // Cleared first, so an append after an empty or unseparated value falls back to adding
        // onto the stored string.
        mBuyCloudTipsTimestamp = null;
        if (TextUtils.isEmpty(timestampData)) {
            return true;
        }
        // Entries are split on "-", and any that do not split into exactly two parts, such as a
        // uid containing "-", are skipped. A single entry without commas is parsed the same way. A
        // value with neither separator is kept whole and read as the timestamp for every uid.
        if (timestampData.contains(",")) {
            HashMap<String, String> dataMap = new HashMap<>();
            String[] deviceDatas = timestampData.split(",");
            for (String data : deviceDatas) {
                String[] keyValue = data.split("-");
                if (keyValue.length == 2) {
                    dataMap.put(keyValue[0], keyValue[1]);
                }
            }
            mBuyCloudTipsTimestamp = dataMap;
            timestampData = dataMap.get(uid);
        } else if (timestampData.contains("-")) {
            HashMap<String, String> dataMap = new HashMap<>();
            String[] deviceDatas = timestampData.split("-");
            if (deviceDatas.length == 2) {
                dataMap.put(deviceDatas[0], deviceDatas[1]);
            }
            mBuyCloudTipsTimestamp = dataMap;
            timestampData = dataMap.get(uid);
        }
        if (!TextUtils.isEmpty(timestampData)) {
            long timestamp = 0;
            try {
                timestamp = Long.parseLong(timestampData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Shows the tip when the uid has no entry or its stamp is on another day. An
            // unparsable or zero value gives 0 and hides the tip.
            return timestamp != 0 && !isOnToday(timestamp);
        }
        return true;
    }

    /**
     * 记录最新显示时间
     */
    public void appendBuyCloudTipStampData(int tag, String uid) {
        // Rewrites the string from the parsed map. An existing uid gets the current time and the
        // trailing comma is removed; a new uid is appended after that comma, e.g. {A=100} with uid
        // B gives "A-100,B-<now>". Entry order follows HashMap iteration.
        if (mBuyCloudTipsTimestamp != null && mBuyCloudTipsTimestamp.size() > 0) {
            boolean isDeviceChange = false;
            if (mBuyCloudTipsTimestamp.containsKey(uid)) {
                isDeviceChange = true;
                mBuyCloudTipsTimestamp.put(uid, System.currentTimeMillis() + "");
            }
            StringBuilder stringBuilder = new StringBuilder();
            Set<Map.Entry<String, String>> entitySet = mBuyCloudTipsTimestamp.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entitySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                stringBuilder.append(entry.getKey()).append("-").append(entry.getValue());
                stringBuilder.append(",");
            }
            if (isDeviceChange) {
                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
            } else {
                stringBuilder.append(uid).append("-").append(System.currentTimeMillis());
            }
            setTimestampDataByTag(tag, stringBuilder.toString());
        } else {
            // No parsed map: the new entry is added onto the stored string as it is.
            String storedData = getTimestampDataByTag(tag);
            if (TextUtils.isEmpty(storedData)) {
                setTimestampDataByTag(tag, uid + "-" + System.currentTimeMillis());
            } else {
                setTimestampDataByTag(tag, storedData + "," + uid + "-" + System.currentTimeMillis());
            }
        }
    }

    /**
     * @description 检测是否需要显示关闭警报提示
     */
    public boolean checkShouldShowCloudDayTips(String uid, int channel) {
        // Same parsing and show rule as checkDeviceShouldShow, with keys built from uid and
        // channel, e.g. uid abc and channel 2 give abc:2.
        String cachedData = HabitCache.getCloseAlertCloudDayTipsTime();
        if (TextUtils.isEmpty(cachedData)) {
            return true;
        }
        String mFlag = uid + ":" + channel;
        if (cachedData.contains(",")) {
            HashMap<String, String> dataMap = new HashMap<>();
            String[] deviceDatas = cachedData.split(",");
            for (String data : deviceDatas) {
                String[] keyValue = data.split("-");
                if (keyValue.length == 2) {
                    dataMap.put(keyValue[0], keyValue[1]);
                }
            }
            mCloudDayTipsCloseTimestamp = dataMap;
            cachedData = dataMap.get(mFlag);
        } else if (cachedData.contains("-")) {
            HashMap<String, String> dataMap = new HashMap<>();
            String[] deviceDatas = cachedData.split("-");
            if (deviceDatas.length == 2) {
                dataMap.put(deviceDatas[0], deviceDatas[1]);
            }
            mCloudDayTipsCloseTimestamp = dataMap;
            cachedData = dataMap.get(mFlag);
        }
        if (!TextUtils.isEmpty(cachedData)) {
            long timestamp = 0;
            try {
                timestamp = Long.parseLong(cachedData);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return timestamp != 0 && !isOnToday(timestamp);
        }
        return true;
    }


    /**
     * @description 记录关闭警报提示的最新缓存时间戳
     */
    public void appendCloudDayTipStampData(String uid, int channel) {
        String mFlag = uid + ":" + channel;
        // Same rewrite as appendBuyCloudTipStampData, using the map from the last
        // checkShouldShowCloudDayTips.
        if (mCloudDayTipsCloseTimestamp != null && mCloudDayTipsCloseTimestamp.size() > 0) {
            boolean isDeviceChange = false;
            if (mCloudDayTipsCloseTimestamp.containsKey(mFlag)) {
                isDeviceChange = true;
                mCloudDayTipsCloseTimestamp.put(mFlag, System.currentTimeMillis() + "");
            }
            StringBuilder stringBuilder = new StringBuilder();
            Set<Map.Entry<String, String>> entitySet = mCloudDayTipsCloseTimestamp.entrySet();
            Iterator<Map.Entry<String, String>> iterator = entitySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                stringBuilder.append(entry.getKey()).append("-").append(entry.getValue());
                stringBuilder.append(",");
            }
            if (isDeviceChange) {
                stringBuilder.deleteCharAt(stringBuilder.lastIndexOf(","));
            } else {
                stringBuilder.append(mFlag).append("-").append(System.currentTimeMillis());
            }
            HabitCache.setCloseAlertCloudDayTipsTime(stringBuilder.toString());
        } else {
            String storedData = HabitCache.getCloseAlertCloudDayTipsTime();
            if (TextUtils.isEmpty(storedData)) {
                HabitCache.setCloseAlertCloudDayTipsTime(mFlag + "-" + System.currentTimeMillis());
            } else {
                HabitCache.setCloseAlertCloudDayTipsTime(storedData + "," + mFlag + "-" + System.currentTimeMillis());
            }
        }
    }

    /**
     * @param timeStamps 时间戳
     * @return 时间戳对应的日期是否为当前日期
     * @description 按 GMT 时区比较年、月、日是否相等
     */
    public static boolean isOnToday(long timeStamps) {
        // One GMT calendar reads today's year, month and day and is then moved to the stamp. The
        // day boundary is midnight GMT, so a stamp from 23:59 GMT yesterday counts as another day
        // whatever the local date.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentMonth = currentCalendar.get(Calendar.MONTH);
        int currentDay = currentCalendar.get(Calendar.DATE);
        currentCalendar.setTimeInMillis(timeStamps);
        int calendarYear = currentCalendar.get(Calendar.YEAR);
        int calendarMonth = currentCalendar.get(Calendar.MONTH);
        int calendarDay = currentCalendar.get(Calendar.DATE);
        return currentYear == calendarYear &&
                currentMonth == calendarMonth &&
                currentDay == calendarDay;
    }
}
