/*
 * Asks one device, whose ID is the first init argument, to report the Wi-Fi networks it can see,
 * using repeated multicast discovery messages. `onTaskInit` reads the arguments and creates the
 * multicast helper. `onTaskStart` makes sure Wi-Fi is on, turning it on only if allowed, then
 * registers this task as the reply listener. It then starts a thread that posts the same message
 * once per scan interval while the task runs. Each reply goes to `onMultiCastCallback`, which
 * parses it, base64-decodes and filters the SSIDs, and completes the task with the networks left.
 * Stop and release clear the shared helper; the sending thread tolerates that.
 */
package com.dalvafen.device.task.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.google.gson.JsonSyntaxException;
import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.pojo.APHotShotInfo;
import com.dalvafen.device.pojo.DeviceWifiResult;
import com.dalvafen.device.receiver.wifi.MulticastHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.commonutils.utils.protocol.DeviceProtocolUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskGetWifiFromDeviceViaMulticast extends BaseTask implements MulticastHelper.OnMultiCastCallbackListener {


    private static final String TAG = "MyTaskGetWifiFromDev";

    private static final int REQUEST_SEARCH_DEVICE = 1994;

    private String mDeviceId;

    private MulticastHelper mHelper;
    private WifiManager mWifiManager;
    private boolean mAutoOpenWifi;
    /**
     * Milliseconds between two sends; replaced only when a third init argument is given.
     */
    private int mScanInterval = 5000;


    public TaskGetWifiFromDeviceViaMulticast(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public void release() {
        super.release();
        if (mHelper != null) {
            mHelper.release();
            mHelper = null;
        }
    }

    @Override
    protected boolean onTaskInit(Object... objects) {
        // The helper survives between runs and is rebuilt only after stop or release has cleared
        // it.
        if (mHelper == null) {
            mHelper = new MulticastHelper(mContext.getApplicationContext());
        }
        // Cast and index errors are swallowed. With only the ID passed, the ID is stored, the
        // index error is caught, and `mAutoOpenWifi` keeps its earlier value.
        try {
            mDeviceId = (String) objects[0];
            mAutoOpenWifi = (boolean) objects[1];
            if (objects.length > 2) {
                mScanInterval = (int) objects[2];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Init fails only when no device ID was stored.
        return !( mDeviceId == null);
    }

    @Override
    protected void onTaskStart() {
        getWifiFromDevice();
    }

    @Override
    protected void onTaskStop() {
        if (mHelper != null){
            mHelper.release();
            mHelper = null;
        }
    }

    @Override
    protected void onTaskTimeout() {
        super.onTaskTimeout();
        requestTimeout(null, false);
    }


    private void getWifiFromDevice() {
        // With Wi-Fi off, the task fails with -22 if auto-open is not allowed, or with a null
        // payload if the enable request is refused. Otherwise discovery starts straight away.
        if (!mWifiManager.isWifiEnabled()) {
            if (!mAutoOpenWifi) {
                requestError(-22);
                return;
            }
            if (!mWifiManager.setWifiEnabled(true)) {
                requestError(null);
                return;
            }
        }
        sendDiscoverProtocol();
    }

    private void sendDiscoverProtocol() {
        // Registration happens only when the helper has none, so a run that reuses a helper keeps
        // its existing registration.
        if (!mHelper.isReceiverRegistered()) {
            mHelper.registerReceiveListener(this, false, true);
        }

        // The message is built once and the identical string is re-sent on every cycle.
        final String msg = DeviceProtocolUtil.getString(107, mDeviceId, REQUEST_SEARCH_DEVICE);
        JALog.i(TAG, "sendDiscoverProtocol: --> msg = " + msg);
        mThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // The running flag is checked once per cycle, so after the task ends the thread
                // exits within one interval. An interrupt during the sleep ends it at once.
                while (mIsRunning){
                    JALog.i(TAG, "sendDiscoverProtocol sending ");
                    // Reading the field into a local prevents a null dereference if `onTaskStop`
                    // clears `mHelper` between the check and the post.
                    MulticastHelper helper = mHelper;
                    if (helper != null) {
                        helper.postData(msg, 12306);
                    }
                    try {
                        Thread.sleep(mScanInterval);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        });
        mThread.start();
    }

    @Override
    public boolean onMultiCastCallback(String value) {
        // Replies that arrive after the task has ended return true without being parsed.
        if (!mIsRunning) {
            return true;
        }

        JALog.i(TAG, "OnMultiCastCallBack: value = " + value);
        DeviceWifiResult result = null;
        // The reply must be a JSON object with a "result" object. A missing key, bad JSON or a
        // Gson mismatch leaves `result` null, and the method returns false.
        try {
            JSONObject jsonValue = new JSONObject(value);
            JALog.i(TAG, "onMultiCastCallback: ready to parse 1");
            final String content = jsonValue.getJSONObject("result").toString();
            JALog.i(TAG, "onMultiCastCallback: ready to parse 2");
            result = JAGson.getInstance().fromJson(content, DeviceWifiResult.class);
            JALog.i(TAG, "onMultiCastCallback: ready to parse 3");
        } catch (JSONException | JsonSyntaxException e) {
            // malformed response, ignored
        }
        if (result != null && result.getAPs() != null && !result.getAPs().isEmpty()) {
            JALog.i(TAG, "onMultiCastCallback: ready to parse 4");
            synchronized (this) {
                // Parsing runs outside the lock, so the flag is read again before the list is
                // changed and the task completed.
                if (!mIsRunning) { // double check
                    return false;
                }
                // Entries are filtered in place. For example, with decoded SSIDs [A, B] where
                // `isEseeDevice(A)` is true, A is removed and B's SSID is replaced by its decoded
                // text, so the task completes with [B].
                Iterator<APHotShotInfo> iterator = result.getAPs().iterator();
                while (iterator.hasNext()) {
                    APHotShotInfo hotShotInfo = iterator.next();
                    String origin = hotShotInfo.getSsid();
                    String ssid = EncryptionUtil.decodeBase64(origin);
                    JALog.i(TAG, "onMultiCastCallback: ssid = " + ssid);
                    if (DeviceTool.isEseeDevice(ssid)) {
                        iterator.remove();
                    } else {
                        hotShotInfo.setSsid(ssid);
                    }
                }
                // If every entry was filtered out, the method returns false without completing.
                // The sender keeps repeating until another reply or the timeout.
                if (!result.getAPs().isEmpty()) {
                    requestComplete(result.getAPs(), true);
                    return true;
                }
            }
        }
        return false;
    }


}
