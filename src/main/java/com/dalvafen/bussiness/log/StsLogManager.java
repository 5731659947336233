/*
 * Sends each committed log to two places: a single legacy adapter, which gets every record
 * unfiltered, and a queue of registered adapters, each filtering through accept before commit.
 */
package com.dalvafen.bussiness.log;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class StsLogManager {
    private static volatile IStsLogAdapter sLogAdapter;

    @Deprecated
    public static void initialize(IStsLogAdapter adapter) {
        // Only the first non-null adapter sticks; passing null leaves the slot open for a later
        // call.
        if(sLogAdapter == null) {
            synchronized (StsLogManager.class) {
                if(sLogAdapter == null) {
                    sLogAdapter = adapter;
                }
            }
        }
    }

    /**
     * Created on first registration; while it is null, commit skips this stage.
     */
    private static ConcurrentLinkedQueue<IStsLogAdapter> stsLogAdapters;

    public static void commit(IStsLog log) {
        if(sLogAdapter != null) {
            sLogAdapter.commit(log);
        }

        if(stsLogAdapters != null) {
            Iterator<IStsLogAdapter> iterator = stsLogAdapters.iterator();
            while (iterator.hasNext()) {
                IStsLogAdapter next = iterator.next();
                if(next.accept(log)) {
                    next.commit(log);
                }
            }
        }
    }

    public static void addLogUploadAdapter(IStsLogAdapter adapter) {
        if(stsLogAdapters == null) {
            stsLogAdapters = new ConcurrentLinkedQueue<>();
        }
        // Duplicates by equals are dropped, so an adapter registered twice still receives each log
        // once.
        if(!stsLogAdapters.contains(adapter)) {
            stsLogAdapters.add(adapter);
        }
    }
}
