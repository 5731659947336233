package com.dalvafen.modulelogin.business.login.account;

import com.dalvafen.modulelogin.base.BaseApiResult;

/**
 * Account login outcome. A success carries the account and password that logged in; a password
 * failure carries the attempts left before the account is locked.
 */
public class AccountLoginResult extends BaseApiResult {

    private String mUserName;
    private String mUserPwd;
    private int mTimes;

    public AccountLoginResult(boolean success) {
        super(success);
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public void setUserPwd(String userPwd) {
        mUserPwd = userPwd;
    }

    public int getTimes() {
        return mTimes;
    }

    public void setTimes(int times) {
        mTimes = times;
    }
}
