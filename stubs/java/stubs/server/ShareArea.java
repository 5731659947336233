/*
 * Part of the stand-in for the app's vendor servers: sharing devices. The owner asks for a share
 * QR code (permission, life of the code, life of the share, allowed capabilities); another user
 * who presents the code gets the device in his list until the share ends or is removed. The owner
 * lists his shared devices with their users and removes shares; a user removes a share he got.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ShareArea extends StubServer.Area {

    ShareArea(StubServer server) {
        super(server);
    }

    @Override
    StubServer.Answer handle(StubServer.Call call) {
        if (!"/share/device".equals(call.path)) {
            return null;
        }
        ServerState.User u = user(call);
        if (u == null) {
            return tokenError(call);
        }
        String method = call.param("method", "");
        switch (method) {
            case "get_qrcode":
            case "new_get_qrcode":
                return qrCode(u, call, "new_get_qrcode".equals(method));
            case "use_qrcode":
            case "new_use_qrcode":
                return useQrCode(u, call.param("token"));
            case "list":
                return list(u);
            case "delete":
                return delete(u, call.param("share_id", ""), call.intParam("type", 1));
            default:
                return StubServer.Answer.json(StubServer.error(3001, "unknown method " + method));
        }
    }

    private StubServer.Answer qrCode(ServerState.User u, StubServer.Call call, boolean newStyle) {
        ServerState.Device d = state.findDevice(u.name, call.param("eseeid"));
        if (d == null) {
            return StubServer.Answer.json(StubServer.error(4003, "not your device"));
        }
        ServerState.ShareQr qr = new ServerState.ShareQr();
        qr.token = state.randomHex(12);
        qr.deviceId = d.deviceId;
        qr.owner = u.name;
        qr.permission = call.intParam("share_permission", 0);
        long life = call.longParam("life", 0);
        // the code lives as long as asked (seconds), ten minutes when not said
        qr.expireAt = ServerState.now() + (life > 0 ? life : 600);
        qr.shareLife = newStyle ? call.longParam("share_life", 0) : 0;
        qr.capabilities = call.param("capabilities");
        synchronized (state) {
            state.shareQrs.put(qr.token, qr);
        }
        String url = server.getBaseUrl() + "/share/device?method=new_use_qrcode&token=" + qr.token;
        return StubServer.Answer.json(StubServer.obj("error", 0, "url", url, "token", qr.token, "refresh_token", qr.token,
                "eseeid", d.eseeid, "expiration", qr.expireAt, "isForever", qr.shareLife <= 0,
                "qrCodeValidTime", qr.expireAt - ServerState.now()));
    }

    private StubServer.Answer useQrCode(ServerState.User u, String token) {
        if (token != null) {
            int i = token.indexOf("token=");
            if (i >= 0) {
                token = token.substring(i + 6);
                int amp = token.indexOf('&');
                if (amp >= 0) {
                    token = token.substring(0, amp);
                }
            }
        }
        synchronized (state) {
            ServerState.ShareQr qr = token == null ? null : state.shareQrs.get(token);
            if (qr == null) {
                return StubServer.Answer.json(StubServer.error(3520, "unknown share code"));
            }
            if (qr.expireAt < ServerState.now()) {
                state.shareQrs.remove(token);
                return StubServer.Answer.json(StubServer.error(3522, "share code expired"));
            }
            ServerState.Device d = state.devices.get(qr.deviceId);
            if (d == null) {
                return StubServer.Answer.json(StubServer.error(3526, "device no longer exists"));
            }
            if (d.owner.equals(u.name)) {
                return StubServer.Answer.json(StubServer.error(3524, "the device is yours"));
            }
            ServerState.Share share = null;
            for (ServerState.Share s : state.sharesOf(d.deviceId)) {
                if (s.target.equals(u.name)) {
                    share = s;
                }
            }
            if (share == null) {
                share = new ServerState.Share();
                share.shareId = String.valueOf(state.nextId());
                share.deviceId = d.deviceId;
                share.owner = qr.owner;
                share.target = u.name;
                state.shares.put(share.shareId, share);
            }
            share.permission = qr.permission;
            share.until = qr.shareLife > 0 ? ServerState.now() + qr.shareLife : 0;
            share.capabilities = qr.capabilities;
            qr.used = true;
            Map<String, Object> device = ((DeviceArea) findArea(DeviceArea.class)).deviceJson(d, share);
            device.put("error", 0);
            return StubServer.Answer.json(device);
        }
    }

    private StubServer.Answer list(ServerState.User u) {
        List<Object> list = new ArrayList<>();
        synchronized (state) {
            DeviceArea devices = (DeviceArea) findArea(DeviceArea.class);
            for (ServerState.Device d : state.devicesOf(u.name)) {
                if (!state.sharesOf(d.deviceId).isEmpty()) {
                    list.add(devices.deviceJson(d, null));
                }
            }
        }
        return StubServer.Answer.json(StubServer.obj("error", 0, "count", list.size(), "list", list));
    }

    /** type 1: the owner removes shares (ids as a JSON array or one id); type 2: a user drops a share he got. */
    private StubServer.Answer delete(ServerState.User u, String shareIds, int type) {
        List<String> removed = new ArrayList<>();
        synchronized (state) {
            for (String id : DeviceArea.jsonList(shareIds.startsWith("[") ? shareIds : "[\"" + shareIds + "\"]")) {
                ServerState.Share s = state.shares.get(id);
                if (s == null) {
                    continue;
                }
                boolean mine = type == 2 ? s.target.equals(u.name) : s.owner.equals(u.name);
                if (mine) {
                    state.shares.remove(id);
                    removed.add(id);
                }
            }
        }
        if (removed.isEmpty()) {
            return StubServer.Answer.json(StubServer.error(4104, "no such share"));
        }
        return StubServer.Answer.json(StubServer.obj("error", 0, "count", removed.size(), "list", removed));
    }

    private StubServer.Area findArea(Class<?> cls) {
        return server.area(cls);
    }
}
