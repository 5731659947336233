/*
 * Serializable advert holding an image address and a target address; unlike the parsed answers, it
 * does not extend BaseInfo.
 */
package com.dalvafen.http.pojo.cloud;

import java.io.Serializable;

/**
 * App advert.
 */
public class AdvInfo implements Serializable {

    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
