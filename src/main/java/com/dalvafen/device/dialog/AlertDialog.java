/*
 * A two-button alert dialog with a title and an optional content line, built on CommonDialog
 * through view binding. The setters write into the binding, which only exists after onCreate has
 * run, and onCreate runs on the dialog's first show() or create(). Callers must therefore show or
 * create the dialog before configuring it. Both buttons route through updateButton, so a click
 * always dismisses the dialog first and then calls the caller's listener.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.dalvafen.device.databinding.DeviceDialogAlertLayoutBinding;
import com.bravora.commonutils.dialog.CommonDialog;

/**
 * 警告提示类
 */
public class AlertDialog extends CommonDialog {

    /**
     * Null until onCreate; every setter dereferences it.
     */
    private DeviceDialogAlertLayoutBinding mBinding;

    public AlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound layout replaces whatever content view CommonDialog might have set.
        mBinding = DeviceDialogAlertLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
    }

    @Override
    public void setTitle(int id) {
        mBinding.dialogTitleTv.setText(id);
    }

    public void setTitle(String title) {
        mBinding.dialogTitleTv.setText(title);
    }

    /**
     * Making the content view visible here means it appears only once some content has been
     * supplied.
     */
    public void setContent(int resId) {
        mBinding.dialogContentTv.setText(resId);
        mBinding.dialogContentTv.setVisibility(View.VISIBLE);
    }

    public void setContent(String content) {
        mBinding.dialogContentTv.setText(content);
        mBinding.dialogContentTv.setVisibility(View.VISIBLE);
    }

    public void setContentColor(@ColorInt int colorInt) {
        mBinding.dialogContentTv.setTextColor(colorInt);
    }

    public void setNegativeButtonVisibility(int visibility) {
        mBinding.dialogCancelBtn.setVisibility(visibility);
    }

    /**
     * The same updateButton path is used for both buttons, so they share the dismiss-then-notify
     * behaviour.
     */
    public void setNegativeButton(int resId, @ColorInt int textColor, View.OnClickListener listener) {
        mBinding.dialogCancelBtn.setText(resId);
        updateButton(mBinding.dialogCancelBtn, textColor, listener);
    }

    public void setNegativeButton(String cancel, @ColorInt int textColor, View.OnClickListener listener) {
        mBinding.dialogCancelBtn.setText(cancel);
        updateButton(mBinding.dialogCancelBtn, textColor, listener);
    }

    public void setPositiveButton(int resId, @ColorInt int textColor, View.OnClickListener listener) {
        mBinding.dialogConfirmBtn.setText(resId);
        updateButton(mBinding.dialogConfirmBtn, textColor, listener);
    }

    public void setPositiveButton(String confirm, @ColorInt int textColor, View.OnClickListener listener) {
        mBinding.dialogConfirmBtn.setText(confirm);
        updateButton(mBinding.dialogConfirmBtn, textColor, listener);
    }

    /**
     * Any earlier click listener on the button is replaced, so only the most recent listener
     * passed for each button is kept.
     */
    private void updateButton(Button Button, @ColorInt int textColor, final View.OnClickListener listener) {
        Button.setTextColor(textColor);
        Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so the listener sees the
                // dialog already closed. A null listener still closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }

}
