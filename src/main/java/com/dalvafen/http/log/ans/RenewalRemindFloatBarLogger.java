package com.dalvafen.http.log.ans;

/**
 * Log of the cloud renewal bar on the alarm message page: days left and channel.
 */
public class RenewalRemindFloatBarLogger extends CommonANSLogger {

    private int mCloudDay;
    private int mChannelIndex;

    public void cloudDay(int value) {
        mCloudDay = value;
    }

    public void channelIndex(int value) {
        mChannelIndex = value;
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        put("cloudDay", mCloudDay);
        put("channelIndex", mChannelIndex);
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "RenewalRemindFloatBar";
    }
}
