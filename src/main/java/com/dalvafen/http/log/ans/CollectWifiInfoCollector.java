/*
 * Setter contract for the Wi-Fi information event: device type, ability set, network name and
 * password, router MAC and server capabilities.
 */
package com.dalvafen.http.log.ans;

import com.dalvafen.bussiness.log.IStsLogCollector;

import java.util.List;

public interface CollectWifiInfoCollector extends IStsLogCollector {

    void setDeviceType(int type);

    void setDeviceAbility(int set);

    void setWifiName(String wifiName);

    void setWifiPassword(String wifiPassword);

    void setRouterMac(String routerMac);

    void setAbilityServer(List<Integer> capabilities);
}
