/*
 * Collector contract recording a success flag, user feedback, error text and elapsed milliseconds.
 */
package com.dalvafen.modulelogin.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface GDPRADLogCollector extends IStsLogCollector {

    void status(boolean success);

    void userFeedback(String status);

    void errorMsg(String errorMsg);

    void time(long ms);

}
