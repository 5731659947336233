package com.dalvafen.http.log;

/**
 * STS credentials of the log service; Expiration is in seconds since 1970.
 */
public class LogStsToken {

    private String Endpoint;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Project;
    private String Logstore;
    private long Expiration;

    public String getEndpoint() {
        return Endpoint;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getStsToken() {
        return SecurityToken;
    }

    public String getProject() {
        return Project;
    }

    public String getLogstore() {
        return Logstore;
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
