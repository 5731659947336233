/*
 * Keeps a process-wide, per-device cache of battery level and signal strength, plus static
 * counters and playback-page signal values. Updates create a device entry on first use through
 * putIfAbsent, so concurrent first writers end up sharing one entry. A reading tagged BLE always
 * replaces the stored value, while any other tag fills it only while it is still negative. Getters
 * return -1 for an empty id, an unknown device, or, when onlyAcceptBLE is set, a value last
 * written by a non-BLE source.
 */
package com.bravora.modulemain.helper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 设备电量及信号强度Pool
 */
public class DevPowerSignalInfoPool {
    public static final String CACHE_TAG_BLE = "BLE";
    public static final String CACHE_TAG_ALI_LOG = "ali_log";

    /**
     * Entries are added lazily by the update methods and no method here removes them, so a
     * device's values last for the life of the process.
     */
    private static final ConcurrentHashMap<String/*device id*/, DevPowerSignalInfo>  _cache = new ConcurrentHashMap<>();

    /**
     * Each add call increments its counter by one, or resets it to zero when forceClean is true.
     */
    private static int sCardClickWeakHelpCnt = 0;
    private static int sPreviewClickWeakHelpCnt = 0;
    //<editor-fold desc="播放页 Signal关联数据">
    /* 播放页 Signal */
    private static int sPlaySignalValue = 0;
    private static int sPlaySignalType = 0;
    private static String sPlaySignalMsg = "";
    private static List<String> sPlaySignalDescArr = new ArrayList<>();
    //</editor-fold>

    //<editor-fold desc="电量及信号信息 初始状态为-1">
    private static class DevPowerSignalInfo
    {
        /**
         * Both values start at -1, which the update methods treat as "not yet set" and the getters
         * return unchanged.
         */
        String deviceID;

        float powerValue = -1;
        String powerUpdateTag;

        int signalValue = -1;
        String signalUpdateTag;
    }
    //</editor-fold>

    /**
     * 更新设备电量及信号强度
     */
    public static void updateDeviceInfo(String devID, Integer powerO, String powerTag, Integer signalO, String signalTag)
    {
        // 注：若某些字段不存在时，不要传错误值，即取为null。设置null时，会忽略该字段的更新

        if (null != powerO)
        {
            updateDevicePowerInfo(devID, powerO, powerTag);
        }
        if (null != signalO)
        {
            updateDeviceSignalInfo(devID, signalO, signalTag);
        }
    }

    //<editor-fold desc="***** 电量相关 *****">
    public static void updateDevicePowerInfo(String deviceID, float powerValue, String tag)
    {
        // Null or empty ids are dropped, so no entry is ever keyed by an empty string.
        if (TextUtils.isEmpty(deviceID)) return;

        DevPowerSignalInfo info = _cache.get(deviceID);
        if (null == info)
        {
            info = new DevPowerSignalInfo();
            info.deviceID = deviceID;

            // Another thread may insert between get and putIfAbsent; adopting its entry keeps one
            // object per device so neither update lands on a discarded copy.
            DevPowerSignalInfo prev = _cache.putIfAbsent(deviceID, info);
            if (null != prev) info = prev;
        }

        // 优先BLE来源，次后非BLE来源
        if (CACHE_TAG_BLE.equals(tag) || (info.powerValue < 0)) {
            // Example: with 80 stored from "ali_log", a later "ali_log" 60 is ignored but a "BLE"
            // 50 replaces it; a negative input leaves the slot open for any tag.
            info.powerValue = powerValue;
            info.powerUpdateTag = tag;
        }
    }

    public static float getDevicePower(String deviceID)
    {
        // -1 stands for "no reading" here, matching the initial value of a new entry.
        if (TextUtils.isEmpty(deviceID)) return -1;

        DevPowerSignalInfo info = _cache.get(deviceID);
        if (null == info) return -1;

        return info.powerValue;
    }

    public static float getDevicePower(String deviceID, boolean onlyAcceptBLE)
    {
        if (TextUtils.isEmpty(deviceID)) return -1;

        DevPowerSignalInfo info = _cache.get(deviceID);
        if (null == info) return -1;

        // With onlyAcceptBLE, a value from any other tag, or a null tag when nothing was written,
        // reports -1 even though a value is stored.
        if (onlyAcceptBLE && !CACHE_TAG_BLE.equals(info.powerUpdateTag)) {
            return -1;
        }

        return info.powerValue;
    }
    //</editor-fold>

    //<editor-fold desc="***** 信号相关 *****">
    public static void updateDeviceSignalInfo(String deviceID, int signalValue, String tag)
    {
        // Follows the same lazy-entry and BLE-priority rules as updateDevicePowerInfo, applied to
        // the signal fields.
        if (TextUtils.isEmpty(deviceID)) return;

        DevPowerSignalInfo info = _cache.get(deviceID);
        if (null == info)
        {
            info = new DevPowerSignalInfo();
            info.deviceID = deviceID;

            DevPowerSignalInfo prev = _cache.putIfAbsent(deviceID, info);
            if (null != prev) info = prev;
        }

        // 优先BLE来源，次后非BLE来源
        if (CACHE_TAG_BLE.equals(tag) || (info.signalValue < 0)) {
            info.signalValue = signalValue;
            info.signalUpdateTag = tag;
        }
    }

    public static int getDeviceSignal(String deviceID)
    {
        if (TextUtils.isEmpty(deviceID)) return -1;

        DevPowerSignalInfo info = _cache.get(deviceID);
        if (null == info) return -1;

        return info.signalValue;
    }

    public static int getDeviceSignal(String deviceID, boolean onlyAcceptBLE)
    {
        if (TextUtils.isEmpty(deviceID)) return -1;

        DevPowerSignalInfo info = _cache.get(deviceID);
        if (null == info) return -1;

        // Mirrors the power getter: a value stored by a non-BLE tag is hidden when only BLE is
        // accepted.
        if (onlyAcceptBLE && !CACHE_TAG_BLE.equals(info.signalUpdateTag)) {
            return -1;
        }

        return info.signalValue;
    }
    //</editor-fold>

    public static int getCardClickWeakHelpCnt() {
        return sCardClickWeakHelpCnt;
    }

    public static void addCardClickWeakHelpCnt(boolean forceClean) {

        // forceClean resets the counter instead of counting this click.
        if (forceClean) {
            sCardClickWeakHelpCnt = 0;
        } else {
            sCardClickWeakHelpCnt++;
        }

    }

    public static int getPreviewClickWeakHelpCnt() {
        return sPreviewClickWeakHelpCnt;
    }

    /**
     * Works like the card counter: it resets on forceClean and otherwise increments.
     */
    public static void addPreviewClickWeakHelpCnt(boolean forceClean) {
        if (forceClean) {
            sPreviewClickWeakHelpCnt = 0;
        } else {
            sPreviewClickWeakHelpCnt++;
        }
    }

    //<editor-fold desc="***** 播放页 Signal相关 *****">
    public static int getsPlaySignalValue() {
        return sPlaySignalValue;
    }

    public static int getsPlaySignalType() {
        return sPlaySignalType;
    }

    public static String getsPlaySignalMsg() {
        return sPlaySignalMsg;
    }

    public static void setsPlaySignalValue(int sPlaySignalValue) {
        DevPowerSignalInfoPool.sPlaySignalValue = sPlaySignalValue;
    }

    public static void setsPlaySignalType(int sPlaySignalType) {
        DevPowerSignalInfoPool.sPlaySignalType = sPlaySignalType;
    }

    public static void setsPlaySignalMsg(String sPlaySignalMsg) {
        DevPowerSignalInfoPool.sPlaySignalMsg = sPlaySignalMsg;
    }

    /**
     * Restores the playback-page fields to their initial values; the description list gets a new
     * empty instance instead of being cleared in place.
     */
    public static void cleanPlaySignalData() {
        sPlaySignalValue = 0;
        sPlaySignalType = 0;
        sPlaySignalMsg = "";
        sPlaySignalDescArr = new ArrayList<>();
    }
    //</editor-fold>

}
