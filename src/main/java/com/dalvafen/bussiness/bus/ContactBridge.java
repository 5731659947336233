/*
 * Static in-process message hub where Bridge objects register under a tag. send delivers a Bundle
 * to every other bridge with the sender's tag and returns a reply. sendByStick also keeps the
 * data, so bridges that register later get it at once. Sticky data for a tag lives until the last
 * bridge of that tag unregisters.
 */
package com.dalvafen.bussiness.bus;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactBridge {

    private static Map<String, List<Bridge>> sBridgeMap;
    private static Map<String, Bundle> sStickMap;

    /**
     * 注册一条通信链路
     */
    public static void register(Bridge bridge) {
        if (null == sBridgeMap) {
            sBridgeMap = new HashMap<>();
        }

        List<Bridge> bridges = sBridgeMap.get(bridge.bridgeTag());

        if (null == bridges) {
            bridges = new ArrayList<>();
            sBridgeMap.put(bridge.bridgeTag(), bridges);
        }

        // contains uses equals, so registering the same bridge twice neither adds a second entry
        // nor replays sticky data. A new bridge gets the stored Bundle right away, and its return
        // value is ignored.
        if (!bridges.contains(bridge)) {
            bridges.add(bridge);

            if (null != sStickMap) {
                Bundle data = sStickMap.get(bridge.bridgeTag());

                if (null != data) {
                    bridge.onContactAvailable(data);
                }
            }
        }
    }

    /**
     * 取消注册一条通信链路
     */
    public static void unregister(Bridge bridge) {
        if (null == sBridgeMap) return;

        List<Bridge> bridges = sBridgeMap.get(bridge.bridgeTag());

        if (null != bridges) {
            bridges.remove(bridge);

            // The empty list stays in sBridgeMap; only the sticky Bundle is dropped, so a later
            // register sees no old data.
            if (bridges.isEmpty() && null != sStickMap) {
                sStickMap.remove(bridge.bridgeTag());
            }
        }
    }

    /**
     * 给所有注册了通信链路的地方发送消息
     * 需要返回接收到消息的对象
     */
    public static Object send(Bridge sender, Bundle data) {
        if (null == sBridgeMap) {
            sBridgeMap = new HashMap<>();
        }

        Object result = null;
        List<Bridge> bridges = sBridgeMap.get(sender.bridgeTag());

        if (null == bridges) return null;

        // Receivers run in registration order, and the last non-null reply wins: if B returns null
        // and C returns "x", send returns "x".
        for (Bridge bridge : bridges) {
            if (bridge.equals(sender)) {
                continue;
            }
            Object obj = bridge.onContactAvailable(data);
            if (null != obj) {
                result = obj;
            }
        }

        return result;
    }

    public static void sendByStick(Bridge sender, Bundle data) {
        // Current receivers get the data first, and then it is stored. A later call merges into
        // the stored Bundle with putAll, so the first Bundle passed is changed in place and same
        // keys are overwritten.
        send(sender, data);

        if (null == sStickMap) {
            sStickMap = new HashMap<>();
        }

        Bundle stick = sStickMap.get(sender.bridgeTag());

        if (null == stick) {
            sStickMap.put(sender.bridgeTag(), data);
        } else {
            stick.putAll(data);
        }
    }

    /**
     * 使用通信链路的对象接口
     */
    public interface Bridge {
        /**
         * 返回通信链路标签
         */
        String bridgeTag();

        /**
         * 消息到达的时候
         */
        Object onContactAvailable(Bundle args);
    }
}
