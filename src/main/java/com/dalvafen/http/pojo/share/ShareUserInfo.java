/*
 * Describes one user a device is shared with, by username and share id, plus a checked flag. It
 * implements Serializable, so instances can go through Java object serialization.
 */
package com.dalvafen.http.pojo.share;

import java.io.Serializable;

/**
 * User a device is shared with.
 */
public class ShareUserInfo implements Serializable {

    private String username;
    private String share_id;
    /**
     * Defaults to false; it is a plain mutable flag with no link to the other two fields.
     */
    private boolean checked;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
