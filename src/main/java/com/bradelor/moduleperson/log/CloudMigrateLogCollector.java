package com.bradelor.moduleperson.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * What the CloudMigrateLogger collects about moving a cloud service between channels or devices.
 */
public interface CloudMigrateLogCollector extends IStsLogCollector {

    void setDeviceId(String deviceId);

    void setChannelCount(int channelCount);

    void addMigrateChannel(int migrateChannel);

    void addMigrateInfo(CloudMigrateLogger.MigrateInfo migrateInfo);

    void addResultFailCount();

    void setResultDesc(String resultDesc);

    boolean isUploaded();
}
