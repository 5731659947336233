/*
 * Holds one channel's locally kept cloud-service state: a free flag, day and hour counts, a start
 * and end time, and the current and last CloudServiceInfo. Every setter stores its argument alone,
 * and nothing recomputes the day or hour counts from the start and end times, so whoever fills the
 * object keeps them consistent. Unlike the other holders here, it is neither Serializable nor a
 * BaseInfo subclass.
 */
package com.dalvafen.http.pojo.cloud;

public class LocalCloudServiceInfo {
    /*  是否免费 */
    private boolean mIsFree;
    /*  服务周期 单位：天 */
    private int mCircleDay;
    /*  当前只剩余时间, 单位：天  */
    private int mCurrentLeftDay;
    /*  总剩余时间 单位: 天    */
    private int mTotalLeftDay;
    /*  当前剩余小时数   */
    private int mCurrentLeftHour;
    /*  当前使用的服务包总天数  */
    private int mUsingPackageTotalDay;
    /*  开通时间  */
    private long mStartTime;
    /*  到期时间 */
    private long mEndTime;
    /*  通道号 */
    private int mChannel;
    /*  当前云服务信息  */
    private CloudServiceInfo mServiceInfo;
    /*  最后的云服务信息  */
    private CloudServiceInfo mLastServiceInfo;

    public boolean isFree() {
        return mIsFree;
    }

    public void setFree(boolean isFree) {
        mIsFree = isFree;
    }

    public int getCircleDay() {
        return mCircleDay;
    }

    public void setCircleDay(int circleDay) {
        mCircleDay = circleDay;
    }

    public int getCurrentLeftDay() {
        return mCurrentLeftDay;
    }

    public void setCurrentLeftDay(int currentLeftDay) {
        mCurrentLeftDay = currentLeftDay;
    }

    public int getTotalLeftDay() {
        return mTotalLeftDay;
    }

    public void setTotalLeftDay(int totalLeftDay) {
        mTotalLeftDay = totalLeftDay;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public int getChannel() {
        return mChannel;
    }

    public void setChannel(int channel) {
        mChannel = channel;
    }

    /**
     * Both service-info getters return the stored reference, which is null until its setter runs;
     * the current and last entries are independent, and setting one never updates the other.
     */
    public CloudServiceInfo getServiceInfo() {
        return mServiceInfo;
    }

    public void setServiceInfo(CloudServiceInfo serviceInfo) {
        mServiceInfo = serviceInfo;
    }

    public CloudServiceInfo getLastServiceInfo() {
        return mLastServiceInfo;
    }

    public void setLastServiceInfo(CloudServiceInfo lastServiceInfo) {
        mLastServiceInfo = lastServiceInfo;
    }

    public int getCurrentLeftHour() {
        return mCurrentLeftHour;
    }

    public void setCurrentLeftHour(int currentLeftHour) {
        mCurrentLeftHour = currentLeftHour;
    }

    public int getUsingPackageTotalDay() {
        return mUsingPackageTotalDay;
    }

    /**
     * The parameter shares the field's name, so this. is what makes the assignment reach the
     * field; without it the parameter would be assigned to itself and the field would stay 0.
     */
    public void setUsingPackageTotalDay(int mUsingPackageTotalDay) {
        this.mUsingPackageTotalDay = mUsingPackageTotalDay;
    }

    @Override
    public String toString() {
        // Lists all eleven fields; string concatenation prints a null service entry as the text
        // null and otherwise calls its toString.
        return "LocalCloudServiceInfo{" +
                "mIsFree=" + mIsFree +
                ", mCircleDay=" + mCircleDay +
                ", mCurrentLeftDay=" + mCurrentLeftDay +
                ", mCurrentLeftHour=" + mCurrentLeftHour +
                ", mTotalLeftDay=" + mTotalLeftDay +
                ", mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                ", mChannel=" + mChannel +
                ", mServiceInfo=" + mServiceInfo +
                ", mLastServiceInfo=" + mLastServiceInfo +
                ", mUsingPackageTotalDay=" + mUsingPackageTotalDay +
                '}';
    }
}
