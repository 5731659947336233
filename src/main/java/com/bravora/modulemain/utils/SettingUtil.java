/*
 * Turns raw setting keys, signal numbers and comma-separated weekday lists into display text by
 * mapping them to SrcStringManager resource ids. When a key is not recognised, some methods echo
 * it back and others return an empty string. The class holds no state of its own, only the
 * WEEK_LIST table and the MODE constants, which weekDayDataString2Desc writes into a
 * caller-supplied array. The handleOsd overloads look up a device, choose a nickname, cut it to 15
 * characters and push it as OSD text through the device options sessions, but only if the device
 * passes several capability checks.
 */
package com.bravora.modulemain.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.utils.protocol.DaylightSavingTimeUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Calendar;

public class SettingUtil {
    /**
     * Mode codes that weekDayDataString2Desc writes into mode[0]: every day, work days, the
     * Sunday-plus-Saturday pair, or any other selection.
     */
    public static final int MODE_EVERY_DAY = 0;
    public static final int MODE_WORK_DAY = 1;
    public static final int MODE_WEEKDAY = 2;
    public static final int MODE_CUSTOM = 3;
    /**
     * Indexed by the day numbers in a weekday list, from the sun entry at index 0 to the sat entry
     * at index 6. The weekend and work-day checks in weekDayDataString2Desc rely on index 0 and
     * index 6 being the two end days.
     */
    public static final int[] WEEK_LIST = new int[]{SrcStringManager.SRC_person_alarm_selct_time_sun,
            SrcStringManager.SRC_person_alarm_selct_time_monday,
            SrcStringManager.SRC_person_alarm_selct_time_tuesday,
            SrcStringManager.SRC_person_alarm_selct_time_wed,
            SrcStringManager.SRC_person_alarm_selct_time_thur,
            SrcStringManager.SRC_person_alarm_selct_time_fri,
            SrcStringManager.SRC_person_alarm_selct_time_sat,
    };

    public static String getSwitchState(Context context, boolean enable) {
        // Gives the same open/close texts that getHumanoidFrame and getFaceDetection return for
        // "open" and "close".
        return context.getString(enable ? SrcStringManager.SRC_play_open : SrcStringManager.SRC_play_close);
    }

    public static String getLanguageValue(Context context, String data) {

        String value;
        int id;
        // A null data throws NullPointerException when Java switches on it, so callers must pass a
        // non-null key; the same holds for every switch-on-String method here except
        // getTFStateValue and getWarningToneType.
        switch (data) {
            case "english":
                id = SrcStringManager.SRC_English;
                break;
            case "chinese":
                id = SrcStringManager.SRC_Chinese;
                break;
            case "german":
                id = SrcStringManager.SRC_German;
                break;
            case "japanese":
                id = SrcStringManager.SRC_Japanese;
                break;
            case "portuguese":
                id = SrcStringManager.SRC_Portuguese;
                break;
            case "spanish":
                id = SrcStringManager.SRC_Spanish;
                break;
            case "korean":
                id = SrcStringManager.SRC_Korean;
                break;
            case "russian":
                id = SrcStringManager.SRC_Russian;
                break;
            case "thai":
                // The thai, arabic and vietnam cases return a fixed literal straight away and
                // never reach the resource lookup below.
                value = "ไทย";
                return value;
            case "arabic":
                value = "بالعربية";
                return value;
            case "vietnam":
                value = "Tiếng Việt";
                return value;
            default:
                // Zero means "no resource", so the lookup below is skipped and the raw key is
                // shown, e.g. "french" comes back as "french".
                id = 0;
                break;
        }

        if (id == 0) {
            value = data;
        } else {
            value = context.getResources().getString(id);
        }

        return value;
    }

    /**
     * Short labels for the definition keys; unknown keys are returned unchanged.
     */
    public static String getDefinitionValue(Context context, String data) {
        String value;
        switch (data) {
            case "fluency":
                value = context.getResources().getString(SrcStringManager.SRC_SD);
                break;
            case "BD":
                value = context.getResources().getString(SrcStringManager.SRC_BD);
                break;
            case "HD":
                value = context.getResources().getString(SrcStringManager.SRC_HD);
                break;
            case "auto":
                value = context.getResources().getString(SrcStringManager.SRC_auto);
                break;
            default:
                value = data;
                break;
        }

        return value;
    }

    public static String getDefinitionLongValue(Context context, String data) {
        String value;
        switch (data) {
            case "fluency":
                // Differs from getDefinitionValue only for "fluency" and "HD", which use the
                // devicesetting resources; "BD" and "auto" give the same text in both methods.
                value = context.getResources().getString(SrcStringManager.SRC_devicesetting_sd);
                break;
            case "BD":
                value = context.getResources().getString(SrcStringManager.SRC_BD);
                break;
            case "HD":
                value = context.getResources().getString(SrcStringManager.SRC_devicesetting_hd);
                break;
            case "auto":
                value = context.getResources().getString(SrcStringManager.SRC_auto);
                break;
            default:
                value = data;
                break;
        }
        return value;
    }

    public static String getIRCutFilterValue(Context context, String data) {

        String value;
        switch (data) {
            case "smart":
                value = context.getResources().getString(SrcStringManager.SRC_smart);
                break;
            case "night":
                value = context.getResources().getString(SrcStringManager.SRC_night);
                break;
            case "light":
                // The "light" key is shown with the SRC_color_full text, not with a resource named
                // after light.
                value = context.getResources().getString(SrcStringManager.SRC_color_full);
                break;
            case "auto":
                value = context.getResources().getString(SrcStringManager.SRC_auto);
                break;
            case "daylight":
                value = context.getResources().getString(SrcStringManager.SRC_sunlight);
                break;
            case "ir":
                value = context.getResources().getString(SrcStringManager.SRC_infrared);
                break;
            default:
                value = data;
        }
        return value;
    }

    public static String getTFStateValue(Context context, String data) {
        String value;
        int id;
        // Only this branch leaves id at zero, so null is the only input that returns an empty
        // string.
        if (data == null) {
            value = "";
            id = 0;
        } else {
            switch (data) {
                case "ok":
                    id = SrcStringManager.SRC_tfCard_normal;
                    break;
                case "formatting":
                    id = SrcStringManager.SRC_formatting;
                    break;
                case "no_tfcard":
                    id = SrcStringManager.SRC_tfCard_nothing;
                    break;
                case "no_format":
                    id = SrcStringManager.SRC_tfCard_noFormat;
                    break;
                case "abnormal":
                case "exception":
                    id = SrcStringManager.SRC_alarm_tf_exception;
                    break;
                case "already_format":
                // Unknown states fall through with "already_format", so every non-null input ends
                // in a resource lookup and the raw state string is never shown.
                default:
                    id = SrcStringManager.SRC_tfCard_already_for_mat;
                    break;
            }
            value = data;
        }
        if (id != 0) {
            value = context.getResources().getString(id);
        }

        return value;

    }

    public static String getImageStyleValue(Context context, String data) {
        String value;
        switch (data) {
            case "standard":
                value = context.getResources().getString(SrcStringManager.SRC_standard);
                break;
            case "bright":
                value = context.getResources().getString(SrcStringManager.SRC_bright);
                break;
            case "gorgeous":
                value = context.getResources().getString(SrcStringManager.SRC_gorgeous);
                break;
            default:
                value = data;
                break;
        }

        return value;
    }

    public static String getMotionSensitivity(Context context, String data) {
        // "normal" maps to the same centre text used for middle signal strength; unknown keys are
        // echoed back.
        String value = data;
        switch (data) {
            case "highest":
                value = context.getResources().getString(SrcStringManager.SRC_deviceSetting_highest);
                break;
            case "high":
                value = context.getResources().getString(SrcStringManager.SRC_high);
                break;
            case "normal":
                value = context.getResources().getString(SrcStringManager.SRC_centre);
                break;
            case "low":
                value = context.getResources().getString(SrcStringManager.SRC_low);
                break;
            case "lowest":
                value = context.getResources().getString(SrcStringManager.SRC_deviceSetting_lowest);
                break;
            default:
                value = data;
                break;
        }

        return value;
    }

    public static String getHumanoidFrame(Context context, String data) {
        String value;
        switch (data) {
            case "open":
                value = context.getResources().getString(SrcStringManager.SRC_play_open);
                break;
            case "close":
                value = context.getResources().getString(SrcStringManager.SRC_play_close);
                break;
            default:
                value = data;
                break;
        }

        return value;
    }

    public static String getFaceDetection(Context context, String data) {
        String value;
        switch (data) {
            case "open":
                value = context.getResources().getString(SrcStringManager.SRC_play_open);
                break;
            case "close":
                value = context.getResources().getString(SrcStringManager.SRC_play_close);
                break;
            default:
                value = data;
                break;
        }

        return value;
    }

    public static String getDaylightSavingTimeCountry(Context context, String data) {
        String value;
        switch (data) {
            // "default" is shown as Germany, which matches getDSTJson, where "default" and
            // "Germany" share a code; the two switches use the same key set and should be kept in
            // step.
            case "default":
            case "Germany":
                value = context.getResources().getString(SrcStringManager.SRC_devSetting_Germany);
                break;
            case "Israel":
                value = context.getResources().getString(SrcStringManager.SRC_devSetting_Israel);
                break;
            case "Poland":
                value = context.getResources().getString(SrcStringManager.SRC_devSetting_Poland);
                break;
            case "Netherlands":
                value = context.getResources().getString(SrcStringManager.SRC_devSetting_Netherlands);
                break;
            case "Greenland":
                value = context.getResources().getString(SrcStringManager.SRC_devSetting_Brazil);
                break;
            case "Iran":
                value = context.getResources().getString(SrcStringManager.SRC_devSetting_Iran);
                break;
            case "Washington":
                value = context.getResources().getString(SrcStringManager.SRC_United_States);
                break;
            case "Canberra":
                value = context.getResources().getString(SrcStringManager.SRC_Australia);
                break;
            default:
                value = data;
                break;
        }

        return value;
    }

    public static String getDSTJson(String data) {

        // The year is read from the device clock on each call, so the same country key can give a
        // different result after New Year.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        String str;
        // Each key is passed to DaylightSavingTimeUtil.getString as a fixed numeric code together
        // with the year, and the result is returned unchanged.
        switch (data) {
            case "default":
            case "Germany":
                str = DaylightSavingTimeUtil.getString(101, year);
                break;
            case "Poland":
                str = DaylightSavingTimeUtil.getString(103, year);
                break;
            case "Israel":
                str = DaylightSavingTimeUtil.getString(105, year);
                break;
            case "Netherlands":
                str = DaylightSavingTimeUtil.getString(102, year);
                break;
            case "Greenland":
                str = DaylightSavingTimeUtil.getString(106, year);
                break;
            case "Iran":
                str = DaylightSavingTimeUtil.getString(104, year);
                break;
            case "Washington":
                str = DaylightSavingTimeUtil.getString(107, year);
                break;
            case "Canberra":
                str = DaylightSavingTimeUtil.getString(108, year);
                break;
            default:
                // Unrecognised keys get the same code as "Greenland" instead of being echoed back.
                str = DaylightSavingTimeUtil.getString(106, year);
                break;
        }

        return str;
    }

    public static String getDeviceSignal(Context context, int signal) {

        String value;
        // Bands: zero or below gives the no-signal text, 1 to 29 weak, 30 to 50 centre, above 50
        // strong. For example, 50 is centre and 51 is strong.
        if (signal <= 0) {
            value = context.getResources().getString(SrcStringManager.SRC_devicesetting_no);
        } else if (signal < 30) {
            value = context.getResources().getString(SrcStringManager.SRC_weak);
        } else if (signal > 50) {
            value = context.getResources().getString(SrcStringManager.SRC_strong);
        } else {
            value = context.getResources().getString(SrcStringManager.SRC_centre);
        }

        return value;
    }

    /**
     * 判断设备信号是否较弱
     *
     * @param signal 设备信号数值
     * @return true-弱 false-否
     */
    public static boolean isDeviceSignalWeak(int signal) {
        // Zero and negative values are left out, so a device with no signal is not also reported
        // as weak; this matches the no-signal band in getDeviceSignal.
        return signal < 30 && signal > 0;
    }

    /**
     * 获得设备信号等级
     *
     * @param signal 设备信号数值
     * @return 0-弱 1-中 2-强
     */
    public static int getDeviceSignalLevel(int signal) {
        // Ranges here: below 30 gives 0, 30 to 50 gives 1, above 50 gives 2.
        return signal < 30 ? 0 : signal > 50 ? 2 : 1;
    }

    public static boolean is4GDeviceSignalWeak(int signal) {
        // Uses the 4G scale, where 4 to 14 is the weak band of get4GDeviceSignal and values below
        // 4 count as no signal.
        return signal < 15 && signal >= 4;
    }

    public static String get4GDeviceSignal(Context context, int signal) {

        String value = "";
        // Only 4 to 31 counts as a real 4G reading; anything outside it, such as 2 or 99, shows
        // the no-signal text. Inside that range, 25 and up is strong, 15 to 24 centre and 4 to 14
        // weak.
        if (signal < 4 || signal > 31) {
            value = context.getResources().getString(SrcStringManager.SRC_devicesetting_no);
        } else if (signal >= 25) {
            value = context.getResources().getString(SrcStringManager.SRC_strong);
        } else if (signal >= 15) {
            value = context.getResources().getString(SrcStringManager.SRC_centre);
        } else {
            value = context.getResources().getString(SrcStringManager.SRC_weak);
        }

        return value;
    }

    public static String getOSDDateFormat(Context context, String str) {

        String format = "";
        // Builds the label by joining the year, month and day resource strings in the order the
        // key names. A key that matches no case returns the initial empty string.
        switch (str) {
            case "YYYYMMDD":
                format = context.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeYY)
                        + context.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeMM)
                        + context.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeDD);
                break;
            case "DDMMYYYY":
                format = context.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeDD)
                        + context.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeMM)
                        + context.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeYY);
                break;
            case "MMDDYYYY":
                format = context.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeMM)
                        + context.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeDD)
                        + context.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup_startTimeYY);
                break;
        }
        return format;
    }

    public static void handleOsd(DeviceWrapper wrapper, MonitorDevice device) {
        // An empty nickname makes the three-argument overload fall back to the nickname stored in
        // the wrapper's info.
        handleOsd(wrapper, device, "");
    }


    public static void handleOsd(String uid, String nickname) {
        // Nothing happens if the uid is not in the default device list; the device passed on is
        // the wrapper's own.
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
        if (wrapper != null) {
            handleOsd(wrapper, wrapper.getDevice(), nickname);
        }
    }

    public static void handleOsd(DeviceWrapper wrapper, MonitorDevice device, String nickname) {
        // Only single-channel devices that are not shared with this account qualify. A battery
        // device also needs Cn OSD support in the next checks, while other devices need only OSD
        // set support.
        if (wrapper != null && wrapper.getChannelCount() <= 1 && !wrapper.isFromShare()) {
            if (device != null && device.getOptions() != null && device.getOptions().isSupportOSDSet()) {
                if (!wrapper.isBatteryDev() || device.getOptions().isSupportCnOsd()) {
                    String target = "";
                    String source = wrapper.getInfo() == null ? "" : wrapper.getInfo().getNickname();
                    // A non-empty nickname argument wins over the stored nickname; if both are
                    // empty, no command is sent.
                    if (!TextUtils.isEmpty(nickname)) {
                        target = nickname;
                    } else if (!TextUtils.isEmpty(source)) {
                        target = source;
                    }

                    if (!TextUtils.isEmpty(target)) {
                        // Cuts the text to its first 15 UTF-16 characters, so "Front door camera
                        // 01" becomes "Front door came".
                        if (target.length() > 15) {
                            target = target.substring(0, 15);
                        }

                        // The commands go out only when the text differs from the current value
                        // returned by getOSDTextStr(false), which avoids a resend when nothing
                        // changed.
                        if (!target.equals(device.getOptions().getOSDTextStr(false))) {
                            device.getOptions().newSetSession().setOSDSettingTextStr(target).commit();
                            // After the set session is committed, a separate get session asks for
                            // the OSD text setting.
                            device.getOptions().newGetSession().appendOSDTextSetting().commit();
                        }
                    }
                }
            }
        }
    }

    public static String getHomeMode(Context context, String data) {
        String value;
        switch (data) {
            case "inside":
                value = context.getResources().getString(SrcStringManager.SRC_deviceSetting_athome);
                break;
            case "outside":
                value = context.getResources().getString(SrcStringManager.SRC_deviceSetting_offhome);
                break;
            // Unlike most mappers here, unknown keys give an empty string, not the raw key.
            default:
                value = "";
                break;
        }

        return value;
    }

    public static String getAlertVoiceType(Context context, String data) {
        String value;
        switch (data) {
            case "custom":
                value = context.getResources().getString(SrcStringManager.SRC_deviceSetting_tone_Settings_Custom);
                break;
            case "default":
                value = context.getResources().getString(SrcStringManager.SRC_deviceSetting_tone_Settings_default);
                break;
            // Unknown tone types give an empty string; only "custom" and "default" have labels.
            default:
                value = "";
                break;
        }

        return value;
    }

    /**
     * Returns true only for "custom"; null, "default" and every other value give false.
     */
    public static boolean getWarningToneType(String data) {
        if (data == null) {
            return false;
        } else {
            switch (data) {
                case "custom":
                    return true;
                case "default":
                default:
                    return false;
            }
        }


    }

    public static String weekDayDataString2Desc(Context context, String dataString) {
        // With no selection array and no mode holder, the method uses only the parsed string and
        // reports no mode.
        return weekDayDataString2Desc(context, dataString, null, null);
    }

    /**
     * @param mode 0代表每天，1代表工作日,2代表周末,3代表自定义
     */
    public static String weekDayDataString2Desc(Context context, String dataString, boolean[] chooseWeeks, int[] mode) {
        // When a caller passes its own array, it is written into and not cleared first, so any
        // entries already true stay true.
        if (chooseWeeks == null) {
            chooseWeeks = new boolean[7];
        }
        StringBuilder stringBuilder = new StringBuilder();
        int count = 0;
        if (dataString != null) {
            String[] params = dataString.split(",");
            for (String param : params) {
                // Tokens that are empty or contain a non-digit, such as a space in "1, 2", are
                // skipped. Digit tokens must be 0 to 6, because they index both chooseWeeks and
                // WEEK_LIST.
                if (!TextUtils.isEmpty(param) && TextUtils.isDigitsOnly(param)) {
                    int week = Integer.parseInt(param);
                    chooseWeeks[week] = true;
                    // count counts accepted tokens, not distinct days, so a repeated day number
                    // adds to it again.
                    count++;

                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(',');
                    }
                    stringBuilder.append(context.getResources().getString(WEEK_LIST[week]));
                }
            }
        } else {
            // With no data string, the text is built from the caller's array instead. A fresh
            // all-false array gives an empty string and MODE_CUSTOM.
            for (int i = 0; i < chooseWeeks.length; ++i) {
                if (chooseWeeks[i]) {
                    count++;

                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(',');
                    }
                    stringBuilder.append(context.getResources().getString(WEEK_LIST[i]));
                }
            }
        }
        // Order of checks: seven or more entries mean every day; exactly index 0 and index 6 mean
        // the weekend text; five entries that leave out both index 0 and index 6 mean work days;
        // anything else returns the joined day names. For example, "1,2,3,4,5" gives the work-day
        // text, "0,6" the weekend text, and "1,3" the two day names joined by a comma.
        if (count >= 7) {
            if (mode != null && mode.length > 0) {
                mode[0] = MODE_EVERY_DAY;
            }
            return context.getResources().getString(SrcStringManager.SRC_deviceSetting_every_day);
        } else if (count == 2 && chooseWeeks[0] && chooseWeeks[6]) {
            if (mode != null && mode.length > 0) {
                // The weekend case stores MODE_WEEKDAY, which is the mode code this class keeps
                // for the Sunday-plus-Saturday selection.
                mode[0] = MODE_WEEKDAY;
            }
            return context.getResources().getString(SrcStringManager.SRC_deviceSetting_weekend);
        } else if (count == 5 && !chooseWeeks[0] && !chooseWeeks[6]) {
            if (mode != null && mode.length > 0) {
                mode[0] = MODE_WORK_DAY;
            }
            return context.getResources().getString(SrcStringManager.SRC_deviceSetting_Working_day);
        } else {
            if (mode != null && mode.length > 0) {
                mode[0] = MODE_CUSTOM;
            }
            // Day names come out in input order for a data string and in index order for an array.
            return stringBuilder.toString();
        }
    }

    public static String getRecordStreamV2(Context context, String recordType) {
        String value;
        // Maps the "sub" stream to the SD video text and "main" to the ultra-clear text; any other
        // stream name gives an empty string.
        switch (recordType) {
            case "sub":
                value = context.getResources().getString(SrcStringManager.SRC_deviceSetting_clarity_SD_video);
                break;
            case "main":
                value = context.getResources().getString(SrcStringManager.SRC_deviceSetting_clarity_Ultra_clear_video);
                break;
            default:
                value = "";
                break;
        }
        return value;
    }

    public static String getNetworkType(Context context, String networkType) {
        String value;
        // Keys are matched case-sensitively as "Auto", "Gsm" and "Wifi", so "wifi" returns an
        // empty string.
        switch (networkType) {
            case "Auto":
                value = context.getString(SrcStringManager.SRC_Devicesetting_Auto);
                break;
            case "Gsm":
                value = context.getString(SrcStringManager.SRC_Devicesetting_4G);
                break;
            case "Wifi":
                value = context.getString(SrcStringManager.SRC_Devicesetting_WiFi);
                break;
            default:
                value = "";
                break;
        }
        return value;
    }
}
