/*
 * Records ad display timing as an ADTime log entry. Each setter writes its value straight through
 * put under a fixed key, and nothing is deferred to beforeGenContent. verifySelf accepts every
 * entry, whichever fields were set.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

public class ADTimeLogger extends CommonStsLog implements ADTimeLogCollector {

    private static final String LOG_MODULE_AD_ID = "AdId";
    private static final String LOG_MODULE_AD_TIME = "ADTime";
    private static final String LOG_KEY_AD_DURATION = "ADDuration";
    private static final String LOG_KEY_AD_TYPE = "Type";
    private static final String LOG_KEY_AD_AD_TYPE = "AdType";
    private static final String LOG_KEY_AD_DURATION_TYPE = "DurationType";

    @Override
    protected void beforeGenContent() {

    }

    @Override
    public void adId(String adId) {
        put(LOG_MODULE_AD_ID, adId);
    }

    @Override
    public void adDuration(int duration) {
        put(LOG_KEY_AD_DURATION, duration);
    }

    @Override
    public void type(int type) {
        put(LOG_KEY_AD_TYPE, type);
    }

    @Override
    public void adType(int adType) {
        put(LOG_KEY_AD_AD_TYPE, adType);
    }

    @Override
    public void durationType(int type) {
        put(LOG_KEY_AD_DURATION_TYPE, type);
    }

    @Override
    public String getSource() {
        return LOG_MODULE_AD_TIME;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    /**
     * No field is required, so an entry with only some of the timings set, or none of them, still
     * passes.
     */
    @Override
    protected boolean verifySelf() {
        return true;
    }

}
