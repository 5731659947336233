/*
 * Keeps the account's device groups in sync with the server and exposes them as wrappers. refresh
 * fetches the list asynchronously, waits until the device list manager stops refreshing, and then
 * mergeGroupList reconciles the result. The merge creates, updates or drops wrappers in mMap and
 * mWriteList, sorts by server position and copies the result into mReadList. Each group camera is
 * borrowed from a device that DeviceListManager has already loaded, so a group whose cameras
 * cannot be found stops the merge or leaves the group partly filled. The flags mIsRefreshing and
 * mIsClear block overlapping refreshes and discard results that arrive after clear.
 */
package com.dalvafen.modulelist.manager;

import android.text.TextUtils;

import com.app.jagles.realDevice.GroupDevice;
import com.app.jagles.realDevice.JADevProperty;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceGroupInfo;
import com.dalvafen.http.pojo.device.DeviceGroupListInfo;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.pojo.wrapper.BaseDevWrapper;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.pojo.wrapper.GroupWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.ListConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 *  分组列表管理器，提供下列功能：
 *      1. 分组数据的获取
 *      2. 分组的排序
 *      3. 分组的删除
 *      4. 获取分组列表
 */
public class GroupListManager {
    private static final String TAG = "GroupManagerV21";
    /**
     * Set by clear and reset by refresh; while set, arriving server results are dropped.
     */
    private volatile boolean mIsClear = false;
    /**
     * volatile so that the double-checked locking in getDefault publishes a fully built instance.
     */
    private volatile static GroupListManager sManager;
    /**可读的集合*/
    private List<DeviceWrapper> mReadList = new ArrayList<>();
    /**可写的临时集合*/
    private List<DeviceWrapper> mWriteList = new ArrayList<>();
    /**所有分组的集合*/
    private ConcurrentHashMap<String, DeviceWrapper> mMap = new ConcurrentHashMap<>();

    /**
     * Sorts ascending by the index that mergeGroupList assigns from each group's position in the
     * reversed server list.
     */
    private Comparator<DeviceWrapper> mComparator = new Comparator<DeviceWrapper>() {
        @Override
        public int compare(DeviceWrapper o1, DeviceWrapper o2) {
            return Integer.compare(o1.getIndex(), o2.getIndex());
        }
    };
    /**
     * Set by refresh and cleared at each end of a non-cache fetch; while set, further refresh
     * calls are ignored.
     */
    private volatile boolean mIsRefreshing = false;
    private boolean mHasRefreshGroupFromCache = false;

    public static GroupListManager getDefault() {
        if (sManager == null) {
            synchronized (GroupListManager.class) {
                if (sManager == null) {
                    sManager = new GroupListManager();
                }
            }
        }
        return sManager;
    }

    private GroupListManager() {

    }

    public void clear() {
        // mIsClear stays set until the next refresh, so getGroupList results that arrive in
        // between are ignored.
        mIsClear = true;
        // Resets the refresh guard so the next refresh is not blocked by a request that was
        // dropped.
        mIsRefreshing = false;
        mReadList.clear();
        mWriteList.clear();
        mMap.clear();
    }

    /**
     * 根据分组唯一标识符查找出分组封装实体（答案有可能为null）
     *
     * @param uid                   分组在服务器上的唯一标识符
     * @return                      分组封装实体（答案有可能为null）
     */
    public DeviceWrapper findGroup(String uid) {
        // Keys are group ids written as decimal strings.
        return mMap.get(uid);
    }

    public void delete(DeviceWrapper target, final OnListChangedListener onListChangedListener) {
        // Server errors are reported through onCommandResult; the local lists are not changed
        // here.
        deleteGroup(target.getGroupInfo().getGroup_id(), onListChangedListener);
    }

    /**
     * 删除一个具体的分组
     *
     * @param groupId               分组在服务器上的唯一标识符
     */
    private void deleteGroup(long groupId, final OnListChangedListener onListChangedListener) {

        // With no listener, a null callback is passed to the request, so the result is ignored;
        // mergeGroupList deletes empty groups this way.
        JAResultListener<Integer, BaseInfo> resultListener = null;
        if (onListChangedListener != null) {
            resultListener = new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                    // A -2 result whose error field equals 3310 is reported as success, the same
                    // as code 1.
                    if (integer == 1 || (integer == -2 && baseInfo != null && baseInfo.getError() == 3310)) {
                        onListChangedListener.onCommandResult(0);
                    } else {
                        onListChangedListener.onCommandResult(-1);
                    }
                }
            };
        }
        OpenAPIManager.getInstance().getDeviceController().deleteGroup(UserCache.getInstance().getAccessToken(), groupId + "", BaseInfo.class, resultListener);
    }

    public boolean isListEmpty() {
        return mReadList.isEmpty();
    }

    /**
     * 获取分组列表
     *
     * @return                      当前所有分组
     */
    public List<DeviceWrapper> getList() {
        // Returns a copy, so callers cannot change the internal read list.
        return new ArrayList<>(mReadList);
    }

    /**
     * 从服务器刷新分组列表
     */
    public void refresh(final OnListChangedListener onListChangedListener) {

        // The check and the set are separate steps, so two threads can both pass; the guard only
        // stops calls made after the flag is set.
        if (mIsRefreshing) {
            return;
        }
        mIsRefreshing = true;
        mIsClear = false;
        getGroupList(false, onListChangedListener);
    }

    /**
     * 获取分组数据列表（异步）
     * @param isCache                 是否读取缓存数据
     */
    private void getGroupList(final boolean isCache, final OnListChangedListener onListChangedListener) {
        OpenAPIManager.getInstance().getDeviceController().getGroupList(UserCache.getInstance().getAccessToken(),
                true, isCache, DeviceGroupListInfo.class, new JAResultListener<Integer, DeviceGroupListInfo>() {

            @Override
            public void onResultBack(Integer error, DeviceGroupListInfo groupList, IOException ignored) {
                if (mIsClear) {
                    return;
                }
                if (error == 1) {
                    // Group cameras are looked up in the device list, so the merge waits for it by
                    // polling once a second, which blocks the thread that runs this callback.
                    while (DeviceListManager.getDefault().isRefreshing()){
                        //等设备列表刷新完成后，才融合分组列表
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    List<DeviceGroupInfo> groupInfos = null;
                    if (groupList != null) {
                        groupInfos = groupList.getList();
                    }
                    if (groupInfos == null) {
                        groupInfos = new ArrayList<>();
                    }

                    // Reversed so that the loop index, which becomes the sort index, follows the
                    // opposite of the server order.
                    Collections.reverse(groupInfos);
                    mergeGroupList(groupInfos, isCache, onListChangedListener);
                } else {
                    // A failed cache read is silent and leaves mIsRefreshing unchanged; a failed
                    // fresh read reports -1 and allows a new refresh.
                    if (!isCache) {
                        onListChangedListener.onCommandResult(-1);
                        mIsRefreshing = false;
                    }
                }
            }
        });
    }

    /**
     * 融合服务器列表与本地列表（同步）
     *
     * @param groupInfos            服务器上返回的列表
     */
    private void mergeGroupList(final List<DeviceGroupInfo> groupInfos, boolean isCache, final OnListChangedListener onListChangedListener) {

        /**原集合*/
        Map<String, DeviceWrapper> tmpMap = new HashMap<>(mMap);

        // Every id seen in the response is removed from tmpMap, so the ids left after the loop are
        // groups that the server no longer returns.
        DeviceGroupInfo groupInfo;
        for (int i = 0; i < groupInfos.size(); i++) {
            groupInfo = groupInfos.get(i);
            String groupId = groupInfo.getGroup_id() + "";

            /** 将匹配到的从tmpMap中移除，剩余的则为需要删除的*/
            tmpMap.remove(groupId);
            DeviceWrapper oldTarget = mMap.get(groupId);

            // A group with no cameras is deleted on the server without waiting for the result and
            // dropped locally. Its id was already removed from tmpMap, so it is not deleted twice.
            if (groupInfo.getCamera_count() == 0) {
                //分组内没有摄像头时，直接从服务器上删除这个分组
                deleteGroup(groupInfo.getGroup_id(), null);
                groupInfos.remove(i);
                // Stepping back keeps the next group from being skipped after the removal and
                // keeps indexes compact: for the groups A (no cameras) and B, B is read at i = 0
                // and gets index 0.
                i--;
                if (oldTarget != null) {
                    mWriteList.remove(oldTarget);
                    mMap.remove(groupId);
                }
                continue;
            }

            if (oldTarget == null) { //该分组设备，为之前未添加过的设备
                oldTarget = createGroupWrapper(groupInfo);
                // If any camera's device is missing, the whole merge stops with -2; groups already
                // handled in this pass stay changed, and mReadList keeps its old content.
                if (oldTarget == null) {
                    onListChangedListener.onCommandResult(-2);
                    mIsRefreshing = false;
                    return;
                }
                mMap.put(groupId, oldTarget);
                mWriteList.add(oldTarget);
            } else {
                updateGroupWrapper(oldTarget, groupInfo);
            }

            // Position in the reversed list, which later decides the display order.
            oldTarget.setIndex(i);
        }

        if (!tmpMap.isEmpty()) { //该部分为需要删除的设备
            Set<String> deleteIds = tmpMap.keySet();
            DeviceWrapper deleteTarget;
            for (String groupId : deleteIds) {
                deleteTarget = mMap.remove(groupId);
                mWriteList.remove(deleteTarget);
            }
        }

        /** 重新设置分组样式*/
        for (int i = 0; i < mWriteList.size(); i++) {
            // Each surviving group's view type is recomputed from its current camera count.
            DeviceWrapper group = mWriteList.get(i);
            updateDeviceType(group);
            // This resets any removing mark that markDeleteWrapper set before this merge.
            group.setRemoving(false);
        }

        /**根据index排序*/
        Collections.sort(mWriteList, mComparator);
        /** 将所有临时变量同步到设备列表集合中*/
        mReadList.clear();
        // mReadList is filled only after the write list is complete and sorted, so readers never
        // see a half-merged list.
        mReadList.addAll(mWriteList);

        // A cache result is announced only when it has groups; a server result is always
        // announced, even when empty.
        if (isCache) {
            if (!mReadList.isEmpty()) {
                onListChangedListener.onRefreshCompleted(0, isCache);
            }
        } else {
            onListChangedListener.onRefreshCompleted(0, isCache);
        }

        mIsRefreshing = false;
    }

    /**
     * 创建一个组设备
     *
     * @param groupInfo         分组具体信息
     */
    private DeviceWrapper createGroupWrapper(final DeviceGroupInfo groupInfo) {

        MonitorDeviceBuilder deviceBuilder = new MonitorDeviceBuilder();

        MonitorCamera groupCamera = null;
        // Stops at the first camera whose device is not found in the device list, and returns null
        // for the whole group.
        for (CameraInfo camera : groupInfo.getCameralist()) {
            groupCamera = getGroupCamera(camera.getEseeid(), camera.getChannel());
            if (groupCamera == null) {
                return null;
            }
            deviceBuilder.add(groupCamera);
        }

        JADevProperty property = new JADevProperty();
        // The group id stands in as the device id, and the raw group info rides along as the
        // property's extra.
        property.eseeId = groupInfo.getGroup_id() + "";
        property.setExtra(groupInfo);
        deviceBuilder.setProperty(property);

        GroupDevice device = new GroupDevice(deviceBuilder);

        return new GroupWrapper(device);
    }

    /**
     * 更新一个组设备
     */
    private void updateGroupWrapper(DeviceWrapper target, DeviceGroupInfo group) {
        MonitorDevice groupDevice = target.getDevice();
        MonitorCamera groupCamera = null;
        List<CameraInfo> cameraList = group.getCameralist();

        // All cameras are removed before being re-added, so a camera that cannot be found leaves
        // the group with only the cameras added before it, and its extra is not updated.
        groupDevice.removeAllCameras();
        for (int j = 0; j < cameraList.size(); j++) {
            CameraInfo camera = cameraList.get(j);
            groupCamera = getGroupCamera(camera.getEseeid(), camera.getChannel());
            if (groupCamera == null) {
                return;
            }
            groupDevice.addCamera(groupCamera);
        }

        groupDevice.getProperty().setExtra(group);
    }

    private MonitorCamera getGroupCamera(String uid, int channel) {
        // Group cameras are the same camera objects that belong to devices loaded by
        // DeviceListManager; no new camera is created here.
        DeviceWrapper parent = DeviceListManager.getDefault().findDevice(uid);
        if (parent == null) {
            return null;
        }
        return parent.getDevice().getCamera(channel);
    }

    /**
     * 修改组视图显示的样式
     * @param target           目标真实设备
     */
    private void updateDeviceType(BaseDevWrapper target) {
        // The view type follows the camera count: 1 camera gives 0; a gateway or touch NVR with 4
        // cameras gives 8, depending on the ODM flags; the rest fall into ranges, for example 10
        // cameras give 7.
        int channel = target.getChannelCount();
        int type = -1;
        // Channel 1 takes priority, so a single-channel gateway still gets type 0.
        if (channel == 1) {//大多数IPC时该属性为1
            type = 0;
        } else if (target instanceof DeviceWrapper && ((DeviceWrapper) target).isGateway()) { //网关4通道时使用样式8
            // A gateway gets type 8 only with exactly 4 channels and when ODM_GW_USE_AS_NVR is
            // off; otherwise it falls through to the ranges.
            if (ListConstants.ODM_GW_USE_AS_NVR || channel != 4) {
                type = -1;
            } else {
                type = 8;
            }
        } else if (target instanceof DeviceWrapper && ((DeviceWrapper) target).isTouchNVR()) { //触屏NVR当作网关且4通道时使用样式8
            // A touch NVR gets type 8 only with exactly 4 channels and when ODM_NVR_USE_AS_GW is
            // on.
            if (!ListConstants.ODM_NVR_USE_AS_GW || channel != 4) {
                type = -1;
            } else {
                type = 8;
            }
        }
        if (type == -1) {//如果当前的 type 仍是-1 就再次判断
            // Ranges: 0 to 4 give 1, 5 to 6 give 2, 7 to 8 give 3, 9 gives 4, 10 to 12 give 7, and
            // more than 12 give 6.
            if (channel <= 4) {
                type = 1;
            } else if (channel <= 6) {
                type = 2;
            } else if (channel <= 8) {
                type = 3;
            } else if (channel <= 9) {
                type = 4;
            } else if (channel <= 12) {
                type = 7;
            } else {
                type = 6;
            }
        }
        target.setViewType(type);
    }

    public void markDeleteWrapper(String uid) {

        if (TextUtils.isEmpty(uid)) {
            return;
        }

        // Marks every group that holds at least one camera from the device with this uid; the mark
        // lasts until the next merge resets it.
        for (DeviceWrapper groupWrapper : mReadList) {
            for (int i = 0; i < groupWrapper.getChannelCount(); i++) {
                MonitorDevice device = groupWrapper.getDevice().getCamera(i).getParentDevice();
                // A camera without a parent device ends the scan of that group, so cameras after
                // it are not checked.
                if (device == null) {
                    break;
                }

                // The parent device's extra is cast to DeviceWrapper, and its UID is compared with
                // the given uid.
                if (uid.equals(((DeviceWrapper) device.getExtra()).getUID())) {
                    groupWrapper.setRemoving(true);
                    break;
                }
            }
        }
    }
}
