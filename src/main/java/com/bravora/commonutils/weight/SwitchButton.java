/*
 * A single checked flag drives the view. Every change, whether from a click or from code, goes
 * through setCheckedInternal, which ignores changes to the current value, redraws and then tells
 * the listener. Each draw derives the track colour and thumb position from the flag and the
 * enabled state; nothing animates.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb. A tap flips it. The listener
 * hears every change; its last argument fromSet is true when the change came from setChecked
 * or toggle in code and false when the user tapped.
 */
public class SwitchButton extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked, boolean fromSet);
    }

    private static final int COLOR_ON = 0xFF4D8BFF;
    private static final int COLOR_OFF = 0xFFDDDDDD;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mChecked;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Taps go through the platform's click handling, which does not click disabled views, so a
        // disabled switch ignores taps.
        setOnClickListener(v -> setCheckedInternal(!mChecked, false));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // 48x28 dp is only the wanted size: an EXACTLY spec overrides it and an AT_MOST spec caps
        // it. At density 2 it asks for 96x56 px.
        int w = resolveSize((int) (48 * density), widthMeasureSpec);
        int h = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding can take up the whole view; in that case nothing is drawn.
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        mRect.set(left, top, left + w, top + h);
        // A disabled switch is grey whether it is on or off.
        mPaint.setColor(isEnabled() ? (mChecked ? COLOR_ON : COLOR_OFF) : Color.LTGRAY);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // The thumb sits one radius in from either end, and its radius is 90% of half the height:
        // with h = 56 the track radius is 28 and the thumb radius is 22.4.
        float inset = h * 0.1f;
        float cx = mChecked ? left + w - radius : left + radius;
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, radius - inset, mPaint);
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        setCheckedInternal(checked, true);
    }

    public void toggle() {
        setCheckedInternal(!mChecked, true);
    }

    /**
     * Flips the switch; animate is accepted for callers that ask for none.
     */
    public void toggle(boolean animate) {
        toggle();
    }

    private void setCheckedInternal(boolean checked, boolean fromSet) {
        // Setting the current value is a no-op, so the listener never hears a repeated state.
        if (mChecked == checked) {
            return;
        }
        // The flag is updated before the listener runs, so isChecked() inside the callback already
        // returns the new value.
        mChecked = checked;
        invalidate();
        if (mListener != null) {
            mListener.onCheckedChanged(this, checked, fromSet);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }
}
