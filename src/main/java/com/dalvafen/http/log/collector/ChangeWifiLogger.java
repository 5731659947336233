package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

/**
 * Log of the device Wi-Fi page: how many times the user changed the device's Wi-Fi.
 */
public class ChangeWifiLogger extends CommonStsLog implements ChangeWifiLogCollector {

    private int mChangeCnt;

    @Override
    public void Change() {
        mChangeCnt++;
    }

    @Override
    protected void beforeGenContent() {
        put("Change", mChangeCnt);
    }

    @Override
    protected boolean verifySelf() {
        return mChangeCnt > 0;
    }

    @Override
    public String getSource() {
        return "ChangeWifi";
    }
}
