/*
 * Drives the set-password step of registration and password reset, where the user enters a
 * verification code and the new password twice. It requests codes through one of three view models
 * and submits through PswSettingsViewModel. It observes each view model's LiveData to show
 * success, countdowns or errors. When a phone-login account succeeds, it stores the area code,
 * number and password in the local phone DB. Most state it uses, such as mActionType, mUserName,
 * mBinding and mLoadingDialog, comes from BaseResendVerifyActivity.
 */
package com.dalvafen.modulelogin.business.security.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.dalvafen.modulelogin.base.LoginEnum.ActionType;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.login.overseas.OverseaLoginFragment;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDB;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneEntity;
import com.dalvafen.modulelogin.business.register.RegisterVerifyCodeViewModel;
import com.dalvafen.modulelogin.business.security.BaseResendVerifyActivity;
import com.dalvafen.modulelogin.business.security.forgot.ForgotPswViewModel;
import com.dalvafen.modulelogin.business.util.OverseaLoginLoggerUtil;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.ANSPageTitleTool;
import com.bravora.commonutils.utils.RegularUtil;

@Route(path = RouterPath.ModuleLogin.PswSettingsActivity)
public class PswSettingsActivity extends BaseResendVerifyActivity implements VerifyEvent.OnEventListener{

    private static final String TAG = "PswSettingsActivity";

    /**
     * Handles password submission, and also code requests after the first one.
     */
    private PswSettingsViewModel mViewModel;
    /**
     * Used only for the first code request of a registration that came with a login type.
     */
    private RegisterVerifyCodeViewModel mRegisterVerifyCodeVM;
    /**
     * Used only for the first code request of a reset that came with a login type.
     */
    private ForgotPswViewModel mForgotPswVM;

    /**
     * Stays -1 when the intent has no "extra_login_type" extra, which keeps requests on mViewModel
     * and turns off the phone-DB save and logger upload.
     */
    private int mLoginType = -1;
    private String mAreaCode = "";

    private SpanText mPswTip;
    /**
     * Cleared after the first code request, so later resends go through mViewModel instead of the
     * register or forgot view models.
     */
    private boolean mFirstGetSms = true;

    @Override
    protected void initView() {
        super.initView();
        // This sets a default title from the action type. When a login-type extra is present, the
        // block below overrides it.
        switch (mActionType){
            case ActionType.TYPE_REGISTER:
                ANSPageTitleTool.getInstance().addPageByObjName(this,"_reg");
                mBinding.titleTv.setText(getSourceString(R.string.setting_password));
                break;
            case ActionType.TYPE_RESET_PASSWORD:
                ANSPageTitleTool.getInstance().addPageByObjName(this,"_pwd");
                mBinding.titleTv.setText(getSourceString(R.string.Addevice_forget_password));
                break;
            default:
                break;
        }

        if(getIntent().hasExtra("extra_login_type")){
            // The countdown flag is turned off whenever a login type is supplied.
            showCountDown = false;
            // If the key is present but holds no int, the email login type is used.
            mLoginType = getIntent().getIntExtra("extra_login_type",OverseaLoginFragment.OVERSEA_EMAIL_LOGIN);
            mAreaCode = getIntent().getStringExtra("extra_area_code");
            if(mLoginType == OverseaLoginFragment.OVERSEA_EMAIL_LOGIN && mActionType == ActionType.TYPE_REGISTER){
                mBinding.titleTv.setText(getString(R.string.login_email_regist));
            }else if(mLoginType == OverseaLoginFragment.OVERSEA_PHONE_LOGIN && mActionType == ActionType.TYPE_REGISTER){
                mBinding.titleTv.setText(getString(R.string.login_phone_regist));
            }else{
                // Covers every case that is not a registration, including reset for either login
                // type.
                mBinding.titleTv.setText(getSourceString(R.string.Addevice_forget_password));
            }

            // Any login type other than email gets the phone wording.
            if(mLoginType == OverseaLoginFragment.OVERSEA_EMAIL_LOGIN){
                mBinding.subTitleTv.setText(getString(R.string.login_Click_to_verification_email) + " " + mUserName);
            }else{
                mBinding.subTitleTv.setText(getString(R.string.login_Click_to_verification_phone) + " " + mUserName);
            }
        }

        mBinding.okButton.setOnClickListener(v -> onClickOK(v));
        String tip = getSourceString(R.string.register_password_tips);
        mPswTip = new SpanText(tip).setSpanText(tip);
        mBinding.pswEdt.setEditType(JALoginEditText.EditType.PASSWORD);
        mBinding.pswEdt.showBottomTip(mPswTip);
        // Matches the 20-character upper bound in isPwdValid, so the field cannot hold more than a
        // valid password.
        mBinding.pswEdt.setMaxLength(20);

        mBinding.pswEnsureEdt.setEditType(JALoginEditText.EditType.PASSWORD);
        mBinding.pswEnsureEdt.setMaxLength(20);

        // One watcher is shared by all three fields, so a change in any of them re-evaluates the
        // OK button against all three.
        InputTextWatcher watcher = new InputTextWatcher();
        mBinding.verifyCodeEdt.addTextWatcher(watcher);
        mBinding.pswEdt.addTextWatcher(watcher);
        mBinding.pswEnsureEdt.addTextWatcher(watcher);
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(PswSettingsViewModel.class);
        mRegisterVerifyCodeVM = new ViewModelProvider(this).get(RegisterVerifyCodeViewModel.class);
        mForgotPswVM = new ViewModelProvider(this).get(ForgotPswViewModel.class);


        mViewModel.getPswSettingResult().observe(this, result -> {

            // The dialog shown in onClickOK is dismissed here for every outcome: success, network
            // error or server error.
            mLoadingDialog.dismiss();
            if(result.isSuccess()){
                if(mLoginType == OverseaLoginFragment.OVERSEA_PHONE_LOGIN) {
                    // The DB insert runs off the main thread. It reads pswEdt inside the task, so
                    // it stores the field's text at the moment the task runs.
                    ThreadUtils.runOnCacheThread(() -> {
                        // Removes the area code text from the user name. For example, area code
                        // "44" and user name "447000000000" give "7000000000".
                        String mobile = mUserName.replace(mAreaCode, "");
                        LoginPhoneEntity phoneEntity = new LoginPhoneEntity(mAreaCode, mobile, mBinding.pswEdt.getText());
                        LoginPhoneDB.instance(PswSettingsActivity.this).loginPhoneDao().insert(phoneEntity);
                    });
                }
                // The logger upload is only for registrations that arrived with a login type.
                if(mActionType == ActionType.TYPE_REGISTER && mLoginType != -1) {
                    OverseaLoginLoggerUtil.uploadLogger(true);
                }
                onResultSuccess();
            }else if(result.isNetworkError()){
                showNetworkError();
            }else{
                onPswSettingError(result.getErrorCode());
            }
        });
        // Code results from mViewModel start the countdown but leave the subtitle unchanged,
        // unlike the two first-request observers below.
        mViewModel.getVerifyCodeResult().observe(this, result -> {
            if (result.isSuccess()) {
                showTimeDown();
            } else {
                onVerifyCodeError(result.getErrorCode());
            }
        });
        mRegisterVerifyCodeVM.getVerifyCodeResult().observe(this, result -> {
            if(result.isSuccess()){
                // The subtitle is replaced with a "code sent" message that includes the user name,
                // overriding the one set in initView.
                mBinding.subTitleTv.setText(String.format(getString(R.string.verify_code_sentAndChect),mUserName));
                showTimeDown();
            }else{
                onVerifyCodeError(result.getErrorCode());
            }
        });
        mForgotPswVM.getVerifyCodeResult().observe(this, result -> {
            if(result.isSuccess()){
                mBinding.subTitleTv.setText(String.format(getString(R.string.verify_code_sentAndChect),mUserName));
                showTimeDown();
            }else{
                onVerifyCodeError(result.getErrorCode());
            }
        });
    }

    private void onPswSettingError(int error) {
        String errorTip = "";
        // These two codes are shown inline under the code field as a wrong verification code.
        // Every other code opens the result panel with a failure message.
        if(error == 3216 || error == 3217){
            mBinding.verifyCodeEdt.showErrorTip(getString(R.string.wrong_verifica_code));
        }else{
            // For action types not listed here, errorTip stays empty and the panel shows only the
            // failure icon.
            switch (mActionType){
                case ActionType.TYPE_REGISTER:
                case ActionType.TYPE_RESET_PASSWORD:
                    errorTip = getSourceString(R.string.Setup_failed);
                    break;
                case ActionType.TYPE_BIND_PHONE:
                    errorTip = getSourceString(R.string.binding_failure);
                    break;
                default:
                    break;
            }

            mBinding.resultLayout.setVisibility(View.VISIBLE);
            mBinding.resultView.setText(errorTip);
            Drawable drawable= getResources().getDrawable(R.drawable.login_ic_failed);
            mBinding.resultView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    private void onClickOK(View view){
        // The checks run in this order and the first failure returns, so only one error tip is
        // shown per click. Each check also uploads a failed-attempt log.
        if(checkHasChinese(mBinding.pswEdt)) return;
        if(checkHasChinese(mBinding.pswEnsureEdt)) return;
        if(checkContainsSpace(mBinding.pswEdt)) return;
        if(checkContainsSpace(mBinding.pswEnsureEdt)) return;
        if(checkContainSpecialChar(mBinding.pswEdt)) return;
        if(checkContainSpecialChar(mBinding.pswEnsureEdt)) return;
        String code = mBinding.verifyCodeEdt.getText();
        String password = mBinding.pswEdt.getText();
        String passwordConfirm = mBinding.pswEnsureEdt.getText();
        // Mismatched passwords are caught only here, because the text watcher enables the button
        // based on length alone.
        if(!password.equals(passwordConfirm)){
            mErrorMsg = getString(R.string.login_inconsistent_password);
            mBinding.pswEnsureEdt.showErrorTip(mErrorMsg);
            mViewModel.uploadAnsRegPWDLog(mUserName, mActionType,false, mErrorMsg);
            return;
        }
        // The dialog is dismissed only by the pswSettingResult observer, which must therefore fire
        // for every request sent below.
        mLoadingDialog.show();
        if(mActionType == ActionType.TYPE_REGISTER){
            // The login type maps to authType 6 for email, 7 for phone, and 0 when no login type
            // was given. The value is passed straight to setUserPassword.
            int authType = 0;
            if(mLoginType == OverseaLoginFragment.OVERSEA_EMAIL_LOGIN) {
                authType = 6;
            }else if(mLoginType == OverseaLoginFragment.OVERSEA_PHONE_LOGIN) {
                authType = 7;
            }
            mViewModel.setUserPassword(authType, mUserName,code,password);
        } else {
            // Every non-register action type goes through the reset call, including bind-phone.
            mViewModel.resetPwdByVerifyCode(mUserName,code,password);
        }

    }

    protected boolean checkHasChinese(JALoginEditText editText){
        String input = editText.getText();
        if(RegularUtil.isContainChinese(input)){
            mErrorMsg = getString(R.string.cannot_contain_chinese);
            editText.showErrorTip(mErrorMsg);
            mViewModel.uploadAnsRegPWDLog(mUserName, mActionType,false, mErrorMsg);
            return true;
        }
        return false;
    }

    /**
     * 检测是否包含空格
     */
    private boolean checkContainsSpace(JALoginEditText editText){
        String text = editText.getText();
        if(RegularUtil.isContainSpace(text)){
            mErrorMsg = getString(R.string.contain_space);
            editText.showErrorTip(mErrorMsg);
            mViewModel.uploadAnsRegPWDLog(mUserName, mActionType,false, mErrorMsg);
            return true;
        }
        return false;
    }

    /**
     * 判断用户输入的密码是否包含特殊字符
     *
     * @param editText 需要判断的输入框
     * @return 包含返回true, 未包含返回false
     */
    private boolean checkContainSpecialChar(JALoginEditText editText) {
        String password = editText.getText();
        if (isContainSpecialChar(password)){
            mErrorMsg = getString(R.string.password_cannot_special_characters);
            editText.showErrorTip(mErrorMsg);
            mViewModel.uploadAnsRegPWDLog(mUserName, mActionType,false, mErrorMsg);
            return true;
        }
        return false;
    }

    /**
     * 判断用户输入的密码是否包含特殊字符
     *
     * @param str 需要判断的字符串
     * @return 包含返回true, 未包含返回false
     */
    private boolean isContainSpecialChar(String str) {
        // Only printable ASCII, 0x20 to 0x7E, is allowed. Tabs, newlines and characters such as
        // "é" (0xE9) return true. Space (0x20) passes here but is already rejected by
        // checkContainsSpace, which runs earlier in onClickOK.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < 0x20 || 0x7e < c) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void requestVerifyCode(String captchaToken,int captchaValue) {
        if(mActionType == ActionType.TYPE_REGISTER){
            // The first request with a positive login type goes to the register-code view model
            // and clears the flag. Any resend, or any request without a login type, goes to
            // mViewModel.
            if(mLoginType > 0 && mFirstGetSms){
                mFirstGetSms = false;
                mRegisterVerifyCodeVM.getVerifyCode(mUserName,captchaToken,captchaValue);
            }else{
                mViewModel.getRegisterCode(mUserName,captchaToken,captchaValue);
            }
        }else{
            // Same first-request rule as registration, but for the reset flow through
            // ForgotPswViewModel.
            if(mLoginType > 0 && mFirstGetSms){
                mFirstGetSms = false;
                mForgotPswVM.getVerifyCode(mUserName,captchaToken,captchaValue);
            }else{
                mViewModel.getVerifyCode(mUserName,captchaToken,captchaValue);
            }
        }
    }

    private class InputTextWatcher extends SimpleTextWatcher{

        @Override
        public void onTextChanged(boolean editChanged) {
            String code = mBinding.verifyCodeEdt.getText();
            String password = mBinding.pswEdt.getText();
            String passwordConfirm = mBinding.pswEnsureEdt.getText();
            if(!TextUtils.isEmpty(code)){
                // Once any code has been typed, this flag is set and is never reset by this
                // watcher.
                showVerifyCodeTip = true;
            }
            // A code needs at least 4 characters. For example, "123" keeps the button disabled.
            boolean validCode = code.length() >= 4;
            mBinding.verifyCodeEdt.hideAlertView();
            boolean validPwd = isPwdValid(password);
            // The button is enabled only when the code is at least 4 characters and both passwords
            // are 6 to 20 characters. Whether the two passwords match is checked only on click.
            boolean enable = validCode && validPwd && isPwdValid(passwordConfirm);
            mBinding.okButton.setEnabled(enable);
            mBinding.okButton.setAlpha(enable ? 1.0f : 0.5f);
            // This clears the confirm field's tip once both entries match, which removes an
            // earlier mismatch error.
            if(password.equals(passwordConfirm)){
                mBinding.pswEnsureEdt.showTip("");
            }
            if(validPwd){
                mPswTip.setTextColor(getResources().getColor(R.color.login_module_black));
                mBinding.pswEdt.showBottomTip(mPswTip);
                mBinding.pswEdt.showTip(PasswordStrongUtil.getPasswordStrongText(PswSettingsActivity.this,password));
            }else{
                // An empty password leaves the tip as it is, so the hint does not turn red before
                // the user types.
                if(!TextUtils.isEmpty(password)){
                    mPswTip.setTextColor(getResources().getColor(R.color.login_module_red));
                    mBinding.pswEdt.showBottomTip(mPswTip);
                    mBinding.pswEdt.showTip("");

                }
            }
        }

        private boolean isPwdValid(String pwd){
            // Length is the only rule here. For example, "abc12" (5 characters) is invalid and
            // "abc123" (6 characters) is valid.
            return 6 <= pwd.length() && pwd.length() <= 20;
        }
    }
}
