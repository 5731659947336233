/*
 * Carries a channel thumbnail in memory, with the same fields as the stored LocalThumbsMapInfo
 * plus width and height. key and channel together name the device channel the image belongs to,
 * and path points to the image file.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Thumbnail of one channel of a device: file, time, sizes and, for panorama thumbs, the fish-eye
 * parameters.
 */
public class ThumbInfo extends BaseInfo {

    private String key;
    private int channel;
    private String path;
    private long time;
    /**
     * width and height sit beside sourceWidth and sourceHeight, but no code here relates the two
     * pairs, so each must be set separately.
     */
    private int width;
    private int height;
    private int sourceWidth;
    private int sourceHeight;
    private boolean panoramaPreload;
    /**
     * Null until set; a thumbnail with panoramaPreload false can still carry a list, as nothing
     * here ties the two together.
     */
    private List<FishParam> fishParams;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSourceWidth() {
        return sourceWidth;
    }

    public void setSourceWidth(int sourceWidth) {
        this.sourceWidth = sourceWidth;
    }

    public int getSourceHeight() {
        return sourceHeight;
    }

    public void setSourceHeight(int sourceHeight) {
        this.sourceHeight = sourceHeight;
    }

    public boolean isPanoramaPreload() {
        return panoramaPreload;
    }

    public void setPanoramaPreload(boolean panoramaPreload) {
        this.panoramaPreload = panoramaPreload;
    }

    public List<FishParam> getFishParams() {
        return fishParams;
    }

    public void setFishParams(List<FishParam> fishParams) {
        this.fishParams = fishParams;
    }
}
