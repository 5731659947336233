/*
 * Bean for a reply that lists, device by device, whether the cloud entry is shown. It holds a text
 * ack, a message and a list of per-device entries.
 */
package com.bravora.modulemain.pojo;

import com.dalvafen.http.pojo.base.BaseInfo;
import java.util.List;

/**
 * Answer telling for each device whether the cloud store entry may be shown.
 */
public class CloudEntryQueryResponse extends BaseInfo {

    /**
     * Here the ack is kept as text, not as a number.
     */
    private String ack;
    private String msg;
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * One entry per device, keyed by eseeid, with a show flag that stays false unless set.
     */
    public static class Data {
        private String eseeid;
        private boolean show;

        public String getEseeid() {
            return eseeid;
        }

        public void setEseeid(String eseeid) {
            this.eseeid = eseeid;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
