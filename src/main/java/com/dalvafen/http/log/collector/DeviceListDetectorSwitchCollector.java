/*
 * Declares the device id and button status setters for DeviceListDetectorLogger.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface DeviceListDetectorSwitchCollector extends IStsLogCollector {

    void deviceId(String deviceId);

    void btnStatus(String btnStatus);

}
