package com.dalvafen.http.log.ans;

/**
 * Log "ADVideo": the common device fields set by the caller.
 */
public class ADVideoLogger extends CommonANSLogger {

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "ADVideo";
    }
}
