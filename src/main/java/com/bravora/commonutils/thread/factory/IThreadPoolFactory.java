/*
 * Declares the operations that hand out a main-thread Handler and four ThreadPoolExecutor
 * variants; DefaultThreadPoolFactory implements them.
 */
package com.bravora.commonutils.thread.factory;

import android.os.Handler;

import java.util.concurrent.ThreadPoolExecutor;

/******************************
 * @描述：  线程池创建工厂
******************************/
public interface IThreadPoolFactory {

    Handler createMainThreadHandler();

    ThreadPoolExecutor createIoThreadPool();

    ThreadPoolExecutor createCacheThreadPool();

    ThreadPoolExecutor createSingleThreadPool();

    ThreadPoolExecutor createOkHttpThreadPool();
}
