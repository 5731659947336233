/*
 * Drives the floating controls over a live video view for one device or group. setArguments
 * resolves the wrapper by uid and subscribes to connection events. init starts a once-per-second
 * main-thread loop that reads the attached players for stream speed, trial-time updates and
 * stalled-stream detection, and onDetach undoes every registration. Connection events and that
 * loop share mStartPlayTime and the frame counters to decide when a stalled stream is reported,
 * while screen brightness follows a light sensor and the system brightness setting. For groups,
 * getRealWrapper maps the selected channel back to the member device, so settings and cloud pages
 * open for that device.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.device.DemosInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.ListConstants;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulemain.activity.setting.SingleSettingActivityV2;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.utils.WindowBrightnessUtil;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulemain.x350.view.X35DevSettingGwChannelSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;

/**
 * X35FloatWidgetPresenter 悬浮控件表现层
 */
public class X35FloatWidgetPresenter extends BasePresenter<FloatWidgetContact.IView>
        implements FloatWidgetContact.Presenter {

    private static final String TAG = "X35FloatWidgetPresenter";
    /**
     * 流探测，10分钟
     */
    private final static int TIME_SERVER_DISCONNECT_STEAM = 10 * 60 * 1000;
    /**
     * Time at which status 15 was first seen, or 0 when unset. It is written from device events
     * and read by the FPS loop, hence volatile; a status below 15 or a reported stall resets it to
     * 0.
     */
    private volatile long mStartPlayTime;
    /**
     * Device or group resolved in setArguments; when it stays null, init does nothing.
     */
    private DeviceWrapper mWrapper;
    /**
     * Device of mWrapper that carries mDeviceEventCallback; for a group, its cameras lead back to
     * member devices through getRealWrapper.
     */
    private MonitorDevice mDevice;
    /**
     * Selected channel index within mWrapper, set from the arguments and by selectChannel.
     */
    private int mChannel;
    /**
     * Device and callback of the single pending connect wait from checkConnect; both are set
     * together and cleared together by releaseWaitCallback.
     */
    private MonitorDevice mWaitDevice;
    private DeviceEventCallback mWaitCallback;

    /**
     * 设备连接状态回调
     */
    private final DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {

        @Override
        public void onConnectChanged(MonitorDevice device, int status, int channel) {
            // Any status below 15 clears the start time, and 15 sets it only if unset, so repeated
            // 15 events keep the earliest time and do not restart the ten-minute window. Statuses
            // above 15 leave it unchanged.
            if (status < 15) {
                mStartPlayTime = 0;
            } else if (status == 15) {
                if (mStartPlayTime == 0) {
                    mStartPlayTime = System.currentTimeMillis();
                }
                // The tips update is posted through runOnUiThread so the view is touched only on
                // the main thread.
                ThreadUtils.runOnUiThread(() -> {
                    FloatWidgetContact.IView view = getView();
                    if (view != null) {
                        view.showTransferCloudTips();
                    }
                });
            }
        }

        @Override
        public int onRegisterParamGet() {
            // Registration parameter for this listener; the waiting callback in checkConnect
            // returns 1 instead.
            return 3;
        }
    };

    @Override
    public void setArguments(Bundle data) {
        // Looks the uid up among devices first, then among groups; if neither has it, mWrapper
        // stays null and no callback is registered.
        String uid = data.getString("uid_key");
        mChannel = data.getInt("channel");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (null == mWrapper) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        if (null == mWrapper) {
            return;
        }
        mDevice = mWrapper.getDevice();
        // Registered here and unregistered in onDetach.
        mDevice.registerEventCallback(mDeviceEventCallback);
    }


    @Override
    protected void init() {
        if (null == mWrapper) {
            return;
        }
        // Starts the FPS loop, whose first run comes one second after init.
        mHandler.postDelayed(mFPSRunnable, 1000);
        // 单通道分组不显示分页按钮
        if (!mWrapper.isGroup() || mWrapper.getChannelCount() != 1) {
            // The page control is shown unless the wrapper is a group with exactly one channel.
            getView().showPage(mChannel, mWrapper.getChannelCount());
        }
        initLteData();
        setImageHigh();
        // The mobile-data tip appears at most once while the static flag stays true: the flag is
        // cleared right after showing, and the tip is hidden after 6000 ms if a view is still
        // attached.
        if (NetworkUtil.isMobile(getContext())) {
            if (DisplayConstants.TAG_PREVIEW_FLOW_TIPS_SHOW) {
                getView().showMobileDataTips(true);
                mHandler.postDelayed(() -> {
                    if (getView() == null) {
                        return;
                    }
                    getView().showMobileDataTips(false);
                }, 6 * 1000);
                DisplayConstants.TAG_PREVIEW_FLOW_TIPS_SHOW = false;
            }
        }
    }

    @Override
    public void onDetach() {
        // Callbacks and handler tasks are removed before mDevice is nulled, because the FPS
        // runnable dereferences mDevice and the view on every run.
        if (mDevice != null) {
            mDevice.unregisterEventCallback(mDeviceEventCallback);
        }
        releaseWaitCallback();
        mHandler.removeCallbacks(mFPSRunnable);
        // Passing null removes every pending task, including the delayed tip hide and the
        // brightness post from the sensor listener.
        mHandler.removeCallbacksAndMessages(null);
        if (null != mBrightnessObserver) {
            getContext().getContentResolver().unregisterContentObserver(mBrightnessObserver);
            mBrightnessObserver = null;
        }
        unregisterSensor();
        mWrapper = null;
        mDevice = null;
        super.onDetach();
    }

    @Override
    public void selectChannel(int channel) {
        this.mChannel = channel;
    }

    @Override
    public int getSelectChannel() {
        return mChannel;
    }

    @Override
    public boolean enhanceMigrationTips() {
        return true;
    }

    /**
     * 检查关联的播放器是否有通道正在录像，有则提示
     * @return true 没有录像， false 有录像
     */
    @Override
    public boolean checkRecording() {
        // With no wrapper there is nothing to check, so recording counts as absent.
        if (mWrapper == null) {
            return true;
        }
        // Every player attached under this view's surface hashCode is checked, and the first one
        // with a recording makes the result false.
        for (Player player : mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode())) {
            if (!checkRecordings(player)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查单个播放器的录像状态 <br/>
     * @param player 关联的播放器
     * @return true 返回通过验证， false为不通过
     */
    private boolean checkRecordings(Player player) {
        // For a demo the channel count comes from its demo info, and a count of zero or less is
        // treated as one.
        int channelCount = mWrapper.getChannelCount();
        if (mWrapper.isDemo()) {
            DemosInfo demosInfo = mWrapper.getDemoInfo(mChannel);
            if (null != demosInfo) {
                channelCount = demosInfo.getChannelCount() > 0 ? demosInfo.getChannelCount() : 1;
            }
        }
        // 多通道设备
        if (channelCount != 1 && !mWrapper.isMultiOnSingle()) {
            // 播放器不为空
            if (player != null) {
                // Builds a 1-based list of recording channels: recording on channels 0 and 2 gives
                // "1,3", which the toast places between the channel label and the close-recording
                // text.
                String mChannelPositionStr = "";
                for (int i = 0; i < channelCount; i++) {
                    if (player.isRecording(i)) {
                        if (mChannelPositionStr.length() != 0) {
                            mChannelPositionStr += ",";
                        }
                        mChannelPositionStr += (i + 1);
                    }
                }
                if (mChannelPositionStr.length() > 0) {
                    getView().showToast(getContext().getResources().getString(SrcStringManager.SRC_channel)+ mChannelPositionStr
                            + getContext().getString(SrcStringManager.SRC_preview_close_recording_operate));
                    return false;
                }
            }
        } else {
            // 大小窗判断
            RenderPipe currentRender = player.getCurrentRender();
            // On single-channel or multi-on-single wrappers, a current render with display mode
            // above 0 decides by its own recording flag; otherwise the player's recording state on
            // mChannel decides.
            if (currentRender != null && currentRender.getDisplayMode() > 0) {
                if (currentRender != null && currentRender.isRecording()) {
                    getView().showToast(getContext().getString(SrcStringManager.SRC_preview_close_recording_operate));
                    return false;
                }
            } else {
                if (player.isRecording(mChannel)) {
                    getView().showToast(getContext().getString(SrcStringManager.SRC_preview_close_recording_operate));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 是否应该显示分页
     */
    @Override
    public boolean shouldShowPage() {
        // True for groups, NVRs, gateways when ODM_GW_USE_AS_NVR is set, and touch NVRs unless
        // ODM_NVR_USE_AS_GW is set.
        return mWrapper.isGroup()
                || mWrapper.isNVR()
                || (mWrapper.isGateway() && ListConstants.ODM_GW_USE_AS_NVR)
                || (mWrapper.isTouchNVR() && !ListConstants.ODM_NVR_USE_AS_GW);
    }

    private void initLteData() {
        LTEAPI lteapi = mWrapper.getLTE();
        // Remaining flow is shown only for supported, limited plans whose total is not -1 and
        // whose remaining value exceeds 100.
        if (lteapi.isSupport() && !lteapi.isUnlimited() && lteapi.getAllFlow() != -1 && lteapi.getLeftFlow() > 100) {
            getView().showLTEDataTraffic(lteapi.getLeftFlow());
        }
    }

    @Override
    public boolean checkAndManagementLte(boolean jump) {
        LTEAPI lteapi = mWrapper.getLTE();
        // Any total flow above 0 returns true, whether or not navigation happens. With jump set,
        // X35 style opens the card manager activity directly and other styles use the router path;
        // both pass the uid and from value 4.
        if (lteapi.getAllFlow() > 0) {
            if (jump) {
                Context context = getContext();
                if (context != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid_key", mWrapper.getUID());
                    bundle.putInt("from", 4);
                    if (ListConstants.X35_STYLE_ENABLED) {
                        context.startActivity(new Intent(context, X35DevSetting4gCardManagerActivity.class).putExtras(bundle));

                    } else {
                        RouterUtil.build("/ModuleMain/LTEManagerActivity").with(bundle).navigation();
                    }
                }
            }
            return true;
        }
        return false;

    }


    @Override
    public boolean isSupportPtzCruise() {
        return false;
    }

    @Override
    public boolean isPlaying() {
        try {
            // Returns true at the first attached player that is running and not reconnecting. A
            // PROP_PLAYBACK_STATE of false skips that player, a missing property counts as
            // playing, and any exception, such as a detached view, yields false.
            for (Player player : mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode())) {
                if (player != null && !player.isStopped()) {
                    Object state = player.getProperty().get("PROP_PLAYBACK_STATE");
                    // 表示重连中
                    if (state != null && !(boolean) state) {
                        continue;
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public String getDeviceUid() {
        return mWrapper.getUID();
    }

    @Override
    public boolean hasSettingPermission() {
        // Shared devices defer to share permission 8. Otherwise NVRs are denied, multi-channel
        // devices are allowed only as a touch NVR or gateway, and single-channel devices are
        // allowed.
        if (mWrapper.isFromShare()) {
            return mWrapper.getShare().isAllow(8);
        }
        // NVR不显示系统设置
        if (mWrapper.isNVR()) {
            return false;
        }
        return mWrapper.getChannelCount() > 1 ? mWrapper.isTouchNVR() || mWrapper.isGateway() : true;
    }

    @Override
    public boolean isShareDevice() {
        return getRealWrapper(mChannel).isFromShare();
    }

    @Override
    public boolean isGroupDevice() {
        return mWrapper.isGroup();
    }

    @Override
    public DeviceWrapper getDeviceWrapper() {
        return getRealWrapper(mChannel);
    }

    @Override
    public void goSetting() {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // internalChannel is the index, within the member device, of the camera at mChannel; for a
        // non-group wrapper both devices are the same.
        int internalChannel = realWrapper.getDevice().indexOf(mWrapper.getDevice().getCamera(mChannel));
        Class activity = null ;
        Bundle param = new Bundle();
        param.putString("uid_key", realWrapper.getUID());
        // Panorama devices open the V2 single setting page, other multi-channel devices open the
        // channel settings page with internalChannel, and single-channel devices open the single
        // setting page.
        if (realWrapper.isPanoramaDev()) {
            activity = SingleSettingActivityV2.class;
        } else {
            //CAM单通道设备直接跳转
            if (realWrapper.getChannelCount() != 1) {
                activity = X35DevSettingGwChannelSettingActivity.class;
                param.putInt("channel", internalChannel);
            } else {
                activity = X35DevSettingSingleActivity.class;
            }
        }
        getContext().startActivity(new Intent(getContext(),activity).putExtras(param));
    }

    @Override
    public void signalNumber() {
        // Only channel 0's signal is used, and nothing is shown when it is null.
        Integer signalNumber = mDevice.getOptions().getChannelSignal(0);
        if (signalNumber != null) {
            boolean showSignalAuto = false;
            // With LTE support, the signal is shown automatically only when multi-network is
            // supported and the current network is "Wifi"; without LTE it is shown. In both cases
            // it is shown only for single-channel wrappers.
            if (mWrapper.getLTE().isSupport()) {
                if (mDevice.getOptions().supportMultiNet() != null
                        && "Wifi".equals(mDevice.getOptions().getCurNetworkV2())) {
                    showSignalAuto = true;
                } else {
                    showSignalAuto = false;
                }
            } else {
                showSignalAuto = true;
            }
            showSignalAuto = showSignalAuto && mWrapper.getChannelCount() == 1;
            // The value is offset by 100, so a reading of 80 is passed as -20.
            getView().showSignalNUmber(showSignalAuto, signalNumber - 100);
        }
    }

    /**
     * Watches the system screen brightness setting; new Handler() binds to the Looper of the
     * creating thread, where onChange is delivered.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (!isViewAttached()) {
                return;
            }
            // The context is cast to Activity, so the view's context must be an Activity.
            Context context = getContext();
            if (context == null) {
                return;
            }
            // 改变，需要手动设置，来达到同步更新
            WindowBrightnessUtil.setWindowBrightness((Activity) context, -1);
        }
    };
    /**
     * Latest light sensor reading; -1 means there is no reading yet, which keeps
     * shouldChangeBrightness false.
     */
    private float currentLightLUX = -1;
    private SensorManager sensorManager;
    private Sensor sensor;

    /**
     * Registers the brightness observer, including descendant URIs, and the light sensor; onDetach
     * undoes both. Nothing is registered when no view is attached.
     */
    public void setImageHigh() {
        if(!isViewAttached()) {
            return;
        }
        getContext().getContentResolver()
                .registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                        true, mBrightnessObserver);
        registerSensor();
    }

    private void registerSensor() {
        //初始化传感器
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on devices without a light sensor.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        sensorManager.registerListener(mSensorEventListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void unregisterSensor() {
        // Resets the reading so a later registration does not start from a stale lux value.
        currentLightLUX = -1;
        if (sensorManager != null) {
            sensorManager.unregisterListener(mSensorEventListener);
            sensorManager = null;
            sensor = null;
        }
    }

    private void setLightByNow(Activity activity) {
        if (activity == null) {
            return;
        }
        if (!shouldChangeBrightness()) {
            return;
        }
        // Example with min 0 and max 255: brightness 100 gives 100/255*1.5*255 = 150, while 200
        // gives 300, which is capped at 255. Values below min fall back to -1, and values at or
        // above max use 255.
        int brightnessNow = WindowBrightnessUtil.getSystemBrightness();
        // The maximum is capped at 255 before the comparisons.
        int maxBrightness = Math.min(WindowBrightnessUtil.getMaxSystemBrightness(activity), 255);
        int minBrightness = WindowBrightnessUtil.getMinSystemBrightness(activity);

        if (brightnessNow < minBrightness) {
            WindowBrightnessUtil.setWindowBrightness(activity, -1);
        } else if (brightnessNow >= maxBrightness) {
            WindowBrightnessUtil.setWindowBrightness(activity, 255);
        } else {
            // 转换系数
            float fCurrentBrightnessRatio = 1.5f;
            // The ratio divides the raw brightness by the range width, not by its offset from the
            // minimum.
            float rate = brightnessNow * 1.0f / (maxBrightness - minBrightness);
            float fNewBrightnessBeforeFix = rate * fCurrentBrightnessRatio * 255.0f;

            int fixedNewBrightness = 255;
            // Only values strictly below 255 are truncated to int; 255 and above keep 255.
            if (Float.compare(fNewBrightnessBeforeFix, 255.0f) == -1) {
                fixedNewBrightness = (int) fNewBrightnessBeforeFix;
            }
            WindowBrightnessUtil.setWindowBrightness(activity, fixedNewBrightness);
        }
    }

    private boolean shouldChangeBrightness() {
        // The user setting from the "setting" preferences must be on, and the last lux reading
        // must be at least 2.0, so the initial -1 blocks any change.
        boolean isEnableSensorBrightness = new SettingSharePreferencesManager(getContext(),
                "setting").isImageHight();
        if (isEnableSensorBrightness == false) {
            return false;
        }
        int result = Float.compare(currentLightLUX, 2.0f);
        return result > -1 ? true : false;
    }

    /**
     * onSensorChanged only stores the lux value; brightness is applied from onAccuracyChanged
     * after a 500 ms delay, using the latest stored reading.
     */
    private final SensorEventListener mSensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            currentLightLUX = event.values[0];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            FloatWidgetContact.IView view = getView();
            if (view == null) {
                return;
            }
            Context context = getContext();
            if (context == null) {
                return;
            }
            // 延迟一段时间再处理，避免调节系统屏幕亮度时连续变化导致控制不平滑
            mHandler.postDelayed(() -> {
                FloatWidgetContact.IView postView = getView();
                Context postContext = getContext();
                // View and context are checked again because the presenter may detach during the
                // delay.
                if (postView == null || postContext == null) {
                    return;
                }
                setLightByNow((Activity) getContext());
                getView().changeControlCurtain(false);
            }, 500);
        }
    };

    private DeviceWrapper getRealWrapper(int channel) {
        // For groups, the camera at the channel leads to its parent device, whose extra object is
        // the member's DeviceWrapper; otherwise mWrapper itself is returned.
        if (null != mWrapper && mWrapper.isGroup()) {
            return (DeviceWrapper) mDevice.getCamera(channel).getParentDevice().getExtra();
        }
        return mWrapper;
    }

    /**
     * 获取IOT试看一次播放的时间
     */
    @Override
    public int getIOTOnTrialPlayOnce() {
        LTEAPI lteapi = mWrapper.getLTE();
        // Returns -1 when LTE is not supported.
        if (lteapi.isSupport()) {
            return lteapi.getIOTOnTrialPlayOnce();
        }
        return -1;
    }

    @Override
    public boolean cruiseStateEnable() {
        return false;
    }

    /**
     * 跳转云存储
     */
    private void gotoCloudStore(String goStoreReferTag) {
        // Opens the cloud store for the member device and its internal channel with from value 10;
        // an empty refer tag falls back to the cloud playback refer tag.
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        MonitorCamera camera = mDevice.getCamera(mChannel);
        int internalChannel = realWrapper.getDevice().indexOf(camera);
        Bundle param = new Bundle();
        param.putString("uid_key", realWrapper.getUID());
        param.putInt("channel", internalChannel);
        param.putInt("from", 10);
        if (TextUtils.isEmpty(goStoreReferTag)){
            param.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_COULD_PLAYBACK.referTag);
        } else {
            param.putString(ReferConstant.REFER_FROM, goStoreReferTag);
        }
        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(param).navigation(getContext());
    }

    @Override
    public void gotoCloudMigrateIfCan() {
        // The callback first checks that the view and context still exist before touching either.
        getView().showLoadingDialog();
        getRealWrapper(mChannel).getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer integer, Object o, IOException e) {
                if (getView() == null || getContext() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                // Result 1 carries a boolean in o: true proceeds to the connection check and
                // migration, and false shows the bound-elsewhere toast. Result -2 carries a server
                // error code in o, and every other result shows a network error toast.
                if (integer == 1) {
                    boolean isOldCloudUser = (boolean) o;
                    if (isOldCloudUser) {
                        checkConnect(false, null);
                    } else {
                        getView().showToast(SrcStringManager.SRC_devicelist_cloud_other_bound);
                    }
                } else if (integer == -2) {
                    getView().showToast(ServerErrorCodeToString.getBackString(getContext(), (int) o));
                } else {
                    getView().showToast(SrcStringManager.SRC_cloud_network_anomalies);
                }
            }
        });
    }

    @Override
    public void closeCloudMigrateTips() {
        // Each link of the chain is null-checked, so nothing happens when any link is missing.
        if (mWrapper != null) {
            if (mWrapper.getDisplay() != null) {
                if (mWrapper.getDisplay().getCache() != null) {
                    mWrapper.getDisplay().getCache().closeTransferCloudTips();
                }
            }
        }
    }

    /**
     * 跳转云迁移
     */
    private void gotoCloudMigrate() {
        DeviceWrapper realWrapper = getRealWrapper(mChannel);
        // Passes the member device's uid and a fixed refer text.
        RouterUtil.build("/ModulePerson/CloudRebindActivityV2")
                .withString("uid_key", realWrapper.getUID())
                .withString(ReferConstant.REFER_FROM, "设备预览页")
                .navigation(getContext());
    }

    /**
     * 检查连接，连接成功后跳转
     */
    private void checkConnect(final boolean gotoStore, String goStoreReferTag) {

        // Works on the member device for group channels, so connection checks and connect calls
        // use internalChannel rather than mChannel.
        DeviceWrapper realWrapper = getRealWrapper(mChannel);

        MonitorCamera camera = mDevice.getCamera(mChannel);
        MonitorDevice realDevice = realWrapper.getDevice();
        int internalChannel = realDevice.indexOf(camera);

        if (realDevice.isConnected(internalChannel)) {
            // 已连接
            if (gotoStore) {
                gotoCloudStore(goStoreReferTag);
            } else {
                // 云迁移就直接跳转
                gotoCloudMigrate();
            }
        } else {
            // 未连接，等待连接结果
            getView().showLoadingDialog();
            // Only one wait is kept: any earlier pending callback is unregistered before the new
            // one is stored.
            releaseWaitCallback();
            mWaitDevice = realDevice;
            mWaitCallback = new DeviceEventCallback() {
                @Override
                public void onConnectChanged(MonitorDevice device, int state, int channel) {
                    super.onConnectChanged(device, state, channel);

                    // If the view is gone, the callback removes itself without acting.
                    if (getView() == null) {
                        realDevice.unregisterEventCallback(this);
                        return;
                    }
                    // Each handled state unregisters the callback, and any other state leaves it
                    // registered and waiting.
                    switch (state) {
                        case 6: // 连接成功
                            getView().hideLoadingDialog();
                            realDevice.unregisterEventCallback(this);
                            if (gotoStore) {
                                gotoCloudStore(goStoreReferTag);
                            } else {
                                // 云迁移就直接跳转
                                gotoCloudMigrate();
                            }
                            break;
                        case 2:
                        case 3:
                        case 9:
                        case 11:
                        case 12: // 离线、连接失败或超时
                            getView().hideLoadingDialog();
                            if (gotoStore) {
                                getView().showToast(SrcStringManager.SRC_cloud_offline_device_not_buy);
                            } else {
                                getView().showToast(SrcStringManager.SRC_Playback_migrate_device_offline);
                            }
                            realDevice.unregisterEventCallback(this);
                            break;
                        case 10: // 密码错误
                            getView().hideLoadingDialog();
                            getView().showToast(SrcStringManager.SRC_password_errorAndRetry_again);
                            realDevice.unregisterEventCallback(this);
                            break;
                    }
                }

                @Override
                public int onRegisterParamGet() {
                    return 1;
                }
            };
            // Registered before connect is called so that state changes caused by the connect
            // reach it; connect is skipped while a connection is already in progress.
            realDevice.registerEventCallback(mWaitCallback);
            // 判断是否处于连接中，如果处于连接中等待设备连接
            if (!realDevice.isConnecting(internalChannel)) {
                realDevice.connect(internalChannel);
            }
        }
    }


    private void releaseWaitCallback() {
        if (mWaitCallback != null) {
            // mWaitDevice is set whenever mWaitCallback is, because checkConnect assigns them
            // together.
            mWaitDevice.unregisterEventCallback(mWaitCallback);
            mWaitCallback = null;
            mWaitDevice = null;
        }
    }

    /**
     * FPS loop counters shared by all attached players: equalCount and lastCount track unchanged
     * frame counts for stall detection, and lastFrameCount drives trial tip updates.
     */
    private int equalCount;
    private int lastCount;
    private int lastFrameCount;

    /**
     * Main-looper handler for the FPS loop and the delayed UI tasks; onDetach clears all of its
     * pending tasks.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFPSRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps the loop running every second, however the players below are
            // handled, until onDetach removes it.
            mHandler.postDelayed(mFPSRunnable, 1000);
            // Null, stopped and reconnecting players are skipped.
            for (Player player : mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode())) {
                if (player != null && !player.isStopped()) {
                    Object state = player.getProperty().get("PROP_PLAYBACK_STATE");
                    // 表示重连中
                    if (state != null && !(boolean) state) {
                        continue;
                    }
                } else {
                    continue;
                }

                // 计算流量
                int streamSpeed = player.getAllStreamSpeed() / 1024;
                // The speed is getAllStreamSpeed divided by 1024 with integer division, so 1500
                // shows as 1.
                getView().showStreamSpeed(streamSpeed + "");
                // 帧数变化更新试看时间
                if (lastFrameCount != player.getFrameCount()) {
                    lastFrameCount = player.getFrameCount();
                    getView().updateOnTrialTips(streamSpeed);
                }
                // 非第三方设备检测取流状态
                if (player.getType() == 0 && !mWrapper.isThirdDevice()) {
                    // Stall detection runs only for player type 0 on devices that are not
                    // third-party.
                    shouldShowSteamDisconnectStatus(player);
                }
            }
        }

        /**
         * 是否应该显示服务器向录制取流失败的界面
         */
        private void shouldShowSteamDisconnectStatus(Player player) {
            // Detection needs a start time set by status 15 and at least ten minutes of play since
            // then.
            if (mStartPlayTime == 0) {
                return;
            }

            // 判断是否已播放10分钟
            if ((System.currentTimeMillis() - mStartPlayTime) < TIME_SERVER_DISCONNECT_STEAM) {
                return;
            }

            int frameCount = player.getFrameCount();
            // Any frame change resets the stall count. With one tick per second, ten ticks in a
            // row with an unchanged count, about ten seconds, trigger the status.
            if (frameCount != lastCount) {
                // 重置计数
                equalCount = 0;
                lastCount = frameCount;
                return;
            }

            // 帧数连续相同达到10次，显示无法向录像机取流
            if (++equalCount < 10) {
                return;
            }

            // Afterwards mStartPlayTime is zero, so no further report comes until a new status 15
            // event sets it again.
            getView().showSteamDisconnectStatus();

            // 当前事件已经处理，重置
            mStartPlayTime = 0;
            equalCount = 0;
        }
    };
}
