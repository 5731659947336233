/*
 * Adds a tab-name setter to the common collector for device-list community displays.
 */
package com.dalvafen.http.log.ans;

public interface DeviceListCommunityShowCollector extends CommonANSCollector {

    void setTabName(String tabName);

}
