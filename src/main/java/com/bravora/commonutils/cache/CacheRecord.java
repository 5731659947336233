/*
 * Holds one cache entry: a key that LocalCacheManager treats as a file path, a content type, a
 * refresh time and a timeout in milliseconds, plus the SQLite row _id. The manager's recorder
 * builds these from database rows and expires one once the current time passes refreshTime plus
 * timeout.
 */
package com.bravora.commonutils.cache;

public class CacheRecord {

    private long refreshTime;
    private String recordKey;
    //类型: 字符串、图片、视频
    private int type;
    private int _id;

    public CacheRecord(){}

    public CacheRecord(long refreshTime, String recordKey, int type,long timeout) {
        this.refreshTime = refreshTime;
        this.recordKey = recordKey;
        this.type = type;
        this.timeout = timeout;
    }

    /**
     * Used for refresh-time updates, where only the key and time are read; type and timeout stay
     * 0.
     */
    public CacheRecord(long refreshTime, String recordKey) {
        this.refreshTime = refreshTime;
        this.recordKey = recordKey;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public String getRecordKey() {
        return recordKey;
    }

    public void setRecordKey(String recordKey) {
        this.recordKey = recordKey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    private long timeout;
}
