/*
 * Saves a user-entered IP device into the account's private store on the server. In edit mode it
 * updates the matching entry inside the existing PrivateStoreInfo. Otherwise it builds a new
 * IPDeviceInfo, a matching status entry and an order entry, and puts them at the front of a copy
 * of the store. Both paths serialize the store to JSON and upload it with setPrivateStore. The
 * pending request handle lets onTaskStop cancel the upload, and the callback ignores results after
 * the task stops running.
 */
package com.dalvafen.device.task.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.IPSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.user.ConvenientStatusInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class TaskSetPrivateInfo extends BaseTask {

    private static final String TAG = "MyTaskSetPrivateInfo";

    /**
     * Source of the address, port, credentials, nickname, type and channel count, and holder of
     * the current private store.
     */
    private IPSetupInfo mSetupInfo;
    /**
     * True updates an existing entry, false adds a new one.
     */
    private boolean mEditMode;
    private String mAccessToken;
    /**
     * Handle of the pending upload; 0 when none is outstanding.
     */
    private long mHttpTag;

    public TaskSetPrivateInfo(Context context, DeviceSetupTag taskTag, int timeoutTime) {
        super(context, taskTag, timeoutTime);
    }

    @Override
    protected boolean onTaskInit(Object... params) {
        // Expected order is [0] access token, [1] IPSetupInfo, [2] edit flag. If [2] is absent,
        // the caught exception leaves the first two set and mEditMode false, so the task adds.
        // Init fails only when no setup info was obtained.
        if (null != params) {
            try {
                mAccessToken = (String) params[0];
                mSetupInfo = (IPSetupInfo) params[1];
                mEditMode = (boolean) params[2];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (null == mSetupInfo) {
            return false;
        }
        return true;
    }

    @Override
    protected void onTaskStart() {
        if (mEditMode) {
            editPrivateInfo();
        } else {
            addPrivateInfo();
        }
    }

    @Override
    protected void onTaskStop() {
        // Cancels an outstanding upload so its callback is not delivered into a stopped task.
        if (0 != mHttpTag) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
    }

    /**
     * A missing store, a missing IP list or no entry with the same device id each end in
     * requestError(null). A match is changed in place inside the store, and the whole store is
     * then uploaded.
     */
    private void editPrivateInfo() {
        PrivateStoreInfo storeInfo = mSetupInfo.getPrivateInfo();
        if (null == storeInfo) {
            requestError(null);
            return;
        }
        List<IPDeviceInfo> ipList = storeInfo.getIpList();
        if (null == ipList) {
            requestError(null);
            return;
        }
        IPDeviceInfo ipInfo = null;
        for (IPDeviceInfo ip : ipList) {
            if (ip.getDevice_id().equals(mSetupInfo.getDeviceId())) {
                ipInfo = ip;
                break;
            }
        }
        if (null != ipInfo) {
            // The IP address is kept in the entry's eseeid field, and verify is cleared on every
            // edit.
            ipInfo.setEseeid(mSetupInfo.getIpAddr());
            ipInfo.setPort(mSetupInfo.getPort());
            ipInfo.setNickname(mSetupInfo.getDeviceNick());
            ipInfo.setChannel_count(mSetupInfo.getChannelCount());
            ipInfo.setDevicetype(mSetupInfo.getDeviceType());
            ipInfo.setVerify("");
            // Null user or password keeps the stored credentials; an empty string still overwrites
            // them.
            if (null != mSetupInfo.getDeviceUser()) {
                ipInfo.setUser(mSetupInfo.getDeviceUser());
            }
            if (null != mSetupInfo.getDevicePassword()) {
                ipInfo.setPwd(mSetupInfo.getDevicePassword());
            }
            setPrivateInfo(storeInfo);
        } else {
            requestError(null);
        }
    }

    private void addPrivateInfo() {
        IPDeviceInfo ipInfo = new IPDeviceInfo();
        // The new entry's id is the current time in milliseconds as a string, and the status and
        // order entries below reuse that id.
        ipInfo.setDevice_id(System.currentTimeMillis() + "");
        ipInfo.setEseeid(mSetupInfo.getIpAddr());
        ipInfo.setUser(mSetupInfo.getDeviceUser());
        ipInfo.setPwd(mSetupInfo.getDevicePassword());
        ipInfo.setPort(mSetupInfo.getPort());
        ipInfo.setNickname(mSetupInfo.getDeviceNick());
        ipInfo.setDevicetype(mSetupInfo.getDeviceType());
        ipInfo.setChannel_count(mSetupInfo.getChannelCount());
        ipInfo.setVerify("");

        ConvenientStatusInfo convenientStatusInfo = new ConvenientStatusInfo();
        convenientStatusInfo.setDevice_id(ipInfo.getDevice_id());
        // Companion status entry for the new device, starting with at-home status 0.
        convenientStatusInfo.setAtHomeStatus(0);

        PrivateStoreInfo storeInfo = mSetupInfo.getPrivateInfo();
        if (null != storeInfo) {
            // The store is serialized and parsed back, so the new entries go into a separate copy
            // and mSetupInfo's store object is left unchanged. An empty result or "{}" is treated
            // as nothing to build on.
            String data = convertInfo2Json(storeInfo);
            if (TextUtils.isEmpty(data) || data.equals("{}")) {
                requestError(null);
            } else {
                try {
                    PrivateStoreInfo info = JAGson.getInstance().fromJson(data, PrivateStoreInfo.class);
                    List<IPDeviceInfo> ipList = info.getIpList();
                    if (null != ipList) {
                        // New entries go to index 0 of the IP list, the status list and the order
                        // list, and each list is created when absent. The order list holds the id
                        // string.
                        ipList.add(0, ipInfo);
                    } else {
                        List<IPDeviceInfo> list = new ArrayList<>();
                        list.add(ipInfo);
                        info.setIpList(list);
                    }
                    List<ConvenientStatusInfo> statusList = info.getConvenient();
                    if (null != statusList) {
                        statusList.add(0, convenientStatusInfo);
                    } else {
                        List<ConvenientStatusInfo> list = new ArrayList<>();
                        list.add(convenientStatusInfo);
                        info.setConvenient(list);
                    }

                    List<Object> orderList = info.getOrder();
                    if (null != orderList) {
                        orderList.add(0, ipInfo.getDevice_id());
                    } else {
                        orderList = new ArrayList<>();
                        orderList.add(ipInfo.getDevice_id());
                        info.setOrder(orderList);
                    }
                    setPrivateInfo(info);
                } catch (Exception e) {
                    e.printStackTrace();
                    requestError(null);
                }
            }
        } else {
            requestError(null);
        }
    }

    private void setPrivateInfo(PrivateStoreInfo info) {

        String data = convertInfo2Json(info);
        // An upload is started only when serialization produced a non-empty, non-"{}" document.
        if (!TextUtils.isEmpty(data) && !data.equals("{}")) {
            mHttpTag = OpenAPIManager.getInstance().getDeviceController().setPrivateStore(mAccessToken, data, BaseInfo.class, new
                    JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer resultCode, BaseInfo erInfo, IOException e) {
                            mHttpTag = 0;
                            if (!mIsRunning) {
                                return;
                            }
                            // Result 1 completes without a result object. -1 is routed to
                            // requestTimeout with the exception if there was one, otherwise the
                            // response body. Any other code goes to requestError with the body.
                            if (resultCode == 1) {
                                requestComplete(null, true);
                            } else if (resultCode == -1) {
                                if (e != null) {
                                    requestTimeout(e, false);
                                } else {
                                    requestTimeout(erInfo, false);
                                }
                            } else {
                                requestError(erInfo);
                            }
                        }
                    });
        }
    }

    private String convertInfo2Json(PrivateStoreInfo info) {
        String data = null;
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.STATIC).create();
        try {
            data = gson.toJson(info);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            try {
                data = gson.toJson(info);
            } catch (Exception e1) {

            }
        }
        JALog.i(TAG, "convertInfo2Json: data length = " + (null == data ? 0 : data.length()));
        return data;
    }
}
