/*
 * Times how long a Bluetooth search takes until the first provisionable device appears, in whole
 * seconds. It reports this with the Bluetooth switch state and the last added type name, and
 * always passes verification.
 */
package com.dalvafen.http.log.ans;

import android.text.TextUtils;

public class BluetoothSearchLogger extends CommonANSLogger implements BluetoothSearchCollector {

    // 搜索时长, 单位 秒
    private long mSearchTime;
    // 搜索的开始时间, 单位 毫秒
    private long mStartSearchTime;
    // 最近添加蓝牙设备类型名称
    private String mAddTypeName;
    // 蓝牙是否开关
    private boolean bluetoothHasOpen;

    @Override
    public void recordStartSearch(long timeInMil) {
        mStartSearchTime = timeInMil;
    }

    @Override
    public void recordSearchSomething(long timeInMil) {
        // A negative stamp, or one earlier than the start, is replaced by the current clock.
        if (timeInMil < 0 || timeInMil < mStartSearchTime) {
            timeInMil = System.currentTimeMillis();
        }
        // 一个任务周期内, 只允许赋值一次
        if (mSearchTime <= 0) {
            // Integer division truncates: start 10000 and hit 12500 give 2. A result of 0 leaves
            // the field at 0, so a later call may still set it.
            mSearchTime = (timeInMil - mStartSearchTime) / 1000;
        }
    }

    @Override
    public void status(boolean bluetooth) {
        bluetoothHasOpen = bluetooth;
    }

    @Override
    public void addType(String typeName) {
        if (!TextUtils.isEmpty(typeName)) {
            mAddTypeName = typeName;
        } else {
            mAddTypeName = "";
            // An empty name also drops any AddType already in the map, since beforeGenContent puts
            // the key only for a non-empty name.
            remove("AddType");
        }
    }

    /**
     * Time is logged as -1 when no search time was measured.
     */
    @Override
    protected void beforeGenContent() {
        //  搜索时间
        put("Time", mSearchTime <= 0 ? -1 : mSearchTime);
        // 最近添加设备类型
        if (!TextUtils.isEmpty(mAddTypeName)) {
            put("AddType", mAddTypeName);
        }
        // 蓝牙是否打开
        put("Status", bluetoothHasOpen ? "开" : "关");
    }

    @Override
    protected boolean verifySelf() {
        return true;
    }

    @Override
    public String getSource() {
        return "BluetoothSearch";
    }
}
