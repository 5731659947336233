package com.dalvafen.http.log.ans;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * What the DeviceRefreshLogger collects before upload.
 */
public interface DeviceRefreshLogCollector extends IStsLogCollector {

    void deviceCnt(int cnt);

    boolean isUploaded();

    String getSource();
}
