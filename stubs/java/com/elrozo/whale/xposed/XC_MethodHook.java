// Small stand-in for the Whale hook framework's Xposed-style API (com.elrozo.whale.xposed), written
// from the app's calls: a callback run before and after a hooked method. Hooks never run here
// (see XposedBridge), so its priority and the result a hook gives are taken and not kept.
package com.elrozo.whale.xposed;

public abstract class XC_MethodHook {

    public XC_MethodHook() {
    }

    public XC_MethodHook(int priority) {
    }

    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    /** One call of a hooked method: its target, and the result or throwable a hook gives it. */
    public static final class MethodHookParam {

        public Object thisObject;

        public void setResult(Object result) {
        }

        public void setThrowable(Throwable throwable) {
        }
    }
}
