/*
 * Keeps per-device trial usage counters for a monthly package and for an IoT data card, plus
 * per-key flags for whether trial tips timed out or are counting down. Counter beans sit in two
 * maps keyed by device ID, a memory map and a local map, and the local map is backed by
 * SharedPreferences entries named "OnTrialCache" plus the device ID. Reads go through
 * tryGetCacheBean, which checks the memory map, then the local map, then loads from preferences
 * into the local map. The increment methods change that shared bean in place, can save it as JSON,
 * and can push a hand-built JSON summary through CardOnTrailBucketAdapter.
 */
package com.dalvafen.modulelist.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalvafen.http.bucket.BucketAdapter;
import com.dalvafen.http.bucket.ali.CardOnTrailBucketAdapter;
import com.dalvafen.modulelist.ModuleList;
import com.dalvafen.modulelist.helper.wrapper.LTEHelper;
import com.bravora.commonutils.utils.JAGson;

import java.util.HashMap;

public class IOTOnTrialTipsTool {
    private static final String TAG = "IOTOnTrialTipsTool";

    /**
     * Predefined keys for the tip timeout and counting flags; the flag methods accept any string
     * as a key.
     */
    public static final String TIME_OUT_TAG_PREVIEW_PLAYBACK = "preview_with_playback";
    public static final String TIME_OUT_TAG_ALARM_LIVE = "alarm_with_live";
    public static final String TIME_OUT_TAG_ALARM_PLAYBACK = "alarm_with_playback";

    /**
     * Created lazily in getDefault; volatile so that the double-checked lock there gives other
     * threads a fully built instance.
     */
    private static volatile IOTOnTrialTipsTool sAdapter;

    /**
     * Mutable counter record for one device, with package fields and IoT card fields side by side;
     * JAGson converts it to and from the JSON kept in preferences, and the same instance can sit
     * in both maps at once, so a change shows through either map.
     */
    public static class OnTrialCacheBean {
        private int packageTotalTimes; // 可用次数
        private int packageUseTimes; // 已用次数
        private long packageEndTimes; // 包月结束时间
        private long startTime; //开始时间
        private long stopTime; // 结束时间
        private String packageOrderId; // 订单id
        private int packageCanUseCnt; // 剩余可用次数

        private int iotCardUseTimes; // 流量卡已使用次数
        private int iotCardTotalTimes; // 流量卡总次数
        private long iotCardEndTimes; // 流量卡到期时间
        private int iotCardCanUseCnt; // 流量卡剩余可用次数

        public void setPackageTotalTimes(int packageTotalTimes) {
            this.packageTotalTimes = packageTotalTimes;
        }

        public int getPackageTotalTimes() {
            return packageTotalTimes;
        }

        public void setPackageUseTimes(int packageUseTimes) {
            this.packageUseTimes = packageUseTimes;
        }

        public int getPackageUseTimes() {
            return packageUseTimes;
        }

        public void setPackageEndTimes(long packageEndTimes) {
            this.packageEndTimes = packageEndTimes;
        }

        public long getPackageEndTimes() {
            return packageEndTimes;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStopTime(long stopTime) {
            this.stopTime = stopTime;
        }

        public long getStopTime() {
            return stopTime;
        }

        public String getPackageOrderId() {
            return packageOrderId;
        }

        public void setPackageOrderId(String packageOrderId) {
            this.packageOrderId = packageOrderId;
        }

        public int getPackageCanUseCnt() {
            return packageCanUseCnt;
        }

        public void setPackageCanUseCnt(int packageCanUseCnt) {
            this.packageCanUseCnt = packageCanUseCnt;
        }

        public int getIotCardUseTimes() {
            return iotCardUseTimes;
        }

        public void setIotCardUseTimes(int iotCardUseTimes) {
            this.iotCardUseTimes = iotCardUseTimes;
        }

        public int getIotCardTotalTimes() {
            return iotCardTotalTimes;
        }

        public void setIotCardTotalTimes(int iotCardTotalTimes) {
            this.iotCardTotalTimes = iotCardTotalTimes;
        }

        public long getIotCardEndTimes() {
            return iotCardEndTimes;
        }

        public void setIotCardEndTimes(long iotCardEndTimes) {
            this.iotCardEndTimes = iotCardEndTimes;
        }

        public int getIotCardCanUseCnt() {
            return iotCardCanUseCnt;
        }

        public void setIotCardCanUseCnt(int iotCardCanUseCnt) {
            this.iotCardCanUseCnt = iotCardCanUseCnt;
        }
    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from both building one.
     */
    public static IOTOnTrialTipsTool getDefault() {
        if (sAdapter == null) {
            synchronized (IOTOnTrialTipsTool.class) {
                if (sAdapter == null) {
                    sAdapter = new IOTOnTrialTipsTool();
                }
            }
        }

        return sAdapter;
    }

    /**
     * Preferences file named after LTEHelper's simple class name; it holds one JSON string per
     * device under "OnTrialCache" + deviceID.
     */
    private SharedPreferences mSP;

    private IOTOnTrialTipsTool() {
        init();
    }

    /**
     * Creates all four maps and opens the preferences; ModuleList.getContext() must already return
     * a context when getDefault first runs.
     */
    private void init() {
        segment = new HashMap<>();
        _segment_local = new HashMap<>();
        _tipsTimeOutTag = new HashMap<>();
        _tipsTimeCounting = new HashMap<>();
        mSP = ModuleList.getContext().getSharedPreferences(LTEHelper.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * Stores one flag per caller key, such as the TIME_OUT_TAG constants; a later call with the
     * same key overwrites it.
     */
    public void setTipsTimeOutTag(String from, boolean tipsIsTimeOut) {
        if (_tipsTimeOutTag != null) {
            _tipsTimeOutTag.put(from, tipsIsTimeOut);
        }
    }

    /**
     * Returns the stored flag, or failedTag when nothing was stored; for example, with no entry
     * for "alarm_with_live", getTipsTimeOutTag(TIME_OUT_TAG_ALARM_LIVE, true) returns true.
     */
    public boolean getTipsTimeOutTag(String from, boolean failedTag) {
        boolean tag = failedTag;
        if (_tipsTimeOutTag != null) {
            Boolean timeOutTmp = _tipsTimeOutTag.get(from);
            if (timeOutTmp != null) {
                tag = timeOutTmp;
            }
        }

        return tag;
    }

    public void setTipsTimeCounting(String from, boolean timeCounting) {
        if (_tipsTimeCounting != null) {
            _tipsTimeCounting.put(from, timeCounting);
        }
    }

    /**
     * Same lookup as getTipsTimeOutTag but on the counting map: failedTag is returned only when
     * the key has no entry.
     */
    public boolean getTipsTimeCounting(String from, boolean failedTag) {
        boolean tag = failedTag;
        if (_tipsTimeCounting != null) {
            Boolean timeOutTmp = _tipsTimeCounting.get(from);
            if (timeOutTmp != null) {
                tag = timeOutTmp;
            }
        }

        return tag;
    }

    /**
     * Memory map: it wins over the local map on reads and is the first source that
     * saveLocalCache(String) serializes.
     */
    private HashMap<String, OnTrialCacheBean> segment;   // store device's on trial cache
    /**
     * Local map: holds beans loaded from or meant for preferences, and is filled on demand by
     * loadLocalCache.
     */
    private HashMap<String, OnTrialCacheBean> _segment_local;   // store local device's on trial cache
    /**
     * The two flag maps are cleared neither by clean() nor by removeAllCache.
     */
    private HashMap<String, Boolean> _tipsTimeOutTag;
    private HashMap<String, Boolean> _tipsTimeCounting;

    /**
     * Empties both counter maps but keeps preferences and tip flags, so the next tryGetCacheBean
     * reloads a device from preferences; any exception is swallowed.
     */
    public void clean() {
        try {
            segment.clear();
            _segment_local.clear();
        } catch (Exception e) {
        }
    }

    /** add device's package cache */
    public void addCache(String deviceID, OnTrialCacheBean cacheBean) {
        // Replaces any bean already stored for the device; the map holds this reference, so later
        // changes to the bean show in the map.
        if (segment != null) segment.put(deviceID, cacheBean);
    }

    /** add device's package cache json str */
    public void addCache(String deviceID, String cacheBeanJson) {
        try {
            // Malformed JSON or a null parse result leaves the map unchanged, because the
            // exception is swallowed and null is skipped.
            OnTrialCacheBean cacheBean = JAGson.getInstance().fromJson(cacheBeanJson, OnTrialCacheBean.class);
            if (cacheBean != null) addCache(deviceID, cacheBean);
        } catch (Exception e) {
        }
    }

    /** add device's package cache to local */
    public void addLocalCache(String deviceID, OnTrialCacheBean cacheBean) {
        if (_segment_local != null) _segment_local.put(deviceID, cacheBean);
    }

    /** add device's package cache json str to local */
    public void addLocalCache(String deviceID, String cacheBeanJson) {
        try {
            OnTrialCacheBean cacheBean = JAGson.getInstance().fromJson(cacheBeanJson, OnTrialCacheBean.class);
            if (cacheBean != null) addLocalCache(deviceID, cacheBean);
        } catch (Exception e) {
        }
    }

    /** get device's package cache from local memory */
    public OnTrialCacheBean getLocalCache(String deviceID) {
        return _segment_local != null ? _segment_local.get(deviceID) : null;
    }

    /**
     * Serializes the local-map bean; returns "" when there is no bean or conversion throws, and
     * callers treat "" as nothing to save.
     */
    private String getLocalCacheString(String deviceID) {
        OnTrialCacheBean cacheBean = getLocalCache(deviceID);
        if (cacheBean == null) return "";

        String jsonStr = "";
        try {
            jsonStr = JAGson.getInstance().toJson(cacheBean, OnTrialCacheBean.class);
        } catch (Exception e) {
        }

        return jsonStr;
    }

    /** get device's package cache from memory */
    public OnTrialCacheBean getCache(String deviceID) {
        return segment != null ? segment.get(deviceID) : null;
    }

    /**
     * Memory-map counterpart of getLocalCacheString, with the same "" result for a missing bean or
     * a failed conversion.
     */
    private String getCacheString(String deviceID) {
        OnTrialCacheBean cacheBean = getCache(deviceID);
        if (cacheBean == null) return "";

        String jsonStr = "";
        try {
            jsonStr = JAGson.getInstance().toJson(cacheBean, OnTrialCacheBean.class);
        } catch (Exception e) {
        }

        return jsonStr;
    }

    /**
     * Drops the device from both maps only; its preferences entry survives and comes back on the
     * next lookup, whereas deleteLocalCache also removes that entry.
     */
    public void removeAllCache(String deviceID) {
        if (segment != null) segment.remove(deviceID);
        if (_segment_local != null) _segment_local.remove(deviceID);
    }

    /** increase package's use time for current device */
    public boolean incrementUseTime(String deviceID) {
        OnTrialCacheBean cacheBean = tryGetCacheBean(deviceID);
        // updateServe stays true when there is no bean, when packageEndTimes is not positive, or
        // when total is at least used; it turns false only for a bean with a positive end time
        // that has used more than its total. Example: end 1000, total 3, used 4 gives false; used
        // 3 gives true.
        boolean updateServe = true;

        if (cacheBean == null) {
            // try to memory has bean weren't null
        } else if (cacheBean.getPackageEndTimes() <= 0) {
            // try to check bean data is't null
        } else if (cacheBean.getPackageTotalTimes() >= cacheBean.getPackageUseTimes()) {
            // update server with time limit(confirm)
        } else {
            updateServe = false;
        }

        return incrementUseTime(updateServe, deviceID);
    }

    /**
     * increase package's use time for current device
     *
     * @param update whatever updateServe nor not
     * @param deviceID device's id
     * */
    public boolean incrementUseTime(boolean update, String deviceID) {
        // Changes the bean returned by tryGetCacheBean in place; when no bean exists anywhere
        // nothing is changed or saved and false is returned.
        OnTrialCacheBean cacheBean = tryGetCacheBean(deviceID);
        boolean timeLimit = false;

        if (cacheBean != null) {
            // 使用次数增加
            cacheBean.setPackageUseTimes(cacheBean.getPackageUseTimes() + 1);

            // 到达服务器限制立即记录次数
            if (cacheBean.getPackageUseTimes() >= cacheBean.getPackageTotalTimes()) {
                // The end time is stamped once, in epoch seconds, when the total is reached, and
                // an end time already set is kept. Example: total 3, used 2 becomes 3, 3 >= 3, end
                // 0 becomes now/1000, and the method returns true.
                if (cacheBean.getPackageEndTimes() <= 0) {
                    cacheBean.setPackageEndTimes(System.currentTimeMillis() / 1000);
                }

                timeLimit = true;
            }

            // With update true, the full bean is saved to preferences first and then the package
            // summary is pushed; a total of zero or less makes convertPackageCacheBean return "",
            // so only the local save happens.
            if (update) {
                // 修改本地记录
                String jsonStr = "";
                try {
                    jsonStr = JAGson.getInstance().toJson(cacheBean, OnTrialCacheBean.class);
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(jsonStr)) saveLocalCache(deviceID, jsonStr);

                jsonStr = convertPackageCacheBean(cacheBean);
                if (!TextUtils.isEmpty(jsonStr)) {
                    // 修改服务器记录
                    CardOnTrailBucketAdapter.getInstance().putObjectRequest(BucketAdapter.IOT_FREE_4G_PACKAGE_USE_TIME, deviceID, jsonStr, null);
                }
            }

            // Puts the bean into whichever map lacks it, so after a load from preferences both
            // maps share this one object and later reads see the new count.
            if (getCache(deviceID) == null) addCache(deviceID, cacheBean);
            if (getLocalCache(deviceID) == null) addLocalCache(deviceID, cacheBean);
        }

        return timeLimit;
    }

    /** push package's info */
    public void pushWithPack(String deviceID) {
        // Reads only the memory map, not the local map or preferences, so a device that is only in
        // the local map pushes nothing.
        String jsonStr = convertPackageCacheBean(getCache(deviceID));
        if (!TextUtils.isEmpty(jsonStr)) {
            CardOnTrailBucketAdapter.getInstance().putObjectRequest(BucketAdapter.IOT_FREE_4G_PACKAGE_USE_TIME, deviceID, jsonStr, null);
        }
    }

    /** convert package cache bean to push json str */
    private String convertPackageCacheBean(OnTrialCacheBean cacheBean) {
        // Builds the push JSON by hand: "" for a null bean or a non-positive total, otherwise
        // counts and times clamped to zero or more. Example: total 5, used -1, end 0, start 100,
        // stop 200 gives
        // {"packageTotalTimes":5,"packageUseTimes":0,"packageEndTimes":0,"startTime":100,"stopTime":200}.
        if (cacheBean == null) return "";
        if (cacheBean.getPackageTotalTimes() <= 0) return "";

        StringBuilder builder = new StringBuilder();
        builder.append("{");

        builder.append("\"packageTotalTimes\":");
        builder.append(cacheBean.getPackageTotalTimes());
        builder.append(",");

        builder.append("\"packageUseTimes\":");
        builder.append(Math.max(0, cacheBean.getPackageUseTimes()));
        builder.append(",");

        builder.append("\"packageEndTimes\":");
        builder.append(Math.max(0, cacheBean.getPackageEndTimes()));
        builder.append(",");

        builder.append("\"startTime\":");
        builder.append(Math.max(0, cacheBean.getStartTime()));
        builder.append(",");

        builder.append("\"stopTime\":");
        builder.append(Math.max(0, cacheBean.getStopTime()));

        if (!TextUtils.isEmpty(cacheBean.getPackageOrderId())) {
            builder.append(",");

            builder.append("\"packageOrderId\":");
            builder.append(cacheBean.getPackageOrderId());
        }

        builder.append("}");

        return builder.toString();
    }

    /** increase iot card's use time for current device */
    public boolean incrementCardUseTime(String deviceID) {
        OnTrialCacheBean cacheBean = tryGetCacheBean(deviceID);
        // Same decision as incrementUseTime(String) but on the card fields: false only when a bean
        // with a positive card end time has used more than the card total.
        boolean updateServe = true;

        if (cacheBean == null) {
            // try to memory has bean weren't null
        } else if (cacheBean.getIotCardEndTimes() <= 0) {
            // try to check bean data is't null
        } else if (cacheBean.getIotCardTotalTimes() >= cacheBean.getIotCardUseTimes()) {
            // update server with time limit(confirm)
        } else {
            updateServe = false;
        }

        return incrementCardUseTime(updateServe, deviceID);
    }

    /**
     * increase iot card's use time for current device
     *
     * @param update whatever updateServe nor not
     * @param deviceID device's id
     * */
    public boolean incrementCardUseTime(boolean update, String deviceID) {
        // Card counterpart of the package increment: bumps iotCardUseTimes on the shared bean,
        // stamps iotCardEndTimes in epoch seconds once the total is reached, and returns whether
        // the total is reached.
        OnTrialCacheBean cacheBean = tryGetCacheBean(deviceID);
        boolean timeLimit = false;

        if (cacheBean != null) {
            // 使用次数增加
            cacheBean.setIotCardUseTimes(cacheBean.getIotCardUseTimes() + 1);

            // 到达服务器限制立即记录次数
            if (cacheBean.getIotCardUseTimes() >= cacheBean.getIotCardTotalTimes()) {
                if (cacheBean.getIotCardEndTimes() <= 0) {
                    cacheBean.setIotCardEndTimes(System.currentTimeMillis() / 1000);
                }

                timeLimit = true;
            }

            // Preferences get the full bean, package fields included, while the server gets only
            // the card summary, sent with a literal object path string rather than a BucketAdapter
            // constant.
            if (update) {
                // 修改本地记录
                String jsonStr = "";
                try {
                    jsonStr = JAGson.getInstance().toJson(cacheBean, OnTrialCacheBean.class);
                } catch (Exception e) {
                }
                if (!TextUtils.isEmpty(jsonStr)) saveLocalCache(deviceID, jsonStr);

                jsonStr = convertCardCacheBean(cacheBean);
                if (!TextUtils.isEmpty(jsonStr)) {
                    // 修改服务器记录
                    CardOnTrailBucketAdapter.getInstance().putObjectRequest("cacheDeviceIOT/%s/Free4GPackageTime.txt", deviceID, jsonStr, null);
                }
            }

            if (getCache(deviceID) == null) addCache(deviceID, cacheBean);
            if (getLocalCache(deviceID) == null) addLocalCache(deviceID, cacheBean);
        }

        return timeLimit;
    }

    /** push card's info(file name: Free4GPackageTime.txt) */
    public void pushWithCard(String deviceID) {
        // Like pushWithPack, this reads the memory map only.
        String jsonStr = convertCardCacheBean(getCache(deviceID));
        if (!TextUtils.isEmpty(jsonStr)) {
            CardOnTrailBucketAdapter.getInstance().putObjectRequest("cacheDeviceIOT/%s/Free4GPackageTime.txt", deviceID, jsonStr, null);
        }
    }

    /** convert card cache bean to push json str */
    private String convertCardCacheBean(OnTrialCacheBean cacheBean) {
        // Example: total 10, used 4, end 0 gives {"iotCardTotalTimes":10,"iotCardUseTimes":4}; the
        // end time is added only when positive, while the package JSON always carries
        // packageEndTimes.
        if (cacheBean == null) return "";
        if (cacheBean.getIotCardTotalTimes() <= 0) return "";

        StringBuilder builder = new StringBuilder();
        builder.append("{");

        builder.append("\"iotCardTotalTimes\":");
        builder.append(cacheBean.getIotCardTotalTimes());
        builder.append(",");

        builder.append("\"iotCardUseTimes\":");
        builder.append(Math.max(0, cacheBean.getIotCardUseTimes()));

        if (cacheBean.getIotCardEndTimes() > 0) {
            builder.append(",");

            builder.append("\"iotCardEndTimes\":");
            builder.append(cacheBean.getIotCardEndTimes());
        }

        builder.append("}");

        return builder.toString();
    }

    /** package total times */
    public int getPackageTotalTimes(String deviceID) {
        OnTrialCacheBean cacheBean = tryGetCacheBean(deviceID);
        // These getters return -1 only when no bean exists in memory, locally or in preferences; a
        // bean's own zero values come back unchanged.
        return cacheBean == null ? -1 : cacheBean.getPackageTotalTimes();
    }

    /** package's used times */
    public int getPackageUseTimes(String deviceID) {
        OnTrialCacheBean cacheBean = tryGetCacheBean(deviceID);
        return cacheBean == null ? -1 : cacheBean.getPackageUseTimes();
    }

    /** package's expire times */
    public long getPackageEndTimes(String deviceID) {
        OnTrialCacheBean cacheBean = tryGetCacheBean(deviceID);
        return cacheBean == null ? -1 : cacheBean.getPackageEndTimes();
    }

    /** package's start times */
    public long getStartTime(String deviceID) {
        OnTrialCacheBean cacheBean = tryGetCacheBean(deviceID);
        return cacheBean == null ? -1 : cacheBean.getStartTime();
    }

    /** package's stop times */
    public long getStopTime(String deviceID) {
        OnTrialCacheBean cacheBean = tryGetCacheBean(deviceID);
        return cacheBean == null ? -1 : cacheBean.getStopTime();
    }

    /** package's order id */
    public String getPackageOrderId(String deviceID) {
        OnTrialCacheBean cacheBean = tryGetCacheBean(deviceID);
        // A bean with no order id gives null here, while a missing bean gives "".
        return cacheBean == null ? "" : cacheBean.getPackageOrderId();
    }

    /** iot card total times */
    public int getCardTotalTimes(String deviceID) {
        OnTrialCacheBean cacheBean = tryGetCacheBean(deviceID);
        return cacheBean == null ? -1 : cacheBean.getIotCardTotalTimes();
    }

    /** iot card's used times */
    public int getCardUseTimes(String deviceID) {
        OnTrialCacheBean cacheBean = tryGetCacheBean(deviceID);
        return cacheBean == null ? -1 : cacheBean.getIotCardUseTimes();
    }

    /** iot card's expire times */
    public long getCardEndTimes(String deviceID) {
        OnTrialCacheBean cacheBean = tryGetCacheBean(deviceID);
        return cacheBean == null ? -1 : cacheBean.getIotCardEndTimes();
    }

    /** try to get bean from memory cache and local cache */
    private OnTrialCacheBean tryGetCacheBean(String deviceID) {
        OnTrialCacheBean cacheBean = null;

        // Lookup order is memory map, then local map, then preferences; when both maps hold a bean
        // the memory one is returned, and this method never adds to the memory map.
        if (segment != null) {
            cacheBean = segment.get(deviceID);
            if (cacheBean != null) return cacheBean;
        }

        if (_segment_local == null) return null;

        cacheBean = _segment_local.get(deviceID);
        if (cacheBean == null) {
            // A local-map miss triggers a read from preferences, which on success puts the bean
            // into the local map, so the second get finds it.
            loadLocalCache(deviceID);
            cacheBean = _segment_local.get(deviceID);
        }

        return cacheBean;
    }

    public void saveLocalCache(String deviceID) {
        // Prefers the memory bean and falls back to the local bean; nothing is written when
        // neither exists or conversion fails.
        String jsonStr = getCacheString(deviceID);

        if (TextUtils.isEmpty(jsonStr)) {
            // 尝试获取本地缓存内容进行写入
            jsonStr = getLocalCacheString(deviceID);
        }

        if (TextUtils.isEmpty(jsonStr)) return;

        saveLocalCache(deviceID, jsonStr);
    }

    public void saveLocalCache(String deviceID, String deviceCacheJson) {
        if (TextUtils.isEmpty(deviceCacheJson)) return;

        if (mSP != null) {
            SharedPreferences.Editor localCache = mSP.edit();

            localCache.putString("OnTrialCache" + deviceID, deviceCacheJson);
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, without reporting failure.
            localCache.apply();
        }
    }

    public OnTrialCacheBean loadLocalCache(String deviceID) {
        OnTrialCacheBean cacheBean = null;
        // Returns null when no entry is stored or parsing fails; a parsed bean replaces any bean
        // for the device in the local map.
        String jsonValue = mSP.getString("OnTrialCache" + deviceID, "");
        if (TextUtils.isEmpty(jsonValue)) return cacheBean;

        try {
            cacheBean = JAGson.getInstance().fromJson(jsonValue, OnTrialCacheBean.class);
            if (cacheBean != null) addLocalCache(deviceID, cacheBean);
        } catch (Exception e) {
        }

        return cacheBean;
    }

    /**
     * Delete local cache by deviceId
     *
     * @param deviceID Indicates which device this time needs to be deleted
     */
    public boolean deleteLocalCache(String deviceID) {
        // 删除缓存内容
        removeAllCache(deviceID);

        // Both maps are already cleared even when this returns false; false means no stored entry
        // existed or editing threw, true means the removal was queued.
        String jsonValue = mSP.getString("OnTrialCache" + deviceID, "");
        if (TextUtils.isEmpty(jsonValue)) return false;

        try {
            // remove store content from local
            if (!TextUtils.isEmpty(jsonValue)) {
                SharedPreferences.Editor localCache = mSP.edit();

                localCache.remove("OnTrialCache" + deviceID);
                localCache.apply();
            }
        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
