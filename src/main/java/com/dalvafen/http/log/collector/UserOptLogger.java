/*
 * Logs user operations under source "UserOpt"; ad writes its value into the log under "AD" at
 * once, and verification always passes.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

/**
 * 日志收集器
 */
public class UserOptLogger extends CommonStsLog implements UserOptLogCollector {

    private static final String LOG_MODULE_USER_OPT = "UserOpt";
    private static final String USER_OPT_AD = "AD";

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    protected void beforeGenContent() {

    }

    @Override
    public String getSource() {
        return LOG_MODULE_USER_OPT;
    }

    @Override
    public void ad(int modes) {
        put(USER_OPT_AD, modes);
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
