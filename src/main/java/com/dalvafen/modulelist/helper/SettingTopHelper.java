/*
 * Keeps the user's pinned-device list in memory and mirrors changes to the server through the user
 * controller. getSettingTopList loads the list asynchronously; until its callback stores a result,
 * settingTop and cancelSettingTop return without effect and getSettingTopPriority returns
 * INVALID_PRIORITY. Each change sorts the list by priority and renumbers it 0..n-1, rewriting the
 * connectKey-to-priority map that answers lookups. clearData drops both, returning the helper to
 * the unloaded state.
 */
package com.dalvafen.modulelist.helper;

import android.text.TextUtils;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceSettingTopInfo;
import com.dalvafen.http.pojo.device.DeviceSettingTopListInfo;

import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SettingTopHelper {
    private DeviceSettingTopListInfo mDeviceSettingTopListInfo;
    /**
     * Mirrors the loaded list by connectKey. Lookups read only this map, never the list.
     */
    private Map<String, Integer> settingTopPriorityMap = new HashMap<>();

    public static final int INVALID_PRIORITY = -1;

    private SettingTopHelper() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and class initialization
     * creates the single instance once.
     */
    private static class Holder {
        private static final SettingTopHelper INSTANCE = new SettingTopHelper();
    }

    public static SettingTopHelper getInstance() {
        return Holder.INSTANCE;
    }

    public void settingTop(boolean isLocal, String userAccount, String connectKey) {
        if (mDeviceSettingTopListInfo == null) {
            return;
        }

        List<DeviceSettingTopInfo> settingTopInfoList = mDeviceSettingTopListInfo.getSettingTopInfoList();
        if (settingTopInfoList == null) {
            return;
        }

        // Renumbering returns the list size, and the new entry gets size + 1. For existing
        // priorities 5, 2 and 9, the list becomes 0, 1, 2 and the new key gets 4, the highest
        // value. The gap at 3 closes on the next renumbering.
        int top = resetSettingTopPriority(settingTopInfoList);
        int settingTopPriority = top + 1;

        DeviceSettingTopInfo settingTopInfo = new DeviceSettingTopInfo();
        settingTopInfo.setConnectKey(connectKey);
        settingTopInfo.setSettingTopPriority(settingTopPriority);
        settingTopInfoList.add(settingTopInfo);
        settingTopPriorityMap.put(connectKey, settingTopPriority);
        // The server receives the same priority stored locally. Local mode sends an empty user
        // name.
        OpenAPIManager.getInstance().getUserController().setSettingTop(isLocal, getUserName(isLocal, userAccount), connectKey, settingTopPriority);
    }

    /**
     * Returns the number of entries, or 0 for a null list. Only keys still in the list are
     * rewritten in the map; callers remove other keys themselves.
     */
    private int resetSettingTopPriority(List<DeviceSettingTopInfo> settingTopInfoList) {
        if (settingTopInfoList == null) {
            return 0;
        }
        sort(settingTopInfoList, true);
        int size = settingTopInfoList.size();
        int i = 0;
        for (; i < size; i++) {
            DeviceSettingTopInfo settingTopInfo = settingTopInfoList.get(i);
            settingTopInfo.setSettingTopPriority(i);
            settingTopPriorityMap.put(settingTopInfo.getConnectKey(), i);
        }
        return i;
    }

    private void sort(List<DeviceSettingTopInfo> settingTopInfoList, final boolean isSmallEnd) {
        Collections.sort(settingTopInfoList, new Comparator<DeviceSettingTopInfo>() {
            @Override
            public int compare(DeviceSettingTopInfo o1, DeviceSettingTopInfo o2) {
                // With isSmallEnd true, lower priorities come first, so renumbering keeps the
                // existing relative order.
                if (isSmallEnd) {
                    return o1.getSettingTopPriority() - o2.getSettingTopPriority();
                }
                return o2.getSettingTopPriority() - o1.getSettingTopPriority();
            }
        });
    }

    public void getSettingTopList(boolean isLocal, String userAccount) {
        OpenAPIManager.getInstance().getUserController().getSettingTopList(isLocal, getUserName(isLocal, userAccount), DeviceSettingTopListInfo.class,
                new JAResultListener<Integer, DeviceSettingTopListInfo>() {
                    @Override
                    public void onResultBack(Integer integer, DeviceSettingTopListInfo deviceSettingTopListInfo, IOException e) {
                        // A null response keeps the previously loaded list and map. A non-null
                        // response replaces both, and a null inner list leaves the map empty.
                        if (deviceSettingTopListInfo != null) {
                            mDeviceSettingTopListInfo = deviceSettingTopListInfo;

                            settingTopPriorityMap.clear();
                            List<DeviceSettingTopInfo> settingTopInfoList = mDeviceSettingTopListInfo.getSettingTopInfoList();

                            resetSettingTopPriority(settingTopInfoList);
                        }
                    }
                });
    }

    public void cancelSettingTop(boolean isLocal, String userAccount, String connectKey) {
        if (mDeviceSettingTopListInfo == null || TextUtils.isEmpty(connectKey)) {
            return;
        }

        List<DeviceSettingTopInfo> settingTopInfoList = mDeviceSettingTopListInfo.getSettingTopInfoList();
        if (settingTopInfoList != null && settingTopInfoList.size() > 0) {
            Iterator<DeviceSettingTopInfo> iterator = settingTopInfoList.iterator();
            while (iterator.hasNext()) {
                DeviceSettingTopInfo settingTopInfo = iterator.next();
                if (connectKey.equals(settingTopInfo.getConnectKey())) {
                    // Removing through the list rather than the iterator is followed at once by
                    // break, so the iterator is never advanced after the change.
                    settingTopInfoList.remove(settingTopInfo);
                    break;
                }
            }
        }

        // Removed explicitly because renumbering only rewrites keys that remain in the list.
        settingTopPriorityMap.remove(connectKey);
        // Closes the gap left by the removal; for example, pins 0, 1 and 2 with 1 cancelled become
        // 0 and 1.
        resetSettingTopPriority(settingTopInfoList);

        // The server cancel is sent even when the key was not found in the local list.
        OpenAPIManager.getInstance().getUserController().cancelSettingTop(isLocal, getUserName(isLocal, userAccount), connectKey);
    }

    private boolean isSettingTop(String connectKey) {
        if (mDeviceSettingTopListInfo == null || connectKey == null) {
            return false;
        }

        Integer settingTop = settingTopPriorityMap.get(connectKey);
        if (settingTop != null) {
            return true;
        }

        return false;
    }

    public int getSettingTopPriority(String connectKey) {
        if (!isSettingTop(connectKey)) {
            return INVALID_PRIORITY;
        }

        // Unboxing cannot see null here, because isSettingTop has just confirmed the map holds
        // this key.
        return settingTopPriorityMap.get(connectKey);
    }

    /**
     * Both the map and the stored list are dropped, so pin and cancel calls do nothing until
     * getSettingTopList loads again.
     */
    public void clearData() {
        settingTopPriorityMap.clear();
        if (mDeviceSettingTopListInfo != null) {
            if (mDeviceSettingTopListInfo.getSettingTopInfoList() != null) {
                mDeviceSettingTopListInfo.getSettingTopInfoList().clear();
            }
            mDeviceSettingTopListInfo.setSettingTopInfoList(null);
            mDeviceSettingTopListInfo = null;
        }
    }

    /**
     * Local mode always sends an empty user name, whatever account is passed in.
     */
    private String getUserName(boolean isLocal, String userAccount) {
        return isLocal ? "" : userAccount;
    }
}
