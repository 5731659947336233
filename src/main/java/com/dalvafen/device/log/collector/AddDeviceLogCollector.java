/*
 * Base type for add-device log collectors, with a static slot holding the most recently
 * constructed instance, which restore() returns. afterUpload clears that slot and sets
 * DisplayUtil.ADD_DEVICE_PROCESS to 1 only when the uploading instance is still the one held. An
 * older collector that uploads again therefore changes neither.
 */
package com.dalvafen.device.log.collector;

import com.dalvafen.http.log.CommonStsLog;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.utils.DisplayUtil;

import java.util.List;

public abstract class AddDeviceLogCollector extends CommonStsLog {

    /**
     * 在同一个采集器中会存在多次使用UI的情况，UI的ondestory/onstop不一致，导致日志多次上报
     * 在多次上报的节点做增加判断：仅在还执行老采集器的情况下可以继续上报，其他此情况都不应执行日志上报
     */
    protected static AddDeviceLogCollector mLastCollector = null;

    public AddDeviceLogCollector() {
        // Each construction replaces the held collector, so the newest instance wins.
        mLastCollector = this;
    }

    public static AddDeviceLogCollector restore() {
        return mLastCollector;
    }

    public static void clean() {
        mLastCollector = null;
        // clean() also reinitialises the add-device log manager.
        AddDeviceLogManage.getInstance().init();
    }

    @Override
    protected void afterUpload() {
        if (equals(mLastCollector)) {
            mLastCollector = null;
            DisplayUtil.ADD_DEVICE_PROCESS = 1;
        }
    }


    public abstract void type(int type);

    public abstract int getType();

    public abstract void deviceType(int deviceType);

    public abstract void ChannelCnt(int cnt);

    public abstract void thirdType(int thirdType);

    public abstract void deviceId(String deviceId);

    public abstract void step(Object jsonStep);

    public abstract void model(String modelStr);

    public abstract void setAbilityServer(List<Integer> capabilities);

    public abstract void result(int result);

    public abstract void FW(String fwVer);

    public abstract void code(String code);

    public abstract void  msg(String msg);

    public abstract void cleanMsg();

    public abstract void Word(String pwd);

    public abstract boolean isUploaded();
}
