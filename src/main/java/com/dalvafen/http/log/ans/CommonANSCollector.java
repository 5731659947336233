/*
 * Shared setter contract for the loggers in this package; CommonANSLogger implements it.
 */
package com.dalvafen.http.log.ans;

import com.dalvafen.bussiness.log.IStsLogCollector;

import java.util.List;

public interface CommonANSCollector extends IStsLogCollector {

    void DeviceType(String type);

    /**
     * CommonANSLogger leaves this int overload empty, so only the String overload records a device
     * type.
     */
    @Deprecated
    void DeviceType(int type);

    void Model(String model);

    void DeviceID(String devID);

    void ChannelCnt(int cnt);

    void DeviceNetType(int type);

    void EntranceName(String name);

    void Status(String status);

    void msg(String msg);

    void Msg(String msg);

    void Ability(List<Integer> abilities, boolean... abilityCloud);

    @Deprecated
    void Ability(List<Integer> abilities);
}
