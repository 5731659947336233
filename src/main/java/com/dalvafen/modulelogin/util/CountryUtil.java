/*
 * Works out a two-letter country code for the device by trying the SIM, then the mobile network,
 * then the locale of the context's resources, and finally the JVM default locale. isInChina
 * compares that code with "CN", ignoring case. isChinaArea only tests a code it is given.
 */
package com.dalvafen.modulelogin.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Where the user is: the SIM's country first, then the mobile network's, then the country of the
 * current locale.
 */
public class CountryUtil {

    private static final String CHINA = "CN";

    public static boolean isInChina(Context context) {
        return CHINA.equalsIgnoreCase(getCountryCode(context));
    }

    /**
     * Hong Kong, Macao and Taiwan: areas shown together with China's name.
     */
    public static boolean isChinaArea(String code) {
        // A null code gives false, because equalsIgnoreCase(null) is false.
        return "HK".equalsIgnoreCase(code) || "MO".equalsIgnoreCase(code) || "TW".equalsIgnoreCase(code);
    }

    private static String getCountryCode(Context context) {
        String country = null;
        if (context != null) {
            // Any exception from the telephony calls is swallowed, so the locale fallbacks below
            // still run.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                try {
                    country = tm.getSimCountryIso();
                    if (TextUtils.isEmpty(country)) {
                        country = tm.getNetworkCountryIso();
                    }
                } catch (Exception ignore) {
                }
            }
            if (TextUtils.isEmpty(country)) {
                Locale locale = context.getResources().getConfiguration().locale;
                country = locale != null ? locale.getCountry() : null;
            }
        }
        // Also reached when context is null; the result can still be empty, and isInChina then
        // returns false.
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country;
    }
}
