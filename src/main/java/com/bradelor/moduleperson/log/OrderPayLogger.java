/*
 * Records one payment order attempt: each collector method writes its argument straight into the
 * log under a fixed key, for example orderID under "OrderID". Values are stored as they arrive, so
 * beforeGenContent has nothing to add and is empty; the source label is "OrderPay".
 */
package com.bradelor.moduleperson.log;

import com.dalvafen.http.log.CommonStsLog;

public class OrderPayLogger extends CommonStsLog implements OrderPayLogCollector {
    @Override
    public void payResult(int payResult) {
        put("PayResult", payResult);
    }

    @Override
    public void payDetail(String mPayDetail) {
        put("PayDetail", mPayDetail);
    }

    @Override
    public void deviceID(String deviceID) {
        put("DeviceID", deviceID);
    }
    @Override
    public void channel(String mChannel) {
        put("Channel",mChannel);
    }
    @Override
    public void orderID(String orderID) {
        put("OrderID", orderID);
    }
    @Override
    public void orderResult(int orderResult) {
        put("OrderResult", orderResult);
    }

    @Override
    protected void beforeGenContent() {

    }

    @Override
    protected boolean verifySelf() {
        return true;
    }


    @Override
    public String getSource() {
        return "OrderPay";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
