/*
 * Scans nearby Wi-Fi access points with a TaskScanAP and shows the ones DeviceTool recognises as
 * devices in a list. Tapping one builds a DeviceSetupInfo and opens SelectWifiActivity, passing
 * along the user's other networks. The activity registers itself as the task callback, so results
 * arrive through onTaskChanged and scan errors through onTaskError and handleError. Those errors
 * raise reusable Wi-Fi, location-permission and location-service dialogs, and doTask re-checks
 * them when the scan restarts. The hook onResumeRefresh ties starting and stopping the scan to
 * onCreate or to onResume and onPause. A spinning loading icon slides beside the title when the
 * first list update arrives after the layout has been measured.
 */
package com.dalvafen.device.activity.discover;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.SelectWifiActivity;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.adapter.DeviceScanRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceActivityAddDeviceBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.log.collector.AddDeviceLog;
import com.dalvafen.device.log.collector.AddDeviceLogCollector;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.pojo.NVRResponseInfo;
import com.dalvafen.device.pojo.OldNVRResponseInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanAP;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.utils.AnimatorUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses can change the flow through the overridable hooks forceOpenWifi, onResumeRefresh,
 * recordAddType, execTask and initAnim.
 */
public class AddCommonDeviceActivity<VB extends ViewBinding> extends DeviceTaskActivity<VB> implements DeviceScanRecyclerAdapter.OnDeviceItemChangedListener {

    private static final String TAG = "MyTaskAddDevice";
    /**
     * Filled by updateWifiList on every scan and passed whole to SelectWifiActivity; its 2.4 GHz
     * list keeps growing across scans while its 5 GHz list is rebuilt each time.
     */
    protected WifiListInfo mWifiList;

    protected DeviceActivityAddDeviceBinding mCommonAddBinding;

    TextView mCommonTitleTv;
    RecyclerView mRecyclerView;
    FrameLayout mAddDeviceFl;
    TextView mAddDeviceTv;
    LinearLayout mListLl;
    protected ImageView mLoadingIv;

    private WifiManager mWifiManager;
    private BaseTask mAPTask;

    protected ValueAnimator mLoadingAnimator;
    private Animator mSpinAnimator;

    private AlertDialog mWifiDialog;
    private AlertDialog mLocationDialog;
    private AlertDialog mLocationPermissionDialog;
    protected DeviceScanRecyclerAdapter mAdapter;
    /**
     * Set by moveLoading and never cleared here, so the slide animation plays at most once per
     * activity.
     */
    protected boolean mHasLoadingMoved;
    /**
     * Becomes true only at the end of initAnim, which runs after layout; until then
     * onAdapterNotify cannot start the move, because mLoadingAnimator does not exist yet.
     */
    protected boolean mAnimInited;

    /**
     * SetupInfo 连接设备界面传递
     */
    public static final String INTENT_SETUP_INFO = "INTENT_SETUP_INFO";


    /**
     * Maps three kinds of LAN discovery replies to one LanDeviceInfo, and each kind copies a
     * different set of fields; a null argument or any other type yields null.
     */
    public static LanDeviceInfo convertToLanDeviceInfo(Object obj) {
        if (obj != null) {
            if (obj instanceof MultiCastResponseInfo) {
                MultiCastResponseInfo info = (MultiCastResponseInfo) obj;
                LanDeviceInfo lanDeviceInfo = new LanDeviceInfo();
                lanDeviceInfo.setFromApp(info.isFromApp());
                lanDeviceInfo.setDeviceID(info.getDeviceID());
                lanDeviceInfo.setVersion(info.getVersion());
                lanDeviceInfo.setUID(info.getUID());
                lanDeviceInfo.setDevKey(info.getDevKey());
                lanDeviceInfo.setRequestID(info.getRequestID());
                lanDeviceInfo.setDevinfo(info.getDevinfo());
                lanDeviceInfo.setCapabilities(info.getCapabilities());

                // A device ID starting with "F" gets type 46 and anything else, including a null
                // ID, gets 0.
                if (info.getDeviceID() != null && info.getDeviceID().startsWith("F")) {
                    lanDeviceInfo.setDeviceType(46);
                } else {
                    lanDeviceInfo.setDeviceType(0);

                }
                // A gateway reply overrides the values above: fixed model, four channels and type
                // 0 even for "F" IDs. A null devinfo or device type throws a NullPointerException,
                // which is swallowed so the earlier values stand.
                try {
                    if (info.getDevinfo().getDeviceType().equals(DeviceType.GATEWAY.getName())) {
                        lanDeviceInfo.setModel(DeviceType.GATEWAY.getName());
                        lanDeviceInfo.setChannelCount(4);
                        lanDeviceInfo.setDeviceType(0);
                    }
                } catch (NullPointerException e) {}

                return lanDeviceInfo;
            } else if (obj instanceof NVRResponseInfo) {
                NVRResponseInfo info = (NVRResponseInfo) obj;
                LanDeviceInfo lanDeviceInfo = new LanDeviceInfo();
                lanDeviceInfo.setEseeId(info.getEseeId());
                lanDeviceInfo.setChannelCount(info.getChannelCount());
                lanDeviceInfo.setModel(info.getDeviceType());
                lanDeviceInfo.setDeviceID(info.getDeviceId());
                return lanDeviceInfo;
            } else if (obj instanceof OldNVRResponseInfo) {
                OldNVRResponseInfo info = (OldNVRResponseInfo) obj;
                LanDeviceInfo lanDeviceInfo = new LanDeviceInfo();
                lanDeviceInfo.setEseeId(info.getEseeId());
                lanDeviceInfo.setChannelCount(info.getChannelCount());
                lanDeviceInfo.setModel(info.getModel());
                lanDeviceInfo.setVersion(info.getVer());
                return lanDeviceInfo;
            }
        }

        return null;
    }

    @Override
    protected void init() {
        // The screen's own binding: subclasses use it in their init(), which runs inside onCreate.
        mCommonAddBinding = (DeviceActivityAddDeviceBinding) mBinding;
        // initData must run before initView, because initView attaches mAdapter, which initData
        // creates.
        super.init();
        initData();
        initView();
        recordAddType();
    }

    protected void recordAddType() {
        // Uses the collector restored from earlier, or a new AddDeviceLog when none exists, and
        // marks the add type as 0.
        AddDeviceLogCollector collector = AddDeviceLogCollector.restore();
        if (collector == null) {
            collector = new AddDeviceLog();
        }
        collector.type(0);
    }

    @Override
    protected VB bindView() {
        // Unchecked cast; init later casts mBinding back to DeviceActivityAddDeviceBinding, so any
        // binding returned here must be that type.
        return (VB)DeviceActivityAddDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With onResumeRefresh false the scan and spinner start once here; mSpinAnimator already
        // exists because init runs inside super.onCreate.
        if (!onResumeRefresh()) {
            doTask();
            mSpinAnimator.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onResumeRefresh()) {
            doTask();
            mSpinAnimator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With onResumeRefresh true every pause stops the scan; otherwise it keeps running behind
        // other screens and stops only when the activity is finishing.
        if (onResumeRefresh()) {
            stopTask();
            mSpinAnimator.end();
        } else {
            if (isFinishing()) {
                stopTask();
                mSpinAnimator.end();
            }
        }
    }

    @Override
    protected boolean onBackClicked() {
        // Both back paths go through backToFirstActivity(false); returning true marks the click as
        // handled.
        backToFirstActivity(false);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAPTask.release();
    }

    @Override
    public void onBackPressed() {
        backToFirstActivity(false);
    }

    private void initData() {
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The activity is the callback, so this task's results come back through onTaskChanged,
        // onTaskError and onTaskTimeout tagged SCAN_AP_DEVICE.
        mAPTask = new TaskScanAP(this, DeviceSetupTag.SCAN_AP_DEVICE, 7000);
        mAPTask.setCallback(this);
        mAdapter = new DeviceScanRecyclerAdapter(this);
        mAdapter.setOnDeviceItemChangedListener(this);
        mWifiList = new WifiListInfo();
    }

    private void initView() {
        mCommonTitleTv = findViewById(R.id.common_title_tv);
        mRecyclerView = findViewById(R.id.scan_list_rv);
        mAddDeviceFl = findViewById(R.id.add_device_fl);
        mAddDeviceTv = findViewById(R.id.add_device_tv);
        mListLl = findViewById(R.id.list_ll);
        mLoadingIv = findViewById(R.id.loading_iv);

        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mAddDeviceTv.setText(SrcStringManager.SRC_addDevice_choose);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new CommonItemDecoration(this, getResources().getColor(com.bravora.modulesrc.R.color.src_line_c9),
                getResources().getDimensionPixelSize(R.dimen.common_utils_divider_height),
                getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding), 0));
        mRecyclerView.setAdapter(mAdapter);

        // Posted so initAnim runs after the first layout pass, when getWidth and getHeight return
        // measured sizes instead of 0.
        mLoadingIv.post(new Runnable() {
            @Override
            public void run() {
                initAnim();
            }
        });
        // Built at once rather than in the posted runnable, because onCreate or onResume starts it
        // before layout completes.
        mSpinAnimator = AnimatorUtil.getRotateTransactionAni(0, 359, 1200, mLoadingIv);

    }

    /**
     * Each property moves linearly as end + change * k while k runs from 1 to 0, so k = 1 is the
     * start layout and k = 0 the end. With a 1080 px wide screen and a 200 px icon, imageLeftStart
     * = (1080 - 200) / 2 = 440. With a 300 px wide title and 12 dp = 36 px, imageLeftEnd = 336.
     * Halfway, at k = 0.5, the margin is 336 + 104 * 0.5 = 388.
     */
    protected void initAnim() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        final int oldHeight = mAddDeviceTv.getHeight();
        final int oldWidth = mAddDeviceTv.getWidth();
        //将TV隐藏在边界
        final int textLeftMarginStart = -oldWidth;
        FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) mAddDeviceTv.getLayoutParams();
        fl.setMarginStart(textLeftMarginStart);
        mAddDeviceTv.setLayoutParams(fl);

        //loadingIv初始宽高
        final int oldImageSize = mLoadingIv.getWidth();
        //loadingIv结束宽高
        final int newImageSize = (int) DisplayUtil.dip2px(this, 18);
        //loadingIv宽高变化差值
        final int imageSizeChange = oldImageSize - newImageSize;

        //loadingIv开始左侧margin
        final int imageLeftStart = (dm.widthPixels - oldImageSize) / 2;
        //loadingIv结束左侧margin
        final int imageLeftEnd = (int) (oldWidth + DisplayUtil.dip2px(this, 12));
        //loadingIv变化左侧margin差值
        final int imageLeftChange = imageLeftStart - imageLeftEnd;

        //LoadingIv开始顶部margin
        final int imageTopStart = dm.heightPixels / 2 - (dm.heightPixels - mAddDeviceFl.getHeight()) - oldImageSize / 2;
        //loadingIv结束顶部margin
        final int imageTopEnd = (oldHeight - newImageSize) / 2;
        //loadingIv顶部margin变化差值
        final int imageTopChange = imageTopStart - imageTopEnd;

        //配置iv初始属性
        FrameLayout.LayoutParams flBanner = (FrameLayout.LayoutParams) mLoadingIv.getLayoutParams();
        // Applies the k = 1 layout straight away, so the icon sits centred before the animator
        // ever runs.
        flBanner.setMarginStart(imageLeftStart);
        flBanner.topMargin = imageTopStart;
        mLoadingIv.setLayoutParams(flBanner);

        //1-0数值变化
        mLoadingAnimator = ValueAnimator.ofFloat(1, 0);
        mLoadingAnimator.setDuration(400);
        mLoadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float k = (float) animation.getAnimatedValue();
                //文字变化
                FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) mAddDeviceTv.getLayoutParams();
                fl.setMarginStart((int) (textLeftMarginStart * k));
                mAddDeviceTv.setLayoutParams(fl);

                //loadingIv变化
                FrameLayout.LayoutParams flBanner = (FrameLayout.LayoutParams) mLoadingIv.getLayoutParams();
                // Width and height shrink together from oldImageSize at k = 1 to 18 dp at k = 0.
                flBanner.width = flBanner.height = (int) (newImageSize + imageSizeChange * k);
                flBanner.topMargin = (int) (imageTopEnd + imageTopChange * k);
                flBanner.setMarginStart((int) (imageLeftEnd + imageLeftChange * k));
                mLoadingIv.setLayoutParams(flBanner);
            }
        });

        mAnimInited = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A first result other than 0 (0 is PERMISSION_GRANTED) shows the permission dialog again,
        // and a grant dismisses it; an empty result array, as from a cancelled request, changes
        // nothing.
        if (requestCode == 102) {
            if (grantResults != null && grantResults.length > 0) {
                if (grantResults[0] != 0) {
                    showNoLocationPermissionDialog();
                } else {
                    if (mLocationPermissionDialog != null) {
                        mLocationPermissionDialog.dismiss();
                    }
                }
            }
        }
    }

    private void moveLoading() {
        mHasLoadingMoved = true;
        mListLl.setVisibility(View.VISIBLE);
        // The null check covers a first list update that arrives before initAnim; the list is
        // still shown, but the icon stays centred.
        if (mLoadingAnimator != null) {
            mLoadingAnimator.start();
        }
    }

    protected void doTask() {
        // When a blocking dialog is up, the scan restarts only if that dialog's condition now
        // holds, for example after the user returns from Settings; otherwise the dialog stays and
        // nothing runs. Only the first showing dialog is checked, in the order Wi-Fi, permission,
        // location.
        if (mWifiDialog != null && mWifiDialog.isShowing()) {
            if (mWifiManager.isWifiEnabled()) {
                mWifiDialog.dismiss();
                execTask();
            }
        } else if (mLocationPermissionDialog != null && mLocationPermissionDialog.isShowing()) {
            if (PermissionUtil.isHasLocationPermission(this)) {
                mLocationPermissionDialog.dismiss();
                execTask();
            }
        } else if (mLocationDialog != null && mLocationDialog.isShowing()) {
            if (GPSUtil.isEnabled(this)) {
                mLocationDialog.dismiss();
                execTask();
            }
        } else {
            execTask();
        }
    }

    protected void execTask() {
        // Passes the negation of forceOpenWifi, so with the default hook the task receives false.
        mAPTask.exec(0L, !forceOpenWifi());
    }

    protected void stopTask() {
        mAPTask.requestStop();
    }

    /**
     * Casts the task message to a list of ScanResult. Entries with an empty SSID are skipped,
     * device SSIDs on any band go only to the adapter, and the other networks are split by band.
     */
    private void updateWifiList(Object data) {
        List<ScanResult> results = (List<ScanResult>) data;
        List<ScanResult> eseeList = new ArrayList<>();
        List<ScanResult> userWifiList = mWifiList.getUserWifiList();
        List<ScanResult> fiveGWifiList = mWifiList.getFiveGWifiList();
        // The 5 GHz list is cleared on every call, while the user list is not, so networks seen in
        // earlier scans remain.
        fiveGWifiList.clear();
        for (ScanResult scanResult : results) {
            if (TextUtils.isEmpty(scanResult.SSID)) {
                continue;
            }
            Log.d(TAG, "onWifiScan: SSID = " + scanResult.SSID);
            if (DeviceTool.isEseeDevice(scanResult.SSID)) {
                eseeList.add(scanResult);
                continue;
            }
            // Frequencies are in MHz: 2412 falls below 5000 and goes to the user list, 5180 goes
            // to the 5 GHz list. Entries are de-duplicated by BSSID, so the same SSID on two
            // access points appears twice.
            if (scanResult.frequency < 5000) {
                boolean isWifiExist = false;
                for (ScanResult wifiScanResult : userWifiList) {
                    if (wifiScanResult.BSSID.equals(scanResult.BSSID)) {
                        isWifiExist = true;
                        break;
                    }
                }
                if (!isWifiExist) {
                    userWifiList.add(scanResult);
                }
            } else {
                fiveGWifiList.add(scanResult);
            }
        }
        // Replaces the adapter's data with this scan's devices only; a device missing from the
        // latest scan drops out of the list.
        mAdapter.setData(eseeList);
    }

    protected void gotoWifiPage(DeviceSetupInfo setupInfo) {
        Intent intent = new Intent(this, SelectWifiActivity.class);
        intent.putExtra(INTENT_SETUP_INFO, setupInfo);
        intent.putExtra("INTENT_WIFI_LIST", mWifiList);
        startActivity(intent);
    }

    /**
     * With true, scan errors go to handleError and its dialogs; a subclass returning false ignores
     * scan errors entirely.
     */
    protected boolean forceOpenWifi() {
        return true;
    }

    @Override
    public void onAdapterNotify() {
        // Only the first notification after the animation is ready moves the icon; earlier
        // notifications leave the flag false, so a later one can still trigger it.
        if (!mHasLoadingMoved && mAnimInited) {
            moveLoading();
        }
    }

    @Override
    public void onDeviceItemClicked(View view, String eseeId, Object wifiInfo, boolean enable) {
        DeviceSetupInfo setupInfo = new DeviceSetupInfo();
        setupInfo.setEseeId(eseeId);

        // The adapter's item object is cast to ScanResult, so it must be one.
        ScanResult scanResult = (ScanResult) wifiInfo;
        // The device ID is the SSID without its first three characters, so "IPCF123" gives "F123"
        // and serial "JAF123". That "F" prefix matches the type-46 rule in convertToLanDeviceInfo.
        setupInfo.setDeviceId(scanResult.SSID.substring(3));
        setupInfo.setSerialId("JA" + setupInfo.getDeviceId());

        setupInfo.getDeviceAP().setSSID(scanResult.SSID);
        // For one specific brand and device combination the access point's BSSID is left unset;
        // everywhere else it is copied from the scan result.
        if (!(Build.BRAND.equals("360") && Build.DEVICE.equals("QK1505_A01"))) {
            setupInfo.getDeviceAP().setBSSID(scanResult.BSSID);
        }
        setupInfo.getDeviceAP().setCapabilities(scanResult.capabilities);
        // Every device access point gets the same fixed password.
        setupInfo.getDeviceAP().setPassword("11111111");
        setupInfo.setDeviceType(0);
        if (scanResult.SSID.startsWith("IPCF")) {
            setupInfo.setDeviceType(46);
        }
        gotoWifiPage(setupInfo);
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object msg, long deltaTime) {
        // The base class still handles scan timeouts, but for SCAN_AP_DEVICE this method always
        // returns false instead of the base result.
        boolean result = super.onTaskTimeout(tag, msg, deltaTime);
        if (tag == DeviceSetupTag.SCAN_AP_DEVICE) {
            return false;
        }
        return result;
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object msg, boolean isLastData) {
        // The base class sees every change first; only scan data reaches updateWifiList.
        super.onTaskChanged(tag, msg, isLastData);
        if (tag == DeviceSetupTag.SCAN_AP_DEVICE) {
            updateWifiList(msg);
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object msg) {
        // Scan errors never reach the base class; they go to handleError only when forceOpenWifi
        // allows it, and are otherwise dropped.
        switch (tag) {
            case SCAN_AP_DEVICE:
                if (forceOpenWifi()) {
                    handleError(msg);
                }
                break;
            default:
                super.onTaskError(tag, msg);
        }
    }


    @Override
    protected boolean handleError(int code, BaseInfo requestInfo) {
        // -1 opens the Wi-Fi dialog, -2 the location-permission dialog and -3 the location-service
        // dialog; any other code shows nothing, and true is returned in every case.
        switch (code) {
            case -1:
                showNoWifiDialog();
                break;
            case -2:
                showNoLocationPermissionDialog();
                break;
            case -3:
                showNoLocationDialog();
                break;
        }
        return true;
    }

    protected final void showNoWifiDialog() {
        // Each dialog is built once and reused; it is not cancelable, so it closes only by
        // dismissal in doTask or onRequestPermissionsResult, or when the activity finishes.
        if (mWifiDialog == null) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both buttons share this listener. If Wi-Fi is already on, either button
                    // reruns the scan and leaves the dialog open; otherwise confirm opens Wi-Fi
                    // settings and cancel finishes the activity.
                    if (mWifiManager.isWifiEnabled()) {
                        execTask();
                    } else {
                        if (v.getId() == AlertDialog.POSITIVE_ID) {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        } else {
                            finish();
                        }
                    }
                }
            };

            mWifiDialog = new AlertDialog(this);
            mWifiDialog.show();
            mWifiDialog.setCancelable(false);
            mWifiDialog.setTitle(SrcStringManager.SRC_access_WIFI);
            mWifiDialog.setContent(SrcStringManager.SRC_access_WIFI_allow);
            mWifiDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent), listener);
            mWifiDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1), listener);
        }
        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }

    protected final void showNoLocationPermissionDialog() {
        if (mLocationPermissionDialog == null) {
            mLocationPermissionDialog = new AlertDialog(this);
            mLocationPermissionDialog.show();
            mLocationPermissionDialog.setCancelable(false);
            mLocationPermissionDialog.setTitle(SrcStringManager.SRC_access_GPS_need);
            mLocationPermissionDialog.setContent(SrcStringManager.SRC_access_GPS_allowed);
            // Cancel ends the add flow, while confirm opens the permission page; on return, doTask
            // dismisses the dialog once the permission is held.
            mLocationPermissionDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mLocationPermissionDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtil.gotoPermissionPage(AddCommonDeviceActivity.this);
                }
            });
        }
        if (!mLocationPermissionDialog.isShowing()) {
            mLocationPermissionDialog.show();
        }
    }

    private void showNoLocationDialog() {
        if (mLocationDialog == null) {
            mLocationDialog = new AlertDialog(this);
            mLocationDialog.show();
            mLocationDialog.setCancelable(false);
            mLocationDialog.setTitle(SrcStringManager.SRC_access_GPS);
            mLocationDialog.setContent(SrcStringManager.SRC_GPS_openAndFind);
            // Cancel finishes the activity, while confirm opens the system location settings;
            // doTask dismisses the dialog once GPSUtil reports location enabled.
            mLocationDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mLocationDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });
        }
        if (!mLocationDialog.isShowing()) {
            mLocationDialog.show();
        }
    }

    /**
     * True by default, so the scan follows the resume and pause cycle; a subclass returning false
     * scans from onCreate until it finishes.
     */
    protected boolean onResumeRefresh() {
        return true;
    }
}
