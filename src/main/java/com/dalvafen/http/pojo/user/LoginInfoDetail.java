/*
 * Describes one sign-in by time, IP, area and phone type. All values are plain fields with getters
 * and setters.
 */
package com.dalvafen.http.pojo.user;

/**
 * One sign-in.
 */
public class LoginInfoDetail {

    /**
     * A 64-bit long, so the value can exceed the int range used by timestamps elsewhere; an unset
     * value reads as 0.
     */
    private long loginTime;
    /**
     * Kept as a String, so both IPv4 and IPv6 text forms fit and no parsing happens here.
     */
    private String ip;
    private String area;
    private String phoneType;

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }
}
