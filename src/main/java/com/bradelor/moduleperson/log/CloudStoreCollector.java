package com.bradelor.moduleperson.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * Counters of the cloud store H5 pages: each method counts one visit of its page.
 */
public interface CloudStoreCollector extends IStsLogCollector {

    void detailPageCnt();

    void orderPageCnt();

    void descPageCnt();

    void exchangePageCn();

    void fBPageCnt();

    void packagePageCnt();

    void iotPageCnt();

    boolean isUploaded();
}
