package com.dalvafen.http.log.ans;

/**
 * What the AlarmNotDisturbLogger collects before upload.
 */
public interface AlarmNotDisturbCollector extends CommonANSCollector {

    void Time(int timeInMin);
}
