/*
 * A modal dialog that asks for a device password and hands it back with the device bound through
 * bindDeviceInfo. Cancel calls the listener's cancel and dismisses. Confirm runs checkPwdCorrect;
 * on success it passes the wrapper and raw text to confirm and dismisses, and on failure it shows
 * a toast and stays open. Back and outside touches do not close the dialog, and every dismissal
 * hides the soft keyboard.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulemain.R;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 输入设备的密码
 */
public class InputDevPwdDialog extends CommonDialog {

    private DeviceWrapper mWrapper;

    private TextView mTitleTv, mCancelTv, mConfirmTv;
    private EditText mPwdEdt;
    private ImageView mEyeIv;

    /**
     * Passwords longer than this are rejected with the length message; 21 characters fails, 20
     * passes.
     */
    private static final int MAX_PASSWORD_LENGTH = 20;
    private ClickListener mListener;

    public InputDevPwdDialog(Context context) {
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
            if (checkPwdCorrect(pwd)) {
                if (mListener != null) {
                    mListener.confirm(mWrapper, pwd);
                }
                dismiss();
            }
        });

        mTitleTv.setText(SrcStringManager.SRC_adddevice_Wireless_add_mode_wired_device_password);
        mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mPwdEdt.setHint(SrcStringManager.SRC_editDevice_enter_password);
        // The eye button starts hidden. Its listener switches between masked and plain text.
        mEyeIv.setVisibility(View.GONE);
        mEyeIv.setOnClickListener(v -> {
            // Compares by identity against the shared singleton returned by getInstance.
            if (mPwdEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                mPwdEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                mEyeIv.setImageResource(com.dalvafen.device.R.mipmap.close_eyes_icon);
            } else {
                mPwdEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                mEyeIv.setImageResource(com.dalvafen.device.R.mipmap.show_icon);
            }
            // Puts the cursor back at the end of the text after the transformation changes.
            mPwdEdt.setSelection(mPwdEdt.getText().length());
        });

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Runs on any dismissal, from either button.
        setOnDismissListener(dialog -> hideInputMethod());
    }

    private void hideInputMethod() {
        // Needs a focused view with a window token, since hideSoftInputFromWindow works by token.
        if (getContext() != null && getWindow() != null) {
            View view = getWindow().getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }

    /**
     * An empty password skips every check and returns true, so confirm accepts it. Otherwise the
     * first failing rule shows its toast and returns false, in this order: length, Chinese
     * characters, angle characters, unsupported special characters, the device-password pattern,
     * URL-encode support. The last four rules share one message.
     */
    private boolean checkPwdCorrect(String pwd) {
        if (!TextUtils.isEmpty(pwd)) {
            if (pwd.length() > MAX_PASSWORD_LENGTH) {
                JAToast2.makeText(getContext(), getContext().getString(SrcStringManager.SRC_password_tips_length)).show();
                return false;
            }

            if (RegularUtil.isContainChinese(pwd)) {
                JAToast2.makeText(getContext(), getContext().getString(SrcStringManager.SRC_cannot_contain_chinese)).show();
                return false;
            }

            if (RegularUtil.isContainAngle(pwd)) {
                JAToast2.makeText(getContext(), getContext().getString(SrcStringManager.SRC_login_password_contains_unsupportrd_character)).show();
                return false;
            }

            if (RegularUtil.isContainUnsupportedSpecialChar(pwd)) {
                JAToast2.makeText(getContext(), getContext().getString(SrcStringManager.SRC_login_password_contains_unsupportrd_character)).show();
                return false;
            }

            if (!RegularUtil.isDevPwdMatchCorrect(pwd)) {
                JAToast2.makeText(getContext(), getContext().getString(SrcStringManager.SRC_login_password_contains_unsupportrd_character)).show();
                return false;
            }

            if (!RegularUtil.isURLEncodeSupport(pwd)) {
                JAToast2.makeText(getContext(), getContext().getString(SrcStringManager.SRC_login_password_contains_unsupportrd_character)).show();
                return false;
            }
        }
        return true;
    }

    /**
     * The wrapper is stored and handed back unchanged in confirm; it is null if never bound.
     */
    public void bindDeviceInfo(DeviceWrapper wrapper) {
        mWrapper = wrapper;
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void cancel();

        void confirm(DeviceWrapper wrapper, String pwd);
    }
}
