/*
 * Reads which channels of a device are paired from its device options and renames the paired
 * channels' cameras on the server. setArguments resolves the device by uid through
 * DeviceListManager and must run first; until it does, or if no device matches, queries yield
 * empty or null and modifyChannelName reports success without sending anything. modifyChannelName
 * sends one modifyCamera request per changed name, counts the responses down under a lock, and
 * posts a single outcome to the main thread. The Handler made in init is dropped in onDetach, so
 * outcomes arriving after detach are discarded.
 */
package com.dalvafen.device.mvp.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.device.mvp.contact.X35BaseStationChannelNameContact;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.CameraInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.mvpbase.BasePresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 基站配对结果与通道命名：配对状态取自设备选项（通道是否启用），名称通过服务器修改各通道摄像机的名字。
 */
public class X35BaseStationChannelNamePresenter extends BasePresenter<X35BaseStationChannelNameContact.IView> implements X35BaseStationChannelNameContact.Presenter {

    /**
     * Null when no uid was passed or the device list has no match; every method checks it before
     * use.
     */
    private DeviceWrapper mWrapper;
    private Handler mHandler;

    @Override
    protected void init() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mHandler != null) {
            // Cancels any outcome already posted but not yet run, and nulling the field makes
            // postResult drop later ones.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void setArguments(Bundle argus) {
        // Same key that getExtraBundle writes, so the uid passes between pages.
        String uid = argus != null ? argus.getString("uid_key") : null;
        mWrapper = uid != null ? DeviceListManager.getDefault().findDevice(uid) : null;
    }

    private Options getOptions() {
        return mWrapper != null && mWrapper.getDevice() != null ? mWrapper.getDevice().getOptions() : null;
    }

    @Override
    public boolean[] getChannelMatchStatus() {
        // Array length is the channel count and each index is a channel number; a channel whose
        // option is null counts as unpaired.
        int count = mWrapper != null ? mWrapper.getChannelCount() : 0;
        boolean[] status = new boolean[count];
        Options options = getOptions();
        for (int i = 0; i < count; i++) {
            Boolean enabled = options != null ? options.isChannelEnabled(i) : null;
            status[i] = enabled != null && enabled;
        }
        return status;
    }

    @Override
    public String getChannelMatchId(int index) {
        Options options = getOptions();
        return options != null ? options.getChannelSerialNum(index) : null;
    }

    @Override
    public void modifyChannelName(Map<Integer, String> input) {
        List<CameraInfo> cameras = mWrapper != null && mWrapper.getInfo() != null ? mWrapper.getInfo().getCameralist() : null;
        boolean[] status = getChannelMatchStatus();
        final List<Object[]> requests = new ArrayList<>();
        if (cameras != null && input != null) {
            for (CameraInfo camera : cameras) {
                int channel = camera.getChannel();
                String name = input.get(channel);
                // A camera is renamed only if its channel is paired and the new name is non-empty
                // and differs from the current one. Example: input {0: "Door", 1: "Yard"} with
                // only channel 0 paired and currently named "Cam1" sends one request, for channel
                // 0.
                if (channel < status.length && status[channel] && !TextUtils.isEmpty(name) && !name.equals(camera.getName())) {
                    requests.add(new Object[]{camera, name});
                }
            }
        }
        // With nothing to send, the call still ends in modifyNameFinish on the view.
        if (requests.isEmpty()) {
            postResult(-1);
            return;
        }
        // One-element arrays let the callbacks update shared counters; with three requests,
        // whichever response arrives third posts the outcome.
        final int[] left = {requests.size()};
        final int[] failedChannel = {-1};
        for (Object[] request : requests) {
            final CameraInfo camera = (CameraInfo) request[0];
            OpenAPIManager.getInstance().getDeviceController().modifyCamera(UserCache.getInstance().getAccessToken(),
                    (int) camera.getCamera_id(), (String) request[1], "", BaseInfo.class,
                    new JAResultListener<Integer, BaseInfo>() {
                        @Override
                        public void onResultBack(Integer resultCode, BaseInfo data, IOException e) {
                            synchronized (left) {
                                // Only result code 1 counts as success; when several requests
                                // fail, the channel recorded last is the one reported.
                                if (resultCode == null || resultCode != 1) {
                                    failedChannel[0] = camera.getChannel();
                                }
                                if (--left[0] == 0) {
                                    postResult(failedChannel[0]);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * @param failedChannel -1 全部成功，否则为失败的通道
     */
    private void postResult(final int failedChannel) {
        if (mHandler == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                // Success also triggers a device list refresh before modifyNameFinish.
                if (failedChannel < 0) {
                    if (mWrapper != null) {
                        DeviceListManager.getDefault().refresh(null);
                    }
                    getView().modifyNameFinish();
                } else {
                    getView().modifyNameFailed(failedChannel);
                }
            }
        });
    }

    @Override
    public Bundle getExtraBundle() {
        Bundle bundle = new Bundle();
        if (mWrapper != null) {
            bundle.putString("uid_key", mWrapper.getUID());
        }
        return bundle;
    }
}
