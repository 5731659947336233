/*
 * Resolves which company serves a device and fetches that company's app customer-service entries,
 * checking a local cache before each network request and writing successful responses back to it.
 * getCompanyInfo finds the company id, from the cache or the device-belong request, and hands it
 * to getAppServiceInfo; the service entries then reach the CompanySuccess callback.
 * getAndCheckSupportSdk chains that lookup with checkSupportSdk and posts the verdict through a
 * main-looper Handler. One lazily created singleton holds the Handler, the refresh-task
 * bookkeeping fields and a small recent-message list; separate helpers put device details into a
 * Bundle and turn a hex firmware string into a dotted version.
 */
package com.dalvafen.modulelist.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.base.BaseDeviceController;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.helpcenter.AppServiceInfo;
import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;
import com.dalvafen.modulelist.cache.helpcenter.HelpCenterInfoCache;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.GlobalCache;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class HelpCenterUtils {

    private static final String TAG = "HelpCenterUtils";

    @FunctionalInterface
    public interface CompanySuccess {
        void onSuccess(String eseeId, String business_id, String area, List<AppServiceInfo.DataBean> data);
    }

    @FunctionalInterface
    public interface CompanyAllSuccess {
        void onSuccess(List<SupportCenterInfo.DataBean.DeviceBelongListBean> data);
    }

    @FunctionalInterface
    public interface CompanyFail {
        void onFail(int code, String msg);
    }

    public interface SupportSdkCheck {
        void check(boolean isSupport);
    }

    /**
     * Created only on the first deviceMessageLru call, so it stays null until then.
     */
    private DeviceMessageLRU msgLru;

    /**
     * Double-checked creation under the class lock, so concurrent first callers normally share one
     * instance whose Handler is bound to the main looper.
     */
    public static HelpCenterUtils getInstance() {
        if (instance == null) {
            synchronized (HelpCenterUtils.class) {
                if (instance == null) {
                    instance = new HelpCenterUtils();
                }
            }
        }
        return instance;
    }

    private HelpCenterUtils() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void getAppServiceInfo(Context context, String deviceId, String accessToken, int companyId, CompanySuccess success, CompanyFail fail) {
        // The locale's country code is both half of the cache key and the area sent to the server,
        // so a device seen under two locales is cached and fetched separately.
        String area = context.getResources().getConfiguration().locale.getCountry();

        AppServiceInfo servicesCache = HelpCenterInfoCache.getInstance().cache(context)
                .getAppServiceInfo(area, String.valueOf(companyId));

        // A hit needs non-null data and a non-null success callback; with a null callback the
        // request still goes to the network and its result is cached. On a hit success runs
        // synchronously on the caller's thread.
        if (servicesCache != null
                && servicesCache.getData() != null
                && success != null) {
            success.onSuccess(deviceId, String.valueOf(companyId), area, servicesCache.getData());
            return;
        }
        getAppServiceInfoByNetwork(context, accessToken, deviceId, companyId, area, success, fail);
    }


    /**
     * 通过网络请求APP客服信息
     */
    public void getAppServiceInfoByNetwork(Context context, String accessToken, String eseeid, int
            companyId, String area, CompanySuccess success, CompanyFail fail) {
        BaseDeviceController controller = OpenAPIManager.getInstance().getDeviceController();
        controller.getAppService(accessToken, companyId, area, AppServiceInfo.class,
                new JAResultListener<Integer, AppServiceInfo>() {
                    @Override
                    public void onResultBack(Integer code, AppServiceInfo res, IOException e) {
                        // Failure codes: a non-200 ack is parsed to an int and passed with the
                        // server message; no response at all reports 404 with the localized
                        // network-error string.
                        if (code > 0 && res != null) {
                            if ("200".equals(res.getAck()) && res.getData() != null) {
                                //获取APP客服信息成功
                                HelpCenterInfoCache.getInstance().cache(context)
                                        .saveAppServiceInfo(area, String.valueOf(companyId), res);
                                if (success != null) {
                                    success.onSuccess(eseeid, String.valueOf(companyId), area,
                                            res.getData());
                                }
                            } else {
                                if (fail != null) {
                                    fail.onFail(Integer.parseInt(res.getAck()), res.getMsg());
                                }
                            }
                        } else {
                            if (fail != null) {
                                fail.onFail(404, context.getResources().getString(SrcStringManager
                                        .SRC_network_anomalies));
                            }
                        }
                    }
                });
    }

    public void getCompanyInfo(Context context, String eseeid, CompanySuccess success) {
      getCompanyInfo(context,eseeid,success,null);
    }

    public void getCompanyInfo(Context context, String eseeid,
                               CompanySuccess success, CompanyFail fail) {
        // An empty id is replaced by the same fixed fallback id that getIDCollection uses, so the
        // lookup always has an id to send.
        final String deviceIds = TextUtils.isEmpty(eseeid) ? "1000000000" : eseeid;
        String accessToken = UserCache.getInstance().getAccessToken();

        // Without a token nothing is requested and fail receives -1 with an empty message.
        if (TextUtils.isEmpty(accessToken)) {
            if (fail != null) {
                fail.onFail(-1, "");
            }
            return;
        }
        //查找设备的商家Id，先从缓存中查找
        SupportCenterInfo.DataBean.DeviceBelongListBean belongListBean = HelpCenterInfoCache.getInstance().cache(context)
                .getSingleDeviceCompanyInfo(deviceIds);
        // A cached company entry skips the device-belong request and goes straight to the service
        // lookup, which has its own cache.
        if (belongListBean != null) {
            this.getAppServiceInfo(context, deviceIds, accessToken, belongListBean.getCompany_id(), success, fail);
            return;
        }
        //缓存未命中，网络查找商家Id
        this.getCompanyInfoByNetwork(context, accessToken, deviceIds, success, fail);
    }

    public void getCompanyInfoByNetwork(final Context context, final String accessToken,
                                        final String eseeid, final CompanySuccess success, final CompanyFail fail) {
        // The endpoint takes a JSON array of ids, so even one id is wrapped in a list before
        // serializing.
        List<String> ids = new ArrayList<>();
        ids.add(eseeid);
        String eseeids = JAGson.getInstance().toJson(ids);
        BaseDeviceController controller = OpenAPIManager.getInstance().getDeviceController();
        JAResultListener listener = new JAResultListener<Integer, SupportCenterInfo>() {
            @Override
            public void onResultBack(Integer code, SupportCenterInfo res, IOException e) {
                // All four conditions must hold; any other outcome, including a non-200 ack,
                // reports code 2 with the network-error string.
                if (code > 0 && res != null && "200".equals(res.getAck()) && res.getData() != null) {
                    //获取所属公司成功
                    HelpCenterInfoCache.getInstance().cache(context)
                            .setDeviceCompanyInfo(eseeid, res.getData());
                    List<SupportCenterInfo.DataBean.DeviceBelongListBean> infoList = res.getData()
                            .getDeviceBelongList();
                    if (infoList == null || infoList.isEmpty()) {
                        if (fail != null) {
                            //没有支持的商家服务
                            fail.onFail(1, "没有支持的商家服务");
                        }
                    } else {
                        //获取商家Id成功，获取商家服务信息
                        HelpCenterUtils.this.getAppServiceInfo(context, eseeid, accessToken, infoList.get(0).
                                getCompany_id(), success, fail);
                    }
                } else {
                    //获取Id失败
                    if (fail != null) {
                        fail.onFail(2, context.getResources().getString(SrcStringManager
                                .SRC_network_anomalies));
                    }
                }
            }
        };
        controller.getDeviceBelong(accessToken, eseeids, SupportCenterInfo.class, listener);

    }


    /**
     * 获取所有设备的商家Id
     */
    public void getAllCompanyIds(Context context, CompanyAllSuccess successListener,
                                 final CompanyFail failListener) {
        String accessToken = UserCache.getInstance().getAccessToken();
        String eseeids = JAGson.getInstance().toJson(getIDCollection());
        // The id list comes from getIDCollection, so it is never empty: with no usable devices it
        // holds just the fallback id.
        getAllCompanyIds(context, accessToken, eseeids, successListener, failListener);
    }

    private void getAllCompanyIds(Context context, String accessToken, String eseeids, CompanyAllSuccess
            successListener, final CompanyFail fail) {

        BaseDeviceController controller = OpenAPIManager.getInstance().getDeviceController();
        controller.getDeviceBelong(accessToken, eseeids, SupportCenterInfo.class, new JAResultListener<Integer,
                SupportCenterInfo>() {
            @Override
            public void onResultBack(Integer code, SupportCenterInfo res, IOException e) {
                if (code > 0 && res != null && "200".equals(res.getAck()) && res.getData() != null) {
                    //获取所属公司成功
                    HelpCenterInfoCache.getInstance().cache(context).setDeviceCompanyInfo(null, res.getData());
                    List<SupportCenterInfo.DataBean.DeviceBelongListBean> infoList = res.getData()
                            .getDeviceBelongList();
                    if (infoList == null || infoList.isEmpty()) {
                        //没有支持的商家服务
                        if (fail != null) {
                            fail.onFail(1, "没有支持的商家服务");
                        }
                    } else {
                        List<Integer> companyIds = new ArrayList<>();
                        for (SupportCenterInfo.DataBean.DeviceBelongListBean l : infoList) {
                            // Entries whose company id is -1 are left out of the ad setting's id
                            // list but still reach successListener in infoList.
                            if (l.getCompany_id() != -1) companyIds.add(l.getCompany_id());
                        }
                        // The list is saved even when empty; a random belong id is only set when
                        // at least one id remains, for example ids [3, 7] give nextInt(2) of 0 or
                        // 1 and pick 3 or 7.
                        GlobalCache.getADSetting().setDeviceBelongIdList(companyIds);
                        if (companyIds.size() > 0) {
                            int rand = new Random().nextInt(companyIds.size());
                            int id = companyIds.get(rand);
                            GlobalCache.getADSetting().setDeviceBelongId(id);
                        }
                        if (successListener != null) successListener.onSuccess(infoList);
                    }
                } else {
                    //获取Id失败
                    if (fail != null) {
                        fail.onFail(2, context.getResources().getString(SrcStringManager
                                .SRC_network_anomalies));
                    }
                }
            }
        });
    }


    /**
     * 保存最近一次请求的key
     */
    private final List<String> lastDevicesIds = new ArrayList<>();
    /**
     * Token and device ids used by the latest getAllCompanyIdsRefreshTask call.
     */
    private String lastUserToken = null;
    /**
     * Set false when a refresh task starts and true only when its request succeeds with a
     * non-empty list; failures leave it false because no fail listener is passed.
     */
    private boolean lastTaskRefreshSuccess = false;

    /**
     * 刷新缓存的商家ID的任务
     */
    public void getAllCompanyIdsRefreshTask(Context context) {
        List<String> ids = getIDCollection();
        String accessToken = UserCache.getInstance().getAccessToken();
        // The list is cleared and refilled rather than replaced, as the field is final.
        lastDevicesIds.clear();
        lastDevicesIds.addAll(ids);
        lastUserToken = accessToken;
        lastTaskRefreshSuccess = false;
        getAllCompanyIds(context, accessToken, JAGson.getInstance().toJson(ids), ids1 -> lastTaskRefreshSuccess = true, null);
    }

    /**
     * 检测商家客服是否支持SDK调用客服
     */
    public boolean checkSupportSdk(List<AppServiceInfo.DataBean> infoList) {
        // A remote user setting that hides online support makes the answer false whatever the
        // entries say.
        if (JAODMManager.mJAODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()) {
            //远程配置隐藏了入口
            return false;
        }
        // Returns true at the first entry with platform type 1, source 1, 2 or 8, and a non-null
        // config; an empty list gives false.
        for (AppServiceInfo.DataBean data : infoList) {
            if (data.getPlatform_type() == 1
                    && (data.getPlatform_source() == 1
                    || data.getPlatform_source() == 2
                    || data.getPlatform_source() == 8)
                    && data.getPlatform_config() != null) {
                return true;
            }
        }
        return false;
    }

    public void getAndCheckSupportSdk(Context context, String eseeid, SupportSdkCheck checker) {
        // An empty id skips the local device checks and is looked up under the fallback id by
        // getCompanyInfo.
        if (!TextUtils.isEmpty(eseeid)) {
            DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(eseeid);
            if (deviceWrapper == null) {
                // An id missing from the device list is still looked up if DeviceTool accepts it
                // as an ese id; otherwise the answer is false without a request.
                if (!DeviceTool.isEseeId(eseeid)){
                    postCheck(checker, false);
                    return;
                }
            } else if (nonsupport(deviceWrapper)) {
                postCheck(checker, false);
                return;
            }
        }
        // Success and failure both go through postCheck, so the checker is always called later on
        // the main thread, never inline.
        getCompanyInfo(context, eseeid, (deviceId, id, area, data) -> postCheck(checker, checkSupportSdk(data)), (code, msg) -> postCheck(checker, false));
    }

    /**
     * A null checker makes the whole check silently result in nothing.
     */
    private void postCheck(SupportSdkCheck checker, boolean isSupport) {
        if (checker != null) {
            mHandler.post(() -> checker.check(isSupport));
        }
    }

    /**
     * 获取设备在本地db中的id的集合，如果出现问题，返回默认id
     */
    private List<String> getIDCollection() {
        List<String> ids = new ArrayList<>();
        // Any exception while reading the device list is swallowed, keeping whatever ids were
        // gathered before it.
        try {
            List<DeviceWrapper> list = DeviceListManager.getDefault().getList();
            if (list != null && list.size() > 0) {
                for (DeviceWrapper device : list) {
                    // Demo, IP/DDNS, group and temporary devices, null wrappers and wrappers
                    // without DeviceInfo are all skipped.
                    if (device != null && !nonsupport(device)) {
                        DeviceInfo deviceInfo = device.getInfo();
                        if (deviceInfo == null) {
                            continue;
                        }
                        ids.add(deviceInfo.getEseeid());
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }
        // With no usable device the list holds only the fallback id, so callers always send a
        // non-empty array.
        if (ids.isEmpty()) {
            ids.add("1000000000");
        }

        return ids;
    }

    /**
     * A null wrapper counts as supported here; callers handle null themselves before or after this
     * check.
     */
    private boolean nonsupport(DeviceWrapper wrapper) {
        if (wrapper == null) return false;
        return wrapper.isDemo() || wrapper.isIPDDNSDev() || wrapper.isGroup() || wrapper.isTemporaryDev();
    }


    /**
     * Target type for Gson when parsing a device's detail JSON string; jointChatDevMessage reads
     * only version and deviceInfo.model from it.
     */
    private static class DeviceDetailInfoCopy implements Serializable {

        private DeviceInfoClass deviceInfo;
        private String version;

        public DeviceInfoClass getDeviceInfo() {
            return deviceInfo;
        }

        public void setDeviceInfo(DeviceInfoClass deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public static class DeviceInfoClass implements Serializable {

            private String model;
            private String serial;
            private int scene;
            private String mode;

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getSerial() {
                return serial;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            public int getScene() {
                return scene;
            }

            public void setScene(int scene) {
                this.scene = scene;
            }

            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }
        }

    }


    /**
     * 将设备的信息加入到bundle中
     */
    public Bundle jointChatDevMessage(String eseeid, Bundle bundle) {
        // A null bundle is replaced, so the method always returns a bundle holding the four keys,
        // whose values may be null.
        if (bundle == null) {
            bundle = new Bundle();
        }

        DeviceDetailInfoCopy.DeviceInfoClass detailInfoClass;
        DeviceWrapper deviceWrapper = TextUtils.isEmpty(eseeid) ? null :
                DeviceListManager.getDefault().findDevice(eseeid);
        // Model is taken in order from the wrapper, the device options, then the detail JSON;
        // version from the options, the detail JSON, then the converted firmware string. Each
        // later source is used only while the value is still null.
        String model = null;
        String nickName = null;
        String version = null;

        if (deviceWrapper != null) {
            model = deviceWrapper.getModel();
            // The nickname is only read when the wrapper has DeviceInfo; otherwise it stays null.
            nickName = deviceWrapper.getInfo() != null ? deviceWrapper.getNickname() : null;

            //去获取版本信息
            if (deviceWrapper.getDevice() != null &&
                    deviceWrapper.getDevice().getOptions() != null) {
                Options options = deviceWrapper.getDevice().getOptions();

                // Channel -1 is passed to both option getters.
                version = options.getChannelFWVersion(-1);
                if (model == null) {
                    model = options.getChannelModel(-1);
                }
            }
            //去获取相关缓存信息
            if ((version == null || model == null) && deviceWrapper.getInfo() != null && !TextUtils.isEmpty
                    (deviceWrapper.getInfo().getDetail())) {
                DeviceDetailInfoCopy detailInfo = JAGson.getInstance().fromJson(deviceWrapper
                        .getInfo().getDetail(), DeviceDetailInfoCopy.class);
                if (version == null) {
                    version = detailInfo.getVersion();
                }
                if (model == null) {
                    detailInfoClass = detailInfo.getDeviceInfo();
                    if (detailInfoClass != null) {
                        model = detailInfoClass.getModel();
                    }
                }
            }
            //加入固件版本
            if (version == null) {
                // Last resort for the version: the wrapper's firmware string run through
                // fwVersion2Version.
                version = fwVersion2Version(deviceWrapper.getFwVersion());
            }
        }
        // The id is stored as given, even when empty or unknown to the device list.
        bundle.putString("esee_id", eseeid);
        bundle.putString("model", model);
        bundle.putString("nick_name", nickName);
        bundle.putString("version", version);

        return bundle;
    }

    private static HelpCenterUtils instance;
    private Handler mHandler;

    /**
     * Lazily built with capacity 5 on first use and reused afterwards.
     */
    public DeviceMessageLRU deviceMessageLru() {
        if (msgLru == null) {
            msgLru = new DeviceMessageLRU(5);
        }
        return msgLru;
    }

    /**
     * Holds up to size recent message keys in insertion order, oldest at index 0, and empties
     * itself whenever contains sees a different token from the last one.
     */
    public static class DeviceMessageLRU {

        private final List<String> msgs;
        private final int size;
        private String lastToken;

        public DeviceMessageLRU(int size) {
            // A non-positive size throws, since the eviction logic needs room for at least one
            // entry.
            if (size <= 0) throw new IndexOutOfBoundsException("must size > 0");
            msgs = new LinkedList<>();
            this.size = size;
        }

        /**
         * With size 5 and [a,b,c,d,e], adding b gives [a,c,d,e,b]; adding new f drops a, giving
         * [b,c,d,e,f]. A message already at index size-1 is left in place.
         */
        public void addOrRefresh(String msg) {
            int index = msgs.indexOf(msg);
            if (index == size - 1) return;
            if (index != -1) {
                msgs.remove(index);
            }
            if (msgs.size() >= this.size) {
                msgs.remove(0);
            }
            msgs.add(msg);
        }

        public boolean contains(String token, String msg) {
            // A token change clears all entries, records the new token and reports false without
            // looking for msg; the first call with a null token matches the initial null and
            // checks normally.
            if (!TextUtils.equals(lastToken, token)) {
                msgs.clear();
                lastToken = token;
                return false;
            }
            return msgs.contains(msg);
        }
    }

    /**
     * Splits an even-length string into two-character hex pairs and joins their decimal values
     * with dots: "0A0B" becomes "10.11". An odd-length string is returned unchanged, and null or
     * empty gives null.
     */
    private String fwVersion2Version(String fwVersion) {
        if (fwVersion == null || fwVersion.length() == 0) return null;
        int size = fwVersion.length();
        if (size % 2 != 0) return fwVersion;

        char[] chars = fwVersion.toCharArray();
        StringBuilder version = new StringBuilder();
        for (int i = 0, e = chars.length / 2; i < e; i += 1) {
            int forIndex = i * 2;
            version.append(Integer.parseInt("" + chars[forIndex] + chars[forIndex + 1], 16)).append(".");
        }
        // The trailing dot from the loop is removed before returning.
        return version.length() == 0 ? null : version.delete(version.length() - 1,
                version.length()).toString();
    }
}
