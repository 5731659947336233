/*
 * Requests a password-reset verification code for a phone number or email and turns the numeric
 * server result into a success or error for the base view model. On failure it also posts a
 * code-failure VerifyEvent, so listeners outside the view model hear about it.
 */
package com.dalvafen.modulelogin.business.security.forgot;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.business.security.base.BaseVerifyCodeViewModel;
import com.dalvafen.modulelogin.event.VerifyEvent;
import com.bravora.commonutils.utils.RegularUtil;

import java.io.IOException;

public class ForgotPswViewModel extends BaseVerifyCodeViewModel {
    @Override
    public void getVerifyCode(String userName, String captchaToken, int captchaValue) {
        // The same API call serves both account kinds, so the regex decides which one it is;
        // anything that is not a mobile number is sent with isMobile false.
        boolean isMobile = RegularUtil.isMobilePhoneNumber(userName);
        OpenAPIManager.getInstance().getUserController().getResetPwdVerifyCode(userName,
                isMobile, captchaToken, captchaValue, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                        // Result 1 means the code was sent; -2 carries a server error body; any
                        // other value, including network failures, is reported with the generic
                        // code -999.
                        if(integer == 1) {
                            handleSuccess();
                        } else if(integer == -2) {
                            // The server description and error code are only used when the
                            // description is present; otherwise this falls back to the same
                            // generic failure as other results.
                            if(loginUserInfo != null && loginUserInfo.getError_description() != null) {
                                VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL, loginUserInfo.getError_description(), loginUserInfo.getError());
                                handleError(loginUserInfo.getError());
                            } else {
                                VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL);
                                handleError(-999);
                            }
                        } else {
                            VerifyEvent.getInstance().post(VerifyEvent.EVENT_CODE_FAIL);
                            handleError(-999);
                        }
                    }
                });
    }
}
