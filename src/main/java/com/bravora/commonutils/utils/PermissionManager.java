/*
 * Fixed arrays of permission names that are passed together to one runtime permission request.
 */
package com.bravora.commonutils.utils;

import android.Manifest;
import android.os.Build;

/**
 * Permission groups the pages ask for together.
 */
public class PermissionManager {

    public static final String[] PERMISSION_LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Chosen once when the class loads. Android 12 and up asks for the Bluetooth scan and connect
     * permissions; older releases ask for location instead.
     */
    public static final String[] PERMISSION_BLUETOOTH_OPERATE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static final String[] PERMISSION_READ_PHONE = {
            Manifest.permission.READ_PHONE_STATE
    };
}
