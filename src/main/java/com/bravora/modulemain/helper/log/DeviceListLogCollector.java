package com.bravora.modulemain.helper.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * Values of one device list session log: the device count and, per device, its id, model, channels, link state and connect steps.
 */
public interface DeviceListLogCollector extends IStsLogCollector {
    void deviceCnt(int count);

    void id(String id);

    void model(String model);

    void channelCount(int count);

    void startConnect();

    void connectSuccess();

    void isLinkVisual(boolean isLkv);

    void status(int status);

    void word(String w);
}
