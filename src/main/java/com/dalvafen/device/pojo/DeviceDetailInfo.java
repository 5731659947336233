/*
 * Groups the detail record into device identity, time settings and special features, plus a
 * version string, each group a nested static class with plain getters and setters. Java
 * serialization of the outer object requires every non-null object it references to be
 * serializable, which covers the nested classes, VConInfo.LedPwm and whatever is stored in
 * daylightSavingTime.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * 添加设备时生成、存到服务器的设备详情（JSON）
 */
public class DeviceDetailInfo implements Serializable {

    private DeviceInfoClass deviceInfo;
    private TimeInfoClass timeInfo;
    private SpecialityClass speciality;
    /**
     * Unset fields stay null, 0 or false; nothing here fills in defaults.
     */
    private String version;

    public DeviceInfoClass getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfoClass deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public TimeInfoClass getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(TimeInfoClass timeInfo) {
        this.timeInfo = timeInfo;
    }

    public SpecialityClass getSpeciality() {
        return speciality;
    }

    public void setSpeciality(SpecialityClass speciality) {
        this.speciality = speciality;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 设备型号、序列号和安装场景（0/180/360/720）
     */
    public static class DeviceInfoClass implements Serializable {

        private String model;
        private String mode;
        private String serial;
        /**
         * A plain int with no range check; the listed scene values are not enforced by setScene.
         */
        private int scene;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

    }

    /**
     * 时区和夏令时
     */
    public static class TimeInfoClass implements Serializable {

        /**
         * A plain int with no range or unit check.
         */
        private int timeZone;
        /**
         * Typed as Object, so any value can be stored; readers must check its type before use.
         */
        private Object daylightSavingTime;

        public int getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(int timeZone) {
            this.timeZone = timeZone;
        }

        public Object getDaylightSavingTime() {
            return daylightSavingTime;
        }

        public void setDaylightSavingTime(Object daylightSavingTime) {
            this.daylightSavingTime = daylightSavingTime;
        }

    }

    /**
     * 特殊功能：补光灯、电量、云台
     */
    public static class SpecialityClass implements Serializable {

        private VConInfo.LedPwm ledPwm;
        private int battery;
        private boolean ptz;

        public VConInfo.LedPwm getLedPwm() {
            return ledPwm;
        }

        public void setLedPwm(VConInfo.LedPwm ledPwm) {
            this.ledPwm = ledPwm;
        }

        public int getBattery() {
            return battery;
        }

        public void setBattery(int battery) {
            this.battery = battery;
        }

        public boolean isPtz() {
            return ptz;
        }

        public void setPtz(boolean ptz) {
            this.ptz = ptz;
        }

    }
}
