/*
 * Draws a thin divider under each schedule row except the last. getItemOffsets reserves
 * mDividerHeight below those rows, and onDraw paints a rect into that gap, inset by the list's
 * horizontal padding plus mMargin. Both methods skip the same positions, so the lines fall only
 * where a gap was reserved.
 */
package com.bravora.modulemain.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin divider line under every schedule row but the last, indented 15dp on both sides.
 */
public class RecordScheduleDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDividerHeight;
    private final int mMargin;

    public RecordScheduleDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Half a dp, at least 1px: density 3 gives 1.5, truncated to 1; density 1 gives 0.5,
        // truncated to 0 and raised to 1.
        mDividerHeight = Math.max(1, (int) (0.5f * density));
        // Rounds 15dp to the nearest pixel; density 2.75 gives 41.25 + 0.5, truncated to 41.
        mMargin = (int) (15 * density + 0.5f);
        mPaint.setColor(Color.parseColor("#E5E5E5"));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // No gap for the last position (item count - 1) or for a view with no adapter position
        // (-1).
        if (adapter != null && position >= 0 && position < adapter.getItemCount() - 1) {
            outRect.bottom = mDividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter == null) {
            return;
        }
        int left = parent.getPaddingLeft() + mMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - mMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Uses the same rule as getItemOffsets, so no line is drawn where no gap was reserved.
            if (position < 0 || position >= adapter.getItemCount() - 1) {
                continue;
            }
            // getBottom is the child's edge without its decoration offset, so the rect fills
            // exactly the gap reserved below it.
            int top = child.getBottom();
            c.drawRect(left, top, right, top + mDividerHeight, mPaint);
        }
    }
}
