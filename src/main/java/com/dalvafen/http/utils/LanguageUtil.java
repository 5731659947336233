package com.dalvafen.http.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * Language codes sent to the servers, taken from the system / app locale.
 */
public class LanguageUtil {

    /**
     * Language and country of the default locale, e.g. "zh_CN", "en_US", or just "en".
     */
    public static String getCurrentLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        if (country == null || country.isEmpty()) {
            return locale.getLanguage();
        }
        return locale.getLanguage() + "_" + country;
    }

    /**
     * Language of the cloud pages: "zh-CN"/"zh-TW" for Chinese, otherwise the language code.
     */
    public static String getCloudLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            if ("TW".equals(country) || "HK".equals(country) || "MO".equals(country)
                    || "Hant".equals(locale.getScript())) {
                return "zh-TW";
            }
            return "zh-CN";
        }
        return language;
    }

    public static boolean isZh(Context context) {
        Locale locale;
        if (context != null && context.getResources() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }
        } else {
            locale = Locale.getDefault();
        }
        return locale != null && "zh".equals(locale.getLanguage());
    }
}
