/*
 * Sets up the inherited tip dialog as a confirm prompt. It takes its title and content text from
 * string resources, labels the two buttons cancel and shut down, highlights the confirm button
 * with a color, and fixes text sizes and margins.
 */
package com.bravora.modulemain.x350.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

public class CloseupViewDialog extends CommonTipDialog {
    public CloseupViewDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Neither the back key nor a touch outside dismisses the dialog, so the user must pick one
        // of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Resources resources = getContext().getResources();

        mCancelBtn.setText(resources.getString(SrcStringManager.SRC_cancel ));
        mConfirmBtn.setText(resources.getString(SrcStringManager.SRC_person_feedback_shut_down ));
        mConfirmBtn.setTextColor(resources.getColor(R.color.src_c29));

        mTitleTv.setText(resources.getString(R.string.preview_dual_screen));
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        mTitleTv.setVisibility(View.VISIBLE);
        setTitleTopMargin(24);

        mContentTv.setText(resources.getString(R.string.preview_Turn_off_dual_screen));
        mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        setContentMargins(42,12,42,23);

        mCancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        mConfirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
    }
}
