/*
 * Describes one stored log entry: a tag, a topic, a module, the content text and an int timestamp,
 * all set and read without checks. It has the same five value fields as LocalLogInfo but no _id,
 * so converting between the two copies fields one by one.
 */
package com.dalvafen.http.pojo.message;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Stored log waiting for upload.
 */
public class OSSLogInfo extends BaseInfo {

    /**
     * Primitive int, so an unset tag reads as 0.
     */
    private int tag;
    private String topic;
    private String module;
    private String content;
    /**
     * A 32-bit int, capped at 2147483647; a larger value passed in as a long would have to be
     * narrowed before it could be set here.
     */
    private int timestamp;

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
