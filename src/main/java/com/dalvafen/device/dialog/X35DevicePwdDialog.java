/*
 * Asks for a device password in a dialog that touch-outside and the back key cannot close. An eye
 * button toggles the field between masked and plain text. On confirm, a non-empty password goes
 * through a chain of checks, and the first failure shows a toast and keeps the dialog open. A
 * password that passes is sent to the listener with a fixed user name, and the dialog dismisses.
 * Each show() clears the field.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalvafen.device.R;
import com.dalvafen.device.databinding.X35DeviceDialogDevicePwdLayoutBinding;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevicePwdDialog extends CommonDialog {

    /**
     * Optional; each use checks it for null first.
     */
    private OnClickBtnListener onClickBtnListener;

    /**
     * Serves as the character limit checked on confirm and as setMaxEms, which caps the field's
     * width in ems rather than its length. Longer input can therefore be typed and is only
     * rejected on confirm.
     */
    private static final int MAX_PASSWORD_LENGTH = 20;
    private X35DeviceDialogDevicePwdLayoutBinding mBinding;

    public X35DevicePwdDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = X35DeviceDialogDevicePwdLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Together these leave the buttons as the only way to close the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        initView();
    }

    private void initView() {
        mBinding.x35DeviceDialogPwdTitle.getPaint().setFakeBoldText(true);
        /** 有默认用户名，不需要显示title **/
        mBinding.x35DeviceDialogPwdTitle.setVisibility(View.GONE);

        /** 密码默认为密文 **/
        mBinding.x35DeviceDialogPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBinding.x35DeviceDialogPwdEdit.setMaxEms(MAX_PASSWORD_LENGTH);

        /** 设置按钮监听器  **/
        mBinding.x35DeviceDialogPwdBtnConfirm.setOnClickListener(v -> onConfirmClick());
        mBinding.x35DeviceDialogPwdBtnCancel.setOnClickListener(v -> onCancelClick());
        mBinding.x35DeviceDialogPwdEye.setOnClickListener(v -> onEyeClicked());
    }

    public void onConfirmClick() {
        String pwd = mBinding.x35DeviceDialogPwdEdit.getText().toString();
        // Checks stop at the first failure; for example, a 21-character password shows the length
        // tip and returns. An empty password skips every check and still reaches the listener.
        if (!TextUtils.isEmpty(pwd)) {
            if (pwd.length() > MAX_PASSWORD_LENGTH) {
                JAToast.show(getContext(), SrcStringManager.SRC_password_tips_length);
                return;
            } else if (RegularUtil.isContainChinese(pwd)) {
                JAToast.show(getContext(), SrcStringManager.SRC_cannot_contain_chinese);
                return;
            } else if (RegularUtil.isContainAngle(pwd)) {
                JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                return;
            } else if (RegularUtil.isContainUnsupportedSpecialChar(pwd)) {
                JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                return;
            } else if (!RegularUtil.isDevPwdMatchCorrect(pwd)) {
                JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                return;
            } else if (!RegularUtil.isURLEncodeSupport(pwd)) {
                JAToast.show(getContext(), SrcStringManager.SRC_login_password_contains_unsupportrd_character);
                return;
            }
        }

        // dismiss() below runs whether or not a listener is set.
        if (onClickBtnListener != null) {
            /** 用户名固定为admin **/
            onClickBtnListener.onPwdClickConfirm("admin", pwd);
        }
        dismiss();
    }

    public void onCancelClick() {
        if (onClickBtnListener != null) {
            onClickBtnListener.onPwdClickCancel();
        }
    }

    public void onEyeClicked() {
        // Compares against the shared getInstance() objects. Plain text switches to masked with
        // the invisible icon; anything else switches to plain with the visible icon.
        if (mBinding.x35DeviceDialogPwdEdit.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mBinding.x35DeviceDialogPwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBinding.x35DeviceDialogPwdEye.setImageResource(R.drawable.x35_input_icon_invisible);
        } else {
            mBinding.x35DeviceDialogPwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mBinding.x35DeviceDialogPwdEye.setImageResource(R.drawable.x35_input_icon_visible);
        }
        // Puts the cursor back at the end of the text after the switch.
        mBinding.x35DeviceDialogPwdEdit.setSelection(mBinding.x35DeviceDialogPwdEdit.getText().length());
    }

    public void setOnClickBtnListener(OnClickBtnListener onClickBtnListener) {
        this.onClickBtnListener = onClickBtnListener;
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show(), which triggers onCreate on first show, so mBinding exists by
        // then and every showing starts empty.
        mBinding.x35DeviceDialogPwdEdit.setText("");
    }

    @Override
    public void setTitle(int id) {
        // The title view is set to GONE in initView, so text set here stays hidden unless its
        // visibility is changed.
        if (mBinding.x35DeviceDialogPwdTitle != null) {
            mBinding.x35DeviceDialogPwdTitle.setText(id);
        }
    }

    public void setTitle(String title) {
        if (mBinding.x35DeviceDialogPwdTitle != null) {
            mBinding.x35DeviceDialogPwdTitle.setText(title);
        }
    }

    /**
     * Confirm receives the user name and the password, which may be empty; cancel receives
     * nothing.
     */
    public interface OnClickBtnListener {
        void onPwdClickConfirm(String name, String pwd);

        void onPwdClickCancel();
    }
}
