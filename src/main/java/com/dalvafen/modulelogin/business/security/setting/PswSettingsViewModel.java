/*
 * Runs the password-setting, verify-code reset and register-code resend requests through the user
 * controller and turns each asynchronous result into UI state. The two password flows write
 * credentials into the shared UserCache on success. They post a PswSettingResult to one LiveData,
 * with -1 for an error that has no body and -999 for any result code other than 1 and -2. The
 * resend flow reports through the inherited handleSuccess and handleError instead, and this class
 * extends handleError to also post a verify-fail event. Every branch of the two password flows
 * ends with a call to uploadAnsRegPWDLog.
 */
package com.dalvafen.modulelogin.business.security.setting;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.business.security.forgot.ForgotPswViewModel;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.RegularUtil;

import java.io.IOException;

public class PswSettingsViewModel extends ForgotPswViewModel {

    private static final String TAG = "PswSettingsViewModel";

    /**
     * Single LiveData shared by both password flows; results arrive through postValue, so
     * callbacks may run on any thread, and if two results are posted before the main thread
     * dispatches, observers see only the later one.
     */
    private final MutableLiveData<PswSettingResult> mPswSettingResult;
    private final UserCache mUserCache;

    public PswSettingsViewModel() {
        mPswSettingResult = new MutableLiveData<>();
        mUserCache = UserCache.getInstance();
    }


    public MutableLiveData<PswSettingResult> getPswSettingResult() {
        return mPswSettingResult;
    }


    /**
     * Sends the new password together with the verify code. resultCode is unboxed in each
     * comparison, so it must not be null, and on code 1 the body supplies the token, so the
     * listener expects a non-null bean for that code.
     */
    public void setUserPassword(final int loginType, final String userName, String code, final String password) {
        OpenAPIManager.getInstance().getUserController().setUserPassword(userName, password, code, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer resultCode, LoginUserInfo bean, IOException e) {
                if (resultCode == 1) {
                    mUserCache.setUserName(userName);
                    mUserCache.setUserPassword(password);
                    mUserCache.setAccessToken(bean.getAccess_token());
                    // Stores an absolute expiry in seconds: expire_in 7200 returned while the
                    // clock reads 1000 s gives 8200.
                    mUserCache.setExpireIn(bean.getExpire_in() + System.currentTimeMillis() / 1000);//存入token有效过期时间
                    mUserCache.setLoginType(loginType);
                    // login mode: 3 phone, 2 mail, 1 user name
                    if (RegularUtil.isMobilePhoneNumber(userName)) {
                        mUserCache.setUserLoginMode(3);
                    } else if (RegularUtil.checkMailFormat(userName)) {
                        mUserCache.setUserLoginMode(2);
                    } else {
                        mUserCache.setUserLoginMode(1);
                    }

                    // For any login type other than 7 the account is also added through
                    // addLoginUser with type 7; the null listener means the result of that call is
                    // not looked at.
                    if (loginType != 7) {
                        OpenAPIManager.getInstance().getUserController().addLoginUser(userName, password, 7, BaseInfo.class, null);
                    }
                    handlePswSetSuccess();
                    // The second argument 0 marks this flow in the log, while resetPwdByVerifyCode
                    // passes 1.
                    uploadAnsRegPWDLog(userName, 0, true, "");
                } else if (resultCode == -2) {
                    // With no body, -1 is posted. Otherwise an error result is posted only when the
                    // server sent a description, though the failure is always logged.
                    if (bean == null) {
                        handlePswSetError(-1);
                    } else if (bean.getError_description() != null) {
                        handlePswSetError(bean.getError());
                    }
                    // Logs the server error code, or -1 when there is no body, even when nothing
                    // was posted above.
                    uploadAnsRegPWDLog(userName, 0, false, (bean != null ? bean.getError() : -1) + "");
                } else {
                    // Any code besides 1 and -2 is treated as a network failure and posts -999.
                    handleNetWorkError();
                    uploadAnsRegPWDLog(userName, 0, false, "ConnectException");
                }
            }
        });
    }


    /**
     * Resets a forgotten password with the verify code; unlike setUserPassword it stores only the
     * name and password, with no token, expiry or login mode.
     */
    public void resetPwdByVerifyCode(final String userName, String code, final String password) {
        OpenAPIManager.getInstance().getUserController().resetPwdByVerifyCode(userName, code, password, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer resultCode, LoginUserInfo bean, IOException e) {
                if (resultCode == 1) {
                    mUserCache.setUserName(userName);
                    mUserCache.setUserPassword(password);
                    // The saved login entry is refreshed only when the user chose to remember the
                    // password.
                    if (mUserCache.isUserRememberPassword()) {
                        OpenAPIManager.getInstance().getUserController().addLoginUser(userName, password, 7, BaseInfo.class, null);
                    }
                    handlePswSetSuccess();
                    uploadAnsRegPWDLog(userName, 1, true, "");
                } else if (resultCode == -2) {
                    if (bean == null) {
                        handlePswSetError(-1);
                    } else if (bean.getError_description() != null) {
                        handlePswSetError(bean.getError());
                    }
                    uploadAnsRegPWDLog(userName, 1, false, (bean != null ? bean.getError() : -1) + "");
                } else {
                    handleNetWorkError();
                    uploadAnsRegPWDLog(userName, 1, false, "ConnectException");
                }
            }
        });
    }

    private void handlePswSetSuccess() {
        PswSettingResult result = new PswSettingResult(true);
        mPswSettingResult.postValue(result);
    }

    /**
     * Builds a failed result carrying errorCode, which is a server code, -1 for a missing body, or
     * -999 from handleNetWorkError.
     */
    private void handlePswSetError(int errorCode) {
        PswSettingResult result = new PswSettingResult(false);
        result.setErrorCode(errorCode);
        mPswSettingResult.postValue(result);
    }

    private void handleNetWorkError() {
        handlePswSetError(-999);
    }

    /**
     * Asks the server to resend the registration verify code after a captcha. Unlike the password
     * flows, every -2 result reports an error, whether or not a description is present, and
     * success is not logged.
     */
    public void getRegisterCode(final String userName, String captchaToken, int captchaValue) {
        OpenAPIManager.getInstance().getUserController().resendRegisterVerifyCode(userName, captchaToken, captchaValue, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer resultCode, LoginUserInfo bean, IOException e) {
                if (resultCode == 1) {
                    handleSuccess();
                } else if (resultCode == -2) {
                    int errorCode;
                    if (bean != null) {
                        errorCode = bean.getError();
                    } else {
                        errorCode = -1;
                    }
                    handleError(errorCode);
                    uploadAnsRegPWDLog(userName, 0, false, errorCode + "");
                } else {
                    handleError(-999);
                    uploadAnsRegPWDLog(userName, 0, false, "ConnectException");
                }
            }
        });
    }

    /**
     * Posts EVENT_CODE_FAIL with the code before the inherited handling, so VerifyEvent listeners
     * see each failure routed through handleError, including those from getRegisterCode.
     */
    @Override
    protected void handleError(int errorCode) {
        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, null, errorCode);
        super.handleError(errorCode);
    }
}
