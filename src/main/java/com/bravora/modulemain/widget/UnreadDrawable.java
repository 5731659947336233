/*
 * Wraps a resource icon, sized to this drawable's bounds, and draws a filled dot over it, red
 * unless setCircleColor changes it. A negative margin means that margin is unset. With both unset,
 * the dot touches the right edge and the top edge of the bounds. Alpha reaches both the icon and
 * the dot, while a colour filter reaches only the icon.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * An icon with a small dot at its top right that marks unread items. The dot's centre sits
 * circleMarginLeft from the icon's left edge and circleMarginBottom from its bottom edge.
 */
public class UnreadDrawable extends Drawable {

    private final Drawable mIcon;
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    /**
     * -1 marks the margin as unset; draw then places the dot against the matching edge.
     */
    private float mCircleMarginLeft = -1;
    private float mCircleMarginBottom = -1;

    public UnreadDrawable(Context context, int iconResId) {
        mIcon = ContextCompat.getDrawable(context, iconResId);
        mRadius = 3 * context.getResources().getDisplayMetrics().density;
        mCirclePaint.setColor(Color.RED);
    }

    public void setCircleColor(int color) {
        mCirclePaint.setColor(color);
        invalidateSelf();
    }

    public void setCircleMarginLeft(float marginLeft) {
        mCircleMarginLeft = marginLeft;
        invalidateSelf();
    }

    public void setCircleMarginBottom(float marginBottom) {
        mCircleMarginBottom = marginBottom;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (mIcon != null) {
            // The icon is drawn with its own bounds, so it must follow every bounds change of this
            // drawable.
            mIcon.setBounds(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (mIcon != null) {
            mIcon.draw(canvas);
        }
        // Example: bounds 0,0,48,48, a radius of 6 and no margins put the centre at 42,6. A left
        // margin of 40 moves it to x 40, and a bottom margin of 10 moves it to y 38.
        float cx = mCircleMarginLeft >= 0 ? bounds.left + mCircleMarginLeft : bounds.right - mRadius;
        float cy = mCircleMarginBottom >= 0 ? bounds.bottom - mCircleMarginBottom : bounds.top + mRadius;
        canvas.drawCircle(cx, cy, mRadius, mCirclePaint);
    }

    @Override
    public int getIntrinsicWidth() {
        // Without an icon the drawable is only the dot's size.
        return mIcon != null ? mIcon.getIntrinsicWidth() : (int) (mRadius * 2);
    }

    @Override
    public int getIntrinsicHeight() {
        return mIcon != null ? mIcon.getIntrinsicHeight() : (int) (mRadius * 2);
    }

    @Override
    public void setAlpha(int alpha) {
        if (mIcon != null) {
            mIcon.setAlpha(alpha);
        }
        // The dot's paint alpha is overwritten, so a colour set with an alpha loses it here.
        mCirclePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (mIcon != null) {
            mIcon.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the area around the round dot is never painted.
        return PixelFormat.TRANSLUCENT;
    }
}
