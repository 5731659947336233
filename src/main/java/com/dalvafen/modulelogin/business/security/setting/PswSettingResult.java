/*
 * Holds the success or failure of a password-setting request for the settings screen.
 */
package com.dalvafen.modulelogin.business.security.setting;

import com.dalvafen.modulelogin.base.BaseApiResult;

class PswSettingResult extends BaseApiResult {

    PswSettingResult(boolean isSuccess) {
        super(isSuccess);
    }

}
