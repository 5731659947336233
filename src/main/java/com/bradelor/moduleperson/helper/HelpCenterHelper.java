/*
 * Utilities for a help-center screen, held on one eagerly created instance. getCompanyNickName
 * picks a display name for a device's owning company from the device locale's country.
 * canTurnService checks the device list held by DeviceListManager to decide whether a device, or
 * another device of the same company, is owned rather than shared. Config and ParamBuilder form a
 * fluent builder: with(context) starts it, the setters store values as given, and config() wraps
 * the builder. The private helpers turn the device list, numeric strings and the access token into
 * plain values.
 */
package com.bradelor.moduleperson.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.helpcenter.AppServiceInfo;
import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HelpCenterHelper {
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static HelpCenterHelper instance = new HelpCenterHelper();

    private boolean chatConfigRefreshing;
    private Gson mGson;
    private List<String> companyChatExtMessageList;
    /**
     * getUserId reads this token; it is expected to hold dash-separated parts.
     */
    private String accessToken;
    private String _userId;

    private HelpCenterHelper() {
        chatConfigRefreshing = false;
        mGson = new Gson();
        companyChatExtMessageList = new ArrayList<>();
    }

    public static HelpCenterHelper getInstance() {
        return instance;
    }

    public String getCompanyNickName(Context context, SupportCenterInfo.DataBean.DeviceBelongListBean supportData) {
        String nick_name = null;
        Locale locale = context.getResources().getConfiguration().locale;
        // Reads the country, not the language, so a locale such as zh_HK falls through to the
        // English name.
        String language = locale.getCountry();
        SupportCenterInfo.DataBean.DeviceBelongListBean.CompanyNickName companyNickName = supportData.getCompany_nickname();
        if (companyNickName != null) {
            if ("CN".equals(language)) {
                //中文简体
                nick_name = companyNickName.getName_cn();
            } else if ("TW".equals(language)) {
                //中文繁体
                nick_name = companyNickName.getName_tw();
            } else {
                //英文
                nick_name = companyNickName.getName_en();
            }
        }

        // A null or empty localized name falls back to company_name. For example, a TW locale with
        // an empty name_tw shows company_name.
        if (TextUtils.isEmpty(nick_name)) {
            nick_name = supportData.getCompany_name();
        }
        // Guarantees a non-null result, even when both the localized name and company_name are
        // null.
        if (nick_name == null) {
            nick_name = "";
        }
        return nick_name;
    }

    /**
     * Returns true when no device id is given, or when that device is in the local list and not
     * shared. Otherwise it returns true only if some other device of the same company is owned.
     * companyName must be a numeric company id; anything else makes Integer.parseInt throw
     * NumberFormatException.
     */
    public boolean canTurnService(List<SupportCenterInfo.DataBean.DeviceBelongListBean> supportData, String companyName, String eseeId) {
        if (TextUtils.isEmpty(eseeId)) {
            return true;
        } else {
            DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(eseeId);
            if (wrapper != null && !wrapper.isFromShare()) {
                return true;
            }

            // The grouping is rebuilt from supportData on every call. A null list yields no
            // companies, and the method then returns false.
            DeviceBelongHelper helper = new DeviceBelongHelper(supportData);
            List<SupportCenterInfo.DataBean.DeviceBelongListBean> allCompany
                    = helper.getCompanyAll(Integer.parseInt(companyName));

            for (SupportCenterInfo.DataBean.DeviceBelongListBean dataBean : allCompany) {
                wrapper = DeviceListManager.getDefault().findDevice(dataBean.getEseeid());
                if ( null != wrapper && !wrapper.isFromShare()){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Wraps a finished ParamBuilder. The constructor is private, so instances come only from
     * ParamBuilder.config(), and config() simply returns this object.
     */
    public static class Config {

        private final ParamBuilder builder;

        private Config(ParamBuilder builder) {
            this.builder = builder;
        }

        public static ParamBuilder with(Context context){
            return new ParamBuilder(context);
        }

        public Config config() {
            return this;
        }
    }


    /**
     * Fluent parameter holder: each setter stores its value unchanged and returns the same
     * builder, so calls can be chained in any order before config().
     */
    public static class ParamBuilder {

        private Context mContext;
        private List<SupportCenterInfo.DataBean.DeviceBelongListBean> devices;
        private String companyName;
        private String companyId;
        private AppServiceInfo.DataBean appServiceInfo;
        private String eseeId;
        private boolean isMessagePush;
        private boolean isOnlineService;

        private boolean isSingleCompany;
        /**
         * Starts as an empty list. setFilteredIds replaces it outright and accepts null.
         */
        private List<String> filteredIds = new ArrayList<>();

        private ParamBuilder(Context context) {
            mContext = context;


        }

        public ParamBuilder setDevices(List<SupportCenterInfo.DataBean.DeviceBelongListBean> devices){
            this.devices = devices;
            return this;
        }

        public ParamBuilder setCompanyName(String companyName){
            this.companyName = companyName;
            return this;
        }

        public ParamBuilder setCompanyId(String companyId){
            this.companyId = companyId;
            return this;
        }

        public ParamBuilder setAppServiceInfo(AppServiceInfo.DataBean appServiceInfo){
            this.appServiceInfo = appServiceInfo;
            return this;
        }

        public ParamBuilder setEseeId(String eseeId){
            this.eseeId = eseeId;
            return this;
        }

        public ParamBuilder setMessagePush(boolean messagePush){
            isMessagePush = messagePush;
            return this;
        }

        public ParamBuilder setOnlineService(boolean onlineService){
            isOnlineService = onlineService;
            return this;
        }

        public ParamBuilder setSingleCompany(boolean singleCompany){
            isSingleCompany = singleCompany;
            return this;
        }

        public ParamBuilder setFilteredIds(List<String> filteredIds){
            this.filteredIds = filteredIds;
            return this;
        }

        public HelpCenterHelper.Config config(){
            return new HelpCenterHelper.Config(this);
        }

    }

    public interface IComplete<T> {
        void onComplete(T param);
    }

    /**
     * Collects "nickname eseeid" strings, such as "Door 123", for each device that is not
     * temporary or IP/DDNS, has info, and is not in filteredIds. Any exception ends the scan and
     * returns what was gathered so far. A null filteredIds therefore throws at the first eligible
     * device and yields an empty list.
     */
    private List<String> getUncreditedDevices(List<String> filteredIds) {
        List<String> uncreditedDevices = new ArrayList<>();
        try {
            List<DeviceWrapper> deviceWrappers = DeviceListManager.getDefault().getList();
            if (deviceWrappers != null && deviceWrappers.size() > 0) {
                for (DeviceWrapper wrapper : deviceWrappers) {
                    if (wrapper != null && !wrapper.isTemporaryDev() && !wrapper.isIPDDNSDev()){
                        DeviceInfo info =  wrapper.getInfo();
                        if (null == info) {
                            continue;
                        }
                        if (filteredIds.contains(info.getEseeid())) {
                            continue;
                        }
                        uncreditedDevices.add(info.getNickname() + " " + info.getEseeid());
                    }

                }
            }
        }catch (Exception e) {
            //获取设备列表异常时将不记录设备信息
        }
        return uncreditedDevices;
    }

    /**
     * Non-numeric or null input returns 0 instead of throwing, so 0 also stands for an unparsable
     * value.
     */
    private long parseLong(String storageStatus) {
        try {
            return Long.parseLong(storageStatus);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Takes the second dash-separated part of accessToken, so "abc-42-x" gives "42". A null or
     * empty token gives an empty string. A token with no dash throws an index exception, which is
     * caught and turned into an empty string. The result is also cached in _userId.
     */
    private String getUserId() {
        try {
            _userId = TextUtils.isEmpty(accessToken) ? "" : accessToken.split("-")[1];
        } catch (IndexOutOfBoundsException e) {
            _userId = "";
            e.printStackTrace();
        }
        return _userId;
    }
}
