/*
 * Builds its two children in code: the text box on top and a right-aligned counter below. A length
 * filter on the box caps the text at mMaxCount. A text watcher refreshes the counter after each
 * change, so typing, pasting and setContentText all update it. setMaxCount swaps the filter and
 * refreshes the count.
 */
package com.bravora.modulemain.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A several-line text box with a count of the characters typed against the most it takes.
 */
public class LinesEditView extends LinearLayout {

    private static final int DEFAULT_MAX_COUNT = 240;

    private final EditText mEditText;
    private final TextView mCountTv;
    private int mMaxCount = DEFAULT_MAX_COUNT;

    public LinesEditView(Context context) {
        this(context, null);
    }

    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setMinLines(4);
        // LengthFilter cuts typed or pasted text at the limit, and TextView runs filters on
        // setText too, so setContentText is cut as well.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxCount)});
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCountTv = new TextView(context);
        mCountTv.setGravity(Gravity.END);
        addView(mCountTv, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Sets the first counter text, "0/240" by default.
        updateCount();
    }

    private void updateCount() {
        // Locale.ENGLISH keeps Western digits whatever the device language is; for example, 12
        // characters show "12/240".
        mCountTv.setText(String.format(Locale.ENGLISH, "%d/%d", mEditText.length(), mMaxCount));
    }

    public void setMaxCount(int maxCount) {
        mMaxCount = Math.max(1, maxCount);
        // setFilters replaces every filter on the box, including any set by callers through
        // getEditText.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxCount)});
        updateCount();
    }

    public void setHintText(CharSequence hint) {
        mEditText.setHint(hint);
    }

    public String getContentText() {
        return mEditText.getText().toString();
    }

    public void setContentText(CharSequence text) {
        mEditText.setText(text);
    }

    public EditText getEditText() {
        return mEditText;
    }
}
