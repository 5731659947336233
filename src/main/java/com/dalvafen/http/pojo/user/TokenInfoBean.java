package com.dalvafen.http.pojo.user;

/**
 * New access token and its life in seconds.
 */
public class TokenInfoBean {

    public String accessToken;
    public long accessTokenExpire;
}
