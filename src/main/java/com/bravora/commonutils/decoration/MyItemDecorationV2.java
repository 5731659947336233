/*
 * Abstract RecyclerView decoration that outlines rows with lines drawn over their content. For
 * each attached child, onDrawOver asks the subclass through getBroaderWith for four side widths at
 * that child's adapter position. It then draws a line along every side whose width is positive,
 * resetting the shared Paint's stroke to that width each time. getItemOffsets is not overridden,
 * so no space is reserved and the lines overlap the row.
 */
package com.bravora.commonutils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.R;

public abstract class MyItemDecorationV2 extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private Rect mRect;

    protected MyItemDecorationV2(Context context) {
        mPaint = new Paint();
        // All sides share the colour read once here from the src_line_c9 resource; only the stroke
        // width changes per side.
        mPaint.setColor(context.getResources().getColor(R.color.src_line_c9));
        mRect = new Rect();
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The position passed here is the child's adapter position, not its index among the
            // attached views. mRect is reused for every child, so the subclass must set all four
            // sides on every call.
            getBroaderWith(mRect, parent.getChildAdapterPosition(parent.getChildAt(i)));
            View child = parent.getChildAt(i);
            if (mRect.left > 0 || mRect.top > 0 || mRect.right > 0 || mRect.bottom > 0) {
                float startX = child.getX();
                float startY = child.getY();
                int width = child.getWidth();
                int height = child.getHeight();

                if (mRect.top > 0) {
                    mPaint.setStrokeWidth(mRect.top * 1f);
                    // Each line runs along the child's edge with the stroke centred on it, so half
                    // its width falls outside the row. getX and getY include translation, so the
                    // lines follow moving rows.
                    c.drawLine(startX, startY, startX + width, startY, mPaint);
                }
                if (mRect.left > 0) {
                    mPaint.setStrokeWidth(mRect.left * 1f);
                    c.drawLine(startX, startY, startX, startY + height, mPaint);
                }
                if (mRect.right > 0) {
                    mPaint.setStrokeWidth(mRect.right * 1f);
                    c.drawLine(startX + width, startY, startX + width, startY + height, mPaint);
                }
                if (mRect.bottom > 0) {
                    mPaint.setStrokeWidth(mRect.bottom * 1f);
                    c.drawLine(startX, startY + height, startX + width, startY + height, mPaint);
                }
            }
        }
        super.onDrawOver(c, parent, state);
    }

    /**
     * Fill outRect with stroke widths in pixels; a zero or negative side is not drawn.
     */
    public abstract void getBroaderWith(Rect outRect, int position) ;
}
