/*
 * Reserves a gap below each RecyclerView item and draws a horizontal line inside it. Every
 * constructor passes resource ids to init, which resolves them to pixels once and sets up a Paint
 * whose stroke width equals the divider height. getItemOffsets adds the divider height plus the
 * top padding below each item. onDraw then draws the line at the centre of the divider band at the
 * bottom of that gap.
 */
package com.bradelor.moduleperson.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.R;

public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * A dimension resource id, not a pixel value; init resolves it.
     */
    private static final int DIMEN_DEFAULT_DIVIDER_HEIGHT = R.dimen
            .common_utils_divider_height;
    private Paint mPaint;
    private int mDividerHeight;
    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBottom;
    private Context mContext;
    private int mColorId;

    /**
     * All four paddings use the padding_0 dimension.
     */
    public CommonItemDecoration(Context context, int colorId) {
        mContext = context;
        init(context, colorId, DIMEN_DEFAULT_DIVIDER_HEIGHT, R.dimen.padding_0,
                R.dimen.padding_0, R.dimen.padding_0, R.dimen.padding_0);
    }

    /**
     * Top and bottom paddings fall back to padding_0. divideHeight and the paddings are dimension
     * resource ids, not pixels.
     */
    public CommonItemDecoration(Context context, int colorId, int divideHeight, int paddingLeft,
                                int paddingRight) {
        init(context, colorId, divideHeight, paddingLeft, R.dimen.padding_0, paddingRight, R.dimen.padding_0);
    }

    public CommonItemDecoration(Context context, int colorId, int divideHeight, int paddingLeft,
                                int paddingTop, int paddingRight, int paddingBottom) {
        init(context, colorId, divideHeight, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * Every int argument is a resource id. getDimensionPixelSize rounds each one to whole pixels,
     * and an unknown id throws Resources.NotFoundException.
     */
    private void init(Context context, int colorId, int divideHeight, int paddingLeft,
                      int paddingTop, int paddingRight, int paddingBottom) {
        mContext = context;
        mColorId = colorId;
        mDividerHeight = mContext.getResources().getDimensionPixelSize(divideHeight);
        mPaddingLeft = mContext.getResources().getDimensionPixelSize(paddingLeft);
        mPaddingTop = context.getResources().getDimensionPixelSize(paddingTop);
        mPaddingRight = context.getResources().getDimensionPixelSize(paddingRight);
        mPaddingBottom = context.getResources().getDimensionPixelSize(paddingBottom);

        mPaint = new Paint();
        mPaint.setColor(context.getResources().getColor(mColorId));
        mPaint.setAntiAlias(true);
        // A stroke as wide as the divider, centred on y in onDraw, exactly fills the divider band
        // at the bottom of the reserved gap.
        mPaint.setStrokeWidth(mDividerHeight);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
            state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the bottom is set, so the other sides keep whatever super left. Every item,
        // including the last, gets the gap.
        outRect.bottom = mDividerHeight + mPaddingTop;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int childCount = parent.getChildCount();
        // The line ends short of the right edge by both the list's own padding and mPaddingRight.
        float endX = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            float startX = 0;
            // The last adapter item gets a line from x 0. All other items are inset by the list's
            // left padding plus mPaddingLeft.
            if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1) {
                int scrollX = parent.getPaddingLeft() + mPaddingLeft;
                startX = scrollX;
            }
            // Example: a view bottom of 100 with mPaddingTop 4 and divider 2 gives a gap from 100
            // to 106 and y = 105. The 2 px stroke then covers 104 to 106.
            float y = view.getBottom() + mPaddingTop + mDividerHeight / 2f;
            canvas.drawLine(startX, y, endX, y, mPaint);
        }
    }

    /**
     * px 转换为 dp
     */
    private int px2dp(float px) {
        // Divides by density and adds 0.5 before truncating, so positive values round to the
        // nearest integer: 30 px at density 3 gives 10.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * 转换为 px
     */
    public int dip2px(float dpValue) {
        // Multiplies by density and rounds the same way: 10 dp at density 2.75 gives 27.5 + 0.5,
        // truncated to 28.
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
