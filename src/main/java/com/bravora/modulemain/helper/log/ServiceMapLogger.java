/*
 * Counts map actions (searches, views, navigations, reservations and city switches) and adds up
 * the time spent between start and stop calls. When the inherited log content is built,
 * beforeGenContent writes these totals as key/value entries. Each counter is written only when it
 * is above zero, and the stay time is always written, in whole seconds. A static slot can hold one
 * instance, which setServiceMapLogger stores and restoreFromMemory returns.
 */
package com.bravora.modulemain.helper.log;

import com.dalvafen.http.log.CommonStsLog;

public class ServiceMapLogger extends CommonStsLog implements ServiceMapLogCollector {

    public static final String LOG_MODULE_SERVICE_MAP = "ServiceMap";

    public static final String LOG_KEY_SEARCH_CNT = "SearchCnt";
    public static final String LOG_KEY_VIEW_CNT = "ViewCnt";
    public static final String LOG_KEY_NAVIGATE_CNT = "NavigateCnt";
    public static final String LOG_KEY_RESERVE_CNT = "ReserveCnt";
    public static final String LOG_KEY_SWITCH_CITY_CNT = "SwitchCityCnt";
    public static final String LOG_KEY_STAY_DUR = "StayDur";

    private int mSearchCnt;
    private int mViewCnt;
    private int mNavigateCnt;
    private int mReserveCnt;
    private int mSwitchCityCnt;
    private long mStayDur;
    private long mStartStayMapTime;

    /**
     * Shared by every instance. It is set only through the instance method below, so an instance
     * must already exist to store one, and restoreFromMemory returns null until that happens.
     */
    private static ServiceMapLogger mServiceMapLogger;

    public void setServiceMapLogger(ServiceMapLogger logger) {
        mServiceMapLogger = logger;
    }

    public static ServiceMapLogger restoreFromMemory() {
        return mServiceMapLogger;
    }


    @Override
    public void searchMapData() {
        mSearchCnt++;
    }

    @Override
    public void viewMapData() {
        mViewCnt++;
    }

    @Override
    public void navigate() {
        mNavigateCnt++;
    }

    @Override
    public void reserve() {
        mReserveCnt++;
    }

    @Override
    public void startStayMapTime() {
        // A second start without a stop in between replaces the earlier start, so the time before
        // it is never added to the duration.
        mStartStayMapTime = System.currentTimeMillis();
    }

    @Override
    public void stopStayMapTime() {
        // A stop before any start adds nothing. The start is cleared, so each stop adds only the
        // time since the previous start, and a second stop without a start adds nothing.
        if (mStartStayMapTime > 0) {
            // 暂停了
            long current = System.currentTimeMillis();
            mStayDur += current - mStartStayMapTime;
            mStartStayMapTime = 0;
        }
    }

    @Override
    public void switchCity() {
        mSwitchCityCnt++;
    }

    @Override
    protected void beforeGenContent() {
        // A counter that is still zero is left out of the content entirely rather than written as
        // 0.
        if (mSearchCnt > 0) {
            put(LOG_KEY_SEARCH_CNT, mSearchCnt);
        }
        if (mViewCnt > 0) {
            put(LOG_KEY_VIEW_CNT, mViewCnt);
        }
        if (mNavigateCnt > 0) {
            put(LOG_KEY_NAVIGATE_CNT, mNavigateCnt);
        }
        if (mReserveCnt > 0) {
            put(LOG_KEY_RESERVE_CNT, mReserveCnt);
        }
        if (mSwitchCityCnt > 0) {
            put(LOG_KEY_SWITCH_CITY_CNT, mSwitchCityCnt);
        }
        // Integer division drops the milliseconds, for example 2500 ms is written as 2 and 999 ms
        // as 0. This entry is written even when no stay was recorded.
        put(LOG_KEY_STAY_DUR, mStayDur / 1000);
    }

    @Override
    public String getSource() {
        return LOG_MODULE_SERVICE_MAP;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }
}
