package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.bravora.commonutils.R;
import com.bravora.commonutils.databinding.CommonUtilsDialogLoadingLayoutBinding;

/**
 * The common loading dialog: a spinner, with a line of text when one is given. Text set before
 * the first show is applied once the view exists.
 */
public class LoadingDialog extends Dialog {

    private CommonUtilsDialogLoadingLayoutBinding mBinding;
    private String mText;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.common_utils_loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = CommonUtilsDialogLoadingLayoutBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(mBinding.getRoot());
        setCanceledOnTouchOutside(false);
        applyText();
    }

    private void applyText() {
        if (mBinding == null) {
            return;
        }
        if (TextUtils.isEmpty(mText)) {
            mBinding.dialogLoadingTv.setVisibility(View.GONE);
        } else {
            mBinding.dialogLoadingTv.setVisibility(View.VISIBLE);
            mBinding.dialogLoadingTv.setText(mText);
        }
    }

    /**
     * Back to the plain spinner without text.
     */
    public void defaultLayout() {
        mText = null;
        applyText();
    }

    public void setLoadText(String text) {
        mText = text;
        applyText();
    }

    public void setMsg(String text) {
        setLoadText(text);
    }

    public void showWithText(String text) {
        mText = text;
        show();
        applyText();
    }

    /**
     * The text shown now, or null for the plain spinner.
     */
    public String getShowingText() {
        return mText;
    }
}
