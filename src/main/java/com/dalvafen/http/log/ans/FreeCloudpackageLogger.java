package com.dalvafen.http.log.ans;

/**
 * Log "FreeCloudpackage": the common device fields set by the caller.
 */
public class FreeCloudpackageLogger extends CommonANSLogger {

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "FreeCloudpackage";
    }
}
