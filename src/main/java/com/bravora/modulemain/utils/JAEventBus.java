/*
 * Keeps one process-wide Otto bus that only accepts calls on the main thread. register and
 * unregister pass straight to it. post checks the caller's looper: on the main thread the event is
 * delivered at once, and from any other thread it is queued on a main-looper Handler and delivered
 * later.
 */
package com.bravora.modulemain.utils;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's event bus. Subscribers are called on the main thread: an event posted from another
 * thread is handed to the main looper first.
 */
public class JAEventBus {

    /**
     * volatile, so the double-checked creation in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile JAEventBus sInstance;

    /**
     * ThreadEnforcer.MAIN makes Otto throw when used off the main thread; post routes around this,
     * but register and unregister must still be called on the main thread.
     */
    private final Bus mBus = new Bus(ThreadEnforcer.MAIN);
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private JAEventBus() {
    }

    public static JAEventBus getInstance() {
        if (sInstance == null) {
            synchronized (JAEventBus.class) {
                if (sInstance == null) {
                    sInstance = new JAEventBus();
                }
            }
        }
        return sInstance;
    }

    public void register(Object subscriber) {
        mBus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        try {
            // Otto throws IllegalArgumentException for a subscriber that is not registered, so
            // swallowing it makes a second unregister harmless.
            mBus.unregister(subscriber);
        } catch (IllegalArgumentException ignored) {
            // not registered
        }
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            mBus.post(event);
        } else {
            // The event is delivered later from the queue, so subscribers registered or removed in
            // the meantime change who receives it.
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mBus.post(event);
                }
            });
        }
    }
}
