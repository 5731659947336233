/*
 * Queries a device's online status on a login host and port, answering through a
 * CommandResultListener.
 */
package com.dalvafen.bussiness.api;

import com.dalvafen.bussiness.listener.CommandResultListener;

public interface ServerAPI {
    void getDeviceServerOnlineStatus(String superId, String loginHost, String loginPort, CommandResultListener listener);
}
