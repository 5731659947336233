package com.bravora.commonutils.rom;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the system's details page of the app, where its permissions are.
 */
public class CommonPermissionIntent extends Intent {

    public CommonPermissionIntent(Context context) {
        super(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
