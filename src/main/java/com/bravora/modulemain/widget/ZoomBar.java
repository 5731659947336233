/*
 * Shows the zoom presets 1x, 2x, 4x and 10x as vertically stacked CheckBoxes, either collapsed to
 * one box that reflects the current scale or expanded to all four. A tap while collapsed expands
 * the bar and schedules close() after 5 seconds. A tap while expanded collapses to the tapped
 * preset, adopts its scale and reports it through onScaleChanged. onClick, close and setScale
 * share mIsOpen and mScale, and updateClosedUI rebuilds the collapsed look from mScale alone.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.bravora.modulemain.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class ZoomBar extends LinearLayout implements View.OnClickListener {

    private final CheckBox mButton1;
    private final CheckBox mButton2;
    private final CheckBox mButton4;
    private final CheckBox mButton10;

    /**
     * 控件状态
     * <P>
     * true：展开状态
     * <P>
     * false：关闭状态
     */
    private boolean mIsOpen = false;


    /**
     * Current zoom factor, starting at 1.0; changed only by setScale or by tapping a preset while
     * expanded.
     */
    private float mScale = 1.0f;

    /**
     * One decimal plus an x suffix, truncated rather than rounded: 2.59 shows as 2.5x.
     */
    private final DecimalFormat mDecimalFormat;


    /**
     * 通知
     */
    public interface OnStatusChangedListener {
        /**
         * 状态切换回调通知
         *
         * @param isOpen true 展开 false 关闭
         */
        void onStatusChanged(boolean isOpen);

        /**
         * 缩放比例改变回调通知
         *
         * @param scaleFactor 缩放比例
         */
        void onScaleChanged(float scaleFactor);
    }

    /**
     * 控件状态改变通知
     */
    private OnStatusChangedListener mStatusChangedListener;

    public ZoomBar(Context context) {
        this(context, null);
    }

    public ZoomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_zoom_bar, this);
        setOrientation(LinearLayout.VERTICAL);

        mButton1 = findViewById(R.id.scale_1);
        mButton2 = findViewById(R.id.scale_2);
        mButton4 = findViewById(R.id.scale_4);
        mButton10 = findViewById(R.id.scale_10);

        mButton1.setOnClickListener(this);
        mButton2.setOnClickListener(this);
        mButton4.setOnClickListener(this);
        mButton10.setOnClickListener(this);

        mDecimalFormat = new DecimalFormat("0.0x");
        mDecimalFormat.setRoundingMode(RoundingMode.DOWN);

        // Starts with the 1x box shown and nothing checked; the other boxes keep the visibility
        // the layout gives them.
        clearCheck();
        mButton1.setVisibility(VISIBLE);
    }

    private void clearCheck() {
        mButton1.setChecked(false);
        mButton2.setChecked(false);
        mButton4.setChecked(false);
        mButton10.setChecked(false);
    }

    /**
     * Collapses and redraws without calling the listener or cancelling a pending auto-close; an
     * unchanged value returns early and leaves an expanded bar open.
     */
    public void setScale(float scale) {
        if (mScale == scale) {
            return;
        }
        mScale = scale;
        mIsOpen = false;

        updateClosedUI();
    }

    /**
     * 关闭控件
     */
    public void close() {
        mIsOpen = false;
        if (mStatusChangedListener != null) {
            mStatusChangedListener.onStatusChanged(false);
        }

        updateClosedUI();
    }

    /**
     * Picks the box for the scale's band: below 2 the 1x box, 2 to under 4 the 2x box, 4 to under
     * 10 the 4x box, otherwise 10x; a scale of 3.5 shows the 2x box labelled 3.5x.
     */
    private void updateClosedUI() {
        CheckBox selectBox;
        if (mScale < 2f) {
            selectBox = mButton1;
        } else if (mScale < 4f) {
            selectBox = mButton2;
        } else if (mScale < 10f) {
            selectBox = mButton4;
        } else {
            selectBox = mButton10;
        }

        reset();
        selectBox.setVisibility(View.VISIBLE);
        // Float.toString yields the shortest decimal, so 2.3f formats as 2.3x, whereas its widened
        // double 2.2999… would truncate to 2.2x.
        selectBox.setText(mDecimalFormat.format(new BigDecimal(Float.toString(mScale))));
        clearCheck();

        // Checked only when the scale is at least 0.1 above 1; a scale of 1.05 shows an unchecked
        // 1.0x box.
        if (mScale - 1f >= 0.1f) {
            selectBox.setChecked(true);
        }
    }

    /**
     * Held in a field so removeCallbacks cancels the same instance that postDelayed scheduled.
     */
    private final Runnable hideRunnable = this::close;

    /**
     * 恢复控件
     */
    private void reset() {
        // Restores each preset label and hides every box; callers then reveal the one they want.
        mButton1.setText("1.0x");
        mButton1.setVisibility(GONE);
        mButton2.setText("2.0x");
        mButton2.setVisibility(GONE);
        mButton4.setText("4.0x");
        mButton4.setVisibility(GONE);
        mButton10.setText("10.0x");
        mButton10.setVisibility(GONE);
    }


    public void setStatusChangedListener(OnStatusChangedListener statusChangedListener) {
        this.mStatusChangedListener = statusChangedListener;
    }

    @Override
    public void onClick(View v) {

        // Collapsing shows only the tapped box with its preset label; expanding reveals all four,
        // and the previously shown box keeps any custom label such as 3.5x.
        if (mIsOpen) {
            reset();
            v.setVisibility(VISIBLE);
        } else {
            mButton1.setVisibility(VISIBLE);
            mButton2.setVisibility(VISIBLE);
            mButton4.setVisibility(VISIBLE);
            mButton10.setVisibility(VISIBLE);
        }
        mIsOpen = !mIsOpen;

        if (this.mStatusChangedListener != null) {
            this.mStatusChangedListener.onStatusChanged(mIsOpen);
        }

        // The CheckBox has already flipped itself on the tap, so all are cleared and the right
        // state is set explicitly below.
        clearCheck();
        // Every tap cancels the pending auto-close; only expanding schedules a new 5000 ms one.
        removeCallbacks(hideRunnable);
        if (mIsOpen) {
            postDelayed(hideRunnable, 5000);
            ((CheckBox) v).setChecked(true);
        } else {
            // Maps the tapped box to its preset; the 1x box keeps the default of 1.
            float oldScale = 1;
            if (v == mButton10) {
                oldScale = 10f;
            } else if (v == mButton4) {
                oldScale = 4f;
            } else if (v == mButton2) {
                oldScale = 2f;
            }

            // As in updateClosedUI, the 1x box stays unchecked.
            if (oldScale - 1f >= 0.1f) {
                ((CheckBox) v).setChecked(true);
            }
            // Tapping 4x at scale 4 collapses the bar with only onStatusChanged fired;
            // onScaleChanged needs a different preset.
            if (mScale != oldScale) {
                mScale = oldScale;
                if (this.mStatusChangedListener != null) {
                    this.mStatusChangedListener.onScaleChanged(oldScale);
                }
            }
        }
    }
}
