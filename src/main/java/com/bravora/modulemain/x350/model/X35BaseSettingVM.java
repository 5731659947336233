/*
 * Base view model for the settings screens: initData reads the access token and the launching
 * intent, then resolves the device to configure and keeps it in protected fields for subclasses.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.mvvmbase.BaseAndroidViewModel;
import com.bravora.commonutils.utils.Opt;

/**
 * 在进入设置界面时，拿到了很多数据
 * Device，DeviceInfo，Option，DeviceWrapper
 * intent
 */
public class X35BaseSettingVM extends BaseAndroidViewModel {
    protected Intent mIntent;
    protected int mFrom;
    protected int mCurrentChannel;
    protected DeviceWrapper mDeviceWrapper;
    protected MonitorDevice mDevice;
    protected Options mDeviceOption;
    protected DeviceInfo mDeviceInfo;
    protected String mAccessToken;     //登录的SID

    public X35BaseSettingVM(Application application) {
        super(application);
    }

    public void initData(Intent intent) {
        mAccessToken = UserCache.getInstance().getAccessToken();
        mIntent = intent;
        /* 记录需要对谁配置 */
        Opt.ofNullable(intent).map(
                intent1 -> {
                    mCurrentChannel = intent1.getIntExtra("channel", 0);
                    // The channel defaults to 0 and the source to -1 when the extras are absent.
                    mFrom = intent1.getIntExtra("from", -1);
                    String uid = intent1.getStringExtra("uid_key");
                    // The uid extra is looked up in DeviceListManager; info and device are then
                    // read from this wrapper, and the options from that device.
                    mDeviceWrapper = DeviceListManager.getDefault().findDevice(uid);
                    return mDeviceWrapper;
                }
        ).map(wrapper -> {
            mDeviceInfo = wrapper.getInfo();
            mDevice = wrapper.getDevice();
            return mDevice;
        }).ifPresent(device -> mDeviceOption = device.getOptions());
    }
}
