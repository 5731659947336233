/*
 * Lets the user set a new password by entering a verification code sent to the bound phone or
 * email, plus the new password twice. initView wires the field watchers, the OK and resend
 * handlers, and starts a 120 second countdown that locks the resend link. onClickOk runs the
 * base-class input checks in a fixed order before handing the code and password to
 * mViewModel.modifyByVerify. A later successful code request restarts the countdown, and
 * handleError shows wrong-code errors inline instead of passing them to the base class.
 */
package com.bradelor.moduleperson.business.password;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.ActivityVerifyModifyPswBinding;
import com.dalvafen.modulelogin.base.LoginEnum.ActionType;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.business.security.setting.PasswordStrongUtil;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;

@Route(path = RouterPath.ModulePerson.VerifyModifyPswActivity)
public class VerifyModifyPswActivity extends BaseModifyPasswordActivity<ActivityVerifyModifyPswBinding> implements VerifyEvent.OnEventListener {

    /**
     * Created on first use by showTimeDown and reused for every restart; cancelled in onDestroy.
     */
    private VerifyCodeCountDown mTimeDown;
    /**
     * Both colours are read once in initView and used by the new-password watcher to colour the
     * rule text under the field.
     */
    private int mColorRed;
    private int mColorBlack;

    @Override
    protected ActivityVerifyModifyPswBinding bindView() {
        return ActivityVerifyModifyPswBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        isShowVerityTip = true;
        String phoneOrEmail = UserCache.getInstance().getBindMobile();
        String verifySentTip = getString(R.string.login_verifica_sent_atten, phoneOrEmail);
        SpanText spanText = new SpanText(verifySentTip);
        // Only the phone or email part of the sent-tip sentence is coloured blue; the rest keeps
        // the view's own colour.
        spanText.setSpanText(phoneOrEmail).setTextColor(Color.parseColor("#2B79F2"));
        mBinding.verifyTip.setText(spanText);
        // One shared watcher goes on all three fields, so an edit in any of them re-checks whether
        // OK can be enabled.
        EditTextWatcher textWatcher = new EditTextWatcher();
        mBinding.editText.addTextChangedListener(textWatcher);
        mBinding.newPswEdt.addTextWatcher(textWatcher);
        mBinding.newPswEnsureEdt.addTextWatcher(textWatcher);
        // Disabled at start because all three fields begin empty; EditTextWatcher turns it on
        // later.
        mBinding.okButton.setEnabled(false);
        //确定按钮点击事件
        mBinding.okButton.setOnClickListener(v -> onClickOk());
        mBinding.sendVerifyTv.setOnClickListener(v -> onClickSendVerify());

        mColorRed = getResources().getColor(R.color.login_module_red);
        mColorBlack = getResources().getColor(R.color.login_module_black);
        // A length from 6 to 20 inclusive shows the strength tip and turns the rule text black.
        // With 5 characters typed, hasInput is true and the text turns red. Clearing the field
        // leaves the colour unchanged.
        mBinding.newPswEdt.addTextWatcher(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(boolean hasInput) {
                String trim = mBinding.newPswEdt.getText();
                if(6 <= trim.length() && trim.length() <= 20){
                    //显示强度,改颜色
                    mBinding.passwordTipTv.setTextColor(mColorBlack);
                    CharSequence strongText = PasswordStrongUtil.getPasswordStrongText(VerifyModifyPswActivity.this, trim);
                    mBinding.newPswEdt.showTip(strongText);
                }else if(hasInput){
                    //不显示强度,改颜色
                    mBinding.passwordTipTv.setTextColor(mColorRed);
                }
            }
        });
        // Any edit to the confirm field removes a mismatch alert left by an earlier onClickOk.
        mBinding.newPswEnsureEdt.addTextWatcher(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(boolean hasInput) {
                mBinding.newPswEnsureEdt.hideAlertView();
            }
        });
        // Editing the code hides the wrong-code message that handleError shows.
        mBinding.editText.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(boolean hasInput) {
                mBinding.verifyAlertTv.setVisibility(View.GONE);
            }
        });
        // The resend link is locked from the moment the screen opens.
        showTimeDown();
    }

    @Override
    protected void onGetVerifyCodeSuccess() {
        showTimeDown();
    }

    private void showTimeDown() {
        if(mTimeDown == null){
            mTimeDown = new VerifyCodeCountDown(120000, 1000);
        }
        mTimeDown.start();
        // Stays unclickable until VerifyCodeCountDown.onFinish makes it clickable again.
        mBinding.sendVerifyTv.setClickable(false);
    }

    @Override
    protected void clearEditText() {
        mBinding.editText.setText("");
        mBinding.newPswEdt.setText("");
        mBinding.newPswEnsureEdt.setText("");
    }

    /** 确定 */
    void onClickOk(){
        // Length is checked only on the new password. The Chinese, space and special-character
        // checks run on both fields, and the first failing check ends the click.
        if(checkLengthInvalid(mBinding.newPswEdt)){
            return;
        }
        if(checkHasChinese(mBinding.newPswEdt)){
            return;
        }
        if(checkHasChinese(mBinding.newPswEnsureEdt)){
            return;
        }
        if(checkContainsSpace(mBinding.newPswEdt)) {
            return;
        }
        if(checkContainsSpace(mBinding.newPswEnsureEdt)) {
            return;
        }
        if (checkContainSpecialChar(mBinding.newPswEdt)) {
            return;
        }
        if (checkContainSpecialChar(mBinding.newPswEnsureEdt)) {
            return;
        }
        // The code is sent as typed, without trimming.
        String verifyCode = mBinding.editText.getText().toString();
        String password = mBinding.newPswEdt.getText();
        // An exact string comparison, so case or a trailing character difference counts as a
        // mismatch.
        if(!password.equals(mBinding.newPswEnsureEdt.getText())){
            mBinding.newPswEnsureEdt.showErrorTip(this.getString(R.string.login_inconsistent_password));
            return;
        }
        // The flag and the loading view are set before the request. The ViewModel result comes
        // back through base-class callbacks such as handleError.
        this.isModifying = true;
        showLoading();
        mViewModel.modifyByVerify(verifyCode, password);
    }

    /** 短信验证码 */
    void onClickSendVerify(){
        // Opens the gesture check for the reset-password action rather than requesting a code
        // here; onGetVerifyCodeSuccess restarts the countdown.
        GestureVerifyCodeActivity.startActivity(this, ActionType.TYPE_RESET_PASSWORD);
    }

    @Override
    protected void handleError(int tradCode, IOException e) {
        // 3216 / 3217: wrong verification code
        if (tradCode == 3216 || tradCode == 3217) {
            mBinding.verifyAlertTv.setText(R.string.wrong_verifica_code);
            mBinding.verifyAlertTv.setVisibility(View.VISIBLE);
        } else {
            super.handleError(tradCode, e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so onTick and onFinish no longer write to the views after destroy.
        if (mTimeDown != null) {
            mTimeDown.cancel();
        }
    }

    private class EditTextWatcher extends SimpleTextWatcher{
        @Override
        public void onTextChanged(boolean hasInput) {
            boolean editTextGetTextEmpty = TextUtils.isEmpty(mBinding.editText.getText().toString());
            // Despite their names, these two flags are true when the field has text, which is why
            // the condition below does not negate them.
            boolean newPswEdtGetTextEmpty = !TextUtils.isEmpty(mBinding.newPswEdt.getText());
            boolean newPswEnsureEdtGetTextEmpty = !TextUtils.isEmpty(mBinding.newPswEnsureEdt.getText());
            // OK is enabled only when all three fields hold at least one character. For example,
            // code "1234", new "abc123" and empty confirm keep it disabled.
            if(!editTextGetTextEmpty && newPswEdtGetTextEmpty && newPswEnsureEdtGetTextEmpty){
                mBinding.okButton.setEnabled(true);
            }else{
                mBinding.okButton.setEnabled(false);
            }
        }
    }

    private class VerifyCodeCountDown extends CountDownTimer {

        public VerifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, so 119500 ms left shows "119s".
            String countDownTime = millisUntilFinished/1000 + "s";
            mBinding.sendVerifyTv.setText(countDownTime);
        }

        @Override
        public void onFinish() {
            // Restores the resend label and clickability that showTimeDown removed.
            mBinding.sendVerifyTv.setText(getString(R.string.regain));
            mBinding.sendVerifyTv.setClickable(true);
        }
    }
}
