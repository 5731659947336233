/*
 * Contract for an alarm-page log: setters for device id, module, channel count and counts,
 * no-argument calls for the date, time and type filters and for play, plus getSource and
 * isUploaded.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * What the AlarmLogger collects before upload.
 */
public interface AlarmLogCollector extends IStsLogCollector {

    void deviceId(String eseeId);

    void deviceModule(String module);

    void channelCount(int count);

    void alarmNode(int node);

    void msgCnt(int cnt);

    void ViewCnt(int cnt);

    void dateFilterCnt();

    void timeFilterCnt();

    void typeFilterCnt();

    void playCnt();

    void compPlay(int cnt);

    String getSource();

    boolean isUploaded();
}
