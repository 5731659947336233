package com.dalvafen.modulelist.cache.helpcenter.entity;

/**
 * Cached customer service config JSON of one company and area, with the time it was stored (0 or
 * less = unset).
 */
public class ServiceConfigEntity {

    private Long _id;
    private String companyId;
    private String area;
    private String json;
    private long updateTime;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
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

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
