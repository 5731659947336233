/*
 * Treats a group of member cameras as one device. It registers the device's event entry on each
 * camera at init and unregisters it on release. Options and stream speed come from the member
 * cameras: options from the first camera or a chosen channel, and speed summed over all of them.
 * Several connection-related methods do nothing, return null or return -5002.
 */
package com.app.jagles.realDevice;

import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.device.option.Options;

/**
 * Device made up of several cameras, each reached through its own channel.
 */
public class GroupDevice extends JADevice {

    public GroupDevice(MonitorDeviceBuilder builder) {
        super(builder);
    }

    @Override
    public void initCamera() {
        // Every camera must be a JACamera; the first camera of another type stops init with
        // IllegalArgumentException, and cameras earlier in the list stay registered.
        for (MonitorCamera camera : mCameras) {
            if (camera instanceof JACamera) {
                JACamera jaCamera = (JACamera) camera;
                jaCamera.registerEntry(mEventEntry, null);
            } else {
                throw new IllegalArgumentException("Illegal camera type");
            }
        }
    }

    @Override
    public void cancelVcon(Object tag) {
    }

    @Override
    public String getVerify(boolean secondCheck) {
        return null;
    }

    @Override
    public void release() {
        // Each camera drops the event entry before the parent release runs.
        for (MonitorCamera camera : mCameras) {
            camera.unregisterEntry(mEventEntry, null);
        }
        super.release();
    }

    @Override
    protected String checkParam() {
        return null;
    }

    @Override
    public String getConnectKey() {
        return null;
    }

    @Override
    public int enableDecodeIFrameOnly(boolean enable, int channel) {
        return -5002;
    }

    @Override
    public Options getOptions(int... channels) {
        // With no channel arguments the first camera's options are used.
        if (channels.length == 0) {
            // 默认
            return mCameras.get(0).getOptions();
        } else {
            // 根据通道号获取Options
            MonitorCamera camera = getCamera(channels[0]);
            if (camera != null) {
                return camera.getOptions();
            }
        }
        return null;
    }

    @Override
    public int getAllStreamSpeed() {
        int speed = 0;
        MonitorCamera camera;
        // Stream speeds are added over all cameras, for example 120 and 80 give 200; an empty
        // camera list gives 0.
        for (int i = 0; i < mCameras.size(); i++) {
            camera = mCameras.get(i);
            speed += camera.getStreamSpeed();
        }
        return speed;
    }

    @Override
    public int setPlayMode(int mode) {
        return -5002;
    }

}
