/*
 * Logs the deviceListCommunityClick event: tabName is written only when non-empty, verifySelf
 * always passes, and the shared device fields come from CommonANSLogger.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

public class DeviceListCommunityClickLogger extends CommonANSLogger implements DeviceListCommunityClickCollector {
    @Override
    public void setTabName(String tabName) {
        if(!TextUtils.isEmpty(tabName)) {
            put("tabName", tabName);
        }
    }

    @Override
    public String getSource() {
        return "deviceListCommunityClick";
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }
}
