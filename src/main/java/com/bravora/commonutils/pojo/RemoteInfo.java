/*
 * Models the JSON of a device's remote setup for Gson: RemoteInfo holds the camera part (identity,
 * plus the Wi-Fi station with its access-point list) and the capability set. Gson matches each
 * field to the key of the same name and case, or to the @SerializedName value and its alternate,
 * so renaming a field changes the key it reads. Missing objects, lists and strings stay null, and
 * missing numbers and switches read 0 or false, so callers must check each level before going
 * deeper. The nested classes from DaylightSavingTimeClass on are not held by RemoteInfo's fields
 * and are filled only where code builds or parses them directly.
 */
package com.bravora.commonutils.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * The device's remote setup information as parsed from its JSON. Field names are the JSON keys,
 * unless @SerializedName gives them.
 */
public class RemoteInfo {

    /**
     * Key "IPCam"; null when the JSON has no camera part, so check getIPCam() before calling
     * getDeviceInfo().
     */
    private IPCamClass IPCam;
    /**
     * Null when the JSON has no capability set, in which case no capability can be read from it.
     */
    private CapabilitySetClass CapabilitySet;

    public IPCamClass getIPCam() {
        return IPCam;
    }

    public void setIPCam(IPCamClass IPCam) {
        this.IPCam = IPCam;
    }

    public CapabilitySetClass getCapabilitySet() {
        return CapabilitySet;
    }

    public void setCapabilitySet(CapabilitySetClass capabilitySet) {
        CapabilitySet = capabilitySet;
    }

    /**
     * Capabilities the device reports.
     */
    public static class CapabilitySetClass {
        /**
         * False both when the device reports false and when the key is absent; the two cases
         * cannot be told apart.
         */
        private boolean WifiStationCanSet;

        public boolean isWifiStationCanSet() {
            return WifiStationCanSet;
        }

        public void setWifiStationCanSet(boolean WifiStationCanSet) {
            this.WifiStationCanSet = WifiStationCanSet;
        }
    }

    /**
     * The camera part of the remote info.
     */
    public static class IPCamClass {
        /**
         * The two parts may be null independently: a reply with identity but no Wi-Fi part leaves
         * WirelessStation null.
         */
        private DeviceInfoClass DeviceInfo;
        private WirelessStationClass WirelessStation;

        public DeviceInfoClass getDeviceInfo() {
            return DeviceInfo;
        }

        public void setDeviceInfo(DeviceInfoClass DeviceInfo) {
            this.DeviceInfo = DeviceInfo;
        }

        public WirelessStationClass getWirelessStation() {
            return WirelessStation;
        }

        public void setWirelessStation(WirelessStationClass WirelessStation) {
            this.WirelessStation = WirelessStation;
        }
    }

    /**
     * Device identity.
     */
    public static class DeviceInfoClass {
        /**
         * Keys "ID", "Model" and "FWVersion" in exactly this case; a key in any other case is not
         * read and leaves the field null.
         */
        private String ID;
        private String Model;
        private String FWVersion;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getModel() {
            return Model;
        }

        public void setModel(String Model) {
            this.Model = Model;
        }

        public String getFWVersion() {
            return FWVersion;
        }

        public void setFWVersion(String FWVersion) {
            this.FWVersion = FWVersion;
        }
    }

    /**
     * The Wi-Fi the device joins, and the access points it sees.
     */
    public static class WirelessStationClass {
        /**
         * The network the device joins, kept apart from the APs list; null when absent.
         */
        private String ssid;
        /**
         * Null, not empty, when the key is absent, so iterate only after a null check; the order
         * is the order in the JSON.
         */
        private java.util.List<APsClass> APs;

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public java.util.List<APsClass> getAPs() {
            return APs;
        }

        public void setAPs(java.util.List<APsClass> APs) {
            this.APs = APs;
        }
    }

    /**
     * An access point the device sees.
     */
    public static class APsClass {
        private String ssid;
        /**
         * 0 when absent, which cannot be told apart from a reported 0.
         */
        private int rssi;
        /**
         * False when absent, so an access point with no encrypt key reads as unencrypted.
         */
        private boolean encrypt;

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public int getRssi() {
            return rssi;
        }

        public void setRssi(int rssi) {
            this.rssi = rssi;
        }

        public boolean isEncrypt() {
            return encrypt;
        }

        public void setEncrypt(boolean encrypt) {
            this.encrypt = encrypt;
        }
    }

    /**
     * Daylight saving rule: country, shift in minutes and the start/end rules.
     */
    public static class DaylightSavingTimeClass {
        private String country;
        /**
         * An offset of 60 shifts by one hour, and 30 by half an hour.
         */
        private int offset;
        /**
         * Entries are told apart by their type; nothing here checks that both a "start" and an
         * "end" entry are present.
         */
        private java.util.List<WeekClass> week;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public java.util.List<WeekClass> getWeek() {
            return week;
        }

        public void setWeek(java.util.List<WeekClass> week) {
            this.week = week;
        }
    }

    /**
     * One daylight-saving switch: type "start" or "end", on the week-th weekday of month at hour:minute.
     */
    public static class WeekClass {
        /**
         * With month 3, week 2, weekday 0, hour 2 and minute 0, the switch falls on the second
         * weekday 0 of month 3 at 02:00.
         */
        private String type;
        private int month;
        private int week;
        private int weekday;
        private int hour;
        private int minute;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public int getWeekday() {
            return weekday;
        }

        public void setWeekday(int weekday) {
            this.weekday = weekday;
        }

        public int getHour() {
            return hour;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public int getMinute() {
            return minute;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }
    }

    /**
     * Privacy-mask settings of a channel.
     */
    public static class DevCoverSetting {
        private int channelNum;
        private boolean enabled;
        /**
         * The size of regions is not checked against maxRegion here.
         */
        private int maxRegion;
        private java.util.List<Regions> regions;

        public int getChannelNum() {
            return channelNum;
        }

        public void setChannelNum(int channelNum) {
            this.channelNum = channelNum;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public int getMaxRegion() {
            return maxRegion;
        }

        public void setMaxRegion(int maxRegion) {
            this.maxRegion = maxRegion;
        }

        public java.util.List<Regions> getRegions() {
            return regions;
        }

        public void setRegions(java.util.List<Regions> regions) {
            this.regions = regions;
        }
    }

    /**
     * One privacy-mask zone: centre and size in percent of the picture, colour as hex RGB, status 1 editing or 2 fixed.
     */
    public static class Regions {
        /**
         * Centre coordinates: with regionX 50 and regionW 20, the zone spans 40 to 60 percent of
         * the width; regionY and regionH work the same way vertically.
         */
        private float regionX;
        private float regionY;
        private float regionW;
        private float regionH;
        /**
         * Kept as the text the JSON gives; no format check is made here.
         */
        private String regionColor;
        /**
         * A boxed Integer, so an absent status is null rather than 0, and unboxing it into an int
         * without a null check throws NullPointerException.
         */
        private Integer status;

        public float getRegionX() {
            return regionX;
        }

        public void setRegionX(float regionX) {
            this.regionX = regionX;
        }

        public float getRegionY() {
            return regionY;
        }

        public void setRegionY(float regionY) {
            this.regionY = regionY;
        }

        public float getRegionW() {
            return regionW;
        }

        public void setRegionW(float regionW) {
            this.regionW = regionW;
        }

        public float getRegionH() {
            return regionH;
        }

        public void setRegionH(float regionH) {
            this.regionH = regionH;
        }

        public String getRegionColor() {
            return regionColor;
        }

        public void setRegionColor(String regionColor) {
            this.regionColor = regionColor;
        }

        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }
    }

    /**
     * Fisheye correction circle of one lens: centre and radius in pixels.
     */
    public static class FixParamClass {
        /**
         * With centre (960, 540) and radius 500, the circle covers x from 460 to 1460 and y from
         * 40 to 1040.
         */
        private int centerCoordinateX;
        private int centerCoordinateY;
        private int radius;

        public int getCenterCoordinateX() {
            return centerCoordinateX;
        }

        public void setCenterCoordinateX(int centerCoordinateX) {
            this.centerCoordinateX = centerCoordinateX;
        }

        public int getCenterCoordinateY() {
            return centerCoordinateY;
        }

        public void setCenterCoordinateY(int centerCoordinateY) {
            this.centerCoordinateY = centerCoordinateY;
        }

        public int getRadius() {
            return radius;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }
    }

    /**
     * A tripwire line, its ends in percent of the picture.
     */
    public static class LineClass {
        /**
         * beginX 0 and endX 100 with equal Y values give a horizontal line across the full width.
         */
        private float beginX;
        private float beginY;
        private float endX;
        private float endY;

        public float getBeginX() {
            return beginX;
        }

        public void setBeginX(float beginX) {
            this.beginX = beginX;
        }

        public float getBeginY() {
            return beginY;
        }

        public void setBeginY(float beginY) {
            this.beginY = beginY;
        }

        public float getEndX() {
            return endX;
        }

        public void setEndX(float endX) {
            this.endX = endX;
        }

        public float getEndY() {
            return endY;
        }

        public void setEndY(float endY) {
            this.endY = endY;
        }
    }

    /**
     * A recording schedule: weekdays as "0,1,...,6" (Sunday 0) and "HH:mm:ss" times.
     */
    public static class RecordScheduleClass {
        /**
         * Key "ID"; 0 when absent.
         */
        private int ID;
        /**
         * Gson reads "Weekday" or "weekday" and writes "Weekday"; "1,2,3,4,5" covers Monday to
         * Friday, with Sunday as 0.
         */
        @SerializedName(value = "Weekday", alternate = "weekday")
        private String weekday;
        /**
         * With BeginTime "08:00:00" and EndTime "18:00:00", the entry spans ten hours of each
         * listed day.
         */
        @SerializedName(value = "BeginTime", alternate = "beginTime")
        private String beginTime;
        @SerializedName(value = "EndTime", alternate = "endTime")
        private String endTime;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getWeekday() {
            return weekday;
        }

        public void setWeekday(String weekday) {
            this.weekday = weekday;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * The days of a month that hold recordings on a channel.
     */
    public static class RecordScheduleDateInfoClass {
        private int chnNum;
        /**
         * Null when absent; the day strings are kept as the JSON gives them.
         */
        private String[] recordDay;

        public int getChnNum() {
            return chnNum;
        }

        public void setChnNum(int chnNum) {
            this.chnNum = chnNum;
        }

        public String[] getRecordDay() {
            return recordDay;
        }

        public void setRecordDay(String[] recordDay) {
            this.recordDay = recordDay;
        }
    }

    /**
     * An alarm schedule period, "HH:mm:ss" times.
     */
    public static class V2AlarmSchClass {
        /**
         * As in the record schedule, either key case is read and the capitalised one is written.
         */
        @SerializedName(value = "BeginTime", alternate = "beginTime")
        private String beginTime;
        @SerializedName(value = "EndTime", alternate = "endTime")
        private String endTime;

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }

    /**
     * A digital-zoom preset: its 1-based index and magnification.
     */
    public static class V2DigitalZoomPresetInfo {
        /**
         * Index 1 is the first preset, so 0 can only mean the key was absent.
         */
        private int index;
        /**
         * A magnification of 2.0 shows the picture at twice its size.
         */
        private double magnification;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public double getMagnification() {
            return magnification;
        }

        public void setMagnification(double magnification) {
            this.magnification = magnification;
        }
    }
}
