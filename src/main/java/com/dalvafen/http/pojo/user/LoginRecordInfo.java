/*
 * Wraps a page of sign-in records: an ack string and a DataBean with a total and a list of
 * LoginInfoDetail entries. Values pass through setters and getters unchanged.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Sign-in records of the account.
 */
public class LoginRecordInfo extends BaseInfo {

    private String ack;
    private DataBean data;

    public String getAck() {
        return ack;
    }

    public void setAck(String ack) {
        this.ack = ack;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A page of records.
     */
    public static class DataBean {

        /**
         * A String rather than a number, so it must be parsed before any arithmetic, and a
         * non-numeric value only fails at parse time.
         */
        private String total;
        /**
         * Holds one page of entries; its size is independent of total, which can be larger.
         */
        private List<LoginInfoDetail> list;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<LoginInfoDetail> getList() {
            return list;
        }

        public void setList(List<LoginInfoDetail> list) {
            this.list = list;
        }
    }
}
