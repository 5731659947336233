/*
 * Hands out one shared instance whose getDeviceId reads an id from private preferences. On first
 * use it takes the system ANDROID_ID, or a dashless random UUID when that is empty, then stores it
 * and caches it in memory. initialize must run before getDeviceId or the static install helpers,
 * which otherwise return "" or 0. An empty result is not cached, so a call made after initialize
 * still finds the real id.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * An id for this phone and install, kept in the app's preferences once made (the system's
 * ANDROID_ID when there is one, a random UUID otherwise), plus install facts.
 */
public class DeviceIdUtils {

    private static final String PREFS = "device_id_prefs";
    private static final String KEY_ID = "device_id";

    private static volatile DeviceIdUtils sInstance;
    /**
     * Set by initialize to the application context when there is one, and read by every method
     * here.
     */
    private static Context sContext;
    private String mDeviceId;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DeviceIdUtils getInstance() {
        // Double-checked locking: the volatile field lets threads that skip the lock see a fully
        // built instance.
        if (sInstance == null) {
            synchronized (DeviceIdUtils.class) {
                if (sInstance == null) {
                    sInstance = new DeviceIdUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Synchronized so that two first calls cannot each generate and store a different UUID.
     */
    public synchronized String getDeviceId() {
        if (mDeviceId != null) {
            return mDeviceId;
        }
        if (sContext == null) {
            return "";
        }
        SharedPreferences sp = sContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, null);
        // isEmpty covers both a missing key and a stored empty string, so either one is replaced.
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            // apply writes in the background; mDeviceId already serves the id for the rest of this
            // process.
            sp.edit().putString(KEY_ID, id).apply();
        }
        mDeviceId = id;
        return id;
    }

    public static String getAppVersionName() {
        return sContext != null ? AppVersionUtil.getAppVersionName(sContext) : "";
    }

    /**
     * When the app was first installed, in milliseconds; 0 when unknown.
     */
    public static long getAppInstallTime() {
        if (sContext == null) {
            return 0L;
        }
        try {
            PackageInfo info = sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0);
            // firstInstallTime keeps the first install's time across app updates.
            return info.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }
}
