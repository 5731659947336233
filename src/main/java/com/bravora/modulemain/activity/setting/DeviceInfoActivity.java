/*
 * Shows a read-only list of a device's identity details, built once in onCreate from two intent
 * extras: a RemoteInfo sent as a JSON string and a DeviceInfo sent as a Serializable. onCreate
 * sets up the RecyclerView before it fills mData, which the adapter and the item decoration both
 * read by position, so each row and its padding flag stay in step. The rows are the device ID, the
 * model and the firmware version, plus an optional help row that opens the usage-help screen when
 * clicked.
 */
package com.bravora.modulemain.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.RemoteInfo;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.adapter.SettingItemRecyclerAdapter;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulemain.databinding.MainActivitySettingDeviceInfoBinding;
import com.bravora.modulemain.decoration.SettingItemDecoration;
import com.bravora.modulemain.pojo.SettingItemInfo;
import com.bravora.modulesrc.SrcStringManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：设备信息界面
 */
@Route(path = RouterPath.ModuleMain.DeviceInfoActivity)
public class DeviceInfoActivity extends BaseActivity implements SettingItemRecyclerAdapter.OnItemClickListener {

    /**
     * Extra keys the caller must use: the remote-info extra holds a JSON string for RemoteInfo,
     * and the device-info extra holds a Serializable DeviceInfo.
     */
    public static final String INTENT_REMOTE_INFO = "_remote_info";
    public static final String INTENT_DEVICE_INFO = "_device_info";

    private MainActivitySettingDeviceInfoBinding mBinding;

    /**
     * Shared row list: it is handed to the adapter, and the decoration's padding callback also
     * reads it by adapter position, so the two must hold the same rows in the same order.
     */
    private List<SettingItemInfo> mData = new ArrayList<>();
    private SettingItemRecyclerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = MainActivitySettingDeviceInfoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        setBaseTitle(getSourceString(SrcStringManager.SRC_device_information));

        bindFinish();

        initData();
        addData();
    }

    private void initData() {
        mAdapter = new SettingItemRecyclerAdapter(this);
        mAdapter.setOnItemClickListener(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The decoration asks per position whether to indent: padding follows each row's own flag,
        // while every row gets a divider.
        mBinding.recyclerView.addItemDecoration(new SettingItemDecoration(this, new SettingItemDecoration.OnPaddingListener() {
            @Override
            public boolean enablePadding(int position) {
                // Indexes mData directly, which matches the adapter only because addData passes
                // this same list to setItemData.
                return mData.get(position).isEnablePadding();
            }

            @Override
            public boolean enableDivider(int position) {
                return true;
            }
        }));
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    private void addData() {
        Bundle bundle = getIntent().getExtras();
        RemoteInfo remoteInfo = null;
        DeviceInfo deviceInfo = null;
        if (bundle != null) {
            // The remote info arrives as JSON and is parsed here; the device info is read back as
            // a Serializable, so both extras must be present for any rows to appear.
            remoteInfo = JAGson.getInstance().fromJson(bundle.getString(INTENT_REMOTE_INFO), RemoteInfo.class);
            deviceInfo = (DeviceInfo) bundle.getSerializable(INTENT_DEVICE_INFO);
        }

        // Cleared before the early return, so missing or incomplete extras leave an empty list and
        // setItemData is never called.
        mData.clear();
        // Every later row reads from remoteInfo's IPCam device info, so a null anywhere on that
        // chain, or no DeviceInfo, skips building the list.
        if (remoteInfo == null || remoteInfo.getIPCam() == null || remoteInfo.getIPCam().getDeviceInfo() == null || deviceInfo == null) return;

        // By default the ID comes from the remote info, but a connect key holding a colon (for
        // example a "host:port" form) switches to the DeviceInfo's Esee ID instead.
        String deviceId = remoteInfo.getIPCam().getDeviceInfo().getID();
        if (deviceInfo.getDeviceConnectKey().contains(":")) {
            deviceId = deviceInfo.getDeviceEseeId();
        }
        // Only a non-empty ID goes through the SSID conversion; a null or empty ID is shown as it
        // is.
        if (deviceId != null && !deviceId.isEmpty()) {
            deviceId = DeviceTool.getEseeIdFromSSID(deviceId);
        }
        SettingItemInfo deviceId_item = SettingItemRecyclerAdapter.addItem(false, 2
                , getSourceString(SrcStringManager.SRC_device_id), deviceId);
        deviceId_item.setEnablePadding(true);
        mData.add(deviceId_item);

        // The model and firmware rows have the next-arrow icon turned off; the model row alone has
        // padding off, so the decoration draws it without the inset.
        SettingItemInfo version_item = SettingItemRecyclerAdapter.addItem(2
                , getSourceString(SrcStringManager.SRC_addDevice_setting_type), remoteInfo.getIPCam().getDeviceInfo().getModel());
        version_item.setEnablePadding(false);
        version_item.setNextIcon(false);
        mData.add(version_item);

        SettingItemInfo device_version_item = SettingItemRecyclerAdapter.addItem(2
                , getSourceString(SrcStringManager.SRC_device_setting_version), remoteInfo.getIPCam().getDeviceInfo().getFWVersion());
        device_version_item.setEnablePadding(true);
        device_version_item.setNextIcon(false);
        mData.add(device_version_item);

        // The help row needs two things: the general user setting must not hide online help, and
        // the ODM settings must hold an enabled entry of type "useHelp"; each such enabled entry
        // adds one row.
        if (!mODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()) {
            for (JAODMConfigInfo.SettingsBean settingsBean : JAODMManager.mJAODMManager.getJaodmConfigInfo().getSettings()) {
                if ("useHelp".equals(settingsBean.getType())) {
                    if (settingsBean.isEnable()) {
                        SettingItemInfo helpInfo = SettingItemRecyclerAdapter.addItem(2
                                , getSourceString(SrcStringManager.SRC_me_help), "");
                        helpInfo.setEnablePadding(true);
                        mData.add(helpInfo);
                    }
                }
            }
        }

        // Pushes the finished list to the adapter once; the list is not rebuilt later.
        mAdapter.setItemData(mData);
    }

    @Override
    public void onItemClick(View view, SettingItemInfo item, int position) {
        // Uses the same hide-online-help setting as addData, so clicks do nothing when that row
        // would not have been built.
        if (mODMManager.getJaGeneral().getUserSettings().isHideOnlineKf()) return;
        // Finds the help row by comparing its title text with the localized help string, then
        // routes to the usage-help screen.
        if (item.getTitle().equals(getSourceString(SrcStringManager.SRC_me_help))) RouterUtil.navigation("/ModulePerson/UsingHelpActivity02");
    }
}
