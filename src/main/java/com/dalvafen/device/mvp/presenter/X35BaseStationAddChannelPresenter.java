/*
 * Pairs one camera channel with a base station. startPairChannel picks the channel and connects
 * channel 0 first if needed; sendAddChannel then opens the device's add window. While the window
 * lasts, mQueryRunnable polls channel info every 5 s, and the first query after the window closes
 * decides the result. Results reach the view through configResult, and stopPairChannel or onDetach
 * aborts an active pairing. Device and network callbacks are re-posted to the main handler and
 * skipped once onDetach has nulled it.
 */
package com.dalvafen.device.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.device.mvp.contact.X35BaseStationAddChannelContact;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.mvpbase.BasePresenter;

import java.io.IOException;
import java.util.List;

/**
 * 给基站配对一个摄像机通道：向基站发出“添加通道”操作，设备进入配对窗口（"adding"，剩余秒数）后
 * 每 5 秒查询一次通道是否已启用，窗口结束时再查一次定结果。
 * <p>
 * 参数："uid_key" 基站 ID，"channel" 要配对的通道（可无，无时取第一个未启用的通道）。
 */
public class X35BaseStationAddChannelPresenter extends BasePresenter<X35BaseStationAddChannelContact.IView> implements X35BaseStationAddChannelContact.Presenter {

    /**
     * Example: with a 60 s window, polls run roughly every 5 s, and the first run at or after the
     * window end is the final query.
     */
    private static final long QUERY_LOOP_DELAY = 5000L;

    private DeviceWrapper mWrapper;
    /**
     * From the "channel" extra; -1 means no preferred channel.
     */
    private int mRequestChannel = -1;
    /**
     * Channel actually being paired, or -1 if none is free; also the index used for the serial ID
     * and for renaming.
     */
    private int mPairIndex = -1;
    /**
     * Set only when a query finds the channel enabled; later passed to configEnd.
     */
    private boolean mMatchResult;
    /**
     * True from sendAddChannel until a result or abort; it blocks a second request and turns late
     * query replies into no-ops.
     */
    private boolean mPairing;
    /**
     * Wall-clock end of the add window, computed from the seconds left that the device reports.
     */
    private long mPairEndTime;
    /**
     * Nulled in onDetach; async callbacks check it so no work happens after detach.
     */
    private Handler mHandler;
    /**
     * Registered only while waiting for channel 0 to connect; removed on its first terminal status
     * or on detach.
     */
    private DeviceEventCallback mConnectCallback;

    private final Runnable mQueryRunnable = new Runnable() {
        @Override
        public void run() {
            // Keeps looping while inside the window; the first run at or after mPairEndTime
            // becomes the final query.
            queryChannelInfo(System.currentTimeMillis() < mPairEndTime);
        }
    };

    @Override
    protected void init() {
        // Main-looper handler, so view calls and state changes all happen on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetach() {
        // Aborts an active pairing so queued polls stop and the device receives the abort request.
        if (mPairing) {
            abortPair();
        }
        // Removes the connect listener if channel 0 never reported a terminal status.
        if (mWrapper != null && mConnectCallback != null) {
            mWrapper.getDevice().unregisterEventCallback(mConnectCallback);
            mConnectCallback = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDetach();
    }

    @Override
    public void setArgument(Intent intent) {
        // A missing intent or uid leaves mWrapper null; startPairChannel then reports failure and
        // the getters return defaults.
        String uid = intent != null ? intent.getStringExtra("uid_key") : null;
        mWrapper = uid != null ? DeviceListManager.getDefault().findDevice(uid) : null;
        mRequestChannel = intent != null ? intent.getIntExtra("channel", -1) : -1;
    }

    private Options getOptions() {
        return mWrapper != null ? mWrapper.getDevice().getOptions() : null;
    }

    private boolean isChannelEnabled(int channel) {
        Options options = getOptions();
        // An unknown (null) state counts as not enabled, so that channel can be chosen for
        // pairing.
        Boolean enabled = options != null ? options.isChannelEnabled(channel) : null;
        return enabled != null && enabled;
    }

    /**
     * 要配对的通道：指定的通道（未启用时），否则第一个未启用的通道；都已启用时为 -1
     */
    private int findPairIndex() {
        if (mWrapper == null) {
            return -1;
        }
        // Example: 4 channels with 0 and 1 enabled; a request for 3 returns 3, while a request for
        // 1 or no request returns 2.
        if (mRequestChannel >= 0 && mRequestChannel < mWrapper.getChannelCount() && !isChannelEnabled(mRequestChannel)) {
            return mRequestChannel;
        }
        for (int i = 0; i < mWrapper.getChannelCount(); i++) {
            if (!isChannelEnabled(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void startPairChannel() {
        mPairIndex = findPairIndex();
        // No free channel: failure is posted at once without contacting the device.
        if (mPairIndex < 0) {
            postResult(false);
            return;
        }
        MonitorDevice device = mWrapper.getDevice();
        // The pairing request needs channel 0 connected; it is resent once the connection is up,
        // and a failed connection (2, 3, or 10 for a wrong password) posts the failure.
        if (!mWrapper.isPreConnect() && !device.isConnected(0)) {
            if (mConnectCallback == null) {
                // Created once; calling startPairChannel again while waiting reuses it and only
                // calls connect(0) again.
                mConnectCallback = new DeviceEventCallback() {
                    @Override
                    public void onConnectChanged(MonitorDevice device, int status, int channel) {
                        // Other statuses and other channels are ignored, so the listener keeps
                        // waiting for a terminal status on channel 0.
                        if ((6 == status || 2 == status || 3 == status || 10 == status) && channel == 0 && mHandler != null) {
                            mHandler.post(() -> {
                                // Re-checked on the main thread because detach or an earlier
                                // status may already have removed the listener.
                                if (mConnectCallback != null && mWrapper != null) {
                                    mWrapper.getDevice().unregisterEventCallback(mConnectCallback);
                                    mConnectCallback = null;
                                    if (6 == status) {
                                        sendAddChannel();
                                    } else {
                                        postResult(false);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public int onRegisterParamGet() {
                        return 1;
                    }
                };
                device.registerEventCallback(mConnectCallback);
            }
            device.connect(0);
            return;
        }
        sendAddChannel();
    }

    private void sendAddChannel() {
        // Does nothing when a pairing is already active or no channel was chosen.
        if (mWrapper == null || mPairIndex < 0 || mPairing) {
            return;
        }
        mPairing = true;
        getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .setVersion("1.2.0")
                .addChannelOperation(mPairIndex)
                .addListener((device, action, resultCode, reqId) -> {
                    final Handler handler = mHandler;
                    if (handler == null) {
                        return;
                    }
                    handler.post(() -> {
                        if (mHandler == null) {
                            return;
                        }
                        Integer leftTime = 0;
                        boolean adding = false;
                        // Only action 0 with status "adding" and a positive seconds count starts
                        // polling; anything else ends pairing with failure.
                        if (0 == action) {
                            adding = "adding".equals(device.getOptions().getAddChannelStatus());
                            if (adding) {
                                leftTime = device.getOptions().getAddChannelLeftTimeout();
                            }
                        }
                        if (adding && leftTime != null && leftTime > 0) {
                            // Example: 60 seconds left puts the end 60 000 ms from now, and the
                            // first poll runs 5 s later.
                            mPairEndTime = System.currentTimeMillis() + leftTime * 1000L;
                            mHandler.postDelayed(mQueryRunnable, QUERY_LOOP_DELAY);
                        } else {
                            mPairing = false;
                            postResult(false);
                        }
                    });
                }).commit();
    }

    private void queryChannelInfo(final boolean isLoop) {
        if (mWrapper == null) {
            return;
        }
        getOptions().newGetSession()
                .usePassword()
                .closeAfterFinish()
                .setVersion("1.2.0")
                .appendChannelManager()
                .appendChannelInfo()
                .addListener((device, action, resultCode, reqId) -> {
                    final Handler handler = mHandler;
                    if (handler == null) {
                        return;
                    }
                    handler.post(() -> {
                        // A reply that arrives after success, failure or abort is ignored.
                        if (!mPairing) {
                            return;
                        }
                        // Reads the channel state from the device options after this query.
                        if (isChannelEnabled(mPairIndex)) {
                            mPairing = false;
                            mMatchResult = true;
                            postResult(true);
                        } else if (isLoop) {
                            mHandler.postDelayed(mQueryRunnable, QUERY_LOOP_DELAY);
                        } else {
                            mPairing = false;
                            postResult(false);
                        }
                    });
                }).commit();
    }

    private void postResult(boolean success) {
        // A detached view gets no result, but mPairing and mMatchResult are already updated.
        if (getView() != null) {
            getView().configResult(success, null);
        }
    }

    private void abortPair() {
        // Cleared first so any query reply still in flight is ignored.
        mPairing = false;
        if (mHandler != null) {
            mHandler.removeCallbacks(mQueryRunnable);
        }
        Options options = getOptions();
        if (options != null) {
            // No listener is attached, so the outcome of the abort is never checked.
            options.newGetSession()
                    .usePassword()
                    .closeAfterFinish()
                    .setVersion("1.2.0")
                    .abortAddChannelOperation()
                    .commit();
        }
    }

    @Override
    public void stopPairChannel() {
        if (mPairing) {
            abortPair();
        }
        if (getView() != null) {
            // configEnd receives whether this screen paired a channel; without a success it gets
            // false.
            getView().configEnd(mMatchResult);
        }
    }

    /**
     * True while any channel is still not enabled, so the view can offer another pairing.
     */
    @Override
    public boolean canKeepOnPair() {
        if (mWrapper == null) {
            return false;
        }
        for (int i = 0; i < mWrapper.getChannelCount(); i++) {
            if (!isChannelEnabled(i)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean getMatchResult() {
        return mMatchResult;
    }

    @Override
    public String getMatchChannelId() {
        Options options = getOptions();
        // Null before a channel is chosen or when the device is unknown.
        return options != null && mPairIndex >= 0 ? options.getChannelSerialNum(mPairIndex) : null;
    }

    @Override
    public int getPairChannelIndex() {
        return mPairIndex;
    }

    @Override
    public void modifyChannelName(String name, final X35BaseStationAddChannelContact.OnModifyResultListener listener) {
        CameraInfo target = null;
        // Looks for the camera record in the device info whose channel equals mPairIndex.
        List<CameraInfo> cameras = mWrapper != null && mWrapper.getInfo() != null ? mWrapper.getInfo().getCameralist() : null;
        if (cameras != null) {
            for (CameraInfo camera : cameras) {
                if (camera.getChannel() == mPairIndex) {
                    target = camera;
                    break;
                }
            }
        }
        // Without a camera record for the channel (list not refreshed yet) the default name stays.
        if (target == null || name == null || name.equals(target.getName())) {
            // The list is still refreshed and success is reported so the flow continues; listener
            // must be non-null because it is called without a check.
            DeviceListManager.getDefault().refresh(null);
            listener.onResult(true);
            return;
        }
        OpenAPIManager.getInstance().getDeviceController().modifyCamera(UserCache.getInstance().getAccessToken(),
                (int) target.getCamera_id(), name, "", BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer resultCode, BaseInfo data, IOException e) {
                        final Handler handler = mHandler;
                        if (handler == null) {
                            return;
                        }
                        handler.post(() -> {
                            if (mHandler == null) {
                                return;
                            }
                            // Only result code 1 counts as success; null or any other code reports
                            // false and skips the refresh.
                            boolean ok = resultCode != null && resultCode == 1;
                            if (ok) {
                                DeviceListManager.getDefault().refresh(null);
                            }
                            listener.onResult(ok);
                        });
                    }
                });
    }

    @Override
    public Intent getHelpPageIntent() {
        // An unknown device gives an empty ID in both the message and the extras.
        String uid = mWrapper != null ? mWrapper.getUID() : "";
        Bundle extraBundle = new Bundle();
        // Prefilled support message: a device ID line followed by a pairing-failure line.
        extraBundle.putString("extra_msg", "设备ID " + uid + "\n配对摄像机失败");
        extraBundle.putBoolean("is_send_message", true);
        Intent intent = new Intent();
        // The target activity is named by a string, so renaming that class breaks this intent only
        // at runtime.
        intent.setClassName(getContext(), "com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity");
        intent.putExtra("go_uri", "HelpCenter_Chat");
        intent.putExtra("esee_id", uid);
        intent.putExtra("is_on_line_service", true);
        intent.putExtra("extra_bundle", extraBundle);
        return intent;
    }
}
