/*
 * Row object that maps a uniqueId string to a readCount. It holds a nullable id and offers a full
 * constructor and a no-arg one.
 */
package com.dalvafen.http.pojo.message.database;

/**
 * Read alarm-message count of one device on one day (uniqueId = eseeid#date).
 */
public class MessageCountInfo {

    private Long _id;
    /**
     * The composite key is built by callers; nothing here splits, checks or formats it.
     */
    private String uniqueId;
    /**
     * Primitive int starting at 0 in the no-arg form; no method increments it, so callers set the
     * new total.
     */
    private int readCount;

    public MessageCountInfo(Long _id, String uniqueId, int readCount) {
        this._id = _id;
        this.uniqueId = uniqueId;
        this.readCount = readCount;
    }

    public MessageCountInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }
}
