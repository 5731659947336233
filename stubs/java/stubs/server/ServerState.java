/*
 * Part of the stand-in for the app's vendor servers: everything the server remembers, in memory.
 * Users with their tokens, devices and channels, groups, shares, alarms, cloud services and orders,
 * push registrations, demo videos and ads, uploaded logs and feedback, one-time nonces, captchas
 * and verification codes, the networking guides makers publish for their products, the service
 * companies that look after devices and the firmware published for them. All
 * methods are synchronized on this object (addAlarm tells its listeners after leaving the lock).
 */
package stubs.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class ServerState {

    /** Life of an access token in seconds. */
    public static final long TOKEN_LIFE = 7200;
    /** Wrong passwords allowed before the account is locked. */
    public static final int PASSWORD_TRIES = 5;
    /** Life of a verification code in seconds. */
    public static final long CODE_LIFE = 600;

    private final SecureRandom mRandom = new SecureRandom();
    private long mNextId = 1000;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Long> expiredTokens = new HashMap<>();
    final Map<String, String> nonces = new HashMap<>();
    final Map<String, Integer> captchas = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<Long, Device> devices = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Share> shares = new LinkedHashMap<>();
    final Map<String, ShareQr> shareQrs = new HashMap<>();
    final List<Alarm> alarms = new ArrayList<>();
    private final List<Consumer<Alarm>> alarmListeners = new ArrayList<>();
    final Map<String, String> pairSessions = new HashMap<>();
    /** The account that asked for each pairing session. */
    final Map<String, String> pairOwners = new HashMap<>();
    final Map<String, PushRegistration> pushRegistrations = new LinkedHashMap<>();
    final Map<String, Boolean> devicePush = new HashMap<>();
    final List<Map<String, Object>> uploadedLogs = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<CloudOrder> orders = new ArrayList<>();
    final List<String> calls = new ArrayList<>();
    final List<Demo> demos = new ArrayList<>();
    final List<Ad> ads = new ArrayList<>();
    final Map<String, List<String>> productGuides = new HashMap<>();
    final Map<String, ServiceCompany> serviceCompanies = new HashMap<>();
    /** The firmware published for devices, null: none. */
    Firmware firmware;

    // ------------------------------------------------------------------ model

    public static final class User {
        /** Numeric id, e.g. in the storage paths of the cloud tokens. */
        public long id;
        public String name;
        public String passwordMd5;
        public boolean active;
        public String mail;
        public String mobile;
        public int wrongTries;
        public boolean locked;
        public long registerTime;
        public long lastLoginTime;
        public String privateStore = "";
        public final List<Map<String, Object>> loginRecords = new ArrayList<>();
        /** Third-channel bindings (type -> bound) and alarm switches (type -> on). */
        public final Map<Integer, String> thirdBindings = new HashMap<>();
        public final Map<Integer, Integer> thirdAlarm = new HashMap<>();
        public final Map<String, Object> options = new HashMap<>();
    }

    static final class Token {
        String token;
        String user;
        long expireAt;
    }

    static final class Code {
        String code;
        String purpose;
        long expireAt;
    }

    public static final class Device {
        public long deviceId;
        public String owner;
        public String eseeid;
        public String tutkid;
        public String serialId;
        public String user;
        public String password;
        public String nickname;
        public int devicetype;
        public int channelCount;
        public int realType;
        public String capabilities;
        public String detail;
        /** The model the app uploaded and the firmware version its last firmware check gave, when known. */
        public String model;
        public String firmware;
        public long addTime;
        public final List<Camera> cameras = new ArrayList<>();
        public String thirdDeviceId;
        public int thirdBind = -1;
    }

    public static final class Camera {
        public long cameraId;
        public int channel;
        public String name;
        public String remark;
    }

    public static final class Group {
        public String groupId;
        public String owner;
        public String name;
        public String remark;
        public final List<Long> cameraIds = new ArrayList<>();
    }

    public static final class Share {
        public String shareId;
        public long deviceId;
        public String owner;
        public String target;
        public int permission;
        public long until;
        public String capabilities;
    }

    static final class ShareQr {
        String token;
        long deviceId;
        String owner;
        int permission;
        long expireAt;
        long shareLife;
        String capabilities;
        boolean used;
    }

    public static final class Alarm {
        public long id;
        public String eseeid;
        public int channel;
        public String type;
        public long time;
        public String message;
    }

    /** A video of the demo centre: the section it is listed under and the address it plays from. */
    public static final class Demo {
        public int shareid;
        public String section;
        public String desc;
        public String url;
        public int playcount;
    }

    /** An ad the server hands out at a position ("default": the splash screen), with its picture. */
    public static final class Ad {
        public long id;
        public String position;
        public String skipUrl;
        public byte[] picture;
    }

    /** A service company that looks after devices: its help pages, a knowledge base and a chat. */
    public static final class ServiceCompany {
        public int id;
        public String name;
        public String knowledgeUrl;
        public String chatUrl;
    }

    /** A firmware published for devices: its version, and whether a device must install it. */
    public static final class Firmware {
        public String version;
        public boolean forced;
    }

    static final class PushRegistration {
        String user;
        String platform;
        String pushToken;
        String language;
        boolean bound;
    }

    static final class CloudOrder {
        String orderId;
        String user;
        String eseeid;
        int goodsId;
        boolean paid;
    }

    // ------------------------------------------------------------------ helpers

    synchronized String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        mRandom.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    synchronized long nextId() {
        return ++mNextId;
    }

    synchronized int randomInt(int bound) {
        return mRandom.nextInt(bound);
    }

    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    synchronized void recordCall(String line) {
        calls.add(line);
        if (calls.size() > 2000) {
            calls.remove(0);
        }
    }

    /** The calls answered so far, oldest first ("METHOD /path [method=x] -> code"). */
    public synchronized List<String> getCalls() {
        return new ArrayList<>(calls);
    }

    // ------------------------------------------------------------------ nonces, captchas, codes

    synchronized String[] newNonce() {
        String requestId = randomHex(8);
        String nonce = randomHex(8);
        nonces.put(requestId, nonce);
        return new String[]{requestId, nonce};
    }

    /** Takes the nonce of a request id; each can be used once. */
    synchronized String takeNonce(String requestId) {
        return requestId == null ? null : nonces.remove(requestId);
    }

    synchronized String newCaptcha(int slotX) {
        String token = randomHex(12);
        captchas.put(token, slotX);
        return token;
    }

    /** True when the slider ended within 8 pixels of the slot; a captcha is good for one check. */
    synchronized boolean checkCaptcha(String token, int x) {
        Integer slot = token == null ? null : captchas.remove(token);
        return slot != null && Math.abs(slot - x) <= 8;
    }

    /** Makes and "sends" a six digit code for a user and purpose; see getLastCode. */
    synchronized String newCode(String user, String purpose) {
        Code code = new Code();
        code.code = String.format("%06d", mRandom.nextInt(1000000));
        code.purpose = purpose;
        code.expireAt = now() + CODE_LIFE;
        codes.put(user + "#" + purpose, code);
        System.out.println("stub server: code for " + user + " (" + purpose + "): " + code.code);
        return code.code;
    }

    /** 0 good (and used up), 3216 wrong, 3217 expired or never sent. */
    synchronized int checkCode(String user, String purpose, String given) {
        Code code = codes.get(user + "#" + purpose);
        if (code == null || code.expireAt < now()) {
            return 3217;
        }
        if (!code.code.equals(given)) {
            return 3216;
        }
        codes.remove(user + "#" + purpose);
        return 0;
    }

    /** The last code sent to a user for a purpose (what the user would read in the SMS or mail). */
    public synchronized String getLastCode(String user, String purpose) {
        Code code = codes.get(user + "#" + purpose);
        return code == null ? null : code.code;
    }

    // ------------------------------------------------------------------ users and tokens

    public synchronized User findUser(String nameOrMailOrMobile) {
        if (nameOrMailOrMobile == null) {
            return null;
        }
        User u = users.get(nameOrMailOrMobile);
        if (u != null) {
            return u;
        }
        for (User x : users.values()) {
            if (nameOrMailOrMobile.equals(x.mail) || nameOrMailOrMobile.equals(x.mobile)) {
                return x;
            }
        }
        return null;
    }

    synchronized User createUser(String name, String passwordMd5, boolean active) {
        User u = new User();
        u.id = nextId();
        u.name = name;
        u.passwordMd5 = passwordMd5;
        u.active = active;
        u.registerTime = now();
        if (name.contains("@")) {
            u.mail = name;
        } else if (name.matches("\\+?\\d{6,}")) {
            u.mobile = name;
        }
        users.put(name, u);
        return u;
    }

    synchronized Token issueToken(User user) {
        Token t = new Token();
        t.token = randomHex(16) + "-" + user.id;
        t.user = user.name;
        t.expireAt = now() + TOKEN_LIFE;
        tokens.put(t.token, t);
        user.lastLoginTime = now();
        return t;
    }

    synchronized User userByToken(String token) {
        Token t = token == null ? null : tokens.get(token);
        if (t == null) {
            return null;
        }
        if (t.expireAt < now()) {
            tokens.remove(token);
            expiredTokens.put(token, t.expireAt);
            expiredOwner.put(token, t.user);
            return null;
        }
        return users.get(t.user);
    }

    private final Map<String, String> expiredOwner = new HashMap<>();

    synchronized boolean isExpiredToken(String token) {
        userByToken(token);
        return token != null && expiredTokens.containsKey(token);
    }

    /**
     * A new token for a current or recently expired one (the refresh call); null when the token
     * is unknown or expired more than a day ago.
     */
    synchronized Token refresh(String token) {
        if (token == null) {
            return null;
        }
        User user = userByToken(token);
        if (user == null) {
            Long expiredAt = expiredTokens.get(token);
            String owner = expiredOwner.get(token);
            if (expiredAt == null || owner == null || now() - expiredAt > 24 * 3600) {
                return null;
            }
            user = users.get(owner);
            expiredTokens.remove(token);
            expiredOwner.remove(token);
        } else {
            tokens.remove(token);
        }
        return user == null ? null : issueToken(user);
    }

    /** Makes a token expire now (tests of the token refresh). */
    public synchronized void expireToken(String token) {
        Token t = tokens.get(token);
        if (t != null) {
            t.expireAt = now() - 1;
        }
    }

    synchronized void dropTokensOf(String userName) {
        for (Iterator<Map.Entry<String, Token>> it = tokens.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue().user.equals(userName)) {
                it.remove();
            }
        }
    }

    // ------------------------------------------------------------------ devices

    synchronized Device findDevice(String owner, String eseeid) {
        for (Device d : devices.values()) {
            if (d.owner.equals(owner) && eseeid != null && eseeid.equals(d.eseeid)) {
                return d;
            }
        }
        return null;
    }

    synchronized Device deviceByEseeid(String eseeid) {
        for (Device d : devices.values()) {
            if (eseeid != null && eseeid.equals(d.eseeid)) {
                return d;
            }
        }
        return null;
    }

    synchronized List<Device> devicesOf(String owner) {
        List<Device> list = new ArrayList<>();
        for (Device d : devices.values()) {
            if (d.owner.equals(owner)) {
                list.add(d);
            }
        }
        return list;
    }

    /** Devices shared with a user (still valid). */
    synchronized List<Share> sharesTo(String user) {
        List<Share> list = new ArrayList<>();
        for (Share s : shares.values()) {
            if (s.target.equals(user) && (s.until <= 0 || s.until > now()) && devices.containsKey(s.deviceId)) {
                list.add(s);
            }
        }
        return list;
    }

    synchronized List<Share> sharesOf(long deviceId) {
        List<Share> list = new ArrayList<>();
        for (Share s : shares.values()) {
            if (s.deviceId == deviceId) {
                list.add(s);
            }
        }
        return list;
    }

    synchronized void removeDevice(long deviceId) {
        Device d = devices.remove(deviceId);
        if (d == null) {
            return;
        }
        shares.values().removeIf(s -> s.deviceId == deviceId);
        for (Group g : groups.values()) {
            for (Camera c : d.cameras) {
                g.cameraIds.remove(c.cameraId);
            }
        }
    }

    synchronized Camera findCamera(String owner, long cameraId) {
        for (Device d : devices.values()) {
            if (!d.owner.equals(owner)) {
                continue;
            }
            for (Camera c : d.cameras) {
                if (c.cameraId == cameraId) {
                    return c;
                }
            }
        }
        return null;
    }

    synchronized Device deviceOfCamera(long cameraId) {
        for (Device d : devices.values()) {
            for (Camera c : d.cameras) {
                if (c.cameraId == cameraId) {
                    return d;
                }
            }
        }
        return null;
    }

    /** Publishes the steps of a product's networking guide (what its maker puts on the server). */
    public synchronized void publishGuide(String productId, String... steps) {
        productGuides.put(productId, Arrays.asList(steps));
    }

    // ------------------------------------------------------------------ alarms

    /**
     * Records an alarm of a device (what the device reports to the alarm server); then each alarm
     * listener (the camera's cloud recorder) hears of it, outside this object's lock.
     */
    public Alarm addAlarm(String eseeid, int channel, String type, long time, String message) {
        Alarm a = new Alarm();
        List<Consumer<Alarm>> listeners;
        synchronized (this) {
            a.id = nextId();
            a.eseeid = eseeid;
            a.channel = channel;
            a.type = type;
            a.time = time;
            a.message = message;
            alarms.add(a);
            listeners = new ArrayList<>(alarmListeners);
        }
        for (Consumer<Alarm> l : listeners) {
            l.accept(a);
        }
        return a;
    }

    synchronized void addAlarmListener(Consumer<Alarm> listener) {
        alarmListeners.add(listener);
    }

    synchronized List<Alarm> alarmsOf(String eseeid) {
        List<Alarm> list = new ArrayList<>();
        for (Alarm a : alarms) {
            if (a.eseeid.equals(eseeid)) {
                list.add(a);
            }
        }
        Collections.sort(list, (x, y) -> Long.compare(y.time, x.time));
        return list;
    }

    // ------------------------------------------------------------------ demo centre, ads

    /** Publishes a video in a section of the demo centre. */
    public synchronized Demo addDemo(String section, String desc, String url) {
        Demo d = new Demo();
        d.shareid = (int) nextId();
        d.section = section;
        d.desc = desc;
        d.url = url;
        demos.add(d);
        return d;
    }

    /** Publishes an ad at a position. */
    public synchronized Ad addAd(String position, String skipUrl, byte[] picture) {
        Ad a = new Ad();
        a.id = nextId();
        a.position = position;
        a.skipUrl = skipUrl;
        a.picture = picture;
        ads.add(a);
        return a;
    }

    /** Registers the service company that looks after a device (what the company puts on the server). */
    public synchronized ServiceCompany addServiceCompany(String eseeid, int id, String name, String knowledgeUrl, String chatUrl) {
        ServiceCompany c = new ServiceCompany();
        c.id = id;
        c.name = name;
        c.knowledgeUrl = knowledgeUrl;
        c.chatUrl = chatUrl;
        serviceCompanies.put(eseeid, c);
        return c;
    }

    /** Publishes a firmware (what its maker puts on the server): a device on an older version is offered it. */
    public synchronized Firmware publishFirmware(String version, boolean forced) {
        Firmware f = new Firmware();
        f.version = version;
        f.forced = forced;
        firmware = f;
        return f;
    }

    // ------------------------------------------------------------------ logs, feedback

    synchronized void addLog(Map<String, Object> log) {
        uploadedLogs.add(log);
    }

    public synchronized List<Map<String, Object>> getUploadedLogs() {
        return new ArrayList<>(uploadedLogs);
    }

    synchronized void addFeedback(Map<String, Object> item) {
        feedback.add(item);
    }

    public synchronized List<Map<String, Object>> getFeedback() {
        return new ArrayList<>(feedback);
    }
}
