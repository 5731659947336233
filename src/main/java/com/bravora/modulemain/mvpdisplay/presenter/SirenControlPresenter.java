/*
 * Drives a siren screen for one device channel. alarm() either has the device sound its own siren
 * through a set-option session or, when that option is not supported, streams a bundled audio
 * asset over the camera's talk session, and the light calls toggle the red-blue light. Device
 * replies come back through listeners, so each view update is posted to a main-looper Handler and
 * checks again that the view is still attached. setDeviceWrapper must run before setChannel or any
 * alarm call because they read mDevice, mCamera and mWrapper, and init creates the handler and
 * loads the tips flag.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.helper.SettingSharePreferencesManager;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.SirenControlContact;
import com.bravora.modulesrc.SrcStringManager;

import java.io.IOException;
import java.io.InputStream;

public class SirenControlPresenter extends BasePresenter<SirenControlContact.IView> implements SirenControlContact.Presenter{

    private SettingSharePreferencesManager mSettingsManager;
    /**
     * Copy of the stored tips preference, read once in init and cleared together with the
     * preference in disablePreviewAlarmTips.
     */
    private boolean mEnablePreviewAlarm;

    private MonitorDevice mDevice;
    private MonitorCamera mCamera;
    private int mChannel;
    private Handler mHandler;
    private DeviceWrapper mWrapper;

    @Override
    public void setDeviceWrapper(DeviceWrapper device) {
        this.mWrapper = device;
        this.mDevice = device.getDevice();
        // Uses the current mChannel, which is 0 unless setChannel ran earlier; a later setChannel
        // picks the camera again.
        this.mCamera = this.mDevice.getCamera(mChannel);
    }

    @Override
    public void setChannel(int channel) {
        this.mChannel = channel;
        // Needs setDeviceWrapper to have run first, because mDevice is read here.
        this.mCamera = this.mDevice.getCamera(this.mChannel);
    }

    public int getChannel() {
        return mChannel;
    }

    @Override
    protected void init() {
        // Bound to the main looper so replies from device sessions can safely reach the view.
        mHandler = new Handler(Looper.getMainLooper());
        mSettingsManager = new SettingSharePreferencesManager(getContext(), "setting");
        mEnablePreviewAlarm = mSettingsManager.isPreviewAlarmTipsEnable();
    }

    @Override
    public void alarm() {
        // Devices that report sound-enable V2 support run the siren themselves; the others get the
        // audio asset pushed through talk.
        if (mDevice.getOptions().isSupportSoundEnableV2(false)) {
            audition(true);
        } else {
            sendAudioByTalk();
        }
    }

    @Override
    public void redBlueLightAlarm() {
        toggleRedBlueLight(true);
    }

    /**
     * Sends one red-blue light command with argument 30 and closes the session once it finishes.
     * When valid is false the reply is ignored. When valid is true the loading dialog is hidden,
     * then the countdown is shown on command 0 or a failure toast on any other value.
     */
    public void toggleRedBlueLight(boolean valid) {
        mDevice.getOptions().newSetSession().usePassword().closeAfterFinish()
                .toggleRedBlueLight(valid, 30)
                .addListener((device, command, obj, arg) -> {
                    if (!valid) {
                        return;
                    }
                    // The handler is checked along with the view because onDetach-style teardown
                    // may clear them; the view is checked again inside the post since it can
                    // detach before the runnable runs.
                    if (null != getView() && null != mHandler) {
                        mHandler.post(() -> {
                            if (null != getView()) {
                                getView().hideLoadingDialog();
                            }
                        });
                    }
                    if (0 == command) {
                        if (null != getView() && null != mHandler) {
                            mHandler.post(() -> {
                                if (null != getView()) {
                                    getView().showRedBlueLightCountdown();
                                }
                            });
                        }
                    } else {
                        if (null != getView() && null != mHandler) {
                            mHandler.post(() -> {
                                if (null != getView()) {
                                    getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                                }
                            });

                        }
                    }
                }).commit();
    }

    /**
     * Opens the asset alarm.g711a and streams it through the camera's talk session; if opening
     * fails, the method returns without showing the loading dialog.
     */
    private void sendAudioByTalk() {
        InputStream fileInputStream = null;
        try {
            AssetManager assetManager = getContext().getApplicationContext().getAssets();
            fileInputStream = assetManager.open("alarm.g711a");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null == fileInputStream) {
            return;
        }

        // Effectively-final alias so both lambdas can close the same stream.
        InputStream finalFileInputStream = fileInputStream;
        getView().showLoadingDialog();
        mCamera.getTalkSession(getContext().getApplicationContext())
                .sendAudioFile(fileInputStream, 3, (camera, command) -> {
                    if (command == 0) {
                        mHandler.post(() -> {
                            if (null != getView()) {
                                getView().showCountdown();
                            }
                        });
                    } else {
                        mHandler.post(() -> {
                            if (null != getView()) {
                                getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                            }
                        });
                        try {
                            finalFileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    mHandler.post(() -> {
                        if (null != getView()) {
                            getView().hideLoadingDialog();
                        }
                    });
                }, (camera, command) -> {
                    try {
                        finalFileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }).audioTimestampForceZero(mWrapper.isVideoCallDev());

    }

    /**
     * Starts (valid true) or stops the device siren on the current channel; alarm-light devices
     * also have their red-blue light toggled the same way before the siren command is sent.
     */
    public void audition(boolean valid) {
        SetOptionSession session = mCamera.getOptions().newSetSession();
        // Only multi-channel devices get the channel targeted explicitly.
        if (mDevice.getChannelCount() > 1) {
            session.enableChannelSetting(mChannel);
        }
        if (mWrapper.isAlarmLightDevice()) {
            toggleRedBlueLight(valid);
        }
        // The second argument is 30 for alarm-light devices, 15 otherwise, and null when stopping.
        // commit returns a code, and the loading dialog is shown only when that code is 0 and the
        // siren is being started.
        int command = session.usePassword().closeAfterFinish().skipMatchExistsGettingField()
                .setSoundManCtrl(valid, valid ? Integer.valueOf(mWrapper.isAlarmLightDevice() ? 30 : 15) : null).addListener((device, command1, obj, arg) -> {
                    if (!valid) {
                        return;
                    }
                    mHandler.post(() -> {
                        if (null != getView()) {
                            getView().hideLoadingDialog();
                        }
                    });
                    if (0 == command1) {
                        mHandler.post(() -> {
                            if (null != getView()) {
                                getView().showCountdown();
                            }
                        });
                    } else {
                        mHandler.post(() -> {
                            if (null != getView()) {
                                getView().showToast(SrcStringManager.SRC_preview_alarm_open_fail);
                            }
                        });

                    }
                }).commit();
        if (0 == command && valid) {
            getView().showLoadingDialog();
        }
    }

    @Override
    public void cancelAlarm() {
        // Stopping follows the same split as alarm(), though here the camera's options are
        // checked: V2-capable cameras get audition(false), and the others have their talk session
        // hung up.
        if (mCamera.getOptions().isSupportSoundEnableV2(false)) {
            audition(false);
        } else {
            mCamera.getTalkSession(getContext().getApplicationContext()).hangup();
        }

    }

    @Override
    public void cancelRedBlueLightAlarm() {
        toggleRedBlueLight(false);
    }


    @Override
    public boolean isShowPreviewAlarmTips() {
        return mEnablePreviewAlarm;
    }

    @Override
    public void disablePreviewAlarmTips() {
        // Cleared in memory first, so isShowPreviewAlarmTips returns false even when init never
        // created the preferences manager.
        mEnablePreviewAlarm = false;
        if (null != mSettingsManager) {
            mSettingsManager.setPreviewAlarmTipsEnable(false);
        }
    }
}
