/*
 * A RecyclerView layout manager whose vertical scrolling a page can turn off and back on through a
 * flag.
 */
package com.bravora.commonutils.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical list manager whose scrolling can be switched off.
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean mCanVerticalScroll = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setmCanVerticalScroll(boolean canVerticalScroll) {
        mCanVerticalScroll = canVerticalScroll;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag can only take scrolling away: super still returns false for a horizontal
        // layout.
        return mCanVerticalScroll && super.canScrollVertically();
    }
}
