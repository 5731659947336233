/*
 * Outcome of a one-click phone bind, with the success flag and error code from BaseApiResult.
 */
package com.dalvafen.modulelogin.business.bind;

import com.dalvafen.modulelogin.base.BaseApiResult;

/**
 * 一键绑定手机号码返回结果封装类.
 */
class OneClickBindPhoneResult extends BaseApiResult {

    public OneClickBindPhoneResult(boolean result) {
        super(result);
    }
}
