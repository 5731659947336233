/*
 * Caches, for the signed-in user, whether each eligible 4G cloud device may show a cloud-purchase
 * entry, plus a reminder flag for newly added devices. refreshAll, refreshDevice and the ICCID
 * change callback pass devices through checkCondition and build query params from ICCID, company
 * id and model. Missing models are filled by async lookups, first cached global device info and
 * then a version request, before the entry query is sent. The response is written to
 * SharedPreferences and then all listeners are notified. Public methods return defaults or do
 * nothing when the constructor left mPreferences null.
 */
package com.bravora.modulemain.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.CacheDeviceInfo;
import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;
import com.dalvafen.http.pojo.user.DeviceVersionInfo;
import com.dalvafen.modulelist.cache.helpcenter.HelpCenterInfoCache;
import com.dalvafen.modulelist.event.IccidRefreshEvent;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.ModuleMain;
import com.bravora.modulemain.pojo.CloudEntryQueryParams;
import com.bravora.modulemain.pojo.CloudEntryQueryResponse;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 功能：4G设备云服务开关
 */
public class LteDevCloudHelper implements IccidRefreshEvent.OnIccidRefreshListener {

    private static final String TAG = "LteDevCloudHelper";
    /** 云存储文件 */
    private static final String SP_NAME = "Cloud_4_LTE";
    /** 设备云状态存储前缀 */
    private static final String SP_KEY_STORE_PREFIX = "lte_loud_";
    /** 设备新增订阅提醒状态存储前缀 */
    private static final String SP_KEY_REMIND_PREFIX = "lte_dnimer_";
    /** 上次刷新时间 key */
    private static final String SP_KEY_UPDATE_TIME = "update_time";

    /** 刷新时间间隔 */
    private static final Long QUERY_TIME_INTERVAL = 60 * 60 * 1000L;

    /** 限制购买云服务 */
    private static final int LIMIT_BUY_CLOUD = 0;
    /** 允许购买云服务 */
    private static final int ALLOW_BUY_CLOUD = 1;

    /**
     * Weak so the singleton does not pin the application context; the query path reads it on each
     * call.
     */
    private WeakReference<Context> mContextRef;

    /**
     * Per-user preferences file; null means the helper is inactive, and every public method checks
     * this first.
     */
    private SharedPreferences mPreferences;

    /**
     * Time of the last recorded query in epoch milliseconds, mirrored under SP_KEY_UPDATE_TIME; 0
     * means no query has been recorded yet.
     */
    private long mRefreshTime;

    private static LteDevCloudHelper sHelper;

    /**
     * Copy-on-write so listeners can be added or removed while parseResponse iterates over them.
     */
    private CopyOnWriteArrayList<CloudEntryQueryListener> mListeners;

    /**
     * Any exception is caught and printed, leaving mPreferences and mListeners null so the
     * instance stays inactive.
     */
    private LteDevCloudHelper() {
        try {
            mContextRef = new WeakReference<>(ModuleMain.getInstance().getAppContext());
            String accessToken = UserCache.getInstance().getAccessToken();
            if (TextUtils.isEmpty(accessToken)) {
                return;
            }

            // The suffix keeps the dash, so a token ending "-42" gives the file "Cloud_4_LTE-42";
            // with no dash, substring(-1) throws and the catch below leaves the helper inactive.
            String userId = accessToken.substring(accessToken.lastIndexOf("-"));
            if (TextUtils.isEmpty(userId)) {
                return;
            }

            mPreferences = mContextRef.get()
                    .getSharedPreferences(SP_NAME + userId, Context.MODE_PRIVATE);
            mRefreshTime = mPreferences.getLong(SP_KEY_UPDATE_TIME, 0L);
            mListeners = new CopyOnWriteArrayList<>();
            // Registered only once the preferences exist, so ICCID callbacks never reach a helper
            // whose preferences were not set up.
            IccidRefreshEvent.getInstance().addListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazily builds the single instance; release() clears it, so the next call builds one for
     * whichever user is then signed in.
     */
    public static LteDevCloudHelper getInstance() {
        if (null == sHelper) {
            synchronized (LteDevCloudHelper.class) {
                if (null == sHelper) {
                    sHelper = new LteDevCloudHelper();
                }
            }
        }

        return sHelper;
    }

    /**
     * 刷新所有4G设备云状态
     * 内置刷新时间间隔
     */
    public void refreshAll() {
        if (null == mPreferences) {
            return;
        }
        if (!shouldRefresh()) {
            return;
        }
        List<DeviceWrapper> supportLte = getSupportDeviceList();
        // The timestamp advances once the request is issued, whether or not the server answers; a
        // null or empty device list returns false and leaves it unchanged.
        if (generateParamsAndQuery(supportLte)) {
            updateRefreshTime();
        }
    }

    /**
     * 刷新单个设备的状态，不受刷新时间间隔限制
     * @param dev 设备
     */
    public void refreshDevice(DeviceWrapper dev) {
        if (null == mPreferences) {
            return;
        }
        if (!checkCondition(dev)) {
            return;
        }

        List<DeviceWrapper> list = new ArrayList<>();
        list.add(dev);
        if(generateParamsAndQuery(list)) {
            // Only stamps the time when none was recorded, so a single-device refresh does not
            // push back the next full refresh.
            if(mRefreshTime != 0) {
                return;
            }
            updateRefreshTime();
        }
    }

    /**
     * 云存储逻辑判断是否可以显示云购买入口
     * @param device 设备
     * @return 是否可显示云购买
     */
    public boolean isAllowBuyCloud(DeviceWrapper device) {
        // Non-4G devices, and every device while the helper is inactive, fall back to the device's
        // own cloud-support flag.
        if (null == mPreferences || !device.getLTE().isSupport()) {
            return device.getCloud().isSupport();
        }

        // A 4G device never answered by the server has no key and defaults to LIMIT_BUY_CLOUD, so
        // it shows no entry.
        return mPreferences.getInt(SP_KEY_STORE_PREFIX + device.getUID(), LIMIT_BUY_CLOUD) == ALLOW_BUY_CLOUD;
    }

    /**
     * 销毁设备状态
     * @param dev 设备
     */
    public void removeCache(DeviceWrapper dev) {
        if (null == mPreferences) {
            return;
        }
        if (checkCondition(dev)) {
            mPreferences.edit().remove(SP_KEY_STORE_PREFIX + dev.getUID()).apply();
        }
    }

    /**
     * 是否存储过设备可显示云购买
     * @param dev 设备
     * @return true表示存储过
     */
    public boolean hasCache(DeviceWrapper dev) {
        // Returns true for an inactive helper or an ineligible device, so iccidChange only forces
        // a refresh for eligible devices without stored state.
        if (null == mPreferences) {
            return true;
        }

        if (checkCondition(dev)) {
            return mPreferences.contains(SP_KEY_STORE_PREFIX + dev.getUID());
        }

        return true;
    }

    /**
     * 添加云购买入口状态变化监听
     * @param listener 监听
     */
    public void addChangeListener(CloudEntryQueryListener listener) {
        if (null == mPreferences) {
            return;
        }
        if (null != mListeners) {
            // The contains check keeps one registration per listener, so each is notified once per
            // response.
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    /**
     * 移除云购买入口状态变化监听
     * @param listener 监听
     */
    public void removeChangeListener(CloudEntryQueryListener listener) {
        if (null == mPreferences) {
            return;
        }
        if (null != mListeners) {
            mListeners.remove(listener);
        }
    }

    /**
     * 校验设备是否支持购买云服务
     * @param device 设备数据
     * @param remove 成功获取后是否删除记录
     * @return true：支持购买云服务
     */
    public boolean isDevAllowBuyCloud(DeviceWrapper device, boolean remove) {
        if (null == mPreferences) {
            return false;
        }

        if (!checkCondition(device)) {
            return false;
        }

        // The reminder key exists only after markLteDevAdd; it stays false until a query response
        // overwrites it, and passing remove as true consumes it after one read.
        if (mPreferences.contains(SP_KEY_REMIND_PREFIX + device.getUID())) {
            boolean allowBuySalePkg = mPreferences.getBoolean(SP_KEY_REMIND_PREFIX + device.getUID(), false);
            if (remove) {
                mPreferences.edit().remove(SP_KEY_REMIND_PREFIX + device.getUID()).apply();
            }

            return allowBuySalePkg;

        } else {
            return false;
        }
    }

    /**
     * 新增设备，做数据标记，用于订阅提醒弹窗
     * @param device 设备数据
     */
    public void markLteDevAdd(DeviceWrapper device) {
        if (null == mPreferences) {
            return;
        }

        if (!checkCondition(device)) {
            return;
        }

        // False is a placeholder; performAddNewAllowCloud only overwrites keys that already exist,
        // so only marked devices ever receive a reminder result.
        mPreferences.edit().putBoolean(SP_KEY_REMIND_PREFIX + device.getUID(), false).apply();
    }

    /**
     * 移除设备的新增标记
     * @param device 设备数据
     */
    public boolean clearLteDevAdd(DeviceWrapper device) {
        if (null == mPreferences) {
            return false;
        }

        if (!checkCondition(device)) {
            return false;
        }

        // Returns true only when a mark existed and was removed.
        if (mPreferences.contains(SP_KEY_REMIND_PREFIX + device.getUID())) {
            mPreferences.edit().remove(SP_KEY_REMIND_PREFIX + device.getUID()).apply();
        } else {
            return false;
        }

        return true;
    }

    /**
     * Unregisters from ICCID events; callbacks still in flight on this instance then find
     * mPreferences and mListeners null and skip their writes and notifications.
     */
    public void release(){
        sHelper = null;
        mContextRef = null;
        mPreferences = null;
        mRefreshTime = 0;
        if (null != mListeners) {
            mListeners.clear();
            mListeners = null;
        }
        IccidRefreshEvent.getInstance().removeListener(this);
    }

    /**
     * 生成查询4G设备云状态所需参数并请求
     * @param deviceList 设备列表
     * @return true：参数已生成
     */
    private boolean generateParamsAndQuery(List<DeviceWrapper> deviceList) {
        Context context = mContextRef.get();
        if (null == context) {
            return false;
        }

        if (null == deviceList || deviceList.isEmpty()) {
            return false;
        }

        List<CloudEntryQueryParams> params = new ArrayList<>();
        for (DeviceWrapper dw : deviceList) {
            String iccID = dw.getLTE().getICCID();
            // Devices without an ICCID are skipped; if none remain, false is returned and no
            // request is made.
            if (TextUtils.isEmpty(iccID)) {
                continue;
            }
            CloudEntryQueryParams param = new CloudEntryQueryParams();
            param.setEseeid(dw.getUID());
            param.setIccid(iccID);
            SupportCenterInfo.DataBean.DeviceBelongListBean licence =
                    HelpCenterInfoCache.getInstance().cache(context).getSingleDeviceCompanyInfo(param.getEseeid());
            if (null != licence) {
                param.setCompanyId(licence.getCompany_id());
            } else {
                param.setCompanyId(0);
            }
            // Model comes from ModelUploadHelper's upload list; it may be null, and
            // checkQueryParamsAndQuery then fills it asynchronously.
            param.setSpeType(ModelUploadHelper.getInstance(context).getModelFromCache(param.getEseeid()));
            params.add(param);
        }
        if (params.isEmpty()) {
            return false;
        }

        return checkQueryParamsAndQuery(params);
    }

    /**
     * 获取参数并做请求
     * @param params 参数集合
     * @return true：请求有效
     */
    private boolean checkQueryParamsAndQuery(List<CloudEntryQueryParams> params) {
        // Collects the ids whose model is still empty. With none, the query is sent at once;
        // otherwise lookups run first. It always returns true because the outcome arrives later.
        List<String> needQueryDevices = new ArrayList<>();
        for (CloudEntryQueryParams item : params) {
            if (TextUtils.isEmpty(item.getSpeType())) {
                needQueryDevices.add(item.getEseeid());
            }
        }

        if (needQueryDevices.isEmpty()) {
            doCheckDeviceAllowBuyRequest(params);
        } else {
            getDevModelFromCacheAndQuery(params, needQueryDevices);
        }

        return true;
    }

    /**
     * 获取设备机型信息
     * 根据缓存的设备类型
     * 有缓存的不做请求
     * 无缓存的走新接口重新请求并缓存
     * @param params 参数集合
     * @param needQueryDevices 设备ID集合
     */
    private void getDevModelFromCacheAndQuery(List<CloudEntryQueryParams> params, List<String> needQueryDevices) {
        // One listener serves a chain of sequential reads. Each callback handles one device, then
        // takes the next id from needQueryDevices and reads again with this. For [A, B], A is read
        // below; A's callback reads B; B's callback finds the list empty and finishes. A failed
        // read just moves on, and that device's model stays empty.
        JAResultListener<Integer, CacheDeviceInfo> reader = new JAResultListener<Integer, CacheDeviceInfo>() {
            // Ids whose cached info exists but has no device type; they are fetched together in
            // one version request once the chain ends.
            final List<String> requestInfos = new ArrayList<>();

            @Override
            public void onResultBack(Integer code, CacheDeviceInfo deviceInfo, IOException e) {
                if (1 == code && null != deviceInfo) {
                    if (null != deviceInfo.getDeviceType()) {
                        updateQueryModelParam(params, deviceInfo.getConnectKey(), deviceInfo.getDeviceType());
                    } else {
                        requestInfos.add(deviceInfo.getConnectKey());
                    }
                }
                if (needQueryDevices.isEmpty()) {
                    if (requestInfos.isEmpty()) {
                        doCheckDeviceAllowBuyRequest(params);
                    } else {
                        requestDeviceInfo(params, requestInfos);
                    }
                } else {
                    String eseeid = needQueryDevices.remove(0);
                    OpenAPIManager.getInstance().getDeviceController().readGlobalDeviceInfo(eseeid, CacheDeviceInfo.class, this);
                }
            }
        };

        String eseeid = needQueryDevices.remove(0);
        OpenAPIManager.getInstance().getDeviceController().readGlobalDeviceInfo(eseeid, CacheDeviceInfo.class, reader);
    }

    /**
     * 请求无缓存的设备类型数据
     * @param params 参数集合
     * @param requestInfos 无缓存设备ID集合
     */
    private void requestDeviceInfo(List<CloudEntryQueryParams> params, List<String> requestInfos) {
        // A single batch request for all uncached ids. The body is parsed as a JSON array of
        // version entries. Each entry with a module fills the matching param, and every entry is
        // saved to the global device-info cache so that later reads find it there.
        JAResultListener<Integer, BaseInfo> deviceInfoListener = new JAResultListener<Integer, BaseInfo>() {
            @Override
            public void onResultBack(Integer code, BaseInfo info, IOException e) {
                if (1 == code && null != info) {
                    JsonArray array = JsonParser.parseString(info.toString()).getAsJsonArray();
                    if (null != array) {
                        for (JsonElement je : array) {
                            DeviceVersionInfo deviceVersionInfo = JAGson.getInstance().fromJson(je, DeviceVersionInfo.class);
                            if (null == deviceVersionInfo) {
                                continue;
                            }
                            if (!TextUtils.isEmpty(deviceVersionInfo.getModule())) {
                                updateQueryModelParam(params, deviceVersionInfo.getEseeid(), deviceVersionInfo.getModule());
                            }
                            OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(deviceVersionInfo.getEseeid(),
                                    null, deviceVersionInfo.getModule(), deviceVersionInfo.getFwversion(),
                                    deviceVersionInfo.getCh_count(), null);
                        }
                    }
                }
                // The entry query is sent even if this request failed; devices still lacking a
                // model are dropped by removeInvalidParam.
                doCheckDeviceAllowBuyRequest(params);
            }
        };
        OpenAPIManager.getInstance().getDeviceController().getDeviceVersion(requestInfos, BaseInfo.class, deviceInfoListener);
    }

    /**
     * 删除参数中未包含设备类型信息的无效参数
     * @param params 参数列表
     */
    private void removeInvalidParam(List<CloudEntryQueryParams> params) {
        // Edits the shared params list in place, the same list the callbacks above have been
        // filling.
        Iterator<CloudEntryQueryParams> iterator = params.iterator();
        while (iterator.hasNext()) {
            CloudEntryQueryParams param = iterator.next();
            if (TextUtils.isEmpty(param.getSpeType())) {
                iterator.remove();
            }
        }
    }

    /**
     * 请求设备云状态
     * @param params 参数列表
     */
    private void doCheckDeviceAllowBuyRequest(List<CloudEntryQueryParams> params) {
        // Params without a model are dropped here; if all are dropped, the request still goes out
        // with an empty JSON array.
        removeInvalidParam(params);
        String param = JAGson.getInstance().toJson(params);
        // The access token is read when the request is sent, not when the refresh started.
        OpenAPIManager.getInstance().getCloudController().checkDeviceShowBuyEntry(UserCache.getInstance().getAccessToken(),
                param, CloudEntryQueryResponse.class, new JAResultListener<Integer, CloudEntryQueryResponse>() {
            @Override
            public void onResultBack(Integer code, CloudEntryQueryResponse response, IOException e) {
                if (1 == code && null != response) {
                    parseResponse(response);
                }
            }
        });
    }

    /**
     * 解析请求结果
     * @param response 请求结果
     */
    private void parseResponse(CloudEntryQueryResponse response) {
        // Beyond transport code 1, the body's ack must be the string "200", or nothing is stored
        // and listeners are not told.
        if (!"200".equals(response.getAck())) {
            return;
        }

        List<CloudEntryQueryResponse.Data> dataList = response.getData();
        if (null == dataList || dataList.isEmpty()) {
            return;
        }

        for (CloudEntryQueryResponse.Data data : dataList) {
            if (null == data || TextUtils.isEmpty(data.getEseeid())) {
                continue;
            }
            // Stores 1 or 0 for each returned device and updates its reminder flag only if a mark
            // exists.
            updateStore(data.getEseeid(), data.isShow() ? ALLOW_BUY_CLOUD : LIMIT_BUY_CLOUD);
            performAddNewAllowCloud(data.getEseeid(), data.isShow());
        }

        // Listeners are told once per response, after every entry is stored, so they can read
        // fresh state through isAllowBuyCloud.
        if (null != mListeners && !mListeners.isEmpty()) {
            for (CloudEntryQueryListener listener : mListeners) {
                listener.change(response.toString());
            }
        }

    }

    /**
     * 更新设备机型信息
     * @param queryItemParams 参数列表
     * @param eseeid 设备id
     * @param deviceModel 设备机型信息
     */
    private void updateQueryModelParam(List<CloudEntryQueryParams> queryItemParams, String eseeid, String deviceModel) {
        // Updates only the first param whose id matches; the given eseeid must be non-null since
        // equals is called on it.
        for (CloudEntryQueryParams item : queryItemParams) {
            if (eseeid.equals(item.getEseeid())) {
                item.setSpeType(deviceModel);
                break;
            }
        }
    }

    /**
     * 获取支持4G云状态查询的设备列表
     * @return null：设备列表管理器不存在
     */
    private List<DeviceWrapper> getSupportDeviceList() {
        // Returns null when no manager exists, which generateParamsAndQuery treats as nothing to
        // query.
        if (null == DeviceListManager.getDefault()) {
            return null;
        }
        List<DeviceWrapper> supportLte = new ArrayList<>();
        List<DeviceWrapper> allDevice = DeviceListManager.getDefault().getList();

        for (DeviceWrapper device : allDevice) {
            if (!checkCondition(device)) {
                continue;
            }
            supportLte.add(device);
        }

        return supportLte;
    }

    /**
     * 判断设备是否支持4G设备云状态查询
     * @param device 设备
     * @return true：支持4G设备云状态查询
     */
    private boolean checkCondition(DeviceWrapper device) {
        // Groups, demo, temporary, shared and IP/DDNS devices are excluded; the rest must support
        // both cloud and 4G. The same filter guards each per-device public method.
        if (device.isGroup()) {
            return false;
        }

        if (device.isDemo()) {
            return false;
        }

        if (device.isTemporaryDev()) {
            return false;
        }

        if (device.isFromShare()) {
            return false;
        }

        if (device.isIPDDNSDev()) {
            return false;
        }

        if (!device.getCloud().isSupport()) {
            return false;
        }

        return device.getLTE().isSupport();
    }

    /**
     * 当前是否超过刷新时间间隔
     * @return true：应该刷新
     */
    private boolean shouldRefresh() {
        long currTime = System.currentTimeMillis();
        // abs makes a clock moved back by over an hour also count. Refreshed at T, at T+30 min the
        // gap of 1,800,000 ms is not over 3,600,000 ms, so no refresh happens.
        return Math.abs(currTime - mRefreshTime) > QUERY_TIME_INTERVAL;
    }

    /**
     * 更新刷新时间
     */
    private void updateRefreshTime() {
        if (null == mPreferences) {
            return;
        }

        mRefreshTime = System.currentTimeMillis();
        mPreferences.edit().putLong(SP_KEY_UPDATE_TIME, mRefreshTime).apply();
    }

    /**
     * 订阅提醒结果记录
     * @param eseeid 设备ID
     * @param isAllowBuy 设备是否允许订阅提醒
     */
    private void performAddNewAllowCloud(String eseeid, boolean isAllowBuy) {
        if (null == mPreferences) {
            return;
        }
        // Only devices marked by markLteDevAdd get a reminder result; other devices are left
        // without the key.
        if (mPreferences.contains(SP_KEY_REMIND_PREFIX + eseeid)) {
            mPreferences.edit().putBoolean(SP_KEY_REMIND_PREFIX + eseeid, isAllowBuy).apply();
        }
    }

    /**
     * 记录设备4G云服务入口显示状态
     * @param eseeid 设备ID
     * @param status 1：允许显示
     */
    private void updateStore(String eseeid, int status) {
        if (null == mPreferences) {
            return;
        }
        mPreferences.edit().putInt(SP_KEY_STORE_PREFIX + eseeid, status).apply();
    }

    /**
     * Refreshes when the device has no stored state, and otherwise only when the ICCID really
     * changed. A null old value counts as empty, so null to "" is no change, while null to "x"
     * refreshes. refreshDevice ignores the hourly limit.
     */
    @Override
    public void iccidChange(String eseeid, String oldValue, String newValue) {
        if (null == DeviceListManager.getDefault()) {
            return;
        }
        DeviceWrapper device = DeviceListManager.getDefault().findDevice(eseeid);
        if (null == device) {
            return;
        }

        if (!hasCache(device)) {
            refreshDevice(device);
            return;
        }

        oldValue = (null == oldValue ? "" : oldValue);
        if (!oldValue.equals(newValue)) {
            refreshDevice(device);
        }
    }

    /**
     * Gets the whole response as a string once it has been stored.
     */
    public interface CloudEntryQueryListener {
        void change(String response);
    }
}
