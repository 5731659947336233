/*
 * Holds the icon id, title, subtitle and AddWay choice of one add option; the constructor sets all
 * four and the class only reads them back.
 */
package com.dalvafen.device.pojo;

public class DevAddWayInfo {
    public enum AddWay{
        SCAN,
        QRCODE,
        WLAN,
        ID,
        LAN
    }

    private int iconResId;
    private String title;
    private String subTitle;
    private AddWay way;

    /**
     * No setters exist, so a way to change any value is to build a new instance.
     */
    public DevAddWayInfo(int iconResId, String title, String subTitle, AddWay way) {
        this.iconResId = iconResId;
        this.title = title;
        this.subTitle = subTitle;
        this.way = way;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public AddWay getWay() {
        return way;
    }
}
