/*
 * Builds each device, group, alarm, firmware and app-service request as a HashMap body and hands
 * it to doCall under the ESEE client tag. Every request method goes through post. deviceCall and
 * the group methods select the operation with a "method" key on a shared path. postSigned instead
 * adds bundle ids and then a sign computed over the finished map. Null strings are mostly replaced
 * by "" or "[]", or dropped by putIfNotNull, so optional fields are either absent or present with
 * a value. The /device and /message bodies name the token access_token, while the NewAppApi bodies
 * name it accessToken.
 */
package com.dalvafen.http.api.device;

import android.text.TextUtils;

import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.request.JARequestBuild;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceFWInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.LocalDevice2XInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Server-backed device requests. The account's devices, groups and private store live under
 * {host}/device/*, alarm messages under the alarm host or the device's push node, and the newer
 * calls under {host}/NewAppApi/* where the body is signed like the other NewAppApi calls (sign =
 * encodeWithKey(3, key1value1key2value2... with the keys sorted)).
 * The local store (thumbs, logs, global device facts) is left to the subclass.
 */
public abstract class EseeDeviceController extends BaseDeviceController {

    private static final String TAG = "EseeDeviceController";

    /**
     * Every request from this class reaches doCall with this tag. It is protected so a subclass
     * can send on the same client.
     */
    protected static final JAHttpManager.ClientTag CLIENT_TAG = JAHttpManager.ClientTag.ESEE;

    /**
     * Every /device/device operation shares this one URL, and the "method" key tells the
     * operations apart.
     */
    private static final String DEVICE_PATH = "/device/device";
    /**
     * The group operations share this path in the same way, each with its own "method" value.
     */
    private static final String GROUP_PATH = "/device/group";

    // ------------------------------------------------------------------ request helpers

    private static <T extends BaseInfo> long post(String url, HashMap<String, Object> param, Type type, JAResultListener<Integer, T> listener) {
        // The url is used exactly as given, and the whole map becomes the request body.
        JARequestBuild requestBuild = new JARequestBuild();
        requestBuild.setUrl(url);
        requestBuild.setEntity(param);
        // The tag from doCall is returned unchanged, so the caller can cancel with it.
        return doCall(CLIENT_TAG, requestBuild.build(), type, listener);
    }

    /**
     * POST to a NewAppApi path with the app bundles and the sign added.
     */
    private static <T extends BaseInfo> long postSigned(String path, HashMap<String, Object> param, Type type, JAResultListener<Integer, T> listener) {
        // Both bundle keys are put before sign is computed so that they are covered by it. They
        // are added to the caller's map, which is changed in place.
        param.put("appBundle", VRCamOpenApi.APP_BUNDLE);
        param.put("realBundle", VRCamOpenApi.REAL_APP_BUNDLE);
        // sign must be the last key put. sign() skips only null values and the sign key, so a
        // value added after this line would travel unsigned, and a value changed after it would no
        // longer match.
        param.put("sign", sign(param));
        // The path always goes on the main host, never on a push node.
        return post(VRCamOpenApi.getHostName() + path, param, type, listener);
    }

    /**
     * Keys in alphabetical order, each followed directly by its value; null values are left out.
     */
    static String sign(Map<String, Object> param) {
        // TreeMap orders String keys by char value, so uppercase letters sort before lowercase and
        // "accessToken" comes before "appBundle".
        TreeMap<String, Object> sorted = new TreeMap<>();
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            // A null value is dropped together with its key, while an empty string stays and adds
            // its key alone. An existing sign entry is skipped, so signing the same map twice
            // gives the same text.
            if (entry.getValue() != null && !"sign".equals(entry.getKey())) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, Object> entry : sorted.entrySet()) {
            // Key and value are joined with no separator, and numbers are written in decimal. For
            // example, appBundle=a, bindStatus=1, eseeid=X1 and realBundle=r give
            // "appBundleabindStatus1eseeidX1realBundler".
            content.append(entry.getKey()).append(entry.getValue());
        }
        // The joined text goes to EncryptionUtil.encodeWithKey with the constant first argument 3,
        // and its result is used unchanged as the sign value.
        return EncryptionUtil.encodeWithKey(3, content.toString());
    }

    private static <T extends BaseInfo> long deviceCall(String method, HashMap<String, Object> param, Type type, JAResultListener<Integer, T> listener) {
        // method is put last, so it overwrites any method key the caller left in param.
        param.put("method", method);
        return post(VRCamOpenApi.getHostName() + DEVICE_PATH, param, type, listener);
    }

    /**
     * Starts a fresh map holding the token under access_token. A null token is sent as an empty
     * string instead of being left out.
     */
    private static HashMap<String, Object> tokenParam(String access_token) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("access_token", access_token == null ? "" : access_token);
        return param;
    }

    /**
     * Used for optional fields. A null value leaves the key out entirely, while an empty string is
     * still sent.
     */
    private static void putIfNotNull(HashMap<String, Object> param, String key, Object value) {
        if (value != null) {
            param.put(key, value);
        }
    }

    /**
     * A null array is serialized as an empty one, so the key is always present in the body.
     */
    private static String joinJson(String[] values) {
        return JAGson.getInstance().toJson(values == null ? new String[0] : values);
    }

    private static String nodeUrl(String nodeIp, String path) {
        if (TextUtils.isEmpty(nodeIp)) {
            return VRCamOpenApi.getAlarmHostName() + path;
        }
        if (nodeIp.startsWith("http://") || nodeIp.startsWith("https://")) {
            return nodeIp + path;
        }
        return "http://" + nodeIp + path;
    }

    // ------------------------------------------------------------------ devices

    @Override
    public <T extends BaseInfo> long addDevice(String access_token, String eseeid, String tutkid, String device_user, String device_password, String device_nick, int devicetype, int ch_count, String detail, String serialId, boolean shareMode, Type type, JAResultListener<Integer, T> listener) {
        // Forwards with real_type 0 and null capabilities, so the body carries real_type 0 and no
        // capabilities key.
        return addDeviceWithType(access_token, eseeid, tutkid, device_user, device_password, device_nick, devicetype, ch_count, detail, serialId, 0, null, false, null, type, listener);
    }

    @Override
    public <T extends BaseInfo> long addDeviceWithType(String access_token, String eseeid, String tutkid, String device_user, String device_password, String device_nick, int devicetype, int ch_count, String detail, String serialId, int real_type, String capabilities, boolean isTemp, String account, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        putIfNotNull(param, "eseeid", eseeid);
        putIfNotNull(param, "tutkid", tutkid);
        putIfNotNull(param, "device_user", device_user);
        putIfNotNull(param, "device_password", device_password);
        putIfNotNull(param, "device_nick", device_nick);
        // devicetype, channel_count and real_type are always sent, even when they are 0, unlike
        // modifyDevice, which leaves out values that are out of range.
        param.put("devicetype", devicetype);
        param.put("channel_count", ch_count);
        putIfNotNull(param, "detail", detail);
        putIfNotNull(param, "serial_id", serialId);
        param.put("real_type", real_type);
        putIfNotNull(param, "capabilities", capabilities);
        // The operation is "add" on /device/device.
        return deviceCall("add", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long addGroupDevices(List<LocalDevice2XInfo> list, Type type, JAResultListener<Integer, T> listener) {
        // The token is read from UserCache at call time instead of being passed in. A null cached
        // token is sent as an empty string.
        HashMap<String, Object> param = tokenParam(UserCache.getInstance().getAccessToken());
        // The whole list goes under the key list as one JSON string, and a null list is sent as an
        // empty list.
        param.put("list", JAGson.getInstance().toJson(list == null ? new ArrayList<LocalDevice2XInfo>() : list));
        return deviceCall("add_list", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long deleteDevice(String access_token, long device_id, boolean isTemp, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        param.put("device_id", device_id);
        return deviceCall("delete", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getDeviceList(String access_token, String no_status, int share, boolean enableLocal, boolean forceLocal, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        // A null no_status becomes "", so the key is always present.
        param.put("no_status", no_status == null ? "" : no_status);
        param.put("share", share);
        return deviceCall("list", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getDeviceListV3(String access_token, String no_status, int share, boolean enableLocal, boolean forceLocal, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        param.put("no_status", no_status == null ? "" : no_status);
        param.put("share", share);
        return deviceCall("list_v3", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getTempDeviceList(String access_token, String account, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        // account is optional and is omitted when null.
        putIfNotNull(param, "account", account);
        return deviceCall("temp_list", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getDemoList(int start, int count, String language, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("start", start);
        param.put("count", count);
        param.put("language", language == null ? "" : language);
        // Uses the key app_bundle, with an underscore, set to REAL_APP_BUNDLE. This is not the
        // appBundle/realBundle pair that postSigned adds, and the body has no token at all.
        param.put("app_bundle", VRCamOpenApi.REAL_APP_BUNDLE);
        return deviceCall("demo_list", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long modifyDevice(String access_token, long device_id, String tutkId, String device_user, String device_password, String device_nick, int deviceType, int channelCount, String serialId, boolean isTemp, Type type, JAResultListener<Integer, T> listener) {
        // Only the values given are sent; the server keeps the others. deviceType -1 and
        // channelCount 0 mean "unchanged".
        HashMap<String, Object> param = tokenParam(access_token);
        param.put("device_id", device_id);
        putIfNotNull(param, "tutkid", tutkId);
        putIfNotNull(param, "device_user", device_user);
        putIfNotNull(param, "device_password", device_password);
        putIfNotNull(param, "device_nick", device_nick);
        // 0 is a real device type and is sent. Any negative value, not only -1, leaves the key
        // out.
        if (deviceType >= 0) {
            param.put("devicetype", deviceType);
        }
        // channelCount must be at least 1 to be sent. Both 0 and negative values leave the key
        // out.
        if (channelCount > 0) {
            param.put("channel_count", channelCount);
        }
        putIfNotNull(param, "serial_id", serialId);
        return deviceCall("modify", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long modifyCamera(String access_token, int camera_id, String name, String remark, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        // camera_id is an int and is always sent. Only name and remark are optional.
        param.put("camera_id", camera_id);
        putIfNotNull(param, "name", name);
        putIfNotNull(param, "remark", remark);
        return deviceCall("modify_camera", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getDeviceStatus(String access_token, long device_id, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        param.put("device_id", device_id);
        return deviceCall("status", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long updateGroupTutkBond(List<DeviceInfo> list, Type type, JAResultListener<Integer, T> listener) {
        // Only eseeids are collected. For example, a list of three with one null entry and one
        // entry whose eseeid is null sends a one-element array.
        List<String> ids = new ArrayList<>();
        if (list != null) {
            for (DeviceInfo info : list) {
                if (info != null && info.getEseeid() != null) {
                    ids.add(info.getEseeid());
                }
            }
        }
        // This body carries no token.
        HashMap<String, Object> param = new HashMap<>();
        param.put("eseeids", JAGson.getInstance().toJson(ids));
        return deviceCall("tutk_bond", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getSingleTutkBond(String eseeid, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("eseeid", eseeid == null ? "" : eseeid);
        return deviceCall("tutk_bond_single", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getDeviceInfo(String eseeid, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("eseeid", eseeid == null ? "" : eseeid);
        return deviceCall("info", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long checkDeviceAllowBeAdded(String access_token, String eseeid, String serial_id, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        // eseeid is always present, as "" when null, while serial_id is omitted when null.
        param.put("eseeid", eseeid == null ? "" : eseeid);
        putIfNotNull(param, "serial_id", serial_id);
        return deviceCall("check_add", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getDeviceListServer(List<String> eseeids, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        // A null list is sent as an empty JSON list.
        param.put("eseeids", JAGson.getInstance().toJson(eseeids == null ? new ArrayList<String>() : eseeids));
        return deviceCall("server", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getDeviceListStatus(String server, List<String> eseeids, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("eseeids", JAGson.getInstance().toJson(eseeids == null ? new ArrayList<String>() : eseeids));
        String url = TextUtils.isEmpty(server) ? VRCamOpenApi.getHostName() + DEVICE_PATH : nodeUrl(server, DEVICE_PATH);
        // method is set here by hand because deviceCall always posts to the main host.
        param.put("method", "online_status");
        return post(url, param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getDeviceVersion(List<String> eseeids, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("eseeids", JAGson.getInstance().toJson(eseeids == null ? new ArrayList<String>() : eseeids));
        return deviceCall("version", param, type, listener);
    }

    // ------------------------------------------------------------------ private store

    @Override
    public <T extends BaseInfo> long setPrivateStore(String access_token, String data, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        // null data is sent as an empty string, so the key is always present.
        param.put("data", data == null ? "" : data);
        return deviceCall("set_private", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getPrivateStore(String access_token, boolean forceLocal, Type type, JAResultListener<Integer, T> listener) {
        // The body holds only the token and the method get_private.
        return deviceCall("get_private", tokenParam(access_token), type, listener);
    }

    // ------------------------------------------------------------------ groups

    @Override
    public <T extends BaseInfo> long addGroup(String access_token, String name, String remark, String cameralist, Type type, JAResultListener<Integer, T> listener) {
        // Group calls set method themselves and post to GROUP_PATH, because deviceCall is tied to
        // DEVICE_PATH.
        HashMap<String, Object> param = tokenParam(access_token);
        param.put("method", "add");
        param.put("name", name == null ? "" : name);
        putIfNotNull(param, "remark", remark);
        // A null cameralist is sent as "[]"; any other value is passed through unchanged.
        param.put("cameralist", cameralist == null ? "[]" : cameralist);
        return post(VRCamOpenApi.getHostName() + GROUP_PATH, param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long deleteGroup(String access_token, String group_id, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        param.put("method", "delete");
        param.put("group_id", group_id == null ? "" : group_id);
        return post(VRCamOpenApi.getHostName() + GROUP_PATH, param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long modifyGroup(String access_token, String group_id, String name, String remark, String cameralist, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        param.put("method", "modify");
        param.put("group_id", group_id == null ? "" : group_id);
        // Unlike addGroup, a null name, remark or cameralist is left out here.
        putIfNotNull(param, "name", name);
        putIfNotNull(param, "remark", remark);
        putIfNotNull(param, "cameralist", cameralist);
        return post(VRCamOpenApi.getHostName() + GROUP_PATH, param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getGroupList(String access_token, boolean enableLocal, boolean forceLocal, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        param.put("method", "list");
        return post(VRCamOpenApi.getHostName() + GROUP_PATH, param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long addGroupCamera(String access_token, String group_id, String camera_id, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        // group_id and camera_id are sent as strings, with "" for null.
        param.put("method", "add_camera");
        param.put("group_id", group_id == null ? "" : group_id);
        param.put("camera_id", camera_id == null ? "" : camera_id);
        return post(VRCamOpenApi.getHostName() + GROUP_PATH, param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long deleteGroupCamera(String access_token, String group_id, String camera_id, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        param.put("method", "delete_camera");
        param.put("group_id", group_id == null ? "" : group_id);
        param.put("camera_id", camera_id == null ? "" : camera_id);
        return post(VRCamOpenApi.getHostName() + GROUP_PATH, param, type, listener);
    }

    // ------------------------------------------------------------------ alarm messages, push

    @Override
    public <T extends BaseInfo> long getAlertMessages(String access_token, String deviceID, int start, int count, String time, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        param.put("method", "list");
        param.put("eseeid", deviceID == null ? "" : deviceID);
        param.put("start", start);
        param.put("count", count);
        // time is omitted when null, unlike getSystemMessageList, which sends it as an empty
        // string.
        putIfNotNull(param, "time", time);
        // Goes to the alarm host, not to the main host used by the device calls.
        return post(VRCamOpenApi.getAlarmHostName() + "/message/message", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getPushNodeServer(String[] deviceIDs, String mac_token, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "pmnode");
        // The ids go as one JSON list, with an empty list for null.
        param.put("eseeids", joinJson(deviceIDs));
        param.put("mac_token", mac_token == null ? "" : mac_token);
        return post(VRCamOpenApi.getAlarmHostName() + "/message/node", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getAlertMessagesWithPushNode(String nodeIp, String deviceID, String mac_token, int start, int count, String time, String alertType, int startTimeInt, int endTimeInt, Type type, JAResultListener<Integer, T> listener) {
        // This body carries mac_token but no access token.
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "list");
        param.put("eseeid", deviceID == null ? "" : deviceID);
        param.put("mac_token", mac_token == null ? "" : mac_token);
        param.put("start", start);
        param.put("count", count);
        putIfNotNull(param, "time", time);
        putIfNotNull(param, "alert_type", alertType);
        // start_time and end_time are always sent as ints, even when they are 0.
        param.put("start_time", startTimeInt);
        param.put("end_time", endTimeInt);
        return post(nodeUrl(nodeIp, "/message/message"), param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getAlertMessagesWithPushNodeV6(String nodeIp, String eseeid, String alertType, String[] warningTypes, int startTime, int endTime, int page_time, List<Integer> channels, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "list_v6");
        param.put("eseeid", eseeid == null ? "" : eseeid);
        putIfNotNull(param, "alert_type", alertType);
        param.put("warning_types", joinJson(warningTypes));
        param.put("start_time", startTime);
        param.put("end_time", endTime);
        param.put("page_time", page_time);
        // A null channels list is sent as an empty JSON list.
        param.put("channels", JAGson.getInstance().toJson(channels == null ? new ArrayList<Integer>() : channels));
        // The token comes from UserCache instead of from a parameter, and a null cached token is
        // sent as "".
        param.put("access_token", UserCache.getInstance().getAccessToken() == null ? "" : UserCache.getInstance().getAccessToken());
        return post(nodeUrl(nodeIp, "/message/message"), param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long cleanHistoryWarningMsg(String access_token, String eseeid, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        // NewAppApi bodies name the token accessToken, so tokenParam, which writes access_token,
        // is not used here.
        param.put("accessToken", access_token == null ? "" : access_token);
        param.put("eseeid", eseeid == null ? "" : eseeid);
        // For this body the signed text is accessToken, then appBundle, eseeid and realBundle,
        // each key followed directly by its value.
        return postSigned("/NewAppApi/DeviceApi/cleanHistoryWarningMsg", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long enablePush(String access_token, String eseeid, boolean enable, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        // The boolean selects the method name, so both directions share one URL.
        param.put("method", enable ? "enable" : "disable");
        param.put("eseeid", eseeid == null ? "" : eseeid);
        return post(VRCamOpenApi.getAlarmHostName() + "/message/push", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getPushStatus(String access_token, String eseeids, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        param.put("method", "status");
        // eseeids is passed through as a ready-made string, with "[]" used for null.
        param.put("eseeids", eseeids == null ? "[]" : eseeids);
        return post(VRCamOpenApi.getAlarmHostName() + "/message/push", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getSystemMessageList(String msgType, String access_token, int start, int count, String time, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", access_token == null ? "" : access_token);
        param.put("type", msgType == null ? "" : msgType);
        param.put("start", start);
        param.put("count", count);
        // A null time is sent as "". Because sign() keeps empty values, "time" then appears in the
        // signed text with nothing after it.
        param.put("time", time == null ? "" : time);
        return postSigned("/NewAppApi/SystemMessage/getList", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getAppWarningVoiceList(String access_token, String language, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", access_token == null ? "" : access_token);
        param.put("language", language == null ? "" : language);
        return postSigned("/NewAppApi/DeviceApi/getAppWarningVoiceList", param, type, listener);
    }

    // ------------------------------------------------------------------ firmware

    @Override
    public <T extends BaseInfo> long checkFWVersion(DeviceFWInfo[] infos, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("method", "check");
        // A null array is sent as an empty JSON list, so one request covers any number of devices.
        param.put("list", JAGson.getInstance().toJson(infos == null ? new DeviceFWInfo[0] : infos));
        // All three firmware operations share /firmware/firmware on the main host and differ only
        // in method.
        return post(VRCamOpenApi.getHostName() + "/firmware/firmware", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long checkNvrFwShouldFix(String[] ids, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        // The ids go as a JSON list under eseeids.
        param.put("method", "nvr_check");
        param.put("eseeids", joinJson(ids));
        return post(VRCamOpenApi.getHostName() + "/firmware/firmware", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long requestFixNvr(String[] ids, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        // Same body shape as checkNvrFwShouldFix, with only the method name changed.
        param.put("method", "nvr_fix");
        param.put("eseeids", joinJson(ids));
        return post(VRCamOpenApi.getHostName() + "/firmware/firmware", param, type, listener);
    }

    // ------------------------------------------------------------------ NewAppApi device calls

    @Override
    public <T extends BaseInfo> long getAppService(String access_token, int companyId, String area, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", access_token == null ? "" : access_token);
        // companyId is an int. sign() writes it in decimal, so 12 adds "companyId12" to the signed
        // text.
        param.put("companyId", companyId);
        param.put("area", area == null ? "" : area);
        return postSigned("/NewAppApi/SaasApi/getAppService", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getDeviceBelong(String access_token, String eseeids, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", access_token == null ? "" : access_token);
        // eseeids is a ready-made string, with "[]" used for null.
        param.put("eseeids", eseeids == null ? "[]" : eseeids);
        return postSigned("/NewAppApi/SaasApi/getDeviceBelong", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getDeviceBelongPhoneNumber(String access_token, String iccid, int customerId, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", access_token == null ? "" : access_token);
        param.put("iccid", iccid == null ? "" : iccid);
        // customerId is always sent, even when it is 0.
        param.put("customerId", customerId);
        return postSigned("/NewAppApi/SaasApi/getDeviceBelongPhoneNumber", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getDeviceGuideInfoPower(String access_token, String productId, String language, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", access_token == null ? "" : access_token);
        param.put("productId", productId == null ? "" : productId);
        param.put("language", language == null ? "" : language);
        // The path ends in getDeviceGuideInfo even though this method is named
        // getDeviceGuideInfoPower.
        return postSigned("/NewAppApi/DeviceApi/getDeviceGuideInfo", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getIotPfDevProductInfo(String access_token, String eseeid, int platform, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", access_token == null ? "" : access_token);
        param.put("eseeid", eseeid == null ? "" : eseeid);
        // platform is an int that is always sent.
        param.put("platform", platform);
        return postSigned("/NewAppApi/DeviceApi/getIotPfDevProductInfo", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getDeviceThirdParam(String eseeid, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        // This body has no token: just eseeid, plus the bundles and sign added by postSigned.
        param.put("eseeid", eseeid == null ? "" : eseeid);
        return postSigned("/NewAppApi/DeviceApi/getDeviceThirdParam", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long updateThirdBindStatus(String eseeid, boolean bind, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("eseeid", eseeid == null ? "" : eseeid);
        // The flag goes as 1 or 0, not true or false, so the signed text holds "bindStatus1" or
        // "bindStatus0".
        param.put("bindStatus", bind ? 1 : 0);
        return postSigned("/NewAppApi/DeviceApi/updateThirdBindStatus", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long uploadDeviceThirdId(String eseeid, String thirdId, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("eseeid", eseeid == null ? "" : eseeid);
        // thirdId is sent as "" when null, so the key is always present and signed.
        param.put("thirdId", thirdId == null ? "" : thirdId);
        return postSigned("/NewAppApi/DeviceApi/uploadDeviceThirdId", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getSessionId(String access_token, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        // Uses the /device/device path with method "session" and the snake_case token, not a
        // NewAppApi path.
        return deviceCall("session", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long queryQrDevice(String session, String access_token, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = tokenParam(access_token);
        // session is sent as "" when null, next to the access_token from tokenParam.
        param.put("session", session == null ? "" : session);
        return deviceCall("query_session", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getShareIdToPlayCount(int shareid, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        // Takes no token, only shareid, and posts to the device path as demo_play.
        param.put("shareid", shareid);
        return deviceCall("demo_play", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long getVideoDemoToList(String version, String language, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        // No token is sent; version and language become "" when null.
        param.put("version", version == null ? "" : version);
        param.put("language", language == null ? "" : language);
        return postSigned("/NewAppApi/DemoApi/getVideoDemoList", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long iotThirdChannelLogin(int channel, String access_token, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", access_token == null ? "" : access_token);
        // The parameter named channel is sent under the key iotChannel.
        param.put("iotChannel", channel);
        return postSigned("/NewAppApi/ThirdIotChannelAppApi/login", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long queryBatteryIPCInfo(String eseeid, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        // This body has no token: just eseeid, plus the bundles and sign.
        param.put("eseeid", eseeid == null ? "" : eseeid);
        return postSigned("/NewAppApi/DeviceApi/queryBatteryIPCInfo", param, type, listener);
    }

    @Override
    public <T extends BaseInfo> long uploadModel(String models, String access_token, Type type, JAResultListener<Integer, T> listener) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("accessToken", access_token == null ? "" : access_token);
        // models is passed through as a string, with "[]" used for null.
        param.put("models", models == null ? "[]" : models);
        return postSigned("/NewAppApi/DeviceApi/uploadModel", param, type, listener);
    }
}
