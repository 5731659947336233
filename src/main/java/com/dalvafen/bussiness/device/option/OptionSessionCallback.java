/*
 * Callback for option sessions, with one required result hook and a connection status hook that
 * does nothing by default.
 */
package com.dalvafen.bussiness.device.option;

import com.dalvafen.bussiness.device.base.MonitorDevice;

public interface OptionSessionCallback {

    void onSessionListener(MonitorDevice device, int action, int resultCode, int reqId);

    default void onConnectStatusChange(MonitorDevice device, int channel, int status){}
}
