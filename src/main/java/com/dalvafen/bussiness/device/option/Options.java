/*
 * Declares the read side of a device's settings and the factory for the sessions that read and
 * change them. Callers pick a camera with setChannel, read through a GetOptionSession from
 * newGetSession, then query the getters; changes go through a SetOptionSession from newSetSession
 * or restoreSession. Getters that take a channel argument name the camera themselves and don't
 * rely on setChannel. Getters that return a boxed type can give null, while those with a primitive
 * result (int or boolean) always give a value and cannot signal an unreported setting that way.
 */
package com.dalvafen.bussiness.device.option;

import java.util.List;

/**
 * The settings of a device as last read from it (got) and as changed since (set). Getters with a
 * boolean "latest" argument read the changed value when there is one (true) or the device's value,
 * as read from it with the changes it accepted since (false). A null result means the device did
 * not report the setting. The current channel (setChannel) names the camera for the per-channel
 * settings sessions change.
 */
public abstract class Options {

    /**
     * Call it before opening a session whose per-channel changes must go to a given camera, since
     * sessions take the current channel from here.
     */
    public abstract void setChannel(int channel);

    public abstract GetOptionSession newGetSession();

    /**
     * Unlike restoreSession, this never hands back a session kept by SetOptionSession.save(), so
     * changes recorded in a saved session are not seen through it.
     */
    public abstract SetOptionSession newSetSession();

    /**
     * The set session kept with SetOptionSession.save() while it is open, or a new one when none is.
     */
    public abstract SetOptionSession restoreSession();

    /**
     * The next get replaces what was read instead of merging into it, until restored.
     */
    public abstract Options disableMatchExistsGettingObj();

    /**
     * Pairs with disableMatchExistsGettingObj, which returns this Options so a get can be chained
     * onto it; call this once that get is done, or later gets keep replacing what was read.
     */
    public abstract void restoreExistsGettingObj();

    /**
     * Takes a primitive boolean, while updateMotionEnabled and updatePIREnabled take a Boolean
     * that may be null.
     */
    public abstract void updateFeatureEnabled(boolean enabled);

    public abstract void updateMotionEnabled(Boolean enabled);

    /**
     * Takes the format as an int, whereas getOSDFormat returns a String and
     * SetOptionSession.setOSDFormat takes a String.
     */
    public abstract void updateOSDFormat(int format);

    /**
     * The only update method with a channel argument; the other update methods take no camera
     * index.
     */
    public abstract void updatePIREnabled(Boolean enabled, int channel);

    public abstract void updateTalkMode(String mode);

    /**
     * Boxed, so null can be passed; getTimezone also returns Integer, while
     * SetOptionSession.setTimezone takes a primitive int.
     */
    public abstract void updateTimezone(Integer timezone);

    public abstract void clearAllOptions();

    public abstract void clearIRCutModes();

    public abstract List<String> getAddChannelErrorCode();

    /**
     * Like every getter with a boxed result, this can return null, and unboxing null into a
     * boolean throws NullPointerException, so check for null first.
     */
    public abstract Boolean getAlarmEnableV2();

    public abstract Boolean getAlarmPushEnableV2();

    public abstract List<String> getAlarmPushEventOptV2();

    public abstract List<String> getAlarmPushEventV2();

    public abstract Integer getAlarmPushIntervalV2();

    public abstract String getAlarmPushScheduleV2();

    public abstract Integer getAlarmRedBlueLightSec();

    public abstract Integer getAlarmSoundDurationV2(boolean latest);

    public abstract Integer getAlarmSoundSec();

    public abstract Integer getAlarmVolume(boolean latest);

    public abstract Boolean getAlexa();

    public abstract Integer getAudioSample();

    public abstract Integer getBatterDevMaxPowerLimit();

    public abstract Integer getBatteryDevMinPowerLimit();

    public abstract String getCapabilitySet();

    public abstract Integer getChannelAlarmRedBlueLightSec(int channel);

    public abstract Integer getChannelAlarmSoundSec(int channel);

    public abstract Integer getChannelBattery(int channel);

    public abstract String getChannelBatteryStatus(int channel);

    public abstract Integer getChannelCloudType(int channel);

    public abstract String getChannelDevType(int channel);

    public abstract String getChannelFWMagic(int channel);

    public abstract String getChannelFWVersion(int channel);

    public abstract String getChannelInfo(boolean latest);

    /**
     * Declared as Object, so callers must check the runtime type before casting it.
     */
    public abstract Object getChannelList(boolean latest);

    public abstract Integer getChannelLightControlV2(int channel);

    public abstract String getChannelModel(int channel);

    public abstract String getChannelODMNum(int channel);

    public abstract Integer getChannelPIRStatus(int channel);

    public abstract String getChannelSerialNum(int channel);

    public abstract Integer getChannelSignal(int channel);

    public abstract String getChannelSpFisheyeV2(int channel);

    public abstract Integer getChannelStatus(int channel);

    public abstract Integer getChannelStatusStatus(int channel);

    /**
     * Primitive int, so a count of zero and an unreported value cannot be told apart from the
     * result alone.
     */
    public abstract int getCloudChannelCount();

    public abstract String getConvenientSetting();

    public abstract Integer getCoolRecordDuration(boolean latest);

    public abstract String getCurNetworkV2();

    public abstract String getDaylightSavingCountry(boolean latest);

    public abstract String getDaylightSavingTime(boolean latest);

    public abstract Integer getDelayedWakeUp(boolean latest);

    public abstract String getDetectLevel(boolean latest);

    public abstract String getDetectSch(boolean latest);

    public abstract String getDetectWorkModeType(boolean latest);

    public abstract String getDeviceId();

    public abstract Boolean getDoorbellLed(boolean latest);

    public abstract List<String> getDoorbellPushEventList();

    public abstract Integer getDoorbellRingType(boolean latest);

    public abstract Integer getDoorbellVolume(boolean latest);

    public abstract String getFaceDetectionLevel(boolean latest);

    public abstract String getFixMode(boolean latest);

    public abstract String getFixParams(boolean latest);

    public abstract Boolean getGuardEnable();

    public abstract Integer getGuardIndex();

    /**
     * An array of boxed Integers: the array itself and any element can hold null, so check both
     * before unboxing.
     */
    public abstract Integer[] getGuardSchedule();

    /**
     * Primitive int, unlike getGuardIndex; SetOptionSession.setGuardStay writes this setting in
     * seconds.
     */
    public abstract int getGuardStay();

    public abstract String getHumanDetectionLevel(boolean latest);

    public abstract String getIPCam();

    public abstract String getIRCutMode(boolean latest);

    public abstract List<String> getIRCutModes();

    public abstract String getImageDefinition(boolean latest);

    public abstract String getImageStyle(boolean latest);

    /**
     * Returns a primitive int even with latest, unlike the neighbouring getIndoorVolume, which
     * returns Integer and can be null.
     */
    public abstract int getIndoorRingType(boolean latest);

    public abstract Integer getIndoorVolume(boolean latest);

    public abstract Integer getInputVolume(boolean latest);

    public abstract String getIpAddress();

    public abstract String getLTEICCID();

    public abstract String getLTEOperator();

    public abstract String getLTEPhone();

    public abstract Integer getLTESignal();

    public abstract String getLTESimType();

    public abstract Integer getLedChannelCount();

    public abstract String getLedProduct();

    public abstract Integer getLightAlarmDuration(boolean latest);

    public abstract Integer getLightControl();

    public abstract String getLightCtlMode(boolean latest);

    public abstract Boolean getLightEnableV2();

    public abstract Integer getLightSensLevel();

    public abstract Double getLinkageCurCoordinatesX(boolean latest);

    public abstract Double getLinkageCurCoordinatesY(boolean latest);

    public abstract String getLte();

    public abstract String getLteModule();

    public abstract String getLteModuleIMEI();

    public abstract String getMacAddress();

    public abstract Double getMagnificationCurrent(boolean latest);

    public abstract Integer getMagnificationMax(boolean latest);

    public abstract String getMagnificationPreset();

    public abstract Integer getMaxChannel();

    public abstract Integer getMaxPreset();

    /**
     * Returns List<Long>, while SetOptionSession.setMotionAreaGrid takes the grid as a String and
     * passes it on unparsed.
     */
    public abstract List<Long> getMotionAreaGrid(boolean latest);

    public abstract String getMotionAreaLine(boolean latest);

    public abstract int getMotionAreaMaxLine();

    /**
     * Integer[] like getGuardSchedule and getVideoResolution, so the same null checks on array and
     * elements apply.
     */
    public abstract Integer[] getMotionAreaRect();

    public abstract String getMotionLevel(boolean latest);

    public abstract Integer getMotionRecordDuration(boolean latest);

    public abstract String getMotionType(boolean latest);

    public abstract String getNetworkModeV2(boolean latest);

    public abstract List<String> getNetworkModesV2();

    public abstract String getOSDFormat(boolean latest);

    public abstract String getOSDTextStr(boolean latest);

    public abstract Boolean getOTA();

    public abstract Integer getOutputVolume(boolean latest);

    public abstract Integer getPIRDelayTime(boolean latest);

    public abstract Integer getPIRPushTime(boolean latest);

    /**
     * Returns List<Integer>, but SetOptionSession.setPIRSchedule takes the schedule as a String,
     * so a value read here must be turned back into text before it is set.
     */
    public abstract List<Integer> getPIRSchedule(boolean latest);

    public abstract int getPTZCapability();

    public abstract String getPTZCruiseMode(boolean latest);

    public abstract String getPTZRunStatus();

    public abstract Integer getPTZSpeed();

    public abstract Integer getPowerFrequency();

    public abstract Integer getPowerLineFrequency(boolean latest);

    public abstract Integer getProductOdmLcdFps();

    public abstract Integer getProgressDuration(int channel);

    public abstract String getPromptLanguage(boolean latest);

    public abstract List<String> getPromptLanguages();

    /**
     * Same split as getPIRSchedule: a list here, a String in SetOptionSession.setPushSchedule.
     */
    public abstract List<Integer> getPushSchedule(boolean latest);

    public abstract Integer getPwmBrightness();

    public abstract String getPwmMode();

    public abstract Boolean getRealtimeView(boolean latest);

    public abstract String getRecordDateInfo();

    public abstract Integer getRecordDuration(boolean latest);

    public abstract String getRecordMode(boolean latest);

    public abstract String getRecordStreamV2(boolean latest);

    public abstract Integer getRedBlueLightAlarmDuration(boolean latest);

    public abstract Integer getScreenBGImageIndex(boolean latest);

    public abstract Integer getScreenDateFmtType(boolean latest);

    public abstract Integer getScreenInterval();

    public abstract Integer getSleepDuration(boolean latest);

    public abstract Boolean getSpNvrRemoteSet();

    public abstract Boolean getSupportBlackLight();

    public abstract String getSwitchButtonStatus(boolean latest);

    public abstract Boolean getSystemBound(boolean latest);

    public abstract Boolean getSystemDataLimit(boolean latest);

    public abstract String getTFCardLeaveSpace();

    public abstract String getTFCardStatus();

    public abstract String getTFCardTotalSpace();

    public abstract String getTalkMode(boolean latest);

    public abstract Boolean getTamperAlarm(boolean latest);

    public abstract String getTimeRecordSchedule(boolean latest);

    /**
     * Takes both selectors: latest picks the changed or the device value, and channel picks the
     * camera, matching SetOptionSession.setTimerSchedule, which writes per channel.
     */
    public abstract List<Integer> getTimerSchedule(boolean latest, int channel);

    public abstract Integer getTimezone(boolean latest);

    public abstract String getUpgradeErrDescription();

    public abstract int getUpgradeIndex();

    public abstract int getUpgradeProgress();

    public abstract String getUpgradeStatus();

    public abstract String getUsageScenario(boolean latest);

    public abstract String getVersion();

    public abstract String getVideoCoverAreas(boolean latest);

    public abstract Integer[] getVideoResolution();

    public abstract String getVirtualSplicing();

    public abstract Integer getWTSample();

    /**
     * Per-channel like getTimerSchedule; SetOptionSession.setWTSch writes it for one channel as a
     * String.
     */
    public abstract List<Integer> getWTSch(boolean latest, int channel);

    public abstract String getWTType();

    public abstract Integer getWhiteAlarmLightV2Duration(boolean latest);

    public abstract String getWirelessAPs();

    public abstract Integer getWirelessChannel(boolean latest);

    public abstract Boolean getWirelessEnable();

    public abstract String getWirelessSSID();

    public abstract Integer getWirelessSignal();

    public abstract String getWirelessState();

    public abstract Integer getWirelessThroughput();

    public abstract String getWorkMode(boolean latest);

    public abstract List<String> getWorkModes();

    public abstract Boolean isAlarmRedBlueLightEnable(boolean latest);

    /**
     * Primitive boolean, while isAlarmRedBlueLightEnable above returns Boolean; this one cannot
     * report a missing value as null.
     */
    public abstract boolean isAlarmRedBlueLightOn(boolean latest);

    public abstract boolean isAlarmSoundOn(boolean latest);

    public abstract Boolean isAudioEnabled(boolean latest);

    public abstract boolean isChannelAlarmLightOn(int channel);

    public abstract boolean isChannelAlarmRedBlueLightOn(int channel);

    public abstract boolean isChannelAlarmSoundOn(int channel);

    public abstract boolean isChannelBinocularDeviceV2(int channel);

    public abstract Boolean isChannelCloudEnabled(int channel);

    public abstract Boolean isChannelEnabled(int channel);

    public abstract Boolean isChannelOnCharging(int channel);

    public abstract Boolean isChannelSupportAfV2(int channel);

    public abstract boolean isChannelSupportAlarmLight(int channel);

    public abstract Boolean isChannelSupportIrControlV2(int channel);

    public abstract boolean isChannelSupportLightControlV2(int channel);

    public abstract boolean isChannelSupportPtzV2(int channel);

    public abstract boolean isChannelV2Got();

    public abstract Boolean isChannelVersionLastest(int channel);

    public abstract Boolean isDaylightSavingTimeEnabled(boolean latest);

    public abstract boolean isDoorbellCallPushEnable();

    public abstract Boolean isDoorbellRingCustom(boolean latest);

    public abstract Boolean isDoorbellRingEnabled(boolean latest);

    public abstract Boolean isDrawFaceRegionEnabled(boolean latest);

    public abstract Boolean isDrawHumanRegionEnabled(boolean latest);

    public abstract Boolean isFaceDetectionEnabled(boolean latest);

    public abstract Boolean isGatewayMotionRingCustom(boolean latest);

    public abstract Boolean isGatewayMotionRingEnabled(boolean latest);

    public abstract boolean isGetting();

    public abstract boolean isGot();

    public abstract Boolean isHumanDetectionEnabled(boolean latest);

    public abstract Boolean isLEDEnabled(boolean latest);

    public abstract Boolean isLightAlarmEnable(boolean latest);

    public abstract Boolean isLinkageEnable(boolean latest);

    public abstract Boolean isLiveFeatureEnabled(boolean latest);

    public abstract boolean isMotionDetectPushEnable();

    public abstract Boolean isMotionEnabled(boolean latest);

    public abstract Boolean isMotionRecordEnabled(boolean latest);

    public abstract Boolean isMotionRingCustom(boolean latest);

    public abstract Boolean isMotionRingEnabled(boolean latest);

    public abstract Boolean isMotionRingV2Enabled(boolean latest);

    public abstract Boolean isMotionTrackEnabled(boolean latest);

    public abstract Boolean isPIREnabled(boolean latest);

    public abstract Boolean isPlaybackFeatureEnabled(boolean latest);

    public abstract Boolean isPromptEnabled(boolean latest);

    public abstract Boolean isPushEnabled(boolean latest);

    public abstract Boolean isSmartDetectEnable();

    public abstract Boolean isSupportAlarmLight();

    public abstract boolean isSupportChannelSetting();

    public abstract boolean isSupportChannelV2();

    public abstract boolean isSupportCnOsd();

    public abstract boolean isSupportCoverSetting();

    public abstract Boolean isSupportDigitalZoom();

    /**
     * Takes a channel, while isSupportDigitalZoom asks without one, so the two can answer
     * differently for a multi-camera device.
     */
    public abstract Boolean isSupportDigitalZoomV2(int channel);

    public abstract boolean isSupportLightControl(int channel);

    public abstract boolean isSupportLv();

    public abstract Boolean isSupportMultiRecType();

    public abstract boolean isSupportOSDSet();

    public abstract Boolean isSupportPTZStepCtrl();

    public abstract Boolean isSupportPtzCruise();

    public abstract Boolean isSupportPtzMt();

    public abstract Boolean isSupportPtzPreset();

    public abstract boolean isSupportReboot();

    public abstract boolean isSupportResetDefault();

    public abstract boolean isSupportSetWifi();

    /**
     * Takes latest yet returns a primitive boolean, so a capability not reported still yields true
     * or false here.
     */
    public abstract boolean isSupportSoundEnableV2(boolean latest);

    public abstract boolean isSupportWirelessCheck();

    public abstract boolean isThirdPartyPtz();

    public abstract Boolean isTimeRecordEnabled(boolean latest);

    public abstract Boolean isVideoFlipEnabled(boolean latest);

    public abstract Boolean isVideoMirrorEnabled(boolean latest);

    /**
     * Boolean with both latest and channel; null when that camera did not report the setting.
     */
    public abstract Boolean isWTSchEnable(boolean latest, int channel);

    public abstract Boolean isWhiteAlarmLightV2Enable(boolean latest);

    public abstract Boolean supportAF();

    public abstract boolean supportAddChannel();

    public abstract Boolean supportIrControl();

    public abstract Boolean supportMultiNet();

    public abstract Boolean supportPTZ();

    public abstract boolean supportTwoWayTalk();

    public abstract String getAddChannelStatus();

    public abstract Integer getAddChannelLeftTimeout();
}
