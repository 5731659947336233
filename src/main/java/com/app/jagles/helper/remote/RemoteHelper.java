package com.app.jagles.helper.remote;

import com.app.jagles.activity.utils.protocol.DeviceProtocolUtil;
import com.app.jagles.activity.utils.protocol.SetDeviceProtocolUtil;
import com.app.jagles.connect.JAConnector;

/**
 * Device requests whose answers come back as the "ja_result_remote_data" broadcast.
 */
public class RemoteHelper {

    /**
     * Asks for the device's Wi-Fi station settings and the access points it sees.
     */
    public static int getWifiFormDevice(String connectKey, int channel, String param, String user, String password) {
        return JAConnector.sendDeviceData(connectKey, channel,
                DeviceProtocolUtil.getString(DeviceProtocolUtil.CMD_GET_WIFI, param, user, password));
    }

    /**
     * Joins the device to a Wi-Fi network; ssid and password are sent Base64-coded.
     */
    public static int setDeviceWifiSetting(String connectKey, int channel, String ssid, String wifiPassword,
                                           String param, String user, String password) {
        return JAConnector.sendDeviceData(connectKey, channel,
                SetDeviceProtocolUtil.getString(SetDeviceProtocolUtil.CMD_SET_WIFI, encode(ssid), encode(wifiPassword),
                        param, user, password));
    }

    /**
     * Changes the device login password; the request carries the old login.
     */
    public static int modifyDevicePwd(String connectKey, int channel, String param, String user, String oldPassword,
                                      String unused, String newPassword) {
        return JAConnector.sendDeviceData(connectKey, channel,
                SetDeviceProtocolUtil.getString(SetDeviceProtocolUtil.CMD_SET_PASSWORD, param, newPassword, unused,
                        user, oldPassword));
    }

    private static String encode(String value) {
        return android.util.Base64.encodeToString((value == null ? "" : value).getBytes(), android.util.Base64.NO_WRAP);
    }
}
