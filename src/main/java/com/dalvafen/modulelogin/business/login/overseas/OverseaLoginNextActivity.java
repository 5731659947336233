/*
 * Second step of an overseas sign-in. It reads the area code, email-or-phone and login type from
 * the launching intent and shapes one input field for either a password or an SMS code. It then
 * sends the entry to AccountLoginViewModel or MobileLoginViewModel. LiveData observers registered
 * in initData dismiss the loading state and route each result to success navigation, a network
 * toast or error handling, and store phone logins in LoginPhoneDB on a background thread. SMS
 * codes are requested through a gesture verification screen whose outcome comes back through the
 * VerifyEvent listener, which is added in onResume and removed in onStop and onDestroy. A
 * successful code request starts a 120-second countdown that rewrites the field's bottom-right
 * action.
 */
package com.dalvafen.modulelogin.business.login.overseas;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dalvafen.http.log.ans.UserLoginBtnClickLogger;
import com.dalvafen.http.utils.IOExceptionUtil;
import com.dalvafen.modulelogin.base.LoginEnum.ActionType;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.business.login.account.AccountLoginResult;
import com.dalvafen.modulelogin.business.login.account.AccountLoginViewModel;
import com.dalvafen.modulelogin.business.login.mobile.MobileLoginResult;
import com.dalvafen.modulelogin.business.login.mobile.MobileLoginViewModel;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDB;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneEntity;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.business.security.base.VerifyCodeResult;
import com.dalvafen.modulelogin.business.util.LoginActivityUtils;
import com.dalvafen.modulelogin.business.util.LoginErrorCodeUtil;
import com.dalvafen.modulelogin.business.util.OverseaLoginLoggerUtil;
import com.dalvafen.modulelogin.databinding.ActivityOverseaLoginNextBinding;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.bravora.commonutils.base.X35CommonActivity;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

@Route(path = RouterPath.ModuleLogin.OverseaLoginNextActivity)
public class OverseaLoginNextActivity extends X35CommonActivity implements VerifyEvent.OnEventListener {

    private static final String TAG = OverseaLoginNextActivity.class.getName();

    private Context mContext;
    private String mAreaCode;
    private String mEmailOrPhone;
    /**
     * Selects the email, phone-password or SMS-code flow; it falls back to OVERSEA_EMAIL_LOGIN
     * when the intent carries no value.
     */
    private int mLoginType;
    private MobileLoginViewModel mMobileLoginVM;
    private AccountLoginViewModel mAccountLoginVM;
    /**
     * Created on the first showTipDialog call and reused afterwards, so its listener is attached
     * only once.
     */
    private CommonTipDialog mDialog;
    /**
     * Created by the first successful code request and restarted on later ones; onDestroy cancels
     * it.
     */
    private VerifyCodeCountDown mTimeDown;
    private ActivityOverseaLoginNextBinding mBinding;
    /**
     * Set once the countdown has run past 15 seconds, so the "no code received" tip appears from
     * onTick at most once; this class never resets it, even when the timer restarts.
     */
    protected boolean showVerifyCodeTip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mBinding = ActivityOverseaLoginNextBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setStatusBar();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.src_c93));
        // These extra keys are the same ones this screen uses when it relaunches itself in SMS
        // mode.
        mAreaCode = getIntent().getStringExtra("extra_area_code");
        mEmailOrPhone = getIntent().getStringExtra("extra_email_or_phone");
        mLoginType = getIntent().getIntExtra("extra_login_type", OverseaLoginFragment.OVERSEA_EMAIL_LOGIN);
        // initView formats the tips text from mLoginType, mAreaCode and mEmailOrPhone, so the
        // extras must be read first.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        // Both ViewModels are scoped to this activity, and the observers below are tied to its
        // lifecycle.
        mAccountLoginVM = new ViewModelProvider(this).get(AccountLoginViewModel.class);
        mMobileLoginVM = new ViewModelProvider(this).get(MobileLoginViewModel.class);
        // 登录结果
        Observer<AccountLoginResult> loginResultObserver = accountLoginResult -> {
            dismissLoading();
            if (accountLoginResult.isSuccess()) {
                // Only phone-password logins are remembered, and the entity keeps the password
                // text from the field; email logins store nothing.
                if (mLoginType == OverseaLoginFragment.OVERSEA_PHONE_LOGIN) {
                    // The insert runs off the main thread, and onLoginSuccess does not wait for
                    // it; the field text is read inside the background task.
                    ThreadUtils.runOnCacheThread(() -> {
                        LoginPhoneEntity loginPhoneEntity = new LoginPhoneEntity(mAreaCode, mEmailOrPhone, mBinding.loginEdt.getText());
                        LoginPhoneDB.instance(mContext).loginPhoneDao().insert(loginPhoneEntity);
                    });
                }
                onLoginSuccess();
            } else if (accountLoginResult.isNetworkError()) {
                showNetworkError(accountLoginResult.getIOException());
            } else {
                onLoginError(accountLoginResult);
            }
        };
        mAccountLoginVM.getLoginResult().observe(this, loginResultObserver);

        // 获取验证码
        Observer<VerifyCodeResult> observer = verifyCodeResult -> {
            dismissLoading();
            if (verifyCodeResult.isSuccess()) {
                mBinding.loginEdt.hideAlertView();
                showTimeDown();
            } else if (verifyCodeResult.isNetworkError()) {
                showNetworkError(verifyCodeResult.getIOException());
            } else {
                onVerifyCodeError(verifyCodeResult.getErrorCode());
            }
        };
        mMobileLoginVM.getVerifyCodeResult().observe(this, observer);

        // 登录结果
        Observer<MobileLoginResult> mobileLoginObserver = mobileLoginResult -> {
            dismissLoading();
            if (mobileLoginResult.isSuccess()) {
                ThreadUtils.runOnCacheThread(() -> {
                    // SMS logins save the number with an empty password.
                    LoginPhoneEntity loginPhoneEntity = new LoginPhoneEntity(mAreaCode, mEmailOrPhone, "");
                    LoginPhoneDB.instance(mContext).loginPhoneDao().insert(loginPhoneEntity);
                });
                onLoginSuccess();
            } else if (mobileLoginResult.isNetworkError()) {
                showNetworkError(mobileLoginResult.getIOException());
            } else {
                onLoginError(mobileLoginResult.getErrorCode());
            }
        };
        mMobileLoginVM.getMobileLoginResult().observe(this, mobileLoginObserver);
    }

    private void initView() {
        // The button stays disabled and half transparent until the text watcher reports input.
        mBinding.okButton.setEnabled(false);
        mBinding.okButton.setAlpha(0.5f);
        // The argument order for initTitleAndEdittext is: title, tips format, field label, hint,
        // bottom-left text, bottom-right text.
        if (mLoginType == OverseaLoginFragment.OVERSEA_EMAIL_LOGIN) {
            initTitleAndEdittext(getString(R.string.login_email_login),
                    getString(R.string.login_email_password), getString(R.string.password),
                    getString(R.string.enter_your_password), "",
                    getString(R.string.Addevice_forget_password));
        } else if (mLoginType == OverseaLoginFragment.OVERSEA_PHONE_LOGIN) {
            initTitleAndEdittext(getString(R.string.login_phone_number),
                    getString(R.string.login_phone_number_password), getString(R.string.password),
                    getString(R.string.enter_your_password),
                    getString(R.string.login_verifica_code_login),
                    getString(R.string.Addevice_forget_password));
        } else {
            initTitleAndEdittext(getString(R.string.login_phone_number),
                    getString(R.string.login_Click_to_verification_phone) + " %s", getString(R.string.code),
                    getString(R.string.enter_verify_code),
                    getString(R.string.login_password_login),
                    getString(R.string.obtain_code));
        }
    }

    private void initTitleAndEdittext(String... strings) {
        mBinding.titleTv.setText(strings[0]);
        // Email mode shows the address. The other modes join the area code and number with no
        // separator, so "86" and "13800" become "8613800". The same joined form is what the view
        // models receive.
        mBinding.tipsTv.setText(String.format(strings[1], mLoginType == OverseaLoginFragment.OVERSEA_EMAIL_LOGIN ? mEmailOrPhone : mAreaCode + mEmailOrPhone));
        mBinding.loginEdt.setLabelText(strings[2]);
        mBinding.loginEdt.setHint(strings[3]);
        // In phone-password mode, this opens a new instance of this screen in SMS mode for the
        // same number. In email and SMS modes it just finishes. Email mode passes an empty label
        // here.
        mBinding.loginEdt.setBottomLeftAction(strings[4], (view) -> {
            if (mLoginType == OverseaLoginFragment.OVERSEA_PHONE_LOGIN) {
                RouterUtil.build("/ModuleLogin/OverseaLoginNextActivity")
                        .withString("extra_area_code", mAreaCode)
                        .withString("extra_email_or_phone", mEmailOrPhone)
                        .withInt("extra_login_type", OverseaLoginFragment.OVERSEA_SMS_LOGIN)
                        .navigation();
            } else {
                finish();
            }
        });
        // In SMS mode the right action requests a code; the countdown later replaces it. In the
        // password modes it opens password reset.
        mBinding.loginEdt.setBottomRightAction(strings[5], (view) -> {
            if (mLoginType == OverseaLoginFragment.OVERSEA_SMS_LOGIN) {
                onClickSendVerifyCode();
            } else {
                onClickForgotPsw(view);
            }
        });

        if (mLoginType == OverseaLoginFragment.OVERSEA_SMS_LOGIN) {
            mBinding.loginEdt.setEditType(JALoginEditText.EditType.VERIFY_CODE);
        } else {
            mBinding.loginEdt.setEditType(JALoginEditText.EditType.PASSWORD);
        }
        mBinding.loginEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasInput) {
                mBinding.okButton.setEnabled(hasInput);
                mBinding.okButton.setAlpha(hasInput ? 1.0f : 0.5f);
                if (hasInput) {
                    mBinding.loginEdt.hideAlertView();
                }
            }
        });
    }

    private void onLoginSuccess() {
        // Uploads the login log, opens the main screen and closes this one, so Back does not
        // return to the login form.
        OverseaLoginLoggerUtil.uploadLogger(false);
        LoginActivityUtils.goMainActivity(mContext);
        finish();
    }

    private void initAlertDialog() {
        // Cancel is labelled as forgot password in showTipDialog and leads to reset. Confirm
        // clears the field and refocuses it for another attempt. The dismiss callback does
        // nothing.
        mDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void cancel(View view) {
                mDialog.dismiss();
                onClickForgotPsw(view);
            }

            @Override
            public void confirm(View view) {
                mDialog.dismiss();
                mBinding.loginEdt.setText("");
                mBinding.loginEdt.requestFocus();
            }

            @Override
            public void dismiss(boolean isDialogOperated) {

            }
        });
    }

    private void initListener() {
        mBinding.commonTitleBackIv.setOnClickListener(view -> finish());
        mBinding.okButton.setOnClickListener(view -> doLogin());
    }

    /**
     * Handles account-login failures. Codes 3208 and 3209 show a retry dialog while attempts
     * remain. Code 3011, or 3208/3209 with zero attempts left, shows the lock dialog. Any other
     * code is turned into a toast through LoginErrorCodeUtil.
     */
    private void onLoginError(AccountLoginResult accountLoginResult) {
        int errorCode = accountLoginResult.getErrorCode();
        int times = accountLoginResult.getTimes();
        switch (errorCode) {
            case 3208:
            case 3209: {
                // With times at 0 the account is treated as locked. With times at 2, the "enter
                // again" text is formatted with 2.
                if (times == 0) {
                    showTipDialog(getSourceString(SrcStringManager.SRC_login_wrong_password_abnormal), true);
                    break;
                }
                String messageStr = getSourceString(SrcStringManager.SRC_login_wrong_password_enter);
                // If formatting fails, the unformatted string is shown instead.
                try {
                    messageStr = String.format(messageStr, times);
                } catch (Exception e) {
                }
                showTipDialog(messageStr, false);
                break;
            }
            case 3011: {
                JALog.i(TAG, "锁定账号3011");
                showTipDialog(getSourceString(SrcStringManager.SRC_login_wrong_password_abnormal), true);
                break;
            }
            default:
                String errorMsg = LoginErrorCodeUtil.getLoginErrorMsg(mContext, errorCode);
                JAToast2.makeText(mContext, errorMsg).show();
        }
    }

    /**
     * Mobile-login failures: 624 is shown inline under the field as a wrong code, and any other
     * code becomes a short toast.
     */
    private void onLoginError(int errorCode) {
        if (errorCode == 624) {
            String verifyErrorMsg = getString(R.string.wrong_verifica_code);
            mBinding.loginEdt.showErrorTip(verifyErrorMsg);
        } else {
            String errorMsg = LoginErrorCodeUtil.getLoginErrorMsg(mContext, errorCode);
            JAToast2.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showNetworkError(IOException e) {
        String strMsg = mContext.getString(SrcStringManager.SRC_network_anomalies);
        // A null exception gives the bare message. A non-negative prompt code is appended in
        // brackets, so 5 gives "...(5)". -2 adds "(UnknownHost)", and other negative codes add
        // nothing.
        if (e != null) {
            int code = IOExceptionUtil.getPromptCode(e);
            if (code >= 0) {
                strMsg += "(" + code + ")";
            } else if (code == -2) {
                strMsg += "(UnknownHost)";
            }
        }
        Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
    }

    private void showTipDialog(String contentStr, boolean isLockDialog) {
        dismissLoading();
        if (mDialog == null) {
            mDialog = new CommonTipDialog(mContext);
            initAlertDialog();
        }
        // The dialog is shown before its buttons are relabelled. Because one dialog is reused for
        // both lock and retry cases, the texts are reset on every call.
        mDialog.show();
        mDialog.mCancelBtn.setVisibility(View.VISIBLE);
        mDialog.mCancelBtn.setText(getResources().getString(R.string.Addevice_forget_password));
        mDialog.mContentTv.setText(contentStr);

        if (isLockDialog) {
            mDialog.mConfirmBtn.setText(getResources().getString(R.string.newbie_guide_text_1));
        } else {
            mDialog.mConfirmBtn.setText(getResources().getString(R.string.login_wrong_password_enter_again));
        }
        mDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
    }

    /**
     * SMS mode sends the raw code through MobileLoginViewModel. The password modes trim the input
     * and validate it before calling AccountLoginViewModel with the email, or the joined area code
     * and number.
     */
    private void doLogin() {
        if (mLoginType == OverseaLoginFragment.OVERSEA_SMS_LOGIN) {
            // 验证码登录
            showLoading();
            String verifyCode = mBinding.loginEdt.getText();
            mMobileLoginVM.doLogin(7, mAreaCode + mEmailOrPhone, verifyCode);
        } else {
            // 密码登录
            String password = mBinding.loginEdt.getText().trim();
            // Validation happens before showLoading, so rejected input never leaves a loading
            // indicator up.
            if (RegularUtil.isContainChinese(password)) {
                JAToast.show(mContext, R.string.cannot_contain_chinese);
                return;
            }
            if (RegularUtil.isContainSpace(password)) {
                JAToast.show(mContext, R.string.contain_space);
                return;
            }
            showLoading();
            mAccountLoginVM.login(
                    mLoginType == OverseaLoginFragment.OVERSEA_EMAIL_LOGIN ? 6 : 7,
                    mLoginType == OverseaLoginFragment.OVERSEA_EMAIL_LOGIN ? mEmailOrPhone : (mAreaCode + mEmailOrPhone),
                    password);
        }
    }

    private void onClickSendVerifyCode() {
        // No code is requested here. The gesture screen posts EVENT_REQUEST_SMS back through
        // VerifyEvent, and onEvent turns that into the actual request.
        UserLoginBtnClickLogger.clickAndUpload(5);
        GestureVerifyCodeActivity.startActivity(this, ActionType.TYPE_VERIFY_LOGIN);
    }

    private void onClickForgotPsw(View view) {
        String account = mLoginType == OverseaLoginFragment.OVERSEA_EMAIL_LOGIN ? mEmailOrPhone : mAreaCode + mEmailOrPhone;
        Bundle bundle = new Bundle();
        bundle.putInt("action_type", ActionType.TYPE_RESET_PASSWORD);
        bundle.putString("extra_area_code", mAreaCode);
        bundle.putInt("extra_login_type", mLoginType);
        bundle.putString("user_name", account);
        // CLEAR_TOP with SINGLE_TOP reuses an existing PswSettingsActivity in the task instead of
        // stacking another one; the bundle carries the joined account so the reset screen can
        // prefill it.
        RouterUtil.build("/ModuleLogin/PswSettingsActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .with(bundle).navigation(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before adding keeps repeated onResume calls from leaving this listener added
        // twice. Events are only handled between onResume and onStop.
        VerifyEvent.getInstance().removeListener(this);
        VerifyEvent.getInstance().addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        VerifyEvent.getInstance().removeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the pending ticks from writing to the binding after the screen is gone.
        resetTimeDown();
        VerifyEvent.getInstance().removeListener(this);
    }

    @Override
    public void onEvent(String event, Object... params) {
        if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_SMS, event)) {
            // Expects a String gesture code then an int code type; other types in params would
            // throw ClassCastException here.
            String gestureCode = (String) params[0];
            int codeType = (int) params[1];
            mMobileLoginVM.getVerifyCode(mAreaCode + mEmailOrPhone, gestureCode, codeType);
        } else if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_CANCEL, event)) {
            onVerifyRequestCancel();
        }
    }

    /**
     * 显示倒计时
     */
    private void showTimeDown() {
        // start on an existing timer restarts it from the full 120 seconds.
        if (mTimeDown == null) {
            mTimeDown = new VerifyCodeCountDown(120000L, 1000L);
        }
        mTimeDown.start();
    }

    private void resetTimeDown() {
        if (mTimeDown != null) {
            mTimeDown.cancel();
        }
    }

    private void onVerifyCodeError(int errorCode) {
        String message;
        switch (errorCode) {

            // 3201 gets a dedicated invalid-number message. Every other code is resolved through
            // LoginErrorCodeUtil.
            case 3201:
                message = getSourceString(SrcStringManager.SRC_login_invailid_phone_number);
                mBinding.loginEdt.showErrorTip(message);
                break;
            default:
                message = LoginErrorCodeUtil.getVerifyErrorMsg(mContext, errorCode);
                mBinding.loginEdt.showErrorTip(message);
                break;
        }
        // The failure is posted on VerifyEvent with its message and code, so other listeners such
        // as the gesture screen can react.
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, message, errorCode);
    }

    /**
     * 手势验证取消
     */
    private void onVerifyRequestCancel() {

    }

    /**
     * Each tick replaces the bottom-right action with the remaining seconds and a null listener,
     * so the action does nothing while counting down. onFinish restores a "regain" action that
     * requests a new code.
     */
    private class VerifyCodeCountDown extends CountDownTimer {
        private final long millisInFuture;

        public VerifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.millisInFuture = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // With 120000 ms total, the tick at 104000 ms remaining has 16000 ms elapsed, which is
            // over 15000, so the tip is shown and the flag is set.
            if (!showVerifyCodeTip && millisInFuture - millisUntilFinished > 15000) {
                showVerifyCodeActionTip();
                showVerifyCodeTip = true;
            }
            // Integer division truncates, so 119500 ms shows "119s".
            String tip = (millisUntilFinished / 1000) + "s";
            mBinding.loginEdt.setBottomRightAction(tip, null);
        }

        @Override
        public void onFinish() {
            // The tip is shown again when the countdown ends, regardless of showVerifyCodeTip.
            showVerifyCodeActionTip();
            String tip = getString(R.string.regain);
            mBinding.loginEdt.setBottomRightAction(tip, (view) -> {
                UserLoginBtnClickLogger.clickAndUpload(6);
                // The connection is checked before starting gesture verification again, so an
                // offline tap only shows a toast.
                if (!NetworkUtil.isNetworkConnected(mContext)) {
                    JAToast.show(mContext, getSourceString(SrcStringManager.SRC_network_anomalies));
                    return;
                }
                onClickSendVerifyCode();
            });
        }

        private void showVerifyCodeActionTip() {
            // The action tip opens VerifyCodeTipActivity in verify-login mode and logs the tap.
            mBinding.loginEdt.showActionTip(
                    getSourceString(R.string.login_No_verifica_received),
                    (view1 -> {
                        UserLoginBtnClickLogger.clickAndUpload(7);
                        RouterUtil.build("/ModuleLogin/VerifyCodeTipActivity")
                                .withInt("action_type", ActionType.TYPE_VERIFY_LOGIN)
                                .navigation(mContext);
                    }));
        }
    }
}
