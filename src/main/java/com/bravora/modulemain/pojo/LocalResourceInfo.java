/*
 * Plain serializable holder for one local media entry: a group key and title alongside a file
 * path, an image-or-video flag, a video length, a broken flag, a modification time and two UI
 * flags. It has no logic of its own, since every accessor reads or writes exactly one field, and
 * every field keeps its Java default (null, false or 0) until a setter runs.
 */
package com.bravora.modulemain.pojo;

import java.io.Serializable;

public class LocalResourceInfo implements Serializable {

    private String groupKey;
    private String groupTitle;

    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    /**
     * Select mode has no field of its own: this getter and setSelectMode read and write
     * isEditMode, so whatever sets one mode is seen through the other name too.
     */
    public boolean isSelectMode() {
        return isEditMode;
    }

    public void setSelectMode(boolean selectMode) {
        isEditMode = selectMode;
    }

    private boolean isEditMode;         //编辑模式
    private String filePath;            //文件路径
    private boolean isChecked;          //是否选中
    private long videoDuration;         //视频长度
    private boolean isBroken;           //损坏标识
    private long timeMillis;            //文件修改时间
    private boolean isImage;            //文件类型

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isCheck) {
        this.isChecked = isCheck;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long vodeoDuration) {
        this.videoDuration = vodeoDuration;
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
