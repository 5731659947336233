/*
 * Presenter for a live view's pan-tilt-zoom panel. It resolves the device from the arguments,
 * binds to the PTZ object of the selected channel, and forwards view actions to it: moves, steps,
 * zoom, focus, presets, guard position and self-check. Screen scaling goes to the render pipe of
 * the first attached player of type 0. The order matters: setArguments fills mWrapper and mDevice,
 * init registers callbacks, the handler and the bridge, and selectChannel must run before PTZ
 * calls because mPTZ, mCamera and mCurrentChannel are set only there. On digital-zoom cameras,
 * presets 6 to 128 also keep a zoom magnification through DataBus.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dalvafen.bussiness.bus.BusCallback;
import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.bus.DataBus;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.pojo.CaptureRequest;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.NetworkUtil;
import com.bravora.modulemain.ModuleMain;
import com.bravora.modulemain.mvpdisplay.contact.PTZControlContact;
import com.bravora.modulemain.utils.ModelPixelChangeConfigUtil;

import java.io.IOException;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Des 功能描述：PTZ（预置位，巡航等）控制实现类
 */
public class PTZControlPresenter extends BasePresenter<PTZControlContact.IView> implements PTZControlContact.Presenter, ContactBridge.Bridge {

    /**
     * 最大预置位索引
     */
    private static final int MAX_PRESET_INDEX = 128;

    public static final String BRIDGE_TAG = "PTZ";

    public static final String BRIDGE_CHANGE_TAG = "PTZ_CHANGE";
    public static final String BRIDGE_VALUE_TAG = "PTZ_VALUE";
    public static final String BRIDGE_DIGITAL_ZOOM = "DIGITAL_ZOOM";

    /**
     * 预置位名称
     */
    public static final String DEFAULT_PRESET_QUICK_NAME = "quick";

    /**
     * Device wrapper class
     */
    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;

    protected CaptureRequest mCaptureRequest;
    private RenderPipe mRenderPipe;
    private Player mPlayer;

    private int mCurrentChannel;
    private MonitorCamera mCamera;
    private PTZ mPTZ;

    /**
     * Compared with mCurrentChannel in loadPresetIfChanged; the starting value of -1 never equals
     * a channel index of zero or above, so the first check passes.
     */
    private int mLastChannelOfPresetLoaded = -1;
    private Handler mHandler;
    /**
     * Message id for the self-check timeout; the timeout below is 1000 * 60 = 60000 ms, one
     * minute.
     */
    private static final int PTZ_SELF_CHECK = 0x2;
    private static final long PTZ_SELF_CHECK_TIMEOUT = 1000 * 60;

    private SettingSharePreferencesManager _mSettingManager;
    /**
     * Null means the preference has not been read yet; isPtzGestureEnable loads it lazily and
     * caches it here.
     */
    private Boolean mPtzGestureEnable = null;

    @Override
    public void setArguments(Bundle bundle) {
        // The id is looked up first among devices, then among groups; if neither finds it,
        // mWrapper and mDevice stay null and init returns at once.
        String deviceId = bundle.getString("uid_key");

        mWrapper = DeviceListManager.getDefault().findDevice(deviceId);
        if(mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(deviceId);
        }
        if(mWrapper != null) {
            mDevice = mWrapper.getDevice();
        }
    }

    @Override
    protected void init() {
        if (mWrapper == null) return;

        // Registered so that onPTZSelfCheckBack reaches this presenter; onDetach unregisters the
        // same instance.
        if (mDeviceEventCallback != null) {
            mDevice.registerEventCallback(mDeviceEventCallback);
        }

        // Bound to the main looper so that the delayed self-check timeout and posted async results
        // touch the view on the UI thread.
        mHandler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Fires only when no device reply cancelled it first; the indicator is hidden and
                // the result is shown as failed.
                if(PTZ_SELF_CHECK == msg.what) {
                    if(getView() != null) {
                        getView().showHideSelfCheck(false, false);
                    }
                }
            }
        };

        if (mWrapper != null) {
            // Only plain devices that are not a group, Lv device, touch NVR or gateway, and are
            // battery powered, lose the zoom adjust controls.
            if (!mWrapper.isGroup() && !mWrapper.isLvDevice() && !mWrapper.isTouchNVR()){
                if (!mWrapper.isGateway()) {
                    //单通道电池机型去掉变焦
                    if (mWrapper.isBatteryDev()) {
                        getView().unbindPTZAdjustFunction();
                    }
                }
            }
        }

        // Players are keyed by the hash of the view's GL surface; the first player of type 0
        // supplies the render pipe, and if none is found the scale calls do nothing.
        for (Player player : mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode())) {
            if (player.getType() == 0) {
                mRenderPipe = player.getCurrentRender();
                break;
            }
        }
        // After registration, bridge notifications arrive in onContactAvailable, which repeats the
        // two configuration steps below.
        ContactBridge.register(this);
        configPTZOrientation();
        configPTZAdjust();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mDeviceEventCallback != null && mDevice != null)
            mDevice.unregisterEventCallback(mDeviceEventCallback);

        // Dropped here; getSettingManager creates a new one if it is needed again.
        _mSettingManager = null;
        ContactBridge.unregister(this);

        if(mHandler != null) {
            // Removes the pending timeout and posted runnables; the null field also makes later
            // async callbacks skip posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void selectChannel(int channel) {
        mCurrentChannel = channel;
        // Cleared first, so that when the channel has no camera, later PTZ calls become no-ops
        // instead of acting on the previous channel.
        mPTZ = null;
        mCamera = mDevice.getCamera(channel);
        if (null == mCamera) return;
        mPTZ = mCamera.getPTZ();
        if (mPTZ != null && getView() != null) {
            // Syncs the cruise toggle with the new channel's cruise state.
            getView().switchCruise(mPTZ.isCruising());
        }
    }

    @Override
    public void configSpeed() {
        if (mPTZ != null) {
            // Rounds the device speed up into buckets: 1 to 3 becomes 3, 4 to 6 becomes 6, 7 to 8
            // becomes 8, and above 8 is kept, so 5 shows as 6 and 10 shows as 10.
            int realSpeed = mPTZ.getSpeed();
            if (realSpeed <= 3) {
                realSpeed = 3;
            } else if (realSpeed <= 6) {
                realSpeed = 6;
            } else if (realSpeed <= 8) {
                realSpeed = 8;
            }
            getView().updateSpeedDialog(realSpeed);
        }
    }

    @Override
    public boolean isVerticalReverse() {
        return mPTZ != null && mPTZ.isVerticalReverse();
    }

    @Override
    public boolean isHorizontalReverse() {
        return mPTZ != null && mPTZ.isHorizontalReverse();
    }

    @Override
    public void moveLeft() {
        if (mPTZ != null) {
            mPTZ.moveLeft();
        }
    }

    @Override
    public void moveRight() {
        if (mPTZ != null) {
            mPTZ.moveRight();
        }
    }

    @Override
    public void moveUp() {
        if (mPTZ != null) {
            mPTZ.moveUp();
        }
    }

    @Override
    public void moveDown() {
        if (mPTZ != null) {
            mPTZ.moveDown();
        }
    }

    @Override
    public void moveLeftByStep() {
        if (mPTZ != null) {
            mPTZ.stepLeft();
        }
    }

    @Override
    public void moveRightByStep() {
        if (mPTZ != null) {
            mPTZ.stepRight();
        }
    }

    @Override
    public void moveUpByStep() {
        if (mPTZ != null) {
            mPTZ.stepUp();
        }
    }

    @Override
    public void moveDownByStep() {
        if (mPTZ != null) {
            mPTZ.stepDown();
        }
    }

    @Override
    public void zoomIn() {
        if (mPTZ != null) {
            mPTZ.zoomIn();
        }
    }

    @Override
    public void zoomOut() {
        if (mPTZ != null) {
            mPTZ.zoomOut();
        }
    }

    @Override
    public void focusNear() {
        if (mPTZ != null) {
            mPTZ.focusNear();
        }
    }

    @Override
    public void focusFar() {
        if (mPTZ != null) {
            mPTZ.focusFar();
        }
    }

    @Override
    public void scaleIn(float... speedLevel) {
        if (mRenderPipe != null) {
            // 1 表示放大
            mRenderPipe.scaleScreen(1, speedLevel);
        }
    }

    @Override
    public void scaleOut(float... speedLevel) {
        if (mRenderPipe != null) {
            // 0 表示缩小
            mRenderPipe.scaleScreen(0, speedLevel);
        }
    }

    @Override
    public void scaleStop() {
        if (mRenderPipe != null) {
            // -1 ends an ongoing scale and is sent without a speed.
            mRenderPipe.scaleScreen(-1);
        }
    }

    @Override
    public void setSpeed(int speed) {
        if(mPTZ != null) {
            // Single-channel devices get -1; on multi-channel devices the channel is the camera's
            // index within the real device, which for a group can differ from mCurrentChannel.
            int realChannel = -1;
            DeviceWrapper realWrapper = getRealWrapper();
            if (realWrapper != null && realWrapper.getChannelCount() > 1) {
                MonitorCamera realCamera = mDevice.getCamera(mCurrentChannel);
                realChannel = realWrapper.getDevice().indexOf(realCamera);
            }
            mPTZ.setupSpeed(speed, realChannel);
        }
    }

    @Override
    public void stop() {
        if (mPTZ != null) {
            mPTZ.stop();
        }
    }

    @Override
    public void loadPresetIfChanged() {
        if (mPTZ != null && mLastChannelOfPresetLoaded != mCurrentChannel) {
            // The cache key is the device media key plus the camera channel, for example "123_0".
            final String cacheKey = getDeviceMediaKey() + "_" + mCamera.getChannel();
            // Cached presets are shown directly; otherwise they load asynchronously and are shown
            // on the main thread, whether or not the load reports success.
            if (mPTZ.isPresetLoaded()) {
                getView().showPresetResult(mPTZ.getPresets(), cacheKey);
            } else {
                mPTZ.loadPresets(success -> {
                    if (getView() != null && mHandler != null) {
                        mHandler.post(() -> {
                            if (getView() == null) {
                                return;
                            }

                            getView().showPresetResult(mPTZ.getPresets(), cacheKey);
                        });
                    }
                });
            }
        }
    }

    @Override
    public void go(int position) {
        if (mPTZ != null) {
            mPTZ.go(position);
            // After the device moves, the stored digital zoom for the preset may be replayed on
            // the playback page.
            handleDigitalZoomPresetGo(position);
        }
    }

    private boolean isSupportDigitalZoom() {
        Options options = mCamera.getOptions();
        if (null == options) {
            return false;
        }
        // Either the v1 or the per-channel v2 flag counts as support; null flags count as
        // unsupported.
        boolean v1 = options.isSupportDigitalZoom() != null && options.isSupportDigitalZoom();
        boolean v2 = options.isSupportDigitalZoomV2(mCamera.getChannel()) != null && options.isSupportDigitalZoomV2(mCamera.getChannel());
        return v1 || v2;
    }

    private void handleDigitalZoomPresetGo(int position) {
        //模拟预置点，通知播放页进行数码变倍
        if (position <= MAX_PRESET_INDEX && position >= 6 && isSupportDigitalZoom()) {
            // Request 26 with the key "eseeId_channel" returns a JSON array of presetPosition,
            // presetMagnification and presetName. Each entry that matches this position, is named
            // "quick" and has a positive magnification is sent over the bridge under DIGITAL_ZOOM.
            // JSON that fails to parse is dropped.
            DataBus.requestForResult(26, new BusCallback() {
                @Override
                public void onDataAvailable(int act, String object, IOException e) {
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(object);
                        if (jsonArray.length() == 0) return;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            int presetPosition = jsonObject.getInt("presetPosition");
                            double magnification = jsonObject.getDouble("presetMagnification");
                            String presetName = jsonObject.getString("presetName");
                            if (presetPosition == position && DEFAULT_PRESET_QUICK_NAME.equals(presetName)) {
                                if (magnification > 0) {
                                    Bundle args = new Bundle();
                                    args.putDouble(BRIDGE_DIGITAL_ZOOM, magnification);
                                    ContactBridge.send(PTZControlPresenter.this, args);
                                }
                            }
                        }
                    } catch (JSONException e1) {

                    }
                }
            }, getEseeId() + "_" + mCurrentChannel);
        }
    }

    @Override
    public void addPreset(int position) {
        if (mPTZ != null) {
            mPTZ.addPreset(position);
            handleDigitalZoomPresetAdd(position);
        }
    }

    private void handleDigitalZoomPresetAdd(int position) {
        // Only positions 6 to 128 inclusive, on cameras with digital zoom, and with a zoom value
        // of at least 1 are stored.
        if (position <= MAX_PRESET_INDEX && position >= 6 && isSupportDigitalZoom()
                && mPTZ.getZoomValue() >= 1) {
            // Request 25 stores the key, the position twice, the name "quick" and the current zoom
            // value as a double.
            DataBus.request(25, getEseeId() + "_" + mCurrentChannel, position, position, DEFAULT_PRESET_QUICK_NAME, (double) mPTZ.getZoomValue());
        }
    }

    /**
     * A preset added by name gets no digital zoom record; without PTZ the result is null.
     */
    @Override
    public PTZPreset addPreset(String presetName) {
        if (mPTZ != null) {
            return mPTZ.addPreset(presetName);
        }
        return null;
    }

    @Override
    public int getPresetSize() {
        if (mPTZ != null) {
            List preset = mPTZ.getPresets();
            // A null preset list counts as zero presets.
            return preset == null ? 0 : preset.size();
        }
        return 0;
    }


    @Override
    public void removePreset(int position) {
        if (mPTZ != null) {
            mPTZ.removePreset(position);
            handleDigitalZoomPresetRemove(position);
        }
    }

    private void handleDigitalZoomPresetRemove(int position) {
        if (position <= MAX_PRESET_INDEX && position >= 6 && isSupportDigitalZoom()) {
            // Request 27 deletes the stored zoom record for this key and position.
            DataBus.request(27, getEseeId() + "_" + mCurrentChannel, position);
        }
    }

    @Override
    public int genNextPresetPosition() {
        if (mPTZ != null) {
            // Returns 0 when no PTZ is bound.
            return mPTZ.genNextNotExistPosition();
        }
        return 0;
    }

    @Override
    public int setPresetPosition(int position) {
        if (mPTZ != null) {
            return mPTZ.setPresetPosition(position);
        }
        return 0;
    }

    @Override
    public void capture4Preset() {
        // initPlayer picks the player lazily and registers the capture callback when it first
        // finds one.
        initPlayer();
        if (mPlayer != null) {
            // The next free position names the image; for example key "123", channel 0 and
            // position 7 give "123_0_7.jpeg" in the preset image folder.
            int position = genNextPresetPosition();
            String fileName = FileUtil.getPresetImage(getDeviceMediaKey() + "_" + mCamera.getChannel() + "_"
                    + position + ".jpeg");
            mCaptureRequest = new CaptureRequest(fileName);
            // nextInt(0x10000) gives 0 to 65535, so the code ranges from 1 to 65536; the capture
            // callback matches results by this code.
            mCaptureRequest.code = (new Random().nextInt(0x00010000) + 0x00000001);
            mCaptureRequest.type = 0;
            // The output size comes from the render frame size of the channel, adjusted for the
            // device model.
            Size size = ModelPixelChangeConfigUtil.getOutputSize(mWrapper.getModel(), mRenderPipe.getFrameSize(mCamera.getChannel()));
            mPlayer.capture(fileName, mCaptureRequest.code, mCurrentChannel, size.getWidth(), size.getHeight());
        }
    }

    @Override
    public void capture4PresetX35(int position) {
        initPlayer();
        if (mPlayer != null) {
            // Same as capture4Preset, except that the caller supplies the position, so the image
            // name matches that preset.
            String fileName = FileUtil.getPresetImage(getDeviceMediaKey() + "_" + mCamera.getChannel() + "_"
                    + position + ".jpeg");
            mCaptureRequest = new CaptureRequest(fileName);
            mCaptureRequest.code = (new Random().nextInt(0x00010000) + 0x00000001);
            mCaptureRequest.type = 0;
            Size size = ModelPixelChangeConfigUtil.getOutputSize(mWrapper.getModel(), mRenderPipe.getFrameSize(mCamera.getChannel()));
            mPlayer.capture(fileName, mCaptureRequest.code, mCurrentChannel, size.getWidth(), size.getHeight());
        }
    }

    @Override
    public boolean checkPresetNameExit(String name) {
        // A null PTZ or an empty name gives false; the match is exact and case-sensitive.
        if (mPTZ == null || TextUtils.isEmpty(name)) {
            return false;
        }

        List<PTZPreset> preset = mPTZ.getPresets();
        if (preset != null && !preset.isEmpty()) {
            for (PTZPreset presetItem : preset) {
                if (name.equals(presetItem.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isPresetEmpty() {
        if (mPTZ != null) {
            List preset = mPTZ.getPresets();
            // With no PTZ bound, the preset list is reported as empty.
            return preset == null || preset.isEmpty();
        }
        return true;
    }

    @Override
    public String getEseeId() {
        return getRealWrapper().getUID();
    }

    /**
     * 判断是否支持布防
     */
    @Override
    public boolean isSupportGuardPosition() {
        // Supported when the device reports any guard value, true or false; null means
        // unsupported.
        Boolean guardEnable = mWrapper.getDevice().getOptions(mCurrentChannel).getGuardEnable();
        return guardEnable != null;
    }

    @Override
    public boolean isGuardEnable() {
        return mWrapper.getDevice().getOptions(mCurrentChannel).getGuardEnable();
    }

    @Override
    public int getGuardIndex() {
        Integer guardIndex = mWrapper.getDevice().getOptions(mCurrentChannel).getGuardIndex();
        // Returns -1 when the device reports no guard index.
        return guardIndex == null ? -1 : guardIndex;
    }

    @Override
    public void settingGuard(boolean isEnable, int index) {
        sendGuardPosition(isEnable, index);
    }

    /**
     * 判断设备是否支持巡航功能
     */
    @Override
    public boolean isSupportCruise() {
        if (!isPanoramaDevice()) {
            // Cruise is supported when the channel reports a cruise mode; panorama devices never
            // support it.
            if (mDevice.getOptions(mCurrentChannel).getPTZCruiseMode(false) == null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 判断设备是否支持自检
     */
    @Override
    public boolean isSupportSelfCheck() {
        // Self-check needs a non-panorama device that is not an Lv device and has options
        // reporting supportPTZ as true.
        Options options = mWrapper.getDevice().getOptions(mCurrentChannel);

        //全景不支持自检
        return !isPanoramaDevice() && options != null && options.supportPTZ() != null && options.supportPTZ() && !mWrapper.isLvDevice();
    }

    @Override
    public boolean isSingleDev() {
        // True only for a non-group wrapper with exactly one channel.
        return !mWrapper.isGroup() && mWrapper.getChannelCount() == 1;
    }

    @Override
    public boolean isFocusZoomShow() {
        if (mPTZ != null) {
            boolean zoomShow = mPTZ.isFocusZoomShow();
            Log.d("hqh33", "isFocusZoomShow: "+zoomShow);
            return zoomShow;
        }
        return false;
    }

    @Override
    public boolean isCruising() {
        if (mPTZ != null) {
            return mPTZ.isCruising();
        }
        return false;
    }

    @Override
    public boolean isThirdPartyPtz() {
        DeviceWrapper realWrapper = getRealWrapper();
        // Groups and demo devices always return false here.
        if (!realWrapper.isGroup() && !realWrapper.isDemo()) {
            return realWrapper.getDevice().getOptions().isThirdPartyPtz();
        }
        return false;
    }

    /**
     * 获取最大预置位数，读不到值时返回0xff
     */
    @Override
    public int getMaxPreset() {
        // Only NVRs, touch NVRs and gateways read the reported maximum; for example, a single
        // camera always gets 0xff.
        if (mWrapper.isNVR() || mWrapper.isTouchNVR() || mWrapper.isGateway()) {
            DeviceWrapper realWrapper = getRealWrapper();
            if (realWrapper != null) {
                MonitorDevice realDevice = realWrapper.getDevice();
                if (realDevice != null && realDevice.getOptions() != null
                        && realDevice.getOptions().getMaxPreset() != null
                        && !realWrapper.isGroup()
                        && !realWrapper.isDemo()) {
                    return realDevice.getOptions().getMaxPreset();
                }
            }
        }
        return 0xff;
    }

    @Override
    public boolean isDualCameraDevice() {
        return mWrapper != null && mWrapper.isDualCameraDevice();
    }

    @Override
    public void selfCheck() {
        // When offline, the indicator is hidden at once and no command is sent.
        if(getContext() != null && !NetworkUtil.isNetworkConnected(getContext())) {
            getView().showHideSelfCheck(false, false);
            return;
        }

        MonitorCamera camera = mDevice.getCamera(mCurrentChannel);
        if(camera != null) {
            // After the command is sent, the indicator shows; any earlier timeout is replaced, so
            // repeated taps restart the one-minute wait.
            camera.getPTZ().selfCheck();

            getView().showHideSelfCheck(true, false);

            if(mHandler != null) {
                mHandler.removeMessages(PTZ_SELF_CHECK);
                mHandler.sendEmptyMessageDelayed(PTZ_SELF_CHECK, PTZ_SELF_CHECK_TIMEOUT);
            }
        }
    }

    @Override
    public void speedLevelSetting() {
        if (getView() != null) {
            getView().showSpeedLevelDialog();
        }
    }

    @Override
    public void setPtzGestureEnable() {
        // Inverts the cached state, saves it under the real device's UID and updates the view.
        mPtzGestureEnable = !isPtzGestureEnable(false);
        getSettingManager().setDeviceEnablePtzGesture(getEseeId(), mPtzGestureEnable);
        getView().updatePtzGesture(mPtzGestureEnable);
    }

    @Override
    public boolean isPtzGestureEnable(boolean needRefresh) {
        // Passing true forces a fresh read even when a value is cached.
        if (mPtzGestureEnable == null || needRefresh) {
            mPtzGestureEnable = getSettingManager().isDeviceEnablePtzGesture(getEseeId());
        }
        return mPtzGestureEnable;
    }

    @Override
    public void neverTipsGestureEnable() {
        // Stored under mWrapper's UID, which is not necessarily the UID that the gesture-enable
        // setting uses.
        getSettingManager().setAlertPtzGestureTips(mWrapper.getUID(), false);
    }

    @Override
    public boolean isNeverTipsGesture() {
        // The stored flag means "show the tip", so it is inverted.
        return !getSettingManager().isAlertPtzGestureTips(mWrapper.getUID());
    }

    @Override
    public boolean isMultiChannelDevice() {
        // Wrappers with several channels count only when they are not multi-on-single.
        return mWrapper.getChannelCount() > 1 && !mWrapper.isMultiOnSingle();
    }

    private boolean isPanoramaDevice() {
        // NVR, demo and group wrappers are never panorama. Otherwise a listed model prefix or the
        // wrapper's panorama flag decides, and with no model a non-zero render display mode means
        // panorama.
        boolean shouldDeleted = false;
        if (!mWrapper.isNVR()) {
            if (!mWrapper.isDemo() && !mWrapper.isGroup()) {
                String deviceModel = mWrapper.getModel();
                if (deviceModel != null) {
                    shouldDeleted =  deviceModel.startsWith("PO")
                            || deviceModel.startsWith("P1")
                            || deviceModel.startsWith("P2")
                            || deviceModel.startsWith("P3")
                            || deviceModel.startsWith("P4")
                            || deviceModel.startsWith("P6")
                            || mWrapper.isPanoramaDev();
                } else if (mRenderPipe != null && mRenderPipe.getDisplayMode() != 0) {
                    // 无型号时按渲染显示模式判断
                    shouldDeleted = true;
                }
            }
        }
        return shouldDeleted;
    }

    /**
     * Searches the same way as init; the capture callback is added only on the call that first
     * finds a player.
     */
    private void initPlayer() {
        if (mPlayer == null) {
            for(Player player : mDevice.getAttachPlayers(getView().getGLSurfaceView().hashCode())) {
                if(player.getType() == 0) {
                    mPlayer = player;
                    break;
                }
            }
            if(mPlayer != null) {
                mPlayer.addCaptureCallback((success, channel, code) -> {
                    // Only the pending request with the matching code is handled; clearing it
                    // afterwards makes later callbacks with old codes ignored.
                    if (mCaptureRequest != null && mCaptureRequest.is(code)) {
                        if (getView() != null) {
                            getView().showNewPresetCapture(success, mCaptureRequest.getAbsolutePath());
                        }
                        mCaptureRequest = null;
                    }
                });
            }
        }
    }

    private DeviceEventCallback mDeviceEventCallback = new DeviceEventCallback() {
        @Override
        public void onPTZSelfCheckBack(String devid, int code, int channel) {
            super.onPTZSelfCheckBack(devid, code, channel);
            // Cancels the one-minute timeout and shows the result on the main thread; code 0 is
            // reported as success.
            if(getView() != null) {
                if(mHandler != null) {
                    mHandler.removeMessages(PTZ_SELF_CHECK);
                    mHandler.post(() -> {
                        if (getView() == null) return;
                        getView().showHideSelfCheck(false, code == 0);
                    });
                }
            }
        }

        @Override
        public int onRegisterParamGet() {
            return 8;
        }
    };

    private String getDeviceMediaKey() {
        DeviceWrapper realWrapper = getRealWrapper();
        // IP/DDNS devices are keyed by mWrapper's device id, and others by the real wrapper's
        // eseeid; the key prefixes preset images and cache keys.
        if (realWrapper.isIPDDNSDev()) {
            return String.valueOf(mWrapper.getInfo().getDevice_id());
        } else {
            return realWrapper.getInfo().getEseeid();
        }
    }

    private DeviceWrapper getRealWrapper() {
        // For a group, the real wrapper is the extra of the current camera's parent device, so
        // selectChannel must have set mCamera.
        if (mWrapper.isGroup()) {
            return (DeviceWrapper) mCamera.getParentDevice().getExtra();
        }
        return mWrapper;
    }

    private void sendGuardPosition(boolean enable, int index) {
        // The current stay time and schedule are read and sent back unchanged, so only the enable
        // flag and index change; the Integer schedule is copied into an int array for the session.
        MonitorDevice nvr = mWrapper.getDevice();
        Options options = nvr.getOptions(mCurrentChannel);
        if (mWrapper == null) return;
        SetOptionSession session = options.newSetSession();
        int stay = options.getGuardStay();
        Integer[] weekArray = options.getGuardSchedule();
        int[] arr = new int[weekArray.length];
        for (int i = 0; i < weekArray.length; i++) {
            arr[i] = weekArray[i];
        }

        // The combined session uses the password and closes after it finishes; on result 0 the
        // listener re-reads PTZ data and updates the view's guard state.
        session.enableGuardPosition(enable)
                .closeAfterFinish()
                .usePassword()
                .setGuardIndex(index)
                .setGuardStay(stay)
                .setGuardSchedule(arr)
                .enableCombine(true)
                .addListener((device, what, result, success) -> {
                    if (what == 0) {
                        if (getView() != null) {
                            refreshPtzData();
                            getView().updatePtzGuard(index, enable);
                        }
                    }
                }).commit();
    }

    private void refreshPtzData() {
        Options options = mWrapper.getDevice().getOptions(mCurrentChannel);
        if (mWrapper == null) return;
        // Re-reads this channel's PTZ settings so that cached options reflect the committed guard
        // change.
        options.newGetSession()
                .usePassword()
                .closeAfterFinish()
                .appendPtzManager(false)
                .commit();
    }

    private SettingSharePreferencesManager getSettingManager() {
        if (_mSettingManager == null) {
            // Created lazily on the app context, using the "setting" preferences name.
            _mSettingManager  = new SettingSharePreferencesManager(ModuleMain.getInstance().getAppContext(), "setting");
        }

        return _mSettingManager;
    }

    private void configPTZOrientation() {
        if (getView() == null) return;
        if(!mWrapper.isGroup() && !mWrapper.isDemo() && mWrapper.getChannelCount() == 1) {
            // Only a single-channel device that is neither a group nor a demo is configured: 2
            // sets horizontal-only PTZ, 1 sets vertical-only, and 3 or any other value changes
            // nothing.
            switch (mWrapper.getDevice().getOptions().getPTZCapability()) {
                case 3:
                    break;
                case 2:
                    getView().configHorizontalPTZ();
                    break;
                case 1:
                    getView().configVerticalPTZ();
                    break;
            }
        }
    }

    private void configPTZAdjust() {
        if (getView() == null) return;
        // Lv devices always lose autofocus; the listed device types lose it only when supportAF is
        // explicitly false, so null leaves the controls in place.
        if (mWrapper.isLvDevice()) {
            getView().notSupportPTZAF();
            return;
        }

        if (mWrapper.isSingleDev() || mWrapper.isBatteryDev() || mWrapper.isStandaloneDevMaybe()) {
            Boolean support = mWrapper.getDevice().getOptions().supportAF();
            if (support != null && !support) {
                getView().notSupportPTZAF();
            }
        }
    }

    @Override
    public Object onContactAvailable(Bundle bundle) {
        // On each bridge notification, reapplies the orientation and autofocus configuration to
        // the view.
        configPTZOrientation();
        configPTZAdjust();
        return null;
    }

    @Override
    public String bridgeTag() {
        return "ptz_support_change";
    }

    @Override
    public void setEnabled(boolean enable) {

    }
}
