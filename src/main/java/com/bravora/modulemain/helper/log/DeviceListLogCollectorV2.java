package com.bravora.modulemain.helper.log;

import java.util.List;

public interface DeviceListLogCollectorV2 extends DeviceListLogCollector {
    void deviceType(int deviceType);

    /**
     * isLinkVisual is varargs, so callers may leave it out.
     */
    void capabilities(List<Integer> subCaps, boolean... isLinkVisual);

    void deviceFirmware(String firmware);
    
    void netType(int netType);

    void errorStatus(int errorStatus);
}
