/*
 * Screen where the user chooses the Wi-Fi network and password for a device being set up, then
 * passes the filled-in setup info to a connect screen. initData picks one of two modes from the
 * intent. If a WifiListInfo extra is present, the adapter shows that list and a
 * TaskWait4ConnectAuto task reports the phone's current WifiInfo, which updateView uses to prefill
 * the SSID. If it is absent, a TaskScanAP task scans, and updateWifiList collects usable networks
 * into the adapter. The active task starts in onResume, stops in onPause and is released in
 * onDestroy; the Next button runs startSetupDevice.
 */
package com.dalvafen.device.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.activity.connect.ConnectBluetoothActivity;
import com.dalvafen.device.activity.connect.ConnectDeviceActivity;
import com.dalvafen.device.adapter.WifiListRecyclerAdapter;
import com.dalvafen.device.databinding.DeviceActivityConnectWifiBinding;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.PasswordSetupType;
import com.dalvafen.device.dialog.AlertDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.WifiListInfo;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.task.wifi.TaskScanAP;
import com.dalvafen.device.task.wifi.TaskWait4ConnectAuto;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.decoration.CommonItemDecoration;
import com.bravora.commonutils.dialog.ShowTipCommonDialog;
import com.bravora.commonutils.odm.JAAddDeviceKinds;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.ShowWiFiTipUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;

public class SelectWifiActivity extends DeviceTaskActivity<DeviceActivityConnectWifiBinding> implements WifiListRecyclerAdapter.OnWifiItemClickListener {

    private final static String TAG = "SelectWifiActivity";

    /**
     * Intent extra key for a WifiListInfo; whether it is present decides which task initData
     * creates.
     */
    public final static String INTENT_WIFI_LIST = "INTENT_WIFI_LIST";
    protected WifiListRecyclerAdapter mAdapter;
    /**
     * Scan results keyed by BSSID, so repeated scan callbacks add each access point only once;
     * only created in scan mode.
     */
    private Map<String, ScanResult> mWifiMap;
    /**
     * Last SSID written into the SSID field from connection info, or null when none; lets
     * updateView ignore repeated reports of the same network.
     */
    private String mLastSSID;
    private WifiListInfo mWifiList;

    private BaseTask mWifiTask;

    /**
     * Request code passed when starting the connect screen.
     */
    private final static int REQUEST_DEVICE_SETUP = 128;

    private BaseTask mAPTask;
    private List<ScanResult> mUserWifiList;
    private AlertDialog mLocationDialog;

    private ShowTipCommonDialog showTipDialog;

    @Override
    protected void init() {
        super.init();
        // 进入时隐藏软键盘
        getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN );

        // initData must run before initView, because initView reads mSetupInfo for the title and
        // attaches mAdapter.
        initODM();
        initData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning, for example from the location settings opened by showNoLocationDialog,
        // close that dialog if location permission or GPS is now available.
        if(mODMManager.getJaAddDeviceKinds().isShowConnectDeviceHostPage() && (PermissionUtil.isHasLocationPermission(SelectWifiActivity.this) || GPSUtil.isEnabled(SelectWifiActivity.this))){
            if(mLocationDialog!= null && mLocationDialog.isShowing()){
                mLocationDialog.dismiss();
            }
        }
        // Restarts the active task on every resume, since onPause stops it.
        doTask();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopTask();
    }

    @Override
    protected DeviceActivityConnectWifiBinding bindView() {
        return DeviceActivityConnectWifiBinding.inflate( getLayoutInflater() );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWifiTask != null) {
            mWifiTask.release();
        }

        if (mAPTask != null) {
            mAPTask.release();
        }

        if(mLocationDialog != null){
            if(mLocationDialog.isShowing()) mLocationDialog.dismiss();
            // Cleared so a later showNoLocationDialog call would build a new dialog.
            mLocationDialog = null;
        }
    }

    private void initData() {
        mLastSSID = null;

        // initView dereferences mSetupInfo, so the caller must supply this extra.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        mWifiList = getIntent().getParcelableExtra(INTENT_WIFI_LIST);
        mAdapter = new WifiListRecyclerAdapter(this);
        mAdapter.setOnWifiItemClickListener(this);

        // Exactly one task is created: the connection-watching task when a list was passed in,
        // otherwise the scanning task with empty collections for its results.
        if (mWifiList != null) {
            mAdapter.setData(mWifiList.getUserWifiList());
            mWifiTask = new TaskWait4ConnectAuto(this, DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO, 18000);
            ((TaskWait4ConnectAuto)mWifiTask).setCallback(this);
        } else {
            mWifiMap = new HashMap<>();
            mUserWifiList = new ArrayList<>();
            mAPTask = new TaskScanAP(this, DeviceSetupTag.SCAN_AP_DEVICE, 7000);
            ((TaskScanAP)mAPTask).setCallback(this);
        }
    }

    private void initODM() {
        Activity firstActivity = getFirstActivity();
        // Only applied when this activity is the first one in the stack; it sets a static default
        // on DeviceSetupInfo.
        if(firstActivity != null && firstActivity.equals(this)){
            JAAddDeviceKinds jaAddDeviceKinds= mODMManager.getJaAddDeviceKinds();
            if(jaAddDeviceKinds != null){
                int passwordConfigWay = jaAddDeviceKinds.getPasswordConfigWay();
                // Out-of-range values leave the current type unchanged; for example 1 selects
                // values()[1] only if the enum has at least two constants.
                if (passwordConfigWay >= 0 && passwordConfigWay < PasswordSetupType.values().length) {
                    DeviceSetupInfo.passwordSetupType = PasswordSetupType.values()[passwordConfigWay];
                }
            }
        }
    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        mCommonIncludeBinding.commonTitleTv.setText(SrcStringManager.SRC_connetion_WIFI);
        mCommonIncludeBinding.commonTitleRightTv.setText(SrcStringManager.SRC_next);
        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);

        mBinding.ssidEdt.setHint(getSourceString(SrcStringManager.SRC_addDevice_WIFI));
        mBinding.passwordEdt.setHint(getSourceString(SrcStringManager.SRC_password));
        // The password starts out visible, matching the "show" eye icon.
        mBinding.passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        mBinding.eyeIv.setImageResource(R.mipmap.device_icon_add_show);
        mBinding.wifiNoticeTv.setText(getSourceString(SrcStringManager.SRC_addDevice_update_network));

        mBinding.eyeIv.setOnClickListener(v -> onEyeClicked());
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(v -> onNextClicked());

        String titleText = getSourceString(SrcStringManager.SRC_addDevice_connection_WIFI);
        // If the localized string has a specifier that cannot take the id, the raw id is shown
        // instead of the formatted title.
        try {
            titleText = String.format(titleText, mSetupInfo.getEseeId());
        } catch (IllegalFormatException e) {
            e.printStackTrace();
            titleText = mSetupInfo.getEseeId();
        }
        mBinding.titleTv.setText(titleText);

        mBinding.wifiListRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.wifiListRv.setHasFixedSize(true);
        mBinding.wifiListRv.addItemDecoration(new CommonItemDecoration(this,
                getResources().getColor(com.bravora.modulesrc.R.color.src_line_c9),
                getResources().getDimensionPixelSize(R.dimen.common_utils_default_divider_height),
                getResources().getDimensionPixelSize(R.dimen.common_utils_default_padding), 0));
        mBinding.wifiListRv.setAdapter(mAdapter);
    }

    protected void doTask() {
        // The connection task wins if both exist, but initData only ever creates one.
        if (mWifiTask != null) {
            mWifiTask.exec(0, (Object[]) null);
        } else if (mAPTask != null) {
            mAPTask.exec(0, false);
        }
    }

    protected void stopTask() {
        if (mWifiTask != null) {
            mWifiTask.requestStop();
        } else if (mAPTask != null) {
            mAPTask.requestStop();
        }
    }

    private void updateView(WifiInfo wifiInfo) {
        // With no connection info, the field is cleared only if it was last filled from a
        // connection, so text the user typed is kept.
        if (wifiInfo == null) {
            if (mLastSSID != null) {
                showView("");
            }
            mLastSSID = null;
        } else {
            String ssid = wifiInfo.getSSID();
            // Expects the name wrapped in double quotes, as WifiInfo reports names it can decode;
            // the quotes are dropped. For example, "\"Home\"" becomes "Home". An unquoted SSID is
            // treated as no SSID.
            if (ssid == null || ssid.length() < 2 || !ssid.startsWith("\"") || !ssid.endsWith("\"")) {
                if (mLastSSID != null) {
                    showView("");
                }
                mLastSSID = null;
                return;
            }
            ssid = ssid.substring(1, ssid.length() - 1);

            // Returning early for an unchanged SSID stops each periodic report from overwriting
            // the user's edits or selection.
            if (ssid.equals(mLastSSID)) {
                return;
            }

            // Stored before the band check, so a rejected network is also skipped on later
            // identical reports.
            mLastSSID = ssid;
            // getFrequency exists from Lollipop on; a frequency above 5000 MHz (for example 5180)
            // counts as 5 GHz and leaves the field empty with the list shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (wifiInfo.getFrequency() > 5000) {
                    showView("");
                } else {
                    // SSIDs starting with "IPC" are not offered as the home network.
                    if (ssid.startsWith("IPC")) {
                        showView("");
                    } else {
                        showView(ssid);
                    }
                }
            } else {
                boolean is5G = false;
                // Older versions have no frequency, so the quoted SSID is matched by substring
                // against the 5 GHz list passed in; mWifiList is non-null here because this task
                // only exists in that mode.
                List<ScanResult> list5G = mWifiList.getFiveGWifiList();
                for (final ScanResult entry : list5G) {
                    if (wifiInfo.getSSID().contains(entry.SSID)) {
                        is5G = true;
                        break;
                    }
                }

                if (!is5G) {
                    if (ssid.startsWith("IPC")) {
                        showView("");
                    } else {
                        showView(ssid);
                    }
                } else {
                    showView("");
                }
            }
        }
    }

    private void showView(String SSID) {
        // An empty SSID acts only when the list is hidden: it clears the field and shows the list.
        // A non-empty SSID fills the field and hides the list, keeping its space in the layout.
        if (!TextUtils.isEmpty(SSID) || mBinding.wifiListLl.getVisibility() != View.VISIBLE) {
            mBinding.ssidEdt.setText(SSID);
            if (!TextUtils.isEmpty(SSID)) {
                mBinding.wifiListLl.setVisibility(View.INVISIBLE);
            } else {
                mBinding.wifiListLl.setVisibility(View.VISIBLE);
            }
            // Clears any highlighted row so it no longer disagrees with the field.
            mAdapter.cancelSelect();
        }
    }

    public void onEyeClicked() {
        // Compares against the shared instance returned by getInstance to tell which mode is
        // active.
        if (mBinding.passwordEdt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mBinding.passwordEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBinding.eyeIv.setImageResource(R.mipmap.device_icon_add_hide);
        } else {
            mBinding.passwordEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mBinding.eyeIv.setImageResource(R.mipmap.device_icon_add_show);
        }
        // Puts the cursor back at the end of the text after switching the display mode.
        mBinding.passwordEdt.setSelection(mBinding.passwordEdt.getText().length());
    }

    public void onNextClicked() {
        startSetupDevice();
    }

    @Override
    public void OnWifiItemClick(View view,Object wifiObj) {
        // The adapter is expected to pass ScanResult items; the password field is then focused
        // with the keyboard shown so the user can type next.
        ScanResult wifiInfo = (ScanResult) wifiObj;

        mBinding.ssidEdt.setText(wifiInfo.SSID);
        mBinding.passwordEdt.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mBinding.passwordEdt, 0);
    }

    private void startSetupDevice() {
        String ssid = mBinding.ssidEdt.getText().toString().trim();
        String password = mBinding.passwordEdt.getText().toString();
        // Accepts 8 to 128 characters; anything else, including an empty password, shows the tip
        // dialog and stops.
        if (password.length() < 8 || password.length() > 128) {
            ShowTipDialog();
            return;
        }
        if (TextUtils.isEmpty(ssid)) {
            return;
        }

        ScanResult result = mAdapter.getResult(ssid);
        // Reset first because mSetupInfo is reused when the user comes back, so values from an
        // earlier attempt must not carry over to a typed SSID that has no scan match.
        mSetupInfo.getUserWifi().setCapabilities(null);
        mSetupInfo.getUserWifi().setBSSID(null);
        if (result != null) {
            mSetupInfo.getUserWifi().setCapabilities(result.capabilities);
            // BSSID is not sent for one specific brand and device model combination.
            if (!Build.BRAND.equals("360") || !Build.DEVICE.equals("QK1505_A01")) {
                mSetupInfo.getUserWifi().setBSSID(result.BSSID);
            }
        }

        mSetupInfo.getUserWifi().setSSID(ssid);
        mSetupInfo.getUserWifi().setPassword(password);

        // Without a scan match, assumes WPA/WPA2-PSK security for a non-empty password and an open
        // network otherwise.
        if (TextUtils.isEmpty(mSetupInfo.getUserWifi().getCapabilities())) {
            String capabilities;

            if (password.length() >= 1) {
                capabilities = "[ESS]" + "[WPA-PSK-CCMP][WPA2-PSK-CCMP]";
            } else {
                capabilities = "[ESS]";
            }

            mSetupInfo.getUserWifi().setCapabilities(capabilities);
        }

        Intent intent = null;
        // The setup type picks the connect screen; both get the same updated setup info.
        if(mSetupInfo.getType() == DeviceSetupType.BLUETOOTH){
            intent = new Intent(this, ConnectBluetoothActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        } else {
            intent = new Intent(this, ConnectDeviceActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        }
        startActivityForResult(intent, REQUEST_DEVICE_SETUP);
    }

    @Override
    public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long costTimeMS) {
        // A timeout of the connection task still carries a WifiInfo, which updates the field the
        // same way as a change event, so the base class never sees it.
        if (tag == DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO) {
            updateView((WifiInfo) result);
            return false;
        }

        return super.onTaskTimeout(tag, result, costTimeMS);
    }

    @Override
    public void onTaskChanged(DeviceSetupTag tag, Object result, boolean finish) {
        if (tag == DeviceSetupTag.WAIT_FOR_CONNECT_WIFI_AUTO) {
            updateView((WifiInfo) result);

        }else if(tag == DeviceSetupTag.SCAN_AP_DEVICE){
            updateWifiList(result);

        } else {
            super.onTaskChanged(tag, result, finish);
        }
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object result) {
        // Scan errors are handled here only when the host-page option is enabled; all other errors
        // go to the base class.
        if(tag == DeviceSetupTag.SCAN_AP_DEVICE && mODMManager.getJaAddDeviceKinds().isShowConnectDeviceHostPage()){
            handleScanError(result);
        }else{
            super.onTaskError(tag, result);
        }
    }

    private void updateWifiList(Object result) {
        // Skips entries with empty SSIDs, the devices' own hotspots and bands of 5000 MHz or more,
        // and adds only new BSSIDs. Two networks with the same name but different BSSIDs are both
        // listed, and the same growing list is passed to the adapter after each addition.
        for (ScanResult tmp: (List<ScanResult>)result) {
            if (!TextUtils.isEmpty(tmp.SSID)) {
                // 过滤设备自身的热点
                if (!DeviceTool.isEseeDevice(tmp.SSID)) {
                    if (tmp.frequency < 5000) {
                        if (!mWifiMap.containsKey(tmp.BSSID)) {
                            mUserWifiList.add(tmp);

                            mWifiMap.put(tmp.BSSID, tmp);
                            mAdapter.setData(mUserWifiList);
                        }
                    }
                }
            }
        }
    }

    private void handleScanError(Object result) {
        // Only error code -3 on Android 10 or lower opens the location prompt; other codes are
        // ignored.
        int errorCode = (int) result;
        if (errorCode == -3 && Build.VERSION_CODES.Q >= Build.VERSION.SDK_INT) { // 需要打开定位开关
            showNoLocationDialog();
        }
    }

    private void showNoLocationDialog() {
        // Built once and reused; it cannot be cancelled, and its cancel button only closes it.
        if (mLocationDialog == null) {
            mLocationDialog = new AlertDialog(SelectWifiActivity.this);
            mLocationDialog.show();
            mLocationDialog.setCancelable(false);
            mLocationDialog.setTitle(SrcStringManager.SRC_access_GPS);
            mLocationDialog.setContent(SrcStringManager.SRC_GPS_openAndFind);
            mLocationDialog.setNegativeButton(SrcStringManager.SRC_cancel, getResources().getColor(R.color.common_utils_black_20_transparent), (v) -> { //取消

            });
            // Opens the system location settings; onResume dismisses the dialog once permission or
            // GPS is available.
            mLocationDialog.setPositiveButton(SrcStringManager.SRC_confirm, getResources().getColor(R.color.src_c1), (v) -> { //确定
                Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                SelectWifiActivity.this.startActivity(locationIntent);
            });
        }
        if(!mLocationDialog.isShowing()){
            mLocationDialog.show();
        }
    }

    private void ShowTipDialog() {
        // The listener reads the showTipDialog field when clicked, which holds the dialog returned
        // by this chain; choosing the setting action clears the password before closing.
        showTipDialog = ShowWiFiTipUtil.getShowTipComminDialog(this)
                .setOnShowTipCommonDialogClickListener(new ShowTipCommonDialog.OnShowTipCommonDialogClickListener() {
            @Override
            public void onSetting(View v) {
                mBinding.passwordEdt.setText("");
                showTipDialog.dismiss();
            }

            @Override
            public void onCancle(View v) {
            }
        });
    }

}
