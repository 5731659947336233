/*
 * Collects device setting changes reported through the collector callbacks and turns them into
 * key/value entries of the inherited log when beforeGenContent runs. Most fields are nullable
 * wrappers, where null means "not touched this time", so only the settings that were changed are
 * written. Boolean settings are written as 1 or 0, and one-shot actions such as formatting or a
 * Wi-Fi change are written as a fixed 1. Each constructed instance replaces the static reference
 * that restoreFromMemory returns. clearLogNotSave resets only part of the collected state.
 */
package com.bravora.modulemain.helper.log;

import com.dalvafen.http.log.CommonStsLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SettingLogger extends CommonStsLog implements SettingLogCollector {

    public static final String LOG_MODULE_DEVICE_SETTINGS = "DeviceSettings";

    public static final String LOG_KEY_DEVICE_ID = "DeviceID";
    public static final String LOG_KEY_DEVICE_FIRMWARE = "DeviceFirmware";
    public static final String LOG_KEY_DEVICE_CAMERA_FIRMWARE = "DeviceCameraFirmware";
    public static final String LOG_KEY_CAMERA_CHANNEL = "CameraChannel";
    public static final String LOG_KEY_TIME_ZONE = "Timezone";
    public static final String LOG_KEY_TIME_SYNC = "TimeSync";
    public static final String LOG_KEY_AUDIO_ENABLE = "AudioEnable";
    public static final String LOG_KEY_MOTION_ENABLE = "MotionEnable";            // 动检
    public static final String LOG_KEY_MOTION_PUSH_ENABLE = "MotionPushEnable";   // 动检推送
    public static final String LOG_KEY_MOTION_SENSITIVITY = "MotionSensitivity";  // 动检灵敏度
    public static final String LOG_KEY_HUMANOID_SENSITIVITY = "HumanoidSensitivity";  // 人型灵敏度
    public static final String LOG_KEY_MOTION_RECORD_ENABLE = "MotionRecordEnable"; // 动检录像
    public static final String LOG_KEY_TIME_RECORD_ENABLE = "TimeRecordEnable";   // 定时录像
    public static final String LOG_KEY_TFCARD_SCHEDULE = "TFCardSchedule";        // tf卡定时录像时间表
    public static final String LOG_KEY_PROMPT_ENABLE = "PromptEnable";            // 语音提示
    public static final String LOG_KEY_PROMPT_LANGUAGE = "PromptLanguage";        // 语音提示语种

    public static final String LOG_KEY_IMAGE_STYLE = "ImageStyle";
    public static final String LOG_KEY_IMAGE_ACQUISITION = "ImageAcquisition";
    public static final String LOG_KEY_MODE = "Mode";
    public static final String LOG_KEY_CONVENIENT = "Convenient";
    public static final String LOG_KEY_FIRMWARE_UPDATE = "FirmwareUpdate";
    public static final String LOG_KEY_FEATURE = "Feature";

    public static final String LOG_KEY_TFCARD_FORMAT = "TFCardFormat";
    public static final String LOG_KEY_CHANGE_WIFI = "ChangeWiFi";

    public static final String LOG_KEY_PIR_SCHEDULE = "PIRSchedule";
    public static final String LOG_KEY_PIR_RECORD_DUR = "PIRRecordDur";
    public static final String LOG_KEY_PIR_RECORD_DELAY = "PIRRecordDelay";

    public static final String LOG_KEY_DAY_LIGHT_TIME = "DayLightTime";
    public static final String LOG_KEY_DAY_LIGHT_TIME_COUNTRY = "DayLightTimeCountry";
    public static final String LOG_KEY_DATE_FORMAT = "DateFormat";

    public static final String LOG_KEY_VIDEO_DEFINITION = "VideoDefinition";
    public static final String LOG_KEY_DEVICE_MODEL = "Model";
    public static final String LOG_KEY_DEVICE_RESET = "Reset";

    public static final String LOG_KEY_DEVICE_WARNTONE = "WarnTone";

    /**
     * Holds the most recently constructed instance, and is null before any construction.
     */
    private static SettingLogger sLogger;

    private String mId;
    private String mFWVersion;
    /**
     * Null, or any negative value, means no camera channel, and this decides which firmware key
     * the version is logged under.
     */
    private Integer mChannel;
    private String mTimezone;
    /**
     * A count of sync calls rather than a flag, so repeated syncs are logged as their number, and
     * 0 means none.
     */
    private int mSyncTime;
    private Boolean mAudioEnabled;
    private Boolean mMotionEnabled;
    private Boolean mMotionPushEnabled;
    private String mMotionSensitivity;
    private String mHumanoidSensitivity;
    private Boolean mMotionRecordEnabled;
    private Boolean mTimeRecordEnabled;
    /**
     * Only ever set to true. Null means the schedule was not operated, so the logged value is
     * always 1 when present.
     */
    private Boolean mTimeRecordScheduleOperated;
    private Boolean mPromptEnabled;
    private String mPromptLanguage;

    private String mImageStyle;
    private String mImageAcquisition;
    private String mMode;
    private String mConvenientSetting;
    private Boolean mTFCardFormatted;
    private Boolean mWifiChanged;

    private Boolean mPIRScheduleChanged;
    private Integer mPIRRecordDuration;
    private Integer mPIRRecordDelayTime;

    private Boolean mFirmwareUpgraded;
    private Boolean mDSTEnabled;
    private String mDSTCountry;
    private String mDateFormat;
    private String mDefinition;
    private String mDeviceMoudle;
    private Integer mDeviceReset;
    private Map<String, Integer> mWarnToneMap;

    /**
     * The static reference is overwritten on every construction, so restoreFromMemory reflects the
     * latest logger, not the first one.
     */
    public SettingLogger() {
        sLogger = this;
    }

    @Override
    public void id(String id) {
        mId = id;
    }

    @Override
    public void channel(int channel) {
        mChannel = channel;
    }

    @Override
    public void clearLogNotSave() {
        mTimezone = null;
        mAudioEnabled = null;
        mMotionEnabled = null;
        mMotionPushEnabled = null;
        mMotionSensitivity = null;
        mHumanoidSensitivity = null;
        mMotionRecordEnabled = null;
        mTimeRecordEnabled = null;
        mPromptEnabled = null;
        mPromptLanguage = null;

        mImageStyle = null;
        mMode = null;

        mPIRScheduleChanged = null;
        mPIRRecordDuration = null;
        mPIRRecordDelayTime = null;

        mDSTEnabled = null;
        mDSTCountry = null;
        mDateFormat = null;

        mDefinition = null;
        mDeviceMoudle = null;
        mDeviceReset = null;

        mWarnToneMap = null;
    }

    @Override
    public void firmwareVersion(String version) {
        mFWVersion = version;
    }

    @Override
    public void timezone(String timezone) {
        mTimezone = timezone;
    }

    @Override
    public void syncTime() {
        // Each call adds one, for example three syncs log TimeSync=3.
        mSyncTime++;
    }

    @Override
    public void enableAudio(boolean enable) {
        mAudioEnabled = enable;
    }

    @Override
    public void enableMotion(boolean enable) {
        mMotionEnabled = enable;
    }

    @Override
    public void enableMotionPush(boolean enable) {
        mMotionPushEnabled = enable;
    }

    @Override
    public void setMotionSensitivity(String value) {
        mMotionSensitivity = value;
    }

    @Override
    public void setHumanoidSensitivity(String value) {
        mHumanoidSensitivity = value;
    }

    @Override
    public void enableMotionRecord(boolean enable) {
        mMotionRecordEnabled = enable;
    }

    @Override
    public void enableTimeRecord(boolean enable) {
        mTimeRecordEnabled = enable;
    }

    @Override
    public void operateTimeRecordSchedule() {
        // Calling this more than once has the same effect as calling it once.
        mTimeRecordScheduleOperated = true;
    }

    @Override
    public void enablePromptSound(boolean enable) {
        mPromptEnabled = enable;
    }

    @Override
    public void setPromptLanguage(String language) {
        mPromptLanguage = language;
    }

    @Override
    public void imageStyle(String style) {
        mImageStyle = style;
    }

    @Override
    public void imageAcquisition(String imageAcquisition) {
        mImageAcquisition = imageAcquisition;
    }

    @Override
    public void mode(String mode) {
        mMode = mode;
    }

    @Override
    public void setConvenientSetting(String msg) {
        mConvenientSetting = msg;
    }

    @Override
    public void formatTFCard() {
        mTFCardFormatted = true;
    }

    @Override
    public void changeWifi() {
        mWifiChanged = true;
    }

    @Override
    public void modifyPIRSchedule() {
        mPIRScheduleChanged = true;
    }

    @Override
    public void setPIRRecordDuration(int seconds) {
        mPIRRecordDuration = seconds;
    }

    @Override
    public void setPIRRecordDelayTime(int delayTime) {
        mPIRRecordDelayTime = delayTime;
    }

    @Override
    public void upgradeFirmware() {
        mFirmwareUpgraded = true;
    }

    @Override
    public void enableDayLightTime(boolean enable) {
        mDSTEnabled = enable;
    }

    @Override
    public void setDayLightTimeCountry(String country) {
        mDSTCountry = country;
    }

    @Override
    public void setDateFormat(String dateFormat) {
        mDateFormat = dateFormat;
    }

    @Override
    public void setVideoDefinition(String definition) {
        mDefinition = definition;
    }

    @Override
    public void setDeviceModule(String module) {
        mDeviceMoudle = module;
    }

    @Override
    public void setDeviceReset(int resetValue) {
        mDeviceReset = resetValue;
    }

    @Override
    public void setWarnTome(String key, int value) {
        // The map is created lazily, so it stays null, and no WarnTone entry is written, until the
        // first call.
        if (mWarnToneMap == null) {
            mWarnToneMap = new HashMap<>();
        }
        // A repeated key overwrites the earlier value, so only the last value for each key is
        // kept.
        mWarnToneMap.put(key, value);
    }

    public static SettingLogger restoreFromMemory() {
        return sLogger;
    }

    @Override
    public String getSource() {
        return LOG_MODULE_DEVICE_SETTINGS;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    protected void beforeGenContent() {
        // The device id is written unconditionally, unlike every optional setting below.
        put(LOG_KEY_DEVICE_ID, mId);
        // The channel decides the firmware key. For example, channel 2 writes CameraChannel=2 plus
        // DeviceCameraFirmware, while a null channel or -1 writes only DeviceFirmware and no
        // channel entry.
        if (mChannel != null && mChannel >= 0) {
            put(LOG_KEY_CAMERA_CHANNEL, mChannel);
            put(LOG_KEY_DEVICE_CAMERA_FIRMWARE, mFWVersion);
        } else {
            put(LOG_KEY_DEVICE_FIRMWARE, mFWVersion);
        }

        if (mTimezone != null) {
            put(LOG_KEY_TIME_ZONE, mTimezone);
        }

        if (mSyncTime > 0) {
            put(LOG_KEY_TIME_SYNC, mSyncTime);
        }

        if (mAudioEnabled != null) {
            // Unboxing here cannot fail because of the null check, and true maps to 1 and false to
            // 0.
            put(LOG_KEY_AUDIO_ENABLE, mAudioEnabled ? 1 : 0);
        }

        if (mMotionEnabled != null) {
            put(LOG_KEY_MOTION_ENABLE, mMotionEnabled ? 1 : 0);
        }

        if (mMotionPushEnabled != null) {
            put(LOG_KEY_MOTION_PUSH_ENABLE, mMotionPushEnabled ? 1 : 0);
        }

        if (mMotionSensitivity != null) {
            put(LOG_KEY_MOTION_SENSITIVITY, mMotionSensitivity);
        }

        if (mHumanoidSensitivity != null) {
            put(LOG_KEY_HUMANOID_SENSITIVITY, mHumanoidSensitivity);
        }

        if (mMotionRecordEnabled != null) {
            put(LOG_KEY_MOTION_RECORD_ENABLE, mMotionRecordEnabled ? 1 : 0);
        }

        if (mTimeRecordEnabled != null) {
            put(LOG_KEY_TIME_RECORD_ENABLE, mTimeRecordEnabled ? 1 : 0);
        }

        if (mTimeRecordScheduleOperated != null) {
            // A fixed 1 is written, because the field only records that the schedule was touched,
            // not its content.
            put(LOG_KEY_TFCARD_SCHEDULE, 1);
        }

        if (mPromptEnabled != null) {
            put(LOG_KEY_PROMPT_ENABLE, mPromptEnabled ? 1 : 0);
        }

        if (mPromptLanguage != null) {
            put(LOG_KEY_PROMPT_LANGUAGE, mPromptLanguage);
        }

        if (mImageStyle != null) {
            put(LOG_KEY_IMAGE_STYLE, mImageStyle);
        }
        // This field is not reset by clearLogNotSave, so a value set once keeps being written.
        if (mImageAcquisition != null) {
            put(LOG_KEY_IMAGE_ACQUISITION, mImageAcquisition);
        }
        if (mMode != null) {
            put(LOG_KEY_MODE, mMode);
        }

        if (mConvenientSetting != null) {
            put(LOG_KEY_CONVENIENT, mConvenientSetting);
        }

        if (mTFCardFormatted != null) {
            // Formatting and the Wi-Fi change below are flags that are only ever set to true, and
            // they are logged as 1.
            put(LOG_KEY_TFCARD_FORMAT, 1);
        }

        if (mWifiChanged != null) {
            put(LOG_KEY_CHANGE_WIFI, 1);
        }

        if (mPIRScheduleChanged != null) {
            put(LOG_KEY_PIR_SCHEDULE, 1);
        }

        if (mPIRRecordDuration != null) {
            // These PIR values are logged as the raw ints that were passed in, with no unit
            // conversion.
            put(LOG_KEY_PIR_RECORD_DUR, mPIRRecordDuration);
        }

        if (mPIRRecordDelayTime != null) {
            put(LOG_KEY_PIR_RECORD_DELAY, mPIRRecordDelayTime);
        }

        if (mFirmwareUpgraded != null) {
            put(LOG_KEY_FIRMWARE_UPDATE, 1);
        }

        if (mDSTEnabled != null) {
            put(LOG_KEY_DAY_LIGHT_TIME, mDSTEnabled ? 1 : 0);
        }

        if (mDSTCountry != null) {
            put(LOG_KEY_DAY_LIGHT_TIME_COUNTRY, mDSTCountry);
        }

        if (mDateFormat != null) {
            put(LOG_KEY_DATE_FORMAT, mDateFormat);
        }

        if (mDefinition != null) {
            put(LOG_KEY_VIDEO_DEFINITION, mDefinition);
        }

        if (mDeviceMoudle != null) {
            put(LOG_KEY_DEVICE_MODEL, mDeviceMoudle);
        }

        if (mDeviceReset != null) {
            // The raw reset value is logged as given, not as a 1/0 flag.
            put(LOG_KEY_DEVICE_RESET, mDeviceReset);
        }

        if (mWarnToneMap != null && !mWarnToneMap.isEmpty()) {
            // The count is stored inside the map itself, before serialising. For example, two tone
            // keys give swCnt=2 and a JSON object with three entries, and the swCnt entry then
            // remains in mWarnToneMap.
            mWarnToneMap.put("swCnt", mWarnToneMap.size());
            // The map is serialised to a JSON string, so the log value is a string holding JSON,
            // not a nested object.
            put(LOG_KEY_DEVICE_WARNTONE,
                    new JSONObject(mWarnToneMap).toString());
        }
    }
}
