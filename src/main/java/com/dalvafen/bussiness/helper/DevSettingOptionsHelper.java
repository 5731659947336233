/*
 * Keeps device setting data behind a process-wide singleton: memory-only flags for devices, device
 * channels and timed recordings that have been loaded, plus one JSON settings cache per device in
 * a private SharedPreferences file. getInstance yields null until init has run. saveCache seeds an
 * entry; sync completes new data from it and stores the result, while handleOperationResult writes
 * a successful result over it, both via one recursive merge.
 */
package com.dalvafen.bussiness.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevSettingOptionsHelper {
    /**
     * volatile lets the double-checked locking in init publish the helper only after mSP is
     * assigned.
     */
    private static volatile DevSettingOptionsHelper instance;
    private SharedPreferences mSP;

    /**
     * Created on demand by the accessors and reset to null by clearDevSettingInitFlag; lost when
     * the process ends.
     */
    private Set<String> _devices;
    private Map<String, Set<Integer>> _channelDevs;

    private Set<String> _devVideoTimedRecordingLoaded;// 是否已加载定时录像

    private DevSettingOptionsHelper() {
    }

    public static DevSettingOptionsHelper getInstance() {
        // Returns null before init.
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (DevSettingOptionsHelper.class) {
                if (instance == null) {
                    DevSettingOptionsHelper helper = new DevSettingOptionsHelper();
                    // The application context keeps the preference file independent of the
                    // caller's lifetime.
                    helper.mSP = context.getApplicationContext().getSharedPreferences("dev_setting_option_sp", Context.MODE_PRIVATE);
                    instance = helper;
                } else {
                    return;
                }
            }
        } else {
            return;
        }
    }

    public void setInitBasic(String uuid) {
        if (uuid == null || uuid.isEmpty()) {
            return;
        }

        devices().add(uuid);
    }

    /**
     * uuid is not validated here; the channel set is created on first use, so ("A",1) then ("A",2)
     * gives {A: {1, 2}}.
     */
    public void setChannelInitBasic(String uuid, int channelId) {
        Map<String, Set<Integer>> channelDevs = channelDevs();

        Set<Integer> channels = channelDevs.get(uuid);
        if (channels == null) {
            channels = new HashSet<>();

            channelDevs.put(uuid, channels);
        }
        channels.add(channelId);
    }

    public boolean isInitBasic(String uuid) {
        return devices().contains(uuid);
    }

    public boolean isChannelInitBasic(String uuid, int channelId) {
        // containsKey guards the following get against a null set.
        return channelDevs().containsKey(uuid) && channelDevs().get(uuid).contains(channelId);
    }

    public void setInitTimedRecordingLoaded(String uuid) {
        if (uuid == null || uuid.isEmpty()) {
            return;
        }

        devVideoTimedRecordingLoaded().add(uuid);
    }

    public boolean isTimedRecordingLoaded(String uuid) {
        return devVideoTimedRecordingLoaded().contains(uuid);
    }

    // -----------------------------------------------------------------------------

    public void saveCache(String uuid, JSONObject jsonObject) {
        if (TextUtils.isEmpty(uuid) || jsonObject == null) {
            return;
        }

        // apply writes asynchronously, yet later reads already return the new value.
        mSP.edit()
                .putString(joinKey(uuid), jsonObject.toString())
                .apply();
    }

    /**
     * data is mutated: keys it lacks are filled from the cache and it then becomes the cache, e.g.
     * cache {"a":1,"b":2} with {"a":5} stores {"a":5,"b":2}; without a cache nothing is written.
     */
    public void sync(String uuid, JSONObject data) {
        if (TextUtils.isEmpty(uuid) || data == null) {
            return;
        }

        // 获取缓存数据
        JSONObject cache = getCache(uuid);
        if (cache == null) {
            return;
        }

        // 用缓存数据补全新数据中缺少的项
        handlerDataSync(cache, data, false);

        // 保存至缓存中
        saveCache(uuid, data);
    }

    /**
     * 处理读参设置接口结果数据
     *
     * @param uuid       设备UUID
     * @param data       待解析的json数据
     * @param resultCode 接口返回码
     */
    public void handleOperationResult(String uuid, JSONObject data, int resultCode) {
        // Only result code 0 updates the cache.
        if (TextUtils.isEmpty(uuid) || resultCode != 0) {
            return;
        }

        // Here data is merged into the cache with overwrite, so {"a":1,"b":2} plus {"a":5} stores
        // {"a":5,"b":2}; a null data fails inside the merge and the cache is saved unchanged.
        JSONObject cache = getCache(uuid);
        if (cache == null) {
            return;
        }

        // 以data中的数据强制覆盖缓存
        handlerDataSync(data, cache, true);

        // 保存至缓存中
        saveCache(uuid, cache);
    }

    /**
     * An empty stored string counts as no cache.
     */
    public boolean hasDbCache(String uuid) {
        return !TextUtils.isEmpty(mSP.getString(joinKey(uuid), ""));
    }

    /**
     * Resets in-memory flags only; stored caches remain.
     */
    public void clearDevSettingInitFlag() {
        if (_devices != null) {
            _devices.clear();
            _devices = null;
        }

        if (_channelDevs != null) {
            _channelDevs.clear();
            _channelDevs = null;
        }

        if (_devVideoTimedRecordingLoaded != null) {
            _devVideoTimedRecordingLoaded.clear();
            _devVideoTimedRecordingLoaded = null;
        }
    }

    // -----------------------------------------------------------------------------

    private Set<String> devices() {
        if (_devices == null) {
            _devices = new HashSet<>();
        }
        return _devices;
    }

    private Map<String, Set<Integer>> channelDevs() {
        if (_channelDevs == null) {
            _channelDevs = new HashMap<>();
        }
        return _channelDevs;
    }

    private Set<String> devVideoTimedRecordingLoaded() {
        if (_devVideoTimedRecordingLoaded == null) {
            _devVideoTimedRecordingLoaded = new HashSet<>();
        }
        return _devVideoTimedRecordingLoaded;
    }

    // -----------------------------------------------------------------------------

    public JSONObject getCache(String uuid) {
        // Missing, empty and malformed entries all yield null.
        String json = mSP.getString(joinKey(uuid), "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void clearCache(String uuid) {
        // Without a stored cache, the in-memory flags for uuid are left in place as well.
        if (hasDbCache(uuid)) {
            devices().remove(uuid);
            channelDevs().remove(uuid);
            devVideoTimedRecordingLoaded().remove(uuid);

            mSP.edit()
                    .remove(joinKey(uuid))
                    .apply();
        }
    }

    // -----------------------------------------------------------------------------

    private String joinKey(String uuid) {
        return "dev_option_" + uuid;
    }

    // 将src合并到dst：dataIsValidSort为true时src覆盖dst，否则只补全dst中缺少的项
    private void handlerDataSync(JSONObject src, JSONObject dst, boolean dataIsValidSort) {
        try {
            Iterator<String> keyIterator = src.keys();
            while (keyIterator.hasNext()) {
                String key = keyIterator.next();
                Object value = src.get(key);
                if (value instanceof JSONObject) {
                    // A nested object in src is merged into dst's matching object, so its other
                    // keys survive even in overwrite mode.
                    JSONObject node = dst.optJSONObject(key);
                    if (node == null) {
                        // A non-object value already under this key is kept in fill mode and
                        // replaced by a fresh object in overwrite mode.
                        if (dst.has(key) && !dataIsValidSort) {
                            continue;
                        }
                        node = new JSONObject();
                    }
                    handlerDataSync((JSONObject) value, node, dataIsValidSort);
                    // Put back because node may have just been created.
                    dst.put(key, node);
                } else if (value instanceof JSONArray) {
                    // Arrays and plain values are put whole: always when overwriting, otherwise
                    // only if dst lacks the key.
                    if (dataIsValidSort || !dst.has(key)) {
                        dst.put(key, value);
                    }
                } else {
                    if (dataIsValidSort || !dst.has(key)) {
                        dst.put(key, value);
                    }
                }
            }
        } catch (Exception e) {
            // A failure mid-loop leaves dst partly merged, and the caller still saves it.
            e.printStackTrace();
        }
    }

}
