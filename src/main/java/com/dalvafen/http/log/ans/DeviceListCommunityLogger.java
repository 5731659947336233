/*
 * Logs the deviceListCommunity event with optional community-show and show-position values. Each
 * setter puts its key at once and skips null or empty input, and verifySelf always passes, so this
 * class never filters the event.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

public class DeviceListCommunityLogger extends CommonANSLogger implements DeviceListCommunityCollector{

    @Override
    public void setCommunityShow(String communityShow) {
        if(!TextUtils.isEmpty(communityShow)) {
            put("communityShow", communityShow);
        }
    }

    @Override
    public void setShowPosition(String showPosition) {
        if(!TextUtils.isEmpty(showPosition)) {
            put("showPosition", showPosition);
        }
    }

    @Override
    public String getSource() {
        return "deviceListCommunity";
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }
}
