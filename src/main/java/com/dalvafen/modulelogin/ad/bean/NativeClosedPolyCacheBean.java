package com.dalvafen.modulelogin.ad.bean;

/**
 * Cached close policy of native ads: for how many days no native ad is requested after the user
 * closed one, the hit rate of that policy, and whether the server's policy changed since it was
 * cached.
 */
public class NativeClosedPolyCacheBean {

    private int days;
    private int rate;
    private boolean polyChanged;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public boolean isPolyChanged() {
        return polyChanged;
    }

    public void setPolyChanged(boolean polyChanged) {
        this.polyChanged = polyChanged;
    }
}
