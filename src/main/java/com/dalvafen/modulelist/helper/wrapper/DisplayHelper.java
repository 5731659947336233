/*
 * Supplies the time values used to show a device's timestamps: switches for live and playback, the
 * device time zone, a zone offset in milliseconds, the daylight saving shift, and a per-device
 * DisplayOption cache. Zones come from the device Options first and from the DisplayOption cache
 * second, and are converted from the device's HHMM form into hundredths of an hour.
 * getTimezoneOffset and getDST keep their results in fields where -1 means not yet computed, and
 * reset restores -1 so that the next call recomputes them.
 */
package com.dalvafen.modulelist.helper.wrapper;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.absInterface.DisplayAPI;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.cache.DisplayCache;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.utils.protocol.DaylightSavingTimeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DisplayHelper implements DisplayAPI {

    public static final String RECORD_DATE_NVR_VERSION = "02080900";
    public static final String SUPPORT_LIGHT_NVR_VERSION = "0208090c";
    public static final String REFACTOR_GATEWAY_VERSION = "3000000";

    private DeviceWrapper mWrapper;
    /**
     * getTimezoneOffset only reuses a value of 0 or more, so a negative zone offset is recomputed
     * on every call.
     */
    private int mTimezoneOffset = -1;
    private int mDST = -1;

    private DisplayOption mDisplayOption;

    public DisplayHelper(DeviceWrapper wrapper) {
        mWrapper = wrapper;
    }

    /**
     * The device packs the zone as hours and minutes, like HHMM, and the minutes are rescaled to
     * hundredths of an hour. For 530 the offset is 30, 30/60*100 gives 50, and 530-30+50 = 550.
     * For -530, Java's remainder keeps the sign, so the result is -550.
     */
    private static int convertDevTimezone2RealTimezone(int devTimeZone) {
        int offset = devTimeZone % 100;
        int timeOffset = (int) (offset * 1.0f / 60 * 100);
        // 将后两位的分钟数换算为百分之一小时
        return devTimeZone - offset + timeOffset;
    }

    @Override
    public void reset() {
        mTimezoneOffset = -1;
        mDST = -1;
    }

    @Override
    public boolean isLiveEnabled() {
        Options options = mWrapper.getDevice().getOptions();
        boolean isLiveEnable = true;
        if (options.isGot()) {
            Boolean enabled = options.isLiveFeatureEnabled(false);
            if (enabled != null) {
                isLiveEnable = enabled;
            }
        }
        return isLiveEnable;
    }

    @Override
    public boolean isPlaybackEnabled() {
        Options options = mWrapper.getDevice().getOptions();
        boolean isPlaybackEnable = true;
        if (options.isGot()) {
            Boolean enabled = options.isPlaybackFeatureEnabled(false);
            if (enabled != null) {
                isPlaybackEnable = enabled;
            }
        }
        return isPlaybackEnable;
    }

    @Override
    public Integer getTimezone() {
        Integer zone = mWrapper.getDevice().getOptions().getTimezone(false);
        int timeZone = mWrapper.getDisplay().getCache().getTimezone();
        // The Options value takes priority over the cached one; -1 in the cache means no zone is
        // stored, which gives null.
        if (zone != null) {
            return convertDevTimezone2RealTimezone(zone);
        } else if (timeZone != -1) {
            return convertDevTimezone2RealTimezone(timeZone);
        } else {
            return null;
        }
    }

    @Override
    public int getTimezoneOffset() {
        if (mTimezoneOffset >= 0) {
            return mTimezoneOffset;
        }
        // 双目设备、NVR设备、LV设备及新版网关一直用0时区
        if (mWrapper.isBinocularDevice() || mWrapper.isNVR() || mWrapper.isTouchNVR() || mWrapper.isLvDevice() || (mWrapper.isGateway() && mWrapper.isGreaterOrEqualVersion(REFACTOR_GATEWAY_VERSION))) {
            this.mTimezoneOffset = 0;
        } else {
            Integer timeZone = getTimezone();
            if (timeZone != null) {
                // The zone is in hundredths of an hour, and one hundredth is 36 seconds, so
                // multiplying by 36000 gives milliseconds: 550 becomes 19,800,000 ms, or 5.5
                // hours. When no zone is known, the field stays -1 and -1 is returned.
                this.mTimezoneOffset = timeZone * 36000;
            }
        }
        return mTimezoneOffset;
    }

    @Override
    public int getDST() {
        // Only the isSet path stores mDST; the other returns of 0 leave it at -1, so they are
        // evaluated again on the next call.
        if (mDST >= 0) {
            return mDST;
        } else {
            //本地化 根据设备所在时区的夏令时规则来显示
            Options options = mWrapper.getDevice().getOptions();
            Boolean isEnable = options.isDaylightSavingTimeEnabled(false);
            if (isEnable != null && !isEnable) {
                //如果时区下夏令时开启状态为false，那么返回设备所设置的夏令时为0
                return 0;
            }
            //解析夏令时规则的json字符串
            String dvrInfo = options.getDaylightSavingTime(false);
            RemoteInfo.DaylightSavingTimeClass timeClass = JAGson.getInstance().fromJson(dvrInfo, RemoteInfo.DaylightSavingTimeClass.class);
            if (timeClass == null) {
                return 0;
            }
            List<RemoteInfo.WeekClass> weekClasses = timeClass.getWeek();
            if (weekClasses == null || weekClasses.isEmpty()) {
                return 0;
            }
            //获取当前时间戳
            long currentTime = System.currentTimeMillis();
            int seconds = (int) (currentTime / 1000);
            //获得当前年份
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy", Locale.ENGLISH);
            // The year is formatted in the phone's default time zone, not the device's.
            String yearStr = yearFormat.format(new Date(seconds * 1000L));
            int year = Integer.parseInt(yearStr);
            //获取国别
            String country = timeClass.getCountry();
            //设置状态
            boolean isSet = true;
            //开始和结束的月份及时间
            int lastMonth = 0;
            int nextMonth = 0;
            int lastTime = 0;
            int nextTime = 0;
            //设备时间的秒数   用来判断当前时间位于start时间和end时间中间
            Integer devZone = getTimezone();
            if (devZone != null) {
                // Moves UTC seconds by the device zone before comparing them with the rule's
                // bounds; 550 hundredths times 36 adds 19,800 seconds.
                seconds += devZone * 36;
            }
            // An entry typed "start" sets the start month and time, and any other type is taken as
            // the end; if several entries share a type, the last one wins.
            for (RemoteInfo.WeekClass weekClass : weekClasses) {
                if ("start".equals(weekClass.getType())) {
                    //获取开始的月份
                    lastMonth = weekClass.getMonth();
                    lastTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(year, weekClass.getMonth(), weekClass.getWeek(), weekClass.getWeekday(), weekClass.getHour(), weekClass.getMinute());
                } else {
                    //获取结束的月份
                    nextMonth = weekClass.getMonth();
                    nextTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(year, weekClass.getMonth(), weekClass.getWeek(), weekClass.getWeekday(), weekClass.getHour(), weekClass.getMinute());
                }
                // The end moves to the next year only if the start month is already known when the
                // end entry is reached, so a start entry listed after the end entry leaves the end
                // in the current year.
                if (lastMonth > nextMonth && "Greenland".equals(country)) {
                    // 格陵兰的结束时间跨年，结束时间的年份加1
                    if ("start".equals(weekClass.getType())) {
                        lastTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(year, weekClass.getMonth(), weekClass.getWeek(), weekClass.getWeekday(), weekClass.getHour(), weekClass.getMinute());
                    } else {
                        nextTime = DaylightSavingTimeUtil.getTimeFromDaylightByInteger(year + 1, weekClass.getMonth(), weekClass.getWeek(), weekClass.getWeekday(), weekClass.getHour(), weekClass.getMinute());
                    }
                }
            }
            //当前时间早于开始时间
            if (seconds < lastTime) {
                isSet = false;
            }
            //当前时间加上偏移后不早于结束时间
            if (seconds >= nextTime - timeClass.getOffset() * 60) {
                isSet = false;
            }
            int DstHour;
            if (isSet) {
                // Integer division drops part-hours: an offset of 60 minutes gives 100, while 90
                // gives 1 and then 100, not 150.
                DstHour = timeClass.getOffset() / 60;
                //转换为小时乘100的格式，如1小时为100
                DstHour *= 100;
                return mDST = DstHour;
            } else {
                return 0;
            }
        }
    }

    @Override
    public DisplayOption getCache() {
        if (mDisplayOption == null) {
            String uid = mWrapper.getUID();
            // IPDDNS devices key their cache by the Base64 form of the UID, and other devices by
            // the UID itself; the instance is created once per helper.
            mDisplayOption = DisplayCache.getNewInstance(mWrapper.isIPDDNSDev() ? EncryptionUtil.encodeBase64(uid) : uid);
        }
        return mDisplayOption;
    }

    @Override
    public int getDSTOffset() {
        return 0;
    }
}
