/*
 * Holds an app-wide locale in a lazily created singleton. getLocale returns the locale set by
 * updateLocale; failing that, the first locale of CommonUtils' context configuration; failing
 * that, the default locale. Calling updateLocale with null goes back to following the system, but
 * leaves the default locale as it was last set.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.bravora.commonutils.CommonUtils;

import java.util.Locale;

/**
 * The language the app shows. It follows the system until updateLocale picks one.
 */
public class LocaleUtil {

    private static volatile LocaleUtil sInstance;
    private Locale mLocale;

    public static LocaleUtil getInstance() {
        if (sInstance == null) {
            synchronized (LocaleUtil.class) {
                if (sInstance == null) {
                    sInstance = new LocaleUtil();
                }
            }
        }
        return sInstance;
    }

    public Locale getLocale() {
        if (mLocale != null) {
            return mLocale;
        }
        Context context = CommonUtils.getContext();
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            if (!configuration.getLocales().isEmpty()) {
                return configuration.getLocales().get(0);
            }
        }
        return Locale.getDefault();
    }

    public void updateLocale(Locale locale) {
        mLocale = locale;
        if (locale != null) {
            // Also changes the process default, so code that formats with Locale.getDefault
            // follows the chosen language.
            Locale.setDefault(locale);
        }
    }
}
