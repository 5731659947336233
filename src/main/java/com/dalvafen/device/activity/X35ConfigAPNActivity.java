/*
 * Collects an APN name, an authentication type and optional user name and password for device
 * setup, then passes them to the next setup screen. After the APN is checked to be non-empty, a
 * setup whose code extra reports BLE match ability must pass four checks before
 * X35Connect4GDeviceActivity starts: Bluetooth scan permission, Bluetooth on, location permission
 * and location on. A failed check shows a dialog and the flow stops until the next tap. Other
 * setups are routed to the power-on screen with a query-style string whose text values are Base64
 * encoded. A Bluetooth state receiver and a GPS listener run between onStart and onStop and show
 * the next unmet prerequisite when Bluetooth or location turns on.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import static com.bravora.modulesrc.SrcStringManager.*;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.reflect.TypeToken;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.adapter.SimCardApnAdapter;
import com.dalvafen.device.databinding.ActivityX35ConfigApnBinding;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.LanguageComparison;
import com.dalvafen.device.utils.LanguageTool;
import com.dalvafen.device.utils.TimeZoneTool;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.permission.dialog.X35OpenFunctionDialog;
import com.bravora.commonutils.permission.dialog.X35PermissionManagerDialog;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.PermissionDetector;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.weight.JAToast2;

import java.util.ArrayList;
import java.util.List;

/**
 * The router can open this screen by the path in the annotation; callers pass the setup info under
 * the key "INTENT_SETUP_INFO".
 */
@Route(path = RouterPath.ModuleDevice.X35ConfigAPNActivity)
public class X35ConfigAPNActivity extends BaseActivity {

    /**
     * Request code sent with the system enable-Bluetooth prompt in showOpenBleDialog; the
     * Bluetooth state receiver, not a result callback, reacts when Bluetooth comes on.
     */
    private static final int REQUEST_OPEN_BLE = 0x1234;

    private ActivityX35ConfigApnBinding mBinding;

    /**
     * Holds the selected spinner position, which getAuthType turns into the auth number that is
     * sent on.
     */
    private SimCardApnAdapter spinnerAdapter;

    /**
     * Read from the launching intent, given the type ID on the BLE path, and passed on under the
     * same extra key.
     */
    private DeviceSetupInfo mSetupInfo;
    /**
     * Parsed from a bundled asset and stays null when the asset text is empty; it is passed as-is
     * to LanguageTool.
     */
    private List<LanguageComparison> mLanguageList;

    /**
     * Six dialogs, one request dialog, one settings dialog and one turn-on dialog each for
     * location and Bluetooth; each is built on first use, reused, and dismissed and released in
     * onDestroy.
     */
    private X35OpenFunctionDialog mRequestLocationDialog;
    private X35PermissionManagerDialog mLocationManagerDialog;
    private X35OpenFunctionDialog mOpenLocationDialog;
    private X35OpenFunctionDialog mRequestBleDialog;
    private X35PermissionManagerDialog mBleManagerDialog;
    private X35OpenFunctionDialog mOpenBleDialog;

    /**
     * Created only once location permission is held, so it can stay null for the whole life of the
     * screen.
     */
    private GPSUtil mGPSUtil;
    private GPSUtil.GpsListener mGpsListener;
    private BluetoothAdapter mBluetoothAdapter;
    private BroadcastReceiver mBleReceiver;

    private CommonTipDialog mExitDialog;
    /**
     * Turns permission results for request codes 102 and 108 into the onNoRemind, onAgree or
     * onReject callbacks set up in initBleAndGps.
     */
    private PermissionDetector mPermissionDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityX35ConfigApnBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // initView runs before initData; the spinner adapter and click listeners only read the
        // setup info when the next button is tapped.
        initView();
        initData();
        // Must run in onCreate so the receiver and GPS listener exist before onStart registers
        // them.
        initBleAndGps();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The receiver is registered here and unregistered in onStop, so Bluetooth state changes
        // are handled only while the screen is visible.
        if (null != mBleReceiver) {
            IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            registerReceiver(mBleReceiver, intentFilter);
        }
        // Runs on every start, so a location permission granted in system settings starts the GPS
        // listener when the user returns.
        initGpsListener();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (null != mBleReceiver) {
            unregisterReceiver(mBleReceiver);
        }
        // Matches the addGpsListener call in initGpsListener, which runs again in the next
        // onStart.
        if (null != mGPSUtil) {
            mGPSUtil.removeGpsListener();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != mBleReceiver) {
            mBleReceiver = null;
        }
        if (null != mGPSUtil) {
            mGPSUtil = null;
        }
        if (null != mGpsListener) {
            mGpsListener = null;
        }
        // Open dialogs are dismissed before their references are dropped, because a dialog still
        // showing when its activity is destroyed leaks its window.
        if (null != mRequestLocationDialog) {
            if (mRequestLocationDialog.isShowing()) {
                mRequestLocationDialog.dismiss();
            }
            mRequestLocationDialog = null;
        }
        if (null != mLocationManagerDialog) {
            if (mLocationManagerDialog.isShowing()) {
                mLocationManagerDialog.dismiss();
            }
            mLocationManagerDialog = null;
        }
        if (null != mOpenLocationDialog) {
            if (mOpenLocationDialog.isShowing()) {
                mOpenLocationDialog.dismiss();
            }
            mOpenLocationDialog = null;
        }
        if (null != mRequestBleDialog) {
            if (mRequestBleDialog.isShowing()) {
                mRequestBleDialog.dismiss();
            }
            mRequestBleDialog = null;
        }
        if (null != mBleManagerDialog) {
            if (mBleManagerDialog.isShowing()) {
                mBleManagerDialog.dismiss();
            }
            mBleManagerDialog = null;
        }
        if (null != mOpenBleDialog) {
            if (mOpenBleDialog.isShowing()) {
                mOpenBleDialog.dismiss();
            }
            mOpenBleDialog = null;
        }
    }

    private void initView() {
        setODMColor(null);
        // Only the first character of the label, the range from index 0 to 1, is tinted red; the
        // rest keeps the view's normal colour.
        if (null != mBinding.x35ConfigApnTextApn) {
            String apn = getSourceString(SRC_add_APN_required);
            ForegroundColorSpan colorSpanRed = new ForegroundColorSpan(Color.parseColor("#F74F4F"));
            SpannableString spannableString = new SpannableString(apn);
            spannableString.setSpan(colorSpanRed, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mBinding.x35ConfigApnTextApn.setText(spannableString);
        }
        initSpinner();
        // The next button and the cancel text lead to checkAndTurn and to the exit confirmation.
        mBinding.x35ConfigApnTurn.setOnClickListener(view -> checkAndTurn());
        mBinding.cancelTv.setOnClickListener(this::onClickCancel);
    }

    private void initData() {
        // The setup info is later changed on the BLE path and forwarded under this same key.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
        String languageJson = FileUtil.getAssetFileToString(this, "language_comparison_table.json");
        if (!TextUtils.isEmpty(languageJson)) {
            // The anonymous TypeToken subclass keeps the generic list type, so Gson can build
            // LanguageComparison items instead of plain maps.
            mLanguageList = JAGson.getInstance().fromJson(languageJson, new TypeToken<List<LanguageComparison>>() {
            }.getType());
        }
    }


    private void initBleAndGps(){
        // 初始化蓝牙适配器
        BluetoothManager bluetoothManager = (BluetoothManager)getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter can stay null when the system has no Bluetooth service; each later use
        // checks for null, so on such devices the Bluetooth-on check is skipped.
        if (null != bluetoothManager) {
            mBluetoothAdapter = bluetoothManager.getAdapter();
        }

        mPermissionDetector = new PermissionDetector();
        // The identifiers are the request codes used by the dialogs: 102 goes with the location
        // permission request and 108 with the Bluetooth permission request.
        mPermissionDetector.setDetectListener(new PermissionDetector.DetectListener() {
            @Override
            public void onNoRemind(int identifier) {
                // Storing the no-remind flag switches later prompts to the settings-page dialog;
                // for example 102 stores the flag, so showMultiLocationDialog finds it and opens
                // showLocationManagerDialog.
                if (102 == identifier) { // 定位非精确
                    HabitCache.cacheLocationPermissionNotTip();
                    showMultiLocationDialog();
                } else if (108 == identifier) { // 蓝牙权限
                    HabitCache.cacheBlePermissionNotTip();
                    showMultiBleDialog();
                }
            }

            @Override
            public void onAgree(int identifier) {
                // A grant clears the no-remind flag, starts the GPS listener (initGpsListener
                // needs the permission), and asks to turn location on if it is off.
                if (102 == identifier) { // 定位非精确
                    HabitCache.clearLocationPermissionNotTip();
                    initGpsListener();
                    if (!GPSUtil.isEnabled(X35ConfigAPNActivity.this)) {
                        showOpenLocationDialog();
                    }
                } else if (108 == identifier) { // 蓝牙权限
                    HabitCache.clearBlePermissionNotTip();
                    if (null != mBluetoothAdapter && !mBluetoothAdapter.isEnabled()) {
                        showOpenBleDialog();
                    }
                }
            }

            @Override
            public void onReject(int identifier) {
                // On API 23 and later, a denial with no rationale to show means the user chose not
                // to be asked again, so the flag is stored; below API 23 a rejection stores
                // nothing.
                if (102 == identifier) { // 定位非精确
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) { // 用户勾选了不再提醒
                            HabitCache.cacheLocationPermissionNotTip();
                        }
                    }
                } else if (108 == identifier) { // 蓝牙权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (!shouldShowRequestPermissionRationale(Manifest.permission.BLUETOOTH_SCAN)) { // 用户勾选了不再提醒
                            HabitCache.cacheBlePermissionNotTip();
                        }
                    }
                }
            }
        });

        mBleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing state extra reads as 0, which matches neither STATE_TURNING_ON nor
                // STATE_ON, so such a broadcast is ignored.
                int blueState =  intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // Acting on TURNING_ON too hides the turn-on dialog as soon as enabling starts;
                // the remaining checks then run in order, scan permission, location permission,
                // location on, and only the first one missing is shown.
                if(blueState == BluetoothAdapter.STATE_TURNING_ON || blueState == BluetoothAdapter.STATE_ON){
                    hideOpenBleDialog();
                    if (!PermissionUtil.isHasBlueToothScanPermission(X35ConfigAPNActivity.this)) {
                        showMultiBleDialog();
                    } else if (!PermissionUtil.isHasLocationPermission(X35ConfigAPNActivity.this)) {
                        showMultiLocationDialog();
                    } else if (!GPSUtil.isEnabled(X35ConfigAPNActivity.this)) {
                        showOpenLocationDialog();
                    }
                }
            }
        };

        mGpsListener = new GPSUtil.GpsListener() {

            @Override
            public void onProviderEnabled() {
                // When the location provider comes on, its dialog is hidden and the next unmet
                // need is shown in order: scan permission, location permission, then Bluetooth on.
                hideOpenLocationDialog();
                if (!PermissionUtil.isHasBlueToothScanPermission(X35ConfigAPNActivity.this)) {
                    showMultiBleDialog();
                } else if (!PermissionUtil.isHasLocationPermission(X35ConfigAPNActivity.this)) {
                    showMultiLocationDialog();
                } else if (null != mBluetoothAdapter && !mBluetoothAdapter.isEnabled()) {
                    showOpenBleDialog();
                }
            }

        };
    }

    private void initGpsListener(){
        // Without location permission nothing is registered; the GPSUtil is made once and reused,
        // and the listener is added again on each start.
        if (PermissionUtil.isHasLocationPermission(this)) {
            if (null == mGPSUtil) {
                mGPSUtil = new GPSUtil(this);
            }
            mGPSUtil.addGpsListener(mGpsListener);
        }
    }

    private void initSpinner() {
        if (null != mBinding.x35ConfigApnSpType) {
            // Entries are added in this order, so the position becomes the auth number sent on;
            // for example the third entry gives 2.
            List<String> list = new ArrayList<>();
            list.add(getResources().getString(SRC_devicesetting_no));
            list.add(getResources().getString(SRC_add_PAP));
            list.add(getResources().getString(SRC_add_CHAP));
            list.add(getResources().getString(SRC_add_PAP_or_CHAP));
            spinnerAdapter = new SimCardApnAdapter(this, list);
            mBinding.x35ConfigApnSpType.setAdapter(spinnerAdapter);
            // 42 dp is converted to pixels, so the drop-down opens that far below the spinner's
            // top edge.
            mBinding.x35ConfigApnSpType.setDropDownVerticalOffset((int) DisplayUtil.dip2px(this, 42));
            mBinding.x35ConfigApnSpType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    spinnerAdapter.setCurrentPos(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                    // The adapter gets -1 when nothing is selected; getAuthType clamps it to 0.
                    spinnerAdapter.setCurrentPos(-1);
                }
            });
        }
    }

    public void checkAndTurn() {
        String apn = "";
        // The APN is required only when its field exists; an empty value after trimming shows a
        // toast and stops before any permission check.
        if (null != mBinding.x35ConfigApnEdApn) {
            apn = mBinding.x35ConfigApnEdApn.getText().toString().trim();
            if (TextUtils.isEmpty(apn)) {
                JAToast2.makeText(this, getSourceString(SRC_add_enter_APN_click_next)).show();
                return;
            }
        }
        // User name and password are optional and stay empty strings when their fields are absent.
        String userName = "";
        if (null != mBinding.x35ConfigApnEdUser) {
            userName = mBinding.x35ConfigApnEdUser.getText().toString().trim();
        }
        String pwd = "";
        if (null != mBinding.x35ConfigApnEdPwd) {
            pwd = mBinding.x35ConfigApnEdPwd.getText().toString().trim();
        }

        // Setups with no code extra, or without BLE match ability, skip the checks and fall
        // through to the power-on route at the end.
        if ( null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityBleMatch()) {
            // 检查蓝牙权限
            if (!PermissionUtil.isHasBlueToothScanPermission(this)) {
                showMultiBleDialog();
                return;
            }

            // 检查蓝牙是否开启
            if (null != mBluetoothAdapter && !mBluetoothAdapter.isEnabled()) {
                showOpenBleDialog();
                return;
            }
            // 检查定位权限
            if (!PermissionUtil.isHasLocationPermission(this)) {
                showMultiLocationDialog();
                return;
            }
            // 检查位置定位是否开启
            if (!GPSUtil.isEnabled(this)) {
                showOpenLocationDialog();
                return;
            }

            // The type is set on the shared setup info before it is put into the intent.
            mSetupInfo.setType(DeviceSetupType.ID);
            Intent intent = new Intent(this, X35Connect4GDeviceActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            // Here the values go in as plain text and the auth type as a decimal; for example auth
            // 2, APN "abc" and empty user and password give "W=2&X=abc&Y=&Z=".
            intent.putExtra("extra", String.format("W=%d&X=%s&Y=%s&Z=%s", getAuthType(), apn, userName, pwd));
            // When no activity matches, startActivity is not called, so there is no
            // ActivityNotFoundException; the code carries on instead.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                return;
            }
        }

        // The password is read again from its field; this value is used by the second launch and
        // by the power-on route.
        String pwdInput = mBinding.x35ConfigApnEdPwd.getText().toString().trim();
        // With BLE ability this branch is reached only when the launch above found no matching
        // activity; it runs the same checks and adds the "from" extra.
        if ( null != mSetupInfo.getCodeExtra() && mSetupInfo.getCodeExtra().hasAbilityBleMatch()) {
            // 检查蓝牙权限
            if (!PermissionUtil.isHasBlueToothScanPermission(this)) {
                showMultiBleDialog();
                return;
            }

            // 检查蓝牙是否开启
            if (null != mBluetoothAdapter && !mBluetoothAdapter.isEnabled()) {
                showOpenBleDialog();
                return;
            }
            // 检查定位权限
            if (!PermissionUtil.isHasLocationPermission(this)) {
                showMultiLocationDialog();
                return;
            }
            // 检查位置定位是否开启
            if (!GPSUtil.isEnabled(this)) {
                showOpenLocationDialog();
                return;
            }

            mSetupInfo.setType(DeviceSetupType.ID);
            Intent intent = new Intent(this, X35Connect4GDeviceActivity.class);
            intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
            intent.putExtra("extra", String.format("W=%d&X=%s&Y=%s&Z=%s", getAuthType(), apn, userName, pwdInput));
            intent.putExtra("from", 42);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
                return;
            }
        }
        // The power-on screen gets the setup info and the Base64 string from
        // buildCloudSimQrCodeInfo; FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing
        // instance of the target in the task.
        RouterUtil.build("/ModuleDevice/X35DevPowerOnActivity")
            .withSerializable("INTENT_SETUP_INFO", mSetupInfo)
            .withString("apn_info", buildCloudSimQrCodeInfo(apn, getAuthType(), userName, pwdInput))
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation(this);
    }

    private int getAuthType() {
        // No adapter gives 0, and the -1 set by onNothingSelected is raised to 0, so the result is
        // always 0 or above.
        return null != spinnerAdapter ? Math.max(0, spinnerAdapter.getCurrentPos()) : 0;
    }

    /**
     * apn接入点
     * auth认证类型
     * username用户名
     * password密码
     */
    private String buildCloudSimQrCodeInfo(String apn, int auth, String username, String password) {
        // The string starts with the fixed "V=3&A=" (A left empty), then M=4, the time zone and
        // the language, then the auth number and the Base64-encoded APN, user name and password.
        // Unlike the BLE extra, no text value goes in raw.
        StringBuilder builder = new StringBuilder("V=3&A=");
        builder.append("&M=4");
        builder.append("&T=").append(TimeZoneTool.getTimezoneStr());
        builder.append("&L=").append(LanguageTool.getLanguageCountry(mLanguageList));
        builder.append("&W=").append(auth)
                .append("&X=").append(EncryptionUtil.encodeBase64(apn))
                .append("&Y=").append(EncryptionUtil.encodeBase64(username))
        .append("&Z=").append(EncryptionUtil.encodeBase64(password));
        return builder.toString();
    }

    protected void onClickCancel(View view) {
        // Cancel goes through the same exit confirmation as the back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back only shows the confirmation; leaving
        // happens only through confirm, which calls backToMain(1, false, 0).
        if (null == mExitDialog) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();
            // The dialog cannot be closed by back or by an outside touch; cancel and dismiss do
            // nothing, so it only closes and the user stays.
            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void cancel(View view) {

                }

                @Override
                public void confirm(View view) {
                    backToMain(1, false, 0);
                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
            mExitDialog.setContentMargins(30, 25, 30, 25);
        }
        // Later presses reuse the dialog built on the first press and only show it again.
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only codes 102 and 108 with a non-empty result array go to the detector; an empty array,
        // which Android gives for an interrupted request, and other codes go to the base class.
        if (null != mPermissionDetector && grantResults.length > 0
                && (108 == requestCode || 102 == requestCode)) {
            mPermissionDetector.onRequestPermissionsResult(requestCode, grantResults);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    /* 定位权限弹窗 */

    /**
     * show location dialog
     */
    private void showMultiLocationDialog() {
        // Once the user has refused further prompts, the in-app request cannot bring up the system
        // prompt, so the settings-page dialog is shown instead.
        if (HabitCache.isLocationPermissionNotTip()) { // 不再提醒
            showLocationManagerDialog();
        } else {
            showRequestLocationDialog();
        }
    }

    private void showRequestLocationDialog() {
        if (null == mRequestLocationDialog) {
            mRequestLocationDialog = new X35OpenFunctionDialog(this);
            mRequestLocationDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
                @Override
                public void cancel() {
                    hideRequestLocationDialog();
                }

                @Override
                public void confirm() {
                    hideRequestLocationDialog();
                    // The same code 102 is given to the system request and to the detector, so the
                    // result in onRequestPermissionsResult matches the detector's identifier.
                    requestPermissions(PermissionManager.PERMISSION_LOCATION, 102);
                    mPermissionDetector.requestPermission(102);
                }
            });
        }
        if (!mRequestLocationDialog.isShowing()) {
            mRequestLocationDialog.show();
        }

        // Title, text, icon and button label are set on every call, after show, whether the dialog
        // is new or reused.
        mRequestLocationDialog.setTitle(getSourceString(SRC_add_open_location_permission));
        mRequestLocationDialog.setContent(getSourceString(SRC_add_lacks_position_permiss));
        mRequestLocationDialog.setFunctionIcon(R.mipmap.add_loca_ic);
        mRequestLocationDialog.setRightNormal(getSourceString(SRC_open));
    }

    private void hideRequestLocationDialog() {
        if (null != mRequestLocationDialog && mRequestLocationDialog.isShowing()) {
            mRequestLocationDialog.dismiss();
        }
    }

    private void showOpenLocationDialog() {
        if (null == mOpenLocationDialog) {
            mOpenLocationDialog = new X35OpenFunctionDialog(this);
            mOpenLocationDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
                @Override
                public void cancel() {
                    hideOpenLocationDialog();
                }

                @Override
                public void confirm() {
                    hideOpenLocationDialog();
                    Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // Opens the system location settings; when a provider turns on, the GPS
                    // listener hides this dialog if it is registered.
                    startActivity(locationIntent);
                }
            });
        }
        if (!mOpenLocationDialog.isShowing()) {
            mOpenLocationDialog.show();
        }

        mOpenLocationDialog.setTitle(getSourceString(SRC_add_open_positioning));
        mOpenLocationDialog.setContent(
                getSourceString(SRC_add_location_turned_off),
                getSourceString(SRC_deviceSetting_turnon_Bluetooth_pair));
        mOpenLocationDialog.setFunctionIcon(R.mipmap.add_loca_ic);
        mOpenLocationDialog.setRightNormal(getSourceString(SRC_open));
    }

    private void hideOpenLocationDialog() {
        if (null != mOpenLocationDialog && mOpenLocationDialog.isShowing()) {
            mOpenLocationDialog.dismiss();
        }
    }

    private void showLocationManagerDialog() {
        if (null == mLocationManagerDialog) {
            mLocationManagerDialog = new X35PermissionManagerDialog(this);
            mLocationManagerDialog.setClickListener(new X35PermissionManagerDialog.ClickListener() {
                @Override
                public void cancel() {
                    hideLocationManagerDialog();
                }

                @Override
                public void confirm() {
                    hideLocationManagerDialog();
                    // Opens the app's system permission page, where the user can grant the
                    // permission by hand.
                    PermissionUtil.gotoPermissionPage(X35ConfigAPNActivity.this);
                }
            });
        }
        if (!mLocationManagerDialog.isShowing()) {
            mLocationManagerDialog.show();
        }

        mLocationManagerDialog.setTitle(getSourceString(SRC_add_authorize_location_informa));
        mLocationManagerDialog.setContent(getSourceString(SRC_add_loca_informa_permiss_allow));
        mLocationManagerDialog.setSubContentLeft(getSourceString(SRC_add_location_informa));
        mLocationManagerDialog.setSubContentRight(getSourceString(SRC_add_location_informa));
        mLocationManagerDialog.setDescription(getSourceString(SRC_add_lacks_position_permiss));
    }

    private void hideLocationManagerDialog() {
        if (null != mLocationManagerDialog && mLocationManagerDialog.isShowing()) {
            mLocationManagerDialog.dismiss();
        }
    }


    /* 蓝牙权限弹窗 */


    private void showMultiBleDialog() {
        // The same choice as for location: the settings-page dialog after a refusal with no
        // further prompts, otherwise the in-app request.
        if (HabitCache.isBlePermissionNotTip()) { // 不再提醒
            showBleManagerDialog();
        } else {
            showRequestBleDialog();
        }
    }


    private void showRequestBleDialog() {
        if (null == mRequestBleDialog) {
            mRequestBleDialog = new X35OpenFunctionDialog(this);
            mRequestBleDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
                @Override
                public void cancel() {
                    hideRequestBleDialog();
                }

                @Override
                public void confirm() {
                    hideRequestBleDialog();
                    // Code 108 is shared with the detector so the Bluetooth result reaches its
                    // callbacks.
                    requestPermissions(PermissionManager.PERMISSION_BLUETOOTH_OPERATE, 108);
                    mPermissionDetector.requestPermission(108);
                }
            });
        }
        if (!mRequestBleDialog.isShowing()) {
            mRequestBleDialog.show();
        }

        mRequestBleDialog.setTitle(getSourceString(SRC_add_turnon_bluetooth_permission));
        mRequestBleDialog.setContent(getSourceString(SRC_add_lacks_permissions_turnon_Bluetooth));
        mRequestBleDialog.setFunctionIcon(R.mipmap.bluetooth_ic);
        mRequestBleDialog.setRightNormal(getSourceString(SRC_open));
    }

    private void hideRequestBleDialog() {
        if (null != mRequestBleDialog && mRequestBleDialog.isShowing()) {
            mRequestBleDialog.dismiss();
        }
    }

    private void showBleManagerDialog() {
        if (null == mBleManagerDialog) {
            mBleManagerDialog = new X35PermissionManagerDialog(this);
            mBleManagerDialog.setClickListener(new X35PermissionManagerDialog.ClickListener() {
                @Override
                public void cancel() {
                    hideBleManagerDialog();
                }

                @Override
                public void confirm() {
                    hideBleManagerDialog();
                    PermissionUtil.gotoPermissionPage(X35ConfigAPNActivity.this);
                }
            });
        }
        if (!mBleManagerDialog.isShowing()) {
            mBleManagerDialog.show();
        }

        mBleManagerDialog.setTitle(getSourceString(SRC_add_turnon_bluetooth_permission));
        mBleManagerDialog.setContent(getSourceString(SRC_add_find_nearby_allow));
        mBleManagerDialog.setSubContentLeft(getSourceString(SRC_add_nearby_devices));
        mBleManagerDialog.setSubContentRight(getSourceString(SRC_add_nearby_devices));
        mBleManagerDialog.setDescription(getSourceString(SRC_add_turnon_nearby_Bluetooth));
    }

    private void hideBleManagerDialog() {
        if (null != mBleManagerDialog && mBleManagerDialog.isShowing()) {
            mBleManagerDialog.dismiss();
        }
    }

    private void showOpenBleDialog() {
        if (null == mOpenBleDialog) {
            mOpenBleDialog = new X35OpenFunctionDialog(this);
            mOpenBleDialog.setClickListener(new X35OpenFunctionDialog.ClickListener() {
                @Override
                public void cancel() {
                    hideOpenBleDialog();
                }

                @Override
                public void confirm() {
                    hideOpenBleDialog();
                    Intent enableBluetoothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    // Shows the system prompt to enable Bluetooth; the state receiver hides this
                    // dialog once Bluetooth is turning on or on.
                    startActivityForResult(enableBluetoothIntent, REQUEST_OPEN_BLE);
                }
            });
        }
        if (!mOpenBleDialog.isShowing()) {
            mOpenBleDialog.show();
        }

        mOpenBleDialog.setTitle(getSourceString(SRC_add_Bluetooth_set_APN_turnon));
        mOpenBleDialog.setContent(
                getSourceString(SRC_add_Bluetooth_off),
                getSourceString(SRC_add_turnon_Bluetooth_APN));
        mOpenBleDialog.setFunctionIcon(R.mipmap.bluetooth_ic);
        mOpenBleDialog.setRightNormal(getSourceString(SRC_open));
    }

    private void hideOpenBleDialog() {
        // Also called by the Bluetooth state receiver, so it checks for null and for showing
        // before dismissing.
        if (null != mOpenBleDialog && mOpenBleDialog.isShowing()) {
            mOpenBleDialog.dismiss();
        }
    }


}
