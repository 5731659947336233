package com.bravora.commonutils.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.TrafficStats;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Network state queries and, on Android 10 and up, joining a device's access point through a
 * network request ("force Wi-Fi connection") that is held until it is cancelled.
 */
public class NetworkUtil {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_MOBILE = 5;

    private static ConnectivityManager.NetworkCallback sForceWifiCallback;
    private static ConnectivityManager sForceWifiManager;
    private static boolean sProcessBoundToWifi;

    private static NetworkInfo getActiveInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null ? cm.getActiveNetworkInfo() : null;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = getActiveInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 0 none, 1 Wi-Fi, 2/3/4 mobile by generation, 5 mobile of unknown generation.
     */
    @SuppressLint("MissingPermission")
    public static int getNetWorkType(Context context) {
        NetworkInfo info = getActiveInfo(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_WIFI;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            default:
                return NETWORK_MOBILE;
        }
    }

    public static String getNetWorkOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm != null ? tm.getNetworkOperatorName() : null;
        return name != null ? name : "";
    }

    /**
     * Bytes received and sent by this app so far.
     */
    public static long getDataTrafficValue(Context context) {
        int uid = context.getApplicationInfo().uid;
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        if (rx == TrafficStats.UNSUPPORTED || tx == TrafficStats.UNSUPPORTED) {
            return 0;
        }
        return rx + tx;
    }

    /**
     * The first IPv4 address of an interface that is up, or "" when there is none.
     */
    public static String getIPAddress(Context context) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The hardware address of the Wi-Fi interface as "aa:bb:cc:dd:ee:ff", or "" when hidden.
     */
    public static String getAddressMAC(Context context) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format(Locale.ENGLISH, "%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String unquote(String ssid) {
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The SSID with a trailing band mark ("_5G", "-5G", " 5GHz", "_2.4G", ...) taken off, lower
     * case, so the two bands of one router compare equal.
     */
    private static String baseSsid(String ssid) {
        return unquote(ssid).trim().toLowerCase(Locale.ENGLISH).replaceFirst("[\\s_\\-.]*(5g|2\\.4g|2g)(hz)?$", "");
    }

    /**
     * Whether the phone's current Wi-Fi (currentSsid) counts as the same LAN as the Wi-Fi the
     * user chose (userSsid): the same name, or the other band of the same router.
     */
    public static boolean isLookAsLanNetwork(String userSsid, String currentSsid) {
        if (TextUtils.isEmpty(userSsid) || TextUtils.isEmpty(currentSsid)) {
            return false;
        }
        if (unquote(userSsid).equals(unquote(currentSsid))) {
            return true;
        }
        String user = baseSsid(userSsid);
        return !user.isEmpty() && user.equals(baseSsid(currentSsid));
    }

    /**
     * 1 when the phone is on the Wi-Fi named ssid, 2 when it is on a Wi-Fi whose name cannot be
     * read (it may be that one), 0 when Wi-Fi is off, not joined, or joined to another network.
     */
    @SuppressLint("MissingPermission")
    public static int isWifiConnected(Context context, String ssid) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || !wm.isWifiEnabled()) {
            return 0;
        }
        WifiInfo info = wm.getConnectionInfo();
        if (info == null || info.getSupplicantState() != SupplicantState.COMPLETED) {
            return 0;
        }
        String current = unquote(info.getSSID());
        if (!TextUtils.isEmpty(ssid) && unquote(ssid).equals(current)) {
            return 1;
        }
        if (TextUtils.isEmpty(current) || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return 2;
        }
        return 0;
    }

    /**
     * Joins the Wi-Fi ssid. capabilities is the scan result's security text ("[WPA2-PSK-CCMP]",
     * "WEP", ...); with none, a password means WPA and no password an open network. bssid, when
     * given, pins the access point. disableOthers is passed to WifiManager.enableNetwork.
     * Android 10 and up cannot write Wi-Fi configurations, so there the join goes through
     * connectWifiQ (held until cancelForceWifiConnection).
     * Returns 0 when the join was started, -1 when Wi-Fi is off, 1 when the network could not be
     * enabled, 2 when the configuration or the join call failed. The outcome arrives later
     * through the system's connection broadcasts.
     */
    @SuppressLint("MissingPermission")
    @SuppressWarnings("deprecation")
    public static int connectWifi(Context context, String ssid, String bssid, String capabilities, String password,
                                  boolean disableOthers, WifiManager wifiManager) {
        WifiManager wm = wifiManager != null ? wifiManager
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || TextUtils.isEmpty(ssid)) {
            return 2;
        }
        if (!wm.isWifiEnabled()) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int ret = connectWifiQ(context, ssid, password, new ConnectivityManager.NetworkCallback(), 60 * 1000, false);
            return ret == 0 ? 0 : 2;
        }
        String caps = capabilities != null ? capabilities.toUpperCase(Locale.ENGLISH) : "";
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (!TextUtils.isEmpty(bssid)) {
            config.BSSID = bssid;
        }
        if (caps.contains("WEP")) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            if (!TextUtils.isEmpty(password)) {
                // 10, 26 or 58 hex digits are a raw key; anything else is an ASCII key.
                boolean hex = password.matches("[0-9A-Fa-f]+")
                        && (password.length() == 10 || password.length() == 26 || password.length() == 58);
                config.wepKeys[0] = hex ? password : "\"" + password + "\"";
                config.wepTxKeyIndex = 0;
            }
        } else if (caps.contains("WPA") || caps.contains("PSK") || caps.contains("SAE")
                || (caps.isEmpty() && !TextUtils.isEmpty(password))) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            config.preSharedKey = "\"" + (password != null ? password : "") + "\"";
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int existingId = -1;
        List<WifiConfiguration> configured = wm.getConfiguredNetworks();
        if (configured != null) {
            for (WifiConfiguration c : configured) {
                if (config.SSID.equals(c.SSID)) {
                    existingId = c.networkId;
                    break;
                }
            }
        }
        int netId;
        if (existingId != -1) {
            config.networkId = existingId;
            netId = wm.updateNetwork(config);
            if (netId == -1) {
                // A configuration saved by another app cannot be changed; join it as it is.
                netId = existingId;
            }
        } else {
            netId = wm.addNetwork(config);
        }
        if (netId == -1) {
            return 2;
        }
        if (!wm.enableNetwork(netId, disableOthers)) {
            return 1;
        }
        return wm.reconnect() ? 0 : 2;
    }

    private static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * The SSID (without quotes) and WifiInfo of the joined Wi-Fi, or null when not on Wi-Fi. A
     * joined Wi-Fi whose name the system withholds (no location permission) gives its
     * "<unknown ssid>" placeholder.
     */
    @SuppressLint("MissingPermission")
    public static Object[] getCurrentConnectWifi(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || !wm.isWifiEnabled()) {
            return null;
        }
        WifiInfo info = wm.getConnectionInfo();
        if (info == null || info.getNetworkId() == -1 && (TextUtils.isEmpty(info.getSSID())
                || WifiManager.UNKNOWN_SSID.equals(info.getSSID()) && info.getSupplicantState() != SupplicantState.COMPLETED)) {
            return null;
        }
        String ssid = unquote(info.getSSID());
        return new Object[]{ssid != null ? ssid : "", info};
    }

    /**
     * Gateway address, own address and netmask of the joined Wi-Fi, or null when not on Wi-Fi.
     * On a device's access point the gateway is the device itself.
     */
    public static String[] getCurrentWifiConnectedInfo(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || !wm.isWifiEnabled()) {
            return null;
        }
        DhcpInfo dhcp = wm.getDhcpInfo();
        if (dhcp == null || dhcp.gateway == 0) {
            return null;
        }
        return new String[]{intToIp(dhcp.gateway), intToIp(dhcp.ipAddress), intToIp(dhcp.netmask)};
    }

    /**
     * Android 10+: asks the system to join ssid and keeps the request until disconnectWifiQ or
     * cancelForceWifiConnection. Returns 0 when the request was made, -1 otherwise.
     */
    public static int connectWifiQ(Context context, String ssid, String password,
                                   ConnectivityManager.NetworkCallback callback, int timeoutMs, boolean bindProcess) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || TextUtils.isEmpty(ssid) || callback == null) {
            return -1;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return -1;
        }
        WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder().setSsid(ssid);
        if (!TextUtils.isEmpty(password)) {
            builder.setWpa2Passphrase(password);
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(builder.build())
                .build();
        ConnectivityManager.NetworkCallback wrapper = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                if (bindProcess) {
                    cm.bindProcessToNetwork(network);
                }
                callback.onAvailable(network);
            }

            @Override
            public void onUnavailable() {
                callback.onUnavailable();
            }

            @Override
            public void onLost(Network network) {
                callback.onLost(network);
            }
        };
        cancelForceWifiConnection(context);
        sForceWifiManager = cm;
        sForceWifiCallback = wrapper;
        cm.requestNetwork(request, wrapper, timeoutMs);
        return 0;
    }

    /**
     * Drops the request made by connectWifiQ. Returns 0 when one was dropped, -1 when there was
     * none.
     */
    public static int disconnectWifiQ(Context context, ConnectivityManager.NetworkCallback callback) {
        if (sForceWifiCallback == null) {
            return -1;
        }
        cancelForceWifiConnection(context);
        return 0;
    }

    public static boolean hasForceWifiConnection() {
        return sForceWifiCallback != null || sProcessBoundToWifi;
    }

    /**
     * Routes this app's traffic over the joined Wi-Fi even when it has no internet (a device's
     * access point). Returns true when a Wi-Fi network was found and bound.
     */
    @SuppressWarnings("deprecation")
    public static boolean forceWifiConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        for (Network network : cm.getAllNetworks()) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                if (cm.bindProcessToNetwork(network)) {
                    sForceWifiManager = cm;
                    sProcessBoundToWifi = true;
                    return true;
                }
            }
        }
        return false;
    }

    public static void cancelForceWifiConnection(Context context) {
        if (sProcessBoundToWifi) {
            ConnectivityManager cm = sForceWifiManager != null ? sForceWifiManager
                    : (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                cm.bindProcessToNetwork(null);
            }
            sProcessBoundToWifi = false;
        }
        if (sForceWifiManager != null && sForceWifiCallback != null) {
            try {
                sForceWifiManager.bindProcessToNetwork(null);
                sForceWifiManager.unregisterNetworkCallback(sForceWifiCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sForceWifiCallback = null;
        sForceWifiManager = null;
    }
}
