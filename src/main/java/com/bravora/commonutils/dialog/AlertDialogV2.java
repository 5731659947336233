/*
 * Alert dialog laid out by common_utils_dialog_alert_v2_layout, which adds a check icon, a check
 * text and their row to the title, content, edit box and two buttons. The public view fields stay
 * null until onCreate runs. After that, both buttons forward the clicked view to one listener and
 * then dismiss the dialog.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

public class AlertDialogV2 extends CommonDialog {
    private OnAlertDialogClickListener mListener;

    public TextView titleTv;
    public TextView contentTv;
    public Button cancelBtn;
    public Button confirmBtn;
    public EditText editText;
    public LinearLayout editLl;
    public LinearLayout bottomButtonLl;
    public ImageView checkIv;
    public TextView checkTv;
    public LinearLayout checkLl;
    public boolean notRemind = false;

    public AlertDialogV2(Context context) {
        super(context);
    }

    public AlertDialogV2(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_alert_v2_layout);
        initView();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.dialog_title_tv);
        contentTv = (TextView) findViewById(R.id.dialog_content_tv);
        // The check views are only looked up here, so any click behaviour on them must be attached
        // by the caller after onCreate.
        checkIv = (ImageView) findViewById(R.id.dialog_check_iv);
        checkTv = (TextView) findViewById(R.id.dialog_check_tv);
        cancelBtn = (Button) findViewById(R.id.dialog_cancel_btn);
        confirmBtn = (Button) findViewById(R.id.dialog_confirm_btn);
        editText = (EditText) findViewById(R.id.dialog_edit_text);
        editLl = (LinearLayout) findViewById(R.id.dialog_edit_ll);
        bottomButtonLl = (LinearLayout) findViewById(R.id.dialog_bottom_btn_ll);
        checkLl = (LinearLayout) findViewById(R.id.dialog_check_ll);
        // Cancel and confirm share the same body, so the listener must compare the view it
        // receives with cancelBtn or confirmBtn to tell them apart.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAlertDialogClick(v);
                }
                // Dismisses even when no listener is set.
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAlertDialogClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * Replaces any earlier listener; with null, the buttons only dismiss the dialog.
     */
    public void setOnAlertDialogClickListener(OnAlertDialogClickListener listener) {
        mListener = listener;
    }

    public interface OnAlertDialogClickListener {
        void onAlertDialogClick(View view);
    }
}
