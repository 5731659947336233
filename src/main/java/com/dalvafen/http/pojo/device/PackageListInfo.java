/*
 * Holds a reply listing 4G data packages: ack and msg describe the reply, and data holds one
 * DataBean per package. Each DataBean carries string ids, int type and status codes, four long
 * times, a length, two int flags and a float total flow. Nothing here computes from them, so
 * callers must derive any remaining-time or usage figure themselves.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 4G data packages.
 */
public class PackageListInfo extends BaseInfo {

    private String ack;
    private String msg;
    /**
     * Null until set and returned as stored; callers must treat an empty list and a null list as
     * different states.
     */
    private List<DataBean> data;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One package.
     */
    public static class DataBean implements Serializable {

        /**
         * DataBean is Serializable, so it can be written with Java serialization on its own.
         * packageId, packageName and packageOrderId are strings kept as received, and none is
         * checked or parsed here.
         */
        private String packageId;
        private String packageName;
        private String packageOrderId;
        /**
         * packageType and type are separate int codes, and neither is decoded in this class.
         */
        private int packageType;
        private int type;
        private int status;
        /**
         * startTime, stopTime, showStopTime and buyTime are longs stored as given. showStopTime is
         * kept apart from stopTime, so the displayed end can differ from the stored one.
         */
        private long startTime;
        private long stopTime;
        private long showStopTime;
        private long buyTime;
        /**
         * Stored as given, with no unit or range enforced here.
         */
        private int packageLength;
        /**
         * isUnlimited and lifeTimePackage are ints rather than booleans, so callers compare them
         * against specific values; both start at 0.
         */
        private int isUnlimited;
        private int lifeTimePackage;
        /**
         * A float, so large totals lose precision beyond about seven significant digits.
         */
        private float packageTotalFlow;

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageOrderId() {
            return packageOrderId;
        }

        public void setPackageOrderId(String packageOrderId) {
            this.packageOrderId = packageOrderId;
        }

        public int getPackageType() {
            return packageType;
        }

        public void setPackageType(int packageType) {
            this.packageType = packageType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getStopTime() {
            return stopTime;
        }

        public void setStopTime(long stopTime) {
            this.stopTime = stopTime;
        }

        public long getShowStopTime() {
            return showStopTime;
        }

        public void setShowStopTime(long showStopTime) {
            this.showStopTime = showStopTime;
        }

        public long getBuyTime() {
            return buyTime;
        }

        public void setBuyTime(long buyTime) {
            this.buyTime = buyTime;
        }

        public int getPackageLength() {
            return packageLength;
        }

        public void setPackageLength(int packageLength) {
            this.packageLength = packageLength;
        }

        public int getIsUnlimited() {
            return isUnlimited;
        }

        public void setIsUnlimited(int isUnlimited) {
            this.isUnlimited = isUnlimited;
        }

        public int getLifeTimePackage() {
            return lifeTimePackage;
        }

        public void setLifeTimePackage(int lifeTimePackage) {
            this.lifeTimePackage = lifeTimePackage;
        }

        public float getPackageTotalFlow() {
            return packageTotalFlow;
        }

        public void setPackageTotalFlow(float packageTotalFlow) {
            this.packageTotalFlow = packageTotalFlow;
        }
    }
}
