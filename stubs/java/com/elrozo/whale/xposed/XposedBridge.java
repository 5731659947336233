// Small stand-in for the Whale hook framework's Xposed-style API (com.elrozo.whale.xposed), written
// from the app's calls. A JVM cannot patch methods in place: a hook is checked as the framework
// checks it, and never runs. log prints to the log.
package com.elrozo.whale.xposed;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

public final class XposedBridge {

    public static final String TAG = "Whale-Xposed";

    private XposedBridge() {
    }

    public static void hookMethod(Member hookMethod, XC_MethodHook callback) {
        if (!(hookMethod instanceof Method) && !(hookMethod instanceof Constructor)) {
            throw new IllegalArgumentException("Only methods and constructors can be hooked: " + hookMethod);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback should not be null!");
        }
    }

    public static void log(Throwable t) {
        Log.e(TAG, Log.getStackTraceString(t));
    }
}
