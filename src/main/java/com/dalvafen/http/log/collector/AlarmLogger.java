/*
 * Collects statistics for one alarm-list session under the AlarmList source. Device details and
 * CompPlay are written at once. The message, view, filter and play counters build up in fields and
 * are written in beforeGenContent only when positive. A static reference to the most recently
 * constructed instance lets other code reach the current session through restore(); clean() drops
 * it, and so does afterUpload on that same instance.
 */
package com.dalvafen.http.log.collector;

import com.dalvafen.http.log.CommonStsLog;

public class AlarmLogger extends CommonStsLog implements AlarmLogCollector {

    /**
     * Shared by all instances. Each constructor overwrites it, so only the newest collector can be
     * reached.
     */
    protected static AlarmLogger mLastCollector;

    private static final String LOG_MODULE_ALARM = "AlarmList";

    private static final String ALARM_DEVICE_ID = "DeviceID";
    private static final String ALARM_DEVICE_MODULE = "DeviceModule";
    private static final String ALARM_CHANNEL_CNT = "ChannelCnt";
    private static final String ALARM_NODE = "Node";
    private static final String ALARM_MSG_CNT = "MsgCnt";
    private static final String ALARM_VIEW_CNT = "ViewCnt";
    private static final String ALARM_DATE_FILTER_CNT = "DateFilterCnt";
    private static final String ALARM_TIME_FILTER_CNT = "TimeFilterCnt";
    private static final String ALARM_TYPE_FILTER_CNT = "TypeFilterCnt";
    private static final String ALARM_PLAY_CNT = "PlayCnt";
    private static final String ALARM_COMP_PLAY = "CompPlay";

    private int mMsgCnt;
    private int mViewCnt;
    private int mDateFilter;
    private int mTimeFilter;
    private int mTypeFilter;
    private int mPlayCnt;

    public AlarmLogger() {
        super();
        mLastCollector = this;
    }

    /**
     * Returns null before any instance exists, after clean(), or after the latest instance's
     * afterUpload.
     */
    public static AlarmLogger restore() {
        return mLastCollector;
    }

    public static void clean() {
        mLastCollector = null;
    }

    @Override
    protected void beforeGenContent() {
        // Zero or negative counters are left out of the entry. For example, three dateFilterCnt()
        // calls and no playCnt() give DateFilterCnt 3 and no PlayCnt key.
        if (mMsgCnt > 0) {
            put(ALARM_MSG_CNT, mMsgCnt);
        }
        if (mViewCnt > 0) {
            put(ALARM_VIEW_CNT, mViewCnt);
        }
        if (mDateFilter > 0) {
            put(ALARM_DATE_FILTER_CNT, mDateFilter);
        }
        if (mTimeFilter > 0) {
            put(ALARM_TIME_FILTER_CNT, mTimeFilter);
        }
        if (mTypeFilter > 0) {
            put(ALARM_TYPE_FILTER_CNT, mTypeFilter);
        }
        if (mPlayCnt > 0) {
            put(ALARM_PLAY_CNT, mPlayCnt);
        }
    }

    @Override
    public void deviceId(String eseeId) {
        put(ALARM_DEVICE_ID, eseeId);
    }

    @Override
    public void deviceModule(String module) {
        put(ALARM_DEVICE_MODULE, module);
    }

    @Override
    public void channelCount(int count) {
        put(ALARM_CHANNEL_CNT, count);
    }

    @Override
    public void alarmNode(int node) {
        put(ALARM_NODE, node);
    }

    /**
     * Overwrites the count rather than adding to it, unlike the filter and play counters, which go
     * up by one per call.
     */
    @Override
    public void msgCnt(int cnt) {
        mMsgCnt = cnt;
    }

    @Override
    public void ViewCnt(int cnt) {
        mViewCnt = cnt;
    }

    @Override
    public void dateFilterCnt() {
        mDateFilter++;
    }

    @Override
    public void timeFilterCnt() {
        mTimeFilter++;
    }

    @Override
    public void typeFilterCnt() {
        mTypeFilter++;
    }

    @Override
    public void playCnt() {
        mPlayCnt++;
    }

    @Override
    public void compPlay(int cnt) {
        put(ALARM_COMP_PLAY, cnt);
    }

    @Override
    public String getSource() {
        return LOG_MODULE_ALARM;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected void afterUpload() {
        // Clears the static reference only if no newer collector has replaced it, so finishing an
        // older session leaves the current one reachable.
        if (this.equals(mLastCollector)) {
            mLastCollector = null;
        }
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

}
