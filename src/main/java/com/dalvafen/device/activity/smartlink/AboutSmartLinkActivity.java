/*
 * Guides the user to put the phone on Wi-Fi before smart link pairing. It shows which network is
 * active and can open the system Wi-Fi settings. A connectivity broadcast receiver registered in
 * initView calls refreshTitle on each network change; refreshTitle shows the "next" title button
 * only while Wi-Fi is connected. onDestroy unregisters that receiver. The next action goes to the
 * Wi-Fi info setting screen when Wi-Fi is up, and to the system Wi-Fi settings otherwise.
 */
package com.dalvafen.device.activity.smartlink;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivitySmartlinkAboutLayoutBinding;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.AboutSmartLinkActivity)
public class AboutSmartLinkActivity extends BaseActivity {

    private DeviceActivitySmartlinkAboutLayoutBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivitySmartlinkAboutLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initView();
    }

    @Override
    protected void onDestroy() {
        // The receiver is registered in initView, which onCreate calls, so this unregistration
        // pairs with that one registration.
        unregisterReceiver(mNetworkReceiver);
        super.onDestroy();
    }

    void onClickBack(){
        finish();
    }

    private void initView(){
        // The title bar is part of the same inflated root, so binding the root gives access to the
        // shared title views used below.
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());

        mBinding.promptOneTv.setText(SrcStringManager.SRC_adddeevice_smartlink_prompt);
        mBinding.promptTwoTv.setText(SrcStringManager.SRC_addDevice_openThePhone_setting);
        mBinding.promptThreeTv.setText(SrcStringManager.SRC_adddeevice_smartlink_prompt_wifi);
        mBinding.promptFourTv.setText(SrcStringManager.SRC_addDevice_waittingAndBack_APP);
        mCommonIncludeBinding.commonTitleRightTv.setText(SrcStringManager.SRC_next);
        mBinding.connectWifiTv.setText(SrcStringManager.SRC_addDevice_setting_wifiToPhone);

        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(v-> onClickBack());
        mCommonIncludeBinding.commonTitleRightFl.setOnClickListener(v-> next());
        mBinding.connectWifiTv.setOnClickListener(v-> connect());


        // Running refreshTitle once here sets the status text and button visibility before the
        // first connectivity broadcast arrives.
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_smartlink));
        refreshTitle();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkReceiver, intentFilter);
    }

    private void refreshTitle() {
        // A null result means no Wi-Fi connection; otherwise element 0 is shown after the prompt
        // as the network name.
        Object[] currentConnectWifi = NetworkUtil.getCurrentConnectWifi(this);
        if (currentConnectWifi != null) {
            mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
            mBinding.connectStatusTv.setText(getSourceString(SrcStringManager.SRC_adddeevice_WIFI_promp) + currentConnectWifi[0]);
        } else {
            mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.GONE);
            // This is reached only without Wi-Fi, so any connection found here is treated as
            // mobile data and labelled with the fixed text "4G".
            if (NetworkUtil.isNetworkConnected(this)) {  //如果连接着移动网络
                mBinding.connectStatusTv.setText(getSourceString(SrcStringManager.SRC_adddeevice_network_prompt_mobile) + "4G" + getSourceString(SrcStringManager.SRC_adddeevice_network_prompt));
            } else {
                mBinding.connectStatusTv.setText(SrcStringManager.SRC_myDevice_networkAlert);
            }
        }
    }


    final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshTitle();
        }
    };

    public void next() {
        // Wi-Fi is checked again at click time rather than relying on the button's visibility,
        // because the network may have changed since the last refresh.
        if (NetworkUtil.getCurrentConnectWifi(this) != null) {
            configWifi();
        } else {
            openWifi();
        }
    }

    public void connect() {
        openWifi();
    }

    private void configWifi() {
        RouterUtil.navigation("/ModuleDevice/WifiInfoSettingActivity");
    }

    private void openWifi() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

}
