/*
 * Writes login mode, status and message straight into the log under source "User" as each setter
 * runs. verifySelf passes only once mode has been set to a value other than -1, so status and
 * message alone never make a valid log.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

public class UserLogger extends CommonStsLog implements UserLogCollector {

    private static final String LOG_MODULE_USER = "User";
    public static final String LOG_KEY_USER_LOGIN_MODE = "UserLoginMode";
    public static final String LOG_KEY_STATUS = "Status";
    public static final String LOG_KEY_MSG = "Msg";

    /**
     * -1 marks "no mode set" and is what verifySelf checks against.
     */
    private int mode = -1;

    @Override
    protected boolean verifySelf() {
        return mode != -1;
    }

    @Override
    protected void beforeGenContent() {

    }

    @Override
    public String getSource() {
        return LOG_MODULE_USER;
    }

    @Override
    public void mode(int mode) {
        this.mode = mode;
        put(LOG_KEY_USER_LOGIN_MODE, mode);
    }

    @Override
    public void status(int code) {
        put(LOG_KEY_STATUS, code);
    }

    @Override
    public void msg(String msg) {
        put(LOG_KEY_MSG, msg);
    }

    @Override
    public String getAcceptPlatform() {
        return "ONLY_ALI";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
