/*
 * Keeps a device's recorded events grouped by day, answers time lookups over them, and loads a
 * monthly record schedule from the bound camera. Records live in a TreeMap from day key to list.
 * Every lookup flattens the map in key order into one list and binary-searches it, so the records
 * must stay ascending by start time across that order. loadRecordSchedule needs bindCamera first,
 * and a successful session parses the camera's record-date JSON into one-day intervals for
 * getRecordSchedule. After clear, initRecordMap must run again before getRecordMap returns a map.
 */
package com.dalvafen.bussiness.device.event.base;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.Events;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.pojo.RecordInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.Interval;
import com.bravora.commonutils.utils.JAGson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public abstract class CommonEvent implements Events {

    /**
     * Seconds in a day (86400); used as the length of each schedule entry and as the step between
     * days of a bitmask.
     */
    protected static final int DURATION_OF_DAY_IN_SEC = 24 * 3600;

    protected Interval mRecInterval;
    protected long mPreviousSearchFinishTimeInMillis;
    protected int mLastSearchStartTimeInSec;
    protected int mMaxStartTime;
    protected MonitorCamera mCamera;

    /**
     * One-day intervals built from the schedule bitmasks; the list is created at the first set bit
     * and is only ever appended to.
     */
    protected List<EventProperty> mRecordScheduleList;
    /**
     * Set only after a session succeeds with options present; nothing in this class clears it, so
     * later loads return at once.
     */
    protected boolean mIsRecordScheduleLoaded;

    /**
     * Day key to that day's records; being a TreeMap, flattening follows key order. Null until
     * initRecordMap runs, and again after clear.
     */
    private Map<String, List<EventProperty>> mRecordMap;

    protected SearchSession mSession ;

    public CommonEvent() {
        mRecInterval = new Interval();
    }

    /**
     * Zeroes only mMaxStartTime and mRecInterval; the record map and the loaded schedule are kept.
     */
    protected void reset(){
        mMaxStartTime = 0;
        mRecInterval.left = 0;
        mRecInterval.right = 0;
    }

    @Override
    public void bindCamera(MonitorCamera camera) {
        mCamera = camera;
    }

    @Override
    public SearchSession getExistSession() {
        return mSession;
    }


    /**
     * With no argument every day is checked, with one argument only that day; null and empty both
     * count as empty, and arguments after the first are ignored.
     */
    @Override
    public boolean isEmpty(String... date) {
        if (date.length == 0) {
            return getRecordList() == null || getRecordList().isEmpty();
        }

        return getRecordList(date) == null || getRecordList(date).isEmpty();
    }

    @Override
    public boolean hasRecordFoundInXSecond(int searchStartTimeInSec, int second) {
        long currentTime = System.currentTimeMillis();
        return mLastSearchStartTimeInSec == searchStartTimeInSec
                && (currentTime - mPreviousSearchFinishTimeInMillis) < second * 1000;
    }

    @Override
    public Map<String, List<EventProperty>> getRecordMap() {
        return mRecordMap;
    }

    @Override
    public void initRecordMap() {
        if (null == mRecordMap) {
            mRecordMap = new TreeMap<>();
        }
    }

    /**
     * Always returns a new list, so callers can change it without touching the map. With no
     * argument the day lists are joined in key order. Null comes back when the map is null, when
     * it is empty, or when the given day has no entry, but a map holding only empty lists gives an
     * empty list.
     */
    @Override
    public List<EventProperty> getRecordList(String... day) {
        if (day.length == 0) {
            if (null != mRecordMap && !mRecordMap.isEmpty()) {
                List<EventProperty> eventProperties = new ArrayList<>();
                for (List<EventProperty> list : mRecordMap.values()) {
                    if (list != null && !list.isEmpty()) {
                        eventProperties.addAll(list);
                    }
                }

                return eventProperties;
            }
        } else {
            if (null != mRecordMap) {
                List<EventProperty> list = mRecordMap.get(day[0]);
                if (null != list) {
                    return new ArrayList<>(list);
                }
            }
        }
        return null;
    }

    @Override
    public boolean isExistInMap(String day) {
        return null != mRecordMap && null != mRecordMap.get(day)
                && !mRecordMap.get(day).isEmpty();
    }

    /**
     * Returns the record whose start..end range contains startTime, or null.
     */
    @Override
    public EventProperty find(int startTime) {
        List<EventProperty> recordList = getRecordList();
        if (null == recordList || recordList.isEmpty()) {
            return null;
        }
        return find(0, recordList.size() - 1, startTime, false, 0);
    }

    /**
     * Like find, but when no record contains startTime it falls back to the first record starting
     * later, as long as that record starts on the same GMT day.
     */
    @Override
    public EventProperty findNext(int startTime) {
        List<EventProperty> recordList = getRecordList();
        if (null == recordList || recordList.isEmpty()) {
            return null;
        }
        return find(0, recordList.size() - 1, startTime, true, 0);

    }

    /**
     * Collects, in ascending order, the run of neighbouring records around startTime for which
     * interval.isCross holds against the window [startTime - massLength, startTime + massLength];
     * e.g. startTime 1000 and massLength 60 give 940..1060. The forward scan starts at the
     * findNext hit and the backward scan just before it, and each stops at the first record
     * outside the window.
     */
    @Override
    public List<EventProperty> find(int startTime, int massLength) {
        List<EventProperty> result = new ArrayList<>();
        List<EventProperty> recordList = getRecordList();
        if (null == recordList || recordList.isEmpty()) {
            return result;
        }
        Interval interval = new Interval(startTime - massLength, startTime + massLength);
        EventProperty find = findNext(startTime);
        int backFindIndex;
        if (null != find) {
            // 向上瞭望数据
            for (int lookForwardIndex = find.getIndex(); lookForwardIndex < recordList.size(); lookForwardIndex++) {
                EventProperty lookForward = recordList.get(lookForwardIndex);
                if (!interval.isCross(lookForward.getStartTime(), lookForward.getEndTime())) {
                    break;
                }
                result.add(lookForward);
            }
            // getIndex is valid here because the private find stored the flattened position on
            // every record it probed.
            backFindIndex = find.getIndex() - 1;
        } else {
            // No record found on the same day at or after startTime, so the backward scan starts
            // from the last record that begins at or before startTime.
            backFindIndex = recordList.size() - 1;
            while (backFindIndex >= 0 && recordList.get(backFindIndex).getStartTime() > startTime) {
                backFindIndex--;
            }
        }
        // 向下查找数据
        for (; backFindIndex >= 0; backFindIndex--) {
            EventProperty backFind = recordList.get(backFindIndex);
            if (!interval.isCross(backFind.getStartTime(), backFind.getEndTime())) {
                break;
            }
            // Inserting at the front keeps the result ascending while scanning backwards.
            result.add(0, backFind);
        }

        return result;
    }

    /**
     * Mode 1 matches an exact start time, mode 2 an exact end time, any other value the inclusive
     * range; there is no same-day fallback.
     */
    @Override
    public EventProperty findWithMode(int startTime, int mode) {
        List<EventProperty> recordList = getRecordList();
        if (null == recordList || recordList.isEmpty()) {
            return null;
        }
        return find(0, recordList.size() - 1, startTime, false, mode);
    }

    /**
     * Binary search over the flattened list within [start, end]. Each probed record gets its
     * position through setIndex, which find(int, int) reads back. A match returns at once;
     * otherwise the search moves left when the probed record starts after startTime and right in
     * every other case.
     */
    private EventProperty find(int start, int end, int startTime, boolean isFindNext, int mode) {
        if (start > end) {
            return null;
        }
        int next = start;
        int middle;
        EventProperty middleData;
        // nearest record found so far that starts after the target time
        EventProperty nextData = null;
        while (next <= end) {
            middle = (next + end) / 2;
            middleData = getRecordList().get(middle);
            ((RecordInfo) middleData).setIndex(middle);
            if (isFindingMatch(startTime, middleData.getStartTime(), middleData.getEndTime(), mode)) {
                return middleData;
            } else if (middleData.getStartTime() > startTime) {
                end = middle - 1;
                // Each left move probes an earlier record, so nextData ends as the leftmost probed
                // record starting after startTime.
                nextData = middleData;
                continue;
            }
            next = middle + 1;
        }
        if (isFindNext && null != nextData) {
            // Times are in seconds, hence the 1000L scaling; a later record on a different GMT day
            // is not returned.
            if (DateUtil.isTheSameDay(nextData.getStartTime() * 1000L, ((long) startTime) * 1000L, "GMT")) {
                return nextData;
            }
        }
        return null;
    }

    /**
     * The default case is inclusive at both ends: a record 100..200 matches targets 100, 150 and
     * 200.
     */
    private static boolean isFindingMatch(int targetTime, int startTime, int endTime, int mode) {
        boolean result;
        switch (mode) {
            case 1:
                result = targetTime == startTime;
                break;
            case 2:
                result = targetTime == endTime;
                break;
            default:
                result = startTime <= targetTime && targetTime <= endTime;
        }

        return result;
    }

    @Override
    public void clear() {
        mRecordMap = null;
    }

    @Override
    public boolean isRecordScheduleLoaded() {
        return mIsRecordScheduleLoaded;
    }

    /**
     * Asks the camera for the record dates of its channel from a start month up to now, parses
     * them once, and reports the session code to callback. A call after a successful load reports
     * 0 without opening a new session.
     */
    @Override
    public void loadRecordSchedule(final SearchSessionCallback callback) {
        if (mIsRecordScheduleLoaded) {// 避免重新加载数据
            callback.onSearchResult(mCamera, 0);
            return;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        int currentMonth = calendar.get(Calendar.MONTH);
        // MONTH is zero-based, so this holds for every month except December (11). For example,
        // month 4 moves to the first day of month 4 of the previous year, while December moves to
        // the first day of January of the same year.
        if ((currentMonth - 11) < 0) {
            calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 1);
            calendar.set(Calendar.MONTH, currentMonth);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        } else {
            calendar.set(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Midnight GMT of that first day, as epoch seconds.
        int startTime = (int) (calendar.getTimeInMillis() / 1000L);

        long offset = TimeZone.getDefault().getRawOffset();// 本地和UTC时间差
        // The current time shifted by the raw zone offset, which leaves out daylight saving, so
        // the end bound is local wall-clock time read as seconds.
        int endTime = (int) ((System.currentTimeMillis() + offset) / 1000);
        // The session uses the password, closes after it finishes and times out after 20000 ms;
        // the listener runs when the session reports back.
        mCamera.getOptions().newGetSession().usePassword().closeAfterFinish()
                .setTimeout(20 * 1000)
                .appendRecordInfo(mCamera.getChannel(), startTime, endTime)
                .addListener((device, code, arg1, arg2) -> {/*on success*/
                    if (code == 0) {
                        // Marked as loaded only when options are available; the callback always
                        // receives the result code.
                        Options options = mCamera.getOptions();
                        if (null != options) {
                            mIsRecordScheduleLoaded = true;
                            String recordScheduleInfoData = options.getRecordDateInfo();
                            parseRecordScheduleData(recordScheduleInfoData);
                        }
                    }
                    if (null != callback) {
                        callback.onSearchResult(mCamera, code);
                    }
                })
                .commit();
    }

    @Override
    public List<EventProperty> getRecordSchedule() {
        // A copy of the parsed schedule, or null when no set bit was ever parsed.
        if (null != mRecordScheduleList) {
            return new ArrayList<>(mRecordScheduleList);
        }
        return null;
    }

    /**
     * Returns the end time of the last record in the flattened or single-day list, which is the
     * latest only while records stay ascending; -1 when there is none.
     */
    @Override
    public int getRecordMaxEndTime(String... day) {
        List<EventProperty> recordScheduleList = getRecordList(day);
        if (null != recordScheduleList && !recordScheduleList.isEmpty()) {
            EventProperty last = recordScheduleList.get(recordScheduleList.size() - 1);
            return last.getEndTime();
        }
        return -1;
    }

    /**
     * Expects a JSON array of per-channel entries, and only the bound camera's channel is used.
     * Each day string holds a year-month before its last '-' and a hex day mask after it.
     */
    private void parseRecordScheduleData(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        List<RemoteInfo.RecordScheduleDateInfoClass> recordScheduleList = JAGson.getInstance().fromJson(data, new TypeToken<List<RemoteInfo.RecordScheduleDateInfoClass>>() {
        }.getType());
        if (recordScheduleList != null && !recordScheduleList.isEmpty()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            for (RemoteInfo.RecordScheduleDateInfoClass infoClass : recordScheduleList) {
                if (infoClass.getChnNum() != mCamera.getChannel()) {
                    continue;
                }
                String[] recordDays = infoClass.getRecordDay();
                if (recordDays == null || recordDays.length == 0) {
                    continue;
                }
                for (String recordDay : recordDays) {
                    long dayIndicate = parseDayIndicateValue(recordDay);
                    int firstDayStartTime = parseStartTimeInSecOfMonth(recordDay, format);
                    // Skips a month when its mask has no set bit or its first day parsed to 0 or
                    // is not after the epoch.
                    if (dayIndicate == 0 || firstDayStartTime <= 0) {
                        continue;
                    }
                    // Bit i marks day i + 1 of the month: mask 0x5 sets bits 0 and 2, giving days
                    // 1 and 3, which start at firstDayStartTime and firstDayStartTime + 172800.
                    for (int i = 0; i < 32; i++) {
                        if ((byte) ((dayIndicate >> i) & 1) == 1) {
                            int startTime = firstDayStartTime + i * DURATION_OF_DAY_IN_SEC;
                            if (null == mRecordScheduleList) {
                                mRecordScheduleList = new ArrayList<>();
                            }
                            // An inclusive interval over the whole day, ending one second before
                            // the next day starts.
                            Interval interval = new Interval(startTime, startTime + DURATION_OF_DAY_IN_SEC - 1);
                            mRecordScheduleList.add(new RecordInfo(interval, 0));
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the text after the last '-', upper-cased and with an optional 0X prefix removed, as
     * base 16, and returns 0 for a null string or one with no '-'. Integer.parseInt throws
     * NumberFormatException for text that is not hex or is above 7FFFFFFF, and that exception is
     * not caught here.
     */
    private static long parseDayIndicateValue(String recordDay) {
        long dayIndicate = 0;
        if (null != recordDay && recordDay.contains("-")) {
            //当月第几天有录像
            String indicateStr = recordDay.toUpperCase().substring(recordDay.lastIndexOf("-") + 1);
            if (indicateStr.startsWith("0X")) {
                indicateStr = indicateStr.substring(2);
            }
            dayIndicate = Integer.parseInt(indicateStr, 16);
        }
        return dayIndicate;
    }

    /**
     * Replaces the part after the last '-' with 01 and parses the result as yyyy-MM-dd. Returns
     * the epoch seconds of that day's midnight, or 0 on ParseException. recordDay must contain
     * '-'.
     */
    private static int parseStartTimeInSecOfMonth(String recordDay, SimpleDateFormat format) {
        //本月的第一天时间戳
        String dateOfFirstDay = recordDay.substring(0, recordDay.lastIndexOf("-")) + '-' + "01";
        long startTime;
        try {
            // Sets the shared format to GMT on every call, so every parsed month is read in GMT.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = format.parse(dateOfFirstDay);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            startTime = calendar.getTimeInMillis() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return (int) startTime;
    }
}
