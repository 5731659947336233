/*
 * Scans for Wi-Fi every few seconds and publishes the results to java.util.Observer listeners.
 * startScan schedules a TimerTask that checks Wi-Fi, location permission and GPS before asking
 * WifiManager to scan; each failed check is sent to observers as a negative Integer code. Scan
 * results come back through the WifiEventReceiver registered in onCreate, whose listener reads
 * them. handleWifiList then splits them into device hotspots, 2.4 GHz and 5 GHz lists kept in
 * wifiScanInfo, and notifies only when a list changed. Clients bind to obtain the service through
 * ServiceBinder, and onDestroy stops the timer and unregisters the receiver.
 */
package com.dalvafen.device.task.wifi;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.pojo.WifiScanInfo;
import com.dalvafen.device.receiver.wifi.JAWifiReceiverAbs;
import com.dalvafen.device.receiver.wifi.WifiEventReceiver;
import com.bravora.commonutils.utils.GPSUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.PermissionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.TimerTask;

public class WifiScanService extends Service {

    private static final String TAG = "WifiScanService";

    /**
     * Wifi扫描间隔时间
     */
    public final static int SCHEDULE_TIME = 3000;

    /**
     * The error codes are negative because startScan uses 0 to mean a scan was requested.
     */
    public final static int NO_WIFI_PERMISSION = -1;

    public final static int NO_LOCATION_PERMISSION = -2;

    public final static int GPS_DISABLED = -3;

    /**
     * Holds the lists that were last published, and each new scan is compared against it.
     */
    private WifiScanInfo wifiScanInfo;

    private ServiceBinder mWifiScanBinder = new ServiceBinder();

    private WifiEventReceiver mReceiver;

    private WifiScanResult mScanResult;

    public WifiScanObservable mObservable;

    private Timer timer;

    /**
     * Guards startScan so a second call while running does not create a second timer.
     */
    private boolean isRunning;    //是否正在进行wifi扫描

    /**
     * When true, a disabled Wi-Fi radio is switched on before scanning instead of reporting an
     * error.
     */
    private boolean mAutoOpenWifi = true;

    public class ServiceBinder extends Binder {

        public WifiScanService getService() {
            return WifiScanService.this;
        }
    }

    public WifiScanInfo getWifiScanInfo() {
        return wifiScanInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopScan();
        if (mReceiver != null) {
            mReceiver.setListener(null);
            this.unregisterReceiver(mReceiver);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mWifiScanBinder;
    }

    /**
     * 扫描timer
     */
    public class ScanWifiTimeTask extends TimerTask {

        @Override
        public void run() {
            // This runs on the Timer's own thread, so errors reach observers on that background
            // thread.
            int errorCode = mScanResult.startScan();
            if (errorCode != 0) {
                //wifi未打开或未获得权限
                handleError(errorCode);
            }
        }
    }

    private void init() {
        mObservable = new WifiScanObservable();
        wifiScanInfo = new WifiScanInfo();
        if (mScanResult == null) {
            mScanResult = new WifiScanResult(this);
        }
        if(mReceiver == null) {
            mReceiver = new WifiEventReceiver();
            mReceiver.setListener(mScanResult);
            IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            this.registerReceiver(mReceiver, filter);
        }
    }

    /**
     * 开始扫描wifi
     */
    public void startScan() {
        if (isRunning) {
            return;
        }
        ScanWifiTimeTask scanWifiTask = new ScanWifiTimeTask();
        // A cancelled java.util.Timer cannot be scheduled again, so each start creates a new one;
        // the delay of 0 makes the first scan immediate.
        timer = new Timer();
        timer.schedule(scanWifiTask, 0, SCHEDULE_TIME);
        isRunning = true;
    }

    /**
     * 停止扫描wifi
     */
    public void stopScan() {
        // Calling this when not running does nothing, which lets onDestroy call it
        // unconditionally.
        if (timer != null && isRunning) {
            timer.cancel();
            timer = null;
            isRunning = false;
        }
    }

    private void handleWifiList(List<ScanResult> list) {
        List<ScanResult> userWifiList = new ArrayList<>();
        List<ScanResult> fiveWifiList = new ArrayList<>();
        List<ScanResult> apWifiList = new ArrayList<>();
        for (ScanResult scanResult : list) {
            // Networks with an empty SSID, such as hidden ones, are left out of every list.
            if (TextUtils.isEmpty(scanResult.SSID)) {
                continue;
            }
            //设备自身的热点
            if (DeviceTool.isEseeDevice(scanResult.SSID)) {
                Log.d(TAG, "onWifiScan: SSID = " + scanResult.SSID);
                apWifiList.add(scanResult);
                continue;
            }
            // 2.4G及5G的wifi名单
            if (scanResult.frequency < 5000) { //the frequency of 2.4 wifi
                userWifiList.add(scanResult);
                continue;
            }
            fiveWifiList.add(scanResult);
        }
        //对比上次的ap热点列表和当前ap热点列表
        // 找出是否存在差异项目
        byte changeFlag = 0;
        // Sizes are compared first, so compareIsUpdate only runs on lists of equal length.
        if (apWifiList.size() != wifiScanInfo.getApList().size()) {
            changeFlag = (byte) (changeFlag | 0x4);
        } else if (compareIsUpdate(apWifiList, wifiScanInfo.getApList())) {
            changeFlag = (byte) (changeFlag | 0x4);
        }
        if ((changeFlag & 0x4) == 0x4) {
            wifiScanInfo.setApList(apWifiList);
        }
        if (userWifiList.size() != wifiScanInfo.getUserList().size()) {
            changeFlag = (byte) (changeFlag | 0x2);
        } else if (compareIsUpdate(userWifiList, wifiScanInfo.getUserList())) {
            changeFlag = (byte) (changeFlag | 0x2);
        }
        if ((changeFlag & 0x2) == 0x2) {
            wifiScanInfo.setUserList(userWifiList);
        }
        if (fiveWifiList.size() != wifiScanInfo.getFiveGList().size()) {
            changeFlag = (byte) (changeFlag | 0x1);
        } else if (compareIsUpdate(fiveWifiList, wifiScanInfo.getFiveGList())) {
            changeFlag = (byte) (changeFlag | 0x1);
        }
        if ((changeFlag & 0x1) == 0x1) {
            wifiScanInfo.setFiveGList(fiveWifiList);
        }
        if (changeFlag > 0) {
            mObservable.notifyChanged(wifiScanInfo);
        }
    }

    /**
     * 将wifi列表两个逐一对比判断是否有更新
     * @param temList 当前的数据源
     * @param lastList 之前的数据源
     * @return true 更新  false 未更新
     */
    public boolean compareIsUpdate(List<ScanResult> temList ,List<ScanResult> lastList) {
        // The comparison depends on order and looks only at SSIDs. The same networks in a new
        // order count as an update, while changes in signal level alone do not.
        for (int i = 0; i < temList.size(); i++){
            if (!temList.get(i).SSID.equals(lastList.get(i).SSID)){
                return true;
            }
        }
        return false;
    }

    protected void handleError(int errorCode) {
        mObservable.notifyChanged(errorCode);
    }

    public boolean isAutoOpenWifi() {
        return mAutoOpenWifi;
    }

    public void setAutoOpenWifi(boolean autoOpenWifi) {
        mAutoOpenWifi = autoOpenWifi;
    }

    public void addObserver(Observer observer){
        if(mObservable != null){
            mObservable.addObserver(observer);
        }
    }

    public void removeObserver(Observer observer){
        if(mObservable != null){
            mObservable.deleteObserver(observer);
        }
    }

    private class WifiScanObservable extends Observable {
        public void notifyChanged(Object o){
            // setChanged is needed because Observable.notifyObservers does nothing unless the
            // changed flag is set.
            setChanged();
            notifyObservers(o);
        }
    }

    private class WifiScanResult extends JAWifiReceiverAbs {

        protected Context mContext;

        private WifiManager mWifiManager;

        public WifiScanResult(Context context) {
            mContext = context;
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);
            mWifiManager = manager;
        }

        public int startScan() {
            if (!mWifiManager.isWifiEnabled()) {
                // If auto-open is off, or setWifiEnabled returns false, this reports
                // NO_WIFI_PERMISSION. If Wi-Fi is turned on, the same call goes on to the
                // permission checks.
                if (!mAutoOpenWifi || !mWifiManager.setWifiEnabled(true)) {
                    return NO_WIFI_PERMISSION;
                }
            }
            if (!PermissionUtil.isHasLocationPermission(mContext)) {
                return NO_LOCATION_PERMISSION;
            }
            // GPS is checked only on API 23 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !GPSUtil.isEnabled(mContext)) {
                return GPS_DISABLED;
            }
            // The scan results are not returned here; they come back through the
            // SCAN_RESULTS_AVAILABLE_ACTION broadcast to onWifiScan.
            mWifiManager.startScan();
            return 0;
        }

        @Override
        public void onWifiScan(Intent intent) {
            List<ScanResult> list = null;
            try {
                list = mWifiManager.getScanResults();
            } catch (SecurityException e) {
                handleError(NO_LOCATION_PERMISSION);
                return;
            }
            if (list == null || !mWifiManager.isWifiEnabled()) {
                return;
            }
            Log.d(TAG, "onWifiScan: ");
            // An empty result is reported only while connected to Wi-Fi, as GPS_DISABLED when that
            // check fails and otherwise as NO_LOCATION_PERMISSION. When not connected, an empty
            // result changes nothing and notifies nobody.
            if (list.size() == 0) {
                int errorCode = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !GPSUtil.isEnabled(mContext)) {
                    errorCode = GPS_DISABLED;
                }
                if (NetworkUtil.getCurrentConnectWifi(mContext) != null) {
                    // 已连接wifi但扫描结果为空，视为缺少定位权限或GPS未开启
                    handleError(errorCode == 0 ? NO_LOCATION_PERMISSION : errorCode);
                }
            } else {
                handleWifiList(list);
            }

        }

    }

}
