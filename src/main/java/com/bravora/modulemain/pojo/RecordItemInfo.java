/*
 * Mutable, serializable row for a recorded-video list that mixes playback data (thumbnail, start,
 * end, duration, event type, time-zone adjusted times, m3u8 name, token) with list state (item
 * type, index, selection, checked) and download progress. Nothing is computed: each getter returns
 * its field and each setter overwrites it, so keeping start, end and duration consistent rests
 * with callers. Two constant pairs share values, so what a 0 or 1 means depends on whether it is
 * compared with mItemType or with mRecordType.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.http.pojo.cloud.StsChannelInfo;

import java.io.Serializable;

public class RecordItemInfo implements Serializable {

    /**
     * TYPE_NORMAL and TYPE_EMPTY go with mItemType, TYPE_TF and TYPE_CLOUD with mRecordType; since
     * TYPE_EMPTY and TYPE_TF are both 1 and the other two both 0, an int alone does not tell which
     * pair set it.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_EMPTY = 1;
    public static final int TYPE_TF = 1;
    public static final int  TYPE_CLOUD = 0;

    private String mThumbnail;
    private long mStartTime;
    private long mEndTime;
    private long mDuration;
    /** 报警类型 */
    private int mType;
    /** 选中状态 */
    private boolean mSelected;
    /** item 类型 */
    private int mItemType;

    /**
     * Starts at -1, unlike the other int fields, so a row whose index was never set reads back as
     * -1 instead of 0.
     */
    private int mIndex = -1;

    private long mTimezoneStartTime;
    private long mTtimezoneEndTime;
    /**
     * 标记为已经下载到本地视频
     */
    private String mLocalPath;
    /**
     *  标记为m3u8格式的文件
     */
    private String m3u8name;
    /**
     *  标记为SD卡回放或者云回放类型
     */
    private int mRecordType;

    /**
     * Kept by reference; toString prints it through its own toString.
     */
    private StsChannelInfo mToken;

    /** 标记为 切换列表 */
    private boolean mChecked;

    /**
     * Leaves mItemType at 0, which equals TYPE_NORMAL, and mRecordType at 0, which equals
     * TYPE_CLOUD.
     */
    public RecordItemInfo(){}

    /**
     * Sets only the item type; for example new RecordItemInfo(TYPE_EMPTY) gives an empty row with
     * every other field at its default and index -1.
     */
    public RecordItemInfo(int itemType) {mItemType = itemType;}


    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public int getItemType() {
        return mItemType;
    }
    public void setItemType(int type) {
        this.mItemType = type;
    }
    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String url) {
        this.mThumbnail = url;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        this.mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        this.mEndTime = endTime;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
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

    public long getTimezoneStartTime() {
        return mTimezoneStartTime;
    }

    public void setTimezoneStartTime(long mTimezoneStartTime) {
        this.mTimezoneStartTime = mTimezoneStartTime;
    }

    public long getTimezoneEndTime() {
        return mTtimezoneEndTime;
    }

    public void setTimezoneEndTime(long mTtimezoneEndTime) {
        this.mTtimezoneEndTime = mTtimezoneEndTime;
    }

    /**
     * Null until set; nothing here checks it against isDownloaded.
     */
    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        this.mLocalPath = localPath;
    }

    public String getM3u8name() {
        return m3u8name;
    }

    public void setM3u8name(String m3u8name) {
        this.m3u8name = m3u8name;
    }

    public int getRecordType() {
        return mRecordType;
    }

    public void setRecordType(int recordType) {
        this.mRecordType = recordType;
    }

    public StsChannelInfo getToken() {
        return mToken;
    }

    public void setToken(StsChannelInfo token) {
        this.mToken = token;
    }

    /**
     * These download fields are independent plain values; no method ties downloadProcess,
     * downloadResult and isDownloaded together, so a caller updating progress must set each one.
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

    public void setDownloaded(boolean downloaded) {
        isDownloaded = downloaded;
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

    @Override
    public String toString() {
        // Lists every field, including the token and the download state; string fields are wrapped
        // in single quotes and a null shows as 'null'.
        return "RecordItemInfo{" +
                "mThumbnail='" + mThumbnail + '\'' +
                ", mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                ", mDuration=" + mDuration +
                ", mType=" + mType +
                ", mSelected=" + mSelected +
                ", mItemType=" + mItemType +
                ", mIndex=" + mIndex +
                ", mTimezoneStartTime=" + mTimezoneStartTime +
                ", mTtimezoneEndTime=" + mTtimezoneEndTime +
                ", mLocalPath='" + mLocalPath + '\'' +
                ", m3u8name='" + m3u8name + '\'' +
                ", mRecordType=" + mRecordType +
                ", mToken=" + mToken +
                ", isDownloaded=" + isDownloaded +
                ", downloadIndex=" + downloadIndex +
                ", downloadProcess=" + downloadProcess +
                ", downloadSpeed=" + downloadSpeed +
                ", downloadResult=" + downloadResult +
                ", recordGroupIndex=" + recordGroupIndex +
                ", recordPositionIndex=" + recordPositionIndex +
                '}';
    }
}
