/*
 * Holds the answer to a support-center lookup: an ack and msg pair plus a DataBean with a company
 * count and one DeviceBelongListBean per device. Each device entry names its company by numeric
 * id, by a plain name and by a CompanyNickName that carries three per-language names. Every class
 * here only stores values through setters and returns them unchanged through getters, so nothing
 * is checked, derived or cross-linked. The nesting of the classes mirrors the nesting of the data.
 */
package com.dalvafen.http.pojo.helpcenter;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Company (after-sales service) each device belongs to.
 */
public class SupportCenterInfo extends BaseInfo {

    /**
     * Status string of the answer; kept as text, so any comparison against an expected value is a
     * string comparison done by the caller.
     */
    private String ack;
    private String msg;
    /**
     * Reference field, so it stays null until setData is called; readers must null-check before
     * walking into the device list.
     */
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

    /**
     * Belong lists.
     */
    public static class DataBean {

        /**
         * Nothing here ties companyNum to the size of deviceBelongList; several devices can share
         * one company, so the two counts need not match.
         */
        private int companyNum;
        /**
         * One entry per device; null until set, and an empty list is kept as-is.
         */
        private List<DeviceBelongListBean> deviceBelongList;

        public int getCompanyNum() {
            return companyNum;
        }

        public void setCompanyNum(int companyNum) {
            this.companyNum = companyNum;
        }

        public List<DeviceBelongListBean> getDeviceBelongList() {
            return deviceBelongList;
        }

        public void setDeviceBelongList(List<DeviceBelongListBean> deviceBelongList) {
            this.deviceBelongList = deviceBelongList;
        }

        /**
         * Company of one device.
         */
        public static class DeviceBelongListBean {

            /**
             * Device identifier; it links an entry back to a specific device, and duplicates are
             * not rejected here.
             */
            private String eseeid;
            /**
             * Primitive int, so an entry whose id was never set reads as 0 rather than null.
             */
            private int company_id;
            private String company_name;
            private String deviceName;
            /**
             * Stored as an int flag with no range check; a value that was never set reads as 0.
             */
            private int disable_self_card;
            /**
             * May be null when no per-language names were set; fall back to company_name in that
             * case.
             */
            private CompanyNickName company_nickname;

            public String getEseeid() {
                return eseeid;
            }

            public void setEseeid(String eseeid) {
                this.eseeid = eseeid;
            }

            public int getCompany_id() {
                return company_id;
            }

            public void setCompany_id(int company_id) {
                this.company_id = company_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public int getDisable_self_card() {
                return disable_self_card;
            }

            public void setDisable_self_card(int disable_self_card) {
                this.disable_self_card = disable_self_card;
            }

            public CompanyNickName getCompany_nickname() {
                return company_nickname;
            }

            public void setCompany_nickname(CompanyNickName company_nickname) {
                this.company_nickname = company_nickname;
            }

            /**
             * Company names by language.
             */
            public static class CompanyNickName {

                /**
                 * Each language variant is independent and may be null on its own, so check the
                 * one you read.
                 */
                private String name_cn;
                private String name_tw;
                private String name_en;

                public String getName_cn() {
                    return name_cn;
                }

                public void setName_cn(String name_cn) {
                    this.name_cn = name_cn;
                }

                public String getName_tw() {
                    return name_tw;
                }

                public void setName_tw(String name_tw) {
                    this.name_tw = name_tw;
                }

                public String getName_en() {
                    return name_en;
                }

                public void setName_en(String name_en) {
                    this.name_en = name_en;
                }
            }
        }
    }
}
