/*
 * Manages one device's cloud storage for the UI. Capability checks and per-channel purchase,
 * binding and expiry queries read the wrapper's CameraInfo list. Server calls through the cloud
 * controller bind or unbind channels and then push the upload setting to the connected device in
 * one SetOptionSession commit. Promotions start in getFreeCloudGoods, which filters and sorts the
 * free goods and then tries, in order, the battery gift, the first-add gift, the ad activity and
 * the extension gift, all sharing mTotalReceiveTimes as a running receive limit. Service records
 * are cached in the static sList, split per channel by parseCloudList and read by the channel
 * query methods.
 */
package com.dalvafen.modulelist.helper.wrapper;

import android.text.TextUtils;
import android.util.SparseArray;

import com.dalvafen.bussiness.ad.ADService;
import com.dalvafen.bussiness.ad.ADTYPE;
import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseCloudController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.log.ans.ADVideoClaimResultLogger;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.ActivityDetailInfo;
import com.dalvafen.http.pojo.cloud.ActivityParticipateInfo;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfo;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfoList;
import com.dalvafen.http.pojo.cloud.CloudFreeGoodsDeviceInfo;
import com.dalvafen.http.pojo.cloud.CloudFreeGoodsInfoList;
import com.dalvafen.http.pojo.cloud.CloudResultInfo;
import com.dalvafen.http.pojo.cloud.CloudResultInfoList;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.FreeCloudResultInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.cloud.LocalCloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.OSSGoodsListInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.http.pojo.device.ThirdDeviceInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.thread.ThreadUtils;
import com.bravora.commonutils.utils.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * Keeps per-device caches with timestamps, so repeated checks within the 20-second interval reuse
 * earlier answers. The service-list cache and its loading tag are static, so loading or clearing
 * from any instance affects every instance.
 */
public class CloudHelper extends BaseCloudHelper {

    private static final String TAG = "CloudHelper";
    /**
     * 5 * 1000 * 4 = 20000 ms, so 20 seconds. Both the buy-status check and the free-goods query
     * use it as their cache lifetime.
     */
    private static final int MILLISECOND_INTERVAL_OF_GET_CLOUD_STATUS = 5 * 1000 * 4;

    /**
     * Source of every device fact used here: UID, model, channel count, capabilities, connections
     * and the CameraInfo list. This class also writes cloud_status and endtime back into that
     * list.
     */
    private DeviceWrapper mWrapper;
    /**
     * Time and answer of the last buy-status check. Both change only when the server returns 1, so
     * a failed check is retried on the next call.
     */
    private long mGetCloudBuyStatusTime;
    private boolean mCanBuyCloud = false;

    /**
     * Last successful free-goods response. Together with sFreeGoodsTime it lets getFreeCloudGoods
     * skip the network for 20 seconds.
     */
    private CloudFreeGoodsInfoList mCloudFreeGoodsInfoList = null;
    /**
     * Goods picked by queryActiveDetail: promo type 2 with an activity code and activity type 1.
     * createPromotionAdService reads it directly, so that query must have found one first.
     */
    private GoodsInfo mAdGoodsInfo = null;

    /**
     * Reset to null at the start of every queryActiveDetail and then filled from the server reply.
     * The activity text and count getters below read its data and its first device entry directly.
     */
    private ActivityDetailInfo mActivityDetailInfo;

    /**
     * Records bound to this device, keyed by bound channel and sorted by start time, plus the
     * records still free to bind. parseCloudList rebuilds both, and both stay null until it first
     * runs.
     */
    private SparseArray<List<CloudServiceInfo>> mCloudSparseArray;
    private List<CloudServiceInfo> mIdleCloudServices;

    /**
     * Non-zero while a getCloudList request is in flight; it holds the value that call returned.
     * The callback resets it to 0, and other loadServices calls poll it instead of sending a
     * second request.
     */
    private static volatile long sCloudServiceTag;
    /**
     * Service list shared by all instances. Null means not loaded, and it also stays null when the
     * server returns no services.
     */
    private static CloudServiceInfoList sList;

    /**
     * Created the first time a filtered free-goods list survives. The first-add and ad-activity
     * paths treat a null handle as unavailable and report -1.
     */
    private IAD mRewardAd;
    private long sFreeGoodsTime;
    /**
     * Free goods left after filtering in getFreeCloudGoods, sorted by receive_sort. The promotion
     * steps iterate it and expect it to be set by the time they run.
     */
    private List<GoodsInfo> mGoodsInfoList;
    /**
     * Running sum of receive_limit over the goods examined since the last free-goods refresh.
     * batteryDevCloud, firstAddDeviceReceiveFreeCloud and extensionCloud all add to it and compare
     * the device's receive_times against it. The order they run in therefore changes the threshold
     * each one sees.
     */
    private int mTotalReceiveTimes = 0; // 设备接收次数

    /**
     * First entry of the response's device list, taken as this device. It supplies the allowed
     * promo types and receive_times for every promotion step.
     */
    private CloudFreeGoodsDeviceInfo mGoodsDeviceInfo;

    public CloudHelper(DeviceWrapper wrapper) {
        this.mWrapper = wrapper;
    }

    /**
     * True when the cloud store is disabled in HabitCache or when isIPDDNSDev, isTutkDev or
     * isTemporaryDev holds. The capability and bought-channel queries give their negative answer
     * first in that case.
     */
    private boolean thisDeviceNotSupportCloud() {
        return !HabitCache.enableCloudStore()
                || mWrapper.isIPDDNSDev() || mWrapper.isTutkDev() || mWrapper.isTemporaryDev();
    }

    @Override
    public boolean isSupport() {
        if (thisDeviceNotSupportCloud()) {
            return false;
        }
        // Support depends only on capability codes: any one of 5, 8, 9, 11 or 17 is enough. A null
        // list means unsupported.
        List<Integer> capabilities = mWrapper.getInfo().getCapabilities();
        if (capabilities != null) {
            for (Integer capability : capabilities) {
                if (capability == 5
                        || capability == 8
                        || capability == 9
                        || capability == 11
                        || capability == 17) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isSupportSuit() {
        if (thisDeviceNotSupportCloud()) {
            return false;
        }
        List<Integer> capabilities = mWrapper.getInfo().getCapabilities();
        if (capabilities != null) {
            for (Integer capability : capabilities) {
                if (capability == 5
                        || capability == 8
                        || capability == 9
                        || capability == 17) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isSupportCard() {
        if (thisDeviceNotSupportCloud()) {
            return false;
        }
        List<Integer> capabilities = mWrapper.getInfo().getCapabilities();
        if (capabilities != null) {
            for (Integer capability : capabilities) {
                if (capability == 11) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int findFirstBoughtChannel() {
        if (thisDeviceNotSupportCloud()) {
            return -1;
        }
        int channel = -1;
        for (CameraInfo cameraInfo : mWrapper.getInfo().getCameralist()) {
            if (cameraInfo.getCloud_id() > 0) {
                channel = cameraInfo.getChannel();
                break;
            }
        }
        return channel;
    }

    @Override
    public JSONArray getBoughtChannel(boolean checkBind) {
        JSONArray channels = new JSONArray();
        if (thisDeviceNotSupportCloud()) {
            return channels;
        }
        for (CameraInfo cameraInfo : mWrapper.getInfo().getCameralist()) {
            if (cameraInfo.getCloud_id() > 0) {
                if (checkBind) {
                    if (cameraInfo.getCloud_status() == 1) {
                        channels.put(cameraInfo.getChannel());
                    }
                } else {
                    channels.put(cameraInfo.getChannel());
                }
            }
        }
        return channels;
    }

    @Override
    public boolean hasBought(int channel) {
        // A positive cloud_id marks a purchased service. An unknown channel gives false instead of
        // failing.
        CameraInfo cameraInfo = mWrapper.getCameraInfo(channel);
        return cameraInfo != null && cameraInfo.getCloud_id() > 0;
    }

    @Override
    public boolean hasBound(int channel) {
        // Bound means cloud_status 1, the value syncDeviceCloudUploadStatus writes after a
        // successful bind.
        return mWrapper.getCameraInfo(channel).getCloud_status()
                == 1;
    }

    @Override
    public int getEndTime(int channel) {
        return DateUtil.remainDay(mWrapper.getCameraInfo(channel).getEndtime());
    }

    @Override
    public int getShowEndTime(int channel) {
        // Endtime is in seconds, so the clock is divided by 1000 before comparing. Returns -1
        // without info, with an endtime of 0 or less, or once it has passed, and 0 at the exact
        // end second. Otherwise returns whole days, adding one when the leftover hours are 2 or
        // more: 2 days 1 hour gives 2, and 2 days 5 hours gives 3.
        CameraInfo info = mWrapper.getCameraInfo(channel);
        if (info != null && info.getEndtime() > 0) {
            long currentTime = System.currentTimeMillis() / 1000;
            if (currentTime <= info.getEndtime()) {
                long leftTime = info.getEndtime() - currentTime;
                if (leftTime > 0) {
                    long leftHours = leftTime / 3600;
                    int leftDays = (int) (leftHours / 24);
                    int leftHour = (int) (leftHours % 24);
                    if (leftHour == 0) {
                        return leftDays;
                    } else if (leftHour == 1) {
                        return leftDays;
                    } else {
                        return leftDays + 1;
                    }
                }
                return 0;
            }
        }
        return -1;
    }

    @Override
    public boolean isContract(int channel) {
        return mWrapper.getCameraInfo(channel).getContract_status()
                == 1;
    }

    @Override
    public int getExpireDay(int channel) {
        // An unknown channel gives -1 here, unlike getEndTime, which reads the CameraInfo
        // directly.
        CameraInfo info = mWrapper.getCameraInfo(channel);
        if (info == null) return -1;
        return DateUtil.expireDay(info.getEndtime());
    }

    @Override
    public void operate(boolean bind, int channel, boolean updateSetting, Integer type,
                        JAResultListener<Integer, BaseInfo> listener,
                        OptionSessionCallback callback) {
        // The server takes channels as a JSON array string, so channel 2 is sent as "[2]".
        JSONArray boughtChannel = new JSONArray();
        boughtChannel.put(channel);
        operate(bind, boughtChannel.toString(), updateSetting, type, listener, callback);
    }

    @Override
    public boolean operate(boolean bind, boolean updateSetting,
                           JAResultListener<Integer, BaseInfo> listener,
                           OptionSessionCallback callback) {
        // Acts on every purchased channel, bound or not. Returns false without a server call when
        // none is purchased. Otherwise returns true once the request is sent, not when it
        // succeeds.
        JSONArray boughtChannel = getBoughtChannel(false);
        if (boughtChannel.length() <= 0) {
            return false;
        }
        operate(bind, boughtChannel.toString(), updateSetting, null, listener, callback);
        return true;
    }

    /**
     * 向服务器同步云存储状态，如果提供了updateSetting参数，将会同步修改设备内存储器的状态
     *
     * @param bind          true表示绑定，false表示解绑
     * @param updateSetting 是否更新设备内存储器设置。
     */
    private void operate(final boolean bind, String channels, final boolean updateSetting,
                         final Integer type, final JAResultListener<Integer,
            BaseInfo> listener, final OptionSessionCallback callback) {
        // The reply becomes a ChannelStatusInfoList. Error fields are copied whenever data is
        // present, but the list is set only when the result is 1, so listeners see a null list on
        // failure.
        BaseCloudController cloudController = OpenAPIManager.getInstance().getCloudController();
        String token = UserCache.getInstance().getAccessToken();
        String eseeId = mWrapper.getUID();
        JAResultListener resultListener = new JAResultListener<Integer, CloudResultInfoList>() {
            @Override
            public void onResultBack(final Integer operateResult, final CloudResultInfoList data,
                                     IOException e) {
                ChannelStatusInfoList statusInfoList = new ChannelStatusInfoList();
                if (data != null) {
                    statusInfoList.setError(data.getError());
                    statusInfoList.setError_description(data.getError_description());
                }
                // On success, each channel the server returned gets status 1 for bind or 0 for
                // unbind, plus the optional video type. Local CameraInfo is updated before the
                // listener runs, and the device as well when updateSetting is set.
                if (operateResult == 1) {
                    List<ChannelStatusInfo> statusInfo = new ArrayList<ChannelStatusInfo>();
                    statusInfoList.setList(statusInfo);
                    if (data != null) {
                        // A success with a missing or empty list yields an empty status list. The
                        // device sync is then skipped, but the listener still gets result 1.
                        if (data.getList() != null && !data.getList().isEmpty()) {
                            for (CloudResultInfo info : data.getList()) {
                                ChannelStatusInfo channelStatusInfo = new ChannelStatusInfo();
                                channelStatusInfo.setChannel(info.getChannel());
                                channelStatusInfo.setStatus(bind ? 1 : 0);
                                // The type stays unset when null, as it is for the all-channels
                                // overload.
                                if (type != null) {
                                    channelStatusInfo.setType(type);
                                }
                                statusInfo.add(channelStatusInfo);
                            }
                        }
                    }
                    if (statusInfo.size() > 0) {
                        syncDeviceCloudUploadStatus(updateSetting, statusInfo, callback);
                    }
                }
                if (listener != null) {
                    listener.onResultBack(operateResult, statusInfoList, e);
                }
            }
        };
        // Token and UID are read when the request is made. The callback keeps bind, type,
        // updateSetting, listener and callback from this call.
        cloudController.operate(token, eseeId, channels,
                bind, CloudResultInfoList.class, resultListener);
    }

    private void syncDeviceCloudUploadStatus(boolean updateSetting,
                                             List<ChannelStatusInfo> statusInfo,
                                             OptionSessionCallback callback) {
        // A session opens only when updateSetting is true and some channel is connected. It tries
        // the camera of the first status entry, else the lowest-numbered connected channel.
        // Without a session, only local cloud_status changes and callback is never called.
        SetOptionSession session = null;
        if (updateSetting) {
            // 尝试使用已建立连接的setting
            int channel = statusInfo.get(0).getChannel();
            MonitorCamera currentCamera = mWrapper.getDevice().getCamera(channel);
            if (currentCamera != null && currentCamera.isConnected()) {
                session = currentCamera.getOptions().newSetSession()
                        .usePassword().closeAfterFinish().setTimeout(15000);
            } else {
                for (int i = 0; i < mWrapper.getChannelCount(); i++) {
                    if (mWrapper.getDevice().isConnected(i)) {
                        session = mWrapper.getDevice().getOptions(i)
                                .newSetSession().usePassword().closeAfterFinish()
                                .setTimeout(15000);
                        break;
                    }
                }
            }
        }
        // Status is written to local CameraInfo even when the device can't be reached, so hasBound
        // follows the server result. Queued channel changes go to the device together in one
        // commit.
        for (ChannelStatusInfo info : statusInfo) {
            CameraInfo cameraInfo = mWrapper.getCameraInfo(info.getChannel());
            cameraInfo.setCloud_status(info.getStatus());
            if (session != null) {
                session.enableChannelCloudUpload(info.getStatus() == 1,
                        info.getChannel(), info.getType());
            }
        }
        if (session != null) {
            // The listener is attached before commit so the single commit reports to callback. The
            // session was built with closeAfterFinish and a 15000 ms timeout.
            session.addListener(callback).commit();
        }
    }

    @Override
    public void syncServerCloudStatus2Device(OptionSessionCallback callback) {
        // Pushes the server-side view of each purchased channel to the device whenever the
        // device's own options disagree with it.
        Options options = mWrapper.getDevice().getOptions();
        List<ChannelStatusInfo> cloudCHannel = new ArrayList<>();
        try {
            //设备服务器端最大通道数与当前设备最大通道数进行对比
            int channelCount = Math.min(options.getCloudChannelCount(), mWrapper.getChannelCount());
            // Compares only up to the smaller of the device-reported cloud channel count and the
            // wrapper's channel count. Zero means nothing to compare, reported as (device, 1, 0,
            // 0) without opening a session.
            if (channelCount == 0) {
                if (callback != null) {
                    callback.onSessionListener(mWrapper.getDevice(), 1, 0, 0);
                }
                return;
            } else {
                for (int channel = 0; channel < channelCount; channel++) {
                    //获取对应通道信息
                    CameraInfo info = mWrapper.getCameraInfo(channel);
                    // Only purchased channels are compared. A channel is queued when local binding
                    // (cloud_status 1) differs from the device's enabled flag, or when local
                    // type_video and the device's cloud type disagree on being 1. Examples: bound
                    // locally but disabled on the device, or type 1 locally and 0 on the device.
                    if (info.getCloud_id() > 0) {
                        //当设备本地状态跟服务器不同步时
                        if ((info.getCloud_status() == 1 ^
                                options.isChannelCloudEnabled(channel))
                                //当设备本地类型跟服务器不同步时
                                || (((info.getType_video() == 1 ? 1 : 0) ^
                                (options.getChannelCloudType(channel) == 1 ? 1 : 0)) != 0)
                        ) {
                            // The entry carries the local status and type, so the device is set to
                            // match the local copy of the server state.
                            ChannelStatusInfo statusInfo = new ChannelStatusInfo();
                            statusInfo.setStatus(info.getCloud_status());
                            statusInfo.setChannel(info.getChannel());
                            statusInfo.setType(info.getType_video());
                            cloudCHannel.add(statusInfo);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        // An exception in the scan ends it early but keeps channels already queued. No differences
        // reports (device, 0, 0, 0). Otherwise the sync always tries to open a session.
        if (cloudCHannel.isEmpty()) {
            if (callback != null) {
                callback.onSessionListener(mWrapper.getDevice(), 0, 0, 0);
            }
        } else {
            syncDeviceCloudUploadStatus(true, cloudCHannel, callback);
        }
    }

    @Override
    public void checkWhetherCanBuyOrNot(final JAResultListener<Integer, Object> listener) {
        // Within 20 s of the last successful check, the cached answer returns synchronously with
        // result 1. Otherwise the server is asked for per-channel status.
        if (System.currentTimeMillis() - mGetCloudBuyStatusTime > MILLISECOND_INTERVAL_OF_GET_CLOUD_STATUS) {
            OpenAPIManager.getInstance().getCloudController().getCloudStatus(UserCache.getInstance().getAccessToken(),
                    mWrapper.getInfo().getEseeid(),
                    ChannelStatusInfoList.class, new JAResultListener<Integer, ChannelStatusInfoList>() {
                        @Override
                        public void onResultBack(Integer ret, ChannelStatusInfoList list,
                                                 IOException e) {
                            // Buying is allowed unless some channel reports status 0; a null list
                            // counts as allowed. Only this success path updates the cache time and
                            // the answer.
                            if (ret == 1) {
                                boolean canBuy = true;
                                if (list != null && list.getList() != null) {
                                    for (ChannelStatusInfo info : list.getList()) {
                                        if (info.getStatus() == 0) {
                                            canBuy = false;
                                            break;
                                        }
                                    }
                                }
                                mGetCloudBuyStatusTime = System.currentTimeMillis();
                                mCanBuyCloud = canBuy;
                                listener.onResultBack(ret, canBuy, null);
                            } else if (ret == -2) {
                                listener.onResultBack(ret, list.getError(), null);
                            } else {
                                listener.onResultBack(ret, null, null);
                            }
                        }
                    });
        } else {
            listener.onResultBack(1, mCanBuyCloud, null);
        }
    }

    @Override
    public void checkWhetherCanBuyPromotionOrNot(final JAResultListener<Integer, Object> listener) {
        // The listener is called only by whichever promotion step in getFreeCloudGoods ends up
        // reporting.
        getFreeCloudGoods(listener);
    }

    /**
     * 查询云存优惠活动信息
     */
    protected void getFreeCloudGoods(final JAResultListener<Integer, Object> listener) {
        // Within 20 s of a successful query, this returns at once without calling the listener.
        // Callers get results only from a fresh query.
        if (mCloudFreeGoodsInfoList != null && System.currentTimeMillis() - sFreeGoodsTime < MILLISECOND_INTERVAL_OF_GET_CLOUD_STATUS) {
            return;
        }

        // The UID is wrapped in brackets to form a one-element array string, so UID X becomes
        // "[X]".
        OpenAPIManager.getInstance().getCloudController().getFreeCloudGoods("[" + mWrapper.getInfo().getEseeid() + "]",
                CloudFreeGoodsInfoList.class, new JAResultListener<Integer, CloudFreeGoodsInfoList>() {
                    @Override
                    public void onResultBack(Integer retCode, CloudFreeGoodsInfoList obj, IOException e) {
                        // Only result 1 with data present is cached. Other results end here
                        // without a listener call.
                        if (retCode == 1 && obj != null && obj.getData() != null) {
                            mCloudFreeGoodsInfoList = obj;
                            sFreeGoodsTime = System.currentTimeMillis();

                            // 每次重新获取优惠信息时，清空获取到的次数
                            mTotalReceiveTimes = 0;
                            // 获取优惠之后检查包含设备信息的list列表
                            List<CloudFreeGoodsDeviceInfo> deviceList = mCloudFreeGoodsInfoList.getData().getDevice_list();
                            // Every early return from here on also leaves the listener uncalled.
                            if (deviceList == null || deviceList.isEmpty()) {
                                return;
                            }
                            // 取列表的第一个元素，代表该设备
                            mGoodsDeviceInfo = deviceList.get(0);
                            // 不允许当前设备接收任何活动云存，则不执行接收，直接返回
                            if (mGoodsDeviceInfo.getAllow_receive() == 0) {
                                return;
                            }
                            // 无可接收的活动云存类型，直接返回
                            if (null == mGoodsDeviceInfo.getAllow_receive_promo_type() || mGoodsDeviceInfo.getAllow_receive_promo_type().size() == 0) {
                                return;
                            }

                            // 获取活动云存信息列表，并筛选
                            mGoodsInfoList = obj.getData().getGoods_list();
                            // Filters in place. Entries with no stock, a type_kind other than 1 or
                            // 2, or a model that freeCloudGoodsIfDevMatch rejects are removed, and
                            // i-- re-checks the element that slid into the freed slot. For
                            // [A(count 0), B], A is removed at i=0, i goes to -1 and back to 0,
                            // and B is checked.
                            if (mGoodsInfoList != null && !mGoodsInfoList.isEmpty()) {
                                for (int i = 0; i < mGoodsInfoList.size(); i++) {
                                    GoodsInfo info = mGoodsInfoList.get(i);
                                    if (info.getGoods_count() > 0) {
                                        boolean isMyGoods = (info.getType_kind() == 1 || info.getType_kind() == 2);
                                        if (!isMyGoods || !freeCloudGoodsIfDevMatch(info)) {
                                            mGoodsInfoList.remove(i);
                                            i--;
                                        }
                                    } else {
                                        mGoodsInfoList.remove(i);
                                        i--;
                                    }
                                }
                                // If nothing survives, the chain stops with no listener call and
                                // no reward ad created.
                                if (mGoodsInfoList.size() == 0) {
                                    return;
                                }
                                // 将活动云存列表排序
                                Collections.sort(mGoodsInfoList, new Comparator<GoodsInfo>() {
                                    @Override
                                    public int compare(GoodsInfo o1, GoodsInfo o2) {
                                        // Ascending receive_sort, so lower values are tried first
                                        // by each step and add to mTotalReceiveTimes first.
                                        return Integer.compare(o1.getReceive_sort(), o2.getReceive_sort());
                                    }
                                });

                                // Created once and kept for the life of this helper.
                                if (mRewardAd == null) {
                                    mRewardAd = ADService.obtain(ApplicationHelper.getInstance().getContext(), ADTYPE.CLOUD_REWARD);
                                }

                                // Steps run in fixed priority: battery gift, then first-add gift,
                                // then the activity query, the ad activity and the extension gift.
                                // A step returning true has already started its own server call
                                // and ends the chain. The ad and extension steps wait for the
                                // activity detail reply.
                                if (!batteryDevCloud(listener)) { // 电量机第一次云存
                                    if (!firstAddDeviceReceiveFreeCloud(listener)) { // 不是第一次添加设备云存
                                        queryActiveDetail(new JAResultListener<Integer, ActivityDetailInfo>() {
                                            @Override
                                            public void onResultBack(Integer result, ActivityDetailInfo obj, IOException e) {
                                                if (!advertCloud(listener)) { // 广告云存
                                                    extensionCloud(listener); // 延长云存
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                });
    }


    @Override
    public boolean advertCloud(JAResultListener<Integer, Object> listener) {

        // Always reports result 1. The data is the activity detail when it is loaded and
        // activeAllAllow(0) holds, and null otherwise. The return value tells getFreeCloudGoods
        // whether to skip extensionCloud.
        if (mActivityDetailInfo == null) {
            if (listener != null) {
                listener.onResultBack(1, null, null);
            }
            return false;
        }

        if (!activeAllAllow(0)) {
            if (listener != null) {
                listener.onResultBack(1, null, null);
            }
            return false;
        }

        if (listener != null) {
            listener.onResultBack(1, mActivityDetailInfo, null);
        }
        return true;
    }

    /**
     * 延长云存
     *
     * @param listener 回调接口
     */
    private void extensionCloud(JAResultListener<Integer, Object> listener) {
        // 检查设备是否允许接收延长云存
        if (!mGoodsDeviceInfo.getAllow_receive_promo_type().contains(1)) {
            // Devices not allowed promo type 1 get no extension offer and no listener call.
            return;
        }

        // 检查设备在服务器无绑定的云存通道数
        int unbindChannel = 0;
        // Counts channels with cloud_id 0, meaning no purchased service, to see how many channels
        // a multi-channel gift could cover.
        for (CameraInfo info : mWrapper.getInfo().getCameralist()) {
            if (info.getCloud_id() == 0) {
                unbindChannel++;
            }
        }

        // 延长云存循环
        for (GoodsInfo info : mGoodsInfoList) {
            // Only promo type 1 with receive method 1 counts, and each such goods raises the
            // running limit before the check. With receive_times 1 and limits 1 and 1, the first
            // goods fails (1 < 1 is false) and the second passes (1 < 2).
            if (info.getPromo_type() == 1 && info.getReceive_method() == 1) {
                mTotalReceiveTimes += info.getReceive_limit();
                // Single-channel goods apply only to single-channel devices and end the loop once
                // reported. Multi-channel goods need enough unbound channels and don't end the
                // loop, so later goods can be reported as well.
                if (info.getChannel_count() == 1) {
                    if (mWrapper.getChannelCount() != 1) {
                        continue;
                    }
                    if (mGoodsDeviceInfo.getReceive_times() < mTotalReceiveTimes) {
                        if (listener != null) {
                            listener.onResultBack(1, info, null);
                        }
                        break;
                    }
                } else if (unbindChannel >= info.getChannel_count() &&
                        mGoodsDeviceInfo.getReceive_times() < mTotalReceiveTimes) {
                    if (listener != null) {
                        listener.onResultBack(1, info, null);
                    }
                }
            }
        }
    }

    @Override
    public void queryActiveDetail(JAResultListener<Integer, ActivityDetailInfo> listener) {
        // Clears the old detail before any check, so a skipped or failed query leaves advertCloud
        // and activeAllAllow without it. Result -1 is reported when there is no reward ad, more
        // than one channel, no goods list or no qualifying ad goods.
        mActivityDetailInfo = null;
        if (listener == null) {
            return;
        }
        if (mRewardAd == null) {
            listener.onResultBack(-1, null, null);
            return;
        }
        if (mWrapper.getChannelCount() > 1) {
            listener.onResultBack(-1, null, null);
            return;
        }

        if (mGoodsInfoList == null) {
            listener.onResultBack(-1, null, null);
            return;
        }

        mAdGoodsInfo = null;
        // The first goods in receive_sort order with promo type 2, a non-empty activity code and
        // activity type 1 becomes the ad goods.
        for (GoodsInfo info : mGoodsInfoList) {
            if (2 == info.getPromo_type() &&
                    info.getActivity_info() != null &&
                    !TextUtils.isEmpty(info.getActivity_info().getActivity_code()) &&
                    info.getActivity_info().getActivity_type() == 1) {
                mAdGoodsInfo = info;
                break;
            }
        }

        if (mAdGoodsInfo == null) {
            listener.onResultBack(-1, null, null);
            return;
        }

        OpenAPIManager.getInstance().getCloudController().getActiveDetail(
                mAdGoodsInfo.getActivity_info().getActivity_code(),
                mAdGoodsInfo.getActivity_info().getActivity_type(),
                "[" + mWrapper.getInfo().getEseeid() + "]",
                ActivityDetailInfo.class,
                new JAResultListener<Integer, ActivityDetailInfo>() {
                    @Override
                    public void onResultBack(Integer result, ActivityDetailInfo obj,
                                             IOException e) {
                        // Whatever the server returns, including null on failure, replaces the
                        // detail. The listener gets the server's result code.
                        mActivityDetailInfo = obj;
                        listener.onResultBack(result, mActivityDetailInfo, null);

                    }
                });
    }

    /**
     * 判断设备是否能参加云存活动
     *
     * @param item 活动云存
     * @return true符合，false不符合
     */
    private boolean freeCloudGoodsIfDevMatch(GoodsInfo item) {
        // There are three allow_buy modes. NOT_LIMIT always matches, and ALLOW_BUY matches only
        // when the model is in spe_type. NOT_ALLOW_BUY matches when spe_type is empty or lacks the
        // model. A single-channel device with no model fails both restricted modes, while a
        // multi-channel one is checked with a null model. Any other mode fails.
        int type = item.getAllow_buy();
        List<String> list = item.getSpe_type();
        if (type == GoodsInfo.NOT_LIMIT) { // 不限制
            return true;
        }
        if (type == GoodsInfo.ALLOW_BUY) { // 特定型号可购买
            if (null == list || list.isEmpty()) {
                return false;
            }
            if (mWrapper.getChannelCount() == 1 && mWrapper.getModel() == null) {
                return false;
            }
            return list.contains(mWrapper.getModel());
        }
        if (type == GoodsInfo.NOT_ALLOW_BUY) { // 特定型号不可购买
            if (null == list || list.isEmpty()) {
                return true;
            }
            if (mWrapper.getChannelCount() == 1 && mWrapper.getModel() == null) {
                return false;
            }
            return !list.contains(mWrapper.getModel());
        }
        return false;
    }

    /**
     * 第一次添加设备领取云存
     *
     * @param listener 回调
     * @return true 第一次领取云存, false 不是第一次领取
     */
    private boolean firstAddDeviceReceiveFreeCloud(JAResultListener<Integer, Object> listener) {

        // Without the reward ad, this reports -1 and returns false, so getFreeCloudGoods goes on
        // to queryActiveDetail.
        if (mRewardAd == null) {
            listener.onResultBack(-1, null, null);
            return false;
        }
        // 首次添加设备事件，必须为新云服务器设备 && 第一次接收
        if (mWrapper.isNewCloud() && mGoodsDeviceInfo.getReceive_times() == 0) {
            // Only a new-cloud device with zero receives qualifies. The first goods of promo type
            // 2, receive method 1 and receive condition 0 that pushes the running limit above 0 is
            // claimed. Goods with a receive_limit of 0 are skipped while the total is still 0.
            for (GoodsInfo goodsInfo : mGoodsInfoList) {
                if (goodsInfo.getPromo_type() == 2
                        && goodsInfo.getReceive_method() == 1 && goodsInfo.getReceive_condition() == 0) {
                    mTotalReceiveTimes += goodsInfo.getReceive_limit();
                    // 执行领取第一次云存
                    if (mGoodsDeviceInfo.getReceive_times() < mTotalReceiveTimes) { // 领取体验云
                        // The claim runs asynchronously. True is returned at once, and the
                        // listener later gets the claim result together with the goods.
                        createPromotionService(goodsInfo, new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer ret, BaseInfo obj, IOException e) {
                                if (listener != null) {
                                    listener.onResultBack(ret, goodsInfo, e);
                                }
                            }
                        });
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 电量机第一次云存
     *
     * @param listener 回调
     * @return true 电量机第一次云存, false 不是电量机第一次云存
     */
    private boolean batteryDevCloud(JAResultListener<Integer, Object> listener) {
        // Requires promo type 1 to be allowed. The first goods of promo type 1 and receive method
        // 2 for which receive_times is below the running limit is claimed. This step runs first,
        // so its additions to mTotalReceiveTimes carry into the later steps.
        if (mGoodsDeviceInfo.getAllow_receive_promo_type().contains(1)) {
            // 遍历活动列表执行赠送体验云
            for (GoodsInfo goodsInfo : mGoodsInfoList) {
                if (goodsInfo.getPromo_type() == 1 && goodsInfo.getReceive_method() == 2) {
                    mTotalReceiveTimes += goodsInfo.getReceive_limit();
                    if (mGoodsDeviceInfo.getReceive_times() < mTotalReceiveTimes) {
                        //创建给通道接受免费服务
                        createPromotionService(goodsInfo, new JAResultListener<Integer, BaseInfo>() {
                            @Override
                            public void onResultBack(Integer ret, BaseInfo obj, IOException e) {
                                if (listener != null) {
                                    listener.onResultBack(ret, goodsInfo, e);
                                }
                            }
                        });
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void createPromotionService(final GoodsInfo goodsInfo, final JAResultListener<Integer, BaseInfo> listener) {
        // Picks list indexes, not CameraInfo channel values, of cameras with cloud_id 0, stopping
        // once channel_count have been taken. cloud_ids [5,0,0,0] with channel_count 2 give
        // "[1,2]". With fewer free cameras, or a channel_count of 0, every free index is used.
        int channelCount = 0;
        JSONArray channels = new JSONArray();

        List<CameraInfo> cameraList = mWrapper.getInfo().getCameralist();
        for (int i = 0; i < cameraList.size(); i++) {
            if (cameraList.get(i).getCloud_id() == 0) {
                channels.put(i);
                channelCount++;
                if (channelCount == goodsInfo.getChannel_count()) {
                    break;
                }
            }
        }
        final String providerChannel = channels.toString();
        OpenAPIManager.getInstance().getCloudController().createFreeCloudService(goodsInfo.getGoods_id(),
                mWrapper.getInfo().getEseeid(),
                providerChannel, mWrapper.getModel(), goodsInfo.getPromo_type(),
                FreeCloudResultInfo.class, new JAResultListener<Integer, FreeCloudResultInfo>() {
                    @Override
                    public void onResultBack(Integer operateResult, FreeCloudResultInfo obj, IOException e) {
                        // Success needs result 1 and a non-empty cloud list. The same channels are
                        // then bound with updateSetting on and the goods' video type, and a bind
                        // result of 1 clears the service cache so the next loadServices refetches.
                        // The listener then gets 1 with the bind data, whatever the bind result.
                        if (operateResult == 1 && obj != null) {
                            if (obj.getData() != null) {
                                if (obj.getData().getCloud_list() != null && !obj.getData().getCloud_list().isEmpty()) {
                                    operate(true, providerChannel, true, goodsInfo.getType_video(), new JAResultListener<Integer, BaseInfo>() {
                                        @Override
                                        public void onResultBack(Integer result, BaseInfo data, IOException e) {
                                            if (1 == result) {
                                                clearServicesAndGoods();
                                            }

                                            if (listener != null) {
                                                listener.onResultBack(1, data, e);
                                            }
                                        }
                                    }, null);
                                    return;
                                }
                            }
                        }
                        // Any other outcome passes the server result with null data.
                        if (listener != null) {
                            listener.onResultBack(operateResult, null, e);
                        }
                    }
                });
    }

    @Override
    public void createPromotionAdService(
            final JAResultListener<Integer,
                    ActivityParticipateInfo> listener) {
        // Takes the first channel_count list indexes of the ad goods, bound or not, so
        // channel_count 1 gives "[0]". mAdGoodsInfo must already be set by queryActiveDetail.
        int channelCount = 0;
        JSONArray channels = new JSONArray();

        List<CameraInfo> cameraList = mWrapper.getInfo().getCameralist();
        for (int i = 0; i < cameraList.size(); i++) {
            channels.put(i);
            channelCount++;
            if (channelCount == mAdGoodsInfo.getChannel_count()) {
                break;
            }
        }
        final String providerChannel = channels.toString();
        OpenAPIManager.getInstance().getCloudController().activityParticipate(
                mAdGoodsInfo.getActivity_info().getActivity_code(),
                mWrapper.getInfo().getEseeid(),
                providerChannel, mWrapper.getModel(),
                mAdGoodsInfo.getPromo_type(),
                ActivityParticipateInfo.class,
                new JAResultListener<Integer, ActivityParticipateInfo>() {
                    @Override
                    public void onResultBack(Integer operateResult, ActivityParticipateInfo obj,
                                             IOException e) {
                        // The outcome is logged before anything else, with success meaning result
                        // 1.
                        uploadAdVideoClaimResultLog(1 == operateResult);
                        if (1 == operateResult) {
                            if (obj != null) {
                                if (obj.getData() != null) {
                                    if (obj.getData().getCloud_list() != null &&
                                            obj.getData().getCloud_list().size() > 0) {
                                        // Channel 0's local endtime is extended by service_length
                                        // days before the bind, so expiry read from CameraInfo
                                        // includes the gift at once.
                                        increaseCloudDays(0, obj.getData().getService_length());
                                        operate(true, providerChannel, true,
                                                mAdGoodsInfo.getType_video(),
                                                new JAResultListener<Integer, BaseInfo>() {
                                                    @Override
                                                    public void onResultBack(Integer result,
                                                                             BaseInfo data,
                                                                             IOException e) {
                                                        if (1 == result) {
                                                            clearServicesAndGoods();
                                                        }

                                                        // The activity detail is queried again so receive
                                                        // counts and button text are current. The listener
                                                        // then gets that query's result code with the
                                                        // participation reply.
                                                        queryActiveDetail(
                                                                new JAResultListener<Integer, ActivityDetailInfo>() {
                                                                    @Override
                                                                    public void onResultBack(Integer ret, ActivityDetailInfo detailInfo, IOException e) {
                                                                        if (listener != null) {
                                                                            listener.onResultBack(ret,
                                                                                    obj, e);
                                                                        }
                                                                    }
                                                                });

                                                    }
                                                }, null);
                                        return;
                                    }
                                }
                            }
                        }
                        // Every failure becomes -1 with null data.
                        if (listener != null) {
                            listener.onResultBack(-1, null, null);
                        }
                    }
                });
    }

    private void increaseCloudDays(int channel, int serviceLength) {
        CameraInfo cloudInfo = mWrapper.getCameraInfo(channel);
        // Endtime is in seconds, so days are multiplied by 86400; 7 days add 604800.
        cloudInfo.setEndtime(cloudInfo.getEndtime() + serviceLength * 24 * 60 * 60);
    }

    @Override
    public void checkWhetherCanMigrateCloudOrNot(
            final JAResultListener<Integer, Object> listener) {
        // Migration is possible only when buying is. On a true answer, the service list is loaded
        // or reused and true is reported with the load's result code. Otherwise false is reported
        // with the check's result.
        this.checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer operateResult, Object obj, IOException e) {
                if (obj instanceof Boolean && ((Boolean) obj)) {
                    loadServices(new JAResultListener<Integer, CloudServiceInfoList>() {
                        @Override
                        public void onResultBack(Integer operateResult, CloudServiceInfoList obj, IOException e) {
                            listener.onResultBack(operateResult, true, e);
                        }
                    });
                } else {
                    listener.onResultBack(operateResult, false, e);
                }
            }
        });
    }

    @Override
    public List<CloudServiceInfo> getIdleServices() {
        return mIdleCloudServices;
    }

    public static void clearServicesAndGoods() {
        // Static, so it drops the service cache for every instance. The per-channel collections
        // keep their contents until the next parseCloudList.
        sList = null;
    }

    @Override
    public boolean isServicesLoaded() {
        return sList != null;
    }

    @Override
    public boolean isServicesLoading() {
        return sCloudServiceTag != 0;
    }

    @Override
    public void loadServices(final JAResultListener<Integer, CloudServiceInfoList> listener) {
        if (isServicesLoaded()) {
            // With a cached list, it is re-parsed for this instance's device and 1 is answered
            // immediately on the caller's thread.
            parseCloudList(sList.getList());
            if (listener != null) {
                listener.onResultBack(1, sList, null);
            }
            return;
        }
        // 此处添加一个订单列表是否是在查询标志，如果是就不重复查询了
        if (sCloudServiceTag != 0) {
            // 加入后台等待进程
            ThreadUtils.runOnCacheThread(new Runnable() {
                @Override
                public void run() {
                    // Polls once a second on a cache thread until the running request clears the
                    // tag. It then answers 1 with the shared list, or -1 when that request left it
                    // null. The listener runs on this background thread.
                    while (sCloudServiceTag != 0) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (sList != null) {
                        parseCloudList(sList.getList());
                    }

                    if (listener != null) {
                        listener.onResultBack(sList != null ? 1 : -1, sList, null);
                    }
                }
            });
            return;
        }

        // For a fresh request, the cache is cleared and the returned tag stored so concurrent
        // calls wait instead of sending again.
        sList = null;
        BaseCloudController cloudController = OpenAPIManager.getInstance().getCloudController();

        sCloudServiceTag = cloudController.getCloudList(UserCache.getInstance().getAccessToken(),
                "", CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                    @Override
                    public void onResultBack(final Integer ret,
                                             final CloudServiceInfoList cloudServiceInfoList,
                                             IOException e) {
                        sCloudServiceTag = 0;
                        // Only result 1 with a positive count fills the cache and parses it. An
                        // empty or failed reply leaves sList null, and the listener still gets the
                        // raw result.
                        if (ret == 1 && cloudServiceInfoList.getCount() > 0) {
                            // 刷新可用云存储
                            updateAvailableCloudStorage(cloudServiceInfoList);
                            if (cloudServiceInfoList.getCount() > 0) {
                                sList = cloudServiceInfoList;
                                parseCloudList(cloudServiceInfoList.getList());
                            }
                        }
                        if (listener != null) {
                            listener.onResultBack(ret, cloudServiceInfoList, e);
                        }
                    }
                });
    }

    @Override
    public List<CloudServiceInfo> getChannelServices(int channel) {
        // Returns a copy, so callers such as queryCloudInfo can remove items without touching the
        // parsed array. Gives an empty list for a channel with no records and null before any
        // parse.
        if (mCloudSparseArray != null) {
            List<CloudServiceInfo> cloudServiceInfos = mCloudSparseArray.get(channel);
            if (cloudServiceInfos != null) {
                return new ArrayList<>(cloudServiceInfos);
            } else {
                return new ArrayList<>(1);
            }
        }

        return null;
    }

    @Override
    public void getCloudServicePrice(JAResultListener<Integer, GoodsInfo> listener) {

        OpenAPIManager.getInstance().getCloudController().getOssCloudGoodsList(
                UserCache.getInstance().getAccessToken(), OSSGoodsListInfo.class, new JAResultListener<Integer, OSSGoodsListInfo>() {
                    @Override
                    public void onResultBack(Integer result, OSSGoodsListInfo obj, IOException e) {
                        List<GoodsInfo> list = new ArrayList<>();

                        // Keeps goods that are in stock, whose name lacks "ios", whose channel
                        // count fits the device and whose allow_buy mode accepts the model. Unlike
                        // freeCloudGoodsIfDevMatch, a single-channel device without a model gets
                        // no special case.
                        if (result == 1) {
                            if (obj != null && obj.getData() != null) {
                                List<GoodsInfo> goodsInfoList = obj.getData().getList();
                                for (GoodsInfo info : goodsInfoList) {
                                    // 使用的当前设备的通道数大于等于商品的通道数 & 商品的数量大于0 & 去ios
                                    if (info.getGoods_count() > 0
                                            && !info.getGoods_name().contains("ios")
                                            && mWrapper.getChannelCount() >= info.getChannel_count()) {
                                        int type = info.getAllow_buy();
                                        if (type == GoodsInfo.NOT_LIMIT) { // 不限制
                                            list.add(info);
                                        } else if (type == GoodsInfo.ALLOW_BUY) { // 特定型号可购买
                                            if (info.getSpe_type() != null && !info.getSpe_type().isEmpty()) { // 服务器型号列表不为空
                                                if (info.getSpe_type().contains(mWrapper.getModel())) { // 包含该设备的型号
                                                    list.add(info);
                                                }
                                            }
                                        } else if (type == GoodsInfo.NOT_ALLOW_BUY) { // 特定型号不可购买
                                            if (info.getSpe_type() != null && !info.getSpe_type().isEmpty()) {
                                                if (!info.getSpe_type().contains(mWrapper.getModel())) { // 型号不在列表
                                                    list.add(info);
                                                }
                                            } else {
                                                list.add(info);
                                            }
                                        }
                                    }
                                }
                                // Lowest price wins and ties keep the earlier item, so prices 30,
                                // 20, 20 pick the first 20. The listener always gets result 1,
                                // with null when nothing qualifies or the request failed.
                                if (list.size() > 0) {
                                    GoodsInfo lowerPrice = list.get(0);
                                    for (GoodsInfo item : list) {
                                        if (item.getPrice() < lowerPrice.getPrice()) {
                                            lowerPrice = item;
                                        }
                                    }
                                    listener.onResultBack(1, lowerPrice, null);
                                    return;
                                }
                            }
                        }
                        listener.onResultBack(1, null, null);
                    }
                });
    }


    /**
     * 将所有云存解析到不同通道的Array中
     */
    private synchronized void parseCloudList(List<CloudServiceInfo> cloudServiceInfos) {
        // Synchronized because it runs from the caller, the network callback or the polling thread
        // in loadServices. Both collections are cleared and reused, not replaced, so a list
        // returned by getIdleServices sees the new contents.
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
        for (CloudServiceInfo info : cloudServiceInfos) {
            // 可用套餐，当前设备下未绑定通道的套餐, 并过滤掉未开始的套餐
            boolean isAvailableCloud = info.getBind_status() != null
                    && info.getBind_status().getState() == 0
                    && info.getBind_status().getEseeid() == null
                    && info.getCloud_starttime() * 1000L <= System.currentTimeMillis()
                    && (info.getType_kind() == 1 ||
                    info.getType_kind() == 2);
            // Idle records are collected only when cloud_video is 0 or the device has one channel,
            // and such records skip channel grouping. Idle means bind state 0, no eseeid, already
            // started, and type_kind 1 or 2.
            if (info.getCloud_video() == 0 || mWrapper.getChannelCount() == 1) {
                if (isAvailableCloud) {
                    mIdleCloudServices.add(info);
                    continue; // 过滤掉可被绑定的套餐
                }
            }

            // Other records belong to a channel only when their esee_id equals this device's UID.
            // They are grouped by the channel in bind_status.
            if (mWrapper.getUID().equals(info.getEsee_id()) && info.getBind_status() != null) {
                //归类
                int channel = info.getBind_status().getChannel();
                // Channel lists are created only when a record exists, so other channels read back
                // as an empty list from getChannelServices.
                List<CloudServiceInfo> channelServices = mCloudSparseArray.get(channel);
                if (channelServices == null) {
                    channelServices = new ArrayList<>();
                    mCloudSparseArray.put(channel, channelServices);
                }
                channelServices.add(info);
            }
        }
        //排序每个通道中的云存记录
        for (int i = 0; i < mCloudSparseArray.size(); i++) {
            int channel = mCloudSparseArray.keyAt(i);
            List<CloudServiceInfo> channelServices = mCloudSparseArray.get(channel);
            try {
                Collections.sort(channelServices, new Comparator<CloudServiceInfo>() {
                    @Override
                    public int compare(CloudServiceInfo lhs, CloudServiceInfo rhs) {
                        return Long.compare(lhs.getCloud_starttime(), rhs.getCloud_starttime());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean isFreeService(int channel) {
        // Judged by the earliest-starting record, which may already be expired. False when nothing
        // is parsed or recorded.
        List<CloudServiceInfo> channelServices = getChannelServices(channel);
        return channelServices != null && channelServices.size() != 0
                && channelServices.get(0).getIs_free() == 1;
    }

    @Override
    public int getCloudDay(int channel) {
        // Returns cloud_days of the earliest-starting record, or 0 when nothing is known.
        List<CloudServiceInfo> channelServices = getChannelServices(channel);
        if (channelServices != null && channelServices.size() != 0) {
            return channelServices.get(0).getCloud_days();
        } else {
            return 0;
        }
    }

    @Override
    public void queryCloudInfo(int channel, JAResultListener<Integer, LocalCloudServiceInfo> listener) {
        // Result codes: -1 when services were never parsed, 1 when a record covers now, and 2 when
        // none does. With 2, the start, end and last expired fields are still filled.
        List<CloudServiceInfo> serviceRecords = getChannelServices(channel);
        if (serviceRecords == null) {
            if (listener != null) {
                listener.onResultBack(-1, null, null);
            }
            return;
        }

        long currentTime = System.currentTimeMillis();
        // valid record must:
        // end_time > currentTime
        // start_time <= currentTime
        CloudServiceInfo usingService = null;
        // Scanning the start-sorted copy, expired records are removed and the last of them in
        // start order is kept as lastExpireService. usingService ends as the unexpired record with
        // the latest start not after now.
        CloudServiceInfo lastExpireService = null;
        long totalStartTime = 0;
        long totalEndTime = 0;
        Iterator<CloudServiceInfo> iterator = serviceRecords.iterator();
        while (iterator.hasNext()) {
            CloudServiceInfo service = iterator.next();
            long serviceStartTime = service.getCloud_starttime() * 1000L;
            long serviceEndTime = service.getCloud_endtime() * 1000L;
            // Records hold seconds. The 1000L multiply gives milliseconds in long arithmetic so
            // they compare with currentTimeMillis.
            if (serviceEndTime < currentTime) {
                //记录最后失效的套餐只保留一组(最后过期的套餐，剩余其他套餐不需要显示)
                lastExpireService = service;
                iterator.remove();
                continue;
            }

            if (serviceStartTime <= currentTime) {
                usingService = service;
            }

            // totalStartTime takes the first unexpired start, then the smallest positive later
            // start. totalEndTime is the largest end; both are in milliseconds.
            if (totalStartTime != 0) {
                if (serviceStartTime > 0) {
                    totalStartTime = Math.min(totalStartTime, serviceStartTime);
                }
            } else {
                totalStartTime = serviceStartTime;
            }
            totalEndTime = Math.max(totalEndTime, serviceEndTime);
        }

        LocalCloudServiceInfo localCloudServiceInfo = new LocalCloudServiceInfo();
        localCloudServiceInfo.setStartTime(totalStartTime);
        localCloudServiceInfo.setEndTime(totalEndTime);
        localCloudServiceInfo.setChannel(channel);
        localCloudServiceInfo.setLastServiceInfo(lastExpireService);
        localCloudServiceInfo.setServiceInfo(usingService);
        if (usingService != null) {
            // 用户使用
            localCloudServiceInfo.setFree(usingService.getIs_free() == 1);

            // Day counts use the record's seconds: a 30-day package gives 2592000 / 86400 = 30.
            // With 90000 s left, currentLeftDay is 90000 / 86400 + 1 = 2 and currentLeftHour is
            // 25. totalLeftDay uses totalEndTime the same way, so queued later packages count too.
            int usingPackageTotalDays = (usingService.getCloud_endtime() - usingService.getCloud_starttime()) / 86400;
            //减去系统当前时间的天数
            int currentLeftDay = (usingService.getCloud_endtime() - (int) (currentTime / 1000)) / 86400 + 1;
            //减去系统当前时间的小时
            int currentLiftHour = (usingService.getCloud_endtime() - (int) (currentTime / 1000)) / 3600;
            //所有套餐总的剩余天数
            int totalLeftDay = (int) ((totalEndTime - currentTime) / 1000) / 86400 + 1;

            localCloudServiceInfo.setUsingPackageTotalDay(usingPackageTotalDays);
            localCloudServiceInfo.setCircleDay(usingService.getCloud_days());
            localCloudServiceInfo.setCurrentLeftDay(currentLeftDay);
            localCloudServiceInfo.setCurrentLeftHour(currentLiftHour);
            localCloudServiceInfo.setTotalLeftDay(totalLeftDay);

            if (listener != null) {
                listener.onResultBack(1, localCloudServiceInfo, null);
            }
        } else {
            // 如果没有可以使用的云存储记录
            if (listener != null) {
                listener.onResultBack(2, localCloudServiceInfo, null);
            }
        }
    }

    @Override
    public boolean activeAllAllow(int channel) {
        // Without detail data, the base class decides. Otherwise the activity needs status 1, now
        // in seconds inside its start and end times inclusive, and a first device entry that
        // allows receiving. Start 100, end 200 and now 150 pass the time test.
        if (mActivityDetailInfo == null || mActivityDetailInfo.getData() == null) {
            return super.activeAllAllow(channel);
        }
        long currentTime = System.currentTimeMillis() / 1000;
        ActivityDetailInfo.DataBean data = mActivityDetailInfo.getData();
        return data.getActivity_status() == 1 &&
                (data.getActivity_time() != null &&
                        data.getActivity_time().getStart_time() <= currentTime &&
                        data.getActivity_time().getEnd_time() >= currentTime)
                && (data.getDevice_list() != null && data.getDevice_list().size() > 0
                && data.getDevice_list().get(0).isAllow_receive());
    }

    @Override
    public boolean activeFreeAllow(int channel) {
        return isFreeService(channel);
    }

    @Override
    public boolean activeDaysAllow(int channel) {
        // Uses whole remaining days from getEndTime: 79 days left passes, 80 does not.
        return getEndTime(channel) < 80;
    }

    @Override
    public boolean activeReceiveTimesAllow(int channel) {
        // Reads the first device entry of the activity detail; receives remain while limit exceeds
        // times.
        return mActivityDetailInfo.getData().getDevice_list().get(0).getReceive_limit() >
                mActivityDetailInfo.getData().getDevice_list().get(0).getReceive_times();
    }

    @Override
    public int activityAllowTimes() {
        // Limit minus times used, so limit 3 with 1 used gives 2.
        return mActivityDetailInfo.getData().getDevice_list().get(0).getReceive_limit() -
                mActivityDetailInfo.getData().getDevice_list().get(0).getReceive_times();
    }

    @Override
    public String activityIndexTitleText() {
        return mActivityDetailInfo.getData().getActivity_text().getIndex_page().getTitle();
    }

    @Override
    public String activityPageTitleText() {
        return mActivityDetailInfo.getData().getActivity_text().getActivity_page().getTitle();
    }

    @Override
    public String activityPageButtonText(int channel) {
        // Fills the "[remain]" placeholder in the button text with the remaining count, so limit 3
        // and times 1 turn it into "2". With none remaining, a fixed text is returned instead.
        if (activeReceiveTimesAllow(channel)) {
            return mActivityDetailInfo.getData().getActivity_text().getActivity_page()
                    .getButton().replace("[remain]", String.valueOf(mActivityDetailInfo.getData().
                            getDevice_list().get(0).getReceive_limit() -
                            mActivityDetailInfo.getData().getDevice_list().get(0).getReceive_times()));

        } else {
            return "明天再来哦";
        }
    }

    @Override
    public String activityPageInfoText() {
        return mActivityDetailInfo.getData().getActivity_text().getActivity_page().getDescription_url();
    }

    @Override
    public ActivityDetailInfo getActivityDetailInfo() {
        return mActivityDetailInfo;
    }

    private void uploadAdVideoClaimResultLog(boolean obj) {
        ADVideoClaimResultLogger logger = new ADVideoClaimResultLogger();
        logger.DeviceID(mWrapper.getUID());
        logger.Model(mWrapper.getModel());
        // Multi-channel devices log net type 0. Single-channel ones log 2 when LTE is supported
        // and 1 otherwise.
        if (mWrapper.getChannelCount() > 1) {
            logger.DeviceNetType(0);
        } else {
            logger.DeviceNetType(mWrapper.getLTE().isSupport() ? 2 : 1);
        }
        logger.DeviceType(mWrapper.getDeviceTypeName());
        logger.ChannelCnt(mWrapper.getChannelCount());
        ThirdDeviceInfo deviceInfo =
                mWrapper.getInfo() != null ? mWrapper.getInfo().getThirdDeviceInfo()
                        : null;
        // The ability flag is set only when the third-party info reports channel "2". A failed
        // claim also carries a fixed message.
        logger.Ability(mWrapper.getInfo().getCapabilities(), deviceInfo != null && "2".equals(deviceInfo.getThirdChannel()));
        logger.Status(obj ? "成功" : "失败");
        logger.msg(obj ? null : "主动关闭");
        logger.upload();
    }

    @Override
    public LocalCloudServiceInfo getUsingPackageInfo(int channel) {
        LocalCloudServiceInfo serviceInfo = null;
        // Same calculation as queryCloudInfo, but the result is returned. Null when services were
        // never parsed. When no record covers now, only start, end, channel and the last expired
        // record are set.
        List<CloudServiceInfo> serviceRecords = getChannelServices(channel);
        if (null == serviceRecords) {
            return null;
        }

        long currentTime = System.currentTimeMillis();
        // valid record must:
        // end_time > currentTime
        // start_time <= currentTime
        CloudServiceInfo usingService = null;
        CloudServiceInfo lastExpireService = null;
        long totalStartTime = 0;
        long totalEndTime = 0;
        Iterator<CloudServiceInfo> iterator = serviceRecords.iterator();
        while (iterator.hasNext()) {
            CloudServiceInfo service = iterator.next();
            long serviceStartTime = service.getCloud_starttime() * 1000L;
            long serviceEndTime = service.getCloud_endtime() * 1000L;

            // Removal affects only the copy from getChannelServices, never the parsed per-channel
            // array.
            if (serviceEndTime < currentTime) {
                lastExpireService = service;
                iterator.remove();
                continue;
            }

            if (serviceStartTime <= currentTime) {
                usingService = service;
            }

            if (totalStartTime != 0) {
                if (serviceStartTime > 0) {
                    totalStartTime = Math.min(totalStartTime, serviceStartTime);
                }
            } else {
                totalStartTime = serviceStartTime;
            }
            totalEndTime = Math.max(totalEndTime, serviceEndTime);
        }

        serviceInfo = new LocalCloudServiceInfo();
        serviceInfo.setStartTime(totalStartTime);
        serviceInfo.setEndTime(totalEndTime);
        serviceInfo.setChannel(channel);
        serviceInfo.setLastServiceInfo(lastExpireService);
        serviceInfo.setServiceInfo(usingService);
        if (usingService != null) {

            serviceInfo.setFree(usingService.getIs_free() == 1);

            int usingPackageTotalDays = (usingService.getCloud_endtime() - usingService.getCloud_starttime()) / 86400;
            //时间戳换算天数（天/小时）
            int currentLeftDay = (usingService.getCloud_endtime() - (int) (currentTime / 1000))
                    / 86400 + 1;
            int currentLiftHour = (usingService.getCloud_endtime() - (int) (currentTime / 1000)) / 3600;
            int totalLeftDay = (int) ((totalEndTime - currentTime) / 1000) / 86400 + 1;

            serviceInfo.setUsingPackageTotalDay(usingPackageTotalDays);
            serviceInfo.setCircleDay(usingService.getCloud_days());
            serviceInfo.setCurrentLeftDay(currentLeftDay);
            serviceInfo.setCurrentLeftHour(currentLiftHour);
            serviceInfo.setTotalLeftDay(totalLeftDay);
        }

        return serviceInfo;
    }

    @Override
    public List<LvCloudServiceInfo> getLvIdleServices() {
        return null;
    }

    @Override
    public void loadLvServices(JAResultListener<Integer, LvCloudServiceInfoList> listener) {
    }
}
