/*
 * Parsed answer holding one cookie as a key and value pair; error codes and the raw text come from
 * BaseInfo, whose toString returns that raw text.
 */
package com.dalvafen.http.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Cookie for the shop page.
 */
public class CookieInfo extends BaseInfo {

    private String cookie_key;
    private String cookie_value;

    public String getCookie_key() {
        return cookie_key;
    }

    public void setCookie_key(String cookie_key) {
        this.cookie_key = cookie_key;
    }

    public String getCookie_value() {
        return cookie_value;
    }

    public void setCookie_value(String cookie_value) {
        this.cookie_value = cookie_value;
    }
}
