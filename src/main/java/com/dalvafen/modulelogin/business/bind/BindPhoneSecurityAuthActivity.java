/*
 * The first step of phone binding, reusing the security-auth screen with a phone-specific title,
 * label and hint, plus a tip that names the app. The area code is shown beside the number field.
 * When a code request succeeds, it routes to the bind screen with the full number, the bind action
 * type and the returned token. Error 3215 gets its own handling, and every other code falls back
 * to the base screen.
 */
package com.dalvafen.modulelogin.business.bind;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dalvafen.modulelogin.base.LoginEnum.ActionType;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.security.SecurityAuthActivity;
import com.dalvafen.modulelogin.business.security.base.VerifyCodeResult;
import com.bravora.commonutils.router.RouterUtil;

/**
 * 绑定号码时验证图形校验码.
 * 在SecurityAuthActivity基础上做进一步处理
 */
@Route(path = RouterPath.ModuleLogin.BindPhoneSecurityAuthActivity)
public class BindPhoneSecurityAuthActivity extends SecurityAuthActivity<BindPhoneViewModel> {

    @Override
    protected void initView() {
        super.initView();
        mBinding.loginEdt.showAreaText();
        mBinding.tipsTv.setVisibility(View.VISIBLE);
        mBinding.tipsTv.setText(getString(R.string.login_bind_phone_quickly, getString(R.string.app_name)));
    }

    @Override
    protected BindPhoneViewModel initViewModel() {
        return new ViewModelProvider(this).get(BindPhoneViewModel.class);
    }

    @Override
    protected int titleStringId() {
        return R.string.login_phone_bind;
    }

    @Override
    protected int editLabelStringId() {
        return R.string.phone_number;
    }

    @Override
    protected int hintStringId() {
        return R.string.login_enter_phone_number;
    }

    @Override
    protected void onVerifyCodeError(int errorCode) {
        if (errorCode == 3215) {
            // 号码被占用
            mBinding.loginEdt.showErrorTip(getString(R.string.register_numberExist));
            // The error tip is shown and the account-exists dialog opened; returning here skips
            // the base handler.
            showAccountExistDialog(true);
            return;
        }
        super.onVerifyCodeError(errorCode);
    }

    @Override
    protected void toNextActivity(VerifyCodeResult result) {
        // The token passed here becomes BindPhoneActivity's first verify token, and the number
        // becomes its user name.
        RouterUtil.build("/ModuleLogin/BindPhoneActivity")
                .withString("user_name", getAccount())
                .withInt("action_type", actionType())
                .withString("verify_token", result.getToken())
                .navigation(this);
    }

    @Override
    protected String getAccount() {
        // The area text is put in front of the typed number: if the area text is "+81" and the
        // number is "9012345678", the account is "+819012345678".
        return mBinding.loginEdt.getAreaText() + mAccount;
    }

    @Override
    protected int actionType() {
        return ActionType.TYPE_BIND_PHONE;
    }
}
