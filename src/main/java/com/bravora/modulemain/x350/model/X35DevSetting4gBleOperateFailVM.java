/*
 * Holds only the BLE order type for the failure screen, read from the Intent exactly as the
 * discover screen reads it: an ordinal index into OrderType.values(), REBOOT when the extra is
 * absent.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;

import com.dalvafen.device.helper.BleDeviceHelper;
import com.bravora.commonutils.mvvmbase.BaseAndroidViewModel;

public class X35DevSetting4gBleOperateFailVM extends BaseAndroidViewModel {

    private BleDeviceHelper.OrderType mType;

    public X35DevSetting4gBleOperateFailVM(Application application) {
        super(application);
    }

    public void initData(Intent intent) {
        mType = BleDeviceHelper.OrderType.values()[intent.getIntExtra("order_type", BleDeviceHelper.OrderType.REBOOT.ordinal())];
    }

    public BleDeviceHelper.OrderType getType() {
        return mType;
    }
}
