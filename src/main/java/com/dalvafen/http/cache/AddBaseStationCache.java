/*
 * Keeps process-wide state for adding base stations: a map from base station id to its guide info,
 * the currentBaseStationAdd string, and a flag for whether the current station is new. reset
 * returns all three to their start values.
 */
package com.dalvafen.http.cache;

import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;

import java.util.HashMap;

public class AddBaseStationCache {

    private static AddBaseStationCache ins;
    private boolean                            isCurrentBaseStationNew = false;
    private String currentBaseStationAdd = "";
    private HashMap<String, AddDeviceGuideInfo> map = new HashMap<>();

    /**
     * Created lazily on the first call; later calls return that same instance.
     */
    public static AddBaseStationCache getInstance() {
        if (ins == null) {
            ins = new AddBaseStationCache();
        }
        return ins;
    }

    public String getCurrentBaseStationAdd() {
        return currentBaseStationAdd;
    }

    public void setCurrentBaseStationAdd(String currentBaseStationAdd) {
        this.currentBaseStationAdd = currentBaseStationAdd;
    }

    public void addBaseStationInfo(String baseStationId, AddDeviceGuideInfo info) {
        map.put(baseStationId, info);
    }

    /**
     * Returns null when no info was stored for the id.
     */
    public AddDeviceGuideInfo getBaseStationInfo(String baseStationId) {
        AddDeviceGuideInfo result = null;
        if (map.containsKey(baseStationId)) {
            result = map.get(baseStationId);
        }
        return result;
    }

    /**
     * Returns the live map rather than a copy, so changes made by the caller change the cache.
     */
    public HashMap<String, AddDeviceGuideInfo> getAllBaseStationInfo() {
        return map;
    }

    public boolean isContainBaseStationID(String baseStationId) {
        return map.containsKey(baseStationId);
    }

    public boolean isCurrentBaseStationNew() {
        return isCurrentBaseStationNew;
    }

    public void setCurrentBaseStationNew(boolean isCurrentBaseStationNew) {
        this.isCurrentBaseStationNew = isCurrentBaseStationNew;
    }

    public void reset() {
        isCurrentBaseStationNew = false;
        currentBaseStationAdd = "";
        map.clear();
    }
}
