/*
 * Gathers metrics for one cloud record playback session and writes them in beforeGenContent. Each
 * instance registers itself in the static sCollectorMap under the tag given to its constructor, so
 * other code can fetch it again with restore(tag), and afterUpload unregisters it. The timing and
 * traffic pairs must be called start first, and addPlaybackDur follows each stopPlayback.
 * verifySelf requires a device ID and positive traffic, so a session with no measured traffic
 * fails the check.
 */
package com.bravora.modulemain.helper.log;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.http.log.CommonStsLog;
import com.bravora.commonutils.utils.NetworkUtil;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CloudRecordLogger extends CommonStsLog implements CloudRecordCollector{

    /**
     * Shared by all instances; a new logger built with a tag already in use replaces the old
     * entry.
     */
    protected static Map<Integer, CloudRecordLogger> sCollectorMap = new HashMap<>(6);

    private String mDeviceId;

    private int mChannel;
    
    private long mPlaybackStartTime;
        
    private long mPlaybackEndTime;

    private long mPlaybackDur;

    private long mDataTraffic;
    
    //录像日期切换次数
    private int mSwitchNums;

    public long mFirstPlaybackStartTime;

    /**
     * -1 means no traffic baseline was taken; stopRecordDataTraffic then leaves mDataTraffic
     * untouched.
     */
    private long mStartDataTraffic = -1L;

    private int mInvalidRecordNums;

    private int mSpeedPlayCnt;
    private int mNormalPlayCnt;

    public long mTimeLineStartTime;

    /**
     * -1 means not measured or failed, and is written as -1; mFirstPlaybackSpendTime follows the
     * same rule.
     */
    public long mTimeLineSpendTime = -1L;

    public long mFirstPlaybackSpendTime = -1L;

    private String mRecordDate;

    private int mTagInMap;

    private int mDeviceNetType;

    private int mDeviceType;

    public static CloudRecordLogger restore(int collectorTag) {
        // Returns null when no logger is registered under the tag.
        return sCollectorMap.get(collectorTag);
    }
    
    public CloudRecordLogger(int tag) {
        mTagInMap = tag;
        sCollectorMap.put(tag, this);
    }

    @Override
    protected boolean verifySelf() {
        return !TextUtils.isEmpty(mDeviceId)
                && mDataTraffic > 0;
    }
    
    @Override
    public String getAcceptPlatform() {
        return "ONLY_ALI";
    }

    @Override
    public String getSource() {
        return "CloudRecord";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }
    
    @Override
    public void startPlayback() {
        mPlaybackStartTime = System.currentTimeMillis();
    }
    
    @Override
    public void stopPlayback() {
        mPlaybackEndTime = System.currentTimeMillis();
    }

    @Override
    public void addPlaybackDur() {
        if (mPlaybackStartTime > 0) {
            // Adds the span between the latest start and stop, so calling this after each stop
            // accumulates: 10000 ms followed by 5000 ms gives 15000. Calling it twice without a
            // new start and stop adds the same span again.
            mPlaybackDur += (mPlaybackEndTime - mPlaybackStartTime);
        }
    }

    @Override
    public void setRecordDate(long recordUtcTime) {
        // SimpleDateFormat uses the default time zone, so the UTC millisecond value becomes a
        // local calendar date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        String date = format.format(recordUtcTime);
        // Only changes after the first date count, so the date sequence A, A, B, A gives 2
        // switches.
        if (mRecordDate != null && !date.equals(mRecordDate)) {
            ++mSwitchNums;
        }
        mRecordDate = date;

    }

    @Override
    public void addInvalidRecordNums() {
        ++mInvalidRecordNums;
    }

    @Override
    public void startRecordDataTraffic(Context context) {
        if (context != null) {
            mStartDataTraffic = NetworkUtil.getDataTrafficValue(context);
        }
    }

    @Override
    public void stopRecordDataTraffic(Context context) {
        if (context != null && mStartDataTraffic != -1L) {
            // Raw difference between two NetworkUtil readings; beforeGenContent reports it divided
            // by 1024.
            mDataTraffic = NetworkUtil.getDataTrafficValue(context) - mStartDataTraffic;
        }
    }

    @Override
    public void addSpeedPlayNums() {
        ++mSpeedPlayCnt;
    }

    @Override
    public void addResumeNormalPlayNums() {
        // A return to normal speed is counted only after at least one speed change has been
        // counted.
        if (mSpeedPlayCnt > 0) {
            ++mNormalPlayCnt;
        }
    }
    
    @Override
    public void startSearchRecord(){
        mTimeLineStartTime = System.currentTimeMillis();
    }
    
    @Override
    public void stopSearchRecord(boolean success){
        // A failed search resets the value to -1, even after an earlier success;
        // stopPlaybackStream does the same.
        if (success){
            mTimeLineSpendTime = System.currentTimeMillis() - mTimeLineStartTime;
        } else {
            mTimeLineSpendTime = -1;
        }
    }
    
    @Override
    public void startPlaybackStream(){
        mFirstPlaybackStartTime = System.currentTimeMillis();
    }
    
    @Override
    public void stopPlaybackStream(boolean success){
        if (success){
            mFirstPlaybackSpendTime = System.currentTimeMillis() - mFirstPlaybackStartTime;
        } else {
            mFirstPlaybackSpendTime = -1;
        }
    }

    @Override
    public void deviceNetType(int deviceNetType) {
        mDeviceNetType = deviceNetType;
    }

    @Override
    public void deviceType(int deviceType) {
        mDeviceType = deviceType;
    }

    @Override
    public void setDeviceId(String devId) {
        mDeviceId = devId;
    }
    
    @Override
    public void setChannel(int channel) {
        mChannel = channel;
    }

    @Override
    public int getChannel() {
        return mChannel;
    }

    @Override
    protected void beforeGenContent() {
        // These fields are written regardless of whether they were set, so unset ones go out as
        // their defaults.
        put("DeviceID", mDeviceId);
        put("Channel", mChannel);
        put("DeviceNetType", mDeviceNetType);
        put("DeviceType", mDeviceType);

        put("SwitchNum", mSwitchNums);
        put("RecordDate", mRecordDate);
        put("PlaybackDur", mPlaybackDur);

        // 流量以KB上报
        if (mDataTraffic > 1024) {
            // Uses integer division, and a value of 1024 or less is left out entirely; 3000 gives
            // 2.
            put("DataTraffic", mDataTraffic / 1024);
        }
        put("InvalidRecordNum", mInvalidRecordNums);
        put("SpeedPlayCnt", mSpeedPlayCnt);
        put("NormalPlayCnt", mNormalPlayCnt);

        put("TimeLineDur", mTimeLineSpendTime);
        put("FirstPlayDur", mFirstPlaybackSpendTime);
    }

    @Override
    protected void afterUpload() {
        super.afterUpload();
        // Removes this logger from the map, if it is still the one held for its tag, so restore no longer returns it.
        if (sCollectorMap.get(mTagInMap) == this) {
            sCollectorMap.remove(mTagInMap);
        }
    }
}
