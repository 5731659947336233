/*
 * Parsed answer about one device's right to free cloud goods: its eseeid, a receive flag kept as
 * an int, the promo types it may receive, and its receive count.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Device that may take free cloud goods.
 */
public class CloudFreeGoodsDeviceInfo extends BaseInfo {

    private String eseeid;
    /**
     * Kept as an int, not a boolean as in ActivityDevice, so reading it needs a numeric
     * comparison.
     */
    private int allow_receive;
    private List<Integer> allow_receive_promo_type;
    private int receive_times;

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public int getAllow_receive() {
        return allow_receive;
    }

    public void setAllow_receive(int allow_receive) {
        this.allow_receive = allow_receive;
    }

    public List<Integer> getAllow_receive_promo_type() {
        return allow_receive_promo_type;
    }

    public void setAllow_receive_promo_type(List<Integer> allow_receive_promo_type) {
        this.allow_receive_promo_type = allow_receive_promo_type;
    }

    public int getReceive_times() {
        return receive_times;
    }

    public void setReceive_times(int receive_times) {
        this.receive_times = receive_times;
    }
}
