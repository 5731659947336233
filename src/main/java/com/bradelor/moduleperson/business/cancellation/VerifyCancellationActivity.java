/*
 * Lets the user finish deletion with a verification code sent to the cached user name. A
 * 120-second countdown blocks resending. The entered code is submitted as a type 4 login through
 * MobileLoginViewModel, and a successful login runs the base delete request. Resending goes
 * through the gesture verify screen, whose token returns via VerifyEvent and starts a new code
 * request; each successful request restarts the countdown. The listener is registered in onResume
 * and removed in onStop, and the timer is cancelled in onDestroy.
 */
package com.bradelor.moduleperson.business.cancellation;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.databinding.ActivityVerifyCancellationBinding;
import com.dalvafen.modulelogin.business.login.mobile.MobileLoginResult;
import com.dalvafen.modulelogin.business.login.mobile.MobileLoginViewModel;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.business.security.base.VerifyCodeResult;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.SimpleTextWatcher;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.commonutils.weight.JAToast2;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModulePerson.VerifyCancellationActivity)
public class VerifyCancellationActivity extends BaseCancellationConfirmActivity<ActivityVerifyCancellationBinding> implements VerifyEvent.OnEventListener{

    private MobileLoginViewModel mMobileLoginViewModel;

    private VerifyCodeCountDown mTimeDown;

    private String mUserName ;

    @Override
    protected ActivityVerifyCancellationBinding bindView() {
        return ActivityVerifyCancellationBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // The countdown starts as soon as the page opens, before any resend is requested here.
        showTimeDown();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册事件监听
        VerifyEvent.getInstance().removeListener(this);
        VerifyEvent.getInstance().addListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //移除事件监听
        VerifyEvent.getInstance().removeListener(this);
    }

    private void showTimeDown(){
        if(mTimeDown == null){
            // Counts down 120000 ms in 1000 ms ticks. The timer is made once, and each later call
            // to start restarts it from the full time.
            mTimeDown = new VerifyCodeCountDown(120000,1000);
        }
        mTimeDown.start();
        // Resending stays blocked until onFinish makes the label clickable again.
        mBinding.sendVerifyTv.setClickable(false);
    }

    private void initView(){
        mUserName = UserCache.getInstance().getUserName();
        String verifyTip = getString(R.string.verify_code_sentAndChect, mUserName);
        SpanText spanText = new SpanText(verifyTip);
        spanText.setSpanText(mUserName).setTextColor(Color.parseColor("#2B79F2"));
        mBinding.verifyTip.setText(spanText);
        mBinding.editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(boolean hasInput) {
                // Any non-empty input enables the button; the length of the code is not checked
                // here.
                mBinding.okButton.setEnabled(hasInput);
            }
        });
        mBinding.okButton.setOnClickListener(view -> {
            onClickOk();
        });
        mBinding.sendVerifyTv.setOnClickListener(view -> {
            onClickSendVerify();
        });
    }



    private void initData(){
        //数据更新
        mMobileLoginViewModel = new ViewModelProvider(this).get(MobileLoginViewModel.class);
        mMobileLoginViewModel.getVerifyCodeResult().observe(this, mVerifyCodeResultObserver);
        mMobileLoginViewModel.getMobileLoginResult().observe(this, mMobileLoginResultObserver);
    }

    private final Observer<VerifyCodeResult> mVerifyCodeResultObserver = verifyCodeResult -> {
        if(verifyCodeResult.isSuccess()){
            //发送验证码
            showTimeDown();
        }else if(verifyCodeResult.isNetworkError()){
            // -999 is used only inside this class, to select the network message in showErrorMsg.
            showErrorMsg(-999);
        }else{
            showErrorMsg(verifyCodeResult.getErrorCode());
        }
    };


    private void showErrorMsg(int error) {
        // -999 gives the network anomaly text; every other value is mapped through
        // ServerErrorCodeToString.
        JAToast2.makeText(this, error == -999 ? getString(SrcStringManager.SRC_network_anomalies) : ServerErrorCodeToString.getBackString(this, error), Toast.LENGTH_LONG).show();
    }

    private final Observer<MobileLoginResult> mMobileLoginResultObserver = mobileLoginResult -> {
        // Success keeps the loading indicator up, because deleteAndClearAccount dismisses it when
        // its own reply arrives; both failure branches dismiss it here.
        if(mobileLoginResult.isSuccess()){
            deleteAndClearAccount();
        }else if(mobileLoginResult.isNetworkError()){
            dismissLoading();
            showErrorMsg(-999);
        }else{
            dismissLoading();
            showErrorMsg(mobileLoginResult.getErrorCode());
        }
    };

    void onClickOk(){
        showLoading();
        String verifyCode = mBinding.editText.getText().toString();
        // Type 4 login with the cached user name and the code as entered. The result arrives in
        // mMobileLoginResultObserver.
        mMobileLoginViewModel.doLogin(4, mUserName, verifyCode);

    }

    void onClickSendVerify(){
        //点击重新获取验证码图标点击后，弹出滑动验证码弹窗
        GestureVerifyCodeActivity.startActivity(this, 4);
    }

    @Override
    public void onEvent(String eventId, Object... objects) {
        if (TextUtils.equals(VerifyEvent.EVENT_REQUEST_SMS, eventId)) {
            String token = (String) objects[0];
            int loginType = (int) objects[1];
            mMobileLoginViewModel.getVerifyCode(mUserName, token, loginType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mTimeDown != null){
            // Cancelling stops further ticks from writing to the binding after the activity is
            // destroyed.
            mTimeDown.cancel();
        }

    }

    //倒计时
    private class VerifyCodeCountDown extends CountDownTimer {

        public VerifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds by integer division; for example, 119400 ms left shows "119s".
            String tip = (millisUntilFinished / 1000) + "s";
            mBinding.sendVerifyTv.setText(tip);
        }

        @Override
        public void onFinish() {
            mBinding.sendVerifyTv.setText(getString(R.string.regain));
            mBinding.sendVerifyTv.setClickable(true);
        }
    }
}
