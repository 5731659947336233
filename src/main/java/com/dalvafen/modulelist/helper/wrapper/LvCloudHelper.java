/*
 * Adapts the generic cloud-storage helper contract to devices whose cloud service comes as service
 * packages. It answers support, purchase, binding and remaining-time questions from the wrapped
 * device's camera list and from a service list fetched from the server. That list is loaded into a
 * static field shared by every instance, and a volatile request tag makes concurrent callers wait
 * for one request. Each instance then filters the list by its device UID into a per-channel map
 * sorted by start time, so loadLvServices must finish before the remaining-time queries return
 * anything but null. Promotion flows chain asynchronous checks (can buy, trial status, free
 * goods), and a successful free order starts binding with device-option sync. Upload state is
 * written to the cached CameraInfo and, when asked and the camera is connected, pushed to the
 * device through a password-protected option session.
 */
package com.dalvafen.modulelist.helper.wrapper;

import android.util.SparseArray;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfo;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfoList;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.cloud.LocalCloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.LvGoodInfo;
import com.dalvafen.http.pojo.cloud.LvGoodsListInfo;
import com.dalvafen.http.pojo.cloud.OSSGoodsListInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.DeviceThirdParamInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LvCloudHelper extends BaseCloudHelper {

    private static final String TAG = "LvCloudHelper";

    /**
     * 从服务器获取云存储状态时间间隔
     */
    private static final int MILLISECOND_INTERVAL_OF_GET_CLOUD_STATUS = 20000;

    private DeviceWrapper mWrapper;
    private String mIotId;

    /**
     * Bound packages of this device keyed by channel, each list sorted by ascending start time. It
     * is null until parseCloudList first runs on this instance, and getChannelServices reports
     * that state as null.
     */
    private SparseArray<List<CloudServiceInfo>> mCloudSparseArray;
    /**
     * Every package in the last parsed list, including those of other devices and unbound ones, as
     * filled by parseCloudList and returned by getLvIdleServices.
     */
    private List<LvCloudServiceInfo> mIdleCloudServices;

    public LvCloudHelper(DeviceWrapper wrapper) {
        this.mWrapper = wrapper;
    }

    /**
     * Server service list shared by all instances. It is set only after a successful fetch with a
     * positive count, and isServicesLoaded treats any non-null value as loaded.
     */
    private static LvCloudServiceInfoList sList;

    /**
     * 秘钥包数据加载Flag，不为空时表示正在加载
     */
    private static volatile long sCloudServiceTag;

    /**
     * Last free-goods response, shared by all instances and reused by getFreeGoods while
     * sGoodsTime is less than 20 seconds old.
     */
    private static LvGoodsListInfo sGoodsListInfo;
    private static volatile long sGoodsTime;

    /**
     * True when cloud storage is switched off in the cached habits or the device reached this
     * account by sharing; the support checks and the channel scans below all start from this.
     */
    private boolean thisDeviceNotSupportCloud() {
        return !HabitCache.enableCloudStore() || mWrapper.isFromShare();
    }

    @Override
    public boolean isSupport() {
        return !thisDeviceNotSupportCloud();
    }

    @Override
    public boolean isSupportSuit() {
        return !thisDeviceNotSupportCloud();
    }

    @Override
    public boolean isSupportCard() {
        return !thisDeviceNotSupportCloud();
    }

    @Override
    public int findFirstBoughtChannel() {
        if (thisDeviceNotSupportCloud()) {
            return -1;
        }
        // Scans in camera-list order, so the first channel with a positive cloud_id wins; cloud
        // ids 0, 7, 3 on channels 0, 1, 2 give channel 1.
        List<CameraInfo> cameralist = mWrapper.getInfo().getCameralist();
        for (CameraInfo cameraInfo : cameralist) {
            if (cameraInfo.getCloud_id() > 0) {
                return cameraInfo.getChannel();
            }
        }
        return -1;
    }

    @Override
    public JSONArray getBoughtChannel(boolean onlyBound) {
        // An empty array, never null, comes back when cloud is unsupported or nothing is bought.
        JSONArray array = new JSONArray();
        if (thisDeviceNotSupportCloud()) {
            return array;
        }
        for (CameraInfo cameraInfo : mWrapper.getInfo().getCameralist()) {
            // With onlyBound false every bought channel is listed; with true only those whose
            // cloud_status is 1. Channel 0 (bought, status 1) and channel 1 (bought, status 2)
            // give [0,1] or [0].
            if (cameraInfo.getCloud_id() > 0 && (!onlyBound || cameraInfo.getCloud_status() == 1)) {
                array.put(cameraInfo.getChannel());
            }
        }
        return array;
    }

    @Override
    public boolean hasBought(int channel) {
        // Reads the cached camera entry only, so the answer is as fresh as the last device info
        // load.
        return mWrapper.getCameraInfo(channel).getCloud_id() > 0;
    }

    @Override
    public boolean hasBound(int channel) {
        return mWrapper.getCameraInfo(channel).getCloud_status() == 1;
    }

    @Override
    public int getEndTime(int channel) {
        return DateUtil.remainDay(mWrapper.getCameraInfo(channel).getEndtime());
    }

    @Override
    public int getShowEndTime(int channel) {
        // Returns -1 when the channel has no entry, has no end time or has passed its end time. It
        // returns 0 only when the end time is exactly now.
        CameraInfo wrapperCameraInfo = mWrapper.getCameraInfo(channel);
        if (wrapperCameraInfo != null && wrapperCameraInfo.getEndtime() > 0) {
            long now = System.currentTimeMillis() / 1000;
            if (now <= wrapperCameraInfo.getEndtime()) {
                long diff = wrapperCameraInfo.getEndtime() - now;
                if (diff > 0) {
                    // Whole days plus a leftover of 0 or 1 hour round down, while more rounds up.
                    // 49 hours is 2 days and 1 hour, giving 2; 50 hours gives 3; 47 hours is 1 day
                    // and 23 hours, giving 2.
                    long hour = diff / 3600;
                    int day = (int) (hour / 24);
                    int front = (int) (hour % 24);
                    if (front == 0) {
                        return day;
                    } else if (front == 1) {
                        return day;
                    } else {
                        return day + 1;
                    }
                } else {
                    //已过期
                    return 0;
                }
            }
        }

        return -1;
    }

    @Override
    public int getExpireDay(int channel) {
        // A missing camera entry gives -1; otherwise DateUtil.expireDay works from the stored end
        // time.
        CameraInfo cameraInfo = mWrapper.getCameraInfo(channel);
        if (cameraInfo == null) {
            return -1;
        }
        return DateUtil.expireDay(cameraInfo.getEndtime());
    }

    /**
     * Channel and cloud type are not passed on; the private overload receives an empty channel
     * string and acts for the whole device.
     */
    @Override
    public void operate(boolean bind, int channel, boolean syncOption, Integer cloudType, JAResultListener<Integer, BaseInfo> callback,
                        OptionSessionCallback sessionCallback) {
        // 秘钥包不会根据通道起停，而是直接拉起该设备下的所有套餐
        operate(bind, "", syncOption, callback, sessionCallback);
    }

    @Override
    public boolean operate(boolean bind, boolean syncOption, JAResultListener<Integer, BaseInfo> callback,
                           OptionSessionCallback sessionCallback) {
        // All bought channels, bound or not, count here only to decide whether there is anything
        // to operate; with none it returns false and calls nothing.
        JSONArray boughtChannel = getBoughtChannel(false);
        if (boughtChannel.length() <= 0) {
            return false;
        }

        // 秘钥包不会根据通道起停，而是直接拉起该设备下的所有套餐
        operate(bind, boughtChannel.toString(), syncOption, callback, sessionCallback);
        return true;
    }

    /**
     * Routes on the bind flag alone; neither branch receives the channels string.
     */
    private void operate(final boolean bind, String channels, final boolean syncOption,
                         final JAResultListener<Integer, BaseInfo> callback, final OptionSessionCallback sessionCallback) {
        if (bind) {
            handleBindService(syncOption, callback, sessionCallback);
        } else {
            handleUnBindService(syncOption, callback, sessionCallback);
        }
    }

    private void handleBindService(final boolean syncOption,
                                   final JAResultListener<Integer, BaseInfo> callback,
                                   final OptionSessionCallback sessionCallback) {
        queryEventRecordPlanList(syncOption, callback, sessionCallback);
    }

    private void handleUnBindService(final boolean syncOption,
                                     final JAResultListener<Integer, BaseInfo> callback,
                                     final OptionSessionCallback sessionCallback) {
        unbindEventRecordPlan2Dev(syncOption, callback, sessionCallback);
    }

    private void addEventRecordAndRecordPlan(final boolean syncOption,
                                             final JAResultListener<Integer, BaseInfo> callback,
                                             final OptionSessionCallback sessionCallback) {
    }

    private void addRecordAndRecordPlan(final boolean syncOption,
                                        final JAResultListener<Integer, BaseInfo> callback,
                                        final OptionSessionCallback sessionCallback) {
    }

    private void bindEventRecordPlan2Dev(String eventRecordIds, final boolean syncOption,
                                         final JAResultListener<Integer, BaseInfo> callback,
                                         final OptionSessionCallback sessionCallback) {
    }

    private void bindRecordPlan2Dev(String ids, final boolean syncOption,
                                    final JAResultListener<Integer, BaseInfo> callback,
                                    final OptionSessionCallback sessionCallback) {
    }

    private void queryEventRecordPlanList(final boolean syncOption,
                                          final JAResultListener<Integer, BaseInfo> callback,
                                          final OptionSessionCallback sessionCallback) {
    }

    private void queryRecordPlanList(final boolean syncOption,
                                     final JAResultListener<Integer, BaseInfo> callback,
                                     final OptionSessionCallback sessionCallback) {
    }

    private void unbindEventRecordPlan2Dev(final boolean syncOption,
                                           final JAResultListener<Integer, BaseInfo> callback,
                                           final OptionSessionCallback sessionCallback) {
    }

    private void unbindRecordPlan2Dev(final boolean syncOption,
                                      final JAResultListener<Integer, BaseInfo> callback,
                                      final OptionSessionCallback sessionCallback) {
    }

    /**
     * @param cloudType 可填Null，为空时不设置类型
     */
    private void handleOperateSuccess(boolean bind, final boolean syncOption, Integer cloudType, final JAResultListener<Integer, BaseInfo> callback, OptionSessionCallback sessionCallback) {
        // Reports the new state to the server, 1 for bind and 2 for unbind, without waiting for
        // its answer; the local update and the caller's callback below run straight away.
        OpenAPIManager.getInstance().getCloudController().setLvCloudStatus(mWrapper.getUID(), bind ? 1 : 2, DeviceThirdParamInfo.class, new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer result, BaseInfo data, IOException exception) {
            }
        });

        // Cloud state lives on channel 0, so a single entry is built with status 1 for bind and 0
        // for unbind. The same list, wrapped in channelStatusInfoList, is what the caller
        // receives.
        ChannelStatusInfoList channelStatusInfoList = new ChannelStatusInfoList();
        List<ChannelStatusInfo> list = new ArrayList<>();
        channelStatusInfoList.setList(list);
        ChannelStatusInfo channelStatusInfo = new ChannelStatusInfo();
        channelStatusInfo.setChannel(0);
        channelStatusInfo.setStatus(bind ? 1 : 0);
        if (cloudType != null) {
            channelStatusInfo.setType(cloudType);
        }
        list.add(channelStatusInfo);
        syncDeviceCloudUploadStatus(syncOption, list, sessionCallback);
        // The callback always gets result 1 here, whatever the server call later returns.
        callback.onResultBack(1, channelStatusInfoList, null);
    }

    private void syncDeviceCloudUploadStatus(final boolean syncOption, List<ChannelStatusInfo> list, OptionSessionCallback sessionCallback) {
        // The session stays null unless syncOption is set and the camera of the first entry's
        // channel is connected. The cached cloud_status below is updated in every case.
        SetOptionSession session = null;
        if (syncOption) {
            // Only the first entry picks the camera, so the list must not be empty when syncOption
            // is true, or get(0) throws.
            int channel = list.get(0).getChannel();
            MonitorCamera camera = mWrapper.getDevice().getCamera(channel);
            if (camera.isConnected()) {
                // The session authenticates with the device password, closes itself after
                // finishing and times out after 15000 ms.
                session = camera.getOptions().newSetSession().usePassword().closeAfterFinish().setTimeout(15000);
            }
        }
        for (ChannelStatusInfo cloudStatusInfo : list) {
            CameraInfo wrapperCameraInfo = mWrapper.getCameraInfo(cloudStatusInfo.getChannel());
            wrapperCameraInfo.setCloud_status(cloudStatusInfo.getStatus());
            // Every entry adds its channel toggle to the same session, so one commit sends them
            // all together.
            if (session != null) {
                session.enableChannelCloudUpload(cloudStatusInfo.getStatus() == 1,
                        cloudStatusInfo.getChannel(),
                        cloudStatusInfo.getType());
            }
        }
        if (session != null) {
            // The listener is attached before commit so it receives the session result; with no
            // session, sessionCallback is not invoked by this method.
            session.addListener(sessionCallback).commit();
        }
    }

    @Override
    public void checkWhetherCanBuyOrNot(final JAResultListener<Integer, Object> listener) {
        // Buying is always allowed here: result 1 with data true, answered at once on the calling
        // thread.
        listener.onResultBack(1, true, null);
    }

    @Override
    public void checkWhetherCanBuyPromotionOrNot(final JAResultListener<Integer, Object> listener) {
        // A null listener ends the chain before any request is made.
        if (listener == null) {
            return;
        }
        checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer result, Object data, IOException exception) {
                // The chain runs the buy check, then the trial status, then the free-goods lookup;
                // any negative step passes its result on with null data.
                if ((Boolean) data) {
                    checkWhetherCanTrailOrNot(new JAResultListener<Integer, Boolean>() {
                        @Override
                        public void onResultBack(Integer result, Boolean data, IOException exception) {
                            // data is true only when the server reported trial status 0; the
                            // free-goods lookup then answers the listener directly.
                            if (data) {
                                getFreeGoods(listener);
                            } else {
                                listener.onResultBack(result, null, null);
                            }
                        }
                    });
                } else {
                    listener.onResultBack(result, null, null);
                }
            }
        });
    }

    @Override
    public void createPromotionService(GoodsInfo goodsInfo, final JAResultListener<Integer, BaseInfo> listener) {
        // A null goods entry fails with -1 before any request.
        if (goodsInfo == null) {
            if (listener != null) {
                listener.onResultBack(-1, null, null);
            }
            return;
        }
        // The free order is placed for this device's eseeid using the signed-in user's access
        // token.
        OpenAPIManager.getInstance().getCloudController().createLvFreeOrder(UserCache.getInstance().getAccessToken(), mWrapper.getInfo().getEseeid(), goodsInfo.getGoods_id(),
                BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer result, BaseInfo data, IOException exception) {
                        if (listener == null) {
                            return;
                        }
                        // Result 1 alone is not success: the body must parse as JSON with ack
                        // equal to the string 200. A parse error, another ack or null data falls
                        // through to -1 with the raw data.
                        if (result == 1) {
                            try {
                                if (data != null) {
                                    JSONObject json = new JSONObject(data.toString());
                                    if ("200".equals(json.optString("ack"))) {
                                        // On success, binding is started with device-option sync
                                        // on and no session callback. The listener then gets 1
                                        // with whatever data the bind path returns, regardless of
                                        // the result that path reports.
                                        operate(true, null, true,
                                                new JAResultListener<Integer, BaseInfo>() {
                                                    @Override
                                                    public void onResultBack(Integer result, BaseInfo data, IOException exception) {
                                                        listener.onResultBack(1, data, exception);
                                                    }
                                                },
                                                null);
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            listener.onResultBack(-1, data, exception);
                        } else {
                            // A failed request passes the original result code on with null data.
                            listener.onResultBack(result, null, exception);
                        }
                    }
                });
    }

    @Override
    public void checkWhetherCanMigrateCloudOrNot(final JAResultListener<Integer, Object> listener) {
        // Migration is never offered: result 1 with data false.
        listener.onResultBack(1, false, null);
    }

    /**
     * LV devices keep their cloud state on channel 0 only. When the device's upload switch differs
     * from the server's cloud_status, the server's state is pushed to the device; otherwise the
     * callback gets 0 (nothing to sync) at once.
     */
    @Override
    public void syncServerCloudStatus2Device(OptionSessionCallback callback) {
        // The == comparison binds tighter than ^, so the test is (cloud_status is 1) XOR (channel
        // 0 upload enabled on the device); when both agree, nothing is pushed.
        CameraInfo info = mWrapper.getCameraInfo(0);
        Options options = mWrapper.getDevice().getOptions();
        if (info != null && info.getCloud_id() > 0
                && (info.getCloud_status() == 1 ^ options.isChannelCloudEnabled(0))) {
            List<ChannelStatusInfo> list = new ArrayList<>();
            ChannelStatusInfo statusInfo = new ChannelStatusInfo();
            statusInfo.setChannel(0);
            statusInfo.setStatus(info.getCloud_status());
            // The stored video type travels with the switch, so the device receives the upload
            // type as well as the on or off state.
            statusInfo.setType(info.getType_video());
            list.add(statusInfo);
            // Passing true requests a device session; if the camera is disconnected nothing is
            // pushed and the callback is not called from this path.
            syncDeviceCloudUploadStatus(true, list, callback);
        } else if (callback != null) {
            callback.onSessionListener(mWrapper.getDevice(), 0, 0, 0);
        }
    }

    @Override
    public List<LvCloudServiceInfo> getLvIdleServices() {
        // Null until parseCloudList has run on this instance; the returned list is the live field,
        // cleared and refilled on each parse.
        return mIdleCloudServices;
    }

    /**
     * Drops only the shared service list, so the next loadLvServices on any instance fetches
     * again.
     */
    public static void clearServicesAndGoods() {
        sList = null;
    }

    @Override
    public boolean isServicesLoaded() {
        return sList != null;
    }

    @Override
    public boolean isServicesLoading() {
        // A non-zero tag means a request started by some instance is still in flight.
        return sCloudServiceTag != 0;
    }

    @Override
    public void loadServices(final JAResultListener<Integer, CloudServiceInfoList> listener) {
        // The generic service list is not used for these devices; success with null data is
        // reported at once.
        if (listener != null) {
            listener.onResultBack(1, null, null);
        }
    }

    @Override
    public void loadLvServices(final JAResultListener<Integer, LvCloudServiceInfoList> listener) {
        // On the cached path each instance still reparses the shared list, because its per-channel
        // map depends on its own UID.
        if (isServicesLoaded()) {
            parseCloudList(sList.getData().getList());
            if (listener != null) {
                listener.onResultBack(1, sList, null);
            }
            return;
        }

        // A request is already running, so a cache-pool thread sleeps in one-second steps until
        // the tag returns to 0. It then reports 1 with the list, or -1 if the request left it
        // null, so this listener is called off the caller's thread.
        if (sCloudServiceTag != 0) {
            ThreadUtils.runOnCacheThread(new Runnable() {
                @Override
                public void run() {
                    while (sCloudServiceTag != 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (sList != null) {
                        parseCloudList(sList.getData().getList());
                    }
                    if (listener != null) {
                        listener.onResultBack(sList != null ? 1 : -1, sList, null);
                    }
                }
            });
            return;
        }

        sList = null;
        // The request call's return value becomes the loading tag that later callers poll.
        sCloudServiceTag = OpenAPIManager.getInstance().getCloudController().getLinkVisualCloudServiceList(LvCloudServiceInfoList.class,
                new JAResultListener<Integer, LvCloudServiceInfoList>() {
                    @Override
                    public void onResultBack(final Integer result, final LvCloudServiceInfoList data, IOException exception) {
                        // Only a successful answer with a positive count is cached; a zero count
                        // or a failure leaves sList null, so later calls fetch again.
                        if (result == 1 && data.getData().getCount() > 0) {
                            updateAvailableCloudStorage(data);
                            sList = data;
                            parseCloudList(sList.getData().getList());
                        }

                        // Reset after sList is set so that waiting pollers see the result, and
                        // also stop when the request failed.
                        sCloudServiceTag = 0;

                        if (listener != null) {
                            // The listener gets the raw result and data even when nothing was
                            // cached.
                            listener.onResultBack(result, data, exception);
                        }
                    }
                });
    }

    @Override
    public List<CloudServiceInfo> getChannelServices(int channel) {
        // Copies are returned, so callers such as queryCloudInfo can remove expired entries
        // without touching the map. Null means no parse has happened yet, and an empty list means
        // nothing is bound on that channel.
        if (mCloudSparseArray != null) {
            List<CloudServiceInfo> cloudServiceInfos = mCloudSparseArray.get(channel);
            if (cloudServiceInfos != null) {
                return new ArrayList<>(cloudServiceInfos);
            }
            return new ArrayList<>(1);
        }
        return null;
    }

    @Override
    public List<CloudServiceInfo> getIdleServices() {
        // Idle services for these devices come from getLvIdleServices; this generic form returns
        // null.
        return null;
    }

    @Override
    public void getCloudServicePrice(JAResultListener<Integer, GoodsInfo> listener) {
        OpenAPIManager.getInstance().getCloudController().getLinkVisualOssCloudGoodsList(UserCache.getInstance().getAccessToken(),
                OSSGoodsListInfo.class,
                new JAResultListener<Integer, OSSGoodsListInfo>() {
                    @Override
                    public void onResultBack(Integer result, OSSGoodsListInfo data, IOException exception) {
                        // Goods whose name contains the substring ios are dropped. The cheapest
                        // remaining by sale_price wins, and on a tie the earlier one stays because
                        // the comparison is strict.
                        List<GoodsInfo> goodsInfoList = new ArrayList<>();
                        if (result == 1) {
                            if (data.getData() != null) {
                                for (GoodsInfo goodsInfo : data.getData().getList()) {
                                    if (!goodsInfo.getGoods_name().contains("ios")) {
                                        goodsInfoList.add(goodsInfo);
                                    }
                                }
                            }
                        }
                        if (goodsInfoList.size() > 0) {
                            GoodsInfo priceInfo = goodsInfoList.get(0);
                            for (GoodsInfo goodsInfo : goodsInfoList) {
                                if (goodsInfo.getSale_price() < priceInfo.getSale_price()) {
                                    priceInfo = goodsInfo;
                                }
                            }

                            // sale_price is divided by 100 to give the price, so 990 becomes 9.9.
                            priceInfo.setPrice(priceInfo.getSale_price() / 100f);
                            listener.onResultBack(1, priceInfo, null);
                            return;
                        }
                        // No usable goods, or a failed request, still reports result 1 with null
                        // data.
                        listener.onResultBack(1, null, null);
                    }
                });
    }

    private void parseCloudList(List<LvCloudServiceInfo> cloudServiceInfoList) {
        // Map and idle list are reused and cleared rather than replaced, so a list already handed
        // out by getLvIdleServices shows the new contents.
        if (mCloudSparseArray != null) {
            mCloudSparseArray.clear();
        } else {
            mCloudSparseArray = new SparseArray<>();
        }

        if (mIdleCloudServices == null) {
            mIdleCloudServices = new ArrayList<>();
        } else {
            mIdleCloudServices.clear();
        }

        CloudServiceInfo tempServiceInfo;
        List<CloudServiceInfo> tempServiceList;
        for (LvCloudServiceInfo info : cloudServiceInfoList) {
            // Every package enters the idle list before the device check, so that list holds
            // packages of all devices.
            mIdleCloudServices.add(info);
            // Packages whose device_id differs from this wrapper's UID go no further.
            if (!mWrapper.getUID().equals(info.getDevice_id())) {
                continue;
            }

            // Only packages with bind_status 1 are grouped under their channel and converted to
            // CloudServiceInfo.
            if (info.getBind_status() == 1) {
                tempServiceList = mCloudSparseArray.get(info.getChannel());
                if (tempServiceList == null) {
                    tempServiceList = new ArrayList<>();
                    mCloudSparseArray.put(info.getChannel(), tempServiceList);
                }

                // parse
                tempServiceInfo = new CloudServiceInfo();
                tempServiceInfo.setCloud_starttime(info.getStarttime());
                tempServiceInfo.setCloud_endtime(info.getEndtime());
                tempServiceInfo.setCloud_id(info.getId());
                // 云服务名称
                tempServiceInfo.setCloud_name(info.getGoods_name());
                tempServiceInfo.setCloud_days(info.getProduct_cycle());
                tempServiceInfo.setIs_free(info.getIs_free());
                // add
                tempServiceList.add(tempServiceInfo);
            }
        }

        // Each channel list is sorted by ascending start time. queryCloudInfo and
        // getUsingPackageInfo rely on this order, so the last started, unexpired package becomes
        // the current one.
        for (int i = 0; i < mCloudSparseArray.size(); i++) {
            int key = mCloudSparseArray.keyAt(i);
            Collections.sort(mCloudSparseArray.get(key), new Comparator<CloudServiceInfo>() {
                @Override
                public int compare(CloudServiceInfo o1, CloudServiceInfo o2) {
                    return Long.compare(o1.getCloud_starttime(), o2.getCloud_starttime());
                }
            });
        }
    }

    private void checkWhetherCanTrailOrNot(final JAResultListener<Integer, Boolean> listener) {
        if (listener == null) {
            return;
        }
        OpenAPIManager.getInstance().getCloudController().getLvTrialStatus(UserCache.getInstance().getAccessToken(), mWrapper.getInfo().getEseeid(), BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer result, BaseInfo data, IOException exception) {
                        if (result == 1) {
                            try {
                                JSONObject json = new JSONObject(data.toString());
                                // Trial is available only when ack is 200 and data.status is 0; a
                                // missing status reads as -1 and gives false.
                                if ("200".equals(json.optString("ack"))) {
                                    JSONObject dataJson = json.optJSONObject("data");
                                    if (dataJson != null) {
                                        int status = dataJson.optInt("status", -1);
                                        listener.onResultBack(result, status == 0, null);
                                        return;
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Any other outcome, including a parse error, answers false with the
                        // original result code.
                        listener.onResultBack(result, false, null);
                    }
                });
    }

    private void getFreeGoods(final JAResultListener<Integer, Object> listener) {
        // Within 20 seconds of the last fetch, the stored response object is handed back as it
        // stands, without the channel matching below.
        if (sGoodsListInfo != null && System.currentTimeMillis() - sGoodsTime < MILLISECOND_INTERVAL_OF_GET_CLOUD_STATUS) {
            listener.onResultBack(1, sGoodsListInfo, null);
            return;
        }

        OpenAPIManager.getInstance().getCloudController().getLvFreeGoods(UserCache.getInstance().getAccessToken(), LvGoodsListInfo.class, new JAResultListener<Integer, LvGoodsListInfo>() {
            @Override
            public void onResultBack(Integer result, LvGoodsListInfo data, IOException exception) {
                if (result == 1) {
                    if (data != null) {
                        // The response is cached and timestamped before its contents are checked,
                        // so an empty list is also reused within the window.
                        sGoodsListInfo = data;
                        sGoodsTime = System.currentTimeMillis();
                        if (data.getData() == null) {
                            listener.onResultBack(1, null, null);
                            return;
                        }
                        List<LvGoodInfo> list = data.getData().getList();
                        if (list == null || list.isEmpty()) {
                            listener.onResultBack(1, null, null);
                            return;
                        }
                        // 先获取没有购买云的通道数
                        int unboughtChannel = 0;
                        List<CameraInfo> cameralist = mWrapper.getInfo().getCameralist();
                        for (CameraInfo cameraInfo : cameralist) {
                            // A channel counts as unbought only when its cloud_id is exactly 0.
                            if (cameraInfo.getCloud_id() == 0) {
                                unboughtChannel += 1;
                            }
                        }

                        // 这里如果有套餐符合条件，则回调该套餐
                        for (LvGoodInfo lvGoodsInfo : list) {
                            GoodsInfo goodsInfo = new GoodsInfo();
                            // Goods qualify only with a positive channel count and product kind 1
                            // or 2, and the first qualifying one in server order is returned. On a
                            // 4-channel device with 3 unbought channels, goods of 1, 4 and 2
                            // channels skip the 1 (the device is not single-channel), skip the 4
                            // (more than 3 unbought) and return the 2.
                            if (lvGoodsInfo.getChannel_count() > 0 &&
                                    (lvGoodsInfo.getProduct_kind() == 1 ||
                                            lvGoodsInfo.getProduct_kind() == 2)) {
                                // Single-channel goods are offered only to devices with exactly
                                // one channel, whether or not that channel is already bought.
                                if (lvGoodsInfo.getChannel_count() == 1) {
                                    if (mWrapper.getChannelCount() == 1) {
                                        lvGood2Good(lvGoodsInfo, goodsInfo);
                                        listener.onResultBack(1, goodsInfo, null);
                                        return;
                                    }
                                    continue;
                                }
                                if (unboughtChannel >= lvGoodsInfo.getChannel_count()) {
                                    lvGood2Good(lvGoodsInfo, goodsInfo);
                                    listener.onResultBack(1, goodsInfo, null);
                                    return;
                                }
                            }
                        }

                        listener.onResultBack(1, null, null);
                        return;
                    }
                    // Success with null data still answers 1, with no goods.
                    listener.onResultBack(1, null, null);
                } else {
                    listener.onResultBack(result, null, null);
                }
            }
        });
    }

    /**
     * Copies the listing into the generic goods shape. Product fields map to service fields,
     * product_kind to type_kind and video_type to type_video, and a null on either side leaves
     * goodsInfo untouched.
     */
    private void lvGood2Good(LvGoodInfo lvGoodInfo, GoodsInfo goodsInfo) {
        if (lvGoodInfo == null || goodsInfo == null) {
            return;
        }
        goodsInfo.setGoods_id(lvGoodInfo.getGoods_id());
        goodsInfo.setGoods_imgurl(lvGoodInfo.getIcon_url());
        goodsInfo.setGoods_name(lvGoodInfo.getGoods_name());
        goodsInfo.setGoods_describe(lvGoodInfo.getGoods_describe());
        goodsInfo.setGoods_detail(lvGoodInfo.getGoods_detail());
        goodsInfo.setChannel_count(lvGoodInfo.getChannel_count());
        goodsInfo.setService_name(lvGoodInfo.getProduct_name());
        goodsInfo.setService_describe(lvGoodInfo.getProduct_describe());
        goodsInfo.setService_ceil(lvGoodInfo.getProduct_ceil());
        goodsInfo.setType_kind(lvGoodInfo.getProduct_kind());
        goodsInfo.setService_cycle(lvGoodInfo.getProduct_cycle());
        goodsInfo.setService_length(lvGoodInfo.getProduct_length());
        goodsInfo.setType_video(lvGoodInfo.getVideo_type());
    }

    @Override
    public boolean isFreeService(int channel) {
        // Answers from the earliest-starting bound package on the channel, whether or not it has
        // expired, because getChannelServices returns the sorted list unfiltered.
        List<CloudServiceInfo> serviceInfos = getChannelServices(channel);
        return serviceInfos != null && serviceInfos.size() != 0 && serviceInfos.get(0).getIs_free() == 1;
    }

    @Override
    public int getCloudDay(int channel) {
        List<CloudServiceInfo> serviceInfos = getChannelServices(channel);
        // Returns 0 when nothing is parsed or nothing is bound on the channel.
        return serviceInfos != null && serviceInfos.size() != 0 ? serviceInfos.get(0).getCloud_days() : 0;
    }

    @Override
    public void queryCloudInfo(int channel, JAResultListener<Integer, LocalCloudServiceInfo> listener) {
        List<CloudServiceInfo> serviceInfos = getChannelServices(channel);
        // Null means services have not been parsed yet, reported as -1.
        if (serviceInfos == null) {
            if (listener != null) {
                listener.onResultBack(-1, null, null);
            }
            return;
        }

        long now = System.currentTimeMillis();
        long minTime = 0;
        long maxTime = 0;
        CloudServiceInfo currentCloudServiceInfo = null;
        CloudServiceInfo lastCloudServiceInfo = null;
        long startTime;
        long endTime;
        // Iterates a copy, so removing expired entries here never changes the cached map.
        Iterator<CloudServiceInfo> it = serviceInfos.iterator();
        while (it.hasNext()) {
            CloudServiceInfo serviceInfo = it.next();
            // Stored times are in seconds and are converted to milliseconds to compare with now.
            startTime = serviceInfo.getCloud_starttime() * 1000L;
            endTime = serviceInfo.getCloud_endtime() * 1000L;

            // 过期套餐不输出
            if (endTime < now) {
                it.remove();
                // Because the list is sorted by start time, the last expired package in that order
                // is kept as the previous package.
                lastCloudServiceInfo = serviceInfo;
                continue;
            }

            if (startTime <= now) {
                currentCloudServiceInfo = serviceInfo;
            }

            // minTime takes the first unexpired start, then any smaller positive start, and
            // maxTime takes the latest end, both in milliseconds. Packages of 100–200 and 200–500
            // seconds with now at 150 s give 100000 and 500000, with the first package as current.
            if (minTime != 0) {
                if (startTime > 0) {
                    minTime = Math.min(minTime, startTime);
                }
            } else {
                minTime = startTime;
            }

            maxTime = Math.max(maxTime, endTime);
        }

        LocalCloudServiceInfo cloudServiceInfo = new LocalCloudServiceInfo();
        cloudServiceInfo.setStartTime(minTime);
        cloudServiceInfo.setEndTime(maxTime);
        cloudServiceInfo.setChannel(channel);
        cloudServiceInfo.setLastServiceInfo(lastCloudServiceInfo);
        cloudServiceInfo.setServiceInfo(currentCloudServiceInfo);

        if (currentCloudServiceInfo != null) {
            cloudServiceInfo.setFree(currentCloudServiceInfo.getIs_free() == 1);

            // Day counts use integer division of seconds. Left days add 1, so 90000 seconds
            // remaining gives 1 + 1 = 2 days and 25 left hours.
            cloudServiceInfo.setUsingPackageTotalDay((currentCloudServiceInfo.getCloud_endtime() - currentCloudServiceInfo.getCloud_starttime()) / (60 * 60 * 24));
            cloudServiceInfo.setCircleDay((int) (currentCloudServiceInfo.getCloud_days()));
            cloudServiceInfo.setCurrentLeftDay((currentCloudServiceInfo.getCloud_endtime() - (int) (now / 1000)) / (60 * 60 * 24) + 1);
            cloudServiceInfo.setCurrentLeftHour((currentCloudServiceInfo.getCloud_endtime() - (int) (now / 1000)) / (60 * 60));
            // Total left days run to maxTime, the end of the furthest package, not just the end of
            // the current one.
            cloudServiceInfo.setTotalLeftDay((int) ((maxTime - now) / 1000) / (60 * 60 * 24) + 1);
            if (listener != null) {
                listener.onResultBack(1, cloudServiceInfo, null);
            }
        } else if (listener != null) {
            // Result 2 means no unexpired package has started; the info still carries start, end
            // and the previous package.
            listener.onResultBack(2, cloudServiceInfo, null);
        }
    }

    @Override
    public LocalCloudServiceInfo getUsingPackageInfo(int channel) {
        // Same computation as queryCloudInfo but returned directly; null when services are not
        // parsed.
        List<CloudServiceInfo> serviceInfos = getChannelServices(channel);
        if (serviceInfos == null) {
            return null;
        }

        long now = System.currentTimeMillis();
        long minTime = 0;
        long maxTime = 0;
        CloudServiceInfo currentCloudServiceInfo = null;
        CloudServiceInfo lastCloudServiceInfo = null;
        long startTime;
        long endTime;
        Iterator<CloudServiceInfo> it = serviceInfos.iterator();
        while (it.hasNext()) {
            CloudServiceInfo serviceInfo = it.next();
            startTime = serviceInfo.getCloud_starttime() * 1000L;
            endTime = serviceInfo.getCloud_endtime() * 1000L;

            // 过期套餐不输出
            if (endTime < now) {
                it.remove();
                lastCloudServiceInfo = serviceInfo;
                continue;
            }

            if (startTime <= now) {
                currentCloudServiceInfo = serviceInfo;
            }

            if (minTime != 0) {
                if (startTime > 0) {
                    minTime = Math.min(minTime, startTime);
                }
            } else {
                minTime = startTime;
            }

            maxTime = Math.max(maxTime, endTime);
        }

        LocalCloudServiceInfo cloudServiceInfo = new LocalCloudServiceInfo();
        cloudServiceInfo.setStartTime(minTime);
        cloudServiceInfo.setEndTime(maxTime);
        cloudServiceInfo.setChannel(channel);
        cloudServiceInfo.setLastServiceInfo(lastCloudServiceInfo);
        cloudServiceInfo.setServiceInfo(currentCloudServiceInfo);

        // Without a started package, the free flag and day fields are not set on the returned
        // info.
        if (currentCloudServiceInfo != null) {
            cloudServiceInfo.setFree(currentCloudServiceInfo.getIs_free() == 1);

            cloudServiceInfo.setUsingPackageTotalDay((currentCloudServiceInfo.getCloud_endtime() - currentCloudServiceInfo.getCloud_starttime()) / (60 * 60 * 24));
            cloudServiceInfo.setCircleDay((int) (currentCloudServiceInfo.getCloud_days()));
            cloudServiceInfo.setCurrentLeftDay((currentCloudServiceInfo.getCloud_endtime() - (int) (now / 1000)) / (60 * 60 * 24) + 1);
            cloudServiceInfo.setCurrentLeftHour((currentCloudServiceInfo.getCloud_endtime() - (int) (now / 1000)) / (60 * 60));
            cloudServiceInfo.setTotalLeftDay((int) ((maxTime - now) / 1000) / (60 * 60 * 24) + 1);
        }

        return cloudServiceInfo;
    }
}
