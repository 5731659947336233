/*
 * Runs the overseas login screen in either email or phone mode, chosen by the fragment argument.
 * When the view is set up, the input is configured, the protocol checkbox is prepared and the last
 * used account is prefilled from cached users or the stored phone history. A login click validates
 * the input, makes sure the protocol is accepted, then either logs in with a remembered password
 * or first asks whether the account exists. Observers on the two ViewModels route each result to
 * the register page, the next login step, the main screen or an error message. The fields
 * mAreaCode, mEmailOrPhone and mPassword are shared state, written by history prefill, input
 * clearing and the click handler, and read when requests and navigation extras are built.
 */
package com.dalvafen.modulelogin.business.login.overseas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.base.LoginEnum.ActionType;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.BaseFragment;
import com.dalvafen.modulelogin.business.login.IAgreeProtocol;
import com.dalvafen.modulelogin.business.login.account.AccountLoginResult;
import com.dalvafen.modulelogin.business.login.account.AccountLoginViewModel;
import com.dalvafen.modulelogin.business.login.account.usual.UsualLoginUserDialog;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDB;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneDao;
import com.dalvafen.modulelogin.business.login.mobile.db.LoginPhoneEntity;
import com.dalvafen.modulelogin.business.login.mobile.history.LoginPhoneDialog;
import com.dalvafen.modulelogin.business.protocol.ProtocolTipDialog;
import com.dalvafen.modulelogin.business.protocol.ProtocolUtil;
import com.dalvafen.modulelogin.business.util.LoginActivityUtils;
import com.dalvafen.modulelogin.business.util.LoginDataCache;
import com.dalvafen.modulelogin.business.util.LoginErrorCodeUtil;
import com.dalvafen.modulelogin.business.util.OverseaLoginLoggerUtil;
import com.dalvafen.modulelogin.databinding.FragmentOverseaLoginBinding;
import com.dalvafen.modulelogin.view.JALoginEditText;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;

import java.util.ArrayList;
import java.util.List;

public class OverseaLoginFragment extends BaseFragment<FragmentOverseaLoginBinding> implements IAgreeProtocol {

    /**
     * Mode values stored under the "overseaLoginType" argument; branches in this class compare
     * against OVERSEA_EMAIL_LOGIN, and other values mostly follow the phone branches.
     */
    public static final int OVERSEA_EMAIL_LOGIN = 1;

    public static final int OVERSEA_PHONE_LOGIN = 2;

    public static final int OVERSEA_SMS_LOGIN = 3;

    /**
     * {@link #OVERSEA_EMAIL_LOGIN}或者{@link #OVERSEA_PHONE_LOGIN}
     */
    private int mLoginType;
    /**
     * Area code of the current phone account; stays empty in email mode, reset to "" by clearInput
     * and may be null before anything sets it, which TextUtils.isEmpty tolerates.
     */
    private String mAreaCode;
    private String mEmailOrPhone;
    /**
     * Remembered password from a history entry; non-empty means doLogin logs in directly instead
     * of checking whether the account exists.
     */
    private String mPassword;

    private OverseaLoginViewModel mViewModel;
    private AccountLoginViewModel mAccountLoginVM;

    private UsualLoginUserDialog mLoginUserDialog;
    private LoginPhoneDialog mLoginPhoneDialog;
    private LoginPhoneDao mLoginPhoneDao;
    /**
     * Main-thread handler for the delayed jump after a password error; its callbacks are dropped
     * in onDestroyView so the jump cannot fire after the view is gone.
     */
    private final Handler mDelayHandler = new Handler(Looper.getMainLooper());

    /**
     * Stores the mode in the arguments; initView reads it back with email mode as the default when
     * the key is absent.
     */
    public static OverseaLoginFragment newInstance(int overseaLoginType) {
        OverseaLoginFragment fragment = new OverseaLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("overseaLoginType", overseaLoginType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected FragmentOverseaLoginBinding bindView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflates without the container, so container and attachToRoot are ignored.
        return FragmentOverseaLoginBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        mLoginType = getArguments().getInt("overseaLoginType", OVERSEA_EMAIL_LOGIN);

        // The login button starts disabled at half opacity; the text watcher re-enables it once
        // the input has text.
        mBinding.loginTv.setEnabled(false);
        mBinding.loginTv.setAlpha(0.5f);

        // 非第一次进入登录界面默认勾选同意协议
        if (UserCache.getInstance().getLoginType() >= 0) {
            mBinding.protocolCb.setChecked(true);
        }

        // Input setup must come before updateUsualLoginUserData, which relies on the edit type and
        // area text already being in place.
        initEditText();
        initProtocol();

        // Tapping the agreement text toggles the checkbox, while the link spans inside it are
        // handled by LinkMovementMethod.
        mBinding.agreeProtocolTv.setOnClickListener(v -> mBinding.protocolCb.setChecked(!mBinding.protocolCb.isChecked()));
        mBinding.loginTv.setOnClickListener(this::onClickLogin);

        updateUsualLoginUserData();
    }

    @Override
    protected void initData() {
        // Both ViewModels are scoped to this fragment, so they and their LiveData survive
        // configuration changes together with it.
        mViewModel = new ViewModelProvider(this).get(OverseaLoginViewModel.class);
        mAccountLoginVM = new ViewModelProvider(this).get(AccountLoginViewModel.class);

        // Result 0 sends the user to registration, 1 to the next login step, and any other value
        // is shown raw in a toast; the loading dialog is closed first in every case.
        mViewModel.checkAccountExist.observe(this, result -> {
            showLoadingDialog(false);
            if (result == 0) {
                jumpToRegisterPage();
            } else if (result == 1) {
                gotoOverseaLoginNextActivity();
            } else {
                JAToast.show(requireContext(), "LOGIN FAIL: " + result);
            }
        });

        mAccountLoginVM.getLoginResult().observe(this, accountLoginResult -> {
            showLoadingDialog(false);
            if (accountLoginResult.isSuccess()) {
                onLoginSuccess();
            } else if (accountLoginResult.isNetworkError()) {
                showNetworkError(accountLoginResult.getIOException());
            } else {
                // Error code 3210 is routed to registration like a missing account; every other
                // failure goes to onLoginError.
                if (accountLoginResult.getErrorCode() == 3210) {
                    jumpToRegisterPage();
                } else {
                    onLoginError(accountLoginResult);
                }
            }
        });
    }

    private void jumpToRegisterPage() {
        // Registration gets the plain email in email mode, or area text plus number in phone mode,
        // together with the separate area code and mode.
        String accountType = mLoginType == OVERSEA_EMAIL_LOGIN ? mEmailOrPhone : getPhoneNumberWithAreaCode();
        Bundle bundle = new Bundle();
        bundle.putInt("action_type", ActionType.TYPE_REGISTER);
        bundle.putString("user_name", accountType);
        bundle.putString("extra_area_code", mAreaCode);
        bundle.putInt("extra_login_type", mLoginType);
        // CLEAR_TOP with SINGLE_TOP reuses an existing PswSettingsActivity on the back stack
        // instead of stacking another copy.
        RouterUtil.build("/ModuleLogin/PswSettingsActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .with(bundle)
                .navigation(requireContext());
    }

    void onClickRegister(View v) {
        RouterUtil.build("/ModuleLogin/RegisterSecurityAuthActivity").addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation(requireContext());
    }

    private void initEditText() {
        if (mLoginType == OVERSEA_EMAIL_LOGIN) {
            mBinding.emailOrPhoneEdt.setEditType(JALoginEditText.EditType.EMAIL);
            mBinding.emailOrPhoneEdt.setLabelText(getString(R.string.email));
            mBinding.emailOrPhoneEdt.setHint(getString(R.string.register_hint_text));
        } else {
            mBinding.emailOrPhoneEdt.setEditType(JALoginEditText.EditType.PHONE);
            mBinding.emailOrPhoneEdt.setLabelText(getString(R.string.phone_number));
            mBinding.emailOrPhoneEdt.setHint(getString(R.string.login_enter_phone_number));
            mBinding.emailOrPhoneEdt.showAreaText();
        }
        // The bottom tip, register action and later the text watcher all pick the email or phone
        // wording from the same mode test, so they stay consistent.
        mBinding.emailOrPhoneEdt.showBottomTip(getString(mLoginType == OVERSEA_EMAIL_LOGIN ?
                R.string.login_enter_email_to_log_in : R.string.login_enter_these_to_log_in));
        mBinding.emailOrPhoneEdt.setBottomRightVisible(true);
        mBinding.emailOrPhoneEdt.setBottomTipMaxWidth(260);
        mBinding.emailOrPhoneEdt.setBottomRightAction(getString(R.string.login_Register),
                this::onClickRegister);

        // 输入框监听
        mBinding.emailOrPhoneEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasInput) {
                mBinding.loginTv.setEnabled(hasInput);
                mBinding.loginTv.setAlpha(hasInput ? 1f : 0.5f);
                if (!hasInput && mLoginType == OVERSEA_PHONE_LOGIN) {
                    // 手机号登录模式下，输入框内容为空时才显示地区码
                    mBinding.emailOrPhoneEdt.showAreaText();
                }
                // Clearing the input drops any remembered password and unlocks the field, so a
                // newly typed account goes through the existence check rather than a direct login.
                if (!hasInput) {
                    mPassword = "";
                    mBinding.emailOrPhoneEdt.setEditable(true);
                    mBinding.emailOrPhoneEdt.showBottomTip(getString(mLoginType == OVERSEA_EMAIL_LOGIN ? R.string.login_enter_email_to_log_in
                            : R.string.login_enter_these_to_log_in));
                    mBinding.emailOrPhoneEdt.setBottomRightVisible(true);
                }
                if (hasInput) {
                    mBinding.emailOrPhoneEdt.hideAlertView();
                }
            }
        });
    }

    private void initProtocol() {
        Context context = requireContext();
        SpanText agreeSpan = ProtocolUtil.getProtocolSpanText(context, getString(R.string.login_to_agree)
                + ProtocolUtil.getUserPolicy(context) + ProtocolUtil.getPrivacyPolicy(context));
        mBinding.agreeProtocolTv.setText(agreeSpan);
        // A transparent highlight color means tapping a protocol link leaves no visible highlight
        // on the text.
        mBinding.agreeProtocolTv.setHighlightColor(getResources().getColor(R.color.src_trans));
        mBinding.agreeProtocolTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    void onClickLogin(View v) {
        mEmailOrPhone = mBinding.emailOrPhoneEdt.getText();
        if (mLoginType == OVERSEA_EMAIL_LOGIN) {
            // Email mode only checks the format; phone mode checks for empty input first, then
            // strips the area code and validates the number against it.
            if (!RegularUtil.checkMailFormat(mEmailOrPhone)) {
                mBinding.emailOrPhoneEdt.showErrorTip(getString(R.string.email_error_tips));
                return;
            }
        } else {
            if (TextUtils.isEmpty(mEmailOrPhone)) {
                mBinding.emailOrPhoneEdt.showErrorTip(getString(R.string.login_enter_number_first));
                return;
            }
            mAreaCode = mBinding.emailOrPhoneEdt.getAreaText();
            // When the typed text starts with "+", the area text is removed from it; for example
            // area "+44" and input "+447700900123" leave "7700900123" for validation.
            if (mEmailOrPhone.startsWith("+")) {
                mEmailOrPhone = mEmailOrPhone.replace(mAreaCode, "");
            }
            if (!RegularUtil.isPhoneNumber(mAreaCode, mEmailOrPhone)) {
                mBinding.emailOrPhoneEdt.showErrorTip(getString(R.string.login_enter_correct_number));
                return;
            }
        }

        // Without agreement a tip dialog is shown, and its confirm action checks the box and
        // continues the login, so doLogin runs only after agreement.
        if (!mBinding.protocolCb.isChecked()) {
            new ProtocolTipDialog(getContext(), null, v1 -> {
                mBinding.protocolCb.setChecked(true);
                doLogin();
            }).show();
        } else {
            doLogin();
        }
    }

    private void doLogin() {
        showLoadingDialog(true);
        if (!TextUtils.isEmpty(mPassword)) {
            // 已记录过账号密码直接走登录
            mAccountLoginVM.login(mLoginType == OVERSEA_EMAIL_LOGIN ? 6 : 7,
                    mLoginType == OVERSEA_EMAIL_LOGIN ? mEmailOrPhone : getPhoneNumberWithAreaCode(), mPassword);
        } else {
            // 检测账号是否存在
            mViewModel.checkAccount(mLoginType == OVERSEA_EMAIL_LOGIN ? mEmailOrPhone : getPhoneNumberWithAreaCode());
        }
    }

    private void onLoginSuccess() {
        // 上报日志
        OverseaLoginLoggerUtil.uploadLogger(false);
        // The host activity is finished after starting the main screen, so back does not return to
        // login.
        Activity activity = requireActivity();
        LoginActivityUtils.goMainActivity(activity);
        activity.finish();
    }

    private void onLoginError(AccountLoginResult result) {
        int code = result.getErrorCode();
        result.getTimes();
        // These three codes show a password mismatch toast, then after 2000 ms open the next step
        // page, where the user can continue instead of retrying the stored password.
        if (code == 3011
                || code == 3208
                || code == 3209) {
            JAToast.show(requireContext(), getString(R.string.password_not_match));
            mDelayHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gotoOverseaLoginNextActivity();
                }
            }, 2000);
        } else {
            showToast2(LoginErrorCodeUtil.getLoginErrorMsg(getContext(), code));
        }
    }

    /**
     * 跳转到海外登录的下一步页面
     */
    private void gotoOverseaLoginNextActivity() {
        // Passes the area text currently shown in the input, not mAreaCode, along with the account
        // and mode; it is started without an explicit context.
        RouterUtil.build("/ModuleLogin/OverseaLoginNextActivity")
                .withString("extra_area_code", getPhoneAreaCode())
                .withString("extra_email_or_phone", mEmailOrPhone)
                .withInt("extra_login_type", mLoginType)
                .navigation();
    }

    /**
     * 更新历史账号布局
     */
    public void updateUsualLoginUserData() {
        // Email mode prefills from the cached usual users, keeping only names in mail format;
        // phone mode observes the stored phone history instead.
        if (mLoginType == OVERSEA_EMAIL_LOGIN) {
            // 邮箱
            List<UsualLoginUserInfo> usualLoginUserList = new ArrayList<>();
            List<UsualLoginUserInfo> list = LoginDataCache.getUsualLoginUserList();
            for (UsualLoginUserInfo info : list) {
                if (RegularUtil.checkMailFormat(info.getName())) {
                    usualLoginUserList.add(info);
                }
            }
            // No usable email entry leaves the field empty and editable and removes the history
            // button.
            if (usualLoginUserList.isEmpty()) {
                clearInput(true);
                return;
            }
            // The first matching cached entry is prefilled.
            UsualLoginUserInfo info = usualLoginUserList.get(0);
            updateUserInfoView(info.getName(), info.getPassword());
            mBinding.emailOrPhoneEdt.showHistoryAction(this::showEmailHistory);
        } else {
            // 手机号
            mLoginPhoneDao = LoginPhoneDB.instance(getContext()).loginPhoneDao();
            // The history LiveData can emit many times; each emission trims, prefills and may
            // clear the input again.
            mLoginPhoneDao.getPhoneHistory().observe(this, loginPhoneEntities -> {
                List<LoginPhoneEntity> delList = new ArrayList<>();
                // Only the first seven entries are kept; with 10 entries, delList holds entries 7
                // to 9 and the list shrinks to 7 before display.
                if (loginPhoneEntities.size() > 7) {
                    // 列表只显示7条记录，复制一份以免原列表修改后视图失效
                    delList = new ArrayList<>(loginPhoneEntities.subList(7, loginPhoneEntities.size()));
                }
                if (!delList.isEmpty()) {
                    // 从缓存中将多余的账号记录删除
                    loginPhoneEntities.removeAll(delList);
                    deletePhoneHistory(delList);
                }
                if (!loginPhoneEntities.isEmpty()) {
                    // 显示账号信息
                    showPhoneHistory(loginPhoneEntities);
                } else {
                    clearInput(true);
                    mBinding.emailOrPhoneEdt.showAreaText();
                }
            });
        }
    }

    private void updateUserInfoView(String emailOrPhone, String password) {
        // The raw account without area code is kept in mEmailOrPhone, and only the shown text gets
        // the area prefix, so getPhoneNumberWithAreaCode does not add it twice.
        mEmailOrPhone = emailOrPhone;
        mPassword = password;
        UserCache.getInstance().setUsualLoginName(emailOrPhone);
        if (!TextUtils.isEmpty(mAreaCode)) {
            mBinding.emailOrPhoneEdt.setAreaText(mAreaCode);
            emailOrPhone = mAreaCode + emailOrPhone;
        }
        mBinding.emailOrPhoneEdt.setText(emailOrPhone);
        mBinding.emailOrPhoneEdt.hideAreaText();
        // A prefilled account is locked; the user must clear it through the text watcher or the
        // history dialog before typing another.
        mBinding.emailOrPhoneEdt.setEditable(false);
        mBinding.emailOrPhoneEdt.hideBottomTextView();
        mBinding.emailOrPhoneEdt.setBottomRightVisible(false);
    }

    private void showEmailHistory(View view) {
        // The keyboard is hidden first so it does not cover the history dialog.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The dialog is created once and reused; choosing nothing clears the input but keeps the
        // history button.
        if (mLoginUserDialog == null) {
            mLoginUserDialog = new UsualLoginUserDialog(getContext(), true, info -> {
                if (info == null) {
                    clearInput(false);
                } else {
                    updateUserInfoView(info.getName(), info.getPassword());
                }
            });
        }
        mLoginUserDialog.show();
    }

    private void showPhoneHistory(List<LoginPhoneEntity> loginPhoneEntities) {
        // The newest stored phone entry is prefilled; its area code must be set before
        // updateUserInfoView, which uses it for the shown prefix.
        LoginPhoneEntity loginPhoneEntity = loginPhoneEntities.get(0);
        mAreaCode = loginPhoneEntity.area;
        mEmailOrPhone = loginPhoneEntity.phone;
        mPassword = loginPhoneEntity.password;
        updateUserInfoView(mEmailOrPhone, mPassword);
        // The dialog and the history button are set up only on the first emission, so the dialog
        // keeps the list it was created with.
        if (mLoginPhoneDialog == null) {
            mLoginPhoneDialog = new LoginPhoneDialog(requireContext(), true, loginPhoneEntities, information -> {
                // A null choice clears the account and shows the area picker again; a real entry
                // sets its area code before it is prefilled.
                if (information == null) {
                    clearInput(false);
                    mBinding.emailOrPhoneEdt.showAreaText();
                } else {
                    mBinding.emailOrPhoneEdt.hideAreaText();
                    mAreaCode = information.area;
                    updateUserInfoView(information.phone, information.password);
                }
            });
            mBinding.emailOrPhoneEdt.showHistoryAction(view -> mLoginPhoneDialog.show());
        }
    }

    /**
     * 在后台线程删除多余的手机号历史记录
     */
    private void deletePhoneHistory(List<LoginPhoneEntity> delList) {
        // Runs off the main thread because the delete goes to the database.
        ThreadUtils.runOnCacheThread(() -> mLoginPhoneDao.delete(delList));
    }

    /**
     * The flag chooses whether the history button is hidden; history dialogs pass false so the
     * user can reopen the list.
     */
    private void clearInput(boolean hideHistoryAction) {
        mAreaCode = "";
        mEmailOrPhone = "";
        mPassword = "";
        mBinding.emailOrPhoneEdt.setText("");
        mBinding.emailOrPhoneEdt.setEditable(true);
        if (hideHistoryAction) {
            mBinding.emailOrPhoneEdt.hideHistoryAction();
        }
        showSoftInput(mBinding.emailOrPhoneEdt);
    }

    private void showSoftInput(final View view) {
        // Focus and keyboard are requested after 60 ms rather than right away.
        mHandler.postDelayed(() -> {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }, 60);
    }

    @Override
    public boolean isAgreed() {
        // IAgreeProtocol lets the host read and set agreement, with the checkbox as the single
        // source of truth.
        return mBinding.protocolCb.isChecked();
    }

    @Override
    public void agreeProtocol() {
        mBinding.protocolCb.setChecked(true);
    }

    @Override
    public void onDestroyView() {
        // Pending delayed navigation is dropped before the view is torn down.
        mDelayHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * 获取用户选择的手机区号
     *
     * @return 手机区号
     */
    private String getPhoneAreaCode() {
        return mBinding.emailOrPhoneEdt.getAreaText();
    }

    /**
     * 获取手机号码+区号字符串
     *
     * @return 区号+手机号
     */
    public String getPhoneNumberWithAreaCode() {
        // Always prefixes the current area text, so in email mode the result is only meaningful
        // where callers use it for phone accounts.
        return mBinding.emailOrPhoneEdt.getAreaText() + mEmailOrPhone;
    }
}
