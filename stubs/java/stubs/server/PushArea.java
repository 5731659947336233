/*
 * Part of the stand-in for the app's vendor servers: push registration and third channels. The
 * phone's push token is bound to or unbound from the account (/user/bdpush, the TUTK-style /tpns
 * client and mapping commands); third channels (WeChat 0, LINE 3, e-mail alarm 5, push 8 ...) are
 * bound per account with their alarm switch; e-mail alarm binding needs the code sent to the mail.
 * No MQTT broker is offered, so the push channel answers without broker parameters.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PushArea extends StubServer.Area {

    PushArea(StubServer server) {
        super(server);
    }

    @Override
    StubServer.Answer handle(StubServer.Call call) {
        switch (call.path) {
            case "/user/bdpush":
                return bdpush(call);
            case "/tpns":
                return tpns(call);
            case "/wechat/wechat":
                return wechat(call);
            default:
                break;
        }
        if (call.path.startsWith("/NewAppApi/ThirdChannelApi/")) {
            return thirdChannel(call, call.path.substring("/NewAppApi/ThirdChannelApi/".length()));
        }
        return null;
    }

    private StubServer.Answer bdpush(StubServer.Call call) {
        ServerState.User u = user(call);
        if (u == null) {
            return tokenError(call);
        }
        String pushToken = call.param("push_token", "");
        synchronized (state) {
            ServerState.PushRegistration r = state.pushRegistrations.get(pushToken);
            if (r == null) {
                r = new ServerState.PushRegistration();
                r.pushToken = pushToken;
                state.pushRegistrations.put(pushToken, r);
            }
            r.user = u.name;
            r.platform = call.param("platform", "");
            r.language = call.param("language", "");
            r.bound = "bind".equals(call.param("method"));
        }
        return StubServer.Answer.json(StubServer.obj("error", 0));
    }

    /** TUTK-style push server: client registers a phone, mapping ties device ids to it. */
    private StubServer.Answer tpns(StubServer.Call call) {
        String udid = call.param("udid");
        if (udid == null || udid.isEmpty()) {
            return StubServer.Answer.json(StubServer.error(400, "udid needed"));
        }
        String cmd = call.param("cmd", "");
        synchronized (state) {
            ServerState.PushRegistration r = state.pushRegistrations.get("tpns:" + udid);
            if (r == null) {
                r = new ServerState.PushRegistration();
                r.pushToken = call.param("token", "");
                r.platform = call.param("os", "");
                state.pushRegistrations.put("tpns:" + udid, r);
            }
            switch (cmd) {
                case "client":
                    r.pushToken = call.param("token", r.pushToken);
                    r.language = call.param("lang", "");
                    r.bound = true;
                    break;
                case "mapping":
                    state.devicePush.put("tpns:" + udid + "#" + call.param("uid", ""), true);
                    break;
                case "rm_mapping":
                    state.devicePush.put("tpns:" + udid + "#" + call.param("uid", ""), false);
                    break;
                case "mapsync":
                    for (String id : DeviceArea.jsonList(call.param("map", "[]"))) {
                        state.devicePush.put("tpns:" + udid + "#" + id, true);
                    }
                    break;
                default:
                    return StubServer.Answer.json(StubServer.error(400, "unknown cmd " + cmd));
            }
        }
        return StubServer.Answer.json(StubServer.obj("error", 0));
    }

    private StubServer.Answer wechat(StubServer.Call call) {
        String method = call.param("method", "");
        if ("open".equals(method)) {
            // the code WeChat gave the app names the WeChat user; it also serves as that user's access token
            Map<String, Object> claims = UserArea.claims(call.param("code"));
            if (claims == null || claims.get("sub") == null) {
                return StubServer.Answer.json(StubServer.error(3206, "not a WeChat code"));
            }
            return StubServer.Answer.json(StubServer.obj("error", 0, "wechat_open_access_token", call.param("code"),
                    "openid", claims.get("sub"), "unionid", claims.get("sub"), "nickname", claims.get("name")));
        }
        ServerState.User u = user(call);
        if (u == null) {
            return tokenError(call);
        }
        synchronized (state) {
            switch (method) {
                case "bind":
                    u.thirdBindings.put(0, call.param("openid", ""));
                    return StubServer.Answer.json(StubServer.obj("error", 0, "status", 1));
                case "ubind":
                    u.thirdBindings.remove(0);
                    return StubServer.Answer.json(StubServer.obj("error", 0, "status", 0));
                case "status":
                    return StubServer.Answer.json(StubServer.obj("error", 0, "status", u.thirdBindings.containsKey(0) ? 1 : 0));
                case "getoptions":
                    return StubServer.Answer.json(StubServer.obj("error", 0, "wechat_alarmswitch", u.thirdAlarm.getOrDefault(0, 0)));
                case "setoptions":
                    u.thirdAlarm.put(0, call.intParam("wechat_alarmswitch", 0));
                    return StubServer.Answer.json(StubServer.obj("error", 0, "wechat_alarmswitch", u.thirdAlarm.get(0)));
                default:
                    return StubServer.Answer.json(StubServer.error(3001, "unknown method " + method));
            }
        }
    }

    private StubServer.Answer thirdChannel(StubServer.Call call, String name) {
        ServerState.User u = user(call);
        if (u == null) {
            return tokenError(call);
        }
        int type = call.intParam("type", -1);
        synchronized (state) {
            switch (name) {
                case "sendVerifyCode": {
                    String mail = call.param("email", "");
                    u.options.put("pendingAlarmMail", mail);
                    state.newCode(u.name, "alarmmail");
                    return StubServer.Answer.json(ok(null));
                }
                case "bindThirdChannel": {
                    if (type == 5) {
                        int r = state.checkCode(u.name, "alarmmail", call.param("code"));
                        if (r != 0) {
                            return StubServer.Answer.json(StubServer.ack(String.valueOf(r), r == 3216 ? "wrong code" : "code expired", null));
                        }
                        u.thirdBindings.put(5, String.valueOf(u.options.remove("pendingAlarmMail")));
                    } else {
                        u.thirdBindings.put(type, call.param("code", ""));
                    }
                    return StubServer.Answer.json(ok(StubServer.obj("status", 1)));
                }
                case "unBindThirdChannel":
                    u.thirdBindings.remove(type);
                    u.thirdAlarm.remove(type);
                    return StubServer.Answer.json(ok(StubServer.obj("status", 0)));
                case "isBindThirdChannel": {
                    String bound = u.thirdBindings.get(type);
                    Map<String, Object> data = StubServer.obj("status", bound != null ? 1 : 0);
                    if (bound != null && type == 5) {
                        data.put("email", bound);
                    }
                    return StubServer.Answer.json(ok(data));
                }
                case "getAlarmSwitch":
                    return StubServer.Answer.json(ok(StubServer.obj("alarmSwitch", u.thirdAlarm.getOrDefault(type, 0))));
                case "setAlarmSwitch":
                    if (!u.thirdBindings.containsKey(type)) {
                        return StubServer.Answer.json(StubServer.ack("404", "channel not bound", null));
                    }
                    u.thirdAlarm.put(type, call.intParam("alarmSwitch", 0));
                    return StubServer.Answer.json(ok(StubServer.obj("alarmSwitch", u.thirdAlarm.get(type))));
                case "getOAuth2Url":
                    return StubServer.Answer.json(StubServer.ack("404", "no OAuth provider is offered by this server", null));
                default:
                    return StubServer.Answer.json(StubServer.ack("404", "unknown call " + name, null));
            }
        }
    }

    private static Map<String, Object> ok(Object data) {
        return StubServer.ack("200", "ok", data);
    }

    /** Push tokens bound to accounts, as "user:token" (for a harness). */
    List<String> boundTokens() {
        List<String> list = new ArrayList<>();
        synchronized (state) {
            for (ServerState.PushRegistration r : state.pushRegistrations.values()) {
                if (r.bound) {
                    list.add(r.user + ":" + r.pushToken);
                }
            }
        }
        return list;
    }
}
