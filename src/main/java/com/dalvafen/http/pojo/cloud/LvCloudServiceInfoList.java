/*
 * Nests a page of LvCloudServiceInfo entries inside a data object next to an ack string, so
 * reaching an entry takes getData().getList().
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * LinkVisual cloud services.
 */
public class LvCloudServiceInfoList extends BaseInfo {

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
     * Page.
     */
    public static class DataBean {

        /**
         * Kept apart from list and never checked against its size, so a caller must not use it as
         * the list length.
         */
        private int count;
        /**
         * Null until setList runs; getData itself also returns null until setData runs.
         */
        private List<LvCloudServiceInfo> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<LvCloudServiceInfo> getList() {
            return list;
        }

        public void setList(List<LvCloudServiceInfo> list) {
            this.list = list;
        }
    }
}
