/*
 * Collects free-form key/value log entries for a source and receiving platform chosen by the
 * caller. Entries arrive only through any(), which drops empty keys and null values. verifySelf
 * passes only after setOwner and setAcceptPlatform have both supplied non-empty strings.
 */
package com.dalvafen.http.log.any;

import android.text.TextUtils;

import com.dalvafen.http.log.CommonStsLog;

public class DefaultAnyLogger extends CommonStsLog implements IAnyLogCollector {

    private String sourceName = "";

    private String platformName = "";

    @Override
    public String getSource() {
        return sourceName;
    }

    @Override
    protected void beforeGenContent() {
        // nothing, all entries come in through any().
    }

    @Override
    protected boolean verifySelf() {
        return !TextUtils.isEmpty(sourceName) && !TextUtils.isEmpty(platformName);
    }

    @Override
    public String getAcceptPlatform() {
        return platformName;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    public void setOwner(String owner) {
        // An empty or null owner is ignored and the previous name is kept, whereas
        // setAcceptPlatform stores whatever it is given.
        if (!TextUtils.isEmpty(owner)) {
            sourceName = owner;
        }
    }

    @Override
    public void setAcceptPlatform(String platform) {
        platformName = platform;
    }

    @Override
    public void any(String key, Object value) {
        if (!TextUtils.isEmpty(key) && value != null) {
            put(key, value);
        }
    }
}
