/*
 * Part of the stand-in for the app's vendor servers: the account's devices. Adding (binding) a
 * device with its channels, the device list (own devices and devices shared to the user), rename,
 * password and channel changes, removal, channel groups, the private store, facts of a device id,
 * pairing sessions, firmware checks and the NewAppApi device calls. A device id (eseeid) belongs to
 * one account at a time.
 */
package stubs.server;

import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Routes each call by path: /device/device, /device/group and /firmware/firmware go to their own
 * handlers, the listed NewAppApi prefixes go to newApi keyed by the path's last segment, and any
 * other path yields null. The device handler answers lookups, demos and the camera's
 * report_session without a token, then needs a user for every other method. The handlers change
 * shared state under a lock on state. QR pairing runs in order: session stores an empty device id
 * and the asking user, report_session fills in the id and binds the device to that user through
 * add, and query_session succeeds once the id is filled.
 */
class DeviceArea extends StubServer.Area {

    /** NVRs whose firmware fix was asked for (nvr_fix); checks then report it done. */
    private final Set<String> mFixedNvrs = new HashSet<>();

    DeviceArea(StubServer server) {
        super(server);
    }

    @Override
    StubServer.Answer handle(StubServer.Call call) throws Exception {
        switch (call.path) {
            case "/device/device":
                return device(call);
            case "/device/group":
                return group(call);
            case "/firmware/firmware":
                return firmware(call);
            default:
                break;
        }
        if (call.path.startsWith("/NewAppApi/DeviceApi/") || call.path.startsWith("/NewAppApi/SaasApi/")
                || call.path.startsWith("/NewAppApi/DemoApi/") || call.path.startsWith("/NewAppApi/ThirdIotChannelAppApi/")
                || call.path.startsWith("/NewAppApi/SystemMessage/")) {
            return newApi(call, call.path.substring(call.path.lastIndexOf('/') + 1));
        }
        return null;
    }

    // ------------------------------------------------------------------ /device/device

    private StubServer.Answer device(StubServer.Call call) {
        String method = call.param("method", "");
        switch (method) {
            case "info":
                return info(call.param("eseeid"));
            case "server":
                return servers(call);
            case "online_status":
            case "status_list":
                return onlineStatus(call);
            case "version":
                return versions(call);
            case "tutk_bond_single": {
                ServerState.Device d = state.deviceByEseeid(call.param("eseeid"));
                if (d == null) {
                    return StubServer.Answer.json(StubServer.error(4004, "unknown device"));
                }
                return StubServer.Answer.json(deviceJson(d, null));
            }
            case "tutk_bond": {
                List<String> ids = jsonList(call.param("eseeids"));
                List<Object> list = new ArrayList<>();
                for (String id : ids) {
                    ServerState.Device d = state.deviceByEseeid(id);
                    if (d != null) {
                        list.add(StubServer.obj("eseeid", d.eseeid, "tutk_id", d.tutkid));
                    }
                }
                return StubServer.Answer.json(StubServer.obj("error", 0, "count", list.size(), "list", list));
            }
            case "demo_list": {
                List<Object> list = new ArrayList<>();
                synchronized (state) {
                    int start = Math.max(0, call.intParam("start", 0));
                    int end = Math.min(state.demos.size(), start + Math.max(0, call.intParam("count", 20)));
                    for (int i = start; i < end; i++) {
                        list.add(demoJson(state.demos.get(i)));
                    }
                    return StubServer.Answer.json(StubServer.obj("error", 0, "count", state.demos.size(), "list", list));
                }
            }
            case "demo_play":
                synchronized (state) {
                    for (ServerState.Demo d : state.demos) {
                        if (d.shareid == call.intParam("shareid", 0)) {
                            d.playcount++;
                            return StubServer.Answer.json(StubServer.obj("error", 0, "shareid", d.shareid));
                        }
                    }
                }
                return StubServer.Answer.json(StubServer.error(4004, "unknown demo"));
            case "report_session": {
                // the camera side of QR pairing: the device scanned the session code; it is bound to
                // the account that asked for the session
                String session = call.param("session");
                ServerState.User owner;
                synchronized (state) {
                    if (session == null || !state.pairSessions.containsKey(session)) {
                        return StubServer.Answer.json(StubServer.error(4010, "unknown session"));
                    }
                    state.pairSessions.put(session, call.param("eseeid", ""));
                    owner = state.users.get(state.pairOwners.get(session));
                }
                return owner != null ? add(owner, call) : StubServer.Answer.json(StubServer.obj("error", 0));
            }
            default:
                break;
        }
        ServerState.User u = user(call);
        if (u == null) {
            return tokenError(call);
        }
        switch (method) {
            case "add":
                return add(u, call);
            case "add_list":
                return addList(u, call);
            case "delete":
                return delete(u, call.longParam("device_id", -1));
            case "list":
            case "list_v3":
                return list(u, call.intParam("share", 0) == 1);
            case "temp_list":
                return StubServer.Answer.json(StubServer.obj("error", 0, "count", 0, "list", new ArrayList<>()));
            case "modify":
                return modify(u, call);
            case "modify_camera":
                return modifyCamera(u, call);
            case "status": {
                ServerState.Device d = state.devices.get(call.longParam("device_id", -1));
                if (d == null || !canSee(u, d)) {
                    return StubServer.Answer.json(StubServer.error(4004, "unknown device"));
                }
                return StubServer.Answer.json(StubServer.obj("error", 0, "device_id", d.deviceId, "status", 1));
            }
            case "check_add":
                return checkAdd(u, call.param("eseeid"));
            case "set_private":
                synchronized (state) {
                    u.privateStore = call.param("data", "");
                }
                return StubServer.Answer.json(StubServer.obj("error", 0));
            case "get_private": {
                Map<String, Object> map = new HashMap<>();
                String data;
                synchronized (state) {
                    data = u.privateStore;
                }
                if (data != null && !data.isEmpty()) {
                    Map<String, Object> stored = StubServer.GSON.fromJson(data, new TypeToken<Map<String, Object>>() {
                    }.getType());
                    if (stored != null) {
                        map.putAll(stored);
                    }
                }
                map.put("error", 0);
                return StubServer.Answer.json(map);
            }
            case "session": {
                String session = state.randomHex(6);
                synchronized (state) {
                    state.pairSessions.put(session, "");
                    state.pairOwners.put(session, u.name);
                }
                return StubServer.Answer.json(StubServer.obj("error", 0, "session_id", session, "expire", ServerState.now() + 600));
            }
            case "query_session": {
                String eseeid;
                synchronized (state) {
                    eseeid = state.pairSessions.get(call.param("session", ""));
                }
                boolean success = eseeid != null && !eseeid.isEmpty();
                return StubServer.Answer.json(StubServer.obj("error", 0, "eseeid", success ? eseeid : null, "success", success));
            }
            default:
                return StubServer.Answer.json(StubServer.error(3001, "unknown method " + method));
        }
    }

    private boolean canSee(ServerState.User u, ServerState.Device d) {
        if (d.owner.equals(u.name)) {
            return true;
        }
        for (ServerState.Share s : state.sharesTo(u.name)) {
            if (s.deviceId == d.deviceId) {
                return true;
            }
        }
        return false;
    }

    private StubServer.Answer add(ServerState.User u, StubServer.Call call) {
        String eseeid = call.param("eseeid");
        if (eseeid == null || eseeid.isEmpty()) {
            return StubServer.Answer.json(StubServer.error(4001, "device id needed"));
        }
        ServerState.Device d;
        synchronized (state) {
            ServerState.Device existing = state.deviceByEseeid(eseeid);
            if (existing != null && !existing.owner.equals(u.name)) {
                Map<String, Object> err = StubServer.error(3803, "device is bound to another account");
                err.put("ack", "3803");
                err.put("msg", "device is bound to another account");
                return StubServer.Answer.json(err);
            }
            if (existing != null) {
                d = existing;
            } else {
                d = new ServerState.Device();
                d.deviceId = state.nextId();
                d.owner = u.name;
                d.eseeid = eseeid;
                d.addTime = ServerState.now();
                state.devices.put(d.deviceId, d);
            }
            d.tutkid = call.param("tutkid", d.tutkid);
            d.user = call.param("device_user", d.user == null ? "admin" : d.user);
            d.password = call.param("device_password", d.password == null ? "" : d.password);
            d.nickname = call.param("device_nick", d.nickname == null ? eseeid : d.nickname);
            d.devicetype = call.intParam("devicetype", d.devicetype);
            d.channelCount = Math.max(1, call.intParam("channel_count", Math.max(1, d.channelCount)));
            d.detail = call.param("detail", d.detail);
            d.serialId = call.param("serial_id", d.serialId);
            d.realType = call.intParam("real_type", d.realType);
            d.capabilities = call.param("capabilities", d.capabilities);
            fitCameras(d);
        }
        Map<String, Object> answer = StubServer.obj("error", 0, "ack", "200", "msg", "success",
                "device_id", d.deviceId, "data", StubServer.obj("deviceId", String.valueOf(d.deviceId), "addMode", 0));
        return StubServer.Answer.json(answer);
    }

    /** Keeps one channel (camera) per channel number, numbered from 0. */
    private void fitCameras(ServerState.Device d) {
        while (d.cameras.size() > d.channelCount) {
            d.cameras.remove(d.cameras.size() - 1);
        }
        while (d.cameras.size() < d.channelCount) {
            ServerState.Camera c = new ServerState.Camera();
            c.channel = d.cameras.size();
            c.cameraId = d.deviceId * 100 + c.channel;
            c.name = d.nickname + ":" + (c.channel + 1);
            c.remark = c.name;
            d.cameras.add(c);
        }
    }

    private StubServer.Answer addList(ServerState.User u, StubServer.Call call) {
        List<Map<String, Object>> items = StubServer.GSON.fromJson(call.param("list", "[]"), new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        int added = 0;
        if (items != null) {
            for (Map<String, Object> item : items) {
                Object eseeid = item.get("eseeid");
                if (eseeid == null) {
                    continue;
                }
                synchronized (state) {
                    if (state.deviceByEseeid(String.valueOf(eseeid)) != null) {
                        continue;
                    }
                    ServerState.Device d = new ServerState.Device();
                    d.deviceId = state.nextId();
                    d.owner = u.name;
                    d.eseeid = String.valueOf(eseeid);
                    d.user = str(item.get("user"), "admin");
                    d.password = str(item.get("pwd"), "");
                    d.nickname = str(item.get("nickname"), d.eseeid);
                    d.channelCount = item.get("channel_count") instanceof Number ? Math.max(1, ((Number) item.get("channel_count")).intValue()) : 1;
                    d.devicetype = item.get("devicetype") instanceof Number ? ((Number) item.get("devicetype")).intValue() : 0;
                    d.addTime = ServerState.now();
                    fitCameras(d);
                    state.devices.put(d.deviceId, d);
                    added++;
                }
            }
        }
        return StubServer.Answer.json(StubServer.obj("error", 0, "count", added));
    }

    private StubServer.Answer delete(ServerState.User u, long deviceId) {
        synchronized (state) {
            ServerState.Device d = state.devices.get(deviceId);
            if (d == null) {
                return StubServer.Answer.json(StubServer.error(4004, "unknown device"));
            }
            if (d.owner.equals(u.name)) {
                state.removeDevice(deviceId);
                return StubServer.Answer.json(StubServer.obj("error", 0));
            }
            // a user who got the device by share removes only the share
            boolean removed = state.shares.values().removeIf(s -> s.deviceId == deviceId && s.target.equals(u.name));
            return StubServer.Answer.json(removed ? StubServer.obj("error", 0) : StubServer.error(4003, "not your device"));
        }
    }

    private StubServer.Answer list(ServerState.User u, boolean withShared) {
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            for (ServerState.Device d : state.devicesOf(u.name)) {
                list.add(deviceJson(d, null));
            }
            if (withShared) {
                for (ServerState.Share s : state.sharesTo(u.name)) {
                    list.add(deviceJson(state.devices.get(s.deviceId), s));
                }
            }
        }
        return StubServer.Answer.json(StubServer.obj("error", 0, "count", list.size(), "list", list));
    }

    /**
     * The device's verify in the form the app builds it (DeviceDBDataServer.genDeviceVerify), the
     * one the camera stand-in reads: "seconds&user&password&" (added time, user and password
     * URL-encoded), zero-filled to 32 or 64 bytes, AES/ECB with the native stand-in's verify key
     * (stubs/c/encrypt.c), in Base64; null as the app gives it for a missing user or password.
     */
    static String verify(ServerState.Device d) {
        try {
            byte[] text = (d.addTime + "&" + URLEncoder.encode(d.user, "utf-8") + "&" + URLEncoder.encode(d.password, "utf-8") + "&")
                    .getBytes(StandardCharsets.UTF_8);
            byte[] block = new byte[text.length > 32 ? 64 : 32];
            System.arraycopy(text, 0, block, 0, text.length);
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("JaVerifyStandIn1".getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(block));
        } catch (Exception e) {
            return null;
        }
    }

    /** A device as the list answer carries it; share is set for a device shared to the user. */
    Map<String, Object> deviceJson(ServerState.Device d, ServerState.Share share) {
        List<Object> cameras = new ArrayList<>();
        CloudArea cloud = (CloudArea) server.area(CloudArea.class);
        for (ServerState.Camera c : d.cameras) {
            Map<String, Object> camera = StubServer.obj("camera_id", c.cameraId, "channel", c.channel, "name", c.name, "remark", c.remark,
                    "verify", verify(d), "eseeid", d.eseeid, "tutkid", d.tutkid);
            camera.putAll(cloud.channelService(d.eseeid, c.channel));
            cameras.add(camera);
        }
        List<Object> targets = new ArrayList<>();
        if (share == null) {
            for (ServerState.Share s : state.sharesOf(d.deviceId)) {
                targets.add(StubServer.obj("username", s.target, "share_id", s.shareId));
            }
        }
        List<Integer> caps = new ArrayList<>();
        String capSource = share != null && share.capabilities != null ? share.capabilities : d.capabilities;
        for (String c : jsonList(capSource)) {
            try {
                caps.add((int) Double.parseDouble(c));
            } catch (NumberFormatException ignore) {
                // not a number
            }
        }
        Map<String, Object> map = StubServer.obj(
                "device_id", d.deviceId,
                "eseeid", d.eseeid,
                "tutkid", d.tutkid,
                "tutk_id", d.tutkid,
                "serial_id", d.serialId,
                "nickname", d.nickname,
                "devicetype", d.devicetype,
                "channel_count", d.channelCount,
                "status", 1,
                "verify", verify(d),
                "device_user", d.user,
                "device_password", d.password,
                "detail", d.detail,
                "real_type", d.realType,
                "is_editpwd", d.password != null && !d.password.isEmpty() ? 1 : 0,
                "capabilities", caps,
                "cameralist", cameras,
                "share_status", share != null ? share.permission : (targets.isEmpty() ? 0 : 1),
                "share_id", share != null ? share.shareId : "0",
                "target_user", targets);
        if (d.thirdDeviceId != null) {
            map.put("thirdDeviceInfo", StubServer.obj("thirdDeviceId", d.thirdDeviceId, "bind", d.thirdBind, "thirdChannel", "2"));
        }
        return map;
    }

    private StubServer.Answer modify(ServerState.User u, StubServer.Call call) {
        synchronized (state) {
            ServerState.Device d = state.devices.get(call.longParam("device_id", -1));
            if (d == null || !d.owner.equals(u.name)) {
                return StubServer.Answer.json(StubServer.error(4004, "unknown device"));
            }
            d.tutkid = call.param("tutkid", d.tutkid);
            d.user = call.param("device_user", d.user);
            d.password = call.param("device_password", d.password);
            String nick = call.param("device_nick");
            if (nick != null && !nick.equals(d.nickname)) {
                for (ServerState.Camera c : d.cameras) {
                    if (c.name.startsWith(d.nickname + ":")) {
                        c.name = nick + c.name.substring(d.nickname.length());
                    }
                }
                d.nickname = nick;
            }
            d.devicetype = call.intParam("devicetype", d.devicetype);
            int ch = call.intParam("channel_count", d.channelCount);
            if (ch > 0 && ch != d.channelCount) {
                d.channelCount = ch;
                fitCameras(d);
            }
            d.serialId = call.param("serial_id", d.serialId);
        }
        return StubServer.Answer.json(StubServer.obj("error", 0));
    }

    private StubServer.Answer modifyCamera(ServerState.User u, StubServer.Call call) {
        synchronized (state) {
            ServerState.Camera c = state.findCamera(u.name, call.longParam("camera_id", -1));
            if (c == null) {
                return StubServer.Answer.json(StubServer.error(4004, "unknown channel"));
            }
            c.name = call.param("name", c.name);
            c.remark = call.param("remark", c.remark);
        }
        return StubServer.Answer.json(StubServer.obj("error", 0));
    }

    /**
     * The facts of a device id: those it was bound with, else those of a camera that has not been
     * bound yet (one channel, like the stand-in camera); the serial is "JA" + the id unless one was
     * given. An id of another form is no device (3303).
     */
    private StubServer.Answer info(String eseeid) {
        ServerState.Device d = state.deviceByEseeid(eseeid);
        if (d == null && (eseeid == null || !eseeid.matches("\\d{9,10}"))) {
            return StubServer.Answer.json(StubServer.error(3303, "no such device"));
        }
        String sn = d != null && d.serialId != null ? d.serialId : "JA" + eseeid;
        return StubServer.Answer.json(StubServer.obj("error", 0, "sn", sn, "channel_count", d != null ? d.channelCount : 1,
                "devicetype", d != null ? d.devicetype : 0));
    }

    private StubServer.Answer checkAdd(ServerState.User u, String eseeid) {
        ServerState.Device d = state.deviceByEseeid(eseeid);
        boolean allowed = d == null || d.owner.equals(u.name);
        return StubServer.Answer.json(StubServer.ack("200", "success", StubServer.obj(
                "allowed", allowed ? 1 : 0, "usr", d == null ? "" : maskName(d.owner), "usrType", d == null ? 0 : 1,
                "addMode", 0, "appMode", 0, "capabilities", new ArrayList<>())));
    }

    private static String maskName(String name) {
        if (name.length() <= 3) {
            return name.charAt(0) + "**";
        }
        return name.substring(0, 2) + "****" + name.substring(name.length() - 1);
    }

    private StubServer.Answer servers(StubServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (String id : jsonList(call.param("eseeids"))) {
            ServerState.Device d = state.deviceByEseeid(id);
            list.add(StubServer.obj("deviceSn", d != null && d.serialId != null ? d.serialId : id, "server", "127.0.0.1"));
        }
        return StubServer.Answer.json(StubServer.obj("error", 0, "data", StubServer.obj("list", list)));
    }

    private StubServer.Answer onlineStatus(StubServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (String id : jsonList(call.param("eseeids"))) {
            ServerState.Device d = state.deviceByEseeid(id);
            list.add(StubServer.obj("eseeid", id, "status", d != null ? 1 : 0));
        }
        return StubServer.Answer.json(StubServer.obj("error", 0, "count", list.size(), "list", list));
    }

    /** JSON array of the devices' facts (model and firmware version as the app reported them, when known). */
    private StubServer.Answer versions(StubServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (String id : jsonList(call.param("eseeids"))) {
            ServerState.Device d = state.deviceByEseeid(id);
            if (d != null) {
                list.add(StubServer.obj("eseeid", id, "fwversion", str(d.firmware, ""), "version", "", "ch_count", d.channelCount, "module", str(d.model, "")));
            }
        }
        return StubServer.Answer.json(list);
    }

    // ------------------------------------------------------------------ groups

    private StubServer.Answer group(StubServer.Call call) {
        ServerState.User u = user(call);
        if (u == null) {
            return tokenError(call);
        }
        String method = call.param("method", "");
        synchronized (state) {
            switch (method) {
                case "add": {
                    ServerState.Group g = new ServerState.Group();
                    g.groupId = String.valueOf(state.nextId());
                    g.owner = u.name;
                    g.name = call.param("name", "");
                    g.remark = call.param("remark", "");
                    for (String id : jsonList(call.param("cameralist"))) {
                        addCameraToGroup(u, g, id);
                    }
                    state.groups.put(g.groupId, g);
                    return StubServer.Answer.json(StubServer.obj("error", 0, "group_id", g.groupId));
                }
                case "delete": {
                    ServerState.Group g = ownGroup(u, call.param("group_id"));
                    if (g == null) {
                        return StubServer.Answer.json(StubServer.error(4006, "unknown group"));
                    }
                    state.groups.remove(g.groupId);
                    return StubServer.Answer.json(StubServer.obj("error", 0));
                }
                case "modify": {
                    ServerState.Group g = ownGroup(u, call.param("group_id"));
                    if (g == null) {
                        return StubServer.Answer.json(StubServer.error(4006, "unknown group"));
                    }
                    g.name = call.param("name", g.name);
                    g.remark = call.param("remark", g.remark);
                    if (call.param("cameralist") != null) {
                        g.cameraIds.clear();
                        for (String id : jsonList(call.param("cameralist"))) {
                            addCameraToGroup(u, g, id);
                        }
                    }
                    return StubServer.Answer.json(StubServer.obj("error", 0));
                }
                case "add_camera":
                case "delete_camera": {
                    ServerState.Group g = ownGroup(u, call.param("group_id"));
                    if (g == null) {
                        return StubServer.Answer.json(StubServer.error(4006, "unknown group"));
                    }
                    if ("add_camera".equals(method)) {
                        addCameraToGroup(u, g, call.param("camera_id", ""));
                    } else {
                        try {
                            g.cameraIds.remove(Long.valueOf(Long.parseLong(call.param("camera_id", "").trim())));
                        } catch (NumberFormatException ignore) {
                            return StubServer.Answer.json(StubServer.error(4004, "unknown channel"));
                        }
                    }
                    return StubServer.Answer.json(StubServer.obj("error", 0));
                }
                case "list": {
                    List<Object> list = new ArrayList<>();
                    for (ServerState.Group g : state.groups.values()) {
                        if (!g.owner.equals(u.name)) {
                            continue;
                        }
                        List<Object> cams = new ArrayList<>();
                        for (Long id : g.cameraIds) {
                            ServerState.Device d = state.deviceOfCamera(id);
                            ServerState.Camera c = state.findCamera(u.name, id);
                            if (d != null && c != null) {
                                cams.add(StubServer.obj("camera_id", c.cameraId, "channel", c.channel, "name", c.name, "remark", c.remark,
                                        "eseeid", d.eseeid, "tutkid", d.tutkid, "verify", verify(d)));
                            }
                        }
                        list.add(StubServer.obj("group_id", g.groupId, "name", g.name, "remark", g.remark, "camera_count", cams.size(), "cameralist", cams));
                    }
                    return StubServer.Answer.json(StubServer.obj("error", 0, "count", list.size(), "list", list));
                }
                default:
                    return StubServer.Answer.json(StubServer.error(3001, "unknown method " + method));
            }
        }
    }

    private ServerState.Group ownGroup(ServerState.User u, String groupId) {
        ServerState.Group g = groupId == null ? null : state.groups.get(groupId);
        return g != null && g.owner.equals(u.name) ? g : null;
    }

    private void addCameraToGroup(ServerState.User u, ServerState.Group g, String id) {
        try {
            long cameraId = (long) Double.parseDouble(id.trim());
            if (state.findCamera(u.name, cameraId) != null && !g.cameraIds.contains(cameraId)) {
                g.cameraIds.add(cameraId);
            }
        } catch (NumberFormatException ignore) {
            // not a channel id
        }
    }

    // ------------------------------------------------------------------ firmware

    private StubServer.Answer firmware(StubServer.Call call) {
        String method = call.param("method", "");
        if ("check".equals(method)) {
            // a device on an older version than the published firmware is offered it
            List<Map<String, Object>> infos = StubServer.GSON.fromJson(call.param("list", "[]"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            List<Object> answer = new ArrayList<>();
            ServerState.Firmware published;
            synchronized (state) {
                published = state.firmware;
            }
            if (infos != null) {
                for (Map<String, Object> info : infos) {
                    ServerState.Device d = state.deviceByEseeid(str(info.get("deviceSn"), null));
                    if (d != null) {
                        synchronized (state) {
                            d.firmware = str(info.get("swVersion"), d.firmware);
                        }
                    }
                    String version = str(info.get("swVersion"), "");
                    boolean newer = published != null && newerVersion(published.version, version);
                    answer.add(StubServer.obj("deviceSN", info.get("deviceSn"), "newFirmware", newer ? 1 : 0, "forceUpdate", newer && published.forced ? 1 : 0,
                            "version", newer ? published.version : version, "url", "", "description", ""));
                }
            }
            return StubServer.Answer.json(answer);
        }
        // an NVR's fix: 0 waits for it, nvr_fix starts it (1), later checks find it done (2)
        List<Object> list = new ArrayList<>();
        for (String id : jsonList(call.param("eseeids"))) {
            int status;
            synchronized (mFixedNvrs) {
                status = "nvr_fix".equals(method) && mFixedNvrs.add(id) ? 1 : mFixedNvrs.contains(id) ? 2 : 0;
            }
            list.add(StubServer.obj("eseeid", id, "status", status));
        }
        return StubServer.Answer.json(StubServer.obj("error", 0, "list", list));
    }

    /** Whether a version is newer than another, their numbers (1.0.10) compared in turn. */
    private static boolean newerVersion(String version, String than) {
        String[] a = version.replaceAll("^\\D+", "").split("\\D+");
        String[] b = than.replaceAll("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ NewAppApi device calls

    private StubServer.Answer newApi(StubServer.Call call, String name) {
        Map<String, String> params = call.allParams();
        if (params.containsKey("sign") && !checker.checkSign(params)) {
            return signError();
        }
        switch (name) {
            case "cleanHistoryWarningMsg": {
                ServerState.User u = user(call);
                if (u == null) {
                    return tokenError(call);
                }
                ServerState.Device d = state.findDevice(u.name, call.param("eseeid"));
                if (d == null) {
                    return StubServer.Answer.json(StubServer.ack("404", "unknown device", null));
                }
                synchronized (state) {
                    state.alarms.removeIf(a -> a.eseeid.equals(d.eseeid));
                }
                return StubServer.Answer.json(StubServer.ok());
            }
            case "getDeviceThirdParam": {
                ServerState.Device d = state.deviceByEseeid(call.param("eseeid"));
                if (d == null || d.thirdDeviceId == null) {
                    return StubServer.Answer.json(StubServer.ack("404", "no third-platform registration", null));
                }
                return StubServer.Answer.json(StubServer.ack("200", "success", StubServer.obj("thirdDeviceId", d.thirdDeviceId, "bind", d.thirdBind, "thirdChannel", "2")));
            }
            case "uploadDeviceThirdId": {
                ServerState.Device d = state.deviceByEseeid(call.param("eseeid"));
                if (d == null) {
                    return StubServer.Answer.json(StubServer.ack("404", "unknown device", null));
                }
                synchronized (state) {
                    d.thirdDeviceId = call.param("thirdId");
                }
                return StubServer.Answer.json(StubServer.ok());
            }
            case "updateThirdBindStatus": {
                ServerState.Device d = state.deviceByEseeid(call.param("eseeid"));
                if (d == null) {
                    return StubServer.Answer.json(StubServer.ack("404", "unknown device", null));
                }
                synchronized (state) {
                    d.thirdBind = call.intParam("bindStatus", 0);
                }
                return StubServer.Answer.json(StubServer.ok());
            }
            case "uploadModel": {
                List<Map<String, Object>> models = StubServer.GSON.fromJson(call.param("models", "[]"), new TypeToken<List<Map<String, Object>>>() {
                }.getType());
                List<Object> answer = new ArrayList<>();
                if (models != null) {
                    for (Map<String, Object> m : models) {
                        Object id = m.get("eseeid");
                        ServerState.Device d = id == null ? null : state.deviceByEseeid(String.valueOf(id));
                        if (d != null) {
                            synchronized (state) {
                                d.model = str(m.get("module"), d.model);
                            }
                        }
                        answer.add(StubServer.obj("eseeid", id, "success", d != null));
                    }
                }
                return StubServer.Answer.json(answer);
            }
            case "getVideoDemoList": {
                // the demo centre's sections in the order their first video was published
                Map<String, List<Object>> sections = new LinkedHashMap<>();
                synchronized (state) {
                    for (ServerState.Demo d : state.demos) {
                        sections.computeIfAbsent(d.section, k -> new ArrayList<>()).add(demoJson(d));
                    }
                }
                List<Object> data = new ArrayList<>();
                for (Map.Entry<String, List<Object>> e : sections.entrySet()) {
                    data.add(StubServer.obj("section_name", e.getKey(), "section_icon", "", "section_data", e.getValue()));
                }
                return StubServer.Answer.json(StubServer.ack("200", "success", data));
            }
            case "getList": {
                // system messages: the server has sent none
                return StubServer.Answer.json(StubServer.ack("200", "success", StubServer.obj("count", 0, "list", new ArrayList<>())));
            }
            case "login": {
                ServerState.User u = user(call);
                if (u == null) {
                    return tokenError(call);
                }
                return StubServer.Answer.json(StubServer.ack("404", "the third IoT platform is not offered by this server", null));
            }
            case "getDeviceGuideInfo": {
                // the steps before pairing a product, one instruction each
                List<Object> steps = new ArrayList<>();
                synchronized (state) {
                    for (String step : state.productGuides.getOrDefault(call.param("productId", ""), Collections.emptyList())) {
                        steps.add(StubServer.obj("title", step, "content", step, "img", ""));
                    }
                }
                if (steps.isEmpty()) {
                    return StubServer.Answer.json(StubServer.ack("404", "no guide for this product", null));
                }
                return StubServer.Answer.json(StubServer.ack("200", "success", StubServer.obj("product_networking_guide",
                        StubServer.obj("networking_guide", StubServer.obj("device_pre_instruction", steps)))));
            }
            case "getDeviceBelong": {
                // the service companies registered for these devices; none: ack 588 sends the app to its own help page
                List<Object> belong = new ArrayList<>();
                Set<Integer> companies = new HashSet<>();
                synchronized (state) {
                    for (String id : StubServer.GSON.<List<String>>fromJson(call.param("eseeids", "[]"), new TypeToken<List<String>>() {
                    }.getType())) {
                        ServerState.ServiceCompany c = state.serviceCompanies.get(id);
                        if (c != null) {
                            companies.add(c.id);
                            belong.add(StubServer.obj("eseeid", id, "company_id", c.id, "company_name", c.name));
                        }
                    }
                }
                if (belong.isEmpty()) {
                    return StubServer.Answer.json(StubServer.ack("588", "no service company for these devices", null));
                }
                return StubServer.Answer.json(StubServer.ack("200", "success", StubServer.obj("companyNum", companies.size(), "deviceBelongList", belong)));
            }
            case "getAppService": {
                // a company's help pages: its knowledge base (platform source 9) and its chat (8)
                synchronized (state) {
                    for (ServerState.ServiceCompany c : state.serviceCompanies.values()) {
                        if (c.id == call.intParam("companyId", -1)) {
                            return StubServer.Answer.json(StubServer.ack("200", "success", Arrays.asList(
                                    StubServer.obj("platform_type", 1, "platform_source", 9, "platform_config", StubServer.obj("reqUrl", c.knowledgeUrl)),
                                    StubServer.obj("platform_type", 1, "platform_source", 8, "platform_config", StubServer.obj("reqUrl", c.chatUrl)))));
                        }
                    }
                }
                return StubServer.Answer.json(StubServer.ack("404", "no service company " + call.param("companyId"), null));
            }
            default:
                // product pictures, guides, service companies, voice lists: the server has none
                return StubServer.Answer.json(StubServer.ack("404", "no data for " + name, null));
        }
    }

    // ------------------------------------------------------------------ helpers

    /** A demo video as the demo lists give it: played from its address (ddns mode 2). */
    private static Map<String, Object> demoJson(ServerState.Demo d) {
        return StubServer.obj("shareid", d.shareid, "url", d.url, "desc", d.desc, "ddns_mode", 2, "channelid", 0,
                "ch_count", 1, "playcount", d.playcount, "praisecount", 0);
    }

    static List<String> jsonList(String json) {
        List<String> out = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return out;
        }
        try {
            List<Object> list = StubServer.GSON.fromJson(json, new TypeToken<List<Object>>() {
            }.getType());
            if (list != null) {
                for (Object o : list) {
                    out.add(o instanceof Double && ((Double) o) == Math.rint((Double) o) ? String.valueOf(((Double) o).longValue()) : String.valueOf(o));
                }
            }
        } catch (Exception e) {
            for (String s : json.split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    private static String str(Object o, String def) {
        return o == null ? def : String.valueOf(o);
    }
}
