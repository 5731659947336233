/*
 * Adds payment setters to IStsLogCollector: pay and order results as ints, and detail, device,
 * channel and order ids as strings.
 */
package com.bradelor.moduleperson.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * What the OrderPayLogger collects about paying one order.
 */
public interface OrderPayLogCollector extends IStsLogCollector {

    void payResult(int payResult);

    void payDetail(String mPayDetail);

    void deviceID(String deviceID);

    void channel(String mChannel);

    void orderID(String orderID);

    void orderResult(int orderResult);

    boolean isUploaded();
}
