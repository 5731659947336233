/*
 * Stores the messageId of one read system message beside a row key _id, which is a boxed Long and
 * can be null before the row is stored.
 */
package com.dalvafen.http.pojo.device.database;

/**
 * Id of a system message the user has read.
 */
public class ReadSystemMessageInfo {

    private Long _id;
    private int messageId;

    public ReadSystemMessageInfo(Long _id, int messageId) {
        this._id = _id;
        this.messageId = messageId;
    }

    public ReadSystemMessageInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }
}
