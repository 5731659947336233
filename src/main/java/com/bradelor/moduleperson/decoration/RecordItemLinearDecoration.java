/*
 * Separates list rows with lines. Each item gets equal top and bottom offsets, and onDraw draws a
 * line across the list below every visible child except the last visible one. The Paint's color
 * and stroke width are read from resources once in the constructor.
 */
package com.bradelor.moduleperson.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;

public class RecordItemLinearDecoration extends RecyclerView.ItemDecoration {
    private static final int COL_DIVIDER = R.color.src_line_c9;
    private static final int DIMEN_ITEM_PADDING =
            R.dimen.record_item_linear_padding;
    private static final int DIMEN_DIVIDER_HEIGHT = R.dimen.common_utils_divider_height;

    private Paint mPaint;
    private int mItemPadding;
    private Context mContext;

    public RecordItemLinearDecoration(Context context) {
        mContext = context;
        // getDimensionPixelOffset truncates the dimension instead of rounding it.
        mItemPadding = context.getResources().getDimensionPixelOffset(DIMEN_ITEM_PADDING);

        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(COL_DIVIDER));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(
                context.getResources().getDimensionPixelSize(DIMEN_DIVIDER_HEIGHT));
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent,
                       @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        // getRight is the list's right edge in its parent's coordinates, used here as the line's
        // end.
        float endX = parent.getRight();
        // Stops before the last visible child, not the last adapter item, so the bottom-most row
        // on screen has no line. With zero or one child, nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            float startX = 0;
            // The line sits where this item's bottom offset meets the next item's top offset. For
            // example, bottom 200 and padding 8 give y = 208, midway in the 16 px gap.
            float y = view.getBottom() + mItemPadding;
            c.drawLine(startX, y, endX, y, mPaint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, mItemPadding, 0, mItemPadding);
    }
}
