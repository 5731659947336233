/*
 * setArguments resolves the uid key to a device wrapper, falls back to a group, and keeps the
 * channel. configFunction then walks the functions in turn and calls the matching bind or unbind
 * on the view. configLightFunction sets mIsDoubleLight, which supportDoubleLight reports for
 * devices other than the NVRs it names, so that answer depends on configFunction having run. The
 * other queries read the wrapper and the device options afresh on each call.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.LiveConfig4LandContact;

/**
 * Presenter of the landscape live controls: it tells the view which functions the device offers
 * (definition, panorama, light, talk, PTZ, full screen) from the device's options.
 */
public class LiveConfig4LandPresenter extends BasePresenter<LiveConfig4LandContact.IView> implements LiveConfig4LandContact.Presenter {

    /**
     * IR cut modes that qualify a device for day/night light control; any other mode, such as
     * "auto", does not.
     */
    private static final String DOUBLE_LIGHT_IR = "ir";
    private static final String DOUBLE_LIGHT_SMART = "smart";
    private static final String DOUBLE_LIGHT_LIGHT = "light";

    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;
    private int mChannel;
    /**
     * Written only by configLightFunction, and false until it runs.
     */
    private boolean mIsDoubleLight;

    @Override
    public void setArguments(Bundle bundle) {
        // Unlike the light panel presenter, there is no null check here, so a null bundle throws;
        // callers must pass one.
        String uid = bundle.getString("uid_key");
        mChannel = bundle.getInt("channel", 0);
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper == null) {
            // A uid that is not in the device list is tried as a group.
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }
        // If neither lookup succeeds, both fields stay null and configFunction returns without
        // calling the view.
        if (mWrapper != null) {
            mDevice = mWrapper.getDevice();
        }
    }

    @Override
    protected void init() {

    }

    @Override
    public void configFunction() {
        // Nothing is bound until arguments have resolved a wrapper and a view is attached.
        if (mWrapper == null || getView() == null) {
            return;
        }
        if (canSwitchDefinition()) {
            getView().bindDefinitionFunction();
        } else {
            getView().unbindDefinitionFunction();
        }
        if (mWrapper.isPanoramaDev()) {
            getView().bindPanoramaFunction();
        } else {
            getView().unbindPanoramaFunction();
        }
        configLightFunction();
        // Two-way talk takes precedence. A single-channel device that is neither a group nor a
        // demo gets the call function instead. Groups, demos and multi-channel devices get
        // neither, and nothing is unbound for them.
        if (isSupportTwoWayTalk()) {
            getView().bindCommunicationFunction();
        } else if (!mWrapper.isGroup() && !mWrapper.isDemo() && mWrapper.getChannelCount() == 1) {
            getView().bindCallFunction();
        }
        // Boolean.TRUE.equals treats a null PTZ answer as unsupported.
        if (mDevice != null && Boolean.TRUE.equals(mDevice.getOptions().supportPTZ())) {
            getView().bindPTZFunction();
        } else {
            getView().unbindPTZFunction();
        }
        getView().bindFullScreenFunction();
    }

    /**
     * Day/night light control needs both a light control value other than 2 and an IR cut mode of
     * ir, smart or light; otherwise a lamp product gets the plain on/off light.
     */
    private void configLightFunction() {
        // Groups, and wrappers without a device, always have the light unbound.
        if (mDevice == null || mWrapper.isGroup()) {
            getView().unbindLightFunction();
            return;
        }
        Options options = mDevice.getOptions();
        String ir = options.getIRCutMode(false);
        Integer capLights = options.getLightControl();
        String ledProduct = options.getLedProduct();
        Integer ledChannelCount = options.getLedChannelCount();
        Boolean localIr = options.supportIrControl();
        // Day/night needs a light control value that is present and not 2, one of the three IR cut
        // modes, and IR control that is unreported or true. For example, control 1, mode "smart"
        // and IR control null binds it, while control 2 or mode "auto" falls through to the lamp
        // check.
        if (capLights != null && capLights != 2 && ir != null
                && (ir.equals(DOUBLE_LIGHT_IR) || ir.equals(DOUBLE_LIGHT_SMART) || ir.equals(DOUBLE_LIGHT_LIGHT))
                && (localIr == null || localIr)) {
            mIsDoubleLight = true;
            getView().bindLightFunction();
        } else if (ledProduct != null && (ledChannelCount == null || ledChannelCount > -1)
                || ledProduct == null && ledChannelCount != null && ledChannelCount > 0) {
            mIsDoubleLight = false;
            getView().bindLightFunction();
        } else {
            mIsDoubleLight = false;
            getView().unbindLightFunction();
        }
    }

    @Override
    public int getCurrentChannel() {
        return mChannel;
    }

    @Override
    public boolean isMultiChannelDevice() {
        // Counts as multi-channel with more than one channel, unless the wrapper reports
        // isMultiOnSingle.
        return mWrapper != null && mWrapper.getChannelCount() > 1 && !mWrapper.isMultiOnSingle();
    }

    @Override
    public boolean isSingleChannel() {
        return mWrapper != null && mWrapper.getChannelCount() == 1;
    }

    @Override
    public boolean isSupportTwoWayTalk() {
        // Talk is only offered on a single-channel real device. Groups, demos and devices with
        // several channels get false before the options are asked.
        if (mWrapper == null || mDevice == null || mWrapper.isGroup() || mWrapper.isDemo() || mWrapper.getChannelCount() > 1) {
            return false;
        }
        return mDevice.getOptions().supportTwoWayTalk();
    }

    @Override
    public void selectChannel(int channel) {
        // Only stored; configFunction is not run again for the new channel.
        mChannel = channel;
    }

    @Override
    public boolean supportDoubleLight() {
        // Because && binds tighter than ||, an NVR at or above version "0208090c", or any touch
        // NVR, counts as double light whatever configLightFunction decided.
        if (mWrapper != null && (mWrapper.isNVR() && mWrapper.isGreaterOrEqualVersion("0208090c") || mWrapper.isTouchNVR())) {
            return true;
        }
        return mIsDoubleLight;
    }

    @Override
    public boolean canSwitchDefinition() {
        // Definition switching is offered unless isLvDevice is true; a missing wrapper also gives
        // false.
        return mWrapper != null && !mWrapper.isLvDevice();
    }
}
