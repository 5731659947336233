/*
 * Holds device setup until the phone reaches a usable internet network, and meanwhile asks the
 * user to open Wi‑Fi settings. On phones below Android Q the task is skipped. Otherwise the active
 * network is checked, and the task completes at once if it qualifies. If not, a default-network
 * callback is registered that completes the task when a network qualifies, NO_NETWORK is reported,
 * and a non-cancelable dialog offers a jump to system Wi‑Fi settings. handleComplete dismisses the
 * dialog through mHandler. release unregisters the callback and clears any pending posts.
 */
package com.dalvafen.device.task.common;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.dalvafen.bussiness.utils.DeviceTool;
import com.dalvafen.device.R;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.task.base.BaseTask;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.log.JALog;
import com.bravora.modulesrc.SrcStringManager;

/**
 * Describe :弹出对话框让用户去连接Wi-Fi
 */
public class TaskShowConnectWifi extends BaseTask {

    private static final String TAG = "MyTaskShowConnectWifi";
    private CommonTipDialog mConnectWiFiDialog;
    /**
     * Main-looper handler created in onTaskInit. Dialog dismissal is posted through it, because
     * handleComplete can run from a network callback.
     */
    private Handler mHandler;
    /**
     * Created and registered only while null. release unregisters it but keeps the reference, so a
     * later start would not register it again.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    public TaskShowConnectWifi(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... vars) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return true;
    }

    @Override
    protected void onTaskStart() {
        // Below Android 10 (Q), the task is marked SKIP and completes successfully without looking
        // at the network.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            JALog.i(TAG,"onTaskStart()  --> 低于Android Q的手机，跳过！");
            updateState(TaskStateHelper.COMMON.SKIP);
            requestComplete(null,true);
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network activeNetwork = cm.getActiveNetwork();

            if (activeNetwork != null) {
                NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(activeNetwork);
                // Already on a qualifying network, so the task completes without registering a
                // callback or showing the dialog.
                if (networkCapabilities != null && connectAvailableNetwork(networkCapabilities)) {
                    handleComplete();
                    return;
                }
            }

            // onAvailable looks up capabilities for the new network, while onCapabilitiesChanged
            // uses the ones supplied. Both ignore events once isRunning() is false, so a finished
            // task is not completed twice.
            if (mNetworkCallback == null) {
                mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        if (isRunning()) {
                            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

                            if (cm != null) {

                                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                                if (capabilities != null && connectAvailableNetwork(capabilities)) {
                                    handleComplete();
                                }
                            }
                        }
                    }

                    @Override
                    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                        super.onCapabilitiesChanged(network, networkCapabilities);
                        if (isRunning()) {
                            if (connectAvailableNetwork(networkCapabilities)) {
                                handleComplete();
                            }
                        }
                    }
                };
                // Tracks the system default network. These callbacks are not delivered on the main
                // thread, which is why handleComplete posts the dialog dismissal.
                cm.registerDefaultNetworkCallback(mNetworkCallback);
            }

            updateState(TaskStateHelper.COMMON.NO_NETWORK);

            showConnectWiFiDialog();

        }

    }

    @Override
    protected void onTaskStop() {
        // Dropping the reference makes the next showConnectWiFiDialog build a fresh dialog.
        if (mConnectWiFiDialog != null) {
            if (mConnectWiFiDialog.isShowing()) {
                mConnectWiFiDialog.dismiss();
            }
            mConnectWiFiDialog = null;
        }
    }

    @Override
    public void release() {
        super.release();
        if (mNetworkCallback != null) {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                cm.unregisterNetworkCallback(mNetworkCallback);
            }
        }
        if (mHandler != null) {
            // Discards any dismissal runnable still pending from handleComplete.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    private void showConnectWiFiDialog() {
        if (mConnectWiFiDialog == null) {
            mConnectWiFiDialog = new CommonTipDialog(mContext);

            // The dialog is shown first and its title, content and button views are configured
            // afterwards. For a newly built dialog, the isShowing check below therefore does
            // nothing.
            mConnectWiFiDialog.show();
            mConnectWiFiDialog.hideCancelBtn();

            mConnectWiFiDialog.setTitleTopMargin(14.0F);
            mConnectWiFiDialog.setClickDismiss(false);
            mConnectWiFiDialog.mTitleTv.setVisibility(View.VISIBLE);
            mConnectWiFiDialog.mTitleTv.setText(SrcStringManager.SRC_cloud_tips_cozy);
            mConnectWiFiDialog.mTitleTv.setTextColor(mContext.getResources().getColor(R.color.src_text_c2));

            mConnectWiFiDialog.setContentMargins(17.0F, 21.0F, 17.0F, 23.0F);
            mConnectWiFiDialog.mContentTv.setText(SrcStringManager.SRC_adddevice_need_network);

            mConnectWiFiDialog.mConfirmBtn.setTextColor(mContext.getResources().getColor(R.color.src_c1));
            mConnectWiFiDialog.mConfirmBtn.setText(SrcStringManager.SRC_adddevice_go_to_set);

            mConnectWiFiDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    // Confirm only opens system Wi‑Fi settings. The task still completes only when
                    // the network callback sees a qualifying network.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    mContext.startActivity(intent);
                }

                @Override
                public void cancel(View view) {


                }

                @Override
                public void dismiss(boolean clicked) {

                }


            });
            // With cancelable and outside-touch cancel both off, back presses and taps outside do
            // not close the dialog; handleComplete or onTaskStop must dismiss it.
            mConnectWiFiDialog.setCanceledOnTouchOutside(false);
            mConnectWiFiDialog.setCancelable(false);
        }
        // Re-shows a dialog that was built earlier but is currently hidden.
        if (!mConnectWiFiDialog.isShowing()) {
            mConnectWiFiDialog.show();
        }
    }

    private void handleComplete() {
        // The state is reported and completion requested before the dialog is closed; the
        // dismissal is posted to the main thread.
        updateState(TaskStateHelper.WIFI.CONNECTED);
        requestComplete(null, true);
        if (mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mConnectWiFiDialog != null && mConnectWiFiDialog.isShowing()) {
                        mConnectWiFiDialog.dismiss();
                    }
                }
            });
        }
    }

    private boolean connectAvailableNetwork(NetworkCapabilities networkCapabilities) {
        // A network qualifies only if it has INTERNET plus either Wi‑Fi transport not on the
        // device hotspot, or validation on any other transport. Wi‑Fi needs no VALIDATED flag, but
        // cellular with INTERNET and without VALIDATED returns false.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                // 连接在设备热点上时不算可用网络
                if (!DeviceTool.isConnectOnIPC(mContext)) {
                    JALog.i(TAG,"connectAvailableNetwork()  --> 当前网络可用，跳过！");
                    return true;
                }else{
                    JALog.i(TAG,"connectAvailableNetwork()  --> 可能连接在设备热点上！");
                }
            } else if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                return true;
            } else {
                JALog.i(TAG,"connectAvailableNetwork()  --> 非WiFi网络下，无互联网访问");
            }
        }
        return false;
    }
}
