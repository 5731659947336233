package com.dalvafen.modulelogin.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that reports only whether the field holds any text after each change.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onTextChanged(s != null && s.length() > 0);
    }

    /**
     * @param hasInput true when the text is not empty
     */
    public abstract void onTextChanged(boolean hasInput);
}
