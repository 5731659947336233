/*
 * Result of a phone login attempt, carrying BaseApiResult's success flag and, on failure, an error
 * code.
 */
package com.dalvafen.modulelogin.business.login.mobile;

import com.dalvafen.modulelogin.base.BaseApiResult;

public class MobileLoginResult extends BaseApiResult {


    public MobileLoginResult(boolean success) {
        super(success);
    }
}
