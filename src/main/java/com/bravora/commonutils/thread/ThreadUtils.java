/*
 * Gives static access to shared executors and a main-thread Handler, each created lazily from an
 * IThreadPoolFactory using double-checked locking on ThreadUtils.class over volatile fields.
 * Callers either submit to a pool and get a Future, or use the boolean onUiThread variants, which
 * hand work off only when called from the main thread. Replacing the factory shuts down and clears
 * the cache, single and IO pools and the handler, so the next getter builds them from the new
 * factory. runOnIoThread(runnable, true) adds a serial queue whose tasks run one at a time, in
 * submission order, on the IO pool.
 */
package com.bravora.commonutils.thread;

import android.os.Handler;
import android.os.Looper;

import com.bravora.commonutils.thread.factory.DefaultThreadPoolFactory;
import com.bravora.commonutils.thread.factory.IThreadPoolFactory;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * desc   : 线程工具类
 */
public class ThreadUtils {

    /**
     * Together these form a serial lane: the flag is true while one drain task owns the queue, so
     * at most one queued task runs at a time.
     */
    private static final AtomicBoolean sIoThreadTaskRunning = new AtomicBoolean(false);
    private static final ConcurrentLinkedQueue<Runnable> mIOThreadTaskQueue = new ConcurrentLinkedQueue<>();

    /**
     * 是否是主线程
     * @return true：是主线程，否：非主线程
     */
    public static boolean isOnMainThread() {
        // Compares the calling thread's Looper with the main one; a worker thread without a Looper
        // gets null and so false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
    /**
     * 运行在主线程中,如果是主线程则直接运行，否则就提交到主线程Handler队列
     * @param command 需要运行在主线程的Runnable
     */
    public static void runOnUiThread(Runnable command) {
        if (isOnMainThread()) {
            command.run();
        } else {
            // Posted commands run later, in order, on the main thread, and are dropped if
            // shutDownAllThreadPool clears the handler first.
            getMainThreadHandler().post(command);
        }
    }

    public static void postDelayed(Runnable command, long delayMills) {
        getMainThreadHandler().postDelayed(command, delayMills);
    }

    /**
     * 在缓存线程中运行runnable
     * @param runnable 任务
     * @return Future
     */
    public static Future<?> runOnCacheThread(Runnable runnable) {
        return getCacheThreadPool().submit(runnable);
    }

    /**
     * With onUiThread true, work moves to the pool only when called from the main thread;
     * otherwise it runs synchronously on the caller, so a call from an IO worker returns only
     * after the runnable finishes. With false it is always submitted.
     */
    public static void runOnCacheThread(boolean onUiThread, Runnable runnable) {
        if (onUiThread) {
            if (isOnMainThread()) {
                runOnCacheThread(runnable);
            }else {
                runnable.run();
            }
        }else {
            runOnCacheThread(runnable);
        }
    }

    /**
     * 在IO线程中运行runnable
     * @param runnable 任务
     * @return Future
     */
    public static Future<?> runOnIoThread(Runnable runnable) {
        return getIoThreadPool().submit(runnable);
    }

    /**
     *
     * @param runnable
     * @param onSingle  true:按顺序逐个执行；false：线程池模式
     */
    public static void runOnIoThread(Runnable runnable, boolean onSingle) {
        if (onSingle) {
            mIOThreadTaskQueue.offer(runnable);
            // compareAndSet lets exactly one caller start a drain task; every other caller just
            // enqueues and relies on that drainer.
            if (sIoThreadTaskRunning.compareAndSet(false, true)) {
                runOnIoThread(() -> {
                    while (true) {
                        Runnable task = mIOThreadTaskQueue.poll();
                        if (task == null) {
                            // On an empty poll the flag is cleared first and the queue checked
                            // again. A task offered after the poll but before the clear would
                            // otherwise be stranded, because its caller saw the flag still true
                            // and started no drainer. If tasks remain and this drainer wins the
                            // flag back, it keeps going; if another caller took it first, that
                            // caller's drainer runs them.
                            sIoThreadTaskRunning.set(false);
                            if (mIOThreadTaskQueue.isEmpty() || !sIoThreadTaskRunning.compareAndSet(false, true)) {
                                break;
                            }
                            continue;
                        }
                        // RuntimeExceptions are caught per task, so one failing task does not end
                        // the loop and leave the flag set with queued tasks unrun.
                        try {
                            task.run();
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }else {
            runOnIoThread(runnable);
        }
    }

    public static void runOnIoThread(boolean onUiThread, Runnable runnable) {
        if (onUiThread) {
            if (isOnMainThread()) {
                runOnIoThread(runnable);
            }else {
                runnable.run();
            }
        }else {
            runOnIoThread(runnable);
        }
    }

    public static Future<?> runOnSingleThread(Runnable runnable) {
        return getSingleThreadPool().submit(runnable);
    }

    public static void runOnSingleThread(boolean onUiThread, Runnable runnable) {
        if (onUiThread) {
            if (isOnMainThread()) {
                runOnSingleThread(runnable);
            }else {
                runnable.run();
            }
        }else {
            runOnSingleThread(runnable);
        }
    }

    /**
     * 获取自定义OkHttp请求队列线程池
     * @return ThreadPoolExecutor
     */
    public static ThreadPoolExecutor getOkHttpThreadPool() {
        // The unlocked volatile read skips the lock once the pool exists; the second check inside
        // the lock stops two threads that both saw null from building two pools. The other getters
        // follow the same pattern.
        if (sOkHttpThreadPool == null) {
            synchronized (ThreadUtils.class) {
                if (sOkHttpThreadPool == null) {
                    sOkHttpThreadPool = getThreadPoolFactory().createOkHttpThreadPool();
                }
            }
        }
        return sOkHttpThreadPool;
    }

    /**
     * 获取线程池
     * @return ThreadPoolExecutor
     */
    public static ThreadPoolExecutor getIoThreadPool() {
        if (sIoThreadPool == null) {
            synchronized (ThreadUtils.class) {
                if (sIoThreadPool == null) {
                    sIoThreadPool = getThreadPoolFactory().createIoThreadPool();
                }
            }
        }
        return sIoThreadPool;
    }

    /**
     * 获取缓存线程池
     * @return ThreadPoolExecutor
     */
    public static ThreadPoolExecutor getCacheThreadPool() {
        if (sCacheThreadPool == null) {
            synchronized (ThreadUtils.class) {
                if (sCacheThreadPool == null) {
                    sCacheThreadPool = getThreadPoolFactory().createCacheThreadPool();
                }
            }
        }
        return sCacheThreadPool;
    }

    /**
     * 获取单线程线程池
     * @return ThreadPoolExecutor
     */
    public static ThreadPoolExecutor getSingleThreadPool() {
        if (sSingleThreadPool == null) {
            synchronized (ThreadUtils.class) {
                if (sSingleThreadPool == null) {
                    sSingleThreadPool = getThreadPoolFactory().createSingleThreadPool();
                }
            }
        }
        return sSingleThreadPool;
    }

    /**
     * 获取主线程Handler
     * @return Handler
     */
    public static Handler getMainThreadHandler() {
        if (sMainThreadHandler == null) {
            synchronized (ThreadUtils.class) {
                if (sMainThreadHandler == null) {
                    sMainThreadHandler = getThreadPoolFactory().createMainThreadHandler();
                }
            }
        }
        return sMainThreadHandler;
    }

    /**
     * 获取默认线程池工厂
     * @return IThreadPoolFactory
     */
    public static synchronized IThreadPoolFactory getThreadPoolFactory() {
        // A synchronized static method locks ThreadUtils.class, the same monitor as the getters'
        // blocks, so the nested setThreadPoolFactory call re-enters it. On first use, the shutdown
        // it triggers finds every pool null and does nothing.
        if (sThreadPoolFactory == null) {
            setThreadPoolFactory(new DefaultThreadPoolFactory());
        }
        return sThreadPoolFactory;
    }

    /**
     * 设置线程池工厂
     * 注意：在整个APP运行过程中，不要多次设置
     * @param factory 线程池工厂接口
     */
    public static void setThreadPoolFactory(IThreadPoolFactory factory) {
        // The factory is swapped and the old pools shut down under one lock, so no getter can
        // build a pool from the old factory in between.
        synchronized (ThreadUtils.class) {
            sThreadPoolFactory = null;
            sThreadPoolFactory = factory;
            shutDownAllThreadPool();//取消之前的任务,关闭线程也
        }
    }

    /**
     * 关闭所有线程并置为null
     */
    public static synchronized void shutDownAllThreadPool() {
        //结束每一个线程
        shutDownThreadPool(sCacheThreadPool);
        shutDownThreadPool(sSingleThreadPool);
        shutDownThreadPool(sIoThreadPool);
        if (sMainThreadHandler != null) {
            // Passing null removes every pending post, postDelayed ones included, before the
            // handler reference is discarded.
            sMainThreadHandler.removeCallbacksAndMessages(null);
        }
        sMainThreadHandler = null;
        sSingleThreadPool = null;
        sCacheThreadPool = null;
        // sOkHttpThreadPool is neither shut down nor cleared here, so it keeps the executor from
        // whichever factory first created it.
        sIoThreadPool = null;
    }

    /**
     * 关闭线程
     * @param executorService
     */
    public static void shutDownThreadPool(ThreadPoolExecutor executorService) {
        //结束每一个线程
        if (executorService != null && !executorService.isShutdown()) {
            // shutdown() lets running and queued tasks finish but refuses new submissions, so code
            // still holding this executor can no longer submit to it.
            executorService.shutdown();
        }
    }

    /**
     * 取消线程任务,但线程池还实际存在,后续可以添加线程任务
     * @param future 线程任务
     */
    public static void cancelFuture(Future<?> future) {
        if (future != null) {
            // cancel(true) interrupts the task if it is already running; a task that ignores
            // interruption keeps going, and a future that is done or already cancelled is
            // unaffected.
            future.cancel(true);
        }
    }

    private static volatile Handler sMainThreadHandler;
    private static volatile ThreadPoolExecutor sOkHttpThreadPool;
    private static volatile ThreadPoolExecutor sIoThreadPool;
    private static volatile ThreadPoolExecutor sCacheThreadPool;
    private static volatile ThreadPoolExecutor sSingleThreadPool;
    private static volatile IThreadPoolFactory sThreadPoolFactory;
}
