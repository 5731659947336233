/*
 * Shows a top image, title, description and two buttons from a fixed layout, and outside touches
 * cannot close it. The setters only store values; initView copies them into the views once in
 * onCreate, so they take effect only if called before the dialog is first shown. Confirm clicks
 * just notify the listener and leave closing to it. Cancel clicks notify and then dismiss unless
 * setCancelClickWithDismiss(false) was called.
 */
package com.bravora.commonutils.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bravora.commonutils.R;

public class X35TopImgDialog extends CommonDialog {

    private ImageView mTopImgView;

    private TextView mTitleTv;

    private TextView mDecTv;

    private TextView mConfirmBtn;

    private TextView mCancelBtn;

    private int topImgRes;

    private String titleString;

    private String decString;

    private String confirmBtnString;

    private String cancelBtnString;

    private boolean mCancelClickWithDismiss = true;

    private OnTopImgDialogListener onTopImgDialogListener;

    public X35TopImgDialog(@NonNull Context context) {
        super(context);
    }

    public X35TopImgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_utils_dialog_top_img);

        setCanceledOnTouchOutside(false);

        initView();
    }

    private void initView() {

        this.mTopImgView = findViewById(R.id.common_utils_top_img_dialog_img);

        this.mTitleTv = findViewById(R.id.common_utils_top_img_dialog_title);

        this.mDecTv = findViewById(R.id.common_utils_top_img_dialog_dec);

        this.mConfirmBtn = findViewById(R.id.common_utils_top_img_dialog_btn_1);

        this.mCancelBtn = findViewById(R.id.common_utils_top_img_dialog_btn_2);

        // Confirm does not dismiss; the listener must close the dialog itself if it should.
        this.mConfirmBtn.setOnClickListener(view -> {
            if (onTopImgDialogListener != null) {
                onTopImgDialogListener.onConfirmClick();
            }
        });

        // The listener runs before the dismiss, so it sees the dialog still showing.
        this.mCancelBtn.setOnClickListener(view -> {
            if (onTopImgDialogListener != null) {
                onTopImgDialogListener.onCancelClick();
            }

            if (mCancelClickWithDismiss) {
                dismiss();
            }
        });

        // Zero means no image was set, so the layout's own image stays.
        if (topImgRes != 0 && mTopImgView != null) {
            mTopImgView.setImageResource(topImgRes);
        }

        // Null or empty strings keep the layout's default texts; the same holds for the fields
        // below.
        if (!TextUtils.isEmpty(titleString) && mTitleTv != null) {
            mTitleTv.setText(titleString);
        }

        if (!TextUtils.isEmpty(decString) && mDecTv != null) {
            mDecTv.setText(decString);
        }

        if (!TextUtils.isEmpty(confirmBtnString) && mConfirmBtn != null) {
            mConfirmBtn.setText(confirmBtnString);
        }

        if (!TextUtils.isEmpty(cancelBtnString) && mCancelBtn != null) {
            mCancelBtn.setText(cancelBtnString);
        }
    }

    public void setTopImgRes(int topImgRes) {
        this.topImgRes = topImgRes;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }

    public void setDecString(String decString) {
        this.decString = decString;
    }

    public void setConfirmBtnString(String confirmBtnString) {
        this.confirmBtnString = confirmBtnString;
    }

    public void setCancelBtnString(String cancelBtnString) {
        this.cancelBtnString = cancelBtnString;
    }

    /**
     * Read at click time, so it may change while the dialog is showing.
     */
    public void setCancelClickWithDismiss(boolean cancelClickWithDismiss) {
        mCancelClickWithDismiss = cancelClickWithDismiss;
    }

    /**
     * Read at click time; with no listener, cancel still dismisses and confirm does nothing.
     */
    public void setOnTopImgDialogListener(OnTopImgDialogListener onTopImgDialogListener) {
        this.onTopImgDialogListener = onTopImgDialogListener;
    }

    public interface OnTopImgDialogListener {
        void onConfirmClick();

        void onCancelClick();
    }
}
