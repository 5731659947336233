/*
 * Bean grouping the download list's records under one time label: the label and the
 * RecordItemInfoV3 items that fall in it.
 */
package com.bravora.modulemain.pojo;

import java.util.List;

/**
 * The records of one time group in the download list.
 */
public class VideoDownloadGroupInfo {

    /**
     * Label shown as the group header.
     */
    private String groupTime;
    private List<RecordItemInfoV3> listInfo;

    public String getGroupTime() {
        return groupTime;
    }

    public void setGroupTime(String groupTime) {
        this.groupTime = groupTime;
    }

    public List<RecordItemInfoV3> getListInfo() {
        return listInfo;
    }

    public void setListInfo(List<RecordItemInfoV3> listInfo) {
        this.listInfo = listInfo;
    }
}
