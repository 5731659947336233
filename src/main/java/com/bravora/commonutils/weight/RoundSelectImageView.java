/*
 * Image view that clips its drawable to a rounded rectangle and draws a rounded border when
 * selected or when a default border is switched on. It can also size one side from the other by a
 * fixed ratio. init reads the XML attributes once and picks the compositing mode by API level.
 * onDraw renders the image into an offscreen layer, clears the corners outside the rounded path,
 * strokes the border, then composites the layer back. onMeasure rewrites one measure spec from the
 * other before the image view measures.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravora.commonutils.R;

public class RoundSelectImageView extends AppCompatImageView {

    /**
     * Selection state is held here and picks the border colour; setSelected below does not call
     * super.
     */
    private boolean mIsSelected;
    private float mBorderWidth = 5f;
    private float mCornerRadius = 10f;
    private int mBorderColor = Color.WHITE;
    private int mDefaultBorderColor = Color.TRANSPARENT;
    private Paint mPaint;
    private Path mPath;
    /**
     * Allocated only above O_MR1, where onDraw uses it to build the corner mask.
     */
    private Path mSrcPath;
    private RectF mRectF;
    private PorterDuffXfermode mXfermode;

    /**
     * If show Default Border or not.
     */
    private boolean showDefaultBorder;

    /**
     * width - height ratio
     */
    private float ratio = 0f;

    /**
     * 0 wide is fixed 1 height is fixed
     */
    private int ratioType = 0;

    public RoundSelectImageView(Context context) {
        this(context, null);
    }

    public RoundSelectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RoundSelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Each default matches the field initialiser, so a missing attribute leaves the same
            // value as the constructor without attributes.
            TypedArray typedArray = context.getResources().obtainAttributes(attrs,
                    R.styleable.RoundSelectImageView);
            mIsSelected = typedArray.getBoolean(
                    R.styleable.RoundSelectImageView_selectStatus, false);
            mBorderWidth = typedArray.getDimension(
                    R.styleable.RoundSelectImageView_widthBorder, 5f);
            mCornerRadius = typedArray.getDimension(
                    R.styleable.RoundSelectImageView_radiusCorner, 10f);
            mBorderColor = typedArray.getColor(
                    R.styleable.RoundSelectImageView_colorBorder, Color.WHITE);
            mDefaultBorderColor = typedArray.getColor(
                    R.styleable.RoundSelectImageView_colorBorderDefault,
                    Color.TRANSPARENT);
            showDefaultBorder = typedArray.getBoolean(
                    R.styleable.RoundSelectImageView_showDefaultBorder, false);
            ratio = typedArray.getFloat(R.styleable.RoundSelectImageView_wh_ratio, 0f);
            ratioType = typedArray.getInt(R.styleable.RoundSelectImageView_ratio_type, 0);
            typedArray.recycle();
        }

        // Up to O_MR1, DST_IN with the rounded path keeps the layer pixels inside it; on later
        // levels, DST_OUT with the rectangle-minus-rounded-rect path clears the corners instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            mXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            mSrcPath = new Path();
        }
        mPaint = new Paint();
        mPath = new Path();
        mRectF = new RectF();
    }

    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    @Override
    public void setSelected(boolean mIsSelected) {
        // Invalidates only on an actual change, avoiding redundant redraws.
        if (this.mIsSelected != mIsSelected) {
            this.mIsSelected = mIsSelected;
            invalidate();
        }
    }

    public void setShowDefaultBorder(boolean showDefaultBorder) {
        if (this.showDefaultBorder != showDefaultBorder) {
            this.showDefaultBorder = showDefaultBorder;
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset to the full bounds every frame, because the border step below shrinks this same
        // rect.
        mRectF.set(0, 0, getWidth(), getHeight());

        // The offscreen layer makes the xfermode act only on this view's pixels; without it, the
        // mask would also clear whatever lies beneath the view.
        canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG);
        // The image goes into the layer first so that the mask drawn next can cut it.
        super.onDraw(canvas);
        mPaint.reset();
        mPath.reset();
        mPath.addRoundRect(mRectF, mCornerRadius, mCornerRadius, Path.Direction.CCW);

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setXfermode(mXfermode);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(mPath, mPaint);
        } else {
            mSrcPath.reset();
            mSrcPath.addRect(mRectF, Path.Direction.CCW);
            // Leaves just the four corner regions, which DST_OUT then clears.
            mSrcPath.op(mPath, Path.Op.DIFFERENCE);
            canvas.drawPath(mSrcPath, mPaint);
        }

        // Cleared so the border stroke draws normally over the masked image.
        mPaint.setXfermode(null);
        if (mIsSelected || showDefaultBorder) {
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
            // Selection wins over the default border colour when both apply.
            mPaint.setColor(mIsSelected ? mBorderColor : mDefaultBorderColor);
            mPaint.setStrokeWidth(mBorderWidth);
            mPaint.setStyle(Paint.Style.STROKE);

            // The half-stroke inset keeps the stroke inside the view: with a 100px view and a 5px
            // border, the rect runs from 2.5 to 97.5.
            mRectF.left = mBorderWidth / 2;
            mRectF.top = mBorderWidth / 2;
            mRectF.right = mRectF.right - mBorderWidth / 2;
            mRectF.bottom = mRectF.bottom - mBorderWidth / 2;
            canvas.drawRoundRect(mRectF, mCornerRadius, mCornerRadius, mPaint);
        }

        // Restoring composites the masked, bordered layer onto the canvas.
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or less turns the feature off; ratio means width over height.
        if (ratio > 0) {
            if (ratioType == 0) {
                // AT_MOST specs are left alone, so only exact or unspecified widths drive the
                // height.
                if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.AT_MOST) {
                    int width = MeasureSpec.getSize(widthMeasureSpec);
                    if (width > 0) {
                        // Adding 0.05 before truncation absorbs float error: width 300 with ratio
                        // 1.5 gives 200.05, so the height is 200; the height spec keeps its
                        // original mode.
                        int newHeight = (int) (width / ratio + 0.05f);
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(newHeight,
                                MeasureSpec.getMode(heightMeasureSpec));
                    }
                }
            } else {
                if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.AT_MOST) {
                    int height = MeasureSpec.getSize(heightMeasureSpec);
                    if (height > 0) {
                        // The inverse case: height 200 with ratio 1.5 gives 300.05, so the width
                        // is 300.
                        int newWidth = (int) (height * ratio + 0.05f);
                        widthMeasureSpec = MeasureSpec.makeMeasureSpec(newWidth,
                                MeasureSpec.getMode(widthMeasureSpec));
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
