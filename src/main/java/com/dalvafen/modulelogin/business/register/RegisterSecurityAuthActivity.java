/*
 * A registration screen built on the shared SecurityAuthActivity. It supplies the register action
 * type, title, label, hint and button text, along with its own view model, and it shows an
 * agreement line with tappable policy links. Whether e-mail addresses are accepted decides both
 * the input type and the hint. isSupportEmail reads the register setting from mODMManager and
 * falls back to a country check. A verify-code error of the already-registered kind opens a dialog
 * before the base error handling runs.
 */
package com.dalvafen.modulelogin.business.register;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dalvafen.modulelogin.base.LoginEnum.ActionType;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.protocol.ProtocolUtil;
import com.dalvafen.modulelogin.business.security.SecurityAuthActivity;
import com.dalvafen.modulelogin.util.CountryUtil;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.odm.round2.JALoginRegisterForgot;
import com.bravora.commonutils.utils.ANSPageTitleTool;
import com.bravora.commonutils.utils.RegularUtil;

@Route(path = RouterPath.ModuleLogin.RegisterSecurityAuthActivity)
public class RegisterSecurityAuthActivity extends SecurityAuthActivity<RegisterVerifyCodeViewModel> {

    @Override
    protected void initView() {
        super.initView();

        mBinding.protocolGroup.setVisibility(View.VISIBLE);

        // The edit type is NORMAL when e-mail is accepted so any text can be entered, and PHONE
        // otherwise.
        if (isSupportEmail()) {
            mBinding.loginEdt.setEditType(JALoginEditText.EditType.NORMAL);
        } else {
            mBinding.loginEdt.setEditType(JALoginEditText.EditType.PHONE);
        }

        initProtocol();
    }

    private boolean isSupportEmail(){
        // The config is read again on each call, and both initView and hintStringId call this, so
        // input type and hint stay in agreement.
        JALoginRegisterForgot odmLoginRegisterForgot = mODMManager.getJaLoginRegisterForgot();
        if (odmLoginRegisterForgot != null && odmLoginRegisterForgot.getRegister() != null){
            // bit 1 of the register type marks e-mail registration
            return RegularUtil.binaryValue(odmLoginRegisterForgot.getRegister().getRegiesterType(), 1);
        } else {
            // Without a register setting, e-mail is accepted only when CountryUtil reports a
            // location outside China.
            return !CountryUtil.isInChina(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // The page is registered with ANSPageTitleTool here, and onDestroy later uploads the exit
        // log for it.
        ANSPageTitleTool.getInstance().addPageByObjName(this);
    }

    private void initProtocol() {
        // The text is the read-and-agree prompt followed by both bracketed titles, which is the
        // exact form getProtocolSpanText searches for.
        SpanText spanText = ProtocolUtil.getProtocolSpanText(this, getString(R.string.login_read_agree_follow) + ProtocolUtil.getUserPolicy(this) + ProtocolUtil.getPrivacyPolicy(this));
        mBinding.agreeProtocolTv.setText(spanText);
        mBinding.agreeProtocolTv.setHighlightColor(getResources().getColor(R.color.src_trans));
        mBinding.agreeProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected RegisterVerifyCodeViewModel initViewModel() {
        return new ViewModelProvider(this).get(RegisterVerifyCodeViewModel.class);
    }

    @Override
    protected int actionType() {
        return ActionType.TYPE_REGISTER;
    }

    @Override
    protected void onVerifyCodeError(int errorCode) {
        // 3207: the account is already registered
        if (errorCode == 3207) {
            // The dialog is shown first, and the base error handling still runs afterwards for
            // this code.
            showAccountExistDialog(false);
        }
        super.onVerifyCodeError(errorCode);
    }

    @Override
    protected int titleStringId() {
        return R.string.login_account_registra;
    }

    @Override
    protected int editLabelStringId() {
        return R.string.account;
    }

    @Override
    protected int hintStringId() {
        if (isSupportEmail()) {
            return R.string.login_enter_phone_email;
        } else {
            return R.string.login_enter_phone_number;
        }
    }

    @Override
    protected int okButtonStringId() {
        return R.string.register;
    }

    @Override
    protected void onDestroy() {
        // The exit log is uploaded before super.onDestroy tears the activity down.
        uploadAnsExitLog();
        super.onDestroy();
    }
}
