/*
 * Plain row keyed by user and request id. Its fields stay null until their setters are called, and
 * the getters return them unchanged.
 */
package com.dalvafen.modulelist.cache.helpcenter.entity;

/**
 * A Zendesk request of one user: the last comment seen and when it was read (both may be unset).
 */
public class ZendeskRequestEntity {

    /**
     * A boxed Long, so it is null until set.
     */
    private Long _id;
    private String userId;
    private String requestId;
    /**
     * A boxed Long rather than a long, so an unset comment id stays null instead of reading as 0.
     */
    private Long lastCommentId;
    private Long readTime;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Long getLastCommentId() {
        return lastCommentId;
    }

    public void setLastCommentId(Long lastCommentId) {
        this.lastCommentId = lastCommentId;
    }

    public Long getReadTime() {
        return readTime;
    }

    public void setReadTime(Long readTime) {
        this.readTime = readTime;
    }
}
