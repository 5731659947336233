/*
 * Records an order payment entry under source OrderPay. Every setter writes straight through put,
 * and nothing is added in beforeGenContent. verifySelf rejects the entry when the stored OrderID
 * is the empty string.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

public class CloudPayLogger extends CommonStsLog implements CloudPayLogCollector {

    @Override
    protected void beforeGenContent() {}

    @Override
    protected boolean verifySelf() {
        // Only an empty-string OrderID fails. The stored value is cast to String before the
        // comparison, so orderID must have been given a String.
        if ("".equals((String) get("OrderID"))) {
            return false;
        }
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

    @Override
    public void payResult(int result) {
        put("PayResult", result);
    }

    @Override
    public void payDetail(String payDetail) {
        put("PayDetail", payDetail);
    }

    @Override
    public void deviceID(String id) {
        put("DeviceID", id);
    }

    @Override
    public void orderID(String orderID) {
        put("OrderID", orderID);
    }

    @Override
    public void orderResult(int result) {
        put("OrderResult", result);
    }

    @Override
    public void renewStatus(int renew) {
        put("Renew", renew);
    }

}
