/*
 * A modal dialog that asks for the password of an access point described by an APHotShotInfo.
 * Confirm rejects the input with a toast and stays open unless the length is 8 to 128 characters.
 * A WPA encryption string caps it at 20, and Chinese characters are refused. A valid password is
 * written into the bound APHotShotInfo, which is then given to the listener before dismissing.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvafen.device.pojo.APHotShotInfo;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

public class InputWifiPwdDialog extends CommonDialog {

    private TextView mTitleTv, mCancelTv, mConfirmTv;
    private EditText mPwdEdt;
    private ImageView mEyeIv;
    private ClickListener mListener;

    private APHotShotInfo mAPHotShotInfo;

    public InputWifiPwdDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x35_main_dialog_input_wifi_pwd);

        mTitleTv = findViewById(R.id.title_tv);
        mCancelTv = findViewById(R.id.cancel_tv);
        mConfirmTv = findViewById(R.id.confirm_tv);
        mPwdEdt = findViewById(R.id.pwd_edt);
        mEyeIv = findViewById(R.id.eye_iv);

        mCancelTv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.cancel();
            }
            dismiss();
        });

        mConfirmTv.setOnClickListener(v -> {
            String pwd = mPwdEdt.getText().toString();
            // Example: 7 or 129 characters are rejected here.
            if (pwd.length() < 8 || pwd.length() > 128) {
                JAToast2.makeText(getContext(), getContext().getString(SrcStringManager.SRC_password_format_wrong)).show();
                return;
            }
            // The check uses contains, so any encryption string with "WPA" in it narrows the
            // allowed range to 8–20. Without bound info this check is skipped.
            if (mAPHotShotInfo != null && mAPHotShotInfo.getEncrypt() != null &&
                    mAPHotShotInfo.getEncrypt().contains("WPA") && pwd.length() > 20) {
                JAToast2.makeText(getContext(), getContext().getString(SrcStringManager.SRC_password_format_wrong)).show();
                return;
            }
            if (RegularUtil.isContainChinese(pwd)) {
                JAToast2.makeText(getContext(), getContext().getString(SrcStringManager.SRC_password_format_wrong)).show();
                return;
            }
            // Mutates the bound object in place. The listener receives that same instance, or null
            // if none was bound.
            if (mAPHotShotInfo != null) {
                mAPHotShotInfo.setPwd(pwd);
            }
            if (mListener != null) {
                mListener.confirm(mAPHotShotInfo);
            }
            dismiss();
        });

        // Covers binding before the dialog is created. bindApInfo covers binding after, because
        // mTitleTv is only non-null once onCreate has run.
        if (mAPHotShotInfo != null) {
            // The SSID is formatted into the localized prompt template.
            mTitleTv.setText(String.format(mContext.getString(SrcStringManager.SRC_preview_Please_enter_password), mAPHotShotInfo.getSsid()));
        }
        mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mEyeIv.setOnClickListener(v -> {
            if (mPwdEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mEyeIv.setImageResource(com.dalvafen.device.R.mipmap.close_eyes_icon);
            } else {
                mPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mEyeIv.setImageResource(com.dalvafen.device.R.mipmap.show_icon);
            }
            mPwdEdt.setSelection(mPwdEdt.getText().length());
        });
        // Back and outside touches do not close the dialog; only the two buttons dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * May be called before or after the dialog is shown; the title updates only if the views
     * already exist.
     */
    public void bindApInfo(APHotShotInfo apHotShotInfo) {
        mAPHotShotInfo = apHotShotInfo;
        if (mAPHotShotInfo != null && mTitleTv != null) {
            mTitleTv.setText(String.format(mContext.getString(SrcStringManager.SRC_preview_Please_enter_password), mAPHotShotInfo.getSsid()));
        }
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void cancel();

        void confirm(APHotShotInfo apHotShotInfo);
    }
}
