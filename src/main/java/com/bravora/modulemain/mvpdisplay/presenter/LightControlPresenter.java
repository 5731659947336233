/*
 * setArguments looks up the device by its uid key and records the channel. init creates a
 * main-thread Handler and reads the current light state. Each command then opens a one-shot option
 * set session, and the session listener posts its result back through that Handler. mLightMode is
 * the shared state: refreshState seeds it, and a listener changes it only when errorCode is 0, so
 * a failed command leaves the view on the last accepted mode. After onDetach the Handler is null,
 * and results that arrive later are dropped.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.LightControlContact;

import java.util.List;

/**
 * Presenter of the light panel of the live view. A device with day/night (IR cut) modes is driven
 * through those modes ("light" on, "ir" off, "auto", "smart"); any other lamp is switched on and
 * off. The view shows a mode only once the device has accepted it.
 */
public class LightControlPresenter extends BasePresenter<LightControlContact.IView> implements LightControlContact.Presenter {

    /**
     * IR cut mode strings sent to and read from the device. MODE_ON and MODE_OFF also stand for a
     * plain lamp's on and off state in mLightMode.
     */
    private static final String MODE_ON = "light";
    private static final String MODE_OFF = "ir";
    private static final String MODE_AUTO = "auto";
    private static final String MODE_SMART = "smart";
    /**
     * Duration sent with a lamp-on command; a lamp-off command sends 0 instead.
     */
    private static final int LAMP_ON_SECONDS = 600;

    private DeviceWrapper mWrapper;
    private MonitorDevice mDevice;
    private int mChannel;
    /**
     * Stored by setEnabled and handed to the view as the lamp's switch state.
     */
    private boolean mEnabled;
    /**
     * Set by refreshState to true when the device reports an IR cut mode. It routes every command
     * to either the IR cut path or the lamp path, and stays false until refreshState has run.
     */
    private boolean mIsDoubleLight;
    /**
     * The last mode the device accepted; it stays empty until refreshState runs.
     */
    private String mLightMode = "";
    /**
     * Brightness from adjust, clamped to 0..100 and passed to the view through initLampLight.
     */
    private int mLightProgress;
    /**
     * Main-thread Handler. It is null before init and after onDetach, and that is how post drops
     * late results.
     */
    private Handler mHandler;

    @Override
    public void setArguments(Bundle bundle) {
        // A null bundle leaves every field as it was, so mDevice stays null and each command
        // returns early.
        if (bundle == null) {
            return;
        }
        // An unknown uid gives a null wrapper, which leaves mDevice null.
        mWrapper = DeviceListManager.getDefault().findDevice(bundle.getString("uid_key"));
        mChannel = bundle.getInt("channel", 0);
        if (mWrapper != null) {
            mDevice = mWrapper.getDevice();
        }
    }

    @Override
    protected void init() {
        // Session results are posted through this Handler, so mLightMode and the view are only
        // touched on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
        refreshState();
    }

    @Override
    public void onDetach() {
        if (mHandler != null) {
            // Drops results already queued, so none of them reaches a detached view.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDetach();
    }

    private void refreshState() {
        // If setArguments has not found a device yet, or no view is attached, nothing is read and
        // the view is left untouched.
        if (mDevice == null || getView() == null) {
            return;
        }
        Options options = mDevice.getOptions();
        String irCutMode = options.getIRCutMode(true);
        List<String> modes = options.getIRCutModes();
        // Any non-null IR cut mode marks a day/night device. For example, "auto" takes the
        // double-light path, while null falls back to the lamp.
        mIsDoubleLight = irCutMode != null;
        if (mIsDoubleLight) {
            mLightMode = irCutMode;
            // Both support flags come from the mode list: "smart" in the list enables intelligent,
            // and "ir" enables infrared. A null list disables both.
            getView().initDoubleLight(irCutMode, modes != null && modes.contains(MODE_SMART), modes != null && modes.contains(MODE_OFF));
        } else {
            Boolean on = options.getLightEnableV2();
            // A null or FALSE answer both count as off, so an unknown lamp state shows MODE_OFF.
            mLightMode = Boolean.TRUE.equals(on) ? MODE_ON : MODE_OFF;
            getView().initLampLight(mChannel, 0, mLightMode, mEnabled, mLightProgress);
        }
    }

    @Override
    public void selectChannel(int channel) {
        // Only stored; the new channel reaches the view at the next refreshState, which
        // setEnabled(true) triggers.
        mChannel = channel;
    }

    @Override
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        // Disabling only stores the flag; the view is not redrawn until a later enable or command
        // result.
        if (enabled) {
            refreshState();
        }
    }

    private void setIRCutMode(final String mode) {
        if (mDevice == null) {
            return;
        }
        // Each command opens its own session, which closes after it finishes. The listener does
        // all its work inside post, on the main thread.
        mDevice.getOptions().newSetSession().usePassword().closeAfterFinish()
                .enableCombine(true)
                .setIRCutMode(mode)
                .addListener((sourceDevice, errorCode, category, results) -> post(() -> {
                    // Only a zero error code counts as accepted; the view is redrawn either way.
                    // For example, a failed switch to "smart" while the mode is "auto" shows
                    // "auto" again.
                    if (errorCode == 0) {
                        mLightMode = mode;
                    }
                    if (getView() != null) {
                        getView().showDoubleLight(mLightMode);
                    }
                })).commit();
    }

    private void switchLamp(final boolean on) {
        if (mDevice == null) {
            return;
        }
        mDevice.getOptions().newSetSession().usePassword().closeAfterFinish()
                .skipMatchExistsGettingField()
                .enableCombine(true)
                .appendLightManCtrl(on, on ? LAMP_ON_SECONDS : 0)
                .addListener((sourceDevice, errorCode, category, results) -> post(() -> {
                    if (errorCode == 0) {
                        mLightMode = on ? MODE_ON : MODE_OFF;
                    }
                    if (getView() != null) {
                        // The third argument is true only while the accepted mode is MODE_ON, that
                        // is, only for a lit lamp.
                        getView().showLampLight(mLightMode, mEnabled, MODE_ON.equals(mLightMode));
                    }
                })).commit();
    }

    private void post(Runnable runnable) {
        // The field is read once into a local, so an onDetach that lands between the check and the
        // post cannot cause a null dereference.
        Handler handler = mHandler;
        if (handler != null) {
            handler.post(runnable);
        }
    }

    @Override
    public void turnOn() {
        // The route depends on mIsDoubleLight from the last refreshState. Before one has run, the
        // lamp path is taken.
        if (mIsDoubleLight) {
            setIRCutMode(MODE_ON);
        } else {
            switchLamp(true);
        }
    }

    @Override
    public void turnOff() {
        if (mIsDoubleLight) {
            setIRCutMode(MODE_OFF);
        } else {
            switchLamp(false);
        }
    }

    @Override
    public void auto() {
        // A plain lamp has no auto mode, so on such a device the call does nothing; intelligent
        // below behaves the same way.
        if (mIsDoubleLight) {
            setIRCutMode(MODE_AUTO);
        }
    }

    @Override
    public void intelligent() {
        if (mIsDoubleLight) {
            setIRCutMode(MODE_SMART);
        }
    }

    /**
     * Brightness in percent; a lamp that is off is switched on by it.
     */
    @Override
    public void adjust(int progress) {
        // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
        mLightProgress = Math.max(0, Math.min(100, progress));
        // Only a positive value on a lamp that is not on triggers switchLamp(true). For example,
        // progress 40 while the mode is "ir" turns the lamp on, and progress 0 does nothing. On
        // double-light devices only the value is stored.
        if (!mIsDoubleLight && !MODE_ON.equals(mLightMode) && mLightProgress > 0) {
            switchLamp(true);
        }
    }

    @Override
    public boolean isDoubleLight() {
        return mIsDoubleLight;
    }
}
