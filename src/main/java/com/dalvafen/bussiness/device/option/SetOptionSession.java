/*
 * Builds one batch of changes for a device on top of BaseSettingSession. Every method except
 * commit, close and cancel returns this, so calls chain: open the session from
 * Options.newSetSession or restoreSession, chain the setters, then call commit. Most setters hand
 * a key and value to put; per-camera ones use chPut with a channel; channel membership goes
 * through putManager, and the append methods call request with a section name instead of writing a
 * value. Only enableChannelSetting stores mChannel, which upgradeFirmware(true) reads later, so
 * that order of calls matters.
 */
package com.dalvafen.bussiness.device.option;

import com.dalvafen.bussiness.device.option.base.BaseSettingSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;

import java.util.List;

/**
 * Changes settings of a device: each setter records its change and commit sends them together.
 * save() keeps the session with the Options for restoreSession(); discard() drops the changes.
 */
public class SetOptionSession extends BaseSettingSession {

    public SetOptionSession(CommonOption option) {
        super(option);
    }

    /**
     * Sends the device login along (JADevProperty user and password).
     */
    public SetOptionSession usePassword() {
        mUsePassword = true;
        return this;
    }

    /**
     * Only sets a flag the base reads; holdSession sets mHold separately, so both flags can be on
     * at once.
     */
    public SetOptionSession closeAfterFinish() {
        mCloseAfterFinish = true;
        return this;
    }

    /**
     * No range check here: zero or a negative value goes to the base as given.
     */
    public SetOptionSession setTimeout(int timeout) {
        mTimeout = timeout;
        return this;
    }

    public SetOptionSession addListener(OptionSessionCallback callback) {
        addCallback(callback);
        return this;
    }

    /**
     * Connects the device first when it is not connected.
     */
    public SetOptionSession autoConnect(boolean autoConnect) {
        mAutoConnect = autoConnect;
        return this;
    }

    public SetOptionSession setVersion(String version) {
        mVersion = version;
        return this;
    }

    /**
     * Keeps the session registered after it finished, until close().
     */
    public SetOptionSession holdSession() {
        mHold = true;
        return this;
    }

    /**
     * The append methods ask for a whole section by name through request rather than putting a
     * value; none checks whether the same name was asked for already.
     */
    public SetOptionSession appendAlarmSetting() {
        request("AlarmSetting");
        return this;
    }

    public SetOptionSession appendAlexa() {
        request("Alexa");
        return this;
    }

    public SetOptionSession appendCapabilitySet() {
        request("CapabilitySet");
        return this;
    }

    public SetOptionSession appendChannelInfo() {
        request("ChannelInfo");
        return this;
    }

    public SetOptionSession appendChannelStatus() {
        request("ChannelStatus");
        return this;
    }

    public SetOptionSession appendChnCapabilitySet() {
        request("ChnCapabilitySet");
        return this;
    }

    public SetOptionSession appendCoverSetting() {
        request("CoverSetting");
        return this;
    }

    public SetOptionSession appendDeviceInfo() {
        request("DeviceInfo");
        return this;
    }

    public SetOptionSession appendFeature() {
        request("Feature");
        return this;
    }

    public SetOptionSession appendFisheyeSetting() {
        request("FisheyeSetting");
        return this;
    }

    public SetOptionSession appendFrequencyMode() {
        request("FrequencyMode");
        return this;
    }

    public SetOptionSession appendLTE() {
        request("Lte");
        return this;
    }

    public SetOptionSession appendLedPwm() {
        request("LedPwm");
        return this;
    }

    public SetOptionSession appendLteModule() {
        request("LteModuleDetail");
        return this;
    }

    public SetOptionSession appendModeSetting() {
        request("ModeSetting");
        return this;
    }

    /**
     * Passes the same ModeSetting name to request as appendModeSetting, so the two behave the
     * same.
     */
    public SetOptionSession appendModeSettingWithIRCutMode() {
        request("ModeSetting");
        return this;
    }

    public SetOptionSession appendOSDTextSetting() {
        request("OSDTextSetting");
        return this;
    }

    public SetOptionSession appendOSSCloudSetting() {
        request("OSSCloudSetting");
        return this;
    }

    public SetOptionSession appendPromptSounds() {
        request("PromptSounds");
        return this;
    }

    public SetOptionSession appendPtzManager(boolean withPreset) {
        request("PtzManager");
        return this;
    }

    public SetOptionSession appendRecord() {
        request("RecordManager");
        return this;
    }

    /**
     * Same RecordManager request as appendRecord.
     */
    public SetOptionSession appendRecordManager() {
        request("RecordManager");
        return this;
    }

    public SetOptionSession appendSystemOperation(boolean withTime) {
        request("SystemOperation");
        return this;
    }

    public SetOptionSession appendSystemOperation(boolean withTime, boolean gateway) {
        request("SystemOperation");
        return this;
    }

    public SetOptionSession appendTFCardManager(boolean withRecord) {
        request("TFCardManager");
        return this;
    }

    /**
     * Same V2Status request as appendV2Status.
     */
    public SetOptionSession appendV2ALLStatus() {
        request("V2Status");
        return this;
    }

    public SetOptionSession appendV2Alarm() {
        request("V2Alarm");
        return this;
    }

    public SetOptionSession appendV2Audio() {
        request("V2Audio");
        return this;
    }

    public SetOptionSession appendV2GPIO() {
        request("V2GPIO");
        return this;
    }

    public SetOptionSession appendV2GPIOOUT() {
        request("V2GPIOOUT");
        return this;
    }

    public SetOptionSession appendV2GPIOOUTCTRL() {
        request("V2GPIOOUTCTRL");
        return this;
    }

    public SetOptionSession appendV2LensCtrl(boolean nvr) {
        request("V2LensCtrl");
        return this;
    }

    public SetOptionSession appendV2LensLinkage() {
        request("V2LensLinkage");
        return this;
    }

    public SetOptionSession appendV2LightCtl() {
        request("V2LightCtl");
        return this;
    }

    public SetOptionSession appendV2Master() {
        request("V2Master");
        return this;
    }

    public SetOptionSession appendV2ProductOdm() {
        request("V2ProductOdm");
        return this;
    }

    public SetOptionSession appendV2ProductOdmPtz(boolean nvr) {
        request("V2ProductOdmPtz");
        return this;
    }

    public SetOptionSession appendV2Record() {
        request("V2Record");
        return this;
    }

    public SetOptionSession appendV2SmartDetect() {
        request("V2SmartDetect");
        return this;
    }

    public SetOptionSession appendV2Status() {
        request("V2Status");
        return this;
    }

    public SetOptionSession appendV2System() {
        request("V2System");
        return this;
    }

    public SetOptionSession appendV2VirtualSplicing() {
        request("V2VirtualSplicing");
        return this;
    }

    public SetOptionSession appendVideoManager() {
        request("VideoManager");
        return this;
    }

    public SetOptionSession appendWirelessCheck() {
        request("WirelessCheck");
        return this;
    }

    public SetOptionSession appendWirelessManager() {
        request("WirelessManager");
        return this;
    }

    public SetOptionSession appendWirelessStation() {
        request("WirelessStation");
        return this;
    }

    /**
     * Same WirelessStation request as appendWirelessStation; modifyWifi instead puts a
     * WirelessStation value through put, a separate path.
     */
    public SetOptionSession appendWirelessStationWithoutAps() {
        request("WirelessStation");
        return this;
    }

    public SetOptionSession appendWorkMode() {
        request("WorkMode");
        return this;
    }

    /**
     * Sends the batch through doCommit and passes its int result back unchanged.
     */
    public int commit() {
        return doCommit();
    }

    public void close() {
        doClose();
    }

    /**
     * Calls doClose exactly as close does, so at this level cancelling and closing are the same
     * step.
     */
    public void cancel() {
        doClose();
    }

    /**
     * The changes are for the given camera of the device.
     */
    public SetOptionSession enableChannelSetting(int channel) {
        // Both stores the index in mChannel and writes it under ChannelList. Example:
        // enableChannelSetting(2) then upgradeFirmware(true) puts Upgrade with Channel 2; without
        // this call upgradeFirmware(true) uses whatever mChannel held before.
        mChannel = channel;
        putManager("ChannelList", channel);
        return this;
    }

    /**
     * Sends the changes together with the settings already read (the device keeps the rest).
     */
    public SetOptionSession enableCombine(boolean combine) {
        mCombine = combine;
        return this;
    }

    /**
     * Writes keys at the top level instead of where the last get found them.
     */
    public SetOptionSession skipMatchExistsGettingField() {
        mSkipMatchExistsGettingField = true;
        return this;
    }

    /**
     * Writes ChannelList like enableChannelSetting but leaves mChannel untouched, so a later
     * upgradeFirmware(true) does not pick up this value.
     */
    public SetOptionSession appendChannelManager(int channels) {
        putManager("ChannelList", channels);
        return this;
    }

    /**
     * Packs Enable and Duration into one object under LightManCtrl, so both parts go out together
     * in a single put.
     */
    public SetOptionSession appendLightManCtrl(boolean enable, int seconds) {
        put("LightManCtrl", obj("Enable", enable, "Duration", seconds));
        return this;
    }

    public SetOptionSession save() {
        // Only registers this session through mOption.hold; nothing is sent, so the changes stay
        // pending until commit.
        mOption.hold(this);
        return this;
    }

    public SetOptionSession discard() {
        // Replaces the whole change object with an empty org.json.JSONObject rather than removing
        // keys one by one; flags such as mCombine, mHold and mChannel keep their values.
        mSettingOptionObj = new org.json.JSONObject();
        return this;
    }

    public SetOptionSession customDoorbellRing(boolean custom) {
        put("DoorbellRingCustom", custom);
        return this;
    }

    public SetOptionSession customMotionRing(boolean custom, boolean gateway) {
        // The gateway flag only picks the key: true writes GatewayMotionRingCustom, false writes
        // MotionRingCustom.
        put(gateway ? "GatewayMotionRingCustom" : "MotionRingCustom", custom);
        return this;
    }

    public SetOptionSession customMotionRingV2(boolean custom, boolean gateway) {
        // Writes the same keys as customMotionRing; the V2 name does not change what is put.
        put(gateway ? "GatewayMotionRingCustom" : "MotionRingCustom", custom);
        return this;
    }

    public SetOptionSession enableAlarmPushV2(boolean enable) {
        put("AlarmPushEnableV2", enable);
        return this;
    }

    public SetOptionSession enableAlarmV2(boolean enable) {
        put("AlarmEnableV2", enable);
        return this;
    }

    public SetOptionSession enableAlexa(boolean enable) {
        put("Alexa", enable);
        return this;
    }

    public SetOptionSession enableAudio(boolean enable) {
        put("AudioEnabled", enable);
        return this;
    }

    public SetOptionSession enableBabyCryDetection(boolean enable) {
        put("BabyCryDetectionEnabled", enable);
        return this;
    }

    public SetOptionSession enableChannelCloudUpload(boolean enable, int channel, Integer type) {
        // CloudType is written only when type is non-null, so passing null changes the upload
        // switch and leaves the camera's type as it was.
        chPut(channel, "CloudEnabled", enable);
        if (type != null) {
            chPut(channel, "CloudType", type);
        }
        return this;
    }

    /**
     * Leaves CloudType alone; use the three-argument form to write it too.
     */
    public SetOptionSession enableChannelCloudUpload(boolean enable, int channel) {
        chPut(channel, "CloudEnabled", enable);
        return this;
    }

    public SetOptionSession enableDaylightSavingTime(boolean enable) {
        put("DaylightSavingTimeEnabled", enable);
        return this;
    }

    /**
     * Writes the switch and the event list built by toggle from the given events with the
     * DoorbellCall entry, in that order.
     */
    public SetOptionSession enableDoorbellCallPush(List<String> events, boolean enable) {
        put("DoorbellCallPushEnable", enable);
        put("DoorbellPushEventList", toggle(events, "DoorbellCall", enable));
        return this;
    }

    public SetOptionSession enableDoorbellLed(boolean enable) {
        put("DoorbellLed", enable);
        return this;
    }

    public SetOptionSession enableDoorbellRing(boolean enable) {
        put("DoorbellRingEnabled", enable);
        return this;
    }

    public SetOptionSession enableFaceDetection(boolean enable) {
        put("FaceDetectionEnabled", enable);
        return this;
    }

    public SetOptionSession enableFaceDrawRegion(boolean enable) {
        put("DrawFaceRegionEnabled", enable);
        return this;
    }

    public SetOptionSession enableGuardPosition(boolean enable) {
        put("GuardEnable", enable);
        return this;
    }

    public SetOptionSession enableHumanDetection(boolean enable) {
        put("HumanDetectionEnabled", enable);
        return this;
    }

    public SetOptionSession enableHumanDrawRegion(boolean enable) {
        put("DrawHumanRegionEnabled", enable);
        return this;
    }

    public SetOptionSession enableLED(boolean enable) {
        put("LEDEnabled", enable);
        return this;
    }

    public SetOptionSession enableLightAlarm(boolean enable) {
        put("LightAlarmEnable", enable);
        return this;
    }

    public SetOptionSession enableLiveFeature(boolean enable) {
        put("LiveFeatureEnabled", enable);
        return this;
    }

    /**
     * Writes the same DoorbellPushEventList key as enableDoorbellCallPush, each time built only
     * from the events passed in plus the MotionDetect entry, so when both run in one session the
     * later put is the one that decides the list.
     */
    public SetOptionSession enableMotionDetectPush(List<String> events, boolean enable) {
        put("MotionDetectPushEnable", enable);
        put("DoorbellPushEventList", toggle(events, "MotionDetect", enable));
        return this;
    }

    public SetOptionSession enableMotionDetection(boolean enable) {
        put("MotionEnabled", enable);
        return this;
    }

    public SetOptionSession enableMotionPush(boolean enable) {
        put("PushEnabled", enable);
        return this;
    }

    public SetOptionSession enableMotionRecord(boolean enable) {
        put("MotionRecordEnabled", enable);
        return this;
    }

    /**
     * Like customMotionRing, gateway only chooses between GatewayMotionRingEnabled and
     * MotionRingEnabled.
     */
    public SetOptionSession enableMotionRing(boolean enable, boolean gateway) {
        put(gateway ? "GatewayMotionRingEnabled" : "MotionRingEnabled", enable);
        return this;
    }

    public SetOptionSession enableMotionRingV2(boolean enable) {
        put("MotionRingV2Enabled", enable);
        return this;
    }

    public SetOptionSession enableMotionTrack(boolean enable) {
        put("MotionTrackEnabled", enable);
        return this;
    }

    public SetOptionSession enablePIR(boolean enable) {
        put("PIREnabled", enable);
        return this;
    }

    public SetOptionSession enablePlaybackFeature(boolean enable) {
        put("PlaybackFeatureEnabled", enable);
        return this;
    }

    public SetOptionSession enablePromptSound(boolean enable) {
        put("PromptEnabled", enable);
        return this;
    }

    public SetOptionSession enableRedBlueLightAlarm(boolean enable) {
        put("AlarmRedBlueLightEnable", enable);
        return this;
    }

    public SetOptionSession enableSmartDetection(boolean enable) {
        put("SmartDetectEnable", enable);
        return this;
    }

    public SetOptionSession enableTamperAlarm(boolean enable) {
        put("TamperAlarm", enable);
        return this;
    }

    public SetOptionSession enableTamperAlarmOnce(boolean enable) {
        put("TamperAlarmOnce", enable);
        return this;
    }

    public SetOptionSession enableTimeRecord(boolean enable) {
        put("TimeRecordEnabled", enable);
        return this;
    }

    public SetOptionSession enableVideoFlip(boolean enable) {
        put("VideoFlipEnabled", enable);
        return this;
    }

    public SetOptionSession enableVideoMirror(boolean enable) {
        put("VideoMirrorEnabled", enable);
        return this;
    }

    public SetOptionSession enableWhiteAlarmLightV2(boolean enable) {
        put("WhiteAlarmLightV2Enable", enable);
        return this;
    }

    public SetOptionSession enableWifi(boolean enable, String ssid) {
        put("WirelessEnable", enable);
        return this;
    }

    /**
     * Like reboot and resetDefault, this only puts a true flag; nothing reaches the device before
     * commit.
     */
    public SetOptionSession formatTFCard() {
        put("TFCardFormat", true);
        return this;
    }

    public SetOptionSession lightSensLevel(int level) {
        put("LightSensLevel", level);
        return this;
    }

    /**
     * Writes the credentials through putSecurity first and then the Monopoly flag; modifyPassword
     * does the first step alone.
     */
    public SetOptionSession modifyMonopolyPassword(String user, String password) {
        putSecurity(user, password);
        put("Monopoly", true);
        return this;
    }

    public SetOptionSession modifyPassword(String user, String password) {
        putSecurity(user, password);
        return this;
    }

    /**
     * Puts SSID64, Password64 and Bundle together as one WirelessStation object; the two-argument
     * form below leaves out Bundle.
     */
    public SetOptionSession modifyWifi(String ssid, String password, String bundle) {
        put("WirelessStation", obj("SSID64", ssid, "Password64", password, "Bundle", bundle));
        return this;
    }

    public SetOptionSession modifyWifi(String ssid, String password) {
        put("WirelessStation", obj("SSID64", ssid, "Password64", password));
        return this;
    }

    public SetOptionSession ptzCtrlSpeed(int speed) {
        put("PTZSpeed", speed);
        return this;
    }

    public SetOptionSession reboot() {
        put("Reboot", true);
        return this;
    }

    /**
     * Goes through putManager like the channel-list writers, not through put.
     */
    public SetOptionSession removeChannel(int channel) {
        putManager("RemoveChannel", channel);
        return this;
    }

    public SetOptionSession resetDefault() {
        put("ResetDefault", true);
        return this;
    }

    public SetOptionSession setAlarmAlarmPushIntervalV2(int interval) {
        put("AlarmPushIntervalV2", interval);
        return this;
    }

    /**
     * Writes AlarmSoundDurationV2, the key the method name does not spell out.
     */
    public SetOptionSession setAlarmDuration(int seconds) {
        put("AlarmSoundDurationV2", seconds);
        return this;
    }

    /**
     * Writes the same LightAlarmDuration key as setLightAlarmDuration further down.
     */
    public SetOptionSession setAlarmLightDuration(int seconds) {
        put("LightAlarmDuration", seconds);
        return this;
    }

    /**
     * The array passes through array before put rather than as a raw String[].
     */
    public SetOptionSession setAlarmPushEventV2(String[] events) {
        put("AlarmPushEventV2", array(events));
        return this;
    }

    public SetOptionSession setAlarmPushScheduleV2(String schedule) {
        put("AlarmPushScheduleV2", schedule);
        return this;
    }

    public SetOptionSession setAlarmVolume(int volume) {
        put("AlarmVolume", volume);
        return this;
    }

    public SetOptionSession setConvenientSetting(String mode) {
        put("ConvenientSetting", mode);
        return this;
    }

    public SetOptionSession setCoolRecordDuration(int seconds) {
        put("CoolRecordDuration", seconds);
        return this;
    }

    /**
     * The JSON text goes to put as the String given; nothing here parses or checks it, and the
     * same holds for the other setters that take a json String.
     */
    public SetOptionSession setDaylightSavingTime(String json) {
        put("DaylightSavingTime", json);
        return this;
    }

    public SetOptionSession setDefinition(String definition) {
        put("ImageDefinition", definition);
        return this;
    }

    public SetOptionSession setDetectSch(String json) {
        put("DetectSch", json);
        return this;
    }

    /**
     * Writes six keys; the three-argument form below writes only DetectWorkModeType, SleepDuration
     * and DelayedWakeUp, so RealtimeView, RecordDuration and DetectLevel keep their values there.
     */
    public SetOptionSession setDetectWorkMode(String type, int sleep, int delay, boolean realtime, int record, String level) {
        put("DetectWorkModeType", type);
        put("SleepDuration", sleep);
        put("DelayedWakeUp", delay);
        put("RealtimeView", realtime);
        put("RecordDuration", record);
        put("DetectLevel", level);
        return this;
    }

    public SetOptionSession setDetectWorkMode(String type, int sleep, int delay) {
        put("DetectWorkModeType", type);
        put("SleepDuration", sleep);
        put("DelayedWakeUp", delay);
        return this;
    }

    /**
     * setDeviceAddLanguage, setPromptSoundLanguage and setPromptSoundLanguageV2 all write
     * PromptLanguage, so in one session the last of them wins.
     */
    public SetOptionSession setDeviceAddLanguage(String language) {
        put("PromptLanguage", language);
        return this;
    }

    public SetOptionSession setDeviceAddSession(String session) {
        put("DeviceAddSession", session);
        return this;
    }

    /**
     * Writes a String under TimeZoneStr, a separate key from the int that setTimezone writes under
     * TimeZone.
     */
    public SetOptionSession setDeviceAddTimeZone(String timezone) {
        put("TimeZoneStr", timezone);
        return this;
    }

    public SetOptionSession setDoorbellRingType(int type) {
        put("DoorbellRingType", type);
        return this;
    }

    public SetOptionSession setDoorbellVolume(int volume) {
        put("DoorbellVolume", volume);
        return this;
    }

    public SetOptionSession setFaceLevel(String level) {
        put("FaceDetectionLevel", level);
        return this;
    }

    public SetOptionSession setFixMode(String mode) {
        put("FixMode", mode);
        return this;
    }

    public SetOptionSession setFixParam(String json) {
        put("FixParams", json);
        return this;
    }

    public SetOptionSession setGuardIndex(int index) {
        put("GuardIndex", index);
        return this;
    }

    /**
     * The int array is converted by intArray before it is put.
     */
    public SetOptionSession setGuardSchedule(int[] schedule) {
        put("GuardSchedule", intArray(schedule));
        return this;
    }

    public SetOptionSession setGuardStay(int seconds) {
        put("GuardStay", seconds);
        return this;
    }

    public SetOptionSession setHumanoidLevel(String level) {
        put("HumanDetectionLevel", level);
        return this;
    }

    public SetOptionSession setIRCutMode(String mode) {
        put("IRCutMode", mode);
        return this;
    }

    public SetOptionSession setImageStyle(String style) {
        put("ImageStyle", style);
        return this;
    }

    public SetOptionSession setIndoorRingType(int type) {
        put("IndoorRingType", type);
        return this;
    }

    public SetOptionSession setIndoorRingVolumeAudition(int volume) {
        put("IndoorRingVolumeAudition", volume);
        return this;
    }

    public SetOptionSession setIndoorVolume(int volume) {
        put("IndoorVolume", volume);
        return this;
    }

    public SetOptionSession setLensLinkageAdjust() {
        put("LensLinkageAdjust", true);
        return this;
    }

    public SetOptionSession setLightCtlMode(String mode) {
        put("LightCtlMode", mode);
        return this;
    }

    public SetOptionSession setLinkageEnable(boolean enable) {
        put("LinkageEnable", enable);
        return this;
    }

    /**
     * Direction and Angle stay floats inside the object, unlike setMagnificationCurrent, which
     * widens its value to double.
     */
    public SetOptionSession setLinkageManCtrl(float direction, float angle) {
        put("LinkageManCtrl", obj("Direction", direction, "Angle", angle));
        return this;
    }

    /**
     * Widening a float shows its binary value: 1.5f becomes 1.5, but 0.1f becomes
     * 0.10000000149011612.
     */
    public SetOptionSession setMagnificationCurrent(float value) {
        put("MagnificationCurrent", (double) value);
        return this;
    }

    public SetOptionSession setMotionAreaGrid(String json) {
        put("MotionAreaGrid", json);
        return this;
    }

    public SetOptionSession setMotionAreaLine(String json) {
        put("MotionAreaLine", json);
        return this;
    }

    public SetOptionSession setMotionLevel(String level) {
        put("MotionLevel", level);
        return this;
    }

    public SetOptionSession setMotionRecordDuration(int seconds) {
        put("MotionRecordDuration", seconds);
        return this;
    }

    public SetOptionSession setMotionType(String type) {
        put("MotionType", type);
        return this;
    }

    public SetOptionSession setOSDFormat(String format) {
        put("OSDFormat", format);
        return this;
    }

    public SetOptionSession setOSDSettingTextStr(String text) {
        put("OSDTextStr", text);
        return this;
    }

    public SetOptionSession setOutputVolume(int volume) {
        put("OutputVolume", volume);
        return this;
    }

    public SetOptionSession setPIRDelayTime(int seconds) {
        put("PIRDelayTime", seconds);
        return this;
    }

    public SetOptionSession setPIRMediaPushTime(int seconds) {
        put("PIRPushTime", seconds);
        return this;
    }

    public SetOptionSession setPIRSchedule(String json) {
        put("PIRSchedule", json);
        return this;
    }

    public SetOptionSession setPowerFrequency(int frequency) {
        put("PowerFrequency", frequency);
        return this;
    }

    /**
     * Takes an Integer, so null can be handed to put, unlike setPowerFrequency, which takes an
     * int.
     */
    public SetOptionSession setPowerLineFrequency(Integer frequency) {
        put("PowerLineFrequency", frequency);
        return this;
    }

    public SetOptionSession setProgressbarDuration(int seconds) {
        put("ProgressDuration", seconds);
        return this;
    }

    public SetOptionSession setPromptSoundLanguage(String language) {
        put("PromptLanguage", language);
        return this;
    }

    public SetOptionSession setPushSchedule(String json) {
        put("PushSchedule", json);
        return this;
    }

    public SetOptionSession setPwmBrightness(int brightness) {
        put("PwmBrightness", brightness);
        return this;
    }

    public SetOptionSession setPwmMode(String mode) {
        put("PwmMode", mode);
        return this;
    }

    public SetOptionSession setRecordMode(String mode) {
        put("RecordMode", mode);
        return this;
    }

    public SetOptionSession setRecordSchedule(String json) {
        put("TimeRecordSchedule", json);
        return this;
    }

    public SetOptionSession setRedBlueLightDuration(int seconds) {
        put("RedBlueLightAlarmDuration", seconds);
        return this;
    }

    public SetOptionSession setScreenBGImageIndex(int index) {
        put("ScreenBGImageIndex", index);
        return this;
    }

    public SetOptionSession setScreenDateFmt(int index) {
        put("ScreenDateFmtType", index);
        return this;
    }

    public SetOptionSession setScreenInterval(int seconds) {
        put("ScreenInterval", seconds);
        return this;
    }

    /**
     * seconds is an Integer and goes into Duration as given, null included; on is written beside
     * it as Enable.
     */
    public SetOptionSession setSoundManCtrl(boolean on, Integer seconds) {
        put("SoundManCtrl", obj("Enable", on, "Duration", seconds));
        return this;
    }

    public SetOptionSession setSwitchButtonDuration(int seconds) {
        put("SwitchButtonDuration", seconds);
        return this;
    }

    public SetOptionSession setSwitchButtonStatus(String status) {
        put("SwitchButtonStatus", status);
        return this;
    }

    /**
     * Per-camera write through chPut; the channel comes from the argument, not from mChannel.
     */
    public SetOptionSession setTimerSchedule(String json, int channel) {
        chPut(channel, "TimerSchedule", json);
        return this;
    }

    public SetOptionSession setTimezone(int timezone) {
        put("TimeZone", timezone);
        return this;
    }

    public SetOptionSession setUsageScenario(String scenario) {
        put("UsageScenario", scenario);
        return this;
    }

    public SetOptionSession setVideoCoverAreas(String json) {
        put("VideoCoverAreas", json);
        return this;
    }

    public SetOptionSession setWTSch(String json, int channel) {
        chPut(channel, "WTSch", json);
        return this;
    }

    public SetOptionSession setWTSchEnable(boolean enable, int channel) {
        chPut(channel, "WTSchEnable", enable);
        return this;
    }

    public SetOptionSession setWhiteAlarmLightV2Duration(int seconds) {
        put("WhiteAlarmLightV2Duration", seconds);
        return this;
    }

    public SetOptionSession setWirelessChannel(int channel) {
        put("WirelessChannel", channel);
        return this;
    }

    public SetOptionSession setWorkMode(String mode) {
        put("WorkMode", mode);
        return this;
    }

    public SetOptionSession switchNetworkMode(String mode) {
        put("NetworkModeV2", mode);
        return this;
    }

    public SetOptionSession switchRecordStream(String stream) {
        put("RecordStreamV2", stream);
        return this;
    }

    public SetOptionSession synchronisedTime(int utcSeconds) {
        put("SyncTime", utcSeconds);
        return this;
    }

    public SetOptionSession systemBound(boolean bound) {
        put("SystemBound", bound);
        return this;
    }

    public SetOptionSession systemDataLimit(Boolean limit) {
        put("SystemDataLimit", limit);
        return this;
    }

    /**
     * Writes the on switch and the seconds as two separate keys in one call.
     */
    public SetOptionSession toggleRedBlueLight(boolean on, int seconds) {
        put("AlarmRedBlueLightOn", on);
        put("AlarmRedBlueLightSec", seconds);
        return this;
    }

    /**
     * Always uses -1 as the channel, the same value upgradeFirmware(false) writes.
     */
    public SetOptionSession upgradeFirmware() {
        put("Upgrade", obj("Channel", -1));
        return this;
    }

    /**
     * true takes mChannel, set by enableChannelSetting; false writes -1. Example: after
     * enableChannelSetting(3), upgradeFirmware(true) puts Channel 3 and upgradeFirmware(false)
     * puts -1.
     */
    public SetOptionSession upgradeFirmware(boolean channelChoose) {
        put("Upgrade", obj("Channel", channelChoose ? mChannel : -1));
        return this;
    }

    /**
     * Same LightAlarmDuration write as setAlarmLightDuration.
     */
    public SetOptionSession setLightAlarmDuration(int seconds) {
        put("LightAlarmDuration", seconds);
        return this;
    }

    public SetOptionSession setPromptSoundLanguageV2(String language) {
        put("PromptLanguage", language);
        return this;
    }

    /**
     * Uses the given channel directly and ignores mChannel; passing -1 gives the same result as
     * upgradeFirmware().
     */
    public SetOptionSession upgradeFirmware(int channel) {
        put("Upgrade", obj("Channel", channel));
        return this;
    }
}
