/*
 * Serializable holder for five values named DUID, chNum, model, VER and PT, set and read through
 * plain accessors, with isEmpty telling whether any has been set.
 */
package com.dalvafen.device.pojo.task;

import java.io.Serializable;

public class TutkQRCodeInfo implements Serializable {

    private String DUID;
    private int chNum;
    private String model;
    private String VER;
    private String PT;

    public String getDUID() {
        return DUID;
    }

    public void setDUID(String DUID) {
        this.DUID = DUID;
    }

    public int getChNum() {
        return chNum;
    }

    public void setChNum(int chNum) {
        this.chNum = chNum;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getVER() {
        return VER;
    }

    public void setVER(String VER) {
        this.VER = VER;
    }

    public String getPT() {
        return PT;
    }

    public void setPT(String PT) {
        this.PT = PT;
    }

    /**
     * True only when every field still has its default, as in a fresh object; a chNum of 0 counts
     * as unset, so an object holding only chNum 0 is empty.
     */
    public boolean isEmpty() {
        return DUID == null && chNum == 0 && model == null && VER == null && PT == null;
    }
}
