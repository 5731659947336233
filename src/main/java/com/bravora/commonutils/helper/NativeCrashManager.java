/*
 * Installs a default uncaught-exception handler, once per process. The handler writes the thread
 * name and stack trace to a timestamped log file in a "native" subdirectory of the crash folder,
 * then passes the exception to whatever handler was installed before it. getInstance gives the one
 * shared manager, and init must be called with a context before any crash is caught; calls to init
 * after the first do nothing.
 */
package com.bravora.commonutils.helper;

import android.content.Context;

import com.bravora.commonutils.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps crash reports in the crash folder's "native" directory, where the crash log upload
 * looks: each uncaught exception (including those thrown back from native code) is written to
 * crash_&lt;time&gt;.log before the previous handler runs.
 */
public class NativeCrashManager {

    /**
     * volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile NativeCrashManager sInstance;
    private boolean mInited;

    public static NativeCrashManager getInstance() {
        if (sInstance == null) {
            synchronized (NativeCrashManager.class) {
                if (sInstance == null) {
                    sInstance = new NativeCrashManager();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init(Context context) {
        if (mInited) {
            return;
        }
        mInited = true;
        FileUtil.initialize(context);
        final File dir = new File(FileUtil.getCrashDir("") + "/native");
        dir.mkdirs();
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            // The name has one-second resolution, for example crash_yyyyMMdd_HHmmss.log with the
            // real date and time.
            String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".log";
            try (PrintStream ps = new PrintStream(new FileOutputStream(new File(dir, name)))) {
                ps.println("thread: " + thread.getName());
                throwable.printStackTrace(ps);
            } catch (Exception ignored) {
            }
            // This runs after the try block has closed the file, so the log is on disk before the
            // earlier handler, which may end the process, takes over.
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
