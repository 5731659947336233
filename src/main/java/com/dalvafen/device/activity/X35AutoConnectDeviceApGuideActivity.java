/*
 * Walks the user through joining a device's own Wi-Fi hotspot, whose SSID is built from the serial
 * ID in the setup info, and then hands off to wired setup once the device answers on that network.
 * initData builds the SSID, shows the join prompt, registers a Wi-Fi state receiver that feeds
 * WifiConnectionResult, and prepares an AP scan task. On confirm, autoConnectDeviceAp either
 * requests the network directly (Android Q and later with the ODM flag set) or runs the scan,
 * whose match in onTaskChanged starts a 20-second failure timer and connects. Once the phone is on
 * the device network, a LAN search runs, and a found device leads to
 * X35ConnectWiredDeviceActivity. Scan errors and timeouts, the timer, an unavailable request and a
 * dropped Q link each route through doAutoConnectFailed, which opens QR pairing or the failure
 * page.
 */
package com.dalvafen.device.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.databinding.DeviceActivityX35AutoConnectDeviceApGuideBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.X35AutoConnectApDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.wifi.WifiConnectReceive;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanAP;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.AppVersionUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * Acts as the callback for its own tasks: setCallback(this) routes their results to onTaskChanged,
 * onTaskError and onTaskTimeout below.
 */
public class X35AutoConnectDeviceApGuideActivity extends DeviceTaskActivity<DeviceActivityX35AutoConnectDeviceApGuideBinding> {

    /**
     * Scans for the device hotspot on the pre-Q path; built in initData with a 10000 timeout
     * argument, and stopped on pause and destroy.
     */
    private BaseTask mScanApTask;
    /**
     * Created lazily in getDeviceInfoByDeviceWifi once the phone is on the device network; its
     * timeout duration also sets the doubled limit in onTaskTimeout.
     */
    private BaseTask mScanLanTask;

    /**
     * Passphrase handed to both connect paths when joining the device hotspot.
     */
    private static final String DEVICE_AP_PASSWORD = "11111111";
    private DeviceSetupInfo mSetupInfo;
    private CommonTipDialog mExitDialog;
    private X35AutoConnectApDialog mAutoConnectDeviceApTipDialog;
    private CommonTipDialog mAutoConnectDeviceApCancelTipDialog;
    /**
     * Started when the hotspot shows up in a scan; cancelled on a successful join, in
     * doAutoConnectFailed and on destroy.
     */
    private FailedCountDownTimer mCountDownTimer;
    private WifiEventReceiver mReceiver;
    /**
     * Device hotspot SSID, fixed in initData; also the exact value matched against scan results.
     */
    private String ssid;
    private WifiConnectionResult mConnectResult;
    /**
     * Set once the phone joins the device network; on the Q path a later disconnect counts as
     * failure only when this is true.
     */
    private boolean isConnected;
    /**
     * Network request callback for the Q path; cleared after the request is released on
     * unavailability or after a dropped link.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    @Override
    protected DeviceActivityX35AutoConnectDeviceApGuideBinding bindView() {
        return DeviceActivityX35AutoConnectDeviceApGuideBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        String applicationName = AppVersionUtil.getAppName(this);
        // The hotspot hint text takes the app name as its single format argument.
        String contentStr = String.format(getSourceString(SrcStringManager.SRC_add_connect_hotspot_network), applicationName);
        mBinding.contentTv.setText(contentStr);
        mBinding.cancelTv.setOnClickListener(this::onClickCancel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mExitDialog != null) {
            if (mExitDialog.isShowing()) {
                mExitDialog.dismiss();
            }
            mExitDialog = null;
        }
        if (mAutoConnectDeviceApTipDialog != null && mAutoConnectDeviceApTipDialog.isShowing()) {
            mAutoConnectDeviceApTipDialog.dismiss();
            mAutoConnectDeviceApTipDialog = null;
        }
        if (mAutoConnectDeviceApCancelTipDialog != null && mAutoConnectDeviceApCancelTipDialog.isShowing()) {
            mAutoConnectDeviceApCancelTipDialog.dismiss();
            mAutoConnectDeviceApCancelTipDialog = null;
        }
        // The null guard and reset mean the receiver registered in initData is unregistered at
        // most once.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // Releases the listener the receiver was feeding, after the receiver itself is gone.
        if (mConnectResult != null) {
            mConnectResult.release();
            mConnectResult = null;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // A still-running scan is stopped before its task is released.
        if (mScanApTask != null) {
            if (mScanApTask.isRunning()) {
                mScanApTask.requestStop();
            }
            mScanApTask.release();
            mScanApTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports time on the page in whole seconds, measured from mStartTime held by the base
        // activity.
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2015/1/3", (System.currentTimeMillis() - mStartTime) / 1000);
        // Pausing stops only the AP scan and nothing restarts it on resume; a later confirm tap
        // relaunches it through autoConnectDeviceAp.
        if (mScanApTask != null && mScanApTask.isRunning()) {
            mScanApTask.requestStop();
        }
    }

    private void initData() {
        // The setup info is expected in the intent; it is cast and used at once with no null
        // check.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        // Drops the first two serial characters and prefixes IPC, e.g. serial AB123 gives IPC123.
        ssid = "IPC" + mSetupInfo.getSerialId().substring(2);
        mBinding.apNameTv.setText(ssid);
        mBinding.connectLoadingIv.startAnimation(AnimationUtils.loadAnimation(this,R.anim.connect_loading_anim));
        showAutoConnectDeviceApTips();
        // The listener is created before the receiver so the receiver can be pointed at it.
        if (mConnectResult == null) {
            mConnectResult = new WifiConnectionResult(this);
            mConnectResult.init();
        }
        if (mReceiver == null) {
            mReceiver = new WifiEventReceiver();
            mReceiver.setListener(mConnectResult);
            IntentFilter filter = new IntentFilter();
            // These two broadcasts are what the receiver forwards to mConnectResult for its
            // connect and disconnect callbacks.
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            registerReceiver(mReceiver, filter);
        }
        // Only prepared here; it runs when the user confirms and the pre-Q path is taken.
        mScanApTask = new TaskScanAP(this, DeviceSetupTag.SCAN_AP_DEVICE, 10000);
        mScanApTask.setCallback(this);
    }

    private void showAutoConnectDeviceApTips() {
        // The dialog is built once and reused, but the SSID and click listener are set again on
        // every call.
        if (mAutoConnectDeviceApTipDialog == null) {
            mAutoConnectDeviceApTipDialog = new X35AutoConnectApDialog(this);
            mAutoConnectDeviceApTipDialog.show();
        }
        mAutoConnectDeviceApTipDialog.setApNameTv(ssid);
        mAutoConnectDeviceApTipDialog.setClickListener(new X35AutoConnectApDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2015/1/1");
                autoConnectDeviceAp();
            }

            @Override
            public void cancel(View view) {
                //X35弹窗取消按钮
                AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2015/1/2");
                // QR pairing is offered only when supported and the last config mode is not 1;
                // config mode is set to 1 and last mode to 0 before handing over, the same switch
                // doAutoConnectFailed makes.
                if (supportAbilityQrPairing() && mSetupInfo.hasLastConfigMode() != 1) {
                    Intent intent = new Intent(X35AutoConnectDeviceApGuideActivity.this, X35QrPairCodeActivity.class);
                    mSetupInfo.setConfigMode(1);
                    mSetupInfo.setLastConfigMode(0);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    startActivity(intent);
                    finish();
                } else {
                    // Otherwise the user gets a second prompt to join or fall back to the manual
                    // guide.
                    showAutoConnectDeviceApCancelTips();
                }
            }
        });
        if (!mAutoConnectDeviceApTipDialog.isShowing()) {
            mAutoConnectDeviceApTipDialog.show();
        }
    }

    private void showAutoConnectDeviceApCancelTips() {
        if (mAutoConnectDeviceApCancelTipDialog == null) {
            mAutoConnectDeviceApCancelTipDialog = new CommonTipDialog(this);
            mAutoConnectDeviceApCancelTipDialog.show();
        }

        // Appends two newlines and the SSID placeholder, so the SSID always ends the string.
        String contentText = getSourceString(SrcStringManager.SRC_add_device_needs_configured_network) + "\n\n%1$s";
        String str = String.format(contentText, ssid);
        SpannableString spanStr = new SpannableString(str);
        ForegroundColorSpan colSpan = new ForegroundColorSpan(getResources().getColor(R.color.src_c1));
        // 18 is in density-independent pixels because the second argument is true.
        AbsoluteSizeSpan spXSpan = new AbsoluteSizeSpan(18, true);

        // The span starts one character before the SSID, covering the last newline as well; e.g. a
        // 30-character string ending in IPC123 (6 characters) is styled from 23 to 30.
        spanStr.setSpan(colSpan,
                str.length() - ssid.length() - 1, str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(spXSpan,
                str.length() - ssid.length() - 1, str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mAutoConnectDeviceApCancelTipDialog.mContentTv.setText(spanStr);
        mAutoConnectDeviceApCancelTipDialog.setContentMargins(24, 40, 24, 40);
        mAutoConnectDeviceApCancelTipDialog.mConfirmBtn.setText(SrcStringManager.SRC_add_Join);
        // Buttons do not dismiss the dialog on their own; confirm dismisses it explicitly, while
        // cancel leaves it up.
        mAutoConnectDeviceApCancelTipDialog.setClickDismiss(false);
        mAutoConnectDeviceApCancelTipDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2015/1/1");
                mAutoConnectDeviceApCancelTipDialog.dismiss();
                autoConnectDeviceAp();
            }

            @Override
            public void cancel(View view) {
                AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2015/1/2");
                // This page is not finished here, so backing out of the manual guide returns to
                // it.
                RouterUtil.build("/ModuleDevice/X35ManualConnectDeviceApGuideActivity")
                        .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
                        .navigation();
            }

            @Override
            public void dismiss(boolean click) {

            }
        });

        if (!mAutoConnectDeviceApCancelTipDialog.isShowing()) {
            mAutoConnectDeviceApCancelTipDialog.show();
        }
    }

    private void autoConnectDeviceAp() {
        // The Q path needs both API 29 or later and the ODM flag; otherwise the hotspot must first
        // be seen in a scan before connecting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ListConstants.ODM_USE_OVER_ANDROID_Q_ADD_DEVICE_METHOD) {
            connectToAPAfterQ(ssid);
        } else {
            // Guarded so repeated confirm taps do not restart a scan already in progress.
            if (!mScanApTask.isRunning()) {
                mScanApTask.exec(0, false);
            }
        }
    }

    /**
     * 连接设备的AP热点(Q以下)
     */
    public void connectToAPBeforeQ(String ssid) {
        WifiManager manager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A non-zero result is treated as immediate failure; zero leaves the outcome to the
        // receiver and the 20-second timer started in onTaskChanged.
        int result = NetworkUtil.connectWifi(this, ssid, "",
                mSetupInfo.getUserWifi().getCapabilities(), DEVICE_AP_PASSWORD, false, manager);
        if (result != 0) {
            doAutoConnectFailed();
        }
    }

    /**
     * 连接设备的AP热点(Q以上)
     */
    public void connectToAPAfterQ(String ssid) {
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onUnavailable() {
                super.onUnavailable();
                // Failure is reported first, then the request is released and the field cleared.
                doAutoConnectFailed();
                NetworkUtil.disconnectWifiQ(X35AutoConnectDeviceApGuideActivity.this, mNetworkCallback);
                mNetworkCallback = null;
            }

            @Override
            public void onAvailable(Network network) {
                // 连接成功无需处理
            }
        };
        // The request is made with a 60000 timeout argument; onUnavailable handles the case where
        // no network is obtained.
        NetworkUtil.connectWifiQ(this, ssid, DEVICE_AP_PASSWORD, mNetworkCallback, 60000, true);
    }

    private void doAutoConnectFailed() {
        // Cancelling the timer keeps it from firing again after the page has already moved on.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Same condition and mode switch as the first prompt's cancel button; otherwise the
        // failure page is shown, and the page finishes either way.
        if (supportAbilityQrPairing() && mSetupInfo.hasLastConfigMode() != 1) {
            Intent intent = new Intent(X35AutoConnectDeviceApGuideActivity.this, X35QrPairCodeActivity.class);
            mSetupInfo.setConfigMode(1);
            mSetupInfo.setLastConfigMode(0);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(this, X35AutoConnectApFailedActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivity(intent);
            finish();
        }
    }

    private void startSetupDevice() {
        // The type is marked wired before the setup info is passed to the next screen.
        mSetupInfo.setType(DeviceSetupType.WIRED);
        Intent intent = new Intent(this, X35ConnectWiredDeviceActivity.class);
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        startActivity(intent);
        finish();
    }

    /**
     * 判断是否支持二维码配网
     * true 支持二维码配网
     */
    public boolean supportAbilityQrPairing() {
        // Codes extra decides when present: type 57 always qualifies, type 49 only with the QR
        // ability flag; without it a serial starting with JAB qualifies; no setup info gives
        // false.
        if (mSetupInfo != null) {
            if (mSetupInfo.getCodeExtra() != null) {
                return mSetupInfo.getCodeExtra().getDeviceType() == 57
                        || (mSetupInfo.getCodeExtra().getDeviceType() == 49
                        && mSetupInfo.getCodeExtra().hasAbilityQrPairing());
            } else if (!TextUtils.isEmpty(mSetupInfo.getSerialId())) {
                return mSetupInfo.getSerialId().startsWith("JAB");
            }
        }
        return false;
    }

    protected void onClickCancel(View view) {
        // The cancel button goes through back handling so both show the same exit confirmation.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Built once and reused; back presses and outside touches cannot dismiss it.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Confirm leaves the setup flow through backToMain; cancel adds nothing beyond
                    // the dialog's own handling.
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean click) {

                }
            });
            mExitDialog.setContentMargins(30, 25, 30, 25);

        }

        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag taskTag, Object obj, boolean finish) {
        super.onTaskChanged(taskTag, obj, finish);
        if (taskTag == DeviceSetupTag.SEARCH_DEVICE_1) {
            // 扫描到设备信息
            if (obj != null) {
                mSetupInfo = (DeviceSetupInfo) obj;
                startSetupDevice();
            }
        } else if (taskTag == DeviceSetupTag.SCAN_AP_DEVICE) {
            // 连接热点
            List<ScanResult> scanResults = (List<ScanResult>) obj;
            for (ScanResult result : scanResults) {
                // The first exact SSID match wins; the timer starts before connecting so a join
                // that never completes still fails after 20 seconds.
                if (ssid.equals(result.SSID)) {
                    if (mCountDownTimer == null) {
                        mCountDownTimer = new FailedCountDownTimer();
                    }
                    mCountDownTimer.start();
                    connectToAPBeforeQ(ssid);
                    // Scanning stops once the hotspot is found so no further results arrive.
                    if (mScanApTask != null && mScanApTask.isRunning()) {
                        mScanApTask.requestStop();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag taskTag, Object obj) {
        // Only AP scan errors end the page; other task errors are ignored here.
        if (taskTag == DeviceSetupTag.SCAN_AP_DEVICE) {
            doAutoConnectFailed();
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag taskTag, Object obj, long timeConsuming) {
        if (taskTag == DeviceSetupTag.SEARCH_DEVICE_1) {
            // LAN search fails only once the elapsed time reaches twice the task's timeout
            // duration; shorter timeouts fall through to the base handling.
            if (timeConsuming >= mScanLanTask.getTimeoutDuration() * 2) {
                doAutoConnectFailed();
                return true;
            }
        } else if (taskTag == DeviceSetupTag.SCAN_AP_DEVICE) {
            doAutoConnectFailed();
            return true;
        }
        return super.onTaskTimeout(taskTag, obj, timeConsuming);
    }

    private void getDeviceInfoByDeviceWifi() {
        // Created on first use with a 5000 timeout argument.
        if (mScanLanTask == null) {
            mScanLanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_1, 5000);
            mScanLanTask.setCallback(this);
        } else {
            // 关闭正在运行的扫描任务，避免冲突
            if (mScanLanTask.isRunning()) {
                // A running search is stopped and re-executed with 1000 rather than 0 as the first
                // argument, so two searches do not clash.
                mScanLanTask.requestStop();
                mScanLanTask.exec(1000, mSetupInfo, true, false, false ,false);
                return;
            }
        }
        mScanLanTask.exec(0, mSetupInfo, true, false,false, false);
    }

    /**
     * Listener fed by the Wi-Fi event receiver; it turns network changes into the next step or a
     * failure.
     */
    private class WifiConnectionResult extends WifiConnectReceive {

        public WifiConnectionResult(Context context) {
            super(context);
        }

        @Override
        public void onWifiConnected(Intent intent, NetworkInfo networkInfo) {
            super.onWifiConnected(intent, networkInfo);
            // Reacts only when DeviceTool reports the phone is on a device network; joining any
            // other network is ignored.
            if (DeviceTool.isConnectOnIPC(mContext)) {
                // Starts the LAN search, marks the join, and cancels the failure timer so it
                // cannot override the success.
                getDeviceInfoByDeviceWifi();
                isConnected = true;
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }
            }
        }

        @Override
        public void onWifiDisconnected(Intent intent, NetworkInfo networkInfo) {
            super.onWifiDisconnected(intent, networkInfo);
            // Disconnects matter only on the Q path and only after a successful join; pre-Q
            // disconnects are ignored here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && ListConstants.ODM_USE_OVER_ANDROID_Q_ADD_DEVICE_METHOD) {
                if (isConnected) {
                    int result = NetworkUtil.disconnectWifiQ(X35AutoConnectDeviceApGuideActivity.this, null);
                    // A result of -1 from disconnectWifiQ skips failure handling; any other result
                    // ends the page.
                    if (result != -1) {
                        doAutoConnectFailed();
                        mNetworkCallback = null;
                    }
                }
            }
        }

        @Override
        public void onErrorAuthenticating() {
            super.onErrorAuthenticating();
        }
    }

    /**
     * 连接设备热点后, 20s内没有连接成功 返回连接失败
     */
    private class FailedCountDownTimer extends CountDownTimer {

        public FailedCountDownTimer() {
            // 20000 ms in total with 1000 ms ticks; the ticks do nothing.
            super(20000, 1000);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            // Reached only if no join, failure or destroy cancelled the timer first.
            doAutoConnectFailed();
        }
    }
}
