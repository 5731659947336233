/*
 * Logs the deviceListCommunityShow event: tabName is put when non-empty, verifySelf always passes,
 * and the shared device fields come from CommonANSLogger.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

public class DeviceListCommunityShowLogger extends CommonANSLogger implements DeviceListCommunityShowCollector {
    @Override
    public void setTabName(String tabName) {
        if(!TextUtils.isEmpty(tabName)) {
            put("tabName", tabName);
        }
    }

    @Override
    public String getSource() {
        return "deviceListCommunityShow";
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }
}
