/*
 * Shows one device's cellular data card as a settings-style list and drives its recharge flows.
 * onCreate reads the device uid from the intent, resolves the device and its LTE interface, builds
 * every row once in initView, then fetches data through loadData or refreshPackList, after which
 * updateView fills, hides or removes rows. The row objects are kept in fields so later callbacks
 * can edit them in place and notify the adapter. Asynchronous results are posted back with
 * runOnUiThread and dropped once the activity is destroyed. Recharging goes through clickRecharge,
 * reached from the button or from the low-traffic tip dialog.
 */
package com.bravora.modulemain.activity.lte;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.PackageListInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.IntentUtils;
import com.bravora.commonutils.utils.StringUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.BaseCommonH5Activity;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.MainActivitySettingLteLayoutBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.dialog.LoginAlertDialog;
import com.bravora.modulemain.mvpdisplay.activity.OfficialAccountRechargeActivity;
import com.bravora.modulemain.pojo.OtherCardImg;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Description: 4G卡管理
 */
@Route(path = RouterPath.ModuleMain.LTEManagerActivity)
public class LTEManagerActivity extends BaseActivity {
    private final static String TAG = "LTEManagerActivity";

    /**
     * Request code for the unlock page opened from the card-status row; onActivityResult matches
     * it to reload the card data.
     */
    private static final int REQUEST_UNLOCK_CARD = 0X4228;

    private MainActivitySettingLteLayoutBinding mBinding;

    /**
     * Resolved in initData from the "uid_key" extra; onCreate finishes the page when it stays
     * null. mLte is taken from it and may still be null, so every loader and builder checks it
     * first.
     */
    private DeviceWrapper mDeviceWrapper;
    private LTEAPI mLte;

    /**
     * Both flags are set in initData from the "from" extra. A missing extra defaults to 2, so
     * mFromSetting is true unless the caller passes another value. mFromSetting skips the quick
     * path in onCreate and the offline override of the signal row; either flag picks the
     * management title.
     */
    private boolean mFromSetting;
    private boolean mFromCharge;

    private SettingItemRecyclerAdapter mAdapter;

    /**
     * Row objects are built in initView and kept so updateView, updatePackageUI and
     * updateStopTimeUI can edit them, find them with indexOf and remove them by identity.
     * mSimStatusInfo, mOnlineStatus and mService stay null for a virtual card because initView
     * never creates them.
     */
    private SettingItemInfo mProgressBarInfo;//流量进度条
    private SettingItemInfo mPackageName;//套餐名称
    private SettingItemInfo mPhoneNumber;
    private SettingItemInfo mSignalIntensity;
    private SettingItemInfo mICCID;
    private SettingItemInfo mValidityPeriod;
    private SettingItemInfo mService;//运营商
    private SettingItemInfo mSimStatusInfo;//卡状态
    private SettingItemInfo mOnlineStatus;//在线状态

    /** 流量不够、套餐到期，提示弹窗(点击确认跳转充值) */
    private CommonTipDialog mRechargeTipDialog;

    /**
     * Login prompt used by clickRecharge in local mode, and the confirm dialog shown before an
     * external recharge link; both are created lazily and dismissed in onDestroy.
     */
    private LoginAlertDialog mLoginAlertDialog;
    private CommonTipDialog m4GRechargeTipDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivitySettingLteLayoutBinding.inflate(getLayoutInflater());
        // The shared title bar is part of this layout, so it is bound from the same root view;
        // initView attaches the back button through it.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setContentView(mBinding.getRoot());

        // initData must run first: it supplies mDeviceWrapper and mLte, which the check below and
        // initView depend on.
        initData();

        if (mDeviceWrapper == null) {
            //数据错误，直接关闭
            finish();
            return;
        }

        initView();

        // Outside the settings entry, and when getAllFlow() is not -1, the traffic check is
        // skipped and only the package list is refreshed before updateView(true). Otherwise
        // loadData(true) runs the full check. Both paths pass true, so the recharge tip may
        // appear.
        if (mLte != null) {
            if (!mFromSetting && mLte.getAllFlow() != -1) {
                showLoading();
                mLte.refreshPackList(new CommandResultListener() {
                    @Override
                    public void onCommandResult(String connectKey, int err, int rspIgnore) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The callback can arrive after the page has closed; the view
                                // updates are skipped then.
                                if (isDestroyed()) {
                                    return;
                                }

                                dismissLoading();

                                updateView(true);
                            }
                        });
                    }
                });
            } else {
                loadData(true);
            }
        }
    }

    /**
     * Rows are matched by their displayed text. The validity row carries the all-packages string
     * as its content, so tapping it opens the package list. The online-status row opens the status
     * page, and the card-status row opens the unlock page for a result only while it shows its
     * arrow, which updateView sets for statuses 1 and 3.
     */
    private SettingItemRecyclerAdapter.OnItemClickListener mItemClickListener = new SettingItemRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, SettingItemInfo item, int position) {
            if (getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_all_package).equals(item.getContent().toString())) {
                RouterUtil.build("/ModuleMain/LtePackageActivity")
                        .withString("uid_key", mDeviceWrapper.getUID()).navigation(LTEManagerActivity.this);
            } else if (getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_online_status).equals(item.getTitle().toString())) {
                RouterUtil.navigation("/ModuleMain/SimCardStatusActivity");
            } else if (getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_status).equals(item.getTitle().toString())) {
                if (item.isNextIcon()) {
                    //去解锁页面
                    RouterUtil.build("/ModuleMain/SimCardUnlockActivity")
                            .withString("uid_key", mDeviceWrapper.getUID())
                            .navigation(LTEManagerActivity.this, REQUEST_UNLOCK_CARD);
                }
            }
        }
    };

    /**
     * Reads the extras; with no extras at all, every field stays unset and onCreate closes the
     * page.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // 从intent获取 对应的uid
            String uid = bundle.getString("uid_key");
            // 通过uid 去拿deviceWrapper
            mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
            // 2 marks the settings entry and is also the default; 20 marks the charge entry; any
            // other value leaves both flags false.
            int from = bundle.getInt("from", 2);
            if (from == 2) {
                mFromSetting = true;
            } else if (from == 20) {
                mFromCharge = true;
            }

            // mLte stays null when the uid matches no device; initView and the loaders then return
            // early.
            if (mDeviceWrapper != null) {
                mLte = mDeviceWrapper.getLTE();
            }
        }
    }

    /**
     * Builds the full row list in display order from values already cached in mLte, wires the
     * adapter and decorations, and hides the content layout until a load or refresh shows it.
     */
    private void initView() {
        if (mLte == null) {
            return;
        }

        if (mFromSetting || mFromCharge) {
            setBaseTitle(getString(SrcStringManager.SRC_devicesetting_4G_card_management));
        } else {
            setBaseTitle(getString(SrcStringManager.SRC_devicesetting_see_details));
        }

        mBinding.rechargeBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_Traffic_recharge);

        // 点击事件
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(this::onBackClicked);
        mBinding.rechargeBtn.setOnClickListener(this::clickRecharge);

        String data = "";
        // The stop time is in seconds, so 86400 becomes 86,400,000 ms before formatting; zero or a
        // negative value leaves the date empty.
        if(mLte.getFlowStopTime()>0L){
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // 到期时间单位是秒
            date.setTime(mLte.getFlowStopTime() * 1000L);
            data = format.format(date);
        }

        List<SettingItemInfo> settingItemInfos = new ArrayList<>();

        // The progress row is always created because updateView writes to it, but it is listed
        // only for a limited card when isLYSStyle is false.
        mProgressBarInfo = SettingItemRecyclerAdapter.addItem(false, 10, "", "");//流量进度条
        if (!mLte.isUnlimited() && !JAODMManager.mJAODMManager.getJaMe().isLYSStyle()) {
            settingItemInfos.add(mProgressBarInfo);
        }

        // Title row with no value; when recharging is not allowed, updateView removes the row just
        // before mPackageName, which is this one.
        settingItemInfos.add(SettingItemRecyclerAdapter.addItem(0,
                getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_current_package), ""));
        mPackageName = SettingItemRecyclerAdapter.addItem(false, 2, "", "");//套餐名称
        settingItemInfos.add(mPackageName);

        // The title holds the label plus the formatted date; the content text is what the click
        // listener matches to open the package list.
        mValidityPeriod = SettingItemRecyclerAdapter.addItem(true, 2,
                getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date) + data,
                getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_all_package));//有效期
        settingItemInfos.add(mValidityPeriod);
        settingItemInfos.add(SettingItemRecyclerAdapter.addItem(0,
                getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_info), ""));

        // 如果不是虚拟卡，才有展示这个信息
        if (!TextUtils.equals("virtual", mLte.getSimType())) {
            mSimStatusInfo = SettingItemRecyclerAdapter.addItem(true, 2,
                    getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_status), "");
            settingItemInfos.add(mSimStatusInfo);
            mOnlineStatus = SettingItemRecyclerAdapter.addItem(true, 2,
                    getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_online_status), "");
            settingItemInfos.add(mOnlineStatus);
        }

        mSignalIntensity = SettingItemRecyclerAdapter.addItem(false, 2,
                getSourceString(SrcStringManager.SRC_devicesetting_signal_strength), "");
        settingItemInfos.add(mSignalIntensity);//信号强度
        mPhoneNumber = SettingItemRecyclerAdapter.addItem(false, 2,
                getSourceString(SrcStringManager.SRC_devicesetting_number), mLte.getPhoneNumber());
        settingItemInfos.add(mPhoneNumber);//手机号
        // 虚拟卡不需要 运营商
        if (!TextUtils.equals("virtual", mLte.getSimType())) {
            mService = SettingItemRecyclerAdapter.addItem(false, 2,
                    getSourceString(SrcStringManager.SRC_devicesetting_Carrier_information), mLte.getOperatorName());
            settingItemInfos.add(mService);
        }

        // A virtual sim labels this row "IMEI" and any other "ICCID"; the value comes from
        // getICCID in both cases.
        mICCID = SettingItemRecyclerAdapter.addItem(false, 11,
                TextUtils.equals("virtual", mLte.getSimType())?"IMEI":"ICCID",  mLte.getICCID());
        settingItemInfos.add(mICCID);//序列号

        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(mItemClickListener);
        mAdapter.setItemData(settingItemInfos);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Padding and dividers are read from the row at each position; a failed lookup, such as a
        // position outside the current list, falls back to no padding and a divider.
        mBinding.recyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                try {
                    return mAdapter.getData().get(position).isEnablePadding();
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }

                return false;
            }

            @Override
            public boolean enableDivider(int position) {
                try {
                    return mAdapter.getData().get(position).isEnableDivider();
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }

                return true;
            }
        }));

        mBinding.contentLayout.setVisibility(View.GONE);
    }

    /**
     * Runs the traffic check, then on success refreshes the package list and calls updateView with
     * the same cache flag. The second argument to checkMobileTraffic is the inverse of cache, so
     * the unlock result path, which calls loadData(false), passes true.
     */
    private void loadData(boolean cache) {
        if (mLte == null) {
            return;
        }

        showLoading();
        //检查流量
        mLte.checkMobileTraffic(new CommandResultListener() {
            @Override
            public void onCommandResult(String connectKey, int err, int realVal) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed()) {
                            return;
                        }

                        dismissLoading();

                        // A non-negative err counts as success. -3 shows the error layout with the
                        // operator-not-connected text; -2 and any other negative value show the
                        // error layout with its current text.
                        if (err >= 0) {
                            //成功加载，显示正常界面
                            mBinding.contentLayout.setVisibility(View.VISIBLE);
                            mBinding.errorLayout.setVisibility(View.GONE);

                            //加载数据
                            mLte.refreshPackList(new CommandResultListener() {
                                @Override
                                public void onCommandResult(String connectKey, int err, int rspIgnore) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (isDestroyed()) {
                                                return;
                                            }
                                            updateView(cache);
                                        }
                                    });
                                }
                            });
                        } else if (err == -2) {
                            mBinding.contentLayout.setVisibility(View.GONE);
                            mBinding.errorLayout.setVisibility(View.VISIBLE);
                        } else if (err == -3) {
                            //运营商未对接
                            mBinding.contentLayout.setVisibility(View.GONE);
                            mBinding.errorLayout.setVisibility(View.VISIBLE);
                            mBinding.emptyTv.setText(SrcStringManager.SRC_devicesetting_4G_card_operator_not_dock);
                        } else {
                            mBinding.contentLayout.setVisibility(View.GONE);
                            mBinding.errorLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }, !cache);
    }

    /**
     * Fills every row from the current mLte state, removes rows that do not apply and finally
     * redraws the whole list. The cache flag only gates the recharge tip dialog.
     */
    private void updateView(boolean cache) {
        if (mLte == null) {
            return;
        }

        mBinding.contentLayout.setVisibility(View.VISIBLE);

        //流量进度条
        float leftFlowPercent = mLte.getLeftFlowPercent();
        long stopTime = mLte.getFlowStopTime();
        boolean isExpire = stopTime > 0 && mLte.isExpired() && mLte.getAllFlow() > 0;
        if (leftFlowPercent != 0 && !isExpire) {
            mProgressBarInfo.setValueProgress(100 - (int)(leftFlowPercent*100));
            String tempStr = String.format(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_data),
                    StringUtil.formatFlow(mLte.getAllFlow()), StringUtil.formatFlow(mLte.getUsedFlow()));
            SpannableString tempSpan = new SpannableString(tempStr);
            tempSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_text_c1))
                    ,0, tempStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mProgressBarInfo.setTitle(tempSpan);

        } else {
            mProgressBarInfo.setValueProgress(100);
            String strExpired = getSourceString(isExpire ? SrcStringManager.SRC_devicesetting_4G_card_package_expired
                    : SrcStringManager.SRC_devicesetting_no_traffic);
            SpannableString spExpired = new SpannableString(strExpired);
            spExpired.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_no_cloud))
                    ,0, strExpired.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mProgressBarInfo.setTitle(spExpired);

            if (cache && HabitCache.getIOT4G() == 1 && mLte.canRecharge()) {
                showRechargeTipDialog();
            }
        }

        // The remaining amount is forced to 0 for an expired card; indexOf finds the number inside
        // the formatted sentence so only that part takes the highlight colour.
        String leftStr = StringUtil.formatFlow(isExpire ? 0 : mLte.getLeftFlow());
        String remaining = String.format(getSourceString(SrcStringManager.SRC_devicesetting_remaining), leftStr);
        SpannableString spRem = new SpannableString(remaining);
        int position = remaining.indexOf(leftStr);
        spRem.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_c43))
                ,position, position + leftStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mProgressBarInfo.setSecondTitle(spRem);

        //信号强度
        int signal = mLte.getSignal();
        if (signal >= 4 && signal <= 31) {
            if (signal >= 25) {
                mSignalIntensity.setNextIconResId(R.mipmap.icon_sim_signal_high);
                mSignalIntensity.setContent("");
                mSignalIntensity.setNextIcon(true);
            } else if (signal >= 15) {
                mSignalIntensity.setNextIconResId(R.mipmap.icon_sim_signal_middle);
                mSignalIntensity.setContent("");
                mSignalIntensity.setNextIcon(true);
            } else {
                mSignalIntensity.setNextIconResId(R.mipmap.icon_sim_signal_weak);
                mSignalIntensity.setContent("");
                mSignalIntensity.setNextIcon(true);
            }
        } else {
            mSignalIntensity.setContent(getSourceString(SrcStringManager.SRC_devicesetting_4G_no_signal));
            mSignalIntensity.setNextIconResId(0);
            mSignalIntensity.setNextIcon(false);
        }
        // Runs after the mapping above so it wins: outside the settings entry an offline device
        // always shows the "no" text and no icon.
        if (!mFromSetting && mDeviceWrapper.getConnectDescription() == SrcStringManager.SRC_myDevice_offline) {
            mSignalIntensity.setContent(getSourceString(SrcStringManager.SRC_devicesetting_no));
            mSignalIntensity.setNextIconResId(0);
            mSignalIntensity.setNextIcon(false);
        }

        // 虚拟卡不需要这些sim卡信息
        if (!TextUtils.equals("virtual", mLte.getSimType())) {
            //卡状态
            if (mSimStatusInfo!=null){
                // Statuses 1 and 3 show the arrow that makes the row open the unlock page; values
                // outside 0 to 5 leave the row as it was.
                switch (mLte.getCardStatus()){
                    case 0:
                        mSimStatusInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_4G_device_unknown));
                        mSimStatusInfo.setContentColor(R.color.src_no_cloud);
                        mSimStatusInfo.setNextIcon(false);
                        break;
                    case 1:
                        mSimStatusInfo.setContent(getSourceString(SrcStringManager.SRC_tfCard_normal));
                        mSimStatusInfo.setContentColor(R.color.src_text_c2);
                        mSimStatusInfo.setNextIcon(true);
                        break;
                    case 2:
                        mSimStatusInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_4G_device_Activability));
                        mSimStatusInfo.setContentColor(R.color.src_no_cloud);
                        mSimStatusInfo.setNextIcon(false);
                        break;
                    case 3:
                        mSimStatusInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_locking));
                        mSimStatusInfo.setContentColor(R.color.src_no_cloud);
                        mSimStatusInfo.setNextIcon(true);
                        break;
                    case 4:
                        mSimStatusInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_4G_device_invalid));
                        mSimStatusInfo.setContentColor(R.color.src_no_cloud);
                        mSimStatusInfo.setNextIcon(false);
                        break;
                    case 5:
                        mSimStatusInfo.setContent(getSourceString(SrcStringManager.SRC_devicesetting_4G_device_testable));
                        mSimStatusInfo.setContentColor(R.color.src_text_c2);
                        mSimStatusInfo.setNextIcon(false);
                        break;
                }
            }

            //网络状态
            if (mOnlineStatus !=null){
                // Only 0, 1 and 2 are mapped; any other value leaves the previous text and colour.
                switch (mLte.getOnLineStatus()){
                    case 0:
                        mOnlineStatus.setContent(getSourceString(SrcStringManager.SRC_cloud_unknow));
                        mOnlineStatus.setContentColor(R.color.src_no_cloud);
                        break;
                    case 1:
                        mOnlineStatus.setContent(getSourceString(SrcStringManager.SRC_myDevice_online));
                        mOnlineStatus.setContentColor(R.color.src_text_c2);
                        break;
                    case 2:
                        mOnlineStatus.setContent(getSourceString(SrcStringManager.SRC_myDevice_offline));
                        mOnlineStatus.setContentColor(R.color.src_no_cloud);
                        break;
                }
            }

            if (mService != null) {
                // With no operator name, the channel type decides: 1 and 3 pick their carriers, 4
                // keeps the initial value and any other value shows the "other" text. With a name,
                // the three known codes map to carriers and anything else shows "other".
                String operate = mLte.getOperatorName();
                String serviceStr = "中国移动";
                if (TextUtils.isEmpty(operate)) {
                    switch (mLte.getChannelType()) {
                        case 1: //联通卡
                            serviceStr = "中国联通";
                            break;
                        case 3://天翼卡
                            serviceStr = "中国电信";
                            break;
                        case 4:
                            break;
                        default:
                            serviceStr = getSourceString(SrcStringManager.SRC_other);
                            break;
                    }
                } else {
                    switch (operate) {
                        case "CMCC": //移动
                            serviceStr = "中国移动";
                            break;
                        case "CUCC": //联通
                            serviceStr = "中国联通";
                            break;
                        case "CTCC": //电信
                            serviceStr = "中国电信";
                            break;
                        default://其他运营商
                            serviceStr = getSourceString(SrcStringManager.SRC_other);
                            break;
                    }
                }
                mService.setContent(serviceStr);
            }
        }


        // The identifier is overwritten only when non-empty, so the value set in initView survives
        // an empty result.
        if (!TextUtils.isEmpty(mLte.getICCID())) {
            mICCID.setContent(mLte.getICCID());
        }

        if (mLte.getFlowStopTime() > 0) {
            // update is false because notifyDataSetChanged at the end of this method redraws every
            // row.
            updateStopTimeUI(mLte.getFlowStopTime(), mLte.isExpired(), false);
            if (HabitCache.getIOT4G() == 1 && mLte.canRecharge()) {
                handleRechargeEnable(true);
            } else {
                handleRechargeEnable(false);
            }
        } else {
            // Without a stop time the title is just the label, with no date.
            mValidityPeriod.setTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date));
        }

        //更新套餐信息
        getFlowPackageName();

        // An empty phone number drops its row from the list.
        if (TextUtils.isEmpty(mLte.getPhoneNumber())) {
            String tempPhoneNumber = mLte.getPhoneNumber();
            if (TextUtils.isEmpty(tempPhoneNumber)) {
                mAdapter.getData().remove(mPhoneNumber);
            } else {
                mPhoneNumber.setContent(tempPhoneNumber);
            }
        }

        // The recharge button shows only when recharging is allowed and the IOT4G habit value is
        // 1.
        if (mLte.canRecharge()) {
            //显示流量中心入口
            if (HabitCache.getIOT4G() == 1) {
                handleRechargeEnable(true);
            } else {
                handleRechargeEnable(false);
            }
        } else {
            // 不可充值时隐藏流量进度条
            mAdapter.getData().remove(mProgressBarInfo);
            int position1 = mAdapter.getData().indexOf(mPackageName);
            if (position1 >= 0) {
                mAdapter.getData().remove(position1 - 1);
            }
            // 隐藏套餐，有效期，卡状态，在线状态
            mAdapter.getData().remove(mPackageName);
            mAdapter.getData().remove(mValidityPeriod);
            mAdapter.getData().remove(mSimStatusInfo);
            mAdapter.getData().remove(mOnlineStatus);

            // 隐藏流量模块
            handleRechargeEnable(false);

            // 加载其他卡业务图片
            loadOtherCardImg();
        }

        // Redraws every row at once because rows were changed and removed above without per-item
        // notifications.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UNLOCK_CARD) {
            if (resultCode == RESULT_OK) {
                loadData(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Open dialogs are dismissed here so none of their windows outlives the activity.
        super.onDestroy();

        if (mRechargeTipDialog != null) {
            if (mRechargeTipDialog.isShowing()) {
                mRechargeTipDialog.dismiss();
            }
            mRechargeTipDialog = null;
        }
        if (mLoginAlertDialog != null) {
            if (mLoginAlertDialog.isShowing()) {
                mLoginAlertDialog.dismiss();
            }
            mLoginAlertDialog = null;
        }
        if (m4GRechargeTipDialog != null) {
            if (m4GRechargeTipDialog.isShowing()) {
                m4GRechargeTipDialog.dismiss();
            }
            m4GRechargeTipDialog = null;
        }

        dismissLoading();
        // Cleared so a later showLoading would build a new dialog rather than reuse this one.
        mLoadingDialog = null;
    }


    /**
    * Description 返回
    **/
    public final void onBackClicked(View view) {
        // Bound to the title bar back button in initView.
        finish();
    }

    /**
     * 过滤字符串中数字以外的其他字符
     *
     */
    public static String filterUnNumber(String str) {
        // Keeps only the digits, so "a1-b2" becomes "12"; a null argument throws
        // NullPointerException from Pattern.matcher.
        return Pattern.compile("[^0-9]").matcher(str).replaceAll("").trim();
    }

    /**
     * 点击充值
     */
    public void clickRecharge(View view) {
        // Does nothing unless recharging is allowed. An official-account URL takes priority and
        // opens its own page. Otherwise a recharge URL is opened as a view intent, while an empty
        // URL leads to the login prompt in local mode or to the cloud store.
        if (mLte == null) {
            return;
        }
        if (mLte.canRecharge()) {
            String url = mLte.getRechargeUrl();
            if (TextUtils.isEmpty(mLte.getOfficialAccountRechargeUrl())) {
                if (!TextUtils.isEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // With the recharge alert enabled the intent waits behind a confirm dialog;
                    // otherwise it opens at once, in the in-app browser when
                    // useEmbeddedBrowser2Recharge is true.
                    if (JAODMManager.mJAODMManager.getJaMe().isRechargeAlertEnable()) {
                        showRechargeAlertDialog(intent);
                    } else {
                        if (mLte != null && mLte.useEmbeddedBrowser2Recharge()) {
                            BaseCommonH5Activity.startActivity(this, intent.getData().toString(), null);
                        } else {
                            IntentUtils.startActivity(this, intent);
                        }
                    }
                } else if (OpenAPIManager.getInstance().isLocalMode()) {
                    //未登录，弹出登录提示弹框
                    showLoginAlertDialog();
                } else {
                    // The "from" value 22 is passed on to the store page together with the device
                    // uid.
                    RouterUtil.build("/ModuleMain/CloudStoreActivity03")
                            .withString("uid_key", mDeviceWrapper.getUID())
                            .withInt("from", 22)
                            .navigation(this);
                }
            } else {
                //公众号充值
                Bundle bundle = new Bundle();
                bundle.putString("uid_key", mDeviceWrapper.getUID());
                bundle.putInt("from", 22);
                startActivity(new Intent(this, OfficialAccountRechargeActivity.class).putExtras(bundle));
            }
        }
    }

    private void showLoginAlertDialog() {
        // Created once and reused; show is skipped when the dialog is already visible.
        if (mLoginAlertDialog == null) {
            mLoginAlertDialog = new LoginAlertDialog(this);
        }
        if (!mLoginAlertDialog.isShowing()) {
            mLoginAlertDialog.show();
        }
    }

    private void loadOtherCardImg() {
        // Fetches the image for other card offers shown when recharging is not allowed; the result
        // lands on the UI thread.
        showLoading();
        OpenAPIManager.getInstance().getIOTController().getOtherCardImg("get",  VRCamOpenApi.REAL_APP_BUNDLE, OtherCardImg.class, new JAResultListener<Integer, OtherCardImg>() {
            @Override
            public void onResultBack(Integer aVoid, OtherCardImg otherCardImg, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }

                        dismissLoading();
                        // The image view shows only for a result with a non-empty URL; Glide skips
                        // its memory cache so a changed image at the same URL is fetched again.
                        if (otherCardImg != null && !otherCardImg.getImg_url().equals("")) {
                            mBinding.otherCardIv.setVisibility(View.VISIBLE);
                            Glide.with(LTEManagerActivity.this)
                                    .load(otherCardImg.getImg_url())
                                    .apply(new RequestOptions().skipMemoryCache(true))
                                    .into(mBinding.otherCardIv);
                        } else {
                            //没有图片，不显示其他卡业务
                            mBinding.otherCardIv.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fills the package row. Factory mode shows the test-flow title at once; otherwise the package
     * list is refreshed and the row is updated in updatePackageUI.
     */
    private void getFlowPackageName() {
        if (mLte == null) {
            return;
        }

        if (mLte.isFactoryMode()) {
            int packNamePositon = mAdapter.getData().indexOf(mPackageName);

            // The title changes only when the package row is found at an index above 0.
            if (packNamePositon > 0) {
                mPackageName.setTitle(getString(SrcStringManager.SRC_devicesetting_5M_test_flow));
                mAdapter.notifyItemChanged(packNamePositon);
            }
            return;
        }

        // The callback's status and index are not used; updatePackageUI reads the refreshed lists
        // straight from mLte.
        mLte.refreshPackList(new CommandResultListener() {
            @Override
            public void onCommandResult(String connectKey, int status, int index) {
                updatePackageUI();
            }
        });
    }

    private void showLoading() {
        // Creates the dialog lazily and reuses it for every later load.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    private void dismissLoading() {
        // Does nothing when no dialog exists or it is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    private void updateStopTimeUI(long stopTime, boolean overTime, boolean update) {
        // The stop time is in seconds, so it is multiplied by 1000 before formatting, as in
        // initView.
        String content = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(stopTime * 1000);
        String strDate = getSourceString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_expire_date) + content;
        SpannableString spDate = new SpannableString(strDate);
        ForegroundColorSpan defaultSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_text_c2));
        // An expired date keeps the label in the default colour and paints only the date in the
        // alert colour.
        if (overTime) {
            int position = strDate.indexOf(content);
            //前面使用默认色
            spDate.setSpan(defaultSpan, 0, position, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //日期使用红色
            spDate.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.src_no_cloud))
                    ,position, strDate.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            spDate.setSpan(defaultSpan, 0, strDate.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        mValidityPeriod.setTitle(spDate);

        // update is true only from updatePackageUI, which notifies this single row; updateView
        // redraws the whole list instead.
        if (update) {
            int position = mAdapter.getData().indexOf(mValidityPeriod);
            if (position >= 0) {
                mAdapter.notifyItemChanged(position);
            }
        }
    }

    private void updatePackageUI() {
        // Runs on the UI thread because the refresh callback can arrive on any thread, and skips
        // the work once the page is finishing or destroyed.
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              //页面已关闭则不处理
                              if (isFinishing() || isDestroyed()) {
                                  return;
                              }

                              // List 1 is read as mobile packages and list 2 as card packages;
                              // which one fills the row follows from the checks below.
                              List<PackageListInfo.DataBean> mobileList = mLte.getPackList(1);
                              List<PackageListInfo.DataBean> mCardList = mLte.getPackList(2);

                              int packNamePositon = mAdapter.getData().indexOf(mPackageName);

                              // 如果两者都为空，代表没有套餐
                              if (mobileList.isEmpty()) {
                                  // 当值为空的时候，查看如果  CardList是否有值
                                  if (mCardList.isEmpty()) {
                                      // With neither list holding a package, the package row is
                                      // removed and the method returns without touching the
                                      // validity row.
                                      if (packNamePositon >= 0) {
                                          mAdapter.getData().remove(packNamePositon);
                                          mAdapter.notifyItemRemoved(packNamePositon);
                                      }
                                      return;
                                  } else {
                                      // 如果不为空，需要对card列表进行展示，展示最后一个套餐
                                      PackageListInfo.DataBean dataBean = mCardList.get(mCardList.size() - 1);
                                      mPackageName.setTitle(dataBean.getPackageName());
                                      long stopTime = dataBean.getStopTime();
                                      updateStopTimeUI(stopTime, System.currentTimeMillis() > stopTime * 1000, true);
                                  }
                              } else if (mobileList.size() > 1) {
                                  // 如果套餐多于1个，显示多套餐提示
                                  mPackageName.setTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_multi_use_package));
                              } else {
                                  // 当前只有一个套餐，显示套餐名称
                                  PackageListInfo.DataBean dataBean = mobileList.get(0);
                                  mPackageName.setTitle(dataBean.getPackageName());

                                  // 判断是否无限流量卡，如果是，则不显示进度条
                                  String pkgId = dataBean.getPackageId();
                                  // 如果当前卡是无限流量卡，将原有进度条去除
                                  int position = mAdapter.getData().indexOf(mProgressBarInfo);
                                  if (position >= 0) {
                                      // A fixed set of package identifiers is handled like an
                                      // unlimited card, so the progress row is removed for them.
                                      if (mLte.isUnlimited() ||
                                              pkgId.equals("TC_1627283246_5qdbBn") ||
                                              pkgId.equals("TC_1627283068_yCVyts") ||
                                              pkgId.equals("TC_1627282873_KtObFz") ||
                                              pkgId.equals("TC_1627281689_R0iFuS") ||
                                              pkgId.equals("TC_1625750450_4glGGd") ||
                                              pkgId.equals("TC_1625641641_Atw4X0") ||
                                              pkgId.equals("TC_1625641556_C0KyPv") ||
                                              pkgId.equals("TC_1625641457_EqPwH8") ||
                                              pkgId.equals("TC_1625641307_5e1TAm")
                                      ) {
                                          mAdapter.getData().remove(mProgressBarInfo);
                                          mAdapter.notifyItemRemoved(position);
                                          // Removing the progress row shifts every later row up by
                                          // one, so the package row's index is read again before
                                          // the final notify.
                                          packNamePositon = mAdapter.getData().indexOf(mPackageName);
                                      }
                                  }
                              }

                              if (packNamePositon >= 0) {
                                  mAdapter.notifyItemChanged(packNamePositon);
                              }
                          }
                      }

        );
    }

    private void showRechargeTipDialog() {
        // The dialog is built and shown once, then its text, colours and margins are set; later
        // calls only show it again when hidden.
        if (mRechargeTipDialog == null) {
            mRechargeTipDialog = new CommonTipDialog(this);
            mRechargeTipDialog.show();
            mRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_no_flow);
            //content的颜色
            mRechargeTipDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c13));
            mRechargeTipDialog.mContentTv.setTextSize(15.0f);
            mRechargeTipDialog.setContentMargins(16.0f, 40.0f, 16.0f, 27.0f);
            mRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_devicesetting_4G_card_sim_card_recharge_now);
            mRechargeTipDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));

            mRechargeTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Confirming runs the same recharge path as the button.
                    clickRecharge(view);
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean show) {

                }
            });
        }
        if (!mRechargeTipDialog.isShowing()) {
            mRechargeTipDialog.show();
        }
    }

    /**
     * Shared by showLoading, dismissLoading and onDestroy, which clears it.
     */
    private LoadingDialog mLoadingDialog;

    private void handleRechargeEnable(boolean enable) {
        // The list gets a 109 dp bottom margin while the button is visible so the button does not
        // cover the last rows, and none when it is hidden.
        mBinding.rechargeBtn.setVisibility(enable ? View.VISIBLE : View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBinding.itemLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.bottomMargin = enable ? (int)DisplayUtil.dip2px(this, 109.0f) : 0;
            mBinding.itemLayout.setLayoutParams(layoutParams);
        }
    }

    private void showRechargeAlertDialog(final Intent intent) {
        // The dialog is built on the first call only; later calls show the existing one, whose
        // listener keeps the intent from that first call.
        if (m4GRechargeTipDialog == null) {
            show4GRechargeTipsDialog(intent);
        } else if (!m4GRechargeTipDialog.isShowing()) {
            m4GRechargeTipDialog.show();
        }
    }

    private void show4GRechargeTipsDialog(final Intent intent) {
        // Shown before its texts and listener are set; the cancel button is made visible for this
        // dialog.
        m4GRechargeTipDialog = new CommonTipDialog(this);
        m4GRechargeTipDialog.show();
        m4GRechargeTipDialog.showCancelBtn();
        m4GRechargeTipDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
        m4GRechargeTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_4g_recharge_tips_comfirm);
        m4GRechargeTipDialog.mContentTv.setText(SrcStringManager.SRC_4g_recharge_tips);
        m4GRechargeTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                // Confirm closes the dialog first, then opens the link in the in-app browser or as
                // an external intent, by the same rule as clickRecharge.
                if (m4GRechargeTipDialog != null) {
                    m4GRechargeTipDialog.dismiss();
                }
                if (mLte != null && mLte.useEmbeddedBrowser2Recharge()) {
                    String url = intent.getData().toString();
                    BaseCommonH5Activity.startActivity(LTEManagerActivity.this, url, null);
                } else {
                    IntentUtils.startActivity(LTEManagerActivity.this, intent);
                }
            }

            @Override
            public void cancel(View view) {
                if (m4GRechargeTipDialog != null) {
                    m4GRechargeTipDialog.dismiss();
                }
            }

            @Override
            public void dismiss(boolean show) {

            }
        });
    }

}
