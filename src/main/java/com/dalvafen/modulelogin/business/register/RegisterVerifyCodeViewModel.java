/*
 * A view model for the registration screen that requests a verify code through registerByUserName
 * with the user name, captcha token and captcha value. The callback sorts the outcome into three
 * cases: success, a -2 code with or without an error body, and any other code. Each failure posts
 * EVENT_CODE_FAIL on VerifyEvent and passes an error code to handleError, with -999 used whenever
 * the response gives no server error.
 */
package com.dalvafen.modulelogin.business.register;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.business.security.base.BaseVerifyCodeViewModel;
import com.dalvafen.modulelogin.event.VerifyEvent;

import java.io.IOException;

public class RegisterVerifyCodeViewModel extends BaseVerifyCodeViewModel {

    @Override
    public void getVerifyCode(String userName, String captchaToken, int captchaValue) {
        OpenAPIManager.getInstance().getUserController()
                .registerByUserName(userName, captchaToken, captchaValue,
                        LoginUserInfo.class,
                        new JAResultListener<Integer, LoginUserInfo>() {
                            @Override
                            public void onResultBack(Integer retCode, LoginUserInfo result, IOException e) {
                                // A code of 1 counts as success and posts no event, and
                                // handleSuccess takes over from there.
                                if (retCode == 1) {
                                    handleSuccess();
                                } else if (retCode == -2) {
                                    // Only a -2 result that carries an error description forwards
                                    // that description and the server's error code, both in the
                                    // event and to handleError.
                                    if (result != null && result.getError_description() != null) {
                                        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, result.getError_description(), result.getError());
                                        handleError(result.getError());
                                    } else {
                                        VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL);
                                        handleError(-999);
                                    }
                                } else {
                                    // Every other code is handled like a -2 without details, and e
                                    // is not examined.
                                    VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL);
                                    handleError(-999);
                                }
                            }
                        });
    }
}
