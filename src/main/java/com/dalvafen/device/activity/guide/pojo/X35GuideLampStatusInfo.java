/*
 * Holds a content string and an int named specialStyle. The constructor stores its second
 * argument, named fontColor, into specialStyle, so getSpecialStyle returns exactly that value.
 */
package com.dalvafen.device.activity.guide.pojo;

/**
 * 部分特殊需要显示的文字以及样式
 */

public class X35GuideLampStatusInfo {

    String content;
    int specialStyle;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {

        return content;
    }

    /**
     * Content is assigned directly while the style goes through its setter; either way, the
     * getters return the constructor arguments unchanged.
     */
    public X35GuideLampStatusInfo(String content, int fontColor) {
        this.content = content;
        setSpecialStyle(fontColor);
    }

    public int getSpecialStyle() {
        return specialStyle;
    }

    public void setSpecialStyle(int specialStyle) {
        this.specialStyle = specialStyle;
    }
}
