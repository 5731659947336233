/*
 * Validates user input with precompiled patterns. Whole-string checks (matches) cover formats such
 * as mail, phone, IP, URL and Base64, and search checks (find) report whether a text contains a
 * kind of character. Null text always gives false. Empty text also gives false, except in
 * isDevPwdMatchCorrect and isURLEncodeSupport, which accept it.
 */
package com.bravora.commonutils.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input checks for accounts, passwords, addresses and numbers.
 */
public class RegularUtil {

    private static final Pattern MAIL = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)*\\.[A-Za-z]{2,}$");
    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern CHINA_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * An optional leading "+", then 5 to 15 digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^\\+?\\d{5,15}$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern SPACE = Pattern.compile("\\s");
    private static final Pattern NUMBER_PURE = Pattern.compile("^\\d+$");
    private static final Pattern LETTER_PURE = Pattern.compile("^[A-Za-z]+$");
    private static final Pattern IP = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * Needs an http, https, rtsp or rtmp scheme in any case and a host of word characters, hyphens
     * and dots. A port of up to five digits and a path without whitespace are optional.
     */
    private static final Pattern URL = Pattern.compile(
            "^(https?|rtsp|rtmp)://[\\w\\-]+(\\.[\\w\\-]+)*(:\\d{1,5})?(/[^\\s]*)?$", Pattern.CASE_INSENSITIVE);
    /**
     * Groups of four Base64 characters with optional final padding; isBase64 also checks that the
     * length is a multiple of four.
     */
    private static final Pattern BASE64 = Pattern.compile("^([A-Za-z0-9+/]{4})*([A-Za-z0-9+/]{2}==|[A-Za-z0-9+/]{3}=)?$");
    /** Characters other than letters, digits and underscore. */
    private static final Pattern SPECIAL = Pattern.compile("[^A-Za-z0-9_\\u4e00-\\u9fa5]");
    /** Printable ASCII other than space, which a device password may hold. */
    private static final Pattern DEV_PWD = Pattern.compile("^[\\x21-\\x7E]*$");
    /** Characters that device firmware cannot store in a password. */
    private static final Pattern UNSUPPORTED_SPECIAL = Pattern.compile("[\"'\\\\&%;`]");

    public static boolean checkMailFormat(String text) {
        return !TextUtils.isEmpty(text) && MAIL.matcher(text).matches();
    }

    public static boolean isChinaPhoneNumber(String text) {
        return !TextUtils.isEmpty(text) && CHINA_MOBILE.matcher(text).matches();
    }

    public static boolean isMobilePhoneNumber(String text) {
        return !TextUtils.isEmpty(text) && MOBILE.matcher(text).matches();
    }

    /**
     * areaCode like "+86". Mainland numbers follow the mainland rule, others 5 to 15 digits.
     */
    public static boolean isPhoneNumber(String areaCode, String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // Mainland codes, with or without "+", use the stricter mainland rule. Any other code, or
        // a null one, falls through to a plain digit count.
        if ("+86".equals(areaCode) || "86".equals(areaCode)) {
            return isChinaPhoneNumber(number);
        }
        // Unlike isMobilePhoneNumber, this check rejects a leading "+".
        return NUMBER_PURE.matcher(number).matches() && number.length() >= 5 && number.length() <= 15;
    }

    public static boolean isContainChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    public static boolean isContainSpace(String text) {
        return text != null && SPACE.matcher(text).find();
    }

    public static boolean isContainAngle(String text) {
        return text != null && (text.contains("<") || text.contains(">"));
    }

    public static boolean isContainSpecialChar(String text) {
        return text != null && SPECIAL.matcher(text).find();
    }

    public static boolean isContainUnsupportedSpecialChar(String text) {
        return text != null && UNSUPPORTED_SPECIAL.matcher(text).find();
    }

    /**
     * Whether every character of a device password is printable ASCII without spaces.
     */
    public static boolean isDevPwdMatchCorrect(String text) {
        return text != null && DEV_PWD.matcher(text).matches();
    }

    /**
     * Whether the text survives URL encoding and decoding unchanged (ASCII without "+" or "%").
     */
    public static boolean isURLEncodeSupport(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Rejects control characters, non-ASCII, "+" and "%"; a space (0x20) passes.
            if (c < 0x20 || c > 0x7E || c == '+' || c == '%') {
                return false;
            }
        }
        return true;
    }

    public static boolean isNumberPure(String text) {
        return !TextUtils.isEmpty(text) && NUMBER_PURE.matcher(text).matches();
    }

    public static boolean isLetterPure(String text) {
        return !TextUtils.isEmpty(text) && LETTER_PURE.matcher(text).matches();
    }

    public static boolean isIPAdress(String text) {
        return !TextUtils.isEmpty(text) && IP.matcher(text).matches();
    }

    public static boolean isURL(String text) {
        // Trims leading and trailing whitespace before matching.
        return !TextUtils.isEmpty(text) && URL.matcher(text.trim()).matches();
    }

    public static boolean isBase64(String text) {
        return !TextUtils.isEmpty(text) && text.length() % 4 == 0 && BASE64.matcher(text).matches();
    }

    /**
     * Whether a typed preset number is a whole number from 1 to 255.
     */
    public static boolean isContainPresetParameter(String text) {
        // The length limit keeps parseInt from overflowing on long runs of digits. Leading zeros
        // pass, so "007" gives 7 and is accepted, while "0" and "256" fail.
        if (!isNumberPure(text) || text.length() > 3) {
            return false;
        }
        int value = Integer.parseInt(text);
        return value >= 1 && value <= 255;
    }

    /**
     * Whether bit number bit (counted from 0 at the lowest) of value is set.
     */
    public static boolean binaryValue(int value, int bit) {
        // Bits outside 0..31 give false rather than wrapping the shift. For example, with value 5
        // (binary 101) and bit 2, 5 >> 2 is 1, so the result is true; with bit 1, (5 >> 1) & 1 is
        // 0, so it is false.
        return bit >= 0 && bit < 32 && ((value >> bit) & 1) == 1;
    }
}
