/*
 * Part of the stand-in for the app's vendor servers: accounts. Register (with captcha and
 * verification code), activate, sign in (nonce-verified, password as MD5 hex, locked after
 * ServerState.PASSWORD_TRIES wrong tries), token refresh, password change and reset, mail and
 * mobile binding, sign-in records, account check and deletion, the slider captcha image, sign-in
 * with a third-party token (WeChat, Google, LINE), the user's alarm push switch, the ads published
 * in the server's state.
 * Error codes are the ones the app handles: 3207 account exists, 3208/3209 wrong password (times
 * = tries left), 3011 locked, 3210 no such account, 3216 wrong code, 3217 code expired, 305/302
 * token expired/invalid, ack "630" refresh refused.
 */
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class UserArea extends StubServer.Area {

    static final int CAPTCHA_WIDTH = 300;
    static final int CAPTCHA_HEIGHT = 150;
    static final int CAPTCHA_PIECE = 40;
    /** Third-party sign-in ways by the app's social type, as the account's third bindings number them. */
    private static final Map<String, Integer> THIRD_TYPES = Map.of("wechat", 0, "google", 2, "line", 3);

    UserArea(StubServer server) {
        super(server);
    }

    @Override
    StubServer.Answer handle(StubServer.Call call) throws Exception {
        switch (call.path) {
            case "/user/user":
                return userCall(call);
            case "/user/passwd":
                return passwd(call);
            case "/user/mail":
                return mail(call);
            case "/user/mobile":
                return mobile(call);
            case "/NewAppApi/Captcha/getCaptcha":
                return captcha();
            case "/app/update":
                return StubServer.Answer.json(StubServer.obj("upgrade", 0, "force", 0, "version", call.param("version", "")));
            case "/app_adv/adv":
                return StubServer.Answer.json(StubServer.obj("error", 0, "list", ads(call.param("pos", "default"))));
            case "/app_adv/shopimg": {
                List<Map<String, Object>> shop = ads("shop");
                return StubServer.Answer.json(StubServer.obj("error", 0, "img_url", shop.isEmpty() ? "" : shop.get(0).get("img_loadurl")));
            }
            case "/app_adv/img":
                synchronized (state) {
                    for (ServerState.Ad ad : state.ads) {
                        if (String.valueOf(ad.id).equals(call.param("id"))) {
                            return StubServer.Answer.bytes("image/png", ad.picture);
                        }
                    }
                }
                return null;
            case "/oauth/third/login":
                return thirdLogin(call, call.param("social_type", ""), call.param("access_token"));
            case "/cognito/login/googleSdkLogin":
                return thirdLogin(call, "google", call.param("idToken"));
            case "/cognito/login/endPoint":
                // the hosted Google sign-in page is not rebuilt: it returns to redirect_uri with a token naming the account
                return StubServer.Answer.json(StubServer.obj("error", 0, "point_url", server.getBaseUrl() + "/oauth2/authorize?identity_provider=Google&redirect_uri="
                        + URLEncoder.encode(server.getBaseUrl() + "/cognito/token", StandardCharsets.UTF_8)));
            case "/cognito/token": {
                // a denied sign-in (no token naming a Google account) gets a page telling so in words, with no <pre> answer the app would take as a sign-in
                Map<String, Object> google = claims(call.param("cognito_id_token"));
                if (google == null || google.get("sub") == null) {
                    return StubServer.Answer.bytes("text/html; charset=utf-8", ("<html><body><h3>Google sign-in refused</h3>"
                            + "<p>Google did not sign you in (error 3206). Go back to the login to try again.</p></body></html>").getBytes(StandardCharsets.UTF_8));
                }
                return thirdLogin(call, "google", call.param("cognito_id_token"));
            }
            default:
                break;
        }
        if (call.path.startsWith("/NewAppApi/UserManagement/")) {
            return management(call, call.path.substring("/NewAppApi/UserManagement/".length()));
        }
        return null;
    }

    // ------------------------------------------------------------------ /user/user

    private StubServer.Answer userCall(StubServer.Call call) {
        String method = call.param("method", "");
        String name = call.param("user");
        switch (method) {
            case "login_v2":
            case "login": {
                if (!verifyNonce(call, name)) {
                    return StubServer.Answer.json(StubServer.error(3005, "verify failed"));
                }
                return login(call, name, call.param("password"));
            }
            case "register": {
                if (!verifyNonce(call, name)) {
                    return StubServer.Answer.json(StubServer.error(3005, "verify failed"));
                }
                if (empty(name) || empty(call.param("password"))) {
                    return StubServer.Answer.json(StubServer.error(3001, "user and password needed"));
                }
                synchronized (state) {
                    if (state.findUser(name) != null) {
                        return StubServer.Answer.json(StubServer.error(3207, "account already exists"));
                    }
                    state.createUser(name, md5IfPlain(call.param("password")), true);
                }
                return StubServer.Answer.json(StubServer.obj("error", 0, "user", name));
            }
            case "phoneregister": {
                if (!verifyNonce(call, name)) {
                    return StubServer.Answer.json(StubServer.error(3005, "verify failed"));
                }
                synchronized (state) {
                    ServerState.User u = state.findUser(name);
                    if (u != null && u.active) {
                        return StubServer.Answer.json(StubServer.error(3207, "account already exists"));
                    }
                    if (u == null) {
                        u = state.createUser(name, md5IfPlain(call.param("password", "")), false);
                    } else {
                        u.passwordMd5 = md5IfPlain(call.param("password", ""));
                    }
                    state.newCode(name, "register");
                }
                return StubServer.Answer.json(StubServer.obj("error", 0));
            }
            case "phoneactivate":
            case "useractivate": {
                synchronized (state) {
                    ServerState.User u = state.findUser(name);
                    if (u == null) {
                        return StubServer.Answer.json(StubServer.error(3210, "account does not exist"));
                    }
                    int r = state.checkCode(name, "register", call.param("code"));
                    if (r != 0) {
                        return StubServer.Answer.json(StubServer.error(r, r == 3216 ? "wrong code" : "code expired"));
                    }
                    u.active = true;
                }
                return StubServer.Answer.json(StubServer.obj("error", 0));
            }
            case "pmregister": {
                if (!verifyNonce(call, name)) {
                    return StubServer.Answer.json(StubServer.error(3005, "verify failed"));
                }
                if (!state.checkCaptcha(call.param("captcha_token"), call.intParam("captcha_value", -1000))) {
                    return StubServer.Answer.json(StubServer.error(3238, "captcha check failed"));
                }
                synchronized (state) {
                    ServerState.User u = state.findUser(name);
                    if (u != null && u.active) {
                        return StubServer.Answer.json(StubServer.error(3207, "account already exists"));
                    }
                    state.newCode(name, "register");
                }
                return StubServer.Answer.json(StubServer.obj("error", 0));
            }
            case "resendcode": {
                if (!state.checkCaptcha(call.param("captcha_token"), call.intParam("captcha_value", -1000))) {
                    return StubServer.Answer.json(StubServer.error(3238, "captcha check failed"));
                }
                synchronized (state) {
                    ServerState.User u = state.findUser(name);
                    if (u != null && u.active) {
                        return StubServer.Answer.json(StubServer.error(3207, "account already exists"));
                    }
                    state.newCode(name, "register");
                }
                return StubServer.Answer.json(StubServer.obj("error", 0));
            }
            case "pmactivate": {
                if (!verifyNonce(call, name)) {
                    return StubServer.Answer.json(StubServer.error(3005, "verify failed"));
                }
                ServerState.User u;
                synchronized (state) {
                    int r = state.checkCode(name, "register", call.param("code"));
                    if (r != 0) {
                        return StubServer.Answer.json(StubServer.error(r, r == 3216 ? "wrong code" : "code expired"));
                    }
                    u = state.findUser(name);
                    if (u == null) {
                        u = state.createUser(name, md5IfPlain(call.param("password", "")), true);
                    } else {
                        u.passwordMd5 = md5IfPlain(call.param("password", ""));
                        u.active = true;
                    }
                    // the activation signs the user in: its sign-in is a login record as a login's is
                    recordLogin(call, u);
                }
                return StubServer.Answer.json(signedIn(call, u));
            }
            case "sendpwdcode": {
                if (!state.checkCaptcha(call.param("captcha_token"), call.intParam("captcha_value", -1000))) {
                    return StubServer.Answer.json(StubServer.error(3238, "captcha check failed"));
                }
                if (state.findUser(name) == null) {
                    return StubServer.Answer.json(StubServer.error(3210, "account does not exist"));
                }
                state.newCode(name, "resetpwd");
                return StubServer.Answer.json(StubServer.obj("error", 0));
            }
            case "changepwd": {
                synchronized (state) {
                    ServerState.User u = state.findUser(name);
                    if (u == null) {
                        return StubServer.Answer.json(StubServer.error(3210, "account does not exist"));
                    }
                    int r = state.checkCode(name, "resetpwd", call.param("code"));
                    if (r != 0) {
                        return StubServer.Answer.json(StubServer.error(r, r == 3216 ? "wrong code" : "code expired"));
                    }
                    u.passwordMd5 = md5IfPlain(call.param("password", ""));
                    u.wrongTries = 0;
                    u.locked = false;
                    state.dropTokensOf(u.name);
                    return StubServer.Answer.json(signedIn(call, u));
                }
            }
            case "lasttime": {
                ServerState.User u = user(call);
                if (u == null) {
                    return tokenError(call);
                }
                return StubServer.Answer.json(StubServer.obj("error", 0, "time", u.lastLoginTime));
            }
            case "getUserBind": {
                ServerState.User u = user(call);
                if (u == null) {
                    return tokenError(call);
                }
                return StubServer.Answer.json(profile(u));
            }
            case "getoptions":
            case "setoptions": {
                // the user's alarm push switch, on until the user turns it off (the app turns it on whenever it reads off)
                ServerState.User u = user(call);
                if (u == null) {
                    return tokenError(call);
                }
                synchronized (state) {
                    if (method.equals("setoptions")) {
                        u.options.put("alarmswitch", call.intParam("alarmswitch", 1) == 0 ? 0 : 1);
                    }
                    return StubServer.Answer.json(StubServer.obj("error", 0, "alarmswitch", u.options.getOrDefault("alarmswitch", 1)));
                }
            }
            default:
                return StubServer.Answer.json(StubServer.error(3001, "unknown method " + method));
        }
    }

    private StubServer.Answer login(StubServer.Call call, String name, String passwordMd5) {
        synchronized (state) {
            ServerState.User u = state.findUser(name);
            if (u == null || !u.active) {
                return StubServer.Answer.json(StubServer.error(3210, "account does not exist"));
            }
            if (u.locked) {
                return StubServer.Answer.json(errorWithTimes(3011, "account locked", 0));
            }
            // an account made without a password (by a third-party or SMS-code sign-in) takes no password login
            if (passwordMd5 == null || u.passwordMd5.isEmpty() || !passwordMd5.equalsIgnoreCase(u.passwordMd5)) {
                u.wrongTries++;
                int left = Math.max(0, ServerState.PASSWORD_TRIES - u.wrongTries);
                if (left == 0) {
                    u.locked = true;
                    return StubServer.Answer.json(errorWithTimes(3209, "wrong password, account locked", 0));
                }
                return StubServer.Answer.json(errorWithTimes(3208, "wrong password", left));
            }
            u.wrongTries = 0;
            recordLogin(call, u);
            return StubServer.Answer.json(signedIn(call, u));
        }
    }

    /** Lists this sign-in first among the user's login records. */
    private static void recordLogin(StubServer.Call call, ServerState.User u) {
        u.loginRecords.add(0, StubServer.obj("loginTime", ServerState.now(), "ip", "127.0.0.1",
                "area", "local", "phoneType", call.param("phone_type", "")));
    }

    /**
     * Signs in the account that a sign-in provider's token names (the claims sub, name, email of
     * the provider's unsigned JWT); an identity seen first gets a new account bound to it, answered
     * as a new user.
     */
    private StubServer.Answer thirdLogin(StubServer.Call call, String social, String token) {
        Integer type = THIRD_TYPES.get(social);
        Map<String, Object> claims = claims(token);
        if (type == null || claims == null || claims.get("sub") == null) {
            return StubServer.Answer.json(StubServer.error(3206, "not a " + social + " sign-in token"));
        }
        String id = String.valueOf(claims.get("sub"));
        boolean created = false;
        Map<String, Object> map;
        synchronized (state) {
            ServerState.User u = null;
            for (ServerState.User x : state.users.values()) {
                if (id.equals(x.thirdBindings.get(type))) {
                    u = x;
                }
            }
            if (u == null) {
                Object mail = claims.get("email");
                String name = mail != null && state.findUser(String.valueOf(mail)) == null ? String.valueOf(mail) : social + "_" + id;
                u = state.createUser(name, "", true);
                u.thirdBindings.put(type, id);
                created = true;
            }
            map = signedIn(call, u);
        }
        map.put("expires_in", ServerState.TOKEN_LIFE);
        map.put("newUser", created);
        return StubServer.Answer.json(map);
    }

    /** The claims of an unsigned JWT (header.claims.), or null when token is not one. */
    static Map<String, Object> claims(String token) {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        try {
            String json = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            return StubServer.GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The ads published at a position, as the app's ad lists give them. */
    private List<Map<String, Object>> ads(String position) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (state) {
            for (ServerState.Ad ad : state.ads) {
                if (ad.position.equals(position)) {
                    list.add(StubServer.obj("adv_type", 0, "img_loadurl", server.getBaseUrl() + "/app_adv/img?id=" + ad.id,
                            "img_skipurl", ad.skipUrl, "url", ad.skipUrl));
                }
            }
        }
        return list;
    }

    private Map<String, Object> signedIn(StubServer.Call call, ServerState.User u) {
        ServerState.Token t = state.issueToken(u);
        Map<String, Object> map = profile(u);
        map.put("access_token", t.token);
        map.put("expire_in", ServerState.TOKEN_LIFE);
        map.put("esee_user", u.name);
        map.put("times", ServerState.PASSWORD_TRIES);
        return map;
    }

    private Map<String, Object> profile(ServerState.User u) {
        List<Map<String, Object>> bindTimes = new ArrayList<>();
        for (ServerState.Device d : state.devicesOf(u.name)) {
            bindTimes.add(StubServer.obj("eseeid", d.eseeid, "bindTime", (int) d.addTime));
        }
        return StubServer.obj("error", 0, "esee_user", u.name, "email", u.mail, "mobile", u.mobile,
                "userRegisterTime", String.valueOf(u.registerTime), "deviceBindTime", bindTimes);
    }

    private static Map<String, Object> errorWithTimes(int code, String description, int times) {
        Map<String, Object> map = StubServer.error(code, description);
        map.put("times", times);
        return map;
    }

    // ------------------------------------------------------------------ /user/passwd

    private StubServer.Answer passwd(StubServer.Call call) {
        String method = call.param("method", "");
        switch (method) {
            case "password": {
                ServerState.User u = user(call);
                if (u == null) {
                    return tokenError(call);
                }
                synchronized (state) {
                    if (!call.param("old_password", "").equalsIgnoreCase(u.passwordMd5)) {
                        return StubServer.Answer.json(errorWithTimes(3208, "old password is wrong", ServerState.PASSWORD_TRIES));
                    }
                    u.passwordMd5 = call.param("new_password", "").toLowerCase();
                }
                return StubServer.Answer.json(StubServer.obj("error", 0));
            }
            case "verifycode": {
                String name = call.param("user");
                synchronized (state) {
                    ServerState.User u = state.findUser(name);
                    if (u == null) {
                        return StubServer.Answer.json(StubServer.error(3210, "account does not exist"));
                    }
                    int r = state.checkCode(name, "resetpwd", call.param("verify_code"));
                    if (r != 0) {
                        return StubServer.Answer.json(StubServer.error(r, r == 3216 ? "wrong code" : "code expired"));
                    }
                    u.passwordMd5 = md5IfPlain(call.param("password", ""));
                    u.locked = false;
                    u.wrongTries = 0;
                }
                return StubServer.Answer.json(StubServer.obj("error", 0));
            }
            case "reset": {
                String name = call.param("user");
                ServerState.User u = state.findUser(name);
                if (u == null) {
                    return StubServer.Answer.json(StubServer.error(3210, "account does not exist"));
                }
                if (u.mail == null || !u.mail.equals(call.param("mail"))) {
                    return StubServer.Answer.json(StubServer.error(3204, "mail does not match the account"));
                }
                state.newCode(name, "resetpwd");
                return StubServer.Answer.json(StubServer.obj("error", 0));
            }
            default:
                return StubServer.Answer.json(StubServer.error(3001, "unknown method " + method));
        }
    }

    // ------------------------------------------------------------------ /user/mail, /user/mobile

    private StubServer.Answer mail(StubServer.Call call) {
        String method = call.param("method", "");
        if ("resendcode".equals(method)) {
            String name = call.param("user");
            if (state.findUser(name) == null) {
                return StubServer.Answer.json(StubServer.error(3210, "account does not exist"));
            }
            state.newCode(name, "register");
            return StubServer.Answer.json(StubServer.obj("error", 0));
        }
        ServerState.User u = user(call);
        if (u == null) {
            return tokenError(call);
        }
        switch (method) {
            case "set_verify": {
                String mail = call.param("mail");
                ServerState.User other = state.findUser(mail);
                if (other != null && other != u) {
                    return StubServer.Answer.json(StubServer.error(3207, "mail already used"));
                }
                u.options.put("pendingMail", mail);
                state.newCode(u.name, "mail");
                return StubServer.Answer.json(StubServer.obj("error", 0));
            }
            case "verify_number": {
                int r = state.checkCode(u.name, "mail", call.param("active_code"));
                if (r != 0) {
                    return StubServer.Answer.json(StubServer.error(r, "code check failed"));
                }
                u.mail = (String) u.options.remove("pendingMail");
                return StubServer.Answer.json(StubServer.obj("error", 0, "email", u.mail));
            }
            case "unbind":
                state.newCode(u.name, "unmail");
                return StubServer.Answer.json(StubServer.obj("error", 0));
            case "unBindVerify": {
                int r = state.checkCode(u.name, "unmail", call.param("active_code"));
                if (r != 0) {
                    return StubServer.Answer.json(StubServer.error(r, "code check failed"));
                }
                u.mail = null;
                return StubServer.Answer.json(StubServer.obj("error", 0));
            }
            default:
                return StubServer.Answer.json(StubServer.error(3001, "unknown method " + method));
        }
    }

    private StubServer.Answer mobile(StubServer.Call call) {
        ServerState.User u = user(call);
        if (u == null) {
            return tokenError(call);
        }
        String method = call.param("method", "");
        switch (method) {
            case "bverify": {
                String mobile = call.param("mobile");
                if (!verifyNonce(call, mobile)) {
                    return StubServer.Answer.json(StubServer.error(3005, "verify failed"));
                }
                if (!state.checkCaptcha(call.param("captcha_token"), call.intParam("captcha_value", -1000))) {
                    return StubServer.Answer.json(StubServer.error(3238, "captcha check failed"));
                }
                ServerState.User other = state.findUser(mobile);
                if (other != null && other != u) {
                    return StubServer.Answer.json(StubServer.error(3215, "mobile already used"));
                }
                u.options.put("pendingMobile", mobile);
                state.newCode(u.name, "mobile");
                return StubServer.Answer.json(StubServer.obj("error", 0, "token", mobile));
            }
            case "ubverify": {
                if (!verifyNonce(call, "")) {
                    return StubServer.Answer.json(StubServer.error(3005, "verify failed"));
                }
                if (!state.checkCaptcha(call.param("captcha_token"), call.intParam("captcha_value", -1000))) {
                    return StubServer.Answer.json(StubServer.error(3238, "captcha check failed"));
                }
                state.newCode(u.name, "unmobile");
                return StubServer.Answer.json(StubServer.obj("error", 0));
            }
            case "bind": {
                int r = state.checkCode(u.name, "mobile", call.param("verify_code"));
                if (r != 0) {
                    return StubServer.Answer.json(StubServer.error(r, r == 3216 ? "wrong code" : "code expired"));
                }
                Object pending = u.options.remove("pendingMobile");
                u.mobile = pending != null ? String.valueOf(pending) : call.param("token");
                return StubServer.Answer.json(StubServer.obj("error", 0, "mobile", u.mobile));
            }
            case "unbind": {
                int r = state.checkCode(u.name, "unmobile", call.param("verify_code"));
                if (r != 0) {
                    return StubServer.Answer.json(StubServer.error(r, r == 3216 ? "wrong code" : "code expired"));
                }
                u.mobile = null;
                return StubServer.Answer.json(StubServer.obj("error", 0));
            }
            default:
                return StubServer.Answer.json(StubServer.error(3001, "unknown method " + method));
        }
    }

    // ------------------------------------------------------------------ NewAppApi/UserManagement

    private StubServer.Answer management(StubServer.Call call, String name) {
        Map<String, String> params = call.allParams();
        switch (name) {
            case "refreshLoginToken": {
                if (!checker.checkSign(params)) {
                    return signError();
                }
                ServerState.Token t = state.refresh(call.param("accessToken"));
                if (t == null) {
                    return StubServer.Answer.json(StubServer.ack("630", "token can not be refreshed", null));
                }
                return StubServer.Answer.json(StubServer.ack("200", "success",
                        StubServer.obj("accessToken", t.token, "accessTokenExpire", ServerState.TOKEN_LIFE)));
            }
            case "checkAccount": {
                if (!checker.checkSign(params)) {
                    return signError();
                }
                ServerState.User u = state.findUser(call.param("account"));
                return StubServer.Answer.json(StubServer.ack("200", "success", StubServer.obj("result", u != null && u.active ? 1 : 0)));
            }
            case "getLoginLogList": {
                ServerState.User u = user(call);
                if (u == null) {
                    return tokenError(call);
                }
                int start = Math.max(0, call.intParam("start", 0));
                int count = Math.max(0, call.intParam("count", 20));
                List<Map<String, Object>> page;
                synchronized (state) {
                    int end = Math.min(u.loginRecords.size(), start + count);
                    page = start >= end ? new ArrayList<>() : new ArrayList<>(u.loginRecords.subList(start, end));
                }
                return StubServer.Answer.json(StubServer.ack("200", "success", StubServer.obj("total", u.loginRecords.size(), "list", page)));
            }
            case "deleteAndClearAccount": {
                ServerState.User u = user(call);
                if (u == null) {
                    return tokenError(call);
                }
                synchronized (state) {
                    for (ServerState.Device d : state.devicesOf(u.name)) {
                        state.removeDevice(d.deviceId);
                    }
                    state.shares.values().removeIf(s -> s.target.equals(u.name));
                    state.dropTokensOf(u.name);
                    state.users.remove(u.name);
                }
                return StubServer.Answer.json(StubServer.ok());
            }
            case "sendLoginSmsCode": {
                if (!checker.checkSign(params)) {
                    return signError();
                }
                if (!state.checkCaptcha(call.param("captchaToken"), call.intParam("captchaValue", -1000))) {
                    return StubServer.Answer.json(StubServer.ack("3238", "captcha check failed", null));
                }
                state.newCode(call.param("phone", ""), "login");
                return StubServer.Answer.json(StubServer.ok());
            }
            case "regAndLoginByPhone": {
                if (!checker.checkSign(params)) {
                    return signError();
                }
                String phone = call.param("phone", "");
                int r = state.checkCode(phone, "login", call.param("smsCode"));
                if (r != 0) {
                    return StubServer.Answer.json(StubServer.ack(String.valueOf(r), "code check failed", null));
                }
                ServerState.User u;
                synchronized (state) {
                    u = state.findUser(phone);
                    if (u == null) {
                        u = state.createUser(phone, "", true);
                    }
                }
                Map<String, Object> data = signedIn(call, u);
                return StubServer.Answer.json(StubServer.ack("200", "success", data));
            }
            case "oneKeyLogin":
                return StubServer.Answer.json(StubServer.ack("3206", "one-key sign-in is not offered by this server", null));
            case "bindPhone": {
                ServerState.User u = user(call);
                if (u == null) {
                    return tokenError(call);
                }
                return StubServer.Answer.json(StubServer.ack("3206", "one-key binding is not offered by this server", null));
            }
            case "getWechatUserInfo": {
                ServerState.User u = user(call);
                if (u == null) {
                    return tokenError(call);
                }
                String bound = u.thirdBindings.get(0);
                return StubServer.Answer.json(StubServer.ack("200", "success", StubServer.obj("status", bound != null ? 1 : 0, "openid", bound)));
            }
            default:
                return StubServer.Answer.json(StubServer.ack("404", "unknown call " + name, null));
        }
    }

    // ------------------------------------------------------------------ captcha

    /** A picture with a dark slot; the slider must end at the slot's x (pixels of the picture). */
    private StubServer.Answer captcha() throws Exception {
        int slotX = CAPTCHA_PIECE + state.randomInt(CAPTCHA_WIDTH - 2 * CAPTCHA_PIECE);
        int slotY = 20 + state.randomInt(CAPTCHA_HEIGHT - CAPTCHA_PIECE - 40);
        BufferedImage img = new BufferedImage(CAPTCHA_WIDTH, CAPTCHA_HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        for (int y = 0; y < CAPTCHA_HEIGHT; y++) {
            g.setColor(new Color(60 + y % 80, 120 + (y * 3) % 100, 180));
            g.drawLine(0, y, CAPTCHA_WIDTH, y);
        }
        g.setColor(new Color(20, 20, 20));
        g.fillRect(slotX, slotY, CAPTCHA_PIECE, CAPTCHA_PIECE);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        String token = state.newCaptcha(slotX);
        return StubServer.Answer.bytes("image/png", out.toByteArray()).header("captcha_token", token);
    }

    /** The slot x of a captcha token (what a user sees in the picture). */
    Integer captchaSlot(String token) {
        synchronized (state) {
            return state.captchas.get(token);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** Checks request_id/verify against the nonce handed out for that request id. */
    private boolean verifyNonce(StubServer.Call call, String value) {
        String requestId = call.param("request_id");
        String nonce = state.takeNonce(requestId);
        if (nonce == null) {
            return false;
        }
        String expected = checker.expectedVerify(false, nonce, value == null ? "" : value, requestId);
        return expected.equalsIgnoreCase(call.param("verify", ""));
    }

    /** Passwords come as MD5 hex from sign-in and password change, plain from the set-password steps. */
    static String md5IfPlain(String password) {
        if (password != null && password.matches("[0-9a-fA-F]{32}")) {
            return password.toLowerCase();
        }
        return RequestChecker.md5(password == null ? "" : password);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
