/*
 * Holds a device-setup response: the ack and msg strings, a data tree with a product's networking
 * (pairing) guide and its list of functions, and a product-info object taken from DevProductInfo.
 * The nested classes form one tree: DataBean holds Product_networking_guide, which holds
 * Networking_guide, which holds lists of Instruction steps; Product_fun entries sit beside the
 * guide in DataBean. Below data, the getters for nested objects and lists return a fresh empty
 * instance when the field is null, so callers can walk down the tree without null checks. String
 * getters, and the top-level getData and getProductInfo, still return null when unset.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceGuideInfo extends BaseInfo {

    private String ack;
    private String msg;
    private DataBean data;
    /**
     * This is DevProductInfo's own nested DataBean, not the DataBean declared below; the two share
     * a simple name, so the qualified type must stay.
     */
    private DevProductInfo.DataBean productInfo;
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

    public void setData(DataBean data){
        this.data=data;
    }

    public DataBean getData() {
        return data;
    }

    public DevProductInfo.DataBean getProductInfo() {
        return productInfo;
    }

    public void setProductInfo(DevProductInfo.DataBean productInfo) {
        this.productInfo = productInfo;
    }

    /**
     * Root of the guide tree returned by getData; getData gives null until setData is called, but
     * its two getters below never return null.
     */
    public static class DataBean {

        Product_networking_guide product_networking_guide;
        List<Product_fun> product_fun;

        public void setProduct_fun(List<Product_fun> product_fun){
            this.product_fun=product_fun;
        }

        public List<Product_fun> getProduct_fun() {
            // The empty fallback list is not stored in the field. Anything added to it is lost,
            // and each call made while the field is null returns a different list, so call
            // setProduct_fun first if entries must be kept.
            return product_fun==null?new ArrayList<>():product_fun;
        }

        public void setProduct_networking_guide(Product_networking_guide product_networking_guide){
            this.product_networking_guide=product_networking_guide;
        }

        public Product_networking_guide getProduct_networking_guide() {
            // As with the function list, the default object is not stored, so edits to it are
            // discarded. On empty data,
            // getProduct_networking_guide().getNetworking_guide().getDevice_pre_instruction()
            // still yields an empty list rather than throwing.
            return product_networking_guide==null?new Product_networking_guide():product_networking_guide;
        }
    }

    /**
     * One product's pairing-screen texts plus the step lists; the five string getters return null
     * when the value is absent.
     */
    public static class Product_networking_guide {

        String product_name;
        String product_model;
        String networking_desc;
        String networking_button;
        String networking_guide_img;
        Networking_guide networking_guide;

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_model() {
            return product_model;
        }

        public void setProduct_model(String product_model) {
            this.product_model = product_model;
        }

        public String getNetworking_desc() {
            return networking_desc;
        }

        public void setNetworking_desc(String networking_desc) {
            this.networking_desc = networking_desc;
        }

        public String getNetworking_button() {
            return networking_button;
        }

        public void setNetworking_button(String networking_button) {
            this.networking_button = networking_button;
        }

        public String getNetworking_guide_img() {
            return networking_guide_img;
        }

        public void setNetworking_guide_img(String networking_guide_img) {
            this.networking_guide_img = networking_guide_img;
        }

        public Networking_guide getNetworking_guide() {
            return networking_guide==null?new Networking_guide():networking_guide;
        }

        public void setNetworking_guide(Networking_guide networking_guide) {
            this.networking_guide = networking_guide;
        }
    }

    /**
     * Five independent step lists. Each getter returns the stored list, or a new unstored empty
     * ArrayList when that list is null, so an absent group loops zero times.
     */
    public static class Networking_guide {
        List<Instruction> device_pre_instruction;
        List<Instruction> storage_pre_instruction;
        List<Instruction> device_placement_guide;
        List<Instruction> device_charging_guide;
        List<Instruction> device_pairing_instruction;

        public List<Instruction> getDevice_pre_instruction() {
            return device_pre_instruction==null?new ArrayList<>():device_pre_instruction;
        }

        public void setDevice_pre_instruction(List<Instruction> device_pre_instruction) {
            this.device_pre_instruction = device_pre_instruction;
        }

        public List<Instruction> getStorage_pre_instruction() {
            return storage_pre_instruction==null?new ArrayList<>():storage_pre_instruction;
        }

        public void setStorage_pre_instruction(List<Instruction> storage_pre_instruction) {
            this.storage_pre_instruction = storage_pre_instruction;
        }

        public List<Instruction> getDevice_placement_guide() {
            return device_placement_guide==null?new ArrayList<>():device_placement_guide;
        }

        public void setDevice_placement_guide(List<Instruction> device_placement_guide) {
            this.device_placement_guide = device_placement_guide;
        }

        public List<Instruction> getDevice_charging_guide() {
            return device_charging_guide==null?new ArrayList<>():device_charging_guide;
        }

        public void setDevice_charging_guide(List<Instruction> device_charging_guide) {
            this.device_charging_guide = device_charging_guide;
        }

        public List<Instruction> getDevice_pairing_instruction() {
            return device_pairing_instruction==null?new ArrayList<>():device_pairing_instruction;
        }

        public void setDevice_pairing_instruction(List<Instruction> device_pairing_instruction) {
            this.device_pairing_instruction = device_pairing_instruction;
        }
    }

    /**
     * Leaf step of every guide list; title, content and img may each be null, and nothing here
     * checks them.
     */
    public static class Instruction {

        String title;
        String content;
        String img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }

    /**
     * Holds two single steps rather than lists. When either is unset its getter returns a new
     * blank Instruction whose three fields are null, so callers still have to handle null strings.
     */
    public static class Device_pairing_instruction {

        Instruction boot_up;
        Instruction charge;

        public Instruction getBoot_up() {
            return boot_up==null?new Instruction():boot_up;
        }

        public void setBoot_up(Instruction boot_up) {
            this.boot_up = boot_up;
        }

        public Instruction getCharge() {
            return charge==null?new Instruction():charge;
        }

        public void setCharge(Instruction charge) {
            this.charge = charge;
        }
    }

    /**
     * The int fields id, trans_type and data_type read as 0 when never set, so 0 cannot be told
     * apart from a missing value; the string fields read as null.
     */
    public static class Product_fun {
        String fun_flag;
        String fun_name;
        String fun_remark;
        String default_value;
        String func_often_value;
        int id;
        int trans_type;
        int data_type;
        String data_value;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTrans_type() {
            return trans_type;
        }

        public void setTrans_type(int trans_type) {
            this.trans_type = trans_type;
        }

        public int getData_type() {
            return data_type;
        }

        public void setData_type(int data_type) {
            this.data_type = data_type;
        }

        public String getData_value() {
            return data_value;
        }

        public void setData_value(String data_value) {
            this.data_value = data_value;
        }

        public String getFun_remark() {
            return fun_remark;
        }

        public void setFun_remark(String fun_remark) {
            this.fun_remark = fun_remark;
        }

        public String getFun_name() {
            return fun_name;
        }

        public void setFun_name(String fun_name) {
            this.fun_name = fun_name;
        }

        public String getFun_flag() {
            return fun_flag;
        }

        public void setFun_flag(String fun_flag) {
            this.fun_flag = fun_flag;
        }

        public String getDefault_value() {
            return default_value;
        }

        public void setDefault_value(String fun_flag) {
            this.default_value = fun_flag;
        }

        public String getFunc_often_value() {
            return func_often_value;
        }

        public void setFunc_often_value(String fun_flag) {
            this.func_often_value = fun_flag;
        }
    }
}
