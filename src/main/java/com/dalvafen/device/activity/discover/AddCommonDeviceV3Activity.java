/*
 * Runs a device-discovery screen. It first fetches the account's device list, then binds LAN,
 * Wi‑Fi and Bluetooth scanning services and merges their results into one recycler list. Each
 * service pushes results to its own Observer, which fills the shared adapter and a per-source
 * cache; LAN batches go through mHandler instead of the adapter directly. When the user taps a
 * row, selectAddType checks which caches know that ID and opens an ID, hotspot, Bluetooth or
 * wired/wireless setup screen with a DeviceSetupInfo. mHandleDataToggle stops the observers while
 * a setup screen is open, and a countdown timer shows the error layout if nothing was found.
 */
package com.dalvafen.device.activity.discover;

import android.animation.Animator;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.ConnectWifiActivityV2;
import com.dalvafen.device.activity.SearchDeviceHelpActivity;
import com.dalvafen.device.activity.SelectWifiViaWiredV2Activity;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV3Activity;
import com.dalvafen.device.activity.server.AddIDDeviceV3Activity;
import com.dalvafen.device.adapter.DeviceScanRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceV3Binding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.dev.UIUpgrade;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.pojo.NVRResponseInfo;
import com.dalvafen.device.pojo.OldNVRResponseInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.pojo.WifiScanInfo;
import com.dalvafen.device.service.BlueToothScanService;
import com.dalvafen.device.service.LanScanService;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.WifiScanService;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the adapter listener, so row taps arrive in onDeviceItemClicked and list changes
 * arrive in onAdapterNotify.
 */
public class AddCommonDeviceV3Activity extends DeviceTaskActivity<DeviceActivityAddDeviceV3Binding>
        implements DeviceScanRecyclerAdapter.OnDeviceItemChangedListener {

    private static final String TAG = "AddCommonDeviceV3Activity";

    /**
     * What codes for mHandler. UPDATE adds each LanDeviceInfo in msg.obj to the adapter and the
     * LAN map. CLEAR empties only the map, so rows already in the adapter stay visible.
     */
    private static final int MESSAGE_UPDATE_LAN_DEVICE_LIST = 0x1100;
    private static final int MESSAGE_CLEAR_LAN_DEVICE_LIST = 0x1101;

    /**
     * Used only for the help screen; a RESULT_OK for this code restarts scanning in
     * onActivityResult.
     */
    private static final int REQUEST_CONFIG_CODE = 0x11;

    /**
     * Each service reference stays null until its onServiceConnected runs, and is set back to null
     * on disconnect or unbind.
     */
    private BlueToothScanService mBtScanService;
    private WifiScanService mWifiScanService;
    private LanScanService mLanScanService;

    /**
     * A non-null observer marks its service as bound: each bind method returns at once while its
     * observer exists. Disconnect and unbind null the observer so a later bind can run again.
     */
    private Observer mBtScanObserver, mWifiScanObserver, mLanScanObserver;
    private ServiceConnection mBtScanConnection, mWifiScanConnection, mLanScanConnection;

    private DeviceScanRecyclerAdapter mAdapter;

    /**
     * Caches read by selectAddType. Wi‑Fi SSIDs and Bluetooth names are matched by substring; the
     * LAN map is keyed by ESee ID for an exact lookup.
     */
    private List<ScanResult> mWifiScanResults;
    private List<BluetoothDevice> mBluetoothDevices;
    private Map<String, LanDeviceInfo> mLanDeviceInfoMaps;

    /**
     * When false, all three observers drop their updates. It is cleared after a setup screen is
     * started and set again in onResume.
     */
    private AtomicBoolean mHandleDataToggle;
    /**
     * Lets a single tap start one setup flow per resume; onResume resets it.
     */
    private boolean mItemClicked;

    private Handler mHandler;

    private SearchTimer mSearchTimer;
    private Animator mSpinAnimator;

    // 设备列表存储和获取
    private BaseTask mListTask;
    /**
     * mListTaskExec marks that a GET_DEVICE_LIST result belongs to the request made in onResume.
     * mListTaskFinish stays true after a success, so the list is fetched, and the scans bound,
     * only once.
     */
    private boolean mListTaskExec;
    private boolean mListTaskFinish;

    /**
     * Created lazily by showDeviceExit and reused; dismissed and dropped in onDestroy.
     */
    private CommonTipDialog mDeviceExitDialog;

    @Override
    protected void init() {
        super.init();

        // initData must run before initView, because initView attaches mAdapter and builds the
        // spin animator that onResume starts.
        initData();
        initView();

        recordAddType();
    }

    private void initData() {
        // Binds the shared title include from the same root view as mBinding.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());

        mHandleDataToggle = new AtomicBoolean(true);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case MESSAGE_UPDATE_LAN_DEVICE_LIST:
                        // Drops messages that come after onDestroy has set the adapter and map to
                        // null.
                        if (msg.obj == null || mAdapter == null || mLanDeviceInfoMaps == null) {
                            break;
                        }
                        // Unchecked cast: only the LAN observer sends this code, and its obj is
                        // always a List of LanDeviceInfo.
                        List<LanDeviceInfo> lanDeviceInfos = (List<LanDeviceInfo>) msg.obj;
                        // Exceptions from the adapter or map are swallowed; entries added before
                        // the failing one stay in place.
                        try {
                            for (LanDeviceInfo lanInfo : lanDeviceInfos) {
                                mAdapter.addData(lanInfo);
                                // A later entry with the same ESee ID replaces the earlier one in
                                // the map.
                                mLanDeviceInfoMaps.put(lanInfo.getEseeId(), lanInfo);
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case MESSAGE_CLEAR_LAN_DEVICE_LIST:
                        // Only the lookup map is cleared, so tapping a row that is still shown
                        // afterwards finds no LAN match in selectAddType.
                        if (mLanDeviceInfoMaps != null) {
                            mLanDeviceInfoMaps.clear();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        mAdapter = new DeviceScanRecyclerAdapter(this);
        // 设置设备被点击事件
        mAdapter.setOnDeviceItemChangedListener(this);
        mAdapter.setUIUpgradeLevel(UIUpgrade.LevelV2);
        // Fires onFinish 15 s after start; the 5 s ticks are ignored. It starts right away, so the
        // empty check runs 15 s after creation even if the device list request has not finished.
        mSearchTimer = new SearchTimer(15 * 1000, 5 * 1000);
        mSearchTimer.start();

        // Its result comes back through onTaskChanged with the GET_DEVICE_LIST tag.
        mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST, 0);
        mListTask.setCallback(this);
    }

    private void initView() {
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_adddevice_search_device);
        mBinding.addDeviceTv.setText(SrcStringManager.SRC_adddevice_search_device);
        mBinding.handTv.setText(SrcStringManager.SRC_adddevice_add_manully);
        mBinding.errorHandTv.setText(SrcStringManager.SRC_adddevice_add_manully);
        mBinding.errorTipTv.setText(SrcStringManager.SRC_adddevice_no_equipment);
        mBinding.errorRetryBtn.setText(SrcStringManager.SRC_adddevice_Search_again);
        mBinding.errorQuestionBtn.setText(SrcStringManager.SRC_adddevice_unable_find_device);
        mBinding.listQuestionBtn.setText(SrcStringManager.SRC_adddevice_unable_find_device);
        mBinding.searchingTv.setText(SrcStringManager.SRC_adddevice_searching);

        // 设置点击事件
        mBinding.errorQuestionBtn.setOnClickListener(this::clickNotFound);
        mBinding.listQuestionBtn.setOnClickListener(this::clickNotFound);
        mBinding.handTv.setOnClickListener(this::clickHand);
        mBinding.errorHandTv.setOnClickListener(this::clickHand);
        mBinding.errorRetryBtn.setOnClickListener(this::clickRetry);


        // dontAnimate shows the search icon as a still image.
        Glide.with(this).load(R.mipmap.icon_search)
                .apply(new RequestOptions().dontAnimate())
                .into(mBinding.searchIv);

        mBinding.scanListRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.scanListRv.setHasFixedSize(true);
        mBinding.scanListRv.addItemDecoration(
                new CommonItemDecoration(this, getResources().getColor(com.bravora.modulesrc.R.color.src_line_c9),
                        getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height),
                        getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding), 0)
        );
        mBinding.scanListRv.setAdapter(mAdapter);

        // Spins the loading image from 0 to 359 degrees over 1200 ms. onResume and clickRetry
        // start it; onPause ends it.
        mSpinAnimator = AnimatorUtil.getRotateTransactionAni(0, 359.0f, 1200, mBinding.loadingIv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns updates back on after the user returns from a setup screen, which cleared the
        // flag.
        mHandleDataToggle.set(true);
        mSpinAnimator.start();
        // Fetches only if no request is running and none has succeeded yet, so a failed fetch is
        // tried again on the next resume.
        if (mListTask != null && !mListTask.isRunning() && !mListTaskFinish) {
            mListTaskExec = true;
            mListTask.exec(0, mAccessToken, null, true);
        }

        // Allows a new tap once the user is back on this screen.
        mItemClicked = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSpinAnimator.end();
        // Stops a request that is still running and clears mListTaskExec. A late callback then
        // goes to the base class and does not bind the scans.
        if (mListTask != null && mListTask.isRunning()) {
            mListTask.requestStop();
            mListTaskExec = false;
        }
    }

    @Override
    protected DeviceActivityAddDeviceV3Binding bindView() {
        return DeviceActivityAddDeviceV3Binding.inflate(getLayoutInflater());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mHandler != null) {
            // Removes queued LAN update messages so none reach the handler after teardown.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        // Removes the observers and unbinds before the caches are cleared, so no update arrives
        // for a dropped list.
        unbindScanLanDevice();
        unbindScanWifiDevice();
        unbindScanBtDevice();

        if (mLanDeviceInfoMaps != null) {
            mLanDeviceInfoMaps.clear();
            mLanDeviceInfoMaps = null;
        }
        if (mWifiScanResults != null) {
            mWifiScanResults.clear();
            mWifiScanResults = null;
        }
        if (mBluetoothDevices != null) {
            mBluetoothDevices.clear();
            mBluetoothDevices = null;
        }

        // The observers and the handler check mAdapter for null, so updates that arrive later are
        // ignored.
        mAdapter = null;
        if (mSpinAnimator != null) {
            mSpinAnimator.cancel();
            mSpinAnimator = null;
        }

        // 设备列表存储和获取
        if (mListTask != null) {
            mListTask.release();
        }

        // Dismisses the dialog if it is still open so it does not outlive the activity.
        if (mDeviceExitDialog != null) {
            if (mDeviceExitDialog.isShowing()) {
                mDeviceExitDialog.dismiss();
            }
            mDeviceExitDialog = null;
        }

    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object obj, boolean enable) {
        // 根据ESeeId去查找对应的设备列表
        if (!enable) {
            showDeviceExit();
            return;
        }

        if (mItemClicked) {
            return;
        }

        mItemClicked = true;

        // mItemClicked is already set here, so an empty ID does nothing and further taps are
        // ignored until onResume.
        if (!TextUtils.isEmpty(eseeId)) {
            selectAddType(eseeId);
        }
    }

    @Override
    public void onAdapterNotify() {
        // Called on adapter changes: hides the "searching" text and changes the header to ask the
        // user to pick a device.
        if (mBinding.searchingTv.getVisibility() == View.VISIBLE) {
            mBinding.searchingTv.setVisibility(View.GONE);
        }
        mBinding.addDeviceTv.setText(SrcStringManager.SRC_adddevice_select_device);
    }

    private void recordAddType() {
        // Records add type 0 on a restored collector, or on a new AddDeviceLog if none was
        // restored.
        AddDeviceLogCollector logCollector = AddDeviceLogCollector.restore();
        if (logCollector == null) {
            new AddDeviceLog().type(0);
        } else {
            logCollector.type(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONFIG_CODE && resultCode == RESULT_OK) {
            // If the error layout is showing, clickRetry also switches back to the list and
            // restarts the timer; otherwise scanning is only restarted.
            if (mBinding.errorLayout.getVisibility() == View.VISIBLE) {
                clickRetry(null);
            } else {
                retryStartServices();
            }
        }
    }

    private void bindScanWifiDevice() {
        if (mWifiScanObserver != null) {
            return;
        }

        // Reuses the cache list across binds, emptied so results from an earlier bind are not
        // matched.
        if (mWifiScanResults == null) {
            mWifiScanResults = new ArrayList<>();
        } else {
            mWifiScanResults.clear();
        }

        mWifiScanObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (!mHandleDataToggle.get()) {
                    return;
                }

                if (arg instanceof WifiScanInfo) {
                    List<ScanResult> wifies = ((WifiScanInfo) arg).getApList();
                    if (wifies != null) {
                        if (mAdapter == null) {
                            return;
                        }
                        // Each update passes the whole AP list to setData and copies it into
                        // mWifiScanResults, so selectAddType matches against the latest scan.
                        mAdapter.setData(wifies);
                        mWifiScanResults.clear();
                        mWifiScanResults.addAll(wifies);
                    }
                }
            }
        };

        mWifiScanConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "wifi onServiceConnected: " + name.getClassName() + "\t" + name.getPackageName());
                if (service instanceof WifiScanService.ServiceBinder) {
                    mWifiScanService = ((WifiScanService.ServiceBinder) service).getService();
                    // 添加观察者
                    mWifiScanService.addObserver(mWifiScanObserver);
                    // Clears the service's auto-open-Wi‑Fi flag if it is set.
                    if (mWifiScanService.isAutoOpenWifi()) {
                        mWifiScanService.setAutoOpenWifi(false);
                    }

                    // Fills the list from the service's last scan before a new scan starts, so
                    // earlier results show at once. The cache was cleared at bind, so addAll does
                    // not duplicate them.
                    List<ScanResult> wifies = mWifiScanService.getWifiScanInfo().getApList();
                    if (wifies != null && mAdapter != null) {
                        mAdapter.setData(wifies);
                        mWifiScanResults.addAll(wifies);
                    }
                    mWifiScanService.startScan();
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "wifi onServiceDisconnected: " + name.getClassName() + "\t" + name.getPackageName());
                // Nulling the observer and connection lets bindScanWifiDevice run again;
                // unbindScanWifiDevice then skips this connection.
                mWifiScanObserver = null;
                mWifiScanConnection = null;
                mWifiScanService = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                Log.d(TAG, "wifi onBindingDied: " + name.getClassName() + "\t" + name.getPackageName());
                mWifiScanObserver = null;
                mWifiScanConnection = null;
                mWifiScanService = null;
            }
        };

        // 绑定Service
        Intent serviceIntent = new Intent(this, WifiScanService.class);
        bindService(serviceIntent, mWifiScanConnection, BIND_AUTO_CREATE);
    }

    private void bindScanBtDevice() {
        if (mBtScanObserver != null) {
            return;
        }

        if (mBluetoothDevices == null) {
            mBluetoothDevices = new ArrayList<>();
        } else {
            mBluetoothDevices.clear();
        }

        mBtScanObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (!mHandleDataToggle.get()) {
                    return;
                }

                // The update is a raw HashMap whose values are taken as BluetoothDevice. Another
                // value type would throw a ClassCastException in the loop below.
                if (arg instanceof HashMap) {
                    HashMap devices = (HashMap) arg;

                    // The cache is replaced with the current map before the adapter check, so
                    // matching still works even after the adapter is gone.
                    mBluetoothDevices.clear();
                    mBluetoothDevices.addAll(devices.values());
                    if (mAdapter == null) {
                        return;
                    }
                    for (BluetoothDevice device : mBluetoothDevices) {
                        mAdapter.addData(device);
                    }
                }

            }
        };

        mBtScanConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "bt onServiceConnected: " + name.getClassName() + "\t" + name.getPackageName());
                if (service instanceof BlueToothScanService.BluetoothScanBinder) {
                    // This service's binder takes the activity as an argument when it returns the
                    // service.
                    mBtScanService = ((BlueToothScanService.BluetoothScanBinder) service).getService(AddCommonDeviceV3Activity.this);
                    // 添加观察者
                    mBtScanService.addObserver(mBtScanObserver);

                    mBtScanService.getBluetoothDeviceHashMap().values();

                    // Starts a fresh Bluetooth scan; results arrive through mBtScanObserver.
                    mBtScanService.startScan();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "bt onServiceDisconnected: " + name.getClassName() + "\t" + name.getPackageName());
                mBtScanService = null;
                mBtScanObserver = null;
                mBtScanConnection = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                Log.d(TAG, "bt onBindingDied: " + name.getClassName() + "\t" + name.getPackageName());
                mBtScanService = null;
                mBtScanObserver = null;
                mBtScanConnection = null;
            }
        };

        // 绑定Service
        Intent serviceIntent = new Intent(this, BlueToothScanService.class);
        bindService(serviceIntent, mBtScanConnection, BIND_AUTO_CREATE);
    }

    private void bindScanLanDevice() {
        if (mLanScanObserver != null) {
            return;
        }

        if (mLanDeviceInfoMaps == null) {
            mLanDeviceInfoMaps = new HashMap<>();
        } else {
            mLanDeviceInfoMaps.clear();
        }

        mLanScanObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                if (!mHandleDataToggle.get()) {
                    return;
                }

                if (arg instanceof HashMap) {
                    HashMap devices = (HashMap) arg;
                    List<LanDeviceInfo> lanDeviceInfo = new ArrayList<>();

                    // Converts each map value, skips values that do not convert, and collects the
                    // rest into one batch for the handler.
                    for (Object o1 : devices.entrySet()) {
                        Map.Entry entry1 = (Map.Entry) o1;
                        LanDeviceInfo lanDevice = AddCommonDeviceActivity.convertToLanDeviceInfo(entry1.getValue());
                        if (lanDevice == null) {
                            continue;
                        }
                        lanDeviceInfo.add(lanDevice);
                    }

                    // 通知UI刷新
                    if (mHandler != null && !lanDeviceInfo.isEmpty()) {
                        Message message = Message.obtain();
                        message.what = MESSAGE_UPDATE_LAN_DEVICE_LIST;
                        message.obj = lanDeviceInfo;
                        mHandler.sendMessage(message);
                    }
                } else if (arg instanceof Integer) {
                    // An Integer value of -7 makes the handler clear the LAN lookup map; other
                    // Integer values are ignored.
                    if ((int) arg == -7) {
                        if (mHandler != null) {
                            Message message = Message.obtain();
                            message.what = MESSAGE_CLEAR_LAN_DEVICE_LIST;
                            mHandler.sendMessage(message);
                        }
                    }
                }
            }
        };

        mLanScanConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "lan onServiceConnected: " + name.getClassName() + "\t" + name.getPackageName());
                if (service instanceof LanScanService.LanScanBinder) {
                    mLanScanService = ((LanScanService.LanScanBinder) service).getService();
                    // 添加观察者
                    mLanScanService.addObserver(mLanScanObserver);
                    if (mLanScanService.isAutoOpenWifi()) {
                        mLanScanService.setAutoOpenWifi(false);
                    }

                    // Fills the list and map from the service's three cached result sets
                    // (multicast, NVR, old NVR) before new scan results arrive. Unlike the
                    // observer path, the converted values are not null-checked here.
                    for (Map.Entry<String, MultiCastResponseInfo> infoEntry : mLanScanService.getMultiCastResponseInfoSet().entrySet()) {
                        MultiCastResponseInfo multiCastResponseInfo = infoEntry.getValue();
                        LanDeviceInfo lanDeviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(multiCastResponseInfo);

                        mAdapter.addData(lanDeviceInfo);
                        mLanDeviceInfoMaps.put(lanDeviceInfo.getEseeId(), lanDeviceInfo);
                    }

                    for (Map.Entry<String, NVRResponseInfo> infoEntry : mLanScanService.getNvrResponseInfoSet().entrySet()) {
                        NVRResponseInfo NVRResponseInfo = infoEntry.getValue();
                        LanDeviceInfo lanDeviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(NVRResponseInfo);

                        mAdapter.addData(lanDeviceInfo);
                        mLanDeviceInfoMaps.put(lanDeviceInfo.getEseeId(), lanDeviceInfo);
                    }

                    for (Map.Entry<String, OldNVRResponseInfo> infoEntry : mLanScanService.getOldNVRResponseInfos().entrySet()) {
                        OldNVRResponseInfo oldNVRResponseInfo = infoEntry.getValue();
                        LanDeviceInfo lanDeviceInfo = AddCommonDeviceActivity.convertToLanDeviceInfo(oldNVRResponseInfo);

                        mAdapter.addData(lanDeviceInfo);
                        mLanDeviceInfoMaps.put(lanDeviceInfo.getEseeId(), lanDeviceInfo);
                    }

                    // Sets the service's start flag if it is not set yet; retryStartServices does
                    // the same for a retry.
                    if (!mLanScanService.isIsstart()) {
                        mLanScanService.setIsstart(true);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "lan onServiceDisconnected: " + name.getClassName() + "\t" + name.getPackageName());
                mLanScanService = null;
                mLanScanObserver = null;
                mLanScanConnection = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                Log.d(TAG, "lan onBindingDied: " + name.getClassName() + "\t" + name.getPackageName());
                mLanScanService = null;
                mLanScanObserver = null;
                mLanScanConnection = null;
            }
        };

        // 绑定Service
        Intent serviceIntent = new Intent(this, LanScanService.class);
        bindService(serviceIntent, mLanScanConnection, BIND_AUTO_CREATE);
    }

    private void unbindScanWifiDevice() {
        // Unbinds only a connection that is still held, because Context.unbindService throws
        // IllegalArgumentException for one that is not registered. Nulling all three fields then
        // lets a later bind proceed.
        if (mWifiScanConnection != null) {
            // 移除注册的观察者
            if (mWifiScanService != null) {
                mWifiScanService.removeObserver(mWifiScanObserver);
            }
            unbindService(mWifiScanConnection);

            mWifiScanService = null;
            mWifiScanConnection = null;
            mWifiScanObserver = null;
        }
    }

    private void unbindScanBtDevice() {
        if (mBtScanConnection != null) {
            // 移除注册的观察者
            if (mBtScanService != null) {
                mBtScanService.removeObserver(mBtScanObserver);
            }
            unbindService(mBtScanConnection);

            mBtScanService = null;
            mBtScanConnection = null;
            mBtScanObserver = null;
        }
    }

    private void unbindScanLanDevice() {
        if (mLanScanConnection != null) {
            // 移除注册的观察者
            if (mLanScanService != null) {
                mLanScanService.removeObserver(mLanScanObserver);
            }
            unbindService(mLanScanConnection);

            mLanScanService = null;
            mLanScanConnection = null;
            mLanScanObserver = null;
        }
    }

    // 0x1 局域网设备
    // 0x2 蓝牙设备
    // 0x4 设备WIFI热点
    private void selectAddType(String ESeeID) {
        // Builds a mask of the sources that know this ID. 0x1 means an exact key in the LAN map,
        // 0x4 an SSID containing the ID, and 0x2 a Bluetooth name containing the ID. Example:
        // found on LAN and Bluetooth gives 0x3, which takes the Bluetooth path. LAN plus Wi‑Fi
        // gives 0x5, the wired or wireless path. A mask of 0 only logs.
        byte addModeFlag = 0;
        ScanResult wifiScanResult = null;
        BluetoothDevice bluetoothDevice = null;
        LanDeviceInfo lanDeviceInfo = null;

        if (mLanDeviceInfoMaps != null && mLanDeviceInfoMaps.containsKey(ESeeID)) {
            addModeFlag |= 0x1;
        }

        if (mWifiScanResults != null) {
            for (ScanResult scanResult : mWifiScanResults) {
                // The first SSID that contains the ID wins; any later matches are ignored.
                if (scanResult.SSID.contains(ESeeID)) {
                    wifiScanResult = scanResult;
                    addModeFlag |= 0x4;
                    break;
                }
            }
        }

        if (mBluetoothDevices != null) {
            for (BluetoothDevice device : mBluetoothDevices) {
                // Devices with no name are skipped before the substring test.
                if (!TextUtils.isEmpty(device.getName()) && device.getName().contains(ESeeID)) {
                    bluetoothDevice = device;
                    addModeFlag |= 0x2;
                    break;
                }
            }
        }

        // Bluetooth wins whenever its bit is set (0x2, 0x3, 0x6, 0x7). LAN alone goes to the ID
        // flow, and hotspot alone to the Wi‑Fi flow.
        switch (addModeFlag) {
            case 0x1: // IP优先
                // The map is non-null here, because bit 0x1 could only be set when it existed.
                lanDeviceInfo = mLanDeviceInfoMaps.get(ESeeID);
                if (lanDeviceInfo != null) {
                    gotoIdType(lanDeviceInfo);
                }
                break;
            case 0x4: // WIFI优先连接WIFI
                if (wifiScanResult != null) {
                    goToWifiAddType(wifiScanResult);
                }
                break;
            case 0x2: // 连接设备蓝牙
            case 0x3: // 连接设备蓝牙
            case 0x6: // 连接设备蓝牙
            case 0x7: // 连接设备蓝牙
                if (bluetoothDevice != null) {
                    goToBluetoothAdd(bluetoothDevice);
                }
                break;
            case 0x5: // 有线或无线配网
                // 未连接到设备热点时按有线方式添加
                boolean isWired = true;
                // A single-channel device is set up over Wi‑Fi only if the phone's current AP
                // gives the same ID through getEseeIdFromSSID; otherwise it is wired. Example: 1
                // channel and the phone not on the device's AP, so isWired stays true and
                // SelectWifiViaWiredV2Activity opens. A device with more than one channel uses the
                // ID flow.
                lanDeviceInfo = mLanDeviceInfoMaps.get(ESeeID);
                if (lanDeviceInfo != null) {
                    if (lanDeviceInfo.getChannelCount() == 1) {
                        Object[] apInfo = NetworkUtil.getCurrentConnectWifi(this);
                        if (apInfo != null && apInfo[0] != null) {
                            String apName = (String) apInfo[0];
                            // Skips the "unknown ssid" value the phone reports when the current
                            // SSID can't be read.
                            if (!apName.equals("unknown ssid")) {
                                String sn = DeviceTool.getEseeIdFromSSID(apName);
                                if (sn != null && sn.equals(ESeeID)) {
                                    isWired = false;
                                }
                            }
                        }
                        gotoWirelessOrWiredType(lanDeviceInfo.getDeviceID(), isWired);
                    } else {
                        gotoIdType(lanDeviceInfo);
                    }
                }
                break;
            default:
                break;
        }
        Log.d(TAG, "selectAddType: " + addModeFlag);
    }

    private void goToBluetoothAdd(BluetoothDevice device) {
        // The user's saved Wi‑Fi list is passed only when the Wi‑Fi service is bound; otherwise
        // the extra is null.
        WifiListInfo wifiListInfo = null;

        if (mWifiScanService != null) {
            wifiListInfo = new WifiListInfo();
            wifiListInfo.setUserWifiList(mWifiScanService.getWifiScanInfo().getUserList());
        }

        Intent target = new Intent(AddCommonDeviceV3Activity.this, ConfirmScanDeviceV3Activity.class);
        target.putExtra("key_content_data", device.getName());
        target.putExtra("key_bundle_bluetooth_device", device);
        target.putExtra("INTENT_WIFI_LIST", wifiListInfo);
        startActivity(target);
        // Stops observer updates while the next screen is open; onResume turns them back on.
        mHandleDataToggle.set(false);
    }

    private void gotoIdType(LanDeviceInfo lanDeviceInfo) {
        addIDDevice(lanDeviceInfo);
    }

    private void gotoWirelessOrWiredType(String deviceId, boolean isWired) {
        String eseeId;
        // A 9 or 10 character ID is used as the ESee ID as it is; any other length is parsed with
        // getEseeIdFromSSID. This happens before the prefix is stripped.
        if (deviceId.length() == 9 || deviceId.length() == 10) {
            eseeId = deviceId;
        } else {
            eseeId = DeviceTool.getEseeIdFromSSID(deviceId);
        }

        // At most one prefix is removed, and "IPC" is checked first. Example: "IPC12345678"
        // becomes "12345678", giving serial "JA12345678" and AP "IPC12345678".
        if (deviceId.startsWith("IPC")) {
            deviceId = deviceId.substring(3);
        } else if (deviceId.startsWith("JA")) {
            deviceId = deviceId.substring(2);
        }

        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        // 设置eseeId
        setupInfo.setEseeId(eseeId);
        // 设置装置id
        setupInfo.setDeviceId(deviceId);
        // 设置序列号
        String serialId = "JA" + deviceId;
        setupInfo.setSerialId(serialId);
        // 设置AP名称
        String apName = "IPC" + deviceId;
        setupInfo.getDeviceAP().setSSID(apName);
        // 设置AP加密方式
        setupInfo.getDeviceAP().setCapabilities("[WPA-PSK-CCMP][WPA2-PSK-CCMP]");
        // 设置AP密码
        setupInfo.getDeviceAP().setPassword("11111111");
        // 设置设备类型
        setupInfo.setDeviceType(0);
        // Device type 0x2e is chosen when the stripped ID starts with "F"; otherwise it stays 0.
        if (deviceId.startsWith("F")) {
            setupInfo.setDeviceType(0x2e);
        }
        // The wireless path leaves the setup type at its DeviceSetupInfo default.
        if (isWired) { // 有线
            setupInfo.setType(DeviceSetupType.WIRED);
        }
        // 进入下个页面
        Class<?> tarClass = isWired ? SelectWifiViaWiredV2Activity.class : ConnectWifiActivityV2.class;
        Intent target = new Intent(AddCommonDeviceV3Activity.this, tarClass);
        target.putExtra("INTENT_SETUP_INFO", setupInfo);
        startActivity(target);
        mHandleDataToggle.set(false);
    }

    private void goToWifiAddType(ScanResult scanResult) {
        // Returns without doing anything if no ESee ID can be taken from the SSID.
        String eseeId = DeviceTool.getEseeIdFromSSID(scanResult.SSID);
        if (TextUtils.isEmpty(eseeId)) {
            return;
        }
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        // 设置eseeId
        setupInfo.setEseeId(eseeId);
        // 设置装置id
        setupInfo.setDeviceId(scanResult.SSID.substring(3));
        // 设置序列号
        String serialId = "JA" + setupInfo.getDeviceId();
        setupInfo.setSerialId(serialId);
        // 设置AP名称
        setupInfo.getDeviceAP().setSSID(scanResult.SSID);
        // The BSSID is set unless both the brand and the device model match this one pair.
        if (!Build.BRAND.equals("360") || !Build.DEVICE.equals("QK1505_A01")) {
            setupInfo.getDeviceAP().setBSSID(scanResult.BSSID);
        }
        // 设置AP加密方式
        setupInfo.getDeviceAP().setCapabilities(scanResult.capabilities);
        // 设置AP密码
        setupInfo.getDeviceAP().setPassword("11111111");
        // 设置设备类型
        setupInfo.setDeviceType(0);
        // Matches the "F" check in gotoWirelessOrWiredType, because this SSID still has its "IPC"
        // prefix.
        if (scanResult.SSID.startsWith("IPCF")) {
            setupInfo.setDeviceType(0x2e);
        }
        // 进入下个页面
        Class<?> tarClass = ConnectWifiActivityV2.class;
        Intent target = new Intent(AddCommonDeviceV3Activity.this, tarClass);
        target.putExtra("INTENT_SETUP_INFO", setupInfo);
        startActivity(target);
        mHandleDataToggle.set(false);
    }

    private void addIDDevice(LanDeviceInfo deviceInfo) {
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        // 设置eseeId
        setupInfo.setEseeId(deviceInfo.getEseeId());
        setupInfo.setChannelCount(deviceInfo.getChannelCount());
        setupInfo.setDeviceType(deviceInfo.getDeviceType());
        setupInfo.setDeviceId(deviceInfo.getDeviceID());
        setupInfo.setTutkIdWritten(deviceInfo.getUID());
        setupInfo.setCorseeVersion(deviceInfo.getVersion());
        // Starts with user "admin" and an empty password.
        setupInfo.setDeviceUser("admin");
        setupInfo.setDevicePassword("");

        // The gateway model is checked first, then table NVR, then any model containing the NVR
        // name. Gateway and table NVR serials use the device ID, while the NVR serial uses the
        // ESee ID. Other models get no serial here.
        if (DeviceType.GATEWAY.getName().equals(deviceInfo.getModel())) {
            setupInfo.setType(DeviceSetupType.GATEWAY);
            // 设置序列号
            String serialId = "JA" + deviceInfo.getDeviceID();
            setupInfo.setSerialId(serialId);
            DeviceHelper.handleMulticastData(deviceInfo, setupInfo);
        } else if (DeviceType.TABLENVR.getName().equals(deviceInfo.getModel())) {
            setupInfo.setType(DeviceSetupType.TABLENVR);
            setupInfo.setSerialId("JAT" + deviceInfo.getDeviceID());
        } else if (!TextUtils.isEmpty(deviceInfo.getModel()) && deviceInfo.getModel().contains(DeviceType.NVR.getName())) {
            // 设置序列号
            setupInfo.setSerialId("JAN" + deviceInfo.getEseeId());
        }

        Intent target = new Intent(AddCommonDeviceV3Activity.this, ConfirmScanDeviceV3Activity.class);
        target.putExtra("INTENT_SETUP_INFO", setupInfo);
        // bundle_id_mode tells ConfirmScanDeviceV3Activity that this is the ID flow, unlike the
        // Bluetooth launch, which does not set it.
        target.putExtra("bundle_id_mode", true);
        target.putExtra("key_content_data", setupInfo.getEseeId());
        startActivity(target);
        mHandleDataToggle.set(false);
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object arg, boolean isSuccess) {
        // A GET_DEVICE_LIST result is handled here only when this screen's onResume started the
        // request; otherwise it goes to the base class.
        switch (tag) {
            case GET_DEVICE_LIST:
                if (mListTaskExec) {
                    mListTaskExec = false;
                    if (isSuccess) {
                        // On success, the fetch is marked done, the list goes to the adapter, and
                        // all three scans are bound. The early return skips doNextTask. A failure
                        // only clears mListTaskExec, so the next resume tries again.
                        mListTaskFinish = true;
                        DeviceListInfo deviceListInfo = (DeviceListInfo) arg;

                        if (mAdapter != null) {
                            mAdapter.setDeviceList(deviceListInfo);
                        }

                        // 设备数据获取成功再去查找
                        bindScanLanDevice();
                        bindScanWifiDevice();
                        bindScanBtDevice();
                        return;
                    }
                } else {
                    super.onTaskChanged(tag, arg, isSuccess);
                }

                // Reached only for a result the base class handled; doNextTask runs only when it
                // succeeded.
                if (isSuccess) {
                    doNextTask();
                }
                break;
            default:
                super.onTaskChanged(tag, arg, isSuccess);
                break;
        }
    }

    public void clickRetry(View view) {
        // Puts back the list layout, spinner and "searching" text that SearchTimer.onFinish hid,
        // then restarts scanning and the timer.
        mBinding.errorLayout.setVisibility(View.GONE);
        mBinding.listLayout.setVisibility(View.VISIBLE);
        mBinding.loadingIv.setVisibility(View.VISIBLE);
        mBinding.searchingTv.setVisibility(View.VISIBLE);
        if (mSpinAnimator != null) {
            mSpinAnimator.start();
        }

        retryStartServices();

        if (mSearchTimer != null) {
            mSearchTimer.start();
        }
    }

    private void retryStartServices() {
        // Only services that are bound are restarted; unbound ones are skipped without error.
        if (mLanScanService != null && !mLanScanService.isIsstart()) {
            mLanScanService.setIsstart(true);
        }
        if (mBtScanService != null) {
            mBtScanService.startScan();
        }
        if (mWifiScanService != null) {
            mWifiScanService.startScan();
        }
    }

    public void clickNotFound(View view) {
        // Opens the help screen for a result, so a RESULT_OK coming back restarts the search.
        startActivityForResult(new Intent(this, SearchDeviceHelpActivity.class), REQUEST_CONFIG_CODE);
    }

    public void clickHand(View view) {
        // Opens the manual add screen with a plain startActivity.
        startActivity(new Intent(this, AddIDDeviceV3Activity.class));
    }

    private void showDeviceExit() {
        if (mDeviceExitDialog == null) {
            // On first use the dialog is shown before its text and buttons are set; later calls
            // reuse the same dialog.
            mDeviceExitDialog = new CommonTipDialog(this);
            mDeviceExitDialog.show();
            mDeviceExitDialog.mContentTv.setText(SrcStringManager.SRC_addDevice_already_exists);
            mDeviceExitDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mDeviceExitDialog.hideCancelBtn();
        }
        // 强制重新展示
        if (!mDeviceExitDialog.isShowing()) {
            mDeviceExitDialog.show();
        }
    }

    /**
     * When the countdown ends with an empty adapter, it stops the spinner and shows the error
     * layout. If anything was found, the list stays and nothing changes.
     */
    private class SearchTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SearchTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // A non-null, empty adapter means no source gave a row within the 15 s window.
            if (mAdapter != null && mAdapter.isEmpty()) {
                if (mSpinAnimator != null) {
                    mSpinAnimator.cancel();
                }
                mBinding.loadingIv.setVisibility(View.GONE);
                mBinding.listLayout.setVisibility(View.GONE);
                mBinding.errorLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
