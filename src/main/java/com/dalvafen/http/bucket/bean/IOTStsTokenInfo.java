package com.dalvafen.http.bucket.bean;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * Answer of the IoT STS token request.
 */
public class IOTStsTokenInfo extends BaseInfo {

    private String ack;
    private IOTStsToken data;

    public String getAck() {
        return ack;
    }

    public IOTStsToken getData() {
        return data;
    }
}
