/*
 * Counts store and payment events in eleven int counters and reports them through the CommonStsLog
 * base. Each collector method bumps the field of the same name, and beforeGenContent copies every
 * counter above zero into the log with the inherited put, keyed by the field's own name. No shown
 * method resets the counters, so values build up across calls on one instance. The source label is
 * fixed to "IOTStore".
 */
package com.bradelor.moduleperson.log;

import com.dalvafen.http.log.CommonStsLog;

public class IOTStoreLogger extends CommonStsLog implements IOTStoreCollector {
    @Override
    public void StoreLoadSucCnt() {
        // Inside each of these methods the bare name refers to the field, because Java keeps
        // method and field names apart; calling the method would need parentheses.
        StoreLoadSucCnt++;
    }

    @Override
    public void StoreLoadFailCnt() {
        StoreLoadFailCnt++;
    }

    @Override
    public void PackageLoadSucCnt() {
        PackageLoadSucCnt++;
    }

    @Override
    public void PackageLoadFailCnt() {
        PackageLoadFailCnt++;
    }

    @Override
    public void BuyBtnCnt() {
        BuyBtnCnt++;
    }

    @Override
    public void WXPayCnt() {
        WXPayCnt++;
    }

    @Override
    public void AliPayCnt() {
        AliPayCnt++;
    }

    @Override
    public void WXPaySucCnt() {
        WXPaySucCnt++;
    }

    @Override
    public void AliPaySucCnt() {
        AliPaySucCnt++;
    }

    @Override
    public void WXPayFailCnt() {
        WXPayFailCnt++;
    }

    @Override
    public void AliPayFailCnt() {
        AliPayFailCnt++;
    }

    /**
     * Counters start at 0 as Java int defaults and are package-private, so other classes in this
     * package can read or write them directly.
     */
    int StoreLoadSucCnt;
    int StoreLoadFailCnt;

    int PackageLoadSucCnt;
    int PackageLoadFailCnt;

    int BuyBtnCnt;

    int WXPayCnt;
    int AliPayCnt;

    int WXPaySucCnt;
    int AliPaySucCnt;

    int WXPayFailCnt;
    int AliPayFailCnt;

    @Override
    protected void beforeGenContent() {
        if (StoreLoadSucCnt > 0) {
            put("StoreLoadSucCnt", StoreLoadSucCnt);
        }

        if (StoreLoadFailCnt > 0) {
            put("StoreLoadFailCnt", StoreLoadFailCnt);
        }

        if (PackageLoadSucCnt > 0) {
            put("PackageLoadSucCnt", PackageLoadSucCnt);
        }

        if (PackageLoadFailCnt > 0) {
            put("PackageLoadFailCnt", PackageLoadFailCnt);
        }

        if (BuyBtnCnt > 0) {
            put("BuyBtnCnt", BuyBtnCnt);
        }

        if (WXPayCnt > 0) {
            put("WXPayCnt", WXPayCnt);
        }

        if (AliPayCnt > 0) {
            put("AliPayCnt", AliPayCnt);
        }

        if (WXPaySucCnt > 0) {
            put("WXPaySucCnt", WXPaySucCnt);
        }

        if (AliPaySucCnt > 0) {
            put("AliPaySucCnt", AliPaySucCnt);
        }

        if (WXPayFailCnt > 0) {
            put("WXPayFailCnt", WXPayFailCnt);
        }

        if (AliPayFailCnt > 0) {
            put("AliPayFailCnt", AliPayFailCnt);
        }
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "IOTStore";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
