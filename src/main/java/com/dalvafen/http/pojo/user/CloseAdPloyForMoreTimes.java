/*
 * Holds a closeTime string and an ordered list of Ploy steps, each a rate and a day. The steps are
 * stored exactly as given, with no sorting or validation.
 */
package com.dalvafen.http.pojo.user;

import java.util.List;

/**
 * Ad policy after the ad was closed several times.
 */
public class CloseAdPloyForMoreTimes {

    /**
     * Kept as text; any parsing into a time value happens elsewhere.
     */
    private String closeTime;
    /**
     * List order is kept as set; nothing here sorts the steps by day.
     */
    private List<Ploy> ploy;

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public List<Ploy> getPloy() {
        return ploy;
    }

    public void setPloy(List<Ploy> ploy) {
        this.ploy = ploy;
    }

    /**
     * One step.
     */
    public static class Ploy {

        /**
         * Boxed Integer, unlike the int fields of OpenPolicy, so null is possible and
         * auto-unboxing a null throws NullPointerException.
         */
        private Integer rate;
        private Integer day;

        public Integer getRate() {
            return rate;
        }

        public void setRate(Integer rate) {
            this.rate = rate;
        }

        public Integer getDay() {
            return day;
        }

        public void setDay(Integer day) {
            this.day = day;
        }
    }
}
