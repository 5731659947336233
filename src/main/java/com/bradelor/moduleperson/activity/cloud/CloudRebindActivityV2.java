/*
 * Moves idle cloud-storage services onto channels of one device, then turns cloud upload on for
 * those channels. A single-channel device binds the first checked service to channel 0; otherwise
 * a channel picker's confirm callback builds the bind JSON. After cloudBind succeeds, requestBind
 * stores the returned channels in mChannels and their cloud_video values in mType, then pushes the
 * upload setting now or after the connect callback. Confirming a post-bind dialog runs
 * rebindFinish, which refreshes the device list and either reloads services for unbound channels
 * or returns to the main screen.
 */
package com.bradelor.moduleperson.activity.cloud;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.CloudRebindAdapterV2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityCloudRebindv2Binding;
import com.bradelor.moduleperson.log.CloudMigrateLogger;
import com.bradelor.moduleperson.log.CloudStorageMigrationLogger;
import com.bradelor.moduleperson.widget.CheckChannelFragmentV2;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudBindResultInfo;
import com.dalvafen.http.pojo.cloud.CloudResultInfo;
import com.dalvafen.http.pojo.cloud.CloudResultInfoList;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.modulelist.helper.wrapper.CloudHelper;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertDialog;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Registered with the router; acts as the adapter's check listener, which reports how many
 * services are ticked, and as the channel fragment's listener, which reports the chosen channels.
 */
@Route(path = RouterPath.ModulePerson.CloudRebindActivityV2)
public class CloudRebindActivityV2 extends BaseActivity implements CloudRebindAdapterV2.OnCheckedListener, CheckChannelFragmentV2.OnRebindClickListener {
    private static final String TAG = "CloudRebindActivity";
    /**
     * Action of the local broadcast sent by requestUpdateDeviceDate.
     */
    public static final String ACTION_UPDATE_LIST = "action_update_list";

    private final static int COL_BLUE = R.color.src_c1;
    /**
     * Text colour for the alert dialog's cancel button, which is set but hidden for every alert
     * type.
     */
    private final static int COL_CANCEL = R.color.common_utils_black_20_transparent;
    private PersonActivityCloudRebindv2Binding mBinding;

    /**
     * Handle of the latest HTTP request, or 0 when none is pending. Each callback resets it, and
     * onDestroy removes a still-pending call. A new request overwrites the handle of the one
     * before it.
     */
    private long mHttpTag = 0;
    /**
     * Built while the activity is constructed, so posted runnables run on that thread's looper.
     * onDestroy drops every queued runnable, so posted dialogs or list rebuilds cannot run
     * afterwards.
     */
    private final Handler mHandler = new Handler();
    /**
     * Created lazily and reused. While it is showing, later alert requests are ignored.
     */
    private AlertDialog mAlertDialog;

    /**
     * Device found by the "uid_key" extra. The activity finishes in onCreate when it is missing,
     * so later code assumes it is non-null.
     */
    private DeviceWrapper mDeviceWrapper;

    private CloudMigrateLogger mCloudMigrateLogger;
    private CloudStorageMigrationLogger mCloudStoreMigrateLogger;
    /**
     * Built once on first resume, registered on each resume and unregistered on each pause. While
     * paused, connect results are therefore not seen.
     */
    private DeviceEventCallback mDeviceReceiver;
    private String referModel;
    /**
     * Created on the first multi-channel rebind and reused on later ones, keeping its listener.
     */
    private CheckChannelFragmentV2 mCheckChannelFragment;

    /**
     * Channels sent in the last bind request, in the same order as mCloudIdList. After a
     * successful bind it is serialized to a JSON array such as [1,3] for the operate call.
     */
    private List<Integer> mChannelList;
    /**
     * Cloud ids checked in the adapter. onClickRebind replaces this list, entry i is paired with
     * chosen channel i in onConfirmClick, and its size sets the length of mType.
     */
    private List<Integer> mCloudIdList;
    /**
     * Battery channels whose reported PIR status is 1. setChannelInfo walks them one at a time, in
     * list order, turning PIR on.
     */
    private ArrayList<Integer> anHongIndexList;
    /**
     * Channels from anHongIndexList whose PIR set session failed. They are kept 0-based and shown
     * to the user 1-based.
     */
    private ArrayList<Integer> anHongFailIndex;
    /**
     * Channel numbers returned by a successful operate request. It stays null until then, which
     * keeps setCloudUploadStatus from running and suppresses the connect-failure dialog.
     */
    private int[] mChannels;
    /**
     * Read by position alongside mChannels in setCloudUploadStatus: mType[i] is the cloud_video
     * value used for mChannels[i].
     */
    private int[] mType;
    /**
     * Set when rebindFinish finds channels still without a cloud id. Back then routes to the main
     * screen instead of closing this screen.
     */
    private boolean isHasChannelRebindSuccess = false;

    /**
     * Services offered for binding. It starts as the device's idle services, and getServiceInfo
     * clears and refills this same list reference from the server.
     */
    List<CloudServiceInfo> mCloudServiceInfoList;
    private List<CloudRebindAdapterV2.ItemInfo> mItemInfoList;

    private CloudRebindAdapterV2 mAdapter;
    /**
     * True when any listed device is treated as offline yet has a bought channel. When no services
     * remain, it sends the user to the offline rebind screen instead of the main screen.
     */
    private boolean mContainOfflineDevice = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before bindBack because bindBack looks up the back view in the
        // inflated layout. The loggers must exist before initData writes the device id into them.
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityCloudRebindv2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mCloudMigrateLogger = new CloudMigrateLogger();
        mCloudStoreMigrateLogger = new CloudStorageMigrationLogger();
        bindBack();
        Bundle b = getIntent().getExtras();
        String uid = b.getString("uid_key");
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);

        // Finishing here ends onCreate before any other step dereferences the device wrapper.
        if (mDeviceWrapper == null) {
            finish();
            return;
        }
        if (b != null) {
            referModel = b.getString(ReferConstant.REFER_FROM);
            mCloudStoreMigrateLogger.ReferModel(referModel);
        }

        // Order matters: initData creates the adapter and item list, and handleItemInfoList only
        // fills what initData made.
        initView();
        initData();
        handleItemInfoList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDeviceReceiver == null) {
            mDeviceReceiver = new DeviceEventCallback() {
                @Override
                public int onRegisterParamGet() {
                    return 1;
                }

                @Override
                public void onConnectChanged(MonitorDevice monitorDevice, int status, int channel) {
                    // Only the case that calls setCloudUploadStatus pushes settings. One case
                    // always shows alert 2, while the fall-through failure group shows alert 2
                    // only once mChannels is set.
                    switch (status) {
                        case 0:
                        case 1:
                            Log.i(TAG, "onReceive: ---------连接中");
                            break;
                        case 6:
                            Log.i(TAG, "onReceive: --------连接成功");
                            // Fires on every successful connect. setCloudUploadStatus does nothing
                            // until mChannels is set, so only connects after a successful
                            // operate request push settings.
                            setCloudUploadStatus();
                            break;
                        case 9:
                        case 12:
                            Log.i(TAG, "onReceive: ---------------连接断开");
                            break;
                        case 10:
                            Log.i(TAG, "onReceive: -----用户名或密码错误");
                            showAlertDialog(2);
                            break;
                        case 8:
                            Log.i(TAG, "onReceive: ------连接断开");
                            // fall through
                        case 11:
                            Log.i(TAG, "onReceive: --------连接超时");
                            // fall through
                        case 2:
                        case 3:
                            Log.i(TAG, "onReceive: -----连接失败");
                            // This return leaves onConnectChanged, so connection failures before
                            // an operate success produce no dialog.
                            if (mChannels == null) return;
                            showAlertDialog(2);
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        mDeviceWrapper.getDevice().registerEventCallback(mDeviceReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDeviceReceiver != null) {
            mDeviceWrapper.getDevice().unregisterEventCallback(mDeviceReceiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing the pending call by its tag stops a late response from driving a screen that is
        // being destroyed.
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        mHandler.removeCallbacksAndMessages(null);

        // Each logger uploads once and is then nulled, so a second destroy pass cannot upload
        // again.
        if (mCloudMigrateLogger != null) {
            mCloudMigrateLogger.upload();
            mCloudMigrateLogger = null;
        }
        if (mCloudStoreMigrateLogger != null) {
            mCloudStoreMigrateLogger.upload();
            mCloudStoreMigrateLogger = null;
        }
    }

    @Override
    public void bindBack() {
        View backFl = findViewById(com.bravora.commonutils.R.id.common_title_back_fl);
        backFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHasChannelRebindSuccess) {
                    backToMain(19, true);
                } else {
                    finish();
                }
            }
        });
        //解决RTL时返回键不跟着变
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            backFl.setRotation(180);
        }
    }

    @Override
    public void onBackPressed() {
        if (isHasChannelRebindSuccess) {
            backToMain(19, true);
        } else {
            super.onBackPressed();
        }
    }

    private void initView() {
        // The rebind button starts disabled at half opacity, and only onCheckClick with a positive
        // count enables it.
        setThemeTitle(SrcStringManager.SRC_cloud_migaration_select_service);
        mBinding.rebindBtn.setText(SrcStringManager.SRC_cloud_migration_button);
        mBinding.rebindBtn.setEnabled(false);
        mBinding.rebindBtn.setAlpha(0.5f);

        mBinding.rebindBtn.setOnClickListener(this::onClickRebind);


        if (ListConstants.X35_STYLE_ENABLED)  {
            mBinding.rootLl.setBackgroundColor(getResources().getColor(R.color.src_c56));
            View titleBgFl = findViewById(R.id.common_title_bg_fl);
            if (titleBgFl != null) {
                titleBgFl.setBackgroundColor(Color.TRANSPARENT);
            }
            TextView titleTV = findViewById(R.id.common_title_tv);
            if (titleTV != null) {
                titleTV.setTextColor(getResources().getColor(R.color.src_text_c1));
            }
            ImageView ivBack = findViewById(R.id.common_title_back_iv);
            if (ivBack != null) {
                ivBack.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            }

            // Returning here skips only the status bar styling. The view recolouring above it has
            // already been applied.
            if (!StatusBarUtils.isStatusBarEnable(this)) return;
            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c56));
            StatusBarUtils.setStatusBarDarkTheme(this, true);
        }
    }

    private void initData() {
        // Creates every list and the adapter used later; handleItemInfoList and the click handlers
        // rely on them being non-null.
        mItemInfoList = new ArrayList<>();

        mCloudIdList = new ArrayList<>();
        mChannelList = new ArrayList<>();
        anHongIndexList = new ArrayList<>();
        anHongFailIndex = new ArrayList<>();
        mAdapter = new CloudRebindAdapterV2(this);
        mBinding.cloudRecyclerview.setAdapter(mAdapter);
        mBinding.cloudRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnCheckedListener(this);
        Bundle b = getIntent().getExtras();
        String deviceId = b.getString("uid_key");
        mCloudServiceInfoList = mDeviceWrapper.getCloud().getIdleServices();

        // Scans the whole device list, not just this device, to decide whether the offline rebind
        // screen is a possible destination.
        for (DeviceWrapper deviceWrapper : DeviceListManager.getDefault().getList()) {
            if (deviceWrapper.isLookAsOffline()) {
                if (deviceWrapper.getCloud().findFirstBoughtChannel() >= 0) {
                    mContainOfflineDevice = true;
                }
            }
        }

        mCloudMigrateLogger.setDeviceId(deviceId);
        mCloudMigrateLogger.setChannelCount(mDeviceWrapper.getChannelCount());

        mCloudStoreMigrateLogger.DeviceID(deviceId);
    }

    private void getServiceInfo() {
        // Loading is shown through runOnUiThread, so this method may be entered from a non-UI
        // callback such as a list refresh completion.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CloudRebindActivityV2.this.showLoading();
            }
        });
        // The list is emptied before the request, so it only ever holds services that pass the
        // filter below.
        mCloudServiceInfoList.clear();
        mHttpTag = OpenAPIManager.getInstance().getCloudController().getCloudList(UserCache.getInstance().getAccessToken(), "", CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
            @Override
            public void onResultBack(Integer result, final CloudServiceInfoList data, IOException e) {
                mHttpTag = 0;
                dismissLoading();
                // Success means result 1 with a non-zero count. Any other outcome, including a
                // failed request, sends the user to the main screen.
                if (result == 1 && data.getCount() > 0) {
                    for (int i = 0; i < data.getList().size(); i++) {
                        // Keeps services whose start time, given in seconds and multiplied by
                        // 1000, is not in the future, that have a bind status with state 0, and
                        // that have no eseeid. For example, a start of 1,700,000,000 s is compared
                        // as 1,700,000,000,000 ms against the current time.
                        if (data.getList().get(i).getCloud_starttime() * 1000l <= System.currentTimeMillis() && data.getList().get(i).getBind_status() != null && data.getList().get(i).getBind_status().getState() == 0 && data.getList().get(i).getBind_status().getEseeid() == null) {
                            // Type kind 1 is kept only if the device supports suits, and kind 2
                            // only if it supports cards.
                            if ((mDeviceWrapper.getCloud().isSupportSuit() && data.getList().get(i).getType_kind() /*服务类型*/ == 1) || (mDeviceWrapper.getCloud().isSupportCard() && data.getList().get(i).getType_kind() == 2)) {
                                //区分单通，多通
                                if (mDeviceWrapper.getChannelCount() == 1) {//单通
                                    mCloudServiceInfoList.add(data.getList().get(i));
                                } else {//多通
                                    if (data.getList().get(i).getCloud_video() == 0) {//0是通道数据服务
                                        mCloudServiceInfoList.add(data.getList().get(i));
                                    }
                                }
                            }
                        }
                    }

                    if (!mCloudServiceInfoList.isEmpty()) {
                        // The rebuild is posted through the handler and skipped if the activity is
                        // finishing, because the response may arrive after the user left.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) return;

                                handleItemInfoList();
                            }
                        });
                    } else {
                        // With nothing left to bind, the user goes to the offline rebind screen
                        // when an offline device holds a bought channel, and to the main screen
                        // otherwise.
                        if (mContainOfflineDevice) {
                            RouterUtil.build("/ModulePerson/CloudOfflineRebindActivityV2")
                                    .withString("uid_key", mDeviceWrapper.getInfo().getEseeid())
                                    .navigation(CloudRebindActivityV2.this);
                            finish();
                        } else {
                            backToMain(19, true);
                        }
                    }
                } else {
                    backToMain(19, true);
                }

            }
        });
    }

    private void handleItemInfoList() {
        // Rebuilds the item list from scratch on each call, one unchecked item per service
        // carrying its own service info.
        mItemInfoList.clear();
        if (mCloudServiceInfoList != null && mCloudServiceInfoList.size() > 0) {
            for (int i = 0; i < mCloudServiceInfoList.size(); i++) {

                CloudRebindAdapterV2.ItemInfo itemInfo = new CloudRebindAdapterV2.ItemInfo();
                CloudServiceInfo cloudServiceInfo = mCloudServiceInfoList.get(i);

                itemInfo.setOrder_id(cloudServiceInfo.getOrder_id());
                itemInfo.setCheck(false);
                itemInfo.setCloud_name(cloudServiceInfo.getCloud_name());
                itemInfo.setStarttime(cloudServiceInfo.getCloud_starttime());
                itemInfo.setEndtime(cloudServiceInfo.getCloud_endtime());

                //该订单的信息
                itemInfo.getServiceInfoList().add(cloudServiceInfo);

                mItemInfoList.add(itemInfo);
            }
        }
        List<CameraInfo> cameralist = mDeviceWrapper.getInfo().getCameralist();

        // Counts cameras with cloud id 0 and passes the count to the adapter. For example, cloud
        // ids [0, 12, 0] give 2.
        int unBindCloudNum = 0;
        for (int i = 0; i < cameralist.size(); i++) {
            if (cameralist.get(i).getCloud_id() == 0) {
                unBindCloudNum++;
            }
        }
        mAdapter.setData(mItemInfoList, unBindCloudNum);
        // Every item was just reset to unchecked, so the button and title return to their
        // no-selection state.
        mBinding.rebindBtn.setEnabled(false);
        mBinding.rebindBtn.setAlpha(0.5f);
        setThemeTitle(SrcStringManager.SRC_cloud_migaration_select_service);
    }

    private void showAlertDialog(final int typeAlert) {
        // Uses an empty fail text; only type 4 reads that text.
        showAlertDialog(typeAlert, "");
    }

    /**
     * @param failIndex for type 4, the 1-based channels whose PIR could not be turned on, e.g. "2,5"
     */
    private void showAlertDialog(final int typeAlert, final String failIndex) {
        // Returns at once if finishing. Otherwise it hides loading and posts the dialog through
        // the handler, checking for finishing again when the post runs.
        if (isFinishing()) return;
        dismissLoading();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                if (mAlertDialog == null) {
                    mAlertDialog = new AlertDialog(CloudRebindActivityV2.this);
                }
                // If a dialog is already showing, the whole request is dropped, including its text
                // and button actions.
                if (!mAlertDialog.isShowing()) {
                    mAlertDialog.show();

                    String content = "";
                    String confirmStr = getSourceString(SrcStringManager.SRC_confirm);
                    String cancelStr = getSourceString(SrcStringManager.SRC_cancel);

                    mAlertDialog.confirmBtn.setTextColor(ContextCompat
                            .getColor(CloudRebindActivityV2.this, R.color.src_text_c63));
                    mAlertDialog.cancelBtn.setTextColor(ContextCompat
                            .getColor(CloudRebindActivityV2.this, COL_CANCEL));
                    // The cancel button gets text and a listener but stays hidden, so confirm is
                    // the only way out.
                    mAlertDialog.cancelBtn.setVisibility(View.GONE);
                    switch (typeAlert) {
                        case 0:
                            content = getSourceString(SrcStringManager.SRC_cloud_migration_fail_prompt);
                            break;
                        case 1:
                            content = getSourceString(SrcStringManager.SRC_cloud_tips_text_8);
                            break;
                        case 2:
                            content = getSourceString(SrcStringManager.SRC_cloud_manually_open);
                            break;
                        case 3:
                            content = getSourceString(SrcStringManager.SRC_cloud_video_on_off_prompt);
                            break;
                        case 4:
                            // The localized template is expected to have one placeholder for the
                            // 1-based fail list, for example "2,5".
                            content = String.format(getSourceString(SrcStringManager.SRC_cloud_deployment_off_prompt), failIndex);
                            break;
                        default:
                            break;
                    }
                    mAlertDialog.contentTv.setText(content);
                    mAlertDialog.confirmBtn.setText(confirmStr);
                    mAlertDialog.cancelBtn.setText(cancelStr);

                    mAlertDialog.confirmBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                            // Types 1 to 4 come after the bind succeeded, so confirming refreshes
                            // the device list. Type 0 is a bind failure and only closes the
                            // dialog.
                            if (typeAlert == 1 || typeAlert == 2 || typeAlert == 3 || typeAlert == 4) {
                                rebindFinish();
                            }
                        }
                    });

                    mAlertDialog.cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAlertDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    private void showChannelCheckDialog() {
        // The fragment is created once; later calls only feed it fresh data and show it again.
        if (mCheckChannelFragment == null) {
            mCheckChannelFragment = new CheckChannelFragmentV2();
            mCheckChannelFragment.setOnRebindClickListener(this);
        }
        List<CheckChannelFragmentV2.CheckItemInfo> checkItemInfoList = new ArrayList<>();
        List<CameraInfo> cameraInfos = mDeviceWrapper.getInfo().getCameralist();
        for (CameraInfo cameraInfo : cameraInfos) {

            CheckChannelFragmentV2.CheckItemInfo checkItemInfo = new CheckChannelFragmentV2.CheckItemInfo();
            checkItemInfo.setChannel(cameraInfo.getChannel());
            checkItemInfo.setCheck(false);
            // A channel counts as already having cloud when its camera's cloud id is positive.
            checkItemInfo.setHasCloud(cameraInfo.getCloud_id() > 0);
            // Channels are 0-based, so channel 0 is labelled with suffix 1.
            String text = getSourceString(SrcStringManager.SRC_channel) + (cameraInfo.getChannel() + 1);
            checkItemInfo.setContent(text);
            checkItemInfoList.add(checkItemInfo);
        }
        // The fragment receives how many services were checked, so the picker knows how many
        // channels go with them.
        mCheckChannelFragment.setData(checkItemInfoList, mCloudIdList.size());
        mCheckChannelFragment.setDeviceId(mDeviceWrapper.getInfo().getEseeid());
        mCheckChannelFragment.show(getSupportFragmentManager(), "CheckChannelFragment");
    }

    @Override
    public void onConfirmClick(List<Integer> list) {
        mChannelList.clear();
        mChannelList.addAll(list);
        String channel = "";
        for (int i = 0; i < list.size(); i++) {
            String str = "{\"cloud_id\":" + mCloudIdList.get(i) + ", \"channel\":" + list.get(i) + "},";
            channel = channel + str;
        }
        String result = "[" + channel.substring(0, channel.length() - 1) + "]";
        cloudBind(mDeviceWrapper.getInfo().getEseeid(), result);

    }

    @Override
    public void onCheckClick(int hasCheckNum) {
        // Zero disables the button and restores the default title; a positive count shows the
        // number in the title and enables the button. Negative counts change nothing.
        if (hasCheckNum == 0) {
            mBinding.rebindBtn.setEnabled(false);
            mBinding.rebindBtn.setAlpha(0.5f);
            setThemeTitle(SrcStringManager.SRC_cloud_migaration_select_service);
        } else if (hasCheckNum > 0) {
            setThemeTitle(String.format(getSourceString(SrcStringManager.SRC_chosen_number), hasCheckNum));
            mBinding.rebindBtn.setEnabled(true);
            mBinding.rebindBtn.setAlpha(1f);
        }
    }

    void onClickRebind(View view) {
        // Clearing then reassigning means the adapter's returned list becomes mCloudIdList; the
        // clear only affects the previous list object.
        mCloudIdList.clear();
        mChannelList.clear();
        mCloudIdList = mAdapter.getCheckedCloudId();
        Log.d(TAG, "cloud id list size : " + mCloudIdList.size());

        if (mDeviceWrapper.getChannelCount() == 1) {//单通，绑定通道0
            // A single-channel device uses only the first checked cloud id and binds it to channel
            // 0, producing [{"cloud_id":<id>, "channel":0}].
            String result = "[{\"cloud_id\":" + mCloudIdList.get(0) + ", \"channel\":0}]";
            mChannelList.add(0);
            cloudBind(mDeviceWrapper.getInfo().getEseeid(), result);

        } else {
            //多通，呼出通道界面调用接口
            showChannelCheckDialog();
        }
    }

    private void cloudBind(final String seeId, final String channelMsg) {
        // Loading stays visible through the bind and, on success, through requestBind, which shows
        // it again; showAlertDialog is what hides it on each end path.
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getCloudController().cloudBind(UserCache.getInstance().getAccessToken(), seeId, channelMsg, CloudBindResultInfo.class, new JAResultListener<Integer, CloudBindResultInfo>() {
            @Override
            public void onResultBack(Integer result, CloudBindResultInfo data, IOException e) {
                mHttpTag = 0;

                // The response is handled on the handler's thread and dropped if the activity is
                // finishing.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        // Only bind status 1 counts as success. Cached services and goods are
                        // cleared so later screens fetch fresh data.
                        if (data != null && data.getBind_status() == 1) {
                            CloudHelper.clearServicesAndGoods();
                            AlertToast alertToast = new AlertToast(CloudRebindActivityV2.this);
                            alertToast.setImageResource(R.mipmap.icon_add_succeed_white);
                            alertToast.setImageText(SrcStringManager.SRC_cloud_migration_success);
                            alertToast.show();

                            // mChannelList as a JSON array, for example [0] for a single-channel
                            // device, tells operate which channels to switch on.
                            String channel = JAGson.getInstance().toJson(mChannelList);

                            for (Integer integer : mChannelList) {
                                //通道号从0开始
                                mCloudMigrateLogger.addMigrateChannel(integer);
                            }

                            //查询云存储状态并开启云存
                            requestBind(mDeviceWrapper.getInfo().getEseeid(), channel);

                            mCloudStoreMigrateLogger.Status("成功");
                        } else {
                            // On failure, alert 0 only closes itself. The storage logger gets a
                            // generic message first, then the server's description when a response
                            // body exists.
                            showAlertDialog(0);
                            changeStatusError("网络异常");
                            mCloudMigrateLogger.addResultFailCount();
                            if (data != null) {
                                mCloudMigrateLogger.setResultDesc(data.getError_description());
                                changeStatusError(data.getError_description());
                            }
                        }
                    }
                });
            }
        });
    }

    private void changeStatusError(String desc) {
        // Records a failed status with a one-element message set built from desc.
        mCloudStoreMigrateLogger.Status("失败");
        Set<String> msg = new HashSet<>();
        msg.add(desc);
        mCloudStoreMigrateLogger.Msg(msg);
    }

    private void requestBind(final String eseeid, String channel) {
        showLoading();
        // The operate call passes true for the channels in the JSON array. Success requires result
        // 1 and a body; anything else shows alert 2.
        mHttpTag = OpenAPIManager.getInstance().getCloudController().operate(UserCache.getInstance().getAccessToken(), eseeid, channel, true, CloudResultInfoList.class, new JAResultListener<Integer, CloudResultInfoList>() {
            @Override
            public void onResultBack(Integer result, CloudResultInfoList data, IOException e) {
                mHttpTag = 0;
                if (result == 1 && data != null) {
                    // mChannels follows the response order, which can differ from mChannelList's
                    // order.
                    mChannels = new int[data.getList().size()];
                    for (CloudResultInfo info : data.getList()) {
                        mChannels[data.getList().indexOf(info)] = info.getChannel();
                    }

                    // mType follows mCloudIdList's order. Each entry takes the cloud_video of the
                    // service with the same cloud id and stays 0 when none matches. For example,
                    // ids [101, 205] with services 101→0 and 205→1 give [0, 1].
                    mType = new int[mCloudIdList.size()];
                    for (int i = 0; i < mCloudIdList.size(); i++) {
                        for (int j = 0; j < mCloudServiceInfoList.size(); j++) {
                            if (mCloudIdList.get(i) == mCloudServiceInfoList.get(j).getCloud_id()) {
                                mType[i] = mCloudServiceInfoList.get(j).getCloud_video();
                            }
                        }
                    }

                    //监听设备收到连接成功的返回之后设置设备的云存状态
                    if (mDeviceWrapper.getDevice().isConnected(0)) {
                        setCloudUploadStatus();
                    } else {
                        mDeviceWrapper.getDevice().connect(0);
                    }

                } else {//请求失败
                    Log.d(TAG, "onResultBack: JAResult-->" + result);
                    if (data != null) {
                        Log.d(TAG, "onResultBack: error-->" + data.getError() + "--des-->" + data.getError_description());
                    }
                    showAlertDialog(2);
                }
            }
        });
    }

    private void rebindFinish() {
        // Refreshes the device list to see which channels still lack a cloud id. A completion with
        // another refresh parameter only hides loading.
        showLoading();
        DeviceListManager.getDefault().refresh(DeviceListManager.ID, new ListChangedCallback() {
            @Override
            public void onRefreshCompleted(int refreshParam, boolean fromCache) {
                dismissLoading();
                if (refreshParam == DeviceListManager.ID) {
                    List<CameraInfo> cameraInfoList = mDeviceWrapper.getInfo().getCameralist();
                    for (CameraInfo cameraInfo : cameraInfoList) {
                        // Any camera still at cloud id 0 means another round is possible. The flag
                        // makes back go to the main screen, and services are fetched again.
                        if (cameraInfo.getCloud_id() == 0) {
                            //发现有剩余通道，重新获取可用服务
                            isHasChannelRebindSuccess = true;
                            getServiceInfo();
                            return;
                        }
                    }
                    //没有剩余通道，结束当前界面
                    backToMain(19, true);
                }
            }
        });
    }

    protected final void backToMain(int from, boolean to) {
        // Goes to the main screen with FLAG_ACTIVITY_CLEAR_TOP and the given extras, then tells
        // local listeners that the cloud state changed.
        RouterUtil.build("/ModuleMain/X35MainActivity")
                .withInt("from", from)
                .withBoolean("result", to)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this);
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("CLOUD_STATE_CHANGED"));
    }

    private void requestUpdateDeviceDate() {
        // Sends ACTION_UPDATE_LIST as a local broadcast with no extras.
        Intent intent = new Intent(ACTION_UPDATE_LIST);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void setCloudUploadStatus() {

        // Without channels from a successful operate call there is nothing to push, so connect
        // callbacks before that point do nothing.
        if (mChannels == null) return;
        MonitorDevice monitorDevice = mDeviceWrapper.getDevice();
        // A password-authenticated set session that closes once done and times out after 30,000
        // ms.
        SetOptionSession session = monitorDevice.getOptions().newSetSession()
                .usePassword()
                .closeAfterFinish()
                .setTimeout(30 * 1000);
        // Adds one upload entry per returned channel, using mType at the same position, so mType
        // must be at least as long as mChannels.
        for (int i = 0; i < mChannels.length; i++) {
            session.enableChannelCloudUpload(true, mChannels[i], mType[i]);
        }

        session.addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice monitorDevice, int state, int forWhat, int reason) {
                if (isFinishing()) return;
                // State 0 is the session's success path; any other state shows alert 2.
                if (state == 0) {
                    boolean isFree = false;
                    // If any bound service has cloud_video 0, the device is queried for motion or
                    // PIR settings. For example, mType [1, 0] leads to getDeviceRemoteInfo, while
                    // [1, 1] goes straight to alert 1.
                    for (Integer type : mType) {
                        if (type == 0) {
                            isFree = true;
                            break;
                        }
                    }
                    if (isFree) {
                        getDeviceRemoteInfo();
                    } else {
                        showAlertDialog(1);
                    }
                } else {
                    showAlertDialog(2);
                }
            }
        })
        .commit();
    }

    private void getDeviceRemoteInfo() {
        Options options = mDeviceWrapper.getDevice().getOptions();
        // The branch uses the channel count from the device info. A single channel reads the
        // device motion setting, and several channels read per-channel type and PIR status.
        if (mDeviceWrapper.getInfo().getChannel_count() == 1) {
            options.newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .setTimeout(30 * 1000)
                    .appendDeviceInfo()
                    .appendModeSetting()
                    .appendSystemOperation(false)
                    .appendAlarmSetting()
                    .addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice monitorDevice, int state, int forWhat, int reason) {
                            if (isFinishing()) return;
                            if (state == 0) {
                                Boolean isEnable = monitorDevice.getOptions().isMotionEnabled(false);
                                // Motion on, or a failed read, ends with alert 1. Motion off or
                                // unknown (null) shows alert 3.
                                if (isEnable != null && isEnable) {
                                    showAlertDialog(1);
                                } else {
                                    showAlertDialog(3);
                                }
                            } else {
                                showAlertDialog(1);
                            }
                        }
                    }).commit();
        } else {
            options.newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .setTimeout(30 * 1000)
                    .appendDeviceInfo()
                    .appendModeSetting()
                    .appendSystemOperation(false)
                    .appendAlarmSetting()
                    .appendChannelInfo()
                    .appendChannelStatus()
                    .addListener(new OptionSessionCallback() {
                        @Override
                        public void onSessionListener(MonitorDevice monitorDevice, int state, int forWhat, int reason) {
                            if (isFinishing()) return;
                            if (state == 0) {
                                //筛选需要设置PIR的电池通道
                                anHongIndexList.clear();
                                anHongFailIndex.clear();
                                Options options = monitorDevice.getOptions();
                                for (int channel : mChannels) {
                                    // Picks channels whose type contains "BATTERY_IPC" and whose
                                    // PIR status is exactly 1. A null status is skipped.
                                    if (options.getChannelDevType(channel).contains("BATTERY_IPC")) {
                                        if (options.getChannelPIRStatus(channel) != null && options.getChannelPIRStatus(channel) == 1) {
                                            anHongIndexList.add(channel);
                                        }
                                    }
                                }

                                if (anHongIndexList.size() > 0) {
                                    // Starts the chain with the first queued channel; each
                                    // setChannelInfo result then moves on to the next one.
                                    getChannelInfo(anHongIndexList.get(0));
                                } else {
                                    showAlertDialog(1);
                                }
                            } else {
                                showAlertDialog(1);
                            }
                        }
                    }).commit();
        }
    }

    private void getChannelInfo(int channel) {
        // index is copied into an effectively final local so the anonymous listener can use it.
        int index = channel;
        MonitorDevice monitorDevice = mDeviceWrapper.getDevice();
        // Reads this one channel's settings; appendChannelManager(index) selects the channel. A
        // failed read shows alert 1 and ends the chain there.
        monitorDevice.getOptions()
                .newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendDeviceInfo()
                .appendModeSetting()
                .appendAlarmSetting()
                .appendChannelInfo()
                .appendChannelStatus()
                .appendChannelManager(index)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice monitorDevice, int state, int forWhat, int reason) {
                        if (isFinishing()) return;
                        if (state == 0) {
                            setChannelInfo(index);
                        } else {
                            showAlertDialog(1);
                        }
                    }
                }).commit();
    }

    private void setChannelInfo(int i) {
        int index = i;
        MonitorDevice monitorDevice = mDeviceWrapper.getDevice();
        Options options = monitorDevice.getOptions();
        // Sets PIR on for one channel. On success the cached option is also marked enabled for
        // that channel.
        options.newSetSession()
                .usePassword()
                .closeAfterFinish()
                .enableChannelSetting(index)
                .enablePIR(true)
                .addListener(new OptionSessionCallback() {
                    @Override
                    public void onSessionListener(MonitorDevice monitorDevice, int state, int forWhat, int reason) {
                        if (isFinishing()) return;
                        String failIndex = "";
                        if (state == 0) {
                            monitorDevice.getOptions().updatePIREnabled(true, index);
                            // Finds the channel's position in the queue with indexOf to decide
                            // whether it is the last one. If it is not last, the next queued
                            // channel is read next.
                            if (anHongIndexList.indexOf(index) == anHongIndexList.size() - 1) {
                                if (anHongFailIndex.size() == 0) {
                                    showAlertDialog(1);
                                } else {
                                    // Builds the 1-based list and cuts the trailing comma.
                                    // Failures [1, 4] give "2,5," and then "2,5".
                                    for (int i : anHongFailIndex) {
                                        failIndex = failIndex + ((i + 1) + ",");
                                    }

                                    failIndex = failIndex.substring(0, failIndex.length() - 1);
                                    showAlertDialog(4, failIndex);
                                }
                            } else {
                                getChannelInfo(anHongIndexList.get(anHongIndexList.indexOf(index) + 1));
                            }
                        } else {
                            // A failed set is recorded, and the chain still moves on. For example,
                            // with queue [1, 4, 6] and channel 4 failing, the run ends with alert
                            // 4 showing "5".
                            if (anHongIndexList.indexOf(index) == anHongIndexList.size() - 1) {
                                anHongFailIndex.add(index);
                                for (int i : anHongFailIndex) {
                                    failIndex = failIndex + ((i + 1) + ",");
                                }
                                failIndex = failIndex.substring(0, failIndex.length() - 1);
                                showAlertDialog(4, failIndex);
                            } else {
                                anHongFailIndex.add(index);
                                getChannelInfo(anHongIndexList.get(anHongIndexList.indexOf(index) + 1));
                            }
                        }
                    }
                }).commit();
    }
}
