/*
 * Buffers registration log values in fields and, when content is generated, copies them into the
 * inherited entries via beforeGenContent; one shared instance serves every caller, so values
 * persist until clearCache.
 */
package com.dalvafen.modulelogin.log;

import com.dalvafen.http.log.CommonStsLog;

public class RegisterLogger extends CommonStsLog implements RegisterLogCollector {

    private final static String LOG_REGISTER = "UserReg";

    private static RegisterLogger mInstance;

    private int mAction;
    private int mStep;
    private String mAccount;
    /**
     * Boxed so that null can mean no account type was set, which drops the field from the log.
     */
    private Integer mAccountType;
    private String mMsg;


    public static RegisterLogger getInstance() {
        if (null == mInstance) {
            synchronized (RegisterLogger.class) {
                if (null == mInstance) {
                    mInstance = new RegisterLogger();
                }
            }
        }
        return mInstance;
    }

    @Override
    protected void beforeGenContent() {
        put("Action", mAction);
        put("Step", mStep);
        if (null != mAccount) {
            put("Account", mAccount);
        } else {
            remove("Account");
        }

        if (null != mAccountType) {
            put("AccountType", mAccountType);
        } else {
            remove("AccountType");
        }

        if (null != mMsg) {
            put("Msg", mMsg);
        } else {
            remove("Msg");
        }
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    public void clearCache() {
        mAction = 0;
        mStep = 0;
        mAccount = null;
        mAccountType = null;
        mMsg = null;
    }


    @Override
    public void Action(int action) {
        mAction = action;
    }

    @Override
    public void Step(int step) {
        mStep = step;
    }

    @Override
    public void Account(String account) {
        mAccount = account;
    }

    @Override
    public void AccountType(int accountType) {
        mAccountType = accountType;
    }

    @Override
    public void Msg(String msg) {
        mMsg = msg;
    }

    @Override
    public String getSource() {
        return LOG_REGISTER;
    }

    @Override
    public String getAcceptPlatform() {
        return "ONLY_ALI";
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

}
