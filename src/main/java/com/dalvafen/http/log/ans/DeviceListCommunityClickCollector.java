/*
 * Adds a tab-name setter to the common collector for device-list community clicks.
 */
package com.dalvafen.http.log.ans;

public interface DeviceListCommunityClickCollector extends CommonANSCollector {

    void setTabName(String tabName);
}
