/*
 * Counts visits to seven store pages in int fields that start at 0 and only grow. beforeGenContent
 * passes each count above zero to put under the field's own name, so a page never visited leaves
 * no key.
 */
package com.bradelor.moduleperson.log;

import com.dalvafen.http.log.CommonStsLog;

/**
 * Counter-based store page log; each collector call only adds one to its matching field.
 */
public class CloudStoreLogger extends CommonStsLog implements CloudStoreCollector {

    @Override
    public void detailPageCnt() {
        DetailPageCnt++;
    }

    @Override
    public void orderPageCnt() {
        OrderPageCnt++;
    }

    @Override
    public void descPageCnt() {
        DescPageCnt++;
    }

    @Override
    public void exchangePageCn() {
        // exchangePageCn feeds ExchangePageCnt, which is written under that full name.
        ExchangePageCnt++;
    }

    @Override
    public void fBPageCnt() {
        FBPageCnt++;
    }

    @Override
    public void packagePageCnt() {
        PackagePageCnt++;
    }

    @Override
    public void iotPageCnt() {
        IOTPageCnt++;
    }

    @Override
    protected void beforeGenContent() {
        // Only counters above zero are written.
        if (DetailPageCnt > 0) {
            // Example: two detail visits and one order visit give DetailPageCnt 2 and OrderPageCnt
            // 1, and the other five keys are left out.
            put("DetailPageCnt", DetailPageCnt);
        }
        if (OrderPageCnt > 0) {
            put("OrderPageCnt", OrderPageCnt);
        }
        if (DescPageCnt > 0) {
            put("DescPageCnt", DescPageCnt);
        }
        if (ExchangePageCnt > 0) {
            put("ExchangePageCnt", ExchangePageCnt);
        }
        if (FBPageCnt > 0) {
            put("FBPageCnt", FBPageCnt);
        }
        if (PackagePageCnt > 0) {
            put("PackagePageCnt", PackagePageCnt);
        }
        if (IOTPageCnt > 0) {
            put("IOTPageCnt", IOTPageCnt);
        }
    }

    private int DetailPageCnt;
    private int OrderPageCnt;
    private int DescPageCnt;
    private int ExchangePageCnt;
    private int FBPageCnt;
    private int PackagePageCnt;
    private int IOTPageCnt;

    @Override
    public boolean isUploaded() {
        // Always false, and verifySelf is always true, whatever the counters hold; getSource names
        // the log CloudStore.
        return false;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "CloudStore";
    }
}
