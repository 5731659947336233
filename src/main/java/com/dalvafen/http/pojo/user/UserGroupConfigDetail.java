/*
 * Serializable configuration for one user group: four lists of ad entries, one per placement kind,
 * plus a price and a range id. Each DetailParameter names an ad code and carries a list of doubles
 * used as its weight segment. The class only stores what it is given, and none of the setters copy
 * or validate the lists they receive.
 */
package com.dalvafen.http.pojo.user;

import java.io.Serializable;
import java.util.List;

public class UserGroupConfigDetail implements Serializable{

    private List<DetailParameter > splashAd;
    private List<DetailParameter> devNative;
    private List<DetailParameter> devInterstitial;
    private List<DetailParameter> splashInsertAd;

    /**
     * Read and written only through getHistoryPrice and setHistoryPrice, so the field name and the
     * accessor names differ.
     */
    private Double price;
    private String rangeId;

    public List<DetailParameter> getSplashInsertAd() {
        return splashInsertAd;
    }

    public void setSplashInsertAd(List<DetailParameter> splashInsertAd) {
        this.splashInsertAd = splashInsertAd;
    }

    public String getRangeId() {
        return rangeId;
    }

    public void setRangeId(String rangeId) {
        this.rangeId = rangeId;
    }

    public Double getHistoryPrice() {
        return price;
    }

    public void setHistoryPrice(Double historyPrice) {
        this.price = historyPrice;
    }

    public List<DetailParameter> getSplashAd() {
        return splashAd;
    }

    public void setSplashAd(List<DetailParameter> splashAd) {
        this.splashAd = splashAd;
    }

    public List<DetailParameter> getDevInterstitial() {
        return devInterstitial;
    }

    public List<DetailParameter> getDevNative() {
        return devNative;
    }

    public void setDevNative(List<DetailParameter> devNative) {
        this.devNative = devNative;
    }

    public void setDevInterstitial(List<DetailParameter> devInterstitial) {
        this.devInterstitial = devInterstitial;
    }

    /**
     * splashInsertAd is not part of this text, so a logged instance omits that list even when it
     * is set.
     */
    @Override
    public String toString() {
        return "UserGroupConfigDetail{" +
                "splashAd=" + splashAd +
                ", devNative=" + devNative +
                ", devInterstitial=" + devInterstitial +
                ", price=" + price +
                ", rangeId='" + rangeId + '\'' +
                '}';
    }

    /**
     * One candidate ad code: name is the display name, id the code name, and range the weight
     * segment as a list of doubles. No bounds, length or ordering of range are enforced here.
     */
    public static class DetailParameter implements Serializable {
        String name;    // 展示名称
        String id;      // 代码名称
        List<Double> range; // 权重段

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<Double> getRange() {
            return range;
        }

        public void setRange(List<Double> range) {
            this.range = range;
        }

        @Override
        public String toString() {
            return "DetailParameter{" +
                    "name='" + name + '\'' +
                    ", id='" + id + '\'' +
                    ", range=" + range +
                    '}';
        }
    }
}
