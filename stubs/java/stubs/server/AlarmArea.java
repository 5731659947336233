/*
 * Part of the stand-in for the app's vendor servers: the alarm (message) server. Devices report
 * alarms (method=report, or ServerState.addAlarm from a harness); the app asks for each device's
 * push node, then for the alarm messages of a device (paged by time), turns the device's push on
 * or off, clears its history and fetches the storage token for alarm pictures (nonce + verify).
 */
package stubs.server;

import java.util.ArrayList;
import java.util.List;

class AlarmArea extends StubServer.Area {

    AlarmArea(StubServer server) {
        super(server);
    }

    @Override
    StubServer.Answer handle(StubServer.Call call) {
        switch (call.path) {
            case "/message/node":
                return node(call);
            case "/message/message":
                return message(call);
            case "/message/push":
                return push(call);
            case "/message/sts":
                return sts(call);
            default:
                return null;
        }
    }

    /** Every known device gets this server as its push node. */
    private StubServer.Answer node(StubServer.Call call) {
        List<Object> list = new ArrayList<>();
        for (String id : DeviceArea.jsonList(call.param("eseeids"))) {
            if (state.deviceByEseeid(id) != null) {
                list.add(StubServer.obj("eseeid", id, "pmnode", "127.0.0.1:" + server.getPort()));
            }
        }
        return StubServer.Answer.json(StubServer.obj("error", 0, "list", list));
    }

    private StubServer.Answer message(StubServer.Call call) {
        String method = call.param("method", "");
        String eseeid = call.param("eseeid");
        if ("report".equals(method)) {
            if (state.deviceByEseeid(eseeid) == null) {
                return StubServer.Answer.json(StubServer.error(4004, "unknown device"));
            }
            ServerState.Alarm a = state.addAlarm(eseeid, call.intParam("channel", 0), call.param("type", "motion"),
                    call.longParam("time", ServerState.now()), call.param("message", ""));
            return StubServer.Answer.json(StubServer.obj("error", 0, "id", a.id));
        }
        // the caller must see the device: by access token, or by the device's mac token for node calls
        ServerState.User u = user(call);
        ServerState.Device d = state.deviceByEseeid(eseeid);
        if (d == null) {
            return StubServer.Answer.json(StubServer.error(4004, "unknown device"));
        }
        if (u != null && !visible(u, d)) {
            return StubServer.Answer.json(StubServer.error(4003, "not your device"));
        }
        if (u == null && call.param("mac_token") == null) {
            return tokenError(call);
        }
        long startTime = call.longParam("start_time", 0);
        long endTime = call.longParam("end_time", 0);
        long pageTime = call.longParam("page_time", 0);
        List<String> types = DeviceArea.jsonList(call.param("warning_types"));
        List<String> channels = DeviceArea.jsonList(call.param("channels"));
        String alertType = call.param("alert_type");
        List<ServerState.Alarm> matched = new ArrayList<>();
        for (ServerState.Alarm a : state.alarmsOf(eseeid)) {
            if (startTime > 0 && a.time < startTime || endTime > 0 && a.time > endTime) {
                continue;
            }
            if (pageTime > 0 && a.time >= pageTime) {
                continue;
            }
            if (!types.isEmpty()) {
                if (!types.contains(a.type)) {
                    continue;
                }
            } else if (alertType != null && !alertType.isEmpty() && !"all".equals(alertType) && !alertType.equals(a.type)) {
                continue;
            }
            if (!channels.isEmpty() && !channels.contains(String.valueOf(a.channel))) {
                continue;
            }
            matched.add(a);
        }
        int start = Math.max(0, call.intParam("start", 0));
        int count = call.intParam("count", 20);
        if (count <= 0) {
            count = 20;
        }
        List<Object> page = new ArrayList<>();
        for (int i = start; i < matched.size() && page.size() < count; i++) {
            ServerState.Alarm a = matched.get(i);
            page.add(StubServer.obj("type", a.type, "eseeid", a.eseeid, "name", d.nickname, "channel", a.channel,
                    "time", a.time, "dev_time", a.time, "timezone", "0", "isDST", 0, "DSTOffset", 0, "attachurl", "", "img_url", ""));
        }
        return StubServer.Answer.json(StubServer.obj("error", 0, "count", matched.size(), "list_count", page.size(), "start", start,
                "unread_count", matched.size(), "list", page));
    }

    private boolean visible(ServerState.User u, ServerState.Device d) {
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

    private StubServer.Answer push(StubServer.Call call) {
        ServerState.User u = user(call);
        if (u == null) {
            return tokenError(call);
        }
        String method = call.param("method", "");
        if ("status".equals(method)) {
            List<Object> data = new ArrayList<>();
            for (String id : DeviceArea.jsonList(call.param("eseeids"))) {
                Boolean on;
                synchronized (state) {
                    on = state.devicePush.get(u.name + "#" + id);
                }
                data.add(StubServer.obj("eseeid", id, "status", on == null || on ? 1 : 0));
            }
            return StubServer.Answer.json(StubServer.obj("error", 0, "data", data));
        }
        String eseeid = call.param("eseeid");
        ServerState.Device d = state.deviceByEseeid(eseeid);
        if (d == null || !visible(u, d)) {
            return StubServer.Answer.json(StubServer.error(4004, "unknown device"));
        }
        synchronized (state) {
            state.devicePush.put(u.name + "#" + eseeid, "enable".equals(method));
        }
        return StubServer.Answer.json(StubServer.obj("error", 0));
    }

    /** Storage token for alarm pictures; verify = keyed signature (slot 4) of NONCE+REQUEST_ID. */
    private StubServer.Answer sts(StubServer.Call call) {
        String requestId = call.param("request_id", "");
        String nonce = state.takeNonce(requestId);
        if (nonce == null || !checker.checkSign(call.param("verify"), 4, nonce.toUpperCase() + requestId.toUpperCase())) {
            return StubServer.Answer.json(401, StubServer.error(401, "verify failed"));
        }
        long expire = ServerState.now() + 3600;
        String key = state.randomHex(8);
        return StubServer.Answer.json(StubServer.obj(
                "device_access_key_id", key, "device_access_key_secret", state.randomHex(16), "device_security_token", state.randomHex(16),
                "device_expiration", expire, "endpoint", server.getBaseUrl(), "device_bucket", ObjectArea.ALARM_BUCKET, "prefix", "alarm/",
                "app_access_key_id", key, "app_access_key_secret", state.randomHex(16), "app_security_token", state.randomHex(16),
                "app_expiration", expire));
    }
}
