/*
 * Plain record of a user's last service: service id and name, an Integer supportSdk, an update
 * time, a free-form json string and a nullable row _id. Every field is boxed, so each may be null,
 * and equals and hashCode cover all seven fields.
 */
package com.dalvafen.modulelist.cache.helpcenter.entity;

import java.util.Objects;

public class LastServiceEntity {
    private Long _id;
    private String userId;
    private String serviceId;
    private String serviceName;
    /**
     * Boxed Integer, so null stays distinct from 0, and unboxing a null value to int throws a
     * NullPointerException.
     */
    private Integer supportSdk;
    private Long updateTime;
    private String json;//存储其他信息

    public LastServiceEntity() {
    }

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

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Integer getSupportSdk() {
        return supportSdk;
    }

    public void setSupportSdk(Integer supportSdk) {
        this.supportSdk = supportSdk;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    /**
     * Compares all seven fields with Objects.equals, which treats two nulls as equal. The same
     * data with _id null and with _id set are therefore not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LastServiceEntity that = (LastServiceEntity) o;
        return Objects.equals(_id, that._id) &&
                Objects.equals(userId, that.userId) &&
                Objects.equals(serviceId, that.serviceId) &&
                Objects.equals(serviceName, that.serviceName) &&
                Objects.equals(supportSdk, that.supportSdk) &&
                Objects.equals(json, that.json) &&
                Objects.equals(updateTime, that.updateTime);
    }

    /**
     * Hashes the same seven fields as equals. Changing any field after the object is placed in a
     * HashSet or used as a HashMap key changes its hash, so lookups can then miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(_id, userId, serviceId, serviceName, supportSdk, json, updateTime);
    }

    /**
     * Concatenated JSON-like text without escaping. _id, supportSdk and updateTime are unquoted,
     * and each prints null when unset.
     */
    @Override
    public String toString() {
        return "{" +
                "\"_id\":" + _id +
                ",\"userId\":\"" + userId + '\"' +
                ",\"serviceId\":\"" + serviceId + '\"' +
                ",\"serviceName\":\"" + serviceName + '\"' +
                ",\"supportSdk\":" + supportSdk +
                ",\"json\":\"" + json + '\"' +
                ",\"updateTime\":" + updateTime +
                '}';
    }
}
