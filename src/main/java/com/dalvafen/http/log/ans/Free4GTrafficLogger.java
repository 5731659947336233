package com.dalvafen.http.log.ans;

/**
 * Log "Free4GTraffic": the common device fields set by the caller.
 */
public class Free4GTrafficLogger extends CommonANSLogger {

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "Free4GTraffic";
    }
}
