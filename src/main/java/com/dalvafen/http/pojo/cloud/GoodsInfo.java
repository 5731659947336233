/*
 * Carries one purchasable item as a plain data object: identity, name, list and sale prices,
 * descriptive text, service terms, stock and shelf timing, flags, two string lists and an optional
 * nested ActivityInfo. Each getter and setter reads or writes its field directly, with no checks
 * or derived values, so the object holds whatever filled it. Named int values for advertising,
 * receiving, cloud kind and purchase permission sit beside the fields.
 */
package com.dalvafen.http.pojo.cloud;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseInfo and adds Serializable; every field type here is a primitive, String, List or
 * the Serializable ActivityInfo, so Java serialization of a GoodsInfo also depends on BaseInfo and
 * on the runtime classes of the two lists.
 */
public class GoodsInfo extends BaseInfo implements Serializable {

    /**
     * Several of these named values share the number 1 (LOOK_AD, DIALOG_CONFIRM, EXTENSION_CLOUD),
     * so a raw 1 means nothing on its own and must be compared only against the constant that
     * belongs to the field it came from.
     */
    public static final int NOT_LOOK_AD = 0;
    public static final int LOOK_AD = 1;
    public static final int DIALOG_CONFIRM = 1;
    public static final int SILENCE_RECEIVE = 2;
    public static final int EXTENSION_CLOUD = 1;
    public static final int AD_CLOUD = 2;

    private int goods_id;
    private String goods_name;
    private float price;
    private float sale_price;
    private String currency_type;
    private String goods_describe;
    private String goods_detail;
    private String goods_imgurl;
    private int service_ceil;
    private int service_length;
    private int service_cycle;
    private String service_name;
    private String service_describe;
    private int goods_count;
    private int goods_puttime;
    private int goods_outtime;
    private int type_video;
    /**
     * These field names already carry the is prefix, so their getters are isEnable() and
     * isChecked(), and a name-based mapper binds the keys isEnable and isChecked.
     */
    private boolean isEnable;
    private boolean isChecked;
    private int channel_count;
    private int type_kind;
    private int is_sales;
    private int is_promo;

    /**
     * Purchase-permission values held in static fields that are not final, so they are shared by
     * every instance, and an assignment anywhere changes them for all readers.
     */
    public static int ALLOW_BUY = 1;
    public static int NOT_ALLOW_BUY = 0;
    public static int NOT_LIMIT = 2;

    private int is_factory_promote;
    /**
     * Both lists are stored and returned by reference: adding to a list returned by a getter
     * changes this object's contents, and either list is null when never set.
     */
    private List<String> spe_type_name;
    private List<String> spe_type;

    /**
     * An int left unset stays 0, the same number as NOT_ALLOW_BUY, so an object whose allow_buy
     * was never filled reads the same as one explicitly set to 0.
     */
    private int allow_buy;

    private int promo_type;
    private int receive_condition;
    private int receive_limit;
    private int receive_sort;
    private int receive_method;
    /**
     * Null unless set, so reading getActivity_info().getActivity_code() needs a null check first.
     */
    private ActivityInfo activity_info;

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

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getSale_price() {
        return sale_price;
    }

    public void setSale_price(float sale_price) {
        this.sale_price = sale_price;
    }

    public String getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(String currency_type) {
        this.currency_type = currency_type;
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

    public String getGoods_imgurl() {
        return goods_imgurl;
    }

    public void setGoods_imgurl(String goods_imgurl) {
        this.goods_imgurl = goods_imgurl;
    }

    public int getService_ceil() {
        return service_ceil;
    }

    public void setService_ceil(int service_ceil) {
        this.service_ceil = service_ceil;
    }

    public int getService_length() {
        return service_length;
    }

    public void setService_length(int service_length) {
        this.service_length = service_length;
    }

    public int getService_cycle() {
        return service_cycle;
    }

    public void setService_cycle(int service_cycle) {
        this.service_cycle = service_cycle;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_describe() {
        return service_describe;
    }

    public void setService_describe(String service_describe) {
        this.service_describe = service_describe;
    }

    public int getGoods_count() {
        return goods_count;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public int getGoods_puttime() {
        return goods_puttime;
    }

    public void setGoods_puttime(int goods_puttime) {
        this.goods_puttime = goods_puttime;
    }

    public int getGoods_outtime() {
        return goods_outtime;
    }

    public void setGoods_outtime(int goods_outtime) {
        this.goods_outtime = goods_outtime;
    }

    public int getType_video() {
        return type_video;
    }

    public void setType_video(int type_video) {
        this.type_video = type_video;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public int getType_kind() {
        return type_kind;
    }

    public void setType_kind(int type_kind) {
        this.type_kind = type_kind;
    }

    public int getIs_sales() {
        return is_sales;
    }

    public void setIs_sales(int is_sales) {
        this.is_sales = is_sales;
    }

    public int getIs_promo() {
        return is_promo;
    }

    public void setIs_promo(int is_promo) {
        this.is_promo = is_promo;
    }

    public int getIs_factory_promote() {
        return is_factory_promote;
    }

    public void setIs_factory_promote(int is_factory_promote) {
        this.is_factory_promote = is_factory_promote;
    }

    public List<String> getSpe_type_name() {
        return spe_type_name;
    }

    public void setSpe_type_name(List<String> spe_type_name) {
        this.spe_type_name = spe_type_name;
    }

    public List<String> getSpe_type() {
        return spe_type;
    }

    public void setSpe_type(List<String> spe_type) {
        this.spe_type = spe_type;
    }

    public int getAllow_buy() {
        return allow_buy;
    }

    public void setAllow_buy(int allow_buy) {
        this.allow_buy = allow_buy;
    }

    public int getPromo_type() {
        return promo_type;
    }

    public void setPromo_type(int promo_type) {
        this.promo_type = promo_type;
    }

    public int getReceive_condition() {
        return receive_condition;
    }

    public void setReceive_condition(int receive_condition) {
        this.receive_condition = receive_condition;
    }

    public int getReceive_limit() {
        return receive_limit;
    }

    public void setReceive_limit(int receive_limit) {
        this.receive_limit = receive_limit;
    }

    public int getReceive_sort() {
        return receive_sort;
    }

    public void setReceive_sort(int receive_sort) {
        this.receive_sort = receive_sort;
    }

    public int getReceive_method() {
        return receive_method;
    }

    public void setReceive_method(int receive_method) {
        this.receive_method = receive_method;
    }

    public ActivityInfo getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfo activity_info) {
        this.activity_info = activity_info;
    }

    /**
     * Static nested class, so it can be created on its own without an enclosing GoodsInfo. It
     * implements Serializable because it is held inside a Serializable GoodsInfo; without it,
     * serializing a GoodsInfo with a non-null activity_info would throw NotSerializableException.
     */
    public static class ActivityInfo implements Serializable {
        private String activity_code;
        private int activity_type;

        public String getActivity_code() {
            return activity_code;
        }

        public void setActivity_code(String activity_code) {
            this.activity_code = activity_code;
        }

        public int getActivity_type() {
            return activity_type;
        }

        public void setActivity_type(int activity_type) {
            this.activity_type = activity_type;
        }
    }
}
