/*
 * Has the store, package, buy-button and WXPay/AliPay counter calls of CloudStoreCollectorV2, but
 * none of its PaypalPay or StripePay calls. It also has the same upload-state query.
 */
package com.bradelor.moduleperson.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface IOTStoreCollector extends IStsLogCollector {

    public void StoreLoadSucCnt();

    public void StoreLoadFailCnt();

    public void PackageLoadSucCnt();

    public void PackageLoadFailCnt();

    public void BuyBtnCnt();

    public void WXPayCnt();

    public void AliPayCnt();

    public void WXPaySucCnt();

    public void AliPaySucCnt();

    public void WXPayFailCnt();

    public void AliPayFailCnt();

    boolean isUploaded();
}
