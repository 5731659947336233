/*
 * Change-password screen that checks the old password and two entries of the new one, then passes
 * them to the shared ViewModel set up by the base class. For some login types with a bound mobile,
 * a clickable tip opens gesture verification for a code-based reset, and the base class then
 * listens for SMS requests. Typing in any field hides its alert, and the new-password field also
 * shows a strength hint and recolors the length tip.
 */
package com.bradelor.moduleperson.business.password;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.ActivityModifyPasswordBinding;
import com.bradelor.moduleperson.widget.PasswordEditText;
import com.dalvafen.modulelogin.base.LoginEnum.ActionType;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.business.security.setting.PasswordStrongUtil;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;

@Route(path = RouterPath.ModulePerson.ModifyPasswordActivity)
public class ModifyPasswordActivity extends BaseModifyPasswordActivity<ActivityModifyPasswordBinding> implements VerifyEvent.OnEventListener {

    private int mColorRed, mColorBlack;

    @Override
    protected ActivityModifyPasswordBinding bindView() {
        return ActivityModifyPasswordBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        int type = UserCache.getInstance().getLoginType();
        //没绑定手机"修改密码"入口隐藏
        isShowVerityTip = (type == 4 || type == 5)
                && !TextUtils.isEmpty(UserCache.getInstance().getBindMobile());
        if (isShowVerityTip) {
            mBinding.verifyTipTv.setVisibility(View.VISIBLE);
            String tip1 = getString(R.string.login_forget_password_change_password);
            String tip2 = getString(R.string.login_change_password);
            SpanText spanText = new SpanText(tip1).setSpanText(tip2);
            spanText.setClickableUnderline(Color.parseColor("#4D94FF"), view -> {
                GestureVerifyCodeActivity.startActivity(this, ActionType.TYPE_RESET_PASSWORD);
            });
            mBinding.verifyTipTv.setText(spanText);
            // A transparent highlight leaves no colored background when the span is tapped, and
            // LinkMovementMethod is what lets the clickable span receive taps.
            mBinding.verifyTipTv.setHighlightColor(getResources().getColor(R.color.src_trans));
            mBinding.verifyTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mBinding.verifyTipTv.setVisibility(View.GONE);
        }
        addTextWatcher(mBinding.oldPswEdt);
        addTextWatcher(mBinding.newPswEdt);
        addTextWatcher(mBinding.newPswEnsureEdt);
        mColorRed = getResources().getColor(R.color.login_module_red);
        mColorBlack = getResources().getColor(R.color.login_module_black);
        mBinding.okButton.setOnClickListener(this::onClickOk);

        mBinding.newPswEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasInput) {
                String pswStr = mBinding.newPswEdt.getText();
                // Within 6 to 20 characters the length tip turns black and the strength text is
                // shown. A 5-character entry instead turns it red, while a change with hasInput
                // false leaves the color as it was.
                if (6 <= pswStr.length() && pswStr.length() <= 20) {
                    mBinding.passwordTipTv.setTextColor(mColorBlack);
                    mBinding.newPswEdt.showTip(PasswordStrongUtil.getPasswordStrongText(ModifyPasswordActivity.this, pswStr));
                } else if (hasInput) {
                    mBinding.passwordTipTv.setTextColor(mColorRed);
                }
            }
        });
    }

    private void addTextWatcher(PasswordEditText pswEdt) {
        pswEdt.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasInput) {
                // Any edit clears the field's current error, so a stale tip does not remain after
                // the user corrects the input.
                pswEdt.hideAlertView();
            }
        });
    }

    void onClickOk(View v) {
        // Ignores taps while a request is pending; the base observer clears this flag when the
        // result arrives.
        if (isModifying) {
            return;
        }
        // Checks run in a fixed order and stop at the first failure: new-password length, then
        // Chinese characters, spaces and special characters across all three fields. Only one
        // error tip appears at a time.
        if (checkLengthInvalid(mBinding.newPswEdt)) {
            return;
        }
        if (checkHasChinese(mBinding.oldPswEdt)) {
            return;
        }
        if (checkHasChinese(mBinding.newPswEdt)) {
            return;
        }
        if (checkHasChinese(mBinding.newPswEnsureEdt)) {
            return;
        }
        if (checkContainsSpace(mBinding.oldPswEdt)) {
            return;
        }
        if (checkContainsSpace(mBinding.newPswEdt)) {
            return;
        }
        if (checkContainsSpace(mBinding.newPswEnsureEdt)) {
            return;
        }
        if (checkContainSpecialChar(mBinding.oldPswEdt)) {
            return;
        }
        if (checkContainSpecialChar(mBinding.newPswEdt)) {
            return;
        }
        if (checkContainSpecialChar(mBinding.newPswEnsureEdt)) {
            return;
        }
        String oldPwdStr = mBinding.oldPswEdt.getText();
        String newPwdStr = mBinding.newPswEdt.getText();
        String ensurePwdStr = mBinding.newPswEnsureEdt.getText();
        // After the format checks, the new password must differ from the old one and must equal
        // the confirmation entry. For example, old and new both abc123 fails here.
        if (oldPwdStr.equals(newPwdStr)) {
            mBinding.newPswEdt.showErrorTip(getString(R.string.person_password_not_same));
            return;
        }
        if (!newPwdStr.equals(ensurePwdStr)) {
            mBinding.newPswEnsureEdt.showErrorTip(getString(R.string.login_inconsistent_password));
            return;
        }
        // The flag and loading view are set before the request, so a second tap during the call
        // returns early.
        isModifying = true;
        showLoading();
        mViewModel.modifyByOld(oldPwdStr, newPwdStr);
    }

    @Override
    protected void clearEditText() {
        mBinding.oldPswEdt.setText("");
        mBinding.newPswEdt.setText("");
        mBinding.newPswEnsureEdt.setText("");
    }

    @Override
    protected void handleError(int errorCode, IOException exception) {
        // Error code 3208 is shown on the old-password field, and every other code falls back to
        // the generic toast.
        if (errorCode == 3208) {
            mBinding.oldPswEdt.showErrorTip(getString(R.string.device_password_error));
            return;
        }
        super.handleError(errorCode, exception);
    }
}
