package com.bravora.modulemain.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Holder shown in the map's bottom sheet when there are no places to list; its children (picture
 * and text) come from the layout and are centred.
 */
public class NoMapDataLayout extends LinearLayout {

    public NoMapDataLayout(Context context) {
        this(context, null);
    }

    public NoMapDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }
}
