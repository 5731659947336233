/*
 * Moves cloud storage services from the user's offline devices onto the channels of one target
 * device, chosen by the "uid_key" extra. At startup it collects offline devices that hold a bought
 * service, may filter their services by the kind the target accepts, and lists them through the
 * adapter, whose selection count enables the rebind button. A rebind is a chain of asynchronous
 * steps that share the activity's fields: cloudUnbind on the source device, then cloudBind on the
 * target with cloud ids paired to the chosen channels, then requestBind to switch cloud on, then
 * device-side upload settings and, for battery cameras, PIR settings. Each step ends in a tip
 * dialog. Confirming that tip refreshes the device list, then either reloads the offline list for
 * another round or returns to the main screen.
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
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.TextUtilsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.adapter.CloudOfflineRebindAdapterV3;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.databinding.PersonActivityCloudOfflineRebindv2Binding;
import com.bradelor.moduleperson.log.CloudMigrateLogger;
import com.bradelor.moduleperson.log.CloudStorageMigrationLogger;
import com.bradelor.moduleperson.widget.CheckChannelFragmentV2;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudBindResultInfo;
import com.dalvafen.http.pojo.cloud.CloudResultInfoList;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.modulelist.helper.wrapper.CloudHelper;
import com.dalvafen.modulelist.listener.ListChangedCallback;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.StatusBarUtils;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;

/**
 * Registered under an ARouter path. The two listener interfaces receive the adapter's count of
 * checked services and the channel picker's confirm.
 */
@Route(path = RouterPath.ModulePerson.CloudOfflineRebindActivityV2)
public class CloudOfflineRebindActivityV2 extends BaseActivity implements CloudOfflineRebindAdapterV3.onOfflineCheckListener, CheckChannelFragmentV2.OnRebindClickListener {

    private final static int COL_BLUE = R.color.src_c1;

    private final static int COL_CANCEL = R.color.common_utils_black_20_transparent;
    private static final String TAG = "OfflineRebindActivity";
    private PersonActivityCloudOfflineRebindv2Binding mBinding;

    private String referModel;

    private DeviceWrapper mDeviceWrapper;

    /**
     * Tag of the cloud request in flight. It is taken from the return value of each unbind, bind
     * or operate call and reset to 0 when that call answers. onDestroy hands a non-zero tag to
     * JAHttpManager.removeCall.
     */
    private long mHttpTag = 0;

    /**
     * 选择续费的云服务ID列表
     */
    private List<Integer> mCloudIdList;

    /**
     * 选择续费的通道列表
     */
    private List<Integer> mUnBindChannelList;

    /**
     * 解绑云服务对应的通道和id
     */
    private SparseIntArray mUnBindCloudIdArray;

    /**
     * 被迁移的通道列表
     */
    private List<Integer> mCheckChannelList;

    /**
     * 被解绑设备uid
     */
    private String mUnBindEseeId;

    /**
     * Created during construction, so it posts to the UI thread's looper. Network and session
     * callbacks use it to touch views, and onDestroy drops every pending post.
     */
    private final Handler mHandler = new Handler();

    /**
     * 提示dialog
     */
    private CommonTipDialog mAlertDialog;

    private CheckChannelFragmentV2 mCheckChannelFragment;

    /**
     * Shared by reference with the adapter. handleData rebuilds it in place and then asks the
     * adapter to redraw.
     */
    private List<CloudOfflineRebindAdapterV3.DeviceItemInfo> mData = new ArrayList<>();
    private CloudOfflineRebindAdapterV3 mAdapter;

    /**
     * Filled by requestBind's service lookup. getDeviceRemoteInfo also reads it to choose which
     * channels to check for battery cameras.
     */
    private int[] mChannels;

    private int[] mType;

    /**
     * Channels of the target found to be battery cameras with PIR status 1. getChannelInfo and
     * setChannelInfo walk this list in order, one channel per pair of device sessions.
     */
    private ArrayList<Integer> anHongIndexList;

    /**
     * Devices treated as offline that still have a bought channel. initView fills it once;
     * filterDeviceList and handleData read it on every reload.
     */
    private List<DeviceWrapper> mOfflineList;

    /**
     * 打点
     */
    private CloudMigrateLogger mCloudMigrateLogger;
    private CloudStorageMigrationLogger mCloudStoreMigrateLogger;

    public static final String ACTION_UPDATE_LIST = "action_update_list";

    /**
     * Set when rebindFinish finds a free channel left after a migration. From then on, both the
     * system back key and the title back button go to the main screen with refresh instead of just
     * finishing.
     */
    private boolean isHasChannelRebindSuccess;

    /**
     * setContentView must come before bindBack, which looks the back view up in the content. The
     * loggers must exist before initView writes the device id into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = PersonActivityCloudOfflineRebindv2Binding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mCloudMigrateLogger = new CloudMigrateLogger();
        mCloudStoreMigrateLogger = new CloudStorageMigrationLogger();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The refer source is read only when the intent carries extras, and it goes only to
            // the storage migration logger.
            referModel = getIntent().getExtras().getString(ReferConstant.REFER_FROM);
            mCloudStoreMigrateLogger.ReferModel(referModel);
        }
        bindBack();
        initView();
    }

    /**
     * Unregisters the device callback so connect events stop reaching setCloudUploadStatus,
     * cancels a pending request and every posted runnable, then uploads both loggers and drops
     * them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDeviceWrapper != null) {
            mDeviceWrapper.getDevice().unregisterEventCallback(mDeviceReceiver);
        }
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
            mHttpTag = 0;
        }
        mHandler.removeCallbacksAndMessages(null);
        mCloudMigrateLogger.upload();
        mCloudMigrateLogger = null;
        mCloudStoreMigrateLogger.upload();
        mCloudStoreMigrateLogger = null;
    }

    /**
     * Replaces the base back wiring. After a successful migration it routes to the main screen
     * with refresh, matching onBackPressed; otherwise it simply finishes.
     */
    @Override
    public void bindBack() {
        final View backView = findViewById(com.bravora.commonutils.R.id.common_title_back_fl);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isHasChannelRebindSuccess) {
                    //直接跳过弹窗 跳到主页
                    backToMain(19, true);
                } else {
                    finish();
                }
            }
        });
        // Mirrors the back arrow for right-to-left locales.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL) {
            backView.setRotation(180);
        }
    }

    @Override
    public void onBackPressed() {
        if (isHasChannelRebindSuccess) {
            //直接跳过弹窗 跳到主页
            backToMain(19, true);
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Every working list is created before the early return below, so the fields exist even when
     * the activity finishes for an unknown device.
     */
    private void initView() {
        mCloudIdList = new ArrayList<>();
        mUnBindChannelList = new ArrayList<>();
        mUnBindCloudIdArray = new SparseIntArray();
        mCheckChannelList = new ArrayList<>();
        anHongIndexList = new ArrayList<>();
        anHongFailIndex = new ArrayList<>();
        mOfflineList = new ArrayList<>();
        // The target device comes from the in-memory device list. An unknown id finishes the
        // activity at once, before the adapter, list load or logger ids are set up.
        String eseeId = getIntent().getStringExtra("uid_key");
        mDeviceWrapper = DeviceListManager.getDefault().findDevice(eseeId);
        if (mDeviceWrapper == null) {
            finish();
            return;
        } else {
            // This callback resumes the migration when requestBind has to connect the device
            // before pushing upload settings.
            mDeviceWrapper.getDevice().registerEventCallback(mDeviceReceiver);
        }

        // Only devices marked as offline and with at least one bought channel
        // (findFirstBoughtChannel not negative) become migration sources. The target itself is
        // included only if it passes the same test.
        for (DeviceWrapper deviceWrapper : DeviceListManager.getDefault().getList()) {
            if (deviceWrapper.isLookAsOffline() && deviceWrapper.getCloud().findFirstBoughtChannel() >= 0) {
                mOfflineList.add(deviceWrapper);
            }
        }

        setThemeTitle(SrcStringManager.SRC_cloud_migaration_select_service);

        mBinding.rebindBtn.setText(SrcStringManager.SRC_cloud_migration_button);
        mBinding.rebindBtn.setOnClickListener(this::onClickRebind);

        // Counts the target's channels that have no cloud id. For example, a four-channel device
        // with services on two channels gives 2, and the adapter receives that number.
        List<CameraInfo> cameraList = mDeviceWrapper.getInfo().getCameralist();
        int freeNum = 0;
        for (int i = 0; i < cameraList.size(); i++) {
            if (cameraList.get(i).getCloud_id() == 0) {
                freeNum++;
            }
        }
        mAdapter = new CloudOfflineRebindAdapterV3(this, mData, freeNum);
        mAdapter.setOnOfflineCheckListener(this);
        mBinding.cloudOfflineServiceRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.cloudOfflineServiceRv.setAdapter(mAdapter);
        // Starts the first list load. It also disables the rebind button until the adapter reports
        // a selection.
        updateOfflineDevice();

        // Both loggers are tagged with the target's id and the migrate logger also gets its
        // channel count.
        mCloudMigrateLogger.setDeviceId(eseeId);
        mCloudMigrateLogger.setChannelCount(mDeviceWrapper.getChannelCount());
        mCloudStoreMigrateLogger.DeviceID(eseeId);
        // The X35 style gives a light page background, a transparent title bar, and a dark title
        // and back arrow. The status-bar tinting is skipped by the early return when
        // StatusBarUtils reports the status bar disabled.
        if (ListConstants.X35_STYLE_ENABLED) {
            mBinding.rootLl.setBackgroundColor(getResources().getColor(R.color.src_c56));
            View bg = findViewById(R.id.common_title_bg_fl);
            if (bg != null) {
                bg.setBackgroundColor(Color.TRANSPARENT);
            }
            TextView title = findViewById(R.id.common_title_tv);
            if (title != null) {
                title.setTextColor(getResources().getColor(R.color.src_text_c1));
            }
            ImageView backView = findViewById(R.id.common_title_back_iv);
            if (backView != null) {
                backView.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            }
            if (!StatusBarUtils.isStatusBarEnable(this)) {
                return;
            }
            StatusBarUtils.setRootViewFitsSystemWindows(this, true);
            //设置状态栏透明
            StatusBarUtils.setTranslucentStatus(this);
            StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.src_c56));
            StatusBarUtils.setStatusBarDarkTheme(this, true);

        }
    }

    /**
     * Used when the target's cloud is not flagged as supported. It collects every positive cloud
     * id on the offline devices, asks the server for their details, and keeps only services of the
     * kind the target accepts.
     */
    private void filterDeviceList() {
        List<Integer> deviceCloudId = new ArrayList<>();
        for (DeviceWrapper device : mOfflineList) {
            List<CameraInfo> cameraInfoList = device.getInfo().getCameralist();
            for (CameraInfo camera : cameraInfoList) {
                if (camera.getCloud_id() > 0) {
                    deviceCloudId.add(camera.getCloud_id());
                }
            }
        }
        String json = JAGson.getInstance().toJson(deviceCloudId);
        // The ids go as a JSON array string, such as [501,502]. Only a result code of 1 with a
        // non-empty list counts as success.
        OpenAPIManager.getInstance().getCloudController().getCloudList(UserCache.getInstance().getAccessToken(), json, CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
            @Override
            public void onResultBack(Integer integer, CloudServiceInfoList cloudServiceInfoList, IOException e) {
                if (integer == 1 && cloudServiceInfoList != null
                        && cloudServiceInfoList.getList() != null
                        && cloudServiceInfoList.getList().size() > 0) {
                    List<Integer> mTempCloudIdList = new ArrayList<>();
                    SparseArray<String> mTempCloudNameArray = new SparseArray<>();
                    List<CloudServiceInfo> cloudServiceInfoList1 = cloudServiceInfoList.getList();
                    //当前套餐类型设备
                    if (mDeviceWrapper.getCloud().isSupportSuit()) {
                        for (CloudServiceInfo cloudService : cloudServiceInfoList1) {
                            if (cloudService.getType_kind() == 1) {
                                mTempCloudIdList.add(cloudService.getCloud_id());
                            }
                        }
                    } else if (mDeviceWrapper.getCloud().isSupportCard()) {
                        for (CloudServiceInfo cloudService : cloudServiceInfoList1) {
                            if (cloudService.getType_kind() == 2) {
                                mTempCloudIdList.add(cloudService.getCloud_id());
                            }
                        }
                    }
                    // handleData is called straight from this network callback rather than posted
                    // to the handler. It names the services through its own second lookup.
                    handleData(mTempCloudIdList, mTempCloudNameArray);
                } else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            Toast.makeText(CloudOfflineRebindActivityV2.this, SrcStringManager.SRC_network_anomalies,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }

    /**
     * Rebuilds the adapter data with one DeviceItemInfo per offline device that still has a
     * qualifying channel. A channel qualifies when its cloud id is positive, passes the filter (a
     * null filter lets every id through), and is not already in mCloudIdList.
     */
    private void handleData(List<Integer> mTempCloudIdList, SparseArray<String> mTempCloudNameArray) {
        // Cleared first because updateOfflineDevice calls this again after each migration round.
        mData.clear();
        JSONArray cloudIdArray = new JSONArray();
        for (DeviceWrapper deviceWrapper : mOfflineList) {
            List<CloudOfflineRebindAdapterV3.ChannelInfo> channeInfoList = new ArrayList<>();
            List<CameraInfo> cameraInfoList = deviceWrapper.getInfo().getCameralist();
            for (CameraInfo camera : cameraInfoList) {
                if (camera.getCloud_id() > 0 && (mTempCloudIdList == null
                        || mTempCloudIdList.contains(camera.getCloud_id()))) {
                    // After a migration, mCloudIdList holds the ids kept by the last unbind. The
                    // services just moved are therefore left out of the reloaded list.
                    if (mCloudIdList != null && mCloudIdList.contains(camera.getCloud_id())) {
                        continue;
                    }
                    CloudOfflineRebindAdapterV3.ChannelInfo channelInfo = new CloudOfflineRebindAdapterV3.ChannelInfo();
                    channelInfo.setChannel(camera.getChannel());
                    channelInfo.setCloudId(camera.getCloud_id());
                    channelInfo.setEndTime(camera.getEndtime());
                    channelInfo.setSelect(false);

                    channeInfoList.add(channelInfo);
                    cloudIdArray.put(camera.getCloud_id());
                }
            }
            // Devices with no remaining channel are dropped rather than shown with an empty row.
            if (channeInfoList.size() > 0) {
                CloudOfflineRebindAdapterV3.DeviceItemInfo deviceItemInfo = new CloudOfflineRebindAdapterV3.DeviceItemInfo();
                deviceItemInfo.setDeviceName(deviceWrapper.getInfo().getNickname());
                deviceItemInfo.setDeviceEseeId(deviceWrapper.getInfo().getEseeid());
                deviceItemInfo.setChannel(channeInfoList);

                mData.add(deviceItemInfo);
            }
        }
        // With nothing left to migrate, it goes straight to the main screen with refresh and skips
        // the name lookup.
        if (cloudIdArray.length() == 0) {
            //无可用套餐直接跳转主页
            backToMain(19, true);
            return;
        }
        // Fills each channel's service name. The adapter is notified once this lookup answers.
        OpenAPIManager.getInstance().getCloudController().getCloudList(UserCache.getInstance().getAccessToken(), cloudIdArray.toString(), CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
            @Override
            public void onResultBack(Integer integer, CloudServiceInfoList cloudServiceInfoList, IOException e) {
                // A name is copied onto every channel whose cloud id matches, so a service found
                // on several channels is named on each. A failed lookup leaves the names unset,
                // but the redraw below is still posted with runOnUiThread.
                if (integer == 1) {
                    if (cloudServiceInfoList != null
                            && cloudServiceInfoList.getList() != null
                            && cloudServiceInfoList.getList().size() > 0) {
                        for (CloudServiceInfo cloudServiceInfo : cloudServiceInfoList.getList()) {
                            for (int i = 0; i < mData.size(); i++) {
                                for (int j = 0; j < mData.get(i).getChannel().size(); j++) {
                                    if (mData.get(i).getChannel().get(j).getCloudId() == cloudServiceInfo.getCloud_id()) {
                                        mData.get(i).getChannel().get(j).setCloudName(cloudServiceInfo.getCloud_name());
                                    }
                                }
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "onResultBack: 获取失败");
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Adapter callback with the number of checked services. Zero greys out and disables the rebind
     * button, and any other count enables it at full opacity.
     */
    @Override
    public void onOfflineCheck(int hasCheckNum) {
        Log.d(TAG, "has check num " + hasCheckNum);
        if (hasCheckNum == 0) {
            mBinding.rebindBtn.setEnabled(false);
            mBinding.rebindBtn.setAlpha(0.5f);
        } else {
            mBinding.rebindBtn.setEnabled(true);
            mBinding.rebindBtn.setAlpha(1);
        }
    }

    /**
     * Starts a migration from the adapter's selection. The four working collections are cleared,
     * and then the id list, channel list and channel map fields are pointed at the adapter's
     * current lists.
     */
    void onClickRebind(View view) {
        mCloudIdList.clear();
        mUnBindChannelList.clear();
        mUnBindCloudIdArray.clear();
        mCheckChannelList.clear();
        mCloudIdList = mAdapter.getCheckCloudIdList();
        // With nothing checked, it shows tip 5 and stops before any request.
        if (mCloudIdList.size() == 0) {
            showAlertDialog(5);
            return;
        }
        // The adapter supplies one source device id, its chosen channels and a channel-to-cloud-id
        // map. cloudUnbind and its logging read these fields later.
        mUnBindEseeId = mAdapter.getEseeId();
        mUnBindChannelList = mAdapter.getChannelList();
        mUnBindCloudIdArray = mAdapter.getChannelAndCloudIdArray();
        String channelJson = JAGson.getInstance().toJson(mUnBindChannelList);

        // A single-channel target only has channel 0, so the picker is skipped and the unbind
        // starts at once. Otherwise onConfirmClick resumes the flow after the picker.
        if (mDeviceWrapper.getChannelCount() == 1) {
            mCheckChannelList.add(0);
            cloudUnbind(mUnBindEseeId, channelJson);
        } else {
            showChannelCheckDialog();
        }

    }

    /**
     * Picker confirm: the chosen target channels replace mCheckChannelList. Their order decides
     * which freed service goes to which channel in cloudUnbind.
     */
    @Override
    public void onConfirmClick(List<Integer> checkList) {
        mCheckChannelList.clear();
        mCheckChannelList.addAll(checkList);
        String channelJson = JAGson.getInstance().toJson(mUnBindChannelList);
        cloudUnbind(mUnBindEseeId, channelJson);
    }

    /**
     * @param type 0迁移失败，1迁移成功，2需手动开启，3未开启移动侦测，5选择套餐提示
     */
    private void showAlertDialog(final int type) {
        // Loading is dismissed on the calling thread, and the dialog work is posted to the UI
        // handler. One CommonTipDialog is reused, and a request that arrives while it is showing
        // is dropped, so only the first tip is seen.
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (mAlertDialog == null) {
                    mAlertDialog = new CommonTipDialog(CloudOfflineRebindActivityV2.this);
                }
                if (mAlertDialog.isShowing()) {
                    return;
                }
                mAlertDialog.show();
                mAlertDialog.hideCancelBtn();
                String msg = "";
                switch (type) {
                    case 0:
                        msg = getSourceString(SrcStringManager.SRC_cloud_migration_fail_prompt);
                        break;
                    case 1:
                        msg = getSourceString(SrcStringManager.SRC_cloud_tips_text_8);
                        break;
                    case 2:
                        msg = getSourceString(SrcStringManager.SRC_cloud_manually_open);
                        break;
                    case 3:
                        msg = getSourceString(SrcStringManager.SRC_cloud_video_on_off_prompt);
                        break;
                    case 5:
                        msg = getSourceString(SrcStringManager.SRC_cloud_migarate_one_at_a_time);
                        break;
                }
                mAlertDialog.mContentTv.setText(msg);
                // Sets 25 dp side margins on the message and keeps its top and bottom margins.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mAlertDialog.mContentTv.getLayoutParams();
                layoutParams.setMargins((int) DisplayUtil.dip2px(CloudOfflineRebindActivityV2.this, 25),
                        layoutParams.topMargin, (int) DisplayUtil.dip2px(CloudOfflineRebindActivityV2.this, 25), layoutParams.bottomMargin);
                mAlertDialog.mContentTv.setLayoutParams(layoutParams);
                // Only tip 5 relabels the confirm button.
                if (type == 5) {
                    mAlertDialog.mConfirmBtn.setText(SrcStringManager.SRC_newbie_guide_text_1);
                }
                mAlertDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c63));
                mAlertDialog.setClickListener(new CommonTipDialog.ClickListener() {
                    @Override
                    public void confirm(View view) {
                        // Confirm on tips 1, 2 and 3 ends the migration through rebindFinish. Tips
                        // 0 and 5 run nothing further, so the user stays on the list.
                        switch (type) {
                            case 2:
                            case 1:
                            case 3:
                                rebindFinish();
                                break;
                        }
                    }

                    @Override
                    public void cancel(View view) {
                    }

                    @Override
                    public void dismiss(boolean fromUser) {
                    }
                });
            }
        });

    }

    /**
     * Battery channels whose PIR set failed, kept in visit order. Their 1-based numbers fill the
     * message shown by showChannelDialog.
     */
    private ArrayList<Integer> anHongFailIndex;

    /**
     * Final tip listing the channels whose PIR could not be turned on, for example "2,4". It
     * reuses the same dialog as showAlertDialog but runs on the calling thread without posting.
     * Confirm ends the migration through rebindFinish.
     */
    private void showChannelDialog(String channelStr) {
        dismissLoading();
        // The failure list is cleared only after the caller has already built channelStr from it.
        anHongFailIndex.clear();
        if (mAlertDialog == null) {
            mAlertDialog = new CommonTipDialog(CloudOfflineRebindActivityV2.this);
        }
        if (mAlertDialog.isShowing()) {
            return;
        }
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        mAlertDialog.hideCancelBtn();

        String msg = String.format(getSourceString(SrcStringManager.SRC_cloud_deployment_off_prompt),
                channelStr);
        mAlertDialog.mContentTv.setText(msg);
        mAlertDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_text_c63));
        mAlertDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                rebindFinish();
            }

            @Override
            public void cancel(View view) {
            }

            @Override
            public void dismiss(boolean fromUser) {
            }
        });
    }

    /**
     * Builds one picker row per channel of the target device. Each row is labelled with the
     * 1-based channel number and flagged when that channel already holds a cloud id. The fragment
     * is created once and reused, and it also receives how many services were checked.
     */
    private void showChannelCheckDialog() {
        if (mCheckChannelFragment == null) {
            mCheckChannelFragment = new CheckChannelFragmentV2();
            mCheckChannelFragment.setOnRebindClickListener(this);
        }
        List<CheckChannelFragmentV2.CheckItemInfo> data = new ArrayList<>();
        for (CameraInfo camera : mDeviceWrapper.getInfo().getCameralist()) {
            CheckChannelFragmentV2.CheckItemInfo info = new CheckChannelFragmentV2.CheckItemInfo();
            info.setChannel(camera.getChannel());
            info.setCheck(false);
            info.setHasCloud(camera.getCloud_id() > 0);
            info.setContent(
                    getSourceString(SrcStringManager.SRC_channel) + (camera.getChannel() + 1));
            data.add(info);
        }
        mCheckChannelFragment.setData(data, mCloudIdList.size());
        mCheckChannelFragment.setDeviceId(mDeviceWrapper.getInfo().getEseeid());
        mCheckChannelFragment.show(getSupportFragmentManager(), "CheckChannelFragment");
    }

    /**
     * Frees the selected services from the source device. On success it keeps the services whose
     * time window covers now, pairs them with the chosen target channels and hands the pairs to
     * cloudBind. Each failure path shows tip 0 or a toast and marks the storage log as failed.
     */
    private void cloudUnbind(final String eseeId, String channelArray) {
        showLoading();
        mHttpTag = OpenAPIManager.getInstance().getCloudController().cloudUnBind(VRCamOpenApi.REAL_APP_BUNDLE,
                UserCache.getInstance().getAccessToken(), eseeId, channelArray, CloudBindResultInfo.class,
                new JAResultListener<Integer, CloudBindResultInfo>() {
                    @Override
                    public void onResultBack(Integer integer, final CloudBindResultInfo cloudUnBindResultInfo, IOException e) {
                        // Cleared first because this request has answered, whichever branch
                        // follows.
                        mHttpTag = 0;
                        if (integer == 1) {
                            if (cloudUnBindResultInfo.getUnbind_status() == 1) {
                                if (cloudUnBindResultInfo.getUnBindSuccess() != null
                                        && cloudUnBindResultInfo.getUnBindSuccess().size() > 0) {
                                    List<Integer> mTempCloudIdList = new ArrayList<>();
                                    // Start and end times are in seconds, hence the multiply by
                                    // 1000L before comparing them with the clock. A service not
                                    // yet started or already ended is dropped.
                                    for (int i = 0; i < cloudUnBindResultInfo.getUnBindSuccess().size(); i++) {
                                        //只保留当前有效期内的云服务
                                        if (cloudUnBindResultInfo.getUnBindSuccess().get(i).getStarttime() * 1000L
                                                < System.currentTimeMillis() &&
                                                cloudUnBindResultInfo.getUnBindSuccess().get(i).getEndtime() * 1000L
                                                        > System.currentTimeMillis()) {
                                            mTempCloudIdList.add(cloudUnBindResultInfo.getUnBindSuccess().get(i).getCloud_id());
                                        }
                                    }
                                    // From here on mCloudIdList holds only the ids that will be
                                    // bound, and requestBind and handleData read it.
                                    mCloudIdList.clear();
                                    mCloudIdList.addAll(mTempCloudIdList);
                                    if (mTempCloudIdList.size() > 0) {
                                        String cloudIdStr = "";
                                        // Pairs the i-th kept id with the i-th chosen channel and
                                        // stops at the shorter list. For example, ids [501, 502]
                                        // and channels [0, 3] give {"cloud_id":501,
                                        // "channel":0},{"cloud_id":502, "channel":3}. The trailing
                                        // comma is cut off when the text is wrapped in brackets
                                        // below.
                                        for (int i = 0; i < mCheckChannelList.size(); i++) {
                                            if (mTempCloudIdList.size() > i) {
                                                cloudIdStr =
                                                        cloudIdStr + "{\"cloud_id\":" + mTempCloudIdList.get(i) + ", "
                                                                + "\"channel\":" + mCheckChannelList.get(i) + "},";
                                                for (int j = 0; j < mUnBindCloudIdArray.size(); j++) {
                                                    int key = mUnBindCloudIdArray.keyAt(j);
                                                    // For logging, it finds the source channel that held
                                                    // this cloud id in the map from onClickRebind and
                                                    // records it against the source device id.
                                                    if (mTempCloudIdList.get(i) == mUnBindCloudIdArray.get(key)) {
                                                        CloudMigrateLogger.MigrateInfo info = new CloudMigrateLogger.MigrateInfo();
                                                        info.setEseeid(eseeId);
                                                        info.setChannel(key);
                                                        mCloudMigrateLogger.addMigrateInfo(info);
                                                    }
                                                }
                                            }
                                        }
                                        // The bind targets mDeviceWrapper's id, not the eseeId
                                        // argument, because the services move from the source
                                        // device to the target.
                                        String cloudIdArray = "[" +
                                                cloudIdStr.substring(0, cloudIdStr.length() - 1) + "]";
                                        cloudBind(mDeviceWrapper.getInfo().getEseeid(), cloudIdArray);
                                        mCloudStoreMigrateLogger.Status("成功");
                                    } else {
                                        showAlertDialog(0);
                                        changeStatusError("网络异常");
                                    }
                                } else {
                                    showAlertDialog(0);
                                    changeStatusError("网络异常");
                                }
                            } else {
                                showAlertDialog(0);
                                changeStatusError("网络异常");
                            }
                        } else {
                            // Error 3702 gets its own toast, posted to the UI handler, instead of
                            // tip 0. Every other failure shows tip 0.
                            if (cloudUnBindResultInfo != null &&
                                    cloudUnBindResultInfo.getError() == 3702) {
                                //不能续费活动套餐
                                dismissLoading();
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (isFinishing()) {
                                            return;
                                        }
                                        String mMsg = getSourceString(
                                                SrcStringManager.SRC_cloud_migration_cannot_promotion_package);
                                        Toast.makeText(CloudOfflineRebindActivityV2.this,
                                                mMsg, Toast.LENGTH_SHORT).show();
                                        changeStatusError(mMsg);
                                    }
                                });
                            } else {
                                showAlertDialog(0);
                                changeStatusError("网络异常");
                            }
                            // Each non-success result code is counted as a failure. When a
                            // response body exists, its error description is logged and recorded
                            // as the status message, after the branch's own message.
                            mCloudMigrateLogger.addResultFailCount();
                            if (cloudUnBindResultInfo != null) {
                                mCloudMigrateLogger.setResultDesc(cloudUnBindResultInfo.getError_description());
                                changeStatusError(cloudUnBindResultInfo.getError_description());
                            }
                        }
                    }
                });
    }

    /**
     * Marks the storage migration log as failed and passes msg to it as a one-element set.
     */
    private void changeStatusError(String msg) {
        mCloudStoreMigrateLogger.Status("失败");
        Set<String> set = new HashSet<>();
        set.add(msg);
        mCloudStoreMigrateLogger.Msg(set);
    }

    /**
     * Attaches the freed services to the target channels, where cloudIdArray holds the pairs built
     * in cloudUnbind. The callback body is posted to the UI handler so that the toast and dialogs
     * are built on the UI thread.
     */
    private void cloudBind(String eseeId, String cloudIdArray) {
        mHttpTag = OpenAPIManager.getInstance().getCloudController().cloudBind(
                UserCache.getInstance().getAccessToken(), eseeId, cloudIdArray, CloudBindResultInfo.class,
                new JAResultListener<Integer, CloudBindResultInfo>() {
                    @Override
                    public void onResultBack(final Integer integer, final CloudBindResultInfo cloudBindResultInfo, IOException e) {
                        mHttpTag = 0;
                        //主线程更新UI
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                if (integer == 1) {
                                    // Bind status 1 is success. Cached services and goods are
                                    // cleared, a success toast is shown, and the chosen channels
                                    // go on to requestBind.
                                    if (cloudBindResultInfo.getBind_status() == 1) {
                                        //绑定成功
                                        CloudHelper.clearServicesAndGoods();
                                        AlertToast alertToast = new AlertToast(CloudOfflineRebindActivityV2.this);
                                        alertToast.setImageResource(R.mipmap.icon_add_succeed_white);
                                        alertToast.setImageText(SrcStringManager.SRC_cloud_migration_success);
                                        alertToast.show();
                                        // Joins the chosen channels with commas, so [0, 3] becomes
                                        // "0,3", and logs each channel as migrated.
                                        String channelList = "";
                                        for (Integer i : mCheckChannelList) {
                                            channelList = channelList + i + ",";
                                            mCloudMigrateLogger.addMigrateChannel(i);
                                        }
                                        channelList = channelList.substring(0, channelList.length() - 1);

                                        requestBind(mDeviceWrapper.getInfo().getEseeid(), channelList);
                                        mCloudStoreMigrateLogger.Status("成功");
                                    } else {
                                        showAlertDialog(0);
                                        mCloudMigrateLogger.addResultFailCount();
                                        if (cloudBindResultInfo != null) {
                                            mCloudMigrateLogger.setResultDesc(cloudBindResultInfo.getError_description());
                                            changeStatusError(cloudBindResultInfo.getError_description());
                                        }
                                    }

                                } else {
                                    showAlertDialog(0);
                                    mCloudMigrateLogger.addResultFailCount();
                                    if (cloudBindResultInfo != null) {
                                        mCloudMigrateLogger.setResultDesc(cloudBindResultInfo.getError_description());
                                        changeStatusError(cloudBindResultInfo.getError_description());
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 开启迁移通道的云服务，成功后下发云存储上传设置
     */
    private void requestBind(final String eseeId, String channelArray) {

        // Switches cloud on (the true argument) for the chosen target channels. It then looks up
        // the bound services to learn each one's channel and cloud_video value for the device-side
        // upload settings. Result -2 shows tip 2, and other failures show tip 0.
        mHttpTag = OpenAPIManager.getInstance()
                .getCloudController().operate(UserCache.getInstance().getAccessToken(),
                        eseeId, channelArray, true,
                        CloudResultInfoList.class, new JAResultListener<Integer, CloudResultInfoList>() {
                            @Override
                            public void onResultBack(Integer integer,
                                                     CloudResultInfoList resultInfo, IOException e) {
                                mHttpTag = 0;
                                if (integer == 1) {
                                    String cloudIdStr = "";
                                    Log.d(TAG, "cloud id ---> " + cloudIdStr);
                                    // Builds a JSON array of quoted ids, so [501, 502] becomes
                                    // ["501","502"]. With no ids, the string stays empty.
                                    if (mCloudIdList.size() > 0) {
                                        for (int i = 0; i < mCloudIdList.size(); i++) {
                                            cloudIdStr =
                                                    cloudIdStr + "\"" + mCloudIdList.get(i)
                                                            + "\",";
                                        }
                                        cloudIdStr = "[" + cloudIdStr.substring(0, cloudIdStr.length() - 1) + "]";
                                    }
                                    OpenAPIManager.getInstance().getCloudController().getCloudList(
                                            UserCache.getInstance().getAccessToken(), cloudIdStr,
                                            CloudServiceInfoList.class,
                                            new JAResultListener<Integer, CloudServiceInfoList>() {
                                                @Override
                                                public void onResultBack(Integer integer,
                                                                         CloudServiceInfoList infoList,
                                                                         IOException e) {
                                                    // mChannels and mType are parallel arrays, one
                                                    // slot per returned service: the service's channel
                                                    // and its cloud_video value. setCloudUploadStatus
                                                    // reads them by the same index.
                                                    if (integer == 1 && infoList != null && infoList.getList() != null && infoList.getList().size() > 0) {
                                                        mChannels = new int[infoList.getList().size()];
                                                        mType = new int[infoList.getList().size()];
                                                        for (CloudServiceInfo cloudInfo : infoList.getList()) {
                                                            mChannels[infoList.getList().indexOf(cloudInfo)] = cloudInfo.getChal();
                                                            mType[infoList.getList().indexOf(cloudInfo)] = cloudInfo.getCloud_video();
                                                        }

                                                        // If channel 0 is connected, the settings go out
                                                        // now. Otherwise the device is connected, and
                                                        // mDeviceReceiver calls setCloudUploadStatus when
                                                        // the connect state reaches 6.
                                                        if (mDeviceWrapper.getDevice().isConnected(0)) {
                                                            setCloudUploadStatus();
                                                        } else {
                                                            mDeviceWrapper.getDevice().connect(0);
                                                        }

                                                    } else {
                                                        // A failed or empty lookup ends the flow with tip 2,
                                                        // without touching the device.
                                                        showAlertDialog(2);
                                                    }
                                                }
                                            });
                                } else {
                                    Log.d(TAG, "onResultBack: JAResult-->" + integer);
                                    if (resultInfo != null) {
                                        Log.d(TAG, "onResultBack: error-->" + resultInfo.getError() + "--des-->" + resultInfo.getError_description());
                                    }
                                    if (integer == -2) {
                                        showAlertDialog(2);
                                    } else {
                                        showAlertDialog(0);
                                    }
                                }
                            }
                        });
    }

    /**
     * Ends a migration round. It refreshes the device list, then marks success and reloads the
     * offline list if the target still has a free channel; otherwise it goes to the main screen.
     */
    private void rebindFinish() {
        showLoading();
        DeviceListManager.getDefault().refresh(DeviceListManager.ID, new ListChangedCallback() {

            @Override
            public void onRefreshCompleted(int from, boolean isRefresh) {
                dismissLoading();
                // Loading is dismissed on every refresh completion, but only a refresh reported
                // under DeviceListManager.ID is acted on.
                if (from == DeviceListManager.ID) {
                    List<CameraInfo> cameraInfoList = mDeviceWrapper.getInfo().getCameralist();
                    for (CameraInfo cameraInfo : cameraInfoList) {
                        if (cameraInfo.getCloud_id() == 0) {
                            isHasChannelRebindSuccess = true;
                            updateOfflineDevice();
                            return;
                        }
                    }
                    //直接跳过弹窗 跳到主页
                    backToMain(19, true);
                }
            }
        });
    }

    /**
     * Disables the button through the UI handler until the adapter reports a new selection, then
     * reloads the list. Targets whose cloud reports support skip the server filter and take every
     * offline service.
     */
    private void updateOfflineDevice() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                mBinding.rebindBtn.setEnabled(false);
                mBinding.rebindBtn.setAlpha(0.5f);
            }
        });
        if (mDeviceWrapper.getCloud().isSupport()) {
            handleData(null, null);
        } else {
            filterDeviceList();
        }
    }

    /**
     * Device events for the target. onRegisterParamGet returns 1, and connect state 6 calls
     * setCloudUploadStatus, which does nothing unless requestBind has filled the arrays.
     */
    private final DeviceEventCallback mDeviceReceiver = new DeviceEventCallback() {

        @Override
        public int onRegisterParamGet() {
            return 1;
        }

        @Override
        public void onConnectChanged(MonitorDevice monitorDevice, int connectState, int channel) {
            switch (connectState) {
                case 6:
                    setCloudUploadStatus();
                    break;
            }
        }
    };

    private static final String ACTION_SEND_BROADCAST = "CLOUD_STATE_CHANGED";

    /**
     * Opens the main screen with the from code and refresh flag as extras and
     * FLAG_ACTIVITY_CLEAR_TOP, then sends a local broadcast with action CLOUD_STATE_CHANGED. Every
     * caller in this class passes 19 and true.
     */
    protected final void backToMain(int from, boolean refresh) {
        RouterUtil.build("/ModuleMain/X35MainActivity")
                .withInt("from", from)
                .withBoolean("result", refresh)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(this);
        Intent intent = new Intent(ACTION_SEND_BROADCAST);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Sends a local broadcast with action ACTION_UPDATE_LIST.
     */
    private void requestUpdateDeviceDate() {
        Intent intent = new Intent(ACTION_UPDATE_LIST);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void setCloudUploadStatus() {
        // Null until requestBind's service lookup has filled the arrays, and mType is cleared once
        // the settings are pushed, so a connect-state change before or after does nothing.
        if (mChannels == null || mType == null) {
            return;
        }
        // Snapshots the types and clears the field before the asynchronous session, so a second
        // connect event cannot send the settings again. mChannels stays set for
        // getDeviceRemoteInfo.
        final int[] types = mType;
        mType = null;


        MonitorDevice device = mDeviceWrapper.getDevice();
        // One password-authenticated set session with a 30 s timeout closes when done. It carries
        // an upload enable for every migrated channel, each with its own cloud_video value.
        SetOptionSession session = device.getOptions().newSetSession().usePassword().closeAfterFinish().setTimeout(30000);
        for (int i = 0; i < mChannels.length; i++) {
            session.enableChannelCloudUpload(true, mChannels[i], types[i]);
        }
        session.addListener(new OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice monitorDevice, int resultCode, int errorCode, int messageType) {
                // After a successful set, a type of 0 on any channel leads to the motion or PIR
                // checks in getDeviceRemoteInfo; otherwise tip 1 ends the flow. A failed set shows
                // tip 2.
                if (resultCode == 0) {
                    boolean isCloudTypeAll = false;
                    for (int type : types) {
                        if (type == 0) {
                            isCloudTypeAll = true;
                            break;
                        }
                    }
                    if (isCloudTypeAll) {
                        getDeviceRemoteInfo();
                    } else {
                        // 非全时录像
                        showAlertDialog(1);
                    }
                } else {
                    //云存储上传设置失败
                    showAlertDialog(2);
                }
            }
        }).commit();

    }

    /**
     * Decides the closing tip after the upload settings. Single-channel targets check motion
     * detection, using cached options when they were already fetched. Multi-channel targets look
     * for battery cameras among the migrated channels. Result code 4 is treated like success and
     * shows tip 1.
     */
    private void getDeviceRemoteInfo() {
        Options options = mDeviceWrapper.getDevice().getOptions();
        if (mDeviceWrapper.getInfo().getChannel_count() == 1) {//单通道设备
            if (options.isGot()) {
                if (options.isMotionEnabled(false)) {
                    showAlertDialog(1);
                } else {
                    showAlertDialog(3);
                }
            } else {
                // Fetches device, mode, system and alarm settings, then reads the motion state
                // from the refreshed options: tip 1 if enabled, tip 3 if not.
                options.newGetSession().usePassword().closeAfterFinish().setTimeout(30000)
                        .appendDeviceInfo().appendModeSetting().appendSystemOperation(false)
                        .appendAlarmSetting()
                        .addListener(new OptionSessionCallback() {
                            @Override
                            public void onSessionListener(MonitorDevice monitorDevice, int resultCode, int errorCode, int messageType) {
                                if (isFinishing()) {
                                    return;
                                }
                                if (resultCode == 0) {
                                    if (monitorDevice.getOptions().isMotionEnabled(false)) {
                                        showAlertDialog(1);
                                    } else {
                                        showAlertDialog(3);
                                    }
                                } else if (resultCode == 4) {
                                    showAlertDialog(1);
                                }
                            }
                        }).commit();
            }
        } else {//多通道设备
            // The multi-channel fetch also asks for channel info and status, which supply each
            // channel's device type and PIR status.
            options.newGetSession().usePassword().closeAfterFinish().setTimeout(30000)
                    .appendDeviceInfo()
                    .appendModeSetting().appendSystemOperation(false).appendAlarmSetting()
                    .appendChannelInfo().appendChannelStatus()
                    .addListener(new OptionSessionCallback() {

                        @Override
                        public void onSessionListener(MonitorDevice monitorDevice, int resultCode,
                                                      int errorCode, int messageType) {
                            if (isFinishing()) {
                                return;
                            }
                            if (resultCode == 0) {
                                // Both battery lists are reset so that a later round starts empty.
                                anHongIndexList.clear();
                                anHongFailIndex.clear();
                                Options options = monitorDevice.getOptions();
                                // Only channels from mChannels are checked. A missing device type
                                // or PIR status is read as "" or 0, so that channel is skipped.
                                for (int channel : mChannels) {
                                    String devType = options.getChannelDevType(channel);
                                    Integer pirStatus = options.getChannelPIRStatus(channel);
                                    devType = (devType == null) ? "" : devType;
                                    pirStatus = (pirStatus == null) ? 0 : pirStatus;
                                    // A channel qualifies when its type contains BATTERY_IPC and
                                    // its PIR status is 1. For example, channels 1 and 3 both
                                    // qualifying start the chain with channel 1.
                                    if (devType.contains("BATTERY_IPC") && pirStatus == 1) {
                                        anHongIndexList.add(channel);
                                    }
                                }
                                if (anHongIndexList.size() > 0) {
                                    getChannelInfo(anHongIndexList.get(0));
                                } else {
                                    showAlertDialog(1);
                                }
                            } else if (resultCode == 4) {
                                showAlertDialog(1);
                            }
                        }
                    }).commit();
        }
    }

    /**
     * First half of one chain step: loads the channel's management settings. If that fails, the
     * chain stops with tip 1 and the remaining channels are not visited.
     */
    private void getChannelInfo(final int channel) {
        mDeviceWrapper.getDevice().getOptions().newGetSession().usePassword()
                .closeAfterFinish()
                .appendDeviceInfo().appendModeSetting().appendAlarmSetting()
                .appendChannelInfo().appendChannelStatus().appendChannelManager(channel)
                .addListener(new OptionSessionCallback() {

                    @Override
                    public void onSessionListener(MonitorDevice monitorDevice, int resultCode,
                                                  int errorCode, int messageType) {
                        if (resultCode == 0) {
                            setChannelInfo(channel);
                        } else {
                            showAlertDialog(1);
                        }
                    }
                }).commit();
    }

    /**
     * Second half: turns PIR on for the channel and updates the cached PIR flag on success. It
     * then moves to the next channel in anHongIndexList, or at the last one shows tip 1 or the
     * failed-channel list.
     */
    private void setChannelInfo(final int channel) {
        mDeviceWrapper.getDevice().getOptions().newSetSession().usePassword()
                .closeAfterFinish()
                .enableChannelSetting(channel).enablePIR(true).addListener(new
                OptionSessionCallback() {
            @Override
            public void onSessionListener(MonitorDevice monitorDevice, int resultCode, int errorCode, int messageType) {
                if (resultCode == 0) {
                    monitorDevice.getOptions().updatePIREnabled(true, channel);
                    // The position comes from indexOf, so the chain relies on each channel
                    // appearing once in anHongIndexList.
                    if (anHongIndexList.indexOf(channel) == (anHongIndexList.size() - 1)) {
                        String index = "";
                        if (anHongFailIndex.size() == 0) {
                            showAlertDialog(1);
                        } else {
                            for (int fail : anHongFailIndex) {
                                // Failed channels are shown 1-based, so failures on channels 1 and
                                // 3 give "2,4".
                                index += (fail + 1) + ",";
                            }
                            index = index.substring(0, index.length() - 1);
                            showChannelDialog(index);
                        }
                    } else {
                        getChannelInfo(anHongIndexList.get(anHongIndexList.indexOf(channel) + 1));
                    }
                } else {
                    // A failure is recorded and the chain goes on, and at the last channel the
                    // list including this one is shown. For example, with [1, 3], channel 1
                    // failing and channel 3 succeeding, the success branch above finds one failure
                    // and shows "2".
                    if (anHongIndexList.indexOf(channel) == (anHongIndexList.size() - 1)) {
                        anHongFailIndex.add(channel);
                        String index = "";
                        for (int fail : anHongFailIndex) {
                            index += (fail + 1) + ",";
                        }
                        index = index.substring(0, index.length() - 1);
                        showChannelDialog(index);
                    } else {
                        anHongFailIndex.add(channel);
                        getChannelInfo(anHongIndexList.get(anHongIndexList.indexOf(channel) + 1));
                    }
                }
            }
        }).commit();
    }

}
