/*
 * Answers locale questions using two sources: the JVM default locale for the region, and
 * LocaleUtil's app locale for the language. It also maps the app locale to an abbreviation taken
 * from a caller-supplied comparison list, with "EN" as the fallback.
 */
package com.dalvafen.device.utils;

import android.text.TextUtils;

import com.dalvafen.device.pojo.LanguageComparison;
import com.bravora.commonutils.utils.LocaleUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageTool {

    public static boolean isChina() {

        // The country is upper-cased before the match, so "cn" counts. An empty country matches
        // none of the four codes.
        String country = Locale.getDefault().getCountry().toUpperCase();
        if (Arrays.asList("CN", "HK", "TW", "MO").contains(country)) {
            return true;
        }

        return false;
    }

    public static boolean isChinese() {
        // Any language code containing "zh", compared case-insensitively, counts as Chinese.
        Locale currentLanguage = LocaleUtil.getInstance().getLocale();
        return currentLanguage.getLanguage().toUpperCase().contains("ZH");
    }

    /**
     * The lookup runs in two passes. The first matches the full locale string against each entry's
     * country. Only if that fails does the second match the bare language. A null or empty list,
     * or no match, gives "EN".
     */
    public static String getLanguageCountry(List<LanguageComparison> languageList) {
        String langCountry = "EN";
        String language = LocaleUtil.getInstance().getLocale().getLanguage();
        // Locale.toString yields forms such as "zh_CN", or just "zh" when there is no country.
        String countryLanguage = LocaleUtil.getInstance().getLocale().toString();
        boolean isFoundCountry = false;
        if (languageList != null && !languageList.isEmpty()) {
            if (!TextUtils.isEmpty(countryLanguage)) {
                for (LanguageComparison info : languageList) {
                    // This is a prefix test, so a locale "zh_CN_#Hans" matches an entry country
                    // "zh_CN".
                    if (countryLanguage.startsWith(info.getCountry())) {
                        langCountry = info.getAbbreviation();
                        isFoundCountry = true;
                        break;
                    }
                }
            }
            if (!isFoundCountry && !TextUtils.isEmpty(language)) {
                for (LanguageComparison info : languageList) {
                    // The first entry whose country begins with the language plus "_" wins. With
                    // language "zh", entry "zh_TW" matches if it comes before "zh_CN".
                    if (info.getCountry().startsWith(language + "_")) {
                        langCountry = info.getAbbreviation();
                        break;
                    }
                }
            }
        }
        return langCountry;
    }
}
