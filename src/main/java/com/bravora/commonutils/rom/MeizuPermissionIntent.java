/*
 * Builds an intent for the SHOW_APPSEC action in the default category, naming this app in a
 * packageName extra; NEW_TASK lets a non-activity context start it.
 */
package com.bravora.commonutils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's security page of Meizu phones.
 */
public class MeizuPermissionIntent extends Intent {

    public MeizuPermissionIntent(Context context) {
        super("com.meizu.safe.security.SHOW_APPSEC");
        addCategory(Intent.CATEGORY_DEFAULT);
        putExtra("packageName", context.getPackageName());
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
