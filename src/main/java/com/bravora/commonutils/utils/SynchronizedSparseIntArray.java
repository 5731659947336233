/*
 * SparseIntArray subclass whose put calls are serialized by locking on the instance.
 */
package com.bravora.commonutils.utils;

import android.util.SparseIntArray;

/**
 * 线程安全的SparseIntArray
 */
public class SynchronizedSparseIntArray extends SparseIntArray {

    public synchronized void put(int key, int value) {
        super.put(key, value);
    }
}
