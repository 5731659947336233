/*
 * Per-device store of prompt counters and timestamps for two services, cloud and LTE, each kept in
 * its own static nested class. The outer object only links a device id to one CloudPrompt and one
 * LTEPrompt, both null until set. All three classes are plain holders: counts and times change
 * only through setters, and no method here compares or increments them.
 */
package com.bravora.modulemain.pojo;

import java.util.HashMap;
import java.util.List;

public class ServicePromptInfo {

    private String mDevId;
    /**
     * Nested prompt objects are stored by reference, so later changes to one after setCloudPrompt
     * or setLTEPrompt are seen through this object.
     */
    private CloudPrompt mCloudPrompt;
    private LTEPrompt mLTEPrompt;

    public String getDevId() {
        return mDevId;
    }

    public void setDevId(String devId) {
        this.mDevId = devId;
    }

    public CloudPrompt getCloudPrompt() {
        return mCloudPrompt;
    }

    public void setCloudPrompt(CloudPrompt cloudPrompt) {
        this.mCloudPrompt = cloudPrompt;
    }

    public LTEPrompt getLTEPrompt() {
        return mLTEPrompt;
    }

    public void setLTEPrompt(LTEPrompt LTEPrompt) {
        this.mLTEPrompt = LTEPrompt;
    }

    @Override
    public String toString() {
        // A null prompt prints as null; a non-null one uses its nested toString.
        return "ServicePromptInfo{" +
                "mDevId='" + mDevId + '\'' +
                ", mCloudPrompt=" + mCloudPrompt +
                ", mLTEPrompt=" + mLTEPrompt +
                '}';
    }

    /**
     * Holds cloud prompt data as time-and-count pairs for paid-past reminders, free-past reminders
     * and expired notices, plus two maps keyed by an Integer display kind for paid-past reminders.
     */
    public static class CloudPrompt {

        /**
         * Times are longs and counts are ints, all zero on a new object; nothing here sets their
         * units or caps the counts.
         */
        private long mPastPayRemindTime;
        private long mPastFreeRemindTime;
        private long mExpiredShowTime;
        private int mPastPayRemindCount;
        private int mPastFreeRemindCount;
        private int mExpiredShowCount;
        /**
         *  key：动态、横幅、弹框
         *  value: 付费过期
         */
        private HashMap<Integer, Integer> mPastPayRemindCountMap;
        /**
         *  key：动态、横幅、弹框
         *  value: 付费过期
         */
        private HashMap<Integer, List<Long>> mPastPayRemindTimeListMap;

        /**
         * Returns the stored map itself, not a copy, and null if no map was set; callers that edit
         * the lists change this object's state.
         */
        public HashMap<Integer, List<Long>> getPastPayRemindTimeListMap() {
            return mPastPayRemindTimeListMap;
        }

        /**
         * Keeps the caller's map instead of copying it, so later changes made by the caller show
         * up here.
         */
        public void setPastPayRemindTimeListMap(HashMap<Integer, List<Long>> pastPayRemindTimeListMap) {
            this.mPastPayRemindTimeListMap = pastPayRemindTimeListMap;
        }

        /**
         * Like the time-list map, this one is returned by reference and is null until set; a
         * missing key yields null from get, not 0.
         */
        public HashMap<Integer, Integer> getPastPayRemindCountMap() {
            return mPastPayRemindCountMap;
        }

        public void setPastPayRemindCountMap(HashMap<Integer, Integer> pastPayRemindCountMap) {
            this.mPastPayRemindCountMap = pastPayRemindCountMap;
        }

        public long getPastPayRemindTime() {
            return mPastPayRemindTime;
        }

        public void setPastPayRemindTime(long pastPayRemindTime) {
            this.mPastPayRemindTime = pastPayRemindTime;
        }

        public long getPastFreeRemindTime() {
            return mPastFreeRemindTime;
        }

        public void setPastFreeRemindTime(long pastFreeRemindTime) {
            this.mPastFreeRemindTime = pastFreeRemindTime;
        }

        public long getExpiredShowTime() {
            return mExpiredShowTime;
        }

        public void setExpiredShowTime(long expiredShowTime) {
            this.mExpiredShowTime = expiredShowTime;
        }

        public int getPastPayRemindCount() {
            return mPastPayRemindCount;
        }

        public void setPastPayRemindCount(int pastPayRemindCount) {
            this.mPastPayRemindCount = pastPayRemindCount;
        }

        public int getPastFreeRemindCount() {
            return mPastFreeRemindCount;
        }

        public void setPastFreeRemindCount(int pastFreeRemindCount) {
            this.mPastFreeRemindCount = pastFreeRemindCount;
        }

        public int getExpiredShowCount() {
            return mExpiredShowCount;
        }

        public void setExpiredShowCount(int expiredShowCount) {
            this.mExpiredShowCount = expiredShowCount;
        }

        @Override
        public String toString() {
            // Leaves out both maps, so the text shows only the six scalar fields.
            return "CloudPrompt{" +
                    "mPastPayRemindTime=" + mPastPayRemindTime +
                    ", mPastFreeRemindTime=" + mPastFreeRemindTime +
                    ", mExpiredShowTime=" + mExpiredShowTime +
                    ", mPastPayRemindCount=" + mPastPayRemindCount +
                    ", mPastFreeRemindCount=" + mPastFreeRemindCount +
                    ", mExpiredShowCount=" + mExpiredShowCount +
                    '}';
        }
    }

    /**
     * Follows the same time-and-count pattern as CloudPrompt for the LTE service, with one
     * past-reminder pair and one expired-notice pair and no maps.
     */
    public static class LTEPrompt {
        private long mPastRemindTime;
        private long mExpiredShowTime;
        private int mPastRemindCount;
        private int mExpiredShowCount;

        public long getPastRemindTime() {
            return mPastRemindTime;
        }

        public void setPastRemindTime(long pastRemindTime) {
            this.mPastRemindTime = pastRemindTime;
        }

        public long getExpiredShowTime() {
            return mExpiredShowTime;
        }

        public void setExpiredShowTime(long expiredShowTime) {
            this.mExpiredShowTime = expiredShowTime;
        }

        public int getPastRemindCount() {
            return mPastRemindCount;
        }

        public void setPastRemindCount(int pastRemindCount) {
            this.mPastRemindCount = pastRemindCount;
        }

        public int getExpiredShowCount() {
            return mExpiredShowCount;
        }

        public void setExpiredShowCount(int expiredShowCount) {
            this.mExpiredShowCount = expiredShowCount;
        }

        @Override
        public String toString() {
            return "LTEPrompt{" +
                    "mPastRemindTime=" + mPastRemindTime +
                    ", mExpiredShowTime=" + mExpiredShowTime +
                    ", mPastRemindCount=" + mPastRemindCount +
                    ", mExpiredShowCount=" + mExpiredShowCount +
                    '}';
        }
    }
}
