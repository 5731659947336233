/*
 * Holds one IoT push message as plain string fields with getters and setters, and derives a
 * one-based channel number from the first two characters of MSG.
 */
package com.dalvafen.eseecloud30.po;

public class IOTPushInfo {

    private String MSG;
    private String alert;
    private String dev_type;
    private String event_time;
    private String event_type;
    private String uid;

    public String getMSG() {
        return MSG;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getDev_type() {
        return dev_type;
    }

    public void setDev_type(String dev_type) {
        this.dev_type = dev_type;
    }

    public String getEvent_time() {
        return event_time;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 前两位为从0开始的通道号, 返回从1开始的通道号, 无法解析时返回0
     */
    public int getChannel() {
        // MSG needs at least two characters. For example, "03..." parses "03" to 3 and returns 4.
        // Non-digits such as "ab..." throw NumberFormatException and return 0, as do null and
        // one-character values. "-1..." parses to -1, so it also gives 0.
        if (MSG != null && MSG.length() > 1) {
            String channel = MSG.substring(0, 2);
            try {
                return (Integer.parseInt(channel) + 1);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }
}
