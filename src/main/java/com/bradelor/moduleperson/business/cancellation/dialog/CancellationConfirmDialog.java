/*
 * Builds the account-cancellation confirmation on top of CommonTipDialog. The title and prompt
 * strings are joined into one content text, a bold span is set on the title part, and the buttons
 * get cancel and confirm labels. Only the confirm button reaches the caller, through the listener
 * passed at construction.
 */
package com.bradelor.moduleperson.business.cancellation.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.bradelor.moduleperson.R;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 注销账号确定弹窗
 *
 */
public class CancellationConfirmDialog extends CommonTipDialog {

    /**
     * Receives the confirm button's view. It is called without a null check, so it must be
     * non-null.
     */
    private final View.OnClickListener mOnOKClickListener;

    public CancellationConfirmDialog(Context context, View.OnClickListener onOKClickListener) {
        super(context);
        this.mOnOKClickListener = onOKClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text1 = getContext().getString(R.string.person_really_write_off);
        // A blank line separates the title from the prompt, and the same title string is then used
        // as the span target.
        String text2 = text1 + "\n\n" + getContext().getString(R.string.person_delete_account_prompt);
        SpanText spanText = new SpanText(text2).setSpanText(text1).setBold(true);
        mContentTv.setText(spanText);
        mCancelBtn.setText(SrcStringManager.SRC_cancel);
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);

        mConfirmBtn.setTextColor(Color.parseColor("#F74F4F"));
        setClickListener(new ClickListener() {
            @Override
            public void confirm(View v) {
                mOnOKClickListener.onClick(v);
            }

            @Override
            public void cancel(View v) {

            }

            @Override
            public void dismiss(boolean byBtn) {

            }
        });
    }
}
