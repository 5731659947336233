/*
 * Shows a cancellation-failure notice in a CommonTipDialog, joining a title and a tips string with
 * a blank line and setting a bold span on the title. No click listener is set here, so button
 * handling comes from CommonTipDialog.
 */
package com.bradelor.moduleperson.business.cancellation.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import com.bradelor.moduleperson.R;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 存在已绑定设备提示弹窗
 *
 */
public class HasDeviceDialog extends CommonTipDialog {


    public HasDeviceDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text1 = getContext().getString(R.string.person_Cancellation_failed);
        String text2 = text1 + "\n\n" + getContext().getString(R.string.person_Cancellation_failed_tips);
        SpanText spanText = new SpanText(text2).setSpanText(text1).setBold(true);
        mContentTv.setText(spanText);
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
        // Uses the same confirm text color as the cancellation confirm dialog.
        mConfirmBtn.setTextColor(Color.parseColor("#F74F4F"));
    }
}
