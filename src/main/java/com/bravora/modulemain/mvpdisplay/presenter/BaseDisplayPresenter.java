/*
 * Base presenter for a live device view. setArguments finds the device wrapper, device and camera.
 * Capture, recording, cruise and sound requests then go either to the DevicePlayer or to the
 * RenderPipe, chosen by the pipe's display mode and the player's crop mode. Results come back
 * through the CaptureCallback and RecordCallback methods, which match random request codes against
 * the pending user capture, the thumbnail taken after a recording, or the thumbnail captures kept
 * in a SparseArray. mRenderPipe and mPlayer are never assigned here, and setEnabled(true)
 * registers this presenter's callbacks only when both are non-null.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.app.jagles.util.DisplayUtil;
import com.app.jagles.util.Memory;
import com.app.jagles.video.GLRenderHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RecordCallback;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;
import com.dalvafen.bussiness.player.listener.OnRenderedFirstFrameListener;
import com.dalvafen.bussiness.pojo.CaptureRequest;
import com.dalvafen.http.manager.ThumbManager;
import com.dalvafen.http.pojo.device.ThumbInfo;
import com.dalvafen.modulelist.absInterface.DisplayOption;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.manager.GroupListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.dalvafen.modulelist.util.VirtualSplicingUtil;
import com.bravora.commonutils.log.JALog;
import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.BitmapUtil;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.MediaUtil;
import com.bravora.modulemain.mvpdisplay.view.IBaseDisplayPresenter;
import com.bravora.modulemain.mvpdisplay.view.IPlayView;
import com.bravora.modulemain.utils.ModelPixelChangeConfigUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public abstract class BaseDisplayPresenter<V extends IPlayView> extends BasePresenter<V>
        implements IBaseDisplayPresenter<V>, CaptureCallback, RecordCallback, OnRenderedFirstFrameListener {
    /***
     * Render pipe for capture/record etc.
     */
    protected RenderPipe mRenderPipe;

    /**
     * Read from the "from" argument on every setArguments call; defaults to 0.
     */
    protected int mFrom;
    /**
     * Read from the "message_display_tag" argument on every setArguments call; defaults to 0.
     */
    protected int mDisPlayTag;
    protected DeviceWrapper mWrapper;
    protected MonitorDevice mDevice;
    /**
     * Index of the channel that capture, recording and first-frame handling act on. It is not
     * reset when setArguments switches device, so the new device's camera is looked up with the
     * previous index.
     */
    protected int mChannel;
    protected MonitorCamera mCamera;
    protected GLRenderHelper mGLRenderHelper;
    protected GLRenderHelper mGLRenderHelper1;
    protected DevicePlayer mPlayer;

    /**
     * Thumbnail capture requests keyed by their code. Created on the first captureThumb call;
     * onCapture removes each entry when its result arrives.
     */
    protected SparseArray<CaptureRequest> mCaptureRequests;
    /**
     * The pending user snapshot from capture(); onCapture clears it after handling.
     */
    protected CaptureRequest mCaptureRequest;
    /**
     * The thumbnail capture started by onRecordStop; onCapture clears it after handling.
     */
    protected CaptureRequest mCaptureForRecord;

    /**
     * When false, onCapture and onRenderedFirstFrame drop incoming events.
     */
    private boolean mEnabled = true;

    @Override
    public void onDetach() {
        // Passes true so the player also releases its view; setArguments passes false when it
        // swaps devices.
        release(true);
        super.onDetach();
    }

    /**
     * Drops the device references and releases the player. mChannel, the pending capture requests
     * and the render helpers are kept.
     */
    protected void release(boolean view) {
        mRenderPipe = null;
		mWrapper = null;
		mDevice = null;
		mCamera = null;

		if (mPlayer != null) {
		    mPlayer.release(view);
        }
		mPlayer = null;
    }

    @Override
    public final void setArguments(Bundle arguments) {
		// uid must be non-null whenever a wrapper is already set, because it is compared with
		// equals below.
		String uid = arguments.getString("uid_key");
		mFrom = arguments.getInt("from", 0);
		mDisPlayTag = arguments.getInt("message_display_tag", 0);
		// change is true only when a previous wrapper exists and the uid differs. On the first
		// call it is false, so init and setEnabled are not run from here.
		boolean change = mWrapper != null && !uid.equals(mWrapper.getUID());
		if (change) {
			// 先停止确保所有线程全部结束，最后才进行释放资源相关操作
			setEnabled(false, true);
			release(false);
		}

		// The uid is first looked up as a device, then as a group.
		mWrapper = DeviceListManager.getDefault().findDevice(uid);

		if (mWrapper == null) {
            mWrapper = GroupListManager.getDefault().findGroup(uid);
        }

		if (mWrapper == null) {
			// If a device change already disabled and released everything, returning here leaves
			// the presenter disabled with no device.
			return;
		}

		mDevice = mWrapper.getDevice();
		if (mDevice == null) {
			return;
		}
		// Uses the current mChannel, which may have been selected for the previous device.
		mCamera = mDevice.getCamera(mChannel);

		if (change) {
		    init();
			setEnabled(true, true);
		}
	}

	@Override
	public void selectChannel(int channel) {
        mChannel = channel;
		// mDevice must be non-null here. The audio playback index follows the selected channel.
		mCamera = mDevice.getCamera(channel);
		mDevice.setPlayAudioIndex(channel);
	}

	@Override
    public final boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public void setEnabled(boolean enabled, boolean recursively) {
        // Disabling only clears the flag; callbacks registered earlier stay on the pipe and
        // player, and the isEnabled checks in the callbacks filter their events.
        mEnabled = enabled;

        if (enabled) {
            // The flag is still set to true here, but nothing is registered until both the pipe
            // and the player exist.
            if (mRenderPipe == null || mPlayer == null) {
                return;
            }

            mRenderPipe.setCaptureCallback(this);
            mRenderPipe.setRecordCallback(this);
            if (mGLRenderHelper != null)
                mGLRenderHelper.setRecordCallback(this);
            mPlayer.addCaptureCallback(this);
            mPlayer.setRecordCallback(this);
            mPlayer.setOnRenderedFirstFrameListener(this);// 设置首帧事件监听；
        }
    }

    @Override
    public void enableSound(boolean enable, boolean resume, boolean... fromClick) {
        if (mPlayer == null) {
            return;
        }
        // The first optional flag marks a click or slide; if it is absent, it counts as false.
        boolean clickOrSlide = fromClick.length >= 1 && fromClick[0];
        // Reporting is skipped only when a second flag is given and is false. For example,
        // enableSound(true, false) gives clickOrSlide = false and report = true.
        boolean report = !(fromClick.length >= 2 && !fromClick[1]);
        mPlayer.enableAudio(enable);

        if (!report) {
            return;
        }
        // Resume calls, such as an orientation change, only switch audio and send no report.
        if (resume) {
            // 横竖屏切换 不上报
            return;
        }
        // The state code comes from the previous and new audio state. Off to off gives 2. Off to
        // on gives 6 for a click and 7 otherwise. On to on gives 3. On to off gives 4 for a click
        // and 5 otherwise. For example, old = false, enable = true and no click gives 7.
        int soundState = 2;
        if (oldAudioState || enable) {
            if (!oldAudioState && enable && clickOrSlide) {
                soundState = 6;
            }else if (!oldAudioState && enable && !clickOrSlide){
                soundState = 7;
            }else if (oldAudioState && enable) {
                soundState = 3;
            }else if (oldAudioState && !enable && clickOrSlide) {
                soundState = 4;
            }else if (oldAudioState && !enable && !clickOrSlide) {
                soundState = 5;
            }else{
                soundState = -1;
            }
        }
        getView().getLogger().soundOn(soundState);
    }

    /**
     * The audio state before the current change. Only setOldSoundStare updates it; enableSound
     * reads it but never changes it.
     */
    private boolean oldAudioState;

    @Override
    public void setOldSoundStare(boolean Stare) {
        oldAudioState = Stare;
    }

    /**
     * Code of the player capture that produces the raw panorama image; 0 means none is pending.
     * Only one code is held at a time, and each panorama channel in a captureThumb loop overwrites
     * it.
     */
    private int mCaptureCode4OriginPanorama = 0;

    @Override
    public void captureThumb(int channel) {
        if (mCaptureRequests == null) {
            mCaptureRequests = new SparseArray<>();
        }

        // A negative channel means every channel whose PROP_STREAM_STATE property is true.
        if (channel >= 0) {
            captureThumb4Channel(channel);
        } else {
            for (int index = 0; index < mWrapper.getChannelCount(); index++) {
                if ((boolean) mPlayer.getProperty().get("PROP_STREAM_STATE", index)) {
                    captureThumb4Channel(index);
                }
            }
        }
    }

    private void captureThumb4Channel(int channel) {
        // Skips the capture unless Memory reports 50 MiB (52,428,800 bytes) available.
        if (!Memory.hasEnoughMemory(50 * 1024 * 1024)) {//小于50M not process
            return;
        }

        // Codes fall in 1..65536 and are never 0, which onCapture ignores.
        int code = new Random().nextInt(65536) + 1;

        int index = channel;
        MonitorCamera camera = mDevice.getCamera(index);

        // The name is millis_channel_mediaKey.jpeg, for example 123_2_key.jpeg.
        String prefix = System.currentTimeMillis() + ("_" + camera.getChannel()) + "_" + mWrapper.getMediaKey(channel) + ".jpeg";

        String path = FileUtil.getCacheThumbDir() + prefix;
        String path2 = null;

        // 处理原始全景跟显示内容不一致的问题
        if (mWrapper.isPanoramaDev() || mWrapper.isPanoramaDev(index)
                || (mWrapper.isStandaloneDevMaybe() && mWrapper.getDisplay().getCache().getScene(index) > 0)) {
            // For panorama or scene views, the player's raw capture is written to "..._1.jpeg" and
            // tagged by mCaptureCode4OriginPanorama. The unsuffixed name goes to a second capture
            // from the render pipe, which is handled as a normal thumbnail.
            path2 = path;
            path = path.replace(".jpeg", "_1.jpeg");
            mCaptureCode4OriginPanorama = code;
        }

        CaptureRequest captureRequest = new CaptureRequest(path);
        captureRequest.code = code;

        mCaptureRequests.put(captureRequest.code, captureRequest);

        Size size = mRenderPipe.getFrameSize(channel);
        // The pipe's frame size is adjusted by the model's pixel configuration before it is passed
        // as the output size.
        size = ModelPixelChangeConfigUtil.getOutputSize(mWrapper.getModel(), size);
        mPlayer.capture(path, captureRequest.code, channel, size.getWidth(), size.getHeight());

        if (path2 != null && mRenderPipe != null) {
            CaptureRequest captureRequest2 = new CaptureRequest(path2);
            captureRequest2.code = new Random().nextInt(65536) + 1;
            // The second request gets its own random code and goes into the same map, so onCapture
            // handles it like any other thumbnail.
            mRenderPipe.capture(path2, captureRequest2.code, channel);
            mCaptureRequests.put(captureRequest2.code, captureRequest2);
        }
    }

    private long lastCaptureTime;

    @Override
    public void capture() {
        long timeMills = System.currentTimeMillis();
        // Drops requests that come within 1000 ms of the last accepted one; rejected calls do not
        // move lastCaptureTime.
        if (timeMills - lastCaptureTime < 1000) {
            return;
        }
        lastCaptureTime = timeMills;
        getView().getLogger().capture();

        File file = new File(FileUtil.getExternalDownloadDir(null));
        boolean downloadDirNotExist = (!file.exists());
        boolean isDownloadPathInitSucceed = FileUtil.isExternalDownloadFilesPathInit();
        // Re-initializes the file paths if the download directory is missing or was never set up,
        // so the image path below resolves.
        if (downloadDirNotExist || !isDownloadPathInitSucceed) {
            FileUtil.initialize(getContext());
        }

        String prefix = mWrapper.getMediaKey(mChannel) + "_" + System.currentTimeMillis() + ".jpeg";
        String path = FileUtil.getDownloadImage(prefix);

        mCaptureRequest = new CaptureRequest(path);
        mCaptureRequest.code = new Random().nextInt(65536) + 1;


        // && binds tighter than ||, so the player is used when display mode <= 0 and either the
        // device has neither lens-linkage flag or the crop mode is 0. Otherwise the render pipe
        // captures what is displayed. type records which route was taken.
        if (mRenderPipe.getDisplayMode() <= 0 &&
                (!mWrapper.isLensSupportLinkageDevice() && !mWrapper.isLensNotSupportLinkageDevice() || mPlayer.getCropMode() == 0)) {
            mCaptureRequest.type = 0;
            Size size = mRenderPipe.getFrameSize(mChannel);

            if (mWrapper.isDualCameraDevice() && !mWrapper.isTripleCameraDevice()) {
                //双目后生角度显示先进行截图和录屏2倍的拼接
                size = new Size(size.getWidth(), size.getHeight() * 2);
            }

            size = ModelPixelChangeConfigUtil.getOutputSize(mWrapper.getModel(), size);

            mPlayer.capture(path, mCaptureRequest.code, mChannel, size.getWidth(), size.getHeight());
        } else {
            mCaptureRequest.type = 1;
            mRenderPipe.capture(path, mCaptureRequest.code, mChannel);
        }
    }

    @Override
    public void startRecord() {
        getView().getLogger().record();
        File file = new File(FileUtil.getExternalDownloadDir(null));
        boolean downloadDirNotExist = (!file.exists());
        boolean isDownloadPathInitSucceed = FileUtil.isExternalDownloadFilesPathInit();
        if (downloadDirNotExist || !isDownloadPathInitSucceed) {
            FileUtil.initialize(getContext());
        }

        long timeInMillis = System.currentTimeMillis();
        String prefix = mWrapper.getMediaKey(mChannel) + "_" + timeInMillis + ".mp4";
        String path = FileUtil.getDownloadVideo(prefix);

        // Same routing rule as capture(). stopRecord, isRecording and onRecordStop work it out
        // again on each call, so they reach the same recorder only while the display mode and crop
        // mode stay unchanged.
        if (mRenderPipe.getDisplayMode() <= 0 &&
                (!mWrapper.isLensSupportLinkageDevice() && !mWrapper.isLensNotSupportLinkageDevice() || mPlayer.getCropMode() == 0)) {
            // 三目设备的拼接方式，0 表示不拼接
            int displayMode = 0;

            float splitScale = 0;
            float fullScale = 0;

            if (mWrapper.isTripleCameraDevice()) {
                int type = ((IPlayView) getView()).getDisplayType();

                // Scales are the virtual-splicing left widths divided by 100, and are set only for
                // triple-camera devices.
                splitScale = VirtualSplicingUtil.getVirtualSplicingParams(mWrapper).splitLeftParams.w / 100;
                fullScale = VirtualSplicingUtil.getVirtualSplicingParams(mWrapper).fullLeftParams.w / 100;

                // Display types 0..3 map to splicing modes 1..4; any other type keeps 0, meaning
                // no splicing.
                if (type == 0) {
                    displayMode = 1;
                } else if (type == 1) {
                    displayMode = 2;
                } else if (type == 2) {
                    displayMode = 3;
                } else if (type == 3) {
                    displayMode = 4;
                }
            }

            // The player records audio only for single-channel devices that are not dual-camera.
            boolean needAudio = (mWrapper.getChannelCount() == 1 && !mWrapper.isDualCameraDevice());
            Size size = mRenderPipe.getFrameSize(mChannel);

            if (mWrapper.isDualCameraDevice() && !mWrapper.isTripleCameraDevice()) {
                //双目后生角度显示先进行截图和录屏2倍的拼接
                size = new Size(size.getWidth(), size.getHeight() * 2);
            }

            size = ModelPixelChangeConfigUtil.getOutputSize(mWrapper.getModel(), size);
            mPlayer.startRecording(path, mChannel, needAudio, size, displayMode, splitScale, fullScale);
        } else {
            // On the pipe route, audio recording follows whether player audio is currently
            // enabled.
            mRenderPipe.recordWithAudio(mPlayer.isAudioEnabled());
            mRenderPipe.startRecording(path, mChannel);
        }
    }

    @Override
    public void stopRecord(boolean usePlayerThread) {
        if (mRenderPipe.getDisplayMode() <= 0 &&
                (!mWrapper.isLensSupportLinkageDevice() && !mWrapper.isLensNotSupportLinkageDevice() || mPlayer.getCropMode() == 0)) {
            mPlayer.stopRecording(mChannel, usePlayerThread);
        } else {
            mRenderPipe.stopRecording(usePlayerThread);
        }
    }

    @Override
    public boolean isRecording(int channel) {
        if (mRenderPipe.getDisplayMode() <= 0 &&
                (!mWrapper.isLensSupportLinkageDevice() && !mWrapper.isLensNotSupportLinkageDevice() || mPlayer.getCropMode() == 0)) {
            return mPlayer.isRecording(channel);
        }

        return mRenderPipe.isRecording();
    }

    @Override
    public void stopAllRecord() {
        // The negation of the player-route test, with a null check on the pipe. On the player
        // route, every channel from 0 to channelCount-1 is stopped without the player thread.
        if (mRenderPipe != null && mRenderPipe.getDisplayMode() > 0 ||
                (mWrapper.isLensSupportLinkageDevice() || mWrapper.isLensNotSupportLinkageDevice()) && mPlayer.getCropMode() != 0) {
            mRenderPipe.stopRecording(false);
        } else if (mPlayer != null) {
            for (int index = 0; index < mWrapper.getChannelCount(); index++) {
                mPlayer.stopRecording(index, false);
            }
        }
    }

    @Override
    public boolean checkRecording(String msg) {
        // isNormal means the player route. The method returns false, and shows msg if it is
        // non-null, when that route is already recording; true means recording can start.
        boolean isNormal = !(mRenderPipe != null && mRenderPipe.getDisplayMode() > 0 ||
                (mWrapper.isLensSupportLinkageDevice() || mWrapper.isLensNotSupportLinkageDevice()) && mPlayer.getCropMode() != 0);
        if (isNormal) {
            if (mPlayer.isRecording(mChannel)) {
                if (msg != null) {
                    getView().showToast(msg);
                }
                return false;
            }
        } else {
            if (mRenderPipe.isRecording()) {
                if (msg != null) {
                    getView().showToast(msg);
                }
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean startCruise() {
        // The pipe's cruise result is returned only for display mode > 0. The PTZ branch always
        // returns true, even when the camera has no PTZ.
        if (mRenderPipe.getDisplayMode() > 0) {
            return mRenderPipe.cruise(true);
        } else {
            if (mCamera.getPTZ() != null) {
                // "preset" cruise mode moves through stored positions; any other mode uses plain
                // cruise.
                if ("preset".equals(mCamera.getPTZ().getPTZCruiseMode())) {
                    mCamera.getPTZ().cruiseByPosition();
                } else {
                    mCamera.getPTZ().cruise();
                }
            }
        }

        return true;
    }

    @Override
    public void stopCruise() {
        if (mRenderPipe.getDisplayMode() > 0) {
            mRenderPipe.cruise(false);
        } else if (mCamera.getPTZ() != null) {
            mCamera.getPTZ().stop();
        }
    }

    @Override
    public void onCapture(boolean succeed, int channel, int code) {
        if (!isEnabled()) {
            return;
        }
        // Code 0 is never produced by the request generators here, so it is ignored.
        if (code == 0) {
            return;
        }
        // Codes are matched in order: first the user snapshot, then the post-recording thumbnail,
        // then the thumbnail map.
        if (mCaptureRequest != null && mCaptureRequest.is(code)) {
            // Splicing direction 1 re-saves the image spliced vertically and 2 re-saves it spliced
            // horizontally; 0 leaves the file as it is.
            if (mPlayer.getChannelSplicingDir(channel) == 1) {
                BitmapUtil.saveSplicingVerticalBitmap(mCaptureRequest.getAbsolutePath());
            } else if (mPlayer.getChannelSplicingDir(channel) == 2) {
                BitmapUtil.saveSplicingHorizontalBitmap(mCaptureRequest.getAbsolutePath());
            }

            if (mWrapper.isTripleCameraDevice()) {
                int type = ((IPlayView) getView()).getDisplayType();
                String handled = BitmapUtil.handleTripleCameraBitmap(getContext(), mCaptureRequest.getAbsolutePath(), type, mWrapper.getMediaKey(mChannel), VirtualSplicingUtil.getVirtualSplicingParams(mWrapper));
                // When triple-camera processing returns a new path, the original file is deleted
                // and the request points to the processed image.
                if (!TextUtils.isEmpty(handled)) {
                    FileUtil.deleteFile(mCaptureRequest.getAbsolutePath());
                    mCaptureRequest.setAbsolutePath(handled);
                }
            }

            // The result is shown on failure as well. Only successful captures from devices that
            // are not triple-camera are added to DCIM.
            getView().showCaptureResult(succeed, mCaptureRequest.getAbsolutePath(), true);
            if (succeed && !mWrapper.isTripleCameraDevice()) {
                BitmapUtil.updateImageOrVideoToDCIM(getContext(), mCaptureRequest.getAbsolutePath(), false);
            }
            mCaptureRequest = null;
        } else if (mCaptureForRecord != null && mCaptureForRecord.is(code)) {
            if (mPlayer.getChannelSplicingDir(channel) == 1) {
                BitmapUtil.saveSplicingVerticalBitmap(mCaptureForRecord.getAbsolutePath());
            } else if (mPlayer.getChannelSplicingDir(channel) == 2) {
                BitmapUtil.saveSplicingHorizontalBitmap(mCaptureForRecord.getAbsolutePath());
            }

            if (mWrapper.isTripleCameraDevice()) {
                int type = ((IPlayView) getView()).getDisplayType();
                String handled = BitmapUtil.handleTripleCameraRecordThumb(mCaptureForRecord.getAbsolutePath(), type, mWrapper.getMediaKey(mChannel), VirtualSplicingUtil.getVirtualSplicingParams(mWrapper));
                if (!TextUtils.isEmpty(handled)) {
                    FileUtil.deleteFile(mCaptureForRecord.getAbsolutePath());
                    mCaptureForRecord.setAbsolutePath(handled);
                }
            }

            getView().showCaptureResult(succeed, mCaptureForRecord.getAbsolutePath(), false);
            mCaptureForRecord = null;
        } else if (mCaptureRequests != null) {
            CaptureRequest captureRequest = mCaptureRequests.get(code);

            // The entry is removed before checking the result, so each code is handled once and
            // failed thumbnails are dropped silently.
            mCaptureRequests.remove(code);
            if (succeed && captureRequest != null) {
                if (mPlayer.getChannelSplicingDir(channel) == 1) {
                    BitmapUtil.saveSplicingVerticalBitmap(captureRequest.getAbsolutePath());
                } else if (mPlayer.getChannelSplicingDir(channel) == 2) {
                    BitmapUtil.saveSplicingHorizontalBitmap(captureRequest.getAbsolutePath());
                }

                getView().showThumbCaptureResult();

                int index = channel;

                MonitorCamera camera = mDevice.getCamera(index);
                if (camera == null) {
                    // Returning here leaves mCaptureCode4OriginPanorama set.
                    return;
                }

                // The raw panorama capture is stored as a preload thumbnail with its source size.
                // The size comes from the pipe's frame size, or from decoding the file when the
                // pipe has no size.
                if (code == mCaptureCode4OriginPanorama) {//原始拼接图片
                    Size size = mRenderPipe.getFrameSize(index);
                    if (size != null) {
                        ThumbInfo thumbInfo = new ThumbInfo();
                        thumbInfo.setKey(mWrapper.getMediaKey(channel));
                        thumbInfo.setChannel(camera.getChannel());
                        thumbInfo.setPanoramaPreload(true);
                        thumbInfo.setTime(System.currentTimeMillis());
                        thumbInfo.setSourceWidth(size.getWidth());
                        thumbInfo.setSourceHeight(size.getHeight());
                        thumbInfo.setPath(captureRequest.getAbsolutePath());

                        ThumbManager.getInstance().putThumb(thumbInfo);
                    } else if (getView() != null) {
                        // Glide decodes at SIZE_ORIGINAL so the bitmap's width and height are the
                        // image's real dimensions.
                        Glide.with(getContext())     //调用Glide.with()方法，传一个上下文；根据传入context对象(生命周期)管理请求；
                                .asBitmap()
                                .load(captureRequest.getAbsolutePath())
                                .addListener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        // The view may be gone by the time Glide finishes; the
                                        // thumbnail is then skipped. Returning false lets Glide go
                                        // on with its normal handling.
                                        if (getView() == null) {
                                            return false;
                                        }

                                        if (resource != null && (resource.getWidth() > 0 && resource.getHeight() > 0)) {
                                            ThumbInfo thumbInfo = new ThumbInfo();
                                            thumbInfo.setKey(mWrapper.getMediaKey(channel));
                                            thumbInfo.setChannel(camera.getChannel());
                                            thumbInfo.setPanoramaPreload(true);
                                            thumbInfo.setTime(System.currentTimeMillis());
                                            thumbInfo.setSourceWidth(resource.getWidth());
                                            thumbInfo.setSourceHeight(resource.getHeight());
                                            thumbInfo.setPath(captureRequest.getAbsolutePath());

                                            ThumbManager.getInstance().putThumb(thumbInfo);
                                        }
                                        return false;
                                    }
                                })
                                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }
                    // Reset right away, even though the Glide branch stores its thumbnail later.
                    mCaptureCode4OriginPanorama = 0;
                } else {
                    ThumbManager.getInstance().putThumb(mWrapper.getMediaKey(channel), camera.getChannel(), captureRequest.getAbsolutePath());
                    // Compresses at quality 80 when PROP_STREAM_TYPE is 0 and at 20 otherwise.
                    int quality = (int) mPlayer.getProperty().get("PROP_STREAM_TYPE", index) == 0 ? 80 : 20;
                    DisplayUtil.compressImage(captureRequest.getAbsolutePath(), quality);
                }
            }
        }
    }

    @Override
    public void onRecordStart() {
        // Posted through the surface view so the status update runs on the view's UI thread.
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                getView().showRecordStatus(0);
            }
        });
    }

    private int mLastRecordDurationInMillis = 0;

    @Override
    public void onRecording(final int value, int channel) {
        // Only the channel currently shown updates the status.
        if (channel != mChannel) {
            return;
        }
        int diff = value - mLastRecordDurationInMillis;
        // Updates at most once per 1000 ms. A negative diff, as when a new recording starts at a
        // lower value, always passes. For example, with last = 3000, 3500 is skipped, 4000 is
        // shown, and 200 is shown.
        if (diff < 1000 && diff >= 0) {
            return;
        }
        mLastRecordDurationInMillis = value;
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                getView().showRecordStatus(value);
            }
        });
    }

    @Override
    public void onRecordStop(final String path, boolean usePlayerThread) {
        // The recorded file is added to DCIM whichever thread reports the stop.
        BitmapUtil.updateImageOrVideoToDCIM(getContext(), path, true);
        // When not on the player thread, the status is only hidden; no thumbnail is taken and no
        // recording result is shown.
        if (!usePlayerThread) {
            getView().getGLSurfaceView().post(new Runnable() {
                @Override
                public void run() {
                    getView().hideRecordStatus();
                }
            });
            return;
        }

        String prefix = System.currentTimeMillis() + ".jpeg";
        String file = FileUtil.getCacheThumbDir() + prefix;

        // The thumbnail goes to the cache directory under a millis-based name, and onCapture
        // handles it through mCaptureForRecord.
        mCaptureForRecord = new CaptureRequest(file);
        mCaptureForRecord.code = new Random().nextInt(65536) + 1;

        if (mRenderPipe.getDisplayMode() <= 0 &&
                (!mWrapper.isLensSupportLinkageDevice() && !mWrapper.isLensNotSupportLinkageDevice() || mPlayer.getCropMode() == 0)) {
            mCaptureForRecord.type = 0;
            Size size = mRenderPipe.getFrameSize(mChannel);

            size = ModelPixelChangeConfigUtil.getOutputSize(mWrapper.getModel(), size);

            // The player is given a width and height of 0.
            mPlayer.capture(file, mCaptureForRecord.code, mChannel, 0, 0);
        } else {
            mCaptureForRecord.type = 1;
            mRenderPipe.capture(file, mCaptureForRecord.code, mChannel);
        }

        // The duration is read from the file before posting, so the view only receives the value.
        final long mp4Duration = MediaUtil.getVideoTrackDuration(path);
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                getView().showRecordingResult(true, mp4Duration);
                getView().hideRecordStatus();
            }
        });
    }

    @Override
    public void onRecordStopVideoStop(final String path) {
        final long mp4Duration = MediaUtil.getVideoTrackDuration(path);
        getView().getGLSurfaceView().post(new Runnable() {
            @Override
            public void run() {
                getView().showRecordingResult(true, mp4Duration);
                getView().hideRecordStatus();
                // The file is shown as a capture result only when its video track has a positive
                // duration.
                if (mp4Duration > 0)
                    getView().showCaptureResult(true, path, false);

            }
        });
    }

    @Override
    public void onRenderedFirstFrame(MonitorDevice device, int channel, int streamType) {
        JALog.i("ADD_DEVICE", "onRenderedFirstFrame");
        // Ignored when there is no pipe, when the presenter is disabled, or when the frame belongs
        // to another channel.
        if (mRenderPipe == null || !isEnabled()) {
            return;
        }

        if (mChannel != channel) {
            return;
        }

        getView().show4FirstFrame(channel, streamType);
    }

    @Override
    public int getCurrentChannel() {
        return mChannel;
    }

    @Override
    public boolean isOnToday(long timeDownloadLogic) {
        Calendar now = Calendar.getInstance();
        // Both dates are read in GMT from the same Calendar, so the local time zone does not
        // matter. For example, 23:30 GMT the day before and 00:10 GMT now are on different days
        // and give false.
        now.setTimeZone(TimeZone.getTimeZone("GMT"));
        int yearNow = now.get(Calendar.YEAR);
        int monthOfYearNow = now.get(Calendar.MONTH);
        int dayOfMonthNow = now.get(Calendar.DAY_OF_MONTH);

        now.setTimeInMillis(timeDownloadLogic);

        int yearTime = now.get(Calendar.YEAR);
        int monthOfYearTime = now.get(Calendar.MONTH);
        int dayOfMonthTime = now.get(Calendar.DAY_OF_MONTH);
        return (yearNow == yearTime && monthOfYearNow == monthOfYearTime && dayOfMonthNow == dayOfMonthTime);
    }

    @Override
    public void switchFullScreen() {
        // Spliced channels always have keep-aspect turned off; otherwise each call toggles
        // keep-aspect for the current channel.
        int splicingDir = mPlayer.getChannelSplicingDir(mChannel);
        //处于拼接模式，不允许按比例铺满全屏播放
        if (splicingDir != 0) {
            //拼接，此绑定模式不需要真实值
            mRenderPipe.switchFullScreenEnableKeepAspect(false);
            return;
        }

        if (mRenderPipe != null) {
            boolean aspect = mRenderPipe.isKeepAspect(mChannel);
            if (aspect) {
                mRenderPipe.switchFullScreenEnableKeepAspect(false);
            } else {
                mRenderPipe.switchFullScreenEnableKeepAspect(true);
            }
        }
    }

    @Override
    public boolean isVideoFullScreen() {
        if (mRenderPipe != null) {
            DisplayOption cache = mWrapper.getDisplay().getCache();
            // Only a single-channel device with scene(0) <= 0 reports channel 0's keep-aspect
            // state; every other case returns true.
            if (mWrapper.getChannelCount() == 1 && cache.getScene(0) <= 0) {
                return mRenderPipe.isKeepAspect(0);
            }
        }

        return true;
    }

    @Override
    public boolean isChannelSplicing() {
        // Any non-zero splicing direction counts as splicing.
        int splicingDir = mPlayer.getChannelSplicingDir(mChannel);
        //处于拼接模式，不允许按比例铺满全屏播放
        return splicingDir != 0;
    }

    protected final DeviceWrapper getRealWrapper(int channel) {
        // For a group, returns the wrapper stored as the extra on the device that owns the
        // channel's camera; otherwise returns this presenter's own wrapper.
        if (mWrapper.isGroup()) {
            return (DeviceWrapper) mDevice.getCamera(channel).getParentDevice().getExtra();
        } else {
            return mWrapper;
        }
    }
}
