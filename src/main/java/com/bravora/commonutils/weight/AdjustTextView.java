/*
 * Shrinks the text after each layout so that one line fits the width inside the padding, measuring
 * on a copy of the view's paint so the trial sizes never touch the drawn text.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that makes its font smaller (down to half) until the text fits its width.
 */
public class AdjustTextView extends AppCompatTextView {

    private float mDefaultTextSize;

    public AdjustTextView(Context context) {
        this(context, null);
    }

    public AdjustTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AdjustTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The style or XML size is the ceiling, and every fit restarts from it, so text that gets
        // shorter grows back.
        mDefaultTextSize = getTextSize();
        setMaxLines(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fit();
    }

    private void fit() {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || getText() == null) {
            return;
        }
        Paint paint = new Paint(getPaint());
        float size = mDefaultTextSize;
        paint.setTextSize(size);
        String text = getText().toString();
        // Steps down 1 px at a time. With a 40 px start the loop stops at 20 px even if the text
        // still overflows.
        while (paint.measureText(text) > available && size > mDefaultTextSize / 2) {
            size -= 1;
            paint.setTextSize(size);
        }
        // Applies only a changed size, because setTextSize asks for another layout, which would
        // run this pass again.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
