/*
 * Maps devices to their push (alarm) nodes: list holds one ListBean per device, pairing its eseeid
 * with a pmnode string. To find a device's node, callers must scan the list for a matching eseeid,
 * since no lookup is built here.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Push (alarm) node of each device.
 */
public class PushNodeInfo extends BaseInfo {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Node of one device.
     */
    public static class ListBean {

        private String eseeid;
        private String pmnode;

        public String getEseeid() {
            return eseeid;
        }

        public void setEseeid(String eseeid) {
            this.eseeid = eseeid;
        }

        public String getPmnode() {
            return pmnode;
        }

        public void setPmnode(String pmnode) {
            this.pmnode = pmnode;
        }
    }
}
