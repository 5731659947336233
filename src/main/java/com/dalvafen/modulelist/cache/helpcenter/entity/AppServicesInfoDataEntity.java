/*
 * Plain row of cached data: a boxed id, the user, company and area it belongs to, the stored JSON
 * text and a boxed update time. Each field has a getter and setter, and none of them checks or
 * converts its value.
 */
package com.dalvafen.modulelist.cache.helpcenter.entity;

/**
 * One user's cached app services JSON for a company and area, with the time it was stored.
 */
public class AppServicesInfoDataEntity {

    /**
     * A boxed Long, so it is null until set.
     */
    private Long _id;
    private String userId;
    private String companyId;
    private String area;
    private String json;
    /**
     * Boxed, so it can be null; getUpdateTime returns it as is, and unboxing a null value into a
     * long would throw.
     */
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

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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
}
