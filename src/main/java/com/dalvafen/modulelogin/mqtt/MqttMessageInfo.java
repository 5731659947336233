package com.dalvafen.modulelogin.mqtt;

/**
 * An alarm or call message delivered over MQTT: the device, the kind of event, the channel, the
 * time, the device's time zone with its daylight-saving offset, and the text to show.
 */
public class MqttMessageInfo {

    private String eseeid;
    private String warningType;
    private String channel;
    private String time;
    private String timeZone;
    private String timeDstOffset;
    private String warningMsg;

    public String getEseeid() {
        return eseeid;
    }

    public String getWarningType() {
        return warningType;
    }

    public String getChannel() {
        return channel;
    }

    public String getTime() {
        return time;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getTimeDstOffset() {
        return timeDstOffset;
    }

    public String getWarningMsg() {
        return warningMsg;
    }
}
