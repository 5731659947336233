/*
 * Screen for binding or unbinding an email address, reusing the account field, code field,
 * get-code link and countdown from BaseBindActivity. The intent extra method picks the mode. Bind
 * sends a code to the typed address and confirms it with verifyMailbox; unbind sends a code for
 * the already bound address and confirms it with unbindMail. Each network callback clears
 * mHttpTag, dismisses loading, stops if the activity is destroyed, and handles the result on the
 * UI thread. Success updates the bound email in UserCache, sets RESULT_OK and finishes; failures
 * go through handleError.
 */
package com.bradelor.moduleperson.activity.information;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

public class BindMailActivity extends BaseBindActivity{

    //是否为绑定邮箱 true为绑定邮箱 false解绑邮箱
    private boolean mIsBind = true;

    //最近一次成功发送绑定验证码的邮箱
    private String mSentMail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate inflates the layout and runs its own private initData and initView
        // first, so mBinding and mUserCache are ready before this class's initView.
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        mBinding.accountTv.setText(getSourceString(SrcStringManager.SRC_email));

        mBinding.verifyTv.setOnClickListener(this::onVerifyClicked);
        mBinding.confirmBtn.setOnClickListener(this::onConfirmClicked);

        // Only the values bind and unbind change the screen; any other value leaves mIsBind at
        // true with no title or prompt set.
        String method=getIntent().getStringExtra("method");
        if (method.equals("bind")){
            //绑定
            mIsBind=true;
            setThemeTitle(getSourceString(SrcStringManager.SRC_email_address));
            mBinding.promptTv.setText(getSourceString(SrcStringManager.SRC_userInfo_tips_text_1));
        }else if (method.equals("unbind")){
            //解绑
            mIsBind=false;
            setThemeTitle(SrcStringManager.SRC_Unbind_mailbox);
            mBinding.promptTv.setText(SrcStringManager.SRC_Unbind_enter_email_verification);
            // In unbind mode the field shows the cached bound address and is locked, since the
            // unbind code is requested for that address.
            mBinding.accountEdt.setText(mUserCache.getBindMail());
            mBinding.accountEdt.setEnabled(false);
        }
    }

    public void onVerifyClicked(View view) {
        String mail=mBinding.accountEdt.getText().toString();
        // The format check applies only when binding; in unbind mode the locked field is not
        // checked here.
        if (!(RegularUtil.checkMailFormat(mail)) && mIsBind){
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_email_error_tips),Toast.LENGTH_SHORT).show();
            return;
        }
        /** 非获取第一次获取验证码，会有时间限制  */
        if (System.currentTimeMillis()-mLastSendRequestTime<30*1000){
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_acquisition_frequency),Toast.LENGTH_SHORT).show();
            return;
        }
        if (mIsBind) {
            sendVerify2Mailbox(mail);
        }else {
            sendVerify4UnbindMail();
        }
    }

    public void onConfirmClicked(View view) {
        String mail=mBinding.accountEdt.getText().toString();
        String verify=mBinding.verifyEdt.getText().toString();
        // Unlike onVerifyClicked, the email format is checked in both modes, so in unbind mode the
        // cached bound address must also have a valid format.
        if (!(RegularUtil.checkMailFormat(mail))){
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_email_error_tips),Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(verify)){
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_enter_verify_code),Toast.LENGTH_SHORT).show();
            return;
        }
        // The loading indicator is shown here with a mode-specific message because verifyMailbox
        // and unbindMail do not show one themselves.
        if (mIsBind){
            showLoading(getSourceString(SrcStringManager.SRC_binding_wait));
            verifyMailbox(verify);
        }else {
            showLoading(getSourceString(SrcStringManager.SRC_Unbinding));
            unbindMail(verify);
        }

    }

    /**
     * 发送绑定验证码
     *
     * @param mail
     */
    private void sendVerify2Mailbox(final String mail) {
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getUserController().sendVerify2Mailbox(
                mUserCache.getAccessToken(), mail, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {

                    @Override
                    public void onResultBack(final Integer status, final BaseInfo baseInfo,
                                             IOException errorMsg) {
                        mHttpTag = 0;
                        // dismissLoading runs before the isDestroyed check, so the indicator is
                        // dismissed even when the screen is gone.
                        dismissLoading();

                        // Stops before touching views or starting the timer once the activity has
                        // been destroyed.
                        if (isDestroyed()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (status) {
                                    case 1:
                                        startTimer();
                                        // Remembered so that confirming binds the address the code
                                        // went to, even if the field is edited afterwards.
                                        mSentMail = mail;

                                        String strPrompt = getSourceString(SrcStringManager.SRC_verify_code_sentAndChect);
                                        // If formatting throws, the exception is printed and the
                                        // unformatted prompt text is kept.
                                        try {
                                            strPrompt = String.format(strPrompt, mail);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        strPrompt = strPrompt + "."  + getSourceString(SrcStringManager.SRC_userInfo_tips_text_2);
                                        mBinding.promptTv.setText(strPrompt);
                                        break;
                                    default:
                                        // A failed host lookup is detected by the exception's text
                                        // and gets the send-failure toast; any other failure goes
                                        // to handleError with the response body.
                                        if (errorMsg != null &&
                                                errorMsg.toString().contains("UnknownHostException")) {
                                            Toast.makeText(BindMailActivity.this, getSourceString(SrcStringManager.SRC_send_verify_fail), Toast.LENGTH_SHORT).show();
                                        } else {
                                            handleError(baseInfo);
                                        }
                                        break;
                                }
                            }
                        });

                    }
                });
    }
    /**
     * <p>绑定邮箱
     * <p>
     *
     * @param verifyCode 验证码
     */
    private void verifyMailbox(String verifyCode) {
        mHttpTag = OpenAPIManager.getInstance().getUserController().verifyMailbox(
                mUserCache.getAccessToken(), verifyCode, BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer status, final BaseInfo baseInfo,
                                             IOException errorMsg) {
                        mHttpTag = 0;
                        dismissLoading();
                        if (isDestroyed()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (status) {
                                    case 1:
                                        showImageToast(R.mipmap.icon_add_succeed_white,
                                                SrcStringManager.SRC_binding_success);
                                        // The bound address is the one the code was last sent to,
                                        // or the field text if no code was sent from this screen.
                                        mUserCache.setBindMail(mSentMail != null ? mSentMail
                                                : mBinding.accountEdt.getText().toString());
                                        // RESULT_OK tells the calling screen the binding changed
                                        // before this one closes.
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                        break;
                                    default:
                                        handleError(baseInfo);
                                        break;
                                }

                            }
                        });
                    }
                });
    }
    /**
     * 处理异常
     * <p>
     *
     * @param baseInfo
     */
    private int handleError(BaseInfo baseInfo) {
        // Returns the server error code, or 0 when baseInfo is null. For example, a null body
        // gives 0, which falls to the default branch and shows the binding-failure or
        // unbinding-failure image toast.
        int error = 0;
        if (null != baseInfo) {
            error = baseInfo.getError();
        }
        String toast = "";
        // 3203 and 3206 map to the wrong-code message, and 3209 to the bad-email message.
        switch (error) {
            case 3203:
            case 3206:
                toast = getSourceString(SrcStringManager.SRC_verify_code_error);
                break;
            case 3209:
                toast = getSourceString(SrcStringManager.SRC_email_error_tips);
                break;
            case 3223:
            case 3234:
                // 3223 and 3234 produce a message only while binding; when unbinding they show
                // nothing.
                if (mIsBind) {
                    toast = getSourceString(SrcStringManager.SRC_password_bindingFailed_email);
                }
                break;
            default:
                // Negative codes in the default branch show nothing at all.
                if (error >= 0) {
                    if (mIsBind) {
                        showImageToast(R.mipmap.equipment_tip_1,
                                SrcStringManager.SRC_binding_failure);
                    } else {
                        showImageToast(R.mipmap.equipment_tip_1,
                                SrcStringManager.SRC_person_Unbundling_failure);
                    }
                }
                break;
        }
        // Only the listed cases set toast text; the default branch shows an image toast directly
        // instead.
        if (!TextUtils.isEmpty(toast)) {
            Toast.makeText(BindMailActivity.this, toast, Toast.LENGTH_SHORT).show();
        }
        return error;
    }

    /**
     * 发送解绑验证码
     */

    private void sendVerify4UnbindMail() {
        showLoading();
        // No address is passed; only the access token identifies the account for the unbind code.
        this.mHttpTag = OpenAPIManager.getInstance().getUserController().sendVerify4UnbindMail(mUserCache.getAccessToken(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(final Integer status, final BaseInfo baseInfo, IOException errorMsg) {
                mHttpTag = 0;
                dismissLoading();
                if (isDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (status) {
                            case 1:
                                // Starting the timer also records mLastSendRequestTime, which the
                                // 30 s check in onVerifyClicked reads.
                                startTimer();

                                String strPrompt = getSourceString(SrcStringManager.SRC_verify_code_sentAndChect);
                                try {
                                    // The prompt names the cached bound address, matching what the
                                    // locked account field shows.
                                    strPrompt = String.format(strPrompt, mUserCache.getBindMail());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                strPrompt = strPrompt + "." + getSourceString(SrcStringManager.SRC_userInfo_tips_text_2);
                                mBinding.promptTv.setText(strPrompt);
                                break;
                            default:
                                if (errorMsg != null &&
                                        errorMsg.toString().contains("UnknownHostException")) {
                                    Toast.makeText(BindMailActivity.this, getSourceString(SrcStringManager.SRC_send_verify_fail), Toast.LENGTH_SHORT).show();
                                } else {
                                    handleError(baseInfo);
                                }
                                break;
                        }
                    }
                });
            }
        });
    }
    /**
     * <p>解绑邮箱
     * <p>
     *
     * @param verifyCode 验证码
     */
    private void unbindMail(String verifyCode) {
        mHttpTag = OpenAPIManager.getInstance().getUserController().unbindMail(mUserCache.getAccessToken(),
                verifyCode, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer status, final BaseInfo baseInfo, IOException errorMsg) {
                        mHttpTag = 0;
                        dismissLoading();

                        if (isDestroyed()) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                switch (status) {
                                    case 1:
                                        showImageToast(R.mipmap.icon_add_succeed_white,
                                                SrcStringManager.SRC_person_unbundle_success);
                                        // The cached bound email is cleared to an empty string, so
                                        // a later unbind screen would prefill an empty locked
                                        // field.
                                        mUserCache.setBindMail("");
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                        break;

                                    default:
                                        handleError(baseInfo);
                                        break;
                                }

                            }
                        });
                    }
                });
    }



}
