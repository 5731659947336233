// Small stand-in for the Whale hook framework's Xposed-style API (com.elrozo.whale.xposed), written
// from the app's calls. A JVM cannot patch methods in place, so hooks are kept in a registry and run
// when a call is made through invokeHooked (before-hooks, the method unless a hook set the result,
// after-hooks), the way the native framework runs them on a hooked call. log prints to the log.
package com.elrozo.whale.xposed;

import android.util.Log;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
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

    public static XC_MethodHook.Unhook hookMethod(Member hookMethod, XC_MethodHook callback) {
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
        return callback.new Unhook(hookMethod);
    }

    public static void unhookMethod(Member hookMethod, XC_MethodHook callback) {
        synchronized (sHooks) {
            List<XC_MethodHook> callbacks = sHooks.get(hookMethod);
            if (callbacks != null) {
                callbacks.remove(callback);
                if (callbacks.isEmpty()) {
                    sHooks.remove(hookMethod);
                }
            }
        }
    }

    /** Calls the method (or constructor) with its registered hooks around it. */
    public static Object invokeHooked(Member method, Object thisObject, Object... args) throws Throwable {
        List<XC_MethodHook> callbacks;
        synchronized (sHooks) {
            List<XC_MethodHook> registered = sHooks.get(method);
            callbacks = registered == null ? new ArrayList<XC_MethodHook>() : new ArrayList<>(registered);
        }
        XC_MethodHook.MethodHookParam param = new XC_MethodHook.MethodHookParam();
        param.method = method;
        param.thisObject = thisObject;
        param.args = args == null ? new Object[0] : args;
        int ran = 0;
        for (XC_MethodHook callback : callbacks) {
            try {
                callback.callBefore(param);
            } catch (Throwable t) {
                log(t);
                param.setResult(null);
                param.returnEarly = false;
                continue;
            }
            ran++;
            if (param.returnEarly) {
                break;
            }
        }
        if (!param.returnEarly) {
            try {
                param.setResult(invokeOriginalMethod(method, param.thisObject, param.args));
            } catch (InvocationTargetException e) {
                param.setThrowable(e.getCause());
            }
        }
        for (int i = ran - 1; i >= 0; i--) {
            Object lastResult = param.getResult();
            Throwable lastThrowable = param.getThrowable();
            try {
                callbacks.get(i).callAfter(param);
            } catch (Throwable t) {
                log(t);
                if (lastThrowable == null) {
                    param.setResult(lastResult);
                } else {
                    param.setThrowable(lastThrowable);
                }
            }
        }
        return param.getResultOrThrowable();
    }

    /** Calls the method itself, without its hooks. */
    public static Object invokeOriginalMethod(Member method, Object thisObject, Object[] args)
            throws IllegalAccessException, InvocationTargetException, InstantiationException {
        ((AccessibleObject) method).setAccessible(true);
        if (method instanceof Method) {
            return ((Method) method).invoke(thisObject, args);
        }
        return ((Constructor<?>) method).newInstance(args);
    }

    public static void log(String text) {
        Log.i(TAG, text);
    }

    public static void log(Throwable t) {
        Log.e(TAG, Log.getStackTraceString(t));
    }
}
