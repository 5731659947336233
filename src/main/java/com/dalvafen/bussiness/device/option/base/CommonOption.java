/*
 * Keeps a device's options as the raw JSON the device sent and answers typed questions about them.
 * Get sessions feed onGot, set sessions feed onSet, and the update methods write values learnt
 * some other way. Every getter goes through value or chValue, which find a key depth first. A
 * latest read looks first at the held set session's pending changes, then at accepted changes,
 * then at what was read. Converters such as bool, integer and strList accept the loose forms
 * devices send, text included, and return null for a missing or unreadable key. Access to the
 * objects is synchronized on this instance, which BaseSettingSession also locks while it walks the
 * get answer.
 */
package com.dalvafen.bussiness.device.option.base;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Options kept as the device's own JSON: the "IPCam" object a get session received, with the
 * changes successful set sessions made since (getting), and those changes (setting). A setting is
 * found by its key anywhere in the object, depth first; per-channel settings live in the
 * "ChannelStatus" list, whose entries carry their "Channel" number.
 */
public class CommonOption extends Options {

    private final MonitorDevice mDevice;
    /**
     * Null until the first get answer, setGettingOptionObj or update. Until then, every non-latest
     * read returns null.
     */
    private JSONObject mGettingOptionObj;
    /**
     * Changes accepted since the last get; a new get answer replaces it with an empty object.
     */
    private JSONObject mSettingOptionObj = new JSONObject();
    /**
     * What disableMatchExistsGettingObj set aside, so that restoreExistsGettingObj can put it
     * back.
     */
    private JSONObject mSavedGettingOptionObj;
    /**
     * The set session whose pending changes latest reads see first; it is ignored once closed.
     */
    private SetOptionSession mHeldSession;
    protected int mChannel;
    /**
     * Volatile because isGot and isGetting read these flags without the lock.
     */
    protected volatile boolean mGot;
    protected volatile boolean mGetting;
    /**
     * Makes onGot replace rather than merge; it stays set across gets until
     * restoreExistsGettingObj.
     */
    private boolean mReplaceOnNextGet;

    public CommonOption(MonitorDevice device) {
        mDevice = device;
    }

    public MonitorDevice getDevice() {
        return mDevice;
    }

    public int getChannel() {
        return mChannel;
    }

    @Override
    public void setChannel(int channel) {
        mChannel = channel;
    }

    /**
     * Returns the live object, not a copy. Callers that walk it lock this instance, as
     * BaseSettingSession.put does.
     */
    public synchronized JSONObject getGettingOptionObj() {
        return mGettingOptionObj;
    }

    /**
     * Sets what was read from the device; the changes made since are dropped.
     */
    public synchronized void setGettingOptionObj(JSONObject obj) {
        mGettingOptionObj = obj;
        mSettingOptionObj = new JSONObject();
        // mGot follows whether obj is null, so passing null marks the options as not read.
        mGot = obj != null;
    }

    /**
     * A get session's answer: merged into what is known, or replacing it after
     * disableMatchExistsGettingObj.
     */
    public synchronized void onGot(JSONObject ipCam) {
        // Merge example: known {"A":1,"S":{"x":1}} with the answer {"S":{"y":2}} gives
        // {"A":1,"S":{"x":1,"y":2}}; a replace would keep only the answer. mReplaceOnNextGet is
        // not cleared here, so every get until restoreExistsGettingObj replaces.
        if (mGettingOptionObj == null || mReplaceOnNextGet) {
            mGettingOptionObj = ipCam;
        } else {
            merge(mGettingOptionObj, ipCam);
        }
        mSettingOptionObj = new JSONObject();
        mGot = true;
        mGetting = false;
    }

    /**
     * Not synchronized; the flag is volatile and is written by sessions on their own threads.
     */
    public void setGetting(boolean getting) {
        mGetting = getting;
    }

    /**
     * A set session's accepted changes. The device holds them now, so they also stand in what was
     * read from it; per-channel entries stay with the changes, which chValue reads first.
     */
    public synchronized void onSet(JSONObject ipCam) {
        // The accepted changes keep ChannelStatus. merge replaces arrays whole, so a later
        // session's ChannelStatus replaces an earlier one here instead of adding entries to it.
        merge(mSettingOptionObj, ipCam);
        if (mGettingOptionObj != null) {
            try {
                // Copied through its text, so removing ChannelStatus leaves the session's own
                // object untouched.
                JSONObject accepted = new JSONObject(ipCam.toString());
                // Merging ChannelStatus would replace the array that was read with the partial
                // one, losing the other channels' entries.
                accepted.remove("ChannelStatus");
                merge(mGettingOptionObj, accepted);
            } catch (JSONException e) {
                // a JSON object's own text always parses
            }
        }
    }

    /**
     * While this session stays open, latest reads see its changes before they are sent, and
     * restoreSession returns it.
     */
    public synchronized void hold(SetOptionSession session) {
        mHeldSession = session;
    }

    @Override
    public GetOptionSession newGetSession() {
        return new GetOptionSession(this);
    }

    @Override
    public SetOptionSession newSetSession() {
        return new SetOptionSession(this);
    }

    @Override
    public synchronized SetOptionSession restoreSession() {
        SetOptionSession session = mHeldSession;
        // If there is no held session, or it is closed, a fresh session is returned, and that one
        // is not held.
        return session != null && !session.isClosed() ? session : newSetSession();
    }

    @Override
    public synchronized Options disableMatchExistsGettingObj() {
        // Keeps the current object aside; onGot then replaces instead of merging until
        // restoreExistsGettingObj.
        mSavedGettingOptionObj = mGettingOptionObj;
        mReplaceOnNextGet = true;
        return this;
    }

    @Override
    public synchronized void restoreExistsGettingObj() {
        // Puts the saved object back only while a disable is in force, dropping what gets read in
        // between. Example: disable, get, restore leaves the object as it was before the disable.
        // If nothing had been read before the disable, the newer answer stays.
        if (mReplaceOnNextGet && mSavedGettingOptionObj != null) {
            mGettingOptionObj = mSavedGettingOptionObj;
        }
        mSavedGettingOptionObj = null;
        mReplaceOnNextGet = false;
    }

    @Override
    public void updateFeatureEnabled(boolean enabled) {
        // Both keys get the same value, each written where it already sits in the read object.
        update("LiveFeatureEnabled", enabled);
        update("PlaybackFeatureEnabled", enabled);
    }

    @Override
    public void updateMotionEnabled(Boolean enabled) {
        // A null Boolean leaves the stored value as it is, because update returns on null.
        update("MotionEnabled", enabled);
    }

    @Override
    public void updateOSDFormat(int format) {
        // Stored as text; getOSDFormat reads it back through text.
        update("OSDFormat", String.valueOf(format));
    }

    @Override
    public void updatePIREnabled(Boolean enabled, int channel) {
        update("PIREnabled", enabled);
    }

    @Override
    public void updateTalkMode(String mode) {
        update("TalkMode", mode);
    }

    @Override
    public void updateTimezone(Integer timezone) {
        update("TimeZone", timezone);
    }

    @Override
    public void clearAllOptions() {
        // Clears what was read and the accepted changes. The held session and the disable state
        // stay as they are.
        clearAll();
    }

    @Override
    public void clearIRCutModes() {
        // Removes the key only from the read object; accepted or pending changes to it still show
        // in latest reads.
        removeKey("IRCutModes");
    }

    /**
     * Getters without a latest parameter always pass true, so an open held session's unsent change
     * shows through them.
     */
    @Override
    public List<String> getAddChannelErrorCode() {
        return strList("AddChannelErrorCode", true);
    }

    @Override
    public Boolean getAlarmEnableV2() {
        // Null when the key is missing or its value is not a recognised boolean form.
        return bool("AlarmEnableV2", true);
    }

    @Override
    public Boolean getAlarmPushEnableV2() {
        return bool("AlarmPushEnableV2", true);
    }

    @Override
    public List<String> getAlarmPushEventOptV2() {
        return strList("AlarmPushEventOptV2", true);
    }

    @Override
    public List<String> getAlarmPushEventV2() {
        return strList("AlarmPushEventV2", true);
    }

    @Override
    public Integer getAlarmPushIntervalV2() {
        // Null when the key is missing or its value is not a whole number.
        return integer("AlarmPushIntervalV2", true);
    }

    @Override
    public String getAlarmPushScheduleV2() {
        return text("AlarmPushScheduleV2", true);
    }

    @Override
    public Integer getAlarmRedBlueLightSec() {
        return integer("AlarmRedBlueLightSec", true);
    }

    @Override
    public Integer getAlarmSoundDurationV2(boolean latest) {
        // With latest false, the held session and the accepted changes are skipped. The read
        // object already holds accepted changes, except per-channel ones.
        return integer("AlarmSoundDurationV2", latest);
    }

    @Override
    public Integer getAlarmSoundSec() {
        return integer("AlarmSoundSec", true);
    }

    @Override
    public Integer getAlarmVolume(boolean latest) {
        return integer("AlarmVolume", latest);
    }

    @Override
    public Boolean getAlexa() {
        return bool("Alexa", true);
    }

    @Override
    public Integer getAudioSample() {
        return integer("AudioSample", true);
    }

    @Override
    public Integer getBatterDevMaxPowerLimit() {
        return integer("BatteryDevMaxPowerLimit", true);
    }

    @Override
    public Integer getBatteryDevMinPowerLimit() {
        return integer("BatteryDevMinPowerLimit", true);
    }

    @Override
    public String getCapabilitySet() {
        return text("CapabilitySet", true);
    }

    @Override
    public Integer getChannelAlarmRedBlueLightSec(int channel) {
        // Per-channel getters look in the channel's ChannelStatus entry first, then fall back to
        // the device-wide key of the same name. For example, an AlarmRedBlueLightSec present only
        // at the top level is returned for every channel.
        return chInteger(channel, "AlarmRedBlueLightSec");
    }

    @Override
    public Integer getChannelAlarmSoundSec(int channel) {
        return chInteger(channel, "AlarmSoundSec");
    }

    @Override
    public Integer getChannelBattery(int channel) {
        return chInteger(channel, "Battery");
    }

    @Override
    public String getChannelBatteryStatus(int channel) {
        // Any stored type comes back as text, so the number 3 gives "3"; JSON null gives null.
        return chText(channel, "BatteryStatus");
    }

    @Override
    public Integer getChannelCloudType(int channel) {
        return chInteger(channel, "CloudType");
    }

    @Override
    public String getChannelDevType(int channel) {
        return chText(channel, "DevType");
    }

    @Override
    public String getChannelFWMagic(int channel) {
        return chText(channel, "FWMagic");
    }

    @Override
    public String getChannelFWVersion(int channel) {
        return chText(channel, "FWVersion");
    }

    /**
     * A list or object stored under the key comes back as its JSON text.
     */
    @Override
    public String getChannelInfo(boolean latest) {
        return text("ChannelInfo", latest);
    }

    @Override
    public Object getChannelList(boolean latest) {
        // The stored value itself, unconverted: an array, object, text or JSONObject.NULL,
        // whichever the device sent.
        return value("ChannelList", latest);
    }

    @Override
    public Integer getChannelLightControlV2(int channel) {
        return chInteger(channel, "LightControlV2");
    }

    @Override
    public String getChannelModel(int channel) {
        return chText(channel, "Model");
    }

    @Override
    public String getChannelODMNum(int channel) {
        return chText(channel, "ODMNum");
    }

    @Override
    public Integer getChannelPIRStatus(int channel) {
        return chInteger(channel, "PIRStatus");
    }

    @Override
    public String getChannelSerialNum(int channel) {
        return chText(channel, "SerialNum");
    }

    @Override
    public Integer getChannelSignal(int channel) {
        return chInteger(channel, "Signal");
    }

    @Override
    public String getChannelSpFisheyeV2(int channel) {
        return chText(channel, "SpFisheyeV2");
    }

    @Override
    public Integer getChannelStatus(int channel) {
        return chInteger(channel, "Status");
    }

    @Override
    public Integer getChannelStatusStatus(int channel) {
        return chInteger(channel, "StatusStatus");
    }

    @Override
    public int getCloudChannelCount() {
        // Defaults to 0 when the key is missing or not a whole number.
        return intOr("CloudChannelCount", 0);
    }

    @Override
    public String getConvenientSetting() {
        return text("ConvenientSetting", true);
    }

    @Override
    public Integer getCoolRecordDuration(boolean latest) {
        return integer("CoolRecordDuration", latest);
    }

    @Override
    public String getCurNetworkV2() {
        return text("CurNetworkV2", true);
    }

    @Override
    public String getDaylightSavingCountry(boolean latest) {
        return text("DaylightSavingCountry", latest);
    }

    @Override
    public String getDaylightSavingTime(boolean latest) {
        return text("DaylightSavingTime", latest);
    }

    @Override
    public Integer getDelayedWakeUp(boolean latest) {
        return integer("DelayedWakeUp", latest);
    }

    @Override
    public String getDetectLevel(boolean latest) {
        return text("DetectLevel", latest);
    }

    @Override
    public String getDetectSch(boolean latest) {
        return text("DetectSch", latest);
    }

    @Override
    public String getDetectWorkModeType(boolean latest) {
        return text("DetectWorkModeType", latest);
    }

    @Override
    public String getDeviceId() {
        return text("DeviceId", true);
    }

    @Override
    public Boolean getDoorbellLed(boolean latest) {
        return bool("DoorbellLed", latest);
    }

    @Override
    public List<String> getDoorbellPushEventList() {
        return strList("DoorbellPushEventList", true);
    }

    @Override
    public Integer getDoorbellRingType(boolean latest) {
        return integer("DoorbellRingType", latest);
    }

    @Override
    public Integer getDoorbellVolume(boolean latest) {
        return integer("DoorbellVolume", latest);
    }

    @Override
    public String getFaceDetectionLevel(boolean latest) {
        return text("FaceDetectionLevel", latest);
    }

    @Override
    public String getFixMode(boolean latest) {
        return text("FixMode", latest);
    }

    @Override
    public String getFixParams(boolean latest) {
        return text("FixParams", latest);
    }

    @Override
    public Boolean getGuardEnable() {
        return bool("GuardEnable", true);
    }

    @Override
    public Integer getGuardIndex() {
        return integer("GuardIndex", true);
    }

    @Override
    public Integer[] getGuardSchedule() {
        // Built from a JSON array or from text holding one; elements that are not numbers become
        // 0.
        return intArray("GuardSchedule", true);
    }

    @Override
    public int getGuardStay() {
        return intOr("GuardStay", 0);
    }

    @Override
    public String getHumanDetectionLevel(boolean latest) {
        return text("HumanDetectionLevel", latest);
    }

    @Override
    public String getIPCam() {
        // The JSON text of what was read, with accepted non-channel changes; pending changes are
        // not included. Null before anything was read.
        return ipCamText();
    }

    @Override
    public String getIRCutMode(boolean latest) {
        return text("IRCutMode", latest);
    }

    @Override
    public List<String> getIRCutModes() {
        return strList("IRCutModes", true);
    }

    @Override
    public String getImageDefinition(boolean latest) {
        return text("ImageDefinition", latest);
    }

    @Override
    public String getImageStyle(boolean latest) {
        return text("ImageStyle", latest);
    }

    @Override
    public int getIndoorRingType(boolean latest) {
        Integer type = integer("IndoorRingType", latest);
        // A missing or unreadable value gives 0 instead of null.
        return type == null ? 0 : type;
    }

    @Override
    public Integer getIndoorVolume(boolean latest) {
        return integer("IndoorVolume", latest);
    }

    @Override
    public Integer getInputVolume(boolean latest) {
        return integer("InputVolume", latest);
    }

    @Override
    public String getIpAddress() {
        return text("IpAddress", true);
    }

    @Override
    public String getLTEICCID() {
        // Keys are found anywhere in the object, depth first, so a key of the same name in an
        // earlier section wins.
        return text("ICCID", true);
    }

    @Override
    public String getLTEOperator() {
        return text("Operator", true);
    }

    @Override
    public String getLTEPhone() {
        return text("Phone", true);
    }

    @Override
    public Integer getLTESignal() {
        return integer("LteSignal", true);
    }

    @Override
    public String getLTESimType() {
        return text("SimType", true);
    }

    @Override
    public Integer getLedChannelCount() {
        return integer("LedChannelCount", true);
    }

    @Override
    public String getLedProduct() {
        return text("LedProduct", true);
    }

    @Override
    public Integer getLightAlarmDuration(boolean latest) {
        return integer("LightAlarmDuration", latest);
    }

    @Override
    public Integer getLightControl() {
        return integer("LightControl", true);
    }

    @Override
    public String getLightCtlMode(boolean latest) {
        return text("LightCtlMode", latest);
    }

    @Override
    public Boolean getLightEnableV2() {
        return bool("LightEnableV2", true);
    }

    @Override
    public Integer getLightSensLevel() {
        return integer("LightSensLevel", true);
    }

    @Override
    public Double getLinkageCurCoordinatesX(boolean latest) {
        // Accepts a number or numeric text; anything else gives null.
        return decimal("LinkageCurCoordinatesX", latest);
    }

    @Override
    public Double getLinkageCurCoordinatesY(boolean latest) {
        return decimal("LinkageCurCoordinatesY", latest);
    }

    @Override
    public String getLte() {
        return text("Lte", true);
    }

    @Override
    public String getLteModule() {
        return text("LteModuleDetail", true);
    }

    @Override
    public String getLteModuleIMEI() {
        return text("IMEI", true);
    }

    @Override
    public String getMacAddress() {
        return text("MacAddress", true);
    }

    @Override
    public Double getMagnificationCurrent(boolean latest) {
        return decimal("MagnificationCurrent", latest);
    }

    @Override
    public Integer getMagnificationMax(boolean latest) {
        return integer("MagnificationMax", latest);
    }

    @Override
    public String getMagnificationPreset() {
        return text("MagnificationPreset", true);
    }

    @Override
    public Integer getMaxChannel() {
        // Defaults to 1 when the key is missing or not a whole number.
        return intOr("MaxChannel", 1);
    }

    @Override
    public Integer getMaxPreset() {
        return integer("MaxPreset", true);
    }

    @Override
    public List<Long> getMotionAreaGrid(boolean latest) {
        // Built from a JSON array or text holding one; elements that are not numbers become 0.
        return longList("MotionAreaGrid", latest);
    }

    @Override
    public String getMotionAreaLine(boolean latest) {
        return text("MotionAreaLine", latest);
    }

    @Override
    public int getMotionAreaMaxLine() {
        return intOr("MotionAreaMaxLine", 0);
    }

    @Override
    public Integer[] getMotionAreaRect() {
        return intArray("MotionAreaRect", true);
    }

    @Override
    public String getMotionLevel(boolean latest) {
        return text("MotionLevel", latest);
    }

    @Override
    public Integer getMotionRecordDuration(boolean latest) {
        return integer("MotionRecordDuration", latest);
    }

    @Override
    public String getMotionType(boolean latest) {
        return text("MotionType", latest);
    }

    @Override
    public String getNetworkModeV2(boolean latest) {
        return text("NetworkModeV2", latest);
    }

    @Override
    public List<String> getNetworkModesV2() {
        return strList("NetworkModesV2", true);
    }

    @Override
    public String getOSDFormat(boolean latest) {
        return text("OSDFormat", latest);
    }

    @Override
    public String getOSDTextStr(boolean latest) {
        return text("OSDTextStr", latest);
    }

    @Override
    public Boolean getOTA() {
        return bool("OTA", true);
    }

    @Override
    public Integer getOutputVolume(boolean latest) {
        return integer("OutputVolume", latest);
    }

    @Override
    public Integer getPIRDelayTime(boolean latest) {
        return integer("PIRDelayTime", latest);
    }

    @Override
    public Integer getPIRPushTime(boolean latest) {
        return integer("PIRPushTime", latest);
    }

    @Override
    public List<Integer> getPIRSchedule(boolean latest) {
        // Null when the key is missing or is not an array; non-numeric elements become 0.
        return intList("PIRSchedule", latest);
    }

    @Override
    public int getPTZCapability() {
        // Defaults to 0 when the key is missing or not a whole number.
        return intOr("PTZCapability", 0);
    }

    @Override
    public String getPTZCruiseMode(boolean latest) {
        return text("PTZCruiseMode", latest);
    }

    @Override
    public String getPTZRunStatus() {
        return text("PTZRunStatus", true);
    }

    @Override
    public Integer getPTZSpeed() {
        return integer("PTZSpeed", true);
    }

    @Override
    public Integer getPowerFrequency() {
        return integer("PowerFrequency", true);
    }

    @Override
    public Integer getPowerLineFrequency(boolean latest) {
        return integer("PowerLineFrequency", latest);
    }

    @Override
    public Integer getProductOdmLcdFps() {
        return integer("ProductOdmLcdFps", true);
    }

    @Override
    public Integer getProgressDuration(int channel) {
        return chInteger(channel, "ProgressDuration");
    }

    @Override
    public String getPromptLanguage(boolean latest) {
        return text("PromptLanguage", latest);
    }

    @Override
    public List<String> getPromptLanguages() {
        return strList("PromptLanguages", true);
    }

    @Override
    public List<Integer> getPushSchedule(boolean latest) {
        return intList("PushSchedule", latest);
    }

    @Override
    public Integer getPwmBrightness() {
        return integer("PwmBrightness", true);
    }

    @Override
    public String getPwmMode() {
        return text("PwmMode", true);
    }

    @Override
    public Boolean getRealtimeView(boolean latest) {
        return bool("RealtimeView", latest);
    }

    @Override
    public String getRecordDateInfo() {
        return text("RecordDateInfo", true);
    }

    @Override
    public Integer getRecordDuration(boolean latest) {
        return integer("RecordDuration", latest);
    }

    @Override
    public String getRecordMode(boolean latest) {
        return text("RecordMode", latest);
    }

    @Override
    public String getRecordStreamV2(boolean latest) {
        return text("RecordStreamV2", latest);
    }

    @Override
    public Integer getRedBlueLightAlarmDuration(boolean latest) {
        return integer("RedBlueLightAlarmDuration", latest);
    }

    @Override
    public Integer getScreenBGImageIndex(boolean latest) {
        return integer("ScreenBGImageIndex", latest);
    }

    @Override
    public Integer getScreenDateFmtType(boolean latest) {
        return integer("ScreenDateFmtType", latest);
    }

    @Override
    public Integer getScreenInterval() {
        return integer("ScreenInterval", true);
    }

    @Override
    public Integer getSleepDuration(boolean latest) {
        return integer("SleepDuration", latest);
    }

    @Override
    public Boolean getSpNvrRemoteSet() {
        return bool("SpNvrRemoteSet", true);
    }

    @Override
    public Boolean getSupportBlackLight() {
        return bool("SupportBlackLight", true);
    }

    @Override
    public String getSwitchButtonStatus(boolean latest) {
        return text("SwitchButtonStatus", latest);
    }

    @Override
    public Boolean getSystemBound(boolean latest) {
        return bool("SystemBound", latest);
    }

    @Override
    public Boolean getSystemDataLimit(boolean latest) {
        return bool("SystemDataLimit", latest);
    }

    @Override
    public String getTFCardLeaveSpace() {
        return text("TFCardLeaveSpace", true);
    }

    @Override
    public String getTFCardStatus() {
        return text("TFCardStatus", true);
    }

    @Override
    public String getTFCardTotalSpace() {
        return text("TFCardTotalSpace", true);
    }

    @Override
    public String getTalkMode(boolean latest) {
        return text("TalkMode", latest);
    }

    @Override
    public Boolean getTamperAlarm(boolean latest) {
        return bool("TamperAlarm", latest);
    }

    @Override
    public String getTimeRecordSchedule(boolean latest) {
        return text("TimeRecordSchedule", latest);
    }

    @Override
    public List<Integer> getTimerSchedule(boolean latest, int channel) {
        // The channel's entry first, then the device-wide key; the latest flag matters only for
        // the device-wide step.
        return chIntList(channel, "TimerSchedule", latest);
    }

    @Override
    public Integer getTimezone(boolean latest) {
        return integer("TimeZone", latest);
    }

    @Override
    public String getUpgradeErrDescription() {
        return text("UpgradeErrDescription", true);
    }

    @Override
    public int getUpgradeIndex() {
        // Defaults to 0 when no upgrade value is known.
        return intOr("UpgradeIndex", 0);
    }

    @Override
    public int getUpgradeProgress() {
        return intOr("UpgradeProgress", 0);
    }

    @Override
    public String getUpgradeStatus() {
        return text("UpgradeStatus", true);
    }

    @Override
    public String getUsageScenario(boolean latest) {
        return text("UsageScenario", latest);
    }

    @Override
    public String getVersion() {
        return text("Version", true);
    }

    @Override
    public String getVideoCoverAreas(boolean latest) {
        return text("VideoCoverAreas", latest);
    }

    @Override
    public Integer[] getVideoResolution() {
        return intArray("VideoResolution", true);
    }

    @Override
    public String getVirtualSplicing() {
        return text("VirtualSplicing", true);
    }

    @Override
    public Integer getWTSample() {
        return integer("WTSample", true);
    }

    @Override
    public List<Integer> getWTSch(boolean latest, int channel) {
        return chIntList(channel, "WTSch", latest);
    }

    @Override
    public String getWTType() {
        return text("WTType", true);
    }

    @Override
    public Integer getWhiteAlarmLightV2Duration(boolean latest) {
        return integer("WhiteAlarmLightV2Duration", latest);
    }

    @Override
    public String getWirelessAPs() {
        return text("APs", true);
    }

    @Override
    public Integer getWirelessChannel(boolean latest) {
        return integer("WirelessChannel", latest);
    }

    @Override
    public Boolean getWirelessEnable() {
        return bool("WirelessEnable", true);
    }

    @Override
    public String getWirelessSSID() {
        return text("SSID", true);
    }

    @Override
    public Integer getWirelessSignal() {
        return integer("WirelessSignal", true);
    }

    @Override
    public String getWirelessState() {
        return text("WirelessState", true);
    }

    @Override
    public Integer getWirelessThroughput() {
        return integer("WirelessThroughput", true);
    }

    @Override
    public String getWorkMode(boolean latest) {
        return text("WorkMode", latest);
    }

    @Override
    public List<String> getWorkModes() {
        return strList("WorkModes", true);
    }

    @Override
    public Boolean isAlarmRedBlueLightEnable(boolean latest) {
        return bool("AlarmRedBlueLightEnable", latest);
    }

    @Override
    public boolean isAlarmRedBlueLightOn(boolean latest) {
        // False when the key is missing or unreadable, never null.
        return boolOr("AlarmRedBlueLightOn", latest);
    }

    @Override
    public boolean isAlarmSoundOn(boolean latest) {
        return boolOr("AlarmSoundOn", latest);
    }

    @Override
    public Boolean isAudioEnabled(boolean latest) {
        return bool("AudioEnabled", latest);
    }

    @Override
    public boolean isChannelAlarmLightOn(int channel) {
        // False when neither the channel entry nor the device-wide key gives a value.
        return chBoolOr(channel, "AlarmLightOn");
    }

    @Override
    public boolean isChannelAlarmRedBlueLightOn(int channel) {
        return chBoolOr(channel, "AlarmRedBlueLightOn");
    }

    @Override
    public boolean isChannelAlarmSoundOn(int channel) {
        return chBoolOr(channel, "AlarmSoundOn");
    }

    @Override
    public boolean isChannelBinocularDeviceV2(int channel) {
        return chBoolOr(channel, "BinocularDeviceV2");
    }

    @Override
    public Boolean isChannelCloudEnabled(int channel) {
        // Null when neither the channel entry nor the device-wide key gives a value.
        return chBool(channel, "CloudEnabled");
    }

    @Override
    public Boolean isChannelEnabled(int channel) {
        return chBool(channel, "Enabled");
    }

    @Override
    public Boolean isChannelOnCharging(int channel) {
        return chBool(channel, "OnCharging");
    }

    @Override
    public Boolean isChannelSupportAfV2(int channel) {
        return chBool(channel, "SupportAfV2");
    }

    @Override
    public boolean isChannelSupportAlarmLight(int channel) {
        return chBoolOr(channel, "SupportAlarmLight");
    }

    @Override
    public Boolean isChannelSupportIrControlV2(int channel) {
        return chBool(channel, "SupportIrControlV2");
    }

    @Override
    public boolean isChannelSupportLightControlV2(int channel) {
        return chBoolOr(channel, "SupportLightControlV2");
    }

    @Override
    public boolean isChannelSupportPtzV2(int channel) {
        return chBoolOr(channel, "SupportPtzV2");
    }

    @Override
    public boolean isChannelV2Got() {
        // Looks only at the read object, at any depth; accepted changes do not count.
        return value("ChannelStatus", false) != null;
    }

    @Override
    public Boolean isChannelVersionLastest(int channel) {
        return chBool(channel, "VersionLastest");
    }

    @Override
    public Boolean isDaylightSavingTimeEnabled(boolean latest) {
        return bool("DaylightSavingTimeEnabled", latest);
    }

    @Override
    public boolean isDoorbellCallPushEnable() {
        return boolOr("DoorbellCallPushEnable", true);
    }

    @Override
    public Boolean isDoorbellRingCustom(boolean latest) {
        return bool("DoorbellRingCustom", latest);
    }

    @Override
    public Boolean isDoorbellRingEnabled(boolean latest) {
        return bool("DoorbellRingEnabled", latest);
    }

    @Override
    public Boolean isDrawFaceRegionEnabled(boolean latest) {
        return bool("DrawFaceRegionEnabled", latest);
    }

    @Override
    public Boolean isDrawHumanRegionEnabled(boolean latest) {
        return bool("DrawHumanRegionEnabled", latest);
    }

    @Override
    public Boolean isFaceDetectionEnabled(boolean latest) {
        return bool("FaceDetectionEnabled", latest);
    }

    @Override
    public Boolean isGatewayMotionRingCustom(boolean latest) {
        return bool("GatewayMotionRingCustom", latest);
    }

    @Override
    public Boolean isGatewayMotionRingEnabled(boolean latest) {
        return bool("GatewayMotionRingEnabled", latest);
    }

    @Override
    public boolean isGetting() {
        return mGetting;
    }

    @Override
    public boolean isGot() {
        // True after a get answer or a non-null setGettingOptionObj. update creating the object
        // does not set it.
        return mGot;
    }

    @Override
    public Boolean isHumanDetectionEnabled(boolean latest) {
        return bool("HumanDetectionEnabled", latest);
    }

    @Override
    public Boolean isLEDEnabled(boolean latest) {
        return bool("LEDEnabled", latest);
    }

    @Override
    public Boolean isLightAlarmEnable(boolean latest) {
        return bool("LightAlarmEnable", latest);
    }

    @Override
    public Boolean isLinkageEnable(boolean latest) {
        return bool("LinkageEnable", latest);
    }

    @Override
    public Boolean isLiveFeatureEnabled(boolean latest) {
        return bool("LiveFeatureEnabled", latest);
    }

    @Override
    public boolean isMotionDetectPushEnable() {
        return boolOr("MotionDetectPushEnable", true);
    }

    @Override
    public Boolean isMotionEnabled(boolean latest) {
        return bool("MotionEnabled", latest);
    }

    @Override
    public Boolean isMotionRecordEnabled(boolean latest) {
        return bool("MotionRecordEnabled", latest);
    }

    @Override
    public Boolean isMotionRingCustom(boolean latest) {
        return bool("MotionRingCustom", latest);
    }

    @Override
    public Boolean isMotionRingEnabled(boolean latest) {
        return bool("MotionRingEnabled", latest);
    }

    @Override
    public Boolean isMotionRingV2Enabled(boolean latest) {
        return bool("MotionRingV2Enabled", latest);
    }

    @Override
    public Boolean isMotionTrackEnabled(boolean latest) {
        return bool("MotionTrackEnabled", latest);
    }

    @Override
    public Boolean isPIREnabled(boolean latest) {
        return bool("PIREnabled", latest);
    }

    @Override
    public Boolean isPlaybackFeatureEnabled(boolean latest) {
        return bool("PlaybackFeatureEnabled", latest);
    }

    @Override
    public Boolean isPromptEnabled(boolean latest) {
        return bool("PromptEnabled", latest);
    }

    @Override
    public Boolean isPushEnabled(boolean latest) {
        return bool("PushEnabled", latest);
    }

    @Override
    public Boolean isSmartDetectEnable() {
        return bool("SmartDetectEnable", true);
    }

    @Override
    public Boolean isSupportAlarmLight() {
        return bool("SupportAlarmLight", true);
    }

    @Override
    public boolean isSupportChannelSetting() {
        return boolOr("SupportChannelSetting", true);
    }

    @Override
    public boolean isSupportChannelV2() {
        return boolOr("SupportChannelV2", true);
    }

    @Override
    public boolean isSupportCnOsd() {
        return boolOr("SupportCnOsd", true);
    }

    @Override
    public boolean isSupportCoverSetting() {
        return boolOr("SupportCoverSetting", true);
    }

    @Override
    public Boolean isSupportDigitalZoom() {
        // Declared Boolean but goes through boolOr, so it is never null.
        return boolOr("SupportDigitalZoom", true);
    }

    @Override
    public Boolean isSupportDigitalZoomV2(int channel) {
        // Unlike isSupportDigitalZoom, this can return null.
        return chBool(channel, "SupportDigitalZoomV2");
    }

    @Override
    public boolean isSupportLightControl(int channel) {
        return chBoolOr(channel, "SupportLightControl");
    }

    @Override
    public boolean isSupportLv() {
        return boolOr("SupportLv", true);
    }

    @Override
    public Boolean isSupportMultiRecType() {
        return bool("SupportMultiRecType", true);
    }

    @Override
    public boolean isSupportOSDSet() {
        return boolOr("SupportOSDSet", true);
    }

    @Override
    public Boolean isSupportPTZStepCtrl() {
        return boolOr("SupportPTZStepCtrl", true);
    }

    @Override
    public Boolean isSupportPtzCruise() {
        return bool("SupportPtzCruise", true);
    }

    @Override
    public Boolean isSupportPtzMt() {
        return bool("SupportPtzMt", true);
    }

    @Override
    public Boolean isSupportPtzPreset() {
        return bool("SupportPtzPreset", true);
    }

    @Override
    public boolean isSupportReboot() {
        return boolOr("SupportReboot", true);
    }

    @Override
    public boolean isSupportResetDefault() {
        return boolOr("SupportResetDefault", true);
    }

    @Override
    public boolean isSupportSetWifi() {
        return boolOr("SupportSetWifi", true);
    }

    @Override
    public boolean isSupportSoundEnableV2(boolean latest) {
        // With latest false, a pending change in the held session is not seen.
        return boolOr("SupportSoundEnableV2", latest);
    }

    @Override
    public boolean isSupportWirelessCheck() {
        return boolOr("SupportWirelessCheck", true);
    }

    @Override
    public boolean isThirdPartyPtz() {
        return boolOr("ThirdPartyPtz", true);
    }

    @Override
    public Boolean isTimeRecordEnabled(boolean latest) {
        return bool("TimeRecordEnabled", latest);
    }

    @Override
    public Boolean isVideoFlipEnabled(boolean latest) {
        return bool("VideoFlipEnabled", latest);
    }

    @Override
    public Boolean isVideoMirrorEnabled(boolean latest) {
        return bool("VideoMirrorEnabled", latest);
    }

    @Override
    public Boolean isWTSchEnable(boolean latest, int channel) {
        // A boolean, a number or numeric text is accepted; text such as "true" gives null.
        return chBool(channel, "WTSchEnable", latest);
    }

    @Override
    public Boolean isWhiteAlarmLightV2Enable(boolean latest) {
        return bool("WhiteAlarmLightV2Enable", latest);
    }

    @Override
    public Boolean supportAF() {
        return bool("SupportAF", true);
    }

    @Override
    public boolean supportAddChannel() {
        return boolOr("SupportAddChannel", true);
    }

    @Override
    public Boolean supportIrControl() {
        return bool("SupportIrControl", true);
    }

    @Override
    public Boolean supportMultiNet() {
        return bool("SupportMultiNet", true);
    }

    @Override
    public Boolean supportPTZ() {
        return bool("SupportPTZ", true);
    }

    @Override
    public boolean supportTwoWayTalk() {
        return boolOr("SupportTwoWayTalk", true);
    }

    @Override
    public String getAddChannelStatus() {
        return text("AddChannelStatus", true);
    }

    @Override
    public Integer getAddChannelLeftTimeout() {
        // Null when the key is missing or not a whole number.
        return integer("AddChannelLeftTimeout", true);
    }

    // ---- lookup ----

    private synchronized void clearAll() {
        mGettingOptionObj = null;
        mSettingOptionObj = new JSONObject();
        mGot = false;
    }

    private synchronized void removeKey(String key) {
        // Removes only the first owner found depth first; another section holding the same key
        // keeps it.
        if (mGettingOptionObj != null) {
            JSONObject owner = findOwner(mGettingOptionObj, key);
            if (owner != null) {
                owner.remove(key);
            }
        }
    }

    /**
     * Writes a value the app learnt another way into what was read, where the key already is, or
     * at the top level.
     */
    private synchronized void update(String key, Object value) {
        // Null leaves everything as it is.
        if (value == null) {
            return;
        }
        if (mGettingOptionObj == null) {
            mGettingOptionObj = new JSONObject();
        }
        // Drops an accepted change to the same key, so that latest reads see the new value rather
        // than the older change. A held session's pending change still comes first.
        JSONObject accepted = findOwner(mSettingOptionObj, key);
        if (accepted != null) {
            accepted.remove(key);
        }
        JSONObject owner = findOwner(mGettingOptionObj, key);
        // Written where the key already sits, else at the top level; e.g.
        // {"Audio":{"TalkMode":"a"}} becomes {"Audio":{"TalkMode":"b"}}.
        try {
            (owner != null ? owner : mGettingOptionObj).put(key, value);
        } catch (JSONException e) {
            // a value JSON cannot hold is left out
        }
    }

    protected synchronized Object value(String key, boolean latest) {
        // A stored JSONObject.NULL is returned as it is; the converters treat it as missing.
        if (latest) {
            // the held settings session's pending change first, then the accepted ones
            JSONObject owner = mHeldSession == null || mHeldSession.isClosed() ? null
                    : findOwner(mHeldSession.mSettingOptionObj, key);
            if (owner == null) {
                owner = findOwner(mSettingOptionObj, key);
            }
            if (owner != null) {
                return owner.opt(key);
            }
        }
        // Non-latest reads, and latest reads with no change found, use only the read object.
        if (mGettingOptionObj == null) {
            return null;
        }
        JSONObject owner = findOwner(mGettingOptionObj, key);
        return owner == null ? null : owner.opt(key);
    }

    /**
     * Checks obj itself before descending, so a key at a level wins over deeper ones; among nested
     * objects the first in key order wins. Arrays are not searched, so keys inside ChannelStatus
     * entries are never found here.
     */
    static JSONObject findOwner(JSONObject obj, String key) {
        if (obj == null) {
            return null;
        }
        if (obj.has(key)) {
            return obj;
        }
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            Object child = obj.opt(keys.next());
            if (child instanceof JSONObject) {
                JSONObject owner = findOwner((JSONObject) child, key);
                if (owner != null) {
                    return owner;
                }
            }
        }
        return null;
    }

    /**
     * Copies every key of from into to; objects are merged key by key, everything else replaced.
     */
    public static void merge(JSONObject to, JSONObject from) {
        // Arrays and plain values are replaced whole, and JSONObject.NULL in from overwrites too.
        // For example, to {"S":{"a":1},"L":[1,2]} and from {"S":{"b":2},"L":[3]} give
        // {"S":{"a":1,"b":2},"L":[3]}.
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = from.opt(key);
            Object old = to.opt(key);
            try {
                if (value instanceof JSONObject && old instanceof JSONObject) {
                    merge((JSONObject) old, (JSONObject) value);
                } else {
                    to.put(key, value);
                }
            } catch (JSONException e) {
                // keys are never null here
            }
        }
    }

    private String ipCamText() {
        // Goes through the synchronized getter; toString then runs outside the lock.
        JSONObject obj = getGettingOptionObj();
        return obj == null ? null : obj.toString();
    }

    /**
     * Numbers count as true when non-zero, so 2 gives true. Text true/on/1 and false/off/0 are
     * read, with case ignored for the words. Anything else, such as "yes" or JSON null, gives
     * null.
     */
    private Boolean bool(String key, boolean latest) {
        Object v = value(key, latest);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue() != 0;
        }
        if (v instanceof String) {
            String s = (String) v;
            if ("true".equalsIgnoreCase(s) || "on".equalsIgnoreCase(s) || "1".equals(s)) {
                return true;
            }
            if ("false".equalsIgnoreCase(s) || "off".equalsIgnoreCase(s) || "0".equals(s)) {
                return false;
            }
        }
        return null;
    }

    private boolean boolOr(String key, boolean latest) {
        Boolean b = bool(key, latest);
        // Missing or unreadable becomes false.
        return b != null && b;
    }

    private Integer integer(String key, boolean latest) {
        return toInteger(value(key, latest));
    }

    /**
     * Always reads latest.
     */
    private int intOr(String key, int def) {
        Integer i = integer(key, true);
        return i == null ? def : i;
    }

    /**
     * For example, "1.5" gives 1.5 and "x" gives null.
     */
    private Double decimal(String key, boolean latest) {
        Object v = value(key, latest);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof String) {
            try {
                return Double.parseDouble((String) v);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Doubles are truncated by intValue, so 2.9 gives 2; booleans give 1 or 0. Text is trimmed, so
     * " 7 " gives 7, but "7.5" gives null.
     */
    private static Integer toInteger(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        if (v instanceof String) {
            try {
                return Integer.parseInt(((String) v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Text values as they are; lists and objects as their JSON text.
     */
    private String text(String key, boolean latest) {
        Object v = value(key, latest);
        // JSON null counts as missing.
        return v == null || v == JSONObject.NULL ? null : v.toString();
    }

    /**
     * Arrays may arrive as JSON text, e.g. "[1,2]"; other text and other types give null.
     */
    private static JSONArray asArray(Object v) {
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        if (v instanceof String) {
            try {
                return new JSONArray((String) v);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    private List<String> strList(String key, boolean latest) {
        JSONArray array = asArray(value(key, latest));
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // Elements that are not text are turned into text by optString.
            list.add(array.optString(i));
        }
        return list;
    }

    private List<Integer> intList(String key, boolean latest) {
        return toIntList(value(key, latest));
    }

    private static List<Integer> toIntList(Object v) {
        JSONArray array = asArray(v);
        if (array == null) {
            return null;
        }
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optInt gives 0 for elements that are neither numbers nor numeric text.
            list.add(array.optInt(i));
        }
        return list;
    }

    private List<Long> longList(String key, boolean latest) {
        JSONArray array = asArray(value(key, latest));
        if (array == null) {
            return null;
        }
        List<Long> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // optLong gives 0 for elements that are neither numbers nor numeric text.
            list.add(array.optLong(i));
        }
        return list;
    }

    private Integer[] intArray(String key, boolean latest) {
        List<Integer> list = intList(key, latest);
        // Null when intList finds no array.
        return list == null ? null : list.toArray(new Integer[0]);
    }

    /**
     * The entry of a channel in the "ChannelStatus" list; channel -1 (and a device without that
     * list) means the device itself.
     */
    private synchronized Object chValue(int channel, String key) {
        return chValue(channel, key, true);
    }

    /**
     * The channel's entry in the accepted changes first, then in what was read, then the
     * device-wide key; a negative channel goes straight to value. The held session's pending
     * ChannelStatus entries are not consulted, since findOwner does not search arrays.
     */
    private synchronized Object chValue(int channel, String key, boolean latest) {
        if (channel >= 0) {
            Object v = channelEntryValue(mSettingOptionObj, channel, key);
            if (v != null) {
                return v;
            }
            v = channelEntryValue(mGettingOptionObj, channel, key);
            if (v != null) {
                return v;
            }
        }
        return value(key, latest);
    }

    private static Object channelEntryValue(JSONObject root, int channel, String key) {
        // ChannelStatus may sit at any depth; the first one found depth first is used.
        JSONObject owner = findOwner(root, "ChannelStatus");
        JSONArray list = owner == null ? null : owner.optJSONArray("ChannelStatus");
        if (list == null) {
            return null;
        }
        for (int i = 0; i < list.length(); i++) {
            JSONObject entry = list.optJSONObject(i);
            // An entry without a Channel counts as the channel equal to its index, so the third
            // entry is channel 2. The first matching entry that has the key wins.
            if (entry != null && entry.optInt("Channel", i) == channel && entry.has(key)) {
                return entry.opt(key);
            }
        }
        return null;
    }

    private Integer chInteger(int channel, String key) {
        return toInteger(chValue(channel, key));
    }

    private String chText(int channel, String key) {
        Object v = chValue(channel, key);
        // Any stored type comes back as text; JSON null gives null.
        return v == null || v == JSONObject.NULL ? null : v.toString();
    }

    private Boolean chBool(int channel, String key) {
        return chBool(channel, key, true);
    }

    private Boolean chBool(int channel, String key, boolean latest) {
        // Text such as "1" gives true, but "true" gives null, unlike bool.
        Object v = chValue(channel, key, latest);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        Integer i = toInteger(v);
        return i == null ? null : i != 0;
    }

    private boolean chBoolOr(int channel, String key) {
        // Missing or unreadable becomes false.
        Boolean b = chBool(channel, key);
        return b != null && b;
    }

    private List<Integer> chIntList(int channel, String key, boolean latest) {
        // Built from an array or from text holding one; elements that are not numbers become 0.
        return toIntList(chValue(channel, key, latest));
    }
}
