/*
 * Shown when a smart link search finds no device; its retry button leads to the step that matches
 * the phone's current Wi-Fi. The SSID and password arrive as extras from SmartLinkActivity, and
 * they are passed back unchanged if the same network is still connected.
 */
package com.dalvafen.device.activity.smartlink;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bravora.commonutils.router.RouterPath;
import android.os.Bundle;
import android.view.View;

import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActicitySmartLinkFailedLayoutBinding;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulesrc.SrcStringManager;

@Route(path = RouterPath.ModuleDevice.SmartLinkConnectFailedActivity)
public class SmartLinkConnectFailedActivity extends BaseActivity {

    private DeviceActicitySmartLinkFailedLayoutBinding mBinding;
    private String mWifiSsid;
    private String mWifiPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DeviceActicitySmartLinkFailedLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        initData();
        initView();
    }


    void onClickBack(){
        finish();
    }

    void onRetry(){
        retry();
    }

    private void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both fields stay null when there are no extras. A null SSID sends a connected phone
            // to the Wi-Fi info page on retry.
            mWifiSsid = (String) extras.get("wifi_ssid");
            mWifiPassword = (String) extras.get("wifi_password");
        }
    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setBaseTitle(getSourceString(SrcStringManager.SRC_smartlin_distribution_network_fail));

        mCommonIncludeBinding.commonTitleRightFl.setVisibility(View.VISIBLE);
        mCommonIncludeBinding.commonTitleRightTv.setText(SrcStringManager.SRC_retry);

        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(v -> onClickBack());
        // Retry listens on the title text view, while Back listens on the frame around it.
        mCommonIncludeBinding.commonTitleRightTv.setOnClickListener(v -> onRetry());
    }


    private void retry() {
        Object[] currentConnectWifi = NetworkUtil.getCurrentConnectWifi(SmartLinkConnectFailedActivity.this);
        // There are three outcomes. With no Wi-Fi, the user goes to the guide screen. With the
        // same SSID as before, smart link restarts with the saved credentials. With any other
        // network, the Wi-Fi info page asks for new details.
        if (currentConnectWifi == null) {
            RouterUtil.navigation("/ModuleDevice/AboutSmartLinkActivity");
        } else {
            if (mWifiSsid != null && mWifiSsid.equals(currentConnectWifi[0])) { //如果连接的是指定的WiFi 则进入到SmartLink
                Bundle bundle = new Bundle();
                bundle.putString("wifi_ssid", mWifiSsid);
                bundle.putString("wifi_password", mWifiPassword);
                RouterUtil.build("/ModuleDevice/SmartLinkActivity").with(bundle).navigation();
            } else {  //如果连接的不是指定的WiFi 则进入到WiFi信息设置页面
                RouterUtil.navigation("/ModuleDevice/WifiInfoSettingActivity");
            }
        }
        // The activity finishes in every branch, so this failure screen does not stay in the back
        // stack.
        finish();
    }
}
