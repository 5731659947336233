/*
 * Collector contract for the DiscoverNewVersion event, with one click setter that takes an action
 * name.
 */
package com.dalvafen.http.log.ans;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface DiscoverNewVersionCollector extends IStsLogCollector {

    void click(String actionName);
}
