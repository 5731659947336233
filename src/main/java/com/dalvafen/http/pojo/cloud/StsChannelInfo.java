/*
 * Holds one channel's temporary storage credentials: an endpoint and bucket, an access key id and
 * key secret with a security token, a policy, and ids for the user, channel and type. Each value
 * sits in its own field with a plain getter and setter, and nothing is derived from another field.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * STS credentials for one channel's cloud bucket.
 */
public class StsChannelInfo extends BaseInfo {

    /**
     * Most fields keep capitalised names such as Endpoint and Bucket, while usr_id, channel and
     * type_area are lower case; the accessors use the usual get and set forms either way.
     */
    private String Endpoint;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private String Bucket;
    /**
     * An int here, unlike the string FilePrefix held by PrefixInfo.
     */
    private int Prefix;
    private int usr_id;
    private int channel;
    private int Type;
    private String Policy;
    private String type_area;
    /**
     * A long with no unit fixed here; nothing in this class compares it with the current time, so
     * any expiry check falls to the code that reads it.
     */
    private long Expiration;

    public String getEndpoint() {
        return Endpoint;
    }

    public void setEndpoint(String Endpoint) {
        this.Endpoint = Endpoint;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }

    public String getBucket() {
        return Bucket;
    }

    public void setBucket(String Bucket) {
        this.Bucket = Bucket;
    }

    public int getPrefix() {
        return Prefix;
    }

    public void setPrefix(int Prefix) {
        this.Prefix = Prefix;
    }

    public int getUsr_id() {
        return usr_id;
    }

    public void setUsr_id(int usr_id) {
        this.usr_id = usr_id;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getType() {
        return Type;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public String getPolicy() {
        return Policy;
    }

    public void setPolicy(String Policy) {
        this.Policy = Policy;
    }

    public String getType_area() {
        return type_area;
    }

    public void setType_area(String type_area) {
        this.type_area = type_area;
    }

    public long getExpiration() {
        return Expiration;
    }

    public void setExpiration(long Expiration) {
        this.Expiration = Expiration;
    }
}
