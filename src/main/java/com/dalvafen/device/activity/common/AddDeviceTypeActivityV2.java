/*
 * Extends the add-device type picker so that each tapped entry opens its own setup page. It also
 * adds a flow, used when DeviceTool.isConnectOnIPC reports true, that fetches the account's device
 * list and then scans the local network for a single-channel device. Taps go through
 * onTypeClicked2, and that path calls getDeviceList. Its result, error or timeout reaches
 * startScanDevice through the task callbacks, and the first single-channel hit goes to
 * addCommonDevice. mDeviceInfos, mScanTaskRunning and mSetupInfo are shared across these
 * callbacks, and a match found while the page is hidden is kept in mDelayTask for the next
 * onResume.
 */
package com.dalvafen.device.activity.common;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.X35DevPowerOnActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.discover.AddLanDeviceActivityV2;
import com.dalvafen.device.activity.server.AddIDDeviceActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.dalvafen.device.pojo.LanDeviceInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.http.TaskRequestDeviceList;
import com.dalvafen.device.task.wifi.TaskScanLanDevice;
import com.dalvafen.device.utils.DeviceHelper;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;
import com.dalvafen.modulelist.helper.AddDeviceLogV3EventHelper;
import com.dalvafen.modulelist.manager.AddDeviceLogManage;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.helper.ApplicationHelper;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.SmartScanUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under a router path so the page can be opened by route as well as by Intent.
 */
@Route(path = RouterPath.ModuleDevice.AddDeviceTypeActivityV2)
public class AddDeviceTypeActivityV2 extends AddDeviceTypeActivity {
    private static final String TAG = "AddDeviceTypeActivityV2";

    private static final String BUNDLE_DEVICE_SETUP_INFO = "bundle_device_setup_info";
    /**
     * Scan limit of 10,000 ms, passed to TaskScanLanDevice and compared against costTime in
     * onTaskTimeout.
     */
    private static final int DELAY_TIME_SEARCH = 10 * 1000;

    private BaseTask mLanScanTask;
    /**
     * True from startScanDevice until a match, error or timeout; it blocks a second scan from
     * starting and makes result callbacks that arrive after a stop get dropped.
     */
    private boolean mScanTaskRunning;
    private BaseTask mListTask;
    /**
     * Devices already on the account; null means not fetched yet, while an empty list after an
     * error or timeout lets the scan run with no duplicate match possible.
     */
    private List<DeviceInfo> mDeviceInfos;

    private Handler mHandler;
    private DelayTask mDelayTask;
    /**
     * True between onResume and onPause; decides whether addCommonDevice may open the next page at
     * once.
     */
    private boolean mFocused;

    private CommonTipDialog mLoginDialog;

    /**
     * Deferred action, run once with the activity as context on the next onResume.
     */
    public interface DelayTask {
        void doTask(Context context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate on the main thread, so the scan results posted to it run on the UI
        // thread.
        mHandler = new Handler();
        initView();
    }

    private void initView(){
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_adddevice_not_find_other);
    }

    /**自定义统计时间*/
    private long mEndTime,mStartTime;
    @Override
    protected void onResume() {
        super.onResume();
        //记录开始浏览页面开始时间
        mStartTime = System.currentTimeMillis();
        mFocused = true;
        // Runs and clears a deferred launch so it fires only once, after the page is visible
        // again.
        if (mDelayTask != null) {
            mDelayTask.doTask(this);
            mDelayTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFocused = false;
        //记录浏览页面结束时间
        mEndTime = System.currentTimeMillis();
        // Stay time in whole seconds; for example 12,750 ms between resume and pause gives 12.
        long pageTime = (mEndTime - mStartTime) / 1000;
        AddDeviceLogManage.getInstance().setPageTime("1200",pageTime);
        AddDeviceLogV3EventHelper.getInstance().setPageStayEvent("2019/1/6",pageTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mLanScanTask) {
            mLanScanTask.release();
            mLanScanTask = null;
        }
        if (mListTask != null) {
            mListTask.release();
            mListTask = null;
        }
        // Dropping pending posts stops a queued scan result from running after destroy, and the
        // null handler makes onTaskChanged ignore later scan callbacks.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mLoginDialog != null) {
            if (mLoginDialog.isShowing()) {
                mLoginDialog.dismiss();
            }
            mLoginDialog = null;
        }

    }

    @Override
    public void onTypeClicked2(View view, int position, DeviceTypeInfo typeInfo) {
        // Stays null for LINKVISUAL_SCAN and unmatched types, which then fall through to the
        // parent's onTypeClicked2.
        Intent intent = null;
        switch (typeInfo.getType()) {
            case SCAN_DEVICE:
                /*自定义统计*/
                AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2019/1/1");
                // Local mode shows the login prompt and returns before any page opens or the
                // parent is called.
                if (OpenAPIManager.getInstance().isLocalMode()) {//本地模式弹窗提示登录
                    showLoginDialog();
                    return;
                }
                // Setup info with an empty id and password, one channel and user admin, handed to
                // the power-on page under INTENT_SETUP_INFO.
                mSetupInfo = new DeviceSetupInfo();
                mSetupInfo.setEseeId("");
                mSetupInfo.setChannelCount(1);
                mSetupInfo.setDeviceType(0);
                mSetupInfo.setDeviceUser("admin");
                mSetupInfo.setDevicePassword("");
                mSetupInfo.setSerialId("JAB");
                intent = new Intent(this, X35DevPowerOnActivity.class);
                intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                break;
            case ID:
            case MULTIPLE_INTEGRATION:
                /*自定义统计*/
                AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2019/1/3");
                intent = new Intent(this, AddIDDeviceActivity.class);
                break;
            case LAN:
                /*自定义统计*/
                AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2019/1/4");
                intent = new Intent(this, AddLanDeviceActivityV2.class);
                break;
            case WIRELESS_V2:
                /*自定义统计*/
                AddDeviceLogV3EventHelper.getInstance().setPageClickEvent("2019/1/2");
                // When connected, loading is shown and the list fetch and scan start; the return
                // skips both startActivity and the parent, and the result comes later through the
                // task callbacks. Otherwise the same setup info as SCAN_DEVICE is sent, minus the
                // serial id.
                if (DeviceTool.isConnectOnIPC(this)) {
                    /*下面就是新流程*/
                    showLoading(false);
                    getDeviceList();
                    return;
                } else {
                    mSetupInfo = new DeviceSetupInfo();
                    mSetupInfo.setEseeId("");
                    mSetupInfo.setChannelCount(1);
                    mSetupInfo.setDeviceType(0);
                    mSetupInfo.setDeviceUser("admin");
                    mSetupInfo.setDevicePassword("");
                    intent = new Intent(this, X35DevPowerOnActivity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                }
                break;
            //LV集成智能回显
            case LINKVISUAL_SCAN:
                // Routes to the smart-scan page through SmartScanUtil; intent stays null, so the
                // parent's onTypeClicked2 also runs for this type.
                SmartScanUtil.routeHelper(this, linkVisualCallback ->  RouterUtil.build("/ModuleDevice/SmartScanActivity")
                        .withBoolean("otherAddWay",false)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigation(this));
                break;
            default:
                break;
        }

        if (intent != null)
            startActivity(intent);
        else
            super.onTypeClicked2(view, position, typeInfo);

    }

    /**
     * A list loaded earlier in this activity skips the network fetch and goes straight to the
     * scan. Otherwise one task is reused, any running request is stopped first, and the reply
     * arrives under GET_DEVICE_LIST in onTaskChanged, onTaskError or onTaskTimeout.
     */
    private void getDeviceList() {
        if (mDeviceInfos != null) {
            startScanDevice();
            return;
        }
        if (mListTask == null) {
            mListTask = new TaskRequestDeviceList(this, DeviceSetupTag.GET_DEVICE_LIST,0);
            mListTask.setCallback(this);
        }
        if (mListTask.isRunning()) {
            mListTask.requestStop();
        }
        mListTask.exec(0, mAccessToken, null, true);
    }

    private void startScanDevice() {
        // Returns early while a scan is marked running, so repeated list replies never start a
        // second scan.
        if (mScanTaskRunning) {
            return;
        }
        if (mLanScanTask == null) {
            mLanScanTask = new TaskScanLanDevice(this, DeviceSetupTag.SEARCH_DEVICE_2, DELAY_TIME_SEARCH);
            mLanScanTask.setCallback(this);
        }

        // Set before exec so that results posted during the scan are accepted; exec is skipped if
        // the task is still running after an earlier stop request.
        mScanTaskRunning = true;
        if (mLanScanTask != null && !mLanScanTask.isRunning()) {
            mLanScanTask.exec(0, null, true, false, false, false);
        }
    }

    private void stopScanDevice() {
        // Cleared first so any results already posted to the handler are discarded by their own
        // flag check.
        mScanTaskRunning = false;
        if (mLanScanTask != null && mLanScanTask.isRunning()) {
            mLanScanTask.requestStop();
        }
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, final Object data, boolean resend) {
        super.onTaskChanged(tag, data, resend);
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            // Ignores results after destroy or once the scan has been stopped.
            if (mHandler == null || !mScanTaskRunning) {
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        LanDeviceInfo lanDevice = AddCommonDeviceActivity.convertToLanDeviceInfo(data);
                        if (lanDevice == null) {
                            return;
                        }
                        // An eseeId taken from the device ID replaces the scanned one only when it
                        // is non-empty.
                        String eseeId = DeviceTool.getEseeIdFromSSID(lanDevice.getDeviceID());
                        if (!TextUtils.isEmpty(eseeId)) {
                            lanDevice.setEseeId(eseeId);
                        }
                        // Only single-channel devices end the scan, while multi-channel results
                        // leave it running. The inner check stops two posted results from both
                        // adding: the first calls stopScanDevice, and the second then sees false.
                        if (lanDevice.getChannelCount() == 1) {
                            if (mScanTaskRunning) {
                                stopScanDevice();
                                addCommonDevice(lanDevice);
                            }
                        }
                    } catch (Exception ignore) {
                    }
                }
            });
        } else if (tag == DeviceSetupTag.GET_DEVICE_LIST) {
            // A null reply leaves mDeviceInfos null and starts no scan; a null list becomes empty
            // so the scan still runs.
            DeviceListInfo info = (DeviceListInfo) data;
            if (info != null) {
                mDeviceInfos = info.getList();
                if (mDeviceInfos == null) {
                    mDeviceInfos = new ArrayList<>();
                }
                startScanDevice();
            }

        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object result) {
        super.onTaskError(tag, result);
        // A scan error ends loading and allows a new scan; a list error still scans, using an
        // empty list, so no duplicate can be found.
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            dismissLoading();
            mScanTaskRunning = false;
        } else if (tag == DeviceSetupTag.GET_DEVICE_LIST) {
            mDeviceInfos = new ArrayList<>();
            startScanDevice();
        }
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long costTime) {
        if (tag == DeviceSetupTag.SEARCH_DEVICE_2) {
            // Ends the scan only near the limit: with 10,000, a costTime of 9,995 or more returns
            // true without calling the parent, while earlier timeouts return the parent's result.
            if (costTime + 5 >= DELAY_TIME_SEARCH) {
                dismissLoading();
                mScanTaskRunning = false;
                return true;
            }
        } else if (tag == DeviceSetupTag.GET_DEVICE_LIST) {
            // A list timeout is handled like an error: scan with an empty list, then let the
            // parent decide the return value.
            mDeviceInfos = new ArrayList<>();
            startScanDevice();
        }
        return super.onTaskTimeout(tag, result, costTime);
    }

    private void addCommonDevice(LanDeviceInfo lanDeviceInfo) {
        if (mDeviceInfos != null) {
            // Rejects a device whose eseeId exactly equals a non-empty eseeid on the account,
            // showing a toast; the comparison is case-sensitive.
            for (DeviceInfo deviceInfo : mDeviceInfos) {
                if (!TextUtils.isEmpty(deviceInfo.getEseeid()) && deviceInfo.getEseeid().equals(lanDeviceInfo.getEseeId())) {
                    dismissLoading();
                    showToast(SrcStringManager.SRC_addDevice_already_exists);
                    return;
                }
            }
        }
        // Device type ends as 0, or 46 when the device ID starts with F, before
        // handleMulticastData receives both objects.
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(lanDeviceInfo.getEseeId());
        mSetupInfo.setChannelCount(lanDeviceInfo.getChannelCount());
        mSetupInfo.setDeviceType(lanDeviceInfo.getDeviceType());
        mSetupInfo.setDeviceId(lanDeviceInfo.getDeviceID());
        mSetupInfo.setDeviceType(0);
        mSetupInfo.setSerialId("JA" + lanDeviceInfo.getDeviceID());

        if (!TextUtils.isEmpty(lanDeviceInfo.getDeviceID()) && lanDeviceInfo.getDeviceID().startsWith("F")) {
            mSetupInfo.setDeviceType(46);
        }

        DeviceHelper.handleMulticastData(lanDeviceInfo, mSetupInfo);
        mSetupInfo.setDeviceUser("admin");
        mSetupInfo.setDevicePassword("");
        dismissLoading();
        // Starts the power-on page now if the page is focused, otherwise stores the launch for
        // onResume. The deferred task reads mSetupInfo when it runs, so a later addCommonDevice
        // call changes what it sends.
        if (mFocused) {
            Intent intent = new Intent(this, X35DevPowerOnActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            startActivity(intent);
        } else {
            // page not in foreground: open the next page on the next onResume
            mDelayTask = new DelayTask() {
                @Override
                public void doTask(Context context) {
                    Intent intent = new Intent(context, X35DevPowerOnActivity.class);
                    intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
                    startActivity(intent);
                }
            };
        }

    }

    /**
     * True only for a non-empty ssid that starts with IPCB, is exactly 17 characters long and
     * passes DeviceTool.isEseeDevice; IPCB plus 13 more characters meets the length test.
     */
    private boolean isNewBatteryDev(String ssid) {
        return !TextUtils.isEmpty(ssid) && ssid.startsWith("IPCB") && ssid.length() == 17
                && DeviceTool.isEseeDevice(ssid);
    }

    private void showLoginDialog() {
        // Built and filled in once, with texts set after the first show; later calls reuse it and
        // show it only if it is hidden.
        if (mLoginDialog == null) {
            mLoginDialog = new CommonTipDialog(this);
            mLoginDialog.show();
            mLoginDialog.mContentTv.setText(SrcStringManager.SRC_local_mode_tips);
            mLoginDialog.mConfirmBtn.setText(SrcStringManager.SRC_login);
            mLoginDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_c1));
            mLoginDialog.mCancelBtn.setText(SrcStringManager.SRC_cancel);
            mLoginDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Confirm closes every activity, then opens the login page with clear-top and
                    // single-top flags.
                    ApplicationHelper.getInstance().finishAllActivity();
                    RouterUtil.build("/ModuleLogin/MainLoginActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .navigation(AddDeviceTypeActivityV2.this);
                }

                // Cancel and dismiss need no action here; the dialog object is kept for reuse
                // until onDestroy.
                @Override
                public void cancel(View view) {

                }

                @Override
                public void dismiss(boolean byUser) {

                }
            });
        }
        if (!mLoginDialog.isShowing()) {
            mLoginDialog.show();
        }
    }

}
