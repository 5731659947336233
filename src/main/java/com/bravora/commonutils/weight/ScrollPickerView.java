package com.bravora.commonutils.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A scrolling text picker (the time pickers of the dialogs).
 */
public class ScrollPickerView extends TextPickerView {

    public ScrollPickerView(Context context) {
        super(context);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
