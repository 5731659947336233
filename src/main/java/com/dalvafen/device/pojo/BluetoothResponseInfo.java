/*
 * Plain holder for a reply; params is declared as Object, so callers must check its runtime type
 * before casting, and unset fields read as 0 or null.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * 蓝牙通道的回复：{"id": 请求号, "res": 结果（0 成功）, "params": 数据}
 */
public class BluetoothResponseInfo implements Serializable {

    private int id;
    private int res;
    private Object params;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public Object getParams() {
        return params;
    }

    public void setParams(Object params) {
        this.params = params;
    }
}
