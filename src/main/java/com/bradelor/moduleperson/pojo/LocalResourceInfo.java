/*
 * Serializable record for one local media file: its path, whether it is an image, a timestamp and
 * a video duration, plus flags for checked, broken and selection mode. Fields default to false, 0
 * and null until set. Every field is a primitive or a String, so serialization needs no extra
 * handling.
 */
package com.bradelor.moduleperson.pojo;

import java.io.Serializable;

public class LocalResourceInfo implements Serializable {

    private String filePath;
    private boolean isChecked;
    private boolean isBroken;
    private long videoDuration;
    private boolean isEditMode;
    private long timeMillis;
    private boolean isImage;

    /**
     * isSelectMode and setSelectMode are the only accessors of the isEditMode field; there is no
     * getter named after isEditMode.
     */
    public boolean isSelectMode() {
        return isEditMode;
    }

    public void setSelectMode(boolean selectMode) {
        isEditMode = selectMode;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public boolean isBroken() {
        return isBroken;
    }

    public void setBroken(boolean broken) {
        isBroken = broken;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public boolean isImage() {
        return isImage;
    }

    public void setImage(boolean image) {
        isImage = image;
    }

}
