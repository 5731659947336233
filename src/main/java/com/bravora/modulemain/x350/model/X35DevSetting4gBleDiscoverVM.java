/*
 * Runs a BLE scan, connect and send flow for one device. initData reads the device id and the
 * order type, then builds a BleDeviceHelper filtered to that id along with one callback.
 * startScanBle hands that callback to the helper. The first scan result is stored and scanning
 * stops, and connect later uses that result's address with the order type. Once services are
 * discovered the order is sent, and each reboot or reset outcome ends loading and posts a one-shot
 * toast string id or failure sub-code, while vendor data feeds the shared power and signal pool
 * and the battery LiveData.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.bluetooth.le.ScanResult;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalvafen.device.helper.BleDeviceHelper;
import com.bravora.commonutils.mvvmbase.BaseAndroidViewModel;
import com.bravora.commonutils.mvvmbase.SingleLiveEvent;
import com.bravora.modulemain.helper.DevPowerSignalInfoPool;
import com.bravora.modulesrc.SrcStringManager;

public class X35DevSetting4gBleDiscoverVM extends BaseAndroidViewModel {

    /** 设备ID */
    private String mEseeid;
    /** 需要发送的ble指令类型 */
    private BleDeviceHelper.OrderType mType;

    private final SingleLiveEvent<ScanResult> mScanResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<Integer> mToastId = new SingleLiveEvent<>();
    private final SingleLiveEvent<Integer> mOperateFail = new SingleLiveEvent<>();

    private BleDeviceHelper mBleDeviceHelper;
    private BleDeviceHelper.BleCallback mBleCallback;

    private final MutableLiveData<Integer> battery = new MutableLiveData<>();

    public X35DevSetting4gBleDiscoverVM(Application application) {
        super(application);
    }

    public void initData(Intent intent) {
        mEseeid = intent.getStringExtra("uid_key");
        // The int extra is an index into OrderType.values(), so it must be a valid ordinal or this
        // line throws ArrayIndexOutOfBoundsException; a missing extra falls back to REBOOT.
        mType = BleDeviceHelper.OrderType.values()[intent.getIntExtra("order_type", BleDeviceHelper.OrderType.REBOOT.ordinal())];

        // Must run before startScanBle, stopScanBle or connect, which use mBleDeviceHelper without
        // a null check.
        initBle();
    }

    private void initBle() {
        mBleDeviceHelper = new BleDeviceHelper(getApplication());
        mBleDeviceHelper.setFilter(mEseeid);

        mBleCallback = new BleDeviceHelper.BleCallback() {
            @Override
            public void scanResult(ScanResult result) {
                // Only the first result is kept and the scan is stopped; connect reads this stored
                // value.
                if (X35DevSetting4gBleDiscoverVM.this.mScanResult.getValue() == null) {
                    X35DevSetting4gBleDiscoverVM.this.mScanResult.postValue(result);
                    stopScanBle();
                }
            }

            @Override
            public void vendorData(Integer signalValue, Integer powerValue) {
                // Stores power and signal tagged "BLE" in the shared pool under the device id,
                // where the about screen reads them while the device is offline.
                DevPowerSignalInfoPool.updateDeviceInfo(mEseeid, powerValue, "BLE", signalValue, "BLE");
                // setValue, unlike the postValue calls here, must run on the main thread.
                getBattery().setValue(powerValue);
            }

            @Override
            public void onServicesDiscovered() {
                // Sends the order type that was passed to connect.
                mBleDeviceHelper.sendOrder();
            }

            @Override
            public void onSuccessReboot() {
                dismissLoading();
                mToastId.postValue(SrcStringManager.SRC_deviceSetting_camera_rebooting);
            }

            @Override
            public void onFailReboot(int subCode) {
                dismissLoading();
                mOperateFail.postValue(subCode);
            }

            @Override
            public void onSuccessReset() {
                dismissLoading();
                mToastId.postValue(SrcStringManager.SRC_deviceSetting_camera_reset_progress);
            }

            @Override
            public void onFailReset(int subCode) {
                dismissLoading();
                mOperateFail.postValue(subCode);
            }
        };
    }

    public BleDeviceHelper.OrderType getType() {
        return mType;
    }

    public LiveData<ScanResult> getScanResult() {
        return mScanResult;
    }

    public SingleLiveEvent<Integer> getToastId() {
        return mToastId;
    }

    public SingleLiveEvent<Integer> getOperateFail() {
        return mOperateFail;
    }

    public void startScanBle() {
        if (!mBleDeviceHelper.isScanning()) {
            mBleDeviceHelper.startScan(mBleCallback);
        }
    }

    public void stopScanBle() {
        if (mBleDeviceHelper.isScanning()) {
            mBleDeviceHelper.stopScan();
        }
    }

    public void connect() {
        if (mScanResult.getValue() != null) {
            // Does nothing until a scan result exists, then connects by the scanned device's
            // address.
            mBleDeviceHelper.connect(mScanResult.getValue().getDevice().getAddress(), mType);
        }
    }

    public void disConnect() {
        // The null check lets disconnect and release run even if initData never ran.
        if (mBleDeviceHelper != null) {
            mBleDeviceHelper.disConnect();
        }
    }

    public void release() {
        if (mBleDeviceHelper != null) {
            mBleDeviceHelper.release();
        }
    }

    public String getESeeID() {
        return mEseeid;
    }

    public MutableLiveData<Integer> getBattery() {
        return battery;
    }
}
