/*
 * Reuses the common tip dialog with its own layout, which adds a password field to the inherited
 * title, content and buttons. A tap on the positive button is passed to the base handler only when
 * the password passes validation. Before that, the password is written into the button's own text.
 * The base dialog's cancel button is relabelled as the forget-password action and passed through
 * unchanged. Each show() clears the field and restores the confirm label.
 */
package com.dalvafen.device.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalvafen.device.R;
import com.bravora.commonutils.dialog.CommonDialog;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

public class X35InputDevPwdDialog extends CommonTipDialog {
    private EditText mInputEdt;

    public X35InputDevPwdDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.device_dialog_x35_input_dev_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        mInputEdt = findViewById(R.id.input_edt);
        mInputEdt.setHint(SrcStringManager.SRC_Addevice_input_password);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(SrcStringManager.SRC_addDevice_enter_password);
        mContentTv.setText(SrcStringManager.SRC_Addevice_check_basestation_have_password);
        // The cancel button carries the forget-password label; its clicks go to super.onClick
        // unchanged.
        mCancelBtn.setText(SrcStringManager.SRC_Addevice_forget_password);
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
    }

    @Override
    public void show() {
        super.show();
        mInputEdt.setText("");
        // Restores the label because onClick overwrites the confirm button's text with the
        // password.
        mConfirmBtn.setText(SrcStringManager.SRC_confirm);
    }

    @Override
    public void onClick(View v) {
        // CommonDialog.POSITIVE_ID identifies the confirm button; any other view goes straight to
        // the base handler.
        if (v.getId() == CommonDialog.POSITIVE_ID) {
            if (checkPwdValid()){
                ((TextView) v).setText(mInputEdt.getText());
                super.onClick(v);
            }
        } else {
            super.onClick(v);
        }
    }

    private boolean checkPwdValid() {
        String pwd = mInputEdt.getText().toString();
        // Uses the same check order as X35DevicePwdDialog with a 20-character limit, except that
        // an empty password is rejected here with its own toast.
        if (TextUtils.isEmpty(pwd)){
            JAToast.show(getContext(), SrcStringManager.SRC_Addevice_password_not_empty);
            return false;
        } else if (pwd.length() > 20) {
            JAToast.show(getContext(),SrcStringManager.SRC_password_tips_length);
            return false;
        } else if(RegularUtil.isContainChinese(pwd)){
            JAToast.show(getContext(),SrcStringManager.SRC_cannot_contain_chinese);
            return false;
        } else if(RegularUtil.isContainAngle(pwd)){
            JAToast.show(getContext(),SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        } else if(RegularUtil.isContainUnsupportedSpecialChar(pwd)) {
            JAToast.show(getContext(),SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        } else if(!RegularUtil.isDevPwdMatchCorrect(pwd)) {
            JAToast.show(getContext(),SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        } else if(!RegularUtil.isURLEncodeSupport(pwd)){
            JAToast.show(getContext(),SrcStringManager.SRC_login_password_contains_unsupportrd_character);
            return false;
        }
        return true;
    }
}
