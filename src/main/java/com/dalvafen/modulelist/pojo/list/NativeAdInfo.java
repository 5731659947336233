/*
 * Models a native-ad row. The constructor fixes the view type to ITEM_NATIVE_AD, and the row holds
 * the ad view, its FrameLayout layout params, the IAD object, exDur, a row index and a force-load
 * flag. Each is set and read through plain accessors with no checks.
 */
package com.dalvafen.modulelist.pojo.list;

import android.view.View;
import android.widget.FrameLayout;

import com.dalvafen.bussiness.ad.IAD;

public class NativeAdInfo extends ListItemInfo {
    private View mView;
    private FrameLayout.LayoutParams layoutParams;
    private IAD mAd;
    private long exDur;
    private int mItemIndex;

    private boolean mForceLoad;

    public NativeAdInfo() {
        mViewType = ITEM_NATIVE_AD;
    }

    public View getView() {
        return mView;
    }

    public void setView(View view) {
        mView = view;
    }

    public FrameLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    public void setLayoutParams(FrameLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public IAD getAd() {
        return mAd;
    }

    public void setAd(IAD ad) {
        this.mAd = ad;
    }

    public long getExDur() {
        return exDur;
    }

    public void setExDur(long exDur) {
        this.exDur = exDur;
    }

    public int getItemIndex() {
        return mItemIndex;
    }

    /**
     * Stored as given; nothing here keeps it in step with the row's position after the list
     * changes.
     */
    public void setItemIndex(int itemIndex) {
        mItemIndex = itemIndex;
    }

    public boolean isForceLoad() {
        return mForceLoad;
    }

    public void setForceLoad(boolean forceLoad) {
        this.mForceLoad = forceLoad;
    }
}
