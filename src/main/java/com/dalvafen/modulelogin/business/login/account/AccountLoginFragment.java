/*
 * Account-and-password login screen: it prefills the inputs from a cached list of previously used
 * accounts, or from an account name passed in the arguments, and enables the OK button only when
 * both fields hold text. initView wires the inputs and the protocol checkbox; initData creates
 * AccountLoginViewModel, observes its login and usual-user results, and requests the usual-user
 * list, whose arrival refreshes the prefilled fields. A login result hides the loading dialog,
 * then either opens the main activity and finishes the host activity, or turns the error code into
 * a field tip, a tip dialog or a toast. When the protocol group is visible and unchecked, login
 * waits for agreement in ProtocolTipDialog.
 */
package com.dalvafen.modulelogin.business.login.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.BaseFragment;
import com.dalvafen.modulelogin.business.login.IAgreeProtocol;
import com.dalvafen.modulelogin.business.login.account.usual.UsualLoginUserDialog;
import com.dalvafen.modulelogin.business.protocol.ProtocolTipDialog;
import com.dalvafen.modulelogin.business.protocol.ProtocolUtil;
import com.dalvafen.modulelogin.business.util.LoginActivityUtils;
import com.dalvafen.modulelogin.business.util.LoginDataCache;
import com.dalvafen.modulelogin.business.util.LoginErrorCodeUtil;
import com.dalvafen.modulelogin.business.util.OverseaLoginLoggerUtil;
import com.dalvafen.modulelogin.databinding.FragmentAccountLoginBinding;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

/**
 * 账号密码登录
 */
public class AccountLoginFragment extends BaseFragment<FragmentAccountLoginBinding> implements IAgreeProtocol {

    private static final String TAG = "AccountLoginFragment";

    private AccountLoginViewModel mViewModel;
    private CommonTipDialog mDialog;
    private UsualLoginUserDialog mLoginUserDialog;

    /**
     * Defaults to true and is replaced from the arguments in initView; when false, the register
     * action is blanked and a successful login uploads the oversea logger first.
     */
    private boolean mShowRegisterEntrance = true;
    /**
     * True only when the arguments carry a non-empty user_name; that account then overrides any
     * history prefill.
     */
    private boolean mHasOverSeaAccountFromRegister;
    private String mOverSeaAccountFromRegister = "";

    /**
     * Packs the three options read back later; a null userName reads back as "" through
     * getString's default, so it leaves mHasOverSeaAccountFromRegister false.
     */
    public static AccountLoginFragment newInstance(boolean checkLocked, boolean showRegisterEntrance, String userName) {
        AccountLoginFragment accountLoginFragment = new AccountLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("check_locked", checkLocked);
        bundle.putBoolean("show_register_entrance", showRegisterEntrance);
        bundle.putString("user_name", userName);
        accountLoginFragment.setArguments(bundle);
        return accountLoginFragment;
    }

    @Override
    protected FragmentAccountLoginBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentAccountLoginBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected void initView() {
        // Missing arguments give false here, even though both the field and the bundle default are
        // true.
        mShowRegisterEntrance = getArguments() != null && getArguments().getBoolean("show_register_entrance", true);
        mHasOverSeaAccountFromRegister = getArguments() != null && !getArguments().getString("user_name", "").isEmpty();

        // The button starts disabled at half alpha; each of the two text watchers below recomputes
        // it from both fields.
        mBinding.okButton.setEnabled(false);
        mBinding.okButton.setAlpha(0.5f);
        mBinding.okButton.setOnClickListener(this::onClickOK);

        UserCache cache = UserCache.getInstance();
        // The last-login label shows only for cached login type 0 with the register entrance on,
        // while any non-negative type pre-checks the protocol box.
        boolean showLastLogin = cache.getLoginType() == 0 && mShowRegisterEntrance;

        mBinding.lastLoginTv.setVisibility(showLastLogin ? View.VISIBLE : View.GONE);
        if (cache.getLoginType() >= 0) {
            mBinding.protocolCb.setChecked(true);
        }

        mBinding.accountEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean input) {
                boolean enable = input && !TextUtils.isEmpty(mBinding.pswEdt.getText());
                mBinding.okButton.setEnabled(enable);
                mBinding.okButton.setAlpha(enable ? 1.0f : 0.5f);

                // Every account edit clears the password, then restores the stored password of the
                // first cached user whose name equals the text exactly, so a changed account never
                // keeps another account's password.
                mBinding.pswEdt.setText("");
                String account = mBinding.accountEdt.getText();
                for (UsualLoginUserInfo info : LoginDataCache.getUsualLoginUserList()) {
                    if (account.equals(info.getName())) {
                        mBinding.pswEdt.setText(info.getPassword());
                        break;
                    }
                }
            }
        });

        mBinding.pswEdt.setEditType(JALoginEditText.EditType.PASSWORD);
        mBinding.pswEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean input) {
                boolean enable = input && !TextUtils.isEmpty(mBinding.accountEdt.getText());
                mBinding.okButton.setEnabled(enable);
                mBinding.okButton.setAlpha(enable ? 1.0f : 0.5f);
            }
        });

        if (mShowRegisterEntrance) {
            mBinding.pswEdt.setBottomLeftAction(getString(R.string.register), this::onClickRegister);
        } else {
            mBinding.pswEdt.setBottomLeftAction("", null);
        }
        mBinding.pswEdt.setBottomRightAction(getString(R.string.Addevice_forget_password), this::onClickForgotPsw);

        // 协议相关
        initProtocol();
        // 设置登录过的历史用户列表
        updateUsualLoginUserData();
    }

    /**
     * Builds one span text from the lead-in string plus the user and privacy policy texts;
     * LinkMovementMethod makes its spans clickable, the transparent highlight colour hides the tap
     * highlight, and a click on the view toggles the checkbox.
     */
    private void initProtocol() {
        mBinding.protocolGroup.setVisibility(View.VISIBLE);
        Context context = requireContext();
        SpanText spanText = ProtocolUtil.getProtocolSpanText(context, getString(R.string.login_to_agree) + ProtocolUtil.getUserPolicy(context) + ProtocolUtil.getPrivacyPolicy(context));
        mBinding.agreeProtocolTv.setText(spanText);
        mBinding.agreeProtocolTv.setHighlightColor(getResources().getColor(R.color.src_trans));
        mBinding.agreeProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.agreeProtocolTv.setOnClickListener(this::onClickProtocolTv);
    }

    /**
     * Runs once, when mDialog is first created; cancel, labelled as forgot password, opens that
     * flow, and confirm clears and refocuses the password field for another try.
     */
    private void initAlertDialog() {
        mDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void cancel(View v) {
                mDialog.dismiss();
                onClickForgotPsw(v);
            }

            @Override
            public void confirm(View v) {
                mDialog.dismiss();
                mBinding.pswEdt.setText("");
                mBinding.pswEdt.requestFocus();
            }

            @Override
            public void dismiss(boolean fromUser) {

            }
        });
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider(this).get(AccountLoginViewModel.class);
        // Each result first hides the loading dialog shown by doLogin, then branches to success,
        // network error, or the error-code handling in onLoginError.
        mViewModel.getLoginResult().observe(this, result -> {
            showLoadingDialog(false);
            if (result.isSuccess()) {
                onLoginSuccess();
            } else if (result.isNetworkError()) {
                showNetworkError(result.getIOException());
            } else {
                onLoginError(result);
            }
        });

        mViewModel.getUsualLoginUserResult().observe(this, result -> {
            // The list is stored in LoginDataCache before the refresh, so the account watcher and
            // updateUsualLoginUserData both read the new list.
            LoginDataCache.setUsualLoginUserList(result.getUsualLoginUserList());
            updateUsualLoginUserData();
        });

        // The lock dialog appears at once only when the caller asked for a lock check and the view
        // model reports the account locked.
        if (getArguments() != null && getArguments().getBoolean("check_locked")
                && mViewModel.checkAccountLocked()) {
            showTipDialog(getSourceString(SrcStringManager.SRC_login_wrong_password_abnormal), true);
        }

        // 获取历史登录账号信息
        mViewModel.getUsualLoginUsers();
    }

    /**
     * Finishing the host activity after starting the main one removes the login screen from the
     * back stack.
     */
    private void onLoginSuccess() {
        if (!mShowRegisterEntrance) {
            OverseaLoginLoggerUtil.uploadLogger(false);
        }

        Activity activity = requireActivity();
        LoginActivityUtils.goMainActivity(activity);
        activity.finish();
    }

    private void onLoginError(AccountLoginResult result) {
        final int errorCode = result.getErrorCode();
        final int time = result.getTimes();
        // Codes 3208 and 3209 mark the password field, with times 0 giving the lock dialog and any
        // other value the retry dialog; 3210 marks the account field, 3011 logs and shows the lock
        // dialog, and any other code becomes a toast.
        switch (errorCode) {
            case 3208:
            case 3209:
                mBinding.pswEdt.showErrorTip(getString(R.string.device_password_error));
                if (time == 0) {
                    showTipDialog(getSourceString(SrcStringManager.SRC_login_wrong_password_abnormal), true);
                } else {
                    // 提示重新输入
                    String content = getSourceString(SrcStringManager.SRC_login_wrong_password_enter);
                    // A format failure, such as a specifier that cannot take an int, is ignored
                    // and the unformatted text is shown; otherwise times, e.g. 2, is inserted into
                    // the text.
                    try {
                        content = String.format(content, time);
                    } catch (Exception ignore) {
                    }
                    showTipDialog(content, false);
                }
                break;
            case 3210:
                mBinding.accountEdt.showErrorTip(getString(R.string.login_Account_does));
                break;
            case 3011:
                JALog.i(TAG, "锁定账号3011");
                mBinding.pswEdt.showErrorTip(getString(R.string.device_password_error));
                showTipDialog(getSourceString(SrcStringManager.SRC_login_wrong_password_abnormal), true);
                break;
            default:
                showToast2(LoginErrorCodeUtil.getLoginErrorMsg(getContext(), errorCode));
                break;
        }
    }

    void onClickRegister(View view) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target and drops activities
        // stacked above it.
        RouterUtil.build("/ModuleLogin/RegisterSecurityAuthActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(getContext());
    }

    void onClickForgotPsw(View view) {
        // The current account text is passed on as user_name.
        RouterUtil.build("/ModuleLogin/ForgotPswSecurityAuthActivity")
                .withString("user_name", mBinding.accountEdt.getText())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(getContext());
    }

    /**
     * The dialog is built lazily and reused, so every call resets content and button labels:
     * cancel always reads forgot password, and confirm gets a lock label or a re-enter label
     * depending on isLockDialog.
     */
    private void showTipDialog(String contentStr, boolean isLockDialog) {
        showLoadingDialog(false);

        if (null == mDialog) {
            mDialog = new CommonTipDialog(requireContext());
            initAlertDialog();
        }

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

    /*
     * 是否已经同意协议
     * */
    @Override
    public boolean isAgreed() {
        // Agreement is only the checkbox state, so clicking the protocol text also changes this
        // answer.
        return mBinding.protocolCb.isChecked();
    }

    /**
     * 同意协议
     */
    @Override
    public void agreeProtocol() {
        mBinding.protocolCb.setChecked(true);
    }

    void onClickProtocolTv(View view) {
        mBinding.protocolCb.setChecked(!mBinding.protocolCb.isChecked());
    }

    /*
     * 点击登录
     * */
    void onClickOK(View view) {
        // The checks below see only trimmed values, and the trimmed values are what doLogin sends.
        String account = mBinding.accountEdt.getText().trim();
        String psw = mBinding.pswEdt.getText().trim();

        if (RegularUtil.isContainChinese(account) || RegularUtil.isContainChinese(psw)) {
            showToast2(R.string.cannot_contain_chinese);
            return;
        }
        if (RegularUtil.isContainSpace(account) || RegularUtil.isContainSpace(psw)) {
            showToast2(R.string.contain_space);
            return;
        }

        //显示协议对话框
        if (mBinding.protocolGroup.getVisibility() == View.VISIBLE && !mBinding.protocolCb.isChecked()) {
            // Login is deferred here: agreeing checks the box and logs in with the account and
            // password captured at click time, not the fields' later contents.
            ProtocolTipDialog dialog = new ProtocolTipDialog(getContext(), null, view1 -> {
                // 点击同意 执行 登录
                mBinding.protocolCb.setChecked(true);
                doLogin(account, psw);
            });
            dialog.show();
            return;
        }
        // 调用登录接口
        doLogin(account, psw);
    }

    private void doLogin(String account, String psw) {
        // The loading dialog stays up until the login result observer hides it.
        showLoadingDialog(true);
        mViewModel.login(0, account, psw);
    }

    private void onHistoryClick(View view) {
        // Hides the keyboard, then shows the usual-user dialog, built once and reused; a null pick
        // empties both fields, otherwise the chosen user fills them.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        if (mLoginUserDialog == null) {
            mLoginUserDialog = new UsualLoginUserDialog(getContext(), false, info -> {
                if (info == null) {
                    clearInput();
                } else {
                    updateUserInfoView(info);
                }
            });
        }
        mLoginUserDialog.show();
    }

    /**
     * 自动填写账号
     *
     * @param account 要填入登录页面的账号
     */
    public void setAccount(String account) {
        // The password is cleared before the account changes, so a previous account's password is
        // not left behind.
        mBinding.pswEdt.setText("");
        mBinding.accountEdt.setText(account);
    }

    /**
     * 更新账号下拉列表信息
     */
    public void updateUsualLoginUserData() {
        // An empty cache falls back to the registered account from the arguments, or to empty
        // fields; otherwise the first cached user, at index 0, is shown.
        if (LoginDataCache.getUsualLoginUserList().isEmpty()) {
            if (mHasOverSeaAccountFromRegister) {
                updateOverSeaAccountFromRegister();
            } else {
                clearInput();
            }
        } else {
            updateUserInfoView(LoginDataCache.getUsualLoginUserList().get(0));
        }
    }

    /**
     * 海外注册成功后自动填写账号
     */
    private void updateOverSeaAccountFromRegister() {
        // Both callers reach this only when mHasOverSeaAccountFromRegister is true, which required
        // non-null arguments, so getArguments is not null here.
        mOverSeaAccountFromRegister = getArguments().getString("user_name", "");
        mBinding.accountEdt.setText(mOverSeaAccountFromRegister);
        // The history action stays available so a cached account can still be chosen instead.
        mBinding.accountEdt.showHistoryAction(this::onHistoryClick);
        mBinding.pswEdt.setText("");

        showSoftInput(mBinding.pswEdt);
    }

    private void clearInput() {
        mBinding.accountEdt.setText("");
        mBinding.accountEdt.hideHistoryAction();

        mBinding.pswEdt.setText("");

        showSoftInput(mBinding.accountEdt);
    }

    private void updateUserInfoView(UsualLoginUserInfo usualLoginUser) {
        String userName = usualLoginUser.getName();
        // The name is saved as the usual login name even when a registered account from the
        // arguments overrides what is shown.
        UserCache.getInstance().setUsualLoginName(userName);

        if (mHasOverSeaAccountFromRegister) {
            updateOverSeaAccountFromRegister();
        } else {
            mBinding.accountEdt.setText(userName);
            mBinding.accountEdt.showHistoryAction(this::onHistoryClick);
            // 默认自动填写上次输入的密码
            if (!TextUtils.isEmpty(usualLoginUser.getPassword())) {
                mBinding.pswEdt.setText(usualLoginUser.getPassword());
            } else {
                // With no stored password, focus and the keyboard go to the password field
                // instead.
                showSoftInput(mBinding.pswEdt);
            }
        }
    }

    private void showSoftInput(final View view) {
        // 延迟获取焦点并弹出软键盘
        mHandler.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) view.getContext().
                    getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(view, 0);
        }, 60);
    }
}
