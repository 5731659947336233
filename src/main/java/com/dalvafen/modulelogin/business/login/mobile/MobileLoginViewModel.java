/*
 * Makes the two network calls of phone login through OpenAPIManager's user controller. A response
 * counts as success only when it is non-null with ack "200"; a null response is treated as error
 * code -999. SMS-code outcomes go to the base class's handleSuccess and handleError, and failures
 * are also posted to VerifyEvent as EVENT_CODE_FAIL. Login outcomes update UserCache and are
 * posted on mMobileLoginResult for the fragment to observe.
 */
package com.dalvafen.modulelogin.business.login.mobile;

import androidx.lifecycle.MutableLiveData;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.EmptyDataResp;
import com.dalvafen.modulelogin.bean.user.LoginInfoResp;
import com.dalvafen.modulelogin.business.security.base.BaseVerifyCodeViewModel;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;

public class MobileLoginViewModel extends BaseVerifyCodeViewModel {
    /**
     * Both outcomes are set with postValue, so the network callbacks may arrive on any thread.
     */
    private final MutableLiveData<MobileLoginResult> mMobileLoginResult = new MutableLiveData<>();

    private final UserCache mUserCache;

    public MobileLoginViewModel() {
        super();
        mUserCache = UserCache.getInstance();
    }

    public MutableLiveData<MobileLoginResult> getMobileLoginResult() {
        return mMobileLoginResult;
    }

    @Override
    public void getVerifyCode(String phone, String verifyToken, int randStr) {
        // The third parameter is forwarded as given; the fragment passes the action from the
        // EVENT_REQUEST_SMS event here. The IOException argument is not inspected, so only the
        // response decides the branch.
        OpenAPIManager.getInstance().getUserController().sendLoginSmsCode(phone, verifyToken, randStr,
                EmptyDataResp.class, new JAResultListener<Integer, EmptyDataResp>() {
                    @Override
                    public void onResultBack(Integer requestCode, EmptyDataResp result, IOException e) {
                        if (result != null && "200".equals(result.getAck())) {
                            handleSuccess();
                        } else if (result != null) {
                            VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, result.getMsg(), result.getAckCode());
                            handleError(result.getAckCode());
                        } else {
                            // With no response, EVENT_CODE_FAIL is posted without a message or
                            // code.
                            VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL);
                            handleError(-999);
                        }
                    }
                });
    }

    public void doLogin(final int loginType, final String phoneWithArea, String verifyCode) {
        // loginType is not sent to the server; it is only stored in UserCache after success. The
        // fixed 0 is passed to regAndLoginByPhone as given.
        OpenAPIManager.getInstance().getUserController().regAndLoginByPhone(phoneWithArea, verifyCode, 0,
                LoginInfoResp.class, new JAResultListener<Integer, LoginInfoResp>() {
                    @Override
                    public void onResultBack(Integer requestCode, LoginInfoResp resp, IOException e) {
                        if (resp != null && "200".equals(resp.getAck())) {
                            handleLoginSuccess(loginType, resp, phoneWithArea);
                        } else if (resp != null) {
                            handleLoginError(resp.getAckCode());
                            // Failed logins are also logged through uploadAnsLoginLog, with the
                            // ack code as text, or "ConnectException" when no response arrived.
                            uploadAnsLoginLog(9, false, resp.getAckCode() + "");
                        } else {
                            handleLoginError(-999);
                            uploadAnsLoginLog(9, false, "ConnectException");
                        }
                    }
                });
    }

    private void handleLoginSuccess(int loginType, LoginInfoResp resp, String userAccount) {
        // The user name stored is the area-prefixed number, and the password fields are cleared
        // because this login uses a code, not a password.
        mUserCache.setLoginType(loginType);
        mUserCache.setUserName(userAccount);
        mUserCache.setUserPassword("");
        mUserCache.setUserRememberPassword(false);
        mUserCache.setAccessToken(resp.getData().getAccessToken());
        mUserCache.setLoginTime(System.currentTimeMillis());
        // Expiry becomes an absolute time in seconds. For example, expiresIn 7200 at a current
        // time of 1000000000 s stores 1000007200.
        mUserCache.setExpireIn(resp.getData().getExpiresIn() + (System.currentTimeMillis() / 1000));
        mUserCache.setUserLoginMode(9);
        // The cache is written before posting, so the fragment's observer already sees the saved
        // login state.
        mMobileLoginResult.postValue(new MobileLoginResult(true));
    }

    private void handleLoginError(int errorCode) {
        MobileLoginResult errorResult = new MobileLoginResult(false);
        errorResult.setErrorCode(errorCode);
        mMobileLoginResult.postValue(errorResult);
    }
}
