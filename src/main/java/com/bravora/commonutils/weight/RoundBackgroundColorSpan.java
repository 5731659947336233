/*
 * Replaces its text range with a pill shape. The width is the text width plus one text size of
 * padding, split evenly between left and right, and the corner radius is half the line height so
 * both ends are round.
 */
package com.bravora.commonutils.weight;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Text drawn in textColor on a rounded background of bgColor.
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {

    private final int mBgColor;
    private final int mTextColor;

    public RoundBackgroundColorSpan(int bgColor, int textColor) {
        mBgColor = bgColor;
        mTextColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Text 40 px wide at a 16 px size reports 56 px, matching the width draw() paints. fm is
        // left unchanged, so the line keeps its own height.
        return (int) (paint.measureText(text, start, end) + paint.getTextSize());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the line, so its colour is saved here and restored
        // at the end.
        int color = paint.getColor();
        float width = paint.measureText(text, start, end) + paint.getTextSize();
        float radius = (bottom - top) / 2f;
        paint.setColor(mBgColor);
        canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
        paint.setColor(mTextColor);
        canvas.drawText(text, start, end, x + paint.getTextSize() / 2, y, paint);
        paint.setColor(color);
    }
}
