/*
 * Collects usage metrics for the alert message screens. Counters grow by one per call, setters
 * store the latest value, and timers measure from a start point set by Page or startLoad.
 * beforeGenContent copies the collected state into the log under the LOG_KEY names, always writing
 * Page and writing each other field only once it holds a value. Counters start at 0 and are
 * skipped until positive, while values where 0 is meaningful start at -1 or null, so a recorded 0
 * still gets written. startLoad must run before LoadDuration, CloudLD and TFLD, and Page must run
 * before Stay.
 */
package com.bravora.modulemain.helper.log;

import com.dalvafen.http.log.CommonStsLog;

public class AlertMessageLogger extends CommonStsLog implements AlertMessageLogCollector {

    /**
     * Keys under which beforeGenContent writes each metric; each string matches the name of the
     * collector method that feeds it.
     */
    public static final String LOG_KEY_CLEAR_UNREAD_CNT = "ClearUnreadCnt";
    public static final String LOG_KEY_FILTER_CNT = "FilterCnt";
    public static final String LOG_KEY_DATE_FILTER_CNT = "DateFilterCnt";
    public static final String LOG_KEY_TYPE_FILTER_CNT = "TypeFilterCnt";
    public static final String LOG_KEY_CHANNEL_FILTER_CNT = "ChannelFilterCnt";
    public static final String LOG_KEY_DEVICE_FILTER_CNT = "DeviceFilterCnt";
    public static final String LOG_KEY_DEVICE_ID = "DeviceID";
    public static final String LOG_KEY_DEVICE_MODEL = "DeviceModule";
    public static final String LOG_KEY_DEVICE_CHANNEL_COUNT = "ChannelCnt";
    public static final String LOG_KEY_MSG_CNT = "MsgCnt";

    public static final String LOG_KEY_SCREENSHOT_NUM = "ScreenShotNum";
    public static final String LOG_KEY_RECORD_NUM = "RecordNum";
    public static final String LOG_KEY_SAVE_NUM = "SaveNum";
    public static final String LOG_KEY_PLAYBACK_NUM = "PlaybackNum";
    public static final String LOG_KEY_DOWNLOAD_NUM = "DownloadNum";
    public static final String LOG_KEY_CLOUD_LD = "CloudLD";
    public static final String LOG_KEY_TF_LD = "TFLD";

    public static final String LOG_KEY_CLOUD_BANNER_NUM = "CloudBannerNum";
    public static final String LOG_KEY_STAY = "Stay";
    public static final String LOG_KEY_SETTING_NUM = "SettingNum";

    public static final String LOG_KEY_PAGE = "Page";
    public static final String LOG_KEY_CLOUD_STATUS = "CloudStatus";
    public static final String LOG_KEY_TF_STATUS = "TFStatus";
    public static final String LOG_KEY_DEVICES_CNT = "DevicesCnt";
    public static final String LOG_KEY_LOADED = "Loaded";
    public static final String LOG_KEY_LOAD_DURATION = "LoadDuration";
    public static final String LOG_KEY_IMG_MSG_CNT = "ImgMsgCnt";
    public static final String LOG_KEY_MSG_DEVICES_CNT = "MsgDevicesCnt";
    public static final String LOG_KEY_ALARM_CLICK = "AlarmClick";
    public static final String LOG_KEY_MORE_MSG_CNT = "MoreMsgCnt";

    public static final String LOG_MESSAGE_CENTER = "MessageCenter";

    /**
     * Page identifiers; Page accepts any int and beforeGenContent writes it unchanged, which means
     * 0 goes out when Page was never called.
     */
    public static final int PAGE_ALERT_MESSAGE_LIST = 5001;
    public static final int PAGE_SYSTEM_MESSAGE_LIST = 5002;
    public static final int PAGE_ALERT_MESSAGE_DISPLAY = 5003;
    public static final int PAGE_ALERT_MESSAGE_DISPLAY_PUSH = 5004;
    public static final int PAGE_ALERT_MESSAGE_SETTING = 7003;

    /**
     * Action counters; each starts at 0 and is written only once it is positive.
     */
    private int mClearUnreadCnt = 0;
    private int mFilterCnt = 0;
    private int mDateFilterCnt;
    private int mTypeFilterCnt;
    private int mChannelFilterCnt;
    private int mDeviceFilterCnt;
    private String mDeviceID;
    private String mDeviceModule;
    /**
     * Boxed so that null can mean not set; ChannelCnt(0) is still written, unlike a counter that
     * stays at 0.
     */
    private Integer mChannelCnt;
    /**
     * -1 means not set, so a real count of 0 is still written for these three fields.
     */
    private int mMsgCnt = -1;
    private int mDevicesCnt = -1;
    private int mMsgDevicesCnt = -1;

    private int mPage;
    /**
     * Set by Page; Stay measures elapsed time from here.
     */
    private long mStartTime;
    private int mStay;
    private int mScreenShotNum;
    private int mRecordNum;
    private int mSaveNum;
    private int mPlaybackNum;
    private int mDownloadNum;
    private int mSettingNum;
    private int mCloudBannerNum;
    /**
     * -1 means not set; otherwise 1 or 0, taken from CloudStatus or TFStatus.
     */
    private int mCloudStatus = -1;
    private int mTFStatus = -1;
    private int mMoreMsgCnt;

    /**
     * Same -1, 1 or 0 encoding, filled by Loaded.
     */
    private int mLoaded = -1;
    private int mLoadDuration;
    /**
     * Set by startLoad; LoadDuration, CloudLD and TFLD all measure milliseconds from this base.
     */
    private long mStartLoadTime;
    private int mCloudLD;
    private int mTFLD;
    /**
     * -1 means not set, so ImgMsgCnt(0) is still written.
     */
    private int mImgMsgCnt = -1;
    private int mAlarmClick;

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "MessageCenter";
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected void beforeGenContent() {
        put(LOG_KEY_PAGE, mPage);
        if (mStay > 0) {
            put(LOG_KEY_STAY, mStay);
        }
        if (mClearUnreadCnt > 0) {
            put(LOG_KEY_CLEAR_UNREAD_CNT, mClearUnreadCnt);
        }
        if (mFilterCnt > 0) {
            put(LOG_KEY_FILTER_CNT, mFilterCnt);
        }
        if (mDevicesCnt > -1) {
            put(LOG_KEY_DEVICES_CNT, mDevicesCnt);
        }
        if (mMsgDevicesCnt > -1) {
            put(LOG_KEY_MSG_DEVICES_CNT, mMsgDevicesCnt);
        }
        if (mImgMsgCnt > -1) {
            put(LOG_KEY_IMG_MSG_CNT, mImgMsgCnt);
        }
        if (mDateFilterCnt > 0) {
            put(LOG_KEY_DATE_FILTER_CNT, mDateFilterCnt);
        }
        if (mTypeFilterCnt > 0) {
            put(LOG_KEY_TYPE_FILTER_CNT, mTypeFilterCnt);
        }
        if (mChannelFilterCnt > 0) {
            put(LOG_KEY_CHANNEL_FILTER_CNT, mChannelFilterCnt);
        }
        if (mDeviceFilterCnt > 0) {
            put(LOG_KEY_DEVICE_FILTER_CNT, mDeviceFilterCnt);
        }
        if (mDeviceID != null) {
            put(LOG_KEY_DEVICE_ID, mDeviceID);
        }
        if (mDeviceModule != null) {
            put(LOG_KEY_DEVICE_MODEL, mDeviceModule);
        }
        if (mChannelCnt != null) {
            put(LOG_KEY_DEVICE_CHANNEL_COUNT, mChannelCnt);
        }
        if (mMsgCnt > -1) {
            put(LOG_KEY_MSG_CNT, mMsgCnt);
        }
        if (mScreenShotNum > 0) {
            put(LOG_KEY_SCREENSHOT_NUM, mScreenShotNum);
        }
        if (mRecordNum > 0) {
            put(LOG_KEY_RECORD_NUM, mRecordNum);
        }
        if (mSaveNum > 0) {
            put(LOG_KEY_SAVE_NUM, mSaveNum);
        }
        if (mPlaybackNum > 0) {
            put(LOG_KEY_PLAYBACK_NUM, mPlaybackNum);
        }
        if (mDownloadNum > 0) {
            put(LOG_KEY_DOWNLOAD_NUM, mDownloadNum);
        }
        if (mCloudBannerNum > 0) {
            put(LOG_KEY_CLOUD_BANNER_NUM, mCloudBannerNum);
        }
        if (mSettingNum > 0) {
            put(LOG_KEY_SETTING_NUM, mSettingNum);
        }
        if (mCloudStatus > -1) {
            put(LOG_KEY_CLOUD_STATUS, mCloudStatus);
        }
        if (mTFStatus > -1) {
            put(LOG_KEY_TF_STATUS, mTFStatus);
        }
        if (mMoreMsgCnt > 0) {
            put(LOG_KEY_MORE_MSG_CNT, mMoreMsgCnt);
        }

        if (mLoaded > -1) {
            put(LOG_KEY_LOADED, mLoaded);
        }
        if (mLoadDuration > 0) {
            put(LOG_KEY_LOAD_DURATION, mLoadDuration);
        }

        if (mAlarmClick > 0) {
            put(LOG_KEY_ALARM_CLICK, mAlarmClick);
        }
        if (mCloudLD > 0) {
            put(LOG_KEY_CLOUD_LD, mCloudLD);
        }
        if (mTFLD > 0) {
            put(LOG_KEY_TF_LD, mTFLD);
        }

    }

    @Override
    public void Page(int pageID) {
        mPage = pageID;
        // Restarts the stay timer each time a page ID is set.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void Stay() {
        // Converts elapsed milliseconds to whole seconds, truncating: 2500 ms becomes 2.5f, which
        // is cast to 2. mStartTime must already have been set by Page. Each call overwrites the
        // value, so the last call counts.
        mStay = (int) ((System.currentTimeMillis() - mStartTime) * 0.001f);
    }

    @Override
    public void ClearUnreadCnt() {
        ++mClearUnreadCnt;
    }

    @Override
    public void FilterCnt() {
        ++mFilterCnt;
    }

    @Override
    public void DevicesCnt(int count) {
        mDevicesCnt = count;
    }

    @Override
    public void MsgDevicesCnt(int cnt) {
        mMsgDevicesCnt = cnt;
    }

    @Override
    public void ImgMsgCnt(int cnt) {
        mImgMsgCnt = cnt;
    }

    @Override
    public void DateFilterCnt() {
        ++mDateFilterCnt;
    }

    @Override
    public void TypeFilterCnt() {
        ++mTypeFilterCnt;
    }

    @Override
    public void ChannelFilterCnt() {
        ++mChannelFilterCnt;
    }

    @Override
    public void DeviceFilterCnt() {
        ++mDeviceFilterCnt;
    }

    @Override
    public void DeviceID(String deviceID) {
        mDeviceID = deviceID;
    }

    @Override
    public void DeviceModule(String model) {
        mDeviceModule = model;
    }

    @Override
    public void ChannelCnt(int channelCnt) {
        mChannelCnt = channelCnt;
    }

    @Override
    public void MsgCnt(int amount) {
        // Keeps only the first count while the stored value is not -1. For example, MsgCnt(-1)
        // followed by MsgCnt(8) stores 8, but MsgCnt(5) followed by MsgCnt(8) keeps 5.
        if (mMsgCnt == -1) {
            mMsgCnt = amount;
        }
    }

    @Override
    public void ScreenShotNum() {
        ++mScreenShotNum;
    }

    @Override
    public void RecordNum() {
        ++mRecordNum;
    }

    @Override
    public void SaveNum() {
        ++mSaveNum;
    }

    @Override
    public void PlaybackNum() {
        ++mPlaybackNum;
    }
    
    @Override
    public void DownloadNum() {
        ++mDownloadNum;
    }

    @Override
    public void CloudBannerNum() {
        ++mCloudBannerNum;
    }

    @Override
    public void SettingNum() {
        ++mSettingNum;
    }

    @Override
    public void CloudStatus(boolean isSubscribed) {
        // Stored as 1 or 0 so that the -1 default can still mean not set.
        mCloudStatus = isSubscribed ? 1 : 0;
    }

    @Override
    public void TFStatus(boolean hasTFCard) {
        mTFStatus = hasTFCard ? 1 : 0;
    }

    @Override
    public void MoreMsgCnt() {
        ++mMoreMsgCnt;
    }

    @Override
    public void Loaded(boolean loaded) {
        mLoaded = loaded ? 1 : 0;
    }

    /**
     * 加载时长ms
     */
    @Override
    public void LoadDuration() {
        // Only the first nonzero measurement is kept. A measured 0 ms leaves the field at 0, so a
        // later call can still replace it.
        if (mLoadDuration == 0) {
            mLoadDuration = (int) (System.currentTimeMillis() - mStartLoadTime);
        }
    }

    @Override
    public void startLoad() {
        // Calling this again moves the base for later measurements, but durations already recorded
        // stay unchanged.
        mStartLoadTime = System.currentTimeMillis();
    }

    @Override
    public void AlarmClick() {
        ++mAlarmClick;
    }

    @Override
    public void CloudLD() {
        // Uses the same first-measurement-only rule as LoadDuration, against the same startLoad
        // base; TFLD below works the same way.
        if (mCloudLD == 0) {
            mCloudLD = (int) (System.currentTimeMillis() - mStartLoadTime);
        }
    }

    @Override
    public void TFLD() {
        if (mTFLD == 0) {
            mTFLD = (int) (System.currentTimeMillis() - mStartLoadTime);
        }
    }
}
