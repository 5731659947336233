package com.dalvafen.http.bucket.bean;

/**
 * STS credentials for the IoT card bucket; expiration is in seconds since 1970.
 */
public class IOTStsToken {

    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Endpoint;
    private String Bucket;
    private long Expiration;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public String getBucket() {
        return Bucket;
    }

    public long getExpiration() {
        return Expiration;
    }

    /**
     * A token with no expiration counts as expired.
     */
    public boolean isExpired() {
        return Expiration <= 0 || System.currentTimeMillis() / 1000L > Expiration;
    }
}
