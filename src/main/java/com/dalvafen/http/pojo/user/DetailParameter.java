/*
 * Holds the parameters for one ad position: families of string identifiers such as appid, spid,
 * nbid and inid, each with a bare form and suffixed variants, plus numeric limits, a device set,
 * icon data, a NoAdConfig and two policy lists. Values are set field by field, and most accessors
 * simply pass values through. The exceptions are getDeviceBlackStatus, which turns null into 1,
 * and interstitialPloy, which starts at 2. Two primitive fields carry NoMergerStatus, and what
 * that annotation does depends on the code that reads it.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.annotation.NoMergerStatus;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

public class DetailParameter implements Serializable {
    /**
     * Each identifier family has a bare field and suffixed variants, and no getter falls back to
     * another field. A missing suffixed value therefore stays null even when the bare value
     * exists.
     */
    private String appid;
    private String appid_gdt;
    private String appid_ks;
    private String appid_bd;
    private String appid_tt;
    private String appname_tt;
    private String appkey;
    private String spid;
    private String spid_gdt;
    private String spid_ks;
    private String spid_bd;
    private String spid_tt;
    private String nbid;
    private String nbid_gdt;
    private String nbid_ks;
    private String nbid_bd;
    private String nbid_tt;
    private String inid;
    private String inid_gdt;
    private String inid_ks;
    private String inid_bd;
    private String inid_tt;
    /**
     * reid has no suffixed variants, unlike the four families above.
     */
    private String reid;
    private String sp_src;
    /**
     * The Integer fields from here on stay null when absent instead of defaulting to 0, so
     * unboxing one into an int without a null check throws NullPointerException.
     */
    private Integer bigSmallImg;
    private Integer limitNum;
    private Integer ecpm;
    private Integer noDeviceIsGetAd;
    private Integer payCloudIsGetAd;
    /**
     * As a Set, it stores a repeated device entry only once. The setter keeps the caller's set
     * object, so later changes to that set show here.
     */
    private Set<String> deviceBlackList; //添加可跳过广告的设备
    private Integer deviceBlackStatus; //判断设备是否在白名单内1-在白名单，0不在
    private String icon;//广告显示icon
    private String iconRedirectUri;//跳转图标的地址
    /**
     * This annotation marks adFormats and interstitialPloy, the only primitive int fields in the
     * class.
     */
    @NoMergerStatus
    private int adFormats; //判断广告是否匹配平台屏蔽

    /**
     * These accessors sit above the noAdConfig field, which is declared below next to
     * timeInterval.
     */
    public NoAdConfig getNoAdConfig() {
        return noAdConfig;
    }

    public void setNoAdConfig(NoAdConfig noAdConfig) {
        this.noAdConfig = noAdConfig;
    }

    /**
     * This class fixes no unit for timeInterval, and the field stays null when absent.
     */
    private Integer timeInterval;
    private NoAdConfig noAdConfig;
    /**
     * Unlike the Integer fields, this primitive is set to 2 at construction, so a value that is
     * never set reads 2, not null or 0.
     */
    @NoMergerStatus
    private int interstitialPloy = 2;
    //插屏广告的策略
    private Integer closeAdPloy; // 开屏广告策略，接口返回
    private Integer openAdInterval; // 开屏广告展示超时时间或间隔天数，接口返回
    private List<CloseAdPloyForMoreTimes> closeAdPloyForMoreTimes; // 多次策略时、本日展示次数接口返回
    private List<OpenPolicy> openPolicy; // 随机策略时，超时时间以及该超时时间下出现概率接口返回

    public Integer getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(Integer timeInterval) {
        this.timeInterval = timeInterval;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getNbid() {
        return nbid;
    }

    public void setNbid(String nbid) {
        this.nbid = nbid;
    }

    public String getAppid_gdt() {
        return appid_gdt;
    }

    public void setAppid_gdt(String appid_gdt) {
        this.appid_gdt = appid_gdt;
    }

    public String getAppid_ks() {
        return appid_ks;
    }

    public void setAppid_ks(String appid_ks) {
        this.appid_ks = appid_ks;
    }

    public String getAppid_bd() {
        return appid_bd;
    }

    public void setAppid_bd(String appid_bd) {
        this.appid_bd = appid_bd;
    }

    public String getAppid_tt() {
        return appid_tt;
    }

    public void setAppid_tt(String appid_tt) {
        this.appid_tt = appid_tt;
    }

    public String getAppname_tt() {
        return appname_tt;
    }

    public void setAppname_tt(String appname_tt) {
        this.appname_tt = appname_tt;
    }

    public String getSpid_gdt() {
        return spid_gdt;
    }

    public void setSpid_gdt(String spid_gdt) {
        this.spid_gdt = spid_gdt;
    }

    public String getSpid_ks() {
        return spid_ks;
    }

    public void setSpid_ks(String spid_ks) {
        this.spid_ks = spid_ks;
    }

    public String getSpid_bd() {
        return spid_bd;
    }

    public void setSpid_bd(String spid_bd) {
        this.spid_bd = spid_bd;
    }

    public String getSpid_tt() {
        return spid_tt;
    }

    public void setSpid_tt(String spid_tt) {
        this.spid_tt = spid_tt;
    }

    public String getNbid_gdt() {
        return nbid_gdt;
    }

    public void setNbid_gdt(String nbid_gdt) {
        this.nbid_gdt = nbid_gdt;
    }

    public String getNbid_ks() {
        return nbid_ks;
    }

    public void setNbid_ks(String nbid_ks) {
        this.nbid_ks = nbid_ks;
    }

    public String getNbid_bd() {
        return nbid_bd;
    }

    public void setNbid_bd(String nbid_bd) {
        this.nbid_bd = nbid_bd;
    }

    public String getNbid_tt() {
        return nbid_tt;
    }

    public void setNbid_tt(String nbid_tt) {
        this.nbid_tt = nbid_tt;
    }

    public String getInid() {
        return inid;
    }

    public void setInid(String inid) {
        this.inid = inid;
    }

    public String getInid_gdt() {
        return inid_gdt;
    }

    public void setInid_gdt(String inid_gdt) {
        this.inid_gdt = inid_gdt;
    }

    public String getInid_ks() {
        return inid_ks;
    }

    public void setInid_ks(String inid_ks) {
        this.inid_ks = inid_ks;
    }

    public String getInid_bd() {
        return inid_bd;
    }

    public void setInid_bd(String inid_bd) {
        this.inid_bd = inid_bd;
    }

    public String getInid_tt() {
        return inid_tt;
    }

    public void setInid_tt(String inid_tt) {
        this.inid_tt = inid_tt;
    }

    public String getReid() {
        return reid;
    }

    public void setReid(String reid) {
        this.reid = reid;
    }

    public String getSp_src() {
        return sp_src;
    }

    public void setSp_src(String sp_src) {
        this.sp_src = sp_src;
    }

    public Integer getBigSmallImg() {
        return bigSmallImg;
    }

    public void setBigSmallImg(Integer bigSmallImg) {
        this.bigSmallImg = bigSmallImg;
    }

    public Integer getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(Integer limitNum) {
        this.limitNum = limitNum;
    }

    public Integer getEcpm() {
        return ecpm;
    }

    public void setEcpm(Integer ecpm) {
        this.ecpm = ecpm;
    }

    public Integer getNoDeviceIsGetAd() {
        return noDeviceIsGetAd;
    }

    public void setNoDeviceIsGetAd(Integer noDeviceIsGetAd) {
        this.noDeviceIsGetAd = noDeviceIsGetAd;
    }

    public Integer getPayCloudIsGetAd() {
        return payCloudIsGetAd;
    }

    public void setPayCloudIsGetAd(Integer payCloudIsGetAd) {
        this.payCloudIsGetAd = payCloudIsGetAd;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconRedirectUri() {
        return iconRedirectUri;
    }

    public void setIconRedirectUri(String iconRedirectUri) {
        this.iconRedirectUri = iconRedirectUri;
    }

    public Set<String> getDeviceBlackList() {
        return deviceBlackList;
    }

    public void setDeviceBlackList(Set<String> deviceBlackList) {
        this.deviceBlackList = deviceBlackList;
    }

    public int getAdFormats() {
        return adFormats;
    }

    public void setAdFormats(int adFormats) {
        this.adFormats = adFormats;
    }

    /**
     * Returns 1 when the boxed value is null, so an absent status reads the same as an explicit 1.
     * For example, a field that was never set returns 1, while one set to 0 returns 0.
     */
    public int getDeviceBlackStatus() {

        return deviceBlackStatus == null ? 1 : deviceBlackStatus;
    }

    /**
     * Accepts null, which brings back the default of 1 seen by the getter.
     */
    public void setDeviceBlackStatus(Integer deviceBlackStatus) {
        this.deviceBlackStatus = deviceBlackStatus;
    }

    /**
     * Returns 2 unless a setter or the populating code has changed it.
     */
    public int getInterstitialPloy() {
        return interstitialPloy;
    }

    public void setInterstitialPloy(int interstitialPloy) {
        this.interstitialPloy = interstitialPloy;
    }

    public Integer getCloseAdPloy() {
        return closeAdPloy;
    }
    public void setCloseAdPloy(Integer closeAdPloy) {
        this.closeAdPloy = closeAdPloy;
    }
    public Integer getOpenAdInterval() {
        return openAdInterval;
    }

    public void setOpenAdInterval(Integer openAdInterval) {
        this.openAdInterval = openAdInterval;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<CloseAdPloyForMoreTimes> getCloseAdPloyForMoreTimes() {
        return closeAdPloyForMoreTimes;
    }

    public void setCloseAdPloyForMoreTimes(List<CloseAdPloyForMoreTimes> closeAdPloyForMoreTimes) {
        this.closeAdPloyForMoreTimes = closeAdPloyForMoreTimes;
    }

    public List<OpenPolicy> getOpenPolicy() {
        return openPolicy;
    }
    public void setOpenPolicy(List<OpenPolicy> openPolicy) {
        this.openPolicy = openPolicy;
    }
    /**
     * Prints every field except closeAdPloyForMoreTimes and openPolicy. noAdConfig and the device
     * set use their own toString, and a null string field prints as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "DetailParameter{" +
                "appid='" + appid + '\'' +
                ", appid_gdt='" + appid_gdt + '\'' +
                ", appid_ks='" + appid_ks + '\'' +
                ", appid_bd='" + appid_bd + '\'' +
                ", appid_tt='" + appid_tt + '\'' +
                ", appname_tt='" + appname_tt + '\'' +
                ", appkey='" + appkey + '\'' +
                ", spid='" + spid + '\'' +
                ", spid_gdt='" + spid_gdt + '\'' +
                ", spid_ks='" + spid_ks + '\'' +
                ", spid_bd='" + spid_bd + '\'' +
                ", spid_tt='" + spid_tt + '\'' +
                ", nbid='" + nbid + '\'' +
                ", nbid_gdt='" + nbid_gdt + '\'' +
                ", nbid_ks='" + nbid_ks + '\'' +
                ", nbid_bd='" + nbid_bd + '\'' +
                ", nbid_tt='" + nbid_tt + '\'' +
                ", inid='" + inid + '\'' +
                ", inid_gdt='" + inid_gdt + '\'' +
                ", inid_ks='" + inid_ks + '\'' +
                ", inid_bd='" + inid_bd + '\'' +
                ", inid_tt='" + inid_tt + '\'' +
                ", reid='" + reid + '\'' +
                ", sp_src='" + sp_src + '\'' +
                ", bigSmallImg=" + bigSmallImg +
                ", limitNum=" + limitNum +
                ", ecpm=" + ecpm +
                ", noDeviceIsGetAd=" + noDeviceIsGetAd +
                ", payCloudIsGetAd=" + payCloudIsGetAd +
                ", icon='" + icon + '\'' +
                ", iconRedirectUri='" + iconRedirectUri + '\'' +
                ", deviceBlackList=" + deviceBlackList +
                ", deviceBlackStatus=" + deviceBlackStatus +
                ", adFormats=" + adFormats +
                ", timeInterval=" + timeInterval +
                ", noAdConfig=" + noAdConfig +
                ", interstitialPloy=" + interstitialPloy +
                ", closeAdPloy=" + closeAdPloy +
                ", openAdInterval=" + openAdInterval +
                '}';
    }
}
