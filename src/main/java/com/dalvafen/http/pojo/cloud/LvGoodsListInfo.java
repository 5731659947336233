/*
 * Holds an ack string and a data object wrapping a list of LvGoodInfo items; a caller reaches the
 * items through getData().getList().
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * LinkVisual cloud goods.
 */
public class LvGoodsListInfo extends BaseInfo {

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
     * Goods.
     */
    public static class DataBean {

        /**
         * Null until setList runs, as data is until setData runs; check both before iterating.
         */
        private List<LvGoodInfo> list;

        public List<LvGoodInfo> getList() {
            return list;
        }

        public void setList(List<LvGoodInfo> list) {
            this.list = list;
        }
    }
}
