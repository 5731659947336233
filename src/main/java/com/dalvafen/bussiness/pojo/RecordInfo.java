/*
 * Models a record as a time interval of one type, plus optional interior time points kept in
 * ascending order that mark where merged segments join. addSubSeg and addSeg grow the interval
 * when a same-type neighbour touches either end and record the join as a point. The resize methods
 * shrink the interval and drop points that fall outside it, and splitSelf cuts the record back
 * into pieces at its points. A null mTimePoints means there are no points; the list is never left
 * empty.
 */
package com.dalvafen.bussiness.pojo;

import com.google.gson.annotations.Expose;
import com.dalvafen.bussiness.device.event.EventProperty;
import com.bravora.commonutils.utils.Interval;

import java.util.ArrayList;
import java.util.List;

/**
 * 录像信息
 */
public class RecordInfo implements EventProperty {
    /**
     * 录像时间范围
     */
    @Expose
    private Interval mTimeInterval;

    /**
     * 录像类型
     */
    @Expose
    private int mType;

    /**
     * 在列表中的index
     */
    private int mIndex;

    /**
     * 时间点
     */
    private List<Integer> mTimePoints;

    /**
     * 是否人形
     */
    @Expose
    private boolean mIsHumanoidType;

    /**
     * Local wall-clock start as a string; it is only stored here, and CloudRecordInfo parses it.
     */
    private String localStartTime;

    private String localEndTime;

    /**
     * The Interval is kept by reference, so later merges and resizes change the caller's object
     * too.
     */
    public RecordInfo(Interval timeInterval, int type) {
        this.mTimeInterval = timeInterval;
        this.mType = type;
    }

    public void setLocalStartTime(String localStartTime) {
        this.localStartTime = localStartTime;
    }

    @Override
    public String getLocalStartTime(){
        return localStartTime;
    }

    public void setLocalEndTime(String localEndTime) {
        this.localEndTime = localEndTime;
    }

    @Override
    public String getLocalEndTime() {
        return this.localEndTime;
    }

    @Override
    public int getStartTime() {
        return mTimeInterval.left;
    }

    @Override
    public int getEndTime() {
        return mTimeInterval.right;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public int getDuration() {
        return mTimeInterval.getLength();
    }

    @Override
    public List<Integer> getTimePoints() {
        // Returns a copy so callers cannot reorder the stored points; null, not an empty list,
        // when there are none.
        if (mTimePoints != null) {
            return new ArrayList<>(mTimePoints);
        }
        return null;
    }

    @Override
    public int getFinalStartTimePoint() {
        if (mTimePoints != null) {
            // Gives the start of the last joined segment: for [0,30] with points [10,20] this is
            // 20; with no points it is the record's start.
            return mTimePoints.get(mTimePoints.size() - 1);
        }
        return getStartTime();
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    @Override
    public int getIndex() {
        return mIndex;
    }

    /**
     * 获取录像时间范围
     *
     * @return 录像时间范围的副本
     */
    public Interval getTimeInterval() {
        // A copy, so changing the result never moves this record's bounds.
        return new Interval(mTimeInterval);
    }

    /**
     * 改变左区间
     *
     * @param left
     */
    public boolean resizeLeftInterval(int left) {
        // Accepts a new left only in (left, right]. Points are dropped from the front while they
        // are at or below it, relying on ascending order: [0,30] with [10,20], moved to 15,
        // becomes [15,30] with [20].
        if (left > mTimeInterval.right || left <= mTimeInterval.left) {
            return false;
        }

        mTimeInterval.left = left;

        //更新时间点
        if (mTimePoints != null) {
            while (mTimePoints.size() > 0) {
                int first = mTimePoints.get(0);
                if (first <= left) {
                    mTimePoints.remove(0);
                } else {
                    break;
                }
            }

            // Resetting to null keeps the "null means none" rule; getFinalStartTimePoint would
            // fail on an empty list.
            if (mTimePoints.isEmpty()) {
                mTimePoints = null;
            }
        }

        return true;
    }

    /**
     * 改变右区间
     *
     * @param right
     */
    public boolean resizeRightInterval(int right) {
        // Accepts a new right only in [left, right): [0,30] with [10,20], moved to 12, becomes
        // [0,12] with [10].
        if (right < mTimeInterval.left || right >= mTimeInterval.right) {
            return false;
        }

        mTimeInterval.right = right;

        //更新时间点
        if (mTimePoints != null) {
            for (int i = mTimePoints.size() - 1; i >= 0; i--) {
                int last = mTimePoints.get(i);
                if (last >= right) {
                    mTimePoints.remove(i);
                } else {
                    break;
                }
            }

            if (mTimePoints.isEmpty()) {
                mTimePoints = null;
            }
        }

        return true;
    }

    /**
     * 添加同类型片
     *
     * @param intervalSeg 时间区间
     * @param type        同类型
     */
    public final boolean addSubSeg(Interval intervalSeg, int type) {
        if (type != mType) {
            return false;
        }

        //判断两个区间是否相邻或包含
        if (isNext(intervalSeg.left)) {//从右边延伸
            mTimeInterval.right = intervalSeg.right;

            addTimePoint(-1, intervalSeg.left);
            return true;
        } else if (isFirst(intervalSeg.right)) {//从左边延伸
            // Mirrors the right-hand case; the join point goes first in the list.
            mTimeInterval.left = intervalSeg.left;

            addTimePoint(0, intervalSeg.right);
            return true;
        } else if (isContains(intervalSeg)) {
            mTimeInterval.left = intervalSeg.left;
            mTimeInterval.right = intervalSeg.right;
            return true;
        }
        return false;
    }

    /**
     * 添加录像数据
     *
     * @param recordSeg
     */
    public final boolean addSeg(RecordInfo recordSeg) {
        if (recordSeg.getType() != mType) {
            return false;
        }

        //判断两个区间是否相邻
        if (isNext(recordSeg.getStartTime())) {//从右边延伸
            mTimeInterval.right = recordSeg.getEndTime();

            addTimePoint(-1, recordSeg.getStartTime());

            List<Integer> segTimePoints = recordSeg.getTimePoints();
            if (segTimePoints != null) {
                mTimePoints.addAll(segTimePoints);
            }
            return true;
        } else if (isFirst(recordSeg.getEndTime())) {//从左边延伸
            mTimeInterval.left = recordSeg.getStartTime();

            addTimePoint(0, recordSeg.getEndTime());

            List<Integer> segTimePoints = recordSeg.getTimePoints();
            if (segTimePoints != null) {
                // The other record's points go before the join: [10,20] plus [0,10] with [5] gives
                // [0,20] with [5,10].
                mTimePoints.addAll(0, segTimePoints);
            }
            return true;
        }
        return false;
    }

    /**
     * 添加时间点
     *
     * @param timePoint 时间点
     */
    public void addTimePoint(int position, int timePoint) {
        // Bounds themselves are never stored as points. A negative position appends; callers must
        // choose positions that keep the ascending order, as nothing here sorts.
        if (timePoint > mTimeInterval.left && timePoint < mTimeInterval.right) {
            if (mTimePoints == null) {
                mTimePoints = new ArrayList<>();
            }
            if (position >= 0) {
                mTimePoints.add(position, timePoint);
            } else {
                mTimePoints.add(timePoint);
            }
        }
    }

    private boolean isNext(int startTime) {
        // Adjacency allows a one-unit gap: with right 10, a start of 10 or 11 counts.
        return (startTime == mTimeInterval.right || startTime == mTimeInterval.right + 1);
    }

    private boolean isFirst(int endTime) {
        return (endTime == mTimeInterval.left || endTime == mTimeInterval.left - 1);
    }

    private boolean isContains(Interval intervalSeg) {
        return (intervalSeg.left < mTimeInterval.left && intervalSeg.right > mTimeInterval.right);
    }

    @Override
    public List<EventProperty> splitSelf() {
        List<EventProperty> splitList = null;
        if (mTimePoints != null) {
            //带有时间点，拆分自身
            int count = mTimePoints.size() + 2;
            int[] splitTimePoints = new int[count];
            splitTimePoints[0] = mTimeInterval.left;
            for (int i = 0; i < mTimePoints.size(); i++) {
                splitTimePoints[i + 1] = mTimePoints.get(i);
            }
            splitTimePoints[mTimePoints.size() + 1] = mTimeInterval.right;

            //生成拆分结果
            splitList = new ArrayList<>();
            for (int i = 0; i < count - 1; i++) {
                RecordInfo record = new RecordInfo(new Interval(splitTimePoints[i], splitTimePoints[i + 1]), mType);
                splitList.add(record);
            }
        }
        return splitList;
    }

    @Override
    public boolean isHumanoidType() {
        return mIsHumanoidType;
    }

    public void setHumanoidType(boolean humanoidType) {
        mIsHumanoidType = humanoidType;
    }

    public RecordInfo cloneSelf() {
        // Copies the interval and the point list so the clone can be resized independently; index,
        // humanoid flag and local time strings are not carried over.
        RecordInfo clone = new RecordInfo(getTimeInterval(), mType);
        if (mTimePoints != null) {
            clone.mTimePoints = new ArrayList<>(mTimePoints);
        }
        return clone;
    }
}
