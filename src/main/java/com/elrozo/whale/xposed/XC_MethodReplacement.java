package com.elrozo.whale.xposed;

/**
 * A special case of {@link XC_MethodHook} that completely replaces the original method.
 *
 * <p>In {@link #replaceHookedMethod}, it is up to you to respect the respective return value for non-void methods.
 */
public abstract class XC_MethodReplacement extends XC_MethodHook {
    /**
     * Uses priority 20000, while returnConstant defaults to 50. It returns null for every call.
     */
    public static final XC_MethodReplacement DO_NOTHING = new XC_MethodReplacement(20000) {
        @Override
        protected Object replaceHookedMethod(MethodHookParam param) throws Throwable {
            return null;
        }
    };

    /**
     * Creates a new callback with default priority.
     */
    public XC_MethodReplacement() {
        super();
    }

    /**
     * Creates a new callback with a specific priority.
     *
     * @param priority The priority of this callback.
     */
    public XC_MethodReplacement(int priority) {
        super(priority);
    }

    @Override
    protected final void beforeHookedMethod(MethodHookParam param) throws Throwable {
        try {
            Object result = replaceHookedMethod(param);
            param.setResult(result);
        } catch (Throwable t) {
            // A throwable from the replacement is handed to the caller as the method's exception
            // instead of escaping the hook.
            param.setThrowable(t);
        }
    }

    /**
     * Shortcut for replacing a method completely. Whenever the method is called,
     * the given result is returned.
     *
     * @param result The result that should be returned when the method is called.
     */
    public static XC_MethodReplacement returnConstant(final Object result) {
        return returnConstant(50, result);
    }

    /**
     * Shortcut for replacing a method completely. Whenever the method is called,
     * the given result is returned.
     *
     * @param priority The priority of this callback.
     * @param result The result that should be returned when the method is called.
     */
    public static XC_MethodReplacement returnConstant(int priority, final Object result) {
        // The same result reference is returned on every call.
        return new XC_MethodReplacement(priority) {
            @Override
            protected Object replaceHookedMethod(MethodHookParam param) throws Throwable {
                return result;
            }
        };
    }

    /**
     * Does nothing; the whole work is done before the hooked method.
     */
    @Override
    protected final void afterHookedMethod(MethodHookParam param) throws Throwable {
    }

    /**
     * Shortcut for replacing a method completely. Called instead of the original method.
     * The return value of this method is used as the result of the original method (if not void).
     *
     * @param param Information about the method call.
     * @return The result for the method call.
     * @throws Throwable Will be caught and set as the emulated method's result.
     */
    protected abstract Object replaceHookedMethod(MethodHookParam param) throws Throwable;
}
