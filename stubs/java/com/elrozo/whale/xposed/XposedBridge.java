// Small stand-in for the Whale hook framework's Xposed-style API (com.elrozo.whale.xposed), written
// from the app's calls. A JVM cannot patch methods in place: hooks are kept in a registry, by
// priority, and never run. log prints to the log.
package com.elrozo.whale.xposed;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class XposedBridge {

    public static final String TAG = "Whale-Xposed";

    private static final Map<Member, List<XC_MethodHook>> sHooks = new HashMap<>();

    private XposedBridge() {
    }

    public static void hookMethod(Member hookMethod, XC_MethodHook callback) {
        if (!(hookMethod instanceof Method) && !(hookMethod instanceof Constructor)) {
            throw new IllegalArgumentException("Only methods and constructors can be hooked: " + hookMethod);
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback should not be null!");
        }
        synchronized (sHooks) {
            List<XC_MethodHook> callbacks = sHooks.get(hookMethod);
            if (callbacks == null) {
                callbacks = new ArrayList<>();
                sHooks.put(hookMethod, callbacks);
            }
            if (!callbacks.contains(callback)) {
                callbacks.add(callback);
                Collections.sort(callbacks, new Comparator<XC_MethodHook>() {
                    @Override
                    public int compare(XC_MethodHook a, XC_MethodHook b) {
                        return Integer.compare(b.priority, a.priority);
                    }
                });
            }
        }
    }

    public static void log(Throwable t) {
        Log.e(TAG, Log.getStackTraceString(t));
    }
}
