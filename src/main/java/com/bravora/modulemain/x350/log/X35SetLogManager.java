/*
 * Turns a device settings session into a usage log on a background thread. upload hands the
 * session to the IO thread, where handleUpload reads three non-public fields by reflection: the
 * option held by the session's superclass, the session's settings JSON and the option's device. It
 * then takes the device's connect key and the option's firmware and model strings. toPath flattens
 * a copy of the JSON into a bracketed list of quoted, colon-joined key paths, and the four values
 * go out through a chained X35DevSettingLog.
 */
package com.bravora.modulemain.x350.log;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.base.BaseSettingSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.bravora.commonutils.thread.ThreadUtils;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class X35SetLogManager {

    private static final String TAG = "X35SetLogManager";

    /**
     * Created lazily by double-checked locking in getInstance; the field is volatile so a thread
     * that skips the lock never sees a partly built object.
     */
    private volatile static X35SetLogManager instance = null;
    /**
     * Cached reflective handles that stay null until the first handleUpload. They are volatile so
     * other IO threads see them once set; two threads racing here only repeat the same lookup.
     */
    private volatile Field mOptionField = null;
    private volatile Field mSettingOptionObjField = null;
    private volatile Field mDeviceField = null;


    private X35SetLogManager() {
    }

    public static X35SetLogManager getInstance() {
        if (null == instance) {
            synchronized (X35SetLogManager.class) {
                if (null == instance) {
                    instance = new X35SetLogManager();
                }
            }
        }
        return instance;
    }

    public void upload(BaseSettingSession session) {
        // Any failure, such as a missing field, a wrong cast or bad JSON, is printed and dropped,
        // so a failed log never reaches the caller.
        ThreadUtils.runOnIoThread(() -> {
            try {
                handleUpload(session);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void handleUpload(BaseSettingSession session) throws Exception {
        if (null == mOptionField || null == mSettingOptionObjField) {
            Class cls = Class.forName("com.dalvafen.bussiness.device.option.base.BaseSettingSession");
            // mOption is declared on the superclass of BaseSettingSession, hence getSuperclass().
            // getDeclaredField throws if a field is renamed, which ends this upload.
            Field optionField = cls.getSuperclass().getDeclaredField("mOption");
            optionField.setAccessible(true);
            Field settingOptionObjField = cls.getDeclaredField("mSettingOptionObj");
            settingOptionObjField.setAccessible(true);
            mOptionField = optionField;
            mSettingOptionObjField = settingOptionObjField;
        }

        if (null == mDeviceField) {
            Class cls = Class.forName("com.dalvafen.bussiness.device.option.base.CommonOption");
            Field deviceField = cls.getDeclaredField("mDevice");
            deviceField.setAccessible(true);
            mDeviceField = deviceField;
        }

        // Each null read below ends the upload quietly, with nothing logged.
        CommonOption option = (CommonOption) mOptionField.get(session);
        if (null == option) {
            return;
        }

        MonitorDevice device = (MonitorDevice) mDeviceField.get(option);
        if (null == device) {
            return;
        }

        JSONObject settingOptionObj = (JSONObject) mSettingOptionObjField.get(session);
        if (null == settingOptionObj) {
            return;
        }

        // Re-parsing the text gives a separate copy, so toPath's removal of ChannelManager leaves
        // the session's own object untouched.
        JSONObject json = new JSONObject(settingOptionObj.toString());
        device.getChannelCount();
        String devID = device.getConnectKey();
        String firmwareVer = option.getChannelFWVersion(-1);
        String model = option.getChannelModel(-1);

        new X35DevSettingLog().devId(devID)
                .devFwVersion(firmwareVer)
                .devModel(model)
                .path(toPath(json))
                .upload();
    }


    /**
     * Lifts IPCam.ChannelManager.ChannelList out as a channel number (-1 when absent) and removes
     * ChannelManager so it is not emitted as a path; getInt throws if the value is not numeric.
     * For example, {"IPCam":{"ChannelManager":{"ChannelList":2},"Volume":5}} gives
     * ["IPCam:Volume:5:2"].
     */
    private static String toPath(JSONObject json) throws Exception {
        int session = -1;
        if (json.has("IPCam")) {
            JSONObject ipCamJson = json.getJSONObject("IPCam");
            if (ipCamJson.has("ChannelManager")) {
                JSONObject channelManager = ipCamJson.getJSONObject("ChannelManager");
                if (channelManager.has("ChannelList")) {
                    session = channelManager.getInt("ChannelList");
                }
                ipCamJson.remove("ChannelManager");
                json.put("IPCam", ipCamJson);
            }
        }
        StringBuilder builder = new StringBuilder("[");
        builder.append(toPath(json, "\"", session));
        // drop the trailing ','
        if (builder.length() > 2) {
            builder.delete(builder.length() - 1, builder.length());
        }
        builder.append("]");
        return builder.toString();
    }

    /***
     * ==快速以键值对形式统计所有Key最后路径字段==
     * 思路：递归合并
     */
    private static String toPath(JSONObject json, String preKey, int session) throws Exception {
        // Nested objects recurse with "key:" added to the prefix, which starts as a lone quote.
        // Every leaf closes with a quote and a comma, and gets ":channel" appended unless the
        // channel is -1.
        Iterator<String> it = json.keys();
        StringBuilder mergeBuild = new StringBuilder();
        StringBuilder curBuild = new StringBuilder(preKey);
        while (it.hasNext()) {
            String key = it.next();
            Object target = json.get(key);
            if (target instanceof JSONObject) {
                String recursionResult = toPath(((JSONObject) target), curBuild.toString() + key + ':', session);
                mergeBuild.append(recursionResult);
            } else if (target instanceof JSONArray) {
                // Arrays contribute only their key path; their elements are not written.
                mergeBuild.append(curBuild).append(key);
                if (session != -1) {
                    mergeBuild.append(':').append(session);
                }
                mergeBuild.append("\",");
            } else {
                // The value goes in through append(Object), so string values appear without quotes
                // and a JSON null appears as null.
                mergeBuild.append(curBuild)
                        .append(key).append(":")
                        .append(target);
                if (session != -1) {
                    mergeBuild.append(':').append(session);
                }
                mergeBuild.append("\",");
            }
        }
        return mergeBuild.toString();
    }

}
