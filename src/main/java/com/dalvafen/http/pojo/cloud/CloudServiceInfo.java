/*
 * Holds one cloud service record as Serializable fields with getters and setters. It covers ids,
 * start and end times, limits on storage and channels, a package type, a bind status object and a
 * list of share status strings. There is no logic besides the accessors.
 */
package com.dalvafen.http.pojo.cloud;

import java.io.Serializable;
import java.util.List;

/**
 * Description:云服务信息
 */
public class CloudServiceInfo implements Serializable {
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
     * removing or retyping fields changes it, and earlier serialized copies can no longer be read.
     */
    private int cloud_id;
    private int order_id;
    /**
     * starttime and endtime are reached through getCloud_starttime/setCloud_starttime and
     * getCloud_endtime/setCloud_endtime, so these accessor names do not match the field names.
     */
    private int starttime;
    private int endtime;
    private int cloud_ceil;
    private int cloud_length;
    private int channel_count;
    private int cloud_days;
    private int cloud_video;
    private int goods_id;
    private String cloud_name;
    private int package_type;
    private String esee_id;
    /**
     * Java serialization of an instance also writes bind_status and the share_status list, so the
     * objects placed there must be serializable at run time or writeObject throws
     * NotSerializableException.
     */
    private BindStatusInfo bind_status;
    private List<String> share_status;
    private int chal;
    private int type_kind;
    /**
     * is_free is an int, not a boolean, and reads 0 when unset, like every int field here.
     */
    private int is_free;

    public int getCloud_ceil() {
        return cloud_ceil;
    }

    public int getCloud_length() {
        return cloud_length;
    }

    public int getPackage_type() {
        return package_type;
    }

    public int getCloud_id() {
        return cloud_id;
    }

    public void setCloud_id(int cloud_id) {
        this.cloud_id = cloud_id;
    }

    public int getCloud_starttime() {
        return starttime;
    }

    public void setCloud_starttime(int starttime) {
        this.starttime = starttime;
    }

    public int getCloud_endtime() {
        return endtime;
    }

    /**
     * The parameter is named cloud_endtime but writes the endtime field.
     */
    public void setCloud_endtime(int cloud_endtime) {
        this.endtime = cloud_endtime;
    }

    public int getCloud_days() {
        return cloud_days;
    }

    public void setCloud_days(int cloud_days) {
        this.cloud_days = cloud_days;
    }

    public int getCloud_video() {
        return cloud_video;
    }

    public void setCloud_video(int cloud_video) {
        this.cloud_video = cloud_video;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getCloud_name() {
        return cloud_name;
    }

    public void setCloud_name(String cloud_name) {
        this.cloud_name = cloud_name;
    }

    public BindStatusInfo getBind_status() {
        return bind_status;
    }

    public void setBind_status(BindStatusInfo bind_status) {
        this.bind_status = bind_status;
    }

    public List<String> getShare_status() {
        return share_status;
    }

    public void setShare_status(List<String> share_status) {
        this.share_status = share_status;
    }

    public void setPackage_type(int package_type) {
        this.package_type = package_type;
    }

    public void setCloud_length(int cloud_length) {
        this.cloud_length = cloud_length;
    }

    public int getChannel_count() {
        return channel_count;
    }

    public void setChannel_count(int channel_count) {
        this.channel_count = channel_count;
    }

    public void setCloud_ceil(int cloud_ceil) {
        this.cloud_ceil = cloud_ceil;
    }

    public String getEsee_id() {
        return esee_id;
    }

    public void setEsee_id(String esee_id) {
        this.esee_id = esee_id;
    }

    public int getChal() {
        return chal;
    }

    public void setChal(int chal) {
        this.chal = chal;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getType_kind() {
        return type_kind;
    }

    public void setType_kind(int type_kind) {
        this.type_kind = type_kind;
    }

    public int getIs_free() {
        return is_free;
    }

    public void setIs_free(int is_free) {
        this.is_free = is_free;
    }
}
