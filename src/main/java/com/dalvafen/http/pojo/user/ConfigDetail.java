/*
 * Maps each ad position to its own DetailParameter. There is one field per position, matching the
 * int position fields of AdShowDetail, and each has a getter and setter. Fields start null, so a
 * caller must check a position's entry before reading parameters from it. toString prints nine of
 * the ten positions; splashInsertAd is not printed.
 */
package com.dalvafen.http.pojo.user;

import java.io.Serializable;

public class ConfigDetail implements Serializable {
    /**
     * Null means no parameters were supplied for this position; the class fills in no defaults.
     */
    private DetailParameter splashAd;

    public DetailParameter getSplashInsertAd() {
        return splashInsertAd;
    }

    public void setSplashInsertAd(DetailParameter splashInsertAd) {
        this.splashInsertAd = splashInsertAd;
    }

    /**
     * Declared after its accessors, which makes no difference to how Java resolves them.
     */
    private DetailParameter splashInsertAd;

    public DetailParameter getSplashAd() {
        return splashAd;
    }

    public void setSplashAd(DetailParameter splashAd) {
        this.splashAd = splashAd;
    }

    /**
     * The remaining positions follow the same pattern. Adding a position needs a field, a getter
     * and setter pair, and, if it should appear in logs, an entry in toString.
     */
    private DetailParameter devTopBanner;
    private DetailParameter devBottomBanner;
    private DetailParameter devNative;
    private DetailParameter devInterstitial;
    private DetailParameter devCloudReward;
    private DetailParameter topDevInteract;
    private DetailParameter bottomPreInteract;
    private DetailParameter alarmNative;

    public DetailParameter getDevTopBanner() {
        return devTopBanner;
    }

    public void setDevTopBanner(DetailParameter devTopBanner) {
        this.devTopBanner = devTopBanner;
    }

    public DetailParameter getDevBottomBanner() {
        return devBottomBanner;
    }

    public void setDevBottomBanner(DetailParameter devBottomBanner) {
        this.devBottomBanner = devBottomBanner;
    }

    public DetailParameter getDevNative() {
        return devNative;
    }

    public void setDevNative(DetailParameter devNative) {
        this.devNative = devNative;
    }

    public DetailParameter getAlarmNative() {
        return alarmNative;
    }

    public void setAlarmNative(DetailParameter alarmNative) {
        this.alarmNative = alarmNative;
    }

    public DetailParameter getDevInterstitial() {
        return devInterstitial;
    }

    public void setDevInterstitial(DetailParameter devInterstitial) {
        this.devInterstitial = devInterstitial;
    }

    public DetailParameter getDevCloudReward() {
        return devCloudReward;
    }

    public void setDevCloudReward(DetailParameter devCloudReward) {
        this.devCloudReward = devCloudReward;
    }

    public DetailParameter getTopDevInteract() {
        return topDevInteract;
    }

    public void setTopDevInteract(DetailParameter topDevInteract) {
        this.topDevInteract = topDevInteract;
    }
    public DetailParameter getBottomPreInteract() {
        return bottomPreInteract;
    }

    public void setBottomPreInteract(DetailParameter bottomPreInteract) {
        this.bottomPreInteract = bottomPreInteract;
    }


    /**
     * Each DetailParameter contributes its own toString output, so one call here prints the full
     * parameter set of every listed position.
     */
    @Override
    public String toString() {
        return "ConfigDetail{" +
                "splashAd=" + splashAd +
                ", devTopBanner=" + devTopBanner +
                ", devBottomBanner=" + devBottomBanner +
                ", devNative=" + devNative +
                ", devInterstitial=" + devInterstitial +
                ", devCloudReward=" + devCloudReward +
                ", topDevInteract=" + topDevInteract +
                ", bottomPreInteract=" + bottomPreInteract +
                ", alarmNative=" + alarmNative +
                '}';
    }
}
