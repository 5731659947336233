package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * What the CrashLogger collects before upload.
 */
public interface CrashLogCollector extends IStsLogCollector {

    void nativeCrash(int count);

    void jniCrash(int count);

    String getSource();

    boolean isUploaded();
}
