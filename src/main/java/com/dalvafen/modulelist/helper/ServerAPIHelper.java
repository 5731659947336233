/*
 * Resolves one device's online status in two asynchronous steps. It first asks for the server that
 * hosts the logical device ID, then queries that server for the status of the actual device ID,
 * and reports through the listener as (id, status, 0). Each step repeats its request once when the
 * result code is -1 on the first attempt. Any other failure, or a second failure, reports status
 * -1.
 */
package com.dalvafen.modulelist.helper;

import com.dalvafen.bussiness.api.ServerAPI;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceServerInfo;
import com.dalvafen.http.pojo.device.DeviceServerListWrapperInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ServerAPIHelper implements ServerAPI {

    @Override
    public void getDeviceServerOnlineStatus(String masterKey, String eseeId
            , String serialId, final CommandResultListener listener) {
        // The attempt counter starts at 0, which allows exactly one retry in the server lookup.
        getDeviceServer(eseeId,serialId,0, listener);
    }

    /**
     * @param ndeviceId     实际设备ID
     * @param ldeviceId     逻辑设备ID
     * @param getServerTime 获取server的次数
     * @function 使用逻辑设备ID获取服务器信息
     */
    private void getDeviceServer(final String ndeviceId, final String ldeviceId
            , final int getServerTime, final CommandResultListener listener) {
        List<String> ldeviceList = new ArrayList<>();
        ldeviceList.add(ldeviceId); // 逻辑设备ID

        // Built once and captured by the callback, so the status query and any status retry reuse
        // the same single-element list.
        final List<String> finalList = new ArrayList<>();
        finalList.add(ndeviceId); // 实际设备ID

        BaseDeviceController deviceController = OpenAPIManager.getInstance().getDeviceController();
        JAResultListener<Integer, DeviceServerListWrapperInfo> serverListener = new JAResultListener<Integer, DeviceServerListWrapperInfo>() {
            @Override
            public void onResultBack(Integer resultCode, DeviceServerListWrapperInfo returnObj, IOException exception) {
                // Only the first server in the returned list is used. An empty or missing list
                // falls through to the retry and failure handling.
                if (returnObj != null && returnObj.getData() !=null) {
                    List<DeviceServerInfo> deviceServerList = returnObj.getData().getList();
                    if (deviceServerList != null && !deviceServerList.isEmpty()) {
                        getOnlineStatusFromServer(finalList, deviceServerList.get(0).getServer(), 0, listener);
                        return;
                    }
                }
                // 请求失败时重试一次
                if (resultCode.intValue() == -1 && getServerTime == 0) {
                    getDeviceServer(ndeviceId, ldeviceId, getServerTime + 1, listener);
                    return;
                }
                // On failure, the status is reported under the actual device ID.
                listener.onCommandResult(ndeviceId, -1, 0);
            }
        };

        deviceController.getDeviceListServer(ldeviceList, DeviceServerListWrapperInfo.class, serverListener);
    }

    /**
     * @function 网络获取设备上下线状态
     */
    private void getOnlineStatusFromServer(final List<String> finalList, final String server
            , final int getOnlineTime, final CommandResultListener listener) {
        BaseDeviceController deviceController = OpenAPIManager.getInstance().getDeviceController();
        deviceController.getDeviceListStatus(server, finalList, DeviceListInfo.class
                , new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer integer, DeviceListInfo deviceListInfo, IOException e) {
                        if (deviceListInfo != null) {
                            List<DeviceInfo> deviceList = deviceListInfo.getList();
                            if (deviceList != null && !deviceList.isEmpty()) {
                                DeviceInfo localDeviceInfo = deviceList.get(0);
                                int onlineStatus = localDeviceInfo.getStatus(); // 其实是在线状态
                                // A device whose status is 0 but whose sleep_status is 1 is
                                // reported with status 1.
                                if (localDeviceInfo.getSleep_status() == 1 && onlineStatus == 0) {
                                    onlineStatus = 1;
                                }
                                // On success, the reported ID comes from the response's eseeid,
                                // not from the requested list.
                                listener.onCommandResult(localDeviceInfo.getEseeid(), onlineStatus, 0);
                                return;
                            }
                        }
                        // 请求失败时重试一次
                        if (integer.intValue() == -1 && getOnlineTime == 0) {
                            getOnlineStatusFromServer(finalList, server, getOnlineTime + 1, listener);
                            return;
                        }
                        // On failure, the requested actual device ID is reported, since there is
                        // no response entry to read.
                        listener.onCommandResult(finalList.get(0), -1, 0);
                    }
                });
    }
}
