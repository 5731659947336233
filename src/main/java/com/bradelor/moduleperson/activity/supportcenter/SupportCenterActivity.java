/*
 * Works out which help or chat page to open for the user's devices, then hands off to it. initData
 * reads the launch extras, and getCompanyWithId resolves which companies own the device ids. It
 * tries, in order, a 24-hour per-device database row, the cached all-device result, the last saved
 * company JSON, and finally the getDeviceBelong request. selectPage groups the result by company:
 * it either fills the expandable list or calls onItemClick directly. onItemClick loads the
 * company's app-service channels, cached per area and company id, and the go* helpers route by
 * platform_source. goCompanyId, area, mSupportCenterList and isSingleCompany are shared across the
 * whole flow, and isSingleCompany decides whether this screen finishes after handing off.
 */
package com.bradelor.moduleperson.activity.supportcenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.SupportCenterExpandAdapter;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivitySupportCenterV2Binding;
import com.bradelor.moduleperson.pojo.CompanyGroud;
import com.bradelor.moduleperson.pojo.DeviceChild;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.helpcenter.AppServiceInfo;
import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;
import com.dalvafen.modulelist.cache.helpcenter.HelpCenterInfoCache;
import com.dalvafen.modulelist.cache.helpcenter.dao.DevicesServiceDao;
import com.dalvafen.modulelist.cache.helpcenter.dao.LastServiceDao;
import com.dalvafen.modulelist.cache.helpcenter.entity.DevicesServiceEntity;
import com.dalvafen.modulelist.cache.helpcenter.entity.LastServiceEntity;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Description ： 帮助中心设备列表
 */
@Route(path = RouterPath.ModulePerson.SupportCenterActivity)
public class SupportCenterActivity extends BaseActivity implements SupportCenterExpandAdapter.ItemClickListener {

    /**
     * Target page key. goKFPage compares its value with GO_URI_TICKET and GO_URI_CHAT, and any
     * other value, including null, leads to goSupportHelpCenterActivity.
     */
    public static final String EXTRA_GO_URI = "go_uri";

    /**
     * Read into goCompanyId. initData overwrites it with the stored last-service id whenever
     * isZendeskMessagePush is true.
     */
    public static final String EXTRA_COMPANY_ID = "company_id";

    /**
     * When true, getCompanyWithId checks the per-device database cache first, and selectPage opens
     * the device's company directly instead of listing companies.
     */
    public static final String EXTRA_IS_MESSAGE_PUSH = "is_message_push";

    /**
     * Only has an effect together with a GO_URI_CHAT go-uri, because isOnlineService requires
     * both.
     */
    public static final String EXTRA_IS_ON_LINE_SERVICE = "is_on_line_service";

    /**
     * When present, getDeviceBelong is queried for this single id instead of the whole device
     * list.
     */
    public static final String EXTRA_ESEEID = "esee_id";

    /**
     * Nested bundle of page options. When it is absent, initData uses the intent's top-level
     * extras instead.
     */
    public static final String EXTRA_EXTRA_BUNDLE = "extra_bundle";

    /**
     * Forces isZendeskMessagePush to true, so the company id comes from the last stored service
     * entry.
     */
    public static final String EXTRA_IS_ZENDESK_PUSH = "is_zendesk_push";

    public static final String GO_URI_TICKET = "HelpCenter_Ticket";

    public static final String GO_URI_CHAT = "HelpCenter_Chat";

    /**
     * Values of AppServiceInfo.DataBean platform_source. Only entries whose platform_type is 1 are
     * ever considered, and PLATFORM_SOURCE_JIVO_SDK falls to the default branch in every switch
     * here.
     */
    private static final int PLATFORM_SOURCE_KF5 = 1;
    /**
     * zendesk source
     */
    private static final int PLATFORM_SOURCE_ZENDESK = 2;
    /**
     * jivo sdk source
     */
    private static final int PLATFORM_SOURCE_JIVO_SDK = 7;
    /**
     * jivo iframe source
     */
    private static final int PLATFORM_SOURCE_JIVO_WEB = 8;
    /**
     * custom knowledge base source
     */
    private static final int PLATFORM_SOURCE_CUSTOM_KNOW = 9;

    /**
     * 24 hours, that is 86,400,000 ms. This is the largest age, by updateTime, that isTimeValid
     * accepts for a cached DevicesServiceEntity.
     */
    private static final long SERVICE_INFO_EXP_TIME = TimeUnit.HOURS.toMillis(24);

    private static final String TAG = "SupportCenterActivity";

    /**
     * Assigned in onCreate and passed to HelpCenterInfoCache.cache() throughout.
     */
    private Context mContext;

    private PersonActivitySupportCenterV2Binding mBinding;

    /**
     * Shows mCompanyGrouds when more than one company group exists, and calls back into
     * onItemClick through ItemClickListener.
     */
    private SupportCenterExpandAdapter mExpandAdapter;

    /**
     * 经由access token生成
     */
    private String _userId;

    /**
     * Recreated on every getCompanyWithId call. onItemClick uses it without a null check, so
     * getCompanyWithId must have run first.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Read in onCreate before initData and refreshed in onNewIntent. When it is empty,
     * getCompanyWithId skips all lookups and opens the older help page.
     */
    private String mAccessToken;

    /**
     * Adapter groups. A group whose first child has company id -1 is inserted at index 0, and
     * every other group is appended.
     */
    private List<CompanyGroud> mCompanyGrouds;

    private List<String> mFilteredIds = new ArrayList<>();

    /**
     * Starts as the launched device id. In online-service mode with no id, initData replaces it
     * with a fixed fallback id.
     */
    private String eseeID;

    private String goUri;

    /**
     * Company whose service is being opened. onItemClick sets it from company_id, it keys the
     * app-service cache, and goKFPage stores it as the service id.
     */
    private String goCompanyId = "";

    /**
     * One inner list per company. When companyNum is below 2, it holds the whole device-belong
     * list as a single group.
     */
    private List<List<SupportCenterInfo.DataBean.DeviceBelongListBean>> mSupportCenterList = new ArrayList<>();

    private boolean _isMessagePush = false;

    private boolean _isZendeskMsgPush = false;

    private boolean _isOnlineService = false;

    /**
     * Working flag inside genSupportCompanyList: false when the group's first non-null child has
     * company id -1, which keeps that group from also being appended.
     */
    private boolean isNoEseeCompany;

    /**
     * Starts true and becomes false only when selectPage shows the multi-company list. While true,
     * the navigation helpers and the failure path of onItemClick finish this activity, because no
     * list remains on screen to return to.
     */
    private boolean isSingleCompany = true;

    /**
     * Keeps the device id exactly as launched, before initData may substitute the fallback.
     */
    private String rawEseeId;

    /**
     * eg. CN/TW
     */
    private String area;

    /**
     * Never null after initData. goKFPage and goOldHelpPageH5 read its is_scan_to_help and
     * extra_action entries.
     */
    private Bundle mExtraBundle;

    /**
     * From the "feedback" extra. When true, handleAppServiceResult goes to goTicketActivity, and
     * goOldHelpPageH5 passes feedback=true on.
     */
    private boolean mFeedBack;

    /**
     * The token is read before initData because initData ends in getCompanyWithId, which needs it.
     * initView runs first because selectPage writes to the adapter and the binding views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivitySupportCenterV2Binding.inflate(getLayoutInflater());
        // The title-bar include lives inside the same root view, so it is bound from that root
        // rather than inflated separately.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());
        mContext = this;
        mAccessToken = UserCache.getInstance().getAccessToken();
        initView();
        initData();
    }

    /**
     * Refreshes only the token. The new intent's extras are not read again and no reload is
     * started.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mAccessToken = UserCache.getInstance().getAccessToken();
    }

    /**
     * Sets GO_URI_CHAT together with the online flag so that isOnlineService() holds. It also
     * writes the id into the caller's bundle under "esee_id", so extra_bundle must be non-null.
     */
    public static Intent intentOnlineService(Context context, String eseeID, Bundle extra_bundle) {
        Intent intent = new Intent(context, SupportCenterActivity.class);
        intent.putExtra(EXTRA_GO_URI, SupportCenterActivity.GO_URI_CHAT);
        intent.putExtra(EXTRA_ESEEID, eseeID);
        extra_bundle.putString("esee_id", eseeID);
        intent.putExtra(EXTRA_IS_ON_LINE_SERVICE, true);
        intent.putExtra(EXTRA_EXTRA_BUNDLE, extra_bundle);
        return intent;
    }

    /**
     * Packs the message options into a fresh bundle and delegates to the bundle overload.
     */
    public static Intent intentOnlineService(Context context, String eseeID, String extraMessage, boolean isSendMessage, boolean isSendMessageWithoutDeviceInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_msg", extraMessage);
        bundle.putBoolean("is_send_message", isSendMessage);
        bundle.putBoolean("is_send_without_device_info", isSendMessageWithoutDeviceInfo);
        return intentOnlineService(context, eseeID, bundle);
    }

    /**
     * Same as the five-argument form, with isSendMessageWithoutDeviceInfo set to false.
     */
    public static Intent intentOnlineService(Context context, String eseeID, String extraMessage, boolean isSendMessage) {
        return intentOnlineService(context, eseeID, extraMessage, isSendMessage, false);
    }

    /**
     * Carries no device id. With isZendeskMsg true, or with GO_URI_CHAT and an empty companyId,
     * initData replaces the company id with the last stored service id.
     */
    public static Intent intentMessagePush(Context context, String companyId, String goUri, boolean isZendeskMsg) {
        Intent intent = new Intent(context, SupportCenterActivity.class);
        intent.putExtra(EXTRA_GO_URI, goUri);
        intent.putExtra(EXTRA_IS_MESSAGE_PUSH, true);
        intent.putExtra(EXTRA_COMPANY_ID, companyId);
        intent.putExtra(EXTRA_IS_ZENDESK_PUSH, isZendeskMsg);
        return intent;
    }

    /**
     * Plain entry with no go-uri and no device. Every device in the list is resolved, and goKFPage
     * takes the goSupportHelpCenterActivity branch.
     */
    public static Intent intent(Context context) {
        return intent(context, null, null);
    }

    /**
     * Either argument may be null. A null eseeID makes getCompanyWithId gather ids from
     * DeviceListManager.
     */
    public static Intent intent(Context context, String uri, String eseeID) {
        Intent intent = new Intent(context, SupportCenterActivity.class);
        intent.putExtra(EXTRA_GO_URI, uri);
        intent.putExtra(EXTRA_ESEEID, eseeID);
        return intent;
    }

    /**
     * Writes every supported extra, including both push flags and the nested bundle, in a single
     * intent.
     */
    private static Intent intent(Context context, String uri, String eseeID, boolean isMessagePush, boolean isOnlineService, boolean isZendeskMsgPush, Bundle extra_bundle) {
        Intent intent = new Intent(context, SupportCenterActivity.class);
        intent.putExtra(EXTRA_GO_URI, uri);
        intent.putExtra(EXTRA_IS_MESSAGE_PUSH, isMessagePush);
        intent.putExtra(EXTRA_IS_ON_LINE_SERVICE, isOnlineService);
        intent.putExtra(EXTRA_ESEEID, eseeID);
        intent.putExtra(EXTRA_EXTRA_BUNDLE, extra_bundle);
        intent.putExtra(EXTRA_IS_ZENDESK_PUSH, isZendeskMsgPush);
        return intent;
    }

    private void initData() {
        // A custom style whose line is enabled and has a non-empty URL short-circuits everything.
        // The custom knowledge page opens with a fixed desktop-browser user-agent string, and the
        // activity finishes before any extra is read.
        JAMe jaMe = JAODMManager.mJAODMManager.getJaMe();
        JAMe.SunChanCustomStyle sunChanCustomStyle = jaMe.getSunChanCustomStyle();
        if (sunChanCustomStyle != null && sunChanCustomStyle.isLineEnable()) {
            String customUrl = sunChanCustomStyle.getLineURL();
            if(!TextUtils.isEmpty(customUrl)) {
                RouterUtil.build("/ModulePerson/CustomKnowledgeActivity")
                        .withString("custom_knowledge_web_url", customUrl)
                        .withString("bundle_user_agent_string", "Mozilla/5.0 (Windows NT 6.1; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/43.0.2357.134 Safari/537.36")
                        .navigation();
                finish();
                return;
            }
        }
        // Read by literal key. This is the same key that goOldHelpPageH5 writes for the page it
        // opens.
        mFeedBack = getIntent().getBooleanExtra("feedback", false);
        rawEseeId = eseeID = getIntent().getStringExtra(EXTRA_ESEEID);
        goUri = getIntent().getStringExtra(EXTRA_GO_URI);
        goCompanyId = getIntent().getStringExtra(EXTRA_COMPANY_ID);
        _isMessagePush = getIntent().getBooleanExtra(EXTRA_IS_MESSAGE_PUSH, false);
        _isOnlineService = getIntent().getBooleanExtra(EXTRA_IS_ON_LINE_SERVICE, false);
        _isZendeskMsgPush = getIntent().getBooleanExtra(EXTRA_IS_ZENDESK_PUSH, false);
        mExtraBundle = getIntent().getBundleExtra(EXTRA_EXTRA_BUNDLE);
        // Country code of the resources locale, for example "CN" for zh_CN. It selects the
        // nickname language and is part of both the app-service request and its cache key.
        area = getResources().getConfiguration().locale.getCountry();

        // Two fallbacks make mExtraBundle non-null. First the top-level extras stand in, so
        // callers can pass is_scan_to_help directly; then an empty bundle is used.
        if (mExtraBundle == null) {
            mExtraBundle = getIntent().getExtras();
        }
        if (mExtraBundle == null) {
            mExtraBundle = new Bundle();
        }
        // Only in online-service mode does a missing device id get the fixed fallback id, so that
        // a device lookup still happens.
        if (isOnlineService()) {
            if (TextUtils.isEmpty(eseeID)) {
                eseeID = "1000000000";
            }
        }
        // Looks up the entry that goKFPage stored with SUPPORT_SDK_ZENDESK for this token's user.
        // When there is none, goCompanyId becomes "".
        if (isZendeskMessagePush()) {
            LastServiceDao dao = LastServiceDao.getInstance(this);
            LastServiceEntity entity = dao.query(getTokenUserId(), LastServiceDao.SUPPORT_SDK_ZENDESK);
            goCompanyId = entity == null ? "" : entity.getServiceId();
        }
        getCompanyWithId();
    }

    private void initView() {
        View backView = findViewById(R.id.common_title_back_fl);
        backView.setOnClickListener(v -> {
            finish();
        });
        // In right-to-left locales the back arrow is rotated 180 degrees so it points the right
        // way.
        int layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            backView.setRotation(180F);
        }
        setThemeTitle(SrcStringManager.SRC_addDevice_choose);
        mCommonIncludeBinding.commonTitleBgFl.setBackgroundColor(getResources().getColor(R.color.src_c4));
        mExpandAdapter = new SupportCenterExpandAdapter(this);
        mExpandAdapter.setItemClickListener(this);
        mBinding.expandableListView.setAdapter(mExpandAdapter);
        // The list view takes a layout manager, so it is a RecyclerView; a vertical
        // LinearLayoutManager stacks the company groups.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mBinding.expandableListView.setLayoutManager(manager);
        mBinding.promptTv.setText(SrcStringManager.SRC_devicesetting_device_below_for_help);
        mBinding.networkTipsTv.setText(SrcStringManager.SRC_addDevice_network_failure);
        mBinding.reloadTv.setText(SrcStringManager.SRC_me_cloudStore_reload);
        // Reload simply reruns getCompanyWithId, which is reached from the no-data panel shown
        // after a failed request.
        mBinding.reloadTv.setOnClickListener(view -> onClickReload());
    }

    private void getCompanyWithId() {
        // A new dialog is created on each call so that a reload has one to show.
        mLoadingDialog = new LoadingDialog(this);
        if (TextUtils.isEmpty(mAccessToken)) {
            // show old help page
            goOldHelpPageH5(true);
            return;
        }
        // 检查缓存
        String companyMessage;
        // Only push and online-service launches use the per-device database row. For example, a
        // row written 25 hours ago differs by 90,000,000 ms, which exceeds 86,400,000, so the
        // request falls through to the network.
        if (isOnlineService() || isMessagePush()) {
            DevicesServiceDao dao = DevicesServiceDao.getInstance(this);
            DevicesServiceEntity query = dao.queryByEseeId(getTokenUserId(), eseeID);
            if (query != null && isTimeValid(query.getUpdateTime())) {
                SupportCenterInfo.DataBean data = JAGson.getInstance()
                        .fromJson(query.getJson(), SupportCenterInfo.DataBean.class);
                selectPage(data);
                return;
            }
        }
        // With a known device the request body is a one-element JSON array, for example ["123"].
        if (!TextUtils.isEmpty(eseeID)) {
            List<String> data = new ArrayList<>();
            data.add(eseeID);
            companyMessage = JAGson.getInstance().toJson(data);
        } else {
            List<String> eseeIDList = getIDCollection();
            SupportCenterInfo.DataBean lastData = HelpCenterInfoCache.getInstance().cache(mContext)
                    .getAllDeviceCompanyInfo();
            // The cached all-device result is reused only when it covers the current ids with
            // equal sizes. For example, cached [A,B] against current [B,A] is reused, while [A,B]
            // against [A,C] triggers a new request.
            if (lastData != null) {
                List<String> companyEseeIds = new ArrayList<>();
                List<SupportCenterInfo.DataBean.DeviceBelongListBean> deviceBelongList = lastData.getDeviceBelongList();
                for (SupportCenterInfo.DataBean.DeviceBelongListBean bean : deviceBelongList) {
                    companyEseeIds.add(bean.getEseeid());
                }
                if (eseeIDList.size() == companyEseeIds.size() && companyEseeIds.containsAll(eseeIDList)) {
                    selectPage(lastData);
                    return;
                }
            }
            // With no usable devices, the group saved by handleAppServiceResult is parsed back
            // with a Gson TypeToken. Parse failures leave list null, and a non-empty list goes
            // straight to onItemClick without any request.
            if (eseeIDList.isEmpty()) {
                // 如果设备列表为空，查询最后一次客服接口
                String json = UserCache.getInstance().getLastCompanyMsg();
                List<SupportCenterInfo.DataBean.DeviceBelongListBean> list = null;
                try {
                    list = JAGson.getInstance()
                            .fromJson(json, new TypeToken<List<SupportCenterInfo.DataBean.DeviceBelongListBean>>() {
                            }.getType());
                } catch (Exception ignored) {

                }
                if (list != null && list.size() > 0) {
                    onItemClick(0, list);
                    return;
                }
                // Nothing usable was cached, so the request is sent for the fixed fallback id
                // instead of an empty array.
                eseeIDList.add("1000000000");
            }
            companyMessage = JAGson.getInstance().toJson(eseeIDList);
        }

        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        // Any network UI work is wrapped in runOnUiThread. Ack "200" caches the data under eseeID
        // and continues in selectPage. Ack "588" opens the older help page. Any other ack only
        // dismisses the dialog.
        OpenAPIManager.getInstance().getDeviceController()
                .getDeviceBelong(mAccessToken, companyMessage, SupportCenterInfo.class,
                        new JAResultListener<Integer, SupportCenterInfo>() {
                            @Override
                            public void onResultBack(Integer statusCode, SupportCenterInfo supportCenterInfo, IOException e) {
                                runOnUiThread(() -> mLoadingDialog.dismiss());
                                if (statusCode > 0 && supportCenterInfo != null) {
                                    if ("200".equals(supportCenterInfo.getAck())) {
                                        // 设备厂商信息缓存
                                        HelpCenterInfoCache.getInstance().cache(mContext).setDeviceCompanyInfo(eseeID, supportCenterInfo.getData());
                                        selectPage(supportCenterInfo.getData());
                                    } else if ("588".equals(supportCenterInfo.getAck())) {
                                        goOldHelpPageH5(isSingleCompany);
                                    }
                                } else {
                                    runOnUiThread(() -> {
                                        mBinding.supportCenterLl.setVisibility(View.VISIBLE);
                                        mBinding.noDadaLl.setVisibility(View.VISIBLE);
                                        mBinding.supportContentLl.setVisibility(View.GONE);
                                    });
                                }
                            }
                        });
    }

    /**
     * Builds the request ids from the device list. Null, temporary and IP/DDNS devices are
     * skipped, as are those without info. An exception returns whatever was collected up to that
     * point.
     */
    private List<String> getIDCollection() {
        List<String> eseeIDList = new ArrayList<>();
        try {
            List<DeviceWrapper> deviceWrapList = DeviceListManager.getDefault().getList();
            if(deviceWrapList != null && deviceWrapList.size() > 0) {
                for(DeviceWrapper deviceWrapper : deviceWrapList) {
                    if(deviceWrapper == null || deviceWrapper.isTemporaryDev() || deviceWrapper.isIPDDNSDev()) {
                        continue;
                    }
                    DeviceInfo info = deviceWrapper.getInfo();
                    if(info == null) {
                        continue;
                    }
                    eseeIDList.add(info.getEseeid());
                }
            }
        } catch (Exception ignored) {
        }
        return eseeIDList;
    }

    /**
     * Produces "nickname eseeid" strings, for example "Door 123", for listed devices whose id is
     * not in expectedIDs. It uses the same skips and the same exception handling as
     * getIDCollection.
     */
    private List<String> getUncreditedDevices(List<String> expectedIDs) {
        List<String> eseeIDList = new ArrayList<>();
        try {
            List<DeviceWrapper> deviceWrapList = DeviceListManager.getDefault().getList();
            if(deviceWrapList != null && deviceWrapList.size() > 0) {
                for(DeviceWrapper deviceWrapper : deviceWrapList) {
                    if(deviceWrapper == null || deviceWrapper.isTemporaryDev() || deviceWrapper.isIPDDNSDev()) {
                        continue;
                    }
                    DeviceInfo info = deviceWrapper.getInfo();
                    if(info == null || expectedIDs.contains(info.getEseeid())) {
                        continue;
                    }
                    eseeIDList.add(info.getNickname() + " " + info.getEseeid());
                }
            }
        } catch (Exception ignored) {
        }
        return eseeIDList;
    }


    /**
     * A null result or an empty device-belong list returns without touching mSupportCenterList or
     * mCompanyGrouds.
     */
    private void genSupportCompanyList(SupportCenterInfo.DataBean dataBean) {
        if (dataBean == null) {
            return;
        }
        List<SupportCenterInfo.DataBean.DeviceBelongListBean> deviceBelongList = dataBean.getDeviceBelongList();
        if (deviceBelongList == null || deviceBelongList.isEmpty()) {
            return;
        }
        mFilteredIds.clear();
        for (SupportCenterInfo.DataBean.DeviceBelongListBean bean : deviceBelongList) {
            if (TextUtils.isEmpty(bean.getEseeid())) {
                mFilteredIds.add(bean.getEseeid());
            }
        }
        // The count is stored in UserCache for other screens, and onDestroy resets it to 0.
        int companyNum = dataBean.getCompanyNum();
        UserCache.getInstance().setCompanyNum(companyNum);
        // With fewer than two companies the whole list becomes one group and mCompanyGrouds is not
        // built, which matches selectPage skipping the list in that case.
        if (companyNum < 2) {
            mSupportCenterList.add(deviceBelongList);
            return;
        }
        // SparseArray keeps its keys sorted, so valueAt walks the companies in ascending id order.
        // For example, ids 7, -1, 3 give the groups -1, 3, 7.
        SparseArray<List<SupportCenterInfo.DataBean.DeviceBelongListBean>> principalCompanyId$companys = new SparseArray<>();
        List<SupportCenterInfo.DataBean.DeviceBelongListBean> what;
        for (SupportCenterInfo.DataBean.DeviceBelongListBean bean : deviceBelongList) {
            what = principalCompanyId$companys.get(bean.getCompany_id());
            if (what == null) {
                what = new ArrayList<>();
                principalCompanyId$companys.put(bean.getCompany_id(), what);
            }
            // The server row's device name is replaced by the local nickname when the device list
            // has one.
            DeviceWrapper deviceWrapper = DeviceListManager.getDefault().findDevice(bean.getEseeid());
            if (deviceWrapper != null && deviceWrapper.getInfo() != null && deviceWrapper.getInfo().getNickname() != null)
                bean.setDeviceName(deviceWrapper.getInfo().getNickname());
            what.add(bean);
        }
        for (int i = 0; i < principalCompanyId$companys.size(); i++) {
            mSupportCenterList.add(principalCompanyId$companys.valueAt(i));
        }
        isNoEseeCompany = true;
        mCompanyGrouds = new ArrayList<>();
        for (List<SupportCenterInfo.DataBean.DeviceBelongListBean> forEachCompanys : mSupportCenterList) {
            if (forEachCompanys == null) {
                continue;
            }
            CompanyGroud companyGroud = new CompanyGroud();
            companyGroud.setDeviceNum(forEachCompanys.size());
            companyGroud.setCompanyList(forEachCompanys);
            List<DeviceChild> chlidList = new ArrayList<>();
            for (SupportCenterInfo.DataBean.DeviceBelongListBean who : forEachCompanys) {
                if (who == null) {
                    continue;
                }
                int companyId = who.getCompany_id();
                String companyNickName = getCompanyNickName(who);
                DeviceChild deviceChild = new DeviceChild();
                deviceChild.setCompanyId(companyId);
                deviceChild.setDeviceId(who.getEseeid());
                deviceChild.setDeviceName(who.getDeviceName());
                // The company name is set once per child, so the last non-null child's name is the
                // one kept. All children share the same company id.
                if (TextUtils.isEmpty(companyNickName)) {
                    companyNickName = who.getCompany_name();
                }
                companyGroud.setCompanyName(companyNickName);
                chlidList.add(deviceChild);
            }
            companyGroud.setChlidList(chlidList);
            // Only the first non-null child is checked, via the break. A -1 company is pushed to
            // the front, and the other groups are appended after it.
            for (DeviceChild child : chlidList) {
                if (child == null) {
                    continue;
                }
                if (child.getCompanyId() == -1) {
                    isNoEseeCompany = false;
                    mCompanyGrouds.add(0, companyGroud);
                } else {
                    isNoEseeCompany = true;
                }
                break;
            }
            if (isNoEseeCompany) {
                mCompanyGrouds.add(companyGroud);
            }
        }
    }

    /**
     * May run on the request callback thread. genSupportCompanyList runs directly, and every view
     * change below goes through runOnUiThread.
     */
    private void selectPage(SupportCenterInfo.DataBean dataBean) {
        genSupportCompanyList(dataBean);
        // 在线客服或推送时直接打开指定设备所属厂商
        if (isOnlineService() || isMessagePush()) {
            // The group containing the requested device is opened directly. The labelled break
            // stops both loops at the first match.
            if (!TextUtils.isEmpty(eseeID)) {
                List<SupportCenterInfo.DataBean.DeviceBelongListBean> who = null;
                labelGO:
                for (List<SupportCenterInfo.DataBean.DeviceBelongListBean> companys : mSupportCenterList) {
                    for (SupportCenterInfo.DataBean.DeviceBelongListBean bean : companys) {
                        if (TextUtils.equals(eseeID, String.valueOf(bean.getEseeid()))) {
                            who = companys;
                            break labelGO;
                        }
                    }
                }
                if (who != null) {
                    List<SupportCenterInfo.DataBean.DeviceBelongListBean> finalWho = who;
                    runOnUiThread(() -> onItemClick(0, finalWho));
                } else {
                    // 在Service-Device列表中找不到设备
                    Intent intent = new Intent(this, SupportCenterActivity.class);
                    startActivity(intent);
                    finish();
                }
                return;
            }
        }

        runOnUiThread(() -> {
            // More than one group fills the list and marks this as multi-company. Exactly one
            // group opens directly. No group happens only when genSupportCompanyList returned
            // early, and then the older help page opens.
            if (mSupportCenterList.size() > 1) {
                mBinding.supportCenterLl.setVisibility(View.VISIBLE);
                mBinding.supportContentLl.setVisibility(View.VISIBLE);
                mBinding.noDadaLl.setVisibility(View.GONE);
                mExpandAdapter.setCompanyList(mCompanyGrouds);
                isSingleCompany = false;
            } else {
                isSingleCompany = true;
                mBinding.supportCenterLl.setVisibility(View.GONE);
                if (mSupportCenterList.isEmpty()) {
                    goOldHelpPageH5(true);
                    return;
                }
                onItemClick(0, mSupportCenterList.get(0));
            }
        });
    }

    void onClickReload() {
        getCompanyWithId();
    }

    @Override
    public void onItemClick(int groupPosition, List<SupportCenterInfo.DataBean.DeviceBelongListBean> supportData) {
        // The company is taken from the group's first entry, so supportData must be non-empty,
        // since get(0) throws on an empty list. A null first entry does nothing.
        SupportCenterInfo.DataBean.DeviceBelongListBean dataBean = supportData.get(0);
        if (dataBean == null) {
            return;
        }
        goCompanyId = String.valueOf(dataBean.getCompany_id());
        UserCache.getInstance().setCompanyId(dataBean.getCompany_id());

        UserCache.getInstance().setCompanyName(dataBean.getCompany_name());
        String finalCompanyNickName = getCompanyNickName(dataBean);
        if (TextUtils.isEmpty(finalCompanyNickName)) {
            finalCompanyNickName = dataBean.getCompany_name();
        }
        // 检查app客服渠道缓存
        AppServiceInfo appServiceInfo = HelpCenterInfoCache.getInstance().cache(mContext).getAppServiceInfo(area, goCompanyId);

        if (appServiceInfo != null) {
            handleAppServiceResult(appServiceInfo.getData(), finalCompanyNickName, supportData);
            return;
        }

        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        // finalCompanyNickName is reassigned above, so an unchanged copy is needed for the
        // anonymous listener to capture.
        String finalCompanyNickName1 = finalCompanyNickName;
        OpenAPIManager.getInstance().getDeviceController()
                .getAppService(mAccessToken, dataBean.getCompany_id(), area, AppServiceInfo.class,
                        new JAResultListener<Integer, AppServiceInfo>() {
                            @Override
                            public void onResultBack(Integer statusCode, AppServiceInfo appServiceInfo, IOException e) {

                                runOnUiThread(() -> mLoadingDialog.dismiss());
                                Log.i(TAG, "onResultBack: " + appServiceInfo);
                                // Success needs a positive status, ack "200" and non-null data.
                                // Only then is the result cached, and the go* helpers read it back
                                // from that cache.
                                if (statusCode > 0 && appServiceInfo != null && "200".equals(appServiceInfo.getAck()) && appServiceInfo.getData() != null) {
                                    // 厂商设备客户渠道缓存
                                    HelpCenterInfoCache.getInstance().cache(SupportCenterActivity.this).saveAppServiceInfo(area, goCompanyId, appServiceInfo);
                                    handleAppServiceResult(appServiceInfo.getData(), finalCompanyNickName1, supportData);
                                } else {
                                    runOnUiThread(() -> {
                                        JAToast.show(SupportCenterActivity.this, SrcStringManager.SRC_cloud_network_anomalies);
                                        // In single-company mode the list is hidden, so the screen
                                        // finishes instead of leaving the user on an empty page.
                                        if (isSingleCompany) {
                                            finish();
                                        }
                                    });
                                }
                            }
                        });
    }

    /**
     * The nickname language follows area: "CN" gives name_cn, "TW" gives name_tw, and anything
     * else, for example "HK", gives name_en. An empty result falls back to company_name and then
     * to "", so it never returns null.
     */
    private String getCompanyNickName(SupportCenterInfo.DataBean.DeviceBelongListBean supportData) {
        SupportCenterInfo.DataBean.DeviceBelongListBean.CompanyNickName company_nickname = supportData.getCompany_nickname();
        String finalCompanyNickName = null;
        if (company_nickname != null) {
            if ("CN".equals(area)) {
                finalCompanyNickName = company_nickname.getName_cn();
            } else if ("TW".equals(area)) {
                finalCompanyNickName = company_nickname.getName_tw();
            } else {
                finalCompanyNickName = company_nickname.getName_en();
            }
        }
        if (TextUtils.isEmpty(finalCompanyNickName)) {
            finalCompanyNickName = supportData.getCompany_name();
        }
        return TextUtils.isEmpty(finalCompanyNickName) ? "" : finalCompanyNickName;
    }

    /**
     * Returns early when the activity is already finishing, since a late callback must not
     * navigate. Only the first entry with platform_type 1 is used. If there is none, the older
     * help page opens.
     */
    private void handleAppServiceResult(List<AppServiceInfo.DataBean> list, String finalCompanyNickName1, List<SupportCenterInfo.DataBean.DeviceBelongListBean> supportData) {
        if (isFinishing()) {
            return;
        }
        boolean isSupportKF5 = false;
        for (AppServiceInfo.DataBean support : list) {
            if (support.getPlatform_type() != 1) {
                continue;
            }
            if (mFeedBack) {
                goTicketActivity(supportData, support, finalCompanyNickName1);
            } else {
                // Saves the chosen group as JSON. getCompanyWithId replays it through onItemClick
                // when the device list is empty.
                String json = JAGson.getInstance().toJson(supportData);
                UserCache.getInstance().setLastCompanyMsg(json);
                goKFPage(supportData, support, finalCompanyNickName1);
            }
            isSupportKF5 = true;
            break;
        }
        if (!isSupportKF5) {
            goOldHelpPageH5(isSingleCompany);
        }
    }

    private void goKFPage(final List<SupportCenterInfo.DataBean.DeviceBelongListBean> supportData, final AppServiceInfo.DataBean support, final String finalCompanyNickName1) {
        if (isFinishing()) {
            return;
        }
        // Dispatches on goUri first and then records the service. The scan-to-help NVR-reset case
        // returns early, so that path stores no LastServiceEntity.
        runOnUiThread(() -> {
            Log.d(TAG, "goKFPage: " + goUri);
            if (GO_URI_TICKET.equals(goUri)) {
                goTicketActivity(supportData, support, finalCompanyNickName1);
            } else if (GO_URI_CHAT.equals(goUri)) {
                if (mExtraBundle.getBoolean("is_scan_to_help") && TextUtils.equals(mExtraBundle.getString("extra_action"), "send_ask_reset_nvr")) {
                    goResetNVRHelpPage(supportData, support, finalCompanyNickName1);
                    return;
                }
                goChatActivity(supportData, support, finalCompanyNickName1);
            } else {
                goSupportHelpCenterActivity(supportData, support, finalCompanyNickName1);
            }
            {
                // The record written here is what initData reads back for push launches. Its
                // supportSdk is 0 for PLATFORM_SOURCE_KF5, SUPPORT_SDK_ZENDESK for
                // PLATFORM_SOURCE_ZENDESK and SUPPORT_SDK_NONE otherwise, and it is keyed by this
                // token's user.
                LastServiceDao lastServiceDao = LastServiceDao.getInstance(this);
                LastServiceEntity lastServiceEntity = new LastServiceEntity();
                UserCache.getInstance().setCompanyNickName(finalCompanyNickName1);
                if (support.getPlatform_source() == PLATFORM_SOURCE_KF5) {
                    lastServiceEntity.setSupportSdk(0);
                } else if (support.getPlatform_source() == PLATFORM_SOURCE_ZENDESK) {
                    lastServiceEntity.setSupportSdk(LastServiceDao.SUPPORT_SDK_ZENDESK);
                } else {
                    lastServiceEntity.setSupportSdk(LastServiceDao.SUPPORT_SDK_NONE);
                }
                lastServiceEntity.setServiceId(goCompanyId);
                lastServiceEntity.setServiceName(finalCompanyNickName1);
                lastServiceEntity.setUserId(getTokenUserId());
                lastServiceEntity.setJson(JAGson.getInstance().toJson(support));
                lastServiceDao.put(lastServiceEntity);
            }
        });
    }

    /**
     * Returns 0 for text that does not parse and for null, because Long.parseLong throws
     * NumberFormatException for both. For example, "42" gives 42 and "abc" gives 0.
     */
    private long parseLong(String companyId) {
        long limit = 0;
        try {
            limit = Long.parseLong(companyId);
        } catch (NumberFormatException ignored) {
        }
        return limit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog from outliving its window. The company count stored by
        // genSupportCompanyList is cleared as this screen goes away.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        UserCache.getInstance().setCompanyNum(0);
    }

    /**
     * Both PLATFORM_SOURCE_KF5 and PLATFORM_SOURCE_ZENDESK go to the older help page. For the web
     * sources, the entry list is read again from the cache that onItemClick filled, and a custom
     * knowledge URL is preferred, with the chat URL as its bottom link, over the chat URL alone.
     */
    private void goChatActivity(final List<SupportCenterInfo.DataBean.DeviceBelongListBean> supportData, final AppServiceInfo.DataBean support, final String finalCompanyNickName1) {
        runOnUiThread(() -> {
            switch (support.getPlatform_source()) {
                case PLATFORM_SOURCE_KF5:
                    goOldHelpPageH5(isSingleCompany);
                    break;
                case PLATFORM_SOURCE_ZENDESK:
                    goOldHelpPageH5(isSingleCompany);
                    break;
                case PLATFORM_SOURCE_JIVO_WEB:
                case PLATFORM_SOURCE_CUSTOM_KNOW:
                    AppServiceInfo appServiceInfo = HelpCenterInfoCache.getInstance().cache(mContext).getAppServiceInfo(area, goCompanyId);
                    if (appServiceInfo != null) {
                        String jivoUrl = getPlatformReqUrlBySource(PLATFORM_SOURCE_JIVO_WEB, appServiceInfo);
                        String costomKnowUrl = getPlatformReqUrlBySource(PLATFORM_SOURCE_CUSTOM_KNOW, appServiceInfo);
                        if (!TextUtils.isEmpty(costomKnowUrl)) {
                            goCustomKnowledgePage(costomKnowUrl, jivoUrl);
                        } else if (!TextUtils.isEmpty(jivoUrl)) {
                            goJivoChatPage(jivoUrl);
                        } else {
                            goOldHelpPageH5(isSingleCompany);
                        }
                    } else {
                        goOldHelpPageH5(isSingleCompany);
                    }
                    break;
                default:
                    goOldHelpPageH5(isSingleCompany);
                    break;
            }
        });
    }

    /**
     * Same routing as goChatActivity, but it runs on the caller's thread without runOnUiThread. In
     * feedback mode that thread is whichever one called handleAppServiceResult.
     */
    private void goTicketActivity(final List<SupportCenterInfo.DataBean.DeviceBelongListBean> supportData, final AppServiceInfo.DataBean support, final String finalCompanyNickName1) {
        switch (support.getPlatform_source()) {
            case PLATFORM_SOURCE_KF5:
                goOldHelpPageH5(isSingleCompany);
                break;
            case PLATFORM_SOURCE_ZENDESK:
                goOldHelpPageH5(isSingleCompany);
                break;
            case PLATFORM_SOURCE_JIVO_WEB:
            case PLATFORM_SOURCE_CUSTOM_KNOW:
                AppServiceInfo appServiceInfo = HelpCenterInfoCache.getInstance().cache(mContext).getAppServiceInfo(area, goCompanyId);
                if (appServiceInfo != null) {
                    String jivoUrl = getPlatformReqUrlBySource(PLATFORM_SOURCE_JIVO_WEB, appServiceInfo);
                    String costomKnowUrl = getPlatformReqUrlBySource(PLATFORM_SOURCE_CUSTOM_KNOW, appServiceInfo);
                    if (!TextUtils.isEmpty(costomKnowUrl)) {
                        goCustomKnowledgePage(costomKnowUrl, jivoUrl);
                    } else if (!TextUtils.isEmpty(jivoUrl)) {
                        goJivoChatPage(jivoUrl);
                    } else {
                        goOldHelpPageH5(isSingleCompany);
                    }
                } else {
                    goOldHelpPageH5(isSingleCompany);
                }
                break;
            default:
                goOldHelpPageH5(isSingleCompany);
                break;

        }
    }

    /**
     * Routing used when goUri is neither ticket nor chat. It is identical to goTicketActivity's
     * switch.
     */
    private void goSupportHelpCenterActivity(final List<SupportCenterInfo.DataBean.DeviceBelongListBean> supportData, final AppServiceInfo.DataBean support, final String finalCompanyNickName1) {
        switch (support.getPlatform_source()) {
            case PLATFORM_SOURCE_KF5:
                goOldHelpPageH5(isSingleCompany);
                break;
            case PLATFORM_SOURCE_ZENDESK:
                goOldHelpPageH5(isSingleCompany);
                break;
            case PLATFORM_SOURCE_JIVO_WEB:
            case PLATFORM_SOURCE_CUSTOM_KNOW:
                AppServiceInfo appServiceInfo = HelpCenterInfoCache.getInstance().cache(mContext).getAppServiceInfo(area, goCompanyId);
                if (appServiceInfo != null) {
                    String jivoUrl = getPlatformReqUrlBySource(PLATFORM_SOURCE_JIVO_WEB, appServiceInfo);
                    String costomKnowUrl = getPlatformReqUrlBySource(PLATFORM_SOURCE_CUSTOM_KNOW, appServiceInfo);
                    if (!TextUtils.isEmpty(costomKnowUrl)) {
                        goCustomKnowledgePage(costomKnowUrl, jivoUrl);
                    } else if (!TextUtils.isEmpty(jivoUrl)) {
                        goJivoChatPage(jivoUrl);
                    } else {
                        goOldHelpPageH5(isSingleCompany);
                    }
                } else {
                    goOldHelpPageH5(isSingleCompany);
                }
                break;
            default:
                goOldHelpPageH5(isSingleCompany);

                break;
        }
    }

    /**
     * The activity finishes only in single-company mode, so back from the chat page returns to the
     * company list when one is shown.
     */
    private void goJivoChatPage(String jivoUrl) {
        RouterUtil.build("/ModulePerson/JivoChatActivity")
                .withString("jivo_web_url", jivoUrl)
                .navigation();
        if (isSingleCompany && !isFinishing()) {
            finish();
        }
    }

    /**
     * jivoUrl may be "" when the company has no matching web-chat entry; it is passed on
     * unchanged.
     */
    private void goCustomKnowledgePage(String customKnowUrl, String jivoUrl) {
        RouterUtil.build("/ModulePerson/CustomKnowledgeActivity")
                .withString("custom_knowledge_web_url", customKnowUrl)
                .withString("bottom_kefu_web_url", jivoUrl)
                .navigation();
        if (isSingleCompany && !isFinishing()) {
            finish();
        }
    }

    private void goOldHelpPageH5(boolean isFinish) {
        // When the enabled style is present, its getSalesmartlyURL value is used, falling back to
        // getJivoChatURL, and opened through goJivoChatPage. That helper may already have finished
        // the activity, hence the isFinishing check.
        JAMe jaMe = JAODMManager.mJAODMManager.getJaMe();
        JAMe.ARCCTVStyle arcctvStyle = jaMe.getARCCTVStyle();
        if (arcctvStyle != null && arcctvStyle.isEnable()) {
            String url = arcctvStyle.getSalesmartlyURL();
            if (TextUtils.isEmpty(url)) {
                url = arcctvStyle.getJivoChatURL();
            }
            goJivoChatPage(url);
            if (isFinish && !isFinishing()) {
                finish();
            }
            return;
        }
        // Otherwise the help-and-feedback page opens. nvr_scan_help is set only for a scan-to-help
        // launch whose extra_action is send_ask_reset_nvr.
        Bundle bundle = new Bundle();
        bundle.putBoolean("newhelpandfeedback", false);
        if (mFeedBack) {
            bundle.putBoolean("feedback", true);
        }
        if (mExtraBundle.getBoolean("is_scan_to_help") && TextUtils.equals(mExtraBundle.getString("extra_action"), "send_ask_reset_nvr")) {
            bundle.putBoolean("nvr_scan_help", true);
        }
        RouterUtil.build("/ModulePerson/HelpAndFeedBackActivity")
                .with(bundle)
                .navigation();
        if (isFinish) {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    /**
     * PLATFORM_SOURCE_KF5 goes through goChatActivity, which for that source also ends in the
     * older help page. Every other source opens it with finish forced to true.
     */
    private void goResetNVRHelpPage(final List<SupportCenterInfo.DataBean.DeviceBelongListBean> supportData, final AppServiceInfo.DataBean support, final String finalCompanyNickName1) {
        switch (support.getPlatform_source()) {
            case PLATFORM_SOURCE_KF5:
                goChatActivity(supportData, support, finalCompanyNickName1);
                break;
            case PLATFORM_SOURCE_ZENDESK:
                goOldHelpPageH5(true);
                break;
            default:
                goOldHelpPageH5(true);
                break;

        }
    }

    public boolean isMessagePush() {
        return _isMessagePush;
    }

    /**
     * Both parts are needed. For example, the online flag with a null goUri gives false, so the
     * fallback id and the direct open do not apply.
     */
    public boolean isOnlineService() {
        return _isOnlineService && GO_URI_CHAT.equals(goUri);
    }

    /**
     * && binds tighter than ||, so this reads (GO_URI_CHAT and empty company id) or the explicit
     * push flag.
     */
    private boolean isZendeskMessagePush() {
        return GO_URI_CHAT.equals(goUri) && TextUtils.isEmpty(goCompanyId)
                || _isZendeskMsgPush;
    }

    // the user id is the second "-" separated part of the access token
    private String getTokenUserId() {
        // The result is cached only once non-empty. For example, token "a-b-c" gives "b", while a
        // token without "-" makes index 1 throw and yields "", which is retried on the next call.
        if (TextUtils.isEmpty(_userId)) {
            try {
                _userId = TextUtils.isEmpty(mAccessToken) ? "" : mAccessToken.split("-")[1];
            } catch (IndexOutOfBoundsException e) {
                _userId = "";
                e.printStackTrace();
            }
        }
        return _userId;
    }

    /**
     * The bound is inclusive. An updateTime in the future gives a negative difference and
     * therefore still counts as valid.
     */
    private boolean isTimeValid(long updateTime) {
        return System.currentTimeMillis() - updateTime <= SERVICE_INFO_EXP_TIME;
    }

    /**
     * Returns the request URL of the first non-null entry with platform_type 1 and the given
     * source. It returns "" for a negative source, missing data, no match or a null config. For
     * example, source 9 with only a source-8 entry gives "".
     */
    private String getPlatformReqUrlBySource(int source, AppServiceInfo appServiceInfo) {
        if (source < 0 || appServiceInfo == null || appServiceInfo.getData() == null) {
            return "";
        }
        AppServiceInfo.DataBean targetService = null;
        for (AppServiceInfo.DataBean bean : appServiceInfo.getData()) {
            if (bean == null) {
                continue;
            }
            if (bean.getPlatform_type() == 1 && bean.getPlatform_source() == source) {
                targetService = bean;
                break;
            }
        }
        return targetService == null || targetService.getPlatform_config() == null ? "" : targetService.getPlatform_config().getReqUrl();
    }

    /**
     * Uses the same src_c4 colour that initView applies to the title background, so the status bar
     * and the title bar match.
     */
    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c4);
    }

    /**
     * Compares only against PLATFORM_SOURCE_ZENDESK.
     */
    private boolean isZendesk(int source) {
        return source == PLATFORM_SOURCE_ZENDESK;
    }

}
