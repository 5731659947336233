/*
 * Every task runs on one background handler thread, which is created with the singleton. The task
 * table has its own lock, and handler calls are made outside it. A tag keeps its Task object until
 * removeTask, so doTask can restart it any number of times.
 */
package com.bravora.commonutils.utils;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Named countdowns. addTask registers a timeout and returns its tag (never 0); doTask starts it
 * (or starts it over), cancelTask stops it and removeTask forgets it. When it runs out the
 * callback gets the tag, on the manager's own thread. A repeating task (repeat != 0) starts
 * over after each firing until cancelled.
 */
public class TimeoutManager {

    public interface TimeoutCallback {
        void onTimeout(int tag);
    }

    private static volatile TimeoutManager sInstance;

    private final Handler mHandler;
    /**
     * Maps each tag to its task. It is synchronized on itself because callers may use any thread.
     */
    private final Map<Integer, Task> mTasks = new HashMap<>();
    /**
     * Tags start at 1 and are taken atomically, so concurrent addTask calls get distinct tags.
     */
    private final AtomicInteger mNextTag = new AtomicInteger(1);

    private class Task implements Runnable {
        final int tag;
        final long timeout;
        final boolean repeat;
        final TimeoutCallback callback;

        Task(int tag, long timeout, boolean repeat, TimeoutCallback callback) {
            this.tag = tag;
            this.timeout = timeout;
            this.repeat = repeat;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (repeat) {
                // The next run is queued before the callback, so a callback that calls cancelTask
                // or removeTask stops the repeat. A task with a null callback still keeps
                // repeating.
                mHandler.postDelayed(this, timeout);
            }
            if (callback != null) {
                callback.onTimeout(tag);
            }
        }
    }

    public static TimeoutManager getInstance() {
        if (sInstance == null) {
            synchronized (TimeoutManager.class) {
                if (sInstance == null) {
                    // Double-checked locking on the volatile field creates a single instance and a
                    // single handler thread.
                    sInstance = new TimeoutManager();
                }
            }
        }
        return sInstance;
    }

    private TimeoutManager() {
        HandlerThread thread = new HandlerThread("TimeoutManager");
        thread.start();
        mHandler = new Handler(thread.getLooper());
    }

    public int addTask(long timeout, TimeoutCallback callback) {
        return addTask(timeout, 0, callback);
    }

    public int addTask(long timeout, int repeat, TimeoutCallback callback) {
        int tag = mNextTag.getAndIncrement();
        synchronized (mTasks) {
            mTasks.put(tag, new Task(tag, timeout, repeat != 0, callback));
        }
        return tag;
    }

    public void doTask(int tag) {
        Task task;
        synchronized (mTasks) {
            task = mTasks.get(tag);
        }
        if (task != null) {
            // Dropping any pending run first restarts the countdown. For example, with a 1000 ms
            // timeout, calling doTask at 0 ms and again at 400 ms fires at 1400 ms.
            mHandler.removeCallbacks(task);
            mHandler.postDelayed(task, task.timeout);
        }
    }

    public void cancelTask(int tag) {
        Task task;
        synchronized (mTasks) {
            task = mTasks.get(tag);
        }
        if (task != null) {
            // The task stays registered, so a later doTask starts it again.
            mHandler.removeCallbacks(task);
        }
    }

    public void removeTask(int tag) {
        Task task;
        synchronized (mTasks) {
            task = mTasks.remove(tag);
        }
        if (task != null) {
            mHandler.removeCallbacks(task);
        }
    }
}
