/*
 * Keeps the app's in-memory list of monitored devices in step with the server, a local JSON cache
 * and per-device global info, and publishes a sorted snapshot to an OnListChangedListener. A
 * refresh runs as a chain of asynchronous callbacks: an optional cache pass, then the private
 * store's IP/DDNS entries, temporary devices, the V3 device list and global device info. That
 * chain ends in mergeDeviceList, which reconciles against mMap, and refreshDeviceData, which
 * sorts, decorates and hands the list to performComplete. mMap and the two write lists are the
 * working state, and mReadList is the published copy. mIsRefreshing blocks overlapping refreshes,
 * and mIsClear makes callbacks that arrive after clear() drop their results.
 */
package com.dalvafen.modulelist.manager;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.app.jagles.realDevice.JACamera;
import com.app.jagles.realDevice.JADevProperty;
import com.app.jagles.realDevice.JADevice;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.device.common.CamProperty;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.database.request.DeviceDBDataServer;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.http.pojo.device.DeviceThirdParamInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import com.dalvafen.http.pojo.device.PushNodeInfo;
import com.dalvafen.http.pojo.device.database.GlobalDeviceInfo;
import com.dalvafen.http.pojo.user.ConvenientStatusInfo;
import com.dalvafen.http.pojo.user.DeviceVersionInfo;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.dalvafen.http.pojo.user.PrivateStoreInfo;
import com.dalvafen.modulelist.helper.ServerAPIHelper;
import com.dalvafen.modulelist.helper.SettingTopHelper;
import com.dalvafen.modulelist.helper.log.DelDeviceLogger;
import com.dalvafen.modulelist.helper.wrapper.CloudHelper;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.RegularUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide singleton. All state lives in instance fields that are shared by every caller and
 * by every server callback of the refresh and delete chains.
 */
public class DeviceListManager {
    private static final String TAG = "ListManagerV21";

    /**
     * volatile is needed for the double-checked locking in getDefault, so that another thread
     * never sees a partly constructed instance.
     */
    private static volatile DeviceListManager sManager;
    /**
     * Double-checked locking: the second null check inside the synchronized block stops two
     * threads that both passed the first check from each building an instance.
     */
    public static DeviceListManager getDefault() {
        if (sManager == null) {
            synchronized (DeviceListManager.class) {
                if (sManager == null) {
                    sManager = new DeviceListManager(ApplicationHelper.getInstance().getContext());
                }
            }
        }
        return sManager;
    }

    /**
     * Last private-store snapshot fetched from the server, holding the order list, convenient list
     * and IP list. The methods below edit it in place and then upload it. It is null until the
     * first fetch and after clear().
     */
    private PrivateStoreInfo mPrivateStoreInfo;
    private DeviceListManager(Context context) {
        // The application context is kept instead of the given context, so the long-lived
        // singleton holds no shorter-lived context.
        mContext = context.getApplicationContext();
    }

    private Context mContext;
    /**
     * Set by mergeDeviceList when any merged device reports exactly one channel, and reset at the
     * start of every merge.
     */
    private boolean mContainSingleDevice = false;
    /**
     * Created lazily by getDemo; findDevice falls back to it when mMap has no match.
     */
    private DemoListManager mDemoManager;
    /**
     * Reused result buffer for findDevices: every call clears it, so a list returned earlier
     * changes under its holder.
     */
    private List<DeviceWrapper> mFindList = new ArrayList<>();

    /**
     * volatile because server callbacks read it on other threads; while it is true they return
     * without touching state. The next refresh() resets it.
     */
    private volatile boolean mIsClear = false;

    /**
     * Drops every tracked device and cached server data. Setting mIsClear first makes callbacks
     * still in flight ignore their replies instead of refilling the lists.
     */
    public void clear() {
        mIsClear = true;
        mTemporaryDevice = null;
        mReadList.clear();
        mIDWriteList.clear();
        mIPWriteList.clear();
        mMap.clear();
        // With this flag reset, the next refresh starts with a cache pass again.
        mHasRefreshFromCache = false;
        // Releasing the refresh gate here lets a new refresh start even if the previous chain
        // never reached performComplete.
        mIsRefreshing = false;

        SettingTopHelper.getInstance().clearData();
        CloudHelper.clearServicesAndGoods();
        mAsyncThirdDevStatus.set(false);
        mPrivateStoreInfo = null;
    }

    public boolean containSingleDevice() {
        return mContainSingleDevice;
    }

    public boolean isRefreshing() {
        return mIsRefreshing;
    }

    /**
     * Looks up by eseeid, the mMap key; IP/DDNS devices are keyed by their "host:port" string.
     * Returns null when neither mMap nor the demo manager, if created, has the id.
     */
    public DeviceWrapper findDevice(String uid) {
        DeviceWrapper device = mMap.get(uid);
        if (device == null && mDemoManager != null) {
            device = mDemoManager.findDevice(uid);
        }
        return device;
    }

    /**
     * Case-insensitive substring match on UID or nickname over the published mReadList, so results
     * keep list order. Example: "ab" matches UID "XAB12" and nickname "Lab". A null uid throws.
     */
    public List<DeviceWrapper> findDevices(String uid) {
        mFindList.clear();

        String uidLowCase = uid.toLowerCase();
        for (DeviceWrapper device : mReadList) {
            if (device.getUID().toLowerCase().contains(uidLowCase) || device.getInfo().getNickname().toLowerCase().contains(uidLowCase)) {
                mFindList.add(device);
            }
        }

        return mFindList;
    }

    /**
     * Wrapper built outside a refresh. When a later merge sees the same eseeid in the server list,
     * it adopts this wrapper instead of building a new one, then clears the field.
     */
    private DeviceWrapper mTemporaryDevice = null;
    /**
     * With refresh true, a new wrapper is always built even if mMap tracks the id. Otherwise the
     * tracked one is returned. Only a newly built wrapper becomes mTemporaryDevice, replacing any
     * earlier one, and it is not put in mMap.
     */
    public DeviceWrapper createTemporaryDevice(DeviceInfo deviceInfo, boolean refresh) {
        DeviceWrapper deviceWrapper;
        if (refresh) {
            deviceWrapper = null;
        } else {
            deviceWrapper = mMap.get(deviceInfo.getEseeid());
        }

        if (deviceWrapper == null) {
            deviceWrapper = createDeviceWrapper(deviceInfo);
            mTemporaryDevice = deviceWrapper;
        }
        return deviceWrapper;
    }

    public DeviceWrapper createTemporaryDevice(DeviceInfo deviceInfo) {
        return createTemporaryDevice(deviceInfo, false);
    }

    /**
     * Records the pin in SettingTopHelper under the connect key, the user name and local mode,
     * then copies the resulting priority onto the wrapper. A null listener skips the re-sort;
     * invokeListOrder relies on that to avoid re-entering refreshDeviceData.
     */
    public void set2Top(DeviceWrapper deviceWrapper, final OnListChangedListener listener) {
        boolean isLocalMode = OpenAPIManager.getInstance().isLocalMode();
        SettingTopHelper.getInstance().settingTop(isLocalMode, UserCache.getInstance().getUserName(), deviceWrapper.getDevice().getConnectKey());
        deviceWrapper.setSettingTopPriority(SettingTopHelper.getInstance().getSettingTopPriority(deviceWrapper.getDevice().getConnectKey()));
        if (listener == null) {
            return;
        }
        // ALL with no id lists re-sorts and republishes without push-node or firmware requests.
        // Because fromCache is false, performComplete also releases mIsRefreshing.
        refreshDeviceData(DeviceListManager.ALL, false, null, null, listener);
    }

    /**
     * A priority of -1 is what mComparator treats as unpinned, so the device falls back to sorting
     * by index.
     */
    public void cancelTop(DeviceWrapper deviceWrapper, final OnListChangedListener listener) {
        boolean isLocalMode = OpenAPIManager.getInstance().isLocalMode();
        SettingTopHelper.getInstance().cancelSettingTop(isLocalMode, UserCache.getInstance().getUserName(), deviceWrapper.getDevice().getConnectKey());
        deviceWrapper.setSettingTopPriority(-1);
        if (listener == null) {
            return;
        }
        refreshDeviceData(DeviceListManager.ALL, false, null, null, listener);
    }

    /**
     * Moves the device to the front of the private-store order. When no store is loaded it is
     * fetched first, and a failed fetch reports -1 through onCommandResult.
     */
    public void x35Set2Top(final DeviceWrapper deviceWrapper, final OnListChangedListener listener) {
        if (mPrivateStoreInfo == null) {
            OpenAPIManager.getInstance().getDeviceController().getPrivateStore(UserCache.getInstance().getAccessToken(), false, PrivateStoreInfo.class, new JAResultListener<Integer, PrivateStoreInfo>() {
                @Override
                public void onResultBack(Integer integer, PrivateStoreInfo privateStoreInfo, IOException e) {
                    if (integer == 1 && privateStoreInfo != null) {
                        mPrivateStoreInfo = privateStoreInfo;
                        handleResortOrderList(deviceWrapper, listener);
                    } else {
                        if (listener != null) {
                            listener.onCommandResult(-1);
                        }
                    }
                }
            });
        } else {
            handleResortOrderList(deviceWrapper, listener);
        }
    }

    /**
     * A call within PRIVATE_STORE_UPDATE_INTERVAL_TIME of the previous accepted one is rejected
     * with -1. Example: an accepted call at elapsed 5000 ms and a next call at 5600 ms give 600 <
     * 1000, so the second is refused.
     */
    private void handleResortOrderList(final DeviceWrapper deviceWrapper, final OnListChangedListener listener) {
        if (mLastUpdatePrivateStoreTime > 0 && Math.abs(SystemClock.elapsedRealtime() - mLastUpdatePrivateStoreTime) < PRIVATE_STORE_UPDATE_INTERVAL_TIME) {
            if (listener != null) {
                listener.onCommandResult(-1);
            }
            return;
        }
        // The timestamp is taken before the upload, so a failed upload still starts the throttle
        // window.
        mLastUpdatePrivateStoreTime = SystemClock.elapsedRealtime();

        // tempStoreInfo is the same object as mPrivateStoreInfo, so the order edit below is
        // visible locally even if the upload fails.
        PrivateStoreInfo tempStoreInfo = mPrivateStoreInfo;
        List<Object> newOrder = tempStoreInfo.getOrder();
        if (newOrder == null) {
            newOrder = new ArrayList<>();
        } else {
            // IP/DDNS devices are stored in the order by their numeric device_id as a string, and
            // other devices by UID. List.remove(Object) drops only the first occurrence.
            newOrder.remove(deviceWrapper.isIPDDNSDev() ? String.valueOf(deviceWrapper.getInfo().getDevice_id()) : deviceWrapper.getUID());
        }
        // Example: order [A, B, C] and pinning C gives [C, A, B].
        newOrder.add(0, deviceWrapper.isIPDDNSDev() ? String.valueOf(deviceWrapper.getInfo().getDevice_id()) : deviceWrapper.getUID());
        tempStoreInfo.setOrder(newOrder);

        // Leaves out fields declared protected or static. This replaces Gson's default exclusion,
        // so transient fields are serialized too.
        String newPrivateStore = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.STATIC).create().toJson(tempStoreInfo);
        OpenAPIManager.getInstance().getDeviceController().setPrivateStore(UserCache.getInstance().getAccessToken(), newPrivateStore, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                if (integer == 1) {
                    mPrivateStoreInfo = tempStoreInfo;
                    // On success the local pin and re-sort follow through set2Top, so success
                    // reaches the listener as onRefreshCompleted, and failure as
                    // onCommandResult(-1).
                    set2Top(deviceWrapper, listener);
                } else {
                    if (listener != null) {
                        listener.onCommandResult(-1);
                    }
                }
            }
        });
    }

    /**
     * A new DelDeviceLogger is started for each call and read later in handleDeleteDevice. The
     * checks run in a fixed order: IP/DDNS first, then Lv, then shared, then common, so a shared
     * IP device takes the IP path.
     */
    public void delete(final DeviceWrapper deviceWrapper, final OnListChangedListener listener) {
        delDeviceLogger = new DelDeviceLogger();
        delDeviceLogger.id(deviceWrapper.getUID());

        if (deviceWrapper.isIPDDNSDev()) {
            deleteIPOrDDNSDevice(deviceWrapper, listener);
        } else if (deviceWrapper.isLvDevice()) {
            deleteLvDevice(deviceWrapper, listener);
        } else if (deviceWrapper.isFromShare()) {
            deleteShareDevice(deviceWrapper, listener);
        } else {
            deleteCommonDevice(deviceWrapper, listener);
        }
    }

    private void deleteLvDevice(final DeviceWrapper deviceWrapper, final OnListChangedListener listener) {
    }

    private void deleteShareDevice(final DeviceWrapper deviceWrapper, final OnListChangedListener listener) {
        // The share is deleted by its share_id, not by device id; a result of 1 counts as success.
        OpenAPIManager.getInstance().getShareController().deleteDevice(UserCache.getInstance().getAccessToken(), deviceWrapper.getInfo().getShare_id(), 2, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                handleDeleteDevice(deviceWrapper, integer == 1, listener);
            }
        });
    }

    private void deleteCommonDevice(final DeviceWrapper deviceWrapper, final OnListChangedListener listener) {
        // Also passes the wrapper's temporary flag. A result of 1 counts as success, and -2
        // carries the server's error code in baseInfo.
        OpenAPIManager.getInstance().getDeviceController().deleteDevice(UserCache.getInstance().getAccessToken(), deviceWrapper.getInfo().getDevice_id(), deviceWrapper.isTemporaryDev(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {

                // error 3301 is treated as a successful delete
                if (integer == -2 && baseInfo != null && baseInfo.getError() == 3301) {
                    integer = 1;
                }

                handleDeleteDevice(deviceWrapper, integer == 1, listener);
            }
        });
    }

    /**
     * Used by updateDeviceData: the first 3 list positions preconnect any device, and positions up
     * to 7 preconnect only single-channel devices.
     */
    private static final int MAX_MULTI_CONNECTION = 3;
    private static final int MAX_SINGLE_CONNECTION = 8;
    /**
     * Set by each delete() call and read when that delete's server result arrives.
     */
    private DelDeviceLogger delDeviceLogger;

    /**
     * IP/DDNS devices exist only inside the private store, so deleting one means removing its
     * device id from the order, convenient and IP lists and uploading the store again.
     */
    private void  deleteIPOrDDNSDevice(final DeviceWrapper deviceWrapper, final OnListChangedListener listener) {

        final String deviceId = "" + deviceWrapper.getInfo().getDevice_id();
        OpenAPIManager.getInstance().getDeviceController().getPrivateStore(UserCache.getInstance().getAccessToken(), false, PrivateStoreInfo.class, new JAResultListener<Integer, PrivateStoreInfo>() {
            @Override
            public void onResultBack(Integer integer, PrivateStoreInfo privateStoreInfo, IOException e) {

                if (integer != 1 || privateStoreInfo == null) {
                    // A failed fetch or a missing store ends the delete as a failure, with no
                    // upload.
                    handleDeleteDevice(deviceWrapper, false, listener);
                    return;
                } else {
                    // The fresh store replaces the cached one before it is edited, so later
                    // ordering reads see the removal.
                    mPrivateStoreInfo = privateStoreInfo;
                    boolean removeFromOrder = privateStoreInfo.getOrder().remove(deviceId);
                    boolean removeFromConvenient = false;
                    boolean removeFromIpList = false;

                    // Convenient entries without a device_id are skipped. The break right after
                    // remove is needed, because a for-each loop continuing after removal from its
                    // own list throws ConcurrentModificationException.
                    for (ConvenientStatusInfo convenientStatusInfo : privateStoreInfo.getConvenient()) {
                        if (convenientStatusInfo.getDevice_id() == null) {
                            continue;
                        }

                        if (convenientStatusInfo.getDevice_id().equals(deviceId)) {
                            removeFromConvenient = privateStoreInfo.getConvenient().remove(convenientStatusInfo);
                            break;
                        }

                    }

                    // Same break-after-remove rule for the IP list, matched on the device id
                    // string.
                    for (IPDeviceInfo ipDeviceInfo : privateStoreInfo.getIpList()) {
                        if (ipDeviceInfo.getDevice_id().equals(deviceId)) {
                            removeFromIpList = privateStoreInfo.getIpList().remove(ipDeviceInfo);
                            break;
                        }
                    }

                    // When the id is in none of the three lists, the device is treated as already
                    // gone and success is reported without an upload.
                    if (!removeFromOrder && !removeFromConvenient && !removeFromIpList) {
                        handleDeleteDevice(deviceWrapper, true, listener);
                        return;
                    }

                    String newPrivateStore = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.STATIC).create().toJson(privateStoreInfo);

                    OpenAPIManager.getInstance().getDeviceController().setPrivateStore(UserCache.getInstance().getAccessToken(), newPrivateStore, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {

                            // Success is reported only when the rewritten store was accepted
                            // (result 1).
                            handleDeleteDevice(deviceWrapper, integer == 1, listener);

                        }
                    });
                }
            }
        });

    }


    /**
     * Removes by eseeid from mMap and the ID write list, disconnects the device when
     * isDisconnected(0) reports false, then releases it. mReadList still holds the wrapper until
     * the next refresh publishes.
     */
    public void removeDevice(String id) {
        if (mMap == null) {
            return;
        }
        DeviceWrapper deviceWrapper = mMap.remove(id);
        mIDWriteList.remove(deviceWrapper);

        if (deviceWrapper != null) {
            if (!deviceWrapper.getDevice().isDisconnected(0)) {
                deviceWrapper.getDevice().disconnect();
            }

            deviceWrapper.getDevice().release();
        }
    }

    /**
     * Handles a finished delete. On success it removes local traces; the device leaves mMap only
     * when the next refresh's merge no longer receives it. The log result and upload happen either
     * way, and the listener gets 0 or -1.
     */
    private void handleDeleteDevice(DeviceWrapper deviceWrapper, boolean isSuccess, OnListChangedListener listener) {

        if (isSuccess) {
            try {
                // The third-party unbind for Lv devices that are not shared is fire-and-forget,
                // and any exception thrown while starting it is caught so the local cleanup still
                // runs.
                if (deviceWrapper.isLvDevice() && !deviceWrapper.isFromShare()) {
                    OpenAPIManager.getInstance().getDeviceController().updateThirdBindStatus(deviceWrapper.getUID(), false, DeviceThirdParamInfo.class, new JAResultListener<Integer, DeviceThirdParamInfo>() {
                        @Override
                        public void onResultBack(Integer integer, DeviceThirdParamInfo deviceThirdParamInfo, IOException e) {

                        }
                    });
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            SettingTopHelper.getInstance().cancelSettingTop(OpenAPIManager.getInstance().isLocalMode(), UserCache.getInstance().getUserName(), deviceWrapper.getDevice().getConnectKey());
            if (deviceWrapper.getAp().isEnable()) {
                deviceWrapper.getAp().clear();
            }
            deviceWrapper.getDisplay().getCache().cacheLastConnectDescription(0);
            // With isAdd false this drops the UID from the private-store order, in X35 style only.
            updateOrderList(deviceWrapper, false);
            // Removes the device from the cached JSON list, so the next cache pass does not show
            // it again.
            updateCacheList(deviceWrapper);
            // The device password is remembered under the UID before the wrapper is dropped.
            if (!TextUtils.isEmpty(deviceWrapper.getInfo().getDevice_password())) {
                HabitCache.setDeleteDevicePasswordOf(deviceWrapper.getUID(), deviceWrapper.getInfo().getDevice_password());
            }
            HabitCache.clearEnableLiveSound(deviceWrapper.getUID());
            HabitCache.clearEnableEventSound(deviceWrapper.getUID());
        }

        // Lv devices log through lvResult and others through result, each as 1 or 0.
        if (deviceWrapper.isLvDevice()) {
            delDeviceLogger.lvResult(isSuccess ? 1 : 0);
        }else {
            delDeviceLogger.result(isSuccess ? 1 : 0);
        }

        delDeviceLogger.upload();

        if (listener != null) {
            listener.onCommandResult(isSuccess ? 0 : -1);
        }
    }

    /**
     * Parses the cached JSON list, removes the first entry whose eseeid equals the device UID and
     * writes it back. save2Cache also recomputes the single-device flag. An empty cache string or
     * an empty parsed list leaves the cache untouched.
     */
    private void updateCacheList(DeviceWrapper deleteDevice) {
        String dbData = HabitCache.getDeviceListCache();
        if (!TextUtils.isEmpty(dbData)) {
            List<DeviceInfo> cacheList = JAGson.getInstance().fromJson(dbData, new TypeToken<List<DeviceInfo>>() {
            }.getType());

            if (!cacheList.isEmpty()) {
                for (Iterator<DeviceInfo> iterator = cacheList.iterator(); iterator.hasNext(); ) {
                    DeviceInfo deviceInfo = iterator.next();
                    if (deleteDevice.getUID().equals(deviceInfo.getEseeid())) {
                        iterator.remove();
                        break;
                    }
                }

                save2Cache(cacheList);
            }
        }
    }

    /**
     * Acts only in X35 style, for non-IP devices and with a loaded private store. Adding moves or
     * inserts the UID at the front, and removing drops it. The store is edited in place and the
     * upload result is ignored.
     */
    private void updateOrderList(DeviceWrapper deviceWrapper, boolean isAdd) {
        if (ListConstants.X35_STYLE_ENABLED && !deviceWrapper.isIPDDNSDev()) {
            if (mPrivateStoreInfo != null) {
                List<Object> orderList;
                boolean changed = false;
                PrivateStoreInfo tempPrivateInfo = mPrivateStoreInfo;
                if (isAdd) {
                    orderList = tempPrivateInfo.getOrder();
                    if (orderList == null) {
                        orderList = new ArrayList<>();
                    }

                    int position = orderList.indexOf(deviceWrapper.getUID());
                    if (position >= 0) {
                        // Example: order [A, B, X] and adding X gives [X, A, B]. If X is already
                        // at index 0, nothing changes and nothing is uploaded.
                        if (position != 0 && orderList.remove(deviceWrapper.getUID())) {
                            orderList.add(0, deviceWrapper.getUID());
                            changed = true;
                        }
                    } else{
                        orderList.add(0, deviceWrapper.getUID());
                        changed = true;
                    }

                    if (changed) {
                        tempPrivateInfo.setOrder(orderList);
                        mPrivateStoreInfo = tempPrivateInfo;
                    }
                } else {
                    // With a null or empty order, changed stays true, so the store is still
                    // uploaded on removal.
                    changed = true;
                    if (tempPrivateInfo.getOrder() != null && !tempPrivateInfo.getOrder().isEmpty()) {
                        changed = tempPrivateInfo.getOrder().remove(deviceWrapper.getUID());
                    }
                }

                if (changed) {
                    String newPrivateStore = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.STATIC).create().toJson(tempPrivateInfo);
                    OpenAPIManager.getInstance().getDeviceController().setPrivateStore(UserCache.getInstance().getAccessToken(),
                            newPrivateStore, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                                @Override
                                public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                                }
                            });
                }
            }
        }
    }

    /**
     * Deduplicates the order while keeping each entry's first position, through a LinkedHashSet.
     * Example: [A, B, A, C] becomes [A, B, C]. Nothing is uploaded when the sizes match.
     */
    private void syncOrderList() {
        if (mPrivateStoreInfo != null && mPrivateStoreInfo.getOrder() != null) {

            List<Object> orders = mPrivateStoreInfo.getOrder();
            if (orders.isEmpty()) {
                return;
            }

            Set<Object> newOrders = new LinkedHashSet<>(orders);
            if (newOrders.size() == orders.size()) {
                return;
            }

            // This is the same object as mPrivateStoreInfo, so the deduplicated order applies
            // locally before the upload answers.
            final PrivateStoreInfo tempPrivateStore = mPrivateStoreInfo;
            tempPrivateStore.setOrder(new ArrayList<>(newOrders));

            String newPrivateStore = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PROTECTED, Modifier.STATIC).create().toJson(tempPrivateStore);

            OpenAPIManager.getInstance().getDeviceController().setPrivateStore(UserCache.getInstance().getAccessToken(),
                    newPrivateStore, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                @Override
                public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                    if (integer == 1) {
                        mPrivateStoreInfo = tempPrivateStore;
                    }
                }
            });
        }
    }

    /**
     * true from the start of refresh() until a network pass reaches performComplete or an error
     * reply ends the chain. While it is set, refresh() returns false.
     */
    private volatile boolean mIsRefreshing = false;
    /**
     * Set after the first non-cache refresh has started a cache pass, and reset by clear().
     */
    private boolean mHasRefreshFromCache = false;
    /**
     * Published snapshot that performComplete replaces as a whole; getList hands out copies of it.
     */
    private List<DeviceWrapper> mReadList = new ArrayList<>();
    /**
     * Working lists that split mMap's wrappers into IP/DDNS and other devices. refreshDeviceData
     * joins them, IP first, and sorts the combined copy.
     */
    private final List<DeviceWrapper> mIPWriteList = new ArrayList<>();
    private final List<DeviceWrapper> mIDWriteList = new ArrayList<>();
    /**
     * Concurrent because server callbacks and callers may touch it from different threads. Keys
     * are eseeids, which are "host:port" strings for IP/DDNS devices.
     */
    private final ConcurrentHashMap<String, DeviceWrapper> mMap = new ConcurrentHashMap<>();
    /**
     * refreshParam is a bitmask: ID 1, IP 2, CACHE 8, and ALL 11 = 1|2|8. Example: 3 fetches IP
     * and ID lists without forcing a cache pass.
     */
    public static final int ALL = 11;
    public static final int ID = 1;
    public static final int IP = 2;
    public static final int CACHE = 8;

    public DemoListManager getDemo() {
        if (mDemoManager == null) {
            mDemoManager = new DemoListManager();
        }
        return mDemoManager;
    }

    public List<DeviceWrapper> getList() {
        return new ArrayList<>(mReadList);
    }

    public int getListSize(){
        return mReadList.size();
    }

    public boolean refresh(final OnListChangedListener listener) {
        return refresh(ALL, listener);
    }

    /**
     * Returns false while a refresh runs or when neither the IP nor the ID bit is set; otherwise
     * it returns true once the network chain has started. The IP bit starts with the private
     * store, whose callback continues to the ID lists.
     */
    public boolean refresh(int refreshParam, final OnListChangedListener listener) {
        if (mIsClear) {
            mIsClear = false;
        }
        if (mIsRefreshing) {
            return false;
        }
        mIsRefreshing = true;

        boolean isLocalMode = OpenAPIManager.getInstance().isLocalMode();

        // A cache reload runs on the first refresh after clear() and whenever refreshParam is
        // CACHE (8). Only non-cache refreshes set mHasRefreshFromCache, so an explicit CACHE
        // request can reload the cache again and again. mIsRefreshing stays set through the
        // cache pass and is released when the network pass completes.
        if (!mHasRefreshFromCache || refreshParam == CACHE) {
            // Pins are loaded before the cache pass, so merged wrappers get their priorities.
            SettingTopHelper.getInstance().getSettingTopList(isLocalMode, UserCache.getInstance().getUserName());
            if (!isLocalMode) {
                // The cache pass is skipped in local mode. It is asynchronous and publishes with
                // fromCache true, while mIsRefreshing stays set.
                refreshCacheList(listener);
            }

            if (refreshParam != CACHE) {
                mHasRefreshFromCache = true;
            }
        }

        // 获取所有设备数据
        List<DeviceInfo> tmpList = new ArrayList<>();
        if ((refreshParam & IP) > 0) {
            // The IP fetch takes precedence, and its callback starts the ID requests when the ID
            // bit is set.
            getIPOrDDNSDeviceList(tmpList, refreshParam, isLocalMode, listener);
        } else if ((refreshParam & ID) > 0) {

            if (isLocalMode) {
                // In local mode the temporary list is skipped and the V3 list is read directly.
                getCommonDeviceListV3(tmpList, refreshParam, true, false, listener);
            } else {
                getTempDeviceList(tmpList, refreshParam, false, false, listener);
            }
        } else {
            // Example: refresh(CACHE) gives 8 & 2 = 0 and 8 & 1 = 0, so only the cache reload
            // runs; the gate is released and false is returned.
            mIsRefreshing = false;
            return false;
        }

        return true;
    }

    /**
     * Parses the cached device JSON and feeds it through getLocalPropertyData with ALL and
     * fromCache true. The merge then builds wrappers and publishes early with
     * onRefreshCompleted(..., true) before network data arrives.
     */
    private void  refreshCacheList(final OnListChangedListener listener) {
        String dbData = HabitCache.getDeviceListCache();
        if (TextUtils.isEmpty(dbData)) {
            return;
        }

        JALog.i("DEVICE", "refreshCacheList" + dbData);
        List<DeviceInfo> cacheList = JAGson.getInstance().fromJson(dbData, new TypeToken<List<DeviceInfo>>() {
        }.getType());
        if (cacheList.isEmpty()) {
            return;
        }

        getLocalPropertyData(cacheList, ALL, true, false, false, listener);
    }

    /**
     * Fetches the private store, passing whether the phone is connected over IPC. Each IP-list
     * entry becomes a DeviceInfo keyed "host:port", plus one CameraInfo per channel numbered from
     * 0. The chain then continues to the ID lists or straight to the merge.
     */
    private void getIPOrDDNSDeviceList(final List<DeviceInfo> tmpList, final int refreshParam, final boolean isLocalMode, final OnListChangedListener listener) {
        boolean isConnectOnIPC = DeviceTool.isConnectOnIPC(mContext);
        BaseDeviceController deviceController = OpenAPIManager.getInstance().getDeviceController();

        JAResultListener<Integer, PrivateStoreInfo> ipListener = new JAResultListener<Integer, PrivateStoreInfo>() {
            @Override
            public void onResultBack(Integer res, PrivateStoreInfo privateStore, IOException e) {
                if (!mIsClear) {
                    int newRefreshParam = refreshParam;

                    // A -2 reply with error 3002 or 3003 ends the whole refresh here with
                    // onRefreshCompleted(false); nothing is merged, so the list is unchanged.
                    if (res == -2 && privateStore != null && (privateStore.getError() == 3002 || privateStore.getError() == 3003)) {
                        if (listener != null) {
                            listener.onRefreshCompleted(refreshParam, false);
                        }
                        mIsRefreshing = false;
                        return;
                    } else {
                        // Stored even when null, so a failed fetch also clears the cached store
                        // used for ordering.
                        mPrivateStoreInfo = privateStore;
                        if (privateStore != null && privateStore.getIpList() != null) {
                            for (IPDeviceInfo info : privateStore.getIpList()) {
                                String ipAndPort = info.getEseeid() + ":" + info.getPort();
                                List<CameraInfo> cameras = new ArrayList<>();
                                DeviceInfo deviceInfo = new DeviceInfo();
                                // device_id arrives as a string and must parse as a long, or
                                // NumberFormatException is thrown.
                                deviceInfo.setDevice_id(Long.parseLong(info.getDevice_id()));
                                deviceInfo.setChannel_count(info.getChannel_count());
                                deviceInfo.setDevicetype(info.getDevicetype());
                                deviceInfo.setEseeid(ipAndPort);
                                deviceInfo.setNickname(info.getNickname());
                                deviceInfo.setDevice_user(info.getUser());
                                deviceInfo.setDevice_password(info.getPwd());
                                deviceInfo.setPort(info.getPort());
                                deviceInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), info.getUser(), info.getPwd()));
                                deviceInfo.setCameralist(cameras);
                                for (int i = 0; i < info.getChannel_count(); i++) {
                                    CameraInfo cameraInfo = new CameraInfo();
                                    cameraInfo.setEseeid(ipAndPort);
                                    cameraInfo.setVerify(deviceInfo.getVerify());
                                    cameraInfo.setPort(deviceInfo.getPort());
                                    cameraInfo.setChannel(i);
                                    cameras.add(cameraInfo);
                                }
                                tmpList.add(deviceInfo);
                            }
                        }

                        // For results other than 1 or 2 the IP bit is dropped, so the merge does
                        // not remove tracked IP devices missing from the reply. Example: 11 with
                        // result -1 becomes 9.
                        if (res != 1 && res != 2) {
                            newRefreshParam = refreshParam & ~IP;
                        }
                    }

                    if ((newRefreshParam & ID) > 0) {
                        if (isLocalMode) {
                            getCommonDeviceListV3(tmpList, newRefreshParam, true, false, listener);
                        } else {
                            getTempDeviceList(tmpList, newRefreshParam, false, isConnectOnIPC, listener);
                        }
                    } else {
                        // Without the ID bit the merge gets no global info list, so model,
                        // firmware and push node are not filled from it.
                        mergeDeviceList(tmpList, null, newRefreshParam, false, isLocalMode, listener);
                    }
                }
            }
        };

        deviceController.getPrivateStore(UserCache.getInstance().getAccessToken(), isConnectOnIPC, PrivateStoreInfo.class, ipListener);

    }

    /**
     * Marks every returned device as temporary and appends it, then always continues to the V3
     * list, even when this fetch returned nothing.
     */
    private void getTempDeviceList(final List<DeviceInfo> tmpList, final int refreshParam, final boolean isLocalMode, final boolean isConnectOnAP, final OnListChangedListener listener) {
        BaseDeviceController baseDeviceController = OpenAPIManager.getInstance().getDeviceController();

        JAResultListener<Integer, DeviceListInfo> tempListener = new JAResultListener<Integer, DeviceListInfo>() {
            @Override
            public void onResultBack(Integer integer, DeviceListInfo deviceListInfo, IOException e) {
                if (!mIsClear) {
                    if (deviceListInfo != null && deviceListInfo.getList() != null) {
                        JALog.i("DEVICE", "getTempDeviceList:" + deviceListInfo.toString());
                        for (DeviceInfo deviceInfo : deviceListInfo.getList()) {
                            deviceInfo.setTemp(true);
                        }

                        tmpList.addAll(deviceListInfo.getList());
                    }
                    getCommonDeviceListV3(tmpList, refreshParam, false, isConnectOnAP, listener);
                }
            }
        };

        baseDeviceController.getTempDeviceList(UserCache.getInstance().getAccessToken(), UserCache.getInstance().getUserName(), DeviceListInfo.class, tempListener);
    }

    private void getCommonDeviceListV3(final List<DeviceInfo> tmpList, final int refreshParam, final boolean isLocalMode, final boolean isConnectOnAP, final OnListChangedListener listener) {
        // Fetches the main list with fixed arguments "", 1 and true; the same 3002/3003 reply ends
        // the refresh as in the IP fetch.
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(UserCache.getInstance().getAccessToken(), "", 1, true, isConnectOnAP, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
            @Override
            public void onResultBack(Integer res, DeviceListInfo deviceListInfo, IOException e) {

                if (!mIsClear) {
                    int newRefreshParam = refreshParam;

                    if (res == -2 && deviceListInfo != null) {
                        JALog.i("DEVICE", "getCommonDeviceListV3 on ResultCallBack" + deviceListInfo.toString());
                        if (deviceListInfo.getError() == 3002 || deviceListInfo.getError() == 3003) {
                            if (listener != null) {
                                listener.onRefreshCompleted(refreshParam, false);
                            }
                            mIsRefreshing = false;
                            return;
                        }
                    }
                    if (!isLocalMode && !isConnectOnAP) {
                        // The push-switch check runs only in cloud mode and not while connected on
                        // AP.
                        asyccAlarmSwitch();
                    }
                    if (deviceListInfo != null && deviceListInfo.getList() != null) {
                        List<DeviceInfo> deviceInfoList = deviceListInfo.getList();
                        // Reverses the returned list in place, so each device's merge index
                        // follows the reversed order.
                        Collections.reverse(deviceInfoList);
                        tmpList.addAll(deviceInfoList);
                    } else {
                        // A missing list narrows the mask so the merge removes no ID devices.
                        // Example: 11 becomes 2, so only IP devices can be dropped; 1 becomes 0,
                        // and the merge then publishes nothing new.
                        if ((newRefreshParam & IP) > 0) {
                            newRefreshParam = IP;

                        } else {
                            newRefreshParam = 0;
                        }
                    }
                    getLocalPropertyData(tmpList, newRefreshParam, false, isLocalMode, isConnectOnAP, listener);
                }
            }
        });
    }

    /**
     * Reads all stored global device info. On result 1, baseInfo's text is parsed as a JSON array;
     * otherwise the list stays empty but non-null, so the merge still runs its fill-in check and
     * finds no matches.
     */
    private void getLocalPropertyData(final List<DeviceInfo> tmpList, final int refreshParam, final boolean fromCache, final boolean isLocalMode, boolean connectOnAP, final OnListChangedListener listener) {
        OpenAPIManager.getInstance().getDeviceController().readAllGlobalDeviceInfo(new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                List<GlobalDeviceInfo> globalDeviceInfoList = new ArrayList<>();

                if (integer == 1) {
                    JALog.i("DEVICE", "getLocalPropertyData onResultBack -" + baseInfo.toString());
                    List<GlobalDeviceInfo> infoList = JAGson.getInstance().fromJson(baseInfo.toString(), new TypeToken<List<GlobalDeviceInfo>>() {
                    }.getType());
                    if (infoList != null) {
                        globalDeviceInfoList.addAll(infoList);
                    }
                }
                mergeDeviceList(tmpList, globalDeviceInfoList, refreshParam, fromCache, isLocalMode, listener);
            }
        });
    }

    /**
     * When both devices are unpinned (-1) they order by ascending index; otherwise by descending
     * priority, so any non-negative priority sorts before -1. Example: priorities 3 and -1 put the
     * first device first. Equal priorities compare as 0, and Collections.sort keeps their order.
     */
    private final Comparator<DeviceWrapper> mComparator = new Comparator<DeviceWrapper>() {
        public int compare(DeviceWrapper lhs, DeviceWrapper rhs) {
            if (rhs.getSettingTopPriority() == -1 && lhs.getSettingTopPriority() == -1){
                return Integer.compare(lhs.getIndex(), rhs.getIndex());
            }else {
                return Integer.compare(rhs.getSettingTopPriority(), lhs.getSettingTopPriority());
            }
        }
    };

    /**
     * Reconciles tmpList with the tracked wrappers: updates or creates each one, fills missing
     * data from global info, collects follow-up ids, removes devices the reply no longer has, then
     * hands over to refreshDeviceData.
     */
    private void mergeDeviceList(final List<DeviceInfo> tmpList, List<GlobalDeviceInfo> globalDeviceInfoList, int refreshParam, boolean fromCache, final boolean isLocalMode, final OnListChangedListener listener) {
        // With no ID, IP or CACHE bit there is nothing to merge; performComplete then leaves
        // mReadList as it is.
        if ((refreshParam & ALL) <= 0) {
            performComplete(refreshParam, fromCache, null, listener);
            return;
        }

        // Only full network refreshes in cloud mode overwrite the cache; partial refreshes and
        // cache passes never do.
        if (refreshParam == ALL && !fromCache && !isLocalMode) {
            save2Cache(tmpList);
        }
        List<String> nonPushNodeIds = new ArrayList<>();
        List<String> getFWIds = new ArrayList<>();
        // Starts as a copy of every tracked id. Each id seen in tmpList is removed from it, and
        // what remains becomes a removal candidate.
        Map<String, DeviceWrapper> deleteMap = new HashMap<>(mMap);
        mContainSingleDevice = false;
        String tmpID = null;

        List<String> idList = new ArrayList<>();
        for (int i = 0; i < tmpList.size(); i++) {
            DeviceInfo info = tmpList.get(i);
            // Duplicate eseeids keep the first entry. tmpList holds IP entries, then temporary
            // devices, then the V3 list, so a device in both lists keeps its temporary entry.
            if (idList.contains(info.getEseeid())) {
                continue;
            }

            idList.add(info.getEseeid());

            if (info.getChannel_count() == 1) {
                mContainSingleDevice = true;
            }
            deleteMap.remove((tmpID = info.getEseeid()));
            DeviceWrapper deviceWrapper = mMap.get(tmpID);
            // An unknown id adopts the matching temporary wrapper or gets a new one; it is then
            // filed in the write list for its kind and in mMap.
            if (deviceWrapper == null) {
                if (mTemporaryDevice != null && mTemporaryDevice.getInfo().getEseeid().equals(info.getEseeid())) {
                    deviceWrapper = mTemporaryDevice;
                    mTemporaryDevice = null;
                    updateDeviceWrapper(deviceWrapper, info, listener);
                } else {
                    deviceWrapper = createDeviceWrapper(info);
                }
                if (deviceWrapper.isIPDDNSDev()) {
                    mIPWriteList.add(deviceWrapper);
                } else {
                    mIDWriteList.add(deviceWrapper);
                }
                mMap.put(info.getEseeid(), deviceWrapper);

                if (listener != null) {
                    listener.onDeviceAdded(deviceWrapper);
                    // Order-list insertion happens only when a listener is present and the wrapper
                    // is still flagged new.
                    if (deviceWrapper.isNew()) {
                        updateOrderList(deviceWrapper, true);
                    }
                }
            } else if (!updateDeviceWrapper(deviceWrapper, info, listener)) {
                mIDWriteList.remove(deviceWrapper);
                mIPWriteList.remove(deviceWrapper);
                deviceWrapper.getDevice().release();
                deviceWrapper = createDeviceWrapper(info);
                mMap.put(info.getEseeid(), deviceWrapper);
                if (deviceWrapper.isIPDDNSDev()) {
                    mIPWriteList.add(deviceWrapper);
                } else {
                    mIDWriteList.add(deviceWrapper);
                }
                if (listener != null) {
                    listener.onDeviceAdded(deviceWrapper);
                    if (deviceWrapper.isNew()) {
                        updateOrderList(deviceWrapper, true);
                    }
                }
            }

            // The index is the position in tmpList and orders unpinned devices. Skipped duplicates
            // leave gaps in the numbering.
            deviceWrapper.setIndex(i);
            deviceWrapper.setSettingTopPriority(SettingTopHelper.getInstance().getSettingTopPriority(deviceWrapper.getDevice().getConnectKey()));

            // Firmware is wanted only for NVRs or gateways that are neither IP/DDNS nor TUTK
            // devices.
            boolean needGetFwVersion = (deviceWrapper.isNVR() || deviceWrapper.isGateway())
                   && !deviceWrapper.isIPDDNSDev() && !deviceWrapper.isTutkDev();
            // Global info is consulted when it is available and the model is missing, firmware is
            // wanted but empty, or the push node is missing on a share-capable device; or in local
            // mode when no serial id is known.
            if (
                    (globalDeviceInfoList != null && (deviceWrapper.getModel() == null
                            || needGetFwVersion && TextUtils.isEmpty(deviceWrapper.getFwVersion())
                            || deviceWrapper.getAlarm().getPMNode() == null && deviceWrapper.getAlarm().isSupportContainsShare()))
                            || OpenAPIManager.getInstance().isLocalMode() && deviceWrapper.getSerialID() == null
            ) {
                if (globalDeviceInfoList != null)
                    for (GlobalDeviceInfo globalDeviceInfo : globalDeviceInfoList) {
                        // Matches on connect key equal to eseeid. Values already set on the
                        // wrapper are kept, except the connected flag, which is always
                        // overwritten.
                        if (globalDeviceInfo.getConnectkey().equals(info.getEseeid())) {
                            if (deviceWrapper.getModel() == null) {
                                deviceWrapper.setModel(globalDeviceInfo.getDevicetype());
                            }
                            if (TextUtils.isEmpty(deviceWrapper.getFwVersion())) {
                                deviceWrapper.setFwVersion(globalDeviceInfo.getFwversion());
                            }
                            if (deviceWrapper.getAlarm().getPMNode() == null) {
                                deviceWrapper.getAlarm().setPMNode(globalDeviceInfo.getPushNode());
                                deviceWrapper.getAlarm().setPMTimestamp(globalDeviceInfo.getPnTimestamp());
                            }
                            if (deviceWrapper.getSerialID() == null && globalDeviceInfo.getSerial_id() != null) {
                                deviceWrapper.getInfo().setSerial_id(globalDeviceInfo.getSerial_id());
                            }
                            // The second model check catches an empty model, since the first one
                            // only catches null.
                            if (TextUtils.isEmpty(deviceWrapper.getModel())) {
                                deviceWrapper.setModel(globalDeviceInfo.getDevicetype());
                            }
                            deviceWrapper.setConnectedFlag(globalDeviceInfo.getConnectedFlag());
                            break;
                        }
                    }
            }

            // Only network passes queue follow-up requests: a push node in cloud mode for
            // share-capable devices without one, and firmware for devices that want it.
            if (!fromCache) {
                if (!isLocalMode) {
                    if (TextUtils.isEmpty(deviceWrapper.getAlarm().getPMNode()) && deviceWrapper.getAlarm().isSupportContainsShare()) {
                        nonPushNodeIds.add(info.getEseeid());
                    }
                }
                if (TextUtils.isEmpty(deviceWrapper.getFwVersion()) && needGetFwVersion) {
                    getFWIds.add(info.getEseeid());
                }
            }
        }
        idList.clear();
        // IP/DDNS leftovers are removed only when the IP bit is set and others only when the ID
        // bit is set, so a partial refresh never drops the other kind. Iterating the separate copy
        // lets mMap change inside the loop.
        if (!deleteMap.isEmpty()) {
            for (String id : deleteMap.keySet()) {
                DeviceWrapper deviceWrapper = mMap.get(id);
                if (deviceWrapper.isIPDDNSDev()) {
                    if ((refreshParam & IP) > 0) {
                        mMap.remove(id);
                        mIPWriteList.remove(deviceWrapper);
                        deviceWrapper.setRemoving(false);
                        if (listener != null) {
                            listener.onDeviceRemoved(deviceWrapper);
                        }

                        deviceWrapper.getDevice().release();
                    }
                } else if ((refreshParam & ID) > 0) {
                    mMap.remove(id);
                    mIDWriteList.remove(deviceWrapper);
                    deviceWrapper.setRemoving(false);
                    if (listener != null) {
                        listener.onDeviceRemoved(deviceWrapper);
                    }

                    deviceWrapper.getDevice().release();
                    // For non-IP devices the wrapper is released as well as the device.
                    deviceWrapper.release();
                }
            }
        }

        refreshDeviceData(refreshParam, fromCache, nonPushNodeIds, getFWIds, listener);
    }

    /**
     * Stores the list as JSON and records whether it holds exactly one device.
     */
    private void save2Cache(final List<DeviceInfo> tmpList) {

        HabitCache.setDeviceListCache(JAGson.getInstance().toJson(tmpList));
        HabitCache.setSingleDevice(tmpList != null && tmpList.size() == 1);
    }

    /**
     * 保存 type-deviceid
     */
    public void saveDeviceModelLink() {
        // Groups published device UIDs by model and saves the map as JSON. Example: two devices of
        // model "M1" give {"M1":[uid1, uid2]}. Devices without a model are skipped, and an empty
        // list writes nothing.
        List<DeviceWrapper> deviceWrappers = getList();
        if (deviceWrappers != null && deviceWrappers.size() > 0) {
            Map<String, List<String>> deviceModelLinkMap = new HashMap<>();
            for (DeviceWrapper deviceWrapper : deviceWrappers) {
                if (deviceWrapper == null || TextUtils.isEmpty(deviceWrapper.getModel())) {
                    continue;
                }
                String type = deviceWrapper.getModel();
                List<String> list = deviceModelLinkMap.get(type);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(deviceWrapper.getUID());
                deviceModelLinkMap.put(type, list);
            }
            HabitCache.setDeviceModelLink(JAGson.getInstance().toJson(deviceModelLinkMap));
        }
    }

    /**
     * Builds a device from server info. With a port, the eseeid is "host:port"; the host part is
     * kept as ddns, and a host that is not purely numeric is resolved by DNS to rebuild the
     * eseeId. The lookup can block, and on failure the unresolved value stays.
     */
    private DeviceWrapper createDeviceWrapper(DeviceInfo deviceInfo) {
        JADevProperty property = new JADevProperty();
        String eseeId = deviceInfo.getEseeid();
        if (!TextUtils.isEmpty(deviceInfo.getPort())) {
            String ddns = eseeId.split(":")[0];
            if (!RegularUtil.isNumberPure(ddns.replace("\\.", ""))){
                try {
                    InetAddress address = InetAddress.getByName(ddns);
                    eseeId = address.getHostAddress() + ":" + deviceInfo.getPort();
                } catch (Exception e){

                }
            }
            property.ddns = ddns;
            // The port is a string and must parse as an integer, or NumberFormatException is
            // thrown.
            property.port = Integer.parseInt(deviceInfo.getPort());
        }

        property.eseeId = eseeId;
        property.tutkId = deviceInfo.getTutkid();
        property.serialId = deviceInfo.getSerial_id();
        property.system = deviceInfo.getSystem();
        property.user = deviceInfo.getDevice_user();
        property.password = deviceInfo.getDevice_password();
        property.verify = deviceInfo.getVerify();

        boolean monopoly = false;
        // For monopoly "1": when the serial id is empty or lacks the prefixes "JAN", "JAD" and
        // "JAT" and the password is 6 characters, a password is derived from eseeid and that
        // password (null becomes empty) and verify is regenerated for user "admin". deviceInfo is
        // changed in place.
        if ("1".equals(deviceInfo.getMonopoly())) {
            monopoly = true;
            String UID = deviceInfo.getSerial_id();
            String pwd = deviceInfo.getDevice_password();
            if ((TextUtils.isEmpty(UID) || (!UID.startsWith("JAN") && !UID.startsWith("JAD") && !UID.startsWith("JAT"))) && pwd.length() == 6) {
                pwd = DeviceTool.calcDevicePassword(deviceInfo.getEseeid(), pwd);
                if (pwd == null) {
                    pwd = "";
                }
                deviceInfo.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), "admin", pwd));
                deviceInfo.setDevice_password(pwd);
            }
            property.password = deviceInfo.getDevice_password();
            property.verify = deviceInfo.getVerify();
        }
        property.setExtra(deviceInfo);
        MonitorDeviceBuilder builder = new MonitorDeviceBuilder();
        builder.setProperty(property);

        List<CameraInfo> cameraInfoList = deviceInfo.getCameralist();
        // With no camera list, plain cameras 0..channel_count-1 are made. Otherwise each
        // CameraInfo gives its channel, gets the device verify for monopoly devices, and gets the
        // built eseeId when its own is empty.
        if (cameraInfoList == null || cameraInfoList.size() == 0) {
            for (int i = 0; i < deviceInfo.getChannel_count(); i++) {
                builder.add(new JACamera(i));
            }
        } else {
            for (CameraInfo cameraInfo : cameraInfoList) {
                if (monopoly) {
                    cameraInfo.setVerify(deviceInfo.getVerify());
                }

                if (TextUtils.isEmpty(cameraInfo.getEseeid())) {
                    cameraInfo.setEseeid(eseeId);
                }
                CamProperty camPropety = new CamProperty();
                camPropety.channel = cameraInfo.getChannel();
                camPropety.setExtra(cameraInfo);
                builder.add(new JACamera(camPropety));
            }
        }

        DeviceWrapper deviceWrapper = new DeviceWrapper(new JADevice(builder));
        // Every new wrapper gets its own ServerAPIHelper.
        deviceWrapper.bindServerAPI(new ServerAPIHelper());
        return deviceWrapper;
    }

    /**
     * Returns false to ask the merge to replace the wrapper; otherwise it syncs the existing one
     * in place. The returned value is whether the device has an event callback registered. Camera
     * count is matched to the new list size.
     */
    public boolean updateDeviceWrapper(DeviceWrapper exist, DeviceInfo latest, final OnListChangedListener listener) {
        if (latest.getThirdDeviceInfo() != null && "2".equals(latest.getThirdDeviceInfo().getThirdChannel())) {
            return false;
        }
        exist.setNew(false);
        exist.setNewCloud(false);
        MonitorDevice monitorDevice = exist.getDevice();
        DeviceInfo deviceInfo = exist.getInfo();
        List<CameraInfo> newCameraInfoList = latest.getCameralist();
        if (exist.getChannelCount() != newCameraInfoList.size()) {
            if (listener != null) {
                listener.onCameraCountChanged(exist, exist.getChannelCount(), newCameraInfoList.size());
            }
            // Growing appends cameras for the new entries' channels and binds them to the device.
            // Shrinking removes from the highest index down. Example: 4 existing and 2 new removes
            // cameras 3 and then 2.
            if (newCameraInfoList.size() > exist.getChannelCount()) {
                for (int i = exist.getChannelCount(); i < newCameraInfoList.size(); i++) {
                    CameraInfo cameraInfo1 = newCameraInfoList.get(i);
                    JACamera camera = new JACamera(cameraInfo1.getChannel());
                    camera.bind(monitorDevice);
                    monitorDevice.addCamera(camera);
                }
            } else {
                for (int i = exist.getChannelCount() - 1; i >= newCameraInfoList.size(); i--) {
                    monitorDevice.removeCamera(monitorDevice.getCamera(i));
                }
            }
        }

        // Unlike createDeviceWrapper, verify and password are regenerated for every monopoly
        // device, even when the password is not derived. Example: a serial starting "JAN" keeps
        // its password but still gets a fresh "admin" verify.
        if ("1".equals(latest.getMonopoly())) {
            String UID = latest.getSerial_id();
            String pwd = latest.getDevice_password();
            if ((TextUtils.isEmpty(UID) || (!UID.startsWith("JAN") && !UID.startsWith("JAD") && !UID.startsWith("JAT"))) && pwd.length() == 6) {
                pwd = DeviceTool.calcDevicePassword(latest.getEseeid(), latest.getDevice_password());
                if (pwd == null) {
                    pwd = "";
                }
            }
            latest.setVerify(DeviceDBDataServer.genDeviceVerify(System.currentTimeMillis(), "admin", pwd));
            latest.setDevice_password(pwd);
        }

        // deviceInfo is the old info still held by the wrapper. A change in the temporary flag
        // refreshes the AP state and clears a pending removing flag.
        if (deviceInfo != null) {
            if (latest.isTemp() != deviceInfo.isTemp()) {
                deviceInfo.setTemp(latest.isTemp());
                exist.getAp().refresh();
                if (exist.isRemoving()) {
                    exist.setRemoving(false);
                }
            }
            String oldMonopoly = deviceInfo.getMonopoly();
            if (oldMonopoly == null) {
                oldMonopoly = "";
            }
            String newMonopoly = latest.getMonopoly();
            if (newMonopoly == null) {
                newMonopoly = "";
            }
            // When the monopoly value changes (null counted as empty), the new verify and password
            // are copied into the old info and into every new camera info.
            if (!oldMonopoly.equals(newMonopoly)) {
                deviceInfo.setVerify(latest.getVerify());
                deviceInfo.setDevice_password(latest.getDevice_password());
                for (CameraInfo cameraInfo : newCameraInfoList) {
                    cameraInfo.setVerify(deviceInfo.getVerify());
                }
            }
        }

        // Each camera's extra is replaced by the new CameraInfo at the same index; indexes with no
        // camera are skipped.
        for (int i = 0; i < newCameraInfoList.size(); i++) {
            CameraInfo cameraInfo1 = newCameraInfoList.get(i);
            MonitorCamera camera = monitorDevice.getCamera(i);
            if (camera != null) {
                camera.getProperty().setExtra(cameraInfo1);
            }
        }

        JADevProperty property = (JADevProperty) monitorDevice.getProperty();
        // IP/DDNS path: any change of port, host, user or password fires onDeviceInfoChanged
        // before the values are written. A host change also re-resolves DNS and rebuilds eseeId,
        // and the port is always updated.
        if (!TextUtils.isEmpty(latest.getPort())) {
            String ddns = latest.getEseeid().split(":")[0];
            int port = Integer.parseInt(latest.getPort());
            if (property.port != port || !property.ddns.equals(ddns) || !property.user.equals(latest.getDevice_user()) || !property.password.equals(latest.getDevice_password())) {
                if (listener != null) {
                    listener.onDeviceInfoChanged(exist);
                }
            }
            if (!property.ddns.equals(ddns)) {
                property.ddns = ddns;
                if (!RegularUtil.isNumberPure(ddns.replace("\\.", ""))){
                    try {
                        InetAddress address = InetAddress.getByName(ddns);
                        ddns = address.getHostAddress();
                    } catch (Exception e){

                    }
                }
                property.eseeId = ddns + ":" + port;
            }
            property.port = port;
            // For any device type other than 46, every channel's scene, install mode and display
            // mode are reset to 0 on each update.
            if (latest.getDevicetype() != 46) {
                for (int i = 0; i < exist.getChannelCount(); i++){
                    exist.getDisplay().getCache().setScene(0, i);
                    exist.getDisplay().getCache().setInstallMode(0,i);
                    exist.getDisplay().getCache().setDisplayMode(0,i);
                }

            }
        } else {
            // Cloud path: eseeid, user or password changes fire onDeviceInfoChanged;
            // TextUtils.equals lets the password be null.
            if (!property.eseeId.equals(latest.getEseeid()) || !property.user.equals(latest.getDevice_user()) || !TextUtils.equals(property.password, latest.getDevice_password())) {
                if (listener != null) {
                    listener.onDeviceInfoChanged(exist);
                }
            }
            property.eseeId = latest.getEseeid();
        }

        // Credentials and extra are written last, so the comparisons above still see the old
        // values.
        property.user = latest.getDevice_user();
        property.password = latest.getDevice_password();
        property.verify = latest.getVerify();
        property.setExtra(latest);

        return exist.getDevice().hasRegisterEventCallback();
    }


    /**
     * Joins the write lists, IP first, then orders and decorates them, starts the push-node and
     * firmware requests, records capability flags on network passes and publishes. When cleared it
     * returns before publishing and leaves the gate to clear().
     */
    private void refreshDeviceData(int refreshParam, boolean fromCache, List<String> nonPushNodeIds, List<String> getFWIds, final OnListChangedListener listener) {
        List<DeviceWrapper> totalWriteList = new ArrayList<>();
        totalWriteList.addAll(mIPWriteList);
        totalWriteList.addAll(mIDWriteList);

        invokeListOrder(totalWriteList);

        updateDeviceData(totalWriteList);

        if (nonPushNodeIds != null && !nonPushNodeIds.isEmpty()) {
            requestPushNode(nonPushNodeIds);
        }

        // With the model filter enabled in the ODM config, firmware goes through
        // requestAllDevInfoAndUpdateFW, which first fetches models where missing.
        if (JAODMManager.mJAODMManager.getJaMe().getYiShunXiangStyle().isEnableDeviceModelFilter()) {
            if (getFWIds != null && !getFWIds.isEmpty()) {
                requestAllDevInfoAndUpdateFW(totalWriteList, getFWIds);
            }
        } else {
            if (getFWIds != null && !getFWIds.isEmpty()) {
                requestDevFW(getFWIds);
            }
        }

        if (mIsClear) {
            return;
        }

        if (!fromCache) {
            boolean support4GDevice = false;
            boolean supportCloudDevice = false;

            for (DeviceWrapper deviceWrapper : totalWriteList) {
                // A device with capabilities that supports LTE counts as 4G. The else-if means
                // such a device is not also checked for cloud. The loop stops once both flags are
                // found.
                if (deviceWrapper.getInfo().getCapabilities() != null && deviceWrapper.getLTE().isSupport()) {
                    support4GDevice = true;
                } else if (deviceWrapper.getCloud().isSupport()) {
                    supportCloudDevice = true;
                }
                if (supportCloudDevice && support4GDevice) {
                    break;
                }
            }

            HabitCache.setSupportCloudDevice(supportCloudDevice);
            HabitCache.setSupport4GDevice(support4GDevice);
        }

        performComplete(refreshParam, fromCache, totalWriteList, listener);
    }

    /**
     * In X35 style the private-store order drives pinning. Walking it from the end, each found
     * device is unpinned and moved to the front. Example: order [C, A] over [A, B, C] gives [C, A,
     * B], and set2Top runs for A and then C. After sorting, X35 indexes become the sorted
     * positions.
     */
    private void invokeListOrder(List<DeviceWrapper> totalWriteList) {
        if (ListConstants.X35_STYLE_ENABLED) {
            List<String> uidList = handlePrivateStoreList();
            if (uidList != null) {
                List<DeviceWrapper> settingTopDeviceList = new ArrayList<>();
                for (int i = uidList.size() - 1; i >= 0; i--) {
                    DeviceWrapper deviceListWrapper = findDevice(uidList.get(i));
                    if (deviceListWrapper != null && totalWriteList.remove(deviceListWrapper)) {
                        cancelTop(deviceListWrapper, null);
                        totalWriteList.add(0, deviceListWrapper);
                        settingTopDeviceList.add(0, deviceListWrapper);
                    }
                }

                if (!settingTopDeviceList.isEmpty()) {
                    for (int i = settingTopDeviceList.size() - 1; i >= 0; i--) {
                        set2Top(settingTopDeviceList.get(i), null);
                    }
                }
            }
        }

        Collections.sort(totalWriteList, mComparator);
        if (ListConstants.X35_STYLE_ENABLED){
            for (int size = 0; size < totalWriteList.size(); size++){
                totalWriteList.get(size).setIndex(size);
            }
        }
    }

    /**
     * Returns the order's distinct String entries and skips other types. A duplicate starts
     * syncOrderList. Each IP device's numeric id is replaced by its "host:port" key at the same
     * position, so findDevice can match it. Returns null without a usable store.
     */
    private List<String> handlePrivateStoreList() {
        if (mPrivateStoreInfo != null && mPrivateStoreInfo.getOrder() != null && !mPrivateStoreInfo.getOrder().isEmpty()) {
            List<String> orders = new ArrayList<>();
            boolean contains = false;

            for (Object o : mPrivateStoreInfo.getOrder()) {
                if (o instanceof String) {
                    if (orders.contains((o))) {
                        contains = true;
                    } else {
                        orders.add((String) o);
                    }
                }
            }

            if (contains) {
                syncOrderList();
            }

            if (!orders.isEmpty()) {
                if (!mIPWriteList.isEmpty()) {
                    for (DeviceWrapper wrapper : mIPWriteList) {
                        int position = orders.indexOf(String.valueOf(wrapper.getInfo().getDevice_id()));
                        if (position >= 0) {
                            orders.remove(position);
                            orders.add(position, wrapper.getUID());
                        }
                    }
                }

                return orders;
            }
        }
        return null;
    }

    /**
     * Any ALL bit replaces mReadList; this is the only path where totalWriteList is non-null. A
     * cache pass reports only when the list is non-empty and keeps the gate. A network pass always
     * reports and releases mIsRefreshing.
     */
    private void performComplete(int refreshParam, boolean fromCache, List<DeviceWrapper> totalWriteList, final OnListChangedListener listener) {
        if ((refreshParam & ALL) > 0) {
            mReadList = totalWriteList;
        }

        if (fromCache) {
            if (!mReadList.isEmpty() && listener != null) {
                listener.onRefreshCompleted(refreshParam, true);
            }
        } else {
            if (listener != null) {
                listener.onRefreshCompleted(refreshParam, false);
            }
            mIsRefreshing = false;
        }
        saveDeviceModelLink();
    }

    /**
     * Preconnect example: a single-channel device at index 5 gives true, a 4-channel one gives
     * false. An unset description becomes online for new devices and connecting otherwise, and a
     * new device already connected is set to online either way.
     */
    private void updateDeviceData(List<DeviceWrapper> writeList) {
        for (int i = 0; i < writeList.size(); i++) {
            DeviceWrapper info = writeList.get(i);
            info.setPreConnect(i < MAX_MULTI_CONNECTION || i < MAX_SINGLE_CONNECTION && info.getChannelCount() == 1);
            if (info.getConnectDescription() == 0) {
                if (info.isNew()) {
                    info.setConnectDescription(SrcStringManager.SRC_myDevice_online);
                } else {
                    info.setConnectDescription(SrcStringManager.SRC_myDevice_connection);
                }
            }

            if (info.isNew() && info.getDevice().isConnected(0)) {
                info.setConnectDescription(SrcStringManager.SRC_myDevice_online);
            }

            updateDeviceType(info);
            updateShareDeviceNickName(info);
        }
    }

    /**
     * Shared devices get a "(" + localized share word + ")" nickname prefix; this needs both the
     * info and the context.
     */
    private void updateShareDeviceNickName(DeviceWrapper info) {
        if (info != null && info.isFromShare()) {
            if (info.getInfo() != null && mContext != null) {
                String prefix = mContext.getResources().getString(SrcStringManager.SRC_share);
                info.getInfo().setShareNickNamePre("(" + prefix + ")");
            }
        }
    }

    // picks the list item view type from the channel count and device kind
    private void updateDeviceType(DeviceWrapper deviceWrapper) {
        int channelCount = deviceWrapper.getChannelCount();
        int viewType;

        if (channelCount == 1) {
            viewType = 0;
            if (deviceWrapper.isDualCameraDevice()){
                viewType = 19;
            }
        } else if (channelCount == 4
                && (!ListConstants.ODM_GW_USE_AS_NVR && deviceWrapper.isGateway()
                    || ListConstants.ODM_NVR_USE_AS_GW && deviceWrapper.isTouchNVR())) {
            viewType = 8;
        } else {
            viewType = -1;
        }

        // Falls back to buckets by channel count: up to 4 gives 1, 5-6 give 2, 7-8 give 3, 9 gives
        // 4, 10-12 give 7 and more give 6. Example: 16 channels give 6, and a count of 0 gives 1.
        if (viewType == -1){
            if (channelCount <= 4){
                viewType = 1;
            } else if (channelCount <= 6) {
                viewType = 2;
            } else if (channelCount <= 8){
                viewType = 3;
            } else if (channelCount <= 9){
                viewType = 4;
            } else if (channelCount <= 12){
                viewType = 7;
            } else {
                viewType = 6;
            }
        }
        deviceWrapper.setViewType(viewType);
    }


    /**
     * Fetches push nodes for the given eseeids, falling back to the default MAC text if the lookup
     * throws. Each returned node is set on the wrapper and saved globally. The passed list is
     * emptied of answered ids, and those left get an empty node. A non-1 reply or a cleared
     * manager changes nothing.
     */
    private void requestPushNode(final List<String> nonPushNodesIds) {
        JALog.d(TAG, "requestPushNode " + nonPushNodesIds.size());
        String MAC = "02:00:00:00:00:00";
        try {
            MAC = NetworkUtil.getAddressMAC(mContext);
        } catch (Exception ignore) {
        }
        OpenAPIManager.getInstance().getDeviceController().getPushNodeServer(nonPushNodesIds.toArray(new String[0]), MAC, PushNodeInfo.class, new JAResultListener<Integer, PushNodeInfo>() {
            @Override
            public void onResultBack(Integer integer, PushNodeInfo pushNodeInfo, IOException e) {
                if (!mIsClear) {
                    if (integer == 1) {
                        List<PushNodeInfo.ListBean> nodeList = pushNodeInfo.getList();
                        if (nodeList == null) {
                            return;
                        }
                        for (PushNodeInfo.ListBean nodes : nodeList) {
                            nonPushNodesIds.remove(nodes.getEseeid());
                            DeviceWrapper deviceWrapper = findDevice(nodes.getEseeid());
                            if (deviceWrapper != null) {
                                deviceWrapper.getAlarm().setPMNode(nodes.getPmnode());
                            }

                            OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(nodes.getEseeid(), null, null, null, 0, nodes.getPmnode());

                        }
                        for (String id : nonPushNodesIds) {
                            DeviceWrapper deviceWrapper = findDevice(id);
                            if (deviceWrapper != null) {
                                deviceWrapper.getAlarm().setPMNode("");
                            }
                            OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(id, null, null, null, 0, "");
                        }
                    }
                }
            }
        });
    }

    /**
     * If any non-IP device lacks a model, versions are fetched only for those devices, and
     * firmware is applied for the ids also in getFWIds. Otherwise the firmware request goes out
     * directly.
     */
    private void requestAllDevInfoAndUpdateFW(final List<DeviceWrapper> idsWaitFWMaps, final List<String> getFWIds) {
        List<String> nonDevModelId = new ArrayList<>();
        for (DeviceWrapper info : idsWaitFWMaps) {
            if (!info.isIPDDNSDev() && TextUtils.isEmpty(info.getModel())) {
                nonDevModelId.add(info.getUID());
            }
        }

        if (nonDevModelId.isEmpty()) {
            // 说明这些设备都有DevMolde 则去请求Fireware version
            if (!getFWIds.isEmpty() && getFWIds != null) {
                requestDevFW(getFWIds);
            }
        } else {
            // 去获取
            realGetDevInfo(nonDevModelId, getFWIds);
        }
    }

    /**
     * The model is set from each reply entry. Firmware is set only for ids in getFWIds. Global
     * info is saved for every entry, including ids not tracked here.
     */
    private void realGetDevInfo(List<String> idList, List<String> getFWIds) {
        OpenAPIManager.getInstance().getDeviceController().getDeviceVersion(idList, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                // A null reply or one that is not an array is skipped. The result code is not
                // checked before parsing.
                if (baseInfo == null) {
                    return;
                }

                JsonElement root = new JsonParser().parse(baseInfo.toString());
                if (!root.isJsonArray()) {
                    return;
                }
                JsonArray array = root.getAsJsonArray();
                for (JsonElement element : array) {
                    DeviceVersionInfo deviceVersionInfo = JAGson.getInstance().fromJson(element, DeviceVersionInfo.class);
                    DeviceWrapper deviceWrapper = findDevice(deviceVersionInfo.getEseeid());
                    String serialID = null;
                    if (deviceWrapper != null) {
                        if (getFWIds != null && getFWIds.size() > 0 && getFWIds.contains(deviceVersionInfo.getEseeid())) {
                            deviceWrapper.setFwVersion(deviceVersionInfo.getFwversion());
                            if (!OpenAPIManager.getInstance().isLocalMode()) {
                                serialID = deviceWrapper.getSerialID();
                                // The serial id is passed to the global store only in cloud mode
                                // and only at exactly 16 characters. Example: a 12-character
                                // serial is sent as null.
                                if (serialID != null && serialID.length() != 16) {
                                    serialID = null;
                                }
                            }
                        }
                        deviceWrapper.setModel(deviceVersionInfo.getModule());
                    }
                    OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(deviceVersionInfo.getEseeid(), serialID, deviceVersionInfo.getModule(), deviceVersionInfo.getFwversion(), deviceVersionInfo.getCh_count(), null);
                }
            }
        });
    }

    /**
     * Writes an empty push node into the global store for every tracked eseeid; the wrappers'
     * in-memory nodes are not touched.
     */
    public void clearPushNodeInfo() {
        if (mMap.isEmpty()) {
            return;
        }

        for (String id : mMap.keySet()) {
            OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(id, null, null, null, 0, "");
        }
    }

    /**
     * Same flow as realGetDevInfo, but firmware is always set and the wrapper's model is left
     * alone. The reply is assumed to be a JSON array.
     */
    private void requestDevFW(List<String> getFWIds) {
        OpenAPIManager.getInstance().getDeviceController().getDeviceVersion(getFWIds, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer integer, BaseInfo baseInfo, IOException e) {
                if (baseInfo == null) {
                    return;
                }
                JsonArray array = new JsonParser().parse(baseInfo.toString()).getAsJsonArray();
                for (JsonElement element : array) {
                    DeviceVersionInfo deviceVersionInfo = JAGson.getInstance().fromJson(element, DeviceVersionInfo.class);
                    DeviceWrapper deviceWrapper = findDevice(deviceVersionInfo.getEseeid());
                    String serialID = null;
                    if (deviceWrapper != null) {
                        deviceWrapper.setFwVersion(deviceVersionInfo.getFwversion());
                        if (!OpenAPIManager.getInstance().isLocalMode()) {
                            serialID = deviceWrapper.getSerialID();
                            if (serialID != null && serialID.length() != 16) {
                                serialID = null;
                            }
                        }
                    }
                    OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(deviceVersionInfo.getEseeid(), serialID, deviceVersionInfo.getModule(), deviceVersionInfo.getFwversion(), deviceVersionInfo.getCh_count(), null);
                }
            }
        });
    }

    /**
     * Checks the account push switch at most once per 5 minutes, using a stored time; abs() also
     * throttles when the clock jumps back. Example: last 1,000,000 and now 1,200,000 give 200,000
     * < 300,000, so it returns.
     */
    private void asyccAlarmSwitch() {
        String token = UserCache.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        //5分钟一次
        long lastQueryPush = UserCache.getInstance().getQueryPushReceivedTime();

        long curTime = System.currentTimeMillis();

        if (Math.abs(curTime - lastQueryPush) < 5 * 60 * 1000) {
            return;
        }
        // Saved before the request, so a failed query also waits for the full interval.
        UserCache.getInstance().setQueryPushReceivedTime(curTime);

        OpenAPIManager.getInstance().getUserController().optionOperation(token, false, false, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
            @Override
            public void onResultBack(final Integer resultCode, final LoginUserInfo userInfo, IOException e) {
                if (resultCode == 1) {
                    // When the switch reads off, a second call passing true flags is sent, and
                    // push is marked enabled only when that call returns 1.
                    UserCache.getInstance().enableReceivePush(userInfo.getAlarmswitch() == 1);

                    if (UserCache.getInstance().isReceivePushEnabled()) {
                        return;
                    }

                    OpenAPIManager.getInstance().getUserController().optionOperation(token, true, true, LoginUserInfo.class, new JAResultListener<Integer, LoginUserInfo>() {
                        @Override
                        public void onResultBack(final Integer resultCode, final LoginUserInfo userInfo, IOException e) {
                            if (resultCode == 1) {
                                UserCache.getInstance().enableReceivePush(true);
                            }
                        }
                    });

                }
            }
        });

    }

    /**
     * Throttle window for handleResortOrderList, in milliseconds of elapsedRealtime.
     */
    private static final long PRIVATE_STORE_UPDATE_INTERVAL_TIME = 1000L;
    /**
     * elapsedRealtime of the last accepted reorder; 0 means none yet, so the first call always
     * passes.
     */
    private long mLastUpdatePrivateStoreTime;
    private final AtomicBoolean mAsyncThirdDev = new AtomicBoolean(false);
    private final AtomicBoolean mAsyncThirdDevStatus = new AtomicBoolean(false);

}
