package com.dalvafen.modulelist.helper.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * What the DelDeviceLogger collects about one device deletion before upload.
 */
public interface DelDeviceLogCollector extends IStsLogCollector {

    void id(String id);

    /**
     * 1 when the server deleted the device, 0 when not.
     */
    void result(int result);

    void lvResult(int result);

    void lvDesc(String desc);

    boolean isUploaded();
}
