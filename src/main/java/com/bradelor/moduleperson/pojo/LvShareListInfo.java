package com.bradelor.moduleperson.pojo;

import java.util.List;

/**
 * The third-party platform's answer listing a device's shares.
 */
public class LvShareListInfo {

    private List<LvShareInfo> data;

    public List<LvShareInfo> getData() {
        return data;
    }
}
