/*
 * Holds a pairing session's session_id and its expire value, both stored as received with no
 * checks.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Pairing session for the QR code a camera scans.
 */
public class DeviceSessionInfo extends BaseInfo {

    private String session_id;
    /**
     * Starts at 0 until set; nothing here compares it to the clock.
     */
    private long expire;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public long getExpire() {
        return expire;
    }

    public void setExpire(long expire) {
        this.expire = expire;
    }
}
