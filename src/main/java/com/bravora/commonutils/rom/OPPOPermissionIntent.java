/*
 * Builds an intent aimed at a fixed permission-manager activity, naming this app in a packageName
 * extra; starting it where that component isn't installed throws ActivityNotFoundException.
 */
package com.bravora.commonutils.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the permission manager of OPPO phones.
 */
public class OPPOPermissionIntent extends Intent {

    public OPPOPermissionIntent(Context context) {
        super();
        setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.PermissionManagerActivity"));
        putExtra("packageName", context.getPackageName());
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
