/*
 * Outcome of a phone bind, with the success flag and error code from BaseApiResult.
 */
package com.dalvafen.modulelogin.business.bind;

import com.dalvafen.modulelogin.base.BaseApiResult;

/**
 * 绑定手机号返回结果封装类.
 */
class BindPhoneResult extends BaseApiResult {

    public BindPhoneResult(boolean result) {
        super(result);
    }
}
