/*
 * Builds a set request out of single changes and, once the device accepts it, passes those changes
 * to the option. put places a key under the same nested sections the last get answer had it in.
 * chPut writes per-channel values into "ChannelStatus" entries matched by their "Channel", and
 * putManager writes under "ChannelManager". buildIPCam sends a copy of the changes with any
 * requested sections merged on top. onAccepted hands the collected changes to the option's onSet,
 * which is what latest reads see from then on.
 */
package com.dalvafen.bussiness.device.option.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A session that changes settings: the changes collect in mSettingOptionObj (a partial "IPCam"
 * object) and are applied by the device as one request. A key already known from a get is written
 * where the device keeps it; per-channel values go into the channel's "ChannelStatus" entry.
 */
public abstract class BaseSettingSession extends BaseOptionSession {

    /**
     * Only the changes this session made; hasSomethingChanged looks at this object alone.
     */
    protected JSONObject mSettingOptionObj = new JSONObject();
    protected boolean mCombine;
    /**
     * When true, put writes every key at the top level without searching the last get answer.
     */
    protected boolean mSkipMatchExistsGettingField;

    protected BaseSettingSession(CommonOption option) {
        super(option);
    }

    @Override
    protected String getMethod() {
        return "set";
    }

    @Override
    protected JSONObject buildIPCam() throws JSONException {
        // Copied through its text, so merging the requested sections in does not alter the changes
        // that onAccepted later hands to onSet.
        JSONObject ipCam = new JSONObject(mSettingOptionObj.toString());
        CommonOption.merge(ipCam, mRequestObj);
        return ipCam;
    }

    @Override
    protected void onAccepted(JSONObject ipCam) {
        // Reports what this session put, not the device's answer.
        mOption.onSet(mSettingOptionObj);
    }

    protected final void put(String key, Object value) {
        try {
            JSONObject target = mSettingOptionObj;
            JSONObject got = mOption.getGettingOptionObj();
            // The path search runs only when a get answer exists and the key is not at its top
            // level; otherwise the key goes at the top. Example: with got =
            // {"Record":{"Mode":"x"}}, put("Mode","y") builds {"Record":{"Mode":"y"}}. A key found
            // nowhere is also written at the top.
            if (!mSkipMatchExistsGettingField && got != null && !got.has(key)) {
                // keep the device's layout: the same sections down to the key (walked under the
                // option's lock, as the camera's answers merge into it on their own thread)
                List<String> path = new ArrayList<>();
                boolean found;
                synchronized (mOption) {
                    found = findPath(got, key, path);
                }
                if (found) {
                    for (String section : path) {
                        JSONObject next = target.optJSONObject(section);
                        if (next == null) {
                            next = new JSONObject();
                            target.put(section, next);
                        }
                        target = next;
                    }
                }
            }
            // Null becomes JSON null, so the key is still sent.
            target.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // a value JSON cannot hold is left out
        }
    }

    /**
     * Depth first, in the keys' iteration order. path holds the section names down to the object
     * that has the key and is backed out at each dead end. When a key appears in two sections, the
     * first match wins. Arrays are not searched.
     */
    private static boolean findPath(JSONObject obj, String key, List<String> path) {
        java.util.Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String name = keys.next();
            Object child = obj.opt(name);
            if (child instanceof JSONObject) {
                path.add(name);
                if (((JSONObject) child).has(key) || findPath((JSONObject) child, key, path)) {
                    return true;
                }
                path.remove(path.size() - 1);
            }
        }
        return false;
    }

    protected final void putManager(String key, Object value) {
        try {
            // Unlike put, there is no path search: the key always goes under a top-level
            // "ChannelManager" object.
            JSONObject manager = mSettingOptionObj.optJSONObject("ChannelManager");
            if (manager == null) {
                manager = new JSONObject();
                mSettingOptionObj.put("ChannelManager", manager);
            }
            manager.put(key, value);
        } catch (JSONException e) {
            // keys are never null
        }
    }

    protected final void chPut(int channel, String key, Object value) {
        try {
            JSONArray list = mSettingOptionObj.optJSONArray("ChannelStatus");
            if (list == null) {
                list = new JSONArray();
                mSettingOptionObj.put("ChannelStatus", list);
            }
            JSONObject entry = null;
            // Scans the whole list, so if two entries share a Channel, the last one is written.
            for (int i = 0; i < list.length(); i++) {
                JSONObject e = list.optJSONObject(i);
                if (e != null && e.optInt("Channel", -1) == channel) {
                    entry = e;
                }
            }
            // A new entry is appended with its Channel set first; e.g. chPut(2,"Battery",80) on an
            // empty object gives {"ChannelStatus":[{"Channel":2,"Battery":80}]}.
            if (entry == null) {
                entry = new JSONObject();
                entry.put("Channel", channel);
                list.put(entry);
            }
            entry.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // keys are never null
        }
    }

    protected final void putSecurity(String user, String password) {
        // Goes through put, so "UserManager" is nested wherever the last get answer had it.
        put("UserManager", obj("Username", user, "Password", password));
    }

    protected static JSONObject obj(Object... keyValues) {
        JSONObject obj = new JSONObject();
        try {
            // Reads key/value pairs, so an odd trailing key is dropped: obj("a",1,"b") gives
            // {"a":1}. A key that is not a String throws ClassCastException.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                obj.put((String) keyValues[i], keyValues[i + 1] == null ? JSONObject.NULL : keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // keys are never null
        }
        return obj;
    }

    /**
     * Null input gives an empty array rather than null.
     */
    protected static JSONArray intArray(int[] values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (int v : values) {
                array.put(v);
            }
        }
        return array;
    }

    /**
     * Null input gives an empty array; elements are put as they are.
     */
    protected static JSONArray array(Object[] values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (Object v : values) {
                array.put(v);
            }
        }
        return array;
    }

    /**
     * The event list with the event added (enable) or taken out.
     */
    protected static JSONArray toggle(List<String> events, String event, boolean enable) {
        // Every copy of the event is taken out first, so enabling leaves exactly one copy, at the
        // end. For example, [A,B,A] with B enabled becomes [A,A,B].
        JSONArray array = new JSONArray();
        if (events != null) {
            for (String e : events) {
                if (!event.equals(e)) {
                    array.put(e);
                }
            }
        }
        if (enable) {
            array.put(event);
        }
        return array;
    }

    public final boolean hasSomethingChanged() {
        // True once put, putManager or chPut has added any top-level key.
        return mSettingOptionObj.length() > 0;
    }
}
