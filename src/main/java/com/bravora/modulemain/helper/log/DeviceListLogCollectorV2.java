package com.bravora.modulemain.helper.log;

import java.util.List;

public interface DeviceListLogCollectorV2 extends DeviceListLogCollector {
    void deviceType(int deviceType);

    /**
     * enableTF is varargs, so callers may leave it out.
     */
    void capabilities(List<Integer> subCaps, boolean... enableTF);

    void deviceFirmware(String firmware);
    
    void netType(int netType);

    void errorStatus(int errorStatus);
}
