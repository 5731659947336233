/*
 * Counts store-page events in int fields, one per event name. Each collector method adds one to
 * the field of the same name, and beforeGenContent copies each non-zero field into the record
 * under that same name. Counters start at 0 and are never reset here, so a logger instance covers
 * everything counted since it was created. isUploaded always returns false.
 */
package com.bradelor.moduleperson.log;

import com.dalvafen.http.log.CommonStsLog;

public class CloudStoreV2Logger extends CommonStsLog implements CloudStoreCollectorV2 {

    @Override
    public void StoreLoadSucCnt(){
        StoreLoadSucCnt++;
    }


    @Override
    public void StoreLoadFailCnt(){
        StoreLoadFailCnt++;
    }

    @Override
    public void PackageLoadSucCnt(){
        PackageLoadSucCnt++;
    }

    @Override
    public void PackageLoadFailCnt(){
        PackageLoadFailCnt++;
    }

    @Override
    public void BuyBtnCnt(){
        BuyBtnCnt++;
    }

    @Override
    public void WXPayCnt(){
        WXPayCnt++;
    }

    @Override
    public void AliPayCnt(){
        AliPayCnt++;
    }

    @Override
    public void PaypalPayCnt(){
        PaypalPayCnt++;
    }

    @Override
    public void StripePayCnt(){
        StripePayCnt++;
    }

    @Override
    public void WXPaySucCnt(){
        WXPaySucCnt++;
    }

    @Override
    public void AliPaySucCnt(){
        AliPaySucCnt++;
    }

    @Override
    public void PaypalPaySucCnt(){
        PaypalPaySucCnt++;
    }

    @Override
    public void StripePaySucCnt(){
        StripePaySucCnt++;
    }

    @Override
    public void WXPayFailCnt(){
        WXPayFailCnt++;
    }

    @Override
    public void AliPayFailCnt(){
        AliPayFailCnt++;
    }

    @Override
    public void PaypalPayFailCnt(){
        PaypalPayFailCnt++;
    }

    @Override
    public void StripePayFailCnt(){
        StripePayFailCnt++;
    }

    /**
     * Only counters above zero are written, so an event that never happened has no key at all
     * rather than a 0. For example, two WXPayCnt calls and one WXPaySucCnt call give exactly
     * WXPayCnt 2 and WXPaySucCnt 1.
     */
    @Override
    protected void beforeGenContent(){
        if (StoreLoadSucCnt > 0){
            put("StoreLoadSucCnt", StoreLoadSucCnt);
        }
        if (StoreLoadFailCnt > 0){
            put("StoreLoadFailCnt", StoreLoadFailCnt);
        }
        if (PackageLoadSucCnt > 0){
            put("PackageLoadSucCnt", PackageLoadSucCnt);
        }
        if (PackageLoadFailCnt > 0){
            put("PackageLoadFailCnt", PackageLoadFailCnt);
        }
        if (BuyBtnCnt > 0){
            put("BuyBtnCnt", BuyBtnCnt);
        }
        if (WXPayCnt > 0){
            put("WXPayCnt", WXPayCnt);
        }
        if (AliPayCnt > 0){
            put("AliPayCnt", AliPayCnt);
        }
        if (PaypalPayCnt > 0){
            put("PaypalPayCnt", PaypalPayCnt);
        }
        if (StripePayCnt > 0){
            put("StripePayCnt", StripePayCnt);
        }
        if (WXPaySucCnt > 0){
            put("WXPaySucCnt", WXPaySucCnt);
        }
        if (AliPaySucCnt > 0){
            put("AliPaySucCnt", AliPaySucCnt);
        }
        if (PaypalPaySucCnt > 0){
            put("PaypalPaySucCnt", PaypalPaySucCnt);
        }
        if (StripePaySucCnt > 0){
            put("StripePaySucCnt", StripePaySucCnt);
        }
        if (WXPayFailCnt > 0){
            put("WXPayFailCnt", WXPayFailCnt);
        }
        if (AliPayFailCnt > 0){
            put("AliPayFailCnt", AliPayFailCnt);
        }
        if (PaypalPayFailCnt > 0){
            put("PaypalPayFailCnt", PaypalPayFailCnt);
        }
        if (StripePayFailCnt > 0){
            put("StripePayFailCnt", StripePayFailCnt);
        }
    }

    /**
     * All counters start at 0 by default, and each stays above zero once it has been incremented.
     */
    private int StoreLoadSucCnt;
    private int StoreLoadFailCnt;
    private int PackageLoadSucCnt;
    private int PackageLoadFailCnt;
    private int BuyBtnCnt;
    private int WXPayCnt;
    private int AliPayCnt;
    private int PaypalPayCnt;
    private int StripePayCnt;
    private int WXPaySucCnt;
    private int AliPaySucCnt;
    private int PaypalPaySucCnt;
    private int StripePaySucCnt;
    private int WXPayFailCnt;
    private int AliPayFailCnt;
    private int PaypalPayFailCnt;
    private int StripePayFailCnt;

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return LOG_SOURCE;
    }

    /**
     * Source name returned by getSource for every record from this logger.
     */
    private static final String LOG_SOURCE = "CloudStoreV2";

}
