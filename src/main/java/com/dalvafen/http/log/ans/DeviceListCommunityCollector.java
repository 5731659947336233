/*
 * Adds community-show and show-position setters to the common collector.
 */
package com.dalvafen.http.log.ans;

public interface DeviceListCommunityCollector extends CommonANSCollector {

    void setCommunityShow(String communityShow);

    void setShowPosition(String showPosition);
}
