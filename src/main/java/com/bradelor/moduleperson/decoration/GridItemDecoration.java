/*
 * Spaces grid items using one pixel value: every item gets left and bottom padding, and items in
 * the last column also get right padding. This pads both outer edges of the grid. The column count
 * comes from the constructor or, when that is not positive, from the GridLayoutManager.
 */
package com.bradelor.moduleperson.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DIMEN_PADDING = R.dimen.video_download_thumbnail_divide;
    private int mItemPadding;
    private int spanCount;
    private Context mContext;

    /**
     * Leaves spanCount at 0, so getItemOffsets takes the column count from the layout manager.
     */
    public GridItemDecoration(Context context) {
        this.mContext = context;
        mItemPadding = mContext.getResources().getDimensionPixelSize(DIMEN_PADDING);
    }

    public GridItemDecoration(Context context, int spanCount) {
        this.mContext = context;
        this.spanCount = spanCount;
        mItemPadding = mContext.getResources().getDimensionPixelSize(DIMEN_PADDING);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Without a spanCount, the grid layout manager's column count is used. For example, with
        // 3 columns, positions 2, 5 and 8 are the right-hand column.
        int columns = spanCount;
        if (columns <= 0 && parent.getLayoutManager() instanceof GridLayoutManager) {
            columns = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // columns must be positive here. If it is still 0 (no span count given and the layout
        // manager is not a GridLayoutManager), the modulo throws ArithmeticException.
        if ((parent.getChildAdapterPosition(view) + 1) % columns == 0) {
            outRect.set(mItemPadding, 0, mItemPadding, mItemPadding);
        } else {
            outRect.set(mItemPadding, 0, 0, mItemPadding);
        }
    }
}
