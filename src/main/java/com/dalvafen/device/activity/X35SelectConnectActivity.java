/*
 * Lets the user choose a wired or a wireless connection for the device being set up, then forwards
 * the setup info to the matching next screen. connectType starts at 0, so Next follows the wired
 * path until the wireless layout is tapped. For one Bluetooth gateway kind, the wireless path can
 * be blocked by a missing advertise permission or a disabled adapter. When that happens, a dialog
 * is shown and mShouldAutoNext is set, so the state-change receiver or the next onResume reruns
 * turnPageByType. onDestroy unregisters the receiver and drops both Bluetooth dialogs.
 */
package com.dalvafen.device.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.ActivityX35SelectConnectBinding;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dialog.NearbyEquipmentPermissionDialog;
import com.dalvafen.device.dialog.X35OpenBluetoothDialog;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.X35SelectConnectActivity)
public class X35SelectConnectActivity extends BaseActivity {

    private ActivityX35SelectConnectBinding mBinding;
    private DeviceSetupInfo mSetupInfo;
    /**
     * Starts at 0, so pressing Next without choosing a layout takes the wired branch.
     */
    private int connectType;//0=有线 1=无线
    private BroadcastReceiver mBleReceiver;
    private X35OpenBluetoothDialog mOpenBleDialog;
    private NearbyEquipmentPermissionDialog mNearbyPermissionDialog;
    /**
     * Set only by checkAddDevicePermission when it blocks navigation. Each retry clears it first,
     * so a retry that is blocked again sets it anew instead of looping.
     */
    private boolean mShouldAutoNext;

    /**
     * True from onStop until the next onResume, so state broadcasts arriving in the background are
     * ignored and onResume handles any pending retry instead.
     */
    private boolean mStop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityX35SelectConnectBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initData();
        initView();
        initEvent();
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.src_c56);
    }

    private void initView() {
        setODMColor(null);
    }

    private void initData() {
        // May be null when the extra is missing; every method here checks for that, and checkID
        // then fails, so the wired path stops without navigating.
        mSetupInfo = (DeviceSetupInfo) getIntent().getSerializableExtra("INTENT_SETUP_INFO");
    }

    private void initEvent() {
        mBleReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mStop) {
                    return;
                }
                // The fallback value 0 does not match STATE_ON, so a broadcast without the extra
                // is ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // Only a fully on adapter retries, and only when a dialog had blocked navigation.
                if (state == BluetoothAdapter.STATE_ON) {
                    if (mOpenBleDialog != null && mOpenBleDialog.isShowing()) {
                        mOpenBleDialog.dismiss();
                    }
                    if (mShouldAutoNext) {
                        mShouldAutoNext = false;
                        turnPageByType();
                    }
                }
            }
        };
        // Registered once in initEvent and unregistered only in onDestroy, so the receiver lives
        // as long as the activity and is gated by mStop.
        IntentFilter blueIt = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(mBleReceiver, blueIt);

        mBinding.nextTv.setOnClickListener(this::nextClick);
        mBinding.x35SelectConnectWiredLayout.setOnClickListener(this::connectLandLayoutClick);
        mBinding.x35SelectConnectWifiLayout.setOnClickListener(this::connectWiFiLayoutClick);
        mBinding.cancelTv.setOnClickListener(this::onClickCancel);
    }

    /**
     * Each branch returns silently when its check fails. Only the wireless permission check sets a
     * pending retry; an invalid id on the wired path does nothing visible.
     */
    private void turnPageByType() {
        Intent intent;
        if (connectType == 1) {
            if (!checkAddDevicePermission()) {
                return;
            }

            if (mSetupInfo != null) {
                // The wireless path marks the setup as QR type with Bluetooth pairing, while the
                // wired path only clears the Bluetooth pairing flag.
                mSetupInfo.setType(DeviceSetupType.QR);
                mSetupInfo.setUseBluePair(true);
            }
            intent = new Intent(this, X35ConfigWifiActivity.class);
        } else {
            if (!checkID()) {
                return;
            }
            if (mSetupInfo != null) {
                mSetupInfo.setUseBluePair(false);
            }
            intent = new Intent(this, X35GatewayWiredActivity.class);
        }
        intent.putExtra("INTENT_SETUP_INFO", mSetupInfo);
        // If no activity resolves the intent, nothing is started and the user stays on this
        // screen.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private boolean checkID() {
        return mSetupInfo != null && DeviceTool.isEseeId(mSetupInfo.getEseeId());
    }

    private boolean isMonopolyBluetoothGateWay() {
        // True only when every condition holds, so a null setup info, a null code extra or any
        // other device type skips the Bluetooth checks entirely.
        return mSetupInfo != null
                && mSetupInfo.isSpecialRemoteProtocolDevice()
                && mSetupInfo.getCodeExtra() != null
                && mSetupInfo.getCodeExtra().getDeviceType() == 55
                && mSetupInfo.getCodeExtra().hasAbilityBlueToothMatch();
    }

    private boolean checkAddDevicePermission() {
        // Permission is checked before adapter state. Example: permission granted but Bluetooth
        // off leads to the open-Bluetooth dialog, the flag set, and a false result.
        if (isMonopolyBluetoothGateWay()) {
            if (!PermissionUtil.isHasBlueToothAdvertisePermission(this)) {
                mShouldAutoNext = true;
                showNearbyRequestDialog();
                return false;
            }
            BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
            // A missing manager or adapter is treated the same as a disabled adapter.
            if (manager == null || manager.getAdapter() == null
                    || !manager.getAdapter().isEnabled()) {
                mShouldAutoNext = true;
                showOpenBleDialog();
                return false;
            }
        }
        return true;
    }

    private void showOpenBleDialog() {
        // Built once and reused. The first creation already shows it, so the isShowing check below
        // skips a second show.
        if (mOpenBleDialog == null) {
            mOpenBleDialog = new X35OpenBluetoothDialog(this);
            mOpenBleDialog.show();
            mOpenBleDialog.setClickListener(new X35OpenBluetoothDialog.ClickListener() {
                @Override
                public void cancel() {
                    mOpenBleDialog.dismiss();
                }

                @Override
                public void confirm() {
                    // Without connect permission, confirm does nothing. Otherwise the system
                    // enable request opens, and the STATE_ON broadcast from the receiver above
                    // drives the retry.
                    if (PermissionUtil.isHasBlueToothConnectPermission(X35SelectConnectActivity.this)) {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        X35SelectConnectActivity.this.startActivityForResult(intent, 2403);
                    }
                }
            });
        }
        if (!mOpenBleDialog.isShowing()) {
            mOpenBleDialog.show();
        }
    }

    private void showNearbyRequestDialog() {
        if (mNearbyPermissionDialog == null) {
            mNearbyPermissionDialog = new NearbyEquipmentPermissionDialog(this);
            mNearbyPermissionDialog.setEnableNearbyDeviceTips(getString(SrcStringManager.SRC_add_ble_scan_permission));
            mNearbyPermissionDialog.setListener(new NearbyEquipmentPermissionDialog.ClickListener() {
                @Override
                public void cancel() {
                    // Cancel only dismisses the dialog and leaves mShouldAutoNext set, so the next
                    // onResume still retries.
                    mNearbyPermissionDialog.dismiss();
                }

                @Override
                public void confirm() {
                    // After the user returns from the permission page, onResume sees the pending
                    // flag and reruns turnPageByType.
                    PermissionUtil.gotoPermissionPage(X35SelectConnectActivity.this);
                }

            });
        }
        if (!mNearbyPermissionDialog.isShowing()) {
            mNearbyPermissionDialog.show();
        }
    }

    protected void nextClick(View v) {
        turnPageByType();
    }

    protected void connectLandLayoutClick(View v) {
        // Only records the choice and swaps the check marks; navigation waits for Next.
        connectType = 0;
        if (mBinding.x35SelectConnectWiredSelectIv != null) {
            mBinding.x35SelectConnectWiredSelectIv.setVisibility(View.VISIBLE);
        }
        if (mBinding.x35SelectConnectWifiSelectIv != null) {
            mBinding.x35SelectConnectWifiSelectIv.setVisibility(View.GONE);
        }
    }

    protected void connectWiFiLayoutClick(View v) {
        connectType = 1;
        if (mBinding.x35SelectConnectWiredSelectIv != null) {
            mBinding.x35SelectConnectWiredSelectIv.setVisibility(View.GONE);
        }
        if (mBinding.x35SelectConnectWifiSelectIv != null) {
            mBinding.x35SelectConnectWifiSelectIv.setVisibility(View.VISIBLE);
        }
    }

    protected void onClickCancel(View v) {
        onBackPressed();
    }

    private CommonTipDialog mExitDialog;

    @Override
    public void onBackPressed() {
        // Back never calls super here; it always shows a non-cancelable exit confirmation. Only
        // its buttons close it, and confirm leaves the flow through backToMain.
        if (mExitDialog == null) {
            mExitDialog = new CommonTipDialog(this);
            mExitDialog.show();

            mExitDialog.setCancelable(false);
            mExitDialog.setCanceledOnTouchOutside(false);
            mExitDialog.mContentTv.setText(SrcStringManager.SRC_add_Network_configura_exit_process);
            mExitDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    backToMain(1, false, 0);
                }

                @Override
                public void cancel(View view) {
                }

                @Override
                public void dismiss(boolean clicked) {

                }
            });
            mExitDialog.setContentMargins(30, 25, 30, 25);
        }
        if (!mExitDialog.isShowing()) {
            mExitDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the retry so the receiver is live again while the retry runs.
        mStop = false;
        // Example: the user grants the permission in settings and comes back, so this clears the
        // flag and turnPageByType runs again.
        if (mShouldAutoNext) {
            mShouldAutoNext = false;
            turnPageByType();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStop = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBleReceiver != null) {
            // Unregistered here to match the registration in initEvent; nulling the field prevents
            // a second unregister.
            unregisterReceiver(mBleReceiver);
            mBleReceiver = null;
        }
        if (mOpenBleDialog != null) {
            if (mOpenBleDialog.isShowing()) {
                mOpenBleDialog.dismiss();
            }
            mOpenBleDialog = null;
        }
        if (mNearbyPermissionDialog != null) {
            if (mNearbyPermissionDialog.isShowing()) {
                mNearbyPermissionDialog.dismiss();
            }
            mNearbyPermissionDialog = null;
        }
    }
}
