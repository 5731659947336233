package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * What the Wi-Fi change log collects: each change the user makes.
 */
public interface ChangeWifiLogCollector extends IStsLogCollector {

    void Change();
}
