/*
 * Reports the do-not-disturb duration in minutes under the key Time. Unless Time received a
 * positive value, upload returns false without committing, so zero or negative minutes are never
 * sent this way.
 */
package com.dalvafen.http.log.ans;

public class AlarmNotDisturbLogger extends CommonANSLogger implements AlarmNotDisturbCollector {

    // 免打扰中时间，单位 分钟
    private int mTimeInMin;

    @Override
    protected boolean verifySelf() {
        return mTimeInMin > 0;
    }

    @Override
    public void Time(int timeInMin) {
        mTimeInMin = timeInMin;
    }

    @Override
    protected void beforeGenContent() {
        super.beforeGenContent();
        put("Time", mTimeInMin);
    }

    @Override
    public String getSource() {
        return "Alarm_not_disturb";
    }
}
