/*
 * Adds a from-background flag to the common collector for connection failures.
 */
package com.dalvafen.http.log.ans;

public interface DvcConnectFailCollector extends CommonANSCollector {

    void recordFromBackground(boolean isFromBackground);
}
