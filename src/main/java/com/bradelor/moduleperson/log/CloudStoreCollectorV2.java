/*
 * Declares one counter call per store event: store and package loads, buy-button taps, and payment
 * starts, successes and failures for each payment channel. Each call is meant to count a single
 * occurrence.
 */
package com.bradelor.moduleperson.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface CloudStoreCollectorV2 extends IStsLogCollector {

    public void StoreLoadSucCnt();

    public void StoreLoadFailCnt();

    public void PackageLoadSucCnt();

    public void PackageLoadFailCnt();

    public void BuyBtnCnt();

    public void WXPayCnt();

    public void AliPayCnt();

    public void PaypalPayCnt();

    public void StripePayCnt();

    public void WXPaySucCnt();

    public void AliPaySucCnt();

    public void PaypalPaySucCnt();

    public void StripePaySucCnt();

    public void WXPayFailCnt();

    public void AliPayFailCnt();

    public void PaypalPayFailCnt();

    public void StripePayFailCnt();

    /**
     * Lets callers ask whether the counts have already been uploaded.
     */
    boolean isUploaded();
}
