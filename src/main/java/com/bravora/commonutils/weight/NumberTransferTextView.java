/*
 * The shown integer lives in mNumber, and every change goes through show(), which updates both the
 * text and the callback. setNumber jumps straight to the new value. setNumberWithAnim runs a
 * ValueAnimator between the old and new values, and each call cancels the previous animator, so
 * only one count runs at a time. Detaching from the window also cancels any running count.
 */
package com.bravora.commonutils.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shows a number that can count up (or down) to a new value; each shown value is reported to
 * the value callback.
 */
public class NumberTransferTextView extends AppCompatTextView {

    public interface ValueCallback {
        void onValue(int value);
    }

    private static final long STEP_MS = 30;

    private int mNumber;
    private ValueAnimator mAnimator;
    private ValueCallback mValueCallback;

    public NumberTransferTextView(Context context) {
        super(context);
    }

    public NumberTransferTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberTransferTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setValueCallback(ValueCallback callback) {
        mValueCallback = callback;
    }

    public int getNumber() {
        return mNumber;
    }

    public void setNumber(int number) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Cancelling first stops a running count from overwriting this value on its next frame.
        show(number);
    }

    private void show(int number) {
        mNumber = number;
        setText(String.valueOf(number));
        if (mValueCallback != null) {
            mValueCallback.onValue(number);
        }
    }

    /**
     * Counts from the shown number to number, one step every 30 ms.
     */
    public void setNumberWithAnim(int number) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The count starts from the last value shown, which can be a mid-count value if an earlier
        // count was just cancelled.
        int from = mNumber;
        if (from == number) {
            // Even with no change, the callback still hears the value once.
            show(number);
            return;
        }
        mAnimator = ValueAnimator.ofInt(from, number);
        // The duration grows with the distance: counting from 10 to 25 is 15 steps, so it takes
        // 450 ms.
        mAnimator.setDuration(Math.abs(number - from) * STEP_MS);
        mAnimator.addUpdateListener(a -> {
            int value = (int) a.getAnimatedValue();
            // Several frames can give the same int. Skipping repeats keeps the text and callback
            // from hearing one value twice in a row.
            if (value != mNumber) {
                show(value);
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
