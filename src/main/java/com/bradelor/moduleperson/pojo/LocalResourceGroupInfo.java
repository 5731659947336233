package com.bradelor.moduleperson.pojo;

import java.util.List;

/**
 * Local photos and videos taken on one day: the day as shown and its items.
 */
public class LocalResourceGroupInfo {

    private String groupDate;
    private List<LocalResourceInfo> listInfo;

    public String getGroupDate() {
        return groupDate;
    }

    public List<LocalResourceInfo> getListInfo() {
        return listInfo;
    }
}
