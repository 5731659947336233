/*
 * Holds one cloud-service order record for a device channel: order number, start and end time,
 * bind and open status, goods name, product cycle and a free marker, each as a plain field with a
 * direct getter and setter.
 */
package com.dalvafen.http.pojo.cloud;

import java.io.Serializable;

public class LvCloudServiceInfo implements Serializable {
    private int id;
    private String order_num;
    private int starttime;
    private int endtime;
    private int bind_status;
    private int open_status;
    private String device_id;
    private int channel;
    private String goods_name;
    private int product_cycle;
    private int is_free;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public int getStarttime() {
        return starttime;
    }

    public void setStarttime(int starttime) {
        this.starttime = starttime;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    public int getBind_status() {
        return bind_status;
    }

    public void setBind_status(int bind_status) {
        this.bind_status = bind_status;
    }

    public int getOpen_status() {
        return open_status;
    }

    public void setOpen_status(int open_status) {
        this.open_status = open_status;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getProduct_cycle() {
        return product_cycle;
    }

    public void setProduct_cycle(int product_cycle) {
        this.product_cycle = product_cycle;
    }

    /**
     * An int, not a boolean; turning it into the boolean taken by LocalCloudServiceInfo.setFree
     * needs an explicit comparison, since Java does not convert int to boolean.
     */
    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }
}
