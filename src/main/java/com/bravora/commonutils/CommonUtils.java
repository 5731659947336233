package com.bravora.commonutils;

import android.content.Context;

import com.bravora.commonutils.odm.JAODMManager;

/**
 * Keeps the application context for code that has none at hand, and loads the ODM
 * configuration, which the rest of the start-up reads.
 */
public class CommonUtils {

    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        JAODMManager.initManager();
    }

    public static Context getContext() {
        return sContext;
    }
}
