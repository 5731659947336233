/*
 * Records only the position where a migration tip appeared, stored under Tipsposition. It is
 * tagged with a fixed accept-platform value and a fixed source name, and never reports itself as
 * uploaded.
 */
package com.bradelor.moduleperson.log;

import com.dalvafen.http.log.CommonStsLog;

public class CloudStorageMigrationTipsLogger extends CommonStsLog implements CloudStorageMigrationTipsLogCollector{

    @Override
    public void tipPosition(String position) {
        put("Tipsposition", position);
    }

    /**
     * Adds nothing, so the record holds only what tipPosition stored.
     */
    @Override
    protected void beforeGenContent() {

    }

    @Override
    public String getAcceptPlatform() {
        return "ONLY_ANS";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return LOG_SOURCE;
    }

    private static final String LOG_SOURCE = "CloudStorageMigration_tips";
}
