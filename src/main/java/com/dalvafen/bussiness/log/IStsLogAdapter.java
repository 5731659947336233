/*
 * Log sink; the queued adapters in StsLogManager receive commit only when accept returns true for
 * that record.
 */
package com.dalvafen.bussiness.log;

public interface IStsLogAdapter {
    boolean accept(IStsLog log);
    void commit(IStsLog log);
}
