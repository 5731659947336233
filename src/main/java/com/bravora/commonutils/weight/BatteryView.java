/*
 * Draws a battery icon within the padding box: a rounded outline, an electrode cap on the right,
 * and content chosen by mode. In normal mode the content is a fill bar scaled to a power value
 * from 0 to 100, in unused mode a diagonal slash, and in charging mode a six-point polygon. Sizes
 * and colors come from XML attributes in initParams, or later from a BatteryConfig produced by the
 * nested Builder and passed to updateBatteryInfo. updateBatteryInfo copies only the fields the
 * config marks as set, then redraws. All geometry is recomputed from the current fields on each
 * onDraw.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bravora.commonutils.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BatteryView extends View {

    private static final String TAG = "BatteryView";

    private static final boolean DEBUG_LOG = false;

    public static final int MODE_NORMAL = 0;

    public static final int MODE_UNUSED = 1;

    public static final int MODE_CHARGING = 2;

    /**
     * Retained only in source, it merely marks int parameters and fields that hold one of the
     * MODE_ constants and has no runtime effect.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface BATTERY_MODE {}

    private static final int MIN_POWER_VALUE = 0;
    private static final int MAX_POWER_VALUE = 100;

    /**
     * 描绘图片的 Paint
     * 描绘电池内电量的 Paint
     */
    private Paint mPaint,mBatteryPaint;

    /**
     * These field defaults apply only when no attributes are given; with attributes the
     * typed-array defaults below replace them.
     */
    private int mPaintColor = Color.WHITE, mBatteryColor = Color.GREEN;

    private float mOutlineWidth = 10f;
    private float mBatteryRadius = 10f;
    private float mElectrodeHeight = 0f;
    private float mElectrodeRadius = 5f;
    private float mPowerMargin = 5f;

    private float mBatteryTopBottomMargin = 30f;

    private RectF mRectF;

    private Path mPath;

    private int mPower = MIN_POWER_VALUE;

    private int mBatteryMode = MODE_NORMAL;

    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams(context, attrs);
    }

    private void initParams(Context context, AttributeSet attrs) {

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BatteryView);
            mPaintColor = typedArray.getColor(R.styleable.BatteryView_paint_color, Color.WHITE);
            mBatteryColor = typedArray.getColor(R.styleable.BatteryView_battery_color, Color.WHITE);
            mOutlineWidth = typedArray.getDimension(R.styleable.BatteryView_outline_width, 10f);
            mBatteryRadius = typedArray.getDimension(R.styleable.BatteryView_battery_radius, 10f);
            mElectrodeHeight = typedArray.getDimension(R.styleable.BatteryView_electrode_height, 0f);
            mElectrodeRadius = typedArray.getDimension(R.styleable.BatteryView_electrode_radius, 5f);
            mPowerMargin = typedArray.getDimension(R.styleable.BatteryView_power_margin, 5f);
            mBatteryTopBottomMargin = typedArray.getDimension(R.styleable.BatteryView_top_bottom_margin, 30);

            typedArray.recycle();
        }

        // Both paints share the outline width and round caps; mPaint draws the outline and
        // electrode, mBatteryPaint draws the mode content.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStrokeWidth(mOutlineWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mPaintColor);

        mBatteryPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mBatteryPaint.setStrokeWidth(mOutlineWidth);
        mBatteryPaint.setStrokeCap(Paint.Cap.ROUND);
        mBatteryPaint.setColor(mBatteryColor);

        mRectF = new RectF();

        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        // Left padding falls back to start padding when it is zero, and right padding likewise to
        // end padding.
        if(paddingLeft == 0) {
            paddingLeft = getPaddingStart();
        }
        int paddingRight = getPaddingRight();
        if (paddingRight == 0) {
            paddingRight = getPaddingEnd();
        }
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        // Clipping to the padding box keeps strokes that extend past the computed rects from
        // painting into the padding.
        canvas.clipRect(paddingLeft, paddingTop, getMeasuredWidth() - paddingRight, getMeasuredHeight() - paddingBottom);

        int centerX = getMeasuredWidth() / 2;
        int centerY = getMeasuredHeight() / 2;

        // A stroke is centred on its path, so insetting by half the width puts the stroke's outer
        // edge on the padding edge.
        float d = mOutlineWidth / 2f;

        // 描绘电池轮廓
        mPaint.setStrokeWidth(mOutlineWidth);
        mPaint.setStyle(Paint.Style.STROKE);

        mRectF.left = paddingLeft + d;
        mRectF.top = paddingTop + mBatteryTopBottomMargin;
        // Three half-widths are reserved on the right for the electrode, e.g. outline 10 leaves
        // the body ending 15 px inside the right padding.
        mRectF.right = getMeasuredWidth() - paddingRight - d * 3f;
        mRectF.bottom = getMeasuredHeight() - paddingBottom - mBatteryTopBottomMargin;
        canvas.drawRoundRect(mRectF, mBatteryRadius, mBatteryRadius, mPaint);

        // 描绘电池的电极
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        // A zero height is replaced with a third of the body height and stored, e.g. body 90 px
        // gives 30 px, so later draws keep that value.
        if (mElectrodeHeight == 0) {
            mElectrodeHeight = (mRectF.bottom - mRectF.top) / 3;
        }

        // The electrode begins where the body's right edge ended and is centred vertically on the
        // view.
        mRectF.left = mRectF.right;
        mRectF.top = centerY - mElectrodeHeight / 2;
        mRectF.right = getMeasuredWidth() - paddingRight - d;
        mRectF.bottom = centerY + mElectrodeHeight / 2;
        canvas.drawRoundRect(mRectF, mElectrodeRadius, mElectrodeRadius, mPaint);

        // 描绘电量
        if (mBatteryMode == MODE_NORMAL) {

            mBatteryPaint.setStyle(Paint.Style.FILL);

            // The inner area is inset by the outline and margin on every side; the right inset is
            // doubled to clear the electrode.
            mRectF.left = paddingLeft + mOutlineWidth + mPowerMargin * 2f;
            mRectF.top = paddingTop + mOutlineWidth + mBatteryTopBottomMargin + mPowerMargin;
            mRectF.right = getMeasuredWidth() - paddingRight - (mOutlineWidth + mPowerMargin) * 2f;
            mRectF.bottom = getMeasuredHeight() - paddingBottom - mOutlineWidth - mBatteryTopBottomMargin - mPowerMargin;

            // The width scales linearly with power, e.g. width 200, no padding, outline 10, margin
            // 5: span 170 - 20 = 150, power 40 gives 60, so the bar spans 20 to 80.
            float powerWidth = (mRectF.right - mRectF.left) / MAX_POWER_VALUE * mPower;
            mRectF.right = mRectF.left + powerWidth;
            canvas.drawRect(mRectF, mBatteryPaint);
        } else if (mBatteryMode == MODE_UNUSED) {

            mBatteryPaint.setStrokeWidth(mOutlineWidth);
            mBatteryPaint.setStyle(Paint.Style.FILL_AND_STROKE);

            mPath.reset();
            // The slash runs from near the top-left to near the bottom-right, measured from the
            // padding rather than the top/bottom margin.
            mPath.moveTo(paddingLeft + mPowerMargin + mOutlineWidth * 1.5f, paddingTop + mOutlineWidth / 2);
            mPath.lineTo(getMeasuredWidth() - paddingRight - mOutlineWidth * 2.5f, getMeasuredHeight() - paddingBottom - mOutlineWidth / 2);

            canvas.drawPath(mPath, mBatteryPaint);
        } else {

            // Charging mode traces six points around the centre and closes them into one polygon.
            float margin = mPowerMargin * 3f;

            mPath.reset();
            // This near-zero stroke adds almost nothing; the paint keeps the style set by an
            // earlier mode, FILL by default, so the polygon is filled.
            mBatteryPaint.setStrokeWidth(0.1f);

            mPath.moveTo(paddingLeft + mOutlineWidth + margin, centerY);
            mPath.lineTo(centerX + mPowerMargin / 2f, paddingTop + mBatteryTopBottomMargin + mOutlineWidth + mPowerMargin * 2f);
            mPath.lineTo(centerX + mPowerMargin / 2f + mOutlineWidth, centerY);
            mPath.lineTo(getMeasuredWidth() - paddingRight - mOutlineWidth * 2 - margin, centerY);
            mPath.lineTo(centerX - mPowerMargin / 2f, getMeasuredHeight() - paddingBottom - mBatteryTopBottomMargin - mOutlineWidth - mPowerMargin * 2f);
            mPath.lineTo(centerX - mPowerMargin / 2f - mOutlineWidth, centerY);
            mPath.close();

            canvas.drawPath(mPath, mBatteryPaint);
        }


    }

    /**
     * Collects changes into one BatteryConfig; size setters ignore non-positive values (margins
     * negative ones), so those fields stay at -1 and are skipped on update.
     */
    public static class Builder {

        private BatteryConfig mConfig;

        public Builder() {
            mConfig = new BatteryConfig();
        }

        public Builder setPaintColor(int color) {
            mConfig.mPaintColor = color;
            mConfig.mSetPaintColor = true;
            return this;
        }

        public Builder setBatteryColor(int color) {
            mConfig.mBatteryColor = color;
            mConfig.mSetBatteryColor = true;
            return this;
        }

        public Builder setOutlineWidth(float width) {
            if (width > 0) {
                mConfig.mOutlineWidth = width;
            }
            return this;
        }

        public Builder setBatteryRadius(float radius) {
            if (radius > 0) {
                mConfig.mBatteryRadius = radius;
            }
            return this;
        }

        public Builder setElectrodeHeight(float height) {
            if (height > 0) {
                mConfig.mElectrodeHeight = height;
            }
            return this;
        }

        public Builder setElectrodeRadius(float radius) {
            if (radius > 0) {
                mConfig.mElectrodeRadius = radius;
            }
            return this;
        }

        public Builder setPowerMargin(float margin) {
            if (margin >= 0) {
                mConfig.mPowerMargin = margin;
            }
            return this;
        }

        public Builder setBatteryTopBottomMargin(float margin) {
            if (margin >= 0) {
                mConfig.mBatteryTopBottomMargin = margin;
            }
            return this;
        }

        public Builder setPower(int power) {
            // Power is clamped to 0–100, e.g. 150 becomes 100, and setting it also switches the
            // view to normal mode.
            if (power < MIN_POWER_VALUE) {
                power = MIN_POWER_VALUE;
            } else if(power > MAX_POWER_VALUE) {
                power = MAX_POWER_VALUE;
            }
            mConfig.mPower = power;
            mConfig.mBatteryMode = MODE_NORMAL;
            mConfig.mChangeBatteryMode = true;
            return this;
        }

        public Builder setBatteryMode(@BATTERY_MODE int mode) {
            mConfig.mBatteryMode = mode;
            // Charging and unused modes zero the power; normal mode leaves any earlier power value
            // in the config.
            if (mode == MODE_CHARGING || mode == MODE_UNUSED) {
                mConfig.mPower = MIN_POWER_VALUE;
            }
            mConfig.mChangeBatteryMode = true;
            return this;
        }

        /**
         * Returns the builder's own config object, so later setter calls on the same builder still
         * change it.
         */
        public BatteryConfig build() {
            return mConfig;
        }

    }

    /**
     * Created only by Builder; a -1 in a size or power field means "not set".
     */
    public static class BatteryConfig {
        private int mPaintColor;
        private int mBatteryColor;
        private float mOutlineWidth = -1;
        private float mBatteryRadius = -1;
        private float mElectrodeHeight = -1;
        private float mElectrodeRadius = -1;
        private float mPowerMargin = -1;
        private float mBatteryTopBottomMargin = -1;
        private int mPower = -1;


        /**
         * Colors use explicit flags because every int is a valid color, so no sentinel value is
         * free.
         */
        private boolean mSetPaintColor;
        private boolean mSetBatteryColor;
        private boolean mChangeBatteryMode;
        @BATTERY_MODE private int mBatteryMode;

        private BatteryConfig() {}
    }

    public void updateBatteryInfo(BatteryConfig config) {

        // Each field is copied only when the config marks it as set, so one call can change a
        // single property and keep the rest.
        if (config == null) return;

        if (config.mSetPaintColor) {
            mPaintColor = config.mPaintColor;
            if (mPaint != null) {
                mPaint.setColor(mPaintColor);
            }
        }

        if (config.mSetBatteryColor) {
            mBatteryColor = config.mBatteryColor;
            if (mBatteryPaint != null) {
                mBatteryPaint.setColor(mBatteryColor);
            }
        }

        // Builder never stores -1, so this compare cleanly tells set values from unset ones.
        if (config.mOutlineWidth != -1) {
            mOutlineWidth = config.mOutlineWidth;
        }

        if (config.mBatteryRadius != -1) {
            mBatteryRadius = config.mBatteryRadius;
        }

        if (config.mElectrodeHeight != -1) {
            mElectrodeHeight = config.mElectrodeHeight;
        }

        if (config.mElectrodeRadius != -1) {
            mElectrodeRadius = config.mElectrodeRadius;
        }

        if (config.mPowerMargin != -1) {
            mPowerMargin = config.mPowerMargin;
        }

        if (config.mBatteryTopBottomMargin != -1) {
            mBatteryTopBottomMargin = config.mBatteryTopBottomMargin;
        }

        // Power is set by setPower or by choosing charging or unused mode, which write 0.
        if (config.mPower != -1) {
            mPower = config.mPower;
        }

        if (config.mChangeBatteryMode) {
            mBatteryMode = config.mBatteryMode;
        }
        // Always redraws, even if the config changed nothing.
        invalidate();
    }

}
