// Small stand-in for the Whale hook framework's Xposed-style API (com.elrozo.whale.xposed), written
// from the app's calls: a callback run before and after a hooked method.
package com.elrozo.whale.xposed;

public abstract class XC_MethodHook {

    public static final int PRIORITY_DEFAULT = 50;

    public final int priority;

    public XC_MethodHook() {
        this(PRIORITY_DEFAULT);
    }

    public XC_MethodHook(int priority) {
        this.priority = priority;
    }

    protected void beforeHookedMethod(MethodHookParam param) throws Throwable {
    }

    protected void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    /** One call of a hooked method: its target and the result or throwable a hook gives it. */
    public static final class MethodHookParam {

        public Object thisObject;
        private Object result;
        private Throwable throwable;

        public void setResult(Object result) {
            this.result = result;
            this.throwable = null;
        }

        public void setThrowable(Throwable throwable) {
            this.throwable = throwable;
            this.result = null;
        }
    }
}
