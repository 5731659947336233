/*
 * Two-button dialog in the module's login style. onCreate inflates the layout and looks up the
 * content text and both buttons. Callers then set text and listeners through the getters.
 */
package com.dalvafen.modulelogin.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.dalvafen.modulelogin.R;

public class LoginBaseDialog extends Dialog {

    private TextView mContentTv;
    private Button mLeftBtn;
    private Button mRightBtn;

    public LoginBaseDialog(Context context) {
        super(context, R.style.login_dialog_base);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_alert_dialog);
        initView();
    }

    private void initView() {
        mContentTv = findViewById(R.id.content_dialog_tv);
        mLeftBtn = findViewById(R.id.dialog_left_btn);
        mRightBtn = findViewById(R.id.dialog_right_btn);
    }

    /**
     * All three getters return null until onCreate has run, which happens on the first show().
     * Callers should therefore configure the views after showing the dialog.
     */
    public TextView getContentView() {
        return mContentTv;
    }

    public Button getLeftButton() {
        return mLeftBtn;
    }

    public Button getRightButton() {
        return mRightBtn;
    }
}
