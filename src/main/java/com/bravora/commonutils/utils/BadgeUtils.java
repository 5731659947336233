/*
 * Sends a badge-count broadcast naming this app's package and launcher activity class; launchers
 * that don't listen for it ignore it.
 */
package com.bravora.commonutils.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the launcher icon, for launchers that take the common badge broadcast.
 */
public class BadgeUtils {

    public static void setBadgeNumber(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launcher activity there is no class name to send, so nothing is broadcast.
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts go out as 0.
        intent.putExtra("badge_count", Math.max(0, count));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
