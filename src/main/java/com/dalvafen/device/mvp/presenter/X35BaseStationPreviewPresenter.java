/*
 * Shows a live preview of a base station's channels, then fetches device options once
 * configuration ends. setArguments resolves the device, and configSurface creates a single live
 * player bound to the view's surface. The render pipe is laid out when the surface reports its
 * size. startVideo starts the player, connects idle channels and requests a stream on every
 * channel; stopVideo stops the player and onDetach releases it. configEnd commits an option
 * session whose reply triggers the view's configFinish. The title, step and image getters read the
 * first pairing instruction cached for the model currently being added.
 */
package com.dalvafen.device.mvp.presenter;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.ArrayMap;

import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.GetOptionSession;
import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.device.mvp.contact.X35BaseStationPreviewContact;
import com.dalvafen.http.cache.AddBaseStationCache;
import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.BasePresenter;

import java.util.List;
import java.util.Map;

public class X35BaseStationPreviewPresenter extends BasePresenter<X35BaseStationPreviewContact.IView> implements X35BaseStationPreviewContact.Presenter {

    protected DeviceWrapper mWrapper;
    protected MonitorDevice mDevice;
    /**
     * Created lazily by configSurface; startVideo, stopVideo and isPlayingWithChannel do nothing
     * useful until then.
     */
    protected DevicePlayer mPlayer;
    protected RenderPipe mRenderPipe;

    private Handler mHandler;
    /**
     * Holds the last committed session; getOptions starts no new one until configEnd clears it.
     */
    private GetOptionSession mSession;
    /**
     * Built on the first configEnd and reused by every later session.
     */
    private OptionSessionCallback mSessionCallback;

    @Override
    protected void init() {
        mHandler = new Handler();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mPlayer != null) {
            mPlayer.release(true);
            // Nulled after release so a later configSurface builds a new player.
            mPlayer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void setArguments(Bundle argus) {
        String uid = argus.getString("uid_key");
        mWrapper = DeviceListManager.getDefault().findDevice(uid);
        if (mWrapper != null) {
            mDevice = mWrapper.getDevice();
        }
    }

    @Override
    public void configSurface(final JAGLSurfaceView player) {
        if (mDevice == null) {
            return;
        }
        // The surface's hashCode serves as the key for the new live player.
        int playerKey = player.hashCode();
        // The player and pipe are created only once; a later call with another surface only resets
        // the surface callback on the first pipe.
        if (mPlayer == null) {
            mPlayer = (DevicePlayer) mDevice.createLivePlayer(playerKey);
            mRenderPipe = mPlayer.bindSurfaceView(player);
        }
        // Layout is applied once the surface reports its size: one screen per channel, one split,
        // screen 0 selected, scroll, double-click and OSD textures off; then the view receives the
        // pipe.
        mRenderPipe.setSurfaceCallback((width, height) -> {
            mRenderPipe.setScreenCount(mWrapper.getChannelCount());
            mRenderPipe.setBorderColor(Color.WHITE, Color.WHITE);
            mRenderPipe.enableScroll(false);
            mRenderPipe.setSplit(1);
            mRenderPipe.selectScreen(0);
            mRenderPipe.disableOSDTexture();
            mRenderPipe.enableDoubleClick(false);
            getView().surfacePrepare(mRenderPipe);
        });
    }

    @Override
    public void startVideo() {
        if (mPlayer != null) {
            mPlayer.start();
            // The player starts first, then idle channels connect, then streams are requested.
            checkConnection();
            playVideo();
        }
    }

    @Override
    public void stopVideo() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    @Override
    public boolean isPlayingWithChannel(int channel) {
        return mPlayer != null && mPlayer.isPlaying(channel);
    }

    @Override
    public void configEnd() {
        // Clearing the session lets each configEnd issue a fresh query; otherwise only the first
        // call would reach the device.
        mSession = null;
        if (mSessionCallback == null) {
            mSessionCallback = (device, id, code, msg) -> {
                if (getView() != null && mHandler != null) {
                    mHandler.post(() -> {
                        if (getView() == null) {
                            return;
                        }
                        getView().configFinish();
                    });
                }
            };
        }
        getOptions();
    }

    @Override
    public Bundle getExtraBundle() {
        Bundle bundle = new Bundle();
        if (mWrapper != null) {
            bundle.putString("uid_key", mWrapper.getUID());
        }
        return bundle;
    }

    @Override
    public String getConfigTitle() {
        String model = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo guideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(model);
        List<AddDeviceGuideInfo.Instruction> instructionList;
        // Title of the first pairing instruction; null when any link in the chain is missing or
        // the list is empty.
        return guideInfo != null && guideInfo.getData() != null && guideInfo.getData().getProduct_networking_guide() != null &&
                guideInfo.getData().getProduct_networking_guide().getNetworking_guide() != null &&
                (instructionList = guideInfo.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pairing_instruction()) != null
                && !instructionList.isEmpty() ? instructionList.get(0).getTitle() : null;
    }

    @Override
    public String[] getConfigStepDescription() {
        String model = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo guideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(model);
        List<AddDeviceGuideInfo.Instruction> instructionList;
        String content;
        // The first instruction's content is split on newlines, so "Power on\nPress button" yields
        // two steps; the result is an empty array when anything is missing.
        return guideInfo != null && guideInfo.getData() != null && guideInfo.getData().getProduct_networking_guide() != null &&
                guideInfo.getData().getProduct_networking_guide().getNetworking_guide() != null &&
                (instructionList = guideInfo.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pairing_instruction()) != null
                && !instructionList.isEmpty() && (content = instructionList.get(0).getContent()) != null ? content.split("\\n") : new String[0];
    }

    @Override
    public String getConfigImgUrl() {
        String model = AddBaseStationCache.getInstance().getCurrentBaseStationAdd();
        AddDeviceGuideInfo guideInfo = AddBaseStationCache.getInstance().getBaseStationInfo(model);
        List<AddDeviceGuideInfo.Instruction> instructionList;
        // Image of the first pairing instruction, or null under the same conditions as the title.
        return guideInfo != null && guideInfo.getData() != null && guideInfo.getData().getProduct_networking_guide() != null &&
                guideInfo.getData().getProduct_networking_guide().getNetworking_guide() != null &&
                (instructionList = guideInfo.getData().getProduct_networking_guide().getNetworking_guide().getDevice_pairing_instruction()) != null
                && !instructionList.isEmpty() ? instructionList.get(0).getImg() : null;
    }

    /**
     * 播放
     */
    private void playVideo() {
        if (mPlayer != null) {
            Map<Integer, Boolean> playState = new ArrayMap<>();
            Map<String, Integer> playInfo = new ArrayMap<>();
            // playState marks every channel true, but playInfo reuses fixed keys; with 4 channels
            // it ends as {PROP_CHANNEL:3, PROP_STREAM_MODE:1}.
            for (int i = 0; i < mDevice.getChannelCount(); i++) {
                playState.put(i, true);
                playInfo.put("PROP_CHANNEL", i);
                playInfo.put("PROP_STREAM_MODE", 1);
            }
            // Both maps go to the player in a single committed property update.
            mPlayer.getProperty().put("PROP_STREAM_STATE", playState)
                    .put("PROP_STREAM_MODE", playInfo).commit();
        }
    }

    /**
     * 检查连接
     */
    private void checkConnection() {
        // Channels that are already connected or still connecting are skipped, so calling
        // startVideo again sends no duplicate connects.
        for (int i = 0; i < mDevice.getChannelCount(); i++) {
            if (!mDevice.isConnected(i) && !mDevice.isConnecting(i)) {
                mDevice.connect(i);
            }
        }
    }

    /**
     * 获取option
     */
    private void getOptions() {
        // The guard keeps one session per configEnd; unlike the rename flow, this session requests
        // channel data but not the TF card.
        if (mSession == null && mDevice != null) {
            mSession = mDevice.getOptions().newGetSession().usePassword().closeAfterFinish()
                    .appendChannelStatus().appendChannelInfo().addListener(mSessionCallback);
            mSession.commit();
        }
    }

}
