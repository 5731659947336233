/*
 * Asks for the account password before deletion. A password of valid length enables the button,
 * and the confirm dialog then logs in with the cached user name and that password. Only a
 * successful login goes on to the base delete request. For login type 4, a tappable tip also opens
 * the gesture verify screen. Its token comes back through VerifyEvent and is used to request a
 * code via MobileLoginViewModel, and a successful request moves to VerifyCancellationActivity. The
 * event listener is held only between onResume and onStop.
 */
package com.bradelor.moduleperson.business.cancellation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.ActivityPswCancellationBinding;
import com.bradelor.moduleperson.log.CancellationLogger;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.business.login.mobile.MobileLoginViewModel;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.business.security.base.VerifyCodeResult;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

@Route(path = RouterPath.ModulePerson.PswCancellationActivity)
public class PswCancellationActivity extends BaseCancellationConfirmActivity<ActivityPswCancellationBinding> implements VerifyEvent.OnEventListener{

    //是否显示不能使用密码解锁，需要短信或邮箱解锁
    private boolean isShowVerityTip = false;
    private MobileLoginViewModel mMobileLoginViewModel;

    @Override
    protected ActivityPswCancellationBinding bindView() {
        return  ActivityPswCancellationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Runs after initView, and restores the log the base kept or started.
        collector = CancellationLogger.restoreFromMemory();
        // When a log is found it is set to step 1 again. If none is found the field stays null,
        // which is why later uses check for null.
        if (collector != null){
            collector.Step(1);
        }
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only type 4 users can trigger a verify event here. Removing before adding keeps a
        // repeated onResume from registering this page twice.
        if(isShowVerityTip){
            //注册事件监听
            VerifyEvent.getInstance().removeListener(this);
            VerifyEvent.getInstance().addListener(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        //移除事件监听
        VerifyEvent.getInstance().removeListener(this);
    }

    private void initView() {
        initVerifyTipView();
        // Starts disabled. The watcher below enables it only for input of 6 to 20 characters: 5
        // characters keep it off, 6 or 20 turn it on, and 21 turn it off again.
        mBinding.okButton.setEnabled(false);
        mBinding.okButton.setOnClickListener(this::onClickCancellation);
        mBinding.passwordEyeCb.setOnCheckedChangeListener(this::onEyeCheckedChanged);
        mBinding.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBinding.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasInput) {
                Editable editable = mBinding.editText.getText();
                // A null text can't be measured, so the button is simply kept off.
                if (editable == null) {
                    mBinding.okButton.setEnabled(false);
                    return;
                }

                boolean isValid;
                String  input = mBinding.editText.getText().toString();
                if(input.length() >= 6 && input.length() <= 20){
                    isValid = true;
                }else{
                    isValid = false;
                }
                mBinding.okButton.setEnabled(isValid);

            }
        });
    }


    private void initVerifyTipView() {
        // Login type 4 shows the tip. Every other type hides it and registers no verify listener
        // in onResume.
        isShowVerityTip = UserCache.getInstance().getLoginType() == 4;
        mBinding.verifyTip.setVisibility(isShowVerityTip ? View.VISIBLE : View.GONE);
        if(isShowVerityTip){
            String forgetLoginOut = getString(R.string.login_forget_password_log_out_account);
            String loginOut = getString(R.string.login_log_out_account);
            SpanText bsText = new SpanText(forgetLoginOut)
                    .setSpanText(loginOut);
            // The clickable part opens the gesture verify screen with type 4; its result arrives
            // later through onEvent.
            bsText.setClickableUnderline(Color.parseColor("#4D94FF"), view -> {
                GestureVerifyCodeActivity.startActivity(this, 4);
            });
            mBinding.verifyTip.setText(bsText);
            // LinkMovementMethod is what lets the clickable span receive taps; the highlight color
            // sets what is drawn behind the span while it is pressed.
            mBinding.verifyTip.setHighlightColor(getResources().getColor(R.color.src_trans));
            mBinding.verifyTip.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void initData(){
        //数据初始化
        mMobileLoginViewModel = new ViewModelProvider(this).get(MobileLoginViewModel.class);
        // Observed with this activity as lifecycle owner, so results are delivered only while it
        // is active.
        mMobileLoginViewModel.getVerifyCodeResult().observe(this, mVerifyCodeResultObserver);
    }

    private final Observer<VerifyCodeResult> mVerifyCodeResultObserver = verifyCodeResult -> {
        // A sent code leads to the code entry page. Network errors show a generic message, and
        // other failures show the text for the server code.
        if(verifyCodeResult.isSuccess()){
            RouterUtil.navigation("/ModulePerson/VerifyCancellationActivity");
        }else if(verifyCodeResult.isNetworkError()){
            JAToast2.makeText(this, getString(SrcStringManager.SRC_network_anomalies),
                    Toast.LENGTH_LONG).show();
        }else{
            onVerifyError(verifyCodeResult.getErrorCode());
        }
    };
    private void onVerifyError(int error) {
        JAToast2.makeText(this, ServerErrorCodeToString.getBackString(this, error),
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onEvent(String eventId, Object... objects) {
        if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_SMS, eventId)) {
            // The event carries the token at index 0 and the login type at index 1. Both are
            // passed with the cached user name to request a code.
            String token = (String) objects[0];
            int loginType = (int) objects[1];
            mMobileLoginViewModel.getVerifyCode(UserCache.getInstance().getUserName(), token, loginType);
        }
    }

    //改变输入框是否可以查看
    void onEyeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mBinding.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mBinding.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Keeps the cursor at the end of the text after the transformation is swapped.
        mBinding.editText.setSelection(mBinding.editText.getText().toString().length());
    }

    void onClickCancellation(View view) {
        showConfirmDialog();
    }

    @Override
    protected void onDialogConfirmClick() {
        showLoading();
        // Instead of deleting at once, the trimmed password is checked by a login with the cached
        // user name. The loading indicator stays up until the delete request answers.
        userLogin(mUserCache.getUserName(), mBinding.editText.getText().toString().trim());
    }

    private void userLogin(String userName , String userPwd){
        mHttpTag =
                OpenAPIManager.getInstance().getUserController().login(userName, userPwd, LoginUserInfo.class,
                        new JAResultListener<Integer, LoginUserInfo>() {
                            @Override
                            public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                                mHttpTag = 0;
                                // Result 1 goes on to the delete request, whose callback dismisses
                                // the loading indicator.
                                if (integer == 1) {
                                    //密码正确
                                    deleteAndClearAccount();
                                } else {
                                    //登录失败
                                    dismissLoading();
                                    // Error codes 3208, 3209 and 3011 only show a password error
                                    // toast and log the code, leaving the user on this page to
                                    // retry. Any other failure goes through onCancellationResult,
                                    // which shows that code's server text; a null reply goes there
                                    // as code -1.
                                    if(loginUserInfo != null && (loginUserInfo.getError() == 3208 || loginUserInfo.getError() == 3209 || loginUserInfo.getError() == 3011)){
                                        showPasswordError();
                                        if (collector != null){
                                            collector.Msg(loginUserInfo.getError()+"");
                                        }
                                    } else {
                                        if (loginUserInfo != null && collector != null){
                                            collector.Msg(loginUserInfo.getError()+"");
                                        }
                                        onCancellationResult(false, loginUserInfo != null ?
                                                loginUserInfo.getError() : -1);
                                    }
                                }
                            }
                        });
    }

    private void showPasswordError() {
        JAToast2.makeText(this,
                getString(SrcStringManager.SRC_device_password_error)).show();
    }

}
