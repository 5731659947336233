/*
 * Outcome of a verify-code request: the success flag and error data come from BaseApiResult, and
 * the token is set only by the two-argument constructor.
 */
package com.dalvafen.modulelogin.business.security.base;

import com.dalvafen.modulelogin.base.BaseApiResult;

public class VerifyCodeResult extends BaseApiResult {
    private String mToken;

    public VerifyCodeResult(boolean success) {
        super(success);
    }

    public VerifyCodeResult(boolean success,String token) {
        super(success);
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
