/*
 * Holds the rules for showing no ads: new-user status and day count, customer status and customer
 * id list, device-model status and a list of DeviceModel rules. DevAdvFreeType maps a DeviceModel
 * type int to one of three kinds, and DevBlackListSwitch maps an int to on or off. Status fields
 * are boxed Integer, so they can be null and need a null check before unboxing. Nothing here
 * applies the rules; it only carries them and offers the two int-to-enum lookups.
 */
package com.dalvafen.http.pojo.user;

import java.util.List;

/**
 * Ad-free rules: new users, customers and device models.
 */
public class NoAdConfig {

    /**
     * Boxed Integer, so null (not set) is distinct from 0; unboxing a null throws
     * NullPointerException.
     */
    private Integer newUserStatus;
    private Integer newUserDay;
    private Integer customerStatus;
    /**
     * Element type Integer, so entries can be null; membership checks use equals, not identity.
     */
    private List<Integer> customerList;
    private Integer deviceModelStatus;
    private List<DeviceModel> deviceModel;

    /**
     * How a device-model rule limits its free period: always free, a number of days from binding,
     * or a fixed period (start and end time).
     */
    public enum DevAdvFreeType {
        /**
         * The ints 0, 1 and 2 are the values get matches on; changing them changes which stored
         * ints decode to which constant.
         */
        ALWAYS(0),
        DAYS(1),
        PERIOD(2);

        private final int value;

        DevAdvFreeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Null for an unknown value.
         */
        public static DevAdvFreeType get(int value) {
            // Linear scan over the three constants; for example get(1) returns DAYS on the second
            // check.
            for (DevAdvFreeType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            // Reached for any int outside 0 to 2, such as get(5), so callers must null-check the
            // result.
            return null;
        }
    }

    /**
     * Device black-list switch of an ad position; any value but 0 turns it on.
     */
    public enum DevBlackListSwitch {
        DISABLE(0),
        ENABLE(1);

        /**
         * Only read inside get; there is no public getter, unlike DevAdvFreeType.
         */
        private final int value;

        DevBlackListSwitch(int value) {
            this.value = value;
        }

        public static DevBlackListSwitch get(int value) {
            // Never returns null: get(0) gives DISABLE, while get(1), get(2) and get(-1) all give
            // ENABLE.
            return value == DISABLE.value ? DISABLE : ENABLE;
        }
    }

    public Integer getNewUserStatus() {
        return newUserStatus;
    }

    public void setNewUserStatus(Integer newUserStatus) {
        this.newUserStatus = newUserStatus;
    }

    public Integer getNewUserDay() {
        return newUserDay;
    }

    public void setNewUserDay(Integer newUserDay) {
        this.newUserDay = newUserDay;
    }

    public Integer getCustomerStatus() {
        return customerStatus;
    }

    public void setCustomerStatus(Integer customerStatus) {
        this.customerStatus = customerStatus;
    }

    public List<Integer> getCustomerList() {
        return customerList;
    }

    public void setCustomerList(List<Integer> customerList) {
        this.customerList = customerList;
    }

    public Integer getDeviceModelStatus() {
        return deviceModelStatus;
    }

    public void setDeviceModelStatus(Integer deviceModelStatus) {
        this.deviceModelStatus = deviceModelStatus;
    }

    public List<DeviceModel> getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(List<DeviceModel> deviceModel) {
        this.deviceModel = deviceModel;
    }

    /**
     * Device model rule.
     */
    public static class DeviceModel {

        private String model;
        /**
         * A plain int; DevAdvFreeType.get converts it and returns null for values outside 0 to 2.
         */
        private int type;
        /**
         * Boxed Integer and nullable; a rule of one kind can leave this unset.
         */
        private Integer day;
        /**
         * startTime and endTime are nullable Integers with no ordering check, so end before start
         * is not rejected here.
         */
        private Integer startTime;
        private Integer endTime;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Integer getDay() {
            return day;
        }

        public void setDay(Integer day) {
            this.day = day;
        }

        public Integer getStartTime() {
            return startTime;
        }

        public void setStartTime(Integer startTime) {
            this.startTime = startTime;
        }

        public Integer getEndTime() {
            return endTime;
        }

        public void setEndTime(Integer endTime) {
            this.endTime = endTime;
        }
    }
}
