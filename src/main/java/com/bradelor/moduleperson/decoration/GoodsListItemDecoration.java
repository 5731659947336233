/*
 * Spaces grid items with the same left and right padding and a bottom gap on every item. A top gap
 * is added only for the first spanCount adapter positions, so the top edge is padded once. The
 * three dimensions are resolved to pixels once in the constructor.
 */
package com.bradelor.moduleperson.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;

public class GoodsListItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DIMEN_PADDING_TOP = R.dimen.goods_list_item_padding_top;
    private static final int DIMEN_PADDING_BOTTOM = R.dimen.goods_list_item_padding_bottom;
    private static final int DIMEN_PADDING = R.dimen.goods_list_item_padding;
    private Context context;
    private int spanCount;
    private int mPaddingTop;
    private int mPaddingBottom;
    private int mPadding;

    public GoodsListItemDecoration(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;

        mPaddingTop = context.getResources().getDimensionPixelSize(DIMEN_PADDING_TOP);
        mPaddingBottom = context.getResources().getDimensionPixelSize(DIMEN_PADDING_BOTTOM);
        mPadding = context.getResources().getDimensionPixelSize(DIMEN_PADDING);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // Positions below spanCount form the first row. With spanCount 2, positions 0 and 1 get
        // mPaddingTop and position 2 gets 0. A view with no adapter position (NO_POSITION, -1)
        // also falls into this first branch.
        if (position < spanCount)
            outRect.set(mPadding, mPaddingTop, mPadding, mPaddingBottom);
        else
            outRect.set(mPadding, 0, mPadding, mPaddingBottom);
    }
}
