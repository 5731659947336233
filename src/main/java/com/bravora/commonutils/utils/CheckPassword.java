package com.bravora.commonutils.utils;

import android.text.TextUtils;

/**
 * Device password strength: at least 8 characters mixing at least two of letters, digits and
 * other characters, and not one character repeated or a plain run like "12345678".
 */
public class CheckPassword {

    public static boolean checkPasswordRule(String password) {
        if (TextUtils.isEmpty(password) || password.length() < 8) {
            return false;
        }
        int kinds = 0;
        if (password.matches(".*[A-Za-z].*")) {
            kinds++;
        }
        if (password.matches(".*\\d.*")) {
            kinds++;
        }
        if (password.matches(".*[^A-Za-z0-9].*")) {
            kinds++;
        }
        if (kinds < 2) {
            return false;
        }
        boolean same = true;
        boolean ascending = true;
        boolean descending = true;
        for (int i = 1; i < password.length(); i++) {
            int d = password.charAt(i) - password.charAt(i - 1);
            same &= d == 0;
            ascending &= d == 1;
            descending &= d == -1;
        }
        return !(same || ascending || descending);
    }
}
