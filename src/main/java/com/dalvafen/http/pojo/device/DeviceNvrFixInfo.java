/*
 * Wraps a list of entries, each naming one NVR by its eseeid string together with a status string.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * NVR firmware that needs a fix.
 */
public class DeviceNvrFixInfo extends BaseInfo {

    /**
     * Null until setList runs; check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One NVR.
     */
    public static class ListBean {

        private String eseeid;
        /**
         * A String rather than an int, so callers compare it as text; nothing here limits its
         * values.
         */
        private String status;

        public String getEseeid() {
            return eseeid;
        }

        public void setEseeid(String eseeid) {
            this.eseeid = eseeid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
