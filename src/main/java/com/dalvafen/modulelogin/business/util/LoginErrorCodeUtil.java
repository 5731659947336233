/*
 * Turns server error codes into user-facing text for verify-code and login failures, using a
 * code-specific message for the listed codes and a generic one otherwise.
 */
package com.dalvafen.modulelogin.business.util;

import android.content.Context;

import com.dalvafen.modulelogin.R;
import com.bravora.commonutils.utils.ServerErrorCodeToString;

public class LoginErrorCodeUtil {

    public static String getVerifyErrorMsg(Context context, int errorCode) {
        // server error codes that have their own message
        switch (errorCode) {
            case 622:
            case 623:
            case 629:
            case 3241:
            case 3234:
            case 3238:
                return ServerErrorCodeToString.getBackString(context, errorCode);
            default:
                // Unlisted codes get the generic send-failure text, without the code.
                return context.getString(R.string.send_verify_fail);
        }
    }

    public static String getLoginErrorMsg(Context context, int errorCode) {
        // server error codes that have their own message
        switch (errorCode) {
            case 3007:
            case 3201:
            case 3206:
            case 3210:
            case 3216:
                return ServerErrorCodeToString.getBackString(context, errorCode);
            default:
                // Unlisted codes keep the number visible: code 5000 gives the login-failed text
                // followed by (5000).
                return context.getString(R.string.login_failed) + "(" + errorCode + ")";
        }
    }
}
