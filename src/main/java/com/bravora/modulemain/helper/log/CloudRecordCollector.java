/*
 * Contract for a playback metrics collector bound to one device and channel. Start/stop pairs
 * bracket playback time, data traffic, record search and stream opening, while add methods count
 * events and setters record device details.
 */
package com.bravora.modulemain.helper.log;

import android.content.Context;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface CloudRecordCollector extends IStsLogCollector{

    void setDeviceId(String devId);
    
    void setChannel(int channel);
    
    int getChannel();

    void startPlayback();

    void stopPlayback();
    
    void addPlaybackDur();
    
    void setRecordDate(long recordUtcTime);

    void addInvalidRecordNums();

    void startRecordDataTraffic(Context context);

    void stopRecordDataTraffic(Context context);

    void addSpeedPlayNums();

    void addResumeNormalPlayNums();

    void deviceNetType(int deviceNetType);

    void deviceType(int deviceType);
    
    void startSearchRecord();
    
    void stopSearchRecord(boolean success);
    
    void startPlaybackStream();
    
    void stopPlaybackStream(boolean success);
}
