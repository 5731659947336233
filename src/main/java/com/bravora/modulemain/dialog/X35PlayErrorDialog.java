/*
 * Shows a titled error dialog that lists one or more tips, with a confirm button that dismisses
 * it. mBinding is created only in onCreate, so setTitle and appendContent need the dialog to have
 * been created first. The first tip fills the layout's own tip view; each later tip becomes a new
 * TextView that copies that view's colour, size and layout params.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.MainDialogPlayErrorLayoutX35Binding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

public class X35PlayErrorDialog extends CommonDialog {
    private MainDialogPlayErrorLayoutX35Binding mBinding;

    /**
     * Every appended tip; its size decides where the next tip goes.
     */
    private List<String> mContents = new ArrayList<>(8);

    private Context mContext;

    public X35PlayErrorDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainDialogPlayErrorLayoutX35Binding.inflate(getLayoutInflater());
        // Sets the window's enter and exit animations from a bottom-dialog style.
        this.getWindow().getAttributes().windowAnimations = R.style.common_dialog_fragment_bottom_default;
        setContentView(mBinding.getRoot());
        mBinding.confirmTv.setText(SrcStringManager.SRC_newbie_guide_text_1);
        mBinding.confirmTv.setOnClickListener(v -> {
            confirm();
        });
    }

    public void setTitle(String title) {
        mBinding.titleTv.setText(title);
    }

    public void appendContent(String content) {
        mContents.add(content);
        // The first tip reuses the existing tip1Tv instead of adding a view.
        if (mContents.size() == 1) {
            mBinding.tip1Tv.setText(content);
        } else {
            LinearLayout.LayoutParams firstParam = (LinearLayout.LayoutParams) mBinding.tip1Tv.getLayoutParams();
            // Only on the second tip is the first view's gravity set to START. Later copies
            // inherit it, so for tips A, B and C, both B and C get START gravity.
            if ( mContents.size() == 2 ) {
                firstParam.gravity = Gravity.START;
            }
            // A copy, so each new view has its own params with the first view's size, margins and
            // gravity.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(firstParam);

            // Further tips copy the look of the first tip view
            TextView textView = new TextView(mContext);
            textView.setTextColor(mBinding.tip1Tv.getCurrentTextColor());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mBinding.tip1Tv.getTextSize());

            textView.setLayoutParams(layoutParams);
            textView.setText(content);
            mBinding.tipsLl.addView(textView);
        }
    }
    /**
     * Public, so callers can close the dialog the same way the button does.
     */
    public void confirm() {
        dismiss();
    }
}
