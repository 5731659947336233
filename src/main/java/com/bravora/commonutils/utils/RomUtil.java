package com.bravora.commonutils.utils;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which vendor system the phone runs, from its system properties and brand.
 */
public class RomUtil {

    /**
     * baseVersion is the major version of the vendor system where it is known (MIUI 12 gives 12).
     */
    public enum ROM {
        MIUI, EMUI, Flyme, ColorOS, FuntouchOS, RealmeUI, H2OS, Other;

        private int baseVersion = -1;

        public int getBaseVersion() {
            return baseVersion;
        }

        public void setBaseVersion(int baseVersion) {
            this.baseVersion = baseVersion;
        }
    }

    /**
     * The first number in a version text ("V12" gives 12, "EmotionUI_9.1" gives 9), or -1.
     * A packed major and minor ("V125" gives 12, "V130" gives 13) drops its last digit.
     */
    private static int majorVersion(String text) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\d+)").matcher(text != null ? text : "");
        if (!m.find()) {
            return -1;
        }
        String digits = m.group(1);
        return Integer.parseInt(digits.length() > 2 ? digits.substring(0, digits.length() - 1) : digits);
    }

    private static ROM sRom;

    /**
     * A system property's value, or "" when absent.
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, "");
            return value != null ? value.toString() : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static synchronized ROM getRomType() {
        if (sRom != null) {
            return sRom;
        }
        String brand = Build.BRAND != null ? Build.BRAND.toLowerCase() : "";
        String manufacturer = Build.MANUFACTURER != null ? Build.MANUFACTURER.toLowerCase() : "";
        if (!TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"))) {
            sRom = ROM.MIUI;
            sRom.setBaseVersion(majorVersion(getSystemProperty("ro.miui.ui.version.name")));
        } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.emui"))) {
            sRom = ROM.EMUI;
            sRom.setBaseVersion(majorVersion(getSystemProperty("ro.build.version.emui")));
        } else if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme")) {
            sRom = ROM.Flyme;
        } else if (brand.contains("realme")) {
            sRom = ROM.RealmeUI;
        } else if (!TextUtils.isEmpty(getSystemProperty("ro.build.version.opporom")) || brand.contains("oppo")) {
            sRom = ROM.ColorOS;
        } else if (!TextUtils.isEmpty(getSystemProperty("ro.vivo.os.version")) || brand.contains("vivo")) {
            sRom = ROM.FuntouchOS;
        } else if (!TextUtils.isEmpty(getSystemProperty("ro.rom.version")) && manufacturer.contains("oneplus")) {
            sRom = ROM.H2OS;
        } else {
            sRom = ROM.Other;
        }
        return sRom;
    }
}
