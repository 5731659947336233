/*
 * Declares a cache that stores a Source and returns a result code, plus keyed reads.
 */
package com.bravora.commonutils.cache;

public interface Cache<T, V> {
    int put(Source source);
    int put(Source source, boolean isBreakable);
    V read(T key);
    void cancel();
}
