package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * What the P2PLogger collects before upload.
 */
public interface P2PLogCollector extends IStsLogCollector {

    void content(String source);

    void initBaseList();

    String getSource();

    boolean isUploaded();
}
