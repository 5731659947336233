/*
 * Aggregates ad-display settings for many ad positions: an int per position, a ConfigDetail and a
 * UserGroupConfigDetail with detailed parameters, a nested AdPositionDetail, and two maps keyed by
 * string. The object is a passive container. Every field is filled through setters or by whatever
 * populates it, and nothing here derives one field from another. toString reports most fields, but
 * splashInsertAd and adPositionDetail do not appear in it.
 */
package com.dalvafen.http.pojo.user;

import java.io.Serializable;
import java.util.HashMap;

public class AdShowDetail implements Serializable {

    /**
     * Each int position field defaults to 0 when never set; the class gives no meaning to
     * particular values.
     */
    private int splashAd;

    private int splashInsertAd;

    public int getSplashInsertAd() {
        return splashInsertAd;
    }

    public void setSplashInsertAd(int splashInsertAd) {
        this.splashInsertAd = splashInsertAd;
    }

    /**
     * Declared among the accessors, but it is an ordinary instance field and is serialized with
     * the others, since AdPositionDetail is itself Serializable.
     */
    private AdPositionDetail adPositionDetail;

    public AdPositionDetail getAdPositionDetail() {
        return adPositionDetail;
    }

    public void setAdPositionDetail(AdPositionDetail adPositionDetail) {
        this.adPositionDetail = adPositionDetail;
    }

    private int devTopBanner;

    private int devBottomBanner;

    private int devNative;

    private int devInterstitial;

    private int devCloudReward;

    private int topDevInteract;

    private int bottomPreInteract;

    private int alarmNative;

    /**
     * ConfigDetail holds one DetailParameter for each position name that has an int field here, so
     * the same position names appear in both objects.
     */
    private ConfigDetail config;

    private UserGroupConfigDetail userGroupConfig;

    /**
     * A two-level map from string keys to string keys to Integer. The class never creates it, so
     * getRatio returns null until a map has been set.
     */
    private HashMap<String, HashMap<String, Integer>> ratio;

    /**
     * Has the same two-level shape as ratio but with DetailParameter leaves. The getter hands back
     * the stored map itself, so edits made through it change this object.
     */
    private HashMap<String, HashMap<String, DetailParameter>> adCustomerParams;

    public int getSplashAd() {
        return splashAd;
    }

    public void setSplashAd(int splashAd) {
        this.splashAd = splashAd;
    }

    public int getDevTopBanner() {
        return devTopBanner;
    }

    public void setDevTopBanner(int devTopBanner) {
        this.devTopBanner = devTopBanner;
    }

    public int getDevBottomBanner() {
        return devBottomBanner;
    }

    public void setDevBottomBanner(int devBottomBanner) {
        this.devBottomBanner = devBottomBanner;
    }

    public int getDevNative() {
        return devNative;
    }

    public void setDevNative(int devNative) {
        this.devNative = devNative;
    }

    public int getDevInterstitial() {
        return devInterstitial;
    }

    public void setDevInterstitial(int devInterstitial) {
        this.devInterstitial = devInterstitial;
    }

    public int getDevCloudReward() {
        return devCloudReward;
    }

    public void setDevCloudReward(int devCloudReward) {
        this.devCloudReward = devCloudReward;
    }

    public int getTopDevInteract() {
        return topDevInteract;
    }

    public void setTopDevInteract(int topDevInteract) {
        this.topDevInteract = topDevInteract;
    }

    public int getBottomPreInteract() {
        return bottomPreInteract;
    }

    public void setBottomPreInteract(int bottomPreInteract) {
        this.bottomPreInteract = bottomPreInteract;
    }

    public int getAlarmNative() {
        return alarmNative;
    }

    public void setAlarmNative(int alarmNative) {
        this.alarmNative = alarmNative;
    }

    public ConfigDetail getConfig() {
        return config;
    }

    public void setConfig(ConfigDetail config) {
        this.config = config;
    }

    public UserGroupConfigDetail getUserGroupConfig() {
        return userGroupConfig;
    }

    public void setUserGroupConfig(UserGroupConfigDetail userGroupConfig) {
        this.userGroupConfig = userGroupConfig;
    }

    public HashMap<String, HashMap<String, Integer>> getRatio() {
        return ratio;
    }

    public void setRatio(HashMap<String, HashMap<String, Integer>> ratio) {
        this.ratio = ratio;
    }

    public HashMap<String, HashMap<String, DetailParameter>> getAdCustomerParams() {
        return adCustomerParams;
    }

    public void setAdCustomerParams(HashMap<String, HashMap<String, DetailParameter>> adCustomerParams) {
        this.adCustomerParams = adCustomerParams;
    }

    /**
     * Concatenates the fields. Nested objects contribute their own toString output, and a null
     * field prints as null.
     */
    @Override
    public String toString() {
        return "AdShowDetail{" +
                "splashAd=" + splashAd +
                ", devTopBanner=" + devTopBanner +
                ", devBottomBanner=" + devBottomBanner +
                ", devNative=" + devNative +
                ", devInterstitial=" + devInterstitial +
                ", devCloudReward=" + devCloudReward +
                ", topDevInteract=" + topDevInteract +
                ", bottomPreInteract=" + bottomPreInteract +
                ", alarmNative=" + alarmNative +
                ", config=" + config +
                ", userGroupConfig=" + userGroupConfig +
                ", ratio=" + ratio +
                ", adCustomerParams=" + adCustomerParams +
                '}';
    }
}
