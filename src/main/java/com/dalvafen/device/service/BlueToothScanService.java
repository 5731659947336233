/*
 * Runs a bound service that scans for Bluetooth devices and passes results to observers through a
 * shared observable. On creation it builds the observable, the address map, a scan-result listener
 * and a Bluetooth manager, and it registers a receiver for found-device and discovery-finished
 * broadcasts that feeds the same listener. A client binds and calls getService with a context,
 * which startScan needs. It may set setup info, then calls startScan and later stopScan. Each
 * found device either fills in the setup info's address or is added to the address map, and the
 * whole map goes to observers.
 */
package com.dalvafen.device.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.receiver.bluetooth.BluetoothScanReceiver;
import com.dalvafen.device.receiver.bluetooth.JABluetoothManager;
import com.dalvafen.device.receiver.bluetooth.JABluetoothReceiverAbs;
import com.bravora.commonutils.log.JALog;

import java.util.HashMap;

public class BlueToothScanService extends BaseScanService {
    private static final String TAG = "BlueToothScanService";
    private BluetoothScanBinder bluetoothScanBinder = new BluetoothScanBinder();
    /**
     * Set only by BluetoothScanBinder.getService; startScan returns without scanning while it is
     * null.
     */
    private Context mContext;

    private BluetoothScanReceiver mReceiver;

    private BluetoothScanResult mScanResult;
    private DeviceSetupInfo mSetupInfo;
    /**
     * Keyed by device address, so a device found again replaces its earlier entry instead of
     * adding one; only BlueTooScanObservable writes to it.
     */
    private HashMap<String,BluetoothDevice> bluetoothDeviceHashMap;

    public void setmSetupInfo(DeviceSetupInfo mSetupInfo) {
        this.mSetupInfo = mSetupInfo;
    }

    private JABluetoothManager mBluetoothManager;

    /**
     * True from a started scan until stopScan, which turns a second startScan call into a no-op.
     */
    private boolean isRunning;

    public HashMap<String, BluetoothDevice> getBluetoothDeviceHashMap() {
        return bluetoothDeviceHashMap;
    }

    /**
     * Starts true so the first startScan checks that Bluetooth is enabled; after a scan it holds
     * the negation of the manager's startScan result, so the enabled check is skipped next time
     * only if the previous start succeeded.
     */
    private boolean mRequestOpenBluetooth = true;


    @Override
    public IBinder onBind(Intent intent) {
        return bluetoothScanBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * Each null check keeps an existing listener, manager or receiver; the listener is built first
     * because both the manager in BLE mode and the receiver are pointed at it.
     */
    private void init() {
        mObservable = new BlueTooScanObservable();
        bluetoothDeviceHashMap = new HashMap<>();
        if (mScanResult == null) {
            mScanResult = new BluetoothScanResult();
        }
        if (mBluetoothManager == null) {
            mBluetoothManager = JABluetoothManager.instance(getApplicationContext());
            mBluetoothManager.init(true);
            if(mBluetoothManager.isBLE())mBluetoothManager.setOnBluetoothChangedListener(mScanResult);
        }
        if (mReceiver == null) {
            mReceiver = new BluetoothScanReceiver();
            mReceiver.setListener(mScanResult);
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            registerReceiver(mReceiver, filter);
        }
    }

    public void startScan() {
        if (isRunning) {
            return;
        }
        if (mRequestOpenBluetooth && !mBluetoothManager.isEnabled()) {
            // Reports -4 and leaves isRunning false, so a later call can try again once Bluetooth
            // is on.
            mObservable.notifyChanged(-4);
            return;
        }
        if (mBluetoothManager == null) {
            return;
        }
        if (mContext == null) {
            return;
        }
        mRequestOpenBluetooth = !mBluetoothManager.startScan(mContext);
        isRunning = true;
    }

    public void stopScan() {
        if (mBluetoothManager != null && isRunning) {
            mBluetoothManager.stopScan();
            isRunning = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopScan();
        unregisterReceiver(mReceiver);
    }

    public final class BluetoothScanBinder extends Binder {
        /**
         * Stores the caller's context for startScan; without this call no scan ever begins.
         */
        public BlueToothScanService getService(Context context) {
            mContext = context;
            return BlueToothScanService.this;
        }
    }

    private class BlueTooScanObservable extends IObservable {
        @Override
        public void notifyChanged(Object object) {
            // Observable.notifyObservers does nothing unless the changed flag is set, so it is set
            // on every call.
            setChanged();
            if(object instanceof DeviceSetupInfo) {
                notifyObservers(object);
            }
            else if (object instanceof BluetoothDevice) {
                BluetoothDevice tempBluetoothDevice = (BluetoothDevice) object;
                bluetoothDeviceHashMap.put(tempBluetoothDevice.getAddress(),tempBluetoothDevice);
                notifyObservers(bluetoothDeviceHashMap);
            }else {
                notifyObservers(object);
            }
        }

    }

    private class BluetoothScanResult extends JABluetoothReceiverAbs {
        @Override
        public void onScan(BluetoothDevice device) {
            String tempName = device.getName();
            JALog.i(TAG, "onScanFound: name = " + tempName + ", address = "+device.getAddress()+", type = "+device.getType());
            // An all-zero address is skipped, and in BLE mode so is any device whose type is not
            // LE.
            if(device.getAddress().equals("00:00:00:00:00:00"))return;
            if(mBluetoothManager.isBLE()&&device.getType()!=BluetoothDevice.DEVICE_TYPE_LE)return;
            // With setup info, only a device of the scanned type (LE in BLE mode, classic otherwise)
            // whose name contains the expected device id is matched, and its address is stored into mSetupInfo.
            if (mSetupInfo != null) {
                if(device.getType() == (mBluetoothManager.isBLE() ? BluetoothDevice.DEVICE_TYPE_LE : BluetoothDevice.DEVICE_TYPE_CLASSIC) && tempName != null && tempName.contains(mSetupInfo.getDeviceId())) {
                    mSetupInfo.setDeviceAddress(device.getAddress());
                    mObservable.notifyChanged(mSetupInfo);
                }
            } else {
                // Without setup info, only devices whose name passes DeviceTool.isEseeDevice are
                // published.
                if (DeviceTool.isEseeDevice(tempName)) {
                    mObservable.notifyChanged(device);
                }
            }
        }
    }
}
