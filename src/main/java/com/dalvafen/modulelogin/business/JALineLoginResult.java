/*
 * Result type used for both Line and Google sign-in: the base success and error fields plus a
 * LoginUserInfo, which the view model attaches only on failure.
 */
package com.dalvafen.modulelogin.business;

import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.modulelogin.base.BaseApiResult;

public class JALineLoginResult extends BaseApiResult {

    private LoginUserInfo mLoginUserInfo;

    public JALineLoginResult(boolean isSuccess) {
        super(isSuccess);
    }

    public LoginUserInfo getLoginUserInfo() {
        return mLoginUserInfo;
    }

    public void setLoginUserInfo(LoginUserInfo loginUserInfo) {
        mLoginUserInfo = loginUserInfo;
    }
}
