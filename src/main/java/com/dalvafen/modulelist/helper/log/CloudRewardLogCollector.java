package com.dalvafen.modulelist.helper.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * What the CloudRewardLogger collects: how many times a cloud reward was taken on a device.
 */
public interface CloudRewardLogCollector extends IStsLogCollector {

    void Times(int times);

    void DeviceID(String eseeid);

    boolean isUploaded();
}
