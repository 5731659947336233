/*
 * Builds and caches a device identifier for a push service, stored in the "TUTK_PUSH" preferences.
 * genUDID checks the in-memory value first, then the stored one. Only if both are missing does it
 * compose a new id from a serial number and a MAC address, each with a fallback, and save it. It
 * also holds static push settings (host, OS tags, app id, support flag) that other code reads or
 * sets.
 */
package com.dalvafen.http.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.bravora.commonutils.utils.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TutkOpenAPpi {

    private static final String SHARED_NAME = "TUTK_PUSH";

    private static final String KEY_UDID = "udid";

    public static final String PUSH_SERVER_HOST = "https://push.iotcplatform.com:7380";
    public static final String OS_GOOGLE = "android";
    public static final String OS_JIGUANG = "jiguang";
    public static final String TPNS = "/tpns";
    public static final String APPID = "com.dalvafen.eseecloud30";

    /**
     * Has no default; appid starts as APPID.
     */
    public static String os;
    public static String appid = APPID;
    public static String udid;
    public static boolean isSupportTutkPush = false;

    public static void genUDID(Context context) {
        // Generation runs only while udid is null; once it is set, later calls return immediately.
        if (udid == null) {
            udid = getCacheUDID(context);
            // A stored non-empty id takes priority, so the id stays the same across launches.
            if (!TextUtils.isEmpty(udid))
                return;
            String serialId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD ? Build.SERIAL : null;
            if (serialId == null || serialId.equals("") || Build.UNKNOWN.equals(serialId)) {
                // The first term is always 1, since Math.random()*1+1 lies in [1,2). The sum
                // ranges from 8 to 11111111, and any sum below 10000000 is raised by 10000000. The
                // result therefore always has 8 digits; for example, 4321000 becomes 14321000.
                int random = (int) (Math.random() * 1 + 1);
                random += (int) (Math.random() * 10 + 1);
                random += (int) (Math.random() * 100 + 1);
                random += (int) (Math.random() * 1000 + 1);
                random += (int) (Math.random() * 10000 + 1);
                random += (int) (Math.random() * 100000 + 1);
                random += (int) (Math.random() * 1000000 + 1);
                random += (int) (Math.random() * 10000000 + 1);
                if (random < 10000000) random += 10000000;
                serialId = String.valueOf(random);
            }
            String macId = NetworkUtil.getAddressMAC(context);
            if (macId == null || macId.equals("")) {
                // Fallback timestamp; with the colons removed it has 14 digits, so the split at 6
                // below works.
                macId = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss").format(new Date(System.currentTimeMillis()));
            }
            // Example: serial "12345678" and MAC "AA:BB:CC:DD:EE:FF" give "AN" + "AABBCC" + "5678"
            // + "DDEEFF" + "1234". A device serial needs at least four characters for substring(0,
            // 4).
            String serialIdTemp[] = {serialId.substring(0, 4), serialId.substring(4)};
            String macIdTemp[] = {macId.replace(":", "").substring(0, 6), macId.replace(":", "").substring(6)};
            udid = "AN" + macIdTemp[0] + serialIdTemp[1] + macIdTemp[1] + serialIdTemp[0];
            updateUDID(context, udid);
        }

    }

    /**
     * Saved with apply, so the write finishes in the background.
     */
    private static void updateUDID(Context context, String udid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_UDID, udid);
        editor.apply();
    }

    private static String getCacheUDID(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_UDID, null);
    }
}
