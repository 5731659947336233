/*
 * Models a SIM card status response as a string ack, a message, and a DataBean holding the card's
 * traffic, package, recharge and prompt settings. DataBean nests ReChargeBean for the recharge
 * target and refers to MiniProgramConfig for a mini program entry; both are serializable, like the
 * outer object. TipsType.get turns the int held in DataBean.tipsType into a TipsType constant.
 * Most members are plain accessors, and several int fields start at -1 or -2 so that callers can
 * tell a value never set from a real 0.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.Serializable;

public class SimCardInfo extends BaseInfo implements Serializable {

    /**
     * Unlike the int ack in DeviceServerListWrapperInfo, ack here is a String, so compare it with
     * equals rather than ==.
     */
    private String ack;
    private String msg;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SimCardInfo{" +
                "ack='" + ack + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested, so it can be built without an outer SimCardInfo; its field initializers set
     * the defaults that remain whenever a value is never assigned.
     */
    public static class DataBean implements Serializable {

        private int cardStatus;
        /**
         * usedFlow, notUsedFlow and totalFlow are stored independently, and nothing enforces that
         * used plus unused equals total; 3.5 and 6.5 against a total of 10.0 hold only if the
         * values are set that way.
         */
        private float usedFlow;
        private float notUsedFlow;
        private float totalFlow;
        private String packageId;
        /**
         * startTime, stopTime and showStopTime are three separate longs; showStopTime is not
         * computed from stopTime, and no order between start and stop is enforced.
         */
        private long startTime;
        private long stopTime;
        private long showStopTime;
        private int channelType;
        private String phoneNum;
        private String iccid;
        private int canRecharge;
        private int isOnLine;
        /**
         * Starts at -1 instead of 0, so a record where this was never set reads -1 and stays
         * distinct from a real 0.
         */
        private int isAuthCard = -1;
        /**
         * Reached through getReChargeBean and setReChargeBean rather than through accessors named
         * after the field; toString prints it under rechargeType using ReChargeBean.toString.
         */
        private ReChargeBean rechargeType;
        /**
         * Also defaults to -1, for the same unset-versus-0 distinction.
         */
        private int allowExternalCards = -1;
        private int isUnlimited;
        private String country;
        private int lifeTimePackage;
        /**
         * Defaults to -2, a sentinel different from the -1 used by the other fields, so a test for
         * the unset case must check -2 here.
         */
        private int customerId = -2;
        private int openLimitTraffic;
        /**
         * packageType starts at -1, packageTotalTimes at 0 and packageOrderId at an empty string,
         * so getPackageOrderId returns non-null until a null is set explicitly.
         */
        private int packageType = -1;
        private int packageTotalTimes = 0;
        private String packageOrderId = "";
        private int spChannel;
        private int packageStatus;
        /**
         * Exposed as getSpeedLimited and setSpeedLimited, while toString labels it speedLimit.
         */
        private int speedLimit;
        private String packageName;
        /**
         * Defaults to -1, like isAuthCard.
         */
        private int iotCardTotalTimes = -1;
        private int allPackageFlowStatus;
        private int allPackageTimeStatus;
        /**
         * Has a getter, getMiniProgramConfig, but no setter, and is left out of toString; its type
         * is the MiniProgramConfig declared directly in SimCardInfo.
         */
        private MiniProgramConfig rechargeTypeMiniProgram;

        /**
         * Plain int starting at 0; it is also absent from toString.
         */
        private int automaticRenewalOrder;

        public int getIotCardTotalTimes() {
            return iotCardTotalTimes;
        }

        public void setIotCardTotalTimes(int iotCardTotalTimes) {
            this.iotCardTotalTimes = iotCardTotalTimes;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }



        /**
         * Defaults to 1, the code of TipsType.NO_TIPS, so an untouched record maps to no prompt
         * through TipsType.get(getTipsType()).
         */
        private int tipsType = 1;

        public int getTipsType() {
            return tipsType;
        }

        public void setTipsType(int tipsType) {
            this.tipsType = tipsType;
        }

        public int getContractLimits() {
            return contractLimits;
        }

        public void setContractLimits(int contractLimits) {
            this.contractLimits = contractLimits;
        }

        /**
         * Declared after its accessors, which Java allows; it defaults to 0 and toString does not
         * print it.
         */
        private int contractLimits = 0;

        public int getSpChannel() {
            return spChannel;
        }

        public void setSpChannel(int spChannel) {
            this.spChannel = spChannel;
        }

        public int getSpeedLimited() {
            return speedLimit;
        }

        public void setSpeedLimited(int speedLimited) {
            this.speedLimit = speedLimited;
        }

        public ReChargeBean getReChargeBean() {
            return rechargeType;
        }

        public void setReChargeBean(ReChargeBean rechargeType) {
            this.rechargeType = rechargeType;
        }

        public int getCanRecharge() {
            return canRecharge;
        }

        public void setCanRecharge(int canRecharge) {
            this.canRecharge = canRecharge;
        }

        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public void setPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
        }

        public String getIccid() {
            return iccid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        public int getCardStatus() {
            return cardStatus;
        }

        public void setCardStatus(int cardStatus) {
            this.cardStatus = cardStatus;
        }

        public float getUsedFlow() {
            return usedFlow;
        }

        public void setUsedFlow(float usedFlow) {
            this.usedFlow = usedFlow;
        }

        public float getNotUsedFlow() {
            return notUsedFlow;
        }

        public void setNotUsedFlow(float notUsedFlow) {
            this.notUsedFlow = notUsedFlow;
        }

        public float getTotalFlow() {
            return totalFlow;
        }

        public void setTotalFlow(float totalFlow) {
            this.totalFlow = totalFlow;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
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

        public int getIsOnLine() {
            return isOnLine;
        }

        public void setIsOnLine(int isOnLine) {
            this.isOnLine = isOnLine;
        }

        public int getAllowExternalCards() {
            return allowExternalCards;
        }

        public void setAllowExternalCards(int allowExternalCards) {
            this.allowExternalCards = allowExternalCards;
        }

        public int getIsAuthCard() {
            return isAuthCard;
        }

        public void setIsAuthCard(int isAuthCard) {
            this.isAuthCard = isAuthCard;
        }

        public int getIsUnlimited() {
            return isUnlimited;
        }

        public void setIsUnlimited(int isUnlimited) {
            this.isUnlimited = isUnlimited;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public int getLifeTimePackage() {
            return lifeTimePackage;
        }

        public void setLifeTimePackage(int lifeTimePackage) {
            this.lifeTimePackage = lifeTimePackage;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public int getOpenLimitTraffic() {
            return openLimitTraffic;
        }

        public void setOpenLimitTraffic(int openLimitTraffic) {
            this.openLimitTraffic = openLimitTraffic;
        }

        public int getPackageType() {
            return packageType;
        }

        public void setPackageType(int packageType) {
            this.packageType = packageType;
        }

        public int getPackageTotalTimes() {
            return packageTotalTimes;
        }

        public void setPackageTotalTimes(int packageTotalTimes) {
            this.packageTotalTimes = packageTotalTimes;
        }

        public String getPackageOrderId() {
            return packageOrderId;
        }

        public void setPackageOrderId(String packageOrderId) {
            this.packageOrderId = packageOrderId;
        }

        public int getPackageStatus() {
            return packageStatus;
        }

        public void setPackageStatus(int packageStatus) {
            this.packageStatus = packageStatus;
        }

        public long getShowStopTime() {
            return showStopTime;
        }

        public void setShowStopTime(long showStopTime) {
            this.showStopTime = showStopTime;
        }

        public int getAutomaticRenewalOrder() {
            return automaticRenewalOrder;
        }

        public void setAutomaticRenewalOrder(int automaticRenewalOrder) {
            this.automaticRenewalOrder = automaticRenewalOrder;
        }

        public int getAllPackageFlowStatus() {
            return allPackageFlowStatus;
        }

        public void setAllPackageFlowStatus(int allPackageFlowStatus) {
            this.allPackageFlowStatus = allPackageFlowStatus;
        }

        public int getAllPackageTimeStatus() {
            return allPackageTimeStatus;
        }

        public void setAllPackageTimeStatus(int allPackageTimeStatus) {
            this.allPackageTimeStatus = allPackageTimeStatus;
        }

        public MiniProgramConfig getMiniProgramConfig() {
            return rechargeTypeMiniProgram;
        }

        /**
         * Prints the card, traffic and package fields but leaves out packageName, tipsType,
         * contractLimits, automaticRenewalOrder and rechargeTypeMiniProgram, so those never appear
         * in its output; rechargeType prints through ReChargeBean.toString, or as null.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "cardStatus=" + cardStatus +
                    ", usedFlow=" + usedFlow +
                    ", notUsedFlow=" + notUsedFlow +
                    ", totalFlow=" + totalFlow +
                    ", packageId='" + packageId + '\'' +
                    ", startTime=" + startTime +
                    ", stopTime=" + stopTime +
                    ", showStopTime=" + showStopTime +
                    ", channelType=" + channelType +
                    ", phoneNum='" + phoneNum + '\'' +
                    ", iccid='" + iccid + '\'' +
                    ", canRecharge=" + canRecharge +
                    ", isOnLine=" + isOnLine +
                    ", isAuthCard=" + isAuthCard +
                    ", rechargeType=" + rechargeType +
                    ", allowExternalCards=" + allowExternalCards +
                    ", isUnlimited=" + isUnlimited +
                    ", country='" + country + '\'' +
                    ", lifeTimePackage=" + lifeTimePackage +
                    ", customerId=" + customerId +
                    ", openLimitTraffic=" + openLimitTraffic +
                    ", packageType=" + packageType +
                    ", packageTotalTimes=" + packageTotalTimes +
                    ", packageOrderId='" + packageOrderId + '\'' +
                    ", spChannel=" + spChannel +
                    ", packageStatus=" + packageStatus +
                    ", speedLimit=" + speedLimit +
                    ", iotCardTotalTimes=" + iotCardTotalTimes +
                    ", allPackageFlowStatus=" + allPackageFlowStatus +
                    ", allPackageTimeStatus=" + allPackageTimeStatus +
                    '}';
        }

        /**
         * Holds the recharge target as an int type, an int browserType and a goTo string, with the
         * accessors above the fields and no validation on any of them.
         */
        public static class ReChargeBean implements Serializable {

            @Override
            public String toString() {
                return "ReChargeBean{" +
                        "type=" + type +
                        ", goTo='" + goTo + '\'' +
                        ", browserType=" + browserType +
                        '}';
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getGoTo() {
                return goTo;
            }

            public void setGoTo(String goTo) {
                this.goTo = goTo;
            }

            public int getBrowserType() {
                return browserType;
            }

            public void setBrowserType(int browserType) {
                this.browserType = browserType;
            }

            private int type;

            private int browserType;
            private String goTo;

        }

    }

    /**
     * Declares getters but no setters and no constructor that takes values, so code outside the
     * class cannot assign miniProgramType or config through its methods.
     */
    public static class MiniProgramConfig implements Serializable {
        private int miniProgramType;
        private Config config;

        public int getMiniProgramType() {
            return miniProgramType;
        }

        public Config getConfig() {
            return config;
        }

        /**
         * Holds a path and an id as strings, read-only like its outer class.
         */
        public static class Config implements Serializable {
            private String path;
            private String id;



            public String getId() {
                return id;
            }

            public String getPath() {
                return path;
            }
        }
    }

    /**
     * Pairs three prompt modes with the int codes 1 to 3, the only values that get maps to a
     * constant.
     */
    public enum TipsType{

        NO_TIPS(1),
        ONLY_TIPS(2),
        TIPS_INTERCEPT(3);

        TipsType(int type) {

            this.type = type;
        }

        /**
         * Private with no getter, so conversion runs only from int to constant through get, never
         * back.
         */
        private int type;

        /**
         * Scans values() in declaration order and returns the first constant whose code equals
         * type: get(2) gives ONLY_TIPS, while get(0) or get(4) find nothing.
         */
        public static TipsType get(int type){

            for (TipsType typeEnum: TipsType.values()) {

                if(typeEnum.type == type){

                    return typeEnum;
                }
            }
            // Returns null for any unmatched code, so callers must check the result before
            // switching on it or dereferencing it; a switch on a null enum throws
            // NullPointerException.
            return null;

        }

    }

}
