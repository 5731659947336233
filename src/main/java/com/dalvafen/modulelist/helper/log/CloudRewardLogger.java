/*
 * Records a cloud reward statistics entry under the "CloudReward" source. Times and DeviceID pass
 * their values to the inherited put under fixed keys as soon as they are called, so
 * beforeGenContent has nothing left to add, and verifySelf accepts every entry.
 */
package com.dalvafen.modulelist.helper.log;

import com.dalvafen.http.log.CommonStsLog;

public class CloudRewardLogger extends CommonStsLog implements CloudRewardLogCollector {

    public static final String LOG_CLOUD_REWARD = "CloudReward";

    public static final String LOG_KEY_DEVICE_ID = "DeviceID";
    public static final String LOG_KEY_TIMES = "Times";

    @Override
    protected void beforeGenContent() {

    }

    @Override
    public void Times(int times) {
        put(LOG_KEY_TIMES, times);
    }

    @Override
    public void DeviceID(String eseeid) {
        put(LOG_KEY_DEVICE_ID, eseeid);
    }

    @Override
    public String getSource() {
        return LOG_CLOUD_REWARD;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
}
