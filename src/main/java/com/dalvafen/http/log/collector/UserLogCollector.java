/*
 * Collector contract for user login logs: mode, status code and message.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface UserLogCollector extends IStsLogCollector {

    public void mode(int mode);

    public void status(int code);

    public void msg(String msg);
}
