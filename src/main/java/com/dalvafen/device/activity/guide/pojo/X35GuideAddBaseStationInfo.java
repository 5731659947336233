/*
 * Serializable bean for one guide item: an image URL, an int fallback image and a text. Type
 * declares only a default getTypeName, so implementing it lets the bean go where a Type is
 * expected without adding any method.
 */
package com.dalvafen.device.activity.guide.pojo;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * 引导页的一项：图片地址、默认图片和文字（引导页适配器以 java.lang.reflect.Type 接收它）
 */
public class X35GuideAddBaseStationInfo implements Type, Serializable {

    private String imgUrl;
    /**
     * Stays 0 until setDefaultImg is called.
     */
    private int defaultImg;
    private String content;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(int defaultImg) {
        this.defaultImg = defaultImg;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
