/*
 * Declares the device id, type and network type setters of the exit signal-check entry.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface CheckSignalExitCollector extends IStsLogCollector {

    void deviceId(String deviceId);

    void deviceType(String deviceType);

    void deviceNetType(String devicenettype);
}
