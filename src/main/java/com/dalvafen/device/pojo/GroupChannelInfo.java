/*
 * Holds one selectable camera channel in a group, with its checked flag and a selection order
 * number. The order comes from one static counter shared by every instance. Each writeIndex call
 * therefore gets a value one higher than the previous call on any instance, until resetGlobalIndex
 * makes numbering start again at 1.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * 分组里可选的一个通道；选中时 writeIndex() 记下选中的先后顺序
 */
public class GroupChannelInfo implements Serializable {

    /**
     * Shared by all instances and not synchronized. It keeps its value across selections until
     * resetGlobalIndex is called.
     */
    private static int sGlobalIndex = 0;

    /**
     * 重新开始编号
     */
    public static void resetGlobalIndex() {
        sGlobalIndex = 0;
    }

    private long cameraId;
    private int channel;
    private String thumbPath;
    private boolean checked;
    private int index;

    public long getCameraId() {
        return cameraId;
    }

    public void setCameraId(long cameraId) {
        this.cameraId = cameraId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 记下选中的顺序
     */
    public void writeIndex() {
        // Pre-increment: after a reset the first call stores 1 and the next stores 2. setChecked
        // never touches index, so unchecking leaves the old number in place.
        index = ++sGlobalIndex;
    }
}
