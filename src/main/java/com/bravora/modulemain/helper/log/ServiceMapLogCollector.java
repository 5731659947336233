package com.bravora.modulemain.helper.log;

import com.dalvafen.bussiness.log.IStsLogCollector;

/**
 * Counters of one service map session log: searches, views, navigations, reservations, city switches and the time spent on the map.
 */
public interface ServiceMapLogCollector extends IStsLogCollector {
    void searchMapData();

    void viewMapData();

    void navigate();

    void reserve();

    void startStayMapTime();

    void stopStayMapTime();

    void switchCity();
}
