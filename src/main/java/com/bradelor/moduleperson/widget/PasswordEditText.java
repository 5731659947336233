/*
 * Compound password field that inflates a label, an edit text, a show-password checkbox and a tip
 * row, and routes its text, focus and tip methods to those inner views. The label and hint come
 * from the PasswordEditText styleable attributes. The text is masked until the checkbox is
 * checked.
 */
package com.bradelor.moduleperson.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.ViewPasswordEdittextBinding;

public class PasswordEditText extends ConstraintLayout {
    private ViewPasswordEdittextBinding mBinding;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = ViewPasswordEdittextBinding.inflate(LayoutInflater.from(context),this, true);

        // A missing label or hint attribute yields null, which leaves that view empty.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        String hint = typedArray.getString(R.styleable.PasswordEditText_hint);
        String label = typedArray.getString(R.styleable.PasswordEditText_label);
        typedArray.recycle();

        mBinding.editLabel.setText(label);
        mBinding.editText.setHint(hint);

        initPswEditText();
    }

    private void initPswEditText(){
        // The input type stays plain text; masking comes only from the transformation method,
        // which the checkbox swaps.
        mBinding.editText.setInputType(InputType.TYPE_CLASS_TEXT);
        mBinding.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBinding.passwordEyeCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // 显示密码
                mBinding.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }else {
                // 密码隐藏
                mBinding.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Swapping the transformation method can move the cursor, so it is put back at the end
            // of the text.
            mBinding.editText.setSelection(mBinding.editText.getText().toString().length());
        });
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Forwarded so that focusing this layout puts the cursor in the inner edit text.
        return mBinding.editText.requestFocus(direction, previouslyFocusedRect);
    }

    public void addTextWatcher(TextWatcher watcher){
        mBinding.editText.addTextChangedListener(watcher);
    }

    public void setText(CharSequence text){
        mBinding.editText.setText(text);
        // text must be non-null, since its length is used to place the cursor after the new text.
        mBinding.editText.setSelection(text.length());
    }

    public String getText(){
        return mBinding.editText.getText().toString();
    }

    public void showErrorTip(CharSequence tip){
        mBinding.alertIcon.setVisibility(VISIBLE);
        mBinding.alertIcon.setImageResource(R.drawable.login_input_alert);
        mBinding.inputAlertTv.setVisibility(VISIBLE);
        mBinding.inputAlertTv.setTextColor(getResources().getColor(R.color.login_module_red));
        mBinding.inputAlertTv.setText(tip);
    }

    /**
     * The text colour is left as last set, so after showErrorTip a plain tip also shows in red.
     */
    public void showTip(CharSequence tip){
        mBinding.alertIcon.setVisibility(GONE);
        mBinding.inputAlertTv.setVisibility(VISIBLE);
        mBinding.inputAlertTv.setText(tip);
    }

    public void hideAlertView(){
        // Clears the text as well as hiding both views, so the next showTip or showErrorTip starts
        // from an empty tip.
        mBinding.inputAlertTv.setText("");
        mBinding.inputAlertTv.setVisibility(GONE);
        mBinding.alertIcon.setVisibility(GONE);
    }
}
