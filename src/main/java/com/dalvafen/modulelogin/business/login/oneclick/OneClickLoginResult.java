/*
 * Login outcome for one-click phone login: success flag, plus an error code on failure.
 */
package com.dalvafen.modulelogin.business.login.oneclick;

import com.dalvafen.modulelogin.base.BaseApiResult;

class OneClickLoginResult extends BaseApiResult {
    OneClickLoginResult(boolean isSuccess) {
        super(isSuccess);
    }

}
