/*
 * Holds one cached record for a user: an eseeId, a JSON string, an update time and a nullable row
 * id _id.
 */
package com.dalvafen.modulelist.cache.helpcenter.entity;

import java.util.Objects;

public class DevicesServiceEntity {

    private Long _id;
    private String userId;
    private String eseeId;
    private String json;
    private Long updateTime;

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

    public String getEseeId() {
        return eseeId;
    }

    public void setEseeId(String eseeId) {
        this.eseeId = eseeId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Equality uses only _id, userId and json, so two records that differ only in eseeId or
     * updateTime compare equal. hashCode hashes the same three fields, which keeps the two methods
     * consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DevicesServiceEntity that = (DevicesServiceEntity) o;
        return Objects.equals(_id, that._id) &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(json, that.json);
    }

    @Override
    public int hashCode() {
        return Objects.hash(_id, userId, json);
    }

    /**
     * Builds JSON-like text by concatenation with no escaping. eseeId is left out, and updateTime
     * is printed under the key createTime.
     */
    @Override
    public String toString() {
        return "{" +
                "\"_id\":" + _id +
                ",\"userId\":\"" + userId + '\"' +
                ",\"json\":\"" + json + '\"' +
                ",\"createTime\":\"" + updateTime + '\"' +
                '}';
    }
}
