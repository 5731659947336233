/*
 * Draws a horizontal divider under each row of a vertical RecyclerView list. getItemOffsets opens
 * a gap of mDividerHeight pixels below every item, and onDraw paints a stroke of that same width
 * inside the gap. The stroke is inset by the list's own padding plus mPaddingLeft and
 * mPaddingRight. Every constructor ends in init, which stores the settings and builds the single
 * Paint that onDraw reuses for all rows.
 */
package com.bravora.commonutils.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private Context mContext;
    private Paint mPaint;
    /**
     * Passed straight to Paint.setColor, so it is used as an ARGB colour value, not as a resource
     * id.
     */
    private int mColorId;
    private int mDividerHeight;
    /**
     * 左右边距
     */
    private int mPaddingLeft;
    private int mPaddingRight;
    /**
     * 决定是否画最后一个Item的分割线
     */
    private boolean mDrawLastItem;

    /**
     * 构造器
     * @param context   上下文
     * @param colorId   分割线颜色
     */
    public CommonItemDecoration(Context context, int colorId) {
        // px2dp needs the context before init runs
        mContext = context;
        // The default height is px2dp(2f): at a density of 3.0 this gives (int)(2/3 + 0.5) = 1
        // pixel, and at density 1.0 it gives 2.
        init(context, colorId, px2dp(2f), 0, 0, true);
    }

    /**
     * 构造器
     * @param context       上下文
     * @param colorId       分割线颜色
     * @param height        分割线高度
     * @param paddingLeft   左边距
     * @param paddingRight  右边距
     */
    public CommonItemDecoration(Context context, int colorId, int height, int paddingLeft, int paddingRight) {
        init(context, colorId, height, paddingLeft, paddingRight, true);
    }

    /**
     * 构造器
     * @param context               上下文
     * @param colorId               分割线颜色
     * @param height                分割线高度
     * @param paddingLeft           左边距
     * @param paddingRight          右边距
     * @param isDrawLastDivider     是否画最后一个分割线
     */
    public CommonItemDecoration(Context context, int colorId, int height, int paddingLeft, int paddingRight, boolean isDrawLastDivider) {
        init(context, colorId, height, paddingLeft, paddingRight, isDrawLastDivider);
    }

    private void init(Context context, int colorId, int height, int paddingLeft, int paddingRight, boolean isDrawLastDivider) {
        mContext = context;
        mColorId = colorId;
        mDividerHeight = height;
        mPaddingLeft = paddingLeft;
        mPaddingRight = paddingRight;
        mDrawLastItem = isDrawLastDivider;

        mPaint = new Paint();
        mPaint.setColor(mColorId);
        mPaint.setAntiAlias(true);
        // The stroke width equals the gap height, so a line centred at bottom + height/2 fills the
        // gap exactly: with height 4 and a row bottom of 100, the line sits at y = 102 and spans
        // 100 to 104.
        mPaint.setStrokeWidth(height);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mDividerHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        float startX;
        float endX;
        float startY;
        float endY;
        startX = parent.getPaddingLeft() + mPaddingLeft;
        endX = parent.getWidth() - parent.getPaddingRight() - mPaddingRight;
        // The row holding the last adapter position gets its line only when mDrawLastItem is set.
        // That line's right end is moved out by mPaddingRight, so it reaches the list's own right
        // padding instead of the custom inset.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            startY = view.getBottom() + mDividerHeight / 2f;
            endY = view.getBottom() + mDividerHeight / 2f;
            // The last item is found by adapter position, not by the index of the attached
            // child.
            if (parent.getChildAdapterPosition(view) != state.getItemCount() - 1)
                c.drawLine(startX, startY, endX, endY, mPaint);
            else if (mDrawLastItem)
                c.drawLine(startX, startY, endX + mPaddingRight, endY, mPaint);
        }
    }

    private int px2dp(float pxValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
