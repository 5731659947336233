/*
 * Landscape live-view toolbar presenter. It resolves a device or group from the uid in its
 * arguments, then decides which controls the view binds or hides: playback, PTZ, white light,
 * digital zoom, split screen, definition and talk. Those choices come from wrapper flags, ODM
 * configuration and the device's option capability bits. It also evaluates LTE trial packages from
 * cached trial data and runs the cloud purchase flow, connecting the device first if needed.
 * mWrapper, mDevice and mChannel are shared by nearly every method, so setArguments must run
 * before the config calls. The main-thread mHandler lives from init to onDetach, and every
 * asynchronous listener checks it before posting results back.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.dalvafen.bussiness.bus.ContactBridge;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.IOTOnTrialBeanHelper;
import com.dalvafen.modulelist.util.IOTOnTrialTipsTool;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.ReferConstant;
import com.bravora.commonutils.router.RouterUtil;
import com.bravora.modulemain.helper.display.DisplayConstants;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfig4LandContact;
import com.bravora.modulemain.mvpdisplay.contact.X35LiveConfigContact;
import com.bravora.modulemain.pojo.MultiItemData;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements ContactBridge.Bridge, so broadcasts sent under the tag returned by bridgeTag reach
 * onContactAvailable while the presenter is registered.
 */
public class X35LiveConfig4LandPresenter extends BasePresenter<X35LiveConfig4LandContact.IView>
        implements X35LiveConfig4LandContact.Presenter, ContactBridge.Bridge {

    /**
     * Main-looper handler that marshals asynchronous device and cloud results onto the UI thread.
     * It is null before init and after onDetach; callbacks copy it to a local and skip posting
     * when it is null, so late results are dropped.
     */
    private Handler mHandler;

    /**
     * Resolved in setArguments from the device list, or from the group list as a fallback. Most
     * methods dereference it and mDevice directly, so both must be found before any config call.
     */
    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;
    /**
     * Index into mDevice's cameras for the selected window. A value of -1 makes updateDigitalZoom
     * return without touching the view.
     */
    private int mChannel = 0;

    /**
     * 是否处于按次数试用期
     */
    private boolean isIOTOnTrialTime = false;
    /**
     * 是否处于按天试用期
     */
    private boolean isIOTOnTrialDay = false;
    /**
     * Sentinel returned by getIOTOnTrialCanUseTime until a count-based trial has been evaluated by
     * one of the trial methods.
     */
    private int currentIOTOnTrialCanUse = -100;

    /**
     * 已尝试获取电子缩放能力的次数
     */
    int tryGetDigitalZoomValueTime = 0;


    @Override
    public void setArguments(Bundle bundle) {
        // Lookup order matters: a uid known to both managers resolves to the single device, not
        // the group.
        String uid = bundle.getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (null == mWrapper) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        // If neither manager knows the uid, mWrapper and mDevice both stay null.
        if (null != mWrapper){
            mDevice = mWrapper.getDevice();
        }
    }

    @Override
    protected void init() {
        // Registering here and unregistering in onDetach bounds the window in which PTZ-support
        // broadcasts can reach this presenter.
        ContactBridge.register(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ContactBridge.unregister(this);
        // Removing all pending posts and then nulling the handler means queued UI updates never
        // run after detach, and listeners that fire later see null and do nothing.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void selectChannel(int channel) {
        // The channel must be stored first, because configFunctionWhenChannelChanged and
        // updateDigitalZoom both read mChannel rather than the argument.
        this.mChannel = channel;
        // 选择通道之后，根据后端提供的能力位对一些设置项进行灵活处理（主要是NVR！）
        configFunctionWhenChannelChanged(channel);
    }

    @Override
    public void configFunction() {
        //配置回放功能
        if (!mWrapper.isDemo()) {
            // Demo devices never get playback. A shared device gets it only when its share grants
            // permission 2.
            if (!mWrapper.isFromShare() || mWrapper.getShare().isAllow(2)) {
                getView().bindPlaybackFunction();
            }
        }

        //配置云台功能
        DisplayOption display = mWrapper.getDisplay().getCache();
        // PTZ handling only runs for standalone, group, touch NVR, NVR or gateway wrappers, or
        // when the cached display options report PTZ support. Every other wrapper keeps whatever
        // PTZ binding the view already has.
        if (mWrapper.isStandaloneDevMaybe() || mWrapper.isGroup() || mWrapper.isTouchNVR() || mWrapper.isNVR()
                || display.isSupportPTZ() || mWrapper.isGateway()) {
            if (mWrapper.isStandaloneDevMaybe()) {
                // When scene 0 is non-zero nothing is bound or unbound here, leaving the view's
                // PTZ state unchanged.
                if (display.getScene(0) > 0) {
                    //全景模式
                } else {
                    if (isCanShowPTZWithODMConfig()) {
                        getView().bindPTZFunction();
                    }
                }
            } else {
                // Until per-channel capability v2 has been fetched, PTZ is bound subject to ODM
                // rules alone. After that, the channel's own PTZ bit decides between bind and
                // unbind.
                if (!mDevice.getOptions().isChannelV2Got()) {
                    if (isCanShowPTZWithODMConfig()) {
                        getView().bindPTZFunction();
                    }
                } else {
                    if (mDevice.getOptions().isChannelSupportPtzV2(mChannel)) {
                        if (isCanShowPTZWithODMConfig()) {
                            getView().bindPTZFunction();
                        }
                    } else {
                        getView().unbindPTZFunction();
                    }
                }
            }
            // This check runs after the branch above, so it can unbind a PTZ button that was just
            // bound for an LV device, or for a single-channel IP/DDNS device with no serial.
            if (((mWrapper.isLvDevice() || (mWrapper.isIPDDNSDev() && mWrapper.getChannelCount() == 1
                    && TextUtils.isEmpty(mWrapper.getInfo().getSerial_id())))
                    && !display.isSupportPTZ())) {
                //不支持云台的LV设备和无序列号的单通道IP/DDNS设备 就隐藏这个云台按钮
                getView().unbindPTZFunction();
            }
        }

        // Applied only after options have been fetched, and never for groups, because group
        // options are not per member device.
        if (mDevice.getOptions().isGot() && !mWrapper.isGroup()) {
            //云台限制
            initPTZFunction();
            initBatteryIndicator(mDevice);
        }

        //配置灯光功能
        if (supportWhiteLight()) {
            // supportWhiteLight has already required this value to be non-null, so the view
            // normally receives the current enable state.
            Boolean enable = mDevice.getOptions().getLightEnableV2();
            if (null != enable) {
                getView().bindWitheLight(enable);
            } else {
                getView().unbindWitheLight();
            }
        }

        //配置电子缩放
        updateDigitalZoom();
    }

    /**
     * Returns true unless all three hold: the ODM config hides the cloud desk for shared devices,
     * the device is shared, and the share lacks permission 8. For example, flag on, shared, no
     * permission 8 gives false; any owned device gives true.
     */
    private boolean isCanShowPTZWithODMConfig(){
        return (!JAODMManager.mJAODMManager.getJaPreviewPlayback().isShareDeviceHideCloudDesk()
                || !mWrapper.isFromShare() || mWrapper.getShare().isAllow(8));
    }

    /**
     * Shows or hides the digital zoom control for the current channel. With a live maximum from
     * the options, it resets PTZ zoom and caches the max and value. Without one, it falls back to
     * cached values or fetches capabilities once. A camera without the support flags still shows
     * the control when the cache holds a max of at least 10 and a value of at least 1.
     */
    private void updateDigitalZoom() {
        if (mChannel == -1) {
            return;
        }
        // In a group, mChannel indexes the group's camera list. indexOf maps that camera to its
        // position inside its own parent device, which is where its options and PTZ live. For a
        // single wrapper this is normally the same index.
        final DeviceWrapper wrapperReal = getRealWrapper(mChannel);
        final int channelReal = wrapperReal.getDevice().indexOf(mDevice.getCamera(mChannel));
        MonitorCamera camera = wrapperReal.getDevice().getCamera(channelReal);
        if (null == camera) {
            return;
        }
        final Options options = camera.getOptions();
        if (null == options) {
            return;
        }
        boolean canShowPTZ = isCanShowPTZWithODMConfig();
        // The v2 flag is a nullable Boolean, so it is null-checked before unboxing; either the v1
        // or the v2 flag enables zoom.
        if (options.isSupportDigitalZoom() || (null != options.isSupportDigitalZoomV2(channelReal) && options.isSupportDigitalZoomV2(channelReal))) {
            Integer digitalZoomMax = options.getMagnificationMax(false);
            // No live maximum: a cached max of 10 or more is reused; anything lower triggers a
            // one-time capability fetch.
            if (null == digitalZoomMax) {
                //取缓存值如果有就显示 ， 没有就重新get
                int max = wrapperReal.getDisplay().getCache().getDigitalZoomShowMax(channelReal);
                if (max >= 10) {
                    float value = wrapperReal.getDisplay().getCache().getDigitalZoomShowValue(channelReal);
                    // Math.max clamps the cached value so the view never starts below 1; a cached
                    // 0.5 is shown as 1.
                    getView().bindDigitalZoom(getDataStyleByValue(max), Math.max(value, 1), canShowPTZ);
                    PTZ ptz = camera.getPTZ();
                    if (null != ptz) {
                        ptz.updateZoomValue(value);
                    }
                } else {
                    // The fetch reposts updateDigitalZoom when it yields a maximum, so this method
                    // runs again with a non-null digitalZoomMax.
                    getDigitalZoomValue(options);
                }
            } else {
                PTZ ptz = camera.getPTZ();
                if (null == ptz) {
                    return;
                }
                // Zoom is reset to 0 before being read back. Both max and value are then cached
                // per channel so later calls without a live maximum can still show the control.
                ptz.updateZoomValue(0);
                float value = ptz.getZoomValue();
                getView().bindDigitalZoom(getDataStyleByValue(digitalZoomMax), value, canShowPTZ);
                wrapperReal.getDisplay().getCache().setDigitalZoomShowMax(digitalZoomMax, channelReal);
                wrapperReal.getDisplay().getCache().setDigitalZoomShowValue(value, channelReal);
            }
        } else {
            // Even without a support flag, a previously cached zoom state keeps the control
            // visible, but only when the cached value is at least 1.
            int max = wrapperReal.getDisplay().getCache().getDigitalZoomShowMax(channelReal);
            if (max >= 10) {
                float zoomValue = wrapperReal.getDisplay().getCache().getDigitalZoomShowValue(channelReal);
                if (zoomValue >= 1) {
                    getView().bindDigitalZoom(getDataStyleByValue(max), zoomValue, canShowPTZ);
                } else {
                    getView().unBindDigitalZoom();
                }
            } else {
                getView().unBindDigitalZoom();
            }
        }
    }

    /**
     * Fetches capabilities with the lens control bit at most once per presenter. The
     * post-increment lets the first call see 0 and proceed; every later call sees 1 or more and
     * returns. Nothing here resets the counter.
     */
    private void getDigitalZoomValue(final Options options) {
        // 只尝试获取一次
        if (tryGetDigitalZoomValueTime++ > 0){
            return;
        }

        // The session authenticates with the password, closes when finished and has a timeout of
        // 3000. It appends the v2 lens control capability so the magnification maximum can be
        // filled in.
        options.newGetSession().usePassword().closeAfterFinish().setTimeout(3000)
                .appendV2LensCtrl(false)// 添加镜头控制能力位
                .addListener((device, result, category, results) -> {
                    if (result == 0) {
                        // The result is read through mChannel as it stands when the callback
                        // fires, on the device passed to the listener, not through the channelReal
                        // mapping used in updateDigitalZoom.
                        Options opt = device.getOptions(mChannel);
                        if (opt.isSupportDigitalZoom() || (null != opt.isSupportDigitalZoomV2(mChannel) && opt.isSupportDigitalZoomV2(mChannel))) {
                            if (null != opt.getMagnificationMax(false)) {
                                // Copying the field to a local avoids a null between check and
                                // post if onDetach clears it on the main thread meanwhile.
                                Handler handler = mHandler;
                                if (null != handler){
                                    handler.post(() -> {
                                        updateDigitalZoom();
                                    });
                                }
                            }
                        }
                    }
                }).commit();
    }

    @Override
    public void setZoomValue(float value) {
        // Uses the same group-to-member channel mapping as updateDigitalZoom. The v2 support flag
        // tells PTZ which zoom path to use, and the value is cached so updateDigitalZoom can
        // restore it later.
        final DeviceWrapper wrapperReal = getRealWrapper(mChannel);
        MonitorCamera camera = mDevice.getCamera(mChannel);
        int channelReal = wrapperReal.getDevice().indexOf(camera);
        PTZ ptz = wrapperReal.getDevice().getCamera(channelReal).getPTZ();
        if (null != ptz) {
            ptz.setZoomValue(value,
                    (null != wrapperReal.getDevice().getOptions().isSupportDigitalZoomV2(channelReal) && wrapperReal.getDevice().getOptions().isSupportDigitalZoomV2(channelReal)));
            //记录当前显示的值
            wrapperReal.getDisplay().getCache().setDigitalZoomShowValue(value, channelReal);
        }

    }

    @Override
    public float getZoomValue() {
        // Returns 0 when the mapped camera has no PTZ object.
        final DeviceWrapper wrapperReal = getRealWrapper(mChannel);
        MonitorCamera camera = mDevice.getCamera(mChannel);
        int channelReal = wrapperReal.getDevice().indexOf(camera);
        PTZ ptz = wrapperReal.getDevice().getCamera(channelReal).getPTZ();
        float value = 0;
        if (null != ptz) {
            value = ptz.getZoomValue();
        }
        return value;
    }

    @Override
    public boolean isCloseupDevice() {
        return mWrapper.isCloseupDevice();
    }

    @Override
    public boolean isAlarmLightDevice() {
        return mWrapper.isAlarmLightDevice();
    }

    @Override
    public boolean isSingleChannel() {
        return mWrapper.getChannelCount() == 1;
    }

    @Override
    public int getCurrentChannel() {
        return mChannel;
    }

    @Override
    public boolean isSupportTwoWayTalk() {
        // Groups and demo devices never offer two-way talk.
        if (mWrapper.isGroup() || mWrapper.isDemo()) {
            return false;
        }

        // A single-channel device uses its device-level talk capability; a multi-channel device
        // uses the binocular capability of the current channel.
        if (mWrapper.getChannelCount() == 1) {
            //返回的是改单品设备是否支持通话
            return mDevice.getOptions().supportTwoWayTalk();
        } else {
            //多通道设备根据当前通道是否为双目设备判断
            return mDevice.getOptions().isChannelBinocularDeviceV2(mChannel);
        }
    }

    @Override
    public boolean isMultiChannelDevice() {
        // A multi-on-single wrapper is treated as single even with several channels.
        return mWrapper.getChannelCount() > 1 && !mWrapper.isMultiOnSingle();
    }

    @Override
    public boolean canSwitchDefinition() {
        // Null-safe, unlike most methods here: with no wrapper it returns false.
        return mWrapper != null && !mWrapper.isLvDevice();
    }

    @Override
    public void configSplitOption() {
        //根据当前设备通道数量，配置可选的分屏数
        Map<Integer, Integer> splits = new ArrayMap<>();
        // Walks SPLIT_MODE from the last index down, keyed by index. A mode is offered if it fits
        // the channel count. A larger mode is also offered unless the previous mode already covers
        // all channels, so exactly one covering mode is kept. If SPLIT_MODE were {1,4,9}, 6
        // channels would give 9, 4 and 1, while 4 channels would give only 4 and 1.
        for (int i = DisplayConstants.SPLIT_MODE.length - 1; i >= 0; i--) {
            if (DisplayConstants.SPLIT_MODE[i] <= mWrapper.getChannelCount()) {
                //生成分屏选项
                splits.put(i, DisplayConstants.SPLIT_MODE[i]);
            } else {
                //判断下一个选项是否是目前的 ，如果不是再生成
                if (!((i - 1) >= 0 && DisplayConstants.SPLIT_MODE[i - 1] >= mWrapper.getChannelCount())) {
                    splits.put(i, DisplayConstants.SPLIT_MODE[i]);
                }
            }
        }
        getView().updateSplitDialog(splits);
    }

    @Override
    public void saveSplitOption(int mode) {
        //缓存分屏模式
        mWrapper.getDisplay().getCache().cacheSplitMode(mode);
    }

    @Override
    public boolean isShareDevice() {
        return mWrapper.isFromShare();
    }

    @Override
    public boolean isMonopolyDevice() {
        return mWrapper.isMonopolyDevice();
    }

    @Override
    public void configPlayChannel() {
        getView().initPlayChannel(mChannel);
    }

    @Override
    public void configRenderStatus(RenderPipe renderPipe, boolean preview, boolean merge) {
        // Scroll switching is enabled first for merged rendering; the single-channel demo branch
        // below turns it back off.
        if (merge) {
            //开启滑动切屏事件监听
            renderPipe.enableScroll(true);
        }

        // Split mode defaults to 0 for single-channel and multi-on-single wrappers. Multi-channel
        // wrappers use the cached mode, and a negative cached value, meaning none saved, becomes
        // 1.
        int splitMode = 0;
        if (mWrapper.isDemo()) {
            if (mWrapper.getChannelCount() > 1) {
                splitMode = mWrapper.getDisplay().getCache().getCacheSplitMode();
                splitMode = splitMode < 0 ? 1 : splitMode;
            } else {
                //关闭滑动切屏事件监听
                if (merge) {
                    renderPipe.enableScroll(false);
                }
            }
        } else {
            if (mWrapper.isMultiOnSingle()) {
                //开启滑动切屏事件监听
                if (merge) {
                    renderPipe.enableScroll(true);
                }
            } else {
                if (mWrapper.getChannelCount() > 1) {
                    splitMode = mWrapper.getDisplay().getCache().getCacheSplitMode();
                    splitMode = splitMode < 0 ? 1 : splitMode;
                }
            }
        }

        renderPipe.enableDoubleClick(true);

        // The split limit is pushed to the view only in preview; other modes just get the scroll
        // and double-click settings.
        if (preview) {
            //设置分屏限制
            getView().setDisplaySplitMode(splitMode);
        }
    }

    @Override
    public void configPTZOrientation() {
        // Only single, battery or standalone devices adjust PTZ orientation. Capability 1
        // configures vertical PTZ and 2 horizontal; 3 and any other value leave the view as it is.
        if (mWrapper.isSingleDev() || mWrapper.isBatteryDev() || mWrapper.isStandaloneDevMaybe()) {
            int orientation = mWrapper.getDevice().getOptions().getPTZCapability();
            switch (orientation) {
                case 3:
                    break;
                case 1:
                    getView().configVerticalPTZ();
                    break;
                case 2:
                    getView().configHorizontalPTZ();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void toggleWhiteLight() {
        if (supportWhiteLight()) {
            // Flips the current v2 light state. Enabling passes 600 as the time argument and
            // disabling passes 0.
            final boolean enable = !mDevice.getOptions().getLightEnableV2();
            int time = (enable ? 600 : 0);

            // The listener shows the new state on success and reverts the view to the old state on
            // failure. The view is checked both before posting and inside the post, because it can
            // detach between the two.
            mDevice.getOptions().newSetSession().usePassword().closeAfterFinish()
                    .skipMatchExistsGettingField()
                    .enableCombine(true)
                    .appendLightManCtrl(enable, time)//灯光
                    .addListener((sourceDevice, errorCode, category, results) -> {
                        if (null != getView()) {
                            Handler handler = mHandler;
                            if (null != handler) {
                                handler.post(() -> {
                                    if (null != getView()) {
                                        if (errorCode == 0) {
                                            getView().bindWitheLight(enable);
                                        } else {
                                            getView().bindWitheLight(!enable);
                                        }
                                    }
                                });
                            }
                        }
                    }).commit();
        }
    }

    @Override
    public void setEnable(boolean union, boolean clear) {
        // A refresh happens only when union and clear are both true; every other combination is a
        // no-op.
        if (union && clear) {
            refreshWitheLight();
        }
    }

    @Override
    public void refreshWitheLight() {
        if (supportWhiteLight()) {
            // Requests v2 status and, on success, rereads the light enable state. On failure, or
            // when the state is still null, the view keeps its current light state.
            mDevice.getOptions().newGetSession().usePassword().closeAfterFinish()
                    .addListener((sourceDevice, errorCode, category, results) -> {
                        if (null != getView()) {
                            Handler handler = mHandler;
                            if (null != handler) {
                                handler.post(() -> {
                                    if (null != getView()) {
                                        if (errorCode == 0) {
                                            Boolean enable = mDevice.getOptions().getLightEnableV2();
                                            if (null != enable) {
                                                getView().bindWitheLight(enable);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    })
                    .appendV2Status()//添加V2状态
                    .commit();
        }
    }

    /**
     * The capability is tri-state: null (unknown) and true leave the binding alone, and only an
     * explicit false unbinds PTZ.
     */
    private void initPTZFunction() {
        Boolean supportPTZ = mDevice.getOptions().supportPTZ();
        if (null != supportPTZ && !supportPTZ) {
            getView().unbindPTZFunction();
        }
    }

    /**
     * Runs on every channel switch. It returns early with no view, since all work is view updates,
     * and does nothing for demo devices.
     */
    private void configFunctionWhenChannelChanged(int channel) {
        if (null == getView()) {
            return;
        }

        //demo 设备不处理
        if (mWrapper.isDemo()) {
            return;
        }

        //对讲暂时不考虑隐藏问题
        if (this.isSupportTwoWayTalk()) {
            getView().bindCommunicationFunction();
        } else {
            getView().bindCallFunction();
        }

        // Gateways and touch NVRs always get definition and split. Gateways also get PTZ subject
        // to ODM rules, but once channel capabilities are known, a channel without the PTZ bit
        // unbinds it for either type.
        if (mWrapper.isGateway() || mWrapper.isTouchNVR()) {
            getView().bindDefinitionFunction();
            getView().bindSplitFunction();
            if (mWrapper.isGateway()) {
                if (isCanShowPTZWithODMConfig()) {
                    getView().bindPTZFunction();
                }
            }
            // 这里加入判断在读取到能力位之后才进行隐藏
            if (mDevice.getOptions().isChannelV2Got()) {
                if (!mDevice.getOptions().isChannelSupportPtzV2(mChannel)) {
                    getView().unbindPTZFunction();
                }
            }
            updateDigitalZoom();
        } else {
            // Other multi-channel devices get split, definition, digital zoom and a per-channel
            // binocular view toggle; single-channel devices only get definition here.
            if (mWrapper.getChannelCount() > 1) {
                getView().bindSplitFunction();
                getView().bindDefinitionFunction();
                //电子缩放配置
                updateDigitalZoom();

                //这里负责双目设备两路通道画质选择
                if (mDevice.getOptions().isChannelBinocularDeviceV2(mChannel)) {
                    getView().bindBinocularDeviceView();
                } else {
                    getView().unBindBinocularDeviceView();
                }
            } else {
                getView().bindDefinitionFunction();
            }
        }
    }

    @Override
    public Object onContactAvailable(Bundle args) {
        if (null != getView()) {
            // Called through ContactBridge for the ptz_support_change tag. It mirrors the cached
            // display PTZ flag into the view, binding only when ODM rules allow, and always
            // returns null.
            boolean isSupportPTZ = mWrapper.getDisplay().getCache().isSupportPTZ();
            if (isSupportPTZ){
                if (isCanShowPTZWithODMConfig()){
                    getView().bindPTZFunction();
                }
            }else {
                getView().unbindPTZFunction();
            }
        }
        return null;
    }

    @Override
    public String bridgeTag() {
        return "ptz_support_change";
    }

    /**
     * True only when the wrapper exists, has exactly one channel, the v2 light state is known, and
     * light control reports 1.
     */
    private boolean supportWhiteLight() {
        //多通道设备暂时不支持灯光控制
        return null != mWrapper
                && mWrapper.getChannelCount() == 1
                && null != mDevice.getOptions().getLightEnableV2()
                && null != mDevice.getOptions().getLightControl()
                && mDevice.getOptions().getLightControl() == 1;
    }

    @Override
    public List<MultiItemData> getDefinitionWindowData() {
        // Builds two fixed entries, value 1 first and value 0 second, with titles taken from
        // string resources.
        List<MultiItemData> datas = new ArrayList<>();

        MultiItemData highItem = new MultiItemData();
        highItem.setValue(1);
        highItem.setTitle(getContext().getString(SrcStringManager.SRC_SD));
        datas.add(highItem);

        MultiItemData lowItem = new MultiItemData();
        lowItem.setValue(0);
        lowItem.setTitle(getContext().getString(SrcStringManager.SRC_Preview_UHD));
        datas.add(lowItem);

        return datas;
    }

    @Override
    public boolean isPayService() {
        // Every listed case returns false: multiple channels, no cloud support, LTE support,
        // battery device, binocular device. Only the remaining devices report whether cloud
        // storage was bought for the current channel.
        if (mWrapper.getChannelCount() > 1) {
            return false;
        }

        if (!isSupportCloud()) {
            return false;
        }

        if (mWrapper.getLTE().isSupport()) {
            return false;
        }

        if (mWrapper.isBatteryDev()) {
            return false;
        }

        if (mWrapper.isBinocularDevice()) {
            return false;
        }

        return mWrapper.getCloud().hasBought(mChannel);
    }

    public boolean isSupportCloud() {
        // Cloud is offered only for owned, non-group devices whose cloud module reports support.
        return !mWrapper.isGroup() && mWrapper.getCloud().isSupport() && !mWrapper.isFromShare();
    }

    private DeviceWrapper getRealWrapper(int channel) {
        if (mWrapper.isGroup()) {
            // A group camera's parent device carries its DeviceWrapper in its extra field, and the
            // cast relies on that.
            return (DeviceWrapper) mDevice.getCamera(channel).getParentDevice().getExtra();
        }

        return mWrapper;
    }

    @Override
    public void checkIOTOnTrialInfo() {
        // Groups and devices without LTE support skip trial handling, and so does any device that
        // shouldHandleDeviceOnTrialInfo rejects.
        LTEAPI lte = mWrapper.getLTE();
        if (mWrapper.isGroup() || !lte.isSupport()) {
            return;
        }
        // 如果不处理 设备数据
        if (!shouldHandleDeviceOnTrialInfo()) {
            return;
        }

        // IoT card counts take precedence over package counts whenever the card total is positive.
        // For example, a card total of 5 with 2 left gives canUseCnt 2 and total 5, whatever the
        // package fields hold.
        IOTOnTrialTipsTool.OnTrialCacheBean onTrialBean = IOTOnTrialBeanHelper.getCacheBean(mWrapper);
        long openAt = onTrialBean.getStopTime();//存取的是秒 转毫秒
        long authorizeAt = onTrialBean.getStartTime();
        int canUseCnt;
        if (onTrialBean.getIotCardTotalTimes() > 0) {
            canUseCnt = onTrialBean.getIotCardCanUseCnt();
        } else {
            canUseCnt = onTrialBean.getPackageCanUseCnt();
        }
        int packageTotalTimes;
        if (onTrialBean.getIotCardTotalTimes() > 0) {
            packageTotalTimes = onTrialBean.getIotCardTotalTimes();
        } else {
            packageTotalTimes = onTrialBean.getPackageTotalTimes();
        }
        // 试用之后是否还有可用套餐
        boolean hasMigrationPack = lte.hasCanUsePackAfterOnTrial();
        // Count-based trial: the flag is true while uses remain. The stored count is one less than
        // the cached one, so 3 left stores 2, whereas isIOTOnTrialPackage and
        // getIOTOnTrialCanUseTime store the cached count unchanged.
        if (packageTotalTimes > 0) {
            //按次数试用
            isIOTOnTrialTime = canUseCnt > 0;
            currentIOTOnTrialCanUse = canUseCnt - 1;

            // The tip is shown only when no package follows the trial, uses remain, and the
            // per-play allowance is positive; that allowance is formatted into the message.
            if (!hasMigrationPack && canUseCnt > 0) {
                if (getIOTOnTrialPlayOnce() > 0) {
                    getView().showIOTOnTrialTips(
                            mWrapper,
                            X35LiveConfigContact.ON_TRIAL_PACKAGE_TYPE_NUM,
                            getContext().getString(SrcStringManager.SRC_preview_seconds_left_trial,
                                    getIOTOnTrialPlayOnce() + ""));
                }
            }
            // The "preview_with_playback" flag is set before decrementing. While uses remain,
            // later calls find it set and skip the decrement; once the count reaches 0 every call
            // decrements. The argument is true only when the package type is -1.
            if (canUseCnt <= 0
                    || !IOTOnTrialTipsTool.getDefault().getTipsTimeCounting("preview_with_playback", false)) {
                IOTOnTrialTipsTool.getDefault().setTipsTimeCounting("preview_with_playback", true);
                lte.decrementPackCanUseCnt(lte.getPackageType() == -1);
            }
        } else {
            //按天试用
            if (!hasMigrationPack && openAt > 0 && authorizeAt > 0) {
                // Day-based trial: the stop time is stored in seconds, so it is multiplied by 1000
                // before comparing with the current milliseconds. A stop time of 1,700,000,000
                // becomes 1,700,000,000,000 ms. When the conditions fail, the flag keeps its
                // previous value.
                isIOTOnTrialDay = (System.currentTimeMillis() < (openAt * 1000));
            }
        }
    }

    /**
     * Returns -1 for devices without LTE support.
     */
    private int getIOTOnTrialPlayOnce() {
        LTEAPI ltev2 = mWrapper.getLTE();
        if (ltev2.isSupport()) {
            return ltev2.getIOTOnTrialPlayOnce();
        }
        return -1;
    }

    @Override
    public boolean isIOTOnTrialPackage(boolean includeDay) {
        LTEAPI ltev2 = mWrapper.getLTE();
        if (!ltev2.isSupport()) {
            return false;
        }
        if (!shouldHandleDeviceOnTrialInfo()) {
            return false;
        }
        boolean hasMigrationPack = ltev2.hasCanUsePackAfterOnTrial();
        if (hasMigrationPack) {
            return false;
        }
        IOTOnTrialTipsTool.OnTrialCacheBean onTrialBean = IOTOnTrialBeanHelper.getCacheBean(mWrapper);
        long openAt = onTrialBean.getStopTime();//存取的是秒 转毫秒
        long authorizeAt = onTrialBean.getStartTime();
        int canUseCnt;
        if (onTrialBean.getIotCardTotalTimes() > 0) {
            canUseCnt = onTrialBean.getIotCardCanUseCnt();
        } else {
            canUseCnt = onTrialBean.getPackageCanUseCnt();
        }
        int packageTotalTimes;
        if (onTrialBean.getIotCardTotalTimes() > 0) {
            packageTotalTimes = onTrialBean.getIotCardTotalTimes();
        } else {
            packageTotalTimes = onTrialBean.getPackageTotalTimes();
        }
        //没有次数 则按天判断
        if (packageTotalTimes > 0) {
            isIOTOnTrialTime = canUseCnt > 0;
            currentIOTOnTrialCanUse = canUseCnt;
        } else if (openAt > 0 && authorizeAt > 0) {
            isIOTOnTrialDay = System.currentTimeMillis() < openAt * 1000;
        }
        // With includeDay, either trial kind counts; without it, only the count-based flag does.
        if (includeDay)
            return isIOTOnTrialDay || isIOTOnTrialTime;
        else
            return isIOTOnTrialTime;
    }

    /**
     * Refreshes the stored count from the cache for count-based trials. Otherwise it returns the
     * last stored value, which is -100 if no trial was ever evaluated.
     */
    @Override
    public int getIOTOnTrialCanUseTime() {
        //优先获取 本地缓存值
        if (mWrapper.getLTE().isSupport()) {
            IOTOnTrialTipsTool.OnTrialCacheBean onTrialBean1 = IOTOnTrialBeanHelper.getCacheBean(mWrapper);
            int canUseCnt1;
            if (onTrialBean1.getIotCardTotalTimes() > 0) {
                canUseCnt1 = onTrialBean1.getIotCardCanUseCnt();
            } else {
                canUseCnt1 = onTrialBean1.getPackageCanUseCnt();
            }
            int packageTotalTimes;
            if (onTrialBean1.getIotCardTotalTimes() > 0) {
                packageTotalTimes = onTrialBean1.getIotCardTotalTimes();
            } else {
                packageTotalTimes = onTrialBean1.getPackageTotalTimes();
            }
            if (packageTotalTimes > 0) {
                currentIOTOnTrialCanUse = (canUseCnt1);
            }
        }
        return currentIOTOnTrialCanUse;
    }

    /**
     * Decides whether LTE trial rules apply. The ODM switch must be on. If the options report
     * multi-net support, the live network is used and cached as the display style, and either the
     * live network or the preferred mode being "Gsm" counts; otherwise the cached style decides.
     * Trials apply to single-net or GSM devices that have an ICCID, or when options are absent.
     */
    private boolean shouldHandleDeviceOnTrialInfo() {
        if (!JAODMManager.mJAODMManager.getJaMe().isEnableLTEOnTrialPackage()) {
            return false;
        }
        Options options = mDevice.getOptions();
        //判断 是否需要 处理 NB 试用问题
        boolean preferFreeTry;
        boolean isMulILTE = false;
        boolean isCurrentGsm = false;
        if (options != null && options.supportMultiNet() != null) {
            //如果是多网设备 判断是否是 GSM
            isMulILTE = options.supportMultiNet() != null && options.supportMultiNet();
            isCurrentGsm = isMulILTE && ("Gsm".equals(options.getCurNetworkV2()));
            if (!TextUtils.isEmpty(options.getCurNetworkV2())) {
                mWrapper.getDisplay().getCache().setMultiNetStyle(options.getCurNetworkV2());
            }
            // 偏好 网络取非0值 就使用 偏好网络 判断
            isCurrentGsm = isCurrentGsm || (isMulILTE && ("Gsm".equals(options.getNetworkModeV2(false))));
        } else {
            //非多网制式 使用缓存判断 是否是 GSM
            String mulNetStyle = mWrapper.getDisplay().getCache().getMultiNetStyle();
            isMulILTE = !TextUtils.isEmpty(mulNetStyle);
            isCurrentGsm = "Gsm".equals(mulNetStyle);
        }
        preferFreeTry = !isMulILTE || isCurrentGsm;
        boolean hasICCID;
        if (options == null) {
            hasICCID = false;
        } else if (!TextUtils.isEmpty(options.getLTEICCID())) {
            hasICCID = true;
        } else {
            hasICCID = false;
        }
        // 有能力位但没有 ICCID 时不处理
        isCurrentGsm = preferFreeTry && (options == null || hasICCID);

        return isCurrentGsm;
    }

    @Override
    public void handleBuyCloudTipsClick() {
        // Buying is allowed only when no idle cloud service exists; otherwise the flow leads to
        // migration.
        boolean can_buy = !hasCloudCanMigration();
        checkCanBuy(can_buy);
    }

    /**
     * 判断是否有可迁移的云服务
     */
    private boolean hasCloudCanMigration() {
        //加载一下最新云服务
        mWrapper.getCloud().loadServices(null);
        // A non-empty idle list means an existing service could be moved to this device.
        List<CloudServiceInfo> idleServices = mWrapper.getCloud().getIdleServices();
        return idleServices != null && !idleServices.isEmpty();
    }

    /**
     * 检查是否可以进入当前设备云服务购买界面
     *
     * @see SrcStringManager#SRC_devicelist_wrong_user_name_password 密码错误
     * @see SrcStringManager#SRC_cloud_offline_device_not_buy 设备离线无法购买云存储
     * @see SrcStringManager#SRC_cloud_network_anomalies 网络异常
     */
    private void checkCanBuy(boolean can_buy) {
        // The connect description is compared against a string resource id. A wrong-password state
        // stops the flow before any network request.
        Integer connectDescription = Integer.valueOf(mWrapper.getConnectDescription());
        if (SrcStringManager.SRC_devicelist_wrong_user_name_password == connectDescription) {
            getView().showToast(SrcStringManager.SRC_devicelist_device_password_error);
            return;
        }

        // The dialog is hidden inside the posted result. If the handler is already null, the
        // callback returns without hiding it.
        getView().showLoadingDialog();
        mWrapper.getCloud().checkWhetherCanBuyOrNot(new JAResultListener<Integer, Object>() {
            @Override
            public void onResultBack(final Integer innerCode, final Object object, IOException e) {
                Handler handler = mHandler;
                if (null == handler) {
                    return;
                }

                handler.post(() -> {
                    getView().hideLoadingDialog();
                    // The password state is checked again, because it may have changed while the
                    // request was in flight.
                    Integer newDescription = Integer.valueOf(mWrapper.getConnectDescription());
                    if (SrcStringManager.SRC_devicelist_wrong_user_name_password == newDescription) {
                        getView().showToast(SrcStringManager.SRC_devicelist_device_password_error);
                        return;
                    }

                    // Code 1 with true proceeds to buy (connect check, then store) or to the
                    // migration dialog. Code 1 with false means a service is already bound. Any
                    // other code is reported as a network anomaly. The cast assumes the object is
                    // a Boolean.
                    if (Integer.valueOf(1).equals(innerCode)) {
                        if ((Boolean) object) {

                            if (can_buy) {
                                //如果是可以购买云存储的，则跳商店之前，还需要先进行连接设备操作，如果连接失败则无法进行购买
                                checkConnect(true);
                            } else {
                                getView().showMigrationDialog();
                            }

                        } else {
                            //已经绑定了云服务 并且不是过期
                            getView().showToast(SrcStringManager.SRC_device_bound_unbindAndRetry);
                        }
                    } else {
                        getView().showToast(SrcStringManager.SRC_cloud_network_anomalies);
                    }
                });
            }
        });
    }

    @Override
    public void checkConnect(final boolean can_buy) {
        // An already connected channel navigates at once. Otherwise a one-shot callback is
        // registered, and a connect is started only if none is in progress.
        if (mDevice.isConnected(mChannel)) {
            if (can_buy) {
                gotoCloudStore();
            } else {
                gotoCloudMigrate();
            }
        } else {
            getView().showLoadingDialog();
            final DeviceEventCallback callback = new DeviceEventCallback() {
                @Override
                public void onConnectChanged(MonitorDevice unused, int status, int arg1) {
                    super.onConnectChanged(unused, status, arg1);
                    // After detach the callback removes itself without touching the view.
                    if (null == mHandler) {
                        mDevice.unregisterEventCallback(this);
                        return;
                    }

                    // Status 6 navigates; statuses 2, 3, 9, 11 and 12 show a failure toast. Both
                    // unregister the callback. Any other status keeps it registered and waiting.
                    switch (status) {
                        case 6://已连接
                            getView().hideLoadingDialog();
                            mDevice.unregisterEventCallback(this);
                            if (can_buy) {
                                gotoCloudStore();
                            } else {
                                gotoCloudMigrate();
                            }
                            break;
                        case 2:
                        case 3:
                        case 9:
                        case 11:
                        case 12://连接失败
                            getView().hideLoadingDialog();
                            if (can_buy) {
                                getView().showToast(SrcStringManager.SRC_cloud_offline_device_not_buy);
                            } else {
                                getView().showToast(SrcStringManager.SRC_Playback_migrate_device_offline);
                            }
                            mDevice.unregisterEventCallback(this);
                            break;
                    }
                }

                @Override
                public int onRegisterParamGet() {
                    return 1;
                }
            };

            // The callback is registered before connect is called, so status changes caused by
            // this connect are not missed.
            mDevice.registerEventCallback(callback);

            if (!mDevice.isConnecting(mChannel)) {
                mDevice.connect(mChannel);
            }
        }
    }

    /**
     * Opens cloud migration for this device's uid with the preview page as the refer source.
     */
    private void gotoCloudMigrate() {
        //跳转到云迁移界面
        RouterUtil
                .build("/ModulePerson/CloudRebindActivityV2")
                .withString("uid_key", mWrapper.getUID())
                .withString(ReferConstant.REFER_FROM, "设备预览页")
                .navigation();
    }

    private void gotoCloudStore() {
        // Opens the cloud store for this uid and the current channel, with from set to 14 and the
        // live-preview refer tag.
        RouterUtil
                .build("/ModuleMain/CloudStoreActivity03")
                .withInt("from", 14) //控制返回事件
                .withString("uid_key", mWrapper.getUID())
                .withInt("channel", mChannel)
                .withString(ReferConstant.REFER_FROM, ReferConstant.CloudStoreV03.REFER_LIVE_PREVIEW_ALWAY_HIGH_QUALITY.referTag)
                .navigation();
    }

    @Override
    public boolean isTripleCameraDevice() {
        return mWrapper.isTripleCameraDevice();
    }

    /**
     * Maps the zoom maximum to a display style: above 25 gives 4, 19 to 25 gives 3, 11 to 18 gives
     * 2, and 10 or below gives 1. A cached max of 20 gives 3, and the minimum cached max of 10
     * gives 1.
     */
    private int getDataStyleByValue(int value) {
        int type = 1;
        if (value > 25) {
            type = 4;
        } else if (value > 18) {
            type = 3;
        } else if (value > 10) {
            type = 2;
        }
        return type;
    }

    private void initBatteryIndicator(MonitorDevice device) {

    }
}
