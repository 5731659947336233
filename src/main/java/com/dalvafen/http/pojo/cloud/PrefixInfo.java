/*
 * Holds two strings, a file prefix and a channel key, and implements Serializable directly instead
 * of extending BaseInfo.
 */
package com.dalvafen.http.pojo.cloud;

import java.io.Serializable;

/**
 * Storage prefix of a channel.
 */
public class PrefixInfo implements Serializable {

    /**
     * The fields keep capitalised names, FilePrefix and ChannelKey, while the accessors use the
     * usual get and set forms.
     */
    private String FilePrefix;
    private String ChannelKey;

    public String getFilePrefix() {
        return FilePrefix;
    }

    public void setFilePrefix(String FilePrefix) {
        this.FilePrefix = FilePrefix;
    }

    public String getChannelKey() {
        return ChannelKey;
    }

    public void setChannelKey(String ChannelKey) {
        this.ChannelKey = ChannelKey;
    }
}
