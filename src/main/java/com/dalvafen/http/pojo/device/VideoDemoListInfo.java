/*
 * Holds the demo video catalogue as a three-level tree: data is a list of DataBean sections, and
 * each section has a section_name, a section_icon and section_data, a list of SectionDataBean
 * demos. Each demo carries share, device and link fields plus counters. Walking the tree takes two
 * nested loops, and both list levels can be null until set.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Demo videos grouped by section.
 */
public class VideoDemoListInfo extends BaseInfo {

    /**
     * Returned as stored, not copied, so callers that change the list change this object.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One section.
     */
    public static class DataBean {

        /**
         * section_name and section_icon are plain strings kept as received.
         */
        private String section_name;
        private String section_icon;
        /**
         * Null when a section was never filled, so check it before counting or iterating a
         * section's demos.
         */
        private List<SectionDataBean> section_data;

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public String getSection_icon() {
            return section_icon;
        }

        public void setSection_icon(String section_icon) {
            this.section_icon = section_icon;
        }

        public List<SectionDataBean> getSection_data() {
            return section_data;
        }

        public void setSection_data(List<SectionDataBean> section_data) {
            this.section_data = section_data;
        }

        /**
         * One demo of a section.
         */
        public static class SectionDataBean {

            /**
             * An int, unlike the String eseeid beside it; starts at 0 when never set.
             */
            private int shareid;
            private String eseeid;
            /**
             * url and preview_url are separate strings kept as received, and nothing here derives
             * one from the other.
             */
            private String url;
            private String desc;
            /**
             * ddns_mode and demo_mode are int codes that this class stores without decoding.
             */
            private int ddns_mode;
            private int demo_mode;
            /**
             * channelid and ch_count are independent ints, and nothing checks one against the
             * other.
             */
            private int channelid;
            private int ch_count;
            /**
             * playcount and praisecount are ints stored as given; nothing here increments them, so
             * a local change needs the setter.
             */
            private int playcount;
            private int praisecount;
            private String preview_url;
            /**
             * verify and devicetype share names with fields of IPDeviceInfo, but nothing here
             * converts between the two types.
             */
            private String verify;
            private int devicetype;
            /**
             * Status code kept as received; 0 until set.
             */
            private int status;

            public int getShareid() {
                return shareid;
            }

            public void setShareid(int shareid) {
                this.shareid = shareid;
            }

            public String getEseeid() {
                return eseeid;
            }

            public void setEseeid(String eseeid) {
                this.eseeid = eseeid;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getDdns_mode() {
                return ddns_mode;
            }

            public void setDdns_mode(int ddns_mode) {
                this.ddns_mode = ddns_mode;
            }

            public int getDemo_mode() {
                return demo_mode;
            }

            public void setDemo_mode(int demo_mode) {
                this.demo_mode = demo_mode;
            }

            public int getChannelid() {
                return channelid;
            }

            public void setChannelid(int channelid) {
                this.channelid = channelid;
            }

            public int getCh_count() {
                return ch_count;
            }

            public void setCh_count(int ch_count) {
                this.ch_count = ch_count;
            }

            public int getPlaycount() {
                return playcount;
            }

            public void setPlaycount(int playcount) {
                this.playcount = playcount;
            }

            public int getPraisecount() {
                return praisecount;
            }

            public void setPraisecount(int praisecount) {
                this.praisecount = praisecount;
            }

            public String getPreview_url() {
                return preview_url;
            }

            public void setPreview_url(String preview_url) {
                this.preview_url = preview_url;
            }

            public String getVerify() {
                return verify;
            }

            public void setVerify(String verify) {
                this.verify = verify;
            }

            public int getDevicetype() {
                return devicetype;
            }

            public void setDevicetype(int devicetype) {
                this.devicetype = devicetype;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
