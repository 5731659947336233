/*
 * Builds the main-thread Handler and the four executors that IThreadPoolFactory declares, each
 * pool tuned for a different load: a bounded IO pool sized from the CPU count, an unbounded
 * hand-off pool for bursts, a one-thread queue that runs tasks in submission order, and a second
 * hand-off pool with a longer idle time. Each pool takes its threads from one of four
 * ThreadFactory fields, which set the thread name, priority and daemon flag. The counters in those
 * fields belong to this factory instance, so pools of the same kind created from one instance
 * continue a shared numbering. Every pool overrides beforeExecute to log the running thread's name
 * through JALog before each task.
 */
package com.bravora.commonutils.thread.factory;

import android.os.Handler;
import android.os.Looper;

import com.bravora.commonutils.log.JALog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/******************************
 * @描述：  移动端线程池默认实现
******************************/
public class DefaultThreadPoolFactory implements IThreadPoolFactory {
    /**
     * Tag passed to JALog by every beforeExecute override below.
     */
    private static final String LOG_TAG = "JAThread";

    //CPU数量
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    //核心线程数
    private static final int CORE_POOL_SIZE = Math.max(4, CPU_COUNT);

    //线程空闲存活时间
    private static final int KEEP_ALIVE_SECONDS = 30;

    /**
     * Thread source for createIoThreadPool: priority MIN_PRIORITY + 1 (2 on the 1-to-10 scale),
     * and daemon, so these threads don't keep the JVM from exiting.
     */
    private final ThreadFactory sIoThreadFactory = new ThreadFactory() {
        // getAndIncrement keeps names unique when threads are created at once, e.g. "JAThread-io
        // #1", "#2"; the count is not reset when threads die, so replacement threads get higher
        // numbers.
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "JAThread-io #" + mCount.getAndIncrement());
            thread.setPriority(Thread.MIN_PRIORITY + 1);
            thread.setDaemon(true);
            return thread;
        }
    };

    /**
     * Thread source for createSingleThreadPool, at NORM_PRIORITY - 1 (4); with no setDaemon call
     * each thread takes its daemon status from the thread that calls newThread.
     */
    private final ThreadFactory sSingleThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "JAThread-single #" + mCount.getAndIncrement());
            thread.setPriority(Thread.NORM_PRIORITY - 1);
            return thread;
        }
    };

    /**
     * Thread source for createCacheThreadPool: lowest priority (MIN_PRIORITY, 1) and daemon.
     */
    private final ThreadFactory sCacheThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "JAThread-cache #" + mCount.getAndIncrement());
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.setDaemon(true);
            return thread;
        }
    };

    /**
     * Thread source for createOkHttpThreadPool: explicitly non-daemon, and with no setPriority
     * call each thread inherits the priority of the thread that constructs it.
     */
    private final ThreadFactory sOkHttpThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            Thread result = new Thread(runnable, "JAThread-OkHttp #" + mCount.getAndIncrement());
            result.setDaemon(false);
            return result;
        }
    };

    @Override
    public Handler createMainThreadHandler() {
        // A new Handler on each call, bound to the main Looper, so Runnables posted to it run on
        // the main thread whichever thread calls this.
        return new Handler(Looper.getMainLooper());
    }

    @Override
    public ThreadPoolExecutor createIoThreadPool() {
        // Core size is max(4, CPU count) and max is twice that plus one: 2 CPUs give core 4 and
        // max 9, 8 CPUs give 8 and 17. With a LinkedBlockingQueue bounded at 128, threads above
        // core start only once 128 tasks are waiting; when the queue is full and all max threads
        // are busy, DiscardOldestPolicy silently drops the longest-waiting task and retries the
        // new one.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE, CORE_POOL_SIZE * 2 + 1,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128),
                sIoThreadFactory,
                new ThreadPoolExecutor.DiscardOldestPolicy()) {

            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                // Runs on the worker thread just before each task, so t is the thread about to run
                // r.
                JALog.v(LOG_TAG, () -> "execute:" + t.getName());
            }
        };

        // Idle core threads also exit after 30 s, so an unused pool shrinks to zero threads and
        // the next submit starts a fresh one.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    @Override
    public ThreadPoolExecutor createCacheThreadPool() {
        // Zero core threads plus a SynchronousQueue means nothing waits in a queue: each task goes
        // to an idle thread or a new one is started, with no practical upper bound, and idle
        // threads exit after 30 s. No handler is passed, so the default AbortPolicy throws
        // RejectedExecutionException on rejection.
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new SynchronousQueue<>(), sCacheThreadFactory) {

            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                JALog.v(LOG_TAG, () -> "execute:" + t.getName());
            }
        };
    }

    @Override
    public ThreadPoolExecutor createSingleThreadPool() {
        // One thread and an unbounded queue: tasks run one at a time in submission order and are
        // never refused for lack of room while the pool runs.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                1, 1,
                60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(),
                sSingleThreadFactory) {

            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                JALog.v(LOG_TAG, () -> "execute:" + t.getName());
            }
        };

        // The lone thread exits after 60 s idle and is recreated on the next submit, which is why
        // its name number keeps rising.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * Same hand-off shape as createCacheThreadPool, but idle threads live 60 s instead of 30 and
     * come from sOkHttpThreadFactory, so they are non-daemon.
     */
    @Override
    public ThreadPoolExecutor createOkHttpThreadPool() {
        //OkHttp使用的线程池
        return new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60, TimeUnit.SECONDS,
                new SynchronousQueue<>(), sOkHttpThreadFactory) {

            @Override
            protected void beforeExecute(Thread t, Runnable r) {
                JALog.v(LOG_TAG, () -> "execute:" + t.getName());
            }
        };
    }
}
