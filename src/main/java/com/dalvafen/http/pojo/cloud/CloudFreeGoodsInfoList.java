/*
 * Holds a reply made of an ack string and a nested data object, which in turn carries two lists:
 * device records and goods records. Every field is set and read only through its plain getter and
 * setter, so a field that is never set stays null.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Free cloud goods and the devices allowed to take them.
 */
public class CloudFreeGoodsInfoList extends BaseInfo {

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
     * Goods and devices.
     */
    public static class DataBean {

        /**
         * Stays null, not empty, until setDevice_list is called, so callers that iterate it must
         * check for null first; the same holds for goods_list.
         */
        private List<CloudFreeGoodsDeviceInfo> device_list;
        private List<GoodsInfo> goods_list;

        public List<CloudFreeGoodsDeviceInfo> getDevice_list() {
            return device_list;
        }

        public void setDevice_list(List<CloudFreeGoodsDeviceInfo> device_list) {
            this.device_list = device_list;
        }

        public List<GoodsInfo> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsInfo> goods_list) {
            this.goods_list = goods_list;
        }
    }
}
