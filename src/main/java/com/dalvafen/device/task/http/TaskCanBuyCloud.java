/*
 * Gathers the cloud-storage details for the device being set up and writes them into the shared
 * DeviceSetupInfo. The work is a chain of asynchronous requests. First the user's device list is
 * fetched and the device with the matching EseeId gets its cloud flags from its capability codes.
 * Only if recording or card support results is the per-channel cloud status queried, and that may
 * lead to an advertisement URL lookup. Every branch ends in requestComplete(mSetupInfo, true), so
 * the task reports success even when a request fails; a failure only leaves fields of mSetupInfo
 * unset.
 */
package com.dalvafen.device.task.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfo;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfoList;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.utils.JAGson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TaskCanBuyCloud extends BaseTask {
    private static final String TAG = "MyTaskCanBuyCloud";
    /**
     * Setup record given to onTaskInit; each callback in the chain writes its findings here and
     * passes it to requestComplete.
     */
    private DeviceSetupInfo mSetupInfo;

    public TaskCanBuyCloud(Context context, DeviceSetupTag taskTag, int timeoutDuration) {
        super(context, taskTag, timeoutDuration);
    }

    @Override
    protected boolean onTaskInit(Object... objects) {
        // Only the first argument is read. Init fails unless it is a DeviceSetupInfo with a
        // non-empty EseeId, which the list lookup matches against.
        if (objects != null) {
            mSetupInfo = (DeviceSetupInfo) objects[0];
        }
        return mSetupInfo != null && !TextUtils.isEmpty(mSetupInfo.getEseeId());
    }

    @Override
    protected void onTaskStart() {
        //从设备列表中查找当前设备
        findDeviceFromList(mSetupInfo.getEseeId());
    }

    private void findDeviceFromList(final String devId) {
        // Whatever this request returns, exactly one of requestComplete or checkCloudStatus
        // follows in the callback.
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(UserCache.getInstance().getAccessToken(), "", 1, true, false, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
            @Override
            public void onResultBack(Integer integer, DeviceListInfo deviceListInfo, IOException e) {
                // Starts empty, so a failed request or an empty body falls through the loop
                // straight to completion.
                List<DeviceInfo> deviceInfos = new ArrayList<>();
                if (integer > 0 && deviceListInfo != null && deviceListInfo.getList() != null) {
                    // The entries are serialized and parsed back with Gson to turn them into
                    // DeviceInfo objects.
                    String json = JAGson.getInstance().toJson(deviceListInfo.getList());
                    deviceInfos = (List<DeviceInfo>) JAGson.getInstance().fromJson(json, new TypeToken<List<DeviceInfo>>() {
                    }.getType());
                }
                for (DeviceInfo deviceInfo : deviceInfos) {
                    if (!TextUtils.isEmpty(deviceInfo.getDeviceEseeId()) && deviceInfo.getDeviceEseeId().equals(devId)) {
                        handleCloudStore(deviceInfo);
                        // Returning here leaves completion to checkCloudStatus. A matched device
                        // with neither flag breaks out and completes at once, as does an id with
                        // no match.
                        if (deviceInfo.isEnableCloudRecord() || deviceInfo.isEnableCloudCard()) {
                            checkCloudStatus(deviceInfo);
                            return;
                        }
                        break;
                    }
                }
                requestComplete(mSetupInfo, true);
            }
        });
    }

    /**
     * 根据设备的能力集判断是否支持云存储
     */
    private void handleCloudStore(DeviceInfo deviceInfo) {
        // When cloud storage is off in HabitCache nothing is changed, so the flags keep whatever
        // the device list reported.
        if (!HabitCache.enableCloudStore()) {
            return;
        }
        // Any exception is swallowed, leaving the flags as far as they had been set.
        try {
            if (deviceInfo.getCapabilities() == null) {
                deviceInfo.setEnableCloudRecord(false);
                return;
            }
            //5、8、9：支持云录像
            boolean enableCloud = false;
            // Net effect: any of 5, 8 or 9 sets cloud record true, and a non-empty list without
            // them sets it false. An empty list leaves it as reported. Example: [3, 8] sets false
            // on 3, breaks on 8, then the check below sets true.
            for (Integer integer : deviceInfo.getCapabilities()) {
                if (integer == 5 || integer == 8 || integer == 9) {
                    enableCloud = true;
                    break;
                } else {
                    deviceInfo.setEnableCloudRecord(false);
                }
            }
            if (enableCloud) {
                deviceInfo.setEnableCloudRecord(true);
            }
            //11：支持云套餐
            for (Integer integer : deviceInfo.getCapabilities()) {
                if (integer == 11) {
                    deviceInfo.setEnableCloudCard(true);
                }
            }
        } catch (Exception e) {

        }
    }

    private void checkCloudStatus(final DeviceInfo deviceInfo) {
        OpenAPIManager.getInstance().getCloudController().getCloudStatus(UserCache.getInstance().getAccessToken(), deviceInfo.getDeviceEseeId(),
                ChannelStatusInfoList.class, new JAResultListener<Integer, ChannelStatusInfoList>() {
                    @Override
                    public void onResultBack(Integer integer, ChannelStatusInfoList channelStatusInfoList, IOException e) {
                        // Only a result of 1 with a non-null list is inspected; any other outcome
                        // completes without touching cloud fields.
                        if (integer == 1 && channelStatusInfoList.getList() != null) {
                            boolean canFree = true;
                            // The first channel with status 0 is stored by index and the task
                            // completes; for example, statuses [1, 0, 0] store channel 1. If no
                            // channel has status 0, including an empty list, the trial status is
                            // copied and the promotion URL is fetched.
                            for (int i = 0; i < channelStatusInfoList.getList().size(); i++) {
                                if (((ChannelStatusInfo) channelStatusInfoList.getList().get(i)).getStatus() == 0) {
                                    mSetupInfo.setCloudChannel(i);
                                    canFree = false;
                                    break;
                                }
                            }
                            if (canFree) {
                                mSetupInfo.setCloudTrialStatus(deviceInfo.getTrial_status());
                                getCloudPromotionUrl();
                            } else {
                                requestComplete(mSetupInfo, true);
                            }
                        } else {
                            requestComplete(mSetupInfo, true);
                        }
                    }
                });

    }

    private void getCloudPromotionUrl() {
        // Only the first entry's image load URL is kept. An empty string is stored when the reply
        // has no entries, so cloudUrl is set on both paths before completion.
        OpenAPIManager.getInstance().getUserController().getAdvertisementUrl(null, "addDevice", LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                if (loginUserInfo == null || loginUserInfo.getList() == null || loginUserInfo.getList().size() < 1) {
                    mSetupInfo.setCloudUrl("");
                    requestComplete(mSetupInfo, true);
                } else {
                    mSetupInfo.setCloudUrl(((LoginUserInfo.AdvUrlClass) loginUserInfo.getList().get(0)).getImg_loadurl());
                    requestComplete(mSetupInfo, true);
                }
            }
        });
    }

    /**
     * No request tag is kept in this class, so nothing is cancelled here.
     */
    @Override
    protected void onTaskStop() {

    }
}
