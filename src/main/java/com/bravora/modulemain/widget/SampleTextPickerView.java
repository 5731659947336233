/*
 * Adds a description text beside the centre of a text picker. Attributes supply the centre item
 * background, an item text size and the colors, and the description is painted in the selected
 * color at the item text size. onDraw lets the picker draw first, then paints the description on
 * top at a fixed offset right of centre.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.weight.TextPickerView;
import com.bravora.modulemain.R;

/**
 * 说明：简单文字采样控件
 */
public class SampleTextPickerView extends TextPickerView {
    private String mDescription           = "";             // 辅助描述
    private Paint mDescriptionPaint = new Paint();
    private int   mSelectedTextColor;
    private int   mTextColor;
    private float mTextSize;

    public SampleTextPickerView(Context context) {
        super(context);
        init(context, null);
    }

    public SampleTextPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SampleTextPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Without attributes the description paint keeps its default text size and color.
        if (attrs == null) return;

        // Only a non-null drawable replaces the inherited centre background.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SampleTextPickerView);
        Drawable background = array.getDrawable(R.styleable.SampleTextPickerView_selectBackground);
        if (background != null) {
            mCenterItemBackground = background;
        }

        // The default size of 12 is in pixels; the selected color falls back to the item text
        // color, which itself falls back to black.
        mTextSize = array.getDimension(R.styleable.SampleTextPickerView_itemTextSize, 12);
        mTextColor = array.getColor(R.styleable.SampleTextPickerView_itemTextColor, Color.BLACK);
        mSelectedTextColor = array.getColor(R.styleable.SampleTextPickerView_selectedTextColor, mTextColor);
        array.recycle();

        mDescriptionPaint = new Paint();
        mDescriptionPaint.setAntiAlias(true);
        mDescriptionPaint.setStyle(Paint.Style.FILL);
        mDescriptionPaint.setTextSize(mTextSize);
        mDescriptionPaint.setColor(mSelectedTextColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawDescription(canvas);
    }



    private void drawDescription(Canvas canvas) {
        // A null or empty description draws nothing.
        if (TextUtils.isEmpty(mDescription)) return;

        Rect targetBounds = new Rect();
        mDescriptionPaint.getTextBounds(mDescription, 0, mDescription.length(), targetBounds);
        // The x position lies half the width of the sample text "2018" plus 4 dp right of the
        // horizontal centre. The baseline sits half the text's bound height below the vertical
        // centre, which roughly centres the text vertically.
        float measureText = mDescriptionPaint.measureText("2018");
        canvas.drawText(mDescription, getMeasuredWidth() / 2 + measureText / 2f + DisplayUtil.dip2px(getContext(), 4), getMeasuredHeight() / 2 + targetBounds.height() / 2, mDescriptionPaint);
    }

    public void setDescription(String description) {
        // The new text appears on the next onDraw pass.
        mDescription = description;
    }
}
