/*
 * Declares a store of per-device display and playback options. It consists of getter and setter
 * pairs, many keyed by a channel index, and cached strings such as device-status JSON and
 * option-session version and splicing data. It also has markers for tips already shown and the
 * clearAllOption and resetGetDeviceOption calls.
 */
package com.dalvafen.modulelist.absInterface;

public interface DisplayOption {

    void clearAllOption();

    boolean canGetDeviceOption();

    boolean isCruiseEnabled();
    void setCruiseEnabled(boolean enabled);
    boolean isAudioEnabled();
    void setAudioEnabled(boolean enabled);
    boolean isDormancy();
    void setDormancy(boolean dormancy);

    int getPlayType();
    void setPlayType(int type);

    /**
     * Channel-keyed pairs such as this one, setScene and setX35DefaultLightMode take the channel
     * first. The digital-zoom, PTZ and definition setters below take it last, so argument order
     * differs between methods.
     */
    int getDisplayMode(int channel);
    void setDisplayMode(int channel, int displayMode);
    int getInstallMode(int channel);
    void setInstallMode(int channel, int installMode);

    /**
     * Mode and value are set together in one call but are read back through separate getters.
     */
    void setAspect(int aspectMode, float aspectValue);
    int getAspectMode();
    float getAspectValue();

    void setDigitalZoomShowValue(float digitalZoomShowValue, int channel);
    float getDigitalZoomShowValue(int channel);
    void setDigitalZoomShowMax(int digitalZoomShowMax, int channel);
    int getDigitalZoomShowMax(int channel);

    boolean getPtzShouldShow(int channel);
    void setPtzShouldShow(boolean ptzShouldShow, int channel);
    boolean isODMCruiseShouldShow();
    void setODMCruiseShouldShow(boolean ODMCruiseShouldShow);
    boolean isSupportPTZ();
    void setSupportPTZ(boolean supportPTZ);

    int getLastDefinition(int channel);
    void setLastDefinition(int lastDefinition, int channel);

    boolean hasShowBinocularDeviceCallPermissionTips();
    void setShowBinocularDeviceCallPermissionTips();

    int getLastBackToTFTime();
    void setLastBackToTFTime(int lastBackToTFTime);
    int getLastBackToCloudTime();
    void setLastBackToCloudTime(int lastBackToCloudTime);
    long getCloseTransferCloudTimestamp();
    int getCloseTransferCloudTimes();
    void closeTransferCloudTips();
    String getAlertMsgDotCache();
    void setAlertMsgDotCache(String msgType);

    /**
     * Takes the device status as a JSON string, and getDevStatusHelper also returns a String
     * rather than a parsed object.
     */
    void cacheDevStatusHelper(String json);
    String getDevStatusHelper();

    int getScene(int channel);
    void setScene(int channel, int scene);

    void setTimezone(int timezone);
    int getTimezone();

    String getX35DefaultLightMode(int channel);
    void setX35DefaultLightMode(int channel, String type);

    int getLastConnectDescription();
    void cacheLastConnectDescription(int type);

    boolean alreadyObtainOptionLte();
    void setObtainOptionLte(boolean obtain);
    boolean alreadyObtainOptionSessionVersion();
    String getOptionSessionVersion();
    void setOptionSessionVersion(String optionSessionVersion);
    String getOptionSessionVirtualSplicing();
    void setOptionSessionVirtualSplicing(String modeJson);

    void resetGetDeviceOption(boolean isSetting);

    void cacheSplitMode(int splitMode);
    int getCacheSplitMode();

    String getMultiNetStyle();
    void setMultiNetStyle(String style);

}
