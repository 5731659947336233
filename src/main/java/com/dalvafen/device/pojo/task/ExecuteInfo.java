/*
 * Records the outcome of one setup step: the DeviceSetupTag naming the step, its result state as
 * an untyped Enum, and a list of elapsed times appended one at a time.
 */
package com.dalvafen.device.pojo.task;

import com.dalvafen.device.dev.DeviceSetupTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 每一项流程的成功失败，以及耗时
 */

public class ExecuteInfo {
    private DeviceSetupTag tag;
    /**
     * Stays null until the first addCostTime or setCostList call, so getCostList can return null.
     */
    private List<Long> costList;
    private Enum state;

    public ExecuteInfo(DeviceSetupTag tag, Enum state) {
        this.tag = tag;
        this.state = state;
    }

    public void addCostTime(long time) {
        if (null == costList) {
            costList = new ArrayList<>();
        }
        costList.add(time);
    }

    public DeviceSetupTag getTag() {
        return tag;
    }

    public void setTag(DeviceSetupTag tag) {
        this.tag = tag;
    }

    public List<Long> getCostList() {
        return costList;
    }

    public void setCostList(List<Long> costList) {
        this.costList = costList;
    }

    public Enum getState() {
        return state;
    }

    public void setState(Enum state) {
        this.state = state;
    }
}
