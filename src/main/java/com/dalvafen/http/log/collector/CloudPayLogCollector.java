/*
 * Contract for a cloud-payment log: it names its source, reports its upload state, and takes pay
 * and order results, device and order ids, and renewal status.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * What the CloudPayLogger collects before upload.
 */
public interface CloudPayLogCollector extends IStsLogCollector {

    String getSource();

    boolean isUploaded();

    void payResult(int result);

    void payDetail(String payDetail);

    void deviceID(String id);

    void orderID(String orderID);

    void orderResult(int result);

    void renewStatus(int renew);
}
