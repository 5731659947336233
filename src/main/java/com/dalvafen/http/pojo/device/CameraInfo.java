/*
 * Holds one camera channel's record: its ids (camera_id, channel, eseeid, tutkid), port, name and
 * remark, a verify string, cloud-storage state (cloud_status, cloud_id, an end time), video type
 * and contract status. It implements Serializable so instances can be written with Java object
 * serialization. Because no serialVersionUID is declared, the runtime derives one from the class's
 * shape, so adding, removing or retyping fields can prevent reading instances serialized earlier.
 */
package com.dalvafen.http.pojo.device;

import java.io.Serializable;

public class CameraInfo implements Serializable {

    private long camera_id;
    private int channel;
    private String name;
    private String remark;
    private String verify;
    private int cloud_status;
    private int cloud_id;
    private long endtime;
    private long real_endtime;
    private String eseeid;
    private String tutkid;
    private String port;
    private int type_video;
    private int contract_status;

    public long getCamera_id() {
        return camera_id;
    }

    /**
     * The int argument is widened into the long field, so getCamera_id always returns a long even
     * though this setter only accepts values within int range.
     */
    public void setCamera_id(int camera_id) {
        this.camera_id = camera_id;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public int getCloud_status() {
        return cloud_status;
    }

    public void setCloud_status(int cloud_status) {
        this.cloud_status = cloud_status;
    }

    public long getEndtime() {
        return real_endtime;
    }

    public void setEndtime(long endtime) {
        this.real_endtime = endtime;
    }
    public int getCloud_id() {
        return cloud_id;
    }

    public void setCloud_id(int cloud_id) {
        this.cloud_id = cloud_id;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeid) {
        this.eseeid = eseeid;
    }

    public String getTutkid() {
        return tutkid;
    }

    public void setTutkid(String tutkid) {
        this.tutkid = tutkid;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public int getType_video() {
        return type_video;
    }

    public void setType_video(int type_video) {
        this.type_video = type_video;
    }

    public int getContract_status() {
        return contract_status;
    }

    public void setContract_status(int contract_status) {
        this.contract_status = contract_status;
    }
}
