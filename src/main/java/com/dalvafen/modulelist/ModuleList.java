/*
 * Holds one process-wide Context set by initialize; getContext returns null until initialize has
 * been called.
 */
package com.dalvafen.modulelist;

import android.content.Context;

public class ModuleList {

    private static Context sContext = null;

    public static void initialize(Context applicationContext) {
        sContext = applicationContext;
    }

    public static Context getContext() {
        return sContext;
    }
}
