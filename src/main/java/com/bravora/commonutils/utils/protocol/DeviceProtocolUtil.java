package com.bravora.commonutils.utils.protocol;

import com.google.gson.JsonObject;

/**
 * Requests sent to devices on the local network (multicast) or over Bluetooth, as JSON. Every
 * request carries "Version", "Method", "FromApp": true and the caller's "RequestID", which the
 * device copies into its answer. The code picks the request:
 * 100 search (args: requestId),
 * 101 set the Wi-Fi (args: requestId, deviceId, ssid and password (Base64), appBundle or null),
 * 107 list the access points a device sees (args: deviceId, requestId),
 * 115 list near access points over Bluetooth (args: requestId),
 * 117 read the capability set (args: deviceId or "", user, password).
 */
public class DeviceProtocolUtil {

    public static final int CMD_SEARCH = 100;
    public static final int CMD_SET_WIFI = 101;
    public static final int CMD_GET_WIFI_LIST = 107;
    public static final int CMD_GET_NEAR_AP = 0x73;
    public static final int CMD_GET_CAPABILITY = 117;

    private static JsonObject base(String method, int requestId) {
        JsonObject o = new JsonObject();
        o.addProperty("Version", "1.0.0");
        o.addProperty("Method", method);
        o.addProperty("FromApp", true);
        o.addProperty("RequestID", requestId);
        return o;
    }

    public static String getString(int code, Object... args) {
        JsonObject o;
        switch (code) {
            case CMD_SEARCH:
                o = base("Search", intArg(args, 0));
                break;
            case CMD_SET_WIFI:
                o = base("SetWireless", intArg(args, 0));
                o.addProperty("DeviceID", strArg(args, 1));
                o.addProperty("SSID", strArg(args, 2));
                o.addProperty("Password", strArg(args, 3));
                if (strArg(args, 4) != null) {
                    o.addProperty("AppBundle", strArg(args, 4));
                }
                break;
            case CMD_GET_WIFI_LIST:
                o = base("GetWirelessAPs", intArg(args, 1));
                o.addProperty("DeviceID", strArg(args, 0));
                break;
            case CMD_GET_NEAR_AP:
                o = base("GetNearAPs", intArg(args, 0));
                break;
            case CMD_GET_CAPABILITY:
                o = base("GetCapabilitySet", 0);
                o.addProperty("DeviceID", strArg(args, 0));
                JsonObject auth = new JsonObject();
                auth.addProperty("username", strArg(args, 1));
                auth.addProperty("password", strArg(args, 2));
                o.add("Authorization", auth);
                break;
            default:
                return "";
        }
        return o.toString();
    }

    private static int intArg(Object[] args, int index) {
        return args != null && args.length > index && args[index] instanceof Number ? ((Number) args[index]).intValue() : 0;
    }

    private static String strArg(Object[] args, int index) {
        return args != null && args.length > index && args[index] != null ? String.valueOf(args[index]) : null;
    }
}
