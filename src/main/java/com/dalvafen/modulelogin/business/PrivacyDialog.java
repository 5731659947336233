/*
 * Privacy consent dialog that cannot be cancelled with back or an outside tap. onCreate inflates
 * the binding, fills in the texts, applies a rounded background and wires both buttons. Each
 * button dismisses the dialog and then reports BUTTON_NEGATIVE for reject or BUTTON_POSITIVE for
 * agree to the constructor's listener, which is the user's only way out.
 */
package com.dalvafen.modulelogin.business;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Window;
import android.widget.TextView;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.protocol.ProtocolUtil;
import com.dalvafen.modulelogin.databinding.ItemPrivateDialogBinding;
import com.bravora.modulesrc.SrcStringManager;

public class PrivacyDialog extends AlertDialog {

    private final DialogInterface.OnClickListener mOnClickListener;
    private ItemPrivateDialogBinding mBinding;

    /**
     * The listener must be non-null, because both buttons call it without a check.
     */
    public PrivacyDialog(Context context ,DialogInterface.OnClickListener onClickListener) {
        super(context);
        mOnClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ItemPrivateDialogBinding.inflate(this.getLayoutInflater());
        setContentView(mBinding.getRoot());
        setCancelable(false);
        initView();
        // 设置圆角背景
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.drawable.shape_private);

        initClickListener();
    }

    private void initClickListener() {
        mBinding.reject.setOnClickListener(view -> {
            mBinding.reject.setSelected(true);
            mBinding.agree.setSelected(false);
            // Dismissing before the callback means the listener runs after this dialog is closed,
            // so it can open another screen without this one still showing.
            this.dismiss();
            mOnClickListener.onClick(this , DialogInterface.BUTTON_NEGATIVE);
        });
        mBinding.agree.setOnClickListener(view -> {
            mBinding.reject.setSelected(false);
            mBinding.agree.setSelected(true);
            this.dismiss();
            mOnClickListener.onClick(this  , DialogInterface.BUTTON_POSITIVE);
        });
    }

    private void initView() {
        mBinding.title.setText(SrcStringManager.SRC_cloud_tips_cozy);
        setPrivateContent(mBinding.content);
        mBinding.tvFirst.setText(SrcStringManager.SRC_login_explain_1);
        mBinding.tvSecond.setText(SrcStringManager.SRC_login_explain_2);
        mBinding.tvLast.setText(SrcStringManager.SRC_login_explain_agree);
        mBinding.reject.setText(SrcStringManager.SRC_login_explain_refuse);
        mBinding.agree.setText(SrcStringManager.SRC_register_useApplyAgree);
        // Agree starts out selected. Each click moves the selection to the pressed button just
        // before the dialog closes.
        mBinding.reject.setSelected(false);
        mBinding.agree.setSelected(true);
    }

    private void setPrivateContent(TextView content) {
        String resultText = getContext().getString(SrcStringManager.SRC_login_Eseecloud_Privacy_Policy);
        // ProtocolUtil turns the policy string into spanned text, and its links only respond after
        // the movement method below is set.
        content.setText(ProtocolUtil.getPrivacySpanText(getContext() ,resultText));
        // 使超链接生效
        content.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
