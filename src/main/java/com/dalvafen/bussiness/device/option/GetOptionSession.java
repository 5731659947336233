/*
 * Builds and sends a read of device settings: each append call names one section (or a section
 * with parameters) of the request, the fluent setters adjust how the session runs, and commit
 * sends it through BaseOptionSession. The setters and appends each return this, so a read is
 * written as one chain ending in commit. When the device answers, onAccepted hands its IPCam
 * object to the CommonOption the session was built with; close and cancel both end in doClose.
 */
package com.dalvafen.bussiness.device.option;

import com.dalvafen.bussiness.device.option.base.BaseOptionSession;
import com.dalvafen.bussiness.device.option.base.CommonOption;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads settings from a device: each append names a section of its "IPCam" object to send back.
 * The answer is kept in the device's Options (merged into what was read before).
 */
public class GetOptionSession extends BaseOptionSession {

    public GetOptionSession(CommonOption option) {
        // The session keeps this option and hands it each accepted answer.
        super(option);
    }

    @Override
    protected String getMethod() {
        // The request's method name, supplied to the base class for this session.
        return "get";
    }

    @Override
    protected JSONObject buildIPCam() {
        // The object built up by the request and requestValue calls goes out as the IPCam part of
        // the read without change.
        return mRequestObj;
    }

    @Override
    protected void onAccepted(JSONObject ipCam) {
        // Only an accepted answer reaches the shared CommonOption; what onGot keeps is up to it.
        mOption.onGot(ipCam);
    }

    /**
     * Sends the device login along (JADevProperty user and password).
     */
    public GetOptionSession usePassword() {
        mUsePassword = true;
        return this;
    }

    public GetOptionSession closeAfterFinish() {
        mCloseAfterFinish = true;
        return this;
    }

    public GetOptionSession setTimeout(int timeout) {
        // Stored as given; no range check is made here.
        mTimeout = timeout;
        return this;
    }

    public GetOptionSession addListener(OptionSessionCallback callback) {
        addCallback(callback);
        return this;
    }

    /**
     * Connects the device first when it is not connected.
     */
    public GetOptionSession autoConnect(boolean autoConnect) {
        // Stored only; nothing connects at this point.
        mAutoConnect = autoConnect;
        return this;
    }

    public GetOptionSession setVersion(String version) {
        mVersion = version;
        return this;
    }

    /**
     * Keeps the session registered after it finished, until close().
     */
    public GetOptionSession holdSession() {
        mHold = true;
        return this;
    }

    /**
     * Each plain append below passes one fixed section name to request and returns this; the names
     * are sent exactly as written.
     */
    public GetOptionSession appendAlarmSetting() {
        request("AlarmSetting");
        return this;
    }

    public GetOptionSession appendAlexa() {
        request("Alexa");
        return this;
    }

    public GetOptionSession appendCapabilitySet() {
        request("CapabilitySet");
        return this;
    }

    public GetOptionSession appendChannelInfo() {
        request("ChannelInfo");
        return this;
    }

    public GetOptionSession appendChannelStatus() {
        request("ChannelStatus");
        return this;
    }

    public GetOptionSession appendChnCapabilitySet() {
        request("ChnCapabilitySet");
        return this;
    }

    public GetOptionSession appendCoverSetting() {
        request("CoverSetting");
        return this;
    }

    public GetOptionSession appendDeviceInfo() {
        request("DeviceInfo");
        return this;
    }

    public GetOptionSession appendFeature() {
        request("Feature");
        return this;
    }

    public GetOptionSession appendFisheyeSetting() {
        request("FisheyeSetting");
        return this;
    }

    public GetOptionSession appendFrequencyMode() {
        request("FrequencyMode");
        return this;
    }

    public GetOptionSession appendLTE() {
        request("Lte");
        return this;
    }

    public GetOptionSession appendLedPwm() {
        request("LedPwm");
        return this;
    }

    public GetOptionSession appendLteModule() {
        request("LteModuleDetail");
        return this;
    }

    public GetOptionSession appendModeSetting() {
        request("ModeSetting");
        return this;
    }

    public GetOptionSession appendModeSettingWithIRCutMode() {
        // Requests the same ModeSetting section as appendModeSetting.
        request("ModeSetting");
        return this;
    }

    public GetOptionSession appendOSDTextSetting() {
        request("OSDTextSetting");
        return this;
    }

    public GetOptionSession appendOSSCloudSetting() {
        request("OSSCloudSetting");
        return this;
    }

    public GetOptionSession appendPromptSounds() {
        request("PromptSounds");
        return this;
    }

    public GetOptionSession appendPtzManager(boolean withPreset) {
        request("PtzManager");
        return this;
    }

    public GetOptionSession appendRecord() {
        request("RecordManager");
        return this;
    }

    public GetOptionSession appendRecordManager() {
        // Names the same RecordManager section as appendRecord.
        request("RecordManager");
        return this;
    }

    public GetOptionSession appendSystemOperation(boolean withTime) {
        request("SystemOperation");
        return this;
    }

    public GetOptionSession appendSystemOperation(boolean withTime, boolean gateway) {
        request("SystemOperation");
        return this;
    }

    public GetOptionSession appendTFCardManager(boolean withRecord) {
        request("TFCardManager");
        return this;
    }

    public GetOptionSession appendV2ALLStatus() {
        // Names V2Status, the same section appendV2Status names.
        request("V2Status");
        return this;
    }

    public GetOptionSession appendV2Alarm() {
        request("V2Alarm");
        return this;
    }

    public GetOptionSession appendV2Audio() {
        request("V2Audio");
        return this;
    }

    public GetOptionSession appendV2GPIO() {
        request("V2GPIO");
        return this;
    }

    public GetOptionSession appendV2GPIOOUT() {
        request("V2GPIOOUT");
        return this;
    }

    public GetOptionSession appendV2GPIOOUTCTRL() {
        request("V2GPIOOUTCTRL");
        return this;
    }

    public GetOptionSession appendV2LensCtrl(boolean nvr) {
        request("V2LensCtrl");
        return this;
    }

    public GetOptionSession appendV2LensLinkage() {
        request("V2LensLinkage");
        return this;
    }

    public GetOptionSession appendV2LightCtl() {
        request("V2LightCtl");
        return this;
    }

    public GetOptionSession appendV2Master() {
        request("V2Master");
        return this;
    }

    public GetOptionSession appendV2ProductOdm() {
        request("V2ProductOdm");
        return this;
    }

    public GetOptionSession appendV2ProductOdmPtz(boolean nvr) {
        request("V2ProductOdmPtz");
        return this;
    }

    public GetOptionSession appendV2Record() {
        request("V2Record");
        return this;
    }

    public GetOptionSession appendV2SmartDetect() {
        request("V2SmartDetect");
        return this;
    }

    public GetOptionSession appendV2Status() {
        request("V2Status");
        return this;
    }

    public GetOptionSession appendV2System() {
        request("V2System");
        return this;
    }

    public GetOptionSession appendV2VirtualSplicing() {
        request("V2VirtualSplicing");
        return this;
    }

    public GetOptionSession appendVideoManager() {
        request("VideoManager");
        return this;
    }

    public GetOptionSession appendWirelessCheck() {
        request("WirelessCheck");
        return this;
    }

    public GetOptionSession appendWirelessManager() {
        request("WirelessManager");
        return this;
    }

    public GetOptionSession appendWirelessStation() {
        request("WirelessStation");
        return this;
    }

    public GetOptionSession appendWirelessStationWithoutAps() {
        // Names the same WirelessStation section as appendWirelessStation.
        request("WirelessStation");
        return this;
    }

    public GetOptionSession appendWorkMode() {
        request("WorkMode");
        return this;
    }

    public int commit() {
        // Sends everything appended so far; the int from doCommit is passed back unchanged.
        return doCommit();
    }

    public void close() {
        doClose();
    }

    public void cancel() {
        // Cancel and close both end in doClose, so they behave alike.
        doClose();
    }

    /**
     * Asks for the days with recordings of a channel between two times (s), answered in
     * "RecordDateInfo".
     */
    public GetOptionSession appendRecordInfo(int channel, int startTime, int endTime) {
        // Example: appendRecordInfo(0, 1000, 2000) builds
        // {"Channel":0,"StartTime":1000,"EndTime":2000} as the value of RecordInfo.
        JSONObject info = new JSONObject();
        try {
            info.put("Channel", channel);
            info.put("StartTime", startTime);
            info.put("EndTime", endTime);
        } catch (JSONException e) {
            // keys are never null
        }
        // The parameters go in through requestValue, which takes the section name together with
        // this object.
        requestValue("RecordInfo", info);
        return this;
    }

    public GetOptionSession appendChannelManager() {
        request("ChannelManager");
        return this;
    }

    public GetOptionSession appendChannelManager(int channels) {
        // Example: appendChannelManager(4) gives ChannelManager the value {"ChannelList":4}; the
        // no-argument form names the section through request with no value.
        requestValue("ChannelManager", manager("ChannelList", channels));
        return this;
    }

    public GetOptionSession appendChnCapabilitySetV2Req(int... channels) {
        // The channels are copied in call order into a JSON array, so
        // appendChnCapabilitySetV2Req(1, 3) gives {"Channels":[1,3]}; no arguments give an empty
        // array.
        org.json.JSONArray list = new org.json.JSONArray();
        for (int channel : channels) {
            list.put(channel);
        }
        requestValue("ChnCapabilitySetV2", manager("Channels", list));
        return this;
    }

    public GetOptionSession addChannelOperation(int channel) {
        // Each channel operation reuses the ChannelManager section with a single key: channel 2
        // becomes {"AddChannel":2}.
        requestValue("ChannelManager", manager("AddChannel", channel));
        return this;
    }

    public GetOptionSession delChannelOperation(int channel) {
        // Channel 5 becomes {"DelChannel":5}.
        requestValue("ChannelManager", manager("DelChannel", channel));
        return this;
    }

    public GetOptionSession abortAddChannelOperation() {
        // The flag is always true here, giving {"AbortAddChannel":true}.
        requestValue("ChannelManager", manager("AbortAddChannel", true));
        return this;
    }

    public GetOptionSession testChannelManager(int channel) {
        // TestChannel takes a channel number the same way as AddChannel and DelChannel.
        requestValue("ChannelManager", manager("TestChannel", channel));
        return this;
    }

    private static JSONObject manager(String key, Object value) {
        // Wraps one key and value into a new single-entry object; the callers here pass ints, a
        // boolean or a JSONArray as the value.
        JSONObject obj = new JSONObject();
        try {
            obj.put(key, value);
        } catch (JSONException e) {
            // keys are never null
        }
        return obj;
    }
}
