/*
 * Holds one int field named imageUrl, which the constructor sets through the setter and
 * getImageUrl returns.
 */
package com.dalvafen.device.activity.guide.pojo;

public class X35GuideItemInfo {
    int imageUrl;

    public void setImageUrl(int imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageUrl() {

        return imageUrl;
    }

    public X35GuideItemInfo(int imgUrl) {
        setImageUrl(imgUrl);
    }
}
