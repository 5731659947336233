/*
 * Shows a two-button alert with title, content and a checkbox row from its own layout. Both
 * buttons pass the pressed view to an optional AlertDialog.OnAlertDialogClickListener and then
 * dismiss, so the listener tells cancel from confirm by that view. The views are public fields so
 * callers can set text and visibility once the dialog is created.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.modulemain.R;

public class FourGTipToRechargeDIalog extends CommonDialog {

    public TextView titleTv,contentTv,checkBoxTv;
    public Button cancelBtn,confirmBtn;
    public CheckBox checkBox;
    public View line;
    public LinearLayout mBottomLayout;

    private AlertDialog.OnAlertDialogClickListener mListener;

    public FourGTipToRechargeDIalog(Context context) {
        super(context);
    }

    public FourGTipToRechargeDIalog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fourg_tip_to_recharge);
        initView();
    }

    /**
     * Runs from onCreate after setContentView; the public view fields stay null until then.
     */
    private void initView() {
        titleTv = findViewById(R.id.dialog_title_tv);
        contentTv = findViewById(R.id.dialog_content_tv);
        cancelBtn = findViewById(R.id.dialog_cancel_btn);
        confirmBtn = findViewById(R.id.dialog_confirm_btn);
        checkBox = (CheckBox) findViewById(R.id.dialog_checkbox);
        checkBoxTv = (TextView) findViewById(R.id.dialog_check_tv);
        // Looked up by an ID from the commonutils module's R class rather than this module's.
        line = findViewById(com.bravora.commonutils.R.id.line);
        mBottomLayout = (LinearLayout) findViewById(R.id.dialog_bottom_btn_ll);

        // Notifies first and dismisses afterwards, so the listener runs while the dialog is still
        // showing; with no listener the button only dismisses.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null)
                    mListener.onAlertDialogClick(view);
                dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener != null)
                    mListener.onAlertDialogClick(view);
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener; it is read at click time, so it can be set before or after
     * show.
     */
    public void setOnAlertDialogClickListener(AlertDialog.OnAlertDialogClickListener listener) {
        mListener = listener;
    }

    public interface OnChannelAlertDialogClickListener{
        void onChannelAlertDialogClick(View v,int position);
    }


}
