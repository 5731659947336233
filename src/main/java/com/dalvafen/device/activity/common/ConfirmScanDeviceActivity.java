/*
 * Confirms a device found by scanning a code. The scanned text under "key_content_data" gives an
 * ID for display and a bare device ID, and tapping add builds a DeviceSetupInfo from them. The
 * "key_wired_mode" flag then decides whether setup continues in the wired Wi-Fi selection screen
 * or in the Wi-Fi connect screen.
 */
package com.dalvafen.device.activity.common;

import android.content.Intent;
import android.os.Bundle;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.ConnectWifiActivityV2;
import com.dalvafen.device.activity.SelectWifiViaWiredV2Activity;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivtyConfirmScanDeviceBinding;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.bravora.modulesrc.SrcStringManager;

public class ConfirmScanDeviceActivity extends BaseActivity {

    private DeviceActivtyConfirmScanDeviceBinding mBinding;
    private String mEseeId;
    private String mDeviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DeviceActivtyConfirmScanDeviceBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initData();
        initView();
    }

    private void initData() {
        String content = getIntent().getStringExtra("key_content_data");
        // With no scanned text both IDs stay null, so onAddClicked does nothing.
        if (content == null) {
            return;
        }

        // 兼容ESEEID为9,10位
        if (content.length() != 9 && content.length() != 10) {
            mEseeId = DeviceTool.getEseeIdFromSSID(content);
        } else {
            mEseeId = content;
        }
        // 获取序列号
        if (content.startsWith("IPC")) {
            mDeviceId = content.substring(3);
        } else if (content.startsWith("JA")) {
            mDeviceId = content.substring(2);
        } else {
            mDeviceId = content;
        }
    }

    private void initView() {
        bindBack();
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_search_device));
        mBinding.prompt1Tv.setText(SrcStringManager.SRC_adddevice_scan_success);
        mBinding.addBtn.setText(SrcStringManager.SRC_add);
        mBinding.deviceIv.setImageResource(R.mipmap.search_device_ic_item);
        mBinding.deviceIdTv.setText("ID: " + mEseeId);
        mBinding.addBtn.setOnClickListener((v) -> {
            onAddClicked();
        });
    }

    public void onAddClicked() {
        if (mEseeId != null && mDeviceId != null) {
            DeviceSetupInfo setupInfo = new DeviceSetupInfo();
            setupInfo.setEseeId(mEseeId);
            setupInfo.setDeviceId(mDeviceId);
            // The serial and the hotspot name are rebuilt from the bare ID with the "JA" and "IPC"
            // prefixes. For example, scanning "IPC1234" gives serial "JA1234" and SSID "IPC1234".
            setupInfo.setSerialId("JA" + mDeviceId);
            setupInfo.getDeviceAP().setSSID("IPC" + mDeviceId);
            setupInfo.getDeviceAP().setCapabilities("[WPA-PSK-CCMP][WPA2-PSK-CCMP]");
            setupInfo.getDeviceAP().setPassword("11111111");
            // The device type defaults to 46 and becomes 0 when the bare ID starts with "S".
            setupInfo.setDeviceType(46);
            if (mDeviceId.startsWith("S")) {
                setupInfo.setDeviceType(0);
            }

            // 扫描有线设备二维码类型
            boolean isWire = getIntent().getBooleanExtra("key_wired_mode", false);
            // The wired type is set only when the flag is true; otherwise the setup type keeps the
            // value DeviceSetupInfo starts with.
            if (isWire) {
                setupInfo.setType(DeviceSetupType.WIRED);
            }

            // 跳转
            Class<?> clazz = isWire ? SelectWifiViaWiredV2Activity.class : ConnectWifiActivityV2.class;
            Intent intent = new Intent(this, clazz);
            intent.putExtra("INTENT_SETUP_INFO", setupInfo);
            startActivity(intent);
        }
    }
}
