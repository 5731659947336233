/*
 * Holds an ack, a msg and a data object with a product name and two image addresses. The outer
 * class extends BaseInfo, while the nested DataBean implements Serializable on its own.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.Serializable;

/**
 * Product facts of a device model (pictures, guide).
 */
public class DevProductInfo extends BaseInfo {

    private String ack;
    private String msg;
    /**
     * Null until setData runs; check it before reading productName or the image addresses.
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
     * Product facts.
     */
    public static class DataBean implements Serializable {

        private String productName;
        /**
         * imgUrl and sideImgUrl are separate strings, and neither falls back to the other when
         * null.
         */
        private String imgUrl;
        private String sideImgUrl;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getSideImgUrl() {
            return sideImgUrl;
        }

        public void setSideImgUrl(String sideImgUrl) {
            this.sideImgUrl = sideImgUrl;
        }
    }
}
