package com.dalvafen.http.log.ans;

/**
 * Home first-level tab view. setSource fills a Source field, separate from the logger's
 * getSource().
 */
public interface ViewFirstLevelTabCollector extends CommonANSCollector {
    /**
     * 首页一级Tab
     *
     * @param firstTabName 首页一级tab名称
     */
    void setFirstTabName(String firstTabName);

    /**
     * 首页停留时长
     *
     * @param time 首页-停留时长
     */
    void setTime(long time);

    /**
     * 入口名称
     *
     * @param entranceName 入口名称
     */
    void setEntranceName(String entranceName);

    /**
     * 来源
     *
     * @param source 来源
     */
    void setSource(String source);

}
