/*
 * Holds community feature settings: a start and end user bound, a display percentage, a
 * bottom-entry flag, a list of module tabs and a list of banner strings. Getters return the stored
 * lists themselves, so a caller that changes a returned list changes this object.
 */
package com.bravora.commonutils.pojo;

import java.util.List;

public class CommunityConfig {

    /**
     * Both bounds are ints that start at 0 until set; this class does not check that start is at
     * most end.
     */
    private int entrySwitchStartUser;
    private int entrySwitchEndUser;
    /**
     * Stored as a plain int; nothing here limits it to 0–100.
     */
    private int secondLevelShowPercent;
    private boolean isShowFindInBottom;
    /**
     * Both lists stay null until set, so callers must check for null before iterating.
     */
    private List<CommunityHomeTabEntity> moduleList;
    private List<String> bannerList;

    public List<CommunityHomeTabEntity> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<CommunityHomeTabEntity> moduleList) {
        this.moduleList = moduleList;
    }

    public int getEntrySwitchStartUser() {
        return entrySwitchStartUser;
    }

    public void setEntrySwitchStartUser(int entrySwitchStartUser) {
        this.entrySwitchStartUser = entrySwitchStartUser;
    }

    public int getEntrySwitchEndUser() {
        return entrySwitchEndUser;
    }

    public void setEntrySwitchEndUser(int entrySwitchEndUser) {
        this.entrySwitchEndUser = entrySwitchEndUser;
    }

    public boolean isShowFindInBottom() {
        return isShowFindInBottom;
    }

    public void setShowFindInBottom(boolean showFindInBottom) {
        isShowFindInBottom = showFindInBottom;
    }

    public int getSecondLevelShowPercent() {
        return secondLevelShowPercent;
    }

    public void setSecondLevelShowPercent(int secondLevelShowPercent) {
        this.secondLevelShowPercent = secondLevelShowPercent;
    }

    public List<String> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<String> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Prints moduleList, the two user bounds, the flag and the percentage; bannerList is not part
     * of the output.
     */
    @Override
    public String toString() {
        return "CommunityConfig{" +
                "moduleList=" + moduleList +
                ", entrySwitchStartUser=" + entrySwitchStartUser +
                ", entrySwitchEndUser=" + entrySwitchEndUser +
                ", isShowFindInBottom=" + isShowFindInBottom +
                ", secondLevelShowPercent" + secondLevelShowPercent +
                '}';
    }
}
