/*
 * Runs a QR-code scanning screen for adding devices. While the camera decodes, it keeps LAN,
 * Bluetooth and Wi-Fi scans running through bound services, and each service's observer copies its
 * results into a local map or list. A scanned ID is matched against those collections in
 * handleIDResult and sent to ConfirmScanDeviceV3Activity with extras that describe the match, or
 * it is looked up over HTTP; JSON codes and share codes take their own routes. At start the screen
 * checks the camera and location permissions and the Bluetooth, GPS and Wi-Fi switches, records
 * each unmet one on a stack and in a bitmask, and then pops that stack one tip dialog at a time,
 * with decoding blocked while a dialog is pending. An atomic flag freezes observer updates and
 * blocks repeat navigation while a follow-up screen is open, and onResume re-arms it; the first
 * decoded result is also held for three seconds so the scans can fill in.
 */
package com.dalvafen.device.activity.scan;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.activity.common.ConfirmScanDeviceV3Activity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceV3Activity;
import com.dalvafen.device.databinding.DeviceActivityCaptureV2Binding;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.pojo.WifiScanInfo;
import com.dalvafen.device.pojo.task.TutkQRCodeInfo;
import com.dalvafen.device.receiver.bluetooth.JABluetoothManager;
import com.dalvafen.device.service.BlueToothScanService;
import com.dalvafen.device.service.LanScanService;
import com.dalvafen.device.task.wifi.WifiScanService;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DeviceStaticInfo;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Overrides the V2 scanner's hooks for decoded results, ID matching, share codes, loading
 * dismissal and camera callbacks, and adds the three scan bindings and the requirement dialogs on
 * top of its camera handling.
 */
public class CodeScanV3Activity extends CodeScanV2Activity<DeviceActivityCaptureV2Binding> {
    private static final String TAG = "CodeScanV3Activity";

    /**
     * Extra keys put on intents to ConfirmScanDeviceV3Activity; they are public so other classes
     * can use the same names.
     */
    public static final String BUNDLE_WIFI_SCAN_RESULT = "bundle_wifi_scan_result";
    public static final String BUNDLE_ID_MODE = "bundle_id_mode";
    public static final String BUNDLE_SHARE_TOKEN = "bundle_share_token";
    public static final String BUNDLE_SHARE_TOKEN2 = "bundle_share_token2";

    /**
     * What values for mHandler: an update message carries a List<LanDeviceInfo> in obj, and a
     * clear message carries nothing.
     */
    private static final int MESSAGE_UPDATE_LAN_DEVICE_LIST = 0x1101;
    private static final int MESSAGE_CLEAR_LAN_DEVICE_LIST = 0x1111;

    /**
     * Request code for the combined camera and location request; onRequestPermissionsResult
     * ignores results that carry any other code.
     */
    private static final int PERMISSIONS_REQUEST = 0x1001;
    /**
     * Tags pushed onto mPermissionAndToggle and matched in showNoGrantedDialog. They are five
     * distinct integers (1, 2, 4, 8 and 12) compared with ==, not tested as bits.
     */
    private static final int TOGGLE_BLUETOOTH = 0x1;
    private static final int TOGGLE_WIFI = 0x1 << 1;
    private static final int PERMISSION_CAMERA = 0x1 << 2;
    private static final int PERMISSION_LOCATION = 0x1 << 3;
    /**
     * Equals 0xC. Because it is the OR of the camera and location tags, it differs from both
     * single values and gets its own case in the switch.
     */
    private static final int TOGGLE_GPS = PERMISSION_CAMERA | PERMISSION_LOCATION;

    /**
     * Each scan kind keeps a service reference, a connection and an observer. The observer doubles
     * as the "already bound" marker in the bind methods, and all three are nulled together on
     * unbind, on disconnect and on binding death.
     */
    private ServiceConnection mLanScanConnection;
    private LanScanService mLanScanService;

    private BlueToothScanService mBtScanService;
    private ServiceConnection mBtScanConnection;
    private WifiManager mWifiManager;
    private JABluetoothManager mBluetoothManager;

    private WifiScanService mWifiScanService;
    private ServiceConnection mWifiScanConnection;

    private Observer mLanScanObserver;
    private Observer mBtScanObserver;
    private Observer mWifiScanObserver;

    /**
     * Created lazily on first use, reused on later calls, and dismissed and released in onDestroy.
     */
    private CommonTipDialog mBtDialog, mWifiDialog, mGpsDialog, mCameraDialog;

    /**
     * True while observer updates may be applied and follow-up navigation is allowed. It is set
     * false on each launch of a follow-up screen, which freezes the lists at what was matched, and
     * set back to true in onResume.
     */
    private AtomicBoolean mHandleDataToggle;
    /**
     * Created with the no-argument constructor on the UI thread, so it runs on that looper. LAN
     * results, the first-result replay and other delayed tasks all go through it; onDestroy clears
     * its queue and nulls it.
     */
    private Handler mHandler;

    /**
     * Latest Bluetooth devices and Wi-Fi access points, each replaced wholesale on every observer
     * update; handleIDResult matches against them by substring of the device name or SSID.
     */
    private List<BluetoothDevice> mBluetoothDevices;
    private List<ScanResult> mWifiScanResults;
    /**
     * LAN devices keyed by both device ID and the ID derived from the SSID, so a lookup by either
     * key finds the same entry. Written only on mHandler, in bindScanLanDevice and in onDestroy.
     */
    private Map<String, LanDeviceInfo> mLanDeviceInfoMaps;

    /**
     * Unmet requirements. They are pushed only by checkPermissionAndToggle(true) and popped one
     * per showNoGrantedDialog call, so the item pushed last is shown first.
     */
    private Stack<Integer> mPermissionAndToggle;
    /**
     * 返回退出时是否停止各种搜索服务
     */
    private boolean mStopServices;
    /**
     * 第一次解析结果延迟 3s 才处理
     */
    private boolean mIsFirst;
    /**
     * While false, parseResult drops every result. It is cleared while a requirement dialog is
     * pending or an album result is being handled, and set again by showNoGrantedDialog or by the
     * 1 s delay in handleDecodeResult.
     */
    private boolean mCanScanCode = true;
    /**
     * One-shot flag set just before the delayed first dismissLoading, so onLoadingDismiss swallows
     * that dismissal instead of treating it as a cancelled request.
     */
    private boolean mLoadingFirstDismiss;
    /**
     * 是否需要重启预览拍照
     */
    private boolean mShouldRestartScan;


    /**
     * Granted state for the camera and coarse location permissions. Both are seeded false, then
     * filled from the checks in initData and from onRequestPermissionsResult;
     * checkPermissionAndToggle ANDs all the values.
     */
    private Map<String, Boolean> mPermissionResult;

    /**
     * Gates the light and album buttons. It becomes true 1.5 s after the camera first opens
     * successfully and is never reset.
     */
    private boolean mCanClicked;
    /**
     * Bitmask rebuilt by each checkPermissionAndToggle call; it is 0xF when every requirement is
     * met. execTask compares it against 0xF.
     */
    private byte mBindService;
    private static final long FIRST_DELAY_TIME_MS = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the superclass already sees it cleared while it creates.
        mExecScanLanTask = false;
        super.onCreate(savedInstanceState);

        // initData starts the permission and toggle checks, which can bind the scan services right
        // away when nothing is missing.
        initData();
        initView();
    }

    private void initView() {
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_adddevice_scan_code_add);
        mBinding.notFoundTv.setText(SrcStringManager.SRC_adddevice_not_find_other);
    }


    private void initData() {
        // Starts true so observers apply updates from the very first connection.
        mHandleDataToggle = new AtomicBoolean(true);
        mPermissionAndToggle = new Stack<>();
        // Because the handler runs on the UI looper, the LAN observer's map updates are applied
        // one at a time on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MESSAGE_UPDATE_LAN_DEVICE_LIST:
                        // Messages can still be handled after onDestroy has nulled the map, so
                        // both the payload and the map are checked.
                        if (msg.obj == null || mLanDeviceInfoMaps == null) {
                            break;
                        }
                        List<LanDeviceInfo> list = (List<LanDeviceInfo>) msg.obj;
                        try {
                            // 设备 ID 和从 SSID 解析出的 ID 都保存上
                            for (LanDeviceInfo info : list) {
                                if (!TextUtils.isEmpty(info.getDeviceID())) {
                                    mLanDeviceInfoMaps.put(info.getDeviceID(), info);
                                }
                                // Example: an entry whose device ID yields a non-empty ID from
                                // getEseeIdFromSSID is stored under both keys. An exception inside
                                // the loop is swallowed and keeps the puts already made.
                                String eseeIdFromSSID = DeviceTool.getEseeIdFromSSID(info.getDeviceID());
                                if (!TextUtils.isEmpty(eseeIdFromSSID)) {
                                    mLanDeviceInfoMaps.put(eseeIdFromSSID, info);
                                }
                            }
                        } catch (Exception ignore) {
                        }
                        break;
                    case MESSAGE_CLEAR_LAN_DEVICE_LIST:
                        if (mLanDeviceInfoMaps != null) {
                            mLanDeviceInfoMaps.clear();
                        }
                        break;
                }
            }
        };
        // WifiManager is taken from the application context rather than from the activity.
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mBluetoothManager = JABluetoothManager.instance(this);
        mBluetoothManager.init(true);
        mPermissionResult = new HashMap<>();
        // Both entries start as denied so that a permission whose result never arrives counts as
        // not granted.
        mPermissionResult.put(Manifest.permission.CAMERA, false);
        mPermissionResult.put(Manifest.permission.ACCESS_COARSE_LOCATION, false);

        // The services are started as well as bound, so they outlive this activity's bindings;
        // onDestroy stops them only when the user left with back.
        startService(new Intent(this, LanScanService.class));
        startService(new Intent(this, BlueToothScanService.class));
        startService(new Intent(this, WifiScanService.class));

        // Only permissions not yet held are requested, and held ones are recorded as granted. With
        // nothing to request, the checks run at once; otherwise they wait for
        // onRequestPermissionsResult.
        List<String> permissions = new ArrayList<>();
        if (!PermissionUtil.isHasCameraPermission(this)) {
            permissions.add(Manifest.permission.CAMERA);
        } else {
            mPermissionResult.put(Manifest.permission.CAMERA, true);
        }
        if (!PermissionUtil.isHasLocationPermission(this)) {
            permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {
            mPermissionResult.put(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        }
        if (permissions.size() > 0) {
            PermissionUtil.requestPermissions(this, permissions.toArray(new String[0]), PERMISSIONS_REQUEST);
        } else {
            checkPermissionAndToggle(true);
        }
    }

    private void bindScanWifiDevice() {
        // A non-null observer means a binding is active or pending, so repeated calls bind only
        // once. Disconnect, binding death and unbind null it again so a later call can rebind.
        if (mWifiScanObserver != null) {
            return;
        }
        // The list is reused if present and emptied so that no access points from an earlier
        // binding get matched.
        if (mWifiScanResults == null) {
            mWifiScanResults = new ArrayList<>();
        } else {
            mWifiScanResults.clear();
        }
        mWifiScanObserver = new Observer() {
            @Override
            public void update(Observable o, Object arg) {
                // While a follow-up screen is open, the list stays at what it held when that
                // screen was launched.
                if (!mHandleDataToggle.get()) {
                    return;
                }
                // Each WifiScanInfo replaces the whole list, and a null AP list leaves it empty.
                // Integer states are read but not acted on.
                if (arg instanceof WifiScanInfo) {
                    if (mWifiScanResults != null) {
                        mWifiScanResults.clear();
                        List<ScanResult> scanResults = ((WifiScanInfo) arg).getApList();
                        if (scanResults != null) {
                            mWifiScanResults.addAll(scanResults);
                        }
                    }
                } else if (arg instanceof Integer) {
                    int state = (int) arg;
                }
            }
        };
        mWifiScanConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "wifi onServiceConnected: " + name.getClassName() + "\t" + name.getPackageName());
                if (service instanceof WifiScanService.ServiceBinder) {
                    // True only when no service is held yet, so a scan starts only on a fresh
                    // connection and not on a repeated callback.
                    boolean searchFirst = mWifiScanService == null;
                    mWifiScanService = ((WifiScanService.ServiceBinder) service).getService();
                    mWifiScanService.addObserver(mWifiScanObserver);

                    // Switches off the service's automatic Wi-Fi enabling for this screen.
                    if (mWifiScanService.isAutoOpenWifi()) {
                        mWifiScanService.setAutoOpenWifi(false);
                    }

                    // Seeds the list from the service's cached scan so IDs can match before the
                    // next scan update arrives.
                    List<ScanResult> scanResults = mWifiScanService.getWifiScanInfo().getApList();
                    if (scanResults != null && mWifiScanResults != null) {
                        mWifiScanResults.clear();
                        mWifiScanResults.addAll(scanResults);
                    }
                    if (searchFirst) {
                        mWifiScanService.startScan();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "wifi onServiceDisconnected: " + name.getClassName() + "\t" + name.getPackageName());
                // The binding is released here, and nulling the connection makes
                // unbindScanWifiDevice skip it and lets bindScanWifiDevice create a fresh one.
                unbindService(this);
                mWifiScanObserver = null;
                mWifiScanConnection = null;
                mWifiScanService = null;
            }

            @Override
            public void onBindingDied(ComponentName name) {
                Log.d(TAG, "wifi onBindingDied: " + name.getClassName() + "\t" + name.getPackageName());
                // Clears the same three fields as onServiceDisconnected, so a later bind call
                // builds a new connection.
                mWifiScanObserver = null;
                mWifiScanConnection = null;
                mWifiScanService = null;

            }
        };
        // BIND_AUTO_CREATE creates the service if it is not running; otherwise the instance
        // started in initData is bound.
        bindService(new Intent(this, WifiScanService.class), mWifiScanConnection, BIND_AUTO_CREATE);
    }

    private void bindScanBtDevice() {
        // Same guard as the Wi-Fi binding: the observer marks an active or pending binding.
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
                // Only the service map's values are copied into the list; its keys are not kept.
                if (arg instanceof HashMap) {
                    HashMap<String, BluetoothDevice> devices = (HashMap<String, BluetoothDevice>) arg;

                    mBluetoothDevices.clear();
                    mBluetoothDevices.addAll(devices.values());
                } else if (arg instanceof Integer) {
                    int state = (int) arg;
                }
            }
        };
        mBtScanConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "bt onServiceConnected: " + name.getClassName() + "\t" + name.getPackageName());
                if (service instanceof BlueToothScanService.BluetoothScanBinder) {
                    // True only on a fresh connection, so startScan is not repeated on a duplicate
                    // callback.
                    boolean searchFirst = mBtScanService == null;
                    // This binder takes the activity as an argument when it returns the service.
                    mBtScanService = ((BlueToothScanService.BluetoothScanBinder) service).getService(CodeScanV3Activity.this);
                    mBtScanService.addObserver(mBtScanObserver);
                    if (mBluetoothDevices != null) {
                        mBluetoothDevices.clear();
                        // Seeds the list from the devices the service has already found.
                        mBluetoothDevices.addAll(mBtScanService.getBluetoothDeviceHashMap().values());
                    }
                    if (searchFirst) {
                        mBtScanService.startScan();
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "bt onServiceDisconnected: " + name.getClassName() + "\t" + name.getPackageName());
                // Releases the binding and nulls the three fields so bindScanBtDevice can build a
                // new connection.
                unbindService(this);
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
        bindService(new Intent(this, BlueToothScanService.class), mBtScanConnection, BIND_AUTO_CREATE);
    }

    private void bindScanLanDevice() {
        // Same guard as the other bindings; the map is reused and emptied when present.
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
                // Raw map values are converted by AddCommonDeviceActivity.convertToLanDeviceInfo;
                // values it cannot convert (null) are skipped.
                if (arg instanceof HashMap) {
                    try {
                        // 局域网设备
                        HashMap<?, ?> devices = (HashMap<?, ?>) arg;

                        List<LanDeviceInfo> deviceInfos = new ArrayList<>();
                        for (Map.Entry<?, ?> entry : devices.entrySet()) {
                            LanDeviceInfo info = AddCommonDeviceActivity.convertToLanDeviceInfo(entry.getValue());
                            if (info != null) {
                                deviceInfos.add(info);
                            }
                        }
                        // Converted results are posted to mHandler rather than written straight
                        // into the map, so all map writes happen on the handler's thread. An empty
                        // result sends nothing and leaves the map unchanged.
                        if (mHandler != null && !deviceInfos.isEmpty()) {
                            Message message = Message.obtain();
                            message.what = MESSAGE_UPDATE_LAN_DEVICE_LIST;
                            message.obj = deviceInfos;
                            mHandler.sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (arg instanceof Integer) {
                    int state = (int) arg;
                    // 状态 -7 时清空局域网设备列表
                    if (state == -7 && mHandler != null) {
                        Message message = Message.obtain();
                        message.what = MESSAGE_CLEAR_LAN_DEVICE_LIST;
                        mHandler.sendMessage(message);
                    }

                }
            }
        };
        mLanScanConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Log.d(TAG, "lan onServiceConnected: " + name.getClassName() + "\t" + name.getPackageName());
                if (service instanceof LanScanService.LanScanBinder) {
                    // setIsstart(true) is issued only on a fresh connection and only when the
                    // service is not already running.
                    boolean searchFirst = mLanScanService == null;
                    mLanScanService = ((LanScanService.LanScanBinder) service).getService();
                    mLanScanService.addObserver(mLanScanObserver);

                    // 关闭自动打开 Wifi 功能
                    if (mLanScanService.isAutoOpenWifi()) {
                        mLanScanService.setAutoOpenWifi(false);
                    }

                    if (searchFirst && !mLanScanService.isIsstart()) {
                        mLanScanService.setIsstart(true);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "lan onServiceDisconnected: " + name.getClassName() + "\t" + name.getPackageName());
                // Releases the binding and nulls the three fields so bindScanLanDevice can rebuild
                // them.
                unbindService(this);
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
        bindService(new Intent(this, LanScanService.class), mLanScanConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a follow-up screen re-enables observer updates and navigation.
        mHandleDataToggle.set(true);
        // The restart happens once for each departure flagged by goToAdd or useShareQRCode.
        if (mShouldRestartScan) {
            restartPreviewAndDecode();
            mShouldRestartScan = false;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Observers are removed and bindings released before the collections are dropped. The
        // unbind methods skip any kind that a disconnect has already cleared.
        unbindScanLanDevice();
        unbindScanBtDevice();
        unbindScanWifiDevice();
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
        // The services were started with startService, so without these calls they keep running
        // after the activity is gone; they are stopped only after onBackClicked has set the flag.
        if (mStopServices) {
            stopService(new Intent(this, LanScanService.class));
            stopService(new Intent(this, BlueToothScanService.class));
            stopService(new Intent(this, WifiScanService.class));
        }

        // Each dialog is dismissed if it is showing, then released.
        if (mWifiDialog != null) {
            if (mWifiDialog.isShowing()) {
                mWifiDialog.dismiss();
            }
            mWifiDialog = null;
        }
        if (mBtDialog != null) {
            if (mBtDialog.isShowing()) {
                mBtDialog.dismiss();
            }
            mBtDialog = null;
        }
        if (mGpsDialog != null) {
            if (mGpsDialog.isShowing()) {
                mGpsDialog.dismiss();
            }
            mGpsDialog = null;
        }
        if (mCameraDialog != null) {
            if (mCameraDialog.isShowing()) {
                mCameraDialog.dismiss();
            }
            mCameraDialog = null;
        }
        mWifiManager = null;
        if (mPermissionResult != null) {
            mPermissionResult.clear();
            mPermissionResult = null;
        }
        // removeCallbacksAndMessages(null) cancels pending LAN messages and every delayed runnable
        // (first-result replay, button enabling, rescan) before the handler is nulled.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mPermissionAndToggle != null) {
            mPermissionAndToggle.clear();
            mPermissionAndToggle = null;
        }
    }

    @Override
    protected boolean onBackClicked() {
        // Marks the exit as user-initiated so onDestroy stops the scan services.
        mStopServices = true;
        return super.onBackClicked();
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through onBackClicked so it sets the same flag. Its return value is
        // ignored, and super.onBackPressed still runs.
        onBackClicked();
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with another request code, and empty results from a cancelled request, are
        // ignored and leave the recorded states unchanged.
        if (requestCode != PERMISSIONS_REQUEST || grantResults.length <= 0 || permissions.length <= 0) {
            return;
        }
        // grantResults[i] answers permissions[i]. Only the requested permissions are overwritten,
        // so permissions already held keep their true value.
        for (int i = 0; i < grantResults.length; i++) {
            mPermissionResult.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        // isFirst is true, so each unmet item is pushed for the dialog sequence.
        checkPermissionAndToggle(true);
    }


    private void unbindScanWifiDevice() {
        // Acts only when a connection exists. If a service is held, the observer is removed first
        // so it gets no updates after the unbind.
        if (mWifiScanConnection != null) {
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
            if (mLanScanService != null) {
                mLanScanService.removeObserver(mLanScanObserver);
            }
            unbindService(mLanScanConnection);

            mLanScanService = null;
            mLanScanConnection = null;
            mLanScanObserver = null;
        }
    }

    /**
     * mBindService 各位：0x8 蓝牙，0x1 GPS，0x2 权限，0x4 Wifi
     */
    private void checkPermissionAndToggle(boolean isFirst) {
        // Starts with all four bits set (0xF) and clears one bit per unmet condition. The masks
        // below follow the Javadoc layout: 0x7 clears 0x8, 0xE clears 0x1, 0xD clears 0x2 and 0xB
        // clears 0x4. Pushes happen in the order Bluetooth, GPS, Wi-Fi, location, camera, so the
        // dialogs pop in reverse.
        mBindService = TOGGLE_BLUETOOTH | TOGGLE_WIFI | PERMISSION_CAMERA | PERMISSION_LOCATION;

        // Bluetooth scanning binds as soon as Bluetooth is on, whatever the other checks find.
        if (mBluetoothManager != null) {
            if (!mBluetoothManager.isEnabled()) {
                if (isFirst && mPermissionAndToggle != null) {
                    mPermissionAndToggle.push(TOGGLE_BLUETOOTH);
                }
                mBindService &= 0x7;
            } else {
                bindScanBtDevice();
            }
        }
        // A disabled location switch is pushed under the combined TOGGLE_GPS tag.
        if (!GPSUtil.isEnabled(this)) {
            if (isFirst && mPermissionAndToggle != null) {
                mPermissionAndToggle.push(TOGGLE_GPS);
            }
            mBindService &= 0xE;
        }
        // Any false value makes allGranted false; if the map is null, it stays true.
        boolean allGranted = true;
        if (mPermissionResult != null) {
            for (Map.Entry<String, Boolean> entry : mPermissionResult.entrySet()) {
                allGranted &= entry.getValue();
            }
            if (!allGranted) {
                mBindService &= 0xD;
            }
        }

        if (mWifiManager != null) {
            if (!mWifiManager.isWifiEnabled()) {
                if (isFirst && mPermissionAndToggle != null) {
                    mPermissionAndToggle.push(TOGGLE_WIFI);
                }
                mBindService &= 0xB;
            }
        }
        // Location is pushed before camera, so the camera dialog pops first. get() unboxes the
        // stored value, and the catch also covers a null from a missing key.
        if (!allGranted) {
            try {
                if (!mPermissionResult.get(Manifest.permission.ACCESS_COARSE_LOCATION) && isFirst && mPermissionAndToggle != null) {
                    mPermissionAndToggle.push(PERMISSION_LOCATION);
                }
                if (!mPermissionResult.get(Manifest.permission.CAMERA) && isFirst && mPermissionAndToggle != null) {
                    mPermissionAndToggle.push(PERMISSION_CAMERA);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // LAN and Wi-Fi need the 0x1, 0x2 and 0x4 bits. Example: Wi-Fi off alone gives 0xF & 0xB =
        // 0xB, and 0xB & 0x7 = 0x3, so neither binds; Bluetooth off alone gives 0x7, so both bind.
        if ((mBindService & 0x7) == 0x7) {
            bindScanLanDevice();
            bindScanWifiDevice();
        }
    }

    @Override
    protected void execTask() {
        // With an incomplete mask, the next pending dialog is shown. Only when the stack is
        // already empty are the checks re-run without pushing, which binds any services whose
        // switches were turned on in the meantime.
        super.execTask();

        if (mBindService != (PERMISSION_CAMERA | PERMISSION_LOCATION | TOGGLE_WIFI | TOGGLE_BLUETOOTH)) {
            if (showNoGrantedDialog()) {
                checkPermissionAndToggle(false);
            }
        }
        // Services that are already bound restart their scans on each execTask call.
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

    private void goToWifiAdd(ScanResult result) {
        // With Wi-Fi off, the user is prompted and decoding resumes instead of leaving. Otherwise
        // the SSID and the whole ScanResult are passed on.
        if (mWifiManager != null && !mWifiManager.isWifiEnabled()) {
            showNoWifiPermissionDialog();
            restartPreviewAndDecode();
        } else {
            Intent intent = new Intent(this, ConfirmScanDeviceV3Activity.class);
            intent.putExtra("key_content_data", result.SSID);
            intent.putExtra("key_wired_mode", false);
            // ScanResult is Parcelable, so it travels in the intent as is.
            intent.putExtra(BUNDLE_WIFI_SCAN_RESULT, result);
            startActivity(intent);
            // Freezes the scan lists and blocks onQRCodeNotFound until onResume.
            mHandleDataToggle.set(false);
        }

    }

    @Override
    protected void goToAdd(boolean idMode, String contentData, boolean isWired) {
        Log.e("CodeScanV3Activity", idMode + "\t" + contentData + "\t" + isWired);
        // ID mode passes only the ID; the Wi-Fi check applies only to the other branch.
        if (idMode) {
            Intent intent = new Intent(this, ConfirmScanDeviceV3Activity.class);
            intent.putExtra(BUNDLE_ID_MODE, true);
            intent.putExtra("key_content_data", contentData);
            startActivity(intent);
            mHandleDataToggle.set(false);
        } else {
            if (mWifiManager != null && !mWifiManager.isWifiEnabled()) {
                showNoWifiPermissionDialog();
                restartPreviewAndDecode();
                return;
            } else {
                Intent intent = new Intent(this, ConfirmScanDeviceV3Activity.class);
                intent.putExtra("key_content_data", contentData);
                intent.putExtra("key_wired_mode", isWired);
                startActivity(intent);
                mHandleDataToggle.set(false);
            }
        }
        // Reached on both launch paths. The Wi-Fi-off path returns before this line, having
        // already restarted decoding.
        mShouldRestartScan = true;
    }

    @Override
    protected void parseResult(final String data, final boolean isFromScan) {
        Log.e("CodeScanV3Activity", "parseResult: " + isFromScan + "\t" + mIsFirst);
        if (!mCanScanCode) {
            return;
        }
        // Share codes are checked only before the first delay, and a match there skips the delay.
        if (!mIsFirst && handleShareScan(data, isFromScan)) {
            return;
        }
        if (!mIsFirst) {
            // Set before posting, so the replayed call and any result arriving during the wait go
            // straight to super.parseResult. Example: a first scan at t=0 shows loading, and at
            // t=3000 ms the same data is parsed again against whatever the scans have collected by
            // then.
            mIsFirst = true;
            showLoading(false);
            // Without a handler nothing is posted and this first result is not parsed, although
            // mIsFirst is already set.
            if (mHandler != null) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Set before dismissLoading so onLoadingDismiss treats this dismissal as
                        // the end of the wait, not as a cancelled request.
                        mLoadingFirstDismiss = true;
                        dismissLoading();
                        parseResult(data, isFromScan);
                    }
                }, FIRST_DELAY_TIME_MS);
            }
        } else {
            super.parseResult(data, isFromScan);
        }
    }

    @Override
    protected void getDeviceInfo(final String contentData) {
        showLoading();
        // mHttpTag holds the request handle while the request is pending; onLoadingDismiss reads a
        // non-zero value as an unanswered request.
        mHttpTag = OpenAPIManager.getInstance().getDeviceController()

                .getDeviceInfo(contentData, DeviceStaticInfo.class, new JAResultListener<Integer, DeviceStaticInfo>() {
                    @Override
                    public void onResultBack(final Integer code, final DeviceStaticInfo result, IOException ex) {
                        // Cleared before the UI work so the dismissLoading below does not also
                        // restart decoding through onLoadingDismiss.
                        mHttpTag = 0;
                        // The response is handled on mHandler's thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissLoading();
                                // Any code other than 1 is a failure: decoding restarts, and the
                                // toast includes the server's error_description when a body came
                                // back.
                                if (code != 1) {
                                    restartPreviewAndDecode();
                                    if (result != null) {
                                        showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure) + "(" + result.getError_description() + ")");
                                    } else {
                                        showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure));
                                    }
                                } else {
                                    if (result != null) {
                                        String deviceId = result.getSn();
                                        int channelCount = result.getChannel_count();
                                        // Both channel-count branches add in ID mode by the
                                        // returned serial number.
                                        if (channelCount == 1) {
                                            // 1通道设备
                                            goToAdd(true, deviceId, false);
                                        } else {
                                            // 0、多通道设备
                                            goToAdd(true, deviceId, false);
                                        }
                                    } else {
                                        restartPreviewAndDecode();
                                        showToast(getSourceString(SrcStringManager.SRC_addDevice_add_failure));
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Returns:<br>
     * -1 : 不支持 ID 添加<br>
     *  0 : 匹配失败<br>
     *  1 : 匹配成功<br>
     */
    @Override
    protected int handleIDResult(String contentData) {
        // 0x1 局域网，0x2 蓝牙，0x4 Wifi
        byte matchResult = 0;

        // LAN needs an exact key in the map. The Wi-Fi and Bluetooth checks below use substring
        // matches and stop at the first hit.
        if (mLanDeviceInfoMaps != null && mLanDeviceInfoMaps.containsKey(contentData)) {
            matchResult = (byte) (matchResult | 0x1); // 局域网设备
        }

        ScanResult wifiAp = null;
        if (mWifiScanResults != null) {
            for (ScanResult result : mWifiScanResults) {
                // Example: a scanned ID found anywhere inside an SSID sets 0x4 and keeps that
                // access point for goToWifiAdd.
                if (result.SSID.contains(contentData)) { // 扫描WIFI添加
                    matchResult = (byte) (matchResult | 0x1 << 2);
                    wifiAp = result;
                    break;
                }
            }
        }

        BluetoothDevice bluetoothDevice = null;
        if (mBluetoothDevices != null) {
            for (BluetoothDevice device : mBluetoothDevices) {
                if (device.getName() != null && device.getName().contains(contentData)) { // 蓝牙设备
                    bluetoothDevice = device;
                    matchResult = (byte) (matchResult | 0x1 << 1);
                    break;
                }
            }
        }

        LanDeviceInfo lanDeviceInfo;
        // Cases that are not listed (such as 0), and listed cases whose lookup comes back null,
        // fall through to return 0.
        switch (matchResult) {
            // LAN only: the device is added by ID when isSupportAddViaID allows it; otherwise the
            // method returns -1.
            case 0x1:
                // 局域网设备
                lanDeviceInfo = mLanDeviceInfoMaps.get(contentData);
                if (lanDeviceInfo != null) {
                    if (isSupportAddViaID) {
                        goToAdd(true, lanDeviceInfo.getDeviceID(), true);
                        return 1;
                    } else {
                        return -1;
                    }
                }
                break;
            // Any combination that includes Bluetooth goes to the Bluetooth flow; for example, LAN
            // plus Bluetooth (0x3) and all three (0x7) both land here.
            case 0x1 << 1:
            case 0x1 << 1 | 0x1:
            case 0x1 << 1 | 0x1 << 2:
            case 0x1 << 1 | 0x1 << 2 | 0x1:
                // 蓝牙设备
                if (bluetoothDevice != null) {
                    goToBluetoothAdd(bluetoothDevice);
                    return 1;
                }
                break;
            // Wi-Fi only: the matched access point is handed to goToWifiAdd.
            case 0x1 << 2:
                if (wifiAp != null) { // WIFI 添加设备
                    goToWifiAdd(wifiAp);
                    return 1;
                }
                break;
            // LAN plus Wi-Fi (0x5): a one-channel device goes to the non-ID add with the wired
            // flag; otherwise it follows the same ID-mode rule as LAN only.
            case 0x1 << 2 | 0x1:
                lanDeviceInfo = mLanDeviceInfoMaps.get(contentData);
                if (lanDeviceInfo != null) {
                    if (lanDeviceInfo.getChannelCount() == 1) {
                        goToAdd(false, lanDeviceInfo.getDeviceID(), true);
                    } else {
                        if (isSupportAddViaID) {
                            goToAdd(true, lanDeviceInfo.getDeviceID(), true);
                        } else {
                            return -1;
                        }
                    }
                    return 1;
                }
                break;
        }
        Log.d(TAG, "handleIDResult: " + matchResult);
        return 0;
    }

    private void goToBluetoothAdd(BluetoothDevice bluetoothDevice) {
        // The user's Wi-Fi list from the service's cached scan is attached only when a Wi-Fi
        // service is bound; otherwise the extra is null.
        WifiListInfo listInfo = null;
        if (mWifiScanService != null) {
            listInfo = new WifiListInfo();
            listInfo.setUserWifiList(mWifiScanService.getWifiScanInfo().getUserList());
        }

        Intent intent = new Intent(this, ConfirmScanDeviceV3Activity.class);
        intent.putExtra("key_content_data", bluetoothDevice.getName());
        // BluetoothDevice is Parcelable, so it is passed in the intent as an object.
        intent.putExtra("key_bundle_bluetooth_device", bluetoothDevice);
        intent.putExtra("INTENT_WIFI_LIST", listInfo);

        startActivity(intent);
        mHandleDataToggle.set(false);
    }

    @Override
    protected boolean handleTutkQRCodeInfo(String contentData) {
        TutkQRCodeInfo qrCodeInfo = null;
        try {
            // Malformed JSON leaves qrCodeInfo null, and the method then returns false.
            qrCodeInfo = JAGson.getInstance().fromJson(contentData, TutkQRCodeInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // An empty parsed object also returns false, leaving the data to the caller; true means
        // the confirm screen was launched.
        if (qrCodeInfo != null && !qrCodeInfo.isEmpty()) {
            Intent intent = new Intent(this, ConfirmScanDeviceV3Activity.class);
            intent.putExtra("key_code_data", qrCodeInfo);
            startActivity(intent);
            mHandleDataToggle.set(false);
            return true;
        }
        return false;
    }

    private void showNoBluetoothDialog() {
        // Built once, and its listener is set only here, so later calls just show it again. The
        // dialog is shown before its text views are filled.
        if (mBtDialog == null) {
            mBtDialog = new CommonTipDialog(this);
            mBtDialog.show();
            mBtDialog.mTitleTv.setText(SrcStringManager.SRC_access_bluetooth);
            mBtDialog.mTitleTv.setVisibility(View.VISIBLE);
            mBtDialog.mContentTv.setText(SrcStringManager.SRC_addDevice_allow_bluetooth);
            mBtDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mBtDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mBtDialog.setTitleTopMargin(17);
            mBtDialog.setContentMargins(18, 32, 18, 36);
            // Confirm opens Bluetooth settings and stops the chain. Cancel, or a dismissal without
            // a button click, pops the next pending item.
            mBtDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View confirmButton) {
                    Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void cancel(View cancelButton) {
                    showNoGrantedDialog();
                }

                @Override
                public void dismiss(boolean clicked) {
                    if (!clicked) {
                        showNoGrantedDialog();
                    }
                }
            });
        }

        if (!mBtDialog.isShowing()) {
            mBtDialog.show();
        }
    }

    private void showNoWifiPermissionDialog() {
        // Built and wired once like the Bluetooth dialog; confirm opens Wi-Fi settings. goToAdd
        // and goToWifiAdd also show it when Wi-Fi is off.
        if (mWifiDialog == null) {
            mWifiDialog = new CommonTipDialog(this);
            mWifiDialog.show();
            mWifiDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_2);
            mWifiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mWifiDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_turn_on_wifi_prompt);
            mWifiDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mWifiDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mWifiDialog.setTitleTopMargin(17);
            mWifiDialog.setContentMargins(9, 33, 9, 35);
            mWifiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View confirmButton) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void cancel(View cancelButton) {
                    showNoGrantedDialog();
                }

                @Override
                public void dismiss(boolean clicked) {
                    if (!clicked) {
                        showNoGrantedDialog();
                    }
                }
            });
        }

        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }

    private void showNoCameraPermissionDialog() {
        if (mCameraDialog == null) {
            mCameraDialog = new CommonTipDialog(this);
            mCameraDialog.show();
            mCameraDialog.mTitleTv.setText(SrcStringManager.SRC_addDevice_access_camera);
            mCameraDialog.mTitleTv.setVisibility(View.VISIBLE);
            mCameraDialog.mContentTv.setText(SrcStringManager.SRC_addDevice_allow_access_camera);
            mCameraDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mCameraDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mCameraDialog.setTitleTopMargin(17);
            mCameraDialog.setContentMargins(8, 33, 8, 36);
        }
        // The listener is set on every call, not only when the dialog is created.
        mCameraDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View confirmButton) {
                PermissionUtil.gotoPermissionPage(CodeScanV3Activity.this);
            }

            @Override
            public void cancel(View cancelButton) {
                showNoGrantedDialog();
            }

            @Override
            public void dismiss(boolean clicked) {
                if (!clicked) {
                    showNoGrantedDialog();
                }
            }
        });

        if (!mCameraDialog.isShowing()) {
            mCameraDialog.show();
        }
    }

    private void showNoGpsPermissionDialog(final boolean isGPS) {
        // isGPS chooses what confirm opens: the location-source settings when the switch is off
        // (true), or the app's permission page when the permission is denied (false). Both cases
        // share one dialog.
        if (mGpsDialog == null) {
            mGpsDialog = new CommonTipDialog(this);
            mGpsDialog.show();
            mGpsDialog.mTitleTv.setText(SrcStringManager.SRC_adddevice_turn_on_gps);
            mGpsDialog.mTitleTv.setVisibility(View.VISIBLE);
            mGpsDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_turn_on_gps_prompt);
            mGpsDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mGpsDialog.mConfirmBtn.setText(SrcStringManager.SRC_confirm);
            mGpsDialog.setTitleTopMargin(17);
            mGpsDialog.setContentMargins(8, 33, 8, 36);
        }
        // Set on every call so the click handler captures the current isGPS.
        mGpsDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View confirmButton) {
                if (isGPS) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } else {
                    PermissionUtil.gotoPermissionPage(CodeScanV3Activity.this);
                }
            }

            @Override
            public void cancel(View cancelButton) {
                showNoGrantedDialog();
            }

            @Override
            public void dismiss(boolean clicked) {
                if (!clicked) {
                    showNoGrantedDialog();
                }
            }
        });

        if (!mGpsDialog.isShowing()) {
            mGpsDialog.show();
        }
    }

    @Override
    protected void useShareQRCode(String shareToken, String shareToken2, boolean isFromScan) {
        Intent intent = new Intent(this, ConfirmScanDeviceV3Activity.class);
        intent.putExtra(BUNDLE_SHARE_TOKEN, shareToken);
        intent.putExtra(BUNDLE_SHARE_TOKEN2, shareToken2);
        startActivity(intent);
        mHandleDataToggle.set(false);
        // Only camera scans ask onResume to restart decoding.
        mShouldRestartScan = isFromScan;
    }

    @Override
    public void onQRCodeNotFound() {
        // Opens the generic add screen once; the toggle blocks further launches until onResume.
        if (!mIsFinish) {
            if (!mHandleDataToggle.get()) {
                return;
            }
            Intent intent = new Intent(this, AddCommonDeviceV3Activity.class);
            startActivity(intent);
            mHandleDataToggle.set(false);
        }
    }



    /**
     * Returns false and blocks decoding while a dialog is shown. With nothing left on the stack it
     * returns true, re-enables decoding and restarts the preview. Dialog cancel and dismissal call
     * it again, so the stack is worked through one dialog at a time.
     */
    private boolean showNoGrantedDialog() {
        // 每次弹出一项未满足的开关或权限并显示对应提示
        boolean permissionGranted = true;
        if (mPermissionAndToggle != null && !mPermissionAndToggle.empty()) {
            int requirePermission = mPermissionAndToggle.pop();
            // Example: with the camera denied and Wi-Fi off, the stack holds TOGGLE_WIFI and then
            // PERMISSION_CAMERA. The first call shows the camera dialog, its cancel shows the
            // Wi-Fi dialog, and the next call finds the stack empty and resumes scanning.
            switch (requirePermission) {
                case TOGGLE_GPS:
                    showNoGpsPermissionDialog(true);
                    permissionGranted = false;
                    break;
                case PERMISSION_LOCATION:
                    showNoGpsPermissionDialog(false);
                    permissionGranted = false;
                    break;
                case PERMISSION_CAMERA:
                    showNoCameraPermissionDialog();
                    permissionGranted = false;
                    break;
                case TOGGLE_WIFI:
                    showNoWifiPermissionDialog();
                    permissionGranted = false;
                    break;
                case TOGGLE_BLUETOOTH:
                    showNoBluetoothDialog();
                    permissionGranted = false;
                    break;
            }
        }
        if (permissionGranted) {
            mCanScanCode = true;
            restartPreviewAndDecode();
        } else {
            mCanScanCode = false;
        }
        return permissionGranted;
    }


    @Override
    protected void onSurfaceCreated(boolean openCameraSuccess, Rect cameraFrame, Rect surfaceFrame) {
        super.onSurfaceCreated(openCameraSuccess, cameraFrame, surfaceFrame);
        // Nothing is enabled if the camera failed to open.
        if (!openCameraSuccess) {
            return;
        }
        // The light and album buttons are enabled 1500 ms after the first successful open; once
        // enabled, later opens skip the post.
        if (!mCanClicked) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCanClicked = true;
                }
            }, 1500);
        }
    }

    @Override
    public void onLightClicked() {
        // Clicks before the camera is ready are ignored.
        if (mCanClicked) {
            super.onLightClicked();
        }
    }

    @Override
    public void onAlbumClicked() {
        if (mCanClicked) {
            super.onAlbumClicked();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 655 with RESULT_OK reaches super, and only while no loading is shown.
        // Decoding is blocked first, and handleDecodeResult re-enables it 1 s later for results
        // that did not come from the camera.
        if (requestCode == 655 && resultCode == RESULT_OK) {
            if (!isShowLoading()) {
                mCanScanCode = false;
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onLoadingDismiss() {
        // Swallows, once, the dismissal made at the end of the first-result wait.
        if (mLoadingFirstDismiss) {
            mLoadingFirstDismiss = false;
            return;
        }
        // A non-zero mHttpTag means the device-info request had not answered yet, so decoding
        // restarts.
        if (mHttpTag != 0L) {
            restartPreviewAndDecode();
        }
        super.onLoadingDismiss();
    }

    @Override
    protected void handleDecodeResult(String result, boolean isFromScan) {
        super.handleDecodeResult(result, isFromScan);
        // If decoding was blocked, results not from the camera (isFromScan false) reopen it after
        // 1000 ms; camera results leave it blocked.
        if (!mCanScanCode) {
            if (mHandler != null && !isFromScan) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCanScanCode = true;
                        restartPreviewAndDecode();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Does not call super, so any superclass handling of camera errors is skipped.
     */
    @Override
    protected void onCameraError() {
    }
}
