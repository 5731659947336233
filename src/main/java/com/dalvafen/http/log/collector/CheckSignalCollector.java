/*
 * Declares setters for a signal-check log entry: device id, type and network type, a time, a
 * status and two string lists.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

import java.util.List;

public interface CheckSignalCollector extends IStsLogCollector {

    void deviceId(String deviceId);

    void deviceType(String deviceType);

    void deviceNetType(String devicenettype);

    void time(Long time);

    void status(String status);

    void acceSigType(List<String> acceSigType);

    void signalMsg(List<String> signalMsg);
}
