/*
 * Runs a record search over a time range in seconds, one piece at a time, and collects the found
 * records into a list that ends up in the shared CommonEvent's per-date map. commit splits the
 * range into getSearchTimes intervals and asks the subclass's searchRecord for the first one.
 * Results come back through dispatchRecord with the request code that was passed out. A finish
 * flag moves the search to the next interval. Once none remain, the session closes, detaches from
 * the event, stores its records and reports to the SearchSessionCallback. handleInsertRepeatRecord
 * is offered to subclasses to merge a new record into the list.
 */
package com.dalvafen.bussiness.device.event.base;

import com.dalvafen.bussiness.device.event.EventProperty;
import com.dalvafen.bussiness.device.event.SearchRecordTimeListener;
import com.dalvafen.bussiness.device.event.SearchSession;
import com.dalvafen.bussiness.device.event.SearchSessionCallback;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.bussiness.pojo.RecordInfo;
import com.bravora.commonutils.utils.DateUtil;
import com.bravora.commonutils.utils.Interval;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseSearchSession implements SearchSession {
    private static final String TAG = "BaseSearchV21";
    /**
     * mIsStarted is set once by commit and never cleared, so a session can be committed only once;
     * mIsClosed marks the end by cancel, command failure or completion.
     */
    protected boolean mIsStarted;
    protected boolean mIsClosed;

    protected int mSearchStartTime;
    protected int mSearchEndTime;
    /**
     * Identity of this session's search, taken from the listener's hash; dispatchRecord ignores
     * results carrying any other code.
     */
    protected int mRequestCode;
    protected SearchSessionCallback mCallback;
    protected SearchRecordTimeListener searchRecordTimeListener;
    private CommonEvent mEvent;

    /**
     * Pending intervals; commit and each finished interval take the next one from the front.
     */
    private List<Interval> mSearchIntervals;
    private CommandResultListener mListener;
    /**
     * Raised by subclasses through recordSuccess and compared with getSearchTimes when the search
     * ends.
     */
    private int mSuccessCount;
    /**
     * Found records; handleInsertRepeatRecord casts each entry to RecordInfo and assumes the list
     * is ordered by start time.
     */
    protected List<EventProperty> mRecordList;

    protected BaseSearchSession(CommonEvent event) {
        mEvent = event;

        mRecordList = new ArrayList<>();
    }

    @Override
    public SearchSession from(int time) {
        mSearchStartTime = time;
        return this;
    }

    @Override
    public int getFrom() {
        return mSearchStartTime;
    }

    @Override
    public SearchSession to(int time) {
        mSearchEndTime = time;
        return this;
    }

    @Override
    public SearchSession addListener(SearchSessionCallback callback) {
        mCallback = callback;
        return this;
    }

    @Override
    public SearchSession addListener(SearchRecordTimeListener callback) {
        searchRecordTimeListener = callback;
        return this;
    }

    @Override
    public boolean isClosed() {
        return mIsClosed;
    }

    /**
     * cancel is allowed only between commit and close. It returns -5005 before commit and -5007
     * once closed; otherwise it runs the subclass hook, closes, clears the event's session
     * reference and returns 0.
     */
    @Override
    public int cancel() {
        if (!mIsStarted) {
            return -5005;
        }

        if (mIsClosed) {
            return -5007;
        }

        onSessionCanceled();

        mIsClosed = true;
        mEvent.mSession = null;
        return 0;
    }

    /**
     * Returns -5006 if already committed, -5007 if closed, and otherwise the code that
     * searchRecord returns for the first interval.
     */
    @Override
    public int commit() {
        if (mIsStarted) {
            return -5006;
        }

        if (mIsClosed) {
            return -5007;
        }

        // Marked started before any other work, so a second commit is refused even if this one
        // fails.
        mIsStarted = true;
        mEvent.reset();

        // A non-zero command result closes the session and reports code 2 to the callback;
        // successful results are left to dispatchRecord.
        mListener = (cmd, result, data) -> {
            if (result != 0) {
                mIsClosed = true;

                if (null != mCallback) {
                    mCallback.onSearchResult(mEvent.mCamera, 2);
                }
            }
        };

        mRequestCode = mListener.hashCode();
        // Only a search starting on today's GMT date updates the event's last search start.
        if (DateUtil.isTheSameDay(mSearchStartTime * 1000L, System.currentTimeMillis(), "GMT")) {
            mEvent.mLastSearchStartTimeInSec = mSearchStartTime;
        }

        calcSearchIntervals();

        Interval first = mSearchIntervals.remove(0);
        return searchRecord(first.left, first.right, mRequestCode, mListener);
    }

    /**
     * Splits the range into getSearchTimes intervals. In the general branch the step is span /
     * times with integer division, and the last piece ends at mSearchEndTime so it absorbs the
     * remainder. For example, 0..100 in three gives 0..33, 33..66 and 66..100, with neighbours
     * sharing an edge.
     */
    private void calcSearchIntervals() {
        int times = getSearchTimes();
        int span = mSearchEndTime - mSearchStartTime;

        mSearchIntervals = new ArrayList<>(times);
        if (span != 86399 || times % 2 != 0) {
            int step = span / times;
            for (int i = 0; i < times; i++) {
                int start = mSearchStartTime + step * i;
                int end = start + step;
                if (i == times - 1) {
                    end = mSearchEndTime;
                }
                mSearchIntervals.add(new Interval(start, end));
            }
            return;
        }

        // A whole-day span of 86399 with an even count gets non-overlapping pieces instead. With
        // 2, the step is 43200, giving s..s+43199 and s+43200..s+86399, so the last piece ends
        // exactly at mSearchEndTime.
        int step = 86400 / times;
        int lastTime = mSearchStartTime;
        for (int i = 0; i < times; i++) {
            mSearchIntervals.add(new Interval(lastTime, lastTime + step - 1));
            lastTime += step;
        }
    }

    protected final void recordSuccess() {
        mSuccessCount += 1;
    }

    /**
     * Number of pieces the range is cut into; an override must not return zero, because the span
     * is divided by it.
     */
    protected int getSearchTimes() {
        return 2;
    }

    /**
     * Its return value becomes commit's result; the calls for later intervals ignore it.
     */
    protected abstract int searchRecord(int fromTime, int endTime, int requestCode, CommandResultListener l);

    protected void onSessionCanceled() {
    }

    /**
     * Handles one result from searchRecord. Returns false for another session's request code or
     * while more results are expected, and true when this session is already closed or has just
     * finished its last interval.
     */
    protected final boolean dispatchRecord(int startTime, int endTime, String localStartTime, String localEndTime, int type,
                                           int recFormat, int requestCode, boolean isFinish) {
        if (mRequestCode != requestCode) {
            return false;
        }

        if (mIsClosed) {
            return true;
        }

        if (null != searchRecordTimeListener) {

            searchRecordTimeListener.onSearchRecordTimeCallBack(startTime, endTime, type, recFormat, isFinish ? 1 : 0);
        }

        // 如果完成，则开始请求下一段时间，否则开始记录本地结果
        if (isFinish) {
            // When an interval reports finished, the next one is requested with the same code and
            // listener; with none left, the session finishes.
            if (mSearchIntervals.isEmpty()) {
                onSearchFinished();
            } else {
                Interval interval = mSearchIntervals.remove(0);
                searchRecord(interval.left, interval.right, requestCode, mListener);
                return false;
            }

            return true;
        }

        // A record straddling the start is clipped to the start, and one straddling the end is
        // clipped to the end; one spanning both is clipped at both sides.
        if (startTime < mSearchStartTime && endTime > mSearchStartTime) {
            startTime = mSearchStartTime;
        }
        if (startTime < mSearchEndTime && endTime > mSearchEndTime) {
            endTime = mSearchEndTime;
        }

        // Example: for a search of 100..200, a record 90..150 becomes 100..150 and passes, and
        // 90..210 becomes 100..200. A record 50..80 stays unclipped and fails because it starts
        // before the range; zero-length records fail too.
        if (isValidRecord(startTime, endTime)) {
            Interval interval = genRecordInterval(startTime, endTime);
            addRecordSeg(interval, localStartTime, localEndTime, type);
            markIntervalTime(interval);
        }

        return false;
    }

    /**
     * The event's previous-finish time is stamped only if the event holds records for this date
     * and every interval counted a success. The session then closes and detaches before the result
     * is reported.
     */
    protected void onSearchFinished() {
        if (!mEvent.isEmpty(DateUtil.longToYMdDate(mSearchStartTime)) && mSuccessCount == getSearchTimes()) {
            mEvent.mPreviousSearchFinishTimeInMillis = System.currentTimeMillis();
        }
        mIsClosed = true;
        mEvent.mSession = null;
        callbackSearchResult();
    }

    protected abstract void addRecordSeg(Interval interval, String localStartTime, String localEndTime, int type);

    protected boolean isValidRecord(int startTime, int endTime) {
        return startTime < endTime && startTime >= mSearchStartTime && endTime <= mSearchEndTime;
    }

    protected Interval genRecordInterval(int startTime, int endTime) {
        return new Interval(startTime, endTime);
    }

    /**
     * Zero counts as unset; the event keeps the latest record start seen and widens its overall
     * record interval to cover the new one.
     */
    protected final void markIntervalTime(Interval newRecordInterval) {
        if (mEvent.mMaxStartTime == 0 || newRecordInterval.left > mEvent.mMaxStartTime) {
            mEvent.mMaxStartTime = newRecordInterval.left;
        }
        if (mEvent.mRecInterval.left == 0 || mEvent.mRecInterval.left > newRecordInterval.left) {
            mEvent.mRecInterval.left = newRecordInterval.left;
        }
        if (mEvent.mRecInterval.right == 0 || mEvent.mRecInterval.right < newRecordInterval.right) {
            mEvent.mRecInterval.right = newRecordInterval.right;
        }
    }

    /**
     * Returns true when there is at most one interval or none remain. Otherwise it clears the
     * event's last search start if nothing is stored for this date, requests the next interval and
     * returns false, so the result report is held back.
     */
    private boolean checkWhetherSearchOver() {
        if (getSearchTimes() <= 1 || (mSearchIntervals.isEmpty())) {
            return true;
        }

        if (mEvent.isEmpty(DateUtil.longToYMdDate(mSearchStartTime))) {
            mEvent.mLastSearchStartTimeInSec = 0;
        }
        Interval interval = mSearchIntervals.remove(0);
        searchRecord(interval.left, interval.right, mRequestCode, mListener);
        return false;
    }

    /**
     * Reports 1 when no records were collected and 0 otherwise, after putEvent has stored them.
     */
    private void callbackSearchResult() {
        if (!checkWhetherSearchOver()) {
            return;
        }

        putEvent();

        if (null != mCallback) {
            mCallback.onSearchResult(mEvent.mCamera, mRecordList.isEmpty() ? 1 : 0);
        }
    }

    /**
     * The list is stored under the start date when that date has no entry or an empty one, or when
     * the date is not today in GMT; a non-empty entry for today is left in place.
     */
    protected void putEvent() {
        String date = DateUtil.longToYMdDate(mSearchStartTime);
        Map<String, List<EventProperty>> map = mEvent.getRecordMap();
        if (!map.containsKey(date) || map.get(date).isEmpty()) {
            map.put(date, mRecordList);
        } else if (!DateUtil.isTheSameDay(mSearchStartTime * 1000L, System.currentTimeMillis(), "GMT")) {
            map.put(date, mRecordList);
        }
    }


    /**
     * Merges a new interval of type recType into mRecordList by walking the list from the end.
     * Records starting at or after the new end are skipped, and an adjacent one is kept as
     * nextSeg. The first record ending at or before the new start fixes the insert position just
     * after it, is kept as previousSeg if adjacent, and ends the scan. If no such record is
     * reached, insertPosition stays 0 and the new record goes first.
     */
    protected final void handleInsertRepeatRecord(Interval newRecordInterval, int recType) {
        RecordInfo newRecord = new RecordInfo(newRecordInterval, recType);
        int size = mRecordList.size() - 1;

        int insertPosition = 0;

        List<Integer> splitSegList = null;
        RecordInfo leftSeg = null;
        RecordInfo rightSeg = null;
        RecordInfo nextSeg = null;
        RecordInfo previousSeg = null;
        for (int i = size; i >= 0; i--) {
            RecordInfo record = (RecordInfo) mRecordList.get(i);
            if (record.getStartTime() >= newRecordInterval.right) {
                if (newRecordInterval.isConsequent(record.getStartTime(), record.getEndTime())) {
                    nextSeg = record;
                }
                continue;
            }

            if (record.getEndTime() <= newRecordInterval.left) {
                if (newRecordInterval.isConsequent(record.getStartTime(), record.getEndTime())) {
                    previousSeg = record;
                }
                if (insertPosition == 0) {
                    insertPosition = i + 1;
                }
                break;
            }

            // A record lying wholly inside the new interval is removed, unless it clashes. A
            // clashing record's bounds become split points on newRecord, and its start is
            // remembered so the piece matching it is not inserted again.
            if (newRecordInterval.contain(record.getStartTime(), record.getEndTime())) {
                // A clash means recType differs from the record's type while bit 1 of recType is
                // clear: recType 2 never clashes, while recType 1 clashes with a type-0 record.
                if (recType != record.getType() && (((recType >> 1) & 0x1) != 1)) {// 回放类型与已有记录不一致时，保留完整时间段，切片后再插入
                    if (splitSegList == null) {
                        splitSegList = new ArrayList<>();
                    }
                    splitSegList.add(record.getStartTime());
                    newRecord.addTimePoint(0, record.getEndTime());
                    newRecord.addTimePoint(0, record.getStartTime());
                } else {
                    mRecordList.remove(i);
                }
            } else {
                int result = record.getTimeInterval().getContainPosition(newRecordInterval);
                switch (result) {
                    case 3:// 新记录位于查询记录中间，查询记录拆分为左右两段
                        // In cases 3, 2 and 1 and in the default case, a clash abandons the insert
                        // by returning.
                        if (recType != record.getType() && (((recType >> 1) & 0x1) != 1)) {
                            return;
                        }
                        // Without a clash, the record is cloned: the clone, placed after it,
                        // becomes the right part and the original becomes the left part, and both
                        // are trimmed around the new interval further down.
                        insertPosition = i + 1;
                        rightSeg = record.cloneSelf();
                        mRecordList.add(insertPosition, rightSeg);
                        leftSeg = record;
                        break;
                    case 2:// 新记录包含查询记录的右半部分
                        if (recType != record.getType() && (((recType >> 1) & 0x1) != 1)) {
                            return;
                        }
                        insertPosition = i + 1;
                        leftSeg = record;
                        break;
                    case 1:// 新记录包含查询记录的左半部分
                        if (recType != record.getType() && (((recType >> 1) & 0x1) != 1)) {
                            return;
                        }
                        rightSeg = record;
                        break;
                    case 0:
                        // 新记录与查询记录部分相交
                        if (!newRecordInterval.isCross(record.getStartTime(), record.getEndTime())) {
                            break;
                        }
                        // 截取record.getTimeInterval()的左半部分与newRecordInterval时间段合并插入，或record.getTimeInterval()的右半部分与newRecordInterval合并
                        boolean leftRecord = newRecordInterval.left < record.getEndTime() && newRecordInterval.right >= record.getEndTime();
                        if (recType != record.getType() && (((recType >> 1) & 0x1) != 1)) {// 回放类型与已有记录不一致时，保留完整时间段，切片后再插入
                            if (splitSegList == null) {
                                splitSegList = new ArrayList<>();
                            }
                            splitSegList.add(leftRecord ? newRecord.getStartTime() : record.getStartTime());
                            newRecord.addTimePoint(0, record.getEndTime());
                            newRecord.addTimePoint(0, record.getStartTime());
                            break;
                        }
                        if (leftRecord) {
                            insertPosition = i + 1;
                            leftSeg = record;
                        } else {
                            rightSeg = record;
                        }
                        break;
                    default:
                        if (recType != record.getType() && (((recType >> 1) & 0x1) != 1)) {
                            return;
                        }
                        break;
                }
            }
        }

        // When split points were added, the pieces go in one after another from insertPosition,
        // except those whose start was remembered in splitSegList.
        List<EventProperty> values = newRecord.splitSelf();

        if (values != null) {
            int size3 = values.size();
            for (int index = 0; index < size3; index++) {
                EventProperty splitRecord = values.get(index);
                if (!splitSegList.contains(splitRecord.getStartTime())) {
                    int p = insertPosition + index;
                    if (p >= mRecordList.size()) {
                        mRecordList.add(splitRecord);
                    } else {
                        mRecordList.add(p, splitRecord);
                    }
                }
            }
            return;
        }

        // Overlapped neighbours are trimmed to end at the new start or begin at the new end; in
        // case 3 this turns the original and its clone into the parts before and after the new
        // interval.
        if (leftSeg != null) {
            leftSeg.resizeRightInterval(newRecordInterval.left);
        }
        if (rightSeg != null) {
            rightSeg.resizeLeftInterval(newRecordInterval.right);
        }

        // 先尝试将newRecordInterval合并到左右、前后时间段，如果合并失败，再插入新的时间段为newRecordInterval
        if ((leftSeg != null && leftSeg.addSubSeg(newRecordInterval, recType))
                || (rightSeg != null && rightSeg.addSubSeg(newRecordInterval, recType))
                || (previousSeg != null && previousSeg.addSubSeg(newRecordInterval, recType))
                || (nextSeg != null && nextSeg.addSubSeg(newRecordInterval, recType))) {
            // After one neighbour absorbs the new interval, tried in the order left, right,
            // previous, next, the segment on its left (leftSeg, else previousSeg) tries to absorb
            // the one on its right (rightSeg, else nextSeg). The absorbed segment then leaves the
            // list.
            if (leftSeg != null) {
                if (rightSeg != null) {
                    if (leftSeg.addSeg(rightSeg)) {
                        mRecordList.remove(rightSeg);
                    }
                } else {
                    if (nextSeg != null) {
                        if (leftSeg.addSeg(nextSeg)) {
                            mRecordList.remove(nextSeg);
                        }
                    }
                }
            } else {
                if (previousSeg != null) {
                    if (rightSeg != null) {
                        if (previousSeg.addSeg(rightSeg)) {
                            mRecordList.remove(rightSeg);
                        }
                    } else {
                        if (nextSeg != null) {
                            if (previousSeg.addSeg(nextSeg)) {
                                mRecordList.remove(nextSeg);
                            }
                        }
                    }
                }
            }
            return;
        }
        // No neighbour could absorb the new interval, so it goes in as its own record at the
        // position the scan found.
        mRecordList.add(insertPosition, new RecordInfo(newRecordInterval, recType));
    }
}
