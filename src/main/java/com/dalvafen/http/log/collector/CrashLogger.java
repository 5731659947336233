/*
 * Reports native and JNI crash counts under source Crash. The entry is valid only once at least
 * one positive count has been recorded.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

public class CrashLogger extends CommonStsLog implements CrashLogCollector {

    private static final String LOG_MODULE_CRASH = "Crash";
    private static final String CRASH_NATIVE = "NativeCrash";
    private static final String CRASH_JNI = "JNICrash";

    private boolean init = false;

    @Override
    protected void beforeGenContent() {

    }

    @Override
    protected boolean verifySelf() {
        return init;
    }

    @Override
    public void nativeCrash(int count) {
        // Zero or negative counts are ignored. For example, nativeCrash(0) followed by jniCrash(2)
        // yields only JNICrash 2 and a valid entry.
        if (count > 0) {
            init = true;
            put(CRASH_NATIVE, count);
        }
    }

    @Override
    public void jniCrash(int count) {
        if (count > 0) {
            init = true;
            put(CRASH_JNI, count);
        }
    }

    @Override
    public String getSource() {
        return LOG_MODULE_CRASH;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

}
