/*
 * Holds an ack string and a nested data object whose only field is a list of CloudServiceInfo
 * entries.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Result of taking free cloud goods.
 */
public class FreeCloudResultInfo extends BaseInfo {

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
     * Services created.
     */
    public static class DataBean {

        /**
         * Null, not empty, until setCloud_list runs; data is also null until setData runs, so both
         * need null checks before a caller walks the services.
         */
        private List<CloudServiceInfo> cloud_list;

        public List<CloudServiceInfo> getCloud_list() {
            return cloud_list;
        }

        public void setCloud_list(List<CloudServiceInfo> cloud_list) {
            this.cloud_list = cloud_list;
        }
    }
}
