/*
 * Serializable holder for QR-code sharing data that is passed around as a whole. Every field is
 * read and written through a plain getter and setter pair with no checks, so an unset number stays
 * 0, the flag stays false and a string stays null.
 */
package com.dalvafen.http.pojo.share;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.Serializable;

public class ShareQRCodeInfo extends BaseInfo implements Serializable {

    private String url;
    /**
     * This class fixes no unit for expiration, and nothing here keeps it consistent with
     * qrCodeValidTime.
     */
    private long expiration;
    private String refresh_token;
    private String eseeid;
    private String token;
    /**
     * The accessors are named isForever and setForever, so bean-style tools see a property called
     * forever rather than isForever.
     */
    private boolean isForever;
    private long qrCodeValidTime;//二维码有效时间

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isForever() {
        return isForever;
    }

    public void setForever(boolean forever) {
        isForever = forever;
    }

    public long getQrCodeValidTime() {
        return qrCodeValidTime;
    }

    public void setQrCodeValidTime(long qrCodeValidTime) {
        this.qrCodeValidTime = qrCodeValidTime;
    }
}
