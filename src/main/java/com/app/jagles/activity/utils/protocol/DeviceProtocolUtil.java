package com.app.jagles.activity.utils.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds "get" requests for a device's data channel from a command number: 117 the capability
 * set, 118 the Wi-Fi station (with the list of access points), any other the device information.
 * The message form is the one the option sessions use.
 */
public class DeviceProtocolUtil {

    public static final int CMD_GET_CAPABILITY_SET = 117;
    public static final int CMD_GET_WIFI = 118;

    public static String getString(int command, String param, String user, String password) {
        try {
            JSONObject ipCam = new JSONObject();
            switch (command) {
                case CMD_GET_CAPABILITY_SET:
                    ipCam.put("CapabilitySet", new JSONObject());
                    break;
                case CMD_GET_WIFI:
                    ipCam.put("WirelessStation", new JSONObject());
                    break;
                default:
                    ipCam.put("DeviceInfo", new JSONObject());
                    break;
            }
            return message("get", ipCam, user, password);
        } catch (JSONException e) {
            return "";
        }
    }

    static String message(String method, JSONObject ipCam, String user, String password) throws JSONException {
        JSONObject msg = new JSONObject();
        msg.put("Version", "1.0.0");
        msg.put("Method", method);
        msg.put("IPCam", ipCam);
        JSONObject auth = new JSONObject();
        auth.put("username", user == null ? "admin" : user);
        auth.put("password", password == null ? "" : password);
        msg.put("Authorization", auth);
        return msg.toString();
    }
}
