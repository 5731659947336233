/*
 * Plays a monitored device's streams by sending each frame either to a hardware decoder or to GL
 * render helpers, and adds capture, recording and audio handling on top of DevicePlayer. A surface
 * view must be bound first. Its hash code keys static caches of render helpers and hardware
 * decoders, so players that bind the same view share those objects. onTextureAvailable is the
 * central path: it filters frames by connection context, picks hardware or software rendering from
 * the PROP_HARDWARE_ON property, and falls back to software after repeated invalid frames.
 * Captures arm a TimeoutManager task whose expiry cancels the pending request, and any capture
 * result cancels that task.
 */
package com.app.jagles.player;

import android.media.MediaPlayer;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;
import android.view.SurfaceView;
import android.view.TextureView;

import com.app.jagles.HWCodec.DecoderCallback;
import com.app.jagles.HWCodec.HWDecoder;
import com.app.jagles.connect.JAConnectorV2;
import com.app.jagles.realDevice.GroupDevice;
import com.app.jagles.video.GLRenderHelper;
import com.app.jagles.view.GLTextureView;
import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.bussiness.device.base.MonitorCamera;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.listener.CaptureCallback;
import com.dalvafen.bussiness.listener.RenderListener;
import com.dalvafen.bussiness.player.APlay;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.Player;
import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.odm.JAODMConfigInfo;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.odm.round2.JAMe;
import com.bravora.commonutils.pojo.Size;
import com.bravora.commonutils.utils.SynchronizedSparseIntArray;
import com.bravora.commonutils.utils.TimeoutManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class JAPlayer extends DevicePlayer implements APlay, TimeoutManager.TimeoutCallback {

    /**
     * Hardware decoders shared by all players, keyed by surface view hash code;
     * initHardwareDecoder adds entries and releaseHardwareDecoder removes them.
     */
    protected static SparseArray<Object> sCodecs = new SparseArray<>();
    /**
     * Keyed by device connect key. A false entry is written once a stream proves unsupported, and
     * from then on handleSwitchHardware ignores requests to toggle hardware for that device. A
     * missing entry still allows switching.
     */
    private static Map<String, Boolean> sHWSupportMap = new HashMap<>();

    /**
     * Local codes used only to pick a capture scale table; when both ODM options are enabled, the
     * ARCCTV style takes priority over pixel scale.
     */
    private static final int ODM_ARCCTV_STYLE = 1;
    private static final int ODM_PIXEL_SCALE_STYLE = 2;

    /**
     * Set in bindSurfaceView; its hash code is the key for the shared render helper and decoder
     * entries, so it must be bound before either is created.
     */
    protected JAGLSurfaceView mJAGLSurfaceView;
    protected JARenderHelper mRenderHelper;
    protected HWDecoder mHWDecoder;
    /**
     * True while the current recording goes through a render helper rather than the device's
     * native recorder; stopRecording uses it to choose which one to stop. There is one flag for
     * the whole player, not one per channel.
     */
    protected boolean mUseRecordScreen;
    /**
     * Per-channel play status; isPlaying treats only the value 15 as playing and a missing channel
     * as -1.
     */
    protected final SparseIntArray mPlayStatus = new SynchronizedSparseIntArray();

    /**
     * 每路已录像时长
     */
    protected final SparseIntArray mTotalRecordDurations = new SparseIntArray();

    /**
     * 缓存每路实际使用的连接指针
     */
    protected final SparseLongArray mConnectCtxs = new SparseLongArray();

    /**
     * Maps a channel to its output path while recording. A channel's presence here is what
     * isRecording reports, and stopRecording removes it first.
     */
    protected final SparseArray<String> mRecordFiles = new SparseArray<>();

    /**
     * 拼接模式下需要特殊处理的通道号
     */
    protected final SparseIntArray mSplicingChannels = new SynchronizedSparseIntArray();

    /**
     * 硬解模式下的无效帧计数
     */
    private int mInvalidFrameCount = 0;

    /**
     * Render helpers taken from bound GLTextureViews. When set, they change how frames are routed,
     * how tall a default capture is, and where overlay recordings are written.
     */
    protected GLRenderHelper mTextureRenderHelper1;
    protected GLRenderHelper mTextureRenderHelper;
    /**
     * Id and channel of the last software capture, kept so onTimeout can cancel that request.
     */
    private int mCaptureRequest;
    private int mCaptureChannel;
    /**
     * Tag of this player's TimeoutManager task; 0 means no task is registered.
     */
    private int mTimeoutTag;

    /**
     * The callback cancels the pending timeout task on any capture result, success or failure, so
     * a finished capture is not also cancelled as timed out.
     */
    public JAPlayer(MonitorDevice device) {
        super(device);

        addCaptureCallback(new CaptureCallback() {
            @Override
            public void onCapture(boolean success, int errorCode, int id) {
                //截图后，删除截图超时任务
                if (mTimeoutTag != 0) {
                    TimeoutManager.getInstance().cancelTask(mTimeoutTag);
                }
            }
        });
    }

    @Override
    public RenderPipe bindSurfaceView(SurfaceView surfaceView) {
        // Only JAGLSurfaceView is accepted, because the render helper and configHardwareDecoder
        // rely on its GL event queue.
        if (!(surfaceView instanceof JAGLSurfaceView)) {
            throw new IllegalArgumentException("View must extend JAGLSurfaceView!");
        }

        mJAGLSurfaceView = (JAGLSurfaceView) surfaceView;
        // Reuses the helper cached for this view, so rebinding the same view does not create a
        // second GL pipeline.
        mRenderHelper = (JARenderHelper) sRenders.get(surfaceView.hashCode());
        if (mRenderHelper == null) {
            mRenderHelper = new JARenderHelper(mJAGLSurfaceView, false);
            sRenders.put(surfaceView.hashCode(), mRenderHelper);
        }
        // Removes the previous task before adding a new one, so each player holds at most one
        // timeout task.
        if (mTimeoutTag != 0) {
            TimeoutManager.getInstance().removeTask(mTimeoutTag);
        }
        // Registers a 4000 ms task with this player as the callback; onTimeout acts only when the
        // tag it receives matches the stored one.
        mTimeoutTag = TimeoutManager.getInstance().addTask(4000, this);
        super.bindSurfaceView(surfaceView);

        return mRenderHelper;
    }

    @Override
    public void bindTextureView(TextureView textureView, boolean isRealDoubleDevice) {
        super.bindTextureView(textureView, isRealDoubleDevice);
        // The cast assumes a GLTextureView and throws ClassCastException for any other
        // TextureView.
        mTextureRenderHelper = ((GLTextureView) textureView).getRenderHelper();
    }

    @Override
    public void bindTextureView1(TextureView textureView) {
        super.bindTextureView1(textureView);
        mTextureRenderHelper1 = ((GLTextureView) textureView).getRenderHelper();
    }

    /**
     * Releases the helper only if its entry is still in sRenders, so a helper another player
     * already removed is not released again. All four render references are then cleared.
     */
    private void releaseRender() {
        if (sRenders.indexOfKey(mJAGLSurfaceView.hashCode()) >= 0) {
            sRenders.remove(mJAGLSurfaceView.hashCode());
            mRenderHelper.release();
        }
        mRenderHelper = null;
        mJAGLSurfaceView = null;
        mTextureRenderHelper = null;
        mTextureRenderHelper1 = null;
    }

    @Override
    public void release(boolean isUpdatePlayer) {
        // Drops the timeout task first so no capture cancellation fires after release.
        if (mTimeoutTag != 0) {
            TimeoutManager.getInstance().removeTask(mTimeoutTag);
            mTimeoutTag = 0;
        }
        boolean needDisableAudio = true;

        if (mMonitorDevice != null) {
            // Unbinds from the device only when exactly one player is attached. Global audio is
            // turned off only when at most one remains, because nativeEnableAudio is a static
            // switch shared by every player. With two players attached, this one stays bound and
            // audio stays on.
            List<Player> otherPlayers = mMonitorDevice.getAttachPlayers(-1);
            if (otherPlayers.size() == 1) {
                mMonitorDevice.unbindPlayer(this);
            }
            needDisableAudio = otherPlayers.size() <= 1;
        }
        // A full update tears down the decoder and the render pipeline. Otherwise only the texture
        // is cleared so the same view can show another channel.
        if (isUpdatePlayer) {
            //清理硬解和渲染资源
            if (mJAGLSurfaceView != null) {
                releaseHardwareDecoder();
                releaseRender();
            }
            if (needDisableAudio) {
                JAConnectorV2.nativeEnableAudio(false);
            }
        } else {
            //清理当前播放通道的渲染内容
            if (mRenderHelper != null) {
                mRenderHelper.cleanTexture();
            }
        }

        super.release(isUpdatePlayer);
    }

    @Override
    public boolean start() {
        boolean ret = super.start();
        // Binds after super.start. If a decoder survived an earlier start, its capture and error
        // callbacks are reinstalled so they point at this player.
        mMonitorDevice.bindPlayer(this);
        if (mHWDecoder != null) {
            activeHWDecoder();
        }
        return ret;
    }

    @Override
    public boolean stop() {
        boolean ret = super.stop();
        // onHardwareDisabled clears the hardware texture and sets the flag to false. The flag is
        // then restored to true, so the next start resumes in hardware mode.
        if (ret && isHardwareOn()) {
            onHardwareDisabled();
            mPropertyValue.put("PROP_HARDWARE_ON", true);
        }
        return ret;
    }

    @Override
    public boolean isPlaying(int channel) {
        return mPlayStatus.get(channel, -1) == 15;
    }

    @Override
    public void enableAudio(boolean enable) {
        // The call is idempotent: repeating the current state skips the native call and the
        // recording updates.
        if (mAudioEnabled == enable) {
            return;
        }
        // The sample rate is read lazily on the first enable (-1 means not read yet) and defaults
        // to 8000 when the device options give none.
        if (enable && mAudioSampleRate == -1 && mMonitorDevice != null) {
            Integer audioSampleRate = mMonitorDevice.getOptions().getAudioSample();
            mAudioSampleRate = (audioSampleRate == null ? 8000 : audioSampleRate);
        }
        JAConnectorV2.nativeEnableAudio(enable);
        if (mRenderHelper != null) {
            // Keeps any screen recording in step, so it includes audio only while audio is
            // enabled.
            mRenderHelper.recordWithAudio(enable);
        }
        super.enableAudio(enable);
    }

    @Override
    public void capture(String path, int id, int channel, int width, int height) {
        if (mIsStopped) {
            return;
        }
        // A zero dimension means the caller left the size to the player. The ODM capture
        // resolution applies only when neither pixel scale nor the ARCCTV style is enabled. With a
        // texture view bound, a configured 1920x1080 becomes 1920x2160.
        if (width == 0 || height == 0) {
            boolean isPixelScaleEnable = JAODMManager.mJAODMManager.getJaMe().isPixelScaleEnable();
            JAMe.ARCCTVStyle arcctvStyle = JAODMManager.mJAODMManager.getJaMe().getARCCTVStyle();
            boolean isARCCTVEnable = arcctvStyle != null && arcctvStyle.isEnable();
            if (!isPixelScaleEnable && !isARCCTVEnable) {
                JAODMConfigInfo.CaptureBean capture = JAODMManager.mJAODMManager.getJaodmConfigInfo().getCapture();
                if (capture != null && capture.isSupportImageSolution()) {
                    width = capture.getImageWidth();
                    height = capture.getImageHeight();
                    if (mTextureRenderHelper != null || mTextureRenderHelper1 != null) {//双摄场景截图高度需要乘以2
                        height = height * 2;
                    }
                }
            }
        }

        // A non-zero stream mode forces 0x0 and overrides any size chosen above.
        Object streamMode = getProperty().get("PROP_STREAM_MODE", channel);
        if (streamMode != null && (int)streamMode != 0) {
            width = 0;
            height = 0;
        }

        // With an initialized hardware decoder, the image is taken from the decoder and the method
        // returns before the device capture and the timeout.
        if (isHardwareOn() && mHWDecoder != null && mHWDecoder.isInited()) {
            Size currentSize = mRenderHelper.getFrameSize(channel);
            // An explicit width sets scale = width / frame width; for example, width 1920 on a
            // 1280-wide frame gives 1.5.
            if (currentSize != null && width != 0) {
                float scale = width * 1.0F / currentSize.getWidth();
                mHWDecoder.captureImage(path, id, scale, width, height);
                return;
            } else if (currentSize != null) {
                float scale = 1f;
                int recordScaleStyle = -1;
                if (currentSize.getWidth() == 1280 && currentSize.getHeight() == 720) {
                    scale = 2f;
                }
                boolean pixelScaleEnable = JAODMManager.mJAODMManager.getJaMe().isPixelScaleEnable();
                JAMe.ARCCTVStyle hwArcctvStyle = JAODMManager.mJAODMManager.getJaMe().getARCCTVStyle();
                boolean arcctvScaleEnable = hwArcctvStyle != null && hwArcctvStyle.isEnable();
                if (arcctvScaleEnable) {
                    recordScaleStyle = JAPlayer.ODM_ARCCTV_STYLE;
                } else if (pixelScaleEnable) {
                    recordScaleStyle = JAPlayer.ODM_PIXEL_SCALE_STYLE;
                }
                // Pixel-scale table: 1920, 2304 and 2560 wide frames scale by 1.5, 1.25 and 1.125,
                // so each yields a 2880-wide image. Any other size, including 1280x720, uses 2.25.
                if (recordScaleStyle == ODM_PIXEL_SCALE_STYLE) {
                    if (currentSize.getWidth() == 1920 && currentSize.getHeight() == 1080) {
                        scale = 1.5f;
                    } else if (currentSize.getWidth() == 2304 && currentSize.getHeight() == 1296) {
                        scale = 1.25f;
                    } else if (currentSize.getWidth() == 2560 && currentSize.getHeight() == 1440) {
                        scale = 1.125f;
                    } else {
                        scale = 2.25f;
                    }
                } else if (recordScaleStyle == ODM_ARCCTV_STYLE) {
                    if (currentSize.getWidth() == 1920 && currentSize.getHeight() == 1080) {
                        scale = 1.3334f;
                    } else if (currentSize.getWidth() == 2304 && currentSize.getHeight() == 1296) {
                        scale = 1.1136f;
                    } else {
                        scale = 2f;
                    }
                }
                mHWDecoder.captureImage(path, id, scale, (int)(currentSize.getWidth() * scale), currentSize.getHeight());
                return;
            }
        }
        // Software capture goes through the device. The timeout task is triggered, and the request
        // id and channel are stored so onTimeout can cancel this request.
        doCapture(path, id, channel, width, height);
        TimeoutManager.getInstance().doTask(mTimeoutTag);
        mCaptureRequest = id;
        mCaptureChannel = channel;
    }

    @Override
    public void capture(String path, int id, int channel) {
        // A 0x0 size lets the four-size overload choose the dimensions.
        capture(path, id, channel, 0, 0);
    }

    /**
     * A hook that subclasses can override to route the capture elsewhere.
     */
    protected void doCapture(String path, int id, int channel, int width, int height) {
        mMonitorDevice.startCaptureImage(path, 1, id, channel, width, height);
    }

    @Override
    public int getRecordingDuration(int channel) {
        // Returns -1 for a channel that is not recording.
        return mTotalRecordDurations.get(channel, -1);
    }

    @Override
    public boolean isRecording(int channel) {
        return mRecordFiles.get(channel)!= null;
    }

    @Override
    public void startRecording(String path, int channel, boolean withUiOverlay, Size targetSize, int type, float scale1, float scale2) {
        // The path and a zero duration are stored before any branch runs, so isRecording reports
        // true at once whichever recorder is used.
        mTotalRecordDurations.put(channel, 0);
        mRecordFiles.put(channel, path);
        // A non-zero stream mode forces a 0x0 target, which sends an overlay recording to the
        // fixed-size branch below.
        Object streamMode = getProperty().get("PROP_STREAM_MODE", channel);
        if (streamMode != null && (int)streamMode != 0) {
            targetSize = new Size(0, 0);
        }
        // The channel's current frame size; it may be null, and every branch checks for that
        // before using it.
        Size printSize = mRenderHelper.getFrameSize(channel);
        float scale = 2;
        // With an overlay and an explicit target, the view is screen-recorded. The texture helper
        // is used unless the device is a real dual camera. The scale is target width / frame
        // width, e.g. 1920 / 1280 = 1.5.
        if (withUiOverlay && printSize != null && targetSize.getWidth() != 0 && targetSize.getHeight() != 0) {
            mUseRecordScreen = true;
            if (!mIsRealDualCameraDevice && mTextureRenderHelper != null) {
                mTextureRenderHelper.recordWithAudio(mAudioEnabled);
                mTextureRenderHelper.startRecording(path, targetSize.getWidth(), targetSize.getHeight(),
                        targetSize.getWidth() * 1.0F / printSize.getWidth());
            } else {
                mRenderHelper.recordWithAudio(mAudioEnabled);
                mRenderHelper.startRecording(path, channel, targetSize.getWidth(), targetSize.getHeight(),
                        targetSize.getWidth() * 1.0F / printSize.getWidth());
            }
        } else if (withUiOverlay) {
            int videoWidth, videoHeight;
            boolean isNeedReSample = false;
            boolean pixelScaleEnable = JAODMManager.mJAODMManager.getJaMe().isPixelScaleEnable();
            if (pixelScaleEnable) {
                videoWidth = 2880;
                videoHeight = 1620;
            } else {
                videoWidth = 2560;
                videoHeight = 1440;
            }
            if (pixelScaleEnable) {
                if (printSize != null) {
                        if (printSize.getWidth() == 1920 && printSize.getHeight() == 1080) {
                            isNeedReSample = true;
                            scale = 1.5f;
                        } else if (printSize.getWidth() == 2304 && printSize.getHeight() == 1296) {
                            isNeedReSample = true;
                            scale = 1.25f;
                        } else if (printSize.getWidth() == 2560 && printSize.getHeight() == 1440) {
                            isNeedReSample = true;
                            scale = 1.125f;
                        } else {
                            isNeedReSample = false;
                            scale = 2.25f;
                        }
                } else {
                    isNeedReSample = false;
                    scale = 2.25f;
                }
            } else {
                isNeedReSample = false;
            }
            if (isNeedReSample) {
                mUseRecordScreen = true;
                if (!mIsRealDualCameraDevice && mTextureRenderHelper != null) {
                    mTextureRenderHelper.recordWithAudio(mAudioEnabled);
                    mTextureRenderHelper.startRecording(path, videoWidth, videoHeight, scale);
                } else {
                    mRenderHelper.recordWithAudio(mAudioEnabled);
                    mRenderHelper.startRecording(path, channel, videoWidth, videoHeight, scale);
                }
            } else {
                // A 720p stream is screen-recorded at 1920x1080 with scale 1.5. Any other size
                // falls back to the device's native recorder.
                if (printSize != null && printSize.getWidth() == 1280 && printSize.getHeight() == 720) {
                    mUseRecordScreen = true;
                    if (!mIsRealDualCameraDevice && mTextureRenderHelper != null) {
                        mTextureRenderHelper.recordWithAudio(mAudioEnabled);
                        mTextureRenderHelper.startRecording(path, 1920, 1080, 1.5f);
                    } else {
                        mRenderHelper.recordWithAudio(mAudioEnabled);
                        mRenderHelper.startRecording(path, channel, 1920, 1080, 1.5f);
                    }
                } else {
                    mUseRecordScreen = false;
                    mMonitorDevice.startRecord(path, channel, targetSize.getWidth(), targetSize.getHeight(), type, scale1, scale2);
                }
            }
        } else {
            mUseRecordScreen = false;
            mMonitorDevice.startRecord(path, channel, targetSize.getWidth(), targetSize.getHeight(), type, scale1, scale2);
        }
        // onRecordStart fires on every path, synchronously after recording starts.
        if (mRecordCallback != null) {
            mRecordCallback.onRecordStart();
        }
    }

    @Override
    public boolean stopRecording(int channel, boolean autoStop) {
        // Returns false when the channel is not recording, and no callback fires.
        String path = mRecordFiles.get(channel);
        if (path == null) {
            return false;
        }
        // Per-channel state is cleared before stopping, so isRecording is already false when
        // callbacks run.
        mRecordFiles.remove(channel);
        mTotalRecordDurations.delete(channel);

        // A screen recording is stopped on the same helper that started it, chosen by the same
        // dual-camera rule. This branch does not invoke mRecordCallback.
        if (mUseRecordScreen) {
            mUseRecordScreen = false;
            if (!mIsRealDualCameraDevice && mTextureRenderHelper != null) {
                mTextureRenderHelper.stopRecording(autoStop);
            } else {
                mRenderHelper.stopRecording(autoStop);
            }
        } else {
            mMonitorDevice.stopRecord(channel);
            if (mRecordCallback != null) {
                // An automatic stop while the player is stopped reports onRecordStopVideoStop
                // instead of onRecordStop.
                if (autoStop && mIsStopped) {
                    mRecordCallback.onRecordStopVideoStop(path);
                } else {
                    mRecordCallback.onRecordStop(path, autoStop);
                }
            }
        }
        return true;
    }

    @Override
    public int getAllStreamSpeed() {
        return mMonitorDevice.getAllStreamSpeed();
    }

    @Override
    public void onTimeout(int tag) {
        //截图超时，上报截图失败
        if (tag == mTimeoutTag) {
            doCancelCaptureImage(mCaptureRequest);
        }
    }

    /**
     * A hook that uses the channel of the last software capture, not a channel tied to the given
     * id.
     */
    protected void doCancelCaptureImage(int id) {
        mMonitorDevice.cancelCaptureImage(id, mCaptureChannel);
    }

    /**
     * The key is removed from the map even when the request is then ignored, so the map passed on
     * to super.onPropertyChanged no longer carries it. A value that is not a Boolean raises
     * IllegalArgumentException. Enabling also needs HWDecoder.checkSupportSize to return a size;
     * otherwise nothing changes, yet the method still returns true.
     */
    private boolean handleSwitchHardware(Map<String, Object> properties) {
        Object value = properties.remove("PROP_HARDWARE_ON");
        if (value == null) {
            return false;
        }
        Boolean isTrigger = sHWSupportMap.get(mMonitorDevice.getConnectKey());
        if (isTrigger != null && !isTrigger) {
            return false;
        }
        boolean hardwareOn;
        try {
            hardwareOn = (boolean) value;
        } catch (ClassCastException e) {
            throw new IllegalArgumentException("value of PROP_HARDWARE_ON is illegal");
        }
        if (hardwareOn != isHardwareOn()) {
            if (hardwareOn) {
                Size resolution = HWDecoder.checkSupportSize();
                if (resolution != null) {
                    onHardwareEnabled(resolution.getWidth(), resolution.getHeight());
                }
            } else {
                onHardwareDisabled();
            }
        }
        return true;
    }

    /**
     * Only records the flag; subclasses may extend this using the minimum resolution reported by
     * HWDecoder.checkSupportSize.
     */
    protected void onHardwareEnabled(int minWidth, int minHeight) {
        mPropertyValue.put("PROP_HARDWARE_ON", true);
    }

    /**
     * Besides clearing the flag, the helper's hardware texture is reset to zeros unless the helper
     * is already released, so it stops drawing decoder output.
     */
    protected void onHardwareDisabled() {
        mPropertyValue.put("PROP_HARDWARE_ON", false);

        if (!mRenderHelper.isReleased()) {
            mRenderHelper.setHardwareTexture(0, 0, 0, 0);
        }
    }

    @Override
    public void onPropertyChanged(Map<String, Object> properties) {
        // The hardware switch is handled first, so its key is gone before the superclass processes
        // the rest.
        handleSwitchHardware(properties);
        super.onPropertyChanged(properties);
    }

    @Override
    public void onAudioFrameAvailable(byte[] audioData) {
        // Frames are dropped when stopped or when no surface helper is bound.
        if (mIsStopped || mRenderHelper == null) {
            return;
        }
        if (mAudioEnabled) {
            // Playback is queued only while audio is enabled, but frames always go to the helpers
            // so screen recordings can include audio. The texture helper gets them under the same
            // dual-camera rule used for choosing a recorder.
            JAConnectorV2.nativeEnqueueAudioBuffer(audioData, audioData.length, mAudioSampleRate);
        }
        mRenderHelper.writeAudioFrame(audioData);
        if (!mIsRealDualCameraDevice && mTextureRenderHelper != null) {
            mTextureRenderHelper.writeAudioFrame(audioData);
        }
    }

    @Override
    public void onTextureAvailable(int width, int height, byte[] texture, long offset, int size,
                                   int videoType, int timestamp, int channel, int mergeChannel, long connectContext) {
        if (!mIsStopped && (mRenderHelper != null || mTextureRenderHelper != null || mTextureRenderHelper1 != null)) {
            mFrameCount++;
            // The connection context for each mergeChannel is fetched lazily from the device and
            // cached once it is non-zero. A frame whose non-zero context differs from the cached
            // one is ignored. For example, if the cached context is 7, a frame tagged 9 is
            // dropped.
            if (connectContext != 0) {
                long ctx = mConnectCtxs.get(mergeChannel);
                if (ctx == 0L) {
                    ctx = mMonitorDevice.getConnectionContext(mergeChannel);
                    if (ctx != 0L) {
                        mConnectCtxs.put(mergeChannel, ctx);
                    }
                }
                if (ctx != 0L && ctx != connectContext) {
                    return;
                }
            }
            boolean isHardwareOn = isHardwareOn();
            // 硬解模式下连续收到非视频帧时关闭硬解
            if (isHardwareOn && videoType < 15) {
                mInvalidFrameCount++;
                if (mInvalidFrameCount > 5) {
                    mInvalidFrameCount = 0;
                    if (!HWDecoder.canSupport(width, height)) {
                        sHWSupportMap.put(mMonitorDevice.getConnectKey(), false);
                    }
                    onHardwareDisabled();
                    isHardwareOn = false;
                } else {
                    return;
                }
            } else {
                mInvalidFrameCount = 0;
            }
            // The videoType 16 check is passed as the isHevc flag. If the decoder does not accept
            // the frame, nothing is rendered for it.
            if (isHardwareOn) {
                if (renderHardwareTexture(width, height, texture, size, videoType == 16, connectContext) &&
                        mRenderHelper != null) {
                    mRenderHelper.setKeepAspect(width, height, mergeChannel);
                }
            } else {
                int channelCropMode = getCropMode();

                // With texture views, a real dual-camera frame is stacked, so its height is
                // halved; a 1920x2160 frame renders as two 1920x1080 halves. A second helper gets
                // index 2 and the first gets index 1, each with size/2. The early return means
                // splicing crop modes never apply in this case.
                if (mTextureRenderHelper != null) {
                    if (mIsRealDualCameraDevice) {//显性双摄，需要上下分别渲染
                        height = height/2;
                    }
                    if (mTextureRenderHelper1 != null) {
                        mTextureRenderHelper.renderVideoTexture(width, height, texture, offset, size / 2, videoType,
                                false, 1, channel, mergeChannel, connectContext);
                        mTextureRenderHelper1.renderVideoTexture(width, height, texture, offset, size / 2, videoType,
                                false, 2, channel, mergeChannel, connectContext);
                    } else {
                        mTextureRenderHelper.renderVideoTexture(width, height, texture, offset,
                                mIsRealDualCameraDevice ? size / 2 : 0, videoType,
                                false, 0, channel, mergeChannel, connectContext);
                    }
                    if (mRenderHelper != null) {
                        mRenderHelper.renderVideoTexture(width, height, texture, offset, mIsRealDualCameraDevice ? (size / 2) : size, videoType,
                                false, channelCropMode, channel, mergeChannel, connectContext);
                    }
                    return;
                }

                // Splicing applies when any channel is registered and crop mode is not 1. Mode 1
                // gives 3 for portrait frames and 0 otherwise. Mode 2 gives 3 for portrait and 4
                // otherwise. Any other value, including the 0 that get returns for an unregistered
                // channel, gives 0. setCropMode keeps the result.
                boolean isSplicingMode = mSplicingChannels.size() > 0;
                if (isSplicingMode && channelCropMode != 1) {
                    int splicingMode = mSplicingChannels.get(mergeChannel);
                    switch (splicingMode) {
                        case 1:
                            if (width < height) {
                                channelCropMode = 3;
                            } else {
                                channelCropMode = 0;
                            }
                            break;
                        case 2:
                            if (width < height) {
                                channelCropMode = 3;
                            } else {
                                channelCropMode = 4;
                            }
                            break;
                        default:
                            channelCropMode = 0;
                            break;
                    }
                    setCropMode(channelCropMode);
                }
                if (mRenderHelper != null) {
                    mRenderHelper.renderVideoTexture(width, height, texture, offset, size, videoType,
                            false, channelCropMode, channel, mergeChannel, connectContext);
                }

            }
        }
    }

    @Override
    public void onOSDTextureAvailable(int width, int height, long texture, int size, int index, long ctx) {
        if (mIsStopped) {
            return;
        }
        // Texture OSD is drawn only when the display mode is above 0 or the helper shows OSD.
        if (mRenderHelper != null && (mRenderHelper.getDisplayMode() > 0
                || mRenderHelper.isShowOSD())) {
            mRenderHelper.renderOSDTexture(width, height, texture, size);
        }
    }

    @Override
    public void onOSDTextureAvailable2(String osd, long ctx) {
        if (mIsStopped) {
            return;
        }
        // Text OSD needs a display mode above 0; the isShowOSD check does not apply here.
        if (mRenderHelper != null && mRenderHelper.getDisplayMode() > 0) {
            mRenderHelper.renderOSDTexture2(osd);
        }
    }

    /**
     * Frames below 1280x720 release the decoder and return false. Because releasing also clears
     * the hardware flag, the next frame takes the software path. A 1280x719 frame is rejected,
     * while 1280x720 passes.
     */
    private boolean renderHardwareTexture(int width, int height, byte[] texture, int size, boolean isHevc, long ctx) {
        if (width < 1280 || height < 720) {
            releaseHardwareDecoder();
            return false;
        }
        // The decoder is created lazily. If the size is unsupported, the device is marked and
        // hardware mode is dropped before any decoder exists.
        if (mHWDecoder == null) {
            if (!HWDecoder.canSupport(width, height)) {
                sHWSupportMap.put(mMonitorDevice.getConnectKey(), false);
                onHardwareDisabled();
                return false;
            }
            initHardwareDecoder();
        }
        // A size change reconfigures the decoder and releases the old instance first; a decoder
        // that is not yet initialized is configured fresh.
        if (mHWDecoder.isInited()) {
            if (width != mHWDecoder.getWidth() || height != mHWDecoder.getHeight()) {
                configHardwareDecoder(width, height, isHevc, true);
            }
        } else {
            configHardwareDecoder(width, height, isHevc, false);
        }
        // Each accepted frame reinstalls the draw listener and a new decoder callback. The
        // callback removes image texture 0 once decoded output is available.
        if (mHWDecoder.isInited()) {
            mRenderHelper.setRenderListener(mRenderListener, ctx);
            mHWDecoder.setDecoderCallback(new DecoderCallback() {
                @Override
                public void onDecoderAvailable() {
                    mRenderHelper.removeImageTexture(0);
                }
            });
            mHWDecoder.inputCompressBuffer(texture, size);
            return true;
        }
        // Reached when configuration failed, for example through an IOException or the GL wait
        // running out.
        releaseHardwareDecoder();
        return false;
    }

    private void initHardwareDecoder() {
        // The decoder is shared per view through sCodecs, then gets this player's callbacks.
        HWDecoder decoder = (HWDecoder) sCodecs.get(mJAGLSurfaceView.hashCode());
        if (decoder == null) {
            decoder = new HWDecoder();
            sCodecs.put(mJAGLSurfaceView.hashCode(), decoder);
        }
        mHWDecoder = decoder;
        activeHWDecoder();
    }

    /**
     * Decoder capture results are forwarded to every registered capture callback, including the
     * constructor's timeout canceller. A decoder error releases the decoder, and the listener
     * returns false.
     */
    private void activeHWDecoder() {
        mHWDecoder.setCaptureCallback(new CaptureCallback() {
            @Override
            public void onCapture(final boolean success, final int errorCode, final int id) {
                if (mCaptureCallbackList != null && !mCaptureCallbackList.isEmpty()) {
                    for (CaptureCallback callback : mCaptureCallbackList) {
                        callback.onCapture(success, errorCode, id);
                    }
                }
            }
        });

        mHWDecoder.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                releaseHardwareDecoder();
                return false;
            }
        });
    }

    /**
     * Decoder setup must run on the GL thread, so it is queued there and the caller polls every 1
     * ms for about 1000 iterations. The one-element array lets the runnable signal completion. The
     * IOException is caught so the flag is still set, and callers check isInited afterwards.
     */
    private void configHardwareDecoder(final int width, final int height, final boolean isHevc, final boolean releaseLast) {
        final boolean res[] = new boolean[1];
        int timeOut = 0;
        mJAGLSurfaceView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (releaseLast) {
                    mHWDecoder.release();
                }
                mHWDecoder.initSurface();

                try {
                    mHWDecoder.init(width, height, isHevc);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                res[0] = true;
            }
        });

        // 等待 GL 线程完成初始化，最多约 1 秒
        while (!res[0]) {
            try {
                Thread.sleep(1);
                timeOut++;
                if (timeOut > 1000) {
                    break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void releaseHardwareDecoder() {
        // Hardware mode is disabled first so the helper stops drawing decoder output. The shared
        // entry is removed, and the decoder is released only if initialized.
        onHardwareDisabled();
        HWDecoder decoder = (HWDecoder) sCodecs.get(mJAGLSurfaceView.hashCode());
        if (decoder != null) {
            sCodecs.remove(mJAGLSurfaceView.hashCode());
            if (decoder.isInited()) {
                decoder.release();
            }
        }
        mHWDecoder = null;
    }

    @Override
    public final boolean isHardwareOn() {
        // Reads the flag that stop, onHardwareEnabled and onHardwareDisabled write; final, so
        // subclasses cannot redefine where the state lives.
        return (boolean) mPropertyValue.get("PROP_HARDWARE_ON");
    }

    @Override
    public RenderPipe getCurrentRender() {
        // The superclass result is discarded and this player's surface helper is returned.
        super.getCurrentRender();
        return mRenderHelper;
    }

    public GLRenderHelper getCurrentTextureRender() {
        return mTextureRenderHelper;
    }

    /**
     * Installed by renderHardwareTexture. Before each draw with an active decoder, it pulls any
     * new surface image, draws into the decoder's offscreen texture, and passes that texture to
     * the render helper.
     */
    private final RenderListener mRenderListener = new RenderListener() {
        @Override
        public void beforeDraw() {
            if (!mIsStopped && isHardwareOn() && mHWDecoder != null && mHWDecoder.isInited()) {
                if (mHWDecoder.GetUpdateSurface()) {
                    mHWDecoder.UpdateSurfaceImage();
                }
                mHWDecoder.Draw(null);
                mRenderHelper.setHardwareTexture(mHWDecoder.getWidth(), mHWDecoder.getHeight(), mHWDecoder.mOffscreenTexture, 0);
            }
        }
    };

    @Override
    public int getChannelSplicingDir(int channel) {
        // Returns 0 when splicing is off or when the channel is not registered.
        if (mSplicingChannels.size() == 0) {
            return 0;
        }
        return mSplicingChannels.get(channel);
    }

    /**
     * For a GroupDevice, returns the index of the camera matching both connect key and channel.
     * Otherwise, or when no camera matches, the channel is returned unchanged.
     */
    protected final int findRealChannelIndex(String deviceId, int channel) {
        if (mMonitorDevice instanceof GroupDevice) {
            GroupDevice groupDevice = (GroupDevice) mMonitorDevice;
            for (int i = 0; i < groupDevice.getChannelCount(); i++) {
                MonitorCamera camera = groupDevice.getCamera(i);
                if (deviceId.equals(camera.getConnectKey()) && camera.getChannel() == channel) {
                    return i;
                }
            }
        }
        return channel;
    }
}
