/*
 * Draws a horizontal bar: an opaque background, a rectangle filled from the left edge in
 * proportion to progress over max, and optionally the progress value with a percent sign centred
 * on top. Colors, alpha, limits and text come from XML attributes when an AttributeSet is given,
 * are copied into two paints, and can be changed later through the setters.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.bravora.commonutils.R;
import com.bravora.commonutils.helper.ColorHelper;

public class HorizontalProgressBar extends View {

    //Paint
    private Paint mProgressPaint, mTextPaint;

    //Color

    /**
     * 进度条颜色
     */
    private int mProgressColor;

    /**
     * 背景颜色
     */
    private int mBackgroundColor;

    /**
     * Fraction from 0 to 1, multiplied by 255 for the paint alpha; the default 0.3 gives 76.
     */
    private float mProgressAlpha;

    //Properties

    /**
     * 最大值
     */
    private int mMaxValue;

    /**
     * 进度
     */
    private int mProgressValue;

    /**
     * 是否显示百分比文字
     */
    private boolean mEnableText;

    /**
     * 文字颜色
     */
    private int mTextColor;

    /**
     * 文字大小
     */
    private float mTextSize;

    //Context

    private Context context;

    /**
     * No attributes are read here, so every field keeps its Java default of zero or false when the
     * paints are built.
     */
    public HorizontalProgressBar(Context context) {
        super(context);

        this.context = context;
        initPiants();
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        initAttrs(context, attrs);
        initPiants();
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        initAttrs(context, attrs);
        initPiants();
    }

    /**
     * Copies the current field values into the paints, so it must run after initAttrs.
     */
    private void initPiants() {
        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(mProgressColor);
        mProgressPaint.setStyle(Paint.Style.FILL);
        mProgressPaint.setAlpha((int)(mProgressAlpha*255));

        mTextPaint = new Paint();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
    }

    private void initAttrs(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.HorizontalProgressBar);
        mProgressColor = typedArray.getColor(R.styleable.HorizontalProgressBar_pb_fillColor, 0xFF0000FF);
        mBackgroundColor = typedArray.getColor(R.styleable.HorizontalProgressBar_pb_backgroundColor, 0xFFFFFFFF);
        mProgressAlpha = typedArray.getFloat(R.styleable.HorizontalProgressBar_pb_alpha, 0.3f);
        mMaxValue = typedArray.getInt(R.styleable.HorizontalProgressBar_pb_maxValue,100);
        mProgressValue = typedArray.getInt(R.styleable.HorizontalProgressBar_pb_progressValue, 0);
        mEnableText = typedArray.getBoolean(R.styleable.HorizontalProgressBar_pb_enableText,false);
        mTextColor = typedArray.getColor(R.styleable.HorizontalProgressBar_pb_textColor, 0xFF000000);
        // Defaults for any missing attribute: blue fill at 0.3 alpha, white background, range 0 to
        // 100, no text, black text at 5 px.
        mTextSize = typedArray.getDimension(R.styleable.HorizontalProgressBar_pb_textSize, 5f);


        /* 回收内存*/
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setMeasuredDimension(getMeasuredWidth(),getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The background is passed as "#" plus Integer.toHexString, so 0xFFFFFFFF becomes
        // "#ffffffff", and elements 0 to 2 of the result are used; drawRGB paints them fully
        // opaque.
        canvas.drawRGB(ColorHelper.color2Rgb("#"+Integer.toHexString(mBackgroundColor))[0],ColorHelper.color2Rgb("#"+Integer.toHexString(mBackgroundColor))[1],ColorHelper.color2Rgb("#"+Integer.toHexString(mBackgroundColor))[2]);

        drawProgress(canvas);

        if(mEnableText){
            drawText(canvas);
        }
    }

    /**
     * 进度
     * @param canvas
     */
    private void drawProgress(Canvas canvas) {
        int leftX = 0;
        int topY = 0;
        // Scaled in float before truncating: 300 px wide, max 100 and progress 40 give 300 / 100 *
        // 40 = 120 px.
        int rightX = (int)(getWidth() * 1.0f / mMaxValue * mProgressValue) + leftX;
        int bottomY = getHeight() + topY;
        canvas.drawRect(leftX,topY,rightX,bottomY,mProgressPaint);
    }

    /**
     * 百分比文字
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        Rect rect = new Rect();
        // Shows the raw progress, not its share of max; with max 200 and progress 50 it reads
        // "50%".
        String text = mProgressValue + "%";
        mTextPaint.getTextBounds(text,0,text.length(),rect);
        // Centres the text bounds horizontally; y is the baseline, so the text spans roughly from
        // (H - h) / 2 to (H + h) / 2.
        canvas.drawText(text,(getWidth()-rect.width())/2,(getHeight()+rect.height())/2,mTextPaint);
    }

    /**
     * 设置进度条颜色
     *
     * @param color
     */
    public void setProgressColor(int color) {
        // Setters that only change a paint do not invalidate, so the change appears at the next
        // redraw.
        this.mProgressColor = color;
        mProgressPaint.setColor(color);
    }

    /* 设置进度条透明度*/
    public void setProgressAlpha(float ProgressAlpha) {
        this.mProgressAlpha = ProgressAlpha;
        mProgressPaint.setAlpha((int) (ProgressAlpha * 255));
    }

    /**
     * 设置最大值
     *
     * @param maxValue
     */
    public void setProgressMaxValue(int maxValue) {
        // Neither clamps the current progress nor redraws; later setProgressValue calls are
        // checked against it.
        this.mMaxValue = maxValue;
    }

    /**
     * 设置进度
     *
     * @param progressValue
     */
    public void setProgressValue(int progressValue) {
        // With max 100, 150 is dropped and 100 is kept; repeating the current value is also
        // ignored, so only a real change redraws.
        if (progressValue < 0 || progressValue > mMaxValue || mProgressValue == progressValue) {
            return;
        }

        this.mProgressValue = progressValue;
        invalidate();
    }

    /**
     * 设置字体颜色
     *
     * @param color
     */
    public void setTextColor(int color) {
        this.mTextColor = color;
        mTextPaint.setColor(color);
    }

    /**
     * 设置字体大小
     *
     * @param textSize
     */
    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
        mTextPaint.setTextSize(textSize);
    }

    public void setEnableText(boolean enableText) {
        // Takes effect at the next onDraw, since nothing here triggers one.
        this.mEnableText = enableText;
    }
}
