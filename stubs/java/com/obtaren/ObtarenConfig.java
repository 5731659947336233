// Small stand-in for the Obtaren analytics agent (com.obtaren), written from the app's calls:
// the settings the agent is started with.
package com.obtaren;

public class ObtarenConfig {

    private String appKey;
    private String channel;
    private EncryptEnum encryptType = EncryptEnum.NONE;
    private boolean autoProfile;
    private boolean allowTimeCheck;
    private long maxDiffTimeInterval;
    private boolean autoInstallation;
    private boolean autoHeatMap;
    private boolean autoTrackPageView;
    private boolean autoPageViewDuration;
    private boolean autoTrackFragmentPageView;
    private boolean autoTrackClick;
    private boolean autoTrackCrash;
    private boolean autoTrackDeviceId;
    private boolean needDeduplication;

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

    public EncryptEnum getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(EncryptEnum encryptType) {
        this.encryptType = encryptType;
    }

    public boolean isAutoProfile() {
        return autoProfile;
    }

    public void setAutoProfile(boolean autoProfile) {
        this.autoProfile = autoProfile;
    }

    public boolean isAllowTimeCheck() {
        return allowTimeCheck;
    }

    public void setAllowTimeCheck(boolean allowTimeCheck) {
        this.allowTimeCheck = allowTimeCheck;
    }

    public long getMaxDiffTimeInterval() {
        return maxDiffTimeInterval;
    }

    public void setMaxDiffTimeInterval(long maxDiffTimeInterval) {
        this.maxDiffTimeInterval = maxDiffTimeInterval;
    }

    public boolean isAutoInstallation() {
        return autoInstallation;
    }

    public void setAutoInstallation(boolean autoInstallation) {
        this.autoInstallation = autoInstallation;
    }

    public boolean isAutoHeatMap() {
        return autoHeatMap;
    }

    public void setAutoHeatMap(boolean autoHeatMap) {
        this.autoHeatMap = autoHeatMap;
    }

    public boolean isAutoTrackPageView() {
        return autoTrackPageView;
    }

    public void setAutoTrackPageView(boolean autoTrackPageView) {
        this.autoTrackPageView = autoTrackPageView;
    }

    public boolean isAutoPageViewDuration() {
        return autoPageViewDuration;
    }

    public void setAutoPageViewDuration(boolean autoPageViewDuration) {
        this.autoPageViewDuration = autoPageViewDuration;
    }

    public boolean isAutoTrackFragmentPageView() {
        return autoTrackFragmentPageView;
    }

    public void setAutoTrackFragmentPageView(boolean autoTrackFragmentPageView) {
        this.autoTrackFragmentPageView = autoTrackFragmentPageView;
    }

    public boolean isAutoTrackClick() {
        return autoTrackClick;
    }

    public void setAutoTrackClick(boolean autoTrackClick) {
        this.autoTrackClick = autoTrackClick;
    }

    public boolean isAutoTrackCrash() {
        return autoTrackCrash;
    }

    public void setAutoTrackCrash(boolean autoTrackCrash) {
        this.autoTrackCrash = autoTrackCrash;
    }

    public boolean isAutoTrackDeviceId() {
        return autoTrackDeviceId;
    }

    public void setAutoTrackDeviceId(boolean autoTrackDeviceId) {
        this.autoTrackDeviceId = autoTrackDeviceId;
    }

    public boolean isNeedDeduplication() {
        return needDeduplication;
    }

    public void setNeedDeduplication(boolean needDeduplication) {
        this.needDeduplication = needDeduplication;
    }
}
