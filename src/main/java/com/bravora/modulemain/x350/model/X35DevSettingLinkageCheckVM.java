/*
 * Runs a linkage-calibration screen: one live player shows the device stream in two views, and PTZ
 * arrow clicks move the camera one step at a time before the lens linkage adjustment is committed.
 * initData must run before any arrow click, because the click handler in initView uses the mPTZ
 * that initData stores. Playback starts only once onSurfaceCreated has marked the surface ready.
 * After that, onResume, onPause and onDestroy start, stop and release the player. doConfirm sends
 * the adjustment and reports success through getSaveSuccess.
 */
package com.bravora.modulemain.x350.model;

import android.app.Application;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import com.app.jagles.view.GLTextureView;
import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.option.SetOptionSession;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnPlayErrorListener;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.bussiness.player.listener.SurfaceCallback;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulemain.R;
import com.bravora.modulemain.databinding.X35MainActivitySettingLinkageCheckBinding;
import com.bravora.modulesrc.SrcStringManager;

import java.util.Map;

/**
 * 联动校准 VM
 */
public class X35DevSettingLinkageCheckVM extends X35BaseSettingVM implements SurfaceCallback, OnRenderedFirstFrameListener, OnPlayErrorListener {

    private static final String TAG = "X35DevSettingLinkageCheckVM";
    private JAGLSurfaceView mDisplayBall;
    private FrameLayout mDisplayFlBall;

    private GLTextureView mDisplayGun;
    private FrameLayout mDisplayFlGun;

    private DevicePlayer mLivePlayer;

    private RenderPipe mRenderPipe;

    /**
     * Set in onSurfaceCreated and cleared in onDestroy, so onResume never starts the player before
     * the ball view's surface exists.
     */
    private boolean mSurfaceCreated;

    /**
     * Only ever posted with true, on a zero operation code in doConfirm; failures show an error
     * message instead.
     */
    private final MutableLiveData<Boolean> mSaveSuccess = new MutableLiveData<>();

    private PTZ mPTZ;

    //上一次的操作PTZ的按钮
    private int lastPtzAction = -1;


    public X35DevSettingLinkageCheckVM(Application application) {
        super(application);
    }

    /**
     * Before the surface is created, start is left to onSurfaceCreated.
     */
    public void onResume() {
        if (mSurfaceCreated && mLivePlayer != null) {
            mLivePlayer.start();
        }
    }


    public void onPause() {
        if (mLivePlayer != null) {
            mLivePlayer.stop();
        }
    }

    /**
     * The player is not nulled, but clearing the flag keeps a later onResume from starting it
     * again.
     */
    public void onDestroy() {
        if (null != mLivePlayer) {
            mLivePlayer.release(true);
        }
        mSurfaceCreated = false;
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        // The PTZ of the current channel's camera; arrow clicks dereference it, so this must be
        // set before they happen.
        mPTZ = mDevice.getCamera(mCurrentChannel).getPTZ();
    }


    public void initView(X35MainActivitySettingLinkageCheckBinding dataBinding) {
        mDisplayBall = dataBinding.displayBall;
        mDisplayFlBall = dataBinding.displayContainerFlBall;
        mDisplayGun = dataBinding.displayGun;
        mDisplayFlGun = dataBinding.displayContainerFlGun;
        dataBinding.setOnClickPTZ(v -> {
            if (v.getId() == R.id.ptz_left_iv) {
                mPTZ.stepLeft();
            } else if (v.getId() == R.id.ptz_right_iv) {
                mPTZ.stepRight();
            } else if (v.getId() == R.id.ptz_up_iv) {
                mPTZ.stepUp();
            } else if (v.getId() == R.id.ptz_down_iv) {
                mPTZ.stepDown();
            }
        });

        //两个画面容器按 16:9 设置高度
        mDisplayFlBall.post(() -> {
            // Runs in post so the container has been measured. Example: width 400 px, 40 dp at
            // density 2 is 80 px, so (400 - 80) * 9 / 16 = 180 px, applied to both containers.
            int min = (int) ((mDisplayFlBall.getWidth() - ((int) DisplayUtil.dip2px(getApplication().getApplicationContext(), 40))) * 9 / 16f);
            ViewGroup.LayoutParams layoutParams = mDisplayFlBall.getLayoutParams();
            layoutParams.height = min;
            mDisplayFlBall.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = mDisplayFlGun.getLayoutParams();
            layoutParams2.height = min;
            mDisplayFlGun.setLayoutParams(layoutParams2);

        });

        // The player is keyed by the ball view's hash code.
        mLivePlayer = (DevicePlayer) mDevice.createLivePlayer(mDisplayBall.hashCode());
        mRenderPipe = mLivePlayer.bindSurfaceView(mDisplayBall);
        mRenderPipe.setSurfaceCallback(this);
        mLivePlayer.setOnRenderedFirstFrameListener(this);
        mLivePlayer.setOnPlayErrorListener(this);

        // The gun texture view binds to the same player only once it reports it is prepared, so
        // both views show one stream.
        mDisplayGun.addOnPrepareCallBack(() -> mLivePlayer.bindTextureView(mDisplayGun, true));

        Map<Integer, Boolean> streamState = new ArrayMap<>();
        streamState.put(0, true);
        // Marks stream index 0 as enabled in the player's PROP_STREAM_STATE property and commits
        // it.
        mLivePlayer.getProperty().put("PROP_STREAM_STATE", streamState).commit();

        // Consumes every touch so the ball view ignores gestures; scrolling is also disabled on
        // the pipe below.
        mDisplayBall.setOnTouchListener((v, event) -> true);

        //16：9 比例
        mDisplayBall.setViewAspect(1.777777777777f);
        mRenderPipe.enableScroll(false);
        mRenderPipe.setSplit(0);
        mRenderPipe.enableKeepAspect(true, 0);

    }


    @Override
    public void onPlayError(MonitorDevice device, int state, int channel) {
        // Only state 10 dismisses the loading indicator on the current channel; other states leave
        // it shown.
        if (state == 10) {
            mRenderPipe.dismissLoading(mCurrentChannel);
        }
    }

    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int channel, int videoLossState) {

    }

    @Override
    public void onSurfaceCreated(int i, int i1) {
        mSurfaceCreated = true;
        // One screen per channel; a screen is selected only for a channel other than 0.
        mRenderPipe.setScreenCount(mDeviceWrapper.getChannelCount());
        mRenderPipe.setBorderColor(0xFFFFFF);
        mRenderPipe.showLoading(mCurrentChannel);
        mRenderPipe.disableOSDTexture();
        if (mCurrentChannel > 0) {
            mRenderPipe.selectScreen(mCurrentChannel);
        }

        if (mLivePlayer != null) {
            mLivePlayer.start();
        }
        // Connects each channel that is neither connected nor connecting, so no second connect is
        // issued.
        int channelCount = mDevice.getChannelCount();
        for (int ch = 0; ch < channelCount; ch++) {
            if (mDevice.isConnected(ch) || mDevice.isConnecting(ch)) {
                continue;
            }
            mDevice.connect(ch);
        }
    }

    public MutableLiveData<Boolean> getSaveSuccess() {
        return mSaveSuccess;
    }


    //提交到设备
    public void doConfirm() {
        // The listener runs on completion: it dismisses loading, then posts success for operation
        // code 0 or shows the setup-failure message. The commit result is not checked, so loading
        // is shown even if commit fails.
        SetOptionSession operation = mDeviceOption.newSetSession().usePassword().closeAfterFinish().setLensLinkageAdjust().addListener((device, operationCode, responseCode, channel) -> {
            dismissLoading();
            if (operationCode == 0) {
                mSaveSuccess.postValue(true);
            } else {
                showErrorMsg(getString(SrcStringManager.SRC_devicesetting_setup_fail));
            }
        });
        operation.commit();
        showLoading();
    }
}
