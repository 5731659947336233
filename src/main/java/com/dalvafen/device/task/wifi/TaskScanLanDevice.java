/*
 * Searches the LAN by multicast. A background thread sends search requests in rounds, while a
 * MulticastHelper delivers replies to onMultiCastCallback. That method parses each reply on the
 * receiving thread and posts every recognised one to the main thread for handleResult. Three
 * request kinds can be enabled separately, and parse tries the device JSON format, the NVR JSON
 * format and the old key-value NVR format in that order. A final result, an error, a stop or a
 * release calls stopSend, which interrupts the sender and releases the helper, so a later start
 * creates a new helper.
 */
package com.dalvafen.device.task.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.MultiCastResponseInfo;
import com.dalvafen.device.pojo.NVRResponseInfo;
import com.dalvafen.device.pojo.OldNVRResponseInfo;
import com.dalvafen.device.receiver.wifi.MulticastHelper;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.DeviceHelper;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;
import com.bravora.commonutils.utils.protocol.NVRProtocolUtil;

/**
 * 局域网搜索设备（组播 JSON 搜索、老 NVR 文本搜索、新 NVR 搜索）。
 * <p>
 * 参数：[0] DeviceSetupInfo 或 null，[1] 搜普通设备，[2] 搜老 NVR，[3] 搜新 NVR，[4] Wi-Fi 关闭时自动打开。
 * <p>
 * 有 DeviceSetupInfo 时只找这台设备：找到后写入设备信息并 requestComplete(setupInfo, true)；
 * 没有时每收到一台设备的回复就 requestComplete(回复, false)，一直搜到停止。
 * Wi-Fi 关闭时 requestError(-22)。
 */
public class TaskScanLanDevice extends BaseTask implements MulticastHelper.OnMultiCastCallbackListener {

    private static final String TAG = "MyTaskScanLanDevice";

    /**
     * Request ID sent with the JSON search and required in JSON replies, so answers to other
     * requests are ignored.
     */
    private static final int REQUEST_SEARCH_DEVICE = 134489421;

    private DeviceSetupInfo mSetupInfo;
    private boolean mScanCommon = true;
    private boolean mScanOldNVR;
    private boolean mScanNewNVR;
    private boolean mAutoOpenWifi;

    private MulticastHelper mHelper;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Null when the system has no Wi-Fi service, in which case onTaskStart skips the Wi-Fi check.
     */
    private WifiManager mWifiManager;

    public TaskScanLanDevice(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected boolean onTaskInit(Object... objects) {
        // Defaults are reset first, so omitted arguments mean no target, a search for ordinary
        // devices only, and no automatic Wi-Fi enabling.
        mSetupInfo = null;
        mScanCommon = true;
        mScanOldNVR = false;
        mScanNewNVR = false;
        mAutoOpenWifi = false;
        try {
            if (objects.length > 0 && objects[0] instanceof DeviceSetupInfo) {
                mSetupInfo = (DeviceSetupInfo) objects[0];
            }
            if (objects.length > 1) {
                mScanCommon = (boolean) objects[1];
            }
            if (objects.length > 2) {
                mScanOldNVR = (boolean) objects[2];
            }
            if (objects.length > 3) {
                mScanNewNVR = (boolean) objects[3];
            }
            if (objects.length > 4) {
                mAutoOpenWifi = (boolean) objects[4];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The check fails when all three request kinds are off. An argument of the wrong type
        // stops parsing, and the values read before it are kept.
        return mScanCommon || mScanOldNVR || mScanNewNVR;
    }

    @Override
    protected void onTaskStart() {
        updateState(TaskStateHelper.SEARCH.NOT_FOUND);
        if (mWifiManager != null && !mWifiManager.isWifiEnabled()) {
            // With Wi-Fi off, the run fails with -22 unless auto-enable was requested and
            // setWifiEnabled returned true. In that case scanning starts right away.
            if (!mAutoOpenWifi || !mWifiManager.setWifiEnabled(true)) {
                updateState(TaskStateHelper.COMMON.NO_NETWORK);
                requestError(-22);
                return;
            }
        }
        if (mHelper == null) {
            mHelper = new MulticastHelper(mContext.getApplicationContext());
        }
        if (!mHelper.isReceiverRegistered()) {
            mHelper.registerReceiveListener(this, mScanOldNVR || mScanNewNVR, mScanCommon);
        }
        startSend();
    }

    private void startSend() {
        // A sender that is still alive is kept, so a restart does not start a second thread.
        if (mThread != null && mThread.isAlive()) {
            return;
        }
        // The two fixed messages are built once per thread. The new-NVR message is rebuilt every
        // round because its request ID increases.
        final String msg = mScanCommon ? DeviceProtocolUtil.getString(100, REQUEST_SEARCH_DEVICE) : null;
        final String oldMsg = mScanOldNVR ? NVRProtocolUtil.getString(101) : null;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                int requestId = 0;
                // Every kind enabled is sent once a round, one round every 2 s.
                while (mIsRunning) {
                    // Read into a local each round. The loop ends when mHelper has been nulled by
                    // stopSend, when mIsRunning turns false, or when the sleep is interrupted.
                    MulticastHelper helper = mHelper;
                    if (helper == null) {
                        break;
                    }
                    if (msg != null) {
                        helper.postData(msg, MulticastHelper.DEFAULT_PORT);
                    }
                    if (oldMsg != null) {
                        helper.postData(oldMsg, MulticastHelper.NVR_PORT);
                    }
                    if (mScanNewNVR) {
                        requestId++;
                        helper.postData(NVRProtocolUtil.getString(100, requestId), MulticastHelper.NVR_PORT);
                    }
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        // The interrupt from stopSend wakes the sleep and ends the thread.
                        break;
                    }
                }
            }
        });
        mThread.start();
    }

    @Override
    public boolean onMultiCastCallback(String value) {
        if (!mIsRunning) {
            // Returns true once the task is not running, and false while it runs, whether or not
            // the reply was recognised.
            return true;
        }
        // Parsing happens on the receiving thread; only the parsed object is passed to the main
        // thread.
        final Object result = parse(value);
        if (result == null) {
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                handleResult(result);
            }
        });
        return false;
    }

    /**
     * @return MultiCastResponseInfo、NVRResponseInfo、OldNVRResponseInfo 或 null（不是设备的回复）
     */
    private Object parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        int start = value.indexOf("{");
        // The device JSON format is tried only when the reply starts with '{'. The new-NVR format
        // accepts JSON anywhere in the reply, taken from the first '{'.
        if (mScanCommon && start == 0) {
            try {
                MultiCastResponseInfo info = JAGson.getInstance().fromJson(value, MultiCastResponseInfo.class);
                if (info != null && !TextUtils.isEmpty(info.getDeviceID())) {
                    // Probes (ours included) and answers to other requests are not devices found.
                    return !info.isFromApp() && info.getRequestID() == REQUEST_SEARCH_DEVICE ? info : null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mScanNewNVR && start >= 0) {
            try {
                // A reply that parses as device JSON with a device ID has already returned above,
                // even when the filter rejected it. Only one with an empty device ID falls through
                // to here.
                NVRResponseInfo info = JAGson.getInstance().fromJson(value.substring(start), NVRResponseInfo.class);
                if (info != null && !TextUtils.isEmpty(info.getEseeId())) {
                    return info;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Old NVR replies are '&'-separated fields after a leading "JA", and gateway replies are
        // excluded. For example, "JAID123&PORT80&CH4" yields ID "123", port 80 and channel count
        // 4.
        if (mScanOldNVR && value.startsWith("JA") && !value.contains(DeviceType.GATEWAY.getName())) {
            OldNVRResponseInfo info = new OldNVRResponseInfo();
            for (String item : value.substring(2).split("&")) {
                if (item.startsWith("IP")) {
                    info.setIpAddr(item.substring(2));
                } else if (item.startsWith("ID")) {
                    info.setEseeId(item.substring(2));
                } else if (item.startsWith("PORT")) {
                    info.setPort(parseInt(item.substring(4)));
                } else if (item.startsWith("HTTP")) {
                    info.setHttpPort(parseInt(item.substring(4)));
                } else if (item.startsWith("CH")) {
                    info.setChannelCount(parseInt(item.substring(2)));
                } else if (item.startsWith("MODEL")) {
                    info.setModel(item.substring(5));
                } else if (item.startsWith("PVER")) {
                    info.setVer(item.substring(4));
                }
            }
            // A reply without an ID field is not treated as a device.
            if (!TextUtils.isEmpty(info.getEseeId())) {
                return info;
            }
        }
        return null;
    }

    private static int parseInt(String value) {
        try {
            // Bad or empty numbers become 0 instead of discarding the whole reply.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void handleResult(Object result) {
        if (!mIsRunning) {
            return;
        }
        // Without a target, every reply is reported as a partial result and the run continues.
        // This includes the same device answering again in later rounds.
        if (mSetupInfo == null) {
            updateState(TaskStateHelper.SEARCH.FOUND);
            requestComplete(result, false);
            return;
        }
        // Only the device being set up counts.
        if (result instanceof MultiCastResponseInfo) {
            MultiCastResponseInfo info = (MultiCastResponseInfo) result;
            String target = mSetupInfo.getDeviceId();
            // Falls back to the other ID. When both are empty, any device JSON reply is accepted
            // as the target.
            if (TextUtils.isEmpty(target)) {
                target = mSetupInfo.getEseeId();
            }
            if (!TextUtils.isEmpty(target) && !target.equals(info.getDeviceID())) {
                updateState(TaskStateHelper.SEARCH.NOT_TARGET);
                return;
            }
            DeviceHelper.handleMulticastData(info, mSetupInfo);
            // A MONOPOLY setup is changed to COMMON only when the static
            // DeviceSetupInfo.isLocalAPI flag is set.
            if (mSetupInfo.getType() == DeviceSetupType.MONOPOLY && DeviceSetupInfo.isLocalAPI) {
                mSetupInfo.setType(DeviceSetupType.COMMON);
            }
            updateState(TaskStateHelper.SEARCH.FOUND);
            requestComplete(mSetupInfo, true);
        } else {
            // NVR replies never complete a targeted search; they only update the state.
            updateState(TaskStateHelper.SEARCH.OTHER_RESULT);
        }
    }

    @Override
    protected void onTaskStop() {
        stopSend();
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        updateState(TaskStateHelper.SEARCH.NOT_FOUND);
        // With retry true, a listener returning false restarts the search at once. The sender
        // thread keeps running between rounds because requestRestart does not stop it.
        requestTimeout(mSetupInfo, true);
    }

    private void stopSend() {
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        if (mHelper != null) {
            // The helper is released and nulled, so the next onTaskStart creates and registers a
            // new one.
            mHelper.release();
            mHelper = null;
        }
    }

    @Override
    protected void requestComplete(Object data, boolean finish) {
        // Partial results keep the search running. Only a final result stops sending, and it does
        // so before the listener is told.
        if (finish) {
            stopSend();
        }
        super.requestComplete(data, finish);
    }

    @Override
    protected void requestError(Object data) {
        // Sending stops even when the base class then drops the error because the task is no
        // longer running.
        stopSend();
        super.requestError(data);
    }

    @Override
    public void release() {
        super.release();
        mHandler.removeCallbacksAndMessages(null);
        stopSend();
    }
}
