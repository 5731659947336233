/*
 * Accumulates statistics for one live-view and playback session of a device. Setters store
 * settings, counters count user actions, and start/stop pairs measure connect, live, playback,
 * first-frame and record-search times. Battery devices also track sleep, wake and awake counts,
 * gated on a non-negative battery level. The constructor snapshots the network type and traffic
 * counter, and beforeGenContent turns all fields into report keys, computing traffic use, alive
 * time and split mode at that point. verifySelf keeps the log only when some live or playback time
 * has accumulated; the source is "LivePlayback" and the platform "ONLY_ALI".
 */
package com.bravora.modulemain.helper.log;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.http.log.CommonStsLog;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.helper.display.DisplayConstants;

public class DisplayLogger extends CommonStsLog implements DisplayLogCollector {

    /**
     * Report codes that getNetType maps the NetworkUtil type into.
     */
    private static final int NET_TYPE_NONE      = 0;//无网络
    private static final int NET_TYPE_MOBILE    = 1;//移动网络
    private static final int NET_TYPE_WIFI      = 2;//wifi

    private String mId;
    private boolean mFromGroup;
    private String mModel;

    //user
    private int mOOB = 3;
    private int mScreenshotCount;
    private int mRecordCount;
    private int mScreenSplitMode;
    /**
     * Like mOOB, this defaults to 3, so InstallMode and OOB are written as 3 when never set.
     */
    private int mInstallMode = 3;
    private int mLightCtrlCount;
    private int mPTZCtrCount;//ptz
    private int mTalkCount;

    //alarm
    private int mAlarmCnt;

    //device
    private int mDeviceNetType;
    private int mDeviceType;
    private int mSoundOnState;
    /**
     * -1 marks a device with no battery level. It gates every battery key in beforeGenContent and
     * the sleep and wake counters.
     */
    private int mBattery = -1;
    private int mSleepCnt;//- 设备休眠次数
    private int mSignal;//- 4G信号情况
    /**
     * -1 until the first counted sleep; afterwards it holds the time of the latest counted sleep,
     * used for the 500 ms debounce and for AliveDur.
     */
    private long mSleepTime = -1;
    private int mWakeCnt;//- 点击屏幕唤醒设备次数
    private int mAwakeCnt;

    /**
     * Set by batteryWake and cleared by batteryAWake, so at most one awake is counted per wake.
     */
    private boolean mClickWake;
    //alive
    public long mConnectStartTime;
    /**
     * 0 means no live span is running; stopLive adds the elapsed time to mTotalLiveTime and resets
     * it. mPlaybackStartTime works the same way with stopPlayback.
     */
    public long mLiveStartTime;
    public long mPlaybackStartTime;

    /**
     * 预览首帧请求开始时间
     */
    public long mFirstFrameStartTime;

    /**
     * 预览首帧耗时
     */
    public long mFirstFrameSpendTime;
    /**
     * Set once by connectFinish. It stays 0, and is written as ConnectDur 0, if the connection
     * never finished.
     */
    public long mConnectSpendTime;
    public long mTotalLiveTime;
    public long mTotalPlaybackTime;
    private boolean mRecordFound;

    /**
     * 搜索录像开始
     */
    public long mTimeLineStartTime;

    /**
     * 首帧时间
     */
    public long mFirstFrameTime;

    /**
     * 搜索录像耗时
     */
    public long mTimeLineSpendTime;

    /**
     * 回放首帧请求开始时间
     */
    public long mFirstPlaybackStartTime;

    /**
     * 回放首帧耗时
     */
    public long mFirstPlaybackSpendTime;

    /**
     * 1 when decoding is hardware, 0 otherwise; see setCodec.
     */
    private int mCodec;

    //网络类型
    private int mNetworkType;
    //流量统计的开始
    private long mDataTraffic;

    /**
     * Kept so the traffic counter can be read again when content is generated.
     */
    private Context context;

    private int mCriuseOn;//巡航

    private int mSelfCheck;//自检

    private int mPTZRate;//PTZ速率

    private int mPresetCnt;//预置点

    private int mPresetCtrlCnt;//预置点操作

    /**
     * -1 means unset, and GestureOn is written only once a non-negative value is given.
     * mDetectStatus and mTrackStatus use the same rule.
     */
    private int mGestureOn = -1;//手势

    private boolean mIsAlarm = false;

    private boolean mIsLinkVisual;//是否随心锁

    private int mZoomCnt;//放大次数

    private int mFocusCnt;//缩小次数

    private boolean mSwitchStream;//是否切换过清晰度

    private int mStream;//清晰度

    private String mTfCardStatus;//TF卡状态

    private int mMsgEntryCnt;//入口点击次数

    private int mAlbumCnt;//相册入口统计

    private int mDetectStatus = -1;//侦测是否开启

    private int mTrackStatus = -1;//追踪是否开启

    /**
     * Network type and traffic counter are read once here, so NetType reflects the network at
     * creation and DataTraffic is measured from this moment.
     */
    public DisplayLogger(Context context) {
        this.context = context;
        mNetworkType = NetworkUtil.getNetWorkType(context);
        mDataTraffic = NetworkUtil.getDataTrafficValue(context);
    }

    @Override
    protected void beforeGenContent() {
        //设备ID
        put("DeviceID", mId);

        if (mModel != null) {
            put("Model", mModel);
        }

        put("DeviceNetType", mDeviceNetType);

        put("DeviceType", mDeviceType);

        //安装模式
        put("InstallMode", mInstallMode);

        //oob
        put("OOB", mOOB);

        if (mScreenshotCount > 0) {
            put("ScreenShotNum", mScreenshotCount);
        }

        if (mRecordCount > 0) {
            put("RecordNum", mRecordCount);
        }

        // The stored mode is clamped to a valid index before lookup, so out-of-range modes still
        // produce a value.
        put("ScreenSplit", getScreenSplitNum(mScreenSplitMode));

        if (mLightCtrlCount > 0) {
            put("LightCtrlNum", mLightCtrlCount);
        }

        if (mPTZCtrCount > 0) {
            put("PTZCtrlNum", mPTZCtrCount);
        }

        if (mTalkCount > 0) {
            put("TalkbackNum", mTalkCount);
        }

        // Only closed start/stop spans count; a span still open when content is generated is not
        // included.
        put("LiveDur", mTotalLiveTime);
        put("PlaybackDur", mTotalPlaybackTime);
        put("ConnectDur", mConnectSpendTime);
        put("NetType", getNetType(mNetworkType));
        put("SoundOn", mSoundOnState);
        put("FromGroup", mFromGroup ? 1 : 0);
        put("RecordFound", mRecordFound ? 1 : 0);
        // A failed measurement is stored as -1, so the != 0 test writes -1 for failures and omits
        // the key only when nothing was measured.
        if (mFirstFrameSpendTime != 0) {
            put("FirstpreviewDur", mFirstFrameSpendTime);
        }
        if (mTimeLineSpendTime != 0) {
            put("TimeLineDur", mTimeLineSpendTime);
        }

        if (mFirstPlaybackSpendTime != 0) {
            put("FirstPlayDur", mFirstPlaybackSpendTime);
        }

        // Battery-only keys are nested under mBattery >= 0, so a device without a battery level
        // reports none of them.
        if (mBattery >= 0) {
            put("Battery", mBattery);
            if (mSleepCnt > 0) {
                put("SleepCnt", mSleepCnt);
            }
            if (mWakeCnt > 0) {
                put("WakeCnt", mWakeCnt);
            }
            if (mAwakeCnt > 0) {
                put("AWakeCnt",mAwakeCnt);
            }
            if (mSleepTime > 0) {
                // Seconds from the first frame to the latest sleep, truncated and clamped at 0;
                // e.g. 65,900 ms apart gives 65.
                int aliveTime = (int)((mSleepTime - mFirstFrameTime) / 1000);
                put("AliveDur", aliveTime < 0 ? 0 : aliveTime);
            }

        }
        if (mSignal > 0) {
            put("Signal", mSignal);
        }

        put("Codec", mCodec);

        if (!TextUtils.isEmpty(mTfCardStatus)) {
            put("tfCardStatus", mTfCardStatus);
        }

        long currentTraffic = NetworkUtil.getDataTrafficValue(context);
        // Traffic is the counter's growth since construction. It is divided by 1024 with integer
        // division and written only above 1024; e.g. a growth of 5,000 gives 4.
        long trafficDur = currentTraffic - mDataTraffic;
        if(trafficDur > 1024){
            put("DataTraffic", trafficDur / 1024);
        }

        put("CriuseOn",mCriuseOn);

        if (mSelfCheck > 0 ) {
            put("SelfCheck",mSelfCheck);
        }
        put("PTZRate",mPTZRate);

        put("PresetCnt",mPresetCnt);

        if (mPresetCtrlCnt > 0) {
            put("PresetCtrlCnt", mPresetCtrlCnt);
        }

        if (mGestureOn >= 0) {
            put("GestureOn", mGestureOn);
        }

        if (mIsAlarm) {
            put("IsAlarm", 1);
        }

        if (mZoomCnt > 0) {
            put("ZoomCnt", mZoomCnt);
        }

        if (mFocusCnt > 0) {
            put("FocusCnt", mFocusCnt);
        }

        put("Lkv", mIsLinkVisual? 1 : 0);

        // A quality switch with mStream still at 0 reports Stream as 2; otherwise the stored value
        // is written.
        if (mSwitchStream && mStream == 0) {
            put("Stream", 2);
        } else {
            put("Stream", mStream);
        }
        if (mMsgEntryCnt > 0) {

            put("MsgEntryCnt", mMsgEntryCnt);
        }

        if (mAlbumCnt > 0) {
            put("AlbumCnt", mAlbumCnt);
        }
        if (mAlarmCnt > 0) {
            put("AlarmCnt", mAlarmCnt);
        }
        if (mDetectStatus >= 0) {
            put("DetectStatus", mDetectStatus);
        }
        if (mTrackStatus >= 0) {
            put("TrackStatus", mTrackStatus);
        }
    }

    @Override
    protected boolean verifySelf() {
        // Content with no accumulated live or playback time is rejected, whatever else was
        // recorded.
        return mTotalLiveTime > 0 || mTotalPlaybackTime > 0;
    }

    @Override
    public void id(String id) {
        this.mId = id;
    }

    @Override
    public void model(String model) {
        this.mModel = model;
    }

    @Override
    public void deviceNetType(int type) {
        this.mDeviceNetType = type;
    }

    @Override
    public void deviceType(int type) {
        this.mDeviceType = type;
    }

    @Override
    public void talk() {
        mTalkCount += 1;
    }

    @Override
    public void capture() {
        mScreenshotCount += 1;
    }

    @Override
    public void record() {
        mRecordCount += 1;
    }

    @Override
    public void lightCtrl() {
        mLightCtrlCount += 1;
    }

    @Override
    public void ptzControl() {
        mPTZCtrCount += 1;
    }

    @Override
    public void oob(int mode) {
        this.mOOB = mode;
    }

    @Override
    public void spilt(int mode) {
        this.mScreenSplitMode = mode;
    }

    @Override
    public void install(int mode) {
        mInstallMode = mode;
    }

    @Override
    public void soundOn(int state) {
        mSoundOnState = state;
    }

    @Override
    public void IsAlarm(boolean isAlarm) {
        mIsAlarm = isAlarm;
    }

    @Override
    public void connect() {
        // Only the first call sets the start time, so later reconnects keep timing from the first
        // attempt.
        if (mConnectStartTime == 0) {
            mConnectStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void connectFinish() {
        // Measured only once, from the first connect call. Any pending click wake is then counted
        // as an awake.
        if (mConnectStartTime > 0 && mConnectSpendTime == 0) {
            mConnectSpendTime = System.currentTimeMillis() - mConnectStartTime;
        }
        batteryAWake();

    }

    @Override
    public void startLive() {
        // Calling this again before stopLive overwrites the start, so the earlier open span is not
        // counted.
        this.mLiveStartTime = System.currentTimeMillis();
    }

    @Override
    public void stopLive() {
        // Adds the span and clears the start so a second stop adds nothing; e.g. a start at 1,000
        // and a stop at 61,000 adds 60,000 ms.
        if (mLiveStartTime > 0) {
            long endTime = System.currentTimeMillis();
            mTotalLiveTime += (endTime - mLiveStartTime);
            mLiveStartTime = 0;
        }
    }

    @Override
    public void startPlayback() {
        mPlaybackStartTime = System.currentTimeMillis();
    }

    @Override
    public void stopPlayback() {
        if (mPlaybackStartTime > 0) {
            long endTime = System.currentTimeMillis();
            mTotalPlaybackTime += (endTime - mPlaybackStartTime);
            mPlaybackStartTime = 0;
        }
    }

    @Override
    public void fromGroup(boolean yes) {
        this.mFromGroup = yes;
    }

    @Override
    public void battery(int battery) {
        this.mBattery = battery;
    }

    @Override
    public void lteSignal(int signal) {
        this.mSignal = signal;
    }

    @Override
    public void batterySleep() {
        if (mBattery >= 0) {
            // Sleeps within 500 ms of the last counted one are ignored and leave mSleepTime
            // unchanged; e.g. sleeps at 0, 200 and 600 ms are counted twice.
            if (mSleepTime == -1) {
                mSleepTime = System.currentTimeMillis();
                mSleepCnt += 1;
            } else if (System.currentTimeMillis() - mSleepTime >= 500) {
                mSleepTime = System.currentTimeMillis();
                mSleepCnt += 1;
            }
        }
    }

    @Override
    public void batteryWake() {
        // The flag is set even without a battery level, but mWakeCnt grows only for battery
        // devices.
        mClickWake = true;
        if (mBattery >= 0) {
            mWakeCnt += 1;
        }
    }

    @Override
    public void batteryAWake(){
        // Does nothing unless batteryWake ran since the last call. The awake is counted only with
        // a battery level and at least one wake, and the flag is cleared either way.
        if (!mClickWake) return;
        if (mBattery >= 0 && mWakeCnt > 0) {
            mAwakeCnt += 1;
        }
        mClickWake = false;
    }

    @Override
    public void setCodec(boolean hardware) {
        mCodec = hardware? 1:0;
    }

    /**
     * 设置tf卡状态
     * @param status tf卡状态
     */
    @Override
    public void setTfCardStatus(String status) {
        mTfCardStatus = status;
    }

    @Override
    public void recordFound(boolean isRecordFound) {
        this.mRecordFound = isRecordFound;
    }

    @Override
    public void startSearchRecord() {
        mTimeLineStartTime = System.currentTimeMillis();
    }

    @Override
    public void stopSearchRecord(boolean isSuccess) {
        // -1 marks failure and is still written as TimeLineDur, unlike the 0 of a search that
        // never finished. The stream methods below follow the same rule.
        if (isSuccess) {
            mTimeLineSpendTime = System.currentTimeMillis() - mTimeLineStartTime;
        } else {
            mTimeLineSpendTime = -1;
        }
    }

    @Override
    public void startPreviewStream() {
        mFirstFrameStartTime = System.currentTimeMillis();
    }

    @Override
    public void stopPreviewStream(boolean isSuccess) {
        if (isSuccess) {
            mFirstFrameSpendTime = System.currentTimeMillis() - mFirstFrameStartTime;
        } else {
            mFirstFrameSpendTime = -1;
        }
    }

    @Override
    public void startPlaybackStream() {
        mFirstPlaybackStartTime = System.currentTimeMillis();
    }

    @Override
    public void stopPlaybackStream(boolean isSuccess) {
        if (isSuccess) {
            mFirstPlaybackSpendTime = System.currentTimeMillis() - mFirstPlaybackStartTime;
        } else {
            mFirstPlaybackSpendTime = -1;
        }
    }

    @Override
    public void criuseOn(int criuse) {
        this.mCriuseOn = criuse;
    }

    @Override
    public void selfCheck() {
        this.mSelfCheck++;
    }

    @Override
    public void pTZRate(int pTZRate) {
        this.mPTZRate = pTZRate;
    }

    @Override
    public void presetCnt(int presetCnt) {
        this.mPresetCnt = presetCnt;
    }

    @Override
    public void presetCtrlCnt() {
        this.mPresetCtrlCnt++;
    }

    @Override
    public void gestureOn(int gestureOn) {
        this.mGestureOn = gestureOn;
    }

    @Override
    public void zoomCnt() {
        mZoomCnt += 1;
    }

    @Override
    public void focusCnt() {
        mFocusCnt += 1;
    }

    @Override
    public void isLinkVisual(boolean isLkv) {
        this.mIsLinkVisual = isLkv;
    }

    @Override
    public void stream(int stream) {
        mStream = stream;
    }

    @Override
    public void switchStream() {
        mSwitchStream = true;
    }

    @Override
    public void msgEntryCnt() {
        mMsgEntryCnt += 1;
    }

    @Override
    public void albumCnt() {
        mAlbumCnt += 1;
    }

    @Override
    public void alarmCnt() {
        mAlarmCnt += 1;
    }

    @Override
    public void detectStatus(int detectStatus) {
        mDetectStatus = detectStatus;
    }

    @Override
    public void trackStatus(int trackStatus) {
        mTrackStatus = trackStatus;
    }

    private static int getScreenSplitNum(int mode) {
        // Clamps mode into 0..length-1 of SPLIT_MODE; e.g. with a 4-entry array, -2 uses index 0
        // and 7 uses index 3.
        if (mode <= 0) {
            mode = 0;
        }
        else if (mode >= DisplayConstants.SPLIT_MODE.length -1) {
            mode = DisplayConstants.SPLIT_MODE.length - 1;
        }
        return DisplayConstants.SPLIT_MODE[mode];
    }

    private static int getNetType(int type) {
        // Maps type 1 to NET_TYPE_WIFI, types 2 to 4 to NET_TYPE_MOBILE, and anything else to
        // NET_TYPE_NONE.
        switch (type) {
            case 1:
                return NET_TYPE_WIFI;
            case 2:
            case 3:
            case 4:
                return NET_TYPE_MOBILE;
            default:
                return NET_TYPE_NONE;
        }
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    public String getAcceptPlatform() {
        return "ONLY_ALI";
    }

    @Override
    public String getSource() {
        return "LivePlayback";
    }
}
