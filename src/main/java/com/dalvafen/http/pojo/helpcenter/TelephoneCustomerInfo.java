/*
 * Carries a list of named support phone numbers alongside an ack status string. TelPhone pairs a
 * display name with a number, and both classes only store and return values.
 */
package com.dalvafen.http.pojo.helpcenter;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Customer phone numbers.
 */
public class TelephoneCustomerInfo extends BaseInfo {

    private String ack;
    /**
     * Null until set; the order of entries is the order the list was filled in.
     */
    private List<TelPhone> data;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public List<TelPhone> getData() {
        return data;
    }

    public void setData(List<TelPhone> data) {
        this.data = data;
    }

    /**
     * One number.
     */
    public static class TelPhone {

        private String name;
        /**
         * Kept as a String so leading zeros, plus signs and separators survive untouched.
         */
        private String telphone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }
    }
}
