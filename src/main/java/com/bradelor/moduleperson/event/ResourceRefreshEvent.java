/*
 * A lazily created shared instance holds one OnResourceRefreshListener slot. Setters and readers
 * reach that slot through getInstance. The reader calls onResourceRefresh with a page index of its
 * choosing, and finds null if no listener has been set.
 */
package com.bradelor.moduleperson.event;

public class ResourceRefreshEvent {
    private static ResourceRefreshEvent mResourceRefreshEvent;

    public static ResourceRefreshEvent getInstance(){
        if (mResourceRefreshEvent == null){
            mResourceRefreshEvent = new ResourceRefreshEvent();
        }
        return mResourceRefreshEvent;
    }

    /**
     * A single slot: a later set overwrites the earlier listener, and null empties it.
     */
    private OnResourceRefreshListener mOnResourceRefreshListener;

    public OnResourceRefreshListener getOnResourceRefreshListener() {
        return mOnResourceRefreshListener;
    }

    public void setOnResourceRefreshListener(OnResourceRefreshListener mOnResourceRefreshListener) {
        this.mOnResourceRefreshListener = mOnResourceRefreshListener;
    }

    public interface  OnResourceRefreshListener{
        void onResourceRefresh(int pageIndex);
    }

}
