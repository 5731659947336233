/*
 * Declares a cache input: its backing file and length, success and failure callbacks, chaining and
 * reads.
 */
package com.bravora.commonutils.cache;

import java.io.File;

public interface Source<T, V> {
    File open();
    long length();
    void close();
    void onFail(int errorCode);
    void onDone();
    void addSource(Source source);
    Source nextSource();
    V read(T key);
    void cancel();
}
