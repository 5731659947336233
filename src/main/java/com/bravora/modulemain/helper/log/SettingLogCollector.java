/*
 * Declares the calls a device settings screen makes to fill its session log, as an extension of
 * IStsLogCollector. The implementation is chosen elsewhere; callers see only these methods and the
 * base collector's contract.
 */
package com.bravora.modulemain.helper.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * Setters and counters for one device settings session log. Methods without arguments count or mark one event; the others replace the stored value.
 */
public interface SettingLogCollector extends IStsLogCollector {
    void id(String id);

    void channel(int channel);

    void clearLogNotSave();

    void firmwareVersion(String version);

    void timezone(String timezone);

    void syncTime();

    void enableAudio(boolean enable);

    void enableMotion(boolean enable);

    void enableMotionPush(boolean enable);

    void setMotionSensitivity(String value);

    void setHumanoidSensitivity(String value);

    void enableMotionRecord(boolean enable);

    void enableTimeRecord(boolean enable);

    void operateTimeRecordSchedule();

    void enablePromptSound(boolean enable);

    void setPromptLanguage(String language);

    void imageStyle(String style);

    void imageAcquisition(String imageAcquisition);

    void mode(String mode);

    void setConvenientSetting(String msg);

    void formatTFCard();

    void changeWifi();

    void modifyPIRSchedule();

    /**
     * The argument is a duration in seconds, while setPIRRecordDelayTime just below takes a bare
     * int.
     */
    void setPIRRecordDuration(int seconds);

    void setPIRRecordDelayTime(int delayTime);

    void upgradeFirmware();

    void enableDayLightTime(boolean enable);

    void setDayLightTimeCountry(String country);

    void setDateFormat(String dateFormat);

    void setVideoDefinition(String definition);

    void setDeviceModule(String module);

    void setDeviceReset(int resetValue);

    /**
     * One method covers every warning setting: the String key names the setting, and the int is
     * the value recorded for it.
     */
    void setWarnTome(String key, int value);
}
