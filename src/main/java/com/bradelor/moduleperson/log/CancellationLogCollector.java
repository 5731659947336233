package com.bradelor.moduleperson.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * Account cancellation steps: 0 entered, 1 confirming, 2 failed (with a message), 3 done.
 */
public interface CancellationLogCollector extends IStsLogCollector {

    void Step(int stepType);

    void Msg(String message);

    boolean isUploaded();
}
