/*
 * Holds an ack, a msg and a data object about adding a device: three nullable Integer fields
 * addMode, appMode and allowed, a usr string with an int usrType, and a list of integer
 * capabilities. Every field has plain accessors, and nothing is derived.
 */
package com.dalvafen.http.pojo.device;

import com.dalvafen.http.pojo.base.BaseInfo;

import java.util.List;

/**
 * Whether and how a device may be added to the account.
 */
public class BindModeInfo extends BaseInfo {

    private String ack;
    private String msg;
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
     * Bind mode of the device.
     */
    public static class DataBean {

        /**
         * Boxed Integer, so unboxing it while it is null, as when comparing it with an int
         * literal, throws NullPointerException; check for null first.
         */
        private Integer addMode;
        private Integer appMode;
        /**
         * Also an Integer; null here means no value was set, which is distinct from any number.
         */
        private Integer allowed;
        private String usr;
        /**
         * Primitive, unlike the three Integer fields above, so it reads as 0 when unset.
         */
        private int usrType;
        /**
         * Null until set; its elements are Integer objects, so each one can be null as well.
         */
        private List<Integer> capabilities;

        public Integer getAddMode() {
            return addMode;
        }

        public void setAddMode(Integer addMode) {
            this.addMode = addMode;
        }

        public Integer getAppMode() {
            return appMode;
        }

        public void setAppMode(Integer appMode) {
            this.appMode = appMode;
        }

        public Integer getAllowed() {
            return allowed;
        }

        public void setAllowed(Integer allowed) {
            this.allowed = allowed;
        }

        public String getUsr() {
            return usr;
        }

        public void setUsr(String usr) {
            this.usr = usr;
        }

        public int getUsrType() {
            return usrType;
        }

        public void setUsrType(int usrType) {
            this.usrType = usrType;
        }

        public List<Integer> getCapabilities() {
            return capabilities;
        }

        public void setCapabilities(List<Integer> capabilities) {
            this.capabilities = capabilities;
        }
    }
}
