package com.dalvafen.http.log.ans;

/**
 * Log "ADVideoClaimResult": the common device fields set by the caller.
 */
public class ADVideoClaimResultLogger extends CommonANSLogger {

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "ADVideoClaimResult";
    }
}
