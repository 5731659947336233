/*
 * Result of a password change, holding the success flag. On failure the ViewModel also sets an
 * error code and an exception.
 */
package com.bradelor.moduleperson.business.password;

import com.dalvafen.modulelogin.base.BaseApiResult;

public class ModifyPasswordResult extends BaseApiResult {

    public ModifyPasswordResult(boolean success) {
        super(success);
    }

}
