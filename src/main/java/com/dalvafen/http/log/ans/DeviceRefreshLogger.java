/*
 * Logs the device count of a list refresh as the RefreshList event. The upload check is gated by a
 * last-upload time that all instances share and that is kept in HabitCache.
 */
package com.dalvafen.http.log.ans;

import com.dalvafen.http.log.CommonStsLog;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.DateUtil;

@Deprecated
public class DeviceRefreshLogger extends CommonStsLog implements DeviceRefreshLogCollector{

    private int deviceCnt;

    /**
     * Static, so every instance shares the last-upload time; zero means it has not been loaded
     * from HabitCache yet.
     */
    private static long mUploadTime = 0;

    @Override
    public void deviceCnt(int cnt) {
        deviceCnt = cnt;
    }

    @Override
    protected void beforeGenContent() {
        put("DeviceCnt", deviceCnt);
    }

    @Override
    protected boolean verifySelf() {
        if (mUploadTime == 0) {
            mUploadTime = HabitCache.getKeyUploadRefreshListTime();
        }
        // upload at most once per GMT day
        if (!DateUtil.isTheSameDay(mUploadTime, System.currentTimeMillis(), "GMT")) {
            // The new time is stored before deviceCnt is checked, so a negative count still uses
            // up that day's slot.
            mUploadTime = System.currentTimeMillis();
            HabitCache.setKeyUploadRefreshListTime(mUploadTime);
            return deviceCnt >= 0;
        }
        return false;
    }

    @Override
    public boolean isUploaded() {
        return false;
    }

    @Override
    public String getAcceptPlatform() {
        return "ONLY_ANS";
    }

    @Override
    public String getSource() {
        return "RefreshList";
    }
}
