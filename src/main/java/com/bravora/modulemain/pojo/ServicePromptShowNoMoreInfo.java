package com.bravora.modulemain.pojo;

import java.util.HashMap;

/**
 * Keys for which the user chose not to see the past-payment reminder again.
 */
public class ServicePromptShowNoMoreInfo {

    private HashMap<String, Boolean> cloudPastPayRemindShowOnMoreMap;

    public HashMap<String, Boolean> getCloudPastPayRemindShowOnMoreMap() {
        return cloudPastPayRemindShowOnMoreMap;
    }

    public void setCloudPastPayRemindShowOnMoreMap(HashMap<String, Boolean> cloudPastPayRemindShowOnMoreMap) {
        this.cloudPastPayRemindShowOnMoreMap = cloudPastPayRemindShowOnMoreMap;
    }
}
