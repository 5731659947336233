/*
 * Adds success count, total success duration and a from-background flag to the common collector.
 */
package com.dalvafen.http.log.ans;

public interface DvcConnectSuccessCollector extends CommonANSCollector {

    void recordSucCount(int count);

    void recordSucTotalDuration(long duration);

    void recordFromBackground(boolean isFromBackground);
}
