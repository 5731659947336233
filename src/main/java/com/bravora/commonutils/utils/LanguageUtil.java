/*
 * True when the context's first configured locale has a language code starting with "zh". The
 * default locale is used instead when the context is null or has no locales.
 */
package com.bravora.commonutils.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Language checks on the context's configuration.
 */
public class LanguageUtil {

    public static boolean isZh(Context context) {
        Locale locale = context != null && !context.getResources().getConfiguration().getLocales().isEmpty()
                ? context.getResources().getConfiguration().getLocales().get(0) : Locale.getDefault();
        return locale.getLanguage().startsWith("zh");
    }
}
