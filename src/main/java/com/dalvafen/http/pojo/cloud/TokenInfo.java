/*
 * Extends BaseInfo and holds a credential bundle: user id, access key id and secret, security
 * token, endpoint, bucket and a list of PrefixInfo entries, each with a direct getter and setter.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

public class TokenInfo extends BaseInfo {

    private String usr_id;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    private List<PrefixInfo> Prefix;
    private String Endpoint;
    private String Bucket;

    public String getUsr_id() {
        return usr_id;
    }

    public void setUsr_id(String usr_id) {
        this.usr_id = usr_id;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public List<PrefixInfo> getPrefix() {
        return Prefix;
    }

    public void setPrefix(List<PrefixInfo> prefix) {
        Prefix = prefix;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public void setEndpoint(String endpoint) {
        Endpoint = endpoint;
    }

    public String getBucket() {
        return Bucket;
    }

    public void setBucket(String bucket) {
        Bucket = bucket;
    }

}
