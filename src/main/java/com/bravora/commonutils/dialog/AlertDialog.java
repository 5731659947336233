/*
 * Modal alert built on CommonDialog, with its views taken from common_utils_dialog_alert_layout.
 * The widget fields are public so callers can set texts and visibility, but onCreate fills them,
 * so they stay null until the dialog is first created or shown. Each button reports its click to
 * the registered listener. The confirm button also reports to the channel listener, passing the
 * index stored at registration, and then the dialog dismisses itself.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravora.commonutils.R;

public class AlertDialog extends CommonDialog {
    private OnAlertDialogClickListener mListener;

    private OnChannelAlertDialogClickListener mChannelListener;
    private boolean mFocusDismiss;
    public TextView titleTv;
    public TextView contentTv;
    public Button cancelBtn;
    public Button confirmBtn;
    public EditText editText;
    public LinearLayout editLl;
    public View dividerLine;
    public LinearLayout bottomButtonLl;
    public LinearLayout alertRootLayout;
    public View line;

    /**
     * 设置多通道dialog时需要提前定义一个索引,点击确定后才有意义
     */
    private int selectChannel;
    //标记符
    private String mSign;

    public AlertDialog(Context context) {
        super(context);
    }

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_utils_dialog_alert_layout);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        titleTv = (TextView) findViewById(R.id.dialog_title_tv);
        contentTv = (TextView) findViewById(R.id.dialog_content_tv);
        cancelBtn = (Button) findViewById(R.id.dialog_cancel_btn);
        confirmBtn = (Button) findViewById(R.id.dialog_confirm_btn);
        editText = (EditText) findViewById(R.id.dialog_edit_text);
        editLl = (LinearLayout) findViewById(R.id.dialog_edit_ll);
        dividerLine = findViewById(R.id.divider_line);
        bottomButtonLl = (LinearLayout) findViewById(R.id.dialog_bottom_btn_ll);
        alertRootLayout = (LinearLayout) findViewById(R.id.alertroot_layout);
        line = findViewById(R.id.line);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // One listener serves both buttons, so it tells them apart by the view passed
                    // in, for example by comparing it with cancelBtn or confirmBtn.
                    mListener.onAlertDialogClick(v);
                }
                dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAlertDialogClick(v);
                }
                if (mChannelListener != null){
                    // Runs after the plain listener when both are set. The channel is the value
                    // given to setOnChannelAlertDialogClickListener, not one read from any view.
                    mChannelListener.onChannelAlertDialogClick(v,selectChannel);
                }
                dismiss();
            }
        });
    }

    public void setOnAlertDialogClickListener(OnAlertDialogClickListener listener) {
        mListener = listener;
    }

    /**
     * Stores the listener and the channel together. Calling it again replaces both, and only
     * confirm clicks use them.
     */
    public void setOnChannelAlertDialogClickListener(OnChannelAlertDialogClickListener listener, int currentChannel){
        mChannelListener = listener;
        selectChannel = currentChannel;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismisses only if whenDetachDoDismiss was called beforehand; the isShowing check skips a
        // dialog that is already gone.
        if (mFocusDismiss && this.isShowing()){
            this.dismiss();
        }
    }

    public void whenDetachDoDismiss(){
        mFocusDismiss = true;
    }

    public interface OnAlertDialogClickListener {
        void onAlertDialogClick(View view);
    }

    public interface OnChannelAlertDialogClickListener{
        void onChannelAlertDialogClick(View view, int channel);
    }

    /**
     * mSign is a caller-chosen marker; the dialog only stores it and returns it.
     */
    public String getSign() {
        return mSign;
    }

    public void setSign(String sign) {
        mSign = sign;
    }
}
