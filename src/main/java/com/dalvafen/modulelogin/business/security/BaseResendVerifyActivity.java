/*
 * Base screen for entering a verification code after registration, password reset or phone
 * binding; subclasses supply initData and requestVerifyCode. onCreate inflates the layout and
 * reads the action type and user name from the intent. It then runs initView and initData, and
 * finally either starts a 120-second resend countdown or shows an "obtain code" action. Tapping
 * obtain or regain opens GestureVerifyCodeActivity. That screen posts EVENT_REQUEST_SMS through
 * VerifyEvent, and onEvent forwards the token and x value to requestVerifyCode. onResultSuccess
 * shows a result banner, then after two seconds clears the activity stack and opens either the
 * main or the login screen.
 */
package com.dalvafen.modulelogin.business.security;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.modulelogin.base.LoginEnum.ActionType;
import com.dalvafen.modulelogin.R;
import com.dalvafen.modulelogin.base.activity.BaseActivity;
import com.dalvafen.modulelogin.business.util.LoginActivityUtils;
import com.dalvafen.modulelogin.business.util.LoginErrorCodeUtil;
import com.dalvafen.modulelogin.databinding.ActivityPswSettingsBinding;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.dalvafen.modulelogin.view.SpanText;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Locale;

public abstract class BaseResendVerifyActivity extends BaseActivity implements VerifyEvent.OnEventListener {
    protected String mUserName;
    protected String mErrorMsg;
    protected int mActionType;

    protected LoadingDialog mLoadingDialog;
    protected boolean showVerifyCodeTip = false;
    protected boolean showCountDown = true;
    private VerifyCodeCountDown mTimeDown;

    protected ActivityPswSettingsBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityPswSettingsBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Mirrors the back arrow in right-to-left locales.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            findViewById(R.id.common_title_back_iv).setRotation(180);
        }
        setStatusBar();
        getWindow().setNavigationBarColor(getResources().getColor(R.color.src_c93));
        // Defaults to 0 when the extra is missing; onResultSuccess picks both its text and its
        // destination from this value.
        mActionType = getIntent().getIntExtra("action_type", 0);
        mUserName = getIntent().getStringExtra("user_name");

        initView();
        initData();
        // showCountDown is read only after initData, so a subclass can switch the countdown off by
        // clearing it there.
        if (showCountDown) {
            showTimeDown();
        } else {
            setVerifyCodeBottomRight(R.string.obtain_code);
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c93);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered here and removed in onStop; removing first means a repeated
        // onResume re-registers rather than registering from scratch.
        VerifyEvent.getInstance().removeListener(this);
        VerifyEvent.getInstance().addListener(this);
    }

    protected void initView() {
        mBinding.commonTitleBackIv.setOnClickListener(v -> finish());
        String subTitle = getResources().getString(SrcStringManager.SRC_verify_code_sentAndChect);
        try {
            // If formatting throws, the unformatted template is kept and shown.
            subTitle = String.format(subTitle, mUserName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Highlights the user name inside the subtitle in color src_c1.
        SpanText spanText = new SpanText(subTitle)
                .setSpanText(mUserName)
                .setTextColor(getResources().getColor(R.color.src_c1));
        mBinding.subTitleTv.setText(spanText);

        // 提交按钮
        mBinding.okButton.setEnabled(false);
        // The submit button starts disabled and dimmed to half opacity; nothing in this class
        // enables it.
        mBinding.okButton.setAlpha(0.5f);

        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * 根据错误码获取错误信息并显示
     *
     * @param errorCode 错误码
     */
    protected void onVerifyCodeError(int errorCode) {
        // mErrorMsg first holds the plain message shown under the input, then is rewritten with
        // the code prefixed: code 621 with message "X" becomes "621：X".
        mErrorMsg = LoginErrorCodeUtil.getVerifyErrorMsg(this, errorCode);
        mBinding.verifyCodeEdt.showErrorTip(mErrorMsg);
        mErrorMsg = errorCode + "：" + mErrorMsg;
    }

    protected void showNetworkError() {
        Toast.makeText(this, getSourceString(SrcStringManager.SRC_network_anomalies), Toast.LENGTH_SHORT).show();
    }

    protected void onResultSuccess() {
        final String result;
        switch (mActionType) {
            case ActionType.TYPE_REGISTER:
            case ActionType.TYPE_RESET_PASSWORD:
                result = getSourceString(R.string.Set_successfully);
                break;
            case ActionType.TYPE_BIND_PHONE:
                result = getSourceString(R.string.binding_success);
                break;
            // Any other action type shows the success icon with empty text.
            default:
                result = "";
                break;
        }

        mBinding.resultLayout.setVisibility(View.VISIBLE);
        mBinding.resultView.setText(result);
        Drawable icon = getResources().getDrawable(R.drawable.login_ic_success);
        mBinding.resultView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        // Tapping the banner only hides it early; the delayed navigation below still runs.
        mBinding.resultLayout.setOnClickListener(v -> mBinding.resultLayout.setVisibility(View.GONE));

        // After 2000 ms, register and bind-phone disable the local API and open the main activity.
        // Every other type clears all activities and reopens the login page with CLEAR_TOP and
        // SINGLE_TOP.
        mHandler.postDelayed(() -> {
            mBinding.resultLayout.setVisibility(View.GONE);
            switch (mActionType) {
                case ActionType.TYPE_REGISTER:
                case ActionType.TYPE_BIND_PHONE: {
                    OpenAPIManager.getInstance().enableLocalAPI(false);
                    ApplicationHelper.getInstance().finishAllActivity();
                    LoginActivityUtils.goMainActivity(this);
                    break;
                }
                default: {
                    // 其他情况回到登录页面
                    ApplicationHelper.getInstance().finishAllActivity();
                    RouterUtil.build("/ModuleLogin/MainLoginActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(this);
                    break;
                }
            }
        }, 2000);
    }

    protected void showTimeDown() {
        // One timer is reused; CountDownTimer.start restarts it from the full 120000 ms.
        if (mTimeDown == null) {
            mTimeDown = new VerifyCodeCountDown(120000L, 1000);
        }
        mTimeDown.start();
    }

    @Override
    public void onEvent(String action, Object... obj) {
        if (VerifyEvent.EVENT_REQUEST_SMS.equals(action)) {
            // Expects obj[0] to be the captcha token string and obj[1] the int x value; other
            // payload types make these casts throw.
            requestVerifyCode((String) obj[0], (int) obj[1]);
        }
    }

    /** 请求手机验证码, 需要在子类实现 */
    protected abstract void requestVerifyCode(String captchaToken, int xValue);

    @Override
    protected void onStop() {
        super.onStop();
        VerifyEvent.getInstance().removeListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeDown != null) {
            mTimeDown.cancel();
        }
    }

    /**
     * Ticks once per second and writes the remaining seconds into the code field's bottom-right
     * slot with no click action. The showVerifyCodeTip flag belongs to the outer class and is
     * never reset, so ticks show the tip only once per activity.
     */
    private class VerifyCodeCountDown extends CountDownTimer {
        private final long millisInFuture;

        public VerifyCodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.millisInFuture = millisInFuture;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed time is millisInFuture minus remaining; at 104000 ms remaining, 16000 ms
            // have passed, which is over 15000, so the tip appears.
            if (!showVerifyCodeTip && (millisInFuture - millisUntilFinished) > 15000) {
                // 15秒后才显示忘记验证码的文字
                showVerifyCodeActionTip();
                showVerifyCodeTip = true;
            }
            // Integer division truncates: 119400 ms remaining shows "119s".
            String time = (millisUntilFinished / 1000) + "s";
            mBinding.verifyCodeEdt.setBottomRightAction(time, null);
        }

        @Override
        public void onFinish() {
            // At the end the tip is shown again regardless of the flag, and the countdown text is
            // replaced by a clickable "regain" action.
            showVerifyCodeActionTip();
            setVerifyCodeBottomRight(R.string.regain);
        }

        private void showVerifyCodeActionTip() {
            // The tip opens VerifyCodeTipActivity with the current action type.
            mBinding.verifyCodeEdt.showActionTip(getSourceString(R.string.login_No_verifica_received),
                    view -> RouterUtil.build("/ModuleLogin/VerifyCodeTipActivity")
                            .withInt("action_type", mActionType)
                            .navigation(BaseResendVerifyActivity.this));
        }
    }

    /** 设置获取验证码的点击操作，点击后进入手势验证 */
    private void setVerifyCodeBottomRight(int textId) {
        String text = getString(textId);
        mBinding.verifyCodeEdt.setBottomRightAction(text, view -> {
            // When offline, a toast is shown and the gesture screen is not opened.
            if (!NetworkUtil.isNetworkConnected(this)) {
                JAToast.show(this, getSourceString(SrcStringManager.SRC_network_anomalies));
                return;
            }
            GestureVerifyCodeActivity.startActivity(this, mActionType);
        });
    }

    /** 初始化数据的子类实现 */
    protected abstract void initData();
}
