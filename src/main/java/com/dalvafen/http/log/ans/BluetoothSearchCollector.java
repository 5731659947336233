/*
 * Contract for one Bluetooth provisioning search: start and first-hit timestamps in milliseconds,
 * whether Bluetooth was on, and the latest device type name.
 */
package com.dalvafen.http.log.ans;

import com.dalvafen.bussiness.log.IStsLogCollector;

public interface BluetoothSearchCollector extends IStsLogCollector {

    /** 开始搜索时间，单位毫秒 */
    void recordStartSearch(long timeInMil);

    /** 搜索到任何可配网的蓝牙时间，单位毫秒 */
    void recordSearchSomething(long timeInMil);

    /** 蓝牙开关时的状态, 是否打开了蓝牙 */
    void status(boolean bluetooth);

    /** 可配网的蓝牙设备名称，如果 name 为空则去除该添加参数记录. */
    void addType(String typeName);
}
