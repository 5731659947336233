/*
 * Reads the device brand, model, OS release and maker straight from Build.
 */
package com.bravora.commonutils.utils;

import android.os.Build;

/**
 * Facts about the phone.
 */
public class PhoneUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isHuaWei() {
        // Case-insensitive; true for a Huawei maker or an Honor brand.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }
}
