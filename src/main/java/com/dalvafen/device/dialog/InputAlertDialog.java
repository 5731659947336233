/*
 * A dialog with a single text input, a title and two buttons, all of which report to one
 * OnDialogClickedListener. Button clicks ask the listener whether to dismiss, while clicks on the
 * input and its focus changes are only forwarded. Dismissing clears the input, so the next show
 * starts empty. The setters go through the binding, which exists only after onCreate, so they must
 * be called after the dialog has been shown or created.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.dalvafen.device.databinding.DeviceDialogInputLayoutBinding;
import com.bravora.commonutils.dialog.CommonDialog;

/**
 * 带输入框的数据提示的dialog
 */
public class InputAlertDialog extends CommonDialog {

    private DeviceDialogInputLayoutBinding mBinding;
    /**
     * A single callback serves both buttons, the edit box and its focus changes; it tells the
     * sources apart by the view it receives.
     */
    private OnDialogClickedListener mOnClickListener;

    public InputAlertDialog(@NonNull Context context) {
        super(context);
    }

    public InputAlertDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DeviceDialogInputLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mBinding.dialogCancelBtn.setOnClickListener(this::onDialogClicked);
        mBinding.dialogConfirmBtn.setOnClickListener(this::onDialogClicked);
        // Edit-box clicks and focus changes go through separate handlers that ignore the
        // listener's return value, so they never dismiss the dialog.
        mBinding.dialogContentEdt.setOnClickListener(this::onEditClicked);
        mBinding.dialogContentEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                onEditFocusChange(view);
            }
        });

    }

    /**
     * The text is cleared on every dismiss, so callers must read getEditText before that.
     * onDialogClicked calls the listener before dismiss, which lets a listener read the text
     * inside its callback.
     */
    @Override
    public void dismiss() {
        if (mBinding != null && mBinding.dialogContentEdt != null && !TextUtils.isEmpty(mBinding.dialogContentEdt.getText().toString())) {
            mBinding.dialogContentEdt.setText("");
        }
        super.dismiss();
    }

    public void setTitle(String title) {
        mBinding.dialogTitleTv.setText(title);
    }

    @Override
    public void setTitle(int id) {
        mBinding.dialogTitleTv.setText(id);
    }

    public void setEditHint(String hint) {
        mBinding.dialogContentEdt.setHint(hint);
    }

    public void setEditHint(int resId) {
        mBinding.dialogContentEdt.setHint(resId);
    }

    public String getEditText() {
        return mBinding.dialogContentEdt.getText().toString();
    }

    public void setNegativeButtonVisibility(int visibility) {
        mBinding.dialogCancelBtn.setVisibility(visibility);
    }

    public void setPositiveButtonVisibility(int visibility) {
        mBinding.dialogConfirmBtn.setVisibility(visibility);
    }

    public void setNegativeButton(int id) {
        mBinding.dialogCancelBtn.setText(id);
    }

    public void setNegativeButton(String cancel) {
        mBinding.dialogCancelBtn.setText(cancel);
    }

    public void setPositiveButton(int id) {
        mBinding.dialogConfirmBtn.setText(id);
    }

    public void setPositiveButton(String confirm) {
        mBinding.dialogConfirmBtn.setText(confirm);
    }

    public void setNegativeButton(int id, @ColorInt int textColor) {
        mBinding.dialogCancelBtn.setText(id);
        mBinding.dialogCancelBtn.setTextColor(textColor);
    }

    public void setNegativeButton(String cancel, @ColorInt int textColor) {
        mBinding.dialogCancelBtn.setText(cancel);
        mBinding.dialogCancelBtn.setTextColor(textColor);
    }

    public void setPositiveButton(int id, @ColorInt int textColor) {
        mBinding.dialogConfirmBtn.setText(id);
        mBinding.dialogConfirmBtn.setTextColor(textColor);
    }

    public void setPositiveButton(String confirm, @ColorInt int textColor) {
        mBinding.dialogConfirmBtn.setText(confirm);
        mBinding.dialogConfirmBtn.setTextColor(textColor);
    }


    /**
     * Values of zero or less are ignored. A value of exactly 1 also switches the field to
     * single-line mode, so Enter does not add a line, while for example 3 only caps the visible
     * height at three lines.
     */
    public void setEditMaxLine(int maxLine) {
        if (maxLine > 0) {
            mBinding.dialogContentEdt.setMaxLines(maxLine);
            if (maxLine == 1) {
                mBinding.dialogContentEdt.setSingleLine(true);
            }
        }
    }

    /**
     * With no listener, either button simply closes the dialog. With a listener, returning false
     * keeps it open, for example to reject invalid input.
     */
    public void onDialogClicked(View view) {
        if (mOnClickListener == null || mOnClickListener.onDialogClicked(view)) {
            dismiss();
        }
    }

    public void onEditClicked(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onDialogClicked(view);
        }
    }

    public void onEditFocusChange(View view){
        if (mOnClickListener != null) {
            mOnClickListener.onDialogClicked(view);
        }
    }

    public void setOnClickListener(OnDialogClickedListener clickListener) {
        this.mOnClickListener = clickListener;
    }

    public interface OnDialogClickedListener {

        /**
         * 按钮被点击事件
         *
         * @param view 被点击的view
         * @return true, 触发dismiss事件；false则不触发
         */
        boolean onDialogClicked(View view);

    }

}
