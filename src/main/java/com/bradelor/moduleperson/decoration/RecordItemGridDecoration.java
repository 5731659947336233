/*
 * Gives every item the same offsets: a left margin and a top margin, both resolved once from
 * dimension resources, with no right or bottom space.
 */
package com.bradelor.moduleperson.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;

public class RecordItemGridDecoration extends RecyclerView.ItemDecoration {
    private static final int DIMEN_MARGIN_TOP = R.dimen.cloud_item_margin_top;
    private static final int DIMEN_ITEM_MARGIN = R.dimen.cloud_item_margin_left;
    private Context context;
    private int spanCount;
    private int itemTop;
    private int itemMargin;

    public RecordItemGridDecoration(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
        itemTop = context.getResources().getDimensionPixelSize(DIMEN_MARGIN_TOP);
        itemMargin = context.getResources().getDimensionPixelSize(DIMEN_ITEM_MARGIN);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The offsets do not depend on position, so first-column items also get the left margin
        // and first-row items the top margin.
        outRect.set(itemMargin, itemTop, 0, 0);
    }
}
