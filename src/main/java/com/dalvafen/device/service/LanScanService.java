/*
 * Runs a bound service that finds devices on the local network by posting discovery messages
 * through a multicast helper in a loop and parsing replies in three formats. onCreate sets up the
 * helper, the maps and a connectivity receiver, then starts the send thread if Wi-Fi is usable.
 * That thread runs while the service lives but sends only while isstart is true, which setIsstart
 * switches. Replies arrive in onMultiCastCallback and are tried as a common JSON reply, then a new
 * NVR JSON reply, then an old NVR key-value reply. LanScanObservable stores accepted replies in
 * per-format maps and sends the whole map to observers.
 */
package com.dalvafen.device.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.pojo.NVRResponseInfo;
import com.dalvafen.device.pojo.OldNVRResponseInfo;
import com.dalvafen.device.receiver.wifi.MulticastHelper;
import com.dalvafen.device.utils.DeviceHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;
import com.bravora.commonutils.utils.protocol.NVRProtocolUtil;

import java.util.HashMap;

public class LanScanService extends BaseScanService implements MulticastHelper.OnMultiCastCallbackListener {
    private static final String TAG = "LanScanService";

    /**
     * Sent as the request id of the common discovery message; handleMulticastData accepts only
     * replies that carry it back.
     */
    private static final int REQUEST_SEARCH_DEVICE = 134489421;
    /**
     * These three flags choose which messages are sent and which reply formats are parsed; all
     * start true and none is ever reassigned.
     */
    private boolean mScanCommon = true;
    private boolean mScanOldNVR = true;
    private boolean mScanNewNVR = true;

    /**
     * When false, a disabled Wi-Fi stops the scan with a -2 notice instead of turning Wi-Fi on.
     */
    private boolean mAutoOpenWifi = false;

    private MulticastHelper mHelper;
    /**
     * Created by startSendDiscoverProtocol; setIsstart starts a scan only while it is still null,
     * so once the thread exists, changing isstart just pauses or resumes sending.
     */
    protected Thread mThread;
    /**
     * Outer loop condition of the send thread; volatile so the thread sees the clear made in
     * onDestroy.
     */
    private volatile boolean mRunning;

    private WifiManager mWifiManager;

    private LanScanBinder lanScanBinder = new LanScanBinder();

    private DeviceSetupInfo mSetupInfo;

    /**
     * Inner loop condition: the thread sends only while it is true, and onMultiCastCallback drops
     * replies while it is false. A failed Wi-Fi check also clears it.
     */
    private volatile boolean isstart;

    /**
     * Keyed by each reply's getDeviceId, so a repeated reply from one device replaces the earlier
     * one.
     */
    private HashMap<String, NVRResponseInfo> nvrResponseInfoSet;

    /**
     * Keyed by getEseeId; replies with an empty id never reach it.
     */
    private HashMap<String, OldNVRResponseInfo> oldNVRResponseInfos;

    /**
     * Keyed by getDeviceID of each common reply.
     */
    private HashMap<String, MultiCastResponseInfo> multiCastResponseInfoSet;

    /**
     * If no send thread exists yet, for example because the Wi-Fi check in onCreate failed, the
     * check is retried; failing again sets isstart back to false even after a true was passed.
     */
    public void setIsstart(boolean isstart) {
        this.isstart = isstart;
        if(mThread == null ) {
            scanLanDevice();
        }
    }

    public HashMap<String, MultiCastResponseInfo> getMultiCastResponseInfoSet() {
        return multiCastResponseInfoSet;
    }

    public HashMap<String, NVRResponseInfo> getNvrResponseInfoSet() {
        return nvrResponseInfoSet;
    }

    public HashMap<String, OldNVRResponseInfo> getOldNVRResponseInfos() {
        return oldNVRResponseInfos;
    }

    public void setmSetupInfo(DeviceSetupInfo mSetupInfo) {
        this.mSetupInfo = mSetupInfo;
    }

    public boolean isIsstart() {
        return isstart;
    }

    /**
     * Any connectivity broadcast sends -7 to observers and empties all three maps, so replies
     * gathered on the earlier network are not kept.
     */
    private BroadcastReceiver mNetworkStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mObservable != null) {
                mObservable.notifyChanged(-7);
            }
            if (multiCastResponseInfoSet != null) {
                multiCastResponseInfoSet.clear();
            }

            if (nvrResponseInfoSet != null) {
                nvrResponseInfoSet.clear();
            }

            if (oldNVRResponseInfos != null) {
                oldNVRResponseInfos.clear();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        if (mHelper == null) {
            mHelper = new MulticastHelper(getApplicationContext());
        }
        mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mObservable = new LanScanObservable();
        nvrResponseInfoSet = new HashMap<>();
        oldNVRResponseInfos = new HashMap<>();
        multiCastResponseInfoSet = new HashMap<>();
        // mRunning is set before scanLanDevice so the thread's outer loop runs from its start;
        // isstart is still false, so nothing is sent until setIsstart(true).
        mRunning = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mNetworkStateReceiver, filter);

        scanLanDevice();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing both flags ends the send thread's loops after its current sleep. Releasing the
        // helper closes its sockets, which ends its receive threads and drops this listener.
        mRunning = false;
        isstart = false;
        mHelper.release();
        unregisterReceiver(mNetworkStateReceiver);
        mNetworkStateReceiver = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return lanScanBinder;
    }

    private void scanLanDevice() {
        // 检查权限
        if (checkPermission()) {
            sendDiscoverProtocol();
        }else{
            isstart = false;
        }
    }

    /**
     * Checks only Wi-Fi state: it passes when Wi-Fi is on, or when auto-open is set and enabling
     * succeeds; otherwise it reports -2 with auto-open off or -1 when enabling fails.
     */
    private boolean checkPermission() {
        if (!mWifiManager.isWifiEnabled()) {
            if (!mAutoOpenWifi) {
                mObservable.notifyChanged(-2);
                return false;
            } else {
                if (!mWifiManager.setWifiEnabled(true)) {
                    mObservable.notifyChanged(-1);
                    return false;
                }
            }

        }
        return true;
    }

    private void sendDiscoverProtocol() {
        // The listener is registered once, asking for NVR replies if either NVR kind is on and
        // common replies if common is on.
        if (!mHelper.isReceiverRegistered()) {
            mHelper.registerReceiveListener(this, mScanOldNVR || mScanNewNVR, mScanCommon);
        }

        String tempMsg = null;
        if (mScanCommon) {
            tempMsg = DeviceProtocolUtil.getString(100, REQUEST_SEARCH_DEVICE);
            JALog.i(TAG, "sendDiscoverProtocol: --> msg = "+tempMsg);
        }

        String tempOldNVRMsg = null;
        if (mScanOldNVR) {
            tempOldNVRMsg = NVRProtocolUtil.getString(101);
            JALog.i(TAG, "sendDiscoverProtocol: --> oldNVRMsg = "+tempOldNVRMsg);
        }

        // With all three kinds on each send waits 1500 ms, so a round of three sends takes 4500
        // ms; two kinds give 2 × 2000 = 4000 ms per round and one kind gives 3000 ms.
        long totalSleepTime = (mScanCommon && mScanOldNVR && mScanNewNVR)?1500:
                ((mScanCommon && mScanOldNVR) || (mScanCommon && mScanNewNVR) || (mScanOldNVR && mScanNewNVR))?2000:
                        3000;
        // The common and old NVR messages are built once here and reused on every send.
        startSendDiscoverProtocol(tempMsg, tempOldNVRMsg, totalSleepTime);
    }

    private void startSendDiscoverProtocol(final String msg, final String oldMsg, final long totalSleepTime) {
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // scanIndex starts at -1 so the first increment gives 0; it cycles 0, 1, 2 and
                // skips any index whose kind is off, e.g. with only common and new NVR on it runs
                // 0, 2, 0, 2.
                int scanIndex = -1;
                int requestId = 0;
                while (mRunning) {    //线程状态
                    while (isstart) {  //搜索状态
                        do {
                            if (++scanIndex > 2) {
                                scanIndex = 0;
                            }
                        } while (!goToNextScanIndex(scanIndex));
                        Log.d(TAG, "searchDevice: --> 搜索设备中... scanIndex = " + scanIndex);
                        switch (scanIndex) {
                            case 0: // 新协议搜设备
                                if (mHelper != null) {
                                    mHelper.postData(msg, 12306);
                                }
                                break;
                            case 1: // 老NVR网关 搜设备
                                if (mHelper != null) {
                                    mHelper.postData(oldMsg, 9013);
                                }
                                break;
                            case 2: // NVR网关 搜设备
                                if (null != mHelper) {
                                    // Counts new NVR sends from 1 and lives in the thread, so it
                                    // keeps counting across pauses; the message is rebuilt with
                                    // each new id.
                                    requestId++;
                                    String tempMsg = NVRProtocolUtil.getString(100, requestId);
                                    mHelper.postData(tempMsg, 9013);
                                }
                                break;
                            default:
                                break;
                        }

                        try {
                            Thread.sleep(totalSleepTime);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }

            }
        });
        mThread.start();
    }

    /**
     * Maps the round-robin index to its flag: 0 is common, 1 is old NVR, 2 is new NVR, and any
     * other index gives false.
     */
    private boolean goToNextScanIndex(int index) {
        switch (index) {
            case 0:
                if (mScanCommon) {
                    return true;
                }
                break;
            case 1:
                if (mScanOldNVR) {
                    return true;
                }
                break;
            case 2:
                if (mScanNewNVR) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onMultiCastCallback(String multicast) {
        // While not searching, replies are dropped and true is returned.
        if(!isstart)return true;
        JALog.i(TAG, "OnMultiCastCallBack:");

        if (mScanCommon) {
            String tempProtocol = multicast;
            // A reply with a brace is parsed as a common reply; once that parse succeeds, its
            // handler's result is returned and the NVR parsers are never tried, even if the result
            // is false. A parse exception falls through to the NVR attempts.
            if (tempProtocol.indexOf("{") >= 0) {
                try {
                    MultiCastResponseInfo multicastBean = JAGson.getInstance().fromJson(tempProtocol, MultiCastResponseInfo.class);
                    return handleMulticastData(multicast, multicastBean);
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }
        if (mScanNewNVR) { // 新NVR协议
            String tempProtocol = multicast;
            int startIndex = tempProtocol.indexOf("{");
            if (startIndex >= 0) { // NVR网关 （Json）
                // Text before the first brace is cut off, so "xx{...}" is parsed as "{...}".
                tempProtocol = tempProtocol.substring(startIndex);
                try {
                    NVRResponseInfo nvrResponseInfo = JAGson.getInstance().fromJson(tempProtocol, NVRResponseInfo.class);
                    return handleNewNVRData(tempProtocol, nvrResponseInfo);
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }

        // Reached when no JSON attempt returned, which includes every reply without a brace.
        if (mScanOldNVR) {    //老协议
            String tempProtocol = multicast;
            return handleOldNVRData(tempProtocol);
        }
        return false;
    }

    private boolean handleMulticastData(String protocol, MultiCastResponseInfo response) {
        if (response == null) {
            return false;
        }
        // Only replies not marked as from an app that echo REQUEST_SEARCH_DEVICE are used. Without
        // setup info each one is published and false is returned; with setup info a different
        // device id returns false.
        if (!response.isFromApp() && response.getRequestID() == REQUEST_SEARCH_DEVICE) {
            if (mSetupInfo != null) {
                if (!response.getDeviceID().equals(mSetupInfo.getDeviceId())) {
                    return false;
                }
                JALog.i(TAG, "handleMulticastData --> 收到回复1 value = [" + protocol + "]");
                synchronized (this) {
                    // isstart is checked again inside the lock, so the setup info is changed and
                    // published only while searching; true is returned either way.
                    if (isstart) {
                        DeviceHelper.handleMulticastData(response, mSetupInfo);
                        // In local-API mode a monopoly type taken from the reply is changed to
                        // common.
                        if (mSetupInfo.getType() == DeviceSetupType.MONOPOLY && DeviceSetupInfo.isLocalAPI) {
                            JALog.i(TAG, "handleMulticastData: 体验模式下添加独占，默认为普通设备");
                            mSetupInfo.setType(DeviceSetupType.COMMON);
                        }
                        JALog.i(TAG, "handleMulticastData: --> 搜索到设备");
                        mObservable.notifyChanged(response);
                    }
                    return true;
                }
            } else {
                JALog.i(TAG, "handleMulticastData --> 收到回复2 value = [" + protocol + "]");
                mObservable.notifyChanged(response);
            }
        }
        return false;
    }

    private boolean handleNewNVRData(String protocol, NVRResponseInfo nvrResponseInfo) {
        JALog.i(TAG, "handleNewNVRData --> 收到回复 value = [" + protocol + "]");
        // 设备Id为空时丢弃
        if (!TextUtils.isEmpty(nvrResponseInfo.getEseeId())) { // 新NVR协议
            mObservable.notifyChanged(nvrResponseInfo);
        }
        return false;
    }

    private boolean handleOldNVRData(String protocol) {
        // Old replies are "JA" then "&"-separated fields, each a key prefix followed by its value:
        // "JAID123&PORT80" gives id 123 and port 80. Replies containing the gateway type name are
        // skipped, and fields with an unknown key are ignored.
        if (protocol.startsWith("JA")) { // 老版本NVR网关
            JALog.i(TAG, "handleOldNVRData --> 收到回复 value = [" + protocol + "]");
            if (protocol.contains(DeviceType.GATEWAY.getName())) {
                return false;
            }
            OldNVRResponseInfo responseInfo = new OldNVRResponseInfo();
            protocol = protocol.substring(2);
            String[] infos = protocol.split("&");
            for (String info : infos) {
                if (info.startsWith("IP")) {
                    responseInfo.setIpAddr(info.substring(2));
                } else if (info.startsWith("ID")) {
                    responseInfo.setEseeId(info.substring(2));
                } else if (info.startsWith("PORT")) {
                    String tempValue = info.substring(4);
                    // A port, HTTP port or channel count that does not parse as an integer is
                    // stored as 0.
                    int tempPort = 0;
                    try {
                        tempPort = Integer.parseInt(tempValue);
                    } catch (NumberFormatException ignore) {
                    }
                    responseInfo.setPort(tempPort);
                } else if (info.startsWith("HTTP")) {
                    String tempValue = info.substring(4);
                    int tempHttpPort = 0;
                    try {
                        tempHttpPort = Integer.parseInt(tempValue);
                    } catch (NumberFormatException ignore) {
                    }
                    responseInfo.setHttpPort(tempHttpPort);
                } else if (info.startsWith("CH")) {
                    String tempValue = info.substring(2);
                    int tempCh = 0;
                    try {
                        tempCh = Integer.parseInt(tempValue);
                    } catch (NumberFormatException ignore) {
                    }
                    responseInfo.setChannelCount(tempCh);
                } else if (info.startsWith("MODEL")) {
                    responseInfo.setModel(info.substring("MODEL".length()));
                } else if (info.startsWith("PVER")) {
                    responseInfo.setVer(info.substring("PVER".length()));
                }
            }
            // 设备Id为空时丢弃
            if (!TextUtils.isEmpty(responseInfo.getEseeId())) {
                mObservable.notifyChanged(responseInfo);
            }
        }
        return false;
    }

    /**
     * Stores each reply type in its map and sends the whole map; anything else, such as the status
     * numbers, is sent as it is.
     */
    private class LanScanObservable extends IObservable {

        @Override
        public void notifyChanged(Object object) {
            setChanged();
            if (object instanceof NVRResponseInfo) {
                NVRResponseInfo nvrResponseInfo = (NVRResponseInfo) object;
                nvrResponseInfoSet.put(nvrResponseInfo.getDeviceId(), nvrResponseInfo);
                notifyObservers(nvrResponseInfoSet);
            } else if (object instanceof OldNVRResponseInfo) {
                OldNVRResponseInfo oldNVRResponseInfo = (OldNVRResponseInfo) object;
                oldNVRResponseInfos.put(oldNVRResponseInfo.getEseeId(), oldNVRResponseInfo);
                notifyObservers(oldNVRResponseInfos);
            } else if (object instanceof MultiCastResponseInfo) {
                MultiCastResponseInfo multiCastResponseInfo = (MultiCastResponseInfo) object;
                multiCastResponseInfoSet.put(multiCastResponseInfo.getDeviceID(), multiCastResponseInfo);
                notifyObservers(multiCastResponseInfoSet);
            } else {
                notifyObservers(object);
            }
        }
    }

    public boolean isAutoOpenWifi() {
        return mAutoOpenWifi;
    }

    public void setAutoOpenWifi(boolean autoOpenWifi) {
        mAutoOpenWifi = autoOpenWifi;
    }

    public final class LanScanBinder extends Binder {
        /**
         * Returns the running service so a bound client can call its methods directly.
         */
        public LanScanService getService() {
            return LanScanService.this;
        }
    }
}
