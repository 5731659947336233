/*
 * A help screen for when a device search fails. It fills fixed instruction text and offers two
 * paths: manual add, or configure mode. Configure mode first checks the location permission, then
 * pushes each unmet prerequisite onto a stack. The prerequisites are Bluetooth off, location
 * services off, Wi-Fi off and location permission denied. checkPermissionAndToggle pops one entry
 * at a time and shows its dialog. The chain advances when a dialog is cancelled or dismissed, or
 * when onResume runs after a settings page. Once the stack is empty, the activity returns
 * RESULT_OK and finishes.
 */
package com.dalvafen.device.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.server.AddIDDeviceV3Activity;
import com.dalvafen.device.databinding.DeviceActivitySearchHelpBinding;
import com.dalvafen.device.receiver.bluetooth.JABluetoothManager;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Stack;

public class SearchDeviceHelpActivity extends BaseActivity {
    private static final String TAG = "SearchDeviceHelpActivity";

    /**
     * Codes pushed onto mPermissionAndToggle; each one selects exactly one dialog in
     * checkPermissionAndToggle.
     */
    private static final int PERMISSION_LOCATION = 0;
    private static final int TOGGLE_WIFI = 1;
    private static final int TOGGLE_BLUETOOTH = 2;
    private static final int TOGGLE_GPS = 3;

    /**
     * String resources assigned by position to the children of contentLl; child n gets entry n,
     * and children past the ninth keep their layout text.
     */
    private static final int[] CONTENT_ID = {
            SrcStringManager.SRC_adddevice_Confirm_device_powered,
            SrcStringManager.SRC_adddevice_Wireless_flash_status,
            SrcStringManager.SRC_adddevice_Wireless_flash_always_on,
            SrcStringManager.SRC_adddevice_Wireless_flash_flicker,
            SrcStringManager.SRC_adddevice_confirm_suit_network_status,
            SrcStringManager.SRC_adddevice_suit_type_1,
            SrcStringManager.SRC_adddevice_wireless_nvr_device,
            SrcStringManager.SRC_adddevice_suit_type_2,
            SrcStringManager.SRC_adddevice_internet_cable_device
    };

    private DeviceActivitySearchHelpBinding mBinding;

    private JABluetoothManager mBluetoothManager;
    private WifiManager mWifiManager;

    /**
     * Set when a dialog's confirm opens a system settings page, so that onResume, on return,
     * clears it and moves on to the next pending entry.
     */
    private boolean mGotoSettingPage;

    private CommonTipDialog mWifiDialog;
    private CommonTipDialog mBtDialog;
    private CommonTipDialog mGpsDialog;

    /**
     * Pending permission and toggle codes, handled last-in first-out; it is nulled in onDestroy,
     * which is why every access checks for null.
     */
    private Stack<Integer> mPermissionAndToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DeviceActivitySearchHelpBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        mPermissionAndToggle = new Stack<>();

        initView();

        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // When this is null, Bluetooth state is never checked, and checkToggleState skips the
        // Bluetooth entry.
        mBluetoothManager = JABluetoothManager.instance(this);
        if (mBluetoothManager != null) {
            mBluetoothManager.init(true);
        }
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicelist_Offline_help_view));

        mBinding.inputBtn.setText(SrcStringManager.SRC_adddevice_add_manully);
        mBinding.configBtn.setText(SrcStringManager.SRC_adddevice_configure_mode);

        mBinding.inputBtn.setOnClickListener(this::clickInput);
        mBinding.configBtn.setOnClickListener(this::clickConfig);

        // Bounded by both the child count and CONTENT_ID.length; each child in range is cast to
        // TextView, so the layout must hold only TextViews there.
        for (int i = 0; i < mBinding.contentLl.getChildCount(); i++) {
            if (i < CONTENT_ID.length) {
                TextView textView = (TextView) mBinding.contentLl.getChildAt(i);
                textView.setText(CONTENT_ID[i]);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mGotoSettingPage) {
            mGotoSettingPage = false;
            // Only a return from a settings page advances the chain; the entry just handled is not
            // checked again.
            checkPermissionAndToggle();
        }
    }

    @Override
    protected void onDestroy() {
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

        super.onDestroy();
        mWifiManager = null;

        // Clearing and nulling the stack makes any later dialog callback find null, fall to the
        // empty case and finish.
        if (mPermissionAndToggle != null) {
            mPermissionAndToggle.clear();
            mPermissionAndToggle = null;
        }
    }

    public void clickInput(View view) {
        startActivity(new Intent(this, AddIDDeviceV3Activity.class));
        // Finishing here means that going back from the manual-add screen does not return to this
        // help page.
        finish();
    }

    public void clickConfig(View view) {
        // With permission held, it goes straight to the toggle checks; otherwise the answer
        // arrives in onRequestPermissionsResult, which then runs the same checks.
        if (PermissionUtil.isHasLocationPermission(this)) {
            checkToggleState();
        } else {
            PermissionUtil.requestLocationPermission(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 102 is handled. An empty grantResults, as Android gives when the
        // request is interrupted, does nothing, so no dialogs appear and the activity stays open.
        if (requestCode == 102) {
            if (grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (mPermissionAndToggle != null) {
                        // Pushed before any toggle code, so the permission dialog is popped last,
                        // after every toggle dialog.
                        mPermissionAndToggle.push(PERMISSION_LOCATION);
                    }
                }
                checkToggleState();
            }
        }
    }

    /**
     * The push order is Bluetooth, then location services, then Wi-Fi, so the pops run in reverse.
     * Example: Bluetooth and Wi-Fi are off and location is on. The stack is [BLUETOOTH, WIFI], so
     * the Wi-Fi dialog shows first, then the Bluetooth dialog, then RESULT_OK.
     */
    private void checkToggleState() {
        if (mBluetoothManager != null) {
            if (!mBluetoothManager.isEnabled()) {
                if (mPermissionAndToggle != null) {
                    mPermissionAndToggle.push(TOGGLE_BLUETOOTH);
                }
            }
        }

        if (!GPSUtil.isEnabled(this)) {
            if (mPermissionAndToggle != null) {
                mPermissionAndToggle.push(TOGGLE_GPS);
            }
        }



        if (mWifiManager != null) {
            if (!mWifiManager.isWifiEnabled()) {
                if (mPermissionAndToggle != null) {
                    mPermissionAndToggle.push(TOGGLE_WIFI);
                }
            }
        }
        // With nothing pushed, this finishes at once with RESULT_OK.
        checkPermissionAndToggle();
    }

    private void showNoBluetoothDialog() {
        // The dialog and its listener are built once and reused on later calls; only the show step
        // repeats.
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
            // Confirm opens Bluetooth settings and leaves the next step to onResume. Cancel
            // advances at once. dismiss advances only when clicked is false, leaving button
            // presses to their own handlers.
            mBtDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(intent);
                    mGotoSettingPage = true;
                }

                @Override
                public void cancel(View view) {
                    checkPermissionAndToggle();
                }

                @Override
                public void dismiss(boolean clicked) {
                    if (!clicked) {
                        checkPermissionAndToggle();
                    }
                }
            });
        }
        // Guards against calling show on a dialog that is already visible, including one just
        // shown while being built.
        if (!mBtDialog.isShowing()) {
            mBtDialog.show();
        }
    }

    private void showNoWifiPermissionDialog() {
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
                public void confirm(View view) {
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                    mGotoSettingPage = true;
                }

                @Override
                public void cancel(View view) {
                    checkPermissionAndToggle();
                }

                @Override
                public void dismiss(boolean clicked) {
                    if (!clicked) {
                        checkPermissionAndToggle();
                    }
                }
            });
        }

        if (!mWifiDialog.isShowing()) {
            mWifiDialog.show();
        }
    }


    /**
     * When needToggle is true, confirm opens the location-source settings for turning location
     * services on. When it is false, confirm opens the app's permission page for a denied location
     * permission. Both cases share one dialog and the same texts.
     */
    private void showNoGpsPermissionDialog(final boolean needToggle) {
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
        // Set again on every call, unlike the other dialogs, so confirm reads this call's
        // needToggle and not the value from when the dialog was first built.
        mGpsDialog.setClickListener(new CommonTipDialog.ClickListener() {
            @Override
            public void confirm(View view) {
                if (needToggle) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                } else {
                    PermissionUtil.gotoPermissionPage(SearchDeviceHelpActivity.this);
                }
                mGotoSettingPage = true;
            }

            @Override
            public void cancel(View view) {
                checkPermissionAndToggle();
            }

            @Override
            public void dismiss(boolean clicked) {
                if (!clicked) {
                    checkPermissionAndToggle();
                }
            }
        });

        if (!mGpsDialog.isShowing()) {
            mGpsDialog.show();
        }
    }

    /**
     * Pops at most one entry per call and shows its dialog; later entries wait for that dialog's
     * callback or for onResume. When the stack is null or empty, gotoServerConfig stays true and
     * the activity ends.
     */
    private void checkPermissionAndToggle() {
        boolean gotoServerConfig = true;
        if (mPermissionAndToggle != null && !mPermissionAndToggle.empty()) {
            switch (mPermissionAndToggle.pop()) {
                case PERMISSION_LOCATION:
                    showNoGpsPermissionDialog(false);
                    gotoServerConfig = false;
                    break;
                case TOGGLE_WIFI:
                    showNoWifiPermissionDialog();
                    gotoServerConfig = false;
                    break;
                case TOGGLE_BLUETOOTH:
                    showNoBluetoothDialog();
                    gotoServerConfig = false;
                    break;
                case TOGGLE_GPS:
                    showNoGpsPermissionDialog(true);
                    gotoServerConfig = false;
                    break;
            }
        }
        if (gotoServerConfig) {
            // Once all entries have been shown, the caller gets RESULT_OK, whatever the user chose
            // in each dialog.
            setResult(RESULT_OK);
            finish();
        }
    }
}
