/*
 * Pairs a model name with an int pixel value, and implements Serializable directly rather than
 * extending BaseInfo.
 */
package com.dalvafen.http.pojo.cloud;

import java.io.Serializable;

/**
 * Pixel change config of a model.
 */
public class ModelPixelChangeConfigInfo implements Serializable {

    private String model;
    private int pixel;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getPixel() {
        return pixel;
    }

    public void setPixel(int pixel) {
        this.pixel = pixel;
    }
}
