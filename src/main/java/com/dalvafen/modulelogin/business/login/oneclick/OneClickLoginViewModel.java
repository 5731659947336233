/*
 * Runs one-click phone login and publishes the outcome through a LiveData of OneClickLoginResult.
 * doOneKeyLogin sends the access token to the user controller; a response with ack "200" fills
 * UserCache with the session and posts success, while any other response, or none, posts failure
 * and uploads a failure log. postValue is used because the result arrives in a network callback,
 * which may not run on the main thread.
 */
package com.dalvafen.modulelogin.business.login.oneclick;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.UserLoginCollector;
import com.dalvafen.http.log.ans.UserLoginLogger;
import com.dalvafen.modulelogin.bean.user.LoginInfoResp;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;

public class OneClickLoginViewModel extends ViewModel {

    private final MutableLiveData<OneClickLoginResult> mOneClickLoginResult = new MutableLiveData<>();

    public MutableLiveData<OneClickLoginResult> getOneClickLoginResult() {
        return mOneClickLoginResult;
    }

    public void doOneKeyLogin(String phone, String accessTokenValue) {
        OpenAPIManager.getInstance().getUserController().oneKeyLogin(accessTokenValue, 0, LoginInfoResp.class,
                new JAResultListener<Integer, LoginInfoResp>() {
                    @Override
                    public void onResultBack(Integer tag, LoginInfoResp bean, IOException e) {
                        if (bean != null && "200".equals(bean.getAck())) {
                            handleLoginSuccess(phone, bean);
                        } else {
                            // A missing response is treated as a connection failure, reported with
                            // code -999 and reason ConnectException; otherwise the server's ack
                            // code is used for both the result and the log.
                            if (bean != null) {
                                handleLoginError(bean.getAckCode());
                                uploadAnsLoginLog(8, false, bean.getAckCode()+"");

                            } else {
                                handleLoginError(-999);
                                uploadAnsLoginLog(8, false, "ConnectException");
                            }
                        }
                    }
                });
    }

    private void handleLoginSuccess(String phone, LoginInfoResp bean) {
        UserCache userCache = UserCache.getInstance();
        userCache.setLoginType(5);
        userCache.setUserName(phone);
        // The stored password is cleared and not remembered, since this login was made with a
        // token rather than a password.
        userCache.setUserPassword("");
        userCache.setUserRememberPassword(false);
        userCache.setAccessToken(bean.getData().getAccessToken());
        userCache.setLoginTime(System.currentTimeMillis());
        // Expiry is stored as an absolute time in seconds: expiresIn plus the current time in
        // seconds. Example: expiresIn 7200 at 1,000,000 ms gives 1,000 + 7200 = 8,200.
        userCache.setExpireIn(bean.getData().getExpiresIn() + System.currentTimeMillis() / 1000);
        userCache.setUserLoginMode(8);
        mOneClickLoginResult.postValue(new OneClickLoginResult(true));

    }

    private void handleLoginError(int code) {
        OneClickLoginResult result = new OneClickLoginResult(false);
        result.setErrorCode(code);
        mOneClickLoginResult.postValue(result);
    }

    public void uploadAnsLoginLog(int mode, boolean isSuccess, String reason) {
        // Any exception while building or uploading the log is swallowed, so logging cannot break
        // the login flow; the reason is sent only for failures with non-empty text.
        try {
            UserLoginCollector collector = new UserLoginLogger();
            collector.UserLoginMode(mode);
            collector.Status(isSuccess);
            if (!isSuccess && !TextUtils.isEmpty(reason)) {
                collector.Msg(reason + "");
            }
            collector.upload();
        } catch (Exception ignore) {

        }
    }
}
