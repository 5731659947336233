/*
 * Row object for locally kept log entries: a nullable Long _id plus the same tag, topic, module,
 * content and timestamp fields as OSSLogInfo. The full constructor sets every field at once, and
 * the no-arg one leaves them at their defaults for later setters.
 */
package com.dalvafen.http.pojo.message.database;

/**
 * Log waiting for upload, one row per tag.
 */
public class LocalLogInfo {

    /**
     * Boxed Long so a row can exist without an id; it stays null until one is assigned.
     */
    private Long _id;
    private int tag;
    private String topic;
    private String module;
    private String content;
    private int timestamp;

    /**
     * Takes the fields in declaration order; swapping the topic, module and content arguments
     * compiles without complaint because all three are Strings.
     */
    public LocalLogInfo(Long _id, int tag, String topic, String module, String content, int timestamp) {
        this._id = _id;
        this.tag = tag;
        this.topic = topic;
        this.module = module;
        this.content = content;
        this.timestamp = timestamp;
    }

    /**
     * Leaves _id, topic, module and content null and tag and timestamp at 0.
     */
    public LocalLogInfo() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
