/*
 * Logs the DvcConnectFail event with the shared device fields and an is-from-background flag that
 * is put at once; verifySelf always passes.
 */
package com.dalvafen.http.log.ans;

public class DvcConnectFailLogger extends CommonANSLogger implements DvcConnectFailCollector {

    @Override
    public void recordFromBackground(boolean isFromBackground) {
        put("$is_from_background", isFromBackground);
    }

    @Override
    public String getSource() {
        return "DvcConnectFail";
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }
}
