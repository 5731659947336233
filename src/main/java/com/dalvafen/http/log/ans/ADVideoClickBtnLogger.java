package com.dalvafen.http.log.ans;

/**
 * Log "ADVideoClickBtn": the common device fields set by the caller.
 */
public class ADVideoClickBtnLogger extends CommonANSLogger {

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "ADVideoClickBtn";
    }
}
