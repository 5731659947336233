package com.dalvafen.http.pojo.nonce;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * A one-time nonce from the server and the request id it belongs to.
 */
public class NonceInfo extends BaseInfo {

    private String nonce;
    private String request_id;

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }
}
