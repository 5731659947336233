/*
 * Shared base for password-change screens. Subclasses supply the view binding, view setup, field
 * clearing and optionally error handling, while this class wires the back button, creates two
 * ViewModels and observes their LiveData. A submit in a subclass calls ModifyPasswordViewModel,
 * and its result either clears the fields and shows a dialog whose dismissal logs out and restarts
 * at login, or goes to handleError. SMS requests arrive through VerifyEvent and are forwarded to
 * ForgotPswViewModel, and a successful code request opens the verification screen.
 */
package com.bradelor.moduleperson.business.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.widget.PasswordEditText;
import com.dalvafen.modulelogin.business.security.forgot.ForgotPswViewModel;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

public abstract class BaseModifyPasswordActivity<VB extends ViewBinding> extends BaseActivity implements VerifyEvent.OnEventListener {

    protected ImageView commonTitleBackIv;
    /**
     * isModifying blocks repeat submissions until a result arrives. mSuccess is set once a change
     * succeeds and decides whether the result dialog is locked and logs out on dismissal.
     */
    protected boolean isModifying, mSuccess;
    protected VB mBinding;
    protected ModifyPasswordViewModel mViewModel;
    protected ForgotPswViewModel mForgotPswViewModel;
    //是否展示验证弹窗处理
    protected boolean isShowVerityTip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindView runs before setContentView and initView runs after the back icon is found, so
        // subclasses can use mBinding in initView. initData runs last, once the views are ready.
        mBinding = bindView();
        setContentView(mBinding.getRoot());
        setStatusBar();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.src_c56));
        commonTitleBackIv = findViewById(R.id.common_title_back_iv);
        commonTitleBackIv.setOnClickListener(this::onClickBack);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only screens that set isShowVerityTip in initView listen for VerifyEvent. Removing
        // before adding means repeated resumes do not stack registrations.
        if (isShowVerityTip) {
            VerifyEvent.getInstance().removeListener(this);
            VerifyEvent.getInstance().addListener(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistered on every stop, so SMS requests are handled only while the screen is between
        // onResume and onStop.
        VerifyEvent.getInstance().removeListener(this);
    }


    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    private void initData() {
        mViewModel = new ViewModelProvider(this).get(ModifyPasswordViewModel.class);
        mViewModel.getModifyPasswordResult().observe(this, result -> {
            dismissLoading();
            isModifying = false;
            if (result.isSuccess()) {
                mSuccess = true;
                clearEditText();
                showModifyDialog();
            } else {
                handleError(result.getErrorCode(), result.getIOException());
            }
        });

        mForgotPswViewModel = new ViewModelProvider(this).get(ForgotPswViewModel.class);
        mForgotPswViewModel.getVerifyCodeResult().observe(this, result -> {
            if (result.isSuccess()) {
                onGetVerifyCodeSuccess();
                return;
            }
            // Network failures get a generic toast, and other failures are mapped from the server
            // error code to text.
            if (result.isNetworkError()) {
                JAToast2.makeText(this, getString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_LONG).show();
                return;
            }
            onVerifyError(result.getErrorCode());
        });
    }

    protected void onGetVerifyCodeSuccess() {
        RouterUtil.build("/ModulePerson/VerifyModifyPswActivity")
                .navigation(this);
    }

    private void onVerifyError(int errorCode) {
        JAToast2.makeText(this, ServerErrorCodeToString.getBackString(
                this, errorCode), Toast.LENGTH_LONG).show();
    }

    protected abstract VB bindView();

    protected abstract void initView();


    void onClickBack(View view) {
        onBackPressed();
    }

    protected abstract void clearEditText();

    /**
     * The default failure feedback is a generic image toast. Subclasses override this to show
     * field-specific errors first.
     */
    protected void handleError(int errorCode, IOException exception) {
        showImageToast(R.mipmap.equipment_tip_1, R.string.person_setup_failed_try);
    }

    private void showModifyDialog() {
        CommonTipDialog dialog = new CommonTipDialog(this);
        dialog.show();
        // Both ASCII and full-width commas become line breaks, so either form of the string splits
        // into lines.
        String tip = getString(R.string.person_new_password_next)
                .replace(",", "\n")
                .replace("，", "\n");
        dialog.mContentTv.setText(tip);
        dialog.mConfirmBtn.setText(R.string.newbie_guide_text_1);
        dialog.hideCancelBtn();
        // After success the dialog cannot be cancelled by back or by an outside touch, so it
        // closes only through dismissal. Dismissal logs out with push unbinding, finishes all
        // activities and opens the login screen in a new task.
        if (mSuccess) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View v) {
                }

                @Override
                public void cancel(View v) {
                }

                @Override
                public void dismiss(boolean byBtn) {
                    mViewModel.logout(true);
                    ApplicationHelper.getInstance().finishAllActivity();
                    RouterUtil.build("/ModuleLogin/MainLoginActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                }
            });
        }
    }

    /**
     * Returns true outside 6 to 20 characters inclusive, for example for a 5- or 21-character
     * entry. Unlike the other checks, it shows no error tip itself.
     */
    protected boolean checkLengthInvalid(PasswordEditText editText) {
        String pwdStr = editText.getText();
        if (pwdStr.length() < 6 || pwdStr.length() > 20) {
            return true;
        }
        return false;
    }

    protected boolean checkHasChinese(PasswordEditText editText) {
        if (RegularUtil.isContainChinese(editText.getText())) {
            editText.showErrorTip(getString(R.string.cannot_contain_chinese));
            return true;
        }
        return false;
    }

    protected boolean checkContainsSpace(PasswordEditText editText) {
        if (RegularUtil.isContainSpace(editText.getText())) {
            editText.showErrorTip(getString(R.string.contain_space));
            return true;
        }
        return false;
    }

    protected boolean checkContainSpecialChar(PasswordEditText editText) {
        if (isContainSpecialChar(editText.getText())) {
            editText.showErrorTip(getString(R.string.password_cannot_special_characters));
            return true;
        }
        return false;
    }

    /**
     * Any character below 32 or above 126 counts as special, meaning anything outside printable
     * ASCII, including control and non-ASCII characters. An empty string returns false.
     */
    private boolean isContainSpecialChar(String pwdStr) {
        for (int i = 0; i < pwdStr.length(); i++) {
            int num = pwdStr.charAt(i);
            if (num < 32 || num > 126) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onEvent(String type, Object... params) {
        // For an SMS request, params must hold the area code String at index 0 and an int type at
        // index 1, or the casts fail. The code is requested for the cached bound mobile number.
        if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_SMS, type)) {
            String areaCode = (String) params[0];
            int type2 = (int) params[1];
            mForgotPswViewModel.getVerifyCode(UserCache.getInstance().getBindMobile(), areaCode, type2);
        }
    }

}
