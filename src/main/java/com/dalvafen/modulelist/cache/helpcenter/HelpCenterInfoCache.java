/*
 * Keeps help-center service-provider data in a two-level cache: the provider list for all devices,
 * provider data per device id, and app service info keyed by area and company id.
 * HelpCenterInfoCache is the shared entry point; it derives a user id from the access token and
 * lazily hands out memory, database and combined caches, all behind IHelpInfoCache. The combined
 * cache reads memory first and then the SQLite-backed cache, whose rows expire after 24 hours. A
 * database hit is copied into memory and starts a network refresh through HelpCenterUtils. Writes
 * go to memory first, then to the database.
 */
package com.dalvafen.modulelist.cache.helpcenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.pojo.helpcenter.AppServiceInfo;
import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;
import com.dalvafen.modulelist.cache.helpcenter.dao.AppServicesInfoDataDao;
import com.dalvafen.modulelist.cache.helpcenter.dao.DevicesServiceDao;
import com.dalvafen.modulelist.cache.helpcenter.entity.AppServicesInfoDataEntity;
import com.dalvafen.modulelist.cache.helpcenter.entity.DevicesServiceEntity;
import com.dalvafen.modulelist.util.HelpCenterUtils;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.JAGson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class HelpCenterInfoCache {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile HelpCenterInfoCache instance = null;

    /**
     * The three cache fields are built lazily, on first use, with the user id of that moment, and
     * are reset to null only by clearAllInstance.
     */
    private volatile IHelpInfoCache mCache;
    private volatile IHelpInfoCache mDatabaseCache;
    private volatile IHelpInfoCache mMemoryCache;

    private HelpCenterInfoCache() {
    }

    public static HelpCenterInfoCache getInstance() {
        if (instance == null) {
            synchronized (HelpCenterInfoCache.class) {
                if (instance == null) {
                    instance = new HelpCenterInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the combined memory-then-database cache; the context is only used the first time,
     * while the field is still null.
     */
    public IHelpInfoCache cache(Context context) {
        if (mCache == null) {
            mCache = HelpInfoCache.getInstance(context, getUserId());
        }
        return mCache;
    }

    /**
     * Returns the SQLite-backed layer, bound to the user id current when the field was first
     * filled.
     */
    public IHelpInfoCache database(Context context) {
        if (mDatabaseCache == null) {
            mDatabaseCache = HelpInfoDatabaseCache.getInstance(context, getUserId());
        }
        return mDatabaseCache;
    }

    /**
     * Returns the in-memory layer; it needs no context because nothing is stored on disk.
     */
    public IHelpInfoCache memory() {
        if (mMemoryCache == null) {
            mMemoryCache = HelpInfoMemoryCache.getInstance(getUserId());
        }
        return mMemoryCache;
    }


    /**
     * Only drops these references; the nested singletons stay alive, so the next cache, database
     * or memory call goes back through their getInstance and rebinds them to the current user id.
     */
    public void clearAllInstance() {
        try {
            if (mCache != null) {
                mCache = null;
            }

            if (mDatabaseCache != null) {
                mDatabaseCache = null;
            }

            if (mMemoryCache != null) {
                mMemoryCache = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getAccessToken() {
        return UserCache.getInstance().getAccessToken();
    }


    /**
     * Takes the second dash-separated part of the access token, e.g. "x-y-z" gives "y"; an empty
     * token or one without a dash gives "".
     */
    public String getUserId() {
        String userId = "";
        String access_token = UserCache.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(access_token)) {
            try {
                // A token without "-" yields a one-element array, so index 1 throws and is caught,
                // leaving userId as "".
                userId = access_token.split("-")[1];
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return userId;
    }


    /**
     * Shared contract of the memory, database and combined layers; a null id in
     * setDeviceCompanyInfo means the all-devices data rather than one device.
     */
    public interface IHelpInfoCache {

        /**
         * 获取服务商信息
         */
        SupportCenterInfo.DataBean getAllDeviceCompanyInfo();

        /**
         * 设置服务商信息
         */
        void setDeviceCompanyInfo(String id, SupportCenterInfo.DataBean deviceCompanyInfo);

        /**
         * 获取设备对应的服务商信息
         */
        SupportCenterInfo.DataBean.DeviceBelongListBean getSingleDeviceCompanyInfo(String id);

        /**
         * 获取APP服务信息
         */
        AppServiceInfo getAppServiceInfo(String area, String companyId);

        /**
         * 保存APP服务信息
         */
        void saveAppServiceInfo(String area, String companyId, AppServiceInfo appServiceInfo);
    }


    /**
     * 内存缓存
     */
    private static class HelpInfoMemoryCache implements IHelpInfoCache {
        /**
         * Rebound on every getInstance call, so it always reflects the caller that fetched this
         * singleton most recently.
         */
        private String userId;

        /**
         * One HelpInfoMemoryCacheSingle per user id, so data cached for one user is not returned
         * after the user id changes.
         */
        private final Map<String, IHelpInfoCache> userInfo = new HashMap<>();

        private static HelpInfoMemoryCache instance = null;

        private HelpInfoMemoryCache() {
        }


        /**
         * Unlike the outer class, the instance field is not volatile, and the userId is
         * overwritten each time this is called.
         */
        public static HelpInfoMemoryCache getInstance(String userId) {
            if (instance == null) {
                synchronized (HelpInfoMemoryCache.class) {
                    if (instance == null) {
                        instance = new HelpInfoMemoryCache();
                    }
                }
            }
            instance.userId = userId;
            return instance;
        }

        /**
         * Creates the per-user store on first access, so reads for a new user return null instead
         * of data of another user.
         */
        private IHelpInfoCache getCache() {
            IHelpInfoCache cache = userInfo.get(userId);
            if (cache == null) {
                cache = new HelpInfoMemoryCacheSingle();
                userInfo.put(userId, cache);
            }
            return cache;
        }

        @Override
        public SupportCenterInfo.DataBean getAllDeviceCompanyInfo() {
            return getCache().getAllDeviceCompanyInfo();
        }

        @Override
        public void setDeviceCompanyInfo(String id, SupportCenterInfo.DataBean deviceCompanyInfo) {
            getCache().setDeviceCompanyInfo(id, deviceCompanyInfo);
        }

        @Override
        public SupportCenterInfo.DataBean.DeviceBelongListBean getSingleDeviceCompanyInfo(String id) {
            return getCache().getSingleDeviceCompanyInfo(id);
        }


        @Override
        public AppServiceInfo getAppServiceInfo(String area, String companyId) {
            return getCache().getAppServiceInfo(area, companyId);
        }

        @Override
        public void saveAppServiceInfo(String area, String companyId, AppServiceInfo appServiceInfo) {
            getCache().saveAppServiceInfo(area, companyId, appServiceInfo);
        }
    }


    /**
     * Holds one user's data in memory with no expiry; entries are replaced only by later set or
     * save calls.
     */
    private static class HelpInfoMemoryCacheSingle implements IHelpInfoCache {

        /**
         * All-devices data, set by setDeviceCompanyInfo with a null id.
         */
        private SupportCenterInfo.DataBean deviceCompanyInfo;

        /**
         * Per-device data keyed by device id; each value is a DataBean whose first list entry is
         * that device's provider.
         */
        private final Map<String, SupportCenterInfo.DataBean> singleDeviceCompanyInfo = new HashMap<>();

        /**
         * Linear list keyed by the (area, companyId) pair; a CopyOnWriteArrayList lets the loop in
         * getAppServiceInfoWrap run while another thread adds.
         */
        private final List<AppServiceInfoWrap> appServiceInfoList = new CopyOnWriteArrayList<>();

        @Override
        public SupportCenterInfo.DataBean getAllDeviceCompanyInfo() {
            return deviceCompanyInfo;
        }

        @Override
        public void setDeviceCompanyInfo(String id, SupportCenterInfo.DataBean deviceCompanyInfoData) {
            // A null id replaces the all-devices data; any other id, including "", is stored as
            // its own per-device entry.
            if (id == null) {
                deviceCompanyInfo = deviceCompanyInfoData;
            } else {
                singleDeviceCompanyInfo.put(id, deviceCompanyInfoData);
            }
        }

        @Override
        public SupportCenterInfo.DataBean.DeviceBelongListBean getSingleDeviceCompanyInfo(String id) {
            // A null id is never a map key here, because setDeviceCompanyInfo routes null ids to
            // the all-devices field.
            if (id == null) {
                return null;
            }
            // Per-device data wins; a per-device entry with a null or empty list falls through to
            // searching the all-devices list by eseeid.
            SupportCenterInfo.DataBean data = singleDeviceCompanyInfo.get(id);
            if (data != null) {
                List<SupportCenterInfo.DataBean.DeviceBelongListBean> deviceBelongList = data.getDeviceBelongList();
                if (deviceBelongList != null && !deviceBelongList.isEmpty()) {
                    return deviceBelongList.get(0);
                }
            }
            if (deviceCompanyInfo == null || deviceCompanyInfo.getDeviceBelongList() == null) {
                return null;
            }
            for (SupportCenterInfo.DataBean.DeviceBelongListBean belongListBean : deviceCompanyInfo.getDeviceBelongList()) {
                if (TextUtils.equals(belongListBean.getEseeid(), id)) {
                    return belongListBean;
                }
            }
            return null;
        }

        @Override
        public AppServiceInfo getAppServiceInfo(String area, String companyId) {
            AppServiceInfoWrap appServiceInfoWrap = getAppServiceInfoWrap(area, companyId);
            return appServiceInfoWrap == null ? null : appServiceInfoWrap.appServiceInfo;
        }

        /**
         * TextUtils.equals treats two nulls as equal, so an entry saved with a null area matches a
         * lookup with a null area.
         */
        private AppServiceInfoWrap getAppServiceInfoWrap(String area, String companyId) {
            Log.i("TAG", "getAppServiceInfoWrap: " + area + "  " + companyId);
            for (AppServiceInfoWrap appServiceInfoWrap : appServiceInfoList) {
                Log.i("TAG", "getAppServiceInfoWrap: --- " + appServiceInfoWrap.area + "  " + appServiceInfoWrap.companyId);
                if (TextUtils.equals(appServiceInfoWrap.area, area)
                        && TextUtils.equals(appServiceInfoWrap.companyId, companyId)) {
                    return appServiceInfoWrap;
                }
            }
            return null;
        }

        @Override
        public void saveAppServiceInfo(String area, String companyId, AppServiceInfo appServiceInfo) {
            // Upsert: an existing (area, companyId) entry has its payload replaced in place, so
            // the list holds no duplicate keys.
            AppServiceInfoWrap appServiceInfoWrap = getAppServiceInfoWrap(area, companyId);
            if (appServiceInfoWrap == null) {
                appServiceInfoList.add(new AppServiceInfoWrap(area, companyId, appServiceInfo));
            } else {
                appServiceInfoWrap.appServiceInfo = appServiceInfo;
            }
        }


        /**
         * Mutable holder so saveAppServiceInfo can swap the payload without removing and re-adding
         * the entry.
         */
        public static class AppServiceInfoWrap {

            public String area;
            public String companyId;
            public AppServiceInfo appServiceInfo;

            public AppServiceInfoWrap(String area, String companyId, AppServiceInfo appServiceInfo) {
                this.area = area;
                this.companyId = companyId;
                this.appServiceInfo = appServiceInfo;
            }
        }


    }


    /**
     * 数据库缓存：主要用来缓存设备对应的服务商信息
     */
    private static class HelpInfoDatabaseCache implements IHelpInfoCache {

        private Context mAppContext;

        private String userId;

        private static HelpInfoDatabaseCache instance = null;

        /**
         * 24 hours, i.e. 86,400,000 ms; rows older than this are treated as missing by every read
         * method.
         */
        private static final long SERVICE_INFO_EXP_TIME = TimeUnit.HOURS.toMillis(24);

        private HelpInfoDatabaseCache() {
        }

        /**
         * The context is optional on later calls; a null context keeps the application context
         * stored earlier.
         */
        public static HelpInfoDatabaseCache getInstance(Context context, String userId) {
            if (instance == null) {
                synchronized (HelpInfoDatabaseCache.class) {
                    if (instance == null) {
                        instance = new HelpInfoDatabaseCache();
                    }
                }
            }

            // The userId is stored before returning, so every query made through this instance
            // uses the most recently passed user id.
            instance.userId = userId;

            if (context != null) {
                instance.mAppContext = context.getApplicationContext();
            }
            return instance;
        }

        public HelpInfoDatabaseCache(Context context) {
            if (context != null) {
                mAppContext = context.getApplicationContext();
            }
        }


        @Override
        public SupportCenterInfo.DataBean getAllDeviceCompanyInfo() {
            DevicesServiceDao instance = DevicesServiceDao.getInstance(mAppContext);
            // A null eseeId selects the row written by setDeviceCompanyInfo(null, …), i.e. the
            // all-devices data.
            DevicesServiceEntity devicesServiceEntity = instance.queryByEseeId(userId, null);
            if (devicesServiceEntity == null || !isTimeValid(devicesServiceEntity.getUpdateTime())) {
                return null;
            }
            String json = devicesServiceEntity.getJson();
            // An expired row and a row with null JSON both read as a miss; the JSON is the whole
            // DataBean as serialised in setDeviceCompanyInfo.
            return json == null ? null : JAGson.getInstance().fromJson(json, SupportCenterInfo.DataBean.class);
        }

        @Override
        public void setDeviceCompanyInfo(String id, SupportCenterInfo.DataBean deviceCompanyInfo) {
            // The id goes into the eseeId column as given, so a null id writes the all-devices row
            // that getAllDeviceCompanyInfo reads.
            DevicesServiceEntity entity = new DevicesServiceEntity();
            entity.setUserId(userId);
            entity.setEseeId(id);
            entity.setJson(JAGson.getInstance().toJson(deviceCompanyInfo));
            DevicesServiceDao.getInstance(mAppContext).put(entity);
        }


        @Override
        public SupportCenterInfo.DataBean.DeviceBelongListBean getSingleDeviceCompanyInfo(String id) {
            DevicesServiceDao instance = DevicesServiceDao.getInstance(mAppContext);
            // Looks for a row stored for this exact device first; its data counts only when fresh
            // and its device list is not empty.
            DevicesServiceEntity devicesServiceEntity = instance.queryByEseeId(userId, id);
            if (devicesServiceEntity != null && isTimeValid(devicesServiceEntity.getUpdateTime())
                    && devicesServiceEntity.getJson() != null) {
                SupportCenterInfo.DataBean deviceCompanyInfo = JAGson.getInstance().fromJson(devicesServiceEntity.getJson(), SupportCenterInfo.DataBean.class);
                if (deviceCompanyInfo != null && !deviceCompanyInfo.getDeviceBelongList().isEmpty()) {
                    return deviceCompanyInfo.getDeviceBelongList().get(0);
                }
            }
            // fall back to searching the cached list of all devices
            SupportCenterInfo.DataBean allDeviceCompanyInfo = getAllDeviceCompanyInfo();
            // The fallback goes through getAllDeviceCompanyInfo, so an expired all-devices row
            // also gives null here.
            if (allDeviceCompanyInfo != null && allDeviceCompanyInfo.getDeviceBelongList() != null) {
                for (SupportCenterInfo.DataBean.DeviceBelongListBean deviceBelong : allDeviceCompanyInfo.getDeviceBelongList()) {
                    if (TextUtils.equals(deviceBelong.getEseeid(), id)) {
                        return deviceBelong;
                    }
                }
            }
            return null;
        }


        @Override
        public AppServiceInfo getAppServiceInfo(String area, String companyId) {
            AppServicesInfoDataDao instance = AppServicesInfoDataDao.getInstance(mAppContext);
            // Note the DAO query order: userId, companyId, area, which differs from this method's
            // parameter order.
            AppServicesInfoDataEntity infoDataEntity = instance.query(userId, companyId, area);
            if (infoDataEntity != null) {
                if (!isTimeValid(infoDataEntity.getUpdateTime()) || infoDataEntity.getJson() == null) {
                    return null;
                }
                // Only the data list is stored (see saveAppServiceInfo), so it is read back as a
                // generic list through a TypeToken.
                Type type = new TypeToken<List<AppServiceInfo.DataBean>>() {
                }.getType();
                List<AppServiceInfo.DataBean> dataBeanList = JAGson.getInstance().fromJson(infoDataEntity.getJson(), type);
                if (dataBeanList != null) {
                    // Rebuilds a response with ack "200" around the stored list, since the
                    // original ack is not persisted.
                    AppServiceInfo appServiceInfo = new AppServiceInfo();
                    appServiceInfo.setAck("200");
                    appServiceInfo.setData(dataBeanList);
                    return appServiceInfo;
                }
            }
            return null;
        }

        @Override
        public void saveAppServiceInfo(String area, String companyId, AppServiceInfo appServiceInfo) {
            // Stamps the current time as update time, so a saved entry stays readable for 24
            // hours; appServiceInfo must not be null.
            AppServicesInfoDataEntity entity = new AppServicesInfoDataEntity();
            entity.setUserId(userId);
            entity.setJson(JAGson.getInstance().toJson(appServiceInfo.getData()));
            entity.setUpdateTime(System.currentTimeMillis());
            entity.setArea(area);
            entity.setCompanyId(companyId);
            AppServicesInfoDataDao.getInstance(mAppContext).put(entity);
        }


        /**
         * Example: a row written 25 hours ago gives a difference of 90,000,000 ms, above
         * 86,400,000, so it is stale; an updateTime in the future always counts as valid.
         */
        public boolean isTimeValid(long updateTime) {
            long currentTimeMillis = System.currentTimeMillis();
            return currentTimeMillis - updateTime <= SERVICE_INFO_EXP_TIME;
        }

    }


    /**
     * 缓存,主要用来存设备对应的服务商信息
     */
    private static class HelpInfoCache implements IHelpInfoCache {

        private Context mAppContext;

        private static HelpInfoCache instance = null;

        private HelpInfoCache() {
        }

        /**
         * On first creation it also creates the memory and database singletons with the same user
         * id; later calls only refresh the stored application context.
         */
        public static HelpInfoCache getInstance(Context context, String userId) {
            if (instance == null) {
                synchronized (HelpInfoCache.class) {
                    if (instance == null) {
                        instance = new HelpInfoCache();
                        HelpInfoMemoryCache.getInstance(userId);
                        HelpInfoDatabaseCache.getInstance(context, userId);
                    }
                }
            }
            if (context != null) {
                instance.mAppContext = context.getApplicationContext();
            }
            return instance;
        }


        /**
         * 先从内存里面获取
         */
        @Override
        public SupportCenterInfo.DataBean getAllDeviceCompanyInfo() {
            // A memory hit returns at once without a network call; a miss in both layers returns
            // null and starts no refresh.
            SupportCenterInfo.DataBean allDeviceCompanyInfo = HelpCenterInfoCache.getInstance().memory().getAllDeviceCompanyInfo();
            if (allDeviceCompanyInfo == null) {
                allDeviceCompanyInfo = HelpCenterInfoCache.getInstance().database(mAppContext).getAllDeviceCompanyInfo();
                if (allDeviceCompanyInfo != null) {
                    //数据库里面有数据,则放入内存
                    HelpCenterInfoCache.getInstance().memory().setDeviceCompanyInfo(null, allDeviceCompanyInfo);
                    //同时获取网络数据
                    HelpCenterUtils.getInstance().getAllCompanyIds(mAppContext, null, null);
                }
            }
            return allDeviceCompanyInfo;
        }

        @Override
        public void setDeviceCompanyInfo(String id, SupportCenterInfo.DataBean deviceCompanyInfo) {
            // With a non-empty id, entries missing an eseeid get this id so later eseeid searches
            // match them; deviceCompanyInfo and its list must then be non-null.
            if (!TextUtils.isEmpty(id)) {
                List<SupportCenterInfo.DataBean.DeviceBelongListBean> deviceBelongList = deviceCompanyInfo.getDeviceBelongList();
                for (SupportCenterInfo.DataBean.DeviceBelongListBean deviceBelongListBean : deviceBelongList) {
                    if (TextUtils.isEmpty(deviceBelongListBean.getEseeid())) {
                        deviceBelongListBean.setEseeid(id);
                    }
                }
            }
            // Memory is written before the database, so a read on this thread sees the new value
            // even while the database write is still running.
            HelpCenterInfoCache.getInstance().memory().setDeviceCompanyInfo(id, deviceCompanyInfo);
            HelpCenterInfoCache.getInstance().database(mAppContext).setDeviceCompanyInfo(id, deviceCompanyInfo);
        }

        /**
         * 先从内存里面获取
         */
        @Override
        public SupportCenterInfo.DataBean.DeviceBelongListBean getSingleDeviceCompanyInfo(String id) {
            // Read order is memory, then database; only a database hit is copied into memory and
            // starts a network refresh.
            SupportCenterInfo.DataBean.DeviceBelongListBean singleDeviceCompanyInfo = HelpCenterInfoCache.getInstance().memory().getSingleDeviceCompanyInfo(id);
            if (singleDeviceCompanyInfo == null) {
                singleDeviceCompanyInfo = HelpCenterInfoCache.getInstance().database(mAppContext).getSingleDeviceCompanyInfo(id);
                if (singleDeviceCompanyInfo != null) {
                    //如果数据库里面有数据放入内存
                    SupportCenterInfo.DataBean dataBean = new SupportCenterInfo.DataBean();
                    List<SupportCenterInfo.DataBean.DeviceBelongListBean> deviceBelongListBeanArrayList = new ArrayList<>();
                    deviceBelongListBeanArrayList.add(singleDeviceCompanyInfo);
                    dataBean.setDeviceBelongList(deviceBelongListBeanArrayList);
                    // Wrapping the single provider as a one-entry list makes the memory per-device
                    // lookup return it through its get(0) branch.
                    dataBean.setCompanyNum(1);
                    HelpCenterInfoCache.getInstance().memory().setDeviceCompanyInfo(id, dataBean);

                    //同时获取网络数据
                    HelpCenterUtils.getInstance().getCompanyInfoByNetwork(mAppContext, UserCache.getInstance().getAccessToken(), id, null, null);
                }
            }
            return singleDeviceCompanyInfo;
        }


        /**
         * @param area      区域:国家、大洲等
         * @param companyId 某个服务商的ID
         */
        @Override
        public AppServiceInfo getAppServiceInfo(String area, String companyId) {
            // Same read-through order as getSingleDeviceCompanyInfo; the refresh on a database hit
            // needs companyId to be a decimal integer string, or Integer.parseInt throws
            // NumberFormatException.
            AppServiceInfo appServiceInfo = HelpCenterInfoCache.getInstance().memory().getAppServiceInfo(area, companyId);
            if (appServiceInfo == null) {
                appServiceInfo = HelpCenterInfoCache.getInstance().database(mAppContext).getAppServiceInfo(area, companyId);
                if (appServiceInfo != null) {
                    //如果数据库里面有数据放入内存
                    HelpCenterInfoCache.getInstance().memory().saveAppServiceInfo(area, companyId, appServiceInfo);
                    //同时获取网络数据
                    HelpCenterUtils.getInstance().getAppServiceInfoByNetwork(mAppContext, UserCache.getInstance().getAccessToken(), "", Integer.parseInt(companyId), area, null, null);
                }
            }
            return appServiceInfo;
        }

        /**
         * Writes to both layers with no expiry check; the database copy gets a fresh timestamp and
         * the memory copy is the same object passed in.
         */
        @Override
        public void saveAppServiceInfo(String area, String companyId, AppServiceInfo appServiceInfo) {
            HelpCenterInfoCache.getInstance().memory().saveAppServiceInfo(area, companyId, appServiceInfo);
            HelpCenterInfoCache.getInstance().database(mAppContext).saveAppServiceInfo(area, companyId, appServiceInfo);
        }

    }

}
