/*
 * Holds two sets of STS credentials, a device set and an app set, which share one endpoint and
 * prefix, plus an expiry time for each set. Plain getters and setters expose every field.
 * isExpired is the only logic: it decides validity from the expiry times, read as Unix seconds.
 */
package com.dalvafen.http.bucket.bean;

public class MessageStsToken {

    private String device_access_key_id;
    private String device_access_key_secret;
    private String device_security_token;
    /**
     * Compared by isExpired against the current time in seconds; zero or below counts as not set.
     */
    private int device_expiration;
    private String endpoint;
    private String device_bucket;
    private String prefix;
    private String app_access_key_id;
    private String app_access_key_secret;
    private String app_security_token;
    private int app_expiration;

    public String getDevice_access_key_id() {
        return device_access_key_id;
    }

    public void setDevice_access_key_id(String device_access_key_id) {
        this.device_access_key_id = device_access_key_id;
    }

    public String getDevice_access_key_secret() {
        return device_access_key_secret;
    }

    public void setDevice_access_key_secret(String device_access_key_secret) {
        this.device_access_key_secret = device_access_key_secret;
    }

    public String getDevice_security_token() {
        return device_security_token;
    }

    public void setDevice_security_token(String device_security_token) {
        this.device_security_token = device_security_token;
    }

    public int getDevice_expiration() {
        return device_expiration;
    }

    public void setDevice_expiration(int device_expiration) {
        this.device_expiration = device_expiration;
    }

    public String getDevice_bucket() {
        return device_bucket;
    }

    public void setDevice_bucket(String device_bucket) {
        this.device_bucket = device_bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getApp_access_key_id() {
        return app_access_key_id;
    }

    public void setApp_access_key_id(String app_access_key_id) {
        this.app_access_key_id = app_access_key_id;
    }

    public String getApp_access_key_secret() {
        return app_access_key_secret;
    }

    public void setApp_access_key_secret(String app_access_key_secret) {
        this.app_access_key_secret = app_access_key_secret;
    }

    public String getApp_security_token() {
        return app_security_token;
    }

    public void setApp_security_token(String app_security_token) {
        this.app_security_token = app_security_token;
    }

    public int getApp_expiration() {
        return app_expiration;
    }

    public void setApp_expiration(int app_expiration) {
        this.app_expiration = app_expiration;
    }

    /**
     * The app expiry takes precedence over the device expiry, which is consulted only when the app
     * expiry is not positive; with neither set, the token counts as expired.
     */
    public boolean isExpired() {

        boolean isExpired = true;
        if (app_expiration > 0) {
            // Example: app_expiration 0 and device_expiration 1000 give not expired at current
            // time 999 s and expired at 1001 s. Current millis are divided down to seconds and
            // cast to int to match the field type.
            isExpired = (int) (System.currentTimeMillis() / 1000L) > app_expiration;
        }else if (device_expiration > 0) {
            isExpired = (int) (System.currentTimeMillis() / 1000L) > device_expiration;
        }
        return isExpired;
    }
}
