/*
 * Part of the stand-in for the app's vendor servers: cloud storage and the app's custom settings
 * (which show the cloud store).
 * The server keeps a small goods catalogue and the cloud services of each device channel. Orders
 * can be made but never get paid: every payment path answers that payment is not available, so the
 * billing flow ends unpaid and no contract (auto-renewal) is ever made. A free trial (once per
 * channel) and free promo goods create services; bind and unbind switch a channel's recording to
 * the cloud on and off, cloudUnBind and cloudBind move services between devices. While a channel
 * records to the cloud, its camera uploads a clip for each alarm it reports (CloudRecorder).
 * /NewAppApi/OssCloudGoods/ lists the goods on sale, tells which cameras may still receive the
 * free goods (each up to the goods' receive limit) and creates the claimed free services; it tells
 * which cameras may buy (a goods on sale fits their model). The rewarded-ad activity is not served.
 * Nonce-signed calls are checked (verify over nonce, the device id when the call signs it, request
 * id and the cloud mixing string).
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CloudArea extends StubServer.Area {

    /** A cloud service of one device channel. */
    static final class Service {
        int cloudId;
        String owner;
        /** Device the service is bound to, null while unbound. */
        String eseeid;
        int channel;
        int goodsId;
        long start;
        long end;
        int days;
        boolean free;
        /** Recording to the cloud is on (bound); unbind suspends it, bind takes it up again. */
        boolean on = true;
    }

    private final List<Service> mServices = new ArrayList<>();
    private final Map<String, Boolean> mTrialUsed = new HashMap<>();
    /** Free goods received, by device. */
    private final Map<String, Integer> mFreeReceived = new HashMap<>();
    private final List<Map<String, Object>> mGoods = new ArrayList<>();

    CloudArea(StubServer server) {
        super(server);
        mGoods.add(goods(1, "7-day loop recording, 1 month", 30, 7, 0, 2.99f));
        mGoods.add(goods(2, "30-day loop recording, 1 year", 365, 30, 0, 29.99f));
        mGoods.add(goods(3, "7-day trial", 7, 7, 1, 0f));
        state.addAlarmListener(new CloudRecorder(server, this)::record);
    }

    private static Map<String, Object> goods(int id, String name, int length, int ceil, int promo, float price) {
        return StubServer.obj("goods_id", id, "goods_name", name, "price", price, "sale_price", price, "currency_type", "USD",
                "goods_describe", name, "goods_detail", name, "service_name", name, "service_describe", name,
                "service_length", length, "service_ceil", ceil, "service_cycle", 1, "channel_count", 1, "type_video", 1,
                "type_kind", 1, "is_sales", promo == 0 ? 1 : 0, "is_promo", promo, "promo_type", promo, "allow_buy", 2,
                "spe_type", new ArrayList<>(), "goods_count", 999, "receive_method", promo == 1 ? 2 : 0, "receive_condition", 0,
                "receive_limit", promo, "receive_sort", id);
    }

    /** Whether a device of that model and channel count may have the goods (allow_buy 1: only the listed models, 0: all but them, 2: all). */
    private static boolean fits(Map<String, Object> g, String model, int channels) {
        List<?> models = (List<?>) g.get("spe_type");
        int allow = (Integer) g.get("allow_buy");
        return (Integer) g.get("channel_count") <= channels && (allow == 2 || models.contains(model) == (allow == 1));
    }

    /** The catalogue's goods of that id, or null. */
    private Map<String, Object> findGoods(int id) {
        for (Map<String, Object> g : mGoods) {
            if (((Integer) g.get("goods_id")) == id) {
                return g;
            }
        }
        return null;
    }

    @Override
    StubServer.Answer handle(StubServer.Call call) {
        switch (call.path) {
            case "/custom/clist":
                return custom(call);
            case "/cloud/osscloud":
                return osscloud(call);
            case "/cloud/tmptoken":
                return token(call);
            case "/cloud/goods":
                return goodsCall(call);
            case "/cloud/pay":
                return pay(call);
            case "/cloud/alipay":
            case "/cloud/wxpay":
            case "/cloud/paypal":
            case "/cloud/stripe":
                return StubServer.Answer.json(StubServer.error(5001, "payment is not available"));
            case "/NewAppApi/ThirdAdAppApi/adExposureRatioControl":
                // no ad positions are switched on
                return StubServer.Answer.json(StubServer.ack("200", "success", StubServer.obj("splashAd", 0, "devNative", 0)));
            default:
                break;
        }
        boolean contract = call.path.startsWith("/NewAppApi/Payment/") || call.path.startsWith("/NewAppApi/UserContractInfo/");
        if (contract || call.path.startsWith("/NewAppApi/OssCloudGoods/")) {
            // these calls carry a sign only at times: it is checked when sent; the user's token always
            Map<String, String> params = call.allParams();
            if (params.containsKey("sign") && !checker.checkSign(params)) {
                return signError();
            }
            ServerState.User u = user(call);
            if (u == null) {
                return tokenError(call);
            }
            String name = call.path.substring(call.path.lastIndexOf('/') + 1);
            return contract ? contracts(name) : ossGoods(call, u, name);
        }
        return null;
    }

    private boolean verifyCloud(StubServer.Call call) {
        String requestId = call.param("request_id");
        if (requestId == null) {
            return false;
        }
        String nonce = state.takeNonce(requestId);
        if (nonce == null) {
            return false;
        }
        String verify = call.param("verify", "");
        String eseeid = call.param("eseeid");
        if (eseeid != null && checker.expectedVerify(true, nonce, eseeid, requestId).equalsIgnoreCase(verify)) {
            return true;
        }
        return checker.expectedVerify(true, nonce, requestId).equalsIgnoreCase(verify);
    }

    private StubServer.Answer custom(StubServer.Call call) {
        if (!verifyCloud(call)) {
            return StubServer.Answer.json(StubServer.error(3005, "verify failed"));
        }
        // the 4G data shop is on: cards are kept by IotCardArea
        return StubServer.Answer.json(StubServer.obj("error", 0, "IOT4G", 1, "custom_display", Collections.singletonList("cloud"),
                "cloud_pay", new ArrayList<>(), "app_adv", new ArrayList<>(), "realIp", "127.0.0.1",
                "maxPreviewDuration", -1, "sslSwitch", 0));
    }

    /** Services in effect bound to a device, or (eseeid null) the unbound ones of owner. */
    private List<Map<String, Object>> servicesOf(String eseeid, String owner) {
        List<Map<String, Object>> list = new ArrayList<>();
        long now = ServerState.now();
        synchronized (mServices) {
            for (Service s : mServices) {
                boolean match = eseeid != null ? eseeid.equals(s.eseeid) : s.eseeid == null && s.owner != null && s.owner.equals(owner);
                if (match && s.end > now) {
                    list.add(serviceJson(s));
                }
            }
        }
        return list;
    }

    private static Map<String, Object> serviceJson(Service s) {
        return StubServer.obj("cloud_id", s.cloudId, "order_id", 0, "starttime", (int) s.start, "endtime", (int) s.end,
                "cloud_ceil", s.days, "cloud_length", (int) ((s.end - s.start) / 86400), "channel_count", 1,
                "cloud_days", s.days, "cloud_video", 1, "goods_id", s.goodsId, "cloud_name", "cloud " + s.days + " days",
                "package_type", 0, "esee_id", s.eseeid, "chal", s.channel, "type_kind", 0, "is_free", s.free ? 1 : 0,
                "bind_status", StubServer.obj("state", s.eseeid != null ? 1 : 0, "eseeid", s.eseeid, "channel", s.channel, "dev_name", ""));
    }

    private List<Map<String, Object>> servicesOf(String eseeid) {
        return eseeid == null ? new ArrayList<>() : servicesOf(eseeid, null);
    }

    private StubServer.Answer osscloud(StubServer.Call call) {
        if (!verifyCloud(call)) {
            return StubServer.Answer.json(StubServer.error(3005, "verify failed"));
        }
        ServerState.User u = user(call);
        if (u == null) {
            return tokenError(call);
        }
        String method = call.param("method", "");
        String eseeid = call.param("eseeid");
        switch (method) {
            case "status": {
                List<Map<String, Object>> list = servicesOf(eseeid);
                return StubServer.Answer.json(StubServer.obj("error", 0, "count", list.size(), "list", list));
            }
            case "eseeCloudList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (ServerState.Device d : state.devicesOf(u.name)) {
                    list.addAll(servicesOf(d.eseeid));
                }
                list.addAll(servicesOf(null, u.name));
                return StubServer.Answer.json(StubServer.obj("error", 0, "count", list.size(), "list", list));
            }
            case "trial_status": {
                Boolean used;
                synchronized (mTrialUsed) {
                    used = mTrialUsed.get(eseeid + "#" + call.intParam("channel", 0));
                }
                return StubServer.Answer.json(StubServer.obj("error", 0, "trial_status", used == null ? 0 : 1));
            }
            case "trial":
            case "cloudCreateByPromo_v2": {
                ServerState.Device d = state.findDevice(u.name, eseeid);
                if (d == null) {
                    return StubServer.Answer.json(StubServer.error(4003, "not your device"));
                }
                Service s = freeService(u, eseeid, call.intParam("channel", 0), findGoods(3));
                if (s == null) {
                    return StubServer.Answer.json(StubServer.error(5002, "the free service was already taken"));
                }
                return StubServer.Answer.json(StubServer.obj("error", 0, "cloud_id", s.cloudId, "open_status", 1));
            }
            case "cloudUnBind":
                return cloudUnBind(u, eseeid, call.param("channels", "[]"));
            case "cloudBind":
                return cloudBind(u, eseeid, call.param("cloudChannel", "[]"));
            case "bind":
            case "unbind":
                return switchRecording(u, eseeid, call.param("channel", "[]"), method.equals("bind"));
            default:
                return StubServer.Answer.json(StubServer.error(3001, "unknown method " + method));
        }
    }

    /** Creates the free service of the goods on the device channel, once per channel; null when the channel has had one. */
    private Service freeService(ServerState.User u, String eseeid, int channel, Map<String, Object> goods) {
        synchronized (mTrialUsed) {
            if (mTrialUsed.containsKey(eseeid + "#" + channel)) {
                return null;
            }
            mTrialUsed.put(eseeid + "#" + channel, true);
        }
        Service s = new Service();
        s.cloudId = (int) state.nextId();
        s.owner = u.name;
        s.eseeid = eseeid;
        s.channel = channel;
        s.goodsId = (Integer) goods.get("goods_id");
        s.days = (Integer) goods.get("service_ceil");
        s.free = true;
        s.start = ServerState.now();
        s.end = s.start + (Integer) goods.get("service_length") * 86400L;
        synchronized (mServices) {
            mServices.add(s);
        }
        return s;
    }

    /**
     * Turns recording to the cloud on (bind) or off for the services in effect on the given
     * channels (JSON array) of the user's device; lists the channels changed.
     */
    private StubServer.Answer switchRecording(ServerState.User u, String eseeid, String channelsJson, boolean on) {
        if (state.findDevice(u.name, eseeid) == null) {
            return StubServer.Answer.json(StubServer.error(4003, "not your device"));
        }
        List<?> channels = StubServer.GSON.fromJson(channelsJson, List.class);
        List<Map<String, Object>> done = new ArrayList<>();
        long now = ServerState.now();
        synchronized (mServices) {
            for (Service s : mServices) {
                if (eseeid.equals(s.eseeid) && s.end > now && channels != null && channels.contains((double) s.channel)) {
                    s.on = on;
                    done.add(StubServer.obj("channel", s.channel));
                }
            }
        }
        if (done.isEmpty()) {
            return StubServer.Answer.json(StubServer.error(5003, "no cloud service on these channels"));
        }
        return StubServer.Answer.json(StubServer.obj("error", 0, on ? "bind_status" : "unbind_status", 1, "list", done));
    }

    /** The device channel's first service in effect (only one that records, bound and on, when asked), or null. */
    private Service serviceInEffect(String eseeid, int channel, boolean recording) {
        long now = ServerState.now();
        synchronized (mServices) {
            for (Service s : mServices) {
                if (eseeid.equals(s.eseeid) && s.channel == channel && s.end > now && (s.on || !recording)) {
                    return s;
                }
            }
        }
        return null;
    }

    /** The service in effect that records the device channel to the cloud (bound and on), or null. */
    Service recordingService(String eseeid, int channel) {
        return serviceInEffect(eseeid, channel, true);
    }

    /** Makes the services bound to the device end now. */
    void endServices(String eseeid) {
        synchronized (mServices) {
            for (Service s : mServices) {
                if (eseeid.equals(s.eseeid)) {
                    s.end = Math.min(s.end, ServerState.now() - 1);
                }
            }
        }
    }

    /**
     * What the device list shows of a channel's service in effect, else of the one that ended last
     * (which the list tells as expired): its id, end and whether it records (an ended one records
     * nothing).
     */
    Map<String, Object> channelService(String eseeid, int channel) {
        Service s = serviceInEffect(eseeid, channel, false);
        if (s == null) {
            synchronized (mServices) {
                for (Service e : mServices) {
                    if (eseeid.equals(e.eseeid) && e.channel == channel && (s == null || e.end > s.end)) {
                        s = e;
                    }
                }
            }
        }
        return s == null ? new HashMap<>()
                : StubServer.obj("cloud_id", s.cloudId, "cloud_status", s.on && s.end > ServerState.now() ? 1 : 0, "real_endtime", s.end, "type_video", 1);
    }

    /**
     * Takes the services off the given channels (JSON array) of the user's device; they stay the
     * user's, unbound, and are listed in unBindSuccess with their period.
     */
    private StubServer.Answer cloudUnBind(ServerState.User u, String eseeid, String channelsJson) {
        if (state.findDevice(u.name, eseeid) == null) {
            return StubServer.Answer.json(StubServer.error(4003, "not your device"));
        }
        List<?> channels = StubServer.GSON.fromJson(channelsJson, List.class);
        List<Map<String, Object>> done = new ArrayList<>();
        synchronized (mServices) {
            for (Service s : mServices) {
                if (eseeid.equals(s.eseeid) && channels != null && channels.contains((double) s.channel)) {
                    s.eseeid = null;
                    if (s.owner == null) {
                        s.owner = u.name;
                    }
                    done.add(StubServer.obj("cloud_id", s.cloudId, "starttime", s.start, "endtime", s.end));
                }
            }
        }
        return StubServer.Answer.json(StubServer.obj("error", 0, "unbind_status", done.isEmpty() ? 0 : 1, "unBindSuccess", done));
    }

    /** Binds unbound services of the user to channels of the device ([{"cloud_id":.., "channel":..}]). */
    private StubServer.Answer cloudBind(ServerState.User u, String eseeid, String pairsJson) {
        if (state.findDevice(u.name, eseeid) == null) {
            return StubServer.Answer.json(StubServer.error(4003, "not your device"));
        }
        List<?> pairs = StubServer.GSON.fromJson(pairsJson, List.class);
        int bound = 0;
        synchronized (mServices) {
            for (Object o : pairs == null ? new ArrayList<>() : pairs) {
                Map<?, ?> pair = (Map<?, ?>) o;
                int cloudId = ((Number) pair.get("cloud_id")).intValue();
                int channel = ((Number) pair.get("channel")).intValue();
                for (Service s : mServices) {
                    if (s.cloudId == cloudId && s.eseeid == null && u.name.equals(s.owner)) {
                        s.eseeid = eseeid;
                        s.channel = channel;
                        s.on = true;
                        bound++;
                        break;
                    }
                }
            }
        }
        boolean all = pairs != null && !pairs.isEmpty() && bound == pairs.size();
        return StubServer.Answer.json(all ? StubServer.obj("error", 0, "bind_status", 1)
                : StubServer.obj("error", 5006, "error_description", "service not found or already bound", "bind_status", 0));
    }

    /**
     * Storage tokens of the device channels asked for ("[0,2]"): one per channel with a service in
     * effect, for the path-style bucket on this server (type 0), under prefix (the plan's days of
     * storage, which the app reads as such; 0 would keep recordings for ever) / user id / device
     * id / channel.
     */
    private StubServer.Answer token(StubServer.Call call) {
        if (!verifyCloud(call)) {
            return StubServer.Answer.json(StubServer.error(3005, "verify failed"));
        }
        ServerState.User u = user(call);
        if (u == null) {
            return tokenError(call);
        }
        String eseeid = call.param("eseeid");
        List<?> channels;
        try {
            channels = StubServer.GSON.fromJson(call.param("channel", "[0]"), List.class);
        } catch (RuntimeException e) {
            channels = null;
        }
        List<Map<String, Object>> tokens = new ArrayList<>();
        long now = ServerState.now();
        synchronized (mServices) {
            for (Service s : mServices) {
                if (eseeid != null && eseeid.equals(s.eseeid) && s.end > now && channels != null && channels.contains((double) s.channel)) {
                    tokens.add(StubServer.obj("Endpoint", server.getBaseUrl(), "AccessKeyId", state.randomHex(8),
                            "AccessKeySecret", state.randomHex(16), "SecurityToken", state.randomHex(16),
                            "Bucket", ObjectArea.CLOUD_BUCKET, "Prefix", s.days, "usr_id", u.id, "channel", s.channel,
                            "Type", 0, "Policy", "", "type_area", "", "Expiration", now + 3600));
                }
            }
        }
        if (tokens.isEmpty()) {
            return StubServer.Answer.json(StubServer.error(5003, "the device has no cloud service"));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(StubServer.obj("channel", tokens));
        return StubServer.Answer.json(StubServer.obj("error", 0, "list", list));
    }

    private StubServer.Answer goodsCall(StubServer.Call call) {
        if (!verifyCloud(call)) {
            return StubServer.Answer.json(StubServer.error(3005, "verify failed"));
        }
        String method = call.param("method", "");
        switch (method) {
            case "getGoods": {
                Map<String, Object> g = findGoods(call.intParam("good_id", call.intParam("goods_id", -1)));
                if (g == null) {
                    return StubServer.Answer.json(StubServer.error(5004, "unknown goods"));
                }
                Map<String, Object> answer = new HashMap<>(g);
                answer.put("error", 0);
                return StubServer.Answer.json(answer);
            }
            case "getFreeGoods_v2": {
                List<Map<String, Object>> free = new ArrayList<>();
                for (Map<String, Object> g : mGoods) {
                    if (((Integer) g.get("is_promo")) == 1) {
                        free.add(g);
                    }
                }
                return StubServer.Answer.json(StubServer.obj("error", 0, "count", free.size(), "list", free));
            }
            default:
                return StubServer.Answer.json(StubServer.obj("error", 0, "count", mGoods.size(), "list", mGoods));
        }
    }

    private int received(String eseeid) {
        synchronized (mFreeReceived) {
            return mFreeReceived.getOrDefault(eseeid, 0);
        }
    }

    /**
     * The NewAppApi cloud goods: the goods on sale (goodsList), the free goods with what each camera
     * asked about may still receive (getFreeCloudGoods), a claim of free goods on channels of a
     * camera (createFreeCloudService) and which cameras may buy (checkDeviceShowBuyEntry). The
     * rewarded-ad activity (activityDetailGet, activityParticipate) is not served.
     */
    private StubServer.Answer ossGoods(StubServer.Call call, ServerState.User u, String name) {
        List<Map<String, Object>> sale = new ArrayList<>();
        List<Map<String, Object>> free = new ArrayList<>();
        for (Map<String, Object> g : mGoods) {
            ((Integer) g.get("is_promo") == 1 ? free : sale).add(g);
        }
        switch (name) {
            case "goodsList":
                return StubServer.Answer.json(StubServer.ack("200", "success", StubServer.obj("count", sale.size(), "list", sale)));
            case "getFreeCloudGoods": {
                List<Object> devices = new ArrayList<>();
                for (String eseeid : DeviceArea.jsonList(call.param("eseeids"))) {
                    int received = received(eseeid);
                    List<Object> types = new ArrayList<>();
                    for (Map<String, Object> g : free) {
                        if (received < (Integer) g.get("receive_limit") && !types.contains(g.get("promo_type"))) {
                            types.add(g.get("promo_type"));
                        }
                    }
                    boolean allow = state.findDevice(u.name, eseeid) != null && !types.isEmpty();
                    devices.add(StubServer.obj("eseeid", eseeid, "allow_receive", allow ? 1 : 0,
                            "allow_receive_promo_type", allow ? types : new ArrayList<>(), "receive_times", received));
                }
                return StubServer.Answer.json(StubServer.ack("200", "success", StubServer.obj("device_list", devices, "goods_list", free)));
            }
            case "createFreeCloudService": {
                // the free goods on the channels sent ("[0]"), counted once a claim creates a service
                String eseeid = call.param("eseeid");
                Map<String, Object> g = findGoods(call.intParam("goodsId", -1));
                List<Object> created = new ArrayList<>();
                synchronized (mFreeReceived) {
                    if (state.findDevice(u.name, eseeid) == null || !free.contains(g) || received(eseeid) >= (Integer) g.get("receive_limit")) {
                        return StubServer.Answer.json(StubServer.ack("5002", "the device may not receive these goods", null));
                    }
                    for (String channel : DeviceArea.jsonList(call.param("channel"))) {
                        Service s = freeService(u, eseeid, Integer.parseInt(channel), g);
                        if (s != null) {
                            created.add(serviceJson(s));
                        }
                    }
                    if (created.isEmpty()) {
                        return StubServer.Answer.json(StubServer.ack("5002", "the free service was already taken", null));
                    }
                    mFreeReceived.merge(eseeid, 1, Integer::sum);
                }
                return StubServer.Answer.json(StubServer.ack("200", "success", StubServer.obj("cloud_list", created)));
            }
            case "checkDeviceShowBuyEntry": {
                // [{"eseeid":..,"spe_type":..}]: a camera of the user's may buy when a goods on sale fits its model
                List<?> asked = StubServer.GSON.fromJson(call.param("deviceInfoList", "[]"), List.class);
                List<Object> data = new ArrayList<>();
                for (Object o : asked == null ? new ArrayList<>() : asked) {
                    Map<?, ?> item = (Map<?, ?>) o;
                    ServerState.Device d = state.findDevice(u.name, String.valueOf(item.get("eseeid")));
                    boolean show = false;
                    for (Map<String, Object> g : sale) {
                        show |= d != null && fits(g, (String) item.get("spe_type"), d.channelCount);
                    }
                    data.add(StubServer.obj("eseeid", item.get("eseeid"), "show", show));
                }
                return StubServer.Answer.json(StubServer.ack("200", "success", data));
            }
            default:
                return null;
        }
    }

    private StubServer.Answer pay(StubServer.Call call) {
        if (!verifyCloud(call)) {
            return StubServer.Answer.json(StubServer.error(3005, "verify failed"));
        }
        if ("calculate_price".equals(call.param("method"))) {
            // the chosen goods' sale price times the count bought
            Map<String, Object> g = findGoods(call.intParam("goods_id", -1));
            if (g == null) {
                return StubServer.Answer.json(StubServer.error(5004, "unknown goods"));
            }
            int count = call.intParam("buy_count", 1);
            return StubServer.Answer.json(StubServer.obj("error", 0, "goods_id", g.get("goods_id"), "buy_count", count,
                    "price", (Float) g.get("sale_price") * count, "currency_type", g.get("currency_type")));
        }
        ServerState.User u = user(call);
        if (u == null) {
            return tokenError(call);
        }
        String method = call.param("method", "");
        synchronized (state) {
            switch (method) {
                case "payAdd": {
                    ServerState.CloudOrder o = new ServerState.CloudOrder();
                    o.orderId = String.valueOf(state.nextId());
                    o.user = u.name;
                    o.eseeid = call.param("eseeid");
                    o.goodsId = call.intParam("good_id", call.intParam("goods_id", 0));
                    state.orders.add(o);
                    return StubServer.Answer.json(StubServer.obj("error", 0, "order_id", o.orderId, "pay_status", 0));
                }
                case "getPay":
                case "zero_pay":
                case "pay_check": {
                    for (ServerState.CloudOrder o : state.orders) {
                        if (o.user.equals(u.name) && o.orderId.equals(call.param("order_id", call.param("orderId", "")))) {
                            return StubServer.Answer.json(StubServer.obj("error", 0, "order_id", o.orderId, "pay_status", o.paid ? 1 : 0, "msg", 0));
                        }
                    }
                    return StubServer.Answer.json(StubServer.error(5005, "unknown order"));
                }
                case "payDel": {
                    boolean removed = state.orders.removeIf(o -> o.user.equals(u.name) && o.orderId.equals(call.param("order_id", "")));
                    return StubServer.Answer.json(removed ? StubServer.obj("error", 0) : StubServer.error(5005, "unknown order"));
                }
                default:
                    return StubServer.Answer.json(StubServer.error(5001, "payment is not available"));
            }
        }
    }

    /**
     * The user's contracts (auto-renewals) and the payments that make them. Payment is not
     * available here, so no order is ever paid and the user has no contract.
     */
    private StubServer.Answer contracts(String name) {
        switch (name) {
            case "getUserContract":
                return StubServer.Answer.json(StubServer.ack("200", "success", StubServer.obj("total", 0, "list", new ArrayList<>())));
            case "applyStopContract":
                return StubServer.Answer.json(StubServer.ack("404", "no such contract", null));
            default:
                return StubServer.Answer.json(StubServer.ack("5001", "payment is not available", null));
        }
    }
}
