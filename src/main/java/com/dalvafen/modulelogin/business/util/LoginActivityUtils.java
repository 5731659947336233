/*
 * Static helpers that start the main screen by class name and open the protocol page through the
 * router.
 */
package com.dalvafen.modulelogin.business.util;

import android.content.Context;
import android.content.Intent;

import com.bravora.commonutils.router.RouterUtil;

public class LoginActivityUtils {

    public static void goMainActivity(Context context) {
        Intent intent = new Intent();
        // The main activity is named by a string, so this module needs no compile-time reference
        // to it, and setPackage keeps the intent inside this app.
        intent.setClassName(context, "com.bravora.modulemain.mvpdisplay.activity.X35MainActivity");
        intent.setPackage(context.getPackageName());
        // Tells the main screen it was opened with the value upload_ans_log_after_login_success.
        intent.putExtra("extra", "upload_ans_log_after_login_success");
        context.startActivity(intent);
    }

    public static void showProtocol(Context context, String title, String url) {
        RouterUtil.build("/ModuleLogin/ProtocolActivity")
                .withString("protocol_title",title)
                .withString("protocol_url",url)
                .navigation(context);
    }
}
