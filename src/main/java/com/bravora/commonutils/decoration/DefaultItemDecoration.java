/*
 * Draws a horizontal bar of fixed height below every row of a vertical RecyclerView except the
 * last. getItemOffsets reserves the space under each row and onDraw paints a rectangle into that
 * space. Both skip the same positions, so the gaps and the painted bars line up.
 */
package com.bravora.commonutils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider of the given height (dimen resource) and colour (colour resource) between the rows of
 * a vertical list; none after the last row.
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private final Paint mPaint = new Paint();

    public DefaultItemDecoration(Context context, int heightDimenRes, int colorRes) {
        // The pixel height, rounded by getDimensionPixelSize, is used both as the bottom offset
        // and as the height of the drawn bar.
        mHeight = context.getResources().getDimensionPixelSize(heightDimenRes);
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Only bottom space is added. With 5 items, positions 0 to 3 get mHeight and position 4
        // gets 0; a child with no adapter position (-1) also gets 0.
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? mHeight : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= state.getItemCount() - 1) {
                continue;
            }
            // The bar starts below the child's bottom margin, so it fills the offset reserved
            // above instead of covering the margin.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
