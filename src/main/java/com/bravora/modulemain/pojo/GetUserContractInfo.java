/*
 * Holds a user contract list response: a total count and a list of contract items. Each item maps
 * snake_case JSON keys to camelCase fields through Gson's SerializedName, which Gson uses for both
 * reading and writing. A field can therefore be renamed without changing its key, while editing an
 * annotation changes the key.
 */
package com.bravora.modulemain.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户合约信息
 */
public class GetUserContractInfo {

    /**
     * Stored as given; nothing here ties it to the size of list.
     */
    private int total;
    /**
     * Null when never set or when the key is absent from the parsed input.
     */
    private List<UserContractItem> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<UserContractItem> getList() {
        return list;
    }

    public void setList(List<UserContractItem> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // Prints total and the list, each item through UserContractItem.toString.
        return "RenewContractInfo{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }

    /**
     * One contract record: its ids, numbers and device fields are strings, while its time, status,
     * type and app fields are ints that read 0 when the key is absent.
     */
    public static class UserContractItem {
        @SerializedName("contract_num")
        private String contractNum;
        @SerializedName("contract_id")
        private String contractId;
        @SerializedName("order_num")
        private String orderNum;
        /**
         * Held as int, so contract_time must fit the 32-bit signed range.
         */
        @SerializedName("contract_time")
        private int contractTime;
        @SerializedName("contract_status")
        private int contractStatus;
        /**
         * pay_type and order_type are kept as raw int codes, with no mapping in this class.
         */
        @SerializedName("pay_type")
        private int payType;
        @SerializedName("order_type")
        private int orderType;
        @SerializedName("app_id")
        private int appId;
        /**
         * The lower-case eseeid key maps to eseeId here.
         */
        @SerializedName("eseeid")
        private String eseeId;
        /**
         * channel is a String here, while DevSettingAction holds its channel as an int.
         */
        @SerializedName("channel")
        private String channel;
        @SerializedName("iccid")
        private String iccid;

        public String getContractNum() {
            return contractNum;
        }

        public void setContractNum(String contractNum) {
            this.contractNum = contractNum;
        }

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public int getContractTime() {
            return contractTime;
        }

        public void setContractTime(int contractTime) {
            this.contractTime = contractTime;
        }

        public int getContractStatus() {
            return contractStatus;
        }

        public void setContractStatus(int contractStatus) {
            this.contractStatus = contractStatus;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getAppId() {
            return appId;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public String getEseeId() {
            return eseeId;
        }

        public void setEseeId(String eseeId) {
            this.eseeId = eseeId;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getIccid() {
            return iccid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        @Override
        public String toString() {
            // Includes every field of the item.
            return "UserContractItem{" +
                    "contractNum='" + contractNum + '\'' +
                    ", contractId='" + contractId + '\'' +
                    ", orderNum='" + orderNum + '\'' +
                    ", contractTime=" + contractTime +
                    ", contractStatus=" + contractStatus +
                    ", payType=" + payType +
                    ", orderType=" + orderType +
                    ", appId=" + appId +
                    ", eseeId='" + eseeId + '\'' +
                    ", channel='" + channel + '\'' +
                    ", iccid='" + iccid + '\'' +
                    '}';
        }
    }
}
