/*
 * A lazily created shared instance holds one OnWeChatPayResultListener. Code that sets it and code
 * that later fetches it through getInstance meet in this one slot. The fetcher passes the integer
 * result code to onWeChatPayResult itself, after checking that a listener is present.
 */
package com.bradelor.moduleperson.event;

public class WeChatPayResultEvent {

    private static WeChatPayResultEvent mWeChatPayResultEvent;

    public static WeChatPayResultEvent getInstance(){
        if (mWeChatPayResultEvent == null){
            mWeChatPayResultEvent = new WeChatPayResultEvent();
        }
        return mWeChatPayResultEvent;
    }

    /**
     * Holds at most one listener; each setmOnWeChatPayResultListener call replaces the previous
     * one.
     */
    private OnWeChatPayResultListener mOnWeChatPayResultListener;

    public OnWeChatPayResultListener getOnWeChatPayResultListener() {
        return mOnWeChatPayResultListener;
    }

    public void setmOnWeChatPayResultListener(OnWeChatPayResultListener mOnWeChatPayResultListener) {
        this.mOnWeChatPayResultListener = mOnWeChatPayResultListener;
    }

    public interface  OnWeChatPayResultListener{
        void onWeChatPayResult(int resultCode);
    }
}
