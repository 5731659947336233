/*
 * Holds an int rate and an int day. Both default to 0 and are set without checks.
 */
package com.dalvafen.http.pojo.user;

/**
 * Ad opening policy.
 */
public class OpenPolicy {

    /**
     * Primitive ints, so an absent rate or day reads as 0, unlike the nullable Integer fields of
     * CloseAdPloyForMoreTimes.Ploy.
     */
    private int rate;
    private int day;

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
