/*
 * Draws a horizontal progress bar as a rounded outline with a rounded fill whose length follows a
 * percentage, and the percentage as text to its right. onMeasure keeps the rightmost 100 px of the
 * measured width for that label and works out pixels per percent, and onDraw uses both values.
 * setProgress stores the value and invalidates the view so onDraw repaints. Colours and text size
 * come from XML attributes and fall back to library resources.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bravora.commonutils.R;

public class UpdateProgressBar extends View {

    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private int mProgress;

    /**
     * Pixels per one percent of progress, set in onMeasure from the bar width without the label
     * area.
     */
    private float mOnePowerSize;
    private float mPxSize;

    private int mColorStroke;
    private int mColorFill;
    private int mColorText;
    private int mTextSize;

    private static final String TAG = "UpdateProgressBar";

    public UpdateProgressBar(Context context) {
        super(context);
        // With no attributes, initData passes null, so every value comes from the fallback
        // resources.
        initData(null);
        initPaint();
    }

    public UpdateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(attrs);
        initPaint();
    }

    public UpdateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(attrs);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //画边框
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mColorStroke);
        // The outline starts 4 px from the left and stops 5 px above the bottom, which leaves room
        // for the stroke.
        canvas.drawRoundRect(4, 0, mWidth, mHeight - 5, 6, 6, mPaint);

        //画进度块
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mColorFill);
        // The fill sits 2 px inside the outline. Example: a measured width of 500 gives mWidth 400
        // and 4 px per percent, so at 50 % the fill ends at x = 200 and at 100 % it meets the
        // outline's right edge.
        canvas.drawRoundRect(6, 2, mProgress * mOnePowerSize, mHeight - 2 - 5, 6, 6, mPaint);

        //画百分比
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mColorText);
        // The label starts 12 px past the bar, inside the 100 px kept free, and its baseline lines
        // up with the bottom of the outline.
        canvas.drawText(mProgress + "%", mWidth + 12, mHeight - 5f, mPaint);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
    }

    private void initData(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.UpdateProgressBar);
        mColorStroke = ta.getColor(R.styleable.UpdateProgressBar_StrokeColor, getResources().getColor(R.color.src_text_c2));
        mColorFill = ta.getColor(R.styleable.UpdateProgressBar_FillColor, getResources().getColor(R.color.src_c1));
        mColorText = ta.getColor(R.styleable.UpdateProgressBar_progressbarTextColor, getResources().getColor(R.color.src_c1));
        mTextSize = ta.getDimensionPixelSize(R.styleable.UpdateProgressBar_progressbarTextSize, getResources().getDimensionPixelSize(R.dimen.common_utils_font_11));
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes 100 px off the measured width for the percentage label.
        mWidth = getMeasuredWidth() - 100;
        mHeight = getMeasuredHeight();
        mOnePowerSize = (float) (mWidth / 100.0);
        mPxSize = 1 / mOnePowerSize;
    }

    public void setProgress(int progress) {
        // The value is stored as given and is not clamped to 0–100.
        mProgress = progress;
        invalidate();
    }

}
