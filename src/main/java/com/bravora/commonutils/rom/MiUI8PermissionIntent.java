/*
 * Builds an APP_PERM_EDITOR intent aimed at PermissionsEditorActivity of the security center,
 * naming this app in extra_pkgname; the older-MIUI intent differs only in the activity class.
 */
package com.bravora.commonutils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the app's permission editor of MIUI 8 and newer.
 */
public class MiUI8PermissionIntent extends Intent {

    public MiUI8PermissionIntent(Context context) {
        super("miui.intent.action.APP_PERM_EDITOR");
        setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        putExtra("extra_pkgname", context.getPackageName());
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
