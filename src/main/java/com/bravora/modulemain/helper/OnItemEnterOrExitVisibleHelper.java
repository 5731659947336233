/*
 * Adds a scroll listener that compares the visible range of a LinearLayoutManager with the range
 * seen on the previous scroll. Each newly shown position is reported as an enter and each dropped
 * one as an exit. The first handled scroll after creation or reset only records the range. The
 * range is recorded even while disabled or with no listener, so re-enabling does not replay
 * positions passed in between.
 */
package com.bravora.modulemain.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Watches the scrolling of a list and reports each row that comes into view (enter) or leaves it
 * (exit), with the visible range at that moment. reset forgets the last range, so the next scroll
 * reports from scratch; while disabled, nothing is reported.
 */
public class OnItemEnterOrExitVisibleHelper {

    /**
     * -1 means no range has been recorded yet.
     */
    private int mLastFirstVisible = -1;
    private int mLastLastVisible = -1;
    private boolean mEnableListener = true;
    private OnScrollStatusListener mListener;

    public void setOnScrollStatusListener(OnScrollStatusListener listener) {
        mListener = listener;
    }

    public void setEnableListener(boolean enable) {
        mEnableListener = enable;
    }

    public void reset() {
        mLastFirstVisible = -1;
        mLastLastVisible = -1;
    }

    public void setRecyclerScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // Other layout managers are ignored, and no range is recorded.
                if (!(manager instanceof LinearLayoutManager)) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                int firstComplete = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastComplete = layoutManager.findLastCompletelyVisibleItemPosition();
                // The positions are -1 when the list is empty.
                if (first < 0 || last < 0) {
                    return;
                }
                if (mEnableListener && mListener != null && mLastFirstVisible >= 0) {
                    if (dy > 0) {
                        // scrolled up: rows enter at the bottom and leave at the top
                        for (int p = mLastLastVisible + 1; p <= last; p++) {
                            mListener.onSelectEnterPosition(first, last, firstComplete, lastComplete, p);
                        }
                        for (int p = mLastFirstVisible; p < first; p++) {
                            mListener.onSelectExitPosition(first, last, firstComplete, lastComplete, p);
                        }
                    } else if (dy < 0) {
                        // For example, previous range 2..7 and now 0..5: enters 1 then 0, then
                        // exits 7 then 6.
                        for (int p = mLastFirstVisible - 1; p >= first; p--) {
                            mListener.onSelectEnterPosition(first, last, firstComplete, lastComplete, p);
                        }
                        for (int p = mLastLastVisible; p > last; p--) {
                            mListener.onSelectExitPosition(first, last, firstComplete, lastComplete, p);
                        }
                    }
                }
                // Saved after every handled scroll, including dy == 0, which reports nothing.
                mLastFirstVisible = first;
                mLastLastVisible = last;
            }
        });
    }

    public interface OnScrollStatusListener {
        void onSelectEnterPosition(int firstVisibleItem, int lastVisibleItem, int firstCompleteVisibleItem, int lastCompletelyVisibleItem, int position);

        void onSelectExitPosition(int firstVisibleItem, int lastVisibleItem, int firstCompleteVisibleItem, int lastCompletelyVisibleItem, int position);
    }
}
