package com.bradelor.moduleperson.pojo;

/**
 * One login record row: the phone model, its IP and area, and the login time as text.
 */
public class LoginLogBean {

    private String phoneType;
    private String ip;
    private String address;
    private String time;

    public String getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
