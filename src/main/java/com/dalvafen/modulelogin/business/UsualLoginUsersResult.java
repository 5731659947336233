/*
 * Success-only result that wraps the usual-login user list, which MainLoginViewModel sorts by
 * priority before posting. The list may be null and is stored by reference without copying.
 */
package com.dalvafen.modulelogin.business;

import com.dalvafen.http.pojo.user.UsualLoginUserInfo;
import com.dalvafen.modulelogin.base.BaseApiResult;

import java.util.List;

public class UsualLoginUsersResult extends BaseApiResult {

    private final List<UsualLoginUserInfo> mUsualLoginUserList;

    public UsualLoginUsersResult(List<UsualLoginUserInfo> usualLoginUserList) {
        super(true);
        mUsualLoginUserList = usualLoginUserList;
    }

    public List<UsualLoginUserInfo> getUsualLoginUserList() {
        return mUsualLoginUserList;
    }
}
