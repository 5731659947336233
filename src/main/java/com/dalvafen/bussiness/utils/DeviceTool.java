package com.dalvafen.bussiness.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.bravora.commonutils.utils.encryption.EncryptionUtil;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rules about device ids and device hotspots. A device id (EseeId) is 9 or 10 digits. A device's
 * own hotspot is named after it: "IPC" or "JA" followed by the id (e.g. "IPC123456789"). A QR code
 * may carry extras after the id: "id_extra..." and login pairs "u=user&p=password".
 */
public class DeviceTool {

    private static final Pattern ESEE_ID = Pattern.compile("^\\d{9,10}$");
    private static final Pattern SSID_ID = Pattern.compile("^(?:IPC|JA|ESEE)[-_]?(\\d{9,10})(?:\\D.*)?$");
    private static final Pattern EXTRA_ID = Pattern.compile("^(\\d{9,10})_.+$");
    private static final Pattern LAN_ADDRESS = Pattern.compile("^[\\w.-]+:\\d{1,5}$");
    private static final String LOWER = "abcdefghijkmnpqrstuvwxyz";
    private static final String UPPER = "ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final String DIGITS = "23456789";

    private static final SecureRandom sRandom = new SecureRandom();

    public static boolean isEseeId(String id) {
        return id != null && ESEE_ID.matcher(id).matches();
    }

    public static boolean isCommonEseeId(String id) {
        return isEseeId(id);
    }

    /**
     * A plain id, an id with extras, or a LAN/DDNS address "host:port".
     */
    public static boolean isConformToAnEseeId(String id) {
        return isEseeId(id) || isExtraEseeId(id) || (id != null && LAN_ADDRESS.matcher(id).matches());
    }

    public static boolean isExtraEseeId(String id) {
        return id != null && EXTRA_ID.matcher(id).matches();
    }

    /**
     * The newer extra form has a '_' with text before its last one, e.g. "AB_12_X".
     */
    public static boolean isMaybeNewExtraEseeId(String code) {
        if (code == null) {
            return false;
        }
        int last = code.lastIndexOf('_');
        return last > 0 && code.indexOf('_') != last;
    }

    /**
     * The id inside a hotspot name ("IPC123456789") or a code with extras; null when there is none.
     */
    public static String getEseeIdFromSSID(String ssid) {
        if (ssid == null) {
            return null;
        }
        String s = ssid.trim();
        if (s.length() > 1 && s.startsWith("\"") && s.endsWith("\"")) {
            s = s.substring(1, s.length() - 1);
        }
        if (isEseeId(s)) {
            return s;
        }
        Matcher m = SSID_ID.matcher(s);
        if (m.matches()) {
            return m.group(1);
        }
        m = EXTRA_ID.matcher(s);
        if (m.matches()) {
            return m.group(1);
        }
        return null;
    }

    /**
     * Whether a Wi-Fi name is the hotspot of a device.
     */
    public static boolean isEseeDevice(String ssid) {
        if (ssid == null) {
            return false;
        }
        String s = ssid.replace("\"", "").trim();
        return SSID_ID.matcher(s).matches();
    }

    /**
     * Login pairs carried by a code ("u=admin&p=123" or "u:admin,p:123"); absent keys stay out.
     */
    public static HashMap<String, String> getExtraPwd(String code) {
        HashMap<String, String> pairs = new HashMap<>();
        if (TextUtils.isEmpty(code)) {
            return pairs;
        }
        for (String part : code.split("[&,;?]")) {
            int sep = part.indexOf('=');
            if (sep < 0) {
                sep = part.indexOf(':');
            }
            if (sep <= 0) {
                continue;
            }
            String key = part.substring(0, sep).trim();
            String value = part.substring(sep + 1).trim();
            if ("u".equals(key) || "p".equals(key)) {
                pairs.put(key, value);
            }
        }
        return pairs;
    }

    /**
     * The login password of a device sold with a fixed 6-character code: the code hashed with the
     * device id (8 hex characters). Null for empty input.
     */
    public static String calcDevicePassword(String eseeId, String code) {
        if (TextUtils.isEmpty(eseeId) || TextUtils.isEmpty(code)) {
            return null;
        }
        String hash = EncryptionUtil.encode((eseeId + ":" + code).getBytes(), true);
        return hash == null ? null : hash.substring(0, 8);
    }

    public static String getRandomPassword(String eseeId) {
        return getRandomPassword(eseeId, 8, false);
    }

    /**
     * A random password of the given length; strong ones hold a lower-case letter, an upper-case
     * letter and a digit.
     */
    public static String getRandomPassword(String eseeId, int length, boolean strong) {
        length = Math.max(length, strong ? 3 : 1);
        String all = LOWER + UPPER + DIGITS;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = all.charAt(sRandom.nextInt(all.length()));
        }
        if (strong) {
            chars[0] = LOWER.charAt(sRandom.nextInt(LOWER.length()));
            chars[1] = UPPER.charAt(sRandom.nextInt(UPPER.length()));
            chars[2] = DIGITS.charAt(sRandom.nextInt(DIGITS.length()));
            for (int i = length - 1; i > 0; i--) {
                int j = sRandom.nextInt(i + 1);
                char t = chars[i];
                chars[i] = chars[j];
                chars[j] = t;
            }
        }
        return new String(chars);
    }

    /**
     * Device types of panoramic cameras: 360-degree fisheye.
     */
    public static boolean is360Dev(int devType) {
        return devType == 6 || devType == 36;
    }

    /**
     * Device types of panoramic cameras: 180-degree.
     */
    public static boolean is180Dev(int devType) {
        return devType == 5 || devType == 18;
    }

    /**
     * Whether the phone is joined to a device's own hotspot.
     */
    public static boolean isConnectOnIPC(Context context) {
        if (context == null) {
            return false;
        }
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            return false;
        }
        WifiInfo info = manager.getConnectionInfo();
        return info != null && isEseeDevice(info.getSSID());
    }
}
