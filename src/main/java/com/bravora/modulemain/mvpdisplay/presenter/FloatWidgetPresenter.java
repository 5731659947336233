/*
 * Presenter for a live and playback video view of one device or device group, resolved in
 * setArguments from a uid that is looked up first in the device list and then in the group list.
 * init, which needs setArguments to have run first, starts a 3-second main-thread poll of the
 * players attached to the view's GL surface to show stream speed and a same-day "resume playback"
 * tip. It also registers a system-brightness observer and a light sensor that drive window
 * brightness. selectChannel tracks PTZ cruise state per channel, and the navigation methods route
 * to settings, LTE, cloud store or cloud migration screens. Cloud migration first passes an async
 * purchase check and waits for the device to connect; onDetach stops the poll and releases every
 * listener and device reference.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.ptz.PTZStateCallback;
import com.dalvafen.bussiness.player.PlayProperty;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.http.http.response.JAResultListener;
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
import com.bravora.modulemain.mvpdisplay.contact.FloatWidgetContact;
import com.bravora.modulemain.utils.WindowBrightnessUtil;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Registered as the PTZStateCallback of every PTZ collected in selectChannel, so onCruiseStop can
 * turn the view's cruise switch off.
 */
public class FloatWidgetPresenter extends BasePresenter<FloatWidgetContact.IView> implements FloatWidgetContact.Presenter, PTZStateCallback {

    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;
    private int mChannel;

    /**
     * Cleared once handlePlayBackToTimeTips has checked a player that is not paused, so the resume
     * tip is judged at most once per presenter.
     */
    private boolean firstShowTips = true;

    private List<PTZ> mPTZList;

    /**
     * Latest light-sensor reading; -1 means no reading yet or the sensor was unregistered, which
     * fails the 2.0 threshold in shouldChangeBrightness.
     */
    private float currentLightLUX = -1f;
    private Sensor sensor;
    private SensorManager sensorManager;

    private final Runnable mFPSRunnable = new Runnable() {
        private boolean isFirst = true;
        private int weekSpeedCount;

        // 每3秒刷新一次码流速度
        @Override
        public void run() {
            // Reposting before the work keeps the 3-second cycle alive even if the loop below
            // throws; only onDetach's removeCallbacks stops it.
            mHandler.postDelayed(mFPSRunnable, 3000);

            // Players are looked up by the hashCode of the view's GL surface, so only players
            // bound to this view are measured.
            for (Player player : mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode())) {
                if (player != null && !player.isStopped()) {
                    Object playing = player.getProperty().get("PROP_PLAYBACK_STATE");
                    // A missing playback-state property counts as playing; only an explicit false
                    // skips the player.
                    if (playing != null && !((boolean) playing)) {
                        continue;
                    }

                    // Integer division truncates, e.g. a total speed of 3000 shows as 2.
                    int speed = player.getAllStreamSpeed() / 1024;

                    getView().showStreamSpeed(speed + "");
                    // The resume tip is only considered on single-channel devices and for player
                    // types 1 and 3.
                    if (mWrapper.getChannelCount() == 1) {
                        if (3 == player.getType() || 1 == player.getType()) {
                            handlePlayBackToTimeTips(player, speed);
                        }
                    }
                }
            }
        }

        private void calcWeekNetwork(Player player, int speed) {
            if (!mWrapper.isStandaloneDevMaybe()) {
                return;
            }
            if (isFirst) {
                if (speed > 0) {
                    isFirst = false;
                }
                return;
            }

            PlayProperty property = player.getProperty();
            if (property == null) {
                return;
            }

            if (speed < calcLimitSpeed(player)) {
                weekSpeedCount++;

                if (weekSpeedCount > 3) {
                    switch (player.getType()) {
                        case 0:
                            boolean streamPlaying = (boolean) property.get("PROP_STREAM_STATE");
                            getView().showWeekNetworkUI(streamPlaying);
                            break;
                        case 1:
                            boolean playbackPlaying = (boolean) property.get("PROP_PLAYBACK_STATE");
                            getView().showWeekNetworkUI(playbackPlaying);
                            break;
                    }
                    weekSpeedCount = 0;
                }
            } else {
                getView().showWeekNetworkUI(false);
            }
        }

        // Type 1 compares against the cached last TF time and type 3 against the cached last cloud
        // time; a time of 0 or less shows nothing.
        private void handlePlayBackToTimeTips(Player player, int speed) {
            if (firstShowTips) {
                Object playing = player.getProperty().get("PROP_PLAYBACK_STATE");
                if (playing != null && !((boolean) playing)) {
                    return;
                }
                if (1 == player.getType()) {
                    int lastBackToTFTime = mWrapper.getDisplay().getCache().getLastBackToTFTime();
                    if (lastBackToTFTime > 0) {
                        compareTime(lastBackToTFTime);
                    }
                } else if (3 == player.getType()) {
                    int lastBackToCloudTime = mWrapper.getDisplay().getCache().getLastBackToCloudTime();
                    if (lastBackToCloudTime > 0) {
                        compareTime(lastBackToCloudTime);
                    }
                }
                firstShowTips = false;
            }
        }

        private int calcLimitSpeed(Player player) {
            int limitSpeed = 0;
            switch (player.getType()) {
                case 0:
                    int type = (Integer) player.getProperty().get("PROP_STREAM_TYPE", 0);
                    limitSpeed = type == 0 ? 10 : 2;
                    break;
                case 1:
                    limitSpeed = 10;
                    break;
            }
            return limitSpeed;
        }
    };

    /**
     * lastBackToTime is in seconds and is multiplied by 1000 as a long, which avoids int overflow.
     * Both dates are formatted in GMT, so the tip shows only when the stored time falls on today's
     * GMT calendar day. For example, 86400 gives 1970-01-02 and time 00:00:00.
     */
    private void compareTime(int lastBackToTime) {
        try {
            Date date = new Date((long) lastBackToTime * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            sdf2.setTimeZone(TimeZone.getTimeZone("GMT"));
            String timeZoneTime1 = sdf.format(date);
            String timeZoneTime2 = sdf.format(new Date());
            String time = sdf2.format(date);
            boolean canShow = timeZoneTime1.equals(timeZoneTime2);
            if (canShow) {
                getView().handleLastPlayBackTo(lastBackToTime, time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the uid matches neither list, mWrapper and mDevice stay null and init does nothing.
     */
    @Override
    public void setArguments(Bundle arguments) {
        String uid = arguments.getString("uid_key");
        mChannel = arguments.getInt("channel");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        if (mWrapper != null) {
            mDevice = mWrapper.getDevice();
        }
    }

    @Override
    protected void init() {
        if (mWrapper == null) {
            return;
        }
        // Starts the stream-speed poll; it relies on getView staying valid until onDetach removes
        // the callback.
        mHandler.postDelayed(mFPSRunnable, 3000);

        getView().showPage(mChannel, mWrapper.getChannelCount());

        initLteData();
        setImageHigh();
        // The mobile-data tip needs both a mobile connection and the alarm option in the "setting"
        // preferences.
        if (NetworkUtil.isMobile(getContext())) {
            if (new SettingSharePreferencesManager(getContext(), "setting").isAlarmForMobileNetwork()) {
                getView().showMobileDataTips(true);
            }
        }
    }

    /**
     * Bound to the main looper so the poll and the sensor callback can touch the view. The
     * runnable above reads this field only when it runs, after construction has finished.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Teardown order: stop the poll, detach PTZ callbacks, unregister the brightness observer and
     * sensor, then drop device references before the base class detaches the view.
     */
    @Override
    public void onDetach() {
        mHandler.removeCallbacks(mFPSRunnable);

        if (mPTZList != null) {
            for (PTZ ptz : mPTZList) {
                ptz.setStateCallback(null);
            }
        }
        if (mBrightnessObserver != null) {
            getContext().getContentResolver().unregisterContentObserver(mBrightnessObserver);
            mBrightnessObserver = null;
        }
        unregisterSensor();
        // Nulling these makes any later call that dereferences mWrapper or mDevice fail, so the
        // view must stop calling in after detach.
        mWrapper = null;
        mDevice = null;
        super.onDetach();
    }

    /**
     * mChannel is updated even when the camera has no PTZ, in which case the cruise switch is left
     * unchanged.
     */
    @Override
    public void selectChannel(int channel) {
        mChannel = channel;
        PTZ ptz = mDevice.getCamera(channel).getPTZ();
        if (ptz == null) {
            return;
        }
        if (mPTZList == null) {
            mPTZList = new ArrayList<>();
        }
        // The contains check keeps each PTZ registered once, no matter how often a channel is
        // selected again.
        if (!mPTZList.contains(ptz)) {
            ptz.setStateCallback(this);
            mPTZList.add(ptz);
        }
        getView().switchCruise(ptz.isCruising());
    }

    @Override
    public int getSelectChannel() {
        return mChannel;
    }

    /**
     * Always reads channel 0, whatever the selected channel. The value shown is the raw signal
     * minus 100, e.g. 70 becomes -30.
     */
    @Override
    public void signalNumber() {
        Integer channelSignal = mDevice.getOptions().getChannelSignal(0);

        if (channelSignal == null) {
            return;
        }

        //不支持移动数据的单通道设备才显示信号强度
        boolean isShowSignalUI = !mWrapper.getLTE().isSupport() && mWrapper.getChannelCount() == 1;
        getView().showSignalNUmber(isShowSignalUI, channelSignal - 100);
    }

    @Override
    public boolean shouldShowPage() {
        // Paging is used for groups and NVRs, for gateways only when ODM_GW_USE_AS_NVR is set, and
        // for touch NVRs unless ODM_NVR_USE_AS_GW is set.
        return mWrapper.isGroup()
                || mWrapper.isNVR()
                || (mWrapper.isGateway() && ListConstants.ODM_GW_USE_AS_NVR)
                || (mWrapper.isTouchNVR() && !ListConstants.ODM_NVR_USE_AS_GW);
    }

    /**
     * 支持移动数据、非无限流量且剩余流量大于100的设备，显示移动数据剩余流量
     */
    private void initLteData() {
        LTEAPI lte = mWrapper.getLTE();
        // A total-flow value of -1 also suppresses the display.
        if (lte.isSupport() && !lte.isUnlimited() && lte.getAllFlow() != -1f && lte.getLeftFlow() > 100) {
            getView().showLTEDataTraffic(lte.getLeftFlow());
        }
    }

    @Override
    public boolean checkAndManagementLte(boolean goSetting) {
        // Returns true whenever total flow is positive, even if no screen opens because goSetting
        // is false or the context is null.
        if (mWrapper.getLTE().getAllFlow() > 0) {
            if (goSetting) {
                Context context = getContext();
                if (context != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("uid_key", mWrapper.getUID());
                    bundle.putInt("from", 4);
                    // The X35 style flag chooses a direct activity start; otherwise the router
                    // path opens the LTE manager.
                    if (ListConstants.X35_STYLE_ENABLED) {
                        context.startActivity(new Intent(context, X35DevSetting4gCardManagerActivity.class).putExtras(bundle));
                    } else {
                        RouterUtil.build("/ModuleMain/LTEManagerActivity").with(bundle).navigation(context);
                    }
                }
            }
            return true;
        }
        return false;
    }

    /* ---------------------------------- 以下是关于云台巡航的监听 ---------------------------------- */

    @Override
    public void onCruiseStop(int mode) {
        // The mode is ignored, and a stop from any tracked PTZ resets the switch, not just the one
        // on the selected channel.
        getView().switchCruise(false);
    }

    @Override
    public boolean isSupportPtzCruise() {
        if (mWrapper.isPanoramaDev(mChannel)) {
            return false;
        }
        // Panorama channels never cruise; otherwise support means the channel options report a
        // non-null cruise mode.
        return null != mDevice.getOptions(mChannel).getPTZCruiseMode(false);
    }

    @Override
    public boolean cruiseStateEnable() {
        if (mWrapper.isPanoramaDev(mChannel)) {
            return false;
        }
        if (null == mDevice.getCamera(mChannel).getPTZ()) {
            return false;
        }
        // Enabled means the channel's PTZ exists and its current cruise mode is anything but
        // "none".
        return !"none".equals(mDevice.getCamera(mChannel).getPTZ().getPTZCruiseMode());
    }

    @Override
    public boolean checkRecording() {
        return false;
    }

    @Override
    public String getDeviceUid() {
        return mWrapper.getUID();
    }

    @Override
    public boolean hasSettingPermission() {
        // Checks run in order: a shared device uses only its share permission bit 8, even if it is
        // an NVR.
        if (mWrapper.isFromShare()) {
            return mWrapper.getShare().isAllow(8);
        }

        if (mWrapper.isNVR()) {
            return false;
        }

        // Non-shared devices qualify when they have at most one channel or are touch NVRs or
        // gateways.
        return mWrapper.getChannelCount() <= 1 || mWrapper.isTouchNVR() || mWrapper.isGateway();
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

    /**
     * The route is chosen by the channel count of the real wrapper, so a group channel opens its
     * parent device's settings.
     */
    @Override
    public void goSetting() {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        RouterUtil.build(wrapper.getChannelCount() == 1 ? "/ModuleMain/SingleSettingActivityV2" : "/ModuleMain/GatewaySettingActivityV2")
                .withString("uid_key", wrapper.getUID()).navigation(getContext());
    }

    /**
     * The Handler is created on the thread that builds the presenter. On any system brightness
     * change it resets the window to -1 while the view is attached.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            if (isViewAttached()) {
                Context context = getContext();
                if (context != null) {
                    WindowBrightnessUtil.setWindowBrightness((Activity) context, -1);
                }
            }
        }
    };

    /**
     * Requires an attached view; it registers the observer with notifyForDescendants true and then
     * starts the light sensor.
     */
    public void setImageHigh() {
        if (!isViewAttached()) {
            return;
        }
        ContentResolver contentResolver = getContext().getContentResolver();
        Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
        contentResolver.registerContentObserver(uri, true, mBrightnessObserver);
        registerSensor();
    }

    /**
     * Uses the default light sensor at normal delay; onDetach releases it through
     * unregisterSensor.
     */
    private void registerSensor() {
        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Readings only update currentLightLUX. Brightness is applied from onAccuracyChanged, 500 ms
     * later, and only if the view is still attached.
     */
    private SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            currentLightLUX = event.values[0];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            // The delay runs on mHandler, so setLightByNow and changeControlCurtain run on the
            // main thread.
            mHandler.postDelayed(() -> {
                if (!isViewAttached()) {
                    return;
                }
                setLightByNow((Activity) getContext());
                getView().changeControlCurtain(false);
            }, 500);
        }
    };

    /**
     * Resetting the reading to -1 makes shouldChangeBrightness fail until a new reading arrives
     * after re-registration.
     */
    private void unregisterSensor() {
        currentLightLUX = -1;
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
            sensorManager = null;
            sensor = null;
        }
    }

    /**
     * Runs only when the image-high setting is on and the last reading is at least 2.0; the system
     * range is read on each call.
     */
    private void setLightByNow(Activity activity) {
        if (activity == null) {
            return;
        }
        //判断亮度大小
        if (!shouldChangeBrightness()) {
            return;
        }
        // 获取系统亮度范围
        int systemBrightness = WindowBrightnessUtil.getSystemBrightness();
        int maxBrightness = WindowBrightnessUtil.getMaxSystemBrightness(activity);
        // Caps the maximum at 255 so the upper branch and the clamp below use the same 255 scale.
        maxBrightness = Math.min(maxBrightness, 255);
        int minBrightness = WindowBrightnessUtil.getMinSystemBrightness(activity);
        //亮度太低时，改变亮度给人的感官差异太小，甚至不可察觉，所以当亮度只有这么低时候屏幕亮度跟随系统
        if (systemBrightness < minBrightness) {
            // -1 hands window brightness back to the system setting.
            WindowBrightnessUtil.setWindowBrightness(activity, -1);
        } else if (systemBrightness >= maxBrightness) {//系统亮度很大了
            WindowBrightnessUtil.setWindowBrightness(activity, 255);
        } else {
            // Example: system 100, max 255, min 10 gives 100 / 245 * 1.5 * 255 ≈ 156.1, set as
            // 156; results of 255 or more are clamped to 255.
            float lightBy255 = systemBrightness  * 1.0f / (maxBrightness - minBrightness) * 1.5f * 255;
            if (Float.compare (lightBy255, 255) == -1) {
                WindowBrightnessUtil.setWindowBrightness(activity, (int) lightBy255);
            } else {
                WindowBrightnessUtil.setWindowBrightness(activity, 255);
            }
        }
    }

    private boolean shouldChangeBrightness() {
        boolean isImageHight = new SettingSharePreferencesManager(getContext(), "setting").isImageHight();
        // Float.compare greater than -1 means the reading is at least 2.0, so the initial -1 never
        // passes.
        boolean isLightThresholdShouldOpen = Float.compare (currentLightLUX, 2.0f) > -1;
        return isImageHight && isLightThresholdShouldOpen;
    }

    /**
     * For a group, the channel's camera leads to its parent device, whose extra must hold that
     * device's DeviceWrapper; otherwise the presenter's own wrapper is used.
     */
    private DeviceWrapper getRealWrapper(int channel) {
        DeviceWrapper wrapper;
        if (mWrapper.isGroup()) {
            MonitorDevice cameraParent = mDevice.getCamera(channel).getParentDevice();
            wrapper = (DeviceWrapper) cameraParent.getExtra();
        } else {
            wrapper = mWrapper;
        }
        return wrapper;
    }

    private void gotoCloudStore(String goStoreReferTag) {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        MonitorCamera camera = mDevice.getCamera(mChannel);
        // Converts the group-wide channel into the camera's index within its own parent device,
        // which the store screen expects.
        int channel = wrapper.getDevice().indexOf(camera);
        Bundle bundle = new Bundle();
        bundle.putString("uid_key", wrapper.getUID());
        bundle.putInt("channel", channel);
        bundle.putInt("from", 10);
        // An empty or null tag falls back to the cloud-playback refer tag.
        if (TextUtils.isEmpty(goStoreReferTag)) {
            bundle.putString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_COULD_PLAYBACK.referTag);
        } else {
            bundle.putString(ReferConstant.REFER_FROM, goStoreReferTag);
        }
        RouterUtil.build("/ModuleMain/CloudStoreActivity03").with(bundle).navigation(getContext());
    }

    /**
     * Shows loading, then asks the cloud service whether buying is allowed. Only a positive answer
     * leads on to checkConnect, and from there to migration.
     */
    @Override
    public void gotoCloudMigrateIfCan() {
        getView().showLoadingDialog();

        getRealWrapper(mChannel).getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(Integer errorCode, Object backData, IOException e) {
                // The result is dropped if the view or context is gone by the time the async reply
                // arrives.
                if (getView() == null || getContext() == null) {
                    return;
                }
                getView().hideLoadingDialog();
                // Code 1 carries a Boolean permission, code -2 carries a server error code turned
                // into text, and any other code shows the network-anomaly toast.
                if (errorCode == 1) {
                    boolean canNext = (boolean) backData;
                    if (canNext) {
                        checkConnect(false, null);
                    } else {
                        getView().showToast(SrcStringManager.SRC_devicelist_cloud_other_bound);
                    }
                } else if (errorCode == -2) {
                    getView().showToast(ServerErrorCodeToString.getBackString(getContext(), (int) backData));
                } else {
                    getView().showToast(SrcStringManager.SRC_cloud_network_anomalies);
                }
            }
        });
    }

    @Override
    public boolean enhanceMigrationTips() {
        //云存储迁移提示，是否开始主动加强，
        return true;
    }

    @Override
    public void closeCloudMigrateTips() {
        // Each link of the display-cache chain is null-checked, so this is a no-op after onDetach.
        if (mWrapper != null
                && mWrapper.getDisplay() != null
                && mWrapper.getDisplay().getCache() != null) {
            mWrapper.getDisplay().getCache().closeTransferCloudTips();
        }
    }

    /**
     * Uses the same player filter as the speed poll. Any exception, such as a detached view, is
     * swallowed and reported as not playing.
     */
    @Override
    public boolean isPlaying() {
        try {
            for (Player player : mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode())) {
                if (player != null
                    && !player.isStopped()) {
                    Object playing = player.getProperty().get("PROP_PLAYBACK_STATE");
                    if (playing != null && !((boolean) playing)) {
                        continue;
                    }
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    @Override
    public int getIOTOnTrialPlayOnce() {
        return 0;
    }

    private void gotoCloudMigrate() {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        // Opens the rebind screen for the real wrapper's uid with a fixed refer tag naming the
        // preview page.
        RouterUtil.build("/ModulePerson/CloudRebindActivityV2")
                .withString("uid_key", wrapper.getUID())
                .withString(ReferConstant.REFER_FROM, "设备预览页")
                .navigation(getContext());
    }

    /**
     * Both the store and migration paths need the real device connected on the camera's own
     * channel index. If it is already connected, navigation happens at once.
     */
    private void checkConnect(final boolean gotoStore, String goStoreReferTag) {
        DeviceWrapper wrapper = getRealWrapper(mChannel);
        MonitorCamera camera = mDevice.getCamera(mChannel);
        final MonitorDevice realDevice = wrapper.getDevice();
        int channel = realDevice.indexOf(camera);
        if (!realDevice.isConnected(channel)) {
            getView().showLoadingDialog();

            // The callback stays registered until a terminal state arrives or the view is gone; it
            // acts on every state event and ignores the channel argument.
            realDevice.registerEventCallback(new DeviceEventCallback() {
                @Override
                public int onRegisterParamGet() {
                    return 1;
                }

                @Override
                public void onConnectChanged(MonitorDevice device, int state, int channel) {
                    super.onConnectChanged(device, state, channel);
                    if (getView() == null) {
                        realDevice.unregisterEventCallback(this);
                        return;
                    }
                    // States 2, 3, 9, 11 and 12 all end with an offline toast whose text depends
                    // on gotoStore. State 10 ends with the password toast, state 6 proceeds, and
                    // any other state keeps waiting.
                    switch (state) {
                        case 2:
                        case 3:
                        case 9:
                        case 11:
                        case 12:
                            getView().hideLoadingDialog();
                            if (gotoStore) {
                                getView().showToast(SrcStringManager.SRC_cloud_offline_device_not_buy);
                            } else {
                                getView().showToast(SrcStringManager.SRC_Playback_migrate_device_offline);
                            }
                            realDevice.unregisterEventCallback(this);
                            break;
                        case 10:
                            getView().hideLoadingDialog();
                            getView().showToast(SrcStringManager.SRC_password_errorAndRetry_again);
                            realDevice.unregisterEventCallback(this);
                            break;
                        case 6:
                            getView().hideLoadingDialog();
                            // Unregistering before navigating keeps a later connection event from
                            // opening the screen a second time.
                            realDevice.unregisterEventCallback(this);
                            if (gotoStore) {
                                gotoCloudStore(goStoreReferTag);
                            } else {
                                gotoCloudMigrate();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
            // Connects only if no attempt is already running, so repeated taps do not start
            // duplicate connections; each tap still adds its own callback.
            if (!realDevice.isConnecting(channel)) {
                realDevice.connect(channel);
            }
        } else {
            if (gotoStore) {
                gotoCloudStore(goStoreReferTag);
            } else {
                gotoCloudMigrate();
            }
        }
    }
}
