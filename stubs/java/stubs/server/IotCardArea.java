/*
 * Part of the stand-in for the app's vendor servers: the 4G data cards of the devices
 * (/IotCardManage/*) and the picture of the card shop. A device's card is the SIM card whose ICCID
 * the app reports for it (the camera's own); the server keeps the card from that first report on,
 * with the starter package of its plan catalogue in use. No one meters traffic here, so a card's
 * use stays at none. Packages are bought in the web store, and no order is ever paid on this
 * server (see CloudArea): a card gets no package beyond its starter one. Signed calls are checked.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class IotCardArea extends StubServer.Area {

    /** A package on a card: its plan and its period (seconds). */
    static final class CardPackage {
        String orderId;
        Map<String, Object> plan;
        long buyTime;
        long startTime;
        long stopTime;
    }

    /** The SIM card of a device. */
    static final class Card {
        String iccid;
        final List<CardPackage> packages = new ArrayList<>();
    }

    /** Cards by the device they are in. */
    private final Map<String, Card> mCards = new HashMap<>();
    private final List<Map<String, Object>> mPlans = new ArrayList<>();

    IotCardArea(StubServer server) {
        super(server);
        mPlans.add(plan("TC_STARTER_1G", "Starter 1 GB, 30 days", 1024, 30, 0f));
        mPlans.add(plan("TC_MONTH_3G", "3 GB, 30 days", 3072, 30, 4.99f));
        mPlans.add(plan("TC_YEAR_20G", "20 GB, 365 days", 20480, 365, 29.99f));
    }

    private static Map<String, Object> plan(String id, String name, float totalMb, int days, float price) {
        return StubServer.obj("packageId", id, "packageName", name, "packageNameEn", name, "packageTotalFlow", totalMb,
                "packageLength", days, "packageShowLength", days, "packagePrice", price, "packageOriginalPrice", price,
                "packageType", 1, "isUnlimited", 0, "channelType", "0");
    }

    @Override
    StubServer.Answer handle(StubServer.Call call) {
        if (!call.path.startsWith("/IotCardManage/")) {
            return null;
        }
        Map<String, String> params = call.allParams();
        if (!checker.checkSign(params)) {
            return signError();
        }
        String name = call.path.substring("/IotCardManage/".length());
        if ("getPackageList".equals(name) || "getPackageListByCountryCode".equals(name)) {
            List<Map<String, Object>> offered = new ArrayList<>();
            for (Map<String, Object> p : mPlans) {
                if ((Float) p.get("packagePrice") > 0) {
                    offered.add(p);
                }
            }
            return StubServer.Answer.json(StubServer.ack("200", "success", offered));
        }
        synchronized (mCards) {
            Card card = cardOf(call.param("eseeid", ""), call.param("iccid", ""));
            if (card == null) {
                return StubServer.Answer.json(StubServer.ack("506", "no card is known for this device", null));
            }
            switch (name) {
                case "getTrafficBalance":
                    return StubServer.Answer.json(StubServer.ack("200", "success", balance(card)));
                case "getCardBoughtPackageList": {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (CardPackage p : card.packages) {
                        list.add(StubServer.obj("packageId", p.plan.get("packageId"), "packageName", p.plan.get("packageName"),
                                "packageOrderId", p.orderId, "packageType", 1, "type", 1, "status", status(p),
                                "startTime", p.startTime, "stopTime", p.stopTime, "buyTime", p.buyTime,
                                "packageLength", p.plan.get("packageLength"), "isUnlimited", 0, "lifeTimePackage", 0,
                                "packageTotalFlow", p.plan.get("packageTotalFlow")));
                    }
                    return StubServer.Answer.json(StubServer.ack("200", "success", list));
                }
                case "setToActive":
                    // no card is ever locked here: a known card is active
                    return StubServer.Answer.json(StubServer.ok());
                default:
                    return StubServer.Answer.json(StubServer.ack("404", "not offered by this server: " + name, null));
            }
        }
    }

    /**
     * The card of the device; a card first reported for a device of the server (or one that
     * replaces it) is kept from then on, with the starter package in use. Null when none is known.
     */
    private Card cardOf(String eseeid, String iccid) {
        Card card = mCards.get(eseeid);
        if (iccid.isEmpty() || card != null && card.iccid.equals(iccid) || state.deviceByEseeid(eseeid) == null) {
            return card;
        }
        card = new Card();
        card.iccid = iccid;
        CardPackage starter = new CardPackage();
        starter.orderId = String.valueOf(state.nextId());
        starter.plan = mPlans.get(0);
        starter.buyTime = ServerState.now();
        starter.startTime = starter.buyTime;
        starter.stopTime = starter.startTime + 86400L * (Integer) starter.plan.get("packageLength");
        card.packages.add(starter);
        mCards.put(eseeid, card);
        return card;
    }

    /** 0 not started, 1 in use, 2 over. */
    private static int status(CardPackage p) {
        long now = ServerState.now();
        return now < p.startTime ? 0 : now < p.stopTime ? 1 : 2;
    }

    /** What the card has: the package in use and its traffic (MB), none of it used. */
    private static Map<String, Object> balance(Card card) {
        CardPackage inUse = null;
        for (CardPackage p : card.packages) {
            if (status(p) == 1) {
                inUse = p;
            }
        }
        float total = inUse == null ? 0 : (Float) inUse.plan.get("packageTotalFlow");
        return StubServer.obj("iccid", card.iccid, "cardStatus", 1, "isOnLine", 1, "canRecharge", 1,
                "totalFlow", total, "usedFlow", 0, "notUsedFlow", total,
                "packageId", inUse == null ? "" : inUse.plan.get("packageId"),
                "packageName", inUse == null ? "" : inUse.plan.get("packageName"),
                "packageOrderId", inUse == null ? "" : inUse.orderId, "packageType", inUse == null ? -1 : 1,
                "packageStatus", inUse == null ? -1 : 1, "startTime", inUse == null ? 0 : inUse.startTime,
                "stopTime", inUse == null ? 0 : inUse.stopTime, "phoneNum", "", "channelType", 0, "isUnlimited", 0,
                "lifeTimePackage", 0, "customerId", -2, "allPackageFlowStatus", 1, "allPackageTimeStatus", 1);
    }
}
