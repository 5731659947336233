// Small stand-in for the Obtaren analytics agent (com.obtaren), written from the app's calls:
// the settings the agent is started with. It keeps the app key and the channel, which go with
// each event; the tracking, time-check and encryption settings are taken and not kept (the
// stand-in tracks nothing by itself and sends its events unencrypted).
package com.obtaren;

public class ObtarenConfig {

    private String appKey;
    private String channel;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEncryptType(EncryptEnum encryptType) {
    }

    public void setAutoProfile(boolean autoProfile) {
    }

    public void setAllowTimeCheck(boolean allowTimeCheck) {
    }

    public void setMaxDiffTimeInterval(long maxDiffTimeInterval) {
    }

    public void setAutoInstallation(boolean autoInstallation) {
    }

    public void setAutoHeatMap(boolean autoHeatMap) {
    }

    public void setAutoTrackPageView(boolean autoTrackPageView) {
    }

    public void setAutoPageViewDuration(boolean autoPageViewDuration) {
    }

    public void setAutoTrackFragmentPageView(boolean autoTrackFragmentPageView) {
    }

    public void setAutoTrackClick(boolean autoTrackClick) {
    }

    public void setAutoTrackCrash(boolean autoTrackCrash) {
    }

    public void setAutoTrackDeviceId(boolean autoTrackDeviceId) {
    }

    public void setNeedDeduplication(boolean needDeduplication) {
    }
}
