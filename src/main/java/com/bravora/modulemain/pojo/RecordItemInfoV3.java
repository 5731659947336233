/*
 * Serializable list row that wraps either a device event or a cloud event and adds selection,
 * checked state, record type, local path and download progress. The constructor places the event
 * in one of two fields by its runtime class, but the getters later choose a field by mRecordType.
 * So the record type the caller sets must match the kind of event passed in.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.bussiness.device.cloud.CloudEventProperty;
import com.dalvafen.bussiness.device.event.EventProperty;

import java.io.Serializable;

public class RecordItemInfoV3 implements Serializable {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_TF = 1;
    public static final int  TYPE_CLOUD = 0;

    /** 事件属性 */
    private EventProperty mEvent;   // 设备相册事件
    /**
     * The constructor sets at most one of mEvent and mCloudEvent; the other stays null.
     */
    private CloudEventProperty mCloudEvent;   // 云端相册事件
    /** 选中状态 */
    private boolean mSelected;
    /** item 类型 */
    private int mItemType;
    /** 标记为 切换列表 */
    private boolean mChecked;
    /** 标记为 SD卡回放或者云回放类型 */
    private int mRecordType;
    /** 标记为已经下载到本地视频 */
    private String mLocalPath;

    /**
     * A null event fails the instanceof test and lands in mEvent, leaving both fields null.
     */
    public RecordItemInfoV3(EventProperty event) {
        if (event instanceof CloudEventProperty) {
            this.mCloudEvent = (CloudEventProperty) event;
        } else {
            this.mEvent = event;
        }
        this.mItemType = TYPE_NORMAL;
    }

    /**
     * Reads from mCloudEvent regardless of mRecordType, so it needs an item built from a
     * CloudEventProperty.
     */
    public String getThumbnail() {
        return mCloudEvent.getThumbnail();
    }

    public int getType() {
        // mRecordType starts at 0 (TYPE_CLOUD), so until setRecordType(TYPE_TF) runs, this getter
        // and the next three read mCloudEvent; for example, an item built from a plain
        // EventProperty with the record type left at 0 throws NullPointerException here.
        return mRecordType == TYPE_TF ? mEvent.getType() : mCloudEvent.getType();
    }

    public int getStartTime() {
        return mRecordType == TYPE_TF ? mEvent.getStartTime() : mCloudEvent.getStartTime();
    }

    public int getEndTime() {
        return mRecordType == TYPE_TF ? mEvent.getEndTime() : mCloudEvent.getEndTime();
    }

    public int getDuration() {
        return mRecordType == TYPE_TF ? mEvent.getDuration() :mCloudEvent.getDuration();
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }

    public int getRecordType() {
        return mRecordType;
    }

    /**
     * For device events, call this with TYPE_TF before reading type or times; any value other than
     * 1 selects the cloud event.
     */
    public void setRecordType(int recordType) {
        this.mRecordType = recordType;
    }

    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        this.mLocalPath = localPath;
    }

    /**
     * Plain independent values with no link to mLocalPath or to each other.
     */
    private boolean isDownloaded;
    private int downloadIndex;
    private int downloadProcess;
    private long downloadSpeed;
    private int downloadResult;
    private int recordGroupIndex;//用于记录下载相同视频的前一个视频
    private int recordPositionIndex;//用于记录下载相同视频的前一个视频

    public boolean isDownloaded() {
        return isDownloaded;
    }

    public void setDownloaded(boolean check) {
        isDownloaded = check;
    }

    public int getDownloadIndex() {
        return downloadIndex;
    }

    public void setDownloadIndex(int downloadIndex) {
        this.downloadIndex = downloadIndex;
    }

    public int getDownloadProcess() {
        return downloadProcess;
    }

    public void setDownloadProcess(int downloadProcess) {
        this.downloadProcess = downloadProcess;
    }

    public long getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(long downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public int getDownloadResult() {
        return downloadResult;
    }

    public void setDownloadResult(int downloadResult) {
        this.downloadResult = downloadResult;
    }

    public int getRecordGroupIndex() {
        return recordGroupIndex;
    }

    public void setRecordGroupIndex(int recordGroupIndex) {
        this.recordGroupIndex = recordGroupIndex;
    }

    public int getRecordPositionIndex() {
        return recordPositionIndex;
    }

    public void setRecordPositionIndex(int recordPositionIndex) {
        this.recordPositionIndex = recordPositionIndex;
    }
}
