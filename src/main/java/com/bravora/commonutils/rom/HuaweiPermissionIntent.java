/*
 * Builds an intent aimed at a fixed permission-manager activity, naming this app in a packageName
 * extra; starting it where that component isn't installed throws ActivityNotFoundException.
 */
package com.bravora.commonutils.rom;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the permission manager of Huawei phones.
 */
public class HuaweiPermissionIntent extends Intent {

    public HuaweiPermissionIntent(Context context) {
        super();
        setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
        putExtra("packageName", context.getPackageName());
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
