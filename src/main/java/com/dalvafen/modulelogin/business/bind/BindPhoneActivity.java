/*
 * The second step of phone binding, where the user enters the SMS code for the number chosen
 * earlier and submits it with a verify token. The token arrives as the "verify_token" intent extra
 * and is replaced whenever a resend succeeds. The OK button sends the code and the current token
 * through BindPhoneViewModel, whose two LiveData results drive the countdown, the error tips and
 * the result layout. The loading dialog shown on OK is closed by the bind-result observer.
 */
package com.dalvafen.modulelogin.business.bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.security.BaseResendVerifyActivity;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;

/**
 * 手机号绑定界面.
 */
@Route(path = RouterPath.ModuleLogin.BindPhoneActivity)
public class BindPhoneActivity extends BaseResendVerifyActivity {

    private BindPhoneViewModel mViewModel;

    /**
     * Starts as the intent extra and is overwritten by each successful resend, so OK always
     * submits the latest token.
     */
    private String mVerifyToken;

    @Override
    protected void initView() {
        super.initView();
        // The shared layout's password fields are hidden because binding needs only the code.
        mBinding.pswEdt.setVisibility(View.GONE);
        mBinding.pswEnsureEdt.setVisibility(View.GONE);
        mBinding.titleTv.setText(R.string.login_phone_bind);
        mBinding.okButton.setOnClickListener(this::onClickOK);
        mBinding.verifyCodeEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasInput) {
                mBinding.verifyCodeEdt.hideAlertView();
                String verifyCode = mBinding.verifyCodeEdt.getText();
                if (!TextUtils.isEmpty(verifyCode)) {
                    showVerifyCodeTip = true;
                }
                // Four or more characters enable OK: "123" leaves it disabled at half alpha, and
                // "1234" enables it at full alpha.
                boolean isEnable = verifyCode.length() >= 4;
                mBinding.okButton.setEnabled(isEnable);
                mBinding.okButton.setAlpha(isEnable ? 1.0F : 0.5F);
            }
        });
    }

    @Override
    protected void initData() {
        mVerifyToken = getIntent().getStringExtra("verify_token");
        mViewModel = new ViewModelProvider(this).get(BindPhoneViewModel.class);

        mViewModel.getVerifyCodeResult().observe(this, result -> {
            if (result.isSuccess()) {
                // A resend yields a new token, which replaces the one from the intent before the
                // countdown restarts.
                mVerifyToken = result.getToken();
                showTimeDown();
            } else {
                onVerifyCodeError(result.getErrorCode());
            }
        });

        mViewModel.getBindPhoneResult().observe(this, result -> {
            // Dismissed before branching, so every outcome, including a network error, closes the
            // dialog opened in onClickOK.
            mLoadingDialog.dismiss();
            if (result.isSuccess()) {
                onResultSuccess();
            } else if (result.isNetworkError()) {
                showNetworkError();
            } else {
                onBindError(result.getErrorCode());
            }
        });
    }

    private void onBindError(int errorCode) {

        // 这两个错误码提示验证码错误，其余显示绑定失败
        if (errorCode == 3216
                || errorCode == 3217) {
            // The tip goes on the code field and the method returns early; otherwise the result
            // layout is shown with the failure text and the failed icon drawn above it.
            mBinding.verifyCodeEdt.showErrorTip(getString(R.string.wrong_verifica_code));
            return;
        }
        mBinding.resultLayout.setVisibility(View.VISIBLE);
        mBinding.resultView.setText(getSourceString(R.string.binding_failure));
        Drawable topDrawable = getResources().getDrawable(R.drawable.login_ic_failed);
        mBinding.resultView.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
    }

    @Override
    protected void requestVerifyCode(String secCode, int authResult) {
        // Called by the base class for a resend; the number in mUserName is sent along with the
        // base-class values, unchanged.
        mViewModel.getVerifyCode(mUserName, secCode, authResult);
    }

    void onClickOK(View view) {
        mLoadingDialog.show();
        String verifyCode = mBinding.verifyCodeEdt.getText();
        mViewModel.bindPhone(mUserName, verifyCode, mVerifyToken);
    }


}
