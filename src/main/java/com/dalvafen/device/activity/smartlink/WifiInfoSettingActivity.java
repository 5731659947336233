/*
 * Collects a Wi-Fi password and four numeric send settings, then routes to the smart link screen
 * with them packed in a Bundle. The SSID comes from the currently connected Wi-Fi: it is read once
 * in initView and read again on every connectivity broadcast. The receiver is registered in
 * onCreate and unregistered in onDestroy. startLink checks that Wi-Fi is connected, that the
 * password is not empty and that both counts are positive before navigating.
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;

import com.dalvafen.device.R;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.databinding.DeviceActivitySettingWifiInfoLayoutBinding;
import com.bravora.commonutils.databinding.CommonIncludeTitleActivityBinding;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;

/**
 * wifi信息设置
 *
 */
@Route(path = RouterPath.ModuleDevice.WifiInfoSettingActivity)
public class WifiInfoSettingActivity extends BaseActivity {

    // 传输需要的wifi名称
    public static final String INTENT_WIFI_SSID = "wifi_ssid";

    // 传输需要的wifi密码
    public static final String INTENT_WIFI_PASSWORD = "wifi_password";

    /**
     * view binding.
     */
    private DeviceActivitySettingWifiInfoLayoutBinding mBinding;

    // 当前选中的Wi-Fi名称
    private String mWifiSsid;

    /**
     * 密码输入框变化监听
     */
    final TextWatcher mPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        // Sets the enabled state and the background drawable together, so the button's look always
        // matches whether it can be pressed.
        @Override
        public void afterTextChanged(Editable editable) {
            if (editable != null && editable.toString().length() >= 0) {

                mBinding.startLinkBtn.setEnabled(true);
                mBinding.startLinkBtn.setBackgroundResource(R.drawable.device_shape_start_link_enable);
            } else {
                mBinding.startLinkBtn.setEnabled(false);
                mBinding.startLinkBtn.setBackgroundResource(R.drawable.device_shape_start_link_unable);
            }
        }
    };

    /**
     * 网络状态变化广播监听
     */
    final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Each connectivity change reads the SSID again; if no Wi-Fi is connected, the
            // previous SSID and field text stay as they were.
            initSsid();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DeviceActivitySettingWifiInfoLayoutBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
        // 监听WiFi切换
        IntentFilter filter = new IntentFilter();
        // CONNECTIVITY_ACTION broadcasts arrive on network changes such as switching Wi-Fi, which
        // keeps the shown SSID current.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(mNetworkReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Balances the registerReceiver in onCreate; without it the receiver would stay registered
        // to a destroyed activity.
        this.unregisterReceiver(mNetworkReceiver);
        super.onDestroy();
    }

    void onClickBack() {
        finish();
    }

    private void initView() {
        mCommonIncludeBinding = CommonIncludeTitleActivityBinding.bind(mBinding.getRoot());
        setBaseTitle(getSourceString(SrcStringManager.SRC_adddevice_smartlink));
        initSsid();
        // The button starts enabled, before any password has been typed.
        mBinding.startLinkBtn.setEnabled(true);
        mBinding.startLinkBtn.setBackgroundResource(R.drawable.device_shape_start_link_enable);
        mBinding.startLinkBtn.setText(SrcStringManager.SRC_addDevice_smartlink_Distribution_network);
        mBinding.passwordTv.setText(SrcStringManager.SRC_password);
        mBinding.wifiInfoPwEt.setHint(SrcStringManager.SRC_addDevice_WIFI_password_input);


        mBinding.wifiInfoPwEt.addTextChangedListener(mPasswordWatcher);
        mBinding.passwordEyeIv.setOnClickListener(view -> onClickPwEye());
        mCommonIncludeBinding.commonTitleBackFl.setOnClickListener(v -> onClickBack());
        mBinding.startLinkBtn.setOnClickListener(v -> startLink());
    }

    /**
     * 开始连接
     */
    public void startLink() {
        // Checks the connection again at click time, because the SSID field may still show a
        // network that has since dropped.
        Object[] currentConnectWifi = NetworkUtil.getCurrentConnectWifi(this);
        if (currentConnectWifi == null) {
            JAToast.show(this, SrcStringManager.SRC_adddeevice_smartlink_prompt);
            return;
        }
        String pw = mBinding.wifiInfoPwEt.getText().toString();


        if (TextUtils.isEmpty(pw)) {
            JAToast.show(this, SrcStringManager.SRC_addDevice_WIFI_password_input);
            return;
        }
        // The sleep fields are parsed as float and truncated, so "2.7" becomes 2. Empty or
        // unparseable text makes parseFloat throw, so sendSleep falls back to 1 and packageSleep
        // to 10.
        int sendSleep, packageSleep, packageCount, smallPackageCount;
        if (mBinding.sendSleepEt.getEditableText().toString() == null) {
            sendSleep = 0;
        } else {
            try {
                sendSleep = (int) Float.parseFloat(mBinding.sendSleepEt.getEditableText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                sendSleep = 1;
            }
        }
        if (mBinding.packageSleepEt.getEditableText().toString() == null) {
            packageSleep = 0;
        } else {
            try {
                packageSleep = (int) Float.parseFloat(mBinding.packageSleepEt.getEditableText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                packageSleep = 10;
            }
        }

        // The count fields must not be empty. Unparseable text falls back to 1, while "0.5"
        // truncates to 0 and is rejected by the positive check below.
        if (TextUtils.isEmpty(mBinding.packageCountEt.getEditableText().toString())) {
            JAToast.show(this,"包次数不能为空");
            return;
        } else {
            try {
                packageCount = (int) Float.parseFloat(mBinding.packageCountEt.getEditableText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                packageCount = 1;
            }
        }
        if (packageCount <= 0) {
            JAToast.show(this,"包次数应大于0");
            return;
        }
        if (TextUtils.isEmpty(mBinding.smallPackageCountEt.getEditableText().toString())) {
            JAToast.show(this,"小包重复次数不能为空");
            return;
        } else {
            try {
                smallPackageCount = (int) Float.parseFloat(mBinding.smallPackageCountEt.getEditableText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                smallPackageCount = 1;
            }
        }
        if (smallPackageCount <= 0) {
            JAToast.show(this,"小包重复次数应大于0");
            return;
        }
        // SSID and password use the public key constants; the four numbers use literal keys that
        // the target screen reads.
        Bundle param = new Bundle();
        param.putString(INTENT_WIFI_SSID, mWifiSsid);
        param.putString(INTENT_WIFI_PASSWORD, pw);
        param.putInt("send_sleep", sendSleep);
        param.putInt("package_sleep", packageSleep);
        param.putInt("package_count", packageCount);
        param.putInt("small_package_count", smallPackageCount);
        // Navigates by a literal route path rather than a RouterPath constant.
        RouterUtil.build("/ModuleDevice/SmartLinkActivity").with(param).navigation();
    }

    /**
     * 密码输入框"眼睛"图标点击事件
     */
    public void onClickPwEye() {
        // Compares against the shared PasswordTransformationMethod instance to decide the current
        // mode, then switches to the other mode and swaps the eye icon. The cursor is put back at
        // the end of the text after each switch.
        if (mBinding.wifiInfoPwEt.getTransformationMethod() == PasswordTransformationMethod.getInstance()) {
            mBinding.wifiInfoPwEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mBinding.wifiInfoPwEt.setSelection(mBinding.wifiInfoPwEt.getText().toString().length());
            mBinding.passwordEyeIv.setImageResource(R.mipmap.icon_login_show);
        } else {
            mBinding.wifiInfoPwEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mBinding.wifiInfoPwEt.setSelection(mBinding.wifiInfoPwEt.getText().toString().length());
            mBinding.passwordEyeIv.setImageResource(R.mipmap.icon_login_hide);
        }
    }

    private void initSsid() {
        // The first element of the returned array is taken as the SSID string; when the call
        // returns null, mWifiSsid keeps its previous value, which is null before any connection is
        // seen.
        Object[] currentConnectWifi = NetworkUtil.getCurrentConnectWifi(this);
        if (currentConnectWifi != null) {
            mWifiSsid = (String) currentConnectWifi[0];
            mBinding.wifiInfoSsidEt.setText(mWifiSsid);
        }
    }

}
