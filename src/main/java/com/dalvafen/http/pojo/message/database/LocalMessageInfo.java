/*
 * Row object for a locally kept push message: a nullable id, the device id, the content text and a
 * long time value. It can be built all at once or field by field through the setters.
 */
package com.dalvafen.http.pojo.message.database;

/**
 * Push message kept on the phone.
 */
public class LocalMessageInfo {

    /**
     * Null until assigned; a Long rather than a long so "no id yet" stays distinct from 0.
     */
    private Long _id;
    private String eseeid;
    private String content;
    /**
     * A 64-bit long here, unlike the int timestamp in LocalLogInfo, so values past 2147483647 fit.
     */
    private long time;

    public LocalMessageInfo(Long _id, String eseeid, String content, long time) {
        this._id = _id;
        this.eseeid = eseeid;
        this.content = content;
        this.time = time;
    }

    /**
     * Leaves all reference fields null and time at 0.
     */
    public LocalMessageInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
