package com.bravora.modulemain.helper.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * Values of one cloud services screen log: the device, its channel count and each channel's status and status change.
 */
public interface CloudServicesLogCollector extends IStsLogCollector {
    void setDeviceId(String devId);

    void setChannelCount(int channelCount);

    void setChannelStatus(int channel, int status);

    void setChannelChangeStatus(int channel, int changeStatus);
}
