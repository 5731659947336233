package com.dalvafen.http.pojo.user;

import java.util.List;

/**
 * Ad policy after the ad was closed several times.
 */
public class CloseAdPloyForMoreTimes {

    private String closeTime;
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
}
