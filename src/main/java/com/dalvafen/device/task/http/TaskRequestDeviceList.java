/*
 * Builds a device list and, when a target setup info is given, finds the target device in that
 * list and copies its credentials and ids into the setup info. With mForceLocal, the list comes at
 * once from DeviceListManager. Otherwise getRemoteDeviceList fetches the server list,
 * getTempDeviceList appends the temporary list, and searchOnServer looks for the target through
 * isEseeIdExist. The init arguments are, in order: access token, setup info, force-local flag, and
 * the flag for picking a new device when no eseeId is set. Task states record how far the search
 * got.
 */
package com.dalvafen.device.task.http;

import android.content.Context;
import android.text.TextUtils;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTempListInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.log.JALog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TaskRequestDeviceList extends BaseTask {
    private static final String TAG = "MyTaskRequestDeviceList";

    private String mAccessToken;

    private DeviceSetupInfo mSetupInfo;
    /**
     * When true, the list comes only from DeviceListManager and no request is sent.
     */
    private boolean mForceLocal;
    /**
     * Lets isEseeIdExist pick a device missing from the previous list when the setup info has no
     * eseeId.
     */
    private boolean mFindNewWhenNoTarget;

    /**
     * Tag of the main list request only; the temp-list request is not tracked here.
     */
    private long mHttpTag;

    public TaskRequestDeviceList(Context context, DeviceSetupTag tag, int timeOut)
            throws IllegalArgumentException {
        super(context, tag, timeOut);
    }

    @Override
    protected boolean onTaskInit(Object... objs) {
        if (objs != null) {
            try {
                mAccessToken = (String) objs[0];
                if (objs.length > 1) {
                    mSetupInfo = (DeviceSetupInfo) objs[1];
                }
                if (objs.length > 2) {
                    // The casts unbox Boolean arguments. A wrong type throws, is caught and
                    // logged, and leaves the later flags at their current values.
                    mForceLocal = (boolean) objs[2];
                }
                if (objs.length > 3) {
                    mFindNewWhenNoTarget = (boolean) objs[3];
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Always ready, even with a null token or no setup info; without a setup info the task
        // just returns the merged list.
        return true;
    }

    @Override
    protected void onTaskStart() {
        if (mForceLocal) {
            getLocalDeviceList();
        } else {
            getRemoteDeviceList();
        }
    }

    @Override
    protected void onTaskStop() {
        if (mHttpTag > 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
    }

    /**
     * Runs synchronously and skips wrappers whose info is null. For example, 5 wrappers with one
     * null info give a list and count of 4.
     */
    private void getLocalDeviceList() {
        JALog.i(TAG, "getDeviceList() 获取设备列表中... " + mForceLocal);
        List<DeviceWrapper> wrVector = DeviceListManager.getDefault().getList();
        List<DeviceInfo> tmpDeviceList = new ArrayList<>();
        for (int i = 0; i < wrVector.size(); i++) {
            DeviceInfo di = wrVector.get(i).getInfo();
            if (di != null) {
                tmpDeviceList.add(di);
            }
        }
        DeviceListInfo listInfo = new DeviceListInfo();
        listInfo.setList(tmpDeviceList);
        listInfo.setCount(tmpDeviceList.size());
        JALog.i(TAG, "getDeviceList() 获取设备列表完成：" + listInfo.getCount());
        requestComplete(listInfo, true);
    }

    private void getRemoteDeviceList() {
        // Nicknames are requested only when no target setup info is given.
        boolean withNick = mSetupInfo == null;
        // Moves to NONE_LIST only from DEFAULT, leaving any other state as it was.
        if (getState() == TaskStateHelper.COMMON.DEFAULT) {
            updateState(TaskStateHelper.SEARCH.NONE_LIST);
        }
        JALog.i(TAG, "getDeviceList() 获取设备列表中...");
        // This call runs only when mForceLocal is false, so the flag passed here is always false.
        mHttpTag = OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(mAccessToken,
                null, 1, withNick, mForceLocal,
                DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer integer, DeviceListInfo deviceListInfo,
                                             IOException e) {
                        JALog.i(TAG, "onResultBack() called with: integer = [" + integer + "], deviceListInfo = [" + deviceListInfo + "]");

                        mHttpTag = 0;
                        if (!mIsRunning) {
                            return;
                        }

                        // Both codes 1 and 2 count as success: the state returns to DEFAULT and
                        // the temp list is fetched next.
                        if (integer == 1 || integer == 2) {
                            updateState(TaskStateHelper.COMMON.DEFAULT);
                            getTempDeviceList(deviceListInfo);
                        } else if (integer == -1) {
                            updateState(TaskStateHelper.SEARCH.FAILED);
                            if (e != null) {
                                if (e.toString().contains("UnknownHostException")) {
                                    updateState(TaskStateHelper.COMMON.NO_NETWORK);
                                }
                                // Code -1 sets FAILED, or NO_NETWORK when the exception text names
                                // UnknownHostException, then calls requestTimeout after 4000 ms.
                                requestTimeout(e, 4000L);
                            } else {
                                requestTimeout(deviceListInfo, 4000L);
                            }
                        } else {
                            updateState(TaskStateHelper.SEARCH.ERROR);
                            requestError(deviceListInfo);
                        }
                    }
                });
    }

    private void getTempDeviceList(final DeviceListInfo tempDeviceListInfo) {
        // The tag of this request is discarded, so onTaskStop cannot cancel it; only the
        // mIsRunning check stops a late answer.
        OpenAPIManager.getInstance().getDeviceController().getTempDeviceList(mAccessToken, null,
                DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer errCode, DeviceListInfo result,
                                             IOException exception) {
                        if (!mIsRunning) {
                            return;
                        }

                        // The error code is ignored: any result with a list is appended, and
                        // counts add up (3 server devices plus 2 temp give 5). With no result, the
                        // server list is used alone.
                        if (result != null && result.getList() != null) {
                            tempDeviceListInfo.getList().addAll(result.getList());
                            tempDeviceListInfo.setCount(result.getCount()
                                    + tempDeviceListInfo.getCount());
                        }

                        if (mSetupInfo != null) {
                            searchOnServer(tempDeviceListInfo);
                        } else {
                            requestComplete(tempDeviceListInfo, true);
                        }
                    }
                });
    }

    private void searchOnServer(DeviceListInfo deviceListInfo) {
        DeviceTempListInfo deviceTempListInfo = mSetupInfo.getDeviceList();
        if (deviceTempListInfo == null) {
            deviceTempListInfo = new DeviceTempListInfo();
        }
        if (deviceTempListInfo.getList() == null) {
            deviceTempListInfo.setList(new ArrayList<DeviceInfo>());
        }

        DeviceTempListInfo tempInfo = new DeviceTempListInfo();
        // Stamps the new snapshot with the current time before storing it in the setup info for
        // the next round.
        tempInfo.setGotTime(System.currentTimeMillis());
        tempInfo.setCount(deviceListInfo.getCount());
        tempInfo.setList(deviceListInfo.getList());
        mSetupInfo.setDeviceList(tempInfo);

        String eseeId = mSetupInfo.getEseeId();
        DeviceInfo deviceInfo = isEseeIdExist(deviceTempListInfo.getList(), deviceListInfo.getList(), eseeId);
        if (deviceInfo != null) {
            JALog.i(TAG, "monopoly = " + deviceInfo.getMonopoly() + ", nick_name = " + deviceInfo.getNickname());
            if (!TextUtils.isEmpty(deviceInfo.getNickname())) {
                mSetupInfo.setDeviceNick(deviceInfo.getNickname());
            }
            if (!TextUtils.isEmpty(deviceInfo.getDevice_user())) {
                mSetupInfo.setDeviceUser(deviceInfo.getDevice_user());
            }
            // Only the string "1" marks a monopoly device. Its password is derived with
            // DeviceTool.calcDevicePassword from the eseeId and the server value, and only when
            // that value is non-empty. Other devices get the server password copied as is.
            boolean isMonopoly = "1".equals(deviceInfo.getMonopoly());
            mSetupInfo.setMonopoly(isMonopoly);
            if (isMonopoly) {
                if (!TextUtils.isEmpty(deviceInfo.getDevice_password())) {
                    String password = DeviceTool.calcDevicePassword(eseeId, deviceInfo.getDevice_password());
                    mSetupInfo.setDevicePassword(password);
                    JALog.i(TAG, "monopoly password calculated");
                }
            } else {
                mSetupInfo.setDevicePassword(deviceInfo.getDevice_password());
            }
            mSetupInfo.setlDeviceId(deviceInfo.getDevice_id());
            mSetupInfo.setSerialId(deviceInfo.getSerial_id());
            mSetupInfo.setCapabilities(deviceInfo.getCapabilities());

            updateState(TaskStateHelper.SEARCH.FOUND);
            requestComplete(mSetupInfo, true);
        } else {
            // A missing target sets NOT_FOUND and calls requestTimeout after 4000 ms, and the
            // fresh snapshot is already stored for comparison.
            updateState(TaskStateHelper.SEARCH.NOT_FOUND);
            requestTimeout(deviceListInfo, 4000L);
        }
    }

    /**
     * With an eseeId, returns the first device in the new list with that id. Without one, and only
     * when mFindNewWhenNoTarget is set, returns the first device with a non-empty id that is
     * absent from the old list, and writes that id into mSetupInfo. For example, old [A, B] and
     * new [A, B, C] give C. Otherwise it returns null.
     */
    private DeviceInfo isEseeIdExist(List<DeviceInfo> oldDeviceList, List<DeviceInfo> newDeviceList,
                                     String eseeId) {
        JALog.i(TAG, "oldList: " + oldDeviceList.size() + ", newList: "
                + newDeviceList.size() + ", eseeid: " + eseeId);
        if (!TextUtils.isEmpty(eseeId)) {
            for (DeviceInfo deviceInfo : newDeviceList) {
                if (eseeId.equals(deviceInfo.getEseeid())) {
                    return deviceInfo;
                }
            }
        } else if (mFindNewWhenNoTarget) {
            for (DeviceInfo deviceInfo : newDeviceList) {
                String newEseeId = deviceInfo.getEseeid();
                boolean existed = false;
                for (DeviceInfo existDeviceInfo : oldDeviceList) {
                    String oldEseeId = existDeviceInfo.getEseeid();
                    // Empty ids never count as a match, so a device with an empty id in the old
                    // list cannot hide a new one.
                    if (!TextUtils.isEmpty(newEseeId) && !TextUtils.isEmpty(oldEseeId) &&
                            newEseeId.equals(oldEseeId)) {
                        existed = true;
                        break;
                    }
                }

                if (!existed && !TextUtils.isEmpty(newEseeId)) {
                    JALog.i(TAG, "找到设备：" + newEseeId);
                    mSetupInfo.setEseeId(deviceInfo.getEseeid());
                    return deviceInfo;
                }
            }
        }
        return null;
    }
}
