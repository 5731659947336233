/*
 * Logs the DvcConnectSuccess event. Each record method puts its value at once under SucCount,
 * SucTotalDuration or $is_from_background, CommonANSLogger adds the shared device fields, and
 * verifySelf always passes.
 */
package com.dalvafen.http.log.ans;

public class DvcConnectSuccessLogger extends CommonANSLogger implements DvcConnectSuccessCollector {

    @Override
    public void recordSucCount(int count) {
        put("SucCount", count);
    }

    @Override
    public void recordSucTotalDuration(long duration) {
        put("SucTotalDuration", duration);
    }

    @Override
    public void recordFromBackground(boolean isFromBackground) {
        put("$is_from_background", isFromBackground);
    }

    @Override
    public String getSource() {
        return "DvcConnectSuccess";
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }
}
