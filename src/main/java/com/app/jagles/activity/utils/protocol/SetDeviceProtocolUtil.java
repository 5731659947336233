package com.app.jagles.activity.utils.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds "set" requests for a device's data channel from a command number: 211 joins the device
 * to a Wi-Fi network (name and password Base64-coded), 212 changes the device login (the new
 * password in the second value). The device answers with "option": "success" or
 * "Authorization failed".
 */
public class SetDeviceProtocolUtil {

    public static final int CMD_SET_WIFI = 211;
    public static final int CMD_SET_PASSWORD = 212;

    public static String getString(int command, String value1, String value2, String value3, String user, String password) {
        try {
            JSONObject ipCam = new JSONObject();
            if (command == CMD_SET_WIFI) {
                JSONObject station = new JSONObject();
                station.put("SSID64", value1);
                station.put("Password64", value2);
                ipCam.put("WirelessStation", station);
            } else if (command == CMD_SET_PASSWORD) {
                JSONObject users = new JSONObject();
                users.put("Username", user == null ? "admin" : user);
                users.put("Password", value2);
                ipCam.put("UserManager", users);
            }
            return DeviceProtocolUtil.message("set", ipCam, user, password);
        } catch (JSONException e) {
            return "";
        }
    }
}
