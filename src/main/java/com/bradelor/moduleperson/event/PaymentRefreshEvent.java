/*
 * A lazily created shared instance holds one OnPaymentRefreshListener slot. Code that sets the
 * listener and code that reads it both reach that slot through getInstance. Whoever reads it calls
 * onServiceRefresh itself, and gets null if nothing was set.
 */
package com.bradelor.moduleperson.event;

public class PaymentRefreshEvent {
    private static PaymentRefreshEvent mPaymentRefreshEvent;

    public static PaymentRefreshEvent getInstance(){
        if (mPaymentRefreshEvent == null){
            mPaymentRefreshEvent = new PaymentRefreshEvent();
        }
        return mPaymentRefreshEvent;
    }

    /**
     * Only one listener is kept. Each set replaces the previous one, and passing null clears the
     * slot.
     */
    private OnPaymentRefreshListener mOnPaymentRefreshListener;

    public OnPaymentRefreshListener getOnResourceRefreshListener() {
        return mOnPaymentRefreshListener;
    }

    public void setOnResourceRefreshListener(OnPaymentRefreshListener mOnPaymentRefreshListener) {
        this.mOnPaymentRefreshListener = mOnPaymentRefreshListener;
    }

    public interface  OnPaymentRefreshListener{
        void onServiceRefresh();
    }

}
