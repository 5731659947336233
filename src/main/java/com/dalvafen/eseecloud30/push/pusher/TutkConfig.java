package com.dalvafen.eseecloud30.push.pusher;

import android.content.Context;

/**
 * TUTK push, used for devices reached without the cloud account. It is on when the ODM config
 * enables the type "TUTK".
 */
public class TutkConfig {

    private static final String TYPE_TUTK = "TUTK";

    private TutkConfig() {
    }

    public static boolean isSupport(Context context) {
        return PushConfig.isODMSupported(TYPE_TUTK);
    }
}
