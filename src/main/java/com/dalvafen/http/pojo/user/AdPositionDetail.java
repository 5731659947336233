/*
 * Groups ad details for two splash positions, each a nested PositionDetail that holds only an int
 * isHit; either position stays null until it is set.
 */
package com.dalvafen.http.pojo.user;

import java.io.Serializable;

public class AdPositionDetail implements Serializable {
    private PositionDetail splashAd;
    private PositionDetail splashInsertAd;

    public PositionDetail getSplashAd() {
        return splashAd;
    }

    public void setSplashAd(PositionDetail splashAd) {
        this.splashAd = splashAd;
    }

    public PositionDetail getSplashInsertAd() {
        return splashInsertAd;
    }

    public void setSplashInsertAd(PositionDetail splashInsertAd) {
        this.splashInsertAd = splashInsertAd;
    }

    public static class PositionDetail implements Serializable {
        /**
         * Stored as an int rather than a boolean, so any value passes through unchanged; it is 0
         * when never set.
         */
        private int isHit;

        public int getIsHit() {
            return isHit;
        }

        public void setIsHit(int isHit) {
            this.isHit = isHit;
        }
    }
}
