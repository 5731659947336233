/*
 * A loading dialog whose text can be set before or after it is created. setLoadText stores the
 * text and, once onCreate has bound the layout, also writes it to the view; onCreate applies any
 * text stored earlier.
 */
package com.bravora.commonutils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.bravora.commonutils.R;
import com.bravora.commonutils.databinding.CommonUtilsDialogLoadingLayoutV2Binding;

/**
 * Loading dialog with one line of text under the spinner.
 */
public class LoadingDialogV2 extends Dialog {

    private CommonUtilsDialogLoadingLayoutV2Binding mBinding;
    private String mText;

    public LoadingDialogV2(@NonNull Context context) {
        super(context, R.style.common_utils_loading_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = CommonUtilsDialogLoadingLayoutV2Binding.inflate(LayoutInflater.from(getContext()));
        setContentView(mBinding.getRoot());
        // Null keeps the layout's own text. A setLoadText(null) after creation writes null to the
        // view directly.
        if (mText != null) {
            mBinding.dialogLoadingTv.setText(mText);
        }
    }

    public void setLoadText(String text) {
        mText = text;
        if (mBinding != null) {
            mBinding.dialogLoadingTv.setText(text);
        }
    }
}
