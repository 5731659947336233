/*
 * Binds a phone number to the signed-in user in two network steps. A verify tap checks the typed
 * number, stores it in mPhone and opens the gesture captcha screen. When that screen posts
 * EVENT_REQUEST_SMS on the shared VerifyEvent bus, onEvent requests an SMS code, and a successful
 * reply stores mToken and enables the confirm button. A confirm tap sends mToken with the typed
 * SMS code; on success the cached bound number is set to mPhone and the activity finishes with
 * RESULT_OK. Error replies from both requests go through handleError, which decides between its
 * own toast, a generic toast, or none.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.share.ShareQRCodeInfo;
import com.dalvafen.modulelogin.base.LoginEnum.ActionType;
import com.dalvafen.modulelogin.business.security.GestureVerifyCodeActivity;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

public class BindMobileActivity extends BaseBindActivity implements VerifyEvent.OnEventListener {

    /**
     * Number accepted by the last verify tap that passed every check; the SMS request goes to it,
     * and it is the number saved after binding succeeds.
     */
    private String mPhone;
    /**
     * Token from a successful SMS request; it stays empty until then, which is how
     * onConfirmClicked tells that no code has been sent yet.
     */
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing first keeps this instance from being registered twice if it was already on the
        // bus, so each event reaches it once.
        VerifyEvent.getInstance().removeListener(this);
        VerifyEvent.getInstance().addListener(this);
        initView();
    }

    private void initView() {
        setThemeTitle(getSourceString(SrcStringManager.SRC_binding_mobile_phone));

        mBinding.accountTv.setText(getSourceString(SrcStringManager.SRC_phone_number));
        mBinding.promptTv.setText(getSourceString(SrcStringManager.SRC_password_bindingAndReset));
        // Confirm stays disabled and dimmed to half opacity until an SMS code is sent, when the
        // send callback enables it at full opacity.
        mBinding.confirmBtn.setEnabled(false);
        mBinding.confirmBtn.setAlpha(0.5f);

        mBinding.verifyTv.setOnClickListener(this::onVerifyClicked);
        mBinding.confirmBtn.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    protected void onDestroy() {
        VerifyEvent.getInstance().removeListener(this);
        super.onDestroy();
    }

    public void onVerifyClicked(View v){
        // 未输入手机号
        String account = mBinding.accountEdt.getText().toString();
        // The trimmed check also rejects input made only of spaces.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(account.trim())) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_input_number_get_code),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // 验证手机号
        if (!RegularUtil.isMobilePhoneNumber(account)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_register_error_numberFormatFail), Toast.LENGTH_SHORT).show();
            return;
        }
        // 频繁点击
        if ((System.currentTimeMillis() - mLastSendRequestTime) < DateUtils.MINUTE_IN_MILLIS / 2) {
            Toast.makeText(this,getSourceString(SrcStringManager.SRC_acquisition_frequency), Toast.LENGTH_SHORT).show();
            return;
        }
        // 网络异常
        if (!NetworkUtil.isNetworkConnected(this)) {
            JAToast.show(this, SrcStringManager.SRC_network_anomalies);
            return;
        }
        // mPhone is set only after every check passes; the SMS request that uses it starts later,
        // from onEvent, once the captcha screen reports back.
        mPhone = account;
        // 弹出验证码页面
        GestureVerifyCodeActivity.startActivity(this, ActionType.TYPE_BIND_PHONE);
    }

    public void onConfirmClicked(View v){
        // The code is used as typed, without trimming.
        String verifyCode = mBinding.verifyEdt.getText().toString();
        // 未获取TOKEN
        if (TextUtils.isEmpty(mToken)) {
            // A missing token means no SMS was sent, so the user is asked to enter a number and
            // get a code; this check runs before the empty-code check.
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_input_number_get_code), Toast.LENGTH_SHORT).show();
            return;
        }
        // 未输入手机验证码
        if (TextUtils.isEmpty(verifyCode)) {
            Toast.makeText(this, getSourceString(SrcStringManager.SRC_enter_verify_code), Toast.LENGTH_SHORT).show();
            return;
        }
        // 验证手机验证码
        verifyMobile(mToken, verifyCode);
    }



    /**
     * Requests an SMS code for phone with the captcha token and value from the captcha screen, and
     * reports the outcome both on screen and on the VerifyEvent bus.
     */
    private void sendVerify4BindPhone(final String phone, String captchaToken, int captchaValue) {
        showLoading();
        // mHttpTag keeps the tag of the pending request and is reset to 0 when the result arrives.
        mHttpTag = OpenAPIManager.getInstance().getUserController().sendVerify4BindPhone(mUserCache.getAccessToken(),
                phone, captchaToken, captchaValue, ShareQRCodeInfo.class, new JAResultListener<Integer, ShareQRCodeInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final ShareQRCodeInfo info, IOException e) {
                        mHttpTag = 0;
                        // Loading is dismissed before the destroyed check, so it is dismissed in
                        // every case; only the view updates below are skipped for a destroyed
                        // activity.
                        dismissLoading();
                        if (isDestroyed()) {
                            return;
                        }
                        // The result listener may be called off the main thread, so all view and
                        // toast work is posted with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 发送成功
                                if (code == 1 && info != null) {
                                    mToken = info.getToken();
                                    startTimer();

                                    String tips = getSourceString(SrcStringManager.SRC_verify_code_sentAndChect);
                                    // If the localized string does not accept the phone argument,
                                    // String.format throws and the unformatted string is kept.
                                    try {
                                        tips = String.format(tips, phone);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    mBinding.promptTv.setText(tips + "." + getSourceString(SrcStringManager.SRC_userInfo_tips_text_2));
                                    mBinding.confirmBtn.setEnabled(true);
                                    mBinding.confirmBtn.setAlpha(1f);
                                    VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_SUCCESS);
                                    return;
                                }

                                // 发送失败
                                int error = handleError(info);
                                // Listeners get the handleError result: -1 when a toast was
                                // already shown, 0 for a null body or 3232, otherwise the raw
                                // error.
                                VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, null, error);
                                // For 3238 no toast is shown here at all.
                                if (error == 3238) {
                                    return;
                                }
                                String tips = getSourceString(SrcStringManager.SRC_send_verify_fail);

                                // -1 means handleError has already shown its own toast.
                                if (error < 0) {
                                    return;
                                }

                                // A positive code is appended, so error 3240 gives the failure
                                // text followed by (3240); 0, from a null body or 3232, shows the
                                // text alone.
                                if (error > 0) {
                                    tips = tips + "(" + error + ")";
                                }

                                Toast.makeText(BindMobileActivity.this, tips, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * Sends the SMS token with the typed code to bind the number; errors go through handleError
     * the same way as in sendVerify4BindPhone, without the bus post.
     */
    private void verifyMobile(String token, String code) {
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getUserController().phoneOperation(mUserCache.getAccessToken(), token,
                code, true, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer code, BaseInfo info, IOException e) {
                        mHttpTag = 0;
                        dismissLoading();
                        if (isDestroyed()) {
                            return;
                        }
                        // Inside the callback, code is the Integer result from the server, which
                        // shadows the String code parameter of verifyMobile.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 验证成功
                                if (code == 1) {
                                    // The number saved is mPhone, the one the SMS code was
                                    // sent to.
                                    mUserCache.setBindMobile(mPhone);
                                    // RESULT_OK lets the caller tell a completed binding from
                                    // other exits, which leave the default result.
                                    setResult(RESULT_OK);
                                    finish();
                                    return;
                                }
                                // 验证失败
                                int error = handleError(info);
                                String tips = getSourceString(SrcStringManager.SRC_binding_failure);

                                if (error < 0) {
                                    return;
                                }

                                if (error > 0) {
                                    tips = tips + "(" + error + ")";
                                }

                                Toast.makeText(BindMobileActivity.this, tips, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * Maps a reply's error to what the caller should show: 3215, 3216, 3217 and 3230 get their own
     * toast here and return -1; 3232 returns 0 without a toast; a null info reads as error 0 and
     * returns 0 through the default branch; any other code is returned as is, so 3240 returns
     * 3240.
     */
    private int handleError(BaseInfo info) {
        int rtn = -1;
        int error = info != null ? info.getError() : 0;
        switch (error) {
            case 3216:
                Toast.makeText(BindMobileActivity.this, SrcStringManager.SRC_verify_overdue, Toast.LENGTH_SHORT).show();
                break;
            case 3217:
                Toast.makeText(BindMobileActivity.this, SrcStringManager.SRC_verify_code_error, Toast.LENGTH_SHORT).show();
                break;
            case 3232:
                rtn = 0;
                break;
            case 3215:
            case 3230:
                Toast.makeText(BindMobileActivity.this, SrcStringManager.SRC_password_bindingFailed_phone, Toast.LENGTH_SHORT).show();
                break;
            default:
                rtn = error;
                break;
        }
        return rtn;
    }

    @Override
    public void onEvent(String what, Object... obj) {
        // Only EVENT_REQUEST_SMS is acted on; it must carry the captcha token as a String at
        // obj[0] and the captcha value as an int at obj[1], or the casts throw.
        if (VerifyEvent.EVENT_REQUEST_SMS.equals(what)) {
            String captchaToken = (String) obj[0];
            int captchaValue = (int) obj[1];
            // The SMS goes to mPhone, the number stored by the last verify tap that passed all
            // checks.
            sendVerify4BindPhone(mPhone, captchaToken, captchaValue);
        }
    }
}
