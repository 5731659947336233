/*
 * Connects an EditText to a clear control: clicking the control empties the text, and after each
 * edit the control is shown only while there is text. The constructor wires only the click
 * listener, so the caller must also register the watcher with addTextChangedListener for the
 * visibility updates to happen.
 */
package com.dalvafen.modulelogin.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * 清除EditText的TextWatcher
 */
public class ClearTextWatcher implements TextWatcher{
    private final EditText mEditText;
    private final View mClearView;

    public ClearTextWatcher(EditText editText,View clearView){
        this.mEditText = editText;
        this.mClearView = clearView;
        // Setting empty text fires afterTextChanged on the registered watcher, which then hides
        // the clear control again.
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditText.setText("");
            }
        });
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public void afterTextChanged(Editable s) {
        //文本变化后，根据文字的长度决定Text的右侧图标
        mClearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
