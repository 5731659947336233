/*
 * Holds one goods item as thirteen flat fields: text fields for names, descriptions and an icon
 * address, and int fields for an id, a channel count and product figures. Every field has only a
 * plain getter and setter, and no method reads one field to compute another.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

/**
 * LinkVisual cloud goods item.
 */
public class LvGoodInfo extends BaseInfo {

    /**
     * An int id that reads as 0 when never set, so 0 cannot be told apart from a missing id.
     */
    private int goods_id;
    private String goods_name;
    private String goods_describe;
    /**
     * Kept apart from goods_describe; the two are separate strings, and neither is filled from the
     * other when null.
     */
    private String goods_detail;
    private String icon_url;
    /**
     * A plain int with no range check; a zero or negative value is stored and returned as given.
     */
    private int channel_count;
    /**
     * The int fields product_kind, product_ceil, product_cycle, product_length and video_type
     * carry codes or figures whose units are not fixed in this class; each is stored and returned
     * unchanged and reads as 0 when unset.
     */
    private int product_kind;
    private String product_name;
    private String product_describe;
    private int product_ceil;
    private int product_cycle;
    private int product_length;
    private int video_type;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_describe() {
        return goods_describe;
    }

    public void setGoods_describe(String goods_describe) {
        this.goods_describe = goods_describe;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public int getProduct_kind() {
        return product_kind;
    }

    public void setProduct_kind(int product_kind) {
        this.product_kind = product_kind;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_describe() {
        return product_describe;
    }

    public void setProduct_describe(String product_describe) {
        this.product_describe = product_describe;
    }

    public int getProduct_ceil() {
        return product_ceil;
    }

    public void setProduct_ceil(int product_ceil) {
        this.product_ceil = product_ceil;
    }

    public int getProduct_cycle() {
        return product_cycle;
    }

    public void setProduct_cycle(int product_cycle) {
        this.product_cycle = product_cycle;
    }

    public int getProduct_length() {
        return product_length;
    }

    public void setProduct_length(int product_length) {
        this.product_length = product_length;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }
}
