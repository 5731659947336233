/*
 * Builds an explicit intent for another app's launcher activity, with an extra that asks it to
 * open its scanner in a new task. The intent goes to IntentUtils.startActivity, and that call's
 * boolean is the result.
 */
package com.bravora.commonutils.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Opens WeChat's code scanner; returns false when WeChat is not there.
 */
public class WXHelper {

    public static boolean openScanner(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction(Intent.ACTION_VIEW);
        return IntentUtils.startActivity(context, intent);
    }
}
